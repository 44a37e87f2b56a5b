package com.ibm.etools.performance.optimize.ui.internal.editor.listeners;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

import com.ibm.etools.performance.optimize.ui.SuggestionSection;

/**
 * Enter on the selected row of the results summary jumps to that rule's suggestion, as a double
 * click does.
 */
public class SummaryViewKeyListener extends KeyAdapter {
	private final TableViewer viewer;

	public SummaryViewKeyListener(TableViewer summaryViewer) {
		viewer = summaryViewer;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.keyCode != SWT.CR && e.keyCode != SWT.KEYPAD_CR) {
			return;
		}
		Object selected = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		if (selected instanceof SuggestionSection) {
			SummaryViewMouseListener.jumpTo((SuggestionSection) selected);
		}
	}
}
