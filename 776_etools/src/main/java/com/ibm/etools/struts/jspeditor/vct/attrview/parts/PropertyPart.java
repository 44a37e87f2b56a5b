/*
 * Backs one editable property row in an attribute view. It builds a root composite with an
 * optional check-box or label title, listens to its SWT controls for focus, text and selection
 * events, and passes them as property events to a value listener and a validation listener.
 * Subclasses call createRoot before createTitleCheck or createTitleLabel, because titles are
 * created inside getRoot(). They register their editing controls with setControls so that
 * setAmbiguous and reset can act on them. Values arrive through setValue(IAttributeData), which
 * calls the subclass's setValue(String).
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.parts;

import com.ibm.etools.struts.jspeditor.vct.attrview.data.IAttributeData;
import com.ibm.etools.struts.jspeditor.vct.attrview.events.PropertyEvent;
import com.ibm.etools.struts.jspeditor.vct.attrview.events.PropertyValidationEvent;
import com.ibm.etools.struts.jspeditor.vct.attrview.events.PropertyValidationListener;
import com.ibm.etools.struts.jspeditor.vct.attrview.events.PropertyValueListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public abstract class PropertyPart implements FocusListener, KeyListener,
		MouseListener, SelectionListener, ModifyListener {
	static final int KC_ENTER = 13;

	static final int BEGINNING = 1;
	static final int CENTER = 2;
	static final int END = 3;
	static final int FILL = 4;

	/**
	 * The horizontal and vertical names share the same three positions, so LEFT and TOP both equal
	 * BEGINNING (1), and RIGHT and BOTTOM both equal END (3).
	 */
	static final int LEFT = BEGINNING;
	static final int RIGHT = END;
	static final int TOP = BEGINNING;
	static final int MIDDLE = CENTER;
	static final int BOTTOM = END;

	protected static void dispose(Image image) {
		if (image != null && !image.isDisposed()) {
			image.dispose();
		}
	}

	protected static void dispose(Widget widget) {
		if (widget != null && !widget.isDisposed()) {
			widget.dispose();
		}
	}

	/**
	 * With grey set, each channel of the system widget foreground is averaged with 255, which
	 * moves it halfway to white. A black foreground (0,0,0) becomes (127,127,127) through integer
	 * division. With grey unset, the plain system foreground is restored.
	 */
	private static void grayControl(Control control, boolean grey) {
		if (control != null) {
			Color color = control.getDisplay().getSystemColor(
					SWT.COLOR_WIDGET_FOREGROUND);
			if (grey) {
				int r = (color.getRed() + 255) / 2;
				int g = (color.getGreen() + 255) / 2;
				int b = (color.getBlue() + 255) / 2;

				color = new Color(control.getDisplay(), r, g, b);
			}

			control.setForeground(color);
		}
	}

	/**
	 * The hint is given in characters and converted to pixels with the width of "X" in the
	 * parent's font, so a hint of 10 with a 7-pixel "X" gives 70. Zero or negative hints leave the
	 * layout unchanged.
	 */
	protected static void setWidthHint(Control control, int widthHint) {
		if (widthHint > 0) {
			PartsUtil.setWidthHint(control, widthHint
					* PartsUtil.getTextExtent(control.getParent(), "X").x);
		}
	}

	private Composite parent = null;
	private Decorations menuShell = null;
	private Composite root = null;
	private Control title = null;

	private boolean ambiguous = false;
	private boolean valid = false;
	private boolean invalid = false;
	private String msg = null;
	private boolean enabled = true;
	private boolean visible = true;

	private boolean disposed = false;

	/**
	 * True only between focusGained and focusLost; while it is false, getMessage hides the
	 * message.
	 */
	boolean active = false;

	PropertyValueListener valueListener = null;
	PropertyValidationListener validationListener = null;

	private int indent = 0;

	private Control[] controls = null;

	protected static final boolean AMBIGUOUS_CLEAR = true;
	protected static final boolean AMBIGUOUS_GRAY = false;

	/**
	 * Walks up from parent through getParent() and keeps the first Decorations found. If there is
	 * none, menuShell stays null.
	 */
	public PropertyPart(Composite parent) {
		this.parent = parent;

		menuShell = null;
		for (Control control = parent; control != null; control = control
				.getParent()) {
			if (control instanceof Decorations) {
				menuShell = (Decorations) control;
				break;
			}
		}
	}

	/**
	 * Any previous root is disposed first, which also disposes the children created in it. A new
	 * one is then made in the parent with the given columns and alignment.
	 */
	void createRoot(int numColumns, int align, int valign) {
		if (root != null) {
			root.dispose();
		}
		root = PartsUtil
				.createAreaComposite(getParent(), numColumns, align, valign);
	}

	void createTitleCheck(String text) {
		title = PartsUtil.createButton(getRoot(), (text != null ? text : ""),
				SWT.CHECK, null);
	}

	void createTitleLabel(String text) {
		title = PartsUtil.createLabel(getRoot(), (text != null ? text : ""),
				SWT.NONE, null);
	}

	public void dispose() {
		disposed = true;
		menuShell = null;
		if (root != null) {
			root.dispose();
			root = null;
		}
		if (title != null) {
			title.dispose();
			title = null;
		}
	}

	public void focusGained(FocusEvent e) {
		active = true;
		if (valueListener != null) {
			valueListener.focusGained(new PropertyEvent(e, this));
		}
	}

	/**
	 * When focus leaves a button, the shell's default button is cleared, so Enter no longer
	 * triggers it.
	 */
	public void focusLost(FocusEvent e) {
		if (menuShell != null && e.widget instanceof Button) {
			menuShell.setDefaultButton(null);
		}

		active = false;
		if (valueListener != null) {
			valueListener.focusLost(new PropertyEvent(e, this));
		}
	}

	public String getAttributeName() {
		return null;
	}

	public Control getFocusControl() {
		if (title != null && title.isFocusControl()) {
			return title;
		}
		return null;
	}

	public int getIndent() {
		return indent;
	}

	/**
	 * The stored message is returned only while the active flag shows that a control of this part
	 * has focus.
	 */
	public String getMessage() {
		if (active) {
			return msg;
		} else {
			return null;
		}
	}

	public Composite getParent() {
		return parent;
	}

	/**
	 * @return Returns the root.
	 */
	public Composite getRoot() {
		return root;
	}

	public Control getTitle() {
		return title;
	}

	public Control getTitleControl() {
		return title;
	}

	public String getTitleText() {
		if (title != null) {
			if (title instanceof Label) {
				return ((Label) title).getText();
			} else if (title instanceof Button) {
				return ((Button) title).getText();
			}
		}
		return null;
	}

	public boolean isAmbiguous() {
		return ambiguous;
	}

	public boolean isDisposed() {
		return disposed;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isInvalid() {
		return invalid;
	}

	public boolean isValid() {
		return valid;
	}

	public boolean isVisible() {
		return visible;
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Acts only when the changed control has focus, so text set by code while focus is elsewhere
	 * neither clears ambiguity nor triggers validation. Typing into an ambiguous field turns the
	 * ambiguous state off before the validation listener is told.
	 */
	public void modifyText(ModifyEvent e) {
		if (e.widget instanceof Control) {
			Control c = (Control) e.widget;
			if (c.isFocusControl()) {
				if (isAmbiguous()) {
					setAmbiguous(false);
				}

				if (validationListener != null) {
					validationListener.valueChanged(new PropertyValidationEvent(
							e, this));
				}
			}
		}
	}

	public void mouseDoubleClick(MouseEvent e) {
	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseUp(MouseEvent e) {
	}

	public void reset() {
		if (controls != null && ambiguous) {
			for (int i = 0; i < controls.length; i++) {
				grayControl(controls[i], false);
			}
		}

		setAmbiguous(false);
	}

	/**
	 * Setting true blanks each registered control by its kind: buttons are unchecked, combos and
	 * lists are deselected, and text fields are emptied. Setting false only updates the flag.
	 */
	public void setAmbiguous(boolean ambiguous) {
		this.ambiguous = ambiguous;

		if (controls != null) {
			for (int i = 0; i < controls.length; i++) {
				if (ambiguous) {
					Control c = controls[i];
					if (c instanceof Button) {
						((Button) c).setSelection(false);
					} else if (c instanceof Combo) {
						((Combo) c).deselectAll();
					} else if (c instanceof List) {
						((List) c).deselectAll();
					} else if (c instanceof Text) {
						((Text) c).setText("");
					}
				}
			}
			return;
		}
	}

	protected void setControls(Control[] controls) {
		this.controls = controls;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (title != null) {
			title.setEnabled(enabled);
		}
	}

	/**
	 * Uses the same character-to-pixel conversion as setWidthHint and applies it to the root. The
	 * indent returned by getIndent is stored separately by setIndent.
	 */
	public void setHorizontalIndent(int indent) {
		if (indent > 0) {
			PartsUtil.setHorizontalIndent(getRoot(), indent
					* PartsUtil.getTextExtent(getParent(), "X").x);
		}
	}

	public void setIndent(int indent) {
		this.indent = indent;
	}

	/**
	 * Setting valid or invalid to true clears the other, so both are never true together. Setting
	 * either to false leaves the other as it was.
	 */
	public void setInvalid(boolean invalid) {
		this.invalid = invalid;
		if (invalid) {
			valid = false;
		}
	}

	public void setMessage(String msg) {
		this.msg = msg;
	}

	public void setTitleText(String text) {
		if (title != null) {
			if (title instanceof Label) {
				((Label) title).setText(text);
			} else {
				((Button) title).setText(text);
			}
		}
	}

	public void setTitleWidthHint(int widthHint) {
		setWidthHint(title, widthHint);
	}

	public void setValid(boolean valid) {
		this.valid = valid;

		if (valid) {
			invalid = false;
		}
	}

	/**
	 * Returns the listener it replaces so that a caller can restore it later; setValueListener
	 * does the same.
	 */
	public PropertyValidationListener setValidationListener(
			PropertyValidationListener validationListener) {
		PropertyValidationListener oldListener = this.validationListener;
		this.validationListener = validationListener;
		return oldListener;
	}

	/**
	 * For a specified value, the text is applied before ambiguity, so an ambiguous value clears
	 * what setValue(String) just wrote into the registered controls. An unspecified value resets
	 * the part instead.
	 */
	public void setValue(IAttributeData data) {
		if (data.isSpecified()) {
			setValue(data.getValue());
			setAmbiguous(data.isAmbiguous());
			setEnabled(data.isEnabled());
		} else {
			reset();
		}
	}

	public abstract void setValue(String data);

	public PropertyValueListener setValueListener(
			PropertyValueListener valueListener) {
		PropertyValueListener oldListener = this.valueListener;
		this.valueListener = valueListener;
		return oldListener;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
		if (root != null) {
			root.setVisible(visible);
		}
	}

	/**
	 * Clears the invalid flag, then asks the validation listener to check again, passing a fresh
	 * empty SWT Event because no widget event caused the check.
	 */
	public void update() {
		setInvalid(false);
		if (validationListener != null) {
			Event e = new Event();
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		}
	}

	/**
	 * A default selection, such as Enter in a text field, is handled the same way as an ordinary
	 * selection.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
	}
}
