/*
 * Parses a Javadoc comment string and checks the comment text and doclet tags that the parser
 * extracts.
 */
package com.ibm.etools.javamodel.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import org.junit.Test;

import com.ibm.etools.javamodel.model.JavaDocInfo;

/** Reading doclet tags out of a method's Javadoc, as the Java model's commands do. */
public class JavaDocParserTest {

	private static JavaDocInfo parse(String javadoc) throws Exception {
		// parse() must run before getJavaDocInfo, which returns what that parse collected.
		JavaDocParser parser = new JavaDocParser(new StringReader(javadoc));
		parser.parse();
		return parser.getJavaDocInfo();
	}

	@Test
	public void readsDocletTags() throws Exception {
		JavaDocInfo info = parse("/**\n * Loads the bean.\n * @methodEntry id=load/paramBean=2\n * @action submit\n */");
		// The text before the first tag, without the leading asterisks, is the comment. Each tag's
		// value is the rest of its line after the tag name; a tag that isn't present gives null.
		assertEquals("Loads the bean.", info.getStringComment());
		assertEquals(2, info.getDocletList().size());
		assertEquals("id=load/paramBean=2", info.getCommentForTag("methodEntry"));
		assertEquals("submit", info.getCommentForTag("action"));
		assertNull(info.getCommentForTag("missing"));
	}
}
