/*
 * Central factory that hands out the name and model services plus one Generator per generation
 * target, each built around the NTLTContext passed in.
 */
package com.ibm.etools.rad.codegen.struts;

public interface GeneratorCenter {
	public NameService		getNameService();	
	public ModelService		getModelService();
	public Generator		createInterfaceUnitGenerator(NTLTContext ic);
	public Generator		createInterfaceClusterGenerator(NTLTContext ic);
	public Generator 		createViewGenerator(NTLTContext ic);
	public Generator 		createAccessBeanGenerator(NTLTContext ic);
	public Generator 		createJavaBeanGenerator(NTLTContext ic);
	public Generator		createDataObjectGenerator(NTLTContext ic);
}
