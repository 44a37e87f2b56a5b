/*
 * Moves the New Connection view into the editor area of the e4 workbench model, once per
 * preference store. moveViewToEditorArea checks and sets a preference flag, then schedules a UI
 * job that calls moveView2. moveView2 first prunes duplicate view placeholders. It then looks up
 * the view's placeholder and the editor-area placeholder, and appends the view to the area's first
 * part stack. All lookups search the whole application model by element id.
 */
package com.ibm.etools.iseries.rse.ui.view;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationElement;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.impl.AreaImpl;
import org.eclipse.e4.ui.model.application.ui.advanced.impl.PlaceholderImpl;
import org.eclipse.e4.ui.model.application.ui.basic.MPartSashContainerElement;
import org.eclipse.e4.ui.model.application.ui.basic.impl.PartStackImpl;
import org.eclipse.e4.ui.workbench.Selector;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

public class NewConnectionViewMove
{

    /**
     * Moves the New Connection view into the editor area, once only;
     * a preference records that the move has been done.
     */
    protected static void moveViewToEditorArea()
    {
    	// The flag is set before the job runs, so later calls return here even if the move found
    	// nothing to move.
    	if (IBMiRSEPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.rse.ui.preferences.pdm.new.connection.view.setup")) return;
    	
    	IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.pdm.new.connection.view.setup", true);

    	// Model changes run inside a UIJob so they happen on the UI thread; schedule(1) starts it
    	// after a 1 ms delay.
    	UIJob job = new UIJob("") //$NON-NLS-1$
    	{
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) 
			{				
				moveView2();
				return Status.OK_STATUS;
			}
    	};

    	job.schedule(1);
    }
       
	private static PlaceholderImpl getView(final String viewId)
    {
		// get the service
		EModelService modelService = (EModelService) PlatformUI.getWorkbench().getService(EModelService.class);
	
		// access the Application
		MApplication modelApp = (MApplication)PlatformUI.getWorkbench().getService(MApplication.class);         
		
		// The selector matches elements by id. getView returns the first match, or null when the
		// list is null or empty.
		List<PlaceholderImpl> views = modelService.findElements(modelApp, PlaceholderImpl.class, EModelService.ANYWHERE, new Selector()
		{
			public boolean select(MApplicationElement element)
			{
				return viewId.equals(element.getElementId());
			}
		});
	
		if (views != null && !views.isEmpty())
		{
			return (PlaceholderImpl)views.get(0);
		} 
		
		return null;
    }

	// Puts the New Connection view placeholder into the part stack of the editor area.
 	private static void moveView2()
 	{
 		removeDupeViews("com.ibm.etools.iseries.rse.ui.NewConnectionView");
	 		
 		// The duplicates have been removed by now, so this lookup finds the single remaining view
 		// placeholder.
 		PlaceholderImpl ncviewPh = getView("com.ibm.etools.iseries.rse.ui.NewConnectionView");
 		PlaceholderImpl editsPh = getView("org.eclipse.ui.editorss");
 		
 		// If either placeholder is missing, nothing is moved.
 		if (ncviewPh != null && editsPh != null)
 		{
 			// get the service
 			EModelService modelService = (EModelService) PlatformUI.getWorkbench().getService(EModelService.class);
 			// getRef gives the element the placeholder shows. The move only happens when that
 			// element is an area whose first child is a part stack.
 			MUIElement editArea = (MUIElement)editsPh.getRef();
 			if (editArea instanceof AreaImpl)
 			{
 				MPartSashContainerElement ea_ps = ((AreaImpl)editArea).getChildren().get(0);
 				if (ea_ps instanceof PartStackImpl)
 				{
 					PartStackImpl editorsPartStack = (PartStackImpl)ea_ps;
 					editorsPartStack.getChildren().add(ncviewPh);
 					modelService.bringToTop(ncviewPh);
 				}
 			}
 		}
 	}

 	/**
 	 * Keeps the first placeholder with the given id and removes every later one from its own
 	 * parent's children. For example, with three matches, those at indices 1 and 2 are removed and
 	 * the first one's referenced element is brought to the top. The loop indexes the list returned
 	 * by findElements, not the parents' child lists, so the removals do not shift the indices.
 	 */
 	public static void removeDupeViews(final String viewId)
 	{
 		// get the service
 		EModelService modelService = (EModelService) PlatformUI.getWorkbench().getService(EModelService.class);
 	
 		// access the Application
 		MApplication modelApp = (MApplication)PlatformUI.getWorkbench().getService(MApplication.class);         

 		List<PlaceholderImpl> views = modelService.findElements(modelApp, PlaceholderImpl.class, EModelService.ANYWHERE, new Selector()
 		{
 			public boolean select(MApplicationElement element)
 			{
 				return viewId.equals(element.getElementId());
 			}
 		});
 		if (views != null && (views.size() > 1))
 		{
 	 	 	// remove extras
 	 	 	for (int i=1; i<views.size(); i++)
 	 	 	{
				PlaceholderImpl ph = views.get(i);
				// remove it
				ph.getParent().getChildren().remove(ph);
 	 	 	}
 	 	 	// select remaining
			PlaceholderImpl ph = views.get(0);
 			modelService.bringToTop(ph.getRef());
 		}
 	}
   
}
