/*
 * Recomputes the CWF leading and trailing skip counts of the fields in complex types and groups
 * from the offset and content-size strings already stored on their CWF physical reps. The helper
 * registers itself as a listener on an MXSDShallowModelWalker. handleLocalElement and
 * handleGroupRef carry a running end offset, fLastComputedOffSet, from one field to the next and
 * write the gap as skipCountLeading. Aggregates and group references are walked by a fresh nested
 * helper seeded with their offset, and the gap between that walk's end and the end of one instance
 * becomes a trailing skip. Before a type is updated, the nested MRCWFAlignmentChecker walks the
 * same nodes to confirm that every string the update parses holds only digits.
 */
package com.ibm.etools.msg.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFAggregateRep;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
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
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.utilities.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Responsible for accepting a CWF Rep Tree and post processing each node 
 * after comuting the offset. This needs to be done every time the skipCountLeading
 * or skipCountTrailing is changing.
 * 
 * 
 */
public class MRUpdateCWFAlignmentHelper extends AbstractMXSDShallowModelListener {
	
	/**
	 * $$ string for Source Control
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** fXsdSchema root schema which we are interested in */
	private XSDSchema fXsdSchema = null;

	/** msgFactory is the MSG factory needed to create model elements */
	private MSGModelFactory msgFactory = null;

	/**
	 * Passed with MRCWFInclusionRep.class to getMRInclusionRep whenever a field's CWF inclusion
	 * rep is fetched, and handed on unchanged to every nested helper and checker.
	 */
	private MRCWFMessageSetRep cwfRep = null;
	
	private MRBasePhysicalRepHelper physRepHelper = new MRBasePhysicalRepHelper();

	/**
	 * lastComputedOffSet is the last CTF style offset which is used to
	 * compute the skipCount of the following field
	 */
	private int fLastComputedOffSet = 0;

	/**
	 * stores the group Size 
	 */
	private int groupSize = 0;

	/**
	 * stores the last inclusion 
	 */
	private MRCWFInclusionRep fLastCWFInclRep = null;

	/**
	 * stores the last CWF Base Rep
	 */
	private MRCWFBaseRep fLastCWFBaseRep = null;

	/**
	 * the last local element
	 */
	private MRLocalElement fLastMRLocalElement = null;

	/**
	 * the Last XSDLocalELement
	 */
	private XSDElementDeclaration fLastXSDLocalElement = null;

	/**
	 * This is set to indicate any validation problems
	 */
	private boolean fAlignmentAdjusted = true;

	/**
	 * debug prints its trace lines only when this is true.
	 */
	private boolean fDebug = false;
	/**
	 * @param msgFactory
	 */
	public MRUpdateCWFAlignmentHelper(MSGModelFactory msgFactory, MRMsgCollection msgCol, XSDSchema xmlSchemaForSchema, MRCWFMessageSetRep cwfRep) {
		// msgFactory and xmlSchemaForSchema are only stored here and passed on to the nested
		// helpers and checkers created during a walk.
		super(msgCol);
		fXsdSchema = xmlSchemaForSchema;
		this.msgFactory = msgFactory;
		this.cwfRep = cwfRep;
	}
	
	/**
	 * After update(List) this reflects only the last type in the list: false if that type failed
	 * the numeric check, true if it passed, because initialise sets it back to true before each
	 * passing type. It is also true if the list was empty.
	 */
	public boolean isAlignmentAdjusted() {
		return fAlignmentAdjusted;
	}

	/**
	 * Every trace message is built by string concatenation before this test, even when nothing is
	 * printed.
	 */
	protected void debug(String str) {
		if (fDebug)
			System.out.println(str);
	}
	/**
	 * Resets the per-walk state before each type. A running offset of 0 means no field has been
	 * seen yet, so the first element adopts its own offset and gets a leading skip of 0. Without
	 * the reset, the previous type's end offset, last element and compositor would leak into this
	 * type's first leading skip and its choice handling.
	 */
	protected void initialise() {
		 fLastComputedOffSet = 0; 
		 groupSize = 0;
		 fLastCWFInclRep = null;
		 fLastCWFBaseRep = null;
		 fLastMRLocalElement = null;
		 fLastXSDLocalElement = null;
		 fAlignmentAdjusted = true;
		 fCompositor = "sequence";
	}
	/**
	 * Each entry must be an XSDComplexTypeDefinition, or the cast throws. A fresh checker walks
	 * each type first, and the type is updated only when every offset, content size and array
	 * upper bound it reached is digits only. getOffSet, getContentSize and getOccurrences parse
	 * those strings with Integer.parseInt, which throws NumberFormatException on anything else.
	 * Types that fail the check keep their skip counts unchanged.
	 */
	public void update(List complexTypes) {
		Iterator listIter = complexTypes.iterator();
		
		while (listIter.hasNext()) {
			XSDComplexTypeDefinition xsdComplexType = (XSDComplexTypeDefinition) listIter.next();
	 	     MRCWFAlignmentChecker checker =  new MRCWFAlignmentChecker(msgFactory,fRootMsgCollection, fXsdSchema,cwfRep);
	 	     checker.check(xsdComplexType);
	 	     if (!checker.areAllFieldsNumeric()) {
	 	    	 fAlignmentAdjusted = false;
	 	     } else {
	 	    	 //reset
	 	    	 initialise();
	 	    	 // Runs after initialise, so this type's offsets start fresh instead of continuing
	 	    	 // from the previous type in the list.
	 	    	 update(xsdComplexType);
	 	     }
	 	     
		}
	}
	/**
	 * xsdType must be a complex type, since it is cast without a test. The walked group is chosen
	 * in this order: a group reference on the type when it has no model group; otherwise the first
	 * child of its top model group, if that child is a group reference. Any reference found is
	 * then resolved. The compositor is recorded before walking because handleLocalElement computes
	 * leading skips for choice members differently.
	 */
	public void update(XSDTypeDefinition xsdType) {
		/////////////////////////////////////////////////////////////////////////
		// Call Visitor utility so that we update the offsets correctly
		/////////////////////////////////////////////////////////////////////////
		MXSDShallowModelWalker modelWalker = new MXSDShallowModelWalker(fRootMsgCollection);
		modelWalker.register(this);

		XSDModelGroupDefinition modelGroupDef = null;
		//all 3 cases described below - complexType with only simpleType,
		// complexType with one group child or complexType with one element
		// are covered by the call to getXSDModelGroup() because it always
		// returns the top level group
		// XSD complexType with no group child and no element child - normally
		// baseType is simpleType but it could be a basetype which is a complexType
		// whose content model is a group ref or an element
		XSDModelGroup xsdModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup((XSDComplexTypeDefinition)xsdType);
		// When the type has no model group, getGroupRef may also return null, and the walk falls
		// through to walkType below.
		if (xsdModelGroup == null ) 
		   modelGroupDef = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef((XSDComplexTypeDefinition)xsdType);
		else if (XSDHelper.getModelGroupHelper().isFirstChildGroupRef(xsdModelGroup))
			modelGroupDef = XSDHelper.getModelGroupHelper().getFirstChildGroupRef(xsdModelGroup);
		// Resolve groupRef from Target 
		if (modelGroupDef != null && XSDHelper.getModelGroupDefinitionHelper().isGroupRef(modelGroupDef)) {
				// Resolving replaces a reference with the definition it points to; that
				// definition's model group supplies the compositor read below.
				modelGroupDef = modelGroupDef.getResolvedModelGroupDefinition();
		}        
		if (modelGroupDef != null) {
			debug("Group Compositor " + ((AbstractEnumerator)modelGroupDef.getModelGroup().getCompositor()).getName());
			// getCompositor yields an EMF enumerator. Its name, such as "sequence" or "choice", is
			// what isCompositorChoice compares.
			this.setCompositor(((AbstractEnumerator)modelGroupDef.getModelGroup().getCompositor()).getName());
			modelWalker.walkGroup(modelGroupDef);
		} else {
			if (xsdModelGroup != null) {
				debug("Group Compositor " + ((AbstractEnumerator)xsdModelGroup.getCompositor()).getName());
				this.setCompositor(((AbstractEnumerator)xsdModelGroup.getCompositor()).getName());
			}	
			// With no group definition the type itself is walked. The compositor is the one just
			// set or, if the type has no model group, whatever it was before this call.
			modelWalker.walkType(xsdType);
		}	
	}
	/**
	 * Entry point for nested helpers created by handleLocalElement and handleGroupRef. The
	 * definition is dereferenced at once for its compositor, and callers pass an already resolved
	 * definition.
	 */
	public void update(XSDModelGroupDefinition xsdModelGroupDef) {
		/////////////////////////////////////////////////////////////////////////
		// Call Visitor utility so that we update the offsets correctly
		/////////////////////////////////////////////////////////////////////////
		MXSDShallowModelWalker modelWalker = new MXSDShallowModelWalker(fRootMsgCollection);
		modelWalker.register(this);
		debug("Group Compositor " + ((AbstractEnumerator)xsdModelGroupDef.getModelGroup().getCompositor()).getName());
		this.setCompositor(((AbstractEnumerator)xsdModelGroupDef.getModelGroup().getCompositor()).getName());
		modelWalker.walkGroup(xsdModelGroupDef);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleSchema(com.ibm.etools.msg.msgmodel.MRMsgCollection, org.eclipse.xsd.XSDSchema)
	 */
	public Object handleSchema(MRMsgCollection msgCol, XSDSchema xsdSchema) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleMessage(com.ibm.etools.msg.msgmodel.MRMessage)
	 */
	public Object handleMessage(MRMessage msg) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleSchemaDirective(org.eclipse.xsd.XSDSchemaDirective)
	 */
	public Object handleSchemaDirective(XSDSchemaDirective xsdSchemaDirective) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleGlobalElement(org.eclipse.xsd.XSDElementDeclaration, com.ibm.etools.msg.msgmodel.MRGlobalElement)
	 */
	public Object handleGlobalElement(XSDElementDeclaration xsdGlobalElement, MRGlobalElement mrGlobalElement) {
		// Global elements are not measured. The running offset and last-element fields stay as
		// they were.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleLocalElement(org.eclipse.xsd.XSDElementDeclaration, com.ibm.etools.msg.msgmodel.MRLocalElement)
	 */
	
	public Object handleLocalElement(XSDElementDeclaration xsdLocalElement, MRLocalElement mrLocalElement) {
		
		// The result is cast to MRCWFInclusionRep and dereferenced immediately. Each local element
		// reached by the walk therefore needs a CWF inclusion rep for cwfRep.
		MRCWFInclusionRep inclRep = (MRCWFInclusionRep)physRepHelper.getMRInclusionRep(((MRBaseInclude)mrLocalElement).getMRInclusionRep(),MRCWFInclusionRep.class,cwfRep);
		debug("  --- Local Element : " + xsdLocalElement + " Last Computed OffSet : " + fLastComputedOffSet + " skipCountLeading : " + inclRep.getSkipCountLeading() + " byteAlignment : " + inclRep.getByteAlignment() + " repeatCount : " + inclRep.getRepeatCount());

		//Adjust CWF style leading skip
		MRCWFBaseRep cwfBaseRep = inclRep.getMRCWFBaseRep();
		// Worked examples. A first field at offset 8 meets a running end of 0, adopts 8, and gets
		// skipCountLeading 0. A later field at 14, following one at 4 with content size 6 (end
		// 10), gets 14 - 10 = 4.
		int offSet =  getOffSet(cwfBaseRep);
		// Need to add check for empty model
		if (fLastComputedOffSet == 0)
			fLastComputedOffSet = offSet;
		// calculate the skipCountLeading
		int skipCountLeading = offSet - fLastComputedOffSet;
		// In a choice, the gap is measured from the previous alternative's offset rather than from
		// its end. For example, a previous alternative at 20 and this one at 20 give 0. When there
		// is no previous element, the sequence result computed above is kept. That happens for the
		// first alternative, or right after a group reference, which clears the previous element.
		if (isCompositorChoice()) {
			debug(" Last XSD Element : " + fLastXSDLocalElement );
	  	    	  if  (fLastMRLocalElement != null) {
	  	    		  MRCWFInclusionRep previousInclRep = (MRCWFInclusionRep)physRepHelper.getMRInclusionRep(((MRBaseInclude)fLastMRLocalElement).getMRInclusionRep(),MRCWFInclusionRep.class,cwfRep);
	  	    		  skipCountLeading = offSet - getOffSet(previousInclRep.getMRCWFBaseRep());
	  	    	  }
		}
		inclRep.setSkipCountLeading(new Integer(skipCountLeading));
		debug("calculated skipCountLeading : " + skipCountLeading + "  Compositor : " + getCompositor());
		if (cwfBaseRep instanceof MRCWFSimpleRep ) {
			MRCWFSimpleRep cwfSimpleRep = (MRCWFSimpleRep)cwfBaseRep;
			getOccurrences(cwfSimpleRep);
			getComputedSize(cwfSimpleRep);
			BaseTDType baseTDType = (BaseTDType)cwfSimpleRep.getMRCWFSimpleTD();
			fLastCWFBaseRep = cwfSimpleRep;
		} 
		// For an aggregate, the element's type is cast to a complex type and its contents are
		// walked by a nested helper. The resulting trailing skip is written onto this element's
		// own inclusion rep.
		if (cwfBaseRep instanceof MRCWFAggregateRep) {
			MRCWFAggregateRep cwfAggregateRep = (MRCWFAggregateRep) cwfBaseRep;
			int occurrences = getOccurrences(cwfAggregateRep);
			// computedSize is the size of one instance: content size divided by the product of the
			// array upper bounds.
			int computedSize = getComputedSize(cwfAggregateRep);
			debug("     Aggregate Rep ->  Offset : " + cwfAggregateRep.getOffset() + "  occurrences : "	+ occurrences + " computedSize : " + computedSize + " contentSize : " + cwfAggregateRep.getContentSize());
            MRUpdateCWFAlignmentHelper noTrailingOffsetHelper = new MRUpdateCWFAlignmentHelper(msgFactory, fRootMsgCollection, fXsdSchema, cwfRep);
			// Seeding with the aggregate's offset makes the first inner field's leading skip
			// relative to the aggregate start. An inner first field at 100 inside an aggregate at
			// 100 gets 0. An aggregate at offset 0 seeds 0, so the inner zero test adopts the
			// first inner field's offset instead.
			noTrailingOffsetHelper.setLastComputedOffSet(offSet);
			XSDComplexTypeDefinition xsdComplexType =(XSDComplexTypeDefinition)xsdLocalElement.getTypeDefinition();
			/////////////////////////////////////////////////////////////////////////
			// Call helper utility so that we update the offsets within the aggregate
			// correctly
			/////////////////////////////////////////////////////////////////////////
			XSDModelGroupDefinition modelGroupDef = null;
			// The inner group is the type's direct group reference when it has no model group;
			// otherwise it is the first child group reference of that model group. A reference is
			// resolved before walking.
			XSDModelGroup xsdModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(xsdComplexType);
			if (xsdModelGroup == null) {
				modelGroupDef = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(xsdComplexType);
			} else { 
				modelGroupDef = XSDHelper.getModelGroupHelper().getFirstChildGroupRef(xsdModelGroup); 
			}	
			// Resolve groupRef from Target 
			if (modelGroupDef != null && XSDHelper.getModelGroupDefinitionHelper().isGroupRef(modelGroupDef)) {
					modelGroupDef = modelGroupDef.getResolvedModelGroupDefinition();
			}        
			// Goes through update(XSDModelGroupDefinition), which gives the nested helper the
			// inner group's own compositor.
			noTrailingOffsetHelper.update(modelGroupDef);
			MRLocalElement lastMRElement = noTrailingOffsetHelper.getLastMRLocalElement();
			MRCWFInclusionRep lastCwfInclRep = noTrailingOffsetHelper.getLastCWFInclusionRep();
			XSDElementDeclaration lastXsdElement = noTrailingOffsetHelper.getLastXSDLocalElement();
			// computed skip from the aggregate
			int skipCountTrailing =  (offSet + computedSize) - noTrailingOffsetHelper.getLastComputedOffSet();
		
			// Example: aggregate offset 100, content size 40, two occurrences, so computedSize is
			// 20 and one instance ends at 120. If the inner walk ended at 116, skipCountTrailing
			// is 4.
			inclRep.setSkipCountTrailing(new Integer(skipCountTrailing));
		}
		// Advances past the whole field using the full content size, which for an array covers
		// every occurrence. For example, offset 100 with content size 40 means the next field is
		// measured from 140.
		fLastComputedOffSet = offSet + getContentSize(cwfBaseRep);
		//update last Inclusion Rep
		fLastCWFInclRep = inclRep;
		// These are kept for the choice rule in the next call and for a parent helper that reads
		// them through the getters after a nested walk.
		fLastMRLocalElement = mrLocalElement;
		fLastXSDLocalElement = xsdLocalElement;
		debug("  ---- lastComputedOffSet : " + fLastComputedOffSet);
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleElementRef(org.eclipse.xsd.XSDElementDeclaration, com.ibm.etools.msg.msgmodel.MRElementRef)
	 */
	public Object handleElementRef(XSDElementDeclaration xsdLocalElement, MRElementRef mrRefElement) {
		// Element references are not measured. The running end does not move, so the next local
		// element's leading skip also spans the reference's bytes.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleGlobalAttribute(org.eclipse.xsd.XSDAttributeDeclaration, com.ibm.etools.msg.msgmodel.MRGlobalAttribute)
	 */
	public Object handleGlobalAttribute(XSDAttributeDeclaration xsdAttribute, MRGlobalAttribute mrAttribute) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleLocalAttribute(org.eclipse.xsd.XSDAttributeDeclaration, com.ibm.etools.msg.msgmodel.MRLocalAttribute)
	 */
	public Object handleLocalAttribute(XSDAttributeDeclaration xsdAttribute, MRLocalAttribute mrAttribute) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleAttributeRef(org.eclipse.xsd.XSDAttributeDeclaration, com.ibm.etools.msg.msgmodel.MRAttributeRef)
	 */
	public Object handleAttributeRef(XSDAttributeDeclaration xsdAttribute, MRAttributeRef mrAttribute) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleGlobalSimpleType(org.eclipse.xsd.XSDSimpleTypeDefinition, com.ibm.etools.msg.msgmodel.MRSimpleType)
	 */
	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition xsdSimpleType, MRSimpleType mrSimpleType) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleAnonymousSimpleType(org.eclipse.xsd.XSDSimpleTypeDefinition, com.ibm.etools.msg.msgmodel.MRSimpleType)
	 */
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition xsdSimpleType, MRSimpleType mrSimpleType) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleGlobalComplexType(org.eclipse.xsd.XSDComplexTypeDefinition, com.ibm.etools.msg.msgmodel.MRComplexType)
	 */
	public Object handleGlobalComplexType(XSDComplexTypeDefinition xsdComplexType, MRComplexType mrComplexType) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleAnonymousComplexType(org.eclipse.xsd.XSDComplexTypeDefinition, com.ibm.etools.msg.msgmodel.MRComplexType)
	 */
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition xsdComplexType, MRComplexType mrComplexType) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleGlobalAttributeGroup(org.eclipse.xsd.XSDAttributeGroupDefinition, com.ibm.etools.msg.msgmodel.MRAttributeGroup)
	 */
	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition xsdAttrGroup, MRAttributeGroup mrAttrGroup) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleAttributeGroupRef(org.eclipse.xsd.XSDAttributeGroupDefinition, com.ibm.etools.msg.msgmodel.MRAttributeGroupRef)
	 */
	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition xsdAttrGroup, MRAttributeGroupRef mrAttrGroup) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleGlobalGroup(org.eclipse.xsd.XSDModelGroupDefinition, com.ibm.etools.msg.msgmodel.MRGlobalGroup)
	 */
	public Object handleGlobalGroup(XSDModelGroupDefinition xsdModelGroupDef, MRGlobalGroup mrGlobalGroup) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleGroupRef(org.eclipse.xsd.XSDModelGroupDefinition, com.ibm.etools.msg.msgmodel.MRGroupRef)
	 */
	public Object handleGroupRef(XSDModelGroupDefinition xsdModelGroupDef, MRGroupRef mrModelGroupRef) {
		debug("group Ref  : " + xsdModelGroupDef);
		debug("  container  : " + xsdModelGroupDef.eContainer());
		//Adjust offset for the group
		MRCWFInclusionRep inclRep = (MRCWFInclusionRep)physRepHelper.getMRInclusionRep(((MRBaseInclude)mrModelGroupRef).getMRInclusionRep(),MRCWFInclusionRep.class,cwfRep);
		debug("  --- GroupRef : " + xsdModelGroupDef + " Last Computed OffSet : " + fLastComputedOffSet + " skipCountLeading : " + inclRep.getSkipCountLeading() + " byteAlignment : " + inclRep.getByteAlignment() + " repeatCount : " + inclRep.getRepeatCount());
		//Adjust CWF style leading skip
		MRCWFBaseRep cwfBaseRep = inclRep.getMRCWFBaseRep();
		// No leading skip is written on the group reference's own inclusion rep. Only the trailing
		// skip of the group's last element is set below.
		int offSet =  getOffSet(cwfBaseRep);
		// A group reference's CWF base rep is cast without a test, so it must be an
		// MRCWFAggregateRep.
		MRCWFAggregateRep cwfAggregateRep = (MRCWFAggregateRep) cwfBaseRep;
		int occurrences = getOccurrences(cwfAggregateRep);
		int computedSize = getComputedSize(cwfAggregateRep);
		debug("     GroupRef Aggregate Rep ->  Offset : " + cwfAggregateRep.getOffset() + "  occurrences : "	+ occurrences + " computedSize : " + computedSize + " contentSize : " + cwfAggregateRep.getContentSize());
        MRUpdateCWFAlignmentHelper noTrailingOffsetHelper = new MRUpdateCWFAlignmentHelper(msgFactory, fRootMsgCollection, fXsdSchema, cwfRep);
		// The nested walk starts at the group's offset, so the group's first element gets its
		// leading skip relative to the group start.
		noTrailingOffsetHelper.setLastComputedOffSet(offSet);
		XSDModelGroupDefinition xsdModelGroupDefinition =xsdModelGroupDef.getResolvedModelGroupDefinition();
		/////////////////////////////////////////////////////////////////////////
		// Call Visitor utility again so that we update the offsets within the group
		// correctly
		/////////////////////////////////////////////////////////////////////////
		 noTrailingOffsetHelper.update(xsdModelGroupDefinition);
		 MRLocalElement lastMRElement = noTrailingOffsetHelper.getLastMRLocalElement();
		 MRCWFInclusionRep lastCwfInclRep = noTrailingOffsetHelper.getLastCWFInclusionRep();
		 XSDElementDeclaration lastXsdElement = noTrailingOffsetHelper.getLastXSDLocalElement();
		// computed skip from the aggregate
		int skipCountTrailingInner = (offSet + computedSize) - noTrailingOffsetHelper.getLastComputedOffSet();
				
					MRCWFInclusionRep noTrailingCwfInclRep = (MRCWFInclusionRep)physRepHelper.getMRInclusionRep(lastMRElement.getMRInclusionRep(),MRCWFInclusionRep.class,cwfRep);
		// the trailing skip is set on the last element of the group unless the group is a choice
		if (!"choice".equals(xsdModelGroupDefinition.getModelGroup().getCompositor().getName())) {
					// For a choice, the computed value is discarded and the alternatives' trailing
					// skips are left as they were.
					noTrailingCwfInclRep.setSkipCountTrailing(new Integer(skipCountTrailingInner));
		}

		// Moves the running end past every occurrence of the group, the same way as for elements.
		fLastComputedOffSet = offSet + getContentSize(cwfBaseRep);
		fLastCWFInclRep = inclRep;
		// Clearing the last element has two effects. A choice alternative that follows a group
		// reference falls back to the sequence formula. A parent helper whose nested walk ends on
		// a group reference reads null from getLastMRLocalElement.
		fLastMRLocalElement = null;
		fLastXSDLocalElement = null;
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleLocalGroup(org.eclipse.xsd.XSDModelGroup, com.ibm.etools.msg.msgmodel.MRLocalGroup)
	 */
	public Object handleLocalGroup(XSDModelGroup xsdModelGroup, MRLocalGroup mrLocalGroup) {
		// No offset adjustment is made for a local group itself.
		return null;
	}

	/**
	 * These package-private accessors let a parent helper read a nested helper's final state once
	 * the nested walk returns.
	 */
	XSDElementDeclaration getLastXSDLocalElement() {
		return fLastXSDLocalElement;
	}

	MRLocalElement getLastMRLocalElement() {
		return fLastMRLocalElement;
	}

	MRCWFInclusionRep getLastCWFInclusionRep() {
		return fLastCWFInclRep;
	}

	/**
	 * This is the end offset of the last field the walk measured, or the seed given to
	 * setLastComputedOffSet if none was measured.
	 */
	int getLastComputedOffSet() {
		return fLastComputedOffSet;
	}

	/**
	 * Seeds the running end before a nested walk. A non-zero seed stops the first inner field from
	 * adopting its own offset as the start.
	 */
	void setLastComputedOffSet(int lastComputedOffSet) {
		fLastComputedOffSet = lastComputedOffSet;
	}

	/**
	 * Multiplies the parsed upper bounds of all array descriptors. Bounds "3" and "4" give 12, and
	 * no descriptors give 1. A non-digit bound throws NumberFormatException, which is why the
	 * checker runs first. A bound of "0" yields 0.
	 */
	private int getOccurrences(InstanceTDBase cwfAggregateRep){
		int occurrences = 1;
		List arrDescs = cwfAggregateRep.getArrayDescr();
		if (arrDescs != null && !arrDescs.isEmpty()) { 
			Iterator arrIter = arrDescs.iterator();
			while (arrIter.hasNext()) {
				ArrayTD arrTD = (ArrayTD)arrIter.next();
				occurrences = occurrences * Integer.parseInt(arrTD.getUpperBound());
			}
			return occurrences;
		} 
		return 1;
	}

	/**
	 * Returns true when there are no descriptors or every upper bound passes isNumeric, and stops
	 * at the first one that fails.
	 */
	private boolean isOccurrencesNumeric(InstanceTDBase cwfAggregateRep){
		List arrDescs = cwfAggregateRep.getArrayDescr();
		if (arrDescs != null && !arrDescs.isEmpty()) { 
			Iterator arrIter = arrDescs.iterator();
			while (arrIter.hasNext()) {
				ArrayTD arrTD = (ArrayTD)arrIter.next();
				if (!isNumeric(arrTD.getUpperBound())) 
					return false;
			}
			return true;
		} 
		return true;
	}

	
	/**
	 * Uses integer division, so the remainder is dropped: content size 40 over 3 occurrences gives
	 * 13. With 0 occurrences the division throws ArithmeticException.
	 */
	private int getComputedSize(InstanceTDBase cwfAggregateRep){
		// Size of a single element  = contentSize / total number of occurrences
		int occurrences = getOccurrences(cwfAggregateRep);
		int computedSize = Integer.parseInt(cwfAggregateRep.getContentSize())/occurrences;
		return computedSize;
	}

	
	/**
	 * The base rep must also be an InstanceTDBase, since it is cast without a test. Its offset
	 * string is parsed as a decimal int.
	 */
	private int getOffSet(MRCWFBaseRep cwfBaseRep){
        InstanceTDBase instanceBase = (InstanceTDBase) cwfBaseRep; 
		return Integer.parseInt(instanceBase.getOffset());
	}

	private boolean isOffSetNumeric(MRCWFBaseRep cwfBaseRep){
        InstanceTDBase instanceBase = (InstanceTDBase) cwfBaseRep; 
		return isNumeric(instanceBase.getOffset());
	}

	
	/**
	 * Returns the parsed content size, which for an array is the size of all occurrences together.
	 */
	private int getContentSize(MRCWFBaseRep cwfBaseRep){
        InstanceTDBase instanceBase = (InstanceTDBase) cwfBaseRep; 
		return Integer.parseInt(instanceBase.getContentSize());
	}

	private boolean isContentSizeNumeric(MRCWFBaseRep cwfBaseRep){
        InstanceTDBase instanceBase = (InstanceTDBase) cwfBaseRep; 
		return isNumeric(instanceBase.getContentSize());
	}

	//returns true if the trimmed string contains only the digits 0-9
	private boolean isNumeric(String str){
		// Trims first, then accepts only the characters 0 to 9. So " 12 " passes, while "-4" or
		// "1.5" fails. A null string throws.
		char[] ArrOfChar = str.trim().toCharArray();
		for (int i=0; i<ArrOfChar.length; i++){
			if (ArrOfChar[i] < '0' || ArrOfChar[i] > '9')
				return false;
		}
		return true;
	}
	
	
	/**
	 * Holds the compositor name of the group being walked. It defaults to "sequence" and is set
	 * from the walked group before each walk.
	 */
	private String fCompositor = "sequence";

    public boolean isCompositorChoice() {
    	// The comparison is exact and case-sensitive against the enumerator name.
    	return fCompositor.equals("choice");
    }

    public String getCompositor() {
    	return fCompositor;
    }
    
    /**
     * @param compositor The compositor to set.
     */
    public void setCompositor(String compositor) {
    	// Called with the compositor enumerator's name just before a walk starts.
    	this.fCompositor = compositor;
    }
    
	
	/**
	 * This pre-pass writes nothing. It selects groups the same way update(XSDTypeDefinition) and
	 * the aggregate branch of handleLocalElement do, so the strings the helper later parses are
	 * tested first. As an inner class, it uses the outer instance's isOffSetNumeric,
	 * isContentSizeNumeric and isOccurrencesNumeric. Nested aggregates and groups are checked by
	 * fresh checkers, whose failure is copied up through setAllFieldNumeric(false).
	 */
	public class MRCWFAlignmentChecker extends AbstractMXSDShallowModelListener {
		
		/**
		 * $$ string for Source Control
		 */
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

		/** fXsdSchema root schema which we are interested in */
		private XSDSchema fXsdSchema = null;

		/** msgFactory is the MSG factory needed to create model elements */
		private MSGModelFactory msgFactory = null;

		/**
		 * Used in the same way as the outer helper's cwfRep to fetch each field's CWF inclusion
		 * rep, and passed to child checkers.
		 */
		private MRCWFMessageSetRep cwfRep = null;
		private MRBasePhysicalRepHelper physRepHelper = new MRBasePhysicalRepHelper();
		/** 
		 * Field to maintain the status of the validation
		 */
		private boolean allNumeric = true;

		/**
		 * @param msgFactory
		 */
		public MRCWFAlignmentChecker(MSGModelFactory msgFactory, MRMsgCollection msgCol, XSDSchema xmlSchemaForSchema, MRCWFMessageSetRep cwfRep) {
			super(msgCol);
			fXsdSchema = xmlSchemaForSchema;
			this.msgFactory = msgFactory;
			this.cwfRep = cwfRep;
		}
		/**
		 * Uses the same group selection as update(XSDTypeDefinition). No compositor is recorded,
		 * because the numeric check does not depend on it.
		 */
		public void check(XSDTypeDefinition xsdType) {
			MXSDShallowModelWalker modelWalker = new MXSDShallowModelWalker(fRootMsgCollection);
			modelWalker.register(this);
			XSDModelGroupDefinition modelGroupDef = null;
			//all 3 cases described below - complexType with only simpleType,
			// complexType with one group child or complexType with one element
			// are covered by the call to getXSDModelGroup() because it always
			// returns the top level group
			// XSD complexType with no group child and no element child - normally
			// baseType is simpleType but it could be a basetype which is a complexType
			// whose content model is a group ref or an element
			XSDModelGroup xsdModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup((XSDComplexTypeDefinition)xsdType);
			if (xsdModelGroup == null ) 
			   modelGroupDef = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef((XSDComplexTypeDefinition)xsdType);
			else if (XSDHelper.getModelGroupHelper().isFirstChildGroupRef(xsdModelGroup))
				modelGroupDef = XSDHelper.getModelGroupHelper().getFirstChildGroupRef(xsdModelGroup);
			// Resolve groupRef from Target 
			if (modelGroupDef != null && XSDHelper.getModelGroupDefinitionHelper().isGroupRef(modelGroupDef)) {
					modelGroupDef = modelGroupDef.getResolvedModelGroupDefinition();
			}        
			if (modelGroupDef != null) {
				modelWalker.walkGroup(modelGroupDef);
			} else {
				modelWalker.walkType(xsdType);
			}	
		}
		/**
		 * Used by handleLocalElement and handleGroupRef to check a nested group with a fresh
		 * checker.
		 */
		public void check(XSDModelGroupDefinition xsdModelGroupDef) {
			MXSDShallowModelWalker modelWalker = new MXSDShallowModelWalker(fRootMsgCollection);
			modelWalker.register(this);
			modelWalker.walkGroup(xsdModelGroupDef);		
		}

		public boolean areAllFieldsNumeric() {
			// Starts true. During a walk it is only ever set to false, so one failing node
			// anywhere in the walk leaves the whole check false.
			return allNumeric;
		}

		public void setAllFieldNumeric(boolean b) {
			allNumeric = b;
		}
	
		/* (non-Javadoc)
		 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleLocalElement(org.eclipse.xsd.XSDElementDeclaration, com.ibm.etools.msg.msgmodel.MRLocalElement)
		 */
		public Object handleLocalElement(XSDElementDeclaration xsdLocalElement, MRLocalElement mrLocalElement) {
			// Checks run in the order offset, content size, array bounds. The first failure marks
			// the flag and returns without descending into an aggregate. The walker may still
			// visit later siblings, but the flag stays false.
			MRCWFInclusionRep inclRep = (MRCWFInclusionRep)physRepHelper.getMRInclusionRep(((MRBaseInclude)mrLocalElement).getMRInclusionRep(),MRCWFInclusionRep.class,cwfRep);
			MRCWFBaseRep cwfBaseRep = inclRep.getMRCWFBaseRep();
			if (!isOffSetNumeric(cwfBaseRep)) {
				allNumeric = false;
				return null;
			}
			if (!isContentSizeNumeric(cwfBaseRep)) {
				allNumeric = false;
				return null;
			}
			if (!isOccurrencesNumeric((InstanceTDBase)cwfBaseRep)) {
				allNumeric = false;
				return null;
			}
			
			// Descends into the aggregate's group using the same choice of group as the helper's
			// aggregate branch, so the inner fields the update will parse are checked too.
			if (cwfBaseRep instanceof MRCWFAggregateRep) {
				MRCWFAggregateRep cwfAggregateRep = (MRCWFAggregateRep) cwfBaseRep;
				MRCWFAlignmentChecker cwfAlignmentChecker = new MRCWFAlignmentChecker(msgFactory, fRootMsgCollection, fXsdSchema, cwfRep);
				XSDComplexTypeDefinition xsdComplexType =(XSDComplexTypeDefinition)xsdLocalElement.getTypeDefinition();
				/////////////////////////////////////////////////////////////////////////
				// Check the fields within the aggregate as well
				/////////////////////////////////////////////////////////////////////////
				XSDModelGroupDefinition modelGroupDef = null;
				XSDModelGroup xsdModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(xsdComplexType);
				if (xsdModelGroup == null) {
					modelGroupDef = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(xsdComplexType);
				} else { 
					modelGroupDef = XSDHelper.getModelGroupHelper().getFirstChildGroupRef(xsdModelGroup); 
				}	
				// Resolve groupRef from Target 
				if (modelGroupDef != null && XSDHelper.getModelGroupDefinitionHelper().isGroupRef(modelGroupDef)) {
						modelGroupDef = modelGroupDef.getResolvedModelGroupDefinition();
				}        
				cwfAlignmentChecker.check(modelGroupDef);
				if (!cwfAlignmentChecker.areAllFieldsNumeric()){
					this.setAllFieldNumeric(false);
					return null;
				}	
			} 
			return null;
		}	


		/* (non-Javadoc)
		 * @see com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener#handleGroupRef(org.eclipse.xsd.XSDModelGroupDefinition, com.ibm.etools.msg.msgmodel.MRGroupRef)
		 */
		public Object handleGroupRef(XSDModelGroupDefinition xsdModelGroupDef, MRGroupRef mrModelGroupRef) {
			MRCWFInclusionRep inclRep = (MRCWFInclusionRep)physRepHelper.getMRInclusionRep(((MRBaseInclude)mrModelGroupRef).getMRInclusionRep(),MRCWFInclusionRep.class,cwfRep);
			// When no CWF inclusion rep is found, the reference's own offset and sizes are not
			// checked. The referenced group is still checked below.
			if (inclRep != null) {
				MRCWFBaseRep cwfBaseRep = inclRep.getMRCWFBaseRep();
				if (!isOffSetNumeric(cwfBaseRep)) {
					allNumeric = false;
					return null;
				}
				if (!isContentSizeNumeric(cwfBaseRep)) {
					allNumeric = false;
					return null;
				}
				if (!isOccurrencesNumeric((InstanceTDBase)cwfBaseRep)) {
					allNumeric = false;
					return null;
				}
			}
			
			MRCWFAlignmentChecker cwfAlignmentChecker = new MRCWFAlignmentChecker(msgFactory, fRootMsgCollection, fXsdSchema, cwfRep);
			// The referenced definition is resolved and walked by a fresh checker, and its result
			// is folded into this one.
			cwfAlignmentChecker.check(xsdModelGroupDef.getResolvedModelGroupDefinition());
			if (!cwfAlignmentChecker.areAllFieldsNumeric()){
				this.setAllFieldNumeric(false);
				return null;
			}	
			return null;
		}	
	}
}
