/*
 * Builds one breadcrumb cell, a two-column composite holding a label and the drop-down made by
 * createItemDropDown. The owning viewer calls update to bind an element and fill text, image and
 * tooltip from its providers, and setSelected to switch the label to bold. A mouse-up on the label
 * hands the bound element back to the viewer's elementSelected.
 */
package com.ibm.etools.multicore.tuning.views.breadcrumb.ext;

import com.ibm.etools.multicore.tuning.views.breadcrumb.BreadcrumbItemDropDown;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * One element of the breadcrumb path: its label (clicking it selects the element) and its
 * drop-down arrow.
 */
public class BaseMCTBreadcrumbItem {

	private final MCTBreadcrumbViewer viewer;
	private final Composite composite;
	private final CLabel label;
	private final BreadcrumbItemDropDown dropDown;
	private Object data;
	private Font boldFont;

	public BaseMCTBreadcrumbItem(MCTBreadcrumbViewer viewer, Composite parent) {
		this.viewer = viewer;
		composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		composite.setLayout(layout);
		label = new CLabel(composite, SWT.NONE);
		label.addListener(SWT.MouseUp, new Listener() {
			public void handleEvent(Event event) {
				// Until update binds an element, data is null and a click does nothing.
				if (data != null)
					BaseMCTBreadcrumbItem.this.viewer.elementSelected(data);
			}
		});
		// createItemDropDown runs inside the constructor, so an override runs before any subclass
		// fields are assigned.
		dropDown = createItemDropDown(composite);
	}

	protected BreadcrumbItemDropDown createItemDropDown(Composite parent) {
		return new MCTBreadcrumbItemDropDown(this, parent);
	}

	public MCTBreadcrumbViewer getViewer() {
		return viewer;
	}

	public Object getData() {
		return data;
	}

	void update(Object element) {
		data = element;
		label.setText(viewer.getItemText(element));
		label.setImage(viewer.getItemImage(element));
		label.setToolTipText(viewer.getToolTipText(element));
	}

	void setSelected(boolean selected) {
		// The bold font is built once, from the label's current font data with BOLD added to each
		// style, and reused on later selections.
		if (selected && boldFont == null) {
			FontData[] fd = label.getFont().getFontData();
			for (FontData f : fd)
				f.setStyle(f.getStyle() | SWT.BOLD);
			boldFont = new Font(label.getDisplay(), fd);
		}
		// Setting null restores the label's default font.
		label.setFont(selected ? boldFont : null);
	}

	void dispose() {
		dropDown.dispose();
		composite.dispose();
		// This item created the bold font itself, so it must dispose of it.
		if (boldFont != null)
			boldFont.dispose();
	}
}
