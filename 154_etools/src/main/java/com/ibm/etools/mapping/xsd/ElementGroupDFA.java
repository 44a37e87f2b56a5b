package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mapping.emf.IDerivedTypeProvider;
import com.ibm.etools.mapping.emf.IElementSubstitutionProvider;
import com.ibm.etools.mapping.emf.INamespaceProvider;
import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDDiagnostic;
import org.eclipse.xsd.XSDDiagnosticSeverity;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDPlugin;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Read-only flattened form of the DFA for one element group. States and transitions live in int
 * arrays, and their IDs are offsets into those arrays: state k has ID k * 8 and transition k has
 * ID k * 11. So state 3 is ID 24 and transition 2 is ID 22. Every public query takes and returns
 * these offsets, not the plain indexes.
 */
public class ElementGroupDFA {
	
	/**
	 * One list holds element, head and type names, so an index means the same string whichever
	 * field holds it. Null is kept as an entry for a missing name, so a lookup by null finds the
	 * transitions that have none.
	 */
	private final ArrayList /*<String>*/		alphabet = new ArrayList /*<String>*/();
	/**
	 * May hold null for transitions without a head or type, so an identity lookup for null
	 * succeeds whenever such a transition exists.
	 */
	private final ArrayList /*<XSDConcreteComponent>*/  xsdComponents = new ArrayList /*<XSDConcreteComponent>*/();
	
	/**
	 * Eight ints per state: 0 own ID, 1 start in ancestorTransitionRefs, 2 ancestor count, 3 ID of
	 * the first outgoing transition or -1, 4 outgoing count, 5 start in descendantTransitionRefs,
	 * 6 descendant count, 7 accepting flag (1 or 0). Because field 0 holds the state's own ID,
	 * states[id] == id for any valid state ID.
	 */
	private final int states[];
	private static final int STATE_FIELD_COUNT = 8;
	private final int totalStateCount;
	/**
	 * Eleven ints per transition: 0 own ID, 1 source state ID, 2 target state ID, 3 minOccurs, 4
	 * maxOccurs, then index pairs for element (5 and 6), head (7 and 8) and type (9 and 10). In
	 * each pair the first index points into alphabet and the second into xsdComponents.
	 */
	private final int transitions[];
	private static final int TRANSITION_FIELD_COUNT = 11;
	private final int totalTransitionCount;
	
	/**
	 * Transition IDs grouped per state; a state's slice starts at its field 1 and has field 2
	 * entries. It holds every transition on some path leading into that state.
	 */
	private final int ancestorTransitionRefs[];
	/**
	 * Same layout through fields 5 and 6; holds every transition reachable from the state,
	 * including its own outgoing ones.
	 */
	private final int descendantTransitionRefs[];
	
	private static final boolean debug = false;
	
	/**
	 * One transition as gathered before the int array exists. Its transitionID must equal its
	 * position in the collected list times 11, because the constructor derives each state's first
	 * outgoing ID from the list size.
	 */
	private static class TransitionRecord {
		final int transitionID;
		final int sourceStateID;
		final int targetStateID;
		final int minOccurs;
		final int maxOccurs;
		final XSDConcreteComponent element;
		final XSDElementDeclaration head;
		final XSDTypeDefinition type;
		
		TransitionRecord(int transitionID, int sourceStateID, int targetStateID, 
				int minOccurs, int maxOccurs, XSDConcreteComponent element, 
				XSDElementDeclaration head, XSDTypeDefinition type) {
			this.transitionID = transitionID;
			this.sourceStateID = sourceStateID;
			this.targetStateID = targetStateID;
			this.minOccurs = minOccurs;
			this.maxOccurs = maxOccurs;
			this.element = element;
			this.head = head;
			this.type = type;
		}
	}
	
	/**
	 * Constructs a memoized ElementGroupDFA from a model group definition.
	 * 
	 * @param namespaceProvider				Used to look up qualified names.
	 * @param substitutionProvider			Used to look up element substitutions.
	 * @param derivedTypeProvider			Used to look up derived types.
	 * @param definition					The model group definition.
	 */
	public ElementGroupDFA(INamespaceProvider namespaceProvider,
			IElementSubstitutionProvider substitutionProvider,
			IDerivedTypeProvider derivedTypeProvider,
			XSDModelGroupDefinition definition) {
		this(namespaceProvider, substitutionProvider, derivedTypeProvider, getDFA(definition));
	}
	
	/**
	 * Constructs a memoized ElementGroupDFA from an element (sub)group contained within a Complex Type Definition.
	 * 
	 * @param namespaceProvider				Used to look up qualified names.
	 * @param substitutionProvider			Used to look up element substitutions.
	 * @param derivedTypeProvider			Used to look up derived types.
	 * @param definition					The complex type definition.
	 */
	public ElementGroupDFA(INamespaceProvider namespaceProvider,
			IElementSubstitutionProvider substitutionProvider,
			IDerivedTypeProvider derivedTypeProvider,
			XSDComplexTypeDefinition definition) {
		this(namespaceProvider, substitutionProvider, derivedTypeProvider, getDFA(definition));
	}
	
	/**
	 * Constructs a memoized ElementGroupDFA from generic xsd dfa.
	 *  
	 * @param namespaceProvider				Used to look up qualified names.
	 * @param substitutionProvider			Used to look up element substitutions.
	 * @param derivedTypeProvider			Used to look up derived types.
	 * @param dfa							The xsd dfa representing the element group.
	 */
	private ElementGroupDFA(INamespaceProvider namespaceProvider,
			IElementSubstitutionProvider substitutionProvider,
			IDerivedTypeProvider derivedTypeProvider,
			XSDParticle.DFA dfa) {
		// states array
		List/*<XSDParticle.DFA.State>*/ dfaStates = dfa.getStates();
		// The order of dfa.getStates() fixes the state IDs. The first state, ID 0, is taken to be
		// the initial one; see getInitialState.
		this.totalStateCount = dfaStates.size();
		this.states = new int[totalStateCount * STATE_FIELD_COUNT];
		
		// record all transitions and build state ancestor transition bitmaps
		Set/*<Integer>*/[] ancestorTransitionIDs = new Set/*<Integer>*/[totalStateCount];
		// Per state index, the IDs of the transitions entering that state; filled by
		// recordTransitions and walked backwards to build the ancestor sets.
		for (int i = 0; i < totalStateCount; i++)
			ancestorTransitionIDs[i] = new HashSet/*<Integer>*/(1);
		List/*<TransitionRecord>*/ transitions = new ArrayList/*<TransitionRecord>*/(totalStateCount);
		int stateNdx = 0;
		int descendantCount;
		int descendantNdx;
		for (int i = 0; i < totalStateCount; i++) {
			XSDParticle.DFA.State dfaState = (XSDParticle.DFA.State)dfaStates.get(i);
			
			// prepare to count outgoing transitions
			descendantCount = transitions.size();
			// Each state's outgoing transitions are appended as one block, so the next free ID is
			// the current count times 11. With 4 transitions so far, this state's first one is ID
			// 44.
			descendantNdx = descendantCount * TRANSITION_FIELD_COUNT;
			
			// record outgoing transitions
			recordTransitions(dfaStates, stateNdx, dfaState.getTransitions(), 
					transitions, ancestorTransitionIDs, descendantNdx,
					substitutionProvider, derivedTypeProvider);
			
			// count outgoing transitions
			descendantCount = transitions.size() - descendantCount;
			
			// record state-specific transition information
			states[stateNdx++] = stateNdx - 1;									// state ID (its own index)
			// Fields 1, 2, 5 and 6 are placeholders at this point; they are overwritten once every
			// transition is known.
			states[stateNdx++] = -1;											// ancestor transitions index
			states[stateNdx++] = 0;												// ancestor transitions count
			// -1 marks a state with no outgoing block; getTransitionsFromState checks for it.
			states[stateNdx++] = (descendantCount > 0) ? descendantNdx : -1;	// outgoing transitions index
			states[stateNdx++] = descendantCount;								// outgoing transitions count
			states[stateNdx++] = -1;											// descendant transitions index
			states[stateNdx++] = 0;												// descendant transitions Count
			states[stateNdx++] = (dfaState.isAccepting()) ? 1 : 0;				// accepting state
		}
		
		// transition array
		this.totalTransitionCount = transitions.size();
		// Filled only after all records exist, because populateTransition writes at each record's
		// ID offset.
		this.transitions = new int[totalTransitionCount * TRANSITION_FIELD_COUNT];
		for (Iterator t = transitions.iterator(); t.hasNext(); /*none*/)  {
			TransitionRecord transitionRecord = (TransitionRecord)t.next();
			populateTransition(transitionRecord.transitionID, transitionRecord.sourceStateID, transitionRecord.targetStateID, 
				transitionRecord.minOccurs, transitionRecord.maxOccurs, transitionRecord.element, 
				transitionRecord.head, transitionRecord.type, namespaceProvider);
		}
		
		// build ancestor and descendant transition reference arrays
		int[][] bitField;
		int ndx;
		int refCount;
		
		// build ancestor transition reference array
		bitField = new int[totalStateCount][totalTransitionCount];
		// The ancestor walk reads transitions[t + 1], so it must run after the transition array is
		// filled. There is one row per state index and one column per transition index.
		for (int i = 0; i < totalStateCount; i++) {
			// Fresh per start state, because each state has its own ancestor set. A shared array
			// would cut later walks short.
			int[] visited = new int[totalStateCount];		// all zeros
			int[] pending = new int[totalStateCount];
			pending[i] = 1;
			addAncestorTransitionsRecursive(ancestorTransitionIDs, bitField[i], pending, visited);
		}
		
		// store index/count positions and count total number of ancestors
		int ancestorCount = 0;
		// Starts at field 1 of state 0 and steps one state at a time, writing fields 1 and 2 of
		// each. The start is a running sum: with ancestor counts 0, 2 and 3 the starts are 0, 0
		// and 2.
		ndx = 1;
		for (int i = 0; i < totalStateCount; i++, ndx += STATE_FIELD_COUNT) {
			states[ndx] = ancestorCount;
			refCount = 0;
			for (int b = 0; b < totalTransitionCount; b++)
				if (bitField[i][b] == 1) {
					refCount++;
					ancestorCount++;
				}
			states[ndx+1] = refCount;
		}
		// copy ancestors
		ancestorTransitionRefs = new int[ancestorCount];
		// Rows are copied in state order to match the running starts stored above. Each entry is a
		// transition ID (column times 11).
		ndx = 0;
		int offset = 5;
		for (int i = 0; i < totalStateCount; i++, offset += STATE_FIELD_COUNT)
			for (int b = 0; b < totalTransitionCount; b++)
				if (bitField[i][b] == 1)
					ancestorTransitionRefs[ndx++] = b * TRANSITION_FIELD_COUNT;
		
		// build descendant transition arrays
		bitField = new int[totalStateCount][totalTransitionCount];
		// The descendant walk reads outgoing fields 3 and 4, set in the first loop, and target
		// state IDs from the transition array.
		for (int i = 0; i < totalStateCount; i++) {
			int[] visited = new int[totalStateCount];		// all zeros
			int[] pending = new int[totalStateCount];
			pending[i] = 1;
			addDescendantTransitionsRecursive(bitField[i], pending, visited);
		}
		
		// store index/count positions and count total number of descendants
		descendantCount = 0;
		// Starts at field 5 of state 0; the same running-start scheme as the ancestor slices.
		ndx = 5;
		for (int i = 0; i < totalStateCount; i++, ndx += STATE_FIELD_COUNT) {
			states[ndx] = descendantCount;
			refCount = 0;
			for (int b = 0; b < totalTransitionCount; b++)
				if (bitField[i][b] == 1) {
					refCount++;
					descendantCount++;
				}
			states[ndx+1] = refCount;
		}
		// copy descendants
		descendantTransitionRefs = new int[descendantCount];
		ndx = 0;
		for (int i = 0; i < totalStateCount; i++)
			for (int b = 0; b < totalTransitionCount; b++)
				if (bitField[i][b] == 1)
					descendantTransitionRefs[ndx++] = b * TRANSITION_FIELD_COUNT;
	}
	
	/**
	 * Recursively compiles a bitfield that represents all transitions that 
	 * are ancestors of the pending states.
	 * 
	 * @param ancestorTransitionIDs		An array of sets containing transition IDs with associated target 
	 * 									state IDs representing the array index.
	 * @param bitfield					A bitfield representing all ancestor transitions of the target
	 *                                  state; array index represents the transition ID, 1 = ancestor,
	 *                                  0 = non-ancestor.
	 * @param pendingStateIDs			A bitfield for controlling progression through the graph; 
	 *                                  array index represents the state index, 1 = load, 0 = ignore.
	 * @param exploredStateIDs			A bitfield representing a history of states explored; array
	 * 									index represents a state index, 1 = visited, 0 = not-visited.
	 */
	private void addAncestorTransitionsRecursive(
			Set/*<Integer>*/[] ancestorTransitionIDs, 
			int[] bitfield, 
			int[] pendingStateIDs, 
			int[] exploredStateIDs /* int[totalStateCount] */) {
		
		// initialize recursive continuation bitfield
		int[] continuation;
		
		// process pending states
		for (int i = 0; i < totalStateCount; i++) {
			// check whether we are already processed this state
			if (exploredStateIDs[i] == 0 && pendingStateIDs[i] == 1) {
				// Marked before recursing, so cycles end the walk and each state is expanded at
				// most once per start state. Recursion depth grows with the longest chain of newly
				// reached states.
				exploredStateIDs[i] = 1;
				// reset continuation state ID bitfield
				continuation = new int[totalStateCount];
			
				for (Iterator id = ancestorTransitionIDs[i].iterator(); id.hasNext(); /*none*/) {
					// t is a transition ID, so t / 11 is its bit column and transitions[t + 1] / 8
					// is its source state index.
					int t = ((Integer)id.next()).intValue();
					
					// add transition to results
					bitfield[t/TRANSITION_FIELD_COUNT] = 1;
					
					// get the corresponding source state index
					int stateID = transitions[t + 1] / STATE_FIELD_COUNT;
					
					// add source state to continuation
					continuation[stateID] = 1;
				}
				
				// recurse for any state IDs in the continuation bit field
				addAncestorTransitionsRecursive(
						ancestorTransitionIDs, 
						bitfield, 
						continuation /* pendingStateIDs */, 
						exploredStateIDs);
			}
		}
	}
	
	/**
	 * Recursively compiles a bitfield that represents all transitions that 
	 * are descendants of the pending states.
	 * 
	 * @param bitfield					A bitfield representing all descendant transitions of the source
	 *                                  state; array index represents the transition ID, 1 = descendant,
	 *                                  0 = non-descendant.
	 * @param pendingStateIDs			A bitfield for controlling progression through the graph; 
	 *                                  array index represents the state index, 1 = load, 0 = ignore.
	 * @param exploredStateIDs			A bitfield representing a history of states explored; array
	 * 									index represents a state index, 1 = visited, 0 = not-visited.
	 */
	private void addDescendantTransitionsRecursive(
			int[] bitfield, 
			int[] pendingStateIDs, 
			int[] exploredStateIDs /* int[totalStateCount] */) {

		// initialize recursive continuation bitfield
		int[] continuation;

		// process pending states
		for (int i = 0; i < totalStateCount; i++) {
			// check whether we are already processed this state
			if (exploredStateIDs[i] == 0 && pendingStateIDs[i] == 1) {
				// Marked before recursing so that cycles stop the walk.
				exploredStateIDs[i] = 1;
				// reset continuation state ID bitfield
				continuation = new int[totalStateCount];
			
				// cache first outgoing transition index and compute reference ID
				final int idxOutgoingFirst = this.states[i * STATE_FIELD_COUNT + 3];
				// For a state without outgoing transitions, field 3 is -1, and -1 / 11 is 0 in
				// Java. The loop below then runs zero times, so this value is never used.
				final int refOutgoingFirst = idxOutgoingFirst / TRANSITION_FIELD_COUNT;
			
				// process all outgoing transitions
				for (int t = 0; t < states[i * STATE_FIELD_COUNT + 4]; t++) {
					// flag outgoing transition decendant
					bitfield[refOutgoingFirst + t] = 1;
					// flag corresponding destination state for further processing
					continuation[transitions[idxOutgoingFirst + t * TRANSITION_FIELD_COUNT + 2] / STATE_FIELD_COUNT] = 1;
				}
				
				// recurse
				addDescendantTransitionsRecursive(
					bitfield,
					continuation /* pendingStateIDs */,
					exploredStateIDs);			
			}
		}
	}


	/**
	 * Checks whether the specified state (fromStateID) can reach the
	 * target state (toStateID).
	 * 
	 * @param fromStateID		The ID of the source state.				
	 * @param toStateID			The ID of the destination state.
	 * 
	 * @return boolean			true if a transition into toStateID is a
	 *                          descendant of fromStateID, otherwise false. 
	 */
	public boolean canReachStateFromState(int fromStateID, int toStateID) {
		// check if the state IDs exist
		if (!(isValidStateID(fromStateID) && isValidStateID(toStateID)))
			return false;
		
		// walk through all transitions that point at toStateID
		for (int t = 0; t < transitions.length; t += TRANSITION_FIELD_COUNT)
			if (transitions[t + 2] == toStateID) {
				// The reference arrays hold transition IDs, so they compare directly with tID. For
				// fromStateID equal to toStateID, this is true only if a cycle leads back to the
				// state.
				int tID = transitions[t];
				// check if transitionID tID is a descendant of fromStateID
				int idxDesc = states[fromStateID + 5];
				for (int i = 0; i < states[fromStateID + 6]; i++)
					if (descendantTransitionRefs[idxDesc + i] == tID)
						return true;
			}
		
		return false;
	}

	/**
	 * Checks whether the specified stateID (stateID) can reach the
	 * target element represented by a transitionID (transitionID).
	 * 
	 * @param stateID			Current state ID to check paths from.	
	 * @param transitionID		The ID of the target element.
	 * 
	 * @return boolean			true if the current state represented by
	 * 							stateID can reach the element represented
	 * 							by transitionID; otherwise false.
	 */
	public boolean canReachTransitionFromState(int stateID, int transitionID) {
		// check if the transitionID exists
		if (!(isValidStateID(stateID) && isValidTransitionID(transitionID)))
			return false;
		
		// check if transitionID is a descendant of stateID
		int idxDesc = states[stateID + 5];
		// A state's descendants include its own outgoing transitions, so a direct next step also
		// counts.
		for (int i = 0; i < states[stateID + 6]; i++)
			if (descendantTransitionRefs[idxDesc + i] == transitionID)
				return true;

		return false;
	}
	
	/**
	 * Returns the xsd element associate with the target transition.
	 *   
	 * @param transitionID	The target transitionID.
	 * @return				The corresponding XSDConcreteComponent; 
	 * 						null if transitionID is invalid.
	 */
	public XSDConcreteComponent getElement(int transitionID) {
		if (!isValidTransitionID(transitionID))
			return null;
		// For non-element transitions this slot holds the particle content itself, for example a
		// wildcard.
		int xmlndx = transitions[transitionID + 6];
		return (XSDConcreteComponent)xsdComponents.get(xmlndx);
	}
	
	/**
	 * Returns the xsd element name of the target transition.
	 * 
	 * @param transitionID			A valid transitionID.
	 * @return						The corresponding element name, e.g. {namespace}name.
	 * 								null is transitionID is invalid.
	 */
	public String getElementName(int transitionID) {
		if (!isValidTransitionID(transitionID))
			return null;
		// Only element declarations get a qualified name; other transitions map to the null entry
		// and return null.
		int alphandx = transitions[transitionID + 5];
		return (String)alphabet.get(alphandx);
	}
	
	/**
	 * Returns the xsd head element associated with the target transition.
	 * 
	 * @param transitionID	The target transitionID.
	 * @return				The corresponding XSDElementDeclaration, null if
	 * 						no substitution is taking place; null if transitionID
	 * 						is invalid.
	 */
	public XSDElementDeclaration getHeadElement(int transitionID) {
		if (!isValidTransitionID(transitionID))
			return null;
		// Set only on transitions made for a substituting element, where it holds the declaration
		// being substituted. Other transitions point at the stored null.
		int xmlndx = transitions[transitionID + 8];
		return (XSDElementDeclaration)xsdComponents.get(xmlndx);
	}
	
	/**
	 * Returns the initial stateID for the dfa of this element group. 
	 * 
	 * @return int		the initialstateID
	 */
	public int getInitialState() {
		// ID 0 is the first entry of the state list. MapNFA creates its initial state before any
		// other, both in its constructors and in determinize.
		return 0;
	}
	
	/**
	 * Provides the minOccurs value for a target transition.
	 * 
	 * @param transitionID		The target transitionID.
	 * @return					A minOccurs value;
	 * 							-2 if an invalid transition ID was specified.
	 */
	public int getMinOccurs(int transitionID) {
		// -2 rather than -1, because -1 is a real maxOccurs value (XSDParticle reports unbounded
		// as -1).
		if (!isValidTransitionID(transitionID))
			return -2;
		return (transitions[transitionID + 3]);
	}
	
	/**
	 * Provides the maxOccurs value for a target transition.
	 * 
	 * @param transitionID		The target transitionID.
	 * @return					A maxOccurs value;
	 * 							-2 if an invalid transition ID was specified.
	 */
	public int getMaxOccurs(int transitionID) {
		if (!isValidTransitionID(transitionID))
			return -2;		
		return (transitions[transitionID + 4]);
	}
	
	/**
	 * Retrieves the XSD type associated with a target transition.
	 * 
	 * @param transitionID		The target transitionID.
	 * @return					The corresponding XSDtypeDefition;
	 * 							null if the transition does not have
	 * 							a matching typeID or if transitionID
	 * 							is invalid.
	 */
	public XSDTypeDefinition getType(int transitionID) {
		if (!isValidTransitionID(transitionID))
			return null;
		// Null on an element's base-type transition; holds the derived type on the transitions
		// recorded for each derived type.
		int xmlndx = transitions[transitionID + 10];
		return (XSDTypeDefinition)xsdComponents.get(xmlndx);
	}
	
	/**
	 * Retrieves the transition source state ID associated with a 
	 * target transition.
	 * 
	 * @param transitionID		The target transitionID.
	 * @return					The corresponding source stateID;
	 * 							-1 if an invalid transition ID was provided.
	 */
	public int getTransitionSourceState(int transitionID) {
		// -1 can never be a state ID, since state IDs are non-negative.
		if (!isValidTransitionID(transitionID))
			return -1;
		return (transitions[transitionID + 1]);
	}
	
	/**
	 * Retrieves the transition destination state ID associated with a 
	 * target transition.
	 * 
	 * @param transitionID		The target transitionID.
	 * @return					The corresponding destination stateID;
	 * 							-1 if an invalid transition ID was provided.
	 */
	public int getTransitionTargetState(int transitionID) {
		if (!isValidTransitionID(transitionID))
			return -1;
		return (transitions[transitionID + 2]);
	}
	
	/**
	 * Returns transitionID for the outgoing state transition
	 * that has an element that matches elementName and an
	 * implicit type of "null" from the target sourceStateID.
	 * 
	 * See {@link #getStateOutGoingTransition(int, String, String)}
	 * for further details.
	 * 
	 * @param sourceStateID		The state ID to search outgoing transitions from.
	 * @param elementName		The name of the target element.
	 * 
	 * @return					The target transitionID;
	 * 							-1 if an invalid sourceStateID was provided or no
	 * 							matching transition was found.
	 */
	public int getStateOutGoingTransition(int sourceStateID, String elementName) {
		// A null type selects transitions that carry no derived type; their type slot maps to the
		// null alphabet entry.
		return getStateOutGoingTransition(sourceStateID, elementName, null);
	}
	
	/**
	 * Returns transitionID for the outgoing state transition
	 * that has an element that matches elementName from the
	 * target sourceStateID.  
	 * <br><br>
	 * Only the closest descendant candidade is returned, any
	 * deeper levels (grand-children etc.) are ignored.
	 * 
	 * @param sourceStateID		The state ID to search outgoing transitions from.
	 * @param elementName		The name of the target element.
	 * @param typeName			The type of name the target element as a string.
	 * 
	 * @return					The target transitionID;
	 * 							-1 if an invalid sourceStateID was provided or no
	 * 							matching transition was found.
	 */
	public int getStateOutGoingTransition(int sourceStateID, String elementName, String typeName) {
		// init failure case
		int matchTransitionID = -1;
		// check element name and corresponding element name ndx
		if (!isValidStateID(sourceStateID))
			return matchTransitionID;
		// indexOf compares with equals, so the name must match the stored qualified-name string
		// exactly.
		int enameNdx = alphabet.indexOf(elementName);
		if (enameNdx <= -1)
			return matchTransitionID;
		// check type name and corresponding type name ndx
		int tnameNdx = alphabet.indexOf(typeName);
		// A type name that was never stored cannot match any transition.
		if (tnameNdx <= -1)
			return matchTransitionID;
		
		// get all outgoing transitions
		int[] sourceTransitions = getTransitionsFromState(sourceStateID);
		// check all source transitions for a matching element and type name ndx
		for (int i = 0; i < sourceTransitions.length; i++) {
			// Outgoing IDs come back in recording order, so the first match wins.
			int transition = sourceTransitions[i];
			if (transitions[transition + 5] == enameNdx && transitions[transition + 9] == tnameNdx) {
				matchTransitionID = transition;
				break;
			}
		}

		// return results
		return matchTransitionID;
	}
	
	/**
	 * Returns an array of transitionIDs that correspond to
	 * the specified elementName and an implicit type of "null".
	 * 
	 * See {@link #getTransitionsForElement(String elementName, String typeName)}
	 * for further details.
	 * 
	 * @param elementName		The name of the element the returned
	 * 							transitions should have as their target.
	 * @return					An array of transitionIDs that have as 
	 * 							their target the named element and a "null" 
	 * 							implicit type; zero sized array if no matches
	 * 							were found.
	 */
	public int[] getTransitionsForElement(String elementName) {
		return getTransitionsForElement(elementName, null);
	}

	/**
	 * Returns an array of transitionIDs that correspond to the specified 
	 * elementName and an implicit typeName.
	 * 
	 * @param elementName		The name of the element the returned
	 * 							transitions should have as their target.
	 * @param typeName			The implicit type the target element should
	 * 							have for this element.
	 * 							
	 * @return					An array of valid transitionIDs that have as
	 * 							their target the named element and corresponding
	 * 							implicite type; zero sized array if no matches 
	 * 							were found.
	 */
	public int[] getTransitionsForElement(String elementName, String typeName) {
		// check element name  and corresponding ndx
		int enameNdx = alphabet.indexOf(elementName);
		if (enameNdx <= -1)
			return new int[0];
		// check type name and corresponding ndx
		int tnameNdx = alphabet.indexOf(typeName);
		if (tnameNdx <= -1)
			return new int[0];
		
		// walk through all transitions and build id array
		int[] results = new int[totalTransitionCount];
		int ndx = 0;
		for (int i = 0; i < transitions.length; i += TRANSITION_FIELD_COUNT) {
			if (transitions[i + 5] == enameNdx && transitions[i + 9] == tnameNdx)
				results[ndx++] = transitions[i];
		}
		
		// pack id array to correct size
		int[] resizedResults = new int[ndx];
		System.arraycopy(results, 0, resizedResults, 0, ndx);
		return resizedResults;
	}
	
	/**
	 * Returns an array of transitionIDs that correspond to the specified
	 * components.
	 * 
	 * @param element			A valid element component, e.g. XSDWildcard.
	 * @param head				An optional head element definition, null if it doesn't apply.
	 * @param type				An optional type definition, null if it doesn't apply.
	 * @return					An array of valid transitionIDs that match all the specified 
	 * 							components; a zero sized array if no matches were found.
	 */
	public int[] getTransitionsForElement(XSDConcreteComponent element, XSDElementDeclaration head, XSDTypeDefinition type) {
		// find ndx positions for provided components
		int eNdx = -1;
		int hNdx = -1;
		int tNdx = -1;
		// Stops as soon as all three are found. A component that was never stored keeps -1, which
		// no transition field holds, so the result is then empty. A null head or type matches the
		// stored null entry.
		for (int i = 0; i < xsdComponents.size() && (eNdx == -1 || hNdx == -1 || tNdx == -1); i++) {
			XSDConcreteComponent component = (XSDConcreteComponent)xsdComponents.get(i);
			if (eNdx == -1 && element == component)
				eNdx = i;
			if (hNdx == -1 && head == component)
				hNdx = i;
			if (tNdx == -1 && type == component)
				tNdx = i;
		}
		
		// walk transitions and build array of matches
		int[] results = new int[totalTransitionCount];
		int ndx = 0;
		for (int i = 0; i < transitions.length; i += TRANSITION_FIELD_COUNT) {
			if (transitions[i + 6] == eNdx && transitions[i + 8] == hNdx && transitions[i + 10] == tNdx)
				results[ndx++] = transitions[i];
		}
		
		// pack id array to correct size
		int[] resizedResults = new int[ndx];
		System.arraycopy(results, 0, resizedResults, 0, ndx);
		return resizedResults;
		
	}
	
	/**
	 * Gets all transitions that originate from a specified state.
	 * 
	 * @param stateID		The target stateID to search for outgoing transitions from.
	 * @return				An array of zero or more transitionIDs;
	 * 						array size is zero if no match were found or if an invalid
	 * 						stateID was specified.
	 */
	public int[] getTransitionsFromState(int stateID) {
		// check state id
		if (!isValidStateID(stateID))
			return new int[0];
		
		// check outgoing transitions index
		int transitionsNdx = states[stateID + 3];
		if (transitionsNdx <= -1)
			return new int[0];
		
		// build an array of outgoing transitions
		int[] outBound = new int[states[stateID + 4]];		// size is outgoing transition count
		int id = transitionsNdx;
		for (int i = 0; i < outBound.length; i++, id += TRANSITION_FIELD_COUNT)
			outBound[i] = transitions[id];
		return outBound;
	}
	
	/**
	 * Gets all transitions that transit to a specified state.
	 * 
	 * @param stateID		The target stateID.
	 * @return				An array of zero or more transitionIDs;
	 * 						array size is zero if no match were found or if an invalid
	 * 						stateID was specified.
	 */
	public int[] getTransitionsToState(int stateID) {
		// check state id
		if (!isValidStateID(stateID))
			return new int[0];
			
		// walk through transitions and check destination state
		int[] inBound = new int[totalTransitionCount];					// size of inBound must be <= totalTransitionCount
		int ndx = 0;
		for (int i = 0; i < transitions.length; i += TRANSITION_FIELD_COUNT)
			if (transitions[i + 2] == stateID)
				inBound[ndx++] = transitions[i];
		
		// pack id array to correct size
		int[] resizedInbound = new int[ndx];
		System.arraycopy(inBound, 0, resizedInbound, 0, ndx);
		return resizedInbound;
	}

	/**
	 * Returns an array of transitionIDs representing all possible forward paths 
	 * between two known transitions.
	 * 
	 * @param fromTransitionID		The transition ID of the "left" scope.
	 * @param toTransitionID		The transition ID of the "right" scope.				
	 * 
	 * @return	An array of 0 or more transition IDs; array size is zero if no forward
	 * 			path between toTransitionID and fromTransitionID exists or either ID 
	 * 			are invalid.
	 * 	
	 */
	public int[] getTransitionsBetweenTransitions(int fromTransitionID, int toTransitionID) {
		// check transition IDs
		if (!(isValidTransitionID(fromTransitionID) && isValidTransitionID(toTransitionID)))
			return new int[0];
		
		// get state ID to - from
		int fromStateID = getTransitionTargetState(fromTransitionID);
		int toStateID = getTransitionSourceState(toTransitionID);
		
		// get transitions between toState to fromState
		return getTransitionsBetweenStates(fromStateID, toStateID);
	}
	
	/**
	 * Returns an array of transitionIDs representing all possible forward paths 
	 * between two states.
	 * 
	 * @param fromStateID		The ID of the "left" scope.
	 * @param toStateID			The ID of the "right" scope.				
	 * 
	 * @return	An array of 0 or more transition IDs; array size is zero if no forward
	 * 			state between toStateID and fromStateID exists.
	 * 	
	 */
	public int[] getTransitionsBetweenStates(int fromStateID, int toStateID) {
		// create a bitfield of all descendant transitions from fromStateID
		int[] descendants = new int[totalTransitionCount];
		// Both IDs are used as offsets without a check, so callers must pass valid state IDs. The
		// result is the intersection of transitions reachable from fromStateID and transitions
		// leading into toStateID, i.e. those on some forward path between them. Refs are IDs, so
		// dividing by 11 gives the bit column.
		for (int i = 0, ndx = states[fromStateID + 5]; i < states[fromStateID + 6]; i++, ndx++)
			descendants[descendantTransitionRefs[ndx] / TRANSITION_FIELD_COUNT] = 1;
		
		// create a bitfield of all ancestor transitions to toStateID
		int[] ancestors = new int[totalTransitionCount];
		for (int i = 0, ndx = states[toStateID + 1]; i < states[toStateID + 2]; i++, ndx++)
			ancestors[ancestorTransitionRefs[ndx] / TRANSITION_FIELD_COUNT] = 1;
		
		// compute the intersection of descendants and ancestors
		int size = 0;
		int[] unionBinned = new int[totalTransitionCount];
		for (int i = 0; i < totalTransitionCount; i++)
			if (descendants[i] == 1 && ancestors[i] == 1) {
				unionBinned[i] = 1;
				size++;
			}
		
		// pack results in to an array
		int[] results = new int[size];
		// Columns are turned back into IDs: column 3 becomes ID 33.
		for (int i = 0, ndx = 0; i < totalTransitionCount; i++) 
			if (unionBinned[i] == 1)
				results[ndx++] = i * TRANSITION_FIELD_COUNT;
		
		return results;
	}
	
	/**
	 * Returns an array of all valid transitionIDs.
	 * 
	 * @return		An array of all valid transitionIDs; zero sized
	 * 				array if this element group is empty.
	 */
	public int[] getAllTransitions() {
		int[] results = new int[totalTransitionCount];
		// IDs are 0, 11, 22 and so on, one per transition.
		for (int i = 0, ndx = 0; i < totalTransitionCount; i++, ndx += TRANSITION_FIELD_COUNT)
			results[i] = ndx;
		return results;
	}

	/**
	 * Checks whether a target stateID has outgoing transitions.
	 * 
	 * @param stateID			State ID to check for outgoing transitions
	 * @return					true if the target stateID has at least one
	 * 							outgoing transition; otherwise false.
	 */
	public boolean hasOutGoingTransition(int stateID) {
		if (isValidStateID(stateID)) {
			int outgoingCount = states[stateID + 4];
			if (outgoingCount > 0)
				return true;
		}
		return false;
	}
	
	/**
	 * Checks whether the target state is an accepting state.
	 *  
	 * @param stateID	State ID target of the query.
	 * @return			true if the state is accepting; 
	 * 					otherwise false.
	 */
	public boolean isStateAccepting(int stateID) {
		// There is no validity check here; stateID must be a valid state ID, or this reads an
		// unrelated field or throws.
		if(this.states[stateID + 7] == 1)
			return true;
		return false;
	}
	

	/**
	 * Returns whether the element group is empty or not.
	 * An empty element group has no transitions.
	 * 
	 * @return  true if empty
	 */
	public boolean isEmptyContent() {
		if(totalTransitionCount == 0)
			return true;
		return false;
	}
	
	/**
	 * Get all ancestor transitionIDs of a target transition.
	 * 
	 * @param transitionID		The target transition ID.
	 * @return					An array of corresponding valid ancestor transitionIDs;
	 * 							zero size array 	if the target transition is an 
	 * 							initial transition or if an invalid transitionID was 
	 * 							provided.
	 */
	public int[] getAncestorTransitions(int transitionID) {
		if (!isValidTransitionID(transitionID))
			return new int[0];
		
		// copy ancestors from sourceStateID
		int sourceStateID = transitions[transitionID + 1];
		// Ancestors of the source state: every transition on some path leading up to this one.
		int ancCount = states[sourceStateID + 2];
		int[] ancestorTransitions = new int[ancCount];
		System.arraycopy(ancestorTransitionRefs, states[sourceStateID + 1], ancestorTransitions, 0, ancCount);
		return ancestorTransitions;
	}

	/**
	 * Get all descendant transitionIDs from a target transition.
	 * 
	 * @param transitionID		The target transition ID.
	 * @return					An array of valid corresponding transitionIDs.
	 * 							A zero length array is return if the target
	 * 							transition has no descendants or if an invalid
	 * 							transitionID was provided.
	 */
	public int[] getDescendantTransitions(int transitionID) {
		if (!isValidTransitionID(transitionID))
			return new int[0];
		
		// copy descendants from target
		int targetStateID = transitions[transitionID + 2];
		// Descendants of the target state: everything that can follow this transition.
		int decCount = states[targetStateID + 6];
		int[] descendantTransitions = new int[decCount];
		System.arraycopy(descendantTransitionRefs, states[targetStateID + 5], descendantTransitions, 0, decCount);
		return descendantTransitions;
	}
	
	/**
	 * Returns an array of transitionIDs representing the minimal and forward
	 * path from the first transition <i>needed</i> to reach the state targetStateID.
	 * 
	 * @param targetStateID	The target stateID to calculate minimal forward path to.
	 * @return				An array of valid transitionIDs representing 0 or more 
	 * 			            transition IDs; the target stateID is unreachable from the initial state, 
	 * 						if the resulting array size is 0 or if an invalid targetStateID was provided.
	 */
	public int[] getMinimalTransitionsToState(int targetStateID) {
		// Searches from state ID 0, the initial state.
		return (isValidStateID(targetStateID)) ? 
				(internalGetMinimalTransitionsToState(0, targetStateID)) : (new int[0]);
	}
	
	/**
	 * Returns an array of transitionIDs representing the minimal and forward
	 * path from the first transition <i>needed</i> to progress from fromStateID 
	 * to reach the state toStateID.
	 * 
	 * @param fromStateID  	The state ID of the source state.
	 * @param toStateID		The state ID of the destination state.
	 * @return				An array of valid transitionIDs representing 0 or more 
	 * 			            transition IDs; the target toStateID is unreachable from fromStateID, 
	 * 						if the resulting array size is 0 or if an invalid state ID was provided.
	 */
	public int[] getMinimalTransitionsBetweenStates(int fromStateID, int toStateID) {
		return ((isValidStateID(fromStateID)) && (isValidStateID(toStateID))) ? 
				(internalGetMinimalTransitionsToState(fromStateID, toStateID)) : (new int[0]);
	}
	
	/**
	 * Internal breadth-first search implementation.
	 * Calculates based on state IDs.
	 * See {@link #getMinimalTransitionsToState(int targetStateID)}.
	 * 
	 * @param fromStateID	The state ID to search from.
	 * @param toStateID		The state ID target.
	 * 
	 * @return				An array of transition IDs representing an empty
	 * 			            array if the target stateID is unreachable.
	 * 
	 */
	private int[] internalGetMinimalTransitionsToState(int fromStateID, int toStateID) {
		// predecessor matrix for storing transitions 
		// from parent state indexed by starting state
		int pre[] = new int[states.length];
		// flag array for registering explored scopes
		int scope[] = new int[states.length];
		// flag array for registering frontier scopes
		int front[] = new int[states.length];
		// These arrays are indexed by state ID, not state index, hence the size states.length;
		// only every eighth slot is used.
		front[fromStateID] = 1;
		
		// initialize defaults
		boolean containFront = true;
		
		// loop until the frontier is empty or 
		// distance to toStateID has been found
		while(containFront) {
			// create a frontier for the next level
			int frontNext[] = new int[states.length];
			// indicate there are no frontier states available
			containFront = false;
			
			// analyze each state on current frontier
			for(int s = 0; s < states.length; s+= STATE_FIELD_COUNT) {
				
				// Breadth-first, one level per pass. The first time toStateID is seen, the path
				// recorded in pre has the fewest transitions.
				if(front[s] == 1) {
					
					// get out going transitionIDs
					int outgoingCount = states[s + 4];
					if(outgoingCount > 0) {
						int outgoingFirst = states[s + 3];
						
						// loop through each outgoing transithin while toStateID
						// is not yet reached
						int t = transitions[outgoingFirst];
						// t starts at the first outgoing ID (field 0 of a transition holds its own
						// ID) and steps by 11 through the state's contiguous block.
						for(int i = 0; i < outgoingCount; i++, t += TRANSITION_FIELD_COUNT) {
								
							// get destination state for incoming transition;
							// t + 2 = targetStateID, i * TRANSITION_FIELD_COUNT = array position
							int childStateID = (transitions[t + 2]); 
				
							// return if final destination has been reached
							if(childStateID == toStateID) {
								pre[childStateID] = t;
								return prepMinimalTransitionsForReturn(pre, fromStateID, toStateID);
							}
							// check for cyclic transitions and invariants
							// not counting to the next frontier
							if(childStateID != s)
								if(scope[childStateID] == 0) {
									// mark explored scope
									scope[childStateID] = 1;
									// add explored transition to predecessor
									pre[childStateID] = t;
									// add next child frontier state
									frontNext[childStateID] = 1;
									// indicate frontier has been found
									containFront = true;
								}
						}
					}
				}
			}
			
			// new frontier has been found
			if(containFront)
				front = frontNext;
		}
		
		// no match found
		return new int[0];
	}	
	
	/**
	 * Prepares a sequence of transitionIDs that is returned from the
	 * internal breadth-first search implementation. 
	 * See {@link #internalGetMinimalTransitionsToState(int, int)}.
	 * 
	 * @param preMax	Predecessor stateID matrix to assemble forward transition
	 * 					sequence from.
	 * 
	 * @return			A sequence of valid transitionIDs that represent the minimal
	 * 					and forward transition sequence needed to reach the toStateID; 
	 * 					a zero sized array represent if no valid transition sequence
	 * 					exists.			
	 */
	private int[] prepMinimalTransitionsForReturn(int[] preMax, int fromStatID, int toStateID) {
		// return path from targetStateID based on predecessors to fromStateID
		// simultaneously reverse order
		int maxCapacity = totalTransitionCount;
		// Filled from the end backwards, so the finished path reads forward. The ndx bound caps it
		// at totalTransitionCount entries.
		int[] path = new int[maxCapacity];							// maximum needed path
		int ndx = maxCapacity - 1;
		int nextStateID = toStateID;
		
		// Follows predecessors from toStateID back to fromStatID. pre holds, per state ID, the
		// transition by which the search first reached that state. Because field 0 of a state is
		// its own ID, states[transitions[t + 1]] is the source state ID.
		while(nextStateID != fromStatID && ndx > -1) {
			// get needed transition
			int invTransition = preMax[nextStateID];
			// add transition to path 
			path[ndx--] = invTransition;
			// get parent state; t + 1 = source state ID
			nextStateID = states[transitions[invTransition + 1]];
		}
		
		// copy transitions to array of correct length
		int pathlen = maxCapacity - ndx - 1;
		// With capacity 5 and two transitions written, ndx ends at 2, so pathlen is 2 and the copy
		// starts at index 3.
		int[] finalPath = new int[pathlen];
		System.arraycopy(path, ndx + 1, finalPath, 0, pathlen);
		
		return finalPath;
	}
	
	/**
	 * Returns the most limited minimal transitionIDs sequence to reach
	 * any final state from the initial state to accept the current particle.
	 * 
	 * @return		An array of transitionIDs; 
	 * 				a zero sized array represent a situation 
	 * 				wherein the current element chain is in an accepted state.
	 */
	public int[] getMinimalTransitions() {
		// Starts at the initial state, ID 0.
		return internalGetMinimalTransitionsToAnyFinalState(0);
	}
	
	/**
	 * Returns the most limited transitionIDs sequence to reach
	 * any final state from the target stateID to accept the current particle.
	 * 
	 * @param stateID		State ID to start the search from; valid
	 *                      state IDs are non-negative values who have
	 *                      a modulus 8 of zero. 
	 *                      
	 * @return		An array of transitionIDs; 
	 * 				a zero sized array represent a situation 
	 * 				wherein the current element chain is in an accepted state or 
	 * 				if an illegal stateID was provided.
	 */
	public int[] getMinimalTransitionsToAnyFinalState(int stateID) {
		return (isValidStateID(stateID)) ? 
				(internalGetMinimalTransitionsToAnyFinalState(stateID)) : (new int[0]);
	}
	
	/**
	 * Internal iterative walk that follows the first unvisited required
	 * transition of each state, or the first unvisited optional one if no
	 * required transition exists, until an accepting state is reached.
	 * 
	 * @param stateID	The stateID to start the search from. It is assumed
	 * 					this state is valid and legal.
	 * @return			An array of transitionIDs; 
	 * 							a zero sized array represent a situation 
	 * 							wherein the current element chain is in an accepted state.
	 */
	private int[] internalGetMinimalTransitionsToAnyFinalState(int stateID) {
		// flag array for registering explored scopes
		boolean[] scope = new boolean[states.length];
		// output array
		int[] minimalTransitions = new int[totalTransitionCount];
		// outbound index to minimal transitions
		int tbound = 0;
		// loop until an accepting is found or the transition space
		// is exhausted
		scope[stateID] = true;
		// Each step moves to a state not seen before, so the walk ends after at most
		// totalStateCount - 1 steps. It takes the first required transition (minOccurs not 0) in
		// recording order, which is not necessarily a shortest route. If it gets stuck before an
		// accepting state, the transitions walked so far are returned.
		while(!isStateAccepting(stateID)) {
			int outc = states[stateID + 4];
			boolean parent = false;
			// keep track of a minimal possibly optional transitionID
			// if one is found
			int minimalOptional = -1;
			// cycle through outgoing states
			for(int t = states[stateID + 3], tc = 0; tc < outc; t += TRANSITION_FIELD_COUNT, tc++) {
				// get the target state
				int child = transitions[t + 2];
				// skip scoped states
				if(scope[child])
					continue;
				// check for optional state transitions and store
				// for later use
				if(transitions[t + 3] == 0) {
					// Only the first unvisited optional transition is kept as the fallback.
					if(minimalOptional == -1)
						minimalOptional = t;
					continue;
				}
				// register the next transition, mark the next scope and
				// move to the next level 
				parent = true;
				minimalTransitions[tbound++] = t;
				scope[child] = true;
				stateID = child;
				break;
			}
			// no transitions found
			if(!parent) {
				if(minimalOptional > -1) {
					// no non-optional candidate exists, use the best option
					// and continue the iteration from here
					minimalTransitions[tbound++] = minimalOptional;
					// Reached only when no required transition leads to an unvisited state.
					int child = transitions[minimalOptional + 2];
					scope[child] = true;
					stateID = child;
				}
				else
					break;
			}
		}	
		
		// build the return array
		int[] resultTransitions = new int[tbound];
		System.arraycopy(minimalTransitions, 0, resultTransitions, 0, tbound);
		return resultTransitions;
	}
	
	/**
	 * Returns the minimal number of transitions needed to reach the state
	 * represented by <i>targetStateID</i> from the initial state
	 * <code>{@link #getInitialState()}</code>.
	 * 
	 * @param targetStateID		The target state to calculate minimal
	 * 							distance in transitions to.
	 * @return					A value of at least 1 representing the minimal
	 * 							distance in transitions from the initial state;
	 * 							<code>Integer.MAX_VALUE</code> if 
	 * 							<i>targetStateID</i> is unreachable or invalid.
	 */
	public int getMinimalDistanceToState(int targetStateID) {
		// check state id
		if(!isValidStateID(targetStateID))
			return Integer.MAX_VALUE;

		// predecessor matrix for storing transitions 
		// from parent state indexed by starting state
		int pre[] = new int[states.length];
		// flag array for registering explored scopes
		int scope[] = new int[states.length];
		// flag array for registering frontier scopes
		int front[] = new int[states.length];
		// Starts at state ID 0. dist counts levels, so a direct transition from the initial state
		// gives 1. A target is found only when some transition enters it.
		front[0] = 1;
		
		// initialize defaults
		boolean containFront = true;
		int dist = 0;
		
		// loop until the frontier is empty or 
		// distance to targetStateID has been found
		while(containFront) {
			// next distance level from 0
			dist++;
			
			// create a frontier for the next level
			int frontNext[] = new int[states.length];
			// indicate there are no frontier states available
			containFront = false;
			
			// analyze each state on current frontier
			for(int s = 0; s < states.length; s+= STATE_FIELD_COUNT) {
				
				if(front[s] == 1) {
					
					// get out going transitionIDs
					int outgoingCount = states[s + 4];
					if(outgoingCount > 0) {
						int outgoingFirst = states[s + 3];
						
						// loop through each outgoing transition while targetStateID
						// is not yet reached
						int t = transitions[outgoingFirst];
						for(int i = 0; i < outgoingCount; i++, t += TRANSITION_FIELD_COUNT) {
								
							// get destination state for incoming transition;
							// t + 2 = targetStateID, i * TRANSITION_FIELD_COUNT = array position
							int childStateID = (transitions[t + 2]); 
				
							// return if final destination has been reached
							if(childStateID == targetStateID) {
								pre[childStateID] = t;
								return dist;
							}
							// check for cyclic transitions and invariants
							// not counting to the next frontier
							if(childStateID != s)
							if(scope[childStateID] == 0) {
								// mark explored scope
								scope[childStateID] = 1;
								// add explored transition to predecessor
								pre[childStateID] = t;
								// add next child frontier state
								frontNext[childStateID] = 1;
								// indicate frontier has been found
								containFront = true;
							}
						}
					}
				}
			}
			
			// new frontier has been found
			if(containFront)
				front = frontNext;
		}
		
		// no valid transition can reach target state ID
		return Integer.MAX_VALUE;
	}	
	
	/**
	 * Checks whether a specified stateID exists inside this
	 * element group.
	 * 
	 * @param stateID	The stateID value to check.
	 * @return			true if stateID represents a legal
	 * 					stateID of this element group;
	 * 					otherwise false.
	 */
	private boolean isValidStateID(int stateID) {
		// stateID must be non-negative and inside the state field 
		if(stateID > -1 && stateID < states.length) {
			// stateID must be the start position of a state
			if((stateID % STATE_FIELD_COUNT) == 0)
				return true;
		}
		// With 3 states the valid IDs are 0, 8 and 16; 4 and 24 are rejected.
		return false;
	}
	
	/**
	 * Checks whether a specified transitionID exists inside this
	 * element group.
	 * 
	 * @param transitionID	The transitionID value to check.
	 * @return			true if transitionID represents a legal
	 * 					transitionID of this element group;
	 * 					otherwise false.
	 */
	private boolean isValidTransitionID(int transitionID) {
		// transitionID must be non-negative and inside the transition field 
		if(transitionID > -1 && transitionID < transitions.length) {
			// transitionID must be the start position of a transition
			if((transitionID % TRANSITION_FIELD_COUNT) == 0)
				return true;
		}
		// With 2 transitions the valid IDs are 0 and 11; 5 and 22 are rejected.
		return false;
	}
	

	//##################### Helper functions for state and transition vector creation ######################
	
	
	/**
	 * Records all outgoing transitions of a single state of an element
	 * group graph. It also handles substitutions and derived types.
	 * 
	 * @param xsdStatesList			List of xsd states managed by the 
	 * 								xsd dfa.
	 * @param ownerID				The state ID of the state the
	 * 								transitions originate from.
	 * @param xsdTransitions		List of xsd transitions exclusive
	 * 								to owner.
	 * @param allTransitions		List of all transitions from all
	 * 								state owners to which this scope
	 * 								belongs, implicitly being instance
	 * 								of TransitionRecord.
	 * @param ancestorTransitionIDs	An array of sets containing transition IDs with associated target 
	 * 								state IDs representing the array index.
	 * @param descendantNdx			The transition ID assigned to the first recorded transition.
	 * @param substitutionProvider	Element substitution provider that determines
	 * 								and manages element substitutions.
	 * @param derivedTypeProvider	Provider of the derived types of a type.
	 *  
	 */
	private void recordTransitions(List/*<XSDParticle.DFA.State>*/ xsdStatesList, int ownerID, List/*<XSDParticle.DFA.Transition>*/ xsdTransitions, List/*<TransitionRecord>*/ allTransitions, 
			Set /*<Integer>*/[] ancestorTransitionIDs, final int descendantNdx, 
			IElementSubstitutionProvider substitutionProvider, IDerivedTypeProvider derivedTypeProvider) {
		// transition IDs continue from the first free transition position
		int descendantNdxID = descendantNdx;
		
		// process all given transitions for ownerID
		for (Iterator t = xsdTransitions.iterator(); t.hasNext(); /*none*/ ) {
			// One DFA transition can yield several records: its element, each derived type, each
			// substituting element, and the substitute's derived types. They share source, target
			// and occurrence bounds and differ in element, head and type. IDs rise by 11 in the
			// order records are appended to allTransitions; keep that order so each ID stays equal
			// to its list position times 11.
			XSDParticle.DFA.Transition xsdTransition = (XSDParticle.DFA.Transition)t.next();
			XSDParticle xsdParticle = xsdTransition.getParticle();
			// Target state ID is the index in the state list times 8; index 2 gives 16.
			int targetID = xsdStatesList.indexOf(xsdTransition.getState()) * STATE_FIELD_COUNT;
			// Bounds come from the particle as written, because the DFA keeps at most one copy of
			// each particle and loses counts above one.
			final int minOccurs = xsdParticle.getMinOccurs();
			final int maxOccurs = xsdParticle.getMaxOccurs();
			XSDParticleContent xsdParticleContent = xsdParticle.getContent();
			
			// if transition is an element
			if (xsdParticleContent.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
				
				// get element type
				XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration)xsdParticleContent;				
				XSDElementDeclaration xsdResolvedElementDeclaration = xsdElementDeclaration.getResolvedElementDeclaration();
				final XSDTypeDefinition type = xsdResolvedElementDeclaration.getType();
				
				// check if the element has a type and is not abstract
				if (type != null) {
					// An abstract element gets no transition of its own, but its substitutes below
					// still get theirs. If the resolved type is null, neither is recorded.
					if (!xsdResolvedElementDeclaration.isAbstract()) {
						// create transition for type itself
						List/*<XSDTypeDefinition>*/ derivedTypes = derivedTypeProvider.getDerivedTypes(type);
						// derived type provider found derived types
						if (!derivedTypes.isEmpty()) {
							// base type if not abstract
							if (!isAbstractType(type)) {
								// The base type gets an untyped transition unless it is an
								// abstract complex type; the derived types then follow with their
								// type set.
								TransitionRecord record = new TransitionRecord(descendantNdxID, ownerID, 
										targetID, minOccurs, maxOccurs, xsdElementDeclaration, null, null);
								// Indexed by target state index so the ancestor walk can find the
								// transitions entering each state.
								ancestorTransitionIDs[targetID/STATE_FIELD_COUNT].add(new Integer(descendantNdxID));
								descendantNdxID += TRANSITION_FIELD_COUNT;
								allTransitions.add(record);
								
							}
							// transition for all derived types
							List/*<TransitionRecord>*/ derivedRecords = new ArrayList/*<TransitionRecord>*/(derivedTypes.size());
							for (Iterator dt = derivedTypes.iterator(); dt.hasNext(); /*none*/ ) {
								XSDTypeDefinition dType = (XSDTypeDefinition)dt.next();
								derivedRecords.add(new TransitionRecord(descendantNdxID, ownerID, 
										targetID, minOccurs, maxOccurs, xsdElementDeclaration, null, dType));
								ancestorTransitionIDs[targetID/STATE_FIELD_COUNT].add(new Integer(descendantNdxID));
								descendantNdxID += TRANSITION_FIELD_COUNT;
							}
							allTransitions.addAll(derivedRecords);
							
							
						// default transition, no derived transitions
						}else{
							// With no derived types, a single untyped transition.
							TransitionRecord record = new TransitionRecord(descendantNdxID, ownerID, 
									targetID, minOccurs, maxOccurs, xsdElementDeclaration, null, null);
							ancestorTransitionIDs[targetID/STATE_FIELD_COUNT].add(new Integer(descendantNdxID));
							descendantNdxID += TRANSITION_FIELD_COUNT;
							allTransitions.add(record);
						}
					}
					
					// handle element substitutions for the current element if existing
					List/*<XSDElementDeclaration>*/ elementSubs = substitutionProvider.getSubstitutingElements(xsdElementDeclaration);
					// Substitutes record the original declaration as head, which getHeadElement
					// returns.
					if (!elementSubs.isEmpty()) {
						// iterator over all substitution that reach up to the current element
						for (Iterator rxsdsubdecliter = elementSubs.iterator(); rxsdsubdecliter.hasNext(); /*none*/ ) {
							XSDElementDeclaration rxsdsubdecl = (XSDElementDeclaration)rxsdsubdecliter.next();
							// A substitute's derived types are looked up from its own resolved
							// type, not from the head's type.
							XSDTypeDefinition rxsdSubType = rxsdsubdecl.getResolvedElementDeclaration().getTypeDefinition();
							List/*<XSDTypeDefinition>*/ elementDerivedTypes = derivedTypeProvider.getDerivedTypes(rxsdSubType);
							// check if substitution have derived types if not found,
							// transition for base type
							if (elementDerivedTypes.isEmpty()) {
									TransitionRecord record = new TransitionRecord(descendantNdxID, ownerID, targetID, 
											minOccurs, maxOccurs, rxsdsubdecl, xsdElementDeclaration, null);
									ancestorTransitionIDs[targetID / STATE_FIELD_COUNT].add(new Integer(descendantNdxID));
									descendantNdxID += TRANSITION_FIELD_COUNT;
									allTransitions.add(record);
							}else{
								// transition for base type if it is not abstract
								if (!isAbstractType(rxsdSubType)) {
									TransitionRecord record = new TransitionRecord(descendantNdxID, ownerID, targetID, 
											minOccurs, maxOccurs, rxsdsubdecl, xsdElementDeclaration, null);
									ancestorTransitionIDs[targetID / STATE_FIELD_COUNT].add(new Integer(descendantNdxID));
									descendantNdxID += TRANSITION_FIELD_COUNT;
									allTransitions.add(record);
								}
								// transition for type derivations
								List/*<TransitionRecord>*/ derivedRecords = new ArrayList/*<TransitionRecord>*/(elementDerivedTypes.size());
								for (Iterator dt = elementDerivedTypes.iterator(); dt.hasNext(); /*none*/ ) {
									XSDTypeDefinition dType = (XSDTypeDefinition)dt.next();
									derivedRecords.add(new TransitionRecord(descendantNdxID, ownerID, targetID, 
											minOccurs, maxOccurs, rxsdsubdecl, xsdElementDeclaration, dType));
									ancestorTransitionIDs[targetID / STATE_FIELD_COUNT].add(new Integer(descendantNdxID));
									descendantNdxID += TRANSITION_FIELD_COUNT;
								}
								allTransitions.addAll(derivedRecords);
							
							}
						}
					}
				}
			}
			else
			{
				// a transition for a particle that was not an element
				TransitionRecord record = new TransitionRecord(descendantNdxID, ownerID, 
						targetID, minOccurs, maxOccurs, xsdParticleContent, null, null);
				// Wildcards and other non-element content get exactly one record, with no head or
				// type.
				ancestorTransitionIDs[targetID/STATE_FIELD_COUNT].add(new Integer(descendantNdxID));
				descendantNdxID += TRANSITION_FIELD_COUNT;
				allTransitions.add(record);
			}
		}
	}
	
	/**
	 * Checks whether a given type definition is abstract.
	 * 
	 * @param xsdTypeDefinition		The type definition to check.
	 * @return						true if xsdTypeDefinition is an abstract
	 * 								complex type; otherwise false.
	 */
	private boolean isAbstractType(XSDTypeDefinition xsdTypeDefinition) {
		
		// Only complex types are checked for abstract; simple types always count as concrete.
		if (xsdTypeDefinition.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
			XSDComplexTypeDefinition complex = (XSDComplexTypeDefinition)xsdTypeDefinition;
			return complex.isAbstract();
		}
		else 
			return false;
	}
	
	/**
	 * Populates the fields of one transition in the transition array.
	 *  
	 * @param	dstndx				Transition ID, the start index of the transition's fields.
	 * @param   fromStateID			The source state ID.
	 * @param   toStateID			The target state ID.
	 * @param   minOccurs			The minOccurs value.
	 * @param   maxOccurs			The maxOccurs value.
	 * @param   element				The element component.
	 * @param   head				The head element, or null.
	 * @param   type				The type definition, or null.
	 * @param   namespaceProvider	Used to look up qualified names.
	 */
	private void populateTransition(int dstndx, int fromStateID, int toStateID, int minOccurs, 
			int maxOccurs, XSDConcreteComponent element, XSDElementDeclaration head,
			XSDTypeDefinition type, INamespaceProvider namespaceProvider) {
		
		int dstElementStoredIndex = 0;
		// Stays null for non-element content, which then maps to the null alphabet entry.
		String elementQName = null;
		// we might have a forward matching to a type, so only match elements
		if(element.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration)element;
			// Taken from the resolved declaration, so an element reference and its target share
			// one qualified name.
			elementQName = namespaceProvider.getQName(elementDeclaration.getResolvedElementDeclaration());
		}
		// Components are stored even when null, so the element, head and type slots always hold a
		// valid index.
		dstElementStoredIndex = storeXsdComponent(element);
		int dstElementStringIndex = storeAlphabet(elementQName);
		
		
		int dstHeadStoredIndex = storeXsdComponent(head);
		int dstHeadStringIndex = (head != null) ? storeAlphabet(namespaceProvider.getQName(head)) : storeAlphabet(null);
		
		int dstTypeStoredIndex = storeXsdComponent(type);
		int dstTypeStringIndex = (type != null) ? storeAlphabet(namespaceProvider.getQName(type)) : storeAlphabet(null);
		
			
		// The left index is evaluated before the increment and the right side after it, so dstndx
		// - 1 is the original dstndx. Field 0 therefore holds the transition's own ID.
		transitions[dstndx++] = dstndx - 1;							// transition ID (its own index)
		transitions[dstndx++] = fromStateID;							// from state ID
		transitions[dstndx++] = toStateID;								// to state ID
		transitions[dstndx++] = minOccurs;								// minOccurs
		transitions[dstndx++] = maxOccurs;								// maxOccurs
		transitions[dstndx++] = dstElementStringIndex;					// element string indext
		transitions[dstndx++] = dstElementStoredIndex;					// element XSDComponent index
		transitions[dstndx++] = dstHeadStringIndex;						// head string index
		transitions[dstndx++] = dstHeadStoredIndex;						// head XSDComponent index
		transitions[dstndx++] = dstTypeStringIndex;						// type string index
		transitions[dstndx++] = dstTypeStoredIndex;						// type XSDComponent index
		
	}
	
	/**
	 * Stores or retrieves the a String position in the String alphabet.
	 * Does NOT sanity check it input.
	 * 
	 * @param name	A String name or null
	 *  
	 * @return	index position of the name in the String alphabet.
	 */
	private int storeAlphabet(String name) {

		// indexOf compares with equals and accepts null, so each distinct name, null included, is
		// stored once.
		int num = alphabet.indexOf(name);
		if (num == -1) {
			num = alphabet.size();
			alphabet.add(name);
		}
		return num;
	}

	
	/**
	 * Stores or retrieves the a <code>XSDConcreteComponent</code>
	 * position in {@link #xsdComponents}.
	 * Does NOT sanity check input.
	 * 
	 * @param xsdComponent	A XSDConcreteComponent or null
	 *  
	 * @return	index position in {@link #xsdComponents}.
	 */
	private int storeXsdComponent(XSDConcreteComponent xsdComponent) {

		// Same scheme as storeAlphabet: each distinct component, null included, gets one slot.
		int num = xsdComponents.indexOf(xsdComponent);
		if (num == -1) {
			num = xsdComponents.size();
			xsdComponents.add(xsdComponent);
		}
		return num;
	}
	
	/**
	 * NFA built from a particle tree, with null-particle transitions as epsilon moves, then
	 * reduced in place by epsilonClosure, minimize and determinize. Nested NFAs hand their states
	 * up through propagateStates, so the top-level state list holds every state and the
	 * MAXIMUM_STATES checks see the full size.
	 */
	private static class MapNFA implements XSDParticle.DFA
	{
		/**
		 * Builders stop adding parts once the state count passes this. getDFA then rebuilds in
		 * approximate mode, and getDiagnostics reports the size instead of checking.
		 */
		protected static final int MAXIMUM_STATES = 10000;
		
		public static String getComponentLabel(Collection components)
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append("{");
			for (Iterator iterator = components.iterator(); iterator.hasNext(); )
			{
				buffer.append(getComponentLabel((XSDConcreteComponent)iterator.next()));
				if (iterator.hasNext())
				{
					buffer.append(" ");
				}
			}
			buffer.append("}");
			return buffer.toString();
		}
		
		/**
		 * Text used by dump; null prints as "-".
		 */
		public static String getComponentLabel(XSDConcreteComponent component)
		{
			if (component == null)
			{
				return "-";
			}
			else if (component instanceof XSDElementDeclaration)
			{
				return ((XSDElementDeclaration)component).getName(); 
			}
			else if (component instanceof XSDWildcard)
			{
				return ((XSDWildcard)component).getStringNamespaceConstraint();
			}
			else if (component instanceof XSDModelGroup)
			{
				switch (((XSDModelGroup)component).getCompositor().getValue())
				{
					case XSDCompositor.CHOICE : return "<choice/>";
					case XSDCompositor.SEQUENCE : return "<sequence/>";
				}
				// Any compositor other than choice or sequence is labelled as all.
				return "<all/>";
			}
			else if (component instanceof XSDParticle)
			{
				XSDParticle particle = (XSDParticle)component;
				return getComponentLabel(particle.getTerm()) + "[" + particle.getMinOccurs() + "," + particle.getMaxOccurs() + "]";
			}
			
			return component.toString();
		}
		
		/**
		 * Equality and hash use the identity of particle and target state, so two transitions with
		 * the same label and target are duplicates. Once a transition is in a state's list, its
		 * fields must not change, or its hash entry no longer matches.
		 */
		public static class TransitionImpl implements XSDParticle.DFA.Transition
		{
			protected XSDParticle xsdParticle;
			protected XSDParticle.DFA.State state;
		
			public TransitionImpl(XSDParticle xsdParticle, XSDParticle.DFA.State state)
			{
				this.xsdParticle = xsdParticle;
				this.state = state;
			}
		
			/*
		     * @see java.lang.Object#equals(java.lang.Object)
		     */
			public boolean equals(Object object)
			{
				if (object instanceof TransitionImpl)
				{
					TransitionImpl that = (TransitionImpl)object;
					return xsdParticle == that.xsdParticle && state == that.state;
				}
				else
				{
					return false;
				}
			}
		
			public XSDParticle getParticle()
			{
				return xsdParticle;
			}
			
			public XSDParticle.DFA.State getState()
			{
				return state;
			}
		
			/*
		     * @see java.lang.Object#hashCode()
		     */
			public int hashCode()
			{
				// Consistent with equals; null fields hash to 0.
				return 
					(xsdParticle == null ? 0 : xsdParticle.hashCode())
					^ (state == null ? 0 : state.hashCode());
			}
		
			public void setParticle(XSDParticle particle)
			{
				this.xsdParticle = particle;
			}
		
			public void setState(XSDParticle.DFA.State state)
			{
				this.state = state;
			}
		}
	
		/**
		 * Encapsulates the notion of a state within an NFA.
		 */
		public static class StateImpl implements XSDParticle.DFA.State
		{
			/**
			 * Spare transition left over when the last add was a duplicate, so repeated duplicate
			 * adds reuse one object.
			 */
			protected TransitionImpl createdTransition;
			protected boolean isAccepting;
			
			/**
			 * For optimal performance, this set based implementation is dependent on the hashCode of the transitions.
			 */
			protected UniqueEList transitions =
				new UniqueEList()
				{
					private static final long serialVersionUID = 8832435884397655691L;
					
					// Mirrors the list so that contains, which UniqueEList uses to reject
					// duplicates, is a hash lookup. didAdd and didRemove keep the two in step.
					Set set = new HashSet();
						
					public boolean contains(Object object)
					{
						return set.contains(object);
					}
					
					protected void didAdd(int index, Object newObject)
					{
						set.add(newObject);
					}
		
					protected void didRemove(int index, Object oldObject)
					{
						set.remove(oldObject);
					}
				};
	
			/**
			 * Returns the first transition in list order whose element matches uri and name, or
			 * whose wildcard allows uri. A null uri matches only elements without a target
			 * namespace.
			 */
			public XSDParticle.DFA.Transition accept(String uri, String name)
			{
				for (Iterator iterator = getTransitions().iterator(); iterator.hasNext(); )
				{
					XSDParticle.DFA.Transition transition = (XSDParticle.DFA.Transition)iterator.next();
					XSDTerm term = transition.getParticle().getTerm();
					if (term instanceof XSDElementDeclaration)
					{
						XSDElementDeclaration elementDeclaration = (XSDElementDeclaration)term;
						if ((uri == null ? elementDeclaration.getTargetNamespace() == null : uri.equals(elementDeclaration.getTargetNamespace())) && name.equals(elementDeclaration.getName()))
						{
							return transition;
						}
					}
					else if (term instanceof XSDWildcard)
					{
						XSDWildcard wildcard = (XSDWildcard)term;
						if (wildcard.allows(uri))
						{
							return transition;
						}
					}
				}
	
				return null;
			}
			
			/**
			 * Returns null and adds nothing if an equal transition exists. The spare object is
			 * changed only while it is outside the list, so no stored hash is disturbed.
			 */
			public XSDParticle.DFA.Transition createTransition(XSDParticle particle, XSDParticle.DFA.State state)
			{
				if (createdTransition == null)
				{
					createdTransition = new TransitionImpl(particle, state);
				}
				else
				{
					createdTransition.setParticle(particle);
					createdTransition.setState(state);
				}
				if (transitions.add(createdTransition))
				{
					TransitionImpl result = createdTransition;
					createdTransition = null;
					return result;
				}
				else
				{
					return null;
				}
	        }
			
			public List getTransitions()
			{
				return transitions;
			}
	
			public boolean isAccepting()
			{
				return isAccepting;
			}
	
			public void setAccepting(boolean isAccepting)
			{
				this.isAccepting = isAccepting;
			}
		}
		
		protected List states = new ArrayList();
		protected StateImpl initialState;
		protected StateImpl finalState;
		protected XSDParticle xsdParticle;
		protected Set visitedModelGroups;
		protected Collection diagnostics;
		protected StateImpl currentState;
		protected TransitionImpl testTransition = new TransitionImpl(null, null);
		 
		protected boolean isApproximate;
		
		/**
		 * Initial and final states with nothing between them; nothing is accepted until the caller
		 * links them.
		 */
		protected MapNFA(boolean isApproximate)
		{
			this.isApproximate = isApproximate;
			initialState = createState(null);
			currentState = initialState;
			finalState = createState(null);
		}
		
		/**
		 * Top-level build with a fresh set of visited groups.
		 */
		public MapNFA(XSDParticle xsdParticle, boolean isApproximate)
		{
			this.isApproximate = isApproximate;
			visitedModelGroups = new HashSet();
			this.xsdParticle = xsdParticle;
			initialState = createState(null);
			currentState = initialState;
			finalState = createState(xsdParticle);
			
			initialize(xsdParticle);
		}
	
		public MapNFA(Set visitedModelGroups, XSDParticle xsdParticle, boolean isApproximate)
		{
			this.isApproximate = isApproximate;
			this.visitedModelGroups = visitedModelGroups;
			this.xsdParticle = xsdParticle;
			initialState = createState(null);
			currentState = initialState;
			finalState = createState(xsdParticle);
			
			initialize(xsdParticle);
		}
		
		protected MapNFA(Set visitedModelGroups, XSDParticle xsdParticle, XSDTerm xsdTerm, boolean isApproximate)
		{
			this.isApproximate = isApproximate;
			this.visitedModelGroups = visitedModelGroups;
			this.xsdParticle = xsdParticle;
			initialState = createState(null);
			currentState = initialState;
			finalState = createState(xsdTerm);
			
			// If the term is a model group already being expanded, initialize is skipped and no
			// path joins initial to final. This stops recursive group references.
			if (!visitedModelGroups.contains(xsdTerm))
			{
				initialize(xsdTerm);
			}
		}
		
		/**
		 * Two passes: all states are created first, so every transition can be mapped to its new
		 * target state.
		 */
		protected MapNFA(MapNFA mapNFA, boolean isApproximate)
		{
			this.isApproximate = isApproximate;
			states = new ArrayList();
			
			xsdParticle = mapNFA.getParticle();
			Map statesMap = new HashMap();
			List statesList = mapNFA.getStates();
			for (int i = 0, size = statesList.size(); i < size; ++i)
			{
				XSDParticle.DFA.State oldState = (XSDParticle.DFA.State)statesList.get(i);
				StateImpl newState = createState(null);
				statesMap.put(oldState, newState);
				newState.setAccepting(oldState.isAccepting());
			}
			
			initialState = (StateImpl)statesMap.get(mapNFA.getInitialState());
			currentState = initialState;
			finalState = (StateImpl)statesMap.get(mapNFA.getFinalState());
			
			for (int i = 0, size = statesList.size(); i < size; ++i)
			{
				XSDParticle.DFA.State oldState = (XSDParticle.DFA.State)statesList.get(i);
				List transitionsList = oldState.getTransitions();
				for (int j = 0, size2 = transitionsList.size(); j < size2; ++j)
				{
					XSDParticle.DFA.Transition oldTransition = (XSDParticle.DFA.Transition)transitionsList.get(j);
					StateImpl newState = (StateImpl)statesMap.get(oldState);
					newState.createTransition(oldTransition.getParticle(), (XSDParticle.DFA.State)statesMap.get(oldTransition.getState()));
				}
			}
		}
		
		protected void checkBadTransitions()
		{
			// Prints a stack trace for any transition whose target is not in this NFA's state
			// list; nothing is changed.
			for (Iterator i = getStates().iterator(); i.hasNext(); )
			{
				XSDParticle.DFA.State state = (XSDParticle.DFA.State)i.next();
				for (Iterator j = state.getTransitions().iterator(); j.hasNext(); )
				{
					XSDParticle.DFA.Transition transition = (XSDParticle.DFA.Transition)j.next();
					if (!getStates().contains(transition.getState()))
					{
						Thread.dumpStack();
					}
				}
			}
		}
	
		/**
		 * Returns an error when two terms leaving one state can match the same element: equal name
		 * and namespace, a wildcard allowing the element's namespace, or two wildcards with a
		 * non-empty namespace intersection. Returns null otherwise.
		 */
		public XSDDiagnostic checkOverlap(XSDTerm key1, XSDTerm key2)
		{
			if (key1 instanceof XSDElementDeclaration)
			{
				XSDElementDeclaration keyElement = (XSDElementDeclaration)key1;
				if (key2 instanceof XSDElementDeclaration)
				{
					if (keyElement.hasSameNameAndTargetNamespace((XSDElementDeclaration)key2))
					{
						XSDDiagnostic diagnostic = XSDFactory.eINSTANCE.createXSDDiagnostic();
						diagnostic.setSeverity(XSDDiagnosticSeverity.ERROR_LITERAL);
						diagnostic.setMessage(XSDPlugin.INSTANCE.getString("_UI_XSDError_message", new Object [] { XSDPlugin.INSTANCE.getString("key-overlap.1", new Object [] { keyElement.getURI() }) }));
						return diagnostic;
					}
				}
				else if (key2 instanceof XSDWildcard)
				{
					if (((XSDWildcard)key2).allows(keyElement.getTargetNamespace()))
					{
						XSDDiagnostic diagnostic = XSDFactory.eINSTANCE.createXSDDiagnostic();
						diagnostic.setSeverity(XSDDiagnosticSeverity.ERROR_LITERAL);
						diagnostic.setMessage(XSDPlugin.INSTANCE.getString("_UI_XSDError_message", new Object [] { XSDPlugin.INSTANCE.getString("key-overlap.2", new Object [] { keyElement.getURI() }) }));
						return diagnostic;
					}
				}
			}
			else if (key1 instanceof XSDWildcard)
			{
				XSDWildcard keyWildcard = (XSDWildcard)key1;
						
				if (key2 instanceof XSDElementDeclaration)
				{
					XSDElementDeclaration keyElement = (XSDElementDeclaration)key2;
					if (keyWildcard.allows(keyElement.getTargetNamespace()))
					{
						XSDDiagnostic diagnostic = XSDFactory.eINSTANCE.createXSDDiagnostic();
						diagnostic.setSeverity(XSDDiagnosticSeverity.ERROR_LITERAL);
						diagnostic.setMessage(XSDPlugin.INSTANCE.getString("_UI_XSDError_message", new Object [] { XSDPlugin.INSTANCE.getString("key-overlap.2", new Object [] { keyElement.getURI() }) }));
						return diagnostic;
					}
				}
				else if (key2 instanceof XSDWildcard)
				{
					XSDWildcard keyWildcard2 = keyWildcard.attributeWildcardIntersection((XSDWildcard)key2);
					if (keyWildcard2 != null && !keyWildcard2.getNamespaceConstraint().isEmpty())
					{
						XSDDiagnostic diagnostic = XSDFactory.eINSTANCE.createXSDDiagnostic();
						diagnostic.setSeverity(XSDDiagnosticSeverity.ERROR_LITERAL);
						diagnostic.setMessage(XSDPlugin.INSTANCE.getString("_UI_XSDError_message", new Object [] { XSDPlugin.INSTANCE.getString("key-overlap.3", new Object [] { keyWildcard2.getNamespaceConstraint().get(0) }) }));
						return diagnostic;
					}
				}
			}
			
			return null;
		}
		
		public XSDParticle.DFA cloneDFA()
		{
			return new MapNFA(this, isApproximate);
		}
		
		/**
		 * determinize leaves finalState null. This adds a fresh final state, reached by an epsilon
		 * from every accepting state, and clears those states' accepting flags so callers can link
		 * from getFinalState again.
		 */
		public void createFinalState()
		{
			finalState = createState(null);
			for (int i = 0, size = states.size(); i < size; ++i)
			{
				StateImpl state = (StateImpl)states.get(i);
				if (state.isAccepting())
				{
					state.setAccepting(false);
					state.createTransition(null, finalState);
				}
			}
		}
		
		protected MapNFA createPermutations(List xsdParticleList, List mapNFAList, Map memoMap)
		{
			// The memo key is the remaining particle list in original order. With 4 particles, the
			// 24 orderings share 15 distinct remaining lists.
			MapNFA result = (MapNFA)memoMap.get(xsdParticleList);
			if (result == null)
			{
				int size = mapNFAList.size();
				if (size == 1)
				{
					result = new MapNFA((MapNFA)mapNFAList.get(0), isApproximate);
					memoMap.put(xsdParticleList, result);
				}
				else
				{
					result = new MapNFA(isApproximate);
					List innerNFAList = new ArrayList(size - 1);
					List innerXSDParticleList = new ArrayList(size - 1);
			
					// Each particle i can come first: an epsilon into a copy of its NFA, then into
					// the permutations of the others, then to the result's final state.
					for (int i = 0; i < size; ++i)
					{
						// Get the NFA corresponding to the particle at index i.
						//
						MapNFA nfaAtI = (MapNFA)mapNFAList.get(i);
								
						// Current particle.
						//
						XSDParticle particleAtI = (XSDParticle)xsdParticleList.get(i);
			
						// Collect all the other particles and their NFAs.
						//
						innerNFAList.clear();
						innerXSDParticleList.clear();
						for (int j = 0; j < size; ++j)
						{
							XSDParticle particleAtJ = (XSDParticle)xsdParticleList.get(j);
							// Compared by identity, so every entry except particle i itself is
							// kept.
							if (particleAtI != particleAtJ)
							{
								innerNFAList.add(mapNFAList.get(j));
								innerXSDParticleList.add(particleAtJ);
							}
						}
			
						MapNFA copy = new MapNFA(nfaAtI, isApproximate);
			
						result.propagateStates(copy);
						((StateImpl)result.getInitialState()).createTransition(null, copy.getInitialState());
		
						MapNFA subNFA = createPermutations(innerXSDParticleList, innerNFAList, memoMap);
						result.propagateStates(subNFA);
		
						((StateImpl)copy.getFinalState()).createTransition(null, subNFA.getInitialState());
			
						((StateImpl)subNFA.getFinalState()).createTransition(null, result.getFinalState());
					}
			
					// Past 50 states, the partial result is reduced to a DFA and given a fresh
					// final state for the caller to link to.
					if (result.getStates().size() > 50)
					{
						result.epsilonClosure();
						result.minimize();
						result.determinize();
						result.minimize();
						result.createFinalState();
					}
				}
	
				memoMap.put(xsdParticleList, result);
			}
			
			return result;
		}
		
		/**
		 * Every new state joins this NFA's state list.
		 */
		protected StateImpl createState(XSDComponent xsdComponent)
		{
			StateImpl result = new StateImpl();
			states.add(result);
			return result;
		}
	
		/**
		 * Subset construction: each new state stands for a set of old states, and transitions are
		 * grouped by particle identity. It must follow epsilonClosure; otherwise null particles
		 * would be grouped as an ordinary label. deadStates is the worklist of sets not yet
		 * expanded.
		 */
		public void determinize()
		{
			Set deadStates = new HashSet();
	
			// Initial state of DFA.
			//
			XSDParticle.DFA.State oldInitialState = initialState;
			Set oldInitialStates = Collections.singleton(oldInitialState);
			// HashSets of states serve as map keys, so a set must not change once stored.
			deadStates.add(oldInitialStates);
			
			// Start over...
			//
			states = new ArrayList();
			currentState = initialState = createState(null);
			initialState.setAccepting(oldInitialState.isAccepting());
			finalState = null;
			xsdParticle = null;
			
			Map newStatesMap = new HashMap();
			newStatesMap.put(oldInitialStates, initialState);
			
			do
			{
				// There is at least one pending state set to process.
				//
				Iterator iterator = deadStates.iterator();
				Set oldStates = (Set)iterator.next();
				iterator.remove();
				StateImpl newState = (StateImpl)newStatesMap.get(oldStates);
	
				// Aggregate all the current transitions.
				//
				Set transitions = new HashSet();
				for (Iterator i = oldStates.iterator(); i.hasNext(); )
				{
					XSDParticle.DFA.State oldState = (XSDParticle.DFA.State)i.next();
					transitions.addAll(oldState.getTransitions());
				}
				
				// While there a current transitions to process...
				//
				while (!transitions.isEmpty())
				{
					Set targetStates = new HashSet();
					iterator = transitions.iterator();
					XSDParticle.DFA.Transition transition = (XSDParticle.DFA.Transition)iterator.next();
					XSDParticle particle = transition.getParticle();
					iterator.remove();
					targetStates.add(transition.getState());
					// The new state accepts if any old state in the target set accepts.
					boolean accepting = false;
					if (transition.getState().isAccepting())
					{
						accepting = true;
					}
					
					while (iterator.hasNext())
					{
						XSDParticle.DFA.Transition otherTransition = (XSDParticle.DFA.Transition)iterator.next();
						if (otherTransition.getParticle() == particle)
						{
							iterator.remove();
							targetStates.add(otherTransition.getState());
							if (otherTransition.getState().isAccepting())
							{
								accepting = true;
							}
						}
					}
	
					// If a state for this set doesn't already exist in the map...
					//
					StateImpl targetState = (StateImpl)newStatesMap.get(targetStates);
					// Each distinct target set becomes one state and is expanded once.
					if (targetState == null)
					{
						// Create a new pending state for the DFA
						//
						targetState = createState(null);
						if (accepting)
						{
							targetState.setAccepting(accepting);
						}
						newStatesMap.put(targetStates, targetState);
						deadStates.add(targetStates);
					}
					else if (targetState.isAccepting() != accepting)
					{
						// Only a stack trace; the existing state keeps its flag.
						Thread.dumpStack();
					}
					newState.createTransition(particle, targetState);
				}
			}
			while (!deadStates.isEmpty());
		}
		
		/**
		 * Prints the initial state first and the final state last; indexes are positions in that
		 * reordered list.
		 */
		public void dump(PrintStream out)
		{
			List dumpStates = new ArrayList(getStates());
			dumpStates.remove(initialState);
			dumpStates.add(0, initialState);
			if (finalState != null)
			{
				dumpStates.remove(finalState);
				dumpStates.add(finalState);
			}
			out.println("Component: " +  getComponentLabel(xsdParticle) + " [" + dumpStates.indexOf(initialState) + ", " + dumpStates.indexOf(finalState) + "]");
			for (Iterator i = dumpStates.iterator(); i.hasNext(); )
			{
				XSDParticle.DFA.State state = (XSDParticle.DFA.State)i.next();
				out.println("    State: " + dumpStates.indexOf(state) + (state.isAccepting() ? " *" : ""));
				for (Iterator j = state.getTransitions().iterator(); j.hasNext(); )
				{
					XSDParticle.DFA.Transition transition = (XSDParticle.DFA.Transition)j.next();
					out.println("     --> : " + getComponentLabel(transition.getParticle()) + " -> " + dumpStates.indexOf(transition.getState()));
				}
			}
		}
		
		/**
		 * Needs a non-null finalState, which becomes accepting. Each state inherits the labelled
		 * transitions and accepting flag of every state it reaches through null-particle
		 * transitions. Repeating until nothing new is added covers chains of epsilons. Afterwards
		 * all null-particle transitions are removed.
		 */
		public void epsilonClosure()
		{
			finalState.setAccepting(true);
	
			boolean isNormalized;
			do
			{
				isNormalized = true;
				for (int i = 0, size = states.size(); i < size; ++i)
				{
					StateImpl state = (StateImpl)states.get(i);
					List transitions = state.getTransitions();
					for (int j = 0, size2 = transitions.size(); j < size2; ++j)
					{
						XSDParticle.DFA.Transition transition = (XSDParticle.DFA.Transition)transitions.get(j);
						if (transition.getParticle() == null)
						{
							XSDParticle.DFA.State endState = transition.getState();
							// A null-particle self-loop adds nothing.
							if (state != endState)
							{
								if (endState.isAccepting())
								{
									state.setAccepting(true);
								}
								List endTransitions = endState.getTransitions();
								for (int k = 0, size3 = endTransitions.size(); k < size3; ++k)
								{
									XSDParticle.DFA.Transition endTransition = (XSDParticle.DFA.Transition)endTransitions.get(k); 
									if (endTransition.getParticle() != null)
									{
										if (transitions.add(endTransition))
										{
											// If a new transition was added, don't forget to increment the run counters. 
											//
											isNormalized = false;
											// The appended transition lands at the end of the
											// list; growing size2 lets the loop reach it.
											size2++;
										}
									}
								}
							}
						}
					}
				}
			}
			while (!isNormalized);
			
			for (int i = 0, size = states.size(); i < size; ++i)
			{
				StateImpl state = (StateImpl)states.get(i);
				for (Iterator j = state.getTransitions().iterator(); j.hasNext(); )
				{
					XSDParticle.DFA.Transition transition = (XSDParticle.DFA.Transition)j.next();
					if (transition.getParticle() == null)
					{
						// Removing through the iterator goes through didRemove, keeping the shadow
						// set in step.
						j.remove();
					}
				}
			}
		}
		
		public XSDParticle.DFA.State getCurrentState()
		{
			return currentState;
		}
		
		/**
		 * Computed once and cached. Reads the term of every transition, so it expects no
		 * null-particle transitions. Element consistency is checked across all states through
		 * keyMap; overlap is checked for each pair of transitions leaving the same state.
		 */
		public Collection getDiagnostics()
		{
			if (diagnostics == null)
			{
				diagnostics = new ArrayList();
				Map keyMap = new HashMap();
				if (getStates().size() <= MAXIMUM_STATES)
				{
					for (Iterator iterator = getStates().iterator(); iterator.hasNext(); )
					{
						XSDParticle.DFA.State state = (XSDParticle.DFA.State)iterator.next();
						List transitions = new ArrayList(state.getTransitions());
						for (Iterator i = transitions.iterator(); i.hasNext(); )
						{
							XSDParticle.DFA.Transition transition = (XSDParticle.DFA.Transition)i.next();
							XSDTerm term = transition.getParticle().getTerm();
							
							if (term instanceof XSDElementDeclaration)
							{
								XSDElementDeclaration elementDeclaration = (XSDElementDeclaration)term;
								XSDTypeDefinition newTypeDefinition = elementDeclaration.getTypeDefinition();
								// put returns the type last seen for this element URI; a different
								// type object for the same element is reported.
								XSDTypeDefinition oldTypeDefinition = (XSDTypeDefinition)keyMap.put(elementDeclaration.getURI(), newTypeDefinition);
								if (oldTypeDefinition != null && oldTypeDefinition != newTypeDefinition)
								{
									XSDDiagnostic diagnostic = XSDFactory.eINSTANCE.createXSDDiagnostic();
									diagnostic.setSeverity(XSDDiagnosticSeverity.ERROR_LITERAL);
									diagnostic.setMessage(XSDPlugin.INSTANCE.getString("_UI_XSDError_message", new Object [] { XSDPlugin.INSTANCE.getString("cos-element-consistent", new Object [] { elementDeclaration.getURI(), newTypeDefinition.getURI(), oldTypeDefinition.getURI() }) }));
									diagnostics.add(diagnostic);
								}
							}

							// Dropping the current entry first means the inner loop sees only
							// later transitions, so each pair is checked once.
							i.remove();
							
							for (Iterator j = transitions.iterator(); j.hasNext(); )
							{
								XSDParticle.DFA.Transition otherTransition = (XSDParticle.DFA.Transition)j.next();
								XSDDiagnostic diagnostic = checkOverlap(term, otherTransition.getParticle().getTerm());
								if (diagnostic != null)
								{
									diagnostics.add(diagnostic);
								}
							}
						}
					}
				}
				else
				{
					XSDDiagnostic diagnostic = XSDFactory.eINSTANCE.createXSDDiagnostic();
					diagnostic.setSeverity(XSDDiagnosticSeverity.ERROR_LITERAL);
					diagnostic.setMessage(XSDPlugin.INSTANCE.getString("_UI_XSDError_message", new Object [] { XSDPlugin.INSTANCE.getString("coss-particle.0.1", new Object [] { new Integer(getStates().size()) }) }));
					diagnostics.add(diagnostic);
				}
				
			}
			return diagnostics;
		}
		
		public XSDParticle.DFA.State getFinalState()
		{
			return finalState;
		}
	
		public XSDParticle.DFA.State getInitialState()
		{
			return initialState;
		}
		
		public XSDParticle getParticle()
		{
			return xsdParticle;
		}
	
		public List getStates()
		{
			return states;
		}
	
		protected void initialize(XSDComponent xsdComponent)
		{
			if (xsdComponent instanceof XSDElementDeclaration)
			{
				// Labelled with this NFA's particle, not the bare term, so recordTransitions can
				// read occurrence bounds from it.
				initialState.createTransition(xsdParticle, finalState);
			}
			else if (xsdComponent instanceof XSDWildcard)
			{
				initialState.createTransition(xsdParticle, finalState);
			}
			else if (xsdComponent instanceof XSDModelGroup)
			{
				XSDModelGroup modelGroup = (XSDModelGroup)xsdComponent;
				// Added before the children are built, so a nested reference to this group is not
				// expanded again.
				visitedModelGroups.add(modelGroup);
				
				switch (modelGroup.getCompositor().getValue())
				{
					case XSDCompositor.CHOICE:
					{
						for (Iterator iterator = modelGroup.getParticles().iterator(); iterator.hasNext(); )
						{
							XSDParticle modelGroupParticle = (XSDParticle)iterator.next();
							MapNFA childNFA = new MapNFA(visitedModelGroups, modelGroupParticle, isApproximate);
							propagateStates(childNFA);
							// Choice: an epsilon into each alternative and from its end to the
							// final state. An empty choice leaves no path and accepts nothing.
							initialState.createTransition(null, childNFA.getInitialState());
							((StateImpl)childNFA.getFinalState()).createTransition(null, finalState);
							if (getStates().size() > MAXIMUM_STATES)
							{
								break;
							}
						}
						break;
					}
					case XSDCompositor.SEQUENCE:
					{
						// Sequence: children chained end to start. An empty sequence still links
						// initial to final and accepts empty input.
						StateImpl firstState = initialState;
						for (Iterator iterator = modelGroup.getParticles().iterator(); iterator.hasNext(); )
						{
							XSDParticle modelGroupParticle = (XSDParticle)iterator.next();
							MapNFA mapNFA = new MapNFA(visitedModelGroups, modelGroupParticle, isApproximate);
							propagateStates(mapNFA);
							firstState.createTransition(null, mapNFA.getInitialState());
							firstState = (StateImpl)mapNFA.getFinalState();
							if (getStates().size() > MAXIMUM_STATES)
							{
								break;
							}
						}
						firstState.createTransition(null, finalState);
						break;
					}
					default:
					{
						// More than one visited group means this all group sits inside another
						// group.
						if (visitedModelGroups.size() > 1)
						{
							if (diagnostics == null)
							{
								diagnostics = new ArrayList();
							}
							XSDDiagnostic diagnostic = XSDFactory.eINSTANCE.createXSDDiagnostic();
							diagnostic.setSeverity(XSDDiagnosticSeverity.ERROR_LITERAL);
							diagnostic.setMessage(XSDPlugin.INSTANCE.getString("_UI_XSDError_message", new Object [] { XSDPlugin.INSTANCE.getString("cos-all-limited.1") }));
							diagnostics.add(diagnostic);
						}
						
						if (modelGroup.getParticles().size() == 0)
						{
							initialState.createTransition(null, finalState);
						}
						else
						{
							List childNFAList = new ArrayList(modelGroup.getParticles().size());
							for (Iterator iterator = modelGroup.getParticles().iterator(); iterator.hasNext(); )
							{
								XSDParticle modelGroupParticle = (XSDParticle)iterator.next();
								childNFAList.add(new MapNFA(visitedModelGroups, modelGroupParticle, isApproximate));
								if (getStates().size() > MAXIMUM_STATES)
								{
									break;
								}
							}
	
							// More than 4 particles: orderings grow as n! (5 gives 120). Instead,
							// any child may follow any other any number of times, and
							// isApproximate is set for this NFA and for children built after it.
							if (modelGroup.getParticles().size() > 4)
							{
								isApproximate = true;
								for (Iterator iterator = modelGroup.getParticles().iterator(); iterator.hasNext(); )
								{
									XSDParticle modelGroupParticle = (XSDParticle)iterator.next();
									MapNFA childNFA = new MapNFA(visitedModelGroups, modelGroupParticle, isApproximate);
									propagateStates(childNFA);
									initialState.createTransition(null, childNFA.getInitialState());
									((StateImpl)childNFA.getFinalState()).createTransition(null, finalState);
									((StateImpl)childNFA.getFinalState()).createTransition(null, initialState);
									if (getStates().size() > MAXIMUM_STATES)
									{
										break;
									}
								}
							}
							else
							{
								// Up to 4 particles: exact, with at most 24 orderings.
								MapNFA mapNFA = createPermutations(modelGroup.getParticles(), childNFAList, new HashMap());
								propagateStates(mapNFA);
								initialState.createTransition(null, mapNFA.getInitialState());
								((StateImpl)mapNFA.getFinalState()).createTransition(null, finalState);
							}
						}
						break;
					}
				}
			}
			else if (xsdComponent instanceof XSDParticle)
			{
				XSDParticle particle = (XSDParticle)xsdComponent;
				
				// Counts above one are folded: minOccurs becomes 0 or 1, and maxOccurs 0, 1 or -1
				// for unbounded. minOccurs 2 and maxOccurs 5 give 1 and -1, meaning one or more.
				int baseMinOccurs = particle.getMinOccurs();
				if (baseMinOccurs > 1)
				{
					baseMinOccurs = 1;
				}
				
				int baseMaxOccurs = particle.getMaxOccurs();
				if (baseMaxOccurs > 1)
				{
					baseMaxOccurs = -1;
				}
				
				// Number of copies, at most one. Unbounded or approximate uses minOccurs;
				// otherwise maxOccurs is used.
				int maxOccurs = baseMaxOccurs == -1 || isApproximate ? baseMinOccurs : baseMaxOccurs;
				if (baseMinOccurs > maxOccurs)
				{
					// minOccurs 1 with maxOccurs 0 adds no path, so the particle cannot be
					// matched.
					return;
				}
	
				// We know our minOccurs is less than or equal to maxOccurs so we create a list with maxOccurs copies
				// of the basic model.
				//
				List mapNFACopies = new ArrayList(maxOccurs);
				
				// Built through the term constructor, so a model group already being expanded
				// stays empty.
				MapNFA prototypeMapNFA = new MapNFA(visitedModelGroups, particle, particle.getTerm(), isApproximate);
				propagateStates(prototypeMapNFA);
				mapNFACopies.add(prototypeMapNFA);
				
				// Generate maxOccurs copies.
				//
				for (int i = 2; i <= maxOccurs; ++i)
				{
					MapNFA cloneMapNFA = new MapNFA(prototypeMapNFA, isApproximate);
					propagateStates(cloneMapNFA);
					mapNFACopies.add(cloneMapNFA);
					if (getStates().size() > MAXIMUM_STATES)
					{
						break;
					}
				}
				
				// Set the NFA to start off as the model's complete NFA.
				//
				StateImpl currentState = initialState;
				int i;
	
				if (baseMinOccurs != 0)
				{
					for (i = 1; i <= baseMinOccurs; ++i)
					{
						MapNFA other = (MapNFA)mapNFACopies.get(i - 1);
		
						currentState.createTransition(null, other.getInitialState());
						currentState = (StateImpl)other.getFinalState();
						if (getStates().size() > MAXIMUM_STATES)
						{
							break;
						}
					}
				}
				else
				{
					// Connect the start of the model graph to the start (and end) of the model graph. 
					//
					initialState.createTransition(null, prototypeMapNFA.getInitialState());
					// The extra epsilon to the prototype's final state lets the occurrence be
					// skipped.
					initialState.createTransition(null, prototypeMapNFA.getFinalState());
					currentState = (StateImpl)prototypeMapNFA.getFinalState();
					i = 2;
				}
				
				if (baseMaxOccurs != -1 && !isApproximate)
				{
					for (; i <= baseMaxOccurs; i++)
					{
						MapNFA other = (MapNFA)mapNFACopies.get(i - 1);
						currentState.createTransition(null, other.getInitialState());
						((StateImpl)other.getInitialState()).createTransition(null, finalState);
						currentState = (StateImpl)other.getFinalState();
						if (getStates().size() > MAXIMUM_STATES)
						{
							break;
						}
					}
				}
				else
				{
					// Unbounded or approximate: a loop from the end back to the prototype's start
					// allows repeats.
					currentState.createTransition(null, prototypeMapNFA.getInitialState());
				}
				
				currentState.createTransition(null, finalState);
			}
		}
		
		public boolean isApproximate()
		{
			return isApproximate;
		}
		
		/**
		 * Returns true if two states are functionally equivalent.
		 * 
		 * @param firstState The first state to compare.
		 * @param otherState The state to compare the first state to.
		 * @return true if two states are functionally equivalent.
		 */
		public boolean isEquivalent(XSDParticle.DFA.State firstState, XSDParticle.DFA.State otherState)
		{
			// States are equivalent if their accepting stats are equal and they have the same number of transitions.
			//
			if (firstState.isAccepting() == otherState.isAccepting() && firstState.getTransitions().size() == otherState.getTransitions().size())
			{
				// For every transition, the corresponding transition has to be found in the other state.
				//
				for (int i = 0, size = firstState.getTransitions().size(); i < size; ++i)
				{
					XSDParticle.DFA.Transition transition = (XSDParticle.DFA.Transition)firstState.getTransitions().get(i);
					// One shared probe object is reused for every lookup, so calls must not
					// overlap.
					testTransition.setParticle(transition.getParticle());
					testTransition.setState(transition.getState());
					if (!otherState.getTransitions().contains(testTransition))
					{
						// This transition couldn't be found in the other state so they must not be equivalent.
						//
						return false;
					}
				}
				return true;
			}
			return false;
		}
		
		public void minimize()
		{
			// Merges each state with every later state that isEquivalent to it, redirects
			// transitions into merged states to the survivor, and repeats until a pass merges
			// nothing. Merged entries are nulled in stateArray so later passes skip them.
			XSDParticle.DFA.State[] stateArray = (XSDParticle.DFA.State[])states.toArray(new XSDParticle.DFA.State[states.size()]);
			List deadStates = new ArrayList();
			for (boolean isNormalized= false; !isNormalized; )
			{
				isNormalized = true;
				for (int i = 0; i < stateArray.length; ++i)
				{
					XSDParticle.DFA.State newState = stateArray[i];
					if (newState != null)
					{
						for (int j = i + 1; j < stateArray.length; ++j)
						{
							XSDParticle.DFA.State otherState = stateArray[j];
							if (otherState != null && isEquivalent(newState, otherState))
							{
								deadStates.add(otherState);
								stateArray[j] = null;
							}
						}
		
						if (!deadStates.isEmpty())
						{
							for (int j = 0; j < stateArray.length; ++j)
							{
								XSDParticle.DFA.State oldState = stateArray[j];
								if (oldState != null)
								{
									List transitions = oldState.getTransitions();

									if (deadStates.contains(oldState))
									{
										// Copy the dead state's transitions into the surviving state.
										//
										for (int k = 0, size = transitions.size(); k < size; ++k)
										{
											XSDParticle.DFA.Transition transition = (XSDParticle.DFA.Transition)transitions.get(k);
											XSDParticle.DFA.State endState = transition.getState();
											// A transition into another merged state becomes a
											// self-loop on the survivor.
											if (deadStates.contains(endState))
											{
												((StateImpl)newState).createTransition(transition.getParticle(), newState);
											}
											else
											{
												((StateImpl)newState).createTransition(transition.getParticle(), endState);
											}
										}
									}
									else
									{
										// Walks backwards because each redirected transition is
										// removed and re-added at the end, beyond the part still
										// to visit.
										for (int k = transitions.size() - 1; k >= 0; --k)
										{
											XSDParticle.DFA.Transition transition = (XSDParticle.DFA.Transition)transitions.get(k);
											if (deadStates.contains(transition.getState()))
											{
												transitions.remove(k);
												transitions.add(new TransitionImpl(transition.getParticle(), newState));
											}
										}
									}
								}
							}
							
							// StateImpl does not override equals, so this removes exactly these
							// state objects.
							states.removeAll(deadStates);
							deadStates.clear();
							isNormalized = false;
						}
					}
				}
			}
		}
	
		public void propagateStates(MapNFA mapNFA)
		{
			// Diagnostics raised while building the child, such as cos-all-limited, are carried up
			// too.
			states.addAll(mapNFA.getStates());
			if (mapNFA.diagnostics != null)
			{
				if (diagnostics == null)
				{
					diagnostics = new ArrayList();
				}
				diagnostics.addAll(mapNFA.diagnostics);
			}
		}
	
		public void reset()
		{
			currentState = initialState;
		}
	
	}

	/**
	 * Retrieves a dfa from a particle; an approximate NFA is used if the
	 * exact one has too many states.
	 *   
	 * @param particle		An xsd particle.
	 * @return 			A populated XSDParticle.DFA dfa.
	 */
	private static XSDParticle.DFA getDFA(XSDParticle particle) {
		
		// Exact build first; if it passes MAXIMUM_STATES, it is rebuilt in approximate mode.
		MapNFA xsdParticleDFA = new MapNFA(particle, false);
		if (xsdParticleDFA.getStates().size() > MapNFA.MAXIMUM_STATES) {
			xsdParticleDFA = new MapNFA(particle, true);
		}
        // Reduction runs only below the limit. Order matters: epsilonClosure removes the
        // null-particle transitions determinize would treat as labels, the first minimize shrinks
        // the input to the subset construction, and the last merges equivalent DFA states.
        if (xsdParticleDFA.getStates().size() < MapNFA.MAXIMUM_STATES)  {
	        xsdParticleDFA.epsilonClosure();
	        xsdParticleDFA.minimize();
	        xsdParticleDFA.determinize();
	        xsdParticleDFA.minimize();
        }
		return xsdParticleDFA;
	}
	
	/**
	 * Retrieves a dfa from a model group definition.
	 * 
	 * @param definition	An xsd model group definition.
	 * @return 			A populated XSDParticle.DFA dfa.
	 */
	private static XSDParticle.DFA getDFA(XSDModelGroupDefinition definition) {
		
		// The group is wrapped in a new particle holding a new group reference resolved to the
		// definition, so it takes the same particle path as type content.
		XSDParticle rootContent = XSDFactory.eINSTANCE.createXSDParticle();
		XSDModelGroupDefinition groupDef = XSDFactory.eINSTANCE.createXSDModelGroupDefinition();
		groupDef.setResolvedModelGroupDefinition(definition);
		rootContent.setContent(groupDef);
		return getDFA(rootContent);
	}
	
	/**
	 * Retrieves a dfa from a complex type.
	 * 	
	 * Note: for a type derived by extension, the particle content of the base types
	 *		 and of the type itself is sequenced, from the base type down.
	 *
	 * @param definition	The complex type definition.
	 * @return 			A populated XSDParticle.DFA dfa.
	 */
	private static XSDParticle.DFA getDFA(XSDComplexTypeDefinition definition) {
		// For extension, each base type's content comes first in a synthetic sequence, followed by
		// the type's own content.
		if (definition.getDerivationMethod() == XSDDerivationMethod.EXTENSION_LITERAL) {
			XSDParticle sequencedParticle = XSDFactory.eINSTANCE.createXSDParticle();
			XSDModelGroup sequencedGroup = XSDFactory.eINSTANCE.createXSDModelGroup();
			sequencedGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			sequencedParticle.setContent(sequencedGroup);
			addSequencedTypeContent(sequencedGroup, definition);
			return getDFA(sequencedParticle);
		}
		else {
			XSDComplexTypeContent content = definition.getContent();
			if (content != null && content.eClass() == XSDPackage.eINSTANCE.getXSDParticle())
				return getDFA((XSDParticle)content);
			else { 
				// return an empty DFA for non xsd:particle content
				MapNFA deadDfa = new MapNFA(false);
				// No content particle: two unlinked states reduce to a single non-accepting
				// initial state with no transitions, so isEmptyContent returns true.
				deadDfa.determinize();
				return deadDfa;	
			}
		}
	}
	
	private static void addSequencedTypeContent(XSDModelGroup sequencedGroup, XSDComplexTypeDefinition definition) {
		// A circular definition stops the base-type recursion, but its own content is still added.
		if(!definition.isCircular()) {
			if (definition.getDerivationMethod() == XSDDerivationMethod.EXTENSION_LITERAL) {
				XSDTypeDefinition baseTypeDef = definition.getBaseTypeDefinition();
				if(baseTypeDef.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
					// anyType ends the chain and its content is not added.
					if(!XSDConstants.isAnyType(baseTypeDef)) { 
						addSequencedTypeContent(sequencedGroup, (XSDComplexTypeDefinition)baseTypeDef);
					}
				}
			}
		}		
		XSDComplexTypeContent content = definition.getContent();
		if (content != null && content.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
			// Particles without any element or element wildcard are skipped. A new walker is used
			// each time because elementFound is never reset.
			if(!new ParticleContentWalker().isEmpty((XSDParticle)content)) {
				sequencedGroup.getParticles().add((XSDParticle)content);
			}
		}
	}
	
	/**
	 * Walks a particle to find out whether it contains any element
	 * declaration or element wildcard.
	 */
	private static class ParticleContentWalker implements IXSDModelHandler {

		/**
		 * Set once and never cleared, so an instance answers one question.
		 */
		private boolean elementFound;  
		private final AcyclicXSDWalker walker = new AcyclicXSDWalker(this);
		
		/**
		   Basic constructor.
		*/
		ParticleContentWalker() {
			this.elementFound = false;
		}
		
		/**
		 * Checks whether the target particle contains no elements.
		 * 
		 * @param particle 	Target particle;
		 * 					an instance of {@link org.eclipse.xsd.XSDParticle}.
		 * 
		 * @return			true if particle has no element, otherwise false.
		 */
		boolean isEmpty(XSDParticle particle){
			
			// The answer comes from handler callbacks made during this walk.
			walker.walkParticle(particle);
			return !(elementFound);
		}
		
		/* Empty body -- we're not after these. */
		public void handleAttributeDeclaration(XSDAttributeDeclaration attDecl) { }
		
		/* Empty body -- we're not after these. */
		public void handleAttributeGroupDefinition(XSDAttributeGroupDefinition attGroup) { }
		
		/* Empty body -- we're not after these. */
		public void handleAttributeUse(XSDAttributeUse attUse) { }
		
		/* Empty body -- we're not after these. */
		public void handleAttributeWildcard(XSDWildcard attName) { }
		
		/* Empty body -- we're not after these. */
		public void handleComplexTypeDefinition(XSDComplexTypeDefinition compTypeDef) { }
		
		/**
		 * Caches whether an element has been found; used for determining
		 * whether a particle has content elements.
		 */
		public void handleElementDeclaration(XSDElementDeclaration elemDecl) {
			this.elementFound = true;
		}
		
		/**
		 * Caches whether an element wildcard has been found; used for determining
		 * whether a particle has content elements.
		 */
		public void handleElementWildcard(XSDWildcard elemWild) {
			this.elementFound = true;
		}
		
		/* Empty body -- we're not after these. */
		public void handleIdentityConstraintDefinition(XSDIdentityConstraintDefinition idConDef) { }
		
		/**
		 * Delegates recursion while no element has been found.
		 */
		public void handleModelGroup(XSDModelGroup modelGroup) {
			// Stops descending once an element has been found.
			if(!this.elementFound)
				walker.walkModelGroup(modelGroup);
		}
		
		/**
		 * Delegates recursion while no element has been found.
		 */
		public void handleModelGroupDefinition(XSDModelGroupDefinition modelGroupDef) {
			if(!this.elementFound)
				walker.walkModelGroupDefinition(modelGroupDef);
		}
		
		/**
		 * Delegates recursion while no element has been found.
		 */
		public void handleParticle(XSDParticle particle) {
			if(!this.elementFound)
				walker.walkParticle(particle);
		}
		
		/* Empty body -- we're not after these. */
		public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition simplTyoeDef) { }
		
	}
}
