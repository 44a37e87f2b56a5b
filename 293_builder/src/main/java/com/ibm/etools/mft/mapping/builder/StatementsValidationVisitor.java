/*
 * Walks a compiled map's statement tree as a visitor, checks mapping rules, records each problem
 * as a marker on the map file, and adds submap calls to a shared dependency table. validate starts
 * the walk only when the file has no errors yet. Most visit methods check their statement and then
 * descend through expandBlockContent or mapFromContainer. Two stacks carry state down the walk:
 * targetPath holds one ValidateOverwrite per open target structure so a map-from can detect
 * overwrites, and forEachAncestor holds one entry per enclosing ForEach under a map structure.
 * Expressions are handed to the nested ExpressionVisitor, which reports through
 * createMappingMarkerForExpression.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.codegen.esql.EsqlCodeGenFunctionUsageHelper;
import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.IDerivedTypeProvider;
import com.ibm.etools.mapping.emf.ReferenceFactory;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.SourceRoot;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.ParameterStatement;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mapping.xsd.XSDDerivedTypeHelper;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolMessageParameter;
import com.ibm.etools.mft.mapping.builder.internal.Trace;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Validation visitor bound to one edit domain and one map file; its stacks stay consistent only
 * because each push is paired with a pop around the same child walk.
 */
public class StatementsValidationVisitor extends AbstractMsgRdbStatementVisitor {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    /**
     * Dependency table fetched once when the class loads; publishReferenceSymbol adds one row per
     * submap call, owned by the map file being validated.
     */
    private static ReferencedTable REFERENCED_TABLE = (ReferencedTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.ReferenceTable");
    private final EditDomain editDomain;
    private final ExpressionVisitor exprVisitor;
    
    /**
     * Stack of ValidateOverwrite entries, pushed and popped by mapFromContainer around the child
     * walk, so the top always belongs to the innermost target structure being visited.
     */
    private final Stack targetPath = new Stack();
    // Each element is a ValidateMappedUnderForEach while handling a ForEach statement
    private final Stack forEachAncestor = new Stack();
    
	// Message body of the currently examined msg target map statement
	private EObject currentMessageBody = null;

    // The compiled map file in which statements is being validated
    private IFile file;

    /**
     * These are the exact texts, fn:true() and fn:false(), that visit(QualifyStatement) compares a
     * condition against; any other spelling of the same value is treated as an ordinary condition.
     */
    private static final String booleanTrue = "fn:" + "true()"; //$NON-NLS-1$ //$NON-NLS-2$
    private static final String booleanFalse = "fn:" + "false()"; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Singleton used by the element and attribute visits for fixed-value lookups.
     */
    private XSDApiHelper xsdHelper;

    /**
     * The expression visitor gets this instance so its markers go to the same file and it can
     * reach the edit domain.
     */
    public StatementsValidationVisitor(EditDomain editDomain, IFile file) {
        super();
        this.editDomain = editDomain;
        this.file = file;
        exprVisitor = new ExpressionVisitor(this);
        xsdHelper = XSDApiHelper.getInstance();
    }

    /**
     * Builds the protocol descriptor for one message end of a submap call. Global element and
     * attribute declarations give their own name and namespace, plus their type's name and
     * namespace when that type is global. Local declarations and bare type definitions are
     * described by their type, and null is returned when that type is not global. Wildcards use
     * "*" where the message set name would go. Any other mappable returns null.
     */
    private MapProtocolMessageParameter composeProtocolParam(MapRoot mapRoot, MessageHandle messageHandle, Object mappable, FunctionCallExpression functionCallExpression)
    {
    	MapProtocolMessageParameter param = null;
    	// Starts as the empty string, not null, so a declaration or type with no target namespace
    	// is written as the empty namespace.
    	String uri = "";
    	String prefix = null;
    	String type = null;
    	String typeUri = null;
    	MessageKind kind = null;

		if (mappable instanceof XSDElementDeclaration) {
			// Resolving first means an element reference reports the name, namespace and type of
			// the declaration it points to.
			XSDElementDeclaration element = ((XSDElementDeclaration)mappable).getResolvedElementDeclaration();
			if (element.isGlobal()) {
				type = element.getName();
				if (element.getTargetNamespace() != null) {
					uri = element.getTargetNamespace();
				}
	    		kind = MessageKind.ELEMENT_LITERAL;
		    	XSDTypeDefinition typeDef = element.getTypeDefinition();
		    	if (MapValidationHelper.isGlobalType(typeDef))
		    	{
		    		typeUri = typeDef.getName();
					if (typeDef.getTargetNamespace() != null) {
						// A global type with no namespace gets an empty prefix rather than null,
						// so the type is still recorded.
						prefix = typeDef.getTargetNamespace();
					} else {
						prefix = "";
					}
		    	}
			} else {
				// A local element has no usable name of its own here, so it is described by its
				// global type; the kind follows whether that type is simple or complex.
				XSDTypeDefinition typeDef = element.getTypeDefinition();
				if (MapValidationHelper.isGlobalType(typeDef)) {
		    		if (typeDef instanceof XSDSimpleTypeDefinition) {
		    			kind = MessageKind.SIMPLE_TYPE_LITERAL;
		    		}
		    		if (typeDef instanceof XSDComplexTypeDefinition) {
		    			kind = MessageKind.COMPLEX_TYPE_LITERAL;
		    		}
		        	type = typeDef.getName();
					if (typeDef.getTargetNamespace() != null) {
						uri = typeDef.getTargetNamespace();
					}
		    	} else {
		    		return null;
		    	}
			}
		} else if (mappable instanceof XSDAttributeDeclaration) {
			// Attributes follow the same rules as elements, except that their type is always
			// simple.
			XSDAttributeDeclaration attr = ((XSDAttributeDeclaration)mappable).getResolvedAttributeDeclaration();
			if (attr.isGlobal()) {
				type = attr.getName();
				if (attr.getTargetNamespace() != null) {
					uri = attr.getTargetNamespace();
				}
	    		kind = MessageKind.ATTRIBUTE_LITERAL;
	    		XSDSimpleTypeDefinition simpleTypeDef = attr.getTypeDefinition();
		    	if (MapValidationHelper.isGlobalType(simpleTypeDef))
		    	{
		    		typeUri = simpleTypeDef.getName();
					if (simpleTypeDef.getTargetNamespace() != null) {
						prefix = simpleTypeDef.getTargetNamespace();
					} else {
						prefix = "";
					}
		    	}
			} else {
				XSDSimpleTypeDefinition typeDef = attr.getTypeDefinition();
				if (MapValidationHelper.isGlobalType(typeDef)) {
		    		kind = MessageKind.SIMPLE_TYPE_LITERAL;
		        	type = typeDef.getName();
					if (typeDef.getTargetNamespace() != null) {
						uri = typeDef.getTargetNamespace();
					}
		    	} else {
		    		return null;
		    	}
			}
		} else if (mappable instanceof XSDSimpleTypeDefinition || mappable instanceof XSDComplexTypeDefinition) {
			// A type definition used directly as the mappable takes its kind from its own class,
			// but only a global type produces a parameter.
			XSDTypeDefinition typeDef = (XSDTypeDefinition)mappable;
    		if (typeDef instanceof XSDComplexTypeDefinition) {
    			kind = MessageKind.COMPLEX_TYPE_LITERAL;
    		}
    		if (typeDef instanceof XSDSimpleTypeDefinition) {
    			kind = MessageKind.SIMPLE_TYPE_LITERAL;
    		}
	    	if (MapValidationHelper.isGlobalType(typeDef)) {
				type = typeDef.getName();
				if (typeDef.getTargetNamespace() != null) {
					uri = typeDef.getTargetNamespace();
				}
	    	} else {
	    		return null;
	    	}
		} else if (mappable instanceof XSDWildcard) {
			// With no call expression this is a target-side wildcard: a wildcard held by a
			// particle is an element wildcard, otherwise an attribute wildcard, and no namespace
			// or name is known.
			if (functionCallExpression == null) {
				if (((XSDWildcard)mappable).getContainer() instanceof XSDParticle) {
	    			kind = MessageKind.ELEMENT_LITERAL;
	    		} else {
					kind = MessageKind.ATTRIBUTE_LITERAL;
				}
				param = new MapProtocolMessageParameter(mapRoot.getRootName(), "*", kind.getName(), "", "", "", "");
				return param;
			} else {
				// Source side: the first call argument names the item the wildcard matched. For
				// example, entity name "p:item" with p bound to namespace N gives namespace N and
				// local name "item". An unbound prefix gives an empty namespace. A name with no
				// colon keeps an empty namespace.
				List args = functionCallExpression.getArgumentList();
				if (args != null && args.size() != 0 ) {
					// The casts require the first argument to be a path whose last segment is a
					// message path component.
					MappableReferenceExpression mre = (MappableReferenceExpression)args.get(0);
					MsgPathComponent msgComp = (MsgPathComponent)mre.getLastSegment();
					String localName = msgComp.getEntityName();
					String namespace = "";
					int index = localName.indexOf(':');
					if (index >= 0) {
						String prefix1 = localName.substring(0, index);
						namespace = editDomain.getNamespaceProvider().getNamespace(prefix1);
						if (namespace == null) {
							namespace = "";
						}
						localName = localName.substring(index+1);
					} 
					MsgTypeCast typeCast = msgComp.getTypeCast();
					// Attribute and wildcard-attribute casts become attribute parameters; every
					// other cast, including none, is treated as an element.
					if ( typeCast == MsgTypeCast.ATTRIBUTE_LITERAL || typeCast == MsgTypeCast.WILDCARD_ATTRIBUTE_LITERAL) {
		    			kind = MessageKind.ATTRIBUTE_LITERAL;
		    		} else {
						kind = MessageKind.ELEMENT_LITERAL;
					}
					param = new MapProtocolMessageParameter(mapRoot.getRootName(), "*", kind.getName(), namespace, localName, "", "");
					return param;
				} else {
					return null;
				}
			}
		} else {
			return null;
		}
		
		param = new MapProtocolMessageParameter(mapRoot.getRootName(), messageHandle.getMessageSetName(), kind.toString(), uri, type, prefix, typeUri);
		return param;
    }

    /**
     * Returns one parameter for each argument that is a path rooted at a message source root.
     * Other arguments are skipped silently. When no mappable or no parameter can be built, the
     * case is only traced and left out, so the list can be shorter than the argument list or
     * empty.
     */
    private ArrayList composeMapProtocolMessageSourceParameterList(FunctionCallExpression functionCallExpression)
    {
    	ArrayList paramList = new ArrayList();
    	for (Object expObj: functionCallExpression.getArgumentList()) {
    		if (expObj instanceof MappableReferenceExpression) {
	    		MapRoot mapRoot = ((MappableReferenceExpression)expObj).getMapRoot();
	    		if (mapRoot instanceof MsgSourceMapRoot) {
		    		MsgSourceMapRoot msgSourceMapRoot = (MsgSourceMapRoot)mapRoot;
		    		MessageHandle messageHandle = msgSourceMapRoot.getHandle();
		    		MapPathSegment mapPathSegment = ((MappableReferenceExpression)expObj).getLastSegment();
		    		EObject mappable = mapPathSegment.getMappable();
		    		// A last segment that is itself a reference expression stands for the root
		    		// alone, so its mappable is fetched from the edit domain for the root.
		    		if (mapPathSegment instanceof MappableReferenceExpression) {
		    			mappable = editDomain.getMappable(mapRoot);
		    		}
		    		
		    		if (mappable != null) {
		    			MapProtocolMessageParameter param = composeProtocolParam(msgSourceMapRoot, messageHandle, mappable, functionCallExpression); 
		    			if (null != param)
		    				paramList.add(param);
		    			else
		    				Trace.trace("", new NullPointerException().fillInStackTrace()); //$NON-NLS-1$
		    		} else {
		    			Trace.trace("", new NullPointerException().fillInStackTrace()); //$NON-NLS-1$
		    		}
	    		}
    		}
    	}
    	return paramList;
    }

    /**
     * Walks up the block-open chain from the statement. The nearest MapStructureStatement gives
     * the target mappable, and continuing upward from it the nearest AbstractTargetMapStatement
     * gives the map root. Only a message target root yields a parameter, so the list holds zero or
     * one element.
     */
    private ArrayList composeMapProtocolMessageTargetParameterList(Statement statement)
    {
    	ArrayList paramList = new ArrayList();
    	EObject mappable = null;
    	MapRoot mapRoot = null;

    	Statement blockOpen = statement.getBlockOpen();
    	// The walk ends at null when no structure encloses the statement, which leaves the map
    	// root null and the list empty.
    	while (! (blockOpen instanceof MapStructureStatement) && (blockOpen != null)) {
    		blockOpen = blockOpen.getBlockOpen();
    	}

    	if (blockOpen != null) {
	    	mappable = ((MapStructureStatement)blockOpen).getMappable();
    	
	    	// The second search starts at the structure just found, so that statement is tested
	    	// first before its ancestors.
	    	while (! (blockOpen instanceof AbstractTargetMapStatement) && (blockOpen != null)) {
	    		blockOpen = blockOpen.getBlockOpen();
	    	}
	    	if (blockOpen != null) {
		    	mapRoot = (MapRoot)((AbstractTargetMapStatement)blockOpen).getMappable();
	    	}
    	}

    	if (mapRoot instanceof MsgTargetMapRoot) {
    		MsgTargetMapRoot msgTargetMapRoot = (MsgTargetMapRoot)mapRoot;
    		MessageHandle messageHandle = msgTargetMapRoot.getHandle();
    		MapProtocolMessageParameter param = composeProtocolParam(msgTargetMapRoot, messageHandle, mappable, null); 
			if (null != param)
				paramList.add(param);
			else
				Trace.trace("", new NullPointerException().fillInStackTrace()); //$NON-NLS-1$
    	}
    	return paramList;
    }

    // Create mapping marker for statements intended to be compiled and evaluated
    public void createMappingMarkerForExpression(Expression expression, String messageKey, int severity, Object[] args) {
        // Locate Expression's containing statement to create the mapping marker
        Expression parentExpression = expression;
        while (parentExpression.eContainer() instanceof Expression) {
            parentExpression = (Expression)parentExpression.eContainer();
        }
        MappingProblemMarker.createMappingMarker(file, new StringBuffer("MappingMarkers.").append(messageKey).toString(), severity, (Statement)parentExpression.eContainer(), args);
    }

    /**
     * Finds the type of the target a map-from writes into, taken from its enclosing structure. An
     * explicit xsi type on an element statement wins. A message root is replaced by its root
     * mappable. Element and attribute references are resolved before their type is read. Returns
     * null for any other mappable, or when the block open is not a structure.
     */
    private XSDTypeDefinition getMappableType(MapFromStatement mapFromStmt) {
        XSDTypeDefinition mappableType = null;
        Statement blockOpen = mapFromStmt.getBlockOpen();
        
        if (blockOpen instanceof MapStructureStatement) {        	
        	MapStructureStatement mapStructure = (MapStructureStatement)blockOpen;
            Object mappable = mapStructure.getMappable();
            if (mapStructure instanceof ElementMsgStatement) {
                XSDTypeDefinition xsiType = ((ElementMsgStatement)mapStructure).getXsiType();
                if (xsiType != null) {
                    mappableType = xsiType;
                    return mappableType;
                }
            }
            if (mappable instanceof IMsgMapRoot) {
            	mappable = MapValidationHelper.getRootMappable(editDomain, (IMsgMapRoot)mappable);
            }
            if (mappable instanceof XSDElementDeclaration) {
                    mappableType = ((XSDElementDeclaration)mappable).getResolvedElementDeclaration().getTypeDefinition();                	
            	
            } else if (mappable instanceof XSDAttributeDeclaration) {
            	mappableType = ((XSDAttributeDeclaration)mappable).getResolvedAttributeDeclaration().getTypeDefinition();
            } 
        }

        return mappableType;
    }

    /**
     * Finds the type of the source a path reads. For a message path segment, the first mappable's
     * xsi type wins, and otherwise its schema component is used. A segment that is itself a
     * reference expression stands for the root and is resolved through the edit domain. A type
     * definition is returned as is; null when nothing matches.
     */
    private XSDTypeDefinition getMappableType(MappableReferenceExpression mappableReference) {
        XSDTypeDefinition mappableType = null;

        MapPathSegment lastSegment = mappableReference.getLastSegment();
        XSDConcreteComponent xsdMappable = null;        
        if (lastSegment instanceof MsgPathComponent) {
        	MsgPathComponent pathComponent = (MsgPathComponent)lastSegment;
        	MsgMappable msgMappable = pathComponent.getFirstMappable();
        	if (msgMappable != null) {
	            mappableType = msgMappable.getXsiType();
	            if (mappableType != null) {
	                return mappableType;
	            }
	            xsdMappable = msgMappable.getXsdComponent();
        	}
        } else if (lastSegment instanceof MappableReferenceExpression){
        	MapRoot mapRoot = ((MappableReferenceExpression)lastSegment).getMapRoot();
        	if (mapRoot instanceof IMsgMapRoot) {
        		xsdMappable = MapValidationHelper.getRootMappable(editDomain, (IMsgMapRoot)mapRoot);
        	}
        }
        if (xsdMappable instanceof XSDElementDeclaration) {
        	mappableType = ((XSDElementDeclaration) xsdMappable).getResolvedElementDeclaration().getTypeDefinition();
        } else if (xsdMappable instanceof XSDAttributeDeclaration) {
        	mappableType = ((XSDAttributeDeclaration) xsdMappable).getResolvedAttributeDeclaration().getTypeDefinition();
        } else if (xsdMappable instanceof XSDTypeDefinition) {
        	mappableType = (XSDTypeDefinition)xsdMappable;
        }
        return mappableType;
    }

    /**
     * True only for a structure statement whose mappable the helper classes as complex; every
     * other object is false.
     */
    private boolean isComplexParent(Object mapStructureStmt) {
        if (mapStructureStmt instanceof MapStructureStatement) {
        	EObject mappable = ((MapStructureStatement)mapStructureStmt).getMappable();
        	return MapValidationHelper.isComplexMappable(editDomain, mappable);
        }
        return false;
    }

    /**
     * True only when the structure's mappable is a schema wildcard.
     */
    private boolean isWildcardParent(Object mapStructureStmt) {
        if (mapStructureStmt instanceof MapStructureStatement) {
        	EObject mappable = ((MapStructureStatement)mapStructureStmt).getMappable();
        	if (mappable instanceof XSDWildcard)
        	return true;
        }
        return false;
    }

    /**
     * True for a function call that the code generation helper recognises as a call to another
     * map.
     */
    private boolean isSubMapCallExpression(Expression expression) {
        if (expression instanceof FunctionCallExpression && EsqlCodeGenFunctionUsageHelper.isMapUDRFunctionCall((FunctionCallExpression)expression)) {
            return true;
        }
        return false;
    }

    private boolean isFunctionCallExpression(Expression expression)
    {
        if (expression instanceof FunctionCallExpression) {
            return true;

        }
        return false;
    }

    /**
     * Returns a marker key, or null when the ForEach source is acceptable. The source must be a
     * path under a source root whose name equals the path's name. For example, path "in" under
     * root "in" passes, while a target-rooted path or a mismatched name gives
     * invalidForEachSourcePath. A valid path ending at an attribute gives
     * nonRepeatingForEachSourcePath, and a missing source gives missingForEachExpression.
     */
    private String isForEachExpressionValid(ForEachStatement foreachStmt) {
        Expression foreachExpr = foreachStmt.getSource();
        String errorMessageKey = null;
        if (foreachExpr != null) {
            if (foreachExpr instanceof MappableReferenceExpression) {
                MappableReferenceExpression mappableReferenceExpression = (MappableReferenceExpression)foreachExpr;
            	MapRoot mapRoot = ((MappableReferenceExpression)foreachExpr).getMapRoot();
                if (mapRoot instanceof SourceRoot) {
                    if (((SourceRoot)mapRoot).getRootName().equals(foreachExpr.getName())) {
                        MapPathSegment lastComponent = mappableReferenceExpression.getLastSegment();
                        EObject mappable = lastComponent.getMappable();
                        if (mappable instanceof XSDAttributeDeclaration) {
                            errorMessageKey = "nonRepeatingForEachSourcePath"; //$NON-NLS-1$
                        }
                    } else {
                        errorMessageKey = "invalidForEachSourcePath"; //$NON-NLS-1$
                    }
                } else {
                    errorMessageKey = "invalidForEachSourcePath"; //$NON-NLS-1$
                }
            } else {
            	errorMessageKey = "invalidForEachSourcePath"; //$NON-NLS-1$
            }
        } else {
            errorMessageKey = "missingForEachExpression"; //$NON-NLS-1$               	
        }
        return errorMessageKey;
    }

    /**
     * The kind of parent structure picks the rules. Under a simple target, a call passes unless it
     * is a submap call into a database column, and any other value must be a simple valid source
     * path or a same-table update path. Under a complex target, a path must pass the derived-type
     * test and non-call, non-path values fail. Under a wildcard, only calls pass. A submap call is
     * published whatever the result, except in the column case, which returns first.
     */
    private String isMapFromExpressionValid(MapFromStatement mapFromStmt) {
        Expression mapFromExpr = mapFromStmt.getValue();
        String error = null;

        if (isSimpleParent(mapFromStmt.eContainer())) {
            if (isFunctionCallExpression(mapFromExpr)) {
                // Submap call assigned to an RDB column
                if (isSubMapCallExpression(mapFromExpr) && mapFromStmt.eContainer() instanceof NamedMapStructureStatement
                        && ((NamedMapStructureStatement)mapFromStmt.eContainer()).getMappable() instanceof RDBColumn) {
                    return "invalidRdbColumnMapFrom"; //$NON-NLS-1$
                }
            } else if (!(isSourcePathValid(mapFromExpr) && isSimple(mapFromExpr)) && !isRdbPathForUpdateStatementValid(mapFromStmt)) {
                error = "invalidSimple_SimpleTypeMapFrom";
            }
        } else if (isComplexParent(mapFromStmt.eContainer())) {
            // Complex map statement
            if (isFunctionCallExpression(mapFromExpr)) {
            } else if (mapFromExpr instanceof MappableReferenceExpression) {
            	
                XSDDerivedTypeHelper helper = new XSDDerivedTypeHelper();
            	XSDTypeDefinition targetType = getMappableType(mapFromStmt);
            	XSDTypeDefinition sourceType = getMappableType((MappableReferenceExpression)mapFromExpr);
            	// Passes the target type first and the source type second; a false answer from the
            	// helper is the error. Either type may be null when it cannot be worked out.
            	boolean valid = helper.isSameOrDerivedFrom(targetType, sourceType);
                if (!valid) {
                    error = "invalidComplexTypeMapFrom1"; //$NON-NLS-1$
                }
            } else {
                // Error condition: a value other than a path is assigned to a complex type branch
                error = "invalidComplexTypeMapFrom1"; //$NON-NLS-1$
            }
        } else if (isWildcardParent(mapFromStmt.eContainer())) {
            if (isFunctionCallExpression(mapFromExpr)) {
            }
            else {
             error = "invalidComplexTypeMapFrom2"; //$NON-NLS-1$
            } 
        }

        if (isSubMapCallExpression(mapFromExpr))
            publishReferenceSymbol(mapFromStmt, (FunctionCallExpression)mapFromExpr);
        return error;
    }

    /**
     * True only when the map-from's structure sits directly inside an update statement and the
     * value is a path whose root is an update statement with equal data source, schema and table
     * names. The parent is cast to Statement, so the map-from must sit in a statement.
     */
    private boolean isRdbPathForUpdateStatementValid(MapFromStatement mapFromStatement) {
    	boolean valid = false;
    	Statement parentStatement = (Statement)mapFromStatement.eContainer();
    	EObject container = parentStatement.eContainer();
    	if (container instanceof UpdateStatement) {
    		UpdateStatement updateStatement = (UpdateStatement)container;
    		String dsnName = updateStatement.getDsnName();
    		String schemaName = updateStatement.getSchemaName();
    		String tableName = updateStatement.getTableName();
    		Expression valueExpression = mapFromStatement.getValue();
    		if (mapFromStatement.getValue() instanceof MappableReferenceExpression) {
    			MappableReferenceExpression mappableReferenceExpression = (MappableReferenceExpression)valueExpression;
    			MapRoot mapRoot = mappableReferenceExpression.getMapRoot();
    			if (mapRoot != null && mapRoot instanceof UpdateStatement) {
    				UpdateStatement rootUpdateStatement = (UpdateStatement)mapRoot;
    				//verify the dsnName, schemaName, tableName values are the same for the path 
    				if (rootUpdateStatement.getDsnName().equals(dsnName) 
    					 && rootUpdateStatement.getSchemaName().equals(schemaName)
    					 && rootUpdateStatement.getTableName().equals(tableName)) {
    					valid = true;
    				}
    			}
    		}
    	}
    	return valid;
    }

    
    // Publish the submap call as a reference symbol table entry to support building dependency
    private void publishReferenceSymbol(Statement mapFromStmt, FunctionCallExpression expr) {
        String name = expr.getName();
        int index = name.lastIndexOf(".");
        String localName = name;
        String uri = "";
        if (index > 0) {
            localName = name.substring(index+1);
            uri = name.substring(0, index);
        }
        MapProtocolComposer composer = new MapProtocolComposer();
        String mapSymbol = composer.composeMapProtocolSymbol(uri, localName);
        String location = Integer.toString(mapFromStmt.getStartOffset());
        String referredTo = (new Integer(1)).toString();       
        String field5 = composer.composeSourceAndTargetParameterList(
        		composeMapProtocolMessageSourceParameterList(expr),
        		composeMapProtocolMessageTargetParameterList(mapFromStmt));
        REFERENCED_TABLE.addReference(file, mapSymbol, location, referredTo, field5);
    }

    /**
     * Non-path expressions count as simple. A path counts when its last mappable is simple, with a
     * root segment first mapped through the edit domain. A path with no mappable is not simple.
     */
    private boolean isSimple(Expression expr) {
        boolean isSimple = false;
        if (expr instanceof MappableReferenceExpression) {
            MapPathSegment lastSegment = ((MappableReferenceExpression)expr).getLastSegment();
            EObject mappable = lastSegment.getMappable();
            if (lastSegment instanceof MappableReferenceExpression && mappable instanceof MapRoot) {
            	mappable = editDomain.getMappable((MapRoot)mappable);
            }
            
            if (mappable != null) {
                isSimple = MapValidationHelper.isSimpleMappable(editDomain, mappable);
            }
        } else {
            isSimple = true;
        }
        return isSimple;
    }

    /**
     * True only for a structure statement whose mappable the helper classes as simple; any other
     * object is false.
     */
    private boolean isSimpleParent(Object mapStructureStmt) {
        if (mapStructureStmt instanceof MapStructureStatement) {
            EObject mappable = ((MapStructureStatement)mapStructureStmt).getMappable();
            return MapValidationHelper.isSimpleMappable(editDomain, mappable);
        }
        return false;
    }

    // Verify source path is valid except for target path
    protected boolean isSourcePathValid(Expression expr) {
        // Non-path expressions pass. A path passes only under a source root whose name equals the
        // path's name, so paths into target roots fail.
        boolean isValid = true;
        if (expr instanceof MappableReferenceExpression) {
            MapRoot mapRoot = ((MappableReferenceExpression)expr).getMapRoot();
            if (mapRoot != null && mapRoot instanceof SourceRoot) {
                if (!((SourceRoot)mapRoot).getRootName().equals(expr.getName())) {
                    isValid = false;
                }
            } else {
                isValid = false;
            }
        }
        return isValid;
    }

    public void validate(MapOperation mapOperation) {
        // The walk is skipped when there is no file or the file already carries errors, so these
        // semantic checks run only on maps free of earlier errors.
        if (file != null && !MappingProblemMarker.fileContainsErrors(file)) {
            mapOperation.accept(this);
        }
    }

    public void visit(AttributeMsgStatement attributeStatement) {
    	// Children are visited first, so any map-from under the attribute has already been
    	// validated before the fixed-value comparison.
    	mapFromContainer(attributeStatement);
        
    	// Attribute statement with fixed value: compare the fixed value with the mapfrom value
    	MapFromStatement mapfrom = attributeStatement.getMapFrom();
    	if (mapfrom != null && mapfrom.getValue() != null) {
    		// The cast requires an attribute statement's mappable to be an attribute declaration.
    		// A mismatch between the mapped value and the schema's fixed value is only a warning,
    		// and it quotes the expected value text.
    		XSDAttributeDeclaration attributeDecl = (XSDAttributeDeclaration)attributeStatement.getMappable();
	    	XSDApiHelper apiHelper = XSDApiHelper.getInstance();
	    	if (apiHelper.hasFixedValue(attributeDecl)) {
	    		Expression defaultExpr = xsdHelper.getDefaultValue(attributeDecl);
	    		Expression wholeExpr = mapfrom.getValue();
	    		if (!isEquivalent(wholeExpr, defaultExpr)) {
	    			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.fixedValueIncorrect", IMarker.SEVERITY_WARNING, attributeStatement, new String[] {defaultExpr.getText()});
	    		}
	    	}
    	}
    }

    public void visit(CallOperationStatement callStatement) {
        // A submap call is published but not otherwise checked here; a call statement with no
        // expression gets a warning.
        Expression expr = callStatement.getExpression();
        if (expr != null) {
            if (isSubMapCallExpression(expr)) {
                publishReferenceSymbol(callStatement, (FunctionCallExpression)expr);
            }
        } else {
            MappingProblemMarker.createMappingMarker(file, "MappingMarkers.callNullOperation", IMarker.SEVERITY_WARNING, callStatement, null);
        }
    }

    public void visit(ColumnStatement columnStatement) {
        expandBlockContent(columnStatement);
    }

    public void visit(ConditionStatement condStatement) {
        // The condition is checked for bad function calls before the branch body is visited.
        Expression condExpr = condStatement.getCondition();
        if (condExpr != null) {
            condExpr.accept(exprVisitor);
        }
        expandBlockContent(condStatement);
    }

    public void visit(DefaultStatement defaultStatement) {
        // Placement is checked before the body, so a misplaced default is still walked.
        validateDefaultStatementSyntax(defaultStatement);
        expandBlockContent(defaultStatement);
    }

    public void visit(DeleteStatement deleteStatement) {
        expandBlockContent(deleteStatement);
    }

    public void visit(ElementMsgStatement elementStatement) {
        // Keeps the repeat flag handed to the ForEach bookkeeping calls below, which set and clear
        // the repeat mark on the nearest tracked ForEach around this element's children.
        boolean savedIsTargetPathRepeat = false;
        XSDElementDeclaration targetElement = (XSDElementDeclaration)elementStatement.getMappable();
        
        // Verify the statement mapping the message assembly body. If the message body
        // is mapped under a ForEach, more than one message body is mapped, which is an
        // error for a message assembly.
        if (targetElement != null && !forEachAncestor.isEmpty()) {
        	// Compared by identity with the resolved declaration, so an element reference to the
        	// body element also matches.
        	if  ( targetElement.getResolvedElementDeclaration() == this.currentMessageBody) {
        		/* get the parent blockopen until a msgTargetMapStatement	*/
        		BlockOpenStatement parentBlockOpen = elementStatement.getBlockOpen();
        		// The upward walk stops at the enclosing message target statement, so only a
        		// ForEach between the body and its target statement is reported, and at most once.
        		while (parentBlockOpen != null ) {
        			if (parentBlockOpen instanceof MsgTargetMapStatement) {
        				break;
        			}
        			if (parentBlockOpen instanceof ForEachStatement) {
    					MappingProblemMarker.createMappingMarker(file, "MappingMarkers.mulitpleMessageBodyInAssembly", IMarker.SEVERITY_ERROR, elementStatement, new String[]{});
    					break;
    				}
        			parentBlockOpen = parentBlockOpen.getBlockOpen();
        			
        		}
        	}
        }

        // The ForEach mark is set before the children are visited and cleared after, in that
        // order, so statements below see this element's repeat state.
        validateMappedTargetPathUnderForEach(elementStatement, savedIsTargetPathRepeat);
        mapFromContainer(elementStatement);
        cleanForEachHierarchy(elementStatement, savedIsTargetPathRepeat);
        MapFromStatement mapFromStatement = elementStatement.getMapFrom();
        if (mapFromStatement != null && mapFromStatement.getValue() != null) {
        	// Same fixed-value warning as for attributes, applied only when the element has a
        	// mapped value.
        	if (xsdHelper.hasFixedValue(targetElement)) {
	    		Expression defaultExpr = xsdHelper.getDefaultValue(targetElement);
	    		Expression wholeExpr = mapFromStatement.getValue();
	    		if (!isEquivalent(wholeExpr, defaultExpr)) {
	    			MappingProblemMarker.createMappingMarker(file, "MappingMarkers.fixedValueIncorrect", IMarker.SEVERITY_WARNING, elementStatement, new String[] {defaultExpr.getText()});
	    		}
        	}
        }    	
    }

    public void visit(ForEachStatement forEachStatement) {
        // An invalid source is reported and the ForEach body is then not visited at all.
        String errorMessageKey = isForEachExpressionValid(forEachStatement);
        if (errorMessageKey != null) {
            MappingProblemMarker.createMappingMarker(file, new StringBuffer("MappingMarkers.").append(errorMessageKey).toString(), IMarker.SEVERITY_ERROR, forEachStatement, null);
        } else {
            // Runs before this ForEach's own entry is pushed, so the identical-source check
            // compares only against enclosing ForEach statements.
            validateForEachSemantic(forEachStatement);
            
            ValidateMappedUnderForEach entry = new ValidateMappedUnderForEach();
            entry.statement = forEachStatement;
            entry.isTargetPathRepeating = false;
            
			// Track the ForEach only when it is nested under a map structure statement
			EObject parentStatement = forEachStatement.eContainer();
			// Climbs containers to the nearest map structure; reaching null means no structure
			// encloses this ForEach, and it is not tracked.
			while (parentStatement != null) {
				if( parentStatement instanceof MapStructureStatement) {
					break;
				}
				if (parentStatement instanceof Statement) {
					parentStatement = ((Statement)parentStatement).eContainer();
				}
			}
			if (parentStatement != null) {
				forEachAncestor.push(entry);
			}
            expandBlockContent(forEachStatement);
            if (!forEachAncestor.isEmpty()){
            	forEachAncestor.pop();
            }
        }
    }

    public void visit(InsertStatement insertStatement) {
        expandBlockContent(insertStatement);
    }

    public void visit(MapFromStatement mapFromStatement) {
        // Only a non-null value is validated; a map-from with no value gets no checks at all.
        Expression expr = mapFromStatement.getValue();
        String errorMessageKey = null;
        if (expr != null) {
            errorMessageKey = isMapFromExpressionValid(mapFromStatement);
        }
        if (errorMessageKey != null) {
            String path = new ReferenceFactory(mapFromStatement).getReferenceExpression().getPath();
            Object[] messageReplacements = { path }; 
            // The quoted path is the reference path of the map-from's target. An invalid variable
            // reference is a warning, while every other key is an error.
            if (errorMessageKey.equals("invalidVariableReference")) {    //$NON-NLS-1$
          	  MappingProblemMarker.createMappingMarker(file, new StringBuffer("MappingMarkers.").append(errorMessageKey).toString(), IMarker.SEVERITY_WARNING, mapFromStatement, messageReplacements);           	
            } else {
            MappingProblemMarker.createMappingMarker(file, new StringBuffer("MappingMarkers.").append(errorMessageKey).toString(), IMarker.SEVERITY_ERROR, mapFromStatement, messageReplacements);
            }
        } else if (expr != null) {
            // Only a value that passed the checks is walked for function-call problems and then
            // checked for placement, duplicates and overwrites.
            expr.accept(exprVisitor);
            if (!forEachAncestor.isEmpty()) {
                ValidateMappedUnderForEach entry = (ValidateMappedUnderForEach)forEachAncestor.peek();
            }
            validateMapFromSemantic(mapFromStatement);
        }
    }

    /**
     * Pushes a fresh entry for the structure so any map-from directly under it can record itself
     * there. It visits the children and pops the entry. It then reports containedOverwriteError on
     * the structure when a deeper map-from found that this structure's assignment would be
     * overwritten.
     */
    private void mapFromContainer(MapStructureStatement mapStructureStatement) {
        ValidateOverwrite entry = new ValidateOverwrite();
        entry.targetStatement = mapStructureStatement;
        targetPath.push(entry);
        expandBlockContent(mapStructureStatement);
        targetPath.pop();
        if (entry.overwriteDetected) {
            // An entry is flagged only after its map-from statement and expression were recorded
            // together, so the map-from here is set whenever the flag is.
            String path = new ReferenceFactory(entry.mapFromStatement).getReferenceExpression().getPath();
            Object[] messageReplacements = { path }; 
            MappingProblemMarker.createMappingMarker(file, "MappingMarkers.containedOverwriteError", IMarker.SEVERITY_ERROR, mapStructureStatement, messageReplacements);
        }
    }

    // Mark the closest parent For-Each as having a repeating target path
    // if the current statement's mappable is repeating
    private void validateMappedTargetPathUnderForEach(MapStructureStatement mapStructureStatement, boolean savedIsTargetRepeating) {
        // Marks the innermost tracked ForEach as repeating when this structure's referenced
        // mappable repeats; an entry already marked is left unchanged.
        if (!forEachAncestor.isEmpty()) {
            ValidateMappedUnderForEach entry = (ValidateMappedUnderForEach)forEachAncestor.peek();
            if (!entry.isTargetPathRepeating) {
                if (MapValidationHelper.isReferencedMappableRepeat(editDomain, mapStructureStatement)) {
                    entry.isTargetPathRepeating = true;
                    savedIsTargetRepeating = true;
                }
            }
        }
    }

    private void cleanForEachHierarchy(MapStructureStatement mapStructureStatement, boolean savedIsTargetRepeating) {
        // Clears the innermost ForEach's repeat mark only when the given flag says this structure
        // set it.
        if (!forEachAncestor.isEmpty() && savedIsTargetRepeating) {
            ValidateMappedUnderForEach entry = (ValidateMappedUnderForEach)forEachAncestor.peek();
            entry.isTargetPathRepeating = false;
        }
    }

    private void validateDefaultStatementSyntax(DefaultStatement defaultStatement) {
        // The default branch must be the last statement of its enclosing block. For example,
        // [condition, default] passes, while [default, condition] gives misplacedElseInIf. The
        // size test avoids indexing an empty list.
        EList blockContents = defaultStatement.getBlockOpen().getBlockContents();
        int number = blockContents.size();
        // Verify Default is the last statement if any present in the block
        if (number < 1 || defaultStatement != blockContents.get(number-1)) {
            MappingProblemMarker.createMappingMarker(file, "MappingMarkers.misplacedElseInIf", IMarker.SEVERITY_ERROR, defaultStatement, null);
        }
    }

    private void validateForEachSemantic(ForEachStatement forEachStatement) {
        // Verify block content for ForEach statement
        Statement lastBlock = null; // Last block
        int nBlock = 0;        // # of blocks in this ForEach statement
        // Only block-open children are counted, and the last one seen decides the checks below.
        for (Iterator i = forEachStatement.getBlockContents().iterator(); i.hasNext(); ) {
            Statement stmt = (Statement)i.next();
            if (stmt instanceof BlockOpenStatement) {
                nBlock++;
                lastBlock = (Statement)stmt;
            }
        }
        
        // Verify the kind of the last block open statement
        if (lastBlock instanceof ElementMsgStatement || 
        		lastBlock instanceof WildcardMsgStatement ||
        		lastBlock instanceof AttributeMsgStatement ||
        		lastBlock instanceof WildcardAttributeMsgStatement ||
        		lastBlock instanceof AbstractTargetMapStatement || 
        		lastBlock instanceof ForEachStatement ||
        		lastBlock instanceof QualifyStatement ||
                lastBlock instanceof SelectStatement) {
        	if (!(forEachStatement.eContainer() instanceof BlockOpenStatement)) {
        		MappingProblemMarker.createMappingMarker(file, "MappingMarkers.forEachInvalidParentStatement", IMarker.SEVERITY_ERROR, forEachStatement, null);
        	}
            // Ensure we are not attempting to for each the same repeat basis twice
            Iterator iter = forEachAncestor.iterator();
            while (iter.hasNext()) {
                ValidateMappedUnderForEach entry = (ValidateMappedUnderForEach)iter.next();
                if (entry.statement.getSource().equals(forEachStatement.getSource())) {
                    // Error: ForEach source can't be identical to an ancestor For-Each source
                	MappingProblemMarker.createMappingMarker(file, "MappingMarkers.identicalSourcePathForNestedForEach", IMarker.SEVERITY_ERROR, forEachStatement, null);
                    break;
                }
            }
        } else if (lastBlock != null) {
	    	MappingProblemMarker.createMappingMarker(file, "MappingMarkers.forEachInvalidChildStatement", IMarker.SEVERITY_ERROR, forEachStatement, null);
        }
    }
    
    private void validateMapFromSemantic(MapFromStatement mapFromStatement) {
        // A map-from must sit directly inside a structure statement; anywhere else it gets
        // mapFromInvalidParentStatement.
        EObject parentStatement = mapFromStatement.eContainer();
        if (parentStatement instanceof MapStructureStatement) {
            if (!targetPath.isEmpty()) {
                // MapFrom statement is part of the target path
                if (!(mapFromStatement.getBlockOpen() instanceof IRdbStatement)) {
                    validateOverwrite(mapFromStatement);
                }
                MapStructureStatement mapStructureStatement = (MapStructureStatement)parentStatement;
                
                // Flag semantic error if duplicated MapFrom statements are under a non-repeat mappable
            	if (!MapValidationHelper.isMsgTargetPathRepeat(mapStructureStatement, editDomain)) {
            		EObject parent = mapStructureStatement.eContainer();
            		if (parent instanceof ConditionStatement || parent instanceof DefaultStatement) {
            			// do nothing
            		} else {
            			// The parent is cast to BlockOpenStatement, so every other container must
            			// be a block-open statement.
            			Iterator iter = ((BlockOpenStatement)parent).getBlockContents().iterator();
            			int nbMapFrom = 0;
            			while (iter.hasNext()) {
            				Object obj = iter.next();
            				if (obj instanceof MapStructureStatement && 
            						((MapStructureStatement)obj).getMappable().equals(mapStructureStatement.getMappable())) {
            					// Only the first MapFromStatement of each structure is considered
            					Iterator iter1 = ((MapStructureStatement)obj).getBlockContents().iterator();
            					while (iter1.hasNext()) {
            						Object obj1 = iter1.next();
	                				// Only the first map-from of each sibling is examined; an
	                				// empty one ends that sibling's scan without counting.
	                				if (obj1 instanceof MapFromStatement) {
	                					MapFromStatement mapFrom = (MapFromStatement)obj1;
	                			        if (mapFrom.getValue() != null) {
	                			        	//Only count it if the MapFromStatement is not empty.
	                			        	nbMapFrom += 1;
	                			        }
	                			        break;
	                			    }	
            					}
            				}
            			}
            			if (nbMapFrom > 1) {
            				String path = new ReferenceFactory(mapFromStatement).getReferenceExpression().getPath();
            				Object[] messageReplacements = { path }; 
            				MappingProblemMarker.createMappingMarker(file, "MappingMarkers.mapFromOverWriteError1", IMarker.SEVERITY_ERROR, mapFromStatement, messageReplacements);
            			}
            		}
            	}
            }
        } else {
        	MappingProblemMarker.createMappingMarker(file, "MappingMarkers.mapFromInvalidParentStatement", IMarker.SEVERITY_ERROR, mapFromStatement, null);
        }
    }
    
    /**
     * The top entry belongs to the structure directly enclosing this map-from. A second map-from
     * recorded for the same entry reports multipleMapFrom on the structure. The first one is
     * stored. If it has a value, enclosing entries are searched outward for an element assignment
     * of complex content, and the nearest match is flagged, with an overwriteError quoting both
     * paths.
     */
    private void validateOverwrite(MapFromStatement mapFromStatement) {
        ValidateOverwrite lastEntry = (ValidateOverwrite)targetPath.peek();

        // Flag semantic error if duplicated MapFrom statements are encountered under the same target path
        if (lastEntry.mapFromExpression != null) {
        	MappingProblemMarker.createMappingMarker(file, "MappingMarkers.multipleMapFrom", IMarker.SEVERITY_ERROR, mapFromStatement.getBlockOpen(), null);
        } else {
        	lastEntry.mapFromStatement = mapFromStatement;
            lastEntry.mapFromExpression = mapFromStatement.getValue();
            boolean isWholeAssignment = lastEntry.mapFromExpression != null;

            // Flag overwrite error if statement is ancestor (via map path) of mapping statement
            // leading to overwriting of the pass data and complex statements
            if (isWholeAssignment) {
                // Search the enclosing target statements for a map-from assigning a complex
                // structure that this assignment would overwrite
                boolean found = false;
                // Starts one below the top, skipping this map-from's own entry. For example, with
                // stack [A, B, C] and C on top, B is tested, then A; the first match stops the
                // loop with j indexing it.
                int j = targetPath.size() - 2;
                while (j >= 0) {
                    ValidateOverwrite outerEntry = (ValidateOverwrite)targetPath.get(j);
                    if (outerEntry.mapFromExpression != null && outerEntry.targetStatement instanceof ElementMsgStatement) {
						ElementMsgStatement elementMsgStatement = (ElementMsgStatement)outerEntry.targetStatement;
						XSDTypeDefinition complexType = elementMsgStatement.getXsiType();
						// if xsi:type is not specified, then use the element declaration type instead
						if ( complexType == null) {
							XSDElementDeclaration element = (XSDElementDeclaration)(elementMsgStatement.getMappable());
							if (element != null) {
								element = element.getResolvedElementDeclaration();
								if (element != null) {
									complexType = element.getType();
								}
							}
						}
						if (complexType != null) {
							// A complex outer type whose content is not simple counts as an
							// overwrite straight away, without looking at its source.
							if (complexType instanceof XSDComplexTypeDefinition
									&& XSDContentTypeCategory.SIMPLE_LITERAL != ((XSDComplexTypeDefinition)complexType).getContentTypeCategory()) {
        						found = true;
        						break;
							}
							// verify the source path of the most inner mapfrom complex type  
							if (outerEntry.mapFromExpression instanceof MappableReferenceExpression) {
				            	MappableReferenceExpression mre = (MappableReferenceExpression)(outerEntry.mapFromExpression);
								MapPathSegment segment = mre.getLastSegment();
								XSDTypeDefinition sourcetype = null;
								if (segment instanceof MsgPathComponent) {
									MsgPathComponent msgPathComponent = (MsgPathComponent) segment;
									MsgMappable firstMappable = msgPathComponent.getFirstMappable();
									if (firstMappable != null) {
										sourcetype = firstMappable.getXsiType();
										if (sourcetype == null) {
											XSDConcreteComponent component = firstMappable.getXsdComponent();
											if (component instanceof XSDElementDeclaration) {
												sourcetype = ((XSDElementDeclaration)component).getTypeDefinition();
											}
										}
									} 
								} else if (segment instanceof MappableReferenceExpression){
									MapRoot mapRoot = ((MappableReferenceExpression)segment).getMapRoot();
									if (mapRoot instanceof MsgSourceMapRoot) {
										XSDComponent schemaComponent = (XSDComponent)editDomain.getMappable(((MsgSourceMapRoot)mapRoot).getHandle());
										if (schemaComponent instanceof XSDElementDeclaration) {
											sourcetype = ((XSDElementDeclaration)schemaComponent).getTypeDefinition();
										}
									}
								}
								// The instanceof test also excludes a source type that could not
								// be worked out.
								if (sourcetype != null && sourcetype instanceof XSDComplexTypeDefinition) {
									if (XSDContentTypeCategory.SIMPLE_LITERAL != ((XSDComplexTypeDefinition)sourcetype).getContentTypeCategory()) {
        								found = true;
        								break;	                								
									}
								}
							}
						}
                    }
                    j--;
                }
                if (found) {
                    // j still indexes the matched entry because the loop broke before decrementing
                    // it.
                    ValidateOverwrite mappableOverwrite = (ValidateOverwrite)targetPath.get(j);
                    mappableOverwrite.overwriteDetected = true;
                    String path = new ReferenceFactory(((ValidateOverwrite)targetPath.peek()).mapFromStatement).getReferenceExpression().getPath();
                    String path1 = new ReferenceFactory(((ValidateOverwrite)targetPath.get(j)).mapFromStatement).getReferenceExpression().getPath();
                    Object[] messageReplacements = { path, path1 }; 
                    MappingProblemMarker.createMappingMarker(file, "MappingMarkers.overwriteError", IMarker.SEVERITY_ERROR, mapFromStatement, messageReplacements);
                }
            }
        }
    }

    // Verify whether an assembly target message has any block content statement
    public void visit(MapOperation map) {
    	// Looks at target roots in order and stops at the first message root whose kind is
    	// assembly, properties-and-body or headers-and-body. If the map has no statements at that
    	// point, a warning naming that root's message set is raised and nothing is visited.
    	// Otherwise every statement is visited.
    	String missingOutputMsgStatementMsgSetName = null;
        for (Iterator i = map.getTargetMapRoots().iterator(); i.hasNext(); ) { // Check message target roots only (exclude user-defined and local var. etc)
            Object mapRoot = i.next();
        	if (mapRoot instanceof MsgTargetMapRoot) {
	        	MessageKind messageKind = ((MsgTargetMapRoot)mapRoot).getHandle().getMessageKind(); // Check map root's msg handle rather than explicit message statements under msg target statement
	        	if (messageKind == MessageKind.ASSEMBLY_LITERAL || messageKind == MessageKind.PROPERTY_AND_BODY_LITERAL || messageKind == MessageKind.HEADERS_AND_BODY_LITERAL) {
	        		MessageHandle messageHandle = ((MsgTargetMapRoot)mapRoot).getHandle();
		            // The test is on the map's own statements, so any statement at all avoids the
		            // warning.
		            if (map.getBlockContents().size() == 0) {
		            	missingOutputMsgStatementMsgSetName = messageHandle.getMessageSetName();
		            }
		        	break; // Check first output message model for assembly map only
	        	}
        	}
        }
        
        if (missingOutputMsgStatementMsgSetName != null) {
        	MappingProblemMarker.createMappingMarker(file, "MappingMarkers.missingTargetMsgStmt", IMarker.SEVERITY_WARNING, map, new Object[] { missingOutputMsgStatementMsgSetName });
        } else {        
        	expandBlockContent(map);
        }
    }

    // Record the message body of the target message before visiting its statements
    public void visit(MsgTargetMapStatement msgTargetMapStatement){
        // Overwritten each time a target statement is entered and never reset, so element visits
        // compare against the body of the target statement most recently entered.
        currentMessageBody = editDomain.getMessageBody(msgTargetMapStatement);
        expandBlockContent(msgTargetMapStatement);
    }

    public void visit(ParameterStatement parameterstatement) {
        expandBlockContent(parameterstatement);
    }

    // Check for validity of ConditionStatements contained in QualifyStatement
    public void visit(QualifyStatement qualifyStatement) {
        // Branches are checked in order. After an always-true branch, every later one is warned as
        // unreachable. An always-false branch is warned as dead and not visited. A branch with no
        // condition is an error. For example, [c1 fn:true(), c2, default] visits c1 and warns on
        // c2 and default.
        List qualifyConditionBlocks = qualifyStatement.getBlockContents();
        int size = qualifyConditionBlocks.size();
        if (size == 0) {
            return;
        }
        boolean foundGuaranteedCondition = false; // set once an always-true condition is found
        for (int i = 0; i < size-1; i++) {
            // Every branch but the last is cast to ConditionStatement; the last may be a default.
            ConditionStatement condStmt = (ConditionStatement)qualifyConditionBlocks.get(i);
            if (foundGuaranteedCondition) {
                // Warn
            	MappingProblemMarker.createMappingMarker(file, "MappingMarkers.conditionBranch.unreachable", IMarker.SEVERITY_WARNING, condStmt, null);
            } else {
                Expression expr = condStmt.getCondition();
                if (expr != null) {
                    String condExpr = expr.getText();
                    if (booleanTrue.equals(condExpr)) {
                        foundGuaranteedCondition = true;

                        // Following validation is for Expression validation
                        condStmt.accept(this);
                    } else if (booleanFalse.equals(condExpr)) {
                        // Warn
                    	MappingProblemMarker.createMappingMarker(file, "MappingMarkers.conditionBranch.dead", IMarker.SEVERITY_WARNING, condStmt, null);
                    } else {
                        // Following validation is for Expression validation
                        condStmt.accept(this);
                    }
                } else {
                    // Error
                	MappingProblemMarker.createMappingMarker(file, "MappingMarkers.conditionBranch.missing", IMarker.SEVERITY_ERROR, condStmt, null);
                }
            }
        }

        // Handling last block content for Qualify statement
        Statement lastStmt = (Statement)qualifyConditionBlocks.get(size-1);
        if (foundGuaranteedCondition) {
            // Warn
        	MappingProblemMarker.createMappingMarker(file, "MappingMarkers.conditionBranch.unreachable", IMarker.SEVERITY_WARNING, lastStmt, null);
        } else if (lastStmt instanceof ConditionStatement) {
            Expression expr = ((ConditionStatement)lastStmt).getCondition();
            // Unlike earlier branches, a final condition with fn:false() is still visited once
            // before its dead-branch warning, and a final condition with no expression is neither
            // visited nor reported.
            if (expr != null) {
            	// Following validation is for Expression validation
            	lastStmt.accept(this);
            	
                String condExpr = expr.getText();
                if (booleanFalse.equals(condExpr)) {
                    // Warn
                	MappingProblemMarker.createMappingMarker(file, "MappingMarkers.conditionBranch.dead", IMarker.SEVERITY_WARNING, lastStmt, null);
                } else {
                    // Following validation is for Expression validation
                    lastStmt.accept(this);
                }
            }
        } else {
            // Following validation is for Expression validation
            lastStmt.accept(this);
        }
    }

    public void visit(SelectStatement selectStatement) {
        expandBlockContent(selectStatement);
    }

    public void visit(StoredProcedureStatement spStatement) {
        expandBlockContent(spStatement);
    }

    public void visit(UpdateStatement updateStatement) {
        expandBlockContent(updateStatement);
    }

    public void visit(WildcardAttributeMsgStatement attrWildcardStatement)
    {
    	mapFromContainer(attrWildcardStatement);
    }

    public void visit(WildcardMsgStatement wildcardStatement) {
        // Same ForEach repeat bookkeeping as element statements, but with no message body or
        // fixed-value checks.
        boolean savedIsTargetPathRepeat = false;
    	validateMappedTargetPathUnderForEach(wildcardStatement, savedIsTargetPathRepeat);
        mapFromContainer(wildcardStatement);
        cleanForEachHierarchy(wildcardStatement, savedIsTargetPathRepeat);
    }

    /**
     * Compares two literal texts, letting single and double quotes match each other. For example,
     * 'abc' and "abc" compare their inner texts and match. 'abc' and abc fall through to a
     * whole-text compare and do not match.
     */
    private boolean isEquivalent(Expression expr1, Expression expr2) {
    	String expr1Text = expr1.getText();
    	String expr2Text = expr2.getText();
		if (expr1Text.startsWith("'") && expr1Text.endsWith("'")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (expr2Text.startsWith("'") && expr2Text.endsWith("'")) { //$NON-NLS-1$ //$NON-NLS-2$
				return expr1Text.equals(expr2Text);
			} else if (expr2Text.startsWith("\"") && expr2Text.endsWith("\"")) { //$NON-NLS-1$ //$NON-NLS-2$
				return expr1Text.substring(1,expr1Text.length() - 1).equals(expr2Text.substring(1, expr2Text.length()-1));
			}
		} else if (expr1Text.startsWith("\"") && expr1Text.endsWith("\"")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (expr2Text.startsWith("\"") && expr2Text.endsWith("\"")) { //$NON-NLS-1$ //$NON-NLS-2$
				return expr1Text.equals(expr2Text);
			} else if (expr2Text.startsWith("'") && expr2Text.endsWith("'")) { //$NON-NLS-1$ //$NON-NLS-2$
				return expr1Text.substring(1,expr1Text.length() - 1).equals(expr2Text.substring(1, expr2Text.length()-1));
			}
		}
		return expr1Text.equals(expr2Text);
    }

    /**
     * Checks function calls found inside expressions, reporting through the owning statement
     * visitor and reading its edit domain.
     */
    public static class ExpressionVisitor extends AbstractGpExpressionVisitor {
        final StatementsValidationVisitor statementVisitor;

        public static final String ESQL_CARDINALITY = "esql:cardinality"; //$NON-NLS-1$

        public ExpressionVisitor(StatementsValidationVisitor statementVisitor) {
            this.statementVisitor = statementVisitor;
        }
        
        /**
         * msgmap:exact-type needs three arguments, the first a path under a message source root
         * with a matching name. The path's last message segment must be an element or attribute
         * whose type has derived types. The second and third literals form a name that must equal
         * the QName of one of those types.
         */
        private void extendsTypeFunctionValidation(FunctionCallExpression expression) {
        	MappableReferenceExpression mappableReferenceExpression = getFunctionSourcePath("msgmap:exact-type", expression.getArgumentList()); //$NON-NLS-1$
            if (mappableReferenceExpression == null || !isMsgSourcePathValid(mappableReferenceExpression)) {
            	statementVisitor.createMappingMarkerForExpression(expression, "invalidFunctionMsgSourcePath", IMarker.SEVERITY_ERROR, null); //$NON-NLS-1$
            } else {
                MapPathSegment lastSegment = mappableReferenceExpression.getLastSegment();
                if (lastSegment instanceof MsgPathComponent) {
                	EObject mappable = lastSegment.getMappable();
                	if (mappable instanceof XSDElementDeclaration || mappable instanceof XSDAttributeDeclaration) {
                		XSDTypeDefinition type = null;
                    	if (mappable instanceof XSDElementDeclaration) {
                    		type = ((XSDElementDeclaration)mappable).getResolvedElementDeclaration().getTypeDefinition();
                    	} else if (mappable instanceof XSDAttributeDeclaration) {
                    		type = ((XSDAttributeDeclaration)mappable).getResolvedAttributeDeclaration().getTypeDefinition();                    		
                    	}
                    	IDerivedTypeProvider provider = statementVisitor.editDomain.getDerivedTypeProvider();
                    	if (provider.hasDerivedType(type)) {
                			// When the last two arguments are not literals, or the third is not
                			// quoted, this is null, so no type can match and the literal error
                			// follows.
                			String uri = getFunctionStringArgument(expression.getArgumentList());
                			Iterator iter = provider.getDerivedTypes(type).iterator();
                			type = null;
                			boolean found = false;
                			while (iter.hasNext()) {
                				Object obj = iter.next();
                				if (obj instanceof XSDTypeDefinition) {
                					type = (XSDTypeDefinition)obj;
                					if (statementVisitor.editDomain.getNamespaceProvider().getQName(type).equals(uri)) {
                						found = true;
                						break;
                					}
                				}
                			}
                			if (!found) {
                				statementVisitor.createMappingMarkerForExpression(expression, "invalidExtendsTypeFunctionLiteral", IMarker.SEVERITY_ERROR, null);  //$NON-NLS-1$ 
                			}
                    	} else {
                    		statementVisitor.createMappingMarkerForExpression(expression, "invalidExtendsTypeFunctionLeafElement", IMarker.SEVERITY_ERROR, null);  //$NON-NLS-1$
                    	}
                	}  else {
                    	statementVisitor.createMappingMarkerForExpression(expression, "invalidFunctionMsgSourcePath", IMarker.SEVERITY_ERROR, null); //$NON-NLS-1$
                	}

                } else {
                	statementVisitor.createMappingMarkerForExpression(expression, "invalidFunctionMsgSourcePath", IMarker.SEVERITY_ERROR, null); //$NON-NLS-1$
                }

            }            
        }
        
        /**
         * Arity is checked per function: occurrence takes exactly one argument and exact-type
         * exactly three. The first argument must be a path. Otherwise null is returned, which
         * callers report as an invalid path.
         */
        private MappableReferenceExpression getFunctionSourcePath(String functionCall, EList args) {
            MappableReferenceExpression mappableReferenceExpression = null;
            if ((functionCall.equals("msgmap:occurrence") && args.size() == 1) || //$NON-NLS-1$
            	(functionCall.equals("msgmap:exact-type") && args.size() == 3)) //$NON-NLS-1$
            {
                Object obj = args.get(0);
                if (obj instanceof MappableReferenceExpression) {
                    mappableReferenceExpression = (MappableReferenceExpression)obj;
                }
            }
            return mappableReferenceExpression;
        }
        
        /**
         * Builds a qualified name from the second and third arguments. For example, ('p', 'T')
         * gives "p:T" and ('', 'T') gives "T". Only the third argument's quotes are checked; the
         * second always loses its first and last characters.
         */
        private String getFunctionStringArgument(EList args) {
        	if (args.size() == 3) {
	        	Object obj1 = args.get(1);
	        	Object obj2 = args.get(2);
	        	if (obj2 instanceof LiteralExpression && obj1 instanceof LiteralExpression) {
	        		String prefix = ((LiteralExpression)obj1).getText();
	        		String suffix = ((LiteralExpression)obj2).getText();
					if ((suffix.startsWith("\"") && suffix.endsWith("\"")) || //$NON-NLS-1$ //$NON-NLS-2$
						(suffix.startsWith("'") && suffix.endsWith("'"))) { //$NON-NLS-1$ //$NON-NLS-2$
		        		prefix = prefix.substring(1, prefix.length()-1);
		        		if (prefix.length() > 0 ) {
		        			return new StringBuffer(prefix).append(":").append(suffix.substring(1, suffix.length()-1)).toString(); //$NON-NLS-1$
		        		} else {
		        			return suffix.substring(1, suffix.length()-1);
		        		}
					}
	        	}
        	}
        	return null;
        }

        // Verify source path starts with a message source map root
        private boolean isMsgSourcePathValid(MappableReferenceExpression mappableReferenceExpression) {
            // True only when the path's root is a message source root whose name equals the path's
            // name.
            boolean isMessagRootValid = false;
            MapRoot mapRoot = mappableReferenceExpression.getMapRoot();
            if (mapRoot != null && mapRoot instanceof MsgSourceMapRoot) {
                if (((MsgSourceMapRoot)mapRoot).getRootName().equals(mappableReferenceExpression.getName())) {
                    isMessagRootValid = true;
                }
            } 
            return isMessagRootValid;
        }

        // Verify source path is valid except for target path in the map
        private boolean isSourcePathValid(MappableReferenceExpression mappableReferenceExpression) {
            // Accepts any source root, not just message roots; the name must still equal the root
            // name.
            boolean isValid = false;
            MapRoot mapRoot = mappableReferenceExpression.getMapRoot();
            if (mapRoot != null && mapRoot instanceof SourceRoot) {
                if (((SourceRoot)mapRoot).getRootName().equals(mappableReferenceExpression.getName())) {
                    isValid = true;
                }
            }
            return isValid;
        }

        /**
         * The argument must be a valid source path. For message source roots, its last segment
         * must also resolve to a mappable; other source roots need nothing more.
         */
        private void occurrenceFunctionValidation(FunctionCallExpression expression) {
            MappableReferenceExpression mappableReferenceExpression = getFunctionSourcePath("msgmap:occurrence", expression.getArgumentList());
            if (mappableReferenceExpression != null && isSourcePathValid(mappableReferenceExpression)) {
            	MapRoot mapRoot = mappableReferenceExpression.getMapRoot();
            	if (mapRoot instanceof MsgSourceMapRoot) {
                    MapPathSegment lastSegment = mappableReferenceExpression.getLastSegment();          
                    if (lastSegment.getMappable() == null) {
                    	statementVisitor.createMappingMarkerForExpression(expression, "invalidFunctionSourcePath", IMarker.SEVERITY_ERROR, null); //$NON-NLS-1$
                    }
            	}
            } else {
                statementVisitor.createMappingMarkerForExpression(expression, "invalidFunctionSourcePath", IMarker.SEVERITY_ERROR, null); //$NON-NLS-1$
            }
        }

        /**
         * An aggregate takes exactly one argument, a path whose last mappable is numeric and
         * repeating. For example, fn:sum over a single integer field gives the repeating error.
         * Over a string field it gives the numeric error. Two arguments or a literal give the
         * parameter error.
         */
        private void aggregateFunctionValidation(FunctionCallExpression expression, String functionName) {
        	EList list = expression.getArgumentList();
        	if (list.size() == 1) {
            	Object arg = list.get(0);
            	if (arg instanceof MappableReferenceExpression) {
            		MappableReferenceExpression mappableReferenceExpr = (MappableReferenceExpression)arg;
                    MapPathSegment lastSegment = mappableReferenceExpr.getLastSegment();          
                    EObject mappable = lastSegment.getMappable();
                    if (MapValidationHelper.isNumericItem(mappable)) {
                    	if (!MapValidationHelper.isReferencedMappableRepeat(mappableReferenceExpr, statementVisitor.editDomain)) {
                    		statementVisitor.createMappingMarkerForExpression(expression, "invalidAggregateFunctionRepeatingParam", IMarker.SEVERITY_ERROR, //$NON-NLS-1$
                    				new Object[] { functionName, mappableReferenceExpr.getText() });
                    	}
                    } else {
                    	statementVisitor.createMappingMarkerForExpression(expression, "invalidAggregateFunctionNumericParam", IMarker.SEVERITY_ERROR, //$NON-NLS-1$
                				new Object[] { functionName, mappableReferenceExpr.getText() });
                    }
            	} else {
            		statementVisitor.createMappingMarkerForExpression(expression, "invalidAggregateFunctionParam", IMarker.SEVERITY_ERROR, //$NON-NLS-1$
            				new Object[] { functionName });
            	}
        	} else {
        		statementVisitor.createMappingMarkerForExpression(expression, "invalidAggregateFunctionParam", IMarker.SEVERITY_ERROR, //$NON-NLS-1$
        				new Object[] { functionName });
        	}                     
        }
        
        private void MultipleFunctionArgumentValidation(FunctionCallExpression expression, String functionName) {
        	EList list = expression.getArgumentList();
        	// Fewer than two arguments is an error; for example, fn:concat('a') is reported.
        	if(list.size() <= 1) {
        		statementVisitor.createMappingMarkerForExpression(expression, "invalidFunctionParam", IMarker.SEVERITY_ERROR, //$NON-NLS-1$
        				new Object[] { functionName });
        	}
        }

        // Validates function call expressions occurring within expressions
        public void visit(FunctionCallExpression expression) {
            // A submap call is not allowed inside a condition
            if (statementVisitor.isSubMapCallExpression(expression)) {
            	// A submap call anywhere inside a condition is reported on the condition
            	// statement, quoting the call text; the name checks below still run.
            	Expression parentExpression = expression;
            	// Locate the outermost expression containing the call
            	while (parentExpression.eContainer() instanceof Expression) {
            		parentExpression = (Expression)parentExpression.eContainer();
            	}
            	if ( parentExpression.eContainer() instanceof ConditionStatement) {
            		MappingProblemMarker.createMappingMarker(statementVisitor.file, 
							"MappingMarkers.invalidFunctionCallExpressionInCondition", IMarker.SEVERITY_ERROR, //$NON-NLS-1$
							(Statement)parentExpression.eContainer(), 
							new Object[] { expression.getText() });
            	}
            }
            
            
            // esql:cardinality is always rejected; names not listed here pass without checks.
            if (expression.getName().equals(ESQL_CARDINALITY)) {
            	statementVisitor.createMappingMarkerForExpression(expression, "invalidCardinalityFunction", IMarker.SEVERITY_ERROR, null); //$NON-NLS-1$
            } else if (expression.getName().equals("msgmap:occurrence")) { //$NON-NLS-1$
                occurrenceFunctionValidation(expression);
            } else if (expression.getName().equals("msgmap:exact-type")) { //$NON-NLS-1$
            	extendsTypeFunctionValidation(expression);
            } else if (expression.getName().equals("fn:sum")) { //$NON-NLS-1$
            	aggregateFunctionValidation(expression, "fn:sum"); //$NON-NLS-1$
        	} else if (expression.getName().equals("fn:avg")) { //$NON-NLS-1$
         	   aggregateFunctionValidation(expression, "fn:avg"); //$NON-NLS-1$
        	} else if (expression.getName().equals("fn:max")) { //$NON-NLS-1$
        		aggregateFunctionValidation(expression, "fn:max"); //$NON-NLS-1$
        	} else if (expression.getName().equals("fn:min")) { //$NON-NLS-1$
        		aggregateFunctionValidation(expression, "fn:min"); //$NON-NLS-1$
        	} else if (expression.getName().equals("fn:concat")) { //$NON-NLS-1$
        		MultipleFunctionArgumentValidation(expression, "fn:concat"); //$NON-NLS-1$
        	}
        	
        }
    }
    
    /**
     * One entry per open target structure on targetPath. The first map-from under the structure
     * fills in mapFromStatement and mapFromExpression together, so a null expression means none
     * has been recorded yet. overwriteDetected is set by a deeper map-from and read when the entry
     * is popped.
     */
    private static class ValidateOverwrite {
        MapStructureStatement targetStatement; // Reference to target path statement from entry
        MapFromStatement mapFromStatement; // Reference containing the mapfrom expression
        Expression mapFromExpression;

        // Used when checking for an attempted overwrite of a mapped field
        boolean overwriteDetected; // Flag to indicate if a parent overwrote any map path in stack underneath
    }
    
    // Keep reference to the ForEach statement
    private static class ValidateMappedUnderForEach {
        /**
         * One entry per tracked enclosing ForEach. Its source is compared against nested ForEach
         * sources, and its flag is set while a repeating target structure below it is being
         * visited.
         */
        ForEachStatement statement; // ForEach statement for verifying repeating targets
        boolean isTargetPathRepeating; // Whether statement is repeating target field
    }
}
