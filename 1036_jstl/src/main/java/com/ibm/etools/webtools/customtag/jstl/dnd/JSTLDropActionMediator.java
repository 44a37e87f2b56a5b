/*
 * Decides how items dragged from the Page Data View bind to JSTL core tags. getDropTargetConfig
 * runs first: it rejects unusable drops and turns the first dragged object into an EL string and
 * parsed EL data. For c:set, it also decides whether the drop fills the value side or the target
 * side, keeping all these results in fields. getDropActionConfig turns them into the attributes to
 * write on the tag, and getDropHint into the drag message. Both therefore rely on an earlier
 * getDropTargetConfig call on the same instance.
 */
package com.ibm.etools.webtools.customtag.jstl.dnd;

import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLConstants;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropActionConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropHint;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetDescription;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropActionMediator;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropColleague;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Mediates drops from the Page Data View onto JSTL tags.
 *
 */
public class JSTLDropActionMediator implements IDropActionMediator {
	/**
	 * True when a drop on c:set should fill its value attribute, false when it should fill target
	 * and property. It is only reassigned for c:set targets, and it keeps its previous value when
	 * the node text matches no marker and the tag has no value attribute.
	 */
	private boolean c_set_rhs;
	
	/**
	 * Parsed object, property and scope of the dragged item, set by getDropTargetConfig and read
	 * by the other two methods.
	 */
	private JSTLUtil.ELData elData;
	String objFullName;
	String elString;

	public JSTLDropActionMediator() {
	}

	public DropTargetConfig getDropTargetConfig(IDropColleague colleague,
			IPageDataNode[] dragObjects, DropTargetDescription targetDescription) {
		Node target = targetDescription.getTargetNode();

		// Ignore targets that are not bindable JSTL tags
		if (target == null || colleague == null
				|| !JSTLUtil.isBindable(target))
			return null;

		short type = (short) 2;

		// Only the first dragged object is used, so an empty array throws here.
		objFullName = colleague.getDropObjectFullName(dragObjects[0], DropActionConfig.TYPE_INPUT);

		elString = JSTLUtil.getELFromFullName(objFullName);
		elData = JSTLUtil.getELdata(objFullName);
		
		// --------------------- Checks for drop validity --------------------//
		// Method invocations aren't valid in EL.

		if (elData.isPropertyMethod()) {
			return null;
		}

		// Params can't be dropped onto <c:remove> or <c:forEach>.
		if ("param".equals(elData.object)) {
			if (target.getNodeName().equals("c:remove")) return null;
			if (target.getNodeName().equals("c:forEach")) return null;
		}

		// ---------------- <c:set>: decide between value and target ------------------//
		if (target.getNodeName().equals("c:set")) {
			// The node just before the range's start offset is compared with the source and target
			// marker texts. For example, offset 3 checks child 2, while offset 0 checks child 0.
			Range visRange = targetDescription.getVisualRange();
			visRange.getStartContainer().getFirstChild();
			Node child;

			NodeList kids = visRange.getStartContainer().getChildNodes();

			if (visRange.getStartOffset() > 0) {
				child = kids.item(visRange.getStartOffset() - 1);
			} else {
				child = kids.item(visRange.getStartOffset());
			}
			//insert anywhere
			if (child == null) {					
				// With no node at that position, a config of type 3 is returned instead of the
				// usual type, and c_set_rhs is left as it was.
				DropTargetObject dto = new DropTargetObject(targetDescription.getRange()); 
				return new DropTargetConfig((short) 3, dto);
			}else if (JSTLConstants.MISC_DRAG_SOURCE_TEXT.equals(child.getNodeValue())) {
				c_set_rhs = true;
			} else if (JSTLConstants.MISC_DRAG_TARGET_TEXT.equals(child.getNodeValue())) {
				c_set_rhs = false;
			} else {
				// get default drop otherwise
				NamedNodeMap listAttribs = target.getAttributes();
				// Falls back to comparing the node's text with the tag's current value attribute:
				// equal text puts the drop on the value side.
				Node atr = listAttribs.getNamedItem("value");
				if (atr != null) {
					String nodeValue = child.getNodeValue();
					String ATR_Value = atr.getNodeValue();
					if (nodeValue != null && nodeValue.equals(ATR_Value)) {
						c_set_rhs = true;
					} else {
						c_set_rhs = false;
					}
				}
			}
		}
		DropTargetObject dto = new DropTargetObject(targetDescription.getRange()); 
		return new DropTargetConfig(type, dto);
	}

	public DropActionConfig getDropActionConfig(IDropColleague colleague,
			IPageDataNode[] dragObjects, DropTargetDescription targetNode,
			short actionType) {
		Node target = targetNode.getTargetNode();

		// Only the type offered by getDropTargetConfig, 2, produces attributes; any other type
		// gets null.
		if (actionType != 2) {
			return null;
		}

		DropActionConfig dac = new DropActionConfig();
		dac.setTargetType(DropActionConfig.TYPE_INPUT);

		Map newAttrs = new HashMap();
		
		String target_type = target.getNodeName();		
		
		// Method invocations get no attributes
		if (elData.isPropertyMethod()) {
			dac.setValueMap(newAttrs);
			return dac;
		}
		

		if (target_type.equals("c:out")) {
			newAttrs.put("value", elString);
		} else if (target_type.equals("c:set")) {
			if (c_set_rhs) {
				newAttrs.put("value", elString);
			} else {
				// For a target binding, var and scope are put with null values while target and
				// property are filled in.
				newAttrs.put("var", null);
				newAttrs.put("scope", null);
				
				// For object bean and property name, this writes target as ${bean} and property as
				// name. A missing property or a nested reference gives an empty property instead.
				if (elData.object != null) {
					newAttrs.put("target", "${" + elData.object + "}");
				}
				
				// for indirect reference, add only the target tag.
				// otherwise, add the whole target and property.
				if ((elData.property == null) ||  (elData.isPropertyMethod()) || (elData.isNested())) {				
				   newAttrs.put("property", "");				
				} else {
				   newAttrs.put("property", elData.property);				
				}
				
			}
	
		} else if (target_type.equals("c:remove")) {
			// The object becomes the variable name, and the EL scope is converted by JSTLUtil into
			// the tag's scope value.
			newAttrs.put("var", elData.object);
			newAttrs.put("scope", JSTLUtil.getScopeFromELScope(elData.scope));
		} else if (target_type.equals("c:if")) {
			newAttrs.put("test", elString);
		} else if (target_type.equals("c:when")) {
			newAttrs.put("test", elString);
		} else if (target_type.equals("c:forEach")) {		
			newAttrs.put("items", elString );
		} else if (target_type.equals("c:forTokens")) {		
			newAttrs.put("items", elString );
		} else {
			// Any other tag gets no action config.
			return null;
		}

		dac.setValueMap(newAttrs);

		return dac;
	}

	public DropHint getDropHint(IDropColleague colleague,
			IPageDataNode[] dragObjects, DropTargetDescription targetNode,
			short actionType) {
		DropHint dropHint = null;
		
		String name;		
		// name is used only in the generic hint for unrecognized tags.
		name = colleague.getDropObjectName(dragObjects[0]);		

		if (actionType != 2) {
			return null;
		}

		String target_type = targetNode.getTargetNode().getNodeName();
		String hint = null;
	
		// ----------------Drag types ------------------//

        if (target_type.equals("c:set")) {
        	if (c_set_rhs) {
				hint = ResourceHandler.getString("jstl_drop_source", new Object[] {elData.toString()});
			} else {
				hint = ResourceHandler.getString("jstl_drop_target", new Object[] {elData.toString()});
			}
        	dropHint = new DropHint(DropHint.DEFAULT_BIND_IMAGE, hint);
            
        } else if (target_type.equals("c:out")) {
        	hint = ResourceHandler.getString("jstl_drop_tag_out", new Object[] {elData.toString()});
        	dropHint = new DropHint(DropHint.DEFAULT_BIND_IMAGE, hint);
            
        } else if (target_type.equals("c:remove")) {
        	// The scoped message replaces this one when the EL data carries a non-empty scope.
        	hint = ResourceHandler.getString("drop_here_to_remove", new Object[] {elData.object});
        	
        	if (elData.scope != null && elData.scope.length() > 0) {					
				hint = ResourceHandler.getString("drop_here_to_remove_scope",
								new Object[] { elData.object,
										JSTLUtil.getScopeFromELScope(elData.scope) });
			}
        	dropHint = new DropHint(DropHint.DEFAULT_BIND_IMAGE, hint);
            
        } else if (target_type.equals("c:if")) {
        	hint = ResourceHandler.getString("drop_hint_if", new Object[] {elData.toString()});
        	dropHint = new DropHint(DropHint.DEFAULT_BIND_IMAGE, hint);
            
        } else if (target_type.equals("c:when")) {
        	hint = ResourceHandler.getString("drop_hint_when", new Object[] {elData.toString()});
        	dropHint = new DropHint(DropHint.DEFAULT_BIND_IMAGE, hint);
            
        } else if (target_type.equals("c:forEach")) {
        	hint = ResourceHandler.getString("drop_hint_foreach", new Object[] {elData.toString()});
        	dropHint = new DropHint(DropHint.DEFAULT_BIND_IMAGE, hint);
            
        } else if (target_type.equals("c:forTokens")) {
        	hint = ResourceHandler.getString("drop_hint_fortokens", new Object[] {elData.toString()});
        	dropHint = new DropHint(DropHint.DEFAULT_BIND_IMAGE, hint);
        	
        } else {
			// Unrecognized tags get a generic hint built from the dragged object's display name
			// and the tag name.
			StringBuffer phrase = new StringBuffer();
			phrase.append(ResourceHandler.getString("other_drop_hint",
					new Object[] { name,targetNode.getTargetNode().getNodeName() }));
			dropHint = new DropHint(DropHint.DEFAULT_BIND_IMAGE, phrase.toString());
		}

		return dropHint;
	}
}
