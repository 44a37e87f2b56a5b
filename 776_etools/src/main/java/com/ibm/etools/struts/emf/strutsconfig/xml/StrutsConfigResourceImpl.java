/*
 * A struts-config resource that reads and writes its model through StrutsConfigTranslator and
 * defaults to the Struts 1.1 public and system ids with version 11. It also keeps a lock object
 * and the options of its latest load for code that shares the resource.
 */
package com.ibm.etools.struts.emf.strutsconfig.xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceImpl;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/** struts-config XML resource: the model is read and written through StrutsConfigTranslator. */
public class StrutsConfigResourceImpl extends TranslatorResourceImpl implements StrutsConfigResource {

	public static final String PUBLIC_ID_1_1 = "-//Apache Software Foundation//DTD Struts Configuration 1.1//EN"; //$NON-NLS-1$
	public static final String SYSTEM_ID_1_1 = "http://jakarta.apache.org/struts/dtds/struts-config_1_1.dtd"; //$NON-NLS-1$

	private final Object lock = new Object();
	private Map lastLoadOptions;

	public StrutsConfigResourceImpl(URI uri, Renderer renderer) {
		super(uri, renderer);
	}

	public Object getLock() {
		return lock;
	}

	public Map getLastLoadOptions() {
		return lastLoadOptions;
	}

	/**
	 * The options are recorded before delegating, so getLastLoadOptions reports them even when the
	 * load then throws.
	 */
	public void load(Map options) throws IOException {
		lastLoadOptions = options;
		super.load(options);
	}

	public Translator getRootTranslator() {
		return StrutsConfigTranslator.INSTANCE;
	}

	/** The struts-config DTDs are not fetched: the model does not validate against them. */
	public EntityResolver getEntityResolver() {
		// A system id ending in .dtd resolves to an empty input, so parsing never fetches the DTD.
		// Any other entity gets null, which leaves the parser's default resolution.
		return (publicId, systemId) -> systemId != null && systemId.endsWith(".dtd") ? new InputSource(new StringReader("")) : null; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getDoctype() {
		return "struts-config"; //$NON-NLS-1$
	}

	protected String getDefaultPublicId() {
		return PUBLIC_ID_1_1;
	}

	protected String getDefaultSystemId() {
		return SYSTEM_ID_1_1;
	}

	protected int getDefaultVersionID() {
		return 11;
	}

	public void unloadIfNecessary() {
		// Unloads only a loaded, unmodified and unshared resource, so unsaved edits and other
		// holders' content are kept.
		if (isLoaded() && !isModified() && !isShared())
			unload();
	}
}
