/*
 * Main screen that injects its dependencies, enqueues a unique config work request and watches the
 * stored user config for a version code above a fixed threshold. When such a config has an APK
 * URL, a dialog offers to download it through DownloadManager into the app's external Downloads
 * folder. A receiver for download-complete broadcasts reacts only to that download's ID. It checks
 * that the file is this app's package with matching signatures and then opens it with an install
 * intent. downloadId is the state shared between the dialog, which sets it, and the receiver,
 * which compares against it.
 */
package com.welbera.androidiptv.app

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.welbera.androidiptv.dialog.AlertDialog
import com.welbera.androidiptv.workmanager.ConfigWorker
import com.welbera.dataprovider.models.UserConfig
import app.ui.binding.ActivityMainBinding
import app.event.SettingsStore
import app.event.app
import javax.inject.Inject
import a.b.c.A
import java.io.File

class MainActivity : AppCompatActivity() {

    /**
     * While it holds -1, the receiver ignores every broadcast, since no real ID equals it.
     */
    private var downloadId: Long = -1 // Initialize with an invalid download ID
    private val downloadReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent or a missing extra gives -1, which the next check rejects.
                val  referenceId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
                if (referenceId == -1L || referenceId != downloadId ) {
                    return
                }

                // getExternalFilesDir returns null when external storage is unavailable, and then
                // nothing is opened.
                val downloadsDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return
                // This path must match the download request's destination, packageName plus .apk
                // in the same folder.
                if (!isUpdateOfThisApp(File(downloadsDir, "${packageName}.apk"))) {
                    Log.w("MainActivity", "Downloaded file is not an update of this app")
                    return
                }

                val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val uri: Uri? = downloadManager.getUriForDownloadedFile(downloadId)
                val openFileIntent = Intent(Intent.ACTION_VIEW, uri)
                openFileIntent.setDataAndType(uri, "application/vnd.android.package-archive")
                openFileIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Lets the installer read the content URI that DownloadManager returned.
                openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                startActivity(openFileIntent)
                Log.d("MainActivity","Opening file now")
            }
        }
    }

    @Inject
    lateinit var a: A

    @Inject
    lateinit var settings: SettingsStore

    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because a and settings are lateinit and would throw if read
        // before it.
        app.component.inject(this)
        a.initialize()
        setContentView(binding.root)
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerDownloadReceiver()
        settings.configLive.observe(this, object : Observer<UserConfig?> {
            override fun onChanged(value: UserConfig?) {
                if (value != null) {
                    // Only a versionCode above this fixed value triggers the dialog, and a null
                    // apkUrl shows nothing.
                    if (value.versionCode > 1603215148) {
                        value.apkUrl?.let { showUpdateDialog(it) }
                    }
                }
            }
        })
        // REPLACE cancels any pending or running work named config, so each onCreate leaves a
        // single fresh request.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            "config",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(ConfigWorker::class.java).build()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    @Suppress("DEPRECATION")
    private fun isUpdateOfThisApp(apk: File): Boolean {
        if (!apk.isFile) return false
        // Null means the file could not be parsed as a package archive, which counts as not an
        // update.
        val archive = packageManager.getPackageArchiveInfo(apk.path, PackageManager.GET_SIGNATURES) ?: return false
        if (archive.packageName != packageName) return false
        val installed = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        val archiveSignatures = archive.signatures?.toSet() ?: return false
        val installedSignatures = installed.signatures?.toSet() ?: return false
        // Both signature sets must be non-empty and equal, so an APK signed with another key, or
        // with an extra signer, gives false.
        return archiveSignatures.isNotEmpty() && archiveSignatures == installedSignatures
    }

    private fun registerDownloadReceiver() {
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    private fun showUpdateDialog(url: String) {
            val builder = AlertDialog.Builder(supportFragmentManager)
            builder.setMessage("An update of ${getString(com.easydeluxe.qd.R.string.app_name)} is available. Please click Download to update now")
            builder.setNegativeButton("Download") { di, _ ->
                // Clear previously downloaded files before fetching the new APK
                val externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

                if (externalFilesDir != null) {
                    // Emptying the folder lets the new APK be written under the exact name the
                    // receiver later checks.
                    externalFilesDir.deleteRecursively()
                }

                val downloadManager = getSystemService(
                    Context.DOWNLOAD_SERVICE
                ) as DownloadManager

                val request = DownloadManager.Request(
                    Uri.parse(url)
                )
                    .setMimeType("application/vnd.android.package-archive")
                    .setDestinationInExternalFilesDir(
                        this@MainActivity,
                        Environment.DIRECTORY_DOWNLOADS,
                        "${packageName}.apk"
                    )
                    .setTitle("Downloading APK")
                    .setDescription("Downloading Latest APK File")

                // A later tap overwrites this ID, so the receiver then ignores completion of the
                // earlier download.
                downloadId = downloadManager.enqueue(request)
                di?.dismiss()
            }
            builder.setPositiveButton("Cancel") { di, _ -> di?.dismiss() }
            builder.show()
    }
}
