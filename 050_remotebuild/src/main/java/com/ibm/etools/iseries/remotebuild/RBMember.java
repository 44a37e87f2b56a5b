/*
 * Models a source member inside a source file as a build resource, splitting its name into a
 * member name and an optional source type taken from the extension. Its QSYS, IFS, qualified and
 * project-relative names are built from the parent's, whose object name is read by casting the
 * parent to RBSourceFile. Name and type checks use the iSeries validators, while existence,
 * creation, contents, properties and source type are checked or pushed through RBSystem.
 */
package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesMember;
import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesMemberType;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeMember;

import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class RBMember extends RBQSYSResource {

  private String sourceType;
  private String memberName;

	public static final String Copyright =  "\u00a9 Copyright IBM Corp. 2002, 2006.  All Rights Reserved.";

  static public String makeKey(String memberName) {
    // The key is the upper-cased name, a hyphen and 6; e.g. abc gives ABC-6.
    return memberName.toUpperCase() + "-" + 6;
  }

  public RBMember(AbstractISeriesNativeMember resource) {
    super(resource);
    // Splits at the extension: qrpg.rpgle gives source type RPGLE and member QRPG; without an
    // extension the type stays null. Quoted member names keep their case, and the name must not be
    // empty.
    IPath path = new Path(getName());
    String extension = path.getFileExtension();
    if (extension != null)
      sourceType = extension.toUpperCase();
    memberName = path.removeFileExtension().toString();
    if (memberName.charAt(0) != '"')
      memberName = memberName.toUpperCase();
  }

  public RBMember(String name, long localTimeStamp, long remoteTimeStamp) {
    super(name, localTimeStamp, remoteTimeStamp);
    // Same parsing as the other constructor, for a name and time stamps without a model resource.
    IPath path = new Path(getName());
    String extension = path.getFileExtension();
    if (extension != null)
      this.sourceType = extension.toUpperCase();
    this.memberName = path.removeFileExtension().toString();
    if (memberName.charAt(0) != '"')
      this.memberName = memberName.toUpperCase();
  }

  public int getGender() {
    return 6;
  }

  public String getTagName() {
    return "member";
  }

  public String getObjectName() {
    return ((RBSourceFile)(this.getParent())).getObjectName();
  }

  public CLQualifiedName getQualifiedName() {
    CLQualifiedName result = new CLQualifiedName();
    result.add(getLibraryName());
    result.add(getObjectName());
    return result;
  }

  public String getSimpleObjectType() {
    return "FILE";
  }

  public String getMemberName() {
    return memberName;
  }

  /**
   * Return the local source type, or null if the member has none.
   */
  public String getSourceType() {
    return sourceType;
  }

  /**
   * Warning: this is implemented to allow a null sourceType, but the member
   * resource name will not show the ".xxx" segment.
   */
  public void setSourceType(String sourceType) {
    // can only be modified for snapshots.
    if (isSnapshot()) {
      // Live members ignore this; for a snapshot the name is rebuilt from the stored member name,
      // e.g. ABC with type CLLE becomes ABC.CLLE, so the name and the source type stay in step.
      if (sourceType == null) {
        setName(memberName);
      } else {
        setName(memberName + "." + sourceType);
      }
      this.sourceType = sourceType;
    }
  }

  public org.eclipse.core.runtime.IPath getProjectRelativePath() {
    RBResource parent = getParent();
    IPath path = parent.getProjectRelativePath();
    return path.append(new org.eclipse.core.runtime.Path(getName()));
  }

  public String getIFSName() {
    // Only the member part is upper-cased here; member abc under parent path P gives P/ABC.MBR.
    String tail = getMemberName().toUpperCase() + ".MBR";
    String head = getParent().getIFSName();
    return head + "/" + tail;
  }

  public String getQSYSName() {
    String head = getParent().getQSYSName();
    String tail = getMemberName();
    // The parent's QSYS name followed by the member in parentheses, e.g. X and ABC give X(ABC).
    return head + "(" + tail + ")";
  }

  public String getShortKey() {
    // Built from the stored member name, which is already upper-cased unless quoted.
    return makeKey(memberName);
  }

  public RBStatus checkName() {
    RBStatus status = RBStatus.OK;

    String name = getMemberName();
    final boolean isValidForQsys = false;
    final boolean isProfile = false;
    boolean valid = new ValidatorISeriesMember(isValidForQsys, isProfile).isValid(name) == null;

    if (!valid)
      status = new RBStatus(3114, name);
    return status;
  }

  public RBStatus checkType() {
    RBStatus status = RBStatus.OK;

    String type = getSourceType();
    // A member with no source type always passes.
    if (type == null)
      return status;
    final boolean isProfile = false;
    boolean valid = new ValidatorISeriesMemberType(isProfile).isValid(type) == null;

    if (!valid)
      status = new RBStatus(3115, type);
    return status;
  }

  public RBStatus checkNameAndType() {
    // Both checks run; a name failure is reported ahead of a type failure.
    RBStatus s1 = checkName();
    RBStatus s2 = checkType();
    if (!s1.isOK())
      return s1;
    else if (!s2.isOK())
      return s2;
    return RBStatus.OK;
  }

  public boolean existsOn(RBSystem system) {
    return system.checkMember(this);
  }

  public RBStatus createOn(RBSystem system) {
    return system.createMember(this);
  }

  public RBStatus checkContentsOn(RBSystem system) {
    return system.checkMemberContents(this);
  }

  public RBStatus pushContentsTo(RBSystem system) {
    return system.writeMember(this);
  }

  public RBStatus pushPropertiesTo(RBSystem system, Set properties) {
    return system.modifyMemberProperties(this, properties);
  }

  public RBStatus checkAuthorities(String[] requiredAuthorities) {
    // Authorities are checked on the parent first, and only on success is this member's existence
    // checked. For status 3307 the first message object is replaced with this member's QSYS name,
    // so the message names the member instead of the parent.
    RBStatus status = getParent().checkAuthorities(requiredAuthorities);
    if (status.isOK())
      status = checkExistence();
    else if (status.getCode() == 3307) {
      Object[] objects = status.getObjects();
      objects[0] = getQSYSName();
    }
    return status;
  }

  /**
   * RBResource.pushSourceTypeTo.
   */
  public RBStatus pushSourceTypeTo(RBSystem target) {
    // The source type update is passed to the target system, which reads it from this member.
    return target.modifyMemberSourceType(this);
  }

}
