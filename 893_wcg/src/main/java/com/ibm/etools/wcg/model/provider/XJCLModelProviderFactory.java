/*
 * Gives each project a single XJCLModelProvider built with the project-only constructor and caches
 * it, so later requests for that project reuse the same provider.
 */
package com.ibm.etools.wcg.model.provider;

import java.util.WeakHashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.IModelProviderFactory;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class XJCLModelProviderFactory implements IModelProviderFactory {
	
	protected WeakHashMap<IProject, XJCLModelProvider> cache = new WeakHashMap<IProject, XJCLModelProvider>();
	
	public IModelProvider create(IProject project) {
		if (cache.containsKey(project))
			return cache.get(project);
		final XJCLModelProvider provider = new XJCLModelProvider(project);
		cache.put(project, provider);
		return provider;
	}
	
	/**
	 * Resolves the component to its owning project, so a component and its project share one
	 * cached provider.
	 */
	public IModelProvider create(IVirtualComponent component) {
		return create(component.getProject());
	}

}
