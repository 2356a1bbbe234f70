/*
 * One image quality choice on the generator screen; isDefault marks the preselected one.
 */
package com.weldetra.stargirl.bean

data class QualityStyle(val text: String, val isDefault: Boolean)
