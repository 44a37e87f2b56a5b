/*
 * Checks attribute values typed in an attribute view against the content model of one DOM node's
 * element. The constructor records the node and a copy of the property parts, then reset fills a
 * table with one row per declared attribute. Each row holds the attribute's data type name and,
 * for ENUM and COLOR types, the allowed values. appendValues and appendNewValues extend that
 * table, and isValid, isValidColor and isValidFontSize look attributes up in it by
 * case-insensitive name. The remaining checks test the raw string or hand it to
 * AttributeValidatorUtil.
 */
package com.ibm.etools.jsf.support.attrview;

import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.webedit.utils.CollectionUtil;
import com.ibm.etools.jsf.util.ColorUtil;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMNode;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;

import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * HTML attribute validator
 */
public class AttributeValidator {
	/**
	 * Node whose element declaration supplies the table; it stays null when the constructor stops
	 * early, so isValidSrc then returns false.
	 */
	private Node node = null;
	private Shell shell = null;
	/**
	 * Parts registered with this validator, matched by identity in checkPropertyPart; null until a
	 * non-empty array is given.
	 */
	private PropertyPart parts[] = null;

	/**
	 * One table row: the attribute name, the content model's data type name, and the allowed
	 * values, which stay null for types other than ENUM and COLOR.
	 */
	private class AttributesValues {
		private String attr = null;
		private String attr_type = null;
		private String values[] = null;
	}

	/**
	 * Table built by reset, with one row per attribute the element declares; while it is null,
	 * isValid and isValidColor return false.
	 */
	private AttributesValues[] vals = null;

	/**
	 * Only element and comment nodes whose document has a ModelQuery are accepted; otherwise the
	 * method returns before node is set and before reset runs.
	 */
	public AttributeValidator(Node node, PropertyPart parts[]) {
		short type = node.getNodeType();
		if(type != Node.ELEMENT_NODE && type != Node.COMMENT_NODE) {
			return;
		}
		ModelQuery query = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
		if(query == null) {
			return;
		}
		this.node = node;

		// Copies the array, so later changes to the caller's array do not affect
		// checkPropertyPart.
		if(parts.length > 0) {
			this.parts = new PropertyPart[parts.length];
			for(int i = 0; i < parts.length; i++) {
				this.parts[i] = parts[i];
			}
		}
		// For a comment node reset returns at once, so the table stays null.
		reset();
	}

	/**
	 *
	 * Accept the new parts
	 *
	 */
	public void appendParts(PropertyPart parts[]) {
		// Builds a new array with the held parts first and the given parts after; for example, 2
		// held plus 3 given gives 5, with the new ones at indexes 2 to 4.
		if(parts.length > 0) {
			PropertyPart sh[] = new PropertyPart[this.parts.length + parts.length];

			for(int i = 0; i < this.parts.length; i++) {
				sh[i] = this.parts[i];
			}

			for(int i = 0; i < parts.length; i++) {
				sh[i + this.parts.length] = parts[i];
			}

			this.parts = sh;
		}
	}
	/**
	 *
	 * Accept the new values in the table of values
	 *
	 */
	public void appendValues(String attr, String values[]) {
		// Without a table there is nothing to extend; attributes not already in the table are
		// ignored here, while appendNewValues adds them.
		if(vals == null) {
			return;
		}
		for(int i = 0; i < vals.length; i++) {
			// Only the first row whose name matches, ignoring case, is extended; existing values
			// keep their order and the new ones follow, so {left, right} plus {center} becomes
			// {left, right, center}.
			if(attr.compareToIgnoreCase(vals[i].attr) == 0) {
				if(vals[i].values != null && vals[i].values.length > 0) {
					String sh[] = new String[vals[i].values.length + values.length];
					for(int k = 0; k < sh.length; k++) {
						if(k < vals[i].values.length) {
							sh[k] = new String(vals[i].values[k]);
						} else {
							sh[k] = new String(values[k - vals[i].values.length]);
						}
					}
					vals[i].values = sh;
				} else {
					// The row had no values yet, so it gets a copy of the given ones.
					String sh[] = new String[values.length];
					for(int k = 0; k < sh.length; k++) {
						sh[k] = new String(values[k]);
					}
					vals[i].values = sh;
				}
				return;
			}
		}
	}
	/**
	 *
	 * Accept the new attribute and his values in the table of values
	 *
	 */
	public void appendNewValues(String attr, String values[]) {
		// A name already in the table, compared ignoring case, is merged through appendValues
		// instead of adding a second row.
		if(vals != null) {
			for(int i = 0; i < vals.length; i++) {
				if(attr.compareToIgnoreCase(vals[i].attr) == 0) {
					appendValues(attr, values);
					return;
				}
			}
			// Copies every existing row one slot down, leaving index 0 free for the new attribute;
			// three rows become rows 1 to 3 of a four-row table.
			AttributesValues newVals[] = new AttributesValues[vals.length + 1];
			for(int i = 0; i < vals.length; i++) {
				newVals[i + 1] = new AttributesValues();
				newVals[i + 1].attr = vals[i].attr;
				newVals[i + 1].attr_type = vals[i].attr_type;
				if(vals[i].values != null && vals[i].values.length > 0) {
					newVals[i + 1].values = new String[vals[i].values.length];
					for(int k = 0; k < vals[i].values.length; k++) {
						newVals[i + 1].values[k] = new String(vals[i].values[k]);
					}
				} else {
					newVals[i + 1].values = null;
				}
			}
			vals = newVals;
		} else {
			// With no table yet, the new row becomes the only one.
			vals = new AttributesValues[1];
		}
		vals[0] = new AttributesValues();
		vals[0].attr = attr;
		String sh[] = new String[values.length];
		for(int i = 0; i < sh.length; i++) {
			sh[i] = new String(values[i]);
		}
		vals[0].values = sh;
	}
	/**
	 * Check if the PropertyPart is in the list
	 *
	 * @return boolean
	 * @param part to check
	 */

	public boolean checkPropertyPart(PropertyPart part) {
		if(parts == null || parts.length <= 0) {
			return false;
		}
		for(int i = 0; i < parts.length; i++) {
			if(parts[i] == part) {
				return true;
			}
		}
		return false;
	}
	public String[] getValues(String attr) {
		if(vals == null) {
			return null;
		}
		for(int i = 0; i < vals.length; i++) {
			if(attr.compareToIgnoreCase(vals[i].attr) == 0) {
				if(vals[i].attr_type.compareTo("ENUM") == 0) {
					String sh[] = new String[vals[i].values.length];
					for(int k = 0; k < sh.length; k++) {
						sh[k] = new String(vals[i].values[k]);
					}
					return null;
				}
				return null;
			}
		}
		return null;
	}
	/**
	 * Check if the current access key is in the current file
	 *
	 * @return true is already used
	 * @param key current key
	 */

	public boolean isUsedAccessKey(String key) {
		if(key == null) {
			return false;
		}
		// Compares the key, case-sensitively, against the access keys CollectionUtil collects for
		// the node.
		String keys[] = CollectionUtil.collectAccessKeys(node);
		if(keys != null) {
			for(int i = 0; i < keys.length; i++) {
				if(key.compareTo(keys[i]) == 0) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
	/**
	 * Check if the current TabIndex is in the current file
	 *
	 * @return true is already used
	 * @param tab_index tab-index
	 */

	public boolean isUsedTabIndex(String tab_index) {
		if(tab_index == null) {
			return false;
		}
		// The match is on the exact string, so "1" and "01" count as different tab indexes.
		String tabi[] = CollectionUtil.collectTabIndexes(node);
		if(tabi != null) {
			for(int i = 0; i < tabi.length; i++) {
				if(tab_index.compareTo(tabi[i]) == 0) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}
	/**
	 * Only rows typed ENUM or COLOR can pass; any other type, an attribute not in the table, or a
	 * null argument gives false.
	 */
	public boolean isValid(String attr, String value) {
		if(attr == null || value == null || vals == null)
			return false;
		for(int i = 0; i < vals.length; i++) {
			if(attr.compareToIgnoreCase(vals[i].attr) == 0) {
				if(vals[i].attr_type.compareTo("ENUM") != 0 && vals[i].attr_type.compareTo("COLOR") != 0) {
					return false;
				}
				// An ENUM or COLOR row without a value list accepts any value.
				if(vals[i].values == null || vals[i].values.length < 1) {
					return true;
				}
				for(int k = 0; k < vals[i].values.length; k++) {
					if(value.compareToIgnoreCase(vals[i].values[k]) == 0) {
						return true;
					}
				}
				// COLOR rows also take "#" followed only by hexadecimal digits, of any length:
				// "#ff00cc" and "#" alone pass, while "#ff00zz" fails at "z".
				if(vals[i].attr_type.compareTo("COLOR") == 0) {
					if(value.length() > 0 && value.substring(0, 1).compareTo("#") == 0) {
						if(value.length() > 1) {
							String tempVal = value.substring(1);
							String valid = new String("0123456789abcdefABCDEF");
							for(int h = 0; h < tempVal.length(); h++) {
								if(valid.indexOf(tempVal.substring(h, h + 1)) == -1) {
									return false;
								}
							}
						}
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Checks the value against the enumerated values of attribute attr on the CAPTION element; the
	 * result is true whenever the content model gives no such list.
	 */
	public boolean isValidCaption(Document doc, String attr, String value) {
		return AttributeValidatorUtil.validateAttributeValue(doc, "CAPTION", attr, value);
	}

	/**
	 * A null comment passes, and any text containing "--", such as "a--b", fails.
	 */
	public boolean isValidComment(String comment) {
		if(comment == null) {
			return true;
		}

		if(comment.indexOf("--") == -1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only the value is checked, by the number with optional "%" suffix rule in
	 * AttributeValidatorUtil.
	 */
	public boolean isValidLength(String attr, String value) {
		return AttributeValidatorUtil.isValidLength(value);
	}

	public boolean isValidMultiLength(String attr, String value) {
		return AttributeValidatorUtil.isValidMultiLength(value);
	}

	public boolean isValidPixels(String attr, String value) {
		return AttributeValidatorUtil.isValidPixels(value);
	}

	/**
	 * Here attr is passed on as the CSS property name whose metamodel values decide validity.
	 */
	public boolean isValidCSSDimension(Document doc,String attr, String value) {
		return AttributeValidatorUtil.isValidCSSLength(doc,attr,value);
	}

	public boolean isValidInteger(String attr, String value) {
		return AttributeValidatorUtil.isValidInteger(value);
	}

	public boolean isValidDecimal(String attr, String value) {
		return AttributeValidatorUtil.isValidDecimal(value);
	}

	/**
	 * Returns false when the validator has no node, the value is null, or the owner document is
	 * not an IDOMDocument; tagName and attr are not consulted.
	 */
	public boolean isValidSrc(String value, String tagName, String attr) {
		if(node == null || value == null) {
			return false;
		}
		Document doc = node.getOwnerDocument();
		if(doc == null || !(doc instanceof IDOMDocument)) {
			return false;
		}
		// mended: the page's LinkUtil is not built; its check, on LinkUtilBase: the source must not resolve to the page itself
		String base = LinkUtilBase.resolveBaseLocation(((IDOMDocument) doc).getModel());
		return base != null && !base.equalsIgnoreCase(LinkUtilBase.getAbsURL(new org.eclipse.core.runtime.Path(base), new org.eclipse.core.runtime.Path(base), value, true));
	}

	/**
	 * The attribute must be in the table, but its value list is not consulted; named colors come
	 * from the webedit ColorUtil list and are compared ignoring case.
	 */
	public boolean isValidColor(String attr, String value) {
		if(attr == null || value == null || vals == null)
			return false;
		for(int i = 0; i < vals.length; i++) {
			if(attr.compareToIgnoreCase(vals[i].attr) == 0) {
				List available_color_names = com.ibm.etools.webedit.utils.ColorUtil.getColorNames(true);
				if(available_color_names != null) {
					for(int w = 0; w < available_color_names.size(); w++) {
						if(StringUtil.compareIgnoreCase(value, (String) available_color_names.get(w))) {
							return true;
						}
					}
				}
				// Same "#" rule as in isValid: "#" followed by hexadecimal digits only, with "#"
				// alone included.
				if(value.length() > 0 && value.substring(0, 1).compareTo("#") == 0) {
					if(value.length() > 1) {
						String tempVal = value.substring(1);
						String valid = new String("0123456789abcdefABCDEF");
						for(int h = 0; h < tempVal.length(); h++) {
							if(valid.indexOf(tempVal.substring(h, h + 1)) == -1) {
								return false;
							}
						}
					}
					return true;
				}
				return false;
			}
		}
		return false;
	}
	/**
	 * Needs no table: the allowed keywords are the string values the CSS content model lists for
	 * background-color, each added with a label from the resource bundle.
	 */
	public boolean isValidCSSColor(String attr, String value) {
		if(attr == null || value == null)
			return false;

		SelectionTable colorvalues = new SelectionTable();
		for(Object o : ((PropCMNode) PropCMProperty.getInstanceOf("background-color")).getValues()) {
			if(o instanceof String) {
				String prop_value = o.toString();
				colorvalues.addItem(prop_value, ResourceHandler.getString("PropertyValue." + prop_value));
			}
		}
		String[] available_color_values = null;
		if(colorvalues != null) {
			available_color_values = colorvalues.getValues();
		}

		if(available_color_values != null && available_color_values.length > 0) {
			for(int i = 0; i < available_color_values.length; i++) {
				if(value.compareToIgnoreCase(available_color_values[i]) == 0) {
					return true;
				}
			}
		}

		// Otherwise the same "#" plus hexadecimal digits rule as in isValidColor applies.
		if(value.length() > 0 && value.substring(0, 1).compareTo("#") == 0) {
			if(value.length() > 1) {
				String tempVal = value.substring(1);
				String valid = new String("0123456789abcdefABCDEF");
				for(int h = 0; h < tempVal.length(); h++) {
					if(valid.indexOf(tempVal.substring(h, h + 1)) == -1) {
						return false;
					}
				}
			}
			return true;
		}

		return false;
	}

	/**
	 * HTML font sizes 1 to 7, -1 to -6 and +0 to +6 pass for any attribute found in the table;
	 * other values must be in that row's value list, so "+7" passes only if it is listed.
	 */
	public boolean isValidFontSize(String attr, String value) {
		if(attr == null || value == null)
			return false;
		for(int i = 0; i < vals.length; i++) {
			if(attr.compareToIgnoreCase(vals[i].attr) == 0) {

				if((value.compareToIgnoreCase("1") == 0) || (value.compareToIgnoreCase("2") == 0) || (value.compareToIgnoreCase("3") == 0) || (value.compareToIgnoreCase("4") == 0) || (value.compareToIgnoreCase("5") == 0) || (value.compareToIgnoreCase("6") == 0) || (value.compareToIgnoreCase("7") == 0) || (value.compareToIgnoreCase("-1") == 0) || (value.compareToIgnoreCase("-2") == 0) || (value.compareToIgnoreCase("-3") == 0) || (value.compareToIgnoreCase("-4") == 0) || (value.compareToIgnoreCase("-5") == 0) || (value.compareToIgnoreCase("-6") == 0) || (value.compareToIgnoreCase("+0") == 0) || (value.compareToIgnoreCase("+1") == 0) || (value.compareToIgnoreCase("+2") == 0) || (value.compareToIgnoreCase("+3") == 0) || (value.compareToIgnoreCase("+4") == 0) || (value.compareToIgnoreCase("+5") == 0) || (value.compareToIgnoreCase("+6") == 0)) {
					return true;
				}
				if(vals[i].values == null || vals[i].values.length <= 0) {
					return false;
				}
				for(int k = 0; k < vals[i].values.length; k++) {
					if(value.compareToIgnoreCase(vals[i].values[k]) == 0) {
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}
	/**
	 * Exactly one character is required: "a" passes, while "" and "ab" fail.
	 */
	public boolean isValidAccessKey(String k) {
		if(k == null) {
			return false;
		} else if(k.length() == 1) {
			return true;
		}
		return false;
	}
	/**
	 * The value must be digits only and at most 32767; the empty string passes both tests.
	 */
	public boolean isValidTabIndex(String value) {
		if(value == null) {
			return false;
		}
		if(value.length() > 0) {
			String valid = new String("0123456789");
			for(int h = 0; h < value.length(); h++) {
				if(valid.indexOf(value.substring(h, h + 1)) == -1) {
					return false;
				}
			}
		}

		// Fewer than five digits is always below 32767; with exactly five digits, string
		// comparison orders like numbers, so "32768" fails and "09999" passes.
		if(value.length() < 5) {
			return true;
		} else if(value.length() > 5) {
			return false;
		} else {
			if(value.compareTo("32767") > 0) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * (Re) loads the table of values.
	 *
	 */
	public void reset() {
		Node localNode = node;

		// Only element nodes get a table; other nodes return before the table is touched, so any
		// earlier table stays in place.
		if(localNode.getNodeType() != Node.ELEMENT_NODE) {
			return;
		}
		ModelQuery mq = ModelQueryUtil.getModelQuery(localNode.getOwnerDocument());
		if(mq == null) {
			return;
		}
		// If the content model has no declaration for the element, or it declares no attributes,
		// the existing table is kept unchanged.
		CMElementDeclaration elementDecl = mq.getCMElementDeclaration((Element) localNode);
		CMNamedNodeMap localCMAttributes = null;
		CMDataType localCMAttributeType = null;
		if(null != elementDecl) {
			localCMAttributes = elementDecl.getAttributes();
			int amount = localCMAttributes.getLength();
			if(amount > 0) {
				// Replaces the whole table, so values added through appendValues or
				// appendNewValues are lost on each reset.
				this.vals = new AttributesValues[amount];
				for(int g = 0; g < localCMAttributes.getLength(); g++) {
					CMNode CMtempNode = localCMAttributes.item(g);
					this.vals[g] = new AttributesValues();
					this.vals[g].attr = CMtempNode.getNodeName();
					// Entries that are not attribute declarations keep only their name.
					if(CMtempNode instanceof CMAttributeDeclaration) {
						localCMAttributeType = ((CMAttributeDeclaration) CMtempNode).getAttrType();
						String tempString = localCMAttributeType.getDataTypeName();
						String tempValues[] = null;
						if(tempString != null) {
							// ENUM rows take the declared enumerated values and COLOR rows take
							// the list from the jsf ColorUtil; every other type keeps null values.
							if(tempString.equals("ENUM")) {
								tempValues = localCMAttributeType.getEnumeratedValues();
							} else if(tempString.equals("COLOR")) {
								tempValues = ColorUtil.getValueList();
							}
							this.vals[g].attr_type = tempString;
						} else {
							this.vals[g].attr_type = new String("");
						}
						this.vals[g].values = tempValues;
					}
				}
			}
		}
		return;
	}

	public void setShell(Shell shell) {
		this.shell = shell;
	}
}
