package com.ibm.etools.ejb.util;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AbstractAdapterFactoryImpl;

/**
 * An adapter factory for the objects of the EJB model: makes the adapter of an object by its kind
 * through the create...Adapter methods, which subclasses override (the ones here make none), and
 * adds it to the object.
 */
public class EjbAdapterFactory extends AbstractAdapterFactoryImpl {

	public EjbAdapterFactory() {
		super(true);
	}

	protected Adapter createAdapter(Notifier target, Object type) {
		if (target instanceof EJBJar)
			return createEJBJarAdapter();
		if (target instanceof Session)
			return createSessionAdapter();
		if (target instanceof Entity)
			return createEntityAdapter();
		if (target instanceof Relationships)
			return createRelationshipsAdapter();
		if (target instanceof EJBRelation)
			return createEJBRelationAdapter();
		return null;
	}

	public Adapter createEJBJarAdapter() {
		return null;
	}

	public Adapter createSessionAdapter() {
		return null;
	}

	public Adapter createEntityAdapter() {
		return null;
	}

	public Adapter createRelationshipsAdapter() {
		return null;
	}

	public Adapter createEJBRelationAdapter() {
		return null;
	}
}
