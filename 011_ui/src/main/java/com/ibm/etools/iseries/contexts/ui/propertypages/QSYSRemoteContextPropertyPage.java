package com.ibm.etools.iseries.contexts.ui.propertypages;

import com.ibm.etools.iseries.contexts.ui.QSYSRemoteContextForm;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The property page showing remote context properties. These pages let you configure an
 *  existing context's properties
 */
public class QSYSRemoteContextPropertyPage extends SystemBasePropertyPage
{

	private QSYSRemoteContextForm _locationForm;

	/**
	 * Constructor for QSYSRemoteContextPropertyPage.
	 */
	public QSYSRemoteContextPropertyPage() 
	{
		super();
	}

	protected Control createContentArea(Composite parent) 
	{
		// The element of this page is expected to be the remote context that is being edited.
		IRemoteContext tgt = (IRemoteContext)getElement();
		IHost host = tgt.getContextSubSystem().getHost(); // should be the same host!
		_locationForm = new QSYSRemoteContextForm(getShell(), getMessageLine(), host, false);
		Control control = _locationForm.createContents(parent);
		initialize();
		return control;
	}

	@Override
	public boolean performOk() {
		IRemoteContext tgt = (IRemoteContext)getElement();
		if (tgt != null)
		{
			IRemoteContextSubSystem ss = tgt.getContextSubSystem();
			String origName = tgt.getName();
			String origLocation = tgt.getPath();
			String newName = _locationForm.getName();
			String newLocation = _locationForm.getPath();			
			// The subsystem is updated only when the name or the path differs from the stored
			// values.
			boolean changed = (!newName.equals(origName) || !newLocation.equals(origLocation));
			if (changed)
			{
				ss.updateRemoteContext(tgt, newName, newLocation);
			} // end if something has changed
		}
		return super.performOk();
	}

	/**
	 * Set values for the fields, based on the target
	 */
	private void initialize()
	{
		IRemoteContext tgt = (IRemoteContext)getElement();
		if (tgt != null)
		{
            // Stays null when the context has no subsystem, and is passed to the form as null in
            // that case.
            String [] uniqueNames = null;
            IRemoteContextSubSystem contextSS = tgt.getContextSubSystem();
            if (contextSS != null)
            {
                Object [] children = contextSS.getChildren();
                // we need to remove the current context from the children before setting unique names
                uniqueNames = new String[children.length - 1];
                // fill the names array omitting the current context
                int n = 0;
                for (int i = 0; i < children.length; i++) 
                {
                    IRemoteContext context = (IRemoteContext)children[i];
                    if (context != tgt)
                    {                        
                        uniqueNames[n] = context.getName();
                        n++;
                    }
                }
            }            
            // Set before the name, so the field starts out checked against the other contexts'
            // names only.
            _locationForm.setUniqueNames(uniqueNames);
		    
            _locationForm.setName(tgt.getName());
			_locationForm.setPath(tgt.getPath());

		}
	}

	protected boolean verifyPageContents()
	{
		return true;
	}

}
