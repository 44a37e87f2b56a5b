/*
 * Logs, at info severity, the id, display name and enabled flag of the project bound to
 * $currentReferencedProject, after first handing the context to
 * Packaging.configureReferencedProject. The only direct output is one line separator. The three
 * labelled lines form the body of a c:log tag; that body is collected in a nested writer and
 * passed to the tag rather than written straight to the caller's writer. The variable must be
 * bound before generate runs, and _jet_resources binds that name in its referenced-project loop.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Packaging;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;

public class _jet_project_1 implements JET2Template {
  private static final String CONTROL_TAGS_NS = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
  private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
  private static final org.eclipse.jet.taglib.TagInfo LOG_INFO_TAG= new org.eclipse.jet.taglib.TagInfo("c:log" , 4, 1, new String[] { "severity"},

	new String[] { "info" });
  private static final org.eclipse.jet.taglib.TagInfo REFERENCED_PROJECT_ID_TAG= new org.eclipse.jet.taglib.TagInfo("c:get" , 5, 6, new String[] { "select"},

	new String[] { "$currentReferencedProject/referencedProjectId" });
  private static final org.eclipse.jet.taglib.TagInfo DISPLAY_NAME_TAG= new org.eclipse.jet.taglib.TagInfo("c:get" , 6, 11, new String[] { "select"},

	new String[] { "$currentReferencedProject/displayName" });
  private static final org.eclipse.jet.taglib.TagInfo ENABLED_TAG= new org.eclipse.jet.taglib.TagInfo("c:get" , 7, 12, new String[] { "select"},

	new String[] { "$currentReferencedProject/enabled" });

  public _jet_project_1() {
    super();
  }

  public void generate(final JET2Context context, final JET2Writer __out) {
    JET2Writer out = __out;

      // (1) Write the template body
      Packaging.configureReferencedProject(context);  		out.write(NL);
      RuntimeTagElement _jetns_c_tag1 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "log", "c:log", LOG_INFO_TAG); //$NON-NLS-1$ //$NON-NLS-2$
      _jetns_c_tag1.setRuntimeParent(null);
      _jetns_c_tag1.setTagInfo(LOG_INFO_TAG);
      _jetns_c_tag1.doStart(context, out);
      // Saved so the caller's writer can be put back once the log body has been captured.
      JET2Writer outParent = out;
      // Each pass the log tag allows gets a new nested writer, so the body text is captured apart
      // from the caller's output.
      while (_jetns_c_tag1.okToProcessBody()) { 
        out = out.newNestedContentWriter();
        out.write("\tId [");
        RuntimeTagElement _jetns_c_tag2 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", REFERENCED_PROJECT_ID_TAG); //$NON-NLS-1$ //$NON-NLS-2$
        // Each c:get names the log tag as its parent, which ties its output to the log body and
        // not to the top level.
        _jetns_c_tag2.setRuntimeParent(_jetns_c_tag1);
        _jetns_c_tag2.setTagInfo(REFERENCED_PROJECT_ID_TAG);
        _jetns_c_tag2.doStart(context, out);
        _jetns_c_tag2.doEnd();
        out.write("]");
        out.write(NL);
        out.write("\tProject [");
        RuntimeTagElement _jetns_c_tag3 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", DISPLAY_NAME_TAG); //$NON-NLS-1$ //$NON-NLS-2$
        _jetns_c_tag3.setRuntimeParent(_jetns_c_tag1);
        _jetns_c_tag3.setTagInfo(DISPLAY_NAME_TAG);
        _jetns_c_tag3.doStart(context, out);
        _jetns_c_tag3.doEnd();
        out.write("]");
        out.write(NL);
        out.write("\tEnabled? [");
        RuntimeTagElement _jetns_c_tag4 = context.getTagFactory().createRuntimeTag(CONTROL_TAGS_NS, "get", "c:get", ENABLED_TAG); //$NON-NLS-1$ //$NON-NLS-2$
        _jetns_c_tag4.setRuntimeParent(_jetns_c_tag1);
        _jetns_c_tag4.setTagInfo(ENABLED_TAG);
        _jetns_c_tag4.doStart(context, out);
        _jetns_c_tag4.doEnd();
        out.write("]");
        out.write(NL);
        // Hands the captured body to the log tag, for example lines Id [p1], Project [ProjA] and
        // Enabled? [true], each tab-indented.
        _jetns_c_tag1.handleBodyContent(out); 
      }
      // Restored before doEnd so any later writes go to the caller's writer and not to the last
      // nested one.
      out = outParent;
      _jetns_c_tag1.doEnd();
    // No post-processing
  }
}
