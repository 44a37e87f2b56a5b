// Stand-in for the maker's UML transformation framework (com.ibm.xtools.uml.transform.core), the maker's
// library: extracts the elements of one UML kind (exactly that metaclass): the members of a
// selection (a collection source), or the contents of an element.
package com.ibm.xtools.uml.transform.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;

public class UMLElementKindExtractor extends AbstractContentExtractor {
	private final EClass kind;

	public UMLElementKindExtractor(String id, AbstractTransform transform, EClass kind) {
		super(id, transform);
		this.kind = kind;
	}

	public EClass getKind() {
		return kind;
	}

	protected boolean matches(EObject element) {
		return element.eClass() == kind;
	}

	public Collection execute(ITransformContext context) throws Exception {
		Object source = context.getSource();
		Collection candidates;
		if (source instanceof Collection)
			candidates = (Collection) source;
		else if (source instanceof EObject)
			candidates = ((EObject) source).eContents();
		else
			candidates = new ArrayList();
		List result = new ArrayList();
		for (Iterator it = candidates.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof EObject && matches((EObject) o))
				result.add(o);
		}
		return result;
	}
}
