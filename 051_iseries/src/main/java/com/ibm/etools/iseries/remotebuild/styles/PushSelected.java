package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.remotebuild.RBMarking;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceContext;
import com.ibm.etools.iseries.remotebuild.RBResourceDelta;
import com.ibm.etools.iseries.remotebuild.RBStatus;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;

	/**
	 * This class implements a function which pushes explicitly
	 * selected objects to the host.
	 */

	public class PushSelected extends PushAction {
		public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";
		/**
		 * Overrides the markResources() method.  It finds the selected
		 * resource and marks it (and all descendents) of being pushable.
		 */
		protected void markResources(RBResourceDelta delta) {
			RBResourceContext context = delta.getRight().getContext();
			Iterator it = getSelection().iterator();
			while(it.hasNext()) {
				AbstractISeriesResource rsrc = (AbstractISeriesResource) it.next();
				RBResource rbr = RBResource.makeFrom(rsrc, context);
				IPath path = rbr.getKeyPath();
				// The key path begins with a segment that the delta tree does not hold, so it is
				// dropped before locating; a selection with no matching delta is skipped.
				path = path.removeFirstSegments(1);
				RBResourceDelta located = delta.locate(path);
				if (located != null) {
					// Ancestors are verified first so a pushed resource never lands under a host
					// parent that was not checked.
					verifyAncestors(located);
					RBMarking marking = new RBMarking();
					marking.pushVerify = true;
					marking.pushContents = true;
					marking.pushProperties = true;
					marking.pushSourceType = true;
					located.addIntentMarking(marking);
					// Each descendant gets its own copy so later changes to one marking do not
					// spread to the others.
					markDescendents(located, marking.copy());
				}	
			}
		}
		/**
		 * Check resources that potentially have compliance errors.
		 * Return a non-OK status if there are any such failures.
		 */
		protected RBStatus checkResources(List resources) {
			RBStatus result = RBStatus.OK;
			Iterator it = resources.iterator();
			// Stops at the first failed name check and returns it; an empty list gives OK.
			while (it.hasNext() && result.isOK()) {
				RBResourceDelta delta = (RBResourceDelta) it.next();
				RBResource rsrc = delta.getResource();
				result = rsrc.checkName();
			}
			return result;
		}
				
		/**
		 * Returns the appropriate task name for this action.
		 */
		protected String getTaskName() {
			String taskName = Message.bind("Communication.pushSelectedTitle");
			return taskName;
		}
		/**
		 * Figures out whether this action should be enabled or not.
		 */
		public void checkSelection() {
			boolean enabled = selectionIsLocal() && (getModelProject() != null);
			setEnabled(enabled);
		}
	}
