/*
 * Derives a set of path and key attributes for the pattern node held in `$currentPattern`, copies
 * each into a same-named template variable, and then logs them at info severity. The `generate`
 * method drives a fixed sequence of control tags. Each `c:set` captures the text its nested
 * `c:get` writes and stores it as an attribute on `$currentPattern`. The matching `c:setVariable`
 * then reads that attribute back, so each set must end before its variable is read. A `c:choose`
 * picks the template path from `templatePackage` when present, otherwise from `package`.
 * `Packaging.configurePattern` runs between the two groups of tags, and the later tags read
 * `$pluginRelativePath` and `$pluginAbsolutePath` after it returns.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Packaging;

import org.eclipse.jet.JET2Template;
import org.eclipse.jet.taglib.TagInfo;

/**
 * Keeps no instance state: `generate` works only on locals, the passed context and writer, and the
 * static final tag descriptors, so one instance can serve repeated calls.
 */
public class _jet_pattern implements JET2Template {
    
    /**
     * Uses the platform line separator, so the blank lines and the log message end with `\r\n` or
     * `\n` depending on the host system.
     */
    private static final String NL = System.getProperty("line.separator");
    
    /**
     * Each `TagInfo` holds a tag name, the tag's line and column (which also form the constant's
     * suffix), and parallel arrays of attribute names and values. Here `severity` is `info`, which
     * sets the level of the message built in the log body.
     */
    private static final TagInfo TAG_LOG_29_1 = new TagInfo("c:log",
        29,
        1,
        new String[] {"severity"},
        new String[] {"info"}
    );
    
    /**
     * For `c:set`, `select` names the node that receives the attribute and `name` names the
     * attribute. The value is the tag's body content, which here is the `package` child of the
     * same node.
     */
    private static final TagInfo TAG_SET_8_1 = new TagInfo("c:set",
        8,
        1,
        new String[] {"select", "name"},
        new String[] {"$currentPattern", "resourcesPath"}
    );
    
    private static final TagInfo TAG_SET_26_1 = new TagInfo("c:set",
        26,
        1,
        new String[] {"select", "name"},
        new String[] {"$currentPattern", "patternAbsolutePath"}
    );
    
    private static final TagInfo TAG_SET_14_3 = new TagInfo("c:set",
        14,
        3,
        new String[] {"select", "name"},
        new String[] {"$currentPattern", "patternTemplatePath"}
    );
    
    private static final TagInfo TAG_GET_36_16 = new TagInfo("c:get",
        36,
        16,
        new String[] {"select"},
        new String[] {"$patternPath"}
    );
    
    private static final TagInfo TAG_GET_31_11 = new TagInfo("c:get",
        31,
        11,
        new String[] {"select"},
        new String[] {"$currentPattern/package"}
    );
    
    /**
     * Copies the `resourcesPath` attribute that `TAG_SET_8_1` wrote into a context variable, so
     * later expressions such as `$resourcesPath` can use it directly.
     */
    private static final TagInfo TAG_SETVARIABLE_9_1 = new TagInfo("c:setVariable",
        9,
        1,
        new String[] {"select", "var"},
        new String[] {"$currentPattern/@resourcesPath", "resourcesPath"}
    );
    
    private static final TagInfo TAG_GET_14_62 = new TagInfo("c:get",
        14,
        62,
        new String[] {"select"},
        new String[] {"$currentPattern/templatePackage"}
    );
    
    private static final TagInfo TAG_GET_34_18 = new TagInfo("c:get",
        34,
        18,
        new String[] {"select"},
        new String[] {"$patternRelativePath"}
    );
    
    private static final TagInfo TAG_SETVARIABLE_5_1 = new TagInfo("c:setVariable",
        5,
        1,
        new String[] {"select", "var"},
        new String[] {"$currentPattern/@patternKey", "patternKey"}
    );
    
    private static final TagInfo TAG_GET_26_60 = new TagInfo("c:get",
        26,
        60,
        new String[] {"select"},
        new String[] {"$pluginAbsolutePath"}
    );
    
    private static final TagInfo TAG_GET_6_52 = new TagInfo("c:get",
        6,
        52,
        new String[] {"select"},
        new String[] {"$currentPattern/package"}
    );
    
    private static final TagInfo TAG_GET_33_13 = new TagInfo("c:get",
        33,
        13,
        new String[] {"select"},
        new String[] {"$patternTemplatePath"}
    );
    
    private static final TagInfo TAG_GET_24_60 = new TagInfo("c:get",
        24,
        60,
        new String[] {"select"},
        new String[] {"$pluginRelativePath"}
    );
    
    private static final TagInfo TAG_GET_8_54 = new TagInfo("c:get",
        8,
        54,
        new String[] {"select"},
        new String[] {"$currentPattern/package"}
    );
    
    private static final TagInfo TAG_SET_18_3 = new TagInfo("c:set",
        18,
        3,
        new String[] {"select", "name"},
        new String[] {"$currentPattern", "patternTemplatePath"}
    );
    
    private static final TagInfo TAG_GET_32_17 = new TagInfo("c:get",
        32,
        17,
        new String[] {"select"},
        new String[] {"$patternAbsolutePath"}
    );
    
    private static final TagInfo TAG_SETVARIABLE_19_3 = new TagInfo("c:setVariable",
        19,
        3,
        new String[] {"select", "var"},
        new String[] {"$currentPattern/@patternTemplatePath", "patternTemplatePath"}
    );
    
    private static final TagInfo TAG_SETVARIABLE_7_1 = new TagInfo("c:setVariable",
        7,
        1,
        new String[] {"select", "var"},
        new String[] {"$currentPattern/@patternPath", "patternPath"}
    );
    
    private static final TagInfo TAG_SETVARIABLE_15_3 = new TagInfo("c:setVariable",
        15,
        3,
        new String[] {"select", "var"},
        new String[] {"$currentPattern/@patternTemplatePath", "patternTemplatePath"}
    );
    
    /**
     * XPath `boolean()` on a node-set is true only when the set is non-empty, so this branch runs
     * only if `$currentPattern` has at least one `templatePackage` child.
     */
    private static final TagInfo TAG_WHEN_13_2 = new TagInfo("c:when",
        13,
        2,
        new String[] {"test"},
        new String[] {"boolean($currentPattern/templatePackage)"}
    );
    
    private static final TagInfo TAG_GET_4_51 = new TagInfo("c:get",
        4,
        51,
        new String[] {"select"},
        new String[] {"$currentPattern/package"}
    );
    
    private static final TagInfo TAG_SETVARIABLE_27_1 = new TagInfo("c:setVariable",
        27,
        1,
        new String[] {"select", "var"},
        new String[] {"$currentPattern/@patternAbsolutePath", "patternAbsolutePath"}
    );
    
    private static final TagInfo TAG_GET_35_7 = new TagInfo("c:get",
        35,
        7,
        new String[] {"select"},
        new String[] {"$patternKey"}
    );
    
    private static final TagInfo TAG_SETVARIABLE_25_1 = new TagInfo("c:setVariable",
        25,
        1,
        new String[] {"select", "var"},
        new String[] {"$currentPattern/@patternRelativePath", "patternRelativePath"}
    );
    
    private static final TagInfo TAG_GET_30_6 = new TagInfo("c:get",
        30,
        6,
        new String[] {"select"},
        new String[] {"$currentPattern/patternId"}
    );
    
    /**
     * `c:otherwise` has no attributes. It relies on its `c:choose` parent to run only when no
     * preceding `c:when` matched.
     */
    private static final TagInfo TAG_OTHERWISE_17_2 = new TagInfo("c:otherwise",
        17,
        2,
        new String[] {},
        new String[] {}
    );
    
    private static final TagInfo TAG_GET_37_13 = new TagInfo("c:get",
        37,
        13,
        new String[] {"select"},
        new String[] {"$resourcesPath"}
    );
    
    /**
     * The `c:choose` container holds one `c:when` and one `c:otherwise`, linked as its runtime
     * children inside `generate`.
     */
    private static final TagInfo TAG_CHOOSE_11_1 = new TagInfo("c:choose",
        11,
        1,
        new String[] {},
        new String[] {}
    );
    
    private static final TagInfo TAG_SET_4_1 = new TagInfo("c:set",
        4,
        1,
        new String[] {"select", "name"},
        new String[] {"$currentPattern", "patternKey"}
    );
    
    private static final TagInfo TAG_SET_24_1 = new TagInfo("c:set",
        24,
        1,
        new String[] {"select", "name"},
        new String[] {"$currentPattern", "patternRelativePath"}
    );
    
    private static final TagInfo TAG_GET_18_62 = new TagInfo("c:get",
        18,
        62,
        new String[] {"select"},
        new String[] {"$currentPattern/package"}
    );
    
    private static final TagInfo TAG_SET_6_1 = new TagInfo("c:set",
        6,
        1,
        new String[] {"select", "name"},
        new String[] {"$currentPattern", "patternPath"}
    );
    
    // class constants
    private static final String CONTROL_TAGS_NS = "org.eclipse.jet.controlTags";
    
    /**
     * Runs each tag through the same lifecycle: create it from the control tag library, link its
     * parent, `doStart`, optionally loop over its body with a nested writer, then `doEnd`. For
     * example, with `package` equal to "a.b.c" and no `templatePackage`, `patternKey`,
     * `patternPath`, `resourcesPath` and `patternTemplatePath` all end up as "a.b.c". The log then
     * includes the line "\tPackage [a.b.c]".
     */
    public void generate(org.eclipse.jet.JET2Context context, org.eclipse.jet.JET2Writer writer) {
        org.eclipse.jet.JET2Writer out;
        out = writer;
        // Only the leading line break and the ones written between top-level tags reach the
        // caller's writer. Text written inside a tag body goes to that tag's nested writer
        // instead.
        out.write(NL);
        // `TAG_SET_4_1` gives `patternKey` its value. `setTagInfo` is called again after creation,
        // so the tag carries the same descriptor either way.
        org.eclipse.jet.taglib.RuntimeTagElement _jet_t3 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set", TAG_SET_4_1);
        // A null parent marks a top-level tag. Nested tags below receive their enclosing tag here
        // instead.
        _jet_t3.setRuntimeParent(null);
        _jet_t3.setTagInfo(TAG_SET_4_1);
        _jet_t3.doStart(context, out);
        // The outer writer is saved so it can be restored after the body loop, which replaces
        // `out` with nested writers.
        org.eclipse.jet.JET2Writer _jet_t3_writer0 = out;
        // The tag decides how many times its body runs. For `c:set` the body is a single `c:get`
        // whose output becomes the attribute value.
        while (_jet_t3.okToProcessBody()) {
            
            // A fresh nested writer captures only this body's text. Without it, the package value
            // would be printed to the output instead of being stored.
            out = out.newNestedContentWriter();
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t4 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_4_51);
            // Linking to the enclosing tag lets the `c:get` run as a child of the `c:set` whose
            // body it fills.
            _jet_t4.setRuntimeParent(_jet_t3);
            _jet_t4.setTagInfo(TAG_GET_4_51);
            _jet_t4.doStart(context, out);
            
            _jet_t4.doEnd();// Generated from custom tag
            // Hands the captured text, here exactly the package value with no surrounding
            // whitespace, to the `c:set` as its body content.
            _jet_t3.handleBodyContent(out);
        }
        // Restores the outer writer so the line break that follows goes to the real output and not
        // to a discarded nested writer.
        out = _jet_t3_writer0;
        
        // Ending the set before the next tag starts matters: the following `c:setVariable` reads
        // `@patternKey`, which must already hold the captured value.
        _jet_t3.doEnd();
        out.write(NL);
        // Generated from custom tag
        org.eclipse.jet.taglib.RuntimeTagElement _jet_t5 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "setVariable", "c:setVariable", TAG_SETVARIABLE_5_1);
        _jet_t5.setRuntimeParent(null);
        _jet_t5.setTagInfo(TAG_SETVARIABLE_5_1);
        // `c:setVariable` has no body, so `doStart` and `doEnd` alone evaluate `@patternKey` and
        // bind the variable `patternKey`.
        _jet_t5.doStart(context, out);
        
        _jet_t5.doEnd();
        // Repeats the `patternKey` steps for `patternPath`, which is also taken from the `package`
        // child, so both attributes start out equal.
        org.eclipse.jet.taglib.RuntimeTagElement _jet_t6 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set", TAG_SET_6_1);
        _jet_t6.setRuntimeParent(null);
        _jet_t6.setTagInfo(TAG_SET_6_1);
        _jet_t6.doStart(context, out);
        org.eclipse.jet.JET2Writer _jet_t6_writer0 = out;
        while (_jet_t6.okToProcessBody()) {
            
            out = out.newNestedContentWriter();
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t7 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_6_52);
            _jet_t7.setRuntimeParent(_jet_t6);
            _jet_t7.setTagInfo(TAG_GET_6_52);
            _jet_t7.doStart(context, out);
            
            _jet_t7.doEnd();// Generated from custom tag
            _jet_t6.handleBodyContent(out);
        }
        out = _jet_t6_writer0;
        
        _jet_t6.doEnd();
        out.write(NL);
        // Generated from custom tag
        org.eclipse.jet.taglib.RuntimeTagElement _jet_t8 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "setVariable", "c:setVariable", TAG_SETVARIABLE_7_1);
        _jet_t8.setRuntimeParent(null);
        _jet_t8.setTagInfo(TAG_SETVARIABLE_7_1);
        _jet_t8.doStart(context, out);
        
        _jet_t8.doEnd();
        // `resourcesPath` is filled from `package` too, by the same set-then-variable order used
        // above.
        org.eclipse.jet.taglib.RuntimeTagElement _jet_t9 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set", TAG_SET_8_1);
        _jet_t9.setRuntimeParent(null);
        _jet_t9.setTagInfo(TAG_SET_8_1);
        _jet_t9.doStart(context, out);
        org.eclipse.jet.JET2Writer _jet_t9_writer0 = out;
        while (_jet_t9.okToProcessBody()) {
            
            out = out.newNestedContentWriter();
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t10 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_8_54);
            _jet_t10.setRuntimeParent(_jet_t9);
            _jet_t10.setTagInfo(TAG_GET_8_54);
            _jet_t10.doStart(context, out);
            
            _jet_t10.doEnd();// Generated from custom tag
            _jet_t9.handleBodyContent(out);
        }
        out = _jet_t9_writer0;
        
        _jet_t9.doEnd();
        out.write(NL);
        // Generated from custom tag
        org.eclipse.jet.taglib.RuntimeTagElement _jet_t11 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "setVariable", "c:setVariable", TAG_SETVARIABLE_9_1);
        _jet_t11.setRuntimeParent(null);
        _jet_t11.setTagInfo(TAG_SETVARIABLE_9_1);
        _jet_t11.doStart(context, out);
        
        _jet_t11.doEnd();
        out.write(NL);
        // Generated from custom tag
        org.eclipse.jet.taglib.RuntimeTagElement _jet_t12 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "choose", "c:choose", TAG_CHOOSE_11_1);
        // The choose sits at the top level. Its `c:when` and `c:otherwise` both write
        // `patternTemplatePath`, so exactly one source ends up in the attribute and variable.
        _jet_t12.setRuntimeParent(null);
        _jet_t12.setTagInfo(TAG_CHOOSE_11_1);
        _jet_t12.doStart(context, out);
        org.eclipse.jet.JET2Writer _jet_t12_writer0 = out;
        // The choose body creates both branch tags in sequence. Whether each branch's body runs
        // depends on `okToProcessBody` for that branch, not on ordinary Java control flow.
        while (_jet_t12.okToProcessBody()) {
            
            out = out.newNestedContentWriter();
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t13 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "when", "c:when", TAG_WHEN_13_2);
            // Making the choose the parent is what lets the `c:when` report its outcome, so the
            // `c:otherwise` can be skipped when the test succeeds.
            _jet_t13.setRuntimeParent(_jet_t12);
            _jet_t13.setTagInfo(TAG_WHEN_13_2);
            // `doStart` evaluates `boolean($currentPattern/templatePackage)`. If it is false, the
            // loop below is not entered and no attribute is written here.
            _jet_t13.doStart(context, out);
            org.eclipse.jet.JET2Writer _jet_t13_writer0 = out;
            while (_jet_t13.okToProcessBody()) {
                
                out = out.newNestedContentWriter();
                // The two tabs go into the `c:when`'s own nested writer, not into the inner
                // `c:set`, so they never become part of the stored path.
                out.write("		");
                // Generated from custom tag
                org.eclipse.jet.taglib.RuntimeTagElement _jet_t14 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set", TAG_SET_14_3);
                _jet_t14.setRuntimeParent(_jet_t13);
                _jet_t14.setTagInfo(TAG_SET_14_3);
                _jet_t14.doStart(context, out);
                org.eclipse.jet.JET2Writer _jet_t14_writer0 = out;
                // The inner set captures the `templatePackage` value only. Its nested writer is
                // separate from the one holding the tabs.
                while (_jet_t14.okToProcessBody()) {
                    
                    out = out.newNestedContentWriter();
                    // Generated from custom tag
                    org.eclipse.jet.taglib.RuntimeTagElement _jet_t15 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_14_62);
                    _jet_t15.setRuntimeParent(_jet_t14);
                    _jet_t15.setTagInfo(TAG_GET_14_62);
                    _jet_t15.doStart(context, out);
                    
                    _jet_t15.doEnd();// Generated from custom tag
                    _jet_t14.handleBodyContent(out);
                }
                out = _jet_t14_writer0;
                
                _jet_t14.doEnd();
                // The line break, like the tabs, belongs to the `c:when` body content passed on in
                // `handleBodyContent`.
                out.write(NL);
                // Generated from custom tag
                org.eclipse.jet.taglib.RuntimeTagElement _jet_t16 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "setVariable", "c:setVariable", TAG_SETVARIABLE_15_3);
                // The variable tag is parented to the `c:when`, so it runs only on the branch
                // where `templatePackage` exists.
                _jet_t16.setRuntimeParent(_jet_t13);
                _jet_t16.setTagInfo(TAG_SETVARIABLE_15_3);
                _jet_t16.doStart(context, out);
                
                _jet_t16.doEnd();
                // Passes the branch's whitespace text up to the `c:when`, which is the only
                // content written at this level.
                _jet_t13.handleBodyContent(out);
            }
            out = _jet_t13_writer0;
            
            // Ending the `c:when` before the `c:otherwise` starts lets the choose parent know
            // whether a branch has already matched.
            _jet_t13.doEnd();
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t17 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "otherwise", "c:otherwise", TAG_OTHERWISE_17_2);
            // The `c:otherwise` is parented to the same `c:choose` so it can see whether the
            // preceding `c:when` ran its body.
            _jet_t17.setRuntimeParent(_jet_t12);
            _jet_t17.setTagInfo(TAG_OTHERWISE_17_2);
            _jet_t17.doStart(context, out);
            org.eclipse.jet.JET2Writer _jet_t17_writer0 = out;
            while (_jet_t17.okToProcessBody()) {
                
                out = out.newNestedContentWriter();
                // These tabs mirror the `c:when` branch and go to the `c:otherwise` nested writer,
                // not into the attribute value.
                out.write("		");
                // Generated from custom tag
                org.eclipse.jet.taglib.RuntimeTagElement _jet_t18 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set", TAG_SET_18_3);
                _jet_t18.setRuntimeParent(_jet_t17);
                _jet_t18.setTagInfo(TAG_SET_18_3);
                _jet_t18.doStart(context, out);
                org.eclipse.jet.JET2Writer _jet_t18_writer0 = out;
                // In this branch `patternTemplatePath` falls back to `package`. For example, with
                // `package` equal to "a.b.c", the attribute becomes "a.b.c".
                while (_jet_t18.okToProcessBody()) {
                    
                    out = out.newNestedContentWriter();
                    // Generated from custom tag
                    org.eclipse.jet.taglib.RuntimeTagElement _jet_t19 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_18_62);
                    _jet_t19.setRuntimeParent(_jet_t18);
                    _jet_t19.setTagInfo(TAG_GET_18_62);
                    _jet_t19.doStart(context, out);
                    
                    _jet_t19.doEnd();// Generated from custom tag
                    _jet_t18.handleBodyContent(out);
                }
                out = _jet_t18_writer0;
                
                _jet_t18.doEnd();
                out.write(NL);
                // Generated from custom tag
                org.eclipse.jet.taglib.RuntimeTagElement _jet_t20 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "setVariable", "c:setVariable", TAG_SETVARIABLE_19_3);
                // Rebinds `patternTemplatePath` from the attribute just written, parented to the
                // `c:otherwise` so it runs only on the fallback path.
                _jet_t20.setRuntimeParent(_jet_t17);
                _jet_t20.setTagInfo(TAG_SETVARIABLE_19_3);
                _jet_t20.doStart(context, out);
                
                _jet_t20.doEnd();
                _jet_t17.handleBodyContent(out);
            }
            out = _jet_t17_writer0;
            
            _jet_t17.doEnd();
            // Passes the combined body text of the chosen branch to the `c:choose`, closing its
            // single body pass.
            _jet_t12.handleBodyContent(out);
        }
        out = _jet_t12_writer0;
        
        _jet_t12.doEnd();
        // Written to the restored outer writer, so this line break is emitted once whichever
        // branch ran.
        out.write(NL);
        

		// Called with the shared context only after every variable above has been bound.
		// `$pluginRelativePath` and `$pluginAbsolutePath`, read next, must be resolvable in the
		// context once this returns.
		Packaging.configurePattern(context);

        // Copies `$pluginRelativePath` into the `patternRelativePath` attribute, using the same
        // capture-then-store sequence as the earlier sets.
        org.eclipse.jet.taglib.RuntimeTagElement _jet_t21 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set", TAG_SET_24_1);
        _jet_t21.setRuntimeParent(null);
        _jet_t21.setTagInfo(TAG_SET_24_1);
        _jet_t21.doStart(context, out);
        org.eclipse.jet.JET2Writer _jet_t21_writer0 = out;
        while (_jet_t21.okToProcessBody()) {
            
            out = out.newNestedContentWriter();
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t22 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_24_60);
            _jet_t22.setRuntimeParent(_jet_t21);
            _jet_t22.setTagInfo(TAG_GET_24_60);
            _jet_t22.doStart(context, out);
            
            _jet_t22.doEnd();// Generated from custom tag
            _jet_t21.handleBodyContent(out);
        }
        out = _jet_t21_writer0;
        
        _jet_t21.doEnd();
        out.write(NL);
        // Generated from custom tag
        org.eclipse.jet.taglib.RuntimeTagElement _jet_t23 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "setVariable", "c:setVariable", TAG_SETVARIABLE_25_1);
        // Binds `patternRelativePath` from the attribute, which is later printed on the "Workspace
        // path" log line.
        _jet_t23.setRuntimeParent(null);
        _jet_t23.setTagInfo(TAG_SETVARIABLE_25_1);
        _jet_t23.doStart(context, out);
        
        _jet_t23.doEnd();
        // Stores `$pluginAbsolutePath` as `patternAbsolutePath`. Its variable is set next and
        // printed on the "Absolute path" log line.
        org.eclipse.jet.taglib.RuntimeTagElement _jet_t24 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "set", "c:set", TAG_SET_26_1);
        _jet_t24.setRuntimeParent(null);
        _jet_t24.setTagInfo(TAG_SET_26_1);
        _jet_t24.doStart(context, out);
        org.eclipse.jet.JET2Writer _jet_t24_writer0 = out;
        while (_jet_t24.okToProcessBody()) {
            
            out = out.newNestedContentWriter();
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t25 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_26_60);
            _jet_t25.setRuntimeParent(_jet_t24);
            _jet_t25.setTagInfo(TAG_GET_26_60);
            _jet_t25.doStart(context, out);
            
            _jet_t25.doEnd();// Generated from custom tag
            _jet_t24.handleBodyContent(out);
        }
        out = _jet_t24_writer0;
        
        _jet_t24.doEnd();
        out.write(NL);
        // Generated from custom tag
        org.eclipse.jet.taglib.RuntimeTagElement _jet_t26 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "setVariable", "c:setVariable", TAG_SETVARIABLE_27_1);
        _jet_t26.setRuntimeParent(null);
        _jet_t26.setTagInfo(TAG_SETVARIABLE_27_1);
        _jet_t26.doStart(context, out);
        
        _jet_t26.doEnd();
        // The last line break sent to the caller's writer. Everything after it goes into the log
        // tag's nested writer.
        out.write(NL);
        // The `c:log` tag collects a multi-line message from its body and logs it at the `info`
        // severity from `TAG_LOG_29_1`, rather than writing it to the output.
        org.eclipse.jet.taglib.RuntimeTagElement _jet_t28 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "log", "c:log", TAG_LOG_29_1);
        _jet_t28.setRuntimeParent(null);
        _jet_t28.setTagInfo(TAG_LOG_29_1);
        _jet_t28.doStart(context, out);
        org.eclipse.jet.JET2Writer _jet_t28_writer0 = out;
        // All eight lines below are written to one nested writer, so they form a single message
        // and not eight separate log entries.
        while (_jet_t28.okToProcessBody()) {
            
            out = out.newNestedContentWriter();
            // Each line has the form tab, label, "[", value, "]", line break. Empty brackets show
            // an empty value, as when `$currentPattern` has no `patternId` child.
            out.write("	Id [");
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t29 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_30_6);
            _jet_t29.setRuntimeParent(_jet_t28);
            _jet_t29.setTagInfo(TAG_GET_30_6);
            _jet_t29.doStart(context, out);
            
            _jet_t29.doEnd();
            out.write("]");
            out.write(NL);
            // Prints `package` from the node itself, not from a variable. This line therefore
            // shows the source of every path that fell back to it.
            out.write("	Package [");
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t30 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_31_11);
            _jet_t30.setRuntimeParent(_jet_t28);
            _jet_t30.setTagInfo(TAG_GET_31_11);
            _jet_t30.doStart(context, out);
            
            _jet_t30.doEnd();
            out.write("]");
            out.write(NL);
            // Prints `$patternAbsolutePath`, set from `$pluginAbsolutePath` after
            // `Packaging.configurePattern` ran.
            out.write("	Absolute path [");
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t31 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_32_17);
            _jet_t31.setRuntimeParent(_jet_t28);
            _jet_t31.setTagInfo(TAG_GET_32_17);
            _jet_t31.doStart(context, out);
            
            _jet_t31.doEnd();
            out.write("]");
            out.write(NL);
            // Prints the template path chosen by the `c:choose`: either `templatePackage` or
            // `package`.
            out.write("	Templates [");
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t32 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_33_13);
            _jet_t32.setRuntimeParent(_jet_t28);
            _jet_t32.setTagInfo(TAG_GET_33_13);
            _jet_t32.doStart(context, out);
            
            _jet_t32.doEnd();
            out.write("]");
            out.write(NL);
            // The "Workspace path" label shows `$patternRelativePath`, which was copied from
            // `$pluginRelativePath`.
            out.write("	Workspace path [");
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t33 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_34_18);
            _jet_t33.setRuntimeParent(_jet_t28);
            _jet_t33.setTagInfo(TAG_GET_34_18);
            _jet_t33.doStart(context, out);
            
            _jet_t33.doEnd();
            out.write("]");
            out.write(NL);
            // `$patternKey` holds the package value captured at the start of `generate`.
            out.write("	Key [");
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t34 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_35_7);
            _jet_t34.setRuntimeParent(_jet_t28);
            _jet_t34.setTagInfo(TAG_GET_35_7);
            _jet_t34.doStart(context, out);
            
            _jet_t34.doEnd();
            out.write("]");
            out.write(NL);
            // `$patternPath` is also the package value, so it normally matches the Key line.
            out.write("	Pattern path [");
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t35 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_36_16);
            _jet_t35.setRuntimeParent(_jet_t28);
            _jet_t35.setTagInfo(TAG_GET_36_16);
            _jet_t35.doStart(context, out);
            
            _jet_t35.doEnd();
            out.write("]");
            out.write(NL);
            // `$resourcesPath` completes the message. Each line, including this one, ends with
            // `NL`, so the message ends with a line break.
            out.write("	Resources [");
            // Generated from custom tag
            org.eclipse.jet.taglib.RuntimeTagElement _jet_t36 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", TAG_GET_37_13);
            _jet_t36.setRuntimeParent(_jet_t28);
            _jet_t36.setTagInfo(TAG_GET_37_13);
            _jet_t36.doStart(context, out);
            
            _jet_t36.doEnd();
            out.write("]");
            out.write(NL);
            // Hands the whole message to the log tag, which uses it as the text of its entry.
            _jet_t28.handleBodyContent(out);
        }
        out = _jet_t28_writer0;
        
        // Closes the log tag after the outer writer is restored. Nothing further is written, so
        // the caller's writer receives only the line breaks written between top-level tags and any
        // text the tags themselves produce.
        _jet_t28.doEnd();
    }
}
