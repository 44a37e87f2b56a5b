/*
 * Tree property that adds public setters for the inherited showRoot and selectableTree fields; the
 * constructor passes its arguments unchanged to BaseTreeProperty.
 */
package com.ibm.etools.mft.connector.ui.properties;

import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.spi.BaseTreeProperty;

import org.eclipse.core.runtime.CoreException;

public class TreeProperty extends BaseTreeProperty {
	
	public TreeProperty(String name, String description, String helpId, INodeProperty node)
	throws CoreException{
		super(name, description, helpId, node);
				
	}
	public void setSelectableTree(boolean selectableTree){
		this.selectableTree = selectableTree;
	}
	
	public void setShowRoot(boolean showRoot){
		this.showRoot = showRoot;
	}
}
