package com.ibm.etools.siteedit.style.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base of the style tree; each node knows its parent and an ordered child list, and notifies
 * observers on structural or title changes.
 */
public abstract class StyleComponent extends Observable {
	public static final  int 		PAGE = 1;
	public static final  int 		STYLE = 2;
	public static final  int 		ROOT = 3;
	public static final  int 		BANNER = 4;
	public static final  int 		LOGO = 5;
	public static final  int 		THEME = 6;
	public static final  int 		HEADER = 7;
	public static final  int 		NAVIGATION = 8;
	public static final  int 		ANCHOR = 9;
	public static final  int 		BG = 10;
	public static final  int 		HR = 11;
	public static final  int 		LIST = 12;
	public static final  int 		SITEMAP = 13;
	public static final  int 		TABLE = 14;
	public static final  int 		TEXT = 15;
	public static final  int 		FILLER = 16;
	public static final  int 		BUTTON = 17;
	public static final  int 		LEVEL = 18;
	public static final  int 		BORDER = 19;
	public static final  int 		LOGOSRC = 20;

	private String title = "";
	private String layout = "";
	private String style = "";
	private StyleComponent parent = null;
	private ArrayList children = new ArrayList();

/**
 * Returns the kind of this component.
 *
 *@return int	one of the type constants
 *
 */
abstract public int getType();

/*------------------------------------------------------------------------------
 *
 *      Observable support
 *
 *
 -------------------------------------------------------------------------------*/

protected void setChangedAndNotify() {
		// The changed flag must be set first, or notifyObservers sends nothing.
		setChanged();
		notifyObservers();
}


/*------------------------------------------------------------------------------
 *
 *      Custom Setter/Getter
 *
 *
 -------------------------------------------------------------------------------*/

/**
 * Sets the title.
 *@param	title	the title
 */
public void setTitle(String title) {
	this.title = title;
	this.setChangedAndNotify();
}

/**
 * Returns the title.
 *
 *@return java.lang.String
 *
 */
public String getTitle() {
	return title;
}

/**
 *	Sets the parent component.
 *
 *@param	component	the parent component
 */
public void setParent(StyleComponent component) {
	parent = component;
}

/**
 * Returns the parent component.
 *
 *@return	the parent component
 *
 */
public StyleComponent getParent() {
	return parent;
}

/*------------------------------------------------------------------------------
 *
 *      Children Managers
 *
 *
 -------------------------------------------------------------------------------*/

/**
 * Returns the number of children.
 *
 *@return int	the number of children
 *
 */
public int numberOfChildren() {
	return children.size();
}

public int indexOf(StyleComponent child) {
	return children.indexOf(child);
}

/**
 * A null component is ignored silently, while addChildAt with null fails when it sets the parent.
 */
public void appendChild(StyleComponent component) {
	if (null == component) {
		return;
	}
		
	children.add(component);
	component.setParent(this);
	this.setChangedAndNotify();
}
/**
 * Index must be between zero and the child count, or ArrayList throws IndexOutOfBoundsException.
 */
public void addChildAt(int index, StyleComponent component) {
	children.add(index, component);
	component.setParent(this);
	this.setChangedAndNotify();
}
/**
 * If ref is not a child its index is -1 and the insert throws IndexOutOfBoundsException.
 */
public void addChildBefore(StyleComponent ref, StyleComponent component) {
	int index = indexOf(ref);
	addChildAt(index, component);
}
public void addChildAfter(StyleComponent ref, StyleComponent component) {
	if (indexOf(ref) < 0) throw new IndexOutOfBoundsException();
	
	int index = indexOf(ref) + 1;
	addChildAt(index, component);
}

/*------------------------------------------------------------------------------
 *
 *      Getters
 *
 *
 -------------------------------------------------------------------------------*/

public StyleComponent getChildAt(int index) {
	return (StyleComponent)children.get(index);
}

/*------------------------------------------------------------------------------
 *
 *      Removal
 *
 *
 -------------------------------------------------------------------------------*/

public StyleComponent removeChildAt(int index) {
	// The parent link is cleared before removal so the detached node no longer points into this
	// tree.
	StyleComponent comp = getChildAt(index);
	comp.setParent(null);
	children.remove(index);
	this.setChangedAndNotify();
	return comp;
}

public Iterator iterator() {
	return new StyleComponentIterator(this);
}

/**
 * Returns the element used to write this component out as XML.
 *
 * @return	the element for XML output
 */
public Element getElement(Document doc) {
	// subclasses provide the actual element
	return null;
}

}
