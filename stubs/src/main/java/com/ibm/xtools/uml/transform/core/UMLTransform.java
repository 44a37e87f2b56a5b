// Stand-in for the maker's UML transformation framework (com.ibm.xtools.uml.transform.core), the maker's
// library: a transform over UML models.
package com.ibm.xtools.uml.transform.core;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;

public class UMLTransform extends Transform {
	public UMLTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
	}

	public UMLTransform(String id) {
		super(id);
	}
}
