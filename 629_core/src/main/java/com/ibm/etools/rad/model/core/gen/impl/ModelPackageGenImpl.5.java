package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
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
import com.ibm.etools.rad.model.core.ModelFactory;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {
    private EcorePackage ePackage = null;
    private EcoreFactory eFactory = null;
    private EClass classAbstractMenuItem = null;
    private EClass classAction = null;
	private EClass classViewField = null;
	private EEnum classAccessLevelType = null;
	private EEnum classActionDescriptorCategoryType = null;
	private EEnum classControlStructureType = null;
	private EEnum classDomainActionDescriptorAccessType = null;
	private EEnum classDomainActionDescriptorType = null;
	private EEnum classFieldSizingType = null;
	private EEnum classFormDisplayType = null;
	private EEnum classFunctionIDType = null;
	private EEnum classListViewSelectionType = null;
	private EEnum classTriggerDisplayType = null;
	private EEnum classViewAlignmentType = null;
	private EEnum classViewDisplayType = null;
	private EEnum classViewLabelDisplayType = null;
	private EEnum classViewOrientationType = null;
	private EEnum classViewSizingType = null;

	public EClass getViewField() {
		if (classViewField == null) {
			classViewField = createViewField();
		}
		return classViewField;
	}
	public EReference getViewField_Field() {
		return (EReference)((EClassifier)getViewField()).getEFeature(0, 116, "core.xmi");
	}
	public EEnum getAccessLevelType() {
		if (classAccessLevelType == null) {
			classAccessLevelType = createAccessLevelType();
		}
		return classAccessLevelType;
	}
	public EEnumLiteral getAccessLevelType_ALL() {
		return (EEnumLiteral)((EClassifier)getAccessLevelType()).getEFeature(0, 117, "core.xmi");
	}
	public EEnumLiteral getAccessLevelType_DETAIL() {
		return (EEnumLiteral)((EClassifier)getAccessLevelType()).getEFeature(1, 117, "core.xmi");
	}
	public EEnumLiteral getAccessLevelType_LIST() {
		return (EEnumLiteral)((EClassifier)getAccessLevelType()).getEFeature(2, 117, "core.xmi");
	}
	public EEnum getActionDescriptorCategoryType() {
		if (classActionDescriptorCategoryType == null) {
			classActionDescriptorCategoryType = createActionDescriptorCategoryType();
		}
		return classActionDescriptorCategoryType;
	}
	public EEnumLiteral getActionDescriptorCategoryType_BASIC() {
		return (EEnumLiteral)((EClassifier)getActionDescriptorCategoryType()).getEFeature(0, 118, "core.xmi");
	}
	public EEnumLiteral getActionDescriptorCategoryType_ADVANCE() {
		return (EEnumLiteral)((EClassifier)getActionDescriptorCategoryType()).getEFeature(1, 118, "core.xmi");
	}
	public EEnum getControlStructureType() {
		if (classControlStructureType == null) {
			classControlStructureType = createControlStructureType();
		}
		return classControlStructureType;
	}
	public EEnumLiteral getControlStructureType_WHILE() {
		return (EEnumLiteral)((EClassifier)getControlStructureType()).getEFeature(0, 119, "core.xmi");
	}
	public EEnumLiteral getControlStructureType_FOR() {
		return (EEnumLiteral)((EClassifier)getControlStructureType()).getEFeature(1, 119, "core.xmi");
	}
	public EEnum getDomainActionDescriptorAccessType() {
		if (classDomainActionDescriptorAccessType == null) {
			classDomainActionDescriptorAccessType = createDomainActionDescriptorAccessType();
		}
		return classDomainActionDescriptorAccessType;
	}
	public EEnumLiteral getDomainActionDescriptorAccessType_READ() {
		return (EEnumLiteral)((EClassifier)getDomainActionDescriptorAccessType()).getEFeature(0, 120, "core.xmi");
	}
	public EEnumLiteral getDomainActionDescriptorAccessType_DEFAULT_READ() {
		return (EEnumLiteral)((EClassifier)getDomainActionDescriptorAccessType()).getEFeature(1, 120, "core.xmi");
	}
	public EEnumLiteral getDomainActionDescriptorAccessType_OTHER() {
		return (EEnumLiteral)((EClassifier)getDomainActionDescriptorAccessType()).getEFeature(2, 120, "core.xmi");
	}
	public EEnum getDomainActionDescriptorType() {
		if (classDomainActionDescriptorType == null) {
			classDomainActionDescriptorType = createDomainActionDescriptorType();
		}
		return classDomainActionDescriptorType;
	}
	public EEnumLiteral getDomainActionDescriptorType_DETAIL() {
		return (EEnumLiteral)((EClassifier)getDomainActionDescriptorType()).getEFeature(0, 121, "core.xmi");
	}
	public EEnumLiteral getDomainActionDescriptorType_LIST() {
		return (EEnumLiteral)((EClassifier)getDomainActionDescriptorType()).getEFeature(1, 121, "core.xmi");
	}
	public EEnumLiteral getDomainActionDescriptorType_OTHER() {
		return (EEnumLiteral)((EClassifier)getDomainActionDescriptorType()).getEFeature(2, 121, "core.xmi");
	}
	public EEnum getFieldSizingType() {
		if (classFieldSizingType == null) {
			classFieldSizingType = createFieldSizingType();
		}
		return classFieldSizingType;
	}
	public EEnumLiteral getFieldSizingType_PIXELS() {
		return (EEnumLiteral)((EClassifier)getFieldSizingType()).getEFeature(0, 122, "core.xmi");
	}
	public EEnumLiteral getFieldSizingType_PERCENTAGE() {
		return (EEnumLiteral)((EClassifier)getFieldSizingType()).getEFeature(1, 122, "core.xmi");
	}
	public EEnum getFormDisplayType() {
		if (classFormDisplayType == null) {
			classFormDisplayType = createFormDisplayType();
		}
		return classFormDisplayType;
	}
	public EEnumLiteral getFormDisplayType_INPUT() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(0, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_TEXT_AREA() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(1, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_SELECT_ONE() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(2, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_SELECT_MANY() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(3, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_BUTTON() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(4, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_SECRET() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(5, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_OUTPUT() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(6, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_SUBMIT() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(7, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_CHECKBOX() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(8, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_LABEL() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(9, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_E_MAIL() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(10, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_URL() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(11, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_IMAGE() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(12, 123, "core.xmi");
	}
	public EEnumLiteral getFormDisplayType_RADIO() {
		return (EEnumLiteral)((EClassifier)getFormDisplayType()).getEFeature(13, 123, "core.xmi");
	}
	public EEnum getFunctionIDType() {
		if (classFunctionIDType == null) {
			classFunctionIDType = createFunctionIDType();
		}
		return classFunctionIDType;
	}
	public EEnumLiteral getFunctionIDType_SUM() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(0, 124, "core.xmi");
	}
	public EEnumLiteral getFunctionIDType_MULT() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(1, 124, "core.xmi");
	}
	public EEnumLiteral getFunctionIDType_AVERAGE() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(2, 124, "core.xmi");
	}
	public EEnumLiteral getFunctionIDType_MAX() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(3, 124, "core.xmi");
	}
	public EEnumLiteral getFunctionIDType_MIN() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(4, 124, "core.xmi");
	}
	public EEnumLiteral getFunctionIDType_AND() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(5, 124, "core.xmi");
	}
	public EEnumLiteral getFunctionIDType_OR() {
		return (EEnumLiteral)((EClassifier)getFunctionIDType()).getEFeature(6, 124, "core.xmi");
	}
	public EEnum getListViewSelectionType() {
		if (classListViewSelectionType == null) {
			classListViewSelectionType = createListViewSelectionType();
		}
		return classListViewSelectionType;
	}
	public EEnumLiteral getListViewSelectionType_SIMPLE() {
		return (EEnumLiteral)((EClassifier)getListViewSelectionType()).getEFeature(0, 125, "core.xmi");
	}
	public EEnumLiteral getListViewSelectionType_MULTIPLE() {
		return (EEnumLiteral)((EClassifier)getListViewSelectionType()).getEFeature(1, 125, "core.xmi");
	}
	public EEnumLiteral getListViewSelectionType_NONE() {
		return (EEnumLiteral)((EClassifier)getListViewSelectionType()).getEFeature(2, 125, "core.xmi");
	}
	public EEnum getTriggerDisplayType() {
		if (classTriggerDisplayType == null) {
			classTriggerDisplayType = createTriggerDisplayType();
		}
		return classTriggerDisplayType;
	}
	public EEnumLiteral getTriggerDisplayType_BUTTON() {
		return (EEnumLiteral)((EClassifier)getTriggerDisplayType()).getEFeature(0, 126, "core.xmi");
	}
	public EEnumLiteral getTriggerDisplayType_LINK() {
		return (EEnumLiteral)((EClassifier)getTriggerDisplayType()).getEFeature(1, 126, "core.xmi");
	}
	public EEnumLiteral getTriggerDisplayType_KEY_EVENT() {
		return (EEnumLiteral)((EClassifier)getTriggerDisplayType()).getEFeature(2, 126, "core.xmi");
	}
	public EEnum getViewAlignmentType() {
		if (classViewAlignmentType == null) {
			classViewAlignmentType = createViewAlignmentType();
		}
		return classViewAlignmentType;
	}
	public EEnumLiteral getViewAlignmentType_RIGHT_JOINED() {
		return (EEnumLiteral)((EClassifier)getViewAlignmentType()).getEFeature(0, 127, "core.xmi");
	}
	public EEnumLiteral getViewAlignmentType_RIGHT_TABBED() {
		return (EEnumLiteral)((EClassifier)getViewAlignmentType()).getEFeature(1, 127, "core.xmi");
	}
	public EEnumLiteral getViewAlignmentType_CENTERED() {
		return (EEnumLiteral)((EClassifier)getViewAlignmentType()).getEFeature(2, 127, "core.xmi");
	}
	public EEnum getViewDisplayType() {
		if (classViewDisplayType == null) {
			classViewDisplayType = createViewDisplayType();
		}
		return classViewDisplayType;
	}
	public EEnumLiteral getViewDisplayType_FORM() {
		return (EEnumLiteral)((EClassifier)getViewDisplayType()).getEFeature(0, 128, "core.xmi");
	}
	public EEnumLiteral getViewDisplayType_FRAME() {
		return (EEnumLiteral)((EClassifier)getViewDisplayType()).getEFeature(1, 128, "core.xmi");
	}
	public EEnumLiteral getViewDisplayType_GROUP_BOX() {
		return (EEnumLiteral)((EClassifier)getViewDisplayType()).getEFeature(2, 128, "core.xmi");
	}
	public EEnum getViewLabelDisplayType() {
		if (classViewLabelDisplayType == null) {
			classViewLabelDisplayType = createViewLabelDisplayType();
		}
		return classViewLabelDisplayType;
	}
	public EEnumLiteral getViewLabelDisplayType_HORIZONTAL() {
		return (EEnumLiteral)((EClassifier)getViewLabelDisplayType()).getEFeature(0, 129, "core.xmi");
	}
	public EEnumLiteral getViewLabelDisplayType_VERTICAL() {
		return (EEnumLiteral)((EClassifier)getViewLabelDisplayType()).getEFeature(1, 129, "core.xmi");
	}
	public EEnumLiteral getViewLabelDisplayType_NO_LABEL() {
		return (EEnumLiteral)((EClassifier)getViewLabelDisplayType()).getEFeature(2, 129, "core.xmi");
	}
	public EEnum getViewOrientationType() {
		if (classViewOrientationType == null) {
			classViewOrientationType = createViewOrientationType();
		}
		return classViewOrientationType;
	}
	public EEnumLiteral getViewOrientationType_TOP_TO_BOTTOM() {
		return (EEnumLiteral)((EClassifier)getViewOrientationType()).getEFeature(0, 130, "core.xmi");
	}
	public EEnumLiteral getViewOrientationType_RIGHT_TO_LEFT() {
		return (EEnumLiteral)((EClassifier)getViewOrientationType()).getEFeature(1, 130, "core.xmi");
	}
	public EEnum getViewSizingType() {
		if (classViewSizingType == null) {
			classViewSizingType = createViewSizingType();
		}
		return classViewSizingType;
	}
	public EEnumLiteral getViewSizingType_ADJUSTED() {
		return (EEnumLiteral)((EClassifier)getViewSizingType()).getEFeature(0, 131, "core.xmi");
	}
	public EEnumLiteral getViewSizingType_EQUALIZED() {
		return (EEnumLiteral)((EClassifier)getViewSizingType()).getEFeature(1, 131, "core.xmi");
	}
    public ModelFactory getModelFactory() {
        return (ModelFactory) getFactory();
    }
    protected EClass createAbstractMenuItem() {
        if (classAbstractMenuItem != null)
            return classAbstractMenuItem;
        classAbstractMenuItem = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        return classAbstractMenuItem;
    }
    protected EClass addInheritedFeaturesAbstractMenuItem() {
        EAttribute radEntity_Name = getRADEntity_Name();
        ((InternalEClassifier) classAbstractMenuItem).addEFeature(radEntity_Name, "name", 0);
        EAttribute radEntity_Description = getRADEntity_Description();
        ((InternalEClassifier) classAbstractMenuItem).addEFeature(radEntity_Description, "description", 1);
        EAttribute radBase_Id = getRADBase_Id();
        ((InternalEClassifier) classAbstractMenuItem).addEFeature(radBase_Id, "id", 2);
        EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classAbstractMenuItem).addEFeature(radBase_GenerationLevel, "generationLevel", 3);
        EAttribute radBase_Version = getRADBase_Version();
        ((InternalEClassifier) classAbstractMenuItem).addEFeature(radBase_Version, "version", 4);
        EReference radBase_Constraints = getRADBase_Constraints();
        ((InternalEClassifier) classAbstractMenuItem).addEFeature(radBase_Constraints, "constraints", 5);
        return classAbstractMenuItem;
    }
    protected EClass initClassAbstractMenuItem() {
        InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl) this).initClass(classAbstractMenuItem, (EClass) iep.getEMetaObject(2), class$com$ibm$etools$rad$model$core$AbstractMenuItem == null ? (class$com$ibm$etools$rad$model$core$AbstractMenuItem = class$("com.ibm.etools.rad.model.core.AbstractMenuItem")) : class$com$ibm$etools$rad$model$core$AbstractMenuItem, "AbstractMenuItem", "com.ibm.etools.rad.model.core");
        return classAbstractMenuItem;
    }
    private boolean isInitializedAbstractMenuItem = false;
    protected EClass initLinksAbstractMenuItem() {
        if (isInitializedAbstractMenuItem)
            return classAbstractMenuItem;
        isInitializedAbstractMenuItem = true;
        initLinksRADMenuEntry();
        // 84 is the meta object index of RADMenuEntry
        ((List)((EGeneralizableElement) classAbstractMenuItem).getESuper()).add(((EPackageImpl) this).getEMetaObject(84));
        ((List)((EPackageImpl) this).getEMetaObjects()).add(classAbstractMenuItem);
        return classAbstractMenuItem;
    }
    protected EClass createAction() {
        if (classAction != null)
            return classAction;
        classAction = (EClass) ((InstantiatorCollection) eFactory).getInstance(class$com$ibm$etools$emf$ecore$impl$EClassImpl == null ? (class$com$ibm$etools$emf$ecore$impl$EClassImpl = class$("com.ibm.etools.emf.ecore.impl.EClassImpl")) : class$com$ibm$etools$emf$ecore$impl$EClassImpl);
        EReference actionDescriptor = (EReference)((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classAction).addEFeature(actionDescriptor, "ActionDescriptor", 0);
        EReference reciever = (EReference)((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classAction).addEFeature(reciever, "reciever", 1);
        EReference parameters = (EReference)((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classAction).addEFeature(parameters, "parameters", 2);
        EReference returnedValue = (EReference)((EPackage) ePackage).eCreateInstance(29);
        ((InternalEClassifier) classAction).addEFeature(returnedValue, "returnedValue", 3);
        return classAction;
    }
    protected EClass addInheritedFeaturesAction() {
        EAttribute radBase_Id = getRADBase_Id();
        ((InternalEClassifier) classAction).addEFeature(radBase_Id, "id", 4);
        EAttribute radBase_GenerationLevel = getRADBase_GenerationLevel();
        ((InternalEClassifier) classAction).addEFeature(radBase_GenerationLevel, "generationLevel", 5);
        EAttribute radBase_Version = getRADBase_Version();
        ((InternalEClassifier) classAction).addEFeature(radBase_Version, "version", 6);
        EReference radBase_Constraints = getRADBase_Constraints();
        ((InternalEClassifier) classAction).addEFeature(radBase_Constraints, "constraints", 7);
        return classAction;
    }
    protected EClass initClassAction() {
        InternalEPackage iep = (EcorePackage) RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl) this).initClass(classAction, (EClass) iep.getEMetaObject(2), class$com$ibm$etools$rad$model$core$Action == null ? (class$com$ibm$etools$rad$model$core$Action = class$("com.ibm.etools.rad.model.core.Action")) : class$com$ibm$etools$rad$model$core$Action, "Action", "com.ibm.etools.rad.model.core");
        return classAction;
    }
    private boolean isInitializedAction = false;
    protected EClass initLinksAction() {
        if (isInitializedAction)
            return classAction;
        isInitializedAction = true;
        initLinksStatement();
        // 99 is the meta object index of Statement
        ((List)((EGeneralizableElement) classAction).getESuper()).add(((EPackageImpl) this).getEMetaObject(99));
        ((List)((EPackageImpl) this).getEMetaObjects()).add(classAction);
        List eReferences = ((EStructure) classAction).getEReferences();
        eReferences.add(getAction_ActionDescriptor());
        eReferences.add(getAction_Reciever());
        eReferences.add(getAction_Parameters());
        eReferences.add(getAction_ReturnedValue());
        return classAction;
    }

    static Class class$com$ibm$etools$emf$ecore$impl$EClassImpl;
    static Class class$com$ibm$etools$rad$model$core$AbstractMenuItem;
    static Class class$com$ibm$etools$rad$model$core$Action;

}
