/*
 * Lays out a plug-in project in the workspace by driving the JET workspace tag library. One
 * ws:project tag, named from the context's pluginName variable, encloses folder, file and copyFile
 * tags. Each tag is configured by a static TagInfo that holds its attribute names and values. The
 * single entry point, generate, creates each tag through the context's tag factory, links it to
 * its parent and runs start, body loop, handleBodyContent and end in a fixed order. Text files
 * come from per-file .jet templates and images are copied. Calls into Model and Patterns sit right
 * after the tags they follow, so statement order is the order of the work.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Model;
import com.ibm.etools.mft.pattern.support.Patterns;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Generate desktop plug-in for a design pattern.
 */
public class _jet_plugin implements JET2Template {
  
  /**
   * Namespace identifier of the workspace tag library. Every createRuntimeTag call in generate
   * passes it together with the local tag name, so all tags built here resolve from this one
   * library.
   */
  private static final String _jetns_ws = "org.eclipse.jet.workspaceTags";

  /**
   * Nothing to initialise: every field is static, so an instance carries no state and generate
   * depends only on its two arguments.
   */
  public _jet_plugin() {
    super();
  }

  /**
   * Platform line separator, read once when the class loads. The newlines written between tags
   * therefore follow the host, for example CRLF on Windows and LF on Unix.
   */
  private static final String NL = System.getProperty("line.separator");
  
  /**
   * Settings for the outer project tag. The two string arrays run in parallel, so the n-th name
   * pairs with the n-th value, here name = {$pluginName}. That braced variable reference is
   * expanded from the context's variables when the tag runs. The two integers, 5 and 1, are the
   * tag's recorded line and column, which the field name repeats.
   */
  private static final TagInfo PROJECT_TAG_5_1 = new TagInfo("ws:project", 
                                                         5,
                                                         1,
                                                         new String[] {
                                                          "name" 
                                                         },
                                                         new String[] {
                                                          "{$pluginName}" 
                                                         }
       ); 
  
  /**
   * Folder whose path is the literal pattern, with no variable prefix. Its tag is the first child
   * created inside the project, and its body is where the pattern model is saved.
   */
  private static final TagInfo FOLDER_TAG_6_2 = new TagInfo("ws:folder", 
                                                         6,
                                                         2,
                                                         new String[] {
                                                          "path" 
                                                         },
                                                         new String[] {
                                                          "pattern" 
                                                         }
       ); 
  
  /**
   * The jet2java folder under {$pluginRelativePath}. generate starts and ends this tag with no
   * body loop, so it contributes only the folder itself.
   */
  private static final TagInfo FOLDER_TAG_10_2 = new TagInfo("ws:folder", 
                                                         10,
                                                         2,
                                                         new String[] {
                                                          "path" 
                                                         },
                                                         new String[] {
                                                          "{$pluginRelativePath}/jet2java" 
                                                         }
       ); 
  
  /**
   * The src folder under the same relative path, also with no body. It comes before the deeper
   * src/{$pluginPath}/plugin folder that later receives the two Java files.
   */
  private static final TagInfo FOLDER_TAG_11_2 = new TagInfo("ws:folder", 
                                                         11,
                                                         2,
                                                         new String[] {
                                                          "path" 
                                                         },
                                                         new String[] {
                                                          "{$pluginRelativePath}/src" 
                                                         }
       ); 
  
  /**
   * META-INF folder with no body. The same path is declared again in FOLDER_TAG_31_2, and that
   * second tag is the one whose body writes MANIFEST.MF.
   */
  private static final TagInfo FOLDER_TAG_12_2 = new TagInfo("ws:folder", 
                                                         12,
                                                         2,
                                                         new String[] {
                                                          "path" 
                                                         },
                                                         new String[] {
                                                          "{$pluginRelativePath}/META-INF" 
                                                         }
       ); 
  
  /**
   * File tag for plugin.xml, using the four parallel attributes shared by all file tags here. They
   * give UTF-8 encoding, the target path, replace set to true so an existing file may be
   * overwritten on each run, and the .jet template that supplies the content.
   */
  private static final TagInfo FILE_TAG_14_2 = new TagInfo("ws:file", 
                                                         14,
                                                         2,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          "plugin.xml",
                                                          "true",
                                                          "templates/generator/plugin/project/plugin.xml.jet" 
                                                         }
       ); 
  
  /**
   * The .classpath file from its own template. Unlike plugin.xml, no Patterns formatting call
   * follows it in generate.
   */
  private static final TagInfo FILE_TAG_17_2 = new TagInfo("ws:file", 
                                                         17,
                                                         2,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          ".classpath",
                                                          "true",
                                                          "templates/generator/plugin/project/.classpath.jet" 
                                                         }
       ); 
  
  /**
   * The .project descriptor from its template. Like .classpath, it is written without a following
   * formatting call.
   */
  private static final TagInfo FILE_TAG_18_2 = new TagInfo("ws:file", 
                                                         18,
                                                         2,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          ".project",
                                                          "true",
                                                          "templates/generator/plugin/project/.project.jet" 
                                                         }
       ); 
  
  /**
   * The plugin.properties file. In generate this tag is followed directly by
   * Patterns.formatMessageFile on the same file name.
   */
  private static final TagInfo FILE_TAG_19_2 = new TagInfo("ws:file", 
                                                         19,
                                                         2,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          "plugin.properties",
                                                          "true",
                                                          "templates/generator/plugin/project/plugin.properties.jet" 
                                                         }
       ); 
  
  /**
   * The build.properties file. In generate it is followed by Patterns.formatPropertyFile on the
   * same name.
   */
  private static final TagInfo FILE_TAG_21_2 = new TagInfo("ws:file", 
                                                         21,
                                                         2,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          "build.properties",
                                                          "true",
                                                          "templates/generator/plugin/project/build.properties.jet" 
                                                         }
       ); 
  
  /**
   * First of four about.* files that generate writes back to back. They differ only in path and
   * template, and no formatting call falls between them.
   */
  private static final TagInfo FILE_TAG_24_2 = new TagInfo("ws:file", 
                                                         24,
                                                         2,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          "about.html",
                                                          "true",
                                                          "templates/generator/plugin/project/about.html.jet" 
                                                         }
       ); 
  
  /**
   * The about.ini file, the second of the about.* group.
   */
  private static final TagInfo FILE_TAG_25_2 = new TagInfo("ws:file", 
                                                         25,
                                                         2,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          "about.ini",
                                                          "true",
                                                          "templates/generator/plugin/project/about.ini.jet" 
                                                         }
       ); 
  
  /**
   * The about.mappings file, the third of the about.* group.
   */
  private static final TagInfo FILE_TAG_26_2 = new TagInfo("ws:file", 
                                                         26,
                                                         2,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          "about.mappings",
                                                          "true",
                                                          "templates/generator/plugin/project/about.mappings.jet" 
                                                         }
       ); 
  
  /**
   * The about.properties file, the last of the about.* group. Two newlines are written after it in
   * generate.
   */
  private static final TagInfo FILE_TAG_27_2 = new TagInfo("ws:file", 
                                                         27,
                                                         2,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          "about.properties",
                                                          "true",
                                                          "templates/generator/plugin/project/about.properties.jet" 
                                                         }
       ); 
  
  /**
   * Copies wbimb32.gif instead of expanding a template. src names the source file, srcContext =
   * transform selects the context that src is resolved against, and target places the copy under
   * {$pluginRelativePath}. binary = true marks the content as binary.
   */
  private static final TagInfo COPY_FILE_TAG_29_2 = new TagInfo("ws:copyFile", 
                                                         29,
                                                         2,
                                                         new String[] {
                                                          "src",
                                                          "srcContext",
                                                          "target",
                                                          "binary" 
                                                         },
                                                         new String[] {
                                                          "templates/generator/plugin/project/wbimb32.gif",
                                                          "transform",
                                                          "{$pluginRelativePath}/wbimb32.gif",
                                                          "true" 
                                                         }
       ); 
  
  /**
   * Second META-INF folder tag, with the same path as FOLDER_TAG_12_2. This one has a body, so the
   * manifest file tag is nested inside it.
   */
  private static final TagInfo FOLDER_TAG_31_2 = new TagInfo("ws:folder", 
                                                         31,
                                                         2,
                                                         new String[] {
                                                          "path" 
                                                         },
                                                         new String[] {
                                                          "{$pluginRelativePath}/META-INF" 
                                                         }
       ); 
  
  /**
   * MANIFEST.MF at column 3, one level deeper than the project's direct children. Because it is
   * nested in the META-INF folder, its path is just the file name, and generate makes the folder
   * tag its runtime parent.
   */
  private static final TagInfo FILE_TAG_32_3 = new TagInfo("ws:file", 
                                                         32,
                                                         3,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          "MANIFEST.MF",
                                                          "true",
                                                          "templates/generator/plugin/project/MANIFEST.MF.jet" 
                                                         }
       ); 
  
  /**
   * Java source folder. Its path joins two context variables: {$pluginRelativePath}, then src,
   * then {$pluginPath}, then plugin. Both variables are expanded when the tag runs.
   */
  private static final TagInfo FOLDER_TAG_36_2 = new TagInfo("ws:folder", 
                                                         36,
                                                         2,
                                                         new String[] {
                                                          "path" 
                                                         },
                                                         new String[] {
                                                          "{$pluginRelativePath}/src/{$pluginPath}/plugin" 
                                                         }
       ); 
  
  /**
   * PatternBundle.java, nested in the Java source folder and built from a template in the
   * plugin/plugin template directory rather than plugin/project.
   */
  private static final TagInfo FILE_TAG_37_3 = new TagInfo("ws:file", 
                                                         37,
                                                         3,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          "PatternBundle.java",
                                                          "true",
                                                          "templates/generator/plugin/plugin/PatternBundle.java.jet" 
                                                         }
       ); 
  
  /**
   * PatternPlugin.java, the second file nested in the same Java source folder. Its template sits
   * beside the PatternBundle one.
   */
  private static final TagInfo FILE_TAG_38_3 = new TagInfo("ws:file", 
                                                         38,
                                                         3,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          "PatternPlugin.java",
                                                          "true",
                                                          "templates/generator/plugin/plugin/PatternPlugin.java.jet" 
                                                         }
       ); 
  
  /**
   * Folder with the literal path templates. It encloses the two .jet files written next.
   */
  private static final TagInfo FOLDER_TAG_41_2 = new TagInfo("ws:folder", 
                                                         41,
                                                         2,
                                                         new String[] {
                                                          "path" 
                                                         },
                                                         new String[] {
                                                          "templates" 
                                                         }
       ); 
  
  /**
   * The main.jet file, whose content comes from the main.jet.jet template. It is the only file in
   * this folder that generate passes to Patterns.formatTemplate.
   */
  private static final TagInfo FILE_TAG_42_3 = new TagInfo("ws:file", 
                                                         42,
                                                         3,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          "main.jet",
                                                          "true",
                                                          "templates/generator/plugin/templates/main.jet.jet" 
                                                         }
       ); 
  
  /**
   * The dump.jet file from dump.jet.jet. No formatting call is made for it.
   */
  private static final TagInfo FILE_TAG_43_3 = new TagInfo("ws:file", 
                                                         43,
                                                         3,
                                                         new String[] {
                                                          "encoding",
                                                          "path",
                                                          "replace",
                                                          "template" 
                                                         },
                                                         new String[] {
                                                          "UTF-8",
                                                          "dump.jet",
                                                          "true",
                                                          "templates/generator/plugin/templates/dump.jet.jet" 
                                                         }
       ); 
  
  /**
   * Folder with the literal path icons. It encloses four binary image copies.
   */
  private static final TagInfo FOLDER_TAG_48_2 = new TagInfo("ws:folder", 
                                                         48,
                                                         2,
                                                         new String[] {
                                                          "path" 
                                                         },
                                                         new String[] {
                                                          "icons" 
                                                         }
       ); 
  
  /**
   * First of four copies into the icons folder. Each has the same four attributes and a target of
   * {$pluginRelativePath}/icons/ plus the image name.
   */
  private static final TagInfo COPY_FILE_TAG_49_3 = new TagInfo("ws:copyFile", 
                                                         49,
                                                         3,
                                                         new String[] {
                                                          "src",
                                                          "srcContext",
                                                          "target",
                                                          "binary" 
                                                         },
                                                         new String[] {
                                                          "templates/generator/plugin/icons/header-gradient.gif",
                                                          "transform",
                                                          "{$pluginRelativePath}/icons/header-gradient.gif",
                                                          "true" 
                                                         }
       ); 
  
  /**
   * Second icon copy, section.gif, with the same attribute layout as the one above.
   */
  private static final TagInfo COPY_FILE_TAG_51_3 = new TagInfo("ws:copyFile", 
                                                         51,
                                                         3,
                                                         new String[] {
                                                          "src",
                                                          "srcContext",
                                                          "target",
                                                          "binary" 
                                                         },
                                                         new String[] {
                                                          "templates/generator/plugin/icons/section.gif",
                                                          "transform",
                                                          "{$pluginRelativePath}/icons/section.gif",
                                                          "true" 
                                                         }
       ); 
  
  /**
   * Third icon copy, summary-title.gif.
   */
  private static final TagInfo COPY_FILE_TAG_53_3 = new TagInfo("ws:copyFile", 
                                                         53,
                                                         3,
                                                         new String[] {
                                                          "src",
                                                          "srcContext",
                                                          "target",
                                                          "binary" 
                                                         },
                                                         new String[] {
                                                          "templates/generator/plugin/icons/summary-title.gif",
                                                          "transform",
                                                          "{$pluginRelativePath}/icons/summary-title.gif",
                                                          "true" 
                                                         }
       ); 
  
  /**
   * Fourth icon copy, title-gradient.gif. Its tag is the last child of the icons folder in
   * generate.
   */
  private static final TagInfo COPY_FILE_TAG_55_3 = new TagInfo("ws:copyFile", 
                                                         55,
                                                         3,
                                                         new String[] {
                                                          "src",
                                                          "srcContext",
                                                          "target",
                                                          "binary" 
                                                         },
                                                         new String[] {
                                                          "templates/generator/plugin/icons/title-gradient.gif",
                                                          "transform",
                                                          "{$pluginRelativePath}/icons/title-gradient.gif",
                                                          "true" 
                                                         }
       ); 
  
  /**
   * Folder with the literal path css. It encloses the single stylesheet copy.
   */
  private static final TagInfo FOLDER_TAG_60_2 = new TagInfo("ws:folder", 
                                                         60,
                                                         2,
                                                         new String[] {
                                                          "path" 
                                                         },
                                                         new String[] {
                                                          "css" 
                                                         }
       ); 
  
  /**
   * The only copyFile tag without a binary attribute. It has three names and three values instead
   * of four, so whatever default the tag applies for binary is used for summary.css.
   */
  private static final TagInfo COPY_FILE_TAG_61_3 = new TagInfo("ws:copyFile", 
                                                         61,
                                                         3,
                                                         new String[] {
                                                          "src",
                                                          "srcContext",
                                                          "target" 
                                                         },
                                                         new String[] {
                                                          "templates/generator/plugin/css/summary.css",
                                                          "transform",
                                                          "{$pluginRelativePath}/css/summary.css" 
                                                         }
       ); 
  
  /**
   * Runs the whole layout in one pass. Each tag is created by the context's tag factory, given its
   * parent and TagInfo, started, and ended. A tag with children loops on okToProcessBody, runs its
   * body and hands the result over with handleBodyContent, so the tag decides how many times its
   * body runs, and zero skips it. Nothing is returned; the results are the tags' effects and the
   * text written to out.
   */
  public void generate(final JET2Context context, final JET2Writer out) {
    // This leading newline is written before any tag exists, so it lies outside the project tag's
    // body.
    out.write(NL);
    // Creates the outer tag. Both the factory call and setTagInfo receive PROJECT_TAG_5_1, and
    // every later tag in this method is set up the same way with its own constant.
    RuntimeTagElement c_project_1_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "project", "ws:project", PROJECT_TAG_5_1);
 
    // A null parent marks the project as the top-level tag. Every other tag here names an
    // enclosing tag in this call.
    c_project_1_n.setRuntimeParent( null );
    c_project_1_n.setTagInfo(PROJECT_TAG_5_1);
    // doStart must run before okToProcessBody, because the loop asks that method whether the body
    // should run.
    c_project_1_n.doStart(context, out);
    // Project body. Everything up to the matching handleBodyContent sits inside this loop, so all
    // folders and files are created inside the project tag.
    while (c_project_1_n.okToProcessBody())  
    {
      // First child: the pattern folder, whose body holds only the model save.
      RuntimeTagElement c_folder_1_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", FOLDER_TAG_6_2);
 
      c_folder_1_n.setRuntimeParent( c_project_1_n);
      c_folder_1_n.setTagInfo(FOLDER_TAG_6_2);
      c_folder_1_n.doStart(context, out);
      while (c_folder_1_n.okToProcessBody())  
      {
        	// Saves the pattern model from the context before any file tag in this method runs.
        	// The call repeats once for each pass that the folder tag allows.
        	Model.savePatternModel(context);
        // Hands the body's output to the folder tag. The loop then asks okToProcessBody again to
        // decide whether to stop.
        c_folder_1_n.handleBodyContent(out);
      }
      // Ends the tag after its body loop. Each tag here is ended before its next sibling is
      // created, which keeps the nesting balanced.
      c_folder_1_n.doEnd();
      out.write(NL);
      RuntimeTagElement c_folder_2_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", FOLDER_TAG_10_2);
 
      c_folder_2_n.setRuntimeParent( c_project_1_n);
      c_folder_2_n.setTagInfo(FOLDER_TAG_10_2);
      c_folder_2_n.doStart(context, out);
      // No body loop here: starting and ending the tag back to back is all a folder without
      // children needs.
      c_folder_2_n.doEnd();
      RuntimeTagElement c_folder_3_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", FOLDER_TAG_11_2);
 
      c_folder_3_n.setRuntimeParent( c_project_1_n);
      c_folder_3_n.setTagInfo(FOLDER_TAG_11_2);
      c_folder_3_n.doStart(context, out);
      c_folder_3_n.doEnd();
      RuntimeTagElement c_folder_4_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", FOLDER_TAG_12_2);
 
      c_folder_4_n.setRuntimeParent( c_project_1_n);
      c_folder_4_n.setTagInfo(FOLDER_TAG_12_2);
      c_folder_4_n.doStart(context, out);
      c_folder_4_n.doEnd();
      // Tab and newline text between tags. It is written to out while the project body runs, in
      // the same order as the tags.
      out.write( "\t" );
      out.write(NL);
      out.write( "\t" );
      // Writes plugin.xml from its template. The file tag has no body, so doStart and doEnd run
      // back to back.
      RuntimeTagElement c_file_1_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_14_2);
 
      c_file_1_n.setRuntimeParent( c_project_1_n);
      c_file_1_n.setTagInfo(FILE_TAG_14_2);
      c_file_1_n.doStart(context, out);
      c_file_1_n.doEnd();
      out.write(NL);
      // Formats plugin.xml only after its file tag has ended, so the call comes after the tag in
      // call order. The 120 is passed along with the file name and is the only numeric argument
      // among the Patterns calls in this method.
      Patterns.formatFile(context, "plugin.xml", 120);
      out.write( "\t" );
      out.write(NL);
      out.write( "\t" );
      // The .classpath and .project tags that follow use the same start/end pattern and have no
      // formatting step.
      RuntimeTagElement c_file_2_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_17_2);
 
      c_file_2_n.setRuntimeParent( c_project_1_n);
      c_file_2_n.setTagInfo(FILE_TAG_17_2);
      c_file_2_n.doStart(context, out);
      c_file_2_n.doEnd();
      out.write(NL);
      out.write( "\t" );
      RuntimeTagElement c_file_3_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_18_2);
 
      c_file_3_n.setRuntimeParent( c_project_1_n);
      c_file_3_n.setTagInfo(FILE_TAG_18_2);
      c_file_3_n.doStart(context, out);
      c_file_3_n.doEnd();
      out.write(NL);
      out.write( "\t" );
      RuntimeTagElement c_file_4_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_19_2);
 
      c_file_4_n.setRuntimeParent( c_project_1_n);
      c_file_4_n.setTagInfo(FILE_TAG_19_2);
      c_file_4_n.doStart(context, out);
      c_file_4_n.doEnd();
      out.write(NL);
      // Same pairing as for plugin.xml: the file tag runs first, then formatMessageFile is called
      // on the same name.
      Patterns.formatMessageFile(context, "plugin.properties");
      out.write( "\t" );
      RuntimeTagElement c_file_5_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_21_2);
 
      c_file_5_n.setRuntimeParent( c_project_1_n);
      c_file_5_n.setTagInfo(FILE_TAG_21_2);
      c_file_5_n.doStart(context, out);
      c_file_5_n.doEnd();
      out.write(NL);
      // Property formatting for build.properties, placed right after that file's tag ends.
      Patterns.formatPropertyFile(context, "build.properties");
      out.write( "\t" );
      out.write(NL);
      out.write( "\t" );
      // Starts the run of four about.* files, each created, started and ended in turn with the
      // project as parent.
      RuntimeTagElement c_file_6_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_24_2);
 
      c_file_6_n.setRuntimeParent( c_project_1_n);
      c_file_6_n.setTagInfo(FILE_TAG_24_2);
      c_file_6_n.doStart(context, out);
      c_file_6_n.doEnd();
      out.write(NL);
      out.write( "\t" );
      RuntimeTagElement c_file_7_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_25_2);
 
      c_file_7_n.setRuntimeParent( c_project_1_n);
      c_file_7_n.setTagInfo(FILE_TAG_25_2);
      c_file_7_n.doStart(context, out);
      c_file_7_n.doEnd();
      out.write(NL);
      out.write( "\t" );
      RuntimeTagElement c_file_8_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_26_2);
 
      c_file_8_n.setRuntimeParent( c_project_1_n);
      c_file_8_n.setTagInfo(FILE_TAG_26_2);
      c_file_8_n.doStart(context, out);
      c_file_8_n.doEnd();
      out.write(NL);
      out.write( "\t" );
      RuntimeTagElement c_file_9_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_27_2);
 
      c_file_9_n.setRuntimeParent( c_project_1_n);
      c_file_9_n.setTagInfo(FILE_TAG_27_2);
      c_file_9_n.doStart(context, out);
      c_file_9_n.doEnd();
      out.write(NL);
      out.write(NL);
      out.write( "\t" );
      // The image copy names no template. It has no body and is ended at once.
      RuntimeTagElement c_copyFile_1_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", COPY_FILE_TAG_29_2);
 
      c_copyFile_1_n.setRuntimeParent( c_project_1_n);
      c_copyFile_1_n.setTagInfo(COPY_FILE_TAG_29_2);
      c_copyFile_1_n.doStart(context, out);
      c_copyFile_1_n.doEnd();
      out.write(NL);
      out.write( "\t" );
      out.write(NL);
      // Second tag for the META-INF path, this one with a body. MANIFEST.MF is written inside that
      // body.
      RuntimeTagElement c_folder_5_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", FOLDER_TAG_31_2);
 
      c_folder_5_n.setRuntimeParent( c_project_1_n);
      c_folder_5_n.setTagInfo(FOLDER_TAG_31_2);
      c_folder_5_n.doStart(context, out);
      while (c_folder_5_n.okToProcessBody())  
      {
        out.write( "\t\t" );
        RuntimeTagElement c_file_10_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_32_3);
 
        // The parent is the folder tag, not the project, which ties the nested file to its
        // enclosing folder.
        c_file_10_n.setRuntimeParent( c_folder_5_n);
        c_file_10_n.setTagInfo(FILE_TAG_32_3);
        c_file_10_n.doStart(context, out);
        c_file_10_n.doEnd();
        out.write(NL);
        // Manifest formatting runs inside the folder body after the MANIFEST.MF tag ends, so it
        // repeats on every pass of the folder loop.
        Patterns.formatManifestFile(context, "MANIFEST.MF");
        c_folder_5_n.handleBodyContent(out);
      }
      c_folder_5_n.doEnd();
      out.write( "\t" );
      out.write(NL);
      // Java source folder under src/{$pluginPath}/plugin. Its body writes the two Java files in
      // order.
      RuntimeTagElement c_folder_6_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", FOLDER_TAG_36_2);
 
      c_folder_6_n.setRuntimeParent( c_project_1_n);
      c_folder_6_n.setTagInfo(FOLDER_TAG_36_2);
      c_folder_6_n.doStart(context, out);
      while (c_folder_6_n.okToProcessBody())  
      {
        out.write( "\t\t" );
        RuntimeTagElement c_file_11_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_37_3);
 
        // Nested under the source folder tag, like the manifest under META-INF.
        c_file_11_n.setRuntimeParent( c_folder_6_n);
        c_file_11_n.setTagInfo(FILE_TAG_37_3);
        c_file_11_n.doStart(context, out);
        c_file_11_n.doEnd();
        out.write(NL);
        out.write( "\t\t" );
        // Second Java file, written in the same body pass right after PatternBundle.java.
        RuntimeTagElement c_file_12_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_38_3);
 
        c_file_12_n.setRuntimeParent( c_folder_6_n);
        c_file_12_n.setTagInfo(FILE_TAG_38_3);
        c_file_12_n.doStart(context, out);
        c_file_12_n.doEnd();
        out.write(NL);
        c_folder_6_n.handleBodyContent(out);
      }
      c_folder_6_n.doEnd();
      out.write( "\t" );
      out.write(NL);
      // Templates folder. Its body writes main.jet and dump.jet and then formats only the first.
      RuntimeTagElement c_folder_7_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", FOLDER_TAG_41_2);
 
      c_folder_7_n.setRuntimeParent( c_project_1_n);
      c_folder_7_n.setTagInfo(FOLDER_TAG_41_2);
      c_folder_7_n.doStart(context, out);
      while (c_folder_7_n.okToProcessBody())  
      {
        out.write( "\t\t" );
        RuntimeTagElement c_file_13_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_42_3);
 
        c_file_13_n.setRuntimeParent( c_folder_7_n);
        c_file_13_n.setTagInfo(FILE_TAG_42_3);
        c_file_13_n.doStart(context, out);
        c_file_13_n.doEnd();
        out.write(NL);
        out.write( "\t\t" );
        RuntimeTagElement c_file_14_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", FILE_TAG_43_3);
 
        c_file_14_n.setRuntimeParent( c_folder_7_n);
        c_file_14_n.setTagInfo(FILE_TAG_43_3);
        c_file_14_n.doStart(context, out);
        c_file_14_n.doEnd();
        out.write(NL);
        // Only main.jet is formatted. dump.jet, written just before, gets no such call, and the
        // call runs after both file tags have ended.
        Patterns.formatTemplate(context, "main.jet");
        c_folder_7_n.handleBodyContent(out);
      }
      c_folder_7_n.doEnd();
      out.write( "\t" );
      out.write(NL);
      // Icons folder. Its body holds the four binary copies with no formatting step.
      RuntimeTagElement c_folder_8_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", FOLDER_TAG_48_2);
 
      c_folder_8_n.setRuntimeParent( c_project_1_n);
      c_folder_8_n.setTagInfo(FOLDER_TAG_48_2);
      c_folder_8_n.doStart(context, out);
      while (c_folder_8_n.okToProcessBody())  
      {
        out.write( "\t\t" );
        // First of four copies done in sequence. Each is started and ended at once with the icons
        // folder as runtime parent.
        RuntimeTagElement c_copyFile_2_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", COPY_FILE_TAG_49_3);
 
        c_copyFile_2_n.setRuntimeParent( c_folder_8_n);
        c_copyFile_2_n.setTagInfo(COPY_FILE_TAG_49_3);
        c_copyFile_2_n.doStart(context, out);
        c_copyFile_2_n.doEnd();
        out.write(NL);
        out.write( "\t\t" );
        RuntimeTagElement c_copyFile_3_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", COPY_FILE_TAG_51_3);
 
        c_copyFile_3_n.setRuntimeParent( c_folder_8_n);
        c_copyFile_3_n.setTagInfo(COPY_FILE_TAG_51_3);
        c_copyFile_3_n.doStart(context, out);
        c_copyFile_3_n.doEnd();
        out.write(NL);
        out.write( "\t\t" );
        RuntimeTagElement c_copyFile_4_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", COPY_FILE_TAG_53_3);
 
        c_copyFile_4_n.setRuntimeParent( c_folder_8_n);
        c_copyFile_4_n.setTagInfo(COPY_FILE_TAG_53_3);
        c_copyFile_4_n.doStart(context, out);
        c_copyFile_4_n.doEnd();
        out.write(NL);
        out.write( "\t\t" );
        RuntimeTagElement c_copyFile_5_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", COPY_FILE_TAG_55_3);
 
        c_copyFile_5_n.setRuntimeParent( c_folder_8_n);
        c_copyFile_5_n.setTagInfo(COPY_FILE_TAG_55_3);
        c_copyFile_5_n.doStart(context, out);
        c_copyFile_5_n.doEnd();
        out.write(NL);
        c_folder_8_n.handleBodyContent(out);
      }
      c_folder_8_n.doEnd();
      out.write(NL);
      // Css folder. It is the last child of the project and holds one copy.
      RuntimeTagElement c_folder_9_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", FOLDER_TAG_60_2);
 
      c_folder_9_n.setRuntimeParent( c_project_1_n);
      c_folder_9_n.setTagInfo(FOLDER_TAG_60_2);
      c_folder_9_n.doStart(context, out);
      while (c_folder_9_n.okToProcessBody())  
      {
        out.write( "\t\t" );
        // Copies summary.css, the copy tag that carries no binary attribute.
        RuntimeTagElement c_copyFile_6_n = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", COPY_FILE_TAG_61_3);
 
        c_copyFile_6_n.setRuntimeParent( c_folder_9_n);
        c_copyFile_6_n.setTagInfo(COPY_FILE_TAG_61_3);
        c_copyFile_6_n.doStart(context, out);
        c_copyFile_6_n.doEnd();
        out.write(NL);
        c_folder_9_n.handleBodyContent(out);
      }
      // Ends the last child. Because the project's handleBodyContent follows, every folder and
      // file has ended before the project's body pass completes.
      c_folder_9_n.doEnd();
      // Passes the project body's output to the project tag. If okToProcessBody then returns true
      // again, the whole layout, including the model save, runs once more.
      c_project_1_n.handleBodyContent(out);
    }
    // Ends the project last, after all of its children have ended, closing the outermost level of
    // the tag nesting.
    c_project_1_n.doEnd();
  }
}
