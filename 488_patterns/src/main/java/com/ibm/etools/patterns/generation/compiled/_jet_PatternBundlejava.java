/*
 * Writes the Java source of a PatternBundle class, an NLS subclass placed in the package given by
 * currentPlugin/package plus .plugin. Everything is fixed text except that package name, which a
 * JET c:get tag reads from the currentPlugin variable in the context. Lines end with the platform
 * line separator, and the tabs inside the strings set the indentation of the emitted code. The
 * emitted class has a getMessage method that binds parameters into a looked-up format. It also has
 * a static helper that builds a key-to-text map from a message class's public fields.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_PatternBundlejava implements JET2Template {


	private static final String CONTROL_TAGS_NAMESPACE = "org.eclipse.jet.controlTags";
	private static final String NL = System.getProperty("line.separator");
	/**
	 * Only one tag is needed, because the package is the only value taken from the context.
	 */
	private static final TagInfo PACKAGE_TAG_INFO = new TagInfo("c:get", // name
			38, // line
			9, // column
			new String[] { "select" }, // attributes
			new String[] { "$currentPlugin/package" }); // values


	public void generate(JET2Context context, JET2Writer __out)
	{
		JET2Writer out = __out;
		// The block comment emitted first is a licence header; it is plain text and depends on
		// nothing in the context.
		out.write("/**");
		out.write(NL);
		out.write(" * Pattern program for use with IBM WebSphere Message Broker v7.");
		out.write(NL);
		out.write(" *");
		out.write(NL);
		out.write(" * COPYRIGHT NOTICE AND LICENSE");
		out.write(NL);
		out.write(" * \ufffd Copyright International Business Machines Corporation 2009, 2010");
		out.write(NL);
		out.write(" * Licensed Materials - Property of IBM");
		out.write(NL);
		out.write(" *");
		out.write(NL);
		out.write(" * On condition that the user is also then a licensed user of the specific ");
		out.write(NL);
		out.write(" * version of the IBM product named above, this pattern program may be   ");
		out.write(NL);
		out.write(" * used, executed, copied and modified without obligation to make any  ");
		out.write(NL);
		out.write(" * royalty payment to IBM, as follows:");
		out.write(NL);
		out.write(" *");
		out.write(NL);
		out.write(" * (a) for the user's own instruction and study; and");
		out.write(NL);
		out.write(" *");
		out.write(NL);
		out.write(" * (b) in order to develop one or more applications designed to run with an IBM");
		out.write(NL);
		out.write(" *     WebSphere Message Broker software product, either (i) for the licensed user's");
		out.write(NL);
		out.write(" *     own internal use or (ii) for redistribution by the licensed user, as part of  ");
		out.write(NL);
		out.write(" *     such an application and in the licensed user's own product or products.");
		out.write(NL);
		out.write(" *");
		out.write(NL);
		out.write(" * No other rights under copyright are granted without prior written permission");
		out.write(NL);
		out.write(" * of International Business Machines Corporation.");
		out.write(NL);
		out.write(" *");
		out.write(NL);
		out.write(" * In all other respects, the licensing terms and conditions associated with");
		out.write(NL);
		out.write(" * the above-named IBM product continue to apply without modification.");
		out.write(NL);
		out.write(" *");
		out.write(NL);
		out.write(" * NO WARRANTY ");
		out.write(NL);
		out.write(" * These materials and this sample program illustrate programming techniques. ");
		out.write(NL);
		out.write(" * They have not been thoroughly tested under all conditions. ");
		out.write(NL);
		out.write(" *");
		out.write(NL);
		out.write(" * IBM therefore cannot and does not in any way guarantee, warrant represent ");
		out.write(NL);
		out.write(" * or imply the reliability, serviceability, or function of this sample program. ");
		out.write(NL);
		out.write(" * ");
		out.write(NL);
		out.write(" * To the fullest extent permitted by applicable law, this program is provided by  ");
		out.write(NL);
		out.write(" * IBM \"As Is\", without warranty of any kind (express or implied), including without  ");
		out.write(NL);
		out.write(" * limitation any implied warranty of merchantability (satisfactory quality) or fitness ");
		out.write(NL);
		out.write(" * for any particular purpose.");
		out.write(NL);
		out.write(" */");
		out.write(NL);
		// The package line is the context value followed by .plugin, so com.example.p yields
		// package com.example.p.plugin;.
		out.write("package ");
		{
			RuntimeTagElement __get0 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NAMESPACE, "get", "c:get", PACKAGE_TAG_INFO);
			__get0.setRuntimeParent(null);
			__get0.setTagInfo(PACKAGE_TAG_INFO);
			__get0.doStart(context, out);
			__get0.doEnd();
		}
		out.write(".plugin;");
		out.write(NL);
		out.write(NL);
		out.write("import java.lang.reflect.Field;");
		out.write(NL);
		out.write("import java.util.HashMap;");
		out.write(NL);
		out.write("import java.util.Map;");
		out.write(NL);
		out.write("import org.eclipse.osgi.util.NLS;");
		out.write(NL);
		out.write(NL);
		out.write("public class PatternBundle extends NLS {");
		out.write(NL);
		// PERIOD and UNDERSCORE are the constants that the emitted createMessageMap uses to turn
		// field names into dotted keys.
		out.write("\tprivate static final String PERIOD = \".\"; //$NON-NLS-1$");
		out.write(NL);
		out.write("\tprivate static final String UNDERSCORE = \"_\"; //$NON-NLS-1$");
		out.write(NL);
		out.write("\tpublic String getString(String key) { return null; }");
		out.write(NL);
		out.write("\tpublic static String getSString(String key) { return null; }");
		out.write(NL);
		out.write("\t");
		out.write(NL);
		// The emitted getMessage calls NLS.bind only when the lookup returned something other than
		// the key itself. When the lookup returns the key, getMessage returns the key unchanged.
		out.write("\tpublic String getMessage(String key, Object[] parameters) {");
		out.write(NL);
		out.write("\t\tString message, baseMessageFormat;");
		out.write(NL);
		out.write("\t\tbaseMessageFormat = getString(key);");
		out.write(NL);
		out.write("\t\tif (!baseMessageFormat.equals(key)) {");
		out.write(NL);
		out.write("\t\t\tmessage = NLS.bind(baseMessageFormat, parameters);");
		out.write(NL);
		out.write("\t\t\treturn message;");
		out.write(NL);
		out.write("\t\t}");
		out.write(NL);
		out.write("\t\treturn key;");
		out.write(NL);
		out.write("\t}");
		out.write(NL);
		out.write(NL);
		out.write("\t/**");
		out.write(NL);
		out.write("\t * Creates the message map for JET summary and field names.");
		out.write(NL);
		out.write("\t * ");
		out.write(NL);
		out.write("\t * @param messageClass");
		out.write(NL);
		out.write("\t *            The pattern message NLS class.");
		out.write(NL);
		out.write("\t * @param enumerations");
		out.write(NL);
		out.write("\t *            A list of known enumeration names.");
		out.write(NL);
		out.write("\t */");
		out.write(NL);
		// The emitted createMessageMap walks every public field of the message class. It stores
		// the text of each field's value under a key derived from the field name.
		out.write("\tpublic static Map<String, String> createMessageMap(Class<?> messageClass, String[] enumerations) {");
		out.write(NL);
		out.write("\t\tMap<String, String> map = new HashMap<String, String>();\t");
		out.write(NL);
		out.write("\t\tfor (Field currentField : messageClass.getFields()) {");
		out.write(NL);
		out.write("\t\t\tString fieldName = currentField.getName();");
		out.write(NL);
		out.write("\t\t\tString enumerationName = \"\";");
		out.write(NL);
		out.write("\t\t\tboolean isEnumeration = false;");
		out.write(NL);
		out.write("\t\t\t");
		out.write(NL);
		out.write("\t\t\t// Enumerations keep any underscore parts!");
		out.write(NL);
		// A field whose name ends with a listed enumeration name has that name removed before
		// underscores are converted, and it is appended again afterwards, so its underscores
		// survive. Because of the break, the first matching name wins. With enumerations
		// {Colour_RED}, the field pp_Colour_RED becomes pp_, then pp., then pp.Colour_RED.
		out.write("\t\t\tfor (String currentName : enumerations) {");
		out.write(NL);
		out.write("\t\t\t\tif (fieldName.endsWith(currentName) == true) {");
		out.write(NL);
		out.write("\t\t\t\t\tfieldName = fieldName.replaceAll(currentName, \"\");");
		out.write(NL);
		out.write("\t\t\t\t\tenumerationName = currentName;");
		out.write(NL);
		out.write("\t\t\t\t\tisEnumeration = true; break;");
		out.write(NL);
		out.write("\t\t\t\t}");
		out.write(NL);
		out.write("\t\t\t}");
		out.write(NL);
		out.write("\t\t\t");
		out.write(NL);
		out.write("\t\t\ttry {");
		out.write(NL);
		// get(null) reads the field without an instance, so it works only for static fields, such
		// as NLS message fields.
		out.write("\t\t\t\tObject fieldValue = currentField.get(null);");
		out.write(NL);
		out.write(NL);
		out.write("\t\t\t\t// Replace underscores with periods for later lookup");
		out.write(NL);
		// Ordinary fields only have their underscores turned into periods, so pp_title becomes the
		// key pp.title.
		out.write("\t\t\t\tString keyName = fieldName.replace(UNDERSCORE, PERIOD);");
		out.write(NL);
		out.write("\t\t\t\tif (isEnumeration == true) {");
		out.write(NL);
		out.write("\t\t\t\t\tkeyName += enumerationName;");
		out.write(NL);
		out.write("\t\t\t\t}");
		out.write(NL);
		out.write("\t\t\t\t");
		out.write(NL);
		// A later field that maps to the same key replaces the earlier entry, because HashMap.put
		// overwrites.
		out.write("\t\t\t\tmap.put(keyName, fieldValue.toString());");
		out.write(NL);
		out.write("\t\t\t\t");
		out.write(NL);
		// A field that cannot be read is reported with a stack trace and left out of the map. The
		// loop then moves on to the next field.
		out.write("\t\t\t} catch (IllegalAccessException exception) { ");
		out.write(NL);
		out.write("\t\t\t\t// This should never happen..!");
		out.write(NL);
		out.write("\t\t\t\texception.printStackTrace();");
		out.write(NL);
		out.write("\t\t\t}");
		out.write(NL);
		out.write("\t\t}\t\t");
		out.write(NL);
		out.write("\t\treturn map;");
		out.write(NL);
		out.write("\t}");
		out.write(NL);
		out.write("}");
		out.write(NL);
	}

}
