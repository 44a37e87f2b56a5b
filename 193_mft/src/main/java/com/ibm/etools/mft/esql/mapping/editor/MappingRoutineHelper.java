package com.ibm.etools.mft.esql.mapping.editor;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.mft.esql.builder.ProtocolComposer;
import com.ibm.etools.mft.model.mfmap.BaseDataMappingRoot;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.BaseMessageMappingRoot;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.RDBRootTreeNode;
import com.ibm.etools.mft.model.mfmap.TransformMapping;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.utilities.msgmodel.MRMessageHelper;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetUtils;
import com.ibm.etools.msg.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;
import com.ibm.etools.msg.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.rdbschema.RDBAbstractColumn;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * This class provides APIs to construct(assign, set) the data in the
 * MappingRoutine object of a TransformMappingRoot object.
 */

public class MappingRoutineHelper {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// The mapping root whose routine is assembled
	private TransformMappingRoot root;

	// A hashtable that links the statements of the created transform mappings
	// to their in-memory originals.
	// Key is the created statement, value is the in-memory statement
	private Hashtable serialized2InMemoryRefObejcts;

	/**
	 * Constructs a MappingRoutineHelper.
	 * 
	 * @param root -
	 *            the mapping root whose routine is assembled
	 * 
	 * @pre none
	 * 
	 * @post a <MappingRoutineHelper> object is constructed with its' root
	 *       specified as <root>
	 */
	public MappingRoutineHelper(TransformMappingRoot root) {
		this.root = root;
	}// Constructor

	/**
	 * Implements the class by assembling the data for the MappingRoutine of the
	 * specified mapping root
	 * 
	 * @param projectHandle -
	 *            project handle for the project into wich the MappingRoutineHelper
	 *            assembles the data of thre MappingRoutine.
	 * 
	 * @pre none
	 * 
	 * @post The MappingRoutine for the mapping root of this
	 *       MappingRoutineHelper is assembled.
	 */
	public void setRoutineData(IProject projectHandle) {
		// Create a new table to hold the link between a serialized statement
		// and its in-memory original
		serialized2InMemoryRefObejcts = new Hashtable();

		// Now assemble the relationships of the MappingRoutine

		// The input resources
		MappingRoutine gr = root.getRoutine();
		// The factory is fetched from the package singleton and cast to its implementation class
		// because the create methods used below take tree nodes and projects. Every helper method
		// here fetches it the same way.
		MfmapFactoryImpl mfactory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE
				.getMfmapFactory();
		EList inputResources = gr.getInputResources();
		// Clearing first makes a repeated call rebuild the input list from the current mapping
		// inputs instead of appending duplicates to resources from an earlier run.
		inputResources.clear();

		// Each input becomes at most one resource. A node that represents a broken reference, or
		// is neither a message nor an RDB root, leaves resource null and is not added.
		for (Iterator it = ((Mapping) root).getInputs().iterator(); it.hasNext();) {
			MappingResource resource = null;
			Object r = it.next();
			if (r instanceof MessageRootTreeNode) {
				
				// Test for representing a broken reference, if so, skip adding a resource object
				if (!((MessageRootTreeNode)r).isRepresentBrokenReference()) {
				
					// Get the Input logical object
					if (((MessageRootTreeNode) r).isAssociatedWithMessageDefinition()) {
						// A message-defined input gets its symbols from the MRMessage. A
						// global-type input below goes through getReferencedSymbols instead, so
						// its data must be an XSD object.
						resource = mfactory.createInputMessageResource(
								(MessageRootTreeNode) r, projectHandle);
						// The name in mappings drops one source or target prefix. The source
						// prefix is tested first, so only one of the two is ever removed.
						String logicalObjectName = ((MessageRootTreeNode) r)
								.getItemName();
						if (EsqlUtil.isMessageSourcePrefixed(logicalObjectName))
							logicalObjectName = EsqlUtil
									.removeMessageSourcePrefix(logicalObjectName);
						else if (EsqlUtil
								.isMessageTargetPrefixed(logicalObjectName))
							logicalObjectName = EsqlUtil
									.removeMessageTargetPrefix(logicalObjectName);
						resource.setNameInMappings(logicalObjectName);
						// Now add the referenced symbols
						((EList) resource.getReferencedSymbols())
								.addAll(getMessageReferencedSymbols((MRMessage) ((MessageRootTreeNode) r)
										.getData()));
	
					}// Association with a message definition
					else {// No message definition representation
						// The empty vector is passed as the creation argument. No extra context is
						// supplied for a global type resource.
						resource = mfactory.createInputGlobalTypeResource(
								(MessageRootTreeNode) r, projectHandle,
								new Vector(0));
						String logicalObjectName = ((MessageRootTreeNode) r)
								.getItemName();
						if (EsqlUtil.isMessageSourcePrefixed(logicalObjectName))
							logicalObjectName = EsqlUtil
									.removeMessageSourcePrefix(logicalObjectName);
						else if (EsqlUtil
								.isMessageTargetPrefixed(logicalObjectName))
							logicalObjectName = EsqlUtil
									.removeMessageTargetPrefix(logicalObjectName);
	
						resource.setNameInMappings(logicalObjectName);
						// Now add the referenced symbols
						((EList) resource.getReferencedSymbols())
								.addAll(getReferencedSymbols(((MessageRootTreeNode) r)
										.getData()));
	
					}// No message definition representation of the input
				}// not a broken reference
			} else if (r instanceof RDBRootTreeNode) {
				// Test for representing a broken reference, if so, skip adding a resource object
				if (!((RDBRootTreeNode)r).isRepresentBrokenReference()) {
					// Get the Input logical object
					resource = mfactory.createInputRDBResource((RDBRootTreeNode) r);
					// The RDB data may be a table or a single column. Any other data leaves the
					// resource with no referenced symbols, but the resource is still added.
					EObject obj = ((RDBRootTreeNode) r).getData();
					if (obj instanceof RDBTable) {
						((EList) resource.getReferencedSymbols())
								.addAll(getRDBReferencedSymbols((RDBTable) obj));
					} else if (obj instanceof RDBColumn) {
						((EList) resource.getReferencedSymbols())
								.addAll(getRDBReferencedSymbols((RDBColumn) obj));
					}
				}// non-broken references
			}// RDBRootTreeNode representation of the input
			if (resource != null)
				inputResources.add(resource);
		}// Create resource objects for each input

		EList outs = ((Mapping) root).getOutputs();
		// This is true only when there is exactly one output, it is a MessageTreeNode and it has a
		// message definition. It is used below to treat that lone output as the message body even
		// when its name differs from the root's message body.
		boolean isSingleMessageOutput = outs.size() == 1;
		if (isSingleMessageOutput) {
			Object obj = outs.iterator().next();
			isSingleMessageOutput = obj instanceof MessageTreeNode;
			if (isSingleMessageOutput) {
				isSingleMessageOutput = ((MessageTreeNode) obj)
						.isAssociatedWithMessageDefinition();
			}
		}
		EList outputResources = gr.getOutputResources();
		// The output list is cleared for the same reason as the input list. The transform mappings
		// hanging off the old output resources are not reused.
		outputResources.clear();

		for (Iterator it = outs.iterator(); it.hasNext();) {
			MappingResource resource = null;
			Object r = it.next();
			if (r instanceof MessageRootTreeNode) {
				// Test for representing a broken reference, if so, skip adding a resource object
				if (!((MessageRootTreeNode)r).isRepresentBrokenReference()) {
					// Get the resource object
					if (((MessageRootTreeNode) r)
							.isAssociatedWithMessageDefinition()) {
						// A message-defined output is only given a resource under a
						// BaseMessageMappingRoot. Under any other root the resource stays null and
						// the output is skipped.
						if (root instanceof BaseMessageMappingRoot) {
							// The output may or may not be the
							// express message body
							String messageBodyName = ((BaseMessageMappingRoot) root)
									.getMessageBody();
							MRMessage tgtSet = (MRMessage) ((MessageRootTreeNode) r)
									.getData();
							// The output counts as the message body when its computed root name
							// equals the root's message body name. In that case the root's wire
							// format is passed on. The single-output case passes null instead.
							String targetName = new MappingItemNameHelper()
									.getMessageMappingRootName(tgtSet);
							// The output is the MRMessage from which the
							// messageBody was
							// composed
							if (targetName.equals(messageBodyName)) {
								resource = mfactory.createOutputMessageBody(
										(MessageRootTreeNode) r, projectHandle,
										((BaseMessageMappingRoot) root)
												.getWireFormat());
								// Add the referenced symbols
								((EList) resource.getReferencedSymbols())
										.addAll(getMessageReferencedSymbols((MRMessage) ((MessageRootTreeNode) r)
												.getData()));
							}// Output is express message body
							else if (isSingleMessageOutput) {// The only output is a
								// message definition representation, so the
								// output is also the message body
								resource = mfactory.createOutputMessageBody(
										(MessageRootTreeNode) r, projectHandle,
										null);
								// Add the referenced symbols
								((EList) resource.getReferencedSymbols())
										.addAll(getMessageReferencedSymbols((MRMessage) ((MessageRootTreeNode) r)
												.getData()));
	
							} else {// It has a message definition requires a root
								// element in the output
								resource = mfactory
										.createOutputMessageResource(
												(MessageRootTreeNode) r,
												projectHandle);
								// Add the referenced symbols
								((EList) resource.getReferencedSymbols())
										.addAll(getReferencedSymbols(((MessageRootTreeNode) r)
												.getData()));
	
							}
						}
	
					} else {// No message definition representation
						// A global-type output is always treated as an output resource with no
						// message body, whatever kind of root it is under.
						resource = mfactory.createOutputGlobalTypeResource(
								(MessageRootTreeNode) r, projectHandle,
								new Vector(0));
						((EList) resource.getReferencedSymbols())
								.addAll(getReferencedSymbols(((MessageRootTreeNode) r)
										.getData()));
	
					}
				}// Skip broken references
			} else if (r instanceof RDBRootTreeNode) {
				// Test for representing a broken reference, if so, skip adding a resource object
				if (!((RDBRootTreeNode)r).isRepresentBrokenReference()) {
					// Get the Output logical object
					resource = mfactory.createOutputRDBResource((RDBRootTreeNode) r);
					EObject obj = ((RDBRootTreeNode) r).getData();
					if (obj instanceof RDBTable) {
						((EList) resource.getReferencedSymbols())
								.addAll(getRDBReferencedSymbols((RDBTable) obj));
					} else if (obj instanceof RDBColumn) {
						((EList) resource.getReferencedSymbols())
								.addAll(getRDBReferencedSymbols((RDBColumn) obj));
					}
				}// Skip broken references
			}// RDBRootTreeNode representation of the output
			// Mappings are only collected for outputs that produced a resource. Message roots list
			// them in their ordered form. Data and warehouse roots use the unordered lookup. Any
			// other root type adds the resource with no mappings.
			if (resource != null) {
				Iterator mappings = null;
				BaseMFTTreeNode result = (BaseMFTTreeNode) r;
				if (root instanceof BaseMessageMappingRoot) {
					mappings = ((BaseMessageMappingRoot) root)
							.getOrderedMappingsToDescendantsOf(result)
							.iterator();
				} else if (root instanceof BaseDataMappingRoot) {
					mappings = ((BaseDataMappingRoot) root)
							.getMappingsToDescendantsOf(result).iterator();
				} else if (root instanceof WarehouseMappingRoot) {
					mappings = ((WarehouseMappingRoot) root)
							.getMappingsToDescendantsOf(result).iterator();
				}
				while (mappings != null && mappings.hasNext()) {
					Mapping m = (Mapping) mappings.next();
					// Each created TransformMapping is linked both ways: it is added to the
					// resource's mappings and it gets its output resource back-reference.
					TransformMapping sm = mfactory.createTransformMapping(m);
					((EList) ((OutputResource) resource).getMappings()).add(sm);
					sm.setOutputResource((OutputResource) resource);
					// Create the New references of the MAL objects
					MappingHelper helper = m.getEffectiveHelper();
					if (helper != null) {
						// Only mappings whose effective helper is a TransformMappingHelper record
						// the created statement against the in-memory one. Other helper kinds have
						// no statement to pair.
						boolean isGenerating = helper instanceof TransformMappingHelper;
						if (isGenerating) {
							TransformStatement h = ((TransformMappingHelper) helper)
									.getStatement();
							TransformStatement smh = sm.getHelper()
									.getStatement();
							// The key is the created statement and the value is the original. A
							// later mapping whose created statement is equal to an earlier key
							// replaces that entry.
							serialized2InMemoryRefObejcts.put(smh, h);
						}// Helper is a TransformMappingHelper
					}// Mapping has a helper
				}
				((EList) gr.getOutputResources()).add(resource);
			}
		}

	}

	// Method called to obtain the referenced symbols for a MRMessage
	private EList getMessageReferencedSymbols(MRMessage message) {
		// The symbols come in a fixed order: the message URI first, then the URI of its body
		// complex type when there is one.
		MfmapFactoryImpl mfactory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE
				.getMfmapFactory();
		EList symbols = new BasicEList();

		// Create the <MXSDPublicGlobalSymbolsAdapter> for construction of the
		// symbol references
		MXSDPublicGlobalSymbolsAdapter adapter = new MXSDPublicGlobalSymbolsAdapter();
		// Compose first the symbol for MRMessage
		String setName = MessageSetUtils.getMessageSetNameFromEMFObject(message);
		String msgName = new MappingItemNameHelper().getNameForMRMessage(message);
		String uri = adapter.composeUriForMessage(setName, msgName);
		((List) symbols).add(mfactory.createBuilderSymbol(uri));

		// Add the uri of the body complex type definition if there is one
		XSDComplexTypeDefinition body = MRMessageHelper.getInstance()
				.getXSDComplexTypeDefinition(message);
		// There could be no body.
		if (body != null) {
			// The body type URI is built from the message set name plus the type's namespace and
			// name. Nested particles below add no further symbols.
			uri = adapter.composeUriForGlobalComplexType(setName, body
					.getTargetNamespace(), body.getName());
			((List) symbols).add(mfactory.createBuilderSymbol(uri));
			XSDModelGroup mg = ComplexTypeDefinitionHelper.getInstance()
					.getXSDModelGroup(body);
			// The particle walk and the simple-content branch only inspect content. They add
			// nothing to the returned list.
			if (mg != null) {
				// Iterate through the children; no further symbols are
				// collected for them
				for (Iterator it = ((List) mg.getParticles()).iterator(); it
						.hasNext();) {
					XSDParticle pc = (XSDParticle) it.next();
					XSDParticleContent content = pc.getContent();
					if (content instanceof XSDModelGroupDefinition) {
						continue;
					} else if (content instanceof XSDElementDeclaration) {
						// The next level of referenced global elements is
						// not collected
					} else if (content instanceof XSDModelGroup) {
					} else if (content instanceof XSDAttributeGroupDefinition) {
					} else if (content instanceof XSDAttributeDeclaration) {
					}
				}
			} else {// <ModelGroup> is null look for simple type set
				XSDParticle pc = null;
				XSDComplexTypeContent ctc = body.getContentType();
				if (ctc instanceof XSDSimpleTypeDefinition) {
					//Do nothing
				} else if (ctc instanceof XSDParticle) {
					pc = (XSDParticle) ctc;
					XSDParticleContent content = pc.getContent();
					if (content instanceof XSDModelGroupDefinition) {
						//Do nothing
					}
				}
			}
		}// body not null


		return symbols;
	}

	// Method to obtain the referenced symbols for an RDBColumn
	private Collection getRDBReferencedSymbols(RDBColumn col) {
		MfmapFactoryImpl mfactory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE
				.getMfmapFactory();
		// The column's owning table must be an RDBTable, otherwise the cast fails.
		String colName = ((RDBField) col).getName();
		RDBTable table = (RDBTable) ((RDBAbstractColumn) col).getOwningTable();
		String tableName = table.getName();
		// Create the collection
		HashSet symbols = new HashSet();
		// Now add the column to the symbols
		ProtocolComposer pc = new ProtocolComposer();
		RDBSchema sch = table.getSchema();
		String schema = null;
		// A missing schema and an empty schema name are handled the same way.
		schema = sch == null ? null : sch.getName();
		
		// Without a schema name, every public symbol the builder reports for the table and column
		// selector is added, and there may be zero of them. With a schema, exactly one column URI
		// is added.
		if (schema == null || schema.length()==0) {
			Object[] syms = EsqlUtil.getPublicSymbolsFromBuilder(pc
					.getSelectorForRDBColumnInTable(tableName, colName));
			for (int i = 0; i < syms.length; i++) {
				// The HashSet drops symbols that are equal to ones already present.
				symbols.add(mfactory.createBuilderSymbol((String) syms[i]));
			}
		} else {
			String uri = pc.getRDBColumn(schema,tableName, colName);
			symbols.add(mfactory.createBuilderSymbol((String) uri));
		}
		return symbols;
	}

	// Method to find the out bound symbols of an RDBTable
	private Collection getRDBReferencedSymbols(RDBTable table) {
		MfmapFactoryImpl mfactory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE
				.getMfmapFactory();
		// The table's own symbols are added first, then one set per column. Every entry goes
		// through the same schema test as the table.
		String tableName = ((RDBAbstractTable) table).getName();
		// Create the collection
		HashSet symbols = new HashSet();
		// Now add the table to the symbols
		ProtocolComposer pc = new ProtocolComposer();
		RDBSchema sch = ((RDBAbstractTable) table).getSchema();
		String schema = null;
		schema = sch == null ? null : sch.getName();
		if (schema == null || schema.length()==0) {
			Object[] syms = EsqlUtil.getPublicSymbolsFromBuilder(pc
					.getSelectorForRDBTable(tableName));
			for (int i = 0; i < syms.length; i++) {
				symbols.add(mfactory.createBuilderSymbol((String) syms[i]));
			}
		} else {
			String uri = pc.getRDBTable(schema, tableName);
			symbols.add(mfactory.createBuilderSymbol((String) uri));
		}// Schema in the database
		// Now add its columns to the symbols
		Iterator cols = ((List) ((RDBAbstractTable) table).getColumns())
				.iterator();
		while (cols.hasNext()) {
			RDBColumn col = (RDBColumn) cols.next();
			String colName = col.getName();
			// Each column uses the schema value worked out for the table, so all of a table's
			// symbols share one addressing style.
			if (schema==null || schema.length()==0) {
				Object[] syms = EsqlUtil.getPublicSymbolsFromBuilder(pc
						.getSelectorForRDBColumnInTable(tableName, colName));
				for (int i = 0; i < syms.length; i++) {
					symbols.add(mfactory.createBuilderSymbol((String) syms[i]));
				}
			} else {
				String uri = pc.getRDBColumn(schema, tableName, colName);
				symbols.add(mfactory.createBuilderSymbol((String) uri));
			}
		}
		return symbols;
	}

	// Method called to obtain the referenced symbols for a global XSD object
	private EList getReferencedSymbols(EObject msgObj) {
		MfmapFactoryImpl mfactory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE
				.getMfmapFactory();
		// The first symbol is always the message URI, whatever the kind of XSD object. A second
		// symbol is added only for the kinds handled below.
		EList baseResults = new BasicEList();

		// Create the <MXSDPublicGlobalSymbolsAdapter> for construction of the
		// symbol references
		MXSDPublicGlobalSymbolsAdapter adapter = new MXSDPublicGlobalSymbolsAdapter();

		String setName = MessageSetUtils.getMessageSetNameFromEMFObject(msgObj);
		// Empty vectors are passed for both extra arguments of the name lookup.
		String msgName = new MappingItemNameHelper().getNameForXSDObject(msgObj,
				new Vector(0), new Vector(0));

		String uri = adapter.composeUriForMessage(setName, msgName);
		((List) baseResults).add(mfactory.createBuilderSymbol(uri));

		if (msgObj instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition body = (XSDComplexTypeDefinition) msgObj;
			// There could be no body.
			if (body != null) {
				uri = adapter.composeUriForGlobalComplexType(setName, body
						.getTargetNamespace(), body.getName());
				((List) baseResults).add(mfactory.createBuilderSymbol(uri));

				XSDModelGroup mg = ComplexTypeDefinitionHelper.getInstance()
						.getXSDModelGroup(body);
				// As in getMessageReferencedSymbols, the particle and content checks below collect
				// no further symbols.
				if (mg != null) {
					// Iterate through the children; no further symbols are
					// collected for them
					for (Iterator it = ((List) mg.getParticles()).iterator(); it
							.hasNext();) {
						XSDParticle pc = (XSDParticle) it.next();
						XSDParticleContent content = pc.getContent();
						if (content instanceof XSDModelGroupDefinition) {
						} else if (content instanceof XSDElementDeclaration) {
							// The next level of symbols is not collected
						} else if (content instanceof XSDModelGroup) {
						} else if (content instanceof XSDAttributeGroupDefinition) {
						} else if (content instanceof XSDAttributeDeclaration) {
						}
	
					}
				} else {// <ModelGroup> is null look for simple type set
					XSDParticle pc = null;
					XSDComplexTypeContent ctc = body.getContentType();
					if (ctc instanceof XSDSimpleTypeDefinition) {
						//Do nothing
					} else if (ctc instanceof XSDParticle) {
						pc = (XSDParticle) ctc;
						XSDParticleContent content = pc.getContent();
						if (content instanceof XSDModelGroupDefinition) {
							//Do nothing
						}
					}
				}
			}// body not null
		} else if (msgObj instanceof XSDAttributeDeclaration) {
			// Global attributes, attribute groups, elements and simple types each add a single URI
			// built from the set name, the target namespace and the declaration name. Any other
			// object type yields only the message URI.
			XSDAttributeDeclaration decl = (XSDAttributeDeclaration) msgObj;
			uri = adapter.composeUriForGlobalAttribute(setName, decl
					.getTargetNamespace(), decl.getName());
			((List) baseResults).add(mfactory.createBuilderSymbol(uri));
		} else if (msgObj instanceof XSDAttributeGroupDefinition) {
			XSDAttributeGroupDefinition decl = (XSDAttributeGroupDefinition) msgObj;
			uri = adapter.composeUriForGlobalAttributeGroup(setName, decl
					.getTargetNamespace(), decl.getName());
			((List) baseResults).add(mfactory.createBuilderSymbol(uri));
		} else if (msgObj instanceof XSDElementDeclaration) {
			XSDElementDeclaration decl = (XSDElementDeclaration) msgObj;
			uri = adapter.composeUriForGlobalElement(setName, decl
					.getTargetNamespace(), decl.getName());
			((List) baseResults).add(mfactory.createBuilderSymbol(uri));
		} else if (msgObj instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition decl = (XSDSimpleTypeDefinition) msgObj;
			uri = adapter.composeUriForGlobalSimpleType(setName, decl
					.getTargetNamespace(), decl.getName());
			((List) baseResults).add(mfactory.createBuilderSymbol(uri));
		}
		return baseResults;
	}
}// MappingRoutineHelper
