package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.remotebuild.RBMarking;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceDelta;
import com.ibm.etools.iseries.remotebuild.RBResourceDeltaVisitor;
import com.ibm.etools.iseries.remotebuild.RBStatus;

import java.util.Iterator;
import java.util.List;

/**
 * This class implements a feature that pushes all changed
 * objects to the host.
 *
 */

public class PushChanges extends PushAction {
	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";
	 /**
	 * Check resources that potentially have compliance errors.
	 * Return a non-OK status if there are any such failures.
	 */
	protected RBStatus checkResources(List resources) {
		RBStatus result = RBStatus.OK;
		Iterator it = resources.iterator();
		// The loop stops at the first non-OK name check, so only that first failure is returned;
		// an empty list returns OK.
		while (it.hasNext() && result.isOK()) {
			RBResourceDelta delta = (RBResourceDelta) it.next();
			RBResource rsrc = delta.getResource();
			result = rsrc.checkName();
		}
		return result;
	}
	/**
	 * Carefully mark the deltas as appropriate.
	 * Just because a delta exists somewhere in this
	 * delta does not mean it should be marked.  
	 * Standard selection logic requires verification
	 * of the delta parent chain.
	 */
	protected void markResources(RBResourceDelta delta) {
	
		RBResourceDeltaVisitor v = new RBResourceDeltaVisitor() {
			public boolean visit(RBResourceDelta delta) {
				RBMarking marking = delta.getIntentMarking();
				// A delta can be created, changed and touched at once; the flags only accumulate,
				// so later blocks never clear earlier ones.
				if (delta.wasCreated()) {
					marking.pushCreate = true;
					marking.pushContents = true;
					marking.pushSourceType = true;
					marking.pushProperties = true;
				}
				if (delta.wasChanged()) {
				    marking.pushVerify = true;
					marking.pushContents = true;
				}
				
				if (delta.wasTouched()) {
					marking.pushVerify = true;
					marking.pushSourceType = true;
					marking.pushProperties = true;
				}
				   
				// Anything that will be verified or created on the host needs its parent chain
				// verified too, so ancestors are checked whenever either flag is set.
				if (marking.pushVerify || marking.pushCreate) {
					PushChanges.this.verifyAncestors(delta);
				}
				// Returning true keeps the visitor walking into child deltas.
				return true;
			}
		};
		delta.accept(v);
	}
	/**
	 * Returns the appropriate task name for this action.
	 */
	protected String getTaskName() {
		String taskName = Message.bind("Communication.pushChangedTitle");
		return taskName;

	}
	/**
	 * Figures out whether this action should be enabled or not.
 	 */
	public void checkSelection() {
		// Push changes works on a whole project only, so a local non-project selection leaves it
		// disabled.
		boolean enabled = selectionIsLocal() &&
		                 selectionIsProject() &&
		                 (getModelProject() != null);
		setEnabled(enabled);
	}

}
