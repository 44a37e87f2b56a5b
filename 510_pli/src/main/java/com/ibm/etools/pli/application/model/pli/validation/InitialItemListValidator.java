/*
 * Declares validate() and validateItems, the latter taking a list of InitialItem values, with all
 * bodies left to implementers.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.InitialItem;

import java.util.List;

public interface InitialItemListValidator {

	public boolean validate();
	
	public boolean validateItems( final List<InitialItem> items );
	
}
