/*
 * Indexes the global declarations of message-schema files into three shared cache tables: features
 * for global elements and attributes, types for complex and simple types, and named model groups.
 * The builder lifecycle drives it: buildStart creates a fresh resource set and finds the message
 * set folder, the added, changed and removed callbacks handle one file each, and buildEnd drops
 * per-build state and commits the cache schema. For each added or changed file, a new
 * MxsdProcessor loads the schema and picks a prefix for its target namespace. Its buildMxsd
 * deletes the file's old rows by absolute URI and inserts one row per supported global item.
 */
package com.ibm.etools.mft.builder.xsi;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.QName;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.selectors.ProjectSelectOperation;
import com.ibm.etools.mft.builder.xsi.model.Alphabet;
import com.ibm.etools.mft.builder.xsi.model.InvalidSchemaException;
import com.ibm.etools.mft.builder.xsi.model.MSetCacheSchema;
import com.ibm.etools.mft.builder.xsi.model.XsdFeatureTable;
import com.ibm.etools.mft.builder.xsi.model.XsdModelGroupTable;
import com.ibm.etools.mft.builder.xsi.model.XsdTypeTable;
import com.ibm.etools.mft.builder.xsi.model.XsiTableModelConstants;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDDisallowedSubstitutions;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDProhibitedSubstitutions;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class MSetProjectBuilder extends AbstractBuilder {
	
	/**
	 * Wraps one loaded schema for a single build pass. The constructor loads the file and fixes
	 * the prefix, then buildMxsd must run: it sets the block-default flags before any item is
	 * built, and the is...Blocked helpers read those flags.
	 */
	private class MxsdProcessor {
		
		final IFile file;
		final String prefix;
		final String namespace;
		
		final XSDSchema xsdSchema;
		
		/**
		 * Start false and are only ever set to true, inside buildMxsd from the schema's
		 * blockDefault, so each processor is meant for a single buildMxsd call.
		 */
		boolean blockSubstitutionDefault = false;
		boolean blockExtensionDefault = false;
		boolean blockRestrictionDefault = false;
		
		/**
		 * Refreshes a file that is out of sync with disk so the load sees its current contents; a
		 * failed refresh is ignored and loading continues. A null result from loadMxsd becomes
		 * InvalidSchemaException, which the callers catch.
		 */
		MxsdProcessor(IFile file) throws InvalidSchemaException {
			
			this.file = file;
			
			if (!file.isSynchronized(IResource.DEPTH_ZERO)) {
				try {
					file.refreshLocal(IResource.DEPTH_ZERO, 
					                  null); // TODO: pass in progress monitor
				} 
				catch (CoreException e) {
					// do nothing
				}
			}
			
			xsdSchema = loadMxsd(file);
			
			if (xsdSchema == null) {
				// TODO: Log failure
				throw new InvalidSchemaException();
			}
			
			namespace = xsdSchema.getTargetNamespace();
			
			// The hint is the first prefix found whose bound namespace equals the target
			// namespace. If several prefixes bind it, which one is used depends on the map's
			// iteration order.
			String prefixHint = null;
			
			// It is possible that default namespace has been set to this
			// namespace.  We should find that out.
			final Map attributeMap = xsdSchema.getQNamePrefixToNamespaceMap();
			for (final Iterator prefixes = attributeMap.keySet().iterator(); prefixes.hasNext(); ) {
				final Object testPrefix = prefixes.next();
				final Object testNamespace = attributeMap.get(testPrefix);
				if (testNamespace.equals(namespace)) {
					prefixHint = QName.getPrefixForNamespace((String) testPrefix, namespace);
					break;
				}
			}
			
			// With no matching binding, for example a target namespace that no prefix maps to,
			// QName is asked for a prefix with a null hint.
			if (prefixHint != null) {
				prefix = prefixHint;
			} else {
				prefix = QName.getPrefixForNamespace(null, namespace);
			}
		}
		
		/**
		 * An attribute is never abstract, an element or a message, and it cannot head a
		 * substitution group, so those columns get fixed values and empty group names. Name and
		 * namespace come from getQName, which uses the schema's target namespace, while the URI is
		 * composed from the declaration's own target namespace.
		 */
		private void buildGlobalAttribute(final IRow featureRow,
			                          	  final XSDAttributeDeclaration attribute) {
			// global attribute
			final QName attributeQName = getQName(attribute);
			featureRow.setColumnValue(featureTable.FEATURE_NAME_COLUMN, attributeQName.name);
			featureRow.setColumnValue(featureTable.FEATURE_NAMESPACE_COLUMN, attributeQName.namespace);
			featureRow.setColumnValue(featureTable.IS_ABSTRACT_COLUMN, Boolean.FALSE);
			featureRow.setColumnValue(featureTable.IS_ELEMENT_COLUMN, Boolean.FALSE);
			featureRow.setColumnValue(featureTable.IS_MESSAGE_COLUMN, Boolean.FALSE);
			
			// Every row is inserted with mark state UNINITIALIZED; the same applies to element and
			// type rows.
			featureRow.setColumnValue(featureTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
			
			String msetUri = _msetComposer.composeUriForGlobalAttribute(_msetName, attribute.getTargetNamespace(), attribute.getName());
			featureRow.setColumnValue(featureTable.MSET_URI_COLUMN, msetUri);
			
			featureRow.setColumnValue(featureTable.SUBSTITUTION_BLOCKED_COLUMN, Boolean.TRUE);
			featureRow.setColumnValue(featureTable.SUBSTITUTION_GROUP_NAME_COLUMN, "");
			featureRow.setColumnValue(featureTable.SUBSTITUTION_GROUP_NAMESPACE_COLUMN, "");
			
			final XSDTypeDefinition attributeType = attribute.getType();
			final QName attributeTypeQName = getQName(attributeType);
			featureRow.setColumnValue(featureTable.TYPE_NAME_COLUMN, attributeTypeQName.name);
			featureRow.setColumnValue(featureTable.TYPE_NAMESPACE_COLUMN, attributeTypeQName.namespace);
			
			featureTable.insert(featureRow);
		}

		private void buildGlobalElement(final IRow featureRow, 
			                            final XSDElementDeclaration element) {
			// global element
			final QName elementQName = getQName(element);
			featureRow.setColumnValue(featureTable.FEATURE_NAME_COLUMN, elementQName.name);
			featureRow.setColumnValue(featureTable.FEATURE_NAMESPACE_COLUMN, elementQName.namespace);
			
			final Boolean isAbstract = element.isAbstract() ? Boolean.TRUE : Boolean.FALSE;
			featureRow.setColumnValue(featureTable.IS_ABSTRACT_COLUMN, isAbstract);
			
			featureRow.setColumnValue(featureTable.IS_ELEMENT_COLUMN, Boolean.TRUE);
			
			// The element counts as a message exactly when the helper returns a non-null result
			// for it.
			final Boolean isMessage = MXSDSchemaHelper.getInstance().isMRMessage(element) != null ? Boolean.TRUE : Boolean.FALSE;
			featureRow.setColumnValue(featureTable.IS_MESSAGE_COLUMN, isMessage);
			
			featureRow.setColumnValue(featureTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
			String msetUri = _msetComposer.composeUriForGlobalElement(_msetName, element.getTargetNamespace(), element.getName());
			featureRow.setColumnValue(featureTable.MSET_URI_COLUMN, msetUri);
			
			// substitution blocked?
			final Boolean substitutionBlocked = isSubstitutionBlocked(element);
			featureRow.setColumnValue(featureTable.SUBSTITUTION_BLOCKED_COLUMN, substitutionBlocked);
			
			// substitution group head element
			final XSDElementDeclaration headElement = element.getSubstitutionGroupAffiliation();
			// An element without a head is recorded as the head of its own group. Example: "order"
			// with no affiliation gets group "order", and "rushOrder" with substitutionGroup order
			// also gets group "order", so a lookup by group name finds the head and its members.
			if (headElement == null) {
				featureRow.setColumnValue(featureTable.SUBSTITUTION_GROUP_NAME_COLUMN, elementQName.name);
				featureRow.setColumnValue(featureTable.SUBSTITUTION_GROUP_NAMESPACE_COLUMN, elementQName.namespace);
			} else {
				final String headLocalName = headElement.getName();
				final String headNamespaceName = headElement.getTargetNamespace();
				// The prefix is null because only the head's name and namespace are stored.
				final QName headElementQName = new QName(null, headNamespaceName, headLocalName);
				featureRow.setColumnValue(featureTable.SUBSTITUTION_GROUP_NAME_COLUMN, headElementQName.name);
				featureRow.setColumnValue(featureTable.SUBSTITUTION_GROUP_NAMESPACE_COLUMN, headElementQName.namespace);
			}
			
			// type
			final XSDTypeDefinition elementType = element.getType();
			final QName elementTypeQName = getQName(elementType);
			featureRow.setColumnValue(featureTable.TYPE_NAME_COLUMN, elementTypeQName.name);
			featureRow.setColumnValue(featureTable.TYPE_NAMESPACE_COLUMN, elementTypeQName.namespace);
			
			featureTable.insert(featureRow);
		}
		
		/**
		 * The defaults (empty alphabet, RESTRICTION, nothing blocked) stay in place for simple
		 * types. Because typeRow is reused, every column is written on each call, so no value
		 * carries over from the previous type.
		 */
		private void buildGlobalType(IRow typeRow,
			                 	     XSDTypeDefinition anyType) {
			QName[] alphabet = new QName[0];
			Integer derivationMethod = XsiTableModelConstants.RESTRICTION;
			Boolean isExtensionBlocked = Boolean.FALSE;
			Boolean isRestrictionBlocked = Boolean.FALSE;
			
			String msetUri;
			boolean isAbstract;
			boolean isComplex;
			
			if (anyType instanceof XSDComplexTypeDefinition) {
				// complex type
				final XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) anyType;

				// alphabet
				final Alphabet alphabetComputer = new Alphabet(complexType);
				// If the content model cannot be parsed, alphabet stays the empty array and the
				// row is still inserted.
				try {
					alphabet = alphabetComputer.computeAlphabet();
				} catch (final InvalidSchemaException e) {
					// if we get here, the user has an invalid .mxsd, meaning
					// that we cannot generate an alphabet for a content model
					// that we cannot parse.
					
					// TODO: log error
				}
				
				// derivation method
				XSDDerivationMethod method = complexType.getDerivationMethod();
				// Only EXTENSION maps to EXTENSION; RESTRICTION and any other value are stored as
				// RESTRICTION.
				switch (method.getValue()) {
					case XSDDerivationMethod.EXTENSION:
						derivationMethod = XsiTableModelConstants.EXTENSION;
						break;
					case XSDDerivationMethod.RESTRICTION:
					default:
						derivationMethod = XsiTableModelConstants.RESTRICTION;
						break;
				}
							
				isAbstract = complexType.isAbstract();
				isComplex = true;
					
				// blocked lists
				isExtensionBlocked = isExtensionBlocked(complexType);
				isRestrictionBlocked = isRestrictionBlocked(complexType);

				// URI
				msetUri = _msetComposer.composeUriForGlobalComplexType(_msetName, anyType.getTargetNamespace(), anyType.getName());
				
			} else {
				// simple type
				XSDSimpleTypeDefinition definition = (XSDSimpleTypeDefinition) anyType;

				isAbstract = false;
				isComplex = false;
				
				// URI
				msetUri = _msetComposer.composeUriForGlobalSimpleType(_msetName, anyType.getTargetNamespace(), anyType.getName());
			}
			
			typeRow.setColumnValue(typeTable.ALPHABET_COLUMN, alphabet);
			
			// base type 
			final XSDTypeDefinition baseType = anyType.getBaseType();
			final QName baseTypeQName = getQName(baseType);
			typeRow.setColumnValue(typeTable.BASE_TYPE_NAME_COLUMN, baseTypeQName.name);
			typeRow.setColumnValue(typeTable.BASE_TYPE_NAMESPACE_COLUMN, baseTypeQName.namespace);
			
			typeRow.setColumnValue(typeTable.DERIVATION_METHOD_COLUMN, derivationMethod);
			typeRow.setColumnValue(typeTable.EXTENSION_BLOCKED_COLUMN, isExtensionBlocked);
			
			typeRow.setColumnValue(typeTable.IS_ABSTRACT_COLUMN, isAbstract ? Boolean.TRUE : Boolean.FALSE);
			typeRow.setColumnValue(typeTable.IS_COMPLEX_COLUMN, isComplex ? Boolean.TRUE : Boolean.FALSE);
			typeRow.setColumnValue(typeTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
			typeRow.setColumnValue(typeTable.MSET_URI_COLUMN, msetUri);
			typeRow.setColumnValue(typeTable.RESTRICTION_BLOCKED_COLUMN, isRestrictionBlocked);
			
			// name
			final QName typeQName = getQName(anyType);
			typeRow.setColumnValue(typeTable.TYPE_NAME_COLUMN, typeQName.name);
			typeRow.setColumnValue(typeTable.TYPE_NAMESPACE_COLUMN, typeQName.namespace);
			
			typeTable.insert(typeRow);
		}
		
		/**
		 * Always returns true as written, so callers record the file whenever construction
		 * succeeded.
		 */
		boolean buildMxsd(IProgressMonitor monitor) {
			String docAbsUri = PlatformProtocol.createForResource(file);
			
			// The file's platform URI is the key. Deleting by it first makes a rebuild replace the
			// file's earlier rows instead of adding duplicates.
			String[] where = { "OBJ_ABSOLUTE_URI" };
			String[] value = { docAbsUri };
			
			// Clear the tables for this message schema.
			featureTable.delete(where, value);
			typeTable.delete(where, value);
			modelGroupTable.delete(where, value);
			
			// blockDefault entries only switch flags on. ALL sets all three, so a schema with
			// blockDefault="#all" marks every complex type and element in it as blocked.
			for (final Iterator it = xsdSchema.getBlockDefault().iterator(); it.hasNext(); ) {
				final XSDDisallowedSubstitutions block = (XSDDisallowedSubstitutions) it.next();
				switch (block.getValue()) {
				case XSDDisallowedSubstitutions.SUBSTITUTION:
					this.blockSubstitutionDefault = true;
					break;
				case XSDDisallowedSubstitutions.EXTENSION:
					this.blockExtensionDefault = true;
					break;
				case XSDDisallowedSubstitutions.RESTRICTION:
					this.blockRestrictionDefault = true;
					break;
				case XSDDisallowedSubstitutions.ALL:
					this.blockExtensionDefault = true;
					this.blockRestrictionDefault = true;
					this.blockSubstitutionDefault = true;
					break;
				}
			}
			
			final EList contents = xsdSchema.getContents();
			final Iterator contentsIterator = contents.iterator();

			// The row objects are reused for every schema item.
			final IRow featureRow = new DefaultRow(featureTable);
			featureRow.setColumnValue(featureTable.OBJ_ABSOLUTE_URI_COLUMN, docAbsUri);
			featureRow.setColumnValue(featureTable.MESSAGE_SET_NAME_COLUMN, _msetName);
			
			final IRow typeRow = new DefaultRow(typeTable);
			typeRow.setColumnValue(typeTable.OBJ_ABSOLUTE_URI_COLUMN, docAbsUri);
			typeRow.setColumnValue(typeTable.MESSAGE_SET_NAME_COLUMN, _msetName);
			
			final IRow modelGroupRow = new DefaultRow(modelGroupTable);
			modelGroupRow.setColumnValue(modelGroupTable.OBJ_ABSOLUTE_URI_COLUMN, docAbsUri);
			modelGroupRow.setColumnValue(modelGroupTable.MESSAGE_SET_NAME_COLUMN, _msetName);
			modelGroupRow.setColumnValue(modelGroupTable.MARK_SWEEP_COLUMN, MarkSweep.UNINITIALIZED);
			
			// Contents of other kinds, such as imports, includes, annotations and attribute group
			// definitions, match no branch and produce no row.
			while (contentsIterator.hasNext()) {
				XSDSchemaContent obj = (XSDSchemaContent) contentsIterator.next();
				
				if (obj instanceof XSDAttributeDeclaration) {
					final XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) obj;
					buildGlobalAttribute(featureRow, attribute);
				}
				else if (obj instanceof XSDComplexTypeDefinition) {
					final XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) obj;
					buildGlobalType(typeRow, complexType);
				}
				else if (obj instanceof XSDElementDeclaration) {
					final XSDElementDeclaration element = (XSDElementDeclaration) obj;
					buildGlobalElement(featureRow, element);
				}
				else if (obj instanceof XSDSimpleTypeDefinition) {
					final XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) obj;
					buildGlobalType(typeRow, simpleType);
				}
				else if (obj instanceof XSDModelGroupDefinition) {
					final XSDModelGroupDefinition modelGroup = (XSDModelGroupDefinition) obj;
					buildGlobalModelGroup(modelGroupRow, modelGroup);
				}
			}
				
			return true;
		}
		
		/**
		 * A null name or namespace is stored as "". Example: a group in a schema without
		 * targetNamespace gets namespace "".
		 */
		private void buildGlobalModelGroup(IRow modelGroupRow,
				                           XSDModelGroupDefinition modelGroup) {
			
			String name = modelGroup.getName();
			modelGroupRow.setColumnValue(modelGroupTable.MODEL_GROUP_NAME_COLUMN, name == null ? "" : name);
			String targetNamespace = modelGroup.getTargetNamespace();
			modelGroupRow.setColumnValue(modelGroupTable.MODEL_GROUP_NAMESPACE_COLUMN, targetNamespace == null ? "" : targetNamespace);
			
			modelGroupTable.insert(modelGroupRow);
		}

		/**
		 * Attribute and element names always use this processor's prefix and the schema's target
		 * namespace, not the declaration's own namespace.
		 */
		private final QName getQName(XSDAttributeDeclaration attribute) {	
			final String localName = attribute.getName();

			return new QName(prefix,
			                 namespace,
			                 localName);
		}
		
		private final QName getQName(XSDElementDeclaration element) {	
			final String localName = element.getName();

			return new QName(prefix,
			                 namespace,
			                 localName);
		}
	
		/**
		 * Unlike the declaration overloads, this one uses the type's own target namespace but
		 * keeps this schema's prefix. A null name, as for an anonymous type, becomes "".
		 */
		private final QName getQName(XSDTypeDefinition type) {	
			String localName = type.getName();
			
			if (localName == null) {
				localName = "";
			}

			final String namespace = type.getTargetNamespace();
			
			return new QName(prefix,
			                 namespace,
			                 localName);
		}
		
		/**
		 * Loads through the per-build resource set with demand loading, so buildStart must have
		 * created _rset. Any exception, including a root object that is not a schema or an empty
		 * contents list, is caught and returns null.
		 */
		private XSDSchema loadMxsd(IFile file) {
			final URI uri = PlatformProtocol.createResourceUri(file.getFullPath());
			
			try {
				Resource resource = _rset.getResource(uri, true);
				
				if (resource == null) {
					return null;
				}
				
				return (XSDSchema) resource.getContents().get(0);
			}
			catch (Exception e) {
				return null;
			}
		}
		
		/**
		 * The schema-wide default takes precedence. Otherwise only an EXTENSION or ALL entry in
		 * the type's own block list counts; a RESTRICTION entry leaves extension unblocked.
		 */
		private Boolean isExtensionBlocked(XSDComplexTypeDefinition type) {
			if (blockExtensionDefault) {
				return Boolean.TRUE;
			} else {
				for (final Iterator it = ((EList)type.getBlock()).iterator(); it.hasNext(); ) {
					final XSDProhibitedSubstitutions block = (XSDProhibitedSubstitutions) it.next();
					switch (block.getValue()) {
					case XSDProhibitedSubstitutions.EXTENSION:
						return Boolean.TRUE;
						
					case XSDProhibitedSubstitutions.ALL:
						return Boolean.TRUE;
					}
				}
			}
			
			return Boolean.FALSE;
		}
		
		/**
		 * Mirrors isExtensionBlocked: the schema default wins, and otherwise only RESTRICTION or
		 * ALL in the type's block list returns TRUE.
		 */
		private Boolean isRestrictionBlocked(XSDComplexTypeDefinition type) {
			if (blockRestrictionDefault) {
				return Boolean.TRUE;
			} else {
				for (final Iterator it = ((EList)type.getBlock()).iterator(); it.hasNext(); ) {
					final XSDProhibitedSubstitutions block = (XSDProhibitedSubstitutions) it.next();
					switch (block.getValue()) {
					case XSDProhibitedSubstitutions.RESTRICTION:
						return Boolean.TRUE;
					case XSDProhibitedSubstitutions.ALL:
						return Boolean.TRUE;
					}
				}
			}
			
			return Boolean.FALSE;
		}
		
		/**
		 * An element's block list uses disallowed-substitution values. Only SUBSTITUTION or ALL
		 * count here, so an element with block="extension" stays unblocked for substitution.
		 */
		private Boolean isSubstitutionBlocked(XSDElementDeclaration element) {
			if (blockSubstitutionDefault) {
				return Boolean.TRUE;
			} else {
				for (final Iterator it = ((EList)element.getBlock()).iterator(); it.hasNext(); ) {
					final XSDDisallowedSubstitutions block = (XSDDisallowedSubstitutions) it.next();
					switch (block.getValue()) {
					case XSDDisallowedSubstitutions.ALL:
						return Boolean.TRUE;
						
					case XSDDisallowedSubstitutions.SUBSTITUTION:
						return Boolean.TRUE;
					}
				}
			}
			
			return Boolean.FALSE;
		}

	}

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	final public static String BUILDER_ID = "com.ibm.etools.sfm.mft.builder.xsi.MSetProjectBuilder"; //$NON-NLS-1$
	
	/**
	 * Files processed successfully during the current build. A file is added only after buildMxsd
	 * returns true, and the list is cleared in buildEnd.
	 */
	private final List _files = new ArrayList();
	
	/**
	 * Created in buildStart and dropped in buildEnd, so schemas are reloaded from a fresh resource
	 * set on each build.
	 */
	private ResourceSet _rset;
	/**
	 * Name of the top-level folder that holds the message set marker file. It stays null if none
	 * is found, and then isBuildable rejects every file because no first segment equals null.
	 */
	private String _msetName;
	
	private final MXSDPublicGlobalSymbolsAdapter _msetComposer;
	
	public MSetProjectBuilder() {
		super();
		
		_msetComposer = new MXSDPublicGlobalSymbolsAdapter();
	}
	
	/**
	 * The cache schema and its tables come from the plugin and are shared with everything else
	 * that uses that schema. Rows written during a build are committed in buildEnd.
	 */
	private final MSetCacheSchema schema = XSIModelPlugin.getDefault().getMSetCacheSchema();
	private final XsdFeatureTable featureTable = schema.getMxsdFeatureTable();
	private final XsdTypeTable typeTable = schema.getMxsdTypeTable();
	private final XsdModelGroupTable modelGroupTable = schema.getMxsdModelGroupTable();
	
	/**
	 * Per-build state is cleared before the commit, so the next build starts with no resource set,
	 * no file list and no message set name.
	 */
	protected void buildEnd(IProgressMonitor monitor) {
		super.buildEnd(monitor);
		
		_rset = null;
		
		_files.clear();

		_msetName = null;

		schema.commit();
	}
	
	/**
	 * Only direct child folders of the project are checked, and the first one that contains
	 * messageSet.sfmset supplies the name. On CoreException the name stays null.
	 */
	protected void buildStart(IProgressMonitor monitor) {
		super.buildStart(monitor);
		_rset = new URIResourceSet();
		
		final IProject project = getProject();
		
		try {
			final IResource[] members = project.members();
			
			for (int i = 0; i < members.length; i++) {
				IResource res = members[i];
				
				if (res.getType() == IResource.FOLDER) {
					IResource msetFile = ((IFolder) res).findMember("messageSet.sfmset"); // TODO: move this to a constant
					
					if (msetFile != null) {
						_msetName = res.getName();
						break;
					}
				}
			}
		}
		catch (CoreException e) {
			// TODO: log error
		}	
	}
	
	/**
	 * Deletes the feature and type rows whose absolute URI belongs to this project. The same
	 * select object is reused by pointing it at the type table's URI column.
	 */
	protected void clearTablesOnFullBuild(IProgressMonitor monitor) {
		super.clearTablesOnFullBuild(monitor);

		ProjectSelectOperation pso = new ProjectSelectOperation(getProject().getName(), featureTable.OBJ_ABSOLUTE_URI_COLUMN);
		featureTable.deleteRows(pso);
		
		pso.setAbsUriColumn(typeTable.OBJ_ABSOLUTE_URI_COLUMN);
		typeTable.deleteRows(pso);
	}
		
	private void constructDFA(IFile file, IProgressMonitor monitor) {
	}

	public String getBuilderId() {
		return BUILDER_ID;
	}
	
	/**
	 * A file qualifies when its extension is sfmxsd and it lies below the message set folder.
	 * Example: with _msetName "Orders", "Orders/defs/po.sfmxsd" has three segments and a matching
	 * first segment, so it returns true. "po.sfmxsd" at the project root has one segment and
	 * returns false.
	 */
	public boolean isBuildable(IFile file) {
		final String extension = file.getFileExtension();
		
		if (extension != null && "sfmxsd".equals(extension)) {
			final IPath filePath = file.getProjectRelativePath();
			
			if (filePath.segmentCount() > 1 && filePath.segment(0).equals(_msetName)) {
				return true;
			} 
		}
		
		return false;
	}
	
	public boolean isPassive() {
		return true;
	}

	/**
	 * An invalid schema is dropped silently and the file is not recorded in _files.
	 */
	protected void processAddedFile(IFile file, IProgressMonitor monitor)
			throws CoreException {

		try {
			final MxsdProcessor processor = new MxsdProcessor(file);
			
			if (processor.buildMxsd(monitor)) {
				_files.add(file);
			}
		}
		catch (final InvalidSchemaException e) {
			// TODO: Log invalid schema.
		}		
	}

	/**
	 * Same path as an added file. If the new contents cannot be loaded, the constructor throws
	 * before buildMxsd runs, so the rows from the file's earlier build stay in the tables.
	 */
	protected void processChangedFile(IFile file, IProgressMonitor monitor)
			throws CoreException {

		try {
			final MxsdProcessor processor = new MxsdProcessor(file);
			
			if (processor.buildMxsd(monitor)) {
				_files.add(file);
			}
		}
		catch (final InvalidSchemaException e) {
			// TODO: Log invalid schema.
		}
	}

	/**
	 * Deletes by the same URI key that buildMxsd uses, from the feature and type tables.
	 */
	protected void processRemovedFile(IFile file, IProgressMonitor monitor)
			throws CoreException {
		
		// Remove the affected features on the file.
		final String[] where = { "OBJ_ABSOLUTE_URI" };
		final String[] value = { PlatformProtocol.createForResource(file) };
		
		featureTable.delete(where, value);
		typeTable.delete(where, value);
	}

}
