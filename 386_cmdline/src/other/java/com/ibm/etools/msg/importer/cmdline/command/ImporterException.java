/*
 * Unchecked exception that aborts an import run and makes process() report failure; the Exception
 * constructor keeps only the cause's toString() text, not the cause itself.
 */
package com.ibm.etools.msg.importer.cmdline.command;

public class ImporterException extends RuntimeException {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public ImporterException() {
		super();
	}

	public ImporterException(String msg) {
		super(msg);
	}

	public ImporterException(Exception e) {
		super(e.toString());
	}

}
