/*
 * Presents a two-pane dialog for picking a simple or complex type definition for a message
 * collection's schema, drawing candidates from built-in types, the schema's own global constructs
 * and the message set cache. open() gathers candidates according to the flags, and filter() keeps
 * one entry per component URI, preferring a loaded XSD component over a cache entry. When the user
 * confirms a cache-only entry, okPressed first adds an include or import for its file to the root
 * schema. computeResult then resolves that entry to an XSD type through the global constructs
 * adapter. The filter matcher reads the typed pattern as an optional namespace and a name
 * separated by '#'.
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
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.wizard.ProgressMonitorPart;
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
 * A dialog to select any named component from within a selected message set and other message sets
 * that are referenced.
 */
public class NamedComponentSelectionDialog extends TwoPaneElementSelector {

	/**
	 * Created in createDialogArea and kept hidden until okPressed shows it while a schema
	 * directive is added.
	 */
	private ProgressMonitorPart fProgressMonitorPart;
	/**
	 * The collection's own schema file; it is the base for relative schema locations and a member
	 * of fSchemaURIs.
	 */
	private IFile fMXSDFile;
	private MSGMessageSetHelper fMessageSetHelper;

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Matches list entries against a pattern of the form "namespace#name", or just "name" when no
	 * '#' is typed.
	 */
	private static class NamedComponentFilterMatcher implements FilteredList.FilterMatcher {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

		private StringMatcher fNameMatcher;
		private StringMatcher fQualifierMatcher;

		/*
		 * @see FilteredList.FilterMatcher#setFilter(String, boolean, boolean)
		 */
		public void setFilter(String filter, boolean ignoreCase, boolean ignoreWildCards) {
			// lastIndexOf keeps any earlier '#' in the qualifier, so "urn:a#b#Addr" gives
			// qualifier "urn:a#b" and name "Addr*".
			int index = filter.lastIndexOf("#"); //$NON-NLS-1$
			if (index == -1) {
				fQualifierMatcher = null;
				// The appended '*' makes the name a prefix match, so typing "Add" matches
				// "Address".
				fNameMatcher = new StringMatcher(filter + '*', ignoreCase, ignoreWildCards);
			} else {
				// No '*' is appended to the qualifier, so the namespace must match the whole typed
				// qualifier unless the user adds wildcards.
				fQualifierMatcher = new StringMatcher(filter.substring(0, index), ignoreCase, ignoreWildCards);
				fNameMatcher = new StringMatcher(filter.substring(index + 1) + '*', ignoreCase, ignoreWildCards);
			}
		}

		public boolean match(Object element) {

			String name = "";//$NON-NLS-1$
			String targetNamespace = "";//$NON-NLS-1$

			if (element instanceof IMSGNamedComponent) {
				IMSGNamedComponent namedComponent = (IMSGNamedComponent) element;
				name = namedComponent.getName();
				targetNamespace = namedComponent.getTargetNamespace();
			} else if (element instanceof XSDNamedComponent) {
				XSDNamedComponent namedComponent = (XSDNamedComponent) element;
				name = namedComponent.getName();
				targetNamespace = namedComponent.getTargetNamespace();
			} else {
				// Only the two named-component kinds can match; any other element is hidden.
				return false;
			}

			// Components without a name never match, whatever the pattern.
			if (name == null || !fNameMatcher.match(name)) {
				return false;
			} else if (fQualifierMatcher == null) {
				return true;
			} else {
				// A null namespace is matched as the empty string, so a qualifier is still tested
				// rather than failing on null.
				return fQualifierMatcher.match(targetNamespace != null ? targetNamespace : "");//$NON-NLS-1$
			}
		}
	}

	/**
	 * Orders strings that start with a lower-case letter after all others, then
	 * case-insensitively, breaking ties case-sensitively; for example "Zeta" sorts before "alpha",
	 * and "ABC" before "Abc". Both strings must be non-empty because the first character is read.
	 */
	private static class StringComparator implements Comparator {
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

		/*
		 * @see Comparator#compare(Object, Object)
		 */
		public int compare(Object o1, Object o2) {

			String s1 = (String) o1;
			String s2 = (String) o2;

			// Strings starting with a lower-case letter sort after the others
			if (Character.isLowerCase(s1.charAt(0)) && !Character.isLowerCase(s2.charAt(0)))
				return 1;

			if (Character.isLowerCase(s2.charAt(0)) && !Character.isLowerCase(s1.charAt(0)))
				return -1;

			int result = s1.compareToIgnoreCase(s2);
			if (result == 0)
				result = s1.compareTo(s2);
			return result;
		}
	}

	private IRunnableContext fRunnableContext;

	private MRMsgCollection fMRMsgCollection;

	/**
	 * The collection's own file plus the locations of the schemas its directives reference;
	 * filter() drops cache entries whose file is in this set.
	 */
	private Set fSchemaURIs;

	/**
	 * Include complex type definitions only if this flag is specified.
	 */
	public static final int _SHOW_COMPLEX_TYPES_ = 1;

	/**
	 * Include simple type definitions only if this flag is specified.
	 */
	public static final int _SHOW_SIMPLE_TYPES_ = 2;

	/**
	 * Bitmask of the _SHOW_ constants; a value of 3 lists both simple and complex types.
	 */
	private int fFlags;

	public NamedComponentSelectionDialog(Shell parent, IRunnableContext context, MRMsgCollection mrMsgCollection, int flags) {
		super(parent, new NamedComponentInfoLabelProvider(16), new NamedComponentInfoLabelProvider(32));

		Assert.isNotNull(context);
		Assert.isNotNull(mrMsgCollection);

		fRunnableContext = context;
		fMRMsgCollection = mrMsgCollection;
		fFlags = flags;

		setTitle(MSGEditorPlugin.getMSGString("Messages.NamedComponentSelectionDialog.Title")); //$NON-NLS-1$

		setMessage(MSGEditorPlugin.getMSGString("Messages.NamedComponentSelectionDialog.Message")); //$NON-NLS-1$
		setUpperListLabel(MSGEditorPlugin.getMSGString("Messages.NamedComponentSelectionDialog.UpperListLabel"));//$NON-NLS-1$
		setLowerListLabel(MSGEditorPlugin.getMSGString("Messages.NamedComponentSelectionDialog.LowerListLabel"));//$NON-NLS-1$

		fMXSDFile = MSGResourceHelper.getIFileFromEMFObject(mrMsgCollection);

		// Schemas loaded later in addImportOrInclude go through this helper's resource set, which
		// is built on the collection's own resource set.
		fMessageSetHelper = new MSGMessageSetHelper(fMXSDFile, MSGResourceSetHelperFactory.getResourceSetHelper(mrMsgCollection.eResource().getResourceSet(), 1));

		List schemaDirectives = MSGXSDHelper.getMSGSchemaHelper().getSchemaLocations(fMRMsgCollection.getXSDSchema());
		fSchemaURIs = new HashSet();

		fSchemaURIs.add(fMXSDFile);
		fSchemaURIs.addAll(schemaDirectives);

		// Lets an empty filter string match entries, so every candidate is listed before the user
		// types anything.
		setMatchEmptyString(true);

	}

	/**
	 * Adds a directive to the root schema so that a component found only in the cache becomes
	 * visible to it. An include is used when allowed, otherwise an import with a namespace prefix,
	 * and neither is added twice for the same relative location. Nothing changes if the
	 * component's file does not exist or fails to load.
	 */
	public final void addImportOrInclude(IMSGNamedComponent namedComponent) {
		XSDSchema rootSchema = fMRMsgCollection.getXSDSchema();

		String newMxsdURI = namedComponent.getMXSDCache().getMXSDUri();
		IFolder msetFolder = fMessageSetHelper.getMessageSetFolder();

		IFile newMxsdFile = MSGResourceHelper.getIFileFromURI(newMxsdURI, msetFolder);

		// The same relative location serves both to look up an existing directive and as the
		// schemaLocation of a new one.
		String relativeURI = MSGXSDHelper.getMSGSchemaHelper().getSchemaLocation(fMXSDFile, newMxsdFile);

		XSDSchema newXSDSchema = null;

		if (newMxsdFile.exists()) {
			try {
				newXSDSchema = MSGResourceHelper.loadXSDFile(fMessageSetHelper.getResourceSetHelper().getResourceSet(), newMxsdFile);
			} catch (Exception e) {
			}
		}

		if (newXSDSchema != null) {
			if (XSDHelper.getSchemaHelper().canAddInclude(rootSchema, newXSDSchema)) {
				// Check if the schema already has a directive for this.
				XSDInclude include = XSDHelper.getSchemaHelper().isIncludedSchema(rootSchema, relativeURI);
				if (include == null) {

					include = EMFUtil.getXSDFactory().createXSDInclude();
					include.setSchemaLocation(relativeURI);
					// Inserted at index 0 so the directive comes before the schema's other
					// contents.
					rootSchema.getContents().add(0, include);

				}
			} else if (XSDHelper.getSchemaHelper().canAddImport(rootSchema, newXSDSchema)) {
				// Only create the import if it does not exist yet, to avoid
				// duplicate imports.
				XSDImport xsdInclude = XSDHelper.getSchemaHelper().isImportedSchema(rootSchema, relativeURI);
				if (xsdInclude == null) {

					XSDImport xsdImport = EMFUtil.getXSDFactory().createXSDImport();
					xsdImport.setSchemaLocation(relativeURI);

					// Register a prefix mapping for this.
					Map qNamePrefixToNamespaceMap = rootSchema.getQNamePrefixToNamespaceMap();

					String includedSchemaNS = newXSDSchema.getTargetNamespace();

					String prefix = XSDHelper.getSchemaHelper().getTargetNamespacePrefix(newXSDSchema);

					// Looks up what the preferred prefix is already bound to in the root schema.
					String uri = (String) qNamePrefixToNamespaceMap.get(prefix);

					// If the prefix is free or already bound to this same namespace, it is reused;
					// only a clash with a different namespace, e.g. "tns" already meaning another
					// URI, forces a generated unique prefix.
					if (uri != null) {
						// Namespace prefix already exists, use a new prefix
						// value.
						if (!uri.equals(includedSchemaNS)) {
							prefix = XSDHelper.getSchemaHelper().getUniquePrefix(rootSchema);
						}
					}

					xsdImport.setNamespace(includedSchemaNS);
					// The mapping is always written; when the prefix was already bound to this
					// namespace, the put just rewrites the same pair.
					qNamePrefixToNamespaceMap.put(prefix, includedSchemaNS);
					rootSchema.getContents().add(0, xsdImport);

				}
			}

		}

	}

	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Control control = super.createDialogArea(parent);

		GridLayout pmlayout = new GridLayout();
		pmlayout.numColumns = 1;

		// The progress part is added to the parent below the standard area built by the
		// superclass.
		fProgressMonitorPart = new ProgressMonitorPart(parent, pmlayout, -1);
		fProgressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fProgressMonitorPart.setVisible(false);
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.sfm.msg.editor.TypeSelectionDialog"); //$NON-NLS-1$

		return control;
	}

	public ProgressMonitorPart getProgressMonitorPart() {
		return fProgressMonitorPart;
	}

	/**
	 * True when any bit of flag is present in fFlags; with fFlags 3 and flag 2 this returns true,
	 * with fFlags 1 it returns false.
	 */
	public boolean isSet(int flag) {
		if ((fFlags & flag) != 0) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * @see AbstractElementListSelectionDialog#createFilteredList(Composite)
	 */
	protected FilteredList createFilteredList(Composite parent) {
		FilteredList list = super.createFilteredList(parent);
		// fFilteredList is the superclass field set by the call above, so the matcher and Collator
		// comparator replace the defaults on the new list.
		fFilteredList.setFilterMatcher(new NamedComponentFilterMatcher());
		// Collator gives locale-sensitive ordering of the displayed labels.
		fFilteredList.setComparator(Collator.getInstance());
		return list;
	}

	/*
	 * @see Window#open()
	 */
	public int open() {
		// The candidate list is rebuilt on every open, so it reflects the current schema and cache
		// before the window appears.
		List result = new ArrayList();

		XSDSchema mainSchema = fMRMsgCollection.getXSDSchema();

		IMessageSetCache cache = MessageSetCacheManager.getInstance().getMessageSetCache(fMessageSetHelper.getMessageSetFolder());

		if (isSet(_SHOW_SIMPLE_TYPES_)) {
			result.addAll(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleTypes(mainSchema).values());
			result.addAll(MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(mainSchema).getAllSimpleTypeDefinitionsWithoutWMQI21Types());

			// The "*" pattern asks the cache for every global simple type definition.
			List namedComponents = cache.getGlobalSimpleTypeDefinitions("*");//$NON-NLS-1$
			result.addAll(namedComponents);
		}

		if (isSet(_SHOW_COMPLEX_TYPES_)) {
			result.addAll(MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(mainSchema).getAllComplexTypeDefinitions());

			List namedComponents = cache.getGlobalComplexTypeDefinitions("*");//$NON-NLS-1$
			result.addAll(namedComponents);
		}

		// Collapses duplicates across the three sources before the elements are handed to the
		// dialog.
		result = filter(result);

		Object[] resultRefs = result.toArray();
		setElements(resultRefs);

		return super.open();
	}

	/**
	 * Groups candidates by component URI in an ArrayValueMap, whose values are read back as lists,
	 * then emits one element per URI. For each URI a loaded XSD component wins; otherwise the
	 * first cache entry is kept only if its file is not already in fSchemaURIs and is not the
	 * WMQI21 schema file.
	 */
	private List filter(List objects) {
		List result = new ArrayList();
		ArrayValueMap tnsMap = new ArrayValueMap();

		// Fill the target namespace map.

		for (Iterator iter = objects.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof XSDNamedComponent) {
				XSDNamedComponent namedComponent = (XSDNamedComponent) element;
				String uri = namedComponent.getURI();
				tnsMap.put(uri, element);
			} else if (element instanceof IMSGNamedComponent) {
				IMSGNamedComponent component = (IMSGNamedComponent) element;
				String uri = component.getTargetNamespaceURI();
				tnsMap.put(uri, element);
			}
		}

		for (Iterator iter = tnsMap.values().iterator(); iter.hasNext();) {
			List elements = (List) iter.next();
			XSDNamedComponent namedComponent = null;

			for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
				Object element = iterator.next();
				if (element instanceof XSDNamedComponent) {
					namedComponent = (XSDNamedComponent) element;
					break;
				}
			}

			if (namedComponent != null) {
				result.add(namedComponent);
			} else if (elements.size() > 0) {
				// With no XSD component in the group, every element is a cache entry, and only the
				// first is considered.
				IMSGNamedComponent msgNamedComponent = (IMSGNamedComponent) elements.get(0);
				String newMxsdURI = msgNamedComponent.getMXSDCache().getMXSDUri();
				IFolder msetFolder = fMessageSetHelper.getMessageSetFolder();
				IFile newMxsdFile = MSGResourceHelper.getIFileFromURI(newMxsdURI, msetFolder);

				if (newMxsdFile != null) {
					// A file already in fSchemaURIs is the collection's own schema or one it
					// already references.
					if (!fSchemaURIs.contains(newMxsdFile)) {
						if (!WMQI21Helper.WMQI21_MXSD.equals(newMxsdFile.getName())) {
							result.add(elements.get(0));
						}
					}
				}
			}
		}
		return result;
	}

	/*
	 * @see Dialog#okPressed()
	 */
	protected void okPressed() {

		// Runs before super.okPressed, which in SelectionStatusDialog calls computeResult, so the
		// new directive exists by the time the selection is resolved.
		Object obj = getLowerSelectedElement();

		if (obj instanceof IMSGNamedComponent) {

			getProgressMonitorPart().setVisible(true);
			String message = MSGEditorPlugin.getMSGString("Messages.AddResource.MsgDefinition.Progress");

			// Two units of work: one is reported before the directive is added and one after.
			getProgressMonitorPart().beginTask(message, 2);

			getProgressMonitorPart().worked(1);
			IMSGNamedComponent namedComponent = (IMSGNamedComponent) obj;
			this.addImportOrInclude(namedComponent);
			getProgressMonitorPart().worked(1);

			getProgressMonitorPart().done();
		}

		super.okPressed();
	}

	/*
	 * @see AbstractElementListSelectionDialog#computeResult()
	 */
	protected void computeResult() {
		Object obj = getLowerSelectedElement();

		Object selectedObject = null;

		if (obj instanceof IMSGNamedComponent) {
			IMSGNamedComponent namedComponent = (IMSGNamedComponent) obj;

			String targetNameSpace = namedComponent.getTargetNamespace();
			// A component with no target namespace is resolved in the root schema's namespace,
			// since an included schema without a namespace takes on that of the including schema.
			if ("".equals(namedComponent.getTargetNamespace())) {//$NON-NLS-1$
				targetNameSpace = fMRMsgCollection.getXSDSchema().getTargetNamespace();
			}

			if (obj instanceof SimpleTypeDefinitionCache) {
				selectedObject = MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(fMRMsgCollection.getXSDSchema()).resolveSimpleTypeDefinition(
						targetNameSpace, namedComponent.getName());

			} else if (obj instanceof ComplexTypeDefinitionCache) {
				selectedObject = MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(fMRMsgCollection.getXSDSchema()).resolveComplexTypeDefinition(
						targetNameSpace, namedComponent.getName());
			}
		} else if (obj instanceof XSDNamedComponent) {
			selectedObject = (XSDNamedComponent) obj;
		}

		// If nothing was selected, or resolution found no type, the result is left as it was.
		if (selectedObject == null) {
			return;
		}

		// Any exception from setResult is ignored, so the dialog still closes.
		try {
			List result = new ArrayList(1);
			result.add(selectedObject);
			setResult(result);
		} catch (Exception ex) {
		}
	}
}
