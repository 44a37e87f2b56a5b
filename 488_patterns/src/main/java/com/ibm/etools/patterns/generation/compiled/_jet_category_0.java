/*
 * Generates the documentation output for one category inside the workspace folder
 * `{$docRelativePath}/{$categoryTemplatePath}`. If the current category has a specification, it
 * copies every enabled file of every enabled folder from the specification's project into matching
 * folders. Otherwise it writes `overview.htm` from the category overview template. All tag
 * descriptors are shared, immutable statics, while `generate` makes a fresh tag handler for each
 * pass. Each handler is wired and driven in a fixed order: parent, tag info, `doStart`, body loop,
 * `handleBodyContent`, `doEnd`.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_category_0 implements JET2Template {
    /**
     * Namespace keys passed to the tag factory; "c" handlers give
     * choose/when/iterate/if/setVariable and "ws" handlers give folder/file/copyFile.
     */
    private static final String _jetns_c = "org.eclipse.jet.controlTags";
    private static final String _jetns_ws = "org.eclipse.jet.workspaceTags";
    /**
     * Uses the running JVM's separator, so the line endings written between tags depend on the
     * platform that generates.
     */
    private static final String NL = System.getProperty("line.separator");
    /**
     * Each descriptor pairs attribute names with unevaluated expression strings by position, so
     * both arrays must stay the same length and order.
     */
    private static final TagInfo _td_ws_folder_4_1 = new TagInfo(
        "ws:folder",
        4,
        1,
        new String[]{"path"},
        new String[]{"{$docRelativePath}/{$categoryTemplatePath}"}
    );
    private static final TagInfo _td_c_choose_5_2 = new TagInfo(
        "c:choose",
        5,
        2,
        new String[]{},
        new String[]{}
    );
    private static final TagInfo _td_c_when_6_3 = new TagInfo(
        "c:when",
        6,
        3,
        new String[]{"test"},
        new String[]{"boolean($currentCategory/specification)"}
    );
    private static final TagInfo _td_c_setVariable_7_4 = new TagInfo(
        "c:setVariable",
        7,
        4,
        new String[]{"select","var"},
        new String[]{"$currentCategory/specification","currentSpecification"}
    );
    /**
     * `//folder` selects folder elements at any depth under the specification, not only its direct
     * children, so nested folders are each visited once.
     */
    private static final TagInfo _td_c_iterate_8_4 = new TagInfo(
        "c:iterate",
        8,
        4,
        new String[]{"select","var"},
        new String[]{"$currentSpecification//folder","currentFolder"}
    );
    private static final TagInfo _td_c_if_9_5 = new TagInfo(
        "c:if",
        9,
        5,
        new String[]{"test"},
        new String[]{"$currentFolder/enabled = 'true'"}
    );
    private static final TagInfo _td_ws_folder_10_6 = new TagInfo(
        "ws:folder",
        10,
        6,
        new String[]{"path"},
        new String[]{"{$currentFolder/relativePath}"}
    );
    private static final TagInfo _td_c_iterate_11_7 = new TagInfo(
        "c:iterate",
        11,
        7,
        new String[]{"select","var"},
        new String[]{"$currentFolder/files/file","currentFile"}
    );
    private static final TagInfo _td_c_if_12_8 = new TagInfo(
        "c:if",
        12,
        8,
        new String[]{"test"},
        new String[]{"$currentFile/enabled = 'true'"}
    );
    /**
     * Source path example: projectName "P", spec relativePath "docs", file relativePath
     * "img/a.gif" gives "P/docs/img/a.gif"; target is just the file name, and binary "true" copies
     * the bytes without text conversion.
     */
    private static final TagInfo _td_ws_copyFile_13_9 = new TagInfo(
        "ws:copyFile",
        13,
        9,
        new String[]{"src","srcContext","target","binary"},
        new String[]{"{$currentSpecification/projectName}/{$currentSpecification/relativePath}/{$currentFile/relativePath}","workspace","{$currentFile/fileName}","true"}
    );
    private static final TagInfo _td_c_otherwise_21_3 = new TagInfo(
        "c:otherwise",
        21,
        3,
        new String[]{},
        new String[]{}
    );
    /**
     * With replace "true", an existing `overview.htm` is overwritten on every run rather than
     * kept.
     */
    private static final TagInfo _td_ws_file_22_4 = new TagInfo(
        "ws:file",
        22,
        4,
        new String[]{"encoding","path","replace","template"},
        new String[]{"UTF-8","overview.htm","true","templates/generator/documentation/category/overview.htm.jet"}
    );

    public void generate(final JET2Context context, final JET2Writer __out) {
        JET2Writer out = __out;
        // Leading newline goes to the top-level writer before any tag runs.
        out.write(NL);
        RuntimeTagElement _xp_ws_folder_4_1 = context.getTagFactory().createRuntimeTag(_jetns_ws,"folder","ws:folder", _td_ws_folder_4_1);
        // Null parent marks this folder tag as the outermost handler; every later handler names
        // its enclosing one so nested tags can reach it.
        _xp_ws_folder_4_1.setRuntimeParent(null);
        _xp_ws_folder_4_1.setTagInfo(_td_ws_folder_4_1);
        _xp_ws_folder_4_1.doStart(context, out);
        while (_xp_ws_folder_4_1.okToProcessBody()) {
            RuntimeTagElement _xp_c_choose_5_2 = context.getTagFactory().createRuntimeTag(_jetns_c,"choose","c:choose", _td_c_choose_5_2);
            _xp_c_choose_5_2.setRuntimeParent(_xp_ws_folder_4_1);
            _xp_c_choose_5_2.setTagInfo(_td_c_choose_5_2);
            _xp_c_choose_5_2.doStart(context, out);
            // Saves the top-level writer so it can be restored once the choose finishes.
            JET2Writer out3 = out;
            while (_xp_c_choose_5_2.okToProcessBody()) {
                // Choose body output is collected in its own nested writer, later handed to the
                // choose handler.
                JET2Writer out2 = out.newNestedContentWriter();
                RuntimeTagElement _xp_c_when_6_3 = context.getTagFactory().createRuntimeTag(_jetns_c,"when","c:when", _td_c_when_6_3);
                _xp_c_when_6_3.setRuntimeParent(_xp_c_choose_5_2);
                _xp_c_when_6_3.setTagInfo(_td_c_when_6_3);
                _xp_c_when_6_3.doStart(context, out2);
                // Saves the choose-level writer; the when branch nests one level deeper and must
                // give it back before otherwise starts.
                JET2Writer out4 = out2;
                while (_xp_c_when_6_3.okToProcessBody()) {
                    out2 = out2.newNestedContentWriter();
                    RuntimeTagElement _xp_c_setVariable_7_4 = context.getTagFactory().createRuntimeTag(_jetns_c,"setVariable","c:setVariable", _td_c_setVariable_7_4);
                    _xp_c_setVariable_7_4.setRuntimeParent(_xp_c_when_6_3);
                    _xp_c_setVariable_7_4.setTagInfo(_td_c_setVariable_7_4);
                    _xp_c_setVariable_7_4.doStart(context, out2);
                    // setVariable has no body, so `doEnd` follows `doStart` directly;
                    // `currentSpecification` must be bound before the iterate below evaluates its
                    // select.
                    _xp_c_setVariable_7_4.doEnd();
                    RuntimeTagElement _xp_c_iterate_8_4 = context.getTagFactory().createRuntimeTag(_jetns_c,"iterate","c:iterate", _td_c_iterate_8_4);
                    _xp_c_iterate_8_4.setRuntimeParent(_xp_c_when_6_3);
                    _xp_c_iterate_8_4.setTagInfo(_td_c_iterate_8_4);
                    _xp_c_iterate_8_4.doStart(context, out2);
                    // Body runs once per selected folder, with `currentFolder` rebound each time;
                    // if no folder matches, the body is skipped.
                    while (_xp_c_iterate_8_4.okToProcessBody()) {
                        RuntimeTagElement _xp_c_if_9_5 = context.getTagFactory().createRuntimeTag(_jetns_c,"if","c:if", _td_c_if_9_5);
                        _xp_c_if_9_5.setRuntimeParent(_xp_c_iterate_8_4);
                        _xp_c_if_9_5.setTagInfo(_td_c_if_9_5);
                        _xp_c_if_9_5.doStart(context, out2);
                        // The `c:if` body runs at most once, and only when the folder's enabled
                        // value is the string 'true'.
                        while (_xp_c_if_9_5.okToProcessBody()) {
                            RuntimeTagElement _xp_ws_folder_10_6 = context.getTagFactory().createRuntimeTag(_jetns_ws,"folder","ws:folder", _td_ws_folder_10_6);
                            _xp_ws_folder_10_6.setRuntimeParent(_xp_c_if_9_5);
                            _xp_ws_folder_10_6.setTagInfo(_td_ws_folder_10_6);
                            _xp_ws_folder_10_6.doStart(context, out2);
                            // The folder tag scopes the copyFile below to
                            // `currentFolder/relativePath`.
                            while (_xp_ws_folder_10_6.okToProcessBody()) {
                                RuntimeTagElement _xp_c_iterate_11_7 = context.getTagFactory().createRuntimeTag(_jetns_c,"iterate","c:iterate", _td_c_iterate_11_7);
                                _xp_c_iterate_11_7.setRuntimeParent(_xp_ws_folder_10_6);
                                _xp_c_iterate_11_7.setTagInfo(_td_c_iterate_11_7);
                                _xp_c_iterate_11_7.doStart(context, out2);
                                // One pass per `files/file` child of the current folder; only
                                // direct children are selected here.
                                while (_xp_c_iterate_11_7.okToProcessBody()) {
                                    RuntimeTagElement _xp_c_if_12_8 = context.getTagFactory().createRuntimeTag(_jetns_c,"if","c:if", _td_c_if_12_8);
                                    _xp_c_if_12_8.setRuntimeParent(_xp_c_iterate_11_7);
                                    _xp_c_if_12_8.setTagInfo(_td_c_if_12_8);
                                    _xp_c_if_12_8.doStart(context, out2);
                                    while (_xp_c_if_12_8.okToProcessBody()) {
                                        // Tabs and the newline around copyFile are template body
                                        // text, written to the nested writer rather than into any
                                        // copied file.
                                        out2.write("\t\t\t\t\t\t\t\t");
                                        RuntimeTagElement _xp_ws_copyFile_13_9 = context.getTagFactory().createRuntimeTag(_jetns_ws,"copyFile","ws:copyFile", _td_ws_copyFile_13_9);
                                        _xp_ws_copyFile_13_9.setRuntimeParent(_xp_c_if_12_8);
                                        _xp_ws_copyFile_13_9.setTagInfo(_td_ws_copyFile_13_9);
                                        _xp_ws_copyFile_13_9.doStart(context, out2);
                                        _xp_ws_copyFile_13_9.doEnd();
                                        out2.write("\t");
                                        out2.write(NL);
                                        // Hands the accumulated body text to the `if` handler
                                        // before it decides whether to loop again.
                                        _xp_c_if_12_8.handleBodyContent(out2);
                                    } // end _xp_c_if_12_8.okToProcessBody()
                                    _xp_c_if_12_8.doEnd();
                                    _xp_c_iterate_11_7.handleBodyContent(out2);
                                } // end _xp_c_iterate_11_7.okToProcessBody()
                                _xp_c_iterate_11_7.doEnd();
                                _xp_ws_folder_10_6.handleBodyContent(out2);
                            } // end _xp_ws_folder_10_6.okToProcessBody()
                            _xp_ws_folder_10_6.doEnd();
                            _xp_c_if_9_5.handleBodyContent(out2);
                        } // end _xp_c_if_9_5.okToProcessBody()
                        _xp_c_if_9_5.doEnd();
                        _xp_c_iterate_8_4.handleBodyContent(out2);
                    } // end _xp_c_iterate_8_4.okToProcessBody()
                    _xp_c_iterate_8_4.doEnd();
                    _xp_c_when_6_3.handleBodyContent(out2);
                } // end _xp_c_when_6_3.okToProcessBody()
                // Restores the choose-level writer so the otherwise branch does not write into the
                // when branch's nested writer.
                out2 = out4;
                _xp_c_when_6_3.doEnd();
                // The otherwise handler is always created and started; whether its body runs is
                // decided by the choose parent, based on whether the when test matched.
                RuntimeTagElement _xp_c_otherwise_21_3 = context.getTagFactory().createRuntimeTag(_jetns_c,"otherwise","c:otherwise", _td_c_otherwise_21_3);
                _xp_c_otherwise_21_3.setRuntimeParent(_xp_c_choose_5_2);
                _xp_c_otherwise_21_3.setTagInfo(_td_c_otherwise_21_3);
                _xp_c_otherwise_21_3.doStart(context, out2);
                // Same save and restore pattern as the when branch, with `out5` holding the
                // choose-level writer.
                JET2Writer out5 = out2;
                while (_xp_c_otherwise_21_3.okToProcessBody()) {
                    out2 = out2.newNestedContentWriter();
                    out2.write("\t\t\t");
                    RuntimeTagElement _xp_ws_file_22_4 = context.getTagFactory().createRuntimeTag(_jetns_ws,"file","ws:file", _td_ws_file_22_4);
                    _xp_ws_file_22_4.setRuntimeParent(_xp_c_otherwise_21_3);
                    _xp_ws_file_22_4.setTagInfo(_td_ws_file_22_4);
                    // Writes `overview.htm` in UTF-8 from the category overview template, placed
                    // under the outer folder tag.
                    _xp_ws_file_22_4.doStart(context, out2);
                    _xp_ws_file_22_4.doEnd();
                    out2.write(NL);
                    _xp_c_otherwise_21_3.handleBodyContent(out2);
                } // end _xp_c_otherwise_21_3.okToProcessBody()
                // `out` becomes the choose-level nested writer so the choose handler receives the
                // body collected by its branches.
                out = out5;
                _xp_c_otherwise_21_3.doEnd();
                _xp_c_choose_5_2.handleBodyContent(out);
            } // end _xp_c_choose_5_2.okToProcessBody()
            // Back to the top-level writer before the outer folder ends, so later output is not
            // lost in a nested writer.
            out = out3;
            _xp_c_choose_5_2.doEnd();
            _xp_ws_folder_4_1.handleBodyContent(out);
        } // end _xp_ws_folder_4_1.okToProcessBody()
        _xp_ws_folder_4_1.doEnd();
    }
}
