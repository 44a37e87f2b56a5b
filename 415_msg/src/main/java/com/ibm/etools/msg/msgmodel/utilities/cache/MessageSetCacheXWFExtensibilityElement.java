/*
 * Writes and reads the "xwf" (XML wire format) parts of a message set cache. When the cache is
 * built, addExtensibilityElements receives a schema element declaration, attribute declaration or
 * MRMessage. It appends one "xwf" child to the cache DOM element for each XML message set
 * representation, recording the XML name and that representation's name. When the cache is read
 * back, resolveExtensibilityElement wraps the DOM element in a rep-cache object and adds it to the
 * named component's extensibility list. getTagName gives the "xwf" tag that both directions share.
 */
package com.ibm.etools.msg.msgmodel.utilities.cache;

import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRMsgCollectionHelper;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.IMessageSetCacheExtension;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLAttributeRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLMessageRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Element;

/**
 * Stateless, so one instance can serve any number of cache elements.
 */
public class MessageSetCacheXWFExtensibilityElement implements IMessageSetCacheExtension {

	/**
	 * The xml wire format metadata extension. 
	 */
	public final static String _XML_WIRE_FORMAT_ = "xwf"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.msgmodel.utilities.cache.impl.IMessageSetCacheExtension#getTagName()
	 */
	public String getTagName() {
		// The same constant is used as the child tag written by the refresh methods, so the tag
		// reported here matches the children appended.
		return _XML_WIRE_FORMAT_;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.msgmodel.utilities.cache.impl.IMessageSetCacheExtension#addExtensibilityElements(com.ibm.etools.msg.coremodel.MRMessageSet, org.eclipse.emf.ecore.EObject, org.w3c.dom.Element)
	 */
	public void addExtensibilityElements(MRMessageSet mrMSGSet, EObject emfMSGOBJ, Element xmlCacheElementRep) {
		// Schema components and messages take separate paths; any other EObject leaves the cache
		// element unchanged.
		if(emfMSGOBJ instanceof XSDConcreteComponent){
			// The mapper helper comes from the adapter of the schema that owns the component, so
			// the MR object looked up belongs to that schema's collection.
			MRMapperHelper mrXSDMapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(((XSDConcreteComponent)emfMSGOBJ).getSchema()).getMRMapperHelper();
			// The cache element's tag selects the cast: "element" expects an XSDElementDeclaration
			// and "attribute" an XSDAttributeDeclaration; other tags add nothing.
			if(("element").equals(xmlCacheElementRep.getTagName())){ //$NON-NLS-1$
				// The argument's static type picks the MRGlobalElement overload of
				// refreshMRXMLBaseElementRep.
				refreshMRXMLBaseElementRep(xmlCacheElementRep, mrMSGSet, mrXSDMapperHelper.getOrCreateAndAddMRGlobalElement((XSDElementDeclaration)emfMSGOBJ));
			} else if(("attribute").equals(xmlCacheElementRep.getTagName())){ //$NON-NLS-1$
				// This call resolves to the MRGlobalAttribute overload.
				refreshMRXMLBaseElementRep(xmlCacheElementRep, mrMSGSet, mrXSDMapperHelper.getOrCreateAndAddMRGlobalAttribute((XSDAttributeDeclaration)emfMSGOBJ));
			}
		} else if(emfMSGOBJ instanceof MRMessage){
			// Messages record more fields (render and id attribute details) than elements or
			// attributes, so they use their own method.
			refreshMRXMLMessageRep(xmlCacheElementRep, mrMSGSet, (MRMessage)emfMSGOBJ);
		} 
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.msgmodel.utilities.cache.impl.IMessageSetCacheExtension#resolveExtensibilityElement(com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent, org.w3c.dom.Element)
	 */
	public void resolveExtensibilityElement(IMSGNamedComponent msgNamedComponent, Element xmlCacheElementRep) {
			// Components other than attribute, element or message caches get no extensibility
			// element.
			if (!(msgNamedComponent instanceof AttributeDeclarationCache) && !(msgNamedComponent instanceof ElementDeclarationCache) 
					&& !(msgNamedComponent instanceof MRMessageCache)) 
				return;
			
			// Attribute and element caches both wrap the DOM element in MRBaseXMLElementRepCache,
			// which matches the shared xmlName and messageSetDefaultRep layout written at build
			// time.
			if(msgNamedComponent instanceof AttributeDeclarationCache) {
				MRBaseXMLElementRepCache xmlElementRep = new MRBaseXMLElementRepCache(xmlCacheElementRep);
				msgNamedComponent.getExtensibilityElements().add(xmlElementRep);
			} else if(msgNamedComponent instanceof ElementDeclarationCache) {
				MRBaseXMLElementRepCache xmlElementRep = new MRBaseXMLElementRepCache(xmlCacheElementRep);
				msgNamedComponent.getExtensibilityElements().add(xmlElementRep);
			} else if(msgNamedComponent instanceof MRMessageCache) {
				// Message caches use MRXMLMessageRepCache to match the wider attribute set written
				// by refreshMRXMLMessageRep.
				MRXMLMessageRepCache xmlMsgRep = new MRXMLMessageRepCache(xmlCacheElementRep);
				msgNamedComponent.getExtensibilityElements().add(xmlMsgRep);
			}

	}

	// Refresh MRXMLAttribureRep or MRXMLElementRep.
	private void refreshMRXMLBaseElementRep(Element xmlCacheElementRep, MRMessageSet mrMSGSet, MRGlobalAttribute mrGlobalAttribute){
		MRMessageSetRepHelper mrMSGSetRepHelper = new MRMessageSetRepHelper(mrMSGSet);
		XSDAttributeDeclaration xsdAttribureDecl = new MRBaseHelper().getAttributeDeclaration(mrGlobalAttribute);
		// With no schema declaration there is no XML name to compute, so no children are appended.
		if(xsdAttribureDecl == null) 
			return;
		// The physical rep helper is built from the message collection that holds the global
		// attribute.
		MRXMLPhysicalRepHelper mrXMLPhysicalRepHelper = new MRXMLPhysicalRepHelper(MRMsgCollectionHelper.getInstance().getMRMsgCollection(mrGlobalAttribute));
		// One child is appended per XML message set rep; with reps named A and B, two "xwf"
		// children appear, with messageSetDefaultRep A and B. With no reps, nothing is appended.
		Iterator mrMSGSetRepItr = mrMSGSetRepHelper.getMRXMLMessageSetRep().iterator();
		while(mrMSGSetRepItr.hasNext()){
			MRXMLMessageSetRep mrXMLMessageSetRep = (MRXMLMessageSetRep)mrMSGSetRepItr.next();
			MRXMLAttributeRepHelper mrXMLGlobalAttributeRepHelper = mrXMLPhysicalRepHelper.getMRXMLAttributeRepHelper(mrGlobalAttribute, mrXMLMessageSetRep);
			// The child is created by the cache element's owner document, because DOM appendChild
			// rejects nodes from another document.
			Element element = ((Element)xmlCacheElementRep).getOwnerDocument().createElement(_XML_WIRE_FORMAT_);
			// The XML name is computed per representation, so it can differ between children.
			element.setAttribute("xmlName",mrXMLGlobalAttributeRepHelper.getXmlName(xsdAttribureDecl)); //$NON-NLS-1$
			element.setAttribute("messageSetDefaultRep",mrXMLMessageSetRep.getName()); //$NON-NLS-1$
			xmlCacheElementRep.appendChild(element);
		}
	}
	
	// Refresh MRXMLAttribureRep or MRXMLElementRep.
	private void refreshMRXMLBaseElementRep(Element xmlCacheElementRep, MRMessageSet mrMSGSet, MRGlobalElement mrGlobalElement){
		MRMessageSetRepHelper mrMSGSetRepHelper = new MRMessageSetRepHelper(mrMSGSet);
		// Same steps as the attribute overload, using element declarations and element rep
		// helpers.
		XSDElementDeclaration xsdElementDecl = new MRBaseHelper().getElementDeclaration(mrGlobalElement);
		if(xsdElementDecl == null) 
			return;
		// The collection is looked up through MRMsgCollectionHelper, as in the attribute overload.
		MRXMLPhysicalRepHelper mrXMLPhysicalRepHelper = new MRXMLPhysicalRepHelper(MRMsgCollectionHelper.getInstance().getMRMsgCollection(mrGlobalElement));
		Iterator mrMSGSetRepItr = mrMSGSetRepHelper.getMRXMLMessageSetRep().iterator();
		while(mrMSGSetRepItr.hasNext()){
			MRXMLMessageSetRep mrXMLMessageSetRep = (MRXMLMessageSetRep)mrMSGSetRepItr.next();
			MRXMLElementRepHelper mrXMLGlobalElementRepHelper = mrXMLPhysicalRepHelper.getMRXMLElementRepHelper(mrGlobalElement, mrXMLMessageSetRep);
			Element element = ((Element)xmlCacheElementRep).getOwnerDocument().createElement(_XML_WIRE_FORMAT_);
			element.setAttribute("xmlName",mrXMLGlobalElementRepHelper.getXmlName(xsdElementDecl)); //$NON-NLS-1$
			element.setAttribute("messageSetDefaultRep",mrXMLMessageSetRep.getName()); //$NON-NLS-1$
			xmlCacheElementRep.appendChild(element);
		}
	}
	
	// Refresh MRXMLMessageRep.
	private void refreshMRXMLMessageRep(Element xmlCacheElementRep, MRMessageSet mrMSGSet, MRMessage mrMessage){
		MRMessageSetRepHelper mrMSGSetRepHelper = new MRMessageSetRepHelper(mrMSGSet);
		/* COnverting the Message in messageSet to MRXMLMEssageRep */
		MRXMLPhysicalRepHelper mrXMLPhysicalRepHelper = new MRXMLPhysicalRepHelper((MRMsgCollection)mrMessage.eContainer());
		Iterator mrMSGSetRepItr = mrMSGSetRepHelper.getMRXMLMessageSetRep().iterator();
		while(mrMSGSetRepItr.hasNext()){
			MRXMLMessageSetRep mrXMLMessageSetRep = (MRXMLMessageSetRep)mrMSGSetRepItr.next();
			MRXMLMessageRepHelper mrXMLGlobalMessageRepHelper = mrXMLPhysicalRepHelper.getMRXMLMessageRepHelper(mrMessage, mrXMLMessageSetRep);
			// Each child carries the message's wire-format details for one XML message set rep.
			Element newElement = ((Element)xmlCacheElementRep).getOwnerDocument().createElement(_XML_WIRE_FORMAT_);
			newElement.setAttribute("xmlName",mrXMLGlobalMessageRepHelper.getXmlName(mrMessage)); //$NON-NLS-1$
			// The render setting is stored by its name, so the cache holds a plain string.
			newElement.setAttribute("render",mrXMLGlobalMessageRepHelper.getMRXMLMessageRep().getRender().getName()); //$NON-NLS-1$
			newElement.setAttribute("idAttrName",mrXMLGlobalMessageRepHelper.getMRXMLMessageRep().getIdAttrName());  //$NON-NLS-1$
			newElement.setAttribute("idAttrNameNSURI",mrXMLGlobalMessageRepHelper.getMRXMLMessageRep().getIdAttrNameNSURI());  //$NON-NLS-1$
			// The id attribute value is computed from the message, while the id attribute name and
			// namespace are read from the message rep.
			newElement.setAttribute("idAttrValue",mrXMLGlobalMessageRepHelper.getIdAttrValue(mrMessage));  //$NON-NLS-1$
			newElement.setAttribute("messageSetDefaultRep",mrXMLMessageSetRep.getName()); //$NON-NLS-1$
			xmlCacheElementRep.appendChild(newElement);
		}
	}
}
