/*
 * Keeps WebLogic CMP 2.0 relationship descriptors in step with an EJB relation. notifyChanged
 * decodes the notifier's feature id against the lazily cached EJBRelation class, then branches on
 * the event type. SET of feature 1 renames the relation. ADD of feature 3 creates the RDBMS
 * relation, initializes the new role and hands the role to the adapter factory. REMOVE of feature
 * 3 deletes the role's entries, and MOVE of feature 3 may reset the role mappings. Each helper
 * resolves the relation's jar and project, reads the target runtime type id, and calls the util
 * for that runtime only when the jar's version is 20.
 */
package com.ibm.etools.weblogic.ejb.ejbjar;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.impl.EJBRelationImpl;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;

public class EJBRelationAdapter implements Adapter {

  /**
   * The notifier this adapter is attached to; it is set through setTarget and stays null until
   * then.
   */
  private Notifier target = null;

  public EJBRelationAdapter() {
    super();
  }

  /**
   * @see Adapter#notifyChanged(Notification)
   */
  public void notifyChanged(Notification notification) {

    
    int type = notification.getEventType();
    Object obj = notification.getNotifier();
    Object nValue = notification.getNewValue();
    Object oValue = notification.getOldValue();
    Object sf = notification.getFeature();
    // Trace strings are built only when level 1 logging is enabled.
    if (Log.isLoggable(1)) {
      Log.trace("============== EJBResourceAdapter ==============");
      Log.trace("notification: " + notification);
      Log.trace("notifier: " + obj);
      Log.trace("new value: " + nValue);
      Log.trace("old value: " + oValue);
      Log.trace("sf: " + sf);
      Log.trace("================================================");
    }

    // Loads the EJBRelation class once and caches it in the static field, so later notifications
    // skip Class.forName; a failed lookup becomes NoClassDefFoundError.
    Class c = ejbRelationClass;
    if (c == null) {
      try {
        c = Class.forName("com.ibm.etools.ejb.EJBRelation"); //$NON-NLS-1$
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      ejbRelationClass = c;
    }

    // feature 1 is the relation name, feature 3 its relationship roles
    int featureID = notification.getFeatureID(c);
    // The feature id is checked inside each event case, so one id can trigger different work
    // depending on whether the event is SET, ADD, REMOVE or MOVE.
    switch (type) {
      case Notification.SET :
        // For SET, only the name feature is handled; every other feature is traced and ignored.
        if( featureID == 1 ) {
          Log.trace( "updating relationship role name: " + oValue + " to " + nValue);
          updateEJBRelationshipName(notification);
          } 
		else Log.trace( "unhandled feature id: " + featureID + " for EventType " + type );
		break;
   
      case Notification.ADD :
        // The descriptor updates run first, and only afterwards is the new role passed to the
        // factory's role-adapter method.
        if( featureID == 3 ) {
          Log.trace( "adding: " + nValue);                
          addEJBRelationshipRole(notification);
          WeblogicEjbAdapterFactory.addEJBRelationshipRoleAdapter((EJBRelationshipRole) nValue);
        } 
        else Log.trace( "unhandled feature id: " + featureID + " for EventType " + type );
        break; 

      case Notification.REMOVE :
      	if( featureID == 3 ) {
          Log.trace( "removing: " + oValue);          
          removeEJBRelationshipRole(notification);
          }       
		else Log.trace( "unhandled feature id: " + featureID + " for EventType " + type );          
        break;        
        
      case Notification.MOVE :
      	// For MOVE the role is read from the new value. The reset runs only for a forward role
      	// when both that role and its opposite report multiplicity value 0; any other move changes
      	// nothing.
      	if( featureID == 3 ) {
          Log.trace( "moving relationship role: " + oValue + " to " + nValue );          
          EJBRelationshipRole role = (EJBRelationshipRole) nValue;
          if( role.isForward() && role.getMultiplicity().getValue() == 0 &&
          	  role.getOpposite().getMultiplicity().getValue() == 0  ) {
          	EJBRelationshipRoleAdapter.resetRdbmsRelationshipRoles( role );
          }
        }
		else Log.trace( "unhandled feature id: " + featureID + " for EventType " + type );             
      	break;        	  
      
      default :
        Log.trace("unhandled notification type: " + type);
        break;        
    }
  }

  /**
   * @see Adapter#getTarget()
   */
  public Notifier getTarget() {
    // Returns the notifier stored by setTarget, or null before any target is set.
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
    target = newTarget;
  }
  
  /**
   * The notifier is cast to EJBRelationImpl and the new value to a role, so the ADD must come from
   * a relation's role list.
   */
  private void addEJBRelationshipRole(Notification msg) {
    EJBRelationImpl relationship = (EJBRelationImpl) msg.getNotifier();        
    EJBRelationshipRole newRole = (EJBRelationshipRole) msg.getNewValue();
    
    // The jar is reached through the relation's relationship list before the role is checked, so
    // the relation must already belong to a list even when the role is null.
    EJBJar ejbJar = relationship.getRelationshipList().getEjbJar();
    if (newRole != null) {
    	
      IProject ejbProject = ProjectUtilities.getProject(relationship);
      IProjectProperties props = ServerCore.getProjectProperties(ejbProject);
      IRuntime runtime = props.getRuntimeTarget();
      String targetRuntimeTypeId = runtime.getRuntimeType().getId();    	
      	// Only version 20 jars get an RDBMS relation, followed by role initialization for the new
      	// role; version 11 is logged as unsupported and any other version as unknown. The runtime
      	// ids are distinct, so at most one block runs, and other runtimes do nothing.
      	if ("com.ibm.etools.weblogic.server.runtime.81".equals(targetRuntimeTypeId)){
      	        if( ejbJar.getVersionID() == 20) {
      	        	  WeblogicRdbms20Persistence810Util.addRdbmsRelation(relationship, ejbProject);
      	        	  EJBRelationshipRoleAdapter.initializeRdbmsRelationshipRoles(ejbProject, ejbJar, newRole);
      	        } else if (ejbJar.getVersionID() == 11) {
      	        	Log.minor("unsupported cmp version");
      	        } else {
      	        	Log.minor("unknown cmp version");      		
      	        }
      		
      	}
      	if ("com.ibm.etools.weblogic.server.runtime.70".equals(targetRuntimeTypeId)){      		
    	        if( ejbJar.getVersionID() == 20) {
    	        	  WeblogicRdbms20Persistence700Util.addRdbmsRelation(relationship, ejbProject);
    	        	  EJBRelationshipRoleAdapter.initializeRdbmsRelationshipRoles(ejbProject, ejbJar, newRole);
    	        } else if (ejbJar.getVersionID() == 11) {
    	        	Log.minor("unsupported cmp version");
    	        } else {
    	        	Log.minor("unknown cmp version");      		
    	        }
      	}
      	if ("com.ibm.etools.weblogic.server.runtime.61".equals(targetRuntimeTypeId)  
						){
    	        if( ejbJar.getVersionID() == 20) {
    	        	  WeblogicRdbms20Persistence600Util.addRdbmsRelation(relationship, ejbProject);
    	        	  EJBRelationshipRoleAdapter.initializeRdbmsRelationshipRoles(ejbProject, ejbJar, newRole);
    	        } else if (ejbJar.getVersionID() == 11) {
    	        	Log.minor("unsupported cmp version");
    	        } else {
    	        	Log.minor("unknown cmp version");      		
    	        }
    	}
      
    }
  }
  
  /**
   * Mirrors the add path: a null removed role is ignored, and for version 20 jars the jar, the
   * relation and the removed role go to removeRelationshipRole of the util for the target runtime.
   */
  private void removeEJBRelationshipRole(Notification msg) {
  	EJBRelationImpl relationship = (EJBRelationImpl) msg.getNotifier();        
	EJBRelationshipRole oldRole = (EJBRelationshipRole) msg.getOldValue();
	
	EJBJar ejbJar = relationship.getRelationshipList().getEjbJar();
        if (oldRole != null) {
        	
          IProject ejbProject = ProjectUtilities.getProject(relationship);
          IProjectProperties props = ServerCore.getProjectProperties(ejbProject);
          IRuntime runtime = props.getRuntimeTarget();
          String targetRuntimeTypeId = runtime.getRuntimeType().getId();          
          
          	// For example, an 8.1 target with a version 20 jar calls the 8.1 util, while the same
          	// target with a version 11 jar only logs that the version is unsupported.
          	if ("com.ibm.etools.weblogic.server.runtime.81".equals(targetRuntimeTypeId)){
          	        if( ejbJar.getVersionID() == 20) {
          	        	WeblogicRdbms20Persistence810Util.removeRelationshipRole(ejbJar, relationship, oldRole);
          	        } else if (ejbJar.getVersionID() == 11) {
          	        	Log.minor("unsupported cmp version");
          	        } else {
          	        	Log.minor("unknown cmp version");      		
          	        }
          		
          	}
          	if ("com.ibm.etools.weblogic.server.runtime.70".equals(targetRuntimeTypeId)){          		
    			        if( ejbJar.getVersionID() == 20) {
    			        	  WeblogicRdbms20Persistence700Util.removeRelationshipRole(ejbJar, relationship, oldRole);
    			        } else if (ejbJar.getVersionID() == 11) {
    			        	Log.minor("unsupported cmp version");
    			        } else {
    			        	Log.minor("unknown cmp version");      		
    			        }
          	}
          	if ("com.ibm.etools.weblogic.server.runtime.61".equals(targetRuntimeTypeId)  
							){
    			        if( ejbJar.getVersionID() == 20) {
    			        	  WeblogicRdbms20Persistence600Util.removeRelationshipRole(ejbJar, relationship, oldRole);
    			        } else if (ejbJar.getVersionID() == 11) {
    			        	Log.minor("unsupported cmp version");
    			        } else {
    			        	Log.minor("unknown cmp version");      		
    			        }
          	}
          }  		
  }
  
  /**
   * Unlike the add and remove helpers, the rename passes only the old and new names and the
   * project to modifyRelationshipName, not the jar or the relation.
   */
  private void updateEJBRelationshipName(Notification notification) {
    EJBRelationImpl relationship = (EJBRelationImpl) notification.getNotifier();
    String old = (String) notification.getOldValue();
    String newName = (String) notification.getNewValue();
	EJBJar ejbJar = relationship.getRelationshipList().getEjbJar();
      // sync up the Weblogic CMR relationships names with any
      // name changes of the EJB relationships.
      
    IProject ejbProject = ProjectUtilities.getProject(relationship);
    IProjectProperties props = ServerCore.getProjectProperties(ejbProject);
    IRuntime runtime = props.getRuntimeTarget();
    String targetRuntimeTypeId = runtime.getRuntimeType().getId();    
		
    	// Renaming a relation from A to B on an 8.1 target with a version 20 jar calls the 8.1
    	// util with A, B and the project; version 11 and other versions are only logged.
    	if ("com.ibm.etools.weblogic.server.runtime.81".equals(targetRuntimeTypeId)){    		
    		if( ejbJar.getVersionID() == 20 ) {
    			WeblogicRdbms20Persistence810Util.modifyRelationshipName(old, newName, ejbProject);
    		} else if (ejbJar.getVersionID() == 11) {
    			Log.minor("unsupported cmp version");
    		} else {
    			Log.minor("unknown cmp version");      		
    		}    		
    	}
    	if ("com.ibm.etools.weblogic.server.runtime.70".equals(targetRuntimeTypeId)){    		
    		if( ejbJar.getVersionID() == 20 ) {
    			WeblogicRdbms20Persistence700Util.modifyRelationshipName(old, newName, ejbProject);
    			} else if (ejbJar.getVersionID() == 11) {
        	    Log.minor("unsupported cmp version");
        } else {
    			Log.minor("unknown cmp version");      		
       	} 		
    		
    	}
    	if ("com.ibm.etools.weblogic.server.runtime.61".equals(targetRuntimeTypeId)  
    			){
    		if( ejbJar.getVersionID() == 20 ) {
    			WeblogicRdbms20Persistence600Util.modifyRelationshipName(old, newName, ejbProject);
		    	} else if (ejbJar.getVersionID() == 11) {
	        	Log.minor("unsupported cmp version");
	        } else {
				Log.minor("unknown cmp version");      		
	        } 		
	    	}    			     
    }
    	
  /**
   * Cache for the EJBRelation class; it stays null until the first notification loads it.
   */
  static Class ejbRelationClass;
}
