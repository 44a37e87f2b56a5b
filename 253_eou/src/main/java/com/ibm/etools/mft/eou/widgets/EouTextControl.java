package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TypedListener;

/**
 * Base for the single-field text controls; the child control is either a Text or a Combo, and
 * characters are checked against allowed, disallowed or sole-character sets.
 */
public abstract class EouTextControl 
             extends EouControl 
             implements IEouTextControl
{
  // The copyright statement.
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * At most one of allowedChars and disallowedChars is non-null, since each setter clears the
   * other.
   */
  private String allowedChars = null;  // If null then all except disallowed are OK.
  private String disallowedChars = null;
  private String disallowedSoleyOfChars = null;
  private IEouPage page;


  public EouTextControl( 
    Composite parent,
    String content,
    IEouPage page)
  {
    super(parent, content, page);
    this.page = page;
  }    


  /**
   * Adds the listener to the collection of listeners who will
   * be notifed when the receiver's text is modified, by sending
   * it one of the messages defined in the <code>ModifyListener</code>
   * interface.
   * <p>
   *
   * @param listener the listener which should be notified
   *
   * @exception IllegalArgumentException <ul>
   *    <li>ERROR_NULL_ARGUMENT - if the listener is null</li>
   * </ul>
   * @exception SWTException <ul>
   *    <li>ERROR_WIDGET_DISPOSED - if the receiver has been disposed</li>
   * </ul>
   *
   * @see ModifyListener
   * @see #removeModifyListener
   */
  public void addModifyListener(ModifyListener listener) 
  {
    checkWidget();
    if (listener == null) 
			SWT.error(SWT.ERROR_NULL_ARGUMENT);
    // Listeners go on the child control wrapped in a TypedListener, so removal has to find that
    // wrapper.
    TypedListener typedListener = new TypedListener (listener);
    getControl().addListener(SWT.Modify, typedListener);
  }


  /**
   * Removes the listener from the collection of listeners who will
   * be notifed when the receiver's text is modified.
   * <p>
   *
   * @param listener the listener which should no longer be notified
   *
   * @exception IllegalArgumentException <ul>
   *    <li>ERROR_NULL_ARGUMENT - if the listener is null</li>
   * </ul>
   * @exception SWTException <ul>
   *    <li>ERROR_WIDGET_DISPOSED - if the receiver has been disposed</li>
   * </ul>
   *
   * @see ModifyListener
   * @see #addModifyListener
   */
  public void removeModifyListener(ModifyListener listener) 
  {
    checkWidget();
    if (listener == null) 
			SWT.error(SWT.ERROR_NULL_ARGUMENT);
    // Find the typed wrapper that was registered for this listener.
    Listener[] typedListeners = getControl().getListeners(SWT.Modify);
    for (int i = 0; i < typedListeners.length; i++)
    {
      if ((typedListeners[i] instanceof TypedListener)
          && (((TypedListener)typedListeners[i]).getEventListener() == listener))
      {
        getControl().removeListener(SWT.Modify, typedListeners[i]);
        // Only the first matching wrapper is removed, so a listener added twice needs two
        // removals.
        break;
      }
    }
  }


  /**
   * Adds the listener to the collection of listeners who will
   * be notifed when the receiver's text gets or looses focus, 
   * by sending it one of the messages defined in the <code>FocusListener</code>
   * interface.
   * <p>
   *
   * @param listener the listener which should be notified
   *
   * @see FocusListener
   * @see #removeFocusListener
   */
  public void addFocusListener(FocusListener listener) 
  {
		getControl().addFocusListener(listener);
  }


  /**
   * Removes the listener from the collection of listeners who will
   * be notifed when the receiver's text gets or loses focus.
   * <p>
   *
   * @param listener the listener which should no longer be notified
   *
   * @see FocusListener
   * @see #addFocusListener
   */
  public void removeFocusListener(FocusListener listener) 
  {
		getControl().removeFocusListener(listener);
  }
				 

  /**
   * Tells whether the character is accepted by the allowed set, or,
   * if there is none, not rejected by the disallowed set.
   *
   * @param keyChar the character to check
   * @return true if the character is allowed
   */
  public boolean isAllowedChar(char keyChar)
  {
    checkWidget();
    // When an allowed set exists, the disallowed set is ignored entirely.
    if (allowedChars != null)
    {
      if (allowedChars.indexOf(keyChar) >= 0)
        return true;
      else
        return false;
    }
    else if ((disallowedChars != null) && (disallowedChars.indexOf(keyChar) >= 0))
    {
      return false;
    }
    return true;
  }


  /* 
   * Get the allowed characters for this Message Text Field
   *
   * @return the allowed characters
  */
  public String getAllowedChars()
  {
    checkWidget();
    return allowedChars;
  }


  // Default in resource is to have a valid set, but if we can do a more restrictive test
  //   we override this.
  public void setAllowedChars(String set)
  {
    checkWidget();
    // Null or empty leaves both sets unchanged, so a missing resource keeps the current rule.
    if ((set != null) && (set.length() > 0))
    {
      allowedChars = set;
      disallowedChars = null;
    }
  }


  /**
   * Get the disallowed characters for this Message Text Field
   *
   * @return the disallowed characters
   **/
  public String getDisallowedChars()
  {
    checkWidget();
    return disallowedChars;
  }


  // Setting this one turns off allowed chars (and vice versa).  Default in resource is to have
  //   a valid set, but if we can do a more restrictive test we override this.
  public void setDisallowedChars(String set)
  {
    checkWidget();
    if ((set != null) && (set.length() > 0))
    {
      disallowedChars = set;
      allowedChars = null;
    }
  }


  /**
   * Get the characters the text may not consist solely of
   *
   * @return those characters
   **/
  public String getDisallowedSoleyOfChars()
  {
    checkWidget();
    return disallowedSoleyOfChars;
  }


  // Sets the characters the text may not consist solely of; null or empty is ignored.
  public void setDisallowedSoleyOfChars(String set)
  {
    checkWidget();
    if ((set != null) && (set.length() > 0))
      disallowedSoleyOfChars = set;
  }


  /**
   * Validate this text.
   *
   * @return zero if valid, -1 if empty, otherwise the invalid character found.
   */
  public int validateText(String myText)
  {
    checkWidget();
    // Leading and trailing whitespace is ignored; text of only spaces counts as empty.
    char inputChar[] = myText.trim().toCharArray();
    int inputLen = inputChar.length;
    char invalidChar = 0;

    if (inputLen == 0)
    {
      setPromptMsg(getControlKey() + ".promptmsg");
      return -1;
    }

    // Scan backwards for a character that is neither alphanumeric nor allowed.
    //
    while ((invalidChar == 0) && ((--inputLen) >= 0))
    {
      // Letters and digits always pass, whatever the allowed set says.
      if (!Character.isLetterOrDigit(inputChar[inputLen]) && !isAllowedChar(inputChar[inputLen]))  // legal non-alphanumerics
        invalidChar = inputChar[inputLen];
    }
    if (invalidChar != 0)
      setErrorMsg(page.getResourceString(getControlKey() + ".errormsg"));

    // The return is the character's code, so any non-zero value means invalid.
    return invalidChar;
  }


  public String getText()
  {
    checkWidget();
    // Any child that is not a Text is assumed to be a Combo.
    if (getControl() instanceof Text)
      return ((Text)getControl()).getText();
    else
      return ((Combo)getControl()).getText();
  }


  public boolean setFocus()
  {
    checkWidget();
    if (getControl() instanceof Text)
      return ((Text)getControl()).setFocus();
    else
      return ((Combo)getControl()).setFocus();
  }


  public int validateControl()
  {
    checkWidget();
    // A disabled field always passes validation.
    if (!getControl().isEnabled())
      return 0;
    else if (getControl() instanceof Text)
      return validateText(((Text)getControl()).getText());
    else
      return validateText(((Combo)getControl()).getText());
  }


}
