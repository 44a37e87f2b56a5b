// Stand-in: Visual Editor Java core (org.eclipse.ve.java.core vce, not served) SubclassCompositionContainerPolicy, the container policy of the composition itself.
package org.eclipse.ve.internal.java.vce;

import org.eclipse.ve.internal.cde.core.ContainerPolicy;
import org.eclipse.ve.internal.cde.core.EditDomain;

/** Container policy whose container is the edited composition (BeanComposition). */
public class SubclassCompositionContainerPolicy extends ContainerPolicy {

	public SubclassCompositionContainerPolicy(EditDomain domain) {
		super(domain);
	}
}
