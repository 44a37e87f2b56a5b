package com.ibm.etools.multicore.tuning.views.source.editor.rulers;

import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorInput;

import org.eclipse.jface.text.source.LineNumberRulerColumn;

/**
 * Subclass of line number column that knows how to map from the doc line
 * to a file line when creating its display string. 
 */
public class PerformanceLineNumberRulerColumn extends LineNumberRulerColumn {

	private IPerformanceEditorInput input;

	public void setInput(IPerformanceEditorInput input) {
		this.input = input;
	}

	@Override
	protected String createDisplayString(int line) {
		// The ruler passes 0-based document lines while the provider works with 1-based lines, so
		// one is added before the mapping and one removed after; -1 marks a document line with no
		// file line and gets a blank label.
		int fileLine = input.getTicksData().getRulerLineProvider().docLineToFileLine(line + 1);
		if (fileLine == -1) {
			return ""; //$NON-NLS-1$
		}
		return super.createDisplayString(fileLine - 1);
	}

	@Override
	public int getWidth() {
		// Adds 5 pixels to the width the superclass computes for the number column.
		return super.getWidth() + 5;
	}
}
