/*
 * Holds one choice offered by AddGroupInstancesDialog: a list of schema items (element
 * declarations or wildcards), their maxOccurs, and a model group that is null for the single-item
 * constructors. getLabel builds the text the dialog shows for the group in its list.
 */
package com.ibm.etools.mapping.dialogs.elements;

import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.Collections;
import java.util.List;

import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDWildcard;

public class ElementGroup {
	/**
	 * The single-item constructors wrap the item in an immutable singleton list; the list
	 * constructor stores the given list reference.
	 */
	private List		    items;
	/**
	 * The dialog treats -1 as unbounded.
	 */
	private int			maxOccurs;
	private XSDModelGroup modelGroup;
	
	private static final String wildcardName = MappingPlugin.getInstance().getResourceBundle()
		.getString("AddGroupInstances.wildcard");
	
	public ElementGroup(XSDElementDeclaration item, int maxOccurs){
		this.items = Collections.singletonList(item);
		this.maxOccurs    = maxOccurs;
		modelGroup =        null;  // No model group involved here.
	}
	
	public ElementGroup(XSDWildcard item, int maxOccurs) {
		this.items = Collections.singletonList(item);
		this.maxOccurs    = maxOccurs;
		modelGroup        = null; // No model group involved here.
	}
	
	public ElementGroup(List items, int maxOccurs, XSDModelGroup modelGroup) {
		this.items = items;
		this.maxOccurs    = maxOccurs;
		this.modelGroup = modelGroup;
	}
	
	public List getItems(){
		return items;
	}
	
	public XSDModelGroup getModelGroup(){
		return modelGroup;
	}
	
	int getMaxOccurs() {
		return maxOccurs;
	}
	
	String getLabel(){
		int nbItemsToDisplay = 4;
		int nbItems = items.size();
		// Up to four items are joined, each followed by two spaces; with more, the first three,
		// "..." and the last are shown, so six items a to f give "a  b  c  ...  f".
		if ( nbItems <= nbItemsToDisplay ){
			String s = "";  //$NON-NLS-1$
			for(int i=0; i<items.size(); i++){
				s += getItemLabel((XSDConcreteComponent) items.get(i)) + "  ";
			}
			return s;
		} else {
			String preItem  = getItemLabel((XSDConcreteComponent) items.get(0));
			String postItem1 = getItemLabel((XSDConcreteComponent) items.get(1));
			String postItem2 = getItemLabel((XSDConcreteComponent) items.get(2));
			String postItem3 = getItemLabel((XSDConcreteComponent) items.get(nbItems-1));
			
			return preItem + "  " + postItem1+"  "+postItem2+"  "+"..."+"  "+postItem3;    //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	private String getItemLabel(XSDConcreteComponent item){
		// eClass is compared exactly, so any other component type gives an empty label; element
		// names come from the resolved declaration, so a reference shows its target's name.
		if (item.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration())
			return ((XSDElementDeclaration) item).getResolvedElementDeclaration().getName();
		else if (item.eClass() == XSDPackage.eINSTANCE.getXSDWildcard())
			return wildcardName;
		else
			return ""; //$NON-NLS-1$
	}
	
}
