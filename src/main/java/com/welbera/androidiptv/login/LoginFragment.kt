/*
 * Shows a login screen whose logo, QR code and information text follow a live configuration, and
 * checks the typed credentials before asking LoginViewModel to log in. onAttach injects
 * dependencies, onCreateView inflates the binding, and onViewCreated wires up the config observer
 * and the login button. Each login result arrives as a UserState and becomes either navigation or
 * a toast.
 */
package com.welbera.androidiptv.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.auth.UserState
import app.auth.logDebug
import app.event.dagger
import app.event.toQR
import app.ui.binding.FragmentLoginBinding
import coil.api.load
import com.easydeluxe.qd.R
import com.welbera.androidiptv.base.BaseFragment

class LoginFragment : BaseFragment() {

    /**
     * Created lazily on first access, which happens in onViewCreated, after onAttach has injected
     * members.
     */
    val viewModel: LoginViewModel by viewModels { factory }
    lateinit var binding: FragmentLoginBinding

    private fun loginAndObserve(username: String, password: String) {
        // Each call returns a new LiveData; tying it to viewLifecycleOwner stops delivery once the
        // view is destroyed.
        viewModel.login(username, password).observe(viewLifecycleOwner) {
            when (it) {
                is UserState.Success -> findNavController().navigate(R.id.action_loginFragment_to_mainFragment)
                is UserState.Loading -> logDebug("Invalid Login Details")
                        .also {
                            Toast.makeText(requireContext(), "Invalid Login Details", Toast.LENGTH_LONG).show()
                        }
                is UserState.Expired -> Toast.makeText(requireContext(), "Account is Expired", Toast.LENGTH_LONG).show()
                UserState.Unknown -> Toast.makeText(requireContext(), "Internal Server Error", Toast.LENGTH_LONG).show()
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null config clears the information text and passes null to both image loads.
        viewModel.userConfig.observe(viewLifecycleOwner) { config ->
            binding.imgLogo.load(config?.logo)
            binding.imgQrCode.load(config?.qrCode?.toQR(512, 512))
            binding.txtInformation.text = config?.information ?: ""
        }

        binding.btnLogin.setOnClickListener {

            val username = binding.etUsername.text.toString()
            val password = binding.etPassword.text.toString()

            // The username is checked first, so each click shows at most one field error; text
            // made only of spaces counts as blank.
            when {
                username.isBlank() -> binding.etUsername.apply {
                    error = "Enter username"
                }
                password.isBlank() -> binding.etPassword.apply {
                    error = "Enter Password"
                }
                else -> loginAndObserve(username, password)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so injected members are ready before the view is built.
        dagger.loginFactory().create().injectMembers(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onViewCreated runs after this and reads the lateinit binding, so it must be assigned
        // here.
        binding = FragmentLoginBinding.inflate(inflater)
        return binding.root
    }
}
