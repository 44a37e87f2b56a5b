/*
 * Own gap (the validation framework's API, held by no part): written for the validators of
 * 935/939/1015/1019 and others, with the members their callers use.
 */
package com.ibm.etools.validation;

/** Thrown by a reporter when a validator has reported more messages than the limit allows. */
public class MessageLimitException extends RuntimeException {
}
