/* Name under which CreateBotActivity imports the card step. */
package mycard

typealias StepFiveFragment = app.mycard.StepFiveFragment
