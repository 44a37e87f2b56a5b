package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Multiplicity;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.ScaPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Reference</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.sca.impl.ReferenceImpl#getMultiplicity <em>Multiplicity</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ReferenceImpl#getPromoteURIs <em>Promote UR Is</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ReferenceImpl#getTargetURIs <em>Target UR Is</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ReferenceImpl#isWiredByImpl <em>Wired By Impl</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.ReferenceImpl#getPromotedReferences <em>Promoted References</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ReferenceImpl extends ContractImpl implements Reference {
	/**
	 * The default value of the '{@link #getMultiplicity() <em>Multiplicity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMultiplicity()
	 * @generated
	 * @ordered
	 */
	protected static final Multiplicity MULTIPLICITY_EDEFAULT = Multiplicity.ZERO_ONE;

	/**
	 * The cached value of the '{@link #getMultiplicity() <em>Multiplicity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMultiplicity()
	 * @generated
	 * @ordered
	 */
	protected Multiplicity multiplicity = MULTIPLICITY_EDEFAULT;

	/**
	 * The flag representing whether the Multiplicity attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected static final int MULTIPLICITY_ESETFLAG = 1 << 0;

	/**
	 * The default value of the '{@link #getPromoteURIs() <em>Promote UR Is</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPromoteURIs()
	 * @generated
	 * @ordered
	 */
	protected static final List<String> PROMOTE_UR_IS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPromoteURIs() <em>Promote UR Is</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPromoteURIs()
	 * @generated
	 * @ordered
	 */
	protected List<String> promoteURIs = PROMOTE_UR_IS_EDEFAULT;

	/**
	 * The default value of the '{@link #getTargetURIs() <em>Target UR Is</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetURIs()
	 * @generated
	 * @ordered
	 */
	protected static final List<String> TARGET_UR_IS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTargetURIs() <em>Target UR Is</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetURIs()
	 * @generated
	 * @ordered
	 */
	protected List<String> targetURIs = TARGET_UR_IS_EDEFAULT;

	/**
	 * The default value of the '{@link #isWiredByImpl() <em>Wired By Impl</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isWiredByImpl()
	 * @generated
	 * @ordered
	 */
	protected static final boolean WIRED_BY_IMPL_EDEFAULT = false;

	/**
	 * The flag representing the value of the '{@link #isWiredByImpl() <em>Wired By Impl</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isWiredByImpl()
	 * @generated
	 * @ordered
	 */
	protected static final int WIRED_BY_IMPL_EFLAG = 1 << 1;

	/**
	 * The flag representing whether the Wired By Impl attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected static final int WIRED_BY_IMPL_ESETFLAG = 1 << 2;

	protected ReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.REFERENCE;
	}

	public Multiplicity getMultiplicity() {
		return multiplicity;
	}

	public void setMultiplicity(Multiplicity newMultiplicity) {
		Multiplicity oldMultiplicity = multiplicity;
		multiplicity = newMultiplicity == null ? MULTIPLICITY_EDEFAULT : newMultiplicity;
		boolean oldMultiplicityESet = (flags & MULTIPLICITY_ESETFLAG) != 0;
		flags |= MULTIPLICITY_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldMultiplicity, multiplicity, !oldMultiplicityESet));
	}

	public void unsetMultiplicity() {
		Multiplicity oldMultiplicity = multiplicity;
		boolean oldMultiplicityESet = (flags & MULTIPLICITY_ESETFLAG) != 0;
		multiplicity = MULTIPLICITY_EDEFAULT;
		flags &= ~MULTIPLICITY_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 11, oldMultiplicity, MULTIPLICITY_EDEFAULT, oldMultiplicityESet));
	}

	public boolean isSetMultiplicity() {
		return (flags & MULTIPLICITY_ESETFLAG) != 0;
	}

	public List<String> getPromoteURIs() {
		return promoteURIs;
	}

	public void setPromoteURIs(List<String> newPromoteURIs) {
		List<String> oldPromoteURIs = promoteURIs;
		promoteURIs = newPromoteURIs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldPromoteURIs, promoteURIs));
	}

	public List<String> getTargetURIs() {
		return targetURIs;
	}

	public void setTargetURIs(List<String> newTargetURIs) {
		List<String> oldTargetURIs = targetURIs;
		targetURIs = newTargetURIs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldTargetURIs, targetURIs));
	}

	public boolean isWiredByImpl() {
		return (flags & WIRED_BY_IMPL_EFLAG) != 0;
	}

	public void setWiredByImpl(boolean newWiredByImpl) {
		boolean oldWiredByImpl = (flags & WIRED_BY_IMPL_EFLAG) != 0;
		if (newWiredByImpl) flags |= WIRED_BY_IMPL_EFLAG; else flags &= ~WIRED_BY_IMPL_EFLAG;
		boolean oldWiredByImplESet = (flags & WIRED_BY_IMPL_ESETFLAG) != 0;
		flags |= WIRED_BY_IMPL_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldWiredByImpl, newWiredByImpl, !oldWiredByImplESet));
	}

	public void unsetWiredByImpl() {
		boolean oldWiredByImpl = (flags & WIRED_BY_IMPL_EFLAG) != 0;
		boolean oldWiredByImplESet = (flags & WIRED_BY_IMPL_ESETFLAG) != 0;
		flags &= ~WIRED_BY_IMPL_EFLAG;
		flags &= ~WIRED_BY_IMPL_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldWiredByImpl, WIRED_BY_IMPL_EDEFAULT, oldWiredByImplESet));
	}

	public boolean isSetWiredByImpl() {
		return (flags & WIRED_BY_IMPL_ESETFLAG) != 0;
	}

	/**
	 * Resolves the promote URIs against the components of the containing composite.
	 */
	public List<ComponentReference> getPromotedReferences() {
		EcoreEList.Dynamic<ComponentReference> promotedReferences = new EcoreEList.Dynamic<ComponentReference>(this, ScaPackage.Literals.REFERENCE__PROMOTED_REFERENCES);
		if((promoteURIs == null) || promoteURIs.isEmpty() || (eContainer == null)){
			return promotedReferences;
		}
		if(eContainer instanceof Composite){
			Composite comp = (Composite)eContainer;
			for(String promoteURI : promoteURIs){
				TargetParser targetParser = new TargetParser(promoteURI);
				for(Component component : comp.getComponents()){
					if(component.getName().equals(targetParser.getComponentName())){
						for(ComponentReference promotedReference : component.getReferences()){
							if(promotedReference.getName().equals(targetParser.getTargetName())){
								((InternalEList<ComponentReference>)promotedReferences).basicAdd(promotedReference, null);
							}
						}
					}
				}
			}
		}
		return promotedReferences;
	}

	public void addPromotedReference(ComponentReference promotedReference) {
		if(promotedReference == null){
			return;
		}
		TargetParser targetParser = new TargetParser(promotedReference);
		if(promoteURIs == null){
			promoteURIs = new ArrayList<String>();
			promoteURIs.add(targetParser.getTargetURI());
		}else if(!promoteURIs.contains(targetParser.getTargetURI())){
			promoteURIs.add(targetParser.getTargetURI());
		}
	}

	public void removePromotedReference(
			ComponentReference promotedReference) {
		if(promotedReference == null || promoteURIs == null){
			return;
		}
		TargetParser targetParser = new TargetParser(promotedReference);
		promoteURIs.remove(targetParser.getTargetURI());
		if(promoteURIs.size() == 0){
			promoteURIs = null;
		}
	}

	private void updatePrometedReferences(
			Collection<? extends ComponentReference> newValue) {
		if(promoteURIs == null){
			promoteURIs = new ArrayList<String>();
		}else{
			promoteURIs.clear();
		}
		if(newValue != null){
			for(ComponentReference componenReference : newValue){
				Component component = (Component)componenReference.eContainer();
				StringBuilder builderPromoteURI = new StringBuilder();
				builderPromoteURI.append(component.getName()).append("/").append(componenReference.getName());
				String promoteURI = builderPromoteURI.toString();
				promoteURIs.add(promoteURI);
			}
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 11:
				return getMultiplicity();
			case 12:
				return getPromoteURIs();
			case 13:
				return getTargetURIs();
			case 14:
				return isWiredByImpl();
			case 15:
				return getPromotedReferences();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 11:
				setMultiplicity((Multiplicity)newValue);
				return;
			case 12:
				setPromoteURIs((List<String>)newValue);
				return;
			case 13:
				setTargetURIs((List<String>)newValue);
				return;
			case 14:
				setWiredByImpl((Boolean)newValue);
				return;
			case 15:
				getPromotedReferences().clear();
				getPromotedReferences().addAll((Collection<? extends ComponentReference>)newValue);
				// The promoted references are derived, so the promote URIs are rewritten from the new value.
				updatePrometedReferences((Collection<? extends ComponentReference>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 11:
				unsetMultiplicity();
				return;
			case 12:
				setPromoteURIs(PROMOTE_UR_IS_EDEFAULT);
				return;
			case 13:
				setTargetURIs(TARGET_UR_IS_EDEFAULT);
				return;
			case 14:
				unsetWiredByImpl();
				return;
			case 15:
				setPromoteURIs(PROMOTE_UR_IS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 11:
				return isSetMultiplicity();
			case 12:
				return PROMOTE_UR_IS_EDEFAULT == null ? promoteURIs != null : !PROMOTE_UR_IS_EDEFAULT.equals(promoteURIs);
			case 13:
				return TARGET_UR_IS_EDEFAULT == null ? targetURIs != null : !TARGET_UR_IS_EDEFAULT.equals(targetURIs);
			case 14:
				return isSetWiredByImpl();
			case 15:
				return !getPromotedReferences().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (multiplicity: ");
		if ((flags & MULTIPLICITY_ESETFLAG) != 0) result.append(multiplicity); else result.append("<unset>");
		result.append(", promoteURIs: ");
		result.append(promoteURIs);
		result.append(", targetURIs: ");
		result.append(targetURIs);
		result.append(", wiredByImpl: ");
		if ((flags & WIRED_BY_IMPL_ESETFLAG) != 0) result.append((flags & WIRED_BY_IMPL_EFLAG) != 0); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //ReferenceImpl
