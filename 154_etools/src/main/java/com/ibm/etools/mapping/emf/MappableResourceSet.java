/*
 * Abstract EMF resource set that carries a fixed proxy id and resolves URIs through a converter
 * bound to one workspace project, installed at construction. containsResource checks membership by
 * URI equality over the resources currently in the set.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIResourceSet;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

abstract public class MappableResourceSet extends URIResourceSet {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Proxy id shared by the resources of this set
     */
    private final String proxyId;

    public MappableResourceSet(IProject project, String proxyId) {
        this.proxyId = proxyId;
        // This calls the overridable setURIConverter(IProject) from the constructor, so a subclass
        // override runs before that subclass's own fields are initialized.
        setURIConverter(project);
    }

    protected void setURIConverter(IProject project) {
        PluggableURIConverter converter = new PluggableURIConverter(project);
        setURIConverter(converter);
    }

    public String getProxyId() {
        return proxyId;
    }

    /**
     * @param uri
     * @return true iff a resource exists in this set with the same URI
     */
    public boolean containsResource(URI uri) {
        List resources = getResources();
        for (Iterator iter = resources.iterator(); iter.hasNext();) {
            Resource resource = (Resource) iter.next();
            // uri is the receiver, so a resource whose URI is null simply does not match. A null
            // argument throws NullPointerException once the set holds any resource.
            if (uri.equals(resource.getURI())) {
                return true;
            }
        }
        return false;
    }

}
