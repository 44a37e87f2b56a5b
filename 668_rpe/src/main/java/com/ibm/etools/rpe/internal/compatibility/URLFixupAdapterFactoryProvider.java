/*
 * Adds URLFixupAdapterFactory to structured models, but only when the
 * com.ibm.etools.webedit.editor bundle is absent or not in the RESOLVED state. When that bundle is
 * resolved, isFor declines, and this provider adds nothing.
 */
package com.ibm.etools.rpe.internal.compatibility;

import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IDocumentTypeHandler;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.provisional.registry.AdapterFactoryProvider;
import org.osgi.framework.Bundle;

public class URLFixupAdapterFactoryProvider implements AdapterFactoryProvider {	
	
	// public constructor
	public URLFixupAdapterFactoryProvider () {
	}
	
	public void addAdapterFactories(IStructuredModel structuredModel) {
		structuredModel.getFactoryRegistry().addFactory(new URLFixupAdapterFactory());
	}

	public boolean isFor(IDocumentTypeHandler contentTypeDescription) {
		
		Bundle webeditPlugin = Platform.getBundle("com.ibm.etools.webedit.editor");
		// Only the exact RESOLVED state disables the provider; any other state, including ACTIVE,
		// enables it.
		if (webeditPlugin != null && webeditPlugin.getState() == Bundle.RESOLVED) {
			return false;
		} else {
			return true;
		}
	}
	
	public void reinitializeFactories(IStructuredModel structuredModel) {
	}
}
