package com.ibm.etools.iseries.ui;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

/**
 * The AbstractFormattedComboBoxEditor class is an abstract superclass for visual "editors" used in 
 * combo boxes which use a field model.
 *
 * @see javax.swing.ComboBoxEditor  
 * @see javax.swing.JComboBox
 */
public abstract class AbstractFormattedComboBoxEditor implements ComboBoxEditor
{
/**
 * setFieldModel is added here. The other abstract methods restate the ComboBoxEditor contract, so
 * subclasses implement them as for any combo box editor.
 */
public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";


/**
 * Adds an ActionListener.  
 * @param     l   the listener to receive action events from the editor
 */
  public abstract void addActionListener(ActionListener l);  
  

/**
 * Returns the copyright.
 */
public static String Copyright()
{
  return "(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.";
}

  
  /**
   * Returns the visual representation of the editor.
   * @return the visual representation of the editor.
   */
  public abstract Component getEditorComponent();  
   
  
  /**
   * Returns the edited item.
   * @return the edited item.
   */
  public abstract Object getItem();
  

  /**
   * Removes an ActionListener.
   * @param  l   the listener to not receive action events from the editor.  
   */
  public abstract void removeActionListener(ActionListener l);  
   

  /**
   * Selects all of the text the user has entered. 
   */
  public abstract void selectAll();  
  
  
  /**
   * Sets the field model used by the editor.
   * @param  fm   the field model.  
   */
  public abstract void setFieldModel(FieldModel fm);

  
  /**
   * Sets the item to be edited.
   * @param  anObject  the item to be edited.  
   */
  public abstract void setItem(Object anObject);
  

}
