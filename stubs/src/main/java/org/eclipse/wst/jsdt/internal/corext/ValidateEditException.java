// Stand-in for JSDT UI's org.eclipse.wst.jsdt.internal.corext.ValidateEditException (bundle
// org.eclipse.wst.jsdt.ui, not served): a file could not be made writable for an edit.
package org.eclipse.wst.jsdt.internal.corext;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class ValidateEditException extends CoreException {

	private static final long serialVersionUID = 1L;

	public ValidateEditException(IStatus status) {
		super(status);
	}
}
