package com.ibm.etools.webfacing.stylesview;

import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;

public class WebFacingStyleViewer extends TableViewer {
	private static final String copyRight =
		new String("(C) Copyright Example Vendor 2002-2003 all rights reserved");

	/**
	 * Constructor for WebFacingStyleViewer.
	 * @param table
	 */
	public WebFacingStyleViewer(Table table) {
		super(table);
	}

	/**
	 * Fires a selectionChanged event with the current selection
	 * so that listeners such as the Properties view are refreshed.
	 *
	 */
	public void updatePropertiesView() {
		SelectionChangedEvent event = new SelectionChangedEvent(this, this.getSelection());
		this.fireSelectionChanged(event);
	}

}
