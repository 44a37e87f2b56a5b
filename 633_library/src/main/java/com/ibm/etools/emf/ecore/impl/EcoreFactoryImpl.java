/*
 * Creates the Ecore meta objects with plain constructors, and describes how to instantiate five of
 * them by index, class or name. The indices 0, 2, 9, 10 and 29 are the ones EcorePackageImpl
 * registers for the same classes, and lookup(Object) tries them in that order.
 */
package com.ibm.etools.emf.ecore.impl;

import java.util.Arrays;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EMultiplicity;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;

/** Own library (the reflective model library, com.ibm.etools.emf): makes meta objects: classes, attributes, references, enumerations, literals. */
public class EcoreFactoryImpl extends EFactoryImpl implements EcoreFactory {

	public EcoreFactoryImpl() {
		super();
	}

	public EClass createEClass() {
		return new EClassImpl();
	}

	public EAttribute createEAttribute() {
		return new EAttributeImpl();
	}

	public EReference createEReference() {
		return new EReferenceImpl();
	}

	public EEnum createEEnum() {
		return new EEnumImpl();
	}

	public EEnumLiteral createEEnumLiteral() {
		return new EEnumLiteralImpl();
	}

	public EMultiplicity createEMultiplicity() {
		return new EMultiplicityImpl();
	}

	public InstantiatorDescriptor lookup(int classID) {
		Class c;
		String n;
		// Any other index gives null, and each call builds a new descriptor.
		switch (classID) {
		case 0: c = EAttributeImpl.class; n = "EAttribute"; break;
		case 2: c = EClassImpl.class; n = "EClass"; break;
		case 9: c = EEnumImpl.class; n = "EEnum"; break;
		case 10: c = EEnumLiteralImpl.class; n = "EEnumLiteral"; break;
		case 29: c = EReferenceImpl.class; n = "EReference"; break;
		default: return null;
		}
		return new InstantiatorDescriptorImpl(classID, c, Arrays.asList(new String[] { n }));
	}

	public InstantiatorDescriptor lookup(Object object) {
		int[] ids = { 0, 2, 9, 10, 29 };
		for (int i = 0; i < ids.length; i++) {
			InstantiatorDescriptor d = lookup(ids[i]);
			// A match is the implementation class itself, an instance of it, or one of its names.
			// For "EEnum" the checks fail at 0 and 2 and succeed at 9, and the first match wins.
			if (d.getInstanceClass() == object || d.getInstanceClass().isInstance(object) || d.getNames().contains(object))
				return d;
		}
		return null;
	}

	public InstantiatorDescriptor lookup(String name) {
		// The cast makes this call go to lookup(Object) rather than to itself.
		return lookup((Object) name);
	}

	public int getSize() {
		return 5;
	}

	public void addDescriptor(InstantiatorDescriptor descriptor) {
	}

	public RefObject getInstance(Class targetClass) {
		try {
			// Any failure, such as a missing no-argument constructor or a class that is not a
			// RefObject, comes back wrapped in WrappedException.
			return (RefObject) targetClass.newInstance();
		} catch (Exception e) {
			throw new WrappedException(e);
		}
	}
}
