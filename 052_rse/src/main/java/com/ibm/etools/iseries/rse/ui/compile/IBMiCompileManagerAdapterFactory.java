/*
 * Maps QSYS resources and QSYS object subsystems to one shared QSYS compile manager adapter, and
 * remote files and IFS file subsystems to one shared IFS adapter. Both adapters are created once
 * in the constructor, and getAdapter hands back those same instances on every call whatever
 * adapter type is asked for.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.ifs.files.IFSFileServiceSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * IAdapterFactory class that provides IBM i specific compile manager adapters for QSYS and IFS model types.
 */
public class IBMiCompileManagerAdapterFactory implements IAdapterFactory 
{
  public static String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$ 
   
  private QSYSCompileManagerAdapter qsysAdapter;
  private IFSCompileManagerAdapter ifsAdapter;

  /**
   * Constructor.
   */
  public IBMiCompileManagerAdapterFactory()
  {
    super();
    qsysAdapter = new QSYSCompileManagerAdapter();
    ifsAdapter = new IFSCompileManagerAdapter();
  }

  /**
   * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
   */
  public Object getAdapter(Object adaptableObject, Class adapterType)
  {
    // Stays null when the object matches none of the four checked types, so such objects get no
    // adapter.
    Object adapter = null;

    // Tested before IRemoteFile, so an object implementing both interfaces gets the QSYS adapter.
    if (adaptableObject instanceof IQSYSResource)
    {
    	adapter = qsysAdapter;
    }
    else if (adaptableObject instanceof IRemoteFile)
    {
    	adapter = ifsAdapter;
    }
    else if (adaptableObject instanceof QSYSObjectSubSystem)
    {
      adapter = qsysAdapter;
    }
    else if (adaptableObject instanceof IFSFileServiceSubSystem)
    {
      adapter = ifsAdapter;
    }

    return adapter;
  }

  /**
   * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
   */
  public Class[] getAdapterList()
  {
    // These are the only two adapter classes getAdapter can return.
    return new Class[] {QSYSCompileManagerAdapter.class, IFSCompileManagerAdapter.class};
  }
}
