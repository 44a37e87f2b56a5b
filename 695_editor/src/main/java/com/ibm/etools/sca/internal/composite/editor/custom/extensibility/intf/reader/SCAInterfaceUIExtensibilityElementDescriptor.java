package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.reader;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.IInterfaceUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.osgi.framework.Bundle;

/**
 * A contributed interface UI provider: the interface element it is for (namespace, name) and its
 * class, loaded from the contributing bundle on first use.
 */
public class SCAInterfaceUIExtensibilityElementDescriptor {

	protected Bundle bundle;
	protected String namespace;
	protected String elementName;
	protected String uiProviderClassName;
	protected IInterfaceUIProvider provider;

	public SCAInterfaceUIExtensibilityElementDescriptor(String namespace, String elementName, Bundle bundle, String uiProviderClassName) {
		this.namespace = namespace;
		this.elementName = elementName;
		this.bundle = bundle;
		this.uiProviderClassName = uiProviderClassName;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getElementName() {
		return elementName;
	}

	/** The provider, made on first use; null when its class can't be loaded. */
	public IInterfaceUIProvider getUIProvider() {
		if (provider == null && bundle != null && uiProviderClassName != null) {
			try {
				provider = (IInterfaceUIProvider) bundle.loadClass(uiProviderClassName).newInstance();
			} catch (Exception e) {
				if (Trace.DEBUG) AssemblyDiagramEditorPlugin.getTrace().trace(null, e.getMessage(), e);
			}
		}
		return provider;
	}
}
