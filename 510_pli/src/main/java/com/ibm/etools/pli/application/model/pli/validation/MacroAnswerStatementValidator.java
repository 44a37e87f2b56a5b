/*
 * Declares validate() and four single-field checks, taking an Expression, an AnswerControlOption,
 * a ColumnAnswerOption and a MarginAnswerOption in turn.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.AnswerControlOption;
import com.ibm.etools.pli.application.model.pli.ColumnAnswerOption;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.MarginAnswerOption;

public interface MacroAnswerStatementValidator {

	public boolean validate();
	
	public	boolean validateExpression( final Expression expression );
	
	public boolean validateControlOption( final AnswerControlOption controlOption );
	
	/**
	 * The parameter name colRpm does not match the method name, but Java ignores parameter names
	 * when matching overrides, so implementers may name it as they like.
	 */
	public	boolean validateColumn( final ColumnAnswerOption colRpm );
	
	public	boolean validateMargins( final MarginAnswerOption margins );
	
}
