package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.model.gplang.Expression;

/**
 * Compound command to accumulate the source MRE to the target MRE.
 */
public class AccumulateCommand extends BaseMapFromCommand {

	/**
	 * Constructor for AccumulateCommand
	 */
	public AccumulateCommand(EditDomain editDomain,
			MappableReferenceExpression sourceMRE,
			MappableReferenceExpression targetMRE) {
		// The sum over the source path is mapped with no repeat handling, since the aggregate
		// already covers all instances.
		super(editDomain, targetMRE, new UnconditionalMapFromExpressionHandler(
				getAggregationExpression(sourceMRE)), new NoOpRepeatHandler());
		setLabel(bundle
				.getString("EditorAction.Map.Commands.Accumulate.undoRedo")); //$NON-NLS-1$
	}

	/**
	 * Compose Aggregation Expression
	 * 
	 * @param mappable
	 *            mappable reference.
	 */

	private static Expression getAggregationExpression(
			MappableReferenceExpression mappable) {

		/* create the sum() XPath function */
		StringBuffer xPathSumExpression = new StringBuffer();
		// Uses the full source path so fn:sum totals every occurrence, e.g. "fn:sum($s/a/b)".
		xPathSumExpression.append("fn:sum("); //$NON-NLS-1$
		xPathSumExpression.append(mappable.getPath());
		xPathSumExpression.append(")"); //$NON-NLS-1$

		/* parse the sum() function */
		MappingExpressionParser expressionParser = new MappingExpressionParser(
				xPathSumExpression.toString());

		return expressionParser.getExpression();
	}
}
