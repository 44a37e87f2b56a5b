/*
 * Gives XML tooling a fixed content model for a set of tags under the "f" prefix, so that the tags
 * and their attribute names can be looked up. A static namespace object supplies the prefix and
 * URI. A static named-node map builds eighteen element declarations when the class loads and fills
 * each one's attribute map, with every attribute typed as CDATA. The document methods hand out
 * these two shared objects, so every instance exposes the same declarations. No call order is
 * needed beyond class loading.
 */
package com.ibm.etools.jsf.facelet.internal.contentmodel;

import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamespace;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMDataTypeImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.basic.CMElementDeclarationImpl;

/**
 * Read-only view over the static namespace and element map, with no entities and no properties.
 * Separate instances hold no state of their own.
 */
public class ExtraJSF2CoreCMDocument implements CMDocument {
	/**
	 * A single namespace object shared by every instance. It only reports a prefix and a URI and
	 * declines all property queries.
	 */
	static CMNamespace namespace = new CMNamespace() {
		public String getPrefix() {
			return "f";
		}
		
		// The URI and the prefix are reported together, but the element names below spell out the
		// "f:" prefix literally. Changing getPrefix therefore does not rename any element, and
		// lookups must still use the literal prefixed names.
		public String getURI() {
			return "http://java.sun.com/jsf/core";
		}

		public String getNodeName() {
			// An empty name rather than null, so callers that compare or print node names do not
			// meet a null here.
			return "";
		}

		public int getNodeType() {
			// A fixed type code for this namespace node. It differs from the document's own code
			// below, so callers that branch on node type can tell the two apart.
			return 8;
		}

		public Object getProperty(String propertyName) {
			return null;
		}

		public boolean supports(String propertyName) {
			return false;
		}
	};
	
	/**
	 * Built once when the class initializes and shared by all instances. Any change a caller makes
	 * through an element's getAttributeMap is seen by every user of this document.
	 */
	static CMNamedNodeMap elements = new CMNamedNodeMap() {
		// Each declaration is created with a null first argument and a name that already includes
		// the prefix. getNamedItem matches against exactly this full string.
		CMElementDeclarationImpl eActionListener = new FaceletsCMElementDeclarationImpl(null, "f:actionListener");
		CMElementDeclarationImpl eAjax = new FaceletsCMElementDeclarationImpl(null, "f:ajax");
		CMElementDeclarationImpl eConvertDateTime = new FaceletsCMElementDeclarationImpl(null, "f:convertDateTime");
		CMElementDeclarationImpl eConvertNumber = new FaceletsCMElementDeclarationImpl(null, "f:convertNumber");
		CMElementDeclarationImpl eConverter = new FaceletsCMElementDeclarationImpl(null, "f:converter");
		CMElementDeclarationImpl eEvent = new FaceletsCMElementDeclarationImpl(null, "f:event");
		// No attributes are added for metadata in the initializer below, so its attribute map
		// stays as the constructor leaves it.
		CMElementDeclarationImpl eMetadata = new FaceletsCMElementDeclarationImpl(null, "f:metadata");
		CMElementDeclarationImpl eViewParam = new FaceletsCMElementDeclarationImpl(null, "f:viewParam");
		CMElementDeclarationImpl eSelectItems = new FaceletsCMElementDeclarationImpl(null, "f:selectItems");
		CMElementDeclarationImpl eSetPropertyActionListener = new FaceletsCMElementDeclarationImpl(null, "f:setPropertyActionListener");
		CMElementDeclarationImpl eValidateBean = new FaceletsCMElementDeclarationImpl(null, "f:validateBean");
		CMElementDeclarationImpl eValidateDoubleRange = new FaceletsCMElementDeclarationImpl(null, "f:validateDoubleRange");
		CMElementDeclarationImpl eValidateLongRange = new FaceletsCMElementDeclarationImpl(null, "f:validateLongRange");
		CMElementDeclarationImpl eValidateLength = new FaceletsCMElementDeclarationImpl(null, "f:validateLength");
		CMElementDeclarationImpl eValidateRegex = new FaceletsCMElementDeclarationImpl(null, "f:validateRegex");
		CMElementDeclarationImpl eValidateRequired = new FaceletsCMElementDeclarationImpl(null, "f:validateRequired");
		CMElementDeclarationImpl eValidator = new FaceletsCMElementDeclarationImpl(null, "f:validator");
		CMElementDeclarationImpl eValueChangeListener = new FaceletsCMElementDeclarationImpl(null, "f:valueChangeListener");
		
		// The array order fixes both the indices used by item() and the order of iteration. For
		// example, index 0 is actionListener, 7 is viewParam and 17 is valueChangeListener. The
		// trailing comma adds no element, so the length is 18.
		CMElementDeclaration[] e = new CMElementDeclaration[] {
			eActionListener, 
			eAjax, 
			eConvertDateTime, 
			eConvertNumber, 
			eConverter, 
			eEvent, 
			eMetadata, 
			eViewParam,
			eSelectItems, 
			eSetPropertyActionListener, 
			eValidateBean, 
			eValidateDoubleRange, 
			eValidateLongRange, 
			eValidateLength, 
			eValidateRegex, 
			eValidateRequired, 
			eValidator, 
			eValueChangeListener,
		};
		{
			// Java runs field initializers and this instance block in textual order, so the
			// element fields and the array already exist here. Moving this block above them would
			// fail with a NullPointerException. One CDATA data type object is shared by every
			// attribute declaration.
			CMDataType cdataType = new CMDataTypeImpl("CDATA", "");
			
			// Every attribute below is built with the same second argument, 1, and the same CDATA
			// type, so attributes differ only in name and owning element.
			eActionListener.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("type", 1, cdataType));
			eActionListener.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eActionListener.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));

			eAjax.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("disabled", 1, cdataType));
			eAjax.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("event", 1, cdataType));
			eAjax.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("execute", 1, cdataType));
			eAjax.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("immediate", 1, cdataType));
			eAjax.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("listener", 1, cdataType));
			eAjax.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("onevent", 1, cdataType));
			eAjax.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("onerror", 1, cdataType));
			eAjax.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("render", 1, cdataType));
			
			// convertDateTime receives eight attributes, ending with the binding and for pair that
			// most elements here share.
			eConvertDateTime.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("dateStyle", 1, cdataType));
			eConvertDateTime.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("locale", 1, cdataType));
			eConvertDateTime.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("pattern", 1, cdataType));
			eConvertDateTime.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("timeStyle", 1, cdataType));
			eConvertDateTime.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("timeZone", 1, cdataType));
			eConvertDateTime.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("type", 1, cdataType));
			eConvertDateTime.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eConvertDateTime.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
			
			// convertNumber has the largest plain set after viewParam, with thirteen attributes
			// including the digit limits and currency settings.
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("currencyCode", 1, cdataType));
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("currencySymbol", 1, cdataType));
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("groupingUsed", 1, cdataType));
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("integerOnly", 1, cdataType));
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("locale", 1, cdataType));
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("maxFractionDigits", 1, cdataType));
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("maxIntegerDigits", 1, cdataType));
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("minFractionDigits", 1, cdataType));
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("minIntegerDigits", 1, cdataType));
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("pattern", 1, cdataType));
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("type", 1, cdataType));
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eConvertNumber.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
			
			eConverter.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("converterId", 1, cdataType));
			eConverter.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eConverter.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
			
			eEvent.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("type", 1, cdataType));
			eEvent.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("listener", 1, cdataType));
	
			// viewParam mixes value, converter, validator and message attributes. Its thirteen
			// entries make it the largest attribute map in this document.
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("converter", 1, cdataType));
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("converterMessage", 1, cdataType));
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("id", 1, cdataType));
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("name", 1, cdataType));
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("required", 1, cdataType));
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("requiredMessage", 1, cdataType));
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("validator", 1, cdataType));
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("validatorMessage", 1, cdataType));
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("value", 1, cdataType));
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("valueChangeListener", 1, cdataType));
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("maxlength", 1, cdataType));
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eViewParam.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
			
			// Unlike most elements here, selectItems is given no "for" attribute. A lookup of
			// "for" on it finds nothing.
			eSelectItems.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eSelectItems.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("id", 1, cdataType));
			eSelectItems.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("value", 1, cdataType));
			eSelectItems.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("var", 1, cdataType));
			eSelectItems.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("itemValue", 1, cdataType));
			eSelectItems.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("itemLabel", 1, cdataType));
			eSelectItems.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("itemDescription", 1, cdataType));
			eSelectItems.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("itemDisabled", 1, cdataType));
			eSelectItems.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("itemLabelEscaped", 1, cdataType));
			eSelectItems.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("noSelectionOption", 1, cdataType));
			
			// setPropertyActionListener has value, target and for, but no binding.
			eSetPropertyActionListener.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("value", 1, cdataType));
			eSetPropertyActionListener.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("target", 1, cdataType));
			eSetPropertyActionListener.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
			
			eValidateBean.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("validationGroups", 1, cdataType));
			eValidateBean.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("disabled", 1, cdataType));
			eValidateBean.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eValidateBean.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
			
			// The double-range, long-range and length validators get the same five attribute
			// names, so a change to one set is not reflected in the others.
			eValidateDoubleRange.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("disabled", 1, cdataType));
			eValidateDoubleRange.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eValidateDoubleRange.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
			eValidateDoubleRange.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("maximum", 1, cdataType));
			eValidateDoubleRange.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("minimum", 1, cdataType));
	
			eValidateLongRange.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("disabled", 1, cdataType));
			eValidateLongRange.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eValidateLongRange.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
			eValidateLongRange.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("maximum", 1, cdataType));
			eValidateLongRange.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("minimum", 1, cdataType));
	
			eValidateLength.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("disabled", 1, cdataType));
			eValidateLength.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eValidateLength.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
			eValidateLength.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("maximum", 1, cdataType));
			eValidateLength.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("minimum", 1, cdataType));
			
			eValidateRegex.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("pattern", 1, cdataType));
			eValidateRegex.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("disabled", 1, cdataType));
			eValidateRegex.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eValidateRegex.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
			
			eValidateRequired.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("disabled", 1, cdataType));
			eValidateRequired.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eValidateRequired.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
			
			eValidator.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("validatorId", 1, cdataType));
			eValidator.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("disabled", 1, cdataType));
			eValidator.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eValidator.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
			
			eValueChangeListener.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("type", 1, cdataType));
			eValueChangeListener.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("binding", 1, cdataType));
			eValueChangeListener.getAttributeMap().put(new FaceletCMAttributeDeclarationImpl("for", 1, cdataType));
		}
		
		// Always 18, because the array is fixed when the map is built.
		public int getLength() {
			return e.length;
		}

		public CMNode getNamedItem(String name) {
			// Linear scan in array order that returns the first exact, case-sensitive match on the
			// full prefixed name. For example, "f:ajax" returns index 1, while "ajax" or "f:Ajax"
			// match nothing.
			for (int i = 0; i < e.length; i++) {
				if( e[i].getNodeName().equals(name) ) 
					return e[i]; 
			}
			// A miss returns null rather than throwing, so callers must check for null.
			return null;
		}

		public CMNode item(int index) {
			// No bounds check is made. Indices 0 through 17 are valid, and 18 or a negative index
			// throws ArrayIndexOutOfBoundsException.
			return e[index];
		}

		public Iterator iterator() {
			// Iterates over a fixed-size list backed by the array. Calling remove on the iterator
			// throws UnsupportedOperationException, so the element set cannot be changed through
			// it.
			return Arrays.asList(e).iterator();
		}
	};
	
	/**
	 * Returns the shared static map itself, not a copy.
	 */
	public CMNamedNodeMap getElements() {
		return elements;
	}

	public CMNamedNodeMap getEntities() {
		// This document declares no entities and returns null rather than an empty map, so callers
		// must guard against null.
		return null;
	}

	public CMNamespace getNamespace() {
		// The same static namespace object is returned to every caller.
		return namespace;
	}

	public String getNodeName() {
		// Empty rather than null, matching the namespace node.
		return "";
	}

	public int getNodeType() {
		// A fixed type code for this document node, distinct from the value 8 that the namespace
		// reports.
		return 4;
	}
	
	public Object getProperty(String propertyName) {
		// No properties are stored, so every name yields null, consistent with supports answering
		// false.
		return null;
	}

	public boolean supports(String propertyName) {
		// Reports no support for any property, whatever name is passed.
		return false;
	}
}
