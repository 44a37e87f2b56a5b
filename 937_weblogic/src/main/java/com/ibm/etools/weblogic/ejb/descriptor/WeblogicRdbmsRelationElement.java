package com.ibm.etools.weblogic.ejb.descriptor;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import org.eclipse.emf.ecore.ENamedElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.Element;

/**
 * Object model wrapper for the weblogic-rdbms-relation element
 */
public abstract class WeblogicRdbmsRelationElement extends WeblogicRdbmsAbstractElement {
	/**
	 * Property name fired when the column maps of a role change.
	 */
	public static final String COLUMN_MAPS_PROPERTY = "column-map";
	/**
	 * Property name fired by setAssociationTableName, carrying the old and new table names as
	 * event values.
	 */
	public static final String ASSOCIATED_TABLE_NAME_PROPERTY = "associatedTablename";

	public WeblogicRdbmsRelationElement(WeblogicCmpRdbmsDescriptor descriptor, Element xmlElement) {
		super(descriptor, xmlElement);
	}

	/**
	 * Builds a new element for a relation. The null given to the superclass is replaced by
	 * initializeDefaultXmlElement, which creates the element and fills in the name, the table and
	 * the role mappings.
	 */
	public WeblogicRdbmsRelationElement(WeblogicCmpRdbmsDescriptor descriptor, EJBRelation forRelation) {
		super(descriptor, null);
		initializeDefaultXmlElement(forRelation);
	}

	/**
	 * @return String - the corresponding EJBRelation.getName() - may be "" if
	 *         xml is malformed
	 */
	public String getRelationName() {
		return WeblogicRdbmsHelper.safeGetChildText(xmlElement, "relation-name", "");
	}

	public void setRelationName(String relationName) {
		// The relation-name child is created when absent, so this works on an empty element.
		WeblogicRdbmsHelper.safeGetChild(xmlElement, "relation-name", true).setText(relationName);
		getDescriptor().makeDirty();
	}

	/**
	 * @return String[] - ejb-relationship-role-name for this relationship
	 */
	public String[] getRoleNames() {
		Collection inList = new ArrayList();

		// One entry per weblogic-relationship-role child, in document order. A role without a name
		// child gives "" rather than being skipped, so the array length equals the number of role
		// elements.
		List weblogicRoles = xmlElement.getChildren("weblogic-relationship-role");
		for (int i = 0; i < weblogicRoles.size(); i++) {
			inList.add(WeblogicRdbmsHelper.safeGetChildText((Element) weblogicRoles.get(i), "relationship-role-name", ""));
		}

		String[] roleNames = new String[inList.size()];
		inList.toArray(roleNames);

		return roleNames;
	}

	/**
	 * addRole - adds a roll element to this relation as well as table mappings
	 * if necessary
	 */
	public void addRole(EJBRelationshipRole role) {
		addDefaultRoleElement(role);
		getDescriptor().makeDirty();
	}

	/**
	 * removeRole - removeRole the named role element and any associated
	 * mappings from this relation
	 */
	public void removeRole(String roleName) {
		// Passing false means a role that is not present is not created just to be removed. In
		// that case nothing is marked dirty.
		IPath relativePath = new Path("weblogic-relationship-role").append("relationship-role-name");
		Element match = WeblogicRdbmsHelper.safeGetChildWithChildText(xmlElement, relativePath, roleName, false);

		if (match != null) {
			xmlElement.removeContent(match);
			getDescriptor().makeDirty();
		}
	}

	/**
	 * @return String - name of the association table for this relation - ""
	 *         if no such table exists or the xml is malformed
	 */
	public String getAssociationTableName() {
		return WeblogicRdbmsHelper.safeGetChildText(xmlElement, "table-name", "");
	}

	/**
	 * Set the association table name.
	 * 
	 * @param assocTableName
	 *            the string name to set.
	 */
	public void setAssociationTableName(String assocTableName) {
		String oldValue = getAssociationTableName();
		// An unchanged name returns early, so the descriptor is not marked dirty and no event
		// fires.
		boolean sameValue = (oldValue == null && assocTableName == null) || (oldValue != null && oldValue.equals(assocTableName));
		if (sameValue)
			return;
		// The text is written before the event fires, so listeners read the new table name from
		// the XML.
		WeblogicRdbmsHelper.safeGetChild(xmlElement, "table-name", true).setText(assocTableName);
		getDescriptor().makeDirty();
		firePropertyChangeEvent(ASSOCIATED_TABLE_NAME_PROPERTY, oldValue, assocTableName);

	}

	/**
	 * createEmptyColumnMap - create a new WeblogicRdbmsColumnMap instance.
	 * 
	 * @return WeblogicRdbmsColumnMap - the empty column map object
	 */
	public WeblogicRdbmsColumnMap createEmptyColumnMap() {
		return new WeblogicRdbmsColumnMapImpl();
	}

	/**
	 * getRelativeColumnMapPath
	 * 
	 * @return IPath - subPath of path to column map elements for the given role
	 *         with respect to the xml element for that role
	 */
	public abstract IPath getRelativeColumnMapPath();

	/**
	 * @return List - the primary key/foreign key pairs for a given role for
	 *         this relation - will be WeblogicRdbmsColumnMap objects
	 * @param roleName -
	 *            the role to which the column maps apply
	 */
	public List getColumnMaps(String roleName) {
		// The returned maps are copies built from the XML, so editing them leaves the XML
		// unchanged until setColumnMaps is called. Missing key columns read as "".
		List columnMaps = getColumnMapElementsForRole(roleName);
		List result = new ArrayList(columnMaps.size());

		for (int i = 0; i < columnMaps.size(); i++) {
			Element curColumnMap = (Element) columnMaps.get(i);
			WeblogicRdbmsColumnMap newColumnMap = createEmptyColumnMap();

			newColumnMap.setPrimaryKey(WeblogicRdbmsHelper.safeGetChildText(curColumnMap, "key-column", ""));

			newColumnMap.setForeignKey(WeblogicRdbmsHelper.safeGetChildText(curColumnMap, "foreign-key-column", ""));

			result.add(newColumnMap);
		}

		return result;
	}

	/**
	 * sets all column maps for this role in this elt equal to the given list
	 * removes any existing columns
	 * 
	 * @param roleName -
	 *            the role to which the column maps apply - columnPairs - the
	 *            primary key/foreign key pairs - should be WeblogicRdbmsColumnMap objects
	 */
	public void setColumnMaps(String roleName, Collection columnPairs) {
		// The old pairs are read before removal so the event can carry them.
		List oldMaps = getColumnMaps(roleName);
		// add all supplied pairs - clear out any others
		removeColumnMaps(roleName);

		// An empty collection only clears the role's maps and fires no event. The descriptor is
		// marked dirty only if removeColumnMaps actually removed something.
		if (!columnPairs.isEmpty()) {
			// With true, the role element is created if missing. Exactly columnPairs.size()
			// column-map elements are requested and matched to the pairs by position.
			List elements = WeblogicRdbmsHelper.safeGetChildren(getRoleElement(roleName, true), getRelativeColumnMapPath(), columnPairs.size());
			int i = 0;

			for (Iterator iterator = columnPairs.iterator(); iterator.hasNext();) {
				WeblogicRdbmsColumnMap next = (WeblogicRdbmsColumnMap) iterator.next();
				Element match = (Element) elements.get(i);
				// start filling in the gaps
				WeblogicRdbmsHelper.safeGetChild(match, "foreign-key-column", true).setText(next.getForeignKey());
				WeblogicRdbmsHelper.safeGetChild(match, "key-column", true).setText(next.getPrimaryKey());
				i++;
			}

			getDescriptor().makeDirty();

			firePropertyChangeEvent(COLUMN_MAPS_PROPERTY, oldMaps, elements);

		}
	}

	/**
	 * removeColumnMaps - removes all element mappings for the named role
	 * 
	 * @param roleName
	 */
	public void removeColumnMaps(String roleName) {
		List toRemove = getColumnMapElementsForRole(roleName);

		if (!toRemove.isEmpty()) {
			for (int i = 0; i < toRemove.size(); i++) {
				Element next = (Element) toRemove.get(i);
				next.detach();
			}

			getDescriptor().makeDirty();

		}
	}

	/**
	 * @return true if the relation requires the existence of an association
	 *         table
	 * @param relation
	 */
	public boolean hasAssociationTable(EJBRelation relation) {
		// if both roles are many this association table does exist
		EJBRelationshipRole firstRole = relation.getFirstRole();
		EJBRelationshipRole secondRole = relation.getSecondRole();

		// Only a many-to-many relation needs a join table. A missing role counts as not needing
		// one.
		return firstRole != null
			&& firstRole.isMany()
			&& secondRole != null
			&& secondRole.isMany();
	}

	/**
	 * @return true if the role requires a column map for a relationship that
	 *         has no association table
	 * @param role -
	 *            the role (cannot be null)
	 */
	public boolean hasColumnMap(EJBRelationshipRole role) {
		// Multiplicity 1 always needs a column map. With multiplicity 0 and a single-valued role,
		// only the forward role gets one. Any other case returns false.
		boolean result = false;

		if (role.getValueMultiplicity() == 1)
			result = true;
		else if (role.getValueMultiplicity() == 0
			&& !role.isMany())
			result = role.isForward();

		return result;
	}

	/**
	 * @return name of the default association table for the given relation -
	 *         null if it DNE
	 */
	public String getDefaultAssociationTableName(EJBRelation relation) {
		String result = null;

		EJBRelationshipRole roleOne = relation.getFirstRole();
		EJBRelationshipRole roleTwo = relation.getSecondRole();

		if (roleOne != null && roleTwo != null) {
			// For source entities Order and Item this gives ORDER_ITEM_JOIN_TABLE. If either role
			// is missing, the result is null.
			StringBuffer tableName = new StringBuffer();
			tableName.append(((ENamedElement) roleOne.getSourceEntity()).getName().toUpperCase());
			tableName.append("_");
			tableName.append(((ENamedElement) roleTwo.getSourceEntity()).getName().toUpperCase());
			tableName.append("_JOIN_TABLE");

			result = tableName.toString();
		}

		return result;
	}

	/**
	 * @param foreignEntity -
	 *            primary key entity
	 * @param keyAttribute
	 *            the key attribute, or null to use a generic "_ID" suffix
	 * @return name of the default foreign key column
	 */
	public String getDefaultForeignKeyColumnName(ContainerManagedEntity foreignEntity, CMPAttribute keyAttribute) {
		// For entity Order and key attribute orderNo this gives FK_ORDER_ORDERNO. With a null
		// attribute it gives FK_ORDER_ID.
		StringBuffer buff = new StringBuffer();
		buff.append("FK_");
		buff.append(((ENamedElement) foreignEntity).getName().toUpperCase());

		if (keyAttribute == null)
			buff.append("_ID");
		else {
			buff.append("_");
			buff.append(((ENamedElement) keyAttribute).getName().toUpperCase());
		}

		return buff.toString();
	}

	/**
	 * @param keyEntity -
	 *            primary key entity
	 * @param keyAttribute
	 *            the key attribute, or null to use a generic "_ID" suffix
	 * @return name of the default primary key
	 */
	public String getDefaultPrimaryKeyColumnName(ContainerManagedEntity keyEntity, CMPAttribute keyAttribute) {
		// For entity Order and key attribute orderNo this gives ORDERNO. With a null attribute it
		// gives ORDER_ID.
		String result = null;
		if (keyAttribute == null) {
			StringBuffer buff = new StringBuffer();
			buff.append(((ENamedElement) keyEntity).getName().toUpperCase());
			buff.append("_ID");

			result = buff.toString();
		} else
			result = ((ENamedElement) keyAttribute).getName().toUpperCase();

		return result;
	}

	/**
	 * @param curRole
	 * @return the foreign ENTITIY to the role
	 */
	public ContainerManagedEntity getForeignEntity(EJBRelationshipRole curRole) {
		// For a forward role the foreign entity is the opposite role's source; otherwise it is the
		// role's own source. Both are cast to ContainerManagedEntity.
		return curRole.isForward() ? (ContainerManagedEntity) curRole.getOpposite().getSourceEntity() : (ContainerManagedEntity) curRole.getSourceEntity();
	}

	/**
	 * @return Element - the weblogic-relationship-role element for the named
	 *         role
	 */
	protected Element getRoleElement(String roleName, boolean shouldCreate) {
		IPath relativePath = new Path("weblogic-relationship-role").append("relationship-role-name");
		return WeblogicRdbmsHelper.safeGetChildWithChildText(xmlElement, relativePath, roleName, shouldCreate);
	}

	/**
	 * @param roleName
	 * @return List - all column-map elements for the given role in this
	 *         relation
	 */
	protected List getColumnMapElementsForRole(String roleName) {
		// The role element is never created here. An unknown role yields an empty list.
		Element roleElt = getRoleElement(roleName, false);
		List toReturn = new ArrayList();

		if (roleElt != null) {
			toReturn = WeblogicRdbmsHelper.safeGetChildren(roleElt, getRelativeColumnMapPath(), 0);
		}

		return toReturn;
	}

	/**
	 * Fill in all mappings required for this association w/in this elt - this
	 * includes the table-name tag and any column-map tags this involves adding
	 * TWO role mappings - 1 for each in the relation.
	 */
	protected void initializeDefaultXmlElement(EJBRelation relation) {
		// Replaces the element first, because every setter below writes into xmlElement.
		xmlElement = new Element("weblogic-rdbms-relation");

		setRelationName(relation.getName());

		// The table name is set only for many-to-many relations, and before the roles are added.
		if (hasAssociationTable(relation))
			setAssociationTableName(getDefaultAssociationTableName(relation));

		EJBRelationshipRole roleOne = relation.getFirstRole();

		if (roleOne != null)
			addDefaultRoleElement(roleOne);

		EJBRelationshipRole roleTwo = relation.getSecondRole();

		if (roleTwo != null)
			addDefaultRoleElement(roleTwo);
	}

	private void addDefaultRoleElement(EJBRelationshipRole role) {
		// add the properly named role element - if it DNE
		IPath relativePath = new Path("weblogic-relationship-role").append("relationship-role-name");
		// The role element is created only when no role with this name exists, so adding a role
		// twice does not duplicate it.
		WeblogicRdbmsHelper.safeGetChildWithChildText(xmlElement, relativePath, role.getRoleName(), true);

		if (hasColumnMap(role)) { // determine if we need mapping
			// one mapping per primary key for the foreignEntity
			ContainerManagedEntity foreignEntity = getForeignEntity(role);
			// One column map per key attribute of the foreign entity. An entity with no key
			// attributes gets a single generic pair, e.g. ORDER_ID and FK_ORDER_ID.
			List pKeys = foreignEntity.getKeyAttributes();
			List colPairs = new ArrayList();

			if (!pKeys.isEmpty()) {
				for (int i = 0; i < pKeys.size(); i++) {
					CMPAttribute curAttr = (CMPAttribute) pKeys.get(i);
					WeblogicRdbmsColumnMap newMap = createEmptyColumnMap();
					newMap.setPrimaryKey(getDefaultPrimaryKeyColumnName(foreignEntity, curAttr));
					newMap.setForeignKey(getDefaultForeignKeyColumnName(foreignEntity, curAttr));

					colPairs.add(newMap);
				}
			} // no primary keys, so use generic ones instead
			else {
				WeblogicRdbmsColumnMap newMap = createEmptyColumnMap();
				newMap.setPrimaryKey(getDefaultPrimaryKeyColumnName(foreignEntity, null));
				newMap.setForeignKey(getDefaultForeignKeyColumnName(foreignEntity, null));

				colPairs.add(newMap);
			}

			// Replaces any column maps the role already had.
			setColumnMaps(role.getRoleName(), colPairs);
		}

	}

	/**
	 * A key column / foreign key column pair for one role. getColumnMaps reads the primary key
	 * from key-column and the foreign key from foreign-key-column.
	 */
	public interface WeblogicRdbmsColumnMap {
		public String getPrimaryKey();

		public void setPrimaryKey(String newKey);

		public String getForeignKey();

		public void setForeignKey(String newKey);
	}

	/**
	 * Inner class to internally represent a key map - eliminates a public class
	 * that does nothing
	 */
	protected class WeblogicRdbmsColumnMapImpl implements WeblogicRdbmsColumnMap {
		private String primaryKey;
		private String foreignKey;

		public WeblogicRdbmsColumnMapImpl() {
		}

		public WeblogicRdbmsColumnMapImpl(String primKey, String foreignKey) {
			setPrimaryKey(primKey);
			setForeignKey(foreignKey);
		}

		public String getPrimaryKey() {
			return primaryKey;
		}

		public void setPrimaryKey(String newKey) {
			primaryKey = newKey;
		}

		public String getForeignKey() {
			return foreignKey;
		}

		public void setForeignKey(String newKey) {
			foreignKey = newKey;
		}
	}
}
