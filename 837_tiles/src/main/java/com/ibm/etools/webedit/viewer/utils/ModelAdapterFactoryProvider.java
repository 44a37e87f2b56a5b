package com.ibm.etools.webedit.viewer.utils;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/** Contributed (registry reader) to add the adapter factories a plug-in needs to the models the editor opens. */
public interface ModelAdapterFactoryProvider {
	void addAdapterFactories(IStructuredModel structuredModel);
}
