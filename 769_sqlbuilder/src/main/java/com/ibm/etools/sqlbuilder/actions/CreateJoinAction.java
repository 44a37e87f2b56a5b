/*
 * Lets the user create a join between two tables of a select statement through a dialog, then adds
 * the join to the statement's FROM clause. Callers set the statement and the source table before
 * run(), which seeds a SourceTargetDialog with them. After the dialog closes, run() reads back the
 * chosen tables, columns and join type, builds a column expression for each side, and passes
 * everything to JoinHelper.addJoin.
 */
package com.ibm.etools.sqlbuilder.actions;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.dialogs.SourceTargetDialog;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.ExpressionHelper;
import com.ibm.etools.sqlquery.JoinHelper;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLFromTable;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * This action gets called to create a join between two tables of a
 * select statement.
 */
 
public class CreateJoinAction extends Action {

    public static final String copyright = 
          "(c) Copyright Sample Vendor Inc. 2000, 2004.";

	SQLSelectStatement selectStatement;

	SQLDomainModel domainModel;

	SQLCorrelation sourceTable;

	/**
	 * @param model the domain model the action works on
	 */
	public CreateJoinAction(SQLDomainModel model) 
	{
		super(SQLBuilderPlugin.getGUIString("_UI_ACTION_CREATE_JOIN"));
		domainModel = model;
	}
	
	/**
	 * @param stmt the statement to join in; only select statements are kept
	 */
	 
	public void setStatement(SQLStatement stmt) {
	    // Any other statement type resets the field to null, so a select statement from an earlier
	    // call is not kept.
	    if (stmt instanceof SQLSelectStatement)
	    {
	    	selectStatement = (SQLSelectStatement) stmt;
	    }
	    else 
	    {
	    	selectStatement = null;
	    }
	    
	}
	
	/**
	 * @param table the table preselected as the join source
	 */
	public void setSourceTable(SQLCorrelation table) 
	{
	    sourceTable = table;
	}

	public void run() 
	{
	    SourceTargetDialog dialog = new SourceTargetDialog(Display.getCurrent().getActiveShell(), 
							sourceTable, selectStatement, domainModel);
		dialog.create();
		// With blocking on, open() returns only after the dialog closes, so the selections read
		// below are final.
		dialog.setBlockOnOpen(true);

		// Display dialog and get return code
		if (dialog.open() == Window.CANCEL) 
		{
			return;
		}

		SQLCorrelation sourceTool = dialog.getSourceTable();
		SQLCorrelation targetTool = dialog.getTargetTable();
		
		SQLFromTable sourceReference = sourceTool.getSQLFromTable();
		SQLFromTable targetReference = targetTool.getSQLFromTable();
		
		RDBColumn sourceColumn = dialog.getSourceColumn();
		RDBColumn targetColumn = dialog.getTargetColumn();
		
		ExpressionHelper helper = new ExpressionHelper();
		
		SQLColumnExpression left = helper.createColumnExpression(sourceTool, sourceColumn);
		SQLColumnExpression right = helper.createColumnExpression(targetTool, targetColumn);

		// The dialog's join type code is passed through unchanged to JoinHelper.addJoin.
		int jCode= dialog.getJoinType();
		
		EList list = selectStatement.getFromClause().getContent();
		
		// The join is added only when both FROM-clause references and both column expressions
		// exist; otherwise run() ends without changing the statement.
		if (sourceReference != null && targetReference != null && left != null && right != null)
			JoinHelper.addJoin(list, sourceReference, targetReference, left, right, jCode);
	}
}
