/*
 * Shared lookups for commands that edit an SCA element's open "any attribute" feature map.
 * getCorrespondingFeatureMap picks the map for a container by its SCA type. The two search methods
 * scan that map for the first entry whose feature has both the given local name and namespace,
 * returning either the feature or the whole entry.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EAttributeImpl;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public abstract class BaseEMFAttributeCommand extends EditElementCommand {
	
	protected BaseEMFAttributeCommand(String label, EObject elementToEdit, IEditCommandRequest request) {
		super(label, elementToEdit, request);
	}	
	
	@SuppressWarnings("unchecked")
	protected EAttribute getAttributeFeature(FeatureMap fm, String name, String namespace) {	
    	
    	// A linear scan; the first entry matching both name and namespace wins, so later
    	// duplicates are never returned.
    	Iterator<FeatureMap.Entry> iterator = fm.iterator();
    	
    	while (iterator.hasNext()) {
    		FeatureMap.Entry item = iterator.next();
    		String itemName = item.getEStructuralFeature().getName();
    		EAttributeImpl attributeImpl = (EAttributeImpl)item.getEStructuralFeature();
    		// The namespace is read from the feature's extended metadata, so an attribute named
    		// "id" in one namespace does not match "id" asked for in another.
    		String itemNamespace = attributeImpl.getExtendedMetaData().getNamespace();
    		
    		if (itemName.equals(name) && itemNamespace.equals(namespace)) {
    			return (EAttribute)item.getEStructuralFeature();
    		}
    	}    	
    	
    	return null;			
	}
	
	@SuppressWarnings("unchecked")
	protected FeatureMap.Entry getMapEntry(FeatureMap fm, String name, String namespace) {
    	
    	Iterator<FeatureMap.Entry> iterator = fm.iterator();
    	
    	while (iterator.hasNext()) {
    		FeatureMap.Entry item = iterator.next();
    		String itemName = item.getEStructuralFeature().getName();
    		EAttributeImpl attributeImpl = (EAttributeImpl)item.getEStructuralFeature();
    		String itemNamespace = attributeImpl.getExtendedMetaData().getNamespace();
    		
    		if (itemName.equals(name) && itemNamespace.equals(namespace)) {
    			return item;
    		}
    	}    	
    	
    	return null;			
	}	
	
	protected FeatureMap getCorrespondingFeatureMap(EObject container) {
		
		if (container instanceof Composite) {
			return ((Composite)container).getAnyAttribute();
		} else if(container instanceof Component) {
			return ((Component)container).getAnyAttribute();
		} else if(container instanceof Service) {
			return ((Service)container).getAnyAttribute();
		} else if(container instanceof Reference) {
			return ((Reference)container).getAnyAttribute();
		} else if(container instanceof ComponentService) {
			return ((ComponentService)container).getAnyAttribute();
		} else if(container instanceof ComponentReference) {
			return ((ComponentReference)container).getAnyAttribute();
		}
		
		return null;
	}

}
