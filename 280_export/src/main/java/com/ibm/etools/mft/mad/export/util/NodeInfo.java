package com.ibm.etools.mft.mad.export.util;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This class is used to collect node information from a flow's node.
 */
public class NodeInfo {
	FCMBlock node = null;
	String depthPrefix = "";
	
	/**
	 * Constructs a NodeInfo object with the node and its depth prefix.
	 */
	public NodeInfo(FCMBlock node, String depthPrefix) {
		this.node = node;
		this.depthPrefix = depthPrefix;
	}
	
	/**
	 * This method returns the node's name.
	 * @return a String object representing the display name of the node.
	 */
	public String getNodeNameWithoutDepthPrefix() {
		return node.getDisplayName();
	}
	
	/**
	 * This method returns the node's name
	 * with the depth prefix prepended to it.
	 * @return a String representing the depth prefix followed by the
	 * display name of the node.
	 */
	public String getNodeNameWithDepthPrefix() {
		return depthPrefix + node.getDisplayName();		
	}
	
	/**
	 * Retrieves the node.
	 * @return the node
	 */
	public FCMBlock getNode() {
		return node;
	}

	/**
	 * Retrieves the depthPrefix.
	 * @return the depthPrefix
	 */
	public String getDepthPrefix() {
		return depthPrefix;
	}
	
	/**
	 * This method retrieves all MonitorEventData in the node if available.
	 * @return a list of MonitorEventData.  If node has no monitor event
	 * then the returned list will be empty.
	 */
	public List<MonitorEventData> getMonitorEventData() {
		// The list is never null; if the node is missing, or the feature is absent or not a
		// reference, it stays empty.
		List<MonitorEventData> monitorEventDataList = new ArrayList<MonitorEventData>(); 
		try {
			if (node != null) {
				EStructuralFeature esFeature;
				esFeature = MOF.getEStructuralFeature(node, "monitorEvents");
				// Only a reference feature holds the rows, so an attribute with the same name is
				// ignored.
				if(esFeature != null && esFeature instanceof EReference) {
					List<?> listOfAllMonitoredEventData = (List<?>) node.eGet((EReference)esFeature);
					for (Iterator<?> j = listOfAllMonitoredEventData.iterator(); j.hasNext(); ) {
						EObject complexPropertyRow = null;
						MonitorEventData eventData = null;
						// Each row must be an EObject; a different element type causes a
						// ClassCastException, which is caught below.
						complexPropertyRow = (EObject)j.next();
						eventData = new MonitorEventData(complexPropertyRow, this.getDepthPrefix());
						monitorEventDataList.add(eventData);		
						
					}
				}
			}
		} catch (Exception e) {
			MsgFlowToolingPlugin.getLogger().log(Level.FINE, e.getLocalizedMessage(), e);
		}
		
		return monitorEventDataList;
	}
}
