/*
 * Declares an EMF model object for one typed instance, holding layout values, an accessor, a bit
 * flag, array descriptors, platform compiler info and a language element. Five features pair get
 * and set with unset and isSet, while the array descriptors expose only a list getter.
 */
package com.ibm.etools.typedescriptor;

import com.ibm.etools.tdlang.TDLangElement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface InstanceTDBase extends EObject  {
	static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	/**
	 * Offset, content size and size are all declared as String, not as a numeric type.
	 */
	String getOffset();
	void setOffset(String value);
	void unsetOffset();
	boolean isSetOffset();
	String getContentSize();
	void setContentSize(String value);
	void unsetContentSize();
	boolean isSetContentSize();
	String getSize();
	void setSize(String value);
	void unsetSize();
	boolean isSetSize();
	AccessorValue getAccessor();
	void setAccessor(AccessorValue value);
	void unsetAccessor();
	boolean isSetAccessor();
	Boolean getAttributeInBit();
	void setAttributeInBit(Boolean value);
	void unsetAttributeInBit();
	boolean isSetAttributeInBit();
	EList getArrayDescr();
	PlatformCompilerInfo getPlatformInfo();
	void setPlatformInfo(PlatformCompilerInfo value);
	com.ibm.etools.tdlang.TDLangElement getLanguageInstance();
	void setLanguageInstance(com.ibm.etools.tdlang.TDLangElement value);
}
