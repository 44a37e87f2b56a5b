/*
 * Checks that the highlight edit policy returns its host as target only for a "selection hover"
 * request, and null for another type such as "move"; the host is a bare edit part with no
 * children.
 */
package com.ibm.etools.siteedit.site.edit;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;

public class PageEditHighlightEditPolicyTest {

	@Test
	public void onlyHoverTargetsThePage() {
		PageEditHighlightEditPolicy policy = new PageEditHighlightEditPolicy();
		EditPart page = new EditPart() {
			public List getChildren() {
				return Collections.EMPTY_LIST;
			}
		};
		policy.setHost(page);
		assertSame(page, policy.getTargetEditPart(new Request("selection hover")));
		assertNull(policy.getTargetEditPart(new Request("move")));
	}
}
