/*
 * Holds one problem's id, description and severity. Only the constructor sets them, and the
 * getters read them back.
 */
package com.ibm.etools.struts.strutsconfig.validator;

public class ValidateMessageData {
  private int problemID;
  private String problemDescription;
  private int problemSeverity;

  public ValidateMessageData(int problemID, String problemDesc, int severity) {
    this.problemID = problemID;
    this.problemDescription = problemDesc;
    this.problemSeverity = severity;
  }

  public String getProblemDescription() {
    return this.problemDescription;
  }

  public int getProblemID() {
    return this.problemID;
  }

  public int getProblemSeverity() {
    return problemSeverity;
  }
}
