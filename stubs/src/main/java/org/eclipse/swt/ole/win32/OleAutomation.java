/*
 * Stand-in for the SWT OLE (ActiveX) support, which exists only in the Windows SWT fragment: on this
 * platform there is no ActiveX host, so a control site cannot be made (SWTError, as SWT raises when a
 * control is not installed) and callers take their "no browser" path.
 */
package org.eclipse.swt.ole.win32;

public class OleAutomation {
	public OleAutomation(OleControlSite site) {
	}

	/** No dispatch names resolve without an ActiveX host: null, as SWT answers for unknown names. */
	public int[] getIDsOfNames(String[] names) {
		return null;
	}

	/** Nothing can be invoked without an ActiveX host: null, as SWT answers on failure. */
	public Variant invoke(int dispIdMember, Variant[] rgvarg, int[] rgdispidNamedArgs) {
		return null;
	}
}
