/*
 * Cell editor that shows a check box beside a label and stores one of two caller-given strings,
 * the true value or the false value, as the cell value. The label's text is the value: doSetValue
 * writes it, doGetValue reads it, and activate syncs the check box from it. Clicking either the
 * box or the label flips the state and writes the matching string. Escape cancels the edit, Tab
 * and Shift+Tab are forwarded to the editor composite, and losing focus ends the edit only once
 * neither child holds focus.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.table.celleditors;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;

public class ListLabelCheckBoxCellEditor extends CellEditor {

	/**
	 * Internal cell layout
	 */
	private class ButtonTextCellLayout extends Layout {
		/**
		 * Horizontal gap in pixels between the check box and the label.
		 */
		final int PIXELS_BETWEEN_CHECKBOX_AND_LABEL = 5;
		protected void layout(Composite editor, boolean force) {
			Rectangle bounds = editor.getClientArea();
			Point size = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			// The box keeps its preferred width and fills the height; the label takes the
			// remaining width after the gap.
			button.setBounds(0, 0, size.x, bounds.height);
			label.setBounds(size.x + PIXELS_BETWEEN_CHECKBOX_AND_LABEL, 0, bounds.width - (size.x + PIXELS_BETWEEN_CHECKBOX_AND_LABEL), bounds.height);

		}
		protected Point computeSize(Composite editor, int wHint, int hHint, boolean force) {
			// When both hints are given they are returned as they are. Otherwise the width is box
			// plus label plus gap and the height is the taller of the two; for example, a 16x16
			// box and a 40x18 label give 61x18.
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);
			Point buttonSize = button.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			Point textSize = label.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
			
			Point result = new Point(buttonSize.x + textSize.x + PIXELS_BETWEEN_CHECKBOX_AND_LABEL, 
					Math.max(buttonSize.y, textSize.y));
			return result;
		}
	}
	private Label label;
	private Button button;

	/**
	 * Strings stored for the unchecked and checked states; a null value or any value other than
	 * trueValue is shown as falseValue.
	 */
	private String falseValue;
	private String trueValue;

	public ListLabelCheckBoxCellEditor(Composite parent, String falseValue, String trueValue) {
		super(parent, SWT.NONE);
		this.falseValue = falseValue;
		this.trueValue = trueValue;
	}

	protected Button createButton(Composite parent) {
		button = new Button(parent, SWT.CHECK);
		button.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE) {
					handleCancelEditor();
					// Stopping the traversal keeps SWT from acting on Escape again after the
					// cancel has fired.
					e.doit = false;
				}
				int detail = e.detail;
				if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
					// Re-fires the tab traversal on the editor composite so listeners attached to
					// it, rather than to the inner box, see the move.
					Event event = new Event();
					event.detail = e.detail;
					getControl().notifyListeners(SWT.Traverse, event);
					e.doit = false;
				}
				if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					Event event = new Event();
					event.detail = e.detail;
					getControl().notifyListeners(SWT.Traverse, event);
					e.doit = false;
				}
			}
		});
		button.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				ListLabelCheckBoxCellEditor.this.internalFocusLost(e);
			}
		});

		return button;
	}

	protected Control createLabel(Composite cell) {
		label = new Label(cell, 4);
		label.setFont(cell.getFont());
		label.setBackground(cell.getBackground());
		return label;
	}

	protected Control createControl(Composite parent) {
		Font font = parent.getFont();
		Color bg = parent.getBackground();

		final Composite editor = new Composite(parent, getStyle());
		editor.setFont(font);
		editor.setBackground(bg);
		editor.setLayout(new ButtonTextCellLayout());

		// The button and label fields must be filled before the layout and the listeners below use
		// them.
		createButton(editor);
		createLabel(editor);

		// Runs after SWT has already toggled the box, so the new selection decides which string is
		// stored.
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Object value = button.getSelection();
				if ((Boolean) value) {
					doSetValue(trueValue);
				}
				else {
					doSetValue(falseValue);
				}
			}
		});

		label.addMouseListener(new MouseListener() {
			public void mouseUp(MouseEvent e) {
			}

			public void mouseDown(MouseEvent e) {
				// Clicking the label does not toggle the box, so the handler flips it here and
				// picks the string from the state read before the flip.
				boolean isChecked = button.getSelection();
				button.setSelection(isChecked ? false : true);
				if (isChecked) {
					doSetValue(falseValue);
				}
				else {
					doSetValue(trueValue);
				}
			}

			public void mouseDoubleClick(MouseEvent e) {
			}
		});

		return editor;
	}

	public void dispose() {
		super.dispose();

		// The children are released and nulled after the superclass dispose; the checks skip any
		// that are already disposed.
		if (label != null && !label.isDisposed()) {
			label.dispose();
			label = null;
		}
		if (button != null && !button.isDisposed()) {
			button.dispose();
			button = null;
		}
	}

	protected Object doGetValue() {
		return label.getText();
	}

	protected void doSetFocus() {
		if (button != null) {
			button.setFocus();
		}
	}

	protected void doSetValue(Object value) {
		if (this.label != null) {
			if (value != null) {
				if (value.toString().equals(trueValue)) {
					label.setText(trueValue);
				}
				else {
					label.setText(falseValue);
				}
			}
			else {
				label.setText(falseValue);
			}
		}
	}

	private void handleCancelEditor() {
		fireCancelEditor();
	}
	private void internalFocusLost(FocusEvent e) {
		final FocusEvent focusEvent = e;
		// Deferred because during focusLost the focus may only be moving between the box and the
		// label; the check runs after that move and ends the edit only if neither child took
		// focus.
		e.display.asyncExec(new Runnable() {
			public void run() {
				if (!focusEvent.widget.isDisposed()) {
					if (!label.isFocusControl() && !button.isFocusControl()) {
						focusLost();
					}
				}
			}
		});
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	public void activate() {
		String textValue = label.getText();
		// Text matching neither string leaves the box state unchanged.
		if (textValue.equals(trueValue)) {
			button.setSelection(true);
		}
		else if (textValue.equals(falseValue)) {
			button.setSelection(false);
		}
	}

}
