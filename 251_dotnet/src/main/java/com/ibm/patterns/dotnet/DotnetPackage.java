package com.ibm.patterns.dotnet;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * The .NET assembly model (an assembly scan: assembly, its info, classes, methods and parameters),
 * built as an Ecore package so it can be read and written by the EMF XML resources.
 */
public final class DotnetPackage {

	/** The namespace of the model, the resource URI ModelUtility loads and saves it under. */
	public static final String eNS_URI = "http://www.ibm.com/patterns/dotnet"; //$NON-NLS-1$

	public static final EPackage eINSTANCE;

	static final EClass DOCUMENT_ROOT, ASSEMBLY, ASSEMBLY_INFO, CLASSES, CLASS_TYPE, METHODS, METHOD_TYPE, PARAMETERS, PARAMETER_TYPE;

	static {
		EPackage p = EcoreFactory.eINSTANCE.createEPackage();
		p.setName("dotnet"); //$NON-NLS-1$
		p.setNsPrefix("dotnet"); //$NON-NLS-1$
		p.setNsURI(eNS_URI);
		DOCUMENT_ROOT = eClass(p, "DocumentRoot"); //$NON-NLS-1$
		ASSEMBLY = eClass(p, "Assembly"); //$NON-NLS-1$
		ASSEMBLY_INFO = eClass(p, "AssemblyInfo"); //$NON-NLS-1$
		CLASSES = eClass(p, "Classes"); //$NON-NLS-1$
		CLASS_TYPE = eClass(p, "ClassType"); //$NON-NLS-1$
		METHODS = eClass(p, "Methods"); //$NON-NLS-1$
		METHOD_TYPE = eClass(p, "MethodType"); //$NON-NLS-1$
		PARAMETERS = eClass(p, "Parameters"); //$NON-NLS-1$
		PARAMETER_TYPE = eClass(p, "ParameterType"); //$NON-NLS-1$

		// The document root holds the single "assembly" element of a document.
		ExtendedMetaData.INSTANCE.setName(DOCUMENT_ROOT, ""); //$NON-NLS-1$
		EReference root = child(DOCUMENT_ROOT, "assembly", ASSEMBLY, false); //$NON-NLS-1$
		ExtendedMetaData.INSTANCE.setFeatureKind(root, ExtendedMetaData.ELEMENT_FEATURE);
		ExtendedMetaData.INSTANCE.setNamespace(root, eNS_URI);

		strings(ASSEMBLY, "location", "exception"); //$NON-NLS-1$ //$NON-NLS-2$
		child(ASSEMBLY, "assemblyInfo", ASSEMBLY_INFO, false); //$NON-NLS-1$
		child(ASSEMBLY, "classes", CLASSES, false); //$NON-NLS-1$
		// The assembly's identity (read by the drag and drop contributor, which is still left out).
		strings(ASSEMBLY_INFO, "version", "culture", "publicKeyToken"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		child(CLASSES, "class", CLASS_TYPE, true); //$NON-NLS-1$
		strings(CLASS_TYPE, "name", "namespace", "baseType"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		booleans(CLASS_TYPE, "enabled", "visible"); //$NON-NLS-1$ //$NON-NLS-2$
		child(CLASS_TYPE, "methods", METHODS, false); //$NON-NLS-1$
		child(METHODS, "method", METHOD_TYPE, true); //$NON-NLS-1$
		strings(METHOD_TYPE, "name", "baseType"); //$NON-NLS-1$ //$NON-NLS-2$
		booleans(METHOD_TYPE, "public", "private", "abstract", "static", "nullable", "enabled"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		// The names of the .NET attributes applied to the method.
		EAttribute attributes = attribute(METHOD_TYPE, "attributes"); //$NON-NLS-1$
		attributes.setEType(EcorePackage.Literals.ESTRING);
		attributes.setUpperBound(EStructuralFeature.UNBOUNDED_MULTIPLICITY);
		child(METHOD_TYPE, "parameters", PARAMETERS, false); //$NON-NLS-1$
		child(PARAMETERS, "parameter", PARAMETER_TYPE, true); //$NON-NLS-1$
		strings(PARAMETER_TYPE, "name", "baseType"); //$NON-NLS-1$ //$NON-NLS-2$
		booleans(PARAMETER_TYPE, "input", "output", "reference", "nullable", "optional"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

		p.setEFactoryInstance(DotnetFactory.eINSTANCE);
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		eINSTANCE = p;
	}

	private DotnetPackage() {
	}

	private static EClass eClass(EPackage p, String name) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		p.getEClassifiers().add(c);
		return c;
	}

	private static EReference child(EClass owner, String name, EClass type, boolean many) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(true);
		r.setUpperBound(many ? EStructuralFeature.UNBOUNDED_MULTIPLICITY : 1);
		owner.getEStructuralFeatures().add(r);
		return r;
	}

	private static void strings(EClass owner, String... names) {
		for (String name : names) {
			attribute(owner, name).setEType(EcorePackage.Literals.ESTRING);
		}
	}

	private static void booleans(EClass owner, String... names) {
		for (String name : names) {
			attribute(owner, name).setEType(EcorePackage.Literals.EBOOLEAN);
		}
	}

	private static EAttribute attribute(EClass owner, String name) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		owner.getEStructuralFeatures().add(a);
		return a;
	}
}
