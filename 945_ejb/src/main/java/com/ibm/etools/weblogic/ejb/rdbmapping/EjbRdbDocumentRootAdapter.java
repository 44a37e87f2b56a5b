/*
 * Keeps WebLogic descriptors and adapters in step with an EJB-to-RDB mapping document as objects
 * are attached to it. On an add, set or resolve of an RDBEjbMapper, it registers that mapper with
 * WeblogicEjbRdbMappingAdapterFactory. On an add only, it also copies each mapped table's name
 * into the WebLogic descriptor of every entity mapped to that table, using EjbRdbDocumentUtil to
 * find the entities and the project's runtime type to pick the writer. An attached RDBDatabase is
 * handed to WeblogicRDBSchemaAdapterFactory, and other event types are only traced.
 */
package com.ibm.etools.weblogic.ejb.rdbmapping;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.weblogic.common.internal.Log;
import com.ibm.etools.weblogic.ejb.descriptor.CreateEjbDescriptorOperation;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class EjbRdbDocumentRootAdapter extends AdapterImpl {
	/**
	 * Shared by all instances and loaded on the first notification, so getFeatureID can number
	 * features relative to RDBEjbMapper.
	 */
	static Class rdbEjbMapperClass;
	

	/**
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification msg) {
		int type = msg.getEventType();
		Object notifier = msg.getNotifier();
		Object newValue = msg.getNewValue();
		Object oldValue = msg.getOldValue();
		Object sf = msg.getFeature();
		
		if (Log.isLoggable(1)) {
			Log.trace("========== EjbRdbDocumentRootAdapter ===========");
			Log.trace("notifier: " + notifier);
			Log.trace("new value: " + newValue);
			Log.trace("old value: " + oldValue);
			Log.trace("sf: " + sf);
			Log.trace("================================================");
		}
		
		// Loading by name happens once; a missing class is rethrown as an Error rather than
		// leaving the feature ID unresolved.
		if (rdbEjbMapperClass == null)
		{
			try {
				rdbEjbMapperClass = Class.forName("com.ibm.etools.ejbrdbmapping.RDBEjbMapper");
			}
			catch (ClassNotFoundException e) {
			    throw new NoClassDefFoundError(e.getMessage());
			}
		}
		int featureID = msg.getFeatureID(rdbEjbMapperClass);
	
		// RESOLVE is handled like ADD and SET, so proxies resolved later still get their adapters;
		// REMOVE and other types reach the else branch and change nothing.
		if (type == Notification.ADD || type == Notification.SET || type == Notification.RESOLVE) {
			// feature 1: the RDBEjbMapper
			if (featureID == 1) {
				if (newValue instanceof RDBEjbMapper) {
					Log.trace("Adapting to RDBEjbMapper");
					
					RDBEjbMapper mapper = (RDBEjbMapper) newValue;
					
					// The adapter is registered before the table loop, so the mapper is watched
					// even when it has no table outputs.
					WeblogicEjbRdbMappingAdapterFactory.addRdbEjbMapperAdapter(mapper);
					
					Iterator i = mapper.getOutputs().iterator();
					while(i.hasNext()) {
						Object o = i.next();
						// Table names are pushed only on ADD; a SET or RESOLVE registers the
						// adapter but leaves existing descriptor table names untouched.
						if (o instanceof RDBTable && type == Notification.ADD) {
							RDBTable table = (RDBTable) o;
							Log.trace("Synchronizing initial value for the table -- "+table);
							Collection entities = EjbRdbDocumentUtil.getEntities(table);
							IProject ejbProject = ProjectUtilities.getProject(table);
							IProjectProperties properties = ServerCore.getProjectProperties(ejbProject);
							IRuntime runtime = properties.getRuntimeTarget();
							// The three runtime ids compared below are distinct, so at most one
							// setter runs for each entity; an unrecognised runtime id writes no
							// table name.
							String runtimeTypeId = runtime.getRuntimeType().getId();
							Iterator x = entities.iterator();
							while (x.hasNext()) {
								ContainerManagedEntity entity = (ContainerManagedEntity)x.next();
								EJBJar ejbJar = entity.getEjbJar();
								if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
									CreateEjbDescriptorOperation.setRdbmsBeanTableName81(
											ejbJar, entity, table.getName());
								}
								if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
									CreateEjbDescriptorOperation.setRdbmsBeanTableName70(
											ejbJar, entity, table.getName());
								}
								if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) {
									CreateEjbDescriptorOperation.setRdbmsBeanTableName61(
											ejbJar, entity, table.getName());
								}
							}
						}
					}
				}
			}
			// feature 4: the RDB metadata
			if (featureID == 4) {
				if (newValue instanceof RDBDatabase) {
					Log.trace("Adapting to RDBDatabase");
					WeblogicRDBSchemaAdapterFactory.addRdbDatabaseAdapter((RDBDatabase) newValue);
				}
			}
		} else {
			Log.trace("Unhandled notification type " + type);
		}
	}

	/**
	 * Lookups through the mapping adapter factory match this adapter only when given a
	 * WeblogicEjbRdbMappingAdapterFactory instance.
	 */
	public boolean isAdapterForType(Object type) {
		return type instanceof WeblogicEjbRdbMappingAdapterFactory;
	}
}
