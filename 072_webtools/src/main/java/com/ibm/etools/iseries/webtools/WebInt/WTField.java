/*
 * Node in a tree of screen fields, each holding child subfields, a type and a class (IWCL or
 * HTML), plus the name it was created with and a variable name derived from it. setFieldType turns
 * the type and the current class into the icon key stored through setImageKey, so the class must
 * be set before the type for HTML icons to appear. addSubfield links a child to this field as its
 * parent, and getSubfields returns the children as an array.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Vector;

public class WTField extends WTPageFieldData {
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved.";

  protected Vector wtSubfields = new Vector();
  protected int fieldType;
  /**
   * Holds FIELD_CLASS_IWCL or FIELD_CLASS_HTML; it is -1 until setFieldClass is called, and while
   * it is -1 setFieldType picks the non-HTML icons.
   */
  protected int _fieldClass;

  protected String fieldName = null;
  /**
   * Stays -1 until setTableIndex assigns a position.
   */
  protected int TableIndex = -1;
  protected boolean _bInsideTable = false;

  protected String _strFieldVarName = null;
  protected String _delimiter = null;

  public static final int FIELD_CLASS_IWCL = 0;

  public static final int FIELD_CLASS_HTML = 1;
  
  public WTField(String name, String text) {
    super(name, text);
    setFieldName(name); // _strFieldVarName is computed in the subroutine
    _fieldClass = -1;
  }

  public String getDelimiter() {
    return _delimiter;
  }

  public void setDelimiter(String delim) {
    _delimiter = delim;
  }
  
  public int getFieldClass() {
    return _fieldClass;
  }

  public void setFieldClass(int fieldClass) {
    _fieldClass = fieldClass;
  }

  /**
   * Recomputes the variable name from the new name each time, so both stay consistent.
   */
  public void setFieldName(String name) {
    fieldName = name;
    _strFieldVarName = WebIntUtils.getVarNameFromField(name);
  }

  public String getFieldName() {
    return fieldName;
  }

  public String getFieldVarName() {
    return _strFieldVarName;
  }

  
  /**
   * Overwrites the stored name with the dotted form replaced, so later getFieldName calls also
   * return the underscore form; the variable name is not recomputed.
   */
  public String getFieldNameFixed() {
    // Any "." in the field name is replaced with "_"
    fieldName = fieldName.replace('.', '_');
    return fieldName;
  }

  public void setTableIndex(int i) {
    TableIndex = i;
  }

  public boolean hasSubfield() {
    if (wtSubfields.size() > 0)
      return true;
    else
      return false;
  }

  /**
   * The key depends on _fieldClass as it is when this runs. For example, type 2 gives
   * "full/obj16/tfHTML" for an HTML field and "full/obj16/ef" for an IWCL or unset class. Types 8
   * and 9 map to the same icons. Any other type leaves the key empty, with no prefix added.
   */
  public void setFieldType(int fieldType) {
    this.fieldType = fieldType;
    String s = "";
    switch (this.fieldType) {
      case 1 :
        s = "label";
        break;
      case 2 :
        if (_fieldClass == FIELD_CLASS_HTML)
          s = "tfHTML";
        else
          s = "ef";
        break;
      case 3 :
        s = "subfile";
        break;
      case 4 :
        if (_fieldClass == FIELD_CLASS_HTML)
          s = "lbxHTML";
        else
          s = "lbx";
        break;
      case 5 :
        if (_fieldClass == FIELD_CLASS_HTML) {
          s = "ddmHTML";
        } else {
          s = "cbx";
        }
        break;
      case 6 :
        if (_fieldClass == FIELD_CLASS_HTML)
          s = "cbxHTML";
        else
          s = "ckb";
        break;
      case 7 :
        if (_fieldClass == FIELD_CLASS_HTML)
          s = "sbHTML";
        else
          s = "pb";
        break;
      case 8 :
        if (_fieldClass == FIELD_CLASS_HTML)
          s = "rbHTML";
        else
        s = "radio";
        break;
      case 9 :
        if (_fieldClass == FIELD_CLASS_HTML)
          s = "rbHTML";
        else
          s = "radio";
        break;
      case 10 :
        if (_fieldClass == FIELD_CLASS_HTML)
          s = "taHTML";
        else
          s = "mle";
        break;
      case 11 :
        if (_fieldClass == FIELD_CLASS_HTML)
          s = "tableHTML";
        else
          s = "table";
        break;
      case 12 :
        s = "image";
        break;
      case 13 :
        s = "image_button";
        break;
      case 14 :
        s = "hyperlink";
        break;
    }
    if (s.length() > 0)
      s = "full/obj16/" + s;
    setImageKey(s);
  }

  public int getFieldType() {
    return fieldType;
  }

  /**
   * Also sets this field as the child's parent, so the link runs both ways.
   */
  public void addSubfield(WTField wtField) {
    if (wtSubfields != null) {
      wtSubfields.add(wtField);
      wtField.setParent(this);
    }
  }

  /**
   * Copies the children into a new array in insertion order; with no children it returns an empty
   * array, never null.
   */
  public WTField[] getSubfields() {
    WTField[] wtFields = new WTField[0];
    if (wtSubfields != null) {
      wtFields = new WTField[wtSubfields.size()];
      for (int i = 0; i < wtSubfields.size(); i++) {
        wtFields[i] = (WTField) wtSubfields.get(i);
      }
    }
    return wtFields;
  }

  public void setInsideTable(boolean bTemp) {
    _bInsideTable = bTemp;
  }

  public boolean isInsideTable() {
    return _bInsideTable;
  }
}
