package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Weblogic Relationship Role Type</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType#getRelationshipRoleName <em>Relationship Role Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType#getGroupName <em>Group Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType#getRelationshipRoleMap <em>Relationship Role Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType#getDbCascadeDelete <em>Db Cascade Delete</em>}</li>
 * </ul>
 * </p>
 */
public interface WeblogicRelationshipRoleType extends EObject{
    /**
	 * Returns the value of the '<em><b>Relationship Role Name</b></em>' attribute.
	 * @return the value of the '<em>Relationship Role Name</em>' attribute.
	 * @see #setRelationshipRoleName(String)
	 */
    String getRelationshipRoleName();

    /**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType#getRelationshipRoleName <em>Relationship Role Name</em>}' attribute.
	 * @param value the new value of the '<em>Relationship Role Name</em>' attribute.
	 * @see #getRelationshipRoleName()
	 */
    void setRelationshipRoleName(String value);

    /**
	 * Returns the value of the '<em><b>Group Name</b></em>' attribute.
	 * @return the value of the '<em>Group Name</em>' attribute.
	 * @see #setGroupName(String)
	 */
    String getGroupName();

    /**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType#getGroupName <em>Group Name</em>}' attribute.
	 * @param value the new value of the '<em>Group Name</em>' attribute.
	 * @see #getGroupName()
	 */
    void setGroupName(String value);

    /**
	 * Returns the value of the '<em><b>Relationship Role Map</b></em>' reference.
	 * @return the value of the '<em>Relationship Role Map</em>' reference.
	 * @see #setRelationshipRoleMap(RelationshipRoleMapType)
	 */
    RelationshipRoleMapType getRelationshipRoleMap();

    /**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType#getRelationshipRoleMap <em>Relationship Role Map</em>}' reference.
	 * @param value the new value of the '<em>Relationship Role Map</em>' reference.
	 * @see #getRelationshipRoleMap()
	 */
    void setRelationshipRoleMap(RelationshipRoleMapType value);

    /**
	 * Returns the value of the '<em><b>Db Cascade Delete</b></em>' reference.
	 * @return the value of the '<em>Db Cascade Delete</em>' reference.
	 * @see #setDbCascadeDelete(DbCascadeDeleteType)
	 */
    DbCascadeDeleteType getDbCascadeDelete();

    /**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType#getDbCascadeDelete <em>Db Cascade Delete</em>}' reference.
	 * @param value the new value of the '<em>Db Cascade Delete</em>' reference.
	 * @see #getDbCascadeDelete()
	 */
    void setDbCascadeDelete(DbCascadeDeleteType value);

}
