/*
 * Declares an EMF model object that records platform and compiler settings. It holds compiler
 * type, language, name, version and flags, operating system and version, hardware, and default
 * codepage. It also holds typed defaults for byte order, float type, external decimal sign and
 * address size, plus a bidi attributes reference. Every feature except the last has get, set,
 * unset and isSet.
 */
package com.ibm.etools.typedescriptor;

import org.eclipse.emf.ecore.EObject;

public interface PlatformCompilerInfo extends EObject  {
	static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	String getPlatformCompilerType();
	void setPlatformCompilerType(String value);
	void unsetPlatformCompilerType();
	boolean isSetPlatformCompilerType();
	/**
	 * Language is held as a plain String, not as a LanguageType literal, so the type itself does
	 * not limit it to that enumerator's names.
	 */
	String getLanguage();
	void setLanguage(String value);
	void unsetLanguage();
	boolean isSetLanguage();
	String getCompilerName();
	void setCompilerName(String value);
	void unsetCompilerName();
	boolean isSetCompilerName();
	String getCompilerVersion();
	void setCompilerVersion(String value);
	void unsetCompilerVersion();
	boolean isSetCompilerVersion();
	String getCompilerFlags();
	void setCompilerFlags(String value);
	void unsetCompilerFlags();
	boolean isSetCompilerFlags();
	String getOperatingSystem();
	void setOperatingSystem(String value);
	void unsetOperatingSystem();
	boolean isSetOperatingSystem();
	String getOSVersion();
	void setOSVersion(String value);
	void unsetOSVersion();
	boolean isSetOSVersion();
	String getHardwarePlatform();
	void setHardwarePlatform(String value);
	void unsetHardwarePlatform();
	boolean isSetHardwarePlatform();
	String getDefaultCodepage();
	void setDefaultCodepage(String value);
	void unsetDefaultCodepage();
	boolean isSetDefaultCodepage();
	/**
	 * This is a boxed Boolean, so the getter's return type admits null as well as true and false.
	 */
	Boolean getDefaultBigEndian();
	void setDefaultBigEndian(Boolean value);
	void unsetDefaultBigEndian();
	boolean isSetDefaultBigEndian();
	FloatValue getDefaultFloatType();
	void setDefaultFloatType(FloatValue value);
	void unsetDefaultFloatType();
	boolean isSetDefaultFloatType();
	ExternalDecimalSignValue getDefaultExternalDecimalSign();
	void setDefaultExternalDecimalSign(ExternalDecimalSignValue value);
	void unsetDefaultExternalDecimalSign();
	boolean isSetDefaultExternalDecimalSign();
	AddressMode getDefaultAddressSize();
	void setDefaultAddressSize(AddressMode value);
	void unsetDefaultAddressSize();
	boolean isSetDefaultAddressSize();
	/**
	 * Unlike every other feature here, this reference has no unset or isSet method.
	 */
	Bi_DirectionStringTD getBidiAttributes();
	void setBidiAttributes(Bi_DirectionStringTD value);
}
