// Stand-in: Visual Editor Java composition model (org.eclipse.ve.java.core jcm, not served) JCMPackage, the model's metadata.
package org.eclipse.ve.internal.jcm;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/** The composition model's classes and features, built in memory. */
public class JCMPackage {

	private final EClass beanComposition;
	private final EReference beanCompositionComponents;
	private final EReference beanCompositionMembers;

	JCMPackage() {
		EcoreFactory f = EcoreFactory.eINSTANCE;
		beanComposition = f.createEClass();
		beanComposition.setName("BeanComposition"); //$NON-NLS-1$
		beanCompositionComponents = containmentList("components"); //$NON-NLS-1$
		beanCompositionMembers = containmentList("members"); //$NON-NLS-1$
		beanComposition.getEStructuralFeatures().add(beanCompositionComponents);
		beanComposition.getEStructuralFeatures().add(beanCompositionMembers);
		org.eclipse.emf.ecore.EPackage p = f.createEPackage();
		p.setName("jcm"); //$NON-NLS-1$
		p.getEClassifiers().add(beanComposition);
	}

	private static EReference containmentList(String name) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(EcorePackage.eINSTANCE.getEObject());
		r.setContainment(true);
		r.setUpperBound(-1);
		return r;
	}

	public EClass getBeanComposition() {
		return beanComposition;
	}

	public EReference getBeanComposition_Components() {
		return beanCompositionComponents;
	}

	public EReference getBeanComposition_Members() {
		return beanCompositionMembers;
	}
}
