package com.ibm.etools.pushable.zide;

import com.ibm.etools.pushable.IPushableAdapterDelegate;
import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.zide.internal.PushableZideNLS;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.CommunicationsEvent;
import org.eclipse.rse.core.subsystems.ICommunicationsListener;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;

public class MVSDelegate implements IPushableAdapterDelegate {
  public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All Rights Reserved";

  public static final String MVS_TYPE_ID="mvs";

  //Shared by all instances, keyed by host and then by resource name.
  protected static HashMap<String, Map<String, PushableRemoteResource>> cache = null;

  public class ConnectionListener implements ICommunicationsListener { 
    private String host;
    public ConnectionListener(String host) { this.host=host; }
    public void communicationsStateChange(CommunicationsEvent e) {
      // Only state 4 clears this host's entries; the listener then removes itself, so the next
      // cachePut for the host registers a fresh one.
      if (e.getState() == 4) {
        Map<String, PushableRemoteResource> hostCache = cache.get(host);
        if (hostCache!=null) {
          hostCache.clear();
          cache.remove(host);
        }
        e.getSystem().removeCommunicationsListener(this);
      }
    }

    /**
     * Passive, so this listener alone does not stop the connection from being closed.
     */
    public boolean isPassiveCommunicationsListener() {
      return true;
    }
  }

  /**
   * Creates the shared cache if it doesn't exist yet.
   *
   */
  public MVSDelegate() {
    // The check and the creation are not synchronized, so two constructors running at once could
    // each create a map.
    if (cache==null) {
      cache = new HashMap<String, Map<String, PushableRemoteResource>>();
    }
  }

  /**
   * Checks the cache to see if the given hostname and resource name are in there
   * @param host The hostname to check for
   * @param name The name of the resource to check for
   * @return Whether the cache contains an item with that hostname and resource name
   */
  protected boolean cacheContainsKey(String host, String name) {
    Map<String, PushableRemoteResource> hostCache = cache.get(host);
    if (hostCache==null) {
      return false;
    }
    else {
      return hostCache.containsKey(name);
    }
  }

  /**
   * Adds a PushableRemoteResource to the cache with the given hostname and resourcename.
   * @param host The hostname to add to the cache
   * @param name The resourcename to add to the cache
   * @param resource The PushableRemoteResource to add to the cache
   * @return The PushableRemoteResource previously stored under that name, or null
   */
  protected PushableRemoteResource cachePut(String host, String name, PushableRemoteResource resource) {
    // A listener is only added when a host's map is first created, so there is at most one per
    // host while the entries live.
    Map<String, PushableRemoteResource> hostCache = cache.get(host);
    if (hostCache==null) {
      hostCache = new HashMap<String, PushableRemoteResource>();
      cache.put(host, hostCache);
      ISystemRegistry reg = RSECorePlugin.getDefault().getSystemRegistry();
      IHost[] conns = reg.getHosts();
      for (int i=0; i<conns.length; i++) {
        // If no host alias matches, the map is still kept but no listener is added, so its entries
        // are never dropped on disconnect.
        if (conns[i].getAliasName().equals(host)) {
          ConnectionListener cl = new ConnectionListener(host); 
          // The listener goes on the first connector service of the host that owns the file
          // subsystem.
          RemoteFileUtility.getFileSubSystem(conns[i]).getHost().getConnectorServices()[0].addCommunicationsListener(cl);
          break;
        }
      }
    }
    return hostCache.put(name, resource);
  }

  /**
   * Gets the value for a given hostname and resourcename
   * @param host The given hostname
   * @param name The given resourcename
   * @return The PushableRemoteResource object for the given parameters, or null
   * if the value isn't found
   */
  protected PushableRemoteResource cacheGet(String host, String name) {
    Map<String, PushableRemoteResource> hostCache = cache.get(host);
    if (hostCache==null) {
      return null;
    }
    else {
      return hostCache.get(name);
    }
  }

  @Override
  public PushableRemoteResource getPushableRemoteResource(String host,
      String resourceName) {
    // The same host and name always return the same object, so validity state held in it is shared
    // by all callers.
    if (!cacheContainsKey(host, resourceName)) {
      cachePut(host, resourceName, new MVSRemoteResource(host, resourceName));
    }
    return cacheGet(host, resourceName);
  }

  @Override
  public PushableRemoteResource getPushableRemoteResource(String host,
      Object remoteResource) {
    if (remoteResource instanceof MVSFileResource) {
      IZOSResource internalObject = ((MVSFileResource)remoteResource).getZOSResource();
      String name = null;
      // Members are keyed as data set name then member in parentheses, for example "A.B(C)", so
      // this key matches names built by MVSRemoteResource and names passed as strings.
      if (internalObject instanceof IZOSDataSetMember) {
        IPath path = internalObject.getFullPath();
        name = path.segment(0)+"("+((IZOSDataSetMember)internalObject).getNameWithoutExtension()+")"; //NON-NLS-1$ //NON-NLS-2$ //NON-NLS-3$
      } else {
        name = internalObject.getName();
      }
      // A null name is neither cached nor created; cacheGet is still called with it and returns
      // whatever is stored under null.
      if (name != null && (!cacheContainsKey(host, name))) {
        cachePut(host, name, new MVSRemoteResource(host, (MVSFileResource)remoteResource));
      }
      return cacheGet(host, name);
    } else {
      return null;
    }
  }

  @Override
  public String getTypeId() {
    return MVS_TYPE_ID;
  }

  @Override
  public String[] getHostList() {
    ISystemRegistry reg = RSECorePlugin.getDefault().getSystemRegistry();
    IHost[] connections = reg.getHosts();

    Vector<String> hosts = new Vector<String>();
    for (int i=0; i<connections.length; i++) {
      ISubSystem[] sss = connections[i].getSubSystems();
      boolean found = false;
      // A host is listed once if any of its subsystems is an MVS file subsystem.
      for (int j=0; j<sss.length; j++) {
        if (sss[j] instanceof MVSFileSubSystem) {
          found = true;
          break;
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
      if (connections[i].getAliasName().equals(host)) {
        ISubSystem[] sss = connections[i].getSubSystems();
        for (int j = 0; j < sss.length; j++) {
          if (sss[j] instanceof MVSFileSubSystem) {
            try {
              // The caller's monitor is not used; the connection runs with a null monitor.
              sss[j].connect(new NullProgressMonitor(), false);
              return true;
            }
            //We're shuffling the type a bit to be a little more appropriate
            catch (Exception e) {
              // Any failure becomes a CoreException; other types are wrapped with code 199 and the
              // host name in the message.
              if (e instanceof CoreException) {
                throw (CoreException)e;
              }
              else {
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 199, PushableZideNLS.bind(PushableZideNLS.MVS_ERROR_CONNECT, host), e));
              }
            }
          }
        }
        // The host matched but had no MVS file subsystem; later hosts with the same alias are not
        // tried.
        return false;
      }
    }
    return false;
  }

}
