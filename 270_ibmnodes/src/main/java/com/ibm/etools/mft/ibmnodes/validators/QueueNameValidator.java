/*
 * Warns when a queue name is left empty while the companion mode property holds enum value 2. The
 * first feature in props must be the queue name and the second the mode. A promoted queue name is
 * not checked at all. Results are reported only as warning markers, and the method always returns
 * null.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class QueueNameValidator implements INodePropertiesValidator {

	public QueueNameValidator() {
	}

	public String validateNodeProperties(FCMNode node, List<EStructuralFeature> props, IResource resource, String message) {
		boolean warning = false;

		// Extract property
		EStructuralFeature prop = props.get(0);

		if (MOF.isNodeAttributePromoted((FCMBlock) node, (org.eclipse.emf.ecore.EAttribute) prop)) {
			return null;
		}

		FCMBlock block = (FCMBlock) node;
		// when the mode property has the value 2, the queue name must be set
		
		EStructuralFeature queueNameMode = props.get(1);
		
		Object ob = block.eGet(queueNameMode);
		// The mode value must be an EEnumLiteral; only its integer value is compared.
		int strategyVal = ((EEnumLiteral)ob).getValue();
		
		if (strategyVal == 2) {
			Object value = block.eGet(prop);
			// Both null and the empty string count as unset, but a name made only of spaces does
			// not.
			if (value == null || "".equals(value)) { //$NON-NLS-1$
				warning = true;
			}
		}

		// Set the marker message indicating result of validation
		if (warning) {
			// The warning is bound with the node's translated label.
			String warningMessage = NLS.bind(IBMNodesResources.WarningForEmptyQueueName, new Object[]{node.getTranslation().getStringValue()});
			MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_WARNING, warningMessage, message);
		}

		return null;
	}

}
