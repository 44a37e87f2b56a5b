/*
 * Holds one routine parameter as a table row whose cell text comes from getText. The same row
 * shows either the parameter's start position and length, or a sample value in the third cell once
 * setIsSample(true) is called.
 */
package com.ibm.etools.subuilder.mqudf.table;

import com.ibm.db2.tools.dev.dc.cm.model.ParameterType;
import com.ibm.etools.subuilder.view.RoutineParameter;

public class ColumnTableElement {

  private String name;
  private ParameterType type;
  private String startPosition;
  private String length;
  private String value;
  private boolean isSample = false;

  /** Creates a new instance of ColumnTableElement */
  public ColumnTableElement(RoutineParameter parameter) {
    this.name = parameter.getSqlName();
    this.type = parameter.getDatatype();

    // Stored as text so getText can return it directly; concatenating with "" gives the decimal
    // form, e.g. 5 becomes "5".
    this.startPosition = "" + parameter.getMqStartPosition();
    this.length = "" + parameter.getMqLength();
  }

  public void addValue(String value) {
    this.value = value;
  }

  public void setIsSample(boolean isSample) {
    this.isSample = isSample;
  }

  public ParameterType getType() {
    return type;
  }

  /**
   * Column 0 gives the name and column 1 the SQL type name. Column 2 gives the sample value in
   * sample mode and the start position otherwise. Column 3 gives the length only outside sample
   * mode; every other case returns the string "null".
   */
  public String getText(int column) {
    if ((column == 0) && (name != null)) {
      return name;
    }
    if ((column == 1) && (type != null)) {
      return type.getSqlTypeName();
    }
    if ((column == 2) && (isSample) && (value != null)) {
      return value;
    }
    if ((column == 2) && (!isSample) && (startPosition != null)) {
      return startPosition;
    }
    if ((column == 3) && (!isSample) && (length != null)) {
      return length;
    }
    return "null";
  }
}
