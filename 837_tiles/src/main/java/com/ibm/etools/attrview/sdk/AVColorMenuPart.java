package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.attrview.utils.WidgetUtil;

/**
 * Attributes view framework: a color field: an editable combo of the data's named colors (or the
 * provider's) with a button opening the color dialog; the picked color is written as the provider
 * writes colors (e.g. #RRGGBB).
 */
public class AVColorMenuPart extends AVEditableComboPart implements AVColorComponent {
	private static final String BROWSE = "..."; //$NON-NLS-1$
	private AVColorProvider provider;
	protected Button colorButton;

	public AVColorMenuPart(AVData data, Composite parent, String title, AVColorProvider provider, boolean dialog) {
		super(data, parent, title);
		this.provider = provider;
		if (dialog) {
			((GridLayout) getContainer().getLayout()).numColumns = 2;
			colorButton = WidgetUtil.createBrowseButton(getWidgetFactory(), getContainer());
			colorButton.addSelectionListener(this);
		}
		updateContents();
	}

	public AVValueItem[] getItems() {
		AVValueItem[] items = super.getItems();
		return items == null && provider != null ? provider.getColorItems() : items;
	}

	public RGB getColor() {
		return provider != null ? provider.stringToRGB(getValue()) : null;
	}

	public void widgetSelected(SelectionEvent e) {
		if (colorButton != null && e.widget == colorButton) {
			ColorDialog dialog = new ColorDialog(colorButton.getShell());
			RGB current = getColor();
			if (current != null)
				dialog.setRGB(current);
			RGB rgb = dialog.open();
			if (rgb == null || provider == null)
				return;
			setString(provider.rgbToString(rgb));
		}
		super.widgetSelected(e);
	}
}
