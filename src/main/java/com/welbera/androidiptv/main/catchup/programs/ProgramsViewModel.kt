/*
 * Inherits all of its behaviour from ContentViewModel and only gives the programs screen its own
 * view-model type.
 */
package com.welbera.androidiptv.main.catchup.programs

import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.ContentViewModel

class ProgramsViewModel(
    remoteRepository: RemoteRepository
) : ContentViewModel(remoteRepository)
