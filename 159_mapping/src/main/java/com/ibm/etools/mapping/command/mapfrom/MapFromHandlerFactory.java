package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.model.gplang.Expression;

import org.eclipse.emf.common.util.EList;

/**
 * A MapHandler is responsible for looking at a mapms. expression
 * and preparing a strategy for dealing with it (target 'map from' action
 * in relation to a target if the target is already the 'map from' item).
 */
class MapFromHandlerFactory extends BaseMapHandlerFactory
{
	/**
	 * Combines conditions across all sources in mapItem; null means no wrapper is needed.
	 */
	static IMapFromHandler createMapFromFunctionHandler(EditDomain editDomain, EList mapItem, Expression funcExp)
	{
		Expression condition = BaseMapHandlerFactory.getCondition(editDomain, mapItem);
		if (condition == null)
		{
			return new UnconditionalMapFromExpressionHandler(funcExp);
		}
		else
		{
			return new ConditionalMapFromExpressionHandler(funcExp, condition);
		}
	}
	
	/**
	 * Single-reference variant using only that reference's condition.
	 */
	static IMapFromHandler createMapFromFunctionHandler(EditDomain editDomain, MappableReferenceExpression mre, Expression funcExp)
	{
		Expression condition = BaseMapHandlerFactory.getCondition(editDomain, mre);
		if (condition == null)
		{
			return new UnconditionalMapFromExpressionHandler(funcExp);
		}
		else
		{
			return new ConditionalMapFromExpressionHandler(funcExp, condition);
		}
	}
}
