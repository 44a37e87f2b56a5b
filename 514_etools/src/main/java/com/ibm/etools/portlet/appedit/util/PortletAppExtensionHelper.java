/*
 * Finds the ibm-portlet-ext.xmi resource that sits beside a given portlet resource, loading it if
 * it exists or creating an empty one if not, and returns its root extension object. Both public
 * lookups end in the same private step, which adds a new extension root to an empty resource while
 * keeping the resource's modified flag unchanged.
 */
package com.ibm.etools.portlet.appedit.util;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.model.ws.PortletAppExtPackage;
import com.ibm.etools.portlet.model.ws.PortletAppExtension;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.common.internal.emf.utilities.ExtendedEcoreUtil;

/**
 * Manages the portlet app extension. Retrieves the portlet app extension when it exists.
 */
public class PortletAppExtensionHelper {

	private final static String PORTLET_EXT_URI_STRING= "WEB-INF/ibm-portlet-ext.xmi";	//$NON-NLS-1$
	
	private final static URI PORTLET_EXT_URI= URI.createURI(PORTLET_EXT_URI_STRING);

	/**
	 * Obtain existing portlet app extension or creates in-memory extension
	 * if it does not exist
	 */
	public static PortletAppExtension getPortletAppExtension(Resource res, ResourceSet resSet) {
		Resource extRes;
		URI resURI = null;
		if (res == null || !res.isLoaded() || resSet == null) {
			return null;
		}
		resURI = res.getURI();
		URI subURI = PORTLET_EXT_URI;
		// Trims as many segments as the relative path has (two) and appends them; for a resource
		// at .../WebContent/WEB-INF/portlet.xml this gives
		// .../WebContent/WEB-INF/ibm-portlet-ext.xmi, so res is expected to sit two levels below
		// the module root.
		URI extURI = resURI.trimSegments(subURI.segmentCount());
		extURI = extURI.appendSegments(subURI.segments());
		extRes = resSet.getResource(extURI, false);
		if (extRes == null) {
			try {
				// Loading is tried only when the set holds no resource yet; a missing file is
				// tolerated and any other load failure is rethrown.
				extRes = resSet.getResource(extURI, true);
			} 
			catch (WrappedException e) {
				if (!ExtendedEcoreUtil.getFileNotFoundDetector().isFileNotFound(e))
					throw e;
			}
		}
		if (extRes == null) {
			// A failed load can leave a resource registered in the set, so it is looked up again
			// before a new one is created.
			extRes = resSet.getResource(extURI, false);
			if (extRes == null) {
				extRes = resSet.createResource(extURI);
			}
		}
		return getExtPortletAppExtension(extRes);
	}
	
	/**
	 * Obtain existing portlet app extension or creates in-memory extension
	 * if it does not exist
	 */
	public static PortletAppExtension getPortletAppExtension(PortletArtifactEdit artifactEdit) {
		if (artifactEdit == null)
			return null;
		Resource resource= artifactEdit.getExtensionResource(PORTLET_EXT_URI);
		return getExtPortletAppExtension(resource);
	}
	
	private static PortletAppExtension getExtPortletAppExtension(Resource resource) {
		if (resource == null)
			return null;
		EList contents= resource.getContents();
		if (contents == null)
			return null;
		PortletAppExtension portletAppExtension= null;
		if (contents.isEmpty() ) {
			// The flag is saved and restored so that adding the default root does not mark the
			// resource as changed.
			boolean resourceModified= resource.isModified();
			PortletAppExtPackage portletAppExtPackage= (PortletAppExtPackage)EPackage.Registry.INSTANCE.getEPackage("portletappext.xmi"); //$NON-NLS-1$
			portletAppExtension= portletAppExtPackage.getPortletAppExtFactory().createPortletAppExtension();
			contents.add(portletAppExtension);
			resource.setModified(resourceModified);			
		}
		else {
			// A first root of any other type leaves the result null.
			Object o= contents.get(0); // There is only one, the PortletAppExtension object
            if (o instanceof PortletAppExtension)
                portletAppExtension= (PortletAppExtension) o;
		}
		return portletAppExtension;
	}

}
