package com.ibm.etools.websphere.tools.v51.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of an installed J2C resource adapter that its dialog edits (its native library paths), kept apart
 * from the adapter so an edit can be applied to it and undone as a whole.
 */
public class J2CResourceAdapterInfo {
	protected List nativePathLst = new ArrayList();

	/** The adapter's current settings. */
	public J2CResourceAdapterInfo(J2CResourceAdapter adapter) {
		nativePathLst.addAll(adapter.getNativepath());
	}

	/** The native library paths (String), live. */
	public List getNativePathLst() {
		return nativePathLst;
	}

	/** Gives the adapter these settings: its native paths become these, in this order. */
	public void copyInto(J2CResourceAdapter adapter) {
		adapter.getNativepath().clear();
		adapter.getNativepath().addAll(nativePathLst);
	}
}
