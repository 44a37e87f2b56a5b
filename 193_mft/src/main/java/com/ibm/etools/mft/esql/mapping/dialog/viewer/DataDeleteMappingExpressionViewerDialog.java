/*
 * Shows a delete mapping read-only: a label naming its inputs and outputs, a list of its output
 * items, the loop expression if there is one, and the WHERE clause of its DeleteStatement in a
 * snippet editor that cannot be edited. createDialogArea drives the build: it lays out the target
 * fields first, then the WHERE clause editor, then fills and selects the target list through
 * handleMappingSelection. The methods share fMapping, fMappingDomain and fTargetFieldValueList.
 * Any helper that reads the list's selection can run only after createTargetFieldsComposite has
 * created that list. Building the target fields can write an empty WHERE clause into the model
 * statement.
 */
package com.ibm.etools.mft.esql.mapping.dialog.viewer;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.dialog.BaseMappingExpressionDialog;
import com.ibm.etools.mft.esql.mapping.dialog.component.ESQLSnippetEditor;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerUtil;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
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
import org.eclipse.emf.mapping.presentation.MappingEditor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.text.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * The mapping's effective helper must be a TransformMappingHelper whose statement is a
 * DeleteStatement, because several methods cast to those types without checking.
 */
public class DataDeleteMappingExpressionViewerDialog extends BaseMappingExpressionDialog
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Stays true while createDialogArea builds the controls and fills the list, and is set to false
   * only once that first fill is done.
   */
  protected boolean fExpressionComposerLaunching = true;
  protected boolean fMappingTargetContextChanged;
  protected Label fMappingNameLabel;
  protected Label fLoopLabel;
  protected boolean fWhereClauseSnippetEditorTextChanged = false;
  /**
   * Maps WHERE clause text to a Document holding the same text; createTargetFieldsComposite puts
   * exactly one entry here.
   */
  protected Hashtable fExpressionComposerHashtable = new Hashtable();
  /**
   * Maps WHERE clause text to itself and is filled alongside fExpressionComposerHashtable.
   */
  protected Hashtable fExpressionComposerInterimHashtable = new Hashtable();
  /**
   * Holds the item names of the mapping's outputs, and its selection index picks the output in
   * getTarget.
   */
  protected List fTargetFieldValueList;
  protected ESQLSnippetEditor fWhereClauseSnippetEditor;
  protected boolean fWhereCSnippetEditorTextChanged = false;
  protected Hashtable fWhereClauseSnippetEditorHashtable = new Hashtable();
  protected Hashtable fWhereClauseSnippetEditorInterimHashtable = new Hashtable();
  protected Composite fRelationalComposite;

  /**
   * The editor must be a TransformEditor, or the cast throws ClassCastException; its mapping
   * domain is used later to name the mapped objects.
   */
  public DataDeleteMappingExpressionViewerDialog(Shell parentShell, Mapping theMapping, MappingEditor anEditor)
  {
    super(parentShell, theMapping);
    // The bundle must be loaded here because createDialogArea, createTargetFieldsComposite and
    // configureShell all read labels from it.
    fBundle = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle();
    setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL | SWT.WRAP);
    String title = fBundle.getString("ExpressionEditor.viewer.datadelete.pageTitle"); //$NON-NLS-1$
    
    fMapping = theMapping;
    this.fMappingEditor = (TransformEditor)anEditor;
	this.fMappingDomain = anEditor.getMappingDomain();
  }

  
  /**
   * Builds a zero-margin composite holding the ESQL snippet editor and loads it with the
   * statement's WHERE clause, or an empty document when the statement is not a delete or has no
   * clause set. Returns the parent it was given, not the new composite.
   */
  protected Control createWhereClauseSnippetEditorComposite(Composite parent)
  {
    fRelationalComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE, MappingComposerUtil.makeLayout(0, 0));
 
    fWhereClauseSnippetEditor = new ESQLSnippetEditor(fRelationalComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
    String whereClause = ""; //$NON-NLS-1$

	fMapping = getMapping();
    // Cast without a check, so a helper of any other type throws ClassCastException.
    TransformMappingHelper theHelper = (TransformMappingHelper)fMapping.getEffectiveHelper();
    TransformStatement theStatement = theHelper.getStatement();
    
    if (theStatement instanceof DeleteStatement)
    {
      DeleteStatement deleteStatement = (DeleteStatement)theStatement;

      if (deleteStatement.isSetWhereClause())
      {
        whereClause = deleteStatement.getWhereClause();
      }
    }
    
    fWhereClauseSnippetEditor.setDocument(new Document(whereClause));

    GridData theGridElement = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
    // 300 horizontal and 30 vertical dialog units, turned into pixels for the current font.
    theGridElement.widthHint = convertHorizontalDLUsToPixels(2 * 150);
    theGridElement.heightHint = convertVerticalDLUsToPixels(30);
    theGridElement.grabExcessVerticalSpace = true;
    fWhereClauseSnippetEditor.getTextWidget().setLayoutData(theGridElement);
    // Read-only, so the dialog only views the clause and never changes it through this editor.
    fWhereClauseSnippetEditor.setEditable(false);

    // The snippet editor gets the mapping's workspace file when the editor input is file based,
    // and null otherwise.
    IFile theFileHandle = null;
    IEditorInput theInput = fMappingEditor.getEditorInput();
    if (theInput instanceof FileEditorInput)
    {
      theFileHandle = ((FileEditorInput)theInput).getFile();
    }
    fWhereClauseSnippetEditor.setResource(theFileHandle);

    return parent;
  }

  
  /**
   * Joins the domain names of the list's elements with the separator, for example names A, B, C
   * with ", " give "A, B, C"; one element gives just its name and an empty list gives "".
   */
  protected String concatenateMappingObjects(EList theEList, String theSeparator)
  {
    String theString = ""; //$NON-NLS-1$
    int elementCount = theEList.size();    
    if (elementCount > 0)
    {
      theString = fMappingDomain.getName(theEList.get(0));
      if (elementCount > 1)
      {
        for (int i = 1; i < elementCount; i++)
        {
          theString = theString + theSeparator + fMappingDomain.getName(theEList.get(i));
        }
      }
    }
    return theString;
  }

  /**
   * The base class must supply a composite with a GridLayout and GridData, because both are cast
   * below without a check.
   */
  protected Control createDialogArea(Composite parent)
  {
    fMainComposite = (Composite)super.createDialogArea(parent);
    
    // Joins to the help context id com.ibm.etools.mft.esql.DataDeleteMappingViewer.
    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.esql." + "DataDeleteMappingViewer"); //$NON-NLS-1$ //$NON-NLS-2$

    setTitleImage(((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getImageDescriptor("full/wizban/maproot_db_delete_wiz.gif").createImage()); //$NON-NLS-1$
    setTitle(fBundle.getString("ExpressionEditor.viewer.datadelete.pageTitle")); //$NON-NLS-1$
    setMessage(fBundle.getString("ExpressionEditor.viewer.defaultMessage")); //$NON-NLS-1$

    GridLayout mainLayout = (GridLayout)fMainComposite.getLayout();
    mainLayout.marginHeight = convertHorizontalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
    // This second assignment replaces the one above, so the main composite ends with a margin
    // height of zero.
    mainLayout.marginHeight = convertVerticalDLUsToPixels(0);
    GridData layoutData = (GridData)fMainComposite.getLayoutData();
    // Fixes the preferred width at 400 horizontal dialog units.
    layoutData.widthHint = convertHorizontalDLUsToPixels(400);
    fMainComposite.setLayout(mainLayout);
    fMainComposite.setLayoutData(layoutData);
    
    // The target fields must come first, because they create fTargetFieldValueList, which
    // handleMappingSelection fills below.
    createTargetFieldsComposite(fMainComposite);
    createSnippetEditorContainerComposite(fMainComposite);
      
    // An extra row holding a horizontal separator with 4-unit margins and spacing, placed below
    // the snippet editor.
    Composite dummyForceLabelToLeftComposite = new Composite(fMainComposite, SWT.NONE);
    GridLayout dlLayout = new GridLayout();
    dlLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
    dlLayout.marginHeight = convertVerticalDLUsToPixels(4);
    dummyForceLabelToLeftComposite.setLayout(dlLayout);
    dummyForceLabelToLeftComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    Label ll = new Label(dummyForceLabelToLeftComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
    ll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Lists the output names and selects the first one before the flag is cleared.
    handleMappingSelection(fMapping);
	fExpressionComposerLaunching = false;
	fMainComposite.setFocus();
	
    return fMainComposite;
  }

  /**
   * Wraps the WHERE clause editor in a two-column composite that fills both directions, with
   * 4-pixel spacing, and returns the parent.
   */
  protected Control createSnippetEditorContainerComposite(Composite parent)
  {
    GridLayout snippetEditorLayout = MappingComposerUtil.makeLayout(2, convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN), convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING));
	snippetEditorLayout.horizontalSpacing = 4;
	snippetEditorLayout.verticalSpacing = 4;
	
		Composite snippetMainComposite = (Composite)createWhereClauseSnippetEditorComposite(MappingComposerUtil.makeComposite(parent, SWT.NONE, snippetEditorLayout, new GridData(GridData.FILL_BOTH)));
	    
	return parent;
  }
  
  /**
   * The target must be a BaseMFTTreeNode and the helper a TransformMappingHelperImpl, because both
   * casts run without checks.
   */
  protected TableAssignment getAssignment(Mapping mapping, Object target)
  {
    TransformMappingHelperImpl helper = (TransformMappingHelperImpl)mapping.getEffectiveHelper();
    TableAssignment theAssignment = helper.getTableAssignmentForTarget((BaseMFTTreeNode)target);
    return theAssignment;
  }
  
  /**
   * Builds the top area: the mapping name row, the target values list three items high and, only
   * when the statement has a loop expression, a loop row. It also seeds the two expression
   * composer tables from the statement's WHERE clause.
   */
  protected Control createTargetFieldsComposite(Composite parent)
  {
    GridLayout composeMappingLayout = MappingComposerUtil.makeLayout(2, convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN), convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING), false);
    composeMappingLayout.horizontalSpacing = 4;
    composeMappingLayout.verticalSpacing = 4;
    Composite composeMappingComposite = MappingComposerUtil.makeComposite(parent, SWT.NONE, composeMappingLayout, new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
    //------------------------------------------------------------------------------------------
    //Create the mapping label
    //------------------------------------------------------------------------------------------
    String cLabelString = fBundle.getString("ExpressionEditor.label.Mapping"); //$NON-NLS-1$
    createPlainLabel(composeMappingComposite, cLabelString);
    fMappingNameLabel = new Label(composeMappingComposite, SWT.READ_ONLY);
    fMappingNameLabel.setLayoutData(new GridData(GridData.FILL_BOTH));

    setMappingNameLabelItems();
    //------------------------------------------------------------------------------------------
    //Set the initial value for the WHERE clause
    //------------------------------------------------------------------------------------------
    DeleteStatement theStatement = getStatement(fMapping);
    
    if (theStatement.isSetWhereClause())
    {
   		String whereClause = theStatement.getWhereClause();
   		// A null clause becomes "", because Hashtable rejects null keys and values.
   		if (whereClause == null)
   		{
   			whereClause = "";
   		}
        fExpressionComposerHashtable.put(whereClause, new Document(whereClause));
        fExpressionComposerInterimHashtable.put(whereClause, whereClause);
    }
    else
    {
		// Writes an empty clause into the model statement, so the table entries below are keyed by
		// "".
		theStatement.setWhereClause("");
        fExpressionComposerHashtable.put("", new Document(""));
        fExpressionComposerInterimHashtable.put("",  "");
    }
    //------------------------------------------------------------------------------------------
    //Create the target values label
    //------------------------------------------------------------------------------------------
	cLabelString = fBundle.getString("ExpressionEditor.label.TargetValues"); //$NON-NLS-1$
	createPlainLabel(composeMappingComposite, cLabelString);
    //------------------------------------------------------------------------------------------
    //Create the target values list
    //------------------------------------------------------------------------------------------
    fTargetFieldValueList = new List(composeMappingComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY);
    GridData theGridData = new GridData(GridData.FILL_BOTH);
    // Sets the list's preferred height to three rows.
    theGridData.heightHint = 3 * fTargetFieldValueList.getItemHeight();
    fTargetFieldValueList.setLayoutData(theGridData);
    if (fMapping != null)
    {
      String loopExpression = ((TransformStatementImpl)((TransformMappingHelper)fMapping.getEffectiveHelper()).getStatement()).getLoopExpression();
      // length() needs a non-null loop expression; an empty one adds no loop row.
      if (loopExpression.length() > 0)
      {
		MappingComposerUtil.createPlainLabel(composeMappingComposite, fBundle.getString("ExpressionEditor.label.LoopLabel"));
	    fLoopLabel = new Label(composeMappingComposite, SWT.READ_ONLY);
	    fLoopLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
	    fLoopLabel.setText(loopExpression);
      }
    }
    
    return composeMappingComposite;
  }

  protected DeleteStatement getCurrentTableStatement()
  {
  	return getTableStatement(getMapping());
  }
  
  protected String getCurrentWhereClause()
  {
  	return getWhereClause(getMapping());
  }
  
  /**
   * Returns the mapping's statement when it is a DeleteStatement, otherwise null. It reads the
   * list's selection, so it fails with NullPointerException if called before the list exists.
   */
  protected DeleteStatement getTableStatement(Mapping mapping)
  {
    MappingHelper helper = mapping.getEffectiveHelper();
    int selectionIndex = fTargetFieldValueList.getSelectionIndex();
    if (helper instanceof TransformMappingHelper)
    {
      TransformMappingHelper helpr = (TransformMappingHelper)helper;
      TransformStatement theStatement = helpr.getStatement();
      if (theStatement instanceof DeleteStatement)
      {
        return (DeleteStatement)theStatement;
      }
    }
    return null;
  }

  /**
   * Returns null when the helper is not a TransformMappingHelper or the statement is not a delete.
   * A DeleteStatement whose clause is unset returns whatever getWhereClause gives.
   */
  protected String getWhereClause(Mapping mapping)
  {
    MappingHelper helper = mapping.getEffectiveHelper();
    if (helper instanceof TransformMappingHelper)
    {
      TransformMappingHelper helpr = (TransformMappingHelper)helper;
      TransformStatement theStatement = helpr.getStatement();
      if (theStatement instanceof DeleteStatement)
      {
        return ((DeleteStatement)theStatement).getWhereClause();
      }
    }
    return null;
  }

  protected Object getTarget(Mapping mapping)
  {
    // No selection gives -1, which falls back to the first output: -1 becomes 0 and returns output
    // 0. An empty output list still throws from get.
    int selectionIndex = fTargetFieldValueList.getSelectionIndex();
    if (selectionIndex < 0)
    {
      selectionIndex = 0;
    }
    Object theTarget = mapping.getOutputs().get(selectionIndex);
    return theTarget;
  }

  /**
   * Cast-only variant of getTableStatement that throws instead of returning null when the types
   * differ.
   */
  protected DeleteStatement getStatement(Mapping mapping)
  {
    TransformMappingHelperImpl helper = (TransformMappingHelperImpl)mapping.getEffectiveHelper();
    DeleteStatement theStatement = (DeleteStatement)helper.getStatement();
    return theStatement;
  }
  /**
   * Clears the target list and adds the item name of each output that is a BaseMFTTreeNode,
   * skipping outputs of other types. It then selects the first row; SWT ignores select(0) on an
   * empty list.
   */
  protected void handleMappingSelection(Mapping mapping)
  {
    EList mappedObjects = mapping.getOutputs();
    Iterator modelObjects = mappedObjects.iterator();
    if (fTargetFieldValueList != null)
    {
      fTargetFieldValueList.removeAll();
    }
    Object theObject;
    String theName;
    while (modelObjects.hasNext())
    {
      theObject = modelObjects.next();
      if (theObject instanceof BaseMFTTreeNode)
      {
        theName = ((BaseMFTTreeNode)theObject).getItemName();
        fTargetFieldValueList.add(theName);
      }
    }

    if (fTargetFieldValueList != null)
    {
      fTargetFieldValueList.select(0);
    }
  }

  /**
   * Sets the label to the input names, an arrow, then the output names, for example inputs In1 and
   * In2 with output Out give "In1, In2 --> Out".
   */
  protected void setMappingNameLabelItems()
  {
    String mappingNamePrefix = "";

    EList inputList = fMapping.getInputs();
    EList outputList = fMapping.getOutputs();
    String inputString = concatenateMappingObjects(inputList, ", ");
    String outputString = concatenateMappingObjects(outputList, ", ");
    fMappingNameLabel.setText(mappingNamePrefix + inputString + " --> " + outputString);
  }

  /**
   * Removes the shell's margins so the dialog area meets the edges, and titles the window with the
   * same page title text shown in the banner.
   */
  protected void configureShell(Shell shell)
  {
    super.configureShell(shell);
  
    Composite composite = (Composite)shell;
    GridLayout mainLayout = new GridLayout();
    mainLayout.marginHeight = 0;
    mainLayout.marginWidth = 0;
    composite.setLayout(mainLayout);

    setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL | SWT.WRAP);
    
    shell.setText(fBundle.getString("ExpressionEditor.viewer.datadelete.pageTitle")); //$NON-NLS-1$
  }

 
}
