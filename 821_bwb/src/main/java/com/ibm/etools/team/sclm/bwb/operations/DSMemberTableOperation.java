package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Builds the table of data set members to migrate into SCLM: one row per member name (member,
 * language, type, migrate, included, data set), with the member name taken from "DSN(MEMBER)" and
 * no language or type chosen yet. Needs no host.
 */
public class DSMemberTableOperation extends SCLMOperation {

	protected List names;

	protected ArrayList<ArrayList> tableList = new ArrayList<ArrayList>();

	public DSMemberTableOperation(List names) {
		super(new SCLMFunctionProperties(), null);
		this.names = names;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		tableList = new ArrayList<ArrayList>();
		monitor.beginTask("", names.size()); //$NON-NLS-1$
		for (int i = 0; i < names.size(); i++) {
			checkCanceled();
			tableList.add(makeRow((String) names.get(i), "", "")); //$NON-NLS-1$ //$NON-NLS-2$
			monitor.worked(1);
		}
		setSuccess(true);
	}

	protected ArrayList<String> makeRow(String dsMember, String language, String type) {
		String member = dsMember;
		String dataSet = ""; //$NON-NLS-1$
		int open = dsMember.indexOf('(');
		int close = dsMember.lastIndexOf(')');
		if (open >= 0 && close > open) {
			member = dsMember.substring(open + 1, close);
			dataSet = dsMember.substring(0, open);
		}
		ArrayList<String> row = new ArrayList<String>();
		row.add(member);
		row.add(language);
		row.add(type);
		row.add(NLS.getString("SCLM.Yes")); //$NON-NLS-1$
		row.add(NLS.getString("SCLM.Yes")); //$NON-NLS-1$
		row.add(dataSet);
		return row;
	}

	public ArrayList<ArrayList> getTableList() {
		return tableList;
	}
}
