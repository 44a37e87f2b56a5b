/*
 * Writes an OSGi bundle manifest to the given writer, one header per line, each ended by the
 * platform line separator. Fixed headers are written as plain text. The symbolic name, version and
 * vendor come from JET c:get tags evaluated against the context, so the context must hold a
 * currentPlugin variable with package, version and provider children before generate is called.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_MANIFESTMF implements JET2Template {


	private static final String CONTROL_TAGS_NAMESPACE = "org.eclipse.jet.controlTags";
	private static final String NL = System.getProperty("line.separator");
	/**
	 * Tag descriptions built once and shared by every call; each names a c:get tag whose select
	 * expression reads one child of currentPlugin.
	 */
	private static final TagInfo PACKAGE_TAG_INFO = new TagInfo("c:get", // name
			4, // line
			22, // column
			new String[] { "select" }, // attributes
			new String[] { "$currentPlugin/package" }); // values

	private static final TagInfo VERSION_TAG_INFO = new TagInfo("c:get", // name
			5, // line
			17, // column
			new String[] { "select" }, // attributes
			new String[] { "$currentPlugin/version" }); // values

	private static final TagInfo PROVIDER_TAG_INFO = new TagInfo("c:get", // name
			6, // line
			16, // column
			new String[] { "select" }, // attributes
			new String[] { "$currentPlugin/provider" }); // values


	public void generate(JET2Context context, JET2Writer __out)
	{
		JET2Writer out = __out;
		out.write("Manifest-Version: 1.0");
		out.write(NL);
		out.write("Bundle-ManifestVersion: 2");
		out.write(NL);
		// The % prefix makes the name a key looked up in the localization base named by
		// Bundle-Localization below.
		out.write("Bundle-Name: %Plugin.name");
		out.write(NL);
		out.write("Bundle-SymbolicName: ");
		{
			// Each tag is created, marked top-level with no parent, given its info, then started
			// and ended in that order; doStart evaluates the select expression and writes the
			// value to out.
			RuntimeTagElement __get0 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", PACKAGE_TAG_INFO);
			__get0.setRuntimeParent(null);
			__get0.setTagInfo(PACKAGE_TAG_INFO);
			__get0.doStart(context, out);
			__get0.doEnd();
		}
		// The suffix follows the package, so a package of com.example.p gives the symbolic name
		// com.example.p.doc;singleton:=true.
		out.write(".doc;singleton:=true");
		out.write(NL);
		out.write("Bundle-Version: ");
		{
			RuntimeTagElement __get1 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", VERSION_TAG_INFO);
			__get1.setRuntimeParent(null);
			__get1.setTagInfo(VERSION_TAG_INFO);
			__get1.doStart(context, out);
			__get1.doEnd();
		}
		out.write(NL);
		out.write("Bundle-Vendor: ");
		{
			RuntimeTagElement __get2 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", PROVIDER_TAG_INFO);
			__get2.setRuntimeParent(null);
			__get2.setTagInfo(PROVIDER_TAG_INFO);
			__get2.doStart(context, out);
			__get2.doEnd();
		}
		out.write(NL);
		out.write("Bundle-Localization: plugin");
		out.write(NL);
	}

}
