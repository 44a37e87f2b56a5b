/*
 * Rewrites the command's source before delegating insertion to the superclass. doExecute collects
 * the text of every SCRIPT tag through getTextContent, then chooses one of three paths. It stops
 * if the statement already exists. It merges with the existing require block through
 * mergeScriptContents and removes that tag. Otherwise it inserts the statement alone. The result
 * is wrapped in script and head tags and stored in the inherited source field. Only then is
 * super.doExecute called, so the rewrite must finish first.
 */
package com.ibm.etools.webtools.dojo.ui.pagedesigner;

import com.ibm.etools.webedit.commands.ImportSourceCommand;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * This command is to be used only to add a new dojo.requires statement to the page being designed.
 * If the statement is already present nothing is inserted; if another script tag already holds
 * dojo.require statements, its content is merged with the new statement and the old tag is replaced.
 */
@Deprecated
public class ImportDojoRequiresSourceCommand extends ImportSourceCommand {

	/**
	 * constructor for ImportDojoRequiresSource on the given dojo.require.
	 * @param requires 
	 */
	public ImportDojoRequiresSourceCommand(String requires) {
		super(requires);
	}
	
	@Override
	protected void doExecute(){
		// Fragments have no head to receive a script, so nothing is changed.
		if (getEditQuery().isFragment(getDocument())) {
			return;
		}
		
		String requiredJavaScript = this.source;
		String aDojoRequireStmt = "dojo.require";
		Range range = this.getRange(); 
		boolean exactRequireStmtPresent = false;
		boolean anyOtherRequireStmtPresent = false;
		
		if(requiredJavaScript == null || requiredJavaScript.length() <= 0)
			return;
		
		if (range == null) {
			return;
		}
		// The range's end container is only used to reach the owning document.
		Node endContainer = range.getEndContainer();
	
		Document doc = getDocument(endContainer);
		if (doc == null)
			return;
		
		Node scriptTagHavingDojoRequire = null;
		//check the content of SCRIPT tags for existing dojo.require statements
		NodeList scriptTags = doc.getElementsByTagName("SCRIPT");
		// The loop breaks at the first exact match. Otherwise each tag containing "dojo.require"
		// overwrites the remembered tag, so with tags A and B both holding requires, B is merged.
		for (int i = 0; i < scriptTags.getLength(); i++) {
			Node scriptTag = scriptTags.item(i);
			String content = getTextContent(scriptTag);
			// This is a plain substring test, so the statement also counts as present when it sits
			// inside a larger script.
			if(content.contains(requiredJavaScript)) {
				exactRequireStmtPresent = true;
				break;
			} else if(content.contains(aDojoRequireStmt)) {
				anyOtherRequireStmtPresent = true;
				scriptTagHavingDojoRequire = scriptTag;
			}
		}
		
		if(exactRequireStmtPresent)
			return;
		
		if(anyOtherRequireStmtPresent){
			String existingContent = getTextContent(scriptTagHavingDojoRequire);
			if(existingContent != null && existingContent.contains(aDojoRequireStmt)) {
				requiredJavaScript = mergeScriptContents(existingContent.trim(), 
					requiredJavaScript);
				// Removing the old tag means the merged text replaces it, rather than the old
				// requires appearing twice.
				scriptTagHavingDojoRequire.getParentNode().removeChild(scriptTagHavingDojoRequire);
			}
		}
	
		final String SCRIPT_TAG_OPEN = "<script";
		final String SCRIPT_TAG_CLOSE = "</script>";
		final String HEAD_TAG_OPEN = "<head";
		final String HEAD_TAG_CLOSE = "</head>";
		final String TAG_END = ">";
		final String SCRIPT_TAG_WITH_JS = SCRIPT_TAG_OPEN.concat(" type=\"text/javascript\"").concat(TAG_END);
		final String NL = "\n";
		
		// The check is case-insensitive, so "<SCRIPT" counts too. For example, dojo.require("x");
		// becomes <script type="text/javascript">, a newline, the statement, a newline, </script>
		// and a final newline.
		if(!requiredJavaScript.toLowerCase().contains(SCRIPT_TAG_OPEN)) {
			requiredJavaScript = SCRIPT_TAG_WITH_JS.concat(NL).concat(requiredJavaScript).concat(NL).concat(SCRIPT_TAG_CLOSE).concat(NL);
		}
		

		if(!requiredJavaScript.toLowerCase().contains(HEAD_TAG_OPEN)) {
			requiredJavaScript = HEAD_TAG_OPEN.concat(TAG_END).concat(NL).concat(requiredJavaScript).concat(HEAD_TAG_CLOSE);
		}
		
		// The rewritten text must be stored before the superclass runs.
		this.source = requiredJavaScript;
		super.doExecute();
	}
	

	/**
	 * Gathers text depth-first from a node and all its descendants. A BR element contributes
	 * "\r\n". IDOMText contributes its source form via getValueSource. Other node types add only
	 * their children's text. A null node returns null, but any non-null node returns at least "".
	 */
	protected String getTextContent(Node node) {
		if (node == null)
			return null;

		String ret = "";

		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (node.getNodeName().equalsIgnoreCase("BR")) {
				ret += "\r\n";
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
	 * Joins the two scripts with exactly one newline, so "a" and "b" give "a\nb". doExecute trims
	 * the existing text first, which removes any trailing newline, so from there the "\n" branch
	 * is always taken.
	 */
	protected String mergeScriptContents(String existingScriptContent, String newScriptContent) {
		if(existingScriptContent.endsWith("\n"))
			return existingScriptContent.concat(newScriptContent);
		else
			return existingScriptContent.concat("\n").concat(newScriptContent);
	}
}
