package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.mft.applib.intf.IMBLibrary;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.constants.IEConstants;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.icu.text.Collator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class IndexSystemUtils {

	private static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
			+ " 5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved." //$NON-NLS-1$
			+ " Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$

	private IndexSystemUtils() {
		super();
	}

	/**
	 * Utility to return all of the available elements (Modules, Data Types,
	 * Elements etc.) for the given Qualified Name (type, element etc.) and
	 * definition/project reference
	 * 
	 * @param qn
	 *            the natural keys (wildcards allowed) to use to discover the
	 *            related business objects (Types/Elements)
	 * @param defn
	 *            the definition/context to use to calculate available Ref Models
	 * @param includeLibs
	 *            indicates if you want to include referenced Application Libraries
	 * @return the array with all the available elements
	 */
	public static ArtifactElement[] getElements(QName qn, Definition defn, boolean includeLibs) {

		if (qn == null) {
			return null;
		}

		// A composite query is recognised by its local name. That name must equal
		// QNameComposite.class.toString(), which is "class " followed by the fully qualified class
		// name. Only on that match is the cast to QNameComposite made, so any QName carrying that
		// local name must really be a QNameComposite.
		if (QNameComposite.class.toString().equals(qn.getLocalName())) {
			List artList = null;

			QName[] qns = ((QNameComposite) qn).getQNames();
			artList = new ArrayList(qns.length);
			ArtifactElement[] primArtEl = null;
			ArtifactElement[] artEl = null;
			int length = 0;
			for (int i = 0; i < qns.length; i++) {
				artEl = null;
				// The primitive selectors are never put into artList. They are held apart in
				// primArtEl and put in front after the sort, so they keep their own order at the
				// top. If both primitive selectors appear in one composite, the later one replaces
				// the earlier one.
				if (IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES.equals(qns[i])) {
					primArtEl = IEUtil.getPrimitiveArtifacts(false);
				} else if (IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES.equals(qns[i])) {
					primArtEl = IEUtil.getPrimitiveArtifacts(true);
				} else {
					// This recursive call may itself meet a nested composite. In that case it
					// returns an array that is already merged and sorted, and it is sorted again
					// here together with its siblings.
					artEl = getElements(qns[i], defn, includeLibs);
				}

				// Null or empty sub-results are dropped, so length counts only the entries that
				// will be copied. For example, sub-results of 3, null and 2 entries give a length
				// of 5.
				if (artEl != null && artEl.length > 0) {
					artList.add(artEl);
					length = length + artEl.length;
				}
			}

			artEl = new ArtifactElement[length];

			int index = 0;
			Object el = null;
			for (int i = 0; i < artList.size(); i++) {
				el = artList.get(i);
				// el is read again from the same index inside the length expression. The copy goes
				// to the running offset index, so the sub-results follow one another in query
				// order before the sort.
				System.arraycopy(el, 0, artEl, index, ((el = artList.get(i)) == null ? 0 : ((Object[]) el).length));
				index = index + (el == null ? 0 : ((Object[]) el).length);
			}

			// The sort runs before the primitives are added, so primitives are never mixed into
			// the collated order.
			IndexSystemUtils.collateNamedElements(artEl);

			el = null;
			if (primArtEl != null && primArtEl.length > 0) {
				el = artEl;
				// The merged array is rebuilt as primitives first, then the sorted rest. For
				// example, 4 primitives and 5 other entries give 9 slots, with the primitives in
				// slots 0 to 3.
				artEl = new ArtifactElement[primArtEl.length + artEl.length];

				// Add the Primitives at the top
				System.arraycopy(primArtEl, 0, artEl, 0, primArtEl.length);
				System.arraycopy(el, 0, artEl, primArtEl.length, (el == null ? 0 : ((Object[]) el).length));
			}

			// When no sub-query yields anything and no primitives were asked for, the result is an
			// empty array, not null.
			return artEl;
		} else if (IEConstants.SELECTION_QNAME_BUSINESS_OBJECTS.equals(qn)) {
			return getWSDLBusinessObjects(defn, includeLibs);
		} else if (IEConstants.SELECTION_QNAME_SIMPLE_TYPES.equals(qn)) {
			return getSimpleBusinessObjects(defn, includeLibs);
		} else if (IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES.equals(qn)) {
			return IEUtil.getPrimitiveArtifacts(false);
		} else if (IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES.equals(qn)) {
			return IEUtil.getPrimitiveArtifacts(true);
		} else if (IEConstants.SELECTION_QNAME_ELEMENTS_NAMED_TYPE.equals(qn)) {
			return getElementsWithNamedType(defn, includeLibs);
		}

		// Any other QName acts as a filter. INDEX_QNAME_DATA_TYPE matches everything. Any other
		// QName keeps only entries with exactly the same namespace and local name.
		List l = getArtifactElements(defn, qn, includeLibs);
		return (ArtifactElement[]) l.toArray(new ArtifactElement[l.size()]);
	}

	/**
	 * Utility to return all of the available elements (Modules, Data Types,
	 * Elements etc.) for the given Qualified Name (type, element etc.) and
	 * definition/project reference
	 * 
	 * @param qn
	 *            the natural keys (wildcards allowed) to use to discover the
	 *            related business objects (Types/Elements)
	 * @param project
	 *            the selected project to use to load libraries if required
	 * @param includeLibs
	 *            indicates if you want to include referenced Application Libraries
	 * @return the array with all the available elements
	 */
	public static ArtifactElement[] getElements(QName qn, IProject project, boolean includeLibs) {

		if (qn == null) {
			return null;
		}

		// This is the same merge procedure as the Definition variant, except that sub-queries
		// resolve against the project.
		if (QNameComposite.class.toString().equals(qn.getLocalName())) {
			List artList = null;

			QName[] qns = ((QNameComposite) qn).getQNames();
			artList = new ArrayList(qns.length);
			ArtifactElement[] primArtEl = null;
			ArtifactElement[] artEl = null;
			int length = 0;
			for (int i = 0; i < qns.length; i++) {
				artEl = null;
				if (IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES.equals(qns[i])) {
					primArtEl = IEUtil.getPrimitiveArtifacts(false);
				} else if (IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES.equals(qns[i])) {
					primArtEl = IEUtil.getPrimitiveArtifacts(true);
				} else {
					artEl = getElements(qns[i], project, includeLibs);
				}

				if (artEl != null && artEl.length > 0) {
					artList.add(artEl);
					length = length + artEl.length;
				}
			}

			artEl = new ArtifactElement[length];

			int index = 0;
			Object el = null;
			for (int i = 0; i < artList.size(); i++) {
				el = artList.get(i);
				System.arraycopy(el, 0, artEl, index, ((el = artList.get(i)) == null ? 0 : ((Object[]) el).length));
				index = index + (el == null ? 0 : ((Object[]) el).length);
			}

			IndexSystemUtils.collateNamedElements(artEl);

			el = null;
			if (primArtEl != null && primArtEl.length > 0) {
				el = artEl;
				artEl = new ArtifactElement[primArtEl.length + artEl.length];

				// Add the Primitives at the top
				System.arraycopy(primArtEl, 0, artEl, 0, primArtEl.length);
				System.arraycopy(el, 0, artEl, primArtEl.length, (el == null ? 0 : ((Object[]) el).length));
			}

			return artEl;
		} else if (IEConstants.SELECTION_QNAME_BUSINESS_OBJECTS.equals(qn)) {
			return getBusinessObjectsFromProject(project, includeLibs);
		} else if (IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES.equals(qn)) {
			return IEUtil.getPrimitiveArtifacts(false);
		} else if (IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES.equals(qn)) {
			return IEUtil.getPrimitiveArtifacts(true);
		} else if (IEConstants.SELECTION_QNAME_SIMPLE_TYPES.equals(qn)
				|| IEConstants.SELECTION_QNAME_ELEMENTS_NAMED_TYPE.equals(qn)) {
			// Both the simple-type and the named-type selectors end up in getElementsWithNamedType
			// with a null definition. That method returns null, so callers must allow for a null
			// result here.
			return getElementsWithNamedType(null, includeLibs);
		}

		List l = getArtifactElements(project, qn, includeLibs);
		return (ArtifactElement[]) l.toArray(new ArtifactElement[l.size()]);
	}

	/**
	 * Utility to return all of the available elements (Modules, Data Types,
	 * Elements etc.) for the given Qualified Name (type, element etc.) and
	 * definition/project reference
	 * 
	 * @param qn
	 *            the natural keys (wildcards allowed) to use to discover the
	 *            related business objects (Types/Elements)
	 * @param project
	 *            the selected project to use to load libraries if required
	 * @param includeLibs
	 *            indicates if you want to include referenced Application Libraries
	 * @return the array with all the available elements
	 */
	public static ArtifactElement[] getWorkspaceElements(QName qn, IProject project, boolean includeLibs) {

		if (qn == null) {
			return null;
		}

		// This is the same merge procedure again. Sub-queries recurse into getWorkspaceElements,
		// so each nested query keeps the workspace-wide library scope.
		if (QNameComposite.class.toString().equals(qn.getLocalName())) {
			List artList = null;

			QName[] qns = ((QNameComposite) qn).getQNames();
			artList = new ArrayList(qns.length);
			ArtifactElement[] primArtEl = null;
			ArtifactElement[] artEl = null;
			int length = 0;
			for (int i = 0; i < qns.length; i++) {
				artEl = null;
				if (IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES.equals(qns[i])) {
					primArtEl = IEUtil.getPrimitiveArtifacts(false);
				} else if (IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES.equals(qns[i])) {
					primArtEl = IEUtil.getPrimitiveArtifacts(true);
				} else {
					artEl = getWorkspaceElements(qns[i], project, includeLibs);
				}

				if (artEl != null && artEl.length > 0) {
					artList.add(artEl);
					length = length + artEl.length;
				}
			}

			artEl = new ArtifactElement[length];

			int index = 0;
			Object el = null;
			for (int i = 0; i < artList.size(); i++) {
				el = artList.get(i);
				System.arraycopy(el, 0, artEl, index, ((el = artList.get(i)) == null ? 0 : ((Object[]) el).length));
				index = index + (el == null ? 0 : ((Object[]) el).length);
			}

			IndexSystemUtils.collateNamedElements(artEl);

			el = null;
			if (primArtEl != null && primArtEl.length > 0) {
				el = artEl;
				artEl = new ArtifactElement[primArtEl.length + artEl.length];

				// Add the Primitives at the top
				System.arraycopy(primArtEl, 0, artEl, 0, primArtEl.length);
				System.arraycopy(el, 0, artEl, primArtEl.length, (el == null ? 0 : ((Object[]) el).length));
			}

			return artEl;
		} else if (IEConstants.SELECTION_QNAME_BUSINESS_OBJECTS.equals(qn)) {
			// Only business-object queries use the workspace-wide search. With includeLibs set,
			// that search covers every library in the workspace, not only the ones the project
			// references.
			List l = getWorkspaceArtifactElements(project, IEConstants.INDEX_QNAME_DATA_TYPE, includeLibs);
			return (ArtifactElement[]) l.toArray(new ArtifactElement[l.size()]);
		} else if (IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES.equals(qn)) {
			return IEUtil.getPrimitiveArtifacts(false);
		} else if (IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES.equals(qn)) {
			return IEUtil.getPrimitiveArtifacts(true);
		} else if (IEConstants.SELECTION_QNAME_SIMPLE_TYPES.equals(qn)
				|| IEConstants.SELECTION_QNAME_ELEMENTS_NAMED_TYPE.equals(qn)) {
			return getElementsWithNamedType(null, includeLibs);
		}

		// All remaining queries fall back to the project lookup, which searches only the project
		// and the libraries it references.
		return getElements(qn, project, includeLibs);
	}

	/**
	 * Not implemented; always returns null.
	 * 
	 * @param defn
	 *            the definition context
	 * @param includeLibs
	 *            indicates if you want to include referenced Application Libraries
	 * @return null
	 */
	private static ArtifactElement[] getElementsWithNamedType(Definition defn, boolean includeLibs) {
		return null;
	}

	/**
	 * Utility to return all of the available elements (Modules, Data Types,
	 * Elements etc.) for the given Qualified Name (type, element etc.) for the
	 * project
	 * 
	 * @param project
	 *            the selected project to use to load libraries if required
	 * @param includeLibs
	 *            indicates if you want to include referenced Application Libraries
	 * @return the array with all the available elements
	 */
	private static ArtifactElement[] getBusinessObjectsFromProject(IProject project, boolean includeLibs) {
		List l = getArtifactElements(project, IEConstants.INDEX_QNAME_DATA_TYPE, includeLibs);
		return (ArtifactElement[]) l.toArray(new ArtifactElement[l.size()]);
	}

	/**
	 * Utility to return all of the available elements (Modules, Data Types,
	 * Elements etc.) for the given Qualified Name (type, element etc.) and
	 * definition/project reference
	 * 
	 * @param defn
	 *            the definition/context to use to calculate available Ref Models
	 * @param includeLibs
	 *            indicates if you want to include referenced Application Libraries
	 * @return the array with all the available elements
	 */
	private static ArtifactElement[] getWSDLBusinessObjects(Definition defn, boolean includeLibs) {
		// The includeLibs argument is not passed on. Referenced libraries are always searched
		// here.
		List l = getArtifactElements(defn, IEConstants.INDEX_QNAME_DATA_TYPE, true);
		return (ArtifactElement[]) l.toArray(new ArtifactElement[l.size()]);
	}

	/**
	 * Utility to return a Sorted List of the passed in Named Elements
	 * 
	 * @param namedElements
	 *            array to sort
	 */
	public static void collateNamedElements(INamedElement[] namedElements) {
		// The array is sorted in place, and the array passed in must not be null. Arrays.sort on
		// objects is stable, so elements that compare equal keep their incoming order.
		Arrays.sort(namedElements, new Comparator<INamedElement>() {

			public boolean equals(Object obj) {
				return false;
			}

			// A new locale-sensitive collator is created on each call, so the order follows the
			// default locale's rules rather than plain char order.
			private Collator collator = Collator.getInstance();

			public int compare(INamedElement node1, INamedElement node2) {

				// A null display name compares equal to every other element. Such an element stays
				// wherever the stable sort leaves it rather than going to one end.
				if (node1.getDisplayName() == null || node2.getDisplayName() == null) {
					return 0;
				}
				return collator.compare(node1.getDisplayName(), node2.getDisplayName());
			}
		});
	}

	/**
	 * Utility to return the elements which are of type Simple Business Objects
	 * 
	 * @param defn
	 *            the definition context to use
	 * @param includeLibs
	 *            indicates if you want to include referenced Application Libraries
	 * @return the array with all elements of type Simple Business Objects
	 */
	public static SimpleBusinessObjectArtifact[] getSimpleBusinessObjects(Definition defn, boolean includeLibs) {

		// The whole data-type listing is fetched and then narrowed in place, so the list is
		// changed by the filter below.
		List l = getArtifactElements(defn, IEConstants.INDEX_QNAME_DATA_TYPE, includeLibs);

		for (int i = 0; i < l.size(); i++) {
			if (!(l.get(i) instanceof SimpleBusinessObjectArtifact)) {
				// The index steps back after a removal, because the next entry has shifted into
				// slot i and must still be checked.
				l.remove(i--);
			}
		}
		// The typed toArray only succeeds because every entry that is not a
		// SimpleBusinessObjectArtifact has been removed first.
		return (SimpleBusinessObjectArtifact[]) l.toArray(new SimpleBusinessObjectArtifact[l.size()]);
	}

	/**
	 * Utility to return all of the related element (Types and Elements) for a
	 * given Definition context and a QName to filter on, which may be generic
	 * 
	 * @param defn
	 *            the definition context to find related WSDL and Schema files
	 * @param qn
	 *            the QName to use to filter on (partial generic supported)
	 * @param includeLibs
	 *            indicates if you want to include referenced Application Libraries
	 * @return A List of related business object artifacts
	 */
	public static List getArtifactElements(Definition defn, QName qn, boolean includeLibs) {
		List artList = new ArrayList();

		// A missing definition gives an empty list, not null.
		if (defn == null) {
			return artList;
		}

		// This file owns every artifact built from inline schemas. Its project also becomes the
		// root of the cache search below, so the definition must resolve to a file.
		IFile file = IEUtil.getFile(defn);

		// Get all the schemas in the WSDL
		List allSchemas = IEUtil.getAllSchemasInWSDL(defn);
		if (allSchemas != null && !allSchemas.isEmpty()) {
			ArtifactElement artEl = null;
			for (Iterator iterator = allSchemas.iterator(); iterator.hasNext();) {
				XSDSchema schema = (XSDSchema) iterator.next();

				// Get all the complex types

				for (Iterator iter = XSDHelper.getSchemaHelper().getGlobalComplexTypes(schema).iterator(); iter
						.hasNext();) {
					XSDTypeDefinition typeDef = (XSDTypeDefinition) iter.next();

					String ns = typeDef.getTargetNamespace();
					String name = typeDef.getName();

					// Unless qn is the all-data-types wildcard, qn.getNamespace() is dereferenced.
					// A non-wildcard qn therefore needs a non-null namespace.
					if (IEConstants.INDEX_QNAME_DATA_TYPE.equals(qn)
							|| (qn.getNamespace().equals(ns) && qn.getLocalName().equals(name))) {
						QName qnType = new QName(ns, name);
						// Inline complex types become plain ArtifactElements. Inline simple types
						// become SimpleBusinessObjectArtifacts, and that split is what
						// getSimpleBusinessObjects filters on.
						artList.add(new ArtifactElement(file, qnType));
					}
				}

				// Get all the simple types
				for (Iterator iter = XSDHelper.getSchemaHelper().getGlobalSimpleTypes(schema).iterator(); iter
						.hasNext();) {
					XSDTypeDefinition typeDef = (XSDTypeDefinition) iter.next();

					String ns = typeDef.getTargetNamespace();
					String name = typeDef.getName();

					if (IEConstants.INDEX_QNAME_DATA_TYPE.equals(qn)
							|| (qn.getNamespace().equals(ns) && qn.getLocalName().equals(name))) {
						QName qnType = new QName(ns, name);
						artList.add(new SimpleBusinessObjectArtifact(file, qnType));
					}
				}

				// Get all the global elements
				for (Iterator iter = XSDHelper.getSchemaHelper().getGlobalElements(schema).iterator(); iter.hasNext();) {
					XSDElementDeclaration elDecl = (XSDElementDeclaration) iter.next();

					String ns = elDecl.getTargetNamespace();
					String name = elDecl.getName();

					if (IEConstants.INDEX_QNAME_DATA_TYPE.equals(qn)
							|| (qn.getNamespace().equals(ns) && qn.getLocalName().equals(name))) {
						QName qnType = new QName(ns, name);
						artList.add(new SimpleBusinessObjectArtifact(file, qnType));
					}
				}
			}
		}

		// Collect the projects to search: the current project and its
		// libraries
		List projectList = new ArrayList();
		// The search always starts from the definition's own project, whatever includeLibs says.
		IProject curProject = file.getProject();
		projectList.add(curProject);

		// Add all the Lib Projects if requested
		if (includeLibs) {
			// The cast requires the helper to return a HashSet. Each referenced library adds its
			// project to the search list.
			HashSet allFileDeps = (HashSet) com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper
					.getAllLibrariesReferencedByProject(curProject);
			for (Iterator iter = allFileDeps.iterator(); iter.hasNext();) {
				IMBLibrary lib = (IMBLibrary) iter.next();
				projectList.add(lib.getProject());
			}
		}

		// Get a list of all the types (from the message set cache) which
		// are contained in the projectList
		XsdTypeTable typeTab = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
		// Empty column and value arrays select every row in the type table. The project filtering
		// is done in memory below.
		IRow[] typeRows = typeTab.selectRows(new String[0], new String[0]);

		List listImbTypes = new ArrayList();

		Map objToIFile = new HashMap();

		for (IRow row : typeRows) {
			String source = (String) row.getColumnValue(typeTab.OBJ_ABSOLUTE_URI_COLUMN);
			URI sourceURI = URI.createURI(source);

			// Membership uses List.contains, so a row counts only when its resolved project equals
			// one of the collected projects. A row whose project cannot be resolved is skipped
			// unless the list itself holds null.
			if (projectList.contains(PlatformProtocol.getProject(sourceURI))) {
				listImbTypes.add(row);
				// Each source URI is resolved to a workspace file once. Later rows from the same
				// source, including the global-element rows below, reuse that entry.
				if (!objToIFile.containsKey(source)) {
					objToIFile.put(source, PlatformProtocol.getWorkspaceFile(sourceURI));
				}
			}
		}

		if (!listImbTypes.isEmpty()) {

			for (Iterator iterator = listImbTypes.iterator(); iterator.hasNext();) {
				IRow row = (IRow) iterator.next();

				String namespace = (String) row.getColumnValue(typeTab.TYPE_NAMESPACE_COLUMN);
				String name = (String) row.getColumnValue(typeTab.TYPE_NAME_COLUMN);

				if (IEConstants.INDEX_QNAME_DATA_TYPE.equals(qn)
						|| (qn.getNamespace().equals(namespace) && name.equals(qn.getLocalName()))) {
					// The flag is unboxed, so this column must never be null for a matching row.
					boolean isComplex = (Boolean) row.getColumnValue(typeTab.IS_COMPLEX_COLUMN);
					QName qnType = new QName(namespace, name);

					ArtifactElement artEl = null;

					if (!isComplex) {
						// Cached non-complex types are treated like inline simple types. They are
						// listed as SimpleBusinessObjectArtifacts so the simple-type filter keeps
						// them.
						artEl = new SimpleBusinessObjectArtifact(
								(IFile) objToIFile.get((String) row.getColumnValue(typeTab.OBJ_ABSOLUTE_URI_COLUMN)), qnType);
					} else {
						artEl = new ArtifactElement(
								(IFile) objToIFile.get((String) row.getColumnValue(typeTab.OBJ_ABSOLUTE_URI_COLUMN)), qnType);
						;
					}
					artList.add(artEl);
				}
			}

		}

		// Get all of the Global Elements
		listImbTypes.clear();
		XsdFeatureTable feaTab = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
		// Only feature rows whose element flag is true are selected, which are the global element
		// declarations.
		IRow[] rows = feaTab.selectRows(new String[] { "XsiTables.IsElementColumn" }, new Object[] { true });
		for (IRow row : rows) {

			String source = (String) row.getColumnValue(feaTab.OBJ_ABSOLUTE_URI_COLUMN);
			// Rows with no source URI are skipped before the URI is parsed.
			if (source != null && !source.isEmpty()) {
				URI sourceURI = URI.createURI(source);

				// Only features that come from .xsd files are listed.
				if (sourceURI.fileExtension().equals("xsd")) {
					IProject project = PlatformProtocol.getProject(sourceURI);
					if (project != null && projectList.contains(project)) {
						listImbTypes.add(row);
						if (!objToIFile.containsKey(source)) {
							objToIFile.put(source, PlatformProtocol.getWorkspaceFile(sourceURI));
						}
					}
				}
			}
		}

		if (!listImbTypes.isEmpty()) {

			for (Iterator iterator = listImbTypes.iterator(); iterator.hasNext();) {
				IRow row = (IRow) iterator.next();

				String name = (String) row.getColumnValue(feaTab.FEATURE_NAME_COLUMN);
				String namespace = (String) row.getColumnValue(feaTab.FEATURE_NAMESPACE_COLUMN);

				if (IEConstants.INDEX_QNAME_DATA_TYPE.equals(qn)
						|| (qn.getNamespace().equals(namespace) && name.equals(qn.getLocalName()))) {
					QName qnType = new QName(namespace, name);

					ArtifactElement artEl = new ArtifactElement(
							(IFile) objToIFile.get((String) row.getColumnValue(feaTab.OBJ_ABSOLUTE_URI_COLUMN)), qnType);
					// The flag marks the entry as a global element rather than a type, because
					// both use the same ArtifactElement class.
					artEl.setIsElement(true);
					;
					artList.add(artEl);
				}
			}

		}
		// Inline and cached entries are collated together by display name. No duplicates are
		// removed, so a type present both inline and in the cache appears twice.
		IndexSystemUtils.collateNamedElements(artList);

		return artList;
	}

	/**
	 * Utility to return all of the related element (Types and Elements) for a
	 * given project context and a QName to filter on, which may be generic
	 * 
	 * @param project
	 *            the project context to find related WSDL and Schema files
	 * @param qn
	 *            the QName to use to filter on (partial generic supported)
	 * @param includeLibs
	 *            indicates if you want to include referenced Application Libraries
	 * @return A List of related business object artifacts
	 */
	public static List getArtifactElements(IProject project, QName qn, boolean includeLibs) {
		List artList = new ArrayList();

		// Collect the projects to search: the given project and its
		// libraries
		List projectList = new ArrayList();
		// This is the same cache search as the Definition variant, rooted at the given project and
		// without the inline-schema pass.
		IProject curProject = project;
		projectList.add(curProject);

		// Add all the Lib Projects if requested
		if (includeLibs) {
			HashSet allFileDeps = (HashSet) com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper
					.getAllLibrariesReferencedByProject(curProject);
			for (Iterator iter = allFileDeps.iterator(); iter.hasNext();) {
				IMBLibrary lib = (IMBLibrary) iter.next();
				projectList.add(lib.getProject());
			}
		}

		// Get a list of all the types (from the message set cache) which
		// are contained in the projectList
		XsdTypeTable typeTab = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
		IRow[] typeRows = typeTab.selectRows(new String[0], new String[0]);

		List listImbTypes = new ArrayList();

		Map objToIFile = new HashMap();

		for (IRow row : typeRows) {
			String source = (String) row.getColumnValue(typeTab.OBJ_ABSOLUTE_URI_COLUMN);
			URI sourceURI = URI.createURI(source);

			if (projectList.contains(PlatformProtocol.getProject(sourceURI))) {
				listImbTypes.add(row);
				if (!objToIFile.containsKey(source)) {
					objToIFile.put(source, PlatformProtocol.getWorkspaceFile(sourceURI));
				}
			}
		}

		if (!listImbTypes.isEmpty()) {

			for (Iterator iterator = listImbTypes.iterator(); iterator.hasNext();) {
				IRow row = (IRow) iterator.next();

				String namespace = (String) row.getColumnValue(typeTab.TYPE_NAMESPACE_COLUMN);
				String name = (String) row.getColumnValue(typeTab.TYPE_NAME_COLUMN);

				if (IEConstants.INDEX_QNAME_DATA_TYPE.equals(qn)
						|| (qn.getNamespace().equals(namespace) && name.equals(qn.getLocalName()))) {
					boolean isComplex = (Boolean) row.getColumnValue(typeTab.IS_COMPLEX_COLUMN);
					QName qnType = new QName(namespace, name);

					ArtifactElement artEl = null;

					if (!isComplex) {
						artEl = new SimpleBusinessObjectArtifact(
								(IFile) objToIFile.get((String) row.getColumnValue(typeTab.OBJ_ABSOLUTE_URI_COLUMN)), qnType);
					} else {
						artEl = new ArtifactElement(
								(IFile) objToIFile.get((String) row.getColumnValue(typeTab.OBJ_ABSOLUTE_URI_COLUMN)), qnType);
						;
					}
					artList.add(artEl);
				}
			}

		}

		// Get all of the Global Elements
		listImbTypes.clear();
		XsdFeatureTable feaTab = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
		IRow[] rows = feaTab.selectRows(new String[] { "XsiTables.IsElementColumn" }, new Object[] { true });
		for (IRow row : rows) {

			String source = (String) row.getColumnValue(feaTab.OBJ_ABSOLUTE_URI_COLUMN);
			if (source != null && !source.isEmpty()) {
				URI sourceURI = URI.createURI(source);

				// Only features that come from .xsd files in the searched projects are kept.
				if (sourceURI.fileExtension().equals("xsd")) {
					IProject proj = PlatformProtocol.getProject(sourceURI);
					if (proj != null && projectList.contains(proj)) {
						listImbTypes.add(row);
						if (!objToIFile.containsKey(source)) {
							objToIFile.put(source, PlatformProtocol.getWorkspaceFile(sourceURI));
						}
					}
				}
			}
		}

		if (!listImbTypes.isEmpty()) {

			for (Iterator iterator = listImbTypes.iterator(); iterator.hasNext();) {
				IRow row = (IRow) iterator.next();

				String name = (String) row.getColumnValue(feaTab.FEATURE_NAME_COLUMN);
				String namespace = (String) row.getColumnValue(feaTab.FEATURE_NAMESPACE_COLUMN);

				if (IEConstants.INDEX_QNAME_DATA_TYPE.equals(qn)
						|| (qn.getNamespace().equals(namespace) && name.equals(qn.getLocalName()))) {
					QName qnType = new QName(namespace, name);

					ArtifactElement artEl = new ArtifactElement(
							(IFile) objToIFile.get((String) row.getColumnValue(feaTab.OBJ_ABSOLUTE_URI_COLUMN)), qnType);
					artEl.setIsElement(true);
					;
					artList.add(artEl);
				}
			}

		}

		// Entries are collated by display name before return. Callers that merge further results
		// sort again.
		IndexSystemUtils.collateNamedElements(artList);
		return artList;
	}

	/**
	 * Utility to return all of the related element (Types and Elements) for a
	 * given project context and a QName to filter on, which may be generic
	 * 
	 * @param project
	 *            the project to search when libraries are not included
	 * @param qn
	 *            the QName to use to filter on (partial generic supported)
	 * @param includeLibs
	 *            indicates if you want to search all Application Libraries in
	 *            the workspace instead
	 * @return A List of related business object artifacts
	 */
	public static List getWorkspaceArtifactElements(IProject project, QName qn, boolean includeLibs) {
		List artList = new ArrayList();

		// Collect the projects to search
		List projectList = new ArrayList();
		// The given project is searched only when includeLibs is false.
		projectList.add(project);

		// Use all the libraries in the workspace if requested
		if (includeLibs) {
			// The list is replaced, not extended, so with includeLibs set the given project itself
			// is searched only if it is one of the workspace libraries.
			projectList = ApplicationLibraryHelper.getAllLibrariesInWorkspace();
		}

		// Get a list of all the types (from the message set cache) which
		// are contained in the projectList
		XsdTypeTable typeTab = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdTypeTable();
		IRow[] typeRows = typeTab.selectRows(new String[0], new String[0]);

		List listImbTypes = new ArrayList();

		Map objToIFile = new HashMap();

		for (IRow row : typeRows) {
			String source = (String) row.getColumnValue(typeTab.OBJ_ABSOLUTE_URI_COLUMN);
			URI sourceURI = URI.createURI(source);

			if (projectList.contains(PlatformProtocol.getProject(sourceURI))) {
				listImbTypes.add(row);
				if (!objToIFile.containsKey(source)) {
					objToIFile.put(source, PlatformProtocol.getWorkspaceFile(sourceURI));
				}
			}
		}

		if (!listImbTypes.isEmpty()) {

			for (Iterator iterator = listImbTypes.iterator(); iterator.hasNext();) {
				IRow row = (IRow) iterator.next();

				String namespace = (String) row.getColumnValue(typeTab.TYPE_NAMESPACE_COLUMN);
				String name = (String) row.getColumnValue(typeTab.TYPE_NAME_COLUMN);

				if (IEConstants.INDEX_QNAME_DATA_TYPE.equals(qn)
						|| (qn.getNamespace().equals(namespace) && name.equals(qn.getLocalName()))) {
					boolean isComplex = (Boolean) row.getColumnValue(typeTab.IS_COMPLEX_COLUMN);
					QName qnType = new QName(namespace, name);

					ArtifactElement artEl = null;

					if (!isComplex) {
						artEl = new SimpleBusinessObjectArtifact(
								(IFile) objToIFile.get((String) row.getColumnValue(typeTab.OBJ_ABSOLUTE_URI_COLUMN)), qnType);
					} else {
						artEl = new ArtifactElement(
								(IFile) objToIFile.get((String) row.getColumnValue(typeTab.OBJ_ABSOLUTE_URI_COLUMN)), qnType);
						;
					}
					artList.add(artEl);
				}
			}

		}

		// Get all of the Global Elements
		listImbTypes.clear();
		XsdFeatureTable feaTab = XSIModelPlugin.getDefault().getMSetCacheSchema().getMxsdFeatureTable();
		IRow[] rows = feaTab.selectRows(new String[] { "XsiTables.IsElementColumn" }, new Object[] { true });
		for (IRow row : rows) {

			String source = (String) row.getColumnValue(feaTab.OBJ_ABSOLUTE_URI_COLUMN);
			if (source != null && !source.isEmpty()) {
				URI sourceURI = URI.createURI(source);

				// The same .xsd-only and project-membership rules apply as in the project-scoped
				// search.
				if (sourceURI.fileExtension().equals("xsd")) {
					IProject proj = PlatformProtocol.getProject(sourceURI);
					if (proj != null && projectList.contains(proj)) {
						listImbTypes.add(row);
						if (!objToIFile.containsKey(source)) {
							objToIFile.put(source, PlatformProtocol.getWorkspaceFile(sourceURI));
						}
					}
				}
			}
		}

		if (!listImbTypes.isEmpty()) {

			for (Iterator iterator = listImbTypes.iterator(); iterator.hasNext();) {
				IRow row = (IRow) iterator.next();

				String name = (String) row.getColumnValue(feaTab.FEATURE_NAME_COLUMN);
				String namespace = (String) row.getColumnValue(feaTab.FEATURE_NAMESPACE_COLUMN);

				if (IEConstants.INDEX_QNAME_DATA_TYPE.equals(qn)
						|| (qn.getNamespace().equals(namespace) && name.equals(qn.getLocalName()))) {
					QName qnType = new QName(namespace, name);

					ArtifactElement artEl = new ArtifactElement(
							(IFile) objToIFile.get((String) row.getColumnValue(feaTab.OBJ_ABSOLUTE_URI_COLUMN)), qnType);
					artEl.setIsElement(true);
					;
					artList.add(artEl);
				}
			}

		}

		IndexSystemUtils.collateNamedElements(artList);
		return artList;
	}

	/**
	 * Utility to return a Sorted List of the passed in Named Elements
	 * 
	 * @param namedElements
	 *            list to sort
	 */

	public static void collateNamedElements(List<? extends INamedElement> namedElements) {
		// The list is sorted in place with the same collation rules as the array variant.
		// Collections.sort is stable, so entries with null display names keep their relative
		// position.
		Collections.sort(namedElements, new Comparator<INamedElement>() {

			public boolean equals(Object obj) {
				return false;
			}

			private Collator collator = Collator.getInstance();

			public int compare(INamedElement node1, INamedElement node2) {

				if (node1.getDisplayName() == null || node2.getDisplayName() == null) {
					return 0;
				}
				return collator.compare(node1.getDisplayName(), node2.getDisplayName());
			}
		});

	}

	private static HashMap fTypeQNameToDisplayName;

	private static HashSet<String> fArtifactElementExtensionSet;

	/**
	 * The string and the char array hold the same two delimiter characters, ':' and '/', and must
	 * be kept in step.
	 */
	public static final String NAMESPACE_BIDI_DELIMS = ":/";

	public static final char[] NAMESPACE_BIDI_DELIMS_CHARS = { ':', '/' };

}
