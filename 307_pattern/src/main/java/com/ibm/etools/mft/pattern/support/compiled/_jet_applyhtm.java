/*
 * Writes one XHTML help page, about applying and configuring the current pattern, to the JET2
 * writer passed to generate. The page is streamed top to bottom as literal markup, broken at seven
 * points where a c:get control tag evaluates its select expression against the context and writes
 * the result inline. The pattern's displayName fills the abstract, title, heading and back link,
 * $resourcesPath prefixes the stylesheet and script URLs, and the pattern's package forms the body
 * id. The tag descriptors are static constants and the class has no instance fields, so nothing
 * carries over from one call to the next.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_applyhtm implements JET2Template {
	
	/**
	 * Tag library namespace handed to createRuntimeTag together with the local name get, so the
	 * context's tag factory can find the c:get handler.
	 */
	private static final String CONTROL_TAGS_NS = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
	
	
	/**
	 * Create a new instance of the template
	 */
	public _jet_applyhtm() {
		super();
	}

	/**
	 * Read once from the host's line.separator, so the page's line endings follow the machine that
	 * runs generation; each markup line is followed by a separate write of NL.
	 */
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	
	/**
	 * Descriptor for the c:get inside the abstract meta element; its one attribute, select, reads
	 * displayName from the $currentPattern variable, which must already be set in the context. The
	 * same descriptor is given to both createRuntimeTag and setTagInfo.
	 */
	private static final TagInfo ABSTRACT_NAME_TAG = new TagInfo("c:get", //$NON-NLS-1$
			10, 44,
			new String[] {
				"select" //$NON-NLS-1$
			},
			new String[] {
				"$currentPattern/displayName" //$NON-NLS-1$
			}
	);
	
	/**
	 * The stylesheet href is this value with /css/general.css appended, so a resourcesPath of
	 * ../res gives ../res/css/general.css; a value ending in a slash would give a doubled slash.
	 */
	private static final TagInfo CSS_PATH_TAG = new TagInfo("c:get", //$NON-NLS-1$
			11, 47,
			new String[] {
				"select" //$NON-NLS-1$
			},
			new String[] {
				"$resourcesPath" //$NON-NLS-1$
			}
	);
	
	/**
	 * Same select as ABSTRACT_NAME_TAG but a separate descriptor, used for the text inside the
	 * title element.
	 */
	private static final TagInfo TITLE_NAME_TAG = new TagInfo("c:get", //$NON-NLS-1$
			12, 33,
			new String[] {
				"select" //$NON-NLS-1$
			},
			new String[] {
				"$currentPattern/displayName" //$NON-NLS-1$
			}
	);
	
	/**
	 * Prefix of the script src: with ../res the script path becomes ../res/help/actions.js.
	 */
	private static final TagInfo SCRIPT_PATH_TAG = new TagInfo("c:get", //$NON-NLS-1$
			13, 37,
			new String[] {
				"select" //$NON-NLS-1$
			},
			new String[] {
				"$resourcesPath" //$NON-NLS-1$
			}
	);
		
	/**
	 * Reads the pattern's package for the body id, which is that value followed by .apply, so a
	 * package of com.example.p gives the id com.example.p.apply.
	 */
	private static final TagInfo BODY_PACKAGE_TAG = new TagInfo("c:get", //$NON-NLS-1$
			15, 11,
			new String[] {
				"select" //$NON-NLS-1$
			},
			new String[] {
				"$currentPattern/package" //$NON-NLS-1$
			}
	);

	/**
	 * Fills the span inside the h1 heading.
	 */
	private static final TagInfo HEADING_NAME_TAG = new TagInfo("c:get", //$NON-NLS-1$
			16, 55,
			new String[] {
				"select" //$NON-NLS-1$
			},
			new String[] {
				"$currentPattern/displayName" //$NON-NLS-1$
			}
	);
	
	/**
	 * Fills the pattern name in the back link at the foot of the page.
	 */
	private static final TagInfo BACK_NAME_TAG = new TagInfo("c:get", //$NON-NLS-1$
			27, 61,
			new String[] {
				"select" //$NON-NLS-1$
			},
			new String[] {
				"$currentPattern/displayName" //$NON-NLS-1$
			}
	);
	
	
	/**
	 * Each c:get is created with a null runtime parent because none sits inside another tag, then
	 * started, which writes its value into __out, then ended before the next literal text. The
	 * order of the calls is the page layout, so moving a write moves text in the page.
	 */
	public void generate(JET2Context context, JET2Writer __out)
	{
		
		// One holder reused for each tag in turn; no tag is touched again after its doEnd.
		RuntimeTagElement __currentTag = null;
		
		
		__out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("<html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\">"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("<head>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<!--"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("		(c) Copyright Sample Vendor 2009, 2015. All rights reserved."); //$NON-NLS-1$
		__out.write(NL);
		__out.write("		All Rights Reserved * Licensed Materials - Property of Sample Vendor "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	-->"); //$NON-NLS-1$
		__out.write(NL);
		__out.write(NL);
		__out.write("	<meta content=\"text/html; charset=utf-8\"/>"); //$NON-NLS-1$
		__out.write(NL);
		// The attribute value is split around the tag: this opening text, then the pattern name,
		// then the rest of the sentence and the closing quote.
		__out.write("	<meta name=\"abstract\" content=\"Select the "); //$NON-NLS-1$
		
		__currentTag = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS,
				"get", //$NON-NLS-1$
				"c:get", //$NON-NLS-1$
				ABSTRACT_NAME_TAG);
		__currentTag.setRuntimeParent(null);
		__currentTag.setTagInfo(ABSTRACT_NAME_TAG);
		// doStart evaluates the select and writes the result; doEnd then closes the tag before the
		// next literal write.
		__currentTag.doStart(context, __out);
		__currentTag.doEnd();
		
		__out.write(" pattern in the Patterns Explorer view, and configure the pattern parameters to generate message flow resources that are configured for use in your environment.\"/>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<link rel=\"stylesheet\" type=\"text/css\" href=\""); //$NON-NLS-1$
		
		__currentTag = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS,
				"get", //$NON-NLS-1$
				"c:get", //$NON-NLS-1$
				CSS_PATH_TAG);
		__currentTag.setRuntimeParent(null);
		__currentTag.setTagInfo(CSS_PATH_TAG);
		__currentTag.doStart(context, __out);
		__currentTag.doEnd();
		
		__out.write("/css/general.css\"/>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<title>Apply and configure the "); //$NON-NLS-1$
		
		__currentTag = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS,
				"get", //$NON-NLS-1$
				"c:get", //$NON-NLS-1$
				TITLE_NAME_TAG);
		__currentTag.setRuntimeParent(null);
		__currentTag.setTagInfo(TITLE_NAME_TAG);
		__currentTag.doStart(context, __out);
		__currentTag.doEnd();
		
		__out.write(" pattern</title>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<script language=\"JavaScript\" src=\""); //$NON-NLS-1$
		
		__currentTag = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS,
				"get", //$NON-NLS-1$
				"c:get", //$NON-NLS-1$
				SCRIPT_PATH_TAG);
		__currentTag.setRuntimeParent(null);
		__currentTag.setTagInfo(SCRIPT_PATH_TAG);
		__currentTag.doStart(context, __out);
		__currentTag.doEnd();
		
		__out.write("/help/actions.js\" type=\"text/javascript\"></script>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</head>"); //$NON-NLS-1$
		__out.write(NL);
		// The id attribute is left open here; the package value and .apply close it.
		__out.write("<body id=\""); //$NON-NLS-1$
		
		
		
		__currentTag = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS,
				"get", //$NON-NLS-1$
				"c:get", //$NON-NLS-1$
				BODY_PACKAGE_TAG);
		__currentTag.setRuntimeParent(null);
		__currentTag.setTagInfo(BODY_PACKAGE_TAG);
		__currentTag.doStart(context, __out);
		__currentTag.doEnd();
		
		
		__out.write(".apply\">"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("<h1 class=\"topictitle1\">Apply and configure the <span>"); //$NON-NLS-1$
		
		__currentTag = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS,
				"get", //$NON-NLS-1$
				"c:get", //$NON-NLS-1$
				HEADING_NAME_TAG);
		__currentTag.setRuntimeParent(null);
		__currentTag.setTagInfo(HEADING_NAME_TAG);
		__currentTag.doStart(context, __out);
		__currentTag.doEnd();
		
		__out.write("</span> pattern</h1>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("<div>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<p class=\"shortdesc\">"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("		Configure the pattern parameters to generate message flow "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("		resources that are configured for use in your environment."); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	</p>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</div>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("<div class=\"section\">"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<h2 class=\"sectiontitle\">Generated resources</h2>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</div>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("<p>"); //$NON-NLS-1$
		__out.write(NL);
		// Relative link, so it resolves only when overview.htm sits in the same folder as this
		// page.
		__out.write("	<a href=\"overview.htm#anchorBack\" title=\"Back\">Back to the "); //$NON-NLS-1$
		
		__currentTag = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS,
				"get", //$NON-NLS-1$
				"c:get", //$NON-NLS-1$
				BACK_NAME_TAG);
		__currentTag.setRuntimeParent(null);
		__currentTag.setTagInfo(BACK_NAME_TAG);
		__currentTag.doStart(context, __out);
		__currentTag.doEnd();
		
		__out.write(" pattern specification</a>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</p>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</body>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</html>"); //$NON-NLS-1$
		__out.write(NL);
		// A second NL leaves a trailing blank line after the closing html tag.
		__out.write(NL);
	}
}
