/*
 * Edits a short as text in a single-line field inherited from the text field editor. The setters
 * write the value's string form into the text widget, and a null Short empties it. getValue and
 * getShortValue first call isValid, which passes the text to the shared primitive type validator.
 * They build a Short from the text only when no error string comes back; otherwise they return
 * null.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Short field editor.... a glorified text field.
 */
public class ShortFieldEditor extends TextFieldEditor
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public ShortFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, Short initValue)
  {
    // The field starts empty, so a null initValue leaves no text.
    super(widgetFactory, parent, ""); //$NON-NLS-1$

    // If a value is supplied, set it...
    if (initValue != null)
    {
      setShortValue(initValue);
    }
  }

  public ShortFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, short initValue)
  {
    // Boxes the primitive and delegates, so this path always writes a value.
    this(widgetFactory, parent, new Short(initValue));
  }

  public Object getValue()
  {
    return getShortValue();
  }

  /**
   * Writes the string without checking it; isValid judges it only when it is read.
   */
  public void setShortValue(String value)
  {
    ((Text) fEditor).setText(value);
  }

  public void setShortValue(short value)
  {
    setShortValue(new Short(value));
  }

  public void setShortValue(Short value)
  {
    // Null clears the field rather than writing the text null.
    if (value == null)
    {
      ((Text) fEditor).setText("");
    }
    else
    {
      ((Text) fEditor).setText(value.toString());
    }
  }

  public Short getShortValue()
  {
    if (isValid() == null)
    {
      Short s = new Short(((Text) fEditor).getText());
      return s;
    }
    else
    {
      return null;
    }
  }

  public String isValid()
  {
    String stringVal = ((Text) fEditor).getText();

    if (!PrimitiveTypeValidator.getInstance().isValidShort(stringVal))
    {
      // Non-null marks the text as invalid for a short; null means it is accepted.
      return "Messages.Error.InvalidShortValue";
    }
    return null;
  }
}
