/*
 * Runs a search of one remote folder's index on the UI thread and shows the returned result set in
 * the remote search results view. The constructor stores the remote file, the Lucene subsystem and
 * the filter text. runInUIThread builds a search string and a named result set from them, then
 * asks the file subsystem's configuration for a search configuration. It passes that configuration
 * to the subsystem's searchIndex call and hands the result to showInView. With a null subsystem
 * the job does nothing and reports OK.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.cdz.common.TraceUtil;
import com.ibm.etools.remote.search.IConstants;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.UniversalLuceneSearchSubSystem;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.internal.services.dstore.search.DStoreSearchResultConfiguration;
import org.eclipse.rse.internal.ui.view.search.SystemSearchUI;
import org.eclipse.rse.internal.ui.view.search.SystemSearchViewPart;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.search.HostSearchResultSet;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystemConfiguration;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.ui.progress.UIJob;

public class SearchIndexJob extends UIJob
{

  private IRemoteFile _file;

  private UniversalLuceneSearchSubSystem _ss;

  private String _filter;

  public SearchIndexJob(String name, IRemoteFile file, UniversalLuceneSearchSubSystem ss, String filter)
  {
    super(name);
    _file = file;
    _ss = ss;
    _filter = filter;
  }

  @Override
  public IStatus runInUIThread(IProgressMonitor monitor)
  {

    if (_ss != null)
    {
      // The filter becomes the text pattern and "*" the file name pattern, so file names are not
      // narrowed here.
      SystemSearchString searchString = new SystemSearchString(_filter, false, false, "*", false, false, true); //$NON-NLS-1$
      HostSearchResultSet rset = new HostSearchResultSet();
      // The result set is labelled "path - fileNames(text)"; for path /u/src and filter foo this
      // gives "/u/src - *(foo)".
      String name = new StringBuilder(String.valueOf(_file.getAbsolutePath())).append(" - ").append(searchString.getFileNamesString()).append("(") //$NON-NLS-1$//$NON-NLS-2$ 
          .append(searchString.getTextString()).append(")").toString(); //$NON-NLS-1$

      rset.setName(name);

      // Both casts require the file's subsystem to be a file-service subsystem whose configuration
      // produces a DStore search configuration; they run before the try block.
      IFileServiceSubSystemConfiguration factory = (IFileServiceSubSystemConfiguration) _file.getParentRemoteFileSubSystem().getSubSystemConfiguration();

      DStoreSearchResultConfiguration config = (DStoreSearchResultConfiguration) factory.createSearchConfiguration(_file.getHost(), rset, _file, searchString);

      try
      {
        IHostSearchResultSet set = _ss.searchIndex(monitor, _file.getAbsolutePath(), _filter, config);
        showInView(set);
      }
      catch (Exception e)
      {
        // An UnsupportedOperationException from the subsystem maps to the shared NOT_SUPPORTED
        // status. Any other exception is traced and returned as an ERROR status carrying its
        // message and cause.
        if (e instanceof UnsupportedOperationException)
        {
          return IConstants.NOT_SUPPORTED;
        }
        TraceUtil.getInstance().write(getClass().getName(), "Search failed:" + e.getMessage()); //$NON-NLS-1$
        return new Status(IStatus.ERROR, "com.ibm.etools.remote.search", IStatus.ERROR, //$NON-NLS-1$
            Messages.getSubstitutedString(Messages.SearchIndexJob_1, new Object[] { e.getMessage() }), e);

      }
    }
    // Reached after a successful search or when no subsystem was given.
    return Status.OK_STATUS;
  }

  private void showInView(IHostSearchResultSet resultSet)
  {
    SystemSearchUI searchUI = SystemSearchUI.getInstance();
    SystemSearchViewPart searchPart = searchUI.activateSearchResultView();
    searchPart.addSearchResult((IAdaptable) resultSet);
  }

}
