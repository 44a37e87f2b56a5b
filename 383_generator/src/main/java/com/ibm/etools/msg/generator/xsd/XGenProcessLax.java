/*
 * XGenProcessLax finds the complex types and model groups whose content must be rewritten, then
 * rewrites them. update() registers this object with a shallow model walker over the root message
 * collection, and the walker calls the handle methods. The complex type and group handlers each
 * record a component in one of three maps when its composition is unorderedSet or its content is
 * open or openDefined. The other handlers only log. After the walk, update() passes each recorded
 * pair to the inherited updateContentToPattern, so no content is changed while the walk is
 * running.
 */
package com.ibm.etools.msg.generator.xsd;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;

public class XGenProcessLax extends XGenHandleBase {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Each map goes from the XSD component to its MR counterpart. Because they are HashMaps, the
	 * order of the later rewrites is not fixed. A component that is reported twice keeps only the
	 * last MR object put for it.
	 */
	private HashMap modifyComplexTypesMap = new HashMap();
	private HashMap modifyGroupsMap= new HashMap();
	private HashMap modifyLocalGroupsMap= new HashMap();
	
	public XGenProcessLax(XGenMessageFile nodeFile, MRMsgCollection fRootMsgCollection, MRXMLMessageSetRep xmlRep) {
		super(nodeFile, fRootMsgCollection, xmlRep);
	}

	/**
	 * Collects first, then rewrites in three passes: complex types, then global groups, then local
	 * groups. The maps are never cleared, so calling this twice on one instance rewrites the
	 * recorded entries again.
	 */
	public void update() {
		MXSDShallowModelWalker walker = new MXSDShallowModelWalker(fRootMsgCollection);
		walker.register(this);
		debug("  *********** Modify group/complex types having Open/OpendDefined content or unordered Set *****************"); //$NON-NLS-1$
		walker.walk();
		
		Set keys = modifyComplexTypesMap.keySet();
		for (Iterator iterator = keys.iterator();iterator.hasNext();) {
			XSDComplexTypeDefinition definition = (XSDComplexTypeDefinition)iterator.next();
			// The lax flag comes from the shared XGenMessageFileList singleton and is read again
			// on every call. It is false unless setGenLax(true) was called before update().
			updateContentToPattern(definition, (MRComplexType)modifyComplexTypesMap.get(definition), XGenMessageFileList.getInstance().isGenLax());
		}
	
		keys = modifyGroupsMap.keySet();
		for (Iterator iterator = keys.iterator();iterator.hasNext();) {
			XSDModelGroupDefinition definition = (XSDModelGroupDefinition)iterator.next();
			updateContentToPattern(definition, (MRGlobalGroup)modifyGroupsMap.get(definition), XGenMessageFileList.getInstance().isGenLax());
		}

		keys = modifyLocalGroupsMap.keySet();
		for (Iterator iterator = keys.iterator();iterator.hasNext();) {
			XSDModelGroup definition = (XSDModelGroup)iterator.next();
			updateContentToPattern(definition, (MRLocalGroup)modifyLocalGroupsMap.get(definition), XGenMessageFileList.getInstance().isGenLax());
		}							
	}

	/**
	 * Returns null and has no other effect besides debug output; local elements are never recorded
	 * for rewriting.
	 */
	public Object handleLocalElement(XSDElementDeclaration localElement, MRLocalElement msgLocalElement) {
	    debug("Local Element  : " + localElement + " tns =" + localElement.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}
	
	public Object handleGroupRef(XSDModelGroupDefinition xsdGroupDef, MRGroupRef msgTypeGroupRef) {
	    debug("group Ref  : " + xsdGroupDef + " tns =" + xsdGroupDef.getTargetNamespace());     //$NON-NLS-1$ //$NON-NLS-2$
	    debug("  container  : " + xsdGroupDef.eContainer()); //$NON-NLS-1$
		return null;
	}

	public Object handleElementRef(XSDElementDeclaration xsdElemDecl, MRElementRef msgTypeElemRef) {
	    debug("Element Reference : " + xsdElemDecl + " tns =" + xsdElemDecl.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}

	/**
	 * Global and anonymous complex types go into the same map, keyed by their own definitions.
	 */
	public Object handleGlobalComplexType(XSDComplexTypeDefinition xsdComplexType, MRComplexType msgGlobalComplexType) {
	    debug("Global Complex Type : " + xsdComplexType + " tns =" + xsdComplexType.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
	    debug(" mrComplexType : " + msgGlobalComplexType + " content : " +  msgGlobalComplexType.getContent()  + " composition : " + msgGlobalComplexType.getComposition()); //$NON-NLS-1$ //$NON-NLS-2$
        // One match is enough. For example, a type with composition unorderedSet and content
        // closed is still recorded. A null composition or content would throw NullPointerException
        // at getName(), and that check comes before any recording.
        if (msgGlobalComplexType.getComposition().getName().equals("unorderedSet") || msgGlobalComplexType.getContent().getName().equals("open") || msgGlobalComplexType.getContent().getName().equals("openDefined")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	modifyComplexTypesMap.put(xsdComplexType, msgGlobalComplexType);
        }
		return null;
	}

	public Object handleAnonymousComplexType(XSDComplexTypeDefinition xsdAnonCTDef, MRComplexType msgAnonComplexType) {
		/* handle the anonymous complex Type */
	    debug("Anonymous Complex Type : " + xsdAnonCTDef + " tns =" + xsdAnonCTDef.getTargetNamespace()); //$NON-NLS-1$ //$NON-NLS-2$
	    debug(" mrComplexType : " + msgAnonComplexType + " content : " +  msgAnonComplexType.getContent()  + " composition : " + msgAnonComplexType.getComposition()); //$NON-NLS-1$ //$NON-NLS-2$
        if (msgAnonComplexType.getComposition().getName().equals("unorderedSet") || msgAnonComplexType.getContent().getName().equals("open") || msgAnonComplexType.getContent().getName().equals("openDefined")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	modifyComplexTypesMap.put(xsdAnonCTDef, msgAnonComplexType);
        }
		return null;
	}

	/**
	 * Global groups are keyed by their XSDModelGroupDefinition, whereas group references only log.
	 */
	public Object handleGlobalGroup(XSDModelGroupDefinition xsdModelGroupDef, MRGlobalGroup msgGlobalGroup) {
	     debug("Global Group : " + xsdModelGroupDef + " tns =" + xsdModelGroupDef.getTargetNamespace()); //$NON-NLS-1$   //$NON-NLS-2$
	     debug(" mrGlobalGroup : " + msgGlobalGroup + " content : " +  msgGlobalGroup.getContent()  + " composition : " + msgGlobalGroup.getComposition()); //$NON-NLS-1$ //$NON-NLS-2$
	        if (msgGlobalGroup.getComposition().getName().equals("unorderedSet") || msgGlobalGroup.getContent().getName().equals("open") || msgGlobalGroup.getContent().getName().equals("openDefined")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	        	modifyGroupsMap.put(xsdModelGroupDef,msgGlobalGroup);
	        }
		return null;
	}

	/**
	 * A local group has no definition of its own, so the XSDModelGroup itself serves as the key in
	 * modifyLocalGroupsMap.
	 */
	public Object handleLocalGroup(XSDModelGroup xsdModelGroup,MRLocalGroup msgLocalGroup) {
	     debug("Local Group : " + xsdModelGroup); //$NON-NLS-1$
	     debug("  container  : " + xsdModelGroup.eContainer()); //$NON-NLS-1$
	     debug(" mrLocalGroup : " + msgLocalGroup + " content : " +  msgLocalGroup.getContent()  + " composition : " + msgLocalGroup.getComposition()); //$NON-NLS-1$ //$NON-NLS-2$
	        // This is the same three-way test as for complex types, so a local group is recorded
	        // exactly when a complex type with the same composition and content would be.
	        if (msgLocalGroup.getComposition().getName().equals("unorderedSet") || msgLocalGroup.getContent().getName().equals("open") || msgLocalGroup.getContent().getName().equals("openDefined")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	        	modifyLocalGroupsMap.put(xsdModelGroup,msgLocalGroup);
	        }
		return null;
	}
}
