package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.events.PropertyEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValidationEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValidationListener;
import com.ibm.etools.webedit.proppage.events.PropertyValueListener;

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
 * Base for a property page field: owns a root composite and an optional title control, and listens
 * to its own widgets for focus, key, mouse, selection and modify events, forwarding them to the
 * value and validation listeners.
 */
public abstract class PropertyPart implements
	FocusListener,
	KeyListener,
	MouseListener,
	SelectionListener,
	ModifyListener {

	// layout const
	static final int KC_ENTER = 13;

	/**
	 * Flag values passed to grayControl: true grays the foreground and false restores the normal
	 * widget color.
	 */
	protected final static boolean AMBIGUOUS_CLEAR	= true;
	protected final static boolean AMBIGUOUS_GRAY	= false;
	
	//////////////////////////////////////////////////////////
	// TABLE data

	// Horizontal Alignment 
	static final int BEGINNING	= 1;
	/**
	 * Shared values for the horizontal and vertical alignment arguments of createRoot, so LEFT
	 * equals BEGINNING and RIGHT equals END.
	 */
	static final int CENTER		= 2;
	static final int END 		= 3;
	static final int FILL 		= 4;
	static final int LEFT 		= 1;
	static final int RIGHT 		= 3;

	// Vertical alignment 
	static final int TOP	  	= 1;
	static final int MIDDLE 	= 2;
	static final int BOTTOM 	= 3;
	
	// basic flags
	private boolean	valid		= false;
	private boolean ambiguous 	= false;
	private boolean invalid 	= false;
	private boolean enabled		= true;
	private boolean visible 	= true;
	private boolean disposed 	= false;
	/**
	 * Set on focus gained and cleared on focus lost; getMessage returns the message only while
	 * this is true.
	 */
	boolean		 	active		= false;
	private int		indent		= 0;

	// for derived class
	private Composite		parent			= null;
	private Decorations		menuShell	 	= null;
	private Composite		root			= null;
	private Label			validationCheck	= null;
	private Control			title			= null;
	
	// for message
	private String			msg 			= null;

	// for events
	PropertyValueListener valueListener = null;
	/**
	 * Only one listener of each kind; the setters replace it and return the previous one so
	 * callers can chain or restore.
	 */
	PropertyValidationListener validationListener = null;

	// controls group
	private Control[] controls = null;
	
	// constructor
	public PropertyPart(Composite parent) {
		this.parent = parent;
		this.menuShell = null;
		// Walks up from the parent to the nearest Decorations (such as a shell) so focusLost can
		// clear its default button; if none is found menuShell stays null.
		Composite p = parent;
		while(p != null) {
			if(p instanceof Decorations) {
				menuShell = (Decorations)p;
				break;
			}
			p = p.getParent();
		}
	}

	// Create root composite 
	protected void createRoot(int columns, int horizontal, int vertical) {
		// Disposes any earlier root first, so calling this twice does not leave an orphaned
		// composite in the parent.
		if(root != null)
			root.dispose();
		root = PartsUtil.createAreaComposite(getParent(), columns, horizontal, vertical);
	}
		
	
	// Create title check button
	void createTitleCheck(String label) {
		// A null label becomes empty text, so callers may pass null for a title with no caption.
		if(label == null)
			label = "";
		title = PartsUtil.createButton(getRoot(), label, SWT.CHECK, null);
	}
	
	// Create title label
	void createTitleLabel(String label) {
		if(label == null)
			label = "";
		title = PartsUtil.createLabel(getRoot(), label, SWT.NONE, null);
	}
	
	// dispose
	public void dispose() {
		// The flag is set first so isDisposed reports true even while child widgets are still
		// being disposed.
		this.disposed = true;
		this.menuShell = null;
		if(root != null) {
			root.dispose();
			root = null;
		}
		if(title != null) {
			title.dispose();
			title = null;
		}
	}
	
	// dispose image
	protected static void dispose(Image image) {
		if(image != null && ! image.isDisposed())
			image.dispose();
	}

	// dispose widget
	protected static void dispose(Widget widget) {
		if(widget != null && ! widget.isDisposed())
			widget.dispose();
	}

	// 1. FocusListener methods
	/**
	 * <code>FocusListener</code> interface method
	 * when property is selected, the method is called.
	 */	
	public void focusGained(FocusEvent e) {
		active = true;
		if(valueListener != null) 
			valueListener.focusGained(new PropertyEvent(e, this));
	}
	/**
	 * When a button loses focus it is cleared as the shell's default button, so Enter no longer
	 * activates it.
	 */
	public void focusLost(FocusEvent e) {
		if (menuShell != null) {
			if(e.widget instanceof Button) {
				menuShell.setDefaultButton(null); 
			}
		}
		active = false;
		if(valueListener != null)
			valueListener.focusLost(new PropertyEvent(e, this));
	}

	// get focused control 
	public Control getFocusControl() {
		// Only reports the title; subclasses override to check their own controls first and then
		// fall back to this.
		if(title != null && title.isFocusControl())
			return title;
		return null;
	}
	
	// get indent
	public int getIndent() {
		return this.indent;
	}
	
	// get message
	public String getMessage() {
		// Hides the message while the part has no focus, so only the focused part supplies one.
		return active ? msg : null;
	}
	
	// get parent 
	public Composite getParent() {
		return parent;
	}

	// get root
	public Composite getRoot() {
		return root;
	}

	// getter for title
	public Control getTitle() {
		return title;
	}

	// getter for titlecontrol
	public Control getTitleControl() {
		return this.title;
	}

	/**
	 * Returns null when there is no title or when it is neither a Label nor a Button.
	 */
	public String getTitleText() {
		if(title != null) {
			if(title instanceof Label)
				return ((Label)title).getText();
			if(title instanceof Button)
				return ((Button)title).getText();
		}
		return null;
	}
		
	// getValueListener
	public PropertyValueListener getValueListener() {
		return valueListener;
	}
	
	// gray control 
	private static void grayControl(Control control, boolean gray) {
		if(control != null) {
			// For gray, each channel is averaged with 255 to move it halfway toward white, e.g. 0
			// becomes 127. A new Color is created on every gray call and never disposed here.
			Color color = control.getDisplay().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
			if(gray)
				color = new Color(
							control.getDisplay(),
							(color.getRed() + 255) / 2,
							(color.getGreen() + 255) / 2,
							(color.getBlue() + 255) / 2);
			control.setForeground(color);
		}
	}
	
	// 2. getter
	/**
	 * getter for ambiguous.
	 * @return ambiguous
	 */
	public boolean isAmbiguous() {
		return ambiguous;
	}
	
	// getter for disposed 
	public boolean isDisposed() {
		return disposed;
	}
	
	// getter for enabled data of the part 
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * getter for invalid. <p>
	 * Do not use when there are some Property parts in the group.<p>
	 * used only when there is a single part in the group<p>
	 */
	public boolean isInvalid() {
		return invalid;
	}

	/**
	 * getter for valid. <p>
	 * Do not use when there are more tha one Property parts in the group.<p>
	 * used only when there is a single part in the group<p>
	 */
	public boolean isValid() {
		return valid;
	}

	// getter for visible 
	public boolean isVisible() {
		return visible;
	}

	// 3. KeyListener methods 

	// key pressed
	public void keyPressed(KeyEvent e) {
		// override
	}

	// key released 
	public void keyReleased(KeyEvent e) {
		// override
	}

	// 4. MouseListener methods
	public void mouseDoubleClick(MouseEvent e){
		// override
	}
	
	// mouse down 
	public void mouseDown(MouseEvent e){
		// override
	}

	// mouse up 
	public void mouseUp(MouseEvent e){
		// override
	}

	// 5. ModifyListener
	public void modifyText(ModifyEvent e) {
		// Only edits made while the control has focus count as user changes; text set through code
		// on an unfocused control does not clear ambiguity or trigger validation.
		if(e.widget instanceof Control) {
			Control control = (Control)e.widget;
			if(control.isFocusControl()) {
				if(isAmbiguous())
					setAmbiguous(false);
				if(validationListener != null)
					validationListener.valueChanged(new PropertyValidationEvent(e, this));
			}
		}
	}
	
	// 6. reset/clear
	public void reset() {
		// Restores the normal foreground only when the part was ambiguous, then always clears the
		// flag.
		if(controls != null) {
			if(ambiguous) {
				for(int i = 0 ; i < controls.length ; i++) {
					grayControl(controls[i], AMBIGUOUS_GRAY);
				}
			}
		}
		setAmbiguous(false);
	}
	
	// 7. setter 
	
	// setAmbiguous
	public void setAmbiguous(boolean ambiguous) {
		// When ambiguous is set, every control in the group is emptied: buttons unchecked, combos
		// and lists deselected, text cleared. Setting it to false changes only the flag.
		this.ambiguous = ambiguous;
		if(controls != null) {
			for(int i = 0 ; i < controls.length ; i++) {
				if(ambiguous) {
					Control control = controls[i];
					if(control instanceof Button) {
						((Button)control).setSelection(false);
					}
					else if(control instanceof Combo) {
						((Combo)control).deselectAll();
					}
					else if(control instanceof List) {
						((List)control).deselectAll();
					}
					else if(control instanceof Text){
						((Text)control).setText("");
					}
					
					this.ambiguous = ambiguous;
				}
			}
		}
	}
	
	// set controls group
	protected void setControls(Control[] controls) {
		this.controls = controls;
	}

	// setter for enabled 
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if(title != null) 
			title.setEnabled(enabled);
	}
	
	// set horizontal indent
	public void setHorizontalIndent(int indent) {
		// The indent is counted in characters, converted to pixels using the width of "X"; zero or
		// negative values leave the layout as it is.
		if(indent > 0) 
			PartsUtil.setHorizontalIndent(getRoot(), indent * PartsUtil.getTextExtent(getParent(), "X").x);
	}
	
	public void setIndent(int indent) {
		this.indent = indent;
	}
	
	public void setInvalid(boolean invalid) {
		// An invalid part is never valid; setting false leaves valid unchanged.
		this.invalid = invalid;
		if(invalid)
			valid = false;
	}

	// set message
	public void setMessage(String message) {
		this.msg = message;
	}

	// setter for title
	public void setTitleText(String title) {
		// Any title that is not a Label is cast to Button, the only other type the create methods
		// produce.
		if(this.title != null) {
			if(this.title instanceof Label)
				((Label)this.title).setText(title);
			else
				((Button)this.title).setText(title);
		}
	}

	// set title width hint 
	public void setTitleWidthHint(int columns) {
		setWidthHint(title, columns);
	}

	// setter for valid. 
	public void setValid(boolean valid) {
		// A valid part is never invalid; setting false leaves invalid unchanged.
		this.valid = valid;
		if(valid)
			invalid = false;
	}

	// set validation listener
	public PropertyValidationListener setValidationListener(PropertyValidationListener listener) {
		PropertyValidationListener old = this.validationListener;
		this.validationListener = listener;
		return old;
	}

	// set value listener
	public PropertyValueListener setValueListener(PropertyValueListener listener) {
		PropertyValueListener old = this.valueListener;
		this.valueListener = listener;
		return old;
	}
	
	// setter for visible 
	public final void setVisible(boolean visible) {
		this.visible = visible;
		if(root != null)
			root.setVisible(visible);
	}
	
	// set width hint 
	protected static void setWidthHint(Control control, int columns) {
		// The width is counted in characters, e.g. 10 columns is 10 times the pixel width of "X"
		// in the parent's font; zero or negative values leave the hint as it is.
		if(columns > 0) 
			PartsUtil.setWidthHint(control, columns * PartsUtil.getTextExtent(control.getParent(), "X").x);
	}

	// 7. update 
	public void update() {
		// Clears the invalid state before validating, so the listener decides it again from the
		// current value; an empty SWT Event is used because there is no widget event.
		setInvalid(false);
		if(validationListener != null) {
			Event e = new Event();
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		}
	}

	// 8. SelectionListener methods

	// widget selected default 
	public void widgetDefaultSelected(SelectionEvent e) {
		// default
		widgetSelected(e);
	}

	// widget selected
	public void widgetSelected(SelectionEvent e) {
		// override 
	}


}
