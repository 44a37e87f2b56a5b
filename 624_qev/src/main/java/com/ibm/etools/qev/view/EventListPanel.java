package com.ibm.etools.qev.view;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.qev.model.IEvent;

/**
 * The left panel of the Quick Edit view: the events of the current event list in a single
 * selection table, each shown by its display name and icon.
 */
public class EventListPanel extends Composite {
	private final TableViewer viewer;

	public EventListPanel(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		viewer = new TableViewer(this, SWT.SINGLE | SWT.FULL_SELECTION | SWT.V_SCROLL);
		viewer.setContentProvider(new EventListContentProvider());
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return element instanceof IEvent ? ((IEvent) element).getDisplayName() : super.getText(element);
			}
			public Image getImage(Object element) {
				return element instanceof IEvent ? ((IEvent) element).getIcon() : null;
			}
		});
	}

	public TableViewer getViewer() {
		return viewer;
	}
}
