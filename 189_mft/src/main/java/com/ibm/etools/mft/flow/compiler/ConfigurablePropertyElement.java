package com.ibm.etools.mft.flow.compiler;

/**
 * Holds the data of one configurable property.
 */

public class ConfigurablePropertyElement {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * fOverride is the value returned by getDefaultValue. fSystemNodeName comes from the
	 * constructor's keyNodeName argument.
	 */
	String fUri, fType, fCompilerName, fOverride, fAttribDisplayName, fLongDesc;
	String fPluginId;
	String fSystemNodeName;

	boolean fUserDefined;

	/**
	 * Constructor for ConfigurablePropertyElement
	 */
	public ConfigurablePropertyElement(String uri, String type, String compilerName, String override,
	                                   String attribDisplayName,
	                                   String longDesc, String pluginId, String keyNodeName,
	                                   boolean userDefined) {
		// Every field is assigned as passed, with no null checks, so the getters can return null.
		this.fUri = uri;
		this.fType = type;
		this.fCompilerName = compilerName;
		this.fOverride = override;
		this.fAttribDisplayName = attribDisplayName;
		this.fLongDesc = longDesc;
		this.fPluginId = pluginId;
		this.fSystemNodeName = keyNodeName;
		this.fUserDefined = userDefined;
	}

	/**
	 * @return Returns the fUri.
	 */
	public String getUri() {
		return fUri;
	}

	/**
	 * @return Returns the fType.
	 */
	public String getType() {
		return fType;
	}

	/**
	 * @return Returns the fCompilerName.
	 */
	public String getCompilerName() {
		return fCompilerName;
	}

	/**
	 * @return Returns the fOverride.
	 */
	public String getDefaultValue() {
		// The default value reported for the property is the override string given at
		// construction.
		return fOverride;
	}

	/**
	 * @return Returns the fAttribDisplayName.
	 */
	public String getAttribDisplayName() {
		return fAttribDisplayName;
	}

	/**
	 * @return Returns the fLongDesc.
	 */
	public String getLongDesc() {
		return fLongDesc;
	}

	/**
	 * @return Returns the fPluginId.
	 */
	public String getPluginId() {
		return fPluginId;
	}

	/**
	 * @return Returns the fSystemNodeName.
	 */
	public String getSystemNodeName() {
		return fSystemNodeName;
	}

	/**
	 * @return Returns the fUserDefined.
	 */
	public boolean isUserDefined() {
		return fUserDefined;
	}

	/**
	 * @param userDefined The fUserDefined to set.
	 */
	public void setUserDefined(boolean userDefined) {
		// fUserDefined is the only field that can change after construction; the other fields are
		// fixed once the object is built.
		this.fUserDefined = userDefined;
	}

}
