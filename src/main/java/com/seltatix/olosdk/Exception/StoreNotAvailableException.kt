package com.seltatix.olosdk.Exception

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.Store

/**
 * Error type raised for a store; it adds no state or behaviour to DrabeLioException.
 */
class StoreNotAvailableException (store: Store) : DrabeLioException() {

}
