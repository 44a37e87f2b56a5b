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
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rdbschema.RDBSchemaPackage;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {

	private EcorePackage ePackage = null;
	private EcoreFactory eFactory = null;

	private EClass classRdbFieldMapping = null;
	private EClass classRgbValue = null;
	private EClass classReceiverTypeMatchConstracint = null;
	private EClass classReturnValueProperties = null;
	private EClass classSqlStatementMapping = null;
	private EClass classSequence = null;

	private boolean isInitializedRdbFieldMapping = false;
	private boolean isInitializedRgbValue = false;
	private boolean isInitializedReceiverTypeMatchConstracint = false;
	private boolean isInitializedReturnValueProperties = false;
	private boolean isInitializedSqlStatementMapping = false;
	private boolean isInitializedSequence = false;

	protected EClass addInheritedFeaturesRDBFieldMapping() {
		EReference eReference_PersistentField = getFieldMapping_PersistentField();
		((InternalEClassifier) classRdbFieldMapping).addEFeature(eReference_PersistentField, "PersistentField", 1);
		EAttribute eAttribute_Id = getRADBase_Id();
		((InternalEClassifier) classRdbFieldMapping).addEFeature(eAttribute_Id, "id", 2);
		EAttribute eAttribute_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classRdbFieldMapping).addEFeature(eAttribute_GenerationLevel, "generationLevel", 3);
		EAttribute eAttribute_Version = getRADBase_Version();
		((InternalEClassifier) classRdbFieldMapping).addEFeature(eAttribute_Version, "version", 4);
		EReference eReference_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classRdbFieldMapping).addEFeature(eReference_Constraints, "constraints", 5);
		return classRdbFieldMapping;
	}

	protected EClass initClassRDBFieldMapping() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classRdbFieldMapping, (EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RDBFieldMapping == null ? (class$com$ibm$etools$rad$model$core$RDBFieldMapping = class$("com.ibm.etools.rad.model.core.RDBFieldMapping")) : (class$com$ibm$etools$rad$model$core$RDBFieldMapping), "RDBFieldMapping", "com.ibm.etools.rad.model.core");
		return classRdbFieldMapping;
	}

	protected EClass initLinksRDBFieldMapping() {
		if (isInitializedRdbFieldMapping) {
			return classRdbFieldMapping;
		} else {
			isInitializedRdbFieldMapping = true;
		}
		initLinksFieldMapping();
		((List) ((EGeneralizableElement) classRdbFieldMapping).getESuper()).add(((EPackageImpl) this).getEMetaObject(48));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classRdbFieldMapping);
		((List) ((EStructure) classRdbFieldMapping).getEReferences()).add(getRDBFieldMapping_RDBColumn());
		return classRdbFieldMapping;
	}

	private EReference initFeatureRDBFieldMappingRDBColumn() {
		EReference eReference = getRDBFieldMapping_RDBColumn();
		((EPackageImpl) this).initStructuralFeature(eReference, ((RDBSchemaPackage) RefRegister.getPackage("RDBSchema.xmi")).getRDBColumn(), "RDBColumn", "RDBFieldMapping",
			"com.ibm.etools.rad.model.core", false, false, false, true);
		((EPackageImpl) this).initReference(eReference, null, true, false);
		return eReference;
	}

	protected EClass createRGBValue() {
		if (classRgbValue != null) {
			return classRgbValue;
		}
		classRgbValue = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : (class$com$ibm$etools$emf$ecore$impl$EClassImpl));
		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRgbValue).addEFeature(eAttribute, "red", 0);
		EAttribute eAttribute1 = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRgbValue).addEFeature(eAttribute1, "green", 1);
		EAttribute eAttribute2 = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classRgbValue).addEFeature(eAttribute2, "blue", 2);
		return classRgbValue;
	}

	protected EClass addInheritedFeaturesRGBValue() {
		EAttribute eAttribute_Id = getRADBase_Id();
		((InternalEClassifier) classRgbValue).addEFeature(eAttribute_Id, "id", 3);
		EAttribute eAttribute_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classRgbValue).addEFeature(eAttribute_GenerationLevel, "generationLevel", 4);
		EAttribute eAttribute_Version = getRADBase_Version();
		((InternalEClassifier) classRgbValue).addEFeature(eAttribute_Version, "version", 5);
		EReference eReference_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classRgbValue).addEFeature(eReference_Constraints, "constraints", 6);
		return classRgbValue;
	}

	protected EClass initClassRGBValue() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classRgbValue, (EClass) iep.getEMetaObject(2),
			class$com$ibm$etools$rad$model$core$RGBValue == null ? (class$com$ibm$etools$rad$model$core$RGBValue = class$("com.ibm.etools.rad.model.core.RGBValue")) : (class$com$ibm$etools$rad$model$core$RGBValue), "RGBValue", "com.ibm.etools.rad.model.core");
		return classRgbValue;
	}

	protected EClass initLinksRGBValue() {
		if (isInitializedRgbValue) {
			return classRgbValue;
		} else {
			isInitializedRgbValue = true;
		}
		initLinksRADBase();
		((List) ((EGeneralizableElement) classRgbValue).getESuper()).add(((EPackageImpl) this).getEMetaObject(76));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classRgbValue);
		List rgbList = ((EDataStructure) classRgbValue).getEAttributes();
		rgbList.add(getRGBValue_Red());
		rgbList.add(getRGBValue_Green());
		rgbList.add(getRGBValue_Blue());
		return classRgbValue;
	}

	private EAttribute initFeatureRGBValueRed() {
		EAttribute eAttribute = getRGBValue_Red();
		((EPackageImpl) this).initStructuralFeature(eAttribute, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42), "red", "RGBValue", "com.ibm.etools.rad.model.core", false, false, false,
			true);
		return eAttribute;
	}

	private EAttribute initFeatureRGBValueGreen() {
		EAttribute eAttribute = getRGBValue_Green();
		((EPackageImpl) this).initStructuralFeature(eAttribute, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42), "green", "RGBValue", "com.ibm.etools.rad.model.core", false, false,
			false, true);
		return eAttribute;
	}

	private EAttribute initFeatureRGBValueBlue() {
		EAttribute eAttribute = getRGBValue_Blue();
		((EPackageImpl) this).initStructuralFeature(eAttribute, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(42), "blue", "RGBValue", "com.ibm.etools.rad.model.core", false, false, false,
			true);
		return eAttribute;
	}

	protected EClass createReceiverTypeMatchConstracint() {
		if (classReceiverTypeMatchConstracint != null) {
			return classReceiverTypeMatchConstracint;
		}
		classReceiverTypeMatchConstracint = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
				: (class$com$ibm$etools$emf$ecore$impl$EClassImpl));
		return classReceiverTypeMatchConstracint;
	}

	protected EClass addInheritedFeaturesReceiverTypeMatchConstracint() {
		EReference eReference_RADBase = getRADConstraint_RADBase();
		((InternalEClassifier) classReceiverTypeMatchConstracint).addEFeature(eReference_RADBase, "RADBase", 0);
		EAttribute eAttribute_Id = getRADBase_Id();
		((InternalEClassifier) classReceiverTypeMatchConstracint).addEFeature(eAttribute_Id, "id", 1);
		EAttribute eAttribute_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classReceiverTypeMatchConstracint).addEFeature(eAttribute_GenerationLevel, "generationLevel", 2);
		EAttribute eAttribute_Version = getRADBase_Version();
		((InternalEClassifier) classReceiverTypeMatchConstracint).addEFeature(eAttribute_Version, "version", 3);
		EReference eReference_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classReceiverTypeMatchConstracint).addEFeature(eReference_Constraints, "constraints", 4);
		return classReceiverTypeMatchConstracint;
	}

	protected EClass initClassReceiverTypeMatchConstracint() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classReceiverTypeMatchConstracint, (EClass) iep.getEMetaObject(2), class$com$ibm$etools$rad$model$core$ReceiverTypeMatchConstracint == null
				? (class$com$ibm$etools$rad$model$core$ReceiverTypeMatchConstracint = class$("com.ibm.etools.rad.model.core.ReceiverTypeMatchConstracint")) : (class$com$ibm$etools$rad$model$core$ReceiverTypeMatchConstracint), "ReceiverTypeMatchConstracint",
			"com.ibm.etools.rad.model.core");
		return classReceiverTypeMatchConstracint;
	}

	protected EClass initLinksReceiverTypeMatchConstracint() {
		if (isInitializedReceiverTypeMatchConstracint) {
			return classReceiverTypeMatchConstracint;
		} else {
			isInitializedReceiverTypeMatchConstracint = true;
		}
		initLinksRADConstraint();
		((List) ((EGeneralizableElement) classReceiverTypeMatchConstracint).getESuper()).add(((EPackageImpl) this).getEMetaObject(78));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classReceiverTypeMatchConstracint);
		return classReceiverTypeMatchConstracint;
	}

	protected EClass createReturnValueProperties() {
		if (classReturnValueProperties != null) {
			return classReturnValueProperties;
		}
		classReturnValueProperties = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
				: (class$com$ibm$etools$emf$ecore$impl$EClassImpl));
		return classReturnValueProperties;
	}

	protected EClass addInheritedFeaturesReturnValueProperties() {
		EAttribute eAttribute_IsMandatory = getActionDescriptorPart_IsMandatory();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eAttribute_IsMandatory, "isMandatory", 0);
		EAttribute eAttribute_Name = getRADEntity_Name();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eAttribute_Name, "name", 1);
		EAttribute eAttribute_Description = getRADEntity_Description();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eAttribute_Description, "description", 2);
		EAttribute eAttribute_Id = getRADBase_Id();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eAttribute_Id, "id", 3);
		EAttribute eAttribute_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eAttribute_GenerationLevel, "generationLevel", 4);
		EAttribute eAttribute_Version = getRADBase_Version();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eAttribute_Version, "version", 5);
		EReference eReference_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classReturnValueProperties).addEFeature(eReference_Constraints, "constraints", 6);
		return classReturnValueProperties;
	}

	protected EClass initClassReturnValueProperties() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classReturnValueProperties, (EClass) iep.getEMetaObject(2), class$com$ibm$etools$rad$model$core$ReturnValueProperties == null
				? (class$com$ibm$etools$rad$model$core$ReturnValueProperties = class$("com.ibm.etools.rad.model.core.ReturnValueProperties")) : (class$com$ibm$etools$rad$model$core$ReturnValueProperties), "ReturnValueProperties",
			"com.ibm.etools.rad.model.core");
		return classReturnValueProperties;
	}

	protected EClass initLinksReturnValueProperties() {
		if (isInitializedReturnValueProperties) {
			return classReturnValueProperties;
		} else {
			isInitializedReturnValueProperties = true;
		}
		initLinksActionDescriptorPart();
		((List) ((EGeneralizableElement) classReturnValueProperties).getESuper()).add(((EPackageImpl) this).getEMetaObject(3));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classReturnValueProperties);
		((EStructure) classReturnValueProperties).getEReferences();
		return classReturnValueProperties;
	}

	protected EClass createSQLStatementMapping() {
		if (classSqlStatementMapping != null) {
			return classSqlStatementMapping;
		}
		classSqlStatementMapping = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl"))
				: (class$com$ibm$etools$emf$ecore$impl$EClassImpl));
		EAttribute eAttribute = (EAttribute) ((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier) classSqlStatementMapping).addEFeature(eAttribute, "SQLStatement", 0);
		return classSqlStatementMapping;
	}

	protected EClass addInheritedFeaturesSQLStatementMapping() {
		EAttribute eAttribute_Id = getRADBase_Id();
		((InternalEClassifier) classSqlStatementMapping).addEFeature(eAttribute_Id, "id", 1);
		EAttribute eAttribute_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classSqlStatementMapping).addEFeature(eAttribute_GenerationLevel, "generationLevel", 2);
		EAttribute eAttribute_Version = getRADBase_Version();
		((InternalEClassifier) classSqlStatementMapping).addEFeature(eAttribute_Version, "version", 3);
		EReference eReference_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classSqlStatementMapping).addEFeature(eReference_Constraints, "constraints", 4);
		return classSqlStatementMapping;
	}

	protected EClass initClassSQLStatementMapping() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classSqlStatementMapping, (EClass) iep.getEMetaObject(2), class$com$ibm$etools$rad$model$core$SQLStatementMapping == null
				? (class$com$ibm$etools$rad$model$core$SQLStatementMapping = class$("com.ibm.etools.rad.model.core.SQLStatementMapping")) : (class$com$ibm$etools$rad$model$core$SQLStatementMapping), "SQLStatementMapping",
			"com.ibm.etools.rad.model.core");
		return classSqlStatementMapping;
	}

	protected EClass initLinksSQLStatementMapping() {
		if (isInitializedSqlStatementMapping) {
			return classSqlStatementMapping;
		} else {
			isInitializedSqlStatementMapping = true;
		}
		initLinksActionMapping();
		((List) ((EGeneralizableElement) classSqlStatementMapping).getESuper()).add(((EPackageImpl) this).getEMetaObject(5));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classSqlStatementMapping);
		List SqlStatementList = ((EDataStructure) classSqlStatementMapping).getEAttributes();
		SqlStatementList.add(getSQLStatementMapping_SQLStatement());
		return classSqlStatementMapping;
	}

	private EAttribute initFeatureSQLStatementMappingSQLStatement() {
		EAttribute eAttribute = getSQLStatementMapping_SQLStatement();
		((EPackageImpl) this).initStructuralFeature(eAttribute, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "SQLStatement", "SQLStatementMapping", "com.ibm.etools.rad.model.core",
			false, false, false, true);
		return eAttribute;
	}

	protected EClass createSequence() {
		if (classSequence != null) {
			return classSequence;
		}
		classSequence = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : (class$com$ibm$etools$emf$ecore$impl$EClassImpl));
		EReference eReference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier) classSequence).addEFeature(eReference, "Statements", 0);
		return classSequence;
	}

	protected EClass addInheritedFeaturesSequence() {
		EAttribute eAttribute_Id = getRADBase_Id();
		((InternalEClassifier) classSequence).addEFeature(eAttribute_Id, "id", 1);
		EAttribute eAttribute_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier) classSequence).addEFeature(eAttribute_GenerationLevel, "generationLevel", 2);
		EAttribute eAttribute_Version = getRADBase_Version();
		((InternalEClassifier) classSequence).addEFeature(eAttribute_Version, "version", 3);
		EReference eReference_Constraints = getRADBase_Constraints();
		((InternalEClassifier) classSequence).addEFeature(eReference_Constraints, "constraints", 4);
		return classSequence;
	}

	protected EClass initClassSequence() {
		InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((EPackageImpl) this).initClass(classSequence, (EClass) iep.getEMetaObject(2), class$com$ibm$etools$rad$model$core$Sequence == null ? (class$com$ibm$etools$rad$model$core$Sequence = class$("com.ibm.etools.rad.model.core.Sequence"))
				: (class$com$ibm$etools$rad$model$core$Sequence), "Sequence", "com.ibm.etools.rad.model.core");
		return classSequence;
	}

	protected EClass initLinksSequence() {
		if (isInitializedSequence) {
			return classSequence;
		} else {
			isInitializedSequence = true;
		}
		initLinksStatement();
		((List) ((EGeneralizableElement) classSequence).getESuper()).add(((EPackageImpl) this).getEMetaObject(99));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classSequence);
		((List) ((EStructure) classSequence).getEReferences()).add(getSequence_Statements());
		return classSequence;
	}

	private EReference initFeatureSequenceStatements() {
		EReference eReference = getSequence_Statements();
		((EPackageImpl) this).initStructuralFeature(eReference, getStatement(), "Statements", "Sequence", "com.ibm.etools.rad.model.core", true, false, false, true);
		((EPackageImpl) this).initReference(eReference, null, true, true);
		return eReference;
	}

	static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
	static Class class$com$ibm$etools$rad$model$core$RDBFieldMapping;
	static Class class$com$ibm$etools$rad$model$core$RGBValue;
	static Class class$com$ibm$etools$rad$model$core$ReceiverTypeMatchConstracint;
	static Class class$com$ibm$etools$rad$model$core$ReturnValueProperties;
	static Class class$com$ibm$etools$rad$model$core$SQLStatementMapping;
	static Class class$com$ibm$etools$rad$model$core$Sequence;
}
