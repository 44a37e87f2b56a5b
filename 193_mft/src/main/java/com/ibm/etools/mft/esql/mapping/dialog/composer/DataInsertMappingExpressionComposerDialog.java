package com.ibm.etools.mft.esql.mapping.dialog.composer;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.commands.ModifyDataInsertExpressionCommand;
import com.ibm.etools.mft.esql.mapping.dialog.component.ESQLSnippetEditor;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerButtonsComposite;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerHelperPalette;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerUtil;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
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
import org.eclipse.emf.mapping.domain.MappingDomain;
import org.eclipse.emf.mapping.presentation.MappingEditor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * DataInsertMappingExpressionComposerDialog - designed to edit mapping expressions where the instance of the target
 * node is a Insert Statement.
 * 
 * <p>This is the specialized version of MappingExpressionComposerDialog for the case of a Insert target,
 * where one of the fields in the Insert has been connected.</p>
 */

public class DataInsertMappingExpressionComposerDialog extends MappingExpressionComposerDialog {

	/** Program license string */
	public static final String copyright = "Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted " //$NON-NLS-1$
			+ "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
			+ "Sample Vendor Inc."; //$NON-NLS-1$

	/** The snippet editor for the expression of the selected target assignment */
	protected ESQLSnippetEditor fAssignmentSnippetEditor;

	/** This variable is set to true when the dialog is in the middle of being launched */
	protected boolean fExpressionComposerLaunching = true;

	/** The main composite */
	protected Composite fMainComposite;

	protected boolean fMappingTargetContextChanged;

	protected MappingComposerButtonsComposite fMappingComposerButtonsComposite;

	protected MappingDomain fMappingDomain;

	protected MappingEditor fMappingEditor;
	protected Label fMappingNameLabel;
	protected Label fLoopLabel;
	protected Mapping fMapping;
	protected TransformMappingHelper fHelper;
	
	protected boolean fAssignmentSnippetEditorTextChanged = false;

	protected TableAssignment fPreviousTargetAssignment;
	
	protected int fPreviousTargetAssignmentSelectionIndex;

	protected ESQLSnippetEditor fSnippetEditor;//The current(focus) snippet editor
	
	protected Hashtable fExpressionComposerHashtable = new Hashtable();
	protected Hashtable fExpressionComposerInterimHashtable = new Hashtable();
	
	protected Combo fTargetFieldValueCombo;
	
	protected boolean fConditionSnippetEditorTextChanged = false;
	protected Hashtable fConditionSnippetEditorHashtable = new Hashtable();
	protected Hashtable fConditionSnippetEditorInterimHashtable = new Hashtable();
	/**
	 * Constructor for DataInsertMappingExpressionComposerDialog.
	 * @param parentShell is the shell for the dialog.
	 * @param mapping is the mapping object whose expression is being edited.
	 */
	public DataInsertMappingExpressionComposerDialog(Shell parentShell, Mapping mapping,MappingEditor mappingEditor) {
		super(parentShell,mapping);
		
		// set up localised resource bundle for messages lookup
		fBundle =  ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle();
		
		// set shell style
		setShellStyle(
		SWT.DIALOG_TRIM
			| SWT.MODELESS 
			| SWT.RESIZE 
			| SWT.APPLICATION_MODAL
			| SWT.CLOSE);
			
		// set page name
		String PAGE_NAME = fBundle.getString("ExpressionEditor.composer.datainsert.pageTitle");//$NON-NLS-1$
		this.fMapping = mapping;	
		// The helper is read only when a mapping is given. The palettes receive fHelper as it
		// stands.
		if (this.fMapping != null){
			// retrieve helper
			this.fHelper = (TransformMappingHelper) this.fMapping.getEffectiveHelper();
		}
		this.fMappingEditor = mappingEditor;
		// The mapping editor must be non-null. It supplies the domain, editor input, command stack
		// and viewer used throughout.
		this.fMappingDomain = mappingEditor.getMappingDomain();
	}

  	/**
   	 * Write content to subject.
	 */
    protected void applyChanges(){
		Mapping mapping = getMapping();

		InsertStatement tableStatement = getTableStatement(); 
		
		String newExpression = "";
		String newConditionExpression = "";
		TableAssignment tableAssignment = getTableAssignment();			
		String oldExpression = (String) fExpressionComposerInterimHashtable.get(tableAssignment);

		String newValue = ((TextViewer) fAssignmentSnippetEditor).getTextWidget().getText();

		// Only a dirty editor overwrites the interim entry. This ensures the command's new list
		// includes the text still showing in the editor, not just edits saved by earlier target
		// switches.
		if (this.fAssignmentSnippetEditorTextChanged){
			fExpressionComposerInterimHashtable.remove(tableAssignment);
			fExpressionComposerInterimHashtable.put(tableAssignment, newValue);

		}
		
		// The old list is read from the model, so the command can restore it. Its positions follow
		// the statement's assignment order.
		List oldColumnExpressionList = tableStatement.getAssignments();
		BasicEList oldExpressionList = new BasicEList();
		Iterator oldIter = oldColumnExpressionList.iterator();
		while(oldIter.hasNext()){
			Object o = oldIter.next();
			if(o instanceof TableAssignment){
				oldExpressionList.add(((TableAssignment) o).getExpression());
			}
		}
		// the new list has to come from the hashtable as the expressions may not have yet been applied to the model
		BasicEList newExpressionList = new BasicEList();
		Iterator newIter = oldColumnExpressionList.iterator();
		while(newIter.hasNext()){
			TableAssignment ta = (TableAssignment) newIter.next();
			newExpressionList.add((String) fExpressionComposerInterimHashtable.get(ta));
		}

		// The Apply path first pushes the editor text into the interim table and builds both
		// expression lists, and only then calls the superclass and clears the dirty flags. The
		// lists must be captured before the flags are reset.
		super.buttonPressed(1025);
		setErrorMessage(null);
		fApplyButton.setEnabled(false);
		fAssignmentSnippetEditorTextChanged = false;
		fConditionSnippetEditorTextChanged = false;
		
		// model command stack command
		String actionLabel = fBundle.getString("ExpressionEditor.action.label");
		String actionDescription = fBundle.getString("ExpressionEditor.action.description");
		ModifyDataInsertExpressionCommand command = new ModifyDataInsertExpressionCommand(
															fMappingEditor,
															getTableStatement(),
															oldExpressionList,
															newExpressionList,
															actionLabel,
															actionDescription);
															
		// Running the change through the editing domain's command stack makes it undoable and
		// marks the editor dirty, instead of writing the expressions straight into the model.
		fMappingEditor.getEditingDomain().getCommandStack().execute(command);

		// The overview viewer is refreshed only when it is the current viewer, so the graphical
		// view shows the new expressions.
		Viewer viewer = fMappingEditor.getCurrentViewer();
		if (viewer instanceof MappingEditor.OverviewViewer) {
			((MappingEditor.OverviewViewer)viewer).refresh();
		}
	}
	/**
	 * Equivalent of 'Apply' button being pulled
	 */
	protected void applyPressed() {
		applyChanges();
	}
	
    protected String concatenateMappingObjects(EList list, String delimiter) {
    	// An empty list yields "". Names are joined with the delimiter, so with names A and B and
    	// ", " the result is "A, B".
    	String result = "";
	    int listLength = list.size();
	    int i = 0;
	    if( listLength > 0) {
	      result = fMappingDomain.getName(list.get(0));
	      if( listLength > 1) { 
		      for( i=1; i< listLength; i++)
		      	result = result.concat(delimiter+fMappingDomain.getName(list.get(i)));
	      }
	    }
	    return result;
    }
    /**
     * Create the buttons group for the snippet editor.
     * @param parent is the composite in which the group is being created.
     * @return Control is the group of created buttons.
     */
    protected Control createSnippetEditorButtonsGroup(Composite parent) {
    	GridLayout gridLayout = MappingComposerUtil.makeLayout(0, 0);
    	gridLayout.horizontalSpacing = 4;
    	gridLayout.verticalSpacing = 4;
    	GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL);
    	gridData.widthHint = gridData.heightHint;
    	gridData.grabExcessVerticalSpace = true;
    	Composite sourceButtonGroup = MappingComposerUtil.makeComposite(parent, 1, gridLayout, gridData);

        gridLayout = MappingComposerUtil.makeLayout(2, 0, 0, true);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        fMappingComposerButtonsComposite = new MappingComposerButtonsComposite(sourceButtonGroup,SWT.NONE,fSnippetEditor,gridLayout,gridData);
        fMappingComposerButtonsComposite.createButtonComposite();
        return sourceButtonGroup;
    }

    /**
     * Create the target editor composite.
     * @param parent is the composite in which the editor is being created.
     * @return Control is the parent composite.
     */
	protected Control createSnippetEditorComposite(Composite parent) {
	    // TARGET
	    
		// Create the composite holding the editor and its helper palettes.
		GridLayout gridLayout = MappingComposerUtil.makeLayout(0, 0);
		gridLayout.verticalSpacing = 4;
		gridLayout.horizontalSpacing = 4;
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessVerticalSpace = true;
		Composite group = MappingComposerUtil.makeComposite(parent,SWT.NONE, gridLayout, gridData);

		
		// Create the editor for the target.
		fAssignmentSnippetEditor = new ESQLSnippetEditor(group, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		
		
		// modify listener
		fAssignmentSnippetEditor.addTextListener(new ITextListener(){
			public void textChanged(TextEvent e) {

	    		// Text events can arrive while the dialog is still being built, before the Apply
	    		// button exists. The guard ignores them, so initial content does not mark the
	    		// editor dirty.
	    		if(fApplyButton != null){

					fAssignmentSnippetEditorTextChanged = true;
	    			fApplyButton.setEnabled(true);
				}
	    	}
	    });
		
	    // Add a focus listener to find out when it has the main focus.
	    
		fAssignmentSnippetEditor.getTextWidget().addFocusListener(new FocusListener() {

		public void focusGained(FocusEvent e) {
			// remember this editor as the current (focus) snippet editor
			fSnippetEditor = fAssignmentSnippetEditor;
		}

		public void focusLost(FocusEvent e) {
		}
  	});



	    
	// Create our constraint for the size of the composite.

		gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = convertHorizontalDLUsToPixels(300);
		fAssignmentSnippetEditor.getTextWidget().setLayoutData(gridData);
		fAssignmentSnippetEditor.setEditable(true);
		// make a document with the snippet in it
		fAssignmentSnippetEditor.setDocument(new Document(""));
		IFile file = null;
		IEditorInput input = fMappingEditor.getEditorInput();
		if(input instanceof FileEditorInput) {
			file = ((FileEditorInput)input).getFile();
		}
		fAssignmentSnippetEditor.setResource(file);

		// The assignment editor starts as the focus editor, so palette and button actions have a
		// target before any focus event fires.
		fSnippetEditor = fAssignmentSnippetEditor;
		
		// snippet helper composite
		createSnippetEditorHelperComposite(group);
		
		return parent;
	}
    
      /**
     * Create the container for the snippet editor and its buttons group.
     * @param parent is the composite in which the container is being created.
     * @return Control is the parent composite.
     */
	protected Control createSnippetEditorContainerComposite(Composite parent) {
	    // TARGET
	    
		// Create our composite with a two column grid layout and whatever
		// height the parent is giving us. We will put the editor and its
		// buttons group in the two columns.
		GridLayout gridLayout = MappingComposerUtil.makeLayout(2, convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN), convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING), false);
		gridLayout.horizontalSpacing = 4;
		gridLayout.verticalSpacing = 4;
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		Composite container = MappingComposerUtil.makeComposite(parent,SWT.NONE, gridLayout, gridData);

		// create snippet editor composite
		Control snippetEditorComposite = createSnippetEditorComposite(container);
		
		// create snippet editor buttons group
		Control snippetEditorButtonsGroup = createSnippetEditorButtonsGroup(container);
		
		return parent;
	}
	
      /**
     * Create the source editor helper composite.
     * @param parent is the composite in which the helper composite is being created.
     * @return Control is the parent composite.
     */
	protected Control createSnippetEditorHelperComposite(Composite parent) {
	
	    // create composite
		GridLayout gridLayout = MappingComposerUtil.makeLayout(2, 0, 0, true);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		Composite fieldsAndFunctionsComposite = MappingComposerUtil.makeComposite(parent,SWT.NONE, gridLayout, gridData);

		//create helper palettes
		MappingComposerHelperPalette fieldPalette = new MappingComposerHelperPalette(
														fieldsAndFunctionsComposite,
														SWT.NONE,
														"fields",
														fHelper);
		MappingComposerHelperPalette functionPalette = new MappingComposerHelperPalette(
														fieldsAndFunctionsComposite,
														SWT.NONE,
														"functions",
														fHelper);
		
		// initialise palettes with default values
		fieldPalette.addSourceFields();
		fieldPalette.addTargetFields();
		functionPalette.addStringFunctions();
		functionPalette.addDateTimeFunctions();
		functionPalette.addFieldFunctions();
		functionPalette.addNumericFunctions();
		functionPalette.addMiscellaneousFunctions();
		functionPalette.addESQLMappingFunctions();
		
		return parent;

	}
    
    /**
     * Create the target fields composite.
     * @param parent is the composite in which the composite is being created.
     * @return Control is the created composite.
     */
	protected Control createTargetFieldsComposite(Composite parent) {
	    // TARGET
	    
		
		// Create our composite with a two column grid layout and whatever
		// height the parent is giving us. We will put a label and a combo
		// in the two columns.
		GridLayout gridLayout = MappingComposerUtil.makeLayout(2,
																convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN),
																convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING),
																false);
		gridLayout.horizontalSpacing = 4;
		gridLayout.verticalSpacing = 4;
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		Composite container = MappingComposerUtil.makeComposite(parent,SWT.NONE, gridLayout, gridData);
		// Create a label for the mapping name
		
		createPlainLabel(
											container,
											fBundle.getString("ExpressionEditor.label.Mapping"));
		
		fMappingNameLabel = new Label(container,SWT.READ_ONLY);
	    gridData = new GridData(GridData.FILL_BOTH);
		fMappingNameLabel.setLayoutData(gridData);
		setMappingNameLabelItems();
		
		// iterate through statement filling the hashtable of expressions
		
		Iterator iterator = getStatement(fMapping).getAssignments().iterator();
		while (iterator.hasNext()) {
			TableAssignment assignment = (TableAssignment) iterator.next();

			if(assignment != null) {

				
				String expression = assignment.getExpression();
				if (expression == null){
					expression  = "";
				}
				
				// Two tables are kept per assignment. One holds the Document shown at launch, the
				// other holds the working string that edits and target switches update. A null
				// model expression is stored as "", so later lookups never yield null text for a
				// known assignment.
				fExpressionComposerHashtable.put(assignment,new Document(expression));
				fExpressionComposerInterimHashtable.put(assignment,expression);
			}
		}		


		
		  
		// Create a label for the target parameter list combo box
	    createPlainLabel(container,fBundle.getString("ExpressionEditor.label.TargetValue"));

		fTargetFieldValueCombo = new Combo(container,SWT.READ_ONLY);
	    gridData = new GridData(GridData.FILL_BOTH);
		fTargetFieldValueCombo.setLayoutData(gridData);

		
	    // selection listener  
		fTargetFieldValueCombo.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				Mapping mapping =  getMapping();
				TableAssignment typeAssignment = getTableAssignment(mapping);
				// Selecting the same assignment again does nothing, so re-selecting the current
				// entry cannot overwrite unsaved text.
				if (typeAssignment != fPreviousTargetAssignment){
					// The flag is true only while handleTargetSelection runs. That is what makes
					// updateDatabaseExpression take its switch-target branch rather than the
					// launch branch.
					fMappingTargetContextChanged = true;
					handleTargetSelection();
					fMappingTargetContextChanged = false;
				
				    // Apply is turned off after a switch only if neither editor holds unsaved
				    // text. Otherwise pending edits would lose their Apply path.
				    if(fAssignmentSnippetEditorTextChanged == false && fConditionSnippetEditorTextChanged == false) {
			    		if(fApplyButton != null){
							fApplyButton.setEnabled(false);
						}
					}
				}
	    	}
	    });
		// These record the starting selection, so the first switch knows which assignment to save
		// dirty text into.
		fPreviousTargetAssignment = getTableAssignment();
		fPreviousTargetAssignmentSelectionIndex = fTargetFieldValueCombo.getSelectionIndex();
		
		if(fMapping!= null) {
			Object transformStatement = ((TransformMappingHelper)fMapping.getEffectiveHelper()).getStatement();
			String loopValue = (((TransformStatementImpl)transformStatement).getLoopExpression());
			// The loop row is shown only for a non-empty loop expression.
			if(loopValue.length() > 0) {
		        MappingComposerUtil.createPlainLabel(container, fBundle.getString("ExpressionEditor.label.LoopLabel"));
		        
				fLoopLabel = new Label(container,SWT.READ_ONLY);
			    gridData = new GridData(GridData.FILL_BOTH);
				fLoopLabel.setLayoutData(gridData);
				fLoopLabel.setText(loopValue);
			}
		}

		return container;
	}
	protected EList getTableAssignments(Mapping mapping) {
		MappingHelper helper =  mapping.getEffectiveHelper();
		InsertStatement tableStatement = (InsertStatement) ((TransformMappingHelperImpl) helper).getStatement();
		// A missing statement gives an empty list rather than null.
		if (tableStatement != null){
			return tableStatement.getAssignments();
		}
		return new BasicEList();		

	}
	protected TableAssignment getAssignment(Mapping mapping, Object target) {
		
		MappingHelper helper =  mapping.getEffectiveHelper();
		// The target is cast to BaseMFTTreeNode, so callers must pass a tree node from the mapping
		// outputs.
		return ((TransformMappingHelperImpl) helper).getTableAssignmentForTarget((BaseMFTTreeNode) target);

	}
	protected TableAssignment getTableAssignment() {
		Mapping mapping =  getMapping();
		return getTableAssignment(mapping);
	}
	protected InsertStatement getTableStatement() {
		Mapping mapping =  getMapping();
		return getTableStatement(mapping);
	}
	/**
	 * Set the initial Dialog size.
	 */
	protected Point getInitialSize() {


		Point preferredSize = super.getInitialSize();

		Shell shell = getShell();
		Point shellSize = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT);

		// The width comes from the superclass preferred size, while the height is the shell's own
		// computed preferred height.
		return new Point(preferredSize.x, shellSize.y);
	}
	protected TableAssignment getTableAssignment(Mapping mapping) {
		TableAssignment tableAssignment = null;
		MappingHelper helper =  mapping.getEffectiveHelper();
		TransformMappingHelper mHelper = null;
		int selectionIndex = fTargetFieldValueCombo.getSelectionIndex();
		if (helper instanceof TransformMappingHelper ){
			mHelper = (TransformMappingHelper) helper;
			TransformStatement tableStatement = mHelper.getStatement();
			if (tableStatement instanceof InsertStatement){
				List assignments = ((InsertStatement) tableStatement).getAssignments();
				// Combo index 0 and "no selection" (-1) both resolve to the first assignment. An
				// empty statement yields null. A positive index is used directly as a position in
				// the assignment list.
				if(selectionIndex > 0) {
					tableAssignment = (TableAssignment)assignments.get(selectionIndex);
				}
				else if(assignments.size() > 0){
					// no target selected - first: index will be 0
					tableAssignment = (TableAssignment)assignments.get(0);
				}
			}
		}

		return tableAssignment;
	}
	protected InsertStatement getTableStatement(Mapping mapping) {
		MappingHelper helper =  mapping.getEffectiveHelper();
		TransformMappingHelper mHelper = null;
		int selectionIndex = fTargetFieldValueCombo.getSelectionIndex();
		if (helper instanceof TransformMappingHelper ){
			mHelper = (TransformMappingHelper) helper;
			TransformStatement tableStatement = mHelper.getStatement();
			if (tableStatement instanceof InsertStatement){
				return (InsertStatement) tableStatement;

			}
		}

		return null;
	}
	
 	protected String getWhereClause(Mapping mapping) {

		return null;
	}
	
	protected Object getTarget(Mapping mapping) {

		// No selection (-1) is treated as the first output.
		int index = fTargetFieldValueCombo.getSelectionIndex();
		if (index < 0)
			index = 0;
		List targets = mapping.getOutputs();
		return ((List)targets).get(index);
	}
	protected InsertStatement getStatement(Mapping mapping) {

		return (InsertStatement) ((TransformMappingHelperImpl) mapping.getEffectiveHelper()).getStatement();
	}

	protected void handleMappingSelection(Mapping mapping){
		  //clear the combo
		  Iterator iterator = mapping.getOutputs().iterator();
	      if(fTargetFieldValueCombo != null){
			fTargetFieldValueCombo.removeAll();
		 }
	     while (iterator.hasNext()) {
			Object target = iterator.next();
			String targetString = null;
			if(target instanceof BaseMFTTreeNode) {
				targetString = ((BaseMFTTreeNode)target).getItemName();
				fTargetFieldValueCombo.add(targetString);
			}
		}
		// select the first item in the combo box
		if(fTargetFieldValueCombo != null){
			// Selecting the first entry before handleTargetSelection gives it a valid index to
			// look up.
			fTargetFieldValueCombo.select(0);
		}
		handleTargetSelection();
	}

	
	
	protected void handleTargetSelection(){
		Mapping mapping =  getMapping();
		InsertStatement tableStatement = getTableStatement();
		int targetSelectionIndex = fTargetFieldValueCombo.getSelectionIndex();
		// The combo index is used as an index into the assignments. This relies on the combo being
		// filled from the mapping outputs in the same order as the statement's assignments.
		TableAssignment tableAssignment = (TableAssignment) tableStatement.getAssignments().get(targetSelectionIndex);
		
		
		String expression = "";
		if (tableAssignment != null){

			expression = (String) fExpressionComposerInterimHashtable.get(tableAssignment);
		}
		
		if(((TextViewer) fAssignmentSnippetEditor).getDocument() == null) {
			((TextViewer) fAssignmentSnippetEditor).setDocument(new Document(""));
		}

		updateDatabaseExpression(mapping);		
	}
	
	protected void okPressed(){
		
		// if "Apply" has been enabled, then the values have not yet been applied to the model.
		if(fApplyButton.getEnabled()) {
			applyChanges();	
		}
		super.okPressed();
	}
	

	
	
	protected void setMappingNameLabelItems(){
		
		String inputs =  concatenateMappingObjects(fMapping.getInputs(), ", ");
		String outputs = concatenateMappingObjects(fMapping.getOutputs(), ", ");
        fMappingNameLabel.setText( inputs+" --> "+outputs);
	}

	protected void updateTableAssignment(TableAssignment tableAssignment) {
		// The given assignment's working string is replaced with the editor text. The editor then
		// shows the model expression of the current selection, not its working string.
		String oldDatbaseExpression = (String) fExpressionComposerInterimHashtable.get(tableAssignment);
		fExpressionComposerInterimHashtable.remove(tableAssignment);
		String newDatabaseExpression = ((TextViewer) fAssignmentSnippetEditor).getTextWidget().getText();
		fExpressionComposerInterimHashtable.put(tableAssignment,newDatabaseExpression);

		Mapping mapping = getMapping();
		TableAssignment checkTableAssignment = getTableAssignment();
		((TextViewer) fAssignmentSnippetEditor).getTextWidget().setText(
				checkTableAssignment.getExpression());
	}

	

	protected void updateDatabaseExpression(Mapping mapping) {
		
		
		// While the dialog is launching, the editor simply gets the stored Document for the
		// current assignment. After launch, work is done only when a target switch is in progress.
		if (fExpressionComposerLaunching == false){
			if(fMappingTargetContextChanged){

				// Unsaved text belongs to the assignment that was selected before the switch, so
				// it is saved under that key. The current selection is the fallback when no
				// previous one was recorded.
				if(fAssignmentSnippetEditorTextChanged){
					if(fPreviousTargetAssignment != null){
						updateTableAssignment(fPreviousTargetAssignment);
					} else {
						updateTableAssignment(getTableAssignment());
					}  
					

					if(fApplyButton != null){
						fApplyButton.setEnabled(true);
					}
				} else {
					// With no unsaved text, the editor shows the working string for the newly
					// selected assignment. The dirty flag is cleared because the editor text now
					// matches the table entry.
					String expression = (String) fExpressionComposerInterimHashtable.get(getTableAssignment());
					if(((TextViewer) fAssignmentSnippetEditor).getDocument() == null) {
						((TextViewer) fAssignmentSnippetEditor).setDocument(new Document(expression));
					}
	
					((TextViewer) fAssignmentSnippetEditor).getTextWidget().setText(expression);
					fAssignmentSnippetEditorTextChanged = false;

					if(fApplyButton != null){
						fApplyButton.setEnabled(false);
					}
				}
			}
			
		}

		else{		
			TableAssignment tableAssignment = getTableAssignment();
			// With no assignment available, a detached placeholder is created. It is never added
			// to the model and has no table entry, so the editor gets an empty document.
			if (tableAssignment == null){
				tableAssignment = MfmapPackage.eINSTANCE.getMfmapFactory().createTableAssignment();
				tableAssignment.setExpression("");
			}
			
			
			
			Document doc = (Document) fExpressionComposerHashtable.get(tableAssignment);
			if (doc == null){
				doc = new Document("");
			}
			((TextViewer) fAssignmentSnippetEditor).setDocument(doc);
		}

		// The previous selection is recorded only after the switch has been handled. This keeps
		// the next switch saving into the right assignment.
		fPreviousTargetAssignment = getTableAssignment(); 
		fPreviousTargetAssignmentSelectionIndex = fTargetFieldValueCombo.getSelectionIndex();

				((Composite)((TextViewer)fSnippetEditor).getTextWidget()).setFocus();
				
					// Refresh the map composer graphical view
		Viewer viewer = fMappingEditor.getCurrentViewer();
		if (viewer instanceof MappingEditor.OverviewViewer) {
			((MappingEditor.OverviewViewer)viewer).refresh();
		}

	}
	
	
	public ESQLSnippetEditor getSnippetEditor(){
		return fSnippetEditor;	
	}	

	public void setSnippetEditor(ESQLSnippetEditor snippetEditor){
		fSnippetEditor = snippetEditor;	
	}	

	protected Control createDialogArea(Composite parent) {
		// create main composite
		
		fMainComposite = (Composite)super.createDialogArea(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,"com.ibm.etools.mft.esql.DataInsertMappingComposer");

		{
			setTitleImage(
				((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getImageDescriptor("full/wizban/maproot_db_insert_wiz.gif").createImage()); //$NON-NLS-1$
			
			setTitle(fBundle.getString("ExpressionEditor.composer.datainsert.pageTitle")); //$NON-NLS-1$
			setMessage(fBundle.getString("ExpressionEditor.composer.defaultMessage")); //$NON-NLS-1$
		}

		
		GridLayout gridLayout = (GridLayout) fMainComposite.getLayout();
		
		gridLayout.marginHeight = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		gridLayout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		
		//layout data for the top level composite  
		GridData gridData = (GridData) fMainComposite.getLayoutData();
		gridData.widthHint = convertHorizontalDLUsToPixels(400);
		
		fMainComposite.setLayout(gridLayout);
		fMainComposite.setLayoutData(gridData);
		
		createTargetFieldsComposite(fMainComposite);
		
		createSnippetEditorContainerComposite(fMainComposite);
		
		
		Composite radioGroupComposite = new Composite(fMainComposite,SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		gridLayout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
	                
		radioGroupComposite.setLayout (gridLayout);
		radioGroupComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label sep = new Label (radioGroupComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		gridData = new GridData (GridData.FILL_HORIZONTAL);
	
		sep.setLayoutData (gridData);

		handleMappingSelection(fMapping);

		// Launching stays true through handleMappingSelection, so the initial selection takes the
		// launch branch. Only later selections use the save-and-switch logic.
		fExpressionComposerLaunching = false;
		fMainComposite.setFocus();
		
		return fMainComposite;
	}
	
	protected void configureShell(Shell shell){
		super.configureShell(shell);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		shell.setLayout(layout);
		
		// set shell style
		setShellStyle(
		SWT.DIALOG_TRIM
			| SWT.MODELESS 
			| SWT.RESIZE 
			| SWT.APPLICATION_MODAL
			| SWT.CLOSE);
		
		shell.setText(fBundle.getString("ExpressionEditor.composer.datainsert.pageTitle"));
	}
}
