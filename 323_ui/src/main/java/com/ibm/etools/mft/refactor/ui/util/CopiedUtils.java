package com.ibm.etools.mft.refactor.ui.util;

import com.ibm.bpm.index.util.QName;

import org.eclipse.osgi.util.TextProcessor;

/**
 * Display helpers for the refactoring UI.
 */
public class CopiedUtils {

	/**
	 * @return the namespace of the given name, prepared for display so that bidirectional text
	 * keeps the order of its URI parts.
	 */
	public static String getDisplayableNamespaceBiDiEncoded(QName name) {
		return TextProcessor.process(name.getNamespace());
	}
}
