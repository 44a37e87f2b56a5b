/*
 * Checks a node's startOfSequence and endOfSequence values and reports each bad value as an error
 * marker on the resource, returning null when it completes. Each value is read as a one-character
 * prefix plus a number; only the prefixes "0" and "2" are checked, and any other prefix passes.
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

public class SequenceNodeValidator implements INodePropertiesValidator {

    public final static String STARTSEQUENCE_PROPERTY = "startOfSequence"; //$NON-NLS-1$
    public final static String ENDSEQUENCE_PROPERTY = "endOfSequence"; //$NON-NLS-1$
    

	public String validateNodeProperties(FCMNode node, List<EStructuralFeature> onlyMarkedPropList, IResource resource, String href) {
		String nodeDisplayName = node.getDisplayName();
		
		Iterator<EStructuralFeature> iter = onlyMarkedPropList.iterator();
		FCMBlock block = (FCMBlock)node;
		
		// Each marked property's value is cast to String before its name is tested.
		while (iter.hasNext()){
			EStructuralFeature ref = iter.next();
			String value = (String) block.eGet( ref );
			if (ref.getName().equals( STARTSEQUENCE_PROPERTY )
			|| ref.getName().equals( ENDSEQUENCE_PROPERTY ) ) {
				if (value != null) {
					// After a "0" prefix the rest must parse as a long; "0" alone leaves an empty
					// string, which fails to parse and marks the node.
					if (value.startsWith("0")){ //$NON-NLS-1$
						String subString = value.substring(1);
						try {
							Long.parseLong(subString);
						} catch (NumberFormatException e) {
							MessageFlowMarkers.addNodeMarker(
								resource, 
								IMarker.SEVERITY_ERROR,
								NLS.bind(MsgFlowStrings.ResequenceLongEditor_numberError, nodeDisplayName), 
								href);
						}
					} else if (value.startsWith("2")){ //$NON-NLS-1$
						// After a "2" prefix the rest must be a long from 1 to 9223372036854775;
						// "20" parses to 0 and fails the range check.
						String subString = value.substring(1);
						try {
							long l = Long.parseLong(subString);						
							if (l < 1 || l > 9223372036854775L){
								MessageFlowMarkers.addNodeMarker(
										resource, 
										IMarker.SEVERITY_ERROR,
										NLS.bind(MsgFlowStrings.ResequenceLongEditor_timeoutError, nodeDisplayName), 
										href);
							}
						} catch (NumberFormatException e) {
							MessageFlowMarkers.addNodeMarker(
									resource, 
									IMarker.SEVERITY_ERROR,
								NLS.bind(MsgFlowStrings.ResequenceLongEditor_timeoutError, nodeDisplayName), 
								href);
						}
					}	
				}
			}
		}
		
		// Problems are reported only through markers, so callers get null.
		return null;
	}

}
