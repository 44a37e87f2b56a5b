package com.ibm.etools.webservice.uddiexplorer.viewmodel;

/**
 * One row of an explorer form's table: the data structure shown (an identifier or a category)
 * and whether the row's checkbox is selected.
 */
public class ViewObject {
  private final Object fDataStructure;
  private final boolean fSelected;

  public ViewObject(Object dataStructure, boolean selected) {
    fDataStructure = dataStructure;
    fSelected = selected;
  }

  public Object getDataStructure() {
    return fDataStructure;
  }

  public boolean isSelected() {
    return fSelected;
  }
}
