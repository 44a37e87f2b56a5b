/*
 * Builds a wizard page that collects where a logical message format class goes (source folder,
 * package, class name) and which getters it has, then generates that class. The user enters a
 * field type (optionally as an array with a dimension) and a name; handleEvent validates them and
 * appends LMFMethod entries to the fields vector, which displayMethods renders into the list and
 * which Remove/Up/Down edit. Changes to the dialog fields flow through the two adapters into
 * handleFieldChanged, which recomputes per-field statuses and shows the most severe one.
 * getNextPage copies the entries and names into the wizard model, and createType, run through
 * getRunnable, later reads that model to write the class.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.util.ReceiverCodeGenerator;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.ISourceManipulation;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.wizards.TypedElementSelectionValidator;
import org.eclipse.jdt.internal.ui.wizards.TypedViewerFilter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.Separator;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonStatusDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaElementSorter;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import com.ibm.etools.websphere.ems.util.WorkbenchHelp;

/**
 * The wizard page that defines the logical message format type and its getter methods.
 */
public class ReceiverBeanPage4 extends WizardPage implements
		Listener, ILogicalMessageFormat, DisplayingPage {

	private static final String copyright = "(c) Copyright Example Corporation 2002.";
	/**
	 * Set by setWizard during createControl; every method that reads the model assumes it is
	 * already set.
	 */
	protected CMMWizard wizard;

	int count = 0;

	protected Text dimText;
	protected Text fieldNameText;
	protected Button arrayButton;
	protected Button addButton;
	protected Button removeButton;
	protected Button upButton;
	protected Button downButton;

	protected List methodSignatureList;

	protected StringButtonDialogField fGetterTypeDialogField;

	/**
	 * Per-input validation results; findMostSevereStatus combines these with the container,
	 * package and type-name statuses to choose the message shown.
	 */
	protected IStatus fGetterTypeStatus;
	protected IStatus fDimStatus;
	protected IStatus fInvalidNameStatus;
	protected String[] methodNames;

	/**
	 * Last status given to updateStatus, so setVisible can show it again when the page reappears.
	 */
	private IStatus fCurrStatus;

	/**
	 * While false, updateStatus records the status but does not write to the status line.
	 */
	private boolean fPageVisible = true;

	/**
	 * The adapters pass these key constants themselves and handleFieldChanged matches them with
	 * ==, so callers must pass these exact instances, not equal strings.
	 */
	protected static final String CONTAINER = "ContainerPage.container";
	protected IStatus fContainerStatus;
	protected StringButtonDialogField fContainerDialogField;
	/**
	 * Source root chosen through the container field; containerChanged resets it and sets it again
	 * only once the path resolves to an open project or folder.
	 */
	private IPackageFragmentRoot fCurrRoot;
	private IWorkspaceRoot fWorkspaceRoot;

	private static final String PAGE_NAME = "TypePage";
	protected static final String PACKAGE = PAGE_NAME + ".package";
	protected static final String TYPENAME = PAGE_NAME + ".typename";
	protected StringButtonStatusDialogField fPackageDialogField;
	private boolean fCanModifyPackage;
	/**
	 * Package used by typeNameChanged and createType; packageChanged replaces it only when a
	 * source root is known.
	 */
	private IPackageFragment fCurrPackage;
	protected StringDialogField fTypeNameDialogField;
	/**
	 * Type produced by createType, returned by getCreatedType.
	 */
	private IType fCreatedType;
	protected IStatus fPackageStatus;
	protected IStatus fTypeNameStatus;
	/**
	 * Ordered LMFMethod entries for the getters; list rows are rendered from it in the same order,
	 * and Up/Down move entries by the list's row indices.
	 */
	protected Vector fields = new Vector();
	/**
	 * Lazily filled by class$ the first time chooseSourceContainer needs them, then reused.
	 */
	static Class packageFragmentRootClass;
	static Class javaProjectClass;
	static Class javaModelClass;

	// -------- initialization ---------

	public ReceiverBeanPage4(IWorkspaceRoot root) {

		super(CmmPlugin.getString("add_receiving_method"));
		setTitle(CmmPlugin.getString("rb_page4_title"));
		setDescription(CmmPlugin.getString("rb_page4_description"));

		// One adapter serves the type field both as its browse handler and as its change listener.
		FieldsAdapter adapter = new FieldsAdapter();
		fGetterTypeDialogField = new StringButtonDialogField(adapter);
		fGetterTypeDialogField.setDialogFieldListener(adapter);

		fGetterTypeDialogField.setLabelText(CmmPlugin.getString("lmf_field_type"));
		fGetterTypeDialogField.setButtonLabel(CmmPlugin.getString("browse"));

		fWorkspaceRoot = root;

		// A second adapter is shared by the container, package and type-name fields; its
		// dialogFieldChanged tells them apart by identity.
		LMFAdapter containeradapter = new LMFAdapter();
		fContainerDialogField = new StringButtonDialogField(containeradapter);
		fContainerDialogField.setDialogFieldListener(containeradapter);
		fContainerDialogField.setLabelText(CmmPlugin.getString("folder"));
		fContainerDialogField.setButtonLabel(CmmPlugin.getString("browse"));
		fCurrRoot = null;

		fPackageDialogField = new StringButtonStatusDialogField(containeradapter);
		fPackageDialogField.setDialogFieldListener(containeradapter);
		fPackageDialogField.setLabelText(CmmPlugin.getString("package"));
		fPackageDialogField.setButtonLabel(CmmPlugin.getString("browse"));

		fTypeNameDialogField = new StringDialogField();
		fTypeNameDialogField.setDialogFieldListener(containeradapter);
		fTypeNameDialogField.setLabelText(CmmPlugin.getString("lmf_type"));
		fCanModifyPackage = true;
		// Applies fCanModifyPackage to the package field right after that field exists.
		updateEnableState();

		// Every status starts as an OK StatusInfo, so findMostSevereStatus never sees null before
		// the user edits anything.
		fTypeNameStatus = new StatusInfo();
		fPackageStatus = new StatusInfo();
		fDimStatus = new StatusInfo();
		fContainerStatus = new StatusInfo();
		fGetterTypeStatus = new StatusInfo();
		fCurrStatus = new StatusInfo();
		fInvalidNameStatus = new StatusInfo();
	}

	/**
	 * Lays out a five-column grid: location fields first, then a bar, then the field editor row,
	 * and finally the getter list with its buttons.
	 */
	public void createControl(Composite parent) {

		Composite c = new Composite(parent, SWT.NONE);

		int nColumns = 5;

		GridLayout layout = new GridLayout();
		layout.marginWidth = 4;
		layout.marginHeight = 4;
		layout.numColumns = nColumns;
		c.setLayout(layout);
		createContainerControls(c, nColumns);
		createPackageControls(c, nColumns);
		createTypeNameControls(c, nColumns);
		// From here on controls go into the composite returned by createHorizontalBar, and that
		// composite is what setControl finally receives.
		c = CMMUtils.createHorizontalBar(c, nColumns);

		// Grid

		Label label = new Label(c, SWT.NONE);
		label.setText(CmmPlugin.getString("lmf_fields"));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = nColumns;
		label.setLayoutData(gd);

		// The attribute type table cell is populated with the dialog field build up
		CMMUtils.doFillIntoGrid(fGetterTypeDialogField, c, nColumns);

		// ---------- line 2 ----------
		//The label cell is not used
		label = new Label(c, SWT.NONE);

		// Toggling the checkbox runs handleEvent, which immediately validates the dimension text.
		arrayButton = new Button(c, SWT.CHECK);
		GridData ret = new GridData();
		arrayButton.setText(CmmPlugin.getString("array"));
		ret.horizontalAlignment = GridData.END;
		arrayButton.setLayoutData(ret);
		arrayButton.addListener(SWT.Selection, this);

		label = new Label(c, SWT.NONE);
		label.setText(CmmPlugin.getString("dimension"));
		ret = new GridData();
		ret.horizontalAlignment = GridData.END;
		label.setLayoutData(ret);

		dimText = new Text(c, SWT.BORDER);
		ret = new GridData();
		ret.horizontalAlignment = GridData.FILL;
		dimText.setLayoutData(ret);
		// KeyUp re-runs handleEvent on every keystroke, so a bad dimension is reported while
		// typing.
		dimText.addListener(SWT.KeyUp, this);

		// The label cell is not used
		label = new Label(c, SWT.NONE);
		label = new Label(c, SWT.NONE);
		label.setText(CmmPlugin.getString("lmf_field_name"));

		fieldNameText = new Text(c, SWT.BORDER);
		ret = new GridData();
		ret.horizontalAlignment = GridData.FILL;
		ret.horizontalSpan = nColumns - 2;
		fieldNameText.setLayoutData(ret);

		WorkbenchHelp.setHelp(fGetterTypeDialogField.getTextControl(c),
				"com.ibm.etools.websphere.ems.crbs0012");
		WorkbenchHelp.setHelp(arrayButton,
				"com.ibm.etools.websphere.ems.crbs0012");
		WorkbenchHelp.setHelp(dimText,
				"com.ibm.etools.websphere.ems.crbs0012");
		WorkbenchHelp.setHelp(fieldNameText,
				"com.ibm.etools.websphere.ems.crbs0012");

		addButton = new Button(c, SWT.PUSH);
		ret = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		addButton.setText(CmmPlugin.getString("add"));
		addButton.setLayoutData(ret);
		addButton.addListener(SWT.Selection, this);

		// ---------- line 3 ----------

		label = new Label(c, SWT.NONE);
		ret = new GridData();
		ret.verticalAlignment = GridData.BEGINNING;
		// Spanning four rows keeps the label beside the list while Remove, Up and Down stack in
		// the last column.
		ret.verticalSpan = 4;
		label.setText(CmmPlugin.getString("lmf_methods"));
		label.setLayoutData(ret);

		methodSignatureList = new List(c, 2826);

		ret = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		ret.horizontalSpan = nColumns - 2;
		ret.verticalSpan = 4;
		ret.horizontalAlignment = GridData.FILL;
		ret.verticalAlignment = GridData.BEGINNING;
		methodSignatureList.setLayoutData(ret);
		methodSignatureList.addListener(SWT.Selection, this);

		// ---------- remove cell

		removeButton = new Button(c, SWT.PUSH);
		removeButton.setText(CmmPlugin.getString("remove"));
		ret = new GridData();
		ret.horizontalAlignment = GridData.FILL;
		removeButton.setLayoutData(ret);
		removeButton.addListener(SWT.Selection, this);

		// ---------- up cell
		upButton = new Button(c, SWT.PUSH);
		upButton.setText(CmmPlugin.getString("up"));
		ret = new GridData();
		ret.horizontalAlignment = GridData.FILL;
		upButton.setLayoutData(ret);
		// Up and Down stay disabled until enableUpDownButton sees a selection in the list.
		upButton.setEnabled(false);
		upButton.addListener(SWT.Selection, this);

		// ---------- down cell
		downButton = new Button(c, SWT.PUSH);
		downButton.setText(CmmPlugin.getString("down"));
		ret = new GridData();
		ret.horizontalAlignment = GridData.FILL;
		downButton.setLayoutData(ret);
		downButton.setEnabled(false);
		downButton.addListener(SWT.Selection, this);

		WorkbenchHelp.setHelp(methodSignatureList, "com.ibm.etools.websphere.ems.crbs0013");
		WorkbenchHelp.setHelp(addButton, "com.ibm.etools.websphere.ems.crbs0013");
		WorkbenchHelp.setHelp(removeButton,
						"com.ibm.etools.websphere.ems.crbs0013");
		WorkbenchHelp.setHelp(upButton, "com.ibm.etools.websphere.ems.crbs0013");
		WorkbenchHelp.setHelp(downButton, "com.ibm.etools.websphere.ems.crbs0013");

		setControl(c);
		WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.websphere.ems.crbs0011");

		// The page starts incomplete; the first updateStatus call marks it complete.
		setPageComplete(false);
		// Must run before any handler that reads wizard.model, because the cast wizard is cached
		// here.
		setWizard();
		setFocus();
	}

	protected void createContainerControls(Composite parent, int nColumns) {
		CMMUtils.doFillIntoGrid(fContainerDialogField, parent, nColumns);
	}

	protected void createPackageControls(Composite parent, int nColumns) {
		CMMUtils.doFillIntoGrid(fPackageDialogField, parent, nColumns);
	}

	protected void createSeparator(Composite parent, int nColumns) {
		initializeDialogUnits(parent);
		new Separator(SWT.SEPARATOR | SWT.HORIZONTAL)
			.doFillIntoGrid(parent, nColumns, convertHeightInCharsToPixels(1));
	}

	protected void setFocus() {
		// An empty container puts the cursor in the folder field; otherwise it goes to the class
		// name.
		if (getContainerText().length() == 0)
			fContainerDialogField.setFocus();
		else
			fTypeNameDialogField.setFocus();
	}

	protected void createTypeNameControls(Composite parent, int nColumns) {
		fTypeNameDialogField.doFillIntoGrid(parent, nColumns - 1);
	}

	/**
	 * Creates the type using the settings specified on the wizard page.
	 */
	public void createType(IProgressMonitor monitor) throws CoreException, InterruptedException {

		// The ten units are spent as 1 for the package, 5 for the type, 1 each for evaluating
		// fields and methods, and 1 at the end.
		monitor.beginTask("", 10);

		IPackageFragmentRoot root = getPackageFragmentRoot();
		IPackageFragment pack = getPackageFragment();
		// With no package chosen the default package of the root is used; the root itself must be
		// non-null here.
		if (pack == null)
			pack = root.getPackageFragment("");

		if (!pack.exists()) {
			String packName = pack.getElementName();

			try {
				// A missing package is created with force set to true before the class is placed
				// into it.
				pack = root.createPackageFragment(packName, true, null);
			} catch (JavaModelException e) {
				CMMUtils.logErrorMessage(
					CMMUtils.getNLSString1("_EXC_package_creation_failed", packName));
				throw e;
			}
		}

		monitor.worked(1);

		String typeName = fTypeNameDialogField.getText();

		IType createdType = null;
		ICompilationUnit parentCU = pack.getCompilationUnit(typeName + ".java");
		int indent = 0;
		String typeBody = createTypeBody();
		try {
			// With force false an existing type of the same name makes this call throw, which is
			// logged.
			createdType = parentCU.createType(typeBody, null, false, new SubProgressMonitor(monitor, 5));
		} catch (JavaModelException e) {
			CMMUtils.logErrorMessage(CMMUtils.getNLSString1("_EXC_create_lmf_failed", typeName));
			fCreatedType = parentCU.getType(typeBody);
		}

		// The parser and exception imports are always added; the correlator import is added only
		// when the receiver sends replies.
		parentCU.createImport("com.ibm.ws.spi.ems.format.cmm.CMMParser", null, null);
		parentCU.createImport("com.ibm.websphere.ems.CMMException", null, null);
		if (wizard.model.receiverReply)
			parentCU.createImport("com.ibm.websphere.ems.CMMReplyCorrelator", null, null);

		// evalFields and evalMethods read wizard.model.lmfMethods, so createType must run after
		// beforeLeavingPage has copied the getter list into the model.
		String[] fields = evalFields(createdType, new SubProgressMonitor(monitor, 1));
		if (fields.length > 0) {		
			for (int i = 0; i < fields.length; i++) {
				try {
					createdType.createField(fields[i], null, false, null);
				} catch (JavaModelException e) {
					String fieldContent = "";
					if (fields != null  &&  fields.length >= i)
						fieldContent = fields[i];
					CMMUtils.logErrorMessage(CMMUtils.getNLSString1("_EXC_invalid_field_content", fieldContent));
					((ISourceManipulation)createdType).delete(true, null);
					throw e;
				}
			}	
		}

		// The constructor source comes first, followed by one source string per getter, all
		// created in that order.
		String[] methods= evalMethods(createdType, new SubProgressMonitor(monitor, 1));
		if (methods.length > 0) {
			for (int i= 0; i < methods.length; i++) {
				try {
					createdType.createMethod(methods[i], null, false,/* no imports for now */null);
				} catch (JavaModelException e) {
					String methodContent = "";
					if (methods != null  &&  methods.length >= i)
						methodContent = methods[i];
					CMMUtils.logErrorMessage(CMMUtils.getNLSString1("_EXC_invalid_method_content", methodContent));
					((ISourceManipulation)createdType).delete(true, null);
					throw e;
				}
			}
		}

		monitor.worked(1);

		// The created type is published only after every field and method was added.
		fCreatedType = createdType;
		monitor.done();
	}

	/**
	 * Creates the source for a type.
	 * The type is a public serializable class with an empty body.
	 */
	private String createTypeBody() {
		// For the type name EMSFormat the result is "public class EMSFormat implements
		// java.io.Serializable \n{\n}\n"; members are added afterwards by createType.
		StringBuffer buf = new StringBuffer();
		buf.append("public ");
		buf.append("class ");
		buf.append(getTypeName());
		buf.append(" implements java.io.Serializable " + "\n{");
		buf.append("\n}\n");
		return buf.toString();
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		fPageVisible = visible;
		// Re-applies the stored status so the message reappears once the page is shown again.
		updateStatus(fCurrStatus);
	}

	/**
	 * Updates the status line and the ok button according to the given status
	 */
	protected void updateStatus(IStatus status) {
		fCurrStatus = status;
		// The page is marked complete whatever the status; navigation is governed by
		// canFlipToNextPage, which checks the error message.
		setPageComplete(true);
		if (fPageVisible && status != null) {

			CMMUtils.applyToStatusLine(this, status);
		}
	}

	/**
	 * Returns the container text.
	 */
	public String getContainerText() {
		return fContainerDialogField.getText();
	}

	/**
	 * Returns the package fragment root of the supplied project.
	 */
	public IPackageFragmentRoot getPackageFragmentRoot() {
		return fCurrRoot;
	}

	/**
	 * Returns the workspace root of the supplied wizard page.
	 */
	public IWorkspaceRoot getWorkspaceRoot() {
		return fWorkspaceRoot;
	}
	
	/**
	 * Initializes the type page with the given values. <p> All parameters can
	 * be null or empty.
	 */
	public void setPackageFragmentRoot(
		IPackageFragmentRoot root,
		boolean canBeModified) {
		fCurrRoot = root;
		// A null root clears the field; otherwise the field shows the root's workspace path.
		String str = (root == null)
			? ""
			: root.getPath().toString();
		fContainerDialogField.setText(str);
		fContainerDialogField.setEnabled(canBeModified);
	}

	public IType getCreatedType() {
		return fCreatedType;
	}

	public IPackageFragment getPackageFragment() {
		return fCurrPackage;
	}

	/**
	 * Returns the content of the package text field.
	 */
	public String getPackageText() {
		return fPackageDialogField.getText();
	}

	/**
	 * Returns the type name entered into the name text field.
	 */
	public String getTypeName() {
		return fTypeNameDialogField.getText();
	}

	protected IStatus packageChanged() {
		StatusInfo status = new StatusInfo();
		// Package browsing only makes sense once a source root is known.
		fPackageDialogField.enableButton(
			getPackageFragmentRoot() != null);

		String packName = getPackageText();
		// An empty name stands for the default package and skips name validation.
		if (!"".equals(packName)) {

			IStatus val =
				JavaConventions
					.validatePackageName(packName);

			// An error from the naming rules ends the check at once; a warning is kept while the
			// location checks continue.
			if (val.getSeverity() == IStatus.ERROR) {
				status.setError(CmmPlugin.getString("_EXC_invalid_package_name"));
				return status;
			} else if (val.getSeverity() == IStatus.WARNING) {
				status.setWarning(
					CmmPlugin.getString("_EXC_discouraged_package_name"));
			}
		}

		IPackageFragmentRoot root = getPackageFragmentRoot();
		if (root != null) {
			IPackageFragment pack = root.getPackageFragment(packName);
			try {
				IPath rootPath = root.getPath();
				IPath outputPath =
					root
						.getJavaProject()
						.getOutputLocation();
				// Runs only when the output folder lies strictly inside the root; for root /P with
				// output /P/bin, package "bin" maps to /P/bin and is rejected.
				if (rootPath.isPrefixOf(outputPath)
					&& !rootPath.equals(outputPath)) {
					// if the bin folder is inside of our root,
					// don't allow to name a package
					// like the bin folder
					IPath packagePath = pack.getUnderlyingResource()
						.getFullPath();
					if (outputPath.isPrefixOf(packagePath)) {
						status.setError(CmmPlugin.getString("_EXC_clash_output_location"));
						return status;
					}
				}
			} catch (JavaModelException e) {
				// A Java model failure is logged and the clash check is skipped, but the package
				// is still adopted.
				CMMUtils.logStatus(e.getStatus());
			}
			fCurrPackage = pack;
		} else {
			// With no root the page shows an error with empty text, which blocks it without a
			// message.
			status.setError("");
		}

		return status;
	}

	/**
	 * Initializes the type page with the given values.
	 */
	public void setPackageFragment(
		IPackageFragment pack,
		boolean canBeModified) {
		// Stores the package directly, without running packageChanged's validation.
		fCurrPackage = pack;

		fCanModifyPackage = canBeModified;

		String str = (pack == null)
			? ""
			: pack.getElementName();
		fPackageDialogField.setText(str);

		updateEnableState();
	}

	/**
	 * Initializes the type page with the given values.
	 */
	public void setTypeName(String name, boolean canBeModified) {
		fTypeNameDialogField.setText(name);
		fTypeNameDialogField.setEnabled(canBeModified);
	}

	private void updateEnableState() {
		fPackageDialogField.setEnabled(fCanModifyPackage);
	}

	private void updatePackageStatusLabel() {
		// An empty package text shows the default-package hint beside the field.
		if ("".equals(fPackageDialogField.getText())) {
			fPackageDialogField
				.setStatus(CmmPlugin.getString("default_package"));
		} else {
			fPackageDialogField.setStatus("");
		}
	}

	protected String[] evalMethods(IType type, IProgressMonitor monitor) throws CoreException { 
		java.util.List lists = new ArrayList();
		// Builds the constructor source from the receiving type, the IP name settings, the ID, the
		// getter list and the reply flag held in the wizard model.
		lists.add(ReceiverCodeGenerator.getLMFConstructor(wizard.model.receivingType, wizard.model.useIPName, wizard.model.ipName, wizard.model.ID, wizard.model.lmfMethods, wizard.model.receiverReply));
		String[] getters = ReceiverCodeGenerator.constructLMFGetters(wizard.model.lmfMethods, true);
		for (int i = 0; i < getters.length; i ++) {
			lists.add((String)getters[i]);
		}
		return (String[])lists.toArray(new String [lists.size()]);
	}

	protected String[] evalFields(IType type, IProgressMonitor monitor) throws CoreException {
		java.util.List lists = new ArrayList();
		// Field declarations come from the model's getter list and the reply flag.
		String[] methods = ReceiverCodeGenerator.constructLMFFields(wizard.model.lmfMethods, wizard.model.receiverReply);
		for (int i = 0; i < methods.length; i ++)
			lists.add((String)methods[i]);
		return (String[])lists.toArray(new String [lists.size()]);
	}

	protected IStatus findMostSevereStatus() {
		// Picks the most severe of the six per-field statuses, so a single error anywhere decides
		// what the page shows.
		return CMMUtils.getMostSevere(
			new IStatus[] {
				fContainerStatus,
				fTypeNameStatus,
				fGetterTypeStatus,
				fPackageStatus,
				fDimStatus,
				fInvalidNameStatus });
	}

	public IRunnableWithProgress getRunnable() {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {
					// A null monitor is replaced so createType can report progress without checks.
					if (monitor == null) {
							monitor = new NullProgressMonitor();
					}
					createType(monitor);
				} catch (CoreException e) {
					// CoreException is wrapped because IRunnableWithProgress.run may only throw
					// InvocationTargetException or InterruptedException.
					throw new InvocationTargetException(e);
				}
			}
		};
	}

	protected void handleFieldChanged(String fieldName) {
		
		// A null key, sent by the type adapter for unrelated fields, skips the whole refresh.
		if (fieldName == null)
			return;

		if (fieldName.equals("getter")) {
			
			fGetterTypeStatus = typeChanged(fGetterTypeDialogField.getText());
		} 

		if (fieldName == CONTAINER) {
			
			// The package and the type name depend on the root, so a new container clears the
			// package text and revalidates both.
			fContainerStatus = containerChanged();
			fPackageDialogField.setText("");
			fPackageStatus = packageChanged();
			fTypeNameStatus = typeNameChanged();
		} else if (fieldName == PACKAGE) {
			fPackageStatus = packageChanged();
		} else if (fieldName == TYPENAME) {
			fTypeNameStatus = typeNameChanged();
		} 

		
		updateStatus(findMostSevereStatus());
		// Refreshing the buttons re-runs canFlipToNextPage against the new status.
		wizard.getContainer().updateButtons();
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());
	}

	/**
	 * Checks in order: empty, qualified, Java naming, then an existing file. "a.B" fails as
	 * qualified; "EMSFormat" fails if EMSFormat.java already exists in the current package.
	 */
	protected IStatus typeNameChanged() {
		StatusInfo status = new StatusInfo();
		String typeName = getTypeName();
		// must not be empty
		if ("".equals(typeName)) {
			status.setError(CmmPlugin.getString("_EXC_type_name_empty"));
			return status;
		}
		if (typeName.indexOf('.') != -1) {
			status.setError(CmmPlugin.getString("_EXC_type_name_not_qualified"));
			return status;
		}
		IStatus val = JavaConventions.validateJavaTypeName(typeName);
		if (val.getSeverity() == IStatus.ERROR) {
			status.setError(CmmPlugin.getString("_EXC_type_name_not_valid"));
			return status;
		} else if (val.getSeverity() == IStatus.WARNING) {
			status.setWarning(CmmPlugin.getString("_EXC_type_name_discouraged"));
		}

		IPackageFragment pack = getPackageFragment();
		if (pack != null) {
			ICompilationUnit cu = pack.getCompilationUnit(typeName + ".java");
			if (cu.exists()) {
				status.setError(CmmPlugin.getString("_EXC_type_name_exists"));
				return status;
			}
		}

		return status;

	}

	private IPackageFragmentRoot chooseSourceContainer(IJavaElement init) {
		// Projects and package fragment roots are the selectable element kinds.
		Class[] acceptedClasses =
			new Class[] {
				(packageFragmentRootClass == null) ? (packageFragmentRootClass = class$("org.eclipse.jdt.core.IPackageFragmentRoot")) : packageFragmentRootClass,
				(javaProjectClass == null) ? (javaProjectClass = class$("org.eclipse.jdt.core.IJavaProject")) :javaProjectClass
				};
		TypedElementSelectionValidator validator =
			new TypedElementSelectionValidator(acceptedClasses, false) {
			// A project counts only if its own folder is a package fragment root; a root counts
			// only if it holds source. Other elements pass, and model errors are logged and reject
			// the choice.
			public boolean isSelectedValid(Object element) {
				try {
					if (element instanceof IJavaProject) {
						IJavaProject jproject = (IJavaProject) element;
						IPath path = jproject.getProject().getFullPath();
						return jproject.findPackageFragmentRoot(path) != null;
					} else if (
						element instanceof IPackageFragmentRoot) {
						return (((IPackageFragmentRoot) element).getKind()
							== IPackageFragmentRoot.K_SOURCE);
					}
					return true;
				} catch (JavaModelException e) {
					CMMUtils.logException(e);
				}
				return false;
			}
		};

		// The tree filter also admits the Java model so the tree has a root to expand.
		acceptedClasses =
			new Class[] { 
				(javaModelClass == null) ? (javaModelClass = class$("org.eclipse.jdt.core.IJavaModel")) : javaModelClass,
				(packageFragmentRootClass == null) ? (packageFragmentRootClass = class$("org.eclipse.jdt.core.IPackageFragmentRoot"))  : packageFragmentRootClass,
				(javaProjectClass == null) ? (javaProjectClass = class$("org.eclipse.jdt.core.IJavaProject"))  : javaProjectClass
				};
		ViewerFilter filter = new TypedViewerFilter(acceptedClasses) {
			public boolean select(
				Viewer viewer,
				Object parent,
				Object element) {
				// Binary roots are hidden from the tree; other elements fall back to the
				// type-based filter.
				if (element instanceof IPackageFragmentRoot) {
					try {
						return ((IPackageFragmentRoot) element)
							.getKind()
							== IPackageFragmentRoot.K_SOURCE;
					} catch (JavaModelException e) {
						CMMUtils.logException(e);
						return false;
					}
				}
				return super.select(viewer, parent, element);
			}

		};

		StandardJavaElementContentProvider provider =
			new StandardJavaElementContentProvider();
		ILabelProvider labelProvider =
			new JavaElementLabelProvider(
				JavaElementLabelProvider.SHOW_DEFAULT);
		ElementTreeSelectionDialog dialog =
			new ElementTreeSelectionDialog(
				getShell(),
				labelProvider,
				provider);
		dialog.setValidator(validator);
		dialog.setSorter(new JavaElementSorter());
		dialog.setTitle(CmmPlugin.getString("select_folder"));
		dialog.setMessage(CmmPlugin.getString("select_folder_description"));
		dialog.addFilter(filter);
		// The tree starts at the Java model of the whole workspace, with the current project
		// preselected.
		dialog.setInput(JavaCore.create(fWorkspaceRoot));
		dialog.setInitialSelection(init);

		if (dialog.open() == dialog.OK) {
			Object element = dialog.getFirstResult();
			// Choosing a project returns the root for the project folder itself; anything else, or
			// Cancel, returns null.
			if (element instanceof IJavaProject) {
				IJavaProject jproject = (IJavaProject) element;
				return jproject.getPackageFragmentRoot(jproject.getProject());
			} else if (element instanceof IPackageFragmentRoot) {
				return (IPackageFragmentRoot) element;
			}
			return null;
		}
		return null;
	}

	private IPackageFragment choosePackage() {
		IPackageFragmentRoot froot = getPackageFragmentRoot();
		IJavaElement[] packages = null;
		try {
			// With no root, or when its children cannot be read, the dialog opens with an empty
			// list and shows the empty-list message.
			if (froot != null) {
				packages = froot.getChildren();
			}
		} catch (JavaModelException e) {
			CMMUtils.logStatus(e.getStatus());
		}
		if (packages == null) {
			packages = new IJavaElement[0];
		}

		ElementListSelectionDialog dialog =
			new ElementListSelectionDialog(
				getShell(),
				new JavaElementLabelProvider(
					JavaElementLabelProvider.SHOW_DEFAULT));
		dialog.setTitle(CmmPlugin.getString("select_package"));
		dialog.setMessage(CmmPlugin.getString("select_package_description"));
		dialog.setEmptyListMessage(CmmPlugin.getString("_EXC_empty_package"));
		dialog.setElements(packages);

		if (dialog.open() == dialog.OK) {
			IPackageFragment fragment =
				(IPackageFragment) dialog.getFirstResult();
			return fragment;
		}
		return null;
	}

	/**
	 * Verifies the input for the enclosing folder field. The field is valid, if
	 * the input is reference to an existing package fragment root. A warning is
	 * issued if the root is not on the class path.
	 */
	protected IStatus containerChanged() {
		StatusInfo status = new StatusInfo();

		// Cleared first so an empty, unknown, non-folder or closed-project path leaves no root
		// behind.
		fCurrRoot = null;

		String str = getContainerText();
		if ("".equals(str)) {
			status.setError(CmmPlugin.getString("_EXC_project_does_not_exist"));
			return status;
		}

		// A path such as /Proj/ejbModule is looked up in the workspace; only projects and folders
		// are accepted.
		IPath path = new Path(str);
		IResource res = fWorkspaceRoot.findMember(path);
		if (res != null) {
			int resType = res.getType();
			if (resType == IResource.PROJECT
				|| resType == IResource.FOLDER) {

				IProject proj = res.getProject();

				if (!proj.isOpen()) {
					status.setError(CmmPlugin.getString("_EXC_project_closed"));
					return status;
				}

				IJavaProject jproject = JavaCore.create(proj);
				fCurrRoot = jproject.getPackageFragmentRoot(res);
				// When the resolved root does not exist, the checks below are skipped and the
				// status stays OK.
				if (fCurrRoot.exists()) {

					try {
						// A missing Java nature ends the check with a warning, so build-path and
						// archive checks do not run.
						if (!proj.hasNature(JavaCore.NATURE_ID)) {
							if (resType == IResource.PROJECT) {
								status.setWarning(CmmPlugin.getString("_EXC_not_java_project"));
							} else {
								status.setWarning(CmmPlugin.getString("_EXC_not_in_java_project"));
							}
							return status;
						}
					} catch (CoreException e) {
						// Failing to read the nature only warns, and the remaining checks
						// continue.
						status.setWarning(CmmPlugin.getString("_EXC_not_java_project"));
					}

					try {
						if (!CMMUtils.javaModelIsOnBuildPath(jproject, fCurrRoot)) {
							status.setWarning(CmmPlugin.getString("_EXC_not_on_class_path"));
						}
					} catch (JavaModelException e) {
						status.setWarning(CmmPlugin.getString("_EXC_not_on_class_path"));
					}

					// An archive root cannot receive source, so it is an error even though
					// fCurrRoot was already set.
					if (fCurrRoot.isArchive()) {
						status.setError(CmmPlugin.getString("container_is_binary"));
						return status;
					}
				}
				return status;
			}
			status.setError(CmmPlugin.getString("not_a_folder"));
			return status;
		}
		status.setError(CmmPlugin.getString("_EXC_project_does_not_exist"));
		return status;
	}

	protected void setWizard() {
		// The wizard hosting this page must be an UpdateReceiverDialog, or this cast fails.
		wizard = (UpdateReceiverDialog)getWizard();
	}
	private void beforeLeavingPage() {
		// The correlator getter is added only once per model, guarded by lmfCorrIncluded; its
		// return type string, with a trailing space, is the marker displayMethods uses to hide it.
		if (((UpdateReceiverDialog)wizard).model.receiverReply && !((UpdateReceiverDialog)wizard).model.lmfCorrIncluded) {
			LMFMethod m = new LMFMethod("CMMReplyCorrelator ", "getCorrelator");
			fields.add(m);
			((UpdateReceiverDialog)wizard).model.lmfCorrIncluded = true;
		}
		
		((UpdateReceiverDialog)wizard).model.receivingType = getTypeName().trim();	
		// Copies the folder, package and class names so the generator and later pages read them
		// from the model.
		CMMWizard thewizard = (CMMWizard)(UpdateReceiverDialog)wizard;
		thewizard.model.lmfFolderName = getContainerText();
		thewizard.model.lmfPackageName = getPackageText();
		thewizard.model.lmfTypeName = getTypeName();

		java.util.Iterator fields_iterator = fields.iterator();
		
		// The model list is rebuilt from scratch, and an entry already present by equals is
		// skipped, so duplicates collapse to one.
		thewizard.model.lmfMethods.clear();
		while (fields_iterator.hasNext()) {
			LMFMethod field = (LMFMethod)fields_iterator.next();
			if (thewizard.model.lmfMethods.contains(field)) {
				// skip it
			} else {
				thewizard.model.lmfMethods.add(field);
			}
		}
	}

	public IWizardPage getNextPage() {
		// Runs every time the next page is requested, so the model always reflects the current
		// list.
		beforeLeavingPage();
		UpdateReceiverDialog dialog = (UpdateReceiverDialog)wizard;
		// Without replies the receiving method signatures are computed now and the last page
		// follows; with replies page5 is prepared and shown next.
		if (!((UpdateReceiverDialog)wizard).model.receiverReply) {
			ReceiverCodeGenerator.setReceivingMethodsSignature(((UpdateReceiverDialog)wizard).model);
			return CMMUtils.getRBLastPage((UpdateReceiverDialog)wizard, this);
		}
		dialog.page5.onEnterPage();	
		return dialog.page5;
	}

	public boolean canFlipToNextPage() {
		// Requires a class name, a folder and no error message on the page.
		if (getTypeName().equals("")) {
			return false;
		}
		if (getErrorMessage() != null)
			return false;
		if (getContainerText().equals(""))
			return false;

		return true;
	}

	/**
	 * The handler for the user events. The following events are processed by the
	 * handler:
	 * <ul>
	 * <li>
	 * Key up events of the <code>dimText</code> text box.</li>
	 * <li>
	 * Selection events of the <code>arrayButton</code> field.</li>
	 * <li>
	 * Selection events of the <code>addButton</code> field.</li>
	 * <li>
	 * Selection events of the <code>removeButton</code> field.</li>
	 * <li>
	 * Selection events of the <code>methodSignatureList</code> multi select list.</li>
	 * <li>
	 * Selection events of the <code>upButton</code> field.</li>
	 * <li>
	 * Selection events of the <code>downButton</code> field.</li>
	 * </ul>
	 * Whenever a user event is described we change the state of the dialog and
	 * update its display.
	 */
	public void handleEvent(Event event) {

		int index = -1;

		// Every event, not only the checkbox, first revalidates the dimension while Array is
		// checked; a bad dimension ends handling, so Add, Remove and move actions do nothing until
		// it is fixed.
		if (arrayButton.getSelection()) {
			StatusInfo status = new StatusInfo();
			try {
				// A negative result or an exception from parsing both count as an invalid
				// dimension.
				int dim = CMMUtils.isDimension(dimText.getText());
				if (dim < 0) {
					status.setError(CmmPlugin.getString("_EXC_wrong_dimension"));
					fDimStatus = status;
					CMMUtils.applyToStatusLine(this, findMostSevereStatus());
					return;
				}
			} catch (Throwable ex) {
					status.setError(CmmPlugin.getString("_EXC_wrong_dimension"));
					fDimStatus = status;
					CMMUtils.applyToStatusLine(this, findMostSevereStatus());
					return;
			}
			fDimStatus = status;
		} else {
			fDimStatus = new StatusInfo();
		}
		
		if (event.widget == addButton) {

			String s = fieldNameText.getText().trim();

			// An empty field name is ignored without any message.
			if ("".equals(s.trim()))
				return;

			String getterName = s;

			//create method name and validate it
			fInvalidNameStatus =JavaConventions.validateMethodName(getterName); 
			
			//alert if name is not valid
			if (!fInvalidNameStatus.isOK()) {
				CMMUtils.applyToStatusLine(this, findMostSevereStatus());
				return;
			}

				
			// getReturnType also refreshes the dimension status; an empty type stops the add
			// silently.
			if ("".equals(getReturnType()) || "".equals(getterName))
				return;
				
			//check if method already exists
			boolean nameExists = CMMUtils.isGetterDefined(getterName, fields);
													
			StatusInfo constrStatus = new StatusInfo();

			if (nameExists) { //return error if name already used
				constrStatus.setError(CmmPlugin.getString("_EXC_getter_name_used"));
				fGetterTypeStatus = constrStatus;
				CMMUtils.applyToStatusLine(this, findMostSevereStatus());
				return;
			} else {
				//if method name valid and not used, add it to the methods list
				fGetterTypeStatus = constrStatus;
				LMFMethod m = new LMFMethod(getReturnType(), getterName);
				fields.add(m);
				displayMethods();
				// Inputs are cleared after a successful add so the next getter can be typed.
				fGetterTypeDialogField.setText("");
				fieldNameText.setText("");
				wizard.getContainer().updateButtons();
				CMMUtils.applyToStatusLine(this, findMostSevereStatus());
				enableUpDownButton();
				return;
			}
		}

		if (event.widget == removeButton) {

			int[] selections = methodSignatureList.getSelectionIndices();
			if (selections.length > 0) {

				for (int i = 0; i < selections.length; i++) {

					// Rows read "type   name()"; for "java.lang.String   getId()" the first space
					// splits type from name, giving "java.lang.String" and "getId". Removal relies
					// on LMFMethod equality with the entry that was added.
					String text = methodSignatureList.getItem(selections[i]);
					int index1 = text.indexOf(" ");

					// A row without a space cannot be split into a type and a name.
					if (index1 < 0) throw new IllegalArgumentException();
					String type = text.substring(0, index1).trim();
					String getterName = text.substring(index1, text.indexOf("(")).trim();
					LMFMethod m = new LMFMethod(type, getterName);

					fields.remove(m);
				}
			}
			enableUpDownButton();
		}

		if (event.widget == upButton) {
			int[] selections = methodSignatureList.getSelectionIndices();
			// sel collects the new index of each selected row so the selection can follow the
			// moved items; -1 marks no position.
			int[] sel = new int[selections.length];
			for (int i = 0; i < selections.length; i++)
				sel[i] = -1;

			for (int i = 0; i < selections.length; i++) {

				int idx = selections[i];
				// The top row cannot move up and keeps its place.
				if (idx == 0) {
					sel[i] = idx;
					continue;
				}

				// A row moves only if the slot above is not already claimed by another selected
				// row; selections {2,4} become {1,3}, each entry swapping with the one above it.
				if (!CMMUtils.contained(idx - 1, sel)) {
					methodSignatureList.getItem(idx);
					Object o = fields.remove(idx);
					fields.add(idx - 1, o);
					sel[i] = idx - 1;
				}
			}

			methodSignatureList.deselectAll();
			methodSignatureList.select(sel);
		}

		if (event.widget == downButton) {
			int[] selections = methodSignatureList.getSelectionIndices();
			int[] sel = new int[selections.length];
			// Index of the last row, which cannot move down.
			int nItems = methodSignatureList.getItemCount() - 1;

			for (int i = 0; i < selections.length; i++)
				sel[i] = -1;

			// Walks from the bottom so a lower row moves first and frees the slot for the row
			// above it.
			for (int i = selections.length - 1; i >= 0; i--) {

				int idx = selections[i];
				if (idx == nItems) {
					sel[i] = idx;
					continue;
				}

				if (!CMMUtils.contained(idx + 1, sel)) {
					methodSignatureList.getItem(idx);
					Object o = fields.remove(idx);
					fields.add(idx + 1, o);
					sel[i] = idx + 1;
				}
			}

			methodSignatureList.deselectAll();
			methodSignatureList.select(sel);
		}

		//handle selections in method list
		if (event.widget == methodSignatureList) {
			// A change of selection refreshes which buttons are usable.
			enableUpDownButton();
		}

		methodSignatureList.getSelectionIndices();

		//draw the methods list
		displayMethods();
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());
		wizard.getContainer().updateButtons();
	}

	/**
	 * Enables or disables the REMOVE, UP and DOWN buttons
	 */
	private void enableUpDownButton() {
		// Remove is enabled whenever rows exist; Up and Down are switched on here only once at
		// least one row is selected.
		if (methodSignatureList.getItemCount() == 0) {
			removeButton.setEnabled(false);
			upButton.setEnabled(false);
			downButton.setEnabled(false);
		} else {
			removeButton.setEnabled(true);
			if (methodSignatureList.getSelectionCount() >= 1) {
				upButton.setEnabled(true);
				downButton.setEnabled(true);
			}
		}
	}

	protected IStatus typeChanged(String text) {
		// The type is checked against the receiving project of the wizard model.
		return CMMUtils.checkType(text, wizard.model.receivingProject);
	}

	/**
	 * Retrieves the return type for a method
	 *  @return the return type of a method
	 */
	public String getReturnType() {
		String text = fGetterTypeDialogField.getText();
		// With Array unchecked the raw text is returned untrimmed; with it checked, the dimension
		// status and the status line are also refreshed as a side effect.
		if (arrayButton.getSelection()) {
			int dim = CMMUtils.isDimension(dimText.getText());
			StatusInfo status = new StatusInfo();

			if (dim < 0) {
				status.setError(CmmPlugin.getString("_EXC_wrong_dimension"));		
			}
			fDimStatus = status;
			CMMUtils.applyToStatusLine(this, findMostSevereStatus());
			if (dim >= 0) {
				// For a valid dimension the trimmed type is turned into its array form by
				// CMMUtils.getArrayType.
				text = CMMUtils.getArrayType(dim, fGetterTypeDialogField.getText().trim());
			}
		}
		return text;
	}

	/**
	 * Draws the signatures for the current method list
	 */
	public void displayMethods() {
		
		//get return type
		String s = getReturnType();
		((UpdateReceiverDialog)wizard).model.receivingType = s;
		((UpdateReceiverDialog)wizard).model.initReturnTypes();
		Iterator fields_iterator = fields.iterator();

		//refresh list
		int[] selections= methodSignatureList.getSelectionIndices();
		methodSignatureList.removeAll();
		
		while (fields_iterator.hasNext()) {
			LMFMethod field = (LMFMethod) fields_iterator.next();
			// The correlator entry added by beforeLeavingPage stays in fields but is never shown,
			// so it cannot be removed or moved from the list.
			if ("CMMReplyCorrelator ".equals(field.getReturnType()))
				continue;
			methodSignatureList.add(
				field.getReturnType() + "   " + field.getGetterName() + "()");
		}
		
		if (selections != null) {
			methodSignatureList.deselectAll();
			methodSignatureList.select(selections);
		}
	}
	
	/**
	 * Retrieves the working workbench
	 * @return the workbench
	 */
	public IWorkbench getWorkbench() {
		return wizard.workbench;
	}

	public void onEnterPage() {
		displayMethods();
		// Defaults only fill empty fields, so values the user typed survive re-entry: the class
		// name EMSFormat, the EJB project's source folder and the bean class's package.
		if ("".equals(fTypeNameDialogField.getText())) {
			fTypeNameDialogField.setText("EMSFormat");
		}
		String folderName = ((IResource)((J2EENature)EJBNatureRuntime.getRuntime(((UpdateReceiverDialog)wizard).model.receivingProject)).getSourceFolder()).getFullPath().toString();
		if ("".equals(fContainerDialogField.getText())) {
			fContainerDialogField.setText(folderName);
		}
		
		String packageName = ((ENamedElement)(((UpdateReceiverDialog)wizard).model.receivingBean.getEjbClass().getJavaPackage())).getName();
		if ("".equals(fPackageDialogField.getText())) {
			fPackageDialogField.setText(packageName);	
		}				

		// The class name is revalidated because the package may have changed what files already
		// exist.
		fTypeNameStatus = typeNameChanged();

		updateStatus(findMostSevereStatus());
		CMMUtils.applyToStatusLine(this, findMostSevereStatus());
	}
	
	/**
	 * Handles the field type input: its browse button and its text changes.
	 */
	protected class FieldsAdapter implements IStringButtonAdapter, IDialogFieldListener {

		// -------- IStringButtonAdapter

		public void changeControlPressed(DialogField field) {
			if (field == fGetterTypeDialogField) {
				//get a Java type
				IType type = CMMUtils.chooseType(((UpdateReceiverDialog)wizard).model.receivingProject, wizard.getShell(), wizard.getContainer());
				if (type != null) {
					//show the fully qualified name of the chosen type
					fGetterTypeDialogField.setText(CMMUtils.javaModelGetFullyQualifiedName(type));
				}
			}
		}

		// -------- IDialogFieldListener

		public void dialogFieldChanged(DialogField field) {
			String fieldName = null;

			if (field == fGetterTypeDialogField) {
				//store status
				fGetterTypeStatus = typeChanged((fGetterTypeDialogField.getText()));
				fieldName = "getter";
				
			}
			handleFieldChanged(fieldName);
		}

	}

	/**
	 * Handles browse and change events for the folder, package and class name fields.
	 */
	private class LMFAdapter
		implements IStringButtonAdapter, IDialogFieldListener {

		public void changeControlPressed(DialogField field) {

			if (field == fPackageDialogField) {
				IPackageFragment pack = choosePackage();
				if (pack != null) {
					fPackageDialogField.setText(pack.getElementName());
				}
			}

			if (field == fContainerDialogField) {
				IPackageFragmentRoot initialRoot =
					getPackageFragmentRoot();
				// The chooser opens on the project of the current root, or on nothing when no root
				// is known.
				IJavaProject init =
					initialRoot != null
						? initialRoot.getJavaProject()
						: null;

				IJavaElement elem = chooseSourceContainer(init);

				if (elem != null) {
					fContainerDialogField.setText(
						elem.getPath().toString());
				}
			}
			if (field == fTypeNameDialogField) {
				fTypeNameDialogField.getText();
			}
		}

		// -------- IDialogFieldListener

		public void dialogFieldChanged(DialogField field) {
			// Each field is validated here and mapped to its key constant so handleFieldChanged
			// refreshes the dependent statuses.
			String fieldName = null;

			if (field == fPackageDialogField) {
				fPackageStatus = packageChanged();
				updatePackageStatusLabel();
				fieldName = PACKAGE;
			} else if (
				field
					== fTypeNameDialogField) {
				fTypeNameStatus = typeNameChanged();
				fieldName = TYPENAME;
			}

			if (field == fContainerDialogField) {
				fContainerStatus = containerChanged();
				fieldName = CONTAINER;
			}

			handleFieldChanged(fieldName);
		}
	}

	/**
	 * Resolves a class by name for the cached Class fields; a missing class becomes
	 * NoClassDefFoundError.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
