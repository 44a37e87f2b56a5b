/*
 * Wraps one MVS data set or member on a named host as a target that local files can be pushed to
 * and pulled from. It is built either from a live MVSFileResource or from a name such as
 * "USER.SRC(PROG)". In the second case the z/OS object is looked up lazily by getInternalObject,
 * which push, getContents and getUniquieIdentifier all call before touching the host. The resolved
 * object and the isValid flag are instance state shared by those calls. Host failures become
 * CoreException with a distinct status code per operation, and interruption becomes the cancel
 * status.
 */
package com.ibm.etools.pushable.zide;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.zide.internal.PushableZideNLS;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFactory;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFinder;
import com.ibm.ftt.resources.core.physical.IPhysicalFile;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.zosfactory.IZOSResourceIdentifier;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSequentialDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSResource;

import java.io.InputStream;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.rse.services.files.RemoteFileException;

public class MVSRemoteResource extends PushableRemoteResource {
  public static final String COPYRIGHT = "(C) Copyright Example Corp. 2005, 2010 All Rights Reserved";

  /**
   * Starts true; getInternalObject clears it when the name cannot be parsed or the lookup returns
   * early, and isValid(IResource) checks it first.
   */
  private boolean isValid = true;

  /**
   * Data set name, with the member in parentheses for members; this matches the cache key
   * MVSDelegate builds for the same resource.
   */
  private String name;
  private String host;
  /**
   * Stays null for name-built instances until getInternalObject resolves it.
   */
  private IZOSResource internalObject;
  /**
   * @param host The host the resource lives on
   * @param mvsResource The MVS resource to wrap
   */
  public MVSRemoteResource(String host, MVSFileResource mvsResource) {
    // A live resource is held at once, so no name parsing or lookup is needed later while it still
    // exists.
    internalObject = mvsResource.getZOSResource();
    if (internalObject instanceof IZOSDataSetMember) {
      IPath path = internalObject.getFullPath();
      // With first path segment "USER.SRC" and member "PROG" the name becomes "USER.SRC(PROG)".
      name = path.segment(0)+"("+((IZOSDataSetMember)internalObject).getNameWithoutExtension()+")"; //NON-NLS-1$ //NON-NLS-2$ //NON-NLS-3$
    } else {
      name = internalObject.getName();
    }
    this.host = host;
  }

  /**
   * @param host The host the resource lives on
   * @param name The data set name, optionally followed by a member name in parentheses
   */
  public MVSRemoteResource(String host, String name) {
    // Nothing is looked up here; resolution waits for the first getInternalObject call.
    this.host = host;
    this.name = name;
  }

  @Override
  public Object getInternalObject(IProgressMonitor monitor) {
    // Resolves again when nothing is held yet or the held object no longer exists on the host.
    if (internalObject==null || !internalObject.exists()) {
      // Matches runs of characters that are not parentheses: for "USER.SRC(PROG)" the first find
      // gives "USER.SRC" and the second gives "PROG"; a name such as "()" gives no match at all.
      Matcher matcher = Pattern.compile("([^\\(\\)]+)").matcher(name); //NON-NLS-1$
      if (!matcher.find()) {
        isValid = false;
        return null;
      }
      IZOSResourceIdentifier identifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
      identifier.setDataSetName(matcher.group(1));
      identifier.setSystem(host);
      // A second run, when present, is taken as the member name; "USER.SEQ" has none, so only the
      // data set is looked up.
      if (matcher.find() && matcher.start()<name.length()) {
        identifier.setMemberName(matcher.group(1));
      } 
      // The lookup goes through the physical resource finder registered for "zos".
      IPhysicalResourceFinder finder = ResourcesCorePlugin.getPhysicalResourceFinder("zos");
      IPhysicalResource resource = finder.findPhysicalResource(identifier);
      if (resource == null) {
        isValid = false;
      
        //Last ditch attempt to save us if this is a PDS member. We'll have to hop through a second hoop to make sure it's a member, but it's easy to hop through.
        if (identifier.getMemberName() == null || identifier.getMemberName() == "") { //NON-NLS-1$
          return null;
        }
        else {
          // Fallback for members: looks up the data set alone, and when it is partitioned asks the
          // factory for a member handle under the parsed member name, keeping it only when it is
          // an IPhysicalFile.
          IZOSResourceIdentifier newIdentifier = ZOSResourceIdentifierUtility.createZOSResourceIdentifier();
          newIdentifier.setDataSetName(identifier.getDataSetName());
          newIdentifier.setSystem(host);
          IPhysicalResource pdsResource = finder.findPhysicalResource(newIdentifier);
          IPhysicalResourceFactory factory = ResourcesCorePlugin.getPhysicalResourceFactory("zos");
          if (pdsResource instanceof IZOSPartitionedDataSet) {
            resource = (IPhysicalResource)factory.getPhysicalResource((IZOSPartitionedDataSet)pdsResource, IZOSDataSetMember.class, identifier.getMemberName());
            if (resource != null && resource instanceof IPhysicalFile) {
              //We're good.
            }
            else {
              //We're not good
              return null;
            }
          }
        }
      }
      isValid = true;
      // A result that is not a ZOSResource leaves internalObject null, which every caller reports
      // as a resource that does not exist.
      this.internalObject = (resource instanceof ZOSResource) ? (ZOSResource)resource : null;
    }
    // May be null; callers check after this call rather than using its return value.
    return internalObject;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getSuggestedChildName(IResource resource) {
    // No child name is suggested, because a data set or member has no children to push into.
    return null;
  }

  @Override
  public String getTypeId() {
    // Shares the type id with MVSDelegate so resources and their delegate report the same type.
    return MVSDelegate.MVS_TYPE_ID;
  }

  @Override
  public void push(IFile resource, IProgressMonitor monitor) throws CoreException {
    try {
      // Of the 1000 work units, 300 go to resolving the target and 700 to the transfer.
      monitor.beginTask(PushableZideNLS.bind(PushableZideNLS.MVS_task_push_title, name), 1000);
      getInternalObject(new SubProgressMonitor(monitor, 300));
      if (internalObject==null) {
        // Code 107 means the target could not be resolved on the host.
        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 107, PushableZideNLS.bind(PushableZideNLS.MVS_ERROR_DNE, name, host), null));
      }
      //Only members and sequential data sets can be pushed to
      else if ((internalObject instanceof IZOSDataSetMember) || (internalObject instanceof IZOSSequentialDataSet)) {
        //Creating a missing data set is only possible through IPhysicalFile
        if (((ZOSResource)internalObject).exists()) {
          ((ZOSResource)internalObject).getMvsResource().putFile(resource.getContents(), resource.getCharset(), new SubProgressMonitor(monitor, 700));
        }
        else {
          // The new member or data set is written from the file's contents in the file's charset.
          if (internalObject instanceof IPhysicalFile) {
            ((IPhysicalFile)internalObject).create(resource.getContents(), true, resource.getCharset(), new SubProgressMonitor(monitor, 700));
          }
          else {
            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 107, PushableZideNLS.bind(PushableZideNLS.MVS_ERROR_DNE, name, host), null));
          }
        }
      }
      else {
        // Code 108 covers every other resolved kind, such as a partitioned data set itself.
        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 108, PushableZideNLS.bind(PushableZideNLS.MVS_ERROR_PUSH, name), null));
      }
    } 
    catch (RemoteFileException e) {
      // Write errors from the host map to code 100, keeping the original exception as the cause.
      throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 100, PushableZideNLS.MVS_ERROR_PUSH_WRITE, e));
    }
    catch (InterruptedException e) {
      throw new CoreException(Status.CANCEL_STATUS);
    }

  }

  @Override
  public boolean isValid(IResource resource) {
    // After a failed resolution no local resource can target this object.
    if (!isValid) {
      return false;
    }
    else if (resource instanceof IFile) {
      //Invalid when connected and the data set is gone, or when it isn't a member or sequential data set
      if (internalObject!=null && ((internalObject.getSystem().isConnected() && !internalObject.exists())
          || !(internalObject instanceof IZOSDataSetMember || internalObject instanceof IZOSSequentialDataSet))) {
        return false;
      }
      // Also reached while internalObject is still unresolved, so any file is accepted until a
      // lookup fails.
      return true;
    }
    // Folders, projects and anything else that is not a file are never valid targets.
    return false;
  }

  @Override
  public InputStream getContents(IProgressMonitor monitor) throws CoreException {
    try {
      monitor.beginTask(PushableZideNLS.bind(PushableZideNLS.MVS_task_pull_title, name), 1000);
      getInternalObject(new SubProgressMonitor(monitor, 300));
      if (internalObject==null) {
        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 117, PushableZideNLS.bind(PushableZideNLS.MVS_ERROR_DNE, name, host), null));
      }
      else if ((internalObject instanceof IZOSDataSetMember) || (internalObject instanceof IZOSSequentialDataSet)) {
        // Fetches the remote file through the MVS resource, then opens a stream over its contents.
        return ((ZOSResource)internalObject).getMvsResource().getFile(new SubProgressMonitor(monitor, 700)).getContents();
      }
      else {
        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 118, PushableZideNLS.bind(PushableZideNLS.MVS_ERROR_PULL, name), null));
      }
    } catch (RemoteFileException e) {
        // Read errors map to code 102, with 117 and 118 used above for a missing target and a
        // wrong kind.
        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 102, PushableZideNLS.MVS_ERROR_PULL_READ, e));
    } catch (InterruptedException e) {
      throw new CoreException(Status.CANCEL_STATUS);
    }
  }

  @Override
  public String getUniquieIdentifier(IProgressMonitor monitor) throws
      CoreException {
    try {
      monitor.beginTask(PushableZideNLS.bind(PushableZideNLS.MVS_task_modstamp_title, name), 1000);
      getInternalObject(new SubProgressMonitor(monitor, 300));
      if (internalObject==null) {
        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 127, PushableZideNLS.bind(PushableZideNLS.MVS_ERROR_DNE, name, host), null));
      }
      else if (!internalObject.exists()) {
        // Null tells the caller the target is missing, as distinct from a host error, which
        // throws.
        return null;
      }
      else {
        // The stamp is milliseconds; a stamp of 1000 comes back as the string "1000".
        Date date = new Date(((ZOSResource)internalObject).getMvsResource().getModificationStamp(monitor));
        return Long.valueOf(date.getTime()).toString();
      }
    } catch (RemoteFileException e) {
        // Errors reading the modification stamp map to code 101.
        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 101, PushableZideNLS.MVS_ERROR_MODSTAMP, e));
    } catch (InterruptedException e) {
      throw new CoreException(Status.CANCEL_STATUS);
    }
  }

  @Override
  public String getHost() {
    return host;
  }

}
