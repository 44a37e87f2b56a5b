/*
 * Default filter pool and filter migrator. Each call creates a handler bound to the target filter
 * pool node and parses the given XMI file into it with a shared parser. The handler factory
 * methods and parseXMI are protected so subclasses can swap in vendor-specific handlers while
 * keeping this flow.
 */
package com.ibm.etools.systems.migration2.provider.handlers;

import com.ibm.etools.systems.migration2.extension.IFilterMigrator;
import com.ibm.etools.systems.migration2.provider.IRSEWorkspaceMigrator;
import com.ibm.etools.systems.migration2.provider.SimpleXMIParser;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.persistence.dom.RSEDOMNode;

public class BaseFilterMigrator implements IFilterMigrator {
	
	public static String copyright = "\ufffd Copyright IBM Corp 2008.";
	protected IRSEWorkspaceMigrator rseMigrator;
	protected SimpleXMIParser _parser;
	
	public BaseFilterMigrator(){
		_parser = new SimpleXMIParser();		
	}
	
	public void setIRSEWorkspaceMigrator(IRSEWorkspaceMigrator rseMigrator){
		this.rseMigrator = rseMigrator;
	}

	/**
	 * Accepts every factory name, so this class serves as the fallback migrator.
	 */
	public boolean applyTo(String filterPoolFactoryName){return true;}

	public void migrateFilterPool(RSEDOMNode filterPoolNode, IFile filterPoolFile) {
		FilterPoolHandler handler = createFilterPoolHandler(filterPoolNode);
		parseXMI(handler, filterPoolFile);
	}

	public void migrateFilter(RSEDOMNode filterPoolNode, IFile filterFile) {
		FilterHandler handler = createFilterHandler(filterPoolNode);
		parseXMI(handler, filterFile);		
	}
	protected FilterHandler createFilterHandler(RSEDOMNode filterPoolNode){
		return new FilterHandler(filterPoolNode);		
	}
	protected FilterPoolHandler createFilterPoolHandler(RSEDOMNode filterPoolNode){
		return new FilterPoolHandler(filterPoolNode);		
	}
	
	/**
	 * Both migrate methods go through here. Parse errors are printed and swallowed by the parser,
	 * so the node may be left partly filled.
	 */
	protected void parseXMI(RSEXMIHandler handler, IFile xmiFile){
		_parser.parse(handler, xmiFile);
	}	

}
