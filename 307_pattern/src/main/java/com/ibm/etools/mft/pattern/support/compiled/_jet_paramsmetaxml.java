/*
 * Writes an XML document rooted at povs from the pattern model that the $currentPattern variable
 * in the JET2 context points to. A single generate call writes its output in a fixed order: an
 * instanceName pov, then one pov element for each visible parameter of each group, then a hidden
 * Group and one Group element per group, then one ReferencedProject element per referenced
 * project. Model data comes in through runtime control tags (c:get, c:if, c:iterate, c:include,
 * c:choose) built from the static TagInfo constants, while literal markup and line breaks go
 * straight to the writer. The only local that is reassigned is the writer, which the choose block
 * swaps for nested writers and then restores.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.FormatUtility;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Implements JET2Template, so the runtime reaches it only through generate. The class has no
 * instance fields and every constant is static and final, so running generate leaves nothing
 * behind in the object for the next run.
 */
public class _jet_paramsmetaxml implements JET2Template {

    /**
     * Namespace passed to every createRuntimeTag call in generate, so all the get, iterate, if,
     * include, choose, when and otherwise tags used here come from the one control tag library.
     */
    private static final String CONTROL_TAGS_NAMESPACE = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
    /**
     * Platform line separator, read once when the class loads. The literal strings hold no line
     * feeds; every line break in the output is written as NL, so the generated file uses the
     * separator of the machine it is produced on.
     */
    private static final String NL = System.getProperty("line.separator");    
    private static final TagInfo TAG_GET_2_45 = new TagInfo("c:get", 2, 45, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentPattern/package"});  //$NON-NLS-1$
    private static final TagInfo TAG_ITERATE_5_2 = new TagInfo("c:iterate", 5, 2, new String[] {"select","var"},  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            new String[] {"$currentPattern/groups/group","currentGroup"});  //$NON-NLS-1$  //$NON-NLS-2$
    private static final TagInfo TAG_INCLUDE_6_3 = new TagInfo("c:include", 6, 3, new String[] {"template"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"templates/generator/configuration/group.jet"});  //$NON-NLS-1$
    /**
     * Selects only parameters whose visible child has exactly the text true. A parameter whose
     * visible is false, whose visible element is missing, or whose text is True is skipped and
     * produces no pov element. Each matching node is bound to currentParameter for the tags nested
     * in that iteration.
     */
    private static final TagInfo TAG_ITERATE_9_3 = new TagInfo("c:iterate", 9, 3, new String[] {"select","var"},  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            new String[] {"$currentGroup/parameters/parameter[./visible/text()='true']","currentParameter"});  //$NON-NLS-1$  //$NON-NLS-2$
    private static final TagInfo TAG_INCLUDE_10_4 = new TagInfo("c:include", 10, 4, new String[] {"template"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"templates/generator/configuration/parameter.jet"});  //$NON-NLS-1$
    /**
     * XPath boolean() of a node-set is true only when the set is non-empty, so this test passes
     * when $parameterTable selects at least one node. Nothing in this class binds $parameterTable,
     * so the test sees whatever the context holds at the moment it runs.
     */
    private static final TagInfo TAG_IF_13_4 = new TagInfo("c:if", 13, 4, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($parameterTable)"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_14_37 = new TagInfo("c:get", 14, 37, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentParameter/parameterId"});  //$NON-NLS-1$
    /**
     * Same select as TAG_GET_2_45 but a separate constant, because every tag occurrence carries
     * its own line and column. Identical selects therefore still need one TagInfo per use.
     */
    private static final TagInfo TAG_GET_15_15 = new TagInfo("c:get", 15, 15, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentPattern/package"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_15_57 = new TagInfo("c:get", 15, 57, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentGroup/groupId"});  //$NON-NLS-1$
    private static final TagInfo TAG_ITERATE_16_6 = new TagInfo("c:iterate", 16, 6, new String[] {"select","var"},  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            new String[] {"$parameterTable/columns/column","currentColumn"});  //$NON-NLS-1$  //$NON-NLS-2$
    private static final TagInfo TAG_GET_17_34 = new TagInfo("c:get", 17, 34, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentColumn/columnId"});  //$NON-NLS-1$
    /**
     * This test and the style test below are true when the column has a width or style child
     * element, even an empty one. A column containing <width/> still gets width="" in the output.
     * A column with no width child gets no width line.
     */
    private static final TagInfo TAG_IF_18_7 = new TagInfo("c:if", 18, 7, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentColumn/width)"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_19_18 = new TagInfo("c:get", 19, 18, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentColumn/width"});  //$NON-NLS-1$
    private static final TagInfo TAG_IF_21_7 = new TagInfo("c:if", 21, 7, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentColumn/style)"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_22_18 = new TagInfo("c:get", 22, 18, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentColumn/style"});  //$NON-NLS-1$
    private static final TagInfo TAG_IF_27_6 = new TagInfo("c:if", 27, 6, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentParameter/actions)"});  //$NON-NLS-1$
    private static final TagInfo TAG_ITERATE_28_7 = new TagInfo("c:iterate", 28, 7, new String[] {"select","var"},  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            new String[] {"$currentParameter/actions/action","currentAction"});  //$NON-NLS-1$  //$NON-NLS-2$
    private static final TagInfo TAG_IF_30_9 = new TagInfo("c:if", 30, 9, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentAction/default)"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_31_19 = new TagInfo("c:get", 31, 19, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentAction/default"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_33_15 = new TagInfo("c:get", 33, 15, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentAction/type"});  //$NON-NLS-1$
    private static final TagInfo TAG_IF_34_9 = new TagInfo("c:if", 34, 9, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentAction/conditionExpression)"});  //$NON-NLS-1$
    /**
     * The exact complement of TAG_IF_13_4: comparing boolean(...) with false holds only when the
     * table selection is empty. If $parameterTable does not change between the two tests, each
     * visible parameter yields either a complexTablePov or a simplePov, never both and never
     * neither.
     */
    private static final TagInfo TAG_IF_45_4 = new TagInfo("c:if", 45, 4, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($parameterTable) = false"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_46_22 = new TagInfo("c:get", 46, 22, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentParameter/parameterId"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_47_15 = new TagInfo("c:get", 47, 15, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentPattern/package"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_47_57 = new TagInfo("c:get", 47, 57, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentGroup/groupId"});  //$NON-NLS-1$
    private static final TagInfo TAG_IF_48_6 = new TagInfo("c:if", 48, 6, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentParameter/editor)"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_49_20 = new TagInfo("c:get", 49, 20, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentParameter/editor"});  //$NON-NLS-1$
    private static final TagInfo TAG_IF_52_6 = new TagInfo("c:if", 52, 6, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentParameter/master)"});  //$NON-NLS-1$
    /**
     * Together with TAG_ITERATE_56_10 and TAG_GET_57_36, this drives the master block. It writes
     * one slave element per $currentParameter/master/slave node, bound as currentSlave. Inside
     * each slave it writes one event element per events/event child, bound as currentEvent.
     */
    private static final TagInfo TAG_ITERATE_54_8 = new TagInfo("c:iterate", 54, 8, new String[] {"select","var"},  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            new String[] {"$currentParameter/master/slave","currentSlave"});  //$NON-NLS-1$  //$NON-NLS-2$
    private static final TagInfo TAG_GET_55_20 = new TagInfo("c:get", 55, 20, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentSlave/parameterId"});  //$NON-NLS-1$
    private static final TagInfo TAG_ITERATE_56_10 = new TagInfo("c:iterate", 56, 10, new String[] {"select","var"},  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            new String[] {"$currentSlave/events/event","currentEvent"});  //$NON-NLS-1$  //$NON-NLS-2$
    private static final TagInfo TAG_GET_57_36 = new TagInfo("c:get", 57, 36, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentEvent/type"});  //$NON-NLS-1$
    private static final TagInfo TAG_IF_64_6 = new TagInfo("c:if", 64, 6, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentParameter/actions)"});  //$NON-NLS-1$
    private static final TagInfo TAG_ITERATE_65_7 = new TagInfo("c:iterate", 65, 7, new String[] {"select","var"},  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            new String[] {"$currentParameter/actions/action","currentAction"});  //$NON-NLS-1$  //$NON-NLS-2$
    private static final TagInfo TAG_IF_67_9 = new TagInfo("c:if", 67, 9, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentAction/default)"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_68_19 = new TagInfo("c:get", 68, 19, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentAction/default"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_70_15 = new TagInfo("c:get", 70, 15, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentAction/type"});  //$NON-NLS-1$
    private static final TagInfo TAG_IF_71_9 = new TagInfo("c:if", 71, 9, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentAction/conditionExpression)"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_83_13 = new TagInfo("c:get", 83, 13, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentPattern/package"});  //$NON-NLS-1$
    private static final TagInfo TAG_ITERATE_86_2 = new TagInfo("c:iterate", 86, 2, new String[] {"select","var"},  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            new String[] {"$currentPattern/groups/group","currentGroup"});  //$NON-NLS-1$  //$NON-NLS-2$
    private static final TagInfo TAG_INCLUDE_87_3 = new TagInfo("c:include", 87, 3, new String[] {"template"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"templates/generator/configuration/group.jet"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_88_16 = new TagInfo("c:get", 88, 16, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentGroup/groupId"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_89_8 = new TagInfo("c:get", 89, 8, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentPattern/package"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_89_50 = new TagInfo("c:get", 89, 50, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentGroup/groupId"});  //$NON-NLS-1$
    /**
     * visible and expand are copied into each Group element as they are, whatever their text.
     * Unlike parameters, groups are not filtered on visible, so a group whose visible is false
     * still gets a Group element.
     */
    private static final TagInfo TAG_GET_90_13 = new TagInfo("c:get", 90, 13, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentGroup/visible"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_91_12 = new TagInfo("c:get", 91, 12, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentGroup/expand"});  //$NON-NLS-1$
    private static final TagInfo TAG_IF_92_5 = new TagInfo("c:if", 92, 5, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentGroup/actions)"});  //$NON-NLS-1$
    private static final TagInfo TAG_ITERATE_93_6 = new TagInfo("c:iterate", 93, 6, new String[] {"select","var"},  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            new String[] {"$currentGroup/actions/action","currentAction"});  //$NON-NLS-1$  //$NON-NLS-2$
    private static final TagInfo TAG_IF_95_8 = new TagInfo("c:if", 95, 8, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentAction/default)"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_96_18 = new TagInfo("c:get", 96, 18, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentAction/default"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_98_14 = new TagInfo("c:get", 98, 14, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentAction/type"});  //$NON-NLS-1$
    private static final TagInfo TAG_IF_99_8 = new TagInfo("c:if", 99, 8, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"boolean($currentAction/conditionExpression)"});  //$NON-NLS-1$
    /**
     * Lists the referenced projects for the final section. TAG_WHEN_112_4 compares
     * prefixProjectName with the string true, and in XPath that holds when any selected node's
     * text equals true exactly. A missing element, or a value of TRUE, falls through to the
     * c:otherwise branch.
     */
    private static final TagInfo TAG_ITERATE_110_2 = new TagInfo("c:iterate", 110, 2, new String[] {"select","var"},  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            new String[] {"$currentPattern/referencedProjects/referencedProject","currentProject"});  //$NON-NLS-1$  //$NON-NLS-2$
    private static final TagInfo TAG_CHOOSE_111_3 = new TagInfo("c:choose", 111, 3, new String[] {},  //$NON-NLS-1$
            new String[] {});
    private static final TagInfo TAG_WHEN_112_4 = new TagInfo("c:when", 112, 4, new String[] {"test"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentProject/prefixProjectName = 'true'"});  //$NON-NLS-1$
    private static final TagInfo TAG_GET_113_31 = new TagInfo("c:get", 113, 31, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentProject/displayName"});  //$NON-NLS-1$
    /**
     * c:choose and c:otherwise take no attributes, so both of their name and value arrays are
     * empty.
     */
    private static final TagInfo TAG_OTHERWISE_115_4 = new TagInfo("c:otherwise", 115, 4, new String[] {},  //$NON-NLS-1$
            new String[] {});
    private static final TagInfo TAG_GET_116_30 = new TagInfo("c:get", 116, 30, new String[] {"select"},  //$NON-NLS-1$  //$NON-NLS-2$
            new String[] {"$currentProject/displayName"});  //$NON-NLS-1$
    
    /**
     * Writes the whole document to __out in one pass, in the order the output appears. It expects
     * the context to resolve $currentPattern, since nothing here binds it. The group.jet and
     * parameter.jet includes receive the same context and the same writer at the points where they
     * are started, so anything they write lands between the surrounding literals.
     */
    public void generate(JET2Context context, JET2Writer __out )
    {
    // Copied into a local because the choose block near the end reassigns out to nested writers.
    // It needs to be able to put back the writer it started with; the parameter itself is never
    // reassigned.
    JET2Writer out = __out;
    out.write("<povs xmlns:patterns=\"http://www.ibm.com/patterns\">");
    out.write(NL);
    out.write("    <simplePov name=\"instanceName\" groupId=\"");
    // Every tag follows the same lifecycle. Create it from the factory with its namespace, short
    // name, qualified name and TagInfo. Then set the runtime parent (null at the top level), set
    // the TagInfo, call doStart with the current writer, and finally call doEnd. c:get has no
    // body, so its selected text comes out before the literal that follows: package p1 gives
    // groupId="p1.instanceName".
    RuntimeTagElement _jettag_doc_0_0 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_2_45);  //$NON-NLS-1$  //$NON-NLS-2$
        {
            _jettag_doc_0_0.setRuntimeParent( null );
            _jettag_doc_0_0.setTagInfo( TAG_GET_2_45 );
            _jettag_doc_0_0.doStart(context, out);
            _jettag_doc_0_0.doEnd();
        }
        out.write(".instanceName\"/>");
        out.write(NL);
        out.write("    ");
        out.write(NL);
        // First pass over $currentPattern/groups/group. okToProcessBody is true once per selected
        // group, with currentGroup rebound each time. With zero groups the body never runs, and
        // only the instanceName pov appears before the Group section.
        RuntimeTagElement _jettag_doc_0_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "iterate","c:iterate",TAG_ITERATE_5_2);  //$NON-NLS-1$  //$NON-NLS-2$
        {
            _jettag_doc_0_1.setRuntimeParent( null );
            _jettag_doc_0_1.setTagInfo( TAG_ITERATE_5_2 );
            _jettag_doc_0_1.doStart(context, out);
            while ( _jettag_doc_0_1.okToProcessBody() )
            {
            // group.jet is included once per group, before any of that group's parameters, using
            // the same context and writer. Its runtime parent is the enclosing iterate, so it runs
            // while currentGroup is bound.
            RuntimeTagElement _jettag_doc_0_2 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "include","c:include",TAG_INCLUDE_6_3);  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    _jettag_doc_0_2.setRuntimeParent( _jettag_doc_0_1 );
                    _jettag_doc_0_2.setTagInfo( TAG_INCLUDE_6_3 );
                    _jettag_doc_0_2.doStart(context, out);
                _jettag_doc_0_2.doEnd();
                }
                out.write("\t");
                out.write(NL);
                // Nested iteration over the current group's visible parameters, parented to the
                // group iterate. The tags inside it read both currentGroup and currentParameter,
                // so this loop has to stay inside the group loop.
                RuntimeTagElement _jettag_doc_1_2 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "iterate","c:iterate",TAG_ITERATE_9_3);  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    _jettag_doc_1_2.setRuntimeParent( _jettag_doc_0_1 );
                    _jettag_doc_1_2.setTagInfo( TAG_ITERATE_9_3 );
                    _jettag_doc_1_2.doStart(context, out);
                    while ( _jettag_doc_1_2.okToProcessBody() )
                    {
                    // parameter.jet is included for each visible parameter before the two
                    // $parameterTable tests. Anything it writes therefore comes first in this
                    // parameter's output, ahead of the pov element.
                    RuntimeTagElement _jettag_doc_1_3 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "include","c:include",TAG_INCLUDE_10_4);  //$NON-NLS-1$  //$NON-NLS-2$
                        {
                            _jettag_doc_1_3.setRuntimeParent( _jettag_doc_1_2 );
                            _jettag_doc_1_3.setTagInfo( TAG_INCLUDE_10_4 );
                            _jettag_doc_1_3.doStart(context, out);
                        _jettag_doc_1_3.doEnd();
                        }
                        out.write(NL);
                        // Table branch: when $parameterTable selects nodes, the parameter becomes
                        // a patterns:complexTablePov. It carries one columnDescriptor per table
                        // column plus any actions, and this c:if body runs at most once per
                        // parameter.
                        RuntimeTagElement _jettag_doc_2_3 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_13_4);  //$NON-NLS-1$  //$NON-NLS-2$
                        {
                            _jettag_doc_2_3.setRuntimeParent( _jettag_doc_1_2 );
                            _jettag_doc_2_3.setTagInfo( TAG_IF_13_4 );
                            _jettag_doc_2_3.doStart(context, out);
                            while ( _jettag_doc_2_3.okToProcessBody() )
                            {
                            // The table pov's name is the parameter's parameterId. The start tag
                            // stays open across lines so that groupId can follow on the next line
                            // before the closing >.
                            out.write("\t\t\t\t<patterns:complexTablePov name=\"");
                            RuntimeTagElement _jettag_doc_2_4 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_14_37);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_doc_2_4.setRuntimeParent( _jettag_doc_2_3 );
                                    _jettag_doc_2_4.setTagInfo( TAG_GET_14_37 );
                                    _jettag_doc_2_4.doStart(context, out);
                                _jettag_doc_2_4.doEnd();
                                }
                                out.write("\" ");
                                out.write(NL);
                                out.write("\t\t\t\t\tgroupId=\"");
                                // The groupId attribute is built from two c:get tags: the pattern
                                // package, a literal dot, and the group's groupId. With package p1
                                // and groupId g1 the output is groupId="p1.g1". That is the same
                                // string later written as the id of that group's Group element.
                                RuntimeTagElement _jettag_doc_3_4 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_15_15);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_doc_3_4.setRuntimeParent( _jettag_doc_2_3 );
                                    _jettag_doc_3_4.setTagInfo( TAG_GET_15_15 );
                                    _jettag_doc_3_4.doStart(context, out);
                                    _jettag_doc_3_4.doEnd();
                                }
                                out.write(".");
                                RuntimeTagElement _jettag_doc_4_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_15_57);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_doc_4_1.setRuntimeParent( _jettag_doc_2_3 );
                                    _jettag_doc_4_1.setTagInfo( TAG_GET_15_57 );
                                    _jettag_doc_4_1.doStart(context, out);
                                    _jettag_doc_4_1.doEnd();
                                }
                                out.write("\">");
                                out.write(NL);
                                // Writes one columnDescriptor per $parameterTable/columns/column
                                // node, bound as currentColumn and parented to the table c:if. An
                                // empty column list leaves the pov with no descriptors, but it
                                // still gets the actions check and its closing tag.
                                RuntimeTagElement _jettag_doc_5_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "iterate","c:iterate",TAG_ITERATE_16_6);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_doc_5_1.setRuntimeParent( _jettag_doc_2_3 );
                                    _jettag_doc_5_1.setTagInfo( TAG_ITERATE_16_6 );
                                    _jettag_doc_5_1.doStart(context, out);
                                    while ( _jettag_doc_5_1.okToProcessBody() )
                                    {
                                    // The descriptor's name is the columnId. Its start tag stays
                                    // open so that the optional width and style lines can follow
                                    // before the self-closing end.
                                    out.write("\t\t\t\t\t    <columnDescriptor name=\"");
                                    RuntimeTagElement _jettag_doc_6_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_17_34);  //$NON-NLS-1$  //$NON-NLS-2$
                                        {
                                            _jettag_doc_6_1.setRuntimeParent( _jettag_doc_5_1 );
                                            _jettag_doc_6_1.setTagInfo( TAG_GET_17_34 );
                                            _jettag_doc_6_1.doStart(context, out);
                                        _jettag_doc_6_1.doEnd();
                                        }
                                        out.write("\"");
                                        out.write(NL);
                                        // Optional width attribute, written on its own line only
                                        // when the column has a width child. For example, width
                                        // 120 gives a line width="120" between the name line and
                                        // the closing />.
                                        RuntimeTagElement _jettag_doc_7_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_18_7);  //$NON-NLS-1$  //$NON-NLS-2$
                                        {
                                            _jettag_doc_7_1.setRuntimeParent( _jettag_doc_5_1 );
                                            _jettag_doc_7_1.setTagInfo( TAG_IF_18_7 );
                                            _jettag_doc_7_1.doStart(context, out);
                                            while ( _jettag_doc_7_1.okToProcessBody() )
                                            {
                                            out.write("\t\t\t\t\t    \twidth=\"");
                                            RuntimeTagElement _jettag_doc_8_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_19_18);  //$NON-NLS-1$  //$NON-NLS-2$
                                                {
                                                    _jettag_doc_8_1.setRuntimeParent( _jettag_doc_7_1 );
                                                    _jettag_doc_8_1.setTagInfo( TAG_GET_19_18 );
                                                    _jettag_doc_8_1.doStart(context, out);
                                                _jettag_doc_8_1.doEnd();
                                                }
                                                out.write("\"");
                                                out.write(NL);
                                            _jettag_doc_7_1.handleBodyContent( out );
                                            }
                                        _jettag_doc_7_1.doEnd();
                                        }
                                        // Optional style attribute, handled like width and written
                                        // after it. A column with both gets name, width and style,
                                        // in that order.
                                        RuntimeTagElement _jettag_doc_9_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_21_7);  //$NON-NLS-1$  //$NON-NLS-2$
                                        {
                                            _jettag_doc_9_1.setRuntimeParent( _jettag_doc_5_1 );
                                            _jettag_doc_9_1.setTagInfo( TAG_IF_21_7 );
                                            _jettag_doc_9_1.doStart(context, out);
                                            while ( _jettag_doc_9_1.okToProcessBody() )
                                            {
                                            out.write("\t\t\t\t\t    \tstyle=\"");
                                            RuntimeTagElement _jettag_doc_10_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_22_18);  //$NON-NLS-1$  //$NON-NLS-2$
                                                {
                                                    _jettag_doc_10_1.setRuntimeParent( _jettag_doc_9_1 );
                                                    _jettag_doc_10_1.setTagInfo( TAG_GET_22_18 );
                                                    _jettag_doc_10_1.doStart(context, out);
                                                _jettag_doc_10_1.doEnd();
                                                }
                                                out.write("\"");
                                                out.write(NL);
                                            _jettag_doc_9_1.handleBodyContent( out );
                                            }
                                        _jettag_doc_9_1.doEnd();
                                        }
                                        // Closes the columnDescriptor unconditionally, after both
                                        // optional attributes. The element therefore stays
                                        // self-closed whether or not width and style are present.
                                        out.write("\t\t\t\t\t\t/>");
                                        out.write(NL);
                                        _jettag_doc_5_1.handleBodyContent( out );
                                    }
                                _jettag_doc_5_1.doEnd();
                                }
                                out.write("\t\t\t\t\t");
                                out.write(NL);
                                // The action list is written only when the parameter has an
                                // actions child. The same check, iteration and markup appear again
                                // in the simplePov branch and, one tab shallower, for groups, so a
                                // change to the action output usually has to be made in all three
                                // places.
                                RuntimeTagElement _jettag_doc_11_0 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_27_6);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_doc_11_0.setRuntimeParent( _jettag_doc_2_3 );
                                    _jettag_doc_11_0.setTagInfo( TAG_IF_27_6 );
                                    _jettag_doc_11_0.doStart(context, out);
                                    while ( _jettag_doc_11_0.okToProcessBody() )
                                    {
                                    RuntimeTagElement _jettag_doc_12_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "iterate","c:iterate",TAG_ITERATE_28_7);  //$NON-NLS-1$  //$NON-NLS-2$
                                        {
                                            _jettag_doc_12_1.setRuntimeParent( _jettag_doc_11_0 );
                                            _jettag_doc_12_1.setTagInfo( TAG_ITERATE_28_7 );
                                            _jettag_doc_12_1.doStart(context, out);
                                            while ( _jettag_doc_12_1.okToProcessBody() )
                                            {
                                            // Each action opens with a start tag left open on its
                                            // own line, so the optional default attribute can
                                            // follow. The default line appears only when the
                                            // action has a default child: a default of x gives
                                            // default="x".
                                            out.write("\t\t\t\t\t\t\t<action  ");
                                            out.write(NL);
                                            RuntimeTagElement _jettag_doc_13_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_30_9);  //$NON-NLS-1$  //$NON-NLS-2$
                                                {
                                                    _jettag_doc_13_1.setRuntimeParent( _jettag_doc_12_1 );
                                                    _jettag_doc_13_1.setTagInfo( TAG_IF_30_9 );
                                                    _jettag_doc_13_1.doStart(context, out);
                                                    while ( _jettag_doc_13_1.okToProcessBody() )
                                                    {
                                                    out.write("\t\t\t\t\t\t\t\t\tdefault=\"");
                                                    RuntimeTagElement _jettag_doc_14_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_31_19);  //$NON-NLS-1$  //$NON-NLS-2$
                                                        {
                                                            _jettag_doc_14_1.setRuntimeParent( _jettag_doc_13_1 );
                                                            _jettag_doc_14_1.setTagInfo( TAG_GET_31_19 );
                                                            _jettag_doc_14_1.doStart(context, out);
                                                        _jettag_doc_14_1.doEnd();
                                                        }
                                                        out.write("\"");
                                                        out.write(NL);
                                                    _jettag_doc_13_1.handleBodyContent( out );
                                                    }
                                                _jettag_doc_13_1.doEnd();
                                                }
                                                // type is written for every action, with no
                                                // enclosing test. The start tag is closed right
                                                // after it, so any value child always comes after
                                                // the type.
                                                out.write("\t\t\t\t\t\t\t\ttype=\"");
                                                RuntimeTagElement _jettag_c_get_33_15 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_33_15);  //$NON-NLS-1$  //$NON-NLS-2$
                                                {
                                                    _jettag_c_get_33_15.setRuntimeParent( _jettag_doc_12_1 );
                                                    _jettag_c_get_33_15.setTagInfo( TAG_GET_33_15 );
                                                    _jettag_c_get_33_15.doStart(context, out);
                                                    _jettag_c_get_33_15.doEnd();
                                                }
                                                out.write("\">");
                                                out.write(NL);
                                                // The value child is written only when the action
                                                // has a conditionExpression. valueExpression is
                                                // written inside the same element and is not tested
                                                // on its own, so it appears only alongside a
                                                // condition.
                                                RuntimeTagElement _jettag_c_if_34_9 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_34_9);  //$NON-NLS-1$  //$NON-NLS-2$
                                                {
                                                    _jettag_c_if_34_9.setRuntimeParent( _jettag_doc_12_1 );
                                                    _jettag_c_if_34_9.setTagInfo( TAG_IF_34_9 );
                                                    _jettag_c_if_34_9.doStart(context, out);
                                                    while ( _jettag_c_if_34_9.okToProcessBody() )
                                                    {
                                                    out.write("\t\t\t\t\t\t\t\t\t<value conditionExpression=\"");
                                                    // Unlike the other attribute values,
                                                    // conditionExpression and valueExpression are not
                                                    // read through c:get tags.
                                                    // FormatUtility.escapeEntities receives the context
                                                    // and the expression text, and the string it returns
                                                    // is written directly between the quotes.
                                                    out.write(FormatUtility.escapeEntities(context, "$currentAction/conditionExpression"));
                                                    out.write("\" ");
                                                    out.write(NL);
                                                    out.write("\t\t\t\t\t\t\t\t\t\tvalueExpression=\"");
                                                    out.write(FormatUtility.escapeEntities(context, "$currentAction/valueExpression"));
                                                    out.write("\"/> ");
                                                    out.write(NL);
                                                    _jettag_c_if_34_9.handleBodyContent( out );
                                                    }
                                                _jettag_c_if_34_9.doEnd();
                                                }
                                                out.write("\t\t\t\t\t\t\t</action>");
                                                out.write(NL);
                                            _jettag_doc_12_1.handleBodyContent( out );
                                            }
                                        _jettag_doc_12_1.doEnd();
                                        }
                                        _jettag_doc_11_0.handleBodyContent( out );
                                    }
                                _jettag_doc_11_0.doEnd();
                                }
                                out.write("\t\t\t\t</patterns:complexTablePov>");
                                out.write(NL);
                                // Each body loop ends by calling handleBodyContent on its own tag
                                // with the current writer, and only then is okToProcessBody
                                // checked again. Every tag with a body in generate keeps this
                                // order, with doEnd called once the loop exits.
                                _jettag_doc_2_3.handleBodyContent( out );
                            }
                        _jettag_doc_2_3.doEnd();
                        }
                        out.write("\t\t");
                        out.write(NL);
                        // Non-table branch: a simplePov whose name and groupId are built as in the
                        // table case. It is followed by an optional povEditorId, an optional
                        // master block and optional actions.
                        RuntimeTagElement _jettag_c_if_45_4 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_45_4);  //$NON-NLS-1$  //$NON-NLS-2$
                        {
                            _jettag_c_if_45_4.setRuntimeParent( _jettag_doc_1_2 );
                            _jettag_c_if_45_4.setTagInfo( TAG_IF_45_4 );
                            _jettag_c_if_45_4.doStart(context, out);
                            while ( _jettag_c_if_45_4.okToProcessBody() )
                            {
                            out.write("\t\t\t\t<simplePov name=\"");
                            RuntimeTagElement _jettag_c_get_46_22 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_46_22);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_c_get_46_22.setRuntimeParent( _jettag_c_if_45_4 );
                                    _jettag_c_get_46_22.setTagInfo( TAG_GET_46_22 );
                                    _jettag_c_get_46_22.doStart(context, out);
                                _jettag_c_get_46_22.doEnd();
                                }
                                out.write("\" ");
                                out.write(NL);
                                out.write("\t\t\t\t\tgroupId=\"");
                                RuntimeTagElement _jettag_c_get_47_15 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_47_15);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_c_get_47_15.setRuntimeParent( _jettag_c_if_45_4 );
                                    _jettag_c_get_47_15.setTagInfo( TAG_GET_47_15 );
                                    _jettag_c_get_47_15.doStart(context, out);
                                    _jettag_c_get_47_15.doEnd();
                                }
                                out.write(".");
                                RuntimeTagElement _jettag_c_get_47_57 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_47_57);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_c_get_47_57.setRuntimeParent( _jettag_c_if_45_4 );
                                    _jettag_c_get_47_57.setTagInfo( TAG_GET_47_57 );
                                    _jettag_c_get_47_57.doStart(context, out);
                                    _jettag_c_get_47_57.doEnd();
                                }
                                out.write("\"");
                                out.write(NL);
                                // povEditorId is added only when the parameter has an editor
                                // child. The body also writes five tabs with no line break, so
                                // with an editor the closing > lands after that indentation;
                                // without one, it follows the groupId line directly.
                                RuntimeTagElement _jettag_c_if_48_6 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_48_6);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_c_if_48_6.setRuntimeParent( _jettag_c_if_45_4 );
                                    _jettag_c_if_48_6.setTagInfo( TAG_IF_48_6 );
                                    _jettag_c_if_48_6.doStart(context, out);
                                    while ( _jettag_c_if_48_6.okToProcessBody() )
                                    {
                                    out.write("\t\t\t\t\t\tpovEditorId=\"");
                                    RuntimeTagElement _jettag_c_get_49_20 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_49_20);  //$NON-NLS-1$  //$NON-NLS-2$
                                        {
                                            _jettag_c_get_49_20.setRuntimeParent( _jettag_c_if_48_6 );
                                            _jettag_c_get_49_20.setTagInfo( TAG_GET_49_20 );
                                            _jettag_c_get_49_20.doStart(context, out);
                                        _jettag_c_get_49_20.doEnd();
                                        }
                                        out.write("\"");
                                        out.write(NL);
                                        out.write("\t\t\t\t\t");
                                    _jettag_c_if_48_6.handleBodyContent( out );
                                    }
                                _jettag_c_if_48_6.doEnd();
                                }
                                out.write(">");
                                out.write(NL);
                                out.write("\t\t\t\t\t");
                                out.write(NL);
                                // The master element is written only when the parameter has a
                                // master child. For example, one slave whose parameterId is p2,
                                // with two events of type change and select, gives a single slave
                                // id="p2" element holding two event lines.
                                RuntimeTagElement _jettag_c_if_52_6 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_52_6);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_c_if_52_6.setRuntimeParent( _jettag_c_if_45_4 );
                                    _jettag_c_if_52_6.setTagInfo( TAG_IF_52_6 );
                                    _jettag_c_if_52_6.doStart(context, out);
                                    while ( _jettag_c_if_52_6.okToProcessBody() )
                                    {
                                    out.write("\t\t\t\t\t\t<master>");
                                    out.write(NL);
                                    RuntimeTagElement _jettag_c_iterate_54_8 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "iterate","c:iterate",TAG_ITERATE_54_8);  //$NON-NLS-1$  //$NON-NLS-2$
                                        {
                                            _jettag_c_iterate_54_8.setRuntimeParent( _jettag_c_if_52_6 );
                                            _jettag_c_iterate_54_8.setTagInfo( TAG_ITERATE_54_8 );
                                            _jettag_c_iterate_54_8.doStart(context, out);
                                            while ( _jettag_c_iterate_54_8.okToProcessBody() )
                                            {
                                            // Each slave's id is its parameterId. The slave and
                                            // event lines end with trailing tabs before the line
                                            // break, which only adds whitespace to the result.
                                            out.write("\t\t\t\t\t\t\t\t<slave id=\"");
                                            RuntimeTagElement _jettag_c_get_55_20 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_55_20);  //$NON-NLS-1$  //$NON-NLS-2$
                                                {
                                                    _jettag_c_get_55_20.setRuntimeParent( _jettag_c_iterate_54_8 );
                                                    _jettag_c_get_55_20.setTagInfo( TAG_GET_55_20 );
                                                    _jettag_c_get_55_20.doStart(context, out);
                                                _jettag_c_get_55_20.doEnd();
                                                }
                                                out.write("\">");
                                                out.write(NL);
                                                // Inner iteration over the current slave's events,
                                                // parented to the slave iterate so that currentSlave
                                                // is still bound. A slave with no events still gets
                                                // its start and end tags.
                                                RuntimeTagElement _jettag_c_iterate_56_10 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "iterate","c:iterate",TAG_ITERATE_56_10);  //$NON-NLS-1$  //$NON-NLS-2$
                                                {
                                                    _jettag_c_iterate_56_10.setRuntimeParent( _jettag_c_iterate_54_8 );
                                                    _jettag_c_iterate_56_10.setTagInfo( TAG_ITERATE_56_10 );
                                                    _jettag_c_iterate_56_10.doStart(context, out);
                                                    while ( _jettag_c_iterate_56_10.okToProcessBody() )
                                                    {
                                                    out.write("\t\t\t\t\t\t                <event type=\"");
                                                    RuntimeTagElement _jettag_c_get_57_36 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_57_36);  //$NON-NLS-1$  //$NON-NLS-2$
                                                        {
                                                            _jettag_c_get_57_36.setRuntimeParent( _jettag_c_iterate_56_10 );
                                                            _jettag_c_get_57_36.setTagInfo( TAG_GET_57_36 );
                                                            _jettag_c_get_57_36.doStart(context, out);
                                                        _jettag_c_get_57_36.doEnd();
                                                        }
                                                        out.write("\"/>\t\t\t\t\t");
                                                        out.write(NL);
                                                    _jettag_c_iterate_56_10.handleBodyContent( out );
                                                    }
                                                _jettag_c_iterate_56_10.doEnd();
                                                }
                                                out.write("\t\t\t\t\t\t\t\t</slave>\t\t\t\t");
                                                out.write(NL);
                                            _jettag_c_iterate_54_8.handleBodyContent( out );
                                            }
                                        _jettag_c_iterate_54_8.doEnd();
                                        }
                                        out.write("\t\t\t\t\t\t</master>");
                                        out.write(NL);
                                    _jettag_c_if_52_6.handleBodyContent( out );
                                    }
                                _jettag_c_if_52_6.doEnd();
                                }
                                out.write("\t\t\t\t\t");
                                out.write(NL);
                                // The same action markup as the table branch, here parented to the
                                // simplePov c:if and written after the master block. currentAction
                                // is rebound from this parameter's own actions.
                                RuntimeTagElement _jettag_c_if_64_6 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_64_6);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_c_if_64_6.setRuntimeParent( _jettag_c_if_45_4 );
                                    _jettag_c_if_64_6.setTagInfo( TAG_IF_64_6 );
                                    _jettag_c_if_64_6.doStart(context, out);
                                    while ( _jettag_c_if_64_6.okToProcessBody() )
                                    {
                                    RuntimeTagElement _jettag_c_iterate_65_7 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "iterate","c:iterate",TAG_ITERATE_65_7);  //$NON-NLS-1$  //$NON-NLS-2$
                                        {
                                            _jettag_c_iterate_65_7.setRuntimeParent( _jettag_c_if_64_6 );
                                            _jettag_c_iterate_65_7.setTagInfo( TAG_ITERATE_65_7 );
                                            _jettag_c_iterate_65_7.doStart(context, out);
                                            while ( _jettag_c_iterate_65_7.okToProcessBody() )
                                            {
                                            out.write("\t\t\t\t\t\t\t<action  ");
                                            out.write(NL);
                                            RuntimeTagElement _jettag_c_if_67_9 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_67_9);  //$NON-NLS-1$  //$NON-NLS-2$
                                                {
                                                    _jettag_c_if_67_9.setRuntimeParent( _jettag_c_iterate_65_7 );
                                                    _jettag_c_if_67_9.setTagInfo( TAG_IF_67_9 );
                                                    _jettag_c_if_67_9.doStart(context, out);
                                                    while ( _jettag_c_if_67_9.okToProcessBody() )
                                                    {
                                                    out.write("\t\t\t\t\t\t\t\t\tdefault=\"");
                                                    RuntimeTagElement _jettag_c_get_68_19 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_68_19);  //$NON-NLS-1$  //$NON-NLS-2$
                                                        {
                                                            _jettag_c_get_68_19.setRuntimeParent( _jettag_c_if_67_9 );
                                                            _jettag_c_get_68_19.setTagInfo( TAG_GET_68_19 );
                                                            _jettag_c_get_68_19.doStart(context, out);
                                                        _jettag_c_get_68_19.doEnd();
                                                        }
                                                        out.write("\"");
                                                        out.write(NL);
                                                    _jettag_c_if_67_9.handleBodyContent( out );
                                                    }
                                                _jettag_c_if_67_9.doEnd();
                                                }
                                                out.write("\t\t\t\t\t\t\t\ttype=\"");
                                                RuntimeTagElement _jettag_c_get_70_15 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_70_15);  //$NON-NLS-1$  //$NON-NLS-2$
                                                {
                                                    _jettag_c_get_70_15.setRuntimeParent( _jettag_c_iterate_65_7 );
                                                    _jettag_c_get_70_15.setTagInfo( TAG_GET_70_15 );
                                                    _jettag_c_get_70_15.doStart(context, out);
                                                    _jettag_c_get_70_15.doEnd();
                                                }
                                                out.write("\">");
                                                out.write(NL);
                                                RuntimeTagElement _jettag_c_if_71_9 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_71_9);  //$NON-NLS-1$  //$NON-NLS-2$
                                                {
                                                    _jettag_c_if_71_9.setRuntimeParent( _jettag_c_iterate_65_7 );
                                                    _jettag_c_if_71_9.setTagInfo( TAG_IF_71_9 );
                                                    _jettag_c_if_71_9.doStart(context, out);
                                                    while ( _jettag_c_if_71_9.okToProcessBody() )
                                                    {
                                                    out.write("\t\t\t\t\t\t\t\t\t<value conditionExpression=\"");
                                                    out.write(FormatUtility.escapeEntities(context, "$currentAction/conditionExpression"));
                                                    out.write("\" ");
                                                    out.write(NL);
                                                    out.write("\t\t\t\t\t\t\t\t\t\tvalueExpression=\"");
                                                    out.write(FormatUtility.escapeEntities(context, "$currentAction/valueExpression"));
                                                    out.write("\"/> ");
                                                    out.write(NL);
                                                    _jettag_c_if_71_9.handleBodyContent( out );
                                                    }
                                                _jettag_c_if_71_9.doEnd();
                                                }
                                                out.write("\t\t\t\t\t\t\t</action>");
                                                out.write(NL);
                                            _jettag_c_iterate_65_7.handleBodyContent( out );
                                            }
                                        _jettag_c_iterate_65_7.doEnd();
                                        }
                                        _jettag_c_if_64_6.handleBodyContent( out );
                                    }
                                _jettag_c_if_64_6.doEnd();
                                }
                                // Closes the simplePov after the master and actions blocks. The
                                // pov is written whether or not either optional block produced
                                // anything.
                                out.write("\t\t\t\t</simplePov>\t\t\t\t");
                                out.write(NL);
                                _jettag_c_if_45_4.handleBodyContent( out );
                            }
                        _jettag_c_if_45_4.doEnd();
                        }
                        _jettag_doc_1_2.handleBodyContent( out );
                    }
                _jettag_doc_1_2.doEnd();
                }
                _jettag_doc_0_1.handleBodyContent( out );
            }
        // The group iterate's doEnd runs once, after its last pass. Only after that is the hidden
        // Group written, so all pov output comes before every Group element.
        _jettag_doc_0_1.doEnd();
        }
        out.write(NL);
        // A Group whose id repeats the package plus .instanceName string written as the groupId of
        // the first simplePov, marked visible="false". With package p1 this is
        // id="p1.instanceName".
        out.write("\t<Group id=\"");
        RuntimeTagElement _jettag_doc_3_0 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_83_13);  //$NON-NLS-1$  //$NON-NLS-2$
        {
            _jettag_doc_3_0.setRuntimeParent( null );
            _jettag_doc_3_0.setTagInfo( TAG_GET_83_13 );
            _jettag_doc_3_0.doStart(context, out);
            _jettag_doc_3_0.doEnd();
        }
        out.write(".instanceName\" visible=\"false\"/>");
        out.write(NL);
        out.write("\t");
        out.write(NL);
        // Second pass over the same groups, now writing one Group element each. group.jet is
        // included again for each group, so it runs twice per group in a single generate call.
        RuntimeTagElement _jettag_doc_3_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "iterate","c:iterate",TAG_ITERATE_86_2);  //$NON-NLS-1$  //$NON-NLS-2$
        {
            _jettag_doc_3_1.setRuntimeParent( null );
            _jettag_doc_3_1.setTagInfo( TAG_ITERATE_86_2 );
            _jettag_doc_3_1.doStart(context, out);
            while ( _jettag_doc_3_1.okToProcessBody() )
            {
            RuntimeTagElement _jettag_doc_4_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "include","c:include",TAG_INCLUDE_87_3);  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    _jettag_doc_4_1.setRuntimeParent( _jettag_doc_3_1 );
                    _jettag_doc_4_1.setTagInfo( TAG_INCLUDE_87_3 );
                    _jettag_doc_4_1.doStart(context, out);
                _jettag_doc_4_1.doEnd();
                }
                // The Group element carries, in order: the groupId as name, a fixed description of
                // description for every group, the package-qualified id, and the group's visible
                // and expand values, copied without any test.
                out.write("\t\t<Group name=\"");
                RuntimeTagElement _jettag_doc_5_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_88_16);  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    _jettag_doc_5_1.setRuntimeParent( _jettag_doc_3_1 );
                    _jettag_doc_5_1.setTagInfo( TAG_GET_88_16 );
                    _jettag_doc_5_1.doStart(context, out);
                    _jettag_doc_5_1.doEnd();
                }
                out.write("\" description=\"description\"");
                out.write(NL);
                out.write("\t\t\tid=\"");
                RuntimeTagElement _jettag_doc_6_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_89_8);  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    _jettag_doc_6_1.setRuntimeParent( _jettag_doc_3_1 );
                    _jettag_doc_6_1.setTagInfo( TAG_GET_89_8 );
                    _jettag_doc_6_1.doStart(context, out);
                    _jettag_doc_6_1.doEnd();
                }
                out.write(".");
                RuntimeTagElement _jettag_doc_7_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_89_50);  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    _jettag_doc_7_1.setRuntimeParent( _jettag_doc_3_1 );
                    _jettag_doc_7_1.setTagInfo( TAG_GET_89_50 );
                    _jettag_doc_7_1.doStart(context, out);
                    _jettag_doc_7_1.doEnd();
                }
                out.write("\"");
                out.write(NL);
                out.write("\t\t\tvisible=\"");
                RuntimeTagElement _jettag_doc_8_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_90_13);  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    _jettag_doc_8_1.setRuntimeParent( _jettag_doc_3_1 );
                    _jettag_doc_8_1.setTagInfo( TAG_GET_90_13 );
                    _jettag_doc_8_1.doStart(context, out);
                    _jettag_doc_8_1.doEnd();
                }
                out.write("\"");
                out.write(NL);
                out.write("\t\t\texpand=\"");
                RuntimeTagElement _jettag_doc_9_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_91_12);  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    _jettag_doc_9_1.setRuntimeParent( _jettag_doc_3_1 );
                    _jettag_doc_9_1.setTagInfo( TAG_GET_91_12 );
                    _jettag_doc_9_1.doStart(context, out);
                    _jettag_doc_9_1.doEnd();
                }
                out.write("\">");
                out.write(NL);
                // Group actions use the same default, type and value layout as parameter actions,
                // one tab shallower. They are written only when the group has an actions child,
                // and currentAction is rebound from the group's own actions.
                RuntimeTagElement _jettag_doc_10_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_92_5);  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    _jettag_doc_10_1.setRuntimeParent( _jettag_doc_3_1 );
                    _jettag_doc_10_1.setTagInfo( TAG_IF_92_5 );
                    _jettag_doc_10_1.doStart(context, out);
                    while ( _jettag_doc_10_1.okToProcessBody() )
                    {
                    RuntimeTagElement _jettag_doc_11_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "iterate","c:iterate",TAG_ITERATE_93_6);  //$NON-NLS-1$  //$NON-NLS-2$
                        {
                            _jettag_doc_11_1.setRuntimeParent( _jettag_doc_10_1 );
                            _jettag_doc_11_1.setTagInfo( TAG_ITERATE_93_6 );
                            _jettag_doc_11_1.doStart(context, out);
                            while ( _jettag_doc_11_1.okToProcessBody() )
                            {
                            out.write("\t\t\t\t\t\t<action  ");
                            out.write(NL);
                            RuntimeTagElement _jettag_doc_12_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_95_8);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_doc_12_1.setRuntimeParent( _jettag_doc_11_1 );
                                    _jettag_doc_12_1.setTagInfo( TAG_IF_95_8 );
                                    _jettag_doc_12_1.doStart(context, out);
                                    while ( _jettag_doc_12_1.okToProcessBody() )
                                    {
                                    out.write("\t\t\t\t\t\t\t\tdefault=\"");
                                    RuntimeTagElement _jettag_doc_13_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_96_18);  //$NON-NLS-1$  //$NON-NLS-2$
                                        {
                                            _jettag_doc_13_1.setRuntimeParent( _jettag_doc_12_1 );
                                            _jettag_doc_13_1.setTagInfo( TAG_GET_96_18 );
                                            _jettag_doc_13_1.doStart(context, out);
                                        _jettag_doc_13_1.doEnd();
                                        }
                                        out.write("\"");
                                        out.write(NL);
                                    _jettag_doc_12_1.handleBodyContent( out );
                                    }
                                _jettag_doc_12_1.doEnd();
                                }
                                out.write("\t\t\t\t\t\t\ttype=\"");
                                RuntimeTagElement _jettag_doc_14_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_98_14);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_doc_14_1.setRuntimeParent( _jettag_doc_11_1 );
                                    _jettag_doc_14_1.setTagInfo( TAG_GET_98_14 );
                                    _jettag_doc_14_1.doStart(context, out);
                                    _jettag_doc_14_1.doEnd();
                                }
                                out.write("\">");
                                out.write(NL);
                                RuntimeTagElement _jettag_c_if_99_8 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "if","c:if",TAG_IF_99_8);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_c_if_99_8.setRuntimeParent( _jettag_doc_11_1 );
                                    _jettag_c_if_99_8.setTagInfo( TAG_IF_99_8 );
                                    _jettag_c_if_99_8.doStart(context, out);
                                    while ( _jettag_c_if_99_8.okToProcessBody() )
                                    {
                                    out.write("\t\t\t\t\t\t\t\t<value conditionExpression=\"");
                                    out.write(FormatUtility.escapeEntities(context, "$currentAction/conditionExpression"));
                                    out.write("\" ");
                                    out.write(NL);
                                    out.write("\t\t\t\t\t\t\t\t\tvalueExpression=\"");
                                    out.write(FormatUtility.escapeEntities(context, "$currentAction/valueExpression"));
                                    out.write("\"/> ");
                                    out.write(NL);
                                    _jettag_c_if_99_8.handleBodyContent( out );
                                    }
                                _jettag_c_if_99_8.doEnd();
                                }
                                out.write("\t\t\t\t\t\t</action>");
                                out.write(NL);
                            _jettag_doc_11_1.handleBodyContent( out );
                            }
                        _jettag_doc_11_1.doEnd();
                        }
                        _jettag_doc_10_1.handleBodyContent( out );
                    }
                _jettag_doc_10_1.doEnd();
                }
                // The Group end tag follows the actions check. A group with no actions therefore
                // yields a start tag and an end tag with only whitespace between them.
                out.write("\t\t</Group>");
                out.write(NL);
                _jettag_doc_3_1.handleBodyContent( out );
            }
        _jettag_doc_3_1.doEnd();
        }
        out.write("\t");
        out.write(NL);
        // Last section: one ReferencedProject element per referencedProjects/referencedProject
        // node, bound as currentProject. Each pass runs a c:choose that picks between the prefixed
        // name and the plain name.
        RuntimeTagElement _jettag_doc_4_0 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "iterate","c:iterate",TAG_ITERATE_110_2);  //$NON-NLS-1$  //$NON-NLS-2$
        {
            _jettag_doc_4_0.setRuntimeParent( null );
            _jettag_doc_4_0.setTagInfo( TAG_ITERATE_110_2 );
            _jettag_doc_4_0.doStart(context, out);
            while ( _jettag_doc_4_0.okToProcessBody() )
            {
            // The c:when and c:otherwise are created inside the choose's body loop with the choose
            // as their runtime parent. That is what ties them to this choose rather than to the
            // iterate.
            RuntimeTagElement _jettag_doc_5_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "choose","c:choose",TAG_CHOOSE_111_3);  //$NON-NLS-1$  //$NON-NLS-2$
                {
                    _jettag_doc_5_1.setRuntimeParent( _jettag_doc_4_0 );
                    _jettag_doc_5_1.setTagInfo( TAG_CHOOSE_111_3 );
                    _jettag_doc_5_1.doStart(context, out);
                    // choose/when/otherwise bodies are written to nested writers; the outer writer is restored afterwards
                    JET2Writer _jettag_doc_5_1_c_body_out = out;
                    while (_jettag_doc_5_1.okToProcessBody())
                    {
                    // At the start of each choose pass, out becomes a fresh nested writer made
                    // from the current one. The when and otherwise tags below receive it in
                    // doStart.
                    out = out.newNestedContentWriter();
                    RuntimeTagElement _jettag_doc_6_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "when","c:when",TAG_WHEN_112_4);  //$NON-NLS-1$  //$NON-NLS-2$
                        {
                            _jettag_doc_6_1.setRuntimeParent( _jettag_doc_5_1 );
                            _jettag_doc_6_1.setTagInfo( TAG_WHEN_112_4 );
                            _jettag_doc_6_1.doStart(context, out);
                            JET2Writer _jettag_doc_6_1_c_body_out = out;
                            while (_jettag_doc_6_1.okToProcessBody())
                            {
                            out = out.newNestedContentWriter();
                            // Prefixed form, used when prefixProjectName is the text true: an
                            // underscore goes directly before the display name, so a displayName
                            // of Common becomes name="_Common". The otherwise branch writes
                            // name="Common".
                            out.write("\t\t\t\t<ReferencedProject name=\"_");
                                RuntimeTagElement _jettag_doc_7_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_113_31);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_doc_7_1.setRuntimeParent( _jettag_doc_6_1 );
                                    _jettag_doc_7_1.setTagInfo( TAG_GET_113_31 );
                                    _jettag_doc_7_1.doStart(context, out);
                                    _jettag_doc_7_1.doEnd();
                                }
                                out.write("\"/>");
                                out.write(NL);
                                // handleBodyContent receives the nested writer holding this pass
                                // of the when body. The saved writer is put back only after the
                                // loop ends, so doEnd runs with the writer the tag started with.
                                _jettag_doc_6_1.handleBodyContent( out );
                            }
                        out = _jettag_doc_6_1_c_body_out;
                        _jettag_doc_6_1.doEnd();
                        }
                        // The otherwise tag is created on every choose pass, right after the when,
                        // with the same parent. okToProcessBody decides whether its body runs; in
                        // a c:choose, that happens only when no earlier c:when test held.
                        RuntimeTagElement _jettag_doc_8_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "otherwise","c:otherwise",TAG_OTHERWISE_115_4);  //$NON-NLS-1$  //$NON-NLS-2$
                        {
                            _jettag_doc_8_1.setRuntimeParent( _jettag_doc_5_1 );
                            _jettag_doc_8_1.setTagInfo( TAG_OTHERWISE_115_4 );
                            _jettag_doc_8_1.doStart(context, out);
                            JET2Writer _jettag_doc_8_1_c_body_out = out;
                            while (_jettag_doc_8_1.okToProcessBody())
                            {
                            out = out.newNestedContentWriter();
                            out.write("\t\t\t\t<ReferencedProject name=\"");
                                RuntimeTagElement _jettag_doc_9_1 = context.getTagFactory().createRuntimeTag( CONTROL_TAGS_NAMESPACE, "get","c:get",TAG_GET_116_30);  //$NON-NLS-1$  //$NON-NLS-2$
                                {
                                    _jettag_doc_9_1.setRuntimeParent( _jettag_doc_8_1 );
                                    _jettag_doc_9_1.setTagInfo( TAG_GET_116_30 );
                                    _jettag_doc_9_1.doStart(context, out);
                                    _jettag_doc_9_1.doEnd();
                                }
                                out.write("\"/>");
                                out.write(NL);
                                _jettag_doc_8_1.handleBodyContent( out );
                            }
                        out = _jettag_doc_8_1_c_body_out;
                        _jettag_doc_8_1.doEnd();
                        }
                    // The choose receives the writer that out holds at this point. That is the
                    // nested writer made at the top of this pass, not the outer writer saved
                    // before the loop.
                    _jettag_doc_5_1.handleBodyContent( out );
                    }
                // Restoring the saved writer before doEnd and before the iterate's
                // handleBodyContent keeps later output, including the closing povs tag, on the
                // writer that was current when the choose started. Without this step, everything
                // written after the first project would go to a nested writer.
                out = _jettag_doc_5_1_c_body_out;
                _jettag_doc_5_1.doEnd();
                }
                _jettag_doc_4_0.handleBodyContent( out );
            }
        _jettag_doc_4_0.doEnd();
        }
        // The root end tag is written last and unconditionally. A pattern with no groups and no
        // referenced projects still yields a povs element containing the instanceName pov and the
        // hidden Group.
        out.write("</povs>");
        out.write(NL);
    }
}
