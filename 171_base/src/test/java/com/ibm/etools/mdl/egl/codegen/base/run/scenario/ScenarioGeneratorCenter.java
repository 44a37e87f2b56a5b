/*
 * Implements MdlGeneratorCenter with only identity data and context creation: every generator,
 * builder and service factory returns null or does nothing, so the center describes a technology
 * without producing code. CodegenBaseRun prints its display name, technology id and pattern ids,
 * registers it as the service's center and calls createContext on it.
 */
package com.ibm.etools.mdl.egl.codegen.base.run.scenario;

import java.util.Vector;

import org.eclipse.jface.wizard.IWizardContainer;

import com.ibm.etools.jef.builder.project.ProjectBuilder;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenerator;
import com.ibm.etools.mdl.egl.codegen.base.MdlGeneratorCenter;
import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;
import com.ibm.etools.mdl.egl.codegen.base.ModelService;
import com.ibm.etools.mdl.egl.codegen.base.NameService;

/** A technology's generator center, contributed through com.ibm.etools.mdl.egl.codegen.base.eglGenCenter. */
public class ScenarioGeneratorCenter implements MdlGeneratorCenter {

	public void doPostGenerate(MdlVisitorContext mdlContext) {
	}
	public ProjectBuilder createProjectBuilder(MdlVisitorContext mdlContext, String folderName, IWizardContainer wizardContainer) {
		return null;
	}
	public ProjectBuilder getProjectBuilder(MdlVisitorContext mdlContext, String folderName, IWizardContainer wizardContainer) {
		return null;
	}
	public MdlGenerator createInterfaceClusterLibGenerator(MdlVisitorContext mdlContext) {
		return null;
	}
	public MdlGenerator createInterfaceClusterWebGenerator(MdlVisitorContext mdlContext) {
		return null;
	}
	public MdlGenerator createInterfaceUnitGenerator(MdlVisitorContext mdlContext) {
		return null;
	}
	public MdlGenerator createClientLogicGenerator(MdlVisitorContext mdlContext) {
		return null;
	}
	public MdlGenerator createViewGenerator(MdlVisitorContext mdlContext) {
		return null;
	}
	public MdlGenerator createAccessGenerator(MdlVisitorContext mdlContext) {
		return null;
	}
	public MdlGenerator createDataObjectGenerator(MdlVisitorContext mdlContext) {
		return null;
	}
	public MdlGenerator createHelpListGenerator(MdlVisitorContext mdlContext) {
		return null;
	}
	public NameService getNameService() {
		return null;
	}
	public ModelService getModelService() {
		return null;
	}
	/**
	 * Each call returns a new MdlVisitorContext built with the given id; nothing is cached between
	 * calls.
	 */
	public MdlVisitorContext createContext(int id) {
		return new MdlVisitorContext(id);
	}
	public String getDisplayName() {
		return "Scenario JSP generator";
	}
	public String getDescription() {
		return "Pages and beans for the scenario technology";
	}
	/**
	 * A new Vector is built on each call with the single id "ListDetail", so a caller changing it
	 * does not affect later calls.
	 */
	public Vector getPatternIds() {
		Vector v = new Vector();
		v.add("ListDetail");
		return v;
	}
	public String getTechnologyId() {
		return "scenario";
	}
}
