/*
 * Keeps the summary table's tooltip in step with the row under the pointer. A hover over a row
 * that holds a SuggestionSection shows a jump hint built from the section's name. Any other hover,
 * or leaving the table, clears the hint.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.listeners;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.TableItem;

import com.ibm.etools.performance.optimize.ui.SuggestionSection;
import com.ibm.etools.performance.optimize.ui.internal.Messages;

/**
 * Hovering over a row of the results summary tells how to jump to that rule's suggestion.
 */
public class SummaryViewMouseTrackListener extends MouseTrackAdapter {
	private final TableViewer viewer;

	public SummaryViewMouseTrackListener(TableViewer summaryViewer) {
		viewer = summaryViewer;
	}

	@Override
	public void mouseHover(MouseEvent e) {
		TableItem item = viewer.getTable().getItem(new Point(e.x, e.y));
		String tooltip = null;
		if (item != null && item.getData() instanceof SuggestionSection) {
			tooltip = NLS.bind(Messages.ResultsEditorJumpToSection, ((SuggestionSection) item.getData()).getName());
		}
		// Setting null on other hovers removes a hint left over from an earlier row.
		viewer.getTable().setToolTipText(tooltip);
	}

	@Override
	public void mouseExit(MouseEvent e) {
		viewer.getTable().setToolTipText(null);
	}
}
