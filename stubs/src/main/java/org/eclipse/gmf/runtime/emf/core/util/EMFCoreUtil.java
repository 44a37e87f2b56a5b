// Stand-in for GMF's EMF core utility (org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil; GMF runtime
// is not served by any registry at this release): only getReferencers, computed from the object's resource set.
package org.eclipse.gmf.runtime.emf.core.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;

public final class EMFCoreUtil {

	private EMFCoreUtil() {
	}

	/** The objects referring to eObject through one of features (any feature when null), each once. */
	public static Collection getReferencers(EObject eObject, EReference[] features) {
		Collection<EStructuralFeature.Setting> settings;
		ECrossReferenceAdapter xref = ECrossReferenceAdapter.getCrossReferenceAdapter(eObject);
		if (xref != null) {
			settings = xref.getInverseReferences(eObject);
		} else {
			Resource r = eObject.eResource();
			if (r != null && r.getResourceSet() != null)
				settings = EcoreUtil.UsageCrossReferencer.find(eObject, r.getResourceSet());
			else if (r != null)
				settings = EcoreUtil.UsageCrossReferencer.find(eObject, r);
			else
				settings = EcoreUtil.UsageCrossReferencer.find(eObject, EcoreUtil.getRootContainer(eObject));
		}
		List<EReference> wanted = features == null ? null : Arrays.asList(features);
		List<EObject> result = new ArrayList<EObject>();
		for (EStructuralFeature.Setting s : settings) {
			if ((wanted == null || wanted.contains(s.getEStructuralFeature())) && !result.contains(s.getEObject()))
				result.add(s.getEObject());
		}
		return result;
	}
}
