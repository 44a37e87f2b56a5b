/*
 * Attaches WebLogic-specific EMF adapters to EJB model objects: jars, sessions, entities, CMP
 * attributes, relationships, relations and relationship roles. The static add methods are the
 * entry points. Each one reads the object's eAdapters list and asks findAdapter whether an adapter
 * of the wanted class is already there. Only if none is found does it call adapt on the single
 * factory returned by getFactory. The create methods lazily build one adapter per kind and keep it
 * in a static field, so every object of that kind adapted through this factory shares the same
 * adapter instance.
 */
package com.ibm.etools.weblogic.ejb.ejbjar;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.util.EjbAdapterFactory;
import com.ibm.etools.weblogic.ejb.internal.Log;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;

public class WeblogicEjbAdapterFactory extends EjbAdapterFactory {

	/**
	 * Holds the one factory instance; it stays null until the first getFactory call.
	 */
	private static WeblogicEjbAdapterFactory factory;

	/**
	 * Adapter caches like this one are static and start null. Each is filled on the first call of
	 * its create method and never reset, so later calls return the same object.
	 */
	private static EJBJarAdapter ejbJarAdapter;

	private static SessionAdapter sessionAdapter;

	private static EntityAdapter entityAdapter;

	private static RelationshipsAdapter relationshipsAdapter;

	private static EJBRelationAdapter ejbRelationAdapter;

	private static EJBRelationshipRoleAdapter ejbRelationshipRoleAdapter;
	
	private static CMPAttributeAdapter cmpAttributeAdapter;
	
	/**
	 * Private so that getFactory is the only way to obtain an instance.
	 */
	private WeblogicEjbAdapterFactory() {
		super();
	}

	/**
	 * Creates the factory on the first call and returns that same instance on every later call.
	 */
	public static WeblogicEjbAdapterFactory getFactory() {
		if (factory == null) {
			factory = new WeblogicEjbAdapterFactory();
		}
		return factory;
	}

	/**
	 * Returns the shared jar adapter, creating it on first use; the trace line runs on every call,
	 * not only when the adapter is created.
	 */
	public Adapter createEJBJarAdapter() {
		if (ejbJarAdapter == null) {
			ejbJarAdapter = new EJBJarAdapter();
		}
		Log.trace("creating ejb jar adapter " + ejbJarAdapter);
		return ejbJarAdapter;
	}

	public Adapter createRelationshipsAdapter() {
		if (relationshipsAdapter == null) {
			relationshipsAdapter = new RelationshipsAdapter();
		}
		Log.trace("creating relationships adapter " + relationshipsAdapter);
		return relationshipsAdapter;
	}

	public Adapter createEJBRelationAdapter() {
		if (ejbRelationAdapter == null) {
			ejbRelationAdapter = new EJBRelationAdapter();
		}
		Log.trace("creating ejb relation adapter " + ejbRelationAdapter);
		return ejbRelationAdapter;
	}

	public Adapter createEJBRelationshipRoleAdapter() {
		if (ejbRelationshipRoleAdapter == null) {
			ejbRelationshipRoleAdapter = new EJBRelationshipRoleAdapter();
		}
		Log.trace("creating ejb relationship role adapter " + ejbRelationshipRoleAdapter);
		return ejbRelationshipRoleAdapter;
	}

	public Adapter createSessionAdapter() {
		if (sessionAdapter == null) {
			sessionAdapter = new SessionAdapter();
		}
		Log.trace("creating session adapter " + sessionAdapter);
		return sessionAdapter;
	}

	public Adapter createEntityAdapter() {
		if (entityAdapter == null) {
			entityAdapter = new EntityAdapter();
		}
		Log.trace("creating entity adapter " + entityAdapter);
		return entityAdapter;
	}

	public Adapter createCMPAttributeAdapter() {
		if (cmpAttributeAdapter == null) {
			cmpAttributeAdapter = new CMPAttributeAdapter();
		}
		Log.trace("creating cmp attribute adapter " + cmpAttributeAdapter);
		return cmpAttributeAdapter;
	}
	
	/**
	 * Checks before adapting, so a repeated call on the same jar skips adapt once an EJBJarAdapter
	 * is in its list. For example, a second call finds the adapter added by the first and does
	 * nothing.
	 */
	public static void addEJBJarAdapter(EJBJar ejbJar) {
		Log.trace("looking for existing adapters");
		java.util.Collection adapters = ejbJar.eAdapters();
		Class type = EJBJarAdapter.class;
		boolean found = findAdapter(adapters, type);
		if (found == false) {
			Log.trace("adding adding ejbjar adapters");		
			getFactory().adapt(ejbJar, EJBJarAdapter.class);
		}
	}
	
	/**
	 * Follows the same check-then-adapt steps as addEJBJarAdapter, here for session beans; the
	 * remaining add methods repeat this pattern for their own model types.
	 */
	public static void addSessionAdapter(Session session) {
		Log.trace("looking for existing adapters");
		Collection adapters = session.eAdapters();
		Class type = SessionAdapter.class;
		boolean found = findAdapter(adapters, type);
		if (found == false) {
			Log.trace("adding session adapters");		
			WeblogicEjbAdapterFactory.getFactory().adapt(session, SessionAdapter.class);
		}
	}
	
	public static void addEntityAdapter(Entity entity) {
		Log.trace("looking for existing adapters");
		Collection adapters = entity.eAdapters();
		Class type = EntityAdapter.class;
		boolean found = findAdapter(adapters, type);
		if (found == false) {
			Log.trace("adding entity adapters");		
			WeblogicEjbAdapterFactory.getFactory().adapt(entity, EntityAdapter.class);
		}	
	}
	
	public static void addCMPAttributeAdapter(CMPAttribute cmp) {
		Log.trace("looking for existing adapters");
		Collection adapters = cmp.eAdapters();
		Class type = CMPAttributeAdapter.class;
		boolean found = findAdapter(adapters, type);
		if (found == false) {
			Log.trace("adding entity adapters");		
			WeblogicEjbAdapterFactory.getFactory().adapt(cmp, CMPAttributeAdapter.class);
		}	
	}
	
	public static void addRelationshipsAdapter(Relationships relationships) {
		Log.trace("looking for existing adapters");
		java.util.Collection adapters = relationships.eAdapters();
		Class type = RelationshipsAdapter.class;
		boolean found = findAdapter(adapters, type);
		if (found == false) {
			Log.trace("adding adding ejbjar adapters");		
			getFactory().adapt(relationships, RelationshipsAdapter.class);
		}
	}
	
	public static void addEJBRelationAdapter(EJBRelation ejbRelation) {
		Log.trace("looking for existing adapters");
		java.util.Collection adapters = ejbRelation.eAdapters();
		Class type = EJBRelationAdapter.class;
		boolean found = findAdapter(adapters, type);
		if (found == false) {
			Log.trace("adding adding ejb relation adapters");		
			getFactory().adapt(ejbRelation, EJBRelationAdapter.class);
		}
	}	
	
	public static void addEJBRelationshipRoleAdapter(EJBRelationshipRole ejbRelationshipRole) {
		Log.trace("looking for existing adapters");
		java.util.Collection adapters = ejbRelationshipRole.eAdapters();
		Class type = EJBRelationshipRoleAdapter.class;
		boolean found = findAdapter(adapters, type);
		if (found == false) {
			Log.trace("adding adding ejb relation adapters");		
			getFactory().adapt(ejbRelationshipRole, EJBRelationshipRoleAdapter.class);
		}
	}
	
	/**
	 * Returns true if one of the given adapters is an instance of the given type.
	 */
	public static boolean findAdapter(java.util.Collection adapters, Class type) {
        // Scans the collection in order and stops at the first match; an empty collection returns
        // false without entering the loop. Every element is cast to Adapter, so a non-Adapter
        // element in the collection throws ClassCastException.
        Adapter adapter;
        Log.trace("looking for existing adapters");
        Iterator iter = adapters.iterator();
        boolean found = false;
        while (iter.hasNext()) {
            adapter = (Adapter) iter.next();
            Log.trace("adapter retrieved: " + adapter);
            // isInstance also matches subclasses and returns false for a null element. For
            // example, with adapters [otherAdapter, EntityAdapter] and type EntityAdapter.class,
            // the first element is skipped and the second sets found.
            if (type.isInstance(adapter)) {
            	found = true;
                break;
            }
        }
        return found;
	}

}
