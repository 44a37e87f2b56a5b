/*
 * Mutable holder describing one generated field. It carries the model Field and FieldDisplay, the
 * getter and setter method names, the Java type, a mapped field or database column, and flags for
 * key, create, update and volatility. Accessors only store and return values and nothing links or
 * validates them, so callers must fill every property they later read. Only the Java type has a
 * fallback.
 */
package com.ibm.etools.rad.codegen.struts;

import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rdbschema.RDBColumn;

public class GenField {
  private boolean _createable = false;
  private boolean _updatable = false;
  /**
   * Starts true, unlike the create, update and key flags, which all start false.
   */
  private boolean _volatileField = true;

  private String _methodGetName;
  private String _methodSetName;

  private String _attributeName;
  private Field _field;
  private FieldDisplay _fieldDisplay;

  private Field _mappedField;
  /**
   * Held independently of _mappedField; nothing here checks that the two agree or that only one is
   * set.
   */
  private RDBColumn _mappedColumn;
  private String _javaType;
  private boolean _isKey = false;

  public GenField() {
  }

  public String getAttributeName() {
    return _attributeName;
  }

  public void setAttributeName(String attributeName) {
    _attributeName = attributeName;
  }

  public FieldDisplay getFieldDisplay() {
    return _fieldDisplay;
  }

  public void setFieldDisplay(FieldDisplay fieldDisplay) {
    _fieldDisplay = fieldDisplay;
  }

  public Field getField() {
    return _field;
  }

  public void setField(Field field) {
    _field = field;
  }

  public boolean getCreateable() {
    return _createable;
  }

  public void setCreateable(boolean bCreateable) {
    _createable = bCreateable;
  }

  public boolean getUpdatable() {
    return _updatable;
  }

  public void setUpdatable(boolean bUpdatable) {
    _updatable = bUpdatable;
  }

  public boolean isVolatileField() {
    return _volatileField;
  }

  public void setVolatileField(boolean bVolatileField) {
    _volatileField = bVolatileField;
  }

  // defaults to "String" when no type has been set
  public String getJavaType() {
    // The fallback is written back into the field. A type set before the first read is returned
    // unchanged, and a later setJavaType(null) is replaced by String again on the next read.
    if (_javaType == null)
      _javaType = "String";
    return _javaType;
  }

  public void setJavaType(String javaType) {
    _javaType = javaType;
  }

  public RDBColumn getMappedColumn() {
    return _mappedColumn;
  }

  public void setMappedColumn(RDBColumn mappedColumn) {
    _mappedColumn = mappedColumn;
  }

  public Field getMappedField() {
    return _mappedField;
  }

  public void setMappedField(Field mappedField) {
    _mappedField = mappedField;
  }

  public String getMethodGetName() {
	  return _methodGetName;
  }

  public void setMethodGetName(String methodGetName) {
    _methodGetName = methodGetName;
  }

  public String getMethodSetName() {
	  return _methodSetName;
  }

  public void setMethodSetName(String methodSetName) {
    _methodSetName = methodSetName;
  }


  public boolean isKey() {
    return _isKey;
  }

  /**
   * The setter is named setIsKey while the getter is isKey, so bean-style tools pairing setKey
   * with isKey will not match them.
   */
  public void setIsKey(boolean isKey) {
    _isKey = isKey;
  }

}
