/*
 * Main page of the new-context wizard, collecting the context's name and path in a
 * UnixRemoteContextForm. initialize gives the form every existing context name to check against
 * and, when a remote folder was selected, prefills the path and a suggested name. performFinish
 * creates the context through the subsystem, resolving the subsystem from the form's host if none
 * was given.
 */
package com.ibm.etools.unix.internal.ui.wizards;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.ui.wizards.AbstractNewContextWizardMainPage;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.unix.ui.widgets.UnixRemoteContextForm;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UnixNewContextWizardMainPage extends AbstractNewContextWizardMainPage {
	private UnixRemoteContextForm _locationForm;
	private IRemoteContextSubSystem _subSystem;
	private IRemoteFile _selectedFolder = null;
	
	public UnixNewContextWizardMainPage(IWizard wizard, String pageName, String pageDescription, IRemoteContextSubSystem subSystem,
			IRemoteFile selectedFolder, boolean onAnyHost) {
		super(wizard, pageName, pageDescription, onAnyHost);
		_subSystem = subSystem;
		_selectedFolder = selectedFolder;
	}
	
	public Control createContents(Composite parent) {
		IHost host = null;
		if (_subSystem != null) {
			host = _subSystem.getHost();}

		// The host is null when no subsystem is known, so the form can pick it, limited by the
		// onAnyHost flag.
		_locationForm = new UnixRemoteContextForm(getShell(), getMessageLine(), host, _onAnyHost);
		Control control = _locationForm.createContents(parent);
		initialize();

		return control;
	}

	public boolean performFinish() {
		String name = _locationForm.getName();
		String path = _locationForm.getPath();
		
		// Without a subsystem from the wizard, the host chosen in the form decides which subsystem
		// is used.
		if (_subSystem == null) {
			IHost host = _locationForm.getHost();
			_subSystem = RemoteContextUtil.getContextSubSystem(host);
		}
						
		if (_subSystem != null) {
			_target = _subSystem.createRemoteContext(name, path);
		}
		
		// Returns true even when no subsystem could be found and no context was created.
		return true;
	}

	private void initialize() {
		String[] uniqueNames = null;
		if (_subSystem != null) {
			// Keep a list of the current names unique for the given subsystem:
			Object[] children = _subSystem.getChildren();
			// All existing names are included, since the new context must not reuse any of them.
			uniqueNames = new String[children.length];
			for (int i = 0; i < children.length; i++) {
				IRemoteContext context = (IRemoteContext) children[i];
				uniqueNames[i] = context.getName();
			}			
		} 
		_locationForm.setUniqueNames(uniqueNames);
		
		// If we were selecting from a remote context folder, populate the project name fields:
		if (_selectedFolder != null) {
			// Fills the path from the folder and a name suggested from its host and path, then
			// selects the name field so it can be edited at once.
			String path = _selectedFolder.getAbsolutePath();
			
			_locationForm.setIsForNewContext(true);
			_locationForm.setPath(path);
			_locationForm.setName(RemoteContextUtil.getSuggestedName(_selectedFolder.getHost(), path));
			_locationForm.selectNameField();
		}
	}
	
	protected Control getInitialFocusControl() {
		return _locationForm.getInitialFocusControl();
	}
	
	public boolean isPageComplete() {
		boolean complete = false;
		
		if (_errorMessage == null)
		{
			// Both fields must be non-empty with no error shown; e.g. name "proj" with an empty
			// path leaves the page incomplete.
			if (_locationForm.getName().length() > 0 && _locationForm.getPath().length() > 0)
			{
				complete = true;
			}
		}
		
		return complete;
	}
			
}
