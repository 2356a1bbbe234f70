package app.ui.async
