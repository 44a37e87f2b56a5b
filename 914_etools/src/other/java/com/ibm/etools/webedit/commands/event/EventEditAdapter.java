/*
 * Tracks the parts of an HTML DOM document that refer to named page items, and rewrites them when
 * an item is renamed, gets a new image or is removed. Three lists hold wrappers for SCRIPT
 * elements, BODY elements with a non-empty onload attribute, and DIV elements with a non-empty id.
 * The constructor only creates the lists and initialize() fills them from the document, so it must
 * run before any edit. Each public edit goes from the adapter to every list and from each list to
 * every wrapper, and a wrapper that matches changes its element's attribute or script text. Script
 * and onload text are handled as token lists from EventUtility's ScriptUtil, which are edited in
 * place and turned back into a string written to the DOM.
 */
package com.ibm.etools.webedit.commands.event;

import com.ibm.etools.webedit.commands.style.StyleUtility;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.wst.xml.core.internal.document.XMLGeneratorImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.eclipse.wst.xml.core.internal.provisional.document.ISourceGenerator;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class EventEditAdapter {
	public EventEditAdapter(Document dom) {
		slist = new ScriptList();
		blist = new BodyOnLoadList();
		dlist = new LayoutDivList();
		domdoc = dom;
	}
	/**
	 * Rebuilds each list by scanning the document for SCRIPT, BODY and DIV elements; calling it
	 * again drops the old wrappers and re-reads the current DOM, which matters because wrappers
	 * cache attribute values and script text.
	 */
	public void initialize() {
		slist.updateItems(domdoc);
		blist.updateItems(domdoc);
		dlist.updateItems(domdoc);
	}
	/**
	 * Quote characters passed to ScriptUtil.setNthParameter: onload arguments use the single
	 * quote, script arguments use the double quote, and numeric arguments pass null instead.
	 */
	private static final String STR_APS = "\'";
	private static final String STR_QUOT= "\"";
	/**
	 * Assigned to onload when its last entry is removed, so shouldRegist then reports false and
	 * the list drops the wrapper.
	 */
	private static final String STR_EMPTY= "";


	/**
	 * Base wrapper for one element: every edit defaults to false (no change) and shouldRegist
	 * defaults to true, so subclasses override only the operations that apply to their element
	 * kind.
	 */
	private abstract class EventItemImpl implements EventItem {
		public EventItemImpl(Element elm) {
			element = elm;
		}
		protected Element element = null;
		public Element getElement() {
			return element;
		}
		public boolean shouldRegist() { return true; }
		public boolean changeName( String orgName, String newName ) { return false; }
		public boolean changeMouseOutImage( String nm, String img ) { return false; }
		public boolean changeMouseOverImage( String nm, String img ) { return false; }
		public boolean changeVfxEffect( String nm, String func, String param1, int param2, int param3, int param4 ) { return false; }
		public boolean removeName( String orgName ) { return false; }
		public boolean removeId( String orgName ) { return false; }
		public boolean changeId( String orgId, String newId ) { return false; }
		/**
		 * Returns null when attr is null or when the EventUtility singleton or its ScriptUtil is
		 * unavailable; callers store the result as their token list.
		 */
		protected final ArrayList getFunctions(String attr) {
			if( attr == null ) return null;
			EventUtility rutil = EventUtility.getInstance();
			if( rutil == null ) return null;
			EventUtility.ScriptUtil sutil = rutil.getScriptUtility();
			if( sutil == null ) return null;

			ArrayList result = null;
			
			return result;
		}
		public boolean getVfxInfo( String id, VfxInfo info ) { return false; }
	}
	/**
	 * Wraps a DIV by its id attribute; only id changes, id removal and the style-effect lookup
	 * act, and the other operations report no change.
	 */
	private class LayoutDiv extends EventItemImpl {
		private LayoutDiv(Element elm) {
			super(elm);
		}
		private String id = null;
		/**
		 * Also caches the current id attribute, which changeId, removeId and getVfxInfo compare
		 * against; addItem calls this before registering. The list's removeId calls it again after
		 * each removal, so a DIV whose id was removed reads an empty id and is dropped.
		 */
		public boolean shouldRegist() {
			if( element == null ) return false;
			id = element.getAttribute("id");
			return id != null && id.length() > 0;
		}
		public boolean changeName( String orgName, String newName ) {
			return false;
		}
		public boolean changeMouseOutImage( String nm, String img ) {
			return false;
		}
		public boolean changeMouseOverImage( String nm, String img ) {
			return false;
		}
		/**
		 * Matches the cached id case-insensitively; the cache keeps the old id until shouldRegist
		 * runs again, so later matches still compare against the old value.
		 */
		public boolean changeId( String orgId, String newId ) {
			if( orgId == null || newId == null )
				return false;
			if( orgId.equalsIgnoreCase(id) ) {
				element.setAttribute("id",newId);
				return true;
			}
			return false;
		}
		public boolean changeVfxEffect( String nm, String func, String param1, int param2, int param3, int param4 ) {
			return false;
		}
		public boolean removeName( String orgName ) {
			return false;
		}
		/**
		 * Case-insensitive like changeId; once the attribute is gone, EventItemListImpl.removeId
		 * finds shouldRegist false and drops this wrapper.
		 */
		public boolean removeId( String Id ) {
			if( Id == null )
				return false;
			if( Id.equalsIgnoreCase(id) ) {
				element.removeAttribute("id");
				return true;
			}
			return false;
		}
		/**
		 * Unlike changeId and removeId, this match is case-sensitive; on a match the element goes
		 * to StyleUtility, whose result is returned.
		 */
		public boolean getVfxInfo( String idd, VfxInfo info ) {
			if( idd == null || !idd.equals(id) )
				return false;
			if( info == null )
				return false;
			StyleUtility util = StyleUtility.getInstance();;
			return util.getVfxStyleInfo(element, info);
		}
	}

	/**
	 * Wraps a BODY element by its onload script; the attribute is read once here and kept together
	 * with its token list, and edits write the re-serialized list back to the attribute.
	 */
	private class BodyOnLoad extends EventItemImpl {
		private BodyOnLoad(Element elm) {
			super(elm);
			if( elm != null ) {
				// DOM getAttribute gives an empty string for a missing attribute, so a BODY
				// without onload fails shouldRegist and is never added.
				onLoad = element.getAttribute("onload");
				if (shouldRegist())
					onLoadArray = getFunctions(onLoad);
			}
		}
		private String onLoad	= null;
		private ArrayList onLoadArray = null;
		public boolean shouldRegist() {
			return onLoad != null && onLoad.length() > 0;
		}
		public boolean changeName( String orgName, String newName ) {
			return false;
		}
		public boolean changeMouseOutImage( String nm, String img ) {
			return false;
		}
		public boolean changeMouseOverImage( String nm, String img ) {
			return false;
		}
		/**
		 * Looks at each top-level token of type 13 and walks its entries in steps of three. With k
		 * = 1 the name is kind-1 parameter 3, func and param1 go to kind-1 positions 4 and 5, and
		 * the three numbers go to kind-3 positions 3, 4 and 5. The loop over k stops at the first
		 * missing name.
		 */
		public boolean changeVfxEffect( String nm, String func, String param1, int param2, int param3, int param4 ) {
			EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			boolean rc = false;
			for( int i = 0; i < onLoadArray.size(); i++ ) {
				EventUtility.ScriptToken token = (EventUtility.ScriptToken)onLoadArray.get(i);
				short tp = token.getType();
				if( tp == 13 ) {
					// each entry holds three string and three numeric parameters
					for( int k = 0; ; k++ ) {
						EventUtility.ScriptToken nameToken = sutil.getNthToken(token.getChildren(), (short) 1, 3*k);
						if( nameToken == null )
							break;
						// Names are compared after trimQuote, so a quoted name in the script
						// matches the bare nm argument.
						if( sutil.trimQuote(nameToken.getData()).equals(nm) ) {
							sutil.setNthParameter(token.getChildren(), (short) 1, 3*k+1, func, STR_APS );
							sutil.setNthParameter(token.getChildren(), (short) 1, 3*k+2, param1, STR_APS );
							sutil.setNthParameter(token.getChildren(), (short) 3, 3*k, Integer.toString(param2), null );
							sutil.setNthParameter(token.getChildren(), (short) 3, 3*k+1, Integer.toString(param3), null );
							sutil.setNthParameter(token.getChildren(), (short) 3, 3*k+2, Integer.toString(param4), null );
							rc = true;
						}
					}
				}
			}
			// The attribute is rewritten only when some entry matched, which leaves unmatched
			// markup as it was written.
			if( rc ) {
				updateAttribute("onload", onLoadArray);
			}
			return rc;
		}
		public boolean removeName( String nm ) {
			return false;
		}
		/**
		 * Renames every entry, in every type-13 token, whose kind-1 name at position 3k equals
		 * orgId exactly, and writes newId back in single quotes.
		 */
		public boolean changeId( String orgId, String newId ) {
			EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			boolean rc = false;
			for( int i = 0; i < onLoadArray.size(); i++ ) {
				EventUtility.ScriptToken token = (EventUtility.ScriptToken)onLoadArray.get(i);
				short tp = token.getType();
				if( tp == 13 ) {
					for( int k = 0; ; k++ ) {
						String param = sutil.getNthParameter( token.getChildren(), (short) 1, k*3 );
						if( param == null ) break;
						if( param.equals(orgId) ) {
							sutil.setNthParameter( token.getChildren(), (short) 1, k*3, newId, STR_APS );
							rc = true;
						}
					}
				}
			}
			if( rc )
				updateAttribute("onload",onLoadArray);
			return rc;
		}
		/**
		 * Deletes the entry named nm from each type-13 token. The entry starts at its kind-1 name
		 * at 3k and ends at kind 3 position 3k+2, or at kind 4 position 3k+2 when kind 3 has none
		 * there. If neither exists, the method returns false at once without writing the
		 * attribute.
		 */
		public boolean removeId( String nm ) {
			EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			boolean rc = false;
			for( int i = 0; i < onLoadArray.size(); i++ ) {
				EventUtility.ScriptToken token = (EventUtility.ScriptToken)onLoadArray.get(i);
				short tp = token.getType();
				if( tp == 13 ) {
					for( int k = 0; ; k++ ) {
						EventUtility.ScriptToken remove_start = sutil.getNthToken( token.getChildren(), (short) 1, k*3 );
						if( remove_start == null ) break;
						if( sutil.trimQuote(remove_start.getData()).equals(nm) ) {
							EventUtility.ScriptToken remove_end = sutil.getNthToken( token.getChildren(), (short) 3, k*3+2 );
							if( remove_end == null )
								remove_end = sutil.getNthToken( token.getChildren(), (short) 4, k*3+2 );
							if( remove_end == null )
								return false;
							// drop every child token from the entry's name up to its last parameter
							boolean removing_start = false;
							// j is stepped back after each removal because the later children
							// shift down one place; exit is read before the removal, so the end
							// token itself is removed and the scan stops after it.
							for( int j = 0; j < token.getChildren().size(); j++ ) {
								Object obj = token.getChildren().get(j);
								if( !removing_start )
									if( obj.equals(remove_start) )
										removing_start = true;
								boolean exit = obj.equals(remove_end);
								if( removing_start ) {
									token.getChildren().remove(obj);
									j--;
								}
								if( exit )
									break;
							}
							rc = true;
							// When no kind-1 parameter is left at position 0, onload is emptied
							// and its token list is rebuilt from the empty string.
							EventUtility.ScriptToken param = sutil.getNthToken( token.getChildren(), (short) 1, 0 );
							if( param == null ) {
								onLoad = STR_EMPTY;
								onLoadArray = getFunctions(onLoad);
							}
						}
					}
				}
			}
			if( rc )
				updateAttribute("onload",onLoadArray);
			return rc;
		}
		/**
		 * Serializes the token list with ScriptUtil.getString and removes the attribute when the
		 * result is null or empty, so an emptied onload leaves no bare attribute behind.
		 */
		private void updateAttribute(String attr, ArrayList list) {
			EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			String str = sutil.getString(list);
			if( str == null || str.length() == 0 )
				element.removeAttribute(attr);
			else
				element.setAttribute(attr,str);
		}
		/**
		 * Reports whether any type-13 entry has the trimmed name id; nothing is written into info.
		 */
		public boolean getVfxInfo( String id, VfxInfo info ) {
			EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			boolean rc = false;
			for( int i = 0; i < onLoadArray.size(); i++ ) {
				EventUtility.ScriptToken token = (EventUtility.ScriptToken)onLoadArray.get(i);
				short tp = token.getType();
				if( tp == 13 ) {
					for( int k = 0; ; k++ ) {
						EventUtility.ScriptToken nameToken = sutil.getNthToken(token.getChildren(), (short) 1, 3*k);
						if( nameToken == null )
							break;
						if( sutil.trimQuote(nameToken.getData()).equals(id) ) {
							rc = true;
						}
					}
				}
			}
			return rc;
		}
	}
	/**
	 * Wraps a SCRIPT element: its text is read once and split into a token list, and edits
	 * serialize the list back into the element's text. Only a script whose type is 2 is edited,
	 * and getType turns an unset type 0 into 1.
	 */
	private class Script extends EventItemImpl {
		private Script(Element elm) {
			super(elm);
			// Order matters: data must be read before getFunctions parses it, and type is set
			// last.
			if( elm != null ) {
				data = getScriptData();
				functionArray = getFunctions(data);
				type = getType();
			}
		}
		private ArrayList functionArray = null;
		private String data = null;
		private short type = 0;

		/**
		 * Every SCRIPT is registered, so the list holds one wrapper per SCRIPT element found.
		 */
		public boolean shouldRegist() { return true; }
		public short getType() {
			if( type == 0 ) type = 1;
			return type;
		}

		/**
		 * Matches type-13 tokens whose first kind-1 parameter equals orgName and replaces that
		 * parameter with newName in double quotes; the script text is rewritten only if something
		 * matched.
		 */
		public boolean changeName( String orgName, String newName ) {
			if( type != 2 )
				return false;
			EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			boolean rc = false;
			for( int i = 0; i < functionArray.size(); i++ ) {
				EventUtility.ScriptToken token = (EventUtility.ScriptToken)functionArray.get(i);
				short tp = token.getType();
				if( tp == 13 ) {
					String param = sutil.getNthParameter(token.getChildren(), (short) 1, 0 );
					if( param.equals(orgName )) {
						sutil.setNthParameter( token.getChildren(), (short) 1, 0, newName, STR_QUOT );
						rc = true;
					}
				}
			}
			if( rc )
				setScriptData( sutil.getString(functionArray) );
			return rc;
		}
		/**
		 * Same match as changeName on parameter 0; the mouse-out image is kind-1 parameter 2.
		 */
		public boolean changeMouseOutImage( String nm, String img ) {
			if( type != 2 )
				return false;
			boolean rc = false;
			EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			for( int i = 0; i < functionArray.size(); i++ ) {
				EventUtility.ScriptToken token = (EventUtility.ScriptToken)functionArray.get(i);
				short tp = token.getType();
				if( tp == 13 ) {
					String param = sutil.getNthParameter(token.getChildren(), (short) 1, 0 );
					if( param.equals(nm )) {
						sutil.setNthParameter( token.getChildren(), (short) 1, 2, img, STR_QUOT );
						rc = true;
					}
				}
			}
			if( rc )
				setScriptData( sutil.getString(functionArray) );
			return rc;
		}
		/**
		 * Same match as changeName on parameter 0; the mouse-over image is kind-1 parameter 1.
		 */
		public boolean changeMouseOverImage( String nm, String img ) {
			if( type != 2 )
				return false;
			boolean rc = false;
			EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			for( int i = 0; i < functionArray.size(); i++ ) {
				EventUtility.ScriptToken token = (EventUtility.ScriptToken)functionArray.get(i);
				short tp = token.getType();
				if( tp == 13 ) {
					String param = sutil.getNthParameter(token.getChildren(), (short) 1, 0 );
					if( param.equals(nm )) {
						sutil.setNthParameter( token.getChildren(), (short) 1, 1, img, STR_QUOT );
						rc = true;
					}
				}
			}
			if( rc )
				setScriptData( sutil.getString(functionArray) );
			return rc;
		}
		/**
		 * Takes out of the token list each type-13 token whose first kind-1 parameter equals
		 * orgName, then writes the remaining tokens back as the script text.
		 */
		public boolean removeName( String orgName ) {
			if( type != 2 )
				return false;
			EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			boolean rc = false;
			int num = 0;
			for( int i = 0; i < functionArray.size(); i++ ) {
				EventUtility.ScriptToken token = (EventUtility.ScriptToken)functionArray.get(i);
				short tp = token.getType();
				if( tp == 13 ) {
					String param = sutil.getNthParameter(token.getChildren(), (short) 1, 0 );
					if( param != null && param.equals(orgName)) {
						functionArray.remove(token);
						rc = true;
						
					}
					else
						num++;
				}
			}
			if( rc )
				setScriptData( sutil.getString(functionArray) );
			return rc;
		}
		/**
		 * Counts type-13 tokens; ScriptList.removeName deletes the preload SCRIPT element when
		 * this is zero.
		 */
		public int numOfFunction() {
			int num = 0;
			for( int i = 0; i < functionArray.size(); i++ ) {
				EventUtility.ScriptToken token = (EventUtility.ScriptToken)functionArray.get(i);
				short tp = token.getType();
				if( tp == 13 )
					num++;
			}
			return num;
		}

		public boolean changeId( String orgId, String newId ) {
			return false;
		}
		public boolean removeId( String orgName ) {
			return false;
		}
		/**
		 * Returns the token list itself, so changes made by callers reach the next serialization.
		 */
		private ArrayList getFunctionArray() {
			return functionArray;
		}
		/**
		 * Joins the generated text of all Text and CDATA children in order. Any element or other
		 * child makes the result null, and so does an element with no children. A cached non-null
		 * data is returned unchanged.
		 */
		private String getScriptData() {
			if( element == null )
				return null;
			if (data != null)
				return data;
			ISourceGenerator generator = XMLGeneratorImpl.getInstance();
			
			String next = null;
			for (Node child = element.getFirstChild(); child!=null; child=child.getNextSibling()) {
				switch (child.getNodeType()) {
					case Node.TEXT_NODE :
						if (next == null) {
							// next starts as an empty string on the first text-like child so that
							// += does not prepend the word null.
							next = new String();
						}
						next += generator.generateText((Text) child);
						break;
					case Node.CDATA_SECTION_NODE :
						if (next == null) {
							next = new String();
						}
						next += generator.generateCDATASection((CDATASection) child);
						break;
					case Node.ELEMENT_NODE :
					default: 
						return null;
				}
			}
			return next;
		}
		/**
		 * Returns true only when an existing IDOMText child took the data through setValueSource;
		 * if none did, a new text node holding data is appended at the end and false is returned.
		 */
		private boolean setScriptData(String data) {
			if( element == null ) return false;

			// the first text node takes the data, the following children are removed
			boolean rc = false;
			for (Node child = element.getFirstChild(); child!=null; ) {
				// The sibling is read before removeChild detaches child, because a detached node
				// no longer leads on to the rest of the children.
				Node next = child.getNextSibling();
				if (rc) {
					element.removeChild(child);
				}
				switch (child.getNodeType()) {
					case Node.TEXT_NODE :
						if (child instanceof IDOMText) {
							((IDOMText)child).setValueSource(data);
							rc = true;
							break;
						}
						((Text)child).setData(data);
						break;
					case Node.CDATA_SECTION_NODE :
						if (child instanceof IDOMText) {
							((IDOMText)child).setValueSource(data);
							rc = true;
							break;
						}
						((CDATASection)child).setData(data);
						break;
					// An element child ends the walk at once and leaves it and all later children
					// in place.
					case Node.ELEMENT_NODE :
					default: 
						return rc;
				}
				child = next;
			}
			if( rc == false ) {
				Document doc = element.getOwnerDocument();
				Text text = doc.createTextNode(data);
				element.appendChild(text);
			}
			return rc;
		}
	}

	/**
	 * Operations every wrapper supports; each edit returns whether it changed its element.
	 */
	public interface EventItem {
		Element getElement();
		boolean shouldRegist();
		boolean changeName( String orgName, String newName );
		boolean changeId( String orgId, String newId );
		boolean changeMouseOverImage( String nm, String img );
		boolean changeMouseOutImage( String nm, String img );
		boolean changeVfxEffect( String nm, String func, String param1, int param2, int param3, int param4 );
		boolean removeName( String nm );
		boolean removeId( String id );
		boolean getVfxInfo( String id, VfxInfo info );
	}

	/**
	 * Shared list logic over a Vector of EventItem wrappers; subclasses supply the tag name and
	 * the wrapper factory.
	 */
	private abstract class EventItemListImpl implements EventItemList {
		private EventItemListImpl() {
			itemlist = new Vector();
		}
		/**
		 * Matches by object identity, so a wrapper is found only for the very Element instance it
		 * was built from.
		 */
		final public boolean isRegisted(Element link){
			for( int i = 0; i < itemlist.size(); i++ ) {
				EventItem item = (EventItem)itemlist.get(i);
				if( item.getElement() == link )
					return true;
			}
			return false;
		}
		/**
		 * Wrappers that no longer pass shouldRegist after the removal are dropped, and i is
		 * stepped back so the item that shifts into the freed slot is still visited.
		 */
		public boolean removeName(String name) {
			boolean rc = false;
			for( int i = 0; i < itemlist.size(); i++ ) {
				EventItem item = (EventItem)itemlist.get(i);
				if( item.removeName(name) ) rc = true;
				if( !item.shouldRegist() ) {
					itemlist.remove(i);
					i--;
				}
			}
			return rc;
		}
		final public boolean changeMouseOverImage( String nm, String newSrc ) {
			boolean rc = false;
			for( int i = 0; i < itemlist.size(); i++ ) {
				EventItem item = (EventItem)itemlist.get(i);
				if( item.changeMouseOverImage(nm,newSrc) ) rc = true;
			}
			return rc;
		}
		final public boolean changeMouseOutImage( String nm, String newSrc ) {
			boolean rc = false;
			for( int i = 0; i < itemlist.size(); i++ ) {
				EventItem item = (EventItem)itemlist.get(i);
				if( item.changeMouseOutImage(nm,newSrc) ) rc = true;
			}
			return rc;
		}
		final public boolean changeVfxEffect( String nm, String func, String param1, int param2, int param3, int param4 ) {
			boolean rc = false;
			for( int i = 0; i < itemlist.size(); i++ ) {
				EventItem item = (EventItem)itemlist.get(i);
				if( item.changeVfxEffect(nm,func,param1,param2,param3,param4) ) rc = true;
			}
			return rc;
		}
		final public boolean changeName( String orgName, String newName ) {
			boolean rc = false;
			for( int i = 0; i < itemlist.size(); i++ ) {
				EventItem item = (EventItem)itemlist.get(i);
				if( item.changeName(orgName,newName) ) rc = true;
			}
			return rc;
		}
		final public boolean removeId( String Id ) {
			boolean rc = false;
			for( int i = 0; i < itemlist.size(); i++ ) {
				EventItem item = (EventItem)itemlist.get(i);
				if( item.removeId(Id) ) rc = true;
				if( !item.shouldRegist() ) {
					itemlist.remove(i);
					i--;
				}
			}
			return rc;
		}
		final public boolean changeId( String orgId, String newId ) {
			boolean rc = false;
			for( int i = 0; i < itemlist.size(); i++ ) {
				EventItem item = (EventItem)itemlist.get(i);
				if( item.changeId(orgId,newId) ) rc = true;
			}
			return rc;
		}
		final public void clear() {
			if( itemlist == null )
				return;
			itemlist.clear();
		}
		final public int length() {
			if( itemlist == null )
				return 0;
			return itemlist.size();
		}
		/**
		 * Adding an element that is already registered counts as success and creates no duplicate.
		 * A null factory result, or one that fails shouldRegist, is refused: a DIV without an id
		 * gives a LayoutDiv whose shouldRegist is false, so false is returned.
		 */
		final public boolean addItem(Element link) {
			if( isRegisted(link) ) return true;
			EventItem item = getNewItem(link);
			if( item == null ) return false;
			if( item.shouldRegist() == false ) return false;
			itemlist.add(item);
			return true;
		}
		/**
		 * Finds rm by identity; with remove_element true, the element is also detached from its
		 * parent, when it has one, before the wrapper leaves the list.
		 */
		final public boolean removeItem(EventItem rm, boolean remove_element){
			for( int i = 0; i < itemlist.size(); i++ ) {
				EventItem item = (EventItem)itemlist.get(i);
				if( item == rm ) {
					if( remove_element ) {
						Element element = rm.getElement();
						Node parent = element != null ? element.getParentNode() : null;
						if( parent != null )
							parent.removeChild(element);
					}
					itemlist.remove(rm);
					return true;
				}
			}
			return false;
		}
		protected abstract EventItem getNewItem(Element link);
		abstract public boolean updateItems(Document domdoc);

		/**
		 * Returns false without touching the list when either argument is null. Otherwise it
		 * clears the list first so no old wrappers remain, then offers every element with that tag
		 * name to addItem in document order.
		 */
		final protected boolean updateItems(Document domdoc, String tagName) {
			if( domdoc == null || tagName == null )
				return false;
			clear();
			NodeList c = domdoc.getElementsByTagName(tagName);
			int len = c != null ? c.getLength() : 0;
			for( int i = 0; i < len; i++ ) {
				Element elm = (Element)c.item(i);
				addItem(elm);
			}
			return true;
		}
		/**
		 * Every wrapper is asked, so a later match can write into info after an earlier one; the
		 * result tells whether any wrapper matched.
		 */
		final public boolean getVfxInfo( String id, VfxInfo info ) {
			boolean rc = false;
			for( int i = 0; i < itemlist.size(); i++ ) {
				EventItem item = (EventItem)itemlist.get(i);
				if( item.getVfxInfo(id,info) ) rc = true;
			}
			return rc;
		}
		protected Vector itemlist = null;
	}
	private class LayoutDivList extends EventItemListImpl {
		private LayoutDivList() {
			super();
		}
		protected EventItem getNewItem(Element link) {
			if( link == null ) return null;
			return new LayoutDiv(link);
		}
		public boolean updateItems(Document domdoc) {
			return updateItems(domdoc, "DIV");
		}
	}

	private class BodyOnLoadList extends EventItemListImpl {
		private BodyOnLoadList() {
			super();
		}
		protected EventItem getNewItem(Element link) {
			if( link == null ) return null;
			return new BodyOnLoad(link);
		}
		public boolean updateItems(Document domdoc) {
			return updateItems(domdoc, "BODY");
		}
	}

	private class ScriptList extends EventItemListImpl {
		private ScriptList() {
			super();
		}
		protected EventItem getNewItem(Element link) {
			if( link == null ) return null;
			return new Script(link);
		}
		/**
		 * First Script in the list whose getType is 2, or null.
		 */
		private Script getPreload() {
			for( int i = 0; i < itemlist.size(); i++) {
				Script script = (Script)itemlist.get(i);
				if( script.getType() == 2 ) {
					return script;
				}
			}
			return null;
		}
		public ArrayList getPreloadArrayList() {
			Script script = getPreload();
			if( script != null )
				return script.getFunctionArray();
			return null;
		}
		/**
		 * After a successful removal, a preload SCRIPT left with no type-13 tokens is removed from
		 * the list and its element is deleted from the document. When nothing was removed, false
		 * is returned and the preload is not checked.
		 */
		public boolean removeName(String nm) {
			if( !super.removeName(nm) )
				return false;
			Script preload = getPreload();
			if( preload != null ) {
				int num = preload.numOfFunction();
				if( num == 0 ) {
					removeItem(preload,true);
				}
			}
			return true;
		}
		/**
		 * Applies only the base name removal, so the empty-preload cleanup of removeName does not
		 * run here; always returns true.
		 */
		public boolean removeId(String nm, int num) {
			super.removeName(nm);
			return true;
		}
		public boolean updateItems(Document domdoc) {
			return updateItems(domdoc, "SCRIPT");
		}
	}

	/**
	 * Created by the constructor and never reassigned, but filled only by initialize.
	 */
	private EventEditAdapter.ScriptList slist = null;
	private EventEditAdapter.BodyOnLoadList blist = null;
	private EventEditAdapter.LayoutDivList dlist = null;
	private Document domdoc = null;

	public interface EventItemList {
		boolean isRegisted(Element link);
		boolean removeName(String name);
		boolean changeMouseOverImage( String nm, String newSrc );
		boolean changeMouseOutImage( String nm, String newSrc );
		boolean changeName( String orgName, String newName );
		boolean changeId( String orgId, String newId );
		boolean changeVfxEffect( String nm, String func, String param1, int param2, int param3, int param4 );
		boolean addItem(Element link);
		boolean removeItem(EventItem rm,boolean remove_element);
		boolean updateItems(Document domdoc);
		boolean removeId( String id );
		boolean getVfxInfo( String id, VfxInfo info );
		void clear();
		int length();
	}
	/**
	 * Sends the request to the DIV, BODY and SCRIPT lists in that order and returns true whatever
	 * they report; the edit methods below follow the same pattern.
	 */
	public boolean removeName(String nm) {
		((EventEditAdapter.EventItemList)dlist).removeName(nm);
		((EventEditAdapter.EventItemList)blist).removeName(nm);
		((EventEditAdapter.EventItemList)slist).removeName(nm);
		return true;
	}
	public boolean changeMouseOverImage( String nm, String img ) {
		((EventEditAdapter.EventItemList)dlist).changeMouseOverImage(nm,img);
		((EventEditAdapter.EventItemList)blist).changeMouseOverImage(nm,img);
		((EventEditAdapter.EventItemList)slist).changeMouseOverImage(nm,img);
		return true;
	}
	public boolean changeMouseOutImage( String nm, String img ) {
		((EventEditAdapter.EventItemList)dlist).changeMouseOutImage(nm,img);
		((EventEditAdapter.EventItemList)blist).changeMouseOutImage(nm,img);
		((EventEditAdapter.EventItemList)slist).changeMouseOutImage(nm,img);
		return true;
	}
	public boolean changeName( String orgName, String newName ) {
		((EventEditAdapter.EventItemList)dlist).changeName(orgName,newName);
		((EventEditAdapter.EventItemList)blist).changeName(orgName,newName);
		((EventEditAdapter.EventItemList)slist).changeName(orgName,newName);
		return true;
	}
	public boolean changeId( String orgId, String newId ) {
		((EventEditAdapter.EventItemList)dlist).changeId(orgId,newId);
		((EventEditAdapter.EventItemList)blist).changeId(orgId,newId);
		((EventEditAdapter.EventItemList)slist).changeId(orgId,newId);
		return true;
	}
	/**
	 * With non-null info, removes the id's entries from body onload scripts, then asks the script
	 * list to remove the id as a name; info itself is not read further.
	 */
	public boolean changeVfxEffect( String id, VfxInfo info ) {
		if( info == null )
			return false;
		((EventEditAdapter.EventItemList)blist).removeId(id);
		slist.removeId(id,blist.length());
		return true;
	}
	/**
	 * The DIV and BODY lists drop wrappers whose id or onload is gone, and the script list then
	 * removes the id as a name.
	 */
	public boolean removeId( String id ) {
		((EventEditAdapter.EventItemList)dlist).removeId(id);
		((EventEditAdapter.EventItemList)blist).removeId(id);
		slist.removeId(id,blist.length());
		return true;
	}
	public boolean insertVfxScript( String id, VfxInfo info ) {
		if( info == null )
			return false;
		((EventEditAdapter.EventItemList)blist).removeId(id);
		slist.removeId(id,blist.length());
		return true;
	}

	/**
	 * Returns false only when id or info is null; otherwise asks every list and returns true even
	 * if nothing matched.
	 */
	public boolean getVfxInfo( String id, VfxInfo info ) {
		if( id == null || info == null )
			return false;
		((EventEditAdapter.EventItemList)dlist).getVfxInfo(id,info);
		((EventEditAdapter.EventItemList)blist).getVfxInfo(id,info);
		((EventEditAdapter.EventItemList)slist).getVfxInfo(id,info);
		return true;
		
	}
	/**
	 * Tries the prefix followed by 0, 1, 2 and so on, and returns the first candidate not in ids.
	 * With ids {Layer0, Layer1} and prefix Layer, the result is Layer2. Since ids is finite, at
	 * most ids.length + 1 candidates are tried.
	 */
	public static String getUnique( String prefixString, String[] ids){
		for( int i = 0; ; i++ ) {
			String id = prefixString+Integer.toString(i);
			if( isUnique(id,ids) )
				return id;
		}
	}
	public static String getUniqueLayerId(String[] ids) {
		return getUnique( "Layer", ids );
	}
	/**
	 * A null array counts as no ids in use; the comparison is exact and case-sensitive.
	 */
	public static boolean isUnique(String nameId,String[] ids){
		if( ids == null )
			return true;
		for( int j = 0; j < ids.length; j++ ){
			if( nameId.equals(ids[j]) )
				return false;
		}
		return true;
	}
	/**
	 * Collects the values of one attribute across a DOM subtree; the whole walk happens in the
	 * constructor, and getIds copies the results into an array.
	 */
	public class attributeEnumerator {
		private attributeEnumerator(String attr, Node top) {
			String[] attrs = new String[1];
			attrs[0] = attr;
			vec.clear();
			// A null or empty attribute name leaves the result empty.
			if( attr == null || attr.length() <= 0 )
				return;
			enumerate(top, attrs);
		}
		private Vector vec = new Vector();

		public String[] getIds() {
			String[] ret = new String[vec.size()];
			for( int i = 0; i < vec.size(); i++ ) {
				ret[i] = (String)( vec.get(i));
			}
			return ret;
		}

		/**
		 * Visits top before its children, depth first, so values come in document order;
		 * duplicates are kept and empty values skipped. Non-element nodes such as the Document
		 * itself add nothing but are still descended into.
		 */
		private void enumerate(Node top, String[] attr) {
			if( top == null )
				return;
			if( top.getNodeType() == Node.ELEMENT_NODE ) {
				for( int i = 0; i < attr.length; i++ ) {
					String id = ((Element)top).getAttribute(attr[i]);
					if( id != null && id.length() > 0 )
						vec.add(id);
				}
			}
			for( Node child = top.getFirstChild(); child != null; child = child.getNextSibling() ) {
				enumerate(child,attr);
			}
		}
	}
	/**
	 * Every non-empty id in the document, duplicates included, in a form that suits getUnique and
	 * isUnique.
	 */
	public String[] getIds() {
		attributeEnumerator aEnum = new attributeEnumerator("id",domdoc);
		return aEnum.getIds();
	}
	/**
	 * Same walk over class attribute values; each value is one whole attribute string.
	 */
	public String[] getClasses() {
		attributeEnumerator aEnum = new attributeEnumerator("class",domdoc);
		return aEnum.getIds();
	}
	/**
	 * Returns the preload script's own token list, or null when no script has type 2.
	 */
	public ArrayList getPreloadArrayList() {
		if( slist == null )
			return null;
		return slist.getPreloadArrayList();
	}
}
