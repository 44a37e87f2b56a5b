/*
 * Wraps a Throwable in an ExceptionWrapper subclass, handing it unchanged to the superclass
 * constructor.
 */
package com.ibm.etools.pac.export.common;

import com.ibm.vap.util.ExceptionWrapper;

public class ADWException extends ExceptionWrapper {

	private static final long serialVersionUID = 7358974895261236601L;

	public ADWException(Throwable throwable) {
		super(throwable);
	}

}
