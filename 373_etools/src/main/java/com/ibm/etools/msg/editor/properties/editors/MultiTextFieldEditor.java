/*
 * Wraps a multi-line text widget created by the widget factory and registers itself as that
 * widget's modify and focus listener. Reads trim the text, so getValue, getText and isSet ignore
 * leading and trailing whitespace. Writes store the text unchanged, and null is written as an
 * empty string.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Multi-line text field editor.
 */
public class MultiTextFieldEditor extends BaseWidgetEditor
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public MultiTextFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, String initValue)
  {
    super();
    fEditor = widgetFactory.createMultiTextField(parent, true);

    // If a value is supplied, set it...
    if (initValue != null)
    {
      ((Text) fEditor).setText(initValue);
    }
    ((Text) fEditor).addModifyListener(this);
    fEditor.addFocusListener(this);
  }

  /**
   * Adds a modify listener to the text widget.
   */
  public void addModifierListener(ModifyListener listener)
  {
    ((Text) getEditor()).addModifyListener(listener);
  }

  /**
   * getValue
   */
  public Object getValue()
  {
    return getText();
  }

  /**
   * getText.
   */
  public String getText()
  {
    // Because of the trim, text made only of spaces or newlines reads back as empty.
    return ((Text) fEditor).getText().trim();
  }

  /**
   * setText.
   */
  public void setText(String text)
  {
    // Null becomes an empty field rather than being passed to the widget.
    if(text != null)
    {
      ((Text) fEditor).setText(text);
    }
    else
    {
      ((Text) fEditor).setText("");
    }
  }

  /**
   * isSet.
   */
  public boolean isSet()
  {
    // Works on the trimmed text, so whitespace alone counts as not set.
    return getText().length() != 0;
  }

}
