/*
 * Wizard page that asks for a library name and a library project, and keeps its completion state
 * in step with the input. Every text change in either field runs checkComplete. That runs three
 * checks in order: the name, the project name, and whether the chosen project already has a folder
 * of that name holding a matching .dld file. The first failing check sets the error message. The
 * wizard reads the input through getLibraryName and getProjectName, which need createControl to
 * have built the widgets.
 */
package com.ibm.etools.webtools.dojo.ui.internal;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.library.core.LibraryManager;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;

public class DojoLibraryDefinitionPage extends WizardPage implements SelectionListener, ModifyListener{

    /**
     * Kept so getWizard can return the narrower ImportDLD type.
     */
    private ImportDLD wizard;
    
    private Label nameLabel = null;
    private Text nameText = null;
    
    private Label projectLabel = null;
    private Combo projectCombo = null;
    
    public DojoLibraryDefinitionPage(ImportDLD wizard, String name){
        super(name);
        this.wizard = wizard;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.WizardPage#getWizard()
     */
    public ImportDLD getWizard() {
        return wizard;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        
        Composite subpanel1 = new Composite(parent, SWT.NONE);
        // Three columns hold the name label, the name field and an empty cell.
        subpanel1.setLayout(createLayout(3, 7, 7, 4, 4));
        
        
        //Create Library Name
        nameLabel = new Label(subpanel1, SWT.NONE);
        nameLabel.setText(Messages.DojoImportPage_LibraryName);
        
        nameText = new Text(subpanel1, SWT.BORDER);
        // Each keystroke revalidates the whole page through modifyText.
        nameText.addModifyListener(this);
        GridData gridData = new GridData();
        gridData.widthHint = 200;
        nameText.setLayoutData(gridData);
        
        //spacer
        new Label(subpanel1, SWT.NONE);
        // The first empty label fills the third cell beside the name field; the second starts an
        // empty row, and the three-column project group that follows does not fit beside it, so it
        // wraps to the next row.
        new Label(subpanel1, SWT.NONE);
        
        //Create the library project area
        Group projectGroup = new Group(subpanel1, SWT.NONE);
        projectGroup.setText(Messages.DojoImportPage_SpecifyLibraryProjectDesc);
        projectGroup.setLayout(createLayout(2, 7, 7, 4, 4));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        // Spans all three outer columns so the group stretches across the page.
        projectGroup.setLayoutData(gridData);
        
        projectLabel = new Label(projectGroup, SWT.NONE);
        projectLabel.setText(Messages.DojoImportPage_SpecifyLibraryProject);
        
        // Not read-only, so a user may type a name absent from the list; the path check then finds
        // no such library project and raises no clash.
        projectCombo = new Combo(projectGroup, SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 150;
        projectCombo.setLayoutData(gridData);
        projectCombo.addModifyListener(this);
        // When library projects exist the first is preselected; otherwise the combo starts empty
        // and the page stays incomplete until a name is typed.
        IProject[] projects = LibraryManager.getInstance().getLibraryProjects();
        for(int i=0; i<projects.length; i++){
            projectCombo.add(projects[i].getName());
        }
        if(projectCombo.getItemCount() > 0){
            projectCombo.select(0);
        }
        
        // Focus goes to the name field, which starts empty, while the project may already be
        // preselected.
        nameText.setFocus();
        setControl(subpanel1);
        
        
    }
    
    
    
    /**
     * Columns keep their natural widths rather than being made equal.
     */
    private Layout createLayout(int numCols, int vBorder, int hBorder, int vSpacing, int hSpacing){
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = numCols;
        gridLayout.marginHeight = vBorder;
        gridLayout.marginWidth = hBorder;
        gridLayout.verticalSpacing = vSpacing;
        gridLayout.horizontalSpacing = hSpacing;
        gridLayout.makeColumnsEqualWidth = false;
        
        return gridLayout;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e) {
       //do nothing
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // Runs the same validation as a text change.
        checkComplete();
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        checkComplete();
    }
    
    /**
     * The page can finish only when every check in isValidDefinition passes.
     */
    private void checkComplete(){
        if(isValidDefinition()){
            setPageComplete(true);
        } else {
            setPageComplete(false);
        }
    }
    
    /**
     * Each name check first clears the message, then sets its own on failure and ends the chain,
     * so only the first failure shows; the path check runs only when both names are valid, and
     * success clears any message.
     */
    private boolean isValidDefinition(){
        if(!isValidLibraryName())
            return false;
        if(!isValidDefinitionsProjectName())
            return false;
        if(!isValidPath()){
            setErrorMessage(Messages.DojoImportPage_WizardError_ValidPath);
            return false;
        }
        setErrorMessage(null);
        return true;
    }
    
    
    private boolean isValidLibraryName(){

        // Clears an earlier error so it does not linger once the input is corrected.
        setErrorMessage(null);
        String libraryName = getLibraryName();
        // A null or empty name fails with no message, so a fresh page is incomplete but shows no
        // error.
        if(libraryName != null && !"".equals(libraryName)){
            // Checked against the workspace rules for a file name segment; a name containing a
            // slash, for example, fails with the workspace's own message.
            IStatus result = ResourcesPlugin.getWorkspace().validateName(libraryName, IResource.FILE);
            //Make sure it's valid
            if(result.matches(IStatus.ERROR)){    
                setErrorMessage(result.getMessage());
                return false;
            } else if(libraryName.startsWith(" ")){ //$NON-NLS-1$
                setErrorMessage(MessageFormat.format(Messages.DojoImportPage_WizardError_Space, libraryName));
                return false;
            } else if(libraryName.startsWith(".")){ //$NON-NLS-1$
                setErrorMessage(MessageFormat.format(Messages.DojoImportPage_WizardError_Dot, libraryName));
                return false;
            }
            
            return true;
        }
        return false;
    }
    
    /**
     * Same steps as the library name check, but against workspace project naming rules.
     */
    private boolean isValidDefinitionsProjectName(){

        setErrorMessage(null);
        String projectName = getProjectName();
        if(projectName != null && !"".equals(projectName)){
            IStatus result = ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT);
            //Make sure it's valid
            if(result.matches(IStatus.ERROR)){    
                setErrorMessage(result.getMessage());
                return false;
            } else if(projectName.startsWith(" ")){ //$NON-NLS-1$
                setErrorMessage(MessageFormat.format(Messages.DojoImportPage_WizardError_Space, projectName));
                return false;
            } else if(projectName.startsWith(".")){ //$NON-NLS-1$
                setErrorMessage(MessageFormat.format(Messages.DojoImportPage_WizardError_Dot, projectName));
                return false;
            }
            
            return true;
        }
        return false;
    }
    
    /**
     * Compares without regard to case: name "Grid" with project "libs" clashes if project "Libs"
     * has a folder "grid" containing "GRID.dld".
     */
    private boolean isValidPath(){
        boolean isValid = true;
        IProject[] projects = LibraryManager.getInstance().getLibraryProjects();
        for(int p=0; p<projects.length; p++){
            IProject currentProject = projects[p];
            String currentName = currentProject.getName();
            if(currentName.toLowerCase().equals(getProjectName().toLowerCase())){

                try {
                    IResource[] contents = currentProject.members();
                    for(int c=0; c<contents.length; c++){
                        IResource child = contents[c];
                        
                        // Only top-level folders of the matching project are searched, so a .dld
                        // file deeper down or directly in the project is not found.
                        if(child instanceof IFolder && child.getName().toLowerCase().equals(getLibraryName().toLowerCase())){
                            IFolder childFolder = (IFolder)child;
                            
                            IResource[] files = childFolder.members();
                            for(int f=0; f<files.length; f++){
                                IResource file = files[f];
    
                                String requestedName = getLibraryName()+".dld";
                                if(file.getName().toLowerCase().equals(requestedName.toLowerCase())){
                                    // Stops at the first clash; isValidDefinition sets the error
                                    // message.
                                    return false;
                                }
                            }
                        }
                    }
                } catch (CoreException e) {
                
                }
                
            }
        }
        
        // Reached when no clash is found, also when no library project matches the name or listing
        // members throws a CoreException.
        return isValid;
    }
    
    /**
     * Both getters read the widgets directly, so they must not be called before createControl.
     */
    public String getLibraryName(){
        return nameText.getText();
    }
    
    public String getProjectName(){
        return projectCombo.getText();
    }
}
