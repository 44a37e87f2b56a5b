/*
 * A resource set tagged with a proxy id, whose URI converter is bound to a project.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIResourceSet;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public abstract class MappableResourceSet extends URIResourceSet {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private final String proxyId;

	public MappableResourceSet(IProject project, String proxyId) {
		super();
		this.proxyId = proxyId;
		// Called from the constructor, so a subclass override of setURIConverter runs before that
		// subclass's own fields are initialized.
		setURIConverter(project);
	}

	protected void setURIConverter(IProject project) {
		setURIConverter(new PluggableURIConverter(project));
	}

	public String getProxyId() {
		return proxyId;
	}

	public boolean containsResource(URI uri) {
		// Linear scan comparing with uri.equals. It returns false for an empty set, and a null uri
		// throws NullPointerException once the set has a resource.
		for (Iterator it = getResources().iterator(); it.hasNext();) {
			Resource eachResource = (Resource) it.next();
			if (uri.equals(eachResource.getURI()))
				return true;
		}
		return false;
	}
}
