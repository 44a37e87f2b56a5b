package com.ibm.etools.jsf.client.attrview.contributor;

import static org.junit.Assert.assertNull;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/** The label provider answers no label for tags without a folder, and none while a folder's first page has no keys. */
public class ODCAttributeViewTagLabelProviderTest {

	@Test
	public void labelsOnlyFromKeyedFolderPages() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		ODCAttributeViewTagLabelProvider p = new ODCAttributeViewTagLabelProvider();
		assertNull(p.getTagLabel(null, doc.createElement("h:inputText")));
		assertNull(p.getTagLabel(null, doc.createTextNode("odc:tree")));
		assertNull(p.getTagLabel(null, doc.createElement("odc:tree")));
		assertNull(ODCAttributeViewTagLabelProvider.createImage("any", null));
	}
}
