package com.ibm.etools.systems.projects.internal.ui.propertypages;

import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.internal.ui.messages.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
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
 * This page is used to provide remote file properties.
 */
public class RemoteFilePropertiesPage extends SystemBasePropertyPage {
    /**
     * Creates a new instance of RemoteFilePropertiesPage
     */
    public RemoteFilePropertiesPage()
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
        _ignoreButton.setText(Messages.RemoteFilePropertiesPage_0);
        _ignoreButton.setToolTipText(Messages.RemoteFilePropertiesPage_1);
    	// The element may be an IFile or only adapt to one; the code assumes the adapter returns a
    	// non-null file.
    	IAdaptable element = getElement();
    	if (element instanceof IFile)
    		_file = (IFile)getElement();
    	else
    		_file = (IFile)element.getAdapter(IFile.class);
    	
    	/*
    	 * If this is a remote project then disable the ignore control
    	 * as it is not currently possible to ignore a file from being
    	 * included in the remote project.
    	 */
    	_mgr = ProjectsCorePlugin.getRemoteProjectManager(_file.getProject());
        String projectTypeDescription  = _mgr.getProjectType(_file.getProject());
    	// Ignoring a file is offered only for local projects; other project types leave the box
    	// unchecked and disabled.
    	if (projectTypeDescription.equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL)) {
	        _ignoreButton.setSelection(_mgr.isIgnoreFile(_file, false));
	        /*
	         * Ensure that the parent folder has not been marked to be ignored
	         */
	        IContainer parentObj = _file.getParent();
	        // A file inside an ignored folder cannot be set individually, so the box is disabled
	        // while it still shows the file's own flag.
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
    	_mgr.setIsIgnoreFile(_file, ignore);
  		// Listeners are notified after the ignore flag is saved so they can refresh against the
  		// new state.
  		RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));

    	return super.performOk();
  	}
    
    private Button _ignoreButton;
    private IRemoteProjectManager _mgr;
    private IFile _file;
}
