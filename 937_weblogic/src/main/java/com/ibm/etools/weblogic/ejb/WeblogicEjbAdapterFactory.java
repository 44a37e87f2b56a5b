/*
 * Supplies the WebLogic EJB adapters through a lazily created singleton factory. The EJB jar,
 * session and entity adapters are each created once and shared, while the relationships and
 * relation adapters are new on every call. The static add methods look through a model object's
 * adapters for one of the wanted class and, only if none is found, ask the factory to adapt the
 * object to that class. Each class is loaded by name on first use and cached in a static field.
 */
package com.ibm.etools.weblogic.ejb;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.util.EjbAdapterFactory;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AbstractAdapterFactoryImpl;
import com.ibm.etools.weblogic.ejb.internal.Log;

import java.util.Collection;
import java.util.Iterator;

/** 
 *	Creates the WebLogic ejb adapters. The EJB jar, session and entity
 *	adapters are each shared as a single instance; an adapter is only added
 *	to a model object that does not already carry one of the same class.
 */
 
public class WeblogicEjbAdapterFactory extends EjbAdapterFactory {
  
  /**
   * This is created on the first call to getFactory and reused after that.
   */
  private static WeblogicEjbAdapterFactory factory = null;
  private static EJBJarAdapter ejbJarAdapter = null;
  /**
   * One SessionAdapter instance serves every session bean, so its target holds whatever setTarget
   * stored last.
   */
  private static SessionAdapter sessionAdapter = null;
  private static EntityAdapter entityAdapter = null;
  
  /**
   * These start as null and are filled in by classForName the first time the matching add method
   * runs.
   */
  static Class ejbJarAdapterClass;
  static Class sessionAdapterClass;
  static Class entityAdapterClass;
  
  /**
   * The constructor is private, so getFactory is the only way to obtain the factory.
   */
  private WeblogicEjbAdapterFactory() {
  	super();
  }
  
  public static WeblogicEjbAdapterFactory getFactory() {
  	if (factory == null) {
  		factory = new WeblogicEjbAdapterFactory();
  	}
  	return factory;
  }
  
  public Adapter createEJBJarAdapter() {
  	if (ejbJarAdapter == null) {
  		ejbJarAdapter = new EJBJarAdapter();
  	}
  	Log.trace("creating ejb jar adapter " + ejbJarAdapter);
  	return ejbJarAdapter;
  }
  
   /**
    * Unlike the three cached adapters, a fresh instance is returned on every call.
    */
   public Adapter createRelationshipsAdapter() {
   	return new RelationshipsAdapter();
  }
  
  public Adapter createEJBRelationAdapter() {
  	return new EJBRelationAdapter();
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
  
  public static void addEJBJarAdapter(EJBJar ejbJar) {
  	Log.trace("looking for existing adapters");
  	// On the first call, the conditional assigns the loaded class to the cached field, so the
  	// adapt call below then reads the field instead of loading the class again.
  	if (!findAdapter(((Notifier) ejbJar).getAdapters(), 
  		ejbJarAdapterClass == null ? ejbJarAdapterClass = 
  			classForName("com.ibm.etools.weblogic.ejb.EJBJarAdapter") : 
  				ejbJarAdapterClass)) {
  		Log.trace("adding adding ejbjar adapters");
  	  ((AbstractAdapterFactoryImpl)getFactory()).adapt((Notifier) ejbJar, 
  	  	ejbJarAdapterClass == null ? ejbJarAdapterClass = 
  	  		classForName("com.ibm.etools.weblogic.ejb.EJBJarAdapter") : 
  	  			ejbJarAdapterClass);
  	}
  }
  
  public static void addSessionAdapter(Session session) {
  	Log.trace("looking for existing adapters");
  	if (!findAdapter(((Notifier) session).getAdapters(), 
  		sessionAdapterClass == null ? sessionAdapterClass = 
  			classForName("com.ibm.etools.weblogic.ejb.SessionAdapter") : 
  				sessionAdapterClass)) {
  		Log.trace("adding session adapters");
      ((AbstractAdapterFactoryImpl)getFactory()).adapt((Notifier) session, 
        sessionAdapterClass == null ? sessionAdapterClass = 
          classForName("com.ibm.etools.weblogic.ejb.SessionAdapter") : 
            sessionAdapterClass);
  	}
  }
  
  public static void addEntityAdapter(EnterpriseBean entityBean) {
  	Log.trace("looking for existing adapters");
  	if (!findAdapter(((Notifier) entityBean).getAdapters(), 
  		entityAdapterClass == null ? entityAdapterClass = 
  			classForName("com.ibm.etools.weblogic.ejb.EntityAdapter") : 
  				entityAdapterClass)) {
  		Log.trace("adding entity adapters");
      ((AbstractAdapterFactoryImpl)getFactory()).adapt((Notifier) entityBean, 
        entityAdapterClass == null ? entityAdapterClass = 
          classForName("com.ibm.etools.weblogic.ejb.EntityAdapter") : 
            entityAdapterClass);
  	}
  }
  
  /**
   * The check uses isInstance, so subclasses of the type also count. It scans the whole collection
   * even after a match, and an empty collection gives false.
   */
  public static boolean findAdapter(Collection adapters, Class type) {
  	boolean tmp = false;
  	Log.trace("looking for existing adapters");
    Iterator it = adapters.iterator();
		while (it.hasNext()) {
			Adapter adapter = (Adapter) it.next();
			Log.trace("adapter found: " + adapter);
			if (type.isInstance(adapter)) {
			  tmp = true;
			}
		}
		return tmp;
  }
  
  /**
   * A missing class is rethrown as NoClassDefFoundError, an Error, so callers need not declare a
   * checked exception.
   */
  static Class classForName(String name) {
  	try {
      return(Class.forName(name));
    } catch(ClassNotFoundException e) {
    	throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
