/*
 * Visits the physical representation lists of MR model objects. Each callback here reads the
 * representation lists of the MR object it receives and passes each list to wireFormat. Here
 * wireFormat only traces, so a subclass that overrides it receives every list in the order these
 * callbacks fetch them. Every callback returns null, so handleMXSDObject yields null for these
 * kinds of object. The MR collection given to the constructor is handed to the superclass.
 */
package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;

public class PhysicalRepModelWalker extends AbstractMXSDShallowModelListener {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Trace component for this class's entry and exit tracing.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(PhysicalRepModelWalker.class,"WBIMessageModel");


	/**
	 * Tracing starts only after super(context), because a superclass constructor call must come
	 * first in a Java constructor.
	 */
	public PhysicalRepModelWalker(MRMsgCollection context) {
		super(context);
		tc.entry("PhysicalRepModelWalker", new Object[] {context});  //$NON-NLS-1$
		tc.exit("PhysicalRepModelWalker");  //$NON-NLS-1$
	}

	
	public Object handleAnonymousComplexType(
		XSDComplexTypeDefinition xsdComplexTypeDefinition,
		MRComplexType mrComplexType) {
			tc.entry("handleAnonymousComplexType", new Object[] {xsdComplexTypeDefinition, mrComplexType});  //$NON-NLS-1$
		// The attribute structure representations are passed before the structure representations.
		// The MR complex type must be non-null, as it is dereferenced straight away.
		List mrStructRep = mrComplexType.getAttrStructRep();
		wireFormat(mrStructRep);
		List mrStructRefRep = mrComplexType.getMRStructureRep();
		wireFormat(mrStructRefRep);

		tc.exit("handleAnonymousComplexType", null);  //$NON-NLS-1$
			return null;
		}
	

	
	public Object handleAttributeRef(
		XSDAttributeDeclaration xsdAttributeDeclaration,
		MRAttributeRef mrAttributeRef) {
			tc.entry("handleAttributeRef", new Object[] {xsdAttributeDeclaration, mrAttributeRef});  //$NON-NLS-1$
		// An attribute reference contributes only its inclusion representation list.
		wireFormat(mrAttributeRef.getMRInclusionRep());

		tc.exit("handleAttributeRef", null);  //$NON-NLS-1$
			return null;
	}

	
	public Object handleElementRef(
		XSDElementDeclaration xsdElementDeclaration,
		MRElementRef mrElementRef) {
			tc.entry("handleElementRef", new Object[] {xsdElementDeclaration, mrElementRef});  //$NON-NLS-1$
		// An element reference contributes only its inclusion representation list, as the other
		// reference kinds here do.
		wireFormat(mrElementRef.getMRInclusionRep());
		tc.exit("handleElementRef", null);  //$NON-NLS-1$
		return null;
		}	

	
	public Object handleGlobalAttribute(
		XSDAttributeDeclaration xsdAttributeDeclaration,
		MRGlobalAttribute mrAttribute) {
			tc.entry("handleGlobalAttribute", new Object[] {xsdAttributeDeclaration, mrAttribute});  //$NON-NLS-1$
		// Only the attribute representation list is fetched for a global attribute; the local
		// variant below also passes its inclusion list.
		wireFormat(mrAttribute.getMRAttributeRep());
		tc.exit("handleGlobalAttribute", null);  //$NON-NLS-1$
		return null;
		}

	
	public Object handleGlobalComplexType(
		XSDComplexTypeDefinition xsdComplexTypeDefinition,
		MRComplexType mrComplexType) {
			tc.entry("handleGlobalComplexType", new Object[] {xsdComplexTypeDefinition, mrComplexType});  //$NON-NLS-1$
		// Uses the same two lists in the same order as the anonymous case, so global and anonymous
		// complex types are handled alike.
		List mrStructRep = mrComplexType.getAttrStructRep();
		wireFormat(mrStructRep);

		List mrStructRefRep = mrComplexType.getMRStructureRep();
		wireFormat(mrStructRefRep);

		tc.exit("handleGlobalComplexType", null);  //$NON-NLS-1$
			return null;
		}
		

	
	public Object handleGlobalElement(
		XSDElementDeclaration xsdElementDeclaration,
		MRGlobalElement mrElement) {
			tc.entry("handleGlobalElement", new Object[] {xsdElementDeclaration, mrElement});  //$NON-NLS-1$
		// Only the element representation list is fetched for a global element; local elements add
		// their inclusion list.
		List mrStructRep = mrElement.getMRElementRep();
		wireFormat(mrStructRep);

		tc.exit("handleGlobalElement", null);  //$NON-NLS-1$
			return null;
		}	
		
	
	public Object handleGlobalGroup(
		XSDModelGroupDefinition xsdModelGroupDefinition,
		MRGlobalGroup MRGlobalGroup) {
			tc.entry("handleGlobalGroup", new Object[] {xsdModelGroupDefinition, MRGlobalGroup});  //$NON-NLS-1$
		// Only the structure representation list of the global group is passed on.
		List mrStructRep = MRGlobalGroup.getMRStructureRep();
		wireFormat(mrStructRep);

		tc.exit("handleGlobalGroup", null);  //$NON-NLS-1$
			return null;
		}
		
	
	public Object handleGroupRef(
		XSDModelGroupDefinition xsdModelGroupDefintion,
		MRGroupRef groupRef) {
			tc.entry("handleGroupRef", new Object[] {xsdModelGroupDefintion, groupRef});  //$NON-NLS-1$
		// A group reference contributes only its inclusion representation list.
		wireFormat(groupRef.getMRInclusionRep());
		tc.exit("handleGroupRef", null);  //$NON-NLS-1$
			return null;
	}

	
	public Object handleLocalAttribute(
		XSDAttributeDeclaration xsdAttributeDeclaration,
		MRLocalAttribute localAttribute) {
			tc.entry("handleLocalAttribute", new Object[] {xsdAttributeDeclaration, localAttribute});  //$NON-NLS-1$
		// Attribute representations go first, then inclusion representations.
		wireFormat(localAttribute.getMRAttributeRep());
		wireFormat(localAttribute.getMRInclusionRep());
		tc.exit("handleLocalAttribute", null);  //$NON-NLS-1$
			return null;
		}

	public Object handleLocalElement(XSDElementDeclaration xsdElementDeclaration,
		MRLocalElement localElement) {
		tc.entry("handleLocalElement", new Object[] {xsdElementDeclaration, localElement});  //$NON-NLS-1$
		// Element representations go first, then inclusion representations.
		List mrElementRep = localElement.getMRElementRep();
		wireFormat(mrElementRep);
		List mrElementInclusionRep = localElement.getMRInclusionRep();
		wireFormat(mrElementInclusionRep);
		tc.exit("handleLocalElement", null);  //$NON-NLS-1$
			return null;
		}

	
	public Object handleLocalGroup(
		XSDModelGroup xsdModelGroup,
		MRLocalGroup mrGroup) {
			tc.entry("handleLocalGroup", new Object[] {xsdModelGroup, mrGroup});  //$NON-NLS-1$
		// Inclusion representations go first here, then structure representations.
		wireFormat(mrGroup.getMRInclusionRep());
		wireFormat(mrGroup.getMRStructureRep());
		tc.exit("handleLocalGroup", null);  //$NON-NLS-1$
			return null;
	}
	
	public Object handleMessage(MRMessage mrMessage) {
			tc.entry("handleMessage", new Object[] {mrMessage});  //$NON-NLS-1$
		// A message contributes its message representation list only.
		List mrStructRep = mrMessage.getMRMessageRep();
		wireFormat(mrStructRep);

		tc.exit("handleMessage", null);  //$NON-NLS-1$
			return null;
	}
	
	
	/**
	 * Hook for processing a list of physical representations; this
	 * implementation only traces the call.
	 */
	public void wireFormat(List mrStructFormat) {
		tc.entry("wireFormat", new Object[] {mrStructFormat});  //$NON-NLS-1$
		tc.exit("wireFormat");  //$NON-NLS-1$
	}	
}
