/*
 * Checks a whole message set through its helper, returning a List.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.List;

public interface IMSetPhysicalModelValidator {
  List validateMessageSet(MSGMessageSetHelper messageSetHelper);
}
