/*
 * Keeps an ordered list of referencing objects, the generated superclass's referencing-object
 * list, and every method reads or changes that one list through list(). Lookups and the duplicate
 * check compare referenced objects by identity (==), not equals. Plain removal only edits the
 * list, while the de-referencing forms first call removeReference on each item removed. save
 * writes one referenced-object name per line in UTF-8, and resolveReferencesAfterRestore reports
 * whether any reference is broken.
 */
package com.ibm.etools.systems.references.impl;

import java.util.List;

import org.eclipse.core.resources.IFolder;

import com.ibm.etools.systems.references.ISystemPersistableReferencedObject;
import com.ibm.etools.systems.references.ISystemPersistableReferencingObject;
import com.ibm.etools.systems.references.SystemPersistableReferenceManager;
import com.ibm.etools.systems.references.gen.impl.SystemPersistableReferenceManagerGenImpl;

/**
 * An ordered list of references (such as a subsystem's references to filter pools). Each
 * reference counts itself on the object it refers to; removing it "de-references" it there too.
 */
public class SystemPersistableReferenceManagerImpl extends SystemPersistableReferenceManagerGenImpl
		implements SystemPersistableReferenceManager {

	protected SystemPersistableReferenceManagerImpl() {
		super();
	}

	private List list() {
		return getReferencingObjectList();
	}

	public ISystemPersistableReferencingObject[] getReferencingObjects() {
		return (ISystemPersistableReferencingObject[]) list().toArray(new ISystemPersistableReferencingObject[list().size()]);
	}

	/** Replaces the references; without allowDups, a second reference to the same object is dropped. */
	public void setReferencingObjects(ISystemPersistableReferencingObject[] newObjects, boolean allowDups) {
		list().clear();
		// The list is cleared first, so each duplicate check sees only the items already kept from
		// newObjects; for example, a and b both referring to P and c referring to Q keep a and c.
		for (int i = 0; i < newObjects.length; i++)
			if (allowDups || getReferencedObjectIn(newObjects[i]) == null)
				list().add(newObjects[i]);
	}

	/**
	 * Answers the listed reference whose referenced object is the same instance as ref's, or null.
	 */
	private ISystemPersistableReferencingObject getReferencedObjectIn(ISystemPersistableReferencingObject ref) {
		ISystemPersistableReferencingObject[] all = getReferencingObjects();
		for (int i = 0; i < all.length; i++)
			if (all[i].getReferencedObject() == ref.getReferencedObject())
				return all[i];
		return null;
	}

	/**
	 * No duplicate check here; the result is the new count.
	 */
	public int addReferencingObject(ISystemPersistableReferencingObject newObject) {
		list().add(newObject);
		return list().size();
	}

	public int removeReferencingObject(ISystemPersistableReferencingObject removeMe) {
		list().remove(removeMe);
		return list().size();
	}

	public int removeAndDeReferenceReferencingObject(ISystemPersistableReferencingObject removeMe) {
		// removeReference runs before the list removal, and it runs even when removeMe is not in
		// the list.
		removeMe.removeReference();
		return removeReferencingObject(removeMe);
	}

	public void removeAllReferencingObjects() {
		list().clear();
	}

	public void removeAndDeReferenceAllReferencingObjects() {
		// The loop walks an array copy, and the list is cleared only after every item is
		// de-referenced.
		ISystemPersistableReferencingObject[] all = getReferencingObjects();
		for (int i = 0; i < all.length; i++)
			all[i].removeReference();
		list().clear();
	}

	public int getReferencingObjectCount() {
		return list().size();
	}

	public int getReferencingObjectPosition(ISystemPersistableReferencingObject look) {
		// Answers -1 when look is not in the list.
		return list().indexOf(look);
	}

	public void moveReferencingObjectPosition(int newPosition, ISystemPersistableReferencingObject reposition) {
		// Removing first makes newPosition an index into the list without the item; a past-the-end
		// position appends (from a, b, c, moving a to 5 gives min(5, 2) = 2, so b, c, a), and a
		// negative one throws IndexOutOfBoundsException.
		list().remove(reposition);
		list().add(Math.min(newPosition, list().size()), reposition);
	}

	public boolean isReferenced(ISystemPersistableReferencedObject look) {
		return getReferencedObject(look) != null;
	}

	public ISystemPersistableReferencingObject getReferencedObject(ISystemPersistableReferencedObject look) {
		ISystemPersistableReferencingObject[] all = getReferencingObjects();
		for (int i = 0; i < all.length; i++)
			if (all[i].getReferencedObject() == look)
				return all[i];
		return null;
	}

	/** Writes the names of the referenced objects, one a line, to the file in the folder. */
	public void save(IFolder baseFolder, String fileName) throws Exception {
		StringBuilder names = new StringBuilder();
		ISystemPersistableReferencingObject[] all = getReferencingObjects();
		for (int i = 0; i < all.length; i++)
			names.append(all[i].getReferencedObjectName()).append('\n');
		org.eclipse.core.resources.IFile f = baseFolder.getFile(fileName);
		java.io.InputStream in = new java.io.ByteArrayInputStream(names.toString().getBytes("UTF-8")); //$NON-NLS-1$
		// Existing files are overwritten with force on and no local history kept.
		if (f.exists())
			f.setContents(in, true, false, null);
		else
			f.create(in, true, null);
	}

	/** True when every reference found the object it names. */
	public boolean resolveReferencesAfterRestore() {
		ISystemPersistableReferencingObject[] all = getReferencingObjects();
		// Stops at the first broken reference; an empty list gives true.
		for (int i = 0; i < all.length; i++)
			if (all[i].isReferenceBroken())
				return false;
		return true;
	}
}
