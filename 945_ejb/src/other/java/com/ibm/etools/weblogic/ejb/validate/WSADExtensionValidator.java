package com.ibm.etools.weblogic.ejb.validate;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MultiplicityKind;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.ejb.codegen.helpers.EnterpriseBeanHelper;
import com.ibm.etools.j2ee.validation.ValidationCancelledException;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.MessageLimitException;
import com.ibm.etools.validation.ValidationException;
import com.ibm.etools.weblogic.common.util.AbstractValidator;
import com.ibm.etools.weblogic.ejb.internal.Translate;

import java.util.Iterator;
import java.util.List;

/**
 * Reports model constructs the WebLogic tooling does not support: primitive keys with 1:n
 * relations, char keys with m:n relations, and bean inheritance.
 */
public class WSADExtensionValidator extends AbstractValidator {

	protected String getBundleName() {
		return Translate.BUNDLE_NAME;
	}
	
	public void validate(IHelper helper,
						 IReporter reporter,
						 IFileDelta[] deltas) throws ValidationException {

		super.validate(helper, reporter, deltas);	
		// Clears earlier messages from this validator so only the results of this run remain.
		reporter.removeAllMessages(this, null);

		EJBJar ejbJar = (EJBJar)helper.loadModel("EJB_MODEL");
		// No loaded EJB model means nothing can be checked; a single cannotValidate error is
		// reported instead.
		if (ejbJar == null)
			addError("cannotValidate");
		else
			validate(ejbJar);
	}		
		
	protected void validate(EJBJar ejbJar) {
		List enterpriseBeans = ejbJar.getEnterpriseBeans();
		Iterator i = enterpriseBeans.iterator();
		EnterpriseBean bean = null;
		// Null entries in the bean list are skipped instead of failing the whole run.
		while (i.hasNext()) {
			bean = (EnterpriseBean)i.next();
			if (bean == null)
				continue;
			validateBean(ejbJar, bean);
			validateEJB11Relations(ejbJar, bean);
		}
	}
			
	protected void validateBean(EJBJar ejbJar, EnterpriseBean bean) {
		// These two exceptions are caught only to rethrow them unchanged, so a message limit or a
		// cancel always stops validation.
		try {
			// Primitive primary keys combined with 1:n or char keys with m:n relationships
			validatePrimarykey(ejbJar, bean); 
			
			// Entity bean inheritance
			validateInheritance(ejbJar, bean); 
		} catch ( MessageLimitException e ) {
			throw e;
		} catch ( ValidationCancelledException e ) {
			throw e;
		}
	}

	/**
	 * Utility method for checking the existence of a m:n relationship for a particular
	 * bean.
	 */	
	protected boolean hasManyToManyRelationships(EJBJar ejbJar, EnterpriseBean bean) {
		Relationships relationships = ejbJar.getRelationshipList();
		if (relationships == null) {
			return false; // no relationships
		}
		List rels = relationships.getEjbRelations();
		Iterator i = rels.iterator();
		while (i.hasNext()) {
			EJBRelation eRel = (EJBRelation)i.next();
			List relRoles = eRel.getRelationshipRoles();
			for (Iterator rIter = relRoles.iterator(); rIter.hasNext();) {
				EJBRelationshipRole role1 = (EJBRelationshipRole)rIter.next();
				// Assumes each role has an opposite and both sides have a source entity; a null
				// there throws.
				EJBRelationshipRole role2 = role1.getOpposite();
				ContainerManagedEntity source1 = role1.getSourceEntity();
				ContainerManagedEntity source2 = role2.getSourceEntity();
				// Matches whether the bean sits on either side, and only when both roles are
				// many-valued.
				if ((source1.equals(bean) || source2.equals(bean)) &&
					(role1.isMany() && role2.isMany())) {
					return true; // m:n rel exists for bean
				}
			}
		}
		// no m:n rel's exist for this bean
		return false;		
	}

	/**
	 * Utility method for checking the existence of a 1:n relationship for a particular
	 * bean.
	 */	
	protected boolean hasOneToManyRelationships(EJBJar ejbJar, EnterpriseBean bean) {
		Relationships relationships = ejbJar.getRelationshipList();
		if (relationships == null) {
			return false; // no relationships
		}
		List rels = relationships.getEjbRelations();
		Iterator i = rels.iterator();
		while (i.hasNext()) {
			EJBRelation eRel = (EJBRelation)i.next();
			List relRoles = eRel.getRelationshipRoles();
			for (Iterator rIter = relRoles.iterator(); rIter.hasNext();) {
				EJBRelationshipRole role1 = (EJBRelationshipRole)rIter.next();
				EJBRelationshipRole role2 = role1.getOpposite();
				ContainerManagedEntity source1 = role1.getSourceEntity();
				ContainerManagedEntity source2 = role2.getSourceEntity();
				// Roles where the bean is on neither side are skipped.
				EJBRelationshipRole role = null;
				EJBRelationshipRole otherRole = null;
				if (source1.equals(bean)) {
					role = role1;
					otherRole = role2;
				} else if (source2.equals(bean)) {
					role = role2;
					otherRole = role1;
				}
				if (role == null || otherRole == null) {
					continue;
				}
				MultiplicityKind multKind = role.getMultiplicity();
				// Needs the bean's side many, the other side single, and the bean role's
				// multiplicity value 0.
				if (role.isMany() && !otherRole.isMany() && multKind.getValue() == 0) {
					return true; // 1:n rel exists for bean
				}
			}
		}
		// no 1:n rel's exist for this bean
		return false;		
	}

	/**
	 * Reports an error for every relationship role whose source entity is an
	 * EJB 1.x bean.
	 */	
	protected void validateEJB20Relations(EJBJar ejbJar) {
		Relationships relationships = ejbJar.getRelationshipList();
		if (relationships == null)
			return;
		List rels = relationships.getEjbRelations();
		Iterator i = rels.iterator();
		while (i.hasNext()) {
			EJBRelation eRel = (EJBRelation)i.next();
			List relRoles = eRel.getRelationshipRoles();
			for (Iterator rIter = relRoles.iterator(); rIter.hasNext();) {
				EJBRelationshipRole role1 = (EJBRelationshipRole)rIter.next();
				EJBRelationshipRole role2 = role1.getOpposite();
				ContainerManagedEntity source1 = role1.getSourceEntity();
				ContainerManagedEntity source2 = role2.getSourceEntity();
				
				// Both sides are checked, so one relation can report two errors when both entities
				// are 1.x.
				if ( source1.isVersion1_X()) {
					String args[] = { source1.getName() };
					addError("ejb11RelationshipNotSupported", args);
				}
					
				if ( source2.isVersion1_X()) {
					String args[] = { source2.getName() };
					addError("ejb11RelationshipNotSupported", args);
				}
			}
		}
	}
	
	/**
	 * Hook for validating EJB 1.1 relationships of a bean; does nothing by default.
	 */	
	protected void validateEJB11Relations(EJBJar ejbJar, EnterpriseBean bean) {
		return;
	}	
	
	/**
	 * Reports an error when the bean has a supertype, since bean inheritance
	 * is not supported.
	 */
	protected void validateInheritance(EJBJar ejbjar, EnterpriseBean bean) {			
		EnterpriseBean superType = EnterpriseBeanHelper.getSupertype ( bean );
		// Any supertype at all is reported, whatever the inheritance depth.
		if ( superType != null ) {
			String args[] = { bean.getName(), superType.getName() };
			addError("inheritanceNotSupported", args);
		}
	}
	
	/**
	 * Validates that no primitive primary key types are used in conjunction with
	 * a 1:n relationship, and no char key with a m:n relationship.
	 */
	protected void validatePrimarykey(EJBJar ejbJar, EnterpriseBean bean) {
		if (bean == null) {
			return;
		}
		
		// Only container-managed entities have key attributes to check.
		if (! bean.isContainerManagedEntity()) {
			return;
		}
		ContainerManagedEntity entity = (ContainerManagedEntity)bean;
		
		List fields = entity.getKeyAttributes();
		for (int j = 0; j < fields.size(); j++) {
			CMPAttribute field = (CMPAttribute)fields.get(j);
			String type = getTypeName(field);

			// break limits each bean to one key error; the first offending key field ends the
			// loop.
			if(	isPrimitive(type) && hasOneToManyRelationships(ejbJar, bean) ) {
				//Has at least one primitive type fields key used with 1 to many relationships				
				String args[] = { entity.getName(), field.getName() };
				addError("primitiveKeyAnd1ToManyNotSupported", args);
				break;
			}
			
			// getTypeName returns null only for a null field, so this assumes the key list holds
			// no nulls.
			if( (type.equals("char")) && (hasManyToManyRelationships(ejbJar, bean) )) {
				String args[] = { entity.getName() };
				addError("primitiveKeyCharAndManyToManyNotSupported", args);
				break;
			}				
		}
	}
		
	/**
	 * Matches only unqualified primitive names; wrapper types such as java.lang.Integer return
	 * false, and null returns false.
	 */
	private  final boolean isPrimitive(String key) {
			boolean isPrimitive = ( 
				(key != null) && (
				( key.equals("boolean") ) ||
				( key.equals("byte") ) ||
				( key.equals("char") ) ||
				( key.equals("double") ) ||
				( key.equals("float") ) ||
				( key.equals("int") ) ||
				( key.equals("long") ) ||
				( key.equals("short") )
				)	
			);
			
			return isPrimitive;
		}

	private final String getTypeName(CMPAttribute field) {
		if (field == null) {
			return null;
		}
		return field.getType().getQualifiedName();
	}
	
}
