/*
 * Starts index creation for the selected folders: it opens CreateIndexDialog against the file
 * subsystem of the first folder's search subsystem, then makes one CreateIndexJob per folder with
 * that folder's file filter, the chosen index directory and the compact flag. Large selections run
 * under one grouping job, small ones are scheduled one by one, and a job or progress view is shown
 * afterwards.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

import java.text.MessageFormat;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.progress.IProgressConstants;

/**
 * Represents the create index operations for the RSE.
 */
public class IndexFolderAction extends UniversalFolderAction 
{
	@Override
	protected void runAction() 
	{
		ContainerObject firstObject = _folders.get(0);
		ISearchSubSystem searchSubSystem = firstObject.getSearchSubSystem();
		ISubSystem fileSubSystem = searchSubSystem.getFileSubSystem();
		
		if (fileSubSystem != null)
		{
			String[] selection = _selectionNames.toArray(new String[_selectionNames.size()]); 						
			CreateIndexDialog dlg = new CreateIndexDialog(shell, fileSubSystem, selection, null, true, _filterSelected, false);
			
			// Zero is the OK return code of a JFace dialog; cancelling creates no jobs.
			if (dlg.open() == 0)
			{
				String indexDirectory = dlg.getSelectedIndexDirectory();
				boolean compactIndex = dlg.isCompactIndexing();
			
				if (indexDirectory != null && indexDirectory.length()>0)
				{
					CreateMultipleIndexJob mainjob = null;
					
					// Above MAX_CONTAINERS folders the jobs are only registered with mainjob,
					// which listens to each one and is scheduled once after the loop.
					if (_folders.size() > MAX_CONTAINERS)
					{
						mainjob = new CreateMultipleIndexJob(NLS.bind(Messages.Indexing_1, _selection.getFirstElement()));
					}
					
					for (ContainerObject containerObject : _folders)
					{
						String text = MessageFormat.format(Messages.Indexing_1, containerObject.getPath()); //$NON-NLS-1$
						String filter = "*"; //$NON-NLS-1$

						if (_fileNameFilters.containsKey(containerObject))
						{
							filter = _fileNameFilters.get(containerObject);
						}

						CreateIndexJob job = new CreateIndexJob(text, containerObject, filter, indexDirectory, compactIndex);
											
						// Keeps finished jobs listed in the progress view.
						job.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);
										
						if (mainjob == null)
						{
							job.schedule();
						} 
						
						else
						{
							job.addJobChangeListener(mainjob);
							mainjob.addJob(job);
						}
					}

					if (mainjob != null)
					{						
						mainjob.schedule();
					}
					
					// open job view
					IViewPart view = showView("com.ibm.tpf.eclipse.ui.views.JobView"); //$NON-NLS-1$
					// A null result from showView falls back to the standard progress view.
					if (view == null) //check to make sure the new job view is in the perspective
					{
						showView("org.eclipse.ui.views.ProgressView");  //$NON-NLS-1$
					}
				}
			}
		}
	}
	
	@Override
	public boolean updateSelection(IStructuredSelection selection) 
	{
		return super.updateSelection(selection);	
	}
}
