package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util;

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
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipRoleMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.TableMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Factory;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType;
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

public class WeblogicRdbms20Persistence700Util {
	/**
	 * Resource URI for weblogic-cmp-rdbms-jar.xml.
	 */
	public static final URI RESOURCE_URI = URI
			.createURI("/weblogic-cmp-rdbms-jar.xml.wls70");

	private static final String DEFAULT_DATA_SOURCE = "myDataSource";

	private static final WeblogicRdbms20Persistence700Factory factory = WeblogicRdbms20Persistence700Factory.eINSTANCE;

	/**
	 * The class name of this utility, used as the requester key for every acquire and release of
	 * the edit model.
	 */
	private static final String EDIT_MODEL_REQUESTER_KEY;
	static Class cachedClass;
	static {
		// Resolves this class by name once and caches it in the static field, so the requester key
		// always equals the class name.
		Class clazz = cachedClass;

		if (clazz == null)
			try {
				clazz = Class
						.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}

		cachedClass = clazz;

		EDIT_MODEL_REQUESTER_KEY = clazz.getName();
	}

	/**
	 * Adds the RDBMS information for the supplied bean to the
	 * model.
	 * 
	 * @param cmpBean
	 */
	public static void addRdbmsBean(ContainerManagedEntity cmpBean,
			IProject project) {
		// Only an entity with no bean mapped under its name gets a new bean, so calling this twice
		// adds one bean.
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(
					weblogicRdbmsJar, cmpBean);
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
	 * Synchs the table name between a rename operation in the EJBProject model
	 * and the Weblogic deployment descriptor
	 * 
	 * @param cmpBean
	 * @param oldName
	 * @param newName
	 * @param project
	 */
	public static void modifyRdbmsBeanTableName(ContainerManagedEntity cmpBean,
			String oldName, String newName, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(
					editModel, cmpBean);
			if (weblogicRdbmsBean != null) {
				EList tableMaps = weblogicRdbmsBean.getTableMap();
				Iterator i = tableMaps.iterator();
				while (i.hasNext()) {
					TableMapType tableMap = (TableMapType) i.next();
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

	/**
	 * Updates the table name of the table map that holds the first persistent
	 * attribute of the given bean.
	 * 
	 * @param ejbJar
	 * @param cmpBean
	 * @param newName, the value of the new <code>tableName</code> of a matching
	 *        <code>Entity</code>.
	 */
	public static void setRdbmsBeanTableName(EJBJar ejbJar,
			ContainerManagedEntity cmpBean, String newName) {
		IProject project = ProjectUtilities.getProject(ejbJar);
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(
					editModel, cmpBean);
			if (weblogicRdbmsBean == null) {
				// no weblogic mapping exists for this bean
				return;
			}

			// Only the first persistent attribute is used to locate the table map; with no
			// persistent attributes nothing changes and a minor log entry is written.
			EList persistent = cmpBean.getPersistentAttributes();
			if (persistent.size() > 0) {
				CMPAttribute attribute = (CMPAttribute) persistent.get(0);
				String attributeName = attribute.getName();
				EList tableMaps = weblogicRdbmsBean.getTableMap();
				Iterator i = tableMaps.iterator();
				while (i.hasNext()) {
					TableMapType tableMap = (TableMapType) i.next();
					boolean matched = false;

					EList fieldMaps = tableMap.getFieldMap();
					Iterator j = fieldMaps.iterator();
					// Stops at the first table map holding a field for that attribute; later table
					// maps keep their names.
					while (!matched && j.hasNext()) {
						FieldMapType fieldMap = (FieldMapType) j.next();
						matched = attributeName.equals(fieldMap.getCmpField());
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
		}//finally
	}

	/**
	 * Removes the weblogic RDBMS information for the supplied bean from the
	 * model.
	 * 
	 * @param cmpBean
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

	/**
	 * Add the weblogic RDBMS information for the supplied relationship to the
	 * model.
	 * 
	 * @param ejbRelation
	 */
	public static void addRdbmsRelation(EJBRelation ejbRelation,
			IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			// Relations with other than two roles are ignored because exactly a first and a second
			// role are mapped.
			if (ejbRelation.getRelationshipRoles().size() == 2) {
				WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
				WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(
						weblogicRdbmsJar, ejbRelation);

				//turn off notification
				EjbPlugin.setNotifyEntityAdapters(false);

				// Entity adapter notification is off while roles are built, and it is turned on
				// again both here and in the finally block, so an exception cannot leave it off.
				if (weblogicRdbmsRelation == null) {
					weblogicRdbmsRelation = createWeblogicRdbmsRelation(
							weblogicRdbmsJar, ejbRelation);
				} else
					//recreate the roles if the existing relation does not have exactly two
					if (weblogicRdbmsRelation.getWeblogicRelationshipRole()
							.size() != 2)
						createRelationshipRoles(weblogicRdbmsJar, ejbRelation,
								weblogicRdbmsRelation);

				//turn notification back on
				EjbPlugin.setNotifyEntityAdapters(true);

				EList weblogicRdbmsRelations = weblogicRdbmsJar
						.getWeblogicRdbmsRelation();
				// A relation that was found already sits in the jar; only a newly created one is
				// added, which avoids a duplicate entry.
				if (!weblogicRdbmsRelations.contains(weblogicRdbmsRelation))
					weblogicRdbmsRelations.add(weblogicRdbmsRelation);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);

			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			//turn notification back on
			EjbPlugin.setNotifyEntityAdapters(true);
		}
	}

	/**
	 * Synchs the table name between a rename operation in the EJBProject model
	 * and the Weblogic deployment descriptor
	 * 
	 * @param ejbJar
	 * @param ejbRelation
	 * @param newName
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
		}//finally
	}

	/**
	 * Synchs the relationship name between a rename operation in the EJBProject
	 * model and the Weblogic deployment descriptor
	 * 
	 * @param oldName,
	 *            the old name of the <code>ejbRelation</code>.
	 * @param newName,
	 *            the new name of the <code>ejbRelation</code>.
	 * @param project
	 */
	public static void modifyRelationshipName(String oldName, String newName,
			IProject project) {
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
		}//finally

	}

	/**
	 * Remove the weblogic RDBMS information for the supplied relationship from
	 * the model.
	 * 
	 * @param ejbRelation
	 */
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

	/**
	 * Add the CMP field for the CMP attribute of the supplied bean to the
	 * model.
	 * 
	 * @param cmpBean
	 * @param cmpAttribute
	 */
	public static void addCmpField(ContainerManagedEntity cmpBean,
			CMPAttribute cmpAttribute, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(
					weblogicRdbmsJar, cmpBean);
			if (weblogicRdbmsBean != null) {
				FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, cmpBean,
						cmpAttribute);
				if (fieldMap == null) {
					fieldMap = createFieldMap(cmpAttribute);
					EList tableMaps = weblogicRdbmsBean.getTableMap();
					// add to the first table of the bean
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
	 * Update the CMP field DBMS column for the CMP attribute of the supplied
	 * bean to the model.
	 * 
	 * @param ejbJar
	 * @param cmpBean
	 * @param cmpAttribute
	 * @param tableName
	 * @param newName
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
				// The field map's container is its table map. When the table name differs, the
				// field is moved to the table map with that name, which is created if missing, and
				// a table map left with no fields is removed.
				TableMapType tableMap = (TableMapType) fieldMap.eContainer();
				if (tableMap.getTableName().equals(tableName))
					fieldMap.setDbmsColumn(newName);
				else {
					WeblogicRdbmsBeanType bean = getWeblogicRdbmsBean(
							weblogicRdbmsJar, cmpBean);
					EList tableMaps = bean.getTableMap();
					tableMap.getFieldMap().remove(fieldMap);
					if (tableMap.getFieldMap().isEmpty()) {
						tableMaps.remove(tableMap);
					}
					TableMapType newTableMap = getTableMap(weblogicRdbmsJar,
							cmpBean, tableName);
					if (newTableMap == null) {
						newTableMap = factory.createTableMapType();
						newTableMap.setTableName(tableName);
						tableMaps.add(newTableMap);
					}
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
	 * Changes the CMP field name for the CMP attribute of the supplied
	 * <code>entity</code>. E.g., When an Attribute's name is changed.
	 * 
	 * @param entity,
	 *            the parentEntity
	 * @param oldName,
	 *            the old name of the <code>cmpAttribute</code>.
	 * @param newName,
	 *            the new name of <code>cmpAttribute</code>
	 */
	public static void modifyCmpAttributeName(ContainerManagedEntity entity,
			String oldName, String newName, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, entity,
					oldName);
			if (fieldMap != null) {
				fieldMap.setCmpField(newName);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}//finally
	}

	/**
	 * Remove the CMP field for the CMP attribute of the supplied bean from the
	 * model.
	 * 
	 * @param cmpBean
	 * @param cmpAttribute
	 */
	public static void removeCmpField(ContainerManagedEntity cmpBean,
			CMPAttribute cmpAttribute, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			EList weblogicRdbmsBeans = weblogicRdbmsJar
					.getWeblogicRdbmsBean();
			Iterator beanIterator = weblogicRdbmsBeans.iterator();
			while (beanIterator.hasNext()) {
				WeblogicRdbmsBeanType weblogicRdbmsBean = (WeblogicRdbmsBeanType) beanIterator
						.next();
				// Only the first bean with a matching ejb name is searched; in each of its table
				// maps the first field with that name is removed, and the inner break stops
				// iterating a list that has just changed.
				if (weblogicRdbmsBean.getEjbName().equals(cmpBean.getName())) {
					EList tableMaps = weblogicRdbmsBean.getTableMap();
					Iterator tableMapIterator = tableMaps.iterator();
					while (tableMapIterator.hasNext()) {
						TableMapType tableMap = (TableMapType) tableMapIterator
								.next();
						EList fieldMaps = tableMap.getFieldMap();
						Iterator fieldMapIterator = fieldMaps.iterator();
						while (fieldMapIterator.hasNext()) {
							FieldMapType fieldMap = (FieldMapType) fieldMapIterator
									.next();
							if (fieldMap.getCmpField().equals(
									cmpAttribute.getName())) {
								fieldMaps.remove(fieldMap);
								break;
							}
						}
					}
					break;
				}
			}
			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/**
	 * Add the column map for the supplied relationship role and its associated
	 * key attribute of the entity associated with the relationship role.
	 * 
	 * @param role
	 * @param pkEntity
	 * @param attribute
	 */
	public static void addRelationshipRoleColumnMap(
			EJBRelationshipRole role,
			ContainerManagedEntity pkEntity, CMPAttribute attribute,
			IProject project) {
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
					// The foreign key column gets the default ENTITY_ATTR name, and the key column
					// takes the attribute's current mapped column, falling back to the attribute
					// name in upper case.
					columnMap
							.setForeignKeyColumn(getDefaultForeignKeyColumnName(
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
		}//finally
	}

	/**
	 * Remove the column map for the supplied relationship role and its
	 * associated key attribute of the entity associated with the relationship
	 * role.
	 * 
	 * @param role
	 * @param pkEntity
	 * @param attribute
	 */
	public static void removeRelationshipRoleColumnMap(
			EJBRelationshipRole role,
			ContainerManagedEntity pkEntity, CMPAttribute attribute,
			IProject project) {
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
					String keyColumnName = getCurrentColumnName(
							weblogicRdbmsJar, pkEntity, attribute);
					Iterator j = columnMaps.iterator();
					while (j.hasNext()) {
						ColumnMapType columnMap = (ColumnMapType) j.next();
						// Only the first column map whose key column matches is removed, through
						// the iterator so the walk stays valid.
						if (keyColumnName.equals(columnMap.getKeyColumn())) {
							j.remove();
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
	 * Modify the key column of the column map for the supplied relationship
	 * role having the given name as its foreign key column.
	 * 
	 * @param ejbRelationshipRole
	 * @param fkName
	 * @param newName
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
					Iterator columnIterator = columnMaps.iterator();
					while (columnIterator.hasNext()) {
						ColumnMapType columnMap = (ColumnMapType) columnIterator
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
		}//finally
	}

	/**
	 * Modify the foreign key column of the column map for the supplied
	 * relationship role having the given name as its foreign key column.
	 * 
	 * @param ejbRelationshipRole
	 * @param oldName
	 * @param newName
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
					Iterator columnIterator = columnMaps.iterator();
					while (columnIterator.hasNext()) {
						ColumnMapType columnMap = (ColumnMapType) columnIterator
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
		}//finally
	}

	/**
	 * Set the primary key table of the relationship role to the given name.
	 * 
	 * @param role
	 * @param tableName
	 */
	public static void setPrimaryKeyTable(EJBRelationshipRole role,
			String tableName, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRelationship = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, role.getRelationship());
			if (weblogicRelationship != null) {
				WeblogicRelationshipRoleType weblogicRole = getRoleFromRelation(
						weblogicRelationship, role);
				if (weblogicRole != null) {
					RelationshipRoleMapType roleMap = weblogicRole
							.getRelationshipRoleMap();
					if (roleMap != null) {
						roleMap.setPrimaryKeyTable(tableName);
						editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
					}
				}
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}//finally
	}

	/**
	 * Set the foreign key table of the relationship role to the given name.
	 * 
	 * @param role
	 * @param tableName
	 */
	public static void setForeignKeyTable(EJBRelationshipRole role,
			String tableName, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRelationship = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, role.getRelationship());
			if (weblogicRelationship != null) {
				WeblogicRelationshipRoleType weblogicRole = getRoleFromRelation(
						weblogicRelationship, role);
				if (weblogicRole != null) {
					RelationshipRoleMapType roleMap = weblogicRole
							.getRelationshipRoleMap();
					if (roleMap != null) {
						roleMap.setForeignKeyTable(tableName);
						editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
					}
				}
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}//finally
	}

	/**
	 * Unset the primary key table of the relationship role.
	 * 
	 * @param role
	 */
	public static void unsetPrimaryKeyTable(EJBRelationshipRole role,
			IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRelationship = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, role.getRelationship());
			if (weblogicRelationship != null) {
				WeblogicRelationshipRoleType weblogicRole = getRoleFromRelation(
						weblogicRelationship, role);
				if (weblogicRole != null) {
					RelationshipRoleMapType roleMap = weblogicRole
							.getRelationshipRoleMap();
					if (roleMap != null) {
						roleMap.setPrimaryKeyTable(null);
						editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
					}
				}
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}//finally
	}

	/**
	 * Unset the foreign key table of the relationship role.
	 * 
	 * @param role
	 */
	public static void unsetForeignKeyTable(EJBRelationshipRole role,
			IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRelationship = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, role.getRelationship());
			if (weblogicRelationship != null) {
				WeblogicRelationshipRoleType weblogicRole = getRoleFromRelation(
						weblogicRelationship, role);
				if (weblogicRole != null) {
					RelationshipRoleMapType roleMap = weblogicRole
							.getRelationshipRoleMap();
					if (roleMap != null) {
						roleMap.setForeignKeyTable(null);
						editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
					}
				}
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}//finally
	}

	/**
	 * Initialize the weblogic RDBMS information for the supplied relationship
	 * role from the given RDBReferenceByKey mapping.
	 * 
	 * @param role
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

			WeblogicRelationshipRoleType theRole = getRoleFromRelation(
					weblogicRdbmsRelation, role);
			// Unlike the other role updates, this assumes the role exists in the relation; a
			// missing role throws here.
			RelationshipRoleMapType theMap = theRole.getRelationshipRoleMap();
			if (theMap != null) {

				EList columnMaps = theMap.getColumnMap();
				//clear out any existing values to avoid duplicates
				columnMaps.clear();

				// Column maps pair the reference's members with the target's members by position,
				// so both lists are expected to have the same length and order.
				for (int i = 0; i < reference.getMembers().size(); i++) {
					ColumnMapType columnMap = factory.createColumnMapType();
					if (reference.getMembers() != null) {
						RDBColumn foreignKeyColumn = (RDBColumn) reference
								.getMembers().get(i);
						columnMap.setForeignKeyColumn(foreignKeyColumn
								.getName());
					}
					if (reference.getTarget() != null) {
						RDBColumn keyColumn = (RDBColumn) reference.getTarget()
								.getMembers().get(i);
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
	 * Update the relationship role map associated with the supplied relation to
	 * update its relationship role name.
	 * 
	 * E.g., When the role's name is changed
	 * 
	 * @param role
	 * @param oldName,
	 *            the old relationship role name
	 * @param newName,
	 *            the new relationhip role name
	 */
	public static void modifyRelationshipRoleName(EJBRelationshipRole role,
			String oldName, String newName, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(
					weblogicRdbmsJar, role.getRelationship());
			if (weblogicRdbmsRelation != null) {
				WeblogicRelationshipRoleType theRole = getRoleFromRelation(
						weblogicRdbmsRelation, oldName);
				// Assumes a role with the old name exists; otherwise this throws.
				theRole.setRelationshipRoleName(newName);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}//finally
	}

	/**
	 * Currently does nothing.
	 * 
	 * @param ejbRelation
	 * @param ejbRelationshipRole
	 */
	public static void removeRelationshipRole(EJBJar ejbJar,
			EJBRelation ejbRelation, EJBRelationshipRole ejbRelationshipRole) {
	}

	public static WeblogicRdbmsBeanType getWeblogicRdbmsBean(
			EJBEditModel editModel, ContainerManagedEntity cmpBean) {
		WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
		return getWeblogicRdbmsBean(weblogicRdbmsJar, cmpBean);
	}

	private static WeblogicRdbmsBeanType getWeblogicRdbmsBean(
			WeblogicRdbmsJarType weblogicRdbmsJar,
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
	 * Returns null when the resource is missing or of another type, and callers then fail on
	 * dereference. An empty resource gets a new document root holding an empty rdbms jar, so the
	 * first write creates the structure; a non-empty one is loaded again before its root is read,
	 * with any load error only printed.
	 */
	private static WeblogicRdbmsJarType getWeblogicRdbmsJar(
			EJBEditModel editModel) {
		WeblogicRdbmsJarType result = null;
		Resource resource = getWeblogicResource(editModel);
		if (resource instanceof WeblogicRdbms20Persistence700ResourceImpl) {
			WeblogicRdbms20Persistence700ResourceImpl weblogicEjbJarResource = (WeblogicRdbms20Persistence700ResourceImpl) resource;
			EList contents = weblogicEjbJarResource.getContents();
			if (contents.size() == 0) {
				DocumentRoot documentRoot = factory.createDocumentRoot();
				documentRoot.setWeblogicRdbmsJar(factory
						.createWeblogicRdbmsJarType());
				contents.add(documentRoot);
			}
			// otherwise load the existing resource
			else {
				try {
					weblogicEjbJarResource.load(Collections.EMPTY_MAP);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			DocumentRoot documentRoot = (DocumentRoot) contents.get(0);
			result = documentRoot.getWeblogicRdbmsJar();
		}
		return result;
	}

	/**
	 * Every public mutator pairs this call with releaseAccess under the same requester key in a
	 * finally block; the key is the class name, set once in the static initializer. A project
	 * without the EJB nature yields null, which the finally blocks allow for.
	 */
	private static EJBEditModel getEJBEditModelForWrite(IProject project) {
		EJBEditModel editModel = null;
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature != null) {
			editModel = nature
					.getEJBEditModelForWrite(EDIT_MODEL_REQUESTER_KEY);
			// The weblogic resource is fetched before the listener is built, and the listener's
			// constructor fetches the same resource and keeps it for later reloads.
			getWeblogicResource(editModel);
			// Attach the listener only if we are actually going to
			// make changes to the XML.
			addEditModelListener(editModel);
		}
		return editModel;
	}

	private static Resource getWeblogicResource(EJBEditModel editModel) {
		return editModel == null ? null : editModel.getResource(RESOURCE_URI);
	}

	/**
	 * Create a weblogic RDBMS bean from the supplied ContainerManagedEntity.
	 * One weblogic RDBMS bean is equivalent to one entity bean from the EJB
	 * model.
	 * 
	 * @param fromBean
	 * @return RDBMSBeanType
	 */
	private static WeblogicRdbmsBeanType createWeblogicRdbmsBean(
			ContainerManagedEntity fromBean) {

		WeblogicRdbmsBeanType bean = factory.createWeblogicRdbmsBeanType();

		bean.setEjbName(fromBean.getName());
		bean.setDataSourceName(DEFAULT_DATA_SOURCE);

		TableMapType tableMap = factory.createTableMapType();
		// A new bean gets one table named after the bean in upper case and a data source of
		// myDataSource; for example, bean Order maps to table ORDER.
		tableMap.setTableName(fromBean.getName().toUpperCase());

		EList fieldMaps = tableMap.getFieldMap();
		EList persistentAttributes = fromBean.getPersistentAttributes();
		Iterator iter = persistentAttributes.iterator();
		while (iter.hasNext()) {
			CMPAttribute cmpAttribute = (CMPAttribute) iter.next();
			//only map cmp fields
			if (!(cmpAttribute.isCMRField() || cmpAttribute.isDerived())) {
				FieldMapType fieldMap = createFieldMap(cmpAttribute);
				fieldMaps.add(fieldMap);
			}
		}
		EList tableMaps = bean.getTableMap();
		tableMaps.add(tableMap);
		return bean;
	}

	/**
	 * Create a new weblogic FieldMap for the given cmp attribute.
	 * 
	 * @param cmpAttribute
	 * @return FieldMapType
	 */
	private static FieldMapType createFieldMap(CMPAttribute cmpAttribute) {
		FieldMapType fieldMap = factory.createFieldMapType();
		fieldMap.setCmpField(cmpAttribute.getName());
		// The default column is the attribute name in upper case; for example, field orderId maps
		// to ORDERID.
		fieldMap.setDbmsColumn(cmpAttribute.getName().toUpperCase());
		return fieldMap;
	}

	/**
	 * Returns a weblogic RDBMS relation for the given EJB relationship.
	 * 
	 * @param weblogicRdbmsJar
	 * @param ejbRelation
	 * @return weblogic RDB relation for the given EJB weblogicRdbmsRelation
	 */
	private static WeblogicRdbmsRelationType getWeblogicRdbmsRelation(
			WeblogicRdbmsJarType weblogicRdbmsJar, EJBRelation ejbRelation) {
		return getWeblogicRdbmsRelation(weblogicRdbmsJar, ejbRelation.getName());
	}

	private static WeblogicRdbmsRelationType getWeblogicRdbmsRelation(
			WeblogicRdbmsJarType weblogicRdbmsJar, String relationName) {
		WeblogicRdbmsRelationType result = null;
		EList weblogicRdbmsRelations = weblogicRdbmsJar
				.getWeblogicRdbmsRelation();
		Iterator iter = weblogicRdbmsRelations.iterator();
		while (iter.hasNext()) {
			// return the first relation with a matching name
			WeblogicRdbmsRelationType weblogicRdbmsRelation = (WeblogicRdbmsRelationType) iter
					.next();
			// A null name matches only a relation whose name is also null; otherwise names are
			// compared with equals, so a relation with a null name never matches a non-null search
			// name.
			if ((relationName == null && relationName == weblogicRdbmsRelation
					.getRelationName())
					|| (relationName != null && relationName
							.equals(weblogicRdbmsRelation.getRelationName()))) {
				result = weblogicRdbmsRelation;
				break;
			}

		}
		return result;
	}

	/**
	 * Creates a new weblogic RDBMS relation, including its relationship roles,
	 * for the given EJB relation.
	 * 
	 * @param weblogicRdbmsJar
	 * @param fromRelation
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
	 * Creates weblogic rdbms relationship roles for the given ejb relation and
	 * sets the new relationship roles to the weblogicRdbmsRelation
	 * 
	 * @param weblogicRdbmsJar
	 * @param ejbRelation
	 * @param weblogicRdbmsRelation
	 */
	private static void createRelationshipRoles(
			WeblogicRdbmsJarType weblogicRdbmsJar, EJBRelation ejbRelation,
			WeblogicRdbmsRelationType weblogicRdbmsRelation) {
		EJBRelationshipRole firstRole = ejbRelation.getFirstRole();
		EJBRelationshipRole secondRole = ejbRelation.getSecondRole();

		if (firstRole != null && secondRole != null) {
			// Only many-to-many relations get a join table, named FIRST_SECOND_JOIN_TABLE from the
			// two source entity names in upper case; for example, Order and Item give
			// ORDER_ITEM_JOIN_TABLE.
			if (firstRole.isMany() == true && secondRole.isMany() == true) {
				weblogicRdbmsRelation
						.setTableName(getDefaultAssociationTableName(firstRole,
								secondRole));
			}

			//create and set the relationship roles
			EList weblogicRelationshipRoles = weblogicRdbmsRelation
					.getWeblogicRelationshipRole();

			WeblogicRelationshipRoleType weblogicRelationshipRole = createWeblogicRelationshipRole(
					weblogicRdbmsJar, firstRole);
			weblogicRelationshipRoles.add(weblogicRelationshipRole);

			WeblogicRelationshipRoleType secondRelationshipRole = createWeblogicRelationshipRole(
					weblogicRdbmsJar, secondRole);
			weblogicRelationshipRoles.add(secondRelationshipRole);
		}
	}

	/**
	 * Create the weblogic relationship role for the given ejb relationship
	 * role.
	 * 
	 * @param weblogicRdbmsJar
	 * @param ejbRelationshipRole
	 */
	private static WeblogicRelationshipRoleType createWeblogicRelationshipRole(
			WeblogicRdbmsJarType weblogicRdbmsJar,
			EJBRelationshipRole ejbRelationshipRole) {
		WeblogicRelationshipRoleType weblogicRelationshipRole = factory
				.createWeblogicRelationshipRoleType();
		weblogicRelationshipRole.setRelationshipRoleName(ejbRelationshipRole
				.getRoleName());

		// Roles that do not hold the keys get no role map, so callers that read the role map can
		// see null.
		if (shouldMapKeyAttributes(ejbRelationshipRole) == true) {
			//create a relationship role map with a column map per key
			// attribute
			RelationshipRoleMapType relationshipRoleMap = factory
					.createRelationshipRoleMapType();
			EList columnMaps = relationshipRoleMap.getColumnMap();

			ContainerManagedEntity foreignEntity = getRelationshipKeySource(ejbRelationshipRole);
			EList keyAttributes = foreignEntity.getKeyAttributes();
			Iterator iter = keyAttributes.iterator();
			while (iter.hasNext()) {
				// Create a column map for each key attribute and add this
				// new column map to the list of column maps for this
				// relationship role map.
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
			return weblogicRelationshipRole;
		}

		return weblogicRelationshipRole;
	}

	/**
	 * Returns the default join table for the many-to-many relationship
	 * consisting of the given roles.
	 * 
	 * @param firstRole
	 * @param secondRole
	 */
	private static String getDefaultAssociationTableName(
			EJBRelationshipRole firstRole, EJBRelationshipRole secondRole) {
		StringBuffer sb = new StringBuffer();
		sb.append(firstRole.getSourceEntity().getName().toUpperCase());
		sb.append("_");
		sb.append(secondRole.getSourceEntity().getName().toUpperCase());
		sb.append("_JOIN_TABLE");

		String value = sb.toString();
		return value;
	}

	/**
	 * An ejb relationship role should be mapped by adding one or more column
	 * maps to its associated weblogic relationship role, if it is in a
	 * one-to-one or many-to-one relationship, excluding many-to-one relations in
	 * which we have the inverse relationship.
	 * 
	 * @param role
	 * @return true in cases where we need mappings.
	 */
	private static boolean shouldMapKeyAttributes(EJBRelationshipRole role) {
		boolean retval = false;

		// Multiplicity values are compared as raw integers: value 1 always maps key attributes,
		// value 0 maps them only for a single-valued role that is forward, and any other value
		// maps nothing.
		if (role.getMultiplicity().getValue() == 1) {
			retval = true;
		} else if (role.getMultiplicity().getValue() == 0) {
			if (role.isMany()) {
				retval = false;
			} else {
				if (role.isForward()) {
					retval = true;
				} else {
					retval = false;
				}
			}
		}
		return retval;
	}

	/**
	 * Return the default foreign key column name for the supplied entity and key
	 * attribute.
	 * 
	 * @param entity
	 * @param keyAttribute
	 * @return String
	 */
	private static String getDefaultForeignKeyColumnName(
			ContainerManagedEntity entity, CMPAttribute keyAttribute) {
		// Produces ENTITY_ATTR, or ENTITY_ID with no attribute; for example, Customer with key id
		// gives CUSTOMER_ID.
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
	 * Return the default primary key column name for the supplied entity and key
	 * attribute.
	 * 
	 * @param entity
	 * @param keyAttribute
	 * @return String
	 */
	private static String getDefaultPrimaryKeyColumnName(
			ContainerManagedEntity entity, CMPAttribute keyAttribute) {
		StringBuffer sb = new StringBuffer();
		// With an attribute this is just its name in upper case; with none it is ENTITY_ID.
		if (keyAttribute == null) {
			sb.append(entity.getName().toUpperCase());
			sb.append("_ID");
		} else {
			sb.append(keyAttribute.getName().toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * Return the current database CMP column name for the supplied entity and
	 * attribute. If none is found, return a default name.
	 * 
	 * @param weblogicRdbmsJar
	 * @param entity
	 * @param attribute
	 * @return String
	 */
	private static String getCurrentColumnName(
			WeblogicRdbmsJarType weblogicRdbmsJar,
			ContainerManagedEntity entity, CMPAttribute attribute) {
		// An existing field mapping wins over the default name, so a renamed column is kept.
		FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, entity, attribute);
		if (fieldMap != null) {
			return fieldMap.getDbmsColumn();
		}
		return getDefaultPrimaryKeyColumnName(entity, attribute);
	}

	/**
	 * Return the field map for the supplied entity and attribute or null if no
	 * such field map exists.
	 * 
	 * @param weblogicRdbmsJar
	 * @param entity
	 * @param attribute
	 * @return FieldMapType
	 */
	private static FieldMapType getFieldMap(
			WeblogicRdbmsJarType weblogicRdbmsJar,
			ContainerManagedEntity entity, CMPAttribute attribute) {
		return getFieldMap(weblogicRdbmsJar, entity, attribute.getName());
	}

	/**
	 * Return the field map for the supplied entity and attribute or null if no
	 * such field map exists.
	 * 
	 * @param weblogicRdbmsJar
	 * @param entity
	 * @param attributeName
	 * @return FieldMapType
	 */
	private static FieldMapType getFieldMap(
			WeblogicRdbmsJarType weblogicRdbmsJar,
			ContainerManagedEntity entity, String attributeName) {
		WeblogicRdbmsBeanType bean = getWeblogicRdbmsBean(weblogicRdbmsJar,
				entity);
		if (bean != null && attributeName != null) {
			Iterator i = bean.getTableMap().iterator();
			while (i.hasNext()) {
				TableMapType tableMap = (TableMapType) i.next();
				Iterator j = tableMap.getFieldMap().iterator();
				while (j.hasNext()) {
					FieldMapType fieldMap = (FieldMapType) j.next();
					if (attributeName.equals(fieldMap.getCmpField())) {
						return fieldMap;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Return the table map with the given table name for the given
	 * ContainerManagedEntity, or null if there is no such table map in the
	 * weblogic rdbms mapping document.
	 * 
	 * @param weblogicRdbmsJar
	 * @param entity
	 * @param tableName
	 */
	private static TableMapType getTableMap(
			WeblogicRdbmsJarType weblogicRdbmsJar,
			ContainerManagedEntity entity, String tableName) {
		WeblogicRdbmsBeanType bean = getWeblogicRdbmsBean(weblogicRdbmsJar,
				entity);
		if (bean != null) {
			Iterator i = bean.getTableMap().iterator();
			while (i.hasNext()) {
				TableMapType tableMap = (TableMapType) i.next();
				// Table names are compared exactly, including case; a table map with a null name
				// throws.
				if (tableMap.getTableName().equals(tableName)) {
					return tableMap;
				}

			}
		}
		return null;
	}

	/**
	 * Return the relationship role from a WebLogic relation for the given EJB
	 * relationship role or null if none is found.
	 * 
	 * @param relation
	 * @param role
	 * @return WeblogicRelationshipRoleType
	 */
	private static WeblogicRelationshipRoleType getRoleFromRelation(
			WeblogicRdbmsRelationType relation, EJBRelationshipRole role) {
		return getRoleFromRelation(relation, role.getRoleName());
	}

	/**
	 * Return the relationship role from a WebLogic relation for the given EJB
	 * relationship role name or null if none is found.
	 * 
	 * @param relation
	 * @param roleName
	 * @return WeblogicRelationshipRoleType
	 */
	private static WeblogicRelationshipRoleType getRoleFromRelation(
			WeblogicRdbmsRelationType relation, String roleName) {
		WeblogicRelationshipRoleType theRole = null;
		EList weblogicRelationshipRoles = relation
				.getWeblogicRelationshipRole();
		Iterator i = weblogicRelationshipRoles.iterator();
		while (i.hasNext()) {
			WeblogicRelationshipRoleType role = (WeblogicRelationshipRoleType) i
					.next();
			// Matches the first role with an equal name; a stored role with a null name throws
			// here.
			if (role.getRelationshipRoleName().equals(roleName)) {
				theRole = role;
				break;
			}
		}
		return theRole;
	}

	/**
	 * Return the source entity for the supplied relationship role.
	 * 
	 * @param role
	 * @return ContainerManagedEntity
	 */
	private static ContainerManagedEntity getRelationshipKeySource(
			EJBRelationshipRole role) {
		// For many-to-many roles the key source is the role's own entity; otherwise a forward role
		// takes its keys from the opposite side's entity, and a non-forward role from its own
		// entity.
		if (role.isMany() && role.getOpposite().isMany()) {
			return role.getSourceEntity();
		} else if (role.isForward()) {
			return role.getOpposite().getSourceEntity();
		} else {
			return role.getSourceEntity();
		}
	}

	// Keep track of the listeners we have added so that they can be removed
	// when we are done with edit model.
	private static Map editModelListeners;

	/**
	 * Each edit model gets at most one listener; the map is keyed by edit model and created lazily
	 * on first use.
	 */
	public static void addEditModelListener(EJBEditModel editModel) {
		if (editModelListeners == null)
			editModelListeners = new HashMap();
		if (editModelListeners.get(editModel) == null) {
			EditModelListener listener = new WeblogicRdbmsEditModelListener(
					editModel);
			editModel.addListener(listener);
			editModelListeners.put(editModel, listener);
		}
	}

	/**
	 * Unregisters and forgets the listener so that a later write access on the same edit model can
	 * attach a fresh one.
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
	 * This EditModelListener removes the weblogic-cmp-rdbms-jar.xml from
	 * the project before a save if it contains no weblogic rdbms beans. This
	 * operation does not occur when the EJBEditModel is closed.
	 * 
	 */
	static private class WeblogicRdbmsEditModelListener implements
			EditModelListener {
		private final EJBEditModel ejbEditModel;

		private Resource resource;

		private boolean saved = false;

		WeblogicRdbmsEditModelListener(EJBEditModel ejbEditModel) {
			this.ejbEditModel = ejbEditModel;
			resource = getWeblogicResource(ejbEditModel);
		}

		/**
		 * Event codes are matched as bare integers, and the listener tracks whether a save
		 * happened since the last change so that a close can tell whether unsaved edits must be
		 * discarded.
		 */
		public void editModelChanged(EditModelEvent event) {
			int eventCode = event.getEventCode();

			switch (eventCode) {
			// Before a save, an empty rdbms jar has its descriptor file under wls70 deleted and
			// its resource dropped from the edit model, so no empty descriptor is written; saved
			// is set even when deletion fails.
			case 1:
				try {
					WeblogicRdbmsJarType weblogicRdbmsJar = WeblogicRdbms20Persistence700Util
							.getWeblogicRdbmsJar(ejbEditModel);
					EList weblogicRdbmsBeans = weblogicRdbmsJar
							.getWeblogicRdbmsBean();
					if (weblogicRdbmsBeans.size() == 0) {
						IProject project = ProjectUtilities
								.getProject(weblogicRdbmsJar);
						IPath path = new Path("wls70")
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
					Log.minor("Unable to remove weblogic-cmp-rdbms-jar.xml");
				}
				saved = true;
				break;
			// Any change after a save marks the model dirty again, so the next close reloads the
			// resource.
			case 2:
				saved = false;
				break;
			// When the model closes without a save since the last change, the resource is unloaded
			// and reloaded so in-memory edits are lost; load failures are ignored.
			case 5:
				// on a dirty close, reload the resource to discard unsaved
				// changes
				if (!saved) {
					resource.unload();
					try {
						resource.load(Collections.EMPTY_MAP);
					} catch (Exception e) {// ignore
					}
				}
				// There is no break here, so control falls through to the empty default; the
				// listener is removed on every close, dirty or not.
				removeEditModelListener(ejbEditModel);
			default:
			}// switch
		}
	}

}
