package com.ibm.etools.pd.ras.util;

import java.util.List;

/**
 * A part that edits workspace files and has them checked before an edit or a save.
 */
public interface ResourceStateInputProvider {
	/** of IFile: the files the part edits */
	List getNonResourceFiles();
}
