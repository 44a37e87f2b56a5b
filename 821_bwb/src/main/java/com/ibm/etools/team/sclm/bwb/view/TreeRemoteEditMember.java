package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.util.MemberInformation;

import org.eclipse.core.resources.IFile;

/**
 * A member that the user is editing: besides what the host reported, it holds the local edit
 * file in the configuration project.
 */
public class TreeRemoteEditMember extends TreeMember {

	private static final long serialVersionUID = 1L;

	private transient IFile file;

	public TreeRemoteEditMember(String name, String language, IFile file, MemberInformation memberInfo,
			boolean showGroup) {
		super(name, language, showGroup);
		this.file = file;
		setMemberInfo(memberInfo);
	}

	/** The local edit file; null when it could not be found or made. */
	public IFile getFile() {
		return file;
	}

	/**
	 * The text of a placeholder edit file, for a locked member whose edit file is gone: it says
	 * which member it stands for, so that the user can get the member again.
	 */
	public static String generateDummyFileContents(String memberDescription) {
		return "The edit file of the member " + memberDescription //$NON-NLS-1$
				+ " was not found on this workstation.\n" //$NON-NLS-1$
				+ "This file stands in for it; get the member from SCLM again to edit it.\n"; //$NON-NLS-1$
	}
}
