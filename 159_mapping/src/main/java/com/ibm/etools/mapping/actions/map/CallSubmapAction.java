package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.dialogs.callfunc.CallFunctionTreeDialog;
import com.ibm.etools.mapping.dialogs.callfunc.ValidSubmapFunction;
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
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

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
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * An action to call an existing sub-map.
 */
public class CallSubmapAction extends AbstractCallSubmapAction {

	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.callExistingSubmap"; //$NON-NLS-1$

	/**
	 * Constructs CallSubmapAction
	 */
	public CallSubmapAction() {
		super();
		// The action starts disabled until enabled elsewhere.
		setEnabled(false);
		setText(bundle.getString("EditorAction.Map.Commands.CallExistingSubmap.label")); //$NON-NLS-1$
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	/**
	 * Checks if a wildcard can match the formal parameter.
	 * 
	 * @param parameter
	 *            formal parameter of a sub-map.
	 * @param sources
	 *            list of MappableReferenceExpression.
	 * @return MapReferenceExpression that matched the wildcard.
	 */
	private MappableReferenceExpression checkAndMatchWildcard(MapProtocolSourceTargetParameter parameter, List sources) {
		for (Iterator iter = sources.iterator(); iter.hasNext();) {
			MappableReferenceExpression expr = (MappableReferenceExpression) iter.next();

			if (checkAndMatchWildcard(parameter, expr)) {
				return expr;
			}
		}

		return null;
	}

	/**
	 * Checks if a wildcard can match the formal parameter.
	 * 
	 * @param parameter
	 *            formal parameter of a sub-map.
	 * @param source
	 *            MappableReferenceExpression
	 * @return true if the wildcard can match the formal parameter; false
	 *         otherwise.
	 */
	private boolean checkAndMatchWildcard(MapProtocolSourceTargetParameter parameter, MappableReferenceExpression source) {
		// The result can be null when the last segment is neither an XSD component nor a map root.
		// In that case eClass() throws, so callers must pass only expressions filtered as in
		// run().
		XSDConcreteComponent xsdComponent = getLastMappable(source);
		if (xsdComponent.eClass() == XSDPackage.eINSTANCE.getXSDWildcard()) {
			XSDWildcard wildcard = (XSDWildcard) xsdComponent;
			String namespace = parameter.getNamespaceName();
			// This compares references, not contents, so only a literal "" reaches null here. An
			// empty string built some other way stays "" and goes to the namespace check as is.
			if (namespace == "") {
				namespace = null;
			}
			if (isNamespaceConstraintSatisfied(namespace, wildcard)) {
				XSDConcreteComponent parent = wildcard.getContainer();
				String kind = parameter.getItemKind();

				// An element wildcard sits inside a particle and can only stand for an ELEMENT
				// parameter. Any other container is treated as an attribute wildcard and can only
				// stand for an ATTRIBUTE parameter.
				if (parent.eClass() == XSDPackage.eINSTANCE.getXSDParticle()) {
					if (kind.equals(MessageKind.ELEMENT_LITERAL.getName())) {
						// A message wildcard matches an element parameter only when that parameter
						// names a message that exists in a workspace message set.
						if (!MXSDMessageWildcardHelper.getInstance().isMessageWildcard(wildcard)) {
							return true;
						} else {
							/*
							 * The wildcard is a msg wildcard. Test if the
							 * parameter is associated with a message.
							 */
							if (hasAssociatedMessage(parameter)) {
								return true;
							}
						}
					}					
				} 
				else if (kind.equals(MessageKind.ATTRIBUTE_LITERAL.getName())) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Get the last mappable of the given mappable reference expression.
	 * 
	 * @param expression
	 *            MappableReferenceExpression
	 * @return last mappable
	 */
	private XSDConcreteComponent getLastMappable(MappableReferenceExpression expression) {
		EObject eObj = expression.getLastSegment().getMappable();
		
		XSDConcreteComponent xsdComponent = null;
		if (eObj instanceof XSDConcreteComponent)
			xsdComponent = (XSDConcreteComponent)eObj;
		else if (eObj instanceof IMsgMapRoot) 
			xsdComponent = (XSDConcreteComponent)getEditDomain().getMappable((IMsgMapRoot)eObj);
		return xsdComponent;
	}

	/**
	 * Matches a given list of selected nodes to the parameters of a function.
	 * 
	 * @param params
	 *            list of formal parameters of the function.
	 * @param nodes
	 *            list of selected MappableReferenceExpression.
	 * @param target
	 *            MappableReferenceExpression of the target variable.
	 * @return a list of matched nodes in order.
	 */
	private EList getMatchedNodesInOrder(List params, List nodes, MappableReferenceExpression target) {
		// Make a copy of the given nodes list. We do not want to
		// change the order of nodes.
		List holder = new ArrayList();
		// Matched nodes are removed from the copy, so a node can satisfy at most one parameter.
		// Whatever is left at the end is an unmatched selection.
		holder.addAll(nodes);

		// If there is not target variable, then we do not need to
		// match anything to the return value.
		boolean matchedReturn = (target == null);

		// The list to be returned if all parameters and return
		// value are matched. The list is ordered by the parameters
		// and the return value.
		EList matched = new BasicEList(nodes.size());

		for (Iterator iter = params.iterator(); iter.hasNext();) {
			MapProtocolSourceTargetParameter param = (MapProtocolSourceTargetParameter) iter.next();

			if (param.isSourceParameter()) {
				/*
				 * For source parameters, we try to look for exact match: same
				 * message set, same message namespace name and item name; or
				 * same message set and wildcard on the item.
				 */
				MappableReferenceExpression n = lookForParameter(param, holder);

				if (n != null) {
					/*
					 * Exact match is found
					 */
					matched.add(n);
					holder.remove(n);
				} else {
					/*
					 * No exact match. But there is a possibility that a
					 * wildcard exists on the source parameter.
					 */
					n = checkAndMatchWildcard(param, holder);

					if (n != null) {
						matched.add(n);
						holder.remove(n);
					} else {
						/*
						 * Cannot find a node to match the parameter
						 * 
						 * One thing to note here is that we do not take into
						 * account namespace difference. If the namespace name
						 * is different, the matching node will be different
						 * (higher up in the hierarchy).
						 */
						return null;
					}
				}
			} else {
				/*
				 * For the target parameter, we only try to match the target
				 * variable.
				 */
				if (target != null) {
					if (isMatch(param, target)) {
						matched.add(target);
						matchedReturn = true;
					} else if (checkAndMatchWildcard(param, target)) {
						/*
						 * No exact matching, but a wildcard on the target
						 * matches the target parameter.
						 */
						matched.add(target);
						matchedReturn = true;
					} else {
						/*
						 * Cannot match the target parameter against the target
						 * variable
						 * 
						 * One thing to note here is that we do not take into
						 * account namespace different. If the namespace name
						 * is different, the matching node will be different.
						 */
						return null;
					}
				} else {
					/*
					 * The target variable cannot match the target parameter
					 */
					return null;
				}
			}
		}

		/*
		 * Make sure that all selected nodes have been matched and the target
		 * variable is also matched.
		 */
		if (holder.size() == 0 && matchedReturn) {
			return matched;
		} else {
			return null;
		}
	}

	/**
	 * Returns the list of valid sub-map functions for the selected sources and
	 * the target.
	 * 
	 * @param sources
	 *            list of MappableReferenceExpression.
	 * @param target
	 *            MappableReferenceExpression for the target variable.
	 * @return list of ValidSubmapFunction
	 */
	private List getValidSubmapFunctions(List sources, MappableReferenceExpression target) {
		List ret = new ArrayList();

		ITable table = URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable"); //$NON-NLS-1$
		IColumn public_symbolColumn = table.getColumn("PUBLIC_SYMBOL"); //$NON-NLS-1$
		IColumn obj_absolute_uriColumn = table.getColumn("OBJ_ABSOLUTE_URI"); //$NON-NLS-1$
		IColumn signatureColumn = table.getColumn("SIGNATURE"); //$NON-NLS-1$
		Object symbol_condition = new Object() {
			public boolean equals(Object obj) {
				return (((String) obj).startsWith("map://subMap/")); //$NON-NLS-1$
			}
		};
		// The URI condition keeps rows whose URI resolves to a workspace file other than the map
		// being edited. A map is therefore never offered as a sub-map of itself, and rows whose
		// URI does not resolve are dropped.
		Object uri_condition = new Object() {
			public boolean equals(Object obj) {
				IFile file = PlatformProtocolResolver.resolveFile((String) obj);
				return (file != null) && (!getEditDomain().getInputFile().equals(file));
			}
		};
		IRow[] rows = table.selectRows(new String[] { "PUBLIC_SYMBOL", "OBJ_ABSOLUTE_URI" }, new Object[] { symbol_condition, uri_condition }); //$NON-NLS-1$ //$NON-NLS-2$

		for (int i = 0; i < rows.length; i++) {
			MapProtocolComposer composer = new MapProtocolComposer();
			String sig = (String) rows[i].getColumnValue(signatureColumn);
			List params = composer.parseParameterList(sig);
			// A null result means this sub-map's signature cannot take the current selection, so
			// the row is skipped.
			EList matched = getMatchedNodesInOrder(params, sources, target);

			if (matched != null) {
				String symbol = (String) rows[i].getColumnValue(public_symbolColumn);
				String schemaName = composer.getSchemaName(symbol);
				String functionName = composer.getRoutineName(symbol);
				String uri = (String) rows[i].getColumnValue(obj_absolute_uriColumn);
				IFile file = PlatformProtocolResolver.resolveFile(uri);
				IProject project = null;

				// An unresolved URI leaves project null, and the function is still listed.
				if (file != null) {
					project = file.getProject();
				}

				/*
				 * The matching will return the matched nodes in the order of
				 * the parameter list of the function followed by the target
				 * variable. We need to remove the target variable.
				 */
				if (target != null) {
					// When a target is given, getMatchedNodesInOrder appends it as the last entry,
					// so it is removed here. With sources A and B and target T, matched is [A, B,
					// T] and becomes [A, B]. The function then receives only the source nodes.
					matched.remove(matched.size() - 1);
				}

				ret.add(new ValidSubmapFunction(getEditDomain(), params, project, schemaName, functionName, matched));
			}
		}

		return ret;
	}

	/**
	 * Checks if the parameter has an associated message.
	 * 
	 * @param parameter
	 *            MapProtocolSourceTargetParameter
	 * @return true if the parameter has an associated message; false otherwise
	 */
	private boolean hasAssociatedMessage(MapProtocolSourceTargetParameter parameter) {
		String messageSetName = parameter.getMessageSetName();
		String messageName = parameter.getItemName();
		String messageNamespaceName = parameter.getNamespaceName();
		
		// The message cache is looked up by namespace with "" standing for no namespace, unlike
		// the matching code, which turns "" into null.
		if (messageNamespaceName == null)
			messageNamespaceName = ""; //$NON-NLS-1$
		
		MessageSetCacheHelper helper = new MessageSetCacheHelper();
		Collection messageSetCaches = helper.getWorkspaceMessageSetCaches().values();
		
		for (Iterator i = messageSetCaches.iterator(); i.hasNext();) {
			IMessageSetCache cache = (IMessageSetCache) i.next();
			if (cache.getMessageSetName().equals(messageSetName)) {
				List messages = cache.getMRMessages(messageNamespaceName);
				for (Iterator j = messages.iterator(); j.hasNext();) {
					MRMessageCache message = (MRMessageCache) j.next();
					if (message.getName().equals(messageName)) {
						return true;
					}	
				}
			}
		}
		return false;
	}

	/**
	 * Checks if the MappableReferenceExpression matches the MapProtocol
	 * message.
	 * 
	 * @param parameter
	 *            MapProtocolMessageParameter
	 * @param expression
	 *            MappableReferenceExpression
	 * @return true if the Expression matches the MapProtocol message; false
	 *         otherwise
	 */
	private boolean isMatch(MapProtocolMessageParameter parameter, MappableReferenceExpression expression) {
		boolean ret = false;

		// If the message set names are not the same, we will not compare the names.
		EObject eObj = expression.getMappable();
		boolean sameMessageSet = false;
		// Only nodes whose mappable is a map root carry a message set name. Any other node never
		// matches.
		if (eObj instanceof IMsgMapRoot) {
			String messageSetName = ((IMsgMapRoot) eObj).getHandle().getMessageSetName();
			if (messageSetName != null)
				sameMessageSet = messageSetName.equals(parameter.getMessageSetName());
		}

		if (!sameMessageSet) // Not match
			return ret;

		boolean isSource = eObj instanceof SourceRoot;
  
		String kind = parameter.getItemKind();
		String namespace = parameter.getNamespaceName();
		if ((namespace != null) && namespace.length() == 0)
			namespace = null;
		String name = parameter.getItemName();
		String typeNamespace = parameter.getTypeNameSpace();
		if ((typeNamespace != null) && typeNamespace.length() == 0)
			typeNamespace = null;
		String typeName = parameter.getTypeName();

		XSDConcreteComponent xsdComponent = getLastMappable(expression);

		if (xsdComponent.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
			// The declaration is resolved first, so an element or attribute reference is compared
			// by the declaration it points to, not by the reference itself.
			ret = isMatch(((XSDElementDeclaration) xsdComponent).getResolvedElementDeclaration(), kind, namespace, name, typeNamespace, typeName, isSource);
		} else if (xsdComponent.eClass() == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
			ret = isMatch(((XSDAttributeDeclaration) xsdComponent).getResolvedAttributeDeclaration(), kind, namespace, name, typeNamespace, typeName, isSource);
		}

		return ret;
	}

	/**
	 * Checks if an XSDAttributeDeclaration matches the MapProtocol-message
	 * parameters.
	 * 
	 * @param attr
	 *            XSDAttributeDeclaration.
	 * @param kind
	 *            the message kind of the parameter.
	 * @param namespace
	 *            the namespace name of the message/item of the parameter.
	 * @param name
	 *            the message/item name of the parameter.
	 * @param typeNamespace
	 *            the namespace name of the type of the parameter.
	 * @param typeName
	 *            the name of the type of the parameter.
	 * @param isSource
	 *            a flag to indicate if the node is from the source.
	 * @return true if the XSDAttributeDeclaration matches the MapProtocol
	 *         message; false otherwise.
	 */
	private boolean isMatch(XSDAttributeDeclaration attr, String kind, String namespace, String name, String typeNamespace, String typeName, boolean isSource) {
		boolean matched = false;
		String attrNamespace = attr.getTargetNamespace();
		String attrName = attr.getName();

		if (attrName == null)
			return matched;

		// Check the anonymous type first
		XSDSimpleTypeDefinition anonymousType = attr.getAnonymousTypeDefinition();
		if (anonymousType != null) {
			if (kind.equals(MessageKind.ATTRIBUTE_LITERAL.getName())) {
				// A parameter that names an attribute matches only a global attribute with the
				// same name and namespace. A parameter with no type name or namespace accepts the
				// anonymous type as is; otherwise the anonymous type must equal or derive from the
				// named type.
				if (attr.isGlobal() && isSameNameAndNamespace(attrName, attrNamespace, name, namespace)) {
					if (isParameterTypeAnonymous(typeName, typeNamespace)) {
						matched = true;
					} else {
						XSDDerivedTypeHelper helper = new XSDDerivedTypeHelper();
						matched = helper.isSameOrDerivedFrom(typeNamespace, typeName, anonymousType);
					}
				}
			}

			// For source nodes only, a simple type parameter can also take an attribute whose type
			// equals or derives from that type. In that case the parameter's item name and
			// namespace give the type.
			if (!matched && isSource && kind.equals(MessageKind.SIMPLE_TYPE_LITERAL.getName())) {
				XSDDerivedTypeHelper helper = new XSDDerivedTypeHelper();
				matched = helper.isSameOrDerivedFrom(namespace, name, anonymousType);
			}
		} else {
			XSDSimpleTypeDefinition globalType = attr.getTypeDefinition();
			if (globalType != null) {
				if (kind.equals(MessageKind.ATTRIBUTE_LITERAL.getName())) {
					// A global attribute type can never match a parameter declared with an
					// anonymous type.
					if (attr.isGlobal() && !isParameterTypeAnonymous(typeName, typeNamespace)) {
						if (isSameNameAndNamespace(attrName, attrNamespace, name, namespace)) {
							XSDDerivedTypeHelper helper = new XSDDerivedTypeHelper();
							if (helper.isSameOrDerivedFrom(typeNamespace, typeName, globalType)) {
								matched = true;
							}
						}
					}
				}

				if (!matched && isSource && kind.equals(MessageKind.SIMPLE_TYPE_LITERAL.getName())) {
					XSDDerivedTypeHelper helper = new XSDDerivedTypeHelper();
					matched = helper.isSameOrDerivedFrom(namespace, name, globalType);
				}
			}
		}

		return matched;
	}

	/**
	 * Checks if an XSDElementDeclaration matches the MapProtocol-Message
	 * parameters.
	 * 
	 * @param elem
	 *            XSDElementDeclaration.
	 * @param kind
	 *            the message kind of the parameter.
	 * @param namespace
	 *            the namespace name of the message/item of the parameter.
	 * @param name
	 *            the message/item name of the parameter.
	 * @param typeNamespace
	 *            the namespace name of the type of the parameter.
	 * @param typeName
	 *            the name of the type of the parameter.
	 * @param isSource
	 *            a flag to indicate if the node is from the source.
	 * @return true if the XSDElementDeclaration matches the MapProtocol message;
	 *         false otherwise.
	 */
	private boolean isMatch(XSDElementDeclaration elem, String kind, String namespace, String name, String typeNamespace, String typeName, boolean isSource) {
		boolean matched = false;
		String elemNamespace = elem.getTargetNamespace();
		String elemName = elem.getName();

		// Declarations without a name never match.
		if (elemName == null)
			return matched;

		// Check anonymous types first
		XSDTypeDefinition anonymousType = elem.getAnonymousTypeDefinition();
		if (anonymousType != null) {
			// An element parameter matches only global elements. Both name and namespace must
			// match, or the element must be substitutable for the named element through its
			// substitution group.
			if (kind.equals(MessageKind.ELEMENT_LITERAL.getName()) && elem.isGlobal()) {
				if (isParameterTypeAnonymous(typeName, typeNamespace)) {
					if (isSameNameAndNamespace(elemName, elemNamespace, name, namespace)) {
						matched = true;
					}
				} else if (typeName != null) {
					XSDDerivedTypeHelper helper = new XSDDerivedTypeHelper();
					if (helper.isSameOrDerivedFrom(typeNamespace, typeName, anonymousType)) {
						if (isSameNameAndNamespace(elemName, elemNamespace, name, namespace)) {
							matched = true;
						} else {
							XSDSubstitutionGroupHelper subGroupHelper = new XSDSubstitutionGroupHelper();
							if (subGroupHelper.isSubstitutable(namespace, name, elem)) {
								matched = true;
							}
						}
					}
				}
			}

			// For source nodes only, a simple or complex type parameter takes any element whose
			// type equals or derives from the named type.
			if (!matched && isSource && (kind.equals(MessageKind.SIMPLE_TYPE_LITERAL.getName()) || kind.equals(MessageKind.COMPLEX_TYPE_LITERAL.getName()))) {
				XSDDerivedTypeHelper helper = new XSDDerivedTypeHelper();
				matched = helper.isSameOrDerivedFrom(namespace, name, anonymousType);
			}
		} else {
			XSDTypeDefinition globalType = elem.getTypeDefinition();
			if (globalType != null) {
				// A global element type can never match a parameter declared with an anonymous
				// type.
				if (kind.equals(MessageKind.ELEMENT_LITERAL.getName()) && elem.isGlobal() && !isParameterTypeAnonymous(typeName, typeNamespace)) {
					XSDDerivedTypeHelper helper = new XSDDerivedTypeHelper();
					if (helper.isSameOrDerivedFrom(typeNamespace, typeName, globalType)) {
						if (isSameNameAndNamespace(elemName, elemNamespace, name, namespace)) {
							matched = true;
						} else {
							XSDSubstitutionGroupHelper subGroupHelper = new XSDSubstitutionGroupHelper();
							if (subGroupHelper.isSubstitutable(namespace, name, elem)) {
								matched = true;
							}
						}
					}
				}

				if (!matched && isSource && (kind.equals(MessageKind.SIMPLE_TYPE_LITERAL.getName()) || kind.equals(MessageKind.COMPLEX_TYPE_LITERAL.getName()))) {
					XSDDerivedTypeHelper helper = new XSDDerivedTypeHelper();
					matched = helper.isSameOrDerivedFrom(namespace, name, globalType);
				}
			}
		}

		return matched;
	}

	/**
	 * Checks if the given parameter's namespace is allowed by the wildcard's
	 * namespace constraint.
	 * 
	 * @param parameterNamespace
	 *            namespace name of the parameter.
	 * @param wildcard
	 *            XSDWildcard.
	 * @return true if the namespace is allowed by the wildcard's namespace
	 *         constraint; false otherwise.
	 */
	private boolean isNamespaceConstraintSatisfied(String parameterNamespace, XSDWildcard wildcard) {
		// The values follow the order of the XSD namespace constraint category: 0 for any, 1 for
		// not, 2 for set. Any other value is allowed.
		int namespaceConstraintCategory = wildcard.getNamespaceConstraintCategory().getValue();

		switch (namespaceConstraintCategory) {
		case 0: // any namespace
			return true;

		case 1: // any namespace except the listed ones
			// A null or empty parameter namespace passes even a "not" constraint, so an
			// unqualified parameter is never excluded here.
			if (parameterNamespace != null && parameterNamespace.length() > 0) {
				for (Iterator iter = wildcard.getNamespaceConstraint().iterator(); iter.hasNext();) {
					String namespace = (String) iter.next();
					if (parameterNamespace.equals(namespace)) {
						return false;
					}
				}

				return true;
			} else {
				return true;
			}

		case 2: // only the listed namespaces
			// A null or empty namespace also passes an "only listed" constraint, even when the
			// list may not contain the absent namespace.
			if (parameterNamespace != null && parameterNamespace.length() > 0) {
				for (Iterator iter = wildcard.getNamespaceConstraint().iterator(); iter.hasNext();) {
					String namespace = (String) iter.next();
					if (parameterNamespace.equals(namespace)) {
						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		}

		return true;
	}

	/**
	 * Checks if the given type name and namespace are anonymous.
	 * 
	 * @param typeName
	 *            type name.
	 * @param typeNamespace
	 *            namespace name of the type.
	 * @return true if the given typeName is anonymous; false otherwise.
	 */
	private boolean isParameterTypeAnonymous(String typeName, String typeNamespace) {
		// A type counts as anonymous only when both the name and the namespace are null. Callers
		// have already changed an empty namespace to null.
		return (typeName == null) && (typeNamespace == null);
	}

	/**
	 * Checks if the two given names are in the same namespace.
	 * 
	 * @param name1
	 *            a name.
	 * @param namespace1
	 *            namespace name of the first name.
	 * @param name2
	 *            a name.
	 * @param namespace2
	 *            namespace name of the second name.
	 * @return true if the two given names are the same and their namespaces are
	 *         the same; false otherwise
	 */
	private boolean isSameNameAndNamespace(String name1, String namespace1, String name2, String namespace2) {
		// Names must be non-null on the left side. A null namespace equals only another null, so
		// callers normalise "" to null first.
		return name1.equals(name2) && ((namespace1 == null && namespace2 == null) || (namespace1 != null && namespace1.equals(namespace2)));
	}

	/**
	 * Looks for the MapProtocolMessageParameter from the list of
	 * MappableReferenceExpression. Comparison is done on the message and
	 * namespace names.
	 * 
	 * @param parameter
	 *            MapProtocolMessageParameter
	 * @param nodes
	 *            List of MappableReferenceExpression.
	 * @return the MappableReferenceExpression that matches the parameter.
	 */
	private MappableReferenceExpression lookForParameter(MapProtocolMessageParameter parameter, List nodes) {
		String messageSetName = parameter.getMessageSetName();
		// Without a message set name on the parameter, no node can match.
		if (messageSetName == null)
			return null;
		String kind = parameter.getItemKind();
		String namespace = parameter.getNamespaceName();
		if ((namespace != null) && namespace.length() == 0)
			namespace = null;
		String name = parameter.getItemName();
		String typeNamespace = parameter.getTypeNameSpace();
		if ((typeNamespace != null) && typeNamespace.length() == 0)
			typeNamespace = null;
		String typeName = parameter.getTypeName();

		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			boolean sameMessageSet = false;
			MappableReferenceExpression node = (MappableReferenceExpression) iter.next();
			EObject eObj = node.getMappable();

			// If the message set names are not the same, we will not compare the names.
			if (eObj instanceof IMsgMapRoot) {
				String nodeMessageSetName = ((IMsgMapRoot) eObj).getHandle().getMessageSetName();
				sameMessageSet = messageSetName.equals(nodeMessageSetName);
			} 
			
			if (sameMessageSet) {
				boolean isSource = eObj instanceof SourceRoot;
				boolean matched = false;
				XSDConcreteComponent xsdComponent = getLastMappable(node);
		
				if (xsdComponent.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
					matched = isMatch(((XSDElementDeclaration) xsdComponent).getResolvedElementDeclaration(), kind, namespace, name, typeNamespace, typeName, isSource);
				} else if (xsdComponent.eClass() == XSDPackage.eINSTANCE.getXSDAttributeDeclaration()) {
					matched = isMatch(((XSDAttributeDeclaration) xsdComponent).getResolvedAttributeDeclaration(), kind, namespace, name, typeNamespace, typeName, isSource);
				}
		
				if (matched) {
					return node;
				}
			}
		}

		return null;
	}

	/**
	 * Runs the action.
	 */
	public void run() {
		EList sources = getValidatedSourceMREs();
		MappableReferenceExpression target = getValidatedTargetMRE();

		List listMRE = new ArrayList();
		// Only nodes backed by an XSD component or a map root go into matching, since
		// getLastMappable returns null for any other node. The unfiltered sources are still the
		// ones passed to createCommand.
		for (Iterator iter = sources.iterator(); iter.hasNext();) {
			MappableReferenceExpression mre = (MappableReferenceExpression) iter.next();
			EObject eObj = mre.getLastSegment().getMappable();
			
			if (eObj instanceof XSDConcreteComponent || eObj instanceof IMsgMapRoot) {
				listMRE.add(mre);
			}
		}
		EObject eObj = target.getLastSegment().getMappable();
		MappableReferenceExpression mre = null;
		// A target that is not mappable is treated as no target, so only sub-maps without a target
		// parameter can match.
		if (eObj instanceof XSDConcreteComponent || eObj instanceof IMsgMapRoot)
			mre = target;
		List functions = getValidSubmapFunctions(listMRE, mre);
		
		Shell shell = MappingPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
		CallFunctionTreeDialog dialog = new CallFunctionTreeDialog(shell, bundle.getString("CallFunctionDialog.submap.title"), bundle.getString("CallFunctionDialog.submap.message"), "com.ibm.etools.mft.mapping.CallExistingSubmapDialog", functions); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		dialog.create();
		if (dialog.open() == Window.OK) {
			ICalledFunction function = dialog.getSelectedFunction();
			// Projects that own the chosen sub-map are referenced before the call command runs.
			updateProjectReference(function.getRequiredProjects());
			Command command = createCommand(sources, target, function, "EditorAction.Map.Commands.CallExistingSubmap.undoRedo"); //$NON-NLS-1$
			getCommandStack().execute(command);
		}
	}
}
