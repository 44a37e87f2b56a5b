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

abstract public class ModelPackageGenImpl extends EPackageImpl implements ModelPackageGen, EPackage {
	private com.ibm.etools.emf.ecore.EcorePackage ePackage = null;
	private EcoreFactory eFactory = null;
	//------- enum members---------------------------------
	private EEnum classDomainActionDescriptorType = null;
	private EEnum classFieldSizingType = null;
	private EEnum classFormDisplayType = null;
	private EEnum classFunctionIDType = null;
	private EEnum classListViewSelectionType = null;
	//------- Boolean members------------------------------
	private boolean isInitializedDomainActionDescriptorType = false;
	private boolean isInitializedFieldSizingType = false;
	private boolean isInitializedFormDisplayType = false;
	private boolean isInitializedFunctionIDType = false;
protected EEnum initClassDomainActionDescriptorType() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	initEnum(classDomainActionDescriptorType,(EClass)iep.getEMetaObject(9),"DomainActionDescriptorType","com.ibm.etools.rad.model.core");
	return classDomainActionDescriptorType;
}
protected EEnum initLinksDomainActionDescriptorType() {
	if (isInitializedDomainActionDescriptorType) return classDomainActionDescriptorType;
	isInitializedDomainActionDescriptorType = true;
	List eLiterals = classDomainActionDescriptorType.getELiterals();
	eLiterals.add(getDomainActionDescriptorType_DETAIL());
	eLiterals.add(getDomainActionDescriptorType_LIST());
	eLiterals.add(getDomainActionDescriptorType_OTHER());
	((List)getEMetaObjects()).add(classDomainActionDescriptorType);
	return classDomainActionDescriptorType;
}
private EEnumLiteral initLiteralDomainActionDescriptorTypeDETAIL() {
	EEnumLiteral domainActionDescriptorType_DETAIL = getDomainActionDescriptorType_DETAIL();
	initEnumLiteral(domainActionDescriptorType_DETAIL, 0,"DETAIL","DomainActionDescriptorType","com.ibm.etools.rad.model.core");
	return domainActionDescriptorType_DETAIL;
}
private EEnumLiteral initLiteralDomainActionDescriptorTypeLIST() {
	EEnumLiteral domainActionDescriptorType_LIST = getDomainActionDescriptorType_LIST();
	initEnumLiteral(domainActionDescriptorType_LIST, 1,"LIST","DomainActionDescriptorType","com.ibm.etools.rad.model.core");
	return domainActionDescriptorType_LIST;
}
private EEnumLiteral initLiteralDomainActionDescriptorTypeOTHER() {
	EEnumLiteral domainActionDescriptorType_OTHER = getDomainActionDescriptorType_OTHER();
	initEnumLiteral(domainActionDescriptorType_OTHER, 2,"OTHER","DomainActionDescriptorType","com.ibm.etools.rad.model.core");
	return domainActionDescriptorType_OTHER;
}
protected EEnum createFieldSizingType() {
	if (classFieldSizingType != null) return classFieldSizingType;
	classFieldSizingType = (EEnum)((com.ibm.etools.emf.ecore.EPackage)ePackage).eCreateInstance(9);
	EEnumLiteral pixels = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFieldSizingType).addEFeature(pixels, "PIXELS", 0);
	EEnumLiteral percentage = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFieldSizingType).addEFeature(percentage, "PERCENTAGE", 1);
	return classFieldSizingType;
}
protected EEnum addInheritedFeaturesFieldSizingType() {
	if (classFieldSizingType != null) return classFieldSizingType;
	return classFieldSizingType;
}
protected EEnum initClassFieldSizingType() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	initEnum(classFieldSizingType,(EClass)iep.getEMetaObject(9),"FieldSizingType","com.ibm.etools.rad.model.core");
	return classFieldSizingType;
}
protected EEnum initLinksFieldSizingType() {
	if (isInitializedFieldSizingType) return classFieldSizingType;
	isInitializedFieldSizingType = true;
	List eLiterals = classFieldSizingType.getELiterals();
	eLiterals.add(getFieldSizingType_PIXELS());
	eLiterals.add(getFieldSizingType_PERCENTAGE());
	((List)getEMetaObjects()).add(classFieldSizingType);
	return classFieldSizingType;
}
private EEnumLiteral initLiteralFieldSizingTypePIXELS() {
	EEnumLiteral fieldSizingType_PIXELS = getFieldSizingType_PIXELS();
	initEnumLiteral(fieldSizingType_PIXELS, 0,"PIXELS","FieldSizingType","com.ibm.etools.rad.model.core");
	return fieldSizingType_PIXELS;
}
private EEnumLiteral initLiteralFieldSizingTypePERCENTAGE() {
	EEnumLiteral fieldSizingType_PERCENTAGE = getFieldSizingType_PERCENTAGE();
	initEnumLiteral(fieldSizingType_PERCENTAGE, 1,"PERCENTAGE","FieldSizingType","com.ibm.etools.rad.model.core");
	return fieldSizingType_PERCENTAGE;
}
protected EEnum createFormDisplayType() {
	if (classFormDisplayType != null) return classFormDisplayType;
	classFormDisplayType = (EEnum)((com.ibm.etools.emf.ecore.EPackage)ePackage).eCreateInstance(9);
	EEnumLiteral input = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(input, "INPUT", 0);
	EEnumLiteral textArea = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(textArea, "TEXT_AREA", 1);
	EEnumLiteral selectOne = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(selectOne, "SELECT_ONE", 2);
	EEnumLiteral selectMany = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(selectMany, "SELECT_MANY", 3);
	EEnumLiteral button = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(button, "BUTTON", 4);
	EEnumLiteral secret = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(secret, "SECRET", 5);
	EEnumLiteral output = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(output, "OUTPUT", 6);
	EEnumLiteral submit = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(submit, "SUBMIT", 7);
	EEnumLiteral checkbox = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(checkbox, "CHECKBOX", 8);
	EEnumLiteral label = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(label, "LABEL", 9);
	EEnumLiteral eMail = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(eMail, "E_MAIL", 10);
	EEnumLiteral url = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(url, "URL", 11);
	EEnumLiteral image = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(image, "IMAGE", 12);
	EEnumLiteral radio = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFormDisplayType).addEFeature(radio, "RADIO", 13);
	return classFormDisplayType;
}
protected EEnum addInheritedFeaturesFormDisplayType() {
	if (classFormDisplayType != null) return classFormDisplayType;
	return classFormDisplayType;
}
protected EEnum initClassFormDisplayType() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	initEnum(classFormDisplayType,(EClass)iep.getEMetaObject(9),"FormDisplayType","com.ibm.etools.rad.model.core");
	return classFormDisplayType;
}
protected EEnum initLinksFormDisplayType() {
	if (isInitializedFormDisplayType) return classFormDisplayType;
	isInitializedFormDisplayType = true;
	List eLiterals = classFormDisplayType.getELiterals();
	eLiterals.add(getFormDisplayType_INPUT());
	eLiterals.add(getFormDisplayType_TEXT_AREA());
	eLiterals.add(getFormDisplayType_SELECT_ONE());
	eLiterals.add(getFormDisplayType_SELECT_MANY());
	eLiterals.add(getFormDisplayType_BUTTON());
	eLiterals.add(getFormDisplayType_SECRET());
	eLiterals.add(getFormDisplayType_OUTPUT());
	eLiterals.add(getFormDisplayType_SUBMIT());
	eLiterals.add(getFormDisplayType_CHECKBOX());
	eLiterals.add(getFormDisplayType_LABEL());
	eLiterals.add(getFormDisplayType_E_MAIL());
	eLiterals.add(getFormDisplayType_URL());
	eLiterals.add(getFormDisplayType_IMAGE());
	eLiterals.add(getFormDisplayType_RADIO());
	((List)getEMetaObjects()).add(classFormDisplayType);
	return classFormDisplayType;
}
private EEnumLiteral initLiteralFormDisplayTypeINPUT() {
	EEnumLiteral formDisplayType_INPUT = getFormDisplayType_INPUT();
	initEnumLiteral(formDisplayType_INPUT, 0,"INPUT","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_INPUT;
}
private EEnumLiteral initLiteralFormDisplayTypeTEXT_AREA() {
	EEnumLiteral formDisplayType_TEXT_AREA = getFormDisplayType_TEXT_AREA();
	initEnumLiteral(formDisplayType_TEXT_AREA, 1,"TEXT_AREA","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_TEXT_AREA;
}
private EEnumLiteral initLiteralFormDisplayTypeSELECT_ONE() {
	EEnumLiteral formDisplayType_SELECT_ONE = getFormDisplayType_SELECT_ONE();
	initEnumLiteral(formDisplayType_SELECT_ONE, 2,"SELECT_ONE","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_SELECT_ONE;
}
private EEnumLiteral initLiteralFormDisplayTypeSELECT_MANY() {
	EEnumLiteral formDisplayType_SELECT_MANY = getFormDisplayType_SELECT_MANY();
	initEnumLiteral(formDisplayType_SELECT_MANY, 3,"SELECT_MANY","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_SELECT_MANY;
}
private EEnumLiteral initLiteralFormDisplayTypeBUTTON() {
	EEnumLiteral formDisplayType_BUTTON = getFormDisplayType_BUTTON();
	initEnumLiteral(formDisplayType_BUTTON, 4,"BUTTON","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_BUTTON;
}
private EEnumLiteral initLiteralFormDisplayTypeSECRET() {
	EEnumLiteral formDisplayType_SECRET = getFormDisplayType_SECRET();
	initEnumLiteral(formDisplayType_SECRET, 5,"SECRET","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_SECRET;
}
private EEnumLiteral initLiteralFormDisplayTypeOUTPUT() {
	EEnumLiteral formDisplayType_OUTPUT = getFormDisplayType_OUTPUT();
	initEnumLiteral(formDisplayType_OUTPUT, 6,"OUTPUT","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_OUTPUT;
}
private EEnumLiteral initLiteralFormDisplayTypeSUBMIT() {
	EEnumLiteral formDisplayType_SUBMIT = getFormDisplayType_SUBMIT();
	initEnumLiteral(formDisplayType_SUBMIT, 7,"SUBMIT","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_SUBMIT;
}
private EEnumLiteral initLiteralFormDisplayTypeCHECKBOX() {
	EEnumLiteral formDisplayType_CHECKBOX = getFormDisplayType_CHECKBOX();
	initEnumLiteral(formDisplayType_CHECKBOX, 8,"CHECKBOX","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_CHECKBOX;
}
private EEnumLiteral initLiteralFormDisplayTypeLABEL() {
	EEnumLiteral formDisplayType_LABEL = getFormDisplayType_LABEL();
	initEnumLiteral(formDisplayType_LABEL, 9,"LABEL","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_LABEL;
}
private EEnumLiteral initLiteralFormDisplayTypeE_MAIL() {
	EEnumLiteral formDisplayType_E_MAIL = getFormDisplayType_E_MAIL();
	initEnumLiteral(formDisplayType_E_MAIL, 10,"E_MAIL","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_E_MAIL;
}
private EEnumLiteral initLiteralFormDisplayTypeURL() {
	EEnumLiteral formDisplayType_URL = getFormDisplayType_URL();
	initEnumLiteral(formDisplayType_URL, 11,"URL","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_URL;
}
private EEnumLiteral initLiteralFormDisplayTypeIMAGE() {
	EEnumLiteral formDisplayType_IMAGE = getFormDisplayType_IMAGE();
	initEnumLiteral(formDisplayType_IMAGE, 12,"IMAGE","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_IMAGE;
}
private EEnumLiteral initLiteralFormDisplayTypeRADIO() {
	EEnumLiteral formDisplayType_RADIO = getFormDisplayType_RADIO();
	initEnumLiteral(formDisplayType_RADIO, 13,"RADIO","FormDisplayType","com.ibm.etools.rad.model.core");
	return formDisplayType_RADIO;
}
protected EEnum createFunctionIDType() {
	if (classFunctionIDType != null) return classFunctionIDType;
	classFunctionIDType = (EEnum)((com.ibm.etools.emf.ecore.EPackage)ePackage).eCreateInstance(9);
	EEnumLiteral sum = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(sum, "SUM", 0);
	EEnumLiteral mult = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(mult, "MULT", 1);
	EEnumLiteral average = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(average, "AVERAGE", 2);
	EEnumLiteral max = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(max, "MAX", 3);
	EEnumLiteral min = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(min, "MIN", 4);
	EEnumLiteral and = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(and, "AND", 5);
	EEnumLiteral or = eFactory.createEEnumLiteral();
	((InternalEClassifier)classFunctionIDType).addEFeature(or, "OR", 6);
	return classFunctionIDType;
}
protected EEnum addInheritedFeaturesFunctionIDType() {
	if (classFunctionIDType != null) return classFunctionIDType;
	return classFunctionIDType;
}
protected EEnum initClassFunctionIDType() {
	InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
	initEnum(classFunctionIDType,(EClass)iep.getEMetaObject(9),"FunctionIDType","com.ibm.etools.rad.model.core");
	return classFunctionIDType;
}
protected EEnum initLinksFunctionIDType() {
	if (isInitializedFunctionIDType) return classFunctionIDType;
	isInitializedFunctionIDType = true;
	List eLiterals = classFunctionIDType.getELiterals();
	eLiterals.add(getFunctionIDType_SUM());
	eLiterals.add(getFunctionIDType_MULT());
	eLiterals.add(getFunctionIDType_AVERAGE());
	eLiterals.add(getFunctionIDType_MAX());
	eLiterals.add(getFunctionIDType_MIN());
	eLiterals.add(getFunctionIDType_AND());
	eLiterals.add(getFunctionIDType_OR());
	((List)getEMetaObjects()).add(classFunctionIDType);
	return classFunctionIDType;
}
private EEnumLiteral initLiteralFunctionIDTypeSUM() {
	EEnumLiteral functionIDType_SUM = getFunctionIDType_SUM();
	initEnumLiteral(functionIDType_SUM, 0,"SUM","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_SUM;
}
private EEnumLiteral initLiteralFunctionIDTypeMULT() {
	EEnumLiteral functionIDType_MULT = getFunctionIDType_MULT();
	initEnumLiteral(functionIDType_MULT, 1,"MULT","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_MULT;
}
private EEnumLiteral initLiteralFunctionIDTypeAVERAGE() {
	EEnumLiteral functionIDType_AVERAGE = getFunctionIDType_AVERAGE();
	initEnumLiteral(functionIDType_AVERAGE, 2,"AVERAGE","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_AVERAGE;
}
private EEnumLiteral initLiteralFunctionIDTypeMAX() {
	EEnumLiteral functionIDType_MAX = getFunctionIDType_MAX();
	initEnumLiteral(functionIDType_MAX, 3,"MAX","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_MAX;
}
private EEnumLiteral initLiteralFunctionIDTypeMIN() {
	EEnumLiteral functionIDType_MIN = getFunctionIDType_MIN();
	initEnumLiteral(functionIDType_MIN, 4,"MIN","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_MIN;
}
private EEnumLiteral initLiteralFunctionIDTypeAND() {
	EEnumLiteral functionIDType_AND = getFunctionIDType_AND();
	initEnumLiteral(functionIDType_AND, 5,"AND","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_AND;
}
private EEnumLiteral initLiteralFunctionIDTypeOR() {
	EEnumLiteral functionIDType_OR = getFunctionIDType_OR();
	initEnumLiteral(functionIDType_OR, 6,"OR","FunctionIDType","com.ibm.etools.rad.model.core");
	return functionIDType_OR;
}
protected EEnum createListViewSelectionType() {
	if (classListViewSelectionType != null) return classListViewSelectionType;
	classListViewSelectionType = (EEnum)((com.ibm.etools.emf.ecore.EPackage)ePackage).eCreateInstance(9);
	EEnumLiteral simple = eFactory.createEEnumLiteral();
	((InternalEClassifier)classListViewSelectionType).addEFeature(simple, "SIMPLE", 0);
	EEnumLiteral multiple = eFactory.createEEnumLiteral();
	((InternalEClassifier)classListViewSelectionType).addEFeature(multiple, "MULTIPLE", 1);
	EEnumLiteral none = eFactory.createEEnumLiteral();
	((InternalEClassifier)classListViewSelectionType).addEFeature(none, "NONE", 2);
	return classListViewSelectionType;
}
}
