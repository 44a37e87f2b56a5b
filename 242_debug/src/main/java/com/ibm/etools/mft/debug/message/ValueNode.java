/*
 * Holds one value object together with a type string, optionally hung under a parent Node, and
 * lets both be read and replaced after construction; JdcUpdateESQLVariableCommand reads such pairs
 * through the IValueNode interface.
 */
package com.ibm.etools.mft.debug.message;

import java.io.Serializable;

public class ValueNode     extends Node
                           implements IValueNode, Serializable {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  static final long serialVersionUID = -4649951206860263691L;
  protected Object value;
  protected String valueType;
  
  public ValueNode(Object value, String valueType) {
    super();
    this.value = value;
    this.valueType = valueType;
  }
  
  public ValueNode(Object value, String valueType, Node parent) {
    super(parent);
    this.value = value;
    this.valueType = valueType;
  }
  
  public Object getNodeValue() {
    return this.value;
  }
  
  public void setNodeValue(Object value) {
    this.value = value;
  }
  
  public String getNodeValueType() {
    return this.valueType;
  }
  
  public void setNodeValueType(String valueType) {
    this.valueType = valueType;
  }
  
  /**
   * Joins the type and value with a colon, so a node built with the Integer 5 and "INTEGER" prints
   * "INTEGER:5"; value.toString() is called directly, so value must not be null here.
   */
  public String toString() {
    return this.valueType + ":" + this.value.toString();
  }
  
}
