/*
 * Keeps WebLogic CMP deployment descriptors and adapters in step with changes to an RDBTable.
 * notifyChanged maps each notification to an RDBTable feature id. A name change runs
 * synchronizeTable and then synchronizeRelationTable; new columns and key references get their own
 * schema adapters. Each sync method finds the affected entity beans or many-to-many relations and
 * reads the project's server runtime type. It then picks a WebLogic utility by that runtime and by
 * the jar's CMP version, 20 or 11.
 */
package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.impl.ContainerManagedEntityImpl;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.impl.RDBReferenceByKeyImpl;
import com.ibm.etools.rdbschema.impl.RDBTableImpl;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class RdbTableDocumentRootAdapter extends AdapterImpl  {

	public void notifyChanged(Notification notification) {
		int eventType = notification.getEventType();
        Object notifier = notification.getNotifier();
        Object newValue = notification.getNewValue();
        Object oldValue = notification.getOldValue();
        Object feature = notification.getFeature();
        if (Log.isLoggable(1)) {
        	Log.trace("======== EjbRdbTableDocumentRootAdapter ========");
        	Log.trace("notification: " + notification);
        	Log.trace("notifier: " + notifier);
        	Log.trace("new value: " + newValue);
        	Log.trace("old value: " + oldValue);
        	Log.trace("sf: " + feature);
        	Log.trace("================================================");
        }
		// Ids are taken relative to RDBTable, so the case numbers refer to that class's features.
		int featureID = notification.getFeatureID(RDBTable.class);
		switch (featureID) {
			// name changed, send to ejb mapper rdb table outputs names
			// so that the dependant ejbs are updated
			case 3 :
				// The table's bean descriptors are updated first and its relation descriptors
				// second. Each method returns early on its own when it finds nothing to update.
				if (eventType == Notification.ADD || eventType == Notification.SET) {
					Log.trace("Synchronizing the table -- " + notifier + " -- name value: " + oldValue + " -> " + newValue);
					synchronizeTable(notification);
					synchronizeRelationTable(notification);
					
				}
				break;
			// column added, get adapter
			case 11:
				// RESOLVE is accepted as well, so a column proxy resolved after loading also gets
				// its adapter.
				if (eventType == Notification.ADD || eventType == Notification.SET || eventType == Notification.RESOLVE) {	
					Log.trace("Adapting the RDBColumn " + newValue + " for table " + notifier);	
					WeblogicRDBSchemaAdapterFactory.addRdbColumnAdapter((RDBColumn)newValue);
				}
				break;
			// key reference added to the named groups, get the adapter
			case 17:
				// Other named-group contents are only traced and are left without an adapter.
				if (newValue instanceof RDBReferenceByKeyImpl) {
					if (eventType == Notification.ADD || eventType == Notification.SET || eventType == Notification.RESOLVE) {
						Log.trace("Adapting the RDBEjbFieldMapper");
						WeblogicRDBSchemaAdapterFactory.addRdbReferenceByKeyAdapter((RDBReferenceByKeyImpl)newValue);
					}
				}
				else {
					Log.trace("Unhandled RDBTable namedGroup contents.");
				}
			default :
				break;
		}
	}
	
	public boolean isAdapterForType(Object type) {
		return (type instanceof WeblogicRDBSchemaAdapterFactory);
	}
	
	
	/**
	 * Renames the table in the WebLogic RDBMS descriptor of each dependent bean, reading the
	 * notification's old and new values as table names. When no entities are found nothing
	 * changes, and the mapper's relation table values are not synchronized either.
	 */
	private void synchronizeTable( Notification n ) {
		RDBTableImpl table = (RDBTableImpl)n.getNotifier();
		Collection entities = EjbRdbDocumentUtil.getEntities(table);
		if (entities.isEmpty()) {
			Log.trace("COULD NOT IDENTIFY any ContainerManagedEntity FOR RDBTable " + table );
			return;
		}
		String old = (String) n.getOldValue();
		String renamed = (String) n.getNewValue();
		// The runtime target of the table's project decides which descriptor format is written.
		IProject ejb = ProjectUtilities.getProject(table);
		IProjectProperties props = ServerCore.getProjectProperties(ejb);
		IRuntime runtime = props.getRuntimeTarget();
		String runtimeTypeId = runtime.getRuntimeType().getId();
		Iterator i = entities.iterator();
		while (i.hasNext()) {
			ContainerManagedEntityImpl bean = (ContainerManagedEntityImpl) i.next();
			EJBJar jar = bean.getEjbJar();
			// On 8.1 and 7.0, 2.0 jars also receive the old name. On all three runtimes, 1.1 jars
			// use the 6.0 1.1 utility with only the new name. For example, a 2.0 bean on runtime
			// 70 goes to the 700 utility.
			if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
				if (jar.getVersionID() == 20) {
					WeblogicRdbms20Persistence810Util.modifyRdbmsBeanTableName(bean, old, renamed, ejb);
				} else if (jar.getVersionID() == 11) {
					WeblogicRdbms11Persistence600Util.modifyRdbmsBeanTableName(jar, bean, renamed);
				} else {
					Log.minor("unknown cmp version");
				}
			}
			if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
				if (jar.getVersionID() == 20) {
					WeblogicRdbms20Persistence700Util.modifyRdbmsBeanTableName(bean, old, renamed, ejb);
				} else if (jar.getVersionID() == 11) {
					WeblogicRdbms11Persistence600Util.modifyRdbmsBeanTableName(jar, bean, renamed);
				} else {
					Log.minor("unknown cmp version");
				}
			}
			// Here both known versions continue to the next bean, so the unknown-version log is
			// reached only for other versions. A runtime id matching none of the three leaves
			// every bean untouched.
			if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) {
				if (jar.getVersionID() == 20) {
					WeblogicRdbms20Persistence600Util.modifyRdbmsBeanTableName(jar, bean, renamed);
					continue;
				}
				if (jar.getVersionID() == 11) {	
					WeblogicRdbms11Persistence600Util.modifyRdbmsBeanTableName(jar, bean, renamed);
					continue;
				}
				Log.minor("unknown cmp version");
			}
		}
		// Runs once after all beans are handled, and only when at least one entity was found.
		RdbEjbMapperAdapter.synchronizeRelationTableValues(table);
	}
	
	/**
	 * Renames the table in the descriptor of each many-to-many relation mapped to it, using only
	 * the new name. The jar is reached through the relation's relationship list. 1.1 jars are
	 * logged as unsupported and skipped.
	 */
	private void synchronizeRelationTable( Notification n ) {
		RDBTableImpl table = (RDBTableImpl)n.getNotifier();
		Collection col = EjbRdbDocumentUtil.getManyToManyRelations(table);
		if (col.isEmpty()) {
			Log.trace("COULD NOT IDENTIFY any EJBRelation FOR RDBTable " + table );
			return;
		}
		String renamed = (String) n.getNewValue();
		IProject ejb = ProjectUtilities.getProject(table);
		IProjectProperties props = ServerCore.getProjectProperties(ejb);
		IRuntime runtime = props.getRuntimeTarget();
		String runtimeTypeId = runtime.getRuntimeType().getId();
		// At most one of these three blocks runs, since the id can equal only one of the strings.
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
			Iterator i = col.iterator();
			while (i.hasNext()) {
				EJBRelation rel = (EJBRelation) i.next();		
				EJBJar jar = rel.getRelationshipList().getEjbJar();
				if (jar.getVersionID() == 20) {
					WeblogicRdbms20Persistence810Util.modifyRdbmsRelationTableName(jar, rel, renamed);
					continue;
				}
				if (jar.getVersionID() == 11) {	
					Log.minor("unsupported cmp version");
					continue;
				}
				Log.minor("unknown cmp version");
			}
		}
		if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
			Iterator i = col.iterator();
			while (i.hasNext()) {
				EJBRelation rel = (EJBRelation) i.next();		
				EJBJar jar = rel.getRelationshipList().getEjbJar();
					if (jar.getVersionID() == 20) {
						WeblogicRdbms20Persistence700Util.modifyRdbmsRelationTableName(jar, rel, renamed);
						continue;
					}
					if (jar.getVersionID() == 11) {	
						Log.minor("unsupported cmp version");
						continue;
					}
					Log.minor("unknown cmp version");
				}
		}
		if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) {
			Iterator i = col.iterator();
			while (i.hasNext()) {
				EJBRelation rel = (EJBRelation) i.next();		
				EJBJar jar = rel.getRelationshipList().getEjbJar();
				if (jar.getVersionID() == 20) {
					WeblogicRdbms20Persistence600Util.modifyRdbmsRelationTableName(jar, rel, renamed);
					continue;
				}
				if (jar.getVersionID() == 11) {	
					Log.minor("unsupported cmp version");
					continue;
				}
				Log.minor("unknown cmp version");
				}
		}	
		return;
	}
}
