/*
 * Shows a title-area dialog that either creates a new mapping routine in a new .mfmap file or
 * picks an existing void routine whose argument count fits the given inputs and outputs. The
 * constructor stores the inputs, outputs, project, schema and routine type, and builds a name
 * validator. createDialogArea then builds two radio-button panels, a name field and the routine
 * list, and the listeners keep the two modes exclusive and the OK button in step. okPressed fills
 * fReusableFile, fRoutineName and fReusableRoutineSchema, and callers read them through the
 * getters once the dialog closes with OK.
 */
package com.ibm.etools.mft.esql.mapping.dialog;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MessageFlowNodeHelper;
import com.ibm.etools.mft.esql.SubroutineRegistry;
import com.ibm.etools.mft.esql.emf.MappingResourceProcessor;
import com.ibm.etools.mft.esql.mapping.dialog.component.MappingComposerUtil;
import com.ibm.etools.mft.esql.parser.RoutineInfo;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.Messages;
import com.ibm.etools.mft.util.WMQIConstants;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ReusableMappingDialog extends TitleAreaDialog implements
		WMQIConstants, IRunnableContext {

	public static final String copyright = "Licensed Material - Property of Sample Software 5724-E11, 5724-E26 (c)Copyright Sample Software Ltd. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Software Ltd."; //$NON-NLS-1$

	/**
	 * Empty until OK. In create mode it ends as the typed text; in reuse mode it is the part of
	 * the selected signature before "(".
	 */
	private String fRoutineName = "";

	protected Composite fMainComposite;

	protected Composite fUseComp;

	protected Composite fCreateComp;

	/**
	 * Static so the nested static validator can read its messages from it. Each constructor call
	 * reassigns it from the plugin.
	 */
	protected static ResourceBundle fBundle;

	private static final String PROPERTY_QUALIFIER = "ReusableMappingDialog."; //$NON-NLS-1$

	/**
	 * Stays null on Cancel, and in reuse mode when the registry lookup does not give an IFile.
	 */
	private IFile fReusableFile = null;

	/**
	 * In reuse mode this is the text after the last ":" of the chosen signature. In create mode it
	 * is the dialog's schema.
	 */
	private String fReusableRoutineSchema = ""; //$NON-NLS-1$

	private Collection fMatchingProcedures = new ArrayList();

	private IInputValidator validator;

	Button fCreateReusableMappingRadioButton;

	Button fUseReusableMappingRadioButton;

	private List fReusableMapList;

	Text fCreateMappingText;

	private TransformMappingRoot fMappingRoot;

	/**
	 * Tree nodes for the mapping's sources. MessageTreeNode and RDBTreeNode entries become input
	 * resources, and MessageTreeNode entries are counted in populateList.
	 */
	private Collection fInputs;

	private Collection fOutputs;

	private String fDialogTitle;

	/**
	 * Static, and overwritten by every construction. validateInput puts it back once the typed
	 * name is valid again.
	 */
	private static String fDialogMessage;

	private String fProjectName;

	private String fSchemaName;

	/**
	 * Passed to MessageFlowNodeHelper.createMappingRoutine when a new routine is built.
	 */
	private MappingRoutineType fRoutineType;

	public ReusableMappingDialog(Shell parentShell, String title,
			String message, TransformMappingRoot mappingRoot, Collection inputs,
			Collection outputs, String projectName, String schemaName,
			MappingRoutineType routineType) {
		super(parentShell);

		fDialogTitle = title;

		fDialogMessage = message;
		fMappingRoot = mappingRoot;
		fInputs = inputs;
		fOutputs = outputs;

		fBundle = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance())
				.getResourceBundle();

		fProjectName = projectName;
		fSchemaName = schemaName;
		fRoutineType = routineType;

		// getProject gives a workspace handle whether or not the project exists. Since the
		// validator gets "" as its current name, its first check rejects only empty text.
		IProject project = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(projectName);

		//create a validator on the new and existing (empty at this point) so that
		//rename can work with the original names

		validator = new ReusableMappingNameValidator(
				"", project); //$NON-NLS-1$

	}

	/**
	 * Order matters: the main composite must exist before the two panels, and the panels before
	 * the buttons and the text field placed in them. The list is added to the main composite after
	 * the panels, so it appears below them.
	 */
	protected Control createDialogArea(Composite parent) {
		initializeMainComposite(parent);
		initializeLayoutData();
		initializeRadioButtons();
		initializeText();
		initializeList();
		

		// Added last, so the line follows the list in the main composite.
		Label l = new Label(fMainComposite, SWT.SEPARATOR | SWT.HORIZONTAL); //Draw a line
		l
				.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
						| GridData.GRAB_HORIZONTAL));

		// default to the reuse option
		fUseReusableMappingRadioButton.setSelection(true);
		

		return fMainComposite;
	}

	/**
	 * Returns "" if called before createDialogArea has built the text field.
	 */
	public String getReusableMappingName() {
		return fCreateMappingText != null ? fCreateMappingText.getText() : "";	 //$NON-NLS-1$
	}

	/**
	 * Create a new file for the new mapping
	 */
	private void createNewFile() {
		// Runs from okPressed in create mode. It picks a free file name, builds the routine
		// collection and saves it.
		String extension = getExtension();

		String procedureName  = fCreateMappingText.getText();
		// Only the uniquified name serves as the base for the file name; the routine itself is
		// built below from the raw typed text.
		fRoutineName = EsqlUtil.composeUniqueValidRoutineName(procedureName, fSchemaName);
			
		// The project/schema folder is preferred. The project is only the fallback.
		IResource res = getSelectedContainer();
		if (res == null)
			res = getProject();
		IPath filePath = res.getFullPath();
		// ii stays 0 only on the first pass. With base "Route", the passes try Route.mfmap, then
		// Route1.mfmap, then Route2.mfmap, until one does not exist.
		int ii = 0;
		do {
			String tempName = fRoutineName;
			if (ii != 0)
				tempName += Integer.toString(ii++);
			else
				ii++;
			IPath	pathd = filePath.append(tempName + extension);
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
					.getRoot();
			// getFile only returns a handle; exists() in the loop condition checks the workspace.
			fReusableFile = ((IContainer) workspaceRoot).getFile(pathd);
		} while (fReusableFile.exists());

		MappingResourceProcessor processor = new MappingResourceProcessor(
				fReusableFile);

		// Uses procedureName, so the routine name can differ from the file name chosen above.
		MappingRoutine mapRoutine = MessageFlowNodeHelper.createMappingRoutine(fRoutineType, procedureName, fSchemaName);

		MappingRoutineCollection mapRoutineColl = processor
				.createRoutineCollectionWithRoutine(mapRoutine);
		mapRoutineColl.setNodeSchema(fSchemaName);

		// One namespace collection is shared by the input and output calls, so namespaces from
		// both sides collect here before being added to the routine once.
		Vector namespaces = new Vector(0,1);
		mapRoutine.getInputResources().addAll(createResource(fInputs, true, namespaces));
		mapRoutine.getOutputResources().addAll(createResource(fOutputs, false, namespaces));
		mapRoutine.getNamespaces().addAll(namespaces);
		
		try {
			// On a CoreException the error is shown and the method returns normally, so okPressed
			// still closes the dialog with fReusableFile set.
			processor.save(mapRoutineColl);
		} catch (CoreException save) {
			ResourceBundle messageBundle = ((MFTAbstractUIPlugin)EsqlPlugin
					.getInstance()).getResourceBundle();
			// One code feeds the situation text, the reason text and both status objects.
			int messageCode2 = 810;
			String title2 = messageBundle.getString("MsgBox.Title.SaveFile");
			String situation2 = Messages.getInstance().getSituation(
					messageCode2, new Object[] { fReusableFile.toString() });
			String reason2 = Messages.getInstance().getReason(messageCode2,
					new Object[] {});

			// The exception's own message becomes the child status; the reason text becomes the
			// MultiStatus message shown in the dialog.
			IStatus status = new Status(IStatus.ERROR,
					"com.ibm.etools.mft.esql", messageCode2, save.getMessage(), //$NON-NLS-1$
					null);

			MultiStatus mStatus = new MultiStatus("com.ibm.etools.mft.esql", //$NON-NLS-1$
					messageCode2, new IStatus[] { status }, reason2, null);

			ErrorDialog.openError(getShell(), title2, situation2, mStatus);
		}

	}

	/**
	 * createResource creates a new resource from the given sourcelist
	 */
	private Collection createResource(Collection sourceList, boolean isInput, Collection namespaces) {
		// Resolves the project from the active editor's file rather than from fProjectName. Each
		// MessageTreeNode becomes a global-type resource and each RDBTreeNode an RDB resource,
		// input or output by isInput. Other object types are dropped, so the result can be shorter
		// than sourceList.
		IProject project = EsqlUtil
				.getProjectForActiveEditorFile();

		MfmapPackage mapPackage = MfmapPackage.eINSTANCE;
		MfmapFactoryImpl factory = (MfmapFactoryImpl) mapPackage.getMfmapFactory();

		ArrayList newList = new ArrayList(sourceList.size());
		Iterator iterator = sourceList.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			
			if (isInput) {
				if (object instanceof MessageTreeNode)
					newList.add(factory
							.createInputGlobalTypeResource((MessageTreeNode) object,
									project, namespaces));
				else if (object instanceof RDBTreeNode)
					newList.add(factory
							.createInputRDBResource((RDBTreeNode) object));
			} else {
				if (object instanceof MessageTreeNode)
					newList
							.add(factory
									.createOutputGlobalTypeResource(
											(MessageTreeNode) object, project, namespaces));
				else if (object instanceof RDBTreeNode)
					newList.add(factory
							.createOutputRDBResource((RDBTreeNode) object));
			}
		}
		return newList;
	}

	/**
	 *  Answers the container for the project and schema, or null if either is invalid.
	 */
	protected IContainer getSelectedContainer() {
		// Each validator returns null when its value is acceptable, so any message here means
		// there is no container.
		if (validateProject(fProjectName) != null)
			return null;

		if (validateSchema(fSchemaName) != null)
			return null;

		try {
			IPath fullPath = new Path(fProjectName);

			// Dots in the schema become folder levels. Project "P" with schema "a.b" gives
			// "P/a/b", three segments, so a folder handle is returned. An empty schema leaves the
			// single segment "P", so the project itself is returned.
			fullPath = fullPath.append(fSchemaName.replace('.', '/'));

			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
					.getRoot();

			if (fullPath.segmentCount() > 1) {
				return ((IContainer) workspaceRoot).getFolder(fullPath);
			} else {
				return workspaceRoot.getProject(fullPath.segments()[0]);
			}
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Returns an error message, or null when the name is a valid existing project. null, "" and
	 * "/" are rejected at once. One leading and one trailing slash are then stripped, so "/P/" is
	 * checked as "P".
	 */
	protected String validateProject(String fileName) {

		if (fileName == null || fileName.equals("")
				|| fileName.equals("/"))//$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
			return fBundle
					.getString("ReusableMappingDialog.error.invalidProjectPath"); //$NON-NLS-1$

		if (fileName.startsWith("/")) { //$NON-NLS-1$
			fileName = fileName.substring(1, fileName.length());
		}

		if (fileName.endsWith("/")) { //$NON-NLS-1$
			fileName = fileName
					.substring(0, (fileName.length() - 1));
		}

		// The workspace rules for project names are checked before existence, so a malformed name
		// reports the platform's own message.
		IStatus status = ResourcesPlugin.getWorkspace().validateName(fileName,
				IResource.PROJECT);

		if (!status.isOK())
			return status.getMessage();

		IResource resource = ResourcesPlugin.getWorkspace().getRoot()
				.getProject(fileName);
		if (resource == null || !resource.exists())
			return fBundle
					.getString("ReusableMappingDialog.error.invalidProjectPath"); //$NON-NLS-1$

		return null;
	}

	/**
	 * null or empty means no schema and is accepted. Otherwise the navigator's schema rules
	 * decide.
	 */
	protected String validateSchema(String fileName) {

		if (fileName == null || fileName.equals(""))
			return null;

		String errorMessage = NavigatorFlowUtils.validateSchemaName(fileName);
		if (errorMessage != null)
			return errorMessage;

		return null;
	}

	/**
	 * Appended to each candidate name tried in createNewFile.
	 */
	protected String getExtension() {
		return ".mfmap"; //$NON-NLS-1$
	}

	public void run(boolean fork, boolean cancelable,
			IRunnableWithProgress runnable) throws InvocationTargetException,
			InterruptedException {
	}

	/**
	 * Records the result of the selected mode before the dialog closes. If neither radio button is
	 * selected, nothing is recorded.
	 */
	protected void okPressed() {

		if(fCreateReusableMappingRadioButton.getSelection() == true) {
			createNewFile();
			// Overwrites the uniquified name set in createNewFile with the raw typed text.
			fRoutineName = fCreateMappingText.getText();	
			fReusableRoutineSchema = fSchemaName;
		} else if(fUseReusableMappingRadioButton.getSelection() == true) {
			// A signature such as "Foo(INT) : s1" gives the routine name "Foo" here, and the
			// schema "s1" below.
			String selection = fReusableMapList.getItem(fReusableMapList.getSelectionIndex());
			String routineName = selection.substring(0, selection.indexOf("("));				 //$NON-NLS-1$

			// The lookup uses the dialog's current schema and project, not the schema parsed from
			// the signature.
			IResource fFileResource = EsqlPlugin.getInstance()
					.getSubroutineRegistry().findResourceForRoutineName(getProject(), routineName, fSchemaName);
			// If the lookup fails, all three result fields keep their previous values.
			if (fFileResource instanceof IFile) {
				fReusableFile = (IFile) fFileResource;
				fRoutineName = routineName;
				fReusableRoutineSchema = ""; //$NON-NLS-1$
				
				int indexLastColon = selection.lastIndexOf(":"); //$NON-NLS-1$
				// Requires at least one character after the last colon, so a trailing ":" leaves
				// the schema empty.
				if(indexLastColon > -1 && selection.length() > indexLastColon+1){
					fReusableRoutineSchema = selection.substring(indexLastColon + 1).trim();
				}
			}
		}
		// Closes the dialog with the OK return code.
		super.okPressed();
	}

	/**
	 * Meaningful only after OK.
	 */
	public IFile getReusableMapFile() {
		return this.fReusableFile;
	}

	public String getReusableRoutineName() {
		return this.fRoutineName;
	}

	public String getReusableRoutineSchema() {
		return this.fReusableRoutineSchema;
	}

	/**
	 * Never returns null, even though setSchemaName accepts null.
	 */
	public String getSchemaName() {
		return fSchemaName == null ? "" : fSchemaName; //$NON-NLS-1$
	}

	/**
	 * Changes which container, file location and registry lookup later steps use. It must be
	 * called before OK to take effect.
	 */
	public void setSchemaName(String schemaName) {
		fSchemaName = schemaName;
	}

	/**
	 * Runs on every edit of the name field. It shows the validator's message and disables OK while
	 * the name is invalid.
	 */
	protected void validateInput() {

		String errorMessage = null;
		if (validator != null) {
			errorMessage = validator.isValid(fCreateMappingText.getText());
		}

		// Briefly sets "" for a valid name; the lines below then replace it with the original
		// dialog message.
		setMessage(errorMessage == null ? "" : errorMessage); //$NON-NLS-1$
		boolean valid = errorMessage == null;

		getButton(IDialogConstants.OK_ID).setEnabled(valid);

		// Restore original message
		if (valid) {
			setMessage(fDialogMessage);
		}
	}

	/**
	 * Lists only routines whose argument count equals the mapping's parameter count. That count is
	 * one per MessageTreeNode among inputs and outputs, plus one for a warehouse root. For
	 * example, two message inputs, one message output, one RDB input and a warehouse root give 4,
	 * so a 4-argument routine is listed and a 3-argument one is not.
	 */
	private void populateList(Collection subRoutines) {
		int numberOfParms = 0;
		Iterator iter = fInputs.iterator();
		while(iter.hasNext()) {
			Object obj = iter.next();
			if(obj instanceof MessageTreeNode) {
				numberOfParms++;
			}
		}
		iter = fOutputs.iterator();
		while(iter.hasNext()) {
			Object obj = iter.next();
			if(obj instanceof MessageTreeNode) {
				numberOfParms++;
			}
		}
		
		if(fMappingRoot instanceof WarehouseMappingRoot) {
			numberOfParms++;
		}
		
		iter =subRoutines.iterator();
		while (iter.hasNext()) {
			// The registry collection must hold RoutineInfo objects. Routines with null argument
			// types are skipped.
			RoutineInfo info = (RoutineInfo)iter.next();
			Vector v = info.getArgTypes();
			if(v != null && v.size() == numberOfParms) {
				fReusableMapList.add(info.getSignature());
			}
		}
	}

	/**
	 * Setup the panel, layout, description section, and separator.
	 */
	private void initializeMainComposite(Composite panel) {
		//Initialize for dialog look and feel
		fMainComposite = (Composite) super.createDialogArea(panel);
		// Ties the dialog's help context to the panel.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(panel, "com.ibm.etools.mft.esql.ReusableMappingDialog"); //$NON-NLS-1$

		setTitleImage(((MFTAbstractUIPlugin)EsqlPlugin.getInstance())
				.getImageDescriptor(
						"full/wizban/maproot_msg_full_wiz.gif").createImage()); //$NON-NLS-1$
		setTitle(fDialogTitle);
		setMessage(fDialogMessage);
		initializeDialogUnits(fMainComposite);

		// Margins of 7 dialog units each way, converted to pixels with the font set up just above.
		int marginWidth = convertHorizontalDLUsToPixels(7);
		int marginHeight = convertVerticalDLUsToPixels(7);
		GridLayout layout = MappingComposerUtil
				.makeLayout(marginWidth, marginHeight);
		fMainComposite.setLayout(layout);

	}

	/**
	 * Builds the two panels, each with its own layout and grid data, so each radio button can
	 * share a row with other controls.
	 */
	private void initializeLayoutData() {
		int plusHeight = 0;
		
		GridLayout createLayout = MappingComposerUtil
				.makeLayout(2, plusHeight, 0, false);
		createLayout.horizontalSpacing = 4;
		createLayout.verticalSpacing = 4;

		GridData createLayoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);

		
		GridLayout useLayout = MappingComposerUtil
				.makeLayout(2, plusHeight, 0, false);
		createLayout.horizontalSpacing = 4;
		createLayout.verticalSpacing = 4;

		GridData useLayoutData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);


		// The create panel is added before the use panel. The main composite therefore shows the
		// create panel, the use panel, then the list and the separator.
		fCreateComp = new Composite(fMainComposite, SWT.NONE);
		fCreateComp.setLayout(createLayout);
		fCreateComp.setLayoutData(createLayoutData);

		fUseComp = new Composite(fMainComposite, SWT.NONE);
		fUseComp.setLayout(useLayout);
		fUseComp.setLayoutData(useLayoutData);
		
	
	}

	private void initializeRadioButtons() {

		initializeCreate();
		initializeReuse();
	}

	/**
	 * Initialize the create radio button
	 */
	private void initializeCreate() {

		// SWT groups radio buttons by parent. These two sit in different composites, so every
		// listener here sets both selections explicitly to keep them exclusive.
		fCreateReusableMappingRadioButton = new Button(fCreateComp, SWT.RADIO);
		fCreateReusableMappingRadioButton.setText(fBundle.getString(PROPERTY_QUALIFIER
				+ "radio.create")); //$NON-NLS-1$
		fCreateReusableMappingRadioButton.setEnabled(true);
		fCreateReusableMappingRadioButton
				.addSelectionListener(new SelectionListener() {

					public void widgetSelected(SelectionEvent evt) {
						fCreateReusableMappingRadioButton
								.setSelection(true);
						fUseReusableMappingRadioButton.setSelection(false);
						// An empty name disables OK. A non-empty name leaves OK as validateInput
						// last set it.
						String name = fCreateMappingText.getText();
						if(name == null || name.equals(""))  //$NON-NLS-1$
							getButton(IDialogConstants.OK_ID).setEnabled(false);
						// Moving focus fires the text field's focus listener, which updates OK
						// again.
						fCreateMappingText.setFocus();
					}

					public void widgetDefaultSelected(SelectionEvent evt) {
						fCreateReusableMappingRadioButton
								.setSelection(true);
						fUseReusableMappingRadioButton.setSelection(false);
						// Default selection disables OK whatever the text field holds.
						getButton(IDialogConstants.OK_ID).setEnabled(false);
					}
				});
	}

	/**
	 * Initialize the reuse radio button
	 */
	private void initializeReuse() {

		fUseReusableMappingRadioButton = new Button(fUseComp, SWT.RADIO);
		fUseReusableMappingRadioButton.setText(fBundle.getString(PROPERTY_QUALIFIER
				+ "radio.reuse")); //$NON-NLS-1$
		fUseReusableMappingRadioButton.setEnabled(true);
		fUseReusableMappingRadioButton
				.addSelectionListener(new SelectionListener() {

					// Switching to reuse selects the first routine if none is selected. SWT
					// ignores setSelection(0) on an empty list.
					public void widgetSelected(SelectionEvent evt) {
						fUseReusableMappingRadioButton.setSelection(true);
						fCreateReusableMappingRadioButton.setSelection(false);
						if(fReusableMapList.getSelectionCount() <= 0)
							fReusableMapList.setSelection(0);
					}

					public void widgetDefaultSelected(SelectionEvent evt) {
						fUseReusableMappingRadioButton.setSelection(true);
						fCreateReusableMappingRadioButton.setSelection(false);
						if(fReusableMapList.getSelectionCount() <= 0)
							fReusableMapList.setSelection(0);
					}
				});
	}

	/**
	 * Initialize the text field for the new mapping name
	 */
	private void initializeText() {

		// Placed in the create panel, next to the create radio button.
		fCreateMappingText  = new Text(fCreateComp, SWT.BORDER);

		GridData gridData = new GridData();
		gridData.horizontalAlignment = gridData.FILL;
		gridData.grabExcessHorizontalSpace = true;

		fCreateMappingText.setLayoutData(gridData);

		//validate the name and select the create option as the name is typed
		fCreateMappingText.addModifyListener(new ModifyListener() {

			// Validation runs first and sets OK. Typing then forces create mode.
			public void modifyText(ModifyEvent e) {
				validateInput();
				fCreateReusableMappingRadioButton.setSelection(true);
				fUseReusableMappingRadioButton.setSelection(false);
			}
		});

		fCreateMappingText.addFocusListener(new FocusAdapter() {

			// The null check is needed because focus can arrive while createDialogArea is still
			// running, before the button bar exists. OK is enabled exactly when the field is
			// non-empty.
			public void focusGained(FocusEvent evt) {
				fCreateReusableMappingRadioButton.setSelection(true);
				fUseReusableMappingRadioButton.setSelection(false);
				if (getButton(IDialogConstants.OK_ID) != null) {
					String name = fCreateMappingText.getText();
					boolean valid = name == null || name.equals(""); //$NON-NLS-1$
					getButton(IDialogConstants.OK_ID).setEnabled(!valid);
				}
				
			}
		});

	}

	/**
	 * Initialize the mapping list
	 */
	private void initializeList() {

		// Added to the main composite, so it spans the dialog's width below both panels.
		fReusableMapList = new List(fMainComposite, SWT.BORDER
				| SWT.H_SCROLL | SWT.V_SCROLL);

		GridData gridData = new GridData();
		gridData.horizontalAlignment = gridData.FILL;
		gridData.verticalAlignment = gridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		// The width is 300 dialog units. The height takes four item heights and treats that figure
		// as dialog units.
		gridData.widthHint = convertHorizontalDLUsToPixels(300);
		gridData.heightHint = convertVerticalDLUsToPixels(4 * fReusableMapList
				.getItemHeight());
		fReusableMapList.setLayoutData(gridData);

		// Only void routines are offered, and populateList then filters them by argument count.
		Collection voidRoutines = EsqlPlugin.getInstance().getSubroutineRegistry().getAllVoidRoutines();
		populateList(voidRoutines);

		//select the first routine by default
		fReusableMapList.setSelection(0);

		//when selection occurs we need to update the check and radio
		fReusableMapList.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent evt) {
				//do nothing as the selection method takes care of handling the selection.
			}

			// Choosing a routine forces reuse mode and enables OK, even if create mode had
			// disabled it.
			public void widgetSelected(SelectionEvent evt) {
				Button okButton = getButton(IDialogConstants.OK_ID);
				fCreateReusableMappingRadioButton.setSelection(false);
				fUseReusableMappingRadioButton.setSelection(true);
				okButton.setEnabled(true);
			}
		});

		//add listener for double click behaviour
		fReusableMapList.addMouseListener(new MouseAdapter() {

			// Double-click only selects reuse mode and enables OK; it does not press OK.
			public void mouseDoubleClick(MouseEvent evt) {

				fUseReusableMappingRadioButton.setSelection(true);
				fCreateReusableMappingRadioButton.setSelection(false);

				getButton(IDialogConstants.OK_ID).setEnabled(true);

			}
		});

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell shell) {
		// The window title matches the title-area heading.
		super.configureShell(shell);
		shell.setText(fDialogTitle);
	}

	/**
	 * Answers the currently specified project.
	 * 
	 * @return org.eclipse.core.resources.IProject
	 */
	private IProject getProject() {
		// Null whenever getSelectedContainer finds the project or schema invalid.
		IProject project = null;
		IResource resource = getSelectedContainer();
		if (resource instanceof IResource)
			project = resource.getProject();
		return project;
	}

	/**
	 * Checks a proposed routine name in a fixed order: empty or unchanged, invalid identifier
	 * characters, reserved word, already used. The first failure's message is returned. Both
	 * fields are static, so every new instance overwrites them for all instances.
	 */
	private static class ReusableMappingNameValidator implements IInputValidator {
		public static final String copyright = "Licensed Material - Property of Sample Software 5724-E11, 5724-E26 (c)Copyright Sample Software Ltd. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Software Ltd."; //$NON-NLS-1$

		/**
		 * Current name in the text field.
		 */
		private static String mappingRoutineName;

		/**
		 * Project that we are testing against
		 */
		private static IProject project;

		/**
		 * ReusableMappingNameValidator constructor
		 * 
		 * @param currentName
		 *            java.lang.String
		 */
		public ReusableMappingNameValidator(String currentName,
				IProject project2) {
			mappingRoutineName = currentName;
			project = project2;
		}

		/**
		 * Validates a mapping routine name. Filters:
		 * - reserved words
		 * - invalid identifier characters
		 * - existing names in scope
		 * Will return an error message if there are any problems, or null if
		 * the name is valid.
		 * 
		 * @param newText
		 *            java.lang.String
		 */
		public String isValid(String newText) {
			// Text equal to the current name counts as empty. With the "" current name this dialog
			// passes, only empty text is caught here.
			if (mappingRoutineName.equals(newText) || "".equals(newText)) { //$NON-NLS-1$
				return fBundle
						.getString("RenameMappingRoutineDialog.error.empty"); //$NON-NLS-1$
			}

			if (containsInvalidIdentifierChar(newText)) {
				return fBundle
						.getString("RenameMappingRoutineDialog.error.invalid"); //$NON-NLS-1$
			}

			if (isNameReserved(newText)) {
				return fBundle
						.getString("RenameMappingRoutineDialog.error.reserved"); //$NON-NLS-1$
			}

			if (isRoutineExist(newText)) {
				return fBundle
						.getString("RenameMappingRoutineDialog.error.inUse"); //$NON-NLS-1$
			}

			// Otherwise we are fine so return null
			return null;
		}

		/**
		 * Answers if the given string contains any invalid identifier
		 * characters.
		 * 
		 * @param identifier
		 *            String to unicode/character validate
		 * @return boolean valid/invalid
		 */
		private static boolean containsInvalidIdentifierChar(String identifier) {
			// Delegates character rules to the ESQL parser's identifier check.
			return !SqlParser.isValidIdentifier(identifier);
		}

		/**
		 * Is the name a reserved word?
		 * 
		 * @param newText
		 *            java.lang.String
		 * @return boolean
		 */
		private static boolean isNameReserved(String newText) {

			// Checks against the ESQL reserved-word list.
			return EsqlUtil.isESQLReservedWord(newText);
		}

		/**
		 * Does the name pass in match any of the mapping routines definitions
		 * or declarations already in scope.
		 * 
		 * @param newText
		 *            java.lang.String
		 * @return boolean
		 */
		private static boolean isRoutineExist(String newText) {

			// Checks routine names in the project's referenced projects, then module names in the
			// schema formed from the project. Matching is exact and case-sensitive.
			SubroutineRegistry subRoutinereg = EsqlPlugin.getInstance().getSubroutineRegistry();

			Collection uniquesProcs = subRoutinereg.getAllRoutinesInReferencedProjects(project);

			Iterator iter = uniquesProcs.iterator();
			while (iter.hasNext()) {
				RoutineInfo info = (RoutineInfo) iter.next();
				if (newText.equals(info.getName())) {
					return true;
				}
			}

			Collection selectedSchemaRoutines = subRoutinereg
					.getModuleNamesInSchema(EsqlUtil.formSchemaString(project));
			iter = selectedSchemaRoutines.iterator();
			while (iter.hasNext()) {
				String routineName = (String) iter.next();
				if (newText.equals(routineName)) {
					return true;
				}
			}

			//no routine or module with that name in scope
			return false;
		}
	}
	
}
