/*
 * Variable proxy that adds, to the base location, the variable's kind and its value text, both
 * taken as given at construction.
 */
package com.ibm.etools.mft.esql.protocol.helper;

public class EsqlVariableProxy extends EsqlBaseProxy {  
    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
        "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use,duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private String value;
	private boolean isConstant = false;
	private boolean isNameConstant = false;
	private boolean isNamespaceConstant = false;
	private boolean isShared = false;
	
	public static final String CONSTANT = "CONSTANT";
	public static final String NS_CONSTANT = "CONSTANT_NS";
	public static final String NAME_CONSTANT = "CONSTANT_NAME";
	public static final String SHARED = "SHARED";
	
	/**
	 * Exactly one kind flag is set from type, which must not be null. CONSTANT, CONSTANT_NAME and
	 * SHARED each set their own flag. Any other string, including CONSTANT_NS, counts as a
	 * namespace constant, since NS_CONSTANT is never compared.
	 */
	public EsqlVariableProxy(String filePath, 
				 String name, 
				 String schema,
				 String locationStart, 
				 String locationStop,
				 String type,
				 String value) {
		
		super(filePath, name, schema, locationStart, locationStop);

		if (type.equals(CONSTANT)) {
		   this.isConstant = true;
		}
		else if (type.equals(NAME_CONSTANT)) {
		   this.isNameConstant = true;
		}
		else if (type.equals(SHARED)) {
		   this.isShared = true;
		}
		else {
		   this.isNamespaceConstant = true;
		}
		
		this.value = value;
	}
	
	public boolean isConstant() {
		return isConstant;
	}

	public boolean isNameConstant() {
		return isNameConstant;
	}

	public boolean isNamespaceConstant() {
		return isNamespaceConstant;
	}
	
	public String getValue() {
		return value;
	}

	public boolean isShared() {
		return isShared;
	}
	
}
