/*
 * Shows the components of an application or metadata model and lets the user link each one to a
 * workspace project and archive, then writes the result back. createDialogArea reads the file to
 * get the signature, pattern type and version for the AssociatedApplicationsComposite. It then
 * builds a second ApplicationModel around the same file and fills the composite with one wrapper
 * per component. okPressed reads the wrappers back from the composite, removes every existing
 * association, applies the new ones to that second model and serializes it. The field model is set
 * only in createDialogArea, so okPressed depends on the dialog area having been built.
 */
package com.ibm.etools.iwd.ui.internal.dialogs;

import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.common.ui.AssociatedApplicationsComposite;
import com.ibm.etools.iwd.ui.internal.common.ui.AssociationWrapper;
import com.ibm.etools.iwd.ui.internal.common.ui.IErrorMessageSupport;
import com.ibm.etools.iwd.ui.internal.messages.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The associated applications dialog for the application model
 * 
 *
 */
public class AssociateApplicationModelDialog extends TitleAreaDialog implements IErrorMessageSupport{
	
	private IFile file;
	private boolean isMetadataFile;
	private AssociatedApplicationsComposite associateComp;
	private ApplicationModel model;
	/**
	 * When true, okPressed never adds components and only serializes the metadata model; when
	 * false, it adds unknown component ids and also writes the application model.
	 */
	private boolean editAssociationOnly = true;
	private String title;
    /**
     * Constructor.
     * 
     * @param parentShell
     * @param theTitle
     * @param theFile
     * @param isMetaFile
     * @param theEditAssociationOnly
     */
	public AssociateApplicationModelDialog(Shell parentShell, String theTitle, IFile theFile, boolean isMetaFile, boolean theEditAssociationOnly) {
		super(parentShell);
		// Adds resizing to the style the superclass already uses.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		file = theFile;
		isMetadataFile = isMetaFile;
		title = theTitle;
		editAssociationOnly = theEditAssociationOnly;
    }
	
    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(title);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {

        setMessage(Messages.ASSOCIATE_APPLICATION_DESCRIPTION);
        setTitleImage(Activator.getDefault().getImage("icons/wizban/associate_app_banner.png")); //$NON-NLS-1$
        getShell().setText(Messages.ASSOCIATE_APPLICATION_MODEL);
        
    
        // main composite
        Composite mainComposite = (Composite) super.createDialogArea(parent);
        GridData gData = (GridData) mainComposite.getLayoutData();
        // Gives the dialog area a preferred height of 400 pixels.
        gData.heightHint = 400;
        
        ApplicationModel appModel = null;
        
        // The model read here is used only for the three identifiers passed to the composite.
        if (isMetadataFile) {
        	appModel = ApplicationModelUtil.getMetadataModelForMetadataFile(file
					.getFullPath());
        } else {
        	appModel = ApplicationModelUtil.getApplicationModelForApplicationFile(file
					.getFullPath());

        }


		String signature = appModel.getSignatureId();
		String patternType = appModel.getCloudAppModelPatterntype();
		String version = appModel.getCloudAppModelVersion();
        
        associateComp = new AssociatedApplicationsComposite(mainComposite, signature, patternType, version, this, SWT.NONE,
				editAssociationOnly);
        
        // A metadata file goes in the first constructor argument and an application file in the
        // second; this instance is the one okPressed edits and saves.
        if (isMetadataFile) {
        	model = new ApplicationModel(file,null);
        } else {
        	model = new ApplicationModel(null,file);
        }
      
        List<AssociationWrapper> wrappers = new ArrayList<AssociationWrapper>();
        
        if (model != null) {
        	for (String id : model.getComponents()) {
        		AssociationWrapper wrapper = new AssociationWrapper();
        		wrapper.setApplicatioName(id);
        		wrapper.setType(model.getType(id));
        		// Element 0 is read as the associated project and element 1 as an archive path. A
        		// project that is null or no longer exists leaves the wrapper's location unset, so
        		// okPressed skips its association.
        		Object[] info = model.getAssociationInfoForComponent(id);
        		IProject project = (IProject)info[0];
        		if (project != null && project.exists()) {
        			wrapper.setProjectLocation(project.getName());
        		}
    			if (info[1] != null) {
    				wrapper.setArchivePath(new Path(info[1].toString()));
    			}
        		wrappers.add(wrapper);
        	}
        }
        
        // Seeds the composite with one wrapper per model component.
        associateComp.setInitialComponentsAndAssociations(wrappers,true);
        return mainComposite;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed() {
        List<AssociationWrapper> wrappers = associateComp.getAssociations();

        // Taken before any additions, so it decides whether a wrapper names a component the model
        // did not already have.
        List<String> components = model.getComponents();
        
        //Clear previous association
        for(String id : model.getAssociatedComponents()) {
        	// Clearing every old association first means a row left without a location ends up
        	// unassociated instead of keeping its previous project.
        	model.removeAssociationForComponent(id);
        }
        
        for(AssociationWrapper wrapper : wrappers) {
        	
        	String id = wrapper.getApplicatioName();
        	String location = wrapper.getProjectLocation();
        	
        	//Capture the artifact name information
        	if (wrapper.getArchivePath() == null) {
        		//Do nothing
        	} else {       		
        		// For an archive path lib/app.war the stored name is app.war; a path with no
        		// segments yields null, which is stored as the empty string.
        		String artifactName = wrapper.getArchivePath().lastSegment();
        		if (artifactName == null) {
        			artifactName = "";
        		}
        		model.setComponentArtifactName(id, artifactName);
        	}
        	
        	// A blank or whitespace-only location skips the association, but any artifact name was
        	// already recorded above.
        	if (location == null || location.trim().isEmpty()) {
        		continue;
        	}
        	
        	// getProject returns a handle whether or not the project exists, and the association
        	// is made to that handle.
        	IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(location);
        	
        	if (!editAssociationOnly) {
	        	// Only outside association-only mode are unknown ids added with the wrapper's type
	        	// before being associated.
	        	if (!components.contains(id)) {
	        		model.addComponent(id, wrapper.getType());
	        	}
        	}
        	
        	model.setAssociationForComponent(id, project);
        }
        
        // The metadata model is written every time; the application model is written only when
        // components could have been added.
        model.serializeMetadataModelToWorkspaceFile(this.getShell());
        
        if (!editAssociationOnly) {
        	model.serializeApplicationModelToWorkspaceFile(this.getShell());
        }

        // Closes the dialog with the OK return code, after both models are saved.
        super.okPressed();
    }


}
