package com.ibm.etools.mft.ibmnodes.editors.adapters;

/**
 * Base property editor for inbound adapter component files.
 */
public abstract class AdapterInboundComponentPropertyEditor extends AdapterComponentPropertyEditor {

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.ibmnodes.editors.adapters.AdapterComponentPropertyEditor#equalsFileNameExtension(java.lang.String)
	 */
	protected final boolean equalsFileNameExtension(String fileName) {
		// Compares the bare extension with no dot, ignoring case.
		return fileName.equalsIgnoreCase("inadapter");
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.ibmnodes.editors.adapters.AdapterComponentPropertyEditor#isOutbound()
	 */
	public final boolean isOutbound() {
		return false;
	}


}
