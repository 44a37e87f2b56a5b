package com.ibm.etools.siteedit.internal.builder.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.ibm.etools.siteedit.internal.builder.common.TagParser;
import com.ibm.etools.siteedit.internal.builder.model.NavElement;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav;
import com.ibm.etools.siteedit.sitetags.model.NavModel;
import com.ibm.etools.siteedit.sitetags.model.NavTrailModel;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModelFactory;

/** A navigation tag's display attributes reach the navigation the page is built with. */
public class SiteNavImplTest {
	@Test
	public void navtrailAttributesAreCopiedIntoTheNav() {
		NavElement tag = (NavElement) TagParser.parse("<!-- siteedit:navtrail start=\"[\" end=\"]\" separator=\"&gt;\" img=\"a.gif,b.gif\" -->", "siteedit:", true, NavElement.getFactory(null), 0, 1);
		NavModel model = (NavModel) SiteTagModelFactory.createModel(tag);
		assertTrue(model instanceof NavTrailModel);

		SiteNav nav = new SiteNavImpl(null, null, model, null);
		assertEquals("[", nav.getStart());
		assertEquals("]", nav.getEnd());
		assertEquals(">", nav.getSeparator());
		assertEquals(Arrays.asList("a.gif", "b.gif"), nav.getNavtabImg());
		assertNull(nav.getNavclass());
		assertEquals(0, nav.getTopcount());
	}
}
