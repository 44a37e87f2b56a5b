/*
 * Models one enterprise bean entry as an EMF object with eight string attributes and seven
 * single-valued containment references, numbered as features 0 to 14. Typed getters and setters
 * work directly on the fields. The reflective eGet, eSet, eUnset and eIsSet methods switch on the
 * same numbers to reach them, and pass any other number to the dynamic EMF handlers. Each
 * reference setter detaches the old child and attaches the new one through eInverseRemove and
 * eInverseAdd, stores the field through its basicSet method, and then dispatches all collected
 * notifications together. Adapters are told of any change only when eNotificationRequired reports
 * that someone is listening.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IiopSecurityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Enterprise Bean Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getEjbName <em>Ejb Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getEntityDescriptor <em>Entity Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getStatelessSessionDescriptor <em>Stateless Session Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getStatefulSessionDescriptor <em>Stateful Session Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getMessageDrivenDescriptor <em>Message Driven Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getTransactionDescriptor <em>Transaction Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getIiopSecurityDescriptor <em>Iiop Security Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getReferenceDescriptor <em>Reference Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getEnableCallByReference <em>Enable Call By Reference</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getClientsOnSameServer <em>Clients On Same Server</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getRunAsIdentityPrincipal <em>Run As Identity Principal</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getRunAsPrincipalName <em>Run As Principal Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getJndiName <em>Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getLocalJndiName <em>Local Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getDispatchPolicy <em>Dispatch Policy</em>}</li>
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
	 * The default value of the '{@link #getRunAsPrincipalName() <em>Run As Principal Name</em>}' attribute.
	 * @see #getRunAsPrincipalName()
	 */
	protected static final String RUN_AS_PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRunAsPrincipalName() <em>Run As Principal Name</em>}' attribute.
	 * @see #getRunAsPrincipalName()
	 */
	protected String runAsPrincipalName = RUN_AS_PRINCIPAL_NAME_EDEFAULT;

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
	 * Protected, so instances are created from within the package or by subclasses. Every
	 * attribute and reference starts at null.
	 */
	protected WeblogicEnterpriseBeanTypeImpl() {
		super();
	}

	/**
	 * EMF uses this class to turn feature objects into the numbers 0 to 14 that the switches below
	 * rely on, so those numbers must follow the feature order of this class.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getWeblogicEnterpriseBeanType();
	}

	/**
	 * Returns the stored value as is; null means the attribute is unset, which is also how eIsSet
	 * decides.
	 */
	public String getEjbName() {
		return ejbName;
	}

	/**
	 * Stores the value even when it equals the old one, then sends a SET notification for feature
	 * 0 carrying the old and new values. When nobody listens, no notification object is built.
	 */
	public void setEjbName(String newEjbName) {
		String oldEjbName = ejbName;
		ejbName = newEjbName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEjbName, ejbName));
	}

	/**
	 * Null means this bean has no entity descriptor child.
	 */
	public EntityDescriptorType getEntityDescriptor() {
		return entityDescriptor;
	}

	/**
	 * Swaps the field without touching the child's container link; the caller must handle that
	 * side. A SET notification for feature 1 is added to the chain passed in, and the chain is
	 * returned undispatched so the caller can send it together with the container-change
	 * notifications.
	 */
	public NotificationChain basicSetEntityDescriptor(EntityDescriptorType newEntityDescriptor, NotificationChain msgs) {
		NotificationChain chain = msgs;
		EntityDescriptorType oldEntityDescriptor = entityDescriptor;
		entityDescriptor = newEntityDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldEntityDescriptor, newEntityDescriptor);
			// A single ENotificationImpl is itself a NotificationChain, so the first notification
			// can stand in as the whole chain.
			if (chain == null)
				chain = notification;
			else
				chain.add(notification);
		}
		return chain;
	}

	/**
	 * Keeps containment consistent: the old child is detached from this container, the new child
	 * is attached, and only then is the field updated. Setting the same object again, including
	 * null over null, changes nothing but still sends a SET notification whose old and new values
	 * are equal.
	 */
	public void setEntityDescriptor(EntityDescriptorType newEntityDescriptor) {
		if (newEntityDescriptor != entityDescriptor) {
			NotificationChain msgs = null;
			// -2 is the negative containment code for feature 1, equal to -1 minus the feature
			// number. Feature 2 therefore uses -3 and feature 7 uses -8. The old child clears its
			// link to this container.
			if (entityDescriptor != null)
				msgs = ((InternalEObject) entityDescriptor).eInverseRemove(this, -2, null, msgs);
			// In EMF, eInverseAdd on a child first removes it from any earlier container, so that
			// container's notifications can also join msgs.
			if (newEntityDescriptor != null)
				msgs = ((InternalEObject) newEntityDescriptor).eInverseAdd(this, -2, null, msgs);
			// The field is written only after both ends have been updated, so listeners never see
			// a child held here that still points elsewhere.
			msgs = basicSetEntityDescriptor(newEntityDescriptor, msgs);
			// msgs stays null when no listener wanted any notification; otherwise every collected
			// change is sent in one go.
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newEntityDescriptor, newEntityDescriptor));
	}

	/**
	 * Null means no stateless session descriptor child is held.
	 */
	public StatelessSessionDescriptorType getStatelessSessionDescriptor() {
		return statelessSessionDescriptor;
	}

	/**
	 * Also called by eInverseRemove with null when the child is taken away, so it must not call
	 * back into the child; it only swaps the field and records a feature 2 notification.
	 */
	public NotificationChain basicSetStatelessSessionDescriptor(StatelessSessionDescriptorType newStatelessSessionDescriptor, NotificationChain msgs) {
		NotificationChain chain = msgs;
		StatelessSessionDescriptorType oldStatelessSessionDescriptor = statelessSessionDescriptor;
		statelessSessionDescriptor = newStatelessSessionDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldStatelessSessionDescriptor, newStatelessSessionDescriptor);
			if (chain == null)
				chain = notification;
			else
				chain.add(notification);
		}
		return chain;
	}

	/**
	 * Follows the detach, attach, store and dispatch order of setEntityDescriptor for feature 2,
	 * with containment code -3.
	 */
	public void setStatelessSessionDescriptor(StatelessSessionDescriptorType newStatelessSessionDescriptor) {
		if (newStatelessSessionDescriptor != statelessSessionDescriptor) {
			NotificationChain msgs = null;
			if (statelessSessionDescriptor != null)
				msgs = ((InternalEObject) statelessSessionDescriptor).eInverseRemove(this, -3, null, msgs);
			if (newStatelessSessionDescriptor != null)
				msgs = ((InternalEObject) newStatelessSessionDescriptor).eInverseAdd(this, -3, null, msgs);
			msgs = basicSetStatelessSessionDescriptor(newStatelessSessionDescriptor, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newStatelessSessionDescriptor, newStatelessSessionDescriptor));
	}

	/**
	 * Null means no stateful session descriptor child is held.
	 */
	public StatefulSessionDescriptorType getStatefulSessionDescriptor() {
		return statefulSessionDescriptor;
	}

	/**
	 * Swaps the field for feature 3 and appends its notification to msgs; dispatching is left to
	 * the caller.
	 */
	public NotificationChain basicSetStatefulSessionDescriptor(StatefulSessionDescriptorType newStatefulSessionDescriptor, NotificationChain msgs) {
		NotificationChain chain = msgs;
		StatefulSessionDescriptorType oldStatefulSessionDescriptor = statefulSessionDescriptor;
		statefulSessionDescriptor = newStatefulSessionDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldStatefulSessionDescriptor, newStatefulSessionDescriptor);
			if (chain == null)
				chain = notification;
			else
				chain.add(notification);
		}
		return chain;
	}

	/**
	 * Moves containment from the current stateful session child to the new one using code -4, then
	 * stores it. Passing the held object again only sends a touch notification.
	 */
	public void setStatefulSessionDescriptor(StatefulSessionDescriptorType newStatefulSessionDescriptor) {
		if (newStatefulSessionDescriptor != statefulSessionDescriptor) {
			NotificationChain msgs = null;
			if (statefulSessionDescriptor != null)
				msgs = ((InternalEObject) statefulSessionDescriptor).eInverseRemove(this, -4, null, msgs);
			if (newStatefulSessionDescriptor != null)
				msgs = ((InternalEObject) newStatefulSessionDescriptor).eInverseAdd(this, -4, null, msgs);
			msgs = basicSetStatefulSessionDescriptor(newStatefulSessionDescriptor, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newStatefulSessionDescriptor, newStatefulSessionDescriptor));
	}

	/**
	 * Null means no message-driven descriptor child is held.
	 */
	public MessageDrivenDescriptorType getMessageDrivenDescriptor() {
		return messageDrivenDescriptor;
	}

	/**
	 * Records a feature 4 SET notification with the old and new child; the returned chain must be
	 * dispatched by the caller.
	 */
	public NotificationChain basicSetMessageDrivenDescriptor(MessageDrivenDescriptorType newMessageDrivenDescriptor, NotificationChain msgs) {
		NotificationChain chain = msgs;
		MessageDrivenDescriptorType oldMessageDrivenDescriptor = messageDrivenDescriptor;
		messageDrivenDescriptor = newMessageDrivenDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldMessageDrivenDescriptor, newMessageDrivenDescriptor);
			if (chain == null)
				chain = notification;
			else
				chain.add(notification);
		}
		return chain;
	}

	/**
	 * Detaches the old message-driven child and attaches the new one with code -5 before storing.
	 * Null clears the reference and detaches the current child.
	 */
	public void setMessageDrivenDescriptor(MessageDrivenDescriptorType newMessageDrivenDescriptor) {
		if (newMessageDrivenDescriptor != messageDrivenDescriptor) {
			NotificationChain msgs = null;
			if (messageDrivenDescriptor != null)
				msgs = ((InternalEObject) messageDrivenDescriptor).eInverseRemove(this, -5, null, msgs);
			if (newMessageDrivenDescriptor != null)
				msgs = ((InternalEObject) newMessageDrivenDescriptor).eInverseAdd(this, -5, null, msgs);
			msgs = basicSetMessageDrivenDescriptor(newMessageDrivenDescriptor, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newMessageDrivenDescriptor, newMessageDrivenDescriptor));
	}

	/**
	 * Null means no transaction descriptor child is held.
	 */
	public TransactionDescriptorType getTransactionDescriptor() {
		return transactionDescriptor;
	}

	/**
	 * Field swap for feature 5; it is also used from eInverseRemove, so it leaves the child's own
	 * container link alone.
	 */
	public NotificationChain basicSetTransactionDescriptor(TransactionDescriptorType newTransactionDescriptor, NotificationChain msgs) {
		NotificationChain chain = msgs;
		TransactionDescriptorType oldTransactionDescriptor = transactionDescriptor;
		transactionDescriptor = newTransactionDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldTransactionDescriptor, newTransactionDescriptor);
			if (chain == null)
				chain = notification;
			else
				chain.add(notification);
		}
		return chain;
	}

	/**
	 * Detaches and attaches with code -6 before storing feature 5. An unchanged value skips both
	 * steps.
	 */
	public void setTransactionDescriptor(TransactionDescriptorType newTransactionDescriptor) {
		if (newTransactionDescriptor != transactionDescriptor) {
			NotificationChain msgs = null;
			if (transactionDescriptor != null)
				msgs = ((InternalEObject) transactionDescriptor).eInverseRemove(this, -6, null, msgs);
			if (newTransactionDescriptor != null)
				msgs = ((InternalEObject) newTransactionDescriptor).eInverseAdd(this, -6, null, msgs);
			msgs = basicSetTransactionDescriptor(newTransactionDescriptor, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newTransactionDescriptor, newTransactionDescriptor));
	}

	/**
	 * Returns the child held under feature 6, or null.
	 */
	public IiopSecurityDescriptorType getIiopSecurityDescriptor() {
		return iiopSecurityDescriptor;
	}

	/**
	 * Swaps the feature 6 field and chains a SET notification when listeners exist.
	 */
	public NotificationChain basicSetIiopSecurityDescriptor(IiopSecurityDescriptorType newIiopSecurityDescriptor, NotificationChain msgs) {
		NotificationChain chain = msgs;
		IiopSecurityDescriptorType oldIiopSecurityDescriptor = iiopSecurityDescriptor;
		iiopSecurityDescriptor = newIiopSecurityDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldIiopSecurityDescriptor, newIiopSecurityDescriptor);
			if (chain == null)
				chain = notification;
			else
				chain.add(notification);
		}
		return chain;
	}

	/**
	 * Code -7 links the feature 6 child to this container. The old child is released before the
	 * new one is taken.
	 */
	public void setIiopSecurityDescriptor(IiopSecurityDescriptorType newIiopSecurityDescriptor) {
		if (newIiopSecurityDescriptor != iiopSecurityDescriptor) {
			NotificationChain msgs = null;
			if (iiopSecurityDescriptor != null)
				msgs = ((InternalEObject) iiopSecurityDescriptor).eInverseRemove(this, -7, null, msgs);
			if (newIiopSecurityDescriptor != null)
				msgs = ((InternalEObject) newIiopSecurityDescriptor).eInverseAdd(this, -7, null, msgs);
			msgs = basicSetIiopSecurityDescriptor(newIiopSecurityDescriptor, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newIiopSecurityDescriptor, newIiopSecurityDescriptor));
	}

	/**
	 * Returns the child held under feature 7, or null.
	 */
	public ReferenceDescriptorType getReferenceDescriptor() {
		return referenceDescriptor;
	}

	/**
	 * Swaps the feature 7 field; notifications go to the chain the caller later dispatches.
	 */
	public NotificationChain basicSetReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor, NotificationChain msgs) {
		NotificationChain chain = msgs;
		ReferenceDescriptorType oldReferenceDescriptor = referenceDescriptor;
		referenceDescriptor = newReferenceDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldReferenceDescriptor, newReferenceDescriptor);
			if (chain == null)
				chain = notification;
			else
				chain.add(notification);
		}
		return chain;
	}

	/**
	 * Detaches and attaches with code -8, the last containment reference, and then dispatches
	 * once.
	 */
	public void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor) {
		if (newReferenceDescriptor != referenceDescriptor) {
			NotificationChain msgs = null;
			if (referenceDescriptor != null)
				msgs = ((InternalEObject) referenceDescriptor).eInverseRemove(this, -8, null, msgs);
			if (newReferenceDescriptor != null)
				msgs = ((InternalEObject) newReferenceDescriptor).eInverseAdd(this, -8, null, msgs);
			msgs = basicSetReferenceDescriptor(newReferenceDescriptor, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newReferenceDescriptor, newReferenceDescriptor));
	}

	/**
	 * Kept as a string rather than a boolean, so any text is stored and none is parsed here.
	 */
	public String getEnableCallByReference() {
		return enableCallByReference;
	}

	/**
	 * Plain attribute set for feature 8; there is no containment step and no equality check before
	 * notifying.
	 */
	public void setEnableCallByReference(String newEnableCallByReference) {
		String oldEnableCallByReference = enableCallByReference;
		enableCallByReference = newEnableCallByReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldEnableCallByReference, enableCallByReference));
	}

	/**
	 * Also stored as free text and returned unchanged.
	 */
	public String getClientsOnSameServer() {
		return clientsOnSameServer;
	}

	/**
	 * Notifies as feature 9 with the old and new text.
	 */
	public void setClientsOnSameServer(String newClientsOnSameServer) {
		String oldClientsOnSameServer = clientsOnSameServer;
		clientsOnSameServer = newClientsOnSameServer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldClientsOnSameServer, clientsOnSameServer));
	}

	public String getRunAsIdentityPrincipal() {
		return runAsIdentityPrincipal;
	}

	/**
	 * Notifies as feature 10; null clears the value.
	 */
	public void setRunAsIdentityPrincipal(String newRunAsIdentityPrincipal) {
		String oldRunAsIdentityPrincipal = runAsIdentityPrincipal;
		runAsIdentityPrincipal = newRunAsIdentityPrincipal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldRunAsIdentityPrincipal, runAsIdentityPrincipal));
	}

	public String getRunAsPrincipalName() {
		return runAsPrincipalName;
	}

	/**
	 * Notifies as feature 11 after replacing the stored name.
	 */
	public void setRunAsPrincipalName(String newRunAsPrincipalName) {
		String oldRunAsPrincipalName = runAsPrincipalName;
		runAsPrincipalName = newRunAsPrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldRunAsPrincipalName, runAsPrincipalName));
	}

	public String getJndiName() {
		return jndiName;
	}

	/**
	 * Notifies as feature 12; eUnset reaches this setter with null.
	 */
	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldJndiName, jndiName));
	}

	public String getLocalJndiName() {
		return localJndiName;
	}

	/**
	 * Notifies as feature 13, separate from the feature 12 name above.
	 */
	public void setLocalJndiName(String newLocalJndiName) {
		String oldLocalJndiName = localJndiName;
		localJndiName = newLocalJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldLocalJndiName, localJndiName));
	}

	public String getDispatchPolicy() {
		return dispatchPolicy;
	}

	/**
	 * Notifies as feature 14, the highest number handled by the reflective switches.
	 */
	public void setDispatchPolicy(String newDispatchPolicy) {
		String oldDispatchPolicy = dispatchPolicy;
		dispatchPolicy = newDispatchPolicy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldDispatchPolicy, dispatchPolicy));
	}

	/**
	 * EMF calls this on the container when a child leaves it, and on this object when it leaves
	 * its own container. For instance, when the entity descriptor is added to another container,
	 * EMF calls here with ID 1 and the field becomes null through basicSetEntityDescriptor. IDs
	 * that are not features 1 to 7 go to the dynamic handler.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID means this object itself is being removed from its container, so the
		// container link is cleared instead of a field.
		if (featureID >= 0) {
			// Maps the ID, given relative to baseClass, onto this class's feature numbering before
			// the switch.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					// Uses basicSet rather than the public setter, because the child is already
					// being detached and a second eInverseRemove on it would repeat that work.
					return basicSetEntityDescriptor(null, msgs);
				case 2:
					return basicSetStatelessSessionDescriptor(null, msgs);
				case 3:
					return basicSetStatefulSessionDescriptor(null, msgs);
				case 4:
					return basicSetMessageDrivenDescriptor(null, msgs);
				case 5:
					return basicSetTransactionDescriptor(null, msgs);
				case 6:
					return basicSetIiopSecurityDescriptor(null, msgs);
				case 7:
					return basicSetReferenceDescriptor(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Returns containment values as stored. The resolve flag only matters to eDynamicGet, for
	 * features outside 0 to 14.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// For example, the Jndi Name feature maps to 12 and is read through getJndiName.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEjbName();
			case 1:
				return getEntityDescriptor();
			case 2:
				return getStatelessSessionDescriptor();
			case 3:
				return getStatefulSessionDescriptor();
			case 4:
				return getMessageDrivenDescriptor();
			case 5:
				return getTransactionDescriptor();
			case 6:
				return getIiopSecurityDescriptor();
			case 7:
				return getReferenceDescriptor();
			case 8:
				return getEnableCallByReference();
			case 9:
				return getClientsOnSameServer();
			case 10:
				return getRunAsIdentityPrincipal();
			case 11:
				return getRunAsPrincipalName();
			case 12:
				return getJndiName();
			case 13:
				return getLocalJndiName();
			case 14:
				return getDispatchPolicy();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to the feature's type, so a value of the wrong type throws ClassCastException
	 * before any field changes. Going through the typed setters keeps the containment and
	 * notification behaviour of direct calls.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setEjbName((String) newValue);
				return;
			case 1:
				// For the reference features this runs the full detach and attach sequence, not
				// just a field write.
				setEntityDescriptor((EntityDescriptorType) newValue);
				return;
			case 2:
				setStatelessSessionDescriptor((StatelessSessionDescriptorType) newValue);
				return;
			case 3:
				setStatefulSessionDescriptor((StatefulSessionDescriptorType) newValue);
				return;
			case 4:
				setMessageDrivenDescriptor((MessageDrivenDescriptorType) newValue);
				return;
			case 5:
				setTransactionDescriptor((TransactionDescriptorType) newValue);
				return;
			case 6:
				setIiopSecurityDescriptor((IiopSecurityDescriptorType) newValue);
				return;
			case 7:
				setReferenceDescriptor((ReferenceDescriptorType) newValue);
				return;
			case 8:
				setEnableCallByReference((String) newValue);
				return;
			case 9:
				setClientsOnSameServer((String) newValue);
				return;
			case 10:
				setRunAsIdentityPrincipal((String) newValue);
				return;
			case 11:
				setRunAsPrincipalName((String) newValue);
				return;
			case 12:
				setJndiName((String) newValue);
				return;
			case 13:
				setLocalJndiName((String) newValue);
				return;
			case 14:
				setDispatchPolicy((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets each feature to its default: null for every attribute here, and null for each
	 * reference, which detaches the current child. Afterwards eIsSet reports false for that
	 * feature.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Goes through the setter, so listeners receive a SET notification carrying the
				// old name.
				setEjbName(EJB_NAME_EDEFAULT);
				return;
			case 1:
				setEntityDescriptor(null);
				return;
			case 2:
				setStatelessSessionDescriptor(null);
				return;
			case 3:
				setStatefulSessionDescriptor(null);
				return;
			case 4:
				setMessageDrivenDescriptor(null);
				return;
			case 5:
				setTransactionDescriptor(null);
				return;
			case 6:
				setIiopSecurityDescriptor(null);
				return;
			case 7:
				setReferenceDescriptor(null);
				return;
			case 8:
				setEnableCallByReference(ENABLE_CALL_BY_REFERENCE_EDEFAULT);
				return;
			case 9:
				setClientsOnSameServer(CLIENTS_ON_SAME_SERVER_EDEFAULT);
				return;
			case 10:
				setRunAsIdentityPrincipal(RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT);
				return;
			case 11:
				setRunAsPrincipalName(RUN_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
			case 12:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case 13:
				setLocalJndiName(LOCAL_JNDI_NAME_EDEFAULT);
				return;
			case 14:
				setDispatchPolicy(DISPATCH_POLICY_EDEFAULT);
				return;
		}
		// Any number outside 0 to 14 falls through to the dynamic handler.
		eDynamicUnset(eFeature);
	}

	/**
	 * Every default constant is null, so the first branch of each attribute check applies and a
	 * feature counts as set exactly when its field is non-null. The equals branch would only be
	 * used with a non-null default.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return EJB_NAME_EDEFAULT == null ? ejbName != null : !EJB_NAME_EDEFAULT.equals(ejbName);
			case 1:
				// A reference counts as set while any child is held.
				return entityDescriptor != null;
			case 2:
				return statelessSessionDescriptor != null;
			case 3:
				return statefulSessionDescriptor != null;
			case 4:
				return messageDrivenDescriptor != null;
			case 5:
				return transactionDescriptor != null;
			case 6:
				return iiopSecurityDescriptor != null;
			case 7:
				return referenceDescriptor != null;
			case 8:
				return ENABLE_CALL_BY_REFERENCE_EDEFAULT == null ? enableCallByReference != null : !ENABLE_CALL_BY_REFERENCE_EDEFAULT.equals(enableCallByReference);
			case 9:
				return CLIENTS_ON_SAME_SERVER_EDEFAULT == null ? clientsOnSameServer != null : !CLIENTS_ON_SAME_SERVER_EDEFAULT.equals(clientsOnSameServer);
			case 10:
				return RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT == null ? runAsIdentityPrincipal != null : !RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT.equals(runAsIdentityPrincipal);
			case 11:
				return RUN_AS_PRINCIPAL_NAME_EDEFAULT == null ? runAsPrincipalName != null : !RUN_AS_PRINCIPAL_NAME_EDEFAULT.equals(runAsPrincipalName);
			case 12:
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
			case 13:
				return LOCAL_JNDI_NAME_EDEFAULT == null ? localJndiName != null : !LOCAL_JNDI_NAME_EDEFAULT.equals(localJndiName);
			case 14:
				return DISPATCH_POLICY_EDEFAULT == null ? dispatchPolicy != null : !DISPATCH_POLICY_EDEFAULT.equals(dispatchPolicy);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited text and skips the field values.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Appends only the eight string attributes after the inherited text and leaves the
		// containment children out. Unset values show as null, as in "(ejbName: null,
		// enableCallByReference: null, ...)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ejbName: "); //$NON-NLS-1$
		result.append(ejbName);
		result.append(", enableCallByReference: "); //$NON-NLS-1$
		result.append(enableCallByReference);
		result.append(", clientsOnSameServer: "); //$NON-NLS-1$
		result.append(clientsOnSameServer);
		result.append(", runAsIdentityPrincipal: "); //$NON-NLS-1$
		result.append(runAsIdentityPrincipal);
		result.append(", runAsPrincipalName: "); //$NON-NLS-1$
		result.append(runAsPrincipalName);
		result.append(", jndiName: "); //$NON-NLS-1$
		result.append(jndiName);
		result.append(", localJndiName: "); //$NON-NLS-1$
		result.append(localJndiName);
		result.append(", dispatchPolicy: "); //$NON-NLS-1$
		result.append(dispatchPolicy);
		// Closes the parenthesis opened before the first field name.
		result.append(')');
		return result.toString();
	}

} // WeblogicEnterpriseBeanTypeImpl
