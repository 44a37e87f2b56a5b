// Stand-in for outside code: TPTP probe kit EMF model (org.eclipse.hyades.models.internal.probekit).
package org.eclipse.hyades.models.internal.probekit.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.hyades.models.internal.probekit.ProbekitPackage;

/** Builds the classes and String attributes of the model parts the editor uses, in feature-ID order. */
public class ProbekitPackageImpl extends EPackageImpl implements ProbekitPackage {
	private EAttribute importText, nameLang, nameText, labelName, labelLang, labelDescription,
			controlKeyName, controlKeyValue, invocationObjectName;

	private ProbekitPackageImpl() {
		super(EcoreFactory.eINSTANCE);
		setName("probekit"); //$NON-NLS-1$
		EClass c = eclass("Import"); //$NON-NLS-1$
		importText = attr(c, "text"); //$NON-NLS-1$
		c = eclass("Name"); //$NON-NLS-1$
		nameLang = attr(c, "lang"); //$NON-NLS-1$
		nameText = attr(c, "text"); //$NON-NLS-1$
		c = eclass("Label"); //$NON-NLS-1$
		labelName = attr(c, "name"); //$NON-NLS-1$
		labelLang = attr(c, "lang"); //$NON-NLS-1$
		labelDescription = attr(c, "description"); //$NON-NLS-1$
		c = eclass("ControlKey"); //$NON-NLS-1$
		controlKeyName = attr(c, "name"); //$NON-NLS-1$
		controlKeyValue = attr(c, "value"); //$NON-NLS-1$
		c = eclass("InvocationObject"); //$NON-NLS-1$
		invocationObjectName = attr(c, "name"); //$NON-NLS-1$
	}

	public static ProbekitPackage init() {
		return new ProbekitPackageImpl();
	}

	private EClass eclass(String name) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		getEClassifiers().add(c);
		return c;
	}

	private static EAttribute attr(EClass owner, String name) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(EcorePackage.Literals.ESTRING);
		owner.getEStructuralFeatures().add(a);
		return a;
	}

	public EAttribute getImport_Text() { return importText; }
	public EAttribute getName_Lang() { return nameLang; }
	public EAttribute getName_Text() { return nameText; }
	public EAttribute getLabel_Name() { return labelName; }
	public EAttribute getLabel_Lang() { return labelLang; }
	public EAttribute getLabel_Description() { return labelDescription; }
	public EAttribute getControlKey_Name() { return controlKeyName; }
	public EAttribute getControlKey_Value() { return controlKeyValue; }
	public EAttribute getInvocationObject_Name() { return invocationObjectName; }
}
