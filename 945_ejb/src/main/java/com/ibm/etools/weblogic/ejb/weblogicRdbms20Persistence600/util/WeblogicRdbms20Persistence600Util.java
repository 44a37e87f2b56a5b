package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util;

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
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Factory;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType;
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
 * <!-- begin-user-doc --> A utility class to help add, remove, and modify the
 * WebLogic RDBMS persistence part of the deployment descriptor. Each add,
 * remove, and modify method saves its changes through the EJB edit model.
 * <!-- end-user-doc -->
 * 
 */
public class WeblogicRdbms20Persistence600Util {

	/*
	 * Storage location within the EJB Project for the WebLogic deployment
	 * descriptor.
	 */
	public static final URI RESOURCE_URI = URI
			.createURI("/weblogic-cmp-rdbms-jar.xml.wls61");

	private static final String DEFAULT_DATA_SOURCE = "myDataSource";

	private static final WeblogicRdbms20Persistence600Factory factory = WeblogicRdbms20Persistence600Factory.eINSTANCE;

	private static final String EDIT_MODEL_REQUESTER_KEY;

	// A map of listeners, keyed by EJB edit models
	private static Map editModelListeners;

	static Class utilClass;

	static {
		// The requester key is the class's own name, and it is used both to get and to release
		// edit-model access.
		Class c = utilClass;
		if (c == null) {
			try {
				c = Class.forName("com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}

			utilClass = c;
		}

		EDIT_MODEL_REQUESTER_KEY = c.getName();
	}

	/**
	 * <!-- begin-user-doc --> Add an entry to the extension for the given CMP
	 * bean and assign the default data source name (myDataSource) <!--
	 * end-user-doc -->
	 */
	public static void addRdbmsBean(ContainerManagedEntity entity, IProject project) {

		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {

			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(weblogicRdbmsJar, entity);
			// An existing bean entry is left unchanged, and nothing is saved in that case.
			if (weblogicRdbmsBean == null) {
				weblogicRdbmsBean = createWeblogicRdbmsBean(entity);
				EList weblogicRdbmsBeans = weblogicRdbmsJar.getWeblogicRdbmsBean();
				weblogicRdbmsBeans.add(weblogicRdbmsBean);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			// The edit model is released on every path. It is null when the project has no EJB
			// nature runtime.
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	public static void modifyRdbmsBeanTableName(EJBJar ejbJar, ContainerManagedEntity entity, String newName) {
		IProject project = ProjectUtilities.getProject(ejbJar);

		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(editModel, entity);
			if (weblogicRdbmsBean != null) {
				weblogicRdbmsBean.setTableName(newName);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * <!-- begin-user-doc --> Removes the entry corresponding to the given CMP
	 * bean (if any) from the extension <!-- end-user-doc -->
	 */
	public static void removeRdbmsBean(ContainerManagedEntity entity, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(weblogicRdbmsJar, entity);
			if (weblogicRdbmsBean != null) {
				EList weblogicRdbmsBeans = weblogicRdbmsJar.getWeblogicRdbmsBean();
				weblogicRdbmsBeans.remove(weblogicRdbmsBean);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * <!-- begin-user-doc --> For an EJB Relation with two roles, creates the
	 * relation entry in the extension if it is missing, or completes its
	 * relationship roles if it does not have two of them. <!-- end-user-doc -->
	 */
	public static void addRdbmsRelation(EJBRelation ejbRelation, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			// Relations that do not have exactly two roles are left alone and nothing is saved.
			// The edit model is still released in the finally block.
			if (ejbRelation.getRelationshipRoles().size() == 2) {

				WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

				WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(weblogicRdbmsJar, ejbRelation);

				// During this method we will be changing the EMF model, but we
				// don't
				// want to cause notification, since we cause possible loops ...
				// We
				// will turn off notification, and then turn back on as needed
				EjbPlugin.setNotifyEntityAdapters(false);

				if (weblogicRdbmsRelation == null) {
					weblogicRdbmsRelation = createWeblogicRdbmsRelation(weblogicRdbmsJar, ejbRelation);
				} else if (weblogicRdbmsRelation.getWeblogicRelationshipRole().size() != 2) {
					createRelationshipRoles(weblogicRdbmsJar, ejbRelation, weblogicRdbmsRelation);
				}
				// Retore notification
				EjbPlugin.setNotifyEntityAdapters(true);

				EList weblogicRdbmsRelations = weblogicRdbmsJar.getWeblogicRdbmsRelation();
				// A newly created relation is not in the jar yet, so it is added here. The
				// contains check keeps an existing relation from being added a second time.
				if (!weblogicRdbmsRelations.contains(weblogicRdbmsRelation)) {
					weblogicRdbmsRelations.add(weblogicRdbmsRelation);
				}

				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
			EjbPlugin.setNotifyEntityAdapters(true);
		}
	}

	private static void addWeblogicRelationshipRole(WeblogicRdbmsJarType weblogicRdbmsJar,
			WeblogicRdbmsRelationType weblogicRdbmsRelation, EJBRelationshipRole ejbRelationshipRole) {

		if (getRoleFromRelation(weblogicRdbmsRelation, ejbRelationshipRole) == null) {
			// Only add the role fragment if it isn't already in the extension.
			WeblogicRelationshipRoleType weblogicRelationshipRole = factory.createWeblogicRelationshipRoleType();
			weblogicRelationshipRole.setRelationshipRoleName(ejbRelationshipRole.getRoleName());

			// Each key attribute of the key source gets one column map. The key column is the
			// attribute's current field-map column if there is one, otherwise the default key
			// column name.
			if (shouldMapKeyAttributes(ejbRelationshipRole)) {
				EList columnMaps = weblogicRelationshipRole.getColumnMap();

				ContainerManagedEntity foreignEntity = getRelationshipKeySource(ejbRelationshipRole);
				EList keyAttributes = foreignEntity.getKeyAttributes();

				for (Iterator iter = keyAttributes.iterator(); iter.hasNext();) {
					CMPAttribute keyAttribute = (CMPAttribute) iter.next();

					ColumnMapType columnMap = factory.createColumnMapType();
					// default foreign key column name; key column is the
					// column the key attribute is currently mapped to
					columnMap.setForeignKeyColumn(getDefaultForeignKeyColumnName(foreignEntity, keyAttribute));
					columnMap.setKeyColumn(getCurrentColumnName(weblogicRdbmsJar, foreignEntity, keyAttribute));
					columnMaps.add(columnMap);
				}
			}
			EList weblogicRelationshipRoles = weblogicRdbmsRelation.getWeblogicRelationshipRole();
			weblogicRelationshipRoles.add(weblogicRelationshipRole);
		}
	}

	private static WeblogicRdbmsRelationType createWeblogicRdbmsRelation(WeblogicRdbmsJarType weblogicRdbmsJar,
			EJBRelation fromRelation) {
		WeblogicRdbmsRelationType weblogicRdbmsRelation = factory.createWeblogicRdbmsRelationType();
		weblogicRdbmsRelation.setRelationName(fromRelation.getName());

		createRelationshipRoles(weblogicRdbmsJar, fromRelation, weblogicRdbmsRelation);

		return weblogicRdbmsRelation;
	}

	/*
	 * Adds both roles of the EJB Relation to the WebLogic relation.
	 */
	private static void createRelationshipRoles(WeblogicRdbmsJarType weblogicRdbmsJar, EJBRelation ejbRelation,
			WeblogicRdbmsRelationType weblogicRdbmsRelation) {
		EJBRelationshipRole firstRole = ejbRelation.getFirstRole();
		EJBRelationshipRole secondRole = ejbRelation.getSecondRole();

		// Make sure both roles exisit
		if ((firstRole != null) && (secondRole != null)) {
			// If they are both many then it is an many to many, needs a table
			// name
			if (firstRole.isMany() && secondRole.isMany()) {
				// Only many-to-many relations get a join table name. For example, roles on
				// entities Order and Item give ORDER_ITEM_JOIN_TABLE.
				weblogicRdbmsRelation.setTableName(getDefaultAssociationTableName(firstRole, secondRole));
			}

			addWeblogicRelationshipRole(weblogicRdbmsJar, weblogicRdbmsRelation, firstRole);

			addWeblogicRelationshipRole(weblogicRdbmsJar, weblogicRdbmsRelation, secondRole);

		}

	}

	private static String getDefaultAssociationTableName(EJBRelationshipRole firstRole, EJBRelationshipRole secondRole) {
		StringBuffer sb = new StringBuffer();
		sb.append(firstRole.getSourceEntity().getName().toUpperCase());
		sb.append("_");
		sb.append(secondRole.getSourceEntity().getName().toUpperCase());
		sb.append("_JOIN_TABLE");

		String value = sb.toString();

		return value;
	}

	/*
	 * Key attributes are mapped when the role's multiplicity value is 1, or
	 * when it is 0 on a single-valued role that is forward.
	 */
	private static boolean shouldMapKeyAttributes(EJBRelationshipRole role) {
		boolean retval = false;
		// Key columns are mapped for multiplicity value 1. For value 0 they are mapped only when
		// the role is single-valued and forward. Any other value maps nothing.
		if (role.getMultiplicity().getValue() == 1) {
			retval = true;
		} else if (role.getMultiplicity().getValue() == 0 && role.isMany() == false) {
			retval = role.isForward();
		}
		return retval;
	}

	private static String getDefaultForeignKeyColumnName(ContainerManagedEntity entity, CMPAttribute keyAttribute) {

		// Default foreignKeyColumn name is constructed from
		// <entity name>_<key attribute name> (or <entity name>_ID), upper cased
		StringBuffer sb = new StringBuffer();
		// For example, entity Order with key attribute id gives ORDER_ID. A null key attribute
		// also gives ORDER_ID, through the _ID branch.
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
	 * Modifies the table name of relationship that has the name as the
	 * ejbRelation.
	 */
	public static void modifyRdbmsRelationTableName(EJBJar ejbJar, EJBRelation ejbRelation, String newName) {

		IProject project = ProjectUtilities.getProject(ejbJar);

		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {

			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(weblogicRdbmsJar, ejbRelation);

			if (weblogicRdbmsRelation != null) {
				weblogicRdbmsRelation.setTableName(newName);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	public static void modifyRelationshipName(String oldName, String newName, IProject project) {

		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {

			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(weblogicRdbmsJar, oldName);

			if (weblogicRdbmsRelation != null) {
				weblogicRdbmsRelation.setRelationName(newName);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * <!-- begin-user-doc --> Removes the entry corresponding to the given EJB
	 * Relation (if any) from the extension <!-- end-user-doc -->
	 */
	public static void removeRdbmsRelation(EJBRelation ejbRelation, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(weblogicRdbmsJar, ejbRelation);
			if (weblogicRdbmsRelation != null) {
				EList weblogicRdbmsRelations = weblogicRdbmsJar.getWeblogicRdbmsRelation();
				weblogicRdbmsRelations.remove(weblogicRdbmsRelation);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * <!-- begin-user-doc --> If the given CMP bean has an entry in the
	 * extension and there is no field mapping for the attribute yet, create
	 * one using the default column name. <!-- end-user-doc -->
	 */
	public static void addCmpField(ContainerManagedEntity entity, CMPAttribute cmpAttribute, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

			WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(weblogicRdbmsJar, entity);
			// A field map is added only when the bean already has an entry and the attribute is
			// not mapped yet.
			if (weblogicRdbmsBean != null) {
				FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, entity, cmpAttribute);
				if (fieldMap == null) {
					fieldMap = createFieldMap(cmpAttribute);
					EList fieldMaps = weblogicRdbmsBean.getFieldMap();
					fieldMaps.add(fieldMap);
					editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
				}
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * Modifies the database column name for the given attribute on the given
	 * bean.
	 */
	public static void modifyCmpFieldDbmsColumn(EJBJar ejbJar, ContainerManagedEntity entity,
			CMPAttribute cmpAttribute, String newName) {
		IProject project = ProjectUtilities.getProject(ejbJar);

		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

			FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, entity, cmpAttribute);
			if (fieldMap != null) {
				fieldMap.setDbmsColumn(newName);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * Changes the {@link CMPAttribute} with name <code>oldName</code> to
	 * <code>newName</code> on the given {@link ContainerManagedEntity}.
	 * 
	 * @param entity
	 *            The ContainerManagedEntity owning the attribute.
	 * @param oldName
	 *            The current name of the attribute.
	 * @param newName
	 *            The new name of the attribute.
	 */
	public static void modifyCmpAttributeName(ContainerManagedEntity entity, String oldName, String newName,
			IProject project) {

		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

			FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, entity, oldName);
			if (fieldMap != null) {
				fieldMap.setCmpField(newName);
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * <!-- begin-user-doc --> Removes the entries in the extension
	 * corresponding to the CMP field attribute of the given EJB bean (if any).
	 * <!-- end-user-doc -->
	 */
	public static void removeCmpField(ContainerManagedEntity entity, CMPAttribute cmpAttribute, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

			EList weblogicRdbmsBeans = weblogicRdbmsJar.getWeblogicRdbmsBean();
			for (Iterator iter = weblogicRdbmsBeans.iterator(); iter.hasNext();) {
				WeblogicRdbmsBeanType weblogicRdbmsBean = (WeblogicRdbmsBeanType) iter.next();
				// All beans with the entity's name are searched. In each one, only the first field
				// map with a matching cmp field is removed, and the break happens right after the
				// removal so the iterator is not advanced over the modified list. The model is
				// saved even when nothing matched.
				if (weblogicRdbmsBean.getEjbName().equals(entity.getName())) {
					EList fieldMaps = weblogicRdbmsBean.getFieldMap();
					for (Iterator iterator = fieldMaps.iterator(); iterator.hasNext();) {
						FieldMapType fieldMap = (FieldMapType) iterator.next();
						if (fieldMap.getCmpField().equals(cmpAttribute.getName())) {
							fieldMaps.remove(fieldMap);
							break;
						}
					}
				}
			}
			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * Adds an entry for the specified key mapped attribute (the key attribute
	 * of the owning entity) to the relationship. This maps the key column of
	 * the owning entity to the collumn which corresponds to the key attribute
	 */
	public static void addRelationshipRoleColumnMap(EJBRelationshipRole role, ContainerManagedEntity pkEntity,
			CMPAttribute attribute, IProject project) {

		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(weblogicRdbmsJar,
					role.getRelationship());
			if (weblogicRdbmsRelation != null) {
				WeblogicRelationshipRoleType theRole = getRoleFromRelation(weblogicRdbmsRelation, role);
				if (theRole != null) {
					EList columnMaps = theRole.getColumnMap();

					ColumnMapType columnMap = factory.createColumnMapType();

					columnMap.setForeignKeyColumn(getDefaultForeignKeyColumnName(pkEntity, attribute));

					columnMap.setKeyColumn(getCurrentColumnName(weblogicRdbmsJar, pkEntity, attribute));

					columnMaps.add(columnMap);
					editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
				}
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}

	}

	/**
	 * Removes an entry for the specified key mapped attribute (the key attribute
	 * of the owning entity) from the relationship. This no longer maps the key
	 * column of the owning entity to the collumn which corresponds to the key
	 * attribute
	 */
	public static void removeRelationshipRoleColumnMap(EJBRelationshipRole role, ContainerManagedEntity pkEntity,
			CMPAttribute attribute, IProject project) {

		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(weblogicRdbmsJar,
					role.getRelationship());
			if (weblogicRdbmsRelation != null) {
				WeblogicRelationshipRoleType theRole = getRoleFromRelation(weblogicRdbmsRelation, role);
				if (theRole != null) {
					EList columnMaps = theRole.getColumnMap();

					String keyColumnName = getCurrentColumnName(weblogicRdbmsJar, pkEntity, attribute);

					for (Iterator columnMapIter = columnMaps.iterator(); columnMapIter.hasNext();) {
						ColumnMapType columnMap = (ColumnMapType) columnMapIter.next();
						// The key column is looked up from the field map before searching. If the
						// attribute's column was renamed after the column map was made, nothing is
						// removed. Only the first match is removed.
						if (keyColumnName.equals(columnMap.getKeyColumn())) {
							columnMapIter.remove();
							break;
						}
					}
					editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
				}
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * Modifies the bean-owned/referenced key attribute/column for the given
	 * relationship role and foreign key column
	 */
	public static void modifyRelationshipRoleKeyColumn(EJBRelationshipRole ejbRelationshipRole, String fkName,
			String newName, IProject project) {

		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(weblogicRdbmsJar,
					ejbRelationshipRole.getRelationship());

			if (weblogicRdbmsRelation != null) {
				WeblogicRelationshipRoleType theRole = getRoleFromRelation(weblogicRdbmsRelation, ejbRelationshipRole);

				if (theRole != null) {
					EList columnMaps = theRole.getColumnMap();
					for (Iterator columnMapIter = columnMaps.iterator(); columnMapIter.hasNext();) {
						// Don't make the column names upper case,
						// shouldn't change the names
						ColumnMapType columnMap = (ColumnMapType) columnMapIter.next();
						// Only the first column map whose foreign key column equals the given name
						// is changed. A column map with a null foreign key column throws here.
						if (columnMap.getForeignKeyColumn().equals(fkName)) {
							columnMap.setKeyColumn(newName);
							break;
						}
					}
					editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
				}
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * Renames the foreign key column <code>oldName</code> to
	 * <code>newName</code> in the column maps of the given relationship role.
	 */
	public static void modifyRelationshipRoleForeignKeyColumn(EJBRelationshipRole ejbRelationshipRole, String oldName,
			String newName, IProject project) {

		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(weblogicRdbmsJar,
					ejbRelationshipRole.getRelationship());

			if (weblogicRdbmsRelation != null) {
				WeblogicRelationshipRoleType theRole = getRoleFromRelation(weblogicRdbmsRelation, ejbRelationshipRole);
				if (theRole != null) {
					EList columnMaps = theRole.getColumnMap();

					for (Iterator columnMapIter = columnMaps.iterator(); columnMapIter.hasNext();) {
						// Don't make the column names upper case,
						// shouldn't change the names
						ColumnMapType columnMap = (ColumnMapType) columnMapIter.next();
						if (columnMap.getForeignKeyColumn().equals(oldName)) {
							columnMap.setForeignKeyColumn(newName);
							break;
						}
					}
					editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
				}
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	public static void initializeRdbmsRelationshipRole(EJBJar ejbJar, EJBRelationshipRole role, RDBReferenceByKey key) {
		IProject project = ProjectUtilities.getProject(ejbJar);

		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);

			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(weblogicRdbmsJar,
					role.getRelationship());
			if (weblogicRdbmsRelation != null) {
				WeblogicRelationshipRoleType theRole = getRoleFromRelation(weblogicRdbmsRelation, role);
				// getRoleFromRelation returns null when no role has this name, and then
				// getColumnMap throws. All existing column maps are cleared before the new ones
				// are built from the key.
				EList columnMaps = theRole.getColumnMap();
				columnMaps.clear();

				// Recreate the column maps from the members of the key
				for (int i = 0; i < key.getMembers().size(); i++) {
					ColumnMapType columnMap = factory.createColumnMapType();

					if (key.getMembers() != null) {
						RDBColumn foreignKeyColumn = (RDBColumn) key.getMembers().get(i);
						columnMap.setForeignKeyColumn(foreignKeyColumn.getName());
					}

					if (key.getTarget() != null) {
						RDBColumn keyColumn = (RDBColumn) key.getTarget().getMembers().get(i);
						columnMap.setKeyColumn(keyColumn.getName());
					}

					columnMaps.add(columnMap);
				}
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * Renames the WebLogic relationship role named <code>oldName</code> in the
	 * relation of the given role to <code>newName</code>.
	 */
	public static void modifyRelationshipRoleName(EJBRelationshipRole role, String oldName, String newName,
			IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
			WeblogicRdbmsRelationType weblogicRdbmsRelation = getWeblogicRdbmsRelation(weblogicRdbmsJar,
					role.getRelationship());
			if (weblogicRdbmsRelation != null) {
				WeblogicRelationshipRoleType theRole = getRoleFromRelation(weblogicRdbmsRelation, oldName);

				// theRole is null when no role is named oldName, and then this line throws a
				// NullPointerException.
				theRole.setRelationshipRoleName(newName);

				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	public static void removeRelationshipRole(EJBJar jar, EJBRelation relation, EJBRelationshipRole role) {
	}

	/**
	 * Returns the WeblogicRdbmsBeanType within the extension document which
	 * corresponds to the given CMP Bean. If there is no corresponding
	 * WeblogicRdbmsBeanType then null is returned.
	 */
	public static WeblogicRdbmsBeanType getWeblogicRdbmsBean(EJBEditModel editModel, ContainerManagedEntity cmpBean) {
		WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
		return getWeblogicRdbmsBean(weblogicRdbmsJar, cmpBean);
	}

	private static WeblogicRdbmsBeanType getWeblogicRdbmsBean(WeblogicRdbmsJarType weblogicRdbmsJar,
			ContainerManagedEntity cmpBean) {

		WeblogicRdbmsBeanType result = null;
		EList weblogicRdbmsBeans = weblogicRdbmsJar.getWeblogicRdbmsBean();
		for (Iterator iter = weblogicRdbmsBeans.iterator(); iter.hasNext();) {
			WeblogicRdbmsBeanType weblogicRdbmsBean = (WeblogicRdbmsBeanType) iter.next();
			// Beans are matched by EJB name, and the first match is returned. A bean with a null
			// ejbName throws here.
			if (weblogicRdbmsBean.getEjbName().equals(cmpBean.getName())) {
				result = weblogicRdbmsBean;
				break;
			}
		}
		return result;
	}

	/**
	 * This method gets the WeblogicRdbmsJarType for the edit model, based on
	 * the resource. If the resource is empty, a document root with a new
	 * WeblogicRdbmsJarType is added to it. Returns null if the resource is not
	 * a WebLogic RDBMS persistence resource.
	 */
	private static WeblogicRdbmsJarType getWeblogicRdbmsJar(EJBEditModel editModel) {
		WeblogicRdbmsJarType result = null;
		Resource resource = getWeblogicResource(editModel);
		if (resource instanceof WeblogicRdbms20Persistence600ResourceImpl) {
			WeblogicRdbms20Persistence600ResourceImpl weblogicEjbJarResource = (WeblogicRdbms20Persistence600ResourceImpl) resource;
			EList contents = weblogicEjbJarResource.getContents();
			// An empty resource gets a new document root and jar, so callers never see an empty
			// contents list. A non-empty resource is reloaded from storage instead, and load
			// failures are only printed.
			if (contents.size() == 0) {
				DocumentRoot documentRoot = factory.createDocumentRoot();
				documentRoot.setWeblogicRdbmsJar(factory.createWeblogicRdbmsJarType());
				contents.add(documentRoot);
			} else {
				// Reload the contents of the resource
				try {
					// Reloading here can replace in-memory changes that have not been saved yet.
					// Every public method calls this before editing, so each edit starts from the
					// loaded state.
					weblogicEjbJarResource.load(Collections.EMPTY_MAP);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The first content element is assumed to be a DocumentRoot. Any other first element
			// makes this cast throw.
			DocumentRoot documentRoot = (DocumentRoot) contents.get(0);
			result = documentRoot.getWeblogicRdbmsJar();
		}
		return result;
	}

	/**
	 * Gets the EJBEditModel for the given EJB Project from the EJB Nature
	 * Runtime in a writeable state. Caller is responsible for calling
	 * releaseAccess(Object) when the edit model is no longer needed.
	 * 
	 * @return An EJBEditModel associated with the given EJB Project that may be
	 *         use to make modifications to the EJB bean's deployment
	 *         descriptor(s).
	 */
	private static EJBEditModel getEJBEditModelForWrite(IProject project) {
		EJBEditModel editModel = null;
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature != null) {
			// The requester key passed here must match the one passed to releaseAccess later. The
			// resource is fetched first, and then one listener is attached per edit model. A
			// project without the EJB nature gives null, and the later getWeblogicRdbmsJar call
			// then throws.
			editModel = nature.getEJBEditModelForWrite(EDIT_MODEL_REQUESTER_KEY);
			getWeblogicResource(editModel);
			addEditModelListener(editModel);
		}
		return editModel;
	}

	/**
	 * Gets the WebLogic RDBMS persistence resource from the edit model.
	 * 
	 * @return The resource at {@link #RESOURCE_URI}, or null if there is no
	 *         edit model.
	 */
	private static Resource getWeblogicResource(EJBEditModel editModel) {
		return editModel == null ? null : editModel.getResource(RESOURCE_URI);
	}

	/**
	 * Returns a WeblogicRdbmsBeanType corresponding to the given EJB bean.
	 */
	private static WeblogicRdbmsBeanType createWeblogicRdbmsBean(ContainerManagedEntity fromBean) {
		WeblogicRdbmsBeanType bean = factory.createWeblogicRdbmsBeanType();
		bean.setEjbName(fromBean.getName());

		bean.setDataSourceName(DEFAULT_DATA_SOURCE);

		String tableName = fromBean.getName();
		// The default table name is the upper-cased bean name, for example Order becomes ORDER.
		bean.setTableName(tableName.toUpperCase());

		EList fieldMaps = bean.getFieldMap();
		EList persistentAttributes = fromBean.getPersistentAttributes();
		for (Iterator iter = persistentAttributes.iterator(); iter.hasNext();) {
			CMPAttribute cmpAttribute = (CMPAttribute) iter.next();
			// CMR fields and derived attributes get no field map. Every other persistent attribute
			// is mapped to its upper-cased name, for example price to PRICE.
			if (!cmpAttribute.isCMRField() && !cmpAttribute.isDerived()) {
				FieldMapType fieldMap = createFieldMap(cmpAttribute);
				fieldMaps.add(fieldMap);
			}
		}

		return bean;
	}

	/**
	 * Creates a new {@link FieldMapType fieldMap} for a {@link CMPAttribute
	 * cmpAttribute}.
	 */
	private static FieldMapType createFieldMap(CMPAttribute cmpAttribute) {
		FieldMapType fieldMap = factory.createFieldMapType();
		fieldMap.setCmpField(cmpAttribute.getName());
		fieldMap.setDbmsColumn(cmpAttribute.getName().toUpperCase());

		return fieldMap;
	}

	/**
	 * Returns the WeblogicRdbmsRelationType for the document containing a
	 * reference to the given relation
	 */
	private static WeblogicRdbmsRelationType getWeblogicRdbmsRelation(WeblogicRdbmsJarType weblogicRdbmsJar,
			EJBRelation ejbRelation) {
		return getWeblogicRdbmsRelation(weblogicRdbmsJar, ejbRelation.getName());
	}

	private static WeblogicRdbmsRelationType getWeblogicRdbmsRelation(WeblogicRdbmsJarType weblogicRdbmsJar,
			String relationName) {
		WeblogicRdbmsRelationType result = null;
		EList weblogicRdbmsRelations = weblogicRdbmsJar.getWeblogicRdbmsRelation();
		for (Iterator iter = weblogicRdbmsRelations.iterator(); iter.hasNext();) {
			WeblogicRdbmsRelationType weblogicRdbmsRelation = (WeblogicRdbmsRelationType) iter.next();
			// A null relation name matches only a relation whose name is also null. Otherwise
			// names are compared with equals, and the first match wins.
			if (relationName == null && relationName == weblogicRdbmsRelation.getRelationName()
					|| relationName != null && relationName.equals(weblogicRdbmsRelation.getRelationName())) {
				result = weblogicRdbmsRelation;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns the name of the column to which the key attribute (database key)
	 * on the given entity is currently mapped.
	 */
	private static String getCurrentColumnName(WeblogicRdbmsJarType weblogicRdbmsJar, ContainerManagedEntity entity,
			CMPAttribute attribute) {
		FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, entity, attribute);
		if (fieldMap != null) {
			return fieldMap.getDbmsColumn();
		}
		// When the attribute has no field map, the key column falls back to the default name.
		return getDefaultPrimaryKeyColumnName(entity, attribute);
	}

	/**
	 * Returns an appropriate column name to use as the default key column. This
	 * is the upper cased key attribute name, or <entity name>_ID if there is
	 * no key attribute.
	 */
	private static String getDefaultPrimaryKeyColumnName(ContainerManagedEntity entity, CMPAttribute keyAttribute) {

		StringBuffer sb = new StringBuffer();
		// A null key attribute gives <ENTITY>_ID, for example ORDER_ID. Otherwise the result is
		// only the upper-cased attribute name, for example ID, with no entity prefix.
		if (keyAttribute == null) {
			sb.append(entity.getName().toUpperCase());
			sb.append("_ID");
		} else {
			sb.append(keyAttribute.getName().toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * Returns the WeblogicRelationshipRoleType for the given EJB relationship
	 * role from the given relation mapping. If a matching
	 * WeblogicRelationshipRoleType cannot be found <code>null</code> is
	 * returned.
	 */
	private static WeblogicRelationshipRoleType getRoleFromRelation(WeblogicRdbmsRelationType relation,
			EJBRelationshipRole role) {

		return getRoleFromRelation(relation, role.getRoleName());
	}

	/**
	 * Returns the WeblogicRelationshipRoleType with the given role name from
	 * the given relation mapping. If a matching WeblogicRelationshipRoleType
	 * cannot be found <code>null</code> is returned.
	 */
	private static WeblogicRelationshipRoleType getRoleFromRelation(WeblogicRdbmsRelationType relation, String roleName) {

		WeblogicRelationshipRoleType theRole = null;
		EList weblogicRelationshipRoles = relation.getWeblogicRelationshipRole();
		for (Iterator roleIter = weblogicRelationshipRoles.iterator(); roleIter.hasNext();) {
			WeblogicRelationshipRoleType role = (WeblogicRelationshipRoleType) roleIter.next();
			// A role with a null name makes this equals call throw. The first role with a matching
			// name is returned.
			if (role.getRelationshipRoleName().equals(roleName)) {
				theRole = role;
				break;
			}
		}
		return theRole;
	}

	/**
	 * Returns the entity whose key attributes are mapped for the given
	 * relationship role.
	 */
	private static ContainerManagedEntity getRelationshipKeySource(EJBRelationshipRole role) {

		// A many-to-many role uses its own source entity as the key source. Otherwise a forward
		// role takes the opposite role's entity, and a non-forward role takes its own.
		if (role.isMany() && role.getOpposite().isMany()) {
			// If they are both many then it is an many to many
			return role.getSourceEntity();
		} else if (role.isForward()) {
			return role.getOpposite().getSourceEntity();
		} else {
			return role.getSourceEntity();
		}
	}

	/**
	 * Returns the FieldMapType from the given WeblogicRdbmsJarType for the the
	 * given bean named attribute.
	 */
	private static FieldMapType getFieldMap(WeblogicRdbmsJarType weblogicRdbmsJar, ContainerManagedEntity entity,
			CMPAttribute attribute) {
		return getFieldMap(weblogicRdbmsJar, entity, attribute.getName());
	}

	/**
	 * Returns the FieldMapType from the given WeblogicRdbmsJarType for the the
	 * given bean named attribute.
	 */
	private static FieldMapType getFieldMap(WeblogicRdbmsJarType weblogicRdbmsJar, ContainerManagedEntity entity,
			String attributeName) {
		WeblogicRdbmsBeanType bean = getWeblogicRdbmsBean(weblogicRdbmsJar, entity);
		// A null attribute name, or an entity with no bean entry, returns null rather than
		// searching.
		if (bean != null && attributeName != null) {
			for (Iterator fieldMapIter = bean.getFieldMap().iterator(); fieldMapIter.hasNext();) {
				FieldMapType fieldMap = (FieldMapType) fieldMapIter.next();
				if (attributeName.equals(fieldMap.getCmpField())) {
					return fieldMap;
				}
			}
		}
		return null;
	}

	/**
	 * Adds an edit model listener to the given edit model. This will listen
	 * for save events and check to see if an empty weblogic-cmp-rdbms-jar.xml
	 * file needs to be removed from the project.
	 */
	public static void addEditModelListener(EJBEditModel editModel) {
		if (editModelListeners == null)
			editModelListeners = new HashMap();
		// At most one listener is registered per edit model. The map is not synchronized.
		if (editModelListeners.get(editModel) == null) {
			EditModelListener listener = new WeblogicRdbmsEditModelListener(editModel);
			editModel.addListener(listener);
			editModelListeners.put(editModel, listener);
		}
	}

	private static void removeEditModelListener(EJBEditModel editModel) {
		if (editModelListeners != null) {
			EditModelListener listener = (EditModelListener) editModelListeners.get(editModel);
			if (listener != null) {
				editModel.removeListener(listener);
				editModelListeners.remove(editModel);
			}
		}
	}

	private static class WeblogicRdbmsEditModelListener implements EditModelListener {

		private final EJBEditModel ejbEditModel;
		private Resource resource;
		private boolean saved = false;

		WeblogicRdbmsEditModelListener(EJBEditModel ejbEditModel) {
			this.ejbEditModel = ejbEditModel;
			resource = getWeblogicResource(ejbEditModel);
		}

		public void editModelChanged(EditModelEvent event) {
			int eventCode = event.getEventCode();
			switch (eventCode) {
			// Event code 1 runs the empty-document check after a save. If the document has no
			// beans, the file under wls61 is deleted, the project is refreshed and the resource is
			// dropped from the edit model. The saved flag is set even when deletion fails with a
			// CoreException.
			case 1:
				// Check to see if we need to remove
				// the weblogic-cmp-rdbms-jar.xml
				try {
					// getWeblogicRdbmsJar returns null when the resource is not the WebLogic
					// persistence resource type, and the next line would then throw a
					// NullPointerException. CoreException is the only exception caught here.
					WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(ejbEditModel);
					EList weblogicRdbmsBeans = weblogicRdbmsJar.getWeblogicRdbmsBean();
					// Only the beans are checked to decide whether the
					// document is empty
					if (weblogicRdbmsBeans.size() == 0) {
						// remove it
						IProject project = ProjectUtilities.getProject(weblogicRdbmsJar);
						// The file path is built separately from RESOURCE_URI. Both must name the
						// same file, or the delete step misses it.
						IPath path = new Path("wls61").append("weblogic-cmp-rdbms-jar.xml"); //$NON-NLS-1$
						IFile fileToDelete = project.getFile(path);
						if (fileToDelete.exists()) {
							fileToDelete.delete(true, null);
							project.refreshLocal(IResource.DEPTH_INFINITE, null);
						}
						ejbEditModel.deleteResource(resource);
					}
				} catch (CoreException e) {
					Log.minor("Unable to remove weblogic-cmp-rdbms-jar.xml");
				}
				saved = true;
				break;
			// Event code 2 clears the saved flag, so a later event 5 reloads the resource from
			// disk.
			case 2:
				saved = false;
				break;
			case 5:
				// Read the resource back in if it was not saved
				if (!saved) {
					// The resource is unloaded and loaded again only when no save came after the
					// last change event, so unsaved edits are dropped and the file contents come
					// back. Load failures are ignored, which can leave the resource empty. The
					// listener is removed in every case, so the next write access registers a new
					// one.
					resource.unload();
					try {
						resource.load(Collections.EMPTY_MAP);
					} catch (Exception e) {
						// Ignore
					}
				}
				removeEditModelListener(ejbEditModel);
				break;
			}
		}
	}
}
