/*
 * Writes an OSGi bundle manifest to the given writer, using the platform line separator after each
 * line. Unlike _jet_MANIFESTMF, it adds a bundle class path and a Require-Bundle list, and the
 * symbolic name has no suffix. The package, version and vendor come from c:get tags run against
 * the currentPlugin variable, which must be set in the context beforehand. Every other line is
 * fixed text.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_MANIFESTMF_0 implements JET2Template {


	private static final String CONTROL_TAGS_NAMESPACE = "org.eclipse.jet.controlTags";
	private static final String NL = System.getProperty("line.separator");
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
			7, // line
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
		out.write("Bundle-Name: %Plugin.name");
		out.write(NL);
		out.write("Bundle-SymbolicName: ");
		{
			// As in the other tag blocks, the order create, set parent, set info, doStart, doEnd
			// is kept; the value is written to out during doStart.
			RuntimeTagElement __get0 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", PACKAGE_TAG_INFO);
			__get0.setRuntimeParent(null);
			__get0.setTagInfo(PACKAGE_TAG_INFO);
			__get0.doStart(context, out);
			__get0.doEnd();
		}
		// No suffix here, so the symbolic name is the package itself, e.g.
		// com.example.p;singleton:=true.
		out.write(";singleton:=true");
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
		// The class path lists both the bundle root and its bin/ folder.
		out.write("Bundle-ClassPath: .,bin/");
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
		// Each required bundle sits on its own line. Lines after the first start with a space,
		// which the manifest format reads as a continuation of the same header. The ranges include
		// the lower bound and exclude the upper, so [3.4.0,4.0.0) accepts 3.4.0 up to but not
		// including 4.0.0.
		out.write("Require-Bundle: org.eclipse.jet;bundle-version=\"[1.0.0,2.0.0)\",");
		out.write(NL);
		out.write(" org.eclipse.core.runtime;bundle-version=\"[3.4.0,4.0.0)\",");
		out.write(NL);
		out.write(" org.eclipse.core.resources;bundle-version=\"[3.4.0,4.0.0)\",");
		out.write(NL);
		out.write(" org.eclipse.emf.ecore.xmi;bundle-version=\"[2.4.1,3.0.0)\",");
		out.write(NL);
		out.write(" com.ibm.etools.patterns;bundle-version=\"[7.0.0,8.0.0)\",");
		out.write(NL);
		out.write(" org.eclipse.wst.wsdl;bundle-version=\"[1.1.102,2.0.0)\",");
		out.write(NL);
		out.write(" org.eclipse.wst.wsdl.validation;bundle-version=\"[1.1.102,2.0.0)\",");
		out.write(NL);
		// The last entry has no trailing comma, which ends the list.
		out.write(" javax.wsdl;bundle-version=\"[1.5.0,1.6.0)\"");
		out.write(NL);
		out.write(" ");
		out.write(NL);
		out.write(" ");
		out.write(NL);
	}

}
