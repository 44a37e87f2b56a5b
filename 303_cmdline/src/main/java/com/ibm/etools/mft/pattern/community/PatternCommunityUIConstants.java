package com.ibm.etools.mft.pattern.community;

import java.io.File;

/**
 * Constants of the pattern community tools.
 */
public final class PatternCommunityUIConstants {

	/** True on Windows, where paths use the backslash. */
	public static final boolean isWin = File.separatorChar == '\\';

	/** Folder of an extracted pattern archive (a p2 repository) that holds the feature jars. */
	public static final String FEATURES_FOLDER = File.separator + "features"; //$NON-NLS-1$

	private PatternCommunityUIConstants() {
	}
}
