/*
 * Lets the user call an existing submap from the map being edited. doCreateMappings keeps the
 * selected source and target expressions whose map roots are message map roots, reads submap
 * symbols defined in other files from the builder's symbol table, and parses each symbol's
 * signature. getMatchedNodesInOrder pairs each source parameter with a distinct selected
 * expression, first by declaration (lookForParameter and the isMatch overloads) and then by
 * wildcard, and pairs each target parameter with the target. Submaps that use up every selected
 * source become ValidSubmapFunction choices in a dialog, and the chosen one becomes a command run
 * on the command stack.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.dialogs.callfunc.CallFunctionTreeDialog;
import com.ibm.etools.mapping.dialogs.callfunc.ValidSubmapFunction;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SourceRoot;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.wizards.proxy.tree.MessageSetCacheHelper;
import com.ibm.etools.mapping.xsd.XSDDerivedTypeHelper;
import com.ibm.etools.mapping.xsd.XSDSubstitutionGroupHelper;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolMessageParameter;
import com.ibm.etools.mft.map.protocol.MapProtocolSourceTargetParameter;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamespaceConstraintCategory;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class CallSubmapAction extends AbstractCallSubmapAction {

	public final static String ACTION_ID = "com.ibm.etools.mft.mapping.callExistingSubmap"; //$NON-NLS-1$

	public CallSubmapAction() {
		super();

		setEnabled(false);
		setText(bundle.getString("EditorAction.Map.Commands.CallExistingSubmap.label")); //$NON-NLS-1$
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	/**
	 * Returns the first expression, in list order, whose last segment is a wildcard that accepts
	 * the parameter, or null if none does, so list order decides between several wildcard
	 * candidates.
	 */
	private MappableReferenceExpression checkAndMatchWildcard(
		MapProtocolSourceTargetParameter sourceTargetParameter,
		List remainingExpressions) {

		Iterator itExpressions = remainingExpressions.iterator();
		while (itExpressions.hasNext()) {
			MappableReferenceExpression mappableReferenceExpression =
				(MappableReferenceExpression) itExpressions.next();

			if (checkAndMatchWildcard(
				sourceTargetParameter,
				mappableReferenceExpression)) {
				return mappableReferenceExpression;
			}
		}

		return null;
	}

	/**
	 * True only when the last mappable's eClass is exactly XSDWildcard, the wildcard's namespace
	 * constraint admits the parameter's namespace, and the parameter kind fits where the wildcard
	 * sits; a subclass instance or any non-wildcard gives false.
	 */
	private boolean checkAndMatchWildcard(
		MapProtocolSourceTargetParameter sourceTargetParameter,
		MappableReferenceExpression mappableReferenceExpression) {

		XSDConcreteComponent lastMappable =
			getLastMappable(mappableReferenceExpression);

		if (lastMappable
			.eClass()
			.equals(XSDPackage.eINSTANCE.getXSDWildcard())) {
			XSDWildcard wildcard = (XSDWildcard) lastMappable;

			String paramNamespace = sourceTargetParameter.getNamespaceName();
			if (paramNamespace == "") { //$NON-NLS-1$
				paramNamespace = null;
			}

			if (isNamespaceConstraintSatisfied(paramNamespace, wildcard)) {
				// A wildcard held by a particle stands for element content, so only ELEMENT
				// parameters fit it, while any other container is treated as an attribute wildcard
				// that takes ATTRIBUTE parameters.
				XSDConcreteComponent container = wildcard.getContainer();
				String paramKind = sourceTargetParameter.getItemKind();
				if (container
					.eClass()
					.equals(XSDPackage.eINSTANCE.getXSDParticle())) {
						
					if (paramKind.equals(MessageKind.ELEMENT_LITERAL.getName())) {
					
						// A plain element wildcard accepts any element parameter; a message
						// wildcard also needs the parameter to name a message that exists in its
						// message set.
						if(!MXSDMessageWildcardHelper.getInstance().isMessageWildcard(wildcard)){
							return true;
						}else{
							if(hasAssociatedMessage(sourceTargetParameter)){
								return true;
							}
						}					
					}
				}
				else {
					if(paramKind.equals(MessageKind.ATTRIBUTE_LITERAL.getName())){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Resolves the expression's last segment to an XSD component, either directly or through the
	 * edit domain when the segment is a message map root; any other mappable yields null.
	 */
	private XSDConcreteComponent getLastMappable(MappableReferenceExpression mappableReferenceExpression) {
		EObject mappable = mappableReferenceExpression.getLastSegment().getMappable();
		
		XSDConcreteComponent lastMappable = null;
		
		if(mappable instanceof XSDConcreteComponent){
			lastMappable = (XSDConcreteComponent) mappable;				
		}else if(mappable instanceof IMsgMapRoot){
			lastMappable = 
				(XSDConcreteComponent) getEditDomain().getMappable((IMsgMapRoot) mappable);
		}
		
		return lastMappable;
	}

	/**
	 * Returns the matched expressions in signature order, or null when the submap cannot be
	 * called. Example: parameters (source A, source B, target T), expressions [x, y] and target t.
	 * A matches y and B matches x, giving [y, x], and T matches t, giving [y, x, t] with nothing
	 * left over. A leftover source, an unmatched parameter or a missing target gives null.
	 */
	private EList getMatchedNodesInOrder(
		List sourceTargetParameters,
		List remainingExpressions,
		MappableReferenceExpression targetMRE) {
			
		// work on a copy of the remaining expressions
		List newRemainingExpressions = new ArrayList();
		// The caller passes the same list for every symbol-table row, so removals must not reach
		// it.
		newRemainingExpressions.addAll(remainingExpressions);

		boolean hasTarget = false;
		if (targetMRE == null) {
			// no target to match, so the target requirement is already met
			hasTarget = true;
		}

		// The size is only an initial capacity; the list also receives the target expression.
		EList selectedNodes = new BasicEList(remainingExpressions.size());

		Iterator itParams = sourceTargetParameters.iterator();

		
		while (itParams.hasNext()) {
			MapProtocolSourceTargetParameter sourceTargetParameter =
				(MapProtocolSourceTargetParameter) itParams.next();
			if (sourceTargetParameter.isSourceParameter()) {
				MappableReferenceExpression matchedExpression =
					lookForParameter(
						sourceTargetParameter,
						newRemainingExpressions);
				// A declaration match is tried before any wildcard, so a named element or
				// attribute wins over a wildcard for the same parameter.
				if (matchedExpression != null) {
					selectedNodes.add(matchedExpression);
					// Removing the bound expression stops a later parameter from binding it again.
					newRemainingExpressions.remove(matchedExpression);
				}
				else {				
					matchedExpression =
						checkAndMatchWildcard(
							sourceTargetParameter,
							newRemainingExpressions);					

					if (matchedExpression != null) {
						selectedNodes.add(matchedExpression);
						newRemainingExpressions.remove(matchedExpression);
					}
					else {
						// One unmatched source parameter rules out the whole submap.
						return null;
					}
				}
			}
			else if (targetMRE != null) {
				// Target parameters are tested only against the single target expression, by
				// declaration first and then by wildcard.
				if (isMatch(sourceTargetParameter, targetMRE)) {
					hasTarget = true;
					selectedNodes.add(targetMRE);
				}
				else if (
					checkAndMatchWildcard(
						sourceTargetParameter,
						targetMRE)) {
					hasTarget = true;
					selectedNodes.add(targetMRE);
				}
				else {					
					return null;
				}
			}
			else {								
				// A target parameter with no selected target rejects the submap.
				return null;
			}
		}

		// Both conditions are needed; for example, three selected sources against a two-source
		// signature leave one expression unused and return null.
		if (newRemainingExpressions.size() == 0 && hasTarget) {
			return selectedNodes;
		}
		else {			
			return null;
		}
	}

	/**
	 * Builds one ValidSubmapFunction for each symbol-table row whose signature can be satisfied by
	 * the given expressions and target; an empty list means no submap fits.
	 */
	private List getValidSubmapFunctions(
		List remainingExpressions,
		MappableReferenceExpression targetMRE) {
		List functions = new ArrayList();

		ITable routineTable =
			URIPlugin
				.getInstance()
				.getDependencyGraphSchema()
				.getTable(
				"Builder.SymbolTable"); //$NON-NLS-1$

		IColumn publicSymCol = routineTable.getColumn("PUBLIC_SYMBOL"); //$NON-NLS-1$
		IColumn uriCol = routineTable.getColumn("OBJ_ABSOLUTE_URI"); //$NON-NLS-1$
		IColumn signatureCol = routineTable.getColumn("SIGNATURE"); //$NON-NLS-1$

		// Its equals override tests a String column value, so this object serves as the
		// PUBLIC_SYMBOL filter and keeps only submap symbols.
		Object equalSubMap = new Object() {
			public boolean equals(Object objParam) {
				String str = (String) objParam;

				return str.startsWith("map://subMap/"); //$NON-NLS-1$
			}
		};
		// Drops rows whose URI does not resolve to a file or resolves to the file being edited, so
		// the current map's own submaps are not offered.
		Object uriIsNotCurrentFile = new Object() {
			public boolean equals(Object objParam) {
				String str = (String) objParam;

				IFile targetFile =
					PlatformProtocolResolver.resolveFile(str);

				return (targetFile != null
					&& !getEditDomain().getInputFile().equals(targetFile));
			}
		};
		// Column names and filter objects are paired by position.
		IRow[] rows =
			routineTable.selectRows(
				new String[] {
					"PUBLIC_SYMBOL",
					"OBJ_ABSOLUTE_URI" },
				new Object[] {
					equalSubMap,
					uriIsNotCurrentFile });

		for (int i = 0; i < rows.length; i++) {
			MapProtocolComposer parser = new MapProtocolComposer();
			// The composer that parses the signature is also used below to split the symbol into
			// schema and routine names.
			List sourceTargetParameters =
				parser.parseParameterList(
					(String) rows[i].getColumnValue(signatureCol));
			EList selectedNodes = null;
			// Each row is matched afresh against the same expression list.
			selectedNodes =
				getMatchedNodesInOrder(
					sourceTargetParameters,
					remainingExpressions,
					targetMRE);

			if (selectedNodes != null) {
				String fullName =
					(String) rows[i].getColumnValue(publicSymCol);
				String schemaName = parser.getSchemaName(fullName);
				String subMapName = parser.getRoutineName(fullName);
				IProject targetProject = null;
				IFile targetFile =
					PlatformProtocolResolver.resolveFile(
						(String) rows[i].getColumnValue(uriCol));

				// The project stays null when the URI no longer resolves to a file.
				if (targetFile != null) {
					targetProject = targetFile.getProject();
				}

				if (targetMRE != null) {
					// remove last mapping target MRE from matching nodes to create function call
					selectedNodes.remove(selectedNodes.size() - 1);
				}
				// The function receives the full parameter list and the matched expressions in
				// parameter order.
				functions.add(
					new ValidSubmapFunction(
						getEditDomain(),
						sourceTargetParameters,
						targetProject,
						schemaName,
						subMapName,
						selectedNodes));
			}
		}

		return functions;
	}

	/**
	 * Scans every workspace message set cache whose name equals the parameter's message set and
	 * looks under the parameter's namespace for a message with the parameter's item name. A null
	 * namespace is looked up as the empty string, and a null message set name never equals a cache
	 * name, so it yields false.
	 */
	private boolean hasAssociatedMessage(
		MapProtocolSourceTargetParameter sourceTargetParameter) {
		String msgSetName = sourceTargetParameter.getMessageSetName();  
		String messageName = sourceTargetParameter.getItemName();
		String namespace = sourceTargetParameter.getNamespaceName();
		
		if(namespace == null){
			namespace = ""; //$NON-NLS-1$
		}

		Map msgSets =
			new MessageSetCacheHelper().getWorkspaceMessageSetCaches();
			
		Iterator cache = msgSets.values().iterator();

		while (cache.hasNext()) {
			IMessageSetCache nextCache = (IMessageSetCache) cache.next();
			if(nextCache.getMessageSetName().equals(msgSetName)){
				Iterator  messages = nextCache.getMRMessages(namespace).iterator();

				while(messages.hasNext()){
					MRMessageCache next = (MRMessageCache) messages
						.next();

					if (next.getName().equals(messageName)) {
						return true;
					}
				}
			}
		}
		
		return false;
	}

	/**
	 * Requires the expression's message set to equal the parameter's, then delegates to the
	 * element or attribute overload. Only last mappables whose eClass is exactly an element or
	 * attribute declaration can match.
	 */
	private boolean isMatch(
		MapProtocolMessageParameter sourceTargetParameter,
		MappableReferenceExpression mappableReferenceExpression) {

		boolean matchedSource = false;

		MapRoot mapRoot = mappableReferenceExpression.getMapRoot();
		if (mapRoot instanceof IMsgMapRoot) {
			String msgSetName =
				((IMsgMapRoot) mapRoot).getHandle().getMessageSetName();
			if (msgSetName != null) {
				matchedSource =
					msgSetName.equals(sourceTargetParameter.getMessageSetName());
			}
		}

		if (!matchedSource) { // return false if no source msg set match
			return false;
		}

		boolean matched = false;

		// info for source target parameter
		boolean isSource = mapRoot instanceof SourceRoot;
		String kind = sourceTargetParameter.getItemKind();
		String NS = sourceTargetParameter.getNamespaceName();

		if (NS != null || NS != null) {
			// An empty namespace becomes null so that isSameNameAndNamespace treats it the same as
			// no namespace.
			if (NS.length() == 0) {
				NS = null;
			}
		}
		String name = sourceTargetParameter.getItemName();
		String typeNS = sourceTargetParameter.getTypeNameSpace();
		if (typeNS != null || typeNS != null) {
			if (typeNS.length() == 0) {
				typeNS = null;
			}
		}
		String typeName = sourceTargetParameter.getTypeName();

		XSDConcreteComponent lastMappable =
			getLastMappable(mappableReferenceExpression);
		if (lastMappable
			.eClass()
			.equals(XSDPackage.eINSTANCE.getXSDElementDeclaration())) {
			XSDElementDeclaration xsdElementDecl =
				(XSDElementDeclaration) lastMappable;
			// Resolving makes an element reference compare as the global declaration it points to.
			xsdElementDecl = xsdElementDecl.getResolvedElementDeclaration();
			matched =
				isMatch(
					xsdElementDecl,
					kind,
					NS,
					name,
					typeNS,
					typeName,
					isSource);
		}
		else if (lastMappable.eClass().equals(XSDPackage.eINSTANCE.getXSDAttributeDeclaration())) {
			XSDAttributeDeclaration xsdAttrDecl =
				(XSDAttributeDeclaration) lastMappable;
			xsdAttrDecl = xsdAttrDecl.getResolvedAttributeDeclaration();
			matched =
				isMatch(
					xsdAttrDecl,
					kind,
					NS,
					name,
					typeNS,
					typeName,
					isSource);
		}

		return matched;
	}

	/**
	 * An attribute matches either as an ATTRIBUTE parameter, when it is global with the same name
	 * and namespace and a compatible type, or, only on the source side, as a SIMPLE_TYPE parameter
	 * that names its declared type. A declaration without a name never matches.
	 */
	private boolean isMatch(
		XSDAttributeDeclaration xsdAttrDecl,
		String kind,
		String NS,
		String name,
		String typeNS,
		String typeName,
		boolean isSource) {

		boolean matched = false;

		// info for mapping node
		String definedNS = xsdAttrDecl.getTargetNamespace();
		String definedName = xsdAttrDecl.getName();
		if (definedName == null) {
			return matched;
		}

		XSDSimpleTypeDefinition definedType =
			xsdAttrDecl.getAnonymousTypeDefinition();
		if (definedType != null) // anonymous type
		{
			// specs: same namespace + same localName
			if (kind.equals(MessageKind.ATTRIBUTE_LITERAL.getName())
				&& xsdAttrDecl.isGlobal()
				&& isSameNameAndNamespace(definedName, definedNS, name, NS)) {
				XSDDerivedTypeHelper derivedTypeHelper =
					new XSDDerivedTypeHelper();
				// A parameter without a type accepts the anonymous type outright; otherwise the
				// helper's same-or-derived check against the declared type decides.
				matched =
					isParameterTypeAnonymous(typeNS, typeName)
						|| derivedTypeHelper.isSameOrDerivedFrom(
							typeNS,
							typeName,
							definedType);
			}

			// specs: same namespace type + type (or derived from)
			if (isSource && !matched) {
				// Attributes fall back only to simple-type parameters, whose namespace and name
				// identify a type rather than an attribute.
				if (kind
					.equals(MessageKind.SIMPLE_TYPE_LITERAL.getName())) {
					XSDDerivedTypeHelper typeHelper =
						new XSDDerivedTypeHelper();
					matched =
						typeHelper.isSameOrDerivedFrom(
							NS,
							name,
							definedType);
				}
			}
		}
		else { // named type
			definedType = xsdAttrDecl.getTypeDefinition();
			if (definedType != null) {

				// specs: same namespace + same localName
				if (kind.equals(MessageKind.ATTRIBUTE_LITERAL.getName())
					&& xsdAttrDecl.isGlobal()
					&& !isParameterTypeAnonymous(typeNS, typeName)) {
					matched =
						isSameNameAndNamespace(
							definedName,
							definedNS,
							name,
							NS)
							&& new XSDDerivedTypeHelper()
								.isSameOrDerivedFrom(
									typeNS,
									typeName,
									definedType);
				}

				// specs: same namespace type + type (or derived from)
				if (isSource && !matched) {
					if (kind.equals(
						MessageKind
							.SIMPLE_TYPE_LITERAL
							.getName())) {
						XSDDerivedTypeHelper typeHelper =
							new XSDDerivedTypeHelper();
						matched =
							typeHelper.isSameOrDerivedFrom(
								NS,
								name,
								definedType);
					}
				}
			}
		}

		return matched;
	}

	/**
	 * Same scheme as the attribute overload, but an ELEMENT parameter also matches when its name
	 * and namespace identify an element the declaration can stand in for through a substitution
	 * group, and the source-side fallback accepts both simple-type and complex-type parameters.
	 */
	private boolean isMatch(
		XSDElementDeclaration xsdElementDecl,
		String kind,
		String NS,
		String name,
		String typeNS,
		String typeName,
		boolean isSource) {

		boolean matched = false;

		// info for mapping node
		String definedNS = xsdElementDecl.getTargetNamespace();
		String definedName = xsdElementDecl.getName();
		if (definedName == null) {
			return matched;
		}

		XSDTypeDefinition definedType =
			xsdElementDecl.getAnonymousTypeDefinition();
		if (definedType != null) // anonymous type
		{
			// specs: same namespace + same localName
			// also include substitution group check
			if (kind.equals(MessageKind.ELEMENT_LITERAL.getName())
				&& xsdElementDecl.isGlobal()) {

				// A parameter without a type skips the type check and compares name and namespace
				// only.
				if (isParameterTypeAnonymous(typeNS, typeName)) {
					matched =
						isSameNameAndNamespace(
							definedName,
							definedNS,
							name,
							NS);
				}
				else {
					// A named type check needs a type name; a namespace given with a null name
					// leaves the element unmatched.
					if (typeName != null) {
						XSDDerivedTypeHelper derivedTypeHelper =
							new XSDDerivedTypeHelper();
						if (derivedTypeHelper
							.isSameOrDerivedFrom(
								typeNS,
								typeName,
								definedType)) {
							matched =
								isSameNameAndNamespace(
									definedName,
									definedNS,
									name,
									NS)
									|| new XSDSubstitutionGroupHelper()
										.isSubstitutable(
											NS,
											name,
											xsdElementDecl);
						}
					}
				}
			}

			// specs: same namespace type + type (or derived from)
			if (isSource && !matched) {
				if (kind
					.equals(MessageKind.SIMPLE_TYPE_LITERAL.getName())
					|| kind.equals(
						MessageKind.COMPLEX_TYPE_LITERAL.getName())) {
					XSDDerivedTypeHelper typeHelper =
						new XSDDerivedTypeHelper();
					matched =
						typeHelper.isSameOrDerivedFrom(
							NS,
							name,
							definedType);
				}
			}
		}
		else { // named type
			definedType = xsdElementDecl.getTypeDefinition();
			if (definedType != null) {

				// specs: same namespace + same localName
				// also include the substitution group check
				if (kind.equals(MessageKind.ELEMENT_LITERAL.getName())
					&& xsdElementDecl.isGlobal()
					&& !isParameterTypeAnonymous(typeNS, typeName)) {

					if (new XSDDerivedTypeHelper().isSameOrDerivedFrom(
						typeNS,
						typeName,
						definedType)) {
						matched =
							isSameNameAndNamespace(
								definedName,
								definedNS,
								name,
								NS)
								|| new XSDSubstitutionGroupHelper()
									.isSubstitutable(
										NS,
										name,
										xsdElementDecl);
					}
				}

				// specs: same namespace type + type (or derived from)
				if (isSource && !matched) {
					if (kind.equals(
						MessageKind
							.SIMPLE_TYPE_LITERAL
							.getName())
						|| kind.equals(
							MessageKind
								.COMPLEX_TYPE_LITERAL
								.getName())) {
						XSDDerivedTypeHelper typeHelper =
							new XSDDerivedTypeHelper();
						matched =
							typeHelper.isSameOrDerivedFrom(
								NS,
								name,
								definedType);
					}
				}
			}
		}

		return matched;
	}

	/**
	 * ANY always passes. NOT passes unless the parameter namespace is listed, and SET passes only
	 * if it is listed; for example, SET {a, b} rejects c. For NOT and SET, a null or empty
	 * parameter namespace passes without a check, as does any other category.
	 */
	private boolean isNamespaceConstraintSatisfied(
		String paramNamespace,
		XSDWildcard wildcard) {

		boolean namespaceConstraintSatisfied = false;
		switch (wildcard
			.getNamespaceConstraintCategory()
			.getValue()) {
			case XSDNamespaceConstraintCategory.ANY :
				{
					namespaceConstraintSatisfied = true;
					break;
				}
			case XSDNamespaceConstraintCategory.NOT :
				{
					if (paramNamespace != null
						&& paramNamespace.length() > 0) {
						Iterator namespaceConstraints =
							wildcard
								.getNamespaceConstraint()
								.iterator();
						because : {
							while (namespaceConstraints.hasNext()) {
								String constraintNamespace =
									(String) namespaceConstraints
										.next();
								if (paramNamespace
									.equals(constraintNamespace)) {
									namespaceConstraintSatisfied =
										false;
									break because;
								}
							}
							namespaceConstraintSatisfied = true;
						}
					}
					else {
						namespaceConstraintSatisfied = true;
					}
					break;
				}
			case XSDNamespaceConstraintCategory.SET :
				{
					if (paramNamespace != null
						&& paramNamespace.length() > 0) {
						Iterator namespaceConstraints =
							wildcard
								.getNamespaceConstraint()
								.iterator();
						because : {
							while (namespaceConstraints.hasNext()) {
								String constraintNamespace =
									(String) namespaceConstraints
										.next();
								if (paramNamespace
									.equals(constraintNamespace)) {
									namespaceConstraintSatisfied =
										true;
									break because;
								}
							}
							namespaceConstraintSatisfied = false;
						}
					}
					else {
						namespaceConstraintSatisfied = true;
					}
					break;
				}
			default :
				{
					namespaceConstraintSatisfied = true;
					break;
				}
		}

		return namespaceConstraintSatisfied;
	}

	/**
	 * Anonymous means neither a type namespace nor a type name was given.
	 */
	private boolean isParameterTypeAnonymous(String typeNS, String typeName) {
		return typeNS == null && typeName == null;
	}

	/**
	 * Namespaces agree only when both are null or both are equal strings, so ("a", null) against
	 * ("a", "") fails; callers therefore turn empty namespaces into null first. defName must be
	 * non-null.
	 */
	private boolean isSameNameAndNamespace(
		String defName,
		String defNS,
		String name,
		String NS) {
		return defName.equals(name)
			&& ((defNS == null && NS == null)
				|| (defNS != null && defNS.equals(NS)));
	}

	/**
	 * Returns the first expression whose map root is a message root of the parameter's message set
	 * and whose resolved element or attribute declaration matches; a parameter without a message
	 * set matches nothing.
	 */
	private MappableReferenceExpression lookForParameter(
		MapProtocolMessageParameter sourceTargetParameter,
		List remainingExpressions) {

		// info for source target parameter
		String mSetName = sourceTargetParameter.getMessageSetName();
		if (mSetName == null) {
			return null;
		}
		String kind = sourceTargetParameter.getItemKind();
		String NS = sourceTargetParameter.getNamespaceName();

		if (NS != null || NS != null) {
			if (NS.length() == 0) {
				NS = null;
			}
		}
		String name = sourceTargetParameter.getItemName();
		String typeNS = sourceTargetParameter.getTypeNameSpace();
		if (typeNS != null || typeNS != null) {
			if (typeNS.length() == 0) {
				typeNS = null;
			}
		}
		String typeName = sourceTargetParameter.getTypeName();

		// now look for the node whose info matches the given source/target parameter
		Iterator expressions = remainingExpressions.iterator();

		if_exists : {
			while (expressions.hasNext()) {
				boolean matchedSource = false;

				MappableReferenceExpression mappable =
					(MappableReferenceExpression) expressions.next();
				MapRoot mapRoot = mappable.getMapRoot();
				if (mapRoot instanceof IMsgMapRoot) {
					String msgSetName =
						((IMsgMapRoot) mapRoot)
							.getHandle()
							.getMessageSetName();
					matchedSource =
						mSetName.equals(msgSetName);
				}

				if (matchedSource) {
					boolean matched = false;
					// info for source target parameter
					boolean isSource = mapRoot instanceof SourceRoot;

					XSDConcreteComponent lastMappable = getLastMappable(mappable);
					if (lastMappable.eClass().equals(
						XSDPackage.eINSTANCE.getXSDElementDeclaration())) {
						XSDElementDeclaration xsdElementDecl =
							(XSDElementDeclaration) lastMappable;
						xsdElementDecl = xsdElementDecl.getResolvedElementDeclaration();

						matched =
							isMatch(
								xsdElementDecl,
								kind,
								NS,
								name,
								typeNS,
								typeName,
								isSource);
					}
					else if (lastMappable.eClass().equals(
						XSDPackage.eINSTANCE.getXSDAttributeDeclaration())) {
						XSDAttributeDeclaration xsdAttrDecl =
							(XSDAttributeDeclaration) lastMappable;
						xsdAttrDecl = xsdAttrDecl.getResolvedAttributeDeclaration();

						matched =
							isMatch(
								xsdAttrDecl,
								kind,
								NS,
								name,
								typeNS,
								typeName,
								isSource);
					}
					if (matched) {
						return mappable;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Line-model refresh stays off while the mappings are built and is turned back on in finally,
	 * even after a cancel or an exception.
	 */
	public boolean createMappings(List sourceSelection, List targetSelection) {
		try {
			getActiveEditor().setRefreshForLinesModel(false);
			return doCreateMappings(sourceSelection, targetSelection);
		} finally {
			getActiveEditor().setRefreshForLinesModel(true);
		}		
	}

	private boolean doCreateMappings(List sourceSelection, List targetSelection) {
		EList sourceNodes = getValidatedSourceMREs(sourceSelection);

		MappableReferenceExpression targetMappableRef =
			getValidatedTargetMRE(targetSelection);

		List sourceMatchingNodes = new ArrayList();
		// Only expressions on message map roots take part in matching, but all validated sources
		// are passed to the command below.
		for (Iterator it = sourceNodes.iterator(); it.hasNext();) {
			MappableReferenceExpression mre =
				(MappableReferenceExpression) it.next();
			if (mre.getMapRoot() instanceof IMsgMapRoot) {
				sourceMatchingNodes.add(mre);
			}
		}

		MappableReferenceExpression referencedNode = null;

		// With a target that is not on a message root, referencedNode stays null, so any submap
		// with a target parameter is rejected.
		if (targetMappableRef.getMapRoot() instanceof IMsgMapRoot) {
			referencedNode = targetMappableRef;
		}

		List functions =
			getValidSubmapFunctions(
				sourceMatchingNodes,
				referencedNode);

		Shell shell = MappingPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell(); 

		CallFunctionTreeDialog dialog =
			new CallFunctionTreeDialog(
				shell,
				bundle.getString("CallFunctionDialog.submap.title"), //$NON-NLS-1$
				bundle.getString("CallFunctionDialog.submap.message"), //$NON-NLS-1$
				"com.ibm.etools.mft.mapping.CallExistingSubmapDialog", //$NON-NLS-1$
				functions);

		dialog.create();
		if (dialog.open() == Window.OK) {
			ICalledFunction calledFunction =
				dialog.getSelectedFunction();

			// Projects the chosen submap needs are referenced before its call is created.
			updateProjectReference(calledFunction.getRequiredProjects());

			// The command is built from every validated source and the original target, not only
			// the matched ones.
			Command command =
				createCommand(
					sourceNodes,
					targetMappableRef,
					calledFunction,
					"EditorAction.Map.Commands.CallExistingSubmap.undoRedo"); //$NON-NLS-1$
			getCommandStack().execute(command);

			// 4: usage flag of the mapping tree
			getSelectionProvider().selectReveal(
				targetMappableRef,
				4);

			// True only when the dialog is confirmed; cancelling returns false without changing
			// the model.
			return true;
		}

		return false;
	}
}
