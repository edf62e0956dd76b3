/*
 * One singleton per validated form field, naming which waitlist input failed.
 */
package com.seltatix.libs.waitlist.ui

sealed class ErrorFieldWaitList {
    object FirstNameError : ErrorFieldWaitList()
    object LastNameError : ErrorFieldWaitList()
    object EmailError : ErrorFieldWaitList()
    object PhoneError : ErrorFieldWaitList()
}
