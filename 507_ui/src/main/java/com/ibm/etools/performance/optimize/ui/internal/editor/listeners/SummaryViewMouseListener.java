package com.ibm.etools.performance.optimize.ui.internal.editor.listeners;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.widgets.Section;

import com.ibm.etools.performance.optimize.ui.SuggestionSection;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeResultsEditorPage;

/**
 * A double click on a row of the results summary jumps to that rule's suggestion below: the
 * suggestion is expanded, scrolled into view and focused.
 */
public class SummaryViewMouseListener extends MouseAdapter {
	private final TableViewer viewer;

	public SummaryViewMouseListener(TableViewer summaryViewer) {
		viewer = summaryViewer;
	}

	@Override
	public void mouseDoubleClick(MouseEvent e) {
		TableItem item = viewer.getTable().getItem(new Point(e.x, e.y));
		if (item != null && item.getData() instanceof SuggestionSection) {
			jumpTo((SuggestionSection) item.getData());
		}
	}

	/**
	 * Expands the section's suggestion, scrolls the results page to it and gives it the focus.
	 * A section whose suggestion has no UI (hidden by the filter) is left alone.
	 */
	static void jumpTo(SuggestionSection section) {
		Section ui = section.getUISection();
		if (ui == null || ui.isDisposed()) {
			return;
		}
		ui.setExpanded(true);
		if (section.getEditorPart() instanceof OptimizeResultsEditorPage) {
			OptimizeResultsEditorPage page = (OptimizeResultsEditorPage) section.getEditorPart();
			if (page.getManagedForm() != null) {
				page.getManagedForm().reflow(true);
				page.getManagedForm().getForm().showControl(ui);
			}
		}
		ui.setFocus();
	}
}
