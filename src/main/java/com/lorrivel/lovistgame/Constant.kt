/*
 * Holds the string keys of the quiz server's form parameters and JSON fields, the fixed game
 * rules, and mutable state that the whole process shares. A request is a map whose action key,
 * such as GET_CATEGORIES, carries GET_DATA_KEY, plus field keys such as userId; CategoryActivity
 * and MainActivity build their requests this way. The vars belong to no single screen. One screen
 * writes a value, such as CATE_ID on a category tap or TOTAL_COINS after get_user_by_id, and a
 * later screen reads it, so the writer must run first.
 */
package com.lorrivel.lovistgame

/**
 * Request and response keys of the quiz server, the game's rules, and the values the running app
 * shares between screens. Config values (nullable strings) are filled from the system
 * configuration that SplashActivity loads.
 */
object Constant {
    /** The quiz server; the stand-in in stubs/ listens here by default. */
    @JvmField
    var MAIN_URL = "http://127.0.0.1:8080/api"

    // Response keys
    const val ERROR = "error"
    const val MESSAGE = "message"
    const val DATA = "data"
    const val LOGIN = "login"
    const val TRUE = "true"
    const val FALSE = "false"
    const val TOTAL = "total"
    const val ID = "id"
    const val userId = "user_id"
    const val name = "name"
    /**
     * Same text as name, so both constants address the same field.
     */
    const val USER_NAME = "name"
    const val EMAIL = "email"
    const val PASSWORD = "password"
    const val PROFILE = "profile"
    const val TOKEN = "token"
    const val COINS = "coins"
    const val SCORE = "score"
    const val RANK = "rank"
    const val MY_RANK = "my_rank"
    const val STATUS = "status"
    /**
     * Same text as STATUS, so either spelling reads the same key.
     */
    const val status = "status"
    const val TITLE = "title"
    const val TYPE = "type"
    const val DATE = "date"

    // Requests: each action has one key, sent with the value GET_DATA_KEY
    const val GET_DATA_KEY = "1"
    const val GET_SYSTEM_CONFIG = "get_system_configurations"
    const val USER_LOGIN = "user_login"
    const val GET_USER_BY_ID = "get_user_by_id"
    const val SET_USER_COIN = "set_user_coin"
    const val GET_TRANSACTIONS = "get_transactions"
    const val dailyPlayed = "set_daily_quiz_played"
    const val GET_CATEGORIES = "get_categories"
    const val GET_SUBCATEGORIES = "get_subcategories"
    const val UNLOCK_CATEGORY = "unlock_category"
    const val GET_LAST_PLAY = "get_last_play"
    const val SET_LAST_PLAY_STATUS = "set_last_play"
    const val SET_USER_STATISTICS = "set_users_statistics"
    const val setMonthlyLeaderboard = "set_monthly_leaderboard"
    const val GET_QUES_BY_CATE = "get_questions_by_category"
    const val GET_QUES_BY_SUB_CATE = "get_questions_by_subcategory"
    const val get_questions_by_type = "get_questions_by_type"
    const val getDailyQuiz = "get_daily_quiz"
    const val reportQuestion = "report_question"
    const val UPDATE_SPIN_COUNT = "update_spin_count"
    const val GET_TODAY_LB = "get_datewise_leaderboard"
    const val GET_MONTHLY_LB = "get_monthly_leaderboard"
    const val GET_GLOBAL_LB = "get_global_leaderboard"
    const val GET_CONTEST_LB = "get_contest_leaderboard"
    const val GET_CONTESTS = "get_contests"
    const val GET_QUESTION_BY_CONTEST = "get_questions_by_contest"
    const val CONTEST_UPDATE_SCORE = "contest_update_score"
    const val GET_BATTLE_QUESTIONS = "get_battle_questions"

    // Request fields
    const val cate_id = "category_id"
    const val category = "category"
    const val subCategoryId = "subcategory"
    const val LIMIT = "limit"
    /**
     * Same text as LIMIT.
     */
    const val limit = "limit"
    const val OFFSET = "offset"
    const val FROM = "from"
    const val TO = "to"
    /**
     * Same text as TYPE.
     */
    const val type = "type"
    const val TOTALQUESTION = "total_question"
    const val LANGUAGE_ID = "language_id"
    const val QUESTION_ANSWERED = "questions_answered"
    const val QUESTION_ATTEND = "questions_attended"
    const val CORRECT_ANSWERS = "correct_answers"
    const val RATIO = "ratio"
    const val questionId = "question_id"
    /**
     * Same text as MESSAGE; here it names the report's message field in the request.
     */
    const val messageReport = "message"
    const val CONTEST_ID = "contest_id"
    const val TOP_WINNERS = "top_winner"
    const val POINTS = "points"
    const val MATCH_ID = "match_id"

    // System configuration keys
    const val UnityGameID = "unity_game_id"
    const val UnityRewardsID = "unity_rewards_id"
    const val FbRewardsID = "fb_rewards_id"
    const val AdmobRewardsID = "admob_rewards_id"
    const val AppOpenID = "app_open_id"
    const val AdsType = "ads_type"
    const val RewardCoins = "reward_coins"
    const val MaxSpinCount = "max_spin_count"
    const val MoreSpinCoins = "more_spin_coins"
    const val QuickAnswer = "quick_answer"
    const val BattleWinnerCoins = "battle_winner_coins"
    const val EMode = "e_mode"
    const val LangMode = "lang_mode"

    // Battle database nodes
    const val LEFT_BATTLE = "left_battle"
    const val QUESTIONS = "questions"
    const val SEL_ANS = "selected_answer"
    const val RIGHT_ANS = "right_answers"

    // Game rules
    const val TIME_PER_QUESTION: Long = 25000
    /**
     * One timer tick; 25000 / 1000 gives 25 ticks per question, equal to CIRCULAR_MAX_PROGRESS.
     */
    const val COUNT_DOWN_TIMER: Long = 1000
    const val CIRCULAR_MAX_PROGRESS = 25
    const val FOR_CORRECT_ANS = 4
    const val PENALTY = 2
    const val FOR_CORRECT_ANS_COIN = 2
    const val PENALTY_COIN = 1
    const val FIFTY_AUD_COINS = 4
    const val RESET_SKIP_COINS = 4
    const val PASSING_PER = 30
    const val PAGE_LIMIT = 10
    const val RANDOM_QUE_LIMIT = 10
    /**
     * MainActivity.DailyLimitReached refuses the unlock when TOTAL_COINS is below this, and goes
     * ahead at exactly 20; unlockCategory then subtracts it and records "-20" through
     * Utils.AddCoins.
     */
    const val UNLOCK_CATEGORY_COINS = 20
    const val TRUE_FALSE = "2"

    // From the system configuration
    var UNITY_GAME_ID = ""
    var REWARDS_ID = ""
    var FB_REWARDS_ADS = ""
    var ADMOB_REWARDS_ADS = ""
    /**
     * Stays null until the configuration is loaded, so readers must handle null as well as text
     * that is not a number.
     */
    var ADS_TYPE: String? = null
    var REWARD_COIN_VALUE: String? = null
    var MAX_SPIN_COUNT: String? = null
    var MORE_SPIN_COINS: String? = null
    /**
     * Read again on each access: "15" gives 15, while null or text such as "abc" gives 0.
     */
    val SPIN_COINS: Int get() = MORE_SPIN_COINS?.toIntOrNull() ?: 0
    var QUICK_ANSWER_ENABLE: String? = null
    var BATTLE_WINNER_COINS: String? = null

    // State shared by the screens
    var TOTAL_COINS = 0
    /**
     * CategoryAdapter writes CATE_ID and CATE_NAME on every tap, before it checks the row. They
     * therefore hold the last tapped category even when the tap only shows a toast.
     */
    var CATE_ID = ""
    var CATE_NAME = ""
    var SUB_CAT_ID = ""
    var SUB_CATE_NAME = ""
    /**
     * True when a category's played limit equals its question total, e.g. "20" and "20"; the
     * quiz-zone tiles on MainActivity reset it to false.
     */
    var isPlayed = false
    var leftTime: Long = 0
    /**
     * Refreshed from the "spin_count" field by MainActivity.getUserData each time home resumes.
     */
    var SPIN_COUNT = 0
}
