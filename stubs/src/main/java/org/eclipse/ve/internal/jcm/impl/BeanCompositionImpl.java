// Stand-in: Visual Editor Java composition model (org.eclipse.ve.java.core jcm, not served) BeanCompositionImpl.
package org.eclipse.ve.internal.jcm.impl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.ve.internal.cdm.Diagram;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.jcm.BeanComposition;
import org.eclipse.ve.internal.jcm.JCMFactory;

/** A composition kept in memory; it starts with one (main) diagram. */
public class BeanCompositionImpl extends EObjectImpl implements BeanComposition {

	private final EList diagrams = new BasicEList();

	public BeanCompositionImpl() {
		eSetClass(JCMFactory.eINSTANCE.getJCMPackage().getBeanComposition());
		diagrams.add(new Diagram());
	}

	public EList getDiagrams() {
		return diagrams;
	}

	public EList getComponents() {
		return (EList) eGet(JCMFactory.eINSTANCE.getJCMPackage().getBeanComposition_Components());
	}

	public EList getMembers() {
		return (EList) eGet(JCMFactory.eINSTANCE.getJCMPackage().getBeanComposition_Members());
	}

	/**
	 * Adds to objects the free-form components of the composition whose type is the named class or a
	 * subtype of it, and their labels to labels, in the components' order.
	 */
	public static void collectFreeFormParts(String className, List objects, List labels, BeanComposition composition, EditDomain domain) {
		JavaHelpers type = Utilities.getJavaClass(className, composition.eResource().getResourceSet());
		for (Iterator it = composition.getComponents().iterator(); it.hasNext();) {
			Object component = it.next();
			if (component instanceof IJavaInstance && type.isAssignableFrom(((IJavaInstance) component).getJavaType())) {
				objects.add(component);
				labels.add(BeanUtilities.getLabel((IJavaInstance) component, domain));
			}
		}
	}
}
