/*
 * Filter migrator for the five old IBM i subsystem factory ids. applyTo accepts exactly those ids.
 * The two factory methods hand the parser IBM i SAX handlers that turn old filter pool and filter
 * XML into RSE DOM attributes.
 */
package com.ibm.etools.iseries.migration.handlers;

import com.ibm.etools.iseries.migration.IIBMiMigrationConstants;
import com.ibm.etools.systems.migration2.provider.handlers.BaseFilterMigrator;
import com.ibm.etools.systems.migration2.provider.handlers.FilterHandler;
import com.ibm.etools.systems.migration2.provider.handlers.FilterPoolHandler;

import org.eclipse.rse.persistence.dom.RSEDOMNode;

public class IBMiFilterMigrator extends BaseFilterMigrator implements IIBMiMigrationConstants
{
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	
	public boolean applyTo(String oldFactoryId) {
		// Uses the same five ids as IBMiMigrationUtil.isOldIBMiFactory. Matching is
		// case-sensitive, and a null id throws NullPointerException.
		if (oldFactoryId.equals(OLD_FILE_400_SS_FACTORY_ID) || 
				oldFactoryId.equals(OLD_CMD_400_SS_FACTORY_ID) || 
				oldFactoryId.equals(OLD_FILE_IFS_SS_FACTORY_ID)  ||
				oldFactoryId.equals(OLD_CMD_IFS_SS_FACTORY_ID) ||
				oldFactoryId.equals(OLD_JOB_SS_FACTORY_ID))
			return true;
	
		return false;
	}
	
	/**
	 * returns a IBMi filter handler for parsing the filter
	 */
	protected FilterHandler createFilterHandler(RSEDOMNode filterPoolNode)
	{
		// The handler fills SystemFilter attributes on this node and adds FilterString children
		// for each strings element.
		return new IBMiFilterHandler(filterPoolNode);
	}
	
	/**
	 * returns an IBMi filter pool handler for parsing the filter pool
	 */
	protected FilterPoolHandler createFilterPoolHandler(RSEDOMNode filterPoolNode)
	{
		return new IBMiFilterPoolHandler(filterPoolNode);
	}
}
