/*
 * Dialog that collects a workspace WSDL file, an open Java output project, one of that project's
 * source folders, a registered data binding and an optional package name, then runs the chosen
 * binding's generator on OK. The constructor stores the preselected file and creates the project
 * map. createDialogArea builds the widgets, wires the listeners and calls init to fill the combos,
 * and createButtonBar runs after it to disable OK when no project is chosen. The listeners route
 * through validate, which also re-resolves wsdlFile from the typed path. okPressed packs the
 * selections into DataBindingGeneratorParameters for the generator.
 */
package com.ibm.etools.sca.internal.java.creation.ui.dialogs;

import com.ibm.etools.sca.internal.java.creation.core.databinding.DataBindingGenerator;
import com.ibm.etools.sca.internal.java.creation.core.databinding.DataBindingGeneratorParameters;
import com.ibm.etools.sca.internal.java.creation.core.databinding.extensions.DataBindingDescriptor;
import com.ibm.etools.sca.internal.java.creation.core.databinding.extensions.DataBindingsRegistry;
import com.ibm.etools.sca.internal.java.creation.ui.Activator;
import com.ibm.etools.sca.internal.java.creation.ui.Trace;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredResourcesSelectionDialog;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;

public class WSDL2JavaDialog extends TitleAreaDialog {
    
    private static final String WSDL_EXTENSION = ".wsdl";
    /**
     * Help context id that configureShell attaches to the dialog shell.
     */
    private static final String INFOPOP_WSDL2JAVA_DIALOG = Activator.PLUGIN_ID + ".WSDL2JAVA_DIALOG";
    
    /**
     * Set by the constructor, by the browse dialog, and by each validate call that passes the
     * extension check, which replaces it with the file at the typed path whether or not that file
     * exists.
     */
    private IFile wsdlFile;
    
    private Text wsdlFileText;
    
    private Button browseWSDLButton;
    
    private Combo projectCombo;
    
    private Combo packageCombo;
    
    private Combo sourceFolderCombo;
    
    private Combo dataBindingCombo;
    
    private Button overwriteCheckBox;
    
    /**
     * Java project chosen in projectCombo, or taken in init from the WSDL file's project; it is
     * null until one of those runs. validate reads its compiler options only when a custom package
     * name is typed.
     */
    private IJavaProject outputProject;
    
    /**
     * Maps the project names shown in projectCombo to their Java model handles; init fills it
     * once, and the combo listener and okPressed rely on combo text being a key here.
     */
    private Map<String, IJavaProject> javaProjectMap;

    @Override
    protected Control createDialogArea(Composite parent) {
        setTitle(WSDL2JavaMessages.SECOND_TITLE);
        setMessage(WSDL2JavaMessages.DESCRIPTION);
        setTitleImage(Activator.getImageDescriptor("icons/wsdl2java_obj.gif").createImage());
        Composite control = (Composite) super.createDialogArea(parent);
        
        UIUtils utils = new UIUtils(Activator.PLUGIN_ID);
        // Three-column grid; the empty Labels after each combo fill the third cell so that the
        // next field starts on a new row.
        Composite comp = utils.createComposite(control, 3);
        final GridLayout layout = (GridLayout) comp.getLayout();
        layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
        layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
        layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
        
        wsdlFileText = utils.createText(comp, WSDL2JavaMessages.LABEL_WSDL_FILE, null, null, SWT.BORDER);
        browseWSDLButton = utils.createPushButton(comp, WSDL2JavaMessages.BUTTON_BROWSE, null, null);
        
        projectCombo = utils.createCombo(comp, WSDL2JavaMessages.LABEL_OUTPUT_PROJECT, null, null, SWT.READ_ONLY);
        new Label(comp, SWT.NONE);
        
        sourceFolderCombo = utils.createCombo(comp, WSDL2JavaMessages.LABEL_SOURCE_FOLDER, null, null, SWT.READ_ONLY);
        new Label(comp, SWT.NONE);
        
        dataBindingCombo = utils.createCombo(comp, WSDL2JavaMessages.LABEL_DATA_BINDING, null, null, SWT.READ_ONLY);
        new Label(comp, SWT.NONE);
        
        packageCombo = utils.createCombo(comp, WSDL2JavaMessages.LABEL_PACKAGE_NAME, null, null, SWT.BORDER);
        new Label(comp, SWT.NONE);
        
        // Typing in the path re-runs validate on each key release. Browse sets the text
        // programmatically and does not raise this event, so the OK state is refreshed by the next
        // key or combo change.
        wsdlFileText.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                getButton(IDialogConstants.OK_ID).setEnabled(validate());
            }
        });
        
        browseWSDLButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Single-selection workspace picker that offers only files; the .wsdl check
                // happens later in validate, not here.
                FilteredResourcesSelectionDialog dialog = new FilteredResourcesSelectionDialog(WSDL2JavaDialog.this.getShell(), false, ResourcesPlugin.getWorkspace().getRoot(), IResource.FILE);
                int result = dialog.open();
                if (result == Window.OK){
                    wsdlFile = (IFile)dialog.getFirstResult();
                    wsdlFileText.setText(wsdlFile.getFullPath().toString());
                }
            }
        });
        
        projectCombo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Rebuilds the source folder list from the new project's resolved classpath, keeps
                // only source entries and selects the first one; if resolution throws, the error
                // is logged and the list stays empty.
                outputProject = javaProjectMap.get(projectCombo.getText());
                sourceFolderCombo.removeAll();
                try {
                    for (IClasspathEntry classPath : outputProject.getResolvedClasspath(true)) {
                        if (classPath.getEntryKind() == IClasspathEntry.CPE_SOURCE){
                            sourceFolderCombo.add(classPath.getPath().toString());
                        }
                    }
                    if (sourceFolderCombo.getItemCount() > 0){
                        sourceFolderCombo.select(0);
                    }
                } catch (JavaModelException exception) {
                    Activator.log(new Status(IStatus.ERROR, Activator.PLUGIN_ID, exception.getMessage(), exception));
                }
                // The data binding choice is reset to the first entry each time the project
                // changes.
                selectDataBinding(outputProject.getProject());
                getButton(IDialogConstants.OK_ID).setEnabled(validate());
            }
        });
        
        dataBindingCombo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                getButton(IDialogConstants.OK_ID).setEnabled(validate());
            }
        });
        
        // getButton returns null until createButtonBar has run, which happens after
        // createDialogArea and therefore after init fills this combo, hence the null check.
        packageCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                Button okButton = getButton(IDialogConstants.OK_ID);
                if (okButton != null){
                    okButton.setEnabled(validate());
                }
            }
        });

        // The separator and the checkbox below each span all three grid columns.
        Label bottomSeparator = new Label(comp, SWT.SEPARATOR | SWT.HORIZONTAL);
        GridData griddata = new GridData(GridData.FILL_HORIZONTAL);
        griddata.horizontalSpan = 3;
        bottomSeparator.setLayoutData(griddata);
        
        overwriteCheckBox = utils.createCheckbox(comp, WSDL2JavaMessages.LABEL_OVERWRITE_FILES, null, null);
        griddata = new GridData(GridData.FILL_HORIZONTAL);
        griddata.horizontalSpan = 3;
        overwriteCheckBox.setLayoutData(griddata);
        
        // init must run after every widget exists because it fills the combos, and it runs before
        // the button bar, so it cannot touch the OK button.
        init();
        
        return control;
    }
    
    @Override
    protected Control createButtonBar(Composite parent) {
        Control control = super.createButtonBar(parent);
        // An empty project text means no file was given, or the file's project is not an open Java
        // project; OK then starts disabled until a project is picked.
        if (projectCombo.getText().length() == 0){
            getButton(IDialogConstants.OK_ID).setEnabled(false);
        }
        return control;
    }
    
    /**
     * Index 0 follows the iteration order of the registry set that init copied into the combo.
     */
    private void selectDataBinding(IProject project){
        dataBindingCombo.select(0);
    }
    
    private void init(){
        // Only open projects with the Java nature are offered; a project whose nature cannot be
        // read is skipped.
        for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
            if (project.isOpen()){
                boolean isJavaProject = false;
                try {
                    isJavaProject = project.hasNature(JavaCore.NATURE_ID);
                } catch (CoreException e) {
                    continue;
                }
                if (isJavaProject){
                    projectCombo.add(project.getName());
                    javaProjectMap.put(project.getName(), JavaCore.create(project));
                }
            }
        }
        DataBindingsRegistry registry = DataBindingsRegistry.getInstance();
        // Each descriptor is stored on the combo under its display name, which okPressed uses to
        // map the selected item back; two descriptors with the same name would leave only the
        // later one under that key.
        Set<DataBindingDescriptor> registeredDescriptors = registry.getRegisteredDescriptors();
        for (DataBindingDescriptor descriptor : registeredDescriptors) {
            String name = descriptor.getName();
            dataBindingCombo.add(name);
            dataBindingCombo.setData(name, descriptor);
        }
        // The placeholder item stands for deriving packages from namespaces. It is preselected,
        // validate skips the name check for it, and okPressed turns it into a null package name.
        packageCombo.add(WSDL2JavaMessages.DEFAULT_NAMESPACE_TO_PACKAGE_MAPPING);
        packageCombo.select(0);
        // Preselection path. When the dialog opens on a file such as /Orders/wsdl/orders.wsdl and
        // Orders is an open Java project, Orders and its first source folder are chosen up front,
        // as the project listener would choose them.
        if (wsdlFile != null){
            wsdlFileText.setText(wsdlFile.getFullPath().toString());
            String currentProjectName = wsdlFile.getProject().getName();
            outputProject = javaProjectMap.get(currentProjectName);
            if (outputProject != null){
                // The name is one of the combo items because the map and the combo were filled
                // together above.
                projectCombo.setText(currentProjectName);
                try {
                    for (IClasspathEntry classPath : outputProject.getResolvedClasspath(true)) {
                        if (classPath.getEntryKind() == IClasspathEntry.CPE_SOURCE){
                            sourceFolderCombo.add(classPath.getPath().toString());
                        }
                    }
                } catch (JavaModelException exception) {
                    Activator.log(new Status(IStatus.ERROR, Activator.PLUGIN_ID, exception.getMessage(), exception));
                }
                if (sourceFolderCombo.getItemCount() > 0){
                    sourceFolderCombo.select(0);
                }
                selectDataBinding(outputProject.getProject());
            }
        }
    }
    
    @Override
    protected void okPressed() {
        DataBindingGeneratorParameters parameters = new DataBindingGeneratorParameters();
        // All values are read straight from the widgets at this point; nothing here re-runs
        // validate.
        parameters.setOutputProject(outputProject.getProject());
        parameters.setTargetFolder(sourceFolderCombo.getText());
        parameters.setOverwrite(overwriteCheckBox.getSelection());
        parameters.setWsdlFile(wsdlFile);
        parameters.setHandler(new EclipseStatusHandler());
        String packageName = packageCombo.getText();
        // Exact text match with the placeholder means no explicit package, passed on as null.
        if (WSDL2JavaMessages.DEFAULT_NAMESPACE_TO_PACKAGE_MAPPING.equals(packageName)){
            packageName = null;
        }
        parameters.setPackageName(packageName);
        int selectedDataBindingIndex = dataBindingCombo.getSelectionIndex();
        // The item text at the selected index is the key under which init stored the descriptor.
        String selectedDataBinding = dataBindingCombo.getItem(selectedDataBindingIndex);
        DataBindingDescriptor descriptor = (DataBindingDescriptor) dataBindingCombo.getData(selectedDataBinding);
        // A CoreException from creating or running the generator is written to the trace only when
        // the debug option is on, and the dialog still closes below.
        try {
            DataBindingGenerator generator = descriptor.createGenerator();
            generator.generate(parameters);
        } catch (CoreException e) {
            if (Trace.DEBUG){
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
        }
        super.okPressed();
    }

    /**
     * Returns whether OK may be enabled and updates the title-area message as it goes. The path
     * must end in .wsdl and name an existing workspace file: "/P/a.xsd" fails at the suffix test,
     * while "/P/a.wsdl" is resolved and then checked with exists. Any package other than the
     * placeholder is validated next. An error status blocks, and a warning status does not.
     */
    private boolean validate(){
        String wsdlPath = wsdlFileText.getText();
        if (!wsdlPath.endsWith(WSDL_EXTENSION)){
            setErrorMessage(WSDL2JavaMessages.INVALID_WSDL_FILE_PATH);
            return false;
        }
        IWorkspaceRoot wsRoot= ResourcesPlugin.getWorkspace().getRoot();
        wsdlFile = wsRoot.getFile(new Path(wsdlPath));
        if (wsdlFile != null && wsdlFile.exists()){
            String packageName = packageCombo.getText();
            if (!packageName.equals(WSDL2JavaMessages.DEFAULT_NAMESPACE_TO_PACKAGE_MAPPING)){
                // Source and compliance levels come from the project's effective options (the true
                // flag includes inherited workspace defaults), so the same name can pass in one
                // project and fail in another.
                IStatus status = JavaConventions.validatePackageName(packageName, outputProject.getOption(JavaCore.COMPILER_SOURCE, true), outputProject.getOption(JavaCore.COMPILER_COMPLIANCE, true));
                if (!status.isOK()){
                    if (status.getSeverity() == IStatus.ERROR){
                        setErrorMessage(status.getMessage());
                        return false;
                    }else if (status.getSeverity() == IStatus.WARNING){
                        setMessage(status.getMessage(), IMessageProvider.WARNING);
                    }
                }
            }
            // Reached on success, including after a warning status; clears any earlier error text.
            setErrorMessage(null);
            setMessage(WSDL2JavaMessages.DESCRIPTION);
            return true;
        }
        // A path with the right suffix but no existing file gets the same message as a wrong
        // suffix.
        setErrorMessage(WSDL2JavaMessages.INVALID_WSDL_FILE_PATH);
        return false;
    }

    /**
     * wsdlFile may be null, in which case init leaves the path, project and source folder empty.
     */
    public WSDL2JavaDialog(Shell parentShell, IFile wsdlFile) {
        super(parentShell);
        this.wsdlFile = wsdlFile;
        this.javaProjectMap = new HashMap<String, IJavaProject>();
    }
    
    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(WSDL2JavaMessages.TITLE_WSDL2JAVA);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, INFOPOP_WSDL2JAVA_DIALOG);
    }
}
