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
 * This class contains the following methods to handle Message Set
 * <ul>
 * <li>{@link #getMessageSetFolder(IFile) getMessageSetFolder} - gets the
 * assoicated Message Set folder for a give IFile</li>
 * <li>{@link #getMessageSetFolder(IFolder) getMessageSetFolder} - gets the Message
 * Set folder for a give IFolder</li>
 * <li>{@link #isMessageSetFolder(IFolder) isMessageSetFolder} - returns true if
 * the IFolder is a Message Set folder</li>
 * </ul>
 */
public class MessageSetUtils {

  private static final char[] bit5Encoding = { '0', '1', '2', '3', '4', '5',
      '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
      'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V' };
  private static final char[] bit4Encoding = { 'A', 'B', 'C', 'D', 'E', 'F',
      'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P' };

  public static String getMessageSetIDString(MRMessageSetID messageSetID) {

    if (messageSetID == null) {
      return null;
    }

    // The repository id fills bits 32 and up, the message set id bits 16 to 31 and the level the
    // low bits; ids and levels are ORed in without masking, so a negative short sign-extends over
    // the higher fields.
    long msetID = new Long(messageSetID.getRepositoryId().intValue()) << 32;
    short id = messageSetID.getMessageSetId();
    int level = Integer.parseInt(new Short(messageSetID.getLevel()).toString());

    msetID |= id << 16;

    msetID |= level;

    long bitMask = 31;
    String msetIDStr = "";
    int msetCharCount = 0;

    // Thirteen characters are produced from the low end: the first twelve take 5 bits each from
    // the 5-bit table, the last (leftmost) takes the next 5-bit value but indexes the 4-bit table,
    // so it must stay below 16.
    while (msetCharCount < 13) {
      // Each character is prepended, so the string reads most significant first; the pre-increment
      // makes the thirteenth pass the one that uses the 4-bit table.
      msetIDStr = getCharStringForEncodingBits(
          new Long(bitMask & msetID).shortValue(), ++msetCharCount < 13)
          + msetIDStr;
      // Unsigned shift keeps the sign bit from being pulled back in on later rounds.
      msetID >>>= 5;
    }

    return msetIDStr;
  }

  private static String getCharStringForEncodingBits(short bits,
      boolean encodingBits5) {
    return String
        .valueOf((encodingBits5 ? bit5Encoding[bits] : bit4Encoding[bits]));
  }

  /**
   * Reverse lookup for one character of an encoded id; a character in neither table yields 0, the
   * same as '0' or 'A'.
   */
  public static short getEncodingBitsForChar(char c, boolean encodingBits5) {
    if (encodingBits5) {
      for (short i = 0; i < bit5Encoding.length; i++) {
        if (bit5Encoding[i] == c) {
          return i;
        }
      }
    } else {
      for (short i = 0; i < bit4Encoding.length; i++) {
        if (bit4Encoding[i] == c) {
          return i;
        }
      }
    }
    return 0;
  }

  public static boolean isMessageSetFile(IFile file) {
    if (file != null) {
      return ("messageSet.mset".equals(file.getName()));
    }
    return false;
  }

  public static boolean isMessageSetValid(IFolder msetFolder) {
    if ((msetFolder == null) || (!msetFolder.exists())) {
      return false;
    }
    IMarker[] markers = null;
    try {
      // Only problem markers of this one type are checked, across the whole folder tree.
      markers = msetFolder.findMarkers(
          "com.ibm.etools.sfm.msg.validation.msgmodelproblemmarker", false,
          IResource.DEPTH_INFINITE);
    } catch (Exception e) {
      return false;
    }

    if (markers != null) {
      for (int idx = 0; idx < markers.length; idx++) {
        // A marker with no severity attribute counts as a warning, so only explicit errors make
        // the set invalid.
        if (IMarker.SEVERITY_ERROR == markers[idx].getAttribute(
            IMarker.SEVERITY, IMarker.SEVERITY_WARNING)) {
          return false;
        }
      }
      return true;
    }
    return true;
  }

  /**
   * Get Message Set IFile for any argument.
   * 
   * @param folderUnderMSet -
   *          argument supplying an IFolder to go searching through
   */
  public static IFile getMessageSetIFile(IFolder folderUnderMSet) {

    IFolder msetFolder = getMessageSetFolder(folderUnderMSet);

    if (msetFolder != null) {
      return msetFolder
          .getFile("messageSet.mset");
    }
    return null;
  }

  /**
   * Get Message Set IFolder for any argument.
   * 
   * @param folderUnderMSet -
   *          argument supplying an IFolder to go searching through
   */
  public static IFolder getMessageSetFolder(IFolder folderUnderMSet) {
    if (folderUnderMSet != null) {
      String msetFolderString = null;

      // The message set folder is always the top-level folder of the project, segment 1 of the
      // full path, so a deeper folder resolves to its project-level ancestor.
      if ((folderUnderMSet instanceof IFolder)
          && (folderUnderMSet.getFullPath().segmentCount() > 1)) {
        msetFolderString = folderUnderMSet.getFullPath().segment(1);
        IFolder msetFolder = folderUnderMSet.getProject().getFolder(msetFolderString);
        if (isMessageSetFolder(msetFolder)) {
          return msetFolder;
        }
      }
    }

    return null;
  }

  /**
   * Get Message Set IFolder for any argument.
   * 
   * @param fileUnderMSetFolder -
   *          argument supplying an IFile whose root folder is checked
   */
  public static IFolder getMessageSetFolder(IFile fileUnderMSetFolder) {

    IFolder rootFolder = getRootFolder(fileUnderMSetFolder);
    if (isMessageSetFolder(rootFolder)) {
      return rootFolder;
    }
    return null;
  }

  public static IFolder getRootFolder(IFile file) {

    // More than two segments means the file lies inside at least one folder below the project; a
    // file directly in the project has no root folder.
    if ((file != null) && (file instanceof IFile)
        && (file.getFullPath().segmentCount() > 2)) {

      String folderName = file.getFullPath().segment(1);

      if (folderName != null) {
        return file.getProject().getFolder(folderName);
      }
    }

    return null;
  }

  /**
   * To verify that the argument is a Message Set by checking the argument
   * IFolder is in a Message Set project and is the root of the path to the
   * Message Set IFile
   */
  public static boolean isMessageSetFolder(IFolder folder) {
    // Only folders directly under a project with the message set nature and containing
    // messageSet.mset qualify.
    if ((folder != null) && (folder.getParent() instanceof IProject)) {
      IProject project = (IProject) folder.getParent();
      if (isMessageSetProject(project)) {
        IFile file = folder.getFile("messageSet.mset");
        if (file.exists()) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * To verify that the argument is a Message Set Project by checking
   * Message Set nature
   */
  public static boolean isMessageSetProject(IProject project) {
    try {
      // A missing or closed project throws here and is reported as not a message set project.
      IProjectNature projectNature = project
          .getNature("com.ibm.etools.sfm.msg.validation.msetnature");
      if (projectNature != null) {
        return true;
      }
    } catch (Exception e) {
      return false;
    }

    return false;
  }

  public static boolean isInMessageSet(IFile resource) {
    if (resource != null) {
      IFolder folder = getMessageSetFolder(resource);
      if (folder != null) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public static boolean isInMessageSet(IFolder resource) {
    if (resource != null) {
      IFolder folder = getMessageSetFolder(resource);
      if (folder != null) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Collects message set folders from every project in the workspace.
   */
  public static List getAllMessageSets() {
    List result = new ArrayList();
    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    for (int idx=0; idx<projects.length; idx++) {
      result.addAll(MessageSetUtils.getAllMessageSets(projects[idx]));
    }
    return result;
  }

  /**
   * Only direct child folders of the project are checked; a failure listing members returns what
   * was found so far, usually an empty list.
   */
  public static List getAllMessageSets(IProject project) {
    List result = new ArrayList();
    if (project != null) {
      try {
        IResource [] members = project.members();
        for (int i=0; i<members.length; i++) {
          if ((members[i] instanceof IFolder)
              && (isMessageSetFolder((IFolder)members[i]))) {
            result.add((IFolder)members[i]);
          }
        }
      } catch (CoreException e) {
        // nothing to do
      }
    }
    return result;
  }
}
