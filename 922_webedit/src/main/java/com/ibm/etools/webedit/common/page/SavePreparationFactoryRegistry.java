/*
 * Keeps a single shared list of SavePreparationFactory objects. Registration skips null and
 * already-present factories. getPreparationsFor asks each factory, in registration order, for the
 * preparations of an editor and merges them into one list.
 */
package com.ibm.etools.webedit.common.page;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.IEditorPart;

public class SavePreparationFactoryRegistry {

	private static SavePreparationFactoryRegistry	registry	= null;

	public static SavePreparationFactoryRegistry getInstance() {
		if (registry == null)
			registry = new SavePreparationFactoryRegistry();
		return registry;
	}

	private List	factories;

	private SavePreparationFactoryRegistry() {
		factories = new ArrayList();
	}

	public void registerSavePreparationFactory(SavePreparationFactory factory) {
		if ((factory != null) && !factories.contains(factory))
			factories.add(factory);
	}

	public void unregisterSavePreparationFactory(SavePreparationFactory factory) {
		if ((factory != null) && (factories != null))
			factories.remove(factory);
	}

	/**
	 * Drops null entries and duplicates, judged by equals, and keeps the first-seen order. For
	 * example, factory A returning [p1, null] and factory B returning [p1, p2] give [p1, p2]. A
	 * factory returning null adds nothing.
	 */
	public List getPreparationsFor(IEditorPart part) {
		SavePreparation preparations[];
		List result = new ArrayList();

		Iterator it = factories.iterator();
		SavePreparationFactory factory;

		while (it.hasNext()) {
			factory = (SavePreparationFactory) it.next();
			preparations = factory.getSavePreparations(part);
			for (int i = 0; (preparations != null) && (i < preparations.length); i++) {
				if (preparations[i] != null && !result.contains(preparations[i]))
					result.add(preparations[i]);
			}
		}

		return result;
	}
}
