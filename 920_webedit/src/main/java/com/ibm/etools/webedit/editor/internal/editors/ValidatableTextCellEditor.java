/*
 * A table-cell text editor that checks its text with a pluggable ValueValidator and shows an error
 * icon to the right of the text while the check fails. createControl wraps the inherited text
 * widget in a composite with a label, arranged by the inner layout class. Each set or edit of the
 * value runs refreshValidationStatus, which feeds the text to the validator, shows or hides the
 * icon, copies the error message into both tooltips and re-lays out the composite.
 */
package com.ibm.etools.webedit.editor.internal.editors;

import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;

public class ValidatableTextCellEditor extends TextCellEditor {
	/**
	 * Assigned by createControl while the superclass constructor runs; these fields have no
	 * initializers, so those values survive once construction finishes.
	 */
	Label errorLabel;
	protected Composite editor;
	protected ValueValidator valueValidator;
	protected Image errorIcon;

	private class TextImageCellLayout extends Layout {
		// Implementation of the abstract methods of Layout.
		protected void layout(Composite editor, boolean flush) {
			Rectangle bounds = editor.getClientArea();

			// Get the size of the image label
			Point imageLabelSize = new Point(0, 0);
			// The label takes width only while it shows an image; with no error the text fills the
			// whole client area.
			if ((errorLabel != null) && (errorLabel.getImage() != null)) {
				imageLabelSize = errorLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, flush);
			}

			// Set the bounds of the text control
			text.setBounds(0, 0, bounds.width - imageLabelSize.x, bounds.height);

			// Set the bounds of the image label
			if ((errorLabel != null) && (errorLabel.getImage() != null)) {
				errorLabel.setBounds(bounds.width - imageLabelSize.x, 0, imageLabelSize.x, bounds.height);
			}
		}

		// Implementation of the abstract methods of Layout.
		protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
			// When both hints are given the caller has fixed the size. Otherwise the width is text
			// plus label and the height is the taller of the two, so a text of 80x20 and a label
			// of 16x16 give 96x20.
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);

			Point contentsSize = text.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			Point buttonSize = errorLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			Point result = new Point(contentsSize.x + buttonSize.x, Math.max(contentsSize.y, buttonSize.y));
			return result;
		}
	};

	public ValidatableTextCellEditor(Table tree) {
		this(tree, null, null);
	}

	public ValidatableTextCellEditor(Table tree, ValueValidator validator) {
		this(tree, validator, null);
	}

	public ValidatableTextCellEditor(Table tree, ValueValidator validator, Image errImage) {
		super(tree);
		this.valueValidator = validator;
		this.errorIcon = errImage;
	}

	protected Control createControl(Composite editorAndErrIcon) {
		editor = new Composite(editorAndErrIcon, getStyle());
		editor.setLayout(new TextImageCellLayout());
		// The superclass builds its text widget inside the composite, so the text and the label
		// created next both fall under the custom layout.
		super.createControl(editor);
		errorLabel = new Label(editor, SWT.NONE);

		return editor;
	}

	protected void refreshValidationStatus(String newValue) {
		if (valueValidator != null) {
			valueValidator.setValue(newValue);
			String errMsg = valueValidator.getErrorMessage();
			if (errMsg != null)
				errorLabel.setImage(errorIcon);
			else
				errorLabel.setImage(null);

			// A null message clears both tooltips.
			text.setToolTipText(errMsg);
			errorLabel.setToolTipText(errMsg);

			// force the layout to be updated
			editor.layout();
		}
	}

	protected void doSetValue(Object value) {
		super.doSetValue(value);
		refreshValidationStatus((String) value);
	}

	/**
	 * Runs as the text is edited, so the icon follows each change rather than only the committed
	 * value.
	 */
	protected void valueChanged(boolean oldValidState, boolean newValidState) {
		super.valueChanged(oldValidState, newValidState);
		refreshValidationStatus((String) getValue());
	}

	public ValueValidator getValueValidator() {
		return valueValidator;
	}

	/**
	 * Replaces the validator; the new one is first used at the next value set or edit.
	 */
	public void setSizesValidator(ValueValidator sizesValidator) {
		this.valueValidator = sizesValidator;
	}

	public Image getErrorIcon() {
		return errorIcon;
	}

	public void setErrorIcon(Image errorIcon) {
		this.errorIcon = errorIcon;
	}
}
