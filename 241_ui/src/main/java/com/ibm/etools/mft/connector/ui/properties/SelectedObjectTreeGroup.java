package com.ibm.etools.mft.connector.ui.properties;

import com.ibm.etools.mft.connector.ui.messages.MessageResource;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseNodeProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.BaseTreeProperty;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;

/*
 * This selected object property group has a read-only selected objects property and a tree property
 * whose child nodes each carry one of the given property groups. The first child node is highlighted.
 */
public class SelectedObjectTreeGroup extends BasePropertyGroup{

	private static final String TREEPROPERTY = "TreeProperty"; //$NON-NLS-1$
	
	
	/**
	 * @param name
	 * @param displayName
	 * @param description
	 * @throws CoreException
	 */
	public SelectedObjectTreeGroup(String name, String displayName,
			String description) throws CoreException {
		super(name, displayName, description);
	}

	/**
	 * Adds the selected objects field and the tree property.
	 * Each given property group is attached to a child node of the tree property.
	 * @param name
	 * @param displayName
	 * @param description
	 * @param childPGMap
	 * @throws CoreException
	 */
	public SelectedObjectTreeGroup(String name, String displayName,
			String description, HashMap<String,IPropertyGroup> childPGMap) throws CoreException {
		super(name, displayName, description);
		
		// Adds the selected objects property as the first property
		BaseSingleValuedProperty selectedProp = new BaseSingleValuedProperty("SELECTED_OBJECTS", MessageResource.SELECTED_OBJECTS,null, String.class, (BasePropertyGroup)null); //$NON-NLS-1$
		selectedProp.setReadOnly(true);
		this.addProperty(selectedProp);
		
		this.addProperty(createTreeProperty(childPGMap));
		
	}
	
	/**
	 * Builds a hidden root with one child node per map entry. The children follow HashMap
	 * iteration order, so which node ends up highlighted first is not fixed.
	 */
	private BaseTreeProperty createTreeProperty(HashMap<String,IPropertyGroup> childPGMap) throws CoreException{
		// Create a root node 
		
		BaseNodeProperty rootNode = new BaseNodeProperty("Root Node", "Root Node", null);

		// create the child nodes that are connected to the root and connect the property groups
		// to these child nodes.
		Iterator<String> iterator = childPGMap.keySet().iterator();
		boolean firstNode = true;
		while(iterator.hasNext()){
			String name = (String)iterator.next();
			BaseNodeProperty childNode = new BaseNodeProperty(name,name,name);
			// The property group stored under this name becomes the node's configuration
			// parameters.
			childNode.setConfigurationParameters(childPGMap.get(name));
			if(firstNode){
				childNode.setHighLighted(true);
				firstNode = false;
			}
			// The group listens to each child node and to the tree, so changes on either reach its
			// propertyChange.
			childNode.addPropertyChangeListener(this);
			rootNode.addChild(childNode);
		}
				
		rootNode.setSet(true); 
		
		// Create the tree property to which the root node is added.
		TreeProperty treeProp = new TreeProperty("SELECTED_OBJECT_TREE", TREEPROPERTY, null, rootNode); //$NON-NLS-1$
		// The root is hidden and the tree is not selectable, so only the child nodes are shown.
		treeProp.setShowRoot(false);
		treeProp.setSelectableTree(false);
		treeProp.addPropertyChangeListener(this);

		return treeProp; 
		
	}



	
}
