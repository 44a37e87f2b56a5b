// Stand-in for outside code: TPTP probe kit EMF model (org.eclipse.hyades.models.internal.probekit).
package org.eclipse.hyades.models.internal.probekit;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.hyades.models.internal.probekit.impl.ProbekitPackageImpl;

public interface ProbekitPackage extends EPackage {
	ProbekitPackage eINSTANCE = ProbekitPackageImpl.init();

	EAttribute getImport_Text();

	EAttribute getName_Lang();

	EAttribute getName_Text();

	EAttribute getLabel_Name();

	EAttribute getLabel_Lang();

	EAttribute getLabel_Description();

	EAttribute getControlKey_Name();

	EAttribute getControlKey_Value();

	EAttribute getInvocationObject_Name();
}
