/*
 * Holds one contributed provider entry: its declared facet list, the contributing bundle and the
 * provider class name. It creates the provider from that bundle on first request and keeps the
 * instance.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.reader;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.osgi.framework.Bundle;

public class SCAAnyAttributeUIExtensibilityElementDescriptor {

	protected Bundle bundle;
	protected String projectFacets;
	protected String uiProviderClassName;
	protected IAnyAttributeUIProvider provider;

	public SCAAnyAttributeUIExtensibilityElementDescriptor(
			String projectFacets, Bundle bundle, String uiProviderClassName) {
		super();
		this.projectFacets = projectFacets;
		this.bundle = bundle;
		this.uiProviderClassName = uiProviderClassName;
	}

	/**
	 * Loads the class through the contributing bundle and calls its no-arg constructor. On any
	 * failure the exception is traced only when debugging is on, and null is returned; the next
	 * call then tries again.
	 */
	public IAnyAttributeUIProvider getUIProvider() {
		if (provider == null) {
			try {
				Class theClass = bundle.loadClass(uiProviderClassName);
				provider = (IAnyAttributeUIProvider) theClass.newInstance();
			} catch (Exception e) {
				if (Trace.DEBUG) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null,
							e.getMessage(), e);
				}
			}
		}
		return provider;
	}
	public String getProjectFacets() {
		return projectFacets;
	}
}
