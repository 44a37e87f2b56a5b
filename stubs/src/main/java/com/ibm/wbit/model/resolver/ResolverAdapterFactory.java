// Stand-in for the integration developer's model utilities (com.ibm.wbit.model, the maker's library):
// gives the resource sets it is added to the resolver adapter (the locator the WSDL and XSD models
// ask for the location of imported documents).
package com.ibm.wbit.model.resolver;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ResolverAdapterFactory extends AdapterFactoryImpl {

	private static Adapter resolverAdapter;

	public static void setResolverAdapter(Adapter adapter) {
		resolverAdapter = adapter;
	}

	/** Adds the factory to the resource set, once. */
	public static void addFactory(ResourceSet resourceSet) {
		for (Object f : resourceSet.getAdapterFactories())
			if (f instanceof ResolverAdapterFactory)
				return;
		resourceSet.getAdapterFactories().add(new ResolverAdapterFactory());
	}

	public boolean isFactoryForType(Object type) {
		return resolverAdapter != null && resolverAdapter.isAdapterForType(type);
	}

	public Adapter adaptNew(Notifier target, Object type) {
		return resolverAdapter;
	}

	public Object adapt(Object target, Object type) {
		return isFactoryForType(type) ? resolverAdapter : null;
	}
}
