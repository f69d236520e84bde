/*
 * Captures the generic type List<Season> at runtime for Gson's adapter registration.
 */
package app.di2

import com.google.gson.reflect.TypeToken
import com.welbera.dataprovider.models.Season

class SeasonListType : TypeToken<List<Season>>()
