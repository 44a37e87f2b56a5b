/*
 * Reads the string form of an "any attribute" value from SCA elements. The EObject overload picks
 * the feature map for the six supported SCA types and delegates to the FeatureMap overload. That
 * overload returns the first entry matching both local name and namespace.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EAttributeImpl;
import org.eclipse.emf.ecore.util.FeatureMap;

public class SCAAnyAttributeUtil {
	
    public static String getAttributeValue(EObject eObject, String attributeName, String attributeNamespace) {
    	FeatureMap fm = null;
    	
    	// Any other type leaves fm null, so the result is null.
    	if (eObject instanceof Composite) {
            fm = ((Composite)eObject).getAnyAttribute();
        } else if (eObject instanceof Component) {
            fm = ((Component)eObject).getAnyAttribute();
        } else if (eObject instanceof Service) {
            fm = ((Service)eObject).getAnyAttribute();
        } else if (eObject instanceof Reference) {
        	fm = ((Reference)eObject).getAnyAttribute();
        } else if(eObject instanceof ComponentService) {
            fm = ((ComponentService)eObject).getAnyAttribute();
        } else if(eObject instanceof ComponentReference) {
        	fm = ((ComponentReference)eObject).getAnyAttribute();
        }
    	
    	return getAttributeValue(fm, attributeName, attributeNamespace);
    }
    
	@SuppressWarnings("unchecked")
	public static String getAttributeValue(FeatureMap fm, String attributeName, String attributeNamespace) {    	
    	// Null is returned both for a missing map and for a missing attribute, so callers cannot
    	// tell the two apart.
    	if (fm == null) {
    		return null;
    	}
    	
    	Iterator<FeatureMap.Entry> iterator = fm.iterator();
        
        while (iterator.hasNext()) {
            FeatureMap.Entry item = iterator.next();
            String itemName = item.getEStructuralFeature().getName();
            EAttributeImpl attributeImpl = (EAttributeImpl)item.getEStructuralFeature();
            String itemNamespace = attributeImpl.getExtendedMetaData().getNamespace();
           
            if (itemName.equals(attributeName) && itemNamespace.equals(attributeNamespace)) {
                // The value is converted with toString; for example an entry with name "timeout",
                // namespace "urn:a" and value 30 yields "30", while the same name under "urn:b" is
                // not matched.
                return item.getValue().toString();
            }
        }
        
        return null;
    }

}
