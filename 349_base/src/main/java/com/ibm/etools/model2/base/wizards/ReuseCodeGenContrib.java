/*
 * Allows mapping creation but not class creation, so execute never takes its early return.
 */
package com.ibm.etools.model2.base.wizards;

/**
 * Base class for contributed codegen
 */
public abstract class ReuseCodeGenContrib extends Model2CodeGenContrib {

	protected boolean allowCreateMapping() {
		return true;
	}
	
	protected boolean allowCreateClass() {
		return false;
	}
}
