package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Patterns;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Template for the ws tag library that builds two workspace projects. The first is named by the
 * {$nlsPluginName} variable and gets per-language files. The second is named by
 * {$nlsDocPluginName} and gets a manifest, build files and an nl folder tree. Every tag descriptor
 * below is matched by name to one tag built in generate, so a descriptor and its tag must be
 * changed together.
 */
public class _jet_nls implements JET2Template {

  /**
   * Namespace of the workspace tag library. Every tag built in generate is looked up under it, so
   * this must name the library that defines project, file, copyFile and folder.
   */
  private static final String                 _jetns_ws                           = "org.eclipse.jet.workspaceTags"; //$NON-NLS-1$

  /**
   * Template text is written with the platform line separator, so the echoed whitespace differs
   * between operating systems. Generated file contents come from the referenced templates and
   * copies, not from this value.
   */
  private static final String                 NL                                  = System.getProperty("line.separator");

  /**
   * Descriptors hold the tag name, its line and column in the template source, and its attribute
   * names and values, given as parallel arrays. Each name's index must match its value's index.
   * Field names end in that line and column, for example _td_ws_file_5_2 is the ws:file at line 5,
   * column 2, so renaming a field should keep that scheme. Values such as {$nlsPluginName} are
   * left as written here and read from the context variables when the tag runs.
   */
  private static final TagInfo         _td_ws_project_4_1                  = new TagInfo("ws:project", //$NON-NLS-1$
    4, // line number
    1, // column number
    new String[] {
      "name"}, //$NON-NLS-1$
    new String[] {
      "{$nlsPluginName}"}); //$NON-NLS-1$

  /**
   * The first project's files are written through templates with replace set to true, so a run
   * overwrites files that a previous run produced.
   */
  private static final TagInfo         _td_ws_file_5_2                     = new TagInfo("ws:file", //$NON-NLS-1$
    5, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", ".classpath", "true", "templates/generator/nls/project/.classpath.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private static final TagInfo         _td_ws_file_6_2                     = new TagInfo("ws:file", //$NON-NLS-1$
    6, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", ".project", "true", "templates/generator/nls/project/.project.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private static final TagInfo         _td_ws_file_7_2                     = new TagInfo("ws:file", //$NON-NLS-1$
    7, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "build.properties", "true", "templates/generator/nls/project/build.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  /**
   * Source and target encodings are the same for every copy, and binary is false, so each file is
   * read and written as text in one charset. If only one side of a pair is changed, the file is
   * re-encoded on copy. The HTML copies use a charset per language: Shift_JIS for ja, euc-kr for
   * ko, GB2312 for zh/CN and big5 for zh/TW. The rest use iso-8859-1.
   */
  private static final TagInfo         _td_ws_copyFile_10_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    10, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/nl/de/about.html", "transform", "iso-8859-1", "{$nlsRelativePath}/nl/de/about.html", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_12_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    12, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/nl/es/about.html", "transform", "iso-8859-1", "{$nlsRelativePath}/nl/es/about.html", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_14_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    14, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/nl/fr/about.html", "transform", "iso-8859-1", "{$nlsRelativePath}/nl/fr/about.html", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_16_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    16, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/nl/it/about.html", "transform", "iso-8859-1", "{$nlsRelativePath}/nl/it/about.html", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_18_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    18, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/nl/ja/about.html", "transform", "Shift_JIS", "{$nlsRelativePath}/nl/ja/about.html", "Shift_JIS", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_20_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    20, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/nl/ko/about.html", "transform", "euc-kr", "{$nlsRelativePath}/nl/ko/about.html", "euc-kr", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_22_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    22, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/nl/pt/BR/about.html", "transform", "iso-8859-1", "{$nlsRelativePath}/nl/pt/BR/about.html", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_24_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    24, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/nl/zh/CN/about.html", "transform", "GB2312", "{$nlsRelativePath}/nl/zh/CN/about.html", "GB2312", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_26_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    26, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/nl/zh/TW/about.html", "transform", "big5", "{$nlsRelativePath}/nl/zh/TW/about.html", "big5", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  /**
   * Unlike the about.html copies, every about_xx.properties copy uses iso-8859-1 on both sides,
   * including ja, ko and zh, so these files keep whatever bytes the sources hold. They are not
   * converted to an Asian charset.
   */
  private static final TagInfo         _td_ws_copyFile_29_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    29, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/about_de.properties", "transform", "iso-8859-1", "{$nlsRelativePath}/about_de.properties", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_31_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    31, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/about_es.properties", "transform", "iso-8859-1", "{$nlsRelativePath}/about_es.properties", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_33_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    33, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/about_fr.properties", "transform", "iso-8859-1", "{$nlsRelativePath}/about_fr.properties", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_35_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    35, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/about_it.properties", "transform", "iso-8859-1", "{$nlsRelativePath}/about_it.properties", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_37_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    37, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/about_ja.properties", "transform", "iso-8859-1", "{$nlsRelativePath}/about_ja.properties", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_39_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    39, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/about_ko.properties", "transform", "iso-8859-1", "{$nlsRelativePath}/about_ko.properties", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_41_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    41, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/about_pt_BR.properties", "transform", "iso-8859-1", "{$nlsRelativePath}/about_pt_BR.properties", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_43_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    43, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/about_zh_CN.properties", "transform", "iso-8859-1", "{$nlsRelativePath}/about_zh_CN.properties", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  private static final TagInfo         _td_ws_copyFile_45_2                = new TagInfo("ws:copyFile", //$NON-NLS-1$
    45, // line number
    2, // column number
    new String[] {
      "src", "srcContext", "srcEncoding", "target", "targetEncoding", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    new String[] {
      "templates/generator/nls/about_zh_TW.properties", "transform", "iso-8859-1", "{$nlsRelativePath}/about_zh_TW.properties", "iso-8859-1", "false"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

  /**
   * All eight plugin_xx.properties files come from the same plugin.properties.jet template in
   * UTF-8. Only the path differs, so any per-language difference must come from the context, not
   * from this descriptor. Each path must equal the name later passed to
   * Patterns.formatMessageFile.
   */
  private static final TagInfo         _td_ws_file_48_2                    = new TagInfo("ws:file", //$NON-NLS-1$
    48, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "plugin_de.properties", "true", "templates/generator/nls/project/plugin.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private static final TagInfo         _td_ws_file_50_2                    = new TagInfo("ws:file", //$NON-NLS-1$
    50, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "plugin_es.properties", "true", "templates/generator/nls/project/plugin.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private static final TagInfo         _td_ws_file_52_2                    = new TagInfo("ws:file", //$NON-NLS-1$
    52, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "plugin_fr.properties", "true", "templates/generator/nls/project/plugin.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private static final TagInfo         _td_ws_file_54_2                    = new TagInfo("ws:file", //$NON-NLS-1$
    54, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "plugin_it.properties", "true", "templates/generator/nls/project/plugin.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private static final TagInfo         _td_ws_file_56_2                    = new TagInfo("ws:file", //$NON-NLS-1$
    56, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "plugin_ja.properties", "true", "templates/generator/nls/project/plugin.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private static final TagInfo         _td_ws_file_58_2                    = new TagInfo("ws:file", //$NON-NLS-1$
    58, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "plugin_ko.properties", "true", "templates/generator/nls/project/plugin.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private static final TagInfo         _td_ws_file_60_2                    = new TagInfo("ws:file", //$NON-NLS-1$
    60, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "plugin_pt_BR.properties", "true", "templates/generator/nls/project/plugin.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private static final TagInfo         _td_ws_file_62_2                    = new TagInfo("ws:file", //$NON-NLS-1$
    62, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "plugin_zh_CN.properties", "true", "templates/generator/nls/project/plugin.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private static final TagInfo         _td_ws_file_64_2                    = new TagInfo("ws:file", //$NON-NLS-1$
    64, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "plugin_zh_TW.properties", "true", "templates/generator/nls/project/plugin.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  /**
   * The META-INF folder of the first project sits under {$nlsRelativePath}, while the second
   * project's uses {$nlsDocRelativePath}. The two variables are separate and are not
   * interchangeable.
   */
  private static final TagInfo         _td_ws_folder_67_2                  = new TagInfo("ws:folder", //$NON-NLS-1$
    67, // line number
    2, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "{$nlsRelativePath}/META-INF"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_file_68_3                    = new TagInfo("ws:file", //$NON-NLS-1$
    68, // line number
    3, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "MANIFEST.MF", "true", "templates/generator/nls/project/MANIFEST.MF.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  /**
   * Second top-level project. Its name comes from {$nlsDocPluginName}, so if that variable holds
   * the same value as {$nlsPluginName}, both tags address one project.
   */
  private static final TagInfo         _td_ws_project_73_1                 = new TagInfo("ws:project", //$NON-NLS-1$
    73, // line number
    1, // column number
    new String[] {
      "name"}, //$NON-NLS-1$
    new String[] {
      "{$nlsDocPluginName}"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_file_74_2                    = new TagInfo("ws:file", //$NON-NLS-1$
    74, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", ".project", "true", "templates/generator/documentation/nls/.project.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private static final TagInfo         _td_ws_file_75_2                    = new TagInfo("ws:file", //$NON-NLS-1$
    75, // line number
    2, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "build.properties", "true", "templates/generator/documentation/nls/build.properties.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  private static final TagInfo         _td_ws_folder_77_2                  = new TagInfo("ws:folder", //$NON-NLS-1$
    77, // line number
    2, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "{$nlsDocRelativePath}/META-INF"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_file_78_3                    = new TagInfo("ws:file", //$NON-NLS-1$
    78, // line number
    3, // column number
    new String[] {
      "encoding", "path", "replace", "template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    new String[] {
      "UTF-8", "MANIFEST.MF", "true", "templates/generator/documentation/nls/MANIFEST.MF.jet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  /**
   * The nl folder descriptors carry bare segments such as de, css, pt and BR. The full path comes
   * only from how generate nests these tags, so nl/pt/BR/css depends on folder 101 enclosing 102
   * and 102 enclosing 103.
   */
  private static final TagInfo         _td_ws_folder_82_2                  = new TagInfo("ws:folder", //$NON-NLS-1$
    82, // line number
    2, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "nl"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_83_3                  = new TagInfo("ws:folder", //$NON-NLS-1$
    83, // line number
    3, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "de"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_84_4                  = new TagInfo("ws:folder", //$NON-NLS-1$
    84, // line number
    4, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "css"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_86_3                  = new TagInfo("ws:folder", //$NON-NLS-1$
    86, // line number
    3, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "es"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_87_4                  = new TagInfo("ws:folder", //$NON-NLS-1$
    87, // line number
    4, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "css"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_89_3                  = new TagInfo("ws:folder", //$NON-NLS-1$
    89, // line number
    3, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "fr"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_90_4                  = new TagInfo("ws:folder", //$NON-NLS-1$
    90, // line number
    4, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "css"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_92_3                  = new TagInfo("ws:folder", //$NON-NLS-1$
    92, // line number
    3, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "it"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_93_4                  = new TagInfo("ws:folder", //$NON-NLS-1$
    93, // line number
    4, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "css"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_95_3                  = new TagInfo("ws:folder", //$NON-NLS-1$
    95, // line number
    3, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "ja"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_96_4                  = new TagInfo("ws:folder", //$NON-NLS-1$
    96, // line number
    4, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "css"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_98_3                  = new TagInfo("ws:folder", //$NON-NLS-1$
    98, // line number
    3, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "ko"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_99_4                  = new TagInfo("ws:folder", //$NON-NLS-1$
    99, // line number
    4, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "css"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_101_3                 = new TagInfo("ws:folder", //$NON-NLS-1$
    101, // line number
    3, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "pt"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_102_4                 = new TagInfo("ws:folder", //$NON-NLS-1$
    102, // line number
    4, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "BR"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_103_5                 = new TagInfo("ws:folder", //$NON-NLS-1$
    103, // line number
    5, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "css"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_106_3                 = new TagInfo("ws:folder", //$NON-NLS-1$
    106, // line number
    3, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "zh"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_107_4                 = new TagInfo("ws:folder", //$NON-NLS-1$
    107, // line number
    4, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "CN"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_108_5                 = new TagInfo("ws:folder", //$NON-NLS-1$
    108, // line number
    5, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "css"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_110_4                 = new TagInfo("ws:folder", //$NON-NLS-1$
    110, // line number
    4, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "TW"}); //$NON-NLS-1$

  private static final TagInfo         _td_ws_folder_111_5                 = new TagInfo("ws:folder", //$NON-NLS-1$
    111, // line number
    5, // column number
    new String[] {
      "path"}, //$NON-NLS-1$
    new String[] {
      "css"}); //$NON-NLS-1$

  /**
   * Runs the template once, with project 4 and then project 73 at top level. Each tag follows the
   * same order: create it from its descriptor, set its parent, set its info, call doStart, loop
   * over the body while okToProcessBody allows, call handleBodyContent at the end of each pass,
   * then call doEnd. Any new tag must keep this order and the matching parent. The parent is the
   * nearest enclosing tag, or null at top level.
   */
  public void generate(JET2Context context, JET2Writer writer) {
    // The tab and NL writes copy the template's own whitespace to the writer. They do not go into
    // the generated files.
    JET2Writer out = writer;
    out.write(NL);
    // line # 4
    RuntimeTagElement projectTag4 = context.getTagFactory().createRuntimeTag(_jetns_ws, "project", "ws:project", _td_ws_project_4_1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    // A null parent makes this a top-level tag. The file and folder tags inside its loop name it
    // as parent, so it must exist before them.
    projectTag4.setRuntimeParent(null);
    projectTag4.setTagInfo(_td_ws_project_4_1);
    projectTag4.doStart(context, out);
    // Everything in this loop runs again on each pass that okToProcessBody allows, including the
    // Patterns calls. Code added here must tolerate repeated runs.
    while(projectTag4.okToProcessBody()) {
      // line # 4
      
                    out.write("	");
      // line # 5
      RuntimeTagElement fileTag5 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_5_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag5.setRuntimeParent(projectTag4);
      fileTag5.setTagInfo(_td_ws_file_5_2);
      fileTag5.doStart(context, out);
      // File tags have no body, so doEnd follows doStart directly with no body loop.
      fileTag5.doEnd();
      out.write(NL);
      // line # 5
      
                    out.write("	");
      // line # 6
      RuntimeTagElement fileTag6 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_6_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag6.setRuntimeParent(projectTag4);
      fileTag6.setTagInfo(_td_ws_file_6_2);
      fileTag6.doStart(context, out);
      fileTag6.doEnd();
      out.write(NL);
      // line # 6
      
                    out.write("	");
      // line # 7
      RuntimeTagElement fileTag7 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_7_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag7.setRuntimeParent(projectTag4);
      fileTag7.setTagInfo(_td_ws_file_7_2);
      fileTag7.doStart(context, out);
      fileTag7.doEnd();
      // Placed after the tag for build.properties and given that same file name, so it must stay
      // after that tag and keep its name in step with the path attribute of _td_ws_file_7_2.
      out.write(NL);
      // line # 7
      Patterns.formatPropertyFile(context,"build.properties");
      // line # 8
      
      out.write(NL);
      // line # 8
      
                    out.write("	");
      // line # 10
      RuntimeTagElement copyFileTag10 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_10_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag10.setRuntimeParent(projectTag4);
      copyFileTag10.setTagInfo(_td_ws_copyFile_10_2);
      copyFileTag10.doStart(context, out);
      copyFileTag10.doEnd();
      out.write(NL);
      // line # 10
      
                    out.write("	");
      // line # 12
      RuntimeTagElement copyFileTag12 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_12_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag12.setRuntimeParent(projectTag4);
      copyFileTag12.setTagInfo(_td_ws_copyFile_12_2);
      copyFileTag12.doStart(context, out);
      copyFileTag12.doEnd();
      out.write(NL);
      // line # 12
      
                    out.write("	");
      // line # 14
      RuntimeTagElement copyFileTag14 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_14_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag14.setRuntimeParent(projectTag4);
      copyFileTag14.setTagInfo(_td_ws_copyFile_14_2);
      copyFileTag14.doStart(context, out);
      copyFileTag14.doEnd();
      out.write(NL);
      // line # 14
      
                    out.write("	");
      // line # 16
      RuntimeTagElement copyFileTag16 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_16_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag16.setRuntimeParent(projectTag4);
      copyFileTag16.setTagInfo(_td_ws_copyFile_16_2);
      copyFileTag16.doStart(context, out);
      copyFileTag16.doEnd();
      out.write(NL);
      // line # 16
      
                    out.write("	");
      // line # 18
      RuntimeTagElement copyFileTag18 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_18_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag18.setRuntimeParent(projectTag4);
      copyFileTag18.setTagInfo(_td_ws_copyFile_18_2);
      copyFileTag18.doStart(context, out);
      copyFileTag18.doEnd();
      out.write(NL);
      // line # 18
      
                    out.write("	");
      // line # 20
      RuntimeTagElement copyFileTag20 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_20_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag20.setRuntimeParent(projectTag4);
      copyFileTag20.setTagInfo(_td_ws_copyFile_20_2);
      copyFileTag20.doStart(context, out);
      copyFileTag20.doEnd();
      out.write(NL);
      // line # 20
      
                    out.write("	");
      // line # 22
      RuntimeTagElement copyFileTag22 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_22_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag22.setRuntimeParent(projectTag4);
      copyFileTag22.setTagInfo(_td_ws_copyFile_22_2);
      copyFileTag22.doStart(context, out);
      copyFileTag22.doEnd();
      out.write(NL);
      // line # 22
      
                    out.write("	");
      // line # 24
      RuntimeTagElement copyFileTag24 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_24_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag24.setRuntimeParent(projectTag4);
      copyFileTag24.setTagInfo(_td_ws_copyFile_24_2);
      copyFileTag24.doStart(context, out);
      copyFileTag24.doEnd();
      out.write(NL);
      // line # 24
      
                    out.write("	");
      // line # 26
      RuntimeTagElement copyFileTag26 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_26_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag26.setRuntimeParent(projectTag4);
      copyFileTag26.setTagInfo(_td_ws_copyFile_26_2);
      copyFileTag26.doStart(context, out);
      copyFileTag26.doEnd();
      out.write(NL);
      // line # 26
      out.write(NL);
      // line # 28
      out.write("	");
      // line # 29
      RuntimeTagElement copyFileTag29 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_29_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag29.setRuntimeParent(projectTag4);
      copyFileTag29.setTagInfo(_td_ws_copyFile_29_2);
      copyFileTag29.doStart(context, out);
      copyFileTag29.doEnd();
      out.write(NL);
      // line # 29
      out.write("	");
      // line # 31
      RuntimeTagElement copyFileTag31 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_31_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag31.setRuntimeParent(projectTag4);
      copyFileTag31.setTagInfo(_td_ws_copyFile_31_2);
      copyFileTag31.doStart(context, out);
      copyFileTag31.doEnd();
      out.write(NL);
      // line # 31
      out.write("	");
      // line # 33
      RuntimeTagElement copyFileTag33 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_33_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag33.setRuntimeParent(projectTag4);
      copyFileTag33.setTagInfo(_td_ws_copyFile_33_2);
      copyFileTag33.doStart(context, out);
      copyFileTag33.doEnd();
      out.write(NL);
      // line # 33
      out.write("	");
      // line # 35
      RuntimeTagElement copyFileTag35 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_35_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag35.setRuntimeParent(projectTag4);
      copyFileTag35.setTagInfo(_td_ws_copyFile_35_2);
      copyFileTag35.doStart(context, out);
      copyFileTag35.doEnd();
      out.write(NL);
      // line # 35
      out.write("	");
      // line # 37
      RuntimeTagElement copyFileTag37 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_37_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag37.setRuntimeParent(projectTag4);
      copyFileTag37.setTagInfo(_td_ws_copyFile_37_2);
      copyFileTag37.doStart(context, out);
      copyFileTag37.doEnd();
      out.write(NL);
      // line # 37
      out.write("	");
      // line # 39
      RuntimeTagElement copyFileTag39 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_39_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag39.setRuntimeParent(projectTag4);
      copyFileTag39.setTagInfo(_td_ws_copyFile_39_2);
      copyFileTag39.doStart(context, out);
      copyFileTag39.doEnd();
      out.write(NL);
      // line # 39
      out.write("	");
      // line # 41
      RuntimeTagElement copyFileTag41 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_41_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag41.setRuntimeParent(projectTag4);
      copyFileTag41.setTagInfo(_td_ws_copyFile_41_2);
      copyFileTag41.doStart(context, out);
      copyFileTag41.doEnd();
      out.write(NL);
      // line # 41
      out.write("	");
      // line # 43
      RuntimeTagElement copyFileTag43 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_43_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag43.setRuntimeParent(projectTag4);
      copyFileTag43.setTagInfo(_td_ws_copyFile_43_2);
      copyFileTag43.doStart(context, out);
      copyFileTag43.doEnd();
      out.write(NL);
      // line # 43
      out.write("	");
      // line # 45
      RuntimeTagElement copyFileTag45 = context.getTagFactory().createRuntimeTag(_jetns_ws, "copyFile", "ws:copyFile", _td_ws_copyFile_45_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      copyFileTag45.setRuntimeParent(projectTag4);
      copyFileTag45.setTagInfo(_td_ws_copyFile_45_2);
      copyFileTag45.doStart(context, out);
      copyFileTag45.doEnd();
      out.write(NL);
      // line # 45
      out.write(NL);
      // line # 47
      out.write("	");
      // line # 48
      RuntimeTagElement fileTag48 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_48_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      // Each plugin file tag is followed by Patterns.formatMessageFile with the same file name.
      // Adding a language takes a descriptor, a tag here and a matching call, with the same name
      // in each.
      fileTag48.setRuntimeParent(projectTag4);
      fileTag48.setTagInfo(_td_ws_file_48_2);
      fileTag48.doStart(context, out);
      fileTag48.doEnd();
      out.write(NL);
      // line # 48
      Patterns.formatMessageFile(context,"plugin_de.properties");
      // line # 49
      out.write("	");
      // line # 50
      RuntimeTagElement fileTag50 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_50_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag50.setRuntimeParent(projectTag4);
      fileTag50.setTagInfo(_td_ws_file_50_2);
      fileTag50.doStart(context, out);
      fileTag50.doEnd();
      out.write(NL);
      // line # 50
      Patterns.formatMessageFile(context,"plugin_es.properties");
      // line # 51
      out.write("	");
      // line # 52
      RuntimeTagElement fileTag52 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_52_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag52.setRuntimeParent(projectTag4);
      fileTag52.setTagInfo(_td_ws_file_52_2);
      fileTag52.doStart(context, out);
      fileTag52.doEnd();
      out.write(NL);
      // line # 52
      Patterns.formatMessageFile(context,"plugin_fr.properties");
      // line # 53
      out.write("	");
      // line # 54
      RuntimeTagElement fileTag54 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_54_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag54.setRuntimeParent(projectTag4);
      fileTag54.setTagInfo(_td_ws_file_54_2);
      fileTag54.doStart(context, out);
      fileTag54.doEnd();
      out.write(NL);
      // line # 54
      Patterns.formatMessageFile(context,"plugin_it.properties");
      // line # 55
      out.write("	");
      // line # 56
      RuntimeTagElement fileTag56 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_56_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag56.setRuntimeParent(projectTag4);
      fileTag56.setTagInfo(_td_ws_file_56_2);
      fileTag56.doStart(context, out);
      fileTag56.doEnd();
      out.write(NL);
      // line # 56
      Patterns.formatMessageFile(context,"plugin_ja.properties");
      // line # 57
      out.write("	");
      // line # 58
      RuntimeTagElement fileTag58 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_58_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag58.setRuntimeParent(projectTag4);
      fileTag58.setTagInfo(_td_ws_file_58_2);
      fileTag58.doStart(context, out);
      fileTag58.doEnd();
      out.write(NL);
      // line # 58
      Patterns.formatMessageFile(context,"plugin_ko.properties");
      // line # 59
      out.write("	");
      // line # 60
      RuntimeTagElement fileTag60 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_60_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag60.setRuntimeParent(projectTag4);
      fileTag60.setTagInfo(_td_ws_file_60_2);
      fileTag60.doStart(context, out);
      fileTag60.doEnd();
      out.write(NL);
      // line # 60
      Patterns.formatMessageFile(context,"plugin_pt_BR.properties");
      // line # 61
      out.write("	");
      // line # 62
      RuntimeTagElement fileTag62 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_62_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag62.setRuntimeParent(projectTag4);
      fileTag62.setTagInfo(_td_ws_file_62_2);
      fileTag62.doStart(context, out);
      fileTag62.doEnd();
      out.write(NL);
      // line # 62
      Patterns.formatMessageFile(context,"plugin_zh_CN.properties");
      // line # 63
      out.write("	");
      // line # 64
      RuntimeTagElement fileTag64 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_64_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag64.setRuntimeParent(projectTag4);
      fileTag64.setTagInfo(_td_ws_file_64_2);
      fileTag64.doStart(context, out);
      fileTag64.doEnd();
      out.write(NL);
      // line # 64
      Patterns.formatMessageFile(context,"plugin_zh_TW.properties");
      // line # 65
      out.write("	");
      // line # 66
      out.write(NL);
      // line # 67
      RuntimeTagElement folderTag67 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_67_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      folderTag67.setRuntimeParent(projectTag4);
      folderTag67.setTagInfo(_td_ws_folder_67_2);
      folderTag67.doStart(context, out);
      // The manifest tag's parent is folderTag67, not the project, so MANIFEST.MF is placed inside
      // the META-INF folder.
      while(folderTag67.okToProcessBody()) {
        // line # 67
        
                    out.write("		");
        // line # 68
        RuntimeTagElement fileTag68 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_68_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        fileTag68.setRuntimeParent(folderTag67);
        fileTag68.setTagInfo(_td_ws_file_68_3);
        fileTag68.doStart(context, out);
        fileTag68.doEnd();
        out.write(NL);
        // line # 68
        folderTag67.handleBodyContent(out);
      }
      folderTag67.doEnd();
      // Ends this pass of the first project's body. Whether another pass runs is decided by
      // okToProcessBody.
      projectTag4.handleBodyContent(out);
    }
    // The first project is fully closed before the second is started. The two top-level tags are
    // never nested.
    projectTag4.doEnd();
    out.write(NL);
    // line # 72
    RuntimeTagElement docProjectTag73 = context.getTagFactory().createRuntimeTag(_jetns_ws, "project", "ws:project", _td_ws_project_73_1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    // Top-level like projectTag4. The tags in its body name docProjectTag73 or a folder under it
    // as parent, never projectTag4.
    docProjectTag73.setRuntimeParent(null);
    docProjectTag73.setTagInfo(_td_ws_project_73_1);
    docProjectTag73.doStart(context, out);
    while(docProjectTag73.okToProcessBody()) {
      // line # 72
      
                    out.write("	");
      // line # 74
      RuntimeTagElement fileTag74 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_74_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag74.setRuntimeParent(docProjectTag73);
      fileTag74.setTagInfo(_td_ws_file_74_2);
      fileTag74.doStart(context, out);
      fileTag74.doEnd();
      out.write(NL);
      // line # 74
      
                    out.write("	");
      // line # 75
      RuntimeTagElement fileTag75 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_75_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      fileTag75.setRuntimeParent(docProjectTag73);
      fileTag75.setTagInfo(_td_ws_file_75_2);
      fileTag75.doStart(context, out);
      fileTag75.doEnd();
      out.write(NL);
      // line # 75
      Patterns.formatPropertyFile(context,"build.properties");
      // line # 77
      RuntimeTagElement folderTag77 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_77_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      folderTag77.setRuntimeParent(docProjectTag73);
      folderTag77.setTagInfo(_td_ws_folder_77_2);
      // Nested META-INF and MANIFEST.MF, in the same shape as folderTag67 and fileTag68 but with
      // the documentation templates.
      folderTag77.doStart(context, out);
      while(folderTag77.okToProcessBody()) {
        // line # 77
        
                    out.write("		");
        // line # 78
        RuntimeTagElement fileTag78 = context.getTagFactory().createRuntimeTag(_jetns_ws, "file", "ws:file", _td_ws_file_78_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        fileTag78.setRuntimeParent(folderTag77);
        fileTag78.setTagInfo(_td_ws_file_78_3);
        fileTag78.doStart(context, out);
        fileTag78.doEnd();
        out.write(NL);
        // line # 78
        folderTag77.handleBodyContent(out);
      }
      folderTag77.doEnd();
      // line # 79
      out.write("	");
      // line # 80
      out.write(NL);
      // line # 82
      RuntimeTagElement folderTag82 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_82_2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      folderTag82.setRuntimeParent(docProjectTag73);
      folderTag82.setTagInfo(_td_ws_folder_82_2);
      // Builds nl/<lang>/css for de, es, fr, it, ja and ko, and the deeper nl/pt/BR/css,
      // nl/zh/CN/css and nl/zh/TW/css. No files are written here. Each language folder's parent is
      // folderTag82 and each css folder's parent is its language folder, so changing a parent
      // moves the folder.
      folderTag82.doStart(context, out);
      while(folderTag82.okToProcessBody()) {
        // line # 83
        RuntimeTagElement folderTag83 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_83_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        folderTag83.setRuntimeParent(folderTag82);
        folderTag83.setTagInfo(_td_ws_folder_83_3);
        folderTag83.doStart(context, out);
        while(folderTag83.okToProcessBody()) {
          // line # 84
          RuntimeTagElement folderTag84 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_84_4); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          folderTag84.setRuntimeParent(folderTag83);
          folderTag84.setTagInfo(_td_ws_folder_84_4);
          folderTag84.doStart(context, out);
          // The css folders have no body, so doEnd follows doStart directly.
          folderTag84.doEnd();
          // line # 85
          folderTag83.handleBodyContent(out);
        }
        folderTag83.doEnd();
        // line # 85
        RuntimeTagElement folderTag86 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_86_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        folderTag86.setRuntimeParent(folderTag82);
        folderTag86.setTagInfo(_td_ws_folder_86_3);
        folderTag86.doStart(context, out);
        while(folderTag86.okToProcessBody()) {
          // line # 87
          RuntimeTagElement folderTag87 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_87_4); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          folderTag87.setRuntimeParent(folderTag86);
          folderTag87.setTagInfo(_td_ws_folder_87_4);
          folderTag87.doStart(context, out);
          folderTag87.doEnd();
          // line # 88
          folderTag86.handleBodyContent(out);
        }
        folderTag86.doEnd();
        // line # 88
        RuntimeTagElement folderTag89 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_89_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        folderTag89.setRuntimeParent(folderTag82);
        folderTag89.setTagInfo(_td_ws_folder_89_3);
        folderTag89.doStart(context, out);
        while(folderTag89.okToProcessBody()) {
          // line # 90
          RuntimeTagElement folderTag90 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_90_4); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          folderTag90.setRuntimeParent(folderTag89);
          folderTag90.setTagInfo(_td_ws_folder_90_4);
          folderTag90.doStart(context, out);
          folderTag90.doEnd();
          // line # 91
          folderTag89.handleBodyContent(out);
        }
        folderTag89.doEnd();
        // line # 91
        RuntimeTagElement folderTag92 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_92_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        folderTag92.setRuntimeParent(folderTag82);
        folderTag92.setTagInfo(_td_ws_folder_92_3);
        folderTag92.doStart(context, out);
        while(folderTag92.okToProcessBody()) {
          // line # 93
          RuntimeTagElement folderTag93 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_93_4); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          folderTag93.setRuntimeParent(folderTag92);
          folderTag93.setTagInfo(_td_ws_folder_93_4);
          folderTag93.doStart(context, out);
          folderTag93.doEnd();
          // line # 94
          folderTag92.handleBodyContent(out);
        }
        folderTag92.doEnd();
        // line # 94
        RuntimeTagElement folderTag95 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_95_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        folderTag95.setRuntimeParent(folderTag82);
        folderTag95.setTagInfo(_td_ws_folder_95_3);
        folderTag95.doStart(context, out);
        while(folderTag95.okToProcessBody()) {
          // line # 96
          RuntimeTagElement folderTag96 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_96_4); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          folderTag96.setRuntimeParent(folderTag95);
          folderTag96.setTagInfo(_td_ws_folder_96_4);
          folderTag96.doStart(context, out);
          folderTag96.doEnd();
          // line # 97
          folderTag95.handleBodyContent(out);
        }
        folderTag95.doEnd();
        // line # 97
        RuntimeTagElement folderTag98 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_98_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        folderTag98.setRuntimeParent(folderTag82);
        folderTag98.setTagInfo(_td_ws_folder_98_3);
        folderTag98.doStart(context, out);
        while(folderTag98.okToProcessBody()) {
          // line # 99
          RuntimeTagElement folderTag99 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_99_4); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          folderTag99.setRuntimeParent(folderTag98);
          folderTag99.setTagInfo(_td_ws_folder_99_4);
          folderTag99.doStart(context, out);
          folderTag99.doEnd();
          // line # 100
          folderTag98.handleBodyContent(out);
        }
        folderTag98.doEnd();
        // line # 100
        RuntimeTagElement folderTag101 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_101_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        folderTag101.setRuntimeParent(folderTag82);
        folderTag101.setTagInfo(_td_ws_folder_101_3);
        folderTag101.doStart(context, out);
        // pt has one more level than the other languages: the region folder BR sits between pt and
        // css. A region folder such as this needs its own body loop.
        while(folderTag101.okToProcessBody()) {
          // line # 102
          RuntimeTagElement folderTag102 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_102_4); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          folderTag102.setRuntimeParent(folderTag101);
          folderTag102.setTagInfo(_td_ws_folder_102_4);
          folderTag102.doStart(context, out);
          while(folderTag102.okToProcessBody()) {
            // line # 103
            RuntimeTagElement folderTag103 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_103_5); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            folderTag103.setRuntimeParent(folderTag102);
            folderTag103.setTagInfo(_td_ws_folder_103_5);
            folderTag103.doStart(context, out);
            folderTag103.doEnd();
            // line # 105
            folderTag102.handleBodyContent(out);
          }
          folderTag102.doEnd();
          // line # 105
          folderTag101.handleBodyContent(out);
        }
        folderTag101.doEnd();
        // line # 105
        RuntimeTagElement folderTag106 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_106_3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        folderTag106.setRuntimeParent(folderTag82);
        folderTag106.setTagInfo(_td_ws_folder_106_3);
        folderTag106.doStart(context, out);
        // zh holds two region folders, CN and TW. Both name folderTag106 as parent, so they are
        // siblings, and each holds its own css folder.
        while(folderTag106.okToProcessBody()) {
          // line # 107
          RuntimeTagElement folderTag107 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_107_4); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          folderTag107.setRuntimeParent(folderTag106);
          folderTag107.setTagInfo(_td_ws_folder_107_4);
          folderTag107.doStart(context, out);
          while(folderTag107.okToProcessBody()) {
            // line # 108
            RuntimeTagElement folderTag108 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_108_5); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            folderTag108.setRuntimeParent(folderTag107);
            folderTag108.setTagInfo(_td_ws_folder_108_5);
            folderTag108.doStart(context, out);
            folderTag108.doEnd();
            // line # 109
            folderTag107.handleBodyContent(out);
          }
          folderTag107.doEnd();
          // line # 109
          RuntimeTagElement folderTag110 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_110_4); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          folderTag110.setRuntimeParent(folderTag106);
          folderTag110.setTagInfo(_td_ws_folder_110_4);
          folderTag110.doStart(context, out);
          while(folderTag110.okToProcessBody()) {
            // line # 111
            RuntimeTagElement folderTag111 = context.getTagFactory().createRuntimeTag(_jetns_ws, "folder", "ws:folder", _td_ws_folder_111_5); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            folderTag111.setRuntimeParent(folderTag110);
            folderTag111.setTagInfo(_td_ws_folder_111_5);
            folderTag111.doStart(context, out);
            folderTag111.doEnd();
            // line # 112
            folderTag110.handleBodyContent(out);
          }
          folderTag110.doEnd();
          // line # 112
          folderTag106.handleBodyContent(out);
        }
        folderTag106.doEnd();
        // line # 112
        folderTag82.handleBodyContent(out);
      }
      folderTag82.doEnd();
      // line # 113
      docProjectTag73.handleBodyContent(out);
    }
    // Closes the second project. After it, generate writes nothing more.
    docProjectTag73.doEnd();
    // line # 114
  }
}
