/*
 * Adds a call that fills a data grid to the portlet helper setup inside a page's dojo.addOnLoad
 * script. The constructor fixes a marker, "<helper id> = new", that shows where the helper object
 * is created. doExecute builds the populate call and scans SCRIPT elements for the first one that
 * holds both dojo.addOnLoad( and the marker. getIndexToInsert turns the end of that creation line
 * into a document offset. getTextContent flattens each script to text so that these checks can run
 * on plain strings.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class GridConditionalInsertPortletHelperCommand extends SimpleEditRangeCommand {
	boolean isExternal;
	private boolean isIBMProject;
	private String tagLibPrefix;
	private String gridId;
	private String url;
	private String requiredStmtInAddOnLoad;

	public GridConditionalInsertPortletHelperCommand(String gridId, String url, boolean isIBMProject,
			String tagLibPrefix) {
		super("PortletGridImportDojoRequiresSourceCommand"); //$NON-NLS-1$
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
		this.gridId = gridId;
		this.url = url;
		// The trailing " = new" makes the marker match only a place where a new object is assigned
		// to the id.
		requiredStmtInAddOnLoad = CodeGenUtil.getPortletTypeSpecificId(tagLibPrefix, isIBMProject, "portletHelper") + " = new"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected void doExecute() {
		String requiredJavaScript = null;
		// For helper id H, gridId grid1 and url data.json, this yields
		// H.populategrid1('grid1','data.json');
		requiredJavaScript = CodeGenUtil.getPortletTypeSpecificId(tagLibPrefix, isIBMProject, "portletHelper") + ".populate" + gridId + "('" + gridId + "','" + url + "');"; //$NON-NLS-1$
		Range range = getRange();
		if (range == null) {
			return;
		}
		Node endContainer = range.getEndContainer();
		String externalFilePath = PortletDojoSettings.getDojoInitJSP(DocumentUtil.getTargetProject(getCommandTarget()));

		isExternal = externalFilePath != null && !externalFilePath.equals("__portlet-jsp__"); //$NON-NLS-1$
		Document doc = getDocument(endContainer);
		IStructuredDocument sdoc = getCommandTarget().getActiveModel().getStructuredDocument();

		if (doc == null || sdoc == null) {
			return;
		}

		String dojoAddOnLoad = "dojo.addOnLoad("; //$NON-NLS-1$

		NodeList scriptTags = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		Node scriptNode = null;

		String content = null;
		int index = -1;
		// Only the first script holding both markers is edited; if no script holds them, nothing
		// is inserted.
		onLop: for (int i = 0; i < scriptTags.getLength(); i++) {
			Node scriptTag = scriptTags.item(i);
			content = getTextContent(scriptTag);
			if (content.contains(dojoAddOnLoad) && content.contains(requiredStmtInAddOnLoad)) {
				// Returning when the call is already present keeps repeated runs from adding a
				// duplicate.
				if (content.contains(requiredJavaScript)) {
					return;
				}
				scriptNode = scriptTag;
				index = getIndexToInsert(scriptNode);
				requiredJavaScript = "\t" + requiredJavaScript; //$NON-NLS-1$
				PortletDojoSourceUtil.insertSource(sdoc, requiredJavaScript, index, isIBMProject, tagLibPrefix);
				break onLop;
			} else {
				continue onLop;
			}
		}
	}

	/**
	 * Concatenates the text of a node and all its descendants in document order, turning each BR
	 * element into a line break. It returns an empty string when there is no text and null only
	 * for a null node. WST text nodes supply their source text through getValueSource.
	 */
	protected String getTextContent(Node node) {
		if (node == null)
			return null;
		String ret = ""; //$NON-NLS-1$

		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (node.getNodeName().equalsIgnoreCase("BR")) { //$NON-NLS-1$
				ret += "\r\n"; //$NON-NLS-1$
			}
		} else if (node.getNodeType() == Node.TEXT_NODE) {
			if (node instanceof IDOMText)
				ret += ((IDOMText) node).getValueSource();
			else
				ret += ((Text) node).getData();
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			ret += getTextContent(child);
		}
		return ret;
	}

	/**
	 * Matches the marker, a space, then any text up to a "});" on the same line; the dot skips
	 * line breaks, and the greedy group runs to the last "});" on that line. The match end within
	 * the script text is added to the offset where the start tag ends. For text "\n H = new
	 * G({a:1});" after a start tag ending at 500, the result is 500 + 19. Returns -1 when nothing
	 * matches. The cast needs the script node to be a WST ElementImpl.
	 */
	private int getIndexToInsert(Node scriptNode) {
		int index = -1;

		String regex = requiredStmtInAddOnLoad + " (.*)" + "}\\);"; //$NON-NLS-1$ //$NON-NLS-2$
		Pattern p = Pattern.compile(regex);
		String content = getTextContent(scriptNode);
		Matcher matcher = p.matcher(content);
		if (matcher.find()) {
			String str = matcher.group();
			index = content.indexOf(str) + str.length();
			index = ((ElementImpl) scriptNode).getStartEndOffset() + index;
		}
		return index;
	}
}
