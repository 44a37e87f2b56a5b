package com.ibm.etools.mft.jcn.wizards;

import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingStrings;
import com.ibm.etools.mft.jcn.model.JCNTemplate;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page for a new Java compute node class; the superclass is preset to MbJavaComputeNode
 * and, inside a NewJavaComputeNodeWizard, the container is chosen through ContainerWizard instead
 * of the standard JDT chooser.
 */
public class NewJCNClassWizardPage extends NewTypeWizardPage implements IJCNConstants {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static final String TODO_COMMENTS = "TODO_jaxb_context_comment"; //$NON-NLS-1$

	private static final String SAMPLE_PACKAGE = "com.example.jaxb"; //$NON-NLS-1$

	private class ContainerFieldAdapter implements IStringButtonAdapter,
			IDialogFieldListener {

		@Override
		public void changeControlPressed(DialogField field) {
			containerChangeControlPressed(field);
		}

		@Override
		public void dialogFieldChanged(DialogField field) {
			containerDialogFieldChanged(field);
		}

	}

	// -------- UI Controls

	/**
	 * Field for container input
	 */
	private StringButtonDialogField fContainerField;

	/**
	 * Method containerChangeControlPressed.
	 * 
	 * @param field
	 */
	protected void containerChangeControlPressed(DialogField field) {
		if (field == fContainerField) {

			IPackageFragmentRoot root = chooseContainer();
			if (root != null) {
				setPackageFragmentRoot(root, true);
				// The null branch cannot be taken here because root was checked just above.
				String rootName = root==null?"":root.getPath().makeRelative().toString(); //$NON-NLS-1$
				fContainerField.setText(rootName);
				// set new default for the project name
				if (isNewJavaComputeNodeWizard()) {
					((NewJavaComputeNodeWizard) getJCNWizard()).ivFirstPage
							.setImplicitProjectName(fContainerField.getText());
					((NewJavaComputeNodeWizard) getJCNWizard()).ivSecondPage
							.changeToNewProject();
				}
			}
		}
	}

	/**
	 * Method chooseContainer.
	 * 
	 * @return IPackageFragmentRoot
	 */
	@Override
	protected IPackageFragmentRoot chooseContainer() {
		if (isNewJavaComputeNodeWizard()) {
			// The inner ternary always yields the flow project, since the enclosing if has already
			// checked the wizard type.
			ContainerWizard containerWizard = new ContainerWizard(
					isNewJavaComputeNodeWizard() ? ((NewJavaComputeNodeWizard) getWizard())
							.getFlowProject() : null);
			new WizardDialog(getShell(), containerWizard).open();
			// If the dialog is cancelled this may be null, and the caller then leaves the field
			// unchanged.
			return containerWizard.getRoot();
		} else {
			return super.chooseContainer();
		}
	}

	/**
	 * Method isNewJavaComputeNodeWizard.
	 * 
	 * @return boolean
	 */
	public boolean isNewJavaComputeNodeWizard() {
		return getWizard() instanceof NewJavaComputeNodeWizard;
	}

	/**
	 * Method containerDialogFieldChanged.
	 * 
	 * @param field
	 */
	protected void containerDialogFieldChanged(DialogField field) {
		if (field == fContainerField) {
			fContainerStatus = containerChanged();
		}
		// The key matches the container field name used by NewContainerWizardPage, so the
		// superclass revalidates the container before the status is recomputed.
		handleFieldChanged("NewContainerWizardPage.container"); //$NON-NLS-1$
	}

	/**
	 * Declared after the methods but initialised before the constructor body runs, so the
	 * constructor can pass it to the dialog field.
	 */
	private ContainerFieldAdapter adapter = new ContainerFieldAdapter();

	/**
	 * Constructor NewJCNClassWizardPage.
	 */
	public NewJCNClassWizardPage() {
		super(true, "NewJCNClassWizardPage"); //$NON-NLS-1$
		setTitle(JCNToolingStrings.NewJCNClassWizardPage_title);
		setDescription(JCNToolingStrings.NewJCNClassWizardPage_description);
		// One adapter serves both as the browse-button handler and as the text-change listener.
		fContainerField = new StringButtonDialogField(adapter);
		fContainerField.setDialogFieldListener(adapter);
		fContainerField.setLabelText(getContainerLabel());
		fContainerField
				.setButtonLabel(NewWizardMessages.NewContainerWizardPage_container_button);

	}

	/**
	 * This method pre-populates the page fields with the given selection.
	 * 
	 * Method init.
	 * 
	 * @param selection
	 *            The IStructuredSelection object that is passed in when
	 *            initialising the wizard.
	 */
	public void init(IStructuredSelection selection) {
		IJavaElement initElement = getInitialJavaElement(selection);

		initContainerPage(initElement);

		initTypePage(initElement);

		// The second argument keeps the superclass field editable.
		setSuperClass("com.ibm.broker.javacompute.MbJavaComputeNode", true); //$NON-NLS-1$
		doStatusUpdate();
	}

	/**
	 * This method pre-populates the page fields with project, package and
	 * typename information. It also asynchronously calls methods to initialise
	 * the visibility of the fields.
	 * 
	 * @param project
	 *            The IJavaProject on which the java element resides.
	 * @param container
	 *            The package of the java element.
	 * @param type
	 *            The typename of the java element.
	 * 
	 */
	public void init(final IJavaProject project, String container, String type) {
		
		this.forceProject(project);
		// Runs after forceProject so that the root it locks is the one just forced.
		this.disableProjectIfNeeded();
		
		if (container != null && !container.equals("")) { //$NON-NLS-1$
			// The source root is the project itself, so the package is resolved directly under the
			// project folder.
			IPackageFragmentRoot root = project.getPackageFragmentRoot(project.getProject());
			IPackageFragment fragment = root.getPackageFragment(container);
			setPackageFragment(fragment, true);
		}
		if (type != null && !type.equals("")) { //$NON-NLS-1$
			setTypeName(type, true);
		}

		// Deferred so that the page control exists when doInit runs.
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
				doInit(project);
			}
		});
	}

	/**
	 * This method pre-populates the page fields with project information.
	 * 
	 * @param project
	 *            The IJavaProject on which the java element resides.
	 * 
	 */
	public void forceProject(IJavaProject project) {
		super.initContainerPage(project);
	}

	protected void doInit(IJavaProject project) {
		// Re-applies visibility so that setVisible gives focus to the type-name field once the
		// control exists.
		this.setVisible(this.getControl().isVisible());
	}

	private void doStatusUpdate() {
		// status of all used components
		IStatus[] status = new IStatus[] { fContainerStatus,
				isEnclosingTypeSelected() ? fEnclosingTypeStatus : fPackageStatus,
				fTypeNameStatus, fModifierStatus, fSuperClassStatus,
				fSuperInterfacesStatus };

		// the most severe status will be displayed
		// and the ok button enabled/disabled.

		updateStatus(status);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see NewTypeWizardPage#handleFieldChanged(String)
	 */
	@Override
	protected void handleFieldChanged(String fieldName) {
		super.handleFieldChanged(fieldName);

		doStatusUpdate();
	}

	/*
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		// Every create*Controls call below lays out its row across these 4 grid columns, so the
		// value must match them.
		int nColumns = 4;

		GridLayout layout = new GridLayout();
		layout.numColumns = nColumns;
		composite.setLayout(layout);

		createContainerControls(composite, nColumns);
		
		createPackageControls(composite, nColumns);
		createEnclosingTypeControls(composite, nColumns);

		createSeparator(composite, nColumns);

		createTypeNameControls(composite, nColumns);
		createModifierControls(composite, nColumns);

		createSuperClassControls(composite, nColumns);
		createSuperInterfacesControls(composite, nColumns);

		setControl(composite);
		// New classes are always public, and the modifier controls are locked.
		setModifiers(F_PUBLIC, false);

		Dialog.applyDialogFont(composite);

	}

	/**
	 * The <code>NewTypeWizardPage</code> implementation of this
	 * <code>IWizardPage</code> method sets focus to the type name field
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			setFocus();
		}
	}

	/**
	 * Method createContainerControls.
	 * 
	 * @param composite
	 * @param nColumns
	 */
	protected void createContainerControls(Composite composite, int nColumns) {
		// The private container field is used only inside a NewJavaComputeNodeWizard; otherwise
		// the standard JDT container row is built.
		if (isNewJavaComputeNodeWizard()) {
			fContainerField.doFillIntoGrid(composite, nColumns);
			Text textControl = fContainerField.getTextControl(null);
			LayoutUtil.setWidthHint(textControl, getMaxFieldWidth());
		} else {
			super.createContainerControls(composite, nColumns);
		}
	}

	private void disableProjectIfNeeded() {
		// When a page comes before this one, the project was already chosen there, so the
		// container field is disabled but keeps its value.
		if (getJCNWizard().getPreviousPage(this) != null) {
			setPackageFragmentRoot(getPackageFragmentRoot(), false);
		}
	}

	/**
	 * Creates the type members (inherited methods + the methods of the
	 * selected template).
	 * 
	 * @param createdType
	 *            The type that has been created.
	 * @param imports
	 *            Object to add imported packages to.
	 * @param monitor
	 *            Progress monitor for the operation.
	 * 
	 * @exception CoreException
	 *                Thrown if method cannot be created.
	 * 
	 */
	protected void createTypeMembers(IType createdType,
			ImportsManager imports, IProgressMonitor monitor)
			throws CoreException {
		// The first two flags stop constructors and abstract-method stubs from being generated, so
		// only the template code is added.
		createInheritedMethods(createdType, false,
		false, imports, new SubProgressMonitor(monitor, 1));
		JCNTemplate selectedTemplate = getJCNWizard().getSelectedTemplate();
		boolean hasTargetPaackage = getJCNWizard().hasTargetJAXBPackage();
		boolean noTargetPackageAction = getJCNWizard().finishOnTemplate();
		String targetPackage = ""; //$NON-NLS-1$
		if (hasTargetPaackage) {
			targetPackage = getJCNWizard().getTargetJAXBPackage();
		}

		if (selectedTemplate != null) {

			try {
				String methodsCode = selectedTemplate.getMethodsCode();
				// An empty template adds no imports, field or method.
				if (!methodsCode.equals("")) { //$NON-NLS-1$
					imports.addImport("com.ibm.broker.plugin.MbElement"); //$NON-NLS-1$
					imports.addImport("com.ibm.broker.plugin.MbException"); //$NON-NLS-1$
					imports.addImport("com.ibm.broker.plugin.MbMessage"); //$NON-NLS-1$
					imports.addImport("com.ibm.broker.plugin.MbMessageAssembly"); //$NON-NLS-1$
					imports.addImport("com.ibm.broker.plugin.MbOutputTerminal"); //$NON-NLS-1$
					imports.addImport("com.ibm.broker.plugin.MbUserException"); //$NON-NLS-1$
						if (selectedTemplate.usesJaxb()) {

							imports.addImport("com.ibm.broker.plugin.MbXMLNSC"); //$NON-NLS-1$
							imports.addImport("javax.xml.bind.JAXBContext"); //$NON-NLS-1$
							imports.addImport("javax.xml.bind.JAXBException"); //$NON-NLS-1$
							imports.addImport("org.w3c.dom.Document"); //$NON-NLS-1$
							// finishOnTemplate skips package substitution and puts only a to-do
							// note where the marker was.
							if (!noTargetPackageAction) {
								if (hasTargetPaackage) {
									imports.addImport(targetPackage
											+ ".*"); //$NON-NLS-1$
									// replaceAll treats its arguments as regular expressions, so
									// each dot in SAMPLE_PACKAGE matches any character, and a '$'
									// or '\' in the replacement text is read specially.
									methodsCode = methodsCode
											.replaceAll(
													TODO_COMMENTS,
													NavigatorPluginMessages.initializePackage
															+ targetPackage)
											.replaceAll(SAMPLE_PACKAGE,
													targetPackage);
								} else {
									// With no target package the context is initialised with an
									// empty string literal, and sample package references are
									// removed.
									methodsCode = methodsCode
											.replaceAll(
													TODO_COMMENTS,
													NavigatorPluginMessages.initializePackage
															+ "\"\"") //$NON-NLS-1$
											.replaceAll(SAMPLE_PACKAGE, ""); //$NON-NLS-1$
								}
							} else {
								methodsCode = methodsCode.replaceAll(
										TODO_COMMENTS,
										NavigatorPluginMessages.todoUpdate);
						}
						// The field is added only for JAXB templates, whose code uses the shared
						// jaxbContext.
						createdType
								.createField(
										"protected static JAXBContext jaxbContext = null;",//$NON-NLS-1$
										null, false, new SubProgressMonitor(
												monitor, 2));
					}				
					// createMethod parses methodsCode as a single member, so the template text
					// must hold exactly one method.
					createdType.createMethod(methodsCode, null, false, new SubProgressMonitor(monitor,2));
				}
			} catch (IOException e) {
				// The IOException is wrapped so that it can leave through the CoreException
				// signature of createTypeMembers.
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.jcn", //$NON-NLS-1$
						0, e.getMessage(), e));
			}
		}
		if (monitor != null) {
			monitor.done();
		}
	}

	private NewJCNElementWizard getJCNWizard() {
		return (NewJCNElementWizard) getWizard();
	}

	@Override
	public void setPackageFragmentRoot(IPackageFragmentRoot root,
			boolean canBeModified) {
		// The text field is updated before the superclass call so that the container status
		// computed there matches the shown text.
		String rootName = root==null?"":root.getPath().makeRelative().toString(); //$NON-NLS-1$
		fContainerField.setText(rootName);
		fContainerField.setEnabled(canBeModified);
		super.setPackageFragmentRoot(root, canBeModified);
	}

	public String getPackageFragmentRootText() {
		return fContainerField.getText();
	}
}
