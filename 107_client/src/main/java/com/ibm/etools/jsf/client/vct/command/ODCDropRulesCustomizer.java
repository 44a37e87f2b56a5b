/*
 * Drop rules for ODC tags in the page designer. Any tag may be dropped as a child of tabbedPanel,
 * bfPanel or buttonPanel, and every dropped tag requires a form. A drop onto a BrowserFramework
 * tabbedPanel is redirected based on where the current selection sits inside it. After a
 * tabbedPanel, tree, inputRichText or graphDraw is dropped, addDependentTags appends commands to
 * the compound command that add the tag's stylesheet. For tabbedPanel and graphDraw it also adds
 * their child tags.
 */
package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.jsf.client.core.utils.ODCConstants;
import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * DropRulesCustomizer for ODC tags.
 */
public class ODCDropRulesCustomizer extends DropRulesCustomizerBase implements ODCConstants {

	private static final String ID_SUFFIX_TABBEDPANEL_FINISH = "_finish";
	private static final String ID_SUFFIX_TABBEDPANEL_CANCEL = "_cancel";
	private static final String ID_SUFFIX_TABBEDPANEL_BACK = "_back";
	private static final String ID_SUFFIX_TABBEDPANEL_NEXT = "_next";
	private static final String ODC_JAVASCRIPT_RES_DIR = "";
	/**
	 * Path and file names are joined by JsfProjectUtil.setupJsfResUrl to build each stylesheet URL
	 * passed to checkAndAddStylesheet.
	 */
	private static final String ODC_STYLESHEET_PATH = "theme/";
	private static final String STYLESHEET_NAME_RTE = "rte_style.css";
	private static final String STYLESHEET_NAME_TABBEDPANEL = "tabpanel.css";
	private static final String STYLESHEET_NAME_TREE = "tree.css";
	private static final String STYLESHEET_NAME_GRAPH = "graph.css";
	
	/**
	 * Returns null for every dropped tag.
	 */
	public HTMLCommand getDefaultInsertCommand(CustomTagFactory customTagFactory2, String droppedTagName, Node adobeTargetNode) {
		return null;
	}

	/**
	 * Returns null for every drop, whatever the tag or target.
	 */
	public String getValidationMessage(String droppedTagName, Node adobeTargetNode) {
		return null;
	}

	/**
	 * Only the target name is checked; the dropped URI and tag name are ignored.
	 */
	public boolean isAllowedAsChild(String targetTagName, String droppedUri, String droppedTagName) {
		if(targetTagName.equals("tabbedPanel")) return true;
		if(targetTagName.equals("bfPanel")) return true;
		if(targetTagName.equals("buttonPanel")) return true;
		return false;
	}

	/**
	 * True for every tag name.
	 */
	public boolean requiresForm(String droppedTagName) {
		return true;
	}

	/**
	 * Returns null for every dropped node.
	 */
	public HTMLCommand getCommandForDroppedNode(CustomTagFactory factory, String droppedTagName, Node adobeTargetNode) {
		return null;
	}
	
	/**
	 * Walks up from the selection's target node toward targetNode. Reaching a bfPanel or
	 * buttonPanel first gives null. Reaching a facet whose parent is targetNode, when the dropped
	 * tag is a command, also gives null. Reaching targetNode itself gives a sibling insert at
	 * START_TO_END. For example, a selection directly inside the tabbed panel, outside any
	 * bfPanel, yields the sibling command. If the walk never reaches targetNode, the result is
	 * null.
	 */
	public HTMLCommand getCommandForTargetNode(CustomTagFactory factory, Node targetNode, String droppedUri, String droppedTagName) {
		if(targetNode == null) return null;
		// The namespace is resolved from the target's prefix, so a tabbedPanel with any other URI
		// is not handled here.
		String uri = getUriForPrefix(targetNode.getOwnerDocument(), targetNode.getPrefix());
		String localName = targetNode.getLocalName();
		if("http://www.ibm.com/jsf/BrowserFramework".equals(uri) && "tabbedPanel".equals(localName)) {
			// Both an active edit domain and a selection range are needed; without either, no
			// command is returned.
			if(EditDomainUtil.getEditDomain() == null) return null;
			Range range = EditDomainUtil.getEditDomain().getSelectionMediator().getRange();
			if(range == null) return null;
			Node parent = JsfCommandUtil.getTargetNode(range);
			while(parent != null) {
				if("bfPanel".equals(parent.getLocalName()) || "buttonPanel".equals(parent.getLocalName())) {
					return null;
				}
				if("facet".equals(parent.getLocalName()) && isCommand(droppedUri, droppedTagName)
						&& targetNode.equals(parent.getParentNode())) {
					// This changes the caller's factory, so the element it builds later carries
					// the hidden style even though null is returned.
					factory.pushAttribute("style", "display:none");
					return null;
				}
				if(parent == targetNode) {
					return new InsertAsSiblingCommand(factory, targetNode, Range.START_TO_END);
				}
				parent = parent.getParentNode();
			}
		}
		return null;
	}

	/**
	 * Recognizes the standard JSF commandButton and commandLink tags, plus the extended command
	 * and pager tags. Each tag is matched together with its own namespace URI.
	 */
	private boolean isCommand(String droppedUri, String droppedTagName) {
		if("http://java.sun.com/jsf/html".equals(droppedUri) &&
			("commandButton".equals(droppedTagName) || "commandLink".equals(droppedTagName))
		) {
			return true;
		}
		if("http://www.ibm.com/jsf/html_extended".equals(droppedUri) &&
			("commandExButton".equals(droppedTagName) ||
			"commandExRowEdit".equals(droppedTagName) ||
			"commandExRowAction".equals(droppedTagName) ||
			"pagerDeluxe".equals(droppedTagName) ||
			"pagerGoto".equals(droppedTagName) ||
			"pagerSimple".equals(droppedTagName) ||
			"pagerWeb".equals(droppedTagName))
		) {
			return true;
		}
		return false;
	}

	/**
	 * Adds the stylesheets and child tags that the dropped ODC tag depends on.
	 */
	public void addDependentTags(Document d, JsfCompoundCommand command, String droppedTagName) {
		// When the compound command's suppressTag property is TRUE, nothing is added at all.
		if(Boolean.TRUE.equals(command.getCustomProperties().get("suppressTag"))) {
			return;
		}
		
		// The hx taglib is appended if needed, and the prefix actually in use is taken from its
		// result. The facet prefix comes from the existing mapping for the JSF core URI.
		if(droppedTagName.equals("tabbedPanel")) {
			checkAndAddStylesheet(d, command, JsfProjectUtil.setupJsfResUrl(STYLESHEET_NAME_TABBEDPANEL, ODC_JAVASCRIPT_RES_DIR, ODC_STYLESHEET_PATH));
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
			String prefix = JsfCommandUtil.appendTaglibCommand(d, command, "http://www.ibm.com/jsf/html_extended", "hx");
			StringBuilder sb = new StringBuilder();
			sb.append(prefix).append(":").append("commandExButton");
			String qfyTagName = sb.toString();
			prefix = mapper.getPrefixForUri("http://java.sun.com/jsf/core");
			sb = new StringBuilder();
			sb.append(prefix).append(":").append("facet");
			String facetTagName = sb.toString();
			// The panel id is the last id recorded in the command. With an empty list the button
			// ids become just the suffix, such as "_cancel".
			List<String> idList = command.getIds();
			int idx = idList.size() -1;
			String tabbedPanelId = idx >= 0 ? idList.get(idx) : ""; 

			// Each facet wraps a hidden submit commandExButton whose id is the panel id plus a
			// suffix. For example, "tabbedPanel1" gives "tabbedPanel1_cancel". The facets are
			// appended in this order: cancel, finish, next, back.
			CustomTagFactory facetFactory = new CustomTagFactory(facetTagName);
			facetFactory.pushAttribute("name","cancel");
			CustomTagFactory factory = new CustomTagFactory(qfyTagName);
			factory.pushAttribute("type", "submit");
			factory.pushAttribute("value", Messages._UI_ODC_TOOLS_ODCDropRulesCustomizer_Cancel);
			factory.pushAttribute("id", tabbedPanelId + "_cancel");
			factory.pushAttribute("style", "display:none");
			facetFactory.appendChildFactory(factory);
			command.append(new InsertAsChildCommand(facetFactory));
			// Each child insert is followed by a range change, and only then is the next insert
			// appended.
			command.append(new ChangeRangeCommand(1, Range.START_TO_END));

			facetFactory = new CustomTagFactory(facetTagName);
			facetFactory.pushAttribute("name","finish");
			factory = new CustomTagFactory(qfyTagName);
			factory.pushAttribute("type", "submit");
			factory.pushAttribute("value", Messages._UI_ODC_TOOLS_ODCDropRulesCustomizer_Finish);
			factory.pushAttribute("id", tabbedPanelId + "_finish");
			factory.pushAttribute("style", "display:none");
			facetFactory.appendChildFactory(factory);
			command.append(new InsertAsChildCommand(facetFactory));
			command.append(new ChangeRangeCommand(1, Range.START_TO_END));

			facetFactory = new CustomTagFactory(facetTagName);
			facetFactory.pushAttribute("name","next");
			factory = new CustomTagFactory(qfyTagName);
			factory.pushAttribute("type", "submit");
			factory.pushAttribute("value", Messages._UI_ODC_TOOLS_ODCDropRulesCustomizer_Next___3);
			factory.pushAttribute("id", tabbedPanelId + "_next");
			factory.pushAttribute("style", "display:none");
			facetFactory.appendChildFactory(factory);
			command.append(new InsertAsChildCommand(facetFactory));
			command.append(new ChangeRangeCommand(1, Range.START_TO_END));

			facetFactory = new CustomTagFactory(facetTagName);
			facetFactory.pushAttribute("name","back");
			factory = new CustomTagFactory(qfyTagName);
			factory.pushAttribute("type", "submit");
			factory.pushAttribute("value", Messages._UI_ODC_TOOLS_ODCDropRulesCustomizer___Back_5);
			factory.pushAttribute("id", tabbedPanelId + "_back");
			factory.pushAttribute("style", "display:none");
			facetFactory.appendChildFactory(factory);
			command.append(new InsertAsChildCommand(facetFactory));
			command.append(new ChangeRangeCommand(1, Range.START_TO_END));
			
			// Two unique bfpanel ids are requested. The Tab2 panel uses result[1] and is appended
			// before the Tab1 panel, which uses result[0].
			String result[] = getUniqueIds("bfpanel", 2);
			// The panels use the document's ODC prefix, not the hx prefix used for the buttons.
			prefix = ODCTagUtil.getODCTagPrefix(d);
			sb = new StringBuilder();
			sb.append(prefix).append(":").append("bfPanel");
			qfyTagName = sb.toString();
			
			factory = new CustomTagFactory(qfyTagName);
			factory.pushAttribute("id", result[1]);
			factory.pushAttribute("name", Messages._UI_ODC_TOOLS_ODCDropRulesCustomizer_Tab2_2);
			factory.pushAttribute("showFinishCancelButton","false");
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, Range.START_TO_END));

			factory = new CustomTagFactory(qfyTagName);
			factory.pushAttribute("id", result[0]);
			factory.pushAttribute("name", Messages._UI_ODC_TOOLS_ODCDropRulesCustomizer_Tab1_1);
			factory.pushAttribute("showFinishCancelButton","false");
			// No range change follows the last insert.
			command.append(new InsertAsChildCommand(factory));
		}
		// Tree and rich-text drops add only a stylesheet.
		if(droppedTagName.equals("tree")) {
			checkAndAddStylesheet(d, command, JsfProjectUtil.setupJsfResUrl(STYLESHEET_NAME_TREE, ODC_JAVASCRIPT_RES_DIR, ODC_STYLESHEET_PATH));
		}
		if(droppedTagName.equals("inputRichText")) {
			checkAndAddStylesheet(d, command, JsfProjectUtil.setupJsfResUrl(STYLESHEET_NAME_RTE, ODC_JAVASCRIPT_RES_DIR, ODC_STYLESHEET_PATH));
		}
		
		// A graphDraw drop adds its stylesheet, then a graphDrawLabels child and a graphDrawData
		// child, each given its own unique id.
		if(droppedTagName.equals("graphDraw")) {
			checkAndAddStylesheet(d, command, JsfProjectUtil.setupJsfResUrl(STYLESHEET_NAME_GRAPH, ODC_JAVASCRIPT_RES_DIR, ODC_STYLESHEET_PATH));
			String[] result = getUniqueIds("graphDrawLabels", 1);
			String prefix = ODCTagUtil.getODCTagPrefix(d);
			StringBuilder sb = new StringBuilder();
			sb.append(prefix).append(":").append("graphDrawLabels");
			String qfyTagName = sb.toString();
			CustomTagFactory factory = new CustomTagFactory(qfyTagName);
			factory.pushAttribute("id", result[0]);
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, Range.START_TO_END));

			result = getUniqueIds("graphDrawData", 1);
			sb = new StringBuilder();
			sb.append(prefix).append(":").append("graphDrawData");
			qfyTagName = sb.toString();
			factory = new CustomTagFactory(qfyTagName);
			factory.pushAttribute("id", result[0]);
			command.append(new InsertAsChildCommand(factory));
			command.append(new ChangeRangeCommand(1, Range.START_TO_END));
		}
	}

}
