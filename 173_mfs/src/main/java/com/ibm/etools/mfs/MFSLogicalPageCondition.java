/*
 * Declares the model contract for a logical page condition: an integer Offset, an enumerated
 * Operator, a String Value and a single MFSMessageField reference, each paired with unset and
 * isSet methods.
 */
package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefObject;

/**
 * MFSLogicalPageCondition
 */
public interface MFSLogicalPageCondition extends RefObject {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

public MFSPackage ePackageMFS();

/**
 * Returns the metaobject for class LogicalPageCondition.
 */
public EClass eClassMFSLogicalPageCondition();

/** Offset */
/**
 * Get the Offset attribute.
 */
public int getValueOffset();

/**
 * Offset has two read forms: getOffset returns an Integer, which can hold null, while
 * getValueOffset returns a primitive int; the two setters mirror this split.
 */
public Integer getOffset();
public void setOffset(Integer value);
public void setOffset(int value);
public void unsetOffset();
public boolean isSetOffset();

/** Operator */
public Integer getOperator();
public int getValueOperator();
public String getStringOperator();
public EEnumLiteral getLiteralOperator();
/**
 * Operator can be set from a literal, an Integer, an int or a String, and each of these setters
 * declares the checked EnumerationException, so callers must catch or declare it.
 */
public void setOperator(EEnumLiteral value) throws EnumerationException;
public void setOperator(Integer value) throws EnumerationException;
public void setOperator(int value) throws EnumerationException;
public void setOperator(String value) throws EnumerationException;
public void unsetOperator();
public boolean isSetOperator();

public String getValue();
public void setValue(String value);
public void unsetValue();
public boolean isSetValue();

public MFSMessageField getMessageField();
public void setMessageField(MFSMessageField value);
public void unsetMessageField();
public boolean isSetMessageField();
} // MFSLogicalPageCondition
