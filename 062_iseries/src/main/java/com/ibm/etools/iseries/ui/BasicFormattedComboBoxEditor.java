package com.ibm.etools.iseries.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

import javax.swing.FocusManager;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * A basic visual "editor" class used in <code>JComboBox</code> boxes which contain {@link com.ibm.etools.iseries.ui.FieldModel FieldModels}.
 *
 * @see javax.swing.plaf.basic.BasicComboBoxEditor
 * @see com.ibm.etools.iseries.ui.FieldModel
 * @see javax.swing.ComboBoxEditor
 * @see com.ibm.etools.iseries.ui.FormattedComboBoxEditor
 * @see javax.swing.JComboBox
 */         
public class BasicFormattedComboBoxEditor extends BasicComboBoxEditor
                                             implements FormattedComboBoxEditor
{
public static final String Copyright =    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";


/**
 * setFieldModel replaces this field. A component fetched earlier through getEditorComponent is
 * then no longer the one being edited.
 */
protected JFormattedTextField textFieldEditor;

/**
 * These defaults are applied in initialize, and again to each new text field made by
 * setFieldModel.
 */
private Color backgroundColor = Color.white; 
private Color foregroundColor = Color.black; 



/**
 * Constructor.
 */
public BasicFormattedComboBoxEditor()
{
  textFieldEditor = new JFormattedTextField();
  initialize();
}


/**
 * Constructor.
 */
public BasicFormattedComboBoxEditor(FieldModel fm)
{
  textFieldEditor = new JFormattedTextField(fm);
  initialize();  
}

  
/** 
 * Adds an ActionListener. 
 * @param    l    the ActionListener that is to be notified
 */
public void addActionListener(ActionListener l)
{ 
  textFieldEditor.addActionListener(l);
}


/** 
 *  Returns the copyright.
 */
public static String Copyright()
{
  return "(C) Copyright IBM Corporation 2000, 2003. All Rights Reserved.";
}


/**
 * Invoked when a component gains the keyboard focus.
 */
public void focusGained(FocusEvent e)
{}
   

/**
 * Invoked when a component loses the keyboard focus.
 */
public void focusLost(FocusEvent e)
{
  // Leaving the field posts an action event, so typed text is committed to the combo box just as
  // pressing Enter would.
  textFieldEditor.postActionEvent();  
}


/**
 * Returns the background color of the editor component.
 * @return the background color.
 */
public Color getBackgroundColor()
{
  return backgroundColor;
}


/** 
 * Return the visual representation of the editor. 
 * @return the visual representation of the editor.
 */
public Component getEditorComponent()
{
  return textFieldEditor; 
}


/**
 * Returns the foreground color of the editor component.
 * @return the foreground color.
 */
public Color getForegroundColor()
{
  return foregroundColor;
}


/** 
 *  Return the edited item.
 *  @return the edited item.
 */            
public Object getItem()
{
  // The item returned is always the unformatted text, whatever kind of object was passed to
  // setItem.
  return textFieldEditor.getUnformattedText();
}


private void initialize()
{
  textFieldEditor.addFocusListener(this);
  // The border is removed so that only the combo box draws one.
  textFieldEditor.setBorder(null);
  textFieldEditor.setBackground(getBackgroundColor());
  textFieldEditor.setForeground(getForegroundColor());
}
    

/** 
 * Removes an ActionListener.
 * @param   l   the ActionListener to be removed.
 */
public void removeActionListener(ActionListener l)
{
  textFieldEditor.removeActionListener(l); 
}


/**
 * Selects all of the text the user has entered.
 */
public void selectAll()
{
  textFieldEditor.selectAll();
  // Focus is requested so that the selection is shown to the user.
  textFieldEditor.requestFocus();
}


/** 
 * Sets the background color of the editor component.
 * @param   c  the component's background color.
 */
public void setBackgroundColor(Color c)
{
  backgroundColor = c;
  textFieldEditor.setBackground(c);  
}


/**
 * Sets the field model used by the editor.
 * @param  fm   the field model.  
 */
public void setFieldModel(FieldModel fm)
{
  // The new text field does not carry over action listeners added to the old one. The combo box
  // must also be given the new component.
  textFieldEditor = new JFormattedTextField(fm);
  textFieldEditor.addFocusListener(this);
  textFieldEditor.setBorder(null);
  textFieldEditor.setBackground(getBackgroundColor());
  textFieldEditor.setForeground(getForegroundColor());
}

  
/**
 * Sets the foreground color of the editor component.
 * @param   c   the component's foreground color.
 */
public void setForegroundColor(Color c)
{
  foregroundColor = c;
  textFieldEditor.setForeground(c);
}


/**
 * Sets the text of the text field to the String representation of the specified item parameter.
 * @param     anObject    the item to display in the text field.
 */
public void setItem(Object anObject)
{
  try
  {
    if (textFieldEditor.hasFocus())
    {
      // Moving focus away triggers focusLost, which posts an action event for the current text
      // before it is replaced. Focus is then requested back.
      FocusManager.getCurrentManager().focusNextComponent(textFieldEditor);
    
      // A null item is shown as empty text.
      if (anObject != null)
        textFieldEditor.setUnformattedText(anObject.toString());
      else
        textFieldEditor.setUnformattedText("");
        
      textFieldEditor.requestFocus();   
    }
    else
    {
      if (anObject != null)
        textFieldEditor.setUnformattedText(anObject.toString());
      else
        textFieldEditor.setUnformattedText("");
    }
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }
}

  
}
