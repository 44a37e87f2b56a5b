/*
 * Declares a message statement that adds to the inherited Label and Comments a Fill string, Ignore
 * and Paging flags, an integer Option, an enumerated Type, an optional MFSFormat and a link to
 * another MFSMessage. Single-valued features come with get, set, unset and isSet methods. The
 * logical pages are the one list, reached through getLogicalPages.
 */
package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.EnumerationException;

/**
 * MFSMessage
 */
public interface MFSMessage extends MFSStatement {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

public MFSPackage ePackageMFS();

/**
 * Returns the metaobject for class Message.
 */
public EClass eClassMFSMessage();

/** Fill */
public String getFill();
public void setFill(String value);
public void unsetFill();
public boolean isSetFill();

/** Ignore */
public boolean isIgnore();
/**
 * Ignore has a primitive reader, isIgnore, and a boxed reader, getIgnore, whose Boolean can also
 * hold null; the two setters accept either form.
 */
public Boolean getIgnore();
public void setIgnore(Boolean value);
public void setIgnore(boolean value);
public void unsetIgnore();
public boolean isSetIgnore();

/** Option */
/**
 * Get the Option attribute.
 */
public int getValueOption();

public Integer getOption();
public void setOption(Integer value);
public void setOption(int value);
public void unsetOption();
public boolean isSetOption();

/** Paging */
public boolean isPaging();
public Boolean getPaging();
public void setPaging(Boolean value);
public void setPaging(boolean value);
public void unsetPaging();
public boolean isSetPaging();

/** Type */
public Integer getType();
public int getValueType();
public String getStringType();
public EEnumLiteral getLiteralType();
/**
 * Each of the four Type setters declares EnumerationException, so code that sets the type must
 * handle that checked exception.
 */
public void setType(EEnumLiteral value) throws EnumerationException;
public void setType(Integer value) throws EnumerationException;
public void setType(int value) throws EnumerationException;
public void setType(String value) throws EnumerationException;
public void unsetType();
public boolean isSetType();

/**
 * No setter is declared for the logical pages, unlike the single-valued features.
 */
public EList getLogicalPages();

public MFSFormat getFormat();
public void setFormat(MFSFormat value);
public void unsetFormat();
public boolean isSetFormat();

/**
 * The next message is typed as MFSMessage itself, so messages can be linked one to another through
 * this reference.
 */
public MFSMessage getNextMessage();
public void setNextMessage(MFSMessage value);
public void unsetNextMessage();
public boolean isSetNextMessage();
} // MFSMessage
