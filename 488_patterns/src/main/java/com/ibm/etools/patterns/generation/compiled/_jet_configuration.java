/*
 * Writes one leading line separator to the caller's writer, then runs a JET c:log tag at info
 * severity. The log tag's body lists thirteen properties of the current resource and of its
 * parent, each as a tab-indented label followed by the value in square brackets. Body text is
 * collected in nested writers rather than the caller's writer, and each pass is handed to the log
 * tag. Every tag follows the same call order: create it from the context's tag factory, set its
 * parent and TagInfo, doStart, then doEnd. The TagInfo constants are shared static data, one per
 * tag occurrence.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_configuration implements JET2Template {
    
    
    /**
     * Namespace of the control tag library; every createRuntimeTag call passes it so the factory
     * resolves "log" and "get" within that library.
     */
    private static final String _jetns_c = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
    
    
    /**
     * Taken from the JVM's line.separator property, so the line endings written here depend on the
     * platform doing the generation, for example "\r\n" on Windows and "\n" on Linux.
     */
    private static final String NL = System.getProperty("line.separator");
    
    
    
    /**
     * The single attribute pair is severity="info". The same object is passed both to
     * createRuntimeTag and to setTagInfo on the log tag.
     */
    private static final TagInfo logInfo= // c:log
    new TagInfo("c:log", //$NON-NLS-1$
    3,
    1,
    new String[] {"severity" //$NON-NLS-1$
    },
    new String[] {
    "info" //$NON-NLS-1$
    });
    
    /**
     * Each c:get TagInfo from here on carries one select attribute whose value is a "$" variable
     * reference. The get tag evaluates that reference against the context and writes the result to
     * whatever writer is current when doStart runs.
     */
    private static final TagInfo resourceNameInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    5,
    33,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.name" //$NON-NLS-1$
    });
    
    private static final TagInfo projectRelativePathInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    6,
    48,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.projectRelativePath" //$NON-NLS-1$
    });
    
    private static final TagInfo resourceTypeInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    7,
    33,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.type" //$NON-NLS-1$
    });
    
    private static final TagInfo resourceLocationInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    8,
    37,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.location" //$NON-NLS-1$
    });
    
    private static final TagInfo resourceRawLocationInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    9,
    40,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.rawLocation" //$NON-NLS-1$
    });
    
    private static final TagInfo resourceFullPathInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    10,
    37,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.fullPath" //$NON-NLS-1$
    });
    
    private static final TagInfo resourceFileExtensionInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    11,
    42,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.fileExtension" //$NON-NLS-1$
    });
    
    private static final TagInfo resourceFileNameInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    12,
    37,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.fileName" //$NON-NLS-1$
    });
    
    /**
     * The parent.* variables mirror the resource properties above, read for the resource's parent
     * instead; each tag occurrence keeps its own TagInfo even where the tag name is the same.
     */
    private static final TagInfo parentNameInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    14,
    40,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.parent.name" //$NON-NLS-1$
    });
    
    private static final TagInfo parentProjectRelativePathInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    15,
    55,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.parent.projectRelativePath" //$NON-NLS-1$
    });
    
    private static final TagInfo parentFullPathInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    16,
    44,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.parent.fullPath" //$NON-NLS-1$
    });
    
    private static final TagInfo parentRawLocationInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    17,
    47,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.parent.rawLocation" //$NON-NLS-1$
    });
    
    private static final TagInfo parentLocationInfo= // c:get
    new TagInfo("c:get", //$NON-NLS-1$
    18,
    44,
    new String[] {"select" //$NON-NLS-1$
    },
    new String[] {
    "$org.eclipse.jet.resource.parent.location" //$NON-NLS-1$
    });
    
    /**
     * Builds the output by interleaving literal text with tag calls in source order, so moving a
     * write or a tag block changes where its text lands. Nothing is returned; all output goes
     * through the writers.
     */
    public void generate(final JET2Context context, org.eclipse.jet.JET2Writer __out)
    {
        // out is reassigned to nested writers inside the loop, while __out keeps the caller's
        // writer unchanged.
        org.eclipse.jet.JET2Writer out = __out;
        // Written before the log tag starts, so this separator reaches the caller's output rather
        // than the logged message.
        out.write(NL);
        
        RuntimeTagElement c_log_1 = context
        .getTagFactory()
        .createRuntimeTag(_jetns_c, "log", "c:log", logInfo); //$NON-NLS-1$ //$NON-NLS-2$
        // Null parent because the log tag is at top level; the get tags below name it as their
        // parent.
        c_log_1.setRuntimeParent(null);
        c_log_1.setTagInfo(logInfo);
        // doStart must precede okToProcessBody, since the tag's state decides whether the body
        // runs.
        c_log_1.doStart(context, out);
        // writer in use before the body's nested writers
        org.eclipse.jet.JET2Writer savedOut = out;
        // The log tag decides how many passes run. Each pass must end with handleBodyContent so
        // the tag receives that pass's collected text.
        while (true)
        {
            if (!c_log_1.okToProcessBody())
                break;
            // Body text goes into a fresh nested writer, which is handed to the log tag at the end
            // of the pass instead of reaching savedOut directly.
            out = out.newNestedContentWriter();
            // With a resource named "a.txt", this write, the get tag and the closing bracket give
            // the line "\torg.eclipse.jet.resource.name [a.txt]".
            out.write("	org.eclipse.jet.resource.name [");
            
            RuntimeTagElement c_get_1 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", resourceNameInfo); //$NON-NLS-1$ //$NON-NLS-2$
            // Parenting to c_log_1 places the get tag inside the log body; every get tag in the
            // loop uses the same parent.
            c_get_1.setRuntimeParent(c_log_1);
            c_get_1.setTagInfo(resourceNameInfo);
            // doStart writes the selected value into the nested writer. doEnd follows at once
            // because a get tag has no body.
            c_get_1.doStart(context, out);
            
            c_get_1.doEnd();
            out.write("]");
            out.write(NL);
            out.write("	org.eclipse.jet.resource.projectRelativePath [");
            
            RuntimeTagElement c_get_2 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", projectRelativePathInfo); //$NON-NLS-1$ //$NON-NLS-2$
            c_get_2.setRuntimeParent(c_log_1);
            c_get_2.setTagInfo(projectRelativePathInfo);
            c_get_2.doStart(context, out);
            
            c_get_2.doEnd();
            out.write("]");
            out.write(NL);
            
            
            // The remaining resource properties follow the same label, value, bracket and
            // separator pattern, in a fixed order.
            out.write("	org.eclipse.jet.resource.type [");
            
            RuntimeTagElement c_get_3 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", resourceTypeInfo); //$NON-NLS-1$ //$NON-NLS-2$
            c_get_3.setRuntimeParent(c_log_1);
            c_get_3.setTagInfo(resourceTypeInfo);
            c_get_3.doStart(context, out);
            
            c_get_3.doEnd();
            out.write("]");
            out.write(NL);
            out.write("	org.eclipse.jet.resource.location [");
            
            RuntimeTagElement c_get_4 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", resourceLocationInfo); //$NON-NLS-1$ //$NON-NLS-2$
            c_get_4.setRuntimeParent(c_log_1);
            c_get_4.setTagInfo(resourceLocationInfo);
            c_get_4.doStart(context, out);
            
            c_get_4.doEnd();
            out.write("]");
            out.write(NL);
            out.write("	org.eclipse.jet.resource.rawLocation [");
            
            RuntimeTagElement c_get_5 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", resourceRawLocationInfo); //$NON-NLS-1$ //$NON-NLS-2$
            c_get_5.setRuntimeParent(c_log_1);
            c_get_5.setTagInfo(resourceRawLocationInfo);
            c_get_5.doStart(context, out);
            
            c_get_5.doEnd();
            out.write("]");
            out.write(NL);
            out.write("	org.eclipse.jet.resource.fullPath [");
            
            RuntimeTagElement c_get_6 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", resourceFullPathInfo); //$NON-NLS-1$ //$NON-NLS-2$
            c_get_6.setRuntimeParent(c_log_1);
            c_get_6.setTagInfo(resourceFullPathInfo);
            c_get_6.doStart(context, out);
            
            c_get_6.doEnd();
            out.write("]");
            out.write(NL);
            out.write("	org.eclipse.jet.resource.fileExtension [");
            
            RuntimeTagElement c_get_7 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", resourceFileExtensionInfo); //$NON-NLS-1$ //$NON-NLS-2$
            c_get_7.setRuntimeParent(c_log_1);
            c_get_7.setTagInfo(resourceFileExtensionInfo);
            c_get_7.doStart(context, out);
            
            c_get_7.doEnd();
            out.write("]");
            out.write(NL);
            out.write("	org.eclipse.jet.resource.fileName [");
            
            RuntimeTagElement c_get_8 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", resourceFileNameInfo); //$NON-NLS-1$ //$NON-NLS-2$
            c_get_8.setRuntimeParent(c_log_1);
            c_get_8.setTagInfo(resourceFileNameInfo);
            c_get_8.doStart(context, out);
            
            c_get_8.doEnd();
            out.write("]");
            out.write(NL);
            
            
            // A tab and a line separator form a near-blank line between the resource's own
            // properties and its parent's.
            out.write("	");
            out.write(NL);
            out.write("	org.eclipse.jet.resource.parent.name [");
            
            RuntimeTagElement c_get_9 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", parentNameInfo); //$NON-NLS-1$ //$NON-NLS-2$
            c_get_9.setRuntimeParent(c_log_1);
            c_get_9.setTagInfo(parentNameInfo);
            c_get_9.doStart(context, out);
            
            c_get_9.doEnd();
            out.write("]");
            out.write(NL);
            out.write("	org.eclipse.jet.resource.parent.projectRelativePath [");
            
            RuntimeTagElement c_get_10 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", parentProjectRelativePathInfo); //$NON-NLS-1$ //$NON-NLS-2$
            c_get_10.setRuntimeParent(c_log_1);
            c_get_10.setTagInfo(parentProjectRelativePathInfo);
            c_get_10.doStart(context, out);
            
            c_get_10.doEnd();
            // The two trailing tabs after the bracket become part of the logged text as written.
            out.write("]		");
            out.write(NL);
            out.write("	org.eclipse.jet.resource.parent.fullPath [");
            
            RuntimeTagElement c_get_11 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", parentFullPathInfo); //$NON-NLS-1$ //$NON-NLS-2$
            c_get_11.setRuntimeParent(c_log_1);
            c_get_11.setTagInfo(parentFullPathInfo);
            c_get_11.doStart(context, out);
            
            c_get_11.doEnd();
            out.write("]");
            out.write(NL);
            out.write("	org.eclipse.jet.resource.parent.rawLocation [");
            
            RuntimeTagElement c_get_12 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", parentRawLocationInfo); //$NON-NLS-1$ //$NON-NLS-2$
            c_get_12.setRuntimeParent(c_log_1);
            c_get_12.setTagInfo(parentRawLocationInfo);
            c_get_12.doStart(context, out);
            
            c_get_12.doEnd();
            out.write("]");
            out.write(NL);
            out.write("	org.eclipse.jet.resource.parent.location [");
            
            RuntimeTagElement c_get_13 = context
            .getTagFactory()
            .createRuntimeTag(_jetns_c, "get", "c:get", parentLocationInfo); //$NON-NLS-1$ //$NON-NLS-2$
            c_get_13.setRuntimeParent(c_log_1);
            c_get_13.setTagInfo(parentLocationInfo);
            c_get_13.doStart(context, out);
            
            c_get_13.doEnd();
            // A trailing tab follows this bracket as well.
            out.write("]	");
            out.write(NL);
            // Passes this pass's nested writer, which holds the full list, to the log tag.
            c_log_1.handleBodyContent(out);
        }
        // The outer writer must be restored before doEnd, so any later writes go to the caller's
        // output and not to a body writer.
        out = savedOut;
        c_log_1.doEnd();
        
    }
}
