/*
 * Edits an integer as text in a single-line field inherited from the text field editor. Every
 * setter ends in a plain setText on the widget. Reading goes the other way: getValue and
 * getIntegerValue call isValid, which hands the raw text to the shared primitive type validator.
 * They build an Integer from the text only when isValid returns null, and return null for any text
 * it rejects.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Integer field editor.... a glorified text field.
 */
public class IntegerFieldEditor extends TextFieldEditor
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public IntegerFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, Integer initValue)
  {
    // Starts from an empty field, which a null initValue leaves untouched.
    super(widgetFactory, parent, ""); //$NON-NLS-1$

    // If a value is supplied, set it...
    if (initValue != null)
    {
      setIntegerValue(initValue);
    }
  }

  public IntegerFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, int initValue)
  {
    // Boxes the primitive and reuses the Integer constructor, so a value is always written here.
    this(widgetFactory, parent, new Integer(initValue));
  }

  public Object getValue()
  {
    return getIntegerValue();
  }

  /**
   * No check happens on write; the text is judged only when it is read back.
   */
  public void setIntegerValue(String value)
  {
    ((Text) fEditor).setText(value);
  }

  public void setIntegerValue(int value)
  {
    setIntegerValue(new Integer(value));
  }

  public void setIntegerValue(Integer value)
  {
    // Null becomes an empty field rather than the text null.
    if (value == null)
    {
      ((Text) fEditor).setText("");
    }
    else
    {
      ((Text) fEditor).setText(value.toString());
    }
  }

  public Integer getIntegerValue()
  {
    if (isValid() == null)
    {
      Integer i = new Integer(((Text) fEditor).getText());
      return i;
    }
    else
    {
      return null;
    }
  }

  public String isValid()
  {
    String stringVal = ((Text) fEditor).getText();

    if (!PrimitiveTypeValidator.getInstance().isValidInteger(stringVal))
    {
      // Returned as the error string; null below means the text is a valid integer.
      return "Messages.Error.InvalidIntegerValue";
    }

    return null;
  }
}
