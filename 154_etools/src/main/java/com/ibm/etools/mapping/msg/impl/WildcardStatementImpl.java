/*
 * Works out the qualified name of the item a wildcard maps from, written as {namespace}:name, with
 * empty braces when there is no namespace. The name comes from the first statement in the block,
 * and only when that statement is a map-from. For a reference value, it comes from the XSD element
 * or attribute behind the last path segment. For a call to a routine, it comes from the first
 * target parameter in that routine's recorded signature. Anything else yields null.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.impl.MapStructureStatementImpl;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.WildcardStatement;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolSourceTargetParameter;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;

public abstract class WildcardStatementImpl extends MapStructureStatementImpl implements WildcardStatement {
    
    protected WildcardStatementImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return MsgPackage.Literals.WILDCARD_STATEMENT;
    }

    public String getItemQualifiedName() {
        String result = null;
        EList list = getBlockContents();
        // Only index 0 is examined, so a map-from that is not the first block entry is not used
        // here; an empty block returns null.
        if (list.size() > 0) {
            Object object = list.get(0);
            if (object instanceof MapFromStatement) {
                MapFromStatement mapFrom = (MapFromStatement)object;
                Expression value = mapFrom.getValue();
                if (value instanceof MappableReferenceExpression) {
                    MappableReferenceExpression ref = (MappableReferenceExpression)value;
                    MapPathSegment lastSegment = ref.getLastSegment();
                    if (lastSegment instanceof MsgPathComponent) {
                        MsgPathComponent component = (MsgPathComponent)lastSegment;
                        // Only the first mappable of the last path segment supplies the XSD
                        // component; if that mappable is null, the result stays null.
                        MsgMappable firstMappable = component.getFirstMappable();
                        if (firstMappable != null) {
                            XSDConcreteComponent xsdComponent = firstMappable.getXsdComponent();
                            if (xsdComponent instanceof XSDElementDeclaration) {
                                // Resolving follows an element reference to the declaration it
                                // refers to, so the namespace and name are those of the referenced
                                // declaration. For example, target namespace urn:a and name order
                                // give {urn:a}:order.
                                XSDElementDeclaration decl = ((XSDElementDeclaration)xsdComponent).getResolvedElementDeclaration();
                                String ns = decl.getTargetNamespace();
                                if (ns != null)
                                    result = "{" + ns + "}:" + decl.getName(); //$NON-NLS-1$ //$NON-NLS-2$
                                else
                                    result = "{}:" + decl.getName(); //$NON-NLS-1$
                            }
                            else if (xsdComponent instanceof XSDAttributeDeclaration) {
                                // Uses the same formatting as for elements; an attribute named id
                                // with no target namespace gives {}:id.
                                XSDAttributeDeclaration decl = ((XSDAttributeDeclaration)xsdComponent).getResolvedAttributeDeclaration();
                                String ns = decl.getTargetNamespace();
                                if (ns != null)
                                    result = "{" + ns + "}:" + decl.getName(); //$NON-NLS-1$ //$NON-NLS-2$
                                else
                                    result = "{}:" + decl.getName(); //$NON-NLS-1$
                            }
                        }
                    }
                }
                else if (value instanceof FunctionCallExpression) {
                    FunctionCallExpression functionCall = (FunctionCallExpression)value;
                    String name = functionCall.getName();
                    // Names that contain a colon are skipped and return null; only unqualified
                    // routine names are looked up.
                    if (name.indexOf(':') == -1) {
                        MapProtocolComposer protocolComposer = new MapProtocolComposer();
                        ITable symbolTable = URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable"); //$NON-NLS-1$
                        // The lookup key is built with an empty schema name and the first flag
                        // false, and the table is read from the URI plugin's dependency graph
                        // schema.
                        IRow[] rows = symbolTable.selectRows(new String[] {"PUBLIC_SYMBOL"}, new Object[] {protocolComposer.composeMapProtocolSymbol(false, "", name)}); //$NON-NLS-1$ //$NON-NLS-2$ (a submap routine, no schema)
                        // Zero matches and more than one match both leave the result null.
                        if (rows.length == 1) {
                            IRow row = rows[0];
                            String signature = (String)row.getColumnValue(symbolTable.getColumn("SIGNATURE")); //$NON-NLS-1$
                            for (Iterator i = protocolComposer.parseParameterList(signature).iterator(); i.hasNext();) {
                                MapProtocolSourceTargetParameter param = (MapProtocolSourceTargetParameter)i.next();
                                // Source parameters are passed over, and the loop stops at the
                                // first target parameter, so later target parameters never affect
                                // the name.
                                if (param.isTargetParameter()) {
                                    String namespace = param.getNamespaceName();
                                    if (namespace != null)
                                        result = "{" + namespace + "}:" + param.getItemName(); //$NON-NLS-1$ //$NON-NLS-2$
                                    else
                                        result = "{}:" + param.getItemName(); //$NON-NLS-1$
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

}
