/*
 * Cuts and pastes CSS rules in a structured model that is either a CSS model or a DOM model, set
 * through setModel. cut removes style rules from their parent containers, but only when every
 * selected node is a style rule of the current model. generateClipboardStrings turns rules into
 * pairs of origin location and rule text. paste reads a string array from the SWT clipboard,
 * parses each entry into a rule and checks for duplicates by running traversers through traverse.
 * It asks the user before renaming a duplicate or pasting an existing import, then inserts the
 * rule. The style container provider is created lazily when none was given.
 */
package com.ibm.etools.webedit.css.actions;

import com.ibm.etools.webedit.common.utils.DefaultStyleContainerProviderImpl;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.css.dialogs.NewStyleDialog;
import com.ibm.etools.webedit.css.edit.util.CSSTransfer;
import com.ibm.etools.webedit.css.edit.util.CssHtmlSelectorsCollector;
import com.ibm.etools.webedit.css.edit.util.DocumentCssTraverser;
import com.ibm.etools.webedit.css.edit.util.ImportRuleOrLinkTagFinderByPath;
import com.ibm.etools.webedit.css.edit.util.StyleRuleFinder;
import com.ibm.etools.webedit.css.edit.util.TextUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNodeList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSRuleContainer;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSRule;

public class CSSClipboardActionManager {

	public static final String OP_RULE_CUT = "RuleCut_"; //$NON-NLS-1$
	public static final String OP_RULE_COPY = "RuleCopy_"; //$NON-NLS-1$
	public static final String OP_RULE_PASTE = "RulePaste_"; //$NON-NLS-1$

	/**
	 * The command IDs are offsets from this base, so RULE_CUT is 400, RULE_COPY 401 and RULE_PASTE
	 * 402.
	 */
	private static final int CSS_CLIPBOARD_ACTION_BASE = 400;

	public static final int RULE_CUT = CSS_CLIPBOARD_ACTION_BASE + 0;
	public static final int RULE_COPY = CSS_CLIPBOARD_ACTION_BASE + 1;
	public static final int RULE_PASTE = CSS_CLIPBOARD_ACTION_BASE + 2;

	/**
	 * Holds either an ICSSModel or an IDOMModel; it stays null until setModel is called, and
	 * isForeign and traverse rely on it being set.
	 */
	protected IStructuredModel model;
	protected StyleContainerProvider provider;
	public CSSClipboardActionManager(final StyleContainerProvider provider){
		this.provider = provider;
	}

	public IPath getBasePath() {
		return CSSActionManager.getBasePath(getModel());
	}

	public void copy(Display display, ICSSNodeList selectedRules){
		return;
	}

	/**
	 * Removes the selected style rules from their containers.
	 */
	void cut(Display display, ICSSNodeList selectedRules){
		// The whole list is rejected, and nothing is removed, if any element is not a style rule
		// or belongs to another model; an empty list passes and the loop does nothing.
		if(!isStyleRuleList(selectedRules, false)) return;
		for(int i=0; i<selectedRules.getLength(); i++){
			ICSSStyleRule rule = (ICSSStyleRule)selectedRules.item(i);
			// The cast assumes every selected rule's parent node is a rule container.
			ICSSRuleContainer parent = ((ICSSRuleContainer)rule.getParentNode());
			parent.removeRule(rule);
		}
	}

	/**
	 * Generate Strings for clipboard, "basePathFromWorkspaceRoot" for the origin of the seledted rules
	 * and "ruleText" for rule text itself.
	 * 
	 * @param basePathFromWorkspaceRoot a path to file from workspace root
	 * @param ruleList the list of selected css style rules
	 * @return the array of String with same order: {string for basePath, ruleText}
	 */
	public static String[] generateClipboardStrings(IPath basePathFromWorkspaceRoot, ICSSNodeList ruleList){
		String PlatformLineDelimiter = System.getProperty("line.separator");
		IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile myDocFile = myWorkspaceRoot.getFile(basePathFromWorkspaceRoot);
		int i=0;
		// The result has two slots per rule: the origin at the even index and the text at the odd
		// index. For example, 3 rules give 6 entries, with the second rule at data[2] and data[3];
		// an empty list gives an empty array.
		String data[] = new String[ruleList.getLength() * 2];
		for(i=0; i<ruleList.getLength(); i++){
			ICSSStyleRule rule = (ICSSStyleRule)ruleList.item(i);
			// Rules of an external stylesheet record their model's base location. Other rules
			// record the file's filesystem location, or the workspace path string if getFile
			// returned null.
			if(rule.getOwnerDocument().getModel().getStyleSheetType()== "externalCSS")
				data[i*2] = ModelManagerUtil.getBaseLocation(rule.getOwnerDocument().getModel()); 
			else				 
			data[i*2] = myDocFile != null ? myDocFile.getLocation().toString() : basePathFromWorkspaceRoot.toString();
				//Build a rule text that newLine marks are replaced to a System depending one.
			String str = rule.getCssText();
			StringBuffer buf = new StringBuffer();
			int index = 0;
			// Each pass finds the nearest delimiter from TextUtil.fgDelimiters at or after index;
			// rets[0] is its position and rets[1] says which delimiter. If a delimiter of length 2
			// is found at 5, characters 0 to 4 are copied, the platform separator is appended and
			// the scan resumes at 7.
			while(index < str.length()){
				int rets[] = TextUtil.indexOf(TextUtil.fgDelimiters, str, index);
				// When no delimiter remains, the rest of the text is copied unchanged.
				if(rets[0] < 0){
					buf.append(str.substring(index));
					break;
				}
				buf.append(str.substring(index, rets[0]));
				buf.append(PlatformLineDelimiter);
				index = rets[0] + TextUtil.fgDelimiters[rets[1]].length();
			}
			data[i*2 + 1] = buf.toString();
		}
		return data;
	}

	public IStructuredModel getModel(){
		return model;
	}

	/**
	 * A CSS model compares owner models by identity. A DOM model requires the rule's model to be
	 * owned by a node in the same document, so a rule whose model has no owner DOM node counts as
	 * foreign.
	 */
	protected boolean isForeign(ICSSNode rule){
		if(model instanceof ICSSModel){
			if(((ICSSNode)rule).getOwnerDocument().getModel() != getModel())
				return true;
			return false;
		}
		Node ownerNode = ((ICSSNode)rule).getOwnerDocument().getModel().getOwnerDOMNode();
		if(ownerNode == null ||
				ownerNode.getOwnerDocument() != ((IDOMModel)getModel()).getDocument())
			return true;
		return false;
	}

	/**
	 * With anyRules true only node types are checked; with false every rule must also belong to
	 * the current model. An empty list returns true.
	 */
	protected boolean isStyleRuleList(ICSSNodeList rules, boolean anyRules){
		for(int i=0; i<rules.getLength(); i++){
			if(rules.item(i).getNodeType() != ICSSNode.STYLERULE_NODE ||
					(!anyRules && isForeign(rules.item(i)))) return false;
		}
		return true;
	}

	/**
	 * Paste the clip board contents into the docment.
	 * When a selector of a pasted style rule already exists, ask whether to rename the pasted rule.
	 * When a pasted import already exists, paste it only if confirmed.
	 *   
	 * @param parentNode
	 * @param refRule Paste the new rule before the "refRule". "null" means to append 
	 * @return the pasted nodes
	 */
	ICSSNode[] paste(Shell dlgBase, ICSSRuleContainer parentNode, ICSSNode refRule){
		// A null shell or container returns an empty result without touching the clipboard.
		if(dlgBase == null || parentNode == null) return new ICSSNode[0];
		CSSTransfer fromClipboard = CSSTransfer.getInstance();
		// The clipboard is disposed right after reading; if it holds no CSSTransfer data the
		// contents are null and nothing is pasted.
		Clipboard clipboard = new Clipboard(dlgBase.getDisplay());
		String[] contents = (String[])clipboard.getContents(fromClipboard);
		clipboard.dispose();
		
		if(contents == null)
			return new ICSSNode[0];
			
			
			contents = performFixupOnClipboardStrings(getBasePath(), contents);

			ICSSNode refRuleForImport = refRule;
			// Style rules must not land before an import, so refRule is moved past any run of
			// imports to the next non-import sibling, or to null, which appends.
			if(refRule != null && refRule.getNodeType() == ICSSNode.IMPORTRULE_NODE){
				while(refRule != null && refRule.getNodeType() == ICSSNode.IMPORTRULE_NODE){
					refRule = refRule.getNextSibling();
				}
			}
			// Imports get their own insertion point. With no reference the search starts at the
			// last child, and if that is an import or charset rule the point is null, meaning
			// append after them.
			if(refRuleForImport == null){
				refRuleForImport = ((ICSSNode)parentNode).getLastChild( );
				if(refRuleForImport != null &&
					(refRuleForImport.getNodeType() == ICSSNode.IMPORTRULE_NODE || refRuleForImport.getNodeType() == ICSSNode.CHARSETRULE_NODE))
					refRuleForImport = null;
			}
			// The walk moves back to the first rule after the leading import and charset block.
			// For example, with children [charset, import A, style X, style Y] and a start at Y,
			// it stops at X, so a new import goes after import A.
			while(refRuleForImport != null && (refRuleForImport.getPreviousSibling() != null &&
				refRuleForImport.getPreviousSibling().getNodeType() != ICSSNode.IMPORTRULE_NODE &&
				refRuleForImport.getPreviousSibling().getNodeType() != ICSSNode.CHARSETRULE_NODE))
				refRuleForImport = refRuleForImport.getPreviousSibling();

			ArrayList nodes = new ArrayList();
			for(int i=0; i<contents.length; i++){
				// Null or empty entries are skipped, as are entries for which createCSSRule
				// returns null.
				if(contents[i] == null || contents[i].length() <= 0) continue;
				CSSRule rule = ((ICSSNode)parentNode).getOwnerDocument().createCSSRule(contents[i]);
				if(rule != null){
					//check the existing
					if(rule.getType() == CSSRule.STYLE_RULE){
						ICSSStyleRule styleRule = (ICSSStyleRule)rule;
						ICSSSelectorList selectors = styleRule.getSelectors();
						int j;
						// This stops at the first selector of the pasted rule that already exists
						// in the model; j equals the selector count when none is found.
						for(j=0; j<selectors.getLength(); j++){
							StyleRuleFinder selfinder = new StyleRuleFinder(selectors.getSelector(j));
							traverse(selfinder);
							if(selfinder.getRule() != null) break;
						}
						if(j != selectors.getLength()){
							// If the user declines to rename, the rule is pasted with its
							// duplicate selector unchanged.
							boolean rename = MessageDialog.openQuestion(dlgBase, ResourceHandler.ActionMessage_PasteStyleTitle,
									MessageFormat.format(ResourceHandler.ActionMessage_PasteStyleMessage, new Object[]{selectors.getSelector(j)}));
							if(rename){
								// All existing selectors are collected so the rename dialog can
								// keep the user from choosing one of them. Cancelling the dialog
								// drops this rule entirely.
								CssHtmlSelectorsCollector trav = new CssHtmlSelectorsCollector();
								traverse(trav);

								int type = 24;
								NewStyleDialog selDlg = new NewStyleDialog(dlgBase, getModel(), getStyleContainerProvider(), type);
								selDlg.setDialogTitle(ResourceHandler.SelectorDialog_Title_Rename);
								selDlg.setDefaultSelectorFromRule(styleRule);
								selDlg.setToAvoidSelectors(trav.getSelectors());
								if(selDlg.open() != Window.OK) continue;
								styleRule.setSelectorText(selDlg.getSelector());
							}
						}
					}else if(rule.getType() == CSSRule.IMPORT_RULE){
						ICSSImportRule importRule = (ICSSImportRule)rule;
						// This looks for an import or link tag that already refers to the same
						// href path; if the user declines, the import is not pasted.
						ImportRuleOrLinkTagFinderByPath trav = new ImportRuleOrLinkTagFinderByPath(new Path(importRule.getHref()));
						traverse(trav);
						if(trav.getRule() != null || trav.getNodes() != null){
							boolean paste = MessageDialog.openQuestion(dlgBase, ResourceHandler.ActionMessage_PasteStyleTitle,
									MessageFormat.format(ResourceHandler.ActionMessage_PasteLinkMessage, new Object[]{importRule.getHref()}));
							if(!paste) continue;
						}
					}
					// A null reference appends the rule to the end of the container.
					if(((ICSSNode)rule).getNodeType() == ICSSNode.IMPORTRULE_NODE)
						parentNode.insertRuleBefore(rule, (CSSRule)refRuleForImport);
					else
						parentNode.insertRuleBefore(rule, (CSSRule)refRule);
					// Only inserted rules are returned, in clipboard order.
					nodes.add(rule);
				}
			}
			ICSSNode[] ret = new ICSSNode[nodes.size()];
			nodes.toArray(ret);
			return ret;
	}
	/**
	 * The traverser runs on the CSS model itself, or on the style container the provider finds for
	 * a DOM model. For any other model type nothing is traversed.
	 */
	protected void traverse(final DocumentCssTraverser tr){
		if(getModel() instanceof ICSSModel){
			tr.apply((ICSSModel)getModel());
		}else if(getModel() instanceof IDOMModel)
			tr.apply(getStyleContainerProvider().getStyleContainer(
					(IDOMModel)getModel()));
	}
	/**
	 * The constructor may receive null, so a default provider is created on first use and kept.
	 */
	protected StyleContainerProvider getStyleContainerProvider(){
		if(provider==null) provider = new DefaultStyleContainerProviderImpl();
		return provider;
	}
	/**
	 * Fixes up the clipboard strings before they are pasted.
	 * Currently returns them unchanged, or an empty array if there are none.
	 * 
	 * @param contentsFromClipboard 
	 * @param basePathFromWorkspaceRoot
	 */
	public static String[] performFixupOnClipboardStrings(IPath basePathFromWorkspaceRoot, String[] contentsFromClipboard){
		if(contentsFromClipboard != null && contentsFromClipboard.length > 0)
			return contentsFromClipboard;
		else	
			return new String[0];
	}
	public void setModel(IStructuredModel model) {
		this.model = model;
	}

	

}
