package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.alert.ui.AlertViewer;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.BASelectionEvent;
import com.ibm.etools.mft.admin.model.event.MBDANavigModelEvent;
import com.ibm.etools.mft.admin.navigators.ui.MBDADomainsNavigator;
import com.ibm.etools.mft.admin.navigators.ui.NavigatorBasicLabelProvider;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.topics.outline.TopicsOutlinePage;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Tree;

/**
 * <p>
 * The <code>TopicsViewer</code> is an AbstractTopicsTreeViewerWrapper which wraps a SWT Tree in order to
 * show a Topics Model in it and processes its events.
 * 
 * 
 */
public class TopicsViewer extends AbstractTopicsTreeViewerWrapper 
{
	public static final String copyright =
		"Licensed Material - Property of IBM " + //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright IBM Corp. 2002, 2006" + //$NON-NLS-1$
		" - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	//***********************************************************************
	//    Construction
	//***********************************************************************

    /** 
	 * Public constructor.
     * @param tree the SWT tree to be wrapped by the viewer
     * @param model the topics model on which the viewer acts on 
     */                    
    public TopicsViewer(Tree tree, TopicsModel model) 
	{
        super(tree, model);
    }
	
	//-----------------------------------------------------------------------

    /**
	 * A simple version of a viewer is set up. The basic label provider
	 * is instantiated in here.
     */
    public void initViewer() 
    {
		//==> TopicsViewer.initViewer()
        
        // create the contentProvider
        TopicsContentProvider contentProvider = new TopicsContentProvider();
        
        // The content provider, label provider and sorter are all set before super.initViewer(),
        // so they are in place when the base class initialisation runs.
        getViewer().setContentProvider(contentProvider);
        getViewer().setLabelProvider(new NavigatorBasicLabelProvider());
        // An anonymous ViewerSorter with no overrides uses the default comparison of label text
        // from the label provider. Sibling topics therefore appear ordered by their displayed
        // names.
        getViewer().setSorter(new ViewerSorter() {/*nothing*/});
        super.initViewer();
    }   

	// -----------------------------------------------------------------------
	/**
	 * Updates the view when any changes are applied to the model. Model object events
	 * and the selection are used here. For a model object change, the changed element
	 * is refreshed. In case of the creation event, the parent is refreshed and expanded
	 * and the newly created element is selected.
	 * 
	 * @param event the event
	 */
	public void adminModelChanged(final BAEventObject event)
	{
		//==> TopicsViewer.adminModelChanged(...)
		Trace.traceEnterMethod("TopicsViewer.adminModelChanged(...)"); //$NON-NLS-1$
	
		Trace.traceInfo(new StringBuffer("Event=").append(event).toString()); //$NON-NLS-1$
		
		// Natures 0 and 1 are cast to MBDANavigModelEvent and nature 2 to BASelectionEvent. An
		// event whose class does not match its nature throws ClassCastException here. Every other
		// nature is ignored.
		switch (event.getNature())
		{
			case 0:
			case 1:
				processModelObjectEvent((MBDANavigModelEvent)event);
				break;
			
			case 2:
				processSelectionEvent((BASelectionEvent)event);
				break;
				
			default:
				// do nothing
		}
		
		Trace.traceExitMethod("TopicsViewer.adminModelChanged(...)"); //$NON-NLS-1$
	}
	
	//-----------------------------------------------------------------------

	
	// --------------------------------------------------------------------
	//                  Model objects event processing
	// --------------------------------------------------------------------

	/**
	 * Processes the model object events on a Topic or the topics root
	 * of the current Topics model (== self model).
	 * 
	 * @param event the model object event
	 */
	private void processModelObjectEvent(MBDANavigModelEvent event)
	{
		//==> TopicsViewer.processModelObjectEvent(...)
		IMBDANavigObject modelObject = event.getNavigObject();
		// An event that carries no object leaves the tree untouched.
		if (modelObject == null)
		{
			// no object has changed: nothing to do
			return;
		}
		
		switch (modelObject.getType())
		{
			case 10:
			case 11:
				// Objects are compared by identity with the model this viewer wraps. Objects
				// belonging to any other TopicsModel instance are ignored, even when their types
				// match.
				if (((IMBDAElement)modelObject).getBAModel() != getTopicsModel())
					{
					// do nothing if not dealing with the current topics model
					return;
					}
				// Event type 12 takes the path that reveals a new object. Every other event type
				// only refreshes the object itself.
				if (event.getType() == 12)
					{
					// reveal and expand the parent in order to see the newly created topic
					IMBDANavigContainer parent = modelObject.getParent();
					      // The parent is refreshed first so the new child exists as a tree item.
					      // Only then can the parent be expanded and the child selected; selecting
					      // before the refresh would find no item to select.
					      getViewer().refresh(parent);
					getTreeViewer().expandToLevel(parent, 1);
					StructuredSelection modelObjectSelection = new StructuredSelection(modelObject);
					       getTreeViewer().setSelection(modelObjectSelection);
					}
				else
					{
					// Only the changed object's subtree is refreshed, not the whole tree.
					getViewer().refresh(modelObject);
					}
				break;
				
			default:
				// do nothing
		}
	}
	
	//-----------------------------------------------------------------------

	
	// --------------------------------------------------------------------
	//                   Selection event processing
	// --------------------------------------------------------------------
	
	/**
	 * Processes the selection events;
	 * all the others are not taken into account.
	 * 
	 * @param anEvent the event
	 */
	private void processSelectionEvent(BASelectionEvent anEvent)
	{
		//==> TopicsViewer.processSelectionEvent(...)

		Object eventSource = anEvent.getSource();
		// No selection event to be processed if the event comes from the viewer itself
		if (eventSource == this // no process for events from itself
		 && !(eventSource instanceof MBDADomainsNavigator)
		 && !(eventSource instanceof TopicsOutlinePage)
	&& !(eventSource instanceof AlertViewer)
		 && !(eventSource instanceof TopicsMultiPageEditor))
		{
			// This returns only when the source is this viewer. Because this object is none of the
			// listed types, the instanceof tests never change the result. Events from every other
			// source, including those listed, are processed.
			return;
		}
		
		// Only selection event type 20 is handled; other types are ignored.
		switch (anEvent.getType())
		{
			case 20:
				// Outgoing BA events are switched off while the selection is changed
				// programmatically. Otherwise selectionChanged would send that change back to the
				// model as a new selection event, which would reach this method again. Firing is
				// switched back on after the try block, including after a caught
				// ClassCastException.
				setFiringBAEvents(false);
				{/*local block*/
					try {/*local block*/
						IStructuredSelection selection = anEvent.getStructuredSelection();
						TreeViewer treeViewer = getTreeViewer();
						
						// ensures to see the selection on this one
						MBDAElement selectedMBDAElement = MbdaModelUtil.getSelectedMBDAElement(selection);
						if (selectedMBDAElement != null)
						{
							// reveal expands the ancestors of the element so its tree item exists
							// and is scrolled into view.
							treeViewer.reveal(selectedMBDAElement); // expands the path to the selected object as required
						}
						MBDAElement equivalentMBDAElement = MbdaModelUtil.getEquivalentMBDAElement(selection, treeViewer);
						// A new selection is set only when the equivalent element differs from
						// what is already selected. This avoids redundant selection changes and
						// the listener calls they trigger.
						if (equivalentMBDAElement != null && !equivalentMBDAElement.equals(MbdaModelUtil.getSelectedMBDAElement((IStructuredSelection)treeViewer.getSelection())))
						{
							treeViewer.setSelection(new StructuredSelection(equivalentMBDAElement), true);
							Trace.traceMethodInfo("TopicsViewer.processSelectionEvent(...)", //$NON-NLS-1$
											new StringBuffer("set selection on ").append(equivalentMBDAElement).toString()); //$NON-NLS-1$
						}
					} catch (ClassCastException cce) {
						// A selection holding unexpected element types is only logged. The viewer
						// keeps its current selection.
						Trace.traceError(new StringBuffer("ClassCastException: ").append(cce).toString()); //$NON-NLS-1$
					}
				}
				setFiringBAEvents(true);
				break;
			
			default:
				// do nothing
		}
	}
	
	//-----------------------------------------------------------------------

	
	// --------------------------------------------------------------------
	//                     Interface: ISelectionChangedListener
	// --------------------------------------------------------------------

	/**
	 * Entry point for the selection events. Forwards the selection to the topics model
	 * as a selection event while BA events are being fired.
	 * 
	 * @param event the selection changed event
	 */
	public void selectionChanged(SelectionChangedEvent event)
	{
		//==> TopicsViewer.selectionChanged(...)
		if (isFiringBAEvents())
		{
	        // The viewer itself is passed as the event source. processSelectionEvent uses that
	        // source to recognise and skip its own events.
	        getTopicsModel().fireAdminModelChanged(new BASelectionEvent(this, event.getSelection()));
		}
	}
}
