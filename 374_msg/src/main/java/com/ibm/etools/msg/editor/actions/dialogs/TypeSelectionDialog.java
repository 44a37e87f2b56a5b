package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.emf.resource.ResourceSetReference;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.util.StringMatcher;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.utilities.MSGModelPluginFilesHelper;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.cache.ComplexTypeDefinitionCache;
import com.ibm.etools.msg.utilities.cache.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.SimpleTypeDefinitionCache;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.utilities.xsdhelpers.XSDGlobalConstructsAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.ArrayValueMap;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDTypeDefinition;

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
import org.eclipse.core.runtime.Assert;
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

public class TypeSelectionDialog extends TwoPaneElementSelector {

	private ProgressMonitorPart fProgressMonitorPart;

	// This TypeSelectionDialog is used for adding types from mxsds.
	// All adds are going to be mxsd based ( not resolving to XSDTypeDefinition ).
	// So we need to know who we are adding to in order to determine if a type
	// has already been added. We also need a MessageSetHelper for adding mxsds.
	private IFile fMXSDFile;
	private MessageSetHelper fMessageSetHelper;

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The runnable context of this dialog. 
	 */
	private IRunnableContext fRunnableContext;

	/**
	 * The message collection the selected type is added to.
	 */
	private MRMsgCollection fMRMsgCollection;

	/**
	 * The flag to show complex types.
	 */
	public static final int _SHOW_COMPLEX_TYPES_ = 1;

	/**
	 * The flag to show simple types.
	 */
	public static final int _SHOW_SIMPLE_TYPES_ = 2;

	/**
	 * The flags that indicate the type filtering. 
	 */
	private int fFlags;

	/**
	 * A set that contains the schemas that are already imported or included into the schema
	 * of the type selection dialog.
	 */
	private Set fSchemaURIs;

	public TypeSelectionDialog(Shell shell, IRunnableContext context, MRMsgCollection mrMsgCollection, int flags) {
		super(shell, new TypeInfoLabelProvider(16), new TypeInfoLabelProvider(32));
		Assert.isNotNull(context);
		Assert.isNotNull(mrMsgCollection);

		fRunnableContext = context;
		fMRMsgCollection = mrMsgCollection;
		fFlags = flags;

		setTitle(MSGEditorPlugin.getMSGString("Messages.TypeSelectionDialog.Title")); //$NON-NLS-1$
		setMessage(MSGEditorPlugin.getMSGString("Messages.TypeSelectionDialog.Message")); //$NON-NLS-1$
		setUpperListLabel(MSGEditorPlugin.getMSGString("Messages.TypeSelectionDialog.UpperListLabel")); //$NON-NLS-1$
		setLowerListLabel(MSGEditorPlugin.getMSGString("Messages.TypeSelectionDialog.LowerListLabel")); //$NON-NLS-1$

		fMXSDFile = MSGResourceHelper.getIFileFromMOFObject(mrMsgCollection);
		fMessageSetHelper =
			new MessageSetHelper(fMXSDFile, MSGResourceSetHelperFactory.getMSGResourceSetHelper(((ResourceSetReference) mrMsgCollection).getResourceSet(), 1));

		// Figure out what schemas are already included or imported by this schema
		// so that we can simply ignore subsequent requests to include or import
		// them. Include the mxsd of the message collection to which this type will be added.
		List schemaLocations = XSDHelper.getSchemaHelper().getSchemaLocations(fMRMsgCollection.getXSDSchema());
		fSchemaURIs = new HashSet();
		// This set holds the IFile of the edited mxsd alongside the schema locations it already
		// references. The filter tests it with IFile values, so the edited file itself is always
		// excluded.
		fSchemaURIs.add(fMXSDFile);
		fSchemaURIs.addAll(schemaLocations);

	}

	public final void addImportOrInclude(IMSGNamedComponent type) {
		XSDSchema xsdSchema = fMRMsgCollection.getXSDSchema();
		IFile mxsdFile = MSGResourceHelper.getIFileFromURI(type.getMXSDCache().getMXSDUri(), fMessageSetHelper.getMessageSetFolder());

		String schemaLocation = XSDHelper.getSchemaHelper().getSchemaLocation(fMXSDFile, mxsdFile);

		XSDSchema typeXSDSchema = null;
		// If the mxsd file of the selected type does not exist, no directive is added and the
		// schema is left unchanged.
		if (!mxsdFile.exists())
			return;
		try {
			typeXSDSchema =
				MSGResourceHelper.loadXSDFile(fMessageSetHelper.getMSGResourceSetHelper().getResourceSet(), mxsdFile);
		} catch (Exception e) {
		}

		// A load failure is treated the same as a missing file: the method returns without
		// touching the schema.
		if (typeXSDSchema == null)
			return;

		// An include is preferred whenever the helper allows it. An import is only tried when an
		// include is refused, and if neither is allowed, nothing is added.
		if (XSDHelper.getSchemaHelper().canAddInclude(xsdSchema, typeXSDSchema)) {
			// add include, if it has not already been added to this schema, i.e. this
			// dialog was not already used to add this type ( perhaps the user did not press
			// the ok button ) and no other type from the same schema may have been added.
			if (XSDHelper.getSchemaHelper().isIncludedSchema(xsdSchema, schemaLocation) == null) {
				XSDSchemaDirective xsdInclude = MSGUtilitiesPlugin.getPlugin().getXSDFactory().createXSDInclude();
				xsdInclude.setSchemaLocation(schemaLocation);
				// The directive goes in at index 0 because XML Schema requires include and import
				// directives to come before any declarations in the schema.
				xsdSchema.getContents().add(0, xsdInclude);
			}
		} else {
			if (XSDHelper.getSchemaHelper().canAddImport(xsdSchema, typeXSDSchema)) {
				// add import, if it has not already been added to this schema, i.e. this
				// dialog was not already used to add this type ( perhaps the user did not press
				// the ok button ) and no other type from the same schema may have been added.
				if (XSDHelper.getSchemaHelper().isImportedSchema(xsdSchema, schemaLocation) == null) {
					XSDImport xsdImport = MSGUtilitiesPlugin.getPlugin().getXSDFactory().createXSDImport();
					xsdImport.setSchemaLocation(schemaLocation);

					// We'll have to set the namespace. If there already is an prefix ns combination with
					// the target namespace, make up a unique prefix
					Map prefixNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();

					String importNamespace = typeXSDSchema.getTargetNamespace();
					String prefix = XSDHelper.getSchemaHelper().getTargetNamespacePrefix(typeXSDSchema);
					String existingNamespace = (String) prefixNamespaceMap.get(prefix);

					// A new prefix is made only when the type schema's preferred prefix is already
					// bound to a different namespace. If it is bound to the same namespace, it is
					// reused, and the put below rewrites the same pair.
					if (existingNamespace != null && !existingNamespace.equals(importNamespace))
						prefix = XSDHelper.getSchemaHelper().getUniquePrefix(xsdSchema);

					xsdImport.setNamespace(importNamespace);
					// The prefix map must be updated as well as the import namespace so that
					// QNames in the edited schema can refer to the imported namespace.
					prefixNamespaceMap.put(prefix, importNamespace);
					
					// This is inserted at index 0 for the same reason as the include: imports must
					// come before the schema's declarations.
					xsdSchema.getContents().add(0, xsdImport);

				}
			}
		}
	}

	/*
	 * @see Window#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Control contents = super.createDialogArea(parent);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		// The progress part stays hidden until OK is pressed on a type that needs a directive.
		fProgressMonitorPart = new ProgressMonitorPart(parent, layout, SWT.DEFAULT);
		fProgressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fProgressMonitorPart.setVisible(false);
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.TypeSelectionDialog"); //$NON-NLS-1$

		return contents;
	}

	public ProgressMonitorPart getProgressMonitorPart() {

		return fProgressMonitorPart;
	}

	/**
	 * The flags are a bit mask. Passing 3 (both flags) shows simple and complex types, while 0
	 * shows an empty list.
	 */
	private boolean isSet(int flag) {
		return ((fFlags & flag) != 0);
	}

	/*
	 * @see AbstractElementListSelectionDialog#createFilteredList(Composite)
	 */
	protected FilteredList createFilteredList(Composite parent) {
		FilteredList list = super.createFilteredList(parent);
		// The filter matcher and comparator are set on fFilteredList after super has created it.
		fFilteredList.setFilterMatcher(new TypeFilterMatcher());
		// Collator sorting follows the default locale rather than raw character order.
		fFilteredList.setComparator(Collator.getInstance());

		return list;
	}

	/*
	 * @see Window#open()
	 */
	public int open() {
		List typeList = new ArrayList();
		XSDSchema schema = fMRMsgCollection.getXSDSchema();
		// The "*" pattern asks the cache for every global definition in the message set folder.
		IMessageSetCache messageSetCache = MessageSetCacheManager.getInstance().getMessageSetCache(fMessageSetHelper.getMessageSetFolder());

		// Built-in simple types are added first, then the simple types of the edited schema, then
		// those of the rest of the message set.
		if (isSet(_SHOW_SIMPLE_TYPES_)) {
			Map simpleTypes = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleTypes(schema);
			typeList.addAll(simpleTypes.values());
			// Need to get all simple types except the WMQI primitives.
			typeList.addAll(XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(schema).getAllSimpleTypeDefinitionsWithoutWMQI21Types());
			typeList.addAll(messageSetCache.getGlobalSimpleTypeDefinitions("*")); //$NON-NLS-1$ 
		}

		if (isSet(_SHOW_COMPLEX_TYPES_)) {
			typeList.addAll(XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(schema).getAllComplexTypeDefinitions());
			typeList.addAll(messageSetCache.getGlobalComplexTypeDefinitions("*")); //$NON-NLS-1$
		}

		// Duplicates must be removed before the elements are set, because the dialog lists every
		// element it is given.
		List filteredTypeList = filter(typeList);
		setElements(filteredTypeList.toArray());

		return super.open();
	}

	/**
	 * Filters the given type list so that each type URI is represented only once, preferring
	 * the type from the schema of the MRMsgCollection being edited, if any.
	 */
	private List filter(List typeList) {

		List result = new ArrayList();

		// Group the types by URI to avoid listing the same type multiple times.
		ArrayValueMap typeNameToTypeMap = new ArrayValueMap();
		Iterator typeIt = typeList.iterator();
		while (typeIt.hasNext()) {
			Object type = typeIt.next();

			if (type instanceof XSDTypeDefinition) {
				XSDTypeDefinition xsdTypeDefinition = (XSDTypeDefinition) type;
				typeNameToTypeMap.put(xsdTypeDefinition.getURI(), type);
			} else {
				if (type instanceof IMSGNamedComponent) {
					IMSGNamedComponent namedComponent = (IMSGNamedComponent) type;
					String namespace = namedComponent.getTargetNamespaceURI();
					typeNameToTypeMap.put(namespace, type);
				}
			}
		}

		Iterator nameIt = typeNameToTypeMap.values().iterator();
		while (nameIt.hasNext()) {

			List types = (List) nameIt.next();

			// Check if any of the types are from the schema of the message collection.
			Iterator it = types.iterator();
			XSDTypeDefinition typeDefinition = null;
			while (it.hasNext()) {
				Object type = it.next();
				// The first XSDTypeDefinition in the group wins. These come from the edited
				// schema's own constructs, so they are preferred over cached components with the
				// same key.
				if (type instanceof XSDTypeDefinition) {
					typeDefinition = (XSDTypeDefinition) type;
					break;
				}
			}

			// If one of the types is in the schema of the message collection, use it.
			if (typeDefinition != null) {
				result.add(typeDefinition);
			} else // Otherwise add one item from the list if and only if it does not belong to a schema that is already
				// included or imported by the message collection being edited and does not belong to the wmqi wsdl.
				// The include/import will be added if the type is actually selected by the user.
				{
				// Only the first cached component of a group is considered, so each key yields at
				// most one entry.
				if (types.size() > 0) {
					IMSGNamedComponent namedComponent = (IMSGNamedComponent) types.get(0);
					IFile mxsdFile =
						MSGResourceHelper.getIFileFromURI(namedComponent.getMXSDCache().getMXSDUri(), fMessageSetHelper.getMessageSetFolder());

					// A component whose mxsd cannot be resolved to a file is left out of the list.
					if (mxsdFile != null) {
						// A type is offered only when its schema is not yet referenced by the
						// edited schema and is not the WMQI 2.1 mxsd. Types from already
						// referenced schemas are expected to appear as XSDTypeDefinitions.
						if (!fSchemaURIs.contains(mxsdFile) && !MSGModelPluginFilesHelper.WMQI21_MXSD.equals(mxsdFile.getName()))
							result.add(types.get(0));
					}
				}
			}
		}
		return result;
	}

	/*
	 * @see AbstractElementListSelectionDialog#okPressed()
	 */
	protected void okPressed() {
		// Only a cached component needs a directive. A selected XSDTypeDefinition already belongs
		// to a schema the edited schema can see.
		Object selectedLowerObject = getLowerSelectedElement();

		if (selectedLowerObject instanceof IMSGNamedComponent)
		{
			getProgressMonitorPart().setVisible(true);

			String progressMsg = MSGEditorPlugin.getMSGString("Messages.AddResource.MsgDefinition.Progress"); //$NON-NLS-1$

			// The task has two units of work: one before adding the directive and one after it.
			getProgressMonitorPart().beginTask(progressMsg, 2);
			getProgressMonitorPart().worked(1);

			addImportOrInclude((IMSGNamedComponent) selectedLowerObject);
			
			getProgressMonitorPart().worked(1);
			getProgressMonitorPart().done();
		}

		// The directive is added before the dialog closes, so the selected type can be resolved
		// from the edited schema in computeResult.
		super.okPressed();
	}

	/*
	 * @see SelectionStatusDialog#computeResult()
	 */
	protected void computeResult() {

		Object selectedLowerObject = getLowerSelectedElement();
		
		XSDTypeDefinition typeDefinition = null;

		if (selectedLowerObject instanceof IMSGNamedComponent)
		{
			IMSGNamedComponent namedComponent = (IMSGNamedComponent) selectedLowerObject;
			
			
			String namespace = namedComponent.getTargetNamespace();
			
			// An empty target namespace falls back to the target namespace of the edited schema.
			if ("".equals(namedComponent.getTargetNamespace())) namespace = fMRMsgCollection.getXSDSchema().getTargetNamespace(); //$NON-NLS-1$

			// The resolution goes through the edited schema's constructs, so it depends on the
			// include or import added in okPressed.
			if (selectedLowerObject instanceof SimpleTypeDefinitionCache) {
				typeDefinition =
					XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(fMRMsgCollection.getXSDSchema()).resolveSimpleTypeDefinition(namespace, namedComponent.getName());

			} else if (selectedLowerObject instanceof ComplexTypeDefinitionCache) {
				typeDefinition =
					XSDGlobalConstructsAdapter.getXSDGlobalConstructsAdapter(fMRMsgCollection.getXSDSchema()).resolveComplexTypeDefinition(namespace, namedComponent.getName());
			} 

		}
		else if (selectedLowerObject instanceof XSDTypeDefinition)
		{
			typeDefinition = (XSDTypeDefinition) selectedLowerObject;
		}

		// If nothing could be resolved, the result is left unset.
		if (typeDefinition == null)
			return;

		try {
			List result = new ArrayList(1);
			result.add(typeDefinition);
			setResult(result);
		} catch (Exception e) {
		}
	}

	private static class StringComparator implements Comparator {

		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		/*
		 * @see Comparator#compare(Object, Object)
		 */
		public int compare(Object o1, Object o2) {
			String s1 = (String) o1;
			String s2 = (String) o2;

			// Names that start with a lowercase letter sort after all others.
			if (Character.isLowerCase(s1.charAt(0)) && !Character.isLowerCase(s2.charAt(0))) {
				return 1;
			}

			if (Character.isLowerCase(s2.charAt(0)) && !Character.isLowerCase(s1.charAt(0))) {
				return -1;
			}

			// Ties that differ only in case are broken by the case-sensitive order, so the order
			// is total for distinct strings.
			int result = s1.compareToIgnoreCase(s2);
			if (result == 0) {
				result = s1.compareTo(s2);
			}

			return result;
		}
	}

	private static class TypeFilterMatcher implements FilteredList.FilterMatcher {

		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		private StringMatcher fNameMatcher;
		private StringMatcher fQualifierMatcher;

		/*
		 * @see FilteredList.FilterMatcher#setFilter(String, boolean, boolean)
		 */
		public void setFilter(String pattern, boolean ignoreCase, boolean ignoreWildCards) {

			// The last '#' splits the pattern, so a qualifier may itself contain '#'. For example,
			// "a#b#Foo" gives the qualifier "a#b" and the name pattern "Foo*".
			int index = pattern.lastIndexOf("#"); //$NON-NLS-1$

			if (index == -1) {
				fQualifierMatcher = null;
				// The trailing '*' makes the name a prefix match. The qualifier gets no '*', so it
				// must match in full.
				fNameMatcher = new StringMatcher(pattern + '*', ignoreCase, ignoreWildCards);
			} else {
				fQualifierMatcher = new StringMatcher(pattern.substring(0, index), ignoreCase, ignoreWildCards);
				fNameMatcher = new StringMatcher(pattern.substring(index + 1) + '*', ignoreCase, ignoreWildCards);
			}

		}

		/*
		 * @see FilteredList.FilterMatcher#match(Object)
		 */
		public boolean match(Object element) {

			String simpleTypeName = ""; //$NON-NLS-1$
			String qualifier = ""; //$NON-NLS-1$

			if (element instanceof IMSGNamedComponent) {
				IMSGNamedComponent namedComponent = (IMSGNamedComponent) element;
				simpleTypeName = namedComponent.getName();
				qualifier = namedComponent.getTargetNamespace();
			} else {
				if (element instanceof XSDTypeDefinition) {
					XSDTypeDefinition xsdTypeDefinition = (XSDTypeDefinition) element;
					simpleTypeName = xsdTypeDefinition.getName();
					qualifier = xsdTypeDefinition.getTargetNamespace();
				} else {
					// Elements that are neither cached components nor XSD type definitions are
					// always filtered out.
					return false;
				}
			}

			// A null type name never matches. A null namespace is compared as an empty string.
			if (simpleTypeName != null && fNameMatcher.match(simpleTypeName)) {
				if (fQualifierMatcher == null) {
					return true;
				}
				return fQualifierMatcher.match(qualifier != null ? qualifier : ""); //$NON-NLS-1$
			}

			return false;
		}
	}	

}
