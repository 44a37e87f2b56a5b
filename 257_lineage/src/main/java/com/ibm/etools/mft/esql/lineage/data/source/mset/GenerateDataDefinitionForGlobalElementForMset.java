/*
 * Collects slash-separated paths for the elements and attributes found under one global element of
 * a message set's XML schema, storing them in a map keyed by that global element's
 * namespace-prefixed name. generate() registers the outer listener on a shallow model walker,
 * which walks the global element and then its type definition and calls back the handle methods;
 * those for local elements, element references and attributes append paths rooted at the global
 * element's name. When a child has a complex type, a nested GenerateDataDefinitionLocal listener
 * walks that type with a longer path prefix, and, being an inner class, appends into the same list
 * of the outer map. The list for the current global element must already be in the map before
 * generate() runs, and each handler polls the progress monitor and throws
 * OperationCanceledException to abort the whole walk, leaving any paths already added in the list.
 */
package com.ibm.etools.mft.esql.lineage.data.source.mset;

import com.ibm.etools.mft.esql.lineage.data.source.GenerateDataDefinitionHelper;
import com.ibm.etools.mft.esql.lineage.data.source.GenerateDataDefinitionUtils;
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
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker1;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * 
 * GenerateDataDefinitionForGlobalElementForMset
 *	This class gets the global element tree for MRM set
 */
public class GenerateDataDefinitionForGlobalElementForMset extends
		AbstractMXSDShallowModelListener {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	private XSDSchema fXsdSchema = null;
	private IMSGReport fReport = null;
	/**
	 * Maps a global element's namespace-prefixed name to the paths found under it. Handlers only
	 * read the entry for getCurrentGlobalElementName() and call add on it, so the caller must put
	 * a list under that key first; otherwise the lookup yields null and the add fails with
	 * NullPointerException.
	 */
	private HashMap<String, ArrayList<String>> fGlobalElemMap = new HashMap<String, ArrayList<String>>();
	/**
	 * Joins path segments, so a child whose prefixed name is Item under a global element Order is
	 * recorded as Order/Item.
	 */
	public static final String PathSeparator = new String("/");
	/**
	 * Root of the walk; its prefixed name is both the map key and the first segment of each path
	 * recorded by the outer handlers.
	 */
	private XSDElementDeclaration fCurrentGlobalElem = null;
	protected  IFile messageFile = null;
	/**
	 * Polled by every handler and by generate(); it must not be null because isCanceled() is
	 * called on it without a check.
	 */
	private IProgressMonitor monitor;
	/**
	 * Gates debug(); while false, debug() prints nothing.
	 */
	private boolean fDebug = false;

	protected void debug(String str) {
		if (fDebug) {
			System.out.println(str);
		}
	}

	/**
	 * Returns the map the handlers write into, so a caller sees entries added during generate().
	 */
	public HashMap<String, ArrayList<String>> getGlobalElementMap() {
		return fGlobalElemMap;
	}

	/**
	 * Replaces the map the handlers write into; the supplied map needs a list under the current
	 * global element's name before generate() is called.
	 */
	public void setGlobalElementMap(
			HashMap<String, ArrayList<String>> globalElemMap) {
		fGlobalElemMap = globalElemMap;
	}

	/**
	 * Recomputed from fCurrentGlobalElem through the helper singleton on each call, giving the map
	 * key and the path root used by every handler, including those of the nested listeners.
	 */
	public String getCurrentGlobalElementName() {
		return GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(fCurrentGlobalElem);
	}

	/**
	 * Only stores its arguments; no walking happens until generate() is called.
	 */
	public GenerateDataDefinitionForGlobalElementForMset(
			MRMsgCollection msgCollection, XSDElementDeclaration globalElem,IProgressMonitor monitor) {
		super(msgCollection);
		fXsdSchema = msgCollection.getXSDSchema();
		fCurrentGlobalElem = globalElem;
		this.monitor = monitor;
	}

	/**
	 * Registers this listener on a fresh walker and walks the global element, then its type
	 * definition, so the handlers fire first for the root declaration and then for the type's
	 * attributes and children. Cancellation is checked before each of the two walk steps.
	 */
	public void generate() {
		MXSDShallowModelWalker1 wlkr = new MXSDShallowModelWalker1(
				fRootMsgCollection);
		wlkr.register(this);
		
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		// walk the global element, then its type
		if (XSDHelper.getElementDeclarationHelper()
				.hasAnonymousComplexType(fCurrentGlobalElem)) {
			debug("--- walk element of global element 1 ---");
			wlkr.walkElement(fCurrentGlobalElem);
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			debug("--- walk type 1 ---");
			wlkr.walkType(fCurrentGlobalElem.getTypeDefinition());
		} else {
			debug("--- walk element of global element 2 ---");
			wlkr.walkElement(fCurrentGlobalElem);
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			debug("--- walk type 2 ---");
			wlkr.walkType(fCurrentGlobalElem.getTypeDefinition());
		}

	}

	/**
	 * Prints each key of the map through debug(); the inner loop steps through that key's path
	 * list without printing it.
	 */
	public void dump() {
		for (Iterator iter = getGlobalElementMap().keySet().iterator(); iter
				.hasNext();) {
			String globalElem = (String) iter.next();
			ArrayList globalElements = (ArrayList) getGlobalElementMap().get(
					globalElem);

			debug("-- Global Element ---> " + globalElem);
			for (Iterator iterator = globalElements.iterator(); iterator
					.hasNext();) {
				iterator.next();
			}
		}
	}

	/**
	 * Global declarations met during the walk add no paths; this handler only logs and checks for
	 * cancellation.
	 */
	@Override
	public Object handleGlobalElement(XSDElementDeclaration element,
			MRGlobalElement modelComponent) {
		debug("global element: " + element.getName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		return null;
	}

	@Override
	public Object handleGlobalAttribute(XSDAttributeDeclaration attribute,
			MRGlobalAttribute modelComponent) {
		debug("global attribute: " + attribute.getName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		return null;
	}

	@Override
	public Object handleGlobalAttributeGroup(
			XSDAttributeGroupDefinition attributeGroup,
			MRAttributeGroup modelComponent) {
		debug("global attribute group: " + attributeGroup.getName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		return null;
	}

	/**
	 * Records the referenced element as a direct child of the global element and then walks its
	 * type so that its own children are listed too.
	 */
	@Override
	public Object handleElementRef(XSDElementDeclaration element,
			MRElementRef modelComponent) {
		debug("Element Reference : " + element.getQName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		// Resolving the reference gives the target declaration, whose prefixed name goes into the
		// path and whose type the nested walk visits.
		XSDElementDeclaration resolvedElement = element
				.getResolvedElementDeclaration();
		ArrayList<String> globalElements = getGlobalElementMap().get(
				getCurrentGlobalElementName());
		globalElements
				.add(getCurrentGlobalElementName()
						+ PathSeparator
						+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(
								resolvedElement));

		// The helper's path prefix ends at the referenced element, so its children land one level
		// deeper; with prefixed names Order, Customer and Name the entries are Order/Customer and
		// then Order/Customer/Name.
		GenerateDataDefinitionLocal gendata = new GenerateDataDefinitionLocal(
				fRootMsgCollection, fReport, getCurrentGlobalElementName()
						+ PathSeparator
						+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(
								resolvedElement),monitor);
		gendata.dumpCT(resolvedElement);
		ArrayList<String> globalElements1 = fGlobalElemMap
				.get(getCurrentGlobalElementName());
		// The helper's handlers already wrote into the shared list while walking, because the
		// inner class reads fGlobalElemMap directly; its own path list is appended here after the
		// walk.
		globalElements1.addAll(gendata.getElementPathList());
		return null;
	}

	@Override
	public Object handleGlobalGroup(XSDModelGroupDefinition modelGroup,
			MRGlobalGroup group) {
		debug("Global Group : " + modelGroup.getName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		return null;
	}

	/**
	 * Unlike the nested listener, this one does not resolve or walk the referenced group; it only
	 * logs and checks for cancellation.
	 */
	@Override
	public Object handleGroupRef(XSDModelGroupDefinition modelGroup,
			MRGroupRef modelComponent) {

		debug("group Ref  : " + modelGroup.getName());
		debug("  container  : " + modelGroup.eContainer());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		return null;
	}

	@Override
	public Object handleGlobalComplexType(XSDComplexTypeDefinition complexType,
			MRComplexType modelComponent) {
		debug("global complex type: " + complexType.getName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		return null;
	}

	@Override
	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition simpleType,
			MRSimpleType modelComponent) {
		debug("global simple type: " + simpleType.getName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		return null;
	}

	@Override
	public Object handleAnonymousComplexType(
			XSDComplexTypeDefinition complexType, MRComplexType modelComponent) {
		debug("Anonymous complex type: " + complexType.getName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		return null;
	}

	@Override
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition simpleType,
			MRSimpleType modelComponent) {
		debug("Anonymous simple type: " + simpleType.getName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		return null;
	}

	/**
	 * Expands the referenced attribute group: the group is resolved, XSDHelper returns all its
	 * attribute declarations, and each is resolved and added as GlobalName/AttributeName. An empty
	 * group adds nothing, and these attributes are not passed through filterAttribute as local
	 * attributes are.
	 */
	@Override
	public Object handleAttributeGroupRef(
			XSDAttributeGroupDefinition attributeGroup,
			MRAttributeGroupRef modelComponent) {
		debug("Attribute Group Ref: " + attributeGroup.getName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		List/* <XSDAttributeDeclaration> */allAttributeDecls = XSDHelper
				.getAttributeGroupDefinitionHelper().getAllAttributeDeclarations(
						attributeGroup.getResolvedAttributeGroupDefinition());
		for (int j = 0; j < allAttributeDecls.size(); j++) {
			XSDAttributeDeclaration inAttributeRef = ((XSDAttributeDeclaration) allAttributeDecls
					.get(j)).getResolvedAttributeDeclaration();
			debug("\t\tattr name" + inAttributeRef.getName());
			fGlobalElemMap.get(getCurrentGlobalElementName()).add(
					getCurrentGlobalElementName()
							+ PathSeparator
							+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(
									inAttributeRef));
		}

		return null;
	}

	/**
	 * Adds the resolved attribute under the global element, so a reference to a global attribute
	 * Id inside Order is recorded as Order/Id.
	 */
	@Override
	public Object handleAttributeRef(XSDAttributeDeclaration attributeDecl,
			MRAttributeRef modelComponent) {
		debug("Attribute Ref: " + attributeDecl.getName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		XSDAttributeDeclaration inAttributeRef = attributeDecl
				.getResolvedAttributeDeclaration();

		debug("\t\tattrRef : " + inAttributeRef.getName());
		fGlobalElemMap.get(getCurrentGlobalElementName()).add(
				getCurrentGlobalElementName()
						+ PathSeparator
						+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(
								inAttributeRef));

		return null;
	}

	@Override
	public Object handleWildCardAttribute(XSDWildcard xsdWildcard) {
		debug("WildCardAttribute ");
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		return null;
	}

	@Override
	public Object handleWildCardElement(XSDWildcard xsdWildcard) {
		debug("WildCard Element ");
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		return null;

	}

	/**
	 * Recursion reported by the walker adds no paths; only cancellation is checked.
	 */
	@Override
	public Object handleRecursion(RecursionAnalysis recursionAnalysis) {
		debug("has Recursion");
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		return null;
	}

	/**
	 * Records the local element directly under the global element and, when its type is complex,
	 * walks that type with a nested listener. With prefixed names Order, Item and Qty, where Item
	 * has a complex type holding Qty, the list gains Order/Item and then Order/Item/Qty.
	 */
	@Override
	public Object handleLocalElement(XSDElementDeclaration element,
			MRLocalElement modelComponent) {
		debug("local element: " + element.getName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		ArrayList<String> globalElements = getGlobalElementMap().get(
				getCurrentGlobalElementName());
		globalElements
				.add(getCurrentGlobalElementName()
						+ PathSeparator
						+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(
								element));

		// Anonymous and named complex types both start a nested walk with the element's path as
		// prefix; a simple-typed element stops at its own entry.
		if (XSDHelper.getElementDeclarationHelper().hasAnonymousComplexType(element)) {
			debug("local element has anonymous complex type");
			GenerateDataDefinitionLocal gendata = new GenerateDataDefinitionLocal(
					fRootMsgCollection, fReport,
					getCurrentGlobalElementName()
							+ PathSeparator
							+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(
									element),monitor);
			gendata.dumpCT(element);
			ArrayList<String> globalElements1 = fGlobalElemMap
					.get(getCurrentGlobalElementName());
			globalElements1.addAll(gendata.getElementPathList());
		} else if (element.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
			GenerateDataDefinitionLocal gendata = new GenerateDataDefinitionLocal(
					fRootMsgCollection, fReport,
					getCurrentGlobalElementName()
							+ PathSeparator
							+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(
									element),monitor);
			gendata.dumpCT(element);
			ArrayList<String> globalElements1 = fGlobalElemMap
					.get(getCurrentGlobalElementName());
			globalElements1.addAll(gendata.getElementPathList());
		}

		return null;

	}

	/**
	 * Adds a local attribute of the global element's content as GlobalName/AttributeName.
	 */
	@Override
	public Object handleLocalAttribute(XSDAttributeDeclaration attribute,
			MRLocalAttribute modelComponent) {
		debug("local attribute: " + attribute.getName());
		if(monitor.isCanceled())
    	{
    		throw new OperationCanceledException();
    	}
		// Only attributes for which filterAttribute returns false are recorded.
		if (!GenerateDataDefinitionUtils.filterAttribute(attribute)) {
			ArrayList<String> globalElements = getGlobalElementMap().get(
					getCurrentGlobalElementName());
			globalElements
					.add(getCurrentGlobalElementName()
							+ PathSeparator
							+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(
									attribute));

		}
		return null;

	}

	/**
	 * Nested listener for the content of one complex-typed element: elemPath is the prefix of each
	 * path it records, and as a non-static inner class it writes into the enclosing instance's
	 * fGlobalElemMap under the outer global element's key, so every level of nesting fills one
	 * flat list. Each complex child or element reference it meets spawns another instance, with
	 * its own walker and a prefix one segment longer.
	 */
	public class GenerateDataDefinitionLocal extends
			AbstractMXSDShallowModelListener {
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - "
				+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

		
		private XSDSchema fXsdSchema = null;
		private IMSGReport fReport = null;
		/**
		 * Prefix for paths recorded by this listener, such as Order/Item; it already includes the
		 * element whose content is being walked.
		 */
		private String elemPath = null;
		private IProgressMonitor monitor;

		ArrayList<String> fElemPathList = new ArrayList<String>();
		private boolean fDebug = false;

		protected void debug(String str) {
			if (fDebug) {
				System.out.println(str);
			}
		}

		/**
		 * Takes the path prefix from the caller; report may be null, as the outer class passes its
		 * unset fReport.
		 */
		public GenerateDataDefinitionLocal(MRMsgCollection msgCollection,
				IMSGReport report, String elementPath,IProgressMonitor monitor) {
			super(msgCollection);
			fXsdSchema = msgCollection.getXSDSchema();
			fReport = report;
			elemPath = elementPath;
			this.monitor = monitor;
		}

		public void setElementPath(String elementPath) {
			elemPath = elementPath;
		}

		public String getElementPath() {
			return elemPath;
		}

		ArrayList<String> getElementPathList() {
			return fElemPathList;
		}

		/**
		 * Walks only the element's type definition, not the element itself, so the callbacks are
		 * for that type's attributes and children; cancellation is checked before the walk starts.
		 */
		public void dumpCT(XSDElementDeclaration element) {
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			MXSDShallowModelWalker1 wlkr = new MXSDShallowModelWalker1(
					fRootMsgCollection);
			wlkr.register(this);
			wlkr.walkType(element.getTypeDefinition());
		}
		/**
		 * Walks a resolved model group so that its members are reported to this listener under the
		 * current elemPath.
		 */
		public void dumpGroup(XSDModelGroupDefinition modelGroup) {
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			MXSDShallowModelWalker1 wlkr = new MXSDShallowModelWalker1(
					fRootMsgCollection);
			wlkr.register(this);
			wlkr.walkGroup(modelGroup);
		}

		@Override
		public Object handleGlobalComplexType(
				XSDComplexTypeDefinition complexType,
				MRComplexType modelComponent) {
			debug("  >>> global complex type: " + complexType.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			return null;
		}

		@Override
		public Object handleGlobalSimpleType(XSDSimpleTypeDefinition simpleType,
				MRSimpleType modelComponent) {
			debug("  >>> global simple type: " + simpleType.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			return null;
		}

		public Object handleAnnonymousComplexType(
				XSDComplexTypeDefinition complexType,
				MRComplexType modelComponent) {
			debug("  >>> Anonymous complex type: " + complexType.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			return null;
		}

		@Override
		public Object handleAnonymousSimpleType(
				XSDSimpleTypeDefinition simpleType,
				MRSimpleType modelComponent) {
			debug("  >>> Anonymous simple type: " + simpleType.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			return null;
		}

		/**
		 * Attribute group references inside nested content add no paths here; only cancellation is
		 * checked.
		 */
		@Override
		public Object handleAttributeGroupRef(
				XSDAttributeGroupDefinition attributeGroup,
				MRAttributeGroupRef modelComponent) {
			debug("  >>> Attribute Group Ref: " + attributeGroup.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			return null;
		}

		/**
		 * Same as the outer local element handler except that paths start from elemPath rather
		 * than the global element's name; an element Qty inside Order/Item is recorded as
		 * Order/Item/Qty, and a complex-typed one is walked one level deeper.
		 */
		@Override
		public Object handleLocalElement(XSDElementDeclaration element,
				MRLocalElement modelComponent) {
			debug("  >> local element: " + element.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}

			ArrayList<String> globalElements = fGlobalElemMap
					.get(getCurrentGlobalElementName());
			globalElements.add(getElementPath() + PathSeparator
					+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(element));
			if (XSDHelper.getElementDeclarationHelper().hasAnonymousComplexType(element)) {
				debug("local element has anonymous complex type");
				GenerateDataDefinitionLocal gendata = new GenerateDataDefinitionLocal(
						fRootMsgCollection, fReport, getElementPath()
								+ PathSeparator
								+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(
										element),monitor);
				gendata.dumpCT(element);
				ArrayList<String> globalElements1 = fGlobalElemMap
						.get(getCurrentGlobalElementName());
				globalElements1.addAll(gendata.getElementPathList());
			} else if (element.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				GenerateDataDefinitionLocal gendata = new GenerateDataDefinitionLocal(
						fRootMsgCollection, fReport, getElementPath()
								+ PathSeparator
								+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(
										element),monitor);
				gendata.dumpCT(element);
				ArrayList<String> globalElements1 = fGlobalElemMap
						.get(getCurrentGlobalElementName());
				globalElements1.addAll(gendata.getElementPathList());
			}

			return null;

		}

		/**
		 * Adds the attribute under elemPath without the filterAttribute test that the outer
		 * handler applies.
		 */
		@Override
		public Object handleLocalAttribute(XSDAttributeDeclaration attribute,
				MRLocalAttribute modelComponent) {
			debug("  >> local attribute: " + attribute.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			ArrayList<String> globalElements = fGlobalElemMap
					.get(getCurrentGlobalElementName());
			globalElements.add(getElementPath() + PathSeparator
					+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(attribute));
			return null;
		}

		/**
		 * Records the resolved element under elemPath and always starts a nested walk of its type,
		 * whatever kind of type the resolved declaration has.
		 */
		@Override
		public Object handleElementRef(XSDElementDeclaration element,
				MRElementRef modelComponent) {
			debug("  >> Element Reference : " + element.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}

			XSDElementDeclaration resolvedElement = element
					.getResolvedElementDeclaration();
			ArrayList<String> globalElements = fGlobalElemMap
					.get(getCurrentGlobalElementName());
			globalElements.add(getElementPath() + PathSeparator
					+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(resolvedElement));

			GenerateDataDefinitionLocal gendata = new GenerateDataDefinitionLocal(
					fRootMsgCollection, fReport, getElementPath()
							+ PathSeparator
							+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(
									resolvedElement),monitor);
			gendata.dumpCT(resolvedElement);
			ArrayList<String> globalElements1 = fGlobalElemMap
					.get(getCurrentGlobalElementName());
			globalElements1.addAll(gendata.getElementPathList());
			return null;

		}

		@Override
		public Object handleAttributeRef(XSDAttributeDeclaration attributeDecl,
				MRAttributeRef modelComponent) {
			debug("  >> Attribute Reference : " + attributeDecl.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			XSDAttributeDeclaration inAttributeRef = attributeDecl
					.getResolvedAttributeDeclaration();
			ArrayList<String> globalElements = fGlobalElemMap
					.get(getCurrentGlobalElementName());
			globalElements.add(getElementPath()
					+ PathSeparator
					+ GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(
							inAttributeRef));
			return null;
		}

		@Override
		public Object handleGlobalElement(XSDElementDeclaration element,
				MRGlobalElement modelComponent) {
			debug("  >> global element: " + element.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			return null;
		}

		@Override
		public Object handleGlobalAttribute(XSDAttributeDeclaration attribute,
				MRGlobalAttribute modelComponent) {
			debug("  >> global attribute: " + attribute.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			return null;
		}

		@Override
		public Object handleGlobalAttributeGroup(
				XSDAttributeGroupDefinition attributeGroup,
				MRAttributeGroup modelComponent) {
			debug("  >> global attribute group: " + attributeGroup.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			return null;
		}

		@Override
		public Object handleGlobalGroup(XSDModelGroupDefinition modelGroup,
				MRGlobalGroup group) {
			debug(" >> Global Group : " + modelGroup.getName());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			return null;
		}

		/**
		 * Resolves the group and walks it with a helper that keeps the same elemPath, so the
		 * group's members are recorded as direct children of the current element and the group's
		 * own name never appears in a path.
		 */
		@Override
		public Object handleGroupRef(XSDModelGroupDefinition modelGroup,
				MRGroupRef modelComponent) {

			debug(" >> group Ref  : " + modelGroup.getName());
			debug("  >> container  : " + modelGroup.eContainer());
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			
			// resolve the group
			XSDModelGroupDefinition groupDefn = modelGroup
					.getResolvedModelGroupDefinition();
			// walk the group
			new GenerateDataDefinitionLocal(fRootMsgCollection, fReport,
					getElementPath(),monitor).dumpGroup(groupDefn);
			return null;
		}

		@Override
		public Object handleWildCardAttribute(XSDWildcard xsdWildcard) {
			debug("  >> WildCardAttribute ");
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			return null;
		}

		@Override
		public Object handleWildCardElement(XSDWildcard xsdWildcard) {
			debug("  >> WildCard Element ");
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}

			return null;

		}

		/**
		 * Recursion reported inside nested content adds no paths; this handler only logs and
		 * checks the monitor.
		 */
		@Override
		public Object handleRecursion(RecursionAnalysis recursionAnalysis) {
			debug("  >> has Recursion");
			if(monitor.isCanceled())
	    	{
	    		throw new OperationCanceledException();
	    	}
			return null;
		}

	}
}
