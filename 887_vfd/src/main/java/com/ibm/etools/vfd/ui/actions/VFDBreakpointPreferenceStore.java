// Written for the flow debugger (no part holds it): the in-memory store the breakpoint properties dialog edits.
package com.ibm.etools.vfd.ui.actions;

import org.eclipse.jface.preference.PreferenceStore;

public class VFDBreakpointPreferenceStore extends PreferenceStore {
}
