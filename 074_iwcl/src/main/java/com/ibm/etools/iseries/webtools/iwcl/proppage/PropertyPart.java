package com.ibm.etools.iseries.webtools.iwcl.proppage;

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
 * Base class for the property parts 
 */
public abstract class PropertyPart 
   implements FocusListener, KeyListener, MouseListener, SelectionListener, ModifyListener
{
  // Copyright notice.
  public static final String Copyright = "(C) Copyright Example Company 2002, 2006.  All Rights Reserved."; //$NON-NLS-1$

  // Key identifiers.
  static final int KC_ENTER = 13;

  // Field Justify (Vertical and Horizontal)
  static final int BEGINNING = 1;
  /**
   * CENTER is also reused as MIDDLE below, so the vertical and horizontal constants share values 1
   * to 4.
   */
  static final int CENTER = 2;
  static final int END = 3;
  static final int FILL = 4;
  
  // Field Justify (Horizontal)
  static final int LEFT = BEGINNING;
  /**
   * LEFT/TOP and RIGHT/BOTTOM alias BEGINNING and END, so a caller may pass either name to the
   * same alignment argument.
   */
  static final int RIGHT = END;
  
  // Field Justify (Vertical)
  static final int TOP = BEGINNING;
  static final int MIDDLE = CENTER;
  static final int BOTTOM = END;

  /**
   * Fixed at construction; getParent() returns it and both the root composite and indent width
   * measurement use it.
   */
  private Composite parent = null;        // The composite in which this part is to reside
  /**
   * Set to the first Decorations found walking up from the parent, and cleared on dispose so
   * focusLost then skips the default button reset.
   */
  private Decorations menuShell = null;   // Nearest-containing shell
  private Composite root = null;          // The root composite
  private Control title = null;           // The optional title

  /**
   * Set by setAmbiguous and cleared by reset or by focused typing in modifyText.
   */
  private boolean ambiguous = false;        // Flag indicating that a part of the parent object is ambiguous
  /**
   * valid and invalid are kept so that setting either one true forces the other false; both may be
   * false at once.
   */
  private boolean valid = false;            // Flag indicating the validated state of the input data
  private boolean invalid = false;          // Flag indicating that the input data is invalid
  private String msg = null;              // Help message for this field
  private boolean enabled = true;           // Flag indicating that the part object is enabled
  private boolean visible = true;           // Flag indicating that the part object is visible
  private boolean disposed = false;         // Flag indicating that the part object has been disposed

  /**
   * True between focusGained and focusLost; getMessage returns the help text only while this is
   * set.
   */
  boolean active = false;                    // Flag indicating that the part object has focus

  PropertyValueListener valueListener = null;                 // A value change listener
  PropertyValidationListener validationListener = null;       // A validation listener

  private int indent = 0;                   // Cells to indent

  /**
   * Stays null until a subclass calls setControls; reset and setAmbiguous then do nothing to
   * controls.
   */
  private Control[] controls = null;        // The array of controls, any of which may be ambiguous

  // Ways of showing an ambiguous state
  protected static final boolean AMBIGUOUS_CLEAR = true;
  protected static final boolean AMBIGUOUS_GRAY = false;

/**
 * Constructor
 * @param parent The parent composite
 */
public PropertyPart(Composite parent)
{
  super();

  this.parent = parent;

  menuShell = null;

  // The walk includes the parent itself, so a Decorations parent becomes its own menu shell; if
  // none is found menuShell stays null.
  for (Control control = parent; control != null; control = control.getParent()) 
  {
    if (control instanceof Decorations) 
    {
      menuShell = (Decorations)control;
      break;
    }
  }
}
/**
 * Create the root composite
 * @param numColumns The number of child cells for the composite
 * @param align The horizontal alignment value
 * @param valign The vertical alignment value
 */
protected void createRoot(int numColumns, int align, int valign)
{
  // A second call replaces the root, disposing the old one and its children first so they are not
  // left in the parent.
  if (root != null) {
    root.dispose();
  }

  // createTitleCheck and createTitleLabel build on this root, so this must run before them.
  root = PartsUtil.createAreaComposite(getParent(), numColumns, align, valign);
}
/**
 * Create the title check box to be placed on the root composite
 * @param text The text for the check box
 */
void createTitleCheck(String text)
{
	// Null text becomes an empty label rather than being passed to the widget.
	title = PartsUtil.createButton (getRoot(), text!=null?text:"", SWT.CHECK , null ); //$NON-NLS-1$
}
/**
 * Create the title label to be placed on the root composite
 * @param text The text for the label
 */
void createTitleLabel(String text)
{
	title = PartsUtil.createLabel(getRoot(), text!=null?text:"", SWT.NONE , null); //$NON-NLS-1$
}
/**
 * Dispose of this UI part, its root composite and its title, if they exist
 */
public void dispose()
{
  // The flag is set even when root and title are already null, so isDisposed reports true after
  // any call.
  disposed = true;
  menuShell = null;

  if (root != null) {
    root.dispose();
    root = null;
  }

  // The title is normally a child of root and so may already be disposed by now; the title field
  // is still cleared.
  if (title != null) {
    title.dispose();
    title = null;
  }
}
/**
 * Dispose of the specified image, if it exists and it isn't disposed
 */
protected static void dispose(Image image)
{
  if (image != null && !image.isDisposed()) {
    image.dispose();
  }
}
/**
 * Dispose of the specified widget, if it exists and it isn't disposed
 */
protected static void dispose(Widget widget)
{
  if (widget != null && !widget.isDisposed()) {
    widget.dispose();
  }
}
/**
 * This method is called when a PropertyPart gains focus.
 */
public void focusGained(FocusEvent e)
{
  active = true;

  if (valueListener != null)
    valueListener.focusGained(new PropertyEvent(e, this));

  return;
}
/**
 * This method is called when a PropertyPart loses focus.
 */
public void focusLost(FocusEvent e)
{
  // Disable the default command button
  if (menuShell != null)
    if (e.widget instanceof Button)
      menuShell.setDefaultButton(null);

  active = false;

  if (valueListener != null)
    valueListener.focusLost(new PropertyEvent(e, this));

  return;
}
/**
 * Return the widget that has the keyboard focus.
 * @return The Control object that has keyboard focus.
 */
public Control getFocusControl()
{
  // Only the title is checked here; a part whose own controls can take focus must check them too.
  if (title != null && title.isFocusControl()) 
    return title;

  return null;
}
/**
 * Returns the column indent of this part.
 * @return The number of columns by which this object is indented.
 */
public int getIndent()
{
  return indent;
}
/**
 * Return a reference to the help message. The message
 * will be returned only if the part is currently active 
 * (i.e. the part itself, or one of the part's controls is 
 * currently the focus control).
 * @return The help line as a String object (if active);
 *         null (if the part is not active.
 */
public String getMessage()
{
  if (active)
    return msg;

  return null;
}
/**
 * Return a reference to the containing Composite for this UI part.
 * @return The Composite object that represents the UI part's parent composite
 */
public Composite getParent()
{
  return parent;
}
/**
 * Return a reference to the root composite.  This is always returned
 * regardless of whether the property part is active or has an input focus.
 * @return The Composite object of the root composite, or null if the root
 *    composite doesn't exist.
 */
public Composite getRoot()
{
  return root;
}
/**
 * Return a reference to the specified title control.
 * @return The Control object for the title widget.
 */
public Control getTitle()
{
  return title;
}
/**
 * Return a reference to the specified title control.
 * @return The Control object for the title widget.
 */
public Control getTitleControl()
{
  return title;
}
/**
 * Return the text of the specified title control, if it exists.
 * This will return null if the title control is not a Label or Button of
 * some sort.
 * @return The String object for the title control.
 */
public String getTitleText()
{
  if (title != null) {
    if (title instanceof Label)
      return ((Label)title).getText();
    else if (title instanceof Button)
      return ((Button)title).getText();
  }

  return null;
}
/**
 * Return the event listener.
 */
public PropertyValueListener getValueListener()
{
  return valueListener;
}
/**
 * Grey or un-grey the specified control.
 */
private static void grayControl(Control control, boolean grey)
{
  if (control != null)
  {
    // Greying starts from the system foreground colour, so un-greying restores that colour and not
    // any colour set before.
    Color color = control.getDisplay().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);

    if (grey) {
      // Each channel moves halfway towards white; a black foreground (0,0,0) becomes
      // (127,127,127).
      int r = (          color.getRed() + 255) / 2;
      int g = (        color.getGreen() + 255) / 2;
      int b = (         color.getBlue() + 255) / 2;
      // A new Color is made on each greying call and is never disposed here.
      color = new Color(control.getDisplay(), r, g, b);
    }

    control.setForeground(color);
  }
}
/**
 * Get the ambiguous state.
 * @return Boolean true if input data is ambiguous.
 */
public boolean isAmbiguous()
{
  return ambiguous;
}
/**
 * Check to see if the object has been disposed.
 * @return Boolean indicating whether the UI part has been disposed.
 */
public boolean isDisposed()
{
  return disposed;
}
/**
 * Get the enabled state of this property part.
 * @return Boolean indicating whether the UI part is enabled/disabled
 */
public boolean isEnabled()
{
  return enabled;
}
/**
 * Check to see if the part is invalid.
 * @return Boolean indicating whether the part is currently invalid.
 */
public boolean isInvalid()
{
  return invalid;
}
/**
 * Check to see if the part is valid.
 * @return Boolean indicating whether the part is currently valid.
 */
public boolean isValid()
{
  return valid;
}
/**
 * Get the visible state of this property part.
 * @return Boolean indicating whether the UI part is visible/hidden.
 */
public boolean isVisible()
{
  return visible;
}
/**
 * This method is called when a key is pressed from a PropertyPart
 * that is embedded in a composite.  No default action is associated with this method.
 */
public void keyPressed(KeyEvent e)
{
  return;
}
/**
 * This method is called when a key is released from a PropertyPart
 * that is embedded in a composite.  No default action is associated with this method.
 */
public void keyReleased(KeyEvent e)
{
  return;
}
/**
* This method is called by a modified text widget.
*/
public void modifyText(ModifyEvent e)
{
   
  Control c;

  if (e.widget instanceof Control) 
  {
    c = (Control)e.widget;

    // Only edits made while the control has focus count as user input; setText calls from code,
    // such as the clearing in setAmbiguous, are ignored.
    if (c.isFocusControl()) 
    {
         
      // Typing into an ambiguous field gives it a real value, so the ambiguous state is dropped
      // before validation runs.
      if (isAmbiguous())
        setAmbiguous(false);

      if (validationListener != null) 
           validationListener.valueChanged(new PropertyValidationEvent(e, this));
   }
  }

  return;
}
/**
 * This method is called when a double click is performed on a PropertyPart.
 * No default action is associated with this method.
 */
public void mouseDoubleClick(MouseEvent e)
{
  return;
}
/**
 * This method is called when the mouse is pressed on a PropertyPart.
 * No default action is associated with this method.
 */
public void mouseDown(MouseEvent e)
{
  return;
}
/**
 * This method is called when the mouse is released from a PropertyPart.
 * No default action is associated with this method.
 */
public void mouseUp(MouseEvent e)
{
  return;
}
/**
 * Reset the part.
 */
public void reset()
{
  // The greying is undone only while ambiguous is set, and that test has to happen before
  // setAmbiguous(false) clears it.
  if (controls != null && ambiguous)
    for (int i = 0; i < controls.length; i++)
      grayControl(controls[i], false);

  setAmbiguous(false);
}
/**
 * Set or unset the ambiguous state.
 * When the ambiguous state is set, the contents of all controls are cleared.
 * @param ambiguous Boolean indicating the ambiguous state of the Property Part
 */
public void setAmbiguous(boolean ambiguous)
{
  this.ambiguous = ambiguous;

  // Only setting ambiguous to true touches the controls; false changes only the flag and leaves
  // their contents as they are.
  if (controls != null)
    for (int i = 0; i < controls.length; i++) {
      if (ambiguous) {
        Control c = controls[i];
        if (c instanceof Button)
          ((Button)c).setSelection(false);
        else if (c instanceof Combo)
           ((Combo)c).deselectAll();
        else if (c instanceof List)
                  ((List)c).deselectAll();
        else if (c instanceof Text)
           ((Text)c).setText("");  //$NON-NLS-1$

        // This repeats the assignment made above the loop and has no further effect.
        this.ambiguous = ambiguous;
      }
    }
}
/**
 * Initialize the array of rooted controls for this part.
 * @param controls The array of Control objects
 */
protected void setControls(Control[] controls)
{
  this.controls = controls;
}
/**
 * Set (override) the enabled state of this property part.
 * @param enabled Boolean indicating whether this property part is enabled
 */
public void setEnabled(boolean enabled)
{
  this.enabled = enabled;

  if (title != null)
    title.setEnabled(enabled);
}
/**
 * Change the number of columns on which this property part is indented.
 * @param indent The number of columns (spaces) required for the indent
 */
public void setHorizontalIndent(int indent)
{
  // An indent of zero or less leaves the layout unchanged; otherwise it is indent times the width
  // of "X", so 4 with an 7-pixel X gives 28 pixels.
  if (indent > 0)
    PartsUtil.setHorizontalIndent(getRoot(), 
                                 indent * PartsUtil.getTextExtent(getParent(), "X").x); //$NON-NLS-1$
}
/**
 * Change the number of columns on which this property part is indented.
 * @param indent The number of columns (spaces) required for the indent
 */
public void setIndent(int indent)
{
  this.indent = indent;
}
/**
 * Set or unset the invalid state.
 * @param invalid Boolean indicating the invalid state of the Property Part
 */
public void setInvalid(boolean invalid)
{
  // Clearing invalid leaves valid as it was; only setting it true clears valid.
  this.invalid = invalid;

  if (invalid)
    this.valid = false;
}
/**
 * Set the message for this property part.
 * @param msg The help line as a String object;
 *        or null (if no help is available)
 */
public void setMessage(String msg)
{
  this.msg = msg;
}
/**
 * Change the text to be displayed as the title of the line.
 * @param text The title text for this part.
 */
public void setTitleText(String text)
{
  // Any title that is not a Label is cast to Button, as only those two are built by
  // createTitleCheck and createTitleLabel.
  if (title != null) {
    if (title instanceof Label)
      ((Label)title).setText(text);
    else
      ((Button)title).setText(text);
  }
}
/**
 * Set the minimum size of the title control
 * @param widthHint The minimum number of columns required for the title
 */
public void setTitleWidthHint(int widthHint)
{
  setWidthHint(title, widthHint);
}
/**
 * Set or unset the valid state.
 * @param valid Boolean indicating the valid state of the Property Part
 */
public void setValid(boolean valid)
{
  this.valid = valid;

  if (valid)
    this.invalid = false;
}
/**
 * Set the property part's validation listener.
 * @return The previous property part's validation listener.
 */
public PropertyValidationListener setValidationListener(PropertyValidationListener validationListener)
{
  PropertyValidationListener oldListener = this.validationListener;
  this.validationListener = validationListener;

  return oldListener; 
}
/**
 * Set the property part's value listener.
 * @return The previous property part's value listener.
 */
public PropertyValueListener setValueListener(PropertyValueListener valueListener)
{
  PropertyValueListener oldListener = this.valueListener;
  this.valueListener = valueListener;

  return oldListener; 
}
/**
 * Set the visibility of this property part.
 * @param visible Boolean indicating whether this property part is visible/hidden
 */
public final void setVisible(boolean visible)
{
  this.visible = visible;

  // The flag is recorded even with no root yet, but a root created later does not pick it up.
  if (root != null)
    root.setVisible(visible);
}
/**
 * Set the width hint for the given control.
 * @param control The Control object that is to receive the hint.
 * @param widthHint -1 no hint, else the number of columns (spaces) to reserve for the control
 */
protected static void setWidthHint(Control control, int widthHint)
{
  // A hint of zero or less, such as -1, means no hint; otherwise the hint is converted from
  // columns to pixels using the width of "X" in the parent.
  if (widthHint > 0)
  {
    PartsUtil.setWidthHint(control, 
                          widthHint * PartsUtil.getTextExtent(control.getParent(), "X").x); //$NON-NLS-1$
  }
}
/**
 * This method should be called when a redisplay
 * is being requested for the PropertyPart.
 */
public void update()
{
  // Redisplayed contents are not treated as invalid, and validation then runs again with an empty
  // SWT Event as its source.
  setInvalid(false); // Since the field contents are being redisplayed. 

  if (validationListener != null) {
    org.eclipse.swt.widgets.Event e = new org.eclipse.swt.widgets.Event();
    validationListener.valueChanged(new PropertyValidationEvent(e, this));
  }
}
/**
 * This method is called when a SWT default selection event occurs
 * from a PropertyPart that is embedded in a composite.
 */
public void widgetDefaultSelected(SelectionEvent e)
{
  // Default selection, such as Enter in a text field, is handled the same as a normal selection.
  widgetSelected(e);
}
/**
 * This method is called when a SWT selection event occurs from
 * a PropertyPart that is embedded in a composite.  No default action is associated
 * with this method.
 */
public void widgetSelected(SelectionEvent e)
{
  return;
}
}
