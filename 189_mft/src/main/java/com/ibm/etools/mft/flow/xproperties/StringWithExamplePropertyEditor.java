/*
 * An abstract string editor that adds an italic example line below the standard controls, with its
 * text looked up from a translatable key given at construction. createControls lets the superclass
 * build its controls first, then adds an empty spacer label and the example label to the same
 * parent.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.flow.properties.StringPropertyEditor;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public abstract class StringWithExamplePropertyEditor extends StringPropertyEditor {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected Label exampleLabel = null;

	private String translatableExampleKey = null;

	/**
	 * Constructor with translatable example key
	 * @param translatableExampleKey
	 */
	public StringWithExamplePropertyEditor(String translatableExampleKey) {
		this.translatableExampleKey = translatableExampleKey;
	}

	public void createControls(Composite parent) {
		super.createControls(parent);

		String value = null;
		// Example Label
		if (translatableExampleKey != null) {
			value = getResourceString(translatableExampleKey);
			// A lookup that returns the key itself is treated as a missing translation, so no
			// example row is added.
			if (value != null && !value.equals(translatableExampleKey)) {
				// The empty spacer is created first so the example label lands in the next cell of
				// the parent's layout.
				Label label = new Label(parent, SWT.NONE);
				label.setText(""); //$NON-NLS-1$
				exampleLabel = new Label(parent, SWT.NONE);
				exampleLabel.setText(value);
				// Only the first font data entry is set to italic before a new Font is built from
				// the array with a null device.
				FontData[] armFont = JFaceResources.getDefaultFont().getFontData();
				if (armFont != null && armFont[0] != null) {
					armFont[0].setStyle(SWT.ITALIC);
					Font boldFont = new Font(null, armFont);
					exampleLabel.setFont(boldFont);
				}
			}
		}
	}

	protected Label getExampleLabel() {
		return exampleLabel;
	}

	public String getTranslatableExampleKey() {
		return translatableExampleKey;
	}
}
