/*
 * Stores one bean-level configuration record as an EMF model object with seven string attributes
 * and six containment references to descriptor children, each tied to a fixed feature ID from 0 to
 * 12. The typed setters write the fields directly and, when adapters are listening, report each
 * change as a SET notification. The reflective eGet, eSet, eUnset and eIsSet route a feature by
 * its ID to those same accessors, so both paths share one state. For the six containments, the
 * setters and eInverseRemove keep the child's container link and this object's field in agreement,
 * gathering the notifications into one chain before dispatching them.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Enterprise Bean Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getEjbName <em>Ejb Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getEntityDescriptor <em>Entity Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getStatelessSessionDescriptor <em>Stateless Session Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getStatefulSessionDescriptor <em>Stateful Session Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getMessageDrivenDescriptor <em>Message Driven Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getTransactionDescriptor <em>Transaction Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getReferenceDescriptor <em>Reference Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getEnableCallByReference <em>Enable Call By Reference</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getClientsOnSameServer <em>Clients On Same Server</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getRunAsIdentityPrincipal <em>Run As Identity Principal</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getJndiName <em>Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getLocalJndiName <em>Local Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.WeblogicEnterpriseBeanTypeImpl#getDispatchPolicy <em>Dispatch Policy</em>}</li>
 * </ul>
 * </p>
 */
public class WeblogicEnterpriseBeanTypeImpl extends EObjectImpl implements WeblogicEnterpriseBeanType
{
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
	 * Protected, so only subclasses and code in this package can create instances. Every attribute
	 * starts at its null default and every containment starts empty, so eIsSet reports false for
	 * all thirteen features on a new object.
	 */
	protected WeblogicEnterpriseBeanTypeImpl()
	{
		super();
	}

	/**
	 * Returns the metaclass from the package singleton. The numeric feature IDs used in every
	 * switch below (0 for the bean name through 12 for the dispatch policy) must match the feature
	 * order of this metaclass, or reflective access would reach the wrong field.
	 */
	protected EClass eStaticClass()
	{
		return Weblogic600EjbJarPackage.eINSTANCE.getWeblogicEnterpriseBeanType();
	}

	public String getEjbName()
	{
		return ejbName;
	}

	/**
	 * Feature ID 0. Storing and notifying happen even when the new value equals the old one, so
	 * listeners can receive a SET whose old and new values are identical; null is accepted and
	 * simply restores the default.
	 */
	public void setEjbName(String newEjbName)
	{
		String oldEjbName = ejbName;
		ejbName = newEjbName;
		// Skips building the notification object when no adapter is attached, which keeps plain
		// writes cheap; the field is already updated either way.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEjbName, ejbName));
	}

	public EntityDescriptorType getEntityDescriptor()
	{
		return entityDescriptor;
	}

	/**
	 * Low-level half of the containment setter for feature ID 1. It only swaps the field and
	 * appends a SET notification to the chain; it does not touch the child's container link, so
	 * callers outside the inverse protocol should use setEntityDescriptor instead.
	 */
	public NotificationChain basicSetEntityDescriptor(EntityDescriptorType newEntityDescriptor, NotificationChain msgs)
	{
		EntityDescriptorType oldEntityDescriptor = entityDescriptor;
		entityDescriptor = newEntityDescriptor;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldEntityDescriptor, newEntityDescriptor);
			// The first notification becomes the chain itself, and later ones are added to it, so
			// a null chain passed in is returned as a one-element chain. The caller must dispatch
			// whatever chain comes back, or listeners never hear of the change.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Public containment setter for feature ID 1. If the argument is the same instance as the
	 * current child, nothing is detached or attached and only a SET notification with equal old
	 * and new values is sent, when listeners exist.
	 */
	public void setEntityDescriptor(EntityDescriptorType newEntityDescriptor)
	{
		// Identity comparison, not equals, decides whether anything must be detached and attached;
		// two distinct but equal descriptors still count as a change.
		if (newEntityDescriptor != entityDescriptor)
		{
			NotificationChain msgs = null;
			if (entityDescriptor != null)
				msgs = ((InternalEObject)entityDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newEntityDescriptor != null)
				msgs = ((InternalEObject)newEntityDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			// Only now is the field replaced, after both inverse calls, so the chain reports
			// detach, attach and the SET in that order.
			msgs = basicSetEntityDescriptor(newEntityDescriptor, msgs);
			// Dispatches every queued notification together; when no adapter was listening on any
			// involved object the chain stays null and nothing is sent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newEntityDescriptor, newEntityDescriptor));
	}

	public StatelessSessionDescriptorType getStatelessSessionDescriptor()
	{
		return statelessSessionDescriptor;
	}

	/**
	 * Same contract as basicSetEntityDescriptor, for the containment with feature ID 2.
	 */
	public NotificationChain basicSetStatelessSessionDescriptor(StatelessSessionDescriptorType newStatelessSessionDescriptor, NotificationChain msgs)
	{
		StatelessSessionDescriptorType oldStatelessSessionDescriptor = statelessSessionDescriptor;
		statelessSessionDescriptor = newStatelessSessionDescriptor;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldStatelessSessionDescriptor, newStatelessSessionDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same detach, attach, store and dispatch order as setEntityDescriptor, using
	 * feature ID 2 and EOPPOSITE_FEATURE_BASE - 2; passing null detaches the current child and
	 * leaves the field empty.
	 */
	public void setStatelessSessionDescriptor(StatelessSessionDescriptorType newStatelessSessionDescriptor)
	{
		if (newStatelessSessionDescriptor != statelessSessionDescriptor)
		{
			NotificationChain msgs = null;
			if (statelessSessionDescriptor != null)
				msgs = ((InternalEObject)statelessSessionDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newStatelessSessionDescriptor != null)
				msgs = ((InternalEObject)newStatelessSessionDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetStatelessSessionDescriptor(newStatelessSessionDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newStatelessSessionDescriptor, newStatelessSessionDescriptor));
	}

	public StatefulSessionDescriptorType getStatefulSessionDescriptor()
	{
		return statefulSessionDescriptor;
	}

	/**
	 * Same contract as the other basicSet methods, for feature ID 3; it is also the path
	 * eInverseRemove uses to clear the field when the child is removed from elsewhere.
	 */
	public NotificationChain basicSetStatefulSessionDescriptor(StatefulSessionDescriptorType newStatefulSessionDescriptor, NotificationChain msgs)
	{
		StatefulSessionDescriptorType oldStatefulSessionDescriptor = statefulSessionDescriptor;
		statefulSessionDescriptor = newStatefulSessionDescriptor;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldStatefulSessionDescriptor, newStatefulSessionDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for feature ID 3, with the same ordering and same-instance behaviour as
	 * setEntityDescriptor.
	 */
	public void setStatefulSessionDescriptor(StatefulSessionDescriptorType newStatefulSessionDescriptor)
	{
		if (newStatefulSessionDescriptor != statefulSessionDescriptor)
		{
			NotificationChain msgs = null;
			if (statefulSessionDescriptor != null)
				msgs = ((InternalEObject)statefulSessionDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newStatefulSessionDescriptor != null)
				msgs = ((InternalEObject)newStatefulSessionDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetStatefulSessionDescriptor(newStatefulSessionDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newStatefulSessionDescriptor, newStatefulSessionDescriptor));
	}

	public MessageDrivenDescriptorType getMessageDrivenDescriptor()
	{
		return messageDrivenDescriptor;
	}

	/**
	 * Same contract as the other basicSet methods, for feature ID 4.
	 */
	public NotificationChain basicSetMessageDrivenDescriptor(MessageDrivenDescriptorType newMessageDrivenDescriptor, NotificationChain msgs)
	{
		MessageDrivenDescriptorType oldMessageDrivenDescriptor = messageDrivenDescriptor;
		messageDrivenDescriptor = newMessageDrivenDescriptor;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldMessageDrivenDescriptor, newMessageDrivenDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for feature ID 4; the encoded ID EOPPOSITE_FEATURE_BASE - 4 passed to
	 * both inverse calls must match the case 4 branch of eInverseRemove.
	 */
	public void setMessageDrivenDescriptor(MessageDrivenDescriptorType newMessageDrivenDescriptor)
	{
		if (newMessageDrivenDescriptor != messageDrivenDescriptor)
		{
			NotificationChain msgs = null;
			if (messageDrivenDescriptor != null)
				msgs = ((InternalEObject)messageDrivenDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newMessageDrivenDescriptor != null)
				msgs = ((InternalEObject)newMessageDrivenDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetMessageDrivenDescriptor(newMessageDrivenDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newMessageDrivenDescriptor, newMessageDrivenDescriptor));
	}

	public TransactionDescriptorType getTransactionDescriptor()
	{
		return transactionDescriptor;
	}

	/**
	 * Same contract as the other basicSet methods, for feature ID 5.
	 */
	public NotificationChain basicSetTransactionDescriptor(TransactionDescriptorType newTransactionDescriptor, NotificationChain msgs)
	{
		TransactionDescriptorType oldTransactionDescriptor = transactionDescriptor;
		transactionDescriptor = newTransactionDescriptor;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldTransactionDescriptor, newTransactionDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for feature ID 5, with the same detach, attach, store and dispatch order
	 * as the other containment setters.
	 */
	public void setTransactionDescriptor(TransactionDescriptorType newTransactionDescriptor)
	{
		if (newTransactionDescriptor != transactionDescriptor)
		{
			NotificationChain msgs = null;
			if (transactionDescriptor != null)
				msgs = ((InternalEObject)transactionDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newTransactionDescriptor != null)
				msgs = ((InternalEObject)newTransactionDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetTransactionDescriptor(newTransactionDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newTransactionDescriptor, newTransactionDescriptor));
	}

	public ReferenceDescriptorType getReferenceDescriptor()
	{
		return referenceDescriptor;
	}

	/**
	 * Same contract as the other basicSet methods, for feature ID 6, the last containment feature.
	 */
	public NotificationChain basicSetReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor, NotificationChain msgs)
	{
		ReferenceDescriptorType oldReferenceDescriptor = referenceDescriptor;
		referenceDescriptor = newReferenceDescriptor;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldReferenceDescriptor, newReferenceDescriptor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for feature ID 6; like the other five, it notifies a same-instance set
	 * without detaching or attaching anything.
	 */
	public void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor)
	{
		if (newReferenceDescriptor != referenceDescriptor)
		{
			NotificationChain msgs = null;
			if (referenceDescriptor != null)
				msgs = ((InternalEObject)referenceDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newReferenceDescriptor != null)
				msgs = ((InternalEObject)newReferenceDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetReferenceDescriptor(newReferenceDescriptor, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newReferenceDescriptor, newReferenceDescriptor));
	}

	public String getEnableCallByReference()
	{
		return enableCallByReference;
	}

	/**
	 * Feature ID 7; a plain attribute setter with no inverse handling, notifying even when the
	 * value does not change.
	 */
	public void setEnableCallByReference(String newEnableCallByReference)
	{
		String oldEnableCallByReference = enableCallByReference;
		enableCallByReference = newEnableCallByReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEnableCallByReference, enableCallByReference));
	}

	public String getClientsOnSameServer()
	{
		return clientsOnSameServer;
	}

	/**
	 * Feature ID 8; stores the string as given with no validation.
	 */
	public void setClientsOnSameServer(String newClientsOnSameServer)
	{
		String oldClientsOnSameServer = clientsOnSameServer;
		clientsOnSameServer = newClientsOnSameServer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldClientsOnSameServer, clientsOnSameServer));
	}

	public String getRunAsIdentityPrincipal()
	{
		return runAsIdentityPrincipal;
	}

	/**
	 * Feature ID 9; null clears the value back to its default.
	 */
	public void setRunAsIdentityPrincipal(String newRunAsIdentityPrincipal)
	{
		String oldRunAsIdentityPrincipal = runAsIdentityPrincipal;
		runAsIdentityPrincipal = newRunAsIdentityPrincipal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldRunAsIdentityPrincipal, runAsIdentityPrincipal));
	}

	public String getJndiName()
	{
		return jndiName;
	}

	/**
	 * Feature ID 10; stores the string as given and notifies listeners when any are attached.
	 */
	public void setJndiName(String newJndiName)
	{
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldJndiName, jndiName));
	}

	public String getLocalJndiName()
	{
		return localJndiName;
	}

	/**
	 * Feature ID 11; stores the string as given and notifies listeners when any are attached.
	 */
	public void setLocalJndiName(String newLocalJndiName)
	{
		String oldLocalJndiName = localJndiName;
		localJndiName = newLocalJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldLocalJndiName, localJndiName));
	}

	public String getDispatchPolicy()
	{
		return dispatchPolicy;
	}

	/**
	 * Feature ID 12, the highest ID handled by this class.
	 */
	public void setDispatchPolicy(String newDispatchPolicy)
	{
		String oldDispatchPolicy = dispatchPolicy;
		dispatchPolicy = newDispatchPolicy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldDispatchPolicy, dispatchPolicy));
	}

	/**
	 * Called by EMF when a child or this object's own container is detached elsewhere. It clears
	 * only this side of the link through the matching basicSet method and returns the chain for
	 * the caller to dispatch, without calling back into the child.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Non-negative IDs name one of this object's own features; a negative ID refers to the
		// link to this object's container.
		if (featureID >= 0)
		{
			// Maps the incoming ID, which may be numbered relative to another class, to this
			// class's own 0 to 12 numbering before choosing a case.
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1:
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
					return basicSetReferenceDescriptor(null, msgs);
				default:
					// Feature ID 0 and the string attributes have no inverse side, so they and any
					// unknown feature fall through to the dynamic handling in the base class.
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Detaching this object from its container just clears the container link; none of its own
		// fields change.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag is ignored for the thirteen known features because their values are stored
	 * directly; it only reaches the dynamic lookup for other features.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				return getReferenceDescriptor();
			case 7:
				return getEnableCallByReference();
			case 8:
				return getClientsOnSameServer();
			case 9:
				return getRunAsIdentityPrincipal();
			case 10:
				return getJndiName();
			case 11:
				return getLocalJndiName();
			case 12:
				return getDispatchPolicy();
		}
		// Reached only for features outside IDs 0 to 12.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each case casts to the feature's type and goes through the typed setter, so reflective
	 * writes get the same notifications and containment handling; a value of the wrong type fails
	 * with a ClassCastException before any field changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setEjbName((String)newValue);
				return;
			case 1:
				setEntityDescriptor((EntityDescriptorType)newValue);
				return;
			case 2:
				setStatelessSessionDescriptor((StatelessSessionDescriptorType)newValue);
				return;
			case 3:
				setStatefulSessionDescriptor((StatefulSessionDescriptorType)newValue);
				return;
			case 4:
				setMessageDrivenDescriptor((MessageDrivenDescriptorType)newValue);
				return;
			case 5:
				setTransactionDescriptor((TransactionDescriptorType)newValue);
				return;
			case 6:
				setReferenceDescriptor((ReferenceDescriptorType)newValue);
				return;
			case 7:
				setEnableCallByReference((String)newValue);
				return;
			case 8:
				setClientsOnSameServer((String)newValue);
				return;
			case 9:
				setRunAsIdentityPrincipal((String)newValue);
				return;
			case 10:
				setJndiName((String)newValue);
				return;
			case 11:
				setLocalJndiName((String)newValue);
				return;
			case 12:
				setDispatchPolicy((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default: the null constants for attributes and null for
	 * containments, which detaches the current child through the normal setter.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setEjbName(EJB_NAME_EDEFAULT);
				return;
			case 1:
				// Going through the public setter rather than the basicSet method means the
				// removed child's container link is also cleared.
				setEntityDescriptor((EntityDescriptorType)null);
				return;
			case 2:
				setStatelessSessionDescriptor((StatelessSessionDescriptorType)null);
				return;
			case 3:
				setStatefulSessionDescriptor((StatefulSessionDescriptorType)null);
				return;
			case 4:
				setMessageDrivenDescriptor((MessageDrivenDescriptorType)null);
				return;
			case 5:
				setTransactionDescriptor((TransactionDescriptorType)null);
				return;
			case 6:
				setReferenceDescriptor((ReferenceDescriptorType)null);
				return;
			case 7:
				setEnableCallByReference(ENABLE_CALL_BY_REFERENCE_EDEFAULT);
				return;
			case 8:
				setClientsOnSameServer(CLIENTS_ON_SAME_SERVER_EDEFAULT);
				return;
			case 9:
				setRunAsIdentityPrincipal(RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT);
				return;
			case 10:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case 11:
				setLocalJndiName(LOCAL_JNDI_NAME_EDEFAULT);
				return;
			case 12:
				setDispatchPolicy(DISPATCH_POLICY_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its default; because every default here is null, a
	 * feature counts as set exactly when its field is non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				// With a null default the first branch applies; for example, after setEjbName with
				// a non-null string this returns true, and after eUnset it returns false.
				return EJB_NAME_EDEFAULT == null ? ejbName != null : !EJB_NAME_EDEFAULT.equals(ejbName);
			case 1:
				// A containment counts as set whenever a child is attached, whatever the child's
				// own contents.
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
				return referenceDescriptor != null;
			case 7:
				return ENABLE_CALL_BY_REFERENCE_EDEFAULT == null ? enableCallByReference != null : !ENABLE_CALL_BY_REFERENCE_EDEFAULT.equals(enableCallByReference);
			case 8:
				return CLIENTS_ON_SAME_SERVER_EDEFAULT == null ? clientsOnSameServer != null : !CLIENTS_ON_SAME_SERVER_EDEFAULT.equals(clientsOnSameServer);
			case 9:
				return RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT == null ? runAsIdentityPrincipal != null : !RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT.equals(runAsIdentityPrincipal);
			case 10:
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
			case 11:
				return LOCAL_JNDI_NAME_EDEFAULT == null ? localJndiName != null : !LOCAL_JNDI_NAME_EDEFAULT.equals(localJndiName);
			case 12:
				return DISPATCH_POLICY_EDEFAULT == null ? dispatchPolicy != null : !DISPATCH_POLICY_EDEFAULT.equals(dispatchPolicy);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// Proxy objects print only the base form, because their fields have not been loaded and
		// would all show null.
		if (eIsProxy()) return super.toString();

		// Starts from the base class description and then lists only the seven string attributes;
		// the six containment children are left out, so printing a large tree stays short.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ejbName: ");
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
		// Closes the parenthesised list; null attributes print as the word null.
		result.append(')');
		return result.toString();
	}

} //WeblogicEnterpriseBeanTypeImpl
