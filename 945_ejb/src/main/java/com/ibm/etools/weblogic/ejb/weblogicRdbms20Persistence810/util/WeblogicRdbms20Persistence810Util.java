/*
 * Keeps a WebLogic 8.1 CMP RDBMS descriptor model in step with edits to EJB entity beans, their
 * CMP fields, relationships and relationship roles. Each public mutator follows the same sequence:
 * open the project's EJB edit model for write, get the descriptor root through
 * getWeblogicRdbmsJar, find the matching bean, relation, role or field map by name, change it,
 * call saveIfNecessary, and release access in a finally block. All lookups are name based:
 * ejb-name against the entity name, relation name, relationship-role name, and cmp-field against
 * the attribute name. Opening an edit model also registers a listener, one per edit model, in a
 * shared static map. On a save event that listener deletes the descriptor file when it holds no
 * beans, and when the model is discarded unsaved it reloads the resource and detaches itself.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipRoleMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.TableMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Factory;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRelationshipRoleType;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.emf.workbench.edit.EditModelEvent;
import com.ibm.wtp.emf.workbench.edit.EditModelListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Holds no per-instance state: every member is static, and the only mutable state is the listener
 * map.
 */
public class WeblogicRdbms20Persistence810Util {

	/**
	 * Key under which the descriptor resource is fetched from the EJB edit model;
	 * getWeblogicResource and the listener's captured resource both resolve through it.
	 */
	public final static URI RESOURCE_URI = URI
			.createURI("/" + "weblogic-cmp-rdbms-jar.xml.wls81");


	/**
	 * Written as the data source name of every bean built by createWeblogicRdbmsBean; existing
	 * beans keep whatever they already have.
	 */
	private final static String DEFAULT_DATA_SOURCE = "myDataSource";

	private final static WeblogicRdbms20Persistence810Factory factory = WeblogicRdbms20Persistence810Factory.eINSTANCE;

	/**
	 * The same key is used to acquire the edit model, to request saves and to release access, so
	 * acquire and release pair up for this requester.
	 */
	private final static String EDIT_MODEL_REQUESTER_KEY = WeblogicRdbms20Persistence810Util.class.getName();

	
	/**
	 * Created lazily by addEditModelListener and shared by all calls; it maps each edit model to
	 * its one listener, and removeEditModelListener drops the entry when that listener detaches.
	 */
	private static Map editModelListeners;

	/*
	 * Entity Bean Add/Modify/Delete operations
	 */

	public static void addRdbmsBean(ContainerManagedEntity cmpBean,
			IProject project) {
		// Returns null when the project has no EJB nature runtime, and the finally block then
		// skips releaseAccess; otherwise the listener is already registered on return.
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {

			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(
					weblogicRdbmsJar, cmpBean);
			// A bean is created and saved only when no bean with the entity's name exists yet, so
			// a repeated call leaves the descriptor unchanged and triggers no save.
			if (weblogicRdbmsBean == null) {
				weblogicRdbmsBean = createWeblogicRdbmsBean(cmpBean);
				EList weblogicRdbmsBeans = weblogicRdbmsJar
						.getWeblogicRdbmsBean();
				weblogicRdbmsBeans.add(weblogicRdbmsBean);

				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/**
	 * Renames only the first table map whose name equals oldName, and oldName must be non-null
	 * because equals is called on it. When a bean is found, a save is requested even if no table
	 * map matched.
	 */
	public static void modifyRdbmsBeanTableName(ContainerManagedEntity cmpBean,
			String oldName, String newName, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(
					editModel, cmpBean);
			if (weblogicRdbmsBean != null) {
				EList tableMaps = weblogicRdbmsBean.getTableMap();
				Iterator tableMapIter = tableMaps.iterator();
				while (tableMapIter.hasNext()) {
					TableMapType tableMap = (TableMapType) tableMapIter.next();
					if (oldName.equals(tableMap.getTableName())) {
						tableMap.setTableName(newName);
						break;
					}
				}
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/*
	 * Renames the table map that holds the bean's first persistent attribute.
	 */
	public static void setRdbmsBeanTableName(EJBJar ejbJar,
			ContainerManagedEntity cmpBean, String newName) {
		IProject project = ProjectUtilities.getProject(ejbJar);
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(
					editModel, cmpBean);
			if (weblogicRdbmsBean == null) {
				return;
			}

			// An entity with no persistent attributes gives no field name to search with, so
			// nothing is renamed and only a log message is written.
			EList persistent = cmpBean.getPersistentAttributes();
			if (persistent.size() > 0) {
				CMPAttribute attribute = (CMPAttribute) persistent.get(0);
				String oneName = attribute.getName();

				EList tableMaps = weblogicRdbmsBean.getTableMap();
				Iterator tableMapIter = tableMaps.iterator();
				while (tableMapIter.hasNext()) {
					TableMapType tableMap = (TableMapType) tableMapIter.next();
					// The flag is reset for each table map, so the scan stops at the first table
					// map holding a field map for the probe attribute. For example, with attribute
					// "id" mapped in table map "ORDERS", only "ORDERS" gets newName.
					boolean matched = false;
					EList fieldMaps = tableMap.getFieldMap();
					Iterator fieldMapIter = fieldMaps.iterator();

					while (!matched && fieldMapIter.hasNext()) {
						FieldMapType fieldMap = (FieldMapType) fieldMapIter
								.next();
						matched = oneName.equals(fieldMap.getCmpField());
					}

					if (matched) {
						tableMap.setTableName(newName);
						break;
					}
				}
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			} else {
				Log.minor("Entity does not have a persistent attribute!");
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/**
	 * The bean is matched on ejb-name equal to the entity name; all of its table and field maps go
	 * with it when it is removed.
	 */
	public static void removeRdbmsBean(ContainerManagedEntity cmpBean,
			IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(
					weblogicRdbmsJar, cmpBean);
			if (weblogicRdbmsBean != null) {
				EList weblogicRdbmsBeans = weblogicRdbmsJar
						.getWeblogicRdbmsBean();
				weblogicRdbmsBeans.remove(weblogicRdbmsBean);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/*
	 * Relationship Add/Modify/Delete operations.
	 */
	public static void addRdbmsRelation(EJBRelation ejbRelation,
			IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			// Only relations with exactly two roles are mirrored; any other count leaves the
			// descriptor untouched and requests no save.
			if (ejbRelation.getRelationshipRoles().size() == 2) {
				WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
				WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(
						weblogicRdbmsJar, ejbRelation);
				// Entity adapter notification is off while roles are built and turned back on
				// afterwards. The finally block turns it on again too, so an exception during
				// creation cannot leave it disabled.
				EjbPlugin.setNotifyEntityAdapters(false);
				if (weblogicRdbmsRelation == null) {
					weblogicRdbmsRelation = createWeblogicRdbmsRelation(
							weblogicRdbmsJar, ejbRelation);
				} else if (weblogicRdbmsRelation
						.getWeblogicRelationshipRole() == null
						|| weblogicRdbmsRelation
								.getWeblogicRelationshipRole1() == null) {
					createRelationshipRoles(weblogicRdbmsJar, ejbRelation,
							weblogicRdbmsRelation);
				}
				EjbPlugin.setNotifyEntityAdapters(true);

				EList weblogicRdbmsRelations = weblogicRdbmsJar
						.getWeblogicRdbmsRelation();
				// A freshly created relation is not yet in the jar, while a found one already is;
				// the contains check keeps the found one from being added a second time.
				if (!weblogicRdbmsRelations.contains(weblogicRdbmsRelation)) {
					weblogicRdbmsRelations.add(weblogicRdbmsRelation);
				}
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			EjbPlugin.setNotifyEntityAdapters(true);
		}

	}

	/**
	 * The relation is found by the EJB relation's name, and only its table name is changed; its
	 * roles and column maps stay as they are.
	 */
	public static void modifyRdbmsRelationTableName(EJBJar ejbJar,
			EJBRelation ejbRelation, String newName) {
		IProject project = ProjectUtilities.getProject(ejbJar);
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, ejbRelation);
			if (weblogicRdbmsRelation != null) {
				weblogicRdbmsRelation.setTableName(newName);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}
	
	/**
	 * The lookup uses oldName, so it must be called before anything else looks the relation up by
	 * its new name; when no relation has oldName, nothing is saved.
	 */
	public static void modifyRelationshipName(String oldName, String newName, IProject project){
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, oldName);
			if (weblogicRdbmsRelation != null) {
				weblogicRdbmsRelation.setRelationName(newName);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	public static void removeRdbmsRelation(EJBRelation ejbRelation,
			IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, ejbRelation);
			if (weblogicRdbmsRelation != null) {
				EList weblogicRdbmsRelations = weblogicRdbmsJar
						.getWeblogicRdbmsRelation();
				weblogicRdbmsRelations.remove(weblogicRdbmsRelation);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/*
	 * CMP Attribute Add/Modify/Delete operations
	 */

	public static void addCmpField(ContainerManagedEntity cmpBean,
			CMPAttribute cmpAttribute, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(
					weblogicRdbmsJar, cmpBean);
			if (weblogicRdbmsBean != null) {
				// We have a bean.. add cmp field
				FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, cmpBean,
						cmpAttribute);
				// A field map is added only when no field map with the attribute's name exists in
				// any table map of the bean, so repeated calls do not duplicate it.
				if (fieldMap == null) {
					fieldMap = createFieldMap(cmpAttribute);

					// Beans built by createWeblogicRdbmsBean start with exactly one table map; the
					// get(0) below requires at least one to be present.
					EList tableMaps = weblogicRdbmsBean.getTableMap();
					// The new field goes into the first table map
					TableMapType tableMap = (TableMapType) tableMaps.get(0);
					EList fieldMaps = tableMap.getFieldMap();
					fieldMaps.add(fieldMap);

					editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
				}
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/**
	 * When the field map already sits in the table map named tableName, only its column is
	 * renamed. Otherwise the field map is moved. For example, field "city" in "CUSTOMER" with
	 * tableName "ADDRESS" is removed from "CUSTOMER" (which is dropped if now empty), added to the
	 * "ADDRESS" table map (created if absent), and given column newName.
	 */
	public static void modifyCmpFieldDbmsColumn(EJBJar ejbJar,
			ContainerManagedEntity cmpBean, CMPAttribute cmpAttribute,
			String tableName, String newName) {
		IProject project = ProjectUtilities.getProject(ejbJar);
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {

			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, cmpBean,
					cmpAttribute);
			if (fieldMap != null) {
				// Field maps are contained in table maps, so the EMF container of a field map is
				// the table map that owns it.
				TableMapType tableMap = (TableMapType) fieldMap.eContainer();
				if (tableMap.getTableName().equals(tableName)) {
					fieldMap.setDbmsColumn(newName);
				} else {
					// The table name changed. Verify there is an appropriate
					// table map
					WeblogicRdbmsBeanType bean = getWeblogicRdbmsBean(
							weblogicRdbmsJar, cmpBean);
					EList tableMaps = bean.getTableMap();

					// Remove the field map from its current location
					tableMap.getFieldMap().remove(fieldMap);
					// A table map left with no field maps is dropped, so moving a bean's last
					// field out of a table does not leave an empty table map behind.
					if (tableMap.getFieldMap().isEmpty()) {
						tableMaps.remove(tableMap);
					}

					// Create a new table map if one doesn't already exist
					TableMapType newTableMap = getTableMap(weblogicRdbmsJar, cmpBean, tableName);
					if (newTableMap == null) {
						// No table map with that name... create a new one
						newTableMap = factory.createTableMapType();
						newTableMap.setTableName(tableName);
						tableMaps.add(newTableMap);
					}

					// Add the field map to the new table
					newTableMap.getFieldMap().add(fieldMap);
					fieldMap.setDbmsColumn(newName);
				}
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/**
	 * Renames the cmp-field of the first field map named oldName in any of the entity's table
	 * maps; the mapped column name is left unchanged.
	 */
	public static void modifyCmpAttributeName(ContainerManagedEntity entity, String oldName, String newName, IProject project){
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, entity, oldName);
			if(fieldMap != null){
				fieldMap.setCmpField(newName);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} 
		finally{
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}
	
	/**
	 * Every bean is scanned until the first one whose ejb-name equals the entity name. In each of
	 * its table maps, at most the first field map with the attribute's name is removed, and table
	 * maps left empty are kept.
	 */
	public static void removeCmpField(ContainerManagedEntity cmpBean,
			CMPAttribute cmpAttribute, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			EList weblogicRdbmsBeans = weblogicRdbmsJar
					.getWeblogicRdbmsBean();
			Iterator beanIter = weblogicRdbmsBeans.iterator();
			while (beanIter.hasNext()) {
				WeblogicRdbmsBeanType weblogicRdbmsBean = (WeblogicRdbmsBeanType) beanIter
						.next();
				if (weblogicRdbmsBean.getEjbName()
						.equals(cmpBean.getName())) {
					EList tableMaps = weblogicRdbmsBean.getTableMap();
					Iterator tableMapIter = tableMaps.iterator();

					tableMapLoop: while (tableMapIter.hasNext()) {
						TableMapType tableMap = (TableMapType) tableMapIter
								.next();
						EList fieldMaps = tableMap.getFieldMap();
						Iterator fieldMapIter = fieldMaps.iterator();

						while (fieldMapIter.hasNext()) {
							FieldMapType fieldMap = (FieldMapType) fieldMapIter
									.next();
							if (fieldMap.getCmpField().equals(
									cmpAttribute.getName())) {
								fieldMaps.remove(fieldMap);
								// Jumping to the next table map right after the remove stops the
								// loop from calling next on the field-map iterator, which is no
								// longer usable once the list has been changed directly.
								continue tableMapLoop;
							}
						}
					}
					break;
				}
			}
			// A save is requested even when no matching bean or field was found.
			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}

	}
	
	
	/*
	 * Relationship Role add functions.
	 */

	public static void addRelationshipRoleColumnMap(EJBRelationshipRole role,
			ContainerManagedEntity pkEntity, CMPAttribute attribute,
			IProject project) {
		// Appends one column map to the role's map. Its foreign key column is the default name and
		// its key column is the attribute's current column. For example, entity "Order" and
		// attribute "id" mapped to column "ORDER_NO" give foreign key "ORDER_ID" and key
		// "ORDER_NO".
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, role.getRelationship());

			if (weblogicRdbmsRelation != null) {
				WeblogicRelationshipRoleType theRole = getRoleFromRelation(
						weblogicRdbmsRelation, role);
				if (theRole != null) {
					RelationshipRoleMapType theMap = theRole
							.getRelationshipRoleMap();
					EList columnMaps = theMap.getColumnMap();

					ColumnMapType columnMap = factory.createColumnMapType();
					columnMap.setForeignKeyColumn(getDefaultForeignKeyColumnName(
							pkEntity, attribute));
					columnMap.setKeyColumn(getCurrentColumnName(
							weblogicRdbmsJar, pkEntity, attribute));
					columnMaps.add(columnMap);
					editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
				}
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/*
	 * Relationship Role delete functions.
	 */

	public static void removeRelationshipRoleColumnMap(
			EJBRelationshipRole role, ContainerManagedEntity pkEntity,
			CMPAttribute attribute, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, role.getRelationship());
			if (weblogicRdbmsRelation != null) {
				WeblogicRelationshipRoleType theRole = getRoleFromRelation(
						weblogicRdbmsRelation, role);
				if (theRole != null) {
					RelationshipRoleMapType theMap = theRole
							.getRelationshipRoleMap();
					EList columnMaps = theMap.getColumnMap();

					// The key column is derived the same way as in addRelationshipRoleColumnMap,
					// so a match depends on the attribute's column at the time of the call; only
					// the first matching column map is removed.
					String keyColumnName = getCurrentColumnName(
							weblogicRdbmsJar, pkEntity, attribute);
					Iterator columnMapIter = columnMaps.iterator();
					while (columnMapIter.hasNext()) {
						ColumnMapType columnMap = (ColumnMapType) columnMapIter
								.next();
						if (keyColumnName.equals(columnMap.getKeyColumn())) {
							columnMapIter.remove();
							break;
						}
					}
					editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
				}
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/**
	 * Finds the first column map whose foreign key column equals fkName and points its key column
	 * at newName; other column maps are untouched.
	 */
	public static void modifyRelationshipRoleKeyColumn(
			EJBRelationshipRole ejbRelationshipRole, String fkName,
			String newName, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {

			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, ejbRelationshipRole.getRelationship());

			if (weblogicRdbmsRelation != null) {
				WeblogicRelationshipRoleType theRole = getRoleFromRelation(
						weblogicRdbmsRelation, ejbRelationshipRole);

				if (theRole != null) {
					RelationshipRoleMapType theMap = theRole
							.getRelationshipRoleMap();
					EList columnMaps = theMap.getColumnMap();
					Iterator columnMapIter = columnMaps.iterator();
					while (columnMapIter.hasNext()) {
						ColumnMapType columnMap = (ColumnMapType) columnMapIter
								.next();
						if (columnMap.getForeignKeyColumn().equals(fkName)) {
							columnMap.setKeyColumn(newName);
							break;
						}
					}
					editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);

				}
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/**
	 * Renames the foreign key column of the first column map named oldName; the save is requested
	 * even if no column map matched.
	 */
	public static void modifyRelationshipRoleForeignKeyColumn(
			EJBRelationshipRole ejbRelationshipRole, String oldName,
			String newName, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, ejbRelationshipRole.getRelationship());
			if (weblogicRdbmsRelation != null) {
				WeblogicRelationshipRoleType theRole = getRoleFromRelation(
						weblogicRdbmsRelation, ejbRelationshipRole);
				if (theRole != null) {
					RelationshipRoleMapType theMap = theRole
							.getRelationshipRoleMap();
					EList columnMaps = theMap.getColumnMap();
					Iterator columnMapIter = columnMaps.iterator();
					while (columnMapIter.hasNext()) {
						ColumnMapType columnMap = (ColumnMapType) columnMapIter
								.next();
						if (columnMap.getForeignKeyColumn().equals(oldName)) {
							columnMap.setForeignKeyColumn(newName);
							break;
						}
					}
					editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
				}
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/*
	 * Table Map operations
	 */
	public static void setPrimaryKeyTable(EJBRelationshipRole role, String tableName, IProject project){
		// Only a role that already has a relationship role map is changed; roles built without one
		// (see shouldMapKeyAttributes) are left alone and trigger no save.
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try{
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRelationship = getWeblogicRdbmsRelation(weblogicRdbmsJar, role.getRelationship());
			if(weblogicRelationship != null){
				WeblogicRelationshipRoleType weblogicRole = getRoleFromRelation(weblogicRelationship, role);
				if(weblogicRole != null){
					RelationshipRoleMapType roleMap = weblogicRole.getRelationshipRoleMap();
					if(roleMap != null){
						roleMap.setPrimaryKeyTable(tableName);
						editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
					}
				}
			}

		} finally {
			if(editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}
	
	public static void setForeignKeyTable(EJBRelationshipRole role, String tableName, IProject project){
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try{
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRelationship = getWeblogicRdbmsRelation(weblogicRdbmsJar, role.getRelationship());
			if(weblogicRelationship != null){
				WeblogicRelationshipRoleType weblogicRole = getRoleFromRelation(weblogicRelationship, role);
				if(weblogicRole != null){
					RelationshipRoleMapType roleMap = weblogicRole.getRelationshipRoleMap();
					if(roleMap != null){
						roleMap.setForeignKeyTable(tableName);
						editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
					}
				}
			}

		} finally {
			if(editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}		
	}

	/**
	 * Writing null removes the primary key table value from the role map; as with the setters,
	 * nothing happens when the role has no role map.
	 */
	public static void unsetPrimaryKeyTable(EJBRelationshipRole role, IProject project){
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try{
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRelationship = getWeblogicRdbmsRelation(weblogicRdbmsJar, role.getRelationship());
			if(weblogicRelationship != null){
				WeblogicRelationshipRoleType weblogicRole = getRoleFromRelation(weblogicRelationship, role);
				if(weblogicRole != null){
					RelationshipRoleMapType roleMap = weblogicRole.getRelationshipRoleMap();
					if(roleMap != null){
						roleMap.setPrimaryKeyTable(null);
						editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
					}
				}
			}

		} finally {
			if(editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/**
	 * Counterpart of unsetPrimaryKeyTable for the foreign key table.
	 */
	public static void unsetForeignKeyTable(EJBRelationshipRole role, IProject project){
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try{
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRelationship = getWeblogicRdbmsRelation(weblogicRdbmsJar, role.getRelationship());
			if(weblogicRelationship != null){
				WeblogicRelationshipRoleType weblogicRole = getRoleFromRelation(weblogicRelationship, role);
				if(weblogicRole != null){
					RelationshipRoleMapType roleMap = weblogicRole.getRelationshipRoleMap();
					if(roleMap != null){
						roleMap.setForeignKeyTable(null);
						editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
					}
				}
			}

		} finally {
			if(editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}
	
	/*
	 * Mapping initialization
	 */
	public static void initializeRdbmsRelationshipRole(EJBJar ejbJar,
			EJBRelationshipRole role, RDBReferenceByKey reference) {
		IProject project = ProjectUtilities.getProject(ejbJar);
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, role.getRelationship());

			if (weblogicRdbmsRelation == null) {
				return;
			}

			// Rebuild the role's column maps from the reference's columns
			WeblogicRelationshipRoleType theRole = getRoleFromRelation(
					weblogicRdbmsRelation, role);
			RelationshipRoleMapType theMap = theRole
					.getRelationshipRoleMap();
			if (theMap != null) {
				EList columnMaps = theMap.getColumnMap();
				// Clearing first makes the result match the reference exactly, with no column maps
				// left over from earlier mappings.
				columnMaps.clear();

				for (int c = 0; c < reference.getMembers().size(); c++) {
					ColumnMapType columnMap = factory.createColumnMapType();
					if (reference.getMembers() != null) {
						RDBColumn foreignKeyColumn = (RDBColumn) reference
								.getMembers().get(c);
						columnMap.setForeignKeyColumn(foreignKeyColumn
								.getName());
					}

					if (reference.getTarget() != null) {
						RDBColumn keyColumn = (RDBColumn) reference.getTarget()
								.getMembers().get(c);
						columnMap.setKeyColumn(keyColumn.getName());
					}
					columnMaps.add(columnMap);
				}

				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			} else {
				Log
						.minor("Misaligned mapping between expected result from EjbJar and EJB to RDB Mapping.");
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/**
	 * The descriptor role is looked up by oldName instead of by the EJB role's current name.
	 */
	public static void modifyRelationshipRoleName(
			EJBRelationshipRole role, String oldName, String newName, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, role.getRelationship());
			if (weblogicRdbmsRelation != null) {
				WeblogicRelationshipRoleType theRole = getRoleFromRelation(
						weblogicRdbmsRelation, oldName);
				theRole.setRelationshipRoleName(newName);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}
	

	public static void removeRelationshipRole(EJBJar ejbJar, EJBRelation ejbRelation, EJBRelationshipRole ejbRelationshipRole){
	}

	/**
	 * Public entry that resolves the descriptor root from the edit model before the name lookup.
	 */
	public static WeblogicRdbmsBeanType getWeblogicRdbmsBean(EJBEditModel editModel, ContainerManagedEntity cmpBean){
		WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
		return getWeblogicRdbmsBean(weblogicRdbmsJar, cmpBean);
	}
	
	/**
	 * Linear search by ejb-name that returns the first bean whose name equals the entity name, or
	 * null when none matches.
	 */
	private static WeblogicRdbmsBeanType getWeblogicRdbmsBean(WeblogicRdbmsJarType weblogicRdbmsJar,
			ContainerManagedEntity cmpBean) {
		WeblogicRdbmsBeanType result = null;
		EList weblogicRdbmsBeans = weblogicRdbmsJar.getWeblogicRdbmsBean();
		Iterator iter = weblogicRdbmsBeans.iterator();
		while (iter.hasNext()) {
			WeblogicRdbmsBeanType weblogicRdbmsBean = (WeblogicRdbmsBeanType) iter
					.next();
			if (weblogicRdbmsBean.getEjbName().equals(cmpBean.getName())) {
				result = weblogicRdbmsBean;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns null unless the edit model's resource is this package's descriptor resource type. An
	 * empty resource gets a new document root holding an empty jar, so later edits have a root to
	 * add to. For a non-empty resource, load is called, any exception is only printed, and the
	 * first content object is taken as the document root.
	 */
	private static WeblogicRdbmsJarType getWeblogicRdbmsJar(EJBEditModel editModel) {
		WeblogicRdbmsJarType result = null;
		Resource resource = getWeblogicResource(editModel);
		if (resource instanceof WeblogicRdbms20Persistence810ResourceImpl) {
			WeblogicRdbms20Persistence810ResourceImpl weblogicEjbJarResource = (WeblogicRdbms20Persistence810ResourceImpl) resource;
			EList contents = weblogicEjbJarResource.getContents();
			DocumentRoot documentRoot;
			if (contents.size() == 0) {
				documentRoot = factory.createDocumentRoot();
				documentRoot.setWeblogicRdbmsJar(factory
						.createWeblogicRdbmsJarType());
				contents.add(documentRoot);
			} else {
				try {
					weblogicEjbJarResource.load(Collections.EMPTY_MAP);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			documentRoot = (DocumentRoot) contents.get(0);
			result = documentRoot.getWeblogicRdbmsJar();
		}
		return result;
	}

	/**
	 * Besides opening the edit model for write, this makes sure the listener for that edit model
	 * is registered before any change is made through it.
	 */
	private static EJBEditModel getEJBEditModelForWrite(IProject project) {
		EJBEditModel editModel = null;
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature != null) {
			editModel = nature.getEJBEditModelForWrite(EDIT_MODEL_REQUESTER_KEY);
			// Called for its effect of having the edit model obtain the descriptor resource before
			// the listener is created; the return value is discarded.
			getWeblogicResource(editModel);
			addEditModelListener(editModel);
		}

		return editModel;
	}

	/**
	 * A null edit model yields a null resource, which getWeblogicRdbmsJar turns into a null root.
	 */
	private static Resource getWeblogicResource(EJBEditModel editModel) {
		return editModel == null ? null : editModel.getResource(RESOURCE_URI);
	}

	/**
	 * Builds a bean with one table map named after the entity in upper case. For example, entity
	 * "Customer" with attributes id and name plus a CMR field gives table "CUSTOMER" with field
	 * maps id to ID and name to NAME; CMR and derived attributes get no field map.
	 */
	private static WeblogicRdbmsBeanType createWeblogicRdbmsBean(
			ContainerManagedEntity fromBean) {
		WeblogicRdbmsBeanType bean = factory.createWeblogicRdbmsBeanType();
		bean.setEjbName(fromBean.getName());
		bean.setDataSourceName(DEFAULT_DATA_SOURCE);

		TableMapType tableMap = factory.createTableMapType();
		tableMap.setTableName(fromBean.getName().toUpperCase());
		EList fieldMaps = tableMap.getFieldMap();
		EList persistentAttributes = fromBean.getPersistentAttributes();
		Iterator iter = persistentAttributes.iterator();
		while (iter.hasNext()) {
			CMPAttribute cmpAttribute = (CMPAttribute) iter.next();
			if (!cmpAttribute.isCMRField() && !cmpAttribute.isDerived()) {
				FieldMapType fieldMap = createFieldMap(cmpAttribute);
				fieldMaps.add(fieldMap);
			}
		}
		EList tableMaps = bean.getTableMap();
		tableMaps.add(tableMap);

		return bean;
	}

	/**
	 * The cmp-field is the attribute name as is and the column is its upper-case form, so
	 * "firstName" maps to column "FIRSTNAME".
	 */
	private static FieldMapType createFieldMap(CMPAttribute cmpAttribute) {
		FieldMapType fieldMap = factory.createFieldMapType();
		fieldMap.setCmpField(cmpAttribute.getName());
		fieldMap.setDbmsColumn(cmpAttribute.getName().toUpperCase());
		return fieldMap;
	}

	private static WeblogicRdbmsRelationType getWeblogicRdbmsRelation(
			WeblogicRdbmsJarType weblogicRdbmsJar, EJBRelation ejbRelation) {
		return getWeblogicRdbmsRelation(weblogicRdbmsJar, ejbRelation.getName());
	}

	/**
	 * A null name matches only a relation whose name is also null; otherwise names are compared
	 * with equals, and the first match wins.
	 */
	private static WeblogicRdbmsRelationType getWeblogicRdbmsRelation(
			WeblogicRdbmsJarType weblogicRdbmsJar, String relationName) {
		WeblogicRdbmsRelationType result = null;
		EList weblogicRdbmsRelations = weblogicRdbmsJar
				.getWeblogicRdbmsRelation();
		Iterator iter = weblogicRdbmsRelations.iterator();
		while (iter.hasNext()) {
			WeblogicRdbmsRelationType weblogicRdbmsRelation = (WeblogicRdbmsRelationType) iter
					.next();
			if ((relationName == null && relationName == weblogicRdbmsRelation
					.getRelationName())
					|| (relationName != null && relationName.equals(weblogicRdbmsRelation
							.getRelationName()))) {
				result = weblogicRdbmsRelation;
				break;
			}
		}
		return result;
	}

	/**
	 * The new relation is not added to the jar here; addRdbmsRelation adds it after building.
	 */
	private static WeblogicRdbmsRelationType createWeblogicRdbmsRelation(
			WeblogicRdbmsJarType weblogicRdbmsJar, EJBRelation fromRelation) {
		WeblogicRdbmsRelationType weblogicRdbmsRelation = factory
				.createWeblogicRdbmsRelationType();
		weblogicRdbmsRelation.setRelationName(fromRelation.getName());
		createRelationshipRoles(weblogicRdbmsJar, fromRelation,
				weblogicRdbmsRelation);
		return weblogicRdbmsRelation;
	}

	/**
	 * Does nothing unless both roles exist. A many-to-many relation also gets a default
	 * association table name. The first EJB role always goes into the first role slot and the
	 * second into the other, replacing whatever those slots held.
	 */
	private static void createRelationshipRoles(
			WeblogicRdbmsJarType weblogicRdbmsJar, EJBRelation ejbRelation,
			WeblogicRdbmsRelationType weblogicRdbmsRelation) {
		EJBRelationshipRole firstRole = ejbRelation.getFirstRole();
		EJBRelationshipRole secondRole = ejbRelation.getSecondRole();
		if (firstRole == null || secondRole == null) {
			// roles are only created when both sides exist
			return;
		}

		if (firstRole.isMany() && secondRole.isMany()) {
			// set an association table name
			weblogicRdbmsRelation.setTableName(getDefaultAssociationTableName(
					firstRole, secondRole));
		}

		WeblogicRelationshipRoleType firstWeblogicRole = createWeblogicRelationshipRole(
				weblogicRdbmsJar, firstRole);		
		weblogicRdbmsRelation.setWeblogicRelationshipRole(firstWeblogicRole);
		
		WeblogicRelationshipRoleType secondWeblogicRole = createWeblogicRelationshipRole(
				weblogicRdbmsJar, secondRole);
		weblogicRdbmsRelation.setWeblogicRelationshipRole1(secondWeblogicRole);				
	}

	/**
	 * The role's name is copied. A role map is attached only when shouldMapKeyAttributes allows
	 * it, with one column map per key attribute of the entity chosen by getRelationshipKeySource;
	 * otherwise the role has no role map at all.
	 */
	private static WeblogicRelationshipRoleType createWeblogicRelationshipRole(
			WeblogicRdbmsJarType weblogicRdbmsJar,
			EJBRelationshipRole ejbRelationshipRole) {
		WeblogicRelationshipRoleType weblogicRelationshipRole = factory
				.createWeblogicRelationshipRoleType();
		weblogicRelationshipRole.setRelationshipRoleName(ejbRelationshipRole
				.getRoleName());

		if (shouldMapKeyAttributes(ejbRelationshipRole)) {
			RelationshipRoleMapType relationshipRoleMap = factory
					.createRelationshipRoleMapType();
			EList columnMaps = relationshipRoleMap.getColumnMap();
			ContainerManagedEntity foreignEntity = getRelationshipKeySource(ejbRelationshipRole);
			EList keyAttributes = foreignEntity.getKeyAttributes();
			Iterator iter = keyAttributes.iterator();
			while (iter.hasNext()) {
				CMPAttribute keyAttribute = (CMPAttribute) iter.next();
				ColumnMapType columnMap = factory.createColumnMapType();
				columnMap
						.setForeignKeyColumn(getDefaultForeignKeyColumnName(
								foreignEntity, keyAttribute));
				columnMap.setKeyColumn(getCurrentColumnName(weblogicRdbmsJar,
						foreignEntity, keyAttribute));
				columnMaps.add(columnMap);
			}
			weblogicRelationshipRole
					.setRelationshipRoleMap(relationshipRoleMap);
		}
		return weblogicRelationshipRole;
	}

	/**
	 * Joins the two roles' source entity names in upper case, so "Student" and "Course" give
	 * "STUDENT_COURSE_JOIN_TABLE".
	 */
	private static String getDefaultAssociationTableName(
			EJBRelationshipRole firstRole, EJBRelationshipRole secondRole) {
		StringBuffer sb = new StringBuffer();
		sb.append(firstRole.getSourceEntity().getName()
				.toUpperCase());
		sb.append("_");
		sb.append(secondRole.getSourceEntity()
				.getName().toUpperCase());
		sb.append("_JOIN_TABLE");
		String value = sb.toString();
		return value;
	}

	/**
	 * A multiplicity value of 1 always maps columns. A value of 0 maps them only when the role is
	 * single-valued and forward, and any other value maps none.
	 */
	private static boolean shouldMapKeyAttributes(EJBRelationshipRole role) {
		// these are the conditions that need column mappings from the
		// rdbms-jar
		boolean retval = false;
		if (role.getMultiplicity().getValue() == 1) {
			retval = true;
		} else if (role.getMultiplicity().getValue() == 0) {
			if (!role.isMany())
				retval = role.isForward();
		}
		return retval;
	}

	/**
	 * Entity name and attribute name in upper case joined by "_", so "Order" with "id" gives
	 * "ORDER_ID"; with no attribute the suffix is "_ID", which here also gives "ORDER_ID".
	 */
	private static String getDefaultForeignKeyColumnName(
			ContainerManagedEntity entity, CMPAttribute keyAttribute) {
		StringBuffer sb = new StringBuffer();
		sb.append(entity.getName().toUpperCase());
		if (keyAttribute == null) {
			sb.append("_ID");
		} else {
			sb.append("_");
			sb.append(keyAttribute.getName().toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * The upper-case attribute name alone, for example "id" gives "ID"; with no attribute it is
	 * the entity name plus "_ID".
	 */
	private static String getDefaultPrimaryKeyColumnName(
			ContainerManagedEntity entity, CMPAttribute keyAttribute) {
		StringBuffer sb = new StringBuffer();
		if (keyAttribute == null) {
			sb.append(entity.getName().toUpperCase());
			sb.append("_ID");
		} else {
			sb.append(keyAttribute.getName().toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * Prefers the column already mapped for the attribute in the bean's field maps, so a renamed
	 * column is used. Only when no field map exists does it fall back to the default primary key
	 * name.
	 */
	private static String getCurrentColumnName(
			WeblogicRdbmsJarType weblogicRdbmsJar,
			ContainerManagedEntity entity, CMPAttribute attribute) {
		FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, entity, attribute);
		if (fieldMap != null)
			return fieldMap.getDbmsColumn();
		return getDefaultPrimaryKeyColumnName(entity, attribute);
	}

	private static FieldMapType getFieldMap(
			WeblogicRdbmsJarType weblogicRdbmsJar,
			ContainerManagedEntity entity, CMPAttribute attribute) {
		return getFieldMap(weblogicRdbmsJar, entity, attribute.getName());
	}

	/**
	 * Returns null when the entity has no bean or the name is null. Otherwise it searches table
	 * maps in order, then field maps in order, and returns the first field map whose cmp-field
	 * equals the name.
	 */
	private static FieldMapType getFieldMap(
			WeblogicRdbmsJarType weblogicRdbmsJar,
			ContainerManagedEntity entity, String attributeName) {
		WeblogicRdbmsBeanType bean = getWeblogicRdbmsBean(weblogicRdbmsJar,
				entity);
		if (bean == null || attributeName == null) {
			return null;
		}

		Iterator tableMapIter = bean.getTableMap().iterator();
		while (tableMapIter.hasNext()) {
			TableMapType tableMap = (TableMapType) tableMapIter.next();
			Iterator fieldMapIter = tableMap.getFieldMap().iterator();
			while (fieldMapIter.hasNext()) {
				FieldMapType fieldMap = (FieldMapType) fieldMapIter.next();
				if (attributeName.equals(fieldMap.getCmpField())) {
					return fieldMap;
				}
			}
		}

		return null;
	}

	/**
	 * Returns null when the entity has no bean or no table map in it has exactly this name.
	 */
	private static TableMapType getTableMap(
			WeblogicRdbmsJarType weblogicRdbmsJar,
			ContainerManagedEntity entity, String tableName) {
		WeblogicRdbmsBeanType bean = getWeblogicRdbmsBean(weblogicRdbmsJar,
				entity);
		if (bean != null) {
			Iterator tableMapIter = bean.getTableMap().iterator();
			while (tableMapIter.hasNext()) {
				TableMapType tableMap = (TableMapType) tableMapIter.next();
				if (tableMap.getTableName().equals(tableName)) {
					return tableMap;
				}
			}
		}

		return null;
	}

	private static WeblogicRelationshipRoleType getRoleFromRelation(
			WeblogicRdbmsRelationType relation, EJBRelationshipRole role) {
		return getRoleFromRelation(relation, role.getRoleName());
	}

	/**
	 * Checks the first role slot, then the second, so if both carry the same name the first wins;
	 * null when neither slot matches.
	 */
	private static WeblogicRelationshipRoleType getRoleFromRelation(WeblogicRdbmsRelationType relation, String roleName) {
		WeblogicRelationshipRoleType theRole = null;
		WeblogicRelationshipRoleType role = relation
				.getWeblogicRelationshipRole();

		if (role != null
				&& role.getRelationshipRoleName().equals(roleName)) {
			theRole = role;
		} else {
			role = relation.getWeblogicRelationshipRole1();
			if (role != null
					&& role.getRelationshipRoleName()
							.equals(roleName)) {
				theRole = role;
			}
		}
		return theRole;
	}

	/**
	 * For many-to-many the key columns come from the role's own entity. Otherwise a forward role
	 * takes its keys from the opposite role's entity, and a non-forward role from its own.
	 */
	private static ContainerManagedEntity getRelationshipKeySource(
			EJBRelationshipRole role) {
		if (role.isMany() && role.getOpposite().isMany()) {
			// many-to-many: the keys come from the role's own entity
			return role.getSourceEntity();
		} else if (role.isForward()) {
			return role.getOpposite().getSourceEntity();
		}
		return role.getSourceEntity();
	}

	
	/**
	 * Registers at most one listener per edit model, keyed in the shared map, so repeated
	 * getEJBEditModelForWrite calls on the same model do not stack listeners.
	 */
	public static void addEditModelListener(EJBEditModel editModel) {
		if (editModelListeners == null) {
			editModelListeners = new HashMap();
		}

		if (editModelListeners.get(editModel) == null) {
			EditModelListener listener = new WeblogicRdbmsEditModelListener(
					editModel);
			editModel.addListener(listener);
			editModelListeners.put(editModel, listener);
		}
	}

	/**
	 * Detaches and forgets the listener, so the next write access to the same edit model registers
	 * a fresh one.
	 */
	private static void removeEditModelListener(EJBEditModel editModel) {
		if (editModelListeners != null) {
			EditModelListener listener = (EditModelListener) editModelListeners
					.get(editModel);
			if (listener != null) {
				editModel.removeListener(listener);
				editModelListeners.remove(editModel);
			}
		}
	}

	/**
	 * Tracks one edit model and the descriptor resource fetched when it was constructed. The saved
	 * flag records whether the last relevant event was the code 1 branch or the code 2 branch.
	 */
	private static class WeblogicRdbmsEditModelListener implements EditModelListener {
		private final EJBEditModel ejbEditModel;
		private Resource resource;
		private boolean saved = false;

		WeblogicRdbmsEditModelListener(EJBEditModel ejbEditModel) {
			this.ejbEditModel = ejbEditModel;
			this.resource = getWeblogicResource(ejbEditModel);
		}

		/**
		 * Only event codes 1, 2 and 5 are acted on; every other code is ignored.
		 */
		public void editModelChanged(EditModelEvent event) {
			final int eventCode = event.getEventCode();
			switch (eventCode) {
			// When the descriptor holds no beans, the project file
			// wls81/weblogic-cmp-rdbms-jar.xml is deleted if present, the project is refreshed,
			// and the resource is deleted from the edit model. The saved flag is set afterwards in
			// all cases, including when deletion fails with a CoreException that is only logged.
			case 1:
				try {
					WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(ejbEditModel);
					EList weblogicRdbmsBeans = weblogicRdbmsJar
					.getWeblogicRdbmsBean();
					// An empty descriptor is deleted instead of saved
					if (weblogicRdbmsBeans.size() == 0) {
						IProject project = ProjectUtilities
								.getProject(weblogicRdbmsJar);
						IPath path = new Path("wls81")
								.append("weblogic-cmp-rdbms-jar.xml");
						IFile fileToDelete = project.getFile(path);
						if (fileToDelete.exists()) {
							fileToDelete.delete(true, null);
							project.refreshLocal(IResource.DEPTH_INFINITE,
									null);
						}
						ejbEditModel.deleteResource(resource);
					}
				} catch (CoreException e) {
					Log
							.minor("Unable to remove weblogic-cmp-rdbms-jar.xml");
				}
				saved = true;
				break;
			// Clearing the flag makes a later code 5 event reload the resource.
			case 2:
				saved = false;
				break;
			case 5:
				// Discard unsaved changes before the listener goes away
				if (!saved) {
					// Unloading and then loading again replaces the in-memory content with what is
					// in storage; a failure while loading is ignored, and the listener is removed
					// either way.
					resource.unload();
					try {
						resource.load(Collections.EMPTY_MAP);
					} catch (Exception e) {
					}
				}
				removeEditModelListener(ejbEditModel);
				break;
			default:
				break;
			}
		}
	}	
}
