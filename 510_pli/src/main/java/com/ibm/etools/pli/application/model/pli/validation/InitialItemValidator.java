/*
 * Declares validate() and validateItemContent, which receives the item content as a PLINode.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.PLINode;

public interface InitialItemValidator {

	public boolean validate();
	
	public boolean validateItemContent( final PLINode itemContent );
	
}
