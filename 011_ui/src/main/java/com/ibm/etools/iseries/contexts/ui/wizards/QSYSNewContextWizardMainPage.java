package com.ibm.etools.iseries.contexts.ui.wizards;

import com.ibm.etools.iseries.contexts.model.QSYSRemoteContext;
import com.ibm.etools.iseries.contexts.ui.QSYSRemoteContextForm;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.ui.wizards.AbstractNewContextWizardMainPage;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class QSYSNewContextWizardMainPage extends AbstractNewContextWizardMainPage
{
	private QSYSRemoteContextForm _locationForm;
	private IRemoteContextSubSystem _subSystem;
	private IQSYSLibrary _selectedLibrary = null;
	
	/**
	 * Constructor
	 * @param wizard - parent wizard
	 * @param pageName - label for topmost section in GUI
	 * @param pageDescription - instructions shown in region below pageName
	 * @param subSystem - context subsystem that called the wizard, may be null if called from wizard
	 * @param selectedLibrary - library used to prefill the name and path, may be null
	 * @param onAnyHost - true if the user can pick a connection, or false to restrict to wizard host
	 */
	public QSYSNewContextWizardMainPage(IWizard wizard, String pageName, String pageDescription, IRemoteContextSubSystem subSystem, IQSYSLibrary selectedLibrary, boolean onAnyHost) 
	{
		super(wizard, pageName, pageDescription, onAnyHost);
		_subSystem = subSystem;
		_selectedLibrary = selectedLibrary;
	}

	/**
	 * Create contents of parent
	 * @param parent - parent composite
	 */
	public Control createContents(Composite parent) 
	{	    
	    IHost host = null;
	    if (_subSystem != null)
	        host = _subSystem.getHost();
		// With no subsystem, host stays null and the form lets the user choose a connection.
		_locationForm = new QSYSRemoteContextForm(getShell(), getMessageLine(), host, _onAnyHost);
		Control control = _locationForm.createContents(parent);
		initialize();
		return control;
	}	
	
	public boolean performFinish()
	{
		String name = _locationForm.getName();
		String location = _locationForm.getPath();
		// With no subsystem, the connection chosen in the form decides where the context goes;
		// this assumes a host has been chosen.
		if (_subSystem == null) // we got here from plain wizard			
		{
			IHost host = _locationForm.getHost();
			_subSystem = RemoteContextUtil.getContextSubSystem(host);
		}							
		_target = new QSYSRemoteContext(_subSystem, _subSystem.getHostAliasName(), name, location);
		return true;
	}
	
	private void initialize()
	{
	    String [] uniqueNames = null;
	    
	    if(_subSystem != null)
	    {
            Object [] children = _subSystem.getChildren();
            // Every existing name is collected, since a new context must not reuse any of them.
            uniqueNames = new String [children.length];
            for (int i = 0; i < children.length; i++) 
            {
                IRemoteContext context = (IRemoteContext)children[i];
                uniqueNames[i] = context.getName();
            }
	    }

	    // With a library given, its absolute name fills the path and gives the suggested name.
	    // This branch reads _subSystem's host, so a subsystem must be present whenever a library
	    // is passed in.
	    if(_selectedLibrary != null)
	    {
	        String path = _selectedLibrary.getAbsoluteName();
	        _locationForm.setName(RemoteContextUtil.getSuggestedName(_subSystem.getHost(), path));
	        _locationForm.selectNameField();
	        _locationForm.setPath(path);
	    }
	    else
	    {
	        // Unique names are applied only in this branch, so a prefilled library name is not
	        // checked against existing names here.
	        _locationForm.setUniqueNames(uniqueNames);
	        _locationForm.setName("");
	        _locationForm.setPath("");
	    }        

	}
	
    protected Control getInitialFocusControl()
    {
        return _locationForm.getInitialFocusControl();
    }
    
	/**
	 * The page is complete only when there is no error and both the name and the path are
	 * non-empty.
	 */
	public boolean isPageComplete()
	{
		if (_errorMessage == null)
		{
			// If no error, make sure both name and path are specified
		    if(_locationForm.getName().length() > 0 && _locationForm.getPath().length() > 0)
		        return true;
		    else
		        return false;
		}
		else
			return false;		    
	}

		
}
