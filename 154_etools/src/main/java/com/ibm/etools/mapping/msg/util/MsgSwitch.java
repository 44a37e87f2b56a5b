/*
 * Dispatches an EMF object to a type-specific handler method and returns whatever the first
 * handler that answers produces. doSwitch(EObject) takes the object's EClass; if that class
 * belongs to MsgPackage its classifier ID selects a switch branch, otherwise the first supertype
 * is tried in turn. Each branch calls the handler for the object's own type, then handlers for its
 * supertypes, from most specific to most general, and finally defaultCase, stopping at the first
 * non-null result. Every handler here returns null, so subclasses override the ones they need and
 * leave the rest to fall through.
 */
package com.ibm.etools.mapping.msg.util;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.IIntegrity;
import com.ibm.etools.mapping.maplang.IMapRootVisitor;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.IVisitableMapRoot;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableHandle;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.SourceRoot;
import com.ibm.etools.mapping.maplang.TargetRoot;
import com.ibm.etools.mapping.msg.AssemblyHeader;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.IMsgMapRootVisitor;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.IMsgStatement;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.TypeStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.WildcardStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.IVisitableGpStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.jface.text.ITypedRegion;

public class MsgSwitch {

    /**
     * Static, so all instances share it. doSwitch(EClass, EObject) compares against it by
     * reference (==) to decide whether a class's classifier ID can be used directly.
     */
    protected static MsgPackage modelPackage;

    /**
     * Sets the shared package reference on first construction only. Later constructions see it
     * non-null and keep the first value. This is what makes the package test in doSwitch(EClass,
     * EObject) work.
     */
    public MsgSwitch() {
        if (modelPackage == null) {
            modelPackage = MsgPackage.eINSTANCE;
        }
    }

    /**
     * Entry point. The object must not be null: eClass() is called on it straight away, so null
     * input throws NullPointerException. The result is whatever the chosen handler chain returns,
     * null when nothing overrides a matching handler.
     */
    public Object doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject); 
    }

    /**
     * Finds the nearest class that MsgPackage owns. A class from another package is replaced by
     * its first supertype only, and any further supertypes are never consulted. Example: a foreign
     * class whose first supertype is the ElementMsgStatement class goes one level up, then through
     * branch 11. A foreign class with no supertypes at all goes straight to defaultCase.
     */
    protected Object doSwitch(EClass theEClass, EObject theEObject) {
        // Uses reference equality with the package object. A class is dispatched by ID only when
        // its container is that exact package instance.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else {
            // Raw List, so the element is cast to EClass. Index 0 decides the whole inheritance
            // walk when a class has several supertypes.
            List eSuperTypes = theEClass.getESuperTypes();
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch((EClass)eSuperTypes.get(0), theEObject);
        }
    }

    // classifierID is the classifier's ID within MsgPackage
    protected Object doSwitch(int classifierID, EObject theEObject) {
        // Each branch casts the object to the type its ID stands for, then tries handlers in a
        // fixed order. The cast assumes the ID really belongs to that type; a mismatch throws
        // ClassCastException. Example: an override of caseIMsgStatement returning "x" for a
        // WildcardMsgStatement is reached after caseWildcardMsgStatement and caseWildcardStatement
        // both return null, so "x" is the result.
        switch (classifierID) {
            case 0: {
                MsgPathComponent msgPathComponent = (MsgPathComponent)theEObject;
                Object result = caseMsgPathComponent(msgPathComponent);
                // MsgPathComponent falls back through path segment and syntax-node handlers only.
                // The statement or visitable handlers are never tried for it.
                if (result == null) result = caseMapPathSegment(msgPathComponent);
                if (result == null) result = caseSyntaxNode(msgPathComponent);
                if (result == null) result = caseETypedRegion(msgPathComponent);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                WildcardMsgStatement wildcardMsgStatement = (WildcardMsgStatement)theEObject;
                Object result = caseWildcardMsgStatement(wildcardMsgStatement);
                // caseWildcardStatement comes before caseIMsgStatement. An override of the
                // wildcard handler therefore takes precedence over the message-statement handler
                // for this type.
                if (result == null) result = caseWildcardStatement(wildcardMsgStatement);
                if (result == null) result = caseIMsgStatement(wildcardMsgStatement);
                if (result == null) result = caseIMappableStatement(wildcardMsgStatement);
                if (result == null) result = caseMapStructureStatement(wildcardMsgStatement);
                if (result == null) result = caseBlockOpenStatement(wildcardMsgStatement);
                if (result == null) result = caseIIntegrity(wildcardMsgStatement);
                if (result == null) result = caseStatement(wildcardMsgStatement);
                if (result == null) result = caseSyntaxNode(wildcardMsgStatement);
                if (result == null) result = caseIVisitableGpStatement(wildcardMsgStatement);
                if (result == null) result = caseETypedRegion(wildcardMsgStatement);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                WildcardAttributeMsgStatement wildcardAttributeMsgStatement = (WildcardAttributeMsgStatement)theEObject;
                Object result = caseWildcardAttributeMsgStatement(wildcardAttributeMsgStatement);
                // Same fallback order as branch 1. A subclass sees identical behaviour for both
                // wildcard message kinds unless it overrides their specific handlers.
                if (result == null) result = caseWildcardStatement(wildcardAttributeMsgStatement);
                if (result == null) result = caseIMsgStatement(wildcardAttributeMsgStatement);
                if (result == null) result = caseIMappableStatement(wildcardAttributeMsgStatement);
                if (result == null) result = caseMapStructureStatement(wildcardAttributeMsgStatement);
                if (result == null) result = caseBlockOpenStatement(wildcardAttributeMsgStatement);
                if (result == null) result = caseIIntegrity(wildcardAttributeMsgStatement);
                if (result == null) result = caseStatement(wildcardAttributeMsgStatement);
                if (result == null) result = caseSyntaxNode(wildcardAttributeMsgStatement);
                if (result == null) result = caseIVisitableGpStatement(wildcardAttributeMsgStatement);
                if (result == null) result = caseETypedRegion(wildcardAttributeMsgStatement);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 3: {
                MsgTargetMapStatement msgTargetMapStatement = (MsgTargetMapStatement)theEObject;
                Object result = caseMsgTargetMapStatement(msgTargetMapStatement);
                // This chain has no caseIMappableStatement step, unlike the element and attribute
                // statement branches. An override of that handler is never reached for
                // MsgTargetMapStatement objects.
                if (result == null) result = caseAbstractTargetMapStatement(msgTargetMapStatement);
                if (result == null) result = caseIMsgStatement(msgTargetMapStatement);
                if (result == null) result = caseMapStructureStatement(msgTargetMapStatement);
                if (result == null) result = caseBlockOpenStatement(msgTargetMapStatement);
                if (result == null) result = caseIIntegrity(msgTargetMapStatement);
                if (result == null) result = caseStatement(msgTargetMapStatement);
                if (result == null) result = caseSyntaxNode(msgTargetMapStatement);
                if (result == null) result = caseIVisitableGpStatement(msgTargetMapStatement);
                if (result == null) result = caseETypedRegion(msgTargetMapStatement);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 4: {
                MsgTargetMapRoot msgTargetMapRoot = (MsgTargetMapRoot)theEObject;
                Object result = caseMsgTargetMapRoot(msgTargetMapRoot);
                // caseEParameter is tried before caseTargetRoot and caseIMsgMapRoot. A non-null
                // EParameter override therefore hides those map-root handlers for target roots.
                if (result == null) result = caseEParameter(msgTargetMapRoot);
                if (result == null) result = caseTargetRoot(msgTargetMapRoot);
                if (result == null) result = caseIMsgMapRoot(msgTargetMapRoot);
                if (result == null) result = caseETypedElement(msgTargetMapRoot);
                if (result == null) result = caseMapRoot(msgTargetMapRoot);
                if (result == null) result = caseENamedElement(msgTargetMapRoot);
                if (result == null) result = caseIVisitableMapRoot(msgTargetMapRoot);
                if (result == null) result = caseEModelElement(msgTargetMapRoot);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 5: {
                MsgSourceMapRoot msgSourceMapRoot = (MsgSourceMapRoot)theEObject;
                Object result = caseMsgSourceMapRoot(msgSourceMapRoot);
                // Mirrors branch 4 with caseSourceRoot in place of caseTargetRoot. A handler meant
                // for both roots can go in caseIMsgMapRoot, provided caseEParameter and the
                // root-specific handlers return null.
                if (result == null) result = caseEParameter(msgSourceMapRoot);
                if (result == null) result = caseSourceRoot(msgSourceMapRoot);
                if (result == null) result = caseIMsgMapRoot(msgSourceMapRoot);
                if (result == null) result = caseETypedElement(msgSourceMapRoot);
                if (result == null) result = caseMapRoot(msgSourceMapRoot);
                if (result == null) result = caseENamedElement(msgSourceMapRoot);
                if (result == null) result = caseIVisitableMapRoot(msgSourceMapRoot);
                if (result == null) result = caseEModelElement(msgSourceMapRoot);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 6: {
                MessageHandle messageHandle = (MessageHandle)theEObject;
                Object result = caseMessageHandle(messageHandle);
                // MessageHandle falls back through the mappable-handle handler and then the EMF
                // classifier hierarchy. caseEClassifier, caseENamedElement and caseEModelElement
                // are tried in that order.
                if (result == null) result = caseMappableHandle(messageHandle);
                if (result == null) result = caseEClassifier(messageHandle);
                if (result == null) result = caseENamedElement(messageHandle);
                if (result == null) result = caseEModelElement(messageHandle);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 7: {
                IMsgStatement iMsgStatement = (IMsgStatement)theEObject;
                // Only the exact handler and defaultCase are tried. An object whose class is
                // IMsgStatement itself gets no other supertype handlers.
                Object result = caseIMsgStatement(iMsgStatement);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 8: {
                IMsgMapStatementVisitor iMsgMapStatementVisitor = (IMsgMapStatementVisitor)theEObject;
                // Visitor types fall back from the message-specific visitor to the map visitor and
                // then the general statement visitor.
                Object result = caseIMsgMapStatementVisitor(iMsgMapStatementVisitor);
                if (result == null) result = caseIMapStatementVisitor(iMsgMapStatementVisitor);
                if (result == null) result = caseIGpStatementVisitor(iMsgMapStatementVisitor);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 9: {
                IMsgMapRootVisitor iMsgMapRootVisitor = (IMsgMapRootVisitor)theEObject;
                // Root visitors have a single more general handler, caseIMapRootVisitor, before
                // defaultCase.
                Object result = caseIMsgMapRootVisitor(iMsgMapRootVisitor);
                if (result == null) result = caseIMapRootVisitor(iMsgMapRootVisitor);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 10: {
                IMsgMapRoot iMsgMapRoot = (IMsgMapRoot)theEObject;
                // Like branch 7, the bare map-root interface has no supertype handlers to fall
                // back on.
                Object result = caseIMsgMapRoot(iMsgMapRoot);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 11: {
                ElementMsgStatement elementMsgStatement = (ElementMsgStatement)theEObject;
                Object result = caseElementMsgStatement(elementMsgStatement);
                // The named-structure handler is tried before caseIMsgStatement. Overriding it
                // catches element statements ahead of the message-specific fallback.
                if (result == null) result = caseNamedMapStructureStatement(elementMsgStatement);
                if (result == null) result = caseIMsgStatement(elementMsgStatement);
                if (result == null) result = caseIMappableStatement(elementMsgStatement);
                if (result == null) result = caseMapStructureStatement(elementMsgStatement);
                if (result == null) result = caseBlockOpenStatement(elementMsgStatement);
                if (result == null) result = caseIIntegrity(elementMsgStatement);
                if (result == null) result = caseStatement(elementMsgStatement);
                if (result == null) result = caseSyntaxNode(elementMsgStatement);
                if (result == null) result = caseIVisitableGpStatement(elementMsgStatement);
                if (result == null) result = caseETypedRegion(elementMsgStatement);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 12: {
                AttributeMsgStatement attributeMsgStatement = (AttributeMsgStatement)theEObject;
                Object result = caseAttributeMsgStatement(attributeMsgStatement);
                // Same order as branch 11. Element and attribute statements are told apart only by
                // their first handler.
                if (result == null) result = caseNamedMapStructureStatement(attributeMsgStatement);
                if (result == null) result = caseIMsgStatement(attributeMsgStatement);
                if (result == null) result = caseIMappableStatement(attributeMsgStatement);
                if (result == null) result = caseMapStructureStatement(attributeMsgStatement);
                if (result == null) result = caseBlockOpenStatement(attributeMsgStatement);
                if (result == null) result = caseIIntegrity(attributeMsgStatement);
                if (result == null) result = caseStatement(attributeMsgStatement);
                if (result == null) result = caseSyntaxNode(attributeMsgStatement);
                if (result == null) result = caseIVisitableGpStatement(attributeMsgStatement);
                if (result == null) result = caseETypedRegion(attributeMsgStatement);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 13: {
                MsgMappable msgMappable = (MsgMappable)theEObject;
                // Only caseMsgMappable and defaultCase are tried for this type.
                Object result = caseMsgMappable(msgMappable);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 14: {
                AssemblyHeader assemblyHeader = (AssemblyHeader)theEObject;
                // Only caseAssemblyHeader and defaultCase are tried for this type.
                Object result = caseAssemblyHeader(assemblyHeader);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 15: {
                WildcardStatement wildcardStatement = (WildcardStatement)theEObject;
                // A plain WildcardStatement never reaches caseIMsgStatement or
                // caseIMappableStatement; those steps appear only in branches 1 and 2.
                Object result = caseWildcardStatement(wildcardStatement);
                if (result == null) result = caseMapStructureStatement(wildcardStatement);
                if (result == null) result = caseBlockOpenStatement(wildcardStatement);
                if (result == null) result = caseIIntegrity(wildcardStatement);
                if (result == null) result = caseStatement(wildcardStatement);
                if (result == null) result = caseSyntaxNode(wildcardStatement);
                if (result == null) result = caseIVisitableGpStatement(wildcardStatement);
                if (result == null) result = caseETypedRegion(wildcardStatement);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 16: {
                TypeStatement typeStatement = (TypeStatement)theEObject;
                Object result = caseTypeStatement(typeStatement);
                // A plain TypeStatement skips caseIMsgStatement and caseIMappableStatement.
                // Branches 17 and 18 add those steps right after caseTypeStatement.
                if (result == null) result = caseNamedMapStructureStatement(typeStatement);
                if (result == null) result = caseMapStructureStatement(typeStatement);
                if (result == null) result = caseBlockOpenStatement(typeStatement);
                if (result == null) result = caseIIntegrity(typeStatement);
                if (result == null) result = caseStatement(typeStatement);
                if (result == null) result = caseSyntaxNode(typeStatement);
                if (result == null) result = caseIVisitableGpStatement(typeStatement);
                if (result == null) result = caseETypedRegion(typeStatement);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 17: {
                SimpleTypeMsgStatement simpleTypeMsgStatement = (SimpleTypeMsgStatement)theEObject;
                Object result = caseSimpleTypeMsgStatement(simpleTypeMsgStatement);
                // caseTypeStatement is tried before the message and mappable handlers. One
                // override there covers branches 16, 17 and 18.
                if (result == null) result = caseTypeStatement(simpleTypeMsgStatement);
                if (result == null) result = caseIMsgStatement(simpleTypeMsgStatement);
                if (result == null) result = caseIMappableStatement(simpleTypeMsgStatement);
                if (result == null) result = caseNamedMapStructureStatement(simpleTypeMsgStatement);
                if (result == null) result = caseMapStructureStatement(simpleTypeMsgStatement);
                if (result == null) result = caseBlockOpenStatement(simpleTypeMsgStatement);
                if (result == null) result = caseIIntegrity(simpleTypeMsgStatement);
                if (result == null) result = caseStatement(simpleTypeMsgStatement);
                if (result == null) result = caseSyntaxNode(simpleTypeMsgStatement);
                if (result == null) result = caseIVisitableGpStatement(simpleTypeMsgStatement);
                if (result == null) result = caseETypedRegion(simpleTypeMsgStatement);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 18: {
                ComplexTypeMsgStatement complexTypeMsgStatement = (ComplexTypeMsgStatement)theEObject;
                Object result = caseComplexTypeMsgStatement(complexTypeMsgStatement);
                // Same order as branch 17. Simple and complex type statements differ only in their
                // first handler.
                if (result == null) result = caseTypeStatement(complexTypeMsgStatement);
                if (result == null) result = caseIMsgStatement(complexTypeMsgStatement);
                if (result == null) result = caseIMappableStatement(complexTypeMsgStatement);
                if (result == null) result = caseNamedMapStructureStatement(complexTypeMsgStatement);
                if (result == null) result = caseMapStructureStatement(complexTypeMsgStatement);
                if (result == null) result = caseBlockOpenStatement(complexTypeMsgStatement);
                if (result == null) result = caseIIntegrity(complexTypeMsgStatement);
                if (result == null) result = caseStatement(complexTypeMsgStatement);
                if (result == null) result = caseSyntaxNode(complexTypeMsgStatement);
                if (result == null) result = caseIVisitableGpStatement(complexTypeMsgStatement);
                if (result == null) result = caseETypedRegion(complexTypeMsgStatement);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // IDs outside 0 to 18 go straight to defaultCase without any cast.
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Reached only from branch 0. Returning null lets dispatch continue to caseMapPathSegment.
     */
    public Object caseMsgPathComponent(MsgPathComponent object) {
        return null;
    }

    /**
     * Reached only from branch 1. Null passes control to caseWildcardStatement.
     */
    public Object caseWildcardMsgStatement(WildcardMsgStatement object) {
        return null;
    }

    /**
     * Reached only from branch 2. Null passes control to caseWildcardStatement.
     */
    public Object caseWildcardAttributeMsgStatement(WildcardAttributeMsgStatement object) {
        return null;
    }

    /**
     * Reached only from branch 3. Null passes control to caseAbstractTargetMapStatement.
     */
    public Object caseMsgTargetMapStatement(MsgTargetMapStatement object) {
        return null;
    }

    /**
     * Reached only from branch 4. Null passes control to caseEParameter.
     */
    public Object caseMsgTargetMapRoot(MsgTargetMapRoot object) {
        return null;
    }

    /**
     * Reached only from branch 5. Null passes control to caseEParameter.
     */
    public Object caseMsgSourceMapRoot(MsgSourceMapRoot object) {
        return null;
    }

    /**
     * Reached only from branch 6. Null passes control to caseMappableHandle.
     */
    public Object caseMessageHandle(MessageHandle object) {
        return null;
    }

    /**
     * Reached from branches 1, 2, 3, 7, 11, 12, 17 and 18. A non-null override answers for all
     * message statement kinds whose more specific handlers return null.
     */
    public Object caseIMsgStatement(IMsgStatement object) {
        return null;
    }

    /**
     * Reached only from branch 8. Null passes control to caseIMapStatementVisitor.
     */
    public Object caseIMsgMapStatementVisitor(IMsgMapStatementVisitor object) {
        return null;
    }

    /**
     * Reached only from branch 9. Null passes control to caseIMapRootVisitor.
     */
    public Object caseIMsgMapRootVisitor(IMsgMapRootVisitor object) {
        return null;
    }

    /**
     * Reached from branches 4, 5 and 10. In 4 and 5 it comes after caseEParameter and the
     * root-specific handler.
     */
    public Object caseIMsgMapRoot(IMsgMapRoot object) {
        return null;
    }

    /**
     * Reached only from branch 11. Null passes control to caseNamedMapStructureStatement.
     */
    public Object caseElementMsgStatement(ElementMsgStatement object) {
        return null;
    }

    /**
     * Reached only from branch 12. Null passes control to caseNamedMapStructureStatement.
     */
    public Object caseAttributeMsgStatement(AttributeMsgStatement object) {
        return null;
    }

    /**
     * Reached only from branch 13. Null goes straight to defaultCase.
     */
    public Object caseMsgMappable(MsgMappable object) {
        return null;
    }

    /**
     * Reached only from branch 14. Null goes straight to defaultCase.
     */
    public Object caseAssemblyHeader(AssemblyHeader object) {
        return null;
    }

    /**
     * Reached from branches 1, 2 and 15, second in the chain for the two message wildcard kinds.
     */
    public Object caseWildcardStatement(WildcardStatement object) {
        return null;
    }

    /**
     * Reached from branches 16, 17 and 18. In 17 and 18 it follows the simple or complex type
     * handler.
     */
    public Object caseTypeStatement(TypeStatement object) {
        return null;
    }

    /**
     * Reached only from branch 17. Null passes control to caseTypeStatement.
     */
    public Object caseSimpleTypeMsgStatement(SimpleTypeMsgStatement object) {
        return null;
    }

    /**
     * Reached only from branch 18. Null passes control to caseTypeStatement.
     */
    public Object caseComplexTypeMsgStatement(ComplexTypeMsgStatement object) {
        return null;
    }

    /**
     * Takes an ITypedRegion and is the last handler before defaultCase in branches 0, 1, 2, 3, 11,
     * 12, 15, 16, 17 and 18.
     */
    public Object caseETypedRegion(ITypedRegion object) {
        return null;
    }

    /**
     * Reached from the same ten branches as caseETypedRegion, always just before it.
     */
    public Object caseSyntaxNode(SyntaxNode object) {
        return null;
    }

    /**
     * Reached only from branch 0, between caseMsgPathComponent and caseSyntaxNode.
     */
    public Object caseMapPathSegment(MapPathSegment object) {
        return null;
    }

    /**
     * Reached from branches 1, 2, 3, 11, 12, 15, 16, 17 and 18, just after caseSyntaxNode.
     */
    public Object caseIVisitableGpStatement(IVisitableGpStatement object) {
        return null;
    }

    /**
     * Reached from the same nine statement branches, ahead of caseSyntaxNode.
     */
    public Object caseStatement(Statement object) {
        return null;
    }

    /**
     * Reached from the nine statement branches, right after caseMapStructureStatement.
     */
    public Object caseBlockOpenStatement(BlockOpenStatement object) {
        return null;
    }

    /**
     * Reached from the nine statement branches, between caseBlockOpenStatement and caseStatement.
     */
    public Object caseIIntegrity(IIntegrity object) {
        return null;
    }

    /**
     * Reached from the nine statement branches. In each it follows every message-specific and
     * named-structure step.
     */
    public Object caseMapStructureStatement(MapStructureStatement object) {
        return null;
    }

    /**
     * Reached from branches 1, 2, 11, 12, 17 and 18 only. Target map, plain wildcard and plain
     * type statements never call it.
     */
    public Object caseIMappableStatement(IMappableStatement object) {
        return null;
    }

    /**
     * Reached only from branch 3, right after caseMsgTargetMapStatement.
     */
    public Object caseAbstractTargetMapStatement(AbstractTargetMapStatement object) {
        return null;
    }

    /**
     * Reached from branches 4, 5 and 6 as the most general EMF handler, last before defaultCase.
     */
    public Object caseEModelElement(EModelElement object) {
        return null;
    }

    /**
     * Reached from branches 4, 5 and 6, always before caseEModelElement.
     */
    public Object caseENamedElement(ENamedElement object) {
        return null;
    }

    /**
     * Reached from branches 4 and 5 only, after caseIMsgMapRoot.
     */
    public Object caseETypedElement(ETypedElement object) {
        return null;
    }

    /**
     * Reached from branches 4 and 5, second in the chain. It runs before the target, source and
     * map-root handlers.
     */
    public Object caseEParameter(EParameter object) {
        return null;
    }

    /**
     * Reached from branches 4 and 5, between caseENamedElement and caseEModelElement.
     */
    public Object caseIVisitableMapRoot(IVisitableMapRoot object) {
        return null;
    }

    /**
     * Reached from branches 4 and 5, after caseETypedElement.
     */
    public Object caseMapRoot(MapRoot object) {
        return null;
    }

    /**
     * Reached only from branch 4, after caseEParameter.
     */
    public Object caseTargetRoot(TargetRoot object) {
        return null;
    }

    /**
     * Reached only from branch 5, after caseEParameter.
     */
    public Object caseSourceRoot(SourceRoot object) {
        return null;
    }

    /**
     * Reached only from branch 6, after caseMappableHandle.
     */
    public Object caseEClassifier(EClassifier object) {
        return null;
    }

    /**
     * Reached only from branch 6, second in its chain.
     */
    public Object caseMappableHandle(MappableHandle object) {
        return null;
    }

    /**
     * Reached only from branch 8, as the last handler before defaultCase.
     */
    public Object caseIGpStatementVisitor(IGpStatementVisitor object) {
        return null;
    }

    /**
     * Reached only from branch 8, between the message and general visitor handlers.
     */
    public Object caseIMapStatementVisitor(IMapStatementVisitor object) {
        return null;
    }

    /**
     * Reached only from branch 9, just before defaultCase.
     */
    public Object caseIMapRootVisitor(IMapRootVisitor object) {
        return null;
    }

    /**
     * Reached from branches 11, 12, 16, 17 and 18. In 17 and 18 it comes after caseIMsgStatement
     * and caseIMappableStatement.
     */
    public Object caseNamedMapStructureStatement(NamedMapStructureStatement object) {
        return null;
    }

    /**
     * Ends every branch and also handles unknown IDs and foreign classes with no supertypes.
     * Because it returns null too, doSwitch yields null whenever no override answers.
     */
    public Object defaultCase(EObject object) {
        return null;
    }

}
