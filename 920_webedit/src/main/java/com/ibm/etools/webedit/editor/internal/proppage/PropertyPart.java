/*
 * Base for property editor parts: it holds a root composite and an optional title control, and it
 * listens for focus, key, mouse, selection and modify events on its widgets. Subclasses call
 * createRoot before adding widgets, then setControls to name the controls that ambiguity handling
 * touches. Focus changes and edits go to one value listener and one validation listener. The valid
 * and invalid flags, a message, and the enabled and visible states are kept here.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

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

/**
 * Base class of property parts.
 */
public abstract class PropertyPart implements FocusListener, KeyListener, MouseListener, SelectionListener, ModifyListener{

	/**
	 * Character code of carriage return, compared with KeyEvent.character to detect Enter.
	 */
	static final int KC_ENTER = 13;

	/**
	 * Alignment codes passed to PartsUtil.createAreaComposite; LEFT and TOP share BEGINNING's
	 * value, and RIGHT and BOTTOM share END's.
	 */
	static final int BEGINNING = 1;
	static final int CENTER = 2;
	static final int END = 3;
	static final int FILL = 4;
	static final int LEFT = BEGINNING;
	static final int RIGHT = END;
	static final int TOP = BEGINNING;
	static final int MIDDLE = CENTER;
	static final int BOTTOM = END;

	private Composite parent = null;
	/**
	 * Nearest Decorations ancestor, found in the constructor; its default button is cleared when a
	 * button loses focus.
	 */
	private Decorations menuShell = null;
	private Composite root = null;
	private Control title = null;

	private boolean ambiguous = false;
	/**
	 * setValid and setInvalid keep these two flags from both being true, but both may be false at
	 * once.
	 */
	private boolean valid = false;
	private boolean invalid = false;
	private String msg = null;
	private boolean enabled = true;
	private boolean visible = true;
	private boolean disposed = false;

	/**
	 * True between focusGained and focusLost; getMessage returns the message only while this is
	 * set.
	 */
	boolean active = false;
	/**
	 * Single listeners, replaced by their setters, which return the previous one.
	 */
	PropertyValueListener valueListener = null;
	PropertyValidationListener validationListener = null;
	private int indent = 0;
	/**
	 * Controls that setAmbiguous empties and reset grays; null until setControls is called.
	 */
	private Control[] controls = null;
	/**
	 * AMBIGUOUS_CLEAR is true and AMBIGUOUS_GRAY is false; they serve both as ambiguity flag
	 * values and as the clear argument to grayControl.
	 */
	protected static final boolean AMBIGUOUS_CLEAR = true;
	protected static final boolean AMBIGUOUS_GRAY = false;

	public PropertyPart(Composite parent){
		this.parent = parent;
		menuShell = null;
		// Walks up from the parent, the parent included, and stops at the first Decorations, such
		// as a Shell.
		for(Control control = parent; control != null; control = control.getParent()){
			if(control instanceof Decorations){
				menuShell = (Decorations)control;
				break;
			}
		}
	}
	protected void createRoot(int numColumns, int align, int valign){
		// Calling this again disposes the previous root, along with its children, before making a
		// new one.
		if(root != null) root.dispose();
		root = PartsUtil.createAreaComposite(getParent(), numColumns, align, valign);
	}
	void createTitleCheck(String text){
		// The title is a check box here or a label in createTitleLabel; both are placed in the
		// root, so createRoot must run first.
		title = PartsUtil.createButton(getRoot(), (text != null) ? text : "", SWT.CHECK, null);
	}
	void createTitleLabel(String text){
		title = PartsUtil.createLabel(getRoot(), (text != null) ? text : "", SWT.NONE, null);
	}
	public void dispose(){
		// The disposed flag is set before any widget is released, and nothing in this class clears
		// it again.
		disposed = true;
		menuShell = null;
		if(root != null){
			root.dispose();
			root = null;
		}
		if(title != null){
			title.dispose();
			title = null;
		}
	}
	/**
	 * Both helpers skip null and already-disposed resources, so repeated calls do nothing further.
	 */
	protected static void dispose(Image image){
		if(image != null && !image.isDisposed()) image.dispose();
	}
	protected static void dispose(Widget widget){
		if(widget != null && !widget.isDisposed()) widget.dispose();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusGained(FocusEvent)
	 */
	public void focusGained(FocusEvent e){
		active = true;
		if(valueListener != null){
			valueListener.focusGained(new PropertyEvent(e, this));
		}
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.FocusListener#focusLost(FocusEvent)
	 */
	public void focusLost(FocusEvent e){
		// When a button loses focus, the enclosing shell's default button is set to null.
		if(menuShell != null && e.widget instanceof Button) menuShell.setDefaultButton(null);
		active = false;
		if(valueListener != null){
			valueListener.focusLost(new PropertyEvent(e, this));
		}
	}
	public Control getFocusControl(){
		if(title != null && title.isFocusControl()) return title;
		return null;
	}
	public int getIndent(){
		return indent;
	}
	public String getMessage(){
		// The message is hidden while the part lacks focus.
		return active ? msg : null;
	}
	public Composite getParent(){
		return parent;
	}
	public Composite getRoot(){
		return root;
	}
	public Control getTitle(){
		return title;
	}
	public Control getTitleControl(){
		return title;
	}
	public String getTitleText(){
		if (title != null){
			if (title instanceof Label)
				return ((Label)title).getText();
			if (title instanceof Button)
				return ((Button)title).getText();
		}
		// Reached when there is no title or the title is neither a Label nor a Button.
		return null;
	}
	public PropertyValueListener getValueListener(){
		return valueListener;
	}
	private static void grayControl(Control control, boolean clear){
		if(control == null) return;
		// Starts from the system widget foreground; with clear, each channel is averaged with 255,
		// so a black channel of 0 becomes (0+255)/2 = 127.
		Color color = control.getDisplay().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
		if(clear){
			int red = (color.getRed() + 0xff) / 2;
			int green = (color.getGreen() + 0xff) / 2;
			int blue = (color.getBlue() + 0xff) / 2;
			color = new Color(control.getDisplay(), red, green, blue);
		}
		control.setForeground(color);
	}
	public boolean isAmbiguous(){
		return ambiguous;
	}
	public boolean isDisposed(){
		return disposed;
	}
	public boolean isEnabled(){
		return enabled;
	}
	public boolean isInvalid(){
		return invalid;
	}
	public boolean isValid(){
		return valid;
	}
	public boolean isVisible(){
		return visible;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.KeyListener#keyPressed(KeyEvent)
	 */
	public void keyPressed(KeyEvent e){
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.KeyListener#keyReleased(KeyEvent)
	 */
	public void keyReleased(KeyEvent e){
	}
	/**
	 * Edits count only when the widget has focus, so a programmatic setText while another control
	 * is focused neither clears ambiguity nor starts validation.
	 */
	public void modifyText(ModifyEvent e){
		if(e.widget instanceof Control){
			Control c = (Control)e.widget;
			if(c.isFocusControl()){
				if(isAmbiguous()) setAmbiguous(false);
				if(validationListener != null) validationListener.valueChanged(new PropertyValidationEvent(e, this));
			}
		}
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(MouseEvent)
	 */
	public void mouseDoubleClick(MouseEvent e){
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseDown(MouseEvent)
	 */
	public void mouseDown(MouseEvent e){
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.MouseListener#mouseUp(MouseEvent)
	 */
	public void mouseUp(MouseEvent e){
	}
	/**
	 * Controls are grayed only when the part was ambiguous, using the unlightened foreground; the
	 * flag is then set to false through AMBIGUOUS_GRAY.
	 */
	public void reset(){
		if(controls != null && ambiguous){
			for(int i = 0; i < controls.length; i++) grayControl(controls[i], PropertyPart.AMBIGUOUS_GRAY);
		}
		setAmbiguous(PropertyPart.AMBIGUOUS_GRAY);
	}
	/**
	 * Setting true empties every registered control: buttons are unselected, combos and lists
	 * deselected, and text set to empty. Setting false only changes the flag.
	 */
	public void setAmbiguous(boolean new_value){
		ambiguous = new_value;
		if(controls != null)
			for(int i = 0; i < controls.length; i++){
				if (new_value == PropertyPart.AMBIGUOUS_CLEAR){
					Control c = controls[i];
					if (c instanceof Button)
						((Button)c).setSelection(false);
					else if (c instanceof Combo)
						((Combo)c).deselectAll();
					else if (c instanceof List)
						((List)c).deselectAll();
					else if (c instanceof Text)
						((Text)c).setText("");
					ambiguous = new_value;
				}
			}
	}
	/**
	 * Sets controls.
	 * @param controls Controls.
	 */
	protected void setControls(Control[] controls){
		this.controls = controls;
	}
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
		if(title != null) title.setEnabled(enabled);
	}
	/**
	 * Sets horizontal indent of the root, specifying the width in number of characters.
	 * @param new_value Horizontal indent of the root in number of characters.
	 */
	public void setHorizontalIndent(int new_value){
		// Characters become pixels through the width of "X" in the parent's font, so 4 characters
		// at 7 pixels gives 28; zero or a negative value leaves the indent unchanged.
		if(new_value > 0) PartsUtil.setHorizontalIndent(getRoot(), new_value * PartsUtil.getTextExtent(getParent(), "X").x);
	}
	public void setIndent(int new_value){
		indent = new_value;
	}
	public void setInvalid(boolean new_value){
		invalid = new_value;
		if(invalid) valid = false;
	}
	public void setMessage(String new_value){
		msg = new_value;
	}
	/**
	 * Sets text of the title.
	 * @param new_text New text.
	 */
	public void setTitleText(String new_text){
		// A title that is not a Label is cast to Button, matching what createTitleCheck creates.
		if(title != null){
			if(title instanceof Label){
				((Label)title).setText(new_text);
			}
			else{
				((Button)title).setText(new_text);
			}
		}
	}
	/**
	 * Sets width hint of the title, specifying the width in number of characters.
	 * @param new_value Width hint of the title in number of characters.
	 */
	public void setTitleWidthHint(int new_value){
		setWidthHint(title, new_value);
	}
	public void setValid(boolean new_value){
		valid = new_value;
		if(valid) invalid = false;
	}
	/**
	 * Returns the replaced listener so a caller can restore it later.
	 */
	public PropertyValidationListener setValidationListener(PropertyValidationListener new_value){
		PropertyValidationListener old_value = validationListener;
		validationListener = new_value;
		return old_value;
	}
	public PropertyValueListener setValueListener(PropertyValueListener new_value){
		PropertyValueListener old_value = valueListener;
		valueListener = new_value;
		return old_value;
	}
	/**
	 * Only the root is hidden, and the flag is stored even when no root exists.
	 */
	public final void setVisible(boolean new_value){
		visible = new_value;
		if(root != null) root.setVisible(new_value);
	}
	/**
	 * Sets width hint of the specified control, specifying the width in number of characters.
	 * @param control Control.
	 * @param hint_value Width hint of the control in number of characters.
	 */
	protected static void setWidthHint(Control control, int hint_value){
		// Uses the same character-to-pixel conversion as setHorizontalIndent, measured in the
		// control's parent, so control must be non-null when hint_value is positive.
		if(hint_value > 0) PartsUtil.setWidthHint(control, hint_value * PartsUtil.getTextExtent(control.getParent(), "X").x);
	}
	public void update(){
		// Clears the invalid flag, then asks the validation listener to check again, using an
		// empty SWT Event as the source.
		setInvalid(false);
		if(validationListener != null) validationListener.valueChanged(new PropertyValidationEvent(new Event(), this));
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e){
		// A default selection is handled exactly like a normal selection.
		widgetSelected(e);
	}
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e){
	}
}
