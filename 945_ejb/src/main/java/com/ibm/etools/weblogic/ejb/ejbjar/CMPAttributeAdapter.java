/*
 * Keeps WebLogic CMP persistence descriptors in step with renames of CMP attributes. When an EMF
 * notification reports a SET of feature 1 on an attribute, notifyChanged finds the owning entity,
 * its EJB jar and its project, and reads the project's target runtime type id. It then passes the
 * old and new names to the persistence util that matches that runtime and the jar's CMP version.
 * The class used to decode feature ids is loaded once and cached in a static field.
 */
package com.ibm.etools.weblogic.ejb.ejbjar;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.impl.CMPAttributeImpl;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * Adapter for CMP Attributes.
 */
public class CMPAttributeAdapter extends AdapterImpl {


	/**
	 * @see Adapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		int type = notification.getEventType();
		Object obj = notification.getNotifier();
		Object nValue = notification.getNewValue();
		Object oValue = notification.getOldValue();
		Object sf = notification.getFeature();
		
		// Trace strings are built only when level 1 logging is enabled, so the concatenations cost
		// nothing otherwise.
		if( Log.isLoggable( 1 ) ) {
			Log.trace( "============= CMPAttributeAdapter ==============" );
			Log.trace( "notification: " + notification );
			Log.trace( "notifier: " + obj );
			Log.trace( "new value: " + nValue );
			Log.trace( "old value: " + oValue );
			Log.trace( "sf: " + sf );
			Log.trace( "================================================" );
			}
	
		// Lazily loads and caches the CMPAttribute class so getFeatureID can turn the notifier's
		// feature into an id relative to that class; a failed lookup is rethrown as
		// NoClassDefFoundError.
		Class c = cmpAttributeClass;
		if( c == null ) {
			try { c = Class.forName("com.ibm.etools.ejb.CMPAttribute");  }//$NON-NLS-1$
			catch( ClassNotFoundException e ) { throw new NoClassDefFoundError( e.getMessage() ); }
			cmpAttributeClass = c;
			}
	
		int featureID = notification.getFeatureID(c);
		switch ( featureID ) {
			// name feature of the CMP attribute
			case 1:
				// Only SET events act; other event types on the name feature fall through to the
				// break. The notifier is cast to CMPAttributeImpl and both values to String, so
				// the notification must come from a CMP attribute.
				if (type == Notification.SET) {
					CMPAttributeImpl cmp = (CMPAttributeImpl) notification.getNotifier();
					String old = (String) notification.getOldValue();
					String nu = (String) notification.getNewValue();
			
					ContainerManagedEntity cme = cmp.getCMPEntity();
					EJBJar jar = cme.getEjbJar();
					
					// sync up the Weblogic CMP entities with any CMP attribute
					// name changes.
					IProject project = ProjectUtilities.getProject(cmp);
					IProjectProperties props = ServerCore.getProjectProperties(project);
					IRuntime runtime = props.getRuntimeTarget();
					String targetRuntimeTypeId = runtime.getRuntimeType().getId();
					// The three runtime checks are separate ifs, but the ids differ, so at most
					// one block runs, and any other runtime gets no update. Version 20 jars use
					// the util for that runtime, version 11 jars on all three runtimes use the 6.0
					// RDBMS 1.1 util, and any other version is only logged.
					if ("com.ibm.etools.weblogic.server.runtime.81".equals(targetRuntimeTypeId)){
						if( jar.getVersionID() == 20) {
							WeblogicRdbms20Persistence810Util.modifyCmpAttributeName(cme, old, nu, project);
							}
						else if( jar.getVersionID() == 11) {
							WeblogicRdbms11Persistence600Util.modifyCmpAttributeName(cme, old, nu, project);
							}
						else {
							Log.minor( "unknown cmp version" );
							}
					}
					if ("com.ibm.etools.weblogic.server.runtime.70".equals(targetRuntimeTypeId)){
						if( jar.getVersionID() == 20) {
							WeblogicRdbms20Persistence700Util.modifyCmpAttributeName(cme, old, nu, project);
							}
						else if( jar.getVersionID() == 11) {
							WeblogicRdbms11Persistence600Util.modifyCmpAttributeName(cme, old, nu, project);
							}
						else {
							Log.minor( "unknown cmp version" );
							}
					}
					if ("com.ibm.etools.weblogic.server.runtime.61".equals(targetRuntimeTypeId)  ){
						if( jar.getVersionID() == 20) {
							WeblogicRdbms20Persistence600Util.modifyCmpAttributeName(cme, old, nu, project);
							}
						else if( jar.getVersionID() == 11 ){
							WeblogicRdbms11Persistence600Util.modifyCmpAttributeName(cme, old, nu, project);
							}
						else {
							Log.minor( "unknown cmp version" );
							}
					}					

					}
                break;
           default:
                break;
			}
		}

	/**
	 * @see Adapter#isAdapterForType(Object)
	 */
	public boolean isAdapterForType(Object type) {
		// True only when the requested type is a WeblogicEjbAdapterFactory instance, so lookups
		// keyed by such a factory find this adapter.
		return type instanceof WeblogicEjbAdapterFactory;
		}

	/**
	 * Cache for the CMPAttribute class; it stays null until the first notification loads it.
	 */
	static Class cmpAttributeClass;
}
