package com.ibm.etools.rad.model.core.gen.impl;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;

import java.util.List;

public abstract class ModelPackageGenImpl extends EPackageImpl
   implements ModelPackageGen, EPackage {

    /** The metamodels instance for this instance */
    private EcorePackage ePackage = null;
    /** Factory used to create the enum literals. */
    private EcoreFactory eFactory = null;

	private EEnum classListViewSelectionType = null;
	private EEnum classTriggerDisplayType = null;
	private EEnum classViewAlignmentType = null;
	private EEnum classViewDisplayType = null;
	private EEnum classViewLabelDisplayType = null;
	private EEnum classViewOrientationType = null;
	private EEnum classViewSizingType = null;

	// Guards so that each enum's literals are linked only once
	private boolean isInitializedListViewSelectionType = false;
	private boolean isInitializedTriggerDisplayType = false;
	private boolean isInitializedViewAlignmentType = false;
	private boolean isInitializedViewDisplayType = false;
	private boolean isInitializedViewLabelDisplayType = false;
	private boolean isInitializedViewOrientationType = false;
	private boolean isInitializedViewSizingType = false;

	// Methods for enum ListViewSelectionType

    protected EEnum addInheritedFeaturesListViewSelectionType() {
        if ( classListViewSelectionType != null ) {
            return classListViewSelectionType;
        }
        return classListViewSelectionType;
    }

    protected EEnum initClassListViewSelectionType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classListViewSelectionType, (EClass)iep.getEMetaObject(9), "ListViewSelectionType", "com.ibm.etools.rad.model.core");
        return classListViewSelectionType;
    }

    protected EEnum initLinksListViewSelectionType() {
        if (isInitializedListViewSelectionType) { return classListViewSelectionType; }
        isInitializedListViewSelectionType = true;
        List literals = classListViewSelectionType.getELiterals();
		literals.add(getListViewSelectionType_SIMPLE());
		literals.add(getListViewSelectionType_MULTIPLE());
		literals.add(getListViewSelectionType_NONE());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classListViewSelectionType);
        return classListViewSelectionType;
    }

	private EEnumLiteral initLiteralListViewSelectionTypeSIMPLE()
	{
        EEnumLiteral letterals  = getListViewSelectionType_SIMPLE();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "SIMPLE", "ListViewSelectionType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralListViewSelectionTypeMULTIPLE()
	{
        EEnumLiteral letterals  = getListViewSelectionType_MULTIPLE();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "MULTIPLE", "ListViewSelectionType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralListViewSelectionTypeNONE()
	{
        EEnumLiteral letterals  = getListViewSelectionType_NONE();
        ((EPackageImpl)this).initEnumLiteral( letterals, 2, "NONE", "ListViewSelectionType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	// Methods for enum TriggerDisplayType
	
    protected EEnum createTriggerDisplayType() {
        if ( classTriggerDisplayType != null ) {
            return classTriggerDisplayType;
        }
        classTriggerDisplayType = (EEnum) ((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral theELiteral0;    	
		theELiteral0 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classTriggerDisplayType).addEFeature(theELiteral0, "BUTTON", 0);      	
		EEnumLiteral theELiteral1;    	
		theELiteral1 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classTriggerDisplayType).addEFeature(theELiteral1, "LINK", 1);      	
		EEnumLiteral theELiteral2;    	
		theELiteral2 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classTriggerDisplayType).addEFeature(theELiteral2, "KEY_EVENT", 2);      	

        return classTriggerDisplayType;
    }

    protected EEnum addInheritedFeaturesTriggerDisplayType() {
        if ( classTriggerDisplayType != null ) {
            return classTriggerDisplayType;
        }
        return classTriggerDisplayType;
    }

    protected EEnum initClassTriggerDisplayType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classTriggerDisplayType, (EClass)iep.getEMetaObject(9), "TriggerDisplayType", "com.ibm.etools.rad.model.core");
        return classTriggerDisplayType;
    }

    protected EEnum initLinksTriggerDisplayType() {
        if (isInitializedTriggerDisplayType) { return classTriggerDisplayType; }
        isInitializedTriggerDisplayType = true;
        List literals = classTriggerDisplayType.getELiterals();
		literals.add(getTriggerDisplayType_BUTTON());
		literals.add(getTriggerDisplayType_LINK());
		literals.add(getTriggerDisplayType_KEY_EVENT());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classTriggerDisplayType);
        return classTriggerDisplayType;
    }

	private EEnumLiteral initLiteralTriggerDisplayTypeBUTTON()
	{
        EEnumLiteral letterals  = getTriggerDisplayType_BUTTON();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "BUTTON", "TriggerDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralTriggerDisplayTypeLINK()
	{
        EEnumLiteral letterals  = getTriggerDisplayType_LINK();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "LINK", "TriggerDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralTriggerDisplayTypeKEY_EVENT()
	{
        EEnumLiteral letterals  = getTriggerDisplayType_KEY_EVENT();
        ((EPackageImpl)this).initEnumLiteral( letterals, 2, "KEY_EVENT", "TriggerDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	// Methods for enum ViewAlignmentType
	
    protected EEnum createViewAlignmentType() {
        if ( classViewAlignmentType != null ) {
            return classViewAlignmentType;
        }
        classViewAlignmentType = (EEnum) ((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral theELiteral0;    	
		theELiteral0 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewAlignmentType).addEFeature(theELiteral0, "RIGHT_JOINED", 0);      	
		EEnumLiteral theELiteral1;    	
		theELiteral1 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewAlignmentType).addEFeature(theELiteral1, "RIGHT_TABBED", 1);      	
		EEnumLiteral theELiteral2;    	
		theELiteral2 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewAlignmentType).addEFeature(theELiteral2, "CENTERED", 2);      	

        return classViewAlignmentType;
    }

    protected EEnum addInheritedFeaturesViewAlignmentType() {
        if ( classViewAlignmentType != null ) {
            return classViewAlignmentType;
        }
        return classViewAlignmentType;
    }

    protected EEnum initClassViewAlignmentType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classViewAlignmentType, (EClass)iep.getEMetaObject(9), "ViewAlignmentType", "com.ibm.etools.rad.model.core");
        return classViewAlignmentType;
    }

    protected EEnum initLinksViewAlignmentType() {
        if (isInitializedViewAlignmentType) { return classViewAlignmentType; }
        isInitializedViewAlignmentType = true;
        List literals = classViewAlignmentType.getELiterals();
		literals.add(getViewAlignmentType_RIGHT_JOINED());
		literals.add(getViewAlignmentType_RIGHT_TABBED());
		literals.add(getViewAlignmentType_CENTERED());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classViewAlignmentType);
        return classViewAlignmentType;
    }

	private EEnumLiteral initLiteralViewAlignmentTypeRIGHT_JOINED()
	{
        EEnumLiteral letterals  = getViewAlignmentType_RIGHT_JOINED();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "RIGHT_JOINED", "ViewAlignmentType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewAlignmentTypeRIGHT_TABBED()
	{
        EEnumLiteral letterals  = getViewAlignmentType_RIGHT_TABBED();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "RIGHT_TABBED", "ViewAlignmentType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewAlignmentTypeCENTERED()
	{
        EEnumLiteral letterals  = getViewAlignmentType_CENTERED();
        ((EPackageImpl)this).initEnumLiteral( letterals, 2, "CENTERED", "ViewAlignmentType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	// Methods for enum ViewDisplayType
	
    protected EEnum createViewDisplayType() {
        if ( classViewDisplayType != null ) {
            return classViewDisplayType;
        }
        classViewDisplayType = (EEnum) ((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral theELiteral0;    	
		theELiteral0 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewDisplayType).addEFeature(theELiteral0, "FORM", 0);      	
		EEnumLiteral theELiteral1;    	
		theELiteral1 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewDisplayType).addEFeature(theELiteral1, "FRAME", 1);      	
		EEnumLiteral theELiteral2;    	
		theELiteral2 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewDisplayType).addEFeature(theELiteral2, "GROUP_BOX", 2);      	

        return classViewDisplayType;
    }

    protected EEnum addInheritedFeaturesViewDisplayType() {
        if ( classViewDisplayType != null ) {
            return classViewDisplayType;
        }
        return classViewDisplayType;
    }

    protected EEnum initClassViewDisplayType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classViewDisplayType, (EClass)iep.getEMetaObject(9), "ViewDisplayType", "com.ibm.etools.rad.model.core");
        return classViewDisplayType;
    }

    protected EEnum initLinksViewDisplayType() {
        if (isInitializedViewDisplayType) { return classViewDisplayType; }
        isInitializedViewDisplayType = true;
        List literals = classViewDisplayType.getELiterals();
		literals.add(getViewDisplayType_FORM());
		literals.add(getViewDisplayType_FRAME());
		literals.add(getViewDisplayType_GROUP_BOX());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classViewDisplayType);
        return classViewDisplayType;
    }

	private EEnumLiteral initLiteralViewDisplayTypeFORM()
	{
        EEnumLiteral letterals  = getViewDisplayType_FORM();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "FORM", "ViewDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewDisplayTypeFRAME()
	{
        EEnumLiteral letterals  = getViewDisplayType_FRAME();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "FRAME", "ViewDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewDisplayTypeGROUP_BOX()
	{
        EEnumLiteral letterals  = getViewDisplayType_GROUP_BOX();
        ((EPackageImpl)this).initEnumLiteral( letterals, 2, "GROUP_BOX", "ViewDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	// Methods for enum ViewLabelDisplayType
	
    protected EEnum createViewLabelDisplayType() {
        if ( classViewLabelDisplayType != null ) {
            return classViewLabelDisplayType;
        }
        classViewLabelDisplayType = (EEnum) ((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral theELiteral0;    	
		theELiteral0 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewLabelDisplayType).addEFeature(theELiteral0, "HORIZONTAL", 0);      	
		EEnumLiteral theELiteral1;    	
		theELiteral1 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewLabelDisplayType).addEFeature(theELiteral1, "VERTICAL", 1);      	
		EEnumLiteral theELiteral2;    	
		theELiteral2 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewLabelDisplayType).addEFeature(theELiteral2, "NO_LABEL", 2);      	

        return classViewLabelDisplayType;
    }

    protected EEnum addInheritedFeaturesViewLabelDisplayType() {
        if ( classViewLabelDisplayType != null ) {
            return classViewLabelDisplayType;
        }
        return classViewLabelDisplayType;
    }

    protected EEnum initClassViewLabelDisplayType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classViewLabelDisplayType, (EClass)iep.getEMetaObject(9), "ViewLabelDisplayType", "com.ibm.etools.rad.model.core");
        return classViewLabelDisplayType;
    }

    protected EEnum initLinksViewLabelDisplayType() {
        if (isInitializedViewLabelDisplayType) { return classViewLabelDisplayType; }
        isInitializedViewLabelDisplayType = true;
        List literals = classViewLabelDisplayType.getELiterals();
		literals.add(getViewLabelDisplayType_HORIZONTAL());
		literals.add(getViewLabelDisplayType_VERTICAL());
		literals.add(getViewLabelDisplayType_NO_LABEL());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classViewLabelDisplayType);
        return classViewLabelDisplayType;
    }

	private EEnumLiteral initLiteralViewLabelDisplayTypeHORIZONTAL()
	{
        EEnumLiteral letterals  = getViewLabelDisplayType_HORIZONTAL();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "HORIZONTAL", "ViewLabelDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewLabelDisplayTypeVERTICAL()
	{
        EEnumLiteral letterals  = getViewLabelDisplayType_VERTICAL();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "VERTICAL", "ViewLabelDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewLabelDisplayTypeNO_LABEL()
	{
        EEnumLiteral letterals  = getViewLabelDisplayType_NO_LABEL();
        ((EPackageImpl)this).initEnumLiteral( letterals, 2, "NO_LABEL", "ViewLabelDisplayType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	// Methods for enum ViewOrientationType
	
    protected EEnum createViewOrientationType() {
        if ( classViewOrientationType != null ) {
            return classViewOrientationType;
        }
        classViewOrientationType = (EEnum) ((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral theELiteral0;    	
		theELiteral0 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewOrientationType).addEFeature(theELiteral0, "TOP_TO_BOTTOM", 0);      	
		EEnumLiteral theELiteral1;    	
		theELiteral1 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewOrientationType).addEFeature(theELiteral1, "RIGHT_TO_LEFT", 1);      	

        return classViewOrientationType;
    }

    protected EEnum addInheritedFeaturesViewOrientationType() {
        if ( classViewOrientationType != null ) {
            return classViewOrientationType;
        }
        return classViewOrientationType;
    }

    protected EEnum initClassViewOrientationType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classViewOrientationType, (EClass)iep.getEMetaObject(9), "ViewOrientationType", "com.ibm.etools.rad.model.core");
        return classViewOrientationType;
    }

    protected EEnum initLinksViewOrientationType() {
        if (isInitializedViewOrientationType) { return classViewOrientationType; }
        isInitializedViewOrientationType = true;
        List literals = classViewOrientationType.getELiterals();
		literals.add(getViewOrientationType_TOP_TO_BOTTOM());
		literals.add(getViewOrientationType_RIGHT_TO_LEFT());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classViewOrientationType);
        return classViewOrientationType;
    }

	private EEnumLiteral initLiteralViewOrientationTypeTOP_TO_BOTTOM()
	{
        EEnumLiteral letterals  = getViewOrientationType_TOP_TO_BOTTOM();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "TOP_TO_BOTTOM", "ViewOrientationType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewOrientationTypeRIGHT_TO_LEFT()
	{
        EEnumLiteral letterals  = getViewOrientationType_RIGHT_TO_LEFT();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "RIGHT_TO_LEFT", "ViewOrientationType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	// Methods for enum ViewSizingType
	
    protected EEnum createViewSizingType() {
        if ( classViewSizingType != null ) {
            return classViewSizingType;
        }
        classViewSizingType = (EEnum) ((EPackage)ePackage).eCreateInstance(9);
		EEnumLiteral theELiteral0;    	
		theELiteral0 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewSizingType).addEFeature(theELiteral0, "ADJUSTED", 0);      	
		EEnumLiteral theELiteral1;    	
		theELiteral1 = eFactory.createEEnumLiteral();
    	((InternalEClassifier)classViewSizingType).addEFeature(theELiteral1, "EQUALIZED", 1);      	

        return classViewSizingType;
    }

    protected EEnum addInheritedFeaturesViewSizingType() {
        if ( classViewSizingType != null ) {
            return classViewSizingType;
        }
        return classViewSizingType;
    }

    protected EEnum initClassViewSizingType() {
        InternalEPackage  iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
        ((EPackageImpl)this).initEnum( classViewSizingType, (EClass)iep.getEMetaObject(9), "ViewSizingType", "com.ibm.etools.rad.model.core");
        return classViewSizingType;
    }

    protected EEnum initLinksViewSizingType() {
        if (isInitializedViewSizingType) { return classViewSizingType; }
        isInitializedViewSizingType = true;
        List literals = classViewSizingType.getELiterals();
		literals.add(getViewSizingType_ADJUSTED());
		literals.add(getViewSizingType_EQUALIZED());
        ((List)((EPackageImpl)this).getEMetaObjects()).add(classViewSizingType);
        return classViewSizingType;
    }

	private EEnumLiteral initLiteralViewSizingTypeADJUSTED()
	{
        EEnumLiteral letterals  = getViewSizingType_ADJUSTED();
        ((EPackageImpl)this).initEnumLiteral( letterals, 0, "ADJUSTED", "ViewSizingType", "com.ibm.etools.rad.model.core");
        return letterals;
    }

	private EEnumLiteral initLiteralViewSizingTypeEQUALIZED()
	{
        EEnumLiteral letterals  = getViewSizingType_EQUALIZED();
        ((EPackageImpl)this).initEnumLiteral( letterals, 1, "EQUALIZED", "ViewSizingType", "com.ibm.etools.rad.model.core");
        return letterals;
    }
}
