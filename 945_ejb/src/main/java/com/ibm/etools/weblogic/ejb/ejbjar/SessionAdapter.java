/*
 * Reacts to changes on session bean model objects by updating the WebLogic ejb-jar descriptor for
 * the project's runtime. notifyChanged drops notifiers that are not SessionImpl. It then compares
 * the changed feature by identity against EMF metadata handles cached in static fields: a session
 * type change goes to setSessionType, a home or remote interface change goes to setJNDIName, and a
 * local home or local interface change goes to setLocalJNDIName. Each helper finds the project
 * from the session's EJB jar, reads the runtime target type id, and calls whichever of the three
 * version-specific EjbJar utils matches it.
 */
package com.ibm.etools.weblogic.ejb.ejbjar;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EjbPackage;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.impl.EjbFactoryImpl;
import com.ibm.etools.ejb.impl.SessionImpl;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util.Weblogic600EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util.Weblogic700EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util.Weblogic810EjbJarUtil;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EReference;

public class SessionAdapter implements Adapter {

  /**
   * Package metadata is fetched once at class load. The feature handles below come from it and are
   * the same objects that EMF reports from Notification.getFeature, which is why notifyChanged can
   * compare them with ==.
   */
  protected static EjbPackage EJB_PACK = EjbFactoryImpl.getPackage();

  protected static EReference EJB_PACK_HOME_INTERFACE = EJB_PACK.getEnterpriseBean_HomeInterface();
  protected static EReference EJB_PACK_REMOTE_INTERFACE = EJB_PACK.getEnterpriseBean_RemoteInterface();

  protected static EReference EJB_PACK_LOCAL_HOME_INTERFACE = EJB_PACK.getEnterpriseBean_LocalHomeInterface();
  protected static EReference EJB_PACK_LOCAL_INTERFACE = EJB_PACK.getEnterpriseBean_LocalInterface();
  protected static EAttribute EJB_PACK_SESSION_TYPE = EJB_PACK.getSession_SessionType();

  /**
   * Notifier this adapter is attached to; it is set through setTarget and only returned by
   * getTarget.
   */
  private Notifier target = null;

  public void notifyChanged(Notification msg) {

    Object notifier = msg.getNotifier();
    Object sf = msg.getFeature();

    if (Log.isLoggable(1)) {
      Log.trace("xxxxxxxxxxxx");
      Log.trace("Session ADAPTER: ");
      Log.trace(new StringBuffer("this: ").append(this).toString());
      Log.trace(new StringBuffer("notifier: ").append(notifier).toString());
      Log.trace(new StringBuffer("new value: ").append(msg.getNewValue()).toString());
      Log.trace(new StringBuffer("old value: ").append(msg.getOldValue()).toString());
      Log.trace(new StringBuffer("sf: ").append(sf).toString());
      Log.trace("xxxxxxxxxxxx");
    }

    // Notifications from any other notifier type are traced and then ignored.
    if (notifier instanceof SessionImpl) {

      Log.trace(new StringBuffer("structural feature: ").append(sf).toString());
      Log.trace(new StringBuffer("session adapter: ").append(this).toString());
      Session session = (Session) notifier;

      if (sf == EJB_PACK_SESSION_TYPE) {

        // check for SessionType set
        if (session.isSetSessionType()) {
          Log.trace("Setting session type");
          setSessionType(session);
        }

      }
      
      // Both parts must hold: the changed feature is the home or remote interface reference, and
      // the bean is not message driven and reports a remote client. When hasRemoteClient is false,
      // nothing is written, so a name is set only by whichever of the two interface changes leaves
      // it true.
      if (((sf == EJB_PACK_HOME_INTERFACE) || (sf == EJB_PACK_REMOTE_INTERFACE)) && 
    	  (!session.isMessageDriven()) && session.hasRemoteClient()) { 

        setJNDIName(session);
      
      }
      
      // Same gate as above for the local view: a local home or local interface change writes a
      // name only when hasLocalClient is true and the bean is not message driven.
      if (((sf == EJB_PACK_LOCAL_HOME_INTERFACE) || (sf == EJB_PACK_LOCAL_INTERFACE)) && 
   	      (!session.isMessageDriven()) && session.hasLocalClient()) {  
   	  
    	setLocalJNDIName(session);
      }
      
      
      }

  }

  public Notifier getTarget() {
    return target;
  }

  /**
   * Matches only when the queried type is a WeblogicEjbAdapterFactory instance, so lookups keyed
   * by any other type skip this adapter.
   */
  public boolean isAdapterForType(Object type) {
    return type instanceof WeblogicEjbAdapterFactory;	
  }

  public void setTarget(Notifier newTarget) {
    target = newTarget;
  }

  private void setSessionType(Session forSession) {

    // The runtime id is read again on every call rather than cached, so a runtime target changed
    // on the project is used from the next notification on.
    EJBJar ejbJar = forSession.getEjbJar();
    IProject ejbProject = ProjectUtilities.getProject(ejbJar);
    IProjectProperties projectProperties = ServerCore.getProjectProperties(ejbProject);
    IRuntime runtimeTarget = projectProperties.getRuntimeTarget();
    String runtimeTargetTypeId = runtimeTarget.getRuntimeType().getId();

    // Only an id equal to one of the three constants leads to a call; any other runtime leaves the
    // descriptor unchanged.
    if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTargetTypeId)) {
      Weblogic810EjbJarUtil.setSessionType(forSession, ejbProject);
    }
    if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTargetTypeId)) {
      Weblogic700EjbJarUtil.setSessionType(forSession, ejbProject);
    }
    if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTargetTypeId)) {
      Weblogic600EjbJarUtil.setSessionType(forSession, ejbProject);
    }

  }
  
  private void setJNDIName(Session session) {

    EJBJar ejbJar = session.getEjbJar();
    IProject ejbProject = ProjectUtilities.getProject(ejbJar);
    IProjectProperties projectProperties = ServerCore.getProjectProperties(ejbProject);
    IRuntime runtimeTarget = projectProperties.getRuntimeTarget();
    String runtimeTargetTypeId = runtimeTarget.getRuntimeType().getId();

      if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTargetTypeId)) {
        // The home interface name is passed as the JNDI name argument, so a home named
        // com.x.AccountHome hands that exact string to the util.
        Weblogic810EjbJarUtil.setJndiName(session, session.getHomeInterfaceName(), ejbProject);
      }
      if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTargetTypeId)) {
        Weblogic700EjbJarUtil.setJndiName(session, session.getHomeInterfaceName(), ejbProject);
      }
      if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTargetTypeId)) {
        Weblogic600EjbJarUtil.setJndiName(session, session.getHomeInterfaceName(), ejbProject);
      }

  }

  private void setLocalJNDIName(Session session) {

    EJBJar ejbJar = session.getEjbJar();
    IProject ejbProject = ProjectUtilities.getProject(ejbJar);
    IProjectProperties projectProperties = ServerCore.getProjectProperties(ejbProject);
    IRuntime runtimeTarget = projectProperties.getRuntimeTarget();
    String runtimeTargetTypeId = runtimeTarget.getRuntimeType().getId();

      if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTargetTypeId)) {
        // Mirrors setJNDIName but passes the local home interface name, and goes through
        // setLocalJndiName so the local entry is written instead of the remote one.
        Weblogic810EjbJarUtil.setLocalJndiName(session, session.getLocalHomeInterfaceName(), ejbProject);
      }    
      if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTargetTypeId)) {
        Weblogic700EjbJarUtil.setLocalJndiName(session, session.getLocalHomeInterfaceName(), ejbProject);
      }    
      if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTargetTypeId)) {
        Weblogic600EjbJarUtil.setLocalJndiName(session, session.getLocalHomeInterfaceName(), ejbProject);
      }    

  }  
  
  
  

}
