package com.ibm.etools.jsf.extended.palette.commands.builder;

import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsParentCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.sse.model.xml.document.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Drop rules for extended components. A null command means this customizer has no special handling
 * for the drop.
 */
public class ExtendedDropRulesCustomizer extends DropRulesCustomizerBase {
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase#getCommandForDroppedNode(com.ibm.etools.webedit.common.commands.factories.CustomTagFactory, java.lang.String, org.w3c.dom.Node)
	 */
		public HTMLCommand getCommandForDroppedNode(CustomTagFactory ctf,String droppedType,Node target) {
			
			// Dropping outputLinkEx onto an image, text or verbatim component wraps that component
			// in the link.
			if (droppedType.equals("outputLinkEx")) { //$NON-NLS-1$
				String targetUri = getUriForPrefix(target.getOwnerDocument(),target.getPrefix());
	
				String targetTag = target.getLocalName();
				
				if (targetUri.equals("http://java.sun.com/jsf/html") &&
				    (targetTag.equals("graphicImage") ||	//$NON-NLS-1$
				     targetTag.equals("outputText") ||		//$NON-NLS-1$
				     targetTag.equals("outputFormat")))		//$NON-NLS-1$
					return new InsertAsParentCommand(ctf,target);
	
				if (targetUri.equals("http://java.sun.com/jsf/core") &&		//$NON-NLS-1$
				    targetTag.equals("verbatim"))										//$NON-NLS-1$
					return new InsertAsParentCommand(ctf,target);
				
				if (targetUri.equals("http://www.ibm.com/jsf/html_extended") && //$NON-NLS-1$
				    targetTag.equals("graphicImageEx"))									//$NON-NLS-1$
					return new InsertAsParentCommand(ctf,target);
				
				return null;
				
			}
			
			return null;	
			
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase#getCommandForTargetNode(com.ibm.etools.webedit.common.commands.factories.CustomTagFactory, org.w3c.dom.Node, java.lang.String, java.lang.String)
		 */
		public HTMLCommand getCommandForTargetNode(CustomTagFactory ctf, Node target, String droppedUri, String droppedType) {
		
			String targetUri = getUriForPrefix(target.getOwnerDocument(),target.getPrefix());			
			String targetTag = target.getLocalName();				
			if ("http://www.ibm.com/jsf/html_extended".equals(targetUri) && "outputLinkEx".equals(targetTag)) {
				
				// These content types are left to the default handling, so they can go inside the
				// link.
				if (droppedUri.equals("http://java.sun.com/jsf/html") &&
					(droppedType.equals("graphicImage") ||	//$NON-NLS-1$
					 droppedType.equals("outputText") ||	//$NON-NLS-1$
					 droppedType.equals("outputFormat")))	//$NON-NLS-1$
					return null;
	
				if (droppedUri.equals("http://java.sun.com/jsf/core") &&	//$NON-NLS-1$
					droppedType.equals("verbatim"))							//$NON-NLS-1$
					return null;
				
				if (droppedUri.equals("http://www.ibm.com/jsf/html_extended") && //$NON-NLS-1$
					droppedType.equals("graphicImageEx"))						 //$NON-NLS-1$
					return null;
				
				Node selectedNode = JsfCommandUtil.getTargetNode(ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().getRange());					
				//if the drop was 'on' the last child of the outputLinkEx, insert as 'after' sibling
				if (selectedNode == target.getLastChild())
					return new InsertAsSiblingCommand(ctf, target, (short) 2);			
				//if the drop was 'on' the outputLinkEx itself, insert as 'before' sibling				
				return new InsertAsSiblingCommand(ctf, target, (short) 1);
			}
			
			// A form dropped on panelLayout wraps it. A drop inside a facet does nothing, and a
			// drop on the layout body goes before the layout.
			if ("http://www.ibm.com/jsf/html_extended".equals(targetUri) && "panelLayout".equals(targetTag)) {
				if ("http://java.sun.com/jsf/html".equals(droppedUri) && "form".equals(droppedType)) { //$NON-NLS-1$ //$NON-NLS-2$
					return new InsertAsParentCommand(ctf, target, false);
				}
				
				// get the node targeted by the drop
				Node targetNode = JsfCommandUtil.getTargetNode(ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().getRange());
				
				// is the target node this panelLayout node, or a child of it?
				Node node = targetNode;
				// This walks up from the drop point to find whether it lies in a facet or directly
				// under this panelLayout.
				while (node != null) {
					String nodeTagName = node.getLocalName();
					if ("facet".equals(nodeTagName)) {
						// on a facet -- we let both drop do nothing
						return null;
					}
					if (node == target) {
						// the dropped target. insert before the target
						return new InsertAsSiblingCommand(ctf, target, (short) 1);
					}
					node = node.getParentNode();
				}
			}
			if ("http://www.ibm.com/jsf/html_extended".equals(targetUri) && "panelBox".equals(targetTag)) {
				if ("http://java.sun.com/jsf/html".equals(droppedUri) && "form".equals(droppedType)) { //$NON-NLS-1$ //$NON-NLS-2$
					return new InsertAsParentCommand(ctf, target, false);
				}
			}
			if ("http://www.ibm.com/jsf/html_extended".equals(targetUri) && "panelActionbar".equals(targetTag)) {				
				boolean allowed = false;
				if (droppedUri.equals("http://java.sun.com/jsf/html") &&
					    (droppedType.equals("graphicImage") ||	//$NON-NLS-1$
					     droppedType.equals("outputText") ||		//$NON-NLS-1$
					     droppedType.equals("outputFormat")))		//$NON-NLS-1$
						allowed = true;
		
				if (droppedUri.equals("http://java.sun.com/jsf/core") &&		//$NON-NLS-1$
					    droppedType.equals("verbatim"))										//$NON-NLS-1$
						allowed = true;
					
					if (droppedUri.equals("http://www.ibm.com/jsf/html_extended") && //$NON-NLS-1$
						    droppedType.equals("graphicImageEx"))									//$NON-NLS-1$
						allowed = true;
					
				// Allowed content dropped on a commandLink, or on a commandLink's direct child, is
				// left to the default handling. Otherwise it goes before the action bar.
				if ( allowed) {
					Node selectedNode = JsfCommandUtil.getTargetNode(ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().getRange());
					// This assumes the selected node and its parent are both non-null.
					if ("commandLink".equals(selectedNode.getLocalName()) || "commandLink".equals(selectedNode.getParentNode().getLocalName())){
						return null;
					}
					//if the drop was 'on' the panelActionbar itself, insert as 'before' sibling				
					return new InsertAsSiblingCommand(ctf, target, (short) 1);
				}
			}
			return null;
		}
		
		

		// Return TRUE if the required HTML form should be inserted to dropped component
		/* (non-Javadoc)
		 * @see com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase#requiresForm(java.lang.String)
		 */
		public boolean requiresForm(String tag) {
			
			// These extended tags are inserted without wrapping them in a form; any other tag
			// returns true.
			if (tag.equals("outputSeparator") ||	//$NON-NLS-1$
				tag.equals("graphicImageEx") ||		//$NON-NLS-1$
				tag.equals("panelBox") ||			//$NON-NLS-1$
				tag.equals("outputLinkEx") ||			//$NON-NLS-1$
				tag.equals("panelLayout") ||		//$NON-NLS-1$
				tag.equals("playerMediaPlayer") ||	//$NON-NLS-1$
				tag.equals("playerGenericPlayer") ||	//$NON-NLS-1$
				tag.equals("playerFlash") ||     	//$NON-NLS-1$
				tag.equals("playerShockwave") ||	//$NON-NLS-1$
				tag.equals("playerRealPlayer") ||	//$NON-NLS-1$
				tag.equals("outputStatistics") ||	//$NON-NLS-1$
				tag.equals("panelRowCategory"))		//$NON-NLS-1$
				return false ;
			
			return true;
		}
	
		// Return TRUE if the specified parentNode is allowed to have specified childNode as the child
		/* (non-Javadoc)
		 * @see com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase#isAllowedAsChild(java.lang.String, java.lang.String, java.lang.String)
		 */
		public boolean isAllowedAsChild(String parentNode, String childUri, String childNode) {
			
			// Componets that can have any dropped children
			if (parentNode.equals("panelBox")) return true;
			
			// The action bar accepts only links, text, images, separators, buttons, verbatim and
			// nested action bars.
			if (parentNode.equals("panelActionbar")) {
				
				if (childUri.equals ("http://java.sun.com/jsf/html") &&		//$NON-NLS-1$
					  (childNode.equals("commandLink") ||					//$NON-NLS-1$
					   childNode.equals("outputText") ||					//$NON-NLS-1$
					   childNode.equals("graphicImage") ||					//$NON-NLS-1$
					   childNode.equals("outputFormat")))					//$NON-NLS-1$
						return true;

				if (childUri.equals("http://www.ibm.com/jsf/html_extended") &&			//$NON-NLS-1$
					  (childNode.equals("outputSeparator") ||			//$NON-NLS-1$
					   childNode.equals("panelActionbar") ||			//$NON-NLS-1$
					   childNode.equals("commandExButton") ||				//$NON-NLS-1$
					   childNode.equals("graphicImageEx")		//$NON-NLS-1$
					   ))							
						return true;

				if (childUri.equals ("http://java.sun.com/jsf/core") &&		//$NON-NLS-1$
				    childNode.equals("verbatim"))							//$NON-NLS-1$
					return true;				
			}

			if (parentNode.equals("outputLinkEx")) {
				
				if (childUri.equals ("http://java.sun.com/jsf/html") &&		//$NON-NLS-1$
					  (childNode.equals("graphicImage") ||					//$NON-NLS-1$
					   childNode.equals("outputText") ||					//$NON-NLS-1$
					   childNode.equals("outputFormat"))					//$NON-NLS-1$
					)
		 		return true;
				if (childUri.equals ("http://java.sun.com/jsf/core") &&		//$NON-NLS-1$
				    childNode.equals("verbatim"))				//$NON-NLS-1$
					return true;
				
				if (childUri.equals("http://www.ibm.com/jsf/html_extended") &&			//$NON-NLS-1$
					  (childNode.equals("graphicImageEx")	//$NON-NLS-1$
					   ))							
						return true;
			}
					
			// panelRowCategory accepts outputText and outputFormat children
			if (parentNode.equalsIgnoreCase("panelRowCategory")	&&	//$NON-NLS-1$
				    (childNode.equals("outputText") ||					//$NON-NLS-1$
					 childNode.equals("outputFormat")))					//$NON-NLS-1$
				return true;

			
			// Componets that can have any dropped children
			if (parentNode.equalsIgnoreCase("commandExRowEdit"))	//$NON-NLS-1$
				return true;
						
			// Componets that can have any dropped children
			if (parentNode.equalsIgnoreCase("jspPanel"))			//$NON-NLS-1$
				return true;
			
			// Componets that can have any dropped children
			if (parentNode.equalsIgnoreCase("panelLayout"))			//$NON-NLS-1$
				return true;
			
			// Componets that can have any dropped children
			if (parentNode.equalsIgnoreCase("scriptCollector"))		//$NON-NLS-1$
				return true;
			
			return false;
		}

		// Add required subelements for certain tags
		/* (non-Javadoc)
		 * @see com.ibm.etools.jsf.palette.commands.builder.DropRulesCustomizerBase#addDependentTags(org.w3c.dom.Document, com.ibm.etools.jsf.palette.commands.JsfCompoundCommand, java.lang.String)
		 */
		public void addDependentTags(Document document, JsfCompoundCommand jsfCommand, String localName) {
			
			// The theme stylesheet is added before the suppressTag check, so it is added even when
			// dependent tags are skipped.
			String dep = "theme/"; // this will be "theme/"
			String css_file = "stylesheet.css";
			String outputPath = "";
			String prefix;
			String tagName;
			
			String url = JsfProjectUtil.setupJsfResUrl(css_file, outputPath, dep);
			checkAndAddStylesheet(document, jsfCommand, url);
			
			if ( Boolean.TRUE.equals(jsfCommand.getCustomProperties().get("suppressTag"))) {
				return;
			}
			
			// For panelLayout add facets: top, bottom, right, left and body		
			if (localName.equals("panelLayout")) {							//$NON-NLS-1$
				// Builds the facet tag with whatever prefix the page already maps to the JSF core
				// URI.
				prefix = TaglibPrefixUtil.getMapperUtil(document).getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
				tagName = prefix +":" + "facet"; //$NON-NLS-1$ //$NON-NLS-2$

				CustomTagFactory topFacet = new CustomTagFactory(tagName);		
				topFacet.pushAttribute("name", "top");				//$NON-NLS-1$ //$NON-NLS-2$
				
				jsfCommand.append(new InsertAsChildCommand(topFacet));
				// Each insert is followed by a range move so that the next facet is placed after
				// it rather than inside it. The resulting order is top, bottom, right, left, body.
				jsfCommand.append(new ChangeRangeCommand(1, (short) 1));
		
				CustomTagFactory bottomFacet = new CustomTagFactory(tagName);		
				bottomFacet.pushAttribute("name", "bottom");		//$NON-NLS-1$ //$NON-NLS-2$
	
				jsfCommand.append(new InsertAsChildCommand(bottomFacet));
				jsfCommand.append(new ChangeRangeCommand(1, (short) 1));
								
				CustomTagFactory rightFacet = new CustomTagFactory(tagName);		
				rightFacet.pushAttribute("name", "right");			//$NON-NLS-1$ //$NON-NLS-2$
				
				jsfCommand.append(new InsertAsChildCommand(rightFacet));
				jsfCommand.append(new ChangeRangeCommand(1, (short) 1));
				
				CustomTagFactory leftFacet = new CustomTagFactory(tagName);		
				leftFacet.pushAttribute("name", "left");			//$NON-NLS-1$ //$NON-NLS-2$
	
				jsfCommand.append(new InsertAsChildCommand(leftFacet));
				jsfCommand.append(new ChangeRangeCommand(1, (short) 1));
				
				CustomTagFactory bodyFacet = new CustomTagFactory(tagName);		
				bodyFacet.pushAttribute("name", "body");			//$NON-NLS-1$ //$NON-NLS-2$
	
				jsfCommand.append(new InsertAsChildCommand(bodyFacet));
				jsfCommand.append(new ChangeRangeCommand(1, (short) 1));
				
			}
				
			// For fileupload add two subelements: fileProp-contentType and fileProp-fileName			
			if (localName.equals("fileupload")) {				//$NON-NLS-1$
				
				prefix = TaglibPrefixUtil.getMapperUtil(document).getPrefixForUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
				tagName = prefix +":" + "fileProp"; //$NON-NLS-1$ //$NON-NLS-2$
				
				CustomTagFactory contextType = new CustomTagFactory(tagName);		
				contextType.pushAttribute("name", "contentType");	//$NON-NLS-1$ //$NON-NLS-2$
				
				jsfCommand.append(new InsertAsChildCommand(contextType));
				jsfCommand.append(new ChangeRangeCommand(1, (short) 1));
		
				CustomTagFactory fileName = new CustomTagFactory(tagName);		
				fileName.pushAttribute("name", "fileName");			//$NON-NLS-1$ //$NON-NLS-2$
	
				jsfCommand.append(new InsertAsChildCommand(fileName));
				jsfCommand.append(new ChangeRangeCommand(1, (short) 1));
								
			}
			
			// For outputLinkEx, add an outputText holding the link label
			if (localName.equals("outputLinkEx")) {

				// A label supplied through the command properties overrides the default link text.
				String value = (String) jsfCommand.getCustomProperties().get("outputLinkEx_label");
				boolean placeLastChild = false;
				
				Node node = JsfCommandUtil.getTargetNode(ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().getRange());
				TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);

				// look for an enclosing image or text component at the drop location
				while (node != null && !placeLastChild){
					
					if (JsfComponentUtil.isJsfTag(node)) {
						String targetUri = getUriForPrefix(document, node.getPrefix());					
						String targetTag = node.getLocalName();

						if (targetUri.equals("http://java.sun.com/jsf/html") && //$NON-NLS-1$
						    (targetTag.equals("graphicImage") ||	//$NON-NLS-1$
						     targetTag.equals("outputText") ||		//$NON-NLS-1$
						     targetTag.equals("outputFormat"))) {		//$NON-NLS-1$
							placeLastChild = true;
							break;
						}

						if (targetUri.equals("http://java.sun.com/jsf/core") &&		//$NON-NLS-1$
						    targetTag.equals("verbatim")){									//$NON-NLS-1$
							placeLastChild = true;
							break;
						}
						
						if (targetUri.equals("http://www.ibm.com/jsf/html_extended") && //$NON-NLS-1$
						    targetTag.equals("graphicImageEx")) {									//$NON-NLS-1$
							placeLastChild = true;
							break;
						}
					}
						node = node.getParentNode();
					
				}
				
				// every JSF ancestor must accept an outputLinkEx child
				if (placeLastChild){
					// node is non-null here, because placeLastChild is only set just before a
					// break.
					Node parent = node.getParentNode();
					while (parent != null) {
						if (JsfComponentUtil.isJsfTag(parent)) {
						
							String parentUri = mapper.getUriForPrefix(parent.getPrefix());
							// Every JSF ancestor must accept the new outputLinkEx. If one refuses,
							// the label is inserted as a child instead.
							if (!ExtensionRegistry.getRegistry().getDropCustomizer(parentUri).isAllowedAsChild(parent.getLocalName(),"http://java.sun.com/jsf/html",localName)) {
								placeLastChild = false;
								break;
							}
						}
						parent = parent.getParentNode();
					}
				}
				
				if (value == null) {
					// With no explicit label and existing content to wrap, no outputText is added.
					if (placeLastChild){
						return;
					}
					value = ResourceHandler.getString("ExtendedDropRulesCustomizer.link_text_1");
				}
				String prefix_name = mapper.getPrefixForUri("http://java.sun.com/jsf/html");
				if (prefix_name == null) {
					// If the page has no html taglib yet, it is declared with the "h" prefix and
					// that prefix is used.
					prefix_name = JsfCommandUtil.appendTaglibCommand(document, jsfCommand, "http://java.sun.com/jsf/html",  "h");
				}
				tagName = prefix_name + ":" + "outputText"; //$NON-NLS-1$ //$NON-NLS-2$
				
				String idPrefix = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html", "outputText", JsfProjectUtil.getProjectForPage((XMLDocument)document));
				// Ids already given out in this compound command are passed in, so ids generated
				// in one drop never collide.
				String id = JsfComponentUtil.generateUniqueId(document, idPrefix, jsfCommand.getIds());
				
				jsfCommand.addId(id); 
				
				CustomTagFactory cf = new CustomTagFactory(tagName);		
				cf.pushAttribute("id", id);			//$NON-NLS-1$				
				cf.pushAttribute("styleClass", "outputText");		//$NON-NLS-1$ //$NON-NLS-2$
				cf.pushAttribute("value", value);			//$NON-NLS-1$
				if (placeLastChild){
					jsfCommand.append(new InsertAsSiblingCommand(cf, node, (short) 1));
				} else {
					jsfCommand.append(new InsertAsChildCommand(cf));
				}
				jsfCommand.append(new ChangeRangeCommand(1, (short) 1));
			}
		}

		/**
		* Set default attributes for some of the newly added JSF components
		*/		
		public void setDefaultAttributes(CustomTagFactory tagFactory, String inserName, Node selectedNode) {
			// A new commandExButton defaults to a submit button with a localized label, without
			// overwriting values already set.
			if ("commandExButton".equalsIgnoreCase(inserName)){ //$NON-NLS-1$
				pushAttributeIfUnset(tagFactory, "type","submit"); //$NON-NLS-1$ //$NON-NLS-2$
				pushAttributeIfUnset(tagFactory, "value", ResourceHandler.getString("ExtendedDropRulesCustomizer.Submit")); //$NON-NLS-1$ //$NON-NLS-2$
				
			} 
		}
	   
}
