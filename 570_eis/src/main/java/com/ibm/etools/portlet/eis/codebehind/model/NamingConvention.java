package com.ibm.etools.portlet.eis.codebehind.model;

import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;

/**
 * Defines the common naming conventions for field names, method names,
 * etc. This class isn't intended to be instantiated alone, but instead as a superclass.
 */
public abstract class NamingConvention {

	/** The name of the SDO. This can either be a "method" name or the actual SDO type name */
	protected String sdoName;

	protected NamingConvention(){
		super();
	}
	/**
	 * @param sdoName The name of the SDO
	 */
	protected NamingConvention(String sdoName) {
		// Each generated name is derived from sdoName by adding a suffix, for example "order"
		// gives "orderMediator" and "getOrderMediator".
		this();
		this.sdoName = sdoName;
	}

	// ------------------------- Field Names -----------------------

	public String mediatorFieldName() {
		return sdoName+"Mediator"; //$NON-NLS-1$
	}

	public String mediatorGetterName() {
		// The getter names are built from the field-name methods, so a subclass that overrides a
		// field name also changes its getter.
		return "get" + JavaCodeUtil.capitalizeFirst(mediatorFieldName());//$NON-NLS-1$ 
	}

	public String paramsFieldName() {
		return sdoName+"Param"; //$NON-NLS-1$
	}

	public String paramsGetterName() {
		return "get" + JavaCodeUtil.capitalizeFirst(paramsFieldName()); //$NON-NLS-1$
	}

	public String resultFieldName() {
		return sdoName+"Result"; //$NON-NLS-1$
	}

	public String resultGetterName() {
		return "get" + JavaCodeUtil.capitalizeFirst(resultFieldName()); //$NON-NLS-1$
	}

	public String connectionPropsFieldName() {
		return sdoName+"ConnProps"; //$NON-NLS-1$
	}

	public String metadataFilePathFieldName() {
		return sdoName+"_metadataFileName";  //$NON-NLS-1$
	}

	public String argNamesFieldName() {
		return sdoName+"ArgNames";  //$NON-NLS-1$
	}

	// ------------------------ Method Names ----------------------

	/**
	 * The create, update, delete and the various DataObject executor classes
	 * use different approach to generate the method name. This method should
	 * abstract this difference. The subclass may choose to use
	 * <code>sdoName</code> if required.
	 * 
	 * @param action
	 * @return the action method name
	 */
	public abstract String actionMethodName(short action);
	
}
