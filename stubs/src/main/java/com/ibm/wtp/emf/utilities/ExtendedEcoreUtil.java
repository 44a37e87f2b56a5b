// Stand-in: outside code, WTP's EMF utilities (com.ibm.wtp.emf.utilities.ExtendedEcoreUtil); only the member its callers use.
package com.ibm.wtp.emf.utilities;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;

/** EMF helpers beyond EcoreUtil. */
public class ExtendedEcoreUtil {

	/**
	 * Turns the object into a proxy for its place in the resource (the resource's URI with the object's
	 * fragment there), so references to it that remain resolve through the resource again.
	 */
	public static void becomeProxy(EObject object, Resource resource) {
		String fragment = resource.getURIFragment(object);
		((InternalEObject) object).eSetProxyURI(resource.getURI().appendFragment(fragment));
	}
}
