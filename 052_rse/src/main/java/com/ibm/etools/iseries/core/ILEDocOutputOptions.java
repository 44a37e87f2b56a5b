package com.ibm.etools.iseries.core;

import java.io.File;

/**
 * Output options of the ILE documentation generator (iDoc) that its preference page uses.
 */
public interface ILEDocOutputOptions
{
	/** The sub-folder (with its leading separator) of the user's default folder that iDoc output goes to by default. */
	public static final String IBM_ILE_DOC = File.separator + "iledoc"; //$NON-NLS-1$
}
