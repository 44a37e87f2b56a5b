package com.ibm.msl.mapping.ui.utils.popup;

/** Stand-in for the mapping engine's pop-up messages (com.ibm.msl.mapping, not available): the keys callers use. */
public class Messages {
	public static String MessagePopup_moreInformation = "More Information"; //$NON-NLS-1$
}
