package com.ibm.ts.ui.common.exceptions;

/**
 * Raised when the data that the UI needs can't be had.
 */
public class RFIDICUIException extends Exception {

	private static final long serialVersionUID = 1L;

	public RFIDICUIException(String message, Throwable cause) {
		super(message, cause);
	}
}
