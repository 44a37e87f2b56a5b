package com.ibm.etools.mft.jcn.wizards;

import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.internal.wizards.GenerateJAXBWizardPage;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.util.UIMnemonics;

import org.eclipse.core.internal.resources.Folder;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.internal.core.PackageFragment;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;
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

/**
 * This class is a subclass of JAXBWizardPage with necessary changes for the 
 * New Java Compute Node Wizard.
 * It allows the user to generate or select an existing set of JAXB classes that
 * can be used with this Java Compute Node.
 * 
 */
public class NewJCNClassJAXBWizardPage extends GenerateJAXBWizardPage {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";
    
    //Radio Buttons
    private Button refProjButton;
    private Button generateButton; 
    
    
    // Java source folder 
    private Text fsrcProjectText; 
    // Button for browse source folder
    private Button fBrowseSrcProjectButton;
    // Java package
    private Text fsrcPackageText; 
    // Button for browse package
    private Button fBrowseSrcPackageButton; 
        
    /** Constructor 
     *  -- basically, create a page starting with the JAXB Page. 
     * */
    public NewJCNClassJAXBWizardPage(){
        // The page is built under its own class name as the page name, with an empty second
        // argument.
        super(NewJCNClassJAXBWizardPage.class.getCanonicalName(), "");
        setTitle(NavigatorPluginMessages.JaxbWizard_Title); 
        setDescription(NavigatorPluginMessages.JaxbWizard_Description);
        // The page starts out complete, so it never holds back Finish before it has been shown.
        setPageComplete(true);
        super.setDoneControl(false); 
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public void createControl(Composite contr){
    	//Create a composite and set the layout to a single column
        Composite composite = new Composite(contr, SWT.NONE);
        composite.setLayout(new GridLayout());
        
        // Set the Layout Data so that the composite will fill 3 Grid columns
        GridData gData = new GridData(GridData.FILL_BOTH);
        // The span is 3 so the page fills all three columns of a three-column parent grid.
        gData.horizontalSpan=3;
        composite.setLayoutData(gData);

        // Create the Generate Radio Button
        generateButton = new Button(composite, SWT.RADIO); 
        generateButton.setText(NavigatorPluginMessages.JaxbWizard_Generate);
        // This page is added as a listener so widgetSelected routes the event. The anonymous
        // listener added below then revalidates. Listeners run in the order they were added, so
        // the enabled-state changes happen before validation.
        generateButton.addSelectionListener(this); 
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 3;
        generateButton.setLayoutData(data); 
        
        // Add a listener to enable the Finish button after the page is complete. 
        generateButton.addSelectionListener(new SelectionListener(){
            public void widgetSelected(SelectionEvent event) {
                // Selecting this radio switches the page to the generate checks in validatePage,
                // so the completion state must be recomputed.
                setPageComplete(validatePage());
            }
            public void widgetDefaultSelected(SelectionEvent event){
                setPageComplete(validatePage()); 
            }
        });
                
        // Create the GenerateJAXB page controls under the Generate Button 
        super.createControl(composite); 
        
        // Create a horizontal separator between the two choices
        Label label = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL); 
        label.setLayoutData(data); 
        
        // Create the Reference Project Button. 
        refProjButton = new Button(composite, SWT.RADIO);
        refProjButton.setText(NavigatorPluginMessages.JaxbWizard_Reference);
        // All three Browse buttons and both radios go through widgetSelected on this page, which
        // dispatches on the event source.
        refProjButton.addSelectionListener(this); 
        refProjButton.setLayoutData(data); 

        // Add a listener to enable the finish button after the page is complete 
        refProjButton.addSelectionListener(new SelectionListener(){
            public void widgetSelected(SelectionEvent event) {
                // Switching to reference mode makes validatePage run the reference-project checks
                // instead of the generate checks.
                setPageComplete(validatePage());
            }
            public void widgetDefaultSelected(SelectionEvent event){
                setPageComplete(validatePage()); 
            }
        });
        
        // Create the controls associated with the Reference Project wizard selection 
        Composite refProjComposite = new Composite(composite, SWT.NONE); 
        refProjComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL)); 
        GridLayout gLayout = new GridLayout(); 
        gLayout.numColumns = 3; 
        refProjComposite.setLayout(gLayout); 
        
        // Add a label for the source project text
        Label srcProjectLabel = new Label(refProjComposite, SWT.NONE); 
        srcProjectLabel.setText(NavigatorPluginMessages.sourceProject); 
        
        // Add the source project text field
        fsrcProjectText  = new Text(refProjComposite, SWT.BORDER);
        // The prompt text stands in as an empty value. It is drawn gray, and validatePage compares
        // the field against this same message to tell "nothing chosen" from a real entry.
        fsrcProjectText.setText(NavigatorPluginMessages.selectProject); 
        fsrcProjectText.setForeground(gray); 
        fsrcProjectText.setLayoutData(textGD);
        
        // The focus listener is keyed to the same prompt string that validatePage compares
        // against. Both must change together.
        addFocusListener(fsrcProjectText, NavigatorPluginMessages.selectProject); 
        
        // Add an listener so that we can enable the finish button when there is text in the control
        fsrcProjectText.addModifyListener(new ModifyListener(){
            public void modifyText(ModifyEvent event) {
                // Every edit revalidates, including the programmatic setText done after a Browse
                // dialog.
                setPageComplete(validatePage());
            }
        });
        
        // add button to browse 
        fBrowseSrcProjectButton = new Button(refProjComposite, SWT.PUSH);
        fBrowseSrcProjectButton.setText(NavigatorPluginMessages.JaxbWizard_Browse); 
        fBrowseSrcProjectButton.addSelectionListener(this); 
        fBrowseSrcProjectButton.setLayoutData(browseButtonGD); 
        
        // create source package label 
        Label srcPackageLabel = new Label(refProjComposite, SWT.NONE); 
        srcPackageLabel.setText(NavigatorPluginMessages.sourcePackage); 
        
        // add package text 
        fsrcPackageText  = new Text(refProjComposite, SWT.BORDER);
        // Same prompt-as-placeholder rule as the project field. An empty string and this prompt
        // both mean no package was chosen.
        fsrcPackageText.setText(NavigatorPluginMessages.selectPackage);
        fsrcPackageText.setForeground(gray); 
        fsrcPackageText.setLayoutData(textGD);
        
        addFocusListener(fsrcPackageText, NavigatorPluginMessages.selectPackage); 
        // Add an listener so that we can enable the finish button when there is text in the control
        fsrcPackageText.addModifyListener(new ModifyListener(){
            public void modifyText(ModifyEvent event) {
                setPageComplete(validatePage());
            }
        });
                
        // add button to browse
        fBrowseSrcPackageButton = new Button(refProjComposite, SWT.PUSH);
        fBrowseSrcPackageButton.setText(NavigatorPluginMessages.JaxbWizard_Browse); 
        fBrowseSrcPackageButton.addSelectionListener(this); 
        fBrowseSrcPackageButton.setLayoutData(browseButtonGD); 
        
        // Setting the selection from code does not raise an SWT selection event, so the enable and
        // disable step is called directly to match the default Generate choice.
        generateButton.setSelection(true);
        handleGenButtonPressed();
        
        // Set mnemonics by using labels and associated text components
        UIMnemonics.setCompositeMnemonics(composite, true);
        // Set the completed composite to be the control for the page
        setControl(composite); 
        // This forces the page complete at the end of construction, even if the validation
        // triggered during setup returned false.
        setPageComplete(true); 
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    @Override
    public void widgetSelected(SelectionEvent event){
        // The superclass handles its own Browse, add and remove buttons first. The checks below
        // only match this page's own widgets.
        super.widgetSelected(event); 
        Object objSource = event.getSource(); 
        if (objSource.equals(generateButton)){
            handleGenButtonPressed(); 
        } else if (objSource.equals(refProjButton)) {
            handleRefProjButtonPressed(); 
        } else if (objSource.equals(fBrowseSrcPackageButton)) {
            handleSrcPackageButtonPressed(); 
        } else if (objSource.equals(fBrowseSrcProjectButton)) {
            handleSrcProjectButtonPressed();             
        }
    }
        
    /**
     * handleGenButtonPressed - called when user presses the Generate button
     * enable the generate widgets but disable the reference widgets 
     */
    private void handleGenButtonPressed(){
        // enable generate widgets, disable reference widgets 
        enableReferenceWidgets (false);
        // Reference widgets are disabled before the generate ones are enabled, so the two groups
        // are never both active.
        enableGenerateWidgets(true); 
    }
    
    /**
     * handleRefProjButtonPressed - called when user presses the reference button
     * enable the reference widgets but disable the generate widgets 
     */
    private void handleRefProjButtonPressed(){
        // enable reference widgets, disable generate widgets 
        enableReferenceWidgets (true);
        enableGenerateWidgets(false); 
    }
    
    /**
     * Method enableReferenceWidgets
     * 
     * Enables or disables all the widgets associated with the reference project button
     * @param enabled
     */
    private void enableReferenceWidgets (boolean enabled){
        fsrcProjectText.setEnabled(enabled); 
        // Editable is toggled along with enabled so the text cannot be changed while its radio is
        // not chosen.
        fsrcProjectText.setEditable(enabled); 
        fBrowseSrcProjectButton.setEnabled(enabled); 
        fsrcPackageText.setEnabled(enabled); 
        fsrcPackageText.setEditable(enabled); 
        fBrowseSrcPackageButton.setEnabled(enabled); 
    }
    
    /**
     * Method enableGenerateWidgets
     * 
     * Enables or disables all the widgets associated with the generate button
     * @param enabled
     */
    private void enableGenerateWidgets(boolean enabled){        
        // These fields are inherited and exist only after super.createControl has run.
        fschemaText.setEnabled(enabled); 
        fschemaText.setEditable(enabled); 
        fBrowseSchemaButton.setEnabled(enabled); 
        fsrcFolderText.setEnabled(enabled); 
        fsrcFolderText.setEditable(enabled); 
        fBrowseFolderButton.setEnabled(enabled); 
        fpackageText.setEnabled(enabled); 
        fpackageText.setEditable(enabled); 
        fBrowsePackageButton.setEnabled(enabled); 
        fbindingsTree.setEnabled(enabled); 
        fadd.setEnabled(enabled); 
        fremove.setEnabled(enabled);
    }
          
    /**
     * Method handleSrcProjectButtonPressed
     * 
     *      Choose Source Project Handler
     * 
     * This is the Source Project button handler.  The
     * handler is called when the user wishes to select
     * a new source project for the Java Compute Node
     * 
     */
    private void handleSrcProjectButtonPressed(){
        // The validator accepts either a whole Java project or a source folder (package fragment
        // root). The filter also shows the Java model so the tree has its roots.
        ElementTreeSelectionDialog dialog = setUpElementDialogForSourceFolder(getValidator( new Class[]{IPackageFragmentRoot.class, IJavaProject.class}),
                getViewerFilter (new Class[]{IJavaModel.class,IPackageFragmentRoot.class, IJavaProject.class}));
        // Do not block when running under test
        dialog.setBlockOnOpen( !URIPlugin.isTesting );
        
        // If the user presses OK then act upon the selection
        if (dialog.open() == Window.OK){   
            // Nothing changes on Cancel. The text and the completion state stay as they were.
            updateSrcProjectText( dialog );    
          }
    }
    
    private void updateSrcProjectText( ElementTreeSelectionDialog dialog ){
        // get selection information 
        Object obj = dialog.getFirstResult(); 
        
        if (obj instanceof IJavaProject) {
            IJavaProject filePath = (IJavaProject)obj; 
            // For a project, the text becomes the bare project name, such as "MyProj".
            fsrcProjectText.setText(filePath.getElementName()); 
        } else if (obj instanceof IPackageFragmentRoot) {
            IResource resource = ((IPackageFragmentRoot) obj).getResource(); 
            // For a source folder, the text becomes the full workspace path, such as
            // "/MyProj/src". Both forms are later resolved with findMember against the workspace
            // root.
            fsrcProjectText.setText(resource.getFullPath().toPortableString()); 
        }
        // This restores normal coloring now that the field holds a real value instead of the gray
        // prompt.
        handleColorOfText (fsrcProjectText, NavigatorPluginMessages.selectProject); 
        fsrcProjectText.setFocus(); 
    }

    /**
     * Choose Source Package Handler
     * 
     * This is the Source Package button handler.  The
     * handler is called when the user wishes to select
     * a new source package for the Java Compute Node
     * 
     */
    private void handleSrcPackageButtonPressed(){
        // get the selected source folder from the text box 
        // the folder should already be set 
        Path projPath = new Path(fsrcProjectText.getText());
        // The package dialog lists packages from the folder named in the project field. So a
        // project or folder must be chosen first, or an error is shown and no dialog opens.
        Folder folder = null;
        folder = getSrcFolder(projPath);        
        if (folder == null){
            setErrorMessage(NavigatorPluginMessages.JaxbWizard_noProjectSelected); 
            return; 
        } 
        
        // Get packages from the folder
        IJavaElement[] iJavaElements = getPackages(folder);
        if (iJavaElements == null) {
            // When no packages are found, the array is replaced by an empty one so the dialog
            // still opens with an empty list.
            iJavaElements = new IJavaElement[0]; 
        }
        
        ElementListSelectionDialog dialog = setUpElementDialogForSourcePackage(iJavaElements); 
        // Do not block when running under test
        dialog.setBlockOnOpen( !URIPlugin.isTesting );
        
        
        // If the user presses OK then act upon the selection
        if (dialog.open() == Window.OK){ 
            updateSrcPackageText (dialog);  
        }
    }
    
    private void updateSrcPackageText(ElementListSelectionDialog dialog){
     // Get selection information from the ListSelectionDialog 
        // get the string and name
        if (dialog.getFirstResult() instanceof PackageFragment){
            // Only a PackageFragment result updates the field. Any other result leaves the field
            // unchanged.
            PackageFragment jPackage = (PackageFragment)dialog.getFirstResult();
            fsrcPackageText.setText(jPackage.getElementName()); 
            handleColorOfText(fsrcPackageText, NavigatorPluginMessages.selectPackage); 
            fsrcPackageText.setFocus(); 
        }
    }
    
    /** 
     * Method validatePage
     * 
     * This method is used to perform various error checking 
     * and return a message as needed.  If there are any errors
     * in the values input by the user, this page does not complete 
     * and the finish button is grayed out.  Both cases, the 
     * reference and generation case are checked along with the 
     * error messages that are needed to be returned.  
     * 
     *  @return :
     *      returns true if the page is complete, false otherwise
     */
    public boolean validatePage(){
        // All messages are cleared first. Each run then reports at most one error, or only the
        // warnings found this time.
        setErrorMessage(null);
        setMessage(null, IMessageProvider.WARNING); 
        errorMessage = null; 
        
        // Decide which button is selected. 
        if (generateButton.getSelection()){
            // validate the Schema location
            String schemaLocation = fschemaText.getText(); 
            // The prompt text means "not chosen yet". The schema is only validated once the user
            // has entered something.
            if (!schemaLocation.equals(NavigatorPluginMessages.JaxbWizard_ChooseSchema)){
                // validate schema
                String message = super.validateSchema(schemaLocation); 
                
                if (message != null){
                    errorMessage = message; 
                    setErrorMessage(errorMessage); 
                    return false; 
                }
            }
            // validate source folder
            String srcFolder = fsrcFolderText.getText(); 
            if (!srcFolder.equals(NavigatorPluginMessages.JaxbWizard_ChooseProject)){
                // validate source folder 
                String message = validateSrcFolder(srcFolder); 
                
                if (message != null){
                    errorMessage = message; 
                    setErrorMessage(errorMessage); 
                    return false;    
                }
                
                // make sure a package was selected
                String packageText = fpackageText.getText(); 
                if (packageText.equals(NavigatorPluginMessages.JaxbWizard_ChoosePackage) || packageText.equals("")){
                    // A missing package is a warning, not an error. The page can still complete
                    // and the default package is used.
                    setMessage(NavigatorPluginMessages.DefaultWarning, 
                            IMessageProvider.WARNING); 
                }
            }
            
            String packageName = fpackageText.getText(); 
            // The package is checked against the chosen source folder only when a real name has
            // been given.
            if (!packageName.equals(NavigatorPluginMessages.JaxbWizard_ChoosePackage) && !packageName.equals("")){
                String message = validatePackage(packageName, fsrcFolderText.getText()); 
                if (message != null){
                    errorMessage = message;
                    setErrorMessage(errorMessage); 
                    return false; 
                }
            }
            
            /* If any of the values are empty then this page is not complete */
            if (fschemaText.getText().equals(NavigatorPluginMessages.JaxbWizard_ChooseSchema)
                    || fschemaText.getText().equals("")
                    || fsrcFolderText.getText().equals(NavigatorPluginMessages.JaxbWizard_ChooseProject)
                    || fsrcFolderText.getText().equals("")) {
                // Incomplete but not wrong, so no error message is set. Finish is simply disabled.
                return false; 
            }
                                   
        } else {
            //Make sure the error message is blank for the other page when the page is complete
            setErrorMessage(null); 
            setMessage(null, IMessageProvider.WARNING); 
            
            if (refProjButton.getSelection() && 
                    (fsrcProjectText.getText().equals(NavigatorPluginMessages.selectProject) || 
                    fsrcProjectText.getText().equals(""))){
                // With Reference selected, an unchosen project blocks completion without showing
                // an error.
                return false; 
            }
            
            // validate source project
            String propertyName = fsrcProjectText.getText(); 
            
            if (!propertyName.equals(NavigatorPluginMessages.selectProject) ){
                
                IPath sourceFolder = new Path(propertyName); 
                IResource srcFold = ResourcesPlugin.getWorkspace().getRoot().findMember(sourceFolder);  
                                
                // The project field may hold a project name or a "/Project/src" path. Both go
                // through the same folder validation.
                String message = validateSrcFolder(propertyName); 
                if (message != null){
                    setErrorMessage(message); 
                    return false; 
                }
                
                // make sure a package was selected
                String packageText = fsrcPackageText.getText(); 
                if (packageText.equals(NavigatorPluginMessages.selectPackage) || packageText.equals("")){
                    setMessage(NavigatorPluginMessages.defaultPackageChecked, 
                            IMessageProvider.WARNING);
                }                
            }
            
            String packageName = fsrcPackageText.getText(); 
            if (!packageName.equals(NavigatorPluginMessages.selectPackage) && !packageName.equals("")){
                // The package is resolved under the chosen project or folder path. This may return
                // null, which validateForObjectFactory reports as an error.
                IResource oPackage = getPackage(packageName, propertyName);
                
                // A referenced package must already hold generated JAXB classes, which is shown
                // here by an ObjectFactory.java directly inside it.
                String message = validateForObjectFactory(oPackage); 
                if (message != null){
                    setErrorMessage(message); 
                    return false;   
                }
                
                message = validatePackage(packageName, fsrcProjectText.getText()); 
                if (message != null){
                    setErrorMessage(message); 
                    return false; 
                }
                
            } else {
                // If there is no package named, then make sure that there is a package 
                // available at the top of the JAXB folder. 
                
                // Pass in a java folder 
                IResource resource = 
                    ResourcesPlugin.getWorkspace().getRoot().findMember(propertyName);
                
                // With no package named, ObjectFactory.java must sit directly in the chosen
                // project or source folder, meaning the default package.
                String message = validateForObjectFactory(resource); 
                if (message != null){
                    setErrorMessage(message); 
                    return false; 
                }
            }                      

        }
        // Reached only when every check passed. Warnings set above stay visible.
        setPageComplete(true); 
        return true;       
    }
    
    /**
     * validatePackageExists 
     * 
     * Checks the package resource.
     * 
     * @param oResource - the package resource
     * @return null if the resource is not null and doesn't exist,
     *         otherwise the error message
     */
    private String validatePackageExists(IResource oResource){
        // no error if the resource is known but doesn't exist.
        if (oResource != null && !oResource.exists()){
            return null;     
        } else {
            return NavigatorPluginMessages.packageDoesntExist;             
        }        
    }
    
    /**
     * getPackage
     * 
     * Method to create a file path for the package
     * 
     * @param packageName - name of the package 
     * @param propertyName - name of the project
     * @return resource - the desired package
     */
    private IResource getPackage(String packageName, String propertyName){
        // take the property name and add the package 
        // replace all the dots with slashes
        packageName = packageName.replace(".", "/"); 
        
        // add the package onto the file name
        packageName = propertyName + "/" + packageName; 
        // Example: package "com.acme.model" with project text "MyProj/src" gives
        // "MyProj/src/com/acme/model". Dots become path segments.
        IPath sourceFolder = new Path(packageName);
        IResource srcFold = ResourcesPlugin.getWorkspace().getRoot().findMember(sourceFolder);      
               
        // findMember returns null when no such resource exists in the workspace.
        return srcFold; 
    }//getPackage
    
    /**
     * validateForObjectFactory
     * 
     * Used to make sure that an object factory exists. 
     * 
     * @param resource
     * 
     * @return null if an ObjectFactory.java file is found, otherwise the error message
     */
    private String validateForObjectFactory(IResource resource){
        // make sure the resource isn't null 
        if (resource == null){
            // This also covers the package or folder that could not be resolved.
            return NavigatorPluginMessages.locationNoObjectFactory;             
        }
        // First get the resources in the folder
        IResource[] members = (IResource[])null; 
        try {
            // Only folders and projects are searched. Any other resource leaves members null,
            // which is reported as no ObjectFactory.
            if (resource instanceof IFolder){            
                members = ((IFolder) resource).members();
            }else if (resource instanceof IProject){
                members = ((IProject) resource).members();
            }
        } catch (CoreException e){            
            return NavigatorPluginMessages.locationNoObjectFactory; 
        }
        
        // If members are null or the array is empty return object factory error
        if ( members == null || members.length == 0 ){
            return NavigatorPluginMessages.locationNoObjectFactory;            
        }
        // see if we can find a file named ObjectFactory.java         
        String fileName; 
        // Only direct children are checked. An ObjectFactory.java in a subfolder does not count.
        // The name match is exact and case-sensitive.
        for(IResource file: members){
            // We are only interested in files. 
            if (file instanceof IFile){
                // get the file name
                fileName = ((IFile)file).getName(); 
                
                // Compare to the factory name
                if (fileName.equals("ObjectFactory.java"))
                    return null; 
            }
        }   
        
        // If you reach here then you couldn't find an ObjectFactory.java file in the resources
        return NavigatorPluginMessages.locationNoObjectFactory;
    }//validateForObjectFactory

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.WizardPage#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean visible){
        super.setVisible(visible); 
        // Showing the page marks it incomplete until the next validation. Hiding it marks it
        // complete so it does not block Finish from other pages.
        setPageComplete(!visible); 
    }
    
    //**************************************************************************** 
    //                  Get Methods - used from JCNWizard  
    //**************************************************************************** 
    
    /**
     * method getReferencedJavaPackageName
     * 
     * Get the referenced package name from the 
     * dialog.
     * 
     * @return String representing the referenced Java package, or null if none
     */    
    public String getReferencedJavaPackageName() {
        // return the package name from the package text     
        String propertyName = fsrcPackageText.getText(); 
        // Both the gray prompt and an empty field mean no referenced package, so null is returned.
        if (!propertyName.equals(NavigatorPluginMessages.selectPackage) && !propertyName.equals("")){
            return fsrcPackageText.getText(); 
        }
        return null;   
    }//getReferencedJavaPackageName
    
    /**
     * getReferencedSrcProject
     * 
     * Method to return the selected source folder from the 
     * reference folder. 
     * 
     * @return the desired IContainer.
     */
    public IContainer getReferencedSrcProject() {
        IPath sourceFolder = new Path(fsrcProjectText.getText());
        IResource srcFold = ResourcesPlugin.getWorkspace().getRoot().findMember(sourceFolder);
        
        // Only an existing folder or project is returned. A missing path or a file gives null.
        if (srcFold != null && srcFold instanceof Folder){
            return (Folder)srcFold;  
        } else if (srcFold != null && srcFold instanceof IProject){
            return (IProject) srcFold; 
        } else return null; 
    }
    
    /** 
     * hasTargetJAXBPackage
     * 
     * A method used to get whether or not we have a valid
     * JAXB package. 
     * 
     * @return true if we have a valid JAXB package name, false if not.
     */
    public boolean hasTargetJAXBPackage(){
        // True only when the active mode, Generate or Reference, yields a package name. A
        // default-package choice counts as false.
        if (getJAXBPackageName() != null){
            return true; 
        }
        return false; 
    }
    
    /**
     * getJAXBPackageName
     * 
     * A method used to determine whether or not
     * the wizard is currently set to Generate or Reference
     * and returns the corresponding JAXB package name.
     * 
     * @return the JAXB package name
     */
    public String getJAXBPackageName(){
        // The radio state decides which set of fields answers. Values typed in the inactive
        // section are ignored.
        if (generateButton.getSelection()){
            return getJavaPackageName();
        } else {
            return getReferencedJavaPackageName(); 
        }
    }
    
    /**
     * getTargetJavaProject
     * 
     * A method to determine whether or not the folder
     * is a referenced folder or generation folder.  
     * 
     * @return the target Java project
     */
    public IProject getTargetJavaProject(){
        if (generateButton.getSelection()){
            // Without a source folder, the inherited Java project is used as the target.
            if (getJavaSrcFolder() == null){
                return getJavaProject(); 
            }
            else {
                return getJavaSrcFolder().getProject(); 
            }
        } else {
            return getReferencedSrcProject().getProject();             
        }   
    }
    
    // Test methods that expose the private update methods.
    public void test_updateSrcProjectText( ElementTreeSelectionDialog dialog ) {
        // Gives tests a way to drive the update step with a prepared dialog, without opening it.
        updateSrcProjectText( dialog );
    }
    public void test_updateSrcPackageText(ElementListSelectionDialog dialog){
        updateSrcPackageText( dialog );
    }

}
