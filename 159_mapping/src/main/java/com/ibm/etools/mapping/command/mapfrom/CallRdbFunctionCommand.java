package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.model.gplang.Expression;

import org.eclipse.emf.common.util.EList;

/**
 * A CallRdbFunctionCommand is responsible for preparing a statement whereby
 * a given target is 'map from' as a function call.
 */
public class CallRdbFunctionCommand extends BaseMapFromCommand
{
	/**
	 * Same construction as the message variant: the guard from mapItem decides the map-from
	 * handler, and the repeat handler is chosen for the target.
	 */
	public CallRdbFunctionCommand(
			EditDomain editDomain,
			EList mapItem,
			MappableReferenceExpression mapTarget,
			Expression mapSourceExpression,
			String labelBundleName)
	{
		super(
			editDomain,
			mapTarget,
			MapFromHandlerFactory.createMapFromFunctionHandler(editDomain, mapItem, mapSourceExpression),
			RepeatHandlerFactory.createRepeatHandler(editDomain, mapItem, mapTarget)
		);
				
		this.setLabel(bundle.getString(labelBundleName));
	}
}
