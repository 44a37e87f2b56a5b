/*
 * Leaves elements unchanged during migration and, once a diagram has been processed, adds a
 * welcome node when the add.welcome.node preference is on.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelPackage;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IMigrationProvider;
import com.ibm.etools.diagram.model.internal.services.ConfiguratorService;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.WebUIConstants;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.preference.IPreferenceStore;

public class DiagramWelcomeNodeMigration extends WebProvider implements IMigrationProvider {

    /**
     * No per-element migration is done; oldVersion is ignored here and in postProcessDiagram.
     */
    public void migrateElement(CommonElement element, String oldVersion) {	
				
	}

	public void postProcessDiagram(Diagram diagram,   String oldVersion) {
        PreferencesHint preferencesHint = WebUIConstants.PREFERENCES_HINT;
        // The preference store behind the web UI preferences hint is read as an IPreferenceStore;
        // a key with no value and no default reads as false.
        boolean addWelcome = ((IPreferenceStore) preferencesHint.getPreferenceStore()).getBoolean("add.welcome.node"); //$NON-NLS-1$

        if (addWelcome) {	
       	
	        MDiagram mdiagram = (MDiagram)diagram.getElement();
	        
			// Creating through the MDiagram nodes feature adds the new node to the diagram model.
			// No check is made for an existing welcome node, so each call with the preference on
			// adds one more.
			MNode welcomeNode = (MNode) EMFCoreUtil.create(mdiagram, DiagramModelPackage.eINSTANCE.getMDiagram_Nodes(), DiagramModelPackage.eINSTANCE.getMNode());        	
			welcomeNode.setType("com.ibm.etools.model2.diagram.web.WelcomeNode"); //$NON-NLS-1$				
        	// Runs after the type is set, so the configurator receives a node that is already
        	// marked as a welcome node.
        	ConfiguratorService.getInstance().configureNew(welcomeNode);
        }
	}
	
	
}
