package com.ibm.etools.weblogic.ejb.validate;

import com.ibm.ejs.models.base.extensions.ejbext.ContainerManagedEntityExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.EjbRelationshipRole;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Relationships;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.ETypedElement;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.j2ee.common.util.Defaultable;
import com.ibm.etools.java.Field;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.JavaHelpers;
import com.ibm.etools.java.adapters.jdom.JavaClassJDOMAdaptor;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IMessage;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.validation.Message;
import com.ibm.etools.validation.MessageLimitException;
import com.ibm.etools.validation.ValidationException;
import com.ibm.etools.validation.ejb.ValidationCancelledException;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IType;

/**
 * Validation utility for WSAD-specific EJB extensions to the WebLogic model.
 */
public class WSADExtensionValidator implements IValidator {
	// base name used for the reported messages
	private final String WLS_WSAD_EXT = "wlswsadext";

	protected IReporter reporter;
	protected IFileDelta changedFiles[];
	protected IHelper helper;

	/**
	 * Run cleanup. Empty implementation.
	 */
	public void cleanup(IReporter reporter) {
	}

	/**
	 * Validate the EJB jar. The changed files are recorded, but a full
	 * validation is always run.
	 * 
	 * @param changedFiles
	 *            files that have changed
	 */
	public void validate(IHelper helper, IReporter reporter,
			IFileDelta changedFiles[]) throws ValidationException {
		this.helper = helper;
		this.reporter = reporter;
		this.changedFiles = changedFiles;

		// All earlier messages from this validator are cleared first, because every run is a full
		// validation.
		this.reporter.removeAllMessages(this, null);
		fullValidate();
	}

	/**
	 * Full validation.
	 */
	public void fullValidate() throws ValidationException {
		// get the EJBJar, fail if we can't get it
		EJBJar ejbJar = (EJBJar) helper.loadModel("EJB_MODEL");
		if (ejbJar == null) {
			addError("cannotValidate");
			return;
		}

		// validate the EJBJar
		validate(ejbJar);
	}

	/**
	 * The validation control logic.
	 */
	protected void validate(EJBJar jar) {

		EnterpriseBean bean = null;
		Iterator beans = jar.getEnterpriseBeans().iterator();
		while (beans.hasNext()) {
			bean = (EnterpriseBean) beans.next();
			if (bean == null)
				continue;
			validateBean(jar, bean);
			validateEJB11Relations(jar, bean);
		}
	}

	/**
	 * Validate a bean.
	 */
	protected void validateBean(EJBJar jar, EnterpriseBean bean) {
		try {
			validatePrimarykey(jar, bean);
			validateInheritance(jar, bean);
		} catch (MessageLimitException e) {
			// These two are rethrown explicitly so a message limit or cancel stops the whole run
			// instead of being handled per bean.
			throw e;
		} catch (ValidationCancelledException e) {
			throw e;
		}
	}


	/**
	 * Do the relationships contain a many-to-many relationship?
	 * 
	 * @return true if there is a many-to-many relationship, otherwise false
	 * @param bean
	 * @param jar
	 */
	protected boolean hasManyToManyRelationships(EJBJar jar, EnterpriseBean bean) {
		Relationships rs = jar.getRelationshipList();
		if (rs == null)
			return false;
		Iterator rels = rs.getEjbRelations().iterator();
		while (rels.hasNext()) {
			EJBRelation erel = (EJBRelation) rels.next();
			Iterator roles = erel.getRelationshipRoles().iterator();
			while (roles.hasNext()) {
				EJBRelationshipRole erole = (EJBRelationshipRole) roles.next();
				EJBRelationshipRole omrole = erole.getOpposite();
				ContainerManagedEntity src = erole.getSourceEntity();
				ContainerManagedEntity tgt = omrole.getSourceEntity();
				if (src.equals(bean) || tgt.equals(bean)) {
					if (erole.isMany() && omrole.isMany()) {
						return true;
					}
				}
			}
		}
		return false;
	}


	/**
	 * Do the relationships contain a one-to-many relationship?
	 * 
	 * @return true if there is a one-to-many relationship, otherwise false
	 * @param bean
	 * @param jar
	 */
	protected boolean hasOneToManyRelationships(EJBJar jar, EnterpriseBean bean) {
		Relationships rs = jar.getRelationshipList();
		if (rs == null)
			return false;
		Iterator rels = rs.getEjbRelations().iterator();
		while (rels.hasNext()) {
			EJBRelation erel = (EJBRelation) rels.next();
			Iterator roles = erel.getRelationshipRoles().iterator();
			while (roles.hasNext()) {
				EJBRelationshipRole erole = (EJBRelationshipRole) roles.next();
				EJBRelationshipRole omrole = erole.getOpposite();
				ContainerManagedEntity src = erole.getSourceEntity();
				ContainerManagedEntity tgt = omrole.getSourceEntity();
				EJBRelationshipRole role1 = null;
				EJBRelationshipRole role2 = null;
				// role1 is the bean's own side and role2 the opposite side.
				if (src.equals(bean)) {
					role1 = erole;
					role2 = omrole;
				} else if (tgt.equals(bean)) {
					role1 = omrole;
					role2 = erole;
				}
				if (role1 != null && role2 != null) {
					Integer mult2 = role2.getMultiplicity();
					// The check uses omrole, not role2, so when the bean is the target the two
					// tests look at the same role.
					if (role1.isMany() && !omrole.isMany()
							&& mult2.intValue() == 1) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Validate EJB 2.0 relationships: report every EJB 1.x bean that takes
	 * part in one.
	 */
	protected void validateEJB20Relations(EJBJar jar) {
		Relationships rs = jar.getRelationshipList();
		if (rs == null)
			return;
		Iterator i = rs.getEjbRelations().iterator();
		while (i.hasNext()) {
			EJBRelation erel = (EJBRelation) i.next();
			Iterator j = erel.getRelationshipRoles().iterator();
			while (j.hasNext()) {
				EJBRelationshipRole erole = (EJBRelationshipRole) j.next();
				EJBRelationshipRole omrole = erole.getOpposite();
				ContainerManagedEntity src = erole.getSourceEntity();
				ContainerManagedEntity tgt = omrole.getSourceEntity();
				if (src.isVersion1_X()) {
					addError("ejb11RelationshipNotSupported", new String[] { src.getName() });
				}
				if (tgt.isVersion1_X()) {
					addError("ejb11RelationshipNotSupported", new String[] { tgt.getName() });
				}
			}
		}
	}

	/**
	 * Validate EJB 1.1 relations. A relationship of the bean that involves an
	 * EJB 1.x bean is reported as not supported.
	 */
	protected void validateEJB11Relations(EJBJar jar, EnterpriseBean bean) {
		if (!(bean instanceof ContainerManagedEntity)) {
			return;
		}
		ContainerManagedEntityExtension ext = (ContainerManagedEntityExtension) EjbExtensionsHelper
				.getEjbExtension(bean);
		if (ext == null) {
			return;
		}
		// Default extensions hold no user-defined roles and are skipped.
		if (((Defaultable) ext).isDefault()) {
			return;
		}
		List roles = ext.getLocalRelationshipRoles();
		if (roles == null)
			return;

		EjbRelationshipRole role1;
		EjbRelationshipRole role2;
		EnterpriseBean source1;
		EnterpriseBean source2;

		Iterator i = roles.iterator();
		while (i.hasNext()) {
			EjbRelationshipRole role = (EjbRelationshipRole) i.next();
			if (role == null) {
				continue;
			}
			EjbRelationshipRole opposite = role.getOpposite();
			if (opposite == null) {
				continue;
			}
			// Only pairs where one side is forward are checked; pairs with no forward side are
			// skipped.
			if (role.isForward()) {
				role1 = role;
				role2 = opposite;
			} else if (opposite.isForward()) {
				role1 = opposite;
				role2 = role;
			} else {
				continue;
			}

			source1 = role1.getSourceEntity();
			source2 = role2.getSourceEntity();

			// The error names the bean being validated, not the 1.x source.
			if (source1.isVersion1_X() || source2.isVersion1_X()) {
				addError("ejb11RelationshipNotSupported", new String[] { bean.getName() });
			}
		}
	}

	/**
	 * Validate the inheritance (supertype) of this EnterpriseBean
	 */
	protected void validateInheritance(EJBJar jar, EnterpriseBean bean) {
		ENamedElement supertype = EjbExtensionsHelper.getSupertype(bean);
		if (supertype != null) {
			// Any supertype is reported, since inheritance is not supported for this target.
			addError("inheritanceNotSupported", new String[] { bean.getName(), supertype.getName() });
		}
	}

	/**
	 * Verify that primitive key fields are not combined with a one-to-many
	 * relationship, and char key fields not with a many-to-many relationship.
	 */
	protected void validatePrimarykey(EJBJar jar, EnterpriseBean bean) {

		if (bean == null) {
			return;
		}

		if (!bean.isContainerManagedEntity()) {
			return;
		}

		// the primary key can be composite or simple. If composite, have to
		// dig out the primary key fields.
		String primkeyType = null;
		ContainerManagedEntity ejb = (ContainerManagedEntity) bean;
		List keys = ejb.getKeyFields();

		// Stops at the first key field that yields an error, so a bean gets at most one key error.
		for (int i = 0; i < keys.size(); i++) {
			Field f = (Field) keys.get(i);

			primkeyType = getTypeName(f);

			if (isPrimitive(primkeyType) && hasOneToManyRelationships(jar, bean)) {
				addError("primitiveKeyAnd1ToManyNotSupported", new String[] { ejb.getName(),
						f.getName() });
				break;
			}
			else if (primkeyType.equals("char") 
					 && hasManyToManyRelationships(jar, bean)) {
				addError("primitiveKeyCharAndManyToManyNotSupported", 
						 new String[] { ejb.getName() });
				break;
			}
		}
	}

	/**
	 * Check if the input String holds a primitive type name.
	 */

	public final boolean isPrimitive(String tname) {
		// Only the eight Java primitive names match; null and wrapper names like Integer give
		// false.
		return (tname != null)
				&& (tname.equals("boolean") || tname.equals("byte")
						|| tname.equals("char") || tname.equals("double")
						|| tname.equals("float") || tname.equals("int")
						|| tname.equals("long") || tname.equals("short"));
	}

	/**
	 * Returns the name of the java type, or null
	 */

	public final String getTypeName(Field field) {

		if (field == null) {
			return null;
		}
		// Assumes the field's type is a JavaHelpers; the returned name is qualified, e.g.
		// java.lang.String.
		return ((JavaHelpers) ((ETypedElement) field).getETypeClassifier()).getQualifiedName();
	}

	/**
	 * Helper method to create an IType from a JavaClass
	 */

	private IType getType(JavaClass jc) {
		if (jc != null) {
			Notifier n = (Notifier) jc;
			JavaClassJDOMAdaptor jcja = (JavaClassJDOMAdaptor) (n.getAdapter("JavaReflection"));
			if (jcja != null)
				return jcja.getSourceType();
		}
		return null;
	}


   	public String getBaseName() {
   		return WLS_WSAD_EXT;
   	}

	/**
	 * Add a warning to the Validator's MessageList.
	 */
	public void addWarning(String msgId) {
		addWarning(getBaseName(), msgId, null);
	}

	public void addWarning(String msgId, Object target) {
		addWarning(getBaseName(), msgId, null, target);
	}

	public void addWarning(String msgId, String[] args) {
		addWarning(getBaseName(), msgId, args);
	}

	public void addWarning(String msgId, String resource) {
		// The message id is passed on as the resource and the resource as the message id, unlike
		// the overload above.
		addWarning(msgId, resource, null);
	}

	public void addWarning(String msgId, String resource, String[] args) {
		addWarning(msgId, resource, args, null);
	}

	public void addWarning(String msgId, String resource, String[] args,
			Object target) {
		// Severity 2 marks a warning and 1 an error.
		reporter.addMessage(this, new Message(msgId, 2,
				resource, args, target));
	}

	public void addWarning(String msgId, String resource, String[] args,
			Object target, String groupName) {
		IMessage m = new Message(msgId, 2, resource, args,
				target);
		m.setGroupName(groupName);
		reporter.addMessage(this, m);
	}

	/**
	 * Add a error to the Validator's MessageList.
	 */
	public void addError(String msgId) {
		addError(getBaseName(), msgId, null);
	}

	public void addError(String msgId, String[] args) {
		addError(getBaseName(), msgId, args);
	}

	public void addError(String msgId, String resource) {
		// The message id is passed on as the resource and the resource as the message id, unlike
		// the two-argument overload.
		addError(msgId, resource, null);
	}

	public void addError(String msgId, String resource, String[] args) {
		addError(msgId, resource, args, null);
	}

	public void addError(String msgId, String resource, String[] args, Object target) {
		reporter.addMessage(this, new Message(msgId, 1, resource, args, target));
	}

	public void addError(String msgId, String resource, String[] args, Object target, String groupName) {
		IMessage m = new Message(msgId, 1, resource, args, target);
		m.setGroupName(groupName);
		reporter.addMessage(this, m);
	}

	public void addError(String msgId, String resource, String[] args, Object target, String groupName, int lineNo) {
		IMessage m = new Message(msgId, 1, resource, args, target);
		m.setLineNo(lineNo);
		m.setGroupName(groupName);
		reporter.addMessage(this, m);
	}
}
