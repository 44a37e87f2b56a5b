package com.ibm.etools.team.sclm.bwb.util;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Writes architecture definition (ARCHDEF) statements that include members: a blank, the keyword
 * in six columns, the member name in nine, then the type (for example " INCLD MYPGM    COBOL").
 */
public class CreateArchdefFile {

	/** The keyword with which members are included when none is given. */
	public static final String INCLUDE = "INCLD"; //$NON-NLS-1$

	private CreateArchdefFile() {
	}

	/** The text padded with blanks to the width (unchanged when it is as long or longer). */
	public static String fillWithSpaces(String text, int width) {
		StringBuffer result = new StringBuffer(text == null ? "" : text); //$NON-NLS-1$
		while (result.length() < width) {
			result.append(' ');
		}
		return result.toString();
	}

	/** One statement line, with its newline. */
	public static String statement(String keyword, String member, String type) {
		return " " + fillWithSpaces(keyword, 6) + fillWithSpaces(member, 9) + (type == null ? "" : type) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The statements of the references (their own keywords). */
	public static StringBuffer createArchDef(ArrayList<ArchdefMemberInfo> members) {
		StringBuffer result = new StringBuffer();
		for (ArchdefMemberInfo m : members) {
			result.append(statement(m.getHeader(), m.getShortName(), m.getType()));
		}
		return result;
	}

	/** INCLD statements of workspace files of SCLM members (their MEMBER and TYPE properties). */
	public static StringBuffer createArchDef(ArrayList<IFile> files, IProject project) {
		StringBuffer result = new StringBuffer();
		for (IFile file : files) {
			String member = PrptyMng.getPersistentProperty(file, PrptyMng.Qmember);
			if (member.length() == 0) {
				continue;
			}
			result.append(statement(INCLUDE, member, PrptyMng.getPersistentProperty(file, PrptyMng.Qtype)));
		}
		return result;
	}

	/**
	 * Statements of members, the i-th with the i-th keyword of the headers (INCLD where there is
	 * none).
	 */
	public static StringBuffer createArchdef(ArrayList<MemberInformation> members, ArrayList headers) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < members.size(); i++) {
			MemberInformation m = members.get(i);
			Object header = headers != null && i < headers.size() ? headers.get(i) : null;
			result.append(statement(header == null ? INCLUDE : header.toString(), m.getShortName(), m.getType()));
		}
		return result;
	}
}
