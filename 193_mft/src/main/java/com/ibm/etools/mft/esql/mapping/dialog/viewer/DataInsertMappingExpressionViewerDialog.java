/*
 * Shows a modal, read-only dialog that displays the per-target expressions of the insert statement
 * behind one mapping. createDialogArea builds a header with the mapping name, a target combo and
 * an optional loop label, then a read-only ESQL snippet editor, and finally calls
 * handleMappingSelection. That call fills the combo and flows through handleTargetSelection into
 * updateDatabaseExpression. Two hashtables keyed by TableAssignment hold a Document and an interim
 * text string for each assignment. fExpressionComposerLaunching picks between installing the
 * stored Document on the first fill and copying interim text on later combo changes. The combo's
 * selection index is used directly as an index into the statement's assignment list.
 */
package com.ibm.etools.mft.esql.mapping.dialog.viewer;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.dialog.BaseMappingExpressionDialog;
import com.ibm.etools.mft.esql.mapping.dialog.component.ESQLSnippetEditor;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerUtil;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.MfmapFactory;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class DataInsertMappingExpressionViewerDialog extends BaseMappingExpressionDialog {
    
    /**
     * The editor is cast to TransformEditor, so any other MappingEditor subtype fails here with a
     * ClassCastException.
     */
    public DataInsertMappingExpressionViewerDialog(Shell shell, Mapping mapping, MappingEditor editor) {
        super(shell, mapping);
        
        // The bundle must be set here, before the shell is configured and the dialog area is
        // built, because configureShell and createDialogArea both read titles and labels from it.
        this.fBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
        
        setShellStyle(SWT.CLOSE | SWT.APPLICATION_MODAL | SWT.BORDER | SWT.RESIZE | SWT.TITLE);
        
        String title = fBundle.getString("ExpressionEditor.viewer.datainsert.pageTitle"); //$NON-NLS-1$
        
        this.fMapping = mapping;
        
        this.fMappingEditor = (TransformEditor)editor;
        this.fMappingDomain = editor.getMappingDomain();
        
    }
    
    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
    /**
     * The only snippet editor in the dialog; it is also assigned to the inherited fSnippetEditor,
     * which updateDatabaseExpression focuses.
     */
    protected ESQLSnippetEditor fAssignmentSnippetEditor;
    
    /**
     * Stays true from construction until createDialogArea has run its first
     * handleMappingSelection; while true, updateDatabaseExpression installs the stored Document
     * instead of copying interim text.
     */
    protected boolean fExpressionComposerLaunching = true;
    
    /**
     * Set true only for the duration of the combo listener's handleTargetSelection call, so
     * interim text is pushed into the viewer on user changes but not during the initial fill.
     */
    protected boolean fMappingTargetContextChanged;
    
    protected Label fMappingNameLabel;
    
    protected Label fLoopLabel;
    
    /**
     * Assignment shown last; the combo listener compares against it so that reselecting an entry
     * resolving to the same assignment does nothing.
     */
    protected TableAssignment fPreviousTargetAssignment;
    
    protected int fPreviousTargetAssignmentSelectionIndex;
    
    /**
     * One Document per assignment, built from the model expression when the header is created,
     * with a null expression stored as an empty string.
     */
    protected Hashtable fExpressionComposerHashtable = new Hashtable();
    
    /**
     * Interim text per assignment, seeded from the model expression; updateTableAssignment
     * replaces it with whatever the widget currently shows.
     */
    protected Hashtable fExpressionComposerInterimHashtable = new Hashtable();
    
    /**
     * Read-only, filled with the item names of the mapping's tree-node outputs; its selection
     * index doubles as the index into the insert statement's assignments.
     */
    protected Combo fTargetFieldValueCombo;
    
    protected Hashtable fConditionSnippetEditorHashtable = new Hashtable();

    /**
     * Joins the domain names of the objects with the delimiter, with no leading or trailing
     * delimiter; for names A, B, C and ", " the result is "A, B, C", and an empty list gives "".
     */
    protected String concatenateMappingObjects(EList pins, String delimiter) {
        String concatenation = ""; //$NON-NLS-1$
        int count = pins.size();
        if (count > 0) {
            concatenation = fMappingDomain.getName(pins.get(0));
            if (count > 1) {
                for (int j = 1; j < count; ++j) {
                    concatenation = concatenation + delimiter + fMappingDomain.getName(pins.get(j));
                }
            }
        }
        return concatenation;
    }

    /**
     * Builds the editor area and returns the parent, not the new composite; the editor starts
     * empty and read-only, and becomes the current fSnippetEditor immediately.
     */
    protected Control createSnippetEditorComposite(Composite parent) {
        GridLayout layout = MappingComposerUtil.makeLayout(0, 0);
        layout.verticalSpacing = 4;
        layout.horizontalSpacing = 4;
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessVerticalSpace = true;        
        Composite topComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE, layout, gridData);

        fAssignmentSnippetEditor = new ESQLSnippetEditor(topComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);        
        Control topTextControl = ((TextViewer)fAssignmentSnippetEditor).getTextWidget();
        // Keeps fSnippetEditor pointing at this editor whenever its text widget takes focus.
        topTextControl.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                fSnippetEditor = fAssignmentSnippetEditor;
            }
            public void focusLost(FocusEvent e) {
            }
        });
                
        gridData = new GridData(GridData.FILL_BOTH);
        // Roughly 300 by 30 dialog units, so the editor keeps a usable minimum size regardless of
        // font.
        gridData.widthHint = convertHorizontalDLUsToPixels(300);
        gridData.heightHint = convertVerticalDLUsToPixels(30);
        topTextControl.setLayoutData(gridData);
        
        ((TextViewer)fAssignmentSnippetEditor).setEditable(false);
        ((TextViewer)fAssignmentSnippetEditor).setDocument(new Document("")); //$NON-NLS-1$
        // The resource stays null when the editor input is not file-backed, and null is passed to
        // the snippet editor in that case.
        IFile resource = null;
        IEditorInput editorInput = fMappingEditor.getEditorInput();
        if (editorInput instanceof FileEditorInput) {
        	FileEditorInput adaptable = (FileEditorInput) editorInput;
            resource = adaptable.getFile();
        }      
        fAssignmentSnippetEditor.setResource(resource);
        fSnippetEditor = fAssignmentSnippetEditor;
        
        return parent;
    }

    /**
     * Wraps the snippet editor in a two-column composite with 7 by 4 DLU margins and 4-pixel
     * spacing.
     */
    protected Control createSnippetEditorContainerComposite(Composite parent) {
        int marginwidth = convertHorizontalDLUsToPixels(7);
        int marginheight = convertVerticalDLUsToPixels(4);
        final boolean makeColumnsEqualWidth = false;
        GridLayout layout = MappingComposerUtil.makeLayout(2, marginwidth, marginheight, makeColumnsEqualWidth);
        layout.horizontalSpacing = 4;
        layout.verticalSpacing = 4;
        Composite editorsComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE, layout, new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        createSnippetEditorComposite(editorsComposite);
        return parent;
    }

    /**
     * Builds the header and seeds both hashtables from the insert statement's assignments. The
     * combo is still empty when fPreviousTargetAssignment is captured at the end, so the index is
     * -1 and getTableAssignment falls back to the first assignment or null. The real selection is
     * made later by handleMappingSelection.
     */
    protected Control createTargetFieldsComposite(Composite parent) {
        int marginwidth = convertHorizontalDLUsToPixels(7);
        int marginheight = convertVerticalDLUsToPixels(4);
        final boolean makeColumnsEqualWidth = false;
        GridLayout layout = MappingComposerUtil.makeLayout(2, marginwidth, marginheight, makeColumnsEqualWidth);
        layout.horizontalSpacing = 4;
        layout.verticalSpacing = 4;
        Composite selectionComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE, layout, new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));

        createPlainLabel(selectionComposite, fBundle.getString("ExpressionEditor.label.Mapping")); //$NON-NLS-1$
        this.fMappingNameLabel = new Label(selectionComposite, SWT.SHADOW_OUT);
        this.fMappingNameLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
        setMappingNameLabelItems();
        
        /* Initialise hashtables */
        EList assignments = getStatement(fMapping).getAssignments();
        // Null entries in the assignment list are skipped, and a null expression becomes "", so
        // every stored Document and interim string is non-null.
        for (Iterator it = assignments.iterator(); it.hasNext();) {
            TableAssignment assignment = (TableAssignment)it.next();
            if (assignment != null) {
                String expression = assignment.getExpression();
                if (expression == null) {
                    expression = ""; //$NON-NLS-1$
                }
                fExpressionComposerHashtable.put(assignment, new Document(expression));
                fExpressionComposerInterimHashtable.put(assignment, expression);
            }
        }
        
        createPlainLabel(selectionComposite, fBundle.getString("ExpressionEditor.label.TargetValue")); //$NON-NLS-1$
        this.fTargetFieldValueCombo = new Combo(selectionComposite, SWT.READ_ONLY);
        this.fTargetFieldValueCombo.setLayoutData(new GridData(GridData.FILL_BOTH));
        this.fTargetFieldValueCombo.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                Mapping mapping = getMapping();
                // Indexes 0 and -1 both resolve to the first assignment, so only a switch to a
                // different assignment triggers a reload.
                if (getTableAssignment() != fPreviousTargetAssignment) {
                    fMappingTargetContextChanged = true;
                    handleTargetSelection();
                    fMappingTargetContextChanged = false;
                }
            }
        });
        
        // The loop row is added only when the statement's loop expression is non-empty; otherwise
        // fLoopLabel stays null.
        if(fMapping != null) {
            TransformStatementImpl statement = (TransformStatementImpl)((TransformMappingHelper)fMapping.getEffectiveHelper()).getStatement();
            String loopExpression = statement.getLoopExpression();
            if (loopExpression.length() > 0) {
                MappingComposerUtil.createPlainLabel(selectionComposite, fBundle.getString("ExpressionEditor.label.LoopLabel")); //$NON-NLS-1$
                this.fLoopLabel = new Label(selectionComposite, SWT.SHADOW_OUT);
                this.fLoopLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
                this.fLoopLabel.setText(loopExpression);
            }
        }
                
        fPreviousTargetAssignment = getTableAssignment();
        fPreviousTargetAssignmentSelectionIndex = fTargetFieldValueCombo.getSelectionIndex();
        
        return selectionComposite;
    }

    /**
     * Resolves the assignment for one target node through the transform helper rather than through
     * the combo index.
     */
    protected TableAssignment getAssignment(Mapping mapping, Object selection) {
        TransformMappingHelperImpl impl = (TransformMappingHelperImpl)mapping.getEffectiveHelper();
        TableAssignment assignment = impl.getTableAssignmentForTarget((BaseMFTTreeNode)selection);        
        return assignment;
    }

    protected TableAssignment getTableAssignment() {
        Mapping mapping = getMapping();
        return getTableAssignment(mapping);
    }
    
    protected InsertStatement getTableStatement() {
        Mapping mapping = getMapping();
        return getTableStatement(mapping);
    }
    
    /**
     * Uses the combo index as a list index: index 2 returns assignments.get(2), while index 0 or
     * -1 returns the first element if the list is non-empty. It returns null when the helper is
     * not a TransformMappingHelper, when the statement is not an InsertStatement, or when the list
     * is empty.
     */
    protected TableAssignment getTableAssignment(Mapping mapping) {
        MappingHelper helper = (MappingHelper)mapping.getEffectiveHelper();
        int selectionIndex = this.fTargetFieldValueCombo.getSelectionIndex();
        if (helper instanceof TransformMappingHelper) {
            TransformMappingHelper transformHelper = (TransformMappingHelper)helper;
            TransformStatement statement = transformHelper.getStatement();
            if (statement instanceof InsertStatement) {
                InsertStatement insertStatement = (InsertStatement)statement;
                List assignments = insertStatement.getAssignments();
                if (selectionIndex > 0) {
                    return (TableAssignment)assignments.get(selectionIndex);
                }
                // no selection or the first entry: use the first assignment
                if (assignments.size() > 0) {
                    return (TableAssignment)assignments.get(0);
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the insert statement behind the mapping, or null when the helper or statement has a
     * different type.
     */
    protected InsertStatement getTableStatement(Mapping mapping) {
        MappingHelper helper = (MappingHelper)mapping.getEffectiveHelper();
        int selectionIndex = this.fTargetFieldValueCombo.getSelectionIndex();
        if (helper instanceof TransformMappingHelper) {
            TransformMappingHelper transformHelper = (TransformMappingHelper)helper;
            TransformStatement statement = transformHelper.getStatement();
            if (statement instanceof InsertStatement) {
                InsertStatement insertStatement = (InsertStatement)statement;
                return insertStatement;
            }
        }
        return null;
    }
    
    /**
     * Unlike getTableStatement, this casts directly and throws a ClassCastException rather than
     * returning null for other helper or statement types.
     */
    protected InsertStatement getStatement(Mapping mapping) {
        TransformMappingHelperImpl impl = (TransformMappingHelperImpl)mapping.getEffectiveHelper();
        InsertStatement statement = (InsertStatement)impl.getStatement();        
        return statement;
    }
    
    /**
     * Repopulates the combo in output order, skipping outputs that are not BaseMFTTreeNode, then
     * selects the first entry and refreshes the editor for it.
     */
    protected void handleMappingSelection(Mapping mapping) {
        Iterator it = mapping.getOutputs().iterator();
        if (this.fTargetFieldValueCombo != null) {
            this.fTargetFieldValueCombo.removeAll();
        }
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof BaseMFTTreeNode) {
                BaseMFTTreeNode node = (BaseMFTTreeNode)obj;
                String name = node.getItemName();
                this.fTargetFieldValueCombo.add(name);
            }
        }
        if (this.fTargetFieldValueCombo != null) {
            // Selecting index 0 makes the first target current before handleTargetSelection reads
            // the selection index.
            this.fTargetFieldValueCombo.select(0);
        }
        
        handleTargetSelection();
    }

    /**
     * Reads the assignment at the combo index, makes sure the viewer has a document, and delegates
     * to updateDatabaseExpression, which decides whether to show the stored Document or the
     * interim text.
     */
    protected void handleTargetSelection() {
        Mapping mapping = getMapping();
        InsertStatement statement = getTableStatement();
        int selectionIndex = fTargetFieldValueCombo.getSelectionIndex();
        TableAssignment assignment = (TableAssignment)statement.getAssignments().get(selectionIndex);
        
        String interimText = ""; //$NON-NLS-1$
        if (assignment != null) {
            interimText = (String)fExpressionComposerInterimHashtable.get(assignment);
        }        
        if (((TextViewer)fAssignmentSnippetEditor).getDocument() == null) {
            ((TextViewer)fAssignmentSnippetEditor).setDocument(new Document(""));//$NON-NLS-1$
        }
        updateDatabaseExpression(mapping);
    }

    /**
     * Produces text such as "In1, In2 --> Out1" from the input and output names.
     */
    protected void setMappingNameLabelItems() {
        String sources = concatenateMappingObjects(fMapping.getInputs(), ", "); //$NON-NLS-1$
        String targets = concatenateMappingObjects(fMapping.getOutputs(), ", "); //$NON-NLS-1$
        String mappingName = sources + " --> " + targets; //$NON-NLS-1$
        fMappingNameLabel.setText(mappingName);
    }

    /**
     * Saves the widget's current text as the interim text for the given assignment. It then shows
     * the model expression, not the interim text, of whichever assignment the combo currently
     * selects.
     */
    protected void updateTableAssignment(TableAssignment assignment) {
        String interimText = (String)fExpressionComposerInterimHashtable.get(assignment);
        fExpressionComposerInterimHashtable.remove(assignment);
        interimText = ((TextViewer)fAssignmentSnippetEditor).getTextWidget().getText();
        fExpressionComposerInterimHashtable.put(assignment, interimText);
        Mapping mapping = getMapping();
        assignment = getTableAssignment();
        ((TextViewer)fAssignmentSnippetEditor).getTextWidget().setText(assignment.getExpression());
    }
    
    /**
     * After launch, it rewrites the widget only when a combo change set
     * fMappingTargetContextChanged, using the interim text of the newly selected assignment. On
     * launch, it installs the Document stored for that assignment. Both paths then record the
     * current selection, focus the editor and refresh the mapping editor's overview.
     */
    protected void updateDatabaseExpression(Mapping mapping) {
        if (!fExpressionComposerLaunching) {
            if (fMappingTargetContextChanged) {
            	TableAssignment assignment = getTableAssignment();
            	String interimText = (String)fExpressionComposerInterimHashtable.get(assignment);     
                if (((TextViewer)fAssignmentSnippetEditor).getDocument() == null) {
                    ((TextViewer)fAssignmentSnippetEditor).setDocument(new Document(interimText));
                }
                ((TextViewer)fAssignmentSnippetEditor).getTextWidget().setText(interimText);                
            }
        } else {
            /* first time the expression editor is launched */
            
            // get editor document if it exists else create a new document
            TableAssignment assignment = getTableAssignment();
            if (assignment == null) {
                // The placeholder assignment is not added to the statement and has no entry in the
                // Document table, so the lookup below misses and a fresh empty Document is used.
                MfmapFactory factory = MfmapPackage.eINSTANCE.getMfmapFactory();
                assignment = factory.createTableAssignment();
                assignment.setExpression(""); //$NON-NLS-1$
            }
            Document document = (Document)fExpressionComposerHashtable.get(assignment);            
            if (document == null) {
                document = new Document(""); //$NON-NLS-1$
            }
            ((TextViewer)fAssignmentSnippetEditor).setDocument(document);
        }
        // Recorded so the combo listener can tell whether the next selection changes the
        // assignment.
        fPreviousTargetAssignment = getTableAssignment();
        fPreviousTargetAssignmentSelectionIndex = fTargetFieldValueCombo.getSelectionIndex();
        
        ((TextViewer)fSnippetEditor).getTextWidget().setFocus();
        
        // refresh the current overview viewer of the editor
        Viewer viewer = ((MappingEditor)fMappingEditor).getCurrentViewer();
        // Only an overview viewer is refreshed; other viewer types are left alone.
        if (viewer instanceof MappingEditor.OverviewViewer) {
            ((MappingEditor.OverviewViewer)viewer).refresh();
        }
    }
    
    /**
     * Order matters here: the header and the editor must exist before handleMappingSelection fills
     * the combo and writes into the viewer. The launching flag is cleared only after that first
     * fill, so the first fill takes the stored-Document branch.
     */
    protected Control createDialogArea(Composite parent) {
        fMainComposite = (Composite)super.createDialogArea(parent);
        
        // Context-sensitive Help ID
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.esql.DataInsertMappingViewer"); //$NON-NLS-1$
        
        // The banner image comes from the plugin's image registry path, and the title and message
        // come from the resource bundle.
        setTitleImage(((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getImageDescriptor("full/wizban/maproot_db_insert_wiz.gif").createImage()); //$NON-NLS-1$ 
        setTitle(fBundle.getString("ExpressionEditor.viewer.datainsert.pageTitle")); //$NON-NLS-1$
        setMessage(fBundle.getString("ExpressionEditor.viewer.defaultMessage")); //$NON-NLS-1$ 
        
        // These casts rely on the superclass dialog area using a GridLayout and GridData; the
        // width hint is 400 DLU.
        GridLayout layout = (GridLayout)fMainComposite.getLayout();
        layout.marginWidth = convertHorizontalDLUsToPixels(7);
        layout.marginHeight = convertVerticalDLUsToPixels(7);
        
        GridData gridData = (GridData)fMainComposite.getLayoutData();
        gridData.widthHint = convertHorizontalDLUsToPixels(400);
        
        fMainComposite.setLayout(layout);
        fMainComposite.setLayoutData(gridData);
                
        // The header comes first so the combo and labels sit above the snippet editor in the
        // single-column layout.
        createTargetFieldsComposite(fMainComposite);

        createSnippetEditorContainerComposite(fMainComposite);        
        
        /* composite for the separator */
        Composite buttonComposite = new Composite(fMainComposite, SWT.NONE);
        // This composite holds only the horizontal separator that divides the content from the
        // button bar.
        GridLayout gridLayout = new GridLayout();
        gridLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
        gridLayout.marginHeight = convertVerticalDLUsToPixels(4);
        buttonComposite.setLayout(gridLayout);
        buttonComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        /* separator */
        Label spacer = new Label(buttonComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        spacer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        // Fills the combo and shows the first assignment's expression while
        // fExpressionComposerLaunching is still true.
        handleMappingSelection(fMapping);
        fExpressionComposerLaunching = false;
        fMainComposite.setFocus();
        return fMainComposite;
    }

    /**
     * Gives the shell a zero-margin GridLayout and a title from the bundle; the style flags match
     * those set in the constructor.
     */
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        ((Composite)shell).setLayout(layout);
        setShellStyle(SWT.CLOSE | SWT.APPLICATION_MODAL | SWT.BORDER | SWT.RESIZE | SWT.TITLE);
        shell.setText(fBundle.getString("ExpressionEditor.viewer.datainsert.pageTitle")); //$NON-NLS-1$
    }
}
