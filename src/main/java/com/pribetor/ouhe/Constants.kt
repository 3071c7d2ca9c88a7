/*
 * Declares a top-level string constant shared across the package.
 */
package com.pribetor.ouhe

const val OK = "OK"
