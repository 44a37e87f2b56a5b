package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.iseries.webtools.iwcl.proppage.PartsUtil;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import org.eclipse.ui.part.EditorActionBarContributor;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.SubStatusLineManager;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.events.StructuredDocumentEvent;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Utility class.
 */
public class IWCLPluginUtil {
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2006  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Creates a grid separator in the specified parent composite.
	 */
	protected static void createSeparator(Composite parent)
	{
		// The label in the first column and the separator fill the two-column grid, and the area
		// spans two columns of its parent.
		Composite area = PartsUtil.createPartComposite(parent, 2, 4);
	
		PartsUtil.createLabel(area, "", SWT.NONE, null); //$NON-NLS-1$
		PartsUtil.createSeparator(area);
	
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		area.setLayoutData(gridData);
	}

	/**
	 * Set the hourglass cursor on the specified shell.
	 */
	public static void showWaitCursor(Shell shell)
	{
		Cursor waitCursor = null;
		// waitCursor is always null at this point, so a new cursor is made on each call and never
		// disposed of here.
		if (waitCursor == null) {
			waitCursor = new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT);
		}
		shell.setCursor(waitCursor);
	}
	
	public static void displayDeprecationDialog(boolean forMigration)
	{
		Shell s = null;
		
		// Does nothing when no workbench window is active.
		if (PlatformUI.getWorkbench() != null && PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) {
			s = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		
			String msgIDString = forMigration ? "IWCL0015" : "IWCL0014"; //$NON-NLS-2$ //$NON-NLS-1$
			IWCLPlugin.displayMessage(s, msgIDString, true);
		}
	}

	/**
	 * Set the arrow cursor on the specified shell.
	 */
	public static void showArrowCursor(Shell shell)
	{
		Cursor arrowCursor = null;
		// A new cursor is made on each call and never disposed of here.
		if (arrowCursor == null) {
			arrowCursor = new Cursor(shell.getDisplay(), SWT.CURSOR_ARROW);
		}
		shell.setCursor(arrowCursor);
	}

	/**
	 * Gets the specified doc's script node with source attribute 
	 * referencing wdt400br.js in its src attribute.
	 */
	protected static Node getScriptNode(Document doc)
	{
		Node scriptNode = null;
		NodeList list = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		int num = list.getLength();
		for (int i = 0; i < num; i++) {
			Node node = list.item(i);
			if (node != null) {
				String src = ((Element)node).getAttribute("src"); //$NON-NLS-1$
				// The src must equal "/<context root>/wdt400br.js", ignoring case. With root "app"
				// that is "/app/wdt400br.js". The root is worked out again on every SCRIPT node
				// checked.
				if ((src != null) && src.equalsIgnoreCase("/" + getProjectContextRoot(getFileFor(getStructuredModel(doc))) + "/" + "wdt400br.js")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					scriptNode = node;
					break;
				}
			}
		}
		return scriptNode;
	}
	
	private static IStructuredModel getStructuredModel(Document doc) {
		// Assumes the document's first child is an IDOMNode. An empty document makes this fail.
		return ((IDOMNode) doc.getFirstChild()).getModel();
	}

	/**
	 * Gets the specified doc's script node with source attribute 
	 * referencing messages.js in its src attribute.
	 */
	protected static Node getMessagesScriptNode(Document doc)
	{
		Node scriptNode = null;
		NodeList list = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		int num = list.getLength();
		for (int i = 0; i < num; i++) {
			Node node = list.item(i);
			if (node != null) {
				String src = ((Element)node).getAttribute("src"); //$NON-NLS-1$
				if ((src != null) && src.equalsIgnoreCase("/" + getProjectContextRoot(getFileFor(getStructuredModel(doc))) + "/" + "messages.js")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					scriptNode = node;
					break;
				}
			}
		}
		return scriptNode;
	}
	
	/**
	 * Gets the specified doc's link node with css link.
	 */
	protected static Node getCssLinkNode(Document doc)
	{
		Node cssNode = null;
		NodeList list = doc.getElementsByTagName("LINK"); //$NON-NLS-1$
		int num = list.getLength();
		for (int i = 0; i < num; i++) {
			Node node = list.item(i);
			if (node != null) {
				String src = ((Element)node).getAttribute("href"); //$NON-NLS-1$
				// Any href that contains the file name counts, whatever its path.
				if ((src != null) && (src.indexOf("iSeriesWebComponents.css") != -1)) { //$NON-NLS-1$
					cssNode = node;
					break;
				}
			}
		}
		return cssNode;
	}
	
	/**
	 * Finds the insert position for a css link tag between beginPos and endPos:
	 * after the last LINK tag, else at the TITLE tag, else endPos.
	 */
	public static int findCssLinkTagPosition(Document doc, IDocument idoc, int beginPos, int endPos)
	{
		int insertPosition = endPos;
		NodeList list = doc.getElementsByTagName("LINK"); //$NON-NLS-1$
		int num = list.getLength();
		int lastLinkTagPos = -1;
		for (int i = 0; i < num; i++) {
			Node linkNode = list.item(i);

			NamedNodeMap nodeAttr = linkNode.getAttributes();
			int nodeAttrLen = nodeAttr.getLength();
			// Builds the layout getTagPosition(IDocument, String[], int) expects: the tag name
			// first, then the name and value of each attribute. Two attributes give an array of 5
			// entries.
			String linkTagMatches[] = new String[(nodeAttrLen*2)+1];
			linkTagMatches[0] = "LINK"; //$NON-NLS-1$
			for (int j = 0; j < nodeAttrLen; j++) {
				linkTagMatches[(j*2)+1] = nodeAttr.item(j).getNodeName();
				linkTagMatches[(j*2)+2] = nodeAttr.item(j).getNodeValue();
			}
			int pos = getTagPosition(idoc, linkTagMatches, beginPos);
			// LINK nodes are taken in DOM order and each search restarts at beginPos. The first
			// match found at or past endPos ends the loop, so only LINK tags inside the range
			// count.
			if (pos>= endPos) {
				break;
			}
			lastLinkTagPos = pos;
		}
		if (lastLinkTagPos!= -1) {
			// Inserts just after the '>' that closes the last LINK tag found in the range.
			int afterLastLinkTagPos = getPosition(idoc, ">", lastLinkTagPos)+1; //$NON-NLS-1$
			insertPosition = afterLastLinkTagPos;
		}
		else {
			
			// put the link tag before the title tag
			int titlePosition = getTagPosition(idoc, "TITLE", beginPos, true , true); //$NON-NLS-1$
			// A TITLE found outside the range is ignored, and the tag then goes at endPos.
			if (titlePosition != -1 && titlePosition < endPos) {
				insertPosition = titlePosition;
			} else {
				insertPosition = endPos;
			}
		}
		return insertPosition;
	}

	/**
	 * Returns the position of the specified substring in the given
	 * string.  If the substring is not found a -1 value is returned
	 */
	protected static int getPosition(String idocStr, String str)
	{
		if (idocStr != null && str != null && !"".equals(str)) { //$NON-NLS-1$
			int docLength = idocStr.length();
			int strLength = str.length();
			int pos = -1;
			// The comparison ignores case: "head" matches "<HEAD". An empty search string always
			// gives -1.
			for (int i = 0; i + strLength <= docLength; i++) {
				if (idocStr.substring(i, i + strLength).equalsIgnoreCase(str)) {
					pos = i;
					break;
				}
			}
			return pos;
		}
		return -1;
	}
	
	/**
	 * Returns the position of the specified substring in the given
	 * string.  If the substring is not found a -1 value is returned
	 */
	protected static int getPosition(IDocument idoc, String str)
	{
		if (idoc != null && str != null && !"".equals(str)) { //$NON-NLS-1$
			int docLength = idoc.getLength();
			int strLength = str.length();
			int pos = -1;
			
			try
			{
				// The IDocument overloads read strLength characters at each offset. Near the end
				// of the document that read throws, and the catch turns it into -1, which also
				// discards any earlier progress. So a string that fits only at the very end is
				// reported as not found.
				for (int i = 0; i < docLength; i++) {
					if (idoc.get(i, strLength).equalsIgnoreCase(str)) {
						pos = i;
						break;
					}
				}
			}
			catch(Exception e)
			{
				pos = -1;
			}

			return pos;
		}
		return -1;
	}


	/**
	 * Returns the position of the specified substring in the given
	 * string.  If the substring is not found a -1 value is returned.
	 * The start look up at the specified startPosition.
	 */
	public static int getPosition(IDocument idoc, String str, int startPosition)
	{
		if (idoc != null && str != null && !"".equals(str)) { //$NON-NLS-1$
			int docLength = idoc.getLength();
			int strLength = str.length();
			int pos = -1;
			
			try
			{
				// Unlike the String overloads, the bound here is docLength and not docLength -
				// strLength. The tail case is left to the exception handler.
				for (int i = startPosition; i < docLength; i++) {
					if (idoc.get(i, strLength).equalsIgnoreCase(str)) {
						pos = i;
						break;
					}
				}
			}
			catch (BadLocationException e)
			{
				pos = -1;				
			}
				
			return pos;
		}
		return -1;
	}
	

	/**
	 * Returns the position of the specified substring in the given
	 * string.  If the substring is not found a -1 value is returned.
	 * The start look up at the specified startPosition.
	 */
	protected static int getPosition(String idocStr, String str, int startPosition)
	{
		if (idocStr != null && str != null && !"".equals(str)) { //$NON-NLS-1$
			int docLength = idocStr.length();
			int strLength = str.length();
			int pos = -1;
			for (int i = startPosition; i + strLength <= docLength; i++) {
				if (idocStr.substring(i, i + strLength).equalsIgnoreCase(str)) {
					pos = i;
					break;
				}
			}
			return pos;
		}
		return -1;
	}

	/**
	 * Finds the starting position of an HTML or JSP tag.  This function
	 * returns the position of a start tag (ex. <method) or end tag 
	 * (ex. </method>).  A -1 value is returned if the tag is not found.
	 * The start look up at the specified startPosition.
	 *
	 * @param idoc	    The document being searched.
	 * @param str	    The name of the tag (no <, >, or / characters).
	 * @param startPosition	    The position in the document to start the search.
	 * @param isStartTag	    true for <name> tag or false for </name> tag.
	 * @param isTagname		true for whole tag name or false for mere substring contained in the tag.
	 * @return int	The position of the HTML or JSP tag (-1 for not found).  
	 *
	 */
	public static int getTagPosition(IDocument idoc, String str, int startPosition, boolean isStartTag, boolean isTagname)
	{
		if (idoc != null && str != null && !"".equals(str)) { //$NON-NLS-1$
			String idocStr = idoc.get();
			return getTagPosition(idocStr, str, startPosition, isStartTag, isTagname);
		}
		return -1;
	}

	/**
	 * Finds the starting position of an HTML or JSP tag.  This function
	 * returns the position of a start tag (ex. <method) or end tag 
	 * (ex. </method>).  A -1 value is returned if the tag is not found.
	 * The start look up at the specified startPosition.
	 *
	 * @param idocStr	    The document text being searched.
	 * @param str	    The name of the tag (no <, >, or / characters).
	 * @param startPosition	    The position in the document to start the search.
	 * @param isStartTag	    true for <name> tag or false for </name> tag.
	 * @param isTagname		true for whole tag name or false for mere substring contained in the tag.
	 * @return int	The position of the HTML or JSP tag (-1 for not found).  
	 *
	 */
	protected static int getTagPosition(String idocStr, String str, int startPosition, boolean isStartTag, boolean isTagname)
	{
		if (idocStr != null && str != null && !"".equals(str)) { //$NON-NLS-1$
			int docLength = idocStr.length();
			int pos = -1;
			int startIndx = 0, endIndx = 0;
			String idocBuffer = null;
			String tagStr = null;
			boolean found = false;
			str = str.toLowerCase();

			// Scans tag by tag: each pass looks only at the text from startPosition on, then
			// advances startPosition past the '>' of the tag just examined. With "<a><b>" and
			// startPosition 0, the first pass sees "a" at 0, the next pass starts at 3 and sees
			// "b", so the match is reported at 3.
			while (!found && startPosition < docLength) {
				startIndx = -1; endIndx = -1;
				idocBuffer = idocStr.substring(startPosition);
				if (isStartTag){
					startIndx = idocBuffer.indexOf("<"); //$NON-NLS-1$
				}
				else {
					startIndx = idocBuffer.indexOf("</"); //$NON-NLS-1$
				}
				endIndx = idocBuffer.indexOf(">", startIndx); //$NON-NLS-1$
				if (startIndx < 0 || endIndx <= 0) {
					break;
				}
				// End tags skip the two characters "</" and start tags skip only "<". The tag text
				// is then everything up to the next '>', trimmed and lowercased so that
				// comparisons ignore case.
				tagStr = idocBuffer.substring(isStartTag?startIndx+1:startIndx+2, endIndx);
				tagStr = tagStr.trim().toLowerCase();
				if (isTagname) {
					// Whole-name match: the tag text must begin with str, and a ':' right after
					// the name rejects it. So "head" matches "head" and "head id=x", and "html"
					// does not match "html:form". "header" still matches "head", because only ':'
					// is checked after the name.
					if (!(tagStr.length()<str.length() || tagStr.substring(0, str.length()).compareTo(str)!= 0 || (tagStr.length()> str.length() && tagStr.charAt(str.length())==':'))) {
						pos = startPosition + startIndx;
						found = true;
						break;
					}
				}
				else {
					// Substring mode needs an index greater than 0, so a name that sits at the
					// very start of the tag text is never found this way. Only text that follows
					// the first character can match.
					if (tagStr.indexOf(str)>0) {
						pos = startPosition + startIndx;
						found = true;
						break;
					}
				}
				if (endIndx < 0) {
					break;
				}
				startPosition += endIndx + 1;
			}
			return pos;
		}
		return -1;
	}

	/**
	 * Finds the starting position of an HTML or JSP start tag whose text
	 * contains all the specified attribute names and values.
	 * A -1 value is returned if the tag is not found.
	 * The start look up at the specified startPosition.
	 *
	 * @param idoc	    The document being searched.
	 * @param matches   The tag name and its attribute name and values (no <, >, or / characters).  
	 *                  matches[0] must be '<tagname>'. ie. matches[0] = "HTML"
	 * @param startPosition	    The position in the document to start the search.
	 * @return int	The position of the HTML or JSP tag (-1 for not found).  
	 *
	 */
	public static int getTagPosition(IDocument idoc, String[] matches, int startPosition)
	{
		if (idoc != null && matches != null && matches.length != 0) {
			String idocStr = idoc.get();
			return getTagPosition(idocStr, matches, startPosition);
		}
		return -1;
	}

	/**
	 * Finds the starting position of an HTML or JSP start tag whose text
	 * contains all the specified attribute names and values.
	 * A -1 value is returned if the tag is not found.
	 * The start look up at the specified startPosition.
	 *
	 * @param idocStr	    The document text being searched.
	 * @param matches   The tag name and its attribute name and values (no <, >, or / characters).  
	 *                  matches[0] must be '<tagname>'. ie. matches[0] = "HTML"
	 * @param startPosition	    The position in the document to start the search.
	 * @return int	The position of the HTML or JSP tag (-1 for not found).  
	 *
	 */
	protected static int getTagPosition(String idocStr, String[] matches, int startPosition)
	{
		if (idocStr != null && matches != null && matches.length != 0) {
			int docLength = idocStr.length();
			int startIndx = 0, endIndx = 0;
			String idocBuffer = null;
			String tagStr = null;
			boolean found = false;
			int matchpos = -1;
			while (!found && startPosition < docLength) {
				// Each candidate is first located by tag name, then its text is checked for every
				// other entry in matches. The loop stops at the first candidate that holds all of
				// them.
				startPosition = getTagPosition(idocStr, matches[0], startPosition, true, true);
				if (startPosition == -1) {
					break;
				}
				startIndx = -1; endIndx = -1;
				idocBuffer = idocStr.substring(startPosition);
				startIndx = idocBuffer.indexOf("<"); //$NON-NLS-1$
				endIndx = idocBuffer.indexOf(">", startIndx); //$NON-NLS-1$
				endIndx = idocBuffer.indexOf(">", startIndx); //$NON-NLS-1$
				if (startIndx >= 0 && endIndx > 0) {
					tagStr = idocBuffer.substring(startIndx+1, endIndx);
					tagStr = tagStr.trim().toLowerCase();
					found = true;
					// A tag with no entries beyond matches[0] matches on its name alone.
					for (int i=1; i<matches.length; i++) {
						// Attribute names and values are matched as lowercase substrings anywhere
						// in the tag text. Neither order nor pairing is checked, so name="a"
						// class="b" also satisfies a request for class="a" name="b".
						if (tagStr.indexOf(matches[i].toLowerCase())<0) {
							found = false;
							break;
						}
					}
				}
				if (found) {
					matchpos = startPosition + startIndx;
				}
				if (endIndx < 0) {
					break;
				}
				startPosition += endIndx + 1;
			}
			return matchpos;
		}
		return -1;
	}

	/**
	 * Holds the class object of the HTMLEditDomain.
	 */
	static Class htmlEditDomainClass;

	/**
	 * Gets the HTMLEditDomain.
	 */
	protected static final HTMLEditDomain getDomain() {
		try {
			IEditorPart activeEditor =
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			// Caches the HTMLEditDomain class in a static field after the first lookup. Any
			// failure, including the lack of an active window, page or editor, makes this return
			// null.
			Class domainClass = htmlEditDomainClass;
			if (domainClass == null) {
				try {
					domainClass = Class.forName("com.ibm.etools.webedit.common.editdomain.HTMLEditDomain"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				htmlEditDomainClass = domainClass;
			}
			HTMLEditDomain domain = (HTMLEditDomain) activeEditor.getAdapter(domainClass);
			return domain;

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Gets the RangeMediator for the HTMLEditDomain.
	 */
	protected static HTMLSelectionMediator getRangeMediator() {
		HTMLEditDomain domain = getDomain();
		if (domain != null)
			return domain.getSelectionMediator();
		return null;
	}

	/**
	 * Make visual custom tags appear in the design view.
	 */
	protected static void showVisualCustomTag() {
		// getDomain() can return null when no HTML editor is active, and this call does not check
		// for it. Callers need an active HTML editor.
		int mode = getDomain().getVisualizeMode();
		// bit 2 is the custom tag visualize mode
		if ((mode & 2) == 0) {
			mode = mode | 2;
			getDomain().setVisualizeMode(mode);
		}
	}

	/**
	 * Hide visual custom tags from the design view.
	 */
	protected static void hideVisualCustomTag() {
		int mode = getDomain().getVisualizeMode();
		// bit 2 is the custom tag visualize mode
		if ((mode & 2) != 0) {
			mode &= ~2;
			getDomain().setVisualizeMode(mode);
		}
	}

	/**
	 * Gets the page name (file name without extension) from the model's base location
	 */
	protected static String getPageName(Document doc){
		String pageName=""; //$NON-NLS-1$
		int pgIdx = -1;
		try{
			pageName = ((IDOMNode)doc.getFirstChild()).getModel().getBaseLocation();
			pgIdx = pageName.lastIndexOf("/"); //$NON-NLS-1$
			// No '/' in the path, or a path ending in '/', leaves the name as it is. A '.' only at
			// position 0 is kept, so ".jsp" stays whole.
			if(pgIdx<0||pageName.length()<=pgIdx+1) 
				;
			else
				pageName=pageName.substring(pgIdx+1);
			pgIdx = pageName.lastIndexOf("."); //$NON-NLS-1$
			if(pgIdx>0)
				pageName=pageName.substring(0, pgIdx);
		}catch(Exception e){
			IWCLPlugin.logExceptionError("IWCL0001", e); //$NON-NLS-1$
		}
		return pageName;
	}
	
	/**
	 * Checks whether the current page being edited is a Page Template Jsp page
	 * and returns true if it is ; false otherwise
	 */
	public static boolean isPageTemplate(HTMLEditDomain editor,Shell shell){
		HTMLEditDomain targetEditor=null;
		Document doc;
		int pgIdx = -1;
		String pageName=""; //$NON-NLS-1$
		String pageExtension=""; //$NON-NLS-1$
		boolean isTemplate=false;
					
		if(editor!=null && editor instanceof HTMLEditDomain){
			targetEditor=(HTMLEditDomain)editor;
			doc=targetEditor.getModel().getDocument();
						
			if (doc != null){
				try{
					pageName = ((IDOMNode)doc.getFirstChild()).getModel().getBaseLocation();
					pgIdx = pageName.lastIndexOf("/"); //$NON-NLS-1$
					if(pgIdx<0||pageName.length()<=pgIdx+1) 
						;
					else
						pageName=pageName.substring(pgIdx+1);
					pgIdx = pageName.lastIndexOf("."); //$NON-NLS-1$
					// Only the jtpl and htpl extensions count as templates, and the match is case
					// sensitive. A message is shown before true is returned.
					if (pgIdx > 0){
						pageExtension = pageName.substring(pgIdx+1);
						if ((pageExtension.equals("jtpl"))|| //$NON-NLS-1$
							(pageExtension.equals("htpl"))){ //$NON-NLS-1$
							IWCLPlugin.displayMessage(shell,
								"IWCL0012", false); //$NON-NLS-1$
							isTemplate = true;		
						}
					}
				}catch(Exception e){
					IWCLPlugin.logExceptionError("IWCL0001", e); //$NON-NLS-1$
				}
			}
		}
		return isTemplate;
	}
	
	/**
	 * The project context root name used to qualify urls when generating html
	 */
	public static String getProjectContextRoot(IFile docFile) {
		String contextRoot = ""; //$NON-NLS-1$
		try {
			IProject project = getProject(docFile);			
			// Any failure, including a null docFile, leaves the context root empty. Generated URLs
			// then start with "//".
			contextRoot =PluginUtil.getWebProjectContextRootName(project);
		} catch (Exception e) {
			// context root unknown, keep the empty value
		}
		return contextRoot;
	}

	public static IFile getFileFor(IStructuredModel model) {
		if (model == null) {
			return null;
		}
		String path = model.getBaseLocation();
		// Uses the model id as the workspace path when the base location is empty. The path is
		// made absolute, so "p/f.jsp" becomes "/p/f.jsp".
		if (path == null || path.length() == 0) {
			Object id = model.getId();
			if (id == null) {
				return null;
			}
			path = id.toString();
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = root.getFile(new Path(path).makeAbsolute());
		return file;
	}

	public static IProject getProject(IFile docFile) {
		IProject project = docFile.getProject();
		return project;
	}

	public static boolean hasISeriesFeature(IProject project) {
		return isFacetDefinedOnProject(project, "facet.id.iwcl"); //$NON-NLS-1$
	}

	protected static void promptForIseriesSupport(IDocument idoc, Shell shell, IFile docFile) {
		// The facet prompt is shown at most once per file. The history entry is saved whether or
		// not the message was shown.
		if (searchHistory("iSeriesFeatureSupport", docFile))//$NON-NLS-1$
		{
			return;
		}
		IProject project = getProject(docFile);
		if (project == null) {
			return;
		}
		if (!hasISeriesFeature(project)) {
			IWCLPlugin.displayMessage(
				shell,
				"IWCL0013", false); //$NON-NLS-1$							
		}
		saveHistoryEntry("iSeriesFeatureSupport", docFile); //$NON-NLS-1$
	}
		
	/**
	 * Adds the IWC tag library, IWC style sheet and theme, any required
	 * JavaScript inclusions, and the LocaleHandler tag (Foundation).
	 */
	public static void addOtherRequiredTags(HTMLEditDomain editor, Shell shell, String contentString, String textEntryTag, String buttonTag)
	{
		IDocument idoc=null;
		HTMLEditDomain targetEditor=null;
		Document doc;
		String tag;

		boolean strutsHtmlTldFound = false;
		String strutsHtmlTldPrefix = ""; //$NON-NLS-1$
		
		String projectContextRoot = ""; //$NON-NLS-1$
		boolean isPageTemplateInUse = false;

		String prefixValue;
						
		if(editor!=null && editor instanceof HTMLEditDomain){
			targetEditor=(HTMLEditDomain)editor;
			idoc = targetEditor.getModel().getStructuredDocument();
			
			if (idoc != null){
				try{
					doc=targetEditor.getModel().getDocument();
						  				
					if (doc != null){
							
						IStructuredModel model = ((IDOMNode) doc.getFirstChild()).getModel();	
						IFile docFile = getFileFor(model); //webproject location
						projectContextRoot = getProjectContextRoot(docFile);
			
						//Check whether the project has the iSeries facet,
						//and whether the page uses a page template.
						promptForIseriesSupport(idoc, shell, docFile);
						
						if (hasPageTemplate(doc)){
							isPageTemplateInUse = true;
						}
					
						int htmlpos = -1;
						
						NodeList list = doc.getElementsByTagName("HTML"); //$NON-NLS-1$
						Node htmlNode = null;
						if (list.getLength() > 0) {
							htmlNode = list.item(0);
						}
						if (htmlNode != null) {
						
							NamedNodeMap nodeAttr = htmlNode.getAttributes();
							int nodeAttrLen = nodeAttr.getLength();
							String htmlTagMatches[] = new String[(nodeAttrLen*2)+1];
							htmlTagMatches[0] = "HTML"; //$NON-NLS-1$
							for (int j = 0; j < nodeAttrLen; j++) {
								htmlTagMatches[(j*2)+1] = nodeAttr.item(j).getNodeName();
								htmlTagMatches[(j*2)+2] = nodeAttr.item(j).getNodeValue();
							}
							htmlpos = getTagPosition(idoc, htmlTagMatches, 0);
						}
						

						// When no plain HTML tag is found, looks for a Struts html taglib
						// directive, first by its tld name and then by its tag uri. Its prefix
						// names the html element to use instead, for example "h:html".
						if (htmlpos < 0) { // Check if struts tlds are imported instead of html tlds i.e. <struts:html ...
							// Find index of struts html tld prefix
							String strutsTldMatches[] = {"%@", "taglib", "uri", "struts-html.tld", "prefix"}; //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$
							int strutsPos = getTagPosition(idoc, strutsTldMatches, 0);
							if (strutsPos <= 0) {
								// Try the alternative struts tag lib uri
								String strutsTldMatches2[] = {"%@", "taglib", "uri", "/struts/tags-html", "prefix"}; //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$   
								strutsPos = getTagPosition(idoc, strutsTldMatches2, 0);
							}
							if (strutsPos > 0) {
								// struts tld prefix is defined in a jsp directive
								int afterpos = getPosition(idoc, ">", strutsPos) + 1; //$NON-NLS-1$
								
								//GET THE <%@ TAG ( IN CASE IT SPANS LINES.)
								String strutsTagStr = idoc.get(strutsPos, afterpos - strutsPos);
								
								// scan for prefix="
								if ((strutsPos = (strutsTagStr.toLowerCase().indexOf(("prefix").toLowerCase()))) > 0) { //$NON-NLS-1$
									strutsTagStr = strutsTagStr.substring(strutsPos);
									
									// scan for first occurence of "
									if ((strutsPos = strutsTagStr.indexOf("\"")) > 0) { //$NON-NLS-1$
										strutsTagStr = strutsTagStr.substring(strutsPos + 1);
										if ((strutsPos = strutsTagStr.indexOf("\"")) > 0){ //$NON-NLS-1$
											strutsHtmlTldPrefix = strutsTagStr.substring(0, strutsPos)	;
											strutsHtmlTldPrefix = strutsHtmlTldPrefix.trim();
											strutsHtmlTldFound = true;
										}
									}
								}
							}

							if(strutsHtmlTldFound)
							{
								NodeList strutsHtmlList = doc.getElementsByTagName(strutsHtmlTldPrefix + ":html"); //$NON-NLS-1$
								Node strutsHtmlNode = null;
								if (strutsHtmlList.getLength() > 0) {
									strutsHtmlNode = strutsHtmlList.item(0);
									htmlNode = strutsHtmlNode;
								}
								if (strutsHtmlNode != null) {
									NamedNodeMap nodeAttr = strutsHtmlNode.getAttributes();
									int nodeAttrLen = nodeAttr.getLength();
									String strutsHtmlTagMatches[] = new String[(nodeAttrLen*2)+1];
									strutsHtmlTagMatches[0] = strutsHtmlTldPrefix + ":html"; //$NON-NLS-1$
									for (int j = 0; j < nodeAttrLen; j++) {
										strutsHtmlTagMatches[(j*2)+1] = nodeAttr.item(j).getNodeName();
										strutsHtmlTagMatches[(j*2)+2] = nodeAttr.item(j).getNodeValue();
									}
									htmlpos = getTagPosition(idoc, strutsHtmlTagMatches, 0);								
								}	
							}
						}

						// htmlpos is <HTML... or <struts---.html...
						tag = null;
						// With htmlpos of -1 the '>' search starts at offset 0, so the fallback
						// htmlpos becomes the position just after the first '>' in the document.
						int afterHtmlpos = getPosition(idoc, ">", htmlpos) + 1; //$NON-NLS-1$
						if ( htmlpos < 0) {
							htmlpos = afterHtmlpos;
						}

						prefixValue = getCustomDefinedPrefix(idoc);

						int bodypos = -1;
						int afterBodyEndPos = -1;
						int bodyEndPos = -1;
						
						//Find the position of the BODY tag
						NodeList bodylist = doc.getElementsByTagName("BODY"); //$NON-NLS-1$
						Node bodyNode = null;
						if (bodylist.getLength() > 0) {
							bodyNode = bodylist.item(0);
						}
						if (bodyNode != null) {
							NamedNodeMap bodyNodeAttr = bodyNode.getAttributes();
							int bodyNodeAttrLen = bodyNodeAttr.getLength();
							String bodyTagMatches[] = new String[(bodyNodeAttrLen*2)+1];
							bodyTagMatches[0] = "BODY"; //$NON-NLS-1$
							for (int j = 0; j < bodyNodeAttrLen; j++) {
								bodyTagMatches[(j*2)+1] = bodyNodeAttr.item(j).getNodeName();
								bodyTagMatches[(j*2)+2] = bodyNodeAttr.item(j).getNodeValue();
							}
							bodypos = getTagPosition(idoc, bodyTagMatches, 0);
						}
						
						
						// find if "iwcl:Foundation" tag is already present
						
						tag = new StringBuffer().append("<").append( //$NON-NLS-1$
							(prefixValue))
						.append(":").append( //$NON-NLS-1$
							("Foundation")) //$NON-NLS-1$
						.append(">").toString(); //$NON-NLS-1$
						
						int foundationPos = getTagPosition(idoc, 
							new StringBuffer().append((prefixValue))
											.append(":") //$NON-NLS-1$
											.append(("Foundation")).toString(), //$NON-NLS-1$
								0 , true, true);
						// Template pages get no leading newline. Other pages get the tag wrapped
						// in newlines so it sits on its own line.
						if (foundationPos < 0){
							if(isPageTemplateInUse){
								tag = tag + "\n"; //$NON-NLS-1$
							}else{
								tag = "\n" + tag + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
							}
							StructuredDocumentEvent foundationTagInsertEvent = null;
							
							//Insert the "iwcl:Foundation" tag at the <body> tag position

							foundationTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, bodypos, tag.length(), tag);
							if (foundationTagInsertEvent == null && isPageTemplateInUse){
								
								//if insert not successfull, then check if within a template, insert at the start
								foundationTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, 0, 0, tag);
								foundationPos = 0; //reset foundationPos to note the new position
							}
							else{
								//place the tags based on the body's position rather than foundation's
								foundationPos = bodypos; 
							}
							
						}
						
						// Once text has been inserted, every offset computed earlier (bodypos,
						// htmlpos, headpos) may be stale. Later steps work out fresh positions
						// wherever they recompute.
						int afterFoundationPos = getPosition(idoc, ">", foundationPos) + 1; //$NON-NLS-1$
						
                        //
                        // Insert the following after HEAD:
                        //
                        // <LINK HREF="">
                        // <SCRIPT>
                        // </SCRIPT>
                        //
                        int headpos = getHeadTagPosition(doc, idoc);
                        int afterHeadPos = -1;
                        if (headpos > 0) {
                            //
                            // FIND <HEAD...>
                            // 
                            afterHeadPos = getPosition(idoc, ">", headpos) //$NON-NLS-1$
                                    + 1;

                        }

						if (getScriptNode(doc) == null) {

							StructuredDocumentEvent scriptTagInsertEvent = null;
							tag = new StringBuffer().append("\n<SCRIPT language=\"javascript\" ").append("src=\"/") //$NON-NLS-1$ //$NON-NLS-2$
								.append((projectContextRoot))
								.append("/wdt400br.js\"></SCRIPT>").toString(); //$NON-NLS-1$
							
							// In a template the head can be read-only. The fallback looks for the
							// first put node under HEAD or BODY and inserts just after its opening
							// tag.
							if (headpos>0 && afterHeadPos > 0) {
									
								scriptTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, afterHeadPos, tag.length(), tag);
							
								if (scriptTagInsertEvent == null && isPageTemplateInUse){
									
									//if insert after the head is not successfull, and within a PageTemplate,
									//look for a put tag within the head or body, and add the tag after it
									int tplNodeIndex = -1;
									int scriptTagInsertPos = -1;
									
									Node headNode = getHeadNode(doc);
									List tplPutNodes = getPageTemplatePutNodes(doc);
									if (tplPutNodes != null) {
										for (int i=0; i< tplPutNodes.size(); i++){
											// Walks up the ancestors of each put node. One under
											// HEAD wins at once; otherwise the first one found
											// under BODY is kept.
											Node targetNode = ((TplNode)tplPutNodes.get(i)).getRefNode().getDomNode();
											Node parentNode = targetNode.getParentNode();
											while (parentNode != null) {
												if(parentNode.equals(headNode)){
													tplNodeIndex = i;
													break;
												}
												else{
													parentNode = parentNode.getParentNode();
												}
											}
											if (tplNodeIndex != -1) {
												break;
											}
																					
											//Check if its within a BODY tag
											if (bodyNode != null){
												parentNode = targetNode.getParentNode();
												while (parentNode != null) {
													if(parentNode.equals(bodyNode)){
														tplNodeIndex = i;
														break;
													}
													else{
														parentNode = parentNode.getParentNode();
													}
												}
											}
										}
										if (tplNodeIndex != -1) {
												int tplPutNodePos = getTplPutNodePosition(((TplNode)tplPutNodes.get(tplNodeIndex)).getRefNode().getDomNode(), idoc);
												if (tplPutNodePos > 0) {
													scriptTagInsertPos = getPosition(idoc, ">", tplPutNodePos) + 1; //$NON-NLS-1$
													scriptTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, scriptTagInsertPos, 0, tag);
												}
										}	
									}
								}
							} 
									
								
							// With no HEAD, ordinary pages insert after the Foundation tag, or
							// after the HTML tag when there is no Foundation. Template pages use a
							// put node inside BODY.
							if (afterHeadPos < 0){
								if(!isPageTemplateInUse){
									//--------------------------------------------
									//insert the script tag
									//--------------------------------------------
									scriptTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, (foundationPos>=0?afterFoundationPos:afterHtmlpos), tag.length(), tag);
								}
								else{
									//Template page: insert after a put tag within the body
									if (bodyNode != null) {
										int tplNodeIndex = -1;
										int scriptTagInsertPos = -1;
										List tplPutNodes = getPageTemplatePutNodes(doc);
										if (tplPutNodes != null) {
											for (int i=0; i< tplPutNodes.size(); i++){
												Node targetNode = ((TplNode)tplPutNodes.get(i)).getRefNode().getDomNode();
												Node parentNode = targetNode.getParentNode();
												while (parentNode != null) {  
													if(parentNode.equals(bodyNode)){
														tplNodeIndex = i;
														break;
													} else{
														parentNode = parentNode.getParentNode();
													}
												}
												if (tplNodeIndex != -1) {
													break;
												}
											}
											if (tplNodeIndex != -1) {
													int tplPutNodePos = getTplPutNodePosition(((TplNode)tplPutNodes.get(tplNodeIndex)).getRefNode().getDomNode(), idoc);
													if (tplPutNodePos > 0) {
														scriptTagInsertPos = getPosition(idoc, ">", tplPutNodePos) + 1; //$NON-NLS-1$
														scriptTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, scriptTagInsertPos, 0, tag);
													}
											}	
										}
									}
								}
							}
						} 
						
						
						if (getMessagesScriptNode(doc) == null) {   
							StructuredDocumentEvent messagesScriptTagInsertEvent = null;

							tag = new StringBuffer().append("\n<SCRIPT language=\"javascript\" ").append("src=\"/") //$NON-NLS-1$ //$NON-NLS-2$
								.append((projectContextRoot))
								.append("/messages.js\"></SCRIPT>").toString(); //$NON-NLS-1$

							if (afterHeadPos>0) {
									
								messagesScriptTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, afterHeadPos, tag.length(), tag);
								
								if (messagesScriptTagInsertEvent == null && isPageTemplateInUse){
									
									//look for a put tag within the head or body, and add the tag after it
									int tplNodeIndex = -1;
									int scriptTagInsertPos = -1;
									
									Node headNode = getHeadNode(doc);
									List tplPutNodes = getPageTemplatePutNodes(doc);
									if (tplPutNodes != null) {
										for (int i=0; i< tplPutNodes.size(); i++){
											Node targetNode = ((TplNode)tplPutNodes.get(i)).getRefNode().getDomNode();
											Node parentNode = targetNode.getParentNode();
											while (parentNode != null) {
												if(parentNode.equals(headNode)){
													tplNodeIndex = i;
													break;
												}
												else{
													parentNode = parentNode.getParentNode();
												}
											}
											if (tplNodeIndex != -1) {
												break;
											}
																					
											//Check if its within a BODY tag
											if (bodyNode != null){
												parentNode = targetNode.getParentNode();
												while (parentNode != null) {
													if(parentNode.equals(bodyNode)){
														tplNodeIndex = i;
														break;
													}
													else{
														parentNode = parentNode.getParentNode();
													}
												}
											}
										}
										if (tplNodeIndex != -1) {
												int tplPutNodePos = getTplPutNodePosition(((TplNode)tplPutNodes.get(tplNodeIndex)).getRefNode().getDomNode(), idoc);
												if (tplPutNodePos > 0) {
													scriptTagInsertPos = getPosition(idoc, ">", tplPutNodePos) + 1; //$NON-NLS-1$
													messagesScriptTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, scriptTagInsertPos, 0, tag);
												}
										}	
									}
								}
							} 
									
								
							if (afterHeadPos < 0){
								if(!isPageTemplateInUse){
									//--------------------------------------------
									//insert the script tag
									//--------------------------------------------
									messagesScriptTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, (foundationPos>=0?afterFoundationPos:afterHtmlpos), tag.length(), tag);
								}
								else{
									//Template page: insert after a put tag within the body
									if (bodyNode != null) {
										int tplNodeIndex = -1;
										int scriptTagInsertPos = -1;
										List tplPutNodes = getPageTemplatePutNodes(doc);
										if (tplPutNodes != null) {
											for (int i=0; i< tplPutNodes.size(); i++){
												Node targetNode = ((TplNode)tplPutNodes.get(i)).getRefNode().getDomNode();
												Node parentNode = targetNode.getParentNode();
												while (parentNode != null) { 
													if(parentNode.equals(bodyNode)){
														tplNodeIndex = i;
														break;
													} else{
														parentNode = parentNode.getParentNode();
													}
												}
												if (tplNodeIndex != -1) {
													break;
												}
											}
											if (tplNodeIndex != -1) {
													int tplPutNodePos = getTplPutNodePosition(((TplNode)tplPutNodes.get(tplNodeIndex)).getRefNode().getDomNode(), idoc);
													if (tplPutNodePos > 0) {
														scriptTagInsertPos = getPosition(idoc, ">", tplPutNodePos) + 1; //$NON-NLS-1$
														messagesScriptTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, scriptTagInsertPos, 0, tag);
													}
											}	
										}
									}
								}
							}
						}
					
						//--------------------------------------------
						//insert the css style definition tag
						//--------------------------------------------
						if (getCssLinkNode(doc)==null) {
							tag = new StringBuffer().append("\r\n<LINK href=\"/").append((projectContextRoot)) //$NON-NLS-1$
								.append("/theme/iSeriesWebComponents/iSeriesWebComponents.css") //$NON-NLS-1$
								.append("\" rel=\"stylesheet\" type=\"text/css\">").toString(); //$NON-NLS-1$
							int csslinkTagPos = 0;
							StructuredDocumentEvent cssLinkTagInsertEvent = null;
							if (afterHeadPos > 0) {
							
								// Looks for the CSS insert point only between the end of the
								// opening HEAD tag and the closing </HEAD>.
								int headEndPosition = getTagPosition(idoc, "HEAD", afterHeadPos, false , true); //$NON-NLS-1$
								csslinkTagPos = findCssLinkTagPosition(doc,idoc,afterHeadPos,headEndPosition);
								cssLinkTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, csslinkTagPos, tag.length(), tag);
								if (cssLinkTagInsertEvent == null && isPageTemplateInUse){
									   
									int tplNodeIndex = -1;
										
									Node headNode = getHeadNode(doc);
									List tplPutNodes = getPageTemplatePutNodes(doc);
									if (tplPutNodes != null) {
										for (int i=0; i< tplPutNodes.size(); i++){
											Node targetNode = ((TplNode)tplPutNodes.get(i)).getRefNode().getDomNode();
											Node parentNode = targetNode.getParentNode();
											while (parentNode != null) {
												if(parentNode.equals(headNode)){
													tplNodeIndex = i;
													break;
												}
												else{
													parentNode = parentNode.getParentNode();
												}
											}
											if (tplNodeIndex != -1) {
												break;
											}
																					
											//Check if its within a BODY tag
											if (bodyNode != null){
												parentNode = targetNode.getParentNode();
												while (parentNode != null) {
													if(parentNode.equals(bodyNode)){
														tplNodeIndex = i;
														break;
													}
													else{
														parentNode = parentNode.getParentNode();
													}
												}
											}
										}
										if (tplNodeIndex != -1) {
												int tplPutNodePos = getTplPutNodePosition(((TplNode)tplPutNodes.get(tplNodeIndex)).getRefNode().getDomNode(), idoc);
												if (tplPutNodePos > 0) {
													// In template fallback mode, the CSS link is placed
													// between the put node's start tag and the start of
													// its end node.
													int tplPutEndNodePos = ((TplNode)tplPutNodes.get(tplNodeIndex)).getRefNode().getEndNode().getStart(); // EndNodePos
													csslinkTagPos = findCssLinkTagPosition(doc,idoc,tplPutNodePos,tplPutEndNodePos);
													
													//Insert inside the put tag
													cssLinkTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, csslinkTagPos, 0, tag);

												}
										}
									}
								}
							} 
									
							if ((afterHeadPos < 0)){
									
								if(!isPageTemplateInUse){
								//--------------------------------------------
								//insert the css link tag
								//--------------------------------------------
								cssLinkTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, (foundationPos>=0?afterFoundationPos:afterHtmlpos), tag.length(), tag);
								}
								else{
									//Template page: insert at a put tag within the body
									if (bodyNode != null) {
										int tplNodeIndex = -1;
										List tplPutNodes = getPageTemplatePutNodes(doc);
										if (tplPutNodes != null) {
											for (int i=0; i< tplPutNodes.size(); i++){
												Node targetNode = ((TplNode)tplPutNodes.get(i)).getRefNode().getDomNode();
												Node parentNode = targetNode.getParentNode();
												while (parentNode != null) { 
													if(parentNode.equals(bodyNode)){
														tplNodeIndex = i;
														break;
													} else{
														parentNode = parentNode.getParentNode();
													}
												}
												if (tplNodeIndex != -1) {
													break;
												}
											}
											if (tplNodeIndex != -1) {
													int tplPutNodePos = getTplPutNodePosition(((TplNode)tplPutNodes.get(tplNodeIndex)).getRefNode().getDomNode(), idoc);
													if (tplPutNodePos > 0) {
														int afterTplPutNodePos = getPosition(idoc, ">", tplPutNodePos) + 1; //$NON-NLS-1$	
														csslinkTagPos = findCssLinkTagPosition(doc,idoc,tplPutNodePos,afterTplPutNodePos);
														cssLinkTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, csslinkTagPos, 0, tag);
													}
											}	
										}
									}
								}
							}
						} 
						
						//--------------------------------------------
						//insert tag library tag
						//--------------------------------------------
							
						if(isPageTemplateInUse){
							tag = "<%@ taglib uri=\"/WEB-INF/IWCLTagLib.tld\" prefix=\"iwcl\" " + //$NON-NLS-1$
									" %>\n"; //$NON-NLS-1$
						}else{
							tag = "\n<%@ taglib uri=\"/WEB-INF/IWCLTagLib.tld\" prefix=\"iwcl\" " + //$NON-NLS-1$
									" %>\n"; //$NON-NLS-1$
						}
						//Check to see if the file contains the "iwcl" taglib directive
						
						StructuredDocumentEvent IWCLTagLibInsertEvent = null;
						int taglibPos = getTagLibDirectivePosition(idoc);
						// The taglib directive is added only when none exists, or when the
						// existing one sits after the Foundation tag. The directive has to come
						// before any use of the prefix.
						if (taglibPos == -1) {

							//place the taglib declaration after the head declaration
							if (headpos>0 ) {
							
								// Recomputed because the earlier insertions moved the head tag's
								// closing '>'.
								afterHeadPos = getPosition(idoc, ">", headpos) + 1; //$NON-NLS-1$
								
								if (afterHeadPos > 0) {
									
									IWCLTagLibInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, afterHeadPos, tag.length(), tag);
									if (IWCLTagLibInsertEvent == null && isPageTemplateInUse){
										
										IWCLTagLibInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, 0, 0, tag);
									}
								}
								
							}
							
							if (afterHeadPos < 0){
								//no head, insert at the html position
								IWCLTagLibInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, htmlpos, tag.length(), tag);
								if (IWCLTagLibInsertEvent == null && isPageTemplateInUse){

									//if insert not successfull, then check if within a template, insert at the start
									IWCLTagLibInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, 0, 0, tag);
								}
							}
						} else if (taglibPos > foundationPos) {
							IWCLTagLibInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, htmlpos, tag.length(), tag);
							if (IWCLTagLibInsertEvent == null && isPageTemplateInUse){

								//if insert not successfull, then check if within a template, insert at the start
								IWCLTagLibInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, 0, 0, tag);
							}
						}
						
						int htmlEndpos = getTagPosition(idoc, "HTML", htmlpos, false , true); //$NON-NLS-1$
						if (htmlEndpos < 0 && strutsHtmlTldFound){ // the html tld is struts html tld embedded in jsp directives<struts---.html...
							htmlEndpos = getTagPosition(idoc, strutsHtmlTldPrefix + ":html", 0, false , true); //$NON-NLS-1$
						}
						int afterHtmlEndPos = -1;
						if (htmlEndpos > 0){
							afterHtmlEndPos = getPosition(idoc, ">", htmlEndpos) + 1; //$NON-NLS-1$
						}
						if (htmlEndpos < 0){
							htmlEndpos = idoc.getLength();
						}
						// Always true once the end position is at or before the document end, so
						// the Foundation end-tag fallback in templates inserts at the document
						// end.
						if (afterHtmlEndPos < idoc.getLength()) {
							afterHtmlEndPos = idoc.getLength();
						}

						//Calculate </body> position
						if (bodypos > 0){
							bodyEndPos = getTagPosition(idoc, "BODY", bodypos, false, true); //$NON-NLS-1$
							if(bodyEndPos > 0){
								afterBodyEndPos = getPosition(idoc, ">", bodyEndPos) + 1; //$NON-NLS-1$
							}
						}
						
						// </Foundation> tag
						if(isPageTemplateInUse){
							tag = new StringBuffer().append("\n</").append((prefixValue)).append(":").append( //$NON-NLS-1$ //$NON-NLS-2$
								("Foundation")).append(">").toString(); //$NON-NLS-1$ //$NON-NLS-2$
						}else{
							tag = new StringBuffer().append("\n</").append((prefixValue)).append(":").append( //$NON-NLS-1$ //$NON-NLS-2$
								("Foundation")).append(">\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$
						}
						//Determine if the </Foundation> end tag is present or not
						if (getTagPosition(idoc,new StringBuffer().append((prefixValue))
											.append(":") //$NON-NLS-1$
											.append(("Foundation")).toString(), //$NON-NLS-1$
								0 , false, true) == -1){
							
							StructuredDocumentEvent foundationEndTagInsertEvent = null;
							//Insert the "iwcl:Foundation" end tag after the </body> tag
							foundationEndTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, afterBodyEndPos, tag.length(), tag);
							if (foundationEndTagInsertEvent == null && isPageTemplateInUse){
								
								//if insert not successfull, then check if within a template, insert at the end
								foundationEndTagInsertEvent = safeReplaceText((IStructuredDocument) idoc, null, afterHtmlEndPos, 0, tag);
							}
						}
						
						// Only ordinary pages are offered the UTF-8 conversion; template pages
						// never are.
						if (!isPageTemplateInUse) {
							changePageEncoding(idoc,shell,docFile);
						}
					}
				}catch(BadLocationException e){
					IWCLPlugin.logExceptionError("IWCL0001", e); //$NON-NLS-1$
				}				
			}
		}		
	}
	
	/**
	 * Check if the input document has a page template.
	 */
	public static boolean hasPageTemplate(Document doc){
		TplNode templateNode = null;
		IDOMModel documentModel = null;
		
		documentModel = ((IDOMNode) doc.getFirstChild()).getModel();
		TemplateModelSession session = new TemplateModelSession();	
		TemplateModel templateModel = session.getTemplateModel(documentModel);				
		
		templateNode = TemplateModelUtil.findTemplateNodeOf(templateModel);

		return (templateNode != null);
		
	}
	
	/**
	 * Get The list of page template contentplaceholders in a page.
	 * @param doc
	 * @return the put nodes, or null if the page has no template
	 */
	public static List getPageTemplatePutNodes(Document doc){
		List tplPutNodes = null;
		IDOMModel documentModel = null;
		
		documentModel = ((IDOMNode) doc.getFirstChild()).getModel();
		TemplateModelSession session = new TemplateModelSession();	
		TemplateModel templateModel = session.getTemplateModel(documentModel);				
		
		TplNode templateNode = TemplateModelUtil.findTemplateNodeOf(templateModel);
		if (templateNode != null){
			tplPutNodes = TemplateModelUtil.collectPutNode(templateModel);
		}
		
		return tplPutNodes;
	}
	
	/**
	 * Get the template PUT Position. This should be a tag ie the comments. 
	 * So this should take care of the syntax of teh PutNode
	 * @param tplPutNode
	 * @param idoc
	 * @return the position of the put tag, or -1
	 */
	public static int getTplPutNodePosition(Node tplPutNode, IDocument idoc){
		int tplPutPos = -1;
		
		if(tplPutNode !=null){
			NamedNodeMap nodeAttr = tplPutNode.getAttributes();
			int nodeAttrLen = nodeAttr.getLength();
			String tplPutTagMatches[] = new String[(nodeAttrLen*2)+1];
			// Put nodes are located by their comment form: "%-- name" when the JSP comment
			// preference is set, otherwise "!-- name".
			if (TemplatePlugin.getDefault().getJSPCommentPreference())
				tplPutTagMatches[0] = "%-- " + tplPutNode.getNodeName(); //$NON-NLS-1$
			else
				tplPutTagMatches[0] = "!-- " + tplPutNode.getNodeName(); //$NON-NLS-1$
			for (int j = 0; j < nodeAttrLen; j++) {
				tplPutTagMatches[(j*2)+1] = nodeAttr.item(j).getNodeName();
				tplPutTagMatches[(j*2)+2] = nodeAttr.item(j).getNodeValue();
			}
			tplPutPos = getTagPosition(idoc, tplPutTagMatches, 0);	
		}		
		return tplPutPos;
	}
	
	protected static Node getHeadNode(Document doc) {
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		Node head = query.getHeadCorrespondentNode(doc, false);
		return head;
	}

	protected static Node getBodyNode(Node node) {
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		// Climbs from the node to the nearest render root. Returns null if none is found.
		while (node != null && !query.isRenderRoot(node)) {
			node = node.getParentNode();
		}
		return node;
	}

	/**
	 * Gets the position of the Tag Lib Directive occurs within the specified document.
	 * A -1 value is returned if the directive is not found.
	 * 
	 * @param idoc	    The document being searched.
	 * @return int		The position of the Tag Lib Directive
	 * 
	 */
	protected static int getTagLibDirectivePosition(IDocument idoc)
	{
		String taglibMatches[] = {"%@", "taglib", "uri", "/WEB-INF/IWCLTagLib.tld", "prefix"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

		return getTagPosition(idoc, taglibMatches, 0);
	}
	
	
	/**
	 * Gets the next unique name value for the input string.
	 * 
	 * @param nameValue	    	The input string.
	 * @param insertString   	The tag name whose elements are checked for equal names.
	 * @param targetEditor	    The document being searched.
	 * @return String			A Unique String
	 * 
	 */
	public static String getUniqueNameValue(String nameValue, String insertString, HTMLEditDomain targetEditor) {
		int incrementalNumber = 1;
		int num = 0;
		String attrValue = null;
		boolean nodeWithEqualNameFound = true;		
		
		if (!(targetEditor instanceof HTMLEditDomain)) {
			return nameValue;
		}
		HTMLEditDomain markupEditor = (HTMLEditDomain) targetEditor;
		Document doc = markupEditor.getModel().getDocument();

		NodeList list = doc.getElementsByTagName(insertString);
		if(list==null)	{
			return nameValue + incrementalNumber++; 
		}		
		
		// Tries nameValue1, nameValue2 and so on, and returns the first that no element of that
		// tag name uses as its name attribute, ignoring case. With "btn1" and "btn2" taken, the
		// result is "btn3".
		while (nodeWithEqualNameFound) {
			nodeWithEqualNameFound = false;		
    		attrValue = nameValue + incrementalNumber++;
			num = list.getLength();
			for (int i = 0; i < num; i++) {
				Node node = list.item(i);
				if (node != null) {
					String prefix = ((Element) node).getAttribute("name"); //$NON-NLS-1$
					if ((prefix != null) && prefix.equalsIgnoreCase(attrValue)) {
						nodeWithEqualNameFound = true;
						break;
					}
				}
			}    		
    	}
    	return attrValue;
	}

	/**
	 * Gets the position of the HEAD Tag occurs within the specified document.
	 * A -1 value is returned if the tag is not found.
	 * 
	 * @param idoc	    The document being searched.
	 * @return int		The position of the HEAD Tag
	 * 
	 */
	protected static int getHeadTagPosition(Document doc, IDocument idoc)
    {
    	
    	int headpos = -1;
    	
    	NodeList headlist = doc.getElementsByTagName("HEAD"); //$NON-NLS-1$
		Node headNode = null;
		if (headlist.getLength() > 0) {
    		headNode = headlist.item(0);
		}
		if (headNode != null) {
			NamedNodeMap nodeAttr = headNode.getAttributes();
			int nodeAttrLen = nodeAttr.getLength();
			String headTagMatches[] = new String[(nodeAttrLen*2)+1];
			headTagMatches[0] = "HEAD"; //$NON-NLS-1$
			for (int j = 0; j < nodeAttrLen; j++) {
				headTagMatches[(j*2)+1] = nodeAttr.item(j).getNodeName();
				headTagMatches[(j*2)+2] = nodeAttr.item(j).getNodeValue();
			}
			headpos = getTagPosition(idoc, headTagMatches, 0);
		}
		
    	return headpos;
    }

	/**
	 * Gets the custom defined prefix value used to prefix iwcl: in the input document
	 * 
	 * @param idoc	    The document being searched.
	 * @return String	The custom defined prefix value 
	 * 
	 */
	public static String getCustomDefinedPrefix(IDocument idoc){
		String prefixValue = "iwcl"; //$NON-NLS-1$
		int idx1, idx2, taglibPos;
		String docBuffer;
		
		try{
		taglibPos = getTagLibDirectivePosition(idoc);
		idx1 = -1; idx2 = -1;
		// The prefix is read from the first quoted value after "prefix" in the text that follows
		// the directive. If no directive exists, the default "iwcl" is kept.
		if (taglibPos > 0){
			docBuffer = idoc.get(taglibPos, idoc.getLength()-taglibPos);
			if((idx1 = docBuffer.indexOf("prefix"))>0 &&  //$NON-NLS-1$
			   (idx1 = docBuffer.indexOf("\"", idx1)) > 0 && //$NON-NLS-1$
		       (idx2 = docBuffer.indexOf("\"", idx1 + 1)) > 0) { //$NON-NLS-1$
				   
				prefixValue = docBuffer.substring(idx1 + 1, idx2);
				if ("iwcl".equals(prefixValue)) { //$NON-NLS-1$
					prefixValue = "iwcl"; //$NON-NLS-1$
				}

			}	
		}
		}catch (Exception e) {
			IWCLPlugin.logExceptionError("IWCL0001", e); //$NON-NLS-1$
		}
		return prefixValue;		
	}

	
	/**
	 * Checks to see if any duplicate names of the ones being inserted exist in the specifed document.
	 * If there are a new unique names are substituted.
	 * 
	 * @param insertString	    The string of HTML TAGS being inserted (may be more than one HTML tag)
	 * @param targetEditor	    The document being searched.
	 * @return String			Returns the inserted string with unique names if needed
	 * 
	 */
	protected static String getInsertStringWithDefaultName(String insertString, HTMLEditDomain targetEditor) {

		IDocument idoc=null;
		
		try{
		idoc = targetEditor.getModel().getStructuredDocument();
		
		//Replace iwcl: with custom defined portion, just in case the iwcl traglib has a custom defined prefix
		String prefixValue = getCustomDefinedPrefix(idoc);
		if (prefixValue != null && !prefixValue.equals("iwcl")) { //$NON-NLS-1$
			int idx1 = -1;
			String newInsertString = insertString;
			// Replaces only the first two "iwcl:" occurrences, which covers a start tag and its
			// end tag. A string with more occurrences keeps the rest unchanged.
			if ((idx1 = insertString.indexOf("iwcl:")) >= 0) { //$NON-NLS-1$
				newInsertString = insertString.substring(0, idx1) +
					prefixValue + ":"+ insertString.substring(idx1 + "iwcl".length() + 1); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if ((idx1 = newInsertString.indexOf("iwcl:")) >= 0) { //$NON-NLS-1$
				newInsertString = newInsertString.substring(0, idx1) +
					prefixValue + ":"+ newInsertString.substring(idx1 + "iwcl".length() + 1); //$NON-NLS-1$ //$NON-NLS-2$
			}
			insertString = newInsertString;
		}
		
		}catch (Exception e) {
			IWCLPlugin.logExceptionError("IWCL0001", e); //$NON-NLS-1$
		}

		String nameAttr = "name=\""; //$NON-NLS-1$
		String nameValue = ""; //$NON-NLS-1$
		String newValue = null; 
		String newInsertString = ""; //$NON-NLS-1$
		int indx = -1, endOfNameValueIndx;

		//Check for name="<name>"
		if ((indx = (insertString.toLowerCase().indexOf(nameAttr))) > 0){
			endOfNameValueIndx = insertString.indexOf("\"", indx + nameAttr.length()); //$NON-NLS-1$
			nameValue = insertString.substring(indx + nameAttr.length(), endOfNameValueIndx); 
			
			// insertString is passed as the tag name for getElementsByTagName, so it has to be the
			// bare tag name for the duplicate check to find anything.
			newValue = getUniqueNameValue(nameValue, insertString, targetEditor);
				
			if (newValue != null) {
				newInsertString = insertString.substring(0, indx + nameAttr.length()) +
					newValue + insertString.substring(endOfNameValueIndx) + 
					"\n"; //$NON-NLS-1$
				insertString = newInsertString;
			} 
		}
		
		return insertString;
	}	
	

	/**
	 * Makes the property view visible.
	 */
	public static void showAttributeView() {
		IWorkbenchWindow ww = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (ww == null)
			return;
		IWorkbenchPage wp = ww.getActivePage();
		if (wp == null)
			return;
		try {
			wp.showView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
		} catch (PartInitException e) {
			IWCLPlugin.logExceptionError("IWCL0001", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Checks whether the caret is inside a FORM tag; if so a message is shown.
	 */
	public static boolean checkTablePosition(HTMLEditDomain editor,Shell shell){
		IDocument idoc;
		HTMLEditDomain targetEditor=null;
		Document doc;
		boolean insideForm = false;
					
		if(editor!=null && editor instanceof HTMLEditDomain){
			targetEditor=(HTMLEditDomain)editor;
			idoc = targetEditor.getModel().getStructuredDocument();
						
			if (idoc != null){
				
				
				int pos = targetEditor.getTextWidget().getCaretOffset();
				doc=targetEditor.getModel().getDocument();
				
				NodeList startFormList = doc.getElementsByTagName("FORM"); //$NON-NLS-1$
				int startFormTagPos = -1;
				int afterStartFormTagPos = -1;
				int endFormTagPos = -1;
				int afterEndFormTagPos = -1;
				int searchPos = 0;

				for (int i=0; i< startFormList.getLength(); i++){
					Node node = startFormList.item(i);
					
					NamedNodeMap nodeAttr = node.getAttributes();
					int nodeAttrLen = nodeAttr.getLength();
					String formTagMatches[] = new String[(nodeAttrLen*2)+1];
					formTagMatches[0] = "FORM";  //$NON-NLS-1$
					for (int j = 0; j < nodeAttrLen; j++) {
						formTagMatches[(j*2)+1] = nodeAttr.item(j).getNodeName();
						formTagMatches[(j*2)+2] = nodeAttr.item(j).getNodeValue();
					}
					startFormTagPos = getTagPosition(idoc, formTagMatches, searchPos);
					// When no matching FORM tag is found, -1 leads into a '>' search from offset
					// 0.
					afterStartFormTagPos = getPosition(idoc, ">", startFormTagPos) + 1; //$NON-NLS-1$
	
					endFormTagPos = getTagPosition(idoc, "FORM", afterStartFormTagPos , false, true); //$NON-NLS-1$
					if (endFormTagPos > 0){
						afterEndFormTagPos = getPosition(idoc, ">", endFormTagPos) + 1; //$NON-NLS-1$
						if (afterEndFormTagPos > 0){
							searchPos = afterEndFormTagPos;
						}
						else{
							searchPos = endFormTagPos;
						}
					}
					else{
						searchPos = afterStartFormTagPos;
					}
					
					// The caret counts as inside a form when it lies after the form start and
					// before the end of </FORM>. It also counts when no closing tag is found.
					if ((pos > startFormTagPos) &&
					   (pos < afterEndFormTagPos || endFormTagPos == -1 || afterEndFormTagPos == -1)){
						insideForm = true;
						break;
					}
				}
				if(insideForm){
					IWCLPlugin.displayMessage(shell,
						"IWCL0008", false); //$NON-NLS-1$		
				}
			}
		}		
		return insideForm;
	}	

	/**
	 * Try to change the input stream's page encoding and contentType to utf-8
	 */
	private static void changePageEncoding(IDocument idoc, Shell shell, IFile docFile){
		boolean promptWarningAlready = false;
		boolean answer = false;

		try {
			if (searchHistory("promptPageEncoding",docFile)) //$NON-NLS-1$
			{
				return;
			}

			// Either history flag, "declined" or "converted", suppresses the encoding check for
			// this file from then on.
			if (searchHistory("utf8PageEncoding",docFile)) return; //$NON-NLS-1$

			String orgCharsetValue=null, orgEncodingValue=null, contentTypeValue=""; //$NON-NLS-1$
			int ci=-1, cj=-1, pi=-1, pj=-1;
				
			String encodingMatches[] = {"%@", "page", "language", "contentType"}; //$NON-NLS-1$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$
			int encodingPos = getTagPosition(idoc, encodingMatches, 0);
				
			// %@page contains our target
			if(encodingPos >= 0) {
				int endPos = getPosition(idoc, "%>", encodingPos); //$NON-NLS-1$
			
				// The +2 takes in the closing "%>". If "%>" is missing, endPos is -1 and the read
				// fails into the catch.
				String encodingTag = idoc.get(encodingPos, endPos-encodingPos+2);
				int encodingTagLen = encodingTag.length();
				
				// search for the first instance, contentType
				ci = encodingTag.indexOf("contentType"); //$NON-NLS-1$
				if (ci >= 0) {
					ci = encodingTag.indexOf("\"", ci); //$NON-NLS-1$
				}
				if (ci >= 0) {
					cj = encodingTag.indexOf("\"", ci+1); //$NON-NLS-1$
					contentTypeValue = encodingTag.substring(ci+1, cj);// get its value, text/html; charset=xxx
					// remove blanks
					int i = 0;
					// Removes every space from the contentType value before parsing, so the ' '
					// search below never finds anything and only ';' ends the charset.
					while((i = contentTypeValue.indexOf(" "))>=0) { //$NON-NLS-1$
						contentTypeValue = contentTypeValue.substring(0, i) + (i>=contentTypeValue.length()-1?"":contentTypeValue.substring(i+1)); //$NON-NLS-1$
					}
					// find the first occurence of charset
					int k = contentTypeValue.indexOf("charset"); //$NON-NLS-1$
					if (k >= 0) {
						k = contentTypeValue.indexOf("=", k); //$NON-NLS-1$
					}
					if (k >= 0) {
						int m = contentTypeValue.indexOf(" ", k); //$NON-NLS-1$
						if (m < 0) {
							m = contentTypeValue.indexOf(";", k); //$NON-NLS-1$
						}
						if (m >= 0) {
							// replace the charset value in charset=xxx; 
							orgCharsetValue = contentTypeValue.substring(k+1, m);// get the orginal charset value
							// Rewrites only the charset value. "text/html;charset=ISO-8859-1"
							// becomes "text/html;charset=UTF-8".
							contentTypeValue = contentTypeValue.substring(0,k+1) + "UTF-8" + contentTypeValue.substring(m); //$NON-NLS-1$
						}
						else {
							// replace the charset value in charset=xxx
							orgCharsetValue = contentTypeValue.substring(k+1);// get the orginal charset value
							contentTypeValue = contentTypeValue.substring(0,k+1) + "UTF-8"; //$NON-NLS-1$
						}
					}
				}
					
				// search for the first instance of pageEncoding="xxx"
				pi = encodingTag.indexOf("pageEncoding"); //$NON-NLS-1$
				if (pi >= 0) {
					pi = encodingTag.indexOf("\"", pi); //$NON-NLS-1$
				}
				if (pi >= 0) {
					pj = encodingTag.indexOf("\"", pi+1);	 //$NON-NLS-1$
					orgEncodingValue = encodingTag.substring(pi+1, pj);// get the orginal pageEncoding value
				}

				// Prompts only when a charset or pageEncoding is present and is not UTF-8,
				// ignoring case. Missing values count as UTF-8.
				if	(!((orgCharsetValue==null || orgCharsetValue.trim().toUpperCase().equals("UTF-8")) && //$NON-NLS-1$
				        (orgEncodingValue==null || orgEncodingValue.trim().toUpperCase().equals("UTF-8")))) { //$NON-NLS-1$
				        promptWarningAlready = true;
						// warning the user if needed
					if (IWCLPlugin.displayMessage(shell,
						"IWCL0009", false)) { //$NON-NLS-1$		
						answer = true;
						
						// pageEncoding is replaced first. If contentType came earlier in the tag,
						// its offsets ci and cj are still valid after the replacement.
						if (pi>=0) {
							encodingTag = encodingTag.substring(0, pi+1)+ "UTF-8" + encodingTag.substring(pj); //$NON-NLS-1$
						}
						if (ci>=0) {
							encodingTag = encodingTag.substring(0, ci+1)+ contentTypeValue + encodingTag.substring(cj);
						}

						// Replaces exactly the original tag length, so text after the directive
						// stays in place.
						idoc.replace(encodingPos, encodingTagLen, encodingTag);
					}
					if (answer) {
						saveHistoryEntry("utf8PageEncoding", docFile);  //$NON-NLS-1$
					} else {
						saveHistoryEntry("promptPageEncoding", docFile); //$NON-NLS-1$
					}
				}
			}

			// METADATA
			String metaEncodingMatches[] = {"META", "http-equiv", "content"};  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// just search for the first instance
			int metaEncodingPos = getTagPosition(idoc, metaEncodingMatches, 0);
			if(metaEncodingPos > 0) {
				int endPos = getPosition(idoc, ">", metaEncodingPos); //$NON-NLS-1$
			
				String metaEncodingTag = idoc.get(metaEncodingPos, endPos-metaEncodingPos+1);
				int metaEncodingTagLen = metaEncodingTag.length();
				

				// search for the first instance, charset=xxx
				ci = metaEncodingTag.indexOf("charset"); //$NON-NLS-1$
				if (ci >= 0) {
					ci = metaEncodingTag.indexOf("=", ci); //$NON-NLS-1$
				}
				if (ci >= 0) {
					cj = metaEncodingTag.indexOf(";", ci+1); //$NON-NLS-1$
					if (cj < 0) {
						cj = metaEncodingTag.indexOf("\"", ci+1);  //$NON-NLS-1$
					}
					String charsetValue = metaEncodingTag.substring(ci+1, cj).trim();
					// This comparison is case sensitive, unlike the page directive check, so
					// "utf-8" still counts as different.
					if (!charsetValue.equals("UTF-8")) { //$NON-NLS-1$
						// warning the user only if not asked already; otherwise reuse the earlier answer
						if (promptWarningAlready || (answer = IWCLPlugin.displayMessage(shell,
							"IWCL0009", false))) { //$NON-NLS-1$		
							if (answer) {
								// replace =xxx with =UTF-8
								metaEncodingTag = metaEncodingTag.substring(0,ci+1) + "UTF-8" + metaEncodingTag.substring(cj);					 //$NON-NLS-1$
								idoc.replace(metaEncodingPos, metaEncodingTagLen, metaEncodingTag);
							}
						}
						if (answer) {
							saveHistoryEntry("utf8PageEncoding", docFile); //$NON-NLS-1$
						} else {
							saveHistoryEntry("promptPageEncoding", docFile); //$NON-NLS-1$
						}
					}
				}
			}
		} catch (Exception e) {
			IWCLPlugin.logExceptionError("IWCL0001", e); //$NON-NLS-1$
		}
	}
	
	protected static boolean searchHistory(
			String historyId,
			IFile docFile)
	{
		String searchItem = docFile.getFullPath().toOSString();
		boolean found = false;
		
		if ((historyId != null) && (searchItem != null) && !"".equals(searchItem)) //$NON-NLS-1$
		{
			String[] history = getHistory(historyId);
			if (history == null)
			{
				return false;
			}
			
			for (int i = 0; i < history.length; i++) {
				// Entries are workspace full paths in OS form, compared exactly.
				if (searchItem.equals((String) history[i])) {
					found = true;
					break;
				}			
			}
			return found;		
		}
		return false;
	}	

	/**
	 * Get history from IWCL dummy page's dialog settings.
	 */
	private static String[] getHistory(String historyId)
	{
		// Histories are kept in a shared dialog settings store, keyed by historyId.
		IDialogSettings settings = IWCLPlugin.getDummyWizardPage().getDialogSettings();
		String[] history = (String[])null;
		if (settings != null) {
			history = settings.getArray(historyId);
		}
		return history;		
	}	
	
	/**
	 * Adds a new entry to the specified history.
	 * The newest entry is added to the top of the history.
	 * If the entry already exists it is moved to the top.
	 * No restriction is made to the number of elements in the history.
	 * 
	 * @param history the list of existing entries
	 * @param newEntry the entry to add
	 * @return the modified history
	 */		
	 private static String[] addToHistory(String[] history, String newEntry) {
	    ArrayList l= new ArrayList(Arrays.asList(history));
	    
		// Moves an existing entry to the front instead of duplicating it. ["a","b"] plus "b" gives
		// ["b","a"].
		l.remove(newEntry);
	    l.add(0,newEntry);
	
		String[] r= new String[l.size()];
		l.toArray(r);
		return r;
	}

	/**
	 * Add an entry to IWCL dummy page's dialog settings.
	 */
	protected static void saveHistoryEntry(
			String historyId,
			IFile docFile)
	{
		String newEntry = docFile.getFullPath().toOSString();
			
		IDialogSettings settings = IWCLPlugin.getDummyWizardPage().getDialogSettings();
		String[] historyEntries = settings.getArray(historyId);
		if (historyEntries == null)
			historyEntries = new String[0];
		// add the new entry to the history list	
		historyEntries = addToHistory(historyEntries, newEntry);
		
		settings.put(historyId, historyEntries);
	}	
	
	/**
	 * Sets an error message to be displayed on the active editor's status line.
	 */	
	public static void setErrorMessage(String msg)
	{
		AbstractUIPlugin plugin = (AbstractUIPlugin) org.eclipse.ui.internal.WorkbenchPlugin.getDefault(); //$NON-NLS-1$
		IWorkbenchWindow window = plugin.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			return;
		}

		IWorkbenchPage page = window.getActivePage();
		if (page == null) return;
		
		IEditorPart editor = page.getActiveEditor();

		if (editor == null) return;
		IEditorActionBarContributor contributor = editor.getEditorSite().getActionBarContributor();
		if (contributor instanceof EditorActionBarContributor) {
			IStatusLineManager statusline = ((EditorActionBarContributor)contributor).getActionBars().getStatusLineManager();
			if (msg != null) {
				((SubStatusLineManager)statusline).setVisible(true);
				statusline.setErrorMessage(msg);
			}
			else {
				statusline.setErrorMessage(null);
				((SubStatusLineManager)statusline).setVisible(false);
			}
		}
	}

	/**
	 * Sets a warning message to be displayed on the active editor's status line.
	 */	
	public static void setWarningMessage(String msg)
	{
		AbstractUIPlugin plugin = (AbstractUIPlugin) org.eclipse.ui.internal.WorkbenchPlugin.getDefault(); //$NON-NLS-1$
		IWorkbenchWindow window = plugin.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			return;
		}

		IWorkbenchPage page = window.getActivePage();
		if (page == null) return;
		
		IEditorPart editor = page.getActiveEditor();

		if (editor == null) return;
		IEditorActionBarContributor contributor = editor.getEditorSite().getActionBarContributor();
		if (contributor instanceof EditorActionBarContributor) {
			IStatusLineManager statusline = ((EditorActionBarContributor)contributor).getActionBars().getStatusLineManager();
			if (msg != null) {
				((SubStatusLineManager)statusline).setVisible(true);
			    
				// Creates a new image on every call, and nothing shown here disposes of it.
				Image im = IWCLPlugin.getDefault().getImageDescriptor("full\\ctool16\\warning_tsk.gif").createImage(); //$NON-NLS-1$
				statusline.setMessage(im,msg);
				
			}
			else {
				statusline.setErrorMessage(null);
				((SubStatusLineManager)statusline).setVisible(false);
			}
		}
	}

	/**
	 * Inserts the text at the start position unless the given range
	 * contains read-only text, in which case null is returned.
	 * 
	 * @param doc
	 * @param requester
	 * @param start
	 * @param replacementLength
	 * @param changes
	 * @throws BadLocationException
	 */
	public static StructuredDocumentEvent safeReplaceText(IStructuredDocument doc,Object requester, int start, int replacementLength, String changes) throws BadLocationException {
		// When the range holds read-only text, the change is refused with null rather than an
		// exception. Callers use null to try another spot.
		if(doc.containsReadOnly(start, replacementLength)) {
			return null;
		}
		// The length is always 0 here, so this is a pure insert at start. replacementLength only
		// affects the read-only check.
		return doc.replaceText(requester, start, 0, changes);
	}
	
	
	/**
	 * This method is used to check the existence of the definition of facet in
	 * the specified project
	 * @param project
	 * @param facetName
	 * @return true if the facet is defined and installed on the project
	 */
	public static boolean isFacetDefinedOnProject(IProject project, String facetName) {
		// Returns false when the facet id is not known to the platform, without looking at the
		// project.
		boolean isDefined = ProjectFacetsManager.isProjectFacetDefined(facetName);

		if (isDefined) {
			try {
				// A project that cannot be read as a faceted project makes this report false; the
				// error is printed, not thrown.
				IFacetedProject facetedProject = ProjectFacetsManager.create(project);
				IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetName);
	
				if (facetedProject != null && facet != null) {
					isDefined = facetedProject.hasProjectFacet(facet);				
				}
				else {
					isDefined = false;
				}
			} catch (CoreException e) {
				e.printStackTrace();
				isDefined = false;
			}
		}
		return isDefined;
	}

	/** The page designer's edit domain of the editor behind a markup editor (null when it has none). */
	private static HTMLEditDomain getDomain(org.eclipse.wst.sse.ui.internal.IExtendedMarkupEditor editor) {
		Object part = editor == null ? null : ((org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor) editor).getEditorPart();
		return part instanceof IEditorPart ? (HTMLEditDomain) ((IEditorPart) part).getAdapter(HTMLEditDomain.class) : null;
	}

	/** getInsertStringWithDefaultName for a markup editor: the string unchanged when it has no edit domain. */
	protected static String getInsertStringWithDefaultName(String insertString, org.eclipse.wst.sse.ui.internal.IExtendedMarkupEditor targetEditor) {
		HTMLEditDomain domain = getDomain(targetEditor);
		return domain == null ? insertString : getInsertStringWithDefaultName(insertString, domain);
	}

	/** checkTablePosition for a markup editor inserting the given content (false when it has no edit domain). */
	public static boolean checkTablePosition(String content, org.eclipse.wst.sse.ui.internal.IExtendedMarkupEditor editor, Shell shell) {
		HTMLEditDomain domain = getDomain(editor);
		return domain != null && checkTablePosition(domain, shell);
	}

	/** addOtherRequiredTags for a markup editor (nothing when it has no edit domain). */
	public static void addOtherRequiredTags(org.eclipse.wst.sse.ui.internal.IExtendedMarkupEditor editor, Shell shell, String contentString, String textEntryTag, String buttonTag) {
		HTMLEditDomain domain = getDomain(editor);
		if (domain != null)
			addOtherRequiredTags(domain, shell, contentString, textEntryTag, buttonTag);
	}

	/** Puts the caret of the active page editor at the start of the component inserted at offset. */
	public static void setFocusOnInsertedComponent(IDocument document, int offset) {
		HTMLEditDomain domain = getDomain();
		if (domain == null || domain.getTextWidget() == null || offset < 0 || offset > document.getLength())
			return;
		domain.getTextWidget().setCaretOffset(offset);
		domain.getTextWidget().setFocus();
	}
}
