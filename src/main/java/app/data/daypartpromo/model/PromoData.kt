package app.data.daypartpromo.model

import android.os.Parcelable

/**
 * PromoData is a base class that represents different types of promotional data.
 */
sealed class PromoData : Parcelable
