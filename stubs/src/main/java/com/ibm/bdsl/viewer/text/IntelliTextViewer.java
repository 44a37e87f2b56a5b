/*
 * Stand-in for the rules SDK's rule-language text viewer (com.ibm.bdsl.viewer.text.IntelliTextViewer,
 * ODM rules SDK), which no registry serves. Here it is a plain source viewer over its own document,
 * without the rule-language assistance; only the members the project calls are present.
 */
package com.ibm.bdsl.viewer.text;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.widgets.Composite;

public class IntelliTextViewer {

	private final SourceViewer sourceViewer;

	public IntelliTextViewer(Composite parent, int style) {
		sourceViewer = new SourceViewer(parent, null, style);
		sourceViewer.setDocument(new Document());
	}

	/** The text viewer that shows and edits the rule text. */
	public SourceViewer getSourceViewer() {
		return sourceViewer;
	}
}
