/*
 * Builds one composed EMF adapter factory from the resource, DOM, device, database and keyword
 * item provider factories, and wraps it in a JFace label provider so callers can label DDS model
 * objects. Each call creates new factory instances; nothing is cached or shared between calls.
 */
package com.ibm.etools.iseries.dds.dom.provider;

import com.ibm.etools.iseries.dds.dom.db.kwd.provider.DbkwdItemProviderAdapterFactory;
import com.ibm.etools.iseries.dds.dom.db.provider.DbItemProviderAdapterFactory;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.provider.DspkwdItemProviderAdapterFactory;
import com.ibm.etools.iseries.dds.dom.dev.provider.DevItemProviderAdapterFactory;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.provider.PrtkwdItemProviderAdapterFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Utility class for providing classes for displaying DDS UI elements,
 * without requiring one of the classes in this package to be referenced.
 */
public class DomUiUtil {
	public static final String copyright = " \u00a9 Copyright Example Vendor 2007. All rights reserved.";

	public static AdapterFactory getItemProviderAdapterFactory() {
		
		// The composed factory asks its children in list order, so when more than one claims a
		// type, the earlier entry wins.
		List factories = new ArrayList();
		// Lets Resource objects themselves, not just their contents, be shown and labelled.
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new DomItemProviderAdapterFactory());
		factories.add(new DevItemProviderAdapterFactory());
		factories.add(new DbItemProviderAdapterFactory());
		factories.add(new DspkwdItemProviderAdapterFactory());
		factories.add(new PrtkwdItemProviderAdapterFactory());
		factories.add(new DbkwdItemProviderAdapterFactory());
		final ComposedAdapterFactory factory = new ComposedAdapterFactory(factories);
		return factory;
	}
	
	/**
	 * Every call builds a separate factory tree, so providers from different calls share no
	 * adapters.
	 */
	public static ILabelProvider getLabelProvider() {
		return new AdapterFactoryLabelProvider(getItemProviderAdapterFactory());
	}
}
