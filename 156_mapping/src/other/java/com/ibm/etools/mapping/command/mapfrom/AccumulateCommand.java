package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

/**
 * Accumulates one or more source MappableReferenceExpressions
 * in the target MappableReferenceExpression.
 */
public class AccumulateCommand extends BaseMapFromCommand {

	/**
	 * Constructs a AccumulateCommand with the given EditDomain,
	 * source and target MappableReferenceExpressions.
	 * @param editDomain
	 * @param source
	 * @param target
	 */
	public AccumulateCommand(EditDomain editDomain,
							 MappableReferenceExpression source,
							 MappableReferenceExpression target) {
		// The target expression is built before the superclass runs, so it must be a static
		// helper; the single source becomes a one-element source list.
		super(editDomain,
			  source,
			  target,
			  getAggregationExpression(source),
			  new MsgAccumulateSchemaHandler(editDomain));

		setLabel(bundle.getString("EditorAction.Map.Commands.Accumulate.undoRedo"));
	}

	/**
	 * Wraps the source path in a sum, e.g. a path "a/b" gives "fn:sum(a/b)".
	 */
	private static String getAggregationExpression(MappableReferenceExpression source) {
		StringBuffer accum = new StringBuffer();
		accum.append("fn:sum(");
		accum.append(source.getPath());
		accum.append(")");
		return accum.toString();
	}
}
