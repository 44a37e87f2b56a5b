package com.ibm.etools.mft.service.ui.utils;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Name/value pairs applied as EMF features on a flow node.
 */
public class SOAPProperties {
	Map<String, Object> properties = new HashMap<String, Object>(); 	
	
	public void put(String name, Object value){
		properties.put(name, value);
	}
	
	public Map<String,Object> getProperties(){
		return properties;
	}
	
	/**
	 * Set property attributes to the given node based on the name value pairs in the properties Map.
	 * 
	 * @param node - node on which to set properties.
	 */
	public void setAttributes(FCMBlock node) {
		if (properties==null) return;
		EStructuralFeature eFeature;
		for (String key : properties.keySet()) {
			try
			{
				// Keys with no matching feature on the node are skipped. A failing set is printed
				// and the remaining keys are still applied.
				if ( (eFeature =MOF.getEStructuralFeature(node, key) ) != null){
				    node.eSet(eFeature, properties.get(key));
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	

}
