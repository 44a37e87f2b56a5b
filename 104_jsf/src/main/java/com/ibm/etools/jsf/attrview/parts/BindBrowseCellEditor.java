package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfAccessibleAdapter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Common part of the all-attributes table's value cell editors (written for the build): a value field
 * followed by browse buttons at the right edge, each button's dialog result written into the field and
 * applied to the table part. As SelectMethodWidget (the method cell editor of the same part): Return
 * applies the value, Escape is consumed, the arrows step between the field and the buttons, other
 * traversals and focus leaving the whole editor go to the part's listeners with the editor as the source.
 */
abstract class BindBrowseCellEditor extends Composite {
	protected final JsfAllTableTreeEditorPart allPart;
	protected Control field;
	protected Button[] buttons = new Button[0];
	private TraverseListener parentTraverseListener;
	private FocusListener parentFocusListener;

	protected BindBrowseCellEditor(JsfAllTableTreeEditorPart part, Composite parent, int style) {
		super(parent, style);
		allPart = part;
		setFont(parent.getFont());
		setBackground(parent.getBackground());
		setLayout(new DialogCellLayout());
	}

	public abstract String getText();

	public abstract void setText(String text);

	public abstract void addModifyListener(ModifyListener listener);

	/** The dialog of the button: the value chosen, or null when cancelled. */
	protected abstract String openDialog(int button);

	/** Whether the part validates the value when it is applied. */
	protected boolean isValidatedOnApply() {
		return true;
	}

	/** Adds a browse button with that image (the buttons are laid out in the order they are added). */
	protected void addButton(String imageName) {
		final int index = buttons.length;
		Button button = new Button(this, SWT.FLAT | SWT.DOWN);
		button.getAccessible().addAccessibleListener(new JsfAccessibleAdapter(Messages.UI_PROPPAGE_PARTS_Browse____3));
		button.setImage(JsfPlugin.getDefault().getImage1(imageName));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				String value = openDialog(index);
				if (value != null) {
					setText(value);
					fireApplyEditorValue();
				}
			}
		});
		Button[] more = new Button[index + 1];
		System.arraycopy(buttons, 0, more, 0, index);
		more[index] = button;
		buttons = more;
	}

	public void fireApplyEditorValue() {
		allPart.applyEditorValue(getText(), isValidatedOnApply());
	}

	public boolean setFocus() {
		return field.setFocus();
	}

	private Control[] getControls() {
		Control[] controls = new Control[buttons.length + 1];
		controls[0] = field;
		System.arraycopy(buttons, 0, controls, 1, buttons.length);
		return controls;
	}

	public void addTraverseListener(TraverseListener listener) {
		if (parentTraverseListener != listener) {
			parentTraverseListener = listener;
			for (Control c : getControls())
				c.addTraverseListener(traverseListener);
		}
	}

	public void removeTraverseListener(TraverseListener listener) {
		if (parentTraverseListener != null) {
			parentTraverseListener = null;
			for (Control c : getControls())
				c.removeTraverseListener(traverseListener);
		}
	}

	public void addFocusListener(FocusListener listener) {
		parentFocusListener = listener;
		for (Control c : getControls())
			c.addFocusListener(focusListener);
	}

	public void removeFocusListener(FocusListener listener) {
		parentFocusListener = null;
		for (Control c : getControls())
			c.removeFocusListener(focusListener);
	}

	private final TraverseListener traverseListener = new TraverseListener() {
		public void keyTraversed(TraverseEvent e) {
			Control[] controls = getControls();
			int at = java.util.Arrays.asList(controls).indexOf(e.widget);
			if (e.detail == SWT.TRAVERSE_ESCAPE) {
				e.doit = false;
			} else if (e.detail == SWT.TRAVERSE_RETURN) {
				fireApplyEditorValue();
				e.doit = false;
			} else if (e.detail == SWT.TRAVERSE_ARROW_NEXT && at >= 0 && at < controls.length - 1) {
				controls[at + 1].setFocus();
				return;
			} else if (e.detail == SWT.TRAVERSE_ARROW_PREVIOUS && at > 0) {
				controls[at - 1].setFocus();
				return;
			}
			if (parentTraverseListener != null) {
				e.widget = BindBrowseCellEditor.this;
				parentTraverseListener.keyTraversed(e);
			}
		}
	};

	private final FocusListener focusListener = new FocusListener() {
		public void focusLost(FocusEvent e) {
			// focus moving inside the editor (to or between its buttons) is not a loss
			for (Button b : buttons)
				if (e.widget == b || b.isFocusControl())
					return;
			if (parentFocusListener != null)
				parentFocusListener.focusLost(e);
		}

		public void focusGained(FocusEvent e) {
			// as SelectMethodWidget: on win32 focus-gained is not forwarded to the part
			if (!SWT.getPlatform().equalsIgnoreCase("win32") && parentFocusListener != null) { //$NON-NLS-1$
				e.widget = BindBrowseCellEditor.this;
				parentFocusListener.focusGained(e);
			}
		}
	};

	/** The buttons keep their preferred widths at the right edge; the field takes the rest. */
	private class DialogCellLayout extends Layout {
		public void layout(Composite editor, boolean force) {
			Rectangle bounds = editor.getClientArea();
			int x = bounds.width;
			for (int i = buttons.length - 1; i >= 0; i--) {
				Point size = buttons[i].computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
				x -= size.x;
				buttons[i].setBounds(x, 0, size.x, bounds.height);
			}
			if (field != null)
				field.setBounds(0, 0, Math.max(0, x), bounds.height);
		}

		public Point computeSize(Composite editor, int wHint, int hHint, boolean force) {
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);
			int width = 0;
			int height = field == null ? 0 : field.computeSize(SWT.DEFAULT, SWT.DEFAULT, force).y;
			for (Button b : buttons) {
				Point size = b.computeSize(SWT.DEFAULT, SWT.DEFAULT, force);
				width += size.x;
				height = Math.max(height, size.y);
			}
			// the buttons' width: the field takes whatever width the cell has beyond it
			return new Point(width, height);
		}
	}
}
