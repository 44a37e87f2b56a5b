package com.ibm.etools.iseries.dds.dom.parmdef;

/**
 * Visited while a parameter definition is matched against a keyword's parameters: told of each
 * definition that matched and each that did not.
 */
public interface IParmDefinitionVisitor {

	/**
	 * A definition matched; the parms matched end just before the assembly's current parm.
	 * 
	 * @return whether the visitor is done
	 */
	boolean visit(ParmDefinition definition, ParmAssembly parms, int numMatches);

	/**
	 * A definition found no match at the assembly's current parm.
	 * 
	 * @return the number of parms the visitor supplied in its place, such as parms it inserted
	 */
	int visitNoMatch(ParmDefinition definition, ParmAssembly parms);

	boolean isFinished();

	Object getResult();
}
