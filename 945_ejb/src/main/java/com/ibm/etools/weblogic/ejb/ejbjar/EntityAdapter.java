/*
 * Keeps WebLogic-specific deployment and persistence data in step with edits to EJB entity beans
 * by reacting to EMF change notifications. notifyChanged sorts each SET, ADD or REMOVE
 * notification by notifier type, changed feature and value, and passes it to a private helper.
 * Each helper works out the runtime type id targeted by the bean's project and calls the utility
 * class for that WebLogic runtime, and in most helpers also for the bean's CMP version. Runtime
 * ids that match none of the three literals cause no action. The only instance state is the
 * adapter's target notifier.
 */
package com.ibm.etools.weblogic.ejb.ejbjar;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.EjbPackage;
import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.impl.ContainerManagedEntityImpl;
import com.ibm.etools.ejb.impl.EjbFactoryImpl;
import com.ibm.etools.ejb.impl.EntityImpl;
import com.ibm.etools.ejbrdbmapping.RDBEjbMapper;
import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.rdbmapping.WeblogicEjbRdbMappingAdapterFactory;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util.Weblogic600EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util.Weblogic700EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util.Weblogic810EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EReference;

/**
 * isAdapterForType answers true only for WeblogicEjbAdapterFactory instances, so EMF lookups of
 * adapters by that factory find this adapter.
 */
public class EntityAdapter implements Adapter {

	/**
	 * The EReferences below are fetched once from the EJB package so that notifyChanged can
	 * compare msg.getFeature() against them by reference identity (==) rather than by name.
	 */
	private static EjbPackage EJB_PACK = EjbFactoryImpl.getPackage();
	private static EReference EJB_PACK_PERSISTENCE_ATTRIBUTES = EJB_PACK
			.getContainerManagedEntity_PersistentAttributes();
	private static EReference EJB_PACK_KEY_ATTRIBUTES = EJB_PACK
			.getContainerManagedEntity_KeyAttributes();
	private static EReference EJB_PACK_HOME_INTERFACE = EJB_PACK
			.getEnterpriseBean_HomeInterface();
	private static EReference EJB_PACK_REMOTE_INTERFACE = EJB_PACK
			.getEnterpriseBean_RemoteInterface();
	private static EReference EJB_PACK_LOCAL_HOME_INTERFACE = EJB_PACK
			.getEnterpriseBean_LocalHomeInterface();
	private static EReference EJB_PACK_LOCAL_INTERFACE = EJB_PACK
			.getEnterpriseBean_LocalInterface();
	

	/**
	 * Held only for the Adapter contract: set by setTarget and returned by getTarget, and never
	 * read by the handling code.
	 */
	private Notifier target = null;

	/*
	 * @see Adapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification msg) {

		// Values are captured up front so the trace block and the switch below read the same
		// notification data.
		int type = msg.getEventType();
		Object notifier = msg.getNotifier();
		Object newValue = msg.getNewValue();
		Object oldValue = msg.getOldValue();
		Object feature = msg.getFeature();
		// Tracing runs before the notifyEntityAdapters check, so notifications are still logged
		// when handling is switched off.
		if (Log.isLoggable(1)) {
			Log.trace("xxxxxxxxxxxx");
			Log.trace("ENTITY ADAPTER: ");
			Log.trace("notifier: " + notifier);
			Log.trace("new value: " + newValue);
			Log.trace("old value: " + oldValue);
			Log.trace("sf: " + feature);
			Log.trace("xxxxxxxxxxxx");
		}
		// skip all handling when entity adapter notification is disabled
		if (!EjbPlugin.notifyEntityAdapters()) {
			return;
		}
		// Each case breaks early once a branch sets handled; otherwise control falls through to
		// the shared "unhandled notification type" trace.
		switch (type) {
		case Notification.SET: {
			// Only EntityImpl notifiers are handled for SET; a SET on any other notifier is just
			// traced as unhandled.
			if (notifier instanceof EntityImpl) {
				boolean handled = false;

				Entity entity = (Entity) notifier;
				// A change to the home or remote interface feature refreshes the remote JNDI name,
				// but only for beans that are not message-driven and do have a remote client view.
				if (((feature == EJB_PACK_HOME_INTERFACE) || (feature == EJB_PACK_REMOTE_INTERFACE))
						&& !entity.isMessageDriven() && entity.hasRemoteClient()) {
					handled = true;
					Log.trace("set Remote JNDI Name ");
					setJNDIName(entity);
				}
				// Mirrors the remote case for the local home and local interface features, guarded
				// by hasLocalClient instead.
				if (((feature == EJB_PACK_LOCAL_HOME_INTERFACE) || (feature == EJB_PACK_LOCAL_INTERFACE))
						&& !entity.isMessageDriven() && entity.hasLocalClient()){
					handled = true;
					Log.trace("set Local JNDI Name ");
					setLocalJNDIName(entity);
				}
				// This test ignores the feature, so any SET whose new value is an RDBEjbMapper
				// gets a mapping adapter attached. It is checked independently of the JNDI
				// branches above.
				if (newValue instanceof RDBEjbMapper) {
					handled = true;
					Log.trace("Adapting to RDBEjbMapper " + newValue);
					WeblogicEjbRdbMappingAdapterFactory
							.addRdbEjbMapperAdapter((RDBEjbMapper) newValue);
				}
				if (handled) {
					break;
				}
			}

			//default behavior
			Log.trace("unhandled notification type: " + type);
			break;
		}
		case Notification.ADD: {

			// ADD is handled only when a container-managed entity gains a CMPAttribute; other
			// additions are traced as unhandled.
			if (notifier instanceof ContainerManagedEntityImpl
					&& newValue instanceof CMPAttribute) {

				CMPAttribute attr = (CMPAttribute) newValue;

				//we won't handle cmr fields here.
				if (!attr.isCMRField() && !attr.isDerived()) {
					boolean handled = false;
					// A new persistent attribute only gets a CMP field. A new key attribute also
					// gets a CMP field and in addition gets column maps on the relationship roles.
					if (feature == EJB_PACK_PERSISTENCE_ATTRIBUTES) {
						Log.trace("adding: " + newValue);
						addCmpAttribute(msg);
						handled = true;
					}
					if (feature == EJB_PACK_KEY_ATTRIBUTES) {
						Log.trace("add column map ");
						addCmpAttribute(msg);
						addKeyCmpAttributeToRelationships(msg);
						handled = true;
					}
					// The attribute adapter is attached for every non-CMR, non-derived attribute
					// that reaches here, even when the feature matched neither list and the
					// notification is then traced as unhandled.
					WeblogicEjbAdapterFactory
							.addCMPAttributeAdapter((CMPAttribute) newValue);
					if (handled) {
						break;
					}
				}

			}
			//default behavior
			Log.trace("unhandled notification type: " + type);
			break;
		}
		// REMOVE mirrors ADD, except that no attribute adapter is detached here.
		case Notification.REMOVE: {
			if (notifier instanceof ContainerManagedEntityImpl
					&& oldValue instanceof CMPAttribute) {

				CMPAttribute attr = (CMPAttribute) oldValue;
				//we won't handle cmr fields here.
				if (!attr.isCMRField() && !attr.isDerived()) {
					boolean handled = false;
					if (feature == EJB_PACK_PERSISTENCE_ATTRIBUTES) {
						Log.trace("removing: " + oldValue);
						removeCmpAttribute(msg);
						handled = true;
					}
					if (feature == EJB_PACK_KEY_ATTRIBUTES) {
						Log.trace("remove column map ");
						ContainerManagedEntity entity = (ContainerManagedEntity) notifier;
						// A key attribute may also sit in the persistent attribute list. For
						// example, if an attribute is in both lists and only its key entry is
						// removed, contains() is true, so its CMP field is kept and only the
						// relationship column maps are removed.
						if (!entity.getPersistentAttributes().contains(oldValue)) {
							removeCmpAttribute(msg);
						}
						removeKeyCmpAttributeFromRelationships(msg);
						handled = true;
					}
					if (handled) {
						break;
					}
				}
			}
			//default behavior
			Log.trace("unhandled notification type: " + type);
			break;
		}
		default: {
			Log.trace("unhandled notification type: " + type);
		}
		}
	}

	public Notifier getTarget() {
		return target;
	}

	public boolean isAdapterForType(Object type) {
		return type instanceof WeblogicEjbAdapterFactory;
	}

	public void setTarget(Notifier newTarget) {
		target = newTarget;
	}

	/**
	 * Adds the attribute's CMP field to the persistence descriptor of the targeted runtime. The
	 * CMP version comes from the entity's own isVersion2_X/isVersion1_X flags. A 1.x bean uses the
	 * 6.0 RDBMS 1.1 utility on every runtime, while a 2.x bean uses the 2.0 utility matching the
	 * runtime. A null new value returns before any project lookup.
	 */
	private void addCmpAttribute(Notification msg) {
		ContainerManagedEntity entity = (ContainerManagedEntity) msg
				.getNotifier();
		CMPAttribute newAttribute = (CMPAttribute) msg.getNewValue();
		if (newAttribute == null) {
			return;
		}

		// The runtime id is found by going from the entity's project to its server project
		// properties, then to the runtime target and finally to its runtime type.
		IProject ejbProject = ProjectUtilities.getProject(entity);
		IProjectProperties properties = ServerCore
				.getProjectProperties(ejbProject);
		IRuntime runtime = properties.getRuntimeTarget();
		
		String runtimeTypeId = runtime.getRuntimeType().getId();
		
		
		// The three runtime checks are separate ifs, not else-ifs. At most one can match a given
		// id, and an id matching none of them leaves the descriptor untouched.
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)){
			if (entity.isVersion2_X()) {
				WeblogicRdbms20Persistence810Util.addCmpField(entity,
						newAttribute, ejbProject);
			}else if (entity.isVersion1_X()) {
				WeblogicRdbms11Persistence600Util.addCmpField(entity,
						newAttribute, ejbProject);
			}else{
				Log.minor("unknown cmp version");
			}
		}
		if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)){
			if (entity.isVersion2_X()) {
				WeblogicRdbms20Persistence700Util.addCmpField(entity,
						newAttribute, ejbProject);
			}else if (entity.isVersion1_X()) {
				WeblogicRdbms11Persistence600Util.addCmpField(entity,
						newAttribute, ejbProject);
			}else{
				Log.minor("unknown cmp version");
			}
		}
		if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)){
			if (entity.isVersion2_X()) {
				WeblogicRdbms20Persistence600Util.addCmpField(entity,
						newAttribute, ejbProject);
			}else if (entity.isVersion1_X()) {
				WeblogicRdbms11Persistence600Util.addCmpField(entity,
						newAttribute, ejbProject);
			}else{
				Log.minor("unknown cmp version");
			}
		}

	}

	/**
	 * Removes the attribute's CMP field. Unlike addCmpAttribute, the CMP version here comes from
	 * the EJB jar's getVersionID, not from the entity's version flags.
	 */
	private void removeCmpAttribute(Notification msg) {
		ContainerManagedEntity entity = (ContainerManagedEntity) msg
				.getNotifier();
		CMPAttribute oldAttribute = (CMPAttribute) msg.getOldValue();
		
		
		
		EJBJar ejbJar = entity.getEjbJar();
		
		
		if (oldAttribute == null) {
			return;
		}
		
		IProject ejbProject = ProjectUtilities.getProject(entity);
		IProjectProperties properties = ServerCore
				.getProjectProperties(ejbProject);
		IRuntime runtime = properties.getRuntimeTarget();
		String runtimeTypeId = runtime.getRuntimeType().getId();
		
		
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)){
			// The jar version id selects the utility: 20 picks the RDBMS 2.0 utility for this
			// runtime, 11 picks the 6.0 RDBMS 1.1 utility, and any other value is only logged.
			if (ejbJar.getVersionID() == 20) {
				WeblogicRdbms20Persistence810Util.removeCmpField(entity,
						oldAttribute, ejbProject);
			}else if (ejbJar.getVersionID() == 11) {
				WeblogicRdbms11Persistence600Util.removeCmpField(entity,
						oldAttribute, ejbProject);
			}else{
				Log.minor("unknown cmp version");
			}
		}
		if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)){
			if (ejbJar.getVersionID() == 20) {
				WeblogicRdbms20Persistence700Util.removeCmpField(entity,
						oldAttribute, ejbProject);
			}else if (ejbJar.getVersionID() == 11) {
				WeblogicRdbms11Persistence600Util.removeCmpField(entity,
						oldAttribute, ejbProject);
			}else{
				Log.minor("unknown cmp version");
			}
		}
		if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)){
			if (ejbJar.getVersionID() == 20) {
				WeblogicRdbms20Persistence600Util.removeCmpField(entity,
						oldAttribute, ejbProject);
			}else if (ejbJar.getVersionID() == 11) {
				WeblogicRdbms11Persistence600Util.removeCmpField(entity,
						oldAttribute, ejbProject);
			}else{
				Log.minor("unknown cmp version");
			}
		}
		
	}

	/**
	 * For a newly added key attribute, walks the entity's relationship roles and adds a column map
	 * for the attribute to each qualifying role. Only version 20 jars are updated; version 11 jars
	 * are logged as unsupported.
	 */
	private void addKeyCmpAttributeToRelationships(Notification msg) {

		ContainerManagedEntity cmpEntity = (ContainerManagedEntity) msg
				.getNotifier();
		CMPAttribute newAttribute = (CMPAttribute) msg.getNewValue();

		if (newAttribute == null) {
			return;
		}

		EJBJar ejbJar = cmpEntity.getEjbJar();
		
		IProject ejbProject = ProjectUtilities.getProject(cmpEntity);
		IProjectProperties properties = ServerCore
				.getProjectProperties(ejbProject);
		IRuntime runtime = properties.getRuntimeTarget();
		String runtimeTypeId = runtime.getRuntimeType().getId();
		
		List roles = cmpEntity.getRoles(); 
		Iterator i = roles.iterator();
		while (i.hasNext()) {
			EJBRelationshipRole role = (EJBRelationshipRole) i.next();
			//we only handle m:m roles and roles whose opposite is forward
			if ((role.isMany() && role.getOpposite().isMany())
					|| (role.getOpposite().isForward())) {

				//for m:m the role itself is affected, otherwise its opposite
				EJBRelationshipRole affectedRole;
				// Example: in a one-to-many where this role is single-valued and its opposite is
				// forward, the column map is written on the opposite role; when both sides are
				// many-valued, it is written on this role.
				if (role.isMany() && role.getOpposite().isMany()) {
					affectedRole = role;
				} else {
					affectedRole = role.getOpposite();
				}
				
				// Each runtime id routes to its own RDBMS 2.0 utility; the jar version test inside
				// each branch is the same.
				if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)){
					if (ejbJar.getVersionID() == 20) {
						WeblogicRdbms20Persistence810Util
								.addRelationshipRoleColumnMap(affectedRole,
										cmpEntity, newAttribute, ejbProject);
					} else if (ejbJar.getVersionID() == 11) {
						// For 1.1 jars nothing is written for relationships; only a minor message
						// is logged.
						Log.minor("unsupported cmp version");
					}else{
						Log.minor("unknown cmp version");
					}
				}
				if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)){
					if (ejbJar.getVersionID() == 20) {
						WeblogicRdbms20Persistence700Util
						.addRelationshipRoleColumnMap(affectedRole,
								cmpEntity, newAttribute, ejbProject);
					} else if (ejbJar.getVersionID() == 11) {
						Log.minor("unsupported cmp version");
					}else{
						Log.minor("unknown cmp version");
					}
				}
				if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)){
					if (ejbJar.getVersionID() == 20) {
						WeblogicRdbms20Persistence600Util
						.addRelationshipRoleColumnMap(affectedRole,
								cmpEntity, newAttribute, ejbProject);
					} else if (ejbJar.getVersionID() == 11) {
						Log.minor("unsupported cmp version");
					}else{
						Log.minor("unknown cmp version");
					}
				}
				
				
			}

		}

	}

	/**
	 * Undoes addKeyCmpAttributeToRelationships with the same role filter, role choice and
	 * runtime/version dispatch. It is called for every removed key attribute, even when the CMP
	 * field itself is kept.
	 */
	private void removeKeyCmpAttributeFromRelationships(Notification msg) {
		ContainerManagedEntity cmpEntity = (ContainerManagedEntity) msg
				.getNotifier();
		CMPAttribute oldAttribute = (CMPAttribute) msg.getOldValue();

		if (oldAttribute == null) {
			return;
		}

		EJBJar ejbJar = cmpEntity.getEjbJar();
		IProject ejbProject = ProjectUtilities.getProject(cmpEntity);
		IProjectProperties properties = ServerCore
				.getProjectProperties(ejbProject);
		IRuntime runtime = properties.getRuntimeTarget();
		String runtimeTypeId = runtime.getRuntimeType().getId();
		
		
		// Each role is checked on its own, so an entity with several qualifying relationships has
		// the column map removed from each affected role.
		List roles = cmpEntity.getRoles();
		Iterator i = roles.iterator();
		while (i.hasNext()) {
			EJBRelationshipRole role = (EJBRelationshipRole) i.next();
			//we only handle m:m roles and roles whose opposite is forward
			if ((role.isMany() && role.getOpposite().isMany())
					|| (role.getOpposite().isForward())) {

				//for m:m the role itself is affected, otherwise its opposite
				EJBRelationshipRole affectedRole;
				if (role.isMany() && role.getOpposite().isMany()) {
					affectedRole = role;
				} else {
					affectedRole = role.getOpposite();
				}
				
				if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)){
					if (ejbJar.getVersionID() == 20) {
						WeblogicRdbms20Persistence810Util
								.removeRelationshipRoleColumnMap(affectedRole,
										cmpEntity, oldAttribute, ejbProject);
					} else if (ejbJar.getVersionID() == 11) {
						Log.minor("unsupported cmp version");
					}else{
						Log.minor("unknown cmp version");
					}
				}
				if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)){
					if (ejbJar.getVersionID() == 20) {
						WeblogicRdbms20Persistence700Util
						.removeRelationshipRoleColumnMap(affectedRole,
								cmpEntity, oldAttribute, ejbProject);
					} else if (ejbJar.getVersionID() == 11) {
						Log.minor("unsupported cmp version");
					}else{
						Log.minor("unknown cmp version");
					}
				}
				if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)){
					if (ejbJar.getVersionID() == 20) {
						WeblogicRdbms20Persistence600Util
						.removeRelationshipRoleColumnMap(affectedRole,
								cmpEntity, oldAttribute, ejbProject);
					} else if (ejbJar.getVersionID() == 11) {
						Log.minor("unsupported cmp version");
					}else{
						Log.minor("unknown cmp version");
					}
				}
				
				
			}
		}

	}
	
	/**
	 * Refreshes the remote JNDI name, passing the bean's home interface name as the value. The
	 * project is resolved from the EJB jar rather than from the entity.
	 */
	private void setJNDIName(Entity entity) {

		EJBJar ejbJar = entity.getEjbJar();
		IProject ejbProject = ProjectUtilities.getProject(ejbJar);
		IProjectProperties properties = ServerCore
				.getProjectProperties(ejbProject);
		IRuntime runtime = properties.getRuntimeTarget();
		String runtimeTypeId = runtime.getRuntimeType().getId();
		
		// The three separate runtime checks decide which version-specific utility is called; with
		// any other runtime id nothing is written.
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
			Weblogic810EjbJarUtil.setJndiName(entity,
					entity.getHomeInterfaceName(), ejbProject);
		}
		if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
			Weblogic700EjbJarUtil.setJndiName(entity,
					entity.getHomeInterfaceName(), ejbProject);
		}
		if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) {
			Weblogic600EjbJarUtil.setJndiName(entity,
					entity.getHomeInterfaceName(), ejbProject);
		}
	}

	/**
	 * Local counterpart of setJNDIName: it passes the local home interface name to the runtime's
	 * setLocalJndiName and resolves the runtime the same way.
	 */
	private void setLocalJNDIName(Entity entity) {

		EJBJar ejbJar = entity.getEjbJar();
		IProject ejbProject = ProjectUtilities.getProject(ejbJar);
		IProjectProperties properties = ServerCore
				.getProjectProperties(ejbProject);
		IRuntime runtime = properties.getRuntimeTarget();
		String runtimeTypeId = runtime.getRuntimeType().getId();
		
		if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId)) {
			Weblogic810EjbJarUtil.setLocalJndiName(entity,
					entity.getLocalHomeInterfaceName(), ejbProject);
		}
		if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId)) {
			Weblogic700EjbJarUtil.setLocalJndiName(entity,
					entity.getLocalHomeInterfaceName(), ejbProject);
		}
		if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId)) {
			Weblogic600EjbJarUtil.setLocalJndiName(entity,
					entity.getLocalHomeInterfaceName(), ejbProject);
		}
	}
}
