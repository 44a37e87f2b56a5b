// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an operation that finds the definition enclosing it through its containers.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;

public abstract class OperationImpl extends EObjectImpl implements Operation {

	public Definition getEnclosingDefinition() {
		for (EObject o = eContainer(); o != null; o = o.eContainer()) {
			if (o instanceof Definition)
				return (Definition) o;
		}
		return null;
	}
}
