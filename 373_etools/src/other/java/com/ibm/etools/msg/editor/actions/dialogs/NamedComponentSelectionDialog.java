/*
 * Lets the user pick a simple or complex type definition for a message collection's schema, and
 * links the schema to the file that defines the chosen type. The constructor records the
 * collection's file and every schema location it already reaches. open() gathers candidates from
 * built-in types, the schema's own global constructs and the message set cache, according to the
 * flags. filter() reduces them to one entry per URI before the list is shown. When a cache entry
 * is chosen, okPressed() adds an include or import before the inherited OK handling runs, and
 * computeResult() turns the entry into a type definition resolved through the schema.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.ArrayValueMap;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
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

import java.text.Collator;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.FilteredList;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * Two-pane selector whose upper list shows matching components and whose lower list shows the one
 * picked for the result.
 */
public class NamedComponentSelectionDialog extends TwoPaneElementSelector {

	/**
	 * Built from the collection's file and resource set, and supplies the message set folder used
	 * to turn cache URIs into files.
	 */
	private MSGMessageSetHelper fMessageSetHelper;
	private IRunnableContext fRunnableContext;

	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved. Use,duplication or disclosure restricted by contract with Example Corp.";

	private MRMsgCollection fMRMsgCollection;
	public static final int _SHOW_COMPLEX_TYPES_ = 0x0001;
	public static final int _SHOW_SIMPLE_TYPES_ = 0x0002;
	/**
	 * Bit set of the _SHOW_ constants, read through isSet(); for example 0x0003 shows both kinds
	 * of type.
	 */
	private int fFlags;

	/**
	 * File holding the collection; it is the base for relative schema locations and the first
	 * member of fSchemaURIs.
	 */
	private IFile fMXSDFile;
	/**
	 * Stays null until createDialogArea() has run.
	 */
	private ProgressMonitorPart fProgressMonitorPart;
	/**
	 * Files the schema already covers; filter() drops cache entries that come from any of them.
	 */
	private Set fSchemaURIs;

	public NamedComponentSelectionDialog(Shell parent, IRunnableContext progressMonitor, MRMsgCollection mrMsgCollection, int flags) {

		// The two label providers are built with different arguments, one for the upper list and
		// one for the lower list.
		super(parent, new NamedComponentInfoLabelProvider(16), new NamedComponentInfoLabelProvider(
				32));

		// Both arguments are dereferenced or kept for later, so a null fails here and not inside a
		// later call.
		Assert.isNotNull(progressMonitor);
		Assert.isNotNull(mrMsgCollection);

		fRunnableContext = progressMonitor;
		fMRMsgCollection = mrMsgCollection;
		fFlags = flags;

		setTitle(MSGEditorPlugin.getMSGString("Messages.NamedComponentSelectionDialog.Title")); //$NON-NLS-1$

		setMessage(MSGEditorPlugin.getMSGString("Messages.NamedComponentSelectionDialog.Message")); //$NON-NLS-1$

		setUpperListLabel(MSGEditorPlugin.getMSGString("Messages.NamedComponentSelectionDialog.UpperListLabel")); //$NON-NLS-1$
		setLowerListLabel(MSGEditorPlugin.getMSGString("Messages.NamedComponentSelectionDialog.LowerListLabel")); //$NON-NLS-1$
		fMXSDFile = MSGResourceHelper.getIFileFromEMFObject(fMRMsgCollection);

		fMessageSetHelper = new MSGMessageSetHelper(fMXSDFile, MSGResourceSetHelperFactory.getResourceSetHelper(
				fMRMsgCollection.eResource().getResourceSet(), 1));

		// The schema's existing include and import locations, gathered so that files already
		// reached are not offered again.
		List files = MSGXSDHelper.getMSGSchemaHelper().getSchemaLocations(fMRMsgCollection.getXSDSchema());
		fSchemaURIs = new HashSet();
		fSchemaURIs.add(fMXSDFile);
		fSchemaURIs.addAll(files);
		// With an empty filter, the name pattern becomes "*" and every element is listed.
		setMatchEmptyString(true);
	}

	/**
	 * Loads the schema file behind a cache entry and adds an include when that is allowed,
	 * otherwise an import. Nothing is added if the file is missing, fails to load, or is already
	 * included or imported at the same relative location.
	 */
	public final void addImportOrInclude(IMSGNamedComponent msgdefinition) {

		XSDSchema schema = fMRMsgCollection.getXSDSchema();

		IFile includeLocation = MSGResourceHelper
				.getIFileFromURI(msgdefinition.getMXSDCache().getMXSDUri(), fMessageSetHelper.getMessageSetFolder());

		// Location of the target file relative to the collection's file, so the schema can refer
		// to it portably.
		String relativeLocation = MSGXSDHelper.getMSGSchemaHelper().getSchemaLocation(fMXSDFile, includeLocation);

		XSDSchema includeSchema = null;
		if (includeLocation.exists()) {
			try {
				includeSchema = MSGResourceHelper.loadXSDFile(fMessageSetHelper.getResourceSetHelper().getResourceSet(),
						includeLocation);
			} catch (Exception e) {
				// ignore
			}
		}
		if (includeSchema != null) {
			if (XSDHelper.getSchemaHelper().canAddInclude(schema, includeSchema)) {
				if (XSDHelper.getSchemaHelper().isIncludedSchema(schema, relativeLocation) == null) {
					XSDInclude include = EMFUtil.getXSDFactory().createXSDInclude();
					include.setSchemaLocation(relativeLocation);
					// Index 0 places the new include ahead of the schema's other contents.
					schema.getContents().add(0, include);
				}
			} else if (XSDHelper.getSchemaHelper().canAddImport(schema, includeSchema)) {
				if (XSDHelper.getSchemaHelper().isImportedSchema(schema, relativeLocation) == null) {

					XSDImport include = EMFUtil.getXSDFactory().createXSDImport();
					include.setSchemaLocation(relativeLocation);

					// Live prefix-to-namespace map of the schema, so the put below declares the
					// prefix on the schema itself.
					Map nsPrefix = schema.getQNamePrefixToNamespaceMap();

					String ns = includeSchema.getTargetNamespace();
					String prefix = XSDHelper.getSchemaHelper().getTargetNamespacePrefix(includeSchema);
					// Example: if the imported schema uses prefix "tns", but "tns" already maps to
					// a different namespace here, a fresh unique prefix is used so the existing
					// binding is not overwritten.
					String prefixedNs = (String) nsPrefix.get(prefix);
					// if this prefix already exists and does not point to the
					// namespace
					// we are importing, we must choose a different prefix.
					if (prefixedNs != null && !prefixedNs.equals(ns)) {
						// choose unique target namespace prefix
						prefix = XSDHelper.getSchemaHelper().getUniquePrefix(schema);
					}
					include.setNamespace(ns);
					nsPrefix.put(prefix, ns);

					schema.getContents().add(0, include);

				}

			}
		}
	}

	/**
	 * Adds a hidden progress bar under the inherited selector area; okPressed() shows it while an
	 * import or include is added.
	 */
	public Control createDialogArea(Composite c) {
		Control control = super.createDialogArea(c);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		fProgressMonitorPart = new ProgressMonitorPart(c, layout, SWT.DEFAULT);
		fProgressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fProgressMonitorPart.setVisible(false);

		WorkbenchHelp.setHelp(c, "com.ibm.etools.msg.editor.TypeSelectionDialog"); //$NON-NLS-1$
		return control;
	}

	public ProgressMonitorPart getProgressMonitorPart() {
		return fProgressMonitorPart;
	}

	/**
	 * Example: with flags 0x0003, isSet(_SHOW_SIMPLE_TYPES_) gives 0x0003 & 0x0002 = 2, which is
	 * non-zero, so it returns true.
	 */
	public boolean isSet(int flag) {
		return (fFlags & flag) != 0;
	}

	protected FilteredList createFilteredList(Composite parent) {
		FilteredList filteredList = super.createFilteredList(parent);

		// Replaces the default matcher so that a typed pattern can also select by namespace, and
		// sorts entries by the default locale's collation.
		fFilteredList.setFilterMatcher(new NamedComponentFilterMatcher());
		fFilteredList.setComparator(Collator.getInstance());

		return filteredList;
	}

	/**
	 * Puts names that start with a lowercase letter after all others, then orders
	 * case-insensitively and breaks ties case-sensitively. For example, "abc" sorts after "Abd"
	 * because only "abc" starts lowercase.
	 */
	private static class StringComparator implements Comparator {
		public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved. Use,duplication or disclosure restricted by contract with Example Corp.";

		public int compare(Object o1, Object o2) {
			String s1 = (String) o1;
			String s2 = (String) o2;

			if (Character.isLowerCase(s1.charAt(0)) && !Character.isLowerCase(s2.charAt(0))) {
				return +1;
			} else if (Character.isLowerCase(s2.charAt(0)) && !Character.isLowerCase(s1.charAt(0))) {
				return -1;
			}

			int res = s1.compareToIgnoreCase(s2);
			if (res == 0) {
				res = s1.compareTo(s2);
			}
			return res;
		}
	}

	private static class NamedComponentFilterMatcher implements FilteredList.FilterMatcher {

		public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved. Use,duplication or disclosure restricted by contract with Example Corp.";

		private StringMatcher fNameMatcher;

		private StringMatcher fQualifierMatcher;

		public NamedComponentFilterMatcher() {
		}

		/**
		 * Splits the pattern at its last '#': the part before it matches the namespace and the
		 * part after it, with '*' appended, matches the start of the name. For example,
		 * "urn:a#Addr" gives qualifier "urn:a" and name "Addr*", while "Addr" alone gives name
		 * "Addr*" and no namespace check.
		 */
		public void setFilter(String pattern, boolean ignoreCase, boolean ignoreWildCards) {

			int qualifierPos;
			if ((qualifierPos = pattern.lastIndexOf("#")) == -1) {//$NON-NLS-1$
				fQualifierMatcher = null;
				fNameMatcher = new StringMatcher(pattern + '*', ignoreCase, ignoreWildCards);

			} else {
				fQualifierMatcher = new StringMatcher(pattern.substring(0, qualifierPos), ignoreCase, ignoreWildCards);
				fNameMatcher = new StringMatcher(pattern.substring(qualifierPos + 1) + '*', ignoreCase, ignoreWildCards);
			}

		}

		/**
		 * Accepts only cache entries and XSD components. The name must match, a null name is
		 * rejected, and a null namespace is matched as "" when a qualifier is present.
		 */
		public boolean match(Object element) {
			String typeName = ""; //$NON-NLS-1$

			String namespace = ""; //$NON-NLS-1$

			if (element instanceof IMSGNamedComponent) {
				typeName = ((IMSGNamedComponent) element).getName();
				namespace = ((IMSGNamedComponent) element).getTargetNamespace();

			} else if (element instanceof XSDNamedComponent) {
				typeName = ((XSDNamedComponent) element).getName();
				namespace = ((XSDNamedComponent) element).getTargetNamespace();

			} else {
				return false;
			}

			if (typeName == null || !fNameMatcher.match(typeName)) {
				return false;
			}

			if (fQualifierMatcher == null) {
				return true;
			}

			if (namespace == null) {
				namespace = ""; //$NON-NLS-1$
			}
			return fQualifierMatcher.match(namespace);
		}
	}

	/**
	 * Rebuilds the element list each time the dialog opens, so types added to the set since the
	 * dialog was built are included.
	 */
	public int open() {

		List elementsList = new ArrayList();

		XSDSchema schema = fMRMsgCollection.getXSDSchema();
		IMessageSetCache caches = MessageSetCacheManager.getInstance().getMessageSetCache(fMessageSetHelper.getMessageSetFolder());
		if (isSet(_SHOW_SIMPLE_TYPES_)) {

			// Built-in simple types are offered only when simple types are requested.
			Map builtInSimpleTypes = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleTypes(schema);

			elementsList.addAll(builtInSimpleTypes.values());
			elementsList.addAll(MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(schema)
					.getAllSimpleTypeDefinitionsWithoutWMQI21Types());
			elementsList.addAll(caches.getGlobalSimpleTypeDefinitions("*")); //$NON-NLS-1$

		}
		if (isSet(_SHOW_COMPLEX_TYPES_)) {
			elementsList.addAll(MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(schema).getAllComplexTypeDefinitions());
			elementsList.addAll(caches.getGlobalComplexTypeDefinitions("*")); //$NON-NLS-1$
		}

		// Without this step, a type found both in the schema and in the cache would appear twice.
		elementsList = filter(elementsList);
		setElements(elementsList.toArray());

		return super.open();
	}

	/**
	 * Groups components by URI, taking the URI from XSD components and the target namespace URI
	 * from cache entries. From each group it keeps the first XSD component, which is already
	 * reachable from the schema. A group with only cache entries keeps its first entry, unless
	 * that entry's file is already in fSchemaURIs or is the WMQI21 file.
	 */
	private List filter(List list) {
		List newList = new ArrayList();

		//
		// Steps:
		// 1. Retain schemas which do not correspond to files which contain
		// resources
		// from this message set.
		// 2. For "messagefile.mxsd" schemas, filter out duplicates, just keep
		// one as
		// a representative.
		//

		// First place all resources in a map according to namespace so that we
		// can filter
		// like-named resources.

		ArrayValueMap namespaceToResources = new ArrayValueMap();
		Iterator i = list.iterator();
		while (i.hasNext()) {
			Object o = i.next();

			// Process XSD constructs.
			if (o instanceof XSDNamedComponent) {
				XSDNamedComponent c = (XSDNamedComponent) o;
				namespaceToResources.put(c.getURI(), c);
			} else if (o instanceof IMSGNamedComponent) {
				IMSGNamedComponent c = (IMSGNamedComponent) o;
				namespaceToResources.put(c.getTargetNamespaceURI(), c);

			}
		}

		// Iterate over all entries to filter them.
		i = namespaceToResources.values().iterator();
		while (i.hasNext()) {
			List resources = (List) i.next();
			Iterator iterator = resources.iterator();
			XSDNamedComponent currentComponent = null;

			OUTER: while (iterator.hasNext()) {

				Object objectInArray = iterator.next();

				if (objectInArray instanceof XSDNamedComponent) {
					currentComponent = (XSDNamedComponent) objectInArray;
					newList.add(currentComponent);
					break OUTER;
				}
			}

			// Could not find a corresponding XSDNamedComponent; resolve it.
			if (currentComponent == null) {

				Iterator m = resources.iterator();

				if (m.hasNext()) {
					Object first_noname_xsd = m.next();

					// Only XSD components and cache entries were grouped, so a group without an
					// XSD component holds only cache entries and this cast holds.
					IFile file = MSGResourceHelper.getIFileFromURI(((IMSGNamedComponent) first_noname_xsd).getMXSDCache().getMXSDUri(),
							fMessageSetHelper.getMessageSetFolder());

					if (file != null) {
						if (!fSchemaURIs.contains(file)) {

							if (!WMQI21Helper.WMQI21_MXSD.equals(file.getName())) {
								newList.add(first_noname_xsd);
							}
						}
					}

				}

			}

		}
		return newList;

	}

	/**
	 * Adds the import or include first, so the schema already refers to the chosen file when the
	 * inherited OK handling closes the dialog. Selections that are already XSD components need no
	 * link.
	 */
	protected void okPressed() {
		Object element = getLowerSelectedElement();
		if (element instanceof IMSGNamedComponent) {
			getProgressMonitorPart().setVisible(true);

			String taskName = MSGEditorPlugin.getMSGString("Messages.AddResource.MsgDefinition.Progress"); //$NON-NLS-1$
			// Two units of work: one is reported before the schema change and one after it.
			getProgressMonitorPart().beginTask(taskName, 2);
			getProgressMonitorPart().worked(1);
			addImportOrInclude((IMSGNamedComponent) element);
			getProgressMonitorPart().worked(1);
			getProgressMonitorPart().done();
		}
		super.okPressed();
	}

	/**
	 * Turns the lower selection into a one-item result. A cache entry is resolved by namespace and
	 * name through the schema adapter; if nothing resolves, the result is left unchanged.
	 */
	protected void computeResult() {
		Object element = getLowerSelectedElement();

		Object result_type = null;

		if (element instanceof IMSGNamedComponent) {
			IMSGNamedComponent namedComponent = (IMSGNamedComponent) element;
			String ns = namedComponent.getTargetNamespace();

			// An entry with no namespace is taken to belong to the collection's own target
			// namespace, for example a chameleon-style include.
			if ("".equals(namedComponent.getTargetNamespace())) { //$NON-NLS-1$
				ns = fMRMsgCollection.getXSDSchema().getTargetNamespace();
			}

			if (element instanceof SimpleTypeDefinitionCache) {

				result_type = MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(fMRMsgCollection.getXSDSchema())
						.resolveSimpleTypeDefinition(ns, namedComponent.getName());
			} else if (element instanceof ComplexTypeDefinitionCache) {

				result_type = MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(fMRMsgCollection.getXSDSchema())
						.resolveComplexTypeDefinition(ns, namedComponent.getName());

			}
		} else if (element instanceof XSDNamedComponent) {
			result_type = (XSDNamedComponent) element;
		}

		if (result_type == null) {
			return;
		}

		try {
			List result = new ArrayList(1);
			result.add(result_type);
			setResult(result);
		} catch (Exception e) {

		}

	}

}
