package com.ibm.etools.mft.admin.topics.outline;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.PrincipalElement;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.BASelectionEvent;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.model.event.MBDANavigModelEvent;
import com.ibm.etools.mft.admin.topics.ui.TopicACLViewer;
import com.ibm.etools.mft.admin.topics.ui.TopicsEditorInput;
import com.ibm.etools.mft.admin.topics.ui.TopicsViewer;
import com.ibm.etools.mft.admin.topics.ui.UserACLViewer;
import com.ibm.etools.mft.admin.topics.ui.UsersViewer;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/**
 * Provides a content outline page for the Topics Outline view
 */
public class TopicsOutlinePage extends ContentOutlinePage implements IMBDANavigModelListener {

    /**
     * Outline page bound to one editor input and one broker model. It sends tree selections to the
     * model as selection events and updates the tree from the model's events. The page is built
     * only in createControl.
     */
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$


	// Type of editor input
    private TopicsEditorInput ivEditorInput;


    // Associated broker model
    private BAWorkbenchModel ivModel;

    // Flag turned on if the page is sending BA events
    private boolean isFiringBAEvents = true;


    /**
     * Constructor.
     */
    public TopicsOutlinePage(TopicsEditorInput aTopicsEditorInput, BAWorkbenchModel aModel) {
        super();
        
        // Keep parameters
        ivEditorInput = aTopicsEditorInput;
        ivModel = aModel;
    }



    /* (non-Javadoc)
     * @see org.eclipse.ui.part.IPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite aParent) {
        super.createControl(aParent);

        // Initialize viewer
        TreeViewer treeViewer = getTreeViewer();
        // Providers and sorter are set before setInput, so the first fill is already labelled and
        // sorted. The input is the model itself, whose children become the roots.
        treeViewer.setContentProvider(new TopicsOutlineContentProvider());
        treeViewer.setLabelProvider(new TopicsOutlineLabelProvider());
        treeViewer.setSorter(new TopicsOutlineSorter());

        treeViewer.setInput(getModel());
        // Expand to 2nd level ...
        treeViewer.expandToLevel(2);

        // Runs after the tree is filled and expanded to two levels, so the initial element can be
        // found. It also runs before the page registers as a model listener.
        selectRevealInitialSelection();

        // Register BA listener
        getModel().addListener(this);
    }


    /**
     * Returns the model
     */
    protected BAWorkbenchModel getModel() {
        return ivModel;
    }


    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent aSelectionEvent) {
        // The flag is cleared while the page sets the selection itself. This keeps those changes
        // from being echoed back to the model as new events.
        if (isFiringBAEvents()) {
            getModel().fireAdminModelChanged(new BASelectionEvent(this, aSelectionEvent.getSelection()) ); 
        }
    }

    /**
	 * Receiver of BA model events. Handles them appropriately if the source of
	 * the event is of interest to this page
	 * @see com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener#adminModelChanged(com.ibm.etools.mft.admin.model.event.BAEventObject)
	 */
	public void adminModelChanged(BAEventObject aBaEvent) {
        Trace.traceEnterMethod("TopicsOutlinePage.adminModelChanged(...)"); //$NON-NLS-1$
        Trace.traceInfo("Event="+aBaEvent ); //$NON-NLS-1$
		// Natures 0 and 1 go to the model-object handler and 2 goes to the selection handler.
		// Other natures are ignored. The casts assume the event class matches its nature.
		switch(aBaEvent.getNature()) {
			case 0: // fall-thru
			case 1:
				processModelObjectEvent((MBDANavigModelEvent)aBaEvent);
				break;
			case 2:
				processSelectionEvent((BASelectionEvent)aBaEvent);
				break;
			default:
				break;
		}
        Trace.traceExitMethod("TopicsOutlinePage.adminModelChanged(...)"); //$NON-NLS-1$
	}


    /**
     * Process a BAEvent concerning MbModelObject addition or removal from the model,
     * refreshes the display appropriately
     * @param aModelEvent a nature=REMOVED or ADDED event
     */
    private void processModelObjectEvent(MBDANavigModelEvent aModelEvent) {
        IMBDANavigObject modelObject = aModelEvent.getNavigObject();
        // Events without a navigator object are ignored.
        if (modelObject == null) {
            return;
        }
        switch (modelObject.getType()) {
                
                
                // A complete broker or collection folder has been removed or added?
                case 10:
                    // Query the model "root" and revise root children
                    getTreeViewer().refresh();
                    break;
                    
                    
                // A user-maintained model object has been added or removed
                case 11:
                    // Only objects of this page's own model are refreshed. Events for other models
                    // are dropped.
                    if (((IMBDAElement)modelObject).getBAModel() == getModel()) {
                        if (aModelEvent.getType() == 12) {
                            // For event type 12 the parent is refreshed, expanded one level and
                            // the object selected. The flag stays on, so this selection is also
                            // passed to the model.
                            IMBDANavigContainer parent = modelObject.getParent();
                            getTreeViewer().refresh(parent);
                            getTreeViewer().expandToLevel(parent, 1);
                            IStructuredSelection selection = new StructuredSelection(modelObject);
                            getTreeViewer().setSelection(selection, true);
                            
                        } else {
                            getTreeViewer().refresh(modelObject);
                        } // if added
                    } // if for active model
                    
                    break;   
        }
    }





	/**
	 * Process a BAEvent relevant to this page, sets up a MBDA element selection or goes in drag enabled mode
	 * @param aSelectionEvent type=SELECTION event
	 */
	private void processSelectionEvent(BASelectionEvent aSelectionEvent) {

		// Without this return, a selection this page forwarded would come back and be applied
		// again.
		Object src = aSelectionEvent.getSource();
		// Ignore selection events fired by this page
		if (src == this
				&& !(src instanceof TopicsViewer)
				&& !(src instanceof TopicACLViewer)
				&& !(src instanceof UsersViewer)
				&& !(src instanceof UserACLViewer) ) {
			return;
		}
		
		// Only selection type 20 is handled.
		switch (aSelectionEvent.getType()) {
			case 20 :
				// Firing stays off while the selection is revealed and set, so these changes are
				// not sent back to the model.
				setFiringBAEvents(false);
				try {
					IStructuredSelection inputSelection = aSelectionEvent.getStructuredSelection();
					TreeViewer treeViewer = getTreeViewer();
					IStructuredSelection actualSelection;
					
					// Reveal exact (if applicable)
					MBDAElement exactElement = MbdaModelUtil.getSelectedMBDAElement(inputSelection);
					if (exactElement != null) { treeViewer.reveal(exactElement); }
					
					// Reveal equivalent (if applicable)
					MBDAElement equivElement = MbdaModelUtil.getEquivalentMBDAElement(inputSelection, treeViewer);
					// The selection is set only when the equivalent element differs from the
					// current one. This avoids reselecting and scrolling again.
					if ((equivElement != null) && (!equivElement.equals(MbdaModelUtil.getSelectedMBDAElement((IStructuredSelection)treeViewer.getSelection())))) {
						actualSelection = new StructuredSelection(equivElement);
						treeViewer.setSelection(actualSelection, true);
						Trace.traceMethodInfo("TopicOutlinePage.processSelectionEvent(...)", "set selection on "+equivElement);  //$NON-NLS-1$//$NON-NLS-2$
					}
					
					// Revealed groups/users (if applicable)					
					PrincipalElement exactPrincElement = MbdaModelUtil.getSelectedPrincipalElement(inputSelection);
					if (exactPrincElement != null) { treeViewer.reveal(exactPrincElement); }
					
					// Reveal and select last created group/user (if applicable)
					PrincipalElement equivPrincElement = MbdaModelUtil.getEquivalentPrincipaElement(inputSelection, treeViewer);
					if ((equivPrincElement != null) && (!equivPrincElement.equals(MbdaModelUtil.getSelectedPrincipalElement((IStructuredSelection)treeViewer.getSelection())))) {
						actualSelection = new StructuredSelection(equivPrincElement);
						treeViewer.setSelection(actualSelection, true);
						Trace.traceMethodInfo("TopicOutlinePage.processSelectionEvent(...)", "set selection on "+equivPrincElement);  //$NON-NLS-1$//$NON-NLS-2$
					}
				} catch(ClassCastException ex) {
					Trace.traceError("ClassCastException: "+ex); //$NON-NLS-1$
				}
				// This is after the catch, so a ClassCastException still turns firing back on.
				setFiringBAEvents(true);
				
				break;
		}
	}





    /**
     * Disposes of the page, and unregisters listener
     */
    public void dispose() {
        // Removes the page from the model's listeners, so later model events no longer reach it.
        getModel().removeListener(this);
    }



    /**
     * Returns the flag turned on when the page is firing AdminModel events.
     */
    public boolean isFiringBAEvents() {
        return isFiringBAEvents;
    }
    /**
     * Sets the flag turned on when the page is firing AdminModel events.
     */
    public void setFiringBAEvents(boolean isFiringBAEvents) {
        this.isFiringBAEvents = isFiringBAEvents;
    }


    /**
     * Reveal and select topics/user element as specified by getInitialSelection() on editor input
     */
    private void selectRevealInitialSelection() {
        // The initial selection is not sent to the model. With no editor input or no initial
        // element, nothing is selected.
        setFiringBAEvents(false);
        if (ivEditorInput != null) {
            // Selection contains the element, to be shown for editor input
            ArrayList aList = new ArrayList();
            MBDAElement element = ivEditorInput.getInitialSelection();
            if (element != null) {
                aList.add(element);
                getTreeViewer().setSelection(new StructuredSelection(aList), true);
            }
        }
        setFiringBAEvents(true);
    }

}
