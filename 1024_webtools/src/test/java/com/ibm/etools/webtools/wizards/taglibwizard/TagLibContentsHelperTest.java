/*
 * Tests the tag library wizard's helpers. A descriptor written to a temporary file is resolved
 * through TaglibIndex, wrapped in TaglibRecordWrapper and handed to TagLibContentsHelper, whose
 * summary and sorted tag list are checked. TagLibDirectiveValidator's prefix and URI checks are
 * tested separately with literal inputs.
 */
package com.ibm.etools.webtools.wizards.taglibwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.junit.Test;

import com.ibm.etools.webtools.taglib.TaglibRecordWrapper;

public class TagLibContentsHelperTest {

	/**
	 * The descriptor declares a DOCTYPE, a description with a CR LF pair, and tags in the order
	 * price then cart. This lets the assertions show the line break removed and the tags sorted.
	 */
	private static final String TLD = "<?xml version=\"1.0\"?>\n"
			+ "<!DOCTYPE taglib PUBLIC \"-//Sun Microsystems, Inc.//DTD JSP Tag Library 1.2//EN\" \"http://java.sun.com/dtd/web-jsptaglibrary_1_2.dtd\">\n"
			+ "<taglib><tlib-version>1.1</tlib-version><short-name>shop</short-name><uri>http://acme/shop</uri>"
			+ "<description>Shop\r\ntags</description>"
			+ "<tag><name>price</name><tag-class>a.Price</tag-class><attribute><name>item</name><required>true</required></attribute></tag>"
			+ "<tag><name>cart</name><tag-class>a.Cart</tag-class></tag></taglib>";

	/** Choosing a tag library in the wizard shows its version, description and tags (sorted) with their attributes. */
	@Test
	public void tagLibraryDescriptorIsShownWithItsTags() throws Exception {
		File tld = File.createTempFile("shop", ".tld");
		Files.write(tld.toPath(), TLD.getBytes("UTF-8"));
		// The project argument is null. The wrapper reads the prefix from short-name and the URI
		// from the uri element.
		TaglibRecordWrapper record = new TaglibRecordWrapper(TaglibIndex.resolve(null, tld.getAbsolutePath(), false));
		assertEquals("shop", record.getPrefix());
		assertEquals("http://acme/shop", record.getURI());
		assertTrue(record.isWebXMLEntry());

		TagLibContentsHelper helper = new TagLibContentsHelper(record);
		// The text is "Version " plus tlib-version and ". ", then the description with CR LF
		// removed: "Shop\r\ntags" becomes "Shoptags".
		assertEquals("Version 1.1. Shoptags", helper.getFormattedTagLibInfoString());
		List tags = helper.getListOfTags();
		assertEquals(2, tags.size());
		// cart comes first although it is declared second, so the list is ordered by name.
		assertEquals("cart", ((Tag) tags.get(0)).getName());
		Tag price = (Tag) tags.get(1);
		Attribute item = (Attribute) price.getAttribute().get(0);
		assertEquals("item", item.getName());
		// The required flag comes from the text "true" in the attribute's required element.
		assertTrue(item.isRequired());
	}

	@Test
	public void reservedAndEmptyPrefixesAreRejected() {
		// The validators return null for a valid value and a message otherwise. A blank prefix
		// counts as empty, and a null URI is reported as empty.
		assertNull(TagLibDirectiveValidator.isValidPrefix("shop"));
		assertEquals("Invalid prefix: the prefix is reserved (jsp, jspx, java, javax, servlet, sun, sunw).", TagLibDirectiveValidator.isValidPrefix("jsp"));
		assertEquals("Invalid prefix: a prefix must not be empty.", TagLibDirectiveValidator.isValidPrefix("  "));
		assertEquals("Invalid URI: a URI must not be empty.", TagLibDirectiveValidator.isValidURI(null));
	}
}
