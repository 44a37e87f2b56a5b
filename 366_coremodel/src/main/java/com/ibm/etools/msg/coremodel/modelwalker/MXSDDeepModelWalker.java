package com.ibm.etools.msg.coremodel.modelwalker;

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
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.helpers.WMQI21BaseHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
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

/**
 * @see IMXSDModelWalker
 * 
 *      <p>
 *      Capabilities:
 *      <p>
 *      The model walker is aware of recursion. By default it does not throw
 *      a recursion exception. The <code>shouldThrowRecursionException</code>
 *      and <code>setShouldThrowRecursionException</code> methods on this
 *      class can be used to change the default behavior.
 *      <p>
 *      The model walker ensures that it never infinitely recurses. It
 *      notifies its listeners of any recursion it finds. It will only walk on
 *      referenced types, attribute groups and groups once. Once it has walked
 *      on any of these objects, if it walks on it again while still inside
 *      it, it will report the recursion and, depending on the
 *      <code>shouldThrowRecursionException</code> setting, throw it.
 *      <p>
 *      If asked to walk on a referenced group, attribute group or element
 *      type which does not have a container, it will ignore it.
 *      <p>
 *      This walker does <b>not</b> walk on the JVM model.
 */
public class MXSDDeepModelWalker extends MXSDModelWalker implements IMXSDModelWalker {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDDeepModelWalker.class, "WBIMessageModel"); //$NON-NLS-1$

	/** Cache <code>XSDTypeDefinition</code>s already walked on */
	private HashSet fAlreadyWalkedTypes;

	/** Cache <code>XSDModelGroupDefinition</code>s already walked on */
	private HashSet fAlreadyWalkedGroups;

	/** Cache <code>XSDAttributeGroupDefinition</code>s already walked on */
	private HashSet fAlreadyWalkedAttributeGroups;

	/** An object that keeps track of where we are in recursion */
	private RecursiveTable fRecursiveTable;

	/** Whether a recursion exception is thrown when recursion is found. */
	private boolean fShouldThrowRecursionException;

	/** Indicates the walker is actively walking on the object model. */
	private boolean fIsModelWalkerInDeepWalk;

	/**
	 * Constructor
	 * 
	 * @param root
	 *            The root message model we are walking on can not be
	 *            <code>null</code>.
	 */
	public MXSDDeepModelWalker(MRMsgCollection root) {

		super();

		tc.entry("MXSDDeepModelWalker", new Object[] { root }); //$NON-NLS-1$

		this.fRootMsgCollection = root;
		this.fRootSchema = this.fRootMsgCollection.getXSDSchema();

		// Make sure the MRMsgCollection adapter exists for the root collection.
		MRMsgCollectionAdapter.getMRMsgCollectionAdapter(this.fRootMsgCollection);

		this.fAlreadyWalkedTypes = new HashSet();
		this.fAlreadyWalkedGroups = new HashSet();
		this.fAlreadyWalkedAttributeGroups = new HashSet();

		this.fRecursiveTable = new RecursiveTable();

		// Do not throw recursion exceptions by default
		this.fShouldThrowRecursionException = false;

		this.fIsModelWalkerInDeepWalk = false;

		tc.exit("MXSDDeepModelWalker"); //$NON-NLS-1$
	}

	/**
	 * Helper method that returns whether the listeners should be notified of
	 * the event that just happened. Yes will be returned unless the walker is
	 * in a deep walk.
	 * 
	 * @return A boolean indicating whether the listeners should be notified of
	 *         the event that just happened.
	 */
	private boolean shouldNotifyListeners() {

		tc.entry("shouldNotifyListeners", new Object[] {}); //$NON-NLS-1$

		// Default to notifying the listeners
		boolean result = true;

		// Listeners are silenced for everything reached below a reference, message or element
		// type, so shared definitions are reported only where they are declared.
		if (this.isWalkerInDeepWalk()) {

			// If the walker is in a deep walk, do not notify the listeners

			result = false;
		}

		tc.exit("shouldNotifyListeners", new Boolean(result)); //$NON-NLS-1$

		return result;
	}

	/**
	 * @see IMXSDModelWalker.register
	 */
	public void register(IMXSDModelListener listener) {

		tc.entry("register", new Object[] { listener }); //$NON-NLS-1$

		this.fListeners.add(listener);

		tc.exit("register"); //$NON-NLS-1$
	}

	/**
	 * @see IMXSDModelWalker.deRegister
	 */
	public void deRegister(IMXSDModelListener listener) {

		tc.entry("deRegister", new Object[] { listener }); //$NON-NLS-1$

		this.fListeners.remove(listener);

		tc.exit("deRegister"); //$NON-NLS-1$
	}

	/**
	 * @see IMXSDModelWalker#setShouldThrowRecursionException(boolean)
	 */
	public void setShouldThrowRecursionException(boolean throwExeptionOnRecursion) {

		tc.entry("setShouldThrowRecursionException", new Object[] { new Boolean(throwExeptionOnRecursion) }); //$NON-NLS-1$

		this.fShouldThrowRecursionException = throwExeptionOnRecursion;

		tc.exit("setShouldThrowRecursionException"); //$NON-NLS-1$
	}

	/**
	 * @see IMXSDModelWalker#shouldThrowRecursionException()
	 */
	public boolean shouldThrowRecursionException() {

		tc.entry("shouldThrowRecursionException", new Object[] {}); //$NON-NLS-1$
		tc.exit("shouldThrowRecursionException", new Boolean(this.fShouldThrowRecursionException)); //$NON-NLS-1$

		return this.fShouldThrowRecursionException;
	}

	/**
	 * The mapper helper comes from the adapter of the schema that owns the component, which may
	 * not be the root schema.
	 */
	private MRMapperHelper getMRMapperHelper(XSDSchema schema) {

		tc.entry("getMRMapperHelper", new Object[] { schema }); //$NON-NLS-1$

		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(schema);

		MRMapperHelper result = adapter.getMRMapperHelper();

		tc.exit("getMRMapperHelper", result); //$NON-NLS-1$

		return result;
	}

	/**
	 * @see MXSDModelWalker.walk()
	 */
	public void walk() {

		tc.entry("walk", new Object[] {}); //$NON-NLS-1$

		// With no collection or no schema there is nothing to walk, and listeners do not get
		// handleSchema either.
		if ((fRootMsgCollection == null) || (fRootMsgCollection.getXSDSchema() == null)) {

			// Can't walk on nothingness

			tc.exit("walk"); //$NON-NLS-1$

			return;
		}

		// Walk the model.

		// This call sends a message to listeners so that they can prepare
		for (Iterator i = fListeners.iterator(); i.hasNext();) {

			IMXSDModelListener listener = (IMXSDModelListener) i.next();

			listener.handleSchema(fRootMsgCollection, fRootMsgCollection.getXSDSchema());

		}

		// The order fixes the order of listener events: directives, then messages, then global
		// elements, complex types, simple types, groups, attributes and attribute groups.
		walkSchemaDirectives();

		walkMessages();

		walkGlobalElements();

		walkGlobalComplexTypes();

		walkGlobalSimpleTypes();

		walkGlobalGroups();

		walkGlobalAttributes();

		walkGlobalAttributeGroups();

		tc.exit("walk"); //$NON-NLS-1$
	}

	/**
	 * Makes and returns a copy of the input <code>List</code>.
	 * 
	 * @param list
	 *            The list to be cloned.
	 * @return The clone.
	 */
	private List cloneList(List list) {
		tc.entry("cloneList", new Object[] { list }); //$NON-NLS-1$

		List result = new ArrayList();

		result.addAll(list);

		tc.exit("cloneList", result); //$NON-NLS-1$

		return result;
	}

	public void walkSchemaDirectives() {

		tc.entry("walkSchemaDirectives", new Object[] {}); //$NON-NLS-1$

		if (shouldNotifyListeners()) {
			// Each list is copied first so listeners may change the schema's directives while
			// being notified.
			for (Iterator i = cloneList(MXSDSchemaHelper.getInstance().getImports(fRootSchema)).iterator(); i.hasNext();) {

				XSDImport imp = (XSDImport) i.next();

				for (Iterator j = fListeners.iterator(); j.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) j.next();

					listener.handleSchemaDirective(imp);

				}
			}

			for (Iterator i = cloneList(MXSDSchemaHelper.getInstance().getIncludes(fRootSchema)).iterator(); i.hasNext();) {

				XSDInclude include = (XSDInclude) i.next();

				for (Iterator j = fListeners.iterator(); j.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) j.next();

					listener.handleSchemaDirective(include);

				}
			}

			for (Iterator i = cloneList(MXSDSchemaHelper.getInstance().getRedefines(fRootSchema)).iterator(); i.hasNext();) {

				XSDRedefine redefine = (XSDRedefine) i.next();

				for (Iterator j = fListeners.iterator(); j.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) j.next();

					listener.handleSchemaDirective(redefine);

				}
			}
		}

		tc.exit("walkSchemaDirectives"); //$NON-NLS-1$
	}

	/**
	 * @see IMXSDModelWalker.walkMessages()
	 */
	public void walkMessages() {

		tc.entry("walkMessages", new Object[] {}); //$NON-NLS-1$

		// Walk on a copy of the list so that changes to the list of messages
		// made during the walk do not cause ConcurrentModificationExceptions.

		MRMessage[] messages = (MRMessage[]) cloneList(fRootMsgCollection.getMRMessage()).toArray(new MRMessage[0]);

		for (int i = 0; i < messages.length; i++) {

			MRMessage message = messages[i];

			// The message is put on the RecursiveTable around its walk so that it shows up in the
			// sorted list of any RecursionException raised beneath it.
			fRecursiveTable.add(message);

			walkMessage(message);

			fRecursiveTable.remove(message);
		}

		tc.exit("walkMessages"); //$NON-NLS-1$
	}

	/**
	 * Walks through the elements referenced by this MRMessage object and calls
	 * the appropriate methods on the walker's listeners. Listeners will be
	 * notified when the walker starts the walk on the message. Listeners will
	 * not be notified when the walker walks through the global element
	 * referenced by this message.
	 * 
	 * @param message
	 *            The MRMessage object to walk.
	 */
	public void walkMessage(MRMessage message) {

		tc.entry("walkMessage", new Object[] { message }); //$NON-NLS-1$

		// Notify listeners so that they can prepare for the message...
		for (Iterator i = fListeners.iterator(); i.hasNext();) {

			IMXSDModelListener listener = (IMXSDModelListener) i.next();

			listener.handleMessage(message);

		}

		XSDElementDeclaration declaration = MXSDSchemaHelper.getInstance().getXSDElementDeclaration(message);

		// Ensure that we are in a deep walk

		boolean wasInWalk = isWalkerInDeepWalk();

		// A message's element tree is walked silently. Listeners get handleMessage but no events
		// for the elements, types or groups under it.
		if (!wasInWalk) {

			// Walker has not started a deep walk.
			// Flag it to turn off listener notification while walking on this
			// message.
			this.fIsModelWalkerInDeepWalk = true;

		}

		walkElement(declaration);

		if (!wasInWalk) {

			// This call started the deep walk. Un-flag the deep walk
			// flag.
			this.fIsModelWalkerInDeepWalk = false;

		}

		tc.exit("walkMessage"); //$NON-NLS-1$
	}

	/**
	 * @see IMXSDModelWalker.walkGlobalElements()
	 */
	public void walkGlobalElements() {

		tc.entry("walkGlobalElements", new Object[] {}); //$NON-NLS-1$

		Iterator i = cloneList(MXSDSchemaHelper.getInstance().getGlobalElements(fRootSchema)).iterator();

		while (i.hasNext()) {

			XSDElementDeclaration declaration = (XSDElementDeclaration) i.next();

			/*
			 * No need to notify listeners first that we are beginning global
			 * elements. walkElement will do that for each global element.
			 */

			walkElement(declaration);

		}

		tc.exit("walkGlobalElements"); //$NON-NLS-1$
	}

	public void walkGlobalAttributes() {

		tc.entry("walkGlobalAttributes", new Object[] {}); //$NON-NLS-1$

		Iterator i = cloneList(MXSDSchemaHelper.getInstance().getGlobalAttributes(fRootSchema)).iterator();

		while (i.hasNext()) {

			XSDAttributeDeclaration declaration = (XSDAttributeDeclaration) i.next();

			/*
			 * No need to notify listeners first that we are beginning global
			 * attributes. walkAttribute will do that for each global attribute
			 */

			walkAttribute(declaration);

		}

		tc.exit("walkGlobalAttributes"); //$NON-NLS-1$
	}

	public void walkGlobalAttributeGroups() {

		tc.entry("walkGlobalAttributeGroups", new Object[] {}); //$NON-NLS-1$

		Iterator i = cloneList(MXSDSchemaHelper.getInstance().getGlobalAttributeGroups(fRootSchema)).iterator();

		while (i.hasNext()) {

			XSDAttributeGroupDefinition attributeGroup = (XSDAttributeGroupDefinition) i.next();

			// The caller puts global attribute groups on the table, because walkAttributeGroup
			// does this only for resolved references.
			fRecursiveTable.add(attributeGroup);

			walkAttributeGroup(attributeGroup);

			fRecursiveTable.remove(attributeGroup);

		}

		tc.exit("walkGlobalAttributeGroups"); //$NON-NLS-1$
	}

	/**
	 * Walk on a global attribute group or attribute group reference. If the
	 * <code>XSDAttributeGroupDefinition</code> passed in is global, the
	 * <code>handleGlobalAttributeGroup</code> method will be called. If the
	 * <code>XSDAttributeGroupDefinition</code> passed in is a reference, the
	 * <code>handleAttributeGroupRef</code> method will be called.
	 * <p>
	 * If the <code>XSDAttributeGroupDefinition</code> is a global attribute
	 * group, each of its <code>XSDAttributeGroupContent</code>s and its
	 * attribute wildcard are walked on.
	 * <p>
	 * If the <code>XSDAttributeGroupDefinition</code> is an
	 * <code>AttributeGroupRef</code>, the resolved attribute group will be
	 * walked on only once. If the resolved attribute group is already being
	 * walked on, recursion is reported. The caller is responsible for entering
	 * global attribute groups into the RecursiveTable and removing them again
	 * once they are finished.
	 * 
	 * @param attributeGroup
	 *            The <code>XSDAttributeGroupDefinition</code> to walk on. Can
	 *            not be <code>null</code>.
	 */
	public void walkAttributeGroup(XSDAttributeGroupDefinition attributeGroup) {
		tc.entry("walkAttributeGroup", new Object[] { attributeGroup }); //$NON-NLS-1$

		List contents = new ArrayList();
		// A global attribute group walks its own contents. A reference walks the resolved global
		// group through the cache and recursion checks below.
		if (MXSDSchemaHelper.getInstance().isGlobalAttributeGroup(attributeGroup)) {

			if (shouldNotifyListeners()) {
				// Notify listeners that we are about to walk on a global AG.

				MRMapperHelper helper = getMRMapperHelper(attributeGroup.getSchema());
				MRAttributeGroup attGroup = helper.getOrCreateAndAddMRAttributeGroup(attributeGroup);

				for (Iterator i = fListeners.iterator(); i.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) i.next();

					listener.handleGlobalAttributeGroup(attributeGroup, attGroup);

				}
			}
			// Walk on the contents of the global AG.
			// For each content, call walkAttributeGroupContents.

			// Walk on a copy of the list to avoid
			// ConcurrentModificationExceptions.
			contents = attributeGroup.getContents();

			// The contents are copied first so that listener changes to the group do not
			// invalidate the iteration.
			for (Iterator i = cloneList(contents).iterator(); i.hasNext();) {

				XSDAttributeGroupContent content = (XSDAttributeGroupContent) i.next();

				walkAttributeGroupContents(content);

			}
			// Handle wildcard to ensure it is properly processed.
			XSDWildcard wc = attributeGroup.getAttributeWildcardContent();

			if (wc != null) {

				walkWildCardAttribute(wc);

			}

		} else { // The AG is a reference to a global AG. walk on it.

			if (shouldNotifyListeners()) {
				// Notify listeners that we are about to walk on a global AG
				// ref.

				MRMapperHelper helper = getMRMapperHelper(attributeGroup.getSchema());
				MRAttributeGroupRef attgroupRef = helper.getOrCreateAndAddMRAttributeGroupRef(attributeGroup);

				for (Iterator i = fListeners.iterator(); i.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) i.next();

					listener.handleAttributeGroupRef(attributeGroup, attgroupRef);

				}
			}
			// Walk on the contents of global AG.
			// Resolve the reference.
			// Check if the attribute group has already been walked to prevent
			// recursion.
			// If not add it to the cache.

			XSDAttributeGroupDefinition cachedAttGroup = attributeGroup.getResolvedAttributeGroupDefinition();

			// A resolved attribute group with no container, for example from an unresolved
			// reference, is ignored with no notification and no caching.
			if (cachedAttGroup.eContainer() == null) {
				tc.exit("walkAttributeGroup"); //$NON-NLS-1$
				return;
			}

			// The recursive-object set holds the reference, not the resolved group, so only a
			// reference already reported as recursive is skipped here.
			if (fRecursiveTable.getRecursiveObjects().contains(attributeGroup)) {

				// We have already processed this object and found it to be
				// recursive.
				// There is no need to rewalk it.

				tc.exit("walkAttributeGroup"); //$NON-NLS-1$

				return;

			}

			// Each resolved attribute group is walked at most once per walker. Seeing it again is
			// recursion only if it is still on the RecursiveTable.
			if (fAlreadyWalkedAttributeGroups.contains(cachedAttGroup)) {

				// We have already walked this object, so do not walk it again.

				if (fRecursiveTable.contains(cachedAttGroup)) {

					// We already are in a walk on this object
					// Recursion has been found.

					fRecursiveTable.addRecursiveObject(attributeGroup);

					RecursionException e = new RecursionException(fRecursiveTable.getSortedList(), attributeGroup);

					// Notify listeners that recursion has been found.
					notifyListenersOfRecursionException(e);

					if (shouldThrowRecursionException()) {

						// Client wants to throw a recursion exception
						// immediately

						throw e;

					}

				}

				return;

			}

			// The group is cached before walking it, so a reference to it from inside its own
			// contents hits the branch above instead of looping.
			fAlreadyWalkedAttributeGroups.add(cachedAttGroup);

			if (fRecursiveTable.add(cachedAttGroup)) {

				// This object is not already in the RecursiveTable which
				// means we are not in a recursion loop on this object

				// Flag that we are in a deep walk.

				boolean wasInWalk = isWalkerInDeepWalk();

				if (!wasInWalk) {

					// Walker has not started a deep walk.
					// Flag it to turn off listener notification while walking
					// on this attribute group.
					this.fIsModelWalkerInDeepWalk = true;

				}

				// The resolved definition is global, so this recursive call takes the global
				// branch and walks its contents and wildcard with notifications off.
				walkAttributeGroup(cachedAttGroup);

				// Remove the new object from the RecursiveTable.

				fRecursiveTable.remove(cachedAttGroup);

				// Set the flag to indicate we are no longer in a deep walk.
				// Even if we were nested in a deep walk, we are coming out of
				// the one most recently started.

					if (!wasInWalk) {

						// This call started the deep walk. Un-flag the
						// deep walk flag.
						this.fIsModelWalkerInDeepWalk = false;

					}
			} else { // The group is already in the RecursiveTable, so we
						// are walking on it above us in the stack. Report the
						// recursion

				tc.info("Recursion found on attribute group ref " //$NON-NLS-1$
						+ cachedAttGroup.getName(), new Object[] { cachedAttGroup });

				// Add the recursive object to the RecursiveTable

				fRecursiveTable.addRecursiveObject(attributeGroup);

				RecursionException e = new RecursionException(fRecursiveTable.getSortedList(), attributeGroup);

				// Notify listeners that we have found recursion.

				notifyListenersOfRecursionException(e);

				// Throw the recursion exception if the option is set.

				if (shouldThrowRecursionException()) {

					// Client wants to throw a recursion exception immediately

					throw e;

				}

			}

		}

		tc.exit("walkAttributeGroup"); //$NON-NLS-1$
	}

	/**
	 * @see IMXSDModelWalker.walkGlobalComplexTypes()
	 */
	public void walkGlobalComplexTypes() {

		tc.entry("walkGlobalComplexTypes", new Object[] {}); //$NON-NLS-1$

		Iterator i = cloneList(MXSDSchemaHelper.getInstance().getGlobalComplexTypes(fRootSchema)).iterator();

		while (i.hasNext()) {

			XSDComplexTypeDefinition typeDefinition = (XSDComplexTypeDefinition) i.next();

			/*
			 * No need to notify listeners first that we are beginning global
			 * complex types. walkType will do that for each global complex
			 * type.
			 */

			fRecursiveTable.add(typeDefinition);

			walkType(typeDefinition);

			fRecursiveTable.remove(typeDefinition);

		}

		tc.exit("walkGlobalComplexTypes"); //$NON-NLS-1$
	}

	/**
	 * @see IMXSDModelWalker.walkGlobalSimpleTypes()
	 */
	public void walkGlobalSimpleTypes() {

		tc.entry("walkGlobalSimpleTypes", new Object[] {}); //$NON-NLS-1$

		Iterator i = cloneList(MXSDSchemaHelper.getInstance().getGlobalSimpleTypes(fRootSchema)).iterator();

		while (i.hasNext()) {

			XSDSimpleTypeDefinition simple = (XSDSimpleTypeDefinition) i.next();

			// No need to recognize recursion on a SimpleType. Walking on a
			// SimpleType can never lead into a recursive loop.

			walkType(simple);

		}

		tc.exit("walkGlobalSimpleTypes"); //$NON-NLS-1$
	}

	public void walkGlobalGroups() {

		tc.entry("walkGlobalGroups", new Object[] {}); //$NON-NLS-1$

		Iterator i = cloneList(MXSDSchemaHelper.getInstance().getGlobalGroups(fRootSchema)).iterator();

		while (i.hasNext()) {

			XSDModelGroupDefinition groupDefinition = (XSDModelGroupDefinition) i.next();

			// The global group is put on the table around its walk, so a reference back to it from
			// its own content is found as recursion.
			fRecursiveTable.add(groupDefinition);

			walkGroup(groupDefinition);

			fRecursiveTable.remove(groupDefinition);

		}

		tc.exit("walkGlobalGroups"); //$NON-NLS-1$
	}

	/**
	 * Walk on a global group or group reference. If the
	 * <code>XSDModelGroupDefinition</code> passed in is global, the
	 * <code>handleGlobalGroup</code> method will be called. If the
	 * <code>XSDModelGroupDefinition</code> passed in is a reference, the
	 * <code>handleGroupRef</code> method will be called.
	 * <p>
	 * If the <code>XSDModelGroupDefinition</code> is a global group, its
	 * <code>XSDModelGroup</code> content is walked on.
	 * <p>
	 * If the <code>XSDModelGroupDefinition</code> is a group reference, the
	 * resolved group will be walked on only once. If the resolved group is
	 * already being walked on, recursion is reported. The caller is
	 * responsible for entering global groups into the RecursiveTable and
	 * removing them again once they are finished.
	 * 
	 * @param groupDefinition
	 *            The <code>XSDModelGroupDefinition</code> to walk on. Can not
	 *            be <code>null</code>.
	 */
	public void walkGroup(XSDModelGroupDefinition groupDefinition) {

		tc.entry("walkGroup", new Object[] { groupDefinition }); //$NON-NLS-1$

		// Walk on the object

		if (MXSDSchemaHelper.getInstance().isGlobalGroup(groupDefinition)) {

			/*
			 * Notify listeners that we are about to walk on a global group,
			 * then walk on its contents.
			 */

			if (shouldNotifyListeners()) {
				MRMapperHelper helper = getMRMapperHelper(groupDefinition.getSchema());

				MRGlobalGroup group = helper.getOrCreateAndAddMRGlobalGroup(groupDefinition);

				for (Iterator j = fListeners.iterator(); j.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) j.next();

					listener.handleGlobalGroup(groupDefinition, group);

				}
			}

			XSDModelGroup contents = groupDefinition.getModelGroup();

			if (contents != null) {

				walkModelGroup(contents);

			}

		} else { // The group is a reference to a global group. walk on it.

			if (shouldNotifyListeners()) {
				/*
				 * Notify listeners that we are about to walk on a global group
				 * ref.
				 */

				MRMapperHelper helper = getMRMapperHelper(groupDefinition.getSchema());

				MRGroupRef groupRef = helper.getOrCreateAndAddMRGroupRef(groupDefinition);

				for (Iterator j = fListeners.iterator(); j.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) j.next();

					listener.handleGroupRef(groupDefinition, groupRef);

				}
			}

			XSDModelGroupDefinition result = groupDefinition.getResolvedModelGroupDefinition();

			// A resolved group with no container is skipped without caching or reporting, the same
			// as for attribute groups.
			if (result.eContainer() == null) {

				// There is no parent.

				tc.exit("walkGroup"); //$NON-NLS-1$

				return;

			}

			if (fRecursiveTable.getRecursiveObjects().contains(groupDefinition)) {

				// We have already processed this object and found it to be
				// recursive.
				// There is no need to rewalk it.

				tc.exit("walkGroup"); //$NON-NLS-1$

				return;

			}

			// Each resolved group is walked at most once per walker. A repeat is reported as
			// recursion only while the group is still on the RecursiveTable.
			if (fAlreadyWalkedGroups.contains(result)) {

				// We have already walked this object, so do not walk it again.

				if (fRecursiveTable.contains(result)) {

					// We are already in a walk on this object
					// Recursion has been found.

					fRecursiveTable.addRecursiveObject(groupDefinition);

					RecursionException e = new RecursionException(fRecursiveTable.getSortedList(), groupDefinition);

					// Notify listeners that recursion has been found.
					notifyListenersOfRecursionException(e);

					if (shouldThrowRecursionException()) {

						// Client wants to throw a recursion exception
						// immediately

						tc.exit("walkGroup", e); //$NON-NLS-1$

						throw e;

					}

				}

				return;
			}

			// Group has not already been walked. Cache it.

			fAlreadyWalkedGroups.add(result);

			// Add to RecursiveTable
			
			if (fRecursiveTable.add(result)) {
				
				// The group was not yet in the RecursiveTable, so the walker
				// is not in a recursive loop and it can be walked on.

			// Walk on resolved object

			// Flag that we are in a deep walk.

			boolean wasInWalk = isWalkerInDeepWalk();

			if (!wasInWalk) {

				// Walker has not started a deep walk.
				// Flag it to turn off listener notification while walking on
				// this group.
				this.fIsModelWalkerInDeepWalk = true;

			}

				// The resolved definition is global, so this takes the global branch above and
				// walks its model group with listeners silenced.
				walkGroup(result);

				// Remove the new object from the RecursiveTable.

				fRecursiveTable.remove(result);
			
			
			// Set the flag to indicate we are no longer in a deep walk.
			// Even if we were nested in a deep walk, we are coming out of the
			// one most recently started.

				if (!wasInWalk) {

					// This call started the deep walk. Un-flag the deep
					// walk flag.
					this.fIsModelWalkerInDeepWalk = false;

				}
			} else { // Group is already being walked on in a loop.
				
				// Report recursion.
				tc.info("Recursion found on group ref " //$NON-NLS-1$
					+ result.getName() + ".", new Object[] { result }); //$NON-NLS-1$

				// Add the recursive object to the RecursiveTable

				fRecursiveTable.addRecursiveObject(groupDefinition);

				RecursionException e = new RecursionException(fRecursiveTable.getSortedList(), groupDefinition);

				// Notify listeners that we have found recursion.

				notifyListenersOfRecursionException(e);

				// Throw the recursion exception if the option is set.

				if (shouldThrowRecursionException()) {

					// Client wants to throw a recursion exception immediately

					tc.exit("walkGroup", e); //$NON-NLS-1$

					throw e;

				}
			}
		}

		tc.exit("walkGroup"); //$NON-NLS-1$
	}

	public void walkType(XSDTypeDefinition typeDefinition) {

		tc.entry("walkType", new Object[] { typeDefinition }); //$NON-NLS-1$

		if (typeDefinition instanceof XSDComplexTypeDefinition) {

			/*
			 * A complex type definition may be global or anonymous. Walk on
			 * its particle content, then on its attribute contents and
			 * attribute wildcard.
			 */

			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) typeDefinition;

			// Unlike other element kinds, the MR complex type is created or fetched even during a
			// deep walk, before the notify check.
			MRMapperHelper helper = getMRMapperHelper(complexType.getSchema());

			MRComplexType type = helper.getOrCreateAndAddMRComplexType(complexType);

			if (shouldNotifyListeners()) {

				if (MXSDSchemaHelper.getInstance().isGlobalComplexType(complexType)) {

					for (Iterator i = fListeners.iterator(); i.hasNext();) {

						IMXSDModelListener listener = (IMXSDModelListener) i.next();

						listener.handleGlobalComplexType(complexType, type);

					}

				} else { // Complex type is not global

					for (Iterator i = fListeners.iterator(); i.hasNext();) {

						IMXSDModelListener listener = (IMXSDModelListener) i.next();

						listener.handleAnonymousComplexType(complexType, type);

					}
				}
			}

			// Only particle content is walked. Simple content has no particles here, and only the
			// attributes below apply to it.
			XSDComplexTypeContent content = complexType.getContent();
			if (content instanceof XSDParticle) {

				XSDParticle particle = (XSDParticle) content;

				XSDParticleContent particleContent = particle.getContent();
				if (particleContent instanceof XSDModelGroup) {

					walkModelGroup((XSDModelGroup) particleContent);

				} else if (particleContent instanceof XSDModelGroupDefinition) {

					walkGroup((XSDModelGroupDefinition) particleContent);

				} else {

					// Reached for particle contents other than a model group or group definition.
					// walkParticle then dispatches to an element or wildcard.
					walkParticle(particle);

				}
			}
	
			// Get the attribute contents, walk on them and then do the
			// attribute wildcard content.

			Iterator j = cloneList(complexType.getAttributeContents()).iterator();

			while (j.hasNext()) {

				XSDAttributeGroupContent attGroupContent = (XSDAttributeGroupContent) j.next();

				walkAttributeGroupContents(attGroupContent);

			}

			XSDWildcard attributeWildCard = complexType.getAttributeWildcardContent();

			if (attributeWildCard != null) {

				walkWildCardAttribute(attributeWildCard);

			}

		} else {

			/*
			 * A simple type may be global or anonymous.
			 */

			if (shouldNotifyListeners()) {

				// Notifications pass null as the MR object, because no MR object is built for
				// simple types.
				if (typeDefinition instanceof XSDSimpleTypeDefinition) {

					XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) typeDefinition;

					if (MXSDSchemaHelper.getInstance().isGlobalSimpleType(simpleType)) {

						for (Iterator i = fListeners.iterator(); i.hasNext();) {

							IMXSDModelListener listener = (IMXSDModelListener) i.next();

							listener.handleGlobalSimpleType(simpleType, null);

						}

					} else { // Simple type is not global

						for (Iterator i = fListeners.iterator(); i.hasNext();) {

							IMXSDModelListener listener = (IMXSDModelListener) i.next();

							listener.handleAnonymousSimpleType(simpleType, null);

						}
					}
				}
			}
		}

		tc.exit("walkType"); //$NON-NLS-1$
	}

	public void walkModelGroup(XSDModelGroup modelGroup) {

		tc.entry("walkModelGroup", new Object[] { modelGroup }); //$NON-NLS-1$

		if (shouldNotifyListeners()) {

			// Only local model groups produce a notification. The particles of any model group are
			// still walked.
			if (MXSDSchemaHelper.getInstance().isLocalGroup(modelGroup)) {
 
				MRMapperHelper helper = getMRMapperHelper(modelGroup.getSchema());

				MRLocalGroup group = helper.getOrCreateAndAddMRLocalGroup(modelGroup);

				for (Iterator i = fListeners.iterator(); i.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) i.next();

					listener.handleLocalGroup(modelGroup, group);

				}

			}
		}

		/*
		 * Get the particles and walk on them.
		 */

		Iterator i = cloneList(modelGroup.getContents()).iterator();

		while (i.hasNext()) {

			XSDParticle particle = (XSDParticle) i.next();

			walkParticle(particle);

		}

		tc.exit("walkModelGroup"); //$NON-NLS-1$
	}

	public void walkParticle(XSDParticle particle) {

		tc.entry("walkParticle", new Object[] { particle }); //$NON-NLS-1$

		XSDParticleContent content = particle.getContent();

		if (content instanceof XSDElementDeclaration) {

			walkElement((XSDElementDeclaration) content);

		} else if (content instanceof XSDModelGroup) {

			walkModelGroup((XSDModelGroup) content);

		} else if (content instanceof XSDModelGroupDefinition) {

			walkGroup((XSDModelGroupDefinition) content);

		} else if (content instanceof XSDWildcard) {

			walkWildCardElement((XSDWildcard) content);

		}

		tc.exit("walkParticle"); //$NON-NLS-1$
	}

	public void walkWildCardElement(XSDWildcard wildCard) {

		tc.entry("walkWildCardElement", new Object[] { wildCard }); //$NON-NLS-1$

		if (shouldNotifyListeners()) {
			for (Iterator i = fListeners.iterator(); i.hasNext();) {

				IMXSDModelListener listener = (IMXSDModelListener) i.next();

				listener.handleWildCardElement(wildCard);

			}
		}

		tc.exit("walkWildCardElement"); //$NON-NLS-1$
	}

	public void walkElement(XSDElementDeclaration elementDeclaration) {

		tc.entry("walkElement", new Object[] { elementDeclaration }); //$NON-NLS-1$

		/*
		 * An element may be global, local or a reference. To each of these,
		 * send a unique message. Next, walk on its children. For a local
		 * element WITH an MRMMBaseType, only walk on the group under the
		 * MRMMBaseType.
		 */

		WMQI21BaseHelper baseHelper = new WMQI21BaseHelper();

		// The MR object is created or fetched only when listeners will be told. During a deep walk
		// no MR element objects are created for the elements met.
		if (shouldNotifyListeners()) {

			if (MXSDSchemaHelper.getInstance().isGlobalElement(elementDeclaration)) {

				MRMapperHelper helper = getMRMapperHelper(elementDeclaration.getSchema());

				MRGlobalElement element = helper.getOrCreateAndAddMRGlobalElement(elementDeclaration);

				for (Iterator i = fListeners.iterator(); i.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) i.next();

					listener.handleGlobalElement(elementDeclaration, element);

				}

			} else if (MXSDSchemaHelper.getInstance().isLocalElement(elementDeclaration)) {

				MRMapperHelper helper = getMRMapperHelper(elementDeclaration.getSchema());

				MRLocalElement element = helper.getOrCreateAndAddMRLocalElement(elementDeclaration);

				if (baseHelper.hasMRMMBaseType(elementDeclaration)) {

					for (Iterator i = fListeners.iterator(); i.hasNext();) {

						IMXSDModelListener listener = (IMXSDModelListener) i.next();

						listener.handleLocalElementWithMRMBaseType(elementDeclaration, element);

					}

				} else {

					for (Iterator i = fListeners.iterator(); i.hasNext();) {

						IMXSDModelListener listener = (IMXSDModelListener) i.next();

						listener.handleLocalElement(elementDeclaration, element);

					}
				}

			} else {

				MRMapperHelper helper = getMRMapperHelper(elementDeclaration.getSchema());

				MRElementRef element = helper.getOrCreateAndAddMRElementRef(elementDeclaration);

				for (Iterator i = fListeners.iterator(); i.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) i.next();

					listener.handleElementRef(elementDeclaration, element);

				}

			}
		}

		// td is read from the resolved declaration, so for an element reference this is the
		// referenced global element's type.
		XSDTypeDefinition td = elementDeclaration.getResolvedElementDeclaration().getTypeDefinition();

		// When an element has an MRMMBaseType, only the group under it is walked. The element's
		// declared type is not walked, and no recursion checks on types apply.
		if (baseHelper.hasMRMMBaseType(elementDeclaration)) {

			XSDModelGroupDefinition group = baseHelper.getGroupRefUnderElementWithMRMBaseType(elementDeclaration);

			walkGroup(group);

		} else if (elementDeclaration.getAnonymousTypeDefinition() != null) {

			walkType(elementDeclaration.getAnonymousTypeDefinition());

		} else {

			// Ensure that there is a type to walk on. Look in the walked
			// types cache to determine if that type has already been walked
			// on. If it has and the type is in the current containment
			// hierarchy, then there is a recursion to report. Otherwise it is
			// not recursion and the type is not walked on again.

			if ((td == null) || (td.eContainer() == null)) {

				// There is no parent for this object
				tc.exit("walkElement"); //$NON-NLS-1$
				return;
			}
			
			// An element already recorded as the point where recursion was found is skipped at
			// once, so a recursive element reached again from another path is neither rewalked nor
			// reported a second time.
			if (fRecursiveTable.getRecursiveObjects().contains(elementDeclaration)) {

				// We have already processed this object and found it to be
				// recursive.
				// There is no need to rewalk it.

				tc.exit("walkElement"); //$NON-NLS-1$
				return;

			}

			XSDTypeDefinition result = elementDeclaration.getResolvedElementDeclaration().getTypeDefinition();

			// A named type is walked at most once per walker. Meeting it again is recursion only
			// if the type is still on the RecursiveTable, meaning the walk is currently inside it;
			// otherwise it was finished by an earlier path and is just skipped.
			if (fAlreadyWalkedTypes.contains(result)) {

				// This path reports and optionally throws, but unlike the branch further down it
				// does not record the element with addRecursiveObject, so the early skip above
				// will not catch this element next time.
				if (fRecursiveTable.contains(result)) {

					// We have already processed this type and are walking on
					// it again. Report the recursion.

					RecursionException e = new RecursionException(fRecursiveTable.getSortedList(), elementDeclaration);

					notifyListenersOfRecursionException(e);

					if (shouldThrowRecursionException()) {
						tc.exit("walkElement", e); //$NON-NLS-1$

						throw e;
					}
				}
				tc.exit("walkElement"); //$NON-NLS-1$
				return;
			}

			/*
			 * Cache the type so we do not walk on it again.
			 */

			fAlreadyWalkedTypes.add(result);

			// Simple types are not subject to recursion. We walk on them but
			// do not let them into the recursive table.

			if (result instanceof XSDSimpleTypeDefinition) {

				// Simple types never go on the RecursiveTable because walking one cannot lead back
				// into a complex type. They still set the deep-walk flag, so listeners hear
				// nothing about them when they are reached through an element.
				boolean wasInWalk = isWalkerInDeepWalk();

				if (!wasInWalk) {

					// Walker has not started a deep walk.
					// Flag it to turn off listener notification while walking
					// on this type.
					this.fIsModelWalkerInDeepWalk = true;

				}

				walkType(result);

					if (!wasInWalk) {

						// This call started the deep walk. Un-flag the
						// deep walk flag.
						this.fIsModelWalkerInDeepWalk = false;

					}

			} else {

				// Complex types are subject to recursion. Register them in
				// the RecursiveTable.

				if (fRecursiveTable.add(result)) {

					// RecursiveTable did not already contain this object

					boolean wasInWalk = isWalkerInDeepWalk();

					if (!wasInWalk) {

						// Walker has not started a deep walk.
						// Flag it to turn off listener notification while
						// walking on this type.
						this.fIsModelWalkerInDeepWalk = true;

					}

					// The type is walked with notifications off. Listeners only hear about the
					// type when it is walked at top level, not each time an element uses it.
					walkType(result);

					// Remove the new object from the RecursiveTable.

					fRecursiveTable.remove(result);

						// Only the call that turned the flag on turns it off. Nested walks leave
						// an outer deep walk in place, so notifications stay off until the
						// outermost walk ends.
						if (!wasInWalk) {

							// This call started the deep walk. Un-flag
							// the deep walk flag.
							this.fIsModelWalkerInDeepWalk = false;

						}
				} else { // The type is already in the RecursiveTable, so recursion has been found.

					tc.info("Recursion found on element type " //$NON-NLS-1$
						+ elementDeclaration.getResolvedElementDeclaration().getName(), new Object[] { elementDeclaration });

					// Add the recursive object to the RecursiveTable

					fRecursiveTable.addRecursiveObject(elementDeclaration);

					RecursionException e = new RecursionException(fRecursiveTable.getSortedList(), elementDeclaration);

					// Notify listeners that we have found recursion.

					notifyListenersOfRecursionException(e);

					// Throw the recursion exception if the option is set.

					if (shouldThrowRecursionException()) {

						tc.exit("walkElement", e); //$NON-NLS-1$

						throw e;

					}
				}
			}
		}

		tc.exit("walkElement"); //$NON-NLS-1$
	}

	public void walkAttributeGroupContents(XSDAttributeGroupContent attGroupContent) {

		tc.entry("walkAttributeGroupContents", new Object[] { attGroupContent }); //$NON-NLS-1$

		/*
		 * It is either an attribute use or an AttributeGroup ref. It can
		 * contain several attributes.
		 */
		if (attGroupContent instanceof XSDAttributeUse) {

			// An attribute use is walked through its attribute declaration, which may be local or
			// a reference.
			walkAttribute(((XSDAttributeUse) attGroupContent).getContent());

		} else if (attGroupContent instanceof XSDAttributeGroupDefinition) {

			walkAttributeGroup((XSDAttributeGroupDefinition) attGroupContent);

		} 

		tc.exit("walkAttributeGroupContents"); //$NON-NLS-1$
	}

	public void walkAttribute(XSDAttributeDeclaration attribute) {

		tc.entry("walkAttribute", new Object[] { attribute }); //$NON-NLS-1$

		if (shouldNotifyListeners()) {

			if (MXSDSchemaHelper.getInstance().isLocalAttribute(attribute)) {

				MRMapperHelper helper = getMRMapperHelper(attribute.getSchema());

				MRLocalAttribute att = helper.getOrCreateAndAddMRLocalAttribute(attribute);

				for (Iterator i = fListeners.iterator(); i.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) i.next();

					listener.handleLocalAttribute(attribute, att);

				}

			} else if (MXSDSchemaHelper.getInstance().isAttributeRef(attribute)) {

				MRMapperHelper helper = getMRMapperHelper(attribute.getSchema());

				MRAttributeRef attRef = helper.getOrCreateAndAddMRAttributeRef(attribute);

				for (Iterator i = fListeners.iterator(); i.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) i.next();

					listener.handleAttributeRef(attribute, attRef);

				}
			} else {

				MRMapperHelper helper = getMRMapperHelper(attribute.getSchema());

				MRGlobalAttribute att = helper.getOrCreateAndAddMRGlobalAttribute(attribute);

				for (Iterator i = fListeners.iterator(); i.hasNext();) {

					IMXSDModelListener listener = (IMXSDModelListener) i.next();

					listener.handleGlobalAttribute(attribute, att);

				}
			}
		}

		// Only an anonymous type is walked for an attribute. Named attribute types are not
		// followed, so they get no cache or recursion handling.
		if (attribute.getAnonymousTypeDefinition() != null) {

			walkType(attribute.getAnonymousTypeDefinition());

		}
		tc.exit("walkAttribute"); //$NON-NLS-1$
	}

	public void walkWildCardAttribute(XSDWildcard wildCard) {

		tc.entry("walkWildCardAttribute", new Object[] { wildCard }); //$NON-NLS-1$

		if (shouldNotifyListeners()) {
			for (Iterator i = fListeners.iterator(); i.hasNext();) {

				IMXSDModelListener listener = (IMXSDModelListener) i.next();

				listener.handleWildCardAttribute(wildCard);

			}
		}

		tc.exit("walkWildCardAttribute"); //$NON-NLS-1$
	}

	/**
	 * Tells you if the walker is in a deep walk. While the walker is in a deep
	 * walk, it does not notify its listeners.
	 * 
	 * @return A boolean indicating whether the walker is in a deep walk or
	 *         not.
	 */
	public boolean isWalkerInDeepWalk() {

		tc.entry("isWalkerInDeepWalk", new Object[] {}); //$NON-NLS-1$
		tc.exit("isWalkerInDeepWalk", new Boolean(this.fIsModelWalkerInDeepWalk)); //$NON-NLS-1$

		return this.fIsModelWalkerInDeepWalk;
	}

	/**
	 * Notifies its listeners list of a recursion exception.
	 * 
	 * @param e
	 *            The <code>RecursionException</code>.
	 */
	private void notifyListenersOfRecursionException(RecursionException e) {
		tc.entry("notifyListenersOfRecursionExeption", new Object[] { e }); //$NON-NLS-1$

		for (Iterator i = fListeners.iterator(); i.hasNext();) {

			IMXSDModelListener listener = (IMXSDModelListener) i.next();

			// Recursion is always reported to every listener, even during a deep walk when other
			// events are silenced.
			listener.handleRecursion(e.getRecursionAnalysis());

		}
		tc.exit("notifyListenersOfRecursionExeption"); //$NON-NLS-1$
	}

}
