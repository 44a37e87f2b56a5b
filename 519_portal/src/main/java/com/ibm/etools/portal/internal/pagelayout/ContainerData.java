/*
 * Mutable holder pairing a parameter value with a retain flag. Fields start as null and false
 * until the setters are called.
 */
package com.ibm.etools.portal.internal.pagelayout;

public class ContainerData {
  private String parameterValue;
  private boolean markToRetain;
  public boolean isMarkToRetain() {
    return markToRetain;
  }
  public void setMarkToRetain(boolean markToRetain) {
    this.markToRetain = markToRetain;
  }
  public String getParameterValue() {
    return parameterValue;
  }
  public void setParameterValue(String parameterValue) {
    this.parameterValue = parameterValue;
  }
}
