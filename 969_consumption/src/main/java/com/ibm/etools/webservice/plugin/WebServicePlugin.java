package com.ibm.etools.webservice.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

import com.ibm.etools.webservice.context.ResourceContext;
import com.ibm.etools.webservice.context.TransientResourceContext;

/**
 * The web service tools' shared settings: the resource context the tools write files under (folders
 * are created and files overwritten, as the tools' preferences set them by default) and the code
 * generation context.
 */
public class WebServicePlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.webservice";

	private static WebServicePlugin instance_;

	private ResourceContext resourceContext_;
	private CodeGenerationContext codeGenerationContext_;

	public static synchronized WebServicePlugin getInstance() {
		if (instance_ == null)
			instance_ = new WebServicePlugin();
		return instance_;
	}

	public ResourceContext getResourceContext() {
		if (resourceContext_ == null) {
			resourceContext_ = new TransientResourceContext();
			resourceContext_.setCreateFoldersEnabled(true);
			resourceContext_.setOverwriteFilesEnabled(true);
		}
		return resourceContext_;
	}

	/**
	 * A file the web service tools' plug-in (com.ibm.etools.webservice) carries, by its path in the
	 * plug-in; fails if the plug-in or the file is not installed.
	 */
	public InputStream openStream(IPath path) throws IOException {
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		URL entry = bundle == null ? null : bundle.getEntry(path.toString());
		if (entry == null)
			throw new IOException(path + " is not installed (plug-in " + PLUGIN_ID + ")");
		return entry.openStream();
	}

	public CodeGenerationContext getCodeGenerationContext() {
		if (codeGenerationContext_ == null)
			codeGenerationContext_ = new CodeGenerationContext();
		return codeGenerationContext_;
	}

	/**
	 * How the tools generate code: whether primitive wrapper types keep their own mapping, whether
	 * WSDL imports name absolute locations, whether parts map by element rather than by type. All are
	 * off by default.
	 */
	public static class CodeGenerationContext {

		private boolean wrapperMappingPreferred_;
		private boolean useAbsoluteLocationURI_;
		private boolean elementBaseMapping_;

		public boolean isWrapperMappingPreferred() {
			return wrapperMappingPreferred_;
		}

		public void setWrapperMappingPreferred(boolean value) {
			wrapperMappingPreferred_ = value;
		}

		public boolean isUseAbsoluteLocationURI() {
			return useAbsoluteLocationURI_;
		}

		public void setUseAbsoluteLocationURI(boolean value) {
			useAbsoluteLocationURI_ = value;
		}

		public boolean isElementBaseMapping() {
			return elementBaseMapping_;
		}

		public void setElementBaseMapping(boolean value) {
			elementBaseMapping_ = value;
		}

		private boolean useInlineSchema_;

		/** Whether generated WSDL carries its schema inline (else in a separate XSD). */
		public boolean isUseInlineSchema() {
			return useInlineSchema_;
		}

		public void setUseInlineSchema(boolean value) {
			useInlineSchema_ = value;
		}
	}
}
