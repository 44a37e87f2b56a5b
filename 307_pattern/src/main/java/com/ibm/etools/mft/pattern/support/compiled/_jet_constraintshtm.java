/*
 * Writes an XHTML help page describing the constraints on using a pattern, filling in values read
 * from the JET context at run time. generate streams fixed markup and platform line separators to
 * the writer in page order. At each dynamic spot it asks the context's tag factory for a c:get
 * tag, which writes the value chosen by its select expression into the same writer. The static
 * TagInfo fields are shared, read-only tag descriptions, while each call to generate creates fresh
 * tag instances. The values come from $currentPattern (its displayName and package) and
 * $resourcesPath.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_constraintshtm implements JET2Template {
	/**
	 * Namespace passed to createRuntimeTag for every tag, so the factory resolves "get" from the
	 * control tag library.
	 */
	private static final String controlTagsNamespace = "org.eclipse.jet.controlTags";
	
	/**
	 * Ends each output line the way the host platform does, for example "\r\n" on Windows and "\n"
	 * on Linux.
	 */
	private static final String NL = System.getProperty("line.separator");
	
	/**
	 * Describes a c:get tag whose select attribute reads the current pattern's display name. The
	 * other displayName infos carry the same expression and differ only in their numbers.
	 */
	private static final TagInfo displayNameTagInfo10 = new TagInfo("c:get", 
			10, 
			126,
			new String[] {	"select" },
			new String[] {	"$currentPattern/displayName" }
	);	
	
	/**
	 * The value is written directly before "/css/general.css", so a resources path ending in a
	 * slash yields a doubled slash in the URL.
	 */
	private static final TagInfo resourcesPathTagInfo11 = new TagInfo("c:get", 
			11, 
			47,
			new String[] {	"select" },
			new String[] {	"$resourcesPath" }
	);	
	
	private static final TagInfo displayNameTagInfo12 = new TagInfo("c:get", 
			12, 
			39,
			new String[] {	"select" },
			new String[] {	"$currentPattern/displayName" }
	);	
	
	private static final TagInfo resourcesPathTagInfo13 = new TagInfo("c:get", 
			13, 
			37,
			new String[] {	"select" },
			new String[] {	"$resourcesPath" }
	);	
	
	/**
	 * Supplies the package used to build the body id, so a package "p.q" gives the id
	 * "p.q.constraints".
	 */
	private static final TagInfo packageTagInfo15 = new TagInfo("c:get", 
			15, 
			11,
			new String[] {	"select" },
			new String[] {	"$currentPattern/package" }
	);	
	
	private static final TagInfo displayNameTagInfo16 = new TagInfo("c:get", 
			16, 
			62,
			new String[] {	"select" },
			new String[] {	"$currentPattern/displayName" }
	);	
	
	private static final TagInfo displayNameTagInfo21 = new TagInfo("c:get", 
			21, 
			61,
			new String[] {	"select" },
			new String[] {	"$currentPattern/displayName" }
	);	
	
	/**
	 * Writes the whole page in one pass, and the order of the writes is the order of the output,
	 * so moving a statement moves that text in the page.
	 */
	public void generate(final JET2Context context, final JET2Writer __out) {
		__out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("<html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\">"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("<head>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t<!--"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t\t(c) Copyright Acme Holdings 2009, 2015. All rights reserved."); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t\tAll Rights Reserved * Licensed Materials - Property of Acme Holdings "); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t-->"); //$NON-NLS-1$
		__out.write(NL);
		__out.write(NL);
		__out.write("\t<meta content=\"text/html; charset=utf-8\"/>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t<meta name=\"abstract\" content=\"Details about what you need to know, and what resources you must have before you can use the "); //$NON-NLS-1$
		// Every dynamic value uses the same steps: create the tag, give it no parent because it is
		// not nested in another tag, attach its info, then call doStart, which writes the selected
		// value into __out, and doEnd to finish. Leaving out doStart would drop the value from the
		// page.
		RuntimeTagElement displayNameTag10 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", displayNameTagInfo10); //$NON-NLS-1$ //$NON-NLS-2$
		displayNameTag10.setRuntimeParent(null);
		displayNameTag10.setTagInfo(displayNameTagInfo10);
		displayNameTag10.doStart(context, __out);
		displayNameTag10.doEnd();
		// Closes the abstract meta content that the display name was written into.
		__out.write(" pattern.\"/>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t<link rel=\"stylesheet\" type=\"text/css\" href=\""); //$NON-NLS-1$
		RuntimeTagElement resourcesPathTag11 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", resourcesPathTagInfo11); //$NON-NLS-1$ //$NON-NLS-2$
		resourcesPathTag11.setRuntimeParent(null);
		resourcesPathTag11.setTagInfo(resourcesPathTagInfo11);
		resourcesPathTag11.doStart(context, __out);
		resourcesPathTag11.doEnd();
		__out.write("/css/general.css\"/>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t<title>Constraints on the use of the "); //$NON-NLS-1$
		RuntimeTagElement displayNameTag12 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", displayNameTagInfo12); //$NON-NLS-1$ //$NON-NLS-2$
		displayNameTag12.setRuntimeParent(null);
		displayNameTag12.setTagInfo(displayNameTagInfo12);
		displayNameTag12.doStart(context, __out);
		displayNameTag12.doEnd();
		__out.write(" pattern</title>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t<script language=\"JavaScript\" src=\""); //$NON-NLS-1$
		RuntimeTagElement resourcesPathTag13 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", resourcesPathTagInfo13); //$NON-NLS-1$ //$NON-NLS-2$
		resourcesPathTag13.setRuntimeParent(null);
		resourcesPathTag13.setTagInfo(resourcesPathTagInfo13);
		resourcesPathTag13.doStart(context, __out);
		resourcesPathTag13.doEnd();
		__out.write("/help/actions.js\" type=\"text/javascript\"></script>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</head>"); //$NON-NLS-1$
		__out.write(NL);
		// The body id is the pattern package followed by ".constraints".
		__out.write("<body id=\""); //$NON-NLS-1$
		RuntimeTagElement packageTag15 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", packageTagInfo15); //$NON-NLS-1$ //$NON-NLS-2$
		packageTag15.setRuntimeParent(null);
		packageTag15.setTagInfo(packageTagInfo15);
		packageTag15.doStart(context, __out);
		packageTag15.doEnd();
		__out.write(".constraints\">"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t<h1 class=\"topictitle1\">Constraints on the use of the <span>"); //$NON-NLS-1$
		RuntimeTagElement displayNameTag16 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", displayNameTagInfo16); //$NON-NLS-1$ //$NON-NLS-2$
		displayNameTag16.setRuntimeParent(null);
		displayNameTag16.setTagInfo(displayNameTagInfo16);
		displayNameTag16.doStart(context, __out);
		displayNameTag16.doEnd();
		__out.write("</span> pattern</h1>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t<div>"); //$NON-NLS-1$
		__out.write(NL);
		// The short description paragraph is written empty.
		__out.write("\t\t<p class=\"shortdesc\"></p>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t</div>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t<p>"); //$NON-NLS-1$
		__out.write(NL);
		// The relative link returns to the anchorBack anchor in overview.htm, which sits beside
		// this page.
		__out.write("\t<a href=\"overview.htm#anchorBack\" title=\"Back\">Back to the "); //$NON-NLS-1$
		RuntimeTagElement displayNameTag21 = context.getTagFactory().createRuntimeTag(controlTagsNamespace, "get", "c:get", displayNameTagInfo21); //$NON-NLS-1$ //$NON-NLS-2$
		displayNameTag21.setRuntimeParent(null);
		displayNameTag21.setTagInfo(displayNameTagInfo21);
		displayNameTag21.doStart(context, __out);
		displayNameTag21.doEnd();
		__out.write(" pattern specification</a>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("\t</p>"); //$NON-NLS-1$
		__out.write(NL);
		__out.write("</body>"); //$NON-NLS-1$
		__out.write(NL);
		// No line separator follows the closing html tag, so the output ends without a trailing
		// newline.
		__out.write("</html>"); //$NON-NLS-1$
	}
}
