/*
 * Abstract base that adds nothing to DetailsViewModel beyond passing the repository through.
 */
package com.welbera.androidiptv.main.content

import app.repository.RemoteRepository
import com.welbera.androidiptv.main.details.DetailsViewModel

abstract class ContentViewModel(
    repository: RemoteRepository
) : DetailsViewModel(
    repository
)
