package com.ibm.etools.pd.core.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;

/**
 * A push button showing a color swatch; pressing it opens the color dialog, and the color chosen
 * there becomes the editor's value (read with getColorValue, set with setColorValue).
 */
public class ColorEditor {

	private final Point fExtent;
	private final Image fImage;
	private RGB fColorValue;
	private final Button fButton;

	public ColorEditor(Composite parent) {
		fButton = new Button(parent, SWT.PUSH);
		fExtent = computeImageSize(parent);
		fImage = new Image(parent.getDisplay(), fExtent.x, fExtent.y);

		GC gc = new GC(fImage);
		gc.setBackground(fButton.getBackground());
		gc.fillRectangle(0, 0, fExtent.x, fExtent.y);
		gc.dispose();

		fButton.setImage(fImage);
		fButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				ColorDialog colorDialog = new ColorDialog(fButton.getShell());
				colorDialog.setRGB(fColorValue);
				RGB newColor = colorDialog.open();
				if (newColor != null) {
					fColorValue = newColor;
					updateColorImage();
				}
			}
		});

		fButton.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				fImage.dispose();
			}
		});
	}

	/** @return the color the editor holds */
	public RGB getColorValue() {
		return fColorValue;
	}

	/** Sets the color the editor holds and shows it on the button. */
	public void setColorValue(RGB rgb) {
		fColorValue = rgb;
		updateColorImage();
	}

	/** @return the editor's push button */
	public Button getButton() {
		return fButton;
	}

	/** Paints the swatch of the current color into the button image, framed in black. */
	protected void updateColorImage() {
		GC gc = new GC(fImage);
		gc.setForeground(fButton.getDisplay().getSystemColor(SWT.COLOR_BLACK));
		gc.drawRectangle(0, 2, fExtent.x - 1, fExtent.y - 4);

		if (fColorValue != null) {
			gc.setBackground(new Color(fButton.getDisplay(), fColorValue));
			gc.fillRectangle(1, 3, fExtent.x - 2, fExtent.y - 5);
		}
		gc.dispose();

		fButton.setImage(fImage);
	}

	/** The swatch is as tall as a line of the parent's font and five times as wide. */
	protected Point computeImageSize(Composite parent) {
		GC gc = new GC(parent);
		gc.setFont(parent.getFont());
		int height = gc.getFontMetrics().getHeight();
		gc.dispose();
		return new Point(height * 5, height);
	}
}
