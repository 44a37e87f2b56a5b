package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Factory;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Runtime metadata for the weblogicApplication20 model, built through the EPackageImpl helpers.
 * Every typed getter here reaches a feature by its position in the owning class's feature list, so
 * the getters and createPackageContents must agree on order.
 */
public class WeblogicApplication20PackageImpl extends EPackageImpl implements WeblogicApplication20Package {
	/**
	 * Each EClass field stays null until createPackageContents runs. Any getter that reads one
	 * before then returns null, or throws NullPointerException if it goes on to read the class's
	 * features.
	 */
	private EClass applicationParamTypeEClass = null;

	private EClass classloaderStructureTypeEClass = null;

	private EClass connectionCheckParamsTypeEClass = null;

	private EClass connectionFactoryTypeEClass = null;

	private EClass connectionParamsTypeEClass = null;

	private EClass connectionPropertiesTypeEClass = null;

	private EClass documentRootEClass = null;

	private EClass driverParamsTypeEClass = null;

	private EClass ejbTypeEClass = null;

	private EClass entityCacheTypeEClass = null;

	private EClass entityMappingTypeEClass = null;

	private EClass jdbcConnectionPoolTypeEClass = null;

	private EClass listenerTypeEClass = null;

	private EClass maxCacheSizeTypeEClass = null;

	private EClass moduleRefTypeEClass = null;

	private EClass parameterTypeEClass = null;

	private EClass parserFactoryTypeEClass = null;

	private EClass poolParamsTypeEClass = null;

	private EClass preparedStatementTypeEClass = null;

	private EClass securityRoleAssignmentTypeEClass = null;

	private EClass securityTypeEClass = null;

	private EClass shutdownTypeEClass = null;

	private EClass sizeParamsTypeEClass = null;

	private EClass startupTypeEClass = null;

	private EClass statementTypeEClass = null;

	private EClass weblogicApplicationTypeEClass = null;

	private EClass xaParamsTypeEClass = null;

	private EClass xmlTypeEClass = null;

	/**
	 * The index is the feature's position in weblogicApplicationTypeEClass. Features are appended
	 * in the order createEReference is called, so index 5 is the sixth reference created for that
	 * class. Reordering those calls silently remaps this getter.
	 */
	public EReference getWeblogicApplicationType_ClassloaderStructure() {
		// The cast only holds while position 5 is created with createEReference. Changing that
		// call to createEAttribute makes this cast throw ClassCastException.
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getWeblogicApplicationType_Listener() {
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(6);
	}

	public EReference getWeblogicApplicationType_Startup() {
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(7);
	}

	public EReference getWeblogicApplicationType_Shutdown() {
		return (EReference) weblogicApplicationTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns null until createPackageContents has run.
	 */
	public EClass getXaParamsType() {
		return xaParamsTypeEClass;
	}

	/**
	 * The xaParams features occupy positions 0 to 11, all created with createEAttribute, so every
	 * getter in this group casts to EAttribute. Adding a feature in the middle shifts every later
	 * index by one. For example, a new feature at 3 would move XaTransactionTimeout from 11 to 12.
	 */
	public EAttribute getXaParamsType_DebugLevel() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getXaParamsType_KeepConnUntilTxCompleteEnabled() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getXaParamsType_EndOnlyOnceEnabled() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getXaParamsType_RecoverOnlyOnceEnabled() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getXaParamsType_TxContextOnCloseNeeded() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getXaParamsType_NewConnForCommitEnabled() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getXaParamsType_PreparedStatementCacheSize() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getXaParamsType_KeepLogicalConnOpenOnRelease() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getXaParamsType_LocalTransactionSupported() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getXaParamsType_ResourceHealthMonitoringEnabled() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getXaParamsType_XaSetTransactionTimeout() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Position 11 is the last of the twelve xaParams features. If a feature is removed, this index
	 * runs past the end of the list and throws IndexOutOfBoundsException.
	 */
	public EAttribute getXaParamsType_XaTransactionTimeout() {
		return (EAttribute) xaParamsTypeEClass.getEStructuralFeatures().get(11);
	}

	public EClass getXmlType() {
		return xmlTypeEClass;
	}

	/**
	 * Positions 0 and 1 of xmlType are both references, so these two getters cast to EReference.
	 */
	public EReference getXmlType_ParserFactory() {
		return (EReference) xmlTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getXmlType_EntityMapping() {
		return (EReference) xmlTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The cast fails with ClassCastException if the package's factory instance is not a
	 * WeblogicApplication20Factory.
	 */
	public WeblogicApplication20Factory getWeblogicApplication20Factory() {
		return (WeblogicApplication20Factory) getEFactoryInstance();
	}

	/**
	 * Marks that the classes and features already exist, so a second build would not add them
	 * again.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A repeated call returns before anything is built, so classes and features are never
		// created twice.
		if (isCreated)
			return;
		// The flag is set before any class is created, so a call that reaches this method again
		// while the build is under way also returns at once.
		isCreated = true;
		// Create classes and their features
		applicationParamTypeEClass = createEClass(0);

		createEAttribute(applicationParamTypeEClass, 0);
		createEAttribute(applicationParamTypeEClass, 1);
		createEAttribute(applicationParamTypeEClass, 2);

		// Classifier ids run from 0 to 27 in the order the classes are declared here. Each id must
		// stay unique and in step with the position the class takes in the package, or lookups by
		// id land on the wrong class.
		classloaderStructureTypeEClass = createEClass(1);
		createEReference(classloaderStructureTypeEClass, 0);
		createEReference(classloaderStructureTypeEClass, 1);

		// Within each class, feature ids start at 0 and rise by one with no gaps. The id passed to
		// each call must equal the number of features already created for that class.
		connectionCheckParamsTypeEClass = createEClass(2);
		createEAttribute(connectionCheckParamsTypeEClass, 0);
		createEAttribute(connectionCheckParamsTypeEClass, 1);
		createEAttribute(connectionCheckParamsTypeEClass, 2);
		createEAttribute(connectionCheckParamsTypeEClass, 3);
		createEAttribute(connectionCheckParamsTypeEClass, 4);
		createEAttribute(connectionCheckParamsTypeEClass, 5);
		createEAttribute(connectionCheckParamsTypeEClass, 6);
		createEAttribute(connectionCheckParamsTypeEClass, 7);
		createEAttribute(connectionCheckParamsTypeEClass, 8);
		createEAttribute(connectionCheckParamsTypeEClass, 9);

		// Attributes and references share one numbering within a class. Here the single attribute
		// takes 0 and the reference takes 1.
		connectionFactoryTypeEClass = createEClass(3);
		createEAttribute(connectionFactoryTypeEClass, 0);
		createEReference(connectionFactoryTypeEClass, 1);

		connectionParamsTypeEClass = createEClass(4);
		createEReference(connectionParamsTypeEClass, 0);

		connectionPropertiesTypeEClass = createEClass(5);
		createEAttribute(connectionPropertiesTypeEClass, 0);
		createEAttribute(connectionPropertiesTypeEClass, 1);
		createEAttribute(connectionPropertiesTypeEClass, 2);
		createEAttribute(connectionPropertiesTypeEClass, 3);
		createEReference(connectionPropertiesTypeEClass, 4);

		// The document root holds 108 features, numbered 0 to 107, with attributes and references
		// interleaved. A getter for any of them must use the same position and the cast that
		// matches its create call.
		documentRootEClass = createEClass(6);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEAttribute(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);
		createEAttribute(documentRootEClass, 5);
		createEAttribute(documentRootEClass, 6);
		createEAttribute(documentRootEClass, 7);
		createEAttribute(documentRootEClass, 8);
		createEAttribute(documentRootEClass, 9);
		createEAttribute(documentRootEClass, 10);
		createEAttribute(documentRootEClass, 11);
		createEAttribute(documentRootEClass, 12);
		createEAttribute(documentRootEClass, 13);
		createEAttribute(documentRootEClass, 14);
		createEReference(documentRootEClass, 15);
		createEReference(documentRootEClass, 16);
		createEAttribute(documentRootEClass, 17);
		createEReference(documentRootEClass, 18);
		createEReference(documentRootEClass, 19);
		createEReference(documentRootEClass, 20);
		createEAttribute(documentRootEClass, 21);
		createEAttribute(documentRootEClass, 22);
		createEAttribute(documentRootEClass, 23);
		createEAttribute(documentRootEClass, 24);
		createEAttribute(documentRootEClass, 25);
		createEAttribute(documentRootEClass, 26);
		createEReference(documentRootEClass, 27);
		createEReference(documentRootEClass, 28);
		createEAttribute(documentRootEClass, 29);
		createEReference(documentRootEClass, 30);
		createEAttribute(documentRootEClass, 31);
		createEReference(documentRootEClass, 32);
		createEAttribute(documentRootEClass, 33);
		createEAttribute(documentRootEClass, 34);
		createEAttribute(documentRootEClass, 35);
		createEAttribute(documentRootEClass, 36);
		createEAttribute(documentRootEClass, 37);
		createEAttribute(documentRootEClass, 38);
		createEAttribute(documentRootEClass, 39);
		createEAttribute(documentRootEClass, 40);
		createEReference(documentRootEClass, 41);
		createEAttribute(documentRootEClass, 42);
		createEAttribute(documentRootEClass, 43);
		createEAttribute(documentRootEClass, 44);
		createEAttribute(documentRootEClass, 45);
		createEReference(documentRootEClass, 46);
		createEAttribute(documentRootEClass, 47);
		createEAttribute(documentRootEClass, 48);
		createEAttribute(documentRootEClass, 49);
		createEAttribute(documentRootEClass, 50);
		createEAttribute(documentRootEClass, 51);
		createEReference(documentRootEClass, 52);
		createEAttribute(documentRootEClass, 53);
		createEAttribute(documentRootEClass, 54);
		createEAttribute(documentRootEClass, 55);
		createEReference(documentRootEClass, 56);
		createEAttribute(documentRootEClass, 57);
		createEAttribute(documentRootEClass, 58);
		createEReference(documentRootEClass, 59);
		createEAttribute(documentRootEClass, 60);
		createEAttribute(documentRootEClass, 61);
		createEAttribute(documentRootEClass, 62);
		createEReference(documentRootEClass, 63);
		createEAttribute(documentRootEClass, 64);
		createEReference(documentRootEClass, 65);
		createEReference(documentRootEClass, 66);
		createEAttribute(documentRootEClass, 67);
		createEAttribute(documentRootEClass, 68);
		createEAttribute(documentRootEClass, 69);
		createEAttribute(documentRootEClass, 70);
		createEAttribute(documentRootEClass, 71);
		createEAttribute(documentRootEClass, 72);
		createEAttribute(documentRootEClass, 73);
		createEAttribute(documentRootEClass, 74);
		createEAttribute(documentRootEClass, 75);
		createEAttribute(documentRootEClass, 76);
		createEAttribute(documentRootEClass, 77);
		createEAttribute(documentRootEClass, 78);
		createEAttribute(documentRootEClass, 79);
		createEReference(documentRootEClass, 80);
		createEReference(documentRootEClass, 81);
		createEAttribute(documentRootEClass, 82);
		createEAttribute(documentRootEClass, 83);
		createEAttribute(documentRootEClass, 84);
		createEReference(documentRootEClass, 85);
		createEAttribute(documentRootEClass, 86);
		createEAttribute(documentRootEClass, 87);
		createEReference(documentRootEClass, 88);
		createEAttribute(documentRootEClass, 89);
		createEReference(documentRootEClass, 90);
		createEAttribute(documentRootEClass, 91);
		createEAttribute(documentRootEClass, 92);
		createEReference(documentRootEClass, 93);
		createEAttribute(documentRootEClass, 94);
		createEAttribute(documentRootEClass, 95);
		createEAttribute(documentRootEClass, 96);
		createEAttribute(documentRootEClass, 97);
		createEAttribute(documentRootEClass, 98);
		createEAttribute(documentRootEClass, 99);
		createEAttribute(documentRootEClass, 100);
		createEAttribute(documentRootEClass, 101);
		createEReference(documentRootEClass, 102);
		createEAttribute(documentRootEClass, 103);
		createEReference(documentRootEClass, 104);
		createEAttribute(documentRootEClass, 105);
		createEAttribute(documentRootEClass, 106);
		createEReference(documentRootEClass, 107);

		driverParamsTypeEClass = createEClass(7);
		createEReference(driverParamsTypeEClass, 0);
		createEReference(driverParamsTypeEClass, 1);
		createEAttribute(driverParamsTypeEClass, 2);
		createEAttribute(driverParamsTypeEClass, 3);
		createEAttribute(driverParamsTypeEClass, 4);

		ejbTypeEClass = createEClass(8);
		createEReference(ejbTypeEClass, 0);
		createEAttribute(ejbTypeEClass, 1);

		entityCacheTypeEClass = createEClass(9);
		createEAttribute(entityCacheTypeEClass, 0);
		createEAttribute(entityCacheTypeEClass, 1);
		createEReference(entityCacheTypeEClass, 2);
		createEAttribute(entityCacheTypeEClass, 3);

		entityMappingTypeEClass = createEClass(10);
		createEAttribute(entityMappingTypeEClass, 0);
		createEAttribute(entityMappingTypeEClass, 1);
		createEAttribute(entityMappingTypeEClass, 2);
		createEAttribute(entityMappingTypeEClass, 3);
		createEAttribute(entityMappingTypeEClass, 4);
		createEAttribute(entityMappingTypeEClass, 5);

		jdbcConnectionPoolTypeEClass = createEClass(11);
		createEAttribute(jdbcConnectionPoolTypeEClass, 0);
		createEReference(jdbcConnectionPoolTypeEClass, 1);
		createEReference(jdbcConnectionPoolTypeEClass, 2);
		createEReference(jdbcConnectionPoolTypeEClass, 3);
		createEAttribute(jdbcConnectionPoolTypeEClass, 4);

		listenerTypeEClass = createEClass(12);
		createEAttribute(listenerTypeEClass, 0);
		createEAttribute(listenerTypeEClass, 1);

		maxCacheSizeTypeEClass = createEClass(13);
		createEAttribute(maxCacheSizeTypeEClass, 0);
		createEAttribute(maxCacheSizeTypeEClass, 1);

		moduleRefTypeEClass = createEClass(14);
		createEAttribute(moduleRefTypeEClass, 0);

		parameterTypeEClass = createEClass(15);
		createEAttribute(parameterTypeEClass, 0);
		createEAttribute(parameterTypeEClass, 1);
		createEAttribute(parameterTypeEClass, 2);

		parserFactoryTypeEClass = createEClass(16);
		createEAttribute(parserFactoryTypeEClass, 0);
		createEAttribute(parserFactoryTypeEClass, 1);
		createEAttribute(parserFactoryTypeEClass, 2);

		poolParamsTypeEClass = createEClass(17);
		createEReference(poolParamsTypeEClass, 0);
		createEReference(poolParamsTypeEClass, 1);
		createEAttribute(poolParamsTypeEClass, 2);
		createEAttribute(poolParamsTypeEClass, 3);
		createEReference(poolParamsTypeEClass, 4);
		createEAttribute(poolParamsTypeEClass, 5);
		createEAttribute(poolParamsTypeEClass, 6);

		preparedStatementTypeEClass = createEClass(18);
		createEAttribute(preparedStatementTypeEClass, 0);
		createEAttribute(preparedStatementTypeEClass, 1);
		createEAttribute(preparedStatementTypeEClass, 2);
		createEAttribute(preparedStatementTypeEClass, 3);
		createEAttribute(preparedStatementTypeEClass, 4);
		createEAttribute(preparedStatementTypeEClass, 5);

		securityRoleAssignmentTypeEClass = createEClass(19);
		createEAttribute(securityRoleAssignmentTypeEClass, 0);
		createEAttribute(securityRoleAssignmentTypeEClass, 1);

		securityTypeEClass = createEClass(20);
		createEAttribute(securityTypeEClass, 0);
		createEReference(securityTypeEClass, 1);

		shutdownTypeEClass = createEClass(21);
		createEAttribute(shutdownTypeEClass, 0);
		createEAttribute(shutdownTypeEClass, 1);

		sizeParamsTypeEClass = createEClass(22);
		createEAttribute(sizeParamsTypeEClass, 0);
		createEAttribute(sizeParamsTypeEClass, 1);
		createEAttribute(sizeParamsTypeEClass, 2);
		createEAttribute(sizeParamsTypeEClass, 3);
		createEAttribute(sizeParamsTypeEClass, 4);
		createEAttribute(sizeParamsTypeEClass, 5);
		createEAttribute(sizeParamsTypeEClass, 6);
		createEAttribute(sizeParamsTypeEClass, 7);

		startupTypeEClass = createEClass(23);
		createEAttribute(startupTypeEClass, 0);
		createEAttribute(startupTypeEClass, 1);

		statementTypeEClass = createEClass(24);
		createEAttribute(statementTypeEClass, 0);

		// All nine weblogicApplicationType features are references. The getters shown for
		// ClassloaderStructure, Listener, Startup and Shutdown depend on positions 5 to 8 staying
		// in this order.
		weblogicApplicationTypeEClass = createEClass(25);
		createEReference(weblogicApplicationTypeEClass, 0);
		createEReference(weblogicApplicationTypeEClass, 1);
		createEReference(weblogicApplicationTypeEClass, 2);
		createEReference(weblogicApplicationTypeEClass, 3);
		createEReference(weblogicApplicationTypeEClass, 4);
		createEReference(weblogicApplicationTypeEClass, 5);
		createEReference(weblogicApplicationTypeEClass, 6);
		createEReference(weblogicApplicationTypeEClass, 7);
		createEReference(weblogicApplicationTypeEClass, 8);

		// This is the order the xaParams getters above depend on: DebugLevel is at 0 and
		// XaTransactionTimeout is at 11.
		xaParamsTypeEClass = createEClass(26);
		createEAttribute(xaParamsTypeEClass, 0);
		createEAttribute(xaParamsTypeEClass, 1);
		createEAttribute(xaParamsTypeEClass, 2);
		createEAttribute(xaParamsTypeEClass, 3);
		createEAttribute(xaParamsTypeEClass, 4);
		createEAttribute(xaParamsTypeEClass, 5);
		createEAttribute(xaParamsTypeEClass, 6);
		createEAttribute(xaParamsTypeEClass, 7);
		createEAttribute(xaParamsTypeEClass, 8);
		createEAttribute(xaParamsTypeEClass, 9);
		createEAttribute(xaParamsTypeEClass, 10);
		createEAttribute(xaParamsTypeEClass, 11);

		// Position 0 is read as ParserFactory and position 1 as EntityMapping. Swapping these two
		// calls would swap what the two getters return.
		xmlTypeEClass = createEClass(27);
		createEReference(xmlTypeEClass, 0);
		createEReference(xmlTypeEClass, 1);
	}

	private boolean isInitialized = false;
}
