package com.ibm.etools.msg.utilities.modelwalker;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionException;

import com.ibm.etools.emf.ref.RefBaseObject;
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
import com.ibm.etools.msg.utilities.msgmodel.MRMapperHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.utilities.report.MSGTrace;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * The MSDModelWalker is used to navigate the containment hierarchy of an
 * EMF-based model (typically an MSD model). As it navigates, it notifies
 * all of the listeners that have been registered with the walker. 
 */
public class MSDModelWalker {
	/**
	 * Public constant string kept on the class; nothing in this class reads it.
	 */
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * Listeners are called in registration order, and a listener may be registered more than once.
	 * Each walk step iterates this list directly, so a listener must not register another listener
	 * from inside a callback.
	 */
	private List fListeners = new ArrayList();
	private MRMsgCollection fRootMsgCollection;
	private XSDSchema fRootSchema;
	private IProgressMonitor fProgressMonitor = new NullProgressMonitor();
	/**
	 * Fixed at construction. Only the three-argument constructor sets it, so the other
	 * constructors leave it false and the walk never goes below references.
	 */
	private boolean fDeepWalk;
	/**
	 * True while the walk is anywhere below a reference. Only the call that switched it on
	 * switches it off again, so nested deep descents leave it true until the outermost one
	 * returns.
	 */
	private boolean fIsModelWalkerInDeepWalk;
	private boolean fShouldThrowRecursionException;
	/**
	 * Only consulted while fIsModelWalkerInDeepWalk is true. Outside a deep walk, listeners are
	 * always notified whatever this is set to.
	 */
	private boolean fShouldNotifyListenersWhenWalkingDeep = true;
	/**
	 * Tracks the definitions on the current descent path so that a definition seen again on that
	 * path is reported as recursion rather than walked forever.
	 */
	private ResursiveTable fResursiveTable;

	/**'
	 * Construct an instance of the MSDModelWalker over the model in the MRMsgCollection (no progress monitoring). 
	 * @param msgCollection - the MRMsgCollection whose model is to be explored.
	 * @param deep - true => the walker will go below references. False => the walker won't proceed below references.
	 */
	public MSDModelWalker(MRMsgCollection msgCollection, boolean deep) {
		// Passes a null monitor. The three-argument constructor ignores it and keeps the
		// NullProgressMonitor from the field initializer.
		this(msgCollection, null, deep);
	}

	/**'
	 * Construct an instance of the MSDModelWalker over the model in the MRMsgCollection. 
	 * @param msgCollection - the MRMsgCollection whose model is to be explored.
	 * @param progressMonitor - not used; a NullProgressMonitor is always used.	
	 * @param deep - true => the walker will go below references. False => the walker won't proceed below references.
	 */
	public MSDModelWalker(MRMsgCollection msgCollection, IProgressMonitor progressMonitor, boolean deep) {
		super();
		fRootMsgCollection = msgCollection;
		// A null collection fails here with a NullPointerException. A collection without a schema
		// is accepted, but walk() then does nothing.
		fRootSchema = fRootMsgCollection.getXSDSchema();
		fDeepWalk = deep;

		MRMsgCollectionAdapter mrmsgColAdapter =
			MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fRootMsgCollection);		
		fResursiveTable = new ResursiveTable();
		fShouldThrowRecursionException = false;
		fIsModelWalkerInDeepWalk = false;
	}

	/**'
	 * Construct an instance of the MSDModelWalker over the model in the MRMsgCollection (no progress monitoring). 
	 * @param msgCollection - the MRMsgCollection whose model is to be explored.
	 */
	public MSDModelWalker(MRMsgCollection msgCollection) {
		// Delegates with deep left at its default of false.
		this(msgCollection, null);
	}

	/**'
	 * Construct an instance of the MSDModelWalker over the model in the MRMsgCollection. 
	 * @param msgCollection - the MRMsgCollection whose model is to be explored.
	 * @param progressMonitor - the progressMonitor passed in (or null if none). If null, a NullProgressMonitor is used.
	 */
	public MSDModelWalker(MRMsgCollection msgCollection, IProgressMonitor progressMonitor) {
		super();
		// A null monitor is replaced so that the field is never null after construction.
		fProgressMonitor = progressMonitor;
		if (fProgressMonitor == null) {
			fProgressMonitor = new NullProgressMonitor();
		}
		fRootMsgCollection = msgCollection;
		fRootSchema = fRootMsgCollection.getXSDSchema();

		MRMsgCollectionAdapter mrmsgColAdapter =
			MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fRootMsgCollection);		
		fResursiveTable = new ResursiveTable();
		fShouldThrowRecursionException = false;
		fIsModelWalkerInDeepWalk = false;
	}

	/**
	 * @param shouldNotify - true => notify listeners during deep walk...otherwise, do not
	 */
	public void setNotifyListenersWhenWalkingDeep(boolean shouldNotify) {
		fShouldNotifyListenersWhenWalkingDeep = shouldNotify;
	}

	/**
	 * @return - return true if listeners should be notified when walking deep...otherwise, return false.
	 */
	public boolean shouldNotifyListenersWhenWalkingDeep() {
		return fShouldNotifyListenersWhenWalkingDeep;
	}

	/**
	 * @return - true if listeners should be notified, otherwise false. If walker is in deep walk,
	 * then check state of the flag that determines notification during deep walk.
	 */
	private boolean shouldNotifyListeners() {
		// Outside a deep walk this is always true. Inside one, it follows
		// setNotifyListenersWhenWalkingDeep.
		boolean shouldNotifyListeners = true;
		if (isWalkerInDeepWalk()) {
			shouldNotifyListeners = shouldNotifyListenersWhenWalkingDeep();
		}
		return shouldNotifyListeners;
	}

	/**'
	 * Register a model listener with this walker so as to start getting callbacks when
	 * messages are being walked.
	 * @param listener - listener to be notified when a message is walked.
	 */
	public void register(IMSDModelListener listener) {
		fListeners.add(listener);
	}

	/**
	 * @param shouldThrowRecursionException - true => throw a RecursionException to the top of the recursion stack whenever
	 * a node exists in a recursive loop. Default value is false. 
	 */
	public void setShouldThrowRecursionException(boolean shouldThrowRecursionException) {
		fShouldThrowRecursionException = shouldThrowRecursionException;
	}

	/**
	 * @return - true => throw a RecursionException to the top of the recursion stack whenever
	 * a node exists in a recursive loop. Default value is false. 
	 */
	public boolean shouldThrowRecursionException() {
		return fShouldThrowRecursionException;
	}

	/**
	 * Each component is mapped through the helper of the schema that actually contains it, not the
	 * root schema. Components from included or imported schemas are therefore registered with
	 * their own collection.
	 */
	private MRMapperHelper getMRMapperHelper(XSDSchema schema) {
		MRMsgCollectionAdapter mrmsgColAdapter = (MRMsgCollectionAdapter) MRMsgCollectionAdapter.getMRMsgCollectionAdapter(schema);
		MRMapperHelper mrmapperHelper = mrmsgColAdapter.getMRMapperHelper();
		return mrmapperHelper;
	}

	/*
	 * Notify the listeners of the root schema, then walk the schema directives,
	 * the messages and all global components of the schema.
	 */
	public void walk() {
		// Does nothing unless both the collection and its schema exist, so listeners never see
		// handleSchema with a null schema.
		if (fRootMsgCollection != null && fRootMsgCollection.getXSDSchema() != null) {
			for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
				IMSDModelListener listener = (IMSDModelListener) iterator.next();
				listener
					.handleSchema(fRootMsgCollection, fRootMsgCollection.getXSDSchema());
			}
			// The order here is the order listeners see events: schema, directives, messages,
			// global elements, complex types, simple types, groups, attributes, attribute groups.
			// Listeners that depend on earlier events having arrived rely on this order.
			walkSchemaDirectives();
			walkMessages();
			walkGlobalElements();
			walkGlobalComplexTypes();
			walkGlobalSimpleTypes();
			walkGlobalGroups();
			walkGlobalAttributes();
			walkGlobalAttributeGroups();
		}
	}

	/**
	 * Each walk iterates a copy of the model list. If the underlying list changes while listeners
	 * or mapper helpers run, the iteration is not affected.
	 */
	private List cloneList(List list) {
		List cloneList = new ArrayList();
		cloneList.addAll(list);
		return cloneList;
	}

	/**
	 * Call the listener's handleSchemaDirective() method for every XSDImport, XSDInclude
	 * and XSDRedefine directive in the model.
	 */
	public void walkSchemaDirectives() {
		// No directive events are sent while notification is suppressed during a deep walk.
		if (shouldNotifyListeners()) {
			Iterator importsIterator = cloneList(XSDHelper.getSchemaHelper().getImports(fRootSchema)).iterator();
			while (importsIterator.hasNext()) {
				XSDImport xsdImport = (XSDImport) importsIterator.next();
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleSchemaDirective(xsdImport);
				}
			}
	
			Iterator includesIterator = cloneList(XSDHelper.getSchemaHelper().getIncludes(fRootSchema)).iterator();
			while (includesIterator.hasNext()) {
				XSDInclude xsdInclude = (XSDInclude) includesIterator.next();
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleSchemaDirective(xsdInclude);
				}
			}
			Iterator redefsIterator = cloneList(XSDHelper.getSchemaHelper().getRedefines(fRootSchema)).iterator();
			while (redefsIterator.hasNext()) {
				XSDRedefine xsdRedef = (XSDRedefine) redefsIterator.next();
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleSchemaDirective(xsdRedef);
				}
			}
		}
	}

	/**
	 * Call walkMessage() for every message in the model.
	 */
	public void walkMessages() {
		// Each message stays in the recursion table while it is walked, so a descent that reaches
		// the same message again is treated as a loop.
		Iterator iterator = cloneList(fRootMsgCollection.getMRMessage()).iterator();
		while (iterator.hasNext()) {
			MRMessage message = (MRMessage) iterator.next();
			fResursiveTable.add(message);
			walkMessage(message);
			fResursiveTable.remove(message);
		}
	}

	/**
	 * Call the listener's handleMessage() method for the message passed in.
	 * If the walker is doing a deep walk, then also explore all contained
	 * elements contained within this message.
	 */
	public void walkMessage(MRMessage message) {
		// Messages are announced without checking shouldNotifyListeners, so handleMessage fires
		// even when deep notification is off.
		for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
			IMSDModelListener listener = (IMSDModelListener) iterator.next();
			listener.handleMessage(message);
		}
		// Walks the message's element declaration only on a deep walk. The shouldRestore pattern
		// leaves the deep flag as it was found on return.
		if (fDeepWalk) {
			XSDElementDeclaration xsdElementDeclaration =
				MRMessageHelper.getInstance().getXSDElementDeclaration(message);
			// keep track of whether or not the walker is currently doing a deep walk.
			boolean shouldRestore = true;
			if (!isWalkerInDeepWalk()) {
				shouldRestore = false;
				fIsModelWalkerInDeepWalk = true;				
			}
			walkElement(xsdElementDeclaration);
			if (!shouldRestore) {
				fIsModelWalkerInDeepWalk = false;
			}
		}
	}

	/**
	 * Call walk(element) for every global element in the model.
	 */
	public void walkGlobalElements() {
		Iterator iterator = cloneList(XSDHelper.getSchemaHelper().getGlobalElements(fRootSchema)).iterator();
		while (iterator.hasNext()) {
			XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) iterator.next();
			// Global elements are not put into the recursion table themselves; loops through them
			// are caught when their types are added in walkElement.
			walkElement(xsdElementDeclaration);
		}
	}

	/**
	 * Call walk(attribute) for every global attribute in the model.
	 */
	public void walkGlobalAttributes() {
		Iterator iterator = cloneList(XSDHelper.getSchemaHelper().getGlobalAttributes(fRootSchema)).iterator();
		while (iterator.hasNext()) {
			XSDAttributeDeclaration xsdAttributeDecl = (XSDAttributeDeclaration) iterator.next();
			walkAttribute(xsdAttributeDecl);
		}
	}

	/**
	 * Call walk(attributeGroup) for every global attribute group in the model.
	 */
	public void walkGlobalAttributeGroups() {
		Iterator iterator = cloneList(XSDHelper.getSchemaHelper().getGlobalAttributeGroups(fRootSchema)).iterator();
		while (iterator.hasNext()) {
			XSDAttributeGroupDefinition xsdAttributeGroupDefinition = (XSDAttributeGroupDefinition) iterator.next();
			// The definition is entered into the table before walking, so a reference inside it
			// that resolves back to it is detected as recursion at the first level.
			fResursiveTable.add(xsdAttributeGroupDefinition);
			walkAttributeGroup(xsdAttributeGroupDefinition);
			fResursiveTable.remove(xsdAttributeGroupDefinition);
		}
	}

	/**'
	 * Walk the attribute group declaration passed in and notify listeners of
	 * any interesting model components.	
	 */
	public void walkAttributeGroup(XSDAttributeGroupDefinition xsdAttributeGroupDefinition) {
		// Nothing uses this local.
		List recursionReportBuilderElements = new ArrayList();
		// ---
		// If the attribute group is global
		if (XSDHelper.getAttributeGroupDefinitionHelper().isGlobalAttributeGroup(xsdAttributeGroupDefinition)) {
			if (shouldNotifyListeners()) {
				XSDAttributeGroupDefinition globalAttributeGroupDefinition = xsdAttributeGroupDefinition;
				XSDSchema relevantXsdSchema = ((XSDConcreteComponent) globalAttributeGroupDefinition).getSchema();
				MRAttributeGroup mrGlobalAttributeGroup = getMRMapperHelper(relevantXsdSchema).getOrCreateAndAddMRAttributeGroup(xsdAttributeGroupDefinition);				
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleGlobalAttributeGroup(globalAttributeGroupDefinition, mrGlobalAttributeGroup);
				}

			}
			// Walk all of the attribute group contents
			Iterator iterator =
				cloneList(xsdAttributeGroupDefinition.getContents()).iterator();
			while (iterator.hasNext()) {				
				XSDAttributeGroupContent xsdAttributeGroupContents =
					(XSDAttributeGroupContent) iterator.next();
				// Nested attribute group references reach walkAttributeGroup again through here,
				// which is where recursion is checked.
				walkAttributeGroupContents(xsdAttributeGroupContents);
			}

			XSDWildcard xsdWildCard = xsdAttributeGroupDefinition.getAttributeWildcardContent();
			if (xsdWildCard != null) {
				walkWildCardAttribute(xsdWildCard);
			}
		} else {
			// ---
			// the attribute group is a reference.
			if (shouldNotifyListeners()) {
				XSDSchema relevantXsdSchema = ((XSDConcreteComponent) xsdAttributeGroupDefinition).getSchema();
				MRAttributeGroupRef mrAttrGroupRef =
					getMRMapperHelper(relevantXsdSchema).getOrCreateAndAddMRAttributeGroupRef(xsdAttributeGroupDefinition);
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleAttributeGroupRef(xsdAttributeGroupDefinition, mrAttrGroupRef);
				}
			}
			// take the resolved attribute group definition instead.
			XSDAttributeGroupDefinition resolvedAttrGroupDef =
				xsdAttributeGroupDefinition.getResolvedAttributeGroupDefinition();

			// ---
			// If model walker is told to do a deep walk and resolved parent exists,
			// then continue down the recursion. 
			if (fDeepWalk
				&& ((RefBaseObject) resolvedAttrGroupDef).refContainer() != null
				&& !fResursiveTable.getRecursiveObjects().contains(xsdAttributeGroupDefinition)) {
				// the attribute group def could be a list of various kind of attribute contents..
				// attributes and attribute refs.
				if (fResursiveTable.add(resolvedAttrGroupDef)) {
					// keep track of whether or not the walker is currently doing a deep walk.
					boolean shouldRestore = true;
					if (!isWalkerInDeepWalk()) {
						shouldRestore = false;
						fIsModelWalkerInDeepWalk = true;				
					}
					walkAttributeGroup(resolvedAttrGroupDef);
					// Removing the entry after the subtree is done keeps the table to the current
					// path only. Reaching the same definition again from a sibling branch is
					// therefore not treated as recursion.
					fResursiveTable.remove(resolvedAttrGroupDef);
					if (!shouldRestore) {
						fIsModelWalkerInDeepWalk = false;
					}			
				} else {
					MSGTrace.info("recursion found on attribute group ref = " + resolvedAttrGroupDef.getName());
					// The reference, not the resolved definition, is recorded, because that is
					// what the check above tests. Later visits to this reference skip the descent.
					fResursiveTable.addRecursiveObject(xsdAttributeGroupDefinition);
					RecursionException recursionException =
						new RecursionException(fResursiveTable.getSortedList(), xsdAttributeGroupDefinition);
					notifyListenersOfRecursionException(recursionException);
					// Listeners have already been told about the loop before any throw. When
					// throwing is off, the walk simply does not descend here and carries on with
					// the next component.
					if (shouldThrowRecursionException()) {
						throw recursionException;
					}
				}
			}
		}
	}

	/**
	 * Call walkType() for every global complex type in the model.
	 */
	public void walkGlobalComplexTypes() {
		Iterator iterator = cloneList(XSDHelper.getSchemaHelper().getGlobalComplexTypes(fRootSchema)).iterator();
		while (iterator.hasNext()) {
			XSDComplexTypeDefinition xsdComplexTypeDefinition = (XSDComplexTypeDefinition) iterator.next();
			// Same as for attribute groups: an element inside the type whose type is this type is
			// caught as recursion immediately.
			fResursiveTable.add(xsdComplexTypeDefinition);
			walkType(xsdComplexTypeDefinition);
			fResursiveTable.remove(xsdComplexTypeDefinition);
		}
	}

	/**
	 * Call walkType() for every global simple type in the model.
	 */
	public void walkGlobalSimpleTypes() {
		Iterator iterator = cloneList(XSDHelper.getSchemaHelper().getGlobalSimpleTypes(fRootSchema)).iterator();
		while (iterator.hasNext()) {
			XSDSimpleTypeDefinition xsdSimpleTypeDefinition = (XSDSimpleTypeDefinition) iterator.next();
			// Simple types are not entered into the table because they have no content that can
			// lead back to themselves.
			walkType(xsdSimpleTypeDefinition);
		}
	}

	/**
	 * Call walk(group) for every global group in the model.
	 */
	public void walkGlobalGroups() {
		Iterator iterator = cloneList(XSDHelper.getSchemaHelper().getGlobalGroups(fRootSchema)).iterator();
		while (iterator.hasNext()) {
			XSDModelGroupDefinition xsdGroup = (XSDModelGroupDefinition) iterator.next();
			// Entered into the table so that a group reference inside this group to itself is
			// caught at the first level.
			fResursiveTable.add(xsdGroup);
			walkGroup(xsdGroup);
			fResursiveTable.remove(xsdGroup);
		}
	}

	/**'
	 * Walk the group declaration passed in and notify listeners of
	 * any interesting model components. 
	 */
	public void walkGroup(XSDModelGroupDefinition xsdGroup) {
		// ---
		// If the group is global
		if (XSDHelper.getModelGroupDefinitionHelper().isGlobalGroup(xsdGroup)) {
			if (shouldNotifyListeners()) {
				XSDModelGroupDefinition globalGroup = xsdGroup;
				XSDSchema relevantXsdSchema = ((XSDConcreteComponent) globalGroup).getSchema();
				MRGlobalGroup mrGlobalGroup = getMRMapperHelper(relevantXsdSchema).getOrCreateAndAddMRGlobalGroup(xsdGroup);
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleGlobalGroup(globalGroup, mrGlobalGroup);
				}
			}
			// Walk the model group of the group
			XSDModelGroup xsdModelGroup = xsdGroup.getModelGroup();
			if (xsdModelGroup != null) {
				walkModelGroup(xsdModelGroup);
			}
		} else {
			// ---
			// the group is a reference
			if (shouldNotifyListeners()) {
				XSDSchema relevantXsdSchema = ((XSDConcreteComponent) xsdGroup).getSchema();
				MRGroupRef mrGroupRef =
					getMRMapperHelper(relevantXsdSchema).getOrCreateAndAddMRGroupRef(xsdGroup);
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleGroupRef(xsdGroup, mrGroupRef);
				}
			}

			// ---
			// take the resolved group definition instead.
			XSDModelGroupDefinition resolvedGroupDef = xsdGroup.getResolvedModelGroupDefinition();

			// ---
			// If model walker is told to do a deep walk and resolved parent exists,
			// then continue down the recursion. 
			// walk resolved parent...not the parent.
			if (fDeepWalk
				&& ((RefBaseObject) resolvedGroupDef).refContainer() != null
				&& !fResursiveTable.getRecursiveObjects().contains(xsdGroup)) {

				// A false result means the resolved group is already on the current path, which
				// means this reference loops back into it.
				if (fResursiveTable.add(resolvedGroupDef)) {
					// keep track of whether or not the walker is currently doing a deep walk.
					boolean shouldRestore = true;
					if (!isWalkerInDeepWalk()) {
						shouldRestore = false;
						fIsModelWalkerInDeepWalk = true;				
					}
					walkGroup(resolvedGroupDef);
					fResursiveTable.remove(resolvedGroupDef);
					if (!shouldRestore) {
						fIsModelWalkerInDeepWalk = false;
					}			
				} else {
					MSGTrace.info("recursion found on group ref = " + resolvedGroupDef.getName());
					// The reference is recorded so that later visits skip descending into it and
					// the loop is not reported again.
					fResursiveTable.addRecursiveObject(xsdGroup);
					RecursionException recursionException =
						new RecursionException(fResursiveTable.getSortedList(), xsdGroup);
					notifyListenersOfRecursionException(recursionException);
					if (shouldThrowRecursionException()) {
						throw recursionException;
					}
				}
			}
		}
	}

	/**
	 * Call listeners for handleAnonymousComplexType() OR handleGlobalComplexType() walk(XSDTypeDefinition)
	 * if there is another type associated with this type.
	 */
	public void walkType(XSDTypeDefinition xsdTypeDefinition) {
		if (xsdTypeDefinition instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition xsdComplexTypeDefinition = (XSDComplexTypeDefinition)xsdTypeDefinition;
			XSDSchema relevantXsdSchema = ((XSDConcreteComponent) xsdTypeDefinition).getSchema();
			// The MR complex type is obtained or created even when notification is suppressed, so
			// deep walks still build the mapping.
			MRComplexType mrComplexType = getMRMapperHelper(relevantXsdSchema).getOrCreateAndAddMRComplexType(xsdComplexTypeDefinition);
			if (shouldNotifyListeners()) {
				if (XSDHelper.getComplexTypeDefinitionHelper().isGlobalComplexType(xsdComplexTypeDefinition)) {
					for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
						IMSDModelListener listener = (IMSDModelListener) iterator.next();
						listener.handleGlobalComplexType(xsdComplexTypeDefinition, mrComplexType);
					}
				} else {
					// this type must be anonymous
					for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
						IMSDModelListener listener = (IMSDModelListener) iterator.next();
						listener.handleAnonymousComplexType(xsdComplexTypeDefinition, mrComplexType);
					}
				}
			}

			// walk the contents of the complex type
			XSDComplexTypeContent xsdCompTypeContent = xsdComplexTypeDefinition.getContent();
			// Only particle content is walked. Simple content has no particles, and its attributes
			// are still handled below.
			if (xsdCompTypeContent instanceof XSDParticle) {
				XSDParticle xsdCompTypeParticle = (XSDParticle) xsdCompTypeContent;
				XSDParticleContent particleContent = xsdCompTypeParticle.getContent();
				if (particleContent instanceof XSDModelGroup) {
					XSDModelGroup modelGroup = (XSDModelGroup)particleContent;
					walkModelGroup(modelGroup);
				} else if (particleContent instanceof XSDModelGroupDefinition) {
					XSDModelGroupDefinition modelGroupDef = (XSDModelGroupDefinition)particleContent;
					walkGroup(modelGroupDef);
				} else {
					// A particle holding neither kind of group goes through walkParticle, which
					// handles elements and wildcards.
					walkParticle(xsdCompTypeParticle);
				}
			}
			// walk the attributes 
			Iterator iterator =
				cloneList(xsdComplexTypeDefinition.getAttributeContents()).iterator();
			while (iterator.hasNext()) {
				XSDAttributeGroupContent attrGroupContent = (XSDAttributeGroupContent)iterator.next();
				walkAttributeGroupContents(attrGroupContent);
			}
			XSDWildcard xsdWildCard = xsdComplexTypeDefinition.getAttributeWildcardContent();
			if (xsdWildCard != null) {
				walkWildCardAttribute(xsdWildCard);
			}
		} else {
			// so this is a simple type.
			if (shouldNotifyListeners()) {
				// A type that is neither complex nor simple produces no event. Simple-type
				// callbacks always receive null for the MR object.
				if (xsdTypeDefinition instanceof XSDSimpleTypeDefinition) {
					XSDSimpleTypeDefinition xsdSimpleType = (XSDSimpleTypeDefinition) xsdTypeDefinition;				
					if (XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(xsdSimpleType)) {
						for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
							IMSDModelListener listener = (IMSDModelListener) iterator.next();
							listener.handleGlobalSimpleType(xsdSimpleType, null);
						}
					} else {
						// is anonymous simple type
						for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
							IMSDModelListener listener = (IMSDModelListener) iterator.next();
							listener.handleAnonymousSimpleType(xsdSimpleType, null);
						}
					}
				}
			}
		}
	}

	/**
	 * Walk the model group. If the group is "local"... then notify model walker listeners of occurrence.
	 * @param xsdModelGroup - group declaration passed in 
	 */
	public void walkModelGroup(XSDModelGroup xsdModelGroup) {
		if (shouldNotifyListeners()) {
			// Only local groups are reported, but the particles of every model group are walked.
			if (XSDHelper.getModelGroupHelper().isLocalGroup(xsdModelGroup)) {
				XSDSchema relevantXsdSchema = ((XSDConcreteComponent) xsdModelGroup).getSchema();
				MRLocalGroup mrLocalGroup = getMRMapperHelper(relevantXsdSchema).getOrCreateAndAddMRLocalGroup(xsdModelGroup);
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleLocalGroup(xsdModelGroup, mrLocalGroup);
				}
			}
		}

		// walk the particles in the model group..regardless of whether or not this group 
		// is local or not.
		Iterator iterator = cloneList(xsdModelGroup.getContents()).iterator();
		while (iterator.hasNext()) {
			XSDParticle xsdParticle = (XSDParticle) iterator.next();
			walkParticle(xsdParticle);
		}
	}

	/**
	 * Dispatches on the particle's content type. Content of any other kind is skipped silently.
	 */
	public void walkParticle(XSDParticle xsdParticle) {
		XSDParticleContent particleContent = xsdParticle.getContent();
		
		if (particleContent instanceof XSDElementDeclaration) {
			walkElement((XSDElementDeclaration) particleContent);
		} else if (particleContent instanceof XSDModelGroup) {
			XSDModelGroup modelGroup = (XSDModelGroup)particleContent;
			walkModelGroup(modelGroup);
		} else if (particleContent instanceof XSDModelGroupDefinition) {
			XSDModelGroupDefinition modelGroupDef = (XSDModelGroupDefinition)particleContent;
			walkGroup(modelGroupDef);
		} else if (particleContent instanceof XSDWildcard) {
			XSDWildcard wildCard = (XSDWildcard)particleContent;
			walkWildCardElement(wildCard);
		}
	}

	/**
	 * Walk the wildcard declaration passed in and notify listeners of
	 * any interesting model components.	
	 */
	public void walkWildCardElement(XSDWildcard xsdWildCard) {
		if (shouldNotifyListeners()) {
			for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
				IMSDModelListener listener = (IMSDModelListener) iterator.next();
				listener.handleWildCardElement(xsdWildCard);
			}
		}
	}

	/**'
	 * Walk the element declaration passed in and notify listeners of
	 * any interesting model components. It is also assumed that this element declaration is a 
	 * reference, local or global element.
	 * 
	 * @param xsdElementDeclaration - the element declaration to be walked
	 */
	public void walkElement(XSDElementDeclaration xsdElementDeclaration) {
		// If the model walker listeners should be notified
		if (shouldNotifyListeners()) {
			// If the element declaration is global
			if (XSDHelper.getElementDeclarationHelper().isGlobalElement(xsdElementDeclaration)) {
				XSDSchema relevantXsdSchema = ((XSDConcreteComponent) xsdElementDeclaration).getSchema();
				MRGlobalElement mrGlobalElement = getMRMapperHelper(relevantXsdSchema).getOrCreateAndAddMRGlobalElement(xsdElementDeclaration);
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleGlobalElement(xsdElementDeclaration, mrGlobalElement);
				}
			} else if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElementDeclaration)) {
				XSDSchema relevantXsdSchema = ((XSDConcreteComponent) xsdElementDeclaration).getSchema();
				MRLocalElement mrLocalElement = getMRMapperHelper(relevantXsdSchema).getOrCreateAndAddMRLocalElement(xsdElementDeclaration);
				// Local elements with an MRM base type are reported through a separate callback,
				// and their content is walked through the group found under the element, not
				// through their type.
				if (WMQI21Helper.getInstance().hasMRMMBaseType(xsdElementDeclaration)) {
					for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
						IMSDModelListener listener = (IMSDModelListener) iterator.next();
						listener.handleLocalElementWithMRMBaseType(xsdElementDeclaration, mrLocalElement);
					}
				} else {
					for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
						IMSDModelListener listener = (IMSDModelListener) iterator.next();
						listener.handleLocalElement(xsdElementDeclaration, mrLocalElement);
					}
				}
			} else {
				// this element declaration must be a reference...
				XSDSchema relevantXsdSchema = ((XSDConcreteComponent) xsdElementDeclaration).getSchema();
				MRElementRef mrElementRef =
					getMRMapperHelper(relevantXsdSchema).getOrCreateAndAddMRElementRef(xsdElementDeclaration);
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleElementRef(xsdElementDeclaration, mrElementRef);
				}
				
			}
		}
		// Resolving first makes references and declarations look the same. The type's container
		// serves below as the test that the named type exists. An unresolved type has no
		// container, so the walk does not descend into it.
		RefBaseObject resolvedParentElement = (RefBaseObject) (xsdElementDeclaration.getResolvedElementDeclaration()).getTypeDefinition();		
		// The MRM base-type case takes precedence over any anonymous or named type.
		if (WMQI21Helper.getInstance().hasMRMMBaseType(xsdElementDeclaration)) {
			XSDModelGroupDefinition mrmGroupRef =
				WMQI21Helper.getInstance().getGroupRefUnderElementWithMRMBaseType(xsdElementDeclaration);
			walkGroup(mrmGroupRef);
		} else 
		// there exists an anonymous object associated 
		if (xsdElementDeclaration.getAnonymousTypeDefinition() != null) {
			XSDTypeDefinition xsdAnonymousTypeDef = xsdElementDeclaration.getAnonymousTypeDefinition();
			walkType(xsdAnonymousTypeDef);

		// there exists a named parent
		} else if (fDeepWalk
			&& resolvedParentElement != null
			&& resolvedParentElement.refContainer() != null
			&& !fResursiveTable.getRecursiveObjects().contains(xsdElementDeclaration)) {


			// ---
			// If the type definition of the resolvedParentElement is a simple type... then walk the simple type...
			// but don't do the add/remove on caught on the resursive table. This type is not recursive.
			XSDTypeDefinition xsdtypedef = xsdElementDeclaration.getResolvedElementDeclaration().getTypeDefinition();
			// A simple type cannot lead back to itself, so it is walked without a table entry. It
			// only needs the deep flag set.
			if (xsdtypedef instanceof XSDSimpleTypeDefinition) {
				// keep track of whether or not the walker is currently doing a deep walk.
				boolean shouldRestore = true;
				if (!isWalkerInDeepWalk()) {
					shouldRestore = false;
					fIsModelWalkerInDeepWalk = true;				
				}
				walkType(xsdtypedef);
				if (!shouldRestore) {
					fIsModelWalkerInDeepWalk = false;
				}			
			} else {
				// A false result means this complex type is already on the current path, for
				// example a type whose element has that same type.
				if (fResursiveTable.add(xsdtypedef)) {
					// keep track of whether or not the walker is currently doing a deep walk.
					boolean shouldRestore = true;
					if (!isWalkerInDeepWalk()) {
						shouldRestore = false;
						fIsModelWalkerInDeepWalk = true;				
					}
					walkType(xsdtypedef);
					fResursiveTable.remove(xsdtypedef);
					if (!shouldRestore) {
						fIsModelWalkerInDeepWalk = false;
					}			
				} else {
					
					MSGTrace.info("recursion found on element type = " +
					((xsdElementDeclaration.getResolvedElementDeclaration()).getName()));					
					// The element is recorded rather than its type. A later visit to this same
					// element skips the descent, but another element of the same type is still
					// checked against the path.
					fResursiveTable.addRecursiveObject(xsdElementDeclaration);
					RecursionException recursionException =
						new RecursionException(fResursiveTable.getSortedList(), xsdElementDeclaration);
					notifyListenersOfRecursionException(recursionException);
					if (shouldThrowRecursionException()) {
						throw recursionException;
					}
				}
			}
		}
	}

	public void walkAttributeGroupContents(XSDAttributeGroupContent xsdAttributeGroupContent) {
		// Attribute uses are unwrapped to their declaration. Group contents are treated as
		// references and passed to walkAttributeGroup. Anything else is ignored.
		if (xsdAttributeGroupContent instanceof XSDAttributeUse) {
			XSDAttributeUse xsdAttributeUse = (XSDAttributeUse) xsdAttributeGroupContent;
			XSDAttributeDeclaration xsdAttrDecl = xsdAttributeUse.getContent();
			walkAttribute(xsdAttrDecl);
		} else if (xsdAttributeGroupContent instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition attributeGroupDefinition =
				(XSDAttributeGroupDefinition) xsdAttributeGroupContent;
			walkAttributeGroup(attributeGroupDefinition);
		}
	}

	/**
	 * 
	 * @param xsdAttributeDeclaration - walk the attribute declaration passed in and notify
	 * listeners of it. If the attribute has an anonymous type, that type is walked as well.
	 */
	public void walkAttribute(XSDAttributeDeclaration xsdAttributeDeclaration) {
		if (shouldNotifyListeners()) {
			XSDSchema relevantXsdSchema = ((XSDConcreteComponent) xsdAttributeDeclaration).getSchema();
			// Classification order matters: local first, then reference, and anything remaining is
			// treated as a global attribute.
			if (XSDHelper.getAttributeDeclarationHelper().isLocalAttribute(xsdAttributeDeclaration)) {
				MRLocalAttribute mrLocalAttribute =
					getMRMapperHelper(relevantXsdSchema).getOrCreateAndAddMRLocalAttribute(xsdAttributeDeclaration);
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleLocalAttribute(xsdAttributeDeclaration, mrLocalAttribute);
				}
			} else if (XSDHelper.getAttributeDeclarationHelper().isAttributeRef(xsdAttributeDeclaration)) {
				MRAttributeRef mrAttributeRef =
					getMRMapperHelper(relevantXsdSchema).getOrCreateAndAddMRAttributeRef(xsdAttributeDeclaration);
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleAttributeRef(xsdAttributeDeclaration, mrAttributeRef);
				}
			} else {
				MRGlobalAttribute mrGlobalAttribute =
					getMRMapperHelper(relevantXsdSchema).getOrCreateAndAddMRGlobalAttribute(xsdAttributeDeclaration);
				for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
					IMSDModelListener listener = (IMSDModelListener) iterator.next();
					listener.handleGlobalAttribute(xsdAttributeDeclaration, mrGlobalAttribute);
				}
			}
		}
		// Attribute anonymous types are walked regardless of depth. Named attribute types are
		// never followed.
		if (xsdAttributeDeclaration.getAnonymousTypeDefinition() != null) {
			walkType(xsdAttributeDeclaration.getAnonymousTypeDefinition());
		}
	}

	/**
	 * Walk the wildcard attribute declaration passed in and notify listeners of
	 * any interesting model components.	
	 */
	public void walkWildCardAttribute(XSDWildcard xsdWildCard) {
		if (shouldNotifyListeners()) {
			for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
				IMSDModelListener listener = (IMSDModelListener) iterator.next();
				listener.handleWildCardAttribute(xsdWildCard);
			}
		}
	}


	/**
	 * @return - true => currently walking deep (beneath a model reference).
	 * Otherwise, return false
	 */
	public boolean isWalkerInDeepWalk() {
		return fIsModelWalkerInDeepWalk;
	}

	/**
	 * Pass the recursion analysis of the exception to every registered listener.
	 */
	private void notifyListenersOfRecursionException(RecursionException recursionException) {
		// Listeners receive only the analysis, not the exception. This happens whether or not the
		// exception is then thrown.
		for (Iterator iterator = fListeners.iterator(); iterator.hasNext();) {
			IMSDModelListener listener = (IMSDModelListener) iterator.next();
			listener.handleRecursion(recursionException.getRecursionAnalysis());
		}
	}

	/**
	 * A ResursiveTable is used during a deep walk operation to prevent infinite recursive loops.
	 */
	public class ResursiveTable {
		public static final String copyright =
			"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
				+ "US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule "
				+ "Contract with IBM Corp.";

		/**
		 * The set gives fast membership tests. The list keeps insertion order for reporting the
		 * path. add and remove keep the two in step.
		 */
		private Set fResursiveTableSet;
		private List fResursiveTableList;
		/**
		 * Unlike the path entries, recursive objects are never removed, so once something is
		 * marked it stays marked for the rest of this walker's life.
		 */
		private Set fRecursiveObjects;

		/**
		 * Construct an instance of a ResursiveTable.
		 */
		public ResursiveTable() {
			super();
			fResursiveTableSet = new HashSet();
			fResursiveTableList = new ArrayList();
			fRecursiveObjects = new HashSet();
		}

		/**
		 * Add a key to the table. If the key already exists, then it isn't added to the map.
		 * @param key - key to be added
		 * @return - true => key successfully added. False => key already exists and thus no change made in table.
		 */
		public boolean add(Object key) {
			boolean added = false;
			// Duplicates are rejected by the set, so the list never holds the same key twice.
			added = fResursiveTableSet.add(key);
			// ---
			if (added) {
				fResursiveTableList.add(key);
			}
			return added;
		}

		/**
		 * Add a key to the set of recursive objects.
		 * @param key - key to be added
		 * @return - true => key successfully added. False => key already exists and thus no change made.
		 */
		public boolean addRecursiveObject(Object key) {
			return fRecursiveObjects.add(key);
		}

		/**
		 * Return all of the recursive objects
		 */
		public Set getRecursiveObjects() {
			// Returns the live set, not a copy.
			return fRecursiveObjects;
		}

		/**
		 * If key has been successfully removed from table, then return true.
		 */
		public boolean remove(Object key) {
			boolean removed = false;
			removed = fResursiveTableSet.remove(key);
			// ---
			if (removed) {
				// Removes the matching key from the list. Because the list has no duplicates,
				// exactly one entry goes.
				fResursiveTableList.remove(key);
			}
			return removed;
		}

		/**
		 * @return - return the List of current keys in the order in which they were added to the list, first to last.
		 */
		public List getSortedList() {
			// Returns the live list. It continues to change as the walk adds and removes entries.
			return fResursiveTableList;
		}

	}
}
