package app.esim
