/*
 * Provides helpers for editing page event handlers, reached through one shared instance from
 * getInstance whose helper objects are each created on first request. OnEventUtility builds a
 * fixed list of DOM event attributes with their descriptions, narrows it per element through the
 * element's edit query, stages values by index and then writes them back to that element.
 * ScriptUtil walks lists of ScriptToken to read or replace the n-th token of a given type,
 * handling surrounding quotes. VfxFuncParameter packs a name plus pattern value, speed and pattern
 * action digits into one string and parses that string back into its speed and pattern objects;
 * nameIdValidator checks identifier strings.
 */
package com.ibm.etools.webedit.commands.event;

import com.ibm.etools.webedit.commands.utils.FileLoader;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Vector;

import org.w3c.dom.Element;

/*
 *  event support utilities
*/
public class EventUtility {
	
	// fields
	private static EventUtility eutil = null;
	/**
	 * Each helper below stays null until its getter first creates it, and that getter then returns
	 * the same object on every later call.
	 */
	private ScriptUtil sutil = null;
	private FileLoader fLoader = null;	
	private nameIdValidator niv = null;
	private OnEventUtility oeu = null;
	
	/**
	 * Pairs one event attribute with its display description, plus a staged value that updateValue
	 * later writes to an element.
	 */
	private class OnEventItem {
		private EditModelQuery query = null;
		private String value;
		private String attribute = null;
		private String description = null;
		private OnEventItem(String attr, String desc) {
			attribute = attr;
			description = desc;
		}
		protected boolean isAvailable(Element elm) {
			// The edit query is looked up from the first element checked and kept, so later calls
			// reuse it even for a different element; a lookup that returns null is retried on the
			// next call.
			if(query == null) {
				query = EditQueryUtil.getEditQuery(elm);
				if(query == null) {
					return false;
				}
			}
			return query.isAttributeAvailable(elm, attribute);
		}
		protected void setValue(String val) {
			value = val;	
		}
		protected void updateValue(Element elm) {
			// A null or empty staged value removes the attribute instead of writing an empty one,
			// so clearing a value deletes the handler.
			if((value == null) || value.length() == 0) {
				elm.removeAttribute(attribute);
			}
			else {
				elm.setAttribute(attribute, value);
			}
		}
		protected String getDescription() {
			return description;
		}
		protected String getAttribute() {
			return attribute;
		}
	}
	
	/* handles onEvent items for specified node */
	public class OnEventUtility { 

		// fields
		private Vector vec = null;
		private Element element = null;
		
		// constructor
		private OnEventUtility(Element elm) {
			
			// Only the prototype built with a null element gets the standard list; an instance
			// bound to a real element starts empty and is filled by getEventItems through add.
			vec = new Vector();
			element = elm;
			
			// initialize on item list
			if(element == null) {
				initialize();
			}
		}

		// query size of vector
		public int size() {
			return vec.size();
		}
		/**
		 * True only if every item is available on the element; with an empty list the loop does
		 * nothing and the result is true.
		 */
		public boolean isAvailable(Element elm) {

			if(elm == null) return false;
			
			for(int i = 0; i < vec.size(); ++i) {
				OnEventItem  item = (OnEventItem)vec.get(i);
				if(item.isAvailable(elm) == false) {
					return false;
				}
			}
			return true;
		}

		/* returns true if updating item values is successful */
		public boolean updateValues(Element elm) {
			
			// Every item is written, including ones whose value was never set; those have a null
			// value, so their attribute is removed from the element. The result is true for any
			// non-null element.
			if(elm == null) return false;
			
			for(int i = 0; i < vec.size(); ++i) {
				OnEventItem item = (OnEventItem)vec.get(i);
				item.updateValue(elm);
			}
			
			return true;
		}
		
		/**
		 * Index follows list order; in the prototype, 0 is onload and 17 is onchange, and any
		 * index outside that range returns false without change.
		 */
		protected boolean setValue(int i, String value) {
			
			if((i < 0) || (i >= vec.size())) return false;
			
			OnEventItem item = (OnEventItem)vec.get(i);
			item.setValue(value);
			
			return true;
		}
		
		// return description
		protected String getDescription(int i) {

			// Out-of-range indexes and missing descriptions both give an empty string, so callers
			// can display the result without a null check.
			if((i < 0) || (i >= vec.size())) {
				return "";
			}
			
			OnEventItem item = (OnEventItem)vec.get(i);
			String desc = item.getDescription();
			
			if(desc == null) {
				return "";
			}

			return desc;
		}

		// return attribute of event item
		public String getAttribute(int i) {

			if((i < 0) || (i >= vec.size())) {
				return "";
			}
			
			OnEventItem item = (OnEventItem)vec.get(i);
			String attr = item.getAttribute();
			
			if(attr == null) {
				return "";
			}

			return attr;
		}
		
		// return attribute value of event item
		protected String getAttributeValue(int i) {

			// Reads the live attribute from the element this instance was bound to, not the staged
			// value; the prototype has no element, so it returns null for every index.
			if((i < 0) || (i >= vec.size())) {
				return null;
			}
			if(this.element == null) {
				return null;
			}
			
			OnEventItem item = (OnEventItem)vec.get(i);
			String attr = item.getAttribute();
			
			if((attr == null) || (attr.length() == 0)) {
				return null;
			}

			if(element.hasAttribute(attr)) {
				return element.getAttribute(attr);
			}
			else {
				return null;
			}
		}

		// index of the item with the given attribute, or -1
		protected int getIndex(String attr) {
			
			// Matching ignores case and the first hit wins; in the prototype, "onClick" gives 2,
			// after onload at 0 and onunload at 1.
			if((attr == null) || (attr.length() == 0)) return -1;
			
			for(int i = 0; i < vec.size(); ++i) {
				OnEventItem item = (OnEventItem)vec.get(i);
				if(attr.equalsIgnoreCase(item.getAttribute())) {
					return i;
				}
			}
			return -1;
		}

		// add onEvent item
		private void add(String attribute, String description) {
			vec.add(new OnEventItem(attribute, description));
		}

		/**
		 * Returns null, not an empty instance, when no item is available on the element; otherwise
		 * a new instance bound to that element holding only the available items, in the same
		 * order.
		 */
		public OnEventUtility getEventItems(Element elm) {
			
			if(elm == null) {
				return null;
			}
			
			// create same data structure as current one  
			OnEventUtility ret = null;
			
			for(int i = 0; i < vec.size(); ++i) {
				OnEventItem item = (OnEventItem)vec.get(i);
				if(item.isAvailable(elm)) {
					if(ret == null) {
						// allocate only if there are one or more items to add
						ret = new OnEventUtility(elm);
					}

					// Only attribute and description are copied; the new item's value starts null,
					// so values staged on this list do not carry over.
					ret.add(item.getAttribute(), item.getDescription());
				}
			}
			
			return ret;
		}

		// add related items 
		private void initialize() {
			
			// Clearing first keeps a repeated call from adding the 18 items twice.
			vec.clear();
			
			// window events
			add("onload", ResourceHandler.UI_EVENT_On_loading_a_page);
			add("onunload", ResourceHandler.UI_EVENT_On_unloading_a_page);
	
			// mouse event
			add("onclick", ResourceHandler.UI_EVENT_On_clicking_the_mouse);
			add("ondblclick", ResourceHandler.UI_EVENT_On_double_clicking_the_mouse);
			add("onmousedown", ResourceHandler.UI_EVENT_On_pressing_the_mouse_button);
			add("onmouseup", ResourceHandler.UI_EVENT_On_releasing_the_mouse_button);
			add("onmouseover", ResourceHandler.UI_EVENT_On_moving_the_mouse_pointer_over_it);
			add("onmousemove", ResourceHandler.UI_EVENT_On_moving_the_mouse_pointer);
			add("onmouseout", ResourceHandler.UI_EVENT_On_moving_the_mouse_pointer_out);
			
			// field focus event
			add("onfocus", ResourceHandler.UI_EVENT_On_getting_a_focus);
			add("onblur", ResourceHandler.UI_EVENT_On_losing_a_focus);
	
			// key event
			add("onkeypress", ResourceHandler.UI_EVENT_On_holding_a_key_down);
			add("onkeydown", ResourceHandler.UI_EVENT_On_pressing_a_key);
			add("onkeyup", ResourceHandler.UI_EVENT_On_releasing_a_key);
		
			// form event
			add("onsubmit", ResourceHandler.UI_EVENT_On_submitting_a_form);
			add("onreset", ResourceHandler.UI_EVENT_On_resetting_the_contents_of_a_form);
			add("onselect", ResourceHandler.UI_EVENT_On_selecting_a_string);
			add("onchange", ResourceHandler.UI_EVENT_If_the_input_data_has_been_changed_while_this_field_was_on_focus);
		}
	}
	
	//////////////////////////////////////////////////
	public class ScriptToken {
		/**
		 * A token holds a numeric type, its own text and optional child tokens; type 6 is the
		 * default and is also used for line breaks by getCrlf.
		 */
		private ScriptToken(short tt, String d) {
			tp = tt;
			data = d;
		}
		private short tp = 6;
		private String data = null;
		private ArrayList children = null;
		public short getType() {
			return tp;
		}
		public void setData(String d) {
			data = d;
		}
		public ArrayList getChildren() {
			return children;
		}
		public void appendChild(ScriptToken child) {
			if(children == null) {
				children = new ArrayList();
			}
			children.add(child);
		}
		// type 13 marks a function name token
		public String getFunctionName() {
			if(tp != 13) {
				return null;
			}
			return data;
		}
		/**
		 * Builds the text depth-first: this token's own data followed by each child's full text,
		 * in child order.
		 */
		public String getData() {
			String ret = data;
			
			int len = (children != null) ? children.size() : 0;
			for(int i = 0; i < len; ++i) {
				ScriptToken child = (ScriptToken)children.get(i);
				ret += child.getData();
			}
			return ret; 
		}
	}
	
	public class ScriptUtil {
		
		/**
		 * Counts only tokens whose type equals tp, from zero; for types [A, B, A] with tp A, index
		 * 1 selects the third token. Returns false if fewer than index plus one tokens match.
		 */
		public boolean setNthParameter(
				ArrayList list, short tp, int index, String str, String quote) {
			
			int found = 0;
			for(int i = 0; i < list.size(); ++i) {
				Object obj = list.get(i);
				ScriptToken token = (ScriptToken)obj;
				
				short type = token.getType();
				if(type == tp) {
					if(found == index) {
						// Only this token's own data is replaced; its children stay and getData
						// still appends their text.
						token.setData(addQuote(str, quote));
						return true;
					}
					++found;
				}
			}
			return false;
		}
		
		/**
		 * Only a quote in the first position counts, and single quotes are checked before double
		 * quotes; "'abc'" and "\"abc\"" both give abc, while abc is returned unchanged.
		 */
		public String trimQuote(String str) {
			
			if(str == null) return null;
			
			// assumes the quote means starting for single quote or double quote
			int index = str.indexOf("'");
			if(index == 0) {
				index = str.lastIndexOf("'");
				return str.substring(1, index);
			}
			
			index = str.indexOf("\"");
			if(index == 0) {
				index = str.lastIndexOf("\"");
				return str.substring(1, index);
			}
			
			return str;
		}
		
		/**
		 * Returns a new token each call, so inserting it into several lists never shares one
		 * object.
		 */
		public ScriptToken getCrlf() {
			return new ScriptToken((short) 6, "\r\n");
		}
		
		/**
		 * A string already starting with the quote is left as is; with quote "'", a becomes 'a'
		 * but 'a' stays 'a'. A null or empty quote leaves the string untouched.
		 */
		private String addQuote(String str, String quote) {
			
			if(str == null) return null;
			if((quote == null) || (quote.length() == 0)) return str;
			
			int index = str.indexOf(quote);
			if(index == 0) return str;
			
			return quote + str + quote;
		}
		
		/**
		 * Concatenates each token's full text, children included, in list order; an empty list
		 * gives an empty string.
		 */
		public String getString(ArrayList list) {
			
			String ret = new String("");
			for(int i = 0; i < list.size(); ++i) {
				ScriptToken token = (ScriptToken)list.get(i);
				ret += token.getData();
			}
			return ret;
		}
		
		/**
		 * Reads the full text of the matching token, children included, then strips one pair of
		 * surrounding quotes; null if there is no such token.
		 */
		public String getNthParameter(ArrayList list, short tp, int index) {

			ScriptToken token = getNthToken(list, tp, index);
			if(token == null) {
				return null;
			}
			
			return trimQuote(token.getData());
		}
		
		/**
		 * Uses the same zero-based counting per type as setNthParameter, so both address the same
		 * token for equal arguments.
		 */
		public ScriptToken getNthToken(ArrayList list, short tp, int index) {
			
			int found = 0;
			for(int i = 0; i < list.size(); ++i) {
				Object obj = list.get(i);
				ScriptToken token = (ScriptToken)obj;
				
				short type = token.getType();
				if(type == tp) {
					if(found == index) {
						return token;
					}
					++found;						
				}
			}
			return null;
		}	
		
	} // ScriptUtil
	
	/**
	 * Combines a name, a loop flag, a speed and a pattern choice; speed and pattern are written
	 * out as single digits after the name.
	 */
	public class VfxFuncParameter {

		// fields
		private String name = null;
		private int loop = -1; // -1 fixed; otherwise 1 repeats, 0 does not
		private VfxFuncParamSpeed paramSpeed = null;
		private VfxFuncParamPattern paramPattern = null;
		
		// constructor
		private VfxFuncParameter(String nm, int lp,
				VfxFuncParamSpeed ps, VfxFuncParamPattern pt) {
			name = nm;
			loop = lp;
			paramSpeed = ps;
			paramPattern = pt;
		}
		
		/**
		 * The clone gets new speed and pattern objects from their clone methods, so changing its
		 * selection does not affect this parameter.
		 */
		public VfxFuncParameter cloneParam() {
			return new VfxFuncParameter(
					name, loop, 
					paramSpeed.cloneSpeed(),
					paramPattern.clonePattern());
		}
		
		// methods
		public String getParameterString() {
			
			// Output order is name, pattern value, speed, pattern action; name fx with value 2,
			// speed 3 and action 1 gives fx231, the format getParameter reads back.
			if((name == null) || (paramSpeed == null) || (paramPattern == null)) {
				return null;
			}
			
			String ret = name;
			ret += paramPattern.getParameterValue();
			ret += paramSpeed.getParameterString();
			ret += paramPattern.getParameterAction();

			return ret;			
		}
		
		public VfxFuncParamPattern getPattern() {
			return paramPattern;
		}
		
		public VfxFuncParamSpeed getSpeed() {
			return paramSpeed;
		}
		
		// loop only changes when not initialized to -1
		public void setLoop(boolean repeat) {
			// Once fixed at -1 the loop never changes; otherwise true maps to 1 and false to 0.
			if(loop == -1) return;
			if(repeat) {
				loop = 1;
			}
			else {
				loop = 0;
			}
		}
		
		// returns parameter to cached structure  
		public boolean getParameter(String pm) {
			
			// expects the name followed by value, speed and action digits
			if(pm == null) return false;
			
			int index = pm.indexOf(name);
			if(index != 0) return false;
			
			// Everything after the name must be exactly three characters, one each for value,
			// speed and action.
			String val = pm.substring(index + name.length());
			if(val.length() != 3) return false;
			
			try {
				String v1 = val.substring(0, 1);
				int    v2 = Integer.parseInt(val.substring(1, 2));
				String v3 = val.substring(2, 3);
				
				// For fx231 the remainder 231 gives value 2, speed 3 and action 1; the speed is
				// checked against its range before the pattern lookup.
				if(paramSpeed.isValidValue(v2) == false) return false;
				
				index = paramPattern.getPatternIndex(v1, v3);
				if(index < 0) return false;
				
				// Both objects are changed only after both checks passed, so a rejected string
				// leaves the current selection and speed untouched.
				paramPattern.selectItem(index);
				paramSpeed.setValue(v2);
				
				return true;
			}
			catch(Exception e) {
				// NumberFormatException, IndexOutOfBoundsException can be raised
			}
			
			return false;
		}
		
		public int getLoop() {
			return loop;
		}
		
		public String getName() {
			return name;
		}
		
		/**
		 * Compares loop, name, speed value and selected pattern index only; pattern descriptions
		 * and item lists are not compared.
		 */
		public boolean isEqual(VfxFuncParameter comp) {
			
			if(this.loop != comp.loop) return false;
			if(this.name.equals(comp.name) == false) return false;
			
			if((paramSpeed != null) && (comp.paramSpeed == null)) return false;
			if((paramSpeed == null) && (comp.paramSpeed != null)) return false;
			
			if(paramSpeed.isEqual(comp.paramSpeed) == false) return false;
			
			if((paramPattern != null) && (comp.paramPattern == null)) return false;
			if((paramPattern == null) && (comp.paramPattern != null)) return false;

			if(paramPattern.isEqual(comp.paramPattern) == false) return false;
			
			return true;
		}
	}
	
	/* contains speed item of each parameter applied for consumer funcs */
	public class VfxFuncParamSpeed {

		// fields
		private int maxSpeed = 3;
		private int minSpeed = 1;
		private int value = 1;
		
		// constructor
		private VfxFuncParamSpeed(int max_speed, int min_speed, int vl) {
			// The constructor overwrites the field defaults; isValidValue treats minimum and
			// maximum as inclusive bounds.
			maxSpeed = max_speed;
			minSpeed = min_speed;
			value = vl;
		}
		
		public VfxFuncParamSpeed cloneSpeed() {
			return new VfxFuncParamSpeed(
					maxSpeed, minSpeed, value);
		}
		
		// methods
		public boolean setValue(int vl) {
			if(isValidValue(vl) == false) return false;
			value = vl;
			return true;
		}
		
		public String getParameterString() {
			return Integer.toString(value);
		}
		
		/**
		 * Maps a zero-based list index onto the speed range; with minimum 1 and maximum 3, index 2
		 * sets speed 3 and index 3 is rejected.
		 */
		public boolean selectItem(int index) {
			return setValue(minSpeed + index);
		}
		
		public boolean isValidValue(int vl) {
			if(vl > maxSpeed) return false;
			if(vl < minSpeed) return false;
			return true;
		}
		
		public int getMinSpeed() {
			return minSpeed;
		}
		
		public int getMaxSpeed() {
			return maxSpeed;
		}
		
		public int getValue() {
			return value;
		}
		
		/**
		 * Only the current speed is compared, not the range.
		 */
		public boolean isEqual(VfxFuncParamSpeed comp) {
			if(value != comp.value) return false;
			return true;
		}
		
	} // VfxFuncParamSpeed
	
	/**
	 * Holds the selectable pattern items in insertion order and the index of the chosen one.
	 */
	public class VfxFuncParamPattern {
		
		// fields
		private Vector list = new Vector();
		/**
		 * Stays -1 until the first addItem sets it to 0, so the first added item is the default
		 * choice.
		 */
		private int select = -1;
		
		// constructor
		private VfxFuncParamPattern() {
			// nothing to perform here
		}

		public VfxFuncParamPattern clonePattern() {
			
			VfxFuncParamPattern ret = new VfxFuncParamPattern();
			ret.selectItem(select);
			
			return ret;
		}
		
		// methods
		public boolean addItem(String desc, int vl, int act, boolean visibility) {
			// Later additions append to the list without changing the current selection.
			VfxFuncParamPatternItem item = new VfxFuncParamPatternItem(
					desc, vl, act, visibility);
			if(item == null) return false;
			list.add(item);
			
			if(select == -1) {
				select = 0;
			}
			
			return true;
		}
		
		/**
		 * A rejected index returns -1 and leaves the current selection unchanged; otherwise the
		 * new index is returned.
		 */
		public int selectItem(int index) {
			if(index < 0) return -1;
			if(index > list.size()) return -1;
			select = index;
			return select;
		}
		
		/**
		 * The array parallels the item list, so position i describes pattern index i; null
		 * descriptions become empty strings.
		 */
		public String[] getParameterDescription() {

			String[] str = new String[list.size()];

			for(int i = 0; i < list.size(); ++i) {
				VfxFuncParamPatternItem item = 
					(VfxFuncParamPatternItem)list.get(i);
				String desc = item.getParameterDescription();
				str[i] = (desc != null) ? desc : "";
			}
			return str;
		}
		
		/**
		 * Gives the selected item's value as a decimal string, or null while nothing is selected.
		 */
		public String getParameterValue() {
			if(select < 0) return null;
			if(select > list.size()) return null;
			
			VfxFuncParamPatternItem item = 
				(VfxFuncParamPatternItem)list.get(select);
			if(item == null) return null;
			
			return item.getParameterValue();
		}
		
		/**
		 * With nothing selected the parameter counts as visible.
		 */
		public boolean getParameterVisibility() {
			if(select < 0) return true;
			if(select > list.size()) return true;

			VfxFuncParamPatternItem item = 
				(VfxFuncParamPatternItem)list.get(select);
			if(item == null) return true;
			
			return item.getParameterVisibility();
		}
		
		public String getParameterAction() {
			if(select < 0) return null;
			if(select > list.size()) return null;
		
			VfxFuncParamPatternItem item = 
				(VfxFuncParamPatternItem)list.get(select);
			if(item == null) return null;
			
			return item.getParameterAction();
		}
		
		public boolean isEqual(VfxFuncParamPattern comp) {
			if(select != comp.select) return false;
			return true;
		}
		
		/**
		 * Compares both fields as decimal strings and returns the first item matching both; value
		 * "2" with action "1" matches an item added with 2 and 1.
		 */
		public int getPatternIndex(String value, String action) {
			
			// search matching item
			for(int i = 0; i < list.size(); ++i) {
				VfxFuncParamPatternItem item = 
					(VfxFuncParamPatternItem)list.get(i);
				if(item.getParameterAction().equals(action) &&(
				   item.getParameterValue().equals(value))) {
					return i;
				}
			}

			// failed to search
			return -1;
		}
		
		public int getPatternIndex() {
			return select;
		}

	} // VfxFuncParamPattern

	/* private class to contain pattern-item of each parameter applied for consumer func */
	private class VfxFuncParamPatternItem {
		
		// fields
		private String description = null;
		/**
		 * Value and action are kept as integers and returned as decimal strings, which
		 * getParameterString places into the packed parameter text.
		 */
		private int value = 0;
		private int action = 0;
		private boolean visible = true;
		
		// constructor
		private VfxFuncParamPatternItem(String desc, int vl, int act, boolean visibility) {
			description = desc;
			value = vl;
			action = act;
			visible = visibility;
		}

		// methods
		public String getParameterDescription() {
			return description;
		}
		
		public String getParameterValue() {
			return Integer.toString(value);
		}
		
		public String getParameterAction() {
			return Integer.toString(action);
		}
		
		public boolean getParameterVisibility() {
			return visible;
		}
	} // VfxFuncParamPatternItem
	
	/**
	 * Checks identifiers using isAlpha and isValidChar as defined below rather than a letter test.
	 */
	public class nameIdValidator {
		private nameIdValidator() {
			// nothing to do
		}
		
		/**
		 * After trimming, the first character must pass isAlpha; digits may follow it, while -, .,
		 * : and _ fail at any position. So a1 is accepted, while 1a, a_b and a blank string are
		 * rejected.
		 */
		public boolean isValidId(String id) {
			
			if(id == null) return false;

			id = id.trim();			
			char[] tChar = id.toCharArray();
			
			if(tChar.length == 0) return false;
			
			for(int i = 0; i < tChar.length; ++i) {
				if(isAlpha(tChar[i])) continue;
				else {
					if(Character.isDigit(tChar[i])) {
						if(i  == 0) return false;
					}
					else {
						if(isValidChar(tChar[i])) {
							if(i == 0) return false;
						}
						else {
							return false;
						}
					}
				}
			}

			return true;			

		} // isValidId()
		
		/**
		 * True for every character that is neither a digit nor one of -, ., : and _, so spaces and
		 * other symbols also pass.
		 */
		public boolean isAlpha(char c) {
			if(isValidChar(c) == false) return false;
			if(Character.isDigit(c)) return false;

			return true;
		}
		
		/**
		 * Returns false for exactly these four characters and true for all others.
		 */
		private boolean isValidChar(char c) {
			
			switch(c) {
				case '-':
				case '.':
				case ':':
				case '_':
				return false;
			}
			return true;	
		}
 
	} // nameIdValidator
	
	public void debug_breakpoint() {
		
		
		
	}
	
	/* constructor */
	public EventUtility() {
		// Creating an instance directly also clears the shared instance, so the next getInstance
		// call builds a new one and its helpers start over.
		eutil = null;
		fLoader = null;
		sutil = null;
	}
	
	/* methods */
	public FileLoader getFileLoader() {
		if(fLoader == null) {
			fLoader = new FileLoader();
		}
		return fLoader;
	}
	
	/**
	 * The shared instance is created on the first call; later calls return it until a direct
	 * construction clears it.
	 */
	public static EventUtility getInstance() {
		if(eutil == null) {
			eutil = new EventUtility();
		}
		return eutil;
	}
	
	public nameIdValidator getNameIdValidator() {
		if(niv == null) {
			niv = new nameIdValidator();
		}
		return niv;
	}
	
	/**
	 * Returns the prototype holding all 18 event items with no element; use getEventItems to get
	 * the subset available on a given element.
	 */
	public OnEventUtility getOnEventUtility() {
		if(oeu == null) {
			oeu = new OnEventUtility(null);
		}
		return oeu;
	}
	
	public ScriptUtil getScriptUtility() {
		if(sutil == null) {
			sutil = new ScriptUtil();
		}
		return sutil;
	}

} // end of EventUtility class
