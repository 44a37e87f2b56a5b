package com.ibm.etools.sqlbuilder.views;

import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

/**
 * Content provider of the SQL builder's grids: the rows (table elements) a subclass builds from its
 * input, over the model's item providers (adapter factory, viewer, notifications of the base class).
 * Written here (in no part); its natural home is 769_sqlbuilder's package of the same name.
 */
public class GridContentProvider extends AdapterFactoryContentProvider {
	/** The grid's rows as last built by getElements. */
	protected Vector tableElements = new Vector();

	public GridContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
