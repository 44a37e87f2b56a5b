/*
 * Stand-in for the SWT OLE (ActiveX) support, which exists only in the Windows SWT fragment: on this
 * platform there is no ActiveX host, so a control site cannot be made (SWTError, as SWT raises when a
 * control is not installed) and callers take their "no browser" path.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Composite;

public class OleControlSite extends Composite {
	/** Always fails: no ActiveX control (progId) can be activated on this platform. */
	public OleControlSite(Composite parent, int style, String progId) {
		super(parent, style);
		dispose();
		throw new SWTError(SWT.ERROR_NOT_IMPLEMENTED, "ActiveX control " + progId + " is not available on this platform"); //$NON-NLS-1$
	}

	public int doVerb(int verb) {
		return -1;
	}
}
