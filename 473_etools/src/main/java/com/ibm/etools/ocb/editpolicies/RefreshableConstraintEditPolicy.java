/*
 * Provides selection handles and drag feedback for a child figure and passes its refreshes up to
 * the container's policy. The parent given to the constructor receives each refresh together with
 * this policy's host, including one sent during initialize, so the parent can bring the figure in
 * line with the model. Source feedback is held back while a griddable parent is showing its grid.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.ResizableEditPolicy;
import com.ibm.etools.gef.handles.NonResizableHandle;
import com.ibm.etools.gef.handles.ResizableHandleKit;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit policy that installs resizable or non-resizable selection handles
 * and forwards refreshes to its parent edit policy.
 */
public class RefreshableConstraintEditPolicy
	extends ResizableEditPolicy
	implements IRefreshableEditPolicy {

    public static final String copyright =
        "(c) Copyright Sample Vendor 2001.";

    /**
     * Must be non-null, because the one-argument refresh calls it without a check, and initialize
     * triggers that call.
     */
    protected IRefreshableEditPolicy parentEditPolicy;
    /** Whether the figure is resizeable. */
    protected boolean fCanResize = false;

    public RefreshableConstraintEditPolicy(IRefreshableEditPolicy parent) {
        super();
        this.parentEditPolicy = parent;
    }

    public RefreshableConstraintEditPolicy(
        IRefreshableEditPolicy parent,
        boolean canResize) {
        super();
        this.parentEditPolicy = parent;
        this.fCanResize = canResize;
    }

    @SuppressWarnings("unchecked")
	protected List createSelectionHandles() {
		List list = new ArrayList();
        // Resizable figures get the full kit of handles; otherwise the list holds only one
        // NonResizableHandle.
        if(fCanResize) {
			ResizableHandleKit.addHandles((GraphicalEditPart) getHost(), list);
        } else {
			list.add(
				new NonResizableHandle((GraphicalEditPart) getHost()));
        }
		return list;
	}

    /**
     * Does nothing here; refreshes leave this policy upward through the one-argument form instead.
     */
    public void refreshFromEditPart(
        EditPart editPart,
        RefStructuralFeature feature) {
    }

    public void refreshFromEditPart(RefStructuralFeature feature) {
        parentEditPolicy.refreshFromEditPart(getHost(), feature);
    }

    protected void initialize() {
        super.initialize();
        // Sends a refresh with a null feature once the policy is set up, so the parent sees an
        // initial refresh with no particular changed feature.
        refreshFromEditPart(null);
    }

    public void showSourceFeedback(Request request) {

        // Do not show this feedback if grid is showing instead
        if (parentEditPolicy instanceof IGriddableEditPolicy
            && ((IGriddableEditPolicy) parentEditPolicy).isShowingGrid()) {
            return;
        }

        super.showSourceFeedback(request);
    }
}
