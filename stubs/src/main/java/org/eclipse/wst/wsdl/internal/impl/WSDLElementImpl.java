// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the base of the model's element classes (named elements, SOAP extension elements): the definition enclosing the
// element and the update of its DOM element.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Definition;

public abstract class WSDLElementImpl extends EObjectImpl {

	private Definition enclosingDefinition;

	/** Records the definition that encloses this element. */
	public void setEnclosingDefinition(Definition definition) {
		this.enclosingDefinition = definition;
	}

	/** The definition set; else the first EMF container that is a definition; null when there is none. */
	public Definition getEnclosingDefinition() {
		if (enclosingDefinition != null)
			return enclosingDefinition;
		for (EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof Definition)
				return (Definition) o;
		return null;
	}

	/**
	 * Brings the element's DOM element up to date with the model. The stand-in's elements build their DOM element
	 * from the model each time it is asked for (see SOAPElementImpl.getElement), so there is nothing held to update.
	 */
	public void updateElement() {
	}
}
