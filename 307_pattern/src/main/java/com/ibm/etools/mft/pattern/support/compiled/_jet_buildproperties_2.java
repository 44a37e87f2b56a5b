package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Patterns;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_buildproperties_2 implements JET2Template {

	
	private static final String _jetns_c = "org.eclipse.jet.controlTags";
	/**
	 * Taken from the running JVM, so the line endings of the written text follow the platform that
	 * runs the template.
	 */
	private static final String NL = System.getProperty("line.separator");
	/**
	 * Select and var attributes for the category loop of bin.includes: each element matched by the
	 * select path is bound to currentCategory while the loop body runs.
	 */
	private static final TagInfo firstCategoryIterateTagInfo = 
		new TagInfo("c:iterate",
			41,
			2,
			new String[] { "select", "var" },
			new String[] { "$currentPlugin/categories/category", "currentCategory" }
		);
	/**
	 * Names the template that the include tag runs once for each category. Each run uses the
	 * context in which the loop has bound currentCategory.
	 */
	private static final TagInfo firstCategoryIncludeTagInfo = 
		new TagInfo("c:include",
			42,
			3,
			new String[] { "template" },
			new String[] { "templates/generator/configuration/category.jet" }
		);
	private static final TagInfo firstPatternIterateTagInfo = 
		new TagInfo("c:iterate",
			47,
			2,
			new String[] { "select", "var" },
			new String[] { "$currentPlugin/patterns/pattern", "currentPattern" }
		);
	private static final TagInfo firstPatternIncludeTagInfo = 
		new TagInfo("c:include",
			48,
			3,
			new String[] { "template" },
			new String[] { "templates/generator/configuration/pattern.jet" }
		);
	/**
	 * Same select and include path as the first category pair. A separate constant is kept for the
	 * src.includes copy of the loop.
	 */
	private static final TagInfo secondCategoryIterateTagInfo = 
		new TagInfo("c:iterate",
			54,
			2,
			new String[] { "select", "var" },
			new String[] { "$currentPlugin/categories/category", "currentCategory" }
		);
	private static final TagInfo secondCategoryIncludeTagInfo = 
		new TagInfo("c:include",
			55,
			3,
			new String[] { "template" },
			new String[] { "templates/generator/configuration/category.jet" }
		);
	private static final TagInfo secondPatternIterateTagInfo = 
		new TagInfo("c:iterate",
			61,
			2,
			new String[] { "select", "var" },
			new String[] { "$currentPlugin/patterns/pattern", "currentPattern" }
		);
	private static final TagInfo secondPatternIncludeTagInfo = 
		new TagInfo("c:include",
			62,
			3,
			new String[] { "template" },
			new String[] { "templates/generator/configuration/pattern.jet" }
		);

	/**
	 * Writes the whole text in one pass to out. Any text the included templates produce goes to
	 * the same writer, in place, just before the entry line for that element.
	 */
	public void generate(final JET2Context context, final JET2Writer __out) {
    
    JET2Writer out = __out;
		

// The comment block uses '#' on every line, so a properties reader skips it. The blank line
// written after it separates it from the keys.
out.write("#=====================================================================================");
    out.write(NL);
    out.write("# Pattern program for use with IBM WebSphere Message Broker.");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# COPYRIGHT NOTICE AND LICENSE");
    out.write(NL);
    out.write("# \u00A9 Copyright International Business Machines Corporation 2009, 2011");
    out.write(NL);
    out.write("# Licensed Materials - Property of IBM");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# On condition that the user is also then a licensed user of the specific ");
    out.write(NL);
    out.write("# version of the IBM product named above, this pattern program may be   ");
    out.write(NL);
    out.write("# used, executed, copied and modified without obligation to make any  ");
    out.write(NL);
    out.write("# royalty payment to IBM, as follows:");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# (a) for the user's own instruction and study; and");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# (b) in order to develop one or more applications designed to run with an IBM");
    out.write(NL);
    out.write("#     WebSphere Message Broker software product, either (i) for the licensed user's");
    out.write(NL);
    out.write("#     own internal use or (ii) for redistribution by the licensed user, as part of  ");
    out.write(NL);
    out.write("#     such an application and in the licensed user's own product or products.");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# No other rights under copyright are granted without prior written permission");
    out.write(NL);
    out.write("# of International Business Machines Corporation.");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# In all other respects, the licensing terms and conditions associated with");
    out.write(NL);
    out.write("# the above-named IBM product continue to apply without modification.");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# NO WARRANTY ");
    out.write(NL);
    out.write("# These materials and this sample program illustrate programming techniques. ");
    out.write(NL);
    out.write("# They have not been thoroughly tested under all conditions. ");
    out.write(NL);
    out.write("#");
    out.write(NL);
    out.write("# IBM therefore cannot and does not in any way guarantee, warrant represent ");
    out.write(NL);
    out.write("# or imply the reliability, serviceability, or function of this sample program. ");
    out.write(NL);
    out.write("# ");
    out.write(NL);
    out.write("# To the fullest extent permitted by applicable law, this program is provided by  ");
    out.write(NL);
    out.write("# IBM \"As Is\", without warranty of any kind (express or implied), including without  ");
    out.write(NL);
    out.write("# limitation any implied warranty of merchantability (satisfactory quality) or fitness ");
    out.write(NL);
    out.write("# for any particular purpose.");
    out.write(NL);
    out.write("#=====================================================================================");
    out.write(NL);
    out.write(NL);
    // Every entry before the last ends in a comma and a backslash, which continues the value onto
    // the next line. The loop entries keep this form so that fixed lines can follow them.
    out.write("bin.includes = plugin.properties,\\");
    out.write(NL);
    out.write("               css/,\\");
    out.write(NL);
    { //start <c:iterate>
    // A null runtime parent makes this loop a top-level tag. The include inside it gets this loop
    // as its parent.
    RuntimeTagElement firstCategories = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "iterate", "c:iterate", firstCategoryIterateTagInfo);
    firstCategories.setRuntimeParent(null);
    firstCategories.setTagInfo(firstCategoryIterateTagInfo);
    // doStart evaluates the select path. The while loop then runs the body once per matched
    // category. If none match, the body never runs and no category lines are written.
    firstCategories.doStart(context, out);
    
    while (firstCategories.okToProcessBody()) {
      { //start <c:include>
      RuntimeTagElement firstCategoryInclude = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", firstCategoryIncludeTagInfo);
      // Giving the include the enclosing loop as its parent links it into the tag tree for this
      // pass.
      firstCategoryInclude.setRuntimeParent(firstCategories);
      firstCategoryInclude.setTagInfo(firstCategoryIncludeTagInfo);
      // The include has no body, so doStart is followed directly by doEnd. It runs before the path
      // name is read, so anything the included template sets in the context is visible to that
      // read.
      firstCategoryInclude.doStart(context, out);
      firstCategoryInclude.doEnd();
      } //end </c:include>
      out.write("               ");
      // The entry is indented fifteen spaces to line up under the key. With two categories, the
      // loop writes two lines, each holding a path name followed by "/,\", between css/ and
      // META-INF/.
      out.write(Patterns.getFirstPathName(context, "categoryTemplatePath"));
      out.write("/,\\");
      out.write(NL);
      // Hands the body back to the loop tag before okToProcessBody is checked again for the next
      // element.
      firstCategories.handleBodyContent(out);
    }
    // Reached once okToProcessBody returns false, after the last category or at once when there
    // are none.
    firstCategories.doEnd();
    } //end </c:iterate>
    // Written whatever the loop produced, so the list stays valid even when no category entries
    // come before it.
    out.write("               META-INF/,\\");
    out.write(NL);
    out.write("               help/,\\");
    out.write(NL);
    { //start <c:iterate>
    RuntimeTagElement firstPatterns = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "iterate", "c:iterate", firstPatternIterateTagInfo);
    firstPatterns.setRuntimeParent(null);
    firstPatterns.setTagInfo(firstPatternIterateTagInfo);
    firstPatterns.doStart(context, out);
    
    while (firstPatterns.okToProcessBody()) {
      { //start <c:include>
      RuntimeTagElement firstPatternInclude = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", firstPatternIncludeTagInfo);
      firstPatternInclude.setRuntimeParent(firstPatterns);
      firstPatternInclude.setTagInfo(firstPatternIncludeTagInfo);
      firstPatternInclude.doStart(context, out);
      firstPatternInclude.doEnd();
      } //end </c:include>
      out.write("               ");
      out.write(Patterns.getFirstPathName(context, "patternTemplatePath"));
      out.write("/,\\");
      out.write(NL);
      firstPatterns.handleBodyContent(out);
    }
    firstPatterns.doEnd();
    } //end </c:iterate>
    // The last entry has no trailing backslash, which ends the bin.includes value.
    out.write("               images/");
    out.write(NL);
    // This list starts with build.properties and writes css/ after META-INF/, so its fixed entries
    // differ from bin.includes even though its loops are the same.
    out.write("src.includes = plugin.properties,\\");
    out.write(NL);
    out.write("               build.properties,\\");
    out.write(NL);
    { //start <c:iterate>
    // Repeats the category loop with the second set of TagInfo constants. The included template
    // runs again for each category.
    RuntimeTagElement secondCategories = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "iterate", "c:iterate", secondCategoryIterateTagInfo);
    secondCategories.setRuntimeParent(null);
    secondCategories.setTagInfo(secondCategoryIterateTagInfo);
    secondCategories.doStart(context, out);
    
    while (secondCategories.okToProcessBody()) {
      { //start <c:include>
      RuntimeTagElement secondCategoryInclude = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", secondCategoryIncludeTagInfo);
      secondCategoryInclude.setRuntimeParent(secondCategories);
      secondCategoryInclude.setTagInfo(secondCategoryIncludeTagInfo);
      secondCategoryInclude.doStart(context, out);
      secondCategoryInclude.doEnd();
      } //end </c:include>
      out.write("               ");
      out.write(Patterns.getFirstPathName(context, "categoryTemplatePath"));
      out.write("/,\\");
      out.write(NL);
      secondCategories.handleBodyContent(out);
    }
    secondCategories.doEnd();
    } //end </c:iterate>
    // Fixed entries between the category and pattern loops, again each continued with a backslash.
    out.write("               META-INF/,\\");
    out.write(NL);
    out.write("               css/,\\");
    out.write(NL);
    out.write("               help/,\\");
    out.write(NL);
    { //start <c:iterate>
    RuntimeTagElement secondPatterns = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "iterate", "c:iterate", secondPatternIterateTagInfo);
    secondPatterns.setRuntimeParent(null);
    secondPatterns.setTagInfo(secondPatternIterateTagInfo);
    secondPatterns.doStart(context, out);
    
    while (secondPatterns.okToProcessBody()) {
      { //start <c:include>
      RuntimeTagElement secondPatternInclude = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "include", "c:include", secondPatternIncludeTagInfo);
      secondPatternInclude.setRuntimeParent(secondPatterns);
      secondPatternInclude.setTagInfo(secondPatternIncludeTagInfo);
      secondPatternInclude.doStart(context, out);
      secondPatternInclude.doEnd();
      } //end </c:include>
      out.write("               ");
      out.write(Patterns.getFirstPathName(context, "patternTemplatePath"));
      out.write("/,\\");
      out.write(NL);
      secondPatterns.handleBodyContent(out);
    }
    secondPatterns.doEnd();
    } //end </c:iterate>
    // As in bin.includes, images/ without a backslash ends the src.includes value and the output.
    out.write("               images/");
    out.write(NL);
	}

}
