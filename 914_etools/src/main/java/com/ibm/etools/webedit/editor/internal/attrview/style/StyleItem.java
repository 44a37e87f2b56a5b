package com.ibm.etools.webedit.editor.internal.attrview.style;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.w3c.dom.Node;

/**
 * StyleItem stores all the information needed to generate a ValueInfo
 */
public class StyleItem extends StyleItemBase {
	/**
	 * Expanded names and values are parallel arrays built from one map, so index i of each refers
	 * to the same longhand property; either may be null.
	 */
	private String[] propertyNames;
	private String[] propertyValues;
	private String nodeName;
	private String source;
	private String fileName;
	
	/**
	 * StyleItem constructor.
	 * @param node the element the style belongs to
	 * @param cssDeclItem the CSS declaration item
	 * @param propertyName java.lang.String
	 * @param propertyNames expanded property names
	 * @param propertyValue java.lang.String
	 * @param propertyValues expanded property values
	 * @param nodeName java.lang.String
	 * @param source java.lang.String
	 * @param fileName java.lang.String
	 */
	public StyleItem(Node node, ICSSStyleDeclItem cssDeclItem, String propertyName, String[] propertyNames, String propertyValue, String[] propertyValues, String nodeName, String source, String fileName) {
		// The declared name and value become the display string and value of the base item.
		super(propertyName, propertyValue, node, cssDeclItem);
		this.propertyNames = propertyNames;
		this.propertyValues = propertyValues;
		this.nodeName = nodeName;
		this.source = source;
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public String getNodeName() {
		return nodeName;
	}

	/**
	 * The name is served from the base item's display string rather than kept in a field of this
	 * class.
	 */
	public String getPropertyName() {
		return getDisplayString();
	}

	public String[] getPropertyNames() {
		return propertyNames;
	}
	/**
	 * The value is served from the base item's value.
	 */
	public String getPropertyValue() {
		return getValue();
	}

	public String[] getPropertyValues() {
		return propertyValues;
	}
	public String getSource() {
		return source;
	}

}
