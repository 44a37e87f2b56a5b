/*
 * Edits a float as text in a single-line field inherited from the text field editor. Setters write
 * the number's string form into the text widget. getValue and getFloatValue first run isValid,
 * which asks the shared primitive type validator about the current text, and they parse the text
 * into a Float only when no error comes back; otherwise they return null.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Float field editor.... a glorified text field.
 */
public class FloatFieldEditor extends TextFieldEditor
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public FloatFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, Float initValue)
  {
    // The field starts empty, so a null initValue leaves no text at all.
    super(widgetFactory, parent, ""); //$NON-NLS-1$

    // If a value is supplied, set it...
    if (initValue != null)
    {
      setFloatValue(initValue);
    }
  }

  public FloatFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, float initValue)
  {
    this(widgetFactory, parent, new Float(initValue));
  }

  public Object getValue()
  {
    return getFloatValue();
  }

  /**
   * Writes the string unchecked; bad text only shows up later as the error string from isValid.
   */
  public void setFloatValue(String value)
  {
    ((Text) fEditor).setText(value);
  }

  public void setFloatValue(float value)
  {
    setFloatValue(new Float(value));
  }

  public void setFloatValue(Float value)
  {
    // Null clears the field instead of writing the text null.
    if (value == null)
    {
      ((Text) fEditor).setText("");
    }
    else
    {
      ((Text) fEditor).setText(value.toString());
    }
  }

  public Float getFloatValue()
  {
    if (isValid() == null)
    {
      Float f = new Float(((Text) fEditor).getText());
      return f;
    }
    else
    {
      return null;
    }
  }

  public String isValid()
  {
    String stringVal = ((Text) fEditor).getText();

    if (!PrimitiveTypeValidator.getInstance().isValidFloat(stringVal))
    {
      // A non-null result marks the text as invalid; null means it passed the float check.
      return "Messages.Error.InvalidFloatValue";
    }
    return null;
  }
}
