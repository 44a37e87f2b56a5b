/*
 * Exposes TextEditor's protected getSourceViewer publicly as getTextViewer.
 */
package com.ibm.etools.qev.edit;

import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.editors.text.TextEditor;

public class QEVTextEditor extends TextEditor {

	public ISourceViewer getTextViewer()
	{
		return getSourceViewer();
	}	
}
