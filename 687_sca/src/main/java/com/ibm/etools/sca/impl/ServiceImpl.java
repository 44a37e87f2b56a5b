/*
 * Keeps a service's promote URI as a plain string and works out the promoted component service
 * from it on every read, by looking the URI up among the components of the containing composite.
 * Setting the promoted service only rewrites that string, so the URI is the only stored state and
 * the two features always change together. The reflective eGet, eSet, eUnset and eIsSet methods
 * send the two feature IDs to these accessors and pass any other ID to the contract superclass.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.Service;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation of the model object '<em><b>Service</b></em>'.
 */
public class ServiceImpl extends ContractImpl implements Service {

	protected static final String PROMOTE_URI_EDEFAULT = null;
	protected String promoteURI = PROMOTE_URI_EDEFAULT;

	protected ServiceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.SERVICE;
	}

	public String getPromoteURI() {
		return promoteURI;
	}

	public void setPromoteURI(String newPromoteURI) {
		String oldPromoteURI = promoteURI;
		promoteURI = newPromoteURI;
		// The event carries the old and new values and is built only when adapters are listening;
		// it is sent even when the new value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.SERVICE__PROMOTE_URI, oldPromoteURI, promoteURI));
	}

	/** The component service this service promotes: the promote URI ("component/service") resolved in the containing composite. */
	public ComponentService getPromotedService() {
		// With no URI, or with a container that is not a composite, the result is null. Nothing is
		// cached, so moving the service into another composite changes the answer.
		if (promoteURI == null || !(eContainer() instanceof Composite)) {
			return null;
		}
		TargetParser parser = new TargetParser(promoteURI);
		for (Component component : ((Composite) eContainer()).getComponents()) {
			if (parser.getComponentName().equals(component.getName())) {
				for (ComponentService service : component.getServices()) {
					// If the parser yields component Calc and target Add, and Calc has services
					// Add and Sub, Add is returned. With an empty target name, a component's
					// service is taken only when it is that component's sole service.
					if (parser.getTargetName().equals(service.getName())
							|| parser.getTargetName().length() == 0 && component.getServices().size() == 1) {
						return service;
					}
				}
			}
		}
		return null;
	}

	/** Promotes the given component service by writing its "component/service" as the promote URI. */
	public void setPromotedService(ComponentService value) {
		// The notification goes out under the promote URI feature, not the promoted service
		// feature; passing null clears the URI.
		setPromoteURI(value == null ? null : new TargetParser(value).getTargetURI());
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.SERVICE__PROMOTE_URI:
				return getPromoteURI();
			case ScaPackage.SERVICE__PROMOTED_SERVICE:
				return getPromotedService();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.SERVICE__PROMOTE_URI:
				setPromoteURI((String) newValue);
				return;
			case ScaPackage.SERVICE__PROMOTED_SERVICE:
				setPromotedService((ComponentService) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.SERVICE__PROMOTE_URI:
				setPromoteURI(PROMOTE_URI_EDEFAULT);
				return;
			case ScaPackage.SERVICE__PROMOTED_SERVICE:
				setPromotedService((ComponentService) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.SERVICE__PROMOTE_URI:
				return PROMOTE_URI_EDEFAULT == null ? promoteURI != null : !PROMOTE_URI_EDEFAULT.equals(promoteURI);
			case ScaPackage.SERVICE__PROMOTED_SERVICE:
				// This is true only when the URI resolves, so a URI that names a missing component
				// reads as unset here while the promote URI feature reads as set.
				return getPromotedService() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (promoteURI: ");
		result.append(promoteURI);
		result.append(')');
		return result.toString();
	}

}
