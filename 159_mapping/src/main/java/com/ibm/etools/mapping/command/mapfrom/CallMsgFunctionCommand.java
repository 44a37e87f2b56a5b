package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.model.gplang.Expression;

import org.eclipse.emf.common.util.EList;

/**
 * A CallMsgFunctionCommand is responsible for preparing a statement whereby
 * a given target is 'map from' as an object function call.
 */
public class CallMsgFunctionCommand extends BaseMapFromCommand
{
	/**
	 * The map-from handler is conditional only when some source in mapItem yields a guard
	 * condition; the label is looked up from the resource bundle by key.
	 */
	public CallMsgFunctionCommand(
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
