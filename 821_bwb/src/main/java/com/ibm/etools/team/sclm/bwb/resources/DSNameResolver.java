package com.ibm.etools.team.sclm.bwb.resources;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;

/**
 * Maps between SCLM names (PROJECT.GROUP.TYPE(MEMBER)) and the names of the data sets that hold
 * the members on the host, and from either to a path of folders in the local cache.
 */
public class DSNameResolver {

	private DSNameResolver() {
	}

	/**
	 * The path of folders of a data set name: each qualifier becomes a folder and the member, when
	 * given in parentheses, the last segment ("A.B.C(M)" gives "A/B/C/M").
	 */
	public static String getPathname(String dsName) {
		if (dsName == null)
			return null;
		String name = dsName.trim();
		String member = null;
		int open = name.indexOf('(');
		if (open >= 0) {
			int close = name.indexOf(')', open);
			member = name.substring(open + 1, close > open ? close : name.length());
			name = name.substring(0, open);
		}
		String path = name.replace('.', '/');
		if (member != null && member.length() > 0)
			path = path + '/' + member;
		return path;
	}

	/**
	 * The SCLM name of a data set (with or without a member) of the project: the name itself, upper
	 * case, when it has the form PROJECT.GROUP.TYPE with the project's (or the project
	 * definition's) high-level qualifier; null when the data set is not one of the project's.
	 */
	public static String getSCLMName(ISCLMLocation location, String projectName, String projDef, String realName) {
		if (realName == null || projectName == null)
			return null;
		String name = realName.trim().toUpperCase();
		String member = ""; //$NON-NLS-1$
		int open = name.indexOf('(');
		if (open >= 0) {
			member = name.substring(open);
			name = name.substring(0, open);
		}
		String[] qualifiers = name.split("\\."); //$NON-NLS-1$
		if (qualifiers.length != 3)
			return null;
		if (!qualifiers[0].equalsIgnoreCase(projectName) && (projDef == null || !qualifiers[0].equalsIgnoreCase(projDef)))
			return null;
		return projectName.toUpperCase() + '.' + qualifiers[1] + '.' + qualifiers[2] + member;
	}

	/**
	 * The name of the data set that holds the described member: its physical data set when known,
	 * otherwise PROJECT.GROUP.TYPE; with "(MEMBER)" appended when withMember is set.
	 */
	public static String getRealDSName(SCLMFileDescriptor descriptor, boolean withMember) {
		return realName(descriptor.getPhysicalDataset(), descriptor.getProjectName(), descriptor.getGroupName(),
				descriptor.getTypeName(), descriptor.getMemberName(), withMember);
	}

	/** As {@link #getRealDSName(SCLMFileDescriptor, boolean)}, for a member of the model. */
	public static String getRealDSName(SclmMember member, boolean withMember) {
		SclmProject project = SclmResourceManager.getProjectFor(member);
		return realName(member.getPhysicalDataSet(), project == null ? null : project.getName(),
				member.getGroup() == null ? null : member.getGroup().getName(),
				member.getType() == null ? null : member.getType().getName(), member.getShortName(), withMember);
	}

	private static String realName(String physical, String project, String group, String type, String member, boolean withMember) {
		String name;
		if (physical != null && physical.trim().length() > 0) {
			name = physical.trim();
			int open = name.indexOf('(');
			if (open >= 0)
				name = name.substring(0, open);
		} else {
			name = project + '.' + group + '.' + type;
		}
		name = name.toUpperCase();
		if (withMember && member != null && member.length() > 0)
			name = name + '(' + member + ')';
		return name;
	}

	/** The data set of an SCLM project's group and type: PROJECT.GROUP.TYPE. */
	public static String getRealDSName(ISCLMLocation location, String projectName, String projDef, String group, String type) {
		return realName(null, projectName, group, type, null, false);
	}
}
