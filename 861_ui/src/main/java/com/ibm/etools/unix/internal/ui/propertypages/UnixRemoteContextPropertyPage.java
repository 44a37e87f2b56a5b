/*
 * Shows and edits the name and path of an existing remote context. createContentArea builds a
 * UnixRemoteContextForm for the context's host, and initialize fills it with the current values
 * and the names it must not clash with. performOk compares the form with the context and writes
 * back through the context subsystem only when something differs.
 */
package com.ibm.etools.unix.internal.ui.propertypages;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.unix.ui.widgets.UnixRemoteContextForm;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class UnixRemoteContextPropertyPage extends SystemBasePropertyPage {
	private UnixRemoteContextForm _locationForm;
	
	protected Control createContentArea(Composite parent) 
	{
		IRemoteContext tgt = (IRemoteContext)getElement();     
		
		IHost host = tgt.getContextSubSystem().getHost();
		_locationForm = new UnixRemoteContextForm(getShell(), getMessageLine(), host, false);
		// The location field can be edited only when the context is not a local project context.
		_locationForm.enableLocationField(!tgt.isLocalProjectContext());
		Control control = _locationForm.createContents(parent);
		
		// Runs after createContents, so the form has built its contents before values are set on
		// it.
		initialize();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.unix.ui.UnixRemoteContextPropertyPage");
		
		return control;
	}
	
	public boolean performOk() {
		IRemoteContext tgt = (IRemoteContext)getElement();     
		if(tgt != null){
			IRemoteContextSubSystem ss = tgt.getContextSubSystem();
			
			String origName = tgt.getName();
			String origLocation = tgt.getPath();
			String newName = _locationForm.getName();
			String newLocation = _locationForm.getPath();
			
			// A difference in either the name or the path counts as a change; if both match, the
			// subsystem is never called.
			boolean changed = !(newName.equals(origName)) || !(newLocation.equals(origLocation));
			if(changed)
				ss.updateRemoteContext(tgt, newName, newLocation);
		}
		return super.performOk();
	}
	
	private void initialize() {		
		IRemoteContext tgt = (IRemoteContext)getElement();
		if (tgt != null) {
			String tgtName = tgt.getName();

			// Keep a list of the current names unique for the given subsystem:
			String[] uniqueNames = null;
			IRemoteContextSubSystem contextSS = tgt.getContextSubSystem();
			if (contextSS != null) {
				Object[] children = contextSS.getChildren();
				// Holds every sibling name except this context's own, so keeping the current name
				// is not reported as a duplicate; e.g. four children including the target give an
				// array of three, and the n bound keeps writes inside it.
				uniqueNames = new String[children.length - 1];
				int n = 0;
				for (int i = 0; i < children.length; i++) {
					IRemoteContext context = (IRemoteContext) children[i];
					if(!context.getName().equals(tgtName) && (n < uniqueNames.length)) {
						uniqueNames[n] = context.getName();
						n++;
					}
				}
			}			
			_locationForm.setUniqueNames(uniqueNames);
			
			// Populate the form:
			_locationForm.setName(tgt.getName());
			_locationForm.setPath(tgt.getPath());			
		}
	}
	
	/**
	 * There is no page-level validation, so the contents are always accepted.
	 */
	protected boolean verifyPageContents() {
		return true;
	}
}
