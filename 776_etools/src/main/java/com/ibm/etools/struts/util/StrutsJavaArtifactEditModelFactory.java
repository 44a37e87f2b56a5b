/*
 * Edit model factory for Struts config files that, before handing creation to its superclass,
 * rewrites the MODULE_URI parameter so its last segment is the Struts content type id, and keys
 * cached edit models by the config file name.
 */
package com.ibm.etools.struts.util;

import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jst.common.jdt.internal.integration.JavaArtifactEditModelFactory;
import org.eclipse.wst.common.internal.emfworkbench.EMFWorkbenchContext;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModel;

public class StrutsJavaArtifactEditModelFactory extends JavaArtifactEditModelFactory {
	public static final String FILE_NAME = "STRUTS_CONFIG_FILE_NAME"; //$NON-NLS-1$
	public static final String CONTENT_TYPE_ID = "com.ibm.etools.struts.strutsConfigFile"; //$NON-NLS-1$
	
	public EditModel createEditModelForRead(final String editModelID, final EMFWorkbenchContext context, final Map params) {
		fixParams(params);
		return super.createEditModelForRead(editModelID, context, params);
	}
	
	public EditModel createEditModelForWrite(final String editModelID, final EMFWorkbenchContext context, final Map params) {
		fixParams(params);
		return super.createEditModelForWrite(editModelID, context, params);
	}
	
	/**
	 * Changes the caller's map in place; e.g. MODULE_URI a/b/c becomes
	 * a/b/com.ibm.etools.struts.strutsConfigFile, while a null map, a missing URI or a URI with no
	 * segments is left alone.
	 */
	private void fixParams (Map params) {
		if(params != null){
			URI moduleURI = (URI) params.get("MODULE_URI"); //$NON-NLS-1$
			if(moduleURI != null && moduleURI.segmentCount()>0){
				moduleURI = moduleURI.trimSegments(1).appendSegment(CONTENT_TYPE_ID);
				params.put("MODULE_URI", moduleURI); //$NON-NLS-1$
			}
		}		
	}

	public String getCacheID(final String editModelID, final Map params) {
		String fileName = (String) params.get(FILE_NAME);
		
		// Without a file name, every request for this edit model id shares the :NOURI key.
		if (fileName != null) {
			return editModelID + ":" + fileName; //$NON-NLS-1$
		}
		return editModelID + ":NOURI"; //$NON-NLS-1$
	}
	
}
