/*
 * Cache extension for the tds tag, working in two directions. addExtensibilityElements takes a
 * global element or attribute declaration, finds or creates its MR model object, and appends to
 * the given DOM element one tds child for each TDS message set representation, carrying that
 * representation's tag and name. resolveExtensibilityElement turns such a DOM element into an
 * MRBaseTDSElementRepCache attached to an element or attribute declaration cache.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache;

import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRMsgCollectionHelper;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.IMessageSetCacheExtension;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSAttributeRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Element;

public class MessageSetCacheTDSExtensibilityElement implements IMessageSetCacheExtension {

	public static final String _TDS_WIRE_FORMAT_ = "tds";

	public MessageSetCacheTDSExtensibilityElement() {
	}

	/**
	 * Serves as the table key in MessageSetCacheManagerExtension when this class is contributed as
	 * an extension.
	 */
	public String getTagName() {
		return _TDS_WIRE_FORMAT_;
	}

	public void addExtensibilityElements(MRMessageSet messageSet, EObject globalComponent, Element element) {
		XSDConcreteComponent xsdComponent = null;
		MRMapperHelper mapperHelper = null;
		// Non-schema objects are ignored, and so are schema components whose DOM tag is neither
		// element nor attribute.
		if (globalComponent instanceof XSDConcreteComponent) {
			xsdComponent = (XSDConcreteComponent) globalComponent;
			MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdComponent.getSchema());
			mapperHelper = adapter.getMRMapperHelper();
			// The DOM tag chooses the branch and the cast, so an element tag must come with an
			// XSDElementDeclaration and an attribute tag with an XSDAttributeDeclaration, or a
			// ClassCastException is thrown.
			if (IMessageSetCache._ELEMENT_TAGNAME_.equals(element.getTagName())) {
				MRGlobalElement mrGlobalElement =
					mapperHelper.getOrCreateAndAddMRGlobalElement((XSDElementDeclaration) xsdComponent);
				refreshMRTDSBaseElementRep(element, messageSet, mrGlobalElement);
			} else if (IMessageSetCache._ATTRIBUTE_TAGNAME_.equals(element.getTagName())) {
				MRGlobalAttribute mrGlobalAttribute =
					mapperHelper.getOrCreateAndAddMRGlobalAttribute((XSDAttributeDeclaration) xsdComponent);
				refreshMRTDSBaseElementRep(element, messageSet, mrGlobalAttribute);
			}
		}

	}

	/**
	 * Only element and attribute declaration caches take the result; the new cache goes into their
	 * extensibility list, which the static lookups in MRBaseTDSElementRepCache scan by
	 * representation name.
	 */
	public void resolveExtensibilityElement(IMSGNamedComponent mxsdContainerComponent, Element extensibilityElement) {
		MRBaseTDSElementRepCache mrBaseRepCache;
		if (mxsdContainerComponent instanceof AttributeDeclarationCache || mxsdContainerComponent instanceof ElementDeclarationCache) {
			mrBaseRepCache = new MRBaseTDSElementRepCache(extensibilityElement);
			mxsdContainerComponent.getExtensibilityElements().add(mrBaseRepCache);
		}
	}

	private void refreshMRTDSBaseElementRep(Element e, MRMessageSet mset, MRGlobalAttribute mrGlobalAttribute) {
		MRMessageSetRepHelper msRepHelper = new MRMessageSetRepHelper(mset);
		MRBaseHelper base = new MRBaseHelper();
		// Returns without adding any child when the MR attribute has no underlying XSD
		// declaration.
		if (base.getAttributeDeclaration(mrGlobalAttribute) == null) {
			return;
		}
		MRTDSPhysicalRepHelper phyRepHelper =
			new MRTDSPhysicalRepHelper(MRMsgCollectionHelper.getInstance().getMRMsgCollection(mrGlobalAttribute));
		List msRepl = msRepHelper.getMRTDSMessageSetRep();
		MRTDSAttributeRepHelper attrRepHelper;
		MRBaseTDSElementRep baseElement;
		Element tdsElement;
		// One tds child is added for each TDS representation: with two representations, two
		// children are appended, each with that representation's tag and its name as
		// messageSetDefaultRep. Existing children are never removed, so repeated calls add more
		// children.
		for (Iterator iterator = msRepl.iterator(); iterator.hasNext();) {
			MRTDSMessageSetRep msr = (MRTDSMessageSetRep) iterator.next();
			attrRepHelper = phyRepHelper.getMRTDSAttributeRepHelper(mrGlobalAttribute, msr);
			baseElement = attrRepHelper.getMRBaseTDSElementRep();
			// Created from the target's owner document, because DOM allows appending only nodes
			// that belong to the same document.
			tdsElement = e.getOwnerDocument().createElement(MessageSetCacheTDSExtensibilityElement._TDS_WIRE_FORMAT_);
			tdsElement.setAttribute(MRBaseTDSElementRepCache._TAG_, baseElement.getTag());
			tdsElement.setAttribute("messageSetDefaultRep", msr.getName());
			e.appendChild(tdsElement);
		}
	}

	/**
	 * Element version of the attribute method above: it uses element representation helpers and
	 * adds one child for each representation in the same way.
	 */
	private void refreshMRTDSBaseElementRep(Element e, MRMessageSet mset, MRGlobalElement mrGlobalElement) {
		MRMessageSetRepHelper msRepHelper = new MRMessageSetRepHelper(mset);
		MRBaseHelper base = new MRBaseHelper();
		if (base.getElementDeclaration(mrGlobalElement) == null) {
			return;
		}
		MRTDSPhysicalRepHelper phyRepHelper =
			new MRTDSPhysicalRepHelper(MRMsgCollectionHelper.getInstance().getMRMsgCollection(mrGlobalElement));
		List msRepl = msRepHelper.getMRTDSMessageSetRep();
		MRTDSElementRepHelper elemRepHelper;
		MRBaseTDSElementRep baseElement;
		Element tdsElement;
		for (Iterator iterator = msRepl.iterator(); iterator.hasNext();) {
			MRTDSMessageSetRep msr = (MRTDSMessageSetRep) iterator.next();
			elemRepHelper = phyRepHelper.getMRTDSElementRepHelper(mrGlobalElement, msr);
			baseElement = elemRepHelper.getMRBaseTDSElementRep();
			tdsElement = e.getOwnerDocument().createElement(MessageSetCacheTDSExtensibilityElement._TDS_WIRE_FORMAT_);
			tdsElement.setAttribute(MRBaseTDSElementRepCache._TAG_, baseElement.getTag());
			tdsElement.setAttribute("messageSetDefaultRep", msr.getName());
			e.appendChild(tdsElement);
		}
	}

}
