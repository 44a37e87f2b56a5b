/*
 * Handles a search request over the selected folders. It opens a search dialog, schedules indexing
 * for any folder lacking an index in the chosen scope, then schedules one job that searches all of
 * them. run treats entry 0 of the inherited _folders list as the primary container and the rest as
 * secondary ones. doIndex and doSearch act only for the "generic.index" scope, and each job they
 * schedule gets an IndexingRule built from the containers it covers.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.progress.IProgressConstants;

public class SearchFolderAction extends UniversalFolderAction
{
  @Override
  public void run()
  {
    LuceneSearchDialog dlg = new LuceneSearchDialog(getShell());
    if (dlg.open() == Window.OK)
    {
      // A job view is brought up so the scheduled jobs can be watched; if it cannot be shown
      // (null), the standard progress view is opened instead.
      IViewPart view = showView("com.ibm.tpf.eclipse.ui.views.JobView");
      if (view == null)
        showView("org.eclipse.ui.views.ProgressView");
      String filter = dlg.getCmdStr();
      // Requires _folders to be non-empty with ContainerObject entries.
      ContainerObject primaryContainer = (ContainerObject) _folders.get(0);

      ISearchSubSystem ss = primaryContainer.getSearchSubSystem();
      ContainerObject[] secondaryFolders = getSecondaryContainers(primaryContainer);

      // doIndex only schedules a job and returns at once, so the search below is scheduled without
      // waiting for indexing to finish.
      if (!ss.hasIndex(primaryContainer.getPath(), dlg.getScopeType()))
      {
        doIndex(primaryContainer, dlg.getScopeType());
      }
      for (int i = 0; i < secondaryFolders.length; i++)
      {
        ContainerObject con = secondaryFolders[i];
        // Secondary folders are checked with the primary container's subsystem, so all folders are
        // expected to share it.
        if (!ss.hasIndex(con.getPath(), dlg.getScopeType()))
        {
          doIndex(con, dlg.getScopeType());
        }
      }

      doSearch(primaryContainer, secondaryFolders, filter, dlg.getScopeType(), dlg.getFilePatterns());

    }
  }

  protected void doIndex(ContainerObject container, String scope)
  {
    String text = MessageFormat.format(Messages.Indexing_1, new Object[] { container.getPath() });

    // Only the "generic.index" scope schedules work; any other scope leaves the container
    // unindexed.
    if (scope == "generic.index") //$NON-NLS-1$
    {
      CreateIndexJob ijob = new CreateIndexJob(text, container);
      ijob.setRule(new IndexingRule(container, null));
      // KEEP_PROPERTY keeps the finished job listed in the progress view so its result stays
      // reachable.
      ijob.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
      ijob.schedule();
    }
  }

  protected void doSearch(ContainerObject container, ContainerObject[] secondaryFolders, String filter, String scope, String[] filePatterns)
  {
    String stext = MessageFormat.format(Messages.Searching_2, new Object[] { container.getPath(), filter });
    if (scope == "generic.index") //$NON-NLS-1$
    {
      SearchIndicesJob job = new SearchIndicesJob(stext, container, secondaryFolders, filter, filePatterns);
      job.setRule(new IndexingRule(container, secondaryFolders));

      job.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
      job.schedule();
    }

  }

  /** Not used **/
  @Override
  public void run(ContainerObject container)
  {

  }

  /**
   * Copies _folders entries from index 1 onward, cast to IRemoteFile; with three selected folders
   * the last two are returned, with one folder an empty array.
   */
  protected IRemoteFile[] getSecondaryFolders(IRemoteFile primaryFolder)
  {
    List secondary = new ArrayList();
    for (int i = 1; i < _folders.size(); i++)
    {
      IRemoteFile folder = (IRemoteFile) _folders.get(i);
      secondary.add(folder);
    }
    IRemoteFile[] results = new IRemoteFile[secondary.size()];
    for (int r = 0; r < secondary.size(); r++)
    {
      results[r] = (IRemoteFile) secondary.get(r);
    }
    return results;
  }

  /** Not used */
  public void run(IRemoteFile file, ISearchSubSystem ss)
  {

  }

}
