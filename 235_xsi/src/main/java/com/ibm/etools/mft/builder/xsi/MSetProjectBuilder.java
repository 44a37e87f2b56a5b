package com.ibm.etools.mft.builder.xsi;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.QName;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.selectors.ProjectSelectOperation;
import com.ibm.etools.mft.builder.xsi.model.AllXsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.Alphabet;
import com.ibm.etools.mft.builder.xsi.model.InvalidSchemaException;
import com.ibm.etools.mft.builder.xsi.model.MSetCacheSchema;
import com.ibm.etools.mft.builder.xsi.model.MessageSetsTable;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.XsdModelGroupTable;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.builder.xsi.model.XsiTableModelConstants;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ElementDeclarationHelper;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDDisallowedSubstitutions;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDProhibitedSubstitutions;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWildcard;

/**
 * Incremental project builder for MSet projects. An MSet project is any project 
 * which contains a messageSet.mset file. XML Schema information about the MSet Projects's
 *  elements, types and attributes, which have public scope, is recorded in the MSet Cache Schema.
 * 
 */

public class MSetProjectBuilder extends AbstractBuilder {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public final static String BUILDER_ID = "com.ibm.etools.mft.builder.xsi.MSetProjectBuilder"; //$NON-NLS-1$
	/**
	 * Created anew in every buildStart and set to null in buildEnd; every processor loads its
	 * model through it, so a file loaded by MxsdProcessor is found again by AllMxsdProcessor in
	 * the same build without a second parse.
	 */
	private ResourceSet _rset;
	/**
	 * Collects the mxsd files handled during one build; buildEnd clears it so nothing carries over
	 * into the next build.
	 */
	private final List _files = new ArrayList();
	/**
	 * Name of the project folder that holds messageSet.mset, found in buildStart, or null when
	 * there is none; isBuildable compares against it and every processor writes it into the
	 * MESSAGE_SET_NAME columns and the composed message set URIs.
	 */
	private String _msetName;
	/**
	 * Composes the message set URIs stored in the MSET_URI columns for global attributes,
	 * elements, complex types and simple types, always from _msetName plus the declaration's
	 * namespace and name.
	 */
	private final MXSDPublicGlobalSymbolsAdapter _msetComposer;
	/**
	 * The cache schema is fetched once from the plugin's default instance and each table field
	 * below is taken from it here, so all writes of this builder go to the tables of that one
	 * schema, whose commit is called in buildEnd and clean.
	 */
	private final MSetCacheSchema schema;
	private final MessageSetsTable msetTable;
	private final XsdFeatureTable featureTable;
	private final XsdTypeTable typeTable;
	private final XsdModelGroupTable modelGroupTable;
	private final AllXsdFeatureTable allFeatureTable;

	public MSetProjectBuilder() {
		super();
		_msetComposer = new MXSDPublicGlobalSymbolsAdapter();
		schema = XSIModelPlugin.getDefault().getMSetCacheSchema();
		msetTable = schema.getMessageSetsTable();
		featureTable = schema.getMxsdFeatureTable();
		typeTable = schema.getMxsdTypeTable();
		modelGroupTable = schema.getMxsdModelGroupTable();
		allFeatureTable = schema.getAllMxsdFeatureTable();	
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#buildEnd(IProgressMonitor)
	 */
	protected void buildEnd(IProgressMonitor monitor) throws CoreException {
		// The superclass finishes its part of the build before the per-build state is dropped;
		// commit comes last so that every insert and delete made while processing the build's
		// files is included in it.
		super.buildEnd(monitor);
		_rset = null;
		_files.clear();
		_msetName = null;
		schema.commit();
	}

	/** 
	 * Prepares the resource set and locates the message set folder of this project
	 * @param monitor progress monitor for progress reporting
	 * @throws CoreException any problem reported by the superclass
	 */
	protected void buildStart(IProgressMonitor monitor) throws CoreException {
		super.buildStart(monitor);
		// A new resource set per build means models loaded in earlier builds are never reused, so
		// each build reads the current file contents.
		_rset = new URIResourceSet();
		
		// Find the message set folder
		IProject project = getProject();
		try {
			// Only the direct children of the project are examined, so a message set folder nested
			// deeper inside another folder is not found.
			IResource[] children = project.members();
			for (int i = 0; i < children.length; i++) {
				IResource child = children[i];
				if (child.getType() == IResource.FOLDER) {
					IFolder folder = (IFolder) child;
					IResource msetFile = folder.findMember("messageSet.mset");
					if (msetFile != null) {
						// The first folder containing messageSet.mset wins and the loop stops; the
						// URI converter is bound to that folder. If no folder matches, or
						// members() fails, _msetName stays null and the resource set keeps its
						// default converter.
						_msetName = child.getName();
						_rset.setURIConverter(new PluggableURIConverter(child));
						break;
					}
				}
			}
		} catch (CoreException e) {
			// ignored, the message set folder stays unknown
		}
	}
	
	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#clearTablesOnFullBuild(IProgressMonitor)
	 */
	protected void clearTablesOnFullBuild(IProgressMonitor monitor) {
		// Before a full build, every row of this project is removed from each of the five tables.
		// The same select operation is reused for the first four tables by switching only the URI
		// column, because each table exposes its own column object; the all-features table gets an
		// operation of its own.
		super.clearTablesOnFullBuild(monitor);
		ProjectSelectOperation op = new ProjectSelectOperation(getProject()
				.getName(), featureTable.OBJ_ABSOLUTE_URI_COLUMN);
		featureTable.deleteRows(op);
		
		op.setAbsUriColumn(typeTable.OBJ_ABSOLUTE_URI_COLUMN);
		typeTable.deleteRows(op);
		
		op.setAbsUriColumn(msetTable.OBJ_ABSOLUTE_URI_COLUMN);
		msetTable.deleteRows(op);
		
		op.setAbsUriColumn(modelGroupTable.OBJ_ABSOLUTE_URI_COLUMN);
		modelGroupTable.deleteRows(op);
		
		ProjectSelectOperation op1 = new ProjectSelectOperation(getProject()
				.getName(), allFeatureTable.OBJ_ABSOLUTE_URI_COLUMN);
		allFeatureTable.deleteRows(op1);
	}

	private void constructDFA(IFile file, IProgressMonitor monitor) {
	}
	
	public String getBuilderId() {
		return BUILDER_ID;
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#isBuildable(IFile)
	 */
	public boolean isBuildable(IFile file) {
		
		/* Check whether this file is the MSet or one of its schemas */
		if ("messageSet.mset".equals(file.getName())) {
			return true;
		}
		
		// An mxsd qualifies only inside the message set folder, while messageSet.mset above is
		// accepted anywhere. With _msetName "MySet", MySet/a.mxsd and MySet/sub/b.mxsd (first
		// segment MySet, more than one segment) are buildable, other/a.mxsd is not, and a.mxsd at
		// the project root fails the segment count; when _msetName is null, equals returns false
		// for every path.
		String ext = file.getFileExtension();
		if (ext != null && "mxsd".equals(ext)) { //$NON-NLS-1$
			/*
			 * only an MXSD below the message set folder of this project is buildable
			 */
			IPath path = file.getProjectRelativePath();
			if (path.segmentCount() > 1 && path.segment(0).equals(_msetName)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * This is always passive, so we return true.
	 */
	public boolean isPassive() {
		return true;
	}

	/**
	 * Records an added mxsd file in the cache tables. For an added messageSet.mset file
	 * the message set table is updated and all mxsd files below it which are not in
	 * the current delta are processed as well.
	 * 
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processAddedFile(IFile, IProgressMonitor)
	 */
	protected void processAddedFile(IFile file, IProgressMonitor monitor) throws CoreException {

		String fileName = file.getFileExtension();
		
		if ("mxsd".equals(fileName)) {
			try {			
				// Both processors load the same file through the shared resource set; if the
				// MxsdProcessor constructor throws InvalidSchemaException, control jumps to the
				// catch and the AllMxsdProcessor step is skipped for this file as well. buildMxsd
				// returns true once it has processed the schema, so the file is then recorded.
				MxsdProcessor mxsdProcessor = this.new MxsdProcessor(file);
				boolean createSuccess = mxsdProcessor.buildMxsd(monitor);
				if(createSuccess){
					_files.add(file);
				}
				
				// Runs after the MxsdProcessor step on purpose: AllMxsdProcessor decides whether a
				// complex type is global by looking it up in the type table, which the line above
				// has just filled for this file's types.
				new AllMxsdProcessor(file).buildMxsd(monitor);
				
			} catch (InvalidSchemaException ex) {
				/* an invalid mxsd is skipped */
			}			
		} else if ("messageSet.mset".equals(file.getName())) {
			// The message set row is rebuilt first. A null delta means nothing beyond this row is
			// done here; otherwise the mxsd files below the mset folder are collected and the ones
			// that the delta does not already contain are processed through this same method.
			new MSetProcessor(file).buildMSetFile(monitor);
			
			IResourceDelta delta = getDelta(getProject());
			if (delta != null) {
				FindMxsdDeltaVisitor mxsdDeltaVisitor = new FindMxsdDeltaVisitor();
				// The delta is visited from the project root, so this set holds every mxsd the
				// delta mentions anywhere in the project, whatever its kind of change.
				delta.accept(mxsdDeltaVisitor);

				FindMxsdResourceVisitor mxsdResourceVisitor = new FindMxsdResourceVisitor();
				IFile mset = file;
				IContainer parent = mset.getParent();
				// Walks the folder that holds messageSet.mset and all its subfolders, collecting
				// every mxsd file found on disk.
				parent.accept(mxsdResourceVisitor);

				/* Remove all the files that are in the delta because they will be processed in processAddedFile */
				mxsdResourceVisitor.mxsdFiles.removeAll(mxsdDeltaVisitor.deltaMxsdFiles);

				Iterator iter = mxsdResourceVisitor.mxsdFiles.iterator();
				while (iter.hasNext()) {
					IFile file1 = (IFile) iter.next();
					// The recursive call lands in the mxsd branch because every collected file has
					// the mxsd extension, so each one gets both the MxsdProcessor and the
					// AllMxsdProcessor treatment.
					processAddedFile(file1, monitor);
				}
			}
		}
	}

	/**
	 * Rebuilds the cache table rows of a changed mxsd file, or the message set
	 * table row of a changed messageSet.mset file.
	 * 
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processChangedFile(IFile,
	 *      IProgressMonitor)
	 */
	protected void processChangedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		
		// A changed mxsd is rebuilt exactly as an added one, by deleting and reinserting its rows.
		// A changed messageSet.mset only rebuilds the message set row; unlike processAddedFile, it
		// does not sweep the mxsd files below it.
		String fileExt = file.getFileExtension();
		
		if ("mxsd".equals(fileExt)) {
			try{
				MxsdProcessor mxsdProcessor = this.new MxsdProcessor(file);
				boolean createSuccess = mxsdProcessor.buildMxsd(monitor);
				if(createSuccess){
					_files.add(file);
				}
				
				new AllMxsdProcessor(file).buildMxsd(monitor);
				
			} catch (InvalidSchemaException ex) {
				/* an invalid mxsd is skipped */
			}			
		}else if("messageSet.mset".equals(file.getName())){
			/* when the MSet file has changed, call the MSetProcessor to update the MSet table */
			new MSetProcessor(file).buildMSetFile(monitor);		
		}
	}

	/**
	 * This method is called when a file is removed. For a messageSet.mset file all
	 * rows of its message set are removed; for an mxsd file all rows recorded
	 * for this file are removed.
	 * 
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processRemovedFile(IFile,
	 *      IProgressMonitor)
	 */
	protected void processRemovedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		
		// Removing messageSet.mset removes every row whose message set name equals the folder that
		// held it, in all five tables; for /Proj/MySet/messageSet.mset the criterion value is
		// MySet. Rows are matched on that name alone.
		if("messageSet.mset".equals(file.getName())){
			// get the name of the message set folder
			
			String msetName = file.getParent().getName();
			// The column is named by its string key here, while the build code uses the tables'
			// column constants.
			String[] criterionColumns = new String[] { "XsiTables.MessageSetNameColumn" };
			String[] criterionValues = new String[] { msetName };			
			
			msetTable.delete(criterionColumns, criterionValues);
			featureTable.delete(criterionColumns, criterionValues);
			typeTable.delete(criterionColumns, criterionValues);
			modelGroupTable.delete(criterionColumns, criterionValues);	
			allFeatureTable.delete(criterionColumns, criterionValues);
			
		}else if("mxsd".equals(file.getFileExtension())){
			
			// The key must be built exactly as in the two buildMxsd methods, from the platform URI
			// of the file, or the delete would miss the rows they inserted. The message set table
			// is left untouched for an mxsd.
			String[] criterionColumns = new String[] { 
					"OBJ_ABSOLUTE_URI" };
			String[] criterionValues = new String[] { 
					PlatformProtocol.createForResource(file) };			
			
			featureTable.delete(criterionColumns, criterionValues);
			typeTable.delete(criterionColumns, criterionValues);
			modelGroupTable.delete(criterionColumns, criterionValues);
			allFeatureTable.delete(criterionColumns, criterionValues);
		}		
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#clean(IProgressMonitor)
	 */
	protected void clean(IProgressMonitor monitor) throws CoreException {
		// Commit is called after the superclass's cleaning so that the table changes it makes are
		// included.
		super.clean(monitor);
		schema.commit();
	}

	/**
	 * This visitor class finds all mxsd files in a directory and its
	 * subdirectories
	 */
	private static class FindMxsdResourceVisitor implements IResourceVisitor {
		/**
		 * Collected resources are all mxsd files; the visitor returns false for files since they
		 * have no members and true for folders, projects and the root, so an accept on any
		 * container descends the whole subtree.
		 */
		public Set mxsdFiles = new HashSet();

		FindMxsdResourceVisitor() {
		}

		/**
		 * Returning true tells the visit to continue into a container's members; returning false
		 * for a file ends that branch.
		 */
		public boolean visit(IResource resource) throws CoreException {
			// collects mxsd files and descends into containers

			switch (resource.getType()) {
			case IResource.FILE:
				if ("mxsd".equals(resource.getFileExtension())) {
					mxsdFiles.add(resource);
				}
				return false;
			case IResource.FOLDER:
			case IResource.PROJECT:
			case IResource.ROOT:
				return true;
			default:
				// Do nothing, we only want files
				return false;
			}
		}
	}

	/**
	 * This visitor class finds all mxsd files in a resource delta
	 */
	private static class FindMxsdDeltaVisitor implements IResourceDeltaVisitor {
		/**
		 * Holds every mxsd file resource named in the delta, whether it was added, changed or
		 * removed, because the delta kind is not checked.
		 */
		public Set deltaMxsdFiles = new HashSet();

		FindMxsdDeltaVisitor() {
		}

		/**
		 * Same rule as the resource visitor: containers are descended, files are recorded when
		 * their extension is mxsd and not descended.
		 */
		public boolean visit(IResourceDelta delta) throws CoreException {
			final IResource deltaResource = delta.getResource();

			switch (deltaResource.getType()) {
			case IResource.FILE:
				if ("mxsd".equals(deltaResource.getFileExtension())) {
					deltaMxsdFiles.add(deltaResource);
				}
				return false;
			case IResource.FOLDER:
			case IResource.PROJECT:
			case IResource.ROOT:
				return true;
			default:
				// Do nothing, we only want files
				return false;
			}
		}
	}
	
	/**
	 * Records the top-level declarations of one mxsd file. The constructor loads the schema and
	 * fixes the namespace and prefix; buildMxsd must then be called, which deletes the file's old
	 * rows, reads the schema's blockDefault into the three flags and dispatches each top-level
	 * component to a build method that fills a shared row and inserts it.
	 */
	private class MxsdProcessor{
		
		final IFile file;
		/**
		 * The prefix chosen for the target namespace in the constructor; it is put into every
		 * QName this processor creates, including type QNames whose namespace comes from another
		 * schema.
		 */
		final String prefix;
		final String namespace;
		final XSDSchema xsdSchema;
		/**
		 * All three start false and are switched on only by buildMxsd from the schema's
		 * blockDefault; the is*Blocked methods read them, so they hold the right values only after
		 * buildMxsd has started.
		 */
		boolean blockSubstitutionDefault = false;
		boolean blockExtensionDefault = false;
		boolean blockRestrictionDefault = false;
		
		
		MxsdProcessor(IFile mxsdFile)throws InvalidSchemaException{
			
			file = mxsdFile;		  					
			
			// Refreshing an out-of-sync file makes the workspace view match the disk before
			// loading; a failed refresh is ignored and the current state is loaded anyway.
			if (!file.isSynchronized(IResource.DEPTH_ZERO)) {
				try {
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e) {
					/* Tough luck, the changes that just occurred to the file
					are not reflected in our in-memory view -- so use it anyway */
				}
			}

			// loadMxsd returns null when the resource is missing or loading throws, and the
			// constructor turns that into InvalidSchemaException, which the callers catch to skip
			// the file.
			xsdSchema = loadMxsd(file);
			if (xsdSchema == null)
				throw new InvalidSchemaException();
			else
				namespace = xsdSchema.getTargetNamespace();
			
			// The prefix is taken from the first entry of the schema's prefix map whose namespace
			// equals the target namespace; map iteration order decides which of several matching
			// prefixes is used. Without a match, null is passed and QName.getPrefixForNamespace
			// picks the prefix from the namespace alone.
			String foundPrefix = null;
			Map qNamePrefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
			Set namespaceEntries = qNamePrefixToNamespaceMap.keySet();
			Iterator iter = namespaceEntries.iterator();
			while (iter.hasNext()) {
				final Object key = iter.next(); 
				if (qNamePrefixToNamespaceMap.get(key).equals(namespace)) {
					foundPrefix = QName.getPrefixForNamespace((String) key, namespace);						
					break;
				}
			}

			if (foundPrefix != null)
				prefix = foundPrefix;
			else
				prefix = QName.getPrefixForNamespace(null, namespace);	
			
		}
		
		/**
		 * This method should be called after the model is loaded.
		 * Records the global attributes, elements, types and model groups
		 * of the schema in the cache tables
		 */
		boolean buildMxsd(IProgressMonitor monitor) {
			/* 
			 * delete the rows of this schema file in the feature, type and
			 * model group tables: remove the outdated values
			 */
			String mxsdUri = PlatformProtocol.createForResource(file);
			// Old rows of this file are found by its platform URI, the same value written into
			// every inserted row, so a rebuild replaces them. The all-features table is not
			// cleared here; AllMxsdProcessor does that.
			String[] criterionColumns = new String[] { "OBJ_ABSOLUTE_URI" };
			String[] criterionValues = new String[] { mxsdUri };
			/* we also need to filter on the name duo : name + namespace, but 
			 * we can ignore this because MSet builder only works on the whole files*/
			featureTable.delete(criterionColumns, criterionValues);
			typeTable.delete(criterionColumns, criterionValues);
			modelGroupTable.delete(criterionColumns, criterionValues);
			 
			// Each blockDefault value switches on its own flag and ALL switches on all three. For
			// blockDefault="extension restriction", extension and restriction become true and
			// substitution stays false.
			Iterator iterator = xsdSchema.getBlockDefault().iterator();
			while (iterator.hasNext()) {
				XSDDisallowedSubstitutions subst = (XSDDisallowedSubstitutions) iterator.next();
				switch (subst.getValue()) {
					case XSDDisallowedSubstitutions.EXTENSION   : blockExtensionDefault = true;	; 	break;
					case XSDDisallowedSubstitutions.RESTRICTION : blockRestrictionDefault = true; 	break;
					case XSDDisallowedSubstitutions.SUBSTITUTION: blockSubstitutionDefault = true; 	break;
					case XSDDisallowedSubstitutions.ALL         : 
						blockExtensionDefault = blockRestrictionDefault = blockSubstitutionDefault = true; break;
				}
			}
		 
			// Only the schema's own top-level contents are visited; includes, imports, attribute
			// groups, annotations and other kinds match none of the branches below and produce no
			// row.
			Iterator iter = xsdSchema.getContents().iterator();
			// One row object per table is reused for every insert: the URI and message set name
			// are set once here, and each build method overwrites all the per-declaration columns
			// it uses before inserting. Attributes and elements share the feature row and set the
			// same set of columns.
			IRow attrInRowInFeature = new DefaultRow(featureTable);

			/* use these two information when inserting rows */
			attrInRowInFeature.setColumnValue(featureTable.OBJ_ABSOLUTE_URI_COLUMN, mxsdUri);
			attrInRowInFeature.setColumnValue(featureTable.MESSAGE_SET_NAME_COLUMN, _msetName);
			
			IRow attrInRowInType = new DefaultRow(typeTable);
			
			/* use these two information when inserting rows */
			attrInRowInType.setColumnValue(typeTable.OBJ_ABSOLUTE_URI_COLUMN, mxsdUri);
			attrInRowInType.setColumnValue(typeTable.MESSAGE_SET_NAME_COLUMN, _msetName);
			
			IRow typeInRowInModelGroup = new DefaultRow(modelGroupTable);
			
			/* use these two information when inserting rows */
			typeInRowInModelGroup.setColumnValue(modelGroupTable.OBJ_ABSOLUTE_URI_COLUMN, mxsdUri);
			typeInRowInModelGroup.setColumnValue(modelGroupTable.MESSAGE_SET_NAME_COLUMN, _msetName);
			// Model group rows differ from the others: the mark-sweep value is set once here
			// rather than in buildGlobalModelGroup, which sets only name and namespace.
			typeInRowInModelGroup.setColumnValue(modelGroupTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
			
			// Complex and simple type definitions both go to buildGlobalType, which tells them
			// apart itself.
			while (iter.hasNext()) {
				XSDSchemaContent content = (XSDSchemaContent) iter.next();
				if (content instanceof XSDAttributeDeclaration) {
					buildGlobalAttribute(attrInRowInFeature, (XSDAttributeDeclaration) content);
				} else if (content instanceof XSDComplexTypeDefinition) {
					buildGlobalType(attrInRowInType, (XSDComplexTypeDefinition) content);
				} else if (content instanceof XSDElementDeclaration) {
					buildGlobalElement(attrInRowInFeature, (XSDElementDeclaration) content);
				} else if (content instanceof XSDSimpleTypeDefinition) {
					buildGlobalType(attrInRowInType, (XSDSimpleTypeDefinition) content);
				} else if (content instanceof XSDModelGroupDefinition) {
					buildGlobalModelGroup(typeInRowInModelGroup, (XSDModelGroupDefinition) content);
				}
			}
			
			// Reached after every top-level component has been handled, so the result is always
			// true.
			return true;
		}
		
		/**
		 * Global attributes are stored with abstract, element and message all false, substitution
		 * blocked true and an empty substitution group, since none of those apply to attributes.
		 */
		private void buildGlobalAttribute(IRow row, XSDAttributeDeclaration attr) {
			
			QName qName = getQName(attr);
			
			/* 
			 * fill the row which will be inserted into the feature table
			 */
			
			row.setColumnValue(featureTable.FEATURE_NAME_COLUMN, qName.name);
			row.setColumnValue(featureTable.FEATURE_NAMESPACE_COLUMN, qName.namespace);
			row.setColumnValue(featureTable.IS_ABSTRACT_COLUMN, Boolean.FALSE);
			row.setColumnValue(featureTable.IS_ELEMENT_COLUMN, Boolean.FALSE);
			row.setColumnValue(featureTable.IS_MESSAGE_COLUMN, Boolean.FALSE);
			row.setColumnValue(featureTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
			String mxsdUri = _msetComposer.composeUriForGlobalAttribute(_msetName, attr.getTargetNamespace(), attr.getName());
			row.setColumnValue(featureTable.MSET_URI_COLUMN,mxsdUri);
			row.setColumnValue(featureTable.SUBSTITUTION_BLOCKED_COLUMN, Boolean.TRUE);
			
			row.setColumnValue(featureTable.SUBSTITUTION_GROUP_NAME_COLUMN, ""); //$NON-NLS-1$
			row.setColumnValue(featureTable.SUBSTITUTION_GROUP_NAMESPACE_COLUMN, ""); //$NON-NLS-1$
			
			// The type QName takes the type's own namespace, so an attribute of a built-in type
			// records the XML Schema namespace, not this file's.
			QName typeName = getQName(attr.getType());
			row.setColumnValue(featureTable.TYPE_NAME_COLUMN, typeName.name);
			row.setColumnValue(featureTable.TYPE_NAMESPACE_COLUMN, typeName.namespace);
			
			featureTable.insert(row);
		}
		
		/**
		 * Fills the shared feature row for a top-level element; abstract, message, substitution
		 * and type columns come from the declaration.
		 */
		private void buildGlobalElement(IRow row, XSDElementDeclaration elem) {
			
			QName qName = getQName(elem);
			
			/* 
			 * fill the row which will be inserted into the feature table
			 */
			
			row.setColumnValue(featureTable.FEATURE_NAME_COLUMN, qName.name);
			row.setColumnValue(featureTable.FEATURE_NAMESPACE_COLUMN, qName.namespace);
			Boolean isAbstract = elem.isAbstract()? Boolean.TRUE : Boolean.FALSE;
			row.setColumnValue(featureTable.IS_ABSTRACT_COLUMN, isAbstract );
			row.setColumnValue(featureTable.IS_ELEMENT_COLUMN, Boolean.TRUE);
			
			// An element counts as a message when the schema helper returns a non-null message
			// object for it.
			final Boolean isMessage = MXSDSchemaHelper.getInstance().isMRMessage(elem) != null ? Boolean.TRUE : Boolean.FALSE;
			row.setColumnValue(featureTable.IS_MESSAGE_COLUMN, isMessage);									
			row.setColumnValue(featureTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
			String mxsdUri = _msetComposer.composeUriForGlobalElement(_msetName, elem.getTargetNamespace(), elem.getName());
			row.setColumnValue(featureTable.MSET_URI_COLUMN,mxsdUri);
			
			// Uses the blockDefault flags read in buildMxsd, so a schema with
			// blockDefault="substitution" marks every element blocked.
			Boolean isSubstBlocked = isSubstitutionBlocked(elem);
			row.setColumnValue(featureTable.SUBSTITUTION_BLOCKED_COLUMN, isSubstBlocked);
			
			XSDElementDeclaration substitutionTypeName = elem.getSubstitutionGroupAffiliation();
			// An element with no substitution group is stored as its own group head: Order in
			// namespace N records Order and N. An element with substitutionGroup="Order" records
			// Order's name and namespace instead. The QName built below only carries those two
			// values.
			if (substitutionTypeName == null){
				row.setColumnValue(featureTable.SUBSTITUTION_GROUP_NAME_COLUMN, qName.name);
				row.setColumnValue(featureTable.SUBSTITUTION_GROUP_NAMESPACE_COLUMN, qName.namespace);
			}else{
				String qNameLocalPart = substitutionTypeName.getName();
				String qNameNamespace = substitutionTypeName.getTargetNamespace();
				QName substitutionQName = new QName(null, qNameNamespace, qNameLocalPart); 
				row.setColumnValue(featureTable.SUBSTITUTION_GROUP_NAME_COLUMN, substitutionQName.name);
				row.setColumnValue(featureTable.SUBSTITUTION_GROUP_NAMESPACE_COLUMN, substitutionQName.namespace);
			}
			
			QName typeName = getQName(elem.getType());
			row.setColumnValue(featureTable.TYPE_NAME_COLUMN, typeName.name);
			row.setColumnValue(featureTable.TYPE_NAMESPACE_COLUMN, typeName.namespace);
			
			featureTable.insert(row);
		}
		
		/**
		 * Defaults suit a simple type: empty alphabet, restriction, nothing blocked, not abstract.
		 * A complex type overrides all of them from its definition; a simple type changes only the
		 * URI.
		 */
		private void buildGlobalType(IRow row, XSDTypeDefinition type){
			QName[] alphabet = new QName[0];
			Integer derivationMethod = XsiTableModelConstants.RESTRICTION;
			Boolean isExtensionBlocked = Boolean.FALSE, 
			isRestrictionBlocked = Boolean.FALSE, 
			isAbstract = Boolean.FALSE;
			boolean isComplex = false;
			String mxsdUrl = "";
			if (type instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;				
				
				/* Alphabet */
				Alphabet alphabetModel = new Alphabet(complexType);
				// An alphabet that cannot be computed leaves the empty array from the start, so
				// the row is still inserted.
				try {
					alphabet = alphabetModel.computeAlphabet();					
				} catch (InvalidSchemaException e) {
					// the empty alphabet is kept
				}
				
				/* Derivation method */
				switch (complexType.getDerivationMethod().getValue()) {
					// Only an explicit extension is recorded as EXTENSION; restriction and any
					// other derivation value fall to RESTRICTION.
					case XSDDerivationMethod.EXTENSION: derivationMethod = XsiTableModelConstants.EXTENSION; break;
					case XSDDerivationMethod.RESTRICTION:
					default:  derivationMethod = XsiTableModelConstants.RESTRICTION; break;
				} 
				
				// Abstract and the two blocked values come from the type definition, and the
				// blocked checks also honour the schema's blockDefault flags.
				isAbstract = complexType.isAbstract();
				isComplex = true;
				isExtensionBlocked = isExtensionBlocked(complexType);
				isRestrictionBlocked = isRestrictionBlocked(complexType);		
				
				/* URI of the complex type*/
				mxsdUrl = _msetComposer.composeUriForGlobalComplexType(_msetName, type.getTargetNamespace(), type.getName());
			} else {
				isAbstract = false;
				isComplex = false;				
				
				/* URI of the simple type*/
				mxsdUrl = _msetComposer.composeUriForGlobalSimpleType(_msetName, type.getTargetNamespace(), type.getName());
			}
			
			
			/* 
			 * fill the row which will be inserted into the type table
			 */
			 
			row.setColumnValue(typeTable.ALPHABET_COLUMN, alphabet);
			// An anonymous base type has no name and is stored with an empty name through
			// getQName.
			QName baseTypeName = getQName(type.getBaseType());			
			row.setColumnValue(typeTable.BASE_TYPE_NAME_COLUMN, baseTypeName.name);
			row.setColumnValue(typeTable.BASE_TYPE_NAMESPACE_COLUMN, baseTypeName.namespace);
			row.setColumnValue(typeTable.DERIVATION_METHOD_COLUMN, derivationMethod);
			row.setColumnValue(typeTable.EXTENSION_BLOCKED_COLUMN, isExtensionBlocked);
			row.setColumnValue(typeTable.IS_ABSTRACT_COLUMN, isAbstract ? Boolean.TRUE : Boolean.FALSE);
			row.setColumnValue(typeTable.IS_COMPLEX_COLUMN, isComplex ? Boolean.TRUE : Boolean.FALSE);
			row.setColumnValue(typeTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
			row.setColumnValue(typeTable.MSET_URI_COLUMN, mxsdUrl);
			row.setColumnValue(typeTable.RESTRICTION_BLOCKED_COLUMN, isRestrictionBlocked);
			// The type's own QName uses its target namespace with this schema's prefix.
			QName typeName = getQName(type);
			row.setColumnValue(typeTable.TYPE_NAME_COLUMN, typeName.name);
			row.setColumnValue(typeTable.TYPE_NAMESPACE_COLUMN, typeName.namespace);		
			
			typeTable.insert(row);
		}
		
		/**
		 * Only name and namespace vary per group; a null name or namespace is stored as an empty
		 * string so these columns never hold null.
		 */
		private void buildGlobalModelGroup(IRow row, XSDModelGroupDefinition modelGroup){

			String modelGroupName = modelGroup.getName();
			if (modelGroupName == null) {
				modelGroupName = ""; //$NON-NLS-1$
			}	
			row.setColumnValue(modelGroupTable.MODEL_GROUP_NAME_COLUMN, modelGroupName);
			
			String modelGroupNameSpace =  modelGroup.getTargetNamespace();
			if (modelGroupNameSpace == null) {
				modelGroupNameSpace = ""; //$NON-NLS-1$
			}
			row.setColumnValue(modelGroupTable.MODEL_GROUP_NAMESPACE_COLUMN, modelGroupNameSpace);
			
			modelGroupTable.insert(row);
		}
		
		/** Return a qualified name for the specified attribute */
		private final QName getQName(XSDAttributeDeclaration attr) {
			// Uses the schema's target namespace rather than the attribute's own; for a top-level
			// attribute of this file the two are the same.
			String name = attr.getName();
			return new QName(prefix, namespace, name);
		}
		
		/** Return a qualified name for the specified element */
		private final QName getQName(XSDElementDeclaration elem) {
			String name = elem.getName();
			return new QName(prefix, namespace, name);
		}
		
		/** Return a qualified name for the specified type */
		private final QName getQName(XSDTypeDefinition type) {
			// Anonymous types get an empty name; the namespace is the type's own, so a type from
			// another namespace keeps that namespace while still carrying this schema's prefix.
			String name = type.getName();
			if (name == null) 
				name = ""; //$NON-NLS-1$
			String ns_uri = type.getTargetNamespace();
			return new QName(prefix, ns_uri, name);
		}
		
		private XSDSchema loadMxsd(IFile file) {
			
			// The file is addressed by its platform resource URI through the build's shared
			// resource set, which returns the already loaded resource when the same file was
			// loaded earlier in the build.
			URI uri = PlatformProtocol.createResourceUri(file.getFullPath());
			try {
				// Any exception, including an empty contents list or a first content that is not
				// an XSDSchema, makes the method return null.
				Resource res = _rset.getResource(uri, true);
				if (res == null) 
					return null; 
				else
					return (XSDSchema)res.getContents().get(0);
				
			} catch (Exception e){
				return null;
			}
		}
		
		/**
		 * This type/schema is considered extension blocked. Using xsi:type with an 
		 * extension type to a block extension type is invalid */
		private Boolean isExtensionBlocked(XSDComplexTypeDefinition type){
			// A schema-wide blockDefault of extension wins outright; otherwise the type's own
			// block list decides, where ALL or EXTENSION gives TRUE. block="restriction" gives
			// FALSE here but TRUE in isRestrictionBlocked.
			if (blockExtensionDefault)
				return Boolean.TRUE;
			
			Iterator iterator = type.getBlock().iterator();
			while (iterator.hasNext()) {
				XSDProhibitedSubstitutions subst = (XSDProhibitedSubstitutions) iterator.next();
				switch (subst.getValue()) {
				case XSDProhibitedSubstitutions.ALL			: 	return Boolean.TRUE;
				case XSDProhibitedSubstitutions.EXTENSION	: 	return Boolean.TRUE;
				}
			}
			return Boolean.FALSE;
		}
		
		/**
		 * This type/schema is considered restriction blocked. Using xsi:type with a
		 *  restriction type to a block restriction type is invalid */
		private Boolean isRestrictionBlocked(XSDComplexTypeDefinition type){
			// Mirror of isExtensionBlocked for restriction: the schema default wins, otherwise ALL
			// or RESTRICTION in the type's block list gives TRUE.
			if (blockRestrictionDefault)
				return Boolean.TRUE;
			
			Iterator iterator = type.getBlock().iterator();
			while (iterator.hasNext()) {
				XSDProhibitedSubstitutions subst = (XSDProhibitedSubstitutions) iterator.next();
				switch (subst.getValue()) {
					case XSDProhibitedSubstitutions.ALL			: 	return Boolean.TRUE;
					case XSDProhibitedSubstitutions.RESTRICTION	: 	return Boolean.TRUE;
				}
			}
			return Boolean.FALSE;
		}
		
		/** This element declaration is considered substitution blocked. Using xsi:type 
		 * with a substitution type to a block substitution type is invalid */
		private Boolean isSubstitutionBlocked(XSDElementDeclaration elem){
			// Elements use the disallowed-substitutions list of their block attribute; the schema
			// default or an ALL or SUBSTITUTION entry makes the element blocked.
			if (blockSubstitutionDefault)
				return Boolean.TRUE;
			
			Iterator iterator = elem.getBlock().iterator();
			while (iterator.hasNext()) {
				XSDDisallowedSubstitutions subst = (XSDDisallowedSubstitutions) iterator.next();
				switch (subst.getValue()) {
					case XSDDisallowedSubstitutions.ALL			: 	return Boolean.TRUE;
					case XSDDisallowedSubstitutions.SUBSTITUTION: 	return Boolean.TRUE;
				}
			}
			return Boolean.FALSE;
		}

	}
	
	/**
	 * Writes the message set table row for one messageSet.mset file; the constructor only
	 * refreshes the file, and buildMSetFile deletes the old row, loads the model and inserts the
	 * new row.
	 */
	private class MSetProcessor{
		
		private final IFile msetFile;
		
		public MSetProcessor(IFile mset){
			msetFile = mset;
			
			// Same refresh rule as for mxsd files: an out-of-sync file is refreshed first and a
			// failed refresh is ignored.
			if (!msetFile.isSynchronized(IResource.DEPTH_ZERO)) {
				try {
					msetFile.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e) {
					/* Tough luck, the changes that just occurred to the file
					are not reflected in our in-memory view -- so use it anyway */
				}
			}
			
		}
		
		public void buildMSetFile(IProgressMonitor monitor){
			// The old row is deleted by the file's platform URI before the model is loaded, so a
			// rebuild never leaves two rows for one file.
			String msetUrl = PlatformProtocol.createForResource(msetFile);
			
			String[] criterionColumns = new String[] { 
					"OBJ_ABSOLUTE_URI" };
			String[] criterionValues = new String[] { msetUrl };
			msetTable.delete(criterionColumns, criterionValues);
			
			URI uri = URI.createURI(msetUrl);
			// Loading is not guarded here, so a failure to load the mset propagates out of
			// processAddedFile or processChangedFile.
			Resource res = _rset.getResource(uri, true);
			// Only the first MRMessageSet in the resource is recorded; the method returns right
			// after inserting its row.
			for (Object o : res.getContents()) {
				if (o instanceof MRMessageSet) {
					MRMessageSet set = (MRMessageSet)o;
					IRow row = new DefaultRow(msetTable);
					
					row.setColumnValue(msetTable.MARK_SWEEP_COLUMN, MarkSweep.ADDED);
					// Worked example for a URI ending in Proj/MySet/messageSet.mset: the folder
					// URI drops messageSet.mset, segmentCount-2 gives the message set name MySet
					// and segmentCount-3 gives the project Proj.
					String folderUrl = uri.trimSegments(1).toString();
					row.setColumnValue(msetTable.MESSAGE_SET_FOLDER_URI_COLUMN, folderUrl);
					String msetId = MessageSetUtils.getMessageSetIDString(set.getCurrentMessageSetId());
					// A null message set id is stored as an empty string.
					row.setColumnValue(msetTable.MESSAGE_SET_ID_COLUMN, msetId == null ? "" : msetId);
					String msetName = uri.segment(uri.segmentCount() - 2);
					row.setColumnValue(msetTable.MESSAGE_SET_NAME_COLUMN, msetName);
					// Wire format names are kept in the order of the message set's reps, then the
					// default rep's name is moved to the front. With [A, B, C] and default B:
					// index 1 removes B and it is reinserted first, giving [B, A, C]. Default A
					// (index 0) leaves the list as is; a default D not in the list (index -1) is
					// only prepended, giving [D, A, B, C].
					List<String> wireFormats = new ArrayList<String>();
					for (Object rep : set.getMRMessageSetRep()) {
						if (rep instanceof MRMessageSetWireFormatRep) {
							MRMessageSetWireFormatRep wfRep = (MRMessageSetWireFormatRep)rep;
							wireFormats.add(wfRep.getName());
						}
					}
					// A default rep that is not a wire format rep leaves the list in its original
					// order.
					MRMessageSetRep rep = set.getDefaultRep();
					if (rep instanceof MRMessageSetWireFormatRep) {
						MRMessageSetWireFormatRep wfRep = (MRMessageSetWireFormatRep)rep;
						String name = wfRep.getName();
						int index = wireFormats.indexOf(name);
						if (index > 0) {
							wireFormats.remove(index);
						}
						if (index != 0) {
							wireFormats.add(0, name);
						}
					}
					String[] wfValues = new String[wireFormats.size()];
					wireFormats.toArray(wfValues);
					row.setColumnValue(msetTable.MRM_WIREFORMATS_COLUMN, wfValues);
					row.setColumnValue(msetTable.OBJ_ABSOLUTE_URI_COLUMN, msetUrl);
					String parser = set.getParserDomain();
					row.setColumnValue(msetTable.PARSER_NAME_COLUMN, parser);
					String project = uri.segment(uri.segmentCount() - 3);
					row.setColumnValue(msetTable.PROJECT_NAME_COLUMN, project);
					msetTable.insert(row);
					
					return;
				}
			}			
		}
		
		
	}
	
	/**
	 * Builds the all-features table for one mxsd: each top-level element and attribute is walked
	 * depth-first through its attributes, base type, model groups and child elements, and every
	 * feature gets rows with its parent names, child names, owning global types, repeat flag and
	 * special-character flags. The stack, messageName, fProcessedGroups and fProcessedElements are
	 * shared by all these recursive calls within one buildMxsd call.
	 */
	private class AllMxsdProcessor{
		
		final IFile file;
		
		final XSDSchema xsdSchema;
		
		final MRMsgCollectionAdapter mrmMsgCollectionAdapter;
		
		/**
		 * Components currently being visited. Callers push a component before building it and pop
		 * it afterwards only if it is still on top; that check both keeps the stack balanced and
		 * decides whether the child's name is added to its parent's children list. isRecursive
		 * searches it for cycles.
		 */
		Stack stack = new Stack();
		
		/**
		 * Platform URI of the file, set at the start of buildMxsd and written into every inserted
		 * row.
		 */
		String docAbsUri = "";
		
		/**
		 * Name of the message element most recently entered, reset to empty for each top-level
		 * declaration; local rows below a message inherit it.
		 */
		String messageName = "";
		
		/**
		 * Maps a nested model group already built to an array of the children list that was filled
		 * and the flag total reached, so a group met again is not walked again.
		 */
		HashMap fProcessedGroups;
		
		/**
		 * Strings made from a parent-name list plus an element's QName; an element is built only
		 * once per such key, which stops endless descent through recursive content.
		 */
		HashSet fProcessedElements;
	
		AllMxsdProcessor(IFile mxsdFile)throws InvalidSchemaException{
			
			file = mxsdFile;		  					
			
			if (!file.isSynchronized(IResource.DEPTH_ZERO)) {
				try {
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException e) {
					/* Tough luck, the changes that just occurred to the file
					are not reflected in our in-memory view -- so use it anyway */
				}
			}

			xsdSchema = loadMxsd(file);
			if (xsdSchema == null)
				throw new InvalidSchemaException();
			
			// The adapter supplies the message model helper used to look up the local group and
			// complex type kinds for the special-character flags.
			mrmMsgCollectionAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdSchema);
			
			fProcessedGroups = new HashMap();
			fProcessedElements = new HashSet();
			
		}
		
		/**
		 * This method should be called after the model is loaded.
		 * Records the global elements and attributes of the schema, together
		 * with their local contents, in the all-features table
		 */
		boolean buildMxsd(IProgressMonitor monitor) {
			// Rows of this file are deleted by URI before the walk, so rows from earlier builds of
			// the file are replaced.
			docAbsUri = PlatformProtocol.createForResource(file);
			/* 
			 * delete the rows of this schema file in the all-features table:
			 * remove the outdated values
			 */
			String[] criterionColumns = new String[] { "OBJ_ABSOLUTE_URI" };
			String[] criterionValues = new String[] { docAbsUri };
			/* we also need to filter on the name duo : name + namespace, but 
			 * we can ignore this because MSet builder only works on the whole files*/
			allFeatureTable.delete(criterionColumns, criterionValues);

			// Only top-level elements and attributes start a walk; types and groups are reached
			// through them.
			Iterator iter = xsdSchema.getContents().iterator();
			
			while (iter.hasNext()) {
				XSDSchemaContent content = (XSDSchemaContent) iter.next();
				if (content instanceof XSDElementDeclaration) {
					XSDElementDeclaration elm = (XSDElementDeclaration) content;
					messageName = "";
					// Each top-level declaration is pushed before its walk so isRecursive can find
					// it again deeper down; messageName is cleared so a message found under an
					// earlier declaration does not leak into this one.
					this.stack.push(elm);
					try{
						
						// A top-level element has no owning types and no parents, and the null
						// reference makes its repeat flag false.
						buildElement(new QName[0], elm, null, true, new QName[0]);
					}catch(Exception e){
						e.printStackTrace();
					}
					// The pop happens only when the declaration is still on top, and the catch
					// above lets the loop continue with the next declaration after a failure.
					if(!this.stack.isEmpty() && elm == this.stack.peek()){
						this.stack.pop();
					}
				}else if(content instanceof XSDAttributeDeclaration){
					XSDAttributeDeclaration attr = (XSDAttributeDeclaration) content;
					messageName = "";
					this.stack.push(attr);
					try{
						
						// Attribute failures are swallowed the same way, but without printing the
						// stack trace.
						buildAttribute(new QName[0], attr, true, new QName[0]);
					}catch(Exception e){
						// ignored, the attribute is skipped
					}
					if(!this.stack.isEmpty() && attr == this.stack.peek()){
						this.stack.pop();
					}
				}
			}

			return true;
		}
		
		/** Return a qualified name for the specified attribute */
		private final QName getQName(XSDAttributeDeclaration attr) {
			// Unlike MxsdProcessor's QNames, these use an empty prefix and the declaration's own
			// namespace, so local declarations keep whatever namespace the schema library assigns
			// them.
			String name = attr.getName();
			String namespace = attr.getTargetNamespace();
			return new QName("", namespace, name); //$NON-NLS-1$
		}
		
		/** Return a qualified name for the specified element */
		private final QName getQName(XSDElementDeclaration elem) {
			String name = elem.getName();
			String namespace = elem.getTargetNamespace();
			return new QName("", namespace, name); //$NON-NLS-1$
		}

		
		private XSDSchema loadMxsd(IFile file) {
			
			URI uri = PlatformProtocol.createResourceUri(file.getFullPath());
			try {
				Resource res = _rset.getResource(uri, true);
				if (res == null) 
					return null; 
				else
					return (XSDSchema)res.getContents().get(0);
				
			} catch (Exception e){
				return null;
			}
		}
		
		/**
		 * Looks a complex type up in the type table by name and namespace, with a null namespace
		 * treated as empty, across the messaging search path starting at this file's project.
		 */
		private IRow[] selectRowForGlobalType(XSDComplexTypeDefinition type){
			final String name = type.getName();
			String namespace = ""; //$NON-NLS-1$
			if(type.getTargetNamespace() != null) {
				namespace = type.getTargetNamespace();
			}
			final String theRealNamespace = namespace;
			
			// These objects override equals to test a String cell against the captured value; for
			// an anonymous type the name is null, String.equals(null) is false, and no row can
			// match.
			Object nameComparisonObject = new Object() {
				public boolean equals(Object name1) {
					if (name1 instanceof String && ((String) name1).equals(name)) 
						return true;
					return false;
				}
				};
			Object nameSpaceComparisonObject = new Object() {
					public boolean equals(Object name1) {
						if (name1 instanceof String && ((String) name1).equals(theRealNamespace)) 
							return true;
						return false;
					}
					};
			String[] columns = {
					"XsiTables.TypeNamespaceColumn",
					"XsiTables.TypeNameColumn"
					};
			Object[] values = {
					nameSpaceComparisonObject,
					nameComparisonObject
					};		

			// The search path makes types recorded by other projects on the messaging path
			// visible, not only those of this project.
			ISearchPath searchPath = new MessagingSearchPath();
			searchPath.setContextResource(file.getProject());

			return typeTable.selectRowsWithSearchPath(columns, values, searchPath);
		}
		
		/**
		 * Same lookup as the overload below, narrowed to global rows whose repeat flag equals the
		 * argument; the Boolean values are matched by equality.
		 */
		private IRow[] selectRowForGlobal(XSDFeature xsdFeature,boolean isRepeating){
			final String name = xsdFeature.getName();
			String namespace = ""; //$NON-NLS-1$
			if(xsdFeature.getTargetNamespace() != null) {
				namespace = xsdFeature.getTargetNamespace();
			}
			final String theRealNamespace = namespace;
			Object nameComparisonObject = new Object() {
				 public boolean equals(Object name1) {
				  if (name1 instanceof String && ((String) name1).equals(name))
				   return true;
				  return false;
				 }
				};
			Object nameSpaceComparisonObject = new Object() {
				 public boolean equals(Object name1) {
				  if (name1 instanceof String && ((String) name1).equals(theRealNamespace))
				   return true;
				  return false;
				 }
				};
				String[] columns = {
				  "XsiTables.FeatureNamespaceColumn",
				  "XsiTables.FeatureNameColumn",
				  "AllXsiTables.isGlobalColumn",
				  "AllXsiTables.IsRepeatingColumn"
				 };
				Object[] values = {
				  nameSpaceComparisonObject,
				  nameComparisonObject,
				  new Boolean(true),
				  new Boolean(isRepeating)
				 };
				ISearchPath searchPath = new MessagingSearchPath();
				searchPath.setContextResource(file.getProject());
			 return allFeatureTable.selectRowsWithSearchPath(columns, values, searchPath);
			
		}
		
		/**
		 * Returns every global row of the feature regardless of its repeat flag, so a feature with
		 * both a repeating and a non-repeating row yields both.
		 */
		private IRow[] selectRowForGlobal(XSDFeature xsdFeature){
			final String name = xsdFeature.getName();
			String namespace = ""; //$NON-NLS-1$
			if(xsdFeature.getTargetNamespace() != null) {
				namespace = xsdFeature.getTargetNamespace();
			}
			final String theRealNamespace = namespace;
			Object nameComparisonObject = new Object() {
				 public boolean equals(Object name1) {
				  if (name1 instanceof String && ((String) name1).equals(name))
				   return true;
				  return false;
				 }
				};
			Object nameSpaceComparisonObject = new Object() {
				 public boolean equals(Object name1) {
				  if (name1 instanceof String && ((String) name1).equals(theRealNamespace))
				   return true;
				  return false;
				 }
				};
				String[] columns = {
					"XsiTables.FeatureNamespaceColumn",
					"XsiTables.FeatureNameColumn",
					"AllXsiTables.isGlobalColumn"
				 };
				Object[] values = {
					nameSpaceComparisonObject,
					nameComparisonObject,
					new Boolean(true)
				 };
				ISearchPath searchPath = new MessagingSearchPath();
				searchPath.setContextResource(file.getProject());
			 return allFeatureTable.selectRowsWithSearchPath(columns, values, searchPath);			
		}
		
		/**
		 * Finds the all-features rows whose whichGroupTypeBelongTo array contains an entry with
		 * the same local name and namespace as the given type, meaning the features already
		 * recorded as belonging to that global type; a non-array cell never matches.
		 */
		private IRow[] selectRowForGlobalType(final QName qName){
			final String theRealNamespace = qName.namespace;
			final String localName = qName.name;
			
			Object nameSpaceComparisonObject = new Object() {
					public boolean equals(Object obj) {
						if (obj instanceof QName[]) {
							for (int i=0; i < ((QName[])obj).length; i++) {
								if (((QName[])obj)[i].name.equals(localName) && ((QName[])obj)[i].namespace.equals(theRealNamespace) ) {
									return true;
								}
							}
						return false;
						}
						return false;
					}
			};
			
			String[] columns = {
					"AllXsiTables.whichGroupTypeBelongToColumn"
					};
			Object[] values = {
					nameSpaceComparisonObject
					};		

			ISearchPath searchPath = new MessagingSearchPath();
			searchPath.setContextResource(file.getProject());

			return allFeatureTable.selectRowsWithSearchPath(columns, values, searchPath);
		}
		
		/**
		 * Returns the names of the given rows in row order, and makes sure each row lists
		 * currElementName among its parents. Parents [A] with current element B become [A, B];
		 * with current element A nothing changes.
		 */
		private QName[] getChildrenForGlobalTypeElement(QName currElementName, IRow[] rows){
			IColumn featureNamespaceColumn = allFeatureTable.getColumn("XsiTables.FeatureNamespaceColumn");
			IColumn featureNameColumn = allFeatureTable.getColumn("XsiTables.FeatureNameColumn");
			
			List list = new ArrayList();
			for(int i = 0; i<rows.length; i++){
				String namespace = (String) rows[i].getColumnValue(featureNamespaceColumn);
				String featureName = (String) rows[i].getColumnValue(featureNameColumn);
				list.add(new QName(null,namespace,featureName));

				// A one-element array so System.arraycopy can append the current element to the
				// parent list.
				QName[] direcParentNames = {currElementName};
				IColumn parentNameColumn = allFeatureTable.getColumn("AllXsiTables.ParentNameColumn");
				QName[] parentNames = (QName[]) rows[i].getColumnValue(parentNameColumn);
				boolean isSameParent = false;
				for(int j = 0; j < parentNames.length; j++){
					if(parentNames[j].name.equals(currElementName.name) && parentNames[j].namespace.equals(currElementName.namespace)){
						isSameParent = true;
						break;
					}
				}
				// The row is deleted, changed and inserted again because its parent array is
				// replaced as a whole.
				if(!isSameParent){
					/* 
					 * the row is deleted and inserted again with the
					 * extended parent names
					 */
					allFeatureTable.deleteRow(rows[i]);
					
					QName[] newParentNames = new QName[parentNames.length + 1];
					System.arraycopy(parentNames, 0, newParentNames, 0, parentNames.length);
					System.arraycopy(direcParentNames,0,newParentNames,parentNames.length,1);
					 
					rows[i].setColumnValue(parentNameColumn, newParentNames);
					allFeatureTable.insert(rows[i]);
				}
			}			
			return (QName[])list.toArray(new QName[list.size()]);
		}
		
		/**
		 * Compares by identity against every stack entry except the top two, which are the
		 * component itself and its direct container. Trace: Root is pushed, then its sequence G1,
		 * then Root again through a reference, giving [Root, G1, Root]; the loop runs for i < 1,
		 * finds Root at index 0 and reports recursion.
		 */
		private boolean isRecursive(XSDComponent component) {	
			for (int i = 0; i<this.stack.size()-2; i++) {
				if (this.stack.get(i)== component) {
					return true;
				}
			}
			return false;			
		}
		
		/**
		 * Handles a global feature met again: if rows exist and there are parent names, the parent
		 * list of matching rows is extended; a repeating use with no repeating row yet adds a
		 * repeating copy. The type names are then merged in. A non-empty result tells the caller
		 * not to insert a new row.
		 */
		private IRow[] updateGlobalForReference(XSDFeature xsdFeature,QName[] fatherName,QName[] typeNames,boolean isRepeating){
			
			IRow[] rows = selectRowForGlobal(xsdFeature);
			int hasRepeatingInDB = 0;

			// With no parent names, as for a top-level declaration, the parent update is skipped
			// and only the type-name merge below can run.
			if(rows.length>0 && fatherName.length != 0){
				/* 
				 * even if this feature has already been in database, we need 
				 * to check whether its parent has also been so, because
				 * this feature can be reused by different parents
				 */ 
				for(int i = 0; i<rows.length; i++){
					IColumn isRepeatingColumn = allFeatureTable.getColumn("AllXsiTables.IsRepeatingColumn");
					boolean isRepeatingInDB = ((Boolean) rows[i].getColumnValue(isRepeatingColumn)).booleanValue();
					// hasRepeatingInDB switches from 0 to 1 at the first repeating row and stays 1
					// after that.
					hasRepeatingInDB = (hasRepeatingInDB == 0 ? (isRepeatingInDB? 1:0) : 1);
					// A non-repeating row always gets the new parents, and a repeating row gets
					// them only for a repeating use. Trace: one non-repeating row with parents
					// [A], repeating use with father [B]: the row becomes [A, B], and since no row
					// was repeating a repeating copy with parents [B] is inserted.
					if(!isRepeatingInDB || (isRepeatingInDB && isRepeating)){
						/* 
						 * the row is deleted and inserted again with the
						 * extended parent names
						 */
						allFeatureTable.deleteRow(rows[i]);
						
						IColumn parentNameColumn = allFeatureTable.getColumn("AllXsiTables.ParentNameColumn");
						QName[] previousFatherName = (QName[])rows[i].getColumnValue(parentNameColumn);
						
						QName[] newFatherName = new QName[previousFatherName.length+fatherName.length];
						System.arraycopy(previousFatherName, 0, newFatherName, 0, previousFatherName.length);
						System.arraycopy(fatherName, 0, newFatherName, previousFatherName.length, fatherName.length);
						 
						rows[i].setColumnValue(parentNameColumn, newFatherName);
						allFeatureTable.insert(rows[i]);
					}
				}
				// The copy is built from the first row, with its parent list replaced by just the
				// current father names.
				if(hasRepeatingInDB == 0 && isRepeating){
					IRow tmpRow = copyRows(rows[0]);
					tmpRow.setColumnValue(allFeatureTable.IS_REPEATING_COLUMN, new Boolean(isRepeating));
					tmpRow.setColumnValue(allFeatureTable.FEATURE_PARENT_NAME_COLUMN, fatherName);
					allFeatureTable.insert(tmpRow);
				}
				
			}
			
			// Selected again because rows may have been deleted and reinserted and a repeating
			// copy added, and the type merge has to reach all of them.
			rows = selectRowForGlobal(xsdFeature);
			
			// The owning type names are appended unless any of them already appears in the row,
			// compared with QName.equals; a row already naming the type stays unchanged.
			if(rows.length>0 && typeNames.length!=0){
				for(int i = 0; i<rows.length; i++){
					IColumn typeNamesColumn = allFeatureTable.getColumn("AllXsiTables.whichGroupTypeBelongToColumn");
					QName[] previousTypeNames = (QName[])rows[i].getColumnValue(typeNamesColumn);
					
					/*
					 * update whichGroupTypeBelongToColumn
					 */
					boolean isExisting = false;
					// The nested loops only set the flag; both arrays are scanned completely.
					for(int j=0; j<previousTypeNames.length; j++){
						for(int s=0; s<typeNames.length; s++){
							if(previousTypeNames[j].equals(typeNames[s])){
								isExisting = true;
							}
						}
					}
					if(!isExisting){
						allFeatureTable.deleteRow(rows[i]);
						 
						QName[] newTypeNames = new QName[previousTypeNames.length+typeNames.length];
						System.arraycopy(previousTypeNames, 0, newTypeNames, 0, previousTypeNames.length);
						System.arraycopy(typeNames, 0, newTypeNames, previousTypeNames.length, typeNames.length);
						 
						rows[i].setColumnValue(typeNamesColumn, newTypeNames );
						allFeatureTable.insert(rows[i]);
					}
				}
			}
			return rows;
			
		}
		
		/**
		 * A global attribute already in the table is only updated; otherwise a new row is created
		 * with element false, repeating false, no children, flag value 0 and no global type.
		 * fatherName is the element whose attributes are being built, or empty for a top-level
		 * attribute.
		 */
		private void buildAttribute(QName[] typeNames, XSDAttributeDeclaration attr, boolean isGlobal, QName[] fatherName){
			
			/*
			 * first check whether this attribute is already in the database
			 * if yes update the row and not insert a new one for the reuse of 
			 * nodes
			 */
			if(isGlobal){
				// Attributes are never treated as repeating uses, so the repeating-copy branch of
				// the update cannot apply to them.
				IRow[] row = updateGlobalForReference(attr, fatherName,typeNames,false);
				if(row.length>0){
					return;
				}
			}
			IRow insertRow = new DefaultRow(allFeatureTable);
			insertRow.setColumnValue(allFeatureTable.OBJ_ABSOLUTE_URI_COLUMN, this.docAbsUri);
			insertRow.setColumnValue(allFeatureTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
			insertRow.setColumnValue(allFeatureTable.IS_ELEMENT_COLUMN, new Boolean(false));
			QName attrName = getQName(attr);
			insertRow.setColumnValue(allFeatureTable.FEATURE_NAME_COLUMN, attrName.name);
			insertRow.setColumnValue(allFeatureTable.FEATURE_NAMESPACE_COLUMN, attrName.namespace);
			insertRow.setColumnValue(allFeatureTable.MESSAGE_SET_NAME_COLUMN, _msetName);
			// A global attribute row stays free of any message, while a local one records the
			// message it was found under.
			if(isGlobal){
				insertRow.setColumnValue(allFeatureTable.FEATURE_MESSAGE_NAME_COLUMN, "");
			}else{
				insertRow.setColumnValue(allFeatureTable.FEATURE_MESSAGE_NAME_COLUMN, this.messageName);
			}
			insertRow.setColumnValue(allFeatureTable.IS_REPEATING_COLUMN, new Boolean(false));
			insertRow.setColumnValue(allFeatureTable.SUBSTITUTION_GROUP_NAME_COLUMN, "");
			insertRow.setColumnValue(allFeatureTable.SUBSTITUTION_GROUP_NAMESPACE_COLUMN, "");
			insertRow.setColumnValue(allFeatureTable.IS_GLOBAL_COLUMN, new Boolean(isGlobal));
			insertRow.setColumnValue(allFeatureTable.FEATURE_PARENT_NAME_COLUMN, fatherName);
			insertRow.setColumnValue(allFeatureTable.FEATURE_CHILDREN_NAMES_COLUMN, new QName[0]);
			insertRow.setColumnValue(allFeatureTable.CHILD_SPECIAL_CHARACTER_COLUMN, new Integer(0));
			
			if(typeNames.length != 0){
				insertRow.setColumnValue(allFeatureTable.FEATURE_GLOBAL_TYPE_BELONG_TO_COLUMN, typeNames );
			}else{
				insertRow.setColumnValue(allFeatureTable.FEATURE_GLOBAL_TYPE_BELONG_TO_COLUMN, new QName[0] );
			}
			insertRow.setColumnValue(allFeatureTable.FEATURE_GLOBAL_TYPE_COLUMN, new QName[0]);
			allFeatureTable.insert(insertRow);
				
		}
		
		/**
		 * Builds the row for one element use and recurses into its content. elem is the resolved
		 * declaration, xElem the reference at the use site or null, currParentTypeNames the global
		 * types the use belongs to and currElementParentName the enclosing element names.
		 */
		private void buildElement(QName[] currParentTypeNames, XSDElementDeclaration elem, XSDElementDeclaration xElem, boolean isGlobal, QName[] currElementParentName){
			/*
			 * first check whether this element is already in the database
			 * if yes update the row and not insert a new one for the reuse of 
			 * nodes
			 */
			
			/*
			 * if this element is repeatable, we have to insert two different rows to represent repeatable and non-repeatable
			 */
			boolean isRepeating = validateRepeatibility(xElem);
			QName elemName = getQName(elem);
			// A global element already recorded is only updated with the new parents and types,
			// and its content is not walked again.
			if(isGlobal){
				IRow[] row = updateGlobalForReference(elem, currElementParentName,currParentTypeNames,isRepeating);
				if(row.length>0){
					return;
				}
			}
				
			// The key joins the parent names and the element's QName, so the same element under
			// parents [Order] and under parents [Invoice] gets two keys and is built twice, while
			// a repeat under [Order] stops here.
			String elementParentPath = new String();
			if(currElementParentName != null){
				for(int k=0; k<currElementParentName.length; k++){
					elementParentPath += currElementParentName[k].toString();
				}
			}
			elementParentPath += elem.getQName();
			
			/*
			 * first check whether this element is already in the same context; if true we should stop the build since
			 * it will never stop for recursion
			 */
			if(fProcessedElements.contains(elementParentPath)){
				return;
			}
			// Recorded before the content is walked, so a cycle back to the same element under the
			// same parents stops at the check above.
			fProcessedElements.add(elementParentPath);
			
			IRow row = new DefaultRow(allFeatureTable);
			
			row.setColumnValue(allFeatureTable.OBJ_ABSOLUTE_URI_COLUMN, this.docAbsUri);
			row.setColumnValue(allFeatureTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
			row.setColumnValue(allFeatureTable.IS_ELEMENT_COLUMN, new Boolean(true));
			row.setColumnValue(allFeatureTable.FEATURE_NAME_COLUMN, elemName.name);
			row.setColumnValue(allFeatureTable.FEATURE_NAMESPACE_COLUMN, elemName.namespace);
			row.setColumnValue(allFeatureTable.MESSAGE_SET_NAME_COLUMN, _msetName);
		
			/*
			 * decide whether this element is a message
			 */
			final Boolean isCurrRoot = MXSDSchemaHelper.getInstance().isMRMessage(elem)  != null ? Boolean.TRUE : Boolean.FALSE;
			if(isCurrRoot){
				//if this element is a message, put its name in messageName
				messageName = elemName.name;
			}
			// A global element that is not a message stores an empty message name so its shared
			// row is not tied to one message; local and message rows store the current
			// messageName.
			if(isGlobal && !isCurrRoot){
				row.setColumnValue(allFeatureTable.FEATURE_MESSAGE_NAME_COLUMN, "");
			}else{
				row.setColumnValue(allFeatureTable.FEATURE_MESSAGE_NAME_COLUMN, messageName);
			}
			
			/* 
			 * the repeating flag of this row comes from the resolved element declaration
			 */
			boolean isResolvedRepeating = validateRepeatibility(elem.getResolvedElementDeclaration());
			// The row's repeat column comes from the resolved declaration, while isRepeating above
			// comes from the reference; the two can differ.
			row.setColumnValue(allFeatureTable.IS_REPEATING_COLUMN, new Boolean(isResolvedRepeating));
			
			XSDElementDeclaration substitutionTypeName = elem.getSubstitutionGroupAffiliation();
			// Unlike the feature table, an element without a substitution group stores empty
			// strings here rather than its own name.
			if (substitutionTypeName == null){
				row.setColumnValue(allFeatureTable.SUBSTITUTION_GROUP_NAME_COLUMN, "");
				row.setColumnValue(allFeatureTable.SUBSTITUTION_GROUP_NAMESPACE_COLUMN, "");
			}else{
				String qNameLocalPart = substitutionTypeName.getName();
				String qNameNamespace = substitutionTypeName.getTargetNamespace();
				QName substitutionQName = new QName(null, qNameNamespace, qNameLocalPart); 
				row.setColumnValue(allFeatureTable.SUBSTITUTION_GROUP_NAME_COLUMN, substitutionQName.name);
				row.setColumnValue(allFeatureTable.SUBSTITUTION_GROUP_NAMESPACE_COLUMN, substitutionQName.namespace);
			}
			
			row.setColumnValue(allFeatureTable.IS_GLOBAL_COLUMN,  new Boolean(isGlobal));
			row.setColumnValue(allFeatureTable.FEATURE_PARENT_NAME_COLUMN, currElementParentName);
			
			if(currParentTypeNames.length != 0){
				row.setColumnValue(allFeatureTable.FEATURE_GLOBAL_TYPE_BELONG_TO_COLUMN, currParentTypeNames);
			}else{
				row.setColumnValue(allFeatureTable.FEATURE_GLOBAL_TYPE_BELONG_TO_COLUMN, new QName[0]);
			}
			
			/*
			 * flags for wildcard attributes, wildcard elements and
			 * embedded message kinds
			 */
			int SPECIAL_CHARACTER = 0;

			// SPECIAL_CHARACTER sums flag values: 1 for an attribute wildcard on the element's
			// type, 16 for a wildcard element in its content group, and the values added by
			// addChildrenAccordingContentKind and addEmbededMessageKind. A type with anyAttribute
			// and an xsd:any in its sequence gives 1 + 16 = 17.
			boolean hasAny = false;
			hasAny = hasWildcardAttribute(elem);

			if(hasAny)
				SPECIAL_CHARACTER += 1;
			
			// The type comes from the resolved declaration, so an element reference uses the type
			// of the global element it points to.
			XSDTypeDefinition td = (XSDTypeDefinition)(elem.getResolvedElementDeclaration().getTypeDefinition());
			boolean isGlobalType = false;
			// A type counts as global only when it is complex and has a type table row; simple
			// types never do, so their elements get an empty global-type array.
			if(td instanceof XSDComplexTypeDefinition){
				isGlobalType = isGlobalType((XSDComplexTypeDefinition)td);
			}
			QName currType = null;
			if(isGlobalType){
				String currTypeName = ((XSDComplexTypeDefinition)td).getName();
				String currTypeNamespace = ((XSDComplexTypeDefinition)td).getTargetNamespace();
				if(currTypeNamespace == null){
					currTypeNamespace = "";
				}
				currType = new QName(null, currTypeNamespace, currTypeName);
				QName[] tmpCurrTypeNames = {currType};
				row.setColumnValue(allFeatureTable.FEATURE_GLOBAL_TYPE_COLUMN, tmpCurrTypeNames);
			}else{
				row.setColumnValue(allFeatureTable.FEATURE_GLOBAL_TYPE_COLUMN, new QName[0]);
			}
			// When rows already belong to this global type, their names become the children and
			// their parent lists gain this element; the row is inserted without walking the type
			// content and the method returns, skipping everything below. At this point the flags
			// hold only the attribute wildcard value.
			if(isGlobalType && currType != null){
				IRow[] typeRow = selectRowForGlobalType(currType);
				if(typeRow.length>0){
					QName[] newCurrElemName = getChildrenForGlobalTypeElement(elemName,typeRow);
					row.setColumnValue(allFeatureTable.FEATURE_CHILDREN_NAMES_COLUMN, newCurrElemName);
					row.setColumnValue(allFeatureTable.CHILD_SPECIAL_CHARACTER_COLUMN, new Integer(SPECIAL_CHARACTER));
					allFeatureTable.insert(row);
					return;
				}
			}
			
			/* 
			 * here we check the Recursive to stop recursive type and element from building an infinite treenode
			 */
			if(isRecursive(elem)){
				// A recursive element is stored with no children, which ends the descent at this
				// level.
				List foo = new ArrayList();
				row.setColumnValue(allFeatureTable.FEATURE_CHILDREN_NAMES_COLUMN, (QName[])foo.toArray(new QName[foo.size()]));
				row.setColumnValue(allFeatureTable.CHILD_SPECIAL_CHARACTER_COLUMN, new Integer(SPECIAL_CHARACTER));			
				allFeatureTable.insert(row);
				return;
			}
			
			List childrenList = new ArrayList();
			// Attributes are built first, so attribute names come before element names in the
			// children list.
			QName[] currElementName = {elemName};
		
			/*
			 * we should add the attribute after resolve it and create a row in feature table,
			 */
			buildAttributeCintents(td, currElementName,childrenList);

			// Simple types end here with only the attribute step done, which adds nothing for
			// them.
			if(td instanceof XSDComplexTypeDefinition){

				/* 
				 * here we check the embeded message kind besides local wild element and wild attributes
				 */
				
				SPECIAL_CHARACTER = addChildrenAccordingContentKind((XSDComplexTypeDefinition)td, SPECIAL_CHARACTER);
				
				// A complex base other than anyType has its content walked before the type's own,
				// so inherited children are listed first; the derived type's name is passed as the
				// owning type of those children.
				XSDTypeDefinition baseType = ((XSDComplexTypeDefinition)(td)).getBaseTypeDefinition();
				
				if(baseType != null){
					if(baseType instanceof XSDComplexTypeDefinition && !((XSDComplexTypeDefinition)baseType).getName().equals("anyType")){
						XSDComplexTypeDefinition baseTypeDef = (XSDComplexTypeDefinition)baseType;
						XSDParticle baseTypeParticle = baseTypeDef.getComplexType();
						if(currType != null){
							QName[] baseTypeName = {currType};
							buildBaseType(baseTypeName, baseTypeParticle, currElementName,childrenList, SPECIAL_CHARACTER);
						}else{
							buildBaseType(new QName[0], baseTypeParticle, currElementName,childrenList, SPECIAL_CHARACTER);
						}
					}
				}
				
				XSDComplexTypeContent typeContent = ((XSDComplexTypeDefinition)(td)).getContent();
				// The top content takes one of three shapes: a model group, pushed and walked
				// through buildGroup with the wildcard value 16 added when it holds xsd:any; a
				// group reference, whose resolved model group is walked here; or a single element.
				if(typeContent instanceof XSDParticle){
					XSDParticleContent particleContent = ((XSDParticle)(typeContent)).getContent();
					if(particleContent instanceof XSDModelGroup){
						this.stack.push(particleContent);
						if(hasWildcardElement((XSDModelGroup) particleContent)){
							SPECIAL_CHARACTER += 16;	
						}
						if(currType != null){
							QName[] currTypeName = {currType};
							SPECIAL_CHARACTER = buildGroup(currTypeName, (XSDModelGroup)particleContent,currElementName,childrenList, SPECIAL_CHARACTER);
						}else{
							SPECIAL_CHARACTER = buildGroup(new QName[0], (XSDModelGroup)particleContent,currElementName,childrenList, SPECIAL_CHARACTER);
						}
						this.stack.pop();
					}else if(particleContent instanceof XSDModelGroupDefinition){
						XSDModelGroupDefinition modelGroupDefinition = (XSDModelGroupDefinition)particleContent;
						// For a group reference only element particles directly inside the
						// resolved group are built; nested model groups inside it are passed over.
						XSDModelGroup modelGroup = modelGroupDefinition.getResolvedModelGroupDefinition().getModelGroup();
						if(modelGroup != null){
							SPECIAL_CHARACTER = addEmbededMessageKind(modelGroup, SPECIAL_CHARACTER);
							Iterator iter = modelGroup.getParticles().iterator();
							while(iter.hasNext()){
								Object next = iter.next();
								if(next instanceof XSDParticle){
									XSDParticle	particle = (XSDParticle)next;
									XSDTerm currTerm = particle.getTerm();
									if (currTerm instanceof XSDElementDeclaration) {
										this.stack.push(currTerm);
										
										boolean isGlobalElement = isGlobalElement(particle);
										if(currType != null){
											QName[] currTypeName = {currType};
											buildElement(currTypeName, (XSDElementDeclaration) currTerm,getElementRef(particle), isGlobalElement,currElementName); 
										}else{
											buildElement(new QName[0], (XSDElementDeclaration) currTerm, getElementRef(particle), isGlobalElement,currElementName); 
										}
										// Once buildElement has returned, the pushed term is
										// normally still on top, so it is popped and its name
										// added as a child.
										if(currTerm == this.stack.peek()){
											QName elemName1 = getQName((XSDElementDeclaration) this.stack.pop());
											childrenList.add(elemName1);
										}
									} 
								}
							}
						}
					}else if(particleContent instanceof XSDElementDeclaration){
						// The resolved declaration is what gets pushed and built; a particle
						// holding a reference differs from it, which marks the use as global and
						// passes the reference along so its maxOccurs decides isRepeating.
						XSDElementDeclaration currElemDecl = ((XSDElementDeclaration)particleContent).getResolvedElementDeclaration();
						this.stack.push(currElemDecl);
						
						boolean isGlobalElement = false;
						if(particleContent != currElemDecl){
							isGlobalElement = true;
						}

						if(currType != null){
							QName[] currTypeName = {currType};
							buildElement(currTypeName, currElemDecl, (XSDElementDeclaration) particleContent, isGlobalElement,currElementName); 
						}else{
							buildElement(new QName[0], currElemDecl, (XSDElementDeclaration) particleContent, isGlobalElement,currElementName); 
						}
						if(currElemDecl == this.stack.peek()){
							QName elemName1 = getQName((XSDElementDeclaration) this.stack.pop());
							childrenList.add(elemName1);
						}
						
					}
				}
				
			}
					
			// The children list and the flag total are written only now, after every attribute and
			// child has been built, and the row is inserted.
			row.setColumnValue(allFeatureTable.FEATURE_CHILDREN_NAMES_COLUMN, (QName[])childrenList.toArray(new QName[childrenList.size()]));
			row.setColumnValue(allFeatureTable.CHILD_SPECIAL_CHARACTER_COLUMN, new Integer(SPECIAL_CHARACTER));			
			allFeatureTable.insert(row);
			
			// A repeating use adds a second row identical except for the repeat flag set to true,
			// so the feature can be found both as repeating and as not.
			if(isRepeating){
				IRow newRow = copyRows(row);
				newRow.setColumnValue(allFeatureTable.IS_REPEATING_COLUMN, new Boolean(isRepeating));
				allFeatureTable.insert(newRow);
			}
			
		}
		
		/**
		 * Builds a new row from the given one; the URI is this file's, mark-sweep is reset, the
		 * element flag is always true and the repeat flag is left for the caller to set.
		 */
		private IRow copyRows(IRow row){
			IRow newRow = new DefaultRow(allFeatureTable);
			
			newRow.setColumnValue(allFeatureTable.OBJ_ABSOLUTE_URI_COLUMN, this.docAbsUri);
			newRow.setColumnValue(allFeatureTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
			newRow.setColumnValue(allFeatureTable.IS_ELEMENT_COLUMN, new Boolean(true));
			newRow.setColumnValue(allFeatureTable.IS_GLOBAL_COLUMN,  row.getColumnValue(allFeatureTable.IS_GLOBAL_COLUMN));
			
			newRow.setColumnValue(allFeatureTable.FEATURE_NAME_COLUMN, row.getColumnValue(allFeatureTable.FEATURE_NAME_COLUMN));
			newRow.setColumnValue(allFeatureTable.FEATURE_NAMESPACE_COLUMN, row.getColumnValue(allFeatureTable.FEATURE_NAMESPACE_COLUMN));
			newRow.setColumnValue(allFeatureTable.MESSAGE_SET_NAME_COLUMN, _msetName);
			newRow.setColumnValue(allFeatureTable.FEATURE_MESSAGE_NAME_COLUMN, row.getColumnValue(allFeatureTable.FEATURE_MESSAGE_NAME_COLUMN));
			newRow.setColumnValue(allFeatureTable.CHILD_SPECIAL_CHARACTER_COLUMN, row.getColumnValue(allFeatureTable.CHILD_SPECIAL_CHARACTER_COLUMN));
			newRow.setColumnValue(allFeatureTable.FEATURE_CHILDREN_NAMES_COLUMN, row.getColumnValue(allFeatureTable.FEATURE_CHILDREN_NAMES_COLUMN));
			newRow.setColumnValue(allFeatureTable.FEATURE_GLOBAL_TYPE_BELONG_TO_COLUMN, row.getColumnValue(allFeatureTable.FEATURE_GLOBAL_TYPE_BELONG_TO_COLUMN));
			newRow.setColumnValue(allFeatureTable.FEATURE_GLOBAL_TYPE_COLUMN, row.getColumnValue(allFeatureTable.FEATURE_GLOBAL_TYPE_COLUMN));			
			newRow.setColumnValue(allFeatureTable.FEATURE_PARENT_NAME_COLUMN, row.getColumnValue(allFeatureTable.FEATURE_PARENT_NAME_COLUMN));
			
			newRow.setColumnValue(allFeatureTable.SUBSTITUTION_GROUP_NAME_COLUMN, row.getColumnValue(allFeatureTable.SUBSTITUTION_GROUP_NAME_COLUMN));
			newRow.setColumnValue(allFeatureTable.SUBSTITUTION_GROUP_NAMESPACE_COLUMN, row.getColumnValue(allFeatureTable.SUBSTITUTION_GROUP_NAMESPACE_COLUMN));
			return newRow;
		}
				
		/**
		 * Relies on the type table rows that MxsdProcessor writes, which processAddedFile and
		 * processChangedFile create for the same file just before this processor runs.
		 */
		private boolean isGlobalType(XSDComplexTypeDefinition type){
			IRow[] row = selectRowForGlobalType(type);
			if(row.length>0){
				return true;
			}
			return false;
		}
		
		/**
		 * Adds the names of a complex type's attributes to list and builds a row for each with the
		 * start element as parent. Direct attribute uses and uses inside referenced attribute
		 * groups, one level deep, are handled; a global type's QName is passed as the owning type.
		 */
		private void buildAttributeCintents(XSDTypeDefinition type, QName[] startElementName, List list){
			if(type instanceof XSDSimpleTypeDefinition){
				return;
			}
			// Empty strings mean the type is not global, which makes the calls below pass no
			// owning type names.
			String currStartTypeName = "";
			String currStartTypeNameSpace = "";
			if(isGlobalType(((XSDComplexTypeDefinition)type))){
				currStartTypeName = ((XSDComplexTypeDefinition)type).getName();
				currStartTypeNameSpace = ((XSDComplexTypeDefinition)type).getTargetNamespace();
			}
			List attrUses = ((XSDComplexTypeDefinition)(type)).getAttributeContents();
			Iterator iter = attrUses.iterator();
			while(iter.hasNext()){
				Object element = iter.next();
				// The resolved declaration is pushed and built, while the unresolved one decides
				// whether the use is a reference to a global attribute.
				if(element instanceof XSDAttributeUse){
					XSDAttributeDeclaration currAttr = ((XSDAttributeUse)(element)).getContent();
					XSDAttributeDeclaration resolvedAttr = currAttr.getResolvedAttributeDeclaration();
					this.stack.push(resolvedAttr);
					
					boolean isGlobal = isGlobalAttribute(currAttr);
					
					if(currStartTypeName.equals("")){
						buildAttribute(new QName[0], resolvedAttr, isGlobal, startElementName);
					}else{
						QName[] currTypeName = {new QName(null, currStartTypeNameSpace, currStartTypeName)};
						buildAttribute(currTypeName, resolvedAttr, isGlobal, startElementName);
					}
					
					if(resolvedAttr == this.stack.peek()){
						QName attrName2 = getQName((XSDAttributeDeclaration) this.stack.pop());
						list.add(attrName2);
					}
				}else if (element instanceof XSDAttributeGroupDefinition){
					// Only attribute uses inside the resolved group are built; nested attribute
					// group references inside it are not expanded.
					Iterator attrGroupIterator = ((XSDAttributeGroupDefinition)element).getResolvedAttributeGroupDefinition().getContents().iterator();
					while(attrGroupIterator.hasNext()){
						Object attrGroup = attrGroupIterator.next();
						if(attrGroup instanceof XSDAttributeUse){
							XSDAttributeDeclaration currAttr = ((XSDAttributeUse)(attrGroup)).getContent();
							XSDAttributeDeclaration resolvedAttr = currAttr.getResolvedAttributeDeclaration();
							this.stack.push(resolvedAttr);
							
							boolean isGlobal = isGlobalAttribute(currAttr);
							
							if(currStartTypeName.equals("")){
								buildAttribute(new QName[0], resolvedAttr, isGlobal, startElementName);
							}else{
								QName[] currTypeName = {new QName(null, currStartTypeNameSpace, currStartTypeName)};
								buildAttribute(currTypeName, resolvedAttr, isGlobal, startElementName);
							}
												
							if(resolvedAttr == this.stack.peek()){
								QName attrName2 = getQName((XSDAttributeDeclaration) this.stack.pop());
								list.add(attrName2);
							}
						}
					}					
				}
			}
		}
		
		/**
		 * Looks up, or creates, the message model local group for the model group and adds 256 or
		 * 4096 when its composition value is 7 and its content value is 3 or 2; any other
		 * combination leaves the total unchanged.
		 */
		private int addEmbededMessageKind(XSDModelGroup modelGroup, int SpecialChar){					
			MRLocalGroup localGroup = mrmMsgCollectionAdapter.getMRMapperHelper().getOrCreateAndAddMRLocalGroup(modelGroup);			
			if (localGroup.getComposition().getValue() == 7){
				int localGroupContent = localGroup.getContent().getValue();
				if(localGroupContent == 3){
					SpecialChar += 256;
				}else if(localGroupContent == 2){
					SpecialChar += 4096;
				}
			}	
			return SpecialChar;
		}

		/**
		 * Type-level counterpart of addEmbededMessageKind: composition 7 with content 3 adds
		 * 65536, with content 2 adds 1048576.
		 */
		private int addChildrenAccordingContentKind(XSDComplexTypeDefinition type,int SpecialChar){
	
			MRComplexType mrmComplexType = mrmMsgCollectionAdapter.getMRMapperHelper().getOrCreateAndAddMRComplexType(type);			

			if (mrmComplexType.getComposition().getValue() == 7){
				int content = mrmComplexType.getContent().getValue();
				if(content == 3){
					SpecialChar += 65536;
				}else if(content == 2){
					SpecialChar += 1048576;
				}
			}
			
			return SpecialChar;		
		
		}
		
		/**
		 * Builds every element particle of the group as a child of startElementName and recurses
		 * into nested groups; elements go through buildElement and their names are appended to
		 * childrenList. Wildcard particles are not built here.
		 */
		private int buildGroup(QName[] prevTypeName, XSDModelGroup group, QName[] startElementName,List childrenList, int SpecialChar){
			
			// A group already on the stack below its direct container ends the walk, returning the
			// flags unchanged.
			if(isRecursive(group)){
				return SpecialChar;
			}
			
			SpecialChar = addEmbededMessageKind(group, SpecialChar);
			
			Iterator iter = group.getParticles().iterator();
			while(iter.hasNext()){
				Object next = iter.next();
				if(next instanceof XSDParticle){
					XSDParticle	particle = (XSDParticle)next;
					XSDTerm currTerm = particle.getTerm();
					if (currTerm instanceof XSDElementDeclaration) {
						this.stack.push(currTerm);
						
						boolean isGlobalElement = isGlobalElement(particle);
						buildElement(prevTypeName, (XSDElementDeclaration) currTerm,getElementRef(particle), isGlobalElement,startElementName); 
						if(currTerm == this.stack.peek()){
							QName elemName2 = getQName((XSDElementDeclaration) this.stack.pop());
							childrenList.add(elemName2);
						}

					} else if (currTerm instanceof XSDModelGroup){
						// A nested group built earlier in this walk contributes its recorded
						// children, unless that record is the very list being filled, and its
						// recorded flag total is added; the method then returns immediately, so
						// later particles of this group are not visited.
						if(this.fProcessedGroups.containsKey(currTerm)){
							Object[] records = (Object[])this.fProcessedGroups.get(currTerm);
							List recordedChildren = (List)records[0];
							if(recordedChildren != childrenList){
								childrenList.addAll(recordedChildren);
							}
							
							return SpecialChar + ((Integer)records[1]).intValue();
						}
						
						this.stack.push(currTerm);
						SpecialChar = buildGroup(prevTypeName, (XSDModelGroup)currTerm,startElementName,childrenList,SpecialChar);
						this.stack.pop();
						
						// The record keeps the whole list filled so far and the running flag
						// total, not only what the nested group added.
						fProcessedGroups.put(currTerm,new Object[]{childrenList,new Integer(SpecialChar)});
					}
				}
			}
			return SpecialChar;
		}
		
		/**
		 * Walks the content particle of a base type: an element term is built as a child, and a
		 * model group is pushed and handed to buildGroup. A null particle returns the flags
		 * unchanged.
		 */
		private int buildBaseType(QName[] prevTypeName, XSDParticle basePart, QName[] startElementName,List childrenList, int SpecialChar){
			if(basePart == null){
				return SpecialChar;
			}
			XSDTerm currTerm = basePart.getTerm();
			if (currTerm instanceof XSDElementDeclaration) {
				this.stack.push(currTerm);
				
				boolean isGlobalElement = isGlobalElement(basePart);
				buildElement(prevTypeName, (XSDElementDeclaration) currTerm,getElementRef(basePart), isGlobalElement,startElementName); 
				if(currTerm == this.stack.peek()){
					QName elemName2 = getQName((XSDElementDeclaration) this.stack.pop());
					childrenList.add(elemName2);
				}

			} else if (currTerm instanceof XSDModelGroup){
				this.stack.push(currTerm);
				
				SpecialChar = buildGroup(prevTypeName, (XSDModelGroup)currTerm,startElementName,childrenList,SpecialChar);
				
				this.stack.pop();
			}
			return SpecialChar;
		}

		/**
		 * A particle holds an element reference when its content is a different declaration from
		 * its term and resolves to that term. For ref="tns:Item" this holds; for a local element
		 * declared in place, content and term are the same and the result is false.
		 */
		private boolean isGlobalElement(XSDParticle particle){
			boolean isGlobal = false;
			XSDTerm currTerm = particle.getTerm();
			if (currTerm instanceof XSDElementDeclaration && particle.getContent() instanceof XSDElementDeclaration) {
				XSDElementDeclaration currElem = (XSDElementDeclaration)particle.getContent();
				XSDElementDeclaration resolvedElem = currElem.getResolvedElementDeclaration();
				if((currTerm != currElem) && resolvedElem == currTerm){
					isGlobal = true;
				}
			}	
			return isGlobal;
		}
		
		/**
		 * Same test as isGlobalElement, but returns the reference declaration itself, or null when
		 * the particle is not a reference.
		 */
		private XSDElementDeclaration getElementRef(XSDParticle particle){
			XSDTerm currTerm = particle.getTerm();
			if (currTerm instanceof XSDElementDeclaration && particle.getContent() instanceof XSDElementDeclaration) {
				XSDElementDeclaration currElem = (XSDElementDeclaration)particle.getContent();
				XSDElementDeclaration resolvedElem = currElem.getResolvedElementDeclaration();
				if((currTerm != currElem) && resolvedElem == currTerm){
					return currElem;
				}
			}	
			return null;
		}
		/**
		 * An attribute use is a reference to a global attribute when its declaration is not its
		 * own resolved declaration.
		 */
		private boolean isGlobalAttribute(XSDAttributeDeclaration attr){
			boolean isGlobal = false;
			if((attr != attr.getResolvedAttributeDeclaration())){
				isGlobal = true;
			}
			return isGlobal;
		}
		
		/**
		 * List and union simple types count as repeatable because one occurrence can hold several
		 * values.
		 */
		private boolean isRepeatableType(XSDTypeDefinition simpleType) {
			if (  isListType(simpleType)  || isUnionType(simpleType) ) {		
				return true;	
			}
			return false;
		}

		/**
		 * A null variety or a type that is not simple gives false.
		 */
		private boolean isListType(XSDTypeDefinition simpleType) {
			if (simpleType instanceof XSDSimpleTypeDefinition) {
				// and check the variety
				XSDVariety variety = ((XSDSimpleTypeDefinition)simpleType).getVariety();
				if (variety != null) {
					switch (variety.getValue()) {
					case XSDVariety.LIST : 	return true;
					}
				}
			}

			return false;
		}

		private boolean isUnionType(XSDTypeDefinition simpleType) {
			if (simpleType instanceof XSDSimpleTypeDefinition) {
				// and check the variety
				XSDVariety variety = ((XSDSimpleTypeDefinition)simpleType).getVariety();
				if(variety != null ) {
					switch (variety.getValue()) {
					case XSDVariety.UNION : 	return true;
					}
				}
			}
			return false;
		}

		/**
		 * Returns false for null. A list or union type counts as unbounded through
		 * Integer.MAX_VALUE; otherwise the helper's maxOccurs is used. Any value other than 1
		 * counts as repeating: 1 gives false, 5 gives true, and 0 also gives true.
		 */
		private boolean validateRepeatibility(XSDElementDeclaration xSDGlobal) {
			if(xSDGlobal == null) return false;

			Integer max = null;
			if (xSDGlobal instanceof XSDElementDeclaration) {
				if (isRepeatableType(((XSDElementDeclaration)xSDGlobal).getResolvedElementDeclaration().getType())) {
					max = new Integer(Integer.MAX_VALUE);
				} else {
					max = new Integer(ElementDeclarationHelper.getInstance()	.getMaxOccurs(xSDGlobal));
				}
			} 
			
			if((max != null && max.intValue() != 1))
				return true;
			
			return false;
		}
		
		/** 
		 * hasAny should be put on the element resolvedElementDeclaration.
		 *  for example, if element A has an attribute any, and it has an embeded
		 *  complextype B whic also has an attribute any then we should record this any 
		 * on B only since it has an impact on B but don't affect A because its any is the 
		 * first matched. also this processing methods are opposite to the processing method 
		 * to build a level path, where we should build a path from the very beginning */
		private boolean hasWildcardAttribute(XSDElementDeclaration xElem){
			
			// Only the attribute wildcard of the resolved declaration's complex type is checked; a
			// simple type, or a complex type without anyAttribute, gives false.
			boolean hasWildcard = false;

			XSDElementDeclaration resolvedElem = xElem.getResolvedElementDeclaration();
			XSDTypeDefinition prevTypeDef = resolvedElem.getType();

			if(prevTypeDef instanceof XSDComplexTypeDefinition){
				XSDWildcard typeCardContent = ((XSDComplexTypeDefinition)prevTypeDef).getAttributeWildcardContent();
				if(typeCardContent != null){
					return true;
				}
			} 
			return hasWildcard;
		
		}
		
		/**
		 * Returns true at the first wildcard particle. When a nested model group comes first, its
		 * result is returned at once and the particles after it are not examined.
		 */
		private boolean hasWildcardElement(XSDModelGroup group){
			boolean result = false;
			Iterator iter = group.getParticles().iterator();
			while(iter.hasNext()){
				Object next = iter.next();
				if(next instanceof XSDParticle){
					XSDParticle	particle = (XSDParticle)next;
			
					XSDTerm currTerm = particle.getTerm();
					if(currTerm instanceof XSDWildcard){
						return true;
					}else if(currTerm instanceof XSDModelGroup){
						result = hasWildcardElement((XSDModelGroup) currTerm);
						return result;
					}
				}
			}
			return result;
		}		
	}
}
