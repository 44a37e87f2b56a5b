/*
 * Builds the COBOL project wizard for a selection. It then initializes the wizard from its
 * "org.eclipse.ui.newWizards" extension declaration, found by id in the platform extension
 * registry, so the wizard gets the settings declared in plugin.xml.
 */
package com.ibm.etools.unix.cobol.projects.wizards;

import com.ibm.etools.systems.projects.internal.ui.wizard.RemoteProjectsWizard;
import com.ibm.etools.systems.projects.internal.ui.wizard.RemoteProjectsWizardActionDelegate;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;

public class NewCobolProjectsWizardActionDelegate extends
        RemoteProjectsWizardActionDelegate {

    public RemoteProjectsWizard getWizard(IStructuredSelection aSelection) {
        RemoteProjectsWizard aWizard = new com.ibm.etools.unix.cobol.projects.wizards.NewCobolProjectsWizard(
                aSelection);

        // Initialize the wizard from its newWizards extension declaration
        IExtensionRegistry er = Platform.getExtensionRegistry();
        // Every contribution to the newWizards extension point is scanned, not just this
        // plug-in's.
        IConfigurationElement configElements[] = er
                .getConfigurationElementsFor("org.eclipse.ui.newWizards"); //$NON-NLS-1$
        for (IConfigurationElement element : configElements) {
            // The match is by the declared wizard id. If more than one element matches, each one
            // is applied in turn and the last one wins.
            if (element.getAttribute("id").equals( //$NON-NLS-1$
                    "com.ibm.etools.unix.cobol.projects.wizards.newProjects")) { //$NON-NLS-1$
                IConfigurationElement realCfgElement = element;
                // "class" is passed as the property name the element was created from, as
                // setInitializationData expects.
                aWizard.setInitializationData(realCfgElement, "class", null); //$NON-NLS-1$
            }
        }
        
        return aWizard;
    }
}
