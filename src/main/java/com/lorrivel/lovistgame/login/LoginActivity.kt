/*
 * Validates the sign-in form and sends the email and password without a JWT. On a good answer it
 * stores the returned user in Session and opens MainActivity. login checks the fields and starts
 * the request. onLoginResponse is the request's only callback: it hides the progress bar, then
 * either shows an error toast or enters the app.
 */
package com.lorrivel.lovistgame.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.activity.MainActivity
import com.lorrivel.lovistgame.databinding.ActivityLoginBinding
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.vollyConfigs.ApiConfig

import org.json.JSONException
import org.json.JSONObject

/**
 * Signs in with email and password once the privacy box is ticked; the server makes the user on
 * the first sign-in of an email.
 */
class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnLogin.setOnClickListener { login() }
    }

    private fun login() {
        // The email is trimmed; the password is sent as typed.
        val email = binding.edtEmail.text.toString().trim()
        val password = binding.edtPassword.text.toString()
        // Old errors are cleared first, so only the current first failure shows.
        binding.inputEmail.error = null
        binding.inputPass.error = null
        // Checks run in the order email, password, privacy box; only the first failure is
        // reported, and no request is sent.
        if (email.isEmpty()) {
            binding.inputEmail.error = "Enter your email"
        } else if (password.isEmpty()) {
            binding.inputPass.error = "Enter your password"
        } else if (!binding.checkPrivacy.isChecked) {
            Toast.makeText(this, "Please accept the privacy policy", Toast.LENGTH_SHORT).show()
        } else {
            binding.progressBar.visibility = View.VISIBLE
            val params: MutableMap<String, String> = HashMap()
            params[Constant.USER_LOGIN] = Constant.GET_DATA_KEY
            params[Constant.EMAIL] = email
            params[Constant.PASSWORD] = password
            // No token exists yet; one comes back in the answer.
            ApiConfig.RequestLoginWithoutJWT({ result, response -> onLoginResponse(result, response) }, params)
        }
    }

    private fun onLoginResponse(result: Boolean, response: String) {
        binding.progressBar.visibility = View.GONE
        // When result is false, response holds the error message itself.
        if (!result) {
            Toast.makeText(this, response, Toast.LENGTH_LONG).show()
            return
        }
        try {
            val jsonObject = JSONObject(response)
            // A well-formed answer can still report failure through its error flag and message.
            if (jsonObject.getBoolean(Constant.ERROR)) {
                Toast.makeText(this, jsonObject.getString(Constant.MESSAGE), Toast.LENGTH_LONG).show()
                return
            }
            val data = jsonObject.getJSONObject(Constant.DATA)
            // Stored under the keys other screens read; AllLeaderboardFragment, for one, reads
            // "userId" for its requests.
            Session.saveUserData(this, mapOf(
                "userId" to data.getString(Constant.userId),
                "name" to data.getString(Constant.name),
                "email" to data.getString(Constant.EMAIL),
                Constant.PROFILE to data.getString(Constant.PROFILE),
                Constant.TOKEN to data.getString(Constant.TOKEN)))
            // The coin balance goes into the shared Constant.TOTAL_COINS.
            Constant.TOTAL_COINS = data.getString(Constant.COINS).toInt()
            startActivity(Intent(this, MainActivity::class.java))
            // finish() takes the login screen off the back stack, so Back from MainActivity does
            // not return to it.
            finish()
        } catch (e: JSONException) {
            // A missing field is only logged: the progress bar is already hidden and no message is
            // shown.
            e.printStackTrace()
        }
    }
}
