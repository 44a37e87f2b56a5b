/*
 * Server-creation page extension that adds no controls of its own and only reacts to property
 * changes. When the chosen server type has the IWD base id and the component license check fails,
 * it blanks and disables the host control; any other type, or a valid license, re-enables it.
 */
package com.ibm.etools.iwd.ui.internal.server;

import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.beans.PropertyChangeEvent;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.ui.AbstractUIControl;
import org.eclipse.wst.server.ui.wizard.ServerCreationWizardPageExtension;

public class IWDServerWizardUIController extends ServerCreationWizardPageExtension {
	
	public void createControl(UI_POSITION position, Composite parent)
	{
		
		
	}
	
	
	public void handlePropertyChanged(PropertyChangeEvent event)
	{
		if (event == null)
		{
			return;
		}
		
		String propertyName = event.getPropertyName();
		if ("PROP_SERVERTYPE".equals(propertyName)) //$NON-NLS-1$
		{
			// server type has been changed, so check if need to enable/disable 'appliance Host' page control
			Object curNewValue = event.getNewValue();
			String hostName = null;
			boolean enabled = true;
			
			// For every other type the entry enables the host field and gives a null value.
			if ((curNewValue instanceof IServerType) && 
					"com.ibm.iwd.v10.server.base".equals(((IServerType) curNewValue).getId())) //$NON-NLS-1$
			{
				if (IWDUIUtil.getDefault().checkComponentLicense() == false)
				{
					hostName = "";
					enabled = false;
				}
			}
			controlMap.put("PROP_HOSTNAME", new AbstractUIControl.UIControlEntry(this, enabled, hostName)); //$NON-NLS-1$
			// Listeners are notified after the entry is stored so the page reads the new host
			// state.
			fireUIControlChangedEvent();
		}
	}


       
}
