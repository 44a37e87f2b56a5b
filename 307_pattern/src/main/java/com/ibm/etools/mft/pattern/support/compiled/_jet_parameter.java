/*
 * Logs, at info severity, a summary of the current parameter: its id, name, reference id,
 * translated default, watermark, and mandatory, configurable and visible flags. generate first
 * calls Packaging.configureParameter with the context and then runs a c:log tag. The body of that
 * tag is built from literal labels and c:get values selecting fields of $currentParameter. Each
 * c:get is parented to the log tag and writes into the nested writer, not the page output. The
 * outer writer is kept in out2 and put back before the log tag ends.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_parameter implements JET2Template {

	private static final String		   _jetns_c			                = "org.eclipse.jet.controlTags";
	private static final String		   NL			                    = System.getProperty("line.separator");

	
	/**
	 * Descriptor for the c:log tag, with a single severity attribute set to info.
	 */
	private static final TagInfo       _td_c_log_4_1           		    = new TagInfo("c:log", 4,  1, new String[] { "severity" }, new String[] { "info" });
	private static final TagInfo       _td_c_get_5_6           		    = new TagInfo("c:get", 5,  6, new String[] { "select" }, new String[] { "$currentParameter/parameterId" });
	private static final TagInfo       _td_c_get_6_8           		    = new TagInfo("c:get", 6,  8, new String[] { "select" }, new String[] { "$currentParameter/displayName" });
	private static final TagInfo       _td_c_get_7_16          		    = new TagInfo("c:get", 7, 16, new String[] { "select" }, new String[] { "$currentParameter/referenceId" });
	private static final TagInfo       _td_c_get_8_22          		    = new TagInfo("c:get", 8, 22, new String[] { "select" }, new String[] { "$currentParameter/defaultTranslated" });
	private static final TagInfo       _td_c_get_9_13          		    = new TagInfo("c:get", 9, 13, new String[] { "select" }, new String[] { "$currentParameter/waterMark" });
	private static final TagInfo       _td_c_get_10_13         		    = new TagInfo("c:get", 10, 13, new String[] { "select" }, new String[] { "$currentParameter/mandatory" });
	private static final TagInfo       _td_c_get_11_16         		    = new TagInfo("c:get", 11, 16, new String[] { "select" }, new String[] { "$currentParameter/configurable" });
	private static final TagInfo       _td_c_get_12_11         		    = new TagInfo("c:get", 12, 11, new String[] { "select" }, new String[] { "$currentParameter/visible" });

	    public void generate(JET2Context context, JET2Writer __out) {
					JET2Writer out = __out;
					RuntimeTagElement c_log_0 = null;
					 // Runs before any tag, so anything it places in the context is in place when
					 // the gets later evaluate $currentParameter; the NL after it is written to
					 // the outer writer and adds one line break to the output.
					 com.ibm.etools.mft.pattern.support.Packaging.configureParameter(context);out.write(NL);
					RuntimeTagElement c_get_0 = null;
					 c_log_0 = context.getTagFactory().createRuntimeTag(_jetns_c, "log", "c:log", _td_c_log_4_1);c_log_0.setRuntimeParent(null);c_log_0.setTagInfo(_td_c_log_4_1);
					// Keeps the outer writer, because out is replaced by a nested writer inside
					// the loop.
					JET2Writer out2 = out;
					 c_log_0.doStart(context,out);
					// the log tag's body is written to a nested writer and handed back to the tag
					while (c_log_0.okToProcessBody()) {
					out = out.newNestedContentWriter();
					 // The parent is the log tag rather than null, and doStart writes the id into
					 // the nested writer, so it becomes part of the log message, not the page.
					 out.write("	Id [");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_5_6);c_get_0.setRuntimeParent(c_log_0);c_get_0.setTagInfo(_td_c_get_5_6);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("]");out.write(NL);
					 out.write("	Name [");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_6_8);c_get_0.setRuntimeParent(c_log_0);c_get_0.setTagInfo(_td_c_get_6_8);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("]");out.write(NL);
					 out.write("	Reference Id [");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_7_16);c_get_0.setRuntimeParent(c_log_0);c_get_0.setTagInfo(_td_c_get_7_16);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("]");out.write(NL);
					 // Each field is wrapped in square brackets, so an empty value still shows up
					 // as "[]" in the message.
					 out.write("	Default translated [");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_8_22);c_get_0.setRuntimeParent(c_log_0);c_get_0.setTagInfo(_td_c_get_8_22);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("]");out.write(NL);
					 out.write("	Watermark [");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_9_13);c_get_0.setRuntimeParent(c_log_0);c_get_0.setTagInfo(_td_c_get_9_13);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("]");out.write(NL);
					 out.write("	Mandatory [");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_10_13);c_get_0.setRuntimeParent(c_log_0);c_get_0.setTagInfo(_td_c_get_10_13);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("]");out.write(NL);
					 out.write("	Configurable [");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_11_16);c_get_0.setRuntimeParent(c_log_0);c_get_0.setTagInfo(_td_c_get_11_16);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("]");out.write(NL);
					 out.write("	Visible [");c_get_0  = context.getTagFactory().createRuntimeTag(_jetns_c, "get", "c:get", _td_c_get_12_11);c_get_0.setRuntimeParent(c_log_0);c_get_0.setTagInfo(_td_c_get_12_11);c_get_0.doStart(context, out);c_get_0.doEnd();
					 out.write("]");out.write(NL);
					 // Passes the text collected in the nested writer to the log tag as its body.
					 c_log_0.handleBodyContent(out);
					}
					// Restoring the outer writer before doEnd means that any later writes to out
					// go to the page output again.
					out=out2;
					 c_log_0.doEnd();
					 
				}
	}
