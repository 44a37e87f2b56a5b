package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

/**
 * Bit flags that choose what the mappable viewer shows; they can be combined with OR and tested
 * with bitset.
 */
public interface IMappableViewerInput {

	// the MXSD messages
	public static final int MXSD_MESSAGES = 1;
	// the top level DocumentRoot messages
	public static final int DOC_ROOT = 2;
	// the predefined messages
	public static final int PREDEFINED_MESSAGES = 4;

	// the MXSD components
	public static final int MXSD_COMPONENTS = 8;

	// the DFDL schema components
	public static final int DFDL_XSD_COMPONENTS = 16;

	// the predefined components
	public static final int PREDEFINED_COMPONENTS = 32;

	// all message component kinds
	public static final int MESSAGE_COMPONENTS_ALL = DFDL_XSD_COMPONENTS | MXSD_COMPONENTS | PREDEFINED_COMPONENTS;

	// combinations of the flags above
	public static final int MESSAGES_DOC_ROOT = DOC_ROOT | MXSD_MESSAGES;
	/**
	 * Value 7: doc roots, MXSD messages and predefined messages.
	 */
	public static final int MESSAGES_DOC_ROOT_PREDEFINED = DOC_ROOT | MXSD_MESSAGES | PREDEFINED_MESSAGES;

}
