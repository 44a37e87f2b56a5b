package com.ibm.etools.webedit.common.commands.exceptions;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * This exception is used by HTMLEdit to indicate that there has been an
 * error or a problem while executing a command.
 */

public class HTMLCommandException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	/**
	 * Every instance starts with the generic command-failed title; callers may replace it through
	 * setTitle.
	 */
	private String title = ResourceHandler._UI_Command_Failed_1; 

	public HTMLCommandException() {
		super();
	}

	/**
	 * With only a cause, the message defaults to the cause's toString.
	 */
	public HTMLCommandException(Throwable e) {
		super(e);
	}

	public HTMLCommandException(String message) {
		super(message);
	}

	public String getTitle() {
	    return title;
	}

	public void setTitle(String string) {
	    title = string;
	}

}
