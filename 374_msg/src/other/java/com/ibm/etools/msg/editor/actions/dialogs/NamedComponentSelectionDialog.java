package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.ArrayValueMap;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.util.StringMatcher;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ComplexTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.SimpleTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDGlobalConstructsAdapter;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.Collator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredList;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * The NamedComponentSelectionDialog provides a dialog through which the user
 * can select named XSDComponents in the current message set and the currently
 * referenced resources.
 */

public class NamedComponentSelectionDialog extends TwoPaneElementSelector {

	private ProgressMonitorPart fProgressMonitorPart;
	private IFile fMXSDFile;
	private MSGMessageSetHelper fMessageSetHelper;
	public static final String copyright =
			"Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

	private IRunnableContext fRunnableContext;
	private MRMsgCollection fMRMsgCollection;

	/**
	 * Constant used to control whether complex types are returned by this
	 * dialog.
	 */
	public static final int _SHOW_COMPLEX_TYPES_ = 1;
	/**
	 * Constant used to control whether simple types are returned by this dialog.
	 */
	public static final int _SHOW_SIMPLE_TYPES_ = 2;
	/**
	 * Constant used to control whether elements are returned by this dialog.
	 */
	public static final int _SHOW_ELEMENTS_ = 4;

	private int fFlags;

	private Set fSchemaURIs;

	/**
	 * A simple filtered list matcher class to limit the content of the filtered
	 * list to those items that match the user-supplied pattern.
	 */

	private static class NamedComponentFilterMatcher implements FilteredList.FilterMatcher {

		public static final String copyright =
				"Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

		private StringMatcher fNameMatcher;
		private StringMatcher fQualifierMatcher;

		public void setFilter(String pattern, boolean ignoreCase, boolean includeLeadingWildcard) {
			// The text after the last '#' is matched against the name and anything before it
			// against the target namespace; with no '#' the namespace is not checked at all. For
			// example, "urn:a#Addr" matches name "Address" in namespace "urn:a".
			int commentLoc = pattern.lastIndexOf("#"); //$NON-NLS-1$
			if (commentLoc == -1) {
				fQualifierMatcher = null;
				// A trailing '*' is appended so the pattern acts as a prefix match on the name; an
				// empty pattern therefore matches every name.
				fNameMatcher = new StringMatcher(pattern + '*', ignoreCase, includeLeadingWildcard);
			}
			else {
				fQualifierMatcher = new StringMatcher(pattern.substring(0, commentLoc), ignoreCase,
						includeLeadingWildcard);
				fNameMatcher = new StringMatcher(pattern.substring(commentLoc + 1) + '*', ignoreCase,
						includeLeadingWildcard);
			}
		}

		/**
		 * Only IMSGNamedComponent and XSDNamedComponent elements can match; any other element, or
		 * one with a null name, is always rejected.
		 */
		public boolean match(Object element) {
			String name;
			String qualifier = ""; //$NON-NLS-1$
			String t_ns = ""; //$NON-NLS-1$
			if (element instanceof IMSGNamedComponent) {
				IMSGNamedComponent c = (IMSGNamedComponent) element;
				name = c.getName();
				qualifier = c.getTargetNamespace();
				t_ns = qualifier;
			}
			else if (element instanceof XSDNamedComponent) {
				XSDNamedComponent c = (XSDNamedComponent) element;
				name = c.getName();
				qualifier = c.getTargetNamespace();
				t_ns = qualifier;
			}
			else {
				return false;
			}

			if (name != null) {
				if (fNameMatcher.match(name)) {
					if (fQualifierMatcher == null) {
						return true;
					}
					// A null target namespace is compared as the empty string, so a qualifier
					// pattern of "" or "*" still matches components with no namespace.
					if (qualifier != null) {
						qualifier = t_ns;
					}
					else {
						qualifier = ""; //$NON-NLS-1$
					}
					return fQualifierMatcher.match(qualifier);
				}
			}
			return false;
		}
	}

	/**
	 * A simple comparator used to sort the components in the list. Names
	 * starting with a lower case letter sort after the others; the rest are
	 * compared ignoring case first, which keeps similarly named items with
	 * differing case together.
	 */
	private static class StringComparator implements Comparator {
		public static final String copyright =
				"Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

		/**
		 * Both arguments must be non-empty strings; charAt(0) throws on an empty string and the
		 * casts fail on other types.
		 */
		public int compare(Object o1, Object o2) {
			String s1 = (String) o1;
			String s2 = (String) o2;

			// check for lower case first character
			if (UCharacter.isLowerCase(s1.charAt(0)) && !UCharacter.isLowerCase(s2.charAt(0))) {
				return 1;
			}
			else if (UCharacter.isLowerCase(s2.charAt(0)) && !UCharacter.isLowerCase(s1.charAt(0))) {
				return -1;
			}

			// Equal ignoring case falls back to a case-sensitive compare, so distinct names never
			// compare as 0.
			int compResult = s1.compareToIgnoreCase(s2);
			if (compResult == 0) {
				compResult = s1.compareTo(s2);
			}
			return compResult;
		}
	}

	/**
	 * NamedComponentSelectionDialog constructor.
	 * 
	 * @param parent
	 *            the dialog's parent shell
	 * @param context
	 *            the runnable context
	 * @param msgCollection
	 *            the current message set collection
	 * @param flags
	 *            the filter flags
	 */
	public NamedComponentSelectionDialog(Shell parent, IRunnableContext context, MRMsgCollection msgCollection, int flags) {
		// The two label providers are built with different flag values, so the upper and lower
		// lists render the same components differently.
		super(parent, new NamedComponentInfoLabelProvider(16),
				new NamedComponentInfoLabelProvider(32));

		Assert.isNotNull(context);
		Assert.isNotNull(msgCollection);

		fRunnableContext = context;
		fMRMsgCollection = msgCollection;
		fFlags = flags;

		/*
		 * Set the strings used by this dialog
		 */
		setTitle(NLS.bind(IMSGNLConstants.UI_NAMED_COMPONENT_SELECTION_DIALOG_TITLE, null));
		setMessage(NLS.bind(IMSGNLConstants.UI_NAMED_COMPONENT_SELECTION_DIALOG_MESSAGE, null));
		setUpperListLabel(NLS.bind(IMSGNLConstants.UI_NAMED_COMPONENT_SELECTION_DIALOG_UPPER_LIST_LABEL, null));
		setLowerListLabel(NLS.bind(IMSGNLConstants.UI_NAMED_COMPONENT_SELECTION_DIALOG_LOWER_LIST_LABEL, null));

		/*
		 * Obtain helpers that will be used to locate names not in this
		 * MRMsgCollection's XSDSchema.
		 */
		fMXSDFile = MSGResourceHelper.getIFileFromEMFObject(fMRMsgCollection);
		// The message set helper resolves cache entries to files and supplies the resource set
		// that unreferenced schemas are loaded into.
		fMessageSetHelper = new MSGMessageSetHelper(fMXSDFile,
				MSGResourceSetHelperFactory.getResourceSetHelper(fMRMsgCollection.eResource().getResourceSet(), 1));

		/*
		 * Compute the files of this mxsd and the schemas it references
		 */
		List includeVector = MSGXSDHelper.getMSGSchemaHelper().getSchemaLocations(fMRMsgCollection.getXSDSchema());
		// This set holds this mxsd plus every schema location it already reaches; filter() uses it
		// to hide cache items whose mxsd is already referenced.
		fSchemaURIs = new HashSet();
		fSchemaURIs.add(fMXSDFile);
		fSchemaURIs.addAll(includeVector);

		/*
		 * Match the empty string
		 */
		setMatchEmptyString(true);
	}

	/**
	 * Add an include or import for the specified element. If the include or
	 * import already exists in the MRMsgCollection's schema, nothing is added.
	 * <p>
	 * The saving of the mrmsgcollection is the callers responsibility.
	 * 
	 * @param element
	 *            the element belonging to an unreferenced schema
	 */
	public final void addImportOrInclude(IMSGNamedComponent element) {
		/*
		 * Get the target XSDSchema that should receive the new
		 * import/include statement.
		 */
		XSDSchema msgCollectionsXSDSchema = fMRMsgCollection.getXSDSchema();

		/*
		 * Obtain the unreferenced (by the MRMsgCollection) mxsd file that
		 * belongs to the selected element.
		 */
		String msgSetID = element.getMXSDCache().getMXSDUri();
		// The selected element's mxsd may be outside the schemas this collection already
		// references; it is resolved relative to the message set folder.
		IFile unreferencedMXSD = MSGResourceHelper.getIFileFromURI(msgSetID, fMessageSetHelper.getMessageSetFolder());
		/*
		 * Compute the relative location of the unreferenced but selected
		 * schema from this mxsd's location.
		 */
		String relMXSDLocation = MSGXSDHelper.getMSGSchemaHelper().getSchemaLocation(fMXSDFile, unreferencedMXSD);

		/*
		 * The schema is only loaded when its file exists.
		 */
		XSDSchema unreferencedSchema = null;

		// A missing or unloadable file leaves the schema null, and then no include or import is
		// added.
		if (unreferencedMXSD.exists()) {
			try {
				unreferencedSchema = MSGResourceHelper.loadXSDFile(fMessageSetHelper.getResourceSetHelper().getResourceSet(),
						unreferencedMXSD);
			}
			catch (Exception e) {
				// Unreachable resource.
				unreferencedSchema = null;
			}
		}

		/*
		 * Now determine what kind of external reference to add. If we can add
		 * an include, then that's the way to go, otherwise try an import.
		 */
		if (unreferencedSchema != null) {
			// An include is preferred; an import is attempted only when the include is not
			// allowed.
			if (XSDHelper.getSchemaHelper().canAddInclude(msgCollectionsXSDSchema, unreferencedSchema)) {
				/*
				 * Before adding the include, verify that this has not already
				 * been done. If so, do nothing.
				 */
				XSDInclude includedSchema = XSDHelper.getSchemaHelper().isIncludedSchema(msgCollectionsXSDSchema, relMXSDLocation);
				// The existing check is keyed on the relative location, so selecting a second
				// component from the same schema adds nothing.
				if (includedSchema == null) {
					XSDInclude includeStatement = EMFUtil.getXSDFactory().createXSDInclude();
					includeStatement.setSchemaLocation(relMXSDLocation);
					/*
					 * Add the include as the first content item in the target
					 * schema.
					 */
					msgCollectionsXSDSchema.getContents().add(0, includeStatement);
				}
			}
			else {
				/*
				 * Only add an import when the schema can be imported.
				 */
				if (XSDHelper.getSchemaHelper().canAddImport(msgCollectionsXSDSchema, unreferencedSchema)) {
					/*
					 * Before adding any import, see if this statement has
					 * already been added. In this case, do nothing
					 */
					XSDImport importedSchema = XSDHelper.getSchemaHelper().isImportedSchema(msgCollectionsXSDSchema, relMXSDLocation);
					if (importedSchema == null) {
						XSDImport importStatement = EMFUtil.getXSDFactory().createXSDImport();
						importStatement.setSchemaLocation(relMXSDLocation);
						/*
						 * The target namespace prefix of the unreferenced
						 * schema may already be mapped to a different
						 * namespace in the target schema. In that case a
						 * unique prefix is used instead.
						 */
						Map prefix_ns = msgCollectionsXSDSchema.getQNamePrefixToNamespaceMap();
						String newNS = unreferencedSchema.getTargetNamespace();
						String useThisNSPrefix = XSDHelper.getSchemaHelper().getTargetNamespacePrefix(unreferencedSchema);
						/*
						 * Get the namespace which contains the nsprefix and
						 * compare it to the namespace of the
						 * unreferencedSchema.
						 */
						String definedNS = (String) prefix_ns.get(useThisNSPrefix);
						// The prefix is kept when it is unmapped or already mapped to this
						// namespace; only a conflicting mapping triggers a fresh unique prefix.
						if (definedNS != null && !definedNS.equals(newNS)) {
							useThisNSPrefix = XSDHelper.getSchemaHelper().getUniquePrefix(msgCollectionsXSDSchema);
						}
						importStatement.setNamespace(newNS);
						// An empty prefix is never put in the map, so a no-prefix schema does not
						// take over the default namespace mapping.
						if (!useThisNSPrefix.equals("")) { //$NON-NLS-1$
							prefix_ns.put(useThisNSPrefix, newNS);
						}
						msgCollectionsXSDSchema.getContents().add(0, importStatement);
					}
				}
			}
		}
	}

	/*
	 * This method overrides the dialog area creation in order to add a
	 * progress monitor part.
	 * 
	 * @see
	 * org.eclipse.ui.dialogs.AbstractElementListSelectionDialog#createDialogArea
	 * (org.eclipse.swt.widgets.Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Control dialogArea = super.createDialogArea(parent);

		// Rebuild the layout data
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;

		// Create a custom progress monitor part
		fProgressMonitorPart = new ProgressMonitorPart(parent, gl, -1);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		fProgressMonitorPart.setLayoutData(gridData);
		fProgressMonitorPart.setVisible(false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.TypeSelectionDialog"); //$NON-NLS-1$

		return dialogArea;
	}

	/**
	 * Returns the progress monitor part used to display progress while the
	 * selected component's schema is referenced.
	 * 
	 * @return a progress monitor part, or <code>null</code> if no progress
	 *         monitor part has been created yet
	 */
	public ProgressMonitorPart getProgressMonitorPart() {
		return fProgressMonitorPart;
	}

	/**
	 * Returns <code>true</code> if any of the given flags is set for this
	 * dialog.
	 * <p>
	 * This method can be overridden in subclasses that have different filter
	 * needs
	 * 
	 * @param flag
	 *            the flags to test
	 * @return isSet returns true if any of the flags have been set
	 */
	public boolean isSet(int flag) {
		// Returns true when any bit of the argument is set, so a combined mask such as
		// _SHOW_SIMPLE_TYPES_ | _SHOW_ELEMENTS_ (6) matches either kind.
		if ((fFlags & flag) != 0) {
			return true;
		}
		return false;
	}

	/*
	 * @see org.eclipse.ui.dialogs.AbstractElementListSelectionDialog#createFilteredList(org.eclipse.swt.widgets.Composite)
	 */
	protected FilteredList createFilteredList(Composite parent) {
		FilteredList list = super.createFilteredList(parent);
		// fFilteredList is the list just created by the superclass call, so the custom matcher and
		// collator replace the defaults before it is filled.
		fFilteredList.setFilterMatcher(new NamedComponentFilterMatcher());
		fFilteredList.setComparator(Collator.getInstance());
		return list;
	}

	/*
	 * @see org.eclipse.jface.window.Window#open()
	 */
	public int open() {

		List allObjects = new ArrayList();

		/*
		 * Collect the candidates from the current schema, the built in simple
		 * types and the message set cache.
		 */

		XSDSchema schema = fMRMsgCollection.getXSDSchema();
		// The cache supplies components from other mxsd files in the message set; the "*"
		// arguments ask for every global definition of each kind.
		IMessageSetCache messageSetCache = MessageSetCacheManager.getInstance()
				.getMessageSetCache(fMessageSetHelper.getMessageSetFolder());

		if (isSet(_SHOW_SIMPLE_TYPES_)) {
			allObjects.addAll(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleTypes(schema).values());
			allObjects.addAll(
					MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(schema).getAllSimpleTypeDefinitionsWithoutWMQI21Types());
			allObjects.addAll(messageSetCache.getGlobalSimpleTypeDefinitions("*")); //$NON-NLS-1$
		}
		if (isSet(_SHOW_COMPLEX_TYPES_)) {
			allObjects.addAll(MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(schema).getAllComplexTypeDefinitions());
			allObjects.addAll(messageSetCache.getGlobalComplexTypeDefinitions("*")); //$NON-NLS-1$
		}
		if (isSet(_SHOW_ELEMENTS_)) {
			allObjects.addAll(MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(schema).getAllElementDeclarations());
			allObjects.addAll(messageSetCache.getGlobalElementDeclarations("*")); //$NON-NLS-1$
		}

		// setup some stuff prior to opening the dialog
		setElements(filter(allObjects).toArray());
		return super.open();
	}

	/**
	 * Performs filtering on a list that contains both the IMSGNamedComponents
	 * and XSDNamedComponents. Objects are grouped by URI; for each URI an
	 * XSDNamedComponent is preferred. Otherwise the first cache item is kept,
	 * unless its mxsd is already referenced by the current message set or is
	 * the WMQI 2.1 mxsd.
	 * 
	 * @param objectsList
	 *            the list of object to be filtered
	 * @return a new list with the objects that remain after filtering
	 */
	private List filter(List objectsList) {
		List results = new ArrayList();

		/*
		 * Group the objects by their URI
		 */
		ArrayValueMap objectsByURI = new ArrayValueMap();
		// Schema components are keyed by their URI and cache items by their target namespace URI;
		// anything else in the list is dropped.
		for (Object candidateDataObject : objectsList) {
			if (candidateDataObject instanceof XSDNamedComponent) {
				XSDNamedComponent comp = (XSDNamedComponent) candidateDataObject;
				objectsByURI.put(comp.getURI(), candidateDataObject);
			}
			else if (candidateDataObject instanceof IMSGNamedComponent) {
				IMSGNamedComponent comp = (IMSGNamedComponent) candidateDataObject;
				objectsByURI.put(comp.getTargetNamespaceURI(), candidateDataObject);
			}
		}

		/*
		 * Add one item per URI, preferring components that already exist in
		 * the loaded schemas.
		 */
		Iterator iter = objectsByURI.values().iterator();
		while (iter.hasNext()) {
			List comps = (List) iter.next();
			XSDNamedComponent bd = null;
			for (Object cand : comps) {
				if (cand instanceof XSDNamedComponent) {
					bd = ((XSDNamedComponent) cand);
					break;
				}
			}
			// A component already present in the loaded schemas wins over any cache entry with the
			// same URI, since using it needs no new reference.
			if (bd != null) {
				results.add(bd);
			}
			else {
				/*
				 * Use the first associated value in this uri map unless its
				 * mxsd was previously directly or indirectly included
				 */
				if (comps.size() > 0) {
					/*
					 * Check to see if the mxsd that defines the candidate is
					 * already included directly or indirectly
					 */
					IMSGNamedComponent comp = (IMSGNamedComponent) comps.get(0);
					IFile mxsdFile = MSGResourceHelper.getIFileFromURI(comp.getMXSDCache().getMXSDUri(),
							fMessageSetHelper.getMessageSetFolder());
					// Cache items whose mxsd is already referenced, cannot be resolved to a file,
					// or is the WMQI 2.1 mxsd are omitted; any match would already be in the
					// schema or is excluded outright.
					if (mxsdFile != null && !fSchemaURIs.contains(mxsdFile) && !WMQI21Helper.WMQI21_MXSD.equals(mxsdFile.getName())) {
						results.add(comps.get(0));
					}
				}
			}
		}
		return results;
	}

	protected void okPressed() {

		/*
		 * Progress is displayed while the model is configured to reference the
		 * selected data object's schema
		 */
		Object firstResult = getLowerSelectedElement();
		// Only a cache item needs its schema referenced; a selected XSDNamedComponent is already
		// reachable, so no progress is shown.
		if (firstResult instanceof IMSGNamedComponent) {
			getProgressMonitorPart().setVisible(true);
			String addMessage = NLS.bind(IMSGNLConstants.UI_MSGDEFINITION_ADD_PROGRESS, null);
			// Two units of work: one is reported before the include or import is added and one
			// after.
			getProgressMonitorPart().beginTask(addMessage, 2);
			getProgressMonitorPart().worked(1);
			/*
			 * Add an include or import to the current XSDSchema for the selected
			 * data object before computing the result.
			 */
			addImportOrInclude((IMSGNamedComponent) firstResult);
			getProgressMonitorPart().worked(1);
			getProgressMonitorPart().done();
		}
		/*
		 * Dialog closes after this call returns
		 */
		super.okPressed();
	}

	/**
	 * Computes the result of this selection dialog. The selected candidate is
	 * returned in the List that becomes the setResult argument.
	 */
	protected void computeResult() {

		Object selectedCandidate = getLowerSelectedElement();
		XSDNamedComponent result = null;

		if (selectedCandidate instanceof IMSGNamedComponent) {
			IMSGNamedComponent c = (IMSGNamedComponent) selectedCandidate;
			String nsuri = c.getTargetNamespace();
			// An empty namespace on the cache item is treated as the current schema's target
			// namespace, as happens when the defining mxsd has no target namespace of its own.
			if ("".equals(c.getTargetNamespace())) { //$NON-NLS-1$
				nsuri = fMRMsgCollection.getXSDSchema().getTargetNamespace();
			}

			// Only simple and complex type cache items are resolved here; a cache element
			// declaration leaves the result null, so no result is set.
			if (selectedCandidate instanceof SimpleTypeDefinitionCache) {
				result = MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(fMRMsgCollection.getXSDSchema()).resolveSimpleTypeDefinition(nsuri, c.getName());
			}
			else if (selectedCandidate instanceof ComplexTypeDefinitionCache) {
				result = MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(fMRMsgCollection.getXSDSchema())
						.resolveComplexTypeDefinition(nsuri, c.getName());
			}
		}
		else if (selectedCandidate instanceof XSDNamedComponent) {
			result = (XSDNamedComponent) (selectedCandidate);
		}

		// When resolution fails the dialog result is left unchanged.
		if (result == null) {
			return;
		}

		try {
			List resultList = new ArrayList(1);
			resultList.add(result);
			setResult(resultList);
		}
		catch (Exception e) {
		}
	}
}
