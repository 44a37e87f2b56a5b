/*
 * Stand-in for the SWT OLE (ActiveX) support, which exists only in the Windows SWT fragment: on this
 * platform there is no ActiveX host, so a control site cannot be made (SWTError, as SWT raises when a
 * control is not installed) and callers take their "no browser" path.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.widgets.Composite;

/** The frame that would hold ActiveX controls: a plain composite here. */
public class OleFrame extends Composite {
	public OleFrame(Composite parent, int style) {
		super(parent, style);
	}
}
