// Stand-in: Visual Editor Java composition model (org.eclipse.ve.java.core jcm, not served) BeanComposition, the beans a visual class is composed of.
package org.eclipse.ve.internal.jcm;

import org.eclipse.emf.common.util.EList;
import org.eclipse.ve.internal.cdm.DiagramData;

/** The composition edited by the visual editor: its free-form components and its members. */
public interface BeanComposition extends DiagramData {

	/** The beans placed on the free form (the "components" feature). */
	EList getComponents();

	/** The beans that are members of the composition (the "members" feature). */
	EList getMembers();
}
