package com.ibm.etools.adm.wdz.contributors.mvs;

import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;

/**
 * A member of a partitioned data set on a z/OS (MVS) system; the action says what the deployment
 * does with it.
 */
public class MVSADMDestination implements IADMDestination, IMVSADMDestination {

	private final IADMDeploymentSystem system;
	private final String dataSet;
	private final String member;
	private int action;
	private String codePage;

	public MVSADMDestination(IADMDeploymentSystem system, String dataSet, String member, int action) {
		this.system = system;
		this.dataSet = dataSet;
		this.member = member;
		this.action = action;
	}

	/** The member at the location, with the action. */
	public MVSADMDestination(IADMDeploymentSystem system, MVSADMLocation location, int action) {
		this(system, location.getDataSet(), location.getMember(), action);
	}

	public void setAction(int action) {
		this.action = action;
	}

	/** The MVS deployment system (null when the system is another kind). */
	public MVSADMDeploymentSystem getSystem() {
		return system instanceof MVSADMDeploymentSystem ? (MVSADMDeploymentSystem) system : null;
	}

	public IADMDeploymentSystem getDeploymentSystem() {
		return system;
	}

	public String getDataSet() {
		return dataSet;
	}

	public String getMember() {
		return member;
	}

	public int getAction() {
		return action;
	}

	public String getCodePage() {
		return codePage;
	}

	public void setCodePage(String codePage) {
		this.codePage = codePage;
	}

	public String toString() {
		return dataSet + "(" + member + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
