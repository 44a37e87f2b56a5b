/*
 * Checks a node's start-of-sequence and end-of-sequence properties, whose string values begin with
 * a one-character selector followed by a number. Every feature in props is read; only the two
 * named properties with non-null values are checked. Each failure adds an error marker naming the
 * node, so one call can add a marker for each property. The method always returns null.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public class ReSequenceNodeValidator implements INodePropertiesValidator {

	@Override
	public String validateNodeProperties(FCMNode node, List<EStructuralFeature> props, IResource resource, String message) {
		String name = node.getDisplayName();

		Iterator<EStructuralFeature> propsI = props.iterator();

		// Extract property
		// 1. Determine if property has a String value
		FCMBlock block = (FCMBlock) node;
		while (propsI.hasNext()) {
			EStructuralFeature prop = propsI.next();
			// The cast happens before the name check, so every feature in props must hold a String
			// or null.
			String value = (String) block.eGet(prop) ;

			if ((prop.getName().equals(STARTSEQUENCE_PROPERTY) || prop.getName().equals(ENDSEQUENCE_PROPERTY)) &&
					value!=null)
			{
				// With a leading "0", the rest must parse as a long: "0123" passes and "0abc" gets
				// the number error.
				if (value.startsWith("0")) { //$NON-NLS-1$
					String numStr = value.substring(1);					
					try {
						Long.parseLong(numStr);
					}catch (NumberFormatException e) {
						String errMessage = NLS.bind(MsgFlowStrings.ResequenceLongEditor_numberError, name);
						MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_ERROR, errMessage, message);
					}
				}else if (value.startsWith("2") ) { //$NON-NLS-1$
					String numStr = value.substring(1);
					try {
						long l = Long.parseLong(numStr);
						if (l < 1 || l > 9223372036854775L)  {
							String errMessage = NLS.bind(MsgFlowStrings.ResequenceLongEditor_timeoutError, name);
							MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_ERROR, errMessage, message);
						}
					}catch (NumberFormatException e) {
						String errMessage = NLS.bind(MsgFlowStrings.ResequenceLongEditor_timeoutError, name);
						MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_ERROR, errMessage, message);
					}
				}
			}
		}

		return null;
	}

	/**
	 * Property names
	 */
	public static final String STARTSEQUENCE_PROPERTY = "startOfSequence"; //$NON-NLS-1$
	public static final String ENDSEQUENCE_PROPERTY = "endOfSequence"; //$NON-NLS-1$

}
