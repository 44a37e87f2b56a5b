/*
 * Walks a message map's statement tree as a visitor and works out which casts the mapping
 * declaration needs: wildcard casts named in path text or implied by submap signatures, xsi:type
 * casts on elements, and extra schema inputs for substitution-group elements. process starts the
 * walk at the root operation; most visit methods just continue into the statement's block, while
 * condition, for-each and map-from statements first check the mappable references in their
 * expressions. Each reference is walked segment by segment, and wildcard or element segments turn
 * into Cast objects on the matching MappingDeclarationIO. Each cast is also recorded in one
 * CastCollection, which the path composer is given at construction as well, so both share the
 * results of a single pass.
 */
package com.ibm.etools.mft.map.msgmap.analyze;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.WildcardStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.map.msgmap.MsgmapConverterPluginMessages;
import com.ibm.etools.mft.map.msgmap.utils.CastCollection;
import com.ibm.etools.mft.map.msgmap.utils.CastUtils;
import com.ibm.etools.mft.map.msgmap.visitor.FindMappableReferenceExpsVisitor;
import com.ibm.etools.mft.map.msgmap.visitor.GetDescendantMapStructureVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.msl.mapping.api.gdm.Cast;
import com.ibm.msl.mapping.api.gdm.GDMFactoryUtils;
import com.ibm.msl.mapping.api.gdm.IGDMInputOutput;
import com.ibm.msl.mapping.api.gdm.MappingDeclaration;
import com.ibm.msl.mapping.api.gdm.MappingDeclarationIO;
import com.ibm.msl.mapping.api.gdm.MappingRoot;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Builds its results as a side effect of visiting, so an instance is tied to one mapping
 * declaration and one message map file.
 */
public class CastPreprocessor extends AbstractMsgRdbStatementVisitor {

	/**
	 * Used to resolve prefixed names into namespace and local part, and handed to the path
	 * composer and reference helpers.
	 */
	private EditDomain msgmap;
	/**
	 * Collects every cast found; created once per instance and returned by process.
	 */
	private CastCollection castCollection;
	/**
	 * Source of the MappingRoot whose inputs, outputs and casts are read and extended.
	 */
	private MappingDeclaration mappingDecl;
	/**
	 * Turns mappable references into IO paths and finds the mapping IO for a map root name.
	 */
	private MappableReferenceToIOPathComposer pathComposer;
	/**
	 * Supplies the project for submap lookups, the fallback project for wildcard schemas and the
	 * file path written into cast documentation.
	 */
	private IFile msgmapFile;

	/**
	 * msgmapFile must not be null, since its full path is read here to set up the path composer,
	 * which receives the same cast collection this class fills.
	 */
	public CastPreprocessor(MappingDeclaration mappingDecl, Map<MappableReferenceExpression, IGDMInputOutput> expToInputMap, EditDomain msgmap, IFile msgmapFile) {
		this.mappingDecl = mappingDecl;
		this.msgmap = msgmap;
		this.msgmapFile = msgmapFile;
		castCollection = new CastCollection();
		pathComposer = new MappableReferenceToIOPathComposer(msgmap, castCollection, true, msgmapFile.getFullPath().toString(), expToInputMap);
	}

	/**
	 * Returns the same collection instance each time, so a second call on the same object adds to
	 * the casts found by the first.
	 */
	public CastCollection process(MapOperation rootOperation) {
		rootOperation.accept(this);
		return castCollection;
	}

	/**
	 * Statements with nothing of their own to check, through visit(WildcardMsgStatement), only
	 * pass their block to the inherited expandBlockContent.
	 */
	public void visit(AttributeMsgStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(CallOperationStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(ColumnStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(ComplexTypeMsgStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(DeleteStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(ElementMsgStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(InsertStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(MsgTargetMapStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(StoredProcedureParameterStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(SelectStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(SimpleTypeMsgStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(StoredProcedureStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(UpdateStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(WildcardAttributeMsgStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(WildcardMsgStatement statement) {
		expandBlockContent(statement);
	}

	/**
	 * Every mappable reference found in the condition is checked for casts before the statements
	 * inside the condition's block are visited.
	 */
	public void visit(ConditionStatement statement) {
		Expression cond = statement.getCondition();
		FindMappableReferenceExpsVisitor visitor = new FindMappableReferenceExpsVisitor();
		Set<MappableReferenceExpression> refs = visitor.getReferences(cond, true);
		for (MappableReferenceExpression exp : refs) {
			handleMappableExpression(exp);
		}
		expandBlockContent(statement);
	}

	public void visit(DefaultStatement statement) {
		expandBlockContent(statement);
	}

	/**
	 * Only a source that is itself a mappable reference is checked; a source expression of another
	 * kind is not searched for references here.
	 */
	public void visit(ForEachStatement statement) {
		Expression forEachExp = statement.getSource();
		if (forEachExp instanceof MappableReferenceExpression) {
			handleMappableExpression((MappableReferenceExpression) forEachExp);
		}
		expandBlockContent(statement);
	}

	public void visit(MapOperation statement) {
		expandBlockContent(statement);
	}

	/**
	 * Does not call expandBlockContent, so statements under a map-from are not visited by this
	 * method.
	 */
	public void visit(MapFromStatement statement) {
		// The submap takes a mappable argument. It may need wildcard cast.
		Expression valueExp = statement.getValue();
		// A submap call takes its own path, because its arguments and its output can need wildcard
		// casts decided by the submap's signature; any other value is searched for mappable
		// references.
		if (valueExp != null && CastUtils.isSubmapCall(valueExp)) {
			FunctionCallExpression submapCall = (FunctionCallExpression) valueExp;
			handleSubmap(submapCall, statement);
		} else if (valueExp != null) {
			FindMappableReferenceExpsVisitor visitor = new FindMappableReferenceExpsVisitor();
			Set<MappableReferenceExpression> refs = visitor.getReferences(valueExp, true);
			for (MappableReferenceExpression exp : refs) {
				handleMappableExpression(exp);
			}
		}
		
		// the target mappable reference may need an xsi:type cast
		MappableReferenceExpression target = MappableReferenceExpressionHelper.getMappableReference(statement);
		// Only the last segment of the target decides the xsi:type cast and the substitution
		// check, since that is the element being written.
		if (target != null) {
			MapPathSegment lastSegment = target.getLastSegment();
			if (lastSegment instanceof MsgPathComponent) {
				MsgMappable firstMappable = ((MsgPathComponent)lastSegment).getFirstMappable();
				if (firstMappable != null) {
					XSDTypeDefinition xsiType = firstMappable.getXsiType();
					if (xsiType != null) {
						// The cast path is built against the declared type of the resolved
						// element, while xsiType is the type cast to; the XSD component must be an
						// element declaration and the block-open statement a
						// MapStructureStatement.
						XSDTypeDefinition declType = ((XSDElementDeclaration)firstMappable.getXsdComponent()).getResolvedElementDeclaration().getType();
						handleTypeCast(MappableReferenceExpressionHelper.getMappableReference(statement), (XSDElementDeclaration)firstMappable.getXsdComponent(), xsiType, declType, (MapStructureStatement)statement.getBlockOpen());
					}
					// A head element means this element stands in a substitution group, so its
					// schema must be reachable as a mapping input.
					if (firstMappable.getHeadElement() != null) {
						handleElementSubstitution(((XSDElementDeclaration)firstMappable.getXsdComponent()).getResolvedElementDeclaration());
					}
				}
			}
		}
		
	}

	public void visit(QualifyStatement statement) {
		expandBlockContent(statement);
	}

	/**
	 * The output name returned by CastUtils is used as a namespace and local-part pair, element 0
	 * and element 1, for the cast on the enclosing wildcard statement.
	 */
	private void handleSubmap(FunctionCallExpression submapCall, MapFromStatement callerStmt) {
		IProject project = msgmapFile.getProject();
		String submapName = submapCall.getName();
		
		// The ancestor wildcard statement may need a wildcard cast
		BlockOpenStatement blockOpen = callerStmt.getBlockOpen();
		if (blockOpen instanceof WildcardStatement) {
			String[] outName = CastUtils.getSubmapOutputName(submapName, project);
			if (outName != null) {
				MappableReferenceExpression targetRef = MappableReferenceExpressionHelper.getMappableReference(callerStmt);
				EObject xsd = ((WildcardStatement)blockOpen).getMappable();
				if (xsd instanceof XSDWildcard) {
					handleWildcardCast(targetRef, (XSDWildcard)xsd, outName[0], outName[1], (WildcardStatement)blockOpen); 
				}
			}
		}
		
		// check each submap argument. If it is a mappable, it needs checking for any wild card cast
		List args = submapCall.getArgumentList();
		// The loop index is the argument position passed to getSubmapInputName, so the cast for an
		// argument comes from the parameter at the same position.
		for (int i = 0; i < args.size(); i++) {
			Expression argExp = (Expression)args.get(i);
			if (argExp instanceof MappableReferenceExpression) {
				MappableReferenceExpression ref = (MappableReferenceExpression)argExp;
				// The argument also gets the general segment-by-segment check before its last
				// segment is tested for a wildcard.
				handleMappableExpression(ref);
				MapPathSegment lastSegment = ref.getLastSegment();
				EObject xsd = lastSegment.getMappable();
				if (xsd instanceof XSDWildcard) {
					String[] inputName = CastUtils.getSubmapInputName(submapName, i, project);
					if (inputName != null) {
						handleWildcardCast(ref, (XSDWildcard)xsd, inputName[0], inputName[1]); 
					}
				}
			}
		}
	}

	/**
	 * References rooted outside a message map root are ignored, and every later segment is taken
	 * to be a MsgPathComponent.
	 */
	private void handleMappableExpression(MappableReferenceExpression exp) {
		if (!(exp.getMapRoot() instanceof IMsgMapRoot)) {
			return; // This visitor is only for msgmap
		}
		MsgPathComponent currentPath = (MsgPathComponent) exp.getNextSegment();
		// index counts segments after the root starting at 1; for root/a/b, segment a has index 1
		// and b has index 2, and the index is used to cut the reference down to that segment.
		for (int index = 1; currentPath != null; currentPath = (MsgPathComponent) currentPath.getNextSegment(), index++) {
			EObject mappable = currentPath.getMappable();
			if (mappable instanceof XSDWildcard) {
				handleWildcardSegment(exp, (XSDWildcard) mappable, currentPath);
			} else if (mappable instanceof XSDElementDeclaration) {
				handleElementSegment(exp, index, currentPath);
			}
		}
	}

	/**
	 * The segment text carries the cast target, which is parsed into a namespace and local part;
	 * if no name comes out, qName stays null and no cast is added.
	 */
	private void handleWildcardSegment(MappableReferenceExpression exp, XSDWildcard wc, MsgPathComponent segment) {
		// Check if wildcard with name needs a wildcard cast
		String segmentPath = segment.getPath();
		
		// remove trailing segment
		int index = segmentPath.indexOf('/');
		// Only the text before the first slash is kept.
		if (index > -1) {
			segmentPath = segmentPath.substring(0, index);
		}
		
		String[] qName = null;
		final String elemWildcardPrefix = "element("; //$NON-NLS-1$
		final String attrWildcardPrefix = "attribute("; //$NON-NLS-1$
		// For element(ns:T, name), the content is "ns:T, name", the text before the comma,
		// trimmed, gives "ns:T", and that is decomposed; empty content, "*" or content with no
		// comma gives no cast.
		if (segmentPath.startsWith(elemWildcardPrefix) && segmentPath.endsWith(")")) { //$NON-NLS-1$
			// Separate the first parameter from the wildcard name portion.
			// The first parameter is the qualified type name which 
			// if present, indicates a wildcard cast.
			String elemWildcardContent = segmentPath.substring(elemWildcardPrefix.length(), segmentPath.length() - 1);
			if (elemWildcardContent.length() > 0 && !elemWildcardContent.equals("*")) { //$NON-NLS-1$
				int firstParamIdx = elemWildcardContent.indexOf(',');
				if (firstParamIdx > -1) {
					String qTypeName = elemWildcardContent.substring(0, firstParamIdx).trim();
					qName = CastUtils.decomposeQName(msgmap, qTypeName);
				}
			}
		} else if (segmentPath.startsWith(attrWildcardPrefix) && segmentPath.endsWith(")")) { //$NON-NLS-1$
			// Separate the first parameter from the wildcard name portion.
			// The first parameter is the qualified type name which 
			// if present, indicates a wildcard cast.
			String attrWildcardContent = segmentPath.substring(attrWildcardPrefix.length(), segmentPath.length() - 1);
			if (attrWildcardContent.length() > 0 && !attrWildcardContent.equals("*")) { //$NON-NLS-1$
				int firstParamIdx = attrWildcardContent.indexOf(',');
				if (firstParamIdx > -1) {
					String qTypeName = attrWildcardContent.substring(0, firstParamIdx).trim();
					qName = CastUtils.decomposeQName(msgmap, qTypeName);
				}
			}
		} else if (segmentPath.startsWith("@")) { //$NON-NLS-1$
			String qTypeName = segmentPath.substring(1);
			qName = CastUtils.decomposeQName(msgmap, qTypeName);
		} else {
			// Any other segment text is taken to be the qualified name as a whole.
			String qTypeName = segmentPath;
			qName = CastUtils.decomposeQName(msgmap, qTypeName);
		}
		
		if (qName != null) {
			handleWildcardCast(exp, wc, qName[0], qName[1]);
		}
	}

	/**
	 * xsi:type casts here are scoped to the whole reference exp, but the cast path comes from a
	 * reference cut down to this segment.
	 */
	private void handleElementSegment(MappableReferenceExpression exp, int segmentIndex, MsgPathComponent segment) {
		if (segment instanceof MsgPathComponent) {
			MsgMappable mapComp = ((MsgPathComponent) segment).getFirstMappable();
			XSDTypeDefinition xsiType = mapComp.getXsiType();
			if (xsiType != null) {
				XSDTypeDefinition declType = ((XSDElementDeclaration)mapComp.getXsdComponent()).getResolvedElementDeclaration().getType();
				MappableReferenceExpression ref = CastUtils.getMappableReferenceToSegment(msgmap, exp, segmentIndex); 
				handleTypeCast(ref, (XSDElementDeclaration)mapComp.getXsdComponent(), xsiType, declType, exp);
			}	
			if (mapComp.getHeadElement() != null) {
				handleElementSubstitution(((XSDElementDeclaration)mapComp.getXsdComponent()).getResolvedElementDeclaration());
			}
		}
	}

	/**
	 * This form records the cast against the statement, such as the wildcard statement of a submap
	 * output; the other form records it against the reference expression.
	 */
	private void handleWildcardCast(MappableReferenceExpression exp, XSDWildcard wc, String namespace, String localpart, MapStructureStatement statement) {
		String mapRootName = exp.getMapRoot().getRootName();
		IGDMInputOutput inputOutput = pathComposer.getMappingIOByName(mapRootName);
		// Casts are added only when the root name resolves to a MappingDeclarationIO; other IO
		// kinds or no match add nothing.
		if (inputOutput instanceof MappingDeclarationIO) {
			Cast cast = addWildcardCast((MappingDeclarationIO)inputOutput, exp, wc, namespace, localpart);
			if (cast != null) {
				// The label is the local part for element wildcards and the local part with a
				// leading at sign for attribute wildcards.
				castCollection.add(exp.getMapRoot().getRootName(), statement, cast, wc, CastUtils.isElement(wc)? localpart : '@' + localpart);
			}
		}
	}

	private void handleWildcardCast(MappableReferenceExpression exp, XSDWildcard wc, String namespace, String localpart) {
		String mapRootName = exp.getMapRoot().getRootName();
		IGDMInputOutput inputOutput = pathComposer.getMappingIOByName(mapRootName);
		if (inputOutput instanceof MappingDeclarationIO) {
			Cast cast = addWildcardCast((MappingDeclarationIO)inputOutput, exp, wc, namespace, localpart);
			if (cast != null) {
				castCollection.add(exp.getMapRoot().getRootName(), exp, cast, wc, CastUtils.isElement(wc)? localpart : '@' + localpart);
			}
		}
	}
	
	/**
	 * The cast is recorded for the statement and all map structures below it, so each of them sees
	 * the cast type.
	 */
	private void handleTypeCast(MappableReferenceExpression exp, XSDElementDeclaration mappable, XSDTypeDefinition castToType, XSDTypeDefinition declType, MapStructureStatement statement) {
		String mapRootName = exp.getMapRoot().getRootName();
		IGDMInputOutput inputOutput = pathComposer.getMappingIOByName(mapRootName);
		if (inputOutput instanceof MappingDeclarationIO) {
			String path = pathComposer.compose(exp, statement);
			Cast cast = addTypeCast((MappingDeclarationIO)inputOutput, path, mappable, castToType, declType);
			if (cast != null) {
				Set<EObject> containedStatements = getContainedMapStructures(statement);
				castCollection.add(exp.getMapRoot().getRootName(), containedStatements, cast, mappable, mappable.getResolvedElementDeclaration().getName());
			}
		}
	}
	
	/**
	 * The cast is recorded under the scope reference's root name but keyed to the reference cut at
	 * the cast segment.
	 */
	private void handleTypeCast(MappableReferenceExpression exp, XSDElementDeclaration mappable, XSDTypeDefinition castToType, XSDTypeDefinition declType, MappableReferenceExpression scopeMs) {
		String mapRootName = exp.getMapRoot().getRootName();
		IGDMInputOutput inputOutput = pathComposer.getMappingIOByName(mapRootName);
		if (inputOutput instanceof MappingDeclarationIO) {
			String path = pathComposer.compose(exp, scopeMs);
			Cast cast = addTypeCast((MappingDeclarationIO)inputOutput, path, mappable, castToType, declType);
			if (cast != null) {
				castCollection.add(scopeMs.getMapRoot().getRootName(), exp, cast, mappable, mappable.getResolvedElementDeclaration().getName());
			}
		}
	}

	/**
	 * Adds the schema of a substituting element as a new mapping input unless some input or output
	 * already uses the same schema path.
	 */
	private void handleElementSubstitution(XSDElementDeclaration declaration) {
		String schemaLocation = CastUtils.getSchemaLocationRelativeToProject(declaration.getSchema());
		MappingRoot root = GDMFactoryUtils.getMappingRoot(mappingDecl);
		Set<String> tempSchemaLocations = new HashSet<String>(2);
		// Paths from inputs and outputs go into one set, so the check below covers both sides.
		for (Iterator iter = root.getInputs().iterator(); iter.hasNext();) {
			IGDMInputOutput io = (IGDMInputOutput)iter.next();
			tempSchemaLocations.add(io.getPath());
		}
		for (Iterator iter = root.getOutputs().iterator(); iter.hasNext();) {
			IGDMInputOutput io = (IGDMInputOutput)iter.next();
			tempSchemaLocations.add(io.getPath());
		}
		if (!tempSchemaLocations.contains(schemaLocation)) {
			// add schemalocation as an input
			String variableName = GDMFactoryUtils.getUniqueVariableName(root, "in"); //$NON-NLS-1$
			root.addInput(schemaLocation, variableName);
		}
	}

	/**
	 * The qualifier is {namespace}local, or just local when the namespace is empty; namespace
	 * "urn:a" and local "Item" give "{urn:a}Item".
	 */
	private Cast addWildcardCast(MappingDeclarationIO io, MappableReferenceExpression exp, XSDWildcard wc, String namespace, String localPart) {
		MappingRoot root = GDMFactoryUtils.getMappingRoot(mappingDecl);
		String path = pathComposer.compose(exp);
		String qualifier = (namespace.length() == 0)? localPart :
			(new StringBuilder()).append('{').append(namespace).append('}').append(localPart).toString();
		IProject project = CastUtils.getProject(wc.getSchema());
		// The project of the wildcard's schema is used to look up the feature's schema, and the
		// message map's own project is used when that one is not found.
		if (project == null) project = msgmapFile.getProject();
		Set<String> schemaLocations = CastUtils.getXSDFeatureSchemaLocation(namespace, localPart, CastUtils.isElement(wc), project);
		return addCast(root, io, path, qualifier, schemaLocations);
	}

	/**
	 * The path is adjusted with the declared type's name, and a null target namespace counts as
	 * empty, so such types get an unqualified qualifier.
	 */
	private Cast addTypeCast(MappingDeclarationIO io, String path, XSDElementDeclaration declaredElement, XSDTypeDefinition type, XSDTypeDefinition declaredType) {
		MappingRoot root = GDMFactoryUtils.getMappingRoot(mappingDecl);
		path = CastUtils.getTypeCastPath(path, declaredType.getName());
		String namespace = type.getTargetNamespace();
		if (namespace == null) namespace = "";
		String localPart = type.getName();
		String qualifier = (namespace.length() == 0)? localPart :
			(new StringBuilder()).append('{').append(namespace).append('}').append(localPart).toString();
		String schemaLocation = CastUtils.getSchemaLocationRelativeToProject(type.getSchema());
		return addCast(root, io, path, qualifier, schemaLocation);
	}

	/**
	 * No schema location means no cast and a null result, which callers take as nothing to record.
	 */
	private Cast addCast(MappingRoot root, MappingDeclarationIO io, String path, String qualifier, Set<String> schemaLocations) {
		if (!schemaLocations.isEmpty()) {
			Iterator<String> iter = schemaLocations.iterator();
			// With several locations, the one the set's iterator returns first is used, and
			// documentation lists all of them, one per line, so the choice can be checked later.
			Cast addedCast = addCast(root, io, path, qualifier, iter.next());
			if (schemaLocations.size() > 1) {
				StringBuffer sb = new StringBuffer();
				for (iter = schemaLocations.iterator(); iter.hasNext();) {
					sb.append("\n");
					sb.append(iter.next());
				}
				String value = NLS.bind(MsgmapConverterPluginMessages.Doc_Value_ReviewAmbiguousCastMultiSchema, qualifier, sb.toString());
				addedCast.setDocumentation(msgmapFile.getFullPath().toString(), MsgmapConverterPluginMessages.Doc_Description_ReviewAmbiguousCastMultiSchema, value);
				return addedCast;
			} else {
				return addedCast;
			}
		} else {
			// no casts are needed
			return null;
		}
	}

	/**
	 * Returns an existing cast with the same path and qualifier when it has no scope, or when its
	 * scope name ends with the variable name of an input or output whose path equals
	 * schemaLocation; for example, a scope ending in "in2" matches input in2 only if in2's path is
	 * this location.
	 */
	private Cast addCast(MappingRoot root, MappingDeclarationIO io, String path, String qualifier, String schemaLocation) {
		// Reuse an existing cast with the same path and qualifier when its scope matches
		for (Iterator iter = io.getCastedTypes().iterator(); iter.hasNext();) {
			Cast anotherCast = (Cast)iter.next();
			if (path.equals(anotherCast.getPath()) && qualifier.equals(anotherCast.getQualifier())) {
				String anotherScopeName = anotherCast.getScope();
				if (anotherScopeName == null) {
					return anotherCast;
				}
				// check scopes also resolve to the same schema location
				for (Iterator iter2 = root.getInputs().iterator(); iter2.hasNext();) {
					IGDMInputOutput input = (IGDMInputOutput)iter2.next();
					if (anotherScopeName.endsWith(input.getVariableName()) && schemaLocation.equals(input.getPath())) {
						return anotherCast;
					}
				}
				for (Iterator iter2 = root.getOutputs().iterator(); iter2.hasNext();) {
					IGDMInputOutput output = (IGDMInputOutput)iter2.next();
					if (anotherScopeName.endsWith(output.getVariableName()) && schemaLocation.equals(output.getPath())) {
						return anotherCast;
					}
				}
			}
		}
		// No match was found, so a new cast is created through CastUtils.
		return CastUtils.addCast(root, io, path, qualifier, schemaLocation);
	}

	/**
	 * The caster statement is added along with its descendant map structures, which is why the set
	 * is sized one larger than the descendants.
	 */
	private Set<EObject> getContainedMapStructures(MapStructureStatement casterStmt) {
		GetDescendantMapStructureVisitor visitor = new GetDescendantMapStructureVisitor();
		Set<EObject> statements = (Set) visitor.getMapStructures(casterStmt);
		Set<EObject> containedStatements = new HashSet<EObject>(statements.size() + 1);
		containedStatements.add(casterStmt);
		containedStatements.addAll(statements);
		return containedStatements;
	}

}
