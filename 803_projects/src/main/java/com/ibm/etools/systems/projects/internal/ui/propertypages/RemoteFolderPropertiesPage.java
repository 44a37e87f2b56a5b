package com.ibm.etools.systems.projects.internal.ui.propertypages;

import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.internal.ui.messages.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * This page is used to provide remote folder properties.
 */
public class RemoteFolderPropertiesPage extends SystemBasePropertyPage {
    /**
     * Creates a new instance of RemoteFolderPropertiesPage
     */
    public RemoteFolderPropertiesPage()
    {
        super();
    }

    
    /**
     * Override of parent
     */
    protected Control createContentArea(Composite parent)
    {

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(4, false);
		composite.setLayout(layout);
		/*
		 * Place everything in one composite
		 */
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);

	    /*
	     * Ignore resource check box.
	     */
        _ignoreButton = new Button(composite, SWT.CHECK);
        _ignoreButton.setText(Messages.RemoteFolderPropertiesPage_0);
        _ignoreButton.setToolTipText(Messages.RemoteFolderPropertiesPage_1);
        
    	// The element may be an IContainer or only adapt to one; the code assumes the adapter
    	// returns a non-null container.
    	IAdaptable element = getElement();
    	if (element instanceof IContainer)
    		_folder = (IContainer)getElement();
    	else
    		_folder = (IContainer)element.getAdapter(IContainer.class);
    	
    	/*
    	 * If this is a remote project then disable the ignore control
    	 * as it is not currently possible to ignore a folder
    	 * included in the remote project.
    	 */
    	_mgr = ProjectsCorePlugin.getRemoteProjectManager(_folder.getProject());
        String projectTypeDescription  = _mgr.getProjectType(_folder.getProject());
    	// Ignoring a folder is offered only for local projects; other project types leave the box
    	// unchecked and disabled.
    	if (projectTypeDescription.equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL)) {
	        _ignoreButton.setSelection(_mgr.isIgnoreFolder(_folder));
	        /*
	         * Ensure that the parent folder has not been marked to be ignored
	         */
	        IContainer parentObj = _folder.getParent();
	        _ignoreButton.setEnabled(!_mgr.isIgnoreFolder(parentObj));
    	}
    	else {
    		_ignoreButton.setEnabled(false);
    	}
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,"com.ibm.etools.systems.projects.ui.RemoteFolderPropertiesPage");


    	return parent;
    }    
    
    /**
     * Override of parent.
     * Must be implemented to make sure page is valid.
     */
    protected boolean verifyPageContents()
    {
        return true;
    }

    /**
     * Override of parent.
     */
    public boolean performOk()
    {
    	// The flag is saved even when the box was disabled, which rewrites the value that was
    	// shown when the page opened.
    	boolean ignore = _ignoreButton.getSelection();
		_mgr.setIsIgnoreFolder(_folder, ignore);
  		// Listeners are notified after the ignore flag is saved so they can refresh against the
  		// new state.
  		RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));

    	return super.performOk();
  	}
    
    private Button _ignoreButton;
    private IRemoteProjectManager _mgr;
    private IContainer _folder;
}
