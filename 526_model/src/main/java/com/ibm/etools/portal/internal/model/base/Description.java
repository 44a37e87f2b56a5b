package com.ibm.etools.portal.internal.model.base;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A description: either a reference to a key in a resource bundle (nlsRef) or a list of strings, one per
 * language (NlsString).
 */
public interface Description extends EObject {
	NlsRef getNlsRef();

	void setNlsRef(NlsRef value);

	EList getNlsString();
}
