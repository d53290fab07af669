/*
 * Holds category and subcategory ids, names and images, plus last_Limit and a total question
 * count, all as nullable strings.
 */
package com.lorrivel.lovistgame.model

class PandingQuiz {

    var cate_Id: String? = null

    var subCat_Id: String? = null

    var last_Limit: String? = null

    var cate_Name: String? = null

    var subCate_Name: String? = null

    var total_Question: String? = null

    var subcateImage: String? = null

    var cateimage: String? = null

}
