/*
 * Caches one model per workspace file in a hashtable, building it on first request according to
 * the file extension, and shares a single lazily created instance. getOrCreateModel builds and
 * stores the model, while getModel only reads the cache.
 */
package com.ibm.etools.mapping.util;

import com.ibm.etools.contentmodel.mofimpl.DTDImpl;
import com.ibm.etools.contentmodel.mofimpl.XSDImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.xml.util.XMLUtil;

import java.util.Hashtable;

import org.eclipse.core.resources.IFile;

public class ModelCache {
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";

	protected Hashtable models = new Hashtable();
	protected String dtdExtension = "dtd";
	protected String xsdExtension = "xsd";
	protected String xmlExtension = "xml";
	protected String wsdlExtension = "wsdl";
	protected String htmlExtension = "html";

	protected static ModelCache instance  = null;

	public static ModelCache getInstance() {
		if (instance == null)
			instance = new ModelCache();
		return instance;
	}

	public void resetCache() {
		try {
			// If clearing fails, the table is replaced instead.
			models.clear();
		} catch (Exception e) {
			models = new Hashtable();
		}
	}

	public RefObject getOrCreateModel(IFile file) throws Exception{
		RefObject model = (RefObject)models.get(file);
		if (model == null) {
			// Extension checks use equals, so they are case-sensitive. For example, "dtd" builds a
			// DTD model, "wsdl" builds an XML document, and "XSD" throws a plain Exception without
			// caching anything.
			if (file.getFileExtension().equals(dtdExtension)) {
			  model = DTDImpl.buildDTDModel(file.getLocation().toOSString());
			  models.put(file, model);
			} else if (file.getFileExtension().equals(xsdExtension)) {
				model = XSDImpl.buildXSDModel(file.getLocation().toOSString());
				models.put(file, model);	
			} else if (file.getFileExtension().equals(xmlExtension) || file.getFileExtension().equals(wsdlExtension) || file.getFileExtension().equals(htmlExtension)) {
				model = XMLUtil.buildXMLDocument(file.getLocation().toOSString());
				models.put(file, model);	
			} else {
				throw(new Exception());
			}
		} 
		return model;
	}

	/**
	 * Returns null for a file that was never built and does not build it.
	 */
	public RefObject getModel(IFile file) {
		return (RefObject)models.get(file);
	}
}
