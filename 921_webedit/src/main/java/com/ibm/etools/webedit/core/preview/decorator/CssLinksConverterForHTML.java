/*
 * Rewrites stylesheet references in a preview temp model so they point at temp file copies instead
 * of the original CSS files. apply walks the original model's style sheets: an external sheet gets
 * the href of its matching LINK in the temp document replaced, and an embedded sheet gets each
 * loaded @import rule's counterpart in the temp model re-pointed. The counterparts are found by
 * position through getCorrespondentNode and getCorrespondentRule, so both models must share the
 * same element and rule layout.
 */
package com.ibm.etools.webedit.core.preview.decorator;

import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.core.preview.TempFilePathGenerator;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSImportRule;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSRuleList;
import org.w3c.dom.stylesheets.LinkStyle;
import org.w3c.dom.stylesheets.StyleSheet;
import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * Responsible for converting the css links (internal and external)
 * to link to the tmp files
 * 
 *
 */
public class CssLinksConverterForHTML implements ITempFileDecorator{
	/**
	 * Maps a CSS model to its temp file path, which is turned into a file URL before being written
	 * into an href.
	 */
	private final TempFilePathGenerator pathGenerator;
	private final StyleContainerProvider provider ;

	public CssLinksConverterForHTML(TempFilePathGenerator gen,StyleContainerProvider provider) {
		this.pathGenerator = gen;
		this.provider = provider;
	}

	public void apply(IStructuredModel orgModel, IStructuredModel tempModel, IProgressMonitor monitor) {
		// Both models are cast to IDOMModel below, so any other model is left unchanged.
		if(!(orgModel instanceof IDOMModel && tempModel instanceof IDOMModel))
			return;
		
		StyleSheetList styleSheetList = provider.getStyleContainer((IDOMModel)orgModel).getStyleSheets();
		for(int j = 0; styleSheetList != null && j < styleSheetList.getLength(); j++){
			StyleSheet sheet = styleSheetList.item(j);
			if(sheet == null)continue;
			ICSSModel cssModel = ((ICSSStyleSheet)sheet).getModel();
			if(cssModel.getStyleSheetType() == "externalCSS"){ //$NON-NLS-1$
				if (cssModel.getReferenceCount() > 0) {
					// update Model for the link
					Document tmpDoc = ((IDOMModel)tempModel).getDocument();
					NodeList linkElementList = tmpDoc.getElementsByTagName("LINK");
					// Matching is by workspace path: the sheet's base location is compared with
					// each LINK href resolved against the original model's location.
					IDOMElement linkElement = findLinkElementFor(cssModel.getBaseLocation(),linkElementList,orgModel.getBaseLocation());
					if (linkElement != null) {
							linkElement.setAttribute("href", FileURL.getURL(pathGenerator.getPathFor(cssModel))); //$NON-NLS-1$
					}
				}
			}
			else if(cssModel.getStyleSheetType() == "embeddedCSS"){ //$NON-NLS-1$
				CSSRuleList list = ((ICSSStyleSheet)sheet).getCssRules();
				if (list != null) {
					ICSSModel tempCssModel = null;
					// Rules are visited from last to first; tempCssModel is looked up once, at the
					// first import whose sheet is loaded, and reused for later imports.
					for (int k = list.getLength() - 1; k >= 0; k--) {
						if(list.item(k) != null && list.item(k).getType() == CSSRule.IMPORT_RULE){
							ICSSImportRule importRule = (ICSSImportRule) list.item(k);
							if(importRule.getStyleSheet() != null){
								if(tempCssModel == null){
									// The sheet's owner element in the original is located at the
									// same element position in the temp document, and that
									// element's sheet supplies the temp CSS model.
									Element ele = getCorrespondentNode((Element)sheet.getOwnerNode(), (IDOMModel)tempModel);
									if(ele instanceof LinkStyle){
										tempCssModel = ((ICSSStyleSheet)((LinkStyle)ele).getSheet()).getModel();
									}
								}
								if(tempCssModel != null){
									ICSSImportRule rule = (ICSSImportRule) getCorrespondentRule((ICSSNode)list.item(k),tempCssModel );	
									if(rule != null){
										// The temp path comes from the imported sheet's own model,
										// so each import points at the temp copy of the file it
										// imports.
										rule.setHref(FileURL.getURL(pathGenerator.getPathFor(((ICSSStyleSheet)importRule.getStyleSheet()).getModel()))); //$NON-NLS-1$
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the first LINK whose href resolves to an absolute location that maps back to a
	 * workspace file with full path equal to cssLocation, or null if none does.
	 */
	private IDOMElement findLinkElementFor(String cssLocation, NodeList nodes,String baseLocation) {
		IDOMElement element = null;
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IPath basePath = workspaceRoot.getFile(new Path(baseLocation)).getLocation();
		for (int i = 0; i < nodes.getLength(); i++) {
			IDOMElement linkElement = (IDOMElement) nodes.item(i);
			String linkLocation = linkElement.getAttribute("href");
			if (linkElement.hasAttribute("href"))
				linkLocation = com.ibm.etools.webedit.viewer.utils.LinkUtil.getAbsURL(basePath, basePath, linkLocation, true);
         	if (linkLocation != null) {
					// getFileForLocation returns null for locations outside the workspace, and
					// such links are skipped.
					IFile fileForLink = workspaceRoot.getFileForLocation(new Path(linkLocation));
					if (fileForLink != null) {
						linkLocation = fileForLink.getFullPath().toString();
						if (cssLocation.equals(linkLocation)) {
							element = linkElement;
							break;
						}
					}
			}
		}

		return element;
	}
	
	/**
	 * Returns the corresponding node in the temp model
	 * @param ele
	 * @param model
	 * @return
	 */
	protected static Element getCorrespondentNode(Element ele , IDOMModel model){
		if(ele == null || model == null){
			return null;
		}
		else{
			// pos records, from the top down, how many Element siblings precede each ancestor;
			// text and comment siblings are not counted. Example: the first element inside the
			// second element of HTML gives [0, 1, 0].
			ArrayList pos = new ArrayList();
			
			Node node = ele;
			while(node != null && !(node instanceof org.w3c.dom.Document)){
				int i = 0;
				Node sibling = node;
				while(sibling != null){
					sibling = sibling.getPreviousSibling();
					if(sibling instanceof Element){
						i++;
					}
				}
				pos.add(0,new Integer(i));
				node = node.getParentNode();
			}
			
			// Replays the path in the temp document, stepping over siblings at each level until
			// the element with index localPos is reached; running out of siblings returns null.
			Node target = model.getDocument();
			for(int j = 0; j < pos.size(); j++){
				target = target.getFirstChild();
				int localPos = ((Integer)pos.get(j)).intValue();
				int k = 0;
				while(k <= localPos){
					if(target == null){
						return null;
					}
					else if(target instanceof Element){
						// k is compared before it is incremented, so for localPos 1 the first
						// element only raises k to 1 and the loop breaks on the second.
						if(k++ >= localPos){
							break;
						}
					}
					target = target.getNextSibling();
				}
			}
			return target instanceof Element ? (Element)target : null;
		}
	}
	
	/**
	 * Returns the corresponding rule in the temp model
	 * @param node
	 * @param model
	 * @return
	 */
	protected static ICSSNode getCorrespondentRule(ICSSNode node , ICSSModel model){
		if(node == null || model == null){
			return null;
		}
		else{
			// Unlike getCorrespondentNode, every preceding sibling is counted whatever its type.
			// Example: the third rule of a sheet gives [2], so the temp side takes the first child
			// and steps twice.
			ArrayList pos = new ArrayList();
			
			while(node != null && !(node instanceof ICSSStyleSheet)){
				int i = 0;
				while(node.getPreviousSibling() != null){
					node = node.getPreviousSibling();
					i++;
				}
				pos.add(0,new Integer(i));
				node = node.getParentNode();
			}
			
			ICSSNode target = model.getDocument();
			for(int j = 0; j < pos.size(); j++){
				target = target.getFirstChild();
				int localPos = ((Integer)pos.get(j)).intValue();
				for(int k = 0; k < localPos; k++){
					if(target == null){
						return null;
					}
					target = target.getNextSibling();
				}
			}
			return target;
		}
	}
/**
 * File containing Frame not supported 
 */
	public boolean canApply(IStructuredModel orgModel) {
		// Any FRAMESET element in the original makes this decorator refuse, as does any non-DOM
		// model.
		if(orgModel instanceof IDOMModel){
			NodeList nodes = ((IDOMModel)orgModel).getDocument().getElementsByTagName("FRAMESET");
			if(nodes== null || nodes.getLength() <= 0)return true;
		}
		return false;
	}
}
