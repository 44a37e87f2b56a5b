/*
 * Declares two boolean checks, a no-argument validate() and validateItemList over a list of
 * InitialItemList entries.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.InitialItemList;

public interface InitacrossAttributeValidator {

	public boolean validate();
	
	/**
	 * The final modifier here is not part of the method signature, so implementations may leave it
	 * off.
	 */
	public boolean validateItemList( final java.util.List<InitialItemList> value );
	
}
