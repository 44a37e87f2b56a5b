/*
 * Stand-in for the SWT OLE (ActiveX) support, which exists only in the Windows SWT fragment: on this
 * platform there is no ActiveX host, so a control site cannot be made (SWTError, as SWT raises when a
 * control is not installed) and callers take their "no browser" path.
 */
package org.eclipse.swt.ole.win32;

public class OLE {
	public static final int OLEIVERB_INPLACEACTIVATE = -5;
}
