package com.ibm.etools.wdz.uml.transform.zapgdata.model.impl;

import com.ibm.etools.tpm.framework.transform.model.impl.TransformParameterImpl;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.GlobalizedTransformParameter;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelFactory;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Globalized Transform Parameter</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link GlobalizedTransformParameterImpl#getContentBidiAttributes <em>Content Bidi Attributes</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class GlobalizedTransformParameterImpl extends TransformParameterImpl implements GlobalizedTransformParameter {
	protected GlobalizedTransformParameterImpl() {
		super();
		this.setContentBidiAttributes(ModelFactory.eINSTANCE.createBidiAttributes());
		this.contentBidiAttributes.setInheritAttributes(true);
	}

	protected EClass eStaticClass() {
		return ModelPackage.Literals.GLOBALIZED_TRANSFORM_PARAMETER;
	}

	/**
	 * The cached value of the '{@link #getContentBidiAttributes() <em>Content Bidi Attributes</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContentBidiAttributes()
	 * @generated
	 * @ordered
	 */
	protected BidiAttributes contentBidiAttributes = null;

	public BidiAttributes getContentBidiAttributes() {
		if (contentBidiAttributes != null && contentBidiAttributes.eIsProxy()) {
			final InternalEObject oldContentBidiAttributes = (InternalEObject) contentBidiAttributes;
			contentBidiAttributes = (BidiAttributes) this.eResolveProxy(oldContentBidiAttributes);
			if (this.contentBidiAttributes != oldContentBidiAttributes) {
				final InternalEObject newContentBidiAttributes = (InternalEObject) contentBidiAttributes;
				NotificationChain msgs = oldContentBidiAttributes.eInverseRemove(this, EOPPOSITE_FEATURE_BASE, null, null);
				if (newContentBidiAttributes.eInternalContainer() == null) {
					msgs = newContentBidiAttributes.eInverseAdd(this, EOPPOSITE_FEATURE_BASE, null, msgs);
				}
				if (msgs != null) {
					msgs.dispatch();
				}
				if (this.eNotificationRequired()) {
					this.eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldContentBidiAttributes, this.contentBidiAttributes));
				}
			}
		}
		return contentBidiAttributes;
	}

	public BidiAttributes basicGetContentBidiAttributes() {
		return contentBidiAttributes;
	}

	public NotificationChain basicSetContentBidiAttributes(BidiAttributes newContentBidiAttributes, NotificationChain msgs) {
		final BidiAttributes oldContentBidiAttributes = contentBidiAttributes;
		contentBidiAttributes = newContentBidiAttributes;
		if (eNotificationRequired()) {
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldContentBidiAttributes, newContentBidiAttributes);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setContentBidiAttributes(BidiAttributes newContentBidiAttributes) {
		if (newContentBidiAttributes != contentBidiAttributes) {
			NotificationChain msgs = null;
			if (contentBidiAttributes != null)
				msgs = ((InternalEObject) contentBidiAttributes).eInverseRemove(this, EOPPOSITE_FEATURE_BASE, null, msgs);
			if (newContentBidiAttributes != null)
				msgs = ((InternalEObject) newContentBidiAttributes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE, null, msgs);
			msgs = basicSetContentBidiAttributes(newContentBidiAttributes, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newContentBidiAttributes, newContentBidiAttributes));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetContentBidiAttributes(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				if (resolve)
					return getContentBidiAttributes();
				return basicGetContentBidiAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setContentBidiAttributes((BidiAttributes) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setContentBidiAttributes((BidiAttributes) null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return contentBidiAttributes != null;
		}
		return super.eIsSet(featureID);
	}

} // GlobalizedTransformParameterImpl
