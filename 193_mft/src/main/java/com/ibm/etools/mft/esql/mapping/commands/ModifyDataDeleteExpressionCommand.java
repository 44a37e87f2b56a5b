package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.model.mfmap.DeleteStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.presentation.MappingEditor;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Replaces the WHERE clause of a delete statement as an undoable command, using the old and new
 * clause strings given to the constructor. execute and redo write the new clause and undo writes
 * the old one, each followed by a refresh of the editor's current viewer and its overview viewer.
 */
public class ModifyDataDeleteExpressionCommand extends AbstractCommand {

	public static final String copyright = 
	"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Examplesoft Ltd. 2002, 2004 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule" + //$NON-NLS-1$
	" Contract with Examplesoft Ltd."; //$NON-NLS-1$
	
	private Mapping fMapping;
	private MappingEditor fMappingEditor;
	private DeleteStatement fTableStatement;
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
	
	public ModifyDataDeleteExpressionCommand(MappingEditor mappingEditor, DeleteStatement tableStatement, String oldWhereClause, String newWhereClause, String Label, String Description) {
		super(Label, Description);
		
			fOldWhereClause = oldWhereClause;
			fNewWhereClause = newWhereClause;
			fMappingEditor = mappingEditor;
			fTableStatement = tableStatement;
	}
	
	public boolean canUndo(){
		return true;
	}

	public boolean canExecute(){
		
		boolean isExecutable = true;
		
		// Clauses are compared ignoring case, so "a = 1" against "A = 1" counts as no change and
		// the command is disabled.
		if(fNewWhereClause.equalsIgnoreCase(fOldWhereClause))
			isExecutable = false;
		
		// The result is also stored in the isExecutable flag inherited from AbstractCommand.
		super.isExecutable = isExecutable;
		
		return isExecutable;
	}

	public void execute(){
			
		fTableStatement.setWhereClause(fNewWhereClause);
		super.isExecutable = true;
		
		// The editor must be a TransformEditor, because the overview viewer is reached through
		// that cast.
		fMappingEditor.getCurrentViewer().refresh();
		((StructuredViewer)((TransformEditor)fMappingEditor).getOverviewViewer()).refresh();
	}

	public void redo() {
		
		// Redo repeats execute in full, including both refreshes.
		execute();
	}
	
	public void undo(){
		
		// Undo writes the clause the caller passed in as old, not a value read back from the
		// statement.
		fTableStatement.setWhereClause(fOldWhereClause);
		fMappingEditor.getCurrentViewer().refresh();
		((StructuredViewer)((TransformEditor)fMappingEditor).getOverviewViewer()).refresh();
	}
}
