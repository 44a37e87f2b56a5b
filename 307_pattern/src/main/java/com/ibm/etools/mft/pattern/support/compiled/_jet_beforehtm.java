/*
 * Writes one XHTML help page listing what to know and have before the current pattern is used,
 * streaming it to the JET2 writer in a single generate call. Literal markup is interleaved with
 * seven c:get control tags, each evaluating a select expression against the context and writing
 * the result where it stands. displayName of $currentPattern appears in the abstract, title,
 * heading and back link, $resourcesPath prefixes the stylesheet and script paths, and the
 * pattern's package starts the body id. All descriptors are static and there are no instance
 * fields, so repeated calls share nothing but constants.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_beforehtm implements JET2Template {
	
	/**
	 * Namespace used with the local name get when asking the tag factory for the c:get handler.
	 */
	private static final String CONTROL_TAGS_NS = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
	
	
	/**
	 * Create a new instance of the template
	 */
	public _jet_beforehtm() {
		super();
	}

	/**
	 * Host line separator, written after each markup line, so line endings depend on where
	 * generation runs.
	 */
	private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
	
	/**
	 * Descriptor for the c:get that puts the pattern's display name at the end of the abstract
	 * sentence; it needs $currentPattern to be set before generate runs.
	 */
	private static final TagInfo ABSTRACT_NAME_TAG = new TagInfo("c:get", //$NON-NLS-1$
			10, 126,
			new String[] {
				"select" //$NON-NLS-1$
			},
			new String[] {
				"$currentPattern/displayName" //$NON-NLS-1$
			}
	);
	
	/**
	 * Stylesheet href is this path plus /css/general.css, for example ../res gives
	 * ../res/css/general.css.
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
	 * Separate descriptor with the same select, used for the name inside the title element.
	 */
	private static final TagInfo TITLE_NAME_TAG = new TagInfo("c:get", //$NON-NLS-1$
			12, 47,
			new String[] {
				"select" //$NON-NLS-1$
			},
			new String[] {
				"$currentPattern/displayName" //$NON-NLS-1$
			}
	);
	
	/**
	 * Script src is this path plus /help/actions.js.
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
	 * Body id is the package followed by .before, so com.example.p gives com.example.p.before.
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
	 * Fills the span in the h1 heading.
	 */
	private static final TagInfo HEADING_NAME_TAG = new TagInfo("c:get", //$NON-NLS-1$
			16, 70,
			new String[] {
				"select" //$NON-NLS-1$
			},
			new String[] {
				"$currentPattern/displayName" //$NON-NLS-1$
			}
	);
	
	/**
	 * Fills the pattern name in the back link.
	 */
	private static final TagInfo BACK_NAME_TAG = new TagInfo("c:get", //$NON-NLS-1$
			21, 62,
			new String[] {
				"select" //$NON-NLS-1$
			},
			new String[] {
				"$currentPattern/displayName" //$NON-NLS-1$
			}
	);
	
	
	/**
	 * The page is written strictly in call order; each tag is created with no runtime parent,
	 * started to write its value, and ended before the next literal write, so the tags never nest.
	 */
	public void generate(JET2Context context, JET2Writer __out)
	{
		
		// Single holder reused for every tag; each tag is finished with doEnd before the holder is
		// reassigned.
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
		// The content attribute stays open across the tag; the display name and then pattern. with
		// the closing quote complete it.
		__out.write("	<meta name=\"abstract\" content=\"Details about what you need to know, and what resources you must have before you can use the "); //$NON-NLS-1$
		
		__currentTag = context.getTagFactory().createRuntimeTag(
				CONTROL_TAGS_NS,
				"get", //$NON-NLS-1$
				"c:get", //$NON-NLS-1$
				ABSTRACT_NAME_TAG);
		__currentTag.setRuntimeParent(null);
		__currentTag.setTagInfo(ABSTRACT_NAME_TAG);
		// Evaluation and writing happen in doStart; doEnd finishes the tag so the next write
		// follows its output.
		__currentTag.doStart(context, __out);
		__currentTag.doEnd();
		
		__out.write(" pattern.\"/>"); //$NON-NLS-1$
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
		__out.write("	<title>Tasks to complete before applying the "); //$NON-NLS-1$
		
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
		// Left open so the package value and the .before suffix form the id.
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
		
		__out.write(".before\">"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<h1 class=\"topictitle1\">Tasks to complete before applying the <span>"); //$NON-NLS-1$
		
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
		__out.write("	<div class=\"p\">"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("		<p class=\"shortdesc\"></p>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	</div>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("	<p>"); //$NON-NLS-1$
		__out.write(NL);
		// Relative href, so overview.htm must sit beside this page for the link to resolve.
		__out.write("		<a href=\"overview.htm#anchorBack\" title=\"Back\">Back to the "); //$NON-NLS-1$
		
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
		__out.write("	</p>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</body>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</html>"); //$NON-NLS-1$
		// The output ends with a single NL after the closing html tag.
		__out.write(NL);
	}
}
