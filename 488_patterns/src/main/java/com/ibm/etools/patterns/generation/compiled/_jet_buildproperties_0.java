/*
 * Writes a plug-in build properties file: source and output folder keys, then bin.includes and
 * src.includes lists of fixed files and folders. Near the end of each list a c:iterate over
 * $currentPlugin/patterns/pattern binds currentPattern, runs the pattern.jet c:include, and writes
 * one folder entry per pattern from Patterns.getFirstPathName. Trailing backslashes join each list
 * into one value, and "bin/", which has no backslash, ends both lists.
 */
package com.ibm.etools.patterns.generation.compiled;

import com.ibm.etools.patterns.generation.utils.Patterns;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_buildproperties_0 implements JET2Template {
    
    /**
     * Namespace of the control tag library, used to look up the iterate and include tags.
     */
    private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
    
    /**
     * Platform line separator written after every line of output.
     */
    private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
    /**
     * Iterates the plug-in's pattern nodes for bin.includes and binds each one to currentPattern.
     */
    private static final TagInfo _td_c_iterate_17_2 = new TagInfo("c:iterate", //$NON-NLS-1$
            17,
            2,
            new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
            new String[] { "$currentPlugin/patterns/pattern", "currentPattern" } //$NON-NLS-1$ //$NON-NLS-2$
    );
    /**
     * Runs pattern.jet once per pattern pass in the bin.includes loop.
     */
    private static final TagInfo _td_c_include_18_3 = new TagInfo("c:include", //$NON-NLS-1$
            18,
            3,
            new String[] { "template" }, //$NON-NLS-1$
            new String[] { "templates/generator/configuration/pattern.jet" } //$NON-NLS-1$
    );
    /**
     * Same pattern selection, repeated for src.includes.
     */
    private static final TagInfo _td_c_iterate_39_2 = new TagInfo("c:iterate", //$NON-NLS-1$
            39,
            2,
            new String[] { "select", "var" }, //$NON-NLS-1$ //$NON-NLS-2$
            new String[] { "$currentPlugin/patterns/pattern", "currentPattern" } //$NON-NLS-1$ //$NON-NLS-2$
    );
    /**
     * pattern.jet again, for each pass of the src.includes loop.
     */
    private static final TagInfo _td_c_include_40_3 = new TagInfo("c:include", //$NON-NLS-1$
            40,
            3,
            new String[] { "template" }, //$NON-NLS-1$
            new String[] { "templates/generator/configuration/pattern.jet" } //$NON-NLS-1$
    );
    
    /**
     * Create a new _jet_buildproperties_0 instance
    */
    public _jet_buildproperties_0() {
        super();
    }
    
    /**
     * @see org.eclipse.jet.JET2Template#generate(org.eclipse.jet.JET2Context, org.eclipse.jet.JET2Writer)
     */
    public void generate(JET2Context context, JET2Writer __out) {
        // In the Eclipse PDE build format, source.. and output.. name the source and output
        // folders of the library ".", the plug-in's own classes. The backslash adds src/ to
        // jet2java/ as a second source folder.
        __out.write("source.. = jet2java/,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("           src/"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("output.. = bin/"); //$NON-NLS-1$
        __out.write(NL);
        // The entry "." comes first, so the library built from the source folders is packaged with
        // the plug-in.
        __out.write("bin.includes = .,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    plugin.xml,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    about.html,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    about.ini,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    about.mappings,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    about.properties,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    wbimb32.gif,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    plugin.properties,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    META-INF/,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    css/,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    icons/,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    pattern/,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    templates/,\\"); //$NON-NLS-1$
        __out.write(NL);
        {
            // Top-level iterate with a null parent. doStart evaluates the select, the loop runs
            // once per pattern while okToProcessBody allows, and doEnd closes it. If no pattern
            // nodes match, templates/ is followed directly by bin/.
            RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
                    "iterate", "c:iterate", _td_c_iterate_17_2); //$NON-NLS-1$ //$NON-NLS-2$
            __t__tag.setRuntimeParent(null);
            __t__tag.setTagInfo(_td_c_iterate_17_2);
            __t__tag.doStart(context, __out);
            
            while (__t__tag.okToProcessBody()) {
                {
                    // The include is made anew on each pass with the iterate as its parent, so it
                    // runs for the current pattern, and it is ended before the entry line is
                    // written.
                    RuntimeTagElement __t__tag1 = context.getTagFactory().createRuntimeTag(_jetns_c,
                            "include", "c:include", _td_c_include_18_3); //$NON-NLS-1$ //$NON-NLS-2$
                    __t__tag1.setRuntimeParent(__t__tag);
                    __t__tag1.setTagInfo(_td_c_include_18_3);
                    __t__tag1.doStart(context, __out);
                    __t__tag1.doEnd();
                }
                // Four-space indent matches the fixed entries; the properties reader drops it.
                __out.write("    "); //$NON-NLS-1$
                // Read after the include has run. The name plus "/,\" becomes a folder entry, for
                // example "p1" becomes "p1/,\".
                __out.write(Patterns.getFirstPathName(context,"patternTemplatePath")); //$NON-NLS-1$
                __out.write("/,\\"); //$NON-NLS-1$
                __out.write(NL);
                // Ends this body pass so the iterate can move on to the next pattern.
                __t__tag.handleBodyContent(__out);
            }
            __t__tag.doEnd();
        }
        // "bin/" has no backslash, so it closes bin.includes; the next line starts a new key.
        __out.write("    bin/"); //$NON-NLS-1$
        __out.write(NL);
        // Source list: it adds project metadata, build.properties and the jet2java/ and src/
        // source folders to the runtime entries.
        __out.write("src.includes = .project,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    build.properties,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    .classpath,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    plugin.xml,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    about.html,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    about.ini,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    about.mappings,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    about.properties,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    wbimb32.gif,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    plugin.properties,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    META-INF/,\\"); //$NON-NLS-1$
        __out.write(NL);
        // The two source folders named in source.. are listed here so that they are part of the
        // source includes.
        __out.write("    jet2java/,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    src/,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    css/,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    icons/,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    pattern/,\\"); //$NON-NLS-1$
        __out.write(NL);
        __out.write("    templates/,\\"); //$NON-NLS-1$
        __out.write(NL);
        {
            // Second pattern loop, for src.includes, built the same way as the one for
            // bin.includes.
            RuntimeTagElement __t__tag = context.getTagFactory().createRuntimeTag(_jetns_c,
                    "iterate", "c:iterate", _td_c_iterate_39_2); //$NON-NLS-1$ //$NON-NLS-2$
            __t__tag.setRuntimeParent(null);
            __t__tag.setTagInfo(_td_c_iterate_39_2);
            __t__tag.doStart(context, __out);
            
            while (__t__tag.okToProcessBody()) {
                {
                    RuntimeTagElement __t__tag1 = context.getTagFactory().createRuntimeTag(_jetns_c,
                            "include", "c:include", _td_c_include_40_3); //$NON-NLS-1$ //$NON-NLS-2$
                    __t__tag1.setRuntimeParent(__t__tag);
                    __t__tag1.setTagInfo(_td_c_include_40_3);
                    __t__tag1.doStart(context, __out);
                    __t__tag1.doEnd();
                }
                __out.write("    "); //$NON-NLS-1$
                // Same lookup as in bin.includes, so both lists get the same per-pattern folder
                // names.
                __out.write(Patterns.getFirstPathName(context,"patternTemplatePath")); //$NON-NLS-1$
                __out.write("/,\\"); //$NON-NLS-1$
                __out.write(NL);
                __t__tag.handleBodyContent(__out);
            }
            __t__tag.doEnd();
        }
        // Ends src.includes and the file with a final line separator.
        __out.write("    bin/"); //$NON-NLS-1$
        __out.write(NL);
    }
    
}
