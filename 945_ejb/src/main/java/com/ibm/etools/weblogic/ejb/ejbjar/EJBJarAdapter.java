/*
 * Mirrors structural changes of an EJB jar into WebLogic deployment descriptors and attaches
 * adapters to new children. notifyChanged branches on the event type. A SET that installs a
 * Relationships object gets a relationships adapter, and a new EjbRdbDocumentRoot is adapted
 * through the RDB mapping factory. A SET that installs an EjbRdbDocumentRoot is adapted directly.
 * ADD or REMOVE of an enterprise bean goes to addEnterpriseBean or removeEnterpriseBean, which
 * look up the jar's project and target runtime type id and call the EJB jar util for that runtime.
 * Every other case is only traced.
 */
package com.ibm.etools.weblogic.ejb.ejbjar;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.ejb.impl.EJBJarImpl;
import com.ibm.etools.ejbrdbmapping.EjbRdbDocumentRoot;
import com.ibm.etools.ejbrdbmapping.impl.EjbRdbDocumentRootImpl;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.rdbmapping.WeblogicEjbRdbMappingAdapterFactory;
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

public class EJBJarAdapter implements Adapter {

  public EJBJarAdapter() {
    super();
  }

  /**
   * @see Adapter#notifyChanged(Notification)
   */
  public void notifyChanged(Notification msg) {

    int type = msg.getEventType();
    Object obj = msg.getNotifier();
    Object nObj = msg.getNewValue();
    Object oObj = msg.getOldValue();
    
    // Trace output is built only when level 1 logging is enabled.
    if (Log.isLoggable(1)) {
      Log.trace("xxxxxxxxxxxx");
      Log.trace("EJB JAR ADAPTER: ");
      Log.trace("this: " + this);
      Log.trace("notifier: " + obj);
      Log.trace("new value: " + nObj);
      Log.trace("old value: " + oObj);
      Log.trace("sf: " + msg.getFeature());
      Log.trace("xxxxxxxxxxxx");      
    }
    
    switch (type) {
      case Notification.SET :
        // Both branches require the notifier to be the jar implementation; a SET of any other
        // value, including null, falls to the trace below.
        if( obj instanceof EJBJarImpl && nObj instanceof Relationships ) {
          Log.trace( "setting (adding): " + nObj);
          WeblogicEjbAdapterFactory.addRelationshipsAdapter((Relationships) nObj);
          
          // This document root is created here rather than taken from the notification, and it is
          // handed to the mapping factory after the relationships adapter has been added.
          EjbRdbDocumentRoot ejbRdbRoot = new EjbRdbDocumentRootImpl();
          WeblogicEjbRdbMappingAdapterFactory.addEjbRdbDocumentRootAdapter( ejbRdbRoot );
            } 
        else if( obj instanceof EJBJarImpl && nObj instanceof EjbRdbDocumentRoot ) {
          Log.trace( "adapting to EjbRdbDocumentRoot: " + nObj);
          WeblogicEjbRdbMappingAdapterFactory.addEjbRdbDocumentRootAdapter((EjbRdbDocumentRoot) nObj);
            } 
		else Log.trace( "unhandled notification type: " + type);
        break;
      case Notification.ADD :
        // ADD acts only for enterprise beans added to the jar; other added values are traced and
        // ignored.
        if( obj instanceof EJBJarImpl && nObj instanceof EnterpriseBean ) {
          Log.trace( "adding: " + nObj);                
          addEnterpriseBean(msg);
          }       
        else Log.trace( "unhandled notification type: " + type);
        break; 
      case Notification.REMOVE :
        // A REMOVE carries the bean in the old value, so this check tests oObj instead of nObj.
        if( obj instanceof EJBJarImpl && oObj instanceof EnterpriseBean ) {
          Log.trace( "removing: " + oObj);          
          removeEnterpriseBean(msg);
          }       
		else Log.trace( "unhandled notification type: " + type);          
        break;     	
      default :
      	Log.trace( "unhandled notification type: " + type);
        break;
    }
  }

  /**
   * @see Adapter#getTarget()
   */
  public Notifier getTarget() {
    return target;
  }

  /**
   * @see Adapter#isAdapterForType(Object)
   */
  public boolean isAdapterForType(Object type) {
    return type instanceof WeblogicEjbAdapterFactory;
  }

  /**
   * @see Adapter#setTarget(Notifier)
   */
  public void setTarget(Notifier newTarget) {
    // Stores the notifier this adapter is attached to; the field starts as null and getTarget
    // returns it.
    target = newTarget;
  }

  private void addEnterpriseBean(Notification msg) {
    EJBJarImpl ejbJar = (EJBJarImpl) msg.getNotifier();
    EnterpriseBean newBean = (EnterpriseBean) msg.getNewValue();
    // A null bean is ignored. Otherwise the project's target runtime type id selects the 8.1, 7.0
    // or 6.1 util; the ids are distinct, so at most one call runs, and any other runtime leaves
    // the WebLogic descriptors untouched.
    if (newBean != null) {
    	
      IProject ejbProject = ProjectUtilities.getProject(ejbJar);
      IProjectProperties props = ServerCore.getProjectProperties(ejbProject);
      IRuntime runtime = props.getRuntimeTarget();
      String targetRuntimeTypeId = runtime.getRuntimeType().getId();

      	if ("com.ibm.etools.weblogic.server.runtime.81".equals(targetRuntimeTypeId)){      		
      		Weblogic810EjbJarUtil.addEnterpriseBean(newBean, ejbProject);
      	}
      	if ("com.ibm.etools.weblogic.server.runtime.70".equals(targetRuntimeTypeId)){      		
      		Weblogic700EjbJarUtil.addEnterpriseBean(newBean, ejbProject);
      	}
      	if ("com.ibm.etools.weblogic.server.runtime.61".equals(targetRuntimeTypeId) ){
          	Weblogic600EjbJarUtil.addEnterpriseBean(newBean, ejbProject);
      	} 
     }        
  } 
  
  private void removeEnterpriseBean(Notification msg) {
  	EJBJarImpl ejbJar = (EJBJarImpl) msg.getNotifier();        
	EnterpriseBean oldBean = (EnterpriseBean) msg.getOldValue();
        // Same runtime dispatch as the add path, but the util also receives the jar the bean was
        // removed from, not just the bean.
        if (oldBean != null) {
        	
          IProject ejbProject = ProjectUtilities.getProject(ejbJar);
          IProjectProperties props = ServerCore.getProjectProperties(ejbProject);
          IRuntime runtime = props.getRuntimeTarget();
          String targetRuntimeTypeId = runtime.getRuntimeType().getId();
          
          	if ("com.ibm.etools.weblogic.server.runtime.81".equals(targetRuntimeTypeId)){      		
          		Weblogic810EjbJarUtil.removeEnterpriseBean(ejbJar, oldBean, ejbProject);
          	}
          	if ("com.ibm.etools.weblogic.server.runtime.70".equals(targetRuntimeTypeId)){
          		Weblogic700EjbJarUtil.removeEnterpriseBean(ejbJar, oldBean, ejbProject);
          	}
          	if ("com.ibm.etools.weblogic.server.runtime.61".equals(targetRuntimeTypeId)  
						){
              	Weblogic600EjbJarUtil.removeEnterpriseBean(ejbJar, oldBean, ejbProject);
          	}
          }  		
  }
  
  private Notifier target = null;
}
