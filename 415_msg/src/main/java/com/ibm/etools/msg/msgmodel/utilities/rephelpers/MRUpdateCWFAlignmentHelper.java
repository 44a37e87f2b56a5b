/*
 * Rewrites the CWF skip counts of the members of complex types. Each member's leading skip is set
 * to the gap between the end of the previous member and its own offset, and each nested aggregate
 * gets a trailing skip that reaches the end of one occurrence. update(List) first runs the nested
 * MRCWFAlignmentChecker over each type to confirm that every offset, content size and array upper
 * bound is all digits, because the update pass reads them with Integer.parseInt; a type that fails
 * is left unchanged. The helper registers itself as a listener on an MXSDShallowModelWalker, and
 * handleLocalElement and handleGroupRef carry the running end offset from member to member in
 * shared fields. Nested aggregates and group references are walked by a fresh helper seeded with
 * the container's offset, and the enclosing helper reads its final state back to compute the
 * trailing skip.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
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
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRCWFAggregateRep;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Adjust and align all the elements of a given XSDComplexTypeDefinition
 */
public class MRUpdateCWFAlignmentHelper extends AbstractMXSDShallowModelListener {
	
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +  
        "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use," + 
        "duplication or disclosure restricted by GSA ADP" + 
        " Schedule Contract with Example Vendor.";

	/**
	 * Passed unchanged to every nested helper and checker created during a walk.
	 */
	private org.eclipse.xsd.XSDSchema fXsdSchema = null;
	private MSGModelFactory msgFactory = null;
	private MRCWFMessageSetRep cwfRep = null;
	/**
	 * Maps each member's generic inclusion rep to its CWF inclusion rep for cwfRep, which holds
	 * the offset and content size strings.
	 */
	private MRMsgCollectionPhysicalRepHelper physRepHelper = null;
	/**
	 * End offset of the last member handled, that is its offset plus its content size. A value of
	 * 0 means no member has been seen yet, so the next member adopts its own offset and gets a
	 * leading skip of 0.
	 */
	private int fLastComputedOffSet = 0; 
	private int groupSize = 0 ;
	/**
	 * Inclusion rep of the last member handled, readable by an enclosing helper after a nested
	 * walk.
	 */
	private MRCWFInclusionRep fLastCWFInclRep = null;
	private MRCWFBaseRep fLastCWFBaseRep = null;
	/**
	 * Last local element handled. In a choice it supplies the offset that the next member's skip
	 * is measured from; handleGroupRef sets it back to null.
	 */
	private MRLocalElement fLastMRLocalElement = null;
	private org.eclipse.xsd.XSDElementDeclaration fLastXSDLocalElement = null;
	private boolean fAlignmentAdjusted = true;
	private boolean fDebug = false;
	/**
	 * Compositor name of the group being walked; the value "choice" changes how leading skips are
	 * measured.
	 */
	private String fCompositor ="sequence";
	
	public MRUpdateCWFAlignmentHelper(MSGModelFactory msgFactory,
									  MRMsgCollection collection,
									  org.eclipse.xsd.XSDSchema xsdSchema,
									  MRCWFMessageSetRep cwfRep) {
		// The physical rep helper is built over the same collection the walkers use, so inclusion
		// reps resolve against the same model.
		super(collection);
		this.fXsdSchema = xsdSchema;
		this.msgFactory = msgFactory;
		this.cwfRep = cwfRep;
        physRepHelper = new MRMsgCollectionPhysicalRepHelper(collection);
	}

	/*
	 * Returns true if there were no non-numeric values found in the cwf physical
	 * representation, otherwise returns false.  If false is returned then the alignment 
	 * was not adjusted, otherwise it was.
	 */
	public boolean isAlignmentAdjusted() {
		return fAlignmentAdjusted;
	}
	
	/**
	 * Prints only when fDebug is set, and nothing in this class changes it from false.
	 */
	protected void debug(String s) {
		if(fDebug) {
			System.out.println(s);
		}
	}
	
	/**
	 * Resets the per-walk state so that offsets and the compositor from one complex type do not
	 * carry into the next; update(List) calls it before each walk.
	 */
	protected void initialise() {
		fLastComputedOffSet = 0; 
		groupSize = 0 ;
		fLastCWFInclRep = null;
		fLastCWFBaseRep = null;
		fLastMRLocalElement = null;
		fLastXSDLocalElement = null;
		fAlignmentAdjusted = true;
		fCompositor = "sequence";
	}
	
	/**
	 * The list should contain only contents that are XSDComplexTypeDefinition
	 * @param compDefnList a list of XSDComplexTypeDefinition
	 */
	public void update(final List compDefnList) {
	
		// Each entry is cast to XSDComplexTypeDefinition, so an entry of any other type throws
		// ClassCastException.
		Iterator iter = compDefnList.iterator();
		while(iter.hasNext()) {
			XSDComplexTypeDefinition ct = (XSDComplexTypeDefinition)iter.next();
			// The check must run first because handleLocalElement parses offsets, sizes and bounds
			// with Integer.parseInt, which throws NumberFormatException on text that is not all
			// digits.
			MRCWFAlignmentChecker checker = new MRCWFAlignmentChecker(this, msgFactory, fRootMsgCollection, fXsdSchema, cwfRep);
			checker.check(ct);
			if(!checker.areAllFieldsNumeric()) {
				// The type's skip counts are left as they are, and the flag records that a type
				// was not adjusted.
				fAlignmentAdjusted = false;
				continue;
			}
			else {
				initialise();
				update(ct);
			}	
		}
	}
	
	/**
	 * @param tact should be an XSDComplexTypeDefinition
	 */
	public void update(final org.eclipse.xsd.XSDTypeDefinition tact) {
		final MXSDShallowModelWalker walker = new MXSDShallowModelWalker(fRootMsgCollection);
		walker.register(this);
		org.eclipse.xsd.XSDModelGroupDefinition ct = null;
		// Content is walked as a group when the type's particle is a group reference. That
		// reference is either the type's only content, found by getGroupRef when there is no model
		// group, or the first child of its model group. Otherwise the type itself is walked.
		org.eclipse.xsd.XSDModelGroup tgroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup((org.eclipse.xsd.XSDComplexTypeDefinition)tact);
		if(tgroup==null) {
			ct = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef((org.eclipse.xsd.XSDComplexTypeDefinition)tact);
		}
		else {
			if(XSDHelper.getModelGroupHelper().isFirstChildGroupRef(tgroup)) {
				ct = XSDHelper.getModelGroupHelper().getFirstChildGroupRef(tgroup);
			}
		}
		if(ct!=null) {
			if(XSDHelper.getModelGroupDefinitionHelper().isGroupRef(ct)) {
				// A reference is replaced by the definition it points to, so the walker visits the
				// group's own members.
				ct = ct.getResolvedModelGroupDefinition();
			}
		}
		if(ct!=null) {		
			debug("Group Compositor "+ct.getModelGroup().getCompositor().getName());	
			// The compositor must be set before the walk starts, since handleLocalElement consults
			// it for each member.
			setCompositor(ct.getModelGroup().getCompositor().getName());
			walker.walkGroup(ct);
		}
		else {
			// Without a model group the compositor keeps its current value, which is "sequence"
			// after initialise or construction.
			if(tgroup!=null) {	
				debug("Group Compositor "+tgroup.getCompositor().getName());	
				setCompositor(tgroup.getCompositor().getName());
			}
			walker.walkType(tact);
		}
	}

	/**
	 * Walks the members of a model group definition under that group's own compositor. This is the
	 * entry point for the nested helpers created by handleLocalElement and handleGroupRef.
	 */
	public void update(final org.eclipse.xsd.XSDModelGroupDefinition group) {
		final MXSDShallowModelWalker walker = new MXSDShallowModelWalker(fRootMsgCollection);
		walker.register(this);	
		debug("Group Compositor "+group.getModelGroup().getCompositor().getName());	
		setCompositor(group.getModelGroup().getCompositor().getName());
		walker.walkGroup(group);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleSchema(com.ibm.etools.msg.coremodel.MRMsgCollection, org.eclipse.xsd.XSDSchema)
	 */
	public Object handleSchema(
		MRMsgCollection xsrc,
		XSDSchema schemaAct) {
		// Schema-level and most other callbacks return null with no effect; only local elements
		// and group references change skip counts.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleMessage(com.ibm.etools.msg.coremodel.MRMessage)
	 */
	public Object handleMessage(MRMessage xmsg) {
		return null;
	}
	
	public Object handleSchemaDirective(XSDSchemaDirective xsrc) {
		return null;
	}
	
	public Object handleGlobalElement(
		final XSDElementDeclaration edact,
		final MRGlobalElement geact) {
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleLocalElement(org.eclipse.xsd.XSDElementDeclaration, com.ibm.etools.msg.coremodel.MRLocalElement)
	 */
	public Object handleLocalElement(
		org.eclipse.xsd.XSDElementDeclaration edact,
		MRLocalElement leact) {

		// The base rep reached through the CWF inclusion rep carries the offset and content size
		// as strings; the checker has already confirmed they parse.
		final MRCWFInclusionRep initialInclRep =  (MRCWFInclusionRep) physRepHelper.getMRInclusionRep(leact.getMRInclusionRep(), MRCWFInclusionRep.class, cwfRep);
		debug("  --- Local Element : "+edact+" Last Computed OffSet : "+fLastComputedOffSet+" skipCountLeading : "+initialInclRep.getSkipCountLeading()+
		                                  " byteAlignment : "+initialInclRep.getByteAlignment()+" repeatCount : "+initialInclRep.getRepeatCount());
		final MRCWFBaseRep baseRep =  initialInclRep.getMRCWFBaseRep();
		
		final int offSet = getOffSet(baseRep);
		// Example: a nested helper seeded with 20 whose first child is at 20 gives that child a
		// skip of 0. A top-level first member at 6, with the state still at 0, adopts 6 and also
		// gets 0.
		if(fLastComputedOffSet==0) {
			fLastComputedOffSet = offSet;
		}
		// Sequence example: a previous member at offset 4 with content size 6 left the running end
		// at 10, so a member at offset 14 gets a leading skip of 4.
		int skipAmount = offSet - fLastComputedOffSet;
		
		if(isCompositorChoice()) {
			debug(" Last XSD Element : "+fLastXSDLocalElement);
			// in a choice the skip is measured from the previous member's offset
			if(fLastMRLocalElement != null) {
				// Example: if the previous choice member is at offset 8 and this one is also at 8,
				// the skip is 0 whatever the previous member's size. When there is no previous
				// element, such as for the first member or right after a group reference, the
				// running-end formula above is kept.
				MRCWFInclusionRep lastMRInclRep = (MRCWFInclusionRep) physRepHelper.getMRInclusionRep(fLastMRLocalElement.getMRInclusionRep(), MRCWFInclusionRep.class, cwfRep);
				MRCWFBaseRep lastBaseRep = lastMRInclRep.getMRCWFBaseRep();
				skipAmount = offSet - getOffSet(lastBaseRep);
			}
		}
		// Overwrites whatever leading skip the inclusion rep held before.
		initialInclRep.setSkipCountLeading( new Integer(skipAmount));
		
		debug("calculated skipCountLeading : "+skipAmount+"  Compositor : "+getCompositor());	
		if(baseRep instanceof MRCWFSimpleRep) {	
			final MRCWFSimpleRep simpleRep = (MRCWFSimpleRep)baseRep;
			getOccurrences(simpleRep);
			getComputedSize(simpleRep);
			final BaseTDType simpleTD = (BaseTDType)simpleRep.getMRCWFSimpleTD();
			// The last base rep is recorded only for simple reps; aggregates leave the previous
			// value in place.
			fLastCWFBaseRep = simpleRep;
		}
		if(baseRep instanceof MRCWFAggregateRep) {
			final MRCWFAggregateRep aggregateRep = (MRCWFAggregateRep)baseRep;
			final int occurrences = getOccurrences(aggregateRep);
			// computedSize is the size of one occurrence, the content size divided by the product
			// of the array upper bounds.
			final int computedSize = getComputedSize(aggregateRep);			
			
			debug("     Aggregate Rep ->  Offset : "+aggregateRep.getOffset()+"  occurrences : "+occurrences+" computedSize : "+computedSize+" contentSize : "+aggregateRep.getContentSize());
			// A fresh helper keeps the child walk's running offset and compositor apart from this
			// walk. Seeding it with this element's offset makes the first child's leading skip
			// relative to the start of the aggregate.
			MRUpdateCWFAlignmentHelper groupHelper = new MRUpdateCWFAlignmentHelper(msgFactory, fRootMsgCollection, fXsdSchema, cwfRep);
			groupHelper.setLastComputedOffSet(offSet);
			
			final org.eclipse.xsd.XSDComplexTypeDefinition ct = (org.eclipse.xsd.XSDComplexTypeDefinition)edact.getTypeDefinition();
			org.eclipse.xsd.XSDModelGroupDefinition group = null;
			// The child group is found as in update(XSDTypeDefinition), except that the first
			// child of a model group is taken without first testing isFirstChildGroupRef.
			final org.eclipse.xsd.XSDModelGroup tgroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(ct);
			if(tgroup==null) {
				group = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(ct);
			}
			else {
				group = XSDHelper.getModelGroupHelper().getFirstChildGroupRef(tgroup);
			}
			if(group!=null) {
				if(XSDHelper.getModelGroupDefinitionHelper().isGroupRef(group)) {
					group = group.getResolvedModelGroupDefinition();
				}
			}
			groupHelper.update(group);
			
			MRLocalElement lastMRLocalElement = groupHelper.getLastMRLocalElement();
			MRCWFInclusionRep lastInclRep = groupHelper.getLastCWFInclusionRep();
			org.eclipse.xsd.XSDElementDeclaration lastXSDElement = groupHelper.getLastXSDLocalElement();
			
			// Example: an aggregate at offset 20 with content size 40 and array upper bounds 2 and
			// 5 has 10 occurrences and a computed size of 4. If its children end at 23, the
			// trailing skip is (20+4)-23 = 1.
			int skipAtEnd = (offSet+computedSize) - groupHelper.getLastComputedOffSet();
			initialInclRep.setSkipCountTrailing( new Integer(skipAtEnd));
		}		
		
		// The running end uses the full content size of all occurrences, so the next sibling is
		// measured from after the whole array: 20+40 = 60 in the example above.
		fLastComputedOffSet = offSet+getContentSize(baseRep);
		fLastCWFInclRep = initialInclRep;
		fLastMRLocalElement = leact;
		fLastXSDLocalElement = edact;
		debug("  ---- lastComputedOffSet : "+fLastComputedOffSet);
		return null;
	}
	
	public Object handleElementRef(
		org.eclipse.xsd.XSDElementDeclaration erXSD,
		MRElementRef erAct) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleGlobalAttribute(org.eclipse.xsd.XSDAttributeDeclaration, com.ibm.etools.msg.coremodel.MRGlobalAttribute)
	 */
	public Object handleGlobalAttribute(XSDAttributeDeclaration adXSD, MRGlobalAttribute gaAct) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleLocalAttribute(org.eclipse.xsd.XSDAttributeDeclaration, com.ibm.etools.msg.coremodel.MRLocalAttribute)
	 */
	public Object handleLocalAttribute(XSDAttributeDeclaration adXSD, MRLocalAttribute laAct) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleAttributeRef(org.eclipse.xsd.XSDAttributeDeclaration, com.ibm.etools.msg.coremodel.MRAttributeRef)
	 */
	public Object handleAttributeRef(XSDAttributeDeclaration adXSD, MRAttributeRef arAct) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleGlobalSimpleType(org.eclipse.xsd.XSDSimpleTypeDefinition, com.ibm.etools.msg.coremodel.MRSimpleType)
	 */
	public Object handleGlobalSimpleType(
		final XSDSimpleTypeDefinition stXSD, 
		final MRSimpleType stAct) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleAnonymousSimpleType(org.eclipse.xsd.XSDSimpleTypeDefinition, com.ibm.etools.msg.coremodel.MRSimpleType)
	 */
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition stXSD, MRSimpleType stAct) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleGlobalComplexType(org.eclipse.xsd.XSDComplexTypeDefinition, com.ibm.etools.msg.coremodel.MRComplexType)
	 */
	public Object handleGlobalComplexType(
		final XSDComplexTypeDefinition ctXSD, 
		final MRComplexType ctAct) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleAnonymousComplexType(org.eclipse.xsd.XSDComplexTypeDefinition, com.ibm.etools.msg.coremodel.MRComplexType)
	 */
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition ctXSD, MRComplexType ctAct) {
		return null;
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleGlobalAttributeGroup(org.eclipse.xsd.XSDAttributeGroupDefinition, com.ibm.etools.msg.coremodel.MRAttributeGroup)
	 */
	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition agdXSD,MRAttributeGroup agAct) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleAttributeGroupRef(org.eclipse.xsd.XSDAttributeGroupDefinition, com.ibm.etools.msg.coremodel.MRAttributeGroupRef)
	 */
	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition agdXSD, MRAttributeGroupRef agrAct) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleGlobalGroup(org.eclipse.xsd.XSDModelGroupDefinition, com.ibm.etools.msg.coremodel.MRGlobalGroup)
	 */
	public Object handleGlobalGroup(XSDModelGroupDefinition mgdXSD, MRGlobalGroup mgAct) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleGroupRef(org.eclipse.xsd.XSDModelGroupDefinition, com.ibm.etools.msg.coremodel.MRGroupRef)
	 */
	public Object handleGroupRef(XSDModelGroupDefinition mgdXSD, MRGroupRef mgrAct) {
		// Handles a reference to a model group much like an aggregate element: it walks the
		// referenced group with a nested helper, then records the trailing skip.
		debug("group Ref  : "+mgdXSD);
		debug("  container  : "+mgdXSD.eContainer());
		final MRCWFInclusionRep initialInclRep =  (MRCWFInclusionRep) physRepHelper.getMRInclusionRep(mgrAct.getMRInclusionRep(), MRCWFInclusionRep.class, cwfRep);
		debug("  --- GroupRef : "+mgdXSD+" Last Computed OffSet : "+fLastComputedOffSet+" skipCountLeading : "+initialInclRep.getSkipCountLeading()+
                                          " byteAlignment : "+initialInclRep.getByteAlignment()+" repeatCount : "+initialInclRep.getRepeatCount());
		final MRCWFBaseRep baseRep =  initialInclRep.getMRCWFBaseRep();
		final int offSet = getOffSet(baseRep);
		// The base rep of a group reference is cast to MRCWFAggregateRep, so any other rep kind
		// throws ClassCastException.
		final MRCWFAggregateRep aggregateRep = (MRCWFAggregateRep)baseRep;
		final int occurrences = getOccurrences(aggregateRep);
		final int computedSize = getComputedSize(aggregateRep);
		debug("     GroupRef Aggregate Rep ->  Offset : "+aggregateRep.getOffset()+"  occurrences : "+occurrences+" computedSize : "+computedSize+" contentSize : "+aggregateRep.getContentSize());
		// A fresh helper starting at the reference's offset keeps the group's inner offsets and
		// compositor apart from the enclosing walk.
		MRUpdateCWFAlignmentHelper groupHelper = new MRUpdateCWFAlignmentHelper(msgFactory, fRootMsgCollection, fXsdSchema,cwfRep);
		groupHelper.setLastComputedOffSet(offSet);
		
		// update(XSDModelGroupDefinition) walks the resolved definition's members under that
		// group's own compositor.
		final org.eclipse.xsd.XSDModelGroupDefinition group = mgdXSD.getResolvedModelGroupDefinition();
		
		groupHelper.update(group);
		MRLocalElement lastMRLocalElement = groupHelper.getLastMRLocalElement();
		MRCWFInclusionRep lastCWFInclusionRep = groupHelper.getLastCWFInclusionRep();
		org.eclipse.xsd.XSDElementDeclaration lastXSDLocalElement = groupHelper.getLastXSDLocalElement();
		
		// Same formula as for aggregate elements: a group at 0 with computed size 12 whose
		// children end at 10 gives a trailing skip of 2.
		int skipAtEnd = (offSet+computedSize) - groupHelper.getLastComputedOffSet();
		
		// The trailing skip is stored on the inclusion rep of the last local element inside the
		// group, not on the group reference's own inclusion rep.
		final MRCWFInclusionRep finalInclRep =  (MRCWFInclusionRep) physRepHelper.getMRInclusionRep(lastMRLocalElement.getMRInclusionRep(), MRCWFInclusionRep.class, cwfRep);

		// For a choice group no trailing skip is written.
		if(!("choice".equals(group.getModelGroup().getCompositor().getName()))) {
			finalInclRep.setSkipCountTrailing( new Integer(skipAtEnd));
		}
		// As with aggregate elements, the running end moves past the reference's whole content
		// size.
		fLastComputedOffSet = offSet+getContentSize(baseRep);
		fLastCWFInclRep = initialInclRep;
		// Clearing the last element makes a following choice member measure its leading skip from
		// the running end of this group, not from an element inside it.
		fLastMRLocalElement = null;
		fLastXSDLocalElement = null;
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleLocalGroup(org.eclipse.xsd.XSDModelGroup, com.ibm.etools.msg.coremodel.MRLocalGroup)
	 */
	public Object handleLocalGroup(XSDModelGroup mlgXSD, MRLocalGroup mlgAct) {
		return null;
	}

	
	/**
	 * Package-private accessors let an enclosing helper read a nested helper's final state once
	 * its walk has finished.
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
	
	int getLastComputedOffSet() {
		return fLastComputedOffSet;
	}

	/**
	 * Seeds the running end offset before a walk; a value of 0 behaves as unset.
	 */
	void setLastComputedOffSet(int i) {
		fLastComputedOffSet = i;
	}

	/**
	 * Occurrences are the product of all array upper bounds, or 1 when there is no array
	 * descriptor: bounds "3" and "4" give 12. Lower bounds are not read.
	 */
	private int getOccurrences(InstanceTDBase rep) {
		int occurrences = 1;
		EList arrayList = rep.getArrayDescr();
		if(arrayList==null || arrayList.isEmpty()) {
			return occurrences;
		}
		else {
			Iterator iter = arrayList.iterator();
			while(iter.hasNext()) {
				ArrayTD atd = (ArrayTD) iter.next();
				// assumes a lower bound of 1
				int upperbound = Integer.parseInt(atd.getUpperBound());
			    occurrences *= upperbound;
			}
			return occurrences;
		}
	}
	
	/*
	 * Returns true if every array upper bound of the InstanceTDBase is numeric.
	 */
	private boolean isOccurrencesNumeric(InstanceTDBase rep) {
		// Walks the same descriptors as getOccurrences, so a true result means getOccurrences can
		// parse every bound.
		EList arrayList = rep.getArrayDescr();
		if(arrayList==null || arrayList.isEmpty()) {
			return true;
		}
		else {
			Iterator iter = arrayList.iterator();
			while(iter.hasNext()) {
				ArrayTD atd = (ArrayTD) iter.next();
				// assumes a lower bound of 1
				if(!isNumeric(atd.getUpperBound())) {
					return false;
				}
			}
			return true;
		}
	}
	
	/**
	 * Integer division: a content size of 40 over 3 occurrences gives 13.
	 */
	private int getComputedSize(InstanceTDBase rep) {
		int occurrences = getOccurrences(rep);		
	    return Integer.parseInt(rep.getContentSize()) / occurrences ;
	}
	
	/**
	 * Offsets are held as strings on the rep; Integer.parseInt throws NumberFormatException unless
	 * the value has been found numeric.
	 */
	private int getOffSet(MRCWFBaseRep baseRep) {
		return Integer.parseInt(((InstanceTDBase)baseRep).getOffset());
	}

	/**
	 * Casts to InstanceTDBase as getOffSet does, so the check reads exactly the value that
	 * getOffSet parses.
	 */
	private boolean isOffSetNumeric(MRCWFBaseRep baseRep) {
		return isNumeric(((InstanceTDBase)baseRep).getOffset());
	}

	private int getContentSize(MRCWFBaseRep baseRep) {
		return Integer.parseInt(((InstanceTDBase)baseRep).getContentSize());
	}

	/**
	 * Checks the same string that getContentSize parses.
	 */
	private boolean isContentSizeNumeric(MRCWFBaseRep baseRep) {
		return isNumeric(((InstanceTDBase)baseRep).getContentSize());
	}
	
	/**
	 * True only when every character after trimming is a digit 0 to 9, so a sign, a decimal point
	 * or an inner space gives false. A null argument throws NullPointerException.
	 */
	private boolean isNumeric(String sentence) {
		char[] chars = sentence.trim().toCharArray();
		for(int i=0;i<chars.length;i++) {
			char c = chars[i];
			if(c<'0' || c>'9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Case-sensitive comparison with the compositor name set by update.
	 */
	public boolean isCompositorChoice() {
		return fCompositor.equals("choice");
	}

	public String getCompositor() {
		return fCompositor;
	}

	public void setCompositor(String string) {
		fCompositor = string;
	}

	/**
	 * Walks the same members as the outer helper in a pass that changes nothing, and clears
	 * allNumeric_AC when any offset, content size or array upper bound is not all digits. This
	 * lets update(List) skip such a type before anything is parsed.
	 */
	public static class MRCWFAlignmentChecker extends AbstractMXSDShallowModelListener {
	
		public static final String copyright = 
			"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +  
	        "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved." +
	        " US Government Users Restricted Rights - Use," + 
	        "duplication or disclosure restricted by GSA ADP" + 
	        " Schedule Contract with Example Vendor.";
		
		private org.eclipse.xsd.XSDSchema fXsdSchema_AC = null;
		private MSGModelFactory msgFactory_AC = null;
		private MRCWFMessageSetRep cwfRep_AC = null;
		private MRMsgCollectionPhysicalRepHelper physRepHelper_AC = null;
		/**
		 * Starts true and is only cleared by the handlers below, either directly or from a nested
		 * checker's result.
		 */
		private boolean allNumeric_AC = true;

		/**
		 * Supplies the numeric tests, which are private to the outer class but reachable from this
		 * nested class.
		 */
		private final MRUpdateCWFAlignmentHelper enclosingHelper;
		
		public MRCWFAlignmentChecker(MRUpdateCWFAlignmentHelper enclosingHelper,
				MSGModelFactory msgFactory,
				MRMsgCollection collection,
				org.eclipse.xsd.XSDSchema xsdSchema,
				MRCWFMessageSetRep cwfRep) {
			super(collection);
			this.enclosingHelper = enclosingHelper;
			this.fXsdSchema_AC = xsdSchema;
			this.msgFactory_AC = msgFactory;
			this.cwfRep_AC = cwfRep;
	        physRepHelper_AC = new MRMsgCollectionPhysicalRepHelper(collection);
		}
 
		/**
		 * @param tact should be an XSDComplexTypeDefinition
		 */
		public void check(final org.eclipse.xsd.XSDTypeDefinition tact) {
			// Finds the group or type to walk exactly as update(XSDTypeDefinition) does, so both
			// passes visit the same members; the compositor is not tracked because no skips are
			// computed here.
			final MXSDShallowModelWalker walker = new MXSDShallowModelWalker(fRootMsgCollection);
			walker.register(this);
			org.eclipse.xsd.XSDModelGroupDefinition ct = null;
			org.eclipse.xsd.XSDModelGroup tgroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup((org.eclipse.xsd.XSDComplexTypeDefinition)tact);
			if(tgroup==null) {
				ct = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef((org.eclipse.xsd.XSDComplexTypeDefinition)tact);
			}
			else {
				if(XSDHelper.getModelGroupHelper().isFirstChildGroupRef(tgroup)) {
					ct = XSDHelper.getModelGroupHelper().getFirstChildGroupRef(tgroup);
				}
			}
			if(ct!=null) {
				if(XSDHelper.getModelGroupDefinitionHelper().isGroupRef(ct)) {
					ct = ct.getResolvedModelGroupDefinition();
				}
			}
			if(ct!=null) {		
				walker.walkGroup(ct);
			}
			else {
				walker.walkType(tact);
			}
		}
		
		public void check(final org.eclipse.xsd.XSDModelGroupDefinition group) {
			final MXSDShallowModelWalker walker = new MXSDShallowModelWalker(fRootMsgCollection);
			walker.register(this);	
			walker.walkGroup(group);
		}

		public boolean areAllFieldsNumeric() {
			return allNumeric_AC;
		}

		public void setAllFieldNumeric(boolean b) {
			allNumeric_AC = b;
		}
		
		/*
		 * (non-Javadoc)
		 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleLocalElement(org.eclipse.xsd.XSDElementDeclaration, com.ibm.etools.msg.coremodel.MRLocalElement)
		 */
		public Object handleLocalElement(
			org.eclipse.xsd.XSDElementDeclaration edact,
			MRLocalElement leact) {
	
			// The CWF inclusion rep is resolved as in the outer handleLocalElement, so the strings
			// tested here are the ones the update pass will parse.
			final MRCWFInclusionRep initialInclRep =  (MRCWFInclusionRep) physRepHelper_AC.getMRInclusionRep(leact.getMRInclusionRep(), MRCWFInclusionRep.class, cwfRep_AC);
			
			final MRCWFBaseRep baseRep =  initialInclRep.getMRCWFBaseRep();
			
			// Each test returns at its first failure, skipping the remaining tests and the nested
			// walk for this element. Later members can only clear the flag, never set it back.
			if(!enclosingHelper.isOffSetNumeric(baseRep)) {				
				allNumeric_AC = false;		
				return null;
			}
			if(!enclosingHelper.isContentSizeNumeric(baseRep)) {

				allNumeric_AC = false;								
				return null;
			}
			if(!enclosingHelper.isOccurrencesNumeric((InstanceTDBase) baseRep)) {
				
				allNumeric_AC = false;
				return null;
			}
			if(baseRep instanceof MRCWFAggregateRep) {
				final MRCWFAggregateRep aggregateRep = (MRCWFAggregateRep)baseRep;
				
				// A fresh checker covers the aggregate's child group, and its result is copied
				// into this checker.
				MRCWFAlignmentChecker groupHelper = new MRCWFAlignmentChecker(enclosingHelper, msgFactory_AC, fRootMsgCollection, fXsdSchema_AC,cwfRep_AC);
				
				// The child group is located the same way as in the outer handleLocalElement, so
				// the check covers exactly the group that will be updated.
				final org.eclipse.xsd.XSDComplexTypeDefinition ct = (org.eclipse.xsd.XSDComplexTypeDefinition)edact.getTypeDefinition();
				org.eclipse.xsd.XSDModelGroupDefinition group = null;
				final org.eclipse.xsd.XSDModelGroup tgroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(ct);
				if(tgroup==null) {
					group = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(ct);
				}
				else {
					group = XSDHelper.getModelGroupHelper().getFirstChildGroupRef(tgroup);
				}
				if(group!=null) {
					if(XSDHelper.getModelGroupDefinitionHelper().isGroupRef(group)) {
						group = group.getResolvedModelGroupDefinition();
					}
				}
				groupHelper.check(group);
				if(!groupHelper.areAllFieldsNumeric()) {
					setAllFieldNumeric(false);
					return null;
				}
			}
			return null;
		}
		
		/*
		 * (non-Javadoc)
		 * @see com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener#handleGroupRef(org.eclipse.xsd.XSDModelGroupDefinition, com.ibm.etools.msg.coremodel.MRGroupRef)
		 */
		public Object handleGroupRef(XSDModelGroupDefinition mgdXSD, MRGroupRef mgrAct) {
			final MRCWFInclusionRep initialInclRep =  (MRCWFInclusionRep) physRepHelper_AC.getMRInclusionRep(mgrAct.getMRInclusionRep(), MRCWFInclusionRep.class, cwfRep_AC);
			// Unlike a local element, a group reference with no CWF inclusion rep is not rejected;
			// its resolved group is still checked below.
			if(initialInclRep!=null) {
				final MRCWFBaseRep baseRep =  initialInclRep.getMRCWFBaseRep();

				if(!enclosingHelper.isOffSetNumeric(baseRep)) {				
					allNumeric_AC = false;		
					return null;
				}
				if(!enclosingHelper.isContentSizeNumeric(baseRep)) {
	
					allNumeric_AC = false;								
					return null;
				}
				if(!enclosingHelper.isOccurrencesNumeric((InstanceTDBase) baseRep)) {
					
					allNumeric_AC = false;
					return null;
				}				
			}
			// The referenced group's members are always checked, so a non-numeric value inside the
			// group marks the whole type.
			MRCWFAlignmentChecker groupHelper = new MRCWFAlignmentChecker(enclosingHelper, msgFactory_AC, fRootMsgCollection, fXsdSchema_AC,cwfRep_AC);
			
			final org.eclipse.xsd.XSDModelGroupDefinition group = mgdXSD.getResolvedModelGroupDefinition();
			
			groupHelper.check(group);
			if(!groupHelper.areAllFieldsNumeric()) {
				setAllFieldNumeric(false);
				return null;
			}
			return null;
		}
	}
}
