/*
 * A menu action that scans the "org.eclipse.ui" newWizards extensions for one wizard id and keeps
 * the matching element. The action is enabled only if a match exists, and running it hands that
 * element to GeneralWizardLauncher.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;

public class QuickStartBasicAction extends Action
{

    protected IConfigurationElement fQuickStartElement;

    public QuickStartBasicAction()
	{
		super(NavigatorMessages.getString("QuickStartWizardBasic.menuText"));

        
		IConfigurationElement elements[] = Platform.getExtensionRegistry()
													.getConfigurationElementsFor("org.eclipse.ui", "newWizards");
		// The loop does not stop early, so if several elements share the id, the last one is kept.
		for (int i = 0; i < elements.length; i++)
		{
			if ("com.ibm.etools.mft.wizards.quickstartbasic".equals(elements[i].getAttribute("id")))
			{				
				fQuickStartElement = elements[i];
			}
		}
        
        setEnabled(fQuickStartElement != null);

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run()
	{
        new GeneralWizardLauncher(fQuickStartElement).run();
    }
}
