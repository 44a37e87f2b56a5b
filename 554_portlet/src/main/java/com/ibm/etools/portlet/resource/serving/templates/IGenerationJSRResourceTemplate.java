package com.ibm.etools.portlet.resource.serving.templates;

/**
 * Produces the source of a serveResource method for a resource serving portlet.
 */
public interface IGenerationJSRResourceTemplate {

	/**
	 * Method generate
	 * 
	 * @param superClassForGeneratingResourceServingMehthods
	 * @param addFacesMethod
	 * @param id
	 * @return String
	 */
	public String generate(String superClassForGeneratingResourceServingMehthods, boolean addFacesMethod, String id);

}
