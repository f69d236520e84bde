/*
 * Shows a logo from the user config, then runs an authorization request and routes on the
 * resulting UserState. Success opens the main screen and Idle opens login. Expired, Unknown and
 * Loading each open a dialog that cannot be cancelled, with three choices: Retry starts a fresh
 * request, Exit finishes the activity, and Login opens the login screen. The calls must come in
 * order: onAttach injects before the view model is first used, onCreateView sets binding, and
 * onViewCreated then observes the config, which starts authorization.
 */
package com.welbera.androidiptv.auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import androidx.navigation.fragment.findNavController
import coil.api.load
import com.easydeluxe.qd.R
import com.welbera.androidiptv.base.BaseFragment
import com.welbera.androidiptv.dialog.AlertDialog
import com.welbera.androidiptv.dialog.ProgressDialog
import com.welbera.dataprovider.models.UserConfig
import app.ui.binding.FragmentAuthBinding
import app.event.dagger
import app.auth.UserState

class AuthFragment : BaseFragment() {

    /**
     * The factory lambda is only read on first access, which is in onViewCreated, so whatever
     * onAttach injects is already in place.
     */
    val viewModel: AuthViewModel by viewModels { factory }

    private val progressDialog by lazy {
        ProgressDialog().apply {
            isCancelable = false
            setMessage("Downloading Latest Release")
        }
    }


    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAuthBinding

    private fun subscribeToAuthState() {
       // Every call makes a new LiveData and a new authorize request with its own observer; only
       // a result that arrives while this screen is still shown moves on.
       viewModel.authorize().observe(viewLifecycleOwner) { state ->
            if (findNavController().currentDestination?.id != R.id.authFragment) return@observe
            // Any other UserState subtype is ignored and leaves the screen as it is.
            when (state) {
                is UserState.Expired -> showAccountExpiredDialog()
                is UserState.Success -> {
                    findNavController().navigate(R.id.action_authFragment_to_mainFragment)
                }
                UserState.Unknown -> showServerErrorDialog()
                is UserState.Idle -> {
                    findNavController().navigate(R.id.action_authFragment_to_loginFragment)
                }
                is UserState.Loading -> showInvalidLoginDialog()
                else -> {}

            }
        }
    }



    private fun showInvalidLoginDialog() {
        // The dialog is attached to childFragmentManager, so it belongs to this fragment rather
        // than the activity.
        AlertDialog.Builder(childFragmentManager).apply {
            setTitle("Invalid Login")
            setMessage("You entered incorrect login details. Please try with correct details")
            setCancelable(false)
            setPositiveButton("Retry") { dialog, _ ->
                dialog?.dismiss()
                // Retry starts a brand-new request and observer rather than replaying the earlier
                // result.
                subscribeToAuthState()
            }
            setNegativeButton("Exit") { dialog, _ ->
                dialog?.dismiss()
                requireActivity().finish()
            }
            setNeutralButton("Login") { dialog, _ ->
                dialog?.dismiss()
                // This goes to the same login destination as the Idle branch, through the
                // generated directions.
                findNavController().navigate(AuthFragmentDirections.loginAction())
            }
            show()
        }
    }
    /**
     * It has the same three buttons and behaviour as the invalid-login dialog; only the title and
     * message differ.
     */
    private fun showAccountExpiredDialog() {
        AlertDialog.Builder(childFragmentManager).apply {
            setTitle("Account Expired")
            setMessage("Your account is expired. Please renew your subscription or try again")
            setCancelable(false)
            setPositiveButton("Retry") { dialog, _ ->
                dialog?.dismiss()
                subscribeToAuthState()
            }
            setNegativeButton("Exit") { dialog, _ ->
                dialog?.dismiss()
                requireActivity().finish()
            }
            setNeutralButton("Login") { dialog, _ ->
                dialog?.dismiss()
                findNavController().navigate(AuthFragmentDirections.loginAction())
            }
            show()
        }
    }

    /**
     * This is reached for UserState.Unknown and offers the same Retry, Exit and Login choices.
     */
    private fun showServerErrorDialog() {
        AlertDialog.Builder(childFragmentManager).apply {
            setTitle("Server Error")
            setMessage("We couldn't reach server at the moment. Please try again later")
            setCancelable(false)
            setPositiveButton("Retry") { dialog, _ ->
                dialog?.dismiss()
                subscribeToAuthState()
            }
            setNegativeButton("Exit") { dialog, _ ->
                dialog?.dismiss()
                requireActivity().finish()
            }
            setNeutralButton("Login") { dialog, _ ->
                dialog?.dismiss()
                findNavController().navigate(AuthFragmentDirections.loginAction())
            }
            show()
        }
    }



    private fun bindLogo(config: UserConfig) {
        // Coil loads the image asynchronously into imgLogo from whatever config.logo holds.
        binding.imgLogo.load(config.logo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every non-null config emission both rebinds the logo and starts another authorization,
        // so each config change also re-authorizes.
        viewModel.getUserConfig().observe(viewLifecycleOwner) { config ->
            config?.let {
                bindLogo(it)
                subscribeToAuthState()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inject dependencies through the auth component
        dagger.authFactory().create().injectMembers(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with no parent means the root's layout params are not resolved against the
        // container.
        binding = FragmentAuthBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
