/*
 * Wraps an int index as the key that the selection tracker reads.
 */
package com.pribetor.ouhe.fragments

import com.pribetor.ouhe.utils.RecyclerViewSelectionTracker

internal data class Item(val index: Int) : RecyclerViewSelectionTracker.KeyProvider<Int> {
    override fun getKey(): Int {
        return index
    }
}
