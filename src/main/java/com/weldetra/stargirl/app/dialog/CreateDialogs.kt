/* Names under which the create-flow helpers import dialogs of app.dialog. */
package com.weldetra.stargirl.app.dialog

typealias CommonDialogBuilder = app.dialog.CommonDialogBuilder
typealias LoadingDialogFragment = app.dialog.LoadingDialogFragment
