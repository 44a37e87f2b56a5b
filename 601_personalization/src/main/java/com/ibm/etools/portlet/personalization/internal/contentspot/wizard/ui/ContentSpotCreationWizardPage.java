/*
 * Wizard page that lays out five rows in a four-column grid: source folder, package, display name,
 * class name and return type. Each text field is bound through synchHelper to one data model
 * property, and each browse button writes the dialog result into that same property, so the field
 * follows. At construction, init derives the source folder and package from the workbench
 * selection. getPackageFragmentRoot turns the SourceFolder property back into a package fragment
 * root, which limits both the package dialog and the return type search.
 * getValidationPropertyNames lists the five bound properties.
 */
package com.ibm.etools.portlet.personalization.internal.contentspot.wizard.ui;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.ui.PackageSelectionDialog;
import com.ibm.etools.portlet.personalization.internal.ui.SourceFolderSelectionDialog;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ContentSpotCreationWizardPage extends DataModelWizardPage {

    private static final String PAGE_NAME = "NewContentSpotCreationWizardPage";

    /**
     * Hint shown to the right of the package field while the field is empty and cleared once text
     * is typed; the modify listener in createPackageControls keeps it in step.
     */
    private Label defaultPackageLabel;
    /**
     * Created on first use in getSourceFolderSelectionDialog, so every browse click reuses the
     * same dialog instance.
     */
    private SourceFolderSelectionDialog sourceFolderSelectionDialog;

    public ContentSpotCreationWizardPage(IDataModel model, IStructuredSelection selection) {
        super(model, PAGE_NAME);
        this.setTitle(PersonalizationUI.Content_Spot);
        this.setDescription(PersonalizationUI.ContentSpotPage_Desc);

        // Runs in the constructor, before createTopLevelComposite, so the source folder and
        // package values it writes to the data model are already present when the controls are
        // bound.
        init(selection);

    }

    protected Composite createTopLevelComposite(Composite parent) {

        initializeDialogUnits(parent);

        Composite composite = new Composite(parent, SWT.NONE);

        // Every row fills exactly four cells: label, text spanning 2 and browse button; label and
        // text spanning 3; or, for the package row, label, text, default package hint and button.
        int nColumns = 4;
        GridLayout layout = new GridLayout();
        layout.numColumns = nColumns;
        composite.setLayout(layout);

        // Call order fixes row order, because each row uses up a full grid row.
        createContainerControls(composite);
        createPackageControls(composite);
        createDisplayNameControls(composite);
        createClassNameControls(composite);
        createReturnTypeControls(composite);

        PlatformUI.getWorkbench().getHelpSystem()
                .setHelp(composite, "com.ibm.etools.portlet.personalization.cspt0001");

        return composite;
    }

    private void createReturnTypeControls(Composite parent) {
        // Label
        Label label = new Label(parent, SWT.NONE);
        GridData gd = new GridData();
        label.setLayoutData(gd);
        label.setText(PersonalizationUI.ContentSpot_ReturnType_label);

        // Text field
        Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        text.setLayoutData(gd);

        // Browse Button
        Button browseButton = new Button(parent, SWT.PUSH);
        gd = new GridData();
        browseButton.setLayoutData(gd);
        browseButton.setText(PersonalizationUI.ContentSpot_Browse_label);

        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {

                // The type dialog is limited to the Java project of the current source folder; see
                // getReturnTypeSelectionDialog.
                SelectionDialog dialog = getReturnTypeSelectionDialog();

                if (dialog.open() == Window.OK) {
                    Object[] result = dialog.getResult();
                    IType type = null;
                    // Only the first selected type is used; its fully qualified name, for example
                    // java.lang.String, becomes the ReturnType property.
                    if (result != null && result.length > 0) {
                        type = (IType) result[0];
                    }
                    if (type != null) {
                        getDataModel().setStringProperty(
                                "IContentSpotDataModelProperties.ReturnType",
                                type.getFullyQualifiedName());
                    }
                }

            }

        });

        // Ties the field to ReturnType so typed text and browse results both end up in the same
        // model property.
        synchHelper.synchText(text, "IContentSpotDataModelProperties.ReturnType", null);

    }

    private void createClassNameControls(Composite parent) {
        // Label
        Label label = new Label(parent, SWT.NONE);
        GridData gd = new GridData();
        label.setLayoutData(gd);
        label.setText(PersonalizationUI.ContentSpot_ClassName_label);

        // Text field
        Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        // Spans 3 because this row has no browse button, so the text fills the rest of the row.
        gd.horizontalSpan = 3;
        text.setLayoutData(gd);

        synchHelper.synchText(text, "IContentSpotDataModelProperties.ClassName", null);
    }

    private void createDisplayNameControls(Composite parent) {
        // Label
        Label label = new Label(parent, SWT.NONE);
        GridData gd = new GridData();
        label.setLayoutData(gd);
        label.setText(PersonalizationUI.ContentSpot_DisplayName_label);

        // Text field
        Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 3;
        text.setLayoutData(gd);

        synchHelper.synchText(text, "IContentSpotDataModelProperties.DisplayName", null);
    }

    private void createPackageControls(Composite parent) {
        // Label
        Label label = new Label(parent, SWT.NONE);
        GridData gd = new GridData();
        label.setLayoutData(gd);
        label.setText(PersonalizationUI.ContentSpot_Package_label);

        // Text field
        final Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        text.setLayoutData(gd);

        final Text finalText = text;

        // listen for input change that would cause the default package label to become visible or not
        text.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent event) {
                // An empty package name stands for the default package, so the hint is shown again
                // whenever the field is cleared.
                if (finalText.getText().equals("")) {
                    defaultPackageLabel.setText(PersonalizationUI.ContentSpot_DefaultPackage_label);

                } else {
                    defaultPackageLabel.setText(""); //$NON-NLS-1$
                }

            }

        });

        // Created after the text field so it occupies the third cell of the package row, between
        // text and button.
        defaultPackageLabel = new Label(parent, SWT.NONE);
        gd = new GridData();
        defaultPackageLabel.setLayoutData(gd);
        defaultPackageLabel.setText(PersonalizationUI.ContentSpot_DefaultPackage_label);

        // Browse Button
        Button browseButton = new Button(parent, SWT.PUSH);
        gd = new GridData();
        browseButton.setLayoutData(gd);
        browseButton.setText(PersonalizationUI.ContentSpot_Browse_label);

        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                SelectionStatusDialog dialog = getPackageSelectionDialog();

                if (dialog.open() == Window.OK) {
                    // Only the package name is stored, for example com.example.spots; the source
                    // folder property is left unchanged.
                    IPackageFragment frag = (IPackageFragment) dialog.getFirstResult();
                    if (frag != null) {
                        getDataModel().setStringProperty("IPersonalizationDataModelProperties.PackageName",
                                frag.getElementName());

                    }
                }
            }
        });

        synchHelper.synchText(text, "IPersonalizationDataModelProperties.PackageName", null);

    }

    protected SelectionDialog getReturnTypeSelectionDialog() {

        IJavaElement[] elements = null;

        // Search scope comes from the current source folder: with no resolvable root an empty
        // element array is passed, otherwise the whole Java project that owns the root.
        IPackageFragmentRoot root = getPackageFragmentRoot();
        if (root == null) {
            elements = new IJavaElement[0];
        }

        else {
            elements = new IJavaElement[] { (IJavaElement) root.getJavaProject() };
        }

        IJavaSearchScope scope = SearchEngine.createJavaSearchScope(elements);

        try {
            // Single-selection type dialog over the scope built above; on JavaModelException the
            // error is logged and null is returned.
            return JavaUI.createTypeDialog(this.getShell(), getWizard().getContainer(), scope,
                    256, false, "");
        } catch (JavaModelException e) {
            PznPlugin.getLogger().log(e);
        }

        return null;
    }

    /**
     * Gets the initial java element.
     * @param selection the current selection
     * @return the java element to initialize the package root with
     */
    protected IJavaElement getInitialJavaElement(IStructuredSelection selection) {
        // Resolution order: adapt the first selected element to a Java element; failing that,
        // adapt it to a resource and walk up its parents until one adapts or the project is
        // reached, then create a Java element from that resource. Example: a file in a non-Java
        // folder of project P climbs to P, and JavaCore.create(P) gives P's Java project. The
        // workspace root resource is never walked.
        IJavaElement jelem = null;
        if (selection != null && !selection.isEmpty()) {
            Object selectedElement = selection.getFirstElement();
            if (selectedElement instanceof IAdaptable) {
                IAdaptable adaptable = (IAdaptable) selectedElement;

                jelem = (IJavaElement) adaptable.getAdapter(IJavaElement.class);
                if (jelem == null) {
                    IResource resource = (IResource) adaptable.getAdapter(IResource.class);
                    if (resource != null && resource.getType() != IResource.ROOT) {
                        while (jelem == null && resource.getType() != IResource.PROJECT) {
                            resource = resource.getParent();
                            jelem = (IJavaElement) resource.getAdapter(IJavaElement.class);
                        }
                        if (jelem == null) {
                            jelem = JavaCore.create(resource); // java project
                        }
                    }
                }
            }
        }
        // Fallback when nothing resolved or only the Java model did: the workspace's sole Java
        // project is used if there is exactly one; with none or several, jelem stays as it was.
        if (jelem == null || jelem.getElementType() == IJavaElement.JAVA_MODEL) {
            try {
                IJavaProject[] projects = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot())
                        .getJavaProjects();
                if (projects.length == 1) {
                    jelem = projects[0];
                }
            } catch (JavaModelException e) {
                PznPlugin.getLogger().log(e);
            }
        }

        return jelem;
    }

    /**
     * The wizard owning this page is responsible for calling this method with the
     * current selection. The selection is used to initialize the fields of the wizard 
     * page.
     * 
     * @param selection used to initialize the fields
     */
    protected void init(IStructuredSelection selection) {
        IJavaElement jelem = getInitialJavaElement(selection);

        IPackageFragmentRoot initRoot = null;
        if (jelem != null) {

            // A selected package fills only the package name; the source folder is derived below
            // from its ancestor root.
            if (jelem instanceof IPackageFragment) {
                // set the package name
                getDataModel().setStringProperty("IPersonalizationDataModelProperties.PackageName",
                        jelem.getElementName());

            }
            // Nearest enclosing package fragment root, null when the element lies above root
            // level, such as a project.
            initRoot = (IPackageFragmentRoot) jelem.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT);

            try {
                // When there is no root or it is not a source root, such as a library archive, the
                // project's first source root is used instead, and the project itself when it has
                // none.
                if (initRoot == null || initRoot.getKind() != IPackageFragmentRoot.K_SOURCE) {
                    IJavaProject proj = jelem.getJavaProject();
                    if (proj != null) {
                        // Cleared so a non-source root found above is never kept.
                        initRoot = null;
                        if (proj.exists()) {
                            IPackageFragmentRoot[] roots = proj.getPackageFragmentRoots();
                            for (int i = 0; i < roots.length; i++) {
                                if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
                                    initRoot = roots[i];
                                    break;
                                }
                            }
                        }
                        if (initRoot == null) { // use project as default
                            initRoot = proj.getPackageFragmentRoot(proj.getResource());
                        }
                    }
                }
            } catch (JavaModelException e) {
                PznPlugin.getLogger().log(e);
            }

        }

        // Stored as a workspace path string, for example /P/src, which getPackageFragmentRoot
        // later turns back into a root.
        if (initRoot != null) {
            getDataModel().setStringProperty("IPersonalizationDataModelProperties.SourceFolder",
                    initRoot.getPath().toString());
        }

    }

    protected IPackageFragmentRoot getPackageFragmentRoot() {

        IPackageFragmentRoot packageFragmentRoot = null;

        // Reads the SourceFolder property, for example /P/src, and looks it up in the workspace.
        // Only a project or folder inside an open project yields a root; a missing path, a file or
        // a closed project gives null.
        String srcContainer = getDataModel().getStringProperty(
                "IPersonalizationDataModelProperties.SourceFolder");
        IPath path = new Path(srcContainer);
        IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
        IJavaProject jProject = null;
        if (res != null) {
            int resType = res.getType();
            if (resType == IResource.PROJECT || resType == IResource.FOLDER) {
                IProject proj = res.getProject();
                if (proj.isOpen()) {

                    jProject = JavaCore.create(proj);
                    packageFragmentRoot = jProject.getPackageFragmentRoot(res);

                }
            }

        }
        return packageFragmentRoot;
    }

    protected SelectionStatusDialog getPackageSelectionDialog() {

        // A new dialog is built on every call so it is scoped to the root of the source folder
        // current at that moment, unlike the cached source folder dialog.
        return new PackageSelectionDialog(this.getShell(), getPackageFragmentRoot());

    }

    protected SelectionStatusDialog getSourceFolderSelectionDialog() {
        if (sourceFolderSelectionDialog == null) {
            sourceFolderSelectionDialog = new SourceFolderSelectionDialog(this.getShell());
        }
        return sourceFolderSelectionDialog;

    }

    private void createContainerControls(final Composite parent) {

        // Label
        Label label = new Label(parent, SWT.NONE);
        GridData gd = new GridData();
        label.setLayoutData(gd);
        label.setText(PersonalizationUI.ContentSpot_SourceFolder_label);

        // Text field
        Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        text.setLayoutData(gd);
        // The source folder field, on the first row, gets initial focus.
        text.setFocus();

        // Browse Button
        Button browseButton = new Button(parent, SWT.PUSH);
        gd = new GridData();
        browseButton.setLayoutData(gd);
        browseButton.setText(PersonalizationUI.ContentSpot_Browse_label);

        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent evt) {
                SelectionStatusDialog dialog = getSourceFolderSelectionDialog();
                int buttonId = dialog.open();
                if (buttonId == Window.OK) {
                    Object element = dialog.getFirstResult();
                    IPackageFragmentRoot root = null;
                    // Choosing a Java project means its project root; choosing a root uses it
                    // directly; any other result leaves the property unchanged.
                    if (element instanceof IJavaProject) {
                        IJavaProject jproject = (IJavaProject) element;
                        root = jproject.getPackageFragmentRoot(jproject.getProject());
                    } else if (element instanceof IPackageFragmentRoot) {
                        root = (IPackageFragmentRoot) element;
                    }

                    if (root != null) {

                        getDataModel().setStringProperty(
                                "IPersonalizationDataModelProperties.SourceFolder",
                                root.getPath().toString());

                    }

                }

            }

        });

        synchHelper.synchText(text, "IPersonalizationDataModelProperties.SourceFolder", null);

    }

    /**
     * The five properties bound by this page's fields, returned for the page's validation.
     */
    protected String[] getValidationPropertyNames() {

        return new String[] { "IPersonalizationDataModelProperties.SourceFolder",
                "IPersonalizationDataModelProperties.PackageName",
                "IContentSpotDataModelProperties.ClassName", "IContentSpotDataModelProperties.DisplayName",
                "IContentSpotDataModelProperties.ReturnType" };
    }

}
