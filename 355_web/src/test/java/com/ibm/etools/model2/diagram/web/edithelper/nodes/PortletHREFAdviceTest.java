/*
 * Runs the portlet link advice on three requests and checks that it returns no command in each
 * case: creating a non-model item on a web page node, creating a relationship on a fake diagram,
 * and an item request with nothing set.
 */
package com.ibm.etools.model2.diagram.web.edithelper.nodes;

import static org.junit.Assert.assertNull;

import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.model2.diagram.web.internal.Fake;

import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.junit.Test;

/** Links and link items of a diagram outside any project (no portlet facet to find) are not vetoed. */
public class PortletHREFAdviceTest {

	@Test
	public void noVetoWithoutAPortletProject() {
		PortletHREFAdvice advice = new PortletHREFAdvice();
		// The fake node belongs to no project, so the advice finds no portlet facet to check
		// against.
		CreateNonModelElementRequest item = new CreateNonModelElementRequest(Fake.node("com.ibm.etools.model2.diagram.web.WebPageNode"), null);
		assertNull(advice.getBeforeEditCommand(item));
		assertNull(advice.getAfterEditCommand(item));
		CreateRelationshipRequest link = new CreateRelationshipRequest(Fake.diagram(), null, null, null);
		assertNull(advice.getBeforeEditCommand(link));
		// Both constructor arguments are null here, and the advice must still return null rather
		// than fail.
		assertNull(advice.getAfterEditCommand(new CreateNonModelElementRequest(null, null)));
	}
}
