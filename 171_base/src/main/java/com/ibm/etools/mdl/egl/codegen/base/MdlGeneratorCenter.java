/*
 * Contract for a pluggable code-generation back end. An implementation creates the visitor
 * context, the project builders and one MdlGenerator per artifact kind, supplies the name and
 * model services, and describes itself by display name, description, pattern ids and technology
 * id. Every factory method receives the MdlVisitorContext that the generator or builder will
 * share.
 */
package com.ibm.etools.mdl.egl.codegen.base;

import com.ibm.etools.jef.builder.project.ProjectBuilder;

import java.util.Vector;

import org.eclipse.jface.wizard.IWizardContainer;

/**
 * MDLGeneratorCenter - central coordinating point of all the available generators.
 * 
*/
public interface MdlGeneratorCenter {

	public final static String copyright =
		"(c) Copyright Example Vendor 2003.";
        
        
    /**
     * 
     * @param mdlContext
     * @throws Exception
     */    
    void doPostGenerate(MdlVisitorContext mdlContext) throws Exception;
    
    /**
     * 
     * @param folderName
     * @param wizardContainer
     */
    ProjectBuilder createProjectBuilder(MdlVisitorContext mdlContext,String folderName, IWizardContainer wizardContainer);
    
    /**
     * 
     * @param folderName
     * @param wizardContainer
     */
    ProjectBuilder getProjectBuilder(MdlVisitorContext mdlContext, String folderName, IWizardContainer wizardContainer);

    MdlGenerator createInterfaceClusterLibGenerator(MdlVisitorContext mdlContext);

    MdlGenerator createInterfaceClusterWebGenerator(MdlVisitorContext mdlContext);
    
    MdlGenerator createInterfaceUnitGenerator(MdlVisitorContext mdlContext);

    MdlGenerator createClientLogicGenerator(MdlVisitorContext mdlContext);

    MdlGenerator createViewGenerator(MdlVisitorContext mdlContext);

    MdlGenerator createAccessGenerator(MdlVisitorContext mdlContext);

    MdlGenerator createDataObjectGenerator(MdlVisitorContext mdlContext);

    MdlGenerator createHelpListGenerator(MdlVisitorContext mdlContext);
        
	/**
	 * The static getNameService and getModelService in MdlGenerator, and getNameService in
	 * MdlService, forward to these methods on the center last passed to setGeneratorCenter.
	 */
	NameService getNameService();

	ModelService getModelService();

	MdlVisitorContext createContext(int id);
    
    String getDisplayName();
    
    String getDescription();
    
    /**
     * Returns a raw Vector; the interface does not fix the element type.
     */
    Vector getPatternIds();
	
	/**
	 * Together with getPatternIds, this lets a caller tell centers apart.
	 */
	String getTechnologyId();
    
}
