/*
 * Declares three boolean checks with no implementation here: validate(), one over a list of
 * InitialItem values and one over a list of Attribute values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.InitialItem;

import java.util.List;

public interface InitialToAttributeValidator {

	public boolean validate();
	
	public boolean validateItems( final List<InitialItem> items );
	
	public boolean validateAttributes( final List<Attribute> attributes );
	
}
