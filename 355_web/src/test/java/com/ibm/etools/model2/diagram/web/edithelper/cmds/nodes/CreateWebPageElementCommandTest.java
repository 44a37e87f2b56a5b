package com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.model2.diagram.web.internal.Fake;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.junit.Test;

public class CreateWebPageElementCommandTest {
	@Test
	public void pathComesFromExistingLinkItemOnly() throws Exception {
		Item item = Fake.make(Item.class, new Fake(), "com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem");
		SourceReference ref = new SourceReference(item, null);
		ref.addParameter("web.itemname.key", "pages/a.jsp");
		MNode page = Fake.node("com.ibm.etools.model2.diagram.web.WebPageNode");
		CreateElementRequest request = new CreateElementRequest(null, null);
		request.setNewElement(page);
		request.setParameter("source reference", ref);
		new CreateWebPageElementCommand("create", request).execute(null, null);
		assertEquals("pages/a.jsp", WebProvider.getStringProperty("web.path.key", page));

		MNode other = Fake.node("com.ibm.etools.model2.diagram.web.WebPageNode");
		request.setNewElement(other);
		ref.setNewreference(true);
		new CreateWebPageElementCommand("create", request).execute(null, null);
		assertFalse(WebProvider.propertyExists("web.path.key", other));
	}
}
