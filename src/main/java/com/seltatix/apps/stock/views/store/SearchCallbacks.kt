/*
 * Declares an empty class that takes on StoreSearchCallbacks and adds nothing of its own.
 */
package com.seltatix.apps.stock.views.store

import com.seltatix.drabelio.feature.store.search.fragment.searchapi.StoreSearchCallbacks

class SearchCallbacks : StoreSearchCallbacks
