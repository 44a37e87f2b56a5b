/*
 * Reads and writes the portlet extension XMI with EMF's plain XML load and save rather than
 * translators. doLoad and doSave each build a fresh loader or saver around a fresh helper and
 * apply it to the resource given through setResource, which must be called first. The helper
 * writes references to the extension package as its namespace URI. The sharing, locking and
 * modification hooks of Renderer are no-ops or constant answers, and the batch flag is only stored
 * and reported back.
 */
package com.ibm.etools.portlet.model.internal.ext;

import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLSave;
import org.eclipse.emf.ecore.xmi.impl.XMLHelperImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLLoadImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLSaveImpl;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;

/**
 * PortletPortalExtRenderer
 */
public class PortletPortalExtRenderer implements Renderer {

	/**
	 * Target of every load and save; null until setResource is called.
	 */
	protected TranslatorResource resource;
	protected boolean batchMode;
	
	public PortletPortalExtRenderer() {
		super();
		batchMode = false;
	}

	/**
	 * @see Renderer#setResource(TranslatorResource)
	 */
	public void setResource(TranslatorResource aResource) {
		resource = aResource;
	}
	
	public TranslatorResource getResource() {
		return resource;
	}	
	
	/**
	 * @see Renderer#useStreamsForIO()
	 */
	public boolean useStreamsForIO() {
		// Reports that this renderer works on streams, matching the stream arguments of doLoad and
		// doSave.
		return true;
	}
	
	/**
	 * @see Renderer#prepareToAddContents()
	 */
	public void prepareToAddContents() {
	}
	
	/**
	 * @see Renderer#getVersionID()
	 */	
	public int getVersionID() {
		return 0;
	}
	
	/**
	 * @see Renderer#isModified()
	 */	
	public boolean isModified() {
		// Never reports a modification; this renderer keeps no edit state of its own.
		return false;
	}
	
	public void accessForWrite() {
		
	}
	
	public void accessForRead() {
		
	}
	
	public void releaseFromRead() {
		
	}
	
	public void releaseFromWrite() {
		
	}
	
	public void preDelete() {
	}
	
	public void preUnload() {
		
	}
	
	public boolean isShared() {
		return false;
	}
	
	public boolean isSharedForWrite() {
		return false;
	}
	
	public void setBatchMode(boolean yn) {
		// Only records the flag; nothing in this class reads it apart from isBatchMode.
		batchMode = yn;
	}
	
	public boolean isBatchMode() {
		return batchMode;
	}
	
	
	/**
 	 * Creates the loader for the contents of the resource.
	 */	
	protected XMLLoad createXMLLoad() {
		return new XMLLoadImpl(createXMLHelper());
	}
	
	/**
 	 * Creates the saver for the contents of the resource.
	 */		
	protected XMLSave createXMLSave() {
		return new XMLSaveImpl(createXMLHelper());
	}
	
	/**
	 * Returns a new configured helper.
	 */
	protected XMLHelper createXMLHelper() {
		// A new helper per load or save carries no prefix or href state from one call to the next.
		XMLHelperImpl result = new XMLHelperImpl() {	
			public String getHREF(EObject object) {
				// References to the extension package itself are written as its namespace URI
				// instead of a resource-relative href.
				if (object instanceof JSRPortletExtPackage) {
					return ((JSRPortletExtPackage)object).getNsURI();
				}
				return super.getHREF(object);
			}
			public String getURI(String prefix) {
				String result = super.getURI(prefix);
				// unknown prefixes fall back to the extension namespace
				return result != null ? result : PortletPortalExtResourceFactory.PORTLETAPPEXT_DD_URI;

			}				
		}; 
		return result;
	}
	
	/**
	 * Load from a resource. 
	 */
	public void doLoad(InputStream inputStream, Map options) throws IOException {		
		// A null stream is a silent no-op, and the resource stays as it was.
		if (inputStream == null) {
			return;
		}
		XMLLoad load = createXMLLoad();
		// Null options are replaced by an immutable empty map before loading; doSave does the
		// same.
		if (options == null)
			options = Collections.EMPTY_MAP;
		load.load(resource, inputStream, options);
				
	}

	/**
	 * Save out to a resource. 
	 */	
	public void doSave(OutputStream outputStream, Map options) throws IOException {	
		if (outputStream == null) {
			return;
		}		
		XMLSave save = createXMLSave();
		if (options == null)
			options = Collections.EMPTY_MAP;
		save.save(resource, outputStream, options);
	}
}
