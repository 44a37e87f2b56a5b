/*
 * Prepares the wizard data for a new Struts action class before its code is generated. Each
 * constructor sets whether an action mapping may be created, then sets the page image.
 * init(IStrutsRegionData) works out a default class name, turns on backing generation, picks the
 * default code generation model for this wizard's id, sets the class data with a default
 * superclass, and then fills the method stub choices and the project. validateEdit checks that the
 * struts config file can be edited, but only when mapping creation is allowed.
 */
package com.ibm.etools.struts.wizards.actions;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.wizards.wrf.AbstractStrutsWizard;
import com.ibm.etools.struts.wizards.wrf.IStrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class GenericActionWizard extends AbstractStrutsWizard{
	protected static final String WIZARD_ID = "com.ibm.etools.struts.GenericActionWizard";
public GenericActionWizard() {
	this(true);
}
/**
 * The no-argument constructor passes true. The flag goes into the region data, where validateEdit
 * later reads it.
 */
public GenericActionWizard(boolean gate) {
	// Control whether the user can decide whether to create an action mapping
	getActionRegionData().setAllowCreateActionMapping(gate);
	super.setDefaultPageImageDescriptor(
		Images.getActionClassWizardDescriptor());
}
/**
 * Casts the shared region data, so a region data that is not an IActionRegionData throws
 * ClassCastException here.
 */
public IActionRegionData getActionRegionData() {
	return (IActionRegionData) getRegionData();
}
/**
 *   getID
 *   @return java.lang.String
 */
public String getId() {
	// Returns the same text as WIZARD_ID. initDefaultCGM passes it on to pick the code generation
	// model.
	return "com.ibm.etools.struts.GenericActionWizard";
}
protected void init(IActionRegionData ard) {
	initMethodStubsContents(ard);
	WizardUtils.initProject(ard);
}
protected void init(IStrutsRegionData srd){
	String cn = initDefaultSimpleClassname(srd);
	IActionRegionData ard = (IActionRegionData)srd;
	ard.setGenerateBacking();
	initDefaultCGM(ard);
	initClassData(srd, cn);
	init(ard);
}
/**
 * When srd is null, the default superclass stays null and the three-argument overload still runs.
 */
protected void initClassData(IStrutsRegionData srd, String defaultClassName) {
	String defaultSuperclassName = null;
	if (srd != null)
		defaultSuperclassName = WizardUtils.getDefaultSuperclassName((IActionRegionData) srd);
	initClassData(srd, defaultClassName, defaultSuperclassName);
}
protected void initDefaultCGM(IActionRegionData ard){
	WizardUtils.initDefaultCGM(ard, getId());
}
/**
 * A non-empty prefix wins. Otherwise the mapping path is turned into a class name, and the default
 * mapping type is the last fallback.
 */
protected String initDefaultSimpleClassname(IStrutsRegionData srd){
	// Try the prefix first
	String cn = srd.getPrefix();
	// Second, derive the name from the mapping path
	if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(cn)){
		// No prefix and no mapping path: use the default mapping type
		IActionRegionData ard = (IActionRegionData)srd;
		String mp = WizardUtils.getActionMappingPath(ard);
		if (com.ibm.etools.model2.base.util.WizardUtils.isEmpty(mp))
			cn = WizardUtils.getDefaultActionMappingType();
		else
			cn = WizardUtils.path2Classname(mp);
	}
	return cn;
}
/**
 * The package is set by the superclass first, so the fully qualified name computed next already
 * includes the new package.
 */
protected void initJavaPackageFromJavaElement(IJavaElement elem){
	super.initJavaPackageFromJavaElement(elem);
	// Get Action Mapping type
	IActionRegionData ard = getActionRegionData();
	String nt = WizardUtils.getFQClassname(ard);
	ard.setMappingType(nt);
}
public void initMethodStubsContents(){
	initMethodStubsContents(getActionRegionData());
}
/**
 * Selects the HTTP perform stub (PERFORM_HTTP_STUB) and leaves the plain servlet one off. The CFS
 * and DC flags are later read by GenericAction to choose constructors.
 */
public void initMethodStubsContents(IActionRegionData ard){
	ard.setPerformHttp(true);
	ard.setPerform(false);
	ard.setIAMs(true);
	ard.setCFS(false);
	ard.setDC(false);
}
public void initModifiersContents(){
	initModifiersContents(getActionRegionData());
}
public void initModifiersContents(IActionRegionData ard){
	ard.setPublic(true);
	ard.setFinal(false);
	ard.setAbstract(false);
}
/**
 * Returning false stops the wizard. When mapping creation is not allowed, the config file is never
 * checked.
 */
protected boolean validateEdit(){
	IActionRegionData ard = getActionRegionData();
	if (ard.allowCreateActionMapping()){
		String fileName = ard.getStrutsConfigFileName();
		IVirtualComponent component = ard.getComponent();
		if(!Model2Util.validateEditAndWarn(component, fileName, getShell())){
			return false;
		}
	}
	return true;
}
}
