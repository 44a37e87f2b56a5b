/*
 * Keeps Dojo widgets in a live browser visualization in step with edits to the source DOM, by
 * building substitute nodes and running JavaScript through the inherited script calls. For dynamic
 * replacement it moves a widget node's children into a bare element that carries only an id, and
 * appends creation and post-creation scripts to string buffers kept in the TransformerContext
 * custom properties. handleNodePostAddition later runs the require scripts, then the creation
 * buffer, then the post buffer, and removes both buffers. The same custom properties also hold the
 * root widget list, the temporary ids handed out and a flag that the page's own require calls have
 * run, so this state lasts as long as one context. Non-WYSIWYG replacement instead returns a
 * clone, with mobile views set to full height and empty menus padded with non-breaking spaces,
 * while other methods push attribute values, unregister removed widgets, save and restore widget
 * state by id, and judge edits to script text.
 */
package com.ibm.etools.rpe.dojo.internal.model;

import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.model.AbstractNodeTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils.DojoPropsAttribute;
import com.ibm.etools.webtools.dojo.core.DojoCorePlugin;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.widgetmodel.IWidgetModel;
import com.ibm.etools.webtools.dojo.core.widgetmodel.widget.IWidgetDescription;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class DojoNodeTransformer extends AbstractNodeTransformer {

	/**
	 * Matches require, an opening parenthesis, a bracketed part and a closing parenthesis followed
	 * by a semicolon. Each [\S\s]* is greedy and crosses line breaks, so a single match can run
	 * over several statements up to the last ) followed by ; in the text.
	 */
	public static final String AMD_REQUIRE_PATTERN = "require\\s*\\([\\S\\s]*\\[[\\S\\s]*\\][\\S\\s]*\\)\\s*;" ;//$NON-NLS-1$
	/**
	 * Greedy, so it takes everything from the first [ to the last ] in the text it is applied to.
	 */
	public static final String AMD_REQUIRE_ARRAY_PATTERN = "\\[[\\S\\s]*\\]" ; //$NON-NLS-1$
	/**
	 * These keys name entries in the TransformerContext custom properties map, which carries state
	 * between calls made for the same context.
	 */
	private static final String DOJO_ROOT_WIDGETS_LIST = "com.ibm.etools.rpe.dojo.DojoRootWidgetsList" ; //$NON-NLS-1$
	private static final String RAN_DOJO_REQUIRES_FROM_SCRIPTS = "com.ibm.etools.rpe.dojo.RanDojoRequiresFromScripts" ; //$NON-NLS-1$
	private static final String TEMPORARY_NODE_IDS_LIST = "com.ibm.etools.rpe.dojo.TempNodeIds" ; //$NON-NLS-1$
	private static final String CREATE_SCRIPT_BUFFER = "com.ibm.etools.rpe.dojo.CreateScriptBuffer" ; //$NON-NLS-1$
	private static final String POST_CREATE_SCRIPT_BUFFER = "com.ibm.etools.rpe.dojo.PostCreateScriptBuffer" ; //$NON-NLS-1$
	/**
	 * Compiled once per transformer and reused; a fresh Matcher is created for every string that
	 * is searched.
	 */
	private Pattern amdRequirePattern = Pattern.compile(AMD_REQUIRE_PATTERN);
	private Pattern amdRequiredArrayPattern = Pattern.compile(AMD_REQUIRE_ARRAY_PATTERN);

	/*
	 * Dojo widgets that are always replaced wholesale during dynamic editing.
	 * They are replaced by a visualization reconstructed based on the data-dojo-type attribute.
	 */
	private static final List<String> DOJOTYPES_FOR_MANDATORY_REPLACEMENT = new ArrayList<String>();
	static{
		// requiresNodeReplacement uses exact string equality against this list, so each entry must
		// match the data-dojo-type value character for character.
		DOJOTYPES_FOR_MANDATORY_REPLACEMENT.add("dijit.layout.AccordionContainer"); //$NON-NLS-1$
		DOJOTYPES_FOR_MANDATORY_REPLACEMENT.add("dijit.layout.BorderContainer"); //$NON-NLS-1$
		DOJOTYPES_FOR_MANDATORY_REPLACEMENT.add("dijit.layout.SplitContainer"); //$NON-NLS-1$
		DOJOTYPES_FOR_MANDATORY_REPLACEMENT.add("dijit.layout.TabContainer"); //$NON-NLS-1$
		DOJOTYPES_FOR_MANDATORY_REPLACEMENT.add("dijit.layout.StackContainer"); //$NON-NLS-1$
		DOJOTYPES_FOR_MANDATORY_REPLACEMENT.add("dojox.mobile.RoundRectList"); //$NON-NLS-1$
		DOJOTYPES_FOR_MANDATORY_REPLACEMENT.add("dojox.mobile.TabBar"); //$NON-NLS-1$
		DOJOTYPES_FOR_MANDATORY_REPLACEMENT.add("dojox.mobile.EdgeToEdgeList"); //$NON-NLS-1$
		DOJOTYPES_FOR_MANDATORY_REPLACEMENT.add("dojox.grid.DataGrid"); //$NON-NLS-1$
		DOJOTYPES_FOR_MANDATORY_REPLACEMENT.add("dijit.form.DropDownButton"); //$NON-NLS-1$
		DOJOTYPES_FOR_MANDATORY_REPLACEMENT.add("dojox.mobile.ScrollableView"); //$NON-NLS-1$
			 };
	/**
	 * Returns true if an alternate DOM node needs to be substituted for the node queried on
	 */
	public boolean canHandleNodeReplacement(Node oNode, TransformerContext oContext) {
		if (DojoAttributeUtils.isDojoNode(oNode)) {
			return true ;
		}
		return false;
	}

	/**
	 * Accepts SCRIPT elements as well as Dojo nodes, comparing the tag name without regard to
	 * case, so edits to script bodies also reach this transformer.
	 */
	public boolean canHandleNodeUpdate(Node oNode, TransformerContext oContext) {
		if (DojoAttributeUtils.isDojoNode(oNode) || 
				(oNode.getNodeType() == Node.ELEMENT_NODE && "SCRIPT".equalsIgnoreCase(oNode.getNodeName()))){
			return true;
		}
		return false ;
	}

	/**
	 * Any replacement type other than DYNAMIC or NON_WYSIWYG yields null.
	 */
	public Node getReplacementVisualization(Node oNode, REPLACEMENT_TYPE oType,
			TransformerContext oContext) {
		if (oType == REPLACEMENT_TYPE.DYNAMIC) {
			return getDynamicReplacementVisualization(oNode, oContext);
		}else if (oType == REPLACEMENT_TYPE.NON_WYSIWYG){
			return getNonWysiwygReplacement(oNode, oContext);
		}
		return null;
	}

	/**
	 * Mobile views always get a full-height copy. Menus get padding only when they are empty or
	 * hold only whitespace text, and otherwise fall through to the deep clone below. A node
	 * without a Dojo type returns null.
	 */
	private Node getNonWysiwygReplacement(Node oNode, TransformerContext oContext) {
		String dojoType = DojoAttributeUtils.getDojoType(oNode);
		if ("dojox.mobile.View".equals(dojoType) || "dojox.mobile.ScrollableView".equals(dojoType) || "dojox.mobile.SwapView".equals(dojoType)){
			return takeUpAllSpace(oNode);
		}else if ("dijit.MenuBar".equals(dojoType)){
			if(elementNeedsPadding(oNode))
				return elementPadding(oNode,1);
		}else if ("dijit.Menu".equals(dojoType)){
			if(elementNeedsPadding(oNode))
				return elementPadding(oNode,5);
		}else if ("dijit.DropDownMenu".equals(dojoType)){
			if(elementNeedsPadding(oNode))
				return elementPadding(oNode,5);
		}
		
		// Also reached by menus that already have visible content; they are deep-cloned like any
		// other typed widget.
		if(dojoType!=null){
			return oNode.cloneNode(true);
		}
		
		return null;
	}

	/**
	 * Builds a shallow copy of the element, takes over the original's children and adds a text
	 * node with numberToAdd non-breaking-space entities, so 5 yields five &nbsp; entities.
	 */
	private Node elementPadding(Node oNode, int numberToAdd) {
		Element newCell = (Element)oNode.cloneNode(false);
		Node aChild = null;
		// appendChild removes each child from oNode, so the loop ends once oNode is empty and the
		// original node is left with no children.
		while ((aChild = oNode.getFirstChild()) != null){
			newCell.appendChild(aChild);
		}
		// The cast requires the owner document to be a WST structured DOM whose text nodes
		// implement IDOMText.
		IDOMText paddingText = (IDOMText)oNode.getOwnerDocument().createTextNode("");//$NON-NLS-1$
		StringBuffer paddingTextValue = new StringBuffer();
		
		for(int i=0;i<numberToAdd;i++){
			paddingTextValue.append("&nbsp;"); //$NON-NLS-1$
		}
		
		// Setting the value through setValueSource keeps the string as source text, so the entity
		// references are written as markup.
		paddingText.setValueSource(paddingTextValue.toString());
		newCell.appendChild(paddingText);
		return newCell;
	}

	/**
	 * Copies the element, moves its children across, and rewrites its style so the height is 100%.
	 */
	private Node takeUpAllSpace(Node oNode) {
		String attributeValue = null;
		Element newCell = (Element)oNode.cloneNode(false);
		Node aChild = null;
		while ((aChild = oNode.getFirstChild()) != null){
			newCell.appendChild(aChild);
		}
		
		String style = newCell.getAttribute("style"); //$NON-NLS-1$
		if(style!=null && !"".equals(style)){ //$NON-NLS-1$
			
			// Example: for "width:10px;height: 50px;color:red", index0 is 11, index1 is 6 and
			// index2 is 6. The result is "width:10px;height:100%;color:red".
			int index0 = style.indexOf("height"); //$NON-NLS-1$
			if(index0!=-1){
				int index1 = style.substring(index0).indexOf(':');
				if(index1!=-1){
					//check for semicolon
					attributeValue = style.substring(0, index0 + index1 + 1) + "100%"; //$NON-NLS-1$
					// The search for ; starts at the colon. When no semicolon follows, anything
					// after the old height value is dropped, so "height: 50px" becomes
					// "height:100%".
					int index2 = style.substring(index0+index1).indexOf(';');
					if(index2!=-1){
						attributeValue += style.substring(index0 + index1 + index2);
					}
				}
			}else{
				// A style with no height keeps its declarations, and one is appended, so
				// "color:red" becomes "color:red;height:100%".
				style+=";height:100%"; //$NON-NLS-1$
				attributeValue = style;
			}
			
		}else{
			attributeValue = "height:100%"; //$NON-NLS-1$
		}
		
		newCell.setAttribute("style", attributeValue); //$NON-NLS-1$
		return newCell;
	}

	/**
	 * Returns true when the node has no children, or when every child is a text node holding only
	 * whitespace.
	 */
	private boolean elementNeedsPadding(Node oNode) {
		boolean elementNeedsPadding= false;
		
		if(oNode.hasChildNodes()){
			NodeList childNodes = oNode.getChildNodes();
			boolean nonWhiteSpaceChild = false;
			
			for(int i=0;i<childNodes.getLength();i++){
				Node child = childNodes.item(i);
				// Any non-text child, including a comment, counts as content, so that element is
				// not padded.
				if(child.getNodeType() != Node.TEXT_NODE){
					nonWhiteSpaceChild = true;
					break;
				}
				if (!"".equals(child.getNodeValue().trim())){ //$NON-NLS-1$
					nonWhiteSpaceChild = true;
					break;
				}
			}
			
			if(!nonWhiteSpaceChild){
				elementNeedsPadding = true;
			}
		}else{
			elementNeedsPadding = true;
		}
		return elementNeedsPadding;
	}

	private Node getDynamicReplacementVisualization(Node oNode,
			TransformerContext oContext) {
		
		// A plain attribute edit on the target node of a widget type outside the mandatory list
		// returns null, so no replacement node is built. Edits to data-dojo-props or
		// data-dojo-type still rebuild the widget, because they change how it is constructed.
		if (oContext.getChangeType() == TransformerContext.CHANGE_TYPE.ATTRIBUTE_MODIFY && oNode == oContext.getTargetNode() &&  !requiresNodeReplacement(oNode, oContext) &&
				!"data-dojo-props".equals(oContext.getAttributeName()) && !"data-dojo-type".equals(oContext.getAttributeName())){ //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		
		String dojoType = DojoAttributeUtils.getDojoType(oNode);
		String nodeId = getNodeId(oNode) ;
		// A node with no id gets a generated one, which is recorded in the context so that later
		// nodes in the same context do not reuse it.
		if(nodeId==null || "".equals(nodeId)){ //$NON-NLS-1$
			nodeId = generateTempNodeId(oNode, oContext);
		}
		
		// A mobile TabContainer is never rebuilt here. Only a reparse script for its id is queued
		// in the post-creation buffer.
		if("dojox.mobile.TabContainer".equals(dojoType)){
			String postScript = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/domsync/DynamicNodeReparsing.js", new Object[]{nodeId}); //$NON-NLS-1$
			StringBuffer buffer = getBuffer(POST_CREATE_SCRIPT_BUFFER, oContext, true);
			buffer.append(postScript);
			return null;
		}
		
		//tab panes inside a mobile tab container are handled by reparsing the container
		if("dojox.mobile.TabPane".equals(dojoType)){ //$NON-NLS-1$
			String parentDojoType = DojoAttributeUtils.getDojoType(oNode.getParentNode());
			if("dojox.mobile.TabContainer".equals(parentDojoType)){ //$NON-NLS-1$
				return null;
			}
		}
		
		// A root widget whose subtree contains plain HTML is reparsed by script instead of being
		// recreated from an args object.
		if(isReparseNecessary(oNode, oContext)){
			String postScript = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/domsync/DynamicNodeReparsing.js", new Object[]{nodeId}); //$NON-NLS-1$
			StringBuffer buffer = getBuffer(POST_CREATE_SCRIPT_BUFFER, oContext, true);
			buffer.append(postScript);
			return null;
		}
		
		isRootWidgetNode(oNode, oContext);
		
		Document doc = oNode.getOwnerDocument();
		Element div = doc.createElement(oNode.getNodeName());
		div.setAttribute("id", nodeId); //$NON-NLS-1$
		
		if ("dojox.mobile.TabBar".equalsIgnoreCase(dojoType)){ //$NON-NLS-1$
			// The fixed attribute is read from the real node that getRealNode maps oNode to, not
			// from oNode itself.
			Element element = (Element)getRealNode(oNode);
			String fixed = element.getAttribute("fixed"); //$NON-NLS-1$
			if(fixed!=null){
				div.setAttribute("fixed", fixed); //$NON-NLS-1$
			}
		}
	
		NodeList children = oNode.getChildNodes();
		int childCount = children.getLength();
		// The count is taken before the loop because each appendChild removes the child from the
		// live list. Taking index 0 every time moves all children in their original order.
		for (int i = 0; i < childCount; i++) {
			div.appendChild((Node)children.item(0));
		}
				
		// The sibling id, the node id, the type and the escaped args text are the four values
		// passed to the creation script template.
		String nextSiblingId = getNextSiblingId(oNode);
		
		String argsString = escape(createArgsObjectText(oNode,oContext), true);
		
		String createScriptContents = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), 
				"js/domsync/DynamicNodeReplacementScript.js", new Object[]{nodeId,nextSiblingId,dojoType,argsString}); //$NON-NLS-1$
		// Creation scripts for every widget handled in one context build up in the same buffer;
		// handleNodePostAddition runs them together and then removes the buffer.
		StringBuffer buffer = getBuffer(CREATE_SCRIPT_BUFFER, oContext, true);
		buffer.append(createScriptContents);
		
		//need to do the parse post everything
		if(isRootWidgetNode(oNode, oContext)){
			// Only root widgets queue the post script, so it runs once per root after all creation
			// scripts rather than once for each nested widget.
			String postScript = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), 
					"js/domsync/DynamicNodeReplacementPostScript.js", new Object[]{nodeId}); //$NON-NLS-1$
			buffer = getBuffer(POST_CREATE_SCRIPT_BUFFER, oContext, true);
			buffer.append(postScript);
		}
		
		return div;
	}

	/**
	 * Returns false for any node that is not a root widget. For a root widget it returns true as
	 * soon as any element in its subtree, the root included, has no Dojo attributes.
	 */
	private boolean isReparseNecessary(Node oNode,
			TransformerContext oContext) {
		if(isRootWidgetNode(oNode, oContext)){
			// A NodeIterator rooted at oNode returns oNode itself first, so a root that is not a
			// Dojo node also counts as needing a reparse.
			NodeIterator nodeIter = ((DocumentTraversal) NodeUtil.getDocument(oNode))
			.createNodeIterator(oNode, NodeFilter.SHOW_ELEMENT, null, false);
			for (Node checkNode = nodeIter.nextNode(); checkNode != null; checkNode = nodeIter.nextNode()) {
				if(DojoAttributeUtils.isDojoNode(checkNode)){
					
					continue;
				}
				return true;
			}	
			return false;
		}
		return false;
	}
	
	/**
	 * With create false a missing buffer stays null, which is how handleNodePostAddition tells
	 * that nothing was queued.
	 */
	private StringBuffer getBuffer(String bufferId, TransformerContext oContext, boolean create){
		StringBuffer buffer = (StringBuffer) oContext.getCustomProperties().get(bufferId);
		if(buffer == null && create==true){
			buffer = new StringBuffer();
			oContext.getCustomProperties().put(bufferId, buffer);
		}
		return buffer;
	}

	/**
	 * Uses the id of the nearest node, walking from oNode up through its parents via each node's
	 * real counterpart, as the prefix, or "temp" when none has one. It then adds the lowest unused
	 * numeric suffix.
	 */
	private String generateTempNodeId(Node oNode, TransformerContext oContext) {
		String idRoot = "temp"; //$NON-NLS-1$
		Node temp = oNode;
		while(temp!=null){
			String id = getNodeId(getRealNode(temp));
			if(id!=null && !"".equals(id)){ //$NON-NLS-1$
				idRoot = id;
				break;
			}
			temp = temp.getParentNode();
		}
	
		List<String> tempNodeIdsList = (List<String>) oContext.getCustomProperties().get(TEMPORARY_NODE_IDS_LIST);
		if(tempNodeIdsList == null){
			tempNodeIdsList = new ArrayList<String>();
			oContext.getCustomProperties().put(TEMPORARY_NODE_IDS_LIST, tempNodeIdsList);
		}
	
		// Example: if the nearest id is "main" and "main_1" was already handed out in this
		// context, the result is "main_2", which is then recorded as used.
		int num = 1; 
		idRoot += "_";//$NON-NLS-1$
		while(true){
			String newId = idRoot + num;
			if(tempNodeIdsList.contains(newId)){
				num++;
			}else{
				tempNodeIdsList.add(newId);
				return newId;
			}
		}
	}
	
	
	private void runDojoRequires(Node oNode, TransformerContext oContext) {	
		/**
		 * Runs the require calls found in the page's scripts. Only want to run it one time
		 */
		Boolean b = (Boolean) oContext.getCustomProperties().get(RAN_DOJO_REQUIRES_FROM_SCRIPTS);
		// The page's own require calls run at most once per context. The flag is set only after a
		// visualization document was found, so a context without one tries again on the next call.
		if(b==null || !b.booleanValue()){
			Document doc = NodeUtil.getDocument(oNode);
			Document vizDoc = DojoPageTransformer.getVizDoc(doc);
			if(vizDoc!=null){
				String dojoRequiresScript = getDojoRequiresFromScripts(vizDoc, oContext);
				executeScript(dojoRequiresScript);
				oContext.getCustomProperties().put(RAN_DOJO_REQUIRES_FROM_SCRIPTS, true);
			}
		}
				
		StringBuffer scriptBuffer = new StringBuffer();
		
		// Every Dojo element in the added subtree, including the parent itself, contributes a
		// require for its own type plus links for any CSS its widget description lists. All of it
		// is executed as one script.
		NodeIterator nodeIter = ((DocumentTraversal) NodeUtil.getDocument(oNode))
		.createNodeIterator(oNode, NodeFilter.SHOW_ELEMENT, null, false);
		for (Node checkNode = nodeIter.nextNode(); checkNode != null; checkNode = nodeIter.nextNode()) {
			if (DojoAttributeUtils.isDojoNode(checkNode)) {
				scriptBuffer.append(getDojoRequiresForNode(checkNode));
				scriptBuffer.append(getScriptForExtraCss(checkNode));
			}
		}
		executeScript(scriptBuffer.toString());		
	}

	/**
	 * For each CSS path listed in the widget description for this type, emits a script that adds a
	 * link whose path is built from the project's Dojo root. Types with no description or no CSS
	 * list give an empty string.
	 */
	private String getScriptForExtraCss(Node node){
		StringBuffer buffer = new StringBuffer();
		String dojoType = DojoAttributeUtils.getDojoType(node);
		if(dojoType!=null){
			IWidgetModel widgetModel = DojoCorePlugin.getWidgetModel();
			IWidgetDescription desc = widgetModel.getWidget(getProject(), dojoType, new NullProgressMonitor());
			if(desc!=null){
				List<String> extraCssLinks = desc.getRequiredCSS();
				if(extraCssLinks != null){
					Iterator<String> iter = extraCssLinks.iterator();
					while(iter.hasNext()){
						String css = iter.next();
						try{
							// A link is emitted only when the Dojo root is an IPath. A root of
							// another type, or one that throws MalformedURLException, skips that
							// link without failing the rest.
							Object root = DojoSettings.getDojoRoot(getProject());
							if(root instanceof IPath){
								String cssPath = ((IPath)root).append(css).toString();
								String createLinkFunc = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/domsync/AddCssLink.js", new Object[]{cssPath}); //$NON-NLS-1$
								buffer.append(createLinkFunc);
							}
						}catch(MalformedURLException e){
							//the dojo root can't be resolved, so this link is skipped
						}
					}
				}
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Search the document's script elements for dojo.require lines and AMD require arrays
	 * and build a script that runs them
	 */
	private String getDojoRequiresFromScripts(Document doc, TransformerContext oContext){
		if(doc==null)
			return ""; //$NON-NLS-1$
		NodeList scripts = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		StringBuffer buffer = new StringBuffer();
		for(int i=0;i<scripts.getLength();i++){			
			Element scriptNode = (Element)scripts.item(i);
			// Only the first child is examined, and only when it is a text node; a script element
			// with other content is ignored.
			if(scriptNode.getChildNodes().getLength()>0){
				Node firstChild = scriptNode.getFirstChild();
				if(firstChild!=null && firstChild.getNodeType()==Node.TEXT_NODE){
					IDOMText text = (IDOMText) scriptNode.getFirstChild();
					String scriptBody = text.getNodeValue();
					if(scriptBody!=null && (scriptBody.contains("dojo.require(") || scriptBody.contains("require("))){  //$NON-NLS-1$ //$NON-NLS-2$
						buffer.append(extractDojoRequiresLines(scriptBody));
					}
				}
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Builds a script from two sources. Every line containing dojo.require is copied verbatim and
	 * ended with CRLF. Every AMD require statement has its bracketed module array passed to the
	 * RunAMDRequire template.
	 */
	private String extractDojoRequiresLines(String scriptBody){
		if(scriptBody == null){
			return ""; //$NON-NLS-1$
		}
				
		String[] lines = scriptBody.split("\\r?\\n"); //$NON-NLS-1$
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].contains("dojo.require")) { //$NON-NLS-1$
				buffer.append(lines[i]);
				buffer.append("\r\n"); //$NON-NLS-1$
			}
		}
		//now find require arrays in the scriptbody
        Matcher matcher = amdRequirePattern.matcher(scriptBody);
        while (matcher.find()) {
            String extractedRequireStatement = matcher.group(); 
            Matcher arrayMatcher = amdRequiredArrayPattern.matcher(extractedRequireStatement);
            // Example: require(["dojo/parser","dijit/form/Button"], function(p){}); yields the
            // array text ["dojo/parser","dijit/form/Button"] as the template argument.
            if (arrayMatcher.find()) {
                String requiredArray = arrayMatcher.group(); //the array of required modules
                String requireFunc = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/domsync/RunAMDRequire.js", new Object[]{requiredArray}); //$NON-NLS-1$
                buffer.append(requireFunc);
            }
        }
        return buffer.toString();
    }
	
	private String getDojoRequiresForNode(Node node){
		String dojoType = DojoAttributeUtils.getDojoType(node);
		if(dojoType!=null){
			// The type is wrapped in double quotes, so dijit.form.Button becomes
			// "dijit.form.Button" as the template argument. A node without a Dojo type contributes
			// nothing.
			String requireFunc = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/domsync/RunAMDRequire.js", new Object[]{"\"" + dojoType + "\""}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return requireFunc;
		}
		return "";
	}
	
	/**
	 * Creates the root widget list in the context on first use. The node is added unless it, or
	 * one of its ancestors, is already listed.
	 */
	private void setupRootWidgets(Node oNode, TransformerContext oContext) {
		// make sure we know the root widgets in order to know which nodes need to be replaced
		List<Node> rootWidgetNodes = (List<Node>)oContext.getCustomProperties().get(DOJO_ROOT_WIDGETS_LIST);
		if(rootWidgetNodes == null){ //add to root widget list
			rootWidgetNodes = new ArrayList<Node>();
			oContext.getCustomProperties().put(DOJO_ROOT_WIDGETS_LIST, rootWidgetNodes);
		}
		// Entries are never pruned here, so an ancestor arriving after one of its descendants is
		// listed as well, and both stay in the list.
		if(!isUnderRootWidget(oNode, rootWidgetNodes)){
			rootWidgetNodes.add(oNode);
		}
	}
	
	private boolean isUnderRootWidget(Node oNode, List<Node> rootWidgetNodes) {
		for(int i=0;i<rootWidgetNodes.size();i++){
			Node possibleRoot = rootWidgetNodes.get(i);
			//search ancestor/self axis for root
			//Includes node itself because maybe that's the node being removed and it needs to be deleted from the list also
			
			Node temp = oNode;
			while(temp != null){
				if(temp == possibleRoot)
					return true;
				// Each ancestor is compared both by identity and through getRealNode, so a listed
				// real node still matches when oNode belongs to the other tree.
				if(possibleRoot == getRealNode(temp)){
					return true;
				}
				temp = temp.getParentNode();
			}
		}
		return false;
	}
	
	/**
	 * Has the side effect of registering the real node as a root when no listed root covers it, so
	 * the first node seen in a tree becomes that tree's root. A null real node returns false.
	 */
	private boolean isRootWidgetNode(Node oNode, TransformerContext oContext){
		Node realNode = getRealNode(oNode);
		if(realNode!=null){
			setupRootWidgets(realNode, oContext);
			List<Node> rootWidgetNodes = (List<Node>)oContext.getCustomProperties().get(DOJO_ROOT_WIDGETS_LIST);
			if(rootWidgetNodes!=null){
				return rootWidgetNodes.contains(realNode);
			}
		}
		return false;
	}
	
	/**
	 * Produces JavaScript object literal text for the creation script. id, dojoType and
	 * data-dojo-type are left out; data-dojo-props is inlined raw, and every other attribute
	 * becomes 'name':'value' with single quotes escaped.
	 */
	private String createArgsObjectText(Node oNode, TransformerContext oContext){
		
		StringBuffer buffer = new StringBuffer();	
		buffer.append("{ ");  //$NON-NLS-1$
		
		boolean isMobileView = false, selectedState=false, setSelectedValue=false;
		
		String dojoType = DojoAttributeUtils.getDojoType(oNode);
		if ("dojox.mobile.View".equals(dojoType) || "dojox.mobile.ScrollableView".equals(dojoType) || "dojox.mobile.SwapView".equals(dojoType)){ //$NON-NLS-1$ //$NON-NLS-2$
			isMobileView =true;
			String nodeId = getNodeId(oNode);
			String getViewStateScript = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/mobileviews/IsMobileViewSelected.js", new Object[]{nodeId}); //$NON-NLS-1$
			// The current selected state comes from the live page. A null or non-Boolean result
			// leaves it false.
			Object object = oContext.getEditorContext().evaluateScript(getViewStateScript);
			if(object!=null && object instanceof Boolean){
				selectedState = ((Boolean) object).booleanValue();
			}
		}
		
		NamedNodeMap attrs = oNode.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Node attrNode = (Node)attrs.item(i);
			
			if("id".equalsIgnoreCase(attrNode.getNodeName()) ||  //$NON-NLS-1$
					"dojoType".equalsIgnoreCase(attrNode.getNodeName()) ||  //$NON-NLS-1$
					"data-dojo-type".equalsIgnoreCase(attrNode.getNodeName())){  //$NON-NLS-1$
				// Skipped attributes also skip the comma step below, which is why a trailing comma
				// can be left and has to be trimmed afterwards.
				continue;
			}
			
			if("data-dojo-props".equals(attrNode.getNodeName())){ //$NON-NLS-1$
				//this would be too difficult to expect to parse reliably and correctly without using the actual dojo parser
				//instead, sniff out problem attributes like "selected"
				
				String dataDojoProps = attrNode.getNodeValue();
				// Example: for a dojox.mobile.View with class="a" and
				// data-dojo-props="selected:true", where the live view reports false, the text
				// becomes { 'class':'a',selected:false }.
				if(isMobileView){
					Iterator<DojoPropsAttribute> iter = DojoAttributeUtils.parseDataDojoProps(dataDojoProps).iterator();
					while(iter.hasNext()){
						DojoPropsAttribute dojoPropAttr = iter.next();
						String name = dataDojoProps.substring(dojoPropAttr.getNameStart(), dojoPropAttr.getNameEnd());
						if("selected".equals(name.replace("'", ""))){  //$NON-NLS-1$ //$NON-NLS-2$
							StringBuffer propsBuffer = new StringBuffer(dataDojoProps);
							propsBuffer.replace(dojoPropAttr.getValueStart(), dojoPropAttr.getValueEnd(), Boolean.toString(selectedState));
							dataDojoProps = propsBuffer.toString(); 
							setSelectedValue = true;
						}
					}
				}
				
				buffer.append(dataDojoProps);
			}else{
				buffer.append('\'');  //$NON-NLS-1$
				buffer.append(attrNode.getNodeName());
				buffer.append('\'');  //$NON-NLS-1$
				buffer.append(":");   //$NON-NLS-1$
				buffer.append("'"); //$NON-NLS-1$
				
				if(isMobileView && "selected".equals(attrNode.getNodeName())){ //$NON-NLS-1$
					buffer.append(selectedState);
					setSelectedValue = true;
				}else{					
					buffer.append(attrNode.getNodeValue().replace("'", "\\'")); //$NON-NLS-1$ //$NON-NLS-2$
				}
				buffer.append("'"); //$NON-NLS-1$
			}
			// The comma is decided by position in the attribute map, not by whether a later
			// attribute will actually be written.
			if( i < attrs.getLength() - 1){
				buffer.append(","); //$NON-NLS-1$
			}
		}
		
		//in case the last item was skipped and left a trailing comma
		if(buffer.toString().endsWith(",")) //$NON-NLS-1$
			buffer.delete(buffer.length()-1,buffer.length());
		
		// A mobile view always receives a selected member. When only "{ " has been written so far,
		// the length is 2 and no comma is needed, giving { 'selected':false }.
		if(isMobileView && !setSelectedValue){
			
			if(buffer.length()>2){
				buffer.append(",");  //$NON-NLS-1$
			}
			
			buffer.append("'selected':"); //$NON-NLS-1$
			buffer.append(selectedState);
		}
		buffer.append(" }"); //$NON-NLS-1$
		return buffer.toString();
	}
	
	
	/**
	 * Walks the removed subtree, the node included, and immediately runs one unregister script for
	 * each element that has a non-empty id, whether or not it is a Dojo node.
	 */
	public void handleNodePreRemoval(Node oNode, TransformerContext oContext) {
		//clean up old nodes because they have been removed
		NodeIterator nodeIter = ((DocumentTraversal) NodeUtil.getDocument(oNode))
		.createNodeIterator(oNode, NodeFilter.SHOW_ELEMENT, null, false);
		for (Node checkNode = nodeIter.nextNode(); checkNode != null; checkNode = nodeIter.nextNode()) {
			String nodeId = getNodeId(checkNode) ;
			if(nodeId != null && !"".equals(nodeId)){ //$NON-NLS-1$
				String removeScript = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/domsync/UnregisterWidget.js", new Object[]{nodeId}); //$NON-NLS-1$
				executeScript(removeScript);
			}
		}
	}

	/**
	 * Only widget types in the mandatory list return true; untyped nodes return false.
	 */
	public boolean requiresNodeReplacement(Node oNode, TransformerContext oContext) {
		String dojoType = DojoAttributeUtils.getDojoType(oNode);
		if(dojoType != null)
			return DOJOTYPES_FOR_MANDATORY_REPLACEMENT.contains(dojoType);
		return false;
	}

	/**
	 * For each Dojo element under the root, asks the page for the widget's state by id and stores
	 * the string in this transformer's state map under that id.
	 */
	public void savePageState(Node oRootNode, TransformerContext oContext) {
		// save any state in the node here.  use the map provided to "save" the state
		Document doc = NodeUtil.getDocument(oRootNode);
		if (doc != null) {
			NodeIterator iterator = ((DocumentTraversal) doc).createNodeIterator(oRootNode, NodeFilter.SHOW_ELEMENT, null, false);
			Map<String, String> stateMap = oContext.getPageStateData(this);
			
			for (Node node = iterator.nextNode(); node != null; node = iterator.nextNode()) {
				if(DojoAttributeUtils.isDojoNode(node)){
					String nodeId = getNodeId(node);
					
					String gatherStateScript = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/pagestate/GatherSavedState.js", new Object[]{nodeId});
					String val = null;
					// A busy browser, or a null result, leaves that widget's state out of the map
					// without stopping the walk.
					try {
						val = (String)evaluateScript(gatherStateScript);
					} catch (BrowserBusyException e) {
						//ignore
					}
					if(val!=null){
						stateMap.put(nodeId, val);
					}
				}
			}
		}
	}

	/**
	 * Replays each saved id and state pair through the restore script, in the map's iteration
	 * order.
	 */
	public void restorePageState(TransformerContext oContext) {
		// restore any state in the node here.
		if(oContext == null)
			return;
		Map<String, String> stateMap = oContext.getPageStateData(this);
		Iterator<Map.Entry<String, String>> entries = stateMap.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<String, String> entry = entries.next();
			String key = entry.getKey();
			String value = entry.getValue();
			
			String restoreStateScript = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/pagestate/RestoreSavedState.js", new Object[]{key, value});
			executeScript(restoreStateScript);			
		}
	}
	
	/**
	 * Order matters: requires run first, then every buffered creation script, then the post
	 * scripts, so a root's parse runs only after all creation scripts for this context have run.
	 */
	public void handleNodePostAddition(Node parent, final TransformerContext oContext) {		
		runDojoRequires(parent, oContext);
		
		//if there was a dojo node at some point in the context, execute the scripts in the buffer
		StringBuffer buffer = getBuffer(CREATE_SCRIPT_BUFFER, oContext, false);
		if(buffer!=null){
			String script = buffer.toString();
			executeScript(script);
			//clean out buffer because the operation is finished
			oContext.getCustomProperties().remove(CREATE_SCRIPT_BUFFER);
		}
		
		//now run all the post-scripts
		buffer = getBuffer(POST_CREATE_SCRIPT_BUFFER, oContext, false);
		if(buffer!=null){
			String script = buffer.toString();
			executeScript(script);
			//clean up again
			oContext.getCustomProperties().remove(POST_CREATE_SCRIPT_BUFFER);
		}
	}

	/**
	 * For a SCRIPT parent it returns true only when the text changed, the new text contains
	 * require(, and every added or altered line is either fully commented or a dojo.require line.
	 * Otherwise, non-script nodes return true when they are Dojo nodes.
	 */
	public boolean handleTextNodeModifications(Node parent, TransformerContext oContext) {
		/**
		 * Can handle dojox and dijit modifications now also
		 */
		if ("SCRIPT".equalsIgnoreCase(parent.getNodeName())) {//$NON-NLS-1$
			NodeList children = parent.getChildNodes();
			if(children.getLength()>0){
				Text text = null;
				for(int i=0;i<children.getLength();i++){
					if(children.item(i).getNodeType() == Node.TEXT_NODE){
						text = (Text)children.item(i);
						break;
					}				
				}
				
				// The old value is the text node's value, while the new value is read from the
				// full text of its first structured document region, that is, the edited source.
				String oldValue = text.getNodeValue();
				IDOMText domText = (IDOMText)text;
				String newValue = domText.getFirstStructuredDocumentRegion().getFullText();
				if(newValue.equals(oldValue))
					return false;
								
				//if there is a dojo.require or require( that is the string being replaced, try to do this automatically
				if(!newValue.contains("require(")) //$NON-NLS-1$
					return false;
				
				// The module arrays are gathered from the new text with the same two patterns used
				// in extractDojoRequiresLines.
				List<String> requiredModulesStrings = new ArrayList<String>();
				Matcher matcher = amdRequirePattern.matcher(newValue);
			    while (matcher.find()) {
			        String extractedRequireStatement = matcher.group(); 
			        Matcher arrayMatcher = amdRequiredArrayPattern.matcher(extractedRequireStatement);
			        if (arrayMatcher.find()) {
			            String requiredArray = arrayMatcher.group(); //the array of required modules
			            requiredModulesStrings.add(requiredArray);
			        }
			    }
			    
			    //if differences aren't just in comments and everything in the require( syntax is still the same, do run it automatically			
				String[] oldLines = oldValue.split("\\r?\\n"); //$NON-NLS-1$
				// Removing the old lines from the new ones leaves only lines that were added or
				// altered; deleted lines are not examined.
				List<String> oldLinesList = Arrays.asList(oldLines);
				
				String[] newLines = newValue.split("\\r?\\n"); //$NON-NLS-1$
				List<String> newLinesList = new ArrayList<String>(Arrays.asList(newLines));
				
				//ignoring the lines that are the same, looks for differences...
				newLinesList.removeAll(oldLinesList);
				
				// Only the text before the first // is judged. A line that is blank there or
				// contains dojo.require( passes, and any other changed line leads to the return
				// false below. For example, adding the line "// note" keeps the result true.
				for(int i=0;i<newLinesList.size();i++){
					String val = newLinesList.get(i);
					String[] segs = val.split("//"); //$NON-NLS-1$
					//don't change if the line is fully commented
					if(!"".equals(segs[0].trim()) && !segs[0].contains("dojo.require(")){ //$NON-NLS-1$ //$NON-NLS-2$
						for(int listIndex=0;listIndex<requiredModulesStrings.size();listIndex++){
							if(!segs[0].contains(requiredModulesStrings.get(listIndex))){
								//includes support for removal of the modules, too. if 3 lines was just reduced to 1 and all the rest deleted, we should still be ok...
								//but if the line is changed to be different from one of the array's modules, that should be rejected.
								if(requiredModulesStrings.get(listIndex).contains(segs[0])){
									continue;
								}
							}
						}
						return false;
					}
				}
				
				return true;
			}				
		}
		if(DojoAttributeUtils.isDojoNode(parent)){
			return true;
		}
		return false;
	}

	/**
	 * Widgets in the mandatory list return true without running a script. Any other widget
	 * receives the attribute name and value by id through a script, and the result of
	 * executeScript is returned.
	 */
	public boolean handleAttributeChange(Node oNode, Attr oAttr,
			TransformerContext oContext) {
		if(requiresNodeReplacement(oNode, oContext)){
			return true;
		}
		String nodeId = getNodeId(oNode);
		String script = JsLoader.getScript(RPEDojoPlugin.getDefault().getBundle(), "js/domsync/SetDojoWidgetAttribute.js", //$NON-NLS-1$ 
				new Object[]{nodeId, oAttr.getName(), oAttr.getValue()});
		return executeScript(script);
	}

	/**
	 * Refreshes the whole page if there is no root element yet and no other dojo nodes
	 */
	public void handleNodePreAddition(Node oNode, TransformerContext oContext) {	
		// Acts only when the document has no HTML element. In that case the whole page is
		// refreshed unless some other Dojo element is found.
		if(NodeUtil.getDocument(oNode).getElementsByTagName("HTML").getLength()==0){ //$NON-NLS-1$
			//whole document parse here
			NodeIterator nodeIter = ((DocumentTraversal) NodeUtil.getDocument(oNode))
			.createNodeIterator(NodeUtil.getDocument(oNode), NodeFilter.SHOW_ELEMENT, null, false);
			for (Node checkNode = nodeIter.nextNode(); checkNode != null; checkNode = nodeIter.nextNode()) {			
				// Any Dojo element other than oNode for which NodeUtil.nodeIsAncestor(checkNode,
				// oNode) is false ends the method without a refresh.
				if(DojoAttributeUtils.isDojoNode(checkNode) && checkNode != oNode){
					if(!NodeUtil.nodeIsAncestor(checkNode, oNode)){
						return;
					}
				}
			}	
			//without dojo types then go to whole document parse in case this is HTML5
			oContext.getEditorContext().refreshPage(0);
			return;
		}
	}
	
}
