/*
 * Picks the call handler for a database call: a conditional handler when the source references
 * yield a guard condition, otherwise an unconditional one.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.model.gplang.Expression;

import org.eclipse.emf.common.util.EList;

class CallRdbOperationHandlerFactory extends BaseMapHandlerFactory
{
	static ICallRdbOperationHandler createMapFromFunctionHandler(EditDomain editDomain,EList mapItem,CallOperationStatement mapTarget,Expression funcExp)
	{
		Expression condition = BaseMapHandlerFactory.getCondition(editDomain, mapItem);
		if (condition == null)
		{
			return new UnconditionalCallRdbOperationHandler(mapTarget,funcExp);
		}
		else
		{
			return new ConditionalCallRdbOperationHandler(mapTarget,funcExp, condition);
		}
	}	
}
