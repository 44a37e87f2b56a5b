package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.ParmName;

/**
 * Leaf parm nodes include terminals (parm leaves and reserved words)
 * 
 */
public abstract class TerminalParmDefinition extends ParmDefinition {

	/**
	 * TerminalParmDefintion constructor
	 * @param parmName
	 *            name of the parm associated with this definition
	 */
	public TerminalParmDefinition(ParmName parmName) {
		super(parmName);
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinition#matchAndVisit(com.ibm.etools.iseries.dds.dom.parmdef.ParmAssembly,
	 *      com.ibm.etools.iseries.dds.dom.parmdef.IParmDefinitionVisitor)
	 */
	public boolean matchAndVisit(ParmAssembly parms, IParmDefinitionVisitor visitor) {
		if (match(parms) > 0) {
			visitor.visit(this, parms, 0);
			return true;
		} else {
			return false;
		}
	}
}
