/*
 * Holds an EMF component reference: four boolean or enum attributes, each paired with an explicit
 * set flag, a list of target URI strings and a derived list of target services. getTargets
 * resolves each URI against the components of the composite that contains this reference's
 * component. addTareget and removeTarget edit the URI list by turning a service back into its URI,
 * and they replace the list through setTargetURIs so that one notification carries both the old
 * and new lists. The reflective methods route the attributes to the typed setters and unset
 * methods, and eSet and eUnset pass the targets feature to the superclass.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Multiplicity;
import com.ibm.etools.sca.ScaPackage;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>ComponentReference</b></em>'.
 */
public class ComponentReferenceImpl extends ContractImpl implements ComponentReference {

	/**
	 * Each ESet flag records whether the attribute was set explicitly, so a value equal to the
	 * default can still count as set; eIsSet and toString read the flags, not the values.
	 */
	protected static final boolean AUTOWIRE_EDEFAULT = false;
	protected boolean autowire = AUTOWIRE_EDEFAULT;
	protected boolean autowireESet;
	protected static final Multiplicity MULTIPLICITY_EDEFAULT = Multiplicity.ONE_ONE;
	protected Multiplicity multiplicity = MULTIPLICITY_EDEFAULT;
	protected boolean multiplicityESet;
	protected static final boolean NON_OVERRIDABLE_EDEFAULT = false;
	protected boolean nonOverridable = NON_OVERRIDABLE_EDEFAULT;
	protected boolean nonOverridableESet;
	protected static final List<String> TARGET_URIS_EDEFAULT = null;
	protected List<String> targetURIs = TARGET_URIS_EDEFAULT;
	protected static final boolean WIRED_BY_IMPL_EDEFAULT = false;
	protected boolean wiredByImpl = WIRED_BY_IMPL_EDEFAULT;
	protected boolean wiredByImplESet;

	protected ComponentReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.COMPONENT_REFERENCE;
	}

	public boolean isAutowire() {
		return autowire;
	}

	/**
	 * Marks the attribute set even when the value is unchanged. The notification's last argument
	 * is true only if the attribute was unset before: the first setAutowire(false) reports a
	 * set-state change, and a second one does not.
	 */
	public void setAutowire(boolean newAutowire) {
		boolean oldAutowire = autowire;
		autowire = newAutowire;
		boolean oldAutowireESet = autowireESet;
		autowireESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT_REFERENCE__AUTOWIRE, oldAutowire, autowire, !oldAutowireESet));
	}

	/**
	 * Restores false and clears the flag; the notification's last argument tells whether the
	 * attribute had been set.
	 */
	public void unsetAutowire() {
		boolean oldAutowire = autowire;
		boolean oldAutowireESet = autowireESet;
		autowire = AUTOWIRE_EDEFAULT;
		autowireESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ScaPackage.COMPONENT_REFERENCE__AUTOWIRE, oldAutowire, AUTOWIRE_EDEFAULT, oldAutowireESet));
	}

	public boolean isSetAutowire() {
		return autowireESet;
	}

	public Multiplicity getMultiplicity() {
		return multiplicity;
	}

	public void setMultiplicity(Multiplicity newMultiplicity) {
		Multiplicity oldMultiplicity = multiplicity;
		// A null multiplicity falls back to ONE_ONE but still marks the attribute set, so
		// setMultiplicity(null) leaves isSetMultiplicity true, unlike unsetMultiplicity.
		multiplicity = newMultiplicity == null ? MULTIPLICITY_EDEFAULT : newMultiplicity;
		boolean oldMultiplicityESet = multiplicityESet;
		multiplicityESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT_REFERENCE__MULTIPLICITY, oldMultiplicity, multiplicity, !oldMultiplicityESet));
	}

	public void unsetMultiplicity() {
		Multiplicity oldMultiplicity = multiplicity;
		boolean oldMultiplicityESet = multiplicityESet;
		multiplicity = MULTIPLICITY_EDEFAULT;
		multiplicityESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ScaPackage.COMPONENT_REFERENCE__MULTIPLICITY, oldMultiplicity, MULTIPLICITY_EDEFAULT, oldMultiplicityESet));
	}

	public boolean isSetMultiplicity() {
		return multiplicityESet;
	}

	public boolean isNonOverridable() {
		return nonOverridable;
	}

	public void setNonOverridable(boolean newNonOverridable) {
		boolean oldNonOverridable = nonOverridable;
		nonOverridable = newNonOverridable;
		boolean oldNonOverridableESet = nonOverridableESet;
		nonOverridableESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT_REFERENCE__NON_OVERRIDABLE, oldNonOverridable, nonOverridable, !oldNonOverridableESet));
	}

	public void unsetNonOverridable() {
		boolean oldNonOverridable = nonOverridable;
		boolean oldNonOverridableESet = nonOverridableESet;
		nonOverridable = NON_OVERRIDABLE_EDEFAULT;
		nonOverridableESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ScaPackage.COMPONENT_REFERENCE__NON_OVERRIDABLE, oldNonOverridable, NON_OVERRIDABLE_EDEFAULT, oldNonOverridableESet));
	}

	public boolean isSetNonOverridable() {
		return nonOverridableESet;
	}

	public List<String> getTargetURIs() {
		return targetURIs;
	}

	/**
	 * Has no set flag: a null list means unset, and the list object is stored as given.
	 */
	public void setTargetURIs(List<String> newTargetURIs) {
		List<String> oldTargetURIs = targetURIs;
		targetURIs = newTargetURIs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT_REFERENCE__TARGET_UR_IS, oldTargetURIs, targetURIs));
	}

	public boolean isWiredByImpl() {
		return wiredByImpl;
	}

	public void setWiredByImpl(boolean newWiredByImpl) {
		boolean oldWiredByImpl = wiredByImpl;
		wiredByImpl = newWiredByImpl;
		boolean oldWiredByImplESet = wiredByImplESet;
		wiredByImplESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.COMPONENT_REFERENCE__WIRED_BY_IMPL, oldWiredByImpl, wiredByImpl, !oldWiredByImplESet));
	}

	public void unsetWiredByImpl() {
		boolean oldWiredByImpl = wiredByImpl;
		boolean oldWiredByImplESet = wiredByImplESet;
		wiredByImpl = WIRED_BY_IMPL_EDEFAULT;
		wiredByImplESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ScaPackage.COMPONENT_REFERENCE__WIRED_BY_IMPL, oldWiredByImpl, WIRED_BY_IMPL_EDEFAULT, oldWiredByImplESet));
	}

	public boolean isSetWiredByImpl() {
		return wiredByImplESet;
	}

	/** The target services: the target URIs ("component/service") resolved in the composite holding this reference's component. */
	public List<ComponentService> getTargets() {
		// Built anew on each call and never stored, so it reflects the current URIs and composite.
		// It is typed as a list of this object's targets feature.
		EcoreEList.Dynamic<ComponentService> targets = new EcoreEList.Dynamic<ComponentService>(this, ScaPackage.Literals.COMPONENT_REFERENCE__TARGETS);
		EObject component = eContainer();
		// Having no URIs, no containing component, or a component that is not inside a Composite
		// gives an empty result.
		if (targetURIs == null || component == null || !(component.eContainer() instanceof Composite)) {
			return targets;
		}
		for (String targetURI : targetURIs) {
			TargetParser parser = new TargetParser(targetURI);
			// Every component whose name equals the parsed component name is searched, so a
			// duplicated component name adds services from each match.
			for (Component candidate : ((Composite) component.eContainer()).getComponents()) {
				if (parser.getComponentName().equals(candidate.getName())) {
					// If the parsed names are Calc and add, and Calc has services add and sub,
					// only add is added. With an empty target name and those same two services,
					// nothing is added.
					for (ComponentService service : candidate.getServices()) {
						// "component" alone names the component's only service
						if (parser.getTargetName().equals(service.getName())
								|| parser.getTargetName().length() == 0 && candidate.getServices().size() == 1) {
							((InternalEList<ComponentService>) targets).basicAdd(service, null);
						}
					}
				}
			}
		}
		return targets;
	}

	/** Wires this reference to the service by adding "component/service" to the target URIs. */
	public void addTareget(ComponentService value) {
		// A null service is ignored.
		if (value == null) {
			return;
		}
		String uri = new TargetParser(value).getTargetURI();
		// The URI is added only if it is absent, so wiring the same service twice keeps one entry.
		// A new list is built, so the old list object, passed to listeners as the old value, is
		// left unchanged.
		if (targetURIs == null || !targetURIs.contains(uri)) {
			List<String> uris = targetURIs == null ? new ArrayList<String>() : new ArrayList<String>(targetURIs);
			uris.add(uri);
			setTargetURIs(uris);
		}
	}

	/** Removes the service's "component/service" from the target URIs; none left clears them. */
	public void removeTarget(ComponentService value) {
		if (value == null || targetURIs == null) {
			return;
		}
		// Works on a copy for the same reason as addTareget. Only the first equal URI is removed,
		// and a copy is set even when nothing matched, so a SET notification still goes out.
		List<String> uris = new ArrayList<String>(targetURIs);
		uris.remove(new TargetParser(value).getTargetURI());
		// An emptied list becomes null, which makes eIsSet report the URIs as unset again.
		setTargetURIs(uris.isEmpty() ? null : uris);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.COMPONENT_REFERENCE__AUTOWIRE:
				return isAutowire();
			case ScaPackage.COMPONENT_REFERENCE__MULTIPLICITY:
				return getMultiplicity();
			case ScaPackage.COMPONENT_REFERENCE__NON_OVERRIDABLE:
				return isNonOverridable();
			case ScaPackage.COMPONENT_REFERENCE__TARGET_UR_IS:
				return getTargetURIs();
			case ScaPackage.COMPONENT_REFERENCE__WIRED_BY_IMPL:
				return isWiredByImpl();
			case ScaPackage.COMPONENT_REFERENCE__TARGETS:
				return getTargets();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.COMPONENT_REFERENCE__AUTOWIRE:
				// The value is unboxed, so it has to be a non-null Boolean; the two other boolean
				// cases below work the same way.
				setAutowire((Boolean) newValue);
				return;
			case ScaPackage.COMPONENT_REFERENCE__MULTIPLICITY:
				setMultiplicity((Multiplicity) newValue);
				return;
			case ScaPackage.COMPONENT_REFERENCE__NON_OVERRIDABLE:
				setNonOverridable((Boolean) newValue);
				return;
			case ScaPackage.COMPONENT_REFERENCE__TARGET_UR_IS:
				setTargetURIs((List<String>) newValue);
				return;
			case ScaPackage.COMPONENT_REFERENCE__WIRED_BY_IMPL:
				setWiredByImpl((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.COMPONENT_REFERENCE__AUTOWIRE:
				unsetAutowire();
				return;
			case ScaPackage.COMPONENT_REFERENCE__MULTIPLICITY:
				unsetMultiplicity();
				return;
			case ScaPackage.COMPONENT_REFERENCE__NON_OVERRIDABLE:
				unsetNonOverridable();
				return;
			case ScaPackage.COMPONENT_REFERENCE__TARGET_UR_IS:
				// Target URIs have no set flag, so unsetting them means storing null.
				setTargetURIs(TARGET_URIS_EDEFAULT);
				return;
			case ScaPackage.COMPONENT_REFERENCE__WIRED_BY_IMPL:
				unsetWiredByImpl();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.COMPONENT_REFERENCE__AUTOWIRE:
				return isSetAutowire();
			case ScaPackage.COMPONENT_REFERENCE__MULTIPLICITY:
				return isSetMultiplicity();
			case ScaPackage.COMPONENT_REFERENCE__NON_OVERRIDABLE:
				return isSetNonOverridable();
			case ScaPackage.COMPONENT_REFERENCE__TARGET_UR_IS:
				return TARGET_URIS_EDEFAULT == null ? targetURIs != null : !TARGET_URIS_EDEFAULT.equals(targetURIs);
			case ScaPackage.COMPONENT_REFERENCE__WIRED_BY_IMPL:
				return isSetWiredByImpl();
			case ScaPackage.COMPONENT_REFERENCE__TARGETS:
				// Resolves every target on each call, and returns true only when at least one URI
				// matches a service.
				return !getTargets().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (autowire: ");
		// An unset attribute prints as <unset> instead of its default value.
		if (autowireESet) result.append(autowire); else result.append("<unset>");
		result.append(", multiplicity: ");
		if (multiplicityESet) result.append(multiplicity); else result.append("<unset>");
		result.append(", nonOverridable: ");
		if (nonOverridableESet) result.append(nonOverridable); else result.append("<unset>");
		result.append(", targetURIs: ");
		result.append(targetURIs);
		result.append(", wiredByImpl: ");
		if (wiredByImplESet) result.append(wiredByImpl); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

}
