/*
 * Reuses SSIIncludeFilePair unchanged; its inherited create() builds an SSIIncludeFileData shown
 * in a FilePart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

public class SSIFLastModPair extends SSIIncludeFilePair {

	public SSIFLastModPair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label) {
		super(page, tagNames, styleColumn, parent, label);
	}
}
