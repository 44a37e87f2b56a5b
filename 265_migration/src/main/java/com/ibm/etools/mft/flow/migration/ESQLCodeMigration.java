package com.ibm.etools.mft.flow.migration;

import com.ibm.etools.mft.esql.migration.EsqlMigrationProcessor;

import org.eclipse.core.resources.IProject;

public class ESQLCodeMigration {

	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private IProject project;
	
	MigrationReport report;

    private ESQLCodeMigration() {
    	//not allowed
    }
	
	public ESQLCodeMigration(IProject project,MigrationReport report){
		this.project = project;
		this.report = report;
	}
	
	/**
	 * Returns an empty buffer when terminal or nodeType is null. For filter nodes, it also records
	 * whether a RETURN was migrated.
	 */
	public StringBuffer migrateESQL(String code,String esqlName,String nodeType,String terminal){
		StringBuffer sb = new StringBuffer(1024 * 4);
		
		// terminal is tested twice and code or esqlName is never tested, so a null code still
		// reaches the processor.
		if (terminal == null || nodeType == null || terminal == null){
			return sb;
		}

		EsqlMigrationProcessor processor = new EsqlMigrationProcessor(terminal);
		sb.append(processor.migrate(code, esqlName, nodeType));
		
		//If the node is a filter we should have migrated the RETURN.
		//if we did not, we will add a message telling the user to
		//update their logic.
		 if (nodeType.equals("filterESQL")){
			 //did we see a RETURN?
			 boolean foundReturn = processor.hasReturn();
			 Object[] inserts = new Object[]{code,esqlName};
			 if (foundReturn){
				 report.addEntry(884,MigrationReport.SEV_INFO,null,inserts);
			 }
			 else {
				report.addEntry(885,MigrationReport.SEV_INFO,null,inserts);
			 }
		 }
		
		return sb;
	}
	
	
	
}
