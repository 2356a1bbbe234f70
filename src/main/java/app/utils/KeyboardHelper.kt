/* Name under which StepTwoFragment imports app.keyboard.KeyboardHelper. */
package app.utils

typealias KeyboardHelper = app.keyboard.KeyboardHelper
