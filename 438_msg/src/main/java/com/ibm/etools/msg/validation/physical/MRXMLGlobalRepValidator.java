/*
 * Finds naming clashes across a whole message set for one XML physical format, reading every
 * global element, global attribute and message from the message set cache. A first pass keys
 * elements and then attributes by XML name plus target namespace in one shared map. A second pass
 * checks messages for duplicate ID attribute keys and for duplicate element names. Each clash
 * becomes a diagnostic on the .mxsd file of a declaration involved, and it is added only when that
 * file exists in the message set folder.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.mft.navigator.interfaces.IMRBaseXMLElementRepCache;
import com.ibm.etools.mft.navigator.interfaces.IMRXMLMessageRepCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.utilities.cache.AttributeDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.DiagnosticFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * Validation class for the MRXMLMessageSetRep of a physical property namespace.
 * 
 * 
 */
public class MRXMLGlobalRepValidator {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	/**
	 * Always returns a list, which is empty when no clash is found. The format name taken from the
	 * set rep selects the per-format rep caches and also tags every diagnostic.
	 */
	static List validate(MessageSetHelper msHelper, IMessageSetCache msCache, MRXMLMessageSetRep mrXMLMessageSetRep) {
		List resultList = new ArrayList();
		String physPropNS = mrXMLMessageSetRep.getName();
		List globalElementDecls = msCache.getGlobalElementDeclarations("*"); //$NON-NLS-1$
		List globaAttributeDecls = msCache.getGlobalAttributeDeclarations("*"); //$NON-NLS-1$
		IFolder msFolder = msHelper.getMessageSetFolder();
		// Elements and attributes share this map, so an attribute whose XML name and namespace
		// match an element's is also a clash. Every element is entered before any attribute.
		HashMap xmlNameCache = new HashMap();
		{
			//Check for XML element and XML Attribute duplications
			for (Iterator iter = globalElementDecls.iterator(); iter.hasNext();) {
				ElementDeclarationCache elemDeclCache = (ElementDeclarationCache) iter.next();
				IMRBaseXMLElementRepCache mrBXERCache = elemDeclCache.getMRBaseXMLElementRepCache(physPropNS);
				String xmlAttributeName = mrBXERCache.getXmlName();
				// The key joins the format's XML name and the target namespace with a colon, so
				// equal names in different namespaces do not clash. For example, XML name "order"
				// in namespace "urn:a" gives "order:urn:a".
				String key = xmlAttributeName + ':' + elemDeclCache.getTargetNamespace();
				// put stores the current declaration and returns the one it replaced. With three
				// declarations sharing a key, the third is therefore reported against the second,
				// not the first.
				Object prevValue = xmlNameCache.put(key, elemDeclCache);
				if (prevValue != null) {
					//There is name collision
					ElementDeclarationCache nameDuplicatTo = (ElementDeclarationCache) prevValue;
					//To current Element
					IFile mxsd = MSGResourceHelper.getIFileFromURI(elemDeclCache.getMXSDFileHref(), msFolder);
					// Both declarations get a TASK532 diagnostic, each naming itself first and the
					// other second. The same argument array is reordered before the second report.
					Object[] msgArgs = new Object[]{physPropNS, elemDeclCache.getName(), nameDuplicatTo.getName()};
					if (mxsd.exists()) {
						
						resultList.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(mxsd, elemDeclCache.getHref(), physPropNS, 
								"TASK532", msgArgs)); //$NON-NLS-1$
					}
					//To Element that caused the error.
					mxsd = MSGResourceHelper.getIFileFromURI(nameDuplicatTo.getMXSDFileHref(), msFolder);
					msgArgs[1] = nameDuplicatTo.getName();
					msgArgs[2] = elemDeclCache.getName();
					if (mxsd.exists()) {
						resultList.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(mxsd, nameDuplicatTo.getHref(), physPropNS, 
								"TASK532", msgArgs)); //$NON-NLS-1$
					}
				}
			}
			for (Iterator iter = globaAttributeDecls.iterator(); iter.hasNext();) {
				AttributeDeclarationCache attDeclCache = (AttributeDeclarationCache) iter.next();
				IMRBaseXMLElementRepCache mrBXERCache = attDeclCache.getMRBaseXMLElementRepCache(physPropNS);
				String xmlAttributeName = mrBXERCache.getXmlName();
				String key = xmlAttributeName + ':' + attDeclCache.getTargetNamespace();
				Object prevValue = xmlNameCache.put(key, attDeclCache);
				if (prevValue != null) {
					// A previous attribute means two attributes clash (TASK533). Otherwise the
					// previous entry must be an element, since the element loop filled the map
					// first and this loop stores only attributes.
					if (prevValue instanceof AttributeDeclarationCache) {
						//There is name collision
						AttributeDeclarationCache nameDuplicatTo = (AttributeDeclarationCache) prevValue;
						//To current Attribute
						IFile mxsd = MSGResourceHelper.getIFileFromURI(attDeclCache.getMXSDFileHref(), msFolder);
						Object[] msgArgs = new Object[]{physPropNS, attDeclCache.getName(), nameDuplicatTo.getName()};
						if (mxsd.exists()) {
							resultList.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(mxsd, attDeclCache.getHref(), physPropNS, 
								"TASK533", msgArgs)); //$NON-NLS-1$
						}
						//To Attribute that caused the error.
						mxsd = MSGResourceHelper.getIFileFromURI(nameDuplicatTo.getMXSDFileHref(), msFolder);
						msgArgs[1] = nameDuplicatTo.getName();
						msgArgs[2] = attDeclCache.getName();
						if (mxsd.exists()) {
							resultList.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(mxsd, nameDuplicatTo.getHref(), physPropNS, 
								"TASK533", msgArgs)); //$NON-NLS-1$
						}
					}
					else {
						//There is name collision across element and Attribute
						ElementDeclarationCache nameDuplicatTo = (ElementDeclarationCache) prevValue;
						//To Element that caused the error.
						IFile mxsd = MSGResourceHelper.getIFileFromURI(nameDuplicatTo.getMXSDFileHref(), msFolder);						
						// For an element-attribute clash, both files get TASK534 with one shared
						// argument order: the element name before the attribute name.
						Object[] msgArgs = new Object[]{physPropNS, nameDuplicatTo.getName(), attDeclCache.getName()};
						if (mxsd.exists()) {
							resultList.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(mxsd, nameDuplicatTo.getHref(), physPropNS, 
								"TASK534", msgArgs)); //$NON-NLS-1$
						}
						//To current Attribute
						mxsd = MSGResourceHelper.getIFileFromURI(attDeclCache.getMXSDFileHref(), msFolder);						
						if (mxsd.exists()) {
							resultList.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(mxsd, attDeclCache.getHref(), physPropNS, 
								"TASK534", msgArgs) ); //$NON-NLS-1$
						}
					}
				}
			}
		}
		{
			//Check for Unique constraints in MRMessage ID constraints
			List mrMessages = msCache.getMRMessages("*"); //$NON-NLS-1$
			HashMap msgANCache = new HashMap();
			HashMap msgENCache = new HashMap();
			for (Iterator iter = mrMessages.iterator(); iter.hasNext();) {
				MRMessageCache currCache = (MRMessageCache) iter.next();
				IMRXMLMessageRepCache mrxmlMsgRepCache = currCache.getMRXMLMessageRepCache(physPropNS);
				String render = mrxmlMsgRepCache.getRender();
				// Only messages rendered exactly as "XMLElementAttrID" take part in the ID
				// uniqueness check.
				if (render.equals("XMLElementAttrID")) { //$NON-NLS-1$
					//Values of Id attribute has to be unique
					String xmlNAmeIdAttrCompKey = mrxmlMsgRepCache.getXmlName() + ':' + mrxmlMsgRepCache.getIdAttrName() + ':' + mrxmlMsgRepCache.getIdAttrNameNSURI() + ':' + mrxmlMsgRepCache.getIdAttrValue(); 
					Object prevValue = msgANCache.put(xmlNAmeIdAttrCompKey, currCache);
					if (prevValue != null) {
						//There is name collision
						MRMessageCache nameDuplicatTo = (MRMessageCache) prevValue;
						//To current Element
						IFile mxsd = MSGResourceHelper.getIFileFromURI(currCache.getMXSDFileHref(), msFolder);						
						Object[] msgArgs = new Object[]{physPropNS, currCache.getName(), nameDuplicatTo.getName()};
						if (mxsd.exists()) {
							resultList.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(mxsd, currCache.getHref(), physPropNS, 
								"TASK535", msgArgs) ); //$NON-NLS-1$
						}
						//To Element that caused the error.
						mxsd = MSGResourceHelper.getIFileFromURI(nameDuplicatTo.getMXSDFileHref(), msFolder);						
						msgArgs[1] = nameDuplicatTo.getName();
						msgArgs[2] = currCache.getName();
						if (mxsd.exists()) {
							resultList.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(mxsd, nameDuplicatTo.getHref(), physPropNS, 
								"TASK535", msgArgs)); //$NON-NLS-1$
						}
					}
				}
				
				//Validate for uniqueness of Element name.
				String xmlName = mrxmlMsgRepCache.getXmlName();
				
				// Every message enters this map whatever its render, keyed by XML name alone. The
				// map is separate from the ID map, so two ID-rendered messages with the same XML
				// name raise nothing here.
				Object prevElemValue = msgENCache.put(xmlName, currCache);
				if(prevElemValue != null){
					//There is a conflict. Problem is where the render is XMLElement (i.e MRXMLMessageRep). 
					//The other MRMessageRep in conflict can be either XMLElement or XMLElementAttrID (i.e MRXMLMessageRep)
					
					if(render.equals("XMLElement")){ //$NON-NLS-1$
						//Current instance is guilty
						MRMessageCache currCausedValue = (MRMessageCache)prevElemValue;
						IFile mxsd = MSGResourceHelper.getIFileFromURI(currCache.getMXSDFileHref(), msFolder);						
						Object[] msgArgs = new Object[]{physPropNS, currCache.getName(), currCausedValue.getName()};
						if (mxsd.exists()) {
							resultList.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(mxsd, currCache.getHref(), physPropNS, 
								"TASK536", msgArgs)); //$NON-NLS-1$
						}
					}else{
						MRMessageCache currCausedValue = (MRMessageCache)prevElemValue;
						//Check for previous set attribute set to XMLElement
						IMRXMLMessageRepCache mrXMLMessageRepCache1 = currCausedValue.getMRXMLMessageRepCache(physPropNS);
						// Only the message most recently stored under this name is tested. If
						// neither message of the pair is rendered as "XMLElement", no diagnostic
						// is added.
						if(mrXMLMessageRepCache1.getRender().equals("XMLElement")){ //$NON-NLS-1$
							//Previous one is guilty
							IFile mxsd = MSGResourceHelper.getIFileFromURI(currCausedValue.getMXSDFileHref(), msFolder);						
							Object[] msgArgs = new Object[]{physPropNS, currCausedValue.getName(), currCache.getName()};
							if (mxsd.exists()) {
								resultList.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(mxsd, currCausedValue.getHref(), physPropNS, 
									"TASK536", msgArgs)); //$NON-NLS-1$
							}
						}
					}
				}
			}
		}

		return resultList;
	}
}
