/*
 * Copies the enabled files of every project referenced by the current pattern into a folder tree
 * under {$patternRelativePath}/{$patternTemplatePath}/templates, and logs each copy. Control flows
 * through nested JET tags: a ws:folder sets the output root, then c:iterate loops over referenced
 * projects, over every folder beneath each project at any depth, and over each folder's files. As
 * it goes it binds currentReferencedProject, currentFolder and currentFile. A c:include runs at
 * each level before the inner work. For each file whose enabled value is the string 'true', the
 * code logs, copies the file, then calls Packaging.addPackagePatternFileActions. All state passes
 * through JET2Context variables, and the class holds only constant tag descriptions.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;

public class _jet_resources implements JET2Template {
    private static final String CONTROL_TAGS_NS = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
    private static final String WORKSPACE_TAGS_NS = "org.eclipse.jet.workspaceTags"; //$NON-NLS-1$
    private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
    /**
     * Root output folder; $patternRelativePath and $patternTemplatePath are never set here, so the
     * caller must bind both.
     */
    private static final org.eclipse.jet.taglib.TagInfo PATTERN_FOLDER_TAG = new org.eclipse.jet.taglib.TagInfo(
            "ws:folder", 4, 1, new String[]{"path"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            new String[]{"{$patternRelativePath}/{$patternTemplatePath}/templates"}); //$NON-NLS-1$
    /**
     * Loops over the referenced projects of $currentPattern and binds each one to
     * currentReferencedProject for the tags nested inside.
     */
    private static final org.eclipse.jet.taglib.TagInfo PROJECT_ITERATE_TAG = new org.eclipse.jet.taglib.TagInfo(
            "c:iterate", 5, 2, new String[]{"select", "var"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            new String[]{"$currentPattern/referencedProjects/referencedProject", "currentReferencedProject"}); //$NON-NLS-1$ //$NON-NLS-2$
    private static final org.eclipse.jet.taglib.TagInfo INCLUDE_PROJECT_TAG = new org.eclipse.jet.taglib.TagInfo(
            "c:include", 6, 3, new String[]{"template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            new String[]{"templates/generator/configuration/project.jet"}); //$NON-NLS-1$
    /**
     * The // step selects folder elements at any depth under the project, not only direct
     * children, so each nested folder gets its own pass.
     */
    private static final org.eclipse.jet.taglib.TagInfo FOLDER_ITERATE_TAG = new org.eclipse.jet.taglib.TagInfo(
            "c:iterate", 7, 3, new String[]{"select", "var"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            new String[]{"$currentReferencedProject//folder", "currentFolder"}); //$NON-NLS-1$ //$NON-NLS-2$
    private static final org.eclipse.jet.taglib.TagInfo INCLUDE_FOLDER_TAG = new org.eclipse.jet.taglib.TagInfo(
            "c:include", 8, 4, new String[]{"template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            new String[]{"templates/generator/configuration/folder.jet"}); //$NON-NLS-1$
    /**
     * Output folder for each source folder: a displayName of ProjA and a folder relativePath of
     * src/x give ProjA/src/x, nested inside the root folder tag.
     */
    private static final org.eclipse.jet.taglib.TagInfo FOLDER_OUTPUT_TAG = new org.eclipse.jet.taglib.TagInfo(
            "ws:folder", 9, 4, new String[]{"path"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            new String[]{"{$currentReferencedProject/displayName}/{$currentFolder/relativePath}"}); //$NON-NLS-1$
    private static final org.eclipse.jet.taglib.TagInfo FILE_ITERATE_TAG = new org.eclipse.jet.taglib.TagInfo(
            "c:iterate", 10, 5, new String[]{"select", "var"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            new String[]{"$currentFolder/files/file", "currentFile"}); //$NON-NLS-1$ //$NON-NLS-2$
    private static final org.eclipse.jet.taglib.TagInfo INCLUDE_FILE_TAG = new org.eclipse.jet.taglib.TagInfo(
            "c:include", 11, 6, new String[]{"template"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            new String[]{"templates/generator/configuration/file.jet"}); //$NON-NLS-1$
    /**
     * XPath string comparison, so only the exact text true passes; values such as TRUE or yes skip
     * the file.
     */
    private static final org.eclipse.jet.taglib.TagInfo IF_ENABLED_TAG = new org.eclipse.jet.taglib.TagInfo(
            "c:if", 12, 6, new String[]{"test"}, //$NON-NLS-1$ //$NON-NLS-2$
            new String[]{"$currentFile/enabled = 'true'"}); //$NON-NLS-1$
    private static final org.eclipse.jet.taglib.TagInfo LOG_INFO_TAG = new org.eclipse.jet.taglib.TagInfo(
            "c:log", 13, 7, new String[]{"severity"}, //$NON-NLS-1$ //$NON-NLS-2$
            new String[]{"info"}); //$NON-NLS-1$
    private static final org.eclipse.jet.taglib.TagInfo DISPLAY_NAME_GET_TAG = new org.eclipse.jet.taglib.TagInfo(
            "c:get", 14, 26, new String[]{"select"}, //$NON-NLS-1$ //$NON-NLS-2$
            new String[]{"$currentReferencedProject/displayName"}); //$NON-NLS-1$
    private static final org.eclipse.jet.taglib.TagInfo RELATIVE_PATH_GET_TAG = new org.eclipse.jet.taglib.TagInfo(
            "c:get", 14, 82, new String[]{"select"}, //$NON-NLS-1$ //$NON-NLS-2$
            new String[]{"$currentFile/relativePath"}); //$NON-NLS-1$
    /**
     * The source is workspace-relative (srcContext workspace), so displayName ProjA and a file
     * relativePath of lib/a.jar give ProjA/lib/a.jar. The target joins $fileName and
     * $fileExtension, and since this class binds neither, both must be in the context when the tag
     * starts. binary true copies the content as bytes rather than as text.
     */
    private static final org.eclipse.jet.taglib.TagInfo COPY_FILE_TAG = new org.eclipse.jet.taglib.TagInfo(
            "ws:copyFile", 16, 7, //$NON-NLS-1$
            new String[]{"src", "srcContext", "target", "binary"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            new String[]{"{$currentReferencedProject/displayName}/{$currentFile/relativePath}", "workspace", //$NON-NLS-1$ //$NON-NLS-2$
                    "{$fileName}{$fileExtension}", "true"}); //$NON-NLS-1$ //$NON-NLS-2$

    public _jet_resources() {
        super();
    }

    /**
     * Every tag follows the same cycle: create it, set its parent and TagInfo, call doStart, loop
     * while okToProcessBody and call handleBodyContent at the end of each pass, then call doEnd.
     * Iterate tags repeat the body once per selected node and skip it when nothing is selected,
     * but doEnd still runs.
     */
    public void generate(final JET2Context context, final JET2Writer __out) {
        JET2Writer out = __out;

        // (1) Write the template body
        out.write(NL);
        RuntimeTagElement _jetns_ws_tag1 = context.getTagFactory().createRuntimeTag(WORKSPACE_TAGS_NS,
                "folder", "ws:folder", PATTERN_FOLDER_TAG); //$NON-NLS-1$ //$NON-NLS-2$
        _jetns_ws_tag1.setRuntimeParent(null);
        _jetns_ws_tag1.setTagInfo(PATTERN_FOLDER_TAG);
        _jetns_ws_tag1.doStart(context, out);
        // No nested writer is opened for this or the other structural tags, so body text such as
        // the tab padding below goes straight to the caller's writer.
        while (_jetns_ws_tag1.okToProcessBody()) {
            RuntimeTagElement _jetns_c_tag2 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS,
                    "iterate", "c:iterate", PROJECT_ITERATE_TAG); //$NON-NLS-1$ //$NON-NLS-2$
            _jetns_c_tag2.setRuntimeParent(_jetns_ws_tag1);
            _jetns_c_tag2.setTagInfo(PROJECT_ITERATE_TAG);
            _jetns_c_tag2.doStart(context, out);
            while (_jetns_c_tag2.okToProcessBody()) {
                RuntimeTagElement _jetns_c_tag3 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS,
                        "include", "c:include", INCLUDE_PROJECT_TAG); //$NON-NLS-1$ //$NON-NLS-2$
                _jetns_c_tag3.setRuntimeParent(_jetns_c_tag2);
                _jetns_c_tag3.setTagInfo(INCLUDE_PROJECT_TAG);
                // The project include runs first in each project pass, so whatever it writes or
                // binds comes before the folder loop starts.
                _jetns_c_tag3.doStart(context, out);
                _jetns_c_tag3.doEnd();
                RuntimeTagElement _jetns_c_tag4 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS,
                        "iterate", "c:iterate", FOLDER_ITERATE_TAG); //$NON-NLS-1$ //$NON-NLS-2$
                _jetns_c_tag4.setRuntimeParent(_jetns_c_tag2);
                _jetns_c_tag4.setTagInfo(FOLDER_ITERATE_TAG);
                _jetns_c_tag4.doStart(context, out);
                while (_jetns_c_tag4.okToProcessBody()) {
                    RuntimeTagElement _jetns_c_tag5 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS,
                            "include", "c:include", INCLUDE_FOLDER_TAG); //$NON-NLS-1$ //$NON-NLS-2$
                    _jetns_c_tag5.setRuntimeParent(_jetns_c_tag4);
                    _jetns_c_tag5.setTagInfo(INCLUDE_FOLDER_TAG);
                    // Included once per folder, before the output folder tag for that folder
                    // starts.
                    _jetns_c_tag5.doStart(context, out);
                    _jetns_c_tag5.doEnd();
                    RuntimeTagElement _jetns_ws_tag6 = context.getTagFactory().createRuntimeTag(WORKSPACE_TAGS_NS,
                            "folder", "ws:folder", FOLDER_OUTPUT_TAG); //$NON-NLS-1$ //$NON-NLS-2$
                    _jetns_ws_tag6.setRuntimeParent(_jetns_c_tag4);
                    _jetns_ws_tag6.setTagInfo(FOLDER_OUTPUT_TAG);
                    _jetns_ws_tag6.doStart(context, out);
                    while (_jetns_ws_tag6.okToProcessBody()) {
                        RuntimeTagElement _jetns_c_tag7 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS,
                                "iterate", "c:iterate", FILE_ITERATE_TAG); //$NON-NLS-1$ //$NON-NLS-2$
                        // The output folder tag is the parent, so the file loop and the copies
                        // inside it run in that folder's scope.
                        _jetns_c_tag7.setRuntimeParent(_jetns_ws_tag6);
                        _jetns_c_tag7.setTagInfo(FILE_ITERATE_TAG);
                        _jetns_c_tag7.doStart(context, out);
                        while (_jetns_c_tag7.okToProcessBody()) {
                            RuntimeTagElement _jetns_c_tag8 = context.getTagFactory().createRuntimeTag(
                                    CONTROL_TAGS_NS, "include", "c:include", INCLUDE_FILE_TAG); //$NON-NLS-1$ //$NON-NLS-2$
                            _jetns_c_tag8.setRuntimeParent(_jetns_c_tag7);
                            _jetns_c_tag8.setTagInfo(INCLUDE_FILE_TAG);
                            // Included for every file, enabled or not, and before the c:if test,
                            // so it runs even for files that are then skipped.
                            _jetns_c_tag8.doStart(context, out);
                            _jetns_c_tag8.doEnd();
                            RuntimeTagElement _jetns_c_tag9 = context.getTagFactory().createRuntimeTag(
                                    CONTROL_TAGS_NS, "if", "c:if", IF_ENABLED_TAG); //$NON-NLS-1$ //$NON-NLS-2$
                            _jetns_c_tag9.setRuntimeParent(_jetns_c_tag7);
                            _jetns_c_tag9.setTagInfo(IF_ENABLED_TAG);
                            // When the test fails the body is never entered, so that file gets no
                            // log line, no copy and no Packaging call.
                            _jetns_c_tag9.doStart(context, out);
                            while (_jetns_c_tag9.okToProcessBody()) {
                                RuntimeTagElement _jetns_c_tag10 = context.getTagFactory().createRuntimeTag(
                                        CONTROL_TAGS_NS, "log", "c:log", LOG_INFO_TAG); //$NON-NLS-1$ //$NON-NLS-2$
                                _jetns_c_tag10.setRuntimeParent(_jetns_c_tag9);
                                _jetns_c_tag10.setTagInfo(LOG_INFO_TAG);
                                _jetns_c_tag10.doStart(context, out);
                                // Keeps the current writer so it can be put back after the log
                                // body is captured in nested writers.
                                JET2Writer outParent = out;
                                while (_jetns_c_tag10.okToProcessBody()) {
                                    out = out.newNestedContentWriter();
                                    // With the values above, the log text reads Copying file to
                                    // pattern [ProjA/lib/a.jar], which matches the copy source
                                    // path.
                                    out.write("Copying file to pattern ["); //$NON-NLS-1$
                                    RuntimeTagElement _jetns_c_tag11 = context.getTagFactory()
                                            .createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", //$NON-NLS-1$ //$NON-NLS-2$
                                                    DISPLAY_NAME_GET_TAG);
                                    _jetns_c_tag11.setRuntimeParent(_jetns_c_tag10);
                                    _jetns_c_tag11.setTagInfo(DISPLAY_NAME_GET_TAG);
                                    _jetns_c_tag11.doStart(context, out);
                                    _jetns_c_tag11.doEnd();
                                    out.write("/"); //$NON-NLS-1$
                                    RuntimeTagElement _jetns_c_tag12 = context.getTagFactory()
                                            .createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", //$NON-NLS-1$ //$NON-NLS-2$
                                                    RELATIVE_PATH_GET_TAG);
                                    _jetns_c_tag12.setRuntimeParent(_jetns_c_tag10);
                                    _jetns_c_tag12.setTagInfo(RELATIVE_PATH_GET_TAG);
                                    _jetns_c_tag12.doStart(context, out);
                                    _jetns_c_tag12.doEnd();
                                    out.write("]"); //$NON-NLS-1$
                                    out.write(NL);
                                    _jetns_c_tag10.handleBodyContent(out);
                                }
                                // Restored before doEnd so the tab padding and the copy tag write
                                // to the outer writer and not to the last nested one.
                                out = outParent;
                                _jetns_c_tag10.doEnd();
                                out.write("\t\t\t\t\t\t"); //$NON-NLS-1$
                                RuntimeTagElement _jetns_ws_tag13 = context.getTagFactory()
                                        .createRuntimeTag(WORKSPACE_TAGS_NS, "copyFile", "ws:copyFile", //$NON-NLS-1$ //$NON-NLS-2$
                                                COPY_FILE_TAG);
                                // The if tag is the parent, not the log tag, because the copy sits
                                // after the log body inside the enabled branch.
                                _jetns_ws_tag13.setRuntimeParent(_jetns_c_tag9);
                                _jetns_ws_tag13.setTagInfo(COPY_FILE_TAG);
                                _jetns_ws_tag13.doStart(context, out);
                                _jetns_ws_tag13.doEnd();
                                out.write("\t"); //$NON-NLS-1$
                                out.write(NL);
                                // Called after the copy and only in the enabled branch, so it runs
                                // once for each copied file.
                                Packaging.addPackagePatternFileActions(context);
                                _jetns_c_tag9.handleBodyContent(out);
                            }
                            // doEnd runs whether or not the test passed, which closes the tag for
                            // this file before the next iteration.
                            _jetns_c_tag9.doEnd();
                            _jetns_c_tag7.handleBodyContent(out);
                        }
                        _jetns_c_tag7.doEnd();
                        _jetns_ws_tag6.handleBodyContent(out);
                    }
                    _jetns_ws_tag6.doEnd();
                    _jetns_c_tag4.handleBodyContent(out);
                }
                _jetns_c_tag4.doEnd();
                _jetns_c_tag2.handleBodyContent(out);
            }
            _jetns_c_tag2.doEnd();
            _jetns_ws_tag1.handleBodyContent(out);
        }
        // Closing the root folder tag last ends the whole tree of nested tags for this call.
        _jetns_ws_tag1.doEnd();
        // No post-processing
    }
}
