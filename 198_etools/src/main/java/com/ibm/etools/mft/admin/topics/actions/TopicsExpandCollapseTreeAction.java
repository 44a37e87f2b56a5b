/*
 * Limits the inherited expand and collapse action to topic tree entries that have children, by
 * adding a Topic-specific test on top of the base class's isValid.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.actions.ExpandCollapseTreeAction;
import com.ibm.etools.mft.admin.model.artifacts.Topic;

/**
 * Action to expand or collapse selected Topic in the MBDA Topic Tree
 */
public class TopicsExpandCollapseTreeAction extends ExpandCollapseTreeAction { 

    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                           "(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                           "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
                                           "Contract with Examplesoft Corp."; //$NON-NLS-1$

    protected boolean isValid() {
        boolean valid = super.isValid();
		if (valid) {
			// Only the first selected element is checked, so any further selected elements do not
			// affect the result.
			Object element = getStructuredSelection().getFirstElement();
			if (element == null)
				return false;
			// A non-Topic element fails the cast, and the exception is caught, which disables the
			// action rather than raising an error.
			try {
				Topic topic = (Topic) element;
				// A topic with an empty child list, for example a leaf topic, falls through to
				// false.
				if (topic.getChildren().size() > 0)
					return true;
			} catch (Exception e) {
			}
		}
		return false;
    }
}
