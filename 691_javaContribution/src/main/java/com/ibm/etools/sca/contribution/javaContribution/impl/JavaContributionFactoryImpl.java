package com.ibm.etools.sca.contribution.javaContribution.impl;

import com.ibm.etools.sca.contribution.javaContribution.DocumentRoot;
import com.ibm.etools.sca.contribution.javaContribution.JavaContributionFactory;
import com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage;
import com.ibm.etools.sca.contribution.javaContribution.JavaExport;
import com.ibm.etools.sca.contribution.javaContribution.JavaImport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class JavaContributionFactoryImpl extends EFactoryImpl implements JavaContributionFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static JavaContributionFactory init() {
		try {
			JavaContributionFactory theJavaContributionFactory = (JavaContributionFactory)EPackage.Registry.INSTANCE.getEFactory(JavaContributionPackage.eNS_URI);
			if (theJavaContributionFactory != null) {
				return theJavaContributionFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JavaContributionFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public JavaContributionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case JavaContributionPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case JavaContributionPackage.JAVA_EXPORT: return createJavaExport();
			case JavaContributionPackage.JAVA_IMPORT: return createJavaImport();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public JavaExport createJavaExport() {
		JavaExportImpl javaExport = new JavaExportImpl();
		return javaExport;
	}

	public JavaImport createJavaImport() {
		JavaImportImpl javaImport = new JavaImportImpl();
		return javaImport;
	}

	public JavaContributionPackage getJavaContributionPackage() {
		return (JavaContributionPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static JavaContributionPackage getPackage() {
		return JavaContributionPackage.eINSTANCE;
	}

} // JavaContributionFactoryImpl
