/*
 * Supplies pushable z/OS UNIX (USS) file targets on RSE connections. A static cache maps a
 * QualifiedName of host and path to one USSRemoteResource, so repeated lookups of the same path on
 * the same host, by string or by IRemoteFile, return the same object. A connection counts as USS
 * when one of its subsystems is a FileServiceSubSystem whose file service
 * USSFileSubSystemConfiguration.isUSSFileService accepts, and both getHostList and connect apply
 * that same test.
 */
package com.ibm.etools.pushable.zide;

import com.ibm.etools.pushable.IPushableAdapterDelegate;
import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.zide.internal.PushableZideNLS;
import com.ibm.etools.zos.subsystem.uss.USSFileSubSystemConfiguration;

import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

public class USSDelegate implements IPushableAdapterDelegate {
  public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All Rights Reserved";

  //Shared by all instances, keyed by host and absolute path.
  protected static HashMap<QualifiedName, PushableRemoteResource> cache = null;

  /**
   * Constructor is only here to set up the cache if necessary
   */
  public USSDelegate() {
    // Every instance uses the same map, so only the first constructor call creates it.
    if (cache==null) {
      cache = new HashMap<QualifiedName, PushableRemoteResource>();
    }
  }

  @Override
  public PushableRemoteResource getPushableRemoteResource(String hostName, String resourceName) {
    // The host is the qualifier and the path the local name; two keys are equal only when both
    // parts are equal.
    QualifiedName qName = new QualifiedName(hostName, resourceName);
    if (!cache.containsKey(qName)) {
      cache.put(qName, new USSRemoteResource(hostName, resourceName));
    }
    return cache.get(qName);
  }

  @Override
  public PushableRemoteResource getPushableRemoteResource(String hostName, Object remoteResource) {
    if (remoteResource instanceof IRemoteFile) {
      // When the string form is given the file's absolute path, both lookups share one cache
      // entry.
      QualifiedName qName = new QualifiedName(hostName, ((IRemoteFile)remoteResource).getAbsolutePath());
      if (!cache.containsKey(qName)) {
        cache.put(qName, new USSRemoteResource(hostName, (IRemoteFile)remoteResource));
      }
      return cache.get(qName);
    }
    else {
      // Anything other than an IRemoteFile yields null and adds nothing to the cache.
      return null;
    }
  }

  @Override
  public String getTypeId() {
    return "uss";
  }

  @Override
  public String[] getHostList() {
    ISystemRegistry reg = RSECorePlugin.getDefault().getSystemRegistry();
    IHost[] connections = reg.getHosts();

    Vector<String> hosts = new Vector<String>();
    // A connection's alias is added at most once, as soon as any of its subsystems passes the USS
    // test; aliases keep registry order.
    for (int i=0; i<connections.length; i++) {
      ISubSystem[] sss = connections[i].getSubSystems();
      boolean found = false;
      for (int j=0; j<sss.length; j++) {
        if (sss[j] instanceof FileServiceSubSystem) {
          if (USSFileSubSystemConfiguration.isUSSFileService(((FileServiceSubSystem)sss[j]).getFileService())) {
            found = true;
            break;
          }
        }
      }
      if (found) {
        hosts.add(connections[i].getAliasName());
      }
    }
    return (String[])hosts.toArray(new String[]{});
  }

  @Override
  public boolean connect(String host, IProgressMonitor monitor) throws CoreException {
    ISystemRegistry reg = RSECorePlugin.getDefault().getSystemRegistry();
    IHost[] connections = reg.getHosts();
    for (int i = 0; i < connections.length; i++) {
      // Only the first connection whose alias matches is tried.
      if (connections[i].getAliasName().equals(host)) {
        ISubSystem[] sss = connections[i].getSubSystems();
        for (int j = 0; j < sss.length; j++) {
          if (sss[j] instanceof FileServiceSubSystem) {
            if (USSFileSubSystemConfiguration.isUSSFileService(((FileServiceSubSystem)sss[j]).getFileService())) {
              try {
                // Connects the first USS subsystem found, passing false for forcePrompt.
                sss[j].connect(new NullProgressMonitor(), false);
                return true;
              }
              //We're shuffling the type a bit to be a little more appropriate
              catch (Exception e) {
                // CoreException passes through unchanged; anything else is wrapped with code 299
                // and the host name in the message.
                if (e instanceof CoreException) {
                  throw (CoreException)e;
                }
                else {
                  throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 299, PushableZideNLS.bind(PushableZideNLS.USS_ERROR_CONNECT, host), e));
                }
              }
            }
          }
        }
        // The host exists but has no USS subsystem.
        return false;
      }
    }
    // No connection has this alias.
    return false;
  }

}
