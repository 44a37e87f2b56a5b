package com.ibm.etools.team.sclm.bwb.util;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.operations.RetrieveLreclOperation;
import com.ibm.etools.team.sclm.bwb.view.compare.actions.ForcedCheckInAction;

/**
 * Refreshes the record length and format of a type of the project from the host data set of the
 * group and type (RetrieveLreclOperation), so that record length checks use the host's values.
 * The model is left unchanged when the host cannot be asked.
 */
public class CheckFileLrecl {

	private CheckFileLrecl() {
	}

	public static void update(SCLMCoreActions action, SclmProject project, String group, String type, ISCLMLocation location) {
		if (project == null)
			return;
		update(project, project.getName(), project.getAlternate(), group, type, location);
	}

	public static void update(ForcedCheckInAction action, SclmProject project, String projectName, String projDef,
			String group, String type, ISCLMLocation location) {
		update(project, projectName, projDef, group, type, location);
	}

	private static void update(SclmProject project, String projectName, String projDef, String group, String type,
			ISCLMLocation location) {
		SclmType sclmType = findType(project, type);
		if (sclmType == null || location == null)
			return;
		RetrieveLreclOperation operation = new RetrieveLreclOperation(location, projectName, projDef, group, type);
		if (!SCLMUIAction.executeOperation(operation, true, true, false, IStatus.ERROR))
			return;
		if (operation.getLrecl() > 0)
			sclmType.setRecordLength(operation.getLrecl());
		if (operation.getRecfm() != null && operation.getRecfm().length() > 0)
			sclmType.setRecordFormat(operation.getRecfm());
	}

	private static SclmType findType(SclmProject project, String type) {
		if (project == null || type == null)
			return null;
		for (Iterator<SclmType> it = project.getTypes().iterator(); it.hasNext();) {
			SclmType t = it.next();
			if (type.equalsIgnoreCase(t.getName()))
				return t;
		}
		return null;
	}
}
