/*
 * Abstract EMF model object for a map root; it ties instances to the MAP_ROOT metaclass and leaves
 * the destination kind, the root name and visitor dispatch to concrete subclasses.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.DestinationKind;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class MapRootImpl extends EObjectImpl implements MapRoot {
	protected MapRootImpl() {
		super();
	}

	/**
	 * EObjectImpl reports this metaclass from eClass() unless another class was set on the
	 * instance.
	 */
	@Override
	protected EClass eStaticClass() {
		return MaplangPackage.Literals.MAP_ROOT;
	}

	public abstract DestinationKind getDestination();

	public abstract String getRootName();

	public abstract void setRootName(String value);

	public abstract void accept(IMapRootVisitor visitor);

}
