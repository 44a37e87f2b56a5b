/*
 * Models a QSYS library as a build resource and gives its name in the forms the build needs: the
 * library name, a one-part qualified name and an IFS path. A snapshot keeps its stored name, while
 * a live library reads it from the project's associated-library property. Name checks use the
 * iSeries library validator, and existence checks and creation on a target system are passed to
 * RBSystem.
 */
package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesLibrary;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeLibrary;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class RBLibrary extends RBQSYSResource {

  static public final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  public RBLibrary(AbstractISeriesNativeLibrary resource) {
    super(resource);
  }

  public RBLibrary(String name, long localTimeStamp, long remoteTimeStamp) {
    super(name, localTimeStamp, remoteTimeStamp);
  }

  public String getName() {
    if (isSnapshot())
      return super.getName();
    else {
      // A live library takes its name from the project property instead of the stored name.
      String result = getProjectProperty("com.ibm.etools.iseries.perspective.associated-library-name");
      return result;
    }
  }

  public int getGender() {
    return 7;
  }

  public String getTagName() {
    return "library";
  }

  /**
   * Return the library name, upper-cased unless it is quoted.
   */
  public String getLibraryName() {
    String result = getName();
    // Quoted names keep their case, so mylib gives MYLIB while "mylib" stays as is; the name must
    // not be empty, since its first character is read.
    if (result.charAt(0) != '"')
      result = result.toUpperCase();
    return result;
  }

  public String getSimpleObjectType() {
    return "LIB";
  }

  public CLQualifiedName getQualifiedName() {
    CLQualifiedName result = new CLQualifiedName();
    result.add(getLibraryName());
    return result;
  }

  public IPath getProjectRelativePath() {
    // A library stands for the project root, so its project-relative path is empty.
    return new Path("");
  }

  public String getIFSName() {
    // Unlike getLibraryName, this upper-cases even quoted names; QSYS itself is /QSYS.LIB, and
    // mylib gives /QSYS.LIB/MYLIB.LIB.
    String libraryName = getName().toUpperCase();
    if (libraryName.equals("QSYS"))
      return "/QSYS.LIB";
    return "/QSYS.LIB/" + libraryName + ".LIB";
  }

  public String getQSYSName() {
    return getLibraryName();
  }

  /**
   * Returns all the children of this library which are source files.
   */
  public RBSourceFile[] getSourceFiles() {

    java.util.List list = new Vector(30);
    RBResource[] children = getChildren();
    for (int idx = 0; idx < children.length; ++idx) {
      RBResource child = children[idx];
      if (child instanceof RBSourceFile) {
        list.add(child);
      }
    }

    RBSourceFile[] result = new RBSourceFile[list.size()];
    for (int idx = 0; idx < result.length; ++idx) {
      // Taking items from the front keeps the children's order in the array.
      result[idx] = (RBSourceFile)list.remove(0);
    }
    return result;
  }

  public RBStatus checkName() {
    RBStatus status = RBStatus.OK;

    String name = getLibraryName();
    final boolean isValidForQsys = false;
    final boolean isProfile = false;
    // Both validator flags are false; an invalid name yields status 3112 carrying the upper-cased
    // name.
    boolean valid = new ValidatorISeriesLibrary(isValidForQsys, isProfile).isValid(name) == null; // returns null for a valid name

    if (!valid)
      status = new RBStatus(3112, name);
    return status;
  }

  public boolean existsOn(RBSystem system) {
    return system.checkLibrary(this);
  }

  public RBStatus createOn(RBSystem system) {
    return system.createLibrary(this);
  }

}
