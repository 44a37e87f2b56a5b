/*
 * Declares validate() plus checks on one MacroDeclarePartItem, a list of Bounds and a list of
 * Attribute values.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.MacroDeclarePartItem;

import java.util.List;

public interface MacroDeclarePartValidator {

	public boolean validate();
	
	public	boolean validateItem( final MacroDeclarePartItem item );
	
	/**
	 * Like validateAttributes this takes a List, which Java lets a caller pass as empty or as
	 * null.
	 */
	public	boolean validateBounds( final List<Bounds> bounds );
	
	public	boolean validateAttributes( final List<Attribute> attributes );
	
}
