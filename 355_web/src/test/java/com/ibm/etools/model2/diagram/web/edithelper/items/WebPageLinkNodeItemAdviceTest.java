package com.ibm.etools.model2.diagram.web.edithelper.items;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.web.internal.Fake;
import com.ibm.etools.model2.diagram.web.resource.cmds.items.DeleteWebPageLinkResourceCommand;

import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.junit.Test;

/** A link item destroyed on a page node removes the link from the page; one created on a page with no file is refused. */
public class WebPageLinkNodeItemAdviceTest {

	@Test
	public void createOnAPageWithoutAFileIsRefused() {
		WebPageLinkNodeItemAdvice advice = new WebPageLinkNodeItemAdvice();
		CreateNonModelElementRequest create = new CreateNonModelElementRequest(Fake.node("com.ibm.etools.model2.diagram.web.WebPageNode"), null);
		assertSame(UnexecutableCommand.INSTANCE, advice.getAfterEditCommand(create));
	}

	@Test
	public void destroyDeletesTheLinkResource() {
		WebPageLinkNodeItemAdvice advice = new WebPageLinkNodeItemAdvice();
		NodeItem item = Fake.make(NodeItem.class, new Fake(), "com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem");
		DestroyNonModelElementRequest destroy = new DestroyNonModelElementRequest(item, false);
		assertTrue(advice.getBeforeEditCommand(destroy) instanceof DeleteWebPageLinkResourceCommand);
	}
}
