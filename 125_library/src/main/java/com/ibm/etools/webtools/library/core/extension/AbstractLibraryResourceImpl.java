package com.ibm.etools.webtools.library.core.extension;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceImpl;
import org.osgi.framework.Bundle;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resource of one library definition file. A library type supplies its root translator and its
 * entity resolver (which maps the type's schema to the copy in its plug-in).
 */
public abstract class AbstractLibraryResourceImpl extends TranslatorResourceImpl {
	private EntityResolver entityResolver;
	private Translator rootTranslator;

	public AbstractLibraryResourceImpl(URI uri, Renderer renderer) {
		super(uri, renderer);
	}

	protected abstract EntityResolver createEntityResolver();

	protected abstract Translator createTranslator();

	public EntityResolver getEntityResolver() {
		if (entityResolver == null)
			entityResolver = createEntityResolver();
		return entityResolver;
	}

	public Translator getRootTranslator() {
		if (rootTranslator == null)
			rootTranslator = createTranslator();
		return rootTranslator;
	}

	// No DOCTYPE is written: the schema location is the only reference.
	protected String getDefaultPublicId() {
		return null;
	}

	protected String getDefaultSystemId() {
		return null;
	}

	protected int getDefaultVersionID() {
		return 1;
	}

	public String getDoctype() {
		return null;
	}

	/**
	 * Resolves one schema system id to a file inside a plug-in; any other id is left to the
	 * default resolution.
	 */
	public static class XsdEntityResolver implements EntityResolver {
		private final AbstractLibraryResourceImpl resource;
		private final String systemId;
		private final String bundleSymbolicName;
		private final String path;

		public XsdEntityResolver(AbstractLibraryResourceImpl resource, String systemId, String bundleSymbolicName, String path) {
			this.resource = resource;
			this.systemId = systemId;
			this.bundleSymbolicName = bundleSymbolicName;
			this.path = path;
		}

		public AbstractLibraryResourceImpl getResource() {
			return resource;
		}

		public InputSource resolveEntity(String publicId, String systemId) throws IOException {
			if (!this.systemId.equals(systemId))
				return null;
			Bundle bundle = Platform.getBundle(bundleSymbolicName);
			URL entry = bundle == null ? null : FileLocator.find(bundle, new Path(path), null);
			if (entry == null)
				return null;
			InputStream stream = entry.openStream();
			InputSource source = new InputSource(systemId);
			// The parser owns the stream from here and closes it.
			source.setByteStream(stream);
			return source;
		}
	}
}
