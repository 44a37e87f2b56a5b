package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

/**
 * An EnterExpressionCommand is used to enter expressions on the target of a map,
 * and only allows for unconditional expressions.
 */
public class EnterExpressionCommand extends BaseMapFromCommand
{
	/**
	 * The expression starts empty and no repeat handling is applied, so no condition is ever
	 * generated.
	 */
	public EnterExpressionCommand(EditDomain domain, MappableReferenceExpression mre)
	{
		super(domain, mre, new MapFromEmptyExpressionHandler(), new NoOpRepeatHandler());

		setLabel(bundle.getString("EditorAction.Map.Commands.EnterExpression.undoRedo"));
	}
}
