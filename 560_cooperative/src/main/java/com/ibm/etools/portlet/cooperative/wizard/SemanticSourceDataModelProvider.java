/*
 * Declares the data model properties used on the source side of the semantic wizard: the output
 * value, its type URI and the shared wizard utility.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import java.util.HashSet;
import java.util.Set;

/**
 * A data model provider for source Semantic C2A properties.
 */
public class SemanticSourceDataModelProvider extends SemanticDataModelProvider implements
        ICooperativeDataModelProperties {

    public SemanticSourceDataModelProvider() {
        super();
    }

    public Set getPropertyNames() {
        // The property set holds only these three names; default values come from the inherited
        // provider.
        Set ret = new HashSet(20);
        ret.add("ICooperativeDataModelProperties.semanticC2aValue"); //$NON-NLS-1$
        ret.add("ICooperativeDataModelProperties.semanticdataTypeURI"); //$NON-NLS-1$
        ret.add("ICooperativeDataModelProperties.c2aWizardUtil"); //$NON-NLS-1$
        return ret;
    }
}
