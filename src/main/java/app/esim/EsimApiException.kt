/*
 * Carries an EsimFailure as an exception, taking its message from describe() and its cause from
 * the failure.
 */
package app.esim

class EsimApiException(val error: EsimFailure) : Exception(error.describe(), error.cause)
