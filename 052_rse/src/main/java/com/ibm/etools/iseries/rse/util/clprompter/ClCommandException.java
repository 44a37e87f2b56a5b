/*
 * Carries a CL prompter failure as an exception that holds an optional kind code and an optional
 * SystemMessage. Callers read the kind with getType and the message with getSystemMessage, which
 * builds a generic message from the exception text when none was given.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 *
 * For error handling within the ClPrompter.
 *
 *
 */

public class ClCommandException extends Exception {
	public static final String Copyright =
		"(C) Copyright Acme Corp. 2003  All Rights Reserved.";
	final static int INTERACTIVE_COMMAND = 1;
	final static int CONNECTION_ERROR = 2;
	final static int REQUIRES_PTF = 3;
	final static int NOT_SUPPORTED = 4;

	/**
	 * Stays 0, which matches none of the named kinds, unless the int constructor sets it.
	 */
	private int m_type = 0;

	/**
	 * Constructor for ClCommandException.
	 */
	ClCommandException() {
	}

	/**
	 * Constructor for ClCommandException.
	 */
	ClCommandException(String message) {
		super(message);
	}

	/**
	 * Constructor for ClCommandException.
	 */
	ClCommandException(SystemMessage msg) {
		_msg = msg;
	}

		/**
		 * Constructor for ClCommandException.
		 */
	ClCommandException(int type) {
		m_type = type;
	}

	/**
	 * Getter for the type field.
	 * @return the type
	 */
	int getType() {
		return m_type;
	}

	SystemMessage _msg = null;

	public SystemMessage getSystemMessage() {
		try {
			// The message is built only once and later calls return the stored one; with neither a
			// message nor text, null is returned.
			if (_msg == null && getMessage() != null) {
				String RESID_DEFAULT_CLPROMPTER_UNEXPECTED_ERROR = CLPrompterResources.RESID_DEFAULT_CLPROMPTER_UNEXPECTED_ERROR;
				String RESID_DEFAULT_CLPROMPTER_UNEXPECTED_ERROR_DATAILS = CLPrompterResources.RESID_DEFAULT_CLPROMPTER_UNEXPECTED_ERROR_DATAILS;
				CharSequence message = NLS.bind(RESID_DEFAULT_CLPROMPTER_UNEXPECTED_ERROR_DATAILS, getMessage());
				_msg = new SystemMessage("EVF", //$NON-NLS-1$
					"CL", "9999", //$NON-NLS-1$ //$NON-NLS-2$
					'E', RESID_DEFAULT_CLPROMPTER_UNEXPECTED_ERROR,
					message.toString());
			}
		} catch (Exception exc) {
		}
		return _msg;
	}

	/**
	 * Replaces any built or given message; ClCommand calls it after using the kind constructor.
	 */
	public void setSystemMessage(SystemMessage msg) {
		_msg = msg;
	}
}
