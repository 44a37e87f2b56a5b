package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCConstants;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.TagUtil;
import com.ibm.etools.jsf.client.vct.command.ODCNodeFactory;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Base model for a page control that wraps one DOM node, keeps pending attribute changes in a map
 * and holds an ordered list of child controls. The child list and attribute map are created
 * lazily, so both stay null until first needed.
 */
public abstract class AbstractODCControl implements ODCControl, ODCConstants {

	private static final String INSERT_CMD_NAME = Messages._UI_ODC_TOOLS_AbstractODCControl_Insert__0__1; 
	private static final String UPDATE_CMD_NAME = Messages._UI_ODC_TOOLS_AbstractODCControl_Update__0__2; 

	/** node of this control */
	private Node fNode;

	/** map of non-child attributes */
	private HashMap<String, String> fAttrMap;
	
	/** list of children */
	private ArrayList<ODCControl> fChildList;

	/** tags of children removed since the last updateDocument (B107) */
	private ArrayList<Node> fRemovedNodes;
	
	protected AbstractODCControl() {
	}

	protected AbstractODCControl(Node node) {
		this(node, false);
	}
	
	/**
	 * Children are gathered only when asked, because a subclass's collectChildren runs here before
	 * that subclass's own field initializers have run.
	 */
	protected AbstractODCControl(Node node, boolean collectChild) {
		setNode(node);
		if (collectChild) collectChildren();
	}

	public void setNode(Node node) {
		fNode = node;
	}

	public Node getNode() {
		return fNode;
	}

	public int getNumberOfChildren() {
		return (fChildList == null ? 0 : fChildList.size());
	}
	
	public void addChild(int index, ODCControl child) {
		if (fChildList == null) fChildList = new ArrayList<ODCControl>();
		fChildList.add(index, child);
	}

	public void addChild(ODCControl child) {
		if (fChildList == null) fChildList = new ArrayList<ODCControl>();
		fChildList.add(child);
	}
	
	public ODCControl getChild(int index) {
		if (fChildList == null)
			return null;
		return fChildList.get(index);
	}

	public int indexOfChild(ODCControl child) {
		if (fChildList == null)
			return -1;
		return fChildList.indexOf(child);
	}

	public ODCControl removeChild(int index) {
		if (fChildList == null)
			return null;
		ODCControl removed = fChildList.remove(index);
		// B107: updateDocument takes the tags of removed children out of the page.
		if (removed != null && removed.getNode() != null) {
			if (fRemovedNodes == null) fRemovedNodes = new ArrayList<Node>();
			fRemovedNodes.add(removed.getNode());
		}
		return removed;
	}

	public Node getFocusedNode() {
		if (ActionUtil.getActiveHTMLEditDomain() == null)
			return null;
		
    	HTMLSelectionMediator sm = ActionUtil.getActiveHTMLEditDomain().getSelectionMediator(); 
		return sm.getFocusedNode();
	}

	public int getFocusedChildIndex() {
		if (fNode == null)
			return -1;
		
		Node focusedNode = getFocusedNode();
		if (focusedNode == null)
			return -1;
			
		// Searches from the last child down, so if two children share the focused node the higher
		// index is returned.
		for (int i = getNumberOfChildren() - 1; i >= 0; i--) {
    		// Assumes every child has been added non-null; a null child would throw here.
    		if (focusedNode == getChild(i).getNode())
    			return i;
		}
		return -1;
	}

	public void setFocus() {
		if ((fNode == null) || (ActionUtil.getActiveHTMLEditDomain() == null))
    		return;

    	HTMLSelectionMediator sm = ActionUtil.getActiveHTMLEditDomain().getSelectionMediator(); 
    	
     	// Reuses the current selection range when there is one, and only creates a new range from
     	// the owner document otherwise.
     	Range range = sm.getRange();
    	if (range == null)
    		range = ((DocumentRange)fNode.getOwnerDocument()).createRange();
    	if (range != null) {
    		// Start and end are both offset 0 in this control's node, giving a collapsed caret at
    		// its start rather than a selection.
    		range.setStart(fNode, 0);
    		range.setEnd(fNode, 0);

    		sm.setRange(range);
    	}		
	}

	public void setFocusToChild(int index) {
		ODCControl child = getChild(index);
		if (child != null)
    		child.setFocus();
	}

	/** 
	 * Get command used to insert this control.
	 * This is an abstract method that must be overriden by
	 * every control that needs to insert something into the
	 * page.
	 * 
	 * @return Command used to insert this control
	 */
	protected abstract HTMLCommand getInsertCommand(NodeFactory factory);

	/**
	 * Get the node factory to be used when creating a node
	 * for an ODCControl object.
	 *  
	 * @return node factory object
	 */
	protected ODCNodeFactory getNodeFactory() {
		return new ODCNodeFactory();
	}

	/** 
	 * Get name of control. This name is used in constructing a
	 * description of the command used to insert this control, 
	 * which is shown in the Edit.Undo menu.
	 * 
	 * @return Name used to describe the user-visible name of this control
	 */
	protected abstract String getControlName();

	/** The control's tag name without prefix, which the node factory puts behind the page's ODC prefix. */
	protected abstract String getLocalTagName();

	/**
	 * Writes the control into the page (written, B107: the attributes pages call it after each setter).
	 * prepareForUpdate first moves the subclass's cached fields into the pending attribute map; the map
	 * is then applied to the tag (a null value removes the attribute) and cleared. The child list is
	 * mirrored in the tag's children: tags of removed children are taken out, a child without a tag
	 * gets one from the node factory (its local name and pending attributes), and the children's tags
	 * directly inside the control's tag are put in list order; then each child writes its own changes. All of it is one model change,
	 * recorded under getCommandName() for undo.
	 */
	public void updateDocument() {
		if (fNode == null)
			return;
		IDOMModel model = getIDOMModel();
		if (model != null)
			model.beginRecording(this, getCommandName());
		try {
			writeToNode();
		} finally {
			if (model != null)
				model.endRecording(this);
		}
	}

	private void writeToNode() {
		prepareForUpdate();
		if (fAttrMap != null && fNode instanceof Element) {
			Element element = (Element) fNode;
			for (Iterator<Map.Entry<String, String>> i = fAttrMap.entrySet().iterator(); i.hasNext();) {
				Map.Entry<String, String> e = i.next();
				if (e.getValue() == null)
					element.removeAttribute(e.getKey());
				else
					element.setAttribute(e.getKey(), e.getValue());
			}
			fAttrMap.clear();
		}
		List<Node> kept = new ArrayList<Node>();
		for (int i = 0; i < getNumberOfChildren(); i++)
			if (getChild(i).getNode() != null)
				kept.add(getChild(i).getNode());
		if (fRemovedNodes != null) {
			for (int i = 0; i < fRemovedNodes.size(); i++) {
				Node removed = fRemovedNodes.get(i);
				if (!kept.contains(removed) && removed.getParentNode() != null)
					removed.getParentNode().removeChild(removed);
			}
			fRemovedNodes = null;
		}
		Node previous = null;
		for (int i = 0; i < getNumberOfChildren(); i++) {
			ODCControl child = getChild(i);
			Node childNode = child.getNode();
			if (childNode == null && child instanceof AbstractODCControl) {
				AbstractODCControl c = (AbstractODCControl) child;
				ODCNodeFactory factory = c.getNodeFactory();
				factory.setLocalName(c.getLocalTagName());
				factory.setAttributes(new HashMap<String, String>(c.getAttributes()));
				Document document = fNode.getOwnerDocument();
				childNode = factory.createNode(document, ((DocumentRange) document).createRange());
				c.getAttributes().clear();
				c.setNode(childNode);
			}
			if (childNode == null)
				continue;
			// Only tags directly inside this control's tag (or new ones) are put in order; a child tag
			// nested deeper stays where it is.
			if (childNode.getParentNode() == null || childNode.getParentNode() == fNode) {
				Node before = previous == null ? firstChildTag() : previous.getNextSibling();
				if (childNode != before)
					fNode.insertBefore(childNode, before);
				previous = childNode;
			}
			if (child instanceof AbstractODCControl)
				((AbstractODCControl) child).writeToNode();
		}
	}

	/** The first of the tag's children that is the tag of a child control (null when none is in the tag yet). */
	private Node firstChildTag() {
		for (Node n = fNode.getFirstChild(); n != null; n = n.getNextSibling())
			for (int i = 0; i < getNumberOfChildren(); i++)
				if (getChild(i).getNode() == n)
					return n;
		return null;
	}

	/** Sets the literal "value" attribute (written, B107: the counterpart of getValue, for controls that can have one). */
	public void setValue(String value) {
		if (canHaveLiteralValue())
			setAttribute("value", value); //$NON-NLS-1$
	}

	/** Shows this control's current attributes again in the open attributes view (written, B107). */
	public void updateCorrespondedAttributeView() {
		setFocus();
	}

	public void prepareForUpdate() {
		// nothing is done by default
	}
	
	/**
	 * Returns the node's document when a node is set. Otherwise it falls back to the active
	 * editor's model, and returns null when no editor is active.
	 */
	protected Document getDocument() {
		if (fNode!=null) {
			return fNode.getOwnerDocument();
		}

		// node may be null during insert
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if (actionTarget==null) {
			return null;
		}
		return (Document) actionTarget.getActiveModel().getDocument();
	}

	/**
	 * Gets specified string attribute value from node, if available.
	 * @param name - attribute name to get
	 * @return String attribute value, empty if not found
	 */
	protected String getAttribute(String name) {
		return TagUtil.getAttribute(fNode, name);
	}

	protected Boolean getBooleanObjectAttribute(String name) {
		String value = TagUtil.getAttribute(fNode, name);
		// An empty attribute value yields null, so callers can tell a missing attribute from an
		// explicit false.
		if (value.length() == 0) return null;
		
		// Any text other than "true" (ignoring case) becomes false, for example "yes" gives false.
		return new Boolean(value);
	}		

	/**
	 * Gets specified boolean attribute value from node, if available.
	 * @param name - attribute name to get
	 * @return boolean attribute value
	 */
	protected boolean getBooleanAttribute(String name) {
		Boolean b = getBooleanObjectAttribute(name);
		return getBooleanValue(b);
	}	

	protected boolean getBooleanAttribute(String name, boolean defaultValue) {
		Boolean b = getBooleanObjectAttribute(name);
		return getBooleanValue(b, defaultValue);
	}	
	
	protected static boolean getBooleanValue(Boolean b) {
		return getBooleanValue(b, false);
	}	
	
	protected static boolean getBooleanValue(Boolean b, boolean defaultValue) {
		return (b == null ? defaultValue : b.booleanValue());
	}	
	
	/**
	 * Compare boolean with boolean object and return the 
	 * Boolean.TRUE or Boolean.FALSE object that matches the given boolean.
	 * 
	 * @param currentBo for comparison
	 * @param newb is the new boolean that will be returned.
	 * @return newb boolean as Boolean object
	 */
	protected static Boolean getBooleanObject(Boolean currentBo, boolean newb) {
		// Keeps the current object when the value is unchanged, so callers can still tell an
		// explicitly read attribute from one that was never set.
		if (currentBo != null) {
			if (currentBo.booleanValue() == newb) {
				return currentBo;
			}
		}
		return (newb ? Boolean.TRUE : Boolean.FALSE);
	}
	
	/**
	 * Gets specified short attribute value from node, if available.
	 * Missing value is returned as 0.
	 * @param name - attribute name to get
	 * @return short attribute value
	 */
	protected short getShortAttribute(String name) {
		return getShortAttribute(name, (short)0);
	}	

	/**
	 * Gets specified short attribute value from node, if available.
	 * Missing value is returned as passed default (last argument).
	 * @param name - attribute name to get
	 * @param defaultValue for missing attribute
	 * @return short attribute value 
	 */
	protected short getShortAttribute(String name, short defaultValue) {

		short value;
		
		String s = TagUtil.getAttribute(fNode, name);
		try {
			// Both a missing attribute and an unparsable value fall back to the default. For
			// example "abc" or "70000" gives defaultValue, since 70000 is out of short range.
			value = Short.parseShort(s);
		} catch (NumberFormatException e) {
			value = defaultValue;
		}
		return value;
	}	

	/**
	 * Gets specified int attribute value from node, if available.
	 * Missing value is returned as 0.
	 * @param name - attribute name to get
	 * @return int attribute value (0 if missing)
	 */
	protected int getIntAttribute(String name) {
		return getIntAttribute(name, 0);
	}	

	/**
	 * Gets specified int attribute value from node, if available.
	 * Missing value is returned as passed default (last argument).
	 * @param name - attribute name to get
	 * @param defaultValue for missing attribute
	 * @return int attribute value
	 */
	protected int getIntAttribute(String name, int defaultValue) {

		int value;
		
		String s = TagUtil.getAttribute(fNode, name);
		try {
			// Both a missing attribute and an unparsable value fall back to the default. For
			// example "12px" gives defaultValue.
			value = Integer.parseInt(s);
		} catch (NumberFormatException e) {
			value = defaultValue;
		}
		return value;
	}	

	/**
	 * Sets string of name/value pair in attribute map, to be applied 
	 * when updating node.  If attribute value matches value found 
	 * in node, the name is removed from the attribute map. 
	 * @param name 
	 * @param value
	 */
	protected void setAttribute(String name, String value) {

		// Only real differences from the node are recorded. Setting a value back to the node's
		// current text drops any pending change.
		if (getAttribute(name).equals(value)) {
			// remove from attribute map
			if (fAttrMap != null)
				fAttrMap.remove(name);
			return;
		}

		if (fAttrMap == null)
			fAttrMap = new HashMap<String, String>();
		
		fAttrMap.put(name, value);
	}

	/**
	 * Sets Boolean value of name/value pair in attribute map, 
	 * to be applied when updating node.
	 * A null value maps the name to null if the node currently has
	 * the attribute. If the new value equals the value currently set
	 * in node, the name is removed from the attribute map.
	 * @param name 
	 * @param b is Boolean object to set 
	 */
	protected void setAttribute(String name, Boolean b) {

		Boolean curBo = getBooleanObjectAttribute(name);

		if (fAttrMap == null)
			fAttrMap = new HashMap<String, String>();
		
		if (b == null) {
			if (curBo != null) {
				// A null map value marks the attribute for removal, and it is recorded only when
				// the node currently has the attribute.
				fAttrMap.put(name, null);
			} 
		} else if (!b.equals(curBo)) {
			String newValue = (b.booleanValue() ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$
			fAttrMap.put(name, newValue);
		} else {
			fAttrMap.remove(name);
		}
	}

	/**
	 * Always records the value, even when it equals the node's current value.
	 */
	protected void setAttribute(String name, short value) {
		if (fAttrMap == null)
			fAttrMap = new HashMap<String, String>();

		fAttrMap.put(name, Short.toString(value));
	}

	/**
	 * Get id attribute of control, null if not defined.
	 * Subclasses that support unique id override this method.
	 * @return id, null if id attributue is not defined, or if unsupported 
	 */
	protected String getId() {
		return null;
	}

	/**
	 * Set id attribute of control.
	 * Subclasses that support unique id override this method.
	 * @param id control id
	 */
	protected void setId(String id) {
		// id attribute not supported in this class
	}

	/**
	 * Get prefix for generated ID attributes.
	 * Subclasses that have unique ID attributes override this method.
	 * @return id prefix 
	 */
	protected String getIdPrefix() {
		return "";
	} 

	/**
	 * Get unique id for control.
	 * @return unique id 
	 */
	protected String getUniqueId(String idPrefix) {
		return JsfComponentUtil.generateUniqueId(getDocument(), idPrefix);
	} 

	/**
	 * Get unique ids for controls.
	 * @return unique ids 
	 */
	protected String[] getUniqueIds(String idPrefix, int numIds) {
		return JsfComponentUtil.generateUniqueIds(getDocument(), idPrefix, numIds);
	} 

	/**
	 * Set unique ids into children that do not have ID.
	 */
	protected void setUniqueIdsToChildren() {
		// Groups children that have no id by their prefix, so that each prefix gets one batch of
		// ids. Ids generated separately for the same prefix could collide.
		Map<String, List<AbstractODCControl>> prefixMap = new HashMap<String, List<AbstractODCControl>>();
		
		for (int i = 0; i < getNumberOfChildren(); i++) {
			ODCControl child = getChild(i);
			if (child instanceof AbstractODCControl) {
				AbstractODCControl control = (AbstractODCControl)child;
				if (control.getId() == null) {
					String prefix = control.getIdPrefix();
					List<AbstractODCControl> list = prefixMap.get(prefix);
					if (list == null) {
						list = new ArrayList<AbstractODCControl>();
						prefixMap.put(prefix, list);
					}
					list.add(control);
				}
			}
		}
		
		if (prefixMap.isEmpty()) return;
		
		Set prefixSet = prefixMap.keySet();
		Iterator i = prefixSet.iterator();
		while (i.hasNext()) {
			String prefix = (String)i.next();
			// A null prefix is looked up as "" after being converted, so that group's list would
			// not be found here. A prefix must therefore not be null.
			if (prefix == null) prefix =  "";
			List list = (List)prefixMap.get(prefix);
			int numIds = list.size();
			String[] ids = getUniqueIds(prefix, numIds);
			for (int j = 0; j < numIds; j++) {
				AbstractODCControl control = (AbstractODCControl)list.get(j);
				control.setId(ids[j]);
			}
		}
	}
	
	/**
	 * Get command name for this control.
	 * This name is used to identify the command in the workbench UI
	 * such as in the undo menu.
	 * @return command name
	 */
	String getCommandName() {
		// With no node yet the command is an insert, otherwise it is an update. The control name
		// fills placeholder {0} in the pattern.
		String pattern = (fNode == null ? INSERT_CMD_NAME : UPDATE_CMD_NAME);		
		String cmdName = MessageFormat.format(pattern, new Object[]{getControlName()});
		return cmdName;
	}

	protected void validateNonNegativeIntegerAttrValue(String value) throws ODCAttributeValueException {
		if (value == null || value.length() == 0) return; // allow missing or empty value
			
		if (!isNonNegativeInteger(value)) {		
			String msg = MessageFormat.format(Messages._UI_ODC_TOOLS_AbstractODCControl_Invalid_attribute_value___3, new Object[]{value});
			ODCAttributeValueException ex = new ODCAttributeValueException(msg); 
			throw ex;
		}
	} 

	protected void validateNonNegativeIntegerOrPercentageAttrValue(String value) throws ODCAttributeValueException {
		if (value == null) 
			return; // allow missing value
		// Neither null nor empty input is rejected.
		if (value.equals("")) return; // allow empty string for attribute value //$NON-NLS-1$
		
		String val;
		// Strips a single trailing percent sign, for example "50%" is checked as "50". A lone "%"
		// leaves "" and fails the check.
		if (value.endsWith("%")) {
			val = value.substring(0, value.length() - 1);
		} else {
			val = value;
		}
		
		if (!isNonNegativeInteger(val)) {
			String msg = MessageFormat.format(Messages._UI_ODC_TOOLS_AbstractODCControl_Invalid_attribute_value___3, new Object[]{value});
			ODCAttributeValueException ex = new ODCAttributeValueException(msg); 
			throw ex;
		}
	}

	private static boolean isNonNegativeInteger(String value) {
		int n;
		try {
			n = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return false;
		}
		// Valid range is 0 to 32767, the range of a Java short. For example "32768" and "-1" are
		// both rejected.
		if (n < 0 || n >= 32768)
			return false;
		else
			return true;
	}
	
	/**
	 * Get the non-child attributes used to update this control, or 
	 * used to create this control when inserted.
	 * @return Map containing attribute names and values.
	 */
	Map getAttributes() {
		// Never returns null, and callers get the live map, so any change they make alters the
		// pending attributes.
		if (fAttrMap == null)
			fAttrMap = new HashMap<String, String>();
			
		return fAttrMap;
	}

	static final boolean isEmptyString(String str) {
		if (str == null || str.length() == 0)
			return true;
		else
			return false;
	}

	/**
	 * Get the list of children, creating it if needed.
	 * @return list of ODCControl children
	 */
	private ArrayList getChildren() {
		if (fChildList == null)
			fChildList = new ArrayList<ODCControl>();

		return fChildList;
	}

	/**
	 * Get the node of a child at specified index,
	 * or null if not found.				
	 * @param index of child node to get
	 * @return child node if found, otherwise null
	 */
	Node getChildNode(int index) {
		// Only the upper bound is checked, so a negative index throws instead of returning null.
		if (index < getChildren().size())
			return ((ODCControl)getChildren().get(index)).getNode();

		return null;
	}
	
	IDOMModel getIDOMModel() {
		Document document = getDocument();
		if (document == null)
			return null;
		if (!(document instanceof IDOMDocument))
			return null;
		
		return ((IDOMDocument)document).getModel();
	}
	
	/**
	 * Call buffered model begin (true) or end (false) event
	 * @param startBuffering is true to start buffering events, or false to end buffering
	 */
	public void setBufferedModelEvent(boolean startBuffering) {

		// Calls must be paired, true before the edits and false after them. When no DOM model is
		// available, nothing is done.
		IDOMModel xmodel = getIDOMModel();
		if (xmodel != null) {
			if (startBuffering)
				xmodel.aboutToChangeModel();			
			else
				xmodel.changedModel();
		}
	}

	protected boolean canHaveLiteralValue() {
		return false;
	}
	
	/**
	 * Subclasses opt in to exposing the literal "value" attribute. For all others this returns the
	 * empty string.
	 */
	public String getValue() {
		if (canHaveLiteralValue())
			return getAttribute("value");
		else
			return "";
	}
	
	public void collectChildren() {
		// nothing by default
	}

}
