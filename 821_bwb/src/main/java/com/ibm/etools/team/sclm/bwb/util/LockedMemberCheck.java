package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.view.TreeRemoteEditMember;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 *
 * Verifies that members have no *LOCK.
 *
 *
 **/

public class LockedMemberCheck {
	
	public static final String copyright = "Licensed Materials - Property of Example Software Ltd. 5724-T07(C) Copyright Example Software Ltd. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

	/**
	 * Checks whether any member listed in the ARCHDEF file has a *LOCK
	 * 
	 * @param fileToCheck
	 *            the archdef file
	 * @return null if no *LOCKs, otherwise a descriptive message
	 * string message is good for dialog window
	 */
	public static String archdefMemberLocked(IFile fileToCheck) throws Exception{
		// The file is synchronized first, so the contents read below match what is on disk.
		SynchronizeWithLocalFileSystem.synch(fileToCheck);
		IProject archdefProject = fileToCheck.getProject();
		ArchdefReader reader = new ArchdefReader(fileToCheck.getContents());
		ArrayList members = reader.parseArchdefFile(); // may throw exception
		String MyLockRef = NLS.getString("SCLMBuildAction.MyLockMemberHeader") + "\n\n";
		String OtherLockRef = NLS.getString("SCLMBuildAction.OtherLockMemberHeader") + "\n\n";
		boolean flag = false;
		for (int i = 0; i < members.size(); i++) {
			ArchdefMemberInfo member = (ArchdefMemberInfo) members.get(i);
			// get local file handle and check if it exists
			String name = member.getLongName().trim();
			IFile temp = archdefProject.getFile(ProjectStructure.getResourceNameWithoutModifiedSourceFolderName(name));
			// A member with no local file, or a missing one, is skipped and never reported as
			// locked.
			if (temp != null && temp.exists()) {
				// temp2.equals assumes the property is never null for an existing file; a null
				// value would throw here.
				String temp2 = PrptyMng.getPersistentProperty(temp, PrptyMng.Qstatus);
				if (temp2.equals(PrptyMng.MYLOCK)) {
					MyLockRef = MyLockRef + name + "\n";
					flag = true;
					continue;
				} else if (temp2.equals(PrptyMng.OTHERLOCK)) {
					OtherLockRef = OtherLockRef + name + "\n";
					flag = true;
					continue;
				}
			}
		}
		// Both headers always appear in the message, even when only one kind of lock was found.
		if (flag) {
			return (MyLockRef + "\n\n\n" + OtherLockRef);
		} else {
			return null;
		}
	}

	/**
	 * Checks whether the member identified by fileToCheck has a *LOCK
	 * 
	 * @param fileToCheck
	 *            the local file of the member
	 * @return null if no *LOCKs, Local relative path if *MYLOCK
	 */
	public static String individualMemberLocked(IFile fileToCheck) {
		// An OTHERLOCK gives null just like no lock at all. Only this user's own lock gives a
		// path.
		String temp2 = PrptyMng.getPersistentProperty(fileToCheck, PrptyMng.Qstatus);
		if (temp2.equals(PrptyMng.MYLOCK)){
			return fileToCheck.getProjectRelativePath().toOSString();
		}
		else if (temp2.equals(PrptyMng.OTHERLOCK)){
			return null;
		}
		else return null;
	}

	/**
	 * accessKey is equal to current User Id, or null
	 * 
	 * @param SclmMember
	 *            sclmMember
	 * @param ISCLMLocation
	 *            location
	 * @return true if you/null has the lock, false otherwise
	 */
	public static boolean isMyLock(SclmMember sclmMember, ISCLMLocation location) {
		boolean result = false;

		String temp = sclmMember.getAccessKey();
		String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(location);
		// The comparison of the user name with the member's access key is left to
		// AccessKeyHandler.
		result = AccessKeyHandler.accessKeysEqual(userName, temp);

		return result;
	}

	/** As above, for a member read into a MemberInformation (the SCLM view). */
	public static boolean isMyLock(MemberInformation memberInfo, ISCLMLocation location) {
		String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(location);
		return AccessKeyHandler.accessKeysEqual(userName, memberInfo.getAccessKey());
	}

	/**
	 * Finds the Remote Edit member in the list of members
	 * 
	 * @param MemberInformation
	 *            memberInfo the member to match
	 * @param ArrayList
	 * @return IFile the file corresponding to the Remote Edit member's copy
	 *         null if the file DNE
	 */
	public static IFile findRemoteEditMember(MemberInformation memberInfo, ArrayList remoteEdit) {
		IFile result = null;

		Iterator allTheMembersRemote = remoteEdit.iterator();
		while (allTheMembersRemote.hasNext()) {
			TreeRemoteEditMember nextMember = (TreeRemoteEditMember) allTheMembersRemote
					.next();

			MemberInformation inf = nextMember.getMemberInfo();
			// Members are matched with compareTo rather than by identity. A match whose file is
			// missing is skipped, and the search goes on to later entries.
			if (memberInfo.compareTo(inf) != 0)
				continue;

			IFile temp = nextMember.getFile();
			if (temp != null && temp.exists()) {
				result = temp;
				break;
			}
		}

		return result;

	}
}
