/*
 * Command that turns a database call statement into a mapped call, wrapped in a condition when the
 * sources need one, and then lets a message-to-database repeat handler process the result.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.core.runtime.Assert;

/**
 * A CallRdbOperationCommand is responsible for preparing a statement whereby
 * an operation is called on a database.
 */
public class CallRdbOperationCommand extends AbstractMapStatementCommand
{
	public CallRdbOperationCommand(
			EditDomain editDomain,
			EList mapItem,
			CallOperationStatement mapTarget,
			Expression mapSourceExpression,
			String labelBundleName)
	{
		super(editDomain);
		Assert.isNotNull(mapTarget);
		repeatHandler = new MsgToRdbRepeatHandler(editDomain, mapItem);

		callHandler = CallRdbOperationHandlerFactory.createMapFromFunctionHandler(editDomain, mapItem, mapTarget, mapSourceExpression);
				
		this.setLabel(bundle.getString(labelBundleName));
	}

	/**
	 * The call handler runs first because it may replace the target with a new qualify statement,
	 * and the repeat handler must work on whichever statement it returns.
	 */
	protected void prepareStatements()
	{
		Statement qualifiedStatement = callHandler.setCallOperation(this);
		repeatHandler.handleRepeat(this, qualifiedStatement);
	}
	protected ICallRdbOperationHandler callHandler;
	protected MsgToRdbRepeatHandler repeatHandler;
}
