/*
 * Collects the bean kind, EJB project, bean name, source folder and package, and validates them
 * after every change. Choosing a project makes the wizard take that project's edit model, refills
 * the folder and package defaults unless the user typed them, and passes the Java project to
 * PageHelper. validatePage then checks the inputs against that model's descriptor. The page's
 * complete flag is what the wizard checks to allow finishing.
 */
package com.ibm.etools.ejb.creation.wizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;

/**
 * The first page of the bean creation wizard: the kind of bean, its EJB project, its name, the
 * source folder and the package of its classes.
 */
public class EJB20TypesPage extends WizardPage implements Listener {

	/**
	 * Package offered for new beans until the user edits the package field.
	 */
	public static final String DEFAULT_PACKAGE = "ejbs"; //$NON-NLS-1$

	protected Combo ejbProjectCombo;
	protected Label projectNameLabel;
	protected Text beanNameText;
	protected Button sessionRadioButton, mdbRadioButton, cmpRadioButton, bmpRadioButton, cmp11Button, cmp20Button;
	protected Text packageRootText, defaultPackageText;
	/**
	 * Set by the user's own edits to the folder or package field; once set, choosing another
	 * project keeps that field's text.
	 */
	protected boolean userModifiedPackageRoot, userModifiedPackage;
	/**
	 * True while code fills in defaults, so the Modify events that setText sends are not taken as
	 * user edits.
	 */
	private boolean settingDefaults;

	public EJB20TypesPage(String pageName) {
		super(pageName);
		setTitle("Create an Enterprise Bean"); //$NON-NLS-1$
		setDescription("Select the bean type, the EJB project and the bean's name and package."); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite composite = createTopLevelComposite(parent);
		setControl(composite);
		// Defaults are set once setControl is done and the fields exist, and validation runs last,
		// so the page opens with the right error or complete state.
		setDefaults();
		validatePage();
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		Group kind = new Group(composite, SWT.NONE);
		kind.setText("Bean type"); //$NON-NLS-1$
		kind.setLayout(new GridLayout());
		GridData kindData = new GridData(GridData.FILL_HORIZONTAL);
		kindData.horizontalSpan = 2;
		kind.setLayoutData(kindData);
		sessionRadioButton = radio(kind, "Session bean"); //$NON-NLS-1$
		mdbRadioButton = radio(kind, "Message-driven bean"); //$NON-NLS-1$
		bmpRadioButton = radio(kind, "Entity bean with bean-managed persistence (BMP) fields"); //$NON-NLS-1$
		cmpRadioButton = radio(kind, "Entity bean with container-managed persistence (CMP) fields"); //$NON-NLS-1$
		// The CMP version buttons sit in their own composite, so they form a radio group apart
		// from the bean kind buttons.
		Composite cmpVersions = new Composite(kind, SWT.NONE);
		cmpVersions.setLayout(new GridLayout(2, false));
		cmp11Button = new Button(cmpVersions, SWT.RADIO);
		cmp11Button.setText("CMP 1.1 bean"); //$NON-NLS-1$
		cmp20Button = new Button(cmpVersions, SWT.RADIO);
		cmp20Button.setText("CMP 2.0 bean"); //$NON-NLS-1$
		sessionRadioButton.setSelection(true);
		new Label(composite, SWT.NONE).setText("EJB project:"); //$NON-NLS-1$
		ejbProjectCombo = new Combo(composite, SWT.READ_ONLY);
		ejbProjectCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		// Lists only the projects that have an EJB nature runtime; the combo is read-only, so the
		// selected project is one of them.
		for (int i = 0; i < projects.length; i++)
			if (EJBNatureRuntime.getRuntime(projects[i]) != null)
				ejbProjectCombo.add(projects[i].getName());
		new Label(composite, SWT.NONE);
		projectNameLabel = new Label(composite, SWT.NONE);
		projectNameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText("Bean name:"); //$NON-NLS-1$
		beanNameText = new Text(composite, SWT.BORDER);
		beanNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText("Source folder:"); //$NON-NLS-1$
		packageRootText = new Text(composite, SWT.BORDER);
		packageRootText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE).setText("Default package:"); //$NON-NLS-1$
		defaultPackageText = new Text(composite, SWT.BORDER);
		defaultPackageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Only the project combo, the three text fields and the session and message-driven radios
		// report events; handleEvent validates the page after each one.
		ejbProjectCombo.addListener(SWT.Selection, this);
		beanNameText.addListener(SWT.Modify, this);
		packageRootText.addListener(SWT.Modify, this);
		defaultPackageText.addListener(SWT.Modify, this);
		sessionRadioButton.addListener(SWT.Selection, this);
		mdbRadioButton.addListener(SWT.Selection, this);
		restoreTypeSetting(getDialogSettings());
		return composite;
	}

	private static Button radio(Composite parent, String text) {
		Button b = new Button(parent, SWT.RADIO);
		b.setText(text);
		return b;
	}

	/** Selects the first EJB project. */
	protected void setDefaults() {
		// Acts only when a project exists and none is chosen yet, so a project chosen earlier is
		// kept.
		if (ejbProjectCombo.getItemCount() > 0 && ejbProjectCombo.getSelectionIndex() < 0) {
			ejbProjectCombo.select(0);
			handleEjbProjectComboSelected();
		}
	}

	protected void restoreTypeSetting(IDialogSettings settings) {
	}

	/** Selects the project (when it is an EJB project) and fills in its defaults. */
	protected void setDefaultProject(IProject project) {
		if (project == null || ejbProjectCombo == null)
			return;
		// A project that is not in the combo, such as one without an EJB nature, is ignored.
		int index = ejbProjectCombo.indexOf(project.getName());
		if (index >= 0) {
			ejbProjectCombo.select(index);
			handleEjbProjectComboSelected();
		}
	}

	protected void setProjectNameLabel(IProject project) {
		if (projectNameLabel != null && project != null)
			projectNameLabel.setText("Bean for project " + project.getName()); //$NON-NLS-1$
	}

	public String getBeanName() {
		// Trimmed, so surrounding blanks never enter the class names; null before the controls
		// exist.
		return beanNameText == null ? null : beanNameText.getText().trim();
	}

	public IProject getSelectedProject() {
		// Empty text, as when no EJB project exists, gives null, which validatePage reports first.
		if (ejbProjectCombo == null || ejbProjectCombo.getText().length() == 0)
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getProject(ejbProjectCombo.getText());
	}

	public IJavaProject getSelectedJavaProject() {
		IProject project = getSelectedProject();
		return project == null ? null : JavaCore.create(project);
	}

	public boolean isSession() {
		return sessionRadioButton.getSelection();
	}

	public boolean isMessageDriven() {
		return mdbRadioButton.getSelection();
	}

	public String getPackageRootName() {
		return packageRootText.getText().trim();
	}

	public String getPackageName() {
		return defaultPackageText.getText().trim();
	}

	/** The source folder of the selected project. */
	protected String computeDefaultPackageRootName() {
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(getSelectedProject());
		// Falls back to the nature runtime's default source folder when the project has no nature;
		// otherwise it uses the project-relative path of its source folder.
		return nature == null ? EJBNatureRuntime.DEFAULT_SOURCE_FOLDER : nature.getSourceFolder().getProjectRelativePath().toString();
	}

	protected String computeDefaultPackageName() {
		return DEFAULT_PACKAGE;
	}

	protected void handleEjbProjectComboSelected() {
		// The wizard swaps its edit model first, so the descriptor and duplicate-name checks of
		// the next validatePage use the new project's descriptor.
		if (getWizard() instanceof EJB20CreationWizard)
			((EJB20CreationWizard) getWizard()).resetEditModel();
		// settingDefaults brackets the setText calls so their Modify events leave the
		// user-modified flags false.
		settingDefaults = true;
		if (!userModifiedPackageRoot)
			packageRootText.setText(computeDefaultPackageRootName());
		if (!userModifiedPackage)
			defaultPackageText.setText(computeDefaultPackageName());
		settingDefaults = false;
		PageHelper.setJavaProject(getSelectedJavaProject());
	}

	/** Called by the wizard when it finishes. */
	public void exit() {
	}

	public void handleEvent(Event event) {
		// Only changes made outside the defaults code mark the folder or package as user-edited;
		// every event ends in validation.
		if (event.widget == ejbProjectCombo)
			handleEjbProjectComboSelected();
		else if (event.widget == packageRootText && !settingDefaults)
			userModifiedPackageRoot = true;
		else if (event.widget == defaultPackageText && !settingDefaults)
			userModifiedPackage = true;
		validatePage();
	}

	/** Checks the project, the bean name (a Java name not yet used in the project) and the package. */
	protected void validatePage() {
		// The checks run in order and the first failure wins: project, bean name, bean kind, Java
		// type name, package, descriptor, then an existing bean with the same ejb-name. For
		// example, 2Account fails the type name check, and Account fails the last check when the
		// descriptor already has a bean named Account.
		String error = null;
		if (getSelectedProject() == null)
			error = "Select an EJB project."; //$NON-NLS-1$
		else if (getBeanName() == null || getBeanName().length() == 0)
			error = "Enter a bean name."; //$NON-NLS-1$
		else if (!sessionRadioButton.getSelection() && !mdbRadioButton.getSelection())
			error = "Only session and message-driven beans can be created here."; //$NON-NLS-1$
		else {
			// Names are checked at source and compliance level 1.3; only ERROR severity blocks, so
			// a result of warning severity still lets the page complete.
			IStatus status = JavaConventions.validateJavaTypeName(getBeanName(), JavaCore.VERSION_1_3, JavaCore.VERSION_1_3);
			if (status.getSeverity() == IStatus.ERROR)
				error = "The bean name is not valid: " + status.getMessage(); //$NON-NLS-1$
			else if (getPackageName().length() > 0
					&& JavaConventions.validatePackageName(getPackageName(), JavaCore.VERSION_1_3, JavaCore.VERSION_1_3).getSeverity() == IStatus.ERROR)
				error = "The package name is not valid."; //$NON-NLS-1$
			else if (getWizard() instanceof EJB20CreationWizard) {
				EJBEditModel model = ((EJB20CreationWizard) getWizard()).getEditModel();
				EJBJar jar = model == null ? null : model.getEJBJar();
				// A null edit model and a model without a descriptor give the same message.
				if (jar == null)
					error = "The project has no deployment descriptor (META-INF/ejb-jar.xml)."; //$NON-NLS-1$
				else if (jar.getEnterpriseBeanNamed(getBeanName()) != null)
					error = "A bean named " + getBeanName() + " already exists."; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		// The message and the complete flag are set together; the wizard's canFinish reads only
		// the complete flag.
		setErrorMessage(error);
		setPageComplete(error == null);
	}
}
