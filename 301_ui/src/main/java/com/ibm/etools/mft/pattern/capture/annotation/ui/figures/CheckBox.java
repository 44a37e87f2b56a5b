/*
 * A draw2d toggle whose content is a label carrying a checked or unchecked image. A change
 * listener added in init swaps the label's icon whenever the selection changes. The box can also
 * hold a caller-supplied data object.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui.figures;

import com.ibm.etools.mft.pattern.capture.annotation.ui.Activator;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Toggle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Image;

public class CheckBox extends Toggle {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Label label = null;

	/**
	 * Stored and returned for callers only; the checkbox never reads it.
	 */
	private Object data = null;

	public static final Image UNCHECKED = Activator.getImageDescriptor(
			"icons/full/obj/checkbox_off.gif").createImage(); //$NON-NLS-1$
	public static final Image CHECKED = Activator.getImageDescriptor(
			"icons/full/obj/checkbox_on.gif").createImage(); //$NON-NLS-1$

	public CheckBox() {
		// Starts with empty text and the unchecked icon.
		this(""); //$NON-NLS-1$
	}

	public CheckBox(String text) {
		// The minimum size is pinned to the preferred size, so a layout cannot shrink the label
		// and cut off its icon or text.
		label = new Label(text, UNCHECKED) {
			public Dimension getMinimumSize(int wHint, int hHint) {
				return getPreferredSize();
			}
		};
		setContents(label);
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Object getData() {
		return this.data;
	}

	protected void handleSelectionChanged() {
		if (isSelected()) {
			label.setIcon(CHECKED);
		} else {
			label.setIcon(UNCHECKED);
		}
	}

	@Override
	protected void init() {
		super.init();
		// The listener ignores other model changes, such as pressed or mouse-over, and acts only
		// on the "selected" property.
		addChangeListener(new ChangeListener() {
			public void handleStateChanged(ChangeEvent e) {
				if (e.getPropertyName().equals("selected")) //$NON-NLS-1$
					handleSelectionChanged();
			}
		});
	}

}
