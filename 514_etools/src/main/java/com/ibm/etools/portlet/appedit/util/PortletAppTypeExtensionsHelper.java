/*
 * Locates the ibm-portlet-portal-ext.xmi resource beside a given portlet resource, or obtains it
 * from an artifact edit, and returns its PortletAppType root. A missing file is tolerated and
 * leads to a new empty resource. An empty resource gets a new PortletAppType added without
 * changing its modified flag. A stored root may be the PortletAppType itself or a DocumentRoot
 * wrapping it.
 */
package com.ibm.etools.portlet.appedit.util;

import com.ibm.etools.portal.model.app10.ext.DocumentRoot;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app10.ext.PortletAppType;
import com.ibm.etools.portlet.PortletArtifactEdit;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.common.internal.emf.utilities.ExtendedEcoreUtil;

/**
 * Manages the portlet app type extension. Retrieves the portlet app type extension when it exists.
 */
public class PortletAppTypeExtensionsHelper {

	/**
	 * Obtain existing portlet app type extension or creates in-memory extension
	 * if it does not exist
	 */
	public static PortletAppType getPortletAppTypeExtension(
		Resource res,
		ResourceSet resSet) {
		Resource extRes;
		URI resURI = null;
		if (res == null || !res.isLoaded() || resSet == null) {
			return null;
		}
		resURI = res.getURI();
		// Same relative path as in the artifact-edit lookup below. Trimming its two segments from
		// the URI of res and appending them places the file in the WEB-INF folder of the same
		// module.
		URI subURI = URI.createURI("WEB-INF/ibm-portlet-portal-ext.xmi");
		URI extURI = resURI.trimSegments(subURI.segmentCount());
		extURI = extURI.appendSegments(subURI.segments());
		extRes = resSet.getResource(extURI, false);
		if (extRes == null) {
			try {
				extRes = resSet.getResource(extURI, true);
			} catch (WrappedException e) {
				// Only a file-not-found failure is swallowed; extRes then stays null and is
				// created below.
				if (!ExtendedEcoreUtil
					.getFileNotFoundDetector()
					.isFileNotFound(
					e))
					throw e;
			}
		}
		if (extRes == null) {
			// Rechecked first because the failed load may already have left a resource for this
			// URI in the set.
			extRes = resSet.getResource(extURI, false);
			if (extRes == null) {
				extRes = resSet.createResource(extURI);
			}
		}
		return getExtPortletAppType(extRes);
	}
	
	public static PortletAppType getPortletAppTypeExtension(PortletArtifactEdit artifactEdit) {
		if (artifactEdit == null)
			return null;
		final URI PORTLET_PORTAL_URI= URI
					.createURI("WEB-INF/ibm-portlet-portal-ext.xmi");
		Resource resource= artifactEdit.getExtensionResource(PORTLET_PORTAL_URI);
		return getExtPortletAppType(resource);
	}

	private static PortletAppType getExtPortletAppType(Resource resource) {
		if (resource == null)
			return null;
		EList contents= resource.getContents();
		if (contents == null)
			return null;
		PortletAppType portletAppType= null;
		if (contents.isEmpty() ) {
			boolean resourceModified= resource.isModified();
			// The extension package is looked up in the global registry by its namespace URI.
			JSRPortletExtPackage portletAppExtPackage= (JSRPortletExtPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/xml/ns/portlet/portlet-app_1_0_ext.xsd"); //$NON-NLS-1$
			portletAppType= portletAppExtPackage.getJSRPortletExtFactory().createPortletAppType();
			contents.add(portletAppType);
			resource.setModified(resourceModified);			
		}
		else {
			// The root is either a DocumentRoot wrapping the PortletAppType or the PortletAppType itself
			Object o= contents.get(0);
            // Any other first root leaves the result null.
            if (o instanceof DocumentRoot)
                portletAppType= ((DocumentRoot)o).getPortletApp();
            else if (o instanceof PortletAppType)
                portletAppType= (PortletAppType)o;
		}
		return portletAppType;
	}		
}
