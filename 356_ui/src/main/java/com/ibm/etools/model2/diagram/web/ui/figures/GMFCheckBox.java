package com.ibm.etools.model2.diagram.web.ui.figures;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.Toggle;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.swt.graphics.Image;

/**
 * Provides a check box button that is rendered as a toggle button using
 * images rather than non-scalable native SWT widget. The text of the item
 * can span multiple lines, where each line will be wrapped if it is too long.
 */
public final class GMFCheckBox extends Toggle {

private WrapLabel label = null;
/**
 * Both images are built once when the class loads and are shared by every check box, so none of
 * them may dispose these images.
 */
static final Image UNCHECKED = createImage("checkboxoff.gif");
static final Image CHECKED = createImage("checkboxon.gif");
static Class cachedClass;
/**
 * Creates a new Gif image from the file name
 * @param name
 * @return Image
 */
private static Image createImage(String name) {
	// Looks the class up once by name and keeps it, so later image loads skip the lookup. A
	// missing class is rethrown as an Error, which fails class loading.
	Class clazz = cachedClass;
	if (clazz == null) {
		try {
			clazz = Class.forName("com.ibm.etools.model2.diagram.web.ui.figures.GMFCheckBox"); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		cachedClass = clazz;
	}
	// The name is resolved relative to this class's package. A missing resource gives a null
	// stream, which the Image constructor rejects.
	InputStream stream = clazz.getResourceAsStream(name);
	Image image = new Image(null, stream);
	try {
		stream.close();
	} catch (IOException ioe) {}
	return image;
}
/**
 * Creates a Toggle that displays images instead of drawing a check mark. The
 * check box is deselected before first use.
 */
public GMFCheckBox() {
	this(""); //$NON-NLS-1$
}
/**
 * Constructs a toggle check box figure with the image set and text specified.
 * 
 * @param text the text shown in the wrap label
 */
public GMFCheckBox(String text) {
	super();
	// The label starts with the unchecked image, which matches the toggle's initial deselected
	// state.
	setContents(label = new WrapLabel(text, UNCHECKED));
	setFocusTraversable(false);
	setRequestFocusEnabled(false);
}
/**
 * Draws the image depending on the selection state.
 */
protected void handleSelectionChanged() {
	if (isSelected()) {
		label.setIcon(CHECKED);
	} else {
		label.setIcon(UNCHECKED);
	}
}
/**
 * Override initialization to add a state handler.
 */
protected void init() {
	super.init();
	addChangeListener(new ChangeListener() {

		public void handleStateChanged(ChangeEvent changeEvent) {
			// Only changes to the "selected" property swap the icon. Other model changes such as
			// mouse-over are ignored here.
			if (changeEvent.getPropertyName().equals("selected")) //$NON-NLS-1$
				handleSelectionChanged();
		}
	});
}
/**
 * Sets the text of the label and repaints.
 */
public void setText(String text) {
	// makes sure you aren't resetting the same thing
	if (label != null && !(this.label.getText() == text)) {
		// Only a reference comparison guards this call, so an equal string held in a different
		// object still resets the text and repaints.
		this.label.setText(text);
		repaint();
	}
}
/**
 * Gets this figure's title label.
 * @return this figure's <code>WrapLabel</code>
 */
public WrapLabel getLabel() {
	return label;
}
}
