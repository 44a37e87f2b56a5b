// Stand-in: Visual Editor common diagram (org.eclipse.ve.cde, not served) InverseMaintenanceAdapter, finds the objects that reference an object.
package org.eclipse.ve.internal.cde.emf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/** Inverse references within the resource set (or, outside one, the resource or containment tree) of the object. */
public class InverseMaintenanceAdapter {

	/** The objects whose reference holds the target, in the order found. */
	public static EObject[] getReferencedBy(EObject target, EReference reference) {
		List result = new ArrayList();
		Collection settings = EcoreUtil.UsageCrossReferencer.find(target, scope(target));
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it.next();
			if (setting.getEStructuralFeature() == reference && !result.contains(setting.getEObject()))
				result.add(setting.getEObject());
		}
		if (target.eContainmentFeature() == reference && !result.contains(target.eContainer()))
			result.add(target.eContainer());
		return (EObject[]) result.toArray(new EObject[result.size()]);
	}

	/** The first object whose reference holds the target, or null. */
	public static EObject getFirstReferencedBy(EObject target, EReference reference) {
		EObject[] referencers = getReferencedBy(target, reference);
		return referencers.length > 0 ? referencers[0] : null;
	}

	private static Collection scope(EObject target) {
		if (target.eResource() != null && target.eResource().getResourceSet() != null)
			return target.eResource().getResourceSet().getResources();
		if (target.eResource() != null)
			return java.util.Collections.singleton(target.eResource());
		return java.util.Collections.singleton(EcoreUtil.getRootContainer(target));
	}
}
