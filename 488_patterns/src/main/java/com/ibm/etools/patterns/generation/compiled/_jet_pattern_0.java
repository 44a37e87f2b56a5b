/*
 * Writes one pattern's output into the workspace through JET2 runtime tags, in four steps that run
 * in this order. First it fills a documentation folder: a resource include, a parameters page, and
 * then either copies of the enabled files from the pattern's specification folders or an overview
 * page. Second it fills a template folder with a schema, a metadata file and a builder resource
 * include. Third it writes a message class and a base properties file into a source folder.
 * Fourth, and only when translation plugins are requested, it writes the translated properties
 * files. Each tag is created from the context's tag factory, given its parent and TagInfo,
 * started, looped while okToProcessBody allows, handed its body content, and ended. All steps
 * share the JET2Context, whose variables fill the {$...} and $ expressions in the attribute
 * values, and c:setVariable and c:iterate add variables to it.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Packaging;
import com.ibm.etools.patterns.generation.utils.Patterns;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_pattern_0 implements JET2Template {

  /**
   * Namespace for the control tags used below: include, choose, when, otherwise, setVariable,
   * iterate and if.
   */
  private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
  /**
   * Namespace for the workspace tags folder, file and copyFile, which create or write resources in
   * the workspace.
   */
  private static final String _jetns_ws = "org.eclipse.jet.workspaceTags"; //$NON-NLS-1$

  /**
   * Taken from the running JVM, so the whitespace written between tags follows the platform's line
   * ending.
   */
  private static final String NL = System.getProperty("line.separator");

  /**
   * Each TagInfo pairs attribute names with values by array index, so both arrays must keep the
   * same length and order. The values are expressions that the tag resolves against context
   * variables, here docRelativePath and patternTemplatePath.
   */
  private static final TagInfo _td_ws_folder_4_1 = new TagInfo("ws:folder", 4, 1, new String[] { "path" }, new String[] { "{$docRelativePath}/{$patternTemplatePath}" });
  private static final TagInfo _td_c_include_5_2 = new TagInfo("c:include", 5, 2, new String[] { "template" }, new String[] { "templates/generator/configuration/resources.jet" });
  /**
   * replace is "true", so on each run parameters.htm is rewritten from its template.
   */
  private static final TagInfo _td_ws_file_6_2 = new TagInfo("ws:file", 6, 2, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "parameters.htm", "true", "templates/generator/documentation/pattern/parameters.htm.jet" });
  private static final TagInfo _td_c_choose_8_2 = new TagInfo("c:choose", 8, 2, new String[] {  }, new String[] {  });
  /**
   * The when branch is taken only if the current pattern has a specification element, as tested by
   * boolean().
   */
  private static final TagInfo _td_c_when_9_3 = new TagInfo("c:when", 9, 3, new String[] { "test" }, new String[] { "boolean($currentPattern/specification)" });
  private static final TagInfo _td_c_setVariable_10_4 = new TagInfo("c:setVariable", 10, 4, new String[] { "select", "var" }, new String[] { "$currentPattern/specification", "currentSpecification" });
  /**
   * The // step selects folder elements at any depth under the specification, so nested folders
   * are each visited once as currentFolder.
   */
  private static final TagInfo _td_c_iterate_11_4 = new TagInfo("c:iterate", 11, 4, new String[] { "select", "var" }, new String[] { "$currentSpecification//folder", "currentFolder" });
  /**
   * The string comparison means that only folders whose enabled value is exactly 'true' are
   * processed.
   */
  private static final TagInfo _td_c_if_12_5 = new TagInfo("c:if", 12, 5, new String[] { "test" }, new String[] { "$currentFolder/enabled = 'true'" });
  private static final TagInfo _td_ws_folder_13_6 = new TagInfo("ws:folder", 13, 6, new String[] { "path" }, new String[] { "{$currentFolder/relativePath}" });
  private static final TagInfo _td_c_iterate_14_7 = new TagInfo("c:iterate", 14, 7, new String[] { "select", "var" }, new String[] { "$currentFolder/files/file", "currentFile" });
  private static final TagInfo _td_c_if_15_8 = new TagInfo("c:if", 15, 8, new String[] { "test" }, new String[] { "$currentFile/enabled = 'true'" });
  /**
   * The source path joins the specification's projectName and relativePath with the file's
   * relativePath and is read from the workspace. The target is just the file name inside the
   * current folder. binary "true" asks for a byte copy, not a text copy.
   */
  private static final TagInfo _td_ws_copyFile_16_9 = new TagInfo("ws:copyFile", 16, 9, new String[] { "src", "srcContext", "target", "binary" }, new String[] { "{$currentSpecification/projectName}/{$currentSpecification/relativePath}/{$currentFile/relativePath}", "workspace", "{$currentFile/fileName}", "true" });
  private static final TagInfo _td_c_otherwise_24_3 = new TagInfo("c:otherwise", 24, 3, new String[] {  }, new String[] {  });
  /**
   * Used only in the otherwise branch, so overview.htm is written only for patterns without a
   * specification.
   */
  private static final TagInfo _td_ws_file_25_4 = new TagInfo("ws:file", 25, 4, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "overview.htm", "true", "templates/generator/documentation/pattern/overview.htm.jet" });
  /**
   * This folder is based on patternRelativePath, not the docRelativePath of the first folder, so
   * the schema and metadata files land in the pattern's own tree.
   */
  private static final TagInfo _td_ws_folder_40_1 = new TagInfo("ws:folder", 40, 1, new String[] { "path" }, new String[] { "{$patternRelativePath}/{$patternTemplatePath}" });
  private static final TagInfo _td_ws_file_41_2 = new TagInfo("ws:file", 41, 2, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "params.xsd", "true", "templates/generator/plugin/pattern/params.xsd.jet" });
  private static final TagInfo _td_ws_file_43_2 = new TagInfo("ws:file", 43, 2, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "paramsmeta.xml", "true", "templates/generator/plugin/pattern/paramsmeta.xml.jet" });
  private static final TagInfo _td_c_include_47_2 = new TagInfo("c:include", 47, 2, new String[] { "template" }, new String[] { "templates/generator/builders/resources.jet" });
  private static final TagInfo _td_ws_folder_52_1 = new TagInfo("ws:folder", 52, 1, new String[] { "path" }, new String[] { "{$patternRelativePath}/src/{$patternPath}" });
  private static final TagInfo _td_ws_file_53_2 = new TagInfo("ws:file", 53, 2, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "PatternMessages.java", "true", "templates/generator/plugin/pattern/PatternMessages.java.jet" });
  private static final TagInfo _td_ws_file_54_2 = new TagInfo("ws:file", 54, 2, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "messages.properties", "true", "templates/generator/plugin/pattern/messages.properties.jet" });
  /**
   * Guards the whole translation block. The value must be the string 'true' for any of the locale
   * files to be written.
   */
  private static final TagInfo _td_c_if_59_1 = new TagInfo("c:if", 59, 1, new String[] { "test" }, new String[] { "$currentPlugin/buildOptions/createTranslationPlugins = 'true'" });
  private static final TagInfo _td_ws_folder_60_2 = new TagInfo("ws:folder", 60, 2, new String[] { "path" }, new String[] { "{$nlsRelativePath}/src/{$patternPath}" });
  /**
   * This and the eight descriptors after it share one template and differ only in the output file
   * name, so each locale file starts from the same content as messages.properties.
   */
  private static final TagInfo _td_ws_file_61_3 = new TagInfo("ws:file", 61, 3, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "messages_de.properties", "true", "templates/generator/plugin/pattern/messages.properties.jet" });
  private static final TagInfo _td_ws_file_63_3 = new TagInfo("ws:file", 63, 3, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "messages_es.properties", "true", "templates/generator/plugin/pattern/messages.properties.jet" });
  private static final TagInfo _td_ws_file_65_3 = new TagInfo("ws:file", 65, 3, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "messages_fr.properties", "true", "templates/generator/plugin/pattern/messages.properties.jet" });
  private static final TagInfo _td_ws_file_67_3 = new TagInfo("ws:file", 67, 3, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "messages_it.properties", "true", "templates/generator/plugin/pattern/messages.properties.jet" });
  private static final TagInfo _td_ws_file_69_3 = new TagInfo("ws:file", 69, 3, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "messages_ja.properties", "true", "templates/generator/plugin/pattern/messages.properties.jet" });
  private static final TagInfo _td_ws_file_71_3 = new TagInfo("ws:file", 71, 3, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "messages_ko.properties", "true", "templates/generator/plugin/pattern/messages.properties.jet" });
  private static final TagInfo _td_ws_file_73_3 = new TagInfo("ws:file", 73, 3, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "messages_pt_BR.properties", "true", "templates/generator/plugin/pattern/messages.properties.jet" });
  private static final TagInfo _td_ws_file_75_3 = new TagInfo("ws:file", 75, 3, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "messages_zh_CN.properties", "true", "templates/generator/plugin/pattern/messages.properties.jet" });
  private static final TagInfo _td_ws_file_77_3 = new TagInfo("ws:file", 77, 3, new String[] { "encoding", "path", "replace", "template" }, new String[] { "UTF-8", "messages_zh_TW.properties", "true", "templates/generator/plugin/pattern/messages.properties.jet" });

  /**
   * Runs the four top-level tags in a fixed order, and each is ended before the next starts. The
   * four have a null runtime parent, and every nested tag gets its enclosing tag as parent. Tags
   * with no body (include, file, copyFile, setVariable) get doEnd right after doStart, while body
   * tags loop on okToProcessBody and pass the writer to handleBodyContent at the end of each pass.
   */
  public void generate(final JET2Context context, final JET2Writer __out) {
    JET2Writer out = __out;
    out.write(NL);
    // The documentation folder. Its body creates the included resources, parameters.htm, and then
    // the choose block.
    RuntimeTagElement _jettag0 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_4_1); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag0.setRuntimeParent(null);
    _jettag0.setTagInfo(_td_ws_folder_4_1);
    // doStart evaluates the tag's attributes against the context. okToProcessBody then decides
    // whether, and how many times, the while body runs.
    _jettag0.doStart(context, out);
    while (_jettag0.okToProcessBody()) {
      // The included template runs with this folder tag as its parent.
      RuntimeTagElement _jettag1 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_5_2); //$NON-NLS-1$ //$NON-NLS-2$
      _jettag1.setRuntimeParent(_jettag0);
      _jettag1.setTagInfo(_td_c_include_5_2);
      _jettag1.doStart(context, out);
      _jettag1.doEnd();
      out.write("\t");
      RuntimeTagElement _jettag2 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_6_2); //$NON-NLS-1$ //$NON-NLS-2$
      _jettag2.setRuntimeParent(_jettag0);
      _jettag2.setTagInfo(_td_ws_file_6_2);
      _jettag2.doStart(context, out);
      _jettag2.doEnd();
      out.write(NL);
      // The choose tag holds the when and otherwise branches below. Under the control library's
      // choose rules, only one branch's body produces output.
      RuntimeTagElement _jettag3 = context.getTagFactory().createRuntimeTag(_jetns_c, "choose", "c:choose", _td_c_choose_8_2); //$NON-NLS-1$ //$NON-NLS-2$
      _jettag3.setRuntimeParent(_jettag0);
      _jettag3.setTagInfo(_td_c_choose_8_2);
      _jettag3.doStart(context, out);
      // __out2 holds the writer the choose tag started on, so it can be restored at 160 before
      // handleBodyContent.
      JET2Writer __out2 = out;
      while (_jettag3.okToProcessBody()) {
        // Each pass of choose writes into a new nested content writer, so the branch output is
        // kept apart from the folder's output until choose handles it.
        JET2Writer __out1 = __out2.newNestedContentWriter();
        RuntimeTagElement _jettag5 = context.getTagFactory().createRuntimeTag(_jetns_c, "when", "c:when", _td_c_when_9_3); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag5.setRuntimeParent(_jettag3);
        _jettag5.setTagInfo(_td_c_when_9_3);
        _jettag5.doStart(context, __out1);
        // __out0 keeps the writer the when tag started on. This matters because __out1 is
        // reassigned at 86, and the otherwise tag must start on that same writer at 147.
        JET2Writer __out0 = __out1;
        while (_jettag5.okToProcessBody()) {
          // A new nested writer on each pass of when collects that pass's body, which is then
          // handed to the when tag at 140.
          __out1 = __out1.newNestedContentWriter();
          RuntimeTagElement _jettag6 = context.getTagFactory().createRuntimeTag(_jetns_c, "setVariable", "c:setVariable", _td_c_setVariable_10_4); //$NON-NLS-1$ //$NON-NLS-2$
          _jettag6.setRuntimeParent(_jettag5);
          _jettag6.setTagInfo(_td_c_setVariable_10_4);
          // Sets currentSpecification, which the iterate at 92 and the copyFile source path read.
          // It must run before both of them.
          _jettag6.doStart(context, __out1);
          _jettag6.doEnd();
          RuntimeTagElement _jettag7 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_11_4); //$NON-NLS-1$ //$NON-NLS-2$
          _jettag7.setRuntimeParent(_jettag5);
          _jettag7.setTagInfo(_td_c_iterate_11_4);
          _jettag7.doStart(context, __out1);
          // Runs once for each folder selected at any depth. The if at 100 skips any folder that
          // is not enabled.
          while (_jettag7.okToProcessBody()) {
            RuntimeTagElement _jettag8 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_12_5); //$NON-NLS-1$ //$NON-NLS-2$
            _jettag8.setRuntimeParent(_jettag7);
            _jettag8.setTagInfo(_td_c_if_12_5);
            _jettag8.doStart(context, __out1);
            while (_jettag8.okToProcessBody()) {
              RuntimeTagElement _jettag9 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_13_6); //$NON-NLS-1$ //$NON-NLS-2$
              _jettag9.setRuntimeParent(_jettag8);
              _jettag9.setTagInfo(_td_ws_folder_13_6);
              // Creates or selects the folder at currentFolder/relativePath. This is where the
              // bare file name in the copyFile target resolves.
              _jettag9.doStart(context, __out1);
              while (_jettag9.okToProcessBody()) {
                RuntimeTagElement _jettag10 = context.getTagFactory().createRuntimeTag(_jetns_c, "iterate", "c:iterate", _td_c_iterate_14_7); //$NON-NLS-1$ //$NON-NLS-2$
                _jettag10.setRuntimeParent(_jettag9);
                _jettag10.setTagInfo(_td_c_iterate_14_7);
                _jettag10.doStart(context, __out1);
                // Loops over the file elements directly under currentFolder/files. If a folder has
                // no such elements, the body never runs and nothing is copied for it.
                while (_jettag10.okToProcessBody()) {
                  RuntimeTagElement _jettag11 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_15_8); //$NON-NLS-1$ //$NON-NLS-2$
                  _jettag11.setRuntimeParent(_jettag10);
                  _jettag11.setTagInfo(_td_c_if_15_8);
                  _jettag11.doStart(context, __out1);
                  // The body runs only for files whose enabled value is 'true'. Each copy adds
                  // tabs and a line break to the nested buffer.
                  while (_jettag11.okToProcessBody()) {
                    __out1.write("\t\t\t\t\t\t\t\t");
                    RuntimeTagElement _jettag12 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_16_9); //$NON-NLS-1$ //$NON-NLS-2$
                    _jettag12.setRuntimeParent(_jettag11);
                    _jettag12.setTagInfo(_td_ws_copyFile_16_9);
                    _jettag12.doStart(context, __out1);
                    _jettag12.doEnd();
                    __out1.write("\t");
                    __out1.write(NL);
                    // Hands the buffered body to the if tag. Each nested tag does the same at its
                    // own level after its loop pass, from innermost to outermost.
                    _jettag11 .handleBodyContent(__out1);
                  }
                  _jettag11.doEnd();
                  _jettag10 .handleBodyContent(__out1);
                }
                _jettag10.doEnd();
                _jettag9 .handleBodyContent(__out1);
              }
              _jettag9.doEnd();
              _jettag8 .handleBodyContent(__out1);
            }
            _jettag8.doEnd();
            _jettag7 .handleBodyContent(__out1);
          }
          _jettag7 .doEnd();
          _jettag5 .handleBodyContent(__out1);
        }
        // The otherwise tag uses the writer saved at 84, not the nested writer the when body last
        // wrote into.
        JET2Writer __out3 = __out0;
        _jettag5.doEnd();
        // The otherwise tag has the choose tag as its parent, like the when tag, so choose can run
        // only one of the two branches.
        RuntimeTagElement _jettag13 = context.getTagFactory().createRuntimeTag(_jetns_c, "otherwise", "c:otherwise", _td_c_otherwise_24_3); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag13.setRuntimeParent(_jettag3);
        _jettag13.setTagInfo(_td_c_otherwise_24_3);
        _jettag13.doStart(context, __out3);
        // __out4 keeps the writer from before __out3 is reassigned in the loop, and choose gets it
        // back at 160.
        JET2Writer __out4 = __out3;
        while (_jettag13.okToProcessBody()) {
          // As in the when branch, each pass collects its output in a fresh nested writer before
          // it is handed to the otherwise tag at 158.
          __out3 = __out3.newNestedContentWriter();
          __out3.write("\t\t\t");
          RuntimeTagElement _jettag14 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_25_4); //$NON-NLS-1$ //$NON-NLS-2$
          _jettag14.setRuntimeParent(_jettag13);
          _jettag14.setTagInfo(_td_ws_file_25_4);
          _jettag14.doStart(context, __out3);
          _jettag14.doEnd();
          __out3.write(NL);
          _jettag13 .handleBodyContent(__out3);
        }
        // Restores the writer that the otherwise tag started on, so the choose tag handles its
        // content on that writer rather than on a nested buffer.
        __out2 = __out4;
        _jettag13.doEnd();
        _jettag3 .handleBodyContent(__out2);
      }
      _jettag3.doEnd();
      _jettag0 .handleBodyContent(out);
    }
    // The documentation folder is now finished. Everything after this point does not depend on the
    // choose result.
    _jettag0.doEnd();
    out.write(NL);
    // The pattern template folder, holding params.xsd, paramsmeta.xml and the builder resources
    // include, all written with the folder as parent.
    RuntimeTagElement _jettag15 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_40_1); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag15.setRuntimeParent(null);
    _jettag15.setTagInfo(_td_ws_folder_40_1);
    _jettag15.doStart(context, out);
    while (_jettag15.okToProcessBody()) {
      out.write("\t");
      RuntimeTagElement _jettag16 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_41_2); //$NON-NLS-1$ //$NON-NLS-2$
      _jettag16.setRuntimeParent(_jettag15);
      _jettag16.setTagInfo(_td_ws_file_41_2);
      _jettag16.doStart(context, out);
      _jettag16.doEnd();
      out.write(NL);
      out.write("\t");
      RuntimeTagElement _jettag17 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_43_2); //$NON-NLS-1$ //$NON-NLS-2$
      _jettag17.setRuntimeParent(_jettag15);
      _jettag17.setTagInfo(_td_ws_file_43_2);
      _jettag17.doStart(context, out);
      _jettag17.doEnd();
      out.write(NL);
      // Adds only whitespace around the include. It has no effect on which resources are created.
      out.write("\t\t");
      out.write(NL);
      RuntimeTagElement _jettag18 = context.getTagFactory().createRuntimeTag(_jetns_c, "include", "c:include", _td_c_include_47_2); //$NON-NLS-1$ //$NON-NLS-2$
      _jettag18.setRuntimeParent(_jettag15);
      _jettag18.setTagInfo(_td_c_include_47_2);
      _jettag18.doStart(context, out);
      _jettag18.doEnd();
      out.write("\t");
      out.write(NL);
      _jettag15 .handleBodyContent(out);
    }
    _jettag15.doEnd();
    out.write(NL);
    // The source folder built from patternRelativePath and patternPath. It receives the message
    // class and the base properties file.
    RuntimeTagElement _jettag19 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_52_1); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag19.setRuntimeParent(null);
    _jettag19.setTagInfo(_td_ws_folder_52_1);
    _jettag19.doStart(context, out);
    while (_jettag19.okToProcessBody()) {
      out.write("\t");
      RuntimeTagElement _jettag20 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_53_2); //$NON-NLS-1$ //$NON-NLS-2$
      _jettag20.setRuntimeParent(_jettag19);
      _jettag20.setTagInfo(_td_ws_file_53_2);
      _jettag20.doStart(context, out);
      _jettag20.doEnd();
      out.write(NL);
      out.write("\t");
      RuntimeTagElement _jettag21 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_54_2); //$NON-NLS-1$ //$NON-NLS-2$
      _jettag21.setRuntimeParent(_jettag19);
      _jettag21.setTagInfo(_td_ws_file_54_2);
      _jettag21.doStart(context, out);
      _jettag21.doEnd();
      out.write(NL);
      // Runs inside the folder body, right after the tag that writes messages.properties has
      // ended, so it is called on each pass of that body. The file name passed must match the path
      // in the descriptor at 40.
      Patterns.formatMessageFile(context, "messages.properties"); //$NON-NLS-1$
      _jettag19 .handleBodyContent(out);
    }
    _jettag19.doEnd();
    // Translation block. It starts only after the source folder tag has ended, and its body runs
    // only when the build option test at 41 holds.
    out.write(NL); RuntimeTagElement _jettag22 = context.getTagFactory().createRuntimeTag(_jetns_c, "if", "c:if", _td_c_if_59_1); //$NON-NLS-1$ //$NON-NLS-2$
    _jettag22.setRuntimeParent(null);
    _jettag22.setTagInfo(_td_c_if_59_1);
    _jettag22.doStart(context, out);
    while (_jettag22.okToProcessBody()) {
      // Locale files go under nlsRelativePath, not under the source folder used for the base
      // properties file.
      RuntimeTagElement _jettag23 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_60_2); //$NON-NLS-1$ //$NON-NLS-2$
      _jettag23.setRuntimeParent(_jettag22);
      _jettag23.setTagInfo(_td_ws_folder_60_2);
      _jettag23.doStart(context, out);
      while (_jettag23.okToProcessBody()) {
        out.write("\t\t");
        // Each locale follows the same two steps: write the file with its ws:file tag, then call
        // formatMessageFile with the identical name. Adding or renaming a locale means changing
        // both the descriptor and this string.
        RuntimeTagElement _jettag24 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_61_3); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag24.setRuntimeParent(_jettag23);
        _jettag24.setTagInfo(_td_ws_file_61_3);
        _jettag24.doStart(context, out);
        _jettag24.doEnd();
        out.write(NL);
        Patterns.formatMessageFile(context, "messages_de.properties");//$NON-NLS-1$
        out.write("\t\t");
        RuntimeTagElement _jettag25 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_63_3); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag25.setRuntimeParent(_jettag23);
        _jettag25.setTagInfo(_td_ws_file_63_3);
        _jettag25.doStart(context, out);
        _jettag25.doEnd();
        out.write(NL);
        Patterns.formatMessageFile(context, "messages_es.properties");//$NON-NLS-1$
        out.write("\t\t");
        RuntimeTagElement _jettag26 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_65_3); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag26.setRuntimeParent(_jettag23);
        _jettag26.setTagInfo(_td_ws_file_65_3);
        _jettag26.doStart(context, out);
        _jettag26.doEnd();
        out.write(NL);
        Patterns.formatMessageFile(context, "messages_fr.properties");//$NON-NLS-1$
        out.write("\t\t");
        RuntimeTagElement _jettag27 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_67_3); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag27.setRuntimeParent(_jettag23);
        _jettag27.setTagInfo(_td_ws_file_67_3);
        _jettag27.doStart(context, out);
        _jettag27.doEnd();
        out.write(NL);
        Patterns.formatMessageFile(context, "messages_it.properties");//$NON-NLS-1$
        out.write("\t\t");
        RuntimeTagElement _jettag28 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_69_3); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag28.setRuntimeParent(_jettag23);
        _jettag28.setTagInfo(_td_ws_file_69_3);
        _jettag28.doStart(context, out);
        _jettag28.doEnd();
        out.write(NL);
        Patterns.formatMessageFile(context, "messages_ja.properties");//$NON-NLS-1$
        out.write("\t\t");
        RuntimeTagElement _jettag29 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_71_3); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag29.setRuntimeParent(_jettag23);
        _jettag29.setTagInfo(_td_ws_file_71_3);
        _jettag29.doStart(context, out);
        _jettag29.doEnd();
        out.write(NL);
        Patterns.formatMessageFile(context, "messages_ko.properties");//$NON-NLS-1$
        out.write("\t\t");
        RuntimeTagElement _jettag30 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_73_3); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag30.setRuntimeParent(_jettag23);
        _jettag30.setTagInfo(_td_ws_file_73_3);
        _jettag30.doStart(context, out);
        _jettag30.doEnd();
        out.write(NL);
        Patterns.formatMessageFile(context, "messages_pt_BR.properties");//$NON-NLS-1$
        out.write("\t\t");
        RuntimeTagElement _jettag31 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_75_3); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag31.setRuntimeParent(_jettag23);
        _jettag31.setTagInfo(_td_ws_file_75_3);
        _jettag31.doStart(context, out);
        _jettag31.doEnd();
        out.write(NL);
        Patterns.formatMessageFile(context, "messages_zh_CN.properties");//$NON-NLS-1$
        out.write("\t\t");
        RuntimeTagElement _jettag32 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_77_3); //$NON-NLS-1$ //$NON-NLS-2$
        _jettag32.setRuntimeParent(_jettag23);
        _jettag32.setTagInfo(_td_ws_file_77_3);
        _jettag32.doStart(context, out);
        _jettag32.doEnd();
        out.write(NL);
        // This is the last locale. Its file name matches the descriptor at 51, just as each
        // earlier call matches the descriptor for its file tag.
        Patterns.formatMessageFile(context, "messages_zh_TW.properties");//$NON-NLS-1$
        _jettag23 .handleBodyContent(out);
      }
      _jettag23.doEnd();
      _jettag22 .handleBodyContent(out);
    }
    // Ends the conditional. It has a null parent, like the other top-level tags, so no enclosing
    // tag receives its content.
    _jettag22.doEnd();
    out.write(NL);
    // Runs after all four top-level tags have ended, on every call to generate, whatever the
    // result of the when or translation tests.
    Packaging.addPackagePatternActions(context);
  }
}
