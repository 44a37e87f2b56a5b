/*
 * Shows a read-only view of a database-update mapping. The view has a label naming the mapping's
 * inputs and outputs, a read-only combo of output targets, a loop expression label when one is
 * set, and two non-editable ESQL editors: one for the selected target's assignment expression and
 * one for the WHERE clause. createDialogArea first builds the target row, which caches each table
 * assignment's expression in two hashtables, then builds the editors, then fills the combo through
 * handleMappingSelection. Each target selection passes through handleTargetSelection into
 * updateDatabaseExpression, whose behaviour depends on fExpressionComposerLaunching. The combo's
 * selection index also serves as an index into the update statement's assignment list.
 */
package com.ibm.etools.mft.esql.mapping.dialog.viewer;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.dialog.BaseMappingExpressionDialog;
import com.ibm.etools.mft.esql.mapping.dialog.component.ESQLSnippetEditor;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerUtil;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.UpdateStatement;
import com.ibm.etools.mft.model.mfmap.impl.TransformMappingHelperImpl;
import com.ibm.etools.mft.model.mfmap.impl.TransformStatementImpl;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.emf.mapping.presentation.MappingEditor;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;

/**
 * This is for display purpose only
 * 
 */
public class DataUpdateMappingExpressionViewerDialog extends BaseMappingExpressionDialog {
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26"
			+ " (c)Copyright IBM Corp. 2002, 2004"
			+ " - All Rights Reserved. US Government Users Restricted Rights"
			+ " - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Non-editable editor for the expression of the table assignment picked in the combo; it is
	 * the default fSnippetEditor once created.
	 */
	protected ESQLSnippetEditor fAssignmentSnippetEditor;

	// true while the dialog area is still being created
	protected boolean fExpressionComposerLaunching = true;
	/**
	 * True only while the combo listener runs handleTargetSelection after the selection resolves
	 * to a different assignment than fPreviousTargetAssignment.
	 */
	protected boolean fMappingTargetContextChanged;

	protected Label fMappingNameLabel;
	protected Label fLoopLabel;

	/**
	 * Assignment shown by the last refresh; the combo listener compares against it so that
	 * reselecting the same target does nothing.
	 */
	protected TableAssignment fPreviousTargetAssignment;
	protected int fPreviousTargetAssignmentSelectionIndex;

	/**
	 * Maps each TableAssignment, plus the WHERE clause text used as its own key, to a Document
	 * built from its expression; read only on the launch path of updateDatabaseExpression.
	 */
	protected Hashtable fExpressionComposerHashtable = new Hashtable();
	/**
	 * Same keys as the Document table, mapped to plain strings instead; updateTableAssignment
	 * rewrites entries and updateDatabaseExpression reads them after launch.
	 */
	protected Hashtable fExpressionComposerInterimHashtable = new Hashtable();
	protected Combo fTargetFieldValueCombo;
	protected Button fUpdateTargetRowsRadioButton;

	protected ESQLSnippetEditor fWhereClauseSnippetEditor;
	protected Hashtable fWhereClauseSnippetEditorHashtable = new Hashtable();

	/**
	 * Constructor for DataUpdateMappingExpressionViewerDialog.
	 * 
	 * @param dialogShell
	 */
	public DataUpdateMappingExpressionViewerDialog(Shell dialogShell, Mapping mapping, MappingEditor editor) {
		super(dialogShell, mapping);
		// The bundle must be set here because the constructor and every create method read labels
		// from it.
		fBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
		DataUpdateMappingExpressionViewerDialog.this.setShellStyle(
		SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		String title = fBundle.getString("ExpressionEditor.viewer.dataupdate.pageTitle");

		fMapping = mapping;
		// The cast means the editor passed in must be a TransformEditor, or construction fails
		// with a ClassCastException.
		fMappingEditor = (TransformEditor) editor;
		fMappingDomain = editor.getMappingDomain();
	}

	/**
	 * Creates the read-only editor showing the WHERE clause.
	 */
	protected Control createWhereClauseSnippetEditorComposite(Composite parent) {
		// The label and editor are added in turn to the parent's grid, so they take the cells
		// after the assignment editor in the four-column layout.
		createPlainLabel(parent, fBundle.getString("ExpressionEditor.label.update"));

		fWhereClauseSnippetEditor = new ESQLSnippetEditor(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		fWhereClauseSnippetEditor.setDocument(new Document(""));
		// Records this editor in the inherited fSnippetEditor on focus, so
		// updateDatabaseExpression returns focus to the editor last used.
		fWhereClauseSnippetEditor.getTextWidget().addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				fSnippetEditor = fWhereClauseSnippetEditor;
			}

			public void focusLost(FocusEvent e) {
			}

		});

		GridData snippetEditorLayoutData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH);
		// Size hints are in dialog units, 300 wide by 30 high, so they scale with the dialog font.
		snippetEditorLayoutData.widthHint = convertHorizontalDLUsToPixels(300);
		snippetEditorLayoutData.heightHint = convertVerticalDLUsToPixels(30);
		fWhereClauseSnippetEditor.getTextWidget().setLayoutData(snippetEditorLayoutData);
		fWhereClauseSnippetEditor.setEditable(false);

		IFile resource = null;

		// The editor is given the mapping's file only when the mapping editor's input is
		// file-based; otherwise it gets null.
		IEditorInput editorInput = ((EditorPart) fMappingEditor).getEditorInput();
		if (editorInput instanceof FileEditorInput) {
			resource = ((FileEditorInput) editorInput).getFile();
		}
		fWhereClauseSnippetEditor.setResource(resource);

		return parent;
	}

	/**
	 * Joins the mapping domain's names for the list elements. Names A, B, C with ", " give "A, B,
	 * C"; one element gives just its name, and an empty list gives the empty string.
	 */
	protected String concatenateMappingObjects(EList list, String delimiter) {
		int index;
		int n = list.size();
		String result = "";
		if (n > 0) {
			result = fMappingDomain.getName(list.get(0));
			if (n > 1) {
				for (index = 1; index < n; index++) {
					result =
						result + delimiter + fMappingDomain.getName(list.get(index));
				}
			}
		}
		return result;
	}

	/**
	 * Creates the read-only assignment editor followed by the WHERE clause editor.
	 */
	protected Control createSnippetEditorComposite(Composite parent) {
		// Four columns hold the assignment editor, then the WHERE label and WHERE editor added by
		// createWhereClauseSnippetEditorComposite.
		GridLayout layout =
			MappingComposerUtil.makeLayout(
				4 /* numColumns*/
		, 0 /*margin*/
		);
		layout.verticalSpacing = 4;
		layout.horizontalSpacing = 4;
		Composite topComposite = MappingComposerUtil.makeComposite(parent, 0, layout, new GridData(GridData.FILL_BOTH));

		fAssignmentSnippetEditor = new ESQLSnippetEditor(topComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		fAssignmentSnippetEditor.getTextWidget().addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				fSnippetEditor = fAssignmentSnippetEditor;
			}

			public void focusLost(FocusEvent e) {
			}

		});

		GridData snippetEditorLayoutData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH);
		snippetEditorLayoutData.widthHint = convertHorizontalDLUsToPixels(300);
		snippetEditorLayoutData.heightHint = convertVerticalDLUsToPixels(30);
		fAssignmentSnippetEditor.getTextWidget().setLayoutData(snippetEditorLayoutData);
		fAssignmentSnippetEditor.setEditable(false);
		fAssignmentSnippetEditor.setDocument(new Document(""));

		IFile resource = null;

		IEditorInput editorInput = ((EditorPart) fMappingEditor).getEditorInput();
		if (editorInput instanceof FileEditorInput) {
			resource = ((FileEditorInput) editorInput).getFile();
		}
		fAssignmentSnippetEditor.setResource(resource);

		// Focus goes to the assignment editor until the WHERE clause editor gains focus.
		fSnippetEditor = fAssignmentSnippetEditor;

		// Created after the assignment editor so it continues the same four-column grid.
		createWhereClauseSnippetEditorComposite(topComposite);

		return parent;
	}

	/**
	 * Superclass overrides need to create composite that will be at top of dialog
	 */
	protected Control createSnippetEditorContainerComposite(Composite parent) {

		// Two-column wrapper with 7 by 4 dialog-unit margins that holds the snippet editor
		// composite.
		GridLayout layout =
			MappingComposerUtil.makeLayout(
				2 /* numColumns*/
		, /*margin*/
		convertHorizontalDLUsToPixels(7), convertVerticalDLUsToPixels(4)
		);
		layout.horizontalSpacing = 4;
		layout.verticalSpacing = 4;
		Composite topComposite = MappingComposerUtil.makeComposite(parent, 0, layout, new GridData(GridData.FILL_BOTH));

		createSnippetEditorComposite(topComposite);

		return parent;
	}
	
	/**
	 * Besides building the mapping and target rows, this fills both expression caches, so it must
	 * run before handleMappingSelection triggers the first updateDatabaseExpression.
	 */
	protected Control createTargetFieldsComposite(Composite parent) {
		GridLayout layout =
			MappingComposerUtil.makeLayout(2 /* numColumns*/
		, /*margin*/
		convertHorizontalDLUsToPixels(7), convertVerticalDLUsToPixels(4)
			,
			false /* equal width */
		);
		layout.horizontalSpacing = 4;
		layout.verticalSpacing = 4;
		Composite topComposite = MappingComposerUtil.makeComposite(parent, 0, layout, new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));

		// First row of fields
		createPlainLabel(topComposite, fBundle.getString("ExpressionEditor.label.Mapping"));

		fMappingNameLabel = new Label(topComposite, SWT.READ_ONLY);
		fMappingNameLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Needs fMappingNameLabel to exist already, since it sets that label's text.
		setMappingNameLabelItems();


		// getStatement casts without checks, so the mapping's effective helper must be a
		// TransformMappingHelperImpl holding an UpdateStatement.
		UpdateStatement statement = getStatement(fMapping);
		Iterator iterator = statement.getAssignments().iterator();
		TableAssignment assignment;
		String str;

		while (iterator.hasNext()) {
			assignment = (TableAssignment) iterator.next();
			if (assignment != null) {
				str = assignment.getExpression();
				// A null expression is cached as the empty string, so the text later set from
				// these caches is never null for a cached assignment.
				if (str == null) {
					str = "";
				}
				fExpressionComposerHashtable.put(assignment, new Document(str));
				fExpressionComposerInterimHashtable.put(assignment, str);
			}
		}

		// add our where clause to the map
		if (statement.isSetWhereClause()) {
			// The WHERE clause is cached under its own text as the key, alongside the assignment
			// keys.
			str = statement.getWhereClause();
			if (str == null) {
				str = "";
			}
			fExpressionComposerHashtable.put(str, new Document(str));
			fExpressionComposerInterimHashtable.put(str, str);
		}
		else {
			// An unset WHERE clause is written to the model as the empty string, then cached under
			// the empty-string key.
			statement.setWhereClause("");
			fExpressionComposerHashtable.put("", new Document(""));
			fExpressionComposerInterimHashtable.put("", "");
		}

		// Second row of fields
		createPlainLabel(topComposite, fBundle.getString("ExpressionEditor.label.TargetValue"));

		fTargetFieldValueCombo = new Combo(topComposite, SWT.READ_ONLY);
		fTargetFieldValueCombo.setLayoutData(new GridData(GridData.FILL_BOTH));
		fTargetFieldValueCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Mapping mapping = getMapping();
				TableAssignment assignment = getCurrentTableAssignment();
				// Only a change of resolved assignment refreshes the editors; the flag is cleared
				// again right after the refresh.
				if (assignment != fPreviousTargetAssignment) {
					fMappingTargetContextChanged = true;

					handleTargetSelection();
					
					fMappingTargetContextChanged = false;												
				}
			}
		});

		// Set the loop label, if the current input has a non-blank loop statement
		if(fMapping != null ) {
		 	// The loop expression is read from the effective helper's statement, and the label
		 	// pair is added only when that expression is non-empty.
		 	String loopStatement = ((TransformStatementImpl)((TransformMappingHelper)fMapping.getEffectiveHelper()).getStatement()).getLoopExpression();
		 	if(loopStatement.length() > 0) {
			 	MappingComposerUtil.createPlainLabel( topComposite , fBundle.getString(
			 		"ExpressionEditor.label.LoopLabel")); 
			 	fLoopLabel = new Label(topComposite, SWT.READ_ONLY);
			 	fLoopLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
			 	fLoopLabel.setText( loopStatement );
		 	}
		}
		
		// The combo has no items yet, so the index is -1 and getCurrentTableAssignment falls back
		// to the first assignment, or null if there are none.
		fPreviousTargetAssignment = getCurrentTableAssignment();
		fPreviousTargetAssignmentSelectionIndex = fTargetFieldValueCombo.getSelectionIndex();

		return topComposite;
	}

	/**
	 * Returns a new empty BasicEList instead of null when the helper holds no statement.
	 */
	protected EList getTableAssignments(Mapping mapping) {
		UpdateStatement statement =
			(UpdateStatement) ((TransformMappingHelperImpl) mapping.getEffectiveHelper()).getStatement();
		if (statement != null) {
			return statement.getAssignments();
		}
		return new BasicEList();
	}

	protected TableAssignment getAssignment(Mapping mapping, Object targetRelatedObject) {
		TransformMappingHelperImpl tmh = (TransformMappingHelperImpl) mapping.getEffectiveHelper();
		// Looks the assignment up by target node, so targetRelatedObject must be a BaseMFTTreeNode
		// or the cast fails.
		TableAssignment assignment = tmh.getTableAssignmentForTarget((BaseMFTTreeNode) targetRelatedObject);
		return assignment;
	}
	
	protected TableAssignment getCurrentTableAssignment() {
		return getTableAssignment(getMapping());
	}

	protected UpdateStatement getCurrentTableStatement() {
		return getTableStatement(getMapping());
	}

	protected String getCurrentWhereClause() {
		return getWhereClause(getMapping());
	}
	
	/**
	 * Picks the assignment by combo position. Index 2 gives the third assignment; 0 and -1 (no
	 * selection) both give the first; an empty list gives null. Also returns null when the helper
	 * is not a TransformMappingHelper or its statement is not an UpdateStatement.
	 */
	protected TableAssignment getTableAssignment(Mapping mapping) {
		TableAssignment assignment = null;
		MappingHelper effectiveHelper = mapping.getEffectiveHelper();

		int targetIndex = fTargetFieldValueCombo.getSelectionIndex();

		TransformStatement statement;
		if (effectiveHelper instanceof TransformMappingHelper) {
			statement = ((TransformMappingHelper) effectiveHelper).getStatement();
			if (statement instanceof UpdateStatement) {
				List assignmentList = ((UpdateStatement) statement).getAssignments();
				if( targetIndex > 0 )
					assignment = (TableAssignment) assignmentList.get(targetIndex);
				else if (assignmentList.size() > 0) {
					assignment = (TableAssignment) assignmentList.get(0);
				}				
			}
		}

		return assignment;
	}

	/**
	 * Returns the helper's update statement whatever the combo selection is, or null for any other
	 * helper or statement type.
	 */
	protected UpdateStatement getTableStatement(Mapping mapping) {
		UpdateStatement statement = null;
		MappingHelper effectiveHelper = mapping.getEffectiveHelper();

		int targetIndex = fTargetFieldValueCombo.getSelectionIndex();

		TransformStatement transformStatement;
		if (effectiveHelper instanceof TransformMappingHelper) {
			transformStatement = ((TransformMappingHelper) effectiveHelper).getStatement();
			if (transformStatement instanceof UpdateStatement) {
				statement = (UpdateStatement) transformStatement;
			}
		}

		return statement;
	}

	/**
	 * Returns null unless the effective helper holds an UpdateStatement.
	 */
	protected String getWhereClause(Mapping mapping) {
		MappingHelper effectiveHelper = mapping.getEffectiveHelper();
		TransformStatement statement;
		if (effectiveHelper instanceof TransformMappingHelper) {
			statement = ((TransformMappingHelper) effectiveHelper).getStatement();
			if (statement instanceof UpdateStatement) {
				return ((UpdateStatement) statement).getWhereClause();
			}
		}
		return null;
	}

	/**
	 * No selection (-1) is clamped to 0, so the first output is returned. An empty output list
	 * makes get throw.
	 */
	protected Object getTarget(Mapping mapping) {
		int targetIndex = fTargetFieldValueCombo.getSelectionIndex();
		if (targetIndex < 0)
			targetIndex = 0;
		return mapping.getOutputs().get(targetIndex);
	}

	/**
	 * Unchecked casts: both the helper type and the UpdateStatement type are preconditions.
	 */
	protected UpdateStatement getStatement(Mapping mapping) {
		return (UpdateStatement) ((TransformMappingHelperImpl) mapping.getEffectiveHelper()).getStatement();
	}

	/**
	 * @param mapping the Mapping whose outputs should be examined and placed in fTargetFieldValueCombo.
	 */
	protected void handleMappingSelection(Mapping mapping) {
		Object targetObject;
		String displayText;

		// Rebuilds the combo from the mapping's outputs, listing only BaseMFTTreeNode outputs by
		// item name. It then selects the first entry and refreshes the editors for it.
		Iterator targetListIterator = mapping.getOutputs().iterator();
		if (fTargetFieldValueCombo != null) {
			fTargetFieldValueCombo.removeAll();
		}
		while (targetListIterator.hasNext()) {
			targetObject = targetListIterator.next();
			if (targetObject instanceof BaseMFTTreeNode) {
				displayText = ((BaseMFTTreeNode) targetObject).getItemName();
				fTargetFieldValueCombo.add(displayText);
			}
		}
		if (fTargetFieldValueCombo != null) {
			// With no items, select(0) leaves nothing selected and the index stays -1.
			fTargetFieldValueCombo.select(0);
		}

		handleTargetSelection();
	}

	protected void handleTargetSelection() {
		Mapping mapping = getMapping();
		UpdateStatement currentStatement = getCurrentTableStatement();
		int indexOfCurrentTarget = fTargetFieldValueCombo.getSelectionIndex();
		String str = "";
		// Uses the combo index directly, so the statement must have an assignment at that
		// position.
		TableAssignment assignment = (TableAssignment) currentStatement.getAssignments().get(indexOfCurrentTarget);
		if (assignment != null) {
			str = (String) fExpressionComposerInterimHashtable.get(assignment);
		}

		// Makes sure the editor has a document before updateDatabaseExpression writes into it.
		if (fAssignmentSnippetEditor.getDocument() == null) {
			fAssignmentSnippetEditor.setDocument(new Document(""));
		}

		updateDatabaseExpression(mapping);
	}

	/**
	 * Shows the mapping's inputs and outputs in the mapping name label.
	 */
	protected void setMappingNameLabelItems() {
		// For example, inputs In1, In2 and output Out1 give "In1, In2 --> Out1".
		String sourceString = concatenateMappingObjects(fMapping.getInputs(), ", ");
		String targetString = concatenateMappingObjects(fMapping.getOutputs(), ", ");
		fMappingNameLabel.setText(sourceString + " --> " + targetString);
	}

	/**
	 * @param assignment
	 */
	protected void updateTableAssignment(TableAssignment assignment) {
		// Replaces the interim string for the assignment with the editor's current text and writes
		// that text into the model assignment. It then reloads the editor from the assignment the
		// combo selects now, which may be a different one.
		String currentExpression = (String) fExpressionComposerInterimHashtable.get(assignment);
		fExpressionComposerInterimHashtable.remove(assignment);
		String newExpression = ((TextViewer)fAssignmentSnippetEditor).getTextWidget().getText();
		fExpressionComposerInterimHashtable.put(assignment, newExpression);

		assignment.setExpression(newExpression);
		Mapping mapping = getMapping();
		
		// update with new value in case we have an interim one that is not in the actual model
		assignment = getCurrentTableAssignment();
		((TextViewer)fAssignmentSnippetEditor).getTextWidget().setText(assignment.getExpression());		
	}

	/**
	 * Shows the expression of the current table assignment in the assignment editor.
	 * 
	 * @param mapping
	 *            Mapping
	 */
	protected void updateDatabaseExpression(Mapping mapping) {
		// After launch, the editor text comes from the interim strings, which include
		// updateTableAssignment changes, not from the Documents cached at startup.
		if( !fExpressionComposerLaunching) {
			String interimText = (String)fExpressionComposerInterimHashtable.get(getCurrentTableAssignment());
			if (fAssignmentSnippetEditor.getDocument() == null) {
				fAssignmentSnippetEditor.setDocument(new Document(interimText));
			}
			(fAssignmentSnippetEditor).getTextWidget().setText(interimText);			
		}
		else {
			// During launch a missing assignment is replaced by a fresh empty one that is not
			// added to the model. It has no cache entry, so the empty-Document fallback below
			// applies.
			TableAssignment assignment = getCurrentTableAssignment();
			if (assignment == null) {
				assignment = MfmapPackage.eINSTANCE.getMfmapFactory().createTableAssignment();
				assignment.setExpression("");
			}
	
			Document doc = (Document) fExpressionComposerHashtable.get(assignment);
			if (doc == null) {
				doc = new Document("");
			}
			(fAssignmentSnippetEditor).setDocument(doc);
	
			// On the launch path the WHERE clause editor gets a new empty document.
			doc = new Document("");
			(fWhereClauseSnippetEditor).setDocument(doc);
		}

		// Recorded so the combo listener can tell whether a later selection changes the target.
		fPreviousTargetAssignment = getCurrentTableAssignment();
		fPreviousTargetAssignmentSelectionIndex = fTargetFieldValueCombo.getSelectionIndex();			

		(fSnippetEditor).getTextWidget().setFocus();
		// Refreshes the mapping editor only when its current viewer is the overview viewer.
		Viewer viewer = ((MappingEditor) fMappingEditor).getCurrentViewer();
		if (viewer instanceof MappingEditor.OverviewViewer) {
			((MappingEditor.OverviewViewer) viewer).refresh();
		}
	}

	protected Control createDialogArea(Composite parent) {
		// The inherited composite's layout and layout data are cast to GridLayout and GridData
		// below, so the superclass must supply those types.
		fMainComposite = (Composite) super.createDialogArea(parent);

		// Links the dialog to its help context in the workbench help system.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.esql.DataUpdateMappingViewer");

		setTitleImage(
			((MFTAbstractUIPlugin) EsqlPlugin.getInstance())
				.getImageDescriptor("full/wizban/maproot_db_update_wiz.gif")
				.createImage());
		String title = fBundle.getString("ExpressionEditor.viewer.dataupdate.pageTitle");
		setTitle(title);

		String message = fBundle.getString("ExpressionEditor.viewer.defaultMessage");
		setMessage(message);

		GridLayout layout = (GridLayout) fMainComposite.getLayout();
		layout.marginHeight = convertHorizontalDLUsToPixels(7);
		layout.marginHeight = convertVerticalDLUsToPixels(0);

		GridData layoutData = (GridData) fMainComposite.getLayoutData();
		// Sets the preferred dialog width to 400 horizontal dialog units.
		layoutData.widthHint = convertHorizontalDLUsToPixels(400);
		fMainComposite.setLayout(layout);
		fMainComposite.setLayoutData(layoutData);

		// The target row must come first: it creates the combo and fills the caches that the later
		// steps read.
		createTargetFieldsComposite(fMainComposite);

		createSnippetEditorContainerComposite(fMainComposite);

		Composite spacerComposite = new Composite(fMainComposite, SWT.NONE);
		GridLayout sLayout = new GridLayout();
		sLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
		sLayout.marginHeight = convertVerticalDLUsToPixels(4);
		spacerComposite.setLayout(sLayout);
		spacerComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label spacer = new Label(spacerComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		spacer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Fills the combo and shows the first target while fExpressionComposerLaunching is still
		// true, so the cached Documents are installed.
		handleMappingSelection(fMapping);

		// From here on, selections use the interim-string branch of updateDatabaseExpression.
		fExpressionComposerLaunching = false;

		fMainComposite.setFocus();

		return fMainComposite;
	}

	/*
	 * @see Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);

		// A zero-margin grid lets the dialog content fill the shell; the shell text uses the same
		// bundle key as the page title.
		GridLayout newLayout = new GridLayout();
		newLayout.marginHeight = 0;
		newLayout.marginWidth = 0;
		shell.setLayout(newLayout);
		DataUpdateMappingExpressionViewerDialog.this.setShellStyle(
		SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		shell.setText(fBundle.getString("ExpressionEditor.viewer.dataupdate.pageTitle"));
	}

}
