/*
 * Builds the settings screen from SettingsViewModel: first the category rows, then each row's
 * items by row id (1 general, 2 account, 3 playback, 4 parental). Clicks are routed by item id.
 * Ids 1 to 3 open a choice dialog whose pick is saved and whose row is resubmitted, id 4 opens the
 * account dialog, id 5 refreshes the guide, and ids 6 to 9 open PIN or category dialogs. A
 * parental status change resubmits row 4. A logout queues the config work again and moves to the
 * auth screen.
 */
package com.welbera.androidiptv.main.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.di.ViewModelFactory
import app.event.SettingsStore
import app.model.SettingItem
import com.easydeluxe.qd.R
import com.welbera.androidiptv.dialog.AlertDialog
import com.welbera.androidiptv.main.account.AccountDialog
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.settings.adapter.CategoryRowAdapter
import com.welbera.androidiptv.main.settings.parental.categories.ParentalCategoriesDialog
import com.welbera.androidiptv.main.settings.parental.remove.RemovePinDialog
import com.welbera.androidiptv.main.settings.parental.set.SetPinDialog
import com.welbera.androidiptv.main.settings.parental.update.UpdatePinDialog
import com.welbera.androidiptv.workmanager.ConfigWorker

/**
 * Settings rows (General, Account, Parental Control, Player); the PIN and category dialogs are
 * shown on this fragment's child manager, since they share its SettingsViewModel.
 */
class SettingsFragment(
    factory: ViewModelFactory,
    private val adapter: CategoryRowAdapter
) : ContentFragment(factory) {
    override val contentViewModel: SettingsViewModel by viewModels { factory }

    /**
     * item.description is a string resource id, resolved on every focus.
     */
    private val onItemFocused = { _: Int, item: SettingItem ->
        details.clear()
        details.setLine1(item.title)
        details.setLine3(getString(item.description))
    }

    private val onItemClicked = { _: Int, item: SettingItem ->
        when (item.id) {
            1 -> {
                val players = contentViewModel.getPlayerItems()
                // The default player's title gets a check mark in front, and the chosen index maps
                // back into players, which keeps the same order.
                choose(item, players.map { if (it.isDefault) "\u2713 ${it.title}" else it.title }) {
                    contentViewModel.setPlayer(players[it])
                    // Row 3 holds the playback settings and is resubmitted so it shows the new
                    // choice.
                    adapter.submitData(3, contentViewModel.getPlaybackSettings())
                }
            }
            // The option labels are the decoder names themselves, so the chosen index picks the
            // same entry back.
            2 -> choose(item, SettingsStore.decoders) {
                contentViewModel.setDecoder(SettingsStore.decoders[it])
                adapter.submitData(3, contentViewModel.getPlaybackSettings())
            }
            3 -> choose(item, listOf("12-hour", "24-hour")) {
                // Button 0 stores 12, button 1 stores 24, and then the general row 1 is redrawn.
                contentViewModel.setTimeFormat(if (it == 0) 12 else 24)
                adapter.submitData(1, contentViewModel.getGeneralSettings())
            }
            // Confirming only starts the logout; the move to the auth screen happens in the
            // getLogoutStatus observer.
            4 -> AccountDialog.Builder(childFragmentManager)
                .setUser(contentViewModel.getCurrentUser())
                .setOnConfirm { contentViewModel.logout() }
                .show()
            5 -> mainViewModel.forceGuideRefresh()
            // With a PIN already set the entry removes it; otherwise it sets one.
            6 -> showDialog(if (contentViewModel.hasParentalPin()) RemovePinDialog::class.java else SetPinDialog::class.java)
            7 -> showDialog(UpdatePinDialog::class.java)
            // Ids 8 and 9 open the same dialog, told apart only by its "type" argument, 0 or 1.
            8 -> showDialog(ParentalCategoriesDialog::class.java, bundleOf("type" to 0))
            9 -> showDialog(ParentalCategoriesDialog::class.java, bundleOf("type" to 1))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the first submitData, because each row's presenter copies them when made
        adapter.setOnItemFocused(onItemFocused)
        adapter.setOnItemClicked(onItemClicked)
        binding.rvContent.adapter = adapter

        // The category rows are submitted before any submitData call fills a row by id.
        adapter.submitList(contentViewModel.getSettingsCategories())
        adapter.submitData(1, contentViewModel.getGeneralSettings())
        adapter.submitData(2, contentViewModel.getAccountSettings())
        adapter.submitData(4, contentViewModel.getParentalSettings())
        adapter.submitData(3, contentViewModel.getPlaybackSettings())

        // The emitted value is not used; row 4 is rebuilt from the view model each time.
        contentViewModel.getParentalStatus().observe(viewLifecycleOwner) {
            adapter.submitData(4, contentViewModel.getParentalSettings())
        }
        contentViewModel.getLogoutStatus().observe(viewLifecycleOwner) {
            // The cleared cache holds the app config too, which the auth screen waits for
            WorkManager.getInstance(requireContext()).enqueueUniqueWork(
                "config", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(ConfigWorker::class.java).build()
            )
            // Navigation comes after the enqueue, so the config work is already queued when the
            // auth screen appears.
            findNavController().navigate(R.id.action_mainFragment_to_authFragment)
        }
    }

    /**
     * One button per option (at most three); the chosen option's index goes to [onChosen].
     */
    private fun choose(item: SettingItem, options: List<String>, onChosen: (Int) -> Unit) {
        val builder = AlertDialog.Builder(childFragmentManager)
            .setTitle(item.title)
            .setMessage(getString(item.description))
            .setCancelable(true)
        // The option's index picks its button: 0 positive, 1 negative, 2 neutral.
        val buttons = listOf(builder::setPositiveButton, builder::setNegativeButton, builder::setNeutralButton)
        options.forEachIndexed { index, option ->
            buttons[index](option) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the choice is handled.
                onChosen(index)
            }
        }
        builder.show()
    }

    /**
     * Dialogs with constructor arguments are made by the fragment factory Dagger provides.
     */
    private fun showDialog(dialogClass: Class<out DialogFragment>, args: Bundle? = null) {
        // Building the dialog by class name through the factory lets dialogs without a no-argument
        // constructor be created.
        val dialog = childFragmentManager.fragmentFactory
            .instantiate(requireContext().classLoader, dialogClass.name) as DialogFragment
        dialog.arguments = args
        dialog.show(childFragmentManager, null)
    }
}
