/*
 * Finds a custom tag visualizer for a tag library URI and DOM node in two stages. Each registered
 * info provider, taken in registry order, is asked for a taglib kind. The factories registered for
 * that kind are then tried in order, and the first one that reports itself appropriate is stored
 * together with a visualizer newly created from it. The getters return whatever the last
 * successful load stored, or null on a new loader.
 */
package com.ibm.etools.webedit.taglib.vct;

import com.ibm.etools.webedit.taglib.vct.plugin.VisualizerFactoryInfoProviderRegistry;
import com.ibm.etools.webedit.taglib.vct.plugin.VisualizerFactoryRegistry;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.factory.VisualizerFactory;
import com.ibm.etools.webedit.vct.factory.VisualizerFactoryInfoProvider;

import org.w3c.dom.Node;

public final class VisualizerFactoryLoader {
	private VisualizerFactory factory;
	private CustomTagVisualizer visualizer;
	
	public VisualizerFactory getFactory() {
		return factory;
	}

	public CustomTagVisualizer getVisualizer() {
		return visualizer;
	}

	public boolean loadVisualizer(final String uri, final Node node) {
		VisualizerFactoryInfoProviderRegistry providerRegistry = VisualizerFactoryInfoProviderRegistry.getInstance();
		VisualizerFactoryInfoProvider[] providers = providerRegistry.loadVisualizerFactoryInfoProviders();
		if (providers != null) {
			for (int i = 0; i < providers.length; i ++) {
				if (load(providers[i], uri, node))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * A null provider, a null kind, or a kind with no fitting factory returns false, so
	 * loadVisualizer moves on to the next provider.
	 */
	private boolean load(final VisualizerFactoryInfoProvider infoProvider, final String uri, final Node node) {
		if (infoProvider != null) {
			String kind = infoProvider.getTaglibKind(uri, node);
			if (kind != null) {
				VisualizerFactoryRegistry registry = VisualizerFactoryRegistry.getInstance();
				VisualizerFactory[] factories = registry.loadVisualizerFactories(kind);
				if (factories != null) {
					for (int i = 0; i < factories.length; i ++) {
						if (factories[i].isAppropriateFor(uri, node)) {
							factory = factories[i];
							visualizer = factories[i].createVisualizer(uri, node);
							return true;
						}
					}
				}
			}
		}
		return false;
	}
}
