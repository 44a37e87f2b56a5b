package com.ibm.etools.msg.coremodel.utilities;

import com.ibm.etools.msg.coremodel.MRMessageSetID;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Abstracted messageset utilities
 */
public class MessageSetUtils {

	/**
	 * Index is a 5-bit value, 0 to 31, giving one character per group of bits.
	 */
	private static final char[] bit5Encoding = new char[] {
		'0',
		'1',
		'2',
		'3',
		'4',
		'5',
		'6',
		'7',
		'8',
		'9',
		'A',
		'B',
		'C',
		'D',
		'E',
		'F',
		'G',
		'H',
		'I',
		'J',
		'K',
		'L',
		'M',
		'N',
		'O',
		'P',
		'Q',
		'R',
		'S',
		'T',
		'U',
		'V' };

	/**
	 * Used only for the leftmost digit, which holds the top 4 bits, 0 to 15.
	 */
	private static final char[] bit4Encoding = new char[] {
		'A',
		'B',
		'C',
		'D',
		'E',
		'F',
		'G',
		'H',
		'I',
		'J',
		'K',
		'L',
		'M',
		'N',
		'O',
		'P' };

	/**
	 * Return the messageset id string for the given message set id.
	 * 
	 * @param messageSetId value to return the unique string for.
	 * 
	 * @return the messageset unique string for the given link.
	 */
	public static String getMessageSetIDString(MRMessageSetID messageSetId) {
		if (messageSetId == null) {
			return null;
		}

		String messageSetIDString = ""; // Built from the right: the last digit holds the low //$NON-NLS-1$
		// order 5 bits of the level (generation) of the message set.

		long messageSetIDBits = 0;
		Long tempLong;

		// Repository id fills the upper 32 bits.
		tempLong = new Long(messageSetId.getRepositoryId().intValue());
		messageSetIDBits = tempLong.longValue();
		messageSetIDBits = messageSetIDBits << 32;

		// The message set id is placed at bits 16 to 31; the expression is evaluated as int and
		// then widened, so a negative value sets all upper bits through sign extension.
		messageSetIDBits = messageSetIDBits | messageSetId.getMessageSetId() << 16;

		Short tempShort = new Short(messageSetId.getLevel());
		tempLong = new Long(tempShort.toString());
		// The level is sign-extended from a short, so a negative level would overwrite the upper
		// bits in the OR.
		messageSetIDBits = messageSetIDBits | tempLong.longValue();

		int totalNumBits = 64;
		int numResultBitsUsed = 0;
		long bitMask = 0x1F; // The last five bits of the long integer

		// 64 bits give thirteen digits: twelve of 5 bits (60) and the last of 4 bits.
		while (totalNumBits > 0) { // determine thirteen character digits on the fly.

			totalNumBits = totalNumBits - 5;
			numResultBitsUsed++;

			long tempBits = bitMask & messageSetIDBits;
			Short kk = new Short(Long.valueOf(tempBits).shortValue());

			// the first twelve digits use 5 bits, the last (leftmost) digit the remaining 4 bits
			messageSetIDString = getCharStringForEncodingBits(kk.shortValue(), numResultBitsUsed < 13) + messageSetIDString;

			// Unsigned shift, so after twelve shifts only the top 4 bits remain with no sign bits
			// shifted in.
			messageSetIDBits = messageSetIDBits >>> 5; // Use the logical shift to
			// move the last 5 higher order bits
			// down to the lower order 5 bits.
		}
		return messageSetIDString;
	} // getMessageSetIDString

	private static String getCharStringForEncodingBits(short bits, boolean is5bits) {

		if (is5bits) {
			return String.valueOf(bit5Encoding[bits]);
		}
		return String.valueOf(bit4Encoding[bits]);
	} // getCharStringForEncodingBits

	/**
	 * Return the encoding bits for the given character.
	 * 
	 * @param s value to encode.
	 * @param is5bits indicate if 5 bits are to be used.
	 * 
	 * @return the encoded bits, or 0 if the character is not found.
	 */
	public static short getEncodingBitsForChar(char s, boolean is5bits) {

		short i = 0;

		// Search through the array to find the right short used to represent
		// the character passed in.
		if (is5bits) {
			for (i = 0; i < bit5Encoding.length; i++) {
				if (bit5Encoding[i] == s) {
					return i;
				}
			}
		} else {
			for (i = 0; i < bit4Encoding.length; i++) {
				if (bit4Encoding[i] == s) {
					return i;
				}
			}
		}

		// 0 is also the code for 'A' or '0', so a character not found cannot be told apart from a
		// real zero.
		return 0;
	} // getEncodingBitsForChar

	/**
	 * Indicates if the given file is a messageset file
	 * 
	 * @param msgSetIFile the file to test
	 * @return true if it is a messageset file
	 */
	public static boolean isMessageSetFile(IFile msgSetIFile) {
		if (msgSetIFile != null) {
			return "messageSet.mset".equals(msgSetIFile.getName()); //$NON-NLS-1$
		}
		return false;
	}

	/**
	 * Indicates if the given messageset folder is valid
	 * 
	 * @param msgSetFolder - folder
	 * @return true if valid
	 */
	public static boolean isMessageSetValid(IFolder msgSetFolder) {
		boolean valid = true;

		// A missing or null folder counts as invalid.
		if (msgSetFolder != null && msgSetFolder.exists()) {
			IMarker[] markers = null;
			try {
				markers = msgSetFolder.findMarkers("com.ibm.etools.msg.validation.msgmodelproblemmarker", false, //$NON-NLS-1$
					IResource.DEPTH_INFINITE);
			} catch (Exception e) {
				return false;
			}

			if (markers != null) {
				for (int i = 0; i < markers.length; i++) {
					// Markers with no severity are treated as warnings, so only explicit errors
					// make the set invalid.
					if (IMarker.SEVERITY_ERROR == markers[i].getAttribute(IMarker.SEVERITY,
						IMarker.SEVERITY_WARNING)) {
						return false;
					}
				}
			}
		} else {
			valid = false;
		}

		return valid;
	}

	/**
	 * Get the messageset file for the folder that the specified member is in.
	 * 
	 * @param member in the messageset
	 * @return the messageset file
	 */
	public static IFile getMessageSetIFile(IFolder member) {
		IFolder msgSetFolder = getMessageSetFolder(member);

		if (msgSetFolder != null) {
			return msgSetFolder.getFile("messageSet.mset"); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Get the messageset folder that the specified member is in.
	 * 
	 * @param member in the messageset
	 * @return the messageset folder
	 */
	public static IFolder getMessageSetFolder(IFolder member) {
		if (member != null) {
			IFolder msgSetFolder = null;

			if (member instanceof IFolder) {
				// Segment 1 is the folder directly below the project, which is taken as the
				// message set root.
				if (member.getFullPath().segmentCount() > 1) {
					String messageSetName = member.getFullPath().segment(1);

					msgSetFolder = member.getProject().getFolder(messageSetName);

					if (isMessageSetFolder(msgSetFolder)) {
						return msgSetFolder;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Get the messageset folder that the specified member is in.
	 * 
	 * @param member in the messageset
	 * @return the messageset folder
	 */
	public static IFolder getMessageSetFolder(IFile member) {
		IFolder rootFolder = getRootFolder(member);

		if (isMessageSetFolder(rootFolder)) {
			return rootFolder;
		}

		return null;
	}

	/**
	 * Get the root of the messageset for the specified member.
	 * 
	 * @param member in the project that the folder is in
	 * 
	 * @return the root folder of the messageset for the member, or null if it could not be found
	 */
	public static IFolder getRootFolder(IFile member) {
		IFolder folder;

		if (member != null) {
			if (member instanceof IFile) {
				// At least project, folder and file, so the file lies inside a folder below the
				// project.
				if (member.getFullPath().segmentCount() > 2) {
					// Project, messageset, message
					String folderName = member.getFullPath().segment(1);

					if (folderName != null) {
						folder = member.getProject().getFolder(folderName);
						return folder;
					}
				}
			}
		}

		return null;
	}

	/** The first message set folder of the project (a folder directly under it holding messageSet.mset), or null. */
	public static IFolder getFirstMessageSetFolder(IProject project) {
		List msgSets = getAllMessageSets(project);
		return msgSets.isEmpty() ? null : (IFolder) msgSets.get(0);
	}

	/**
	 * Indicates if the given messageset folder is a messageset folder
	 * 
	 * @param folder the folder to test
	 * @return true if it is a messageset folder
	 */
	public static boolean isMessageSetFolder(IFolder folder) {
		// Only folders directly under a project can be message sets.
		if (folder != null && folder.getParent() instanceof IProject) {
			boolean isMessageSet = isMessageSetProject((IProject) folder.getParent());
			isMessageSet = isMessageSet && folder.getFile("messageSet.mset").exists(); //$NON-NLS-1$
			return isMessageSet;
		}
		return false;
	}

	/**
	 * Indicates if the given project is a messageset project.
	 * 
	 * @param workingProject the project to test
	 * @return true if it has the messageset nature
	 */
	public static boolean isMessageSetProject(IProject workingProject) {
		try {
			// getNature throws for closed or missing projects; that is reported as false.
			IProjectNature nature = workingProject.getNature("com.ibm.etools.msg.validation.msetnature"); //$NON-NLS-1$
			return nature != null;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Indicates if the file is in a messageset
	 * 
	 * @param file the file to be tested
	 * @return true if the file is in a messageset
	 */
	public static boolean isInMessageSet(IFile file) {
		if (file != null) {
			IFolder msgSetFolder = getMessageSetFolder(file);
			return msgSetFolder != null;
		}
		return false;
	}

	/**
	 * Indicates if the folder is in a messageset
	 * 
	 * @param folder the folder to be tested
	 * @return true if the folder is in a messageset
	 */
	public static boolean isInMessageSet(IFolder folder) {
		if (folder != null) {
			IFolder msgSetFolder = getMessageSetFolder(folder);
			return msgSetFolder != null;
		}
		return false;
	}

	/**
	 * Return all messagesets in the workspace
	 * 
	 * @return list of all messageset folders in the workspace
	 */
	public static List getAllMessageSets() {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		List allMessageSets = new ArrayList();
		for (int i = 0; i < projects.length; i++) {
			allMessageSets.addAll(getAllMessageSets(projects[i]));
		}
		return allMessageSets;
	}

	/**
	 * Return all messagesets in the specified project. No messageset will be returned if the
	 * specified project is not a messageset project.
	 * 
	 * @param project the messageset project
	 * @return list of messagesets.
	 */
	public static List getAllMessageSets(IProject project) {
		List msgSets = new ArrayList();

		if (project != null) {
			try {
				IResource[] folders = project.members();
				for (int i = 0; i < folders.length; i++) {
					if (folders[i] instanceof IFolder) {
						if (isMessageSetFolder((IFolder) folders[i])) {
							msgSets.add((IFolder) folders[i]);
						}
					}
				}
			} catch (CoreException e) {
				// ignored; the message sets found so far are returned
			}
		}

		return msgSets;
	}
}
