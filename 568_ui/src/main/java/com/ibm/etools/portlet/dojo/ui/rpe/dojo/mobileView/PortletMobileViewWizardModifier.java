/*
 * Adjusts inserted Dojo widget markup so that ids, moveTo targets and onclick arguments are unique
 * in the document, and queues each Dojo module the markup uses for a dojo.require statement. Both
 * modifyWidgetTagAttributes overloads add module names to the shared mobileRequires list. The
 * node-based overload renames the pattern root and its direct children through
 * CodeGenUtil.getUniqueIdForPortletDojo. It hands each child to parseNodesandsetId for four more
 * levels, then ends with addAdditionalRequireStatements, which turns the list into import
 * commands, empties it and runs them. The map-based overload emits statements itself only for
 * dojox.mobile widgets and leaves the list filled.
 */
package com.ibm.etools.portlet.dojo.ui.rpe.dojo.mobileView;

import com.ibm.etools.portlet.dojo.ui.nls.DojoUIMessages;
import com.ibm.etools.portlet.dojo.ui.palette.commands.PortletImportDojoRequiresSourceCommand;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.rpe.dojo.extension.MobileViewWizardModifierBase;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortletMobileViewWizardModifier extends MobileViewWizardModifierBase {

	private static final String DOJOX_MOBILE = "dojox.mobile";						//$NON-NLS-1$
	private static final String ON_CLICK = "onclick";								//$NON-NLS-1$
	/**
	 * Single quote that delimits the quoted arguments in onclick values and the moveTo target
	 * inside data-dojo-props.
	 */
	private static final String SEPERATOR = "'";									//$NON-NLS-1$
	private static final String DATA_PROPS = "data-dojo-props";						//$NON-NLS-1$
	private static final String MOVE_TO = "moveTo:";								//$NON-NLS-1$
	private static final String PORTLET_NAMESPACE = "portlet:namespace";			//$NON-NLS-1$
	
	/**
	 * Module names in the order found, with no duplicate check; they become dojo.require
	 * statements when emitted. Only addAdditionalRequireStatements clears it, so names added by
	 * the map-based overload stay until that method runs.
	 */
	List<String> mobileRequires = new ArrayList<String>(); // list of require
															 // statements to be
															 // added after code
															 // insertion
	
	public void modifyWidgetTagAttributes(String widgetName, Map<String, String>widgetAttributes, HTMLEditDomain editDomain) {
		// A null or empty id means the caller supplied none, and one is derived below from the
		// widget name.
		String id = widgetAttributes.get("id"); //$NON-NLS-1$
	
		// Added before widgetName is rewritten below, so the list holds the plain module name, not
		// the attribute text.
		mobileRequires.add(widgetName);
		
		boolean isMobile = false;
		if (widgetName.startsWith(DOJOX_MOBILE)) {
			isMobile = true;
		}
		
		if (id == null || id.equals("")) { //$NON-NLS-1$
			// For dojox.mobile.View this builds the attribute text dojotype="dojox.mobile.View",
			// which calculatePrefix then turns into the base id.
			StringBuilder sb = new StringBuilder().append("dojotype=\"").append(widgetName).append("\"");
			widgetName = sb.toString();
			id = PortletDojoSourceUtil.calculatePrefix(widgetName);
		}
		
		String portletNS = CodeGenUtil.getPortletTagLibPrefix(editDomain.getActiveModel().getDocument(), false);
		// A supplied id and a derived one both pass through the uniqueness step, and the result is
		// written back into the caller's map so the inserted tag uses it.
		id = CodeGenUtil.getUniqueIdForPortletDojo(editDomain.getActiveModel().getDocument(), id, false);
		widgetAttributes.put("id", id); //$NON-NLS-1$
		
		CompoundHTMLCommand retCommand = new CompoundHTMLCommand(
				NLS.bind(DojoUIMessages._UI_palette_insert_command_name, "Insert Mobile View")); //$NON-NLS-1$
		
		if ( isMobile == true ) {
			// These three modules are queued after any names already in the list, so the loop
			// below emits every pending entry, not only this widget's.
			mobileRequires.add("dojox.mobile.deviceTheme");					 	 		//$NON-NLS-1$
			mobileRequires.add("dojox.mobile.compat"); 							 		//$NON-NLS-1$
			mobileRequires.add("dojox.mobile.parser"); 							 		//$NON-NLS-1$
			for (String reqStmt : mobileRequires) {
				// Entries that already hold a full statement are passed as they are; a bare name
				// such as dojox.mobile.compat becomes dojo.require("dojox.mobile.compat");.
				if(!reqStmt.contains("dojo.require")){
					StringBuilder sb = new StringBuilder().append("dojo.require(\"").append(reqStmt).append("\");");
					reqStmt = sb.toString();
				}
				retCommand.append(new PortletImportDojoRequiresSourceCommand(reqStmt.trim(), false, portletNS));
			}
		}
		// Runs even when nothing was appended, as for a widget whose name does not start with
		// dojox.mobile.
		retCommand.execute();
	}
	
	public void modifyWidgetTagAttributes(Node patternRootNode, HTMLEditDomain domain) {
		
		// A root with a non-empty dojotype ends the method at once, so only roots typed through
		// data-dojo-type are renamed and get their requires emitted.
		String dojoType = ((ElementImpl)patternRootNode).getAttribute("dojotype"); //$NON-NLS-1$
		if (dojoType == null || dojoType.equals("")) { //$NON-NLS-1$
			dojoType = ((ElementImpl)patternRootNode).getAttribute("data-dojo-type"); //$NON-NLS-1$
		} else {
			return;
		}
		
		// Base id for the root; it also remains the fallback label for children whose id is
		// missing or already namespaced.
		String baseLabel = PortletDojoSourceUtil.calculatePrefix(patternRootNode, dojoType);

		//uniquefy & set the id of root node
		String uniqueId = null;
		// An existing id is kept as the seed and only made unique; without one, the computed
		// prefix seeds it.
		if (patternRootNode.getAttributes().getNamedItem("id") != null) { //$NON-NLS-1$
			uniqueId = CodeGenUtil.getUniqueIdForPortletDojo(domain.getActiveModel().getDocument(), patternRootNode.getAttributes().getNamedItem("id").getNodeValue(), false); //$NON-NLS-1$
		} else {
			uniqueId = CodeGenUtil.getUniqueIdForPortletDojo(domain.getActiveModel().getDocument(), baseLabel, false);
		}
		((ElementImpl)patternRootNode).setAttribute("id", uniqueId); //$NON-NLS-1$
		
		//get the id of view - div node with class navigation_grid
		String uniqueView = uniqueId;
		if(patternRootNode.getAttributes().getNamedItem("class") != null && patternRootNode.getAttributes().getNamedItem("class").getNodeValue() != null && patternRootNode.getAttributes().getNamedItem("class").getNodeValue().equals("navigation_grid")) {
			uniqueView = uniqueId;
		}
		
		// Only direct children are handled here; deeper levels go to parseNodesandsetId, which
		// puts uniqueView in as the view name in onclick values.
		NodeList nodeList = patternRootNode.getChildNodes();
		int nodeListLength = nodeList.getLength();
		boolean foundDojoType = false;
		for ( int i = 0 ; i < nodeListLength ; i++) {
			Node internalNode = nodeList.item(i);
			if ( internalNode.hasAttributes() ) {
			
				//uniquefy & set the moveTo  -- for div
				if (internalNode.getAttributes().getNamedItem(DATA_PROPS) != null && internalNode.getAttributes().getNamedItem(DATA_PROPS).getNodeValue().contains(MOVE_TO)){
					
					// For moveTo:'view1' the tail after moveTo: is 'view1' with its quotes, and
					// that whole tail, including any properties written after it, is replaced by
					// the found view id in quotes.
					String valueAtt = internalNode.getAttributes().getNamedItem(DATA_PROPS).getNodeValue();
					int ind = valueAtt.indexOf(MOVE_TO);
					int length = MOVE_TO.length();
					String moveToValue = valueAtt.substring(ind + length);
					
					// The target view is taken as the fourth child node of the root's parent, a
					// fixed position in the pattern where text nodes count as children too.
					Node viewNode = patternRootNode.getParentNode().getFirstChild().getNextSibling().getNextSibling().getNextSibling();
					String unqiueNavView = null;
					if ((viewNode != null) && (viewNode.getAttributes() != null)){
						if (viewNode.getAttributes().getNamedItem("id") != null) { //$NON-NLS-1$
							unqiueNavView = viewNode.getAttributes().getNamedItem("id").getNodeValue(); //$NON-NLS-1$
						}
					}
					else {
						if (unqiueNavView == null){
							// Used when the fourth child is missing or has no attribute map: the
							// node two siblings before the root, since internalNode's parent is
							// the root.
							viewNode = internalNode.getParentNode().getPreviousSibling().getPreviousSibling();
						}
						if (viewNode != null && viewNode.getAttributes() != null){
							if (viewNode.getAttributes().getNamedItem("id") != null) { //$NON-NLS-1$
								unqiueNavView = viewNode.getAttributes().getNamedItem("id").getNodeValue(); //$NON-NLS-1$
							}
						}
					}
					
					valueAtt = valueAtt.replace(moveToValue, SEPERATOR + unqiueNavView + SEPERATOR);
					((ElementImpl)internalNode).setAttribute(DATA_PROPS, valueAtt);
					((ElementImpl)internalNode).setAttribute(DATA_PROPS, valueAtt);
				}
				
				// The flag is set when either spelling of the type attribute is present, even with
				// an empty value, and it is reset after use so the next child starts clear.
				NamedNodeMap namedNodeMap = internalNode.getAttributes();
				int namedNodeMapLength = namedNodeMap.getLength();

				for ( int j = 0; j < namedNodeMapLength; j++){
					String attributeValue = namedNodeMap.item(j).getNodeName();
					if (attributeValue.equals("data-dojo-type") || attributeValue.equals("dojotype")) { //$NON-NLS-1$ //$NON-NLS-2$
						foundDojoType = true;
						break;
					}
				}
		
				if (foundDojoType ) {
				
					dojoType = ((ElementImpl)internalNode).getAttribute("dojotype"); //$NON-NLS-1$
					if (dojoType == null || dojoType.equals("")) { //$NON-NLS-1$
						dojoType = ((ElementImpl)internalNode).getAttribute("data-dojo-type"); //$NON-NLS-1$
					}
					
					// Only non-empty types are queued as modules.
					if ( dojoType != null && (!dojoType.equals(""))) { //$NON-NLS-1$
						this.mobileRequires.add(dojoType);
					}
					
					if (internalNode.getAttributes() != null){
						// Ids already containing portlet:namespace, and children without an id,
						// keep the previous baseLabel, so their new id is derived from the root's
						// or an earlier child's label.
						if ((internalNode.getAttributes().getNamedItem("id") != null) && !(internalNode.getAttributes().getNamedItem("id").getNodeValue().contains(PORTLET_NAMESPACE))) {//id exists and is not already namespaced
							baseLabel = PortletDojoSourceUtil.calculatePrefix(internalNode, internalNode.getAttributes().getNamedItem("id").getNodeValue()); //$NON-NLS-1$
						}
					} else {
						baseLabel = PortletDojoSourceUtil.calculatePrefix(internalNode, dojoType);
					}

					// The id attribute is set whether or not the child had one before.
					uniqueId = CodeGenUtil.getUniqueIdForPortletDojo(domain.getActiveModel().getDocument(), baseLabel, false);
					((ElementImpl)internalNode).setAttribute("id", uniqueId); //$NON-NLS-1$
	
					foundDojoType = false;
				}
			
			} 			
			// Called for every child, text nodes included; a node without children makes the call
			// do nothing.
			parseNodesandsetId(internalNode, domain, uniqueView);
		} 
		// Runs after the whole walk so the statements include every module queued by both methods.
		addAdditionalRequireStatements (domain);
		return;
				
	}

	/**
	 * Wraps every queued name in dojo.require without the check the map-based overload uses, and
	 * appends one import command per entry to a single compound command.
	 */
	private void addAdditionalRequireStatements(HTMLEditDomain editDomain) {
		String portletNS = CodeGenUtil.getPortletTagLibPrefix(editDomain.getActiveModel().getDocument(), false);
		CompoundHTMLCommand retCommand = new CompoundHTMLCommand(
				NLS.bind(DojoUIMessages._UI_palette_insert_command_name, "Insert Mobile View")); //$NON-NLS-1$
	
		for (String reqStmt : mobileRequires) {
			StringBuilder sb = new StringBuilder().append("dojo.require(\"").append(reqStmt).append("\");");
			reqStmt = sb.toString();
			retCommand.append(new PortletImportDojoRequiresSourceCommand(reqStmt.trim(), false, portletNS));
		}	
		// Cleared before execute because the commands already hold their statement strings; the
		// next insertion then starts with an empty list.
		mobileRequires.clear();
		retCommand.execute();
	}

	/**
	 * Applies the id, onclick and type handling to the children of internalNode and to three
	 * further levels below them through nested loops rather than recursion, so deeper nodes are
	 * left unchanged. moveTo targets are rewritten only at the first level.
	 */
	private void parseNodesandsetId(Node internalNode, HTMLEditDomain domain, String uniqueView) {
		String uniqueId = null;
	
		String dojoType = null;
		String baseLabel = null;
		// Shared by all levels; each branch that sets it also resets it after use.
		boolean foundDojoType = false;
		
		int liNodelength = internalNode.getChildNodes().getLength(); 
		NodeList liNodes = internalNode.getChildNodes();
		
	
		for (int j = 0; j < liNodelength ; j++ ) {
			Node childNew = liNodes.item(j);
			if ( childNew.hasAttributes() ) {
	
				//onclick
				if ( childNew.getAttributes().getNamedItem(ON_CLICK) != null ) {
					String onclickValue =  childNew.getAttributes().getNamedItem(ON_CLICK).getNodeValue();
					
					//do not parse if no item is selected
					if(!onclickValue.contains("()")){
						// For f('view1', 'item1') with uniqueView gridView, the first quoted value
						// view1 and its closing quote are replaced, giving f('gridView', 'item1').
						// The item starts four characters after gridView, past the quote, comma,
						// space and opening quote, and ends at the last quote, so item1 is made
						// unique and substituted.
						int ind = onclickValue.indexOf(SEPERATOR);
					
						String viewSub = onclickValue.substring(ind + 1);
						String viewNew = viewSub.substring(0, viewSub.indexOf(SEPERATOR) + 1);
						onclickValue = onclickValue.replace(viewNew, uniqueView + SEPERATOR);
					
						int ind1 = onclickValue.indexOf(uniqueView + SEPERATOR);
						// The offset of four holds only when the two arguments are separated by
						// exactly a comma and one space.
						String itemNode = onclickValue.substring(ind1 + uniqueView.length() + 4, onclickValue.lastIndexOf(SEPERATOR));
					
						String uniqueItem = CodeGenUtil.getUniqueIdForPortletDojo(domain.getActiveModel().getDocument(), itemNode, false);
						onclickValue = onclickValue.replace(itemNode, uniqueItem);
						((ElementImpl)childNew).setAttribute(ON_CLICK, onclickValue);
					}
				} 
				
					if (childNew.getAttributes().getNamedItem(DATA_PROPS) != null && childNew.getAttributes().getNamedItem(DATA_PROPS).getNodeValue().contains(MOVE_TO)){
						String valueAtt = childNew.getAttributes().getNamedItem(DATA_PROPS).getNodeValue();
						int ind = valueAtt.indexOf(MOVE_TO);
						int length = MOVE_TO.length();
					
						String moveToValue = valueAtt.substring(ind + length);
					
						int valStartInd = moveToValue.indexOf(SEPERATOR);
						// For moveTo:'details' this yields details, the text between the first and
						// the last quote of the tail.
						moveToValue = moveToValue.substring(valStartInd + 1, moveToValue.lastIndexOf(SEPERATOR) );
						
						// Targets containing # are left unchanged; any other target is made unique
						// and replaced throughout the props value.
						if(!moveToValue.contains("#")){
							String uniqueItem = CodeGenUtil.getUniqueIdForPortletDojo(domain.getActiveModel().getDocument(), moveToValue.substring(0, moveToValue.length()), false);
							valueAtt = valueAtt.replace(moveToValue, uniqueItem);
							((ElementImpl)childNew).setAttribute(DATA_PROPS, valueAtt);
						}
					}
					
		
					// Same type scan as in the caller, but here the base id always comes from the
					// type, never from an existing id.
					NamedNodeMap namedNodeMap = childNew.getAttributes();
					//set dojotype and label
					for ( int n = 0; n < namedNodeMap.getLength(); n++){
						String attributeValue = namedNodeMap.item(n).getNodeName();
						if (attributeValue.equals("data-dojo-type") || attributeValue.equals("dojotype")) { //$NON-NLS-1$ //$NON-NLS-2$
							foundDojoType = true;
							break;
						}
					}
			
					if( foundDojoType==true){
				
						dojoType = ((ElementImpl)childNew).getAttribute("dojotype"); //$NON-NLS-1$
						if (dojoType == null || dojoType.equals("")) { //$NON-NLS-1$
							dojoType = ((ElementImpl)childNew).getAttribute("data-dojo-type"); //$NON-NLS-1$
						}

						if ( dojoType != null && (!dojoType.equals(""))) { //$NON-NLS-1$
							this.mobileRequires.add(dojoType);
						}
						
						baseLabel = PortletDojoSourceUtil.calculatePrefix(childNew, dojoType);
						
						uniqueId = CodeGenUtil.getUniqueIdForPortletDojo(domain.getActiveModel().getDocument(), baseLabel, false);
						((ElementImpl)childNew).setAttribute("id", uniqueId); //$NON-NLS-1$
		
						foundDojoType = false;
					}
				
			} 
				
			// Levels two to four test getAttributes for null instead of hasAttributes. It is null
			// only for non-element nodes, so an element with no attributes passes and finds no
			// type.
			if ( childNew.hasChildNodes() ) {
				for ( int k = 0; k < childNew.getChildNodes().getLength(); k++){
					Node aNode = childNew.getChildNodes().item(k);
					// onclick
					if (aNode.getAttributes() != null){
					
						if ((aNode.getAttributes().getNamedItem(ON_CLICK) != null)) {
							String onclickValue =  aNode.getAttributes().getNamedItem(ON_CLICK).getNodeValue();

									
							// Same two-argument rewrite as the first level but without the
							// empty-parentheses check, so the value must hold two quoted
							// arguments.
							int ind = onclickValue.indexOf(SEPERATOR);
								
							String viewSub = onclickValue.substring(ind + 1 );
							String viewNew = viewSub.substring(0, viewSub.indexOf(SEPERATOR) + 1);
							onclickValue = onclickValue.replace(viewNew, uniqueView + SEPERATOR);
								
							int one = onclickValue.indexOf(uniqueView + SEPERATOR);
							String itemNode = onclickValue.substring(one + uniqueView.length() + 4, onclickValue.lastIndexOf(SEPERATOR));
								
							String uniqueItem = CodeGenUtil.getUniqueIdForPortletDojo(domain.getActiveModel().getDocument(), itemNode, false);
							onclickValue = onclickValue.replace(itemNode, uniqueItem);
							((ElementImpl)aNode).setAttribute(ON_CLICK, onclickValue);

						} 
							
							NamedNodeMap namedNodeMap = aNode.getAttributes();
							//set dojotype and id
							for ( int n = 0; n < namedNodeMap.getLength(); n++){
								String attributeValue = namedNodeMap.item(n).getNodeName();
								if (attributeValue.equals("data-dojo-type") || attributeValue.equals("dojotype")) { //$NON-NLS-1$ //$NON-NLS-2$
									foundDojoType = true;
									break;
								}
							}
					
							if( foundDojoType==true ) {
								dojoType = ((ElementImpl)aNode).getAttribute("dojotype"); //$NON-NLS-1$
								if (dojoType == null || dojoType.equals("")) { //$NON-NLS-1$
									dojoType = ((ElementImpl)aNode).getAttribute("data-dojo-type"); //$NON-NLS-1$
								}

								if ( dojoType != null && (!dojoType.equals(""))) { //$NON-NLS-1$
									this.mobileRequires.add(dojoType);
								}
								
								baseLabel = PortletDojoSourceUtil.calculatePrefix(aNode, dojoType);
								uniqueId = CodeGenUtil.getUniqueIdForPortletDojo(domain.getActiveModel().getDocument(), baseLabel, false);
								((ElementImpl)aNode).setAttribute("id", uniqueId); //$NON-NLS-1$

								foundDojoType = false;
							}						
					}
					// Third level below internalNode, with the same onclick and type handling
					// repeated.
					if( aNode.hasChildNodes() ) {
						for ( int m = 0; m < aNode.getChildNodes().getLength(); m ++){
							Node aNodeChild = aNode.getChildNodes().item(m);
							if (aNodeChild.getAttributes() != null){
								if ((aNodeChild.getAttributes().getNamedItem(ON_CLICK) != null)){
									String onclickValue =  aNodeChild.getAttributes().getNamedItem(ON_CLICK).getNodeValue();
										
									int ind = onclickValue.indexOf(SEPERATOR);
											
									String viewSub = onclickValue.substring(ind + 1 );
									String viewNew = viewSub.substring(0, viewSub.indexOf(SEPERATOR) + 1);
									onclickValue = onclickValue.replace(viewNew, uniqueView + SEPERATOR);
											
									int ind1 = onclickValue.indexOf(uniqueView + SEPERATOR);
									String itemNode = onclickValue.substring(ind1 + uniqueView.length() + 4, onclickValue.lastIndexOf(SEPERATOR));
											
									String uniqueItem = CodeGenUtil.getUniqueIdForPortletDojo(domain.getActiveModel().getDocument(), itemNode, false);
									onclickValue = onclickValue.replace(itemNode, uniqueItem);
									((ElementImpl)aNodeChild).setAttribute(ON_CLICK, onclickValue);

								} 					
							
								NamedNodeMap namedNodeMap = aNodeChild.getAttributes();
								//set dojotype and id
								for ( int n = 0; n < namedNodeMap.getLength(); n++){
									String attributeValue = namedNodeMap.item(n).getNodeName();
									if (attributeValue.equals("data-dojo-type") || attributeValue.equals("dojotype")) { //$NON-NLS-1$ //$NON-NLS-2$
										foundDojoType = true;
										break;
									}
								}
					
								if( foundDojoType==true){
									dojoType = ((ElementImpl)aNodeChild).getAttribute("dojotype"); //$NON-NLS-1$
									if (dojoType == null || dojoType.equals("")) { //$NON-NLS-1$
										dojoType = ((ElementImpl)aNodeChild).getAttribute("data-dojo-type"); //$NON-NLS-1$
									}
									
									if ( dojoType != null && (!dojoType.equals(""))) { //$NON-NLS-1$
										this.mobileRequires.add(dojoType);
									}
									
									baseLabel = PortletDojoSourceUtil.calculatePrefix(aNodeChild, dojoType);
									uniqueId = CodeGenUtil.getUniqueIdForPortletDojo(domain.getActiveModel().getDocument(), baseLabel, false);
									((ElementImpl)aNodeChild).setAttribute("id", uniqueId); //$NON-NLS-1$
		
									foundDojoType = false;
								}
							}
							// Fourth and last level; children of these nodes are not visited.
							if( aNodeChild.hasChildNodes() ) {
								for ( int p = 0; p < aNodeChild.getChildNodes().getLength(); p ++){
									Node aNodeChildTree = aNodeChild.getChildNodes().item(p);
									if (aNodeChildTree.getAttributes() != null){
									
										if ((aNodeChildTree.getAttributes().getNamedItem(ON_CLICK) != null)) { 
											String onclickValue =  aNodeChildTree.getAttributes().getNamedItem(ON_CLICK).getNodeValue();
											
											int ind = onclickValue.indexOf(SEPERATOR);
													
											String viewSub = onclickValue.substring(ind + 1 );
											String viewNew = viewSub.substring(0, viewSub.indexOf(SEPERATOR) + 1);
											onclickValue = onclickValue.replace(viewNew, uniqueView + SEPERATOR);
													
											int ind1 = onclickValue.indexOf(uniqueView + SEPERATOR);
											String itemNode = onclickValue.substring(ind1 + uniqueView.length() + 4, onclickValue.lastIndexOf(SEPERATOR));
													
											String uniqueItem = CodeGenUtil.getUniqueIdForPortletDojo(domain.getActiveModel().getDocument(), itemNode, false);
											onclickValue = onclickValue.replace(itemNode, uniqueItem);
											((ElementImpl)aNodeChildTree).setAttribute(ON_CLICK, onclickValue);
		
										} 					
									
										NamedNodeMap namedNodeMap = aNodeChildTree.getAttributes();
										//set dojotype and id
										for ( int n = 0; n < namedNodeMap.getLength(); n++){
											String attributeValue = namedNodeMap.item(n).getNodeName();
											if (attributeValue.equals("data-dojo-type") || attributeValue.equals("dojotype")) { //$NON-NLS-1$ //$NON-NLS-2$
												foundDojoType = true;
												break;
											}
										}
							
										if( foundDojoType==true){
											dojoType = ((ElementImpl)aNodeChildTree).getAttribute("dojotype"); //$NON-NLS-1$
											if (dojoType == null || dojoType.equals("")) { //$NON-NLS-1$
												dojoType = ((ElementImpl)aNodeChildTree).getAttribute("data-dojo-type"); //$NON-NLS-1$
											}
											
											if ( dojoType != null && (!dojoType.equals(""))) { //$NON-NLS-1$
												this.mobileRequires.add(dojoType);
											}
											
											baseLabel = PortletDojoSourceUtil.calculatePrefix(aNodeChildTree, dojoType);
											uniqueId = CodeGenUtil.getUniqueIdForPortletDojo(domain.getActiveModel().getDocument(), baseLabel, false);
											((ElementImpl)aNodeChildTree).setAttribute("id", uniqueId); //$NON-NLS-1$
				
											foundDojoType = false;
										}
									}
								}							
							}
						}
					}
				}
			} 
		} 
	
	
	}
	
}
