package com.ibm.etools.jsf.pagecode.jsf.wizards.internal;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.pagecode.internal.ui.PageCodeConfirmation;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.AddJSFJavaBeanCommand;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.PageContainerFillLayout;
import com.ibm.etools.jsf.support.dialogs.ManagedDataOperation;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaGenericsUtil;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

/**
 * Wizard page to specify properties for a java bean.
 */
public class JSFPageCodeBeanWizardPage extends WizardPage {
	private final int MARGIN = 7;
	private final int SPACING = 4;
	public static final String RELATIONAL_DATA_OBJECT_CLASS = "com.ibm.websphere.sdo.internal.DataObjectAccessBeanImpl"; //$NON-NLS-1$
	public static final String RELATIONAL_DATA_LIST_CLASS = "com.ibm.websphere.sdo.internal.DataListAccessBeanImpl"; //$NON-NLS-1$

	// Data model to get/set info for the operation
	private final JSFJavaBeanDataModel fDataModel;

	// Cache all properties in the current java file
	private ArrayList<String> fMethodNameList = null;

	private ArrayList<String> fBeanNameList;

	// True if should also generate UI
	private boolean fGenerateUI = false;

	JSFPageCodeBeanWizard fWizard = null;

	// Input fields
	protected Text fNameText;
	private Text fClassText;
	private Button fGenerateUIButton;
	private Composite fNewBeanParent;

	public JSFPageCodeBeanWizardPage(JSFPageCodeBeanWizard wizard, JSFJavaBeanDataModel dataModel, String pageName,
			boolean bGenerateUI) {
		super(pageName, "", JavaBeanPlugin.getDefault().getImageDescriptor("wizban/insrtjbfrm_wiz")); //$NON-NLS-1$ //$NON-NLS-2$

		this.fDataModel = dataModel;

		fGenerateUI = bGenerateUI;

		fWizard = wizard;
	}

	/**
	 * Creates a new Composite
	 */
	protected Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		// Create main composite
		Composite composite = new Composite(parent, SWT.NONE);

		// Configure grid
		GridLayout layout = new GridLayout();
		layout.marginHeight = MARGIN;
		layout.marginWidth = MARGIN;
		layout.verticalSpacing = SPACING;
		layout.horizontalSpacing = SPACING;
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);

		// Configure grid data
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Set composite font
		composite.setFont(parent.getFont());

		return composite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = createWizardPageComposite(parent);

		createPageControl(composite);

		// Validate the initial page
		setPageComplete(validatePage());

		// Set no messages initially
		setMessage(null);

		setControl(composite);
	}

	protected Composite createWizardPageComposite(Composite parent) {
		// create main composite
		Composite composite = new Composite(parent, SWT.NONE);

		// configure grid layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;

		composite.setLayout(layout);

		// configure grid data
		GridData gridData = new GridData();
		composite.setLayoutData(gridData);
		return composite;
	}

	protected void handleGenerateUIButton(SelectionEvent e) {
		setPageComplete(validatePage());
	}

	public boolean canFlipToNextPage() {
		// Next is offered only when the generate-UI checkbox exists and is checked. Without
		// fGenerateUI the button is never created, so this is always false.
		if (fGenerateUIButton == null || !fGenerateUIButton.getSelection()) {
			return false;
		}

		boolean bEnabled = true;

		// An existing bean skips validation, so the page may flip however the fields read.
		if (fDataModel.isNewBean()) {
			bEnabled = validatePage();
		}

		// Can flip if the checkbox to generate ui is selected and this page
		// validates
		return bEnabled;
	}

	/*
	 * Validates page based on property name and class selected. Enables the next button if all fields are valid
	 */
	protected boolean validatePage() {
		/*
		 * Start off with no errors
		 */
		IStatus status = new Status(IStatus.OK, JavaCodeBehindPlugin.class.getName(), IStatus.OK, "", null); //$NON-NLS-1$

		boolean bEnabled = true;

		if (fDataModel.isNewBean()) {
			/*
			 * validate the bean name and class name data.
			 */

			/*
			 * check the name for validity
			 */
			status = validateBeanName();

			/*
			 * check class only if name passes validation tests
			 */
			if (status.getSeverity() == IStatus.OK) {
				status = validateBeanClass();
			}
		}

		// Set messages on page based on validation
		if (status.getSeverity() == IStatus.OK || status.getMessage() == null || status.getMessage().equals("")) { //$NON-NLS-1$
			setMessage(null);
		} else {
			if (status.getSeverity() == IStatus.ERROR) {
				setMessage(status.getMessage(), WizardPage.ERROR);
			} else {
				setMessage(status.getMessage(), status.getSeverity());
			}
		}

		// Anything other than OK, including INFO for a missing class or an empty name, leaves the
		// page incomplete.
		if (status.getSeverity() != IStatus.OK || !bEnabled) {
			return false;
		}

		return true;
	}

	/**
	 * Check if name is valid and if a property already exists with this name.
	 * 
	 * @return the validation status
	 */
	private IStatus validateBeanName() {
		/*
		 * Get the bean name
		 */
		String sBeanName = fNameText.getText().trim();
		IStatus status = null;

		if (sBeanName != null && sBeanName.length() != 0) {
			/*
			 * check if the name is valid
			 */
			if (!fDataModel.isEdit() || !sBeanName.equals(fDataModel.getOldManagedBeanName())) {
				IStatus validationStatus = JavaTypeUtil.validatePropertyName(sBeanName);

				if (!validationStatus.isOK()) {
					status = validationStatus;
				} else if (status == null) {
					/*
					 * check if there are duplicate method names
					 */
					String newPropertyName = JavaCodeUtil.capitalizeFirst(sBeanName);
					String newGetterName = "get" + newPropertyName; //$NON-NLS-1$
					String newSetterName = "set" + newPropertyName; //$NON-NLS-1$
					List<String> existingMethodNames = getExistingPropertyMethodNames();

					// The new name clashes if get or set plus the capitalized name already exists;
					// for example "cart" is checked as "getCart" and "setCart".
					if (existingMethodNames.contains(newGetterName) || existingMethodNames.contains(newSetterName)) {
						status = createStatus(NLS.bind(Messages.JSFJavaBeanBasicPage_11, sBeanName),
								IStatus.ERROR);
					}
					/*
					 * check if there are duplicate bean names in the jsf config file
					 */
					if (status == null) {
						List<String> existingBeanNames = getManagedBeanNames();

						if (existingBeanNames.contains(sBeanName)) {
							status = createStatus(NLS.bind(Messages.JSFJavaBeanBasicPage_12, sBeanName),
									IStatus.ERROR);
						}
					}
				}
			}
		} else {
			// An empty name gives INFO, not ERROR. validatePage still blocks completion, but the
			// message shown is informational.
			status = createStatus(Messages.JSFJavaBeanBasicPage_10, IStatus.INFO);
		}

		if (status == null) {
			status = createStatus("", IStatus.OK); //$NON-NLS-1$
		}
		return status;
	}

	/**
	 * Creates a status for this plugin with the given message and severity.
	 */
	private IStatus createStatus(String message, int severity) {
		return new Status(severity, JavaCodeBehindPlugin.class.getName(), IStatus.OK, message, null);
	}

	private List<String> getExistingPropertyMethodNames() {
		//perf - cache
		if (fMethodNameList == null) {
			fMethodNameList = new ArrayList<String>();

			HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();

			if (actionTarget != null) {
				IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();

				if (xmlDoc != null) {
					JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);

					if (model != null) {
						try {
							List<IMethod> properties = model.getJavaBeanProperties();
							String name;
							for (IMethod method : properties) {
								name = method.getElementName();
								// Only no-argument methods are collected, so a one-argument setter
								// from getJavaBeanProperties is skipped. A clash is then found
								// only through a no-argument method with the same name.
								if (method.getNumberOfParameters() == 0
										&& (name != null && (name.startsWith("get") || name.startsWith("set")))) { //$NON-NLS-1$ //$NON-NLS-2$
									fMethodNameList.add(name);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							model.release();
						}
					}
				}
			}
		}
		return fMethodNameList;
	}

	private List<String> getManagedBeanNames() {
		//perf - cache
		if (fBeanNameList == null) {
			fBeanNameList = new ArrayList<String>();

			if (fDataModel != null && fDataModel.getJsp() != null) {
				IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();

				if (project != null && JsfProjectUtil.isJsfProject(project)) {
					// Get the managed beans from the jsf config file
					List<ManagedBeanType> managedBeans = JSFFacesConfigUtil.getManagedBeans(project);
					if (managedBeans != null) {
						for (ManagedBeanType managedBean : managedBeans) {
							// get the bean name and see if it is already in use
							String sName = managedBean.getManagedBeanName() != null ? managedBean.getManagedBeanName()
									.getTextContent() : null;

							// Managed beans with a missing or empty name element are skipped.
							if (sName != null && sName.length() > 0) {
								fBeanNameList.add(sName);
							}
						}
					}
				}
			}
		}
		return fBeanNameList;
	}

	/*
	 * Validate the class in the Class text field. Returns the validation status.
	 */
	private IStatus validateBeanClass() {
		String sClassName = fClassText.getText().trim();

		// Strips any number of trailing array brackets so only the element type is validated; for
		// example "Foo [] []" becomes "Foo [] " and then "Foo".
		while (sClassName.endsWith("[]")) { //$NON-NLS-1$
			sClassName = sClassName.substring(0, sClassName.length() - 2).trim();
		}

		String sMessage = ""; //$NON-NLS-1$
		int severity = IStatus.OK;
		IStatus status = null;

		if (sClassName != null && !sClassName.equals("")) { //$NON-NLS-1$
			try {
				// Validate the class
				IJavaProject jProj = JavaCore.create(fDataModel.getJsp().getWebModel().getComponent().getProject())
						.getJavaProject();

				HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
				IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();

				// Check for unsupported generics
				int index = sClassName.indexOf('<');
				if (index > -1) {
					// A non-null result here is the generics error and becomes the returned
					// status. On null, only the raw type before '<' is looked up, so
					// "List<String>" is checked as "List".
					status = JavaGenericsUtil.validate(sClassName, jProj);
					if (status == null) {
						// Validate just the base type
						sClassName = sClassName.substring(0, index);
					}
				}

				if (status == null) {
					IType type = jProj.findType(sClassName);

					if (status == null) {
						// A missing type is only INFO, so validatePage still returns false for it:
						// OK is the only severity that passes.
						if (type == null) {
							// Warn that the class doesn't already exist. Still
							// allow page to flip.
							severity = IStatus.INFO;
							sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_16, sClassName);
						} else { // type != null
							if (type.isInterface()) {
								// Cannot specify interfaces. Must be bound to a
								// class.
								severity = IStatus.ERROR;
								sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_17, sClassName);
							} else if (Flags.isAbstract(type.getFlags())) {
								// Cannot specify abstract classes.
								severity = IStatus.ERROR;
								sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_13, sClassName);
							} else if ((!(PageCodeConfirmation.isSuppressionActive(xmlDoc)))
									&& isSameTypeNameAsPageCode(type)) {
								// Cannot specify same name as pagecode to avoid name conflicts between managed bean
								// and the existing page code bean.
								severity = IStatus.ERROR;
								sMessage = Messages.JSFJavaBeanBasicPage_27;
							} else if (isDefaultPackageError(type)) {
								// Cannot specify a compilation unit in the default package when javac creates
								// classes with default access (no public access modifier). Otherwise with
								// this combination, runtime (specifically whomever creates instances of the
								// managed beans) won't have access to the type.
								severity = IStatus.ERROR;
								sMessage = Messages.JSFJavaBeanBasicPage_28;
							} else if (isPackageProtected(type)) {
								// Cannot specify a type with package protection
								severity = IStatus.ERROR;
								sMessage = Messages.JSFJavaBeanBasicPage_29;
							} else if (!hasValidConstructor(type)) {
								// Cannot specify a class with no default
								// constructor
								severity = IStatus.ERROR;
								sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_14, sClassName);
							}
						}
					}
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		} else {
			severity = IStatus.INFO;
			sMessage = Messages.JSFJavaBeanBasicPage_15;
		}

		// A status from the generics check wins. Otherwise severity and message come from the
		// branches above. If findType or getFlags throws, the error is only printed and the result
		// stays OK with an empty message.
		if (status == null) {
			status = new Status(severity, JavaCodeBehindPlugin.class.getName(), IStatus.OK, sMessage, null);
		}

		return status;
	}

	/*
	 * Return true if the class has a default constructor. Note: It's ok to have no constructor. It's only if there are
	 * constructors that we need to make sure one of these is a default one.
	 */
	private boolean hasValidConstructor(IType type) throws JavaModelException {
		IMethod[] methods = type.getMethods();
		boolean hasValidDefaultConstructor = false;
		boolean hasConstructor = false;

		if (methods != null && methods.length > 0) {
			for (int i = 0; i < methods.length; i++) {
				IMethod method = methods[i];

				if (method.isConstructor()) {
					hasConstructor = true;

					// A constructor counts only if it is public and takes no parameters. One such
					// constructor is enough, so the loop stops at the first.
					if (method.getNumberOfParameters() == 0 && Flags.isPublic(method.getFlags())) {
						hasValidDefaultConstructor = true;
						break;
					}
				}
			}
		}

		// A class that declares no constructor passes, since it gets an implicit default one. It
		// fails only when it declares constructors and none of them is public and no-arg.
		if (!hasValidDefaultConstructor && hasConstructor) {
			return false;
		}

		return true;
	}

	/*
	 * Returns true if type has package protection and the page code is in a different package than the managed bean.
	 */
	private boolean isPackageProtected(IType type) {
		boolean isPackageProtected = false;

		try {
			// Don't allow package protected types
			if (Flags.isPackageDefault(type.getFlags())) {
				isPackageProtected = true;

				HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
				IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
				// If suppression is in place, no need to go any further
				if (!(PageCodeConfirmation.isSuppressionActive(xmlDoc))) {
					JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);

					try {
						IType modelType = model.getType();

						// The page code type may not be built yet, so the compilation unit is
						// prepared and the lookup is tried once more.
						if (modelType == null) {
							model.prepareCompilationUnitInBackground();
							modelType = model.getType();
						}

						// If modelType is still null, this throws. The catch below then leaves
						// isPackageProtected true, so the bean is rejected.
						String pagecodePackageName = modelType.getPackageFragment().getElementName();

						// If managed bean and page code are in the same package, then allow package protection
						if (type.getPackageFragment().getElementName().equals(pagecodePackageName)) {
							isPackageProtected = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The model from getCBModel is released on every path, including after an
						// exception.
						model.release();
					}
				}
			}
		} catch (JavaModelException jme) {
			jme.printStackTrace();
		}

		return isPackageProtected;
	}

	/*
	 * Returns true if in the default package when the compliance level settings are set to a level where the default
	 * creates classes with default access.
	 */
	private boolean isDefaultPackageError(IType type) {
		String fullyQualifiedTypeName = type.getFullyQualifiedName();
		// A fully qualified name with no dot means the type is in the default package.
		int dotIndex = fullyQualifiedTypeName.indexOf('.');

		// If we're trying to add a type in a named package, no error
		if (dotIndex != -1) {
			return false;
		}

		IProject proj = fDataModel.getJsp().getWebModel().getComponent().getProject();

		IScopeContext projectScope = new ProjectScope(proj);

		IEclipsePreferences projectNode = projectScope.getNode(JavaCore.PLUGIN_ID);

		// Only the project-scope preference is read. When the project sets no compliance level,
		// this is null and the default package is reported as an error.
		String compilerComplianceLevel = projectNode.get(JavaCore.COMPILER_COMPLIANCE, null);

		// A compliance level of exactly 1.3 is the only one that lets a default-package type pass.
		if (compilerComplianceLevel != null && compilerComplianceLevel.equals(JavaCore.VERSION_1_3)) {
			return false;
		}

		// there is an error
		return true;
	}

	// Return true if this has the same name as pagecode to avoid name conflicts between managed bean
	// and the existing page code bean.
	private boolean isSameTypeNameAsPageCode(IType type) {
		boolean sameName = false;
		HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
		IDOMDocument xmlDoc = actionTarget.getActiveModel().getDocument();
		JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);

		try {
			IType modelType = model.getType();

			// This is the same lazy preparation as in isPackageProtected. If the type is still
			// null, the names are not compared and false is returned.
			if (modelType == null) {
				model.prepareCompilationUnitInBackground();
				modelType = model.getType();
			}
			if (modelType != null) {
				String pagecodeFileName = modelType.getElementName();
				// Only the simple names are compared, so a bean type in another package with the
				// page code's simple name is still rejected.
				if (type.getElementName().equals(pagecodeFileName)) {
					sameName = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			model.release();
		}
		return sameName;
	}

	/*
	 * body for the page
	 */
	protected void createPageControl(Composite parent) {

		Composite composite = createBaseComposite(parent, 1, false);

		Composite container = new Composite(composite, SWT.NONE);

		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
		container.setLayout(new PageContainerFillLayout(0, 0, 0, 0));

		fNewBeanParent = PartsUtil.createAreaComposite(container, 3, 4, 1);

		// Field: Managed Bean Name To add or change the property
		// name
		Label nameLabel = new Label(fNewBeanParent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 1;
		nameLabel.setLayoutData(gridData);
		nameLabel.setText(Messages.JSFJavaBeanBasicPage_2);

		fNameText = new Text(fNewBeanParent, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 350;

		fNameText.setLayoutData(gridData);

		fNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				fWizard.setDirty(true);

				String nameText = ((Text) e.getSource()).getText();
				fDataModel.setBeanName(nameText);

				setPageComplete(validatePage());
			}
		});

		// Display a blank label for fill
		Label emptyLabel = new Label(fNewBeanParent, SWT.NONE);

		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel.setLayoutData(gridData);

		// Field: Class name
		Label classLabel = new Label(fNewBeanParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		classLabel.setLayoutData(gridData);
		classLabel.setText(Messages.JSFJavaBeanBasicPage_3);

		fClassText = new Text(fNewBeanParent, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;

		gridData.widthHint = 350;

		fClassText.setLayoutData(gridData);

		fClassText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String nameText = ((Text) e.getSource()).getText();

				fWizard.setDirty(true);

				fDataModel.setClassName(nameText);

				setPageComplete(validatePage());
			}
		});

		Button browseButton = new Button(fNewBeanParent, SWT.PUSH);
		browseButton.setToolTipText(Messages.JSFJavaBeanBasicPage_4);
		Image image = JsfPlugin.getDefault().getImage1("lookup"); //$NON-NLS-1$
		browseButton.setImage(image);

		gridData = new GridData();
		gridData.horizontalSpan = 1;
		browseButton.setLayoutData(gridData);

		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				browseButtonSelected();

				setPageComplete(validatePage());
			}
		});
		browseButton.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				if (e.childID == ACC.CHILDID_SELF)
					e.result = Messages.JSFJavaBeanBasicPage_4;
			}
		});

		if (fGenerateUI) {
			// add a space
			new Label(composite, SWT.NONE);

			fGenerateUIButton = new Button(composite, SWT.CHECK | SWT.LEFT);
			fGenerateUIButton.setText(Messages.JSFJavaBeanBasicPage_9);
			fGenerateUIButton.setSelection(true);
			fGenerateUIButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleGenerateUIButton(e);
				}
			});
		}

		fNameText.setFocus();

		// Setting the text fires the modify listeners. This marks the wizard dirty, copies the old
		// values into the data model and revalidates before the page is shown.
		if (fDataModel.isEdit()) {
			String old = fDataModel.getOldManagedBeanName();
			fNameText.setText(old == null ? "" : old); //$NON-NLS-1$
			old = fDataModel.getOldManagedBeanClass();
			fClassText.setText(old == null ? "" : old); //$NON-NLS-1$
		}
	}

	/*
	 * Pop up a search dialog to get the bean name
	 */
	private void browseButtonSelected() {
		String className = null;
		IRunnableContext context = new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell());

		IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();
		try {
			SelectionDialog dialog = JavaUI.createTypeDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getShell(), context, project, IJavaElementSearchConstants.CONSIDER_CLASSES, false);

			dialog.setTitle(Messages.JSFJavaBeanBasicPage_23);

			dialog.setMessage(Messages.JSFJavaBeanBasicPage_24);
			if (dialog.open() == SelectionDialog.OK) {
				Object[] results = dialog.getResult();

				// The dialog allows a single selection, so only the first result is used. If the
				// dialog is cancelled or throws, the class field is left unchanged.
				if (results != null && results.length > 0) {
					IType type = (IType) results[0];
					className = type.getFullyQualifiedName('.');
				}
			}
		} catch (JavaModelException e) {
			//ignore
		}

		if (className != null) {
			// Setting the field fires its modify listener, which updates the data model; the
			// caller then validates once more.
			fClassText.setText(className);
		}
	}

	protected String getTagName() {
		HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
		Document doc = actionTarget.getActiveModel().getDocument();
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
		// The result is the prefix that the page maps to the JSF core taglib, joined with the tag
		// name.
		String tagPrefix = util.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		return tagPrefix + ":useManagedBean"; //$NON-NLS-1$
	}

	protected void doSetModel() {
		// The raw field text is copied here, without the trimming or the bracket and generic
		// stripping that validation applies.
		fDataModel.setNewManagedBeanName(fNameText.getText());
		fDataModel.setNewManagedBeanClass(fClassText.getText());
	}

	/**
	 * Returns a ManagedDataOperation for the given managed bean.
	 * 
	 * @param managedBeanName
	 */
	protected ManagedDataOperation getOperation(String managedBeanName) {
		ManagedDataOperation op = new ManagedDataOperation(getTagName(), managedBeanName, fDataModel
				.getHtmlEditDomain());
		return op;
	}

}
