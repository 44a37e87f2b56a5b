package com.ibm.etools.portal.model.wps.impl;

import com.ibm.etools.portal.model.wps.Allows;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Allows</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.AllowsImpl#getMaximized <em>Maximized</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.AllowsImpl#getMinimized <em>Minimized</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.AllowsImpl#getDetached <em>Detached</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.AllowsImpl#getMoving <em>Moving</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.AllowsImpl#getResizing <em>Resizing</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.AllowsImpl#getClosed <em>Closed</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class AllowsImpl extends EObjectImpl implements Allows {
	/**
	 * The default value of the '{@link #getMaximized() <em>Maximized</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaximized()
	 * @generated
	 * @ordered
	 */
	protected static final String MAXIMIZED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaximized() <em>Maximized</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaximized()
	 * @generated
	 * @ordered
	 */
	protected String maximized = MAXIMIZED_EDEFAULT;

	/**
	 * The default value of the '{@link #getMinimized() <em>Minimized</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMinimized()
	 * @generated
	 * @ordered
	 */
	protected static final String MINIMIZED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMinimized() <em>Minimized</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMinimized()
	 * @generated
	 * @ordered
	 */
	protected String minimized = MINIMIZED_EDEFAULT;

	/**
	 * The default value of the '{@link #getDetached() <em>Detached</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDetached()
	 * @generated
	 * @ordered
	 */
	protected static final String DETACHED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDetached() <em>Detached</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDetached()
	 * @generated
	 * @ordered
	 */
	protected String detached = DETACHED_EDEFAULT;

	/**
	 * The default value of the '{@link #getMoving() <em>Moving</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMoving()
	 * @generated
	 * @ordered
	 */
	protected static final String MOVING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMoving() <em>Moving</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMoving()
	 * @generated
	 * @ordered
	 */
	protected String moving = MOVING_EDEFAULT;

	/**
	 * The default value of the '{@link #getResizing() <em>Resizing</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResizing()
	 * @generated
	 * @ordered
	 */
	protected static final String RESIZING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResizing() <em>Resizing</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResizing()
	 * @generated
	 * @ordered
	 */
	protected String resizing = RESIZING_EDEFAULT;

	/**
	 * The default value of the '{@link #getClosed() <em>Closed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClosed()
	 * @generated
	 * @ordered
	 */
	protected static final String CLOSED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClosed() <em>Closed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClosed()
	 * @generated
	 * @ordered
	 */
	protected String closed = CLOSED_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected AllowsImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return PortletapplicationPackage.eINSTANCE.getAllows();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMaximized() {
		return maximized;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMaximized(String newMaximized) {
		String oldMaximized = maximized;
		maximized = newMaximized;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMaximized, maximized));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMinimized() {
		return minimized;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMinimized(String newMinimized) {
		String oldMinimized = minimized;
		minimized = newMinimized;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMinimized, minimized));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDetached() {
		return detached;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDetached(String newDetached) {
		String oldDetached = detached;
		detached = newDetached;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDetached, detached));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMoving() {
		return moving;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMoving(String newMoving) {
		String oldMoving = moving;
		moving = newMoving;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMoving, moving));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getResizing() {
		return resizing;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setResizing(String newResizing) {
		String oldResizing = resizing;
		resizing = newResizing;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldResizing, resizing));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getClosed() {
		return closed;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setClosed(String newClosed) {
		String oldClosed = closed;
		closed = newClosed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldClosed, closed));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getMaximized();
			case 1:
				return getMinimized();
			case 2:
				return getDetached();
			case 3:
				return getMoving();
			case 4:
				return getResizing();
			case 5:
				return getClosed();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setMaximized((String)newValue);
				return;
			case 1:
				setMinimized((String)newValue);
				return;
			case 2:
				setDetached((String)newValue);
				return;
			case 3:
				setMoving((String)newValue);
				return;
			case 4:
				setResizing((String)newValue);
				return;
			case 5:
				setClosed((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setMaximized(MAXIMIZED_EDEFAULT);
				return;
			case 1:
				setMinimized(MINIMIZED_EDEFAULT);
				return;
			case 2:
				setDetached(DETACHED_EDEFAULT);
				return;
			case 3:
				setMoving(MOVING_EDEFAULT);
				return;
			case 4:
				setResizing(RESIZING_EDEFAULT);
				return;
			case 5:
				setClosed(CLOSED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return MAXIMIZED_EDEFAULT == null ? maximized != null : !MAXIMIZED_EDEFAULT.equals(maximized);
			case 1:
				return MINIMIZED_EDEFAULT == null ? minimized != null : !MINIMIZED_EDEFAULT.equals(minimized);
			case 2:
				return DETACHED_EDEFAULT == null ? detached != null : !DETACHED_EDEFAULT.equals(detached);
			case 3:
				return MOVING_EDEFAULT == null ? moving != null : !MOVING_EDEFAULT.equals(moving);
			case 4:
				return RESIZING_EDEFAULT == null ? resizing != null : !RESIZING_EDEFAULT.equals(resizing);
			case 5:
				return CLOSED_EDEFAULT == null ? closed != null : !CLOSED_EDEFAULT.equals(closed);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (maximized: ");
		result.append(maximized);
		result.append(", minimized: ");
		result.append(minimized);
		result.append(", detached: ");
		result.append(detached);
		result.append(", moving: ");
		result.append(moving);
		result.append(", resizing: ");
		result.append(resizing);
		result.append(", closed: ");
		result.append(closed);
		result.append(')');
		return result.toString();
	}

} //AllowsImpl
