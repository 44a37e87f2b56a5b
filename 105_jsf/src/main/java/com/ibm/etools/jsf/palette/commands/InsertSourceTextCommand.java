/*
 * Inserts a string as raw source text at the selection start, writing to the structured document
 * behind the DOM rather than creating nodes.
 */
package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.webedit.common.commands.RangeCommand;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.w3c.dom.Document;

/**
 * Inserts some text into the source document, given a range.
 */
public class InsertSourceTextCommand extends RangeCommand {

	private String sourceText;
	
	public InsertSourceTextCommand(String label, String sourceText) {

		super(label);
		this.sourceText = sourceText;

	}

	protected void doExecute() {

		if (sourceText == null || sourceText.length() == 0) return;
		
		int startOffset = getSelectionStartOffset();
		
		Document doc = JsfCommandUtil.getDocument(getRange().getEndContainer());
		// A replace with length 0 inserts without deleting anything; if the offset lies outside
		// the document, the exception is caught and the command ends quietly.
		try {
			((IDocument)((IDOMDocument)doc).getModel().getStructuredDocument()).replace(startOffset, 0, sourceText);
		}
		catch (BadLocationException e) {
			return;
		}
	}

}
