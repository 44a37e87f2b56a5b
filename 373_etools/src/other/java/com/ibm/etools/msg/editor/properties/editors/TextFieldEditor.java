/*
 * Wraps a single-line bordered text widget, acts as its modify and focus listener, and adds
 * placeholder help text drawn in dark gray. Once help text is set, an empty field shows it at that
 * moment and again whenever focus is lost. Gaining focus clears it and restores the original
 * colour. Each of these programmatic setText calls runs with the in-field help work flag raised.
 * Subclasses override getValue and isValid to parse and check the text.
 */
package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Single-line text field editor.
 */
public class TextFieldEditor extends BaseWidgetEditor
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
 
  /**
   * The foreground captured at construction, restored when the help text is cleared on focus.
   */
  Color originalForeGroundColor = null;
  Color grayForeGroundColor = null;
  
  public TextFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, String initValue)
  {
    this(widgetFactory, parent, initValue, SWT.BORDER | SWT.SINGLE);
  }

  public TextFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, String initValue, int style)
  {
    super();
    // SINGLE and BORDER are always OR-ed in, so a caller's style can add flags but cannot remove
    // these.
    fEditor = widgetFactory.createText(parent, initValue, style | SWT.SINGLE | SWT.BORDER);

    originalForeGroundColor = fEditor.getForeground();
    grayForeGroundColor = fEditor.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY);
  
    GridData gd = new GridData();
    gd.grabExcessHorizontalSpace = true;
    // Grabs spare width and fills it, so the field stretches with its parent.
    gd.horizontalAlignment = GridData.FILL;
    ((Text) fEditor).setLayoutData(gd);
    ((Text) fEditor).addModifyListener(this);
    fEditor.addFocusListener(this);
  }

  /**
   * getValue
   */
  public Object getValue()
  {
    return getText();
  }

  /**
   * isValid.
   */
  public String isValid()
  {
    // Null means valid; this editor accepts any text, and subclasses narrow what they accept.
    return null;
  }
  /**
   * Adds a modify listener to the text widget.
   */
  public void addModifierListener(ModifyListener listener)
  {
    ((Text) getEditor()).addModifyListener(listener);
  }

  /**
   * getText.
   */
  public String getText()
  {
    // Returned untrimmed, unlike the multi-line editor; while help text is showing, this returns
    // the help text itself.
    String fieldText = ((Text) fEditor).getText();
    
    return fieldText;
  }

  /**
   * setText.
   */
  public void setText(String text)
  {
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
    return getText().length() != 0;
  }

  /**
   * @see FocusListener#focusGained(FocusEvent)
   */
  public void focusGained(FocusEvent e)
  {
    //Only clear off the text when we actually have some help text setup (never assume that some one has
    //set some help text up!)
    String inFieldHelpText = getInFieldHelpText();
 
    if(inFieldHelpText != null){
      // Text equal to the help text after trimming is taken to be the placeholder, so the field is
      // emptied for typing.
      if(getText().trim().equals(inFieldHelpText)){
        ((Text) fEditor).setForeground(originalForeGroundColor);
        setPerformingInFieldHelpTextWork(true);
        setText("");
        setPerformingInFieldHelpTextWork(false);
      }
    }
  }
  
  /**
   * @see FocusListener#focusLost(FocusEvent)
   */
  public void focusLost(FocusEvent e)
  {
    // The base focus handling runs before the placeholder is put back.
    super.focusLost(e);
    //If a help string has been setup
    if (getInFieldHelpText() != null) {
      //If the text field is empty
      if (getText().trim().length() == 0) {
        setFieldToInFieldHelpText();
      }
    }
  }
	public void setInFieldHelpText(String inFieldHelpText){
	  super.setInFieldHelpText(inFieldHelpText);
      // Shows the help text at once if the field is already empty, without waiting for focus loss.
      if (getText().trim().length() == 0) {
        setFieldToInFieldHelpText();
      }
	}
  public void dispose()
  {
    originalForeGroundColor.dispose();
    grayForeGroundColor.dispose();
    super.dispose();
  }

  /**
   * Shows the in-field help text in gray.
   */
  public void setFieldToInFieldHelpText()
  {
    ((Text) fEditor).setForeground(grayForeGroundColor);
    // The flag is raised only around this setText, so the modify event the widget fires during the
    // call sees it set.
    setPerformingInFieldHelpTextWork(true);
    setText(getInFieldHelpText());
    setPerformingInFieldHelpTextWork(false);
  }
}
