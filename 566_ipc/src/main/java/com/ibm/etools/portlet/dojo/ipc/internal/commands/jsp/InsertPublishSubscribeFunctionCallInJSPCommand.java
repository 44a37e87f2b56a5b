package com.ibm.etools.portlet.dojo.ipc.internal.commands.jsp;

import com.ibm.etools.portlet.dojo.ipc.DojoIPCConstants;
import com.ibm.etools.portlet.dojo.ui.IPortletDojoConstants;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * Adds to the portlet page the script that calls the portlet helper object's publishSubscribe
 * function once the page is loaded, so that the dojo.connect and dojo.subscribe statements the
 * IPC wizards put in that function take effect. The call is registered with dojo.addOnLoad after
 * the block that creates the helper object, so it runs once the object exists. The block is
 * written only once per page.
 */
public class InsertPublishSubscribeFunctionCallInJSPCommand extends SimpleEditRangeCommand {

	/** Text of the comments that delimit the generated block. */
	static final String CALL_COMMENT = " call portletHelper publishSubscribe "; //$NON-NLS-1$

	private final boolean isIBMProject;

	private final String tagLibPrefix;

	/** Set for a script portlet (.html), whose helper object is named after the page. */
	private String htmlName;

	public InsertPublishSubscribeFunctionCallInJSPCommand(boolean isIBMProject, String tagLibPrefix) {
		super(""); //$NON-NLS-1$
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}

	public void setHtmlName(String htmlName) {
		this.htmlName = htmlName;
	}

	protected void doExecute() {
		if (getCommandTarget() == null || getCommandTarget().getActiveModel() == null) {
			return;
		}
		IStructuredDocument sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
		if (sdoc == null) {
			return;
		}
		if (PortletDojoSourceUtil.findNodeRegionForComment(sdoc, CALL_COMMENT, true) != null) {
			return;
		}
		int offset = -1;
		IStructuredDocumentRegion helperEnd = PortletDojoSourceUtil.findNodeRegionForComment(sdoc,
				IPortletDojoConstants.PORTLET_HELPER_OBJECT, false);
		if (helperEnd != null) {
			offset = helperEnd.getEndOffset();
		} else if (htmlName != null) {
			offset = sdoc.getLength();
		}
		PortletDojoSourceUtil.insertSource(sdoc, getSource(), offset, isIBMProject, tagLibPrefix);
	}

	/** The name by which the page's script refers to the portlet helper object. */
	String getHelperObjectReference() {
		if (htmlName != null) {
			return "portletHelper_" + htmlName; //$NON-NLS-1$
		}
		if (isIBMProject) {
			return "<" + tagLibPrefix + ":encodeNamespace value='portletHelper'/>"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return "portletHelper_<" + tagLibPrefix + ":namespace/>"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	String getSource() {
		return new StringBuilder("<!--").append(CALL_COMMENT).append("-->\n") //$NON-NLS-1$ //$NON-NLS-2$
				.append("<script type=\"text/javascript\">\n") //$NON-NLS-1$
				.append("dojo.addOnLoad( function() {\n") //$NON-NLS-1$
				.append("      ").append(getHelperObjectReference()).append('.') //$NON-NLS-1$
				.append(DojoIPCConstants.PUBLISH_SUBSCRIBE_FUCTION).append("();\n") //$NON-NLS-1$
				.append("} );\n") //$NON-NLS-1$
				.append("</script>\n") //$NON-NLS-1$
				.append("<!-- end").append(CALL_COMMENT).append("-->\n") //$NON-NLS-1$ //$NON-NLS-2$
				.toString();
	}
}
