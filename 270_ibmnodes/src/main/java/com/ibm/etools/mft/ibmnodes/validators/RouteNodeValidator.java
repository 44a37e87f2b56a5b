/*
 * Checks a routing node's connections and its filter table. It first warns when the node has
 * dynamic output terminals but no outbound connections, or input terminals but no inbound ones. It
 * then scans props and returns at once with an error marker if the filter table is null or empty.
 * Next it walks the table rows in order, stopping at the first row that lacks a pattern, lacks a
 * terminal name, or names a terminal not among the dynamic outputs. The method returns the message
 * of any error or empty-props warning it also set as a marker, or null.
 */
package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.osgi.util.NLS;

public class RouteNodeValidator implements INodePropertiesValidator {
	public String validateNodeProperties(final FCMNode node, final List<EStructuralFeature> props, final IResource resource, final String message) {
		String name = node.getDisplayName();
		
		String errMessage = null;
		InternalEList filterTable = null;
		InternalEList nsMappingTable = null;

		final EList outbound = node.getOutbound();
		final EList inbound = node.getInbound();
		
		// perform this check for routing node only
		if( ((FCMBlock) node).getDynamicOutputTerminals().size() > 0 ) {
			// Connection warnings are only markers; validation carries on after them.
			if( outbound.size() == 0 ) {
				MessageFlowMarkers.addNodeMarker(resource,
						IMarker.SEVERITY_WARNING, NLS.bind(IBMNodesResources.Warning_NoRoutingTerminalConnected, new Object [] {name}), message);
			}
		}
		
		// check inbound
		if(node.getInTerminals().size() > 0 ) {
			if( inbound.size() == 0 ) {
				MessageFlowMarkers.addNodeMarker(resource,
						IMarker.SEVERITY_WARNING, NLS.bind(IBMNodesResources.Warning_inputTerminalNotConnected, new Object [] {name}), message);
			}
		}
		

		// We're done validating a node that doesn't have any properties
		if (props.size() == 0) {
			// With no properties, a warning marker is added and its message returned, after any
			// connection warnings above.
			errMessage = IBMNodesResources.PropertyNotFoundOnNode; 
			MessageFlowMarkers.addNodeMarker(resource, IMarker.SEVERITY_WARNING, errMessage, message);
			return errMessage;
		}
		
		final FCMBlock block = (FCMBlock) node;

		for (int i = 0; i < props.size(); i++) {
			final EStructuralFeature prop = props.get(i);
			if (prop.getName().equals(FILTER_TABLE_PROPERTY)) {
				filterTable = (InternalEList) block.eGet(prop);
				// An error set here is reported by the check at the end of the same loop pass, so
				// the loop ends on this feature.
				if (filterTable == null || filterTable.size() == 0)
					errMessage = NLS.bind(IBMNodesResources.Error_NullFilterTable, new Object [] {name});
			}

			if (prop.getName().equals(NS_MAPPING_PROPERTY)) {
				nsMappingTable = (InternalEList) block.eGet(prop);
				if (nsMappingTable != null) {
					if(nsMappingTable.size() == 0) {
						nsMappingTable = null;
					}
				}
			}

			// If error
			if (errMessage != null) {
				MessageFlowMarkers.addNodeMarker(resource,
						IMarker.SEVERITY_ERROR, errMessage, message);
				return errMessage;
			}
		} // for
		
		// check every filter table row for a pattern and an existing routing terminal
		int index = 1;
		for (final Iterator iter = filterTable.iterator(); iter.hasNext();) {
			final DynamicEObjectImpl dEObject = (DynamicEObjectImpl) iter.next();
			
			final EClass eClass = dEObject.eClass();
			
			// Each row's features are looked up by name on that row's own class, then read by
			// feature ID.
			final EStructuralFeature filterPattern = eClass.getEStructuralFeature("filterPattern"); //$NON-NLS-1$
			final String value =
				(String) dEObject.dynamicGet(filterPattern.getFeatureID());	            
		    // A pattern made only of whitespace counts as missing.
		    if (value == null || value.trim().equals("")) { //$NON-NLS-1$
		    	errMessage = NLS.bind(IBMNodesResources.Error_NullFilterPattern, 
		    			new Object [] {name, Integer.toString(index)});
		    	break;
		    }
		    
            final EStructuralFeature routingTerminal = eClass.getEStructuralFeature("routingOutputTerminal"); //$NON-NLS-1$
	    	final String terminal =
		        (String) dEObject.dynamicGet(routingTerminal.getFeatureID());
	    	
		    if (terminal == null || terminal.trim().equals("")) { //$NON-NLS-1$
		    	errMessage = NLS.bind(IBMNodesResources.Error_NullRoutingTerminal, 
		    			new Object [] {name, Integer.toString(index)});
		    	break;
		    }
		    
		    // check if terminal exists
		    List dynamicTerminals = ((FCMBlock) node).getDynamicOutputTerminals();
		    String[] names = null;
		    boolean found = false;
		    // Matching uses the terminal's display name, exact and case-sensitive, against the
		    // untrimmed terminal value from the row.
		    for( int i=0; i<dynamicTerminals.size(); i++ ) {
		    	OutTerminal term = (OutTerminal) dynamicTerminals.get(i);
		    	String termName = MOF.getTerminalDisplayName(term);
		        if( termName.equals(terminal) ) {
		        	found = true;
		        	break;
		        }
		    }
		    
		    if( !found ) {
		    	errMessage = NLS.bind(IBMNodesResources.Error_NoRoutingTerminal,
		        	new Object [] {terminal, name, Integer.toString(index)});
		    	break;
		    }
		    
		    index++;
		}
		
		// Only the first failing row produces a marker, since each row error breaks out of the
		// loop.
		if (errMessage != null) {
			MessageFlowMarkers.addNodeMarker(resource,
					IMarker.SEVERITY_ERROR, errMessage, message);
			return errMessage;
		}
		
		return null;
		
	}
	
	public static final String copyright = 
		  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation " //$NON-NLS-1$
		+ "2002, 2015 - All Rights Reserved. US Government " //$NON-NLS-1$
		+ "Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted" //$NON-NLS-1$
		+ " by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Property names
	 */
	public static final String FILTER_TABLE_PROPERTY = "filterTable"; //$NON-NLS-1$
	
	/**
	 * Namespace mapping table property name
	 */
	public static final String NS_MAPPING_PROPERTY = "nsMappingTable"; //$NON-NLS-1$
	
}
