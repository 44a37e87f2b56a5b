/*
 * Loads an Ecore model file through EMF and prints to standard output, for each EClass in its
 * top-level packages, the source of a Java method that copies every structural feature from an old
 * object to a new one of the same-named class in org.eclipse.hyades.models.trace. main must call
 * init before generating, because init creates the resource set and registers the Ecore resource
 * factory that readResource relies on. Many-valued features become loops that add looked-up
 * objects, single-valued data-typed features become a direct get/set, and single-valued references
 * go through oldNewObjectsMap, which the printed code expects to find in scope.
 */
package com.ibm.etools.pd.utils.b2bgenerator;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;

/**
 * Prints Java source that copies the features of every class in the trace
 * model from an old model object to a new one.
 */
public class GenFeatures {

	/**
	 * Resource set created in init and used by readResource to create and load the model; it is
	 * null until init runs.
	 */
	private ResourceSet set;

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		GenFeatures genTraceFeatureHelper = new GenFeatures();
		genTraceFeatureHelper.init();
		genTraceFeatureHelper.genHyadesTraceFeatures();
	}

	private void init() {
		EcorePackageImpl.init();
		set = new ResourceSetImpl();
		set.setURIConverter(new MyURIConverterImpl());
		// Registering under "*" makes every URI extension load through the Ecore factory, which
		// yields an XMI resource that readResource can cast; the registry is global to the JVM,
		// not to this resource set.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("*",
				new EcoreResourceFactoryImpl());
	}

	private void genHyadesTraceFeatures() {
		// Each root object of the loaded resource is cast to EPackage, so a root of any other type
		// stops the walk with a ClassCastException.
		List contents = readResource("E:/test/workspaces/hyades2-latest/com.ibm.etools.pd.utils/model-hyades/trace.ecore");
		for (java.util.Iterator iter = contents.iterator(); iter.hasNext();) {
			EPackage pkg = (EPackage) iter.next();
			for (java.util.Iterator iter1 = pkg.getEClassifiers().iterator(); iter1
					.hasNext();) {
				EClassifier clazz = (EClassifier) iter1.next();
				// Only classes get a method; data types and enums among the classifiers produce no
				// output.
				if (clazz instanceof EClass) {
					// For a class Foo, this call and the next print "private void
					// setNewFooProp(Foo oldFoo, org.eclipse.hyades.models.trace.Foo newFoo){".
					System.out.print("private void setNew"
							+ clazz.getName() + "Prop(");
					System.out.println(clazz.getName() + " old"
							+ clazz.getName() + ", "
							+ "org.eclipse.hyades.models.trace."
							+ clazz.getName() + " new" + clazz.getName() + "){");
					// getEAllStructuralFeatures includes inherited features, so each subclass's
					// method repeats the copying of its supertypes' features.
					for (java.util.Iterator iter2 = ((EClass) clazz)
							.getEAllStructuralFeatures().iterator(); iter2
							.hasNext();) {
						EStructuralFeature feature = (EStructuralFeature) iter2
								.next();
						// For a many-valued feature "calls" on Foo, the output loops over
						// oldFoo.getCalls() and adds each element, as mapped through
						// oldNewObjectsMap, to newFoo.getCalls().
						if (feature.isMany()) {
							System.out
									.println("\tfor (Iterator iter = old"
											+ clazz.getName() + ".get"
											+ getCaptializedName(feature
													.getName())
											+ "().iterator(); iter.hasNext();){");
							System.out
									.println("\t\tEObject oldO = (EObject) iter.next();");
							System.out.print("\t\tnew" + clazz.getName() + ".get"
									+ getCaptializedName(feature.getName())
									+ "().add(");
							System.out
									.print(("(org.eclipse.hyades.models.trace."
											+ clazz.getName() + ")oldNewObjectsMap.get(oldO)"));
							System.out.println(");");
							System.out.println("\t}");
						} else {
							// A data-typed value is copied as is, for example
							// newFoo.setName(oldFoo.getName()).
							if (feature.getEType() instanceof EDataType) {
								System.out.print("\tnew" + clazz.getName()
										+ ".set"
										+ getCaptializedName(feature.getName())
										+ "(");
								System.out.print(("old" + clazz.getName()
										+ ".get" + getCaptializedName(feature
										.getName()) + "()"));
								System.out.println(");");
							} else {
								// A reference is translated through oldNewObjectsMap so the new
								// object points at the new counterpart of the old target.
								System.out.print("\tnew" + clazz.getName()
										+ ".set"
										+ getCaptializedName(feature.getName())
										+ "(");
								System.out.print(("(org.eclipse.hyades.models.trace."
										+ clazz.getName()
										+ ")"
										+ "oldNewObjectsMap.get(old"
										+ clazz.getName()
										+ ".get"
										+ getCaptializedName(feature.getName()) + "())"));
								System.out.println(");");
							}
						}
					}
					System.out.println("}");
				}
			}
		}
	}
	
	/**
	 * Upper-cases only the first character, so "calls" becomes "Calls"; an empty name makes
	 * substring throw StringIndexOutOfBoundsException.
	 */
	private String getCaptializedName(String name){
		return new StringBuffer().append(name.substring(0, 1).toUpperCase()).append(name.substring(1)).toString();
	}

	private List readResource(String resourceURI) {
		URI uri = URI.createURI(new StringBuffer().append("file://").append(
				resourceURI).toString());
		XMIResource res = (XMIResource) set.createResource(uri);
		try {
			res.load(Collections.EMPTY_MAP);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res.getContents();
	}

	/**
	 * URI converter installed on the resource set; input streams come from the default
	 * implementation.
	 */
	private static class MyURIConverterImpl extends URIConverterImpl implements
			URIConverter {
		MyURIConverterImpl() {
			super();
		}

		public InputStream createInputStream(URI uri) throws IOException {
			uri.toString();
			return super.createInputStream(uri);
		}
	}

}
