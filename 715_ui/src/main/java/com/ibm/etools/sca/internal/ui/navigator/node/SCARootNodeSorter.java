/*
 * Orders the navigator's root-level items into three groups: contribution nodes first, composite
 * nodes second and everything else last, with ViewerSorter then sorting by label within each
 * group.
 */
package com.ibm.etools.sca.internal.ui.navigator.node;

import com.ibm.etools.sca.internal.ui.navigator.ICompositeNode;
import com.ibm.etools.sca.internal.ui.navigator.IContributionNode;

import org.eclipse.jface.viewers.ViewerSorter;

public class SCARootNodeSorter extends ViewerSorter {
	
	public int category(Object element) {
	    if (element instanceof IContributionNode) {
	      return 0;
	    } else if (element instanceof ICompositeNode) {
	      return 1;
	    } else {
	      return 2;
	    }
	  }

}
