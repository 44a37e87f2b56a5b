/*
 * Adds to a message parameter a fixed flag that says whether it belongs to the source or the
 * target side of a map. isTargetParameter is always the negation of isSourceParameter.
 */
package com.ibm.etools.mft.map.protocol;

public class MapProtocolSourceTargetParameter extends MapProtocolMessageParameter {
  
  private final boolean sourceParameter;
  
  public MapProtocolSourceTargetParameter(String paramName, String messageSetName, String itemKind, String namespaceName, String itemName, String typeNamespace, String typeName, boolean isSourceTreeParameter) {
    super(paramName, messageSetName, itemKind, namespaceName, itemName, typeNamespace, typeName);
    this.sourceParameter = isSourceTreeParameter;
  }

  public boolean isSourceParameter() {
    return sourceParameter;
  }
  
  public boolean isTargetParameter() {
    return !sourceParameter;
  }


}
