/*
 * Written for this build: the deploy model's package interface (namespace
 * http://www.ibm.com/xmlns/prod/wmb/deploy/6.0.0): class and feature ids in the order
 * DeployPackageImpl.createPackageContents() creates them, and its getters.
 */
package com.ibm.etools.mft.bar.deploy;

import com.ibm.etools.mft.bar.deploy.impl.DeployPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Class ids are the classifier ids that DeployFactoryImpl.create switches on. Feature ids are
 * positions within their class, used by the Impl classes' eGet, eSet, eUnset and eIsSet switches;
 * for example, BARResourceImpl tests featureID 0 for the name.
 */
public interface DeployPackage extends EPackage {
	String eNAME = "deploy"; //$NON-NLS-1$
	/**
	 * DeployFactoryImpl.init spells out this URI to look up the registered factory, so a change
	 * here must be made there too.
	 */
	String eNS_URI = "http://www.ibm.com/xmlns/prod/wmb/deploy/6.0.0"; //$NON-NLS-1$
	String eNS_PREFIX = "deploy"; //$NON-NLS-1$

	/**
	 * Touching this constant runs DeployPackageImpl.init(). The Literals constants read from
	 * eINSTANCE, so they resolve only once it is set.
	 */
	DeployPackage eINSTANCE = DeployPackageImpl.init();

	/**
	 * Each *_FEATURE_COUNT is the last feature id plus one; for example, DEPLOY has ids 0 to 9 and
	 * DEPLOY_FEATURE_COUNT is 10. Adding a feature means renumbering the ids after it and raising
	 * the count.
	 */
	int BAR_RESOURCE = 0;
	int BAR_RESOURCE__NAME = 0;
	int BAR_RESOURCE_FEATURE_COUNT = 1;

	int DEPLOY = 1;
	int DEPLOY__INCLUDE_SOURCE = 0;
	int DEPLOY__CLEAN_BROKER_ARCHIVE = 1;
	int DEPLOY__OVERRIDE_CONFIGURABLE_PROPERTIES = 2;
	int DEPLOY__INCLUDE_LOCAL_JARS_IN_JAVA_PROJECT = 3;
	int DEPLOY__INCLUDE_ESQL = 4;
	int DEPLOY__INCLUDE_DEP_FROM_LIBS = 5;
	int DEPLOY__VERSION = 6;
	/**
	 * Ids 7 to 9 are references (the getters below return EReference), while 0 to 6 are
	 * attributes.
	 */
	int DEPLOY__OPTIONS = 7;
	int DEPLOY__PROPERTY = 8;
	int DEPLOY__DEPLOYABLES = 9;
	int DEPLOY_FEATURE_COUNT = 10;

	int DEPLOYABLE = 2;
	int DEPLOYABLE__DEPLOYED = 0;
	int DEPLOYABLE__PROPERTY = 1;
	int DEPLOYABLE__DEPLOYABLE_STATUS = 2;
	/**
	 * BAR_ENTRY is a reference to BARResource objects, while BAR_RESOURCE is a plain string
	 * attribute. BrokerArchiveDeployModel matches an entry name against either one.
	 */
	int DEPLOYABLE__BAR_ENTRY = 3;
	int DEPLOYABLE__BAR_RESOURCE = 4;
	int DEPLOYABLE__BAR_RESOURCE_TIME_STAMP = 5;
	int DEPLOYABLE__PARENT_NAME = 6;
	int DEPLOYABLE__WORKSPACE_RESOURCE = 7;
	int DEPLOYABLE_FEATURE_COUNT = 8;

	int DEPLOYABLES = 3;
	int DEPLOYABLES__DEPLOYABLE = 0;
	int DEPLOYABLES_FEATURE_COUNT = 1;

	int DEPLOYABLE_STATUS = 4;
	int DEPLOYABLE_STATUS__CODE = 0;
	int DEPLOYABLE_STATUS__KEY = 1;
	int DEPLOYABLE_STATUS__MESSAGE = 2;
	int DEPLOYABLE_STATUS__SEVERITY = 3;
	int DEPLOYABLE_STATUS_FEATURE_COUNT = 4;

	int OPTIONS = 5;
	int OPTIONS__NAME = 0;
	int OPTIONS__VALUE = 1;
	int OPTIONS_FEATURE_COUNT = 2;

	int PROPERTY = 6;
	int PROPERTY__OVERRIDE_VALUE = 0;
	int PROPERTY__VALUE = 1;
	int PROPERTY_FEATURE_COUNT = 2;

	/**
	 * These two data types come after the seven classes. DeployFactoryImpl's createFromString and
	 * convertToString handle both the same way, through VersionType's literals.
	 */
	int VERSION_TYPE = 7;
	int VERSION_TYPE_OBJECT = 8;

	/**
	 * Each getter returns the package's metadata object for the class or feature that the ids
	 * above number.
	 */
	EClass getBARResource();
	EAttribute getBARResource_Name();
	EClass getDeploy();
	EAttribute getDeploy_IncludeSource();
	EAttribute getDeploy_CleanBrokerArchive();
	EAttribute getDeploy_OverrideConfigurableProperties();
	EAttribute getDeploy_IncludeLocalJarsInJavaProject();
	EAttribute getDeploy_IncludeESQL();
	EAttribute getDeploy_IncludeDepFromLibs();
	EAttribute getDeploy_Version();
	EReference getDeploy_Options();
	EReference getDeploy_Property();
	EReference getDeploy_Deployables();
	EClass getDeployable();
	EAttribute getDeployable_Deployed();
	EReference getDeployable_Property();
	EReference getDeployable_DeployableStatus();
	EReference getDeployable_BarEntry();
	EAttribute getDeployable_BarResource();
	EAttribute getDeployable_BarResourceTimeStamp();
	EAttribute getDeployable_ParentName();
	EAttribute getDeployable_WorkspaceResource();
	EClass getDeployables();
	EReference getDeployables_Deployable();
	EClass getDeployableStatus();
	EAttribute getDeployableStatus_Code();
	EAttribute getDeployableStatus_Key();
	EAttribute getDeployableStatus_Message();
	EAttribute getDeployableStatus_Severity();
	EClass getOptions();
	EAttribute getOptions_Name();
	EAttribute getOptions_Value();
	EClass getProperty();
	EAttribute getProperty_OverrideValue();
	EAttribute getProperty_Value();
	EEnum getVersionType();
	EDataType getVersionTypeObject();
	DeployFactory getDeployFactory();

	/**
	 * Holds the same metadata objects as constants, fetched once from eINSTANCE when this nested
	 * interface is first used. The Impl classes' eStaticClass returns these; for example,
	 * BARResourceImpl returns BAR_RESOURCE.
	 */
	interface Literals {
		EClass BAR_RESOURCE = eINSTANCE.getBARResource();
		EAttribute BAR_RESOURCE__NAME = eINSTANCE.getBARResource_Name();
		EClass DEPLOY = eINSTANCE.getDeploy();
		EClass DEPLOYABLE = eINSTANCE.getDeployable();
		EClass DEPLOYABLES = eINSTANCE.getDeployables();
		EClass DEPLOYABLE_STATUS = eINSTANCE.getDeployableStatus();
		EClass OPTIONS = eINSTANCE.getOptions();
		EClass PROPERTY = eINSTANCE.getProperty();
		EEnum VERSION_TYPE = eINSTANCE.getVersionType();
	}
}
