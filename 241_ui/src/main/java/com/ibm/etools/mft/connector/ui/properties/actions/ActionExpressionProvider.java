/*
 * Resolves named parameters for connector XPath expressions by finding a single-valued property of
 * that name in a property-group tree. getParameterValue takes the evaluator's instance data as a
 * starting group and climbs to the root with getTopLevelGroup. It then searches depth-first with
 * findPropertyInGroup and returns the property's value as a string, or null.
 */
package com.ibm.etools.mft.connector.ui.properties.actions;

import com.ibm.etools.mft.connector.base.xpath.ConnectorXPathEvaluator;
import com.ibm.etools.mft.connector.base.xpath.IConnectorExpressionProvider;
import com.ibm.etools.mft.connector.ui.properties.SingleValuedProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

public class ActionExpressionProvider implements IConnectorExpressionProvider {

    public ActionExpressionProvider() {
    }
    
    @Override
	public String getParameterValue(ConnectorXPathEvaluator evaluator, String name) {

        // The parameter value is searched for in the whole property group tree,
        // starting from the top level group.
        BasePropertyGroup group = (BasePropertyGroup)evaluator.getInstanceData();

        // With no instance data there is no tree to search, so the parameter resolves to null
        // instead of failing.
        if (group == null) {
            return null;
        }

        SingleValuedProperty property = findPropertyInGroup(getTopLevelGroup(group), name);

        return property != null ? property.getValueAsString() : null;
    }

    private static SingleValuedProperty findPropertyInGroup(BasePropertyGroup group, String name) {
        IPropertyDescriptor[] descs = group.getProperties();
        SingleValuedProperty result = null;
        IPropertyDescriptor descriptor = group.getProperty(name);

       
        // A direct child with the name is preferred. If the name matches something that is not
        // single-valued, the search continues into subgroups.
        if (descriptor != null && descriptor instanceof ISingleValuedProperty) { 
            return (SingleValuedProperty)descriptor;
        }
        
        // Searches subgroups depth-first in descriptor order and stops at the first match. For
        // example, a name present in both the second and third child groups resolves to the one in
        // the second.
        for (int i = 0; i < descs.length; i++) {
            descriptor = descs[i];
            if (descriptor instanceof BasePropertyGroup) {
                result = findPropertyInGroup((BasePropertyGroup)descriptor, name);
                if (result != null) {
                    break;
                }
            }
        }
        

        return result;
    }
    
    /**
     * Get the top level group, starting from a given group.
     * @param group
     * @return the top level group.
     */
    private static BasePropertyGroup getTopLevelGroup(BasePropertyGroup group) {
        BasePropertyGroup parent = group;
        // Climbs until it reaches a group with no parent, casting every ancestor to
        // BasePropertyGroup.
        while(parent.getParent() != null) {
            parent = (BasePropertyGroup)parent.getParent();
        }
        
        return parent;
    }


}
