/*
 * Contract for data source providers: a wizard launched with an edit domain and a progress
 * monitor, plus getters for the data source instance and its type name.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.ve.internal.cde.core.EditDomain;

/**
 * IDataSourceContributor - Interface for data source wizards, etc.
 */
public interface IDataSourceContributor {
	
	void launchWizard(EditDomain domain, ProgressMonitorPart monitor);	
	IJavaInstance getDataSource();
	String getDataSourceType();
	
}
