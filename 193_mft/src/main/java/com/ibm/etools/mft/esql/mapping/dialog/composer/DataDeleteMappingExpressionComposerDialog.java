/*
 * A modal dialog for editing the WHERE clause of the delete statement held by a mapping's
 * transform helper. The constructor captures the mapping, its helper, the mapping editor and its
 * domain; createDialogArea then builds a header showing inputs --> outputs, a read-only list of
 * output names, an optional loop-expression label, and the where-clause snippet editor with field
 * and function palettes and a buttons composite. Typing into the editor enables Apply, and
 * applyChanges runs a ModifyDataDeleteExpressionCommand on the editor's command stack with the old
 * and new clause. OK applies pending edits before closing. The target list must exist before
 * applyChanges runs, because getTableStatement reads its selection.
 */
package com.ibm.etools.mft.esql.mapping.dialog.composer;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.commands.ModifyDataDeleteExpressionCommand;
import com.ibm.etools.mft.esql.mapping.dialog.component.ESQLSnippetEditor;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerButtonsComposite;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerHelperPalette;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerUtil;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.DeleteStatement;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.impl.TransformMappingHelperImpl;
import com.ibm.etools.mft.model.mfmap.impl.TransformStatementImpl;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.emf.mapping.domain.MappingDomain;
import org.eclipse.emf.mapping.presentation.MappingEditor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class DataDeleteMappingExpressionComposerDialog extends MappingExpressionComposerDialog {

	public static final String		copyright					=
		"Licensed Material - Property of " + "Example Corp. " + "(c)Copyright Example Corp. - All Rights Reserved. "
		                + "US Government Users Restricted Rights - Use,duplication or disclosure "
		                + "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Editor for the where-clause text; it is filled from the model's delete statement and its
	 * text is what applyChanges sends as the new clause.
	 */
	protected	ESQLSnippetEditor							fWhereClauseSnippetEditor;
	protected	boolean									fMappingTargetContextChanged;
	/**
	 * Set by the editor's text listener and cleared at the end of applyChanges, so it marks edits
	 * made since the last apply.
	 */
	protected	boolean									fWhereClauseSnippetEditorTextChanged	=
			false;
	protected	boolean									fWhereCSnippetEditorTextChanged	=
			false;
	protected	TableAssignment							fPreviousTargetAssignment;
	protected	int										fPreviousTargetAssignmentSelectionIndex;

	/**
	 * Editor that the buttons composite acts on; the where-clause editor's focus listener assigns
	 * it, and so do the public setter and getter.
	 */
	protected	ESQLSnippetEditor							fSnippetEditor;

	protected Hashtable<String,IDocument>				fExpressionComposerHashtable = new Hashtable<String,IDocument>();
	/**
	 * Maps the where clause as read from the model to the latest applied text;
	 * createTargetFieldsComposite seeds it with clause -> clause, and applyChanges reads the old
	 * value from it before replacing the entry.
	 */
	protected	Hashtable<String,String>					fExpressionComposerInterimHashtable = new Hashtable<String,String>();
	protected	Hashtable<String,IDocument>				fWhereClauseSnippetEditorHashtable	= new Hashtable<String,IDocument>();
	protected	Hashtable<String,String>					fWhereClauseSnippetEditorInterimHashtable =
			new Hashtable<String,String>();

	protected	MappingEditor								fMappingEditor;
	protected	MappingDomain								fMappingDomain;

	/**
	 * Read-only list of output item names; getTarget and getTableStatement read its selection
	 * index.
	 */
	protected	List									fTargetFieldValueList;



	protected	Label									fLoopLabel;

	protected	Button									fUpdateTargetRowsRadioButton;

	protected	Composite								fMainComposite;
	protected	Composite								fRelationalComposite;
	protected	Mapping									fMapping;
	protected	MappingComposerButtonsComposite			fMappingComposerButtonsComposite;
	protected	Label									fMappingNameLabel;

	/**
	 * Stays true while createDialogArea builds the controls and becomes false once the mapping
	 * selection has been handled.
	 */
	protected boolean								fExpressionComposerLaunching	= true;

	/**
	 * Effective helper of the mapping, or null when the dialog was given no mapping; both palettes
	 * are bound to it.
	 */
	protected TransformMappingHelper fHelper;

	public DataDeleteMappingExpressionComposerDialog(final Shell parent, final Mapping mapping, final MappingEditor editor) {
		super(parent, mapping);
		fBundle = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle();
		setShellStyle(SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
		fBundle.getString("ExpressionEditor.composer.datadelete.pageTitle");
		fMapping = mapping;
		if(fMapping != null){
			fHelper = (TransformMappingHelper)fMapping.getEffectiveHelper();
		}
		fMappingEditor = editor;
		// The editor must be non-null, since its mapping domain is fetched at once and later used
		// to name mapping objects.
		fMappingDomain = fMappingEditor.getMappingDomain();
	}

	protected Control createWhereClauseSnippetEditorComposite(final Composite targetRowsComposite) {
		fRelationalComposite = MappingComposerUtil.makeComposite(targetRowsComposite, 0, MappingComposerUtil.makeLayout(
				0, 0));
		// The initial text comes from the delete statement only when its where clause is set; any
		// other statement type or an unset clause yields an empty document.
		fWhereClauseSnippetEditor = new ESQLSnippetEditor(fRelationalComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		String whereClause = "";
		fMapping = getMapping();
		TransformMappingHelper helper = (TransformMappingHelper)fMapping.getEffectiveHelper();
		TransformStatement currTransformStmt = helper.getStatement();
		if(currTransformStmt instanceof DeleteStatement){
			DeleteStatement deleteStatement = (DeleteStatement)currTransformStmt;
			if (deleteStatement.isSetWhereClause()){
				whereClause = deleteStatement.getWhereClause();
			}
		}
		fWhereClauseSnippetEditor.setDocument(new Document(whereClause));
		// The listener is added after setDocument, so loading the initial text does not flag a
		// change; edits only count once the Apply button exists.
		fWhereClauseSnippetEditor.addTextListener(new ITextListener() {

			public void textChanged(final TextEvent event) {
				if (fApplyButton != null) {

					fWhereClauseSnippetEditorTextChanged = true;
					fApplyButton.setEnabled(true);
				}
			}
		});
		fWhereClauseSnippetEditor.getTextWidget().addFocusListener(new FocusListener() {
			public void focusGained(final FocusEvent event) {
				// Focus makes this editor the current snippet editor and re-points the buttons
				// composite at it, so palette and button actions insert here.
				DataDeleteMappingExpressionComposerDialog.this.fSnippetEditor = DataDeleteMappingExpressionComposerDialog.this.fWhereClauseSnippetEditor;
				fMappingComposerButtonsComposite.setSnippetEditor(DataDeleteMappingExpressionComposerDialog.this.fSnippetEditor);

			}

			public void focusLost(final FocusEvent event) {
				// Do Nothing
			}
		});
		GridData thisGridData = new GridData(GridData.FILL_BOTH);
		thisGridData.widthHint = convertHorizontalDLUsToPixels(300);
		thisGridData.grabExcessVerticalSpace = true;
		fWhereClauseSnippetEditor.getTextWidget().setLayoutData(thisGridData);
		fWhereClauseSnippetEditor.setEditable(true);
		// The resource stays null unless the mapping editor's input is a file input.
		IFile file = null;
		IEditorInput input = fMappingEditor.getEditorInput();
		if (input instanceof FileEditorInput) {
			FileEditorInput fe = (FileEditorInput)input;
			file = fe.getFile();
		}
		fWhereClauseSnippetEditor.setResource(file);

		Composite editorHelperComposite = (Composite)createSnippetEditorHelperComposite(fRelationalComposite);
		GridLayout layout2 = MappingComposerUtil.makeLayout(2, 0, 0, true);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		editorHelperComposite.setLayout(layout2);
		editorHelperComposite.setLayoutData(gd);
		// Returns the passed-in composite, not the new relational composite that holds the editor.
		return targetRowsComposite;
	}

	/**
	 * The old clause is looked up in the interim table under the model's current clause; with seed
	 * {"A=1" -> "A=1"} and typed text "A=2", old is "A=1", new is "A=2", and the entry becomes
	 * "A=1" -> "A=2".
	 */
	protected void applyChanges() {
		getMapping();
		getCurrentTableStatement();

		String oldWhereClause = "";
		String newWhereClause = "";
		String currentWhereClause = getCurrentWhereClause();
		oldWhereClause = (String)fExpressionComposerInterimHashtable.get(currentWhereClause);
		// The new clause is always taken from the widget, so the command runs with the editor text
		// even when nothing was typed.
		newWhereClause = ((TextViewer)fWhereClauseSnippetEditor).getTextWidget().getText();
		if (fWhereClauseSnippetEditorTextChanged) {
			fExpressionComposerInterimHashtable.remove(currentWhereClause);
			fExpressionComposerInterimHashtable.put(currentWhereClause, newWhereClause);
		}
		// Hands the Apply button id to the superclass, then clears the error, disables Apply and
		// resets the change flag before building the command.
		super.buttonPressed(IDialogConstants.CLIENT_ID + 1);
		setErrorMessage(null);
		fApplyButton.setEnabled(false);
		fWhereClauseSnippetEditorTextChanged = false;

		String label = fBundle.getString("ExpressionEditor.action.label");
		String description = fBundle.getString("ExpressionEditor.action.description");
		ModifyDataDeleteExpressionCommand action = new ModifyDataDeleteExpressionCommand(fMappingEditor, getCurrentTableStatement(),
				oldWhereClause, newWhereClause, label, description);

		// Running through the editing domain's command stack lets the edit take part in that
		// stack's undo and redo; only an overview viewer is refreshed afterwards.
		fMappingEditor.getEditingDomain().getCommandStack().execute(action);
		Viewer viewer = fMappingEditor.getCurrentViewer();
		if (viewer instanceof MappingEditor.OverviewViewer) {
			((MappingEditor.OverviewViewer)viewer).refresh();
		}
	}

	protected void applyPressed() {
		applyChanges();
	}

	/**
	 * Joins the domain names of the objects with the separator: names a, b, c with ", " give "a,
	 * b, c"; one object gives its name alone and an empty list gives "".
	 */
	protected String concatenateMappingObjects(final EList mappingObjects, final String concatStr) {
		String result = "";
		int size = mappingObjects.size();
		if (size > 0) {
			result = fMappingDomain.getName(mappingObjects.get(0));
			if (size > 1) {
				for (int i = 1; i < size; i++) {
					result += concatStr + fMappingDomain.getName(mappingObjects.get(i));
				}
			}
		}
		return result;
	}

	protected Control createDialogArea(final Composite parent) {
		fMainComposite = (Composite)super.createDialogArea(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,"com.ibm.etools.mft.esql.DataDeleteMappingComposer");
		setTitleImage(((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getImageDescriptor("full/wizban/maproot_db_delete_wiz.gif").createImage());
		setTitle(fBundle.getString("ExpressionEditor.composer.datadelete.pageTitle"));
		setMessage(fBundle.getString("ExpressionEditor.composer.defaultMessage"));
		GridLayout layout = (GridLayout)fMainComposite.getLayout();
		layout.marginHeight = convertHorizontalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginHeight = convertVerticalDLUsToPixels(0);

		GridData layoutData = (GridData)fMainComposite.getLayoutData();
		layoutData.widthHint = convertHorizontalDLUsToPixels(400);
		fMainComposite.setLayout(layout);
		fMainComposite.setLayoutData(layoutData);

		// create Upper composite

		createTargetFieldsComposite(fMainComposite);
		createSnippetEditorContainerComposite(fMainComposite);

		Composite spacerComposite = new Composite(fMainComposite, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.verticalSpacing = convertVerticalDLUsToPixels(4);
		gl.marginHeight = convertVerticalDLUsToPixels(4);
		spacerComposite.setLayout(gl);
		spacerComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label statusLabel = new Label(spacerComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		statusLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Filling the target list here selects its first entry before the dialog is shown.
		handleMappingSelection(fMapping);
		fExpressionComposerLaunching = false;
		fMainComposite.setFocus();

		return fMainComposite;
	}

	protected Control createSnippetEditorButtonsGroup(final Composite parent) {
		GridLayout layout = MappingComposerUtil.makeLayout(0, 0);
		layout.horizontalSpacing = 4;
		layout.verticalSpacing = 4;
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL);
		// make the widthHint the same as the heightHint
		gd.widthHint = gd.heightHint;
		gd.grabExcessVerticalSpace = true;
		// The buttons composite receives whatever fSnippetEditor holds at this point; the
		// where-clause editor's focus listener later re-points it.
		Composite g = MappingComposerUtil.makeComposite(parent, 1, layout, gd);
		GridLayout gridLayout = MappingComposerUtil.makeLayout(2, 0, 0, true);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fMappingComposerButtonsComposite =
			new MappingComposerButtonsComposite(g, SWT.NONE, fSnippetEditor, gridLayout, gd);
		fMappingComposerButtonsComposite.createButtonComposite();
		return g;
	}

	protected Control createSnippetEditorContainerComposite(final Composite leftContainer) {
		GridLayout layout =
			MappingComposerUtil.makeLayout(2, convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN),
					convertVerticalDLUsToPixels(4));
		layout.horizontalSpacing = 4;
		layout.verticalSpacing = 4;
		GridData gd = new GridData(GridData.FILL_BOTH);
		Composite container = MappingComposerUtil.makeComposite(leftContainer, SWT.NONE, layout, gd);
		// The where-clause editor is created before the buttons group, while its focus listener
		// needs the buttons composite only once focus arrives.
		createWhereClauseSnippetEditorComposite(container);
		createSnippetEditorButtonsGroup(container);
		return leftContainer;
	}

	protected Control createSnippetEditorHelperComposite(final Composite leftComposite) {
		Composite paletteGroup = MappingComposerUtil.makeComposite(leftComposite, SWT.NONE);
		GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
		paletteGroup.setLayoutData(gd2);
		// Two palettes share the mapping helper: one lists source and target fields, the other
		// string, date-time, field, numeric, miscellaneous and ESQL mapping functions.
		MappingComposerHelperPalette fieldPalette = new MappingComposerHelperPalette(
				paletteGroup, SWT.NONE, "fields", fHelper);
		MappingComposerHelperPalette functionPalette = new MappingComposerHelperPalette(
				paletteGroup, SWT.NONE, "functions", fHelper);
		fieldPalette.addSourceFields();
		fieldPalette.addTargetFields();
		functionPalette.addStringFunctions();
		functionPalette.addDateTimeFunctions();
		functionPalette.addFieldFunctions();
		functionPalette.addNumericFunctions();
		functionPalette.addMiscellaneousFunctions();
		functionPalette.addESQLMappingFunctions();
		return paletteGroup;
	}

	/**
	 * Builds a two-column grid of label and value pairs: the mapping name, the target value list
	 * and, when present, the loop expression.
	 */
	protected Control createTargetFieldsComposite(final Composite parent) {
		GridLayout layout =
			MappingComposerUtil.makeLayout(2, convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN),
					convertVerticalDLUsToPixels(4), false);
		layout.horizontalSpacing = 4;
		layout.verticalSpacing = 4;
		GridData fromGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		Composite g = MappingComposerUtil.makeComposite(parent, SWT.NONE, layout, fromGridData);
		createPlainLabel(g, fBundle.getString("ExpressionEditor.label.Mapping"));
		fMappingNameLabel = new Label(g, SWT.SHADOW_OUT);
		fMappingNameLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
		setMappingNameLabelItems();
		// getStatement casts without checking, so the mapping's statement must be a delete
		// statement here.
		DeleteStatement statement = getStatement(fMapping);
		if (statement.isSetWhereClause()) {
			String val = statement.getWhereClause();
			if (val == null) val="";
			// A null clause is stored under the key "" so that lookups by clause text have a key
			// to match.
			fExpressionComposerHashtable.put(val, new Document(val));
			fExpressionComposerInterimHashtable.put(val, val);
		}
		else {
			// An unset clause is set to "" on the model itself, so that getCurrentWhereClause
			// later returns "" and matches the seeded key.
			statement.setWhereClause("");
			fExpressionComposerHashtable.put("", new Document(""));
			fExpressionComposerInterimHashtable.put("", "");
		}
		createPlainLabel(g, fBundle.getString("ExpressionEditor.label.TargetValues"));
		fTargetFieldValueList = new List(g, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.READ_ONLY);
		GridData fromGridData2 = new GridData(GridData.FILL_BOTH);
		// Sized to show three list rows.
		fromGridData2.heightHint = 3 * fTargetFieldValueList.getItemHeight();
		fTargetFieldValueList.setLayoutData(fromGridData2);
		if(fMapping == null){
			return g;
		}

		TransformMappingHelper helper = (TransformMappingHelper)fMapping.getEffectiveHelper();
		String loopExpression = ((TransformStatementImpl)helper.getStatement()).getLoopExpression();
		// The loop row is added only for a non-empty loop expression.
		if(loopExpression.length() > 0){
			MappingComposerUtil.createPlainLabel(g, fBundle.getString("ExpressionEditor.label.LoopLabel"));
			fLoopLabel = new Label(g, SWT.SHADOW_OUT);
			fLoopLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
			fLoopLabel.setText(loopExpression);
		}

		return g;
	}

	/**
	 * Finds the table assignment for a target node through the helper implementation; the node
	 * must be a BaseMFTTreeNode.
	 */
	protected TableAssignment getAssignment(final Mapping m, final Object tnode) {
		TransformMappingHelperImpl helper = (TransformMappingHelperImpl)m.getEffectiveHelper();
		return helper.getTableAssignmentForTarget((BaseMFTTreeNode)tnode);
	}

	protected DeleteStatement getCurrentTableStatement() {
		return getTableStatement(getMapping());
	}

	protected String getCurrentWhereClause() {
		return getWhereClause(getMapping());
	}

	/**
	 * Keeps the width chosen by the superclass but takes the height from the shell's preferred
	 * size, so the dialog opens as tall as its content.
	 */
	protected Point getInitialSize() {
		Point point = super.getInitialSize();
		Shell parentShell = getShell();
		Point computedSize = parentShell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// keep the width, take the computed height
		point = new Point(point.x, computedSize.y);
		return point;
	}

	/**
	 * Locate the table statement for the table assignment being handled.
	 * 
	 * @param m
	 *            mapping to search
	 * @return the delete statement, or null if there is none
	 */
	protected DeleteStatement getTableStatement(final Mapping m) {
		// Unlike getStatement, this returns null instead of failing when the helper is not a
		// transform helper or the statement is not a delete statement.
		MappingHelper mappingHelper = m.getEffectiveHelper();
		fTargetFieldValueList.getSelectionIndex();
		if (mappingHelper instanceof TransformMappingHelper) {
			TransformStatement statement = ((TransformMappingHelper)mappingHelper).getStatement();
			if (statement instanceof DeleteStatement) {
				return (DeleteStatement)statement;
			}
		}
		return null;
	}

	/**
	 * Locate the where clause for the table assignment being handled.
	 * 
	 * @param m
	 *            mapping to search
	 * @return the where clause, or null if there is no delete statement
	 */
	protected String getWhereClause(final Mapping m) {
		MappingHelper mappingHelper = m.getEffectiveHelper();
		if (mappingHelper instanceof TransformMappingHelper) {
			TransformStatement statement = ((TransformMappingHelper)mappingHelper).getStatement();
			if (statement instanceof DeleteStatement) {
				return ((DeleteStatement)statement).getWhereClause();
			}
		}
		return null;
	}

	/**
	 * @param m
	 *            Mapping
	 * @return Object - the target for the mapping.
	 */
	protected Object getTarget(final Mapping m) {
		// With no selection the index is -1 and falls back to 0; the list index matches the
		// outputs index only while every output is a BaseMFTTreeNode, since other outputs are not
		// listed.
		int sel = fTargetFieldValueList.getSelectionIndex();
		if(sel < 0){
			sel = 0;
		}
		return m.getOutputs().get(sel);
	}

	protected DeleteStatement getStatement(final Mapping m) {
		DeleteStatement statement = (DeleteStatement)((TransformMappingHelperImpl)m.getEffectiveHelper()).getStatement();
		return statement;
	}

	/**
	 * Fills the target value list with the outputs of the given mapping.
	 * 
	 * @param fMapping
	 *            the mapping whose outputs are listed
	 */
	protected void handleMappingSelection(final Mapping fMapping) {
		// The parameter hides the field of the same name, so the mapping passed in is the one
		// listed.
		EList lst = fMapping.getOutputs();

		Iterator<?> iter = lst.iterator();
		if (fTargetFieldValueList != null) fTargetFieldValueList.removeAll();
		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof BaseMFTTreeNode) {
				String value = ((BaseMFTTreeNode)next).getItemName();
				fTargetFieldValueList.add(value);
			}
		}

		// Selecting the first entry lets handleTargetSelection, which does nothing here, see a
		// selected target.
		if (fTargetFieldValueList != null) fTargetFieldValueList.select(0);
		handleTargetSelection();
	}

	protected void handleTargetSelection() {
	}

	protected void okPressed() {
		// Apply stays enabled only while edits are unapplied, so OK commits them before closing
		// and otherwise just closes.
		if (fApplyButton.getEnabled()) applyChanges();
		super.okPressed();
	}

	protected void setMappingNameLabelItems() {
		// Shows all input names and all output names, each joined with ", ", as "inputs -->
		// outputs".
		String lvalue = concatenateMappingObjects(fMapping.getInputs(), ", ");
		String rvalue = concatenateMappingObjects(fMapping.getOutputs(), ", ");

		fMappingNameLabel.setText(lvalue + " --> " + rvalue );
	}

	/**
	 * @return Returns the snippetEditor.
	 */
	public ESQLSnippetEditor getSnippetEditor() {
		return fSnippetEditor;
	}

	/**
	 * @param snippetEditor
	 *            The snippetEditor to set.
	 */
	public void setSnippetEditor(final ESQLSnippetEditor snippetEditor ) {
		fSnippetEditor = snippetEditor;
	}


	protected void configureShell(final Shell newShell) {
		// Removes the shell's margins and sets the window title from the resource bundle.
		super.configureShell(newShell);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		newShell.setLayout(layout);
		setShellStyle(SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
		newShell.setText(fBundle.getString("ExpressionEditor.composer.datadelete.pageTitle"));
	}
}
