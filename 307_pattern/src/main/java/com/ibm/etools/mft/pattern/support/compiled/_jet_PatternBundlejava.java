/*
 * Writes the Java source of a PatternBundle class into the given writer. The output is a licence
 * block comment, a package declaration built from the current plugin's package with ".plugin"
 * appended, the imports, and a class extending org.eclipse.osgi.util.NLS. Apart from the package
 * name every character is fixed text, so generate needs only one c:get tag. That tag is created
 * from the context's tag factory with packageInfo and placed between the "package " and ".plugin;"
 * writes. The emitted class offers getMessage, which binds parameters into a looked-up format with
 * NLS.bind, and createMessageMap, which turns the public fields of a message class into a
 * key-to-text map.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Keeps no instance state; each generate call writes the whole source file in one pass and depends
 * only on the package value in the context.
 */
public class _jet_PatternBundlejava implements JET2Template
{

  /**
   * Namespace for c tags.
   */
  private static final String controlTagsNs = "org.eclipse.jet.controlTags"; // NON-NLS-1$

  /**
   * System line separator
   */
  private static final String NL = System.getProperty("line.separator");

  /**
   * TagInfo for c:get: line 38
   */
  private static final TagInfo packageInfo = new TagInfo("c:get", 38, 9,
                                                         // NON-NLS-1$
                                                         new String[] {
                                                             "select" }, // NON-NLS-1$
                                                         new String[] {
                                                             "$currentPlugin/package" } // NON-NLS-1$
  );

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jet.JET2Template#generate(org.eclipse.jet.JET2Context,
   * org.eclipse.jet.JET2Writer)
   */
  public void generate(final JET2Context context, final JET2Writer __out) {
    // Every source line written is followed by out.write(NL), so the emitted file uses the
    // platform line separator; writes of just "\t" or " *" keep blank or spacer lines in the
    // output.
    JET2Writer out = __out;
    // The block comment is written verbatim line by line; editing this text changes only the
    // comment at the top of the emitted file, not the class it describes.
    out.write("/**"); //$NON-NLS-1$
    out.write(NL);
    out.write(" * Pattern program for use with IBM WebSphere Message Broker."); //$NON-NLS-1$
    out.write(NL);
    out.write(" *"); //$NON-NLS-1$
    out.write(NL);
    out.write(" * COPYRIGHT NOTICE AND LICENSE"); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * \u00a9 Copyright International Business Machines Corporation 2009, 2011"); //$NON-NLS-1$
    out.write(NL);
    out.write(" * Licensed Materials - Property of IBM"); //$NON-NLS-1$
    out.write(NL);
    out.write(" *"); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * On condition that the user is also then a licensed user of the specific "); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * version of the IBM product named above, this pattern program may be   "); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * used, executed, copied and modified without obligation to make any  "); //$NON-NLS-1$
    out.write(NL);
    out.write(" * royalty payment to IBM, as follows:"); //$NON-NLS-1$
    out.write(NL);
    out.write(" *"); //$NON-NLS-1$
    out.write(NL);
    out.write(" * (a) for the user's own instruction and study; and"); //$NON-NLS-1$
    out.write(NL);
    out.write(" *"); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * (b) in order to develop one or more applications designed to run with an IBM"); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" *     WebSphere Message Broker software product, either (i) for the licensed user's"); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" *     own internal use or (ii) for redistribution by the licensed user, as part of  "); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" *     such an application and in the licensed user's own product or products."); //$NON-NLS-1$
    out.write(NL);
    out.write(" *"); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * No other rights under copyright are granted without prior written permission"); //$NON-NLS-1$
    out.write(NL);
    out.write(" * of International Business Machines Corporation."); //$NON-NLS-1$
    out.write(NL);
    out.write(" *"); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * In all other respects, the licensing terms and conditions associated with"); //$NON-NLS-1$
    out.write(NL);
    out.write(" * the above-named IBM product continue to apply without modification."); //$NON-NLS-1$
    out.write(NL);
    out.write(" *"); //$NON-NLS-1$
    out.write(NL);
    out.write(" * NO WARRANTY "); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * These materials and this sample program illustrate programming techniques. "); //$NON-NLS-1$
    out.write(NL);
    out.write(" * They have not been thoroughly tested under all conditions. "); //$NON-NLS-1$
    out.write(NL);
    out.write(" *"); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * IBM therefore cannot and does not in any way guarantee, warrant represent "); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * or imply the reliability, serviceability, or function of this sample program. "); //$NON-NLS-1$
    out.write(NL);
    out.write(" * "); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * To the fullest extent permitted by applicable law, this program is provided by  "); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * IBM \"As Is\", without warranty of any kind (express or implied), including without  "); //$NON-NLS-1$
    out.write(NL);
    out
        .write(" * limitation any implied warranty of merchantability (satisfactory quality) or fitness "); //$NON-NLS-1$
    out.write(NL);
    out.write(" * for any particular purpose."); //$NON-NLS-1$
    out.write(NL);
    out.write(" */"); //$NON-NLS-1$
    out.write(NL);
    out.write("package "); //$NON-NLS-1$
    // packageInfo selects $currentPlugin/package; this is the only place the output depends on the
    // context.
    RuntimeTagElement packageName = context.getTagFactory().createRuntimeTag(
                                                                             controlTagsNs,
                                                                             "get", "c:get", packageInfo); //$NON-NLS-1$ //$NON-NLS-2$
    packageName.setRuntimeParent(null);
    packageName.setTagInfo(packageInfo);
    // doStart writes the package value into out between the two literals, and doEnd closes the
    // tag; package com.example yields the declaration package com.example.plugin;.
    packageName.doStart(context, out);
    packageName.doEnd();
    out.write(".plugin;"); //$NON-NLS-1$
    out.write(NL);

    out.write(NL);
    // These imports cover what the emitted class uses: Field for reading message fields
    // reflectively, HashMap and Map for the result, and NLS as the base class and for bind.
    out.write("import java.lang.reflect.Field;");
    out.write(NL);
    out.write("import java.util.HashMap;");
    out.write(NL);
    out.write("import java.util.Map;");
    out.write(NL);
    out.write("import org.eclipse.osgi.util.NLS;");
    out.write(NL);
    out.write(NL);
    // The Java escapes in these literals, \t and \", become real tabs and quotes in the output, so
    // each write is one indented line of the emitted class.
    out.write("public class PatternBundle extends NLS {");
    out.write(NL);
    out
        .write("\tprivate static final String PERIOD = \".\"; //$NON-NLS-1$");
    out.write(NL);
    out
        .write("\tprivate static final String UNDERSCORE = \"_\"; //$NON-NLS-1$");
    out.write(NL);
    out
        .write("\tpublic String getString(String key) { return null; }");
    out.write(NL);
    out
        .write("\tpublic static String getSString(String key) { return null; }");
    out.write(NL);
    out.write("\t");
    out.write(NL);
    // The emitted getMessage looks up a format with getString; when the format differs from the
    // key, it returns NLS.bind of the format and parameters, and otherwise it returns the key
    // itself as the message.
    out
        .write("\tpublic String getMessage(String key, Object[] parameters) {");
    out.write(NL);
    out.write("\t\tString message, baseMessageFormat;");
    out.write(NL);
    out.write("\t\tbaseMessageFormat = getString(key);");
    out.write(NL);
    out
        .write("\t\tif (!baseMessageFormat.equals(key)) {");
    out.write(NL);
    out
        .write("\t\t\tmessage = NLS.bind(baseMessageFormat, parameters);");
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
    out
        .write("\t * Creates the message map for JET summary and field names.");
    out.write(NL);
    out.write("\t * ");
    out.write(NL);
    out.write("\t * @param messageClass");
    out.write(NL);
    out
        .write("\t *            The pattern message NLS class.");
    out.write(NL);
    out.write("\t * @param enumerations");
    out.write(NL);
    out
        .write("\t *            A list of known enumeration names.");
    out.write(NL);
    out.write("\t */");
    out.write(NL);
    // The emitted createMessageMap walks messageClass.getFields(), which covers public fields
    // including inherited ones, and stores each field's value under a key derived from the field's
    // name.
    out
        .write("\tpublic static Map<String, String> createMessageMap(Class<?> messageClass, String[] enumerations) {");
    out.write(NL);
    out
        .write("\t\tMap<String, String> map = new HashMap<String, String>();\t");
    out.write(NL);
    out
        .write("\t\tfor (Field currentField : messageClass.getFields()) {");
    out.write(NL);
    out.write("\t\t\tString fieldName = currentField.getName();");
    out.write(NL);
    out.write("\t\t\tString enumerationName = \"\";");
    out.write(NL);
    out.write("\t\t\tboolean isEnumeration = false;");
    out.write(NL);
    out.write("\t\t\t");
    out.write(NL);
    out
        .write("\t\t\t// Enumerations keep any underscore parts!");
    out.write(NL);
    // The emitted loop stops at the first enumeration name that the field name ends with;
    // replaceAll removes every match of that name, which is kept aside so it can be appended
    // unchanged, underscores included, after the rest is converted.
    out
        .write("\t\t\tfor (String currentName : enumerations) {");
    out.write(NL);
    out
        .write("\t\t\t\tif (fieldName.endsWith(currentName) == true) {");
    out.write(NL);
    out
        .write("\t\t\t\t\tfieldName = fieldName.replaceAll(currentName, \"\");");
    out.write(NL);
    out
        .write("\t\t\t\t\tenumerationName = currentName;");
    out.write(NL);
    out
        .write("\t\t\t\t\tisEnumeration = true; break;");
    out.write(NL);
    out.write("\t\t\t\t}");
    out.write(NL);
    out.write("\t\t\t}");
    out.write(NL);
    out.write("\t\t\t");
    out.write(NL);
    out.write("\t\t\ttry {");
    out.write(NL);
    // get(null) reads the field as a static field, and the value's toString becomes the map value.
    out
        .write("\t\t\t\tObject fieldValue = currentField.get(null);");
    out.write(NL);
    out.write(NL);
    out
        .write("\t\t\t\t// Replace underscores with periods for later lookup");
    out.write(NL);
    // Worked case: field Summary_title with no matching enumeration becomes key Summary.title;
    // with enumerations {"_MODE"}, field input_MODE is cut to input, gains no periods, and then
    // becomes input_MODE again.
    out
        .write("\t\t\t\tString keyName = fieldName.replace(UNDERSCORE, PERIOD);");
    out.write(NL);
    out
        .write("\t\t\t\tif (isEnumeration == true) {");
    out.write(NL);
    out
        .write("\t\t\t\t\tkeyName += enumerationName;");
    out.write(NL);
    out.write("\t\t\t\t}");
    out.write(NL);
    out.write("\t\t\t\t");
    out.write(NL);
    // A later field that maps to the same key replaces the earlier entry, because HashMap.put
    // overwrites the value.
    out
        .write("\t\t\t\tmap.put(keyName, fieldValue.toString());");
    out.write(NL);
    out.write("\t\t\t\t");
    out.write(NL);
    // An IllegalAccessException from the reflective read is caught per field; its stack trace is
    // printed, that field is left out of the map, and the loop moves on to the next field.
    out
        .write("\t\t\t} catch (IllegalAccessException exception) { ");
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

    // The closing brace ends the emitted class, and the trailing NL makes the generated file end
    // with a line break.
    out.write("}");
    out.write(NL);

  }
}
