/*
 * Extends the shallow MXSD listener so that, for each kind of schema object, each physical
 * representation list of its MR counterpart is passed to wireFormat. Every handler returns null.
 * Handlers for complex types, local attributes, local elements and local groups call wireFormat
 * twice, once for each list. The wireFormat body here is empty, so the lists only take effect
 * through an override of that method.
 */
package com.ibm.etools.msg.utilities.modelwalker;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;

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

import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;

public class PhysicalRepModelWalker extends AbstractMXSDShallowModelListener {

	public PhysicalRepModelWalker(MRMsgCollection mrMsgColl) {
		super(mrMsgColl);
	}

	/**
	 * Receives one representation list per call. A handler may call it twice in a row, for example
	 * a local element passes its element rep list first and then its inclusion rep list.
	 */
	public void wireFormat(List attrs) {
	}

	/**
	 * The anonymous and global complex type handlers do the same work: the attribute-structure
	 * reps come first, then the structure reps.
	 */
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition ctd,
			MRComplexType mrct) {
		wireFormat(mrct.getAttrStructRep());
		wireFormat(mrct.getMRStructureRep());
		return null;
	}

	/**
	 * References, meaning attribute, element and group refs, pass only their inclusion rep list.
	 */
	public Object handleAttributeRef(XSDAttributeDeclaration attDecl,
			MRAttributeRef mraRef) {
		wireFormat(mraRef.getMRInclusionRep());
		return null;
	}

	public Object handleElementRef(XSDElementDeclaration el, MRElementRef mreRef) {
		wireFormat(mreRef.getMRInclusionRep());
		return null;
	}

	public Object handleGlobalAttribute(XSDAttributeDeclaration attDecl,
			MRGlobalAttribute mrga) {
		wireFormat(mrga.getMRAttributeRep());
		return null;
	}

	public Object handleGlobalComplexType(XSDComplexTypeDefinition ctd,
			MRComplexType mrct) {
		wireFormat(mrct.getAttrStructRep());
		wireFormat(mrct.getMRStructureRep());
		return null;
	}

	public Object handleGlobalElement(XSDElementDeclaration el,
			MRGlobalElement mrge) {
		wireFormat(mrge.getMRElementRep());
		return null;
	}

	public Object handleGlobalGroup(XSDModelGroupDefinition mgDefn,
			MRGlobalGroup mrGroup) {
		wireFormat(mrGroup.getMRStructureRep());
		return null;
	}

	public Object handleGroupRef(XSDModelGroupDefinition mgDefn,
			MRGroupRef mreRef) {
		wireFormat(mreRef.getMRInclusionRep());
		return null;
	}
	
	/**
	 * Local attributes and local elements pass their own rep list first and then the inclusion rep
	 * list, which describes how they sit inside their parent.
	 */
	public Object handleLocalAttribute(XSDAttributeDeclaration attDecl,
			MRLocalAttribute mrla) {
		wireFormat(mrla.getMRAttributeRep());
		wireFormat(mrla.getMRInclusionRep());
		return null;
	}

	public Object handleLocalElement(XSDElementDeclaration el,
			MRLocalElement mrle) {
		wireFormat(mrle.getMRElementRep());
		wireFormat(mrle.getMRInclusionRep());
		return null;
	}

	/**
	 * Local groups pass the inclusion rep first and the structure rep second, the reverse of the
	 * order used for local attributes and local elements.
	 */
	public Object handleLocalGroup(XSDModelGroup mg, MRLocalGroup mrGroup) {
		wireFormat(mrGroup.getMRInclusionRep());
		wireFormat(mrGroup.getMRStructureRep());
		return null;
	}

	/**
	 * A message has a single message rep list, which is passed on as it is.
	 */
	public Object handleMessage(MRMessage msg) {
		wireFormat(msg.getMRMessageRep());
		return null;
	}
}
