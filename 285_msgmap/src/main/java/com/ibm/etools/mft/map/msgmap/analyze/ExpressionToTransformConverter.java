/*
 * Turns one parsed message-map expression that feeds one target reference into a single GDM
 * mapping inside the container held by the mapping descriptor. createMapping is the entry point:
 * it picks a builder by the expression's class and, for function calls, by the name prefix, giving
 * a move, assign, convert, custom XPath, XPath function, custom ESQL or Java function, submap
 * call, create, or error task. Every builder composes input paths through the shared path composer
 * and the iterated sources, and many rewrite the targetPath field to a text-content path before
 * the mapping is created. Review notes go to the composer's annotation collection, keyed by the
 * backup file's full path. Code for custom XPath and function arguments comes from
 * ExpressionToCodeConverter, run through a temporary composer bound to the new mapping.
 */
package com.ibm.etools.mft.map.msgmap.analyze;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.SetMappableExpressionVisitor;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.map.msgmap.MsgmapConverterPluginMessages;
import com.ibm.etools.mft.map.msgmap.utils.CastCollection;
import com.ibm.etools.mft.map.msgmap.utils.ConversionFileDescriptor;
import com.ibm.etools.mft.map.msgmap.utils.ConversionMappingDescriptor;
import com.ibm.etools.mft.map.msgmap.utils.ESQLUtil;
import com.ibm.etools.mft.map.msgmap.utils.FunctionDeclarationStubHelper;
import com.ibm.etools.mft.map.msgmap.utils.GDMUtils;
import com.ibm.etools.mft.map.msgmap.utils.IteratedSources;
import com.ibm.etools.mft.map.msgmap.utils.JavaCallUtils;
import com.ibm.etools.mft.map.msgmap.utils.MsgmapExactTypeUtil;
import com.ibm.etools.mft.map.msgmap.utils.MsgmapOccurrenceUtil;
import com.ibm.etools.mft.map.msgmap.utils.XSDUtils;
import com.ibm.etools.mft.map.msgmap.visitor.FindMappableReferenceExpsVisitor;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.msl.mapping.api.gdm.AssignMapping;
import com.ibm.msl.mapping.api.gdm.CreateMapping;
import com.ibm.msl.mapping.api.gdm.CustomFunctionMapping;
import com.ibm.msl.mapping.api.gdm.CustomImport;
import com.ibm.msl.mapping.api.gdm.CustomXPathMapping;
import com.ibm.msl.mapping.api.gdm.FunctionMapping;
import com.ibm.msl.mapping.api.gdm.GDMFactory;
import com.ibm.msl.mapping.api.gdm.GDMFactoryUtils;
import com.ibm.msl.mapping.api.gdm.IGDMContainerMapping;
import com.ibm.msl.mapping.api.gdm.IGDMInputOutput;
import com.ibm.msl.mapping.api.gdm.Mapping;
import com.ibm.msl.mapping.api.gdm.MappingRoot;
import com.ibm.msl.mapping.api.gdm.Namespace;
import com.ibm.msl.mapping.api.gdm.SubmapMapping;
import com.ibm.msl.mapping.api.gdm.TaskMapping;
import com.ibm.msl.mapping.domain.FunctionDeclaration;
import com.ibm.msl.mapping.domain.FunctionParameter;
import com.ibm.msl.mapping.refinements.IFunctionDeclaration;
import com.ibm.msl.mapping.refinements.IFunctionParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * An instance serves one target and one expression. createMapping reads targetPath and rewrites it
 * in place, so a second call on the same instance starts from the path the first call already
 * rewrote.
 */
public class ExpressionToTransformConverter {

	/**
	 * Supplies the map name used in every annotation text, the backup file whose full path keys
	 * all annotations and documentation, and the project searched for ESQL routines.
	 */
	private ConversionFileDescriptor fileDescript;
	/**
	 * Every mapping built here is created inside this container. Its outputs also supply the path
	 * shown in error documentation when targetPath is ".".
	 */
	private IGDMContainerMapping container;
	/**
	 * Composes input paths from references. It also owns the annotation collection and msgmap file
	 * path that each temporary composer is given.
	 */
	private MappableReferenceToIOPathComposer pathComposer;
	/**
	 * Not used directly; it is handed to each temporary composer built for argument or custom
	 * code.
	 */
	private CastCollection casts;
	/**
	 * Passed to every path composition, cardinality step and code generation, so paths are built
	 * relative to the current iteration context.
	 */
	private IteratedSources iteratedSources;
	/**
	 * Its type decides whether targetPath is switched to its text-content form. In the move case,
	 * its scalar check also decides whether the source path is switched.
	 */
	private MappableReferenceExpression targetMre;
	/**
	 * Not final: the text-content branches overwrite it, and the factories read the new value
	 * afterwards. The rewrite must therefore happen before the mapping that uses it is created.
	 */
	private String targetPath;
	/**
	 * The expression under conversion. Some helpers take their own expression argument, but others
	 * still read this field, so both must describe the same call.
	 */
	private Expression exp;
	/**
	 * Used to resolve the schema type of each reference, and to run the mappable-setting visitor
	 * on re-parsed argument trees.
	 */
	private EditDomain msgmap;

	/**
	 * The container and the path composer are read from the descriptor once, here, so later
	 * changes to the descriptor are not seen by this instance.
	 */
	ExpressionToTransformConverter(ConversionFileDescriptor fileDescript, ConversionMappingDescriptor descriptor,
			CastCollection casts, IteratedSources iteratedSources, MappableReferenceExpression targetMre,
			String targetPath, Expression exp, EditDomain msgmap) {
		super();
		this.fileDescript = fileDescript;
		this.container = descriptor.getMapping();
		this.casts = casts;
		this.pathComposer = descriptor.getIOPathComposer();
		this.iteratedSources = iteratedSources;
		this.targetMre = targetMre;
		this.targetPath = targetPath;
		this.exp = exp;
		this.msgmap = msgmap;
	}

	/**
	 * The result may be null: createMappingForMsgmapFunction returns null for a msgmap: name it
	 * does not recognise. forceTextPath is used only by the move branch, where it forces
	 * text-content paths even when the source and target types are the same object.
	 */
	Mapping createMapping(boolean forceTextPath) {
		Mapping transform = null;
		
		// A bare reference becomes a move from its composed path to the target.
		if (exp instanceof MappableReferenceExpression) {
			MappableReferenceExpression mre = (MappableReferenceExpression)exp;
			transform = createMappingForMove(mre, forceTextPath);
		} else if (exp instanceof LiteralExpression) {
			// A literal becomes an assign, so it needs no input paths.
			transform = createMappingForAssign();
		} else if (exp instanceof FunctionCallExpression) {
			FunctionCallExpression fcExp = (FunctionCallExpression)exp;
			String fcname = fcExp.getName();
			// The prefixes are distinct text, so at most one branch matches. Any call whose name
			// has none of the known prefixes is handled as a submap reference, split at its last
			// dot.
			if (fcname.startsWith("fn:")) {
				transform = createMappingForXPathFunction(fcExp);
			} else if (fcname.startsWith("esql:")) {
				transform = createMappingForEsqlFunction(fcExp);
			} else if (fcname.startsWith("msgmap:")) {
				transform = createMappingForMsgmapFunction(fcExp);
			} else if (fcname.startsWith("xs:")) {
				transform = createMappingForTypeCast(fcExp);
			} else if (fcname.startsWith("java:")) {
				transform = createMappingForJavaMethod(fcExp);
			} else {
				transform = createMappingForSubmapCall(fcExp);
			}
		} else {
			// Any other expression kind becomes custom XPath. Its inputs are the collected
			// references merged against the iterated sources, plus entries added for references
			// with a type specialization, so the input list can be longer than the raw set.
			FindMappableReferenceExpsVisitor visitor = new FindMappableReferenceExpsVisitor();
			Set<MappableReferenceExpression> sourceMres = visitor.getReferences(exp, true);
			List<MappableReferenceExpression> consolidatedMres =
				MappableReferenceExpressionHelper.consolidateMappableReferences(sourceMres, iteratedSources, msgmap);
			List<MappableReferenceExpression> cardinalityFixedMres =
				MappableReferenceExpressionHelper.addMreWithTypeSpecialization(consolidatedMres, sourceMres);
			transform = createCustomXPathTransform(cardinalityFixedMres);
			// This must follow createCustomXPathTransform, because setCustomCode builds its
			// temporary composer from the mapping and input list made there.
			setCustomCode((CustomXPathMapping)transform, cardinalityFixedMres, exp);
		}

		return transform;
	}

	/**
	 * There are four cases, set by whether each side's type has text content. Both: the paths are
	 * switched to text-content form when the types differ or the switch is forced. Source only:
	 * the source is switched if the target is scalar. Target only: the target is switched if the
	 * source is scalar. Neither: a plain move with no annotation. Every case with text content
	 * records a review annotation, even when no path changed.
	 */
	private Mapping createMappingForMove(MappableReferenceExpression sourceMre, boolean forceTextPath) {
		String movePath = pathComposer.compose(iteratedSources, sourceMre);
		// Cardinality is applied to the composed path before any text-content switch, so the
		// switch works on the path that already carries it.
		movePath = GDMUtils.setCardinalityWhenRequired(sourceMre, movePath, iteratedSources);
		XSDTypeDefinition sourceType = MappableReferenceExpressionHelper.getMappableType(msgmap, sourceMre);
		// A reference whose type cannot be resolved counts as having no text content, so it never
		// triggers the text-content handling.
		boolean hasSourceTextContent = (sourceType!=null?XSDUtils.hasTextContent(sourceType):false);
		XSDTypeDefinition targetType = MappableReferenceExpressionHelper.getMappableType(msgmap, targetMre);
		boolean hasTargetTextContent = (targetType!=null?XSDUtils.hasTextContent(targetType):false);
		if (hasSourceTextContent && hasTargetTextContent) {
			// The types are compared by object identity. With equal types and forceTextPath false,
			// both paths stay as composed, but the annotation below is still recorded.
			if (sourceType!=targetType || forceTextPath) {
				movePath = GDMUtils.getPathForTextContent(sourceType, movePath);
				targetPath = GDMUtils.getPathForTextContent(targetType, targetPath);
			}
			// The annotation text has these lines in order: the input label, the move path, the
			// output label, the target path, then the documentation text bound with the map name.
			StringBuffer buffer = new StringBuffer();
			buffer.append(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent_Input);
			buffer.append("\n");
			buffer.append(movePath);
			buffer.append("\n");
			buffer.append(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent_Output);
			buffer.append("\n");
			buffer.append(targetPath);
			buffer.append("\n");
			int prioritizedId = AnnotationConstants.PrioritizedId_TextContent;
			buffer.append(NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId), fileDescript.getMapName()));
			pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
					                                                fileDescript.getBackupFile()
					                                                            .getFullPath()
					                                                            .toString(),
					                                                AnnotationConstants.getDocumentationDescriptionKey(prioritizedId),
					                                                buffer.toString());
		} else if (hasSourceTextContent) {
			// Only a scalar target gets the source's text-content path. For a non-scalar target
			// the source path stays as composed, and only the review note is added.
			if (MappableReferenceExpressionHelper.isScalar(targetMre)) {
				movePath = GDMUtils.getPathForTextContent(sourceType, movePath);
			}
			StringBuffer buffer = new StringBuffer();
			buffer.append(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent_Input);
			buffer.append("\n");
			buffer.append(movePath);
			buffer.append("\n");
			int prioritizedId = AnnotationConstants.PrioritizedId_TextContent;
			buffer.append(NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId), fileDescript.getMapName()));
			pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
					                                                fileDescript.getBackupFile()
					                                                            .getFullPath()
					                                                            .toString(),
					                                                AnnotationConstants.getDocumentationDescriptionKey(prioritizedId),
					                                                buffer.toString());
		} else if (hasTargetTextContent) {
			// This mirrors the source-only case: the target path is switched only when the source
			// reference is scalar.
			if (MappableReferenceExpressionHelper.isScalar(sourceMre)) {
				targetPath = GDMUtils.getPathForTextContent(targetType, targetPath);
			}
			StringBuffer buffer = new StringBuffer();
			buffer.append(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent_Output);
			buffer.append("\n");
			buffer.append(targetPath);
			buffer.append("\n");
			int prioritizedId = AnnotationConstants.PrioritizedId_TextContent;
			buffer.append(NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId), fileDescript.getMapName()));
			pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
					                                                fileDescript.getBackupFile()
					                                                            .getFullPath()
					                                                            .toString(),
					                                                AnnotationConstants.getDocumentationDescriptionKey(prioritizedId),
					                                                buffer.toString());
		}
		// targetPath here is the field value, which may have been rewritten by one of the branches
		// above.
		return GDMFactory.createMoveMapping(container, movePath, targetPath);
	}

	/**
	 * A literal has no source, so only the target's text content is checked. When it applies, the
	 * target path is switched and an output-only review note is recorded.
	 */
	private Mapping createMappingForAssign() {
		XSDTypeDefinition targetType = MappableReferenceExpressionHelper.getMappableType(msgmap, targetMre);
		if ( (targetType!=null?XSDUtils.hasTextContent(targetType):false) ) {
			targetPath = GDMUtils.getPathForTextContent(targetType, targetPath);
			StringBuffer buffer = new StringBuffer();
			buffer.append(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent_Output);
			buffer.append("\n");
			buffer.append(targetPath);
			buffer.append("\n");
			int prioritizedId = AnnotationConstants.PrioritizedId_TextContent;
			buffer.append(NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId), fileDescript.getMapName()));
			pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
					                                                fileDescript.getBackupFile()
					                                                            .getFullPath()
					                                                            .toString(),
					                                                AnnotationConstants.getDocumentationDescriptionKey(prioritizedId),
					                                                buffer.toString());
		}
		// The cast on the next line holds because createMapping calls this method only when exp is
		// a LiteralExpression. The value stored is the literal's text with its quotes removed.
		Mapping assign = GDMFactory.createAssignMapping(container, targetPath);
		((AssignMapping)assign).setValue(XPathExpressionHelper.getUnQuotedExpression((LiteralExpression)exp));
		return assign;
	}

	/**
	 * Builds a custom XPath mapping with one input per reference in the order given. The
	 * annotation lists the rewritten output path, if any. It then writes the input label once,
	 * before the first text-content input, followed by each such input path. Example: with inputs
	 * A (text content) and B (none) on a plain target, the annotation holds the label and A's
	 * path, while inputPaths holds both A and B.
	 */
	private CustomXPathMapping createCustomXPathTransform(List<MappableReferenceExpression> sourceMres) {
		
		StringBuffer routineAnnotationText = new StringBuffer();
		// The output and any inputs that need to be reviewed share the same annotation message.
		XSDTypeDefinition targetType = MappableReferenceExpressionHelper.getMappableType(msgmap, targetMre);
		if (targetType!=null && XSDUtils.hasTextContent(targetType)) {
			targetPath = GDMUtils.getPathForTextContent (targetType, targetPath);
			routineAnnotationText.append(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent_Output);
			routineAnnotationText.append("\n");
			routineAnnotationText.append(targetPath);
			routineAnnotationText.append("\n");
		}

		Iterator<MappableReferenceExpression> mreIter = sourceMres.iterator();
		List<String> inputPaths = new ArrayList<String>();
		boolean isFirstInputRecorded = true;
		while (mreIter.hasNext()) {
			MappableReferenceExpression sourceMre = mreIter.next();
			String path = pathComposer.compose(iteratedSources, sourceMre);
			XSDTypeDefinition sourceType = MappableReferenceExpressionHelper.getMappableType(msgmap, sourceMre);
			if (sourceType!=null && XSDUtils.hasTextContent(sourceType)) {
				path = GDMUtils.getPathForTextContent(sourceType, path);
				if (isFirstInputRecorded) {
					routineAnnotationText.append(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent_Input);
					routineAnnotationText.append("\n");
					isFirstInputRecorded = false;
				}
				routineAnnotationText.append(path);
				routineAnnotationText.append("\n");
			}
			// Cardinality is added after the text-content switch. The annotation therefore shows
			// the path without the cardinality step, while the stored input gets it.
			String sourcePath = GDMUtils.setCardinalityWhenRequired(sourceMre, path, iteratedSources);
			inputPaths.add(sourcePath);
		}
		// The note is recorded only when the output or at least one input had text content.
		if (routineAnnotationText.length()>0) {
			int prioritizedId = AnnotationConstants.PrioritizedId_TextContent;
			routineAnnotationText.append(NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId), fileDescript.getMapName()));
			pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
					                                                fileDescript.getBackupFile()
					                                                            .getFullPath()
					                                                            .toString(),
					                                                AnnotationConstants.getDocumentationDescriptionKey(prioritizedId),
					                                                routineAnnotationText.toString());
		}

		// When there are no references, for example a constant expression, null is passed as the
		// input path.
		String inputPath = (inputPaths.isEmpty() ? null : (String)inputPaths.get(0));
		CustomXPathMapping transform =
		          GDMFactory.createCustomXPathMapping(container, inputPath, targetPath);
		// With a single input the factory's own variable name stays. With several, the first input
		// is renamed and the others are added, each with a unique name based on its own path.
		if (inputPaths.size()>1) {
			transform.getFirstInput()
			         .setVariableName(GDMFactoryUtils.getUniqueVariableName(transform,
			        		                                                GDMUtils.getVariableNameBase(inputPath)));
			for (int ndx=1; ndx<inputPaths.size(); ++ndx) {
				String input = (String)inputPaths.get(ndx);
				transform.addPrimaryInput(input, GDMFactoryUtils.getUniqueVariableName(transform, GDMUtils.getVariableNameBase(input)));
			}
		}
		// Update the variable names for the CustomXPath Mapping so each variable has a
		// unique name.
		GDMUtils.setInputVariableNames(transform);
		// Each input's variable name has been made unique by GDMUtils.setInputVariableNames before
		// it is returned.
		return transform;
	}

	/**
	 * The fn: name is kept as given. Both branches take their inputs from the references merged
	 * against the iterated sources. Only the custom branch also adds entries for type-specialized
	 * references and generates the code from the call itself.
	 */
	private Mapping createMappingForXPathFunction(FunctionCallExpression fcExp) {
		String fName = fcExp.getName();
		List<Expression> args = fcExp.getArgumentList();
		// An aggregate function over a single for-expression is written as custom XPath.
		boolean useXPathTransform = true;
		// Example: fn:sum with one ForExpression argument becomes custom XPath. fn:sum with a
		// reference argument, or fn:sum with two arguments, becomes an XPath function mapping.
		if (args.size() == 1 && args.get(0) instanceof ForExpression
		    && (fName.equals("fn:avg")   || fName.equals("fn:count")
		     || fName.equals("fn:max")   || fName.equals("fn:min")
		     || fName.equals("fn:sum")) ) {
			useXPathTransform = false;
		}
		Mapping xPathFunction = null;
		if (useXPathTransform) {
			// The function branch passes both the merged references and the raw argument list, so
			// addTransformIOs can make inputs from one and parameters from the other.
			List<MappableReferenceExpression> orderedInputs =
				MappableReferenceExpressionHelper.getConsolidatedMappableReferences(fcExp, iteratedSources, msgmap);
			xPathFunction = createXPathFunctionTransform(fcExp, fName, orderedInputs, args);
		} else { // Have ForExpression as an argument, so create a custom XPath transform.
			List<MappableReferenceExpression> consolidatedSources =
				MappableReferenceExpressionHelper.getConsolidatedMappableReferences(fcExp, iteratedSources, msgmap);
			// The custom branch re-collects the call's references to find the type-specialized
			// ones, as the fallback in createMapping does.
			List<MappableReferenceExpression> cardinalityFixedMres =
				MappableReferenceExpressionHelper.addMreWithTypeSpecialization(consolidatedSources, (new FindMappableReferenceExpsVisitor()).getReferences(fcExp, true));
			xPathFunction = createCustomXPathTransform(cardinalityFixedMres);
			setCustomCode((CustomXPathMapping)xPathFunction, cardinalityFixedMres, fcExp);
		}
		return xPathFunction;
	}

	/**
	 * Returns true if any argument is a function call or holds one at any depth. Example: f(g(x))
	 * gives true, while f(x, 'a') gives false. A call with no arguments gives false.
	 */
	private boolean isNestedFunction(FunctionCallExpression fcExp)
	{
		@SuppressWarnings("unchecked")
		Iterator<Expression> iter = fcExp.getArgumentList().iterator();
		while (iter.hasNext()) {
			Expression expr = iter.next();
			if (containsFunctionCallExpression(expr)) return true;
		}
		return false;
	}

	/**
	 * Depth-first over the EMF containment tree. Only Expression children are descended into, so a
	 * call held under a non-Expression child is not found.
	 */
	private boolean containsFunctionCallExpression(Expression element) {
		if (element instanceof FunctionCallExpression) return true;
		@SuppressWarnings("unchecked")
		Iterator<EObject> iter = element.eContents().iterator();
		while (iter.hasNext()) {
			EObject obj = iter.next();
			if (obj instanceof Expression) {
				if (containsFunctionCallExpression((Expression)obj)) return true;
			}
		}
		return false;
	}

	/**
	 * Four outcomes are checked in order. (1) A one-argument cast function whose argument is a
	 * reference becomes a convert mapping. (2) A name with an XPath equivalent and no nested call
	 * becomes an XPath function plus a note. (3) A name listed as custom for this argument count,
	 * or coalesce, becomes custom XPath. (4) Anything else is looked up as a project routine: a
	 * custom function if found, otherwise a documented error task.
	 */
	private Mapping createMappingForEsqlFunction(FunctionCallExpression fcExp) {
		String fName = fcExp.getName();
		int fCount = fcExp.getArgumentList().size();
		// If the single argument is not a reference, this check falls through to the later
		// branches instead of returning.
		if (fCount==1 && EsqlLibraryFunctionDisposition.esql2xs.contains(fName)) {
			Object firstArg = fcExp.getArgumentList().get(0);
			if (firstArg instanceof MappableReferenceExpression) {
				return createConvertMapping((MappableReferenceExpression)firstArg);
			}
		}
		// A call with another call among its arguments skips the direct XPath mapping and falls to
		// the custom or routine branches, even when the outer name has an XPath equivalent.
		if (EsqlLibraryFunctionDisposition.esql2xpath.containsKey(fName) && !isNestedFunction(fcExp)) {
			String xpathFName = EsqlLibraryFunctionDisposition.esql2xpath.get(fName);
			List<MappableReferenceExpression> orderedInputs =
				MappableReferenceExpressionHelper.getConsolidatedMappableReferences(fcExp, iteratedSources, msgmap);
			List<Expression> args = fcExp.getArgumentList();

			// createXPathFunctionTransform receives the mapped XPath name, so the declaration
			// lookup and parameter names come from the XPath function, not the ESQL one.
			Mapping xPathFunction = createXPathFunctionTransform(fcExp, xpathFName, orderedInputs, args);
			// Note the conversion from the ESQL function to the XPath function.
			int prioritizedId = AnnotationConstants.PrioritizedId_Function;
			pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
					                                                fileDescript.getBackupFile()
					                                                            .getFullPath()
					                                                            .toString(),
				    NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(prioritizedId), xpathFName),
				    NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId), new String[] {xpathFName, fName, fileDescript.getMapName()}));
			return xPathFunction;
		} else if (((String)EsqlLibraryFunctionDisposition.esql2custom
				               .get(fName+fCount))!=null
				   || fName.equals("esql:coalesce")) {
			// Written as custom XPath code.
			List<MappableReferenceExpression> consolidatedSources =
				MappableReferenceExpressionHelper.getConsolidatedMappableReferences(fcExp, iteratedSources, msgmap);
			// The lookup key above is the name with the argument count appended, so a name esql:x
			// called with 2 arguments is looked up as "esql:x2". esql:coalesce takes this branch
			// for any argument count.
			List<MappableReferenceExpression> cardinalityFixedMres =
				MappableReferenceExpressionHelper.addMreWithTypeSpecialization(consolidatedSources, (new FindMappableReferenceExpsVisitor()).getReferences(fcExp, true));
			Mapping myMapping = createCustomXPathTransform(cardinalityFixedMres);
			// This passes the exp field rather than fcExp. When reached from createMapping they
			// are the same object.
			setCustomCode((CustomXPathMapping)myMapping, cardinalityFixedMres, exp);
			return myMapping;
		} else {
			// A user-defined ESQL routine becomes a custom function; otherwise an error task is created.
			String esqlFName = fName.substring(5);
			// The lookup is by routine name and argument count in the file's project. Element 0 is
			// cast to the routine proxy and element 1 to the routine's namespace string. A null
			// result means no matching routine was found.
			Object[] funcDef = ESQLUtil.getFunctionDefinition(
					fileDescript.getProject(), esqlFName, fCount);
			if (funcDef != null) {
				return createCustomEsqlTransform(fcExp, (EsqlRoutineProxy)funcDef[0], (String)funcDef[1], esqlFName);
			} else {
				// The error task's inputs are switched to text-content form where their type needs
				// it, but no cardinality step is applied to them.
				List<MappableReferenceExpression> orderedInputs = MappableReferenceExpressionHelper.getConsolidatedMappableReferences(
						exp, iteratedSources, msgmap);
				List<String> inputPaths = new ArrayList<String>(orderedInputs
						.size());
				Iterator<MappableReferenceExpression> mreIter = orderedInputs
						.iterator();
				while (mreIter.hasNext()) {
					MappableReferenceExpression inMre = mreIter.next();
					String inPath = pathComposer.compose(iteratedSources, inMre);
					XSDTypeDefinition sourceType = MappableReferenceExpressionHelper.getMappableType(msgmap, inMre);
					if (sourceType != null && XSDUtils.hasTextContent(sourceType)) {
						inPath = GDMUtils.getPathForTextContent(sourceType, inPath);
					}
					inputPaths.add(inPath);
				}
				XSDTypeDefinition targetType = MappableReferenceExpressionHelper.getMappableType(msgmap, targetMre);
				if (targetType != null && XSDUtils.hasTextContent(targetType)) {
					targetPath = GDMUtils.getPathForTextContent(targetType, targetPath);
				}

				// With no references, the task is created with a null input. Multiple inputs get
				// unique variable names, as in the custom XPath case.
				String inputPath = (inputPaths.isEmpty() ? null : (String) inputPaths.get(0));
				TaskMapping transform = GDMFactory.createTaskMapping(container, inputPath, targetPath);
				if (inputPaths.size() > 1) {
					transform.getFirstInput().setVariableName(GDMFactoryUtils.getUniqueVariableName(transform, GDMUtils.getVariableNameBase(inputPath)));
					for (int ndx = 1; ndx < inputPaths.size(); ++ndx) {
						String input = (String) inputPaths.get(ndx);
						transform.addPrimaryInput(input, GDMFactoryUtils.getUniqueVariableName(transform, GDMUtils.getVariableNameBase(input)));
					}
				}
				// The task is marked as an error before the documentation is attached. That
				// documentation shows the expression text and the target path.
				transform.setTaskType(TaskMapping.TaskType.ERROR);
				createTaskForUnconvertibleExpression(transform);
				return transform;
			}
		}
	}

	/**
	 * A routine with a reference parameter becomes a documented error task, unless such conversion
	 * is allowed; in that case a note is recorded instead. An INOUT parameter adds its own note.
	 * The routine's namespace is imported, the function is named prefix:routine, its parameters
	 * come from the routine's arguments, and inputs and parameters are then added by
	 * addTransformIOs.
	 */
	private Mapping createCustomEsqlTransform(FunctionCallExpression fcExp,
			EsqlRoutineProxy funcDef, String funcNS, String esqlFName) {
		String referenceArgName = ESQLUtil.getNameOfReferenceArgument(funcDef);
		String inoutArgName = ESQLUtil.getNameOfInOutArgument(funcDef);

		// This early return skips the INOUT note, the namespace import and the custom function.
		// The task is documented with the expression text and the reference parameter's name.
		if (referenceArgName != null && !ESQLUtil.allowConversionOfReferenceArguments()) {
			// Simply insert a task.
			Mapping task = createTask(exp);
			task.setDocumentation(fileDescript.getBackupFile().getFullPath().toString(), 
				MsgmapConverterPluginMessages.Doc_Description_EsqlWithReferenceParameter,
				NLS.bind(MsgmapConverterPluginMessages.Doc_Value_EsqlWithReferenceParameter, new String[] {exp.getText(), referenceArgName, fileDescript.getMapName()}));
			return task;
		} else {
			// Recording the general annotation about allowing the conversion despite the
			//  limitation relating to reference arguments.
			String sourceEsqlFName = fcExp.getName();
			if (referenceArgName != null) {
				int prioritizedId = AnnotationConstants.PrioritizedId_AllowEsqlWithReferenceParameter;
				pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
		    		                                                fileDescript.getBackupFile()
		    		                                                            .getFullPath()
		    		                                                            .toString(),
		    		                                                AnnotationConstants.getDocumentationDescriptionKey(prioritizedId),
		    		                                                NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId),
		    		                                                		 new String[] {sourceEsqlFName, referenceArgName, fileDescript.getMapName()}));
			}
		}

		// Recording the general annotation about allowing the conversion despite the
		//  limitation relating to INOUT arguments.
		if (inoutArgName != null) {
			int prioritizedId = AnnotationConstants.PrioritizedId_EsqlWithInoutParameter;
			pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
					                                                fileDescript.getBackupFile()
					                                                            .getFullPath()
					                                                            .toString(),
					                                                AnnotationConstants.getDocumentationDescriptionKey(prioritizedId),
					                                                NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId),
					                                                		 new String[] {exp.getText(), inoutArgName, fileDescript.getMapName()}));
		}

		// Import the namespace of the routine.
		MappingRoot root = GDMFactoryUtils.getMappingRoot(container);
		// Keeps the namespace from its first '/' onward, slash included. Example: "a/b/c" becomes
		// "/b/c". A namespace with no '/' is used unchanged.
		int ndx = funcNS.indexOf('/');
		if (ndx>-1) {
			funcNS = funcNS.substring(ndx);
		}
		String serviceNSPrefix = ESQLUtil.addNamespaceImport(root, funcNS, esqlFName);

		// Source paths for the CustomFunction mapping is deduplicated.
		Set<MappableReferenceExpression> deduplicatedSources = (new FindMappableReferenceExpsVisitor()).getReferences(fcExp, true);
		// The set removes repeated references. Merging it against the iterated sources then gives
		// the ordered inputs.
		List<MappableReferenceExpression> orderedInputs =
			MappableReferenceExpressionHelper.consolidateMappableReferences(deduplicatedSources, iteratedSources, msgmap);

		// Null input and output are passed here because addTransformIOs adds the output and every
		// input afterwards.
		CustomFunctionMapping customFunc = GDMFactory.createCustomFunctionMapping(container, null, null);
		customFunc.setLanguage("esql");
		String fullFName = serviceNSPrefix+":"+funcDef.getName();
		customFunc.setFunctionName(fullFName);

		FunctionDeclaration decl = new FunctionDeclaration();
		Vector<EsqlParamDeclProxy> paramDefs = funcDef.getArguments();
		{
			Iterator<EsqlParamDeclProxy> pIter = paramDefs.iterator();
			// Every declared parameter is non-repeatable, with minimum and maximum occurrence of
			// 1. A call with more arguments than the routine declares therefore has no repeatable
			// parameter to take the extras.
			boolean isRepeatable = false;
			int minOccurs = 1;
			int maxOccurs = 1;
			while (pIter.hasNext()) {
				EsqlParamDeclProxy pDef = pIter.next();
				String argName = pDef.getName();
				// The name may have quote delimiters.
				if (argName.startsWith("\"") && argName.endsWith("\"")) {
					// Strips only a matching pair of surrounding double quotes. Example: "\"In\""
					// becomes In, while a name quoted on one side only is kept as is.
					argName = argName.substring(1, argName.length()-1);
				}
				decl.addInputParameter(
						new FunctionParameter( argName,	 // Function param name.
								               new QName(pDef.getType()), // Simple type.
								               isRepeatable,
								               minOccurs,
								               maxOccurs ) );
			}
		}
		// The declaration takes the prefixed name so that annotations from addTransformIOs name
		// the function as it appears in the mapping.
		decl.setName(fullFName);
		addTransformIOs(customFunc, customFunc.getParameters(), decl, orderedInputs, fcExp.getArgumentList());

		// A very limited heuristic is used to see if requiring any of the message-flow inputs makes sense,
		//  basically just "they're all optional".
		if (!deduplicatedSources.isEmpty()) {
			boolean hasNonOptionalReference = false;
			Iterator<MappableReferenceExpression> mreIter = deduplicatedSources.iterator();
			while (!hasNonOptionalReference && mreIter.hasNext()) {
				MappableReferenceExpression sourceMre = mreIter.next();
				boolean isOptional = XSDUtils.isOptional(msgmap, sourceMre);
				hasNonOptionalReference = !isOptional;
			}
			if (!hasNonOptionalReference) {
				StringBuffer variables = new StringBuffer();
				Iterator<IGDMInputOutput> iter = customFunc.getInputs()
				                                           .iterator();
				while (iter.hasNext()) {
					variables.append("fn:");
					variables.append("exists");
					variables.append('(');
					variables.append('$');
					variables.append(iter.next().getVariableName());
					variables.append(')');
					if (iter.hasNext()) {
						variables.append(" ");
						variables.append("or");
						variables.append(" ");
					}
				}
				int prioritizedId = AnnotationConstants.PrioritizedId_MayRequireExistCheck;
				pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
						                                                fileDescript.getBackupFile()
						                                                            .getFullPath()
						                                                            .toString(),
						                                                AnnotationConstants.getDocumentationDescriptionKey(prioritizedId),
						                                                NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId),
						                                                		 new String[] {variables.toString(), fileDescript.getMapName()}));
			}
		}

		return customFunc;
	}

	/**
	 * Five names are recognised. empty-element, exact-type and occurrence have their own builders.
	 * cdata-element and element-from-bitstream become a documented error task. db-path becomes an
	 * unconvertible-expression task. Any other msgmap: name leaves the result null.
	 */
	private Mapping createMappingForMsgmapFunction(FunctionCallExpression fcExp) {
		Mapping result = null;
		String msgmapFName = fcExp.getName();
		if (msgmapFName.equals("msgmap:empty-element")) {
			result = createMappingForMsgmapFunctionEmptyElement(fcExp);
		} else if (msgmapFName.equals("msgmap:exact-type")) {
			result = createMappingForMsgmapFunctionExactType(fcExp);
		} else if (msgmapFName.equals("msgmap:occurrence")) {
			result = createMappingForMsgmapFunctionOccurrence(fcExp);
		} else if (msgmapFName.equals("msgmap:cdata-element")
		           ||
		           msgmapFName.equals("msgmap:element-from-bitstream")) {
			// The Msgmap expression will be converted into a task.
			Set<MappableReferenceExpression> deduplicatedSources = (new FindMappableReferenceExpsVisitor()).getReferences(exp, true);
			List<String> inputPaths = new ArrayList<String>(deduplicatedSources.size());
			Iterator<MappableReferenceExpression> mreIter = deduplicatedSources.iterator();
			while (mreIter.hasNext()) {
				MappableReferenceExpression inMre = mreIter.next();
				String inPath = pathComposer.compose(iteratedSources, inMre);
				inPath = GDMUtils.setCardinalityWhenRequired(inMre, inPath, iteratedSources);
				inputPaths.add(inPath);
			}

			String inputPath = (inputPaths.isEmpty() ? null : (String) inputPaths.get(0));
			TaskMapping transform = GDMFactory.createTaskMapping(container, inputPath, targetPath);
			transform.setTaskType(TaskMapping.TaskType.ERROR);
			// As elsewhere, the first input is renamed and the others are added with unique names
			// only when there are two or more.
			if (inputPaths.size() > 1) {
				transform.getFirstInput().setVariableName(GDMFactoryUtils.getUniqueVariableName(transform, GDMUtils.getVariableNameBase(inputPath)));
				for (int ndx = 1; ndx < inputPaths.size(); ++ndx) {
					String input = (String) inputPaths.get(ndx);
					transform.addPrimaryInput(input, GDMFactoryUtils.getUniqueVariableName(transform, GDMUtils.getVariableNameBase(input)));
				}
			}
			// Unlike createTaskForUnconvertibleExpression, this text names the target reference's
			// own text rather than targetPath.
			transform.setDocumentation(fileDescript.getBackupFile().getFullPath().toString(), NLS.bind(MsgmapConverterPluginMessages.Doc_Description_CannotConvertMappingExpression, exp.getText()), 
					NLS.bind(MsgmapConverterPluginMessages.Doc_Value_CannotConvertMappingExpressionForTarget, new String[] {exp.getText(), targetMre.getText(), fileDescript.getMapName()}));
			return transform;
		} else if (msgmapFName.equals("msgmap:db-path")) {
			result = createTaskForUnconvertibleExpression(fcExp);
		}
		return result;
	}

	/**
	 * A single reference argument whose cast type equals the target's simple type becomes a
	 * convert mapping. Example: xs:string(x) into a string target. Any other cast becomes custom
	 * XPath and always records a note suggesting a guard that joins the inputs with "and", for
	 * example "fn:exists($a) and fn:exists($b)". With no inputs the guard text is empty.
	 */
	private Mapping createMappingForTypeCast(FunctionCallExpression fcExp) {
		boolean isIdenticalToSimple = false;
		List<Expression> argList = fcExp.getArgumentList();
		if (argList.size()==1 && argList.get(0) instanceof MappableReferenceExpression) {
			// substring(3) removes the "xs:" prefix that createMapping has already matched.
			String fcType = fcExp.getName().substring(3);
			String asType = MappableHelper.getMappableSimpleDataType(targetMre);
			// If the target's simple type is null, equals returns false and the custom branch is
			// taken.
			isIdenticalToSimple = fcType.equals(asType);
		}
		if (isIdenticalToSimple) {
			MappableReferenceExpression sourceMre = (MappableReferenceExpression)argList.get(0);
			return createConvertMapping(sourceMre);
		} else {
			// Cardinality fixing, etc. will done by createCustomXPathTransform.
			List<MappableReferenceExpression> orderedInputs =
				MappableReferenceExpressionHelper.getConsolidatedMappableReferences(exp, iteratedSources, msgmap);
			List<MappableReferenceExpression> strictMappings =
				MappableReferenceExpressionHelper.addMreWithTypeSpecialization(orderedInputs, (new FindMappableReferenceExpsVisitor()).getReferences(exp, true));
			CustomXPathMapping cxpMapping = createCustomXPathTransform(strictMappings);
			setCustomCode(cxpMapping, strictMappings, exp);
			// Add an annotation for a possibly missed conditional.
			int prioritizedId = AnnotationConstants.PrioritizedId_MayRequireXsParamCheck;
			StringBuffer variables = new StringBuffer();
			Iterator<IGDMInputOutput> iter = cxpMapping.getInputs()
			                                           .iterator();
			while (iter.hasNext()) {
				variables.append("fn:");
				variables.append("exists");
				variables.append('(');
				variables.append('$');
				variables.append(iter.next().getVariableName());
				variables.append(')');
				if (iter.hasNext()) {
					variables.append(" ");
					variables.append("and");
					variables.append(" ");
				}
			}
			pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
					                                                fileDescript.getBackupFile()
					                                                            .getFullPath()
					                                                            .toString(),
					                                                AnnotationConstants.getDocumentationDescriptionKey(prioritizedId),
					                                                NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId),
					                                                		 new String[] {variables.toString(), fileDescript.getMapName()}));
			return cxpMapping;
		}
	}

	/**
	 * The steps run in order: the text-content switch, then the annotation with that path, then
	 * cardinality on the source. The note is recorded only when the source or the target has text
	 * content.
	 */
	private Mapping createConvertMapping(MappableReferenceExpression sourceMre) {
		String sourcePath = pathComposer.compose(iteratedSources, sourceMre);
		StringBuffer routineAnnotationText = new StringBuffer();

		// The input and the output that need to be reviewed share the same annotation message.
		XSDTypeDefinition sourceType = MappableReferenceExpressionHelper.getMappableType(msgmap, sourceMre);
		if (sourceType!=null && XSDUtils.hasTextContent(sourceType)) {
			sourcePath = GDMUtils.getPathForTextContent(sourceType, sourcePath);
			routineAnnotationText.append(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent_Input);
			routineAnnotationText.append("\n");
			routineAnnotationText.append(sourcePath);
			routineAnnotationText.append("\n");
		}
		sourcePath = GDMUtils.setCardinalityWhenRequired(sourceMre, sourcePath, iteratedSources);
		// Do the same for targetPath.
		XSDTypeDefinition targetType = MappableReferenceExpressionHelper.getMappableType(msgmap, targetMre);
		if (targetType!=null && XSDUtils.hasTextContent(targetType)) {
			// The target's text-content switch writes back to the field, so the convert mapping
			// below uses the new target path.
			targetPath = GDMUtils.getPathForTextContent (targetType, targetPath);
			routineAnnotationText.append(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent_Output);
			routineAnnotationText.append("\n");
			routineAnnotationText.append(targetPath);
			routineAnnotationText.append("\n");
		}

		if (routineAnnotationText.length()>0) {
			int prioritizedId = AnnotationConstants.PrioritizedId_TextContent;
			routineAnnotationText.append(NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId), fileDescript.getMapName()));
			pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
					                                                fileDescript.getBackupFile()
					                                                            .getFullPath()
					                                                            .toString(),
					                                                AnnotationConstants.getDocumentationDescriptionKey(prioritizedId),
					                                                routineAnnotationText.toString());
		}

		return GDMFactory.createConvertMapping(container, sourcePath, targetPath);
	}

	/**
	 * The name is split at its last dot. Example: "a.b.Sub" gives the endpoint "Sub", the URI
	 * "a.b" and the import location "/a/b/Sub.map". A name with no dot uses the whole name and the
	 * URI "default". The reference is set to prefix:endpoint.
	 */
	private Mapping createMappingForSubmapCall(FunctionCallExpression fcExp) {
		String uriEndpoint = fcExp.getName();
		int ndx = uriEndpoint.lastIndexOf('.');
		String ns = (ndx>-1 ? uriEndpoint.substring(ndx+1) : uriEndpoint);
		String uri = (ndx>-1 ? uriEndpoint.substring(0, ndx) : "default");
		StringBuffer routineAnnotationText = new StringBuffer();

		// Find the namespace prefix without adding a namespace if it already exists.
		MappingRoot root = GDMFactoryUtils.getMappingRoot(container);
		String prefix = null;
		// An existing namespace for the URI is reused. Otherwise a unique prefix based on the
		// endpoint name is generated and added as a CORE namespace.
		Namespace namespace = GDMFactoryUtils.getNamespaceByURI(root, uri);
		if (namespace!=null) {
			prefix = namespace.getPrefix();
		} else  {
			// The generated prefix is based on the endpoint name.
			prefix = GDMFactoryUtils.generateUniquePrefix(root, ns);
			root.addNamespace(Namespace.NamespaceType.CORE, prefix, uri);
		}
		
		// Make sure the mapping has an import for the map file.
		String location = "/" + uriEndpoint.replace('.', '/') + ".map";
		boolean isExistingImport = false;
		Iterator<CustomImport> iter = root.getImports().iterator();
		// An import counts as present only when both its language "map" and its location match, so
		// repeated calls to the same submap add a single import.
		while (!isExistingImport && iter.hasNext()) {
			CustomImport imp = iter.next();
			if ("map".equals(imp.getLanguage())
			     && location.equals(imp.getLocation())) {
				isExistingImport = true;
			}
		}
		if (!isExistingImport) {
			root.addImport("map", location, uri);
		}

		List<Expression> argList = fcExp.getArgumentList(); 
		List<String> inputPaths = new ArrayList<String>(argList.size());
		// Inputs keep argument order. A reference argument gets its composed path plus
		// cardinality.
		for (int argNdx=0; argNdx<argList.size(); ++argNdx) {
			Expression arg = argList.get(argNdx);
			if (arg instanceof MappableReferenceExpression) {
				MappableReferenceExpression inMre = (MappableReferenceExpression)arg;
				String inPath = pathComposer.compose(iteratedSources, inMre);
				inPath = GDMUtils.setCardinalityWhenRequired(inMre, inPath, iteratedSources);
				inputPaths.add(inPath);
			} else {
				// The header line is written once, before the first non-reference entry. Entries
				// are numbered from 1: in f(x, 'lit') the entry is "2" with the text 'lit'.
				if (routineAnnotationText.length()==0) {
					routineAnnotationText.append(NLS.bind(MsgmapConverterPluginMessages.Doc_Value_SubmapInputNotReference, fileDescript.getMapName()));
				}
				routineAnnotationText.append('\n');
				routineAnnotationText.append(NLS.bind(MsgmapConverterPluginMessages.Doc_Value_SubmapInputNotReference_Entry, String.valueOf(argNdx+1), arg.getText()));
				// A blank path keeps one input for each argument; the annotation tells the
				//  user about the non-reference argument.
				inputPaths.add("");
			}
		}

		String inputPath = (inputPaths.isEmpty() ? null : (String) inputPaths.get(0));
		SubmapMapping transform = GDMFactory.createSubmapMapping(container, inputPath, targetPath);
		transform.setReference(prefix+':'+ns);
		if (inputPaths.size() > 1) {
			transform.getFirstInput().setVariableName(GDMFactoryUtils.getUniqueVariableName(transform, GDMUtils.getVariableNameBase(inputPath)));
			for (int inputNdx = 1; inputNdx < inputPaths.size(); ++inputNdx) {
				String input = (String) inputPaths.get(inputNdx);
				transform.addPrimaryInput(input, GDMFactoryUtils.getUniqueVariableName(transform, GDMUtils.getVariableNameBase(input)));
			}
		}

		// The note is recorded only when at least one argument was not a reference.
		if (routineAnnotationText.length()>0) {
			int prioritizedId = AnnotationConstants.PrioritizedId_SubmapInputNotReference;
			pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
					                                                fileDescript.getBackupFile()
					                                                            .getFullPath()
					                                                            .toString(),
					                                                MsgmapConverterPluginMessages.Doc_Description_SubmapInputNotReference,
					                                                routineAnnotationText.toString());
		}

		return transform;
	}

	/**
	 * Picks the declaration as follows: the first one whose input count equals the argument count.
	 * If none matches and there is only one declaration, that one. If none matches and there are
	 * several, the one with the most inputs, keeping the earlier one on a tie because the test is
	 * a strict greater-than. The name passed for the lookup drops its first three characters, the
	 * "fn:" prefix.
	 */
	private Mapping createXPathFunctionTransform(FunctionCallExpression fcExp,
			                                     String xpathFName,
			                                     List<MappableReferenceExpression> orderedInputs,
			                                     List<Expression> args) {
		List<IFunctionDeclaration> decls = FunctionDeclarationStubHelper.getXPathFunctionDeclaration("fn", xpathFName.substring(3));
		IFunctionDeclaration bestDecl = null;
		// Starting at -1 lets any declaration, even one with zero inputs, beat the initial value.
		int bestFCount = -1;
		int argCount = fcExp.getArgumentList().size();
		Iterator<IFunctionDeclaration> iter = decls.iterator();
		while (bestDecl==null && iter.hasNext()) {
			IFunctionDeclaration decl  = iter.next();
			if (decl.getInputs().length==argCount) bestDecl = decl;
		}
		if (bestDecl==null && !decls.isEmpty()) {
				switch (decls.size()) {
				case 1: bestDecl = (IFunctionDeclaration)decls.get(0); break;
				default :
					// Otherwise use the declaration with the most inputs.
					iter = decls.iterator();
					while (iter.hasNext()) {
						IFunctionDeclaration decl = iter.next();
						IFunctionParameter[] inputs = decl.getInputs();
						if (inputs.length>bestFCount) {
							bestDecl = decl;
							bestFCount = inputs.length;
						}
					}
				}

		}
		if (bestDecl!=null) {
			// The XPath 2.0 namespace is created on the mapping root before the function mapping
			// is made.
			GDMFactory.createXPath20Namespace(GDMFactoryUtils.getMappingRoot(container));
			FunctionMapping xpathMapping = GDMFactory.createXPath20FunctionMapping(container, null, null, xpathFName);
			List<com.ibm.msl.mapping.api.gdm.FunctionParameter> transformParams = xpathMapping.getParameters();
			addTransformIOs(xpathMapping, transformParams, bestDecl, orderedInputs, args);
			IFunctionParameter[] params = bestDecl.getInputs();
			// Warn if the number of arguments differs from the declaration or may vary.
			if (params.length != args.size()
			    || isArgumentCountVariable(params)
			    || isMsgmapLessRestrictive(xpathFName)) {
				// This warns when the argument count differs from the declaration, or when any
				// declared parameter is optional or repeatable. isMsgmapLessRestrictive always
				// returns false, so it never triggers the warning on its own.
				int prioritizedId = AnnotationConstants.PrioritizedId_XPathFunction;
				pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
				    		                                                fileDescript.getBackupFile()
				    		                                                            .getFullPath()
				    		                                                            .toString(),
						 NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(prioritizedId), xpathFName),
						 NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId), xpathFName, fileDescript.getMapName()) );
			}
			// When no declaration is found, the call becomes an error task made by createTask,
			// whose inputs are the call's references.
			return xpathMapping;
		} else {
			// If the function cannot be found, it will be converted to an error Task.
			return createTask(fcExp);
		}
	}

	/**
	 * Visits the whole tree depth-first, including expressions nested below a reference. Each
	 * reference it meets is passed to the visitor from SetMappableExpressionVisitor for the edit
	 * domain.
	 */
	private void resetMappable(Expression expr) {
		if (expr instanceof MappableReferenceExpression) {
			((MappableReferenceExpression)expr).accept((new SetMappableExpressionVisitor(msgmap)).getExpressionVisitor());
		}
		Iterator<EObject> contents = expr.eContents().iterator();
		while (contents.hasNext()) {
			EObject obj = contents.next();
			if (obj instanceof Expression) resetMappable((Expression)obj);
		}
	}

	/**
	 * Adds the output first, then one primary input per ordered reference. It records a shared
	 * text-content note. It then turns each argument into XPath code and pairs that code with the
	 * declaration's formal parameters by position.
	 */
	private void addTransformIOs(Mapping transform,
                                 List<com.ibm.msl.mapping.api.gdm.FunctionParameter> transformParams, 
                                 IFunctionDeclaration decl,
                                 List<MappableReferenceExpression> orderedInputs,
                                 List<Expression> args) {
		StringBuffer voidAnnotationText = new StringBuffer();
		
		// The output and any inputs that need to be reviewed share the same annotation message.
		XSDTypeDefinition targetType = MappableReferenceExpressionHelper.getMappableType(msgmap, targetMre);
		if (targetType!=null && XSDUtils.hasTextContent(targetType)) {
			targetPath = GDMUtils.getPathForTextContent(targetType, targetPath);
			voidAnnotationText.append(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent_Output);
			voidAnnotationText.append("\n");
			voidAnnotationText.append(targetPath);
			voidAnnotationText.append("\n");
		}

		// The output is added with a null variable name, using targetPath after any text-content
		// switch.
		transform.addOutput(targetPath, null);

		Iterator<MappableReferenceExpression> mreIter = orderedInputs.iterator();
		List<String> inputPaths = new ArrayList<String>(orderedInputs.size());
		boolean isFirstInputRecorded = true;
		while (mreIter.hasNext()) {
			MappableReferenceExpression inMre = mreIter.next();
			String sourcePath = pathComposer.compose(iteratedSources, inMre);
			XSDTypeDefinition sourceType = MappableReferenceExpressionHelper.getMappableType(msgmap, inMre);
			if ( (sourceType!=null?XSDUtils.hasTextContent(sourceType):false) ) {
				sourcePath = GDMUtils.getPathForTextContent(sourceType, sourcePath);
				if (isFirstInputRecorded) {
					voidAnnotationText.append(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent_Input);
					voidAnnotationText.append("\n");
					isFirstInputRecorded = false;
				}
				voidAnnotationText.append(sourcePath);
				voidAnnotationText.append("\n");
			}
			String inPath = GDMUtils.setCardinalityWhenRequired(inMre, sourcePath, iteratedSources);
			inputPaths.add(inPath);
		}
		if (voidAnnotationText.length()>0) {
			int prioritizedId = AnnotationConstants.PrioritizedId_TextContent;
			voidAnnotationText.append(NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId),
											fileDescript.getMapName()));
			pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
																	fileDescript.getBackupFile()
																			.getFullPath()
																			.toString(),
																	AnnotationConstants.getDocumentationDescriptionKey(prioritizedId),
																	voidAnnotationText.toString());
		}

		// Every input, including the first, is added here, because both callers create the mapping
		// with a null input.
		for (int ndx=0; ndx<inputPaths.size(); ++ndx) {
			String input = (String)inputPaths.get(ndx);
			transform.addPrimaryInput(input, GDMFactoryUtils.getUniqueVariableName(transform, GDMUtils.getVariableNameBase(input)));
		}

		// The temporary composer is given this transform, its ordered inputs and the target, so
		// argument code is composed against the transform's own inputs.
		MappableReferenceToIOPathComposer tempComposer = new MappableReferenceToIOPathComposer(msgmap, casts,
															false,
															pathComposer.getAnnotationCollection(),
															pathComposer.getMsgmapFilePath(),
															transform,
															orderedInputs,
															targetMre);
		List<String> argsAsXPath = new ArrayList<String>(args.size());
		Iterator<Expression> argIter = args.iterator();
		while (argIter.hasNext()) {
			Expression arg = argIter.next();
			// Re-parse each argument and reset its mappable references.
			MappingExpressionParser parser = new MappingExpressionParser(arg.getText());
			arg = parser.getExpression();
			resetMappable(arg);
			// A reference argument is composed directly. Anything else, such as a literal or a
			// nested call, is turned into code by ExpressionToCodeConverter.
			if (arg instanceof MappableReferenceExpression) {
				MappableReferenceExpression argMre = (MappableReferenceExpression)arg;
				String argAsCode = tempComposer.compose(argMre, iteratedSources, true, argMre);
				argsAsXPath.add(argAsCode);
			} else {
				ExpressionToCodeConverter conv =
    				new ExpressionToCodeConverter(GDMFactoryUtils.getMappingRoot(transform),
    						                      iteratedSources, tempComposer, arg, fileDescript, msgmap);
    			String argAsCode = conv.createCode(iteratedSources);
				argsAsXPath.add(argAsCode);
			}
		}
		IFunctionParameter[] formals = decl.getInputs();
		int fCount = formals.length;
		int aCount = argsAsXPath.size();

		// Example: with formals (a, b) where b is repeatable, and four arguments, the parameters
		// are a, b, b_1 and b_2. With two formals and one argument, a required second formal gets
		// "", and an optional one is left out.
		if ( fCount==aCount) {
			for (int ndx=0; ndx<fCount; ++ndx) {
				transformParams.add (
				    new com.ibm.msl.mapping.api.gdm.FunctionParameter (
				            formals[ndx].getName(),
				            (String)argsAsXPath.get(ndx)  ) );
			}
		} else if (fCount<aCount) {
			// Extra arguments go to the last repeatable parameter, if there is one.
			int ndx = 0;
			// The loop overwrites this index, so it ends on the last repeatable formal, and all
			// extra arguments go to that one.
			int rptNdx = -1;
			while (ndx<fCount) {
				if (formals[ndx].isRepeatable()) rptNdx = ndx;
				transformParams.add (
					    new com.ibm.msl.mapping.api.gdm.FunctionParameter(
					            formals[ndx].getName(),
					            (String)argsAsXPath.get(ndx)  ) );
				++ndx;
			}
			if (rptNdx>-1) {
				while (ndx<aCount) {
					// The suffix counts from 1 for the first extra argument: ndx equal to fCount
					// gives _1.
					String argName = formals[rptNdx].getName()+'_'+(ndx-fCount+1);
					transformParams.add (
					    new com.ibm.msl.mapping.api.gdm.FunctionParameter(
					            argName, // Repeating elements are distinguished
					                     //  with an increasing suffix.
					            (String)argsAsXPath.get(ndx)  ) );
					++ndx;

				}
			} else {
				// Without a repeatable formal the extra arguments are dropped. Their code, each
				// preceded by a space, is listed in a note together with both counts.
				StringBuffer skippedArgsAsXPath = new StringBuffer();
				while (ndx<aCount) {
					skippedArgsAsXPath.append(" ");
					skippedArgsAsXPath.append(argsAsXPath.get(ndx));
					++ndx;
				}
				int prioritizedId = AnnotationConstants.PrioritizedId_FunctionExtraInput;
				pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
				    		                                            fileDescript.getBackupFile()
				    		                                                        .getFullPath()
				    		                                                        .toString(),
						 NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(prioritizedId), decl.getName()),
						 NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId),
						 		 new String[] { decl.getName(),
						                        String.valueOf(aCount),
						                        String.valueOf(fCount),
						                        skippedArgsAsXPath.toString(),
						                        fileDescript.getMapName() }) );
			}
		} else if (fCount>aCount) {
			// Missing required arguments are replaced with the empty string.
			int ndx = 0;
			boolean isMissingRequired = false;
			while (ndx<aCount) {
				transformParams.add (
					    new com.ibm.msl.mapping.api.gdm.FunctionParameter(
					            formals[ndx].getName(),
					            (String)argsAsXPath.get(ndx)  ) );
				++ndx;
			}
			while (ndx<fCount) {
				// Missing optional formals are left out. Each missing required formal gets an
				// empty string, and a single note is recorded for all of them.
				if (!formals[ndx].isOptional()) {
					transformParams.add (
						    new com.ibm.msl.mapping.api.gdm.FunctionParameter(
						            formals[ndx].getName(),
						            "") );
					isMissingRequired = true;
				}
				++ndx;
			}
			if (isMissingRequired) {
				int prioritizedId = AnnotationConstants.PrioritizedId_FunctionLackInput;
				pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
				    		                                            fileDescript.getBackupFile()
				    		                                                        .getFullPath()
				    		                                                        .toString(),
						 NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(prioritizedId), decl.getName()),
						 NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId),
								 new String[] { decl.getName(),
				                                String.valueOf(aCount),
				                                String.valueOf(fCount),
				                                fileDescript.getMapName() } ));
			}
		}

	}

	/**
	 * getJavaIdentifier yields class, package and method in that order, or null. A null result
	 * becomes an error task documented with the call text. Otherwise the class is imported, the
	 * function is named namespace:method, and the declaration from JavaCallUtils is renamed to
	 * match before inputs and parameters are added.
	 */
	private Mapping createMappingForJavaMethod(FunctionCallExpression fcExp) {
		String[] components = JavaCallUtils.getJavaIdentifier(fcExp);
		if (components==null) {
			Mapping task = createTask(exp);
			task.setDocumentation(fileDescript.getBackupFile().getFullPath().toString(), 
					              NLS.bind(MsgmapConverterPluginMessages.Doc_Description_JavaCallError, fcExp.getText()),
					              NLS.bind(MsgmapConverterPluginMessages.Doc_Value_JavaCallError, new String[] { fcExp.getText(),
					            		                                                                         fileDescript.getMapName() }));
			return task;
		} else {
			String className = components[0];
			String packageName = components[1];
			String functionMethodName = components[2];
			MappingRoot root = GDMFactoryUtils.getMappingRoot(container);
			String namespace = JavaCallUtils.addImportAndNamespace(root, className, packageName); 
			List<MappableReferenceExpression> orderedInputs =
				MappableReferenceExpressionHelper.getConsolidatedMappableReferences(fcExp, iteratedSources, msgmap);

			CustomFunctionMapping customFunc = GDMFactory.createCustomFunctionMapping(container, null, null);
			customFunc.setLanguage("java");
			String fullFName = namespace+":"+functionMethodName;
			customFunc.setFunctionName(fullFName);

			// The declaration is built from the backup file, class, method and call, and may
			// record its own annotations in the shared collection.
			FunctionDeclaration decl = JavaCallUtils.getFunctionDeclaration(fileDescript.getBackupFile(), className, functionMethodName, fcExp, pathComposer.getAnnotationCollection());
			decl.setName(fullFName);
			addTransformIOs(customFunc, customFunc.getParameters(), decl, orderedInputs, fcExp.getArgumentList());

			return customFunc;
		}
	}

	/**
	 * Only a create mapping on the target is produced. Any arguments are ignored, and a note
	 * records the expression text when there are some.
	 */
	private Mapping createMappingForMsgmapFunctionEmptyElement(FunctionCallExpression fcExp) {
		CreateMapping create = GDMFactory.createCreateMapping(container, targetPath);
		// Arguments are ignored, so note them as an erroneous expression.
		if (!fcExp.getArgumentList().isEmpty()) {
			int prioritizedId = AnnotationConstants.PrioritizedId_ConvertedErroneousExp;
			pathComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
					                                                fileDescript.getBackupFile()
					                                                            .getFullPath()
					                                                            .toString(),
					    NLS.bind(AnnotationConstants.getDocumentationDescriptionKey(prioritizedId), fcExp.getText()),
					    NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId), fileDescript.getMapName()) );
		}
		return create;
	}

	/**
	 * exactArguments yields the reference, the true expression and the false expression, or null,
	 * which gives an unconvertible task. The reference becomes the single input of a custom XPath.
	 * Its path and the code of both branches are then composed through a composer bound to that
	 * mapping, and combined by MsgmapExactTypeUtil.convert into the mapping's code.
	 */
	private Mapping createMappingForMsgmapFunctionExactType(FunctionCallExpression fcExp) {
		Object[] args = MsgmapExactTypeUtil.exactArguments(fcExp);
		if (args!=null) {
			MappableReferenceExpression inMre = (MappableReferenceExpression)args[0];
			Expression trueExp = (Expression)args[1];
			Expression falseExp = (Expression)args[2];
			List<MappableReferenceExpression> args0 = Collections.singletonList(inMre);
			CustomXPathMapping testMap = createCustomXPathTransform(args0);
			MappableReferenceToIOPathComposer tempComposer = new MappableReferenceToIOPathComposer(msgmap, casts,
					                                                false,
					                                                pathComposer.getAnnotationCollection(),
					                                                pathComposer.getMsgmapFilePath(),
					                                                testMap,
					                                                args0,
					                                                targetMre );
			String inPath = tempComposer.compose(inMre, iteratedSources, true, inMre);
			ExpressionToCodeConverter conv = 
				new ExpressionToCodeConverter(GDMFactoryUtils.getMappingRoot(testMap),
                        iteratedSources,
                        tempComposer,
                        trueExp, fileDescript, msgmap);
			String truePath = conv.createCode(iteratedSources);
			conv = new ExpressionToCodeConverter(GDMFactoryUtils.getMappingRoot(testMap),
                                 iteratedSources,
                                 tempComposer,
                                 falseExp,
                                 fileDescript,
                                 msgmap);
			String falsePath = conv.createCode(iteratedSources);
			testMap.setCode(MsgmapExactTypeUtil.convert(inPath, truePath, falsePath));
			// The XPath 2.0 namespace is added because the code set just above is XPath. The note
			// is then recorded through the temporary composer's collection.
			GDMFactory.createXPath20Namespace(GDMFactoryUtils.getMappingRoot(testMap));
			int prioritizedId = AnnotationConstants.PrioritizedId_MsgmapExactType;
			tempComposer.getAnnotationCollection().recordAnnotation(prioritizedId,
					                                                fileDescript.getBackupFile()
					                                                            .getFullPath()
					                                                            .toString(),
					                                                AnnotationConstants.getDocumentationDescriptionKey(prioritizedId),
					                                                NLS.bind(AnnotationConstants.getDocumentationTextKey(prioritizedId),
					                                                		 new String[] { fileDescript.getMapName() } ));
			return testMap;
		} else
			return createTaskForUnconvertibleExpression(fcExp);
	}

	/**
	 * A null code from MsgmapOccurrenceUtil gives an unconvertible task. Otherwise the first
	 * argument, cast to a reference, is the only input, and the generated code replaces the
	 * mapping's code.
	 */
	private Mapping createMappingForMsgmapFunctionOccurrence(FunctionCallExpression fcExp) {
		String code = MsgmapOccurrenceUtil.convert(fcExp, iteratedSources);
		if (code!=null) {
			List<MappableReferenceExpression> params = Collections.singletonList((MappableReferenceExpression) fcExp.getArgumentList().get(0));
			CustomXPathMapping occurrenceMapping = createCustomXPathTransform(params);
			occurrenceMapping.setCode(code);
			return occurrenceMapping;
		} else
		    return createTaskForUnconvertibleExpression(fcExp);
	}

	/**
	 * Returns true as soon as one parameter is optional or repeatable. An empty array gives false.
	 */
	private boolean isArgumentCountVariable(IFunctionParameter[] params) {
		for (int i=0; i<params.length; i++) {
			if (params[i].isOptional() || params[i].isRepeatable()) return true;
		}
		return false;
	}

	/**
	 * Always returns false, whatever the name.
	 */
	private boolean isMsgmapLessRestrictive(String xpathName) {
		return false;
	}

	/**
	 * Inputs are the merged references, composed without a text-content switch or cardinality
	 * step, and uniquely named when there are several. The task carries no documentation, so
	 * callers that need it must add it.
	 */
	private Mapping createTask(Expression exp) {
		List<MappableReferenceExpression> mappableRefs = 
			MappableReferenceExpressionHelper.getConsolidatedMappableReferences(exp, iteratedSources, msgmap);
		List<String> sourcePaths = new ArrayList<String>(mappableRefs.size());
		Iterator<MappableReferenceExpression> iter = mappableRefs.iterator();
		while (iter.hasNext()) {
			MappableReferenceExpression source = iter.next();
			String path = pathComposer.compose(iteratedSources, source);
			sourcePaths.add(path);
		}
		String tPath = targetPath;
		String sPath = (sourcePaths.isEmpty() ? null : (String) sourcePaths.get(0));
		TaskMapping task = GDMFactory.createTaskMapping(container, sPath, tPath);
		if (sourcePaths.size() > 1) {
			task.getFirstInput().setVariableName(GDMFactoryUtils.getUniqueVariableName(task, GDMUtils.getVariableNameBase(sPath)));
			for (int ndx = 1; ndx < sourcePaths.size(); ++ndx) {
				String sourcePath = (String) sourcePaths.get(ndx);
				task.addPrimaryInput(sourcePath,
						GDMFactoryUtils.getUniqueVariableName(task, GDMUtils.getVariableNameBase(sourcePath)));
			}
		}
		task.setTaskType(TaskMapping.TaskType.ERROR);
		return task;
	}

	/**
	 * Creates an error Task for the given expression and documents that the
	 * mapping expression could not be converted.
	 * 
	 * @param exp
	 * @return the task
	 */
	private Mapping createTaskForUnconvertibleExpression(Expression exp) {
		Mapping task = createTask(exp);
		createTaskForUnconvertibleExpression(task);
		return task;
	}

	/**
	 * When targetPath is "." and the container has outputs, the message shows the container's
	 * first output path instead. Otherwise targetPath is shown as it is.
	 */
	private void createTaskForUnconvertibleExpression(Mapping task) {
		String descriptionPriorityKey = MsgmapConverterPluginMessages.Doc_Description_CannotConvertMappingExpression;
		String valuePriorityKey = MsgmapConverterPluginMessages.Doc_Value_CannotConvertMappingExpressionForTarget;
		String targetPathText = targetPath;
		if (".".equals(targetPathText) && !container.getOutputs().isEmpty()) {
			targetPathText = ((IGDMInputOutput)container.getOutputs().get(0)).getPath();
		}
		task.setDocumentation(fileDescript.getBackupFile().getFullPath().toString(), 
				              NLS.bind(descriptionPriorityKey, exp.getText()),
				              NLS.bind(valuePriorityKey, new String[] {exp.getText(), targetPathText, fileDescript.getMapName()}));
	}

	/**
	 * Must run after the transform's inputs exist, because the temporary composer is built from
	 * the transform and the same source list. The generated code replaces whatever code the
	 * mapping held.
	 */
	private void setCustomCode(CustomXPathMapping transform, List<MappableReferenceExpression> sourceMres, Expression expr) {
		MappableReferenceToIOPathComposer tempComposer = new MappableReferenceToIOPathComposer(msgmap, casts, false,
				pathComposer.getAnnotationCollection(), pathComposer
						.getMsgmapFilePath(), transform, sourceMres, targetMre);
		ExpressionToCodeConverter conv = new ExpressionToCodeConverter(GDMFactoryUtils.getMappingRoot(transform),
				iteratedSources, tempComposer, expr, fileDescript, msgmap);
		transform.setCode(conv.createCode(iteratedSources));
	}
}
