/*
 * Source view for the SQL wizard that reuses the SQL builder's source viewer but never reparses
 * the edited text: reparse is overridden with an empty body, and setReparsing lets callers set the
 * inherited reparseRunning flag directly.
 */
package com.ibm.etools.sqlwizard.views;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlbuilder.views.source.SQLSourceViewer;
import com.ibm.etools.sqlbuilder.views.source.SourceViewerAction;
import com.ibm.etools.sqlwizard.SQLWizardDomainModel;

import org.eclipse.swt.widgets.Composite;

public class SWSourceViewer extends SQLSourceViewer
{
	public static final String copyright = "(c) Copyright Example Co. 2001, 2002."; //$NON-NLS-1$
	
	RDBDatabase database;	
	SQLWizardDomainModel domainModel;
	SourceViewerAction contentAssistAction;
	
	public SWSourceViewer(SQLWizardDomainModel aDomainModel, Composite parent)
	{
		super(aDomainModel, parent, null);
		domainModel = aDomainModel;
	}
	
	/* reparsing is disabled in the sqlwizard */
	public void reparse()
	{			
	}
	
	public void setReparsing(boolean value)
	{
		reparseRunning = value;		
	}	
}
