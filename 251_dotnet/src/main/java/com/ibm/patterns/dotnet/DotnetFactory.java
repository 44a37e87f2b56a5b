package com.ibm.patterns.dotnet;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the objects of the .NET assembly model; also used by the XML resources when a model is
 * read.
 */
public class DotnetFactory extends EFactoryImpl {

	public static final DotnetFactory eINSTANCE = new DotnetFactory();

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getName()) {
		case "DocumentRoot": return createDocumentRoot(); //$NON-NLS-1$
		case "Assembly": return createAssembly(); //$NON-NLS-1$
		case "Classes": return createClasses(); //$NON-NLS-1$
		case "ClassType": return new ClassType(); //$NON-NLS-1$
		case "Methods": return new Methods(); //$NON-NLS-1$
		case "MethodType": return new MethodType(); //$NON-NLS-1$
		case "Parameters": return new Parameters(); //$NON-NLS-1$
		case "ParameterType": return new ParameterType(); //$NON-NLS-1$
		default: return super.create(eClass);
		}
	}

	public DocumentRoot createDocumentRoot() {
		return new DocumentRoot();
	}

	public Assembly createAssembly() {
		return new Assembly();
	}

	public Classes createClasses() {
		return new Classes();
	}
}
