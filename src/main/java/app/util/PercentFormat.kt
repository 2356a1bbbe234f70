package app.util

// Whole percent without decimals, e.g. 30.0 -> "30".
fun Double.formatPercent(): String = String.format(java.util.Locale.US, "%.0f", this)
