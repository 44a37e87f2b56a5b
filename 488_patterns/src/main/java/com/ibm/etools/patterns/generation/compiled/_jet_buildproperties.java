/*
 * Writes a build properties file for a plug-in: a header of "#" comment lines, then the
 * bin.includes and src.includes lists. Each list mixes fixed entries with one line per category
 * and one per pattern found under $currentPlugin. c:iterate loops produce those lines; they bind
 * currentCategory or currentPattern, run a c:include of a configuration template on each pass, and
 * then write a folder entry. A trailing backslash joins the lines of each list into one value, and
 * toc.xml, which has no backslash, ends each list. The category and pattern loops are repeated for
 * src.includes, so both lists get the same per-item lines.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Patterns;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_buildproperties implements JET2Template {
	
	/**
	 * Namespace of the control tag library; every iterate and include tag in this class is looked
	 * up under it.
	 */
	private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
	
	/**
	 * Platform line separator; it ends every line, so "\r\n" on Windows and "\n" elsewhere.
	 */
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	/**
	 * Iterates the category nodes of the current plug-in for bin.includes and binds each one to
	 * currentCategory for that pass.
	 */
	private static final TagInfo _td_c_iterate_43_2 = new TagInfo("c:iterate", //$NON-NLS-1$
			43,
			2,
			new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String[] { "$currentPlugin/categories/category", "currentCategory" } //$NON-NLS-1$ //$NON-NLS-2$
	);
	/**
	 * Runs category.jet on each category pass; it is nested under the iterate, so currentCategory
	 * is bound while it runs.
	 */
	private static final TagInfo _td_c_include_44_3 = new TagInfo("c:include", //$NON-NLS-1$
			44,
			3,
			new String[] { "template" }, //$NON-NLS-1$
			new String[] { "templates/generator/configuration/category.jet" } //$NON-NLS-1$
	);
	/**
	 * Iterates the pattern nodes for bin.includes and binds each one to currentPattern.
	 */
	private static final TagInfo _td_c_iterate_50_2 = new TagInfo("c:iterate", //$NON-NLS-1$
			50,
			2,
			new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String[] { "$currentPlugin/patterns/pattern", "currentPattern" } //$NON-NLS-1$ //$NON-NLS-2$
	);
	/**
	 * Runs pattern.jet on each pattern pass of the bin.includes loop.
	 */
	private static final TagInfo _td_c_include_51_3 = new TagInfo("c:include", //$NON-NLS-1$
			51,
			3,
			new String[] { "template" }, //$NON-NLS-1$
			new String[] { "templates/generator/configuration/pattern.jet" } //$NON-NLS-1$
	);
	/**
	 * Same category selection as the bin.includes loop, repeated for src.includes.
	 */
	private static final TagInfo _td_c_iterate_58_2 = new TagInfo("c:iterate", //$NON-NLS-1$
			58,
			2,
			new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String[] { "$currentPlugin/categories/category", "currentCategory" } //$NON-NLS-1$ //$NON-NLS-2$
	);
	/**
	 * category.jet again, run on each category pass of the src.includes loop.
	 */
	private static final TagInfo _td_c_include_59_3 = new TagInfo("c:include", //$NON-NLS-1$
			59,
			3,
			new String[] { "template" }, //$NON-NLS-1$
			new String[] { "templates/generator/configuration/category.jet" } //$NON-NLS-1$
	);
	/**
	 * Same pattern selection, repeated for src.includes.
	 */
	private static final TagInfo _td_c_iterate_66_2 = new TagInfo("c:iterate", //$NON-NLS-1$
			66,
			2,
			new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
			new String[] { "$currentPlugin/patterns/pattern", "currentPattern" } //$NON-NLS-1$ //$NON-NLS-2$
	);
	/**
	 * pattern.jet again, run on each pattern pass of the src.includes loop.
	 */
	private static final TagInfo _td_c_include_67_3 = new TagInfo("c:include", //$NON-NLS-1$
			67,
			3,
			new String[] { "template" }, //$NON-NLS-1$
			new String[] { "templates/generator/configuration/pattern.jet" } //$NON-NLS-1$
	);
	
	/**
	 * Create a new _jet_buildproperties instance
	*/
	public _jet_buildproperties() {
		super();
	}
	
	/**
	 * @see org.eclipse.jet.JET2Template#generate(org.eclipse.jet.JET2Context, org.eclipse.jet.JET2Writer)
	 */
	public void generate(JET2Context context, JET2Writer __out) {
		// Header lines start with "#", which properties readers treat as comments, so only the key
		// lines below affect the build.
		__out.write("#====================================================================================="); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# Pattern program for use with IBM WebSphere Message Broker v7."); //$NON-NLS-1$
		__out.write(NL);
		__out.write("#"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# COPYRIGHT NOTICE AND LICENSE"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# \ufffd Copyright International Business Machines Corporation 2009, 2010"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# Licensed Materials - Property of IBM"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("#"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# On condition that the user is also then a licensed user of the specific "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# version of the IBM product named above, this pattern program may be   "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# used, executed, copied and modified without obligation to make any  "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# royalty payment to IBM, as follows:"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("#"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# (a) for the user's own instruction and study; and"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("#"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# (b) in order to develop one or more applications designed to run with an IBM"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("#     WebSphere Message Broker software product, either (i) for the licensed user's"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("#     own internal use or (ii) for redistribution by the licensed user, as part of  "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("#     such an application and in the licensed user's own product or products."); //$NON-NLS-1$
		__out.write(NL);
		__out.write("#"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# No other rights under copyright are granted without prior written permission"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# of International Business Machines Corporation."); //$NON-NLS-1$
		__out.write(NL);
		__out.write("#"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# In all other respects, the licensing terms and conditions associated with"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# the above-named IBM product continue to apply without modification."); //$NON-NLS-1$
		__out.write(NL);
		__out.write("#"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# NO WARRANTY "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# These materials and this sample program illustrate programming techniques. "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# They have not been thoroughly tested under all conditions. "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("#"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# IBM therefore cannot and does not in any way guarantee, warrant represent "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# or imply the reliability, serviceability, or function of this sample program. "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# To the fullest extent permitted by applicable law, this program is provided by  "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# IBM \"As Is\", without warranty of any kind (express or implied), including without  "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# limitation any implied warranty of merchantability (satisfactory quality) or fitness "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("# for any particular purpose."); //$NON-NLS-1$
		__out.write(NL);
		__out.write("#====================================================================================="); //$NON-NLS-1$
		__out.write(NL);
		// Second separator gives a blank line between the header and the first key.
		__out.write(NL);
		// "\\" in Java source writes one backslash, which in properties format carries the value
		// on to the next line. Leading spaces on that next line are dropped when the file is read,
		// so "plugin.xml,\" followed by "               plugin.properties,\" reads as
		// "plugin.xml,plugin.properties,...".
		__out.write("bin.includes = plugin.xml,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               build.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               css/,\\"); //$NON-NLS-1$
		__out.write(NL);
		{
			// Top-level iterate over categories, with a null parent. doStart evaluates the select,
			// okToProcessBody says whether a pass remains, handleBodyContent ends each pass, and
			// doEnd runs once after the loop. If no category nodes match, the body never runs and
			// css/ is followed directly by META-INF/.
			RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
					"iterate", "c:iterate", _td_c_iterate_43_2); //$NON-NLS-1$ //$NON-NLS-2$
			__t__tag.setRuntimeParent(null);
			__t__tag.setTagInfo(_td_c_iterate_43_2);
			__t__tag.doStart(context, __out);
			
			while (__t__tag.okToProcessBody()) {
				{
					// A new include tag is made on each pass with the iterate as its parent, so it
					// runs in the scope of the current category. doEnd finishes it before the
					// entry line is written.
					RuntimeTagElement __t__tag1 = context.getTagFactory().createRuntimeTag(_jetns_c,
							"include", "c:include", _td_c_include_44_3); //$NON-NLS-1$ //$NON-NLS-2$
					__t__tag1.setRuntimeParent(__t__tag);
					__t__tag1.setTagInfo(_td_c_include_44_3);
					__t__tag1.doStart(context, __out);
					__t__tag1.doEnd();
				}
				// Fifteen spaces, the width of "bin.includes = ", line entries up under the first
				// value; the reader drops them, so they are only layout.
				__out.write("               "); //$NON-NLS-1$
				// Runs after the include, so anything the include leaves in the context is already
				// there. The returned name plus "/,\" makes a folder entry, for example "abc"
				// becomes "abc/,\".
				__out.write(Patterns.getFirstPathName(context,"categoryTemplatePath")); //$NON-NLS-1$
				__out.write("/,\\"); //$NON-NLS-1$
				__out.write(NL);
				// Closes this pass of the iterate body; the loop condition then checks for the
				// next category.
				__t__tag.handleBodyContent(__out);
			}
			// Closes the iterate once okToProcessBody reports no more passes; the fixed entries
			// that follow come after all category lines.
			__t__tag.doEnd();
		}
		__out.write("               META-INF/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               help/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               images/,\\"); //$NON-NLS-1$
		__out.write(NL);
		{
			// Pattern loop for bin.includes, built like the category loop, with the pattern
			// template path name written after each include.
			RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
					"iterate", "c:iterate", _td_c_iterate_50_2); //$NON-NLS-1$ //$NON-NLS-2$
			__t__tag.setRuntimeParent(null);
			__t__tag.setTagInfo(_td_c_iterate_50_2);
			__t__tag.doStart(context, __out);
			
			while (__t__tag.okToProcessBody()) {
				{
					RuntimeTagElement __t__tag1 = context.getTagFactory().createRuntimeTag(_jetns_c,
							"include", "c:include", _td_c_include_51_3); //$NON-NLS-1$ //$NON-NLS-2$
					__t__tag1.setRuntimeParent(__t__tag);
					__t__tag1.setTagInfo(_td_c_include_51_3);
					__t__tag1.doStart(context, __out);
					__t__tag1.doEnd();
				}
				__out.write("               "); //$NON-NLS-1$
				// Same name lookup as for categories, but under the pattern path key; it gives one
				// folder entry per pattern node.
				__out.write(Patterns.getFirstPathName(context,"patternTemplatePath")); //$NON-NLS-1$
				__out.write("/,\\"); //$NON-NLS-1$
				__out.write(NL);
				__t__tag.handleBodyContent(__out);
			}
			__t__tag.doEnd();
		}
		// toc.xml has no backslash, so it ends bin.includes. An entry added after it needs a
		// backslash put on toc.xml first, or it is read as a separate key.
		__out.write("               toc.xml"); //$NON-NLS-1$
		__out.write(NL);
		// A new key at column zero; it is not read as part of bin.includes only because the line
		// before has no trailing backslash.
		__out.write("src.includes = plugin.xml,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               plugin.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               build.properties,\\"); //$NON-NLS-1$
		__out.write(NL);
		{
			// Category loop again, for src.includes. Here the category lines come before META-INF/
			// and css/, while in bin.includes css/ comes before them.
			RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
					"iterate", "c:iterate", _td_c_iterate_58_2); //$NON-NLS-1$ //$NON-NLS-2$
			__t__tag.setRuntimeParent(null);
			__t__tag.setTagInfo(_td_c_iterate_58_2);
			__t__tag.doStart(context, __out);
			
			while (__t__tag.okToProcessBody()) {
				{
					RuntimeTagElement __t__tag1 = context.getTagFactory().createRuntimeTag(_jetns_c,
							"include", "c:include", _td_c_include_59_3); //$NON-NLS-1$ //$NON-NLS-2$
					__t__tag1.setRuntimeParent(__t__tag);
					__t__tag1.setTagInfo(_td_c_include_59_3);
					__t__tag1.doStart(context, __out);
					__t__tag1.doEnd();
				}
				__out.write("               "); //$NON-NLS-1$
				__out.write(Patterns.getFirstPathName(context,"categoryTemplatePath")); //$NON-NLS-1$
				__out.write("/,\\"); //$NON-NLS-1$
				__out.write(NL);
				__t__tag.handleBodyContent(__out);
			}
			__t__tag.doEnd();
		}
		__out.write("               META-INF/,\\"); //$NON-NLS-1$
		__out.write(NL);
		// css/ sits after the category lines in this list, unlike in bin.includes, but both lists
		// hold the same fixed folders.
		__out.write("               css/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               help/,\\"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("               images/,\\"); //$NON-NLS-1$
		__out.write(NL);
		{
			// Pattern loop for src.includes, which gives the same per-pattern folder entries as in
			// bin.includes.
			RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
					"iterate", "c:iterate", _td_c_iterate_66_2); //$NON-NLS-1$ //$NON-NLS-2$
			__t__tag.setRuntimeParent(null);
			__t__tag.setTagInfo(_td_c_iterate_66_2);
			__t__tag.doStart(context, __out);
			
			while (__t__tag.okToProcessBody()) {
				{
					RuntimeTagElement __t__tag1 = context.getTagFactory().createRuntimeTag(_jetns_c,
							"include", "c:include", _td_c_include_67_3); //$NON-NLS-1$ //$NON-NLS-2$
					__t__tag1.setRuntimeParent(__t__tag);
					__t__tag1.setTagInfo(_td_c_include_67_3);
					__t__tag1.doStart(context, __out);
					__t__tag1.doEnd();
				}
				__out.write("               "); //$NON-NLS-1$
				__out.write(Patterns.getFirstPathName(context,"patternTemplatePath")); //$NON-NLS-1$
				__out.write("/,\\"); //$NON-NLS-1$
				__out.write(NL);
				__t__tag.handleBodyContent(__out);
			}
			__t__tag.doEnd();
		}
		// Ends src.includes and the file; the last write is a line separator, so the file ends
		// with a newline.
		__out.write("               toc.xml"); //$NON-NLS-1$
		__out.write(NL);
	}
	
}
