package com.ibm.etools.symptomdb.impl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Base of the symptom database objects. An object held in an owning list (the runtime's symptoms,
 * solutions and directives, a symptom's patterns) has the list's owner as its container; the
 * other lists only refer to their elements.
 */
public abstract class SymptomDBObjectImpl extends MinimalEObjectImpl.Container {

	/** A list whose elements get this object as their container while they are in it. */
	protected EList ownedList() {
		return new BasicEList() {
			protected void didAdd(int index, Object o) {
				((SymptomDBObjectImpl) o).eBasicSetContainer(SymptomDBObjectImpl.this);
			}

			protected void didRemove(int index, Object o) {
				SymptomDBObjectImpl element = (SymptomDBObjectImpl) o;
				if (element.eInternalContainer() == SymptomDBObjectImpl.this)
					element.eBasicSetContainer((InternalEObject) null);
			}

			protected void didSet(int index, Object newObject, Object oldObject) {
				didRemove(index, oldObject);
				didAdd(index, newObject);
			}

			protected void didClear(int size, Object[] oldObjects) {
				for (int i = 0; oldObjects != null && i < size; i++)
					didRemove(i, oldObjects[i]);
			}
		};
	}
}
