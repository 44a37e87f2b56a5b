package com.ibm.etools.sqlmodel;

import com.ibm.xmi.base.XMISaveOptions;

import java.util.Collections;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * The relational model's shared resource set and its save, as RDBPlugin uses them.
 */
public class SQLModelPlugin {

	private static ResourceSet resourceSet;

	/**
	 * One resource set for all relational model documents, created on first use; documents of any
	 * extension are read and written as XMI.
	 */
	public static synchronized ResourceSet getResourceSet() {
		if (resourceSet == null) {
			resourceSet = new ResourceSetImpl();
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
		}
		return resourceSet;
	}

	/**
	 * Saves the resource; the XMI option number has no EMF 2 counterpart, so the resource is
	 * written with EMF's default XMI options.
	 */
	public static void save(Resource resource, XMISaveOptions options) throws Exception {
		resource.save(Collections.EMPTY_MAP);
	}

	private static SQLModelResourceHelper helper;

	/** The helper that makes the relational and routine documents. */
	public static synchronized SQLModelResourceHelper getHelper() {
		if (helper == null) helper = new SQLModelResourceHelper();
		return helper;
	}

	/** Saves the resource with EMF's default XMI options. */
	public static void save(Resource resource) throws Exception {
		resource.save(Collections.EMPTY_MAP);
	}

	/** The workspace folder of the resource's document ("" when it has no URI). */
	public static String getDocumentPath(Resource resource) {
		if (resource == null || resource.getURI() == null) return "";
		org.eclipse.emf.common.util.URI uri = resource.getURI();
		if (uri.isPlatformResource()) uri = org.eclipse.emf.common.util.URI.createURI(uri.toPlatformString(true).substring(1));
		return uri.trimSegments(1).toString();
	}
}
