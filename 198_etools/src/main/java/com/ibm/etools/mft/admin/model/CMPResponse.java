package com.ibm.etools.mft.admin.model;

import com.ibm.broker.config.common.CompletionCodeType;
import com.ibm.broker.config.common.OperationType;
import com.ibm.broker.config.proxy.LogEntry;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * An object representing a response of a Configuration Manager to a 
 * command sent to it.
 */
public class CMPResponse  {

  public static final String copyright =
"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  private AdministeredObjectAdapter affectedObject;
  private CompletionCodeType ccType;
  private List bipMessages;
  private Properties referenceProperties;

  public CMPResponse(
    AdministeredObjectAdapter affectedObject,
    CompletionCodeType ccType,
    List bipMessages,
    Properties referenceProperties) {
    super();
    
    this.affectedObject = affectedObject;
    this.ccType = ccType;
    this.referenceProperties = referenceProperties;
    // The log entries are wrapped in LogEntryAdapter objects, so getBipMessages() holds adapters,
    // not LogEntry instances; a null list throws NullPointerException here.
    this.bipMessages = new Vector(bipMessages.size());
    for (Iterator iter = bipMessages.iterator(); iter.hasNext();) {
      LogEntry entry = (LogEntry) iter.next();
      this.bipMessages.add(new LogEntryAdapter(entry));
    }
  }

  public AdministeredObjectAdapter getAffectedObject() {
    return this.affectedObject;
  }

  public List getBipMessages() {
    return this.bipMessages;
  }

  public CompletionCodeType getCompletionCodeType() {
    return this.ccType;
  }

  public Properties getReferenceProperties() {
    return this.referenceProperties;
  }

  public void setAffectedObject(AdministeredObjectAdapter affectedObject) {
    this.affectedObject = affectedObject;
  }

  /**
   * Unlike the constructor, this stores the vector as given without wrapping, so it must already
   * contain LogEntryAdapter elements.
   */
  public void setBipMessages(Vector bipMessages) {
    this.bipMessages = bipMessages;
  }

  public void setCompletionCodeType(CompletionCodeType ccType) {
    this.ccType = ccType;
  }

  public void setReferenceProperties(Properties referenceProperties) {
    this.referenceProperties = referenceProperties;
  }

  public boolean isSuccess() {
    return CompletionCodeType.success == getCompletionCodeType();
  }

  public boolean isFailure() {
    return CompletionCodeType.failure == getCompletionCodeType();
  }

  public boolean isUnknown() {
    return CompletionCodeType.unknown == getCompletionCodeType();
  }

  public String toString() {
    String className = getClass().getName();
    int classNameEnd = className.lastIndexOf('.');
    StringBuffer s = new StringBuffer(classNameEnd == -1 ? className : className.substring(classNameEnd + 1));
    String value = affectedObject == null ? "is null" : affectedObject.toString();
    s.append(" (Affected Object: " + value + ")");
    value = ccType == null ? "is null" : ccType.toString();
    s.append(" (Completion Code Type: " + value + ")");
    value = bipMessages == null ? "is null" : bipMessages.toString();
    s.append(" (BIP Messages: " + value + ")");
    value = referenceProperties == null ? "is null" : referenceProperties.toString();
    s.append(" (Reference Properties: " + value + ")");
    return s.toString();
  }

  /**
   * Returns true if this CompletionCodeType is strictly more severe than the parameter's.
   * failure is more severe than unknown, which is more severe than success.
   * 
   * @param response
   * @return true if this CompletionCodeType is strictly more severe than the parameter's
   */
  public boolean isStrictlyMoreSevereThan(CMPResponse response) {
    // A null argument always gives false; success followed by unknown or failure, or unknown
    // followed by failure, gives true, and equal codes give false.
    boolean ccMoreSevere = false;
  
    if (response != null 
      && ((response.isSuccess() && ! this.isSuccess()) 
          || (response.isUnknown() && this.isFailure()))) {
      ccMoreSevere = true;
    }
  
    return ccMoreSevere;
  }

  /**
   * Returns the the type of operation.
   * @return the <code>OperationType</code> that identifies the operation.
   */
  private OperationType getOperationType() {
    OperationType operationType = null;
    // Throws NullPointerException when the reference properties are null; a missing operation key
    // gives a null type.
    String operation =
      getReferenceProperties().getProperty(
        "commsmessage.operationtype"); //$NON-NLS-1$
    if (operation != null) {
      operationType = OperationType.getOperationType(operation);
    }
    return operationType;
  }

  /**
   * Returns <code>true</code> if the response type is an
   * <code>OperationType.deploy</code>; <code>false</code> otherwise.
   * @return true if the response type is an OperationType.deploy,
   *         false otherwise.
   */
  public boolean isDeployType() {
    OperationType operationType = getOperationType();
    // The null check is not needed for the result, because a null type never equals
    // OperationType.deploy.
    return (operationType != null) 
            && (operationType == OperationType.deploy);
  }

  /**
   * Returns <code>true</code> if the response type is an
   * <code>OperationType.modify</code>; <code>false</code> otherwise.
   * @return true if the response type is an OperationType.modify,
   *         false otherwise.
   */
  public boolean isModifyType() {
    OperationType operationType = getOperationType();
    return (operationType != null) 
            && (operationType == OperationType.modify);
  }

  /**
   * Returns <code>true</code> if the response type is an
   * <code>OperationType.delete</code>; <code>false</code> otherwise.
   * @return true if the response type is an OperationType.delete,
   *         false otherwise.
   */
  public boolean isDeleteType() {
	  OperationType operationType = getOperationType();
	  return (operationType != null) 
	          && (operationType == OperationType.delete);
  }

  /**
   * Returns <code>true</code> if the response type is an
   * <code>OperationType.createchild</code>; <code>false</code> otherwise.
   */
  public boolean isCreateChildType() {
  	boolean creation = false;
  	OperationType operationType = getOperationType();
  	if (operationType != null) {
  	  creation = (operationType == OperationType.createchild);
  	}
  	return creation;
  }

  /**
   * Returns <code>true</code> if the response type is an
   * <code>OperationType.deletechild</code>; <code>false</code> otherwise.
   */
  public boolean isDeleteChildType() {
  	boolean deletion = false;
  	OperationType operationType = getOperationType();
  	if (operationType != null) {
  	  deletion = (operationType == OperationType.deletechild);
  	}
  	return deletion;
  }

  /**
   * Returns <code>true</code> if the response type is an
   * <code>OperationType.register</code>; <code>false</code> otherwise.
   */
  public boolean isRegisterType() {
    boolean register = false;
    OperationType operationType = getOperationType();
    if (operationType != null) {
      register = (operationType == OperationType.register);
    }
    return register;
  }

  /**
   * Returns <code>true</code> if the response type is an
   * <code>OperationType.deregister</code>; <code>false</code> otherwise.
   */
  public boolean isDeregisterType() {
    boolean deregister = false;
    OperationType operationType = getOperationType();
    if (operationType != null) {
      deregister = (operationType == OperationType.deregister);
    }
    return deregister;
  }

  /**
   * Returns <code>true</code> if the response type is an
   * <code>OperationType.reregister</code>; <code>false</code> otherwise.
   */
  public boolean isReregisterType() {
    boolean reregister = false;
    OperationType operationType = getOperationType();
    if (operationType != null) {
      reregister = (operationType == OperationType.reregister);
    }
    return reregister;
  }

  /**
   * Returns the type of the added child
   */
  public String getChildType() {
    return getReferenceProperties().getProperty("child.type"); //$NON-NLS-1$
  }

  /**
   * Returns the UUID of the added child
   */
  public String getChildUUID() {
    return getReferenceProperties().getProperty("child.uuid"); //$NON-NLS-1$
  }

  /**
   * Returns the type section of the configobject element in the message
   */
  public String getConfigObjectType() {
    return getReferenceProperties().getProperty("commsmessage.configobjecttype"); //$NON-NLS-1$
  }

  /**
   * Returns the UUID of the affected object
   */
  public String getUUID() {
    return getReferenceProperties().getProperty("uuid"); //$NON-NLS-1$
  }
  

}
