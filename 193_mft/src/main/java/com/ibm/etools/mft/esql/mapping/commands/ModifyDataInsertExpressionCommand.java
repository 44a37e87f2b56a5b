package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;

import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.presentation.MappingEditor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Changes the expressions of an insert statement's table assignments as an undoable command. The
 * constructor takes parallel lists of old and new expression strings, where index i in each list
 * belongs to the i-th assignment of the statement. canExecute enables the command only when the
 * new list differs from the old one; execute and redo write the new strings and undo writes the
 * old ones. Every write is followed by a refresh of the editor's current and overview viewers.
 */
public class ModifyDataInsertExpressionCommand extends AbstractCommand {

	public static final String copyright = 
	"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Examplesoft Ltd. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule" + //$NON-NLS-1$
	" Contract with Examplesoft Ltd."; //$NON-NLS-1$

	private Mapping fMapping;
	private MappingEditor fMappingEditor;
	private InsertStatement fTableStatement;
	private String fOldExpression;
	private String fNewExpression;
	private String fOldMainExpression;
	private String fNewMainExpression;
	private EList fOldExpressionList;
	private EList fNewExpressionList;
	private String fOldWhereClause;
	private String fNewWhereClause;
	private TransformMappingHelper fOldHelper;
	private TransformMappingHelper fNewHelper;
	
	public ModifyDataInsertExpressionCommand(MappingEditor mappingEditor, InsertStatement assignmentStatement,EList oldAssignmentOptions,EList newAssignmentOptions, String Label, String Description) {
		super(Label, Description);
		
		
		fOldExpressionList = oldAssignmentOptions;
		fNewExpressionList = newAssignmentOptions;
		fMappingEditor = mappingEditor;
		fTableStatement = assignmentStatement;

	}
	
	public boolean canUndo(){
		return true;
	}

	public boolean canExecute(){
		
		boolean isExecutable = false;
		
		// Lists of different length are never executable, so adding or removing options cannot go
		// through this command.
		if(fNewExpressionList.size() == fOldExpressionList.size())
		{
			String aValue = "";
			String bValue = "";
			for(int i=0;i<fNewExpressionList.size();i++)
			{
				Object oObject = fOldExpressionList.get(i);
				Object nObject = fNewExpressionList.get(i);
				
				// A non-String element leaves the previous value in place, so it is compared using
				// the last String seen at an earlier index, or the initial empty string at index
				// 0.
				if(oObject instanceof String)
					aValue = (String)oObject;
					
				if(nObject instanceof String)
					bValue = (String)nObject;
				// Example: old ["a","B"] and new ["A","c"]: index 0 matches ignoring case, index 1
				// differs, so the loop stops and the command is enabled.
				if(!bValue.equalsIgnoreCase(aValue))
				{
					isExecutable =true;
					break;
				}
			}
		}
		
		
		super.isExecutable = isExecutable;
		
		return isExecutable;
	}

	public void execute(){
			
		List tableAssignments = fTableStatement.getAssignments();
		// The loop is bounded by the old list's size, so the statement must have at least that
		// many assignments and the new list at least that many entries.
		for(int i=0;i<fOldExpressionList.size();i++){
			TableAssignment statement = (TableAssignment)(tableAssignments.get(i));
			if(statement != null){
				statement.setExpression((String)fNewExpressionList.get(i));
			}
		}
		
		fMappingEditor.getCurrentViewer().refresh();
		((StructuredViewer)((TransformEditor)fMappingEditor).getOverviewViewer()).refresh();
	}

	public void redo() {

		execute();
	}
	
	public void undo(){
		
		List tableAssignments = fTableStatement.getAssignments();
		for(int i=0;i<fOldExpressionList.size();i++){
			TableAssignment statement = (TableAssignment)(tableAssignments.get(i));
			statement.setExpression((String)fOldExpressionList.get(i));
		}

		fMappingEditor.getCurrentViewer().refresh();
		((StructuredViewer)((TransformEditor)fMappingEditor).getOverviewViewer()).refresh();
	}
}
