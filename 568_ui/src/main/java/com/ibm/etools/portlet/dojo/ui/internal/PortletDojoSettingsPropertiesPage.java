package com.ibm.etools.portlet.dojo.ui.internal;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.nls.DojoUIMessages;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.webtools.dojo.core.internal.DojoSettingsWriter;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * <p>
 * The Portal Tools Dojo settings properties page.
 * </p> 
 */
public class PortletDojoSettingsPropertiesPage extends PropertyPage {

    /**
     * The client chosen path of the Dojo initialization JSPF. 
     */
    String jspFilePath;

    /**
     * The radio button for "Generate into external file (Recommended)
    */
    Button generateIntoExtJSPRadioButton;

    /**
     * Text box with the initialization JSPF path. 
     */
    Text jspFilePathText;

    /**
     * Button for browsing the file tree.
     */
    Button browseForJSPFileButton;

    /**
     * Button for "Always generate into Portlet JSP". 
     */
    Button generateIntoPortletJSPButton;

    /**
     * The project whose settings are edited.
     */
    IProject project;

    /**
     * State of the "Generate into external file (Recommended)" button.
     */
    boolean isExternal;

    /**
     * Check box for generating the JavaScript helper classes.
     */
    Button generateHelperClassesChkBox;

    /**
     * The JavaScript namespace text box.
     */
    Text namespaceText;

    //statuses
    IStatus namespaceStatus;
    /**
     * Set by checkJSPFilePathText and null until that check has run.
     */
    IStatus jspFilePathStatus;

    /**
     * This mirrors the helper checkbox. It is set from the stored settings in init and from the
     * checkbox listener.
     */
    boolean isGenerate;

    protected Control createContents(Composite parent) {
        setTitle(DojoUIMessages._UI_ExternalizeDojoFilesDialog_0);

        Composite composite = new Composite(parent, SWT.NONE);
        // Three columns hold the radio button, the path text and the Browse button in one row.
        GridLayout compositeLayout = new GridLayout(3, false);
        composite.setLayout(compositeLayout);
        GridData gridData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
        composite.setLayoutData(gridData);

        // Generate into external file (Recommended) option button
        generateIntoExtJSPRadioButton = new Button(composite, SWT.RADIO);
        generateIntoExtJSPRadioButton.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_GenerateExternalOption);

        // External JSP file path text box        
        jspFilePathText = new Text(composite, SWT.BORDER);
        GridData jspPathTextData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
        jspFilePathText.setLayoutData(jspPathTextData);

        // Browse button
        browseForJSPFileButton = new Button(composite, SWT.PUSH);
        browseForJSPFileButton.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_Browse);
        GridData browseData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
        browseForJSPFileButton.setLayoutData(browseData);

        // Always generate into Portlet JSP option button
        generateIntoPortletJSPButton = new Button(composite, SWT.RADIO);
        generateIntoPortletJSPButton.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_GeneratePortletJspOption);
        GridData generateIntoScriptButtonData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
        // Spanning all three columns puts the second radio button on its own row.
        generateIntoScriptButtonData.horizontalSpan = 3;
        generateIntoPortletJSPButton.setLayoutData(generateIntoScriptButtonData);        

        // PortletDojoSettings page separator
        Composite separatorComp = new Composite(composite, SWT.NONE);

        GridLayout separatorLayout = new GridLayout();
        separatorLayout.marginTop = 10;
        separatorLayout.marginBottom = 10;
        separatorComp.setLayout(separatorLayout);

        GridData separatorData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
        separatorData.horizontalSpan = 3;
        separatorComp.setLayoutData(separatorData);

        Label separator = new Label(separatorComp, SWT.SEPARATOR | SWT.HORIZONTAL);
        separator.setLayoutData(separatorData);

        //Portlet Helper checkbox label
        Group group = new Group(composite, SWT.None);
        group.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_3);
        GridLayout groupLayout = new GridLayout();
        groupLayout.numColumns = 2;
        group.setLayout(groupLayout);

        GridData groupLayoutData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
        groupLayoutData.horizontalSpan = 3;
        group.setLayoutData(groupLayoutData);

        //Generate helper classes
        generateHelperClassesChkBox = new Button(group, SWT.CHECK);
        generateHelperClassesChkBox.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_1);

        GridData genGridData = new GridData();
        genGridData.horizontalSpan = 2;
        generateHelperClassesChkBox.setLayoutData(genGridData);        

        //Namespace textbox label
        Label lblNamespace = new Label(group, SWT.None);
        lblNamespace.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_JavaScriptNamespace);

        //Namespace text box
        namespaceText = new Text(group, SWT.BORDER);
        GridData namespaceTextData = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
        namespaceText.setLayoutData(namespaceTextData);

        // init fills the widgets before the listeners are attached, so its setText calls do not
        // trigger validation while the statuses are still unset.
        init();
        addEventListeners();

        return composite;
    }

    /**
     * Populates the page with saved settings. 
     * Default setting is generate into external file
     */
    private void init(){
        // -- Get the project --
        project = getProject();

        // -- Get the file path if any --
        String externalFilePath = null;
        String path = null;
        externalFilePath = PortletDojoSettings.getDojoInitJSP(project);

        // A null setting means nothing has been saved yet. The page defaults to the external file
        // option with a calculated path.
        if (externalFilePath == null){
            // -- External file hasn't been generated create path --
            path = CodeGenUtil.getDojoInitJspfCalculatedPath(project, null);
            isExternal = true;
        } else if (externalFilePath.equals("__portlet-jsp__")){
            // -- Generate into portlet jsp option --
            path = CodeGenUtil.getDojoInitJspfCalculatedPath(project, null);
            isExternal = false;
        } else {
            // -- External file option. Use settings path --
            path = externalFilePath;
            isExternal = true;
        }

        // -- Get portlet dojo helper settings --
        boolean namespaceDefined = true;

        //Is the namespace defined in the settings file?
        try{
            // A CoreException here is taken to mean the helper settings were never stored.
            isGenerate = PortletDojoSettings.isGenerateJSClasses(project);
        } catch(CoreException cex){
            namespaceDefined = false;
        }

        // Once the helper settings exist, the checkbox and namespace are shown read-only.
        // performOk then skips them because the checkbox is disabled, so the stored choice is
        // never overwritten from this page.
        if (namespaceDefined){
            // -- Namespace has been defined displays it --
            String namespace = PortletDojoSettings.getJSNamespace(project);
            generateHelperClassesChkBox.setSelection(isGenerate);
            // The saved namespace is shown only when generation is on. Otherwise the box is left
            // empty.
            namespaceText.setText(isGenerate ? namespace : "");
            generateHelperClassesChkBox.setEnabled(false);
            namespaceText.setEnabled(false);
        } else {
            // -- Propose a generated unique namespace --
            namespaceText.setText(CodeGenUtil.getUID("portlet.namespace_"));
            namespaceText.setEnabled(true);
            generateHelperClassesChkBox.setEnabled(true);
            generateHelperClassesChkBox.setSelection(true);
        }

        // -- Update on screen --
        jspFilePathText.setText(path);
        browseForJSPFileButton.setEnabled(isExternal);
        jspFilePathText.setEnabled(isExternal);
        generateIntoExtJSPRadioButton.setSelection(isExternal);
        generateIntoPortletJSPButton.setSelection(!isExternal);
    }

    /**
     * Adds Listeners to page widgets. 
     */
    private void addEventListeners(){
        //JSP File path text box
        jspFilePathText.addModifyListener(new ModifyListener(){

            public void modifyText(ModifyEvent e) {
                // Passing true marks the path controls as the trigger, so their status is
                // preferred when there is no error.
                validateDialog(true);
            }            
        });

        jspFilePathText.addFocusListener(new FocusListener(){
            public void focusGained(FocusEvent e) {
                validateDialog(true);
            }

            public void focusLost(FocusEvent e) {
            }            
        });

        //Browse for file
        browseForJSPFileButton.addSelectionListener(new SelectionListener(){

            public void widgetDefaultSelected(SelectionEvent e) {
            }

            public void widgetSelected(SelectionEvent e) {
                ITreeContentProvider contentProvider = new WorkbenchContentProvider();
                ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
                ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), labelProvider, contentProvider);

                dialog.setTitle(DojoUIMessages._UI_ExternalizeDojoFilesDialog_SelectFileOrFolder); //Title of the dialog
                dialog.setMessage(DojoUIMessages._UI_ExternalizeDojoFilesDialog_BrowseInsideWebContentFolder); //Description above the tree
                // The tree is rooted at the project, so only resources inside it can be chosen.
                dialog.setInput(project);

                // if it is CANCEL do not do anything
                if (dialog.open() == Window.OK) {
                    Object element = dialog.getFirstResult();
                    if (element instanceof IResource) {
                        IResource resource = (IResource) element;
                        // The full workspace path starts with the project name, for example
                        // "/MyProj/WebContent/x.jspf", which is the form checkJSPFilePathText
                        // expects.
                        String newContainerPathString = resource.getFullPath().toString();
                        jspFilePathText.setText(newContainerPathString);
                    }
                }
            }
        });

        //Generate into external file (Recommended). Browse button is enabled
        generateIntoExtJSPRadioButton.addSelectionListener(new SelectionListener(){

            public void widgetDefaultSelected(SelectionEvent e) {

            }

            public void widgetSelected(SelectionEvent e) {
                browseForJSPFileButton.setEnabled(true);
                jspFilePathText.setEnabled(true);
                isExternal = true;
                validateDialog(true);
            }

        });

        //Always generate into portlet JSP. Browse button is disabled
        generateIntoPortletJSPButton.addSelectionListener(new SelectionListener(){

            public void widgetDefaultSelected(SelectionEvent e) {
            }

            public void widgetSelected(SelectionEvent e) {
                browseForJSPFileButton.setEnabled(false);
                jspFilePathText.setEnabled(false);
                isExternal = false;
                validateDialog(true);
            }

        });

        generateHelperClassesChkBox.addSelectionListener(new SelectionListener(){

            public void widgetDefaultSelected(SelectionEvent e) {
            }

            public void widgetSelected(SelectionEvent e) {
                boolean selected = generateHelperClassesChkBox.getSelection();                
                namespaceText.setEnabled(selected);
                isGenerate = selected;
                // Passing false prefers the namespace status when there is no error.
                validateDialog(false);
                checkNamespace();
            }

        });

        namespaceText.addFocusListener(new FocusListener(){

            public void focusGained(FocusEvent e) {
                validateDialog(false);
            }

            public void focusLost(FocusEvent e) {
            }            
        });

        //Namespace text box
        namespaceText.addModifyListener(new ModifyListener(){

            public void modifyText(ModifyEvent e) {
                validateDialog(false);
            }

        });


    }

    /**
     * Validates the page fields.
     * @param isFirstControl whether the JSPF path controls triggered the validation
     */
    void validateDialog(boolean isFirstControl){
        // Both checks run before findMostSevereStatus, because that method reads both status
        // fields and they stay null until each check has run once.
        checkJSPFilePathText();
        checkNamespace();

        IStatus mostSevereStatus = findMostSevereStatus(isFirstControl);
        applyToStatusLine(mostSevereStatus);
        // The page is valid only when the chosen status is OK. WARNING and INFO also make it
        // invalid.
        setValid(isOK(mostSevereStatus));

    }

    /**
     * Shows the status in the page's message area.
     * @param status the status to show
     */
    private void applyToStatusLine(IStatus status) {
        String message = status.getMessage();
        // An empty message becomes null, so the message area is cleared rather than showing blank
        // text.
        if (message.length() == 0)
            message = null;
        switch (status.getSeverity()) {
        case IStatus.OK:
            setErrorMessage(null);
            setMessage(message);
            break;
        case IStatus.WARNING:
            setErrorMessage(null);
            setMessage(message, IMessageProvider.WARNING);
            break;
        case IStatus.INFO:
            setErrorMessage(null);
            setMessage(message, IMessageProvider.INFORMATION);
            break;
        // ERROR, CANCEL and any other severity are shown as an error message, and the plain
        // message is cleared.
        default:
            setErrorMessage(message);
            setMessage(null);
            break;
        }
    }

    /**
     * Returns most severe status of the page.
     * @param isFirst whether the JSPF path controls triggered the validation
     * @return the status to show
     */
    private IStatus findMostSevereStatus(boolean isFirst) {
        // An error in the JSPF path outranks an error in the namespace. Without any error, the
        // status of whichever control triggered validation is shown, so the message matches the
        // field being edited.
        if (jspFilePathStatus.matches(IStatus.ERROR)) {
            // Jsp file path most important
            return jspFilePathStatus;
        } else if (namespaceStatus.matches(IStatus.ERROR)) {
            // if no error in jsp path field
            // then check the namespace textfield
            return namespaceStatus;
        } else {
            // If there are no errors we return the first status
            // which is returned from different validation based 
            // on which control is focused
            if (isFirst)
                return jspFilePathStatus;
            else
                return namespaceStatus;
        }

    }

    /**
     * Returns true only if the status is OK.
     * @return whether the page is valid
     */
    private boolean isOK(IStatus mostSevereStatus) {
        int severity = mostSevereStatus.getSeverity();
        switch (severity) {
        case IStatus.OK:
            return true;
        default:
            return false;
        }
    }

    /**
     * Checks namespace's value.
     */
    protected void checkNamespace() {
        // Do not run code until namespaceText widget is initialized.
        if (namespaceText == null)
            return;

        // If code generation is disabled hide namespace issues.
        if (!generateHelperClassesChkBox.getSelection()) {
            // With helper generation off, any namespace text is ignored and the status is OK with
            // an informational message.
            namespaceStatus = new Status(IStatus.OK, "com.ibm.etools.portlet.dojo.ui", IStatus.OK, 
                    DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_7, null);
            return;
        }

        String namespace = namespaceText.getText().trim();
        if (namespace.equals("")) {
            // The severity is ERROR, and the status code is left as OK.
            namespaceStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", IStatus.OK
                    , DojoUIMessages._UI_ExternalizeDojoFilesDialog_EmptyNamespace, null);
        } else {
            if (namespace.startsWith(".")) {
                namespaceStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", IStatus.OK
                        , DojoUIMessages._UI_ExternalizeDojoFilesDialog_NamespaceStartsWithDot, null);
            } else if (namespace.endsWith(".")) {
                namespaceStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", IStatus.OK
                        , DojoUIMessages._UI_ExternalizeDojoFilesDialog_NamespaceEndsWithDot, null);
            } else {
                namespaceStatus = new Status(IStatus.OK, "com.ibm.etools.portlet.dojo.ui", IStatus.OK,
                        DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_3, null);
            }
        }
    }

    /**
     * Checks the JSPF file path value.
     */
    protected void checkJSPFilePathText() {
        // Do not run code until jspFilePathText widget is initialized
        if (jspFilePathText == null)
            return;

        // If disable option is disabled hide all file path issues.
        if (generateIntoPortletJSPButton.getSelection()){
            // With the portlet JSP option selected, the path text is ignored and the status is OK.
            jspFilePathStatus = new Status(IStatus.OK, "com.ibm.etools.portlet.dojo.ui", IStatus.OK, 
                    DojoUIMessages._UI_ExternalizeDojoFilesDialog_11, null);
            return;
        }

        String fileName = jspFilePathText.getText().trim();

        if(fileName.equals("")) {
            jspFilePathStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", IStatus.OK, 
                    DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_EMPTY, null);
            return;
        }

        // The first dot anywhere in the whole path splits it, so "/MyProj/WebContent/init.jspf"
        // gives a name part of "/MyProj/WebContent/init" and an extension of "jspf". A value with
        // no dot at all is rejected below as not being a JSPF file.
        int index = fileName.indexOf(".");
        if(index >= 0) {
            // The prefix is compared case-insensitively, so "/myproj/webcontent/x.jspf" passes for
            // project "MyProj". performOk later rewrites those first two segments to their proper
            // case through makePathInProperCase.
            String path = "/" + project.getName() + '/' + "WebContent" + '/';
            if(fileName.toLowerCase().startsWith(path.toLowerCase()) == false) {
                jspFilePathStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", IStatus.OK,
                        DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_WEBCONTENT_MEMBER_REQUIRED, null);
            } else {
                // The name part must not be empty and the extension must be jspf
                String f = fileName.trim().substring(0, index);
                String s = fileName.trim().substring(index + 1);

                // Both parts must be non-empty, and the extension must equal "jspf" in any case.
                // "a.jspf.bak" fails because its extension is "jspf.bak".
                if(f.isEmpty() == false && s.isEmpty() == false && s.equalsIgnoreCase("jspf")) {
                    jspFilePathStatus = new Status(IStatus.OK, "com.ibm.etools.portlet.dojo.ui", IStatus.OK,
                            DojoUIMessages._UI_ExternalizeDojoFilesDialog_1, null);
                } else {
                    jspFilePathStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", IStatus.OK, 
                            DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_File_Required, null);
                }
            }
        } else {
            jspFilePathStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", IStatus.OK, 
                    DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_File_Required, null);
        }
    }

    /**
     * Retrieves the selected page's project.
     * @return the project selected
     */
    private IProject getProject(){
        if (project == null){
            Object element = getElement();

            if (element == null) {  
                return null;
            } else if (element instanceof IProject) {
                // The project is cached only when the element is itself a project. An adapted
                // project is returned but not stored.
                project = (IProject)element;
                return project;
            } else if (element instanceof IAdaptable) {
                Object adapted = ((IAdaptable)element).getAdapter(IProject.class);

                if (adapted != null) {
                    return (IProject)adapted;
                }                
            }

            return null;
        } else {
            return project;
        }
    }

    @Override
    public boolean okToLeave() {
        // The page may be left only while no error message is displayed.
        if (getErrorMessage() == null){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean performOk() {
        if (isExternal){
            // The path is trimmed and its first two segments are normalized to proper case before
            // being stored under "dojo-init-jspf".
            String path = makePathInProperCase(jspFilePathText.getText().trim());
            try {
                DojoSettingsWriter.persistDojoSetting(project, "dojo-init-jspf", path);
            } catch (CoreException e) {
                // Write failures are only logged. The page still completes with super.performOk().
                Logger.logException(e);
            }
        } else {
            try {
                DojoSettingsWriter.persistDojoSetting(project, "dojo-init-jspf", "__portlet-jsp__");
            } catch (CoreException e) {
                Logger.logException(e);
            }
        }

        // --- Save settings ---
        if (generateHelperClassesChkBox.isEnabled()){
            if (generateHelperClassesChkBox.getSelection()){
                try {
                    DojoSettingsWriter.persistDojoSetting(project, "generate-helper-classes", Boolean.toString(true));
                    // The namespace is stored only when generation is on. When generation is off,
                    // only the flag is written.
                    DojoSettingsWriter.persistDojoSetting(project, "js-namespace", namespaceText.getText().trim());
                } catch (CoreException e) {
                    Logger.logException(e);
                }
            } else {
                try {
                    DojoSettingsWriter.persistDojoSetting(project, "generate-helper-classes", Boolean.toString(false));
                } catch (CoreException e) {
                    Logger.logException(e);
                }
            }
        }

        return super.performOk();
    }

    private String makePathInProperCase(String pathToModify) {
        // This relies on a leading '/' and at least two segments. checkJSPFilePathText demands the
        // "/<project>/WebContent/" prefix before the page is valid. For example,
        // "/myproj/webcontent/init.jspf" becomes "/MyProj/WebContent/init.jspf".
        String path = pathToModify.substring(1);
        String[] segments = path.split("/");

        // --- Replace segment project and web content with proper case values ---
        segments[0] = project.getName();
        segments[1] = "WebContent";

        String newPath = "";

        for (String segment : segments) {
            // Each segment is prefixed with '/', so {"MyProj","WebContent","init.jspf"} gives
            // "/MyProj/WebContent/init.jspf".
            newPath += '/' + segment;
        }

        return newPath;
    }
}
