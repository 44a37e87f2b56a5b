package com.ibm.etools.mft.ibmnodes.editors.rest;

import com.ibm.etools.mft.flow.properties.IColumnPropertyEditorCellDecorator;
import com.ibm.etools.mft.flow.properties.celleditors.DefaultCellPropertyEditor;

import org.eclipse.swt.graphics.Image;

/**
 * Cell decorator for the parameter type column; only the text is adjusted, with no image or
 * separate column value.
 */
public class ParameterTypeEditor extends DefaultCellPropertyEditor implements IColumnPropertyEditorCellDecorator {


  /**
   * No operation -- this is not being used
   * 
   * @see com.ibm.etools.mft.flow.properties.IColumnPropertyEditorCellDecorator#getColumnValue(java.lang.String)
   */
  public Object getColumnValue(String interceptor_name) {
    return null;
  }


  /**
   * Return a nicer display name value for the parameter type.  For forms, the definition
   * file uses 'FORM', which is displayed as 'Form encoded'. 
   * 
   * @see com.ibm.etools.mft.flow.properties.IColumnPropertyEditorCellDecorator#getColumnText(java.lang.Object)
   */
  public String getColumnText(Object argument) {

    // A null argument returns null rather than text.
    if (argument == null) {
      return null;
    }
    
    switch (argument.toString()) {
    case "PATH":
      return "Path";
    case "QUERY":
      return "Query";
    case "HEADER":
      return "Header";
    case "FORM":
      return "Form encoded";
    default:
      // Any type other than the four known ones is shown exactly as stored.
      return argument.toString();  
    }

  }

  
  /**
   * No operation -- this is not being used
   * @see com.ibm.etools.mft.flow.properties.IColumnPropertyEditorCellDecorator#getColumnImage(java.lang.Object)
   */
  public Image getColumnImage(Object argument) {
    return null;
  }

}
