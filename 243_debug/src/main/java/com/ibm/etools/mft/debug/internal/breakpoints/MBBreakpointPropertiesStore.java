package com.ibm.etools.mft.debug.internal.breakpoints;

import org.eclipse.jface.preference.PreferenceStore;

/** The in-memory store the breakpoint properties dialog edits (one per dialog, never saved to a file). */
public class MBBreakpointPropertiesStore extends PreferenceStore {
}
