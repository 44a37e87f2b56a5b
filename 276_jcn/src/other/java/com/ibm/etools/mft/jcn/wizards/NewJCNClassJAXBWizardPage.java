/*
 * Builds and validates a wizard page where the user either generates JAXB classes from a schema,
 * using widgets the superclass creates, or references an existing package of JAXB classes in a
 * workspace project or source folder. Two radio buttons switch modes by enabling one widget set
 * and disabling the other. Each selection or text change reruns validatePage, which reports errors
 * and warnings and sets page completion. Text fields start with a gray prompt string, and
 * validation and the getters treat that prompt the same as an empty field. The public getters
 * check the selected mode and return the package name and target project; createControl must run
 * before any of them, because they read widgets it creates.
 */
package com.ibm.etools.mft.jcn.wizards;

import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.internal.wizards.GenerateJAXBWizardPage;
import com.ibm.etools.mft.util.UIMnemonics;

import org.eclipse.core.internal.resources.Folder;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.internal.core.PackageFragment;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * Inherits the generate-mode widgets (schema, source folder and package texts, bindings tree, add
 * and remove buttons), the shared layout data, the gray color and the validation helpers used
 * below.
 */
public class NewJCNClassJAXBWizardPage extends GenerateJAXBWizardPage {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract " //$NON-NLS-1$
            + "with Example Corp."; //$NON-NLS-1$

    /**
     * Mode radio buttons; validatePage and the getters read generateButton's selection to decide
     * which widget set applies.
     */
    private Button refProjButton;
    private Button generateButton;

    /**
     * Reference-mode widgets: the project text holds either a Java project name or a source
     * folder's full workspace path, and the package text holds a dotted package name.
     */
    private Text fsrcProjectText;
    private Button fBrowseSrcProjectButton;
    private Text fsrcPackageText;
    private Button fBrowseSrcPackageButton;


    /**
     * The page starts complete, so it does not block the wizard before it is shown; setVisible
     * recomputes completion later.
     */
    public NewJCNClassJAXBWizardPage() {
        super(NewJCNClassJAXBWizardPage.class.getCanonicalName(), ""); //$NON-NLS-1$
        setTitle(NavigatorPluginMessages.JaxbWizard_Title);
        setDescription(NavigatorPluginMessages.JaxbWizard_Description);
        setPageComplete(true);
        super.setDoneControl(false);
    }

    @Override
    public void createControl(final Composite parent) {

        // Init Control
        Composite container = new Composite(parent, SWT.NONE);
        container.setLayout(new GridLayout());

        // Generate Widgets on ABOVE pulldown

        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 3;
        container.setLayoutData(gd);

        generateButton = new Button(container, SWT.RADIO);
        generateButton.setText(NavigatorPluginMessages.JaxbWizard_Generate);
        // The page's own widgetSelected, which switches widget sets, is added before the
        // revalidating listener below, so SWT runs it first.
        generateButton.addSelectionListener(this);

        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 3;
        generateButton.setLayoutData(gd);

        // Each selection of this radio button rechecks the page against the widgets that are now
        // active.
        generateButton.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent e) {
                setPageComplete(validatePage());

            }

            public void widgetDefaultSelected(SelectionEvent e) {
                setPageComplete(validatePage());

            }

        });

        // Pulldown

        super.createControl(container);

        // The superclass widgets are built into the container just above, before this separator;
        // enableGenerateWidgets needs them to exist.
        Label lineBreak = new Label(container, SWT.HORIZONTAL | SWT.SEPARATOR);
        lineBreak.setLayoutData(gd);

        // Reference widgets below the separator
        refProjButton = new Button(container, SWT.RADIO);
        refProjButton.setText(NavigatorPluginMessages.JaxbWizard_Reference);
        refProjButton.addSelectionListener(this);

        // Shares the horizontal-fill, three-column layout data used for generateButton and the
        // separator.
        refProjButton.setLayoutData(gd);

        refProjButton.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent e) {

                setPageComplete(validatePage());

            }

            public void widgetDefaultSelected(SelectionEvent e) {

                setPageComplete(validatePage());

            }

        });

        // Three columns per row: label, text field, Browse button.
        Composite sourceGroup = new Composite(container, SWT.NONE);
        sourceGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        sourceGroup.setLayout(layout);

        Label label = new Label(sourceGroup, SWT.NONE);
        label.setText(NavigatorPluginMessages.sourceProject);
        fsrcProjectText = new Text(sourceGroup, SWT.BORDER);
        // The gray prompt stands in for an empty value until the user types or browses.
        fsrcProjectText.setText(NavigatorPluginMessages.selectProject);
        fsrcProjectText.setForeground(gray);
        fsrcProjectText.setLayoutData(textGD);
        addFocusListener(fsrcProjectText, NavigatorPluginMessages.selectProject);
        // Any edit reruns validation, including one made by the Browse handlers through setText.
        fsrcProjectText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                setPageComplete(validatePage());
            }
        });
        fBrowseSrcProjectButton = new Button(sourceGroup, SWT.PUSH);
        fBrowseSrcProjectButton
                .setText(NavigatorPluginMessages.JaxbWizard_Browse);
        fBrowseSrcProjectButton.addSelectionListener(this);
        fBrowseSrcProjectButton.setLayoutData(browseButtonGD);

        label = new Label(sourceGroup, SWT.NONE);
        label.setText(NavigatorPluginMessages.sourcePackage);
        fsrcPackageText = new Text(sourceGroup, SWT.BORDER);
        fsrcPackageText.setText(NavigatorPluginMessages.selectPackage);
        fsrcPackageText.setForeground(gray);
        fsrcPackageText.setLayoutData(textGD);
        addFocusListener(fsrcPackageText, NavigatorPluginMessages.selectPackage);
        fsrcPackageText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {

                setPageComplete(validatePage());

            }
        });
        fBrowseSrcPackageButton = new Button(sourceGroup, SWT.PUSH);
        fBrowseSrcPackageButton
                .setText(NavigatorPluginMessages.JaxbWizard_Browse);
        fBrowseSrcPackageButton.addSelectionListener(this);
        fBrowseSrcPackageButton.setLayoutData(browseButtonGD);

        // SWT sends no selection event when setSelection is called in code, so the generate-mode
        // enabling is applied directly; generate mode is the default.
        generateButton.setSelection(true);
        this.handleGenButtonPressed();

        UIMnemonics.setCompositeMnemonics(container, true);
        setControl(container);
        // Marks the page complete after building it; setVisible decides completion once the page
        // is shown.
        setPageComplete(true);
    }

    /**
     * The superclass handles its own buttons first, then this method routes this page's four
     * buttons; any other source is ignored here.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        super.widgetSelected(e);
        Object source = e.getSource();
        if (source.equals(generateButton)) {
            handleGenButtonPressed();
        } else if (source.equals(refProjButton)) {
            handleRefProjButtonPressed();
        } else if (source.equals(fBrowseSrcPackageButton)) {
            handleSrcPackageButtonPressed();
        } else if (source.equals(fBrowseSrcProjectButton)) {
            handleSrcProjectButtonPressed();
        }
    }

    private void handleGenButtonPressed() {
        // Only one widget set is editable at a time, so validatePage never mixes the two modes'
        // inputs.
        enableReferenceWidgets(false);
        enableGenerateWidgets(true);
    }

    private void handleRefProjButtonPressed() {
        enableReferenceWidgets(true);
        enableGenerateWidgets(false);
    }

    private void enableReferenceWidgets(boolean enable) {
        fsrcProjectText.setEnabled(enable);
        fsrcProjectText.setEditable(enable);
        fBrowseSrcProjectButton.setEnabled(enable);
        // Reference Widgets
        fsrcPackageText.setEnabled(enable);
        fsrcPackageText.setEditable(enable);
        fBrowseSrcPackageButton.setEnabled(enable);
    }

    /**
     * Uses fields created by super.createControl, so this must not run before that call.
     */
    private void enableGenerateWidgets(boolean enable) {

        fschemaText.setEnabled(enable);
        fschemaText.setEditable(enable);
        fBrowseSchemaButton.setEnabled(enable);

        fsrcFolderText.setEnabled(enable);
        fsrcFolderText.setEditable(enable);
        fBrowseFolderButton.setEnabled(enable);

        fpackageText.setEnabled(enable);
        fpackageText.setEditable(enable);
        fBrowsePackageButton.setEnabled(enable);

        fbindingsTree.setEnabled(enable);
        fadd.setEnabled(enable);
        fremove.setEnabled(enable);
    }

    private void handleSrcProjectButtonPressed() {

        ViewerFilter filter;
        // These classes go to the superclass validator for the tree dialog, and the result
        // handling below covers exactly these two types.
        Class[] acceptedClasses = new Class[] {
                IPackageFragmentRoot.class, IJavaProject.class
        };

        ISelectionStatusValidator validator = getValidator(acceptedClasses);

        Class[] rejectedElements = new Class[] {
                IJavaModel.class, IPackageFragmentRoot.class, IJavaProject.class
        };
        filter = getViewerFilter(rejectedElements);

        ElementTreeSelectionDialog dialog = setUpElementDialogForSourceFolder(
                validator, filter);

        if (dialog.open() == IDialogConstants.OK_ID) {
            Object result = dialog.getFirstResult();
            // A project stores its bare name, while a source folder stores its full portable path,
            // such as /MyProj/src. Later code resolves both forms through Path and findMember.
            if (result instanceof IJavaProject) {
                IJavaProject javaProject = (IJavaProject) result;
                fsrcProjectText.setText(javaProject.getElementName());

            } else if (result instanceof IPackageFragmentRoot) {
                IPackageFragmentRoot pkgRoot = (IPackageFragmentRoot) result;
                IResource resource = pkgRoot.getResource();
                fsrcProjectText
                        .setText(resource.getFullPath().toPortableString());
            }
            // setText has already fired the modify listener, so validation reran before focus
            // returns to the field.
            handleColorOfText(fsrcProjectText, NavigatorPluginMessages.selectProject);
            fsrcProjectText.setFocus();

        }

    }

    private void handleSrcPackageButtonPressed() {

        // Lists packages of the folder named in the project text; if that yields nothing, an error
        // is shown and no dialog opens.
        Folder srcFolder = getSrcFolder(new Path(fsrcProjectText.getText()));
        if (srcFolder == null) {
            setErrorMessage(NavigatorPluginMessages.JaxbWizard_noProjectSelected);
            return;
        }
        IJavaElement[] packageFiles = getPackages(srcFolder);

        // A null package list becomes an empty one, so the dialog still opens, only with no
        // choices.
        if (packageFiles == null) {
            packageFiles = new IJavaElement[0];
        }

        ElementListSelectionDialog dialog = setUpElementDialogForSourcePackage(packageFiles);

        if (dialog.open() == IDialogConstants.OK_ID) {
            Object result = dialog.getFirstResult();
            // Only a PackageFragment result is stored; its element name is the dotted package
            // name, for example com.example.model.
            if (result instanceof PackageFragment) {
                PackageFragment pkg = (PackageFragment) result;

                fsrcPackageText.setText(pkg.getElementName());

                handleColorOfText(fsrcPackageText, NavigatorPluginMessages.selectPackage);
                fsrcPackageText.setFocus();

            }

        }
    }

    /**
     * @return the result name of the <code>NEW MFT ELEMENT</code> project which
     *         is being created.
     */
    private String getNameOfProjBeingCreated() {
        // Returns null when the page is hosted by any wizard other than NewJCNElementWizard.
        IWizard wizard = this.getWizard();
        if (wizard instanceof NewJCNElementWizard) {
            IProject project = ((NewJCNElementWizard) wizard).getProjectHandle();
            return project.getName();
        }
        return null;
    }

    /**
     * Checks only the selected mode's widgets and returns whether the page may finish. When
     * required fields are merely empty it returns false with no message, so the user sees no error
     * but cannot continue. On success it also marks the page complete itself.
     */
    public boolean validatePage() {
        setErrorMessage(null);
        setMessage(null, IMessageProvider.WARNING);

        // errorMessage is the superclass's copy of the current error, kept in step with
        // setErrorMessage in the generate branch.
        errorMessage = null;

        /**
         * Validate Generate Widgets
         */
        if (this.generateButton.getSelection()) {
            String wsdlText = fschemaText.getText();
            // The prompt means no schema has been chosen yet, so it is not validated as a path.
            if (!wsdlText.equals(NavigatorPluginMessages.JaxbWizard_ChooseSchema)) {
                String error = super.validateSchema(wsdlText);
                if (error != null) {
                    errorMessage = error;
                    setErrorMessage(error);
                    return false;
                }
            }
            String src = fsrcFolderText.getText();
            String nameofProj = getNameOfProjBeingCreated();
            if (!src.equals(NavigatorPluginMessages.JaxbWizard_ChooseProject)) {
                String error = validateSrcFolder(src);
                if (error != null) {
                    errorMessage = error;
                    setErrorMessage(error);
                    return false;
                }
                // A valid folder with no package gets only a warning, and validation goes on.
                String pgk = fpackageText.getText();
                if (pgk.equals(NavigatorPluginMessages.JaxbWizard_ChoosePackage)
                        || pgk.equals("")) //$NON-NLS-1$
                {
                    setMessage(NavigatorPluginMessages.DefaultWarning,
                            IMessageProvider.WARNING);
                }
            }

            // A package is checked against the chosen source folder only when one was typed or
            // picked.
            String pgk = fpackageText.getText();
            if (!pgk.equals(NavigatorPluginMessages.JaxbWizard_ChoosePackage)
                    && !pgk.equals("")) //$NON-NLS-1$
            {
                String error = validatePackage(pgk, fsrcFolderText.getText());
                if (error != null) {
                    errorMessage = error;
                    setErrorMessage(error);
                    return false;
                }
            }
            // Schema and source folder are both required; either one empty or still showing its
            // prompt makes the page incomplete without an error.
            if (fschemaText.getText().equals(
                    NavigatorPluginMessages.JaxbWizard_ChooseSchema) || fschemaText.getText().equals("") ||//$NON-NLS-1$
                    fsrcFolderText.getText().equals(
                            NavigatorPluginMessages.JaxbWizard_ChooseProject)
                    || fsrcFolderText.getText().equals("")) {//$NON-NLS-1$
                return false;
            }
            setPageComplete(true);
            return true;
        }

        /**
         * Validate Reference Widgets
         */
        // reset errors and warnings
        setErrorMessage(null);
        setMessage(null, IMessageProvider.WARNING);

        // Reached only when generate mode is off; an unset project stops validation here with no
        // message.
        if (refProjButton.getSelection()
                && (fsrcProjectText.getText().equals(
                        NavigatorPluginMessages.selectProject)
                || fsrcProjectText.getText().equals(""))) { //$NON-NLS-1$
            return false;
        }
        String src = fsrcProjectText.getText();

        if (!src.equals(NavigatorPluginMessages.selectProject)) {
            Path path = new Path(src);
            IResource res = ResourcesPlugin.getWorkspace().getRoot()
                    .findMember(path);

            // The project text is checked with the same source-folder rule used in generate mode.
            String error = validateSrcFolder(src);
            if (error != null) {
                setErrorMessage(error);
                return false;
            }
            String pgk = fsrcPackageText.getText();
            if (pgk.equals(NavigatorPluginMessages.selectPackage)
                    || pgk.equals("")) { //$NON-NLS-1$
                // No package is a warning, not an error; ObjectFactory.java is then looked for at
                // the top of the location.
                setMessage(NavigatorPluginMessages.defaultPackageChecked,
                        IMessageProvider.WARNING);
            }
        }

        String pgk = fsrcPackageText.getText();
        if (!pgk.equals(NavigatorPluginMessages.selectPackage)
                && !pgk.equals("")) { //$NON-NLS-1$
            // The package is mapped to a folder under the project text and must directly contain
            // ObjectFactory.java. For example, src /MyProj/src and package com.x give
            // /MyProj/src/com/x.
            String objFactory = validateForObjectFactory(getPackage(pgk,
                    src));
            if (objFactory != null) {
                setErrorMessage(objFactory);
                return false;
            }
            // The ObjectFactory check runs before validatePackage, so its message takes priority
            // when both would fail.
            String error = validatePackage(pgk, fsrcProjectText.getText());
            if (error != null) {
                setErrorMessage(error);
                return false;
            }
        } else {
            // With no package, ObjectFactory.java must sit directly in the project or source
            // folder itself.
            IResource res = ResourcesPlugin.getWorkspace().getRoot()
                    .findMember(src);
            String objFactory = validateForObjectFactory(res);
            if (objFactory != null) {
                setErrorMessage(objFactory);
                return false;
            }
        }

        setPageComplete(true);
        return true;
    }


    @SuppressWarnings("unused")
    private String validatePackageExists(IResource res) {
        if (res != null && !res.exists()) {
            return null;
        }
        return NavigatorPluginMessages.packageDoesntExist;
    }

    private IResource getPackage(String pkg, String project) {
        // Dots become path separators under the project text: com.acme.types in MyProj becomes
        // MyProj/com/acme/types. findMember resolves that from the workspace root and gives null
        // if nothing exists there.
        pkg = pkg.replace(".", "/"); //$NON-NLS-1$ //$NON-NLS-2$
        String fullPath = project + "/" + pkg; //$NON-NLS-1$
        Path path = new Path(fullPath);

        return ResourcesPlugin.getWorkspace().getRoot().findMember(path);

    }

    /**
     * Returns null only when res is a folder or project with a file named exactly
     * ObjectFactory.java among its direct members; subfolders are not searched. A null resource,
     * any other resource type, a CoreException from members() and a missing match all return the
     * same locationNoObjectFactory message.
     */
    private String validateForObjectFactory(IResource res) {
        if (res == null) {
            return NavigatorPluginMessages.locationNoObjectFactory;
        }
        IResource[] members = (IResource[]) null;
        try {
            if (res instanceof IFolder) {
                members = ((IFolder) res).members();
            } else if (res instanceof IProject) {
                members = ((IProject) res).members();
            }
        } catch (CoreException e) {
            return NavigatorPluginMessages.locationNoObjectFactory;
        }
        if (members != null && members.length != 0) {
            for (IResource member : members) {
                if (member instanceof IFile) {
                    IFile file = (IFile) member;
                    if (file.getName().equals("ObjectFactory.java")) { //$NON-NLS-1$
                        return null;
                    }
                }
            }
            return NavigatorPluginMessages.locationNoObjectFactory;
        } else {
            return NavigatorPluginMessages.locationNoObjectFactory;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.wizard.WizardPage#setVisible(boolean) The page is
     * reported as complete only while it is not visible.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // While shown, the page becomes complete again only when a selection or text change reruns
        // validatePage and it succeeds.
        this.setPageComplete(!visible);
    }

    /**
     * Returns null when the reference package text is empty or still the prompt; otherwise returns
     * the dotted name as typed.
     */
    public String getReferencedJavaPackageName() {
        String jaxbPkg= this.fsrcPackageText.getText();
        if(jaxbPkg.equals(NavigatorPluginMessages.selectPackage) || jaxbPkg.equals("")){ //$NON-NLS-1$
            return null;
        }
        return fsrcPackageText.getText();
    }

    public IContainer getReferencedSrcProject() {
        // The text is either a project name or a full folder path, and findMember resolves both
        // from the workspace root.
        Path path = new Path(fsrcProjectText.getText());
        IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
        // A project name gives the IProject and a folder path gives the folder; a file, or a path
        // that resolves to nothing, gives null.
        if (res != null && res instanceof Folder) {
            return (Folder) res;
        }
        else if (res != null && res instanceof IProject) {
        	return (IProject) res;
        }
        return null;
    }

    /**
     * True exactly when getJAXBPackageName, which depends on the mode, returns a name.
     */
    public boolean hasTargetJAXBPackage() {
        if (this.getJAXBPackageName() != null) {
            return true;
        } else {
            return false;
        }
}

    /**
     * Generate mode reads the superclass's package field and reference mode reads the referenced
     * package text; in reference mode an empty or prompt field yields null.
     */
    public String getJAXBPackageName() {
        if (generateButton.getSelection()) {
            return getJavaPackageName();
        } else {
            return getReferencedJavaPackageName();
        }
    }

    /**
     * In generate mode the project comes from the chosen source folder, or from the superclass's
     * getJavaProject when no folder is set. In reference mode it is the project of the referenced
     * container, so the project text must resolve to a folder or project.
     */
    public IProject getTargetJavaProject() {
        IProject project = null;
        if (generateButton.getSelection()) {
            if (getJavaSrcFolder() == null)
                return getJavaProject();
            else
                return getJavaSrcFolder().getProject();
        } else {
            project = getReferencedSrcProject().getProject();
        }

        return project;
    }
}
