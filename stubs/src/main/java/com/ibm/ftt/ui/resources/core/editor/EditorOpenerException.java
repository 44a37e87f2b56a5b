/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.ui.resources.core.editor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.PartInitException;

/** An editor could not be opened on a z/OS resource. */
public class EditorOpenerException extends PartInitException {
	private static final long serialVersionUID = 1L;

	public EditorOpenerException(IStatus status) {
		super(status);
	}
}
