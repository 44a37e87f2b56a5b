package com.ibm.etools.webedit.dialogs.insert;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A button wrapped in a composite of its own, so that the dialogs can lay the wrapper out in their
 * grid (and span or align it) while keeping the button at its natural size.
 */
public class ButtonContainerUtil {
	/** A composite in parent holding one button of the given style and label. */
	public static Composite create(Composite parent, String label, int style) {
		Composite container = new Composite(parent, 0);
		container.setLayout(new FillLayout());
		Button button = new Button(container, style);
		if (label != null) {
			button.setText(label);
		}
		return container;
	}

	/** The button of a container made by create, or null. */
	public static Button getButton(Composite container) {
		Control[] children = container.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Button) {
				return (Button) children[i];
			}
		}
		return null;
	}
}
