/*
 * Keeps the WebLogic 7.0 and 6.1 EJB jar descriptors of a project in step with changes made to a
 * session bean in the EJB model. The six-argument notifyChanged wraps its arguments in a
 * NotificationImpl and hands it to the one-argument version. That version handles only
 * notifications whose notifier is a SessionImpl, and it picks a case by comparing the changed
 * feature with the static package features. Each case calls a private helper that finds the
 * project from the bean's EJB jar and updates the descriptor of each WebLogic runtime the project
 * has. The only per-instance state is the target notifier.
 */
package com.ibm.etools.weblogic.ejb;

import com.ibm.etools.ejb.EjbPackage;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.impl.EjbFactoryImpl;
import com.ibm.etools.ejb.impl.SessionImpl;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.java.plugin.ProjectUtilities;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61EJBJarDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls70.Weblogic70EJBJarDescriptor;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;

import org.eclipse.core.resources.IProject;

/** 
 *	Adapter on a session bean that keeps the WebLogic descriptors of the
 *	project in step with changes to the session type and to the home,
 *	remote, local home and local interfaces. */

public class SessionAdapter implements Adapter {
	
  /**
   * These features are fetched once from the EJB package, and notifyChanged compares them with the
   * notification's feature using ==, so a match needs the very objects the model reports.
   */
  protected static EjbPackage EJB_PACK = 
    EjbFactoryImpl.getPackage();
  protected static EReference EJB_PACK_HOME_INTERFACE = 
    EJB_PACK.getEnterpriseBean_HomeInterface();
  protected static EReference EJB_PACK_REMOTE_INTERFACE = 
    EJB_PACK.getEnterpriseBean_RemoteInterface();
  protected static EReference EJB_PACK_LOCAL_HOME_INTERFACE = 
    EJB_PACK.getEnterpriseBean_LocalHomeInterface();
  protected static EReference EJB_PACK_LOCAL_INTERFACE = 
    EJB_PACK.getEnterpriseBean_LocalInterface();
  protected static EAttribute EJB_PACK_SESSION_TYPE = 
    EJB_PACK.getSession_SessionType();
    
  /**
   * This is written only by setTarget and read only by getTarget, and the change handling never
   * uses it.
   */
  private Notifier target = null;
  
  /**
   * The position argument is dropped, because the NotificationImpl is built without it.
   */
  public void notifyChanged(Notifier notifier, int eventType, RefObject feature,
  		Object oldValue, Object newValue, int position) {
    notifyChanged(new NotificationImpl(notifier, eventType, feature, oldValue, 
    	newValue));
  }
  
  public void notifyChanged(Notification notification) {
    Notifier notifier = notification.getNotifier(); 
    RefObject structuralFeature = (RefObject) notification.getStructuralFeature();
    
    if (Log.isLoggable(1)) {
     Log.trace("xxxxxxxxxxxx"); 	
     Log.trace("Session ADAPTER: "); 
     Log.trace("this: " + this);
     Log.trace("notifier: " + notifier);
     Log.trace("new value: " + notification.getNewValue());
     Log.trace("old value: " + notification.getOldValue());
     Log.trace("sf: " + structuralFeature);
     Log.trace("xxxxxxxxxxxx");
    }
    // Notifications from any notifier that is not a SessionImpl fall through with no effect.
    if (notifier instanceof SessionImpl) {
     Log.trace("structural feature: " + structuralFeature); 
     Log.trace("session adapter: " + this);
     Session session = (Session) notifier;
     // The type is pushed only while it is set, so unsetting the session type leaves the
     // descriptors as they were.
     if (structuralFeature == EJB_PACK_SESSION_TYPE) {
     	if (session.isSetSessionType()) {
     	 Log.trace("Setting session type");
     	 setSessionType(session);
     	}
     }
     // A JNDI name is created only once both the home and remote interfaces are set. If home is
     // set first, nothing happens, and setting remote afterwards then triggers setJNDIName.
     if (((structuralFeature == EJB_PACK_HOME_INTERFACE) ||
      (structuralFeature == EJB_PACK_REMOTE_INTERFACE))) {
      if (!((EnterpriseBean)session).isMessageDriven()) {
       if (((EnterpriseBean)session).isSetHomeInterface() &&
        ((EnterpriseBean)session).isSetRemoteInterface())
        setJNDIName(session);
      }
     }
     // The local pair follows the same rule: setLocalJNDIName runs only when both the local home
     // and local interfaces are set.
     if (((structuralFeature == EJB_PACK_LOCAL_HOME_INTERFACE) ||
      (structuralFeature == EJB_PACK_LOCAL_INTERFACE))) {
      if (!((EnterpriseBean)session).isMessageDriven()) {
       if (((EnterpriseBean)session).isSetLocalHomeInterface() &&
        ((EnterpriseBean)session).isSetLocalInterface())
        setLocalJNDIName(session);
      }
     }
    }
   }
    
  public Notifier getTarget() {
  	return target;
  }
  
  /**
   * This matches on a factory object passed as the type, not on a Class.
   */
  public boolean isAdapterForType(Object type) {
  	return type instanceof WeblogicEjbAdapterFactory;
  }
  
  public void setTarget(Notifier newTarget) {
  	target = newTarget;
  }
 
 /** 
  *	Writes the session type into the existing descriptor of each WebLogic
  *	runtime the project has.
  */
  private void setSessionType(Session session) {
  	// The 7.0 descriptor is handled before the 6.1 one. A project with both runtimes has both
  	// updated, and a descriptor that does not exist is skipped rather than created.
  	IProject project;
  	project = 
  	    ProjectUtilities.getProject(((EnterpriseBean) session).getEjbJar());
    if (WeblogicEJBNature70.hasRuntime(project)) {
      Weblogic70EJBJarDescriptor desc = 
        new Weblogic70EJBJarDescriptor(project);
      if (desc.exists()) {
        desc.setSessionType(session);
      }
    }
    if (WeblogicEJBNature61.hasRuntime(project)) {
      Weblogic61EJBJarDescriptor desc = 
        new Weblogic61EJBJarDescriptor(project);
      if (desc.exists()) {
        desc.setSessionType(session);
      }
    }
  }
  
  /**
   * Writes a JNDI name entry for the bean into each existing descriptor of the project's WebLogic
   * runtimes, checking the same runtimes in the same order as setSessionType.
   */
  private void setJNDIName(Session session) {
  	IProject project;
  	project = 
  	    ProjectUtilities.getProject(((EnterpriseBean) session).getEjbJar());
    if (WeblogicEJBNature70.hasRuntime(project)) {
      Weblogic70EJBJarDescriptor desc = 
        new Weblogic70EJBJarDescriptor(project);
      if (desc.exists()) {
        desc.createJNDIName(session);
      }
    }
    if (WeblogicEJBNature61.hasRuntime(project)) {
      Weblogic61EJBJarDescriptor desc = 
        new Weblogic61EJBJarDescriptor(project);
      if (desc.exists()) {
        desc.createJNDIName(session);
      }
    }
  }
  
  /**
   * Same as setJNDIName, but writes the local JNDI name, which notifyChanged calls for once both
   * local interfaces are set.
   */
  private void setLocalJNDIName(Session session) {
  	IProject project;
  	project = 
  	    ProjectUtilities.getProject(((EnterpriseBean) session).getEjbJar());
    if (WeblogicEJBNature70.hasRuntime(project)) {
      Weblogic70EJBJarDescriptor desc = 
        new Weblogic70EJBJarDescriptor(project);
      if (desc.exists()) {
        desc.createLocalJNDIName(session);
      }
    }
    if (WeblogicEJBNature61.hasRuntime(project)) {
      Weblogic61EJBJarDescriptor desc = 
        new Weblogic61EJBJarDescriptor(project);
      if (desc.exists()) {
        desc.createLocalJNDIName(session);
      }
    }
  }
}
