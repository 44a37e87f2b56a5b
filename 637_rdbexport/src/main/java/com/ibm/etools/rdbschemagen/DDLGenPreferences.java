package com.ibm.etools.rdbschemagen;

/**
 * Options of the DDL generation: whether DROP statements are generated, names are qualified by
 * their schema, identifiers are delimited by quotes, and column defaults are generated.
 */
public class DDLGenPreferences {

	protected boolean genDropStatements;
	protected boolean useQualifiedNames;
	protected boolean useQuotes;
	protected boolean genColumnDefaults;

	public void setGenDropStatements(boolean genDropStatements) {
		this.genDropStatements = genDropStatements;
	}

	public void setUseQualifiedNames(boolean useQualifiedNames) {
		this.useQualifiedNames = useQualifiedNames;
	}

	public void setUseQuotes(boolean useQuotes) {
		this.useQuotes = useQuotes;
	}

	public void setGenColumnDefaults(boolean genColumnDefaults) {
		this.genColumnDefaults = genColumnDefaults;
	}
}
