package com.ibm.etools.umlx.cobol.transform.frontend.transformationProvider;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.RootTransform;
import com.ibm.xtools.uml.transform.core.UMLKindTransform;

public class Transformation extends RootTransform {

	public Transformation(ITransformationDescriptor descriptor) {
		super(descriptor);
		// The same UMLKindTransform instance is handed to initialize and later to addUMLRules, so
		// rules added there land in the tree this root uses.
		UMLKindTransform transformation = new UMLKindTransform(descriptor);
		initialize(transformation, false);
		// Initialize and finalize setup run after initialize, once the child transform is
		// attached.
		setupInitialize();
		setupFinalize();
		addUMLRules(transformation);
	}

	private void setupInitialize() {
		// No initialize rules are registered
	}

	private void setupFinalize() {
		// No finalize rules are registered
	}

	private void addUMLRules(UMLKindTransform transformation) {
		// No UML rules are registered
	}
}
