/*
 * Marker type for whatever a Record carries; it declares no members.
 */
package com.seltatix.drabelio.core.api

interface Payload {

}
