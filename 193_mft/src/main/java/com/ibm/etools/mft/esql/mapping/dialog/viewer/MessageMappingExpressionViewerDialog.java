/*
 * Shows the ESQL expression and the optional condition of one message mapping in a modal,
 * resizable dialog with two snippet editors, each of which turns read-only when it gains focus.
 * The constructor stores the mapping and its editor. createDialogArea then builds the banner, the
 * target composite and both editors. It fills hashtables keyed by the mapping from the statement
 * of its TransformMappingHelper, and calls handleMappingSelection, which loads those documents
 * into the editors through updateExpression. The fExpressionComposerLaunching flag is true only
 * during that first load, so later updateExpression calls only refocus the snippet editor and
 * refresh an overview viewer.
 */
package com.ibm.etools.mft.esql.mapping.dialog.viewer;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.mapping.dialog.BaseMappingExpressionDialog;
import com.ibm.etools.mft.esql.mapping.dialog.component.ESQLSnippetEditor;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerButtonsComposite;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerSingleTargetComposite;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerUtil;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.BaseMessageStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.domain.MappingDomain;
import org.eclipse.emf.mapping.presentation.MappingEditor;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * 
 * Launch this dialog from a selected mapping from the UI
 */
public class MessageMappingExpressionViewerDialog extends BaseMappingExpressionDialog
{

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved.";
	protected ESQLSnippetEditor fAssignmentSnippetEditor;
	protected Composite fAssignmentSnippetEditorComposite;
	protected MappingComposerButtonsComposite fMappingComposerButtonsComposite;
	protected ESQLSnippetEditor fConditionSnippetEditor;
	protected Composite fConditionSnippetEditorComposite;
	protected boolean fConditionSnippetEditorTextChanged = false;
	/**
	 * Maps a mapping to a Document holding its condition; initializeHashtables adds an entry only
	 * for a ConditionalAssignmentStatement.
	 */
	protected Hashtable fExpressionComposerConditionHashtable = new Hashtable();
	/**
	 * Holds the same condition as a raw String rather than a Document, under the same mapping key.
	 */
	protected Hashtable fExpressionComposerInterimConditionHashtable = new Hashtable();
	/**
	 * Stays true until createDialogArea finishes, and while true updateExpression replaces both
	 * editors' documents with the hashtable contents.
	 */
	protected boolean fExpressionComposerLaunching = true;
	protected Composite fMainComposite;
	protected MappingDomain fMappingDomain;
	protected MappingEditor fMappingEditor;
	/**
	 * Starts with exactly the one mapping passed to the constructor.
	 */
	protected Vector fMappings;
	protected boolean fSnippetEditorTextChanged = false;
	protected EsqlPlugin fPlugin = EsqlPlugin.getInstance();
	/**
	 * Maps a mapping to a Document of its assignment expression, with a null expression stored as
	 * an empty document.
	 */
	protected Hashtable fExpressionComposerHashtable = new Hashtable();
	/**
	 * Keeps the expression as a plain String under the same key as fExpressionComposerHashtable.
	 */
	protected Hashtable fExpressionComposerInterimHashtable = new Hashtable();


	// target section
	protected MappingComposerSingleTargetComposite fTargetComposite;

	/**
	 * Hook for a newly chosen mapping; it only delegates to updateExpression, whose document
	 * loading depends on the launch flag.
	 */
	protected void handleMappingSelection(Mapping selectedMapping)
	{
			updateExpression(selectedMapping);
	}

	public MessageMappingExpressionViewerDialog(Shell parent, Mapping mapping, MappingEditor editor)
	{

		super(parent, mapping);
		//hook up the resource bundle for this dialog.
        super.fBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
		// APPLICATION_MODAL blocks input to the rest of the application until the viewer closes.
		setShellStyle(SWT.APPLICATION_MODAL | SWT.RESIZE | SWT.CLOSE | SWT.TITLE | SWT.BORDER);
		fMappings = new Vector();
		fMappings.add(mapping);
		fMappingEditor = editor;
		// Kept alongside fMappingEditor, whose editor input and current viewer are read later.
		fMappingDomain = editor.getMappingDomain();	
		
	}

	/**
	 * Method createConditionSnippetEditorComposite.
	 * @param container
	 * @return Control
	 */
	protected Control createConditionSnippetEditorComposite(Composite container)
	{
			// Holds only the title label and is what this method returns; the editor itself lives
			// in a separate composite.
			Composite snippetEditorComposite = new Composite(container, SWT.NONE);
			GridLayout topLayout = MappingComposerUtil.makeLayout(2, 0, 0, false);
			GridData topData = new GridData(GridData.FILL_HORIZONTAL);
			snippetEditorComposite.setLayout(topLayout);
			snippetEditorComposite.setLayoutData(topData);

			// make a title for snippeteditor
			Label snippetEditorTitle = new Label(snippetEditorComposite, SWT.NONE);
			snippetEditorTitle.setText(super.fBundle.getString("ExpressionEditor.viewer.ViewConditionLabel"));

			GridLayout layout =
				MappingComposerUtil.makeLayout(0, convertVerticalDLUsToPixels(4));
			layout.verticalSpacing = 4;
			layout.horizontalSpacing = 4;
			GridData data = new GridData(GridData.FILL_BOTH);
			data.grabExcessVerticalSpace = true;
			// Created directly in container, so it is a sibling of the label composite rather than
			// its child.
			fConditionSnippetEditorComposite =
				MappingComposerUtil.makeComposite(container, SWT.NULL, layout, data);

			fConditionSnippetEditor =
				new ESQLSnippetEditor(fConditionSnippetEditorComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			// focuslistener added here
			fConditionSnippetEditor.getTextWidget().addFocusListener(new FocusListener()
			{
				public void focusGained(FocusEvent e)
				{
					// Every focus gain makes the condition text read-only, so the user can view
					// and select the text but not edit it.
					fConditionSnippetEditor.setEditable(false);
				}
				public void focusLost(FocusEvent e)
				{
				}
			});

			GridData gd =
				new GridData(GridData.FILL_BOTH);
			// Sizes are in dialog units, so with an average character width of 6 pixels, 300
			// horizontal DLUs become 450 pixels.
			gd.widthHint = convertHorizontalDLUsToPixels(300);
			gd.heightHint = convertVerticalDLUsToPixels(20);
			fConditionSnippetEditor.getTextWidget().setLayoutData(gd);

			// Stays null unless the mapping editor was opened on a workspace file, and that value
			// is passed to setResource as is.
			IFile resource = null;
			IEditorInput input = fMappingEditor.getEditorInput();
			if (input instanceof FileEditorInput)
			{
				FileEditorInput fileEditorInput = (FileEditorInput) input;
				resource = fileEditorInput.getFile();
			}
			fConditionSnippetEditor.setResource(resource);

			BaseMessageStatement stmt= MappingComposerUtil.getMessageStatement(fMapping);

			String mappingConditionStr =""; 
			boolean mappingConditionStrDefault = true;
			
			if (stmt instanceof AssignmentStatement) {
				// a plain assignment has no condition
							} else if (stmt instanceof ConditionalAssignmentStatement) 
							{
								// A condition that is not set leaves the string empty, so the
								// editor opens on an empty document.
								if (((ConditionalAssignmentStatement)stmt).isSetCondition())
								{
									mappingConditionStr= ((ConditionalAssignmentStatement)stmt).getCondition(); 
								}
								mappingConditionStrDefault = (mappingConditionStr.trim().length()==0);
							}
							// During launch, updateExpression then replaces this document with the
							// one stored by initializeHashtables.
							fConditionSnippetEditor.setDocument(new Document(mappingConditionStr));
							return snippetEditorComposite;

	}

	protected Control createDialogArea(Composite parent)
	{

		// The base dialog area is reused as the main composite, which all later widgets are added
		// to.
		fMainComposite = (Composite)super.createDialogArea(parent);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.esql.MessageMappingViewer"); //$NON-NLS-1$

		setTitleImage((
		    (MFTAbstractUIPlugin)
		    EsqlPlugin.getInstance()
		).getImageDescriptor("full/wizban/maproot_msg_full_wiz.gif").createImage()); //$NON-NLS-1$
		// Records font metrics for this composite; the DLU-to-pixel conversions below and in the
		// editor builders depend on it, so it must run first.
		initializeDialogUnits(fMainComposite);

		GridLayout layout =
			MappingComposerUtil.makeLayout(
				convertHorizontalDLUsToPixels(7),
				convertVerticalDLUsToPixels(7));
		fMainComposite.setLayout(layout);

		// set up banner information
        setTitle(super.fBundle.getString("ExpressionEditor.viewer.message.pageTitle"));
        setMessage(super.fBundle.getString("ExpressionEditor.viewer.defaultMessage"));

		// put in composite just a target label
		// top target field
		fTargetComposite =
			new MappingComposerSingleTargetComposite(fMainComposite, SWT.NONE, this);

		GridLayout targetLayout = MappingComposerUtil.makeLayout(2, 0, 0, false);
		targetLayout.horizontalSpacing = 4;
		targetLayout.verticalSpacing = 4;
		GridData targetData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
		fTargetComposite.setLayout(targetLayout);
		fTargetComposite.setLayoutData(targetData);
		// Builds the assignment editor and, nested inside its composite, the condition editor; the
		// returned composite is not used further here.
		Composite topComposite = (Composite)createSnippetEditorContainerComposite(fMainComposite);
	
		
		//Button Composite
		GridLayout buttonLayout =
			MappingComposerUtil.makeLayout(2, 0, 0, false);


		// Must run before handleMappingSelection, because updateExpression reads these tables
		// while the launch flag is still true.
		initializeHashtables();


		handleMappingSelection(fMapping); // load up initial display


		Label helpLabel = new Label(fMainComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		helpLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// From here on, updateExpression no longer reloads documents and only refocuses the editor
		// and refreshes the viewer.
		fExpressionComposerLaunching = false;
		fMainComposite.setFocus();

		return fMainComposite;
	}



	/**
	 * Creates container where the Expression Editor snippets are drawn in
	 * 
	 * @param parent
	 * @return Control
	 */
	protected Control createSnippetEditorContainerComposite(Composite parent)
	{
		// put composite here with the 2 snippet Editors on it
		GridLayout topLayout = MappingComposerUtil.makeLayout(2, 0, 0, false);
		topLayout.horizontalSpacing = 4;
		topLayout.verticalSpacing = 4;
		Composite topComposite =
			MappingComposerUtil.makeComposite(parent, SWT.NONE, topLayout);
		// make standard assignment snippet editor always there
		createSnippetEditorComposite(topComposite);
		// Returns the two-column composite; any widgets made by createSnippetEditorComposite are
		// its children.
		return topComposite;
	}
	
	/**
	 * Method createSnippetEditorComposite.
	 * @param container
	 * @return Control
	 */
	protected Control createSnippetEditorComposite(Composite container)
	{
			GridLayout layout =
				MappingComposerUtil.makeLayout(0, 0);
			layout.verticalSpacing = 4;
			layout.horizontalSpacing = 4;
			GridData data = new GridData(GridData.FILL_BOTH);
			data.grabExcessVerticalSpace = true;
			fAssignmentSnippetEditorComposite =
				MappingComposerUtil.makeComposite(container, SWT.NULL, layout, data);

			fAssignmentSnippetEditor =
				new ESQLSnippetEditor(fAssignmentSnippetEditorComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			// focuslistener added here
			fAssignmentSnippetEditor
				.getTextWidget()
				.addFocusListener(new FocusListener()
			{
				public void focusGained(FocusEvent e)
				{
					// Overrides the setEditable(true) applied at creation: as soon as the user
					// clicks into the expression, it becomes read-only.
					fAssignmentSnippetEditor.setEditable(false);
				}
				public void focusLost(FocusEvent e)
				{
				}
			});

			GridData gd =
				new GridData(GridData.FILL_BOTH);
			gd.widthHint = convertHorizontalDLUsToPixels(300);
			// Gives the expression editor 30 vertical DLUs, against 20 for the condition editor,
			// so the expression gets more height.
			gd.heightHint = convertVerticalDLUsToPixels(30);
			fAssignmentSnippetEditor.getTextWidget().setLayoutData(gd);

			fAssignmentSnippetEditor.setEditable(true);
			

			
			IFile resource = null;
			IEditorInput input = fMappingEditor.getEditorInput();
			if (input instanceof FileEditorInput)
			{
				FileEditorInput fileEditorInput = (FileEditorInput) input;
				resource = fileEditorInput.getFile();
			}
			fAssignmentSnippetEditor.setResource(resource);

			// Hands the assignment editor to the base class before any document is loaded.
			super.setSnippetEditor(fAssignmentSnippetEditor);
			// The condition label and editor go into the assignment editor's composite, so they
			// are laid out with it rather than in topComposite.
			Composite adjuscomposite = (Composite)createConditionSnippetEditorComposite(fAssignmentSnippetEditorComposite);

			// Returns the container it was given, not the composite it created.
			return container;
	}




	
	protected void updateExpression(Mapping selectedMapping)
	{
		// Loading is limited to the launch so that later selection calls don't reset what the
		// editors show.
		if(fExpressionComposerLaunching)
		{
			// Hashtable.get returns null when initializeHashtables stored nothing for this
			// mapping, and that null reaches setDocument.
			fSnippetEditor.setDocument((Document)fExpressionComposerHashtable.get(selectedMapping));
			fConditionSnippetEditor.setDocument((Document)fExpressionComposerConditionHashtable.get(selectedMapping));
		}
		fSnippetEditor.getTextWidget().setFocus();
		Viewer currentViewer = fMappingEditor.getCurrentViewer();
		// Only an OverviewViewer is refreshed; any other current viewer is left untouched.
		if (currentViewer instanceof MappingEditor.OverviewViewer) {
			MappingEditor.OverviewViewer overviewViewer = (MappingEditor.OverviewViewer) currentViewer;
			overviewViewer.refresh();		
		}

	}

	protected Object getTarget(Mapping mapping)
	{

		List targets = mapping.getOutputs();
		// Uses only the first output; a mapping with no outputs makes get(0) throw
		// IndexOutOfBoundsException.
		Object target = targets.get(0);

		return target;
	}

	
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		// Zero margins let the dialog contents fill the shell up to its edges.
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		shell.setLayout(layout);
		setShellStyle(SWT.APPLICATION_MODAL | SWT.RESIZE | SWT.CLOSE | SWT.TITLE | SWT.BORDER);
		// The window title uses the same bundle key as the banner title set in createDialogArea.
		shell.setText(super.fBundle.getString("ExpressionEditor.viewer.message.pageTitle"));

	}




	protected void initializeHashtables()
	{
			// The cast throws ClassCastException if the effective helper is not a
			// TransformMappingHelper.
			BaseMessageStatement statement = 
				(BaseMessageStatement)((TransformMappingHelper)fMapping.getEffectiveHelper()).getStatement();
			String value = null;
			
				if(statement instanceof AssignmentStatement)
				{
					value = ((AssignmentStatement)statement).getExpression();

						// Replacing null with an empty string means the stored Document and String
						// always hold text for an assignment.
						if (value == null)
					{
						value = ""; //$NON-NLS-1$
					}
					// The Document feeds the editor in updateExpression, and the String goes into
					// the interim table under the same mapping key.
					fExpressionComposerHashtable.put(fMapping, new Document(value));
					fExpressionComposerInterimHashtable.put(fMapping, value);
				} else if (statement instanceof ConditionalAssignmentStatement)
				{
					value = ((ConditionalAssignmentStatement)statement).getExpression();
					if (value == null)
						{
							value = ""; //$NON-NLS-1$
						}
						fExpressionComposerHashtable.put(fMapping, new Document(value));
						fExpressionComposerInterimHashtable.put(fMapping, value);
						
						// Only a conditional statement puts anything into the condition tables,
						// which updateExpression then reads for the condition editor.
						value = ((ConditionalAssignmentStatement)statement).getCondition();
						fExpressionComposerConditionHashtable.put(fMapping, new Document(value));
						fExpressionComposerInterimConditionHashtable.put(fMapping,value);

				}

				

	}

}
