package com.ibm.etools.iseries.dds.dom.parmdef;

/**
 * Any one parameter: a single value or a parenthesized group; for keywords whose parameters have
 * no grammar of their own.
 */
public class AnyParmDefinition extends TerminalParmDefinition {

	public AnyParmDefinition() {
		super(null);
	}

	public int match(ParmAssembly parms) {
		if (parms.peek() != null) {
			parms.next();
			return 1;
		}
		return 0;
	}

	protected ParmAssembly createParm(boolean createIfOptional) {
		return new ParmAssembly();
	}
}
