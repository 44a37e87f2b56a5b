/*
 * Adds @import rules for the given CSS URLs to a page, skipping any URL whose text already appears
 * inside a STYLE element. doExecute scans the STYLE elements and records which URLs were seen and
 * in which element. It then either lets PortletDojoSourceUtil insert imports for all URLs, or
 * appends one @import for the missing URL inside the last STYLE element that matched.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command;

import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class PortletInsertCssCommand extends SimpleEditRangeCommand {

	/**
	 * URLs to import; the found-flags array in doExecute has two slots, so this is expected to
	 * hold at most two entries.
	 */
	String[] cssUrls;
	/**
	 * No constructor sets this, so doExecute reads the command target's active model.
	 */
	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;

	public PortletInsertCssCommand(String[] cssUrls, boolean isIBMProject, String tagLibPrefix) {
		super(""); //$NON-NLS-1$
		this.cssUrls = cssUrls;
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}

	protected void doExecute() {
		Node scriptTagHavingDojoRequire = null;
		IStructuredDocument sdoc;
		Document doc;
		// Indexed like cssUrls; numberFound counts matches, and the command returns as soon as
		// that count reaches cssUrls.length.
		boolean[] cssArrayFound = new boolean[2];
		int numberFound = 0;
		
		if (targetDomain != null) {
			sdoc = targetDomain.getActiveModel().getStructuredDocument();
			doc = targetDomain.getActiveModel().getDocument();
		} else {
			sdoc = this.getCommandTarget().getActiveModel()
					.getStructuredDocument();
			doc = this.getCommandTarget().getActiveModel().getDocument();
		}
		if (doc == null || sdoc == null)
			return;
		
		NodeList scriptTags = doc.getElementsByTagName("STYLE"); //$NON-NLS-1$
		DocumentUtil.getTargetIFile(getCommandTarget());
		
		String content = ""; //$NON-NLS-1$
		for (int i = 0; i < scriptTags.getLength(); i++) {
			Node scriptTag = scriptTags.item(i);
			content = this.getTextContent(scriptTag);
			for(int j=0; j<cssUrls.length; j++){
				// Check whether this css is already imported
				if (content.contains(cssUrls[j])) {
					cssArrayFound[j] = true;
					numberFound++;
					// Remembers the latest STYLE element holding a match; the missing import is
					// later added inside it.
					scriptTagHavingDojoRequire = scriptTag;
					if(numberFound == cssUrls.length)
					{
						return;
					}	
				}
			}

		}
		//Neither of the css have been added previously
		if(numberFound == 0){
			PortletDojoSourceUtil.insertCSSImport(sdoc, cssUrls, isIBMProject, tagLibPrefix);
		}else{
			//Only one of the css has been added previously
			String importString = "@import "; //$NON-NLS-1$
			int index = this.getMissingCSSIndex(cssArrayFound);
			String requiredCSS = cssUrls[index];
			// For a missing b.css this yields "@import  b.css;\n", inserted at the element's
			// end-start offset, which is just before its closing tag.
			requiredCSS = importString+" "+requiredCSS+";\n"; //$NON-NLS-1$ //$NON-NLS-2$
			InsertEdit edit = new InsertEdit(((ElementImpl) scriptTagHavingDojoRequire)
					.getEndStartOffset(), requiredCSS);
			try {
				edit.apply(sdoc);
			} catch (MalformedTreeException e) {
				Logger.logException(e);
			} catch (BadLocationException e) {
				Logger.logException(e);
			}
		}
		
	}
	
	/**
	 * Returns the first index whose flag is false, or 0 when every flag is true; for example,
	 * {true,false} gives 1.
	 */
	private int getMissingCSSIndex(boolean[] cssArray){
		// Since there are only two css's has to be added, if either of them is missing,
		//will return the index of the missing one  
		for(int i=0; i<cssArray.length; i++){
			if(!cssArray[i])
				return i;
		}
		return 0;
	}

	/*
	 * Returns the textual content of the given node tree.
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
		for (Node child = node.getFirstChild(); child != null; child = child
				.getNextSibling()) {
			ret += getTextContent(child);
		}
		return ret;
	}
}
