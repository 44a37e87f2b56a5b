/*
 * Walks the directory tree under baseDir and, for each directory holding .ivg files, sends an
 * ADD_FOLDER event carrying a new ParentFolder to the content provider. run stores the monitor
 * that the private methods use for sub-task text and for cancellation checks.
 */
package com.ibm.etools.iseries.varpg.model;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.EventInfo;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

public class SearchLogic {

	private String baseDir;
	private ViewContentProvider fContentProvider;
	private IProgressMonitor monitor;
	
	public SearchLogic(String base, ViewContentProvider fContent) {
		baseDir = base;
		fContentProvider = fContent;
	}

	public void run(IProgressMonitor mon) {
	    monitor = mon;
	    monitor.setTaskName(VARPGPlugin.getPlugin().getResourceKey("search.logic.task.name"));
		try {
			File f = new File(baseDir);
			// Only an existing directory starts the walk; a base path that is a plain file or is
			// missing does nothing.
			if (f != null && f.isDirectory()) {
				checkDir(f);
				// The base directory is checked itself first, then each subdirectory is visited
				// depth first.
				checkChildren(f);
			}
		} catch (Exception e) {
		}
	}

	private void checkDir(File f) {
		try {
			File[] files = f.listFiles();
			if (files == null) {
				return;
			}
			for (int i = 0; i < files.length; i++) {
				if (monitor.isCanceled()) {
					return;
				}
				if (files[i].isFile()) {
					String name = files[i].getName().toLowerCase();
					if (name.endsWith(".ivg")){
					    // The loop does not stop after a match, so each .ivg file in f produces
					    // its own event for the same directory.
					    addit(f);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	private void addit(File f) {
	    monitor.subTask(VARPGPlugin.getPlugin().getResourceKey("search.logic.task.adding") + " " + f.getAbsolutePath()); //$NON-NLS-1$
		try {
			ParentFolder pf = new ParentFolder(f.getAbsolutePath());
			EventInfo event = new EventInfo();
			event.setType(EventInfo.ADD_FOLDER);
			event.setObject(pf);
			fContentProvider.elementChanged(event);
		} catch (Exception e) {
		}
	}
	
	private void checkChildren(File f){
		try {
		    monitor.subTask(VARPGPlugin.getPlugin().getResourceKey("search.logic.task.checking") + " " + f.getAbsolutePath()); //$NON-NLS-1$
			File[] files = f.listFiles();
			if (files == null) {
				return;
			}
			for (int i = 0; i < files.length; i++) {
			    // Cancellation is checked before every entry here and in checkDir, so the
			    // recursion unwinds quickly once the user cancels.
			    if (monitor.isCanceled()){
			        return;
			    }
			    if (files[i].isDirectory()){
					checkDir(files[i]);
					checkChildren(files[i]);				    
			    }
			}
		} catch (Exception e) {
		}
	}
}
