package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The member table for a remigration: like the migration table, with each member's language and
 * type as already known (same positions in the three lists). Needs no host.
 */
public class RemigrateDSMemberTableOperation extends DSMemberTableOperation {

	private List types;

	private List languages;

	public RemigrateDSMemberTableOperation(List names, List types, List languages) {
		super(names);
		this.types = types;
		this.languages = languages;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		tableList = new ArrayList<ArrayList>();
		monitor.beginTask("", names.size()); //$NON-NLS-1$
		for (int i = 0; i < names.size(); i++) {
			checkCanceled();
			String language = i < languages.size() ? (String) languages.get(i) : ""; //$NON-NLS-1$
			String type = i < types.size() ? (String) types.get(i) : ""; //$NON-NLS-1$
			tableList.add(makeRow((String) names.get(i), language, type));
			monitor.worked(1);
		}
		setSuccess(true);
	}
}
