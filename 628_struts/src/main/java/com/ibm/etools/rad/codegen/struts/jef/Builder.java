package com.ibm.etools.rad.codegen.struts.jef;

/**
 * Title: Builder
 * Description: A builder of generated content (a type, a method, a text section). It carries
 * the update rule that tells the reconciliation how its content is merged with what a user
 * changed: "NUD" (not user defined), "UD" (user defined), ...
 * @see com.ibm.etools.rad.codegen.struts.jef.ManagedBuilder
 */
public interface Builder {

	/**
	 * @return the update rule of this Builder.
	 */
	String getUpdateRule();

	/**
	 * Sets the update rule of this Builder.
	 * @param updateRule the new rule
	 */
	void setUpdateRule(String updateRule);
}
