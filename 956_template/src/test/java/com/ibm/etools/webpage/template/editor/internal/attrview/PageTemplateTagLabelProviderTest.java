package com.ibm.etools.webpage.template.editor.internal.attrview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.Test;
import org.w3c.dom.Document;

/** The attributes view label of page template tags: only a comment-tag tpl:insert naming a content area or a fragment. */
public class PageTemplateTagLabelProviderTest {
	private final PageTemplateTagLabelProvider provider = new PageTemplateTagLabelProvider();

	private ElementImpl insert(Document doc, boolean commentTag) {
		ElementImpl e = (ElementImpl) doc.createElement("tpl:insert");
		e.setCommentTag(commentTag);
		return e;
	}

	@Test
	public void labelsCommentTagInsertsWithAreaOrPage() {
		// a model outside the platform: its change notifications (which log through the running platform) are left out
		IDOMModel model = new DOMModelImpl() {
			public void aboutToChangeModel() {
			}

			public void changedModel() {
			}
		};
		Document doc = model.getDocument();
		ElementImpl area = insert(doc, true);
		area.setAttribute("attribute", "body");
		assertNotNull(provider.getTagLabel(null, area));
		ElementImpl fragment = insert(doc, true);
		fragment.setAttribute("page", "/frag.html");
		assertNotNull(provider.getTagLabel("commentTag", fragment));
		// neither attribute, not a comment tag, or another tag library's URI: no label
		assertNull(provider.getTagLabel(null, insert(doc, true)));
		ElementImpl plain = insert(doc, false);
		plain.setAttribute("attribute", "body");
		assertNull(provider.getTagLabel(null, plain));
		assertNull(provider.getTagLabel("http://java.sun.com/jsf/html", area));
	}
}
