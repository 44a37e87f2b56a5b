package com.ibm.etools.mft.esql.mapping.dialog.composer;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.commands.ModifyDataUpdateExpressionCommand;
import com.ibm.etools.mft.esql.mapping.dialog.component.ESQLSnippetEditor;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerButtonsComposite;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerHelperPalette;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerUtil;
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
import org.eclipse.ui.part.FileEditorInput;

public class DataUpdateMappingExpressionComposerDialog extends MappingExpressionComposerDialog
{
    public static final String copyright =
            "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /** Snippet editor for editing the expressions of table assignments */
    protected ESQLSnippetEditor        fAssignmentSnippetEditor;
    
    /** True when the assignment composer is launching */
    protected boolean                  fExpressionComposerLaunching    = true;
    
    /** The main composite for the dialog */
    protected Composite                fMainComposite;
    
    /** Flag to tell if the target context has changed */
    protected boolean                  fMappingTargetContextChanged;
    
    /** Composite holding the buttons for the snippet editor */
    protected MappingComposerButtonsComposite fMappingComposerButtonsComposite;
    
    /** The EMF mapping domain from the mapping editor */
    protected MappingDomain            fMappingDomain;
    
    /** The mapping editor that launched this composer */
    protected MappingEditor            fMappingEditor;
    
    /** Label displaying the current mapping */
    protected Label                    fMappingNameLabel;
    
    /** Label displaying the current loop label from the statement of the mapping */
    protected Label                    fLoopLabel;
    
    /** Mapping for the composer */
    protected Mapping                  fMapping;
    
    /** Helper for the mapping being composed */
    protected TransformMappingHelper   fHelper;
    
    /** Flag to tell if the text in the assignment snippet editor has changed */
    protected boolean                  fAssignmentSnippetEditorTextChanged = false;
    
    /** Storage for the previous target assignment */
    protected TableAssignment          fPreviousTargetAssignment;
    
    /** Previous target assignment selection index in the list of target assignment combo */
    protected int                      fPreviousTargetAssignmentSelectionIndex;
    
    /** The snippet editor that currently has the focus */
    protected ESQLSnippetEditor        fSnippetEditor;
    
    /** Stored snippet editor documents and interim texts keyed by table assignment or where clause */
    protected Hashtable                fExpressionComposerHashtable    = new Hashtable();
    protected Hashtable                fExpressionComposerInterimHashtable    = new Hashtable();
    
    /** Combo containing the names of the mapping targets */
    protected Combo                    fTargetFieldValueCombo;
    
    /** Radio button for updating target rows */
    protected Button                   fUpdateTargetRowsRadioButton;
    
    /** The where clause snippet editor */
    protected ESQLSnippetEditor        fWhereClauseSnippetEditor;
    
    /** Flag to tell if the text in the where clause snippet editor has changed */
    protected boolean                  fWhereClauseSnippetEditorTextChanged = false;
    
    /** Stored where clause snippet editor documents and interim texts */
    protected Hashtable                fWhereClauseSnippetEditorHashtable    = new Hashtable();
    protected Hashtable                fWhereClauseSnippetEditorInterimHashtable    = new Hashtable();
    
    /**
     * Constructor for the composer to take the current mapping, the parent shell, and the mapping editor as arguments
     * @param parentShell  the parent shell of the dialog
     * @param mapping  the mapping edited in the dialog
     * @param mappingEditor  the mapping editor that launched the composer
     */
    public DataUpdateMappingExpressionComposerDialog(Shell parentShell, Mapping mapping, MappingEditor mappingEditor)
    {
        super(parentShell, mapping);
        fBundle = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle();
        setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
        
        String pageTitle = fBundle.getString("ExpressionEditor.composer.dataupdate.pageTitle");
                
        fMapping = mapping;
        if (fMapping != null)
        {
            // fHelper is only set for a non-null mapping, yet the editor lookup below and later
            // methods use the mapping without checking.
            fHelper = (TransformMappingHelper) fMapping.getEffectiveHelper();
        }
        fMappingEditor = mappingEditor;
        fMappingDomain = fMappingEditor.getMappingDomain();
    }
    
    /**
     * @see org.eclipse.jface.window.Window#configureShell(Shell)
     */
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        GridLayout mainGridLayout = new GridLayout();
        mainGridLayout.marginHeight = 0;
        mainGridLayout.marginWidth = 0;
        shell.setLayout(mainGridLayout);
        setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
        shell.setText(fBundle.getString("ExpressionEditor.composer.dataupdate.pageTitle"));
    }

    /**
     * Intializes the std widgets for the editor, message and composers
     * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent)
    {
        fMainComposite = (Composite) super.createDialogArea(parent);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.esql.DataUpdateMappingComposer");
        
        setTitleImage(((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getImageDescriptor("full/wizban/maproot_db_update_wiz.gif").createImage());
        setTitle(fBundle.getString("ExpressionEditor.composer.dataupdate.pageTitle"));
        setMessage(fBundle.getString("ExpressionEditor.composer.defaultMessage"));

        GridLayout parentLayout = ((GridLayout) fMainComposite.getLayout());
        // This value is overwritten on the next line, so only the zero vertical margin takes
        // effect.
        parentLayout.marginHeight = convertHorizontalDLUsToPixels(7);
        parentLayout.marginHeight = convertVerticalDLUsToPixels(0);

        GridData parentData = (GridData) fMainComposite.getLayoutData();
        parentData.widthHint = convertHorizontalDLUsToPixels(400);
        
        fMainComposite.setLayout(parentLayout);
        fMainComposite.setLayoutData(parentData);
        
        // Target fields composite 
        createTargetFieldsComposite(fMainComposite);
        
        // The buttons composite is created after the snippet editors, but their focus listeners
        // use it, so it must exist before either editor can gain focus.
        createSnippetEditorContainerComposite(fMainComposite);
        
        Composite mcContainer = new Composite(fMainComposite, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.verticalSpacing = convertVerticalDLUsToPixels(4);
        layout.marginHeight = convertVerticalDLUsToPixels(4);
        mcContainer.setLayout(layout);
        mcContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Label line = new Label(mcContainer, SWT.SEPARATOR | SWT.HORIZONTAL);
        line.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // Fill the target combo from the mapping
        handleMappingSelection(fMapping);
        
        // Cleared only after handleMappingSelection, so the first call into
        // updateDatabaseExpression takes the launch branch and loads documents instead of saving
        // edits.
        fExpressionComposerLaunching = false;
        fMainComposite.setFocus();
        return fMainComposite;
    }
    
    protected Control createWhereClauseSnippetEditorComposite(Composite composite)
    {
        // Create Where Clause Snippet Label
        createPlainLabel(composite, fBundle.getString("ExpressionEditor.label.update"));
        // Create Where Clause Snippet Editor
        fWhereClauseSnippetEditor = new ESQLSnippetEditor(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        String whereExpression = "";
        fMapping = getMapping();
        TransformMappingHelper helper = (TransformMappingHelper) fMapping.getEffectiveHelper();
        TransformStatement statement = helper.getStatement();
        if (statement instanceof UpdateStatement)
        {
            UpdateStatement updateStatement = (UpdateStatement) statement;
            // An unset where clause leaves the editor empty.
            if (updateStatement.isSetWhereClause())
            {
                whereExpression = updateStatement.getWhereClause();
            }
        }
        
        fWhereClauseSnippetEditor.setDocument(new Document(whereExpression));
        fWhereClauseSnippetEditor.addTextListener(new ITextListener()
        {
            public void textChanged(TextEvent event)
            {
                // The changed flag is set only once the Apply button exists, so text set while the
                // dialog is being built does not count as an edit.
                if (fApplyButton != null)
                {
                    fWhereClauseSnippetEditorTextChanged = true;
                    fApplyButton.setEnabled(true);
                }
            }
        });
        fWhereClauseSnippetEditor.getTextWidget().addFocusListener(new FocusListener()
        {
            public void focusGained(FocusEvent e)
            {
                // The button palette acts on whichever editor last had focus.
                fSnippetEditor = fWhereClauseSnippetEditor;
                fMappingComposerButtonsComposite.setSnippetEditor(fSnippetEditor);
            }
            
            public void focusLost(FocusEvent e)
            {}
        });
        
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.widthHint = convertHorizontalDLUsToPixels(300);
        fWhereClauseSnippetEditor.getTextWidget().setLayoutData(gd);
        
        fWhereClauseSnippetEditor.setEditable(true);
        IFile file = null;
        IEditorInput input = fMappingEditor.getEditorInput();
        if (input instanceof FileEditorInput)
        {
            file = ((FileEditorInput) input).getFile();
        }
        fWhereClauseSnippetEditor.setResource(file);
        
        return composite;
    }
    
    /**
     * Concatenate the list of mapping objects together using the character separator
     * @param mappedObjects  the list of mapping objects
     * @param separator  the separator the concatenate the list with
     * @return String  the concatenated list
     */
    protected String concatenateMappingObjects(EList mappedObjects, String separator)
    {
        // Example: outputs A and B with separator ", " give "A, B"; an empty list gives "".
        String names = "";
        int size = mappedObjects.size();
        if (size > 0)
        {
            if (mappedObjects.get(0) instanceof BaseMFTTreeNode)
            {
                names = ((BaseMFTTreeNode) mappedObjects.get(0)).getItemName();
            }
            else
            {
                names = fMappingDomain.getName(mappedObjects.get(0));
            }
            if (size > 1)
            {
                for (int i = 1; i < size; i++)
                {
                    if (mappedObjects.get(i) instanceof BaseMFTTreeNode)
                    {
                        names = names + separator + ((BaseMFTTreeNode) mappedObjects.get(i)).getItemName();
                    }
                    else
                    {
                        names = names + separator + fMappingDomain.getName(mappedObjects.get(i));
                    }
                }
            }
        }
        return names;
    }
    
    /**
     * Creates the composite holding the buttons for the snippet editors.
     * @param parent  the parent composite to contain the buttons composite
     * @return Composite   the buttons composite
     */
    protected Control createSnippetEditorButtonsGroup(Composite parent)
    {
        // Button Composite 
        GridLayout buttonCompLayout = MappingComposerUtil.makeLayout(0, 0);
        buttonCompLayout.horizontalSpacing = 4;
        buttonCompLayout.verticalSpacing = 4;
        GridData buttonCompGridData = new GridData(GridData.VERTICAL_ALIGN_FILL);
        // The height hint is still the default here, so the width hint gets the same default
        // value.
        buttonCompGridData.widthHint = buttonCompGridData.heightHint;
        buttonCompGridData.grabExcessVerticalSpace = true;
        Composite buttonComp = MappingComposerUtil.makeComposite(parent, 1, buttonCompLayout, buttonCompGridData);
        
        // Button Layout Composite
        GridLayout buttonLayout = MappingComposerUtil.makeLayout(2, 0, 0, true);
        GridData buttonGridData = new GridData(GridData.FILL_HORIZONTAL);
        fMappingComposerButtonsComposite = new MappingComposerButtonsComposite(
                                                           buttonComp,
                                                           SWT.NONE,
                                                           (ESQLSnippetEditor) fSnippetEditor,
                                                           buttonLayout,
                                                           buttonGridData);
        fMappingComposerButtonsComposite.createButtonComposite();
        return buttonComp;
    }
    
   	/**
 	* Creates the assignment snippet editor, the where clause snippet editor and the helper palettes.
 	*
 	* @param parent the parent composite to display all the composer composites on
 	* @return Composite the parent composite
 	*/
	protected Control createSnippetEditorComposite(Composite parent)
    {
        // Create Snippet Composite 
        GridLayout snipCompLayout = MappingComposerUtil.makeLayout(4, 0);
        snipCompLayout.verticalSpacing = 4;
        snipCompLayout.horizontalSpacing = 4;
        GridData snipperCompGridData = new GridData(GridData.FILL_BOTH);
        Composite snippetComp = MappingComposerUtil.makeComposite(parent, 0, snipCompLayout, snipperCompGridData);
		
		// Create assignment editor
		fAssignmentSnippetEditor = new ESQLSnippetEditor(snippetComp, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		fAssignmentSnippetEditor.addTextListener(new ITextListener() {
			public void textChanged(TextEvent event) {
				if (fApplyButton != null) {
					fAssignmentSnippetEditorTextChanged = true;
					fApplyButton.setEnabled(true);
				}
			}
		});
		fAssignmentSnippetEditor.getTextWidget().addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				fSnippetEditor = fAssignmentSnippetEditor;
                fMappingComposerButtonsComposite.setSnippetEditor(fSnippetEditor);
			}

			public void focusLost(FocusEvent e) {
				
			}
		});		

		// Layout data for the assignment snippet editor
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = convertHorizontalDLUsToPixels(300);		
		fAssignmentSnippetEditor.getTextWidget().setLayoutData(gd);
	
		// Initialize the assignment editor
		fAssignmentSnippetEditor.setEditable(true);
        ((TextViewer) fAssignmentSnippetEditor).setDocument(new Document(""));
		
		IFile file = null;
		IEditorInput input = fMappingEditor.getEditorInput();
		if (input instanceof FileEditorInput)
		{
			file = ((FileEditorInput)input).getFile();    
		}
                
		fAssignmentSnippetEditor.setResource(file);
        
        // Gives the buttons composite, created after this method returns, the assignment editor as
        // its initial target.
        fSnippetEditor = fAssignmentSnippetEditor;
        createWhereClauseSnippetEditorComposite(snippetComp);
        createSnippetEditorHelperComposite(snippetComp);
        return parent;
	}
    
    /**
     * Snippet editor heirarchy, that includes a composite container and the buttons composite.
     * @param parent  the parent composite to contain the main snippet editor container
     * @return Composite  the parent composite
     */
    protected Control createSnippetEditorContainerComposite(Composite parent)
    {
        /*
         * Layout for the main snippet composite used to contain the editors and the button composite
         */
        GridLayout layout = MappingComposerUtil.makeLayout(
            2, //Number of columns, editor group and button composite
                                                    convertHorizontalDLUsToPixels(7),
                                                    convertVerticalDLUsToPixels(4));
        layout.horizontalSpacing = 4;
        layout.verticalSpacing = 4;
        GridData data = new GridData(GridData.FILL_BOTH);
        Composite snippetContainer = MappingComposerUtil.makeComposite(parent, 0, layout, data);
		
        /* Create main snippet editor composite. */
        createSnippetEditorComposite(snippetContainer);

		/* Create the buttons composite. */
        createSnippetEditorButtonsGroup(snippetContainer);
        return parent;
    }
    
	/**
	 * Creates the composite holding the field and function helper palettes.
	 * @param parent  the parent composite to contain the snippet editor helper composite 
     * @return Composite  the parent composite
	 */
	protected Control createSnippetEditorHelperComposite(Composite parent)
    {
		GridLayout layout = MappingComposerUtil.makeLayout(2, 0, 0, true);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		Composite helperGroup = MappingComposerUtil.makeComposite(parent, 0, layout, data);
		
		MappingComposerHelperPalette helperPaletteGroup1 = new MappingComposerHelperPalette(helperGroup, SWT.NONE, "fields" , fHelper);
		MappingComposerHelperPalette helperPaletteGroup2 = new MappingComposerHelperPalette(helperGroup, SWT.NONE, "functions", fHelper);
		
		// Add list items to the source fields palette
		helperPaletteGroup1.addSourceFields();
		helperPaletteGroup1.addTargetFields();
	
		// Add list items to the transform function palette
		helperPaletteGroup2.addStringFunctions();
		helperPaletteGroup2.addDateTimeFunctions(); 
		helperPaletteGroup2.addFieldFunctions();
        helperPaletteGroup2.addNumericFunctions();
        helperPaletteGroup2.addMiscellaneousFunctions();
        helperPaletteGroup2.addESQLMappingFunctions();
        return parent;
    }

    
    /**
     * Builds a group of target field definitions.  This includes:
     * 1.  Mapping name
     * 2.  Target field values
     * 3.  Loop expression if applicable
     * @param parent  the parent composite to contain the target fields composite 
     * @return Composite  the target fields composite
     */
    protected Control createTargetFieldsComposite(Composite parent)
    {
        GridLayout layout = MappingComposerUtil.makeLayout(
                            2, //Number of columns, evenly spaced
                            convertHorizontalDLUsToPixels(7),
                            convertVerticalDLUsToPixels(4),
                            false);
        layout.horizontalSpacing = 4;
        layout.verticalSpacing = 4;
        GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        Composite composite = MappingComposerUtil.makeComposite(parent, 0, layout, data);
        
        // Mapping name widgets
        createPlainLabel(composite, fBundle.getString("ExpressionEditor.label.Mapping"));
        fMappingNameLabel = new Label(composite, SWT.READ_ONLY);
        fMappingNameLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
        setMappingNameLabelItems();
        
        //Target field value widgets
        UpdateStatement statement = getStatement(fMapping);
        EList assignmentList = ((UpdateStatement) statement).getAssignments();
        Iterator iterator = assignmentList.iterator();
        while (iterator.hasNext())
        {
            TableAssignment assignment = (TableAssignment) iterator.next();
            if (assignment != null)
            {
                String expression = assignment.getExpression();
                if (expression == null)
                {
                    expression = "";
                }
                // Each assignment gets an editor document and an interim text, keyed by the
                // assignment object; a null expression is stored as "".
                fExpressionComposerHashtable.put(assignment, new Document(expression));
                fExpressionComposerInterimHashtable.put(assignment, expression);
            }
        }
        
        if (((UpdateStatement) statement).isSetWhereClause())
        {
            String whereExpression = ((UpdateStatement) statement).getWhereClause();
            if (whereExpression == null)
            {
                whereExpression = "";
            }
            // The where text is used as its own key; an assignment shares the table only by
            // identity as a different key object.
            fExpressionComposerHashtable.put(whereExpression, new Document(whereExpression));
            fExpressionComposerInterimHashtable.put(whereExpression, whereExpression);
            
        }
        else
        {
            ((UpdateStatement)statement).setWhereClause("");
            // Keyed by "" to match the where clause just set, so the lookup in applyChanges finds
            // this entry.
            fExpressionComposerHashtable.put("", new Document(""));
            fExpressionComposerInterimHashtable.put("", "");
            
        }
        createPlainLabel(composite, fBundle.getString("ExpressionEditor.label.TargetValue"));
        fTargetFieldValueCombo = new Combo(composite, SWT.READ_ONLY);
        fTargetFieldValueCombo.setLayoutData(new GridData(GridData.FILL_BOTH));
        fTargetFieldValueCombo.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent evt)
            {
                Mapping mapping = getMapping();
                TableAssignment assignment = getCurrentTableAssignment();
                // Reselecting the current target does nothing, so its unsaved text stays in the
                // editor.
                if (assignment != fPreviousTargetAssignment)
                {
                    // The flag is only true while handleTargetSelection runs, which makes
                    // updateDatabaseExpression treat this call as a target switch.
                    fMappingTargetContextChanged = true;
                    // Update the editors with the new target
                    handleTargetSelection();
					fMappingTargetContextChanged = false;
					
                    // The Apply button is disabled only when neither editor has pending edits, so
                    // switching targets alone does not offer an apply.
                    if(!fAssignmentSnippetEditorTextChanged && !fWhereClauseSnippetEditorTextChanged)
                    {
					  if (fApplyButton != null && !fAssignmentSnippetEditorTextChanged)
                          fApplyButton.setEnabled(false);
                    }
                }
            }
        });
        // Set after the combo exists but before it is filled, so the index here is -1 and the
        // previous assignment is the first in the list; handleMappingSelection later resets both.
        fPreviousTargetAssignment = getCurrentTableAssignment();
        fPreviousTargetAssignmentSelectionIndex = fTargetFieldValueCombo.getSelectionIndex();
        
        if (fMapping != null)
        {
            TransformMappingHelper helper = (TransformMappingHelper) fMapping.getEffectiveHelper();
            TransformStatement stmt = helper.getStatement();
            String loopLabel = ((TransformStatementImpl) stmt).getLoopExpression();
            // The loop label row is created only for a non-empty loop expression; a null
            // expression would throw here.
            if (loopLabel.length() > 0)
            {
                MappingComposerUtil.createPlainLabel(composite, fBundle.getString("ExpressionEditor.label.LoopLabel"));
                fLoopLabel = new Label(composite, SWT.READ_ONLY);
                fLoopLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
                fLoopLabel.setText(loopLabel);
            }
        }
        return composite;
    }
    
    /**
     * Get the list of table assignments from the current statement held by the mapping.
     * @param mapping  the current mapping
     * @return EList  the list of table assignments
     */
    protected EList getTableAssignments(Mapping mapping)
    {
        MappingHelper helper = ((TransformMappingHelperImpl)mapping.getEffectiveHelper());
        TransformStatement stmt = ((TransformMappingHelper) helper).getStatement();
        if (stmt != null)
        {
            return ((UpdateStatement)stmt).getAssignments();
        }
        return new BasicEList();
    }
    
    /**
     * Retrieve the target field's table assignment with the mapping passed in.
     * @param mapping  the mapping to search for the correct table assignment
     * @param target  the target field
     * @return TableAssignment   the correct assignment
     */
    protected TableAssignment getAssignment(Mapping mapping, Object target)
    {
        return ((TransformMappingHelperImpl)mapping.getEffectiveHelper()).getTableAssignmentForTarget((BaseMFTTreeNode) target);
    }
    
    /**
     * Retrieve the current table assignment for the mapping in the dialog.
     * @return TableAssignment   the correct assignment
     */
    protected TableAssignment getCurrentTableAssignment()
    {
        TableAssignment targetAssignment = getTableAssignment(getMapping());
        return targetAssignment;
    }
    
    protected UpdateStatement getCurrentTableStatement()
    {
        UpdateStatement stmt = getTableStatement(getMapping());
        return stmt;
    }
    
    protected String getCurrentWhereClause()
    {
        String where = getWhereClause(getMapping());
        return where;
    }
    
    /**
     * Retrieve the correct table assignment from the mapping passed in.
     * @param mapping  the mapping to go against
     * @return TableAssignment   the correct assignment
     */
    protected TableAssignment getTableAssignment(Mapping mapping)
    {
        MappingHelper helper = mapping.getEffectiveHelper();

        // Both an index of 0 and an empty selection (-1) resolve to the first assignment; an index
        // past the list end throws.
        int index = fTargetFieldValueCombo.getSelectionIndex();
        
        if (helper instanceof TransformMappingHelper)
        {
        	TransformStatement stmt = ((TransformMappingHelper)helper).getStatement();

            if (stmt instanceof UpdateStatement) 
            {
                EList list = ((UpdateStatement)stmt).getAssignments();
                // Index 0 is handled by the else branch, which also covers -1 and an empty list by
                // returning null.
                if (index > 0)
                {
                    return (TableAssignment) list.get(index);
                }
                else
                {
                    if (list.size() > 0)
                    {
                        return (TableAssignment) list.get(0);
                    }
                }
            }
        }
        return null;        
    }
    
    protected UpdateStatement getTableStatement(Mapping mapping)
    {
        MappingHelper helper = mapping.getEffectiveHelper();

        int index = fTargetFieldValueCombo.getSelectionIndex();
        
        if (helper instanceof TransformMappingHelper)
        {
            TransformStatement stmt = ((TransformMappingHelper)helper).getStatement();

            if (stmt instanceof UpdateStatement) 
            {
                return (UpdateStatement)stmt;
            }
        }
        return null;
    }
    
    protected String getWhereClause(Mapping mapping)
    {
        MappingHelper helper = mapping.getEffectiveHelper();
        
        if (helper instanceof TransformMappingHelper)
        {
            TransformStatement stmt = ((TransformMappingHelper)helper).getStatement();

            if (stmt instanceof UpdateStatement) 
            {
                return ((UpdateStatement)stmt).getWhereClause();
            }
        }
        return null;    	
    }
    
    /**
     * Retrieve the target field from the list of target field's associated with the mapping passed in.
     * @param mapping  the mapping to go against
     * @return Object   the selected target
     */
    protected Object getTarget(Mapping mapping)
    {
        int index = fTargetFieldValueCombo.getSelectionIndex();
        // With no selection the first output is used; an empty outputs list still throws.
        if (index < 0)
        {
            index = 0;
        }
        EList targets = mapping.getOutputs();
        return targets.get(index);        
    }
    
    protected UpdateStatement getStatement(Mapping mapping)
    {
        return (UpdateStatement) ((TransformMappingHelperImpl) mapping.getEffectiveHelper()).getStatement();
    }
    
    /**
     * Handler to take the passed in mapping and fill the target combo with the names of the
     * mapping outputs.  This also initilaizes the default selected target field.
     * @param mapping  the mapping edited in the dialog
     */
    protected void handleMappingSelection(Mapping mapping)
    {
        Object mappingSource;
        Iterator iterator = ((List) mapping.getOutputs()).iterator();
        // Only outputs that are BaseMFTTreeNode instances are added, so combo indices match the
        // assignment list only when every output is such a node in the same order.
        if (fTargetFieldValueCombo != null)
        {
            fTargetFieldValueCombo.removeAll();
        }
        while (iterator.hasNext())
        {
            mappingSource = iterator.next();
            if (mappingSource instanceof BaseMFTTreeNode)
            {
                String mappedObjectName = (((BaseMFTTreeNode) mappingSource).getItemName());
                fTargetFieldValueCombo.add(mappedObjectName);
            }
        }
        if (fTargetFieldValueCombo != null)
        {
            // Selects the first target so later index lookups start at 0.
            fTargetFieldValueCombo.select(0);
        }
        
        handleTargetSelection();
    }
    
	/**
	 * Handler to update the snippet editor if the target combo selection is changed.
	 */
    protected void handleTargetSelection()
    {
        Mapping mapping = getMapping();
        UpdateStatement stmt = getCurrentTableStatement();
        int index = fTargetFieldValueCombo.getSelectionIndex();        
        // The combo index is used directly as the assignment index; with no selection (-1) or
        // fewer assignments than targets this throws.
        TableAssignment assignment = (TableAssignment) stmt.getAssignments().get(index);
        String expression = "";
        if (assignment != null)
        {
            String interimExpression = (String) fExpressionComposerInterimHashtable.get(assignment);
        }
        // Ensures the editor has a document before updateDatabaseExpression reads or replaces its
        // text.
        if (fAssignmentSnippetEditor.getDocument() == null)
        {
            fAssignmentSnippetEditor.setDocument(new Document(""));
        }
        updateDatabaseExpression(mapping);
    }
    
    protected void okPressed()
    {
        // Pending edits are applied only while Apply is enabled, so OK without edits closes
        // without running a command.
        if (fApplyButton.getEnabled())
        {
            applyChanges();
        }
        super.okPressed();
    }
    /**
     * Sets the label for the current mapping selected.
     */
    protected void setMappingNameLabelItems()
    {
        // Example: inputs X, Y and output Z give "X, Y --> Z".
        String mappingSources = concatenateMappingObjects(fMapping.getInputs(), ", ");
        String mappingTargets = concatenateMappingObjects(fMapping.getOutputs(), ", ");

        fMappingNameLabel.setText(mappingSources + " --> " + mappingTargets);
    }
    
    protected void updateTableAssignment(TableAssignment assignment)
    {
        // The assignment's interim entry is replaced with the editor text and also written
        // straight to the model, outside the command stack.
        String interimAssignmentText = (String) fExpressionComposerInterimHashtable.get(assignment);
        fExpressionComposerInterimHashtable.remove(assignment);
        String expression = ((TextViewer) fAssignmentSnippetEditor).getTextWidget().getText();
        fExpressionComposerInterimHashtable.put(assignment, expression);
        assignment.setExpression(expression);
        Mapping mapping = getMapping();
        TableAssignment csrAssignment = getCurrentTableAssignment();
        ((TextViewer) fAssignmentSnippetEditor).getTextWidget().setText(csrAssignment.getExpression());
    }
    
    protected void updateDatabaseExpression(Mapping mapping)
    {
        // At launch no edits exist, so documents are loaded; afterwards only a target switch saves
        // or restores text.
        if (!fExpressionComposerLaunching)
        {
            if (fMappingTargetContextChanged)
            {
                if (fAssignmentSnippetEditorTextChanged)
                {
                    // The outgoing target's text is saved to the previous assignment, which is why
                    // that field must be updated at the end of this method.
                    if (fPreviousTargetAssignment != null)
                    {
                        updateTableAssignment(fPreviousTargetAssignment);
                    }
                    else
                    {
                        updateTableAssignment(getCurrentTableAssignment());
                    }
                    if (fApplyButton != null)
                    {
                        fApplyButton.setEnabled(true);   
                    }
                }
                else
                {
                    TableAssignment assignment = getCurrentTableAssignment();
                    // Without edits, the editor shows the new target's interim text, so text
                    // entered for a target is kept across switches until applied.
                    String interimAssignmentText = (String) fExpressionComposerInterimHashtable.get(assignment);
                    if (fAssignmentSnippetEditor.getDocument() == null)
                    {
                        fAssignmentSnippetEditor.setDocument(new Document(interimAssignmentText));
                    }
                    ((TextViewer) fAssignmentSnippetEditor).getTextWidget().setText(interimAssignmentText);
                    fAssignmentSnippetEditorTextChanged = false;
                    if (fApplyButton != null)
                    {
                        fApplyButton.setEnabled(false);
                    }
                }
            }
        }
        else
        {
            TableAssignment assignment = getCurrentTableAssignment();
            if (assignment == null)
            {
                // A throwaway assignment is created only so the document lookup has a key; it is
                // never added to the statement.
                MfmapPackage mfmapPackage = MfmapPackage.eINSTANCE;
                assignment = mfmapPackage.getMfmapFactory().createTableAssignment();
                assignment.setExpression("");
            }
            Document document = (Document) fExpressionComposerHashtable.get(assignment);
            if (document == null)
            {
                document = new Document("");
            }
            ((TextViewer) fAssignmentSnippetEditor).setDocument(document);
            // The where editor is reloaded from the model, so at launch it replaces the document
            // set when the editor was built.
            Document whereDocument = new Document(getCurrentWhereClause());
            ((TextViewer) fWhereClauseSnippetEditor).setDocument(whereDocument);
        }
        // Recorded after every call so the next target switch knows which assignment the editor
        // text belongs to.
        fPreviousTargetAssignment = getCurrentTableAssignment();
        fPreviousTargetAssignmentSelectionIndex = fTargetFieldValueCombo.getSelectionIndex();     
        ((TextViewer) fSnippetEditor).getTextWidget().setFocus();
        Viewer currentViewer = fMappingEditor.getCurrentViewer();
        // Refreshes the overview so it shows the changed expressions.
        if (currentViewer instanceof MappingEditor.OverviewViewer)
        {
            ((MappingEditor.OverviewViewer) currentViewer).refresh();
        }
    }
    
	/**
	 * Returns the snippet editor that currently has the focus
	 * @return ESQLSnippetEditor	The snippet editor this composer is to invoke
	 */
	public ESQLSnippetEditor getSnippetEditor() { return fSnippetEditor; }
	
	/**
	 * Set the current snippet editor
	 * @param snippetEditor	The snippet editor this composer is to invoke
	 */
	public void setSnippetEditor(ESQLSnippetEditor snippetEditor) { fSnippetEditor = snippetEditor; }
    
    protected void applyChanges()
    {
        Mapping mapping = getMapping();
        UpdateStatement stmt = getCurrentTableStatement();
        String expression = "";
        String whereExpression = "";
        TableAssignment assignment = getCurrentTableAssignment();
        // Read before the interim table is overwritten below; it holds the text from the last
        // apply or target switch, not what is now in the editor.
        String interimAssignmentText = (String) fExpressionComposerInterimHashtable.get(assignment);
        String assignmentText = ((TextViewer) fAssignmentSnippetEditor).getTextWidget().getText();
        // Only a changed editor overwrites the interim entry, so an unedited target keeps the
        // stored text and the command sees no change for it.
        if (fAssignmentSnippetEditorTextChanged)
        {
            fExpressionComposerInterimHashtable.remove(assignment);
            fExpressionComposerInterimHashtable.put(assignment, assignmentText);
        }
        EList assignmentsList = ((UpdateStatement) stmt).getAssignments();
        // Current expressions of the assignments, used for undo
        EList undoList = new BasicEList();
        Iterator iterator = assignmentsList.iterator();
        Object element;
        while (iterator.hasNext())
        {
            element = iterator.next();
            if (element instanceof TableAssignment)
            {
                undoList.add(((TableAssignment) element).getExpression());
            }
        }
        
        // Edited expressions of the assignments
        EList newList = new BasicEList();
        iterator = assignmentsList.iterator();
        while (iterator.hasNext())
        {
            element = iterator.next();
            // Must run after the interim table has been updated above, because the command
            // receives these values as the new expressions; an assignment with no interim entry
            // contributes null in its position.
            newList.add((String) fExpressionComposerInterimHashtable.get(element));
        }
        // The where clause string itself is the key into the interim table, so lookups only hit
        // while the model's where text still equals the text stored at launch or at the last
        // apply.
        String where = getCurrentWhereClause();
        // Read before the entry is replaced below; it is passed to the command as the previous
        // where text.
        String interimWhereText = (String) fExpressionComposerInterimHashtable.get(where);
        String whereText = ((TextViewer) fWhereClauseSnippetEditor).getTextWidget().getText();
        if (fWhereClauseSnippetEditorTextChanged)
        {
            fExpressionComposerInterimHashtable.remove(where);
            fExpressionComposerInterimHashtable.put(where, whereText);
        }
        
        // Fires the superclass handling for the Apply button id (CLIENT_ID + 1) before the flags
        // are reset below, so that base behaviour runs against the current editor state.
        super.buttonPressed(IDialogConstants.CLIENT_ID + 1);
        setErrorMessage(null);
        fApplyButton.setEnabled(false);
        fAssignmentSnippetEditorTextChanged = false;
        fWhereClauseSnippetEditorTextChanged = false;
        String actionLabel = fBundle.getString("ExpressionEditor.action.label");
        String description = fBundle.getString("ExpressionEditor.action.description");

        // Create and execute the command in the mapping editor command stack
        ModifyDataUpdateExpressionCommand command =
            new ModifyDataUpdateExpressionCommand(
                fMappingEditor,
                getCurrentTableStatement(),
                undoList,
                newList,
                interimWhereText,
                whereText,
                actionLabel,
                description);

        // Running the command through the editor's command stack makes the edit undoable from the
        // mapping editor.
        fMappingEditor.getEditingDomain().getCommandStack().execute(command);
        Viewer currentViewer = fMappingEditor.getCurrentViewer();
        if (currentViewer instanceof MappingEditor.OverviewViewer)
        {
            ((MappingEditor.OverviewViewer) currentViewer).refresh();
        }
    }
    
    /**
     * @see com.ibm.etools.mft.esql.mapping.dialog.composer.MappingExpressionComposerDialog#applyPressed()
     */
    protected void applyPressed()
    {
        applyChanges();
    }
}
