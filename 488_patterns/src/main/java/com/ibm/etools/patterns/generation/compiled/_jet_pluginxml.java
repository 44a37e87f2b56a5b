/*
 * Renders an Eclipse plugin.xml for $currentPlugin. The plugin id is the plugin's package with
 * ".doc" appended, and the version comes from the plugin's version. The name is written as
 * %Plugin.name, which Eclipse looks up in the plugin's properties file. The file declares one
 * org.eclipse.help.toc extension pointing at toc.xml as a non-primary table of contents.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_pluginxml implements JET2Template {
	private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
  private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$

  /**
   * Selects the plugin's package, used as the stem of the plugin id.
   */
  private static final TagInfo _td_c_get_2_13 = new TagInfo("c:get", //$NON-NLS-1$
                                                            2, //line number
                                                            13, //column number
                                                            new String[] {"select"}, //$NON-NLS-1$
                                                            new String[] {"$currentPlugin/package"}); //$NON-NLS-1$
  /**
   * Selects the plugin's version, written verbatim into the version attribute.
   */
  private static final TagInfo _td_c_get_3_34 = new TagInfo("c:get", //$NON-NLS-1$
                                                            3, //line number
                                                            34, //column number
                                                            new String[] {"select"}, //$NON-NLS-1$
                                                            new String[] {"$currentPlugin/version"}); //$NON-NLS-1$


    public void generate( final JET2Context context, final JET2Writer __out )
          {
        JET2Writer out = __out;
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
          out.write(NL);
          // The gap between "<plugin" and "id" is a literal tab character inside the string.
          out.write("<plugin	id=\"");
          //line 2, column 13: <c:get select="$currentPlugin/package"/>
          RuntimeTagElement __c_get_1 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_2_13); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          __c_get_1.setRuntimeParent(null);
          __c_get_1.setTagInfo(_td_c_get_2_13);
          __c_get_1.doStart(context, out);
          __c_get_1.doEnd();
          // Example: a package of "com.acme.sample" produces id="com.acme.sample.doc".
          out.write(".doc\"");
          out.write(NL);
          // The % prefix makes Eclipse resolve the name through the Plugin.name key in the
          // plugin's properties file instead of using the text as written.
          out.write("    name=\"%Plugin.name\" version=\"");
          //line 3, column 34: <c:get select="$currentPlugin/version"/>
          RuntimeTagElement __c_get_2 = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_3_34); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          __c_get_2.setRuntimeParent(null);
          __c_get_2.setTagInfo(_td_c_get_3_34);
          __c_get_2.doStart(context, out);
          __c_get_2.doEnd();
          out.write("\" provider-name=\"IBM\">");
          out.write(NL);
          out.write("    <extension point=\"org.eclipse.help.toc\">");
          out.write(NL);
          // With primary="false" the table of contents does not appear at the top level of help on
          // its own.
          out.write("        <toc file=\"toc.xml\" primary=\"false\"/>");
          out.write(NL);
          out.write("    </extension>");
          out.write(NL);
          out.write("</plugin>");
          out.write(NL);
        
    }
}
