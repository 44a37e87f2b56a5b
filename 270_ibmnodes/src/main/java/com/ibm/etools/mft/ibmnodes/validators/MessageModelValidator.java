package com.ibm.etools.mft.ibmnodes.validators;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.validators.INodePropertiesValidator;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.flow.builder.MessageFlowMarkers;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.mft.uri.protocol.ProjectRelativePathResolver;
import com.ibm.etools.mft.uri.search.ApplicationsLibraryVisibleArtifactsSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DocumentRootHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DocumentRootInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Validates the message model properties of a node whose message domain is DFDL.
 */
public class MessageModelValidator implements INodePropertiesValidator {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Left curly bracket used to find the beginning of the namespace package.
	 */
	private final String NS_DELIM_1 = "{"; //$NON-NLS-1$

	/**
	 * Right curly bracket used to find the end of a namespace package.
	 */
	private final String NS_DELIM_2 = "}"; //$NON-NLS-1$

	/**
	 * Per-call state: validateNodeProperties overwrites these fields on every call, so one
	 * instance must not validate two nodes at once.
	 */
	protected String errorMessage;
	protected IResource resource;
	protected String href;
	protected FCMNode node;
	protected List<EStructuralFeature> properties;
	private String nodeDisplayName;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.fcb.validators.INodePropertiesValidator#validateNodeProperties(com.ibm.etools.eflow.FCMNode, java.util.List,
	 * org.eclipse.core.resources.IResource, java.lang.String)
	 */
	public String validateNodeProperties(FCMNode aNode, List<EStructuralFeature> aProperties, IResource aResource, String aHref) {

		// Every exception below is logged and swallowed, and the method returns null on every
		// path; problems reach the user only as markers added to the resource.
		try {

			this.node = aNode;
			this.properties = aProperties;
			this.resource = aResource;
			this.href = aHref;

			this.nodeDisplayName = MOF.getNodeDisplayName(aNode);

			/**
			 * Find the properties that need to be validated.
			 */
			EStructuralFeature messageDefFileFeature = aProperties.get(0);
			// The order of aProperties is fixed: index 0 is the message definition file, 1 the
			// domain, 2 the message model. A shorter list throws, and the exception is logged.
			EStructuralFeature messageDomainFeature = aProperties.get(1);
			EStructuralFeature messageModelFeature = aProperties.get(2);

			/**
			 * If the message model property has been promoted, its value cannot be resolved here, so there is nothing to validate.
			 */
			boolean messageRefIsPromoted = MOF.isNodeAttributePromoted((FCMBlock) aNode, (org.eclipse.emf.ecore.EAttribute) messageModelFeature);

			// A promoted property is set on the enclosing flow, so the value read here would not
			// be the one used.
			if (messageRefIsPromoted) {

				return null;

			}
			/**
			 * We can now find out what the message definition file is.
			 */
			String dfdlFile = (String) aNode.eGet(messageDefFileFeature);
			String dfdlDomain = (String) aNode.eGet(messageDomainFeature);
			String dfdlMsgName = (String) aNode.eGet(messageModelFeature);

			/**
			 * A value of the form "{xyz}" is a namespace reference, so record a dependency on it.
			 */
			if ("DFDL".equals(dfdlDomain) || "XMLNSC".equals(dfdlDomain)) { //$NON-NLS-1$ //$NON-NLS-2$

				// Example: "{mylib}" records a reference to the namespace "{mylib}" in the
				// builder's reference table. Values that only start with "{" are skipped.
				if ((dfdlFile != null) && (dfdlFile.startsWith(NS_DELIM_1))) {

					if ((dfdlFile != null) && (dfdlFile.endsWith(NS_DELIM_2))) {

						// Strips the two braces: "{abc}" gives "abc". This is rebuilt into the
						// same braced string on the next lines.
						String namespaceName = dfdlFile.substring(1, dfdlFile.length() - 1);

						ReferencedTable depGraphTable = (ReferencedTable) (URIPlugin.getInstance().getDependencyGraphSchema()
								.getTable("Builder.ReferenceTable")); //$NON-NLS-1$

						// The cast assumes the flow resource is a file; any other kind throws a
						// ClassCastException, which is logged by the outer catch.
						IFile fileContainingReference = (IFile) aResource;
						String targetNamespace = NS_DELIM_1 + namespaceName + NS_DELIM_2;
						String uri = EcoreUtil.getURI(aNode).toString();
						String refType = aNode.getDisplayName();

						depGraphTable.addReference(fileContainingReference, targetNamespace, uri, refType);

					}

				}

			}

			/**
			 * If the domain is not DFDL, then we can't do anything with it
			 */
			if ((dfdlDomain == null) || (!"DFDL".equals(dfdlDomain))) { //$NON-NLS-1$

				// The XMLNSC domain stops here, after its dependency has been recorded above; only
				// DFDL goes on to be checked.
				return null;
			}

			/**
			 * If the dfdlFile or msgName is empty, then we can't do anything with it
			 */
			if ((dfdlFile == null) || (dfdlFile.trim().length() == 0)) {

				return null;

			}

			if ((dfdlMsgName == null) || (dfdlMsgName.trim().length() == 0)) {

				return null;

			}

			/**
			 * We currently only handle xsd files, so if the target file is not an xsd, we can ignore it.
			 */
			if (!dfdlFile.endsWith(".xsd")) { //$NON-NLS-1$

				// The test is case sensitive, so ".XSD" is skipped too.
				return null;
			}

			/**
			 * Get the data that we need to perform various validations.
			 */
			RootData rootData = getRootData((IFile) aResource, dfdlFile);

			if (rootData == null) {

				return null;

			}

			/**
			 * Does the specified file have any document roots in it?
			 */
			boolean fileHasRoots = doesFileHaveDocumentRoots(rootData);

			if (!fileHasRoots) {

				return null;

			}

			/**
			 * Here we will check to see if the message name is is a child of the specified DFDL model (taking an optional library name into
			 * consideration).
			 */
			boolean messageIsInRootsList_outsideOfAllApplicationsAndLibraries = does_Message_Exist_In_List(rootData.getRootsNotInLibraries(),
					dfdlMsgName);
			boolean messageIsInRootsList_insideOfAtLeastOneApplicationOrLibrary = does_Message_Exist_In_List(rootData.getRootsOnlyInLibraries(),
					dfdlMsgName);

			// A message name that is in no root list is not reported here; this validator only
			// reports name clashes.
			if ((!messageIsInRootsList_outsideOfAllApplicationsAndLibraries) && (!messageIsInRootsList_insideOfAtLeastOneApplicationOrLibrary)) {

				return null;

			}

			/**
			 * We need to know if a library name is being referenced
			 */
			String referencedLibraryName = getLibraryPrefix(dfdlFile);

			/**
			 * We need to check for 3 possible cases:
			 * 
			 * 1. There is no library being referenced, and there are document roots outside of the libraries. Nothing more to check. 2. There is no
			 * library being referenced, and all document roots are in libraries. If the message is also defined in another library file, an error is
			 * reported. 3. There is a library reference. Nothing more to check here.
			 */

			/**
			 * Handle case # 3
			 */
			if (referencedLibraryName != null) {

				/**
				 * Strip the braces to get the plain library name.
				 */
				String isolatedLibNamespacePrefixName = referencedLibraryName.substring(1, referencedLibraryName.length() - 1);

				// The result is computed but not used; this branch always returns null.
				boolean libExistsInLibraryList = rootData.isInLibraryList(isolatedLibNamespacePrefixName);

				return null;
			}

			/**
			 * Handle case #1
			 */
			if (rootData.getRootsNotInLibraries().size() > 0)
			{

				// We are done
				return null;

			}

			/**
			 * Handle case #2
			 */
			if (rootData.getRootsOnlyInLibraries().size() <= 0) {

				return null;
			}

			/**
			 * See if there is a match in the list of document roots for all libraries.
			 */
			DocumentRootInfo docRootFoundInALibrary = getDocRoot(dfdlFile, dfdlMsgName, rootData.getRootsOnlyInLibraries());

			if (docRootFoundInALibrary == null)
			{

				return null;

			}

			/**
			 * Next, see whether another library file also defines the same message
			 */
			RootData allRoots = getRootData_For_All_XSD_Files(aResource.getProject());

			if (allRoots != null) {

				// A clash means the same "{namespace}:name" is defined in a different library or
				// application file.
				boolean messageIsInALibraryFile = does_Message_Exist_In_Another_Library_File(docRootFoundInALibrary, allRoots);

				if (messageIsInALibraryFile) {

					/**
					 * Report the name clash
					 */
					MessageFlowMarkers.addNodeMarker(aResource, IMarker.SEVERITY_ERROR, NLS.bind(IBMNodesResources.QNameClashError_message_model,
							new Object[] { nodeDisplayName, dfdlMsgName, dfdlFile }), aHref);

				}

			}

		} catch (Exception e) {

			IBMNodesPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);

		}

		return null;
	}

	/**
	 * Get the first document root in the specified list that comes from a library or application, is defined in the specified file and has the
	 * specified message name.
	 * 
	 * 
	 * @param dfdlFile
	 *            The path of a resource relative to the root of the project (dfdlFile)
	 * @param dfdlMsgName
	 *            The message name to match up with what is specified in the file
	 * @param ils
	 *            The list of doc roots that are defined in a library (or applications) to inspect in order to find a match.
	 * @return the matching document root, or null if there is none
	 */
	private DocumentRootInfo getDocRoot(String dfdlFile, String dfdlMsgName, List<DocumentRootInfo> ils) {

		// Returns the first match in list order, or null if any argument is null or nothing
		// matches.
		DocumentRootInfo directlyMatchedFilesFromWorkspace = null;

		if ((dfdlMsgName != null) && (ils != null) && (dfdlFile != null)) {

			Iterator<DocumentRootInfo> rootiter = ils.iterator();

			DocumentRootInfo nextRoot = null;

			String internal_form = null;

			while (rootiter.hasNext()) {

				nextRoot = rootiter.next();

				if (nextRoot.isFromALibraryOrApplication()) {

					/**
					 * See if the location of the file (minus the leading package) match up with what was specified in the message flow message root
					 */
					if (dfdlFile.equals(nextRoot.getResource().getFullPath().removeFirstSegments(1).toString())) {

						internal_form = getInternalValueForDFDL(nextRoot.getRoot());

						if (internal_form.equals(dfdlMsgName)) {

							directlyMatchedFilesFromWorkspace = nextRoot;

							break;

						}

					}

				}
			}
		}

		return directlyMatchedFilesFromWorkspace;
	}

	/**
	 Go through the list of provided DocumentRootInfo objects and determine if there exists the same doc root (namespace and name) in another
	 library file. Do not include a Flag if it finds the same root in the same file. 
	 * @param doc_root The doc root to check for elsewhere
	 * @param aRootData The object containing all of the known document roots for all files.
	 * @return true if the same document root is found in any library file other than the one that is defined in the doc root object passed in
	 */
	private boolean does_Message_Exist_In_Another_Library_File(DocumentRootInfo doc_root, RootData aRootData) {

		// Returns false when either argument is null or the roots list is null.
		boolean strong_warning_found_at_least_once = false;

		if ((aRootData != null) && (doc_root != null)) {

			if (aRootData.getRootsOnlyInLibraries() != null) {

				// Get the resource that is owned by the doc root that is passed in
				IFile file_containing_specified_doc_root = doc_root.getResource();

				String internal_form = getInternalValueForDFDL(doc_root.getRoot());

				/*
				 * Only a document root found in a different file counts.
				 */
				Iterator<DocumentRootInfo> rootiter = aRootData.getRootsOnlyInLibraries().iterator();

				DocumentRootInfo nextRoot = null;

				while (rootiter.hasNext()) {

					nextRoot = rootiter.next();

					/**
					 * First, we only care if the owning resource is a library or application
					 */
					if (nextRoot.isFromALibraryOrApplication()) {

						/**
						 * Second, we don't want to take into account if the root is owned by the same file
						 */
						if (nextRoot.getResource().getFullPath().toString().equals(file_containing_specified_doc_root.getFullPath()
								.toString())) {

							/**
							 * Another doc root exists in the same file, so move on to the next one
							 */
							continue;

						}

						String internalform = getInternalValueForDFDL(nextRoot.getRoot());

						if (internalform.equals(internal_form)) {

							strong_warning_found_at_least_once = true;

							break;

						}

					}

				}

			}

		}

		return strong_warning_found_at_least_once;
	}

	/**
	 * Given a list of document root objects, see if there exists a document root whose internal/canonical name matches the one that is passed in.
	 * 
	 * @param aList
	 *            List of objects of type {@link DocumentRootInfo} to compare another string against for equality
	 * @param message_name_to_compare
	 *            The value to use in the comparison
	 * @return true if at least one <code>DocumentRootInfo</code> object in the list provided matches the value passed in
	 */
	private boolean does_Message_Exist_In_List(List<DocumentRootInfo> aList, String message_name_to_compare) {

		// Names are compared in "{namespace}:name" form, so message_name_to_compare must be in
		// that form.
		boolean found_at_least_one = false;

		if ((aList != null) && (message_name_to_compare != null)) {

			XSDElementDeclaration currentRootInThisList = null;

			String intForm = null;

			Iterator<DocumentRootInfo> iter = aList.iterator();

			while (iter.hasNext()) {

				currentRootInThisList = ((DocumentRootInfo) iter.next()).getRoot();

				intForm = getInternalValueForDFDL(currentRootInThisList);

				if (intForm.equals(message_name_to_compare)) {

					found_at_least_one = true;

					break;

				}

			}

		}

		return found_at_least_one;
	}

	/**
	 * Builds the internal form "{namespace}:name" of an element declaration.
	 */
	private String getInternalValueForDFDL(XSDElementDeclaration eleDcl) {

		// A null or empty namespace gives "{}", e.g. element "Order" with no namespace becomes
		// "{}:Order", and with namespace "urn:x" becomes "{urn:x}:Order".
		return "{" + ((eleDcl.getTargetNamespace() != null && eleDcl.getTargetNamespace().length() > 0) ? eleDcl.getTargetNamespace() : "") + "}" + ":" //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
				+ eleDcl.getName();
	}

	/**
	 * A check for whether or not a name is starting with a "{", so we can tell if there is a namespace package name specified.
	 * 
	 * @param refPropertyValue
	 *            The name that may or may not be a namespace package name reference.
	 * @return The namespace package name (including the braces), if the refPropertyValue is a namespace package name reference.
	 */
	protected String getLibraryPrefix(String refPropertyValue) {

		String namespacePrefix = null;

		if ((refPropertyValue != null)) {

			int firstNamespacePrefixOpenBraceIndex = refPropertyValue.indexOf(NS_DELIM_1);
			int lastNamespacePrefixCloseBraceIndex = refPropertyValue.lastIndexOf(NS_DELIM_2);

			// Examine the property value to see if it contains a namespace prefix
			if ((firstNamespacePrefixOpenBraceIndex == 0) && (lastNamespacePrefixCloseBraceIndex != -1)
					&& (lastNamespacePrefixCloseBraceIndex > firstNamespacePrefixOpenBraceIndex)
					&& (lastNamespacePrefixCloseBraceIndex - firstNamespacePrefixOpenBraceIndex > 1)) {

				namespacePrefix = refPropertyValue.substring(firstNamespacePrefixOpenBraceIndex, lastNamespacePrefixCloseBraceIndex + 1);

			}

		}

		return namespacePrefix;
	}

	/**
	 * Simple class to manager the list of lists.
	 */
	public class RootData {

		List<DocumentRootInfo> allDocumentRoots = null;
		List<DocumentRootInfo> allDocumentRootsMinusLibraries = null;

		List<DocumentRootInfo> rootsNotInLibaries = null;
		List<DocumentRootInfo> rootsOnlyInLibaries = null;

		boolean divideListsDone = false;

		List<String> listOfLibraries = null;

		boolean librariesAccountedFor = false;

		/**
		 * all holds the roots including libraries and applications, withoutLibrary holds them
		 * excluding those; the lists are kept by reference, not copied.
		 */
		public RootData(List<DocumentRootInfo> all, List<DocumentRootInfo> withoutLibrary) {

			allDocumentRoots = all;
			allDocumentRootsMinusLibraries = withoutLibrary;

			listOfLibraries = new ArrayList<String>();

		}

		private boolean isFileInThisList(String name, List<DocumentRootInfo> aList) {

			boolean isHere = false;

			if ((name != null) && (aList != null) && (aList.size() > 0)) {

				Iterator<DocumentRootInfo> iter = null;
				DocumentRootInfo nextObj = null;
				IResource res = null;

				iter = aList.iterator();

				while (iter.hasNext()) {

					nextObj = iter.next();

					res = nextObj.getResource();

					if ((res != null) && (res.getFullPath().toString().equals(name))) {

						isHere = true;

						break;

					}

				}

			}

			return isHere;
		}

		/**
		 * Runs once; later getter calls return the cached lists, so changes to the input lists
		 * after the first call are not seen.
		 */
		private void divideLists()
		{

			if (divideListsDone) {

				return;
			}

			// Both lists start empty so the getters never return null, even when an input list is
			// null.
			rootsNotInLibaries = new ArrayList<DocumentRootInfo>(); // Has to be instantiated in case nothing is put in the list
			rootsOnlyInLibaries = new ArrayList<DocumentRootInfo>();// Has to be instantiated in case nothing is put in the list

			if ((allDocumentRoots != null) && (allDocumentRootsMinusLibraries != null)) {

				Iterator<DocumentRootInfo> iter = allDocumentRootsMinusLibraries.iterator();
				DocumentRootInfo nextObj = null;

				List<String> filesWithRootsNotInLibraries = new ArrayList<String>();

				String nextString = null;

				while (iter.hasNext()) {

					/**
					 * Extract the "name" of the file, so we can do comparisons between that and the current list we are processing
					 */
					nextObj = iter.next();

					nextString = nextObj.getResource().getFullPath().toString();

					/**
					 * Only process the information we need to generate and return
					 */
					if ((isFileInThisList(nextString, allDocumentRoots)) && (!(filesWithRootsNotInLibraries.contains(nextString)))) {

						filesWithRootsNotInLibraries.add(nextString);

					}

				}

				/**
				 * If we found additional files, then we need to create a list of the ones that are in Libraries only
				 */
				if (filesWithRootsNotInLibraries.size() > 0) {

					rootsOnlyInLibaries = createLibrariesOnlyList(allDocumentRoots, filesWithRootsNotInLibraries);

				}
				/**
				 * Else, all of the doc roots are in libraries
				 */
				else {

					// No excluded-library roots matched, so every root is treated as library-only
					// and the same list object is shared.
					rootsOnlyInLibaries = allDocumentRoots;

					generateLibrariesList(rootsOnlyInLibaries);

				}

				// The non-library list is the input list itself, not a filtered copy.
				rootsNotInLibaries = allDocumentRootsMinusLibraries;

			}

			/**
			 * Remember that this processing was done
			 */
			divideListsDone = true;

		}

		/**
		 * This method should only be called if the allDocumentRoots list contains ONLY document roots defined in libraries
		 * 
		 * 
		 * @param aList
		 *            of items to process and create a list of libraries from
		 */
		private void generateLibrariesList(List<DocumentRootInfo> aList) {

			if (librariesAccountedFor) {

				return;
			}

			if (aList != null) {

				Iterator<DocumentRootInfo> iter = aList.iterator();
				DocumentRootInfo obj = null;

				while (iter.hasNext()) {

					obj = iter.next();

					if (obj.isFromALibraryOrApplication()) {

						String libName = obj.getOwningLibraryOrApplication().getName();

						if (!(listOfLibraries.contains(libName))) {

							listOfLibraries.add(libName);

						}

					}

				}

			}

			librariesAccountedFor = true;

		}

		/**
		 * A root is added once for each listed file whose path differs from its own, so with two
		 * or more files the result can contain duplicates.
		 */
		private List<DocumentRootInfo> createLibrariesOnlyList(List<DocumentRootInfo> allRootsList, List<String> filesWithRootsNotInLibraries) {

			List<DocumentRootInfo> doc_roots_in_only_Libaries = new ArrayList<DocumentRootInfo>();

			if ((allRootsList != null) && (filesWithRootsNotInLibraries != null)) {

				if ((allRootsList.size()) > 0 && (filesWithRootsNotInLibraries.size() > 0)) {

					// compile the "List"

					Iterator<String> iter = null;
					Iterator<DocumentRootInfo> iter2 = null;

					DocumentRootInfo currentObj = null;
					String currentString = null;

					iter = filesWithRootsNotInLibraries.iterator();

					while (iter.hasNext()) {

						currentString = iter.next();

						iter2 = allRootsList.iterator();

						while (iter2.hasNext()) {

							currentObj = iter2.next();

							if (!(currentObj.getResource().getFullPath().toString().equals(currentString))) {

								doc_roots_in_only_Libaries.add(currentObj);

								/**
								 * Collect the library names at the same time
								 */
								String libName = currentObj.getOwningLibraryOrApplication().getName();

								if (!(listOfLibraries.contains(libName))) {

									listOfLibraries.add(libName);

								}

							}

						}

					}

				}

			}

			return doc_roots_in_only_Libaries;
		}

		/**
		 * @param aPrefix
		 *            Simple name of the the library to check if it is in the list of all doc roots
		 * @return Is the specified library name in the list of doc roots from all libraries composed of doc roots
		 */
		public boolean isInLibraryList(String aPrefix) {

			boolean isLibInList = false;

			if ((aPrefix != null) && (listOfLibraries != null)) {

				isLibInList = listOfLibraries.contains(aPrefix);

			}

			return isLibInList;
		}

		public List<DocumentRootInfo> getRootsNotInLibraries() {

			divideLists();

			return rootsNotInLibaries;
		}

		public List<DocumentRootInfo> getRootsOnlyInLibraries() {

			divideLists();

			return rootsOnlyInLibaries;
		}
	}
	

	/**
	 * Get data that will be used to check for the presence of document roots in all XSD files visible to a project
	 * 
	 * @param aProjectHandle
	 *            the project whose visible XSD files are inspected
	 * @return the collected document root data
	 */
	protected RootData getRootData_For_All_XSD_Files(IProject aProjectHandle) {

		RootData data = null;

		List<DocumentRootInfo> l1 = null;
		List<DocumentRootInfo> l2 = null;

		l1 = new ArrayList<DocumentRootInfo>(); // Need to make sure this is never null
		l2 = new ArrayList<DocumentRootInfo>(); // Need to make sure this is never null

		/**
		 * This list (possibly) contains document roots for the specified model, along with possible document roots in other libraries that may or may
		 * not be added to the current project as dependencies.
		 */
		List<DocumentRootInfo> allLibModels = DocumentRootHelper.getAllDocumentRootsVisibleToMessageBrokerProject_Only_XSDFiles(aProjectHandle,
				true, true);

		// An empty or null result leaves the fresh empty list, so RootData never receives null.
		if ((allLibModels != null) && (allLibModels.size()) > 0) {

			l1 = allLibModels;

		}

		/**
		 * This list (possibly) contains document roots for the specified model
		 */
		List<DocumentRootInfo> libMinusApps = DocumentRootHelper.getAllDocumentRootsVisibleToMessageBrokerProject_Only_XSDFiles(aProjectHandle, true,
				false);

		if ((libMinusApps != null) && (libMinusApps.size()) > 0) {

			l2 = libMinusApps;

		}

		data = new RootData(l1, l2);

		return data;
	}

	/**
	 * Get data that will be used to check for the presence of document roots in a resource
	 * 
	 * @param aResourceHandle
	 *            the file that holds the reference
	 * @param aPathRelativeToProject
	 *            the referenced path, optionally starting with a "{library}" prefix
	 * @return the collected document root data, or null if either argument is null
	 */
	protected RootData getRootData(IFile aResourceHandle, String aPathRelativeToProject) {
		/**
		 * We need to know if a library name is being referenced
		 */
		String referencedLibraryName = getLibraryPrefix(aPathRelativeToProject);

		if (referencedLibraryName != null) {

			/**
			 * Trim off the library prefix, including its braces
			 */
			if (aPathRelativeToProject.indexOf(referencedLibraryName) != -1) {

				// The prefix sits at index 0, so taking the substring after its length removes it:
				// "{lib}x/y.xsd" becomes "x/y.xsd".
				aPathRelativeToProject = aPathRelativeToProject.substring(referencedLibraryName.length());

			}

		}

		/**
		 * Else no prefix is being used
		 */

		List<DocumentRootInfo> l1 = null;
		List<DocumentRootInfo> l2 = null;

		RootData data = null;

		l1 = new ArrayList<DocumentRootInfo>(); // Need to make sure this is never null
		l2 = new ArrayList<DocumentRootInfo>(); // Need to make sure this is never null

		/**
		 * If there are no parameters, then we can exit here,
		 */
		if ((aPathRelativeToProject != null) && (aResourceHandle != null)) {

			ProjectRelativePathResolver matcher = new ProjectRelativePathResolver();

			/**
			 * We can now create the actual path that we need to resolve to a file
			 */
			String filenameToSearchFor = aPathRelativeToProject;

			/**
			 * One resource set is shared by both searches.
			 */
			URIResourceSet aResourceSet = new URIResourceSet();

			// The same path is resolved twice with one resource set: first including applications
			// and libraries (false), then excluding them (true). The two lists feed RootData's
			// split.
			IFile context = aResourceHandle;
			ApplicationsLibraryVisibleArtifactsSearchPath search = null;

			/**
			 * First collect the document roots of all matching files, including those in applications and libraries
			 */
			search = new ApplicationsLibraryVisibleArtifactsSearchPath(context, false);

			/**
			 * Here we call the method to actually resolve the path (relative to the project) to a file in the workspace
			 */
			ISearchMatch[] matches = matcher.resolveURI(new Path(filenameToSearchFor), search);

			if (matches != null) {

				/**
				 * Since the same name can exist in several places in the workspace, more than one file may match the provided name.
				 */
				if (matches.length > 0) {

					// Only workspace matches are read; other ISearchMatch kinds are ignored.
					for (int i = 0; i < matches.length; i++) {

						ISearchMatch sm = matches[i];

						/**
						 * Do the appropriate cast
						 */
						if (sm instanceof WorkspaceSearchMatch) {

							WorkspaceSearchMatch wsm = (WorkspaceSearchMatch) sm;

							/**
							 * Now we can go and extract the document roots that are present from the file (and add each to the existing list)
							 */
							List<DocumentRootInfo> currentRoots = com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DocumentRootHelper
									.getallDocumentRootsFromFile(wsm.getFileHandle(), aResourceSet);

							if ((currentRoots != null) && (currentRoots.size() > 0)) {

								l1.addAll(currentRoots);

							}

						}

					}

				}

			}

			/**
			 * Then collect them again, this time leaving out those defined in applications and libraries
			 */
			search = new ApplicationsLibraryVisibleArtifactsSearchPath(context, true);

			matches = matcher.resolveURI(new Path(filenameToSearchFor), search);

			if (matches != null) {

				if (matches.length > 0) {

					for (int i = 0; i < matches.length; i++) {

						ISearchMatch sm = matches[i];

						/**
						 * Do the appropriate cast
						 */
						if (sm instanceof WorkspaceSearchMatch) {

							WorkspaceSearchMatch wsm = (WorkspaceSearchMatch) sm;

							/**
							 * Now we can go and extract the document roots that are present from the file (and add each to the existing list)
							 */
							List<DocumentRootInfo> currentRoots = com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DocumentRootHelper
									.getallDocumentRootsFromFile(wsm.getFileHandle(), aResourceSet);

							if ((currentRoots != null) && (currentRoots.size() > 0)) {

								l2.addAll(currentRoots);

							}

						}

					}

				}

			}

			/**
			 * Create the object that will hold/manage/extract information for the specified model.
			 */
			data = new RootData(l1, l2);

		}

		return data;
	}

	/**
	 * @param data
	 *            object containing document root information for a specified model
	 * @return Does the specified model/file contain any document roots, inside or outside of the applications or libraries
	 */
	private boolean doesFileHaveDocumentRoots(RootData data) {

		boolean hasRoots = false;

		if (data != null) {

			// The getters trigger the list split, so calling them here also caches it.
			hasRoots = ((data.getRootsNotInLibraries() != null && data.getRootsNotInLibraries().size() > 0) || (data.getRootsOnlyInLibraries() != null && data.getRootsOnlyInLibraries().size() > 0));

		}

		return hasRoots;
	}
}
