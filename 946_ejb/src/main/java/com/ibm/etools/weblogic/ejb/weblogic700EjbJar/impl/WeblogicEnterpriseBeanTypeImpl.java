/*
 * Holds the settings of one enterprise bean entry as an EMF object, with seven string attributes
 * and seven single-valued containment references to descriptor sub-objects. Attribute setters
 * store the value. When listeners are attached, they also send one SET notification carrying the
 * old and new values. Containment setters detach the old child and attach the new one through
 * inverse calls. They then collect every resulting notification in one chain through the basicSet
 * methods and dispatch it once. The reflective eGet, eSet, eUnset and eIsSet map the package's
 * feature IDs onto these accessors, and eInverseRemove lets a departing child clear its field
 * without re-entering a public setter.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.IiopSecurityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEnterpriseBeanType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Weblogic Enterprise Bean Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getEjbName <em>Ejb Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getEntityDescriptor <em>Entity Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getStatelessSessionDescriptor <em>Stateless Session Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getStatefulSessionDescriptor <em>Stateful Session Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getMessageDrivenDescriptor <em>Message Driven Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getTransactionDescriptor <em>Transaction Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getIiopSecurityDescriptor <em>Iiop Security Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getReferenceDescriptor <em>Reference Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getEnableCallByReference <em>Enable Call By Reference</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getClientsOnSameServer <em>Clients On Same Server</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getRunAsIdentityPrincipal <em>Run As Identity Principal</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getJndiName <em>Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getLocalJndiName <em>Local Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getDispatchPolicy <em>Dispatch Policy</em>}</li>
 * </ul>
 * </p>
 */
public class WeblogicEnterpriseBeanTypeImpl extends EObjectImpl implements WeblogicEnterpriseBeanType {
	/**
	 * The default value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * @see #getEjbName()
	 */
	protected static final String EJB_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * @see #getEjbName()
	 */
	protected String ejbName = EJB_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getEntityDescriptor() <em>Entity Descriptor</em>}' containment reference.
	 * @see #getEntityDescriptor()
	 */
	protected EntityDescriptorType entityDescriptor = null;

	/**
	 * The cached value of the '{@link #getStatelessSessionDescriptor() <em>Stateless Session Descriptor</em>}' containment reference.
	 * @see #getStatelessSessionDescriptor()
	 */
	protected StatelessSessionDescriptorType statelessSessionDescriptor = null;

	/**
	 * The cached value of the '{@link #getStatefulSessionDescriptor() <em>Stateful Session Descriptor</em>}' containment reference.
	 * @see #getStatefulSessionDescriptor()
	 */
	protected StatefulSessionDescriptorType statefulSessionDescriptor = null;

	/**
	 * The cached value of the '{@link #getMessageDrivenDescriptor() <em>Message Driven Descriptor</em>}' containment reference.
	 * @see #getMessageDrivenDescriptor()
	 */
	protected MessageDrivenDescriptorType messageDrivenDescriptor = null;

	/**
	 * The cached value of the '{@link #getTransactionDescriptor() <em>Transaction Descriptor</em>}' containment reference.
	 * @see #getTransactionDescriptor()
	 */
	protected TransactionDescriptorType transactionDescriptor = null;

	/**
	 * The cached value of the '{@link #getIiopSecurityDescriptor() <em>Iiop Security Descriptor</em>}' containment reference.
	 * @see #getIiopSecurityDescriptor()
	 */
	protected IiopSecurityDescriptorType iiopSecurityDescriptor = null;

	/**
	 * The cached value of the '{@link #getReferenceDescriptor() <em>Reference Descriptor</em>}' containment reference.
	 * @see #getReferenceDescriptor()
	 */
	protected ReferenceDescriptorType referenceDescriptor = null;

	/**
	 * The default value of the '{@link #getEnableCallByReference() <em>Enable Call By Reference</em>}' attribute.
	 * @see #getEnableCallByReference()
	 */
	protected static final String ENABLE_CALL_BY_REFERENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEnableCallByReference() <em>Enable Call By Reference</em>}' attribute.
	 * @see #getEnableCallByReference()
	 */
	protected String enableCallByReference = ENABLE_CALL_BY_REFERENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientsOnSameServer() <em>Clients On Same Server</em>}' attribute.
	 * @see #getClientsOnSameServer()
	 */
	protected static final String CLIENTS_ON_SAME_SERVER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClientsOnSameServer() <em>Clients On Same Server</em>}' attribute.
	 * @see #getClientsOnSameServer()
	 */
	protected String clientsOnSameServer = CLIENTS_ON_SAME_SERVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getRunAsIdentityPrincipal() <em>Run As Identity Principal</em>}' attribute.
	 * @see #getRunAsIdentityPrincipal()
	 */
	protected static final String RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRunAsIdentityPrincipal() <em>Run As Identity Principal</em>}' attribute.
	 * @see #getRunAsIdentityPrincipal()
	 */
	protected String runAsIdentityPrincipal = RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * @see #getJndiName()
	 */
	protected static final String JNDI_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * @see #getJndiName()
	 */
	protected String jndiName = JNDI_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLocalJndiName() <em>Local Jndi Name</em>}' attribute.
	 * @see #getLocalJndiName()
	 */
	protected static final String LOCAL_JNDI_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocalJndiName() <em>Local Jndi Name</em>}' attribute.
	 * @see #getLocalJndiName()
	 */
	protected String localJndiName = LOCAL_JNDI_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDispatchPolicy() <em>Dispatch Policy</em>}' attribute.
	 * @see #getDispatchPolicy()
	 */
	protected static final String DISPATCH_POLICY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDispatchPolicy() <em>Dispatch Policy</em>}' attribute.
	 * @see #getDispatchPolicy()
	 */
	protected String dispatchPolicy = DISPATCH_POLICY_EDEFAULT;

	/**
	 * Protected, so instances are created by subclasses or by code in this package. Every
	 * attribute and reference starts out null, because all seven defaults are null and no
	 * reference field is given any other value.
	 */
	protected WeblogicEnterpriseBeanTypeImpl() {
		super();
	}

	/**
	 * Supplies the metaclass from the package singleton. eDerivedStructuralFeatureID and the other
	 * reflective helpers rely on it to turn an EStructuralFeature into the feature ID constants
	 * tested by the switches below, so those constants must match this class's features in the
	 * package.
	 */
	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getWeblogicEnterpriseBeanType();
	}

	/**
	 * Returns the stored field directly. It stays null until set because its default is null, and
	 * eUnset puts it back to null.
	 */
	public String getEjbName() {
		return ejbName;
	}

	/**
	 * There is no equality test, so when listeners are attached a notification goes out even if
	 * the new name equals the old one. The old value is read before the assignment so listeners
	 * get both: setting "A" and then "B" sends a SET notification whose old value is "A" and whose
	 * new value is "B".
	 */
	public void setEjbName(String newEjbName) {
		String oldEjbName = ejbName;
		ejbName = newEjbName;
		// Skips building the notification object when no adapter is listening or delivery is
		// turned off, so a plain field write costs nothing extra.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__EJB_NAME, oldEjbName, ejbName));
	}

	/**
	 * Returns the contained child exactly as stored, with no proxy resolution; null means no
	 * entity descriptor is present.
	 */
	public EntityDescriptorType getEntityDescriptor() {
		return entityDescriptor;
	}

	/**
	 * Low-level write used by setEntityDescriptor and eInverseRemove. It changes only this field,
	 * leaves the child's container link alone, and adds its SET notification to msgs instead of
	 * sending it. The caller owns the returned chain and must dispatch it, or the notification is
	 * never delivered.
	 */
	public NotificationChain basicSetEntityDescriptor(EntityDescriptorType newEntityDescriptor, NotificationChain msgs) {
		EntityDescriptorType oldEntityDescriptor = entityDescriptor;
		entityDescriptor = newEntityDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENTITY_DESCRIPTOR, oldEntityDescriptor, newEntityDescriptor);
			// With no chain yet, the notification itself becomes the chain, since
			// ENotificationImpl is also a NotificationChain. Otherwise it is appended so that one
			// later dispatch delivers everything together.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Keeps containment consistent in a fixed order: the old child loses this object as container,
	 * the new child gains it, the field changes, and the queued notifications go out in one batch.
	 * Passing the object already held makes no inverse calls and only sends a SET notification
	 * whose old and new values are the same object.
	 */
	public void setEntityDescriptor(EntityDescriptorType newEntityDescriptor) {
		// Compares by identity, so a distinct but equal descriptor object counts as a replacement
		// and goes through the full detach and attach.
		if (newEntityDescriptor != entityDescriptor) {
			NotificationChain msgs = null;
			// The negative ID EOPPOSITE_FEATURE_BASE minus this feature's ID tells the old child
			// that its container link through this feature is being cut. The child's container is
			// therefore cleared before it is replaced.
			if (entityDescriptor != null)
				msgs = ((InternalEObject)entityDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENTITY_DESCRIPTOR, null, msgs);
			// Makes this object the new child's container through the same negative-ID convention.
			// In EMF this also removes the child from any container it already had, so one
			// descriptor cannot sit under two beans at once.
			if (newEntityDescriptor != null)
				msgs = ((InternalEObject)newEntityDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENTITY_DESCRIPTOR, null, msgs);
			// The field is written after both inverse calls, so the chain holds the
			// container-change notifications first and this object's SET last.
			msgs = basicSetEntityDescriptor(newEntityDescriptor, msgs);
			// The chain stays null when nothing along the way had listeners, and then there is
			// nothing to send.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENTITY_DESCRIPTOR, newEntityDescriptor, newEntityDescriptor));
	}

	/**
	 * Returns the stored stateless-session child without resolving proxies; null when absent.
	 */
	public StatelessSessionDescriptorType getStatelessSessionDescriptor() {
		return statelessSessionDescriptor;
	}

	/**
	 * Same contract as basicSetEntityDescriptor: the field changes and a SET notification joins
	 * msgs. The child's container is untouched, and the caller must dispatch what comes back.
	 */
	public NotificationChain basicSetStatelessSessionDescriptor(StatelessSessionDescriptorType newStatelessSessionDescriptor, NotificationChain msgs) {
		StatelessSessionDescriptorType oldStatelessSessionDescriptor = statelessSessionDescriptor;
		statelessSessionDescriptor = newStatelessSessionDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATELESS_SESSION_DESCRIPTOR, oldStatelessSessionDescriptor, newStatelessSessionDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Nothing here makes the descriptor kinds exclusive. Setting a stateless-session descriptor
	 * leaves any entity, stateful-session or message-driven descriptor in place, so clearing the
	 * others is left to callers.
	 */
	public void setStatelessSessionDescriptor(StatelessSessionDescriptorType newStatelessSessionDescriptor) {
		// Example: while holding c, passing d runs c's inverse remove, then d's inverse add, then
		// the field write from c to d, then one dispatch. Passing c again skips all of that and
		// only notifies.
		if (newStatelessSessionDescriptor != statelessSessionDescriptor) {
			NotificationChain msgs = null;
			// Only a non-null current child has a container link to cut. When the field is null
			// this step is skipped and msgs stays null.
			if (statelessSessionDescriptor != null)
				msgs = ((InternalEObject)statelessSessionDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATELESS_SESSION_DESCRIPTOR, null, msgs);
			if (newStatelessSessionDescriptor != null)
				msgs = ((InternalEObject)newStatelessSessionDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATELESS_SESSION_DESCRIPTOR, null, msgs);
			msgs = basicSetStatelessSessionDescriptor(newStatelessSessionDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATELESS_SESSION_DESCRIPTOR, newStatelessSessionDescriptor, newStatelessSessionDescriptor));
	}

	/**
	 * Returns the stateful-session child as stored; null when none is present or after eUnset.
	 */
	public StatefulSessionDescriptorType getStatefulSessionDescriptor() {
		return statefulSessionDescriptor;
	}

	/**
	 * Assigns without any identity check, so a call with the current value still queues a SET
	 * notification. Only setStatefulSessionDescriptor filters out same-object calls.
	 */
	public NotificationChain basicSetStatefulSessionDescriptor(StatefulSessionDescriptorType newStatefulSessionDescriptor, NotificationChain msgs) {
		StatefulSessionDescriptorType oldStatefulSessionDescriptor = statefulSessionDescriptor;
		statefulSessionDescriptor = newStatefulSessionDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATEFUL_SESSION_DESCRIPTOR, oldStatefulSessionDescriptor, newStatefulSessionDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Example of clearing: with child c held, passing null runs only c's inverse remove and the
	 * field write. Afterwards the getter returns null, eIsSet reports false, and c no longer has
	 * this object as its container.
	 */
	public void setStatefulSessionDescriptor(StatefulSessionDescriptorType newStatefulSessionDescriptor) {
		if (newStatefulSessionDescriptor != statefulSessionDescriptor) {
			NotificationChain msgs = null;
			if (statefulSessionDescriptor != null)
				msgs = ((InternalEObject)statefulSessionDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATEFUL_SESSION_DESCRIPTOR, null, msgs);
			if (newStatefulSessionDescriptor != null)
				msgs = ((InternalEObject)newStatefulSessionDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATEFUL_SESSION_DESCRIPTOR, null, msgs);
			msgs = basicSetStatefulSessionDescriptor(newStatefulSessionDescriptor, msgs);
			// Dispatching once at the end means listeners hear of the change only after both the
			// container links and the field have already been updated.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATEFUL_SESSION_DESCRIPTOR, newStatefulSessionDescriptor, newStatefulSessionDescriptor));
	}

	/**
	 * Returns the message-driven child directly; it is one of seven independent containment slots.
	 */
	public MessageDrivenDescriptorType getMessageDrivenDescriptor() {
		return messageDrivenDescriptor;
	}

	/**
	 * Also called with null by eInverseRemove when the child leaves this container from its own
	 * side, for instance by being added to another one. The field is then cleared without calling
	 * back into the child.
	 */
	public NotificationChain basicSetMessageDrivenDescriptor(MessageDrivenDescriptorType newMessageDrivenDescriptor, NotificationChain msgs) {
		MessageDrivenDescriptorType oldMessageDrivenDescriptor = messageDrivenDescriptor;
		messageDrivenDescriptor = newMessageDrivenDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__MESSAGE_DRIVEN_DESCRIPTOR, oldMessageDrivenDescriptor, newMessageDrivenDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The casts to InternalEObject below require each descriptor object to implement EMF's
	 * internal object interface. A child that does not would fail with ClassCastException before
	 * the field changes.
	 */
	public void setMessageDrivenDescriptor(MessageDrivenDescriptorType newMessageDrivenDescriptor) {
		if (newMessageDrivenDescriptor != messageDrivenDescriptor) {
			NotificationChain msgs = null;
			if (messageDrivenDescriptor != null)
				msgs = ((InternalEObject)messageDrivenDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__MESSAGE_DRIVEN_DESCRIPTOR, null, msgs);
			if (newMessageDrivenDescriptor != null)
				msgs = ((InternalEObject)newMessageDrivenDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__MESSAGE_DRIVEN_DESCRIPTOR, null, msgs);
			msgs = basicSetMessageDrivenDescriptor(newMessageDrivenDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__MESSAGE_DRIVEN_DESCRIPTOR, newMessageDrivenDescriptor, newMessageDrivenDescriptor));
	}

	/**
	 * Returns the transaction child as stored, with no lazy creation; callers get null until one
	 * is set.
	 */
	public TransactionDescriptorType getTransactionDescriptor() {
		return transactionDescriptor;
	}

	/**
	 * Returns msgs unchanged when no listeners are attached, and that may be null. The callers
	 * check for null before dispatching.
	 */
	public NotificationChain basicSetTransactionDescriptor(TransactionDescriptorType newTransactionDescriptor, NotificationChain msgs) {
		TransactionDescriptorType oldTransactionDescriptor = transactionDescriptor;
		transactionDescriptor = newTransactionDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__TRANSACTION_DESCRIPTOR, oldTransactionDescriptor, newTransactionDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same detach, attach, write and dispatch order as the other containment setters.
	 * Skipping the inverse calls would leave the old child still naming this object as its
	 * container and the new child naming another one.
	 */
	public void setTransactionDescriptor(TransactionDescriptorType newTransactionDescriptor) {
		if (newTransactionDescriptor != transactionDescriptor) {
			NotificationChain msgs = null;
			if (transactionDescriptor != null)
				msgs = ((InternalEObject)transactionDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__TRANSACTION_DESCRIPTOR, null, msgs);
			if (newTransactionDescriptor != null)
				msgs = ((InternalEObject)newTransactionDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__TRANSACTION_DESCRIPTOR, null, msgs);
			msgs = basicSetTransactionDescriptor(newTransactionDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__TRANSACTION_DESCRIPTOR, newTransactionDescriptor, newTransactionDescriptor));
	}

	/**
	 * Returns the stored IIOP security child; like every reference here it is null by default.
	 */
	public IiopSecurityDescriptorType getIiopSecurityDescriptor() {
		return iiopSecurityDescriptor;
	}

	public NotificationChain basicSetIiopSecurityDescriptor(IiopSecurityDescriptorType newIiopSecurityDescriptor, NotificationChain msgs) {
		IiopSecurityDescriptorType oldIiopSecurityDescriptor = iiopSecurityDescriptor;
		iiopSecurityDescriptor = newIiopSecurityDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__IIOP_SECURITY_DESCRIPTOR, oldIiopSecurityDescriptor, newIiopSecurityDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Calls through eSet and eUnset land here as well, so reflective edits get the same container
	 * bookkeeping as direct calls.
	 */
	public void setIiopSecurityDescriptor(IiopSecurityDescriptorType newIiopSecurityDescriptor) {
		if (newIiopSecurityDescriptor != iiopSecurityDescriptor) {
			NotificationChain msgs = null;
			if (iiopSecurityDescriptor != null)
				msgs = ((InternalEObject)iiopSecurityDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__IIOP_SECURITY_DESCRIPTOR, null, msgs);
			if (newIiopSecurityDescriptor != null)
				msgs = ((InternalEObject)newIiopSecurityDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__IIOP_SECURITY_DESCRIPTOR, null, msgs);
			msgs = basicSetIiopSecurityDescriptor(newIiopSecurityDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__IIOP_SECURITY_DESCRIPTOR, newIiopSecurityDescriptor, newIiopSecurityDescriptor));
	}

	/**
	 * Returns the reference-descriptor child as stored, without proxy resolution.
	 */
	public ReferenceDescriptorType getReferenceDescriptor() {
		return referenceDescriptor;
	}

	public NotificationChain basicSetReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor, NotificationChain msgs) {
		ReferenceDescriptorType oldReferenceDescriptor = referenceDescriptor;
		referenceDescriptor = newReferenceDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__REFERENCE_DESCRIPTOR, oldReferenceDescriptor, newReferenceDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Last of the seven containment setters. An identical-object call notifies with equal old and
	 * new values instead of returning silently, and listeners that react to every SET will still
	 * see it.
	 */
	public void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor) {
		if (newReferenceDescriptor != referenceDescriptor) {
			NotificationChain msgs = null;
			if (referenceDescriptor != null)
				msgs = ((InternalEObject)referenceDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__REFERENCE_DESCRIPTOR, null, msgs);
			if (newReferenceDescriptor != null)
				msgs = ((InternalEObject)newReferenceDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__REFERENCE_DESCRIPTOR, null, msgs);
			msgs = basicSetReferenceDescriptor(newReferenceDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__REFERENCE_DESCRIPTOR, newReferenceDescriptor, newReferenceDescriptor));
	}

	/**
	 * Returns the stored string as is. No parsing or validation happens here, so any text, or
	 * null, may come back.
	 */
	public String getEnableCallByReference() {
		return enableCallByReference;
	}

	/**
	 * Stores any string, including null, without checking its content, and notifies only when
	 * listeners are attached.
	 */
	public void setEnableCallByReference(String newEnableCallByReference) {
		String oldEnableCallByReference = enableCallByReference;
		enableCallByReference = newEnableCallByReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENABLE_CALL_BY_REFERENCE, oldEnableCallByReference, enableCallByReference));
	}

	/**
	 * Returns the field unchanged; null means the attribute is absent and eIsSet reports false.
	 */
	public String getClientsOnSameServer() {
		return clientsOnSameServer;
	}

	/**
	 * Same pattern as setEjbName: the old value is captured first, the field is replaced, and a
	 * SET is sent only if someone listens. Null is accepted and makes eIsSet report false.
	 */
	public void setClientsOnSameServer(String newClientsOnSameServer) {
		String oldClientsOnSameServer = clientsOnSameServer;
		clientsOnSameServer = newClientsOnSameServer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__CLIENTS_ON_SAME_SERVER, oldClientsOnSameServer, clientsOnSameServer));
	}

	public String getRunAsIdentityPrincipal() {
		return runAsIdentityPrincipal;
	}

	/**
	 * Passing null clears the value, with the same effect as eUnset because the default is null.
	 * Both paths send a SET notification when listeners are attached.
	 */
	public void setRunAsIdentityPrincipal(String newRunAsIdentityPrincipal) {
		String oldRunAsIdentityPrincipal = runAsIdentityPrincipal;
		runAsIdentityPrincipal = newRunAsIdentityPrincipal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__RUN_AS_IDENTITY_PRINCIPAL, oldRunAsIdentityPrincipal, runAsIdentityPrincipal));
	}

	/**
	 * Returns the stored name. No link to the local name exists; each of the two is read and
	 * written on its own.
	 */
	public String getJndiName() {
		return jndiName;
	}

	/**
	 * Writes only this field. Nothing keeps it consistent with localJndiName or ejbName.
	 */
	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__JNDI_NAME, oldJndiName, jndiName));
	}

	public String getLocalJndiName() {
		return localJndiName;
	}

	/**
	 * Example: with listeners attached, setLocalJndiName(null) on a field holding "x" sends a SET
	 * from "x" to null, and eIsSet then returns false for this feature.
	 */
	public void setLocalJndiName(String newLocalJndiName) {
		String oldLocalJndiName = localJndiName;
		localJndiName = newLocalJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__LOCAL_JNDI_NAME, oldLocalJndiName, localJndiName));
	}

	/**
	 * Returns the stored string directly; it is null until set.
	 */
	public String getDispatchPolicy() {
		return dispatchPolicy;
	}

	/**
	 * Stores the string as given. It is one of the seven attributes printed by toString.
	 */
	public void setDispatchPolicy(String newDispatchPolicy) {
		String oldDispatchPolicy = dispatchPolicy;
		dispatchPolicy = newDispatchPolicy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__DISPATCH_POLICY, oldDispatchPolicy, dispatchPolicy));
	}

	/**
	 * Cuts a link from this side when the opposite end goes away. A non-negative featureID names a
	 * feature of this object, and each of the seven containment features is cleared through its
	 * basicSet method. A negative ID means this object itself is leaving its container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// eDerivedStructuralFeatureID converts an ID numbered relative to baseClass into this
			// class's numbering, so the cases below can compare against this class's constants.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENTITY_DESCRIPTOR:
					// Uses basicSet rather than the public setter because the child is already
					// leaving. The setter would call eInverseRemove on that child again and
					// re-enter this same exchange.
					return basicSetEntityDescriptor(null, msgs);
				case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATELESS_SESSION_DESCRIPTOR:
					return basicSetStatelessSessionDescriptor(null, msgs);
				case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATEFUL_SESSION_DESCRIPTOR:
					return basicSetStatefulSessionDescriptor(null, msgs);
				case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__MESSAGE_DRIVEN_DESCRIPTOR:
					return basicSetMessageDrivenDescriptor(null, msgs);
				case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__TRANSACTION_DESCRIPTOR:
					return basicSetTransactionDescriptor(null, msgs);
				case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__IIOP_SECURITY_DESCRIPTOR:
					return basicSetIiopSecurityDescriptor(null, msgs);
				case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__REFERENCE_DESCRIPTOR:
					return basicSetReferenceDescriptor(null, msgs);
				default:
					// Features without a case here, which have no field in this class, go to EMF's
					// dynamic handling.
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs come from EOPPOSITE_FEATURE_BASE minus a feature ID, the same convention
		// the setters use on their children. Here this object's own container link is cleared and
		// its notification is added to msgs.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reads a feature by its metadata instead of a named accessor, for generic EMF code. The
	 * resolve flag has no effect on these features, since every reference is returned exactly as
	 * stored.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__EJB_NAME:
				return getEjbName();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENTITY_DESCRIPTOR:
				return getEntityDescriptor();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATELESS_SESSION_DESCRIPTOR:
				return getStatelessSessionDescriptor();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATEFUL_SESSION_DESCRIPTOR:
				return getStatefulSessionDescriptor();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__MESSAGE_DRIVEN_DESCRIPTOR:
				return getMessageDrivenDescriptor();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__TRANSACTION_DESCRIPTOR:
				return getTransactionDescriptor();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__IIOP_SECURITY_DESCRIPTOR:
				return getIiopSecurityDescriptor();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__REFERENCE_DESCRIPTOR:
				return getReferenceDescriptor();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENABLE_CALL_BY_REFERENCE:
				return getEnableCallByReference();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__CLIENTS_ON_SAME_SERVER:
				return getClientsOnSameServer();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__RUN_AS_IDENTITY_PRINCIPAL:
				return getRunAsIdentityPrincipal();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__JNDI_NAME:
				return getJndiName();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__LOCAL_JNDI_NAME:
				return getLocalJndiName();
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__DISPATCH_POLICY:
				return getDispatchPolicy();
		}
		// IDs not matched above fall back to dynamic lookup instead of failing.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Writes through the typed setters, so containment features get the full detach and attach,
	 * and every change notifies as if the setter had been called directly. Each cast throws
	 * ClassCastException when newValue has the wrong type, for example an Integer passed for a
	 * string attribute.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__EJB_NAME:
				setEjbName((String)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENTITY_DESCRIPTOR:
				setEntityDescriptor((EntityDescriptorType)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATELESS_SESSION_DESCRIPTOR:
				setStatelessSessionDescriptor((StatelessSessionDescriptorType)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATEFUL_SESSION_DESCRIPTOR:
				setStatefulSessionDescriptor((StatefulSessionDescriptorType)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__MESSAGE_DRIVEN_DESCRIPTOR:
				setMessageDrivenDescriptor((MessageDrivenDescriptorType)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__TRANSACTION_DESCRIPTOR:
				setTransactionDescriptor((TransactionDescriptorType)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__IIOP_SECURITY_DESCRIPTOR:
				setIiopSecurityDescriptor((IiopSecurityDescriptorType)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__REFERENCE_DESCRIPTOR:
				setReferenceDescriptor((ReferenceDescriptorType)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENABLE_CALL_BY_REFERENCE:
				setEnableCallByReference((String)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__CLIENTS_ON_SAME_SERVER:
				setClientsOnSameServer((String)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__RUN_AS_IDENTITY_PRINCIPAL:
				setRunAsIdentityPrincipal((String)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__JNDI_NAME:
				setJndiName((String)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__LOCAL_JNDI_NAME:
				setLocalJndiName((String)newValue);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__DISPATCH_POLICY:
				setDispatchPolicy((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores defaults: each attribute returns to its null default and each reference to null,
	 * which detaches a held child. Because the setters are reused, unsetting a value that is
	 * already null still sends a SET notification when listeners are attached.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__EJB_NAME:
				setEjbName(EJB_NAME_EDEFAULT);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENTITY_DESCRIPTOR:
				// The typed null selects the containment setter, which runs the detach step on any
				// held child before clearing the field.
				setEntityDescriptor((EntityDescriptorType)null);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATELESS_SESSION_DESCRIPTOR:
				setStatelessSessionDescriptor((StatelessSessionDescriptorType)null);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATEFUL_SESSION_DESCRIPTOR:
				setStatefulSessionDescriptor((StatefulSessionDescriptorType)null);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__MESSAGE_DRIVEN_DESCRIPTOR:
				setMessageDrivenDescriptor((MessageDrivenDescriptorType)null);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__TRANSACTION_DESCRIPTOR:
				setTransactionDescriptor((TransactionDescriptorType)null);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__IIOP_SECURITY_DESCRIPTOR:
				setIiopSecurityDescriptor((IiopSecurityDescriptorType)null);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__REFERENCE_DESCRIPTOR:
				setReferenceDescriptor((ReferenceDescriptorType)null);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENABLE_CALL_BY_REFERENCE:
				setEnableCallByReference(ENABLE_CALL_BY_REFERENCE_EDEFAULT);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__CLIENTS_ON_SAME_SERVER:
				setClientsOnSameServer(CLIENTS_ON_SAME_SERVER_EDEFAULT);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__RUN_AS_IDENTITY_PRINCIPAL:
				setRunAsIdentityPrincipal(RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__JNDI_NAME:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__LOCAL_JNDI_NAME:
				setLocalJndiName(LOCAL_JNDI_NAME_EDEFAULT);
				return;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__DISPATCH_POLICY:
				setDispatchPolicy(DISPATCH_POLICY_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its default, which decides what generic EMF code
	 * treats as present. References count as set whenever they are non-null; attributes are
	 * compared against their defaults.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__EJB_NAME:
				// Since the default is null, the first branch always applies and this reduces to
				// ejbName != null: null gives false, "A" gives true. The equals branch would
				// matter only if the default were non-null, and a value equal to it would then
				// read as unset.
				return EJB_NAME_EDEFAULT == null ? ejbName != null : !EJB_NAME_EDEFAULT.equals(ejbName);
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENTITY_DESCRIPTOR:
				return entityDescriptor != null;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATELESS_SESSION_DESCRIPTOR:
				return statelessSessionDescriptor != null;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATEFUL_SESSION_DESCRIPTOR:
				return statefulSessionDescriptor != null;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__MESSAGE_DRIVEN_DESCRIPTOR:
				return messageDrivenDescriptor != null;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__TRANSACTION_DESCRIPTOR:
				return transactionDescriptor != null;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__IIOP_SECURITY_DESCRIPTOR:
				return iiopSecurityDescriptor != null;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__REFERENCE_DESCRIPTOR:
				return referenceDescriptor != null;
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENABLE_CALL_BY_REFERENCE:
				return ENABLE_CALL_BY_REFERENCE_EDEFAULT == null ? enableCallByReference != null : !ENABLE_CALL_BY_REFERENCE_EDEFAULT.equals(enableCallByReference);
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__CLIENTS_ON_SAME_SERVER:
				return CLIENTS_ON_SAME_SERVER_EDEFAULT == null ? clientsOnSameServer != null : !CLIENTS_ON_SAME_SERVER_EDEFAULT.equals(clientsOnSameServer);
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__RUN_AS_IDENTITY_PRINCIPAL:
				return RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT == null ? runAsIdentityPrincipal != null : !RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT.equals(runAsIdentityPrincipal);
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__JNDI_NAME:
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__LOCAL_JNDI_NAME:
				return LOCAL_JNDI_NAME_EDEFAULT == null ? localJndiName != null : !LOCAL_JNDI_NAME_EDEFAULT.equals(localJndiName);
			case Weblogic700EjbJarPackage.WEBLOGIC_ENTERPRISE_BEAN_TYPE__DISPATCH_POLICY:
				return DISPATCH_POLICY_EDEFAULT == null ? dispatchPolicy != null : !DISPATCH_POLICY_EDEFAULT.equals(dispatchPolicy);
		}
		// Features not handled above are answered by dynamic lookup.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Lists the seven string attributes after the base description. The containment children are
	 * left out, so printing a bean does not recurse into its descriptors.
	 */
	public String toString() {
		// Proxies return only the base description, without any attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ejbName: ");
		// StringBuffer.append prints a null field as the text null, so unset attributes still
		// appear in the output instead of being skipped.
		result.append(ejbName);
		result.append(", enableCallByReference: ");
		result.append(enableCallByReference);
		result.append(", clientsOnSameServer: ");
		result.append(clientsOnSameServer);
		result.append(", runAsIdentityPrincipal: ");
		result.append(runAsIdentityPrincipal);
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(", localJndiName: ");
		result.append(localJndiName);
		result.append(", dispatchPolicy: ");
		result.append(dispatchPolicy);
		result.append(')');
		return result.toString();
	}

} //WeblogicEnterpriseBeanTypeImpl
