package com.ibm.etools.iseries.dds.dom.parmdef;

/**
 * Matches no parameter: as an alternative it makes the alternation optional.
 */
public class EmptyParmDefinition extends TerminalParmDefinition {

	public EmptyParmDefinition() {
		super(null);
		setOptional();
	}

	public int match(ParmAssembly parms) {
		return 0;
	}

	protected ParmAssembly createParm(boolean createIfOptional) {
		return new ParmAssembly();
	}
}
