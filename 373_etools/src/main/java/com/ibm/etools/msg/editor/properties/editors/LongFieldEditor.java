/*
 * Edits a long as text in a single-line field inherited from the text field editor. Values go into
 * the widget as their string form, and a null Long clears it. On the way out, getValue and
 * getLongValue ask isValid, and through it the shared primitive type validator, whether the
 * current text is a long. They construct a Long from it only then, and otherwise return null.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Long field editor.... a glorified text field.
 */
public class LongFieldEditor extends TextFieldEditor
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public LongFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, Long initValue)
  {
    // The field is created empty; only a non-null initValue fills it.
    super(widgetFactory, parent, ""); //$NON-NLS-1$

    // If a value is supplied, set it...
    if (initValue != null)
    {
      setLongValue(initValue);
    }
  }

  public LongFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, long initValue)
  {
    this(widgetFactory, parent, new Long(initValue));
  }

  public Object getValue()
  {
    return getLongValue();
  }

  /**
   * Stores the string as given; isValid decides later whether it parses as a long.
   */
  public void setLongValue(String value)
  {
    ((Text) fEditor).setText(value);
  }

  public void setLongValue(long value)
  {
    setLongValue(new Long(value));
  }

  /**
   * Null clears the field rather than writing the text null.
   */
  public void setLongValue(Long value)
  {
    if (value == null)
    {
      ((Text) fEditor).setText("");
    }
    else
    {
      ((Text) fEditor).setText(value.toString());
    }
  }

  public Long getLongValue()
  {
    // Parsing runs only after isValid returns null; any error string makes this return null
    // instead.
    if (isValid() == null)
    {
      Long l = new Long(((Text) fEditor).getText());
      return l;
    }
    else
    {
      return null;
    }
  }

  public String isValid()
  {
    String stringVal = ((Text) fEditor).getText();

    if (!PrimitiveTypeValidator.getInstance().isValidLong(stringVal))
    {
      // Non-null marks the text invalid for a long; null means it passed.
      return "Messages.Error.InvalidLongValue";
    }
    return null;
  }
}
