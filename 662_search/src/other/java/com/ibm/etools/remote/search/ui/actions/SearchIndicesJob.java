/*
 * Searches the indices of a primary container and any additional containers on the UI thread, then
 * shows the matches under an AllFilesNode root. The constructor takes the subsystem from the
 * primary container and creates the root for the primary path. runInUIThread calls doSearch, adds
 * each returned node to the root, then sets the root as the results view input. doSearch is
 * protected so a subclass can supply results another way.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.cdz.common.TraceUtil;
import com.ibm.etools.remote.search.IConstants;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.model.AllFilesNode;
import com.ibm.etools.remote.search.model.ISearchNode;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.etools.remote.search.ui.view.SearchResultsViewPart;
import com.ibm.etools.remote.search.ui.view.SearchUI;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.progress.UIJob;

public class SearchIndicesJob extends UIJob
{

  protected ContainerObject _primaryFolder;

  protected ContainerObject[] _additionalFolders;

  protected ISearchSubSystem _ss;

  protected String _filter;
  protected AllFilesNode _allFilesNode;
  protected String[] filePatterns;

  public SearchIndicesJob(String name, ContainerObject primaryFolder, ContainerObject[] additionalFolders, String filter, String[] filePatterns)
  {
    super(name);
    _primaryFolder = primaryFolder;
    _additionalFolders = additionalFolders;
    // Every container is searched through the primary container's subsystem.
    _ss = _primaryFolder.getSearchSubSystem();
    _filter = filter;
    // The root node is created once per job instance, and each run adds its results to it.
    _allFilesNode = new AllFilesNode(_primaryFolder.getPath());
    this.filePatterns = filePatterns;
  }

  @Override
  public IStatus runInUIThread(IProgressMonitor monitor)
  {
    if (_ss != null)
    {
      Object[] results = null;
      try
      {
        results = doSearch(monitor);
      }
      catch (InterruptedException e1)
      {
        // Cancellation is returned as an OK status with a message, so it is not reported as a
        // failure.
        TraceUtil.getInstance().write(getClass().getName(), "Search failed: cancelled"); //$NON-NLS-1$
        return new Status(IStatus.OK, "com.ibm.etools.remote.search", IStatus.OK, //$NON-NLS-1$
            Messages.SearchIndexJob_2, e1);
      }
      catch (Exception e)
      {
        if (e instanceof UnsupportedOperationException)
        {
          return IConstants.NOT_SUPPORTED;
        }
        TraceUtil.getInstance().write(getClass().getName(), "Search of indices failed:" + e.getMessage()); //$NON-NLS-1$
        return new Status(IStatus.ERROR, "com.ibm.etools.remote.search", IStatus.ERROR, //$NON-NLS-1$
            Messages.getSubstitutedString(Messages.SearchIndexJob_1, new Object[] { e.getMessage() }), e);

      }
      // A null results array adds nothing but still refreshes the view; each element must be an
      // ISearchNode.
      for (int i = 0; results != null && i < results.length; i++)
      {
        _allFilesNode.addFile((ISearchNode) results[i]);
      }
      showInView();
    }
    return Status.OK_STATUS;
  }

  protected Object[] doSearch(IProgressMonitor monitor) throws Exception
  {
    // Containers are flattened to paths; additional folders /a and /b give {"/a", "/b"}, and none
    // gives an empty array.
    String[] secondaryContainers = new String[_additionalFolders.length];
    for (int i = 0; i < _additionalFolders.length; i++)
      secondaryContainers[i] = _additionalFolders[i].getPath();
    return _ss.searchIndex(monitor, _primaryFolder.getPath(), secondaryContainers, _filter, filePatterns);
  }

  private void showInView()
  {
    SearchUI searchUI = SearchUI.getInstance();
    SearchResultsViewPart searchPart = searchUI.activateSearchResultsView();
    searchPart.setInput(_allFilesNode);
  }

}
