/*
 * Declares validate() plus checks on a NodeReference select statement, a list of
 * MacroWhenCompoundStatement values, one MacroOtherwiseCompoundStatement and a NodeReference end
 * statement.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.MacroOtherwiseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.MacroWhenCompoundStatement;
import com.ibm.etools.pli.application.model.pli.NodeReference;

public interface MacroSelectGroupValidator {

	public boolean validate();
	
	public boolean validateSelectStatement( final NodeReference value );
	
	/**
	 * The whens arrive as a list, whereas validateOtherwise takes one object.
	 */
	public boolean validateWhens( final java.util.List<MacroWhenCompoundStatement> value );
	
	public	boolean validateOtherwise( final MacroOtherwiseCompoundStatement value );
	
	public	boolean validateEndStatement( final NodeReference value );
	
}
