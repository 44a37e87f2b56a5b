/*
 * Builds and runs a modal dialog for editing the ESQL expression of one message mapping statement
 * and the optional condition under which it assigns. The constructor records the mapping, its
 * transform helper and the mapping editor. createDialogArea then builds the target field panel,
 * the assignment editor, a condition checkbox with its own editor, field and function palettes and
 * a shared buttons composite, then loads the statement text into per-mapping hashtables and shows
 * it. Focus listeners point the shared buttons at whichever editor last gained focus. Apply and OK
 * write the expression into the statement and push an undoable command onto the mapping editor's
 * command stack; the command carries the old and new expression and condition, with the interim
 * hashtables recording what was last applied.
 */
package com.ibm.etools.mft.esql.mapping.dialog.composer;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.commands.ModifyMessageAssignmentStatementCommand;
import com.ibm.etools.mft.esql.mapping.dialog.component.ESQLSnippetEditor;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerButtonsComposite;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerHelperPalette;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerSingleTargetComposite;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerUtil;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.BaseMessageStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.domain.MappingDomain;
import org.eclipse.emf.mapping.presentation.MappingEditor;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Specialises the expression composer for message mappings: one target, one assignment expression
 * and an optional condition, each in its own ESQL snippet editor.
 */
public class MessageMappingExpressionComposerDialog extends MappingExpressionComposerDialog {
    
    
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
        + "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - "
        + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /** Set to true when the Cancel button is pressed */
    protected boolean fCancelPressed = false;
    
    /** The ESQL snippet editor for editing the message assignment statements of the message set */
    protected ESQLSnippetEditor fAssignmentSnippetEditor;
    
    /**
     * Holds the assignment editor, the condition row and editor, and the helper palettes; it is
     * created in createSnippetEditorComposite and is the parent passed to the condition and
     * palette builders.
     */
    protected Composite fAssignmentSnippetEditorComposite;
    
    /** The buttons to add to the snippet editor */
    protected MappingComposerButtonsComposite fMappingComposerButtonsComposite;
    
    /** The check box to activate the assignment statement condition */
    protected Button fConditionCheckBox;
    
    /** The ESQL snippet editor for editing the message assignment statement condition of the message set */
    protected ESQLSnippetEditor fConditionSnippetEditor;
    
    /**
     * Parent of the condition editor; its grid data grabs spare vertical space so the condition
     * editor grows with the dialog.
     */
    protected Composite fConditionSnippetEditorComposite;
    
    /** Set to true when condition snippet editor is edited */
    protected boolean fConditionSnippetEditorTextChanged = false;
    
    /** Map to associate mappings with Conditions  */
    protected Hashtable fExpressionComposerConditionHashtable = new Hashtable();
    
    /** Map to associate mappings with the interim version of Conditions ie. Conditions that have not yet been saved  */
    protected Hashtable fExpressionComposerInterimConditionHashtable = new Hashtable();
    
    /** Flag to tell us when the source side fields are being added to the tree and so the Apply
     *  button should be set as enabled */ 
    protected boolean fExpressionComposerLaunching = true;
    
    /** The main composite for this wizard */
    protected Composite fMainComposite;
    
    /** The mapping domain where this mapping is held */
    protected MappingDomain fMappingDomain;
    
    /** The MappingEditor */
    protected MappingEditor fMappingEditor;
    
    /** Collection of mappings owned by the mappingEditor */ 
    protected Vector fMappings;
    
    /** The transform mapping helper */
    protected TransformMappingHelper fHelper;
    
    /** Set to true when the snippet editor is edited */
    protected boolean fSnippetEditorTextChanged = false;
    
    // Plugin
    protected EsqlPlugin fPlugin = (EsqlPlugin)EsqlPlugin.getInstance();
    
    /** Map to associate mappings with Expressions  */
    protected Hashtable fExpressionComposerHashtable = new Hashtable();
    
    /** Map to associate mappings with the interim version of Expressions ie. Expressions that have not yet been saved  */
    protected Hashtable fExpressionComposerInterimHashtable = new Hashtable();
    
    /** The composite with the target field composite tree */
    protected MappingComposerSingleTargetComposite fTargetComposite;
    
    
    /**
     * Every mapping selection goes to updateExpression, which loads documents only while the
     * dialog is launching and otherwise just enables Apply.
     */
    protected void handleMappingSelection(Mapping newMapping) {
        updateExpression(newMapping);
    }
    
    /**
     * @param parent The Shell on which to open.
     * @param mapping The mapping to display expression for
     * @param mappingEditor The MappingEditor
     */
    public MessageMappingExpressionComposerDialog(Shell parent, Mapping mapping, MappingEditor mappingEditor) {
        // The mapping goes to the superclass first; fMapping, read below, is an inherited field,
        // and fHelper stays null when it is null.
        super(parent, mapping);
        
        // Get the resource bundle to use for this dialog
        fBundle = fPlugin.getResourceBundle();
        
        // Modal and resizable with the normal dialog trim; configureShell sets the same style
        // again.
        setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
        
        // fMappings holds exactly the one mapping passed in, even when that is null.
        fMappings = new Vector();
        fMappings.add(mapping);
        
        if (fMapping != null) {
            fHelper = (TransformMappingHelper) fMapping.getEffectiveHelper();
        }        
        
        fMappingEditor = mappingEditor;
        // mappingEditor must not be null: it is dereferenced here and again for the editor input,
        // the command stack and the current viewer.
        fMappingDomain = mappingEditor.getMappingDomain();        
    }
    
    // Creates the condition check box and the condition snippet editor
    protected Control createConditionSnippetEditorComposite(Composite parent) {
      
      // Checkbox row: a two-column grid with the checkbox in the first column and its label in the
      // second.
      Composite panel = new Composite(parent, SWT.NONE);
      GridLayout layout = MappingComposerUtil.makeLayout(2, 0, 0, false);
      
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      panel.setLayout(layout);
      panel.setLayoutData(gd);
      
      // Create 'expression has a condition' checkbox
      this.fConditionCheckBox = new Button(panel, SWT.CHECK );
      
      Label conditionLabel = new Label(panel, SWT.NONE);
      conditionLabel.setText(fBundle.getString("ExpressionEditor.composer.ConditionLabel"));
      
      this.fConditionCheckBox.addSelectionListener(new SelectionAdapter() {
        public void widgetDefaultSelected(SelectionEvent selectionEvent) {
          super.widgetDefaultSelected(selectionEvent);
        }
        public void widgetSelected(SelectionEvent selectionEvent) {
          // Ticking the box makes the condition editor editable and focused; clearing it sends
          // focus back to the assignment editor. Either way Apply is enabled, because applyChanges
          // saves the check state as an empty or non-empty condition.
          boolean checked = fConditionCheckBox.getSelection();
          
          fConditionSnippetEditor.setEditable(checked);
          
          if (checked) {
            fConditionSnippetEditor.getTextWidget().setFocus();
            StyledText editor = fConditionSnippetEditor.getTextWidget();
            
            String text = editor.getText();
            
            if ((editor != null) && (text != null)) {
              // Moves the caret forward by the text length, so from offset 0 it lands at the end:
              // caret 0 with the text x > 1 (length 5) gives offset 5.
              editor.setCaretOffset(editor.getCaretOffset()+text.length());   
            }
          } else {
            // With the box cleared, the assignment editor takes focus and its caret is moved to
            // the end in the same way.
            fAssignmentSnippetEditor.getTextWidget().setFocus();
            StyledText editor = fAssignmentSnippetEditor.getTextWidget();           
            String text = editor.getText();
            
            if ((editor != null) && (text != null)) {
              editor.setCaretOffset(editor.getCaretOffset()+text.length());   
            }
          }
          
          // Disabling it as well as making it read-only stops the condition editor from taking
          // input while the box is clear; applyChanges then saves an empty condition.
          fConditionSnippetEditor.setEnabled(checked);
          
          fApplyButton.setEnabled(true);
          
          super.widgetSelected(selectionEvent);
        }
      });
      
      // The condition editor gets its own composite, added to parent after the checkbox row and
      // grabbing vertical space.
      GridLayout editorcompositelayout = MappingComposerUtil.makeLayout(0, this.convertVerticalDLUsToPixels(4));
      editorcompositelayout.verticalSpacing = 4;
      editorcompositelayout.horizontalSpacing = 4;
      
      GridData gdi = new GridData(GridData.FILL_BOTH); 
      gdi.grabExcessVerticalSpace = true;
      
      fConditionSnippetEditorComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE, editorcompositelayout, gdi);
      
      //Create the ESQL snippet editor         
      fConditionSnippetEditor = new ESQLSnippetEditor(fConditionSnippetEditorComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL); 
      // Any edit marks the condition dirty and enables Apply, but only once fApplyButton exists;
      // edits made before that are not recorded.
      fConditionSnippetEditor.addTextListener(new ITextListener(){
        public void textChanged(TextEvent event) {
          if (fApplyButton!=null)  {
            fConditionSnippetEditorTextChanged = true;
            fApplyButton.setEnabled(true);
          }
        }
      });
      // Focus decides which editor fSnippetEditor and the buttons act on. The condition editor
      // claims them only while the box is ticked; otherwise it stays read-only and leaves them
      // pointing at the assignment editor.
      fConditionSnippetEditor.getTextWidget().addFocusListener(new FocusListener(){
        public void focusGained(FocusEvent event) {
        
          if (fConditionCheckBox!=null && fConditionCheckBox.getSelection()) {
            fConditionSnippetEditor.setEditable(true);
            fSnippetEditor = fConditionSnippetEditor;
            fMappingComposerButtonsComposite.setSnippetEditor(fConditionSnippetEditor); 
            
            // Gives the editor an empty document when none is set, so inserted text has somewhere
            // to go.
            if (fConditionSnippetEditor.getDocument()==null) {
              fConditionSnippetEditor.setDocument(new Document("")); //$NON-NLS-1$
            }
          } else {
            fConditionSnippetEditor.setEditable(false);
          }
        }

        //@see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
        public void focusLost(FocusEvent event) {
        }
      });
      
      // Set layout data for editor panel
      GridData gdf = new GridData(GridData.FILL_BOTH);
      // Sized at 300 by 20 dialog units, shorter than the 30-unit assignment editor.
      gdf.widthHint = this.convertHorizontalDLUsToPixels(300);
      gdf.heightHint = this.convertVerticalDLUsToPixels(20);
      fConditionSnippetEditor.getTextWidget().setLayoutData(gdf);
      // The mapping file is the editor's resource only when the mapping editor's input is a file;
      // otherwise null is passed.
      IFile msetFile = null;
      IEditorInput input = fMappingEditor.getEditorInput();
      
      if (input instanceof FileEditorInput) {
        msetFile = ((FileEditorInput) input).getFile();
      }
      
      fConditionSnippetEditor.setResource(msetFile);
      
      // Preloads the condition from the statement; updateExpression later sets the document again
      // from fExpressionComposerConditionHashtable while the dialog launches.
      BaseMessageStatement msgStatement = MappingComposerUtil.getMessageStatement(fMapping);
      
      //Open the if else condition if any.
      String condition = ""; //$NON-NLS-1$
      boolean selected = false;
      
      // A plain assignment statement has no condition, so the box stays clear and the document
      // empty.
      if (msgStatement instanceof AssignmentStatement) {
        
      } else if (msgStatement instanceof ConditionalAssignmentStatement) {      
        // The box starts ticked only for a set condition with non-blank text: a set condition of
        // three spaces trims to length 0 and leaves it clear.
        selected = ((ConditionalAssignmentStatement)msgStatement).isSetCondition();
        if (selected) {
          condition = ((ConditionalAssignmentStatement)msgStatement).getCondition(); 
        }
        
        if (condition.trim().length() == 0) {  //Condition should not turn on just because there is a statement
          selected = false;
        } 
      } else {
        
      }
      
      // The check state is fixed before the test below, so an unticked box leaves the condition
      // editor disabled from the start.
      this.fConditionCheckBox.setSelection(selected);      
      fConditionSnippetEditor.setDocument(new Document(condition));

      if (!fConditionCheckBox.getSelection()) {
        fConditionSnippetEditor.setEnabled(false);
      }
      
      return panel;
    }
    
    
    /**
     * Order matters: the target panel, then the editors and buttons, then the hashtables, then the
     * first load through handleMappingSelection, and only then is the launching flag cleared.
     */
    protected Control createDialogArea(Composite parent) {
        // Create the main composite
        fMainComposite = (Composite) super.createDialogArea(parent);
        
        // Links the dialog to its context help entry.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.esql.MessageMappingComposer"); //$NON-NLS-1$
        
        // The banner image comes from the ESQL plugin's image descriptor for the message map
        // wizard.
        setTitleImage(((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getImageDescriptor("full/wizban/maproot_msg_full_wiz.gif").createImage()); //$NON-NLS-1$
        
        // Dialog units must be initialised from this composite before the DLU conversions that
        // follow.
        this.initializeDialogUnits(fMainComposite);
        
        fMainComposite.setLayout(MappingComposerUtil.makeLayout(convertHorizontalDLUsToPixels(7),
                                                                convertVerticalDLUsToPixels(7)));        
        
        setTitle(fBundle.getString("ExpressionEditor.composer.message.pageTitle")); //$NON-NLS-1$
        setMessage(fBundle.getString("ExpressionEditor.composer.defaultMessage")); //$NON-NLS-1$
        
        // The target field panel sits above the editors, filling the width but not the height.
        fTargetComposite = new MappingComposerSingleTargetComposite(fMainComposite, SWT.NONE, this);
        GridData gd2 = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        GridLayout layout = MappingComposerUtil.makeLayout(2, 0, 0, false);
        layout.horizontalSpacing = 4;
        layout.verticalSpacing = 4;
        fTargetComposite.setLayout(layout);
        fTargetComposite.setLayoutData(gd2);        
        
        // Create the snippet editor composite
        Composite snippetEditorContainer = (Composite)createSnippetEditorContainerComposite(fMainComposite);
        GridLayout glayout = MappingComposerUtil.makeLayout(2, 0, 0, false);
        
        // The hashtables must be filled before handleMappingSelection, because updateExpression
        // reads the documents from them while fExpressionComposerLaunching is still true.
        initializeHashtables();        
        handleMappingSelection(fMapping);        
        
        // Create a separator line for formatting purposes
        Label separator = new Label(fMainComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        separator.setLayoutData(new GridData (GridData.FILL_HORIZONTAL));
                
        // From here on, updateExpression treats a selection as a change and enables Apply instead
        // of reloading documents.
        fExpressionComposerLaunching = false;
        // Setting the focus on the main composite prevents the
        //  an empty ESQL snippet editor from getting the focus
        fMainComposite.setFocus();
        
        return fMainComposite;
    }    
    
    
    /**
     * Two-column panel: the editor group in the left column and the insert buttons in the right.
     */
    protected Control createSnippetEditorContainerComposite(Composite parent) {   
        GridLayout layout = MappingComposerUtil.makeLayout(2, 0, 0, false);
        layout.horizontalSpacing = 4;
        layout.verticalSpacing = 4;
        Composite panel = MappingComposerUtil.makeComposite(parent, SWT.NONE, layout);
        
        // The editors are built before the buttons group, because the buttons composite takes
        // fSnippetEditor when constructed.
        createSnippetEditorComposite(panel);
       
        createSnippetEditorButtonsGroup(panel);
     
        return panel;
    }
    
    
    protected Control createSnippetEditorButtonsGroup(Composite parent) {     
        GridLayout layout = MappingComposerUtil.makeLayout(0, 0);
        layout.horizontalSpacing = 4;
        layout.verticalSpacing = 4;
        
        GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL);     
        // Both hints take GridData's default of SWT.DEFAULT, so the buttons column sizes itself
        // from its content.
        gd.widthHint = gd.heightHint;
        gd.grabExcessVerticalSpace = true;
        Composite panel = MappingComposerUtil.makeComposite(parent, 1, layout, gd);
        
        layout = MappingComposerUtil.makeLayout(2, 0, 0, true);
        gd = new GridData(GridData.FILL_HORIZONTAL);     
        
        // One buttons composite serves both editors; the focus listeners swap its target with
        // setSnippetEditor.
        fMappingComposerButtonsComposite = new MappingComposerButtonsComposite(panel, SWT.NONE, fSnippetEditor, layout, gd);
        fMappingComposerButtonsComposite.createButtonComposite();
        
        return panel;
    }
    
        
    /**
     * Creates the ESQL snippet editor group with its condition line and helper palettes.
     */
    protected Control createSnippetEditorComposite(Composite parent) {
        // Single-column grid, so the assignment editor, condition row, condition editor and
        // palettes stack vertically.
        GridLayout layout = MappingComposerUtil.makeLayout(0, 0);
        layout.verticalSpacing = 4;
        layout.horizontalSpacing = 4;
        
        GridData gd = new GridData(GridData.FILL_BOTH);          
        gd.grabExcessVerticalSpace = true;
        
        fAssignmentSnippetEditorComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE, layout, gd);
        
        //Create the ESQL snippet editor         
        fAssignmentSnippetEditor = new ESQLSnippetEditor(fAssignmentSnippetEditorComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL); 
        // Marks the assignment text dirty and enables Apply; edits made before fApplyButton exists
        // are not recorded.
        fAssignmentSnippetEditor.addTextListener(new ITextListener(){
            public void textChanged(TextEvent event) {
                if (fApplyButton != null) {
                    fSnippetEditorTextChanged = true;
                    fApplyButton.setEnabled(true);
                }
            }
        });
        
        fAssignmentSnippetEditor.getTextWidget().addFocusListener(new FocusListener(){
            public void focusGained(FocusEvent event) {   
                // Focus makes this the editor that fSnippetEditor and the buttons act on. The
                // listener runs only on focus events, after the buttons composite has been built.
                fSnippetEditor = fAssignmentSnippetEditor;   
                fMappingComposerButtonsComposite.setSnippetEditor(fAssignmentSnippetEditor); 
            }
            public void focusLost(FocusEvent event) {
            }
        });
        
        // Set layout data for editor panel
        GridData gdf = new GridData(GridData.FILL_BOTH);
        gdf.widthHint = this.convertHorizontalDLUsToPixels(300);
        gdf.heightHint = this.convertVerticalDLUsToPixels(30);
        fAssignmentSnippetEditor.getTextWidget().setLayoutData(gdf);
        fAssignmentSnippetEditor.setEditable(true);
        
        IFile msetFile = null;
        IEditorInput input = fMappingEditor.getEditorInput();
        
        if (input instanceof FileEditorInput) {
            msetFile = ((FileEditorInput) input).getFile();
        }
        
        fAssignmentSnippetEditor.setResource(msetFile);
        
        // Registers the assignment editor as the composer's current editor before the condition
        // panel and the buttons are built.
        setSnippetEditor(fAssignmentSnippetEditor);        
        
        // Create the condition line in its own panel instead of the dialog
        Composite panel = (Composite)createConditionSnippetEditorComposite(fAssignmentSnippetEditorComposite);
        
        // The palettes come last, below the condition editor, in the same composite.
        createSnippetEditorHelperComposite(fAssignmentSnippetEditorComposite);
        
       
        return parent;
    }    
    
    protected Control createSnippetEditorHelperComposite(Composite parent) {
        // Two equal-width columns: fields on the left and functions on the right, both built from
        // fHelper, which is null when the dialog had no mapping.
        Composite panel = MappingComposerUtil.makeComposite(parent, SWT.NONE, MappingComposerUtil.makeLayout(2, 0, 0, true));
        MappingComposerHelperPalette fieldPanel = new MappingComposerHelperPalette(panel, SWT.NONE, "fields", fHelper); //$NON-NLS-1$
        MappingComposerHelperPalette functionPanel = new MappingComposerHelperPalette(panel, SWT.NONE, "functions", fHelper); //$NON-NLS-1$
        
        fieldPanel.addSourceFields();
        fieldPanel.addTargetFields();
        
        functionPanel.addStringFunctions();
        functionPanel.addDateTimeFunctions();
        functionPanel.addFieldFunctions();
        functionPanel.addNumericFunctions();
        functionPanel.addMiscellaneousFunctions();
        functionPanel.addESQLMappingFunctions();
        
        return parent;
    }        
    
    /**
     * Saves the editor text into the statement, records it as last applied, and posts an undoable
     * command; applyPressed and okPressed both call it.
     */
    protected void applyChanges() {
        
        BaseMessageStatement msgStatement = MappingComposerUtil.getMessageStatement(fMapping);
        // This is the document placed in the assignment editor at launch, so setting it below
        // keeps the map and the editor in step.
        Document currentSnippetEditorDoc = (Document)fExpressionComposerHashtable.get(fMapping);
       
        // The interim entry is the last applied expression; it becomes the old value for undo and
        // is replaced by the editor text. For example, launched with A and edited to B, Apply
        // sends A to B and stores B, so a later Apply after typing C sends B to C.
        String currentExpression = (String)fExpressionComposerInterimHashtable.get(fMapping);
        fExpressionComposerInterimHashtable.remove(fMapping);
        
        StyledText snippetMessageText = fAssignmentSnippetEditor.getTextWidget();       
        String newExpression = snippetMessageText.getText();        
        
        fExpressionComposerInterimHashtable.put(fMapping, newExpression);
        
        String currentConditionExpression = ""; //$NON-NLS-1$;
        String newConditionExpression = ""; //$NON-NLS-1$;
        
        Document currentConditionSnippetEditorDoc = (Document)fExpressionComposerConditionHashtable.get(fMapping);
        currentConditionExpression = (String)fExpressionComposerInterimConditionHashtable.get(fMapping);
       
        
        // Missing entries, as for a plain assignment statement, become an empty document and an
        // empty string.
        if (currentConditionSnippetEditorDoc==null) {
          currentConditionSnippetEditorDoc = new Document("");
        }
        
        if (currentConditionExpression == null) {
          currentConditionExpression = "";
        }
        fExpressionComposerInterimConditionHashtable.remove(currentConditionExpression);
        
        // With the box clear the new condition is the empty string, whatever text the condition
        // editor still holds.
        if (fConditionCheckBox.getSelection()) {
          StyledText ifNestedConditionText = fConditionSnippetEditor.getTextWidget();  
          newConditionExpression = ifNestedConditionText.getText();
        } 
        
        fExpressionComposerInterimConditionHashtable.put(fMapping, newConditionExpression);
        
        // Only the expression is written straight into the statement here; the condition reaches
        // the model through the command below.
        currentSnippetEditorDoc.set(newExpression);
        
        if (msgStatement instanceof AssignmentStatement) {
            ((AssignmentStatement)msgStatement).setExpression(newExpression);
        } else if (msgStatement instanceof ConditionalAssignmentStatement) {
           ((ConditionalAssignmentStatement)msgStatement).setExpression(newExpression);
        } else {
           // This is another type of statement 
        }               
        
        // Passes 1025 to the superclass's buttonPressed before the Apply state is reset.
        super.buttonPressed(1025);
        
        setErrorMessage(null);
        // Apply stays disabled until the next edit, so a following OK does not apply the same text
        // again.
        fApplyButton.setEnabled(false);
        fSnippetEditorTextChanged = false;
        
        // Post an undoable command on the mapping editor's command stack
        String description = fBundle.getString("ExpressionEditor.action.label");
        String descriptionOfUndoOperation = fBundle.getString("ExpressionEditor.action.description");
        // The command gets both the old and new expression and condition, so the mapping editor
        // can undo it.
        ModifyMessageAssignmentStatementCommand cmd = new ModifyMessageAssignmentStatementCommand(msgStatement,
                                                                                                  currentExpression,
                                                                                                  newExpression,
                                                                                                  currentConditionExpression,
                                                                                                  newConditionExpression,
                                                                                                  (TransformMappingHelper)fMapping.getEffectiveHelper(),
                                                                                                  description, 
                                                                                                  descriptionOfUndoOperation, 
                                                                                                  fMappingEditor);
        CommandStack commandStack = fMappingEditor.getEditingDomain().getCommandStack();
        
        // Without a command stack the statement keeps the expression set above, but no undo entry
        // is made.
        if (commandStack != null) {
            commandStack.execute(cmd);
        }
        
        // Only an overview viewer is refreshed so it shows the new expression; other viewers are
        // left alone.
        Viewer viewer = fMappingEditor.getCurrentViewer();
        
        // Refresh the overview viewer in the page
        if (viewer instanceof MappingEditor.OverviewViewer) {
            ((MappingEditor.OverviewViewer)viewer).refresh();
        }        
    }
    
    /**
     * Clears the cancel flag and applies without closing the dialog.
     */
    protected void applyPressed() {
        fCancelPressed = false;
        applyChanges();
    }
    
    /**
     * @see org.eclipse.jface.dialogs.Dialog#cancelPressed()
     */
    protected void cancelPressed() {
        // Cancel closes without applying pending edits; anything already applied stays on the
        // command stack.
        setErrorMessage(null);
        fCancelPressed = true;
        super.cancelPressed();
    }
    
    /**
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed() {
        // Apply before close if the Apply button is enabled and always close with OK
        if (fApplyButton.getEnabled()) {
            // Pending edits are applied first; when Apply is disabled, nothing has changed since
            // the last apply.
            applyChanges();
        }
        super.okPressed();
    }
    
    /**
     * Shows the expression and condition of the given mapping while launching,
     * otherwise enables the Apply button.
     * @param firstMapping
     */
    protected void updateExpression(Mapping firstMapping) {
        
        // After launch the documents are already in place, so a selection only marks the dialog as
        // changed.
        if (fExpressionComposerLaunching == false) {
            if (fApplyButton != null) {
                fApplyButton.setEnabled(true);
            }      
        } else {
            // While launching, the editors receive the documents that initializeHashtables stored
            // for this mapping.
            fSnippetEditor.setDocument((Document)fExpressionComposerHashtable.get(firstMapping));
            fConditionSnippetEditor.setDocument((Document)fExpressionComposerConditionHashtable.get(firstMapping));
        }
        
        // Focus goes to whichever editor fSnippetEditor names at this point.
        fSnippetEditor.getTextWidget().setFocus();
        
        // Refreshes an overview viewer in the mapping editor so it matches the dialog.
        Viewer viewer = fMappingEditor.getCurrentViewer();
        
        if (viewer instanceof MappingEditor.OverviewViewer) {
            ((MappingEditor.OverviewViewer)viewer).refresh();
        }        
    }

    
    /**
     * Retrieves the first target from the mapping because
     *  only one target object is allowed per MessageMappingComposer
     */
    protected Object getTarget(Mapping mapping) {
        // An empty output list makes get(0) throw rather than return null.
        return mapping.getOutputs().get(0);
    }
    
    /**
     * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        // The shell gets a zero-margin grid so the dialog area fills it edge to edge.
        super.configureShell(newShell);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        newShell.setLayout(layout);
        // Repeats the constructor's modal, resizable style.
        setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
        newShell.setText(fBundle.getString("ExpressionEditor.composer.message.pageTitle")); //$NON-NLS-1$);
    }
    
    
    /**
     * Copies the statement's expression into a Document and an interim string keyed by fMapping,
     * turning a null expression into an empty one; a conditional statement also gets its condition
     * copied. Other statement types add no entries.
     */
    protected void initializeHashtables() {           
        
        // Reads the statement through the helper and casts it to BaseMessageStatement.
        BaseMessageStatement msgStatement = (BaseMessageStatement)((TransformMappingHelper)fMapping.getEffectiveHelper()).getStatement();
        
        String text = ""; //$NON-NLS-1$
        
        if (msgStatement instanceof AssignmentStatement) { 
            text = ((AssignmentStatement)msgStatement).getExpression();
           
            if (text == null) {
                text = ""; //$NON-NLS-1$
            }
            
            fExpressionComposerHashtable.put(fMapping, new Document(text));
            fExpressionComposerInterimHashtable.put(fMapping, text);        
        }
        else if (msgStatement instanceof ConditionalAssignmentStatement) {
            text = ((ConditionalAssignmentStatement)msgStatement).getExpression();
            
            if (text == null) {
                text = ""; //$NON-NLS-1$
            }
            
            fExpressionComposerHashtable.put(fMapping, new Document(text));
            fExpressionComposerInterimHashtable.put(fMapping, text);   
            
            // The condition is stored as read; whether the checkbox starts ticked is decided
            // separately in createConditionSnippetEditorComposite.
            String condition = ((ConditionalAssignmentStatement)msgStatement).getCondition(); 
            fExpressionComposerConditionHashtable.put(fMapping, new Document(condition));
            fExpressionComposerInterimConditionHashtable.put(fMapping, condition);
        }
    }    
}
