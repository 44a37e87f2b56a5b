// Stand-in: Visual Editor JFC (org.eclipse.ve.jfc, not served) JTableContainerPolicy, the container policy of a JTable's columns.
package org.eclipse.ve.internal.jfc.core;

import org.eclipse.ve.internal.cde.core.ContainerPolicy;
import org.eclipse.ve.internal.cde.core.EditDomain;

/** Container policy whose container is a JTable and whose children are its table columns. */
public class JTableContainerPolicy extends ContainerPolicy {

	public JTableContainerPolicy(EditDomain domain) {
		super(domain);
	}
}
