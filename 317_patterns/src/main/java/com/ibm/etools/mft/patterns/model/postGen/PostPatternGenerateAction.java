/*
 * After a pattern instance is generated, this code collects the generated project into a broker
 * working set, shows the resource navigator, selects the instance's summary HTML file, and builds
 * the workspace when auto-building is off. createWorkingSet resolves the project from the input
 * object and stores it in patternInstanceProject. showView later reads that field through
 * selectAndRevealSummaryHTMLFile, so createWorkingSet must run first; otherwise the field is still
 * null and no file is selected. The working set is named after the project, and failures are
 * printed or swallowed rather than passed on.
 */
package com.ibm.etools.mft.patterns.model.postGen;

import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;
import com.ibm.etools.mft.navigator.workingsets.InvalidWSNameException;
import com.ibm.etools.patterns.PatternMessages;
import com.ibm.etools.patterns.model.postGen.AbstractPostPatternGenerateAction;
import com.ibm.etools.patterns.model.postGen.IPatternPostGenUIAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;

public class PostPatternGenerateAction extends  AbstractPostPatternGenerateAction  implements IPatternPostGenUIAction {

	/**
	 * Shared state between the two public methods: written by createWorkingSet, read when the
	 * summary file is revealed. It stays null until createWorkingSet finds an input object.
	 */
	private IProject patternInstanceProject = null;
	


	/**
	 * Selects and reveals the summary HTML file if it exists.
	 * 
	 * @param newPage the active workbench page
	 */
	private void  selectAndRevealSummaryHTMLFile(IWorkbenchPage newPage){
		
		// Returns quietly when there is no page, no project yet, or the project was deleted, so
		// showView still completes.
		if(newPage==null || patternInstanceProject == null || !patternInstanceProject.exists()){
			return;
		}
		
		IFolder docsFolder = patternInstanceProject.getFolder(PatternMessages.PatternInstanceProject_folderName);
		
		if(docsFolder == null || !docsFolder.exists()){
			return;
		}
		
		// The project name fills the placeholder in the localized summary file name, and ".html"
		// is appended after binding.
		String docFileName = NLS.bind(PatternMessages.PatternInstanceProject_summaryFileName, patternInstanceProject.getName())+ 
		".html"; //$NON-NLS-1$
	
		final IFile summaryHTMLFile = docsFolder.getFile(docFileName);
		
		if(summaryHTMLFile != null && summaryHTMLFile.exists()){
			
			
			final IWorkbenchPart focusPart = newPage.getActivePart();
			
			// Only a part that can take a selection is used; showView has just shown and activated
			// the navigator, which is why the active part is expected to be that view.
			if(focusPart != null && focusPart instanceof ISetSelectionTarget){
			
				/* 
				 * The selection is revealed asynchronously on the UI thread.
				 */
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						
						final StructuredSelection  selection = new StructuredSelection(summaryHTMLFile);
						((ISetSelectionTarget) focusPart).selectReveal(selection);
					}
				});

			}
		}

	}

	/**
	 * Creates a Broker Project Working Set for the generated pattern instance
	 */
	public void  createWorkingSet() {
		try {
			
			Object obj = getInputObject();
			
			if(obj == null){
				return;
			}
			
			// The input object's string form is used as both the project name and the working set
			// name.
			String patternInstancename = obj.toString();
			patternInstanceProject = ResourcesPlugin.getWorkspace().getRoot().getProject(patternInstancename);
			
			if(patternInstanceProject == null || !patternInstanceProject.exists()){	
				return;
			}
			
			List<IAdaptable> projList = new ArrayList<IAdaptable>();
			projList.add(patternInstanceProject);
			
			// getNature throws CoreException for a closed or missing project, and the outer catch
			// handles it. Referenced projects are added only for projects with the pattern
			// instance nature.
			if(patternInstanceProject.getNature("com.ibm.etools.patterns.PatternInstanceNature") != null){ //$NON-NLS-1$
			
				// add the library projects to the working set
	
				IProject [] referencedProjects = patternInstanceProject.getReferencedProjects();
				
				for(int i=0; i < referencedProjects.length; i ++){
						projList.add(referencedProjects[i]);
				}
			}
			
			IAdaptable[] projects = projList.toArray(new IAdaptable[projList.size()]);
	
			try {
	
				// The first attempt adds the projects to a working set with this name; on success
				// the method returns and no new set is created.
				BrokerWorkingSetUtils.getInstance().addBrokerWorkingSetElements(patternInstancename, projects);
				return;
				
			} catch (InvalidWSNameException e) {
				
			} catch (Exception e) {
				
			}

			// adding to an existing working set failed, create a new one with the projects
			try {
				// Reached only when the add above threw any exception. Any failure in creating the
				// set is swallowed, so the user gets no working set and no message.
				BrokerWorkingSetUtils.getInstance().createBrokerWorkingSet(patternInstancename, projects);
			} catch (InvalidWSNameException e1) {

			} catch (Exception e2) {	

				
			}
		} catch (CoreException e) {
			
			// A CoreException ends the method before any working set is touched.
			e.printStackTrace();
		}
	}
	/**
	 * makes the resources view active and builds the workspace if auto building is off
	 */
	public void  showView(){
		try {
			

			//showing the resource view
			IWorkbench wb = null;
			
			if(PlatformUI.isWorkbenchRunning()){
		
				wb   = PlatformUI.getWorkbench();
				
				if(wb != null){
					IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
					
					if(win != null){
						IWorkbenchPage newPage = win.getActivePage();
						
						if(newPage != null){
							// The view must be shown and activated before the reveal call, because
							// that call takes the page's active part as its target.
							newPage.showView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
							
							selectAndRevealSummaryHTMLFile(newPage);
							
						}	
						
					}
				}
			}
			
			if(!ResourcesPlugin.getWorkspace().isAutoBuilding()){
				
				NullProgressMonitor progressMonitor = new NullProgressMonitor();
				// The refresh runs first so the full build sees the newly generated files on disk.
				ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, progressMonitor);
				ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.FULL_BUILD, progressMonitor);
			}
			
		} catch (Exception e) {
			// Any failure while showing the view, refreshing or building is only printed; the
			// caller is not told.
			e.printStackTrace();
		}
	}


}
