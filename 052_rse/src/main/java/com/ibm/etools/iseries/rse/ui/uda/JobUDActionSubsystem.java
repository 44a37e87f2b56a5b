/*
 * Supports user-defined actions on remote jobs, with no action types or domains, so every action
 * applies to every selected job. Substitution variables come from the job variable list. Their
 * values are read from the selected job: its full job name is parsed into name, user and number,
 * and its status is read directly. The host is found through the job's remote context.
 */
package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.subsystems.qsys.jobs.IRemoteJobContextProvider;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionElement;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionManager;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDTypeElement;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDTypeManager;

public class JobUDActionSubsystem extends QSYSUDActionSubsystem {

	public static final String copyright = "(c) Copyright Example Corp. 2002, 2008."; //$NON-NLS-1$

	/**
	 * The domain argument is ignored because domains are not supported, so every caller gets the
	 * same job variable list.
	 */
	public SystemCmdSubstVarList getActionSubstVarList(int actionDomainType) {
		return JobUDSubstList.getSingleton();
	}
	
	protected boolean doActionsMigration(ISystemProfile currProfile, String releaseLessThanCurrent) {
		return false;
	}
	
	protected boolean doTypesMigration(ISystemProfile profile, String releaseLessThanCurrent) {
		return false;
	}

	/**
 	 * Return this subsystem's "New Actions label"
	 */
	protected String getNewNodeActionLabel() {
		return IBMiUIResources.RESID_UDA_JOBACTION_NEW_LABEL;
	}

	public boolean supportsTypes() {	
		return false;
	}		
	
	public boolean supportsDomains() {	
		return false;
	}		
	
	/**
	 * -1 stands for "no domain", which is consistent with supportsDomains returning false.
	 */
	protected int getDomainFromSelection(IStructuredSelection selection) {
		return -1;
	}

	/**
	 * Always true, so no filtering by action type or by selected object takes place.
	 */
	protected boolean isMatch(Object actionType, Object selectedObject, int domainType) {
		return true;
	}
	
	
	/**
	 * Override to convert subsitution variable into user selected value.
	 */
	public String internalGetSubstitutionValue(SystemUDActionElement currentAction, String subvar, Object subvarDE) {
				
		// subvarDE must be an IQSYSJob, or the cast throws ClassCastException; the full job name
		// is parsed once and reused by the three name variables below.
		IQSYSJob subvarobj = (IQSYSJob)subvarDE;
		ISeriesJobName ajn = new ISeriesJobName(subvarobj.getFullJobName());
	
		if(subvar.equals("&IJN")) // Initial Job Name
			return ajn.getName(); // Initial Job Name
		else if(subvar.equals("&IJU"))  // Initial Job User Name
			return ajn.getUser(); // Initial Job User Name
		else if(subvar.equals("&IJR"))  // Initial Job Number
			return ajn.getNumber(); // Initial Job Number

		else if(subvar.equals("&IJS")) // Job Status
			return subvarobj.getStatus(); // Job Status

		// Any variable other than the four job variables, including one without the leading '&',
		// yields null.
		return null;
	}
	
	public SystemUDTypeElement[] primeDefaultTypes(SystemUDTypeManager typeMgr) 
	{
		// Returning null primes no default types, matching supportsTypes returning false.
		return null;
	}
	
	public SystemUDActionElement[] primeDefaultActions(SystemUDActionManager actionMgr, ISystemProfile currentProfile)	
	{
		// Returns null, so no default actions are primed for jobs.
		return null;
	}
	
	public boolean restoreDefaultAction(SystemUDActionElement action, int domain, String actionName) {
		return false;
	}

	public boolean restoreDefaultType(SystemUDTypeElement type, int domain, String typeName) {
		return false;
	}
	
	public String getOSType() {
		return "IBMi-JOB"; //$NON-NLS-1$
	}
	
	public IHost getHost(Object element) {
		// The element must implement IRemoteJobContextProvider, or the cast throws
		// ClassCastException; the host is reached through the job context and its job subsystem.
		IRemoteJobContextProvider jobContextProvider = (IRemoteJobContextProvider)element;				
		return jobContextProvider.getRemoteJobContext().getJobSubsystem().getHost();
	}
	

}
