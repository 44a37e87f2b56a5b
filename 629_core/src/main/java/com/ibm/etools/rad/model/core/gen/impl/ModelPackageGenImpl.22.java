package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.RADLink;
import com.ibm.etools.rad.model.core.RADMenuEntry;
import com.ibm.etools.rad.model.core.RADMenuItem;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {

	/**
	 * Internal reference to the package of the core language construct
	 */
	private EcorePackage ePackage = null;

	/**
	 * Internal reference to the factory of the core language construct
	 */
	private EcoreFactory eFactory = null;

	/**
	 * EClass RADLink
	 */
	private EClass classRadLink = null;

	/**
	 * EClass RADMenuEntry
	 */
	private EClass classRadMenuEntry = null;

	/**
	 * EClass RADMenuItem
	 */
	private EClass classRadMenuItem = null;

	/**
	 * EClass RADProject
	 */
	private EClass classRadProject = null;

	/**
	 * EClass RADSubMenu
	 */
	private EClass classRadSubMenu = null;

	/**
	 * Are the links of RADLink initialized?
	 */
	private boolean isInitializedRadLink = false;

	/**
	 * Are the links of RADMenuEntry initialized?
	 */
	private boolean isInitializedRadMenuEntry = false;

	/**
	 * Are the links of RADMenuItem initialized?
	 */
	private boolean isInitializedRadMenuItem = false;

	/**
	 * Are the links of RADProject initialized?
	 */
	private boolean isInitializedRadProject = false;


	/**
	 * Create interface RADLink
	 */
	protected EClass createRADLink() {
		if (classRadLink != null)
			return classRadLink;

		classRadLink = (EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		{
			EReference efeature = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadLink).addEFeature(efeature, "Source", 0);
			efeature = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadLink).addEFeature(efeature, "Target", 1);
		}
		return classRadLink;
	}


	/**
	 * Add inherited features for RADLink
	 */
	protected EClass addInheritedFeaturesRADLink() {
		{
			EAttribute efeature = getRADEntity_Name();
			((InternalEClassifier) classRadLink).addEFeature(efeature, "name", 2);
		}
		{
			EAttribute efeature = getRADEntity_Description();
			((InternalEClassifier) classRadLink).addEFeature(efeature, "description", 3);
		}
		{
			EAttribute efeature = getRADBase_Id();
			((InternalEClassifier) classRadLink).addEFeature(efeature, "id", 4);
		}
		{
			EAttribute efeature = getRADBase_GenerationLevel();
			((InternalEClassifier) classRadLink).addEFeature(efeature, "generationLevel", 5);
		}
		{
			EAttribute efeature = getRADBase_Version();
			((InternalEClassifier) classRadLink).addEFeature(efeature, "version", 6);
		}
		{
			EReference efeature = getRADBase_Constraints();
			((InternalEClassifier) classRadLink).addEFeature(efeature, "constraints", 7);
		}
		return classRadLink;
	}


	/**
	 * Init the meta model object for RADLink
	 */
	protected EClass initClassRADLink() {
		EPackageImpl thisEPackage = this;

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		thisEPackage.initClass(
			classRadLink,
			(EClass) iep.getEMetaObject(2),
			RADLink.class,
			"RADLink",
			"com.ibm.etools.rad.model.core");
		return classRadLink;
	}


	/**
	 * Init structural features for RADLink
	 */
	protected EClass initLinksRADLink() {
		if (isInitializedRadLink)
			return classRadLink;
		isInitializedRadLink = true;
		initLinksRADEntity();
		((java.util.List) ((EGeneralizableElement) classRadLink).getESuper()).add(this.getEMetaObject(80));
		((java.util.List) (getEMetaObjects())).add(classRadLink);
		List thisEFeatures;
		thisEFeatures = ((EStructure) classRadLink).getEReferences();
		thisEFeatures.add(getRADLink_Source());
		thisEFeatures.add(getRADLink_Target());
		return classRadLink;
	}


	/**
	 * Init Feature<ref> Source
	 */
	private EReference initFeatureRADLinkSource() {
		EReference thisEStructuralFeature = getRADLink_Source();
		EClass thisEReferenceDest = getFlowExitReference();
		initStructuralFeature(
			thisEStructuralFeature,
			thisEReferenceDest,
			"Source",
			"RADLink",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		EPackageImpl thisEPackage = this;
		thisEPackage.initReference(
			thisEStructuralFeature,
			null,
			true,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<ref> Target
	 */
	private EReference initFeatureRADLinkTarget() {
		EReference thisEStructuralFeature = getRADLink_Target();
		EClass thisEReferenceDest = getFlowEntryReference();
		initStructuralFeature(
			thisEStructuralFeature,
			thisEReferenceDest,
			"Target",
			"RADLink",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		EPackageImpl thisEPackage = this;
		thisEPackage.initReference(
			thisEStructuralFeature,
			null,
			true,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Create interface RADMenuEntry
	 */
	protected EClass createRADMenuEntry() {
		if (classRadMenuEntry != null)
			return classRadMenuEntry;

		classRadMenuEntry =
			(EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		return classRadMenuEntry;
	}


	/**
	 * Add inherited features for RADMenuEntry
	 */
	protected EClass addInheritedFeaturesRADMenuEntry() {
		{
			EAttribute efeature = getRADEntity_Name();
			((InternalEClassifier) classRadMenuEntry).addEFeature(efeature, "name", 0);
		}
		{
			EAttribute efeature = getRADEntity_Description();
			((InternalEClassifier) classRadMenuEntry).addEFeature(efeature, "description", 1);
		}
		{
			EAttribute efeature = getRADBase_Id();
			((InternalEClassifier) classRadMenuEntry).addEFeature(efeature, "id", 2);
		}
		{
			EAttribute efeature = getRADBase_GenerationLevel();
			((InternalEClassifier) classRadMenuEntry).addEFeature(efeature, "generationLevel", 3);
		}
		{
			EAttribute efeature = getRADBase_Version();
			((InternalEClassifier) classRadMenuEntry).addEFeature(efeature, "version", 4);
		}
		{
			EReference efeature = getRADBase_Constraints();
			((InternalEClassifier) classRadMenuEntry).addEFeature(efeature, "constraints", 5);
		}
		return classRadMenuEntry;
	}


	/**
	 * Init the meta model object for RADMenuEntry
	 */
	protected EClass initClassRADMenuEntry() {
		EPackageImpl thisEPackage = this;

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		thisEPackage.initClass(
			classRadMenuEntry,
			(EClass) iep.getEMetaObject(2),
			RADMenuEntry.class,
			"RADMenuEntry",
			"com.ibm.etools.rad.model.core");
		return classRadMenuEntry;
	}


	/**
	 * Init structural features for RADMenuEntry
	 */
	protected EClass initLinksRADMenuEntry() {
		if (isInitializedRadMenuEntry)
			return classRadMenuEntry;
		isInitializedRadMenuEntry = true;
		initLinksRADEntity();
		((java.util.List) ((EGeneralizableElement) classRadMenuEntry).getESuper()).add(this.getEMetaObject(80));
		((java.util.List) (getEMetaObjects())).add(classRadMenuEntry);
		((EStructure) classRadMenuEntry).getEReferences();
		return classRadMenuEntry;
	}


	/**
	 * Create interface RADMenuItem
	 */
	protected EClass createRADMenuItem() {
		if (classRadMenuItem != null)
			return classRadMenuItem;

		classRadMenuItem =
			(EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		return classRadMenuItem;
	}


	/**
	 * Add inherited features for RADMenuItem
	 */
	protected EClass addInheritedFeaturesRADMenuItem() {
		{
			EReference efeature = getTriggerDisplay_Trigger();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "Trigger", 0);
		}
		{
			EAttribute efeature = getFormDisplay_DisplayType();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "displayType", 1);
		}
		{
			EReference efeature = getRADDisplay_Caption();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "Caption", 2);
		}
		{
			EAttribute efeature = getRADEntity_Name();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "name", 3);
		}
		{
			EAttribute efeature = getRADEntity_Description();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "description", 4);
		}
		{
			EAttribute efeature = getRADBase_Id();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "id", 5);
		}
		{
			EAttribute efeature = getRADBase_GenerationLevel();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "generationLevel", 6);
		}
		{
			EAttribute efeature = getRADBase_Version();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "version", 7);
		}
		{
			EReference efeature = getRADBase_Constraints();
			((InternalEClassifier) classRadMenuItem).addEFeature(efeature, "constraints", 8);
		}
		return classRadMenuItem;
	}


	/**
	 * Init the meta model object for RADMenuItem
	 */
	protected EClass initClassRADMenuItem() {
		EPackageImpl thisEPackage = this;

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		thisEPackage.initClass(
			classRadMenuItem,
			(EClass) iep.getEMetaObject(2),
			RADMenuItem.class,
			"RADMenuItem",
			"com.ibm.etools.rad.model.core");
		return classRadMenuItem;
	}


	/**
	 * Init structural features for RADMenuItem
	 */
	protected EClass initLinksRADMenuItem() {
		if (isInitializedRadMenuItem)
			return classRadMenuItem;
		isInitializedRadMenuItem = true;
		initLinksTriggerDisplay();
		((java.util.List) ((EGeneralizableElement) classRadMenuItem).getESuper()).add(this.getEMetaObject(107));
		initLinksAbstractMenuItem();
		((java.util.List) ((EGeneralizableElement) classRadMenuItem).getESuper()).add(this.getEMetaObject(0));
		((java.util.List) (getEMetaObjects())).add(classRadMenuItem);
		return classRadMenuItem;
	}


	/**
	 * Create interface RADProject
	 */
	protected EClass createRADProject() {
		if (classRadProject != null)
			return classRadProject;

		classRadProject = (EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		{
			EAttribute efeature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0); //EATTRIBUTE
			((InternalEClassifier) classRadProject).addEFeature(efeature, "projectName", 0);
			efeature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0); //EATTRIBUTE
			((InternalEClassifier) classRadProject).addEFeature(efeature, "description", 1);
			efeature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0); //EATTRIBUTE
			((InternalEClassifier) classRadProject).addEFeature(efeature, "owner", 2);
			efeature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0); //EATTRIBUTE
			((InternalEClassifier) classRadProject).addEFeature(efeature, "creationDate", 3);
			efeature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0); //EATTRIBUTE
			((InternalEClassifier) classRadProject).addEFeature(efeature, "lastUpdate", 4);
			EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadProject).addEFeature(reference, "ProjectStore", 5);
			reference = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadProject).addEFeature(reference, "Application", 6);
			reference = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadProject).addEFeature(reference, "DataSources", 7);
		}
		return classRadProject;
	}


	/**
	 * Add inherited features for RADProject
	 */
	protected EClass addInheritedFeaturesRADProject() {
		{
			EAttribute efeature = getRADBase_Id();
			((InternalEClassifier) classRadProject).addEFeature(efeature, "id", 8);
		}
		{
			EAttribute efeature = getRADBase_GenerationLevel();
			((InternalEClassifier) classRadProject).addEFeature(efeature, "generationLevel", 9);
		}
		{
			EAttribute efeature = getRADBase_Version();
			((InternalEClassifier) classRadProject).addEFeature(efeature, "version", 10);
		}
		{
			EReference efeature = getRADBase_Constraints();
			((InternalEClassifier) classRadProject).addEFeature(efeature, "constraints", 11);
		}
		return classRadProject;
	}


	/**
	 * Init the meta model object for RADProject
	 */
	protected EClass initClassRADProject() {
		EPackageImpl thisEPackage = this;

		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		thisEPackage.initClass(
			classRadProject,
			(EClass) iep.getEMetaObject(2),
			RADProject.class,
			"RADProject",
			"com.ibm.etools.rad.model.core");
		return classRadProject;
	}


	/**
	 * Init structural features for RADProject
	 */
	protected EClass initLinksRADProject() {
		if (isInitializedRadProject)
			return classRadProject;
		isInitializedRadProject = true;
		initLinksRADBase();
		((java.util.List) ((EGeneralizableElement) classRadProject).getESuper()).add(this.getEMetaObject(76));
		((java.util.List) (getEMetaObjects())).add(classRadProject);
		List thisEFeatures;
		thisEFeatures = ((EDataStructure) classRadProject).getEAttributes();
		thisEFeatures.add(getRADProject_ProjectName());
		thisEFeatures.add(getRADProject_Description());
		thisEFeatures.add(getRADProject_Owner());
		thisEFeatures.add(getRADProject_CreationDate());
		thisEFeatures.add(getRADProject_LastUpdate());
		thisEFeatures = ((EStructure) classRadProject).getEReferences();
		thisEFeatures.add(getRADProject_ProjectStore());
		thisEFeatures.add(getRADProject_Application());
		thisEFeatures.add(getRADProject_DataSources());
		return classRadProject;
	}


	/**
	 * Init Feature<att> ProjectName
	 */
	private EAttribute initFeatureRADProjectProjectName() {
		EAttribute thisEStructuralFeature = getRADProject_ProjectName();
		initStructuralFeature(
			thisEStructuralFeature,
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"projectName",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<att> Description
	 */
	private EAttribute initFeatureRADProjectDescription() {
		EAttribute thisEStructuralFeature = getRADProject_Description();
		initStructuralFeature(
			thisEStructuralFeature,
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"description",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<att> Owner
	 */
	private EAttribute initFeatureRADProjectOwner() {
		EAttribute thisEStructuralFeature = getRADProject_Owner();
		initStructuralFeature(
			thisEStructuralFeature,
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"owner",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<att> CreationDate
	 */
	private EAttribute initFeatureRADProjectCreationDate() {
		EAttribute thisEStructuralFeature = getRADProject_CreationDate();
		initStructuralFeature(
			thisEStructuralFeature,
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"creationDate",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<att> LastUpdate
	 */
	private EAttribute initFeatureRADProjectLastUpdate() {
		EAttribute thisEStructuralFeature = getRADProject_LastUpdate();
		initStructuralFeature(
			thisEStructuralFeature,
			(EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48),
			"lastUpdate",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<ref> ProjectStore
	 */
	private EReference initFeatureRADProjectProjectStore() {
		EReference thisEStructuralFeature = getRADProject_ProjectStore();
		EClass thisEReferenceDest = getProjectStore();
		initStructuralFeature(
			thisEStructuralFeature,
			thisEReferenceDest,
			"ProjectStore",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		EPackageImpl thisEPackage = this;
		thisEPackage.initReference(
			thisEStructuralFeature,
			null,
			true,
			true);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<ref> Application
	 */
	private EReference initFeatureRADProjectApplication() {
		EReference thisEStructuralFeature = getRADProject_Application();
		EClass thisEReferenceDest = getRADComponent();
		initStructuralFeature(
			thisEStructuralFeature,
			thisEReferenceDest,
			"Application",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			false,
			false,
			false,
			true);
		EPackageImpl thisEPackage = this;
		thisEPackage.initReference(
			thisEStructuralFeature,
			null,
			true,
			false);
		return thisEStructuralFeature;
	}


	/**
	 * Init Feature<ref> DataSources
	 */
	private EReference initFeatureRADProjectDataSources() {
		EReference thisEStructuralFeature = getRADProject_DataSources();
		EClass thisEReferenceDest = getDataSource();
		initStructuralFeature(
			thisEStructuralFeature,
			thisEReferenceDest,
			"DataSources",
			"RADProject",
			"com.ibm.etools.rad.model.core",
			true,
			false,
			false,
			true);
		EPackageImpl thisEPackage = this;
		thisEPackage.initReference(
			thisEStructuralFeature,
			null,
			true,
			false);
		return thisEStructuralFeature;
	}


	/**
	 * Create interface RADSubMenu
	 */
	protected EClass createRADSubMenu() {
		if (classRadSubMenu != null)
			return classRadSubMenu;

		classRadSubMenu = (EClass) ((com.ibm.etools.emf.ref.InstantiatorCollection) eFactory).getInstance(EClassImpl.class);

		{
			EAttribute efeature = (EAttribute) ((EPackage) ePackage).eCreateInstance(0); //EATTRIBUTE
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "alwaysExpanded", 0);
			EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadSubMenu).addEFeature(reference, "RADMenuEntry", 1);
			reference = (EReference) ((EPackage) ePackage).eCreateInstance(29); //EREFERENCE
			((InternalEClassifier) classRadSubMenu).addEFeature(reference, "Caption", 2);
		}
		return classRadSubMenu;
	}


	/**
	 * Add inherited features for RADSubMenu
	 */
	protected EClass addInheritedFeaturesRADSubMenu() {
		{
			EAttribute efeature = getRADEntity_Name();
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "name", 3);
		}
		{
			EAttribute efeature = getRADEntity_Description();
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "description", 4);
		}
		{
			EAttribute efeature = getRADBase_Id();
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "id", 5);
		}
		{
			EAttribute efeature = getRADBase_GenerationLevel();
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "generationLevel", 6);
		}
		{
			EAttribute efeature = getRADBase_Version();
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "version", 7);
		}
		{
			EReference efeature = getRADBase_Constraints();
			((InternalEClassifier) classRadSubMenu).addEFeature(efeature, "constraints", 8);
		}
		return classRadSubMenu;
	}

}
