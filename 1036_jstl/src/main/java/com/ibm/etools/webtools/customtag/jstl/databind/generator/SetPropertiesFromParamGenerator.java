/*
 * Gathers the bean properties that are to be set from request parameters. The constructor walks
 * the tree below the root, following only selected children, and keeps each leaf whose bean node
 * is a property with a setter. The row accessors then index that flat list to give each property's
 * name, which also serves as its parameter name, and its parent's reference string. perform
 * produces nothing; output comes from the row accessors of SetPropertiesFromParamInterface.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.generator;

import com.ibm.etools.webtools.customtag.jstl.databind.templates.SetPropertiesFromParamInterface;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBFormFieldData;
import com.ibm.etools.webtools.wizards.jbwizard.model.IWTJBProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SetPropertiesFromParamGenerator extends JSTLGeneratorBase implements SetPropertiesFromParamInterface {
	
	private List flatList;
	
	//Assume root is the selected one
	public SetPropertiesFromParamGenerator(ICodeGenNode root)
	{
		
		setCodeGenNode(root);
		//Flatten the tree
		flatList = new ArrayList(0);
		
		List temp = new ArrayList(1);
		temp.add(root);
		
		// Children are taken from the front and appended at the back, so the walk is
		// breadth-first: shallower leaves get lower row numbers, and siblings keep their child
		// order.
		while(!temp.isEmpty()){
			ICodeGenNode nextNode = (ICodeGenNode) temp.remove(0);
			List children = nextNode.getChildren();
			// Every leaf's enclosed node is cast to JavaBeanPageDataNode, so a leaf of any other
			// kind fails here.
			if(children == null || children.size() == 0){ 
				//assume that if the children are empty than it has no children and is a leaf
				JavaBeanPageDataNode jbPDN = (JavaBeanPageDataNode)nextNode.getEnclosedNode();
				IWTJBFormFieldData jbNode = jbPDN.getJavaBeanNode();
				// Leaves that are not properties, or that have no setter, get no row, so row
				// numbers count only settable properties.
				if(jbNode instanceof IWTJBProperty && ((IWTJBProperty)jbNode).getSetterMethod() != null)
					flatList.add(nextNode);
			}
			else {
				Iterator it = children.iterator();
				while(it.hasNext()){
					ICodeGenNode child = (ICodeGenNode) it.next();
					// An unselected child is skipped together with its whole subtree.
					if(child.isSelected())
						temp.add(child);
				}
			}
		}
	}
	
	public String paramNameOfProperty(int row) {
		return propertyName(row);
	}
	
	/**
	 * The row must lie in 0 to propertiesCount() minus one.
	 */
	private IPageDataNode getNodeInRow(int row){
		
		IPageDataNode result = null;
		
		ICodeGenNode codeGenNode = (ICodeGenNode) flatList.get(row);
		
		if(codeGenNode != null)
			result = codeGenNode.getEnclosedNode();
		
		return result;
		
	}

	public String parentNameOfProperty(int row) {
		
		IPageDataNode node = getNodeInRow(row);
		
		// A node with no parent, or whose parent has no binding attribute, yields an empty string.
		if(node != null && node.getParent() != null){
			IPageDataNode parent = node.getParent();
			
			IBindingAttribute parentAtt = (IBindingAttribute) parent.getAdapter(IBindingAttribute.ADAPTER_KEY);
			
			if (parentAtt != null)
				return parentAtt.getReferenceString(parent);
		}
		
		return "";
	}

	public int propertiesCount() {
		return flatList.size();
	}

	public String propertyName(int row) {
		
		IPageDataNode node = getNodeInRow(row);
		
		if(node != null){
			IBindingAttribute att = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			return att.getName(node);
		}
		
		return "";
	}

	/**
	 * Returns null; the generated output comes from the row accessors.
	 */
	public String perform(ICodeGenNode node) {
		return null;
	}

}
