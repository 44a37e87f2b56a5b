/*
 * Stand-in for the SWT OLE (ActiveX) support, which exists only in the Windows SWT fragment: on this
 * platform there is no ActiveX host, so a control site cannot be made (SWTError, as SWT raises when a
 * control is not installed) and callers take their "no browser" path.
 */
package org.eclipse.swt.ole.win32;

/** An automation argument; only string values are made here. */
public class Variant {
	private final String string;

	public Variant(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
