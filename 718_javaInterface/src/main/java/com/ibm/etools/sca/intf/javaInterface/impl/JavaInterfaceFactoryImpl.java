/*
 * Creates model objects for the package: the generic create switches on the class's classifier ID
 * (0 for document roots, 1 for Java interfaces) and throws IllegalArgumentException for any other
 * class. init prefers a factory already registered in EPackage.Registry for the package namespace
 * and falls back to a new instance when none is found or the lookup throws; the exception is
 * logged, not rethrown.
 */
package com.ibm.etools.sca.intf.javaInterface.impl;

import com.ibm.etools.sca.intf.javaInterface.DocumentRoot;
import com.ibm.etools.sca.intf.javaInterface.JavaInterface;
import com.ibm.etools.sca.intf.javaInterface.JavaInterfaceFactory;
import com.ibm.etools.sca.intf.javaInterface.JavaInterfacePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class JavaInterfaceFactoryImpl extends EFactoryImpl implements JavaInterfaceFactory{

	public static JavaInterfaceFactory init(){

		try{
			// A registered factory of another type fails this cast, and the ClassCastException is
			// caught and logged below.
			JavaInterfaceFactory theJavaInterfaceFactory = (JavaInterfaceFactory)EPackage.Registry.INSTANCE.getEFactory("http://docs.oasis-open.org/ns/opencsa/sca/200912/interface/java");
			if(theJavaInterfaceFactory != null){
				return theJavaInterfaceFactory;
			}
		}
		catch(Exception exception){
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JavaInterfaceFactoryImpl();
	}

	public JavaInterfaceFactoryImpl(){

		super();
	}

	@Override
	public EObject create(EClass eClass){

		switch(eClass.getClassifierID()){
			case JavaInterfacePackage.DOCUMENT_ROOT:
				return createDocumentRoot();
			case JavaInterfacePackage.JAVA_INTERFACE:
				return createJavaInterface();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public DocumentRoot createDocumentRoot(){

		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public JavaInterface createJavaInterface(){

		JavaInterfaceImpl javaInterface = new JavaInterfaceImpl();
		return javaInterface;
	}

	public JavaInterfacePackage getJavaInterfacePackage(){

		// Returns the EPackage this factory is bound to, cast to the package interface.
		return(JavaInterfacePackage)getEPackage();
	}

	@Deprecated
	public static JavaInterfacePackage getPackage(){

		return JavaInterfacePackage.eINSTANCE;
	}

}
