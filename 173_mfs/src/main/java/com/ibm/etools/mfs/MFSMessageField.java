/*
 * Declares a message field that is both a TDLangElement and an MFSStatement, so it carries the
 * inherited Label and Comments alongside its own features. Its own features are Attributes and
 * SystemControlArea flags, an optional MFSExit, integer ExtendedAttributes, FirstByte and Length,
 * Fill and Literal strings, and the enumerated Justify and SystemLiteral. Each single-valued
 * feature has get, set, unset and isSet methods, while its device fields come back as a list.
 * Boolean and integer features offer both a primitive and a boxed reader.
 */
package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.tdlang.TDLangElement;

/**
 * MFSMessageField
 */
public interface MFSMessageField extends TDLangElement, MFSStatement {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

public MFSPackage ePackageMFS();

/**
 * Returns the metaobject for class MessageField.
 */
public EClass eClassMFSMessageField();

/** Attributes */
public boolean isAttributes();
/**
 * getAttributes returns a Boolean that can hold null, while isAttributes returns a primitive
 * boolean; the setters take either form.
 */
public Boolean getAttributes();
public void setAttributes(Boolean value);
public void setAttributes(boolean value);
public void unsetAttributes();
public boolean isSetAttributes();

/** Exit */
public MFSExit getExit();
/**
 * Exit is a reference to an MFSExit object rather than a plain value, and it is unsettable like
 * the attributes.
 */
public void setExit(MFSExit value);
public void unsetExit();
public boolean isSetExit();

/** ExtendedAttributes */
/**
 * Get the ExtendedAttributes attribute.
 */
public int getValueExtendedAttributes();

/**
 * ExtendedAttributes, FirstByte and Length follow the same pattern: an Integer getter that can
 * hold null, a getValue method returning int, and Integer and int setters.
 */
public Integer getExtendedAttributes();
public void setExtendedAttributes(Integer value);
public void setExtendedAttributes(int value);
public void unsetExtendedAttributes();
public boolean isSetExtendedAttributes();

/** Fill */
public String getFill();
public void setFill(String value);
public void unsetFill();
public boolean isSetFill();

/** FirstByte */
/**
 * Get the FirstByte attribute.
 */
public int getValueFirstByte();

public Integer getFirstByte();
public void setFirstByte(Integer value);
public void setFirstByte(int value);
public void unsetFirstByte();
public boolean isSetFirstByte();

/** Justify */
public Integer getJustify();
public int getValueJustify();
public String getStringJustify();
public EEnumLiteral getLiteralJustify();
/**
 * Justify can be set from an EEnumLiteral, an Integer, an int or a String; every one of these
 * setters declares EnumerationException, which callers must handle.
 */
public void setJustify(EEnumLiteral value) throws EnumerationException;
public void setJustify(Integer value) throws EnumerationException;
public void setJustify(int value) throws EnumerationException;
public void setJustify(String value) throws EnumerationException;
public void unsetJustify();
public boolean isSetJustify();

/** Length */
/**
 * Get the Length attribute.
 */
public int getValueLength();

public Integer getLength();
public void setLength(Integer value);
public void setLength(int value);
public void unsetLength();
public boolean isSetLength();

/** Literal */
public String getLiteral();
public void setLiteral(String value);
public void unsetLiteral();
public boolean isSetLiteral();

/** SystemControlArea */
public boolean isSystemControlArea();
public Boolean getSystemControlArea();
public void setSystemControlArea(Boolean value);
public void setSystemControlArea(boolean value);
public void unsetSystemControlArea();
public boolean isSetSystemControlArea();

/** SystemLiteral */
public Integer getSystemLiteral();
public int getValueSystemLiteral();
public String getStringSystemLiteral();
public EEnumLiteral getLiteralSystemLiteral();
/**
 * SystemLiteral uses the same four setter forms as Justify, each declaring EnumerationException,
 * and offers Integer, int, String and EEnumLiteral readers.
 */
public void setSystemLiteral(EEnumLiteral value) throws EnumerationException;
public void setSystemLiteral(Integer value) throws EnumerationException;
public void setSystemLiteral(int value) throws EnumerationException;
public void setSystemLiteral(String value) throws EnumerationException;
public void unsetSystemLiteral();
public boolean isSetSystemLiteral();

/**
 * Device fields are returned as an EList with no setter declared, unlike the single-valued
 * features above.
 */
public EList getDeviceFields();

} // MFSMessageField
