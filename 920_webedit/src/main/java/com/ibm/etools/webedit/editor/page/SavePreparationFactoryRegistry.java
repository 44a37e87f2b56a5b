/*
 * One shared registry of save-preparation factories, created lazily by the first getInstance call.
 * Factories are kept in registration order without duplicates. getPreparationsFor asks each
 * factory in turn for the editor's preparations and merges them into one list in first-seen order.
 */
package com.ibm.etools.webedit.editor.page;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.IEditorPart;

public class SavePreparationFactoryRegistry {
	private static SavePreparationFactoryRegistry registry;
	
	private List factories;
	
	public static SavePreparationFactoryRegistry getInstance() {
		if (registry == null) {
			registry = new SavePreparationFactoryRegistry();
		}
		return registry;
	}

	private SavePreparationFactoryRegistry() {
		super();
		factories = new ArrayList();
	}

	public void registerSavePreparationFactory(ISavePreparationFactory factory) {
		if (factory != null && !factories.contains(factory)) {
			factories.add(factory);
		}
	}
	
	public void unregisterSavePreparationFactory(ISavePreparationFactory factory) {
		if (factory != null && factories != null) {
			factories.remove(factory);
		}
	}
	
	protected List getPreparationsFor(IEditorPart target) {
		List preparations = new ArrayList();
		for (Iterator i = factories.iterator(); i.hasNext();) {
			ISavePreparationFactory fac = (ISavePreparationFactory) i.next();
			ISavePreparation[] prepArray = fac.getSavePreparations(target);
			// Null arrays and null entries are skipped, and a preparation returned by more than
			// one factory is kept once, compared by equals.
			for (int j=0; prepArray != null && j<prepArray.length; j++) {
				if (prepArray[j] != null && !preparations.contains(prepArray[j])) {
					preparations.add(prepArray[j]);
				}
			}
		}
		return preparations;
	}
}
