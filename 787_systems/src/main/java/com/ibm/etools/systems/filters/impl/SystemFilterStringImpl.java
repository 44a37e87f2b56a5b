package com.ibm.etools.systems.filters.impl;

import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterPoolManagerProvider;
import com.ibm.etools.systems.filters.SystemFilterString;
import com.ibm.etools.systems.filters.gen.impl.SystemFilterStringGenImpl;
import com.ibm.etools.systems.references.ISystemReferencingObject;
import com.ibm.etools.systems.references.impl.SystemReferencedObjectHelper;

/**
 * One string of a filter (such as "/home/me/*.java"), referenced by the subsystems' filter string references.
 */
public class SystemFilterStringImpl extends SystemFilterStringGenImpl implements SystemFilterString {

	private SystemFilter parent;
	private final SystemReferencedObjectHelper references = new SystemReferencedObjectHelper();

	protected SystemFilterStringImpl() {
		super();
	}

	public void setParentSystemFilter(SystemFilter parentFilter) {
		parent = parentFilter;
	}

	public SystemFilter getParentSystemFilter() {
		return parent;
	}

	/** The manager of the pool the filter of this string is in; null while the string is in no filter. */
	public SystemFilterPoolManager getSystemFilterPoolManager() {
		return parent instanceof SystemFilterImpl ? ((SystemFilterImpl) parent).getSystemFilterPoolManager() : null;
	}

	public SystemFilterPoolManagerProvider getProvider() {
		SystemFilterPoolManager mgr = getSystemFilterPoolManager();
		return mgr == null ? null : mgr.getProvider();
	}

	/** Takes the value, type and default flag of the other string. */
	public void clone(SystemFilterString sourceString) {
		setString(sourceString.getString());
		if (sourceString.isSetType())
			setType(sourceString.getType());
		if (sourceString.isSetDefault())
			setDefault(sourceString.isDefault());
	}

	public int addReference(ISystemReferencingObject newObject) {
		return references.addReference(newObject);
	}

	public int removeReference(ISystemReferencingObject referencingObject) {
		return references.removeReference(referencingObject);
	}

	public int getReferenceCount() {
		return references.getReferenceCount();
	}

	public void removeAllReferences() {
		references.removeAllReferences();
	}

	public ISystemReferencingObject[] getReferencingObjects() {
		return references.getReferencingObjects();
	}

	public String toString() {
		return getString() != null ? getString() : super.toString();
	}
}
