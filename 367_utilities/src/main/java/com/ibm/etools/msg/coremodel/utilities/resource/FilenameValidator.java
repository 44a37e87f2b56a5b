package com.ibm.etools.msg.coremodel.utilities.resource;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;

/**
 * Simple validation routines for filenames and paths.
 */
public class FilenameValidator {
  public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Exemplar Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
    "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Ltd."; //$NON-NLS-1$

  /**
   * Swaps each space and '#' for '_', one at a time, and drops the extension; it returns null if
   * the name is still invalid, so "my file#1.xsd" gives "my_file_1".
   */
  public static String getValidMessageArtifactFileBaseName(String fileName) {
    // We do this exercise to check for any invalid parts of the filename..
    //
    int extPos = fileName.lastIndexOf('.');
    String fileNameNoExt = extPos != -1 ? fileName.substring(0, extPos) : fileName;
    Character invalidChar = null;
    // replaceStr swaps only the first match, so the loop goes on until no invalid character is
    // left.
    while ((invalidChar = getInvalidNameChar(fileNameNoExt)) != null) {
      fileNameNoExt = replaceStr(invalidChar.toString(), "_", fileNameNoExt); //$NON-NLS-1$
    }
    if (validateMessageArtifactName(fileNameNoExt) != null) { return null; }
    return fileNameNoExt;
  }

  /**
   * Determine if a given filename is valid.
   * 
   * @return Either an error string or null
   */
  public static String validateMessageArtifactName(String fileName) {
    // The workspace rules are checked first, and their message takes priority over the check for
    // space and '#'.
    IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName(fileName, IResource.FILE);
    if (!nameStatus.isOK()) { return nameStatus.getMessage(); }
    String fileStem = fileName;
    // Only the part before the last dot is checked for space and '#'.
    if (fileName.lastIndexOf('.') != -1) {
      fileStem = fileName.substring(0, fileName.lastIndexOf('.'));
    }
    char[] charName = fileStem.toCharArray();
    for (int i = 0; i < charName.length; i++) {
      char charValue = charName[i];
      if (charValue == ' ' || charValue == '#') { return CoreModelUtilitiesPlugin.getPlugin().getMessageFormat(
        "MSGModel.InvalidFileName.msgInvalidPart", new Object[] {String.valueOf(charValue)} ); } //$NON-NLS-1$
    }
    return null;

  }

  /**
   * Replaces a sub string with another sub string inside of a larger string
   * 
   * @param oldStr -
   *          sub string to replace
   * @param newStr -
   *          new sub string to insert in place of old sub string
   * @param target -
   *          string to do finds and replaces on
   * @return a given string with the first occurrence of oldStr replaced with newStr
   */
  public static String replaceStr(String oldStr, String newStr, String target) {
    // Only the first match is replaced; an empty oldStr puts newStr at the front.
    int startOldStrPos = target.indexOf(oldStr);
    if (startOldStrPos == -1) {
      return target; // nothing to replace
    }
    String beforeOldStr = target.substring(0, startOldStrPos);
    String afterOldStr = target.substring(startOldStrPos + oldStr.length(), target.length());

    return beforeOldStr + newStr + afterOldStr;
  }

  /**
   * Returns the first space or '#' character in the name, or null if there is none.
   */
  private static Character getInvalidNameChar(String name) {
    // dotPos is worked out but never used, so the whole name is scanned, including any extension.
    int dotPos = name.lastIndexOf('.');
    if (dotPos == -1) {
      dotPos = name.length();
    }
    char[] charName = name.toCharArray();
    for (int i = 0; i < charName.length; i++) {
      char charValue = charName[i];
      if (charValue == ' ' || charValue == '#') { return new Character(charValue); }
    }
    return null;
  }

  /**
   * Checks given file to verify that it exists on disk.
   */
  public static String validateImportFile(IFile file) {
    if (file == null) { return null; }
    // Checks the file system and not the workspace, so a file that exists on disk but was never
    // refreshed into the workspace still passes.
    File ioFile = new File(file.getLocation().toOSString());
    if (!ioFile.exists()) { return CoreModelUtilitiesPlugin.getMSGString("MSGModel.FileNotFound"); } //$NON-NLS-1$
    return null;
  }
}
