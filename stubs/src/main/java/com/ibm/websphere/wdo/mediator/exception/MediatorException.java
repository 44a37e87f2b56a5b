// Stand-in for the WebSphere web data object (WDO) mediator runtime's MediatorException (com.ibm.websphere.wdo,
// outside code in no registry): the checked exception raised when a WDO mediator cannot supply its data or schema.
package com.ibm.websphere.wdo.mediator.exception;

public class MediatorException extends Exception {
	private static final long serialVersionUID = 1L;

	public MediatorException() {
		super();
	}
}
