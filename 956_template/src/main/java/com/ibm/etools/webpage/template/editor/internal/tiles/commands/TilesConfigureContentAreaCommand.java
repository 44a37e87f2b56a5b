package com.ibm.etools.webpage.template.editor.internal.tiles.commands;

import com.ibm.etools.webedit.common.commands.NonActiveDocumentEditCommand;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.tiles.ITilesConfigContentAreaConstants;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Applies a map of Tiles area names to encoded content choices onto the put tags of the model's
 * template node, one area at a time.
 */
public class TilesConfigureContentAreaCommand extends NonActiveDocumentEditCommand implements ITilesConfigContentAreaConstants {

	/**
	 * Keys are area names; values are encoded strings that TilesConfigContentAreaUtil decodes into
	 * a type, a file path, direct text or a definition.
	 */
	private Map putAreaMap;
	
	/** IJavaEETilesConstants instance */
	public static IJavaEETilesConstants tilesConstants = TilesConstantsRegistry.getInstance().getIClass();
	
	ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
	
	/**
	 * Default constructor
	 */
	public TilesConfigureContentAreaCommand() {
		super("TilesConfigureContentAreaCommand");
	}
	
	public void setPutAreaMap( Map map){
		putAreaMap = map;
	}

	/**
	 * This function lists all put areas and their related contents, and then
	 * decorates each put tag with the corresponding attributes based on the
	 * content type chosen for the area.
	 * 
	 * If no put node exists, a new one is created and named after the area.
	 * If type 1 is chosen, the existing put node is removed.
	 */
	protected void doExecute() {

		Element putNode = null;
		
		// A null map makes this throw, so setPutAreaMap must be called before execution.
		Iterator it = putAreaMap.keySet().iterator();
		while (it.hasNext()) {

			String areaName = it.next().toString();
			// A null value for a key throws here, before the null check further down is reached.
			String path = putAreaMap.get(areaName).toString();						
						
			// Read inside the loop, so the same version string is fetched again for every area.
			String tilesVersion = tilesUtil.getTilesFacetVersionFromModel(getModel());

			putNode = (Element)tilesUtil.getPutAreaNode(getModel(), areaName);
			int type = TilesConfigContentAreaUtil.getType(path);

			// For Tiles 2.0/2.1, if no put node exists and the type is not 0, 1 or 6,
			// a new put-attribute node is created with the area name.
			if(putNode==null && putAreaMap.get(areaName)!=null){
				// For Tiles 2.0 and 2.1 this creates the put-attribute tag early, so the type
				// branches below see a non-null node and skip their own creation.
				if (tilesVersion.equalsIgnoreCase(tilesConstants.TILES_20()) || tilesVersion.equalsIgnoreCase(tilesConstants.TILES_21())){
					if ((type != 0) && (type != 1) && (type != 6)){
						//create a node
						Node insertNode = tilesUtil.getTemplateNode(getModel());
						String insertPutTag = tilesUtil.getTilesInsertPutAttribTag(tilesVersion);
						putNode = getModel().getDocument().createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() + insertPutTag);
						putNode.setAttribute(tilesConstants.TILES_ATTR_NAME(), areaName);
						insertNode.appendChild(putNode);
					}
				}
			}
								
						
			// Type 1 only removes an existing tag; when no tag exists nothing happens.
			if(type == 1){
				if (putNode != null){
					// remove the existing put node
					RemoveTag removeTag= new RemoveTag(null);
					removeTag.removeNode(putNode);
				}
			}else if(type == 4){
				if (putNode==null){
					// to add new put tag							
					Node insertNode = tilesUtil.getTemplateNode(getModel());
					// The prefix is taken from the template node's own name up to and including
					// the colon. For "tiles:insert" that gives "tiles:" plus the put tag name.
					// With no colon, indexOf returns -1, the prefix is empty and the name has no
					// prefix.
					putNode = getModel().getDocument().createElement(insertNode.getNodeName().substring(0, insertNode.getNodeName().indexOf(tilesConstants.TAG_SEP_COLON())+1)+tilesConstants.TILES_TAG_PUT());
					putNode.setAttribute(tilesConstants.TILES_ATTR_NAME(), areaName);
					insertNode.appendChild(putNode);					
				}							
							
				// If the str has < or carriage return we don't add value. Instead
				// we add elements
				String inputTextValue = TilesConfigContentAreaUtil.getDirectText(path);
				
				// remove children nodes			
				for (Node child = putNode.getFirstChild(); child != null;) {
					// The next sibling is read before removal, because removing a node clears its
					// sibling link.
					Node nextChild = child;
					child = child.getNextSibling();
					putNode.removeChild(nextChild);
				}
				// Markup or line breaks cannot go into one attribute value, so the text is parsed
				// into child nodes and any old value attribute is dropped.
				if (inputTextValue.indexOf('<') >= 0 || inputTextValue.indexOf('\r') >= 0 || inputTextValue.indexOf('\n') >= 0){
					putNode.removeAttribute(tilesConstants.TILES_ATTR_VALUE());
					
	                ImportSource is = new ImportSource(putNode.getOwnerDocument(), null);
	                is.doFixup(false);
	                putNode.appendChild(is.getFragment(inputTextValue));
				}else{
					putNode.setAttribute(tilesConstants.TILES_ATTR_VALUE(), inputTextValue);
				}
				putNode.setAttribute(tilesConstants.TILES_ATTR_TYPE(), tilesConstants.TILES_CONTENT_TYPE_VALUE_STRING()); 							
				// The direct flag is written only for Tiles 1.1; other versions keep whatever
				// direct attribute they already have.
				if( tilesVersion.equals(tilesConstants.TILES_11())) {
					putNode.setAttribute(tilesConstants.TILES_ATTR_DIRECT(), tilesConstants.TILES_DIRECT_VALUE_TRUE());
				}
			}else if(type == 3 || type == 2){
				// For Tiles 2.0 and 2.1 the tag was normally created above. A version that is not
				// 1.1, 2.0 or 2.1 leaves putNode null, and the setAttribute below then throws.
				if (putNode==null){
					// to add new put tag							
					Node insertNode = tilesUtil.getTemplateNode(getModel());
					if( tilesVersion.equals(tilesConstants.TILES_11())) {
						putNode = getModel().getDocument().createElement(insertNode.getNodeName().substring(0, insertNode.getNodeName().indexOf(tilesConstants.TAG_SEP_COLON())+1)+tilesConstants.TILES_TAG_PUT());
					}else if(tilesVersion.equals(tilesConstants.TILES_20()) || tilesVersion.equals(tilesConstants.TILES_21())){
						putNode = getModel().getDocument().createElement(insertNode.getNodeName().substring(0, insertNode.getNodeName().indexOf(tilesConstants.TAG_SEP_COLON())+1)+tilesConstants.TILES_TAG_PUTATTRIBUTE());
					}
					putNode.setAttribute(tilesConstants.TILES_ATTR_NAME(), areaName);
					insertNode.appendChild(putNode);					
				}							

				IPath filePath = TilesConfigContentAreaUtil.getFilePath(path);
				// If no path can be decoded, the old value attribute is kept.
				if (filePath != null){
					putNode.setAttribute(tilesConstants.TILES_ATTR_VALUE(), filePath.toString());
				}
				// Direct is reset only when already present, so tags without it are not given a
				// new attribute.
				if (putNode.getAttributeNode(tilesConstants.TILES_ATTR_DIRECT()) != null){
					putNode.setAttribute(tilesConstants.TILES_ATTR_DIRECT(), tilesConstants.TILES_DIRECT_VALUE_FALSE());
				}
				if( tilesVersion.equals(tilesConstants.TILES_11())) {
					putNode.setAttribute(tilesConstants.TILES_ATTR_TYPE(), tilesConstants.TILES_CONTENT_TYPE_VALUE_PAGE()); 
				}else if(tilesVersion.equals(tilesConstants.TILES_20()) || tilesVersion.equals(tilesConstants.TILES_21())){
					putNode.setAttribute(tilesConstants.TILES_ATTR_TYPE(), tilesConstants.TILES_CONTENT_TYPE_VALUE_TEMPLATE());
				}
			}else if(type == 5){
				
				// This always creates a put tag, even on Tiles 2.x, because the early creation
				// step skips type 6.
				if (putNode==null){
					// to add new put tag							
					Node insertNode = tilesUtil.getTemplateNode(getModel());
					putNode = getModel().getDocument().createElement(insertNode.getNodeName().substring(0, insertNode.getNodeName().indexOf(tilesConstants.TAG_SEP_COLON())+1)+tilesConstants.TILES_TAG_PUT());
					putNode.setAttribute(tilesConstants.TILES_ATTR_NAME(), areaName);
					insertNode.appendChild(putNode);					
				}							
							
				putNode.setAttribute(tilesConstants.TILES_ATTR_VALUE(), TilesConfigContentAreaUtil.getDefinition(path));
				putNode.setAttribute(tilesConstants.TILES_ATTR_TYPE(), tilesConstants.TILES_CONTENT_TYPE_VALUE_DEFINITION());
			}
		}						
	}

	/**
	 * 
	 * Indicate whether the selected content area can be configurable.
	 * if it is a Tiles template page of instance type, it should be enabled.
	 */
	protected boolean canDoExecute() {
		// Without a Tiles utility the command is disabled, although the field is still used
		// elsewhere without a check.
		if (tilesUtil==null)return false;
		String type = tilesUtil.getTilesType(getModel());
		return tilesUtil.TILES_TYPE_INSTANCE().equals(type);
	}
}
