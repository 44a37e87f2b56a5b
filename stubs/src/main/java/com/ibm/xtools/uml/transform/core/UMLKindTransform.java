// Stand-in for the maker's UML transformation framework (com.ibm.xtools.uml.transform.core), the maker's
// library: a transform that dispatches UML elements to rules by their kind.
package com.ibm.xtools.uml.transform.core;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

public class UMLKindTransform extends AbstractTransform {
	public UMLKindTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
	}
}
