package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EClassImpl;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.SimpleVariable;
import com.ibm.etools.rad.model.core.Statement;
import com.ibm.etools.rad.model.core.StaticValueTable;
import com.ibm.etools.rad.model.core.TimeFieldDescriptor;
import com.ibm.etools.rad.model.core.TimestampDescriptor;
import com.ibm.etools.rad.model.core.Title;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl
	implements ModelPackageGen, EPackage {

	private EcorePackage ePackage = null;
	private EcoreFactory eFactory = null;
	private EClass classSimpleVariable = null;
	private EClass classStatement = null;
	private EClass classStaticValueTable = null;
	private EClass classTimeFieldDescriptor = null;
	private EClass classTimestampDescriptor = null;
	private EClass classTitle = null;
	
	private boolean isInitializedSimpleVariable = false;
	private boolean isInitializedStatement = false;
	private boolean isInitializedStaticValueTable = false;
	private boolean isInitializedTimeFieldDescriptor = false;
	private boolean isInitializedTimestampDescriptor = false;

	protected EClass createSimpleVariable() {
		if(classSimpleVariable != null){
			return classSimpleVariable;
		} else {
			classSimpleVariable = (EClass) ((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);  
		}
		EReference coreTypeDescriptorReference = (EReference)((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier)classSimpleVariable).addEFeature(coreTypeDescriptorReference, "CoreTypeDescriptor", 0);
		return classSimpleVariable;
	}
	
	protected EClass addInheritedFeaturesSimpleVariable() {
		EAttribute radExpression_Expression = getRADExpression_Expression();
		((InternalEClassifier)classSimpleVariable).addEFeature(radExpression_Expression, "expression", 1);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classSimpleVariable).addEFeature(radBase_Id, "id", 2);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classSimpleVariable).addEFeature(radBase_GenerationLevel, "generationLevel", 3);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classSimpleVariable).addEFeature(radBase_Version, "version", 4);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classSimpleVariable).addEFeature(radBase_Constraints, "constraints", 5);
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier)classSimpleVariable).addEFeature(radEntity_Name, "name", 6);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier)classSimpleVariable).addEFeature(radEntity_Description, "description", 7);
		return classSimpleVariable;
	}
	
	protected EClass initClassSimpleVariable() {
		InternalEPackage iep =				  ((EcorePackage) RefRegister.getPackage("ecore.xmi"));
		((EPackageImpl) this).initClass(classSimpleVariable, (EClass) iep.getEMetaObject(2), SimpleVariable.class, "SimpleVariable", "com.ibm.etools.rad.model.core");
		return classSimpleVariable;
	}
	
	protected EClass initLinksSimpleVariable() {
		if(isInitializedSimpleVariable) {
			return classSimpleVariable;
		}
		isInitializedSimpleVariable = true;
		initLinksCoreTypeVariable();
		List eSuperTypes = classSimpleVariable.getESuper();
		eSuperTypes.add(((EPackageImpl) this).getEMetaObject(24));
		// Add as a MetaObject 
		((List)((EPackageImpl) this).getEMetaObjects()).add(classSimpleVariable);
		List eReferences = classSimpleVariable.getEReferences();
		//<feature for CoreTypeDescriptor>
		eReferences.add(getSimpleVariable_CoreTypeDescriptor());
		return classSimpleVariable;
	}

	private EReference initFeatureSimpleVariableCoreTypeDescriptor() {
		EReference simpleVariable_CoreTypeDescriptor = getSimpleVariable_CoreTypeDescriptor();
		((EPackageImpl) this).initStructuralFeature(simpleVariable_CoreTypeDescriptor, getCoreTypeDescriptor(), "CoreTypeDescriptor", "SimpleVariable", "com.ibm.etools.rad.model.core", false, false, false, true);
		((EPackageImpl) this).initReference(simpleVariable_CoreTypeDescriptor, null, true, false);
		return simpleVariable_CoreTypeDescriptor;
	}
	
	protected EClass createStatement() {
		if(classStatement != null){
			return classStatement;
		} else {
			classStatement = (EClass) ((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);  
		}
		return classStatement;
	}
	
	protected EClass addInheritedFeaturesStatement() {
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classStatement).addEFeature(radBase_Id, "id", 0);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classStatement).addEFeature(radBase_GenerationLevel, "generationLevel", 1);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classStatement).addEFeature(radBase_Version, "version", 2);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classStatement).addEFeature(radBase_Constraints, "constraints", 3);
		return classStatement;
	}
	
	protected EClass initClassStatement() {
		InternalEPackage iep =				  ((EcorePackage) RefRegister.getPackage("ecore.xmi"));
		((EPackageImpl) this).initClass(classStatement, (EClass) iep.getEMetaObject(2), Statement.class, "Statement", "com.ibm.etools.rad.model.core");
		return classStatement;
	}
	
	protected EClass initLinksStatement() {
		if(isInitializedStatement) {
			return classStatement;
		}
		isInitializedStatement = true;
		initLinksRADBase();
		List eSuperTypes = classStatement.getESuper();
		eSuperTypes.add(((EPackageImpl) this).getEMetaObject(76));
		// Add as a MetaObject 
		((List)((EPackageImpl) this).getEMetaObjects()).add(classStatement);
		classStatement.getEReferences();
		return classStatement;
	}

	protected EClass createStaticValueTable() {
		if(classStaticValueTable != null){
			return classStaticValueTable;
		} else {
			classStaticValueTable = (EClass) ((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);  
		}
		EAttribute valuesAttribute = (EAttribute)((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier)classStaticValueTable).addEFeature(valuesAttribute, "values", 0);
		return classStaticValueTable;
	}
	
	protected EClass addInheritedFeaturesStaticValueTable() {
		EAttribute radEntity_Name = getRADEntity_Name();
		((InternalEClassifier)classStaticValueTable).addEFeature(radEntity_Name, "name", 1);
		EAttribute radEntity_Description = getRADEntity_Description();
		((InternalEClassifier)classStaticValueTable).addEFeature(radEntity_Description, "description", 2);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classStaticValueTable).addEFeature(radBase_Id, "id", 3);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classStaticValueTable).addEFeature(radBase_GenerationLevel, "generationLevel", 4);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classStaticValueTable).addEFeature(radBase_Version, "version", 5);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classStaticValueTable).addEFeature(radBase_Constraints, "constraints", 6);
		return classStaticValueTable;
	}
	
	protected EClass initClassStaticValueTable() {
		InternalEPackage iep =				  ((EcorePackage) RefRegister.getPackage("ecore.xmi"));
		((EPackageImpl) this).initClass(classStaticValueTable, (EClass) iep.getEMetaObject(2), StaticValueTable.class, "StaticValueTable", "com.ibm.etools.rad.model.core");
		return classStaticValueTable;
	}
	
	protected EClass initLinksStaticValueTable() {
		if(isInitializedStaticValueTable) {
			return classStaticValueTable;
		}
		isInitializedStaticValueTable = true;
		initLinksValueTable();
		List eSuperTypes = classStaticValueTable.getESuper();
		eSuperTypes.add(((EPackageImpl) this).getEMetaObject(113));
		// Add as a MetaObject 
		((List)((EPackageImpl) this).getEMetaObjects()).add(classStaticValueTable);
		List eAttributes = classStaticValueTable.getEAttributes();
		//<attribute for Values>
		eAttributes.add(getStaticValueTable_Values());
		return classStaticValueTable;
	}

	private EAttribute initFeatureStaticValueTableValues() {
		EAttribute staticValueTable_Values = getStaticValueTable_Values();
		((EPackageImpl) this).initStructuralFeature(staticValueTable_Values, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "values", "StaticValueTable", "com.ibm.etools.rad.model.core", false, false, false, true);
		return staticValueTable_Values;
	}
	
	protected EClass createTimeFieldDescriptor() {
		if(classTimeFieldDescriptor != null){
			return classTimeFieldDescriptor;
		} else {
			classTimeFieldDescriptor = (EClass) ((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);  
		}
		EAttribute timeFormatAttribute = (EAttribute)((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(timeFormatAttribute, "timeFormat", 0);
		EAttribute initialValueAttribute = (EAttribute)((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(initialValueAttribute, "initialValue", 1);
		return classTimeFieldDescriptor;
	}
	
	protected EClass addInheritedFeaturesTimeFieldDescriptor() {
		EReference fieldDescriptor_CoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(fieldDescriptor_CoreTypeDescriptor, "CoreTypeDescriptor", 2);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(radBase_Id, "id", 3);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(radBase_GenerationLevel, "generationLevel", 4);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(radBase_Version, "version", 5);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classTimeFieldDescriptor).addEFeature(radBase_Constraints, "constraints", 6);
		return classTimeFieldDescriptor;
	}
	
	protected EClass initClassTimeFieldDescriptor() {
		InternalEPackage iep =				  ((EcorePackage) RefRegister.getPackage("ecore.xmi"));
		((EPackageImpl) this).initClass(classTimeFieldDescriptor, (EClass) iep.getEMetaObject(2), TimeFieldDescriptor.class, "TimeFieldDescriptor", "com.ibm.etools.rad.model.core");
		return classTimeFieldDescriptor;
	}
	
	protected EClass initLinksTimeFieldDescriptor() {
		if(isInitializedTimeFieldDescriptor) {
			return classTimeFieldDescriptor;
		}
		isInitializedTimeFieldDescriptor = true;
		initLinksFieldDescriptor();
		List eSuperTypes = classTimeFieldDescriptor.getESuper();
		eSuperTypes.add(((EPackageImpl) this).getEMetaObject(45));
		// Add as a MetaObject 
		((List)((EPackageImpl) this).getEMetaObjects()).add(classTimeFieldDescriptor);
		List eAttributes = classTimeFieldDescriptor.getEAttributes();
		//<attribute for TimeFormat>
		eAttributes.add(getTimeFieldDescriptor_TimeFormat());
		//<attribute for InitialValue>
		eAttributes.add(getTimeFieldDescriptor_InitialValue());
		return classTimeFieldDescriptor;
	}

	private EAttribute initFeatureTimeFieldDescriptorTimeFormat() {
		EAttribute timeFieldDescriptor_TimeFormat = getTimeFieldDescriptor_TimeFormat();
		((EPackageImpl) this).initStructuralFeature(timeFieldDescriptor_TimeFormat, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "timeFormat", "TimeFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return timeFieldDescriptor_TimeFormat;
	}
	private EAttribute initFeatureTimeFieldDescriptorInitialValue() {
		EAttribute timeFieldDescriptor_InitialValue = getTimeFieldDescriptor_InitialValue();
		((EPackageImpl) this).initStructuralFeature(timeFieldDescriptor_InitialValue, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "initialValue", "TimeFieldDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return timeFieldDescriptor_InitialValue;
	}
	
	protected EClass createTimestampDescriptor() {
		if(classTimestampDescriptor != null){
			return classTimestampDescriptor;
		} else {
			classTimestampDescriptor = (EClass) ((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);  
		}
		EAttribute initialValueAttribute = (EAttribute)((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier)classTimestampDescriptor).addEFeature(initialValueAttribute, "initialValue", 0);
		return classTimestampDescriptor;
	}
	
	protected EClass addInheritedFeaturesTimestampDescriptor() {
		EReference fieldDescriptor_CoreTypeDescriptor = getFieldDescriptor_CoreTypeDescriptor();
		((InternalEClassifier)classTimestampDescriptor).addEFeature(fieldDescriptor_CoreTypeDescriptor, "CoreTypeDescriptor", 1);
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classTimestampDescriptor).addEFeature(radBase_Id, "id", 2);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classTimestampDescriptor).addEFeature(radBase_GenerationLevel, "generationLevel", 3);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classTimestampDescriptor).addEFeature(radBase_Version, "version", 4);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classTimestampDescriptor).addEFeature(radBase_Constraints, "constraints", 5);
		return classTimestampDescriptor;
	}
	
	protected EClass initClassTimestampDescriptor() {
		InternalEPackage iep =				  ((EcorePackage) RefRegister.getPackage("ecore.xmi"));
		((EPackageImpl) this).initClass(classTimestampDescriptor, (EClass) iep.getEMetaObject(2), TimestampDescriptor.class, "TimestampDescriptor", "com.ibm.etools.rad.model.core");
		return classTimestampDescriptor;
	}
	
	protected EClass initLinksTimestampDescriptor() {
		if(isInitializedTimestampDescriptor) {
			return classTimestampDescriptor;
		}
		isInitializedTimestampDescriptor = true;
		initLinksFieldDescriptor();
		List eSuperTypes = classTimestampDescriptor.getESuper();
		eSuperTypes.add(((EPackageImpl) this).getEMetaObject(45));
		// Add as a MetaObject 
		((List)((EPackageImpl) this).getEMetaObjects()).add(classTimestampDescriptor);
		List eAttributes = classTimestampDescriptor.getEAttributes();
		//<attribute for InitialValue>
		eAttributes.add(getTimestampDescriptor_InitialValue());
		return classTimestampDescriptor;
	}

	private EAttribute initFeatureTimestampDescriptorInitialValue() {
		EAttribute timestampDescriptor_InitialValue = getTimestampDescriptor_InitialValue();
		((EPackageImpl) this).initStructuralFeature(timestampDescriptor_InitialValue, (EClassifier) ((InternalEPackage) ePackage).getEMetaObject(48), "initialValue", "TimestampDescriptor", "com.ibm.etools.rad.model.core", false, false, false, true);
		return timestampDescriptor_InitialValue;
	}
	
	protected EClass createTitle() {
		if(classTitle != null){
			return classTitle;
		} else {
			classTitle = (EClass) ((InstantiatorCollection)eFactory).getInstance(EClassImpl.class);  
		}
		EAttribute titleAttribute = (EAttribute)((EPackage) ePackage).eCreateInstance(0);
		((InternalEClassifier)classTitle).addEFeature(titleAttribute, "title", 0);
		EReference interactionUnitReference = (EReference)((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier)classTitle).addEFeature(interactionUnitReference, "InteractionUnit", 1);
		return classTitle;
	}
	
	protected EClass addInheritedFeaturesTitle() {
		EAttribute radBase_Id = getRADBase_Id();
		((InternalEClassifier)classTitle).addEFeature(radBase_Id, "id", 2);
		EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
		((InternalEClassifier)classTitle).addEFeature(radBase_GenerationLevel, "generationLevel", 3);
		EAttribute radBase_Version = getRADBase_Version();
		((InternalEClassifier)classTitle).addEFeature(radBase_Version, "version", 4);
		EReference radBase_Constraints = getRADBase_Constraints();
		((InternalEClassifier)classTitle).addEFeature(radBase_Constraints, "constraints", 5);
		return classTitle;
	}
	
	protected EClass initClassTitle() {
		InternalEPackage iep =				  ((EcorePackage) RefRegister.getPackage("ecore.xmi"));
		((EPackageImpl) this).initClass(classTitle, (EClass) iep.getEMetaObject(2), Title.class, "Title", "com.ibm.etools.rad.model.core");
		return classTitle;
	}
	
}
