/*
 * Static helpers that add a 9 by 9 Java bean image to an image figure, either as a clickable
 * button, which is returned, or as a plain label.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import org.eclipse.draw2d.Button;
import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Font;
import org.eclipse.ve.internal.cde.core.ImageFigure;

/**
 * FigureDecorator - utility class
 */
public class FigureDecorator {
	
	static Font buttonFont;

	public static Button decorateWithButton(ImageFigure result) {
		Button button = new Button(JFCPlugin.getPlugin().getJavaBeanImage());
		button.setFont(buttonFont);
		result.add(button);
		button.setSize(9,9);
		return button;
	}
	
	public static void decorateWithGraphic(ImageFigure result) {
		Label label = new Label(JFCPlugin.getPlugin().getJavaBeanImage());
		result.add(label);
		label.setSize(9,9);
	}
	
}
