/*
 * Creates EMF adapters for objects of the message mapping model by sending each target through a
 * type switch to a create method for the type that matched. createAdapter hands the target to
 * modelSwitch, where each case method delegates to one create method, and defaultCase catches
 * anything no case matched. Every create method here returns null, so this class produces no
 * adapters by itself; a subclass overrides the create methods for the types it wants to adapt.
 * modelPackage is shared by all instances and is filled in by the first constructor call.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.jface.text.ITypedRegion;

public class MsgAdapterFactory extends AdapterFactoryImpl {
    
    /**
     * This field is static, so every instance shares it; it stays null until the first factory is
     * constructed, and later constructors leave it unchanged.
     */
    protected static MsgPackage modelPackage;

    public MsgAdapterFactory() {
        // The null check makes the assignment happen once; the field always ends up holding
        // MsgPackage.eINSTANCE.
        if (modelPackage == null) {
            modelPackage = MsgPackage.eINSTANCE;
        }
    }

    public boolean isFactoryForType(Object object) {
        // The package object itself counts as a supported type, and so does any model object whose
        // EClass belongs to this package by identity; objects from other packages and non-EObject
        // values return false.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * Each case method only forwards to its create method and ignores its argument, so the adapter
     * that gets built depends only on which type the switch matched.
     */
    protected MsgSwitch modelSwitch =
        new MsgSwitch() {
            // The cases for the message package's own types come first, followed by cases for
            // types from the map language, general language, Ecore and JFace packages.
            public Object caseMsgPathComponent(MsgPathComponent object) {
                return createMsgPathComponentAdapter();
            }
            public Object caseWildcardMsgStatement(WildcardMsgStatement object) {
                return createWildcardMsgStatementAdapter();
            }
            public Object caseWildcardAttributeMsgStatement(WildcardAttributeMsgStatement object) {
                return createWildcardAttributeMsgStatementAdapter();
            }
            public Object caseMsgTargetMapStatement(MsgTargetMapStatement object) {
                return createMsgTargetMapStatementAdapter();
            }
            public Object caseMsgTargetMapRoot(MsgTargetMapRoot object) {
                return createMsgTargetMapRootAdapter();
            }
            public Object caseMsgSourceMapRoot(MsgSourceMapRoot object) {
                return createMsgSourceMapRootAdapter();
            }
            public Object caseMessageHandle(MessageHandle object) {
                return createMessageHandleAdapter();
            }
            // Interface types such as IMsgStatement and the visitor interfaces have their own
            // cases, so objects implementing them can also be adapted through the matching hooks.
            public Object caseIMsgStatement(IMsgStatement object) {
                return createIMsgStatementAdapter();
            }
            public Object caseIMsgMapStatementVisitor(IMsgMapStatementVisitor object) {
                return createIMsgMapStatementVisitorAdapter();
            }
            public Object caseIMsgMapRootVisitor(IMsgMapRootVisitor object) {
                return createIMsgMapRootVisitorAdapter();
            }
            public Object caseIMsgMapRoot(IMsgMapRoot object) {
                return createIMsgMapRootAdapter();
            }
            public Object caseElementMsgStatement(ElementMsgStatement object) {
                return createElementMsgStatementAdapter();
            }
            public Object caseAttributeMsgStatement(AttributeMsgStatement object) {
                return createAttributeMsgStatementAdapter();
            }
            public Object caseMsgMappable(MsgMappable object) {
                return createMsgMappableAdapter();
            }
            public Object caseAssemblyHeader(AssemblyHeader object) {
                return createAssemblyHeaderAdapter();
            }
            public Object caseWildcardStatement(WildcardStatement object) {
                return createWildcardStatementAdapter();
            }
            public Object caseTypeStatement(TypeStatement object) {
                return createTypeStatementAdapter();
            }
            public Object caseSimpleTypeMsgStatement(SimpleTypeMsgStatement object) {
                return createSimpleTypeMsgStatementAdapter();
            }
            public Object caseComplexTypeMsgStatement(ComplexTypeMsgStatement object) {
                return createComplexTypeMsgStatementAdapter();
            }
            // This case takes a JFace ITypedRegion rather than a model class; like the others, it
            // returns whatever createETypedRegionAdapter gives.
            public Object caseETypedRegion(ITypedRegion object) {
                return createETypedRegionAdapter();
            }
            public Object caseSyntaxNode(SyntaxNode object) {
                return createSyntaxNodeAdapter();
            }
            public Object caseMapPathSegment(MapPathSegment object) {
                return createMapPathSegmentAdapter();
            }
            public Object caseIVisitableGpStatement(IVisitableGpStatement object) {
                return createIVisitableGpStatementAdapter();
            }
            public Object caseStatement(Statement object) {
                return createStatementAdapter();
            }
            public Object caseBlockOpenStatement(BlockOpenStatement object) {
                return createBlockOpenStatementAdapter();
            }
            public Object caseIIntegrity(IIntegrity object) {
                return createIIntegrityAdapter();
            }
            public Object caseMapStructureStatement(MapStructureStatement object) {
                return createMapStructureStatementAdapter();
            }
            public Object caseIMappableStatement(IMappableStatement object) {
                return createIMappableStatementAdapter();
            }
            public Object caseAbstractTargetMapStatement(AbstractTargetMapStatement object) {
                return createAbstractTargetMapStatementAdapter();
            }
            // These Ecore cases apply to model objects whose types inherit from the Ecore
            // metamodel classes named in them.
            public Object caseEModelElement(EModelElement object) {
                return createEModelElementAdapter();
            }
            public Object caseENamedElement(ENamedElement object) {
                return createENamedElementAdapter();
            }
            public Object caseETypedElement(ETypedElement object) {
                return createETypedElementAdapter();
            }
            public Object caseEParameter(EParameter object) {
                return createEParameterAdapter();
            }
            public Object caseIVisitableMapRoot(IVisitableMapRoot object) {
                return createIVisitableMapRootAdapter();
            }
            public Object caseMapRoot(MapRoot object) {
                return createMapRootAdapter();
            }
            public Object caseTargetRoot(TargetRoot object) {
                return createTargetRootAdapter();
            }
            public Object caseSourceRoot(SourceRoot object) {
                return createSourceRootAdapter();
            }
            public Object caseEClassifier(EClassifier object) {
                return createEClassifierAdapter();
            }
            public Object caseMappableHandle(MappableHandle object) {
                return createMappableHandleAdapter();
            }
            public Object caseIGpStatementVisitor(IGpStatementVisitor object) {
                return createIGpStatementVisitorAdapter();
            }
            public Object caseIMapStatementVisitor(IMapStatementVisitor object) {
                return createIMapStatementVisitorAdapter();
            }
            public Object caseIMapRootVisitor(IMapRootVisitor object) {
                return createIMapRootVisitorAdapter();
            }
            public Object caseNamedMapStructureStatement(NamedMapStructureStatement object) {
                return createNamedMapStructureStatementAdapter();
            }
            // Reached when no more specific case matched; it returns createEObjectAdapter, which
            // is also null here.
            public Object defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * The target must be an EObject, because the cast throws ClassCastException otherwise; the
     * result is null unless a subclass has overridden the matched create method to return an
     * adapter.
     */
    public Adapter createAdapter(Notifier target) {
        return (Adapter)modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Each create method below is a hook that returns null by default; overriding one makes
     * createAdapter return that adapter for objects the switch sends to the matching case.
     */
    public Adapter createMsgPathComponentAdapter() {
        return null;
    }

    /**
     * Overriding this hook adapts wildcard message statements, the objects whose EClass is
     * WILDCARD_MSG_STATEMENT.
     */
    public Adapter createWildcardMsgStatementAdapter() {
        return null;
    }

    public Adapter createWildcardAttributeMsgStatementAdapter() {
        return null;
    }

    /**
     * Hook for target map statements, reached through caseMsgTargetMapStatement.
     */
    public Adapter createMsgTargetMapStatementAdapter() {
        return null;
    }

    public Adapter createMsgTargetMapRootAdapter() {
        return null;
    }

    public Adapter createMsgSourceMapRootAdapter() {
        return null;
    }

    public Adapter createMessageHandleAdapter() {
        return null;
    }

    public Adapter createIMsgStatementAdapter() {
        return null;
    }

    public Adapter createIMsgMapStatementVisitorAdapter() {
        return null;
    }

    public Adapter createIMsgMapRootVisitorAdapter() {
        return null;
    }

    public Adapter createIMsgMapRootAdapter() {
        return null;
    }

    public Adapter createElementMsgStatementAdapter() {
        return null;
    }

    public Adapter createAttributeMsgStatementAdapter() {
        return null;
    }

    public Adapter createMsgMappableAdapter() {
        return null;
    }

    public Adapter createAssemblyHeaderAdapter() {
        return null;
    }

    /**
     * Hook for the wildcard statement base type, reached through caseWildcardStatement.
     */
    public Adapter createWildcardStatementAdapter() {
        return null;
    }

    public Adapter createTypeStatementAdapter() {
        return null;
    }

    public Adapter createSimpleTypeMsgStatementAdapter() {
        return null;
    }

    public Adapter createComplexTypeMsgStatementAdapter() {
        return null;
    }

    public Adapter createETypedRegionAdapter() {
        return null;
    }

    /**
     * The hooks from here down to createNamedMapStructureStatementAdapter cover types from outside
     * the message package, matching the later cases in the switch.
     */
    public Adapter createSyntaxNodeAdapter() {
        return null;
    }

    public Adapter createMapPathSegmentAdapter() {
        return null;
    }

    public Adapter createIVisitableGpStatementAdapter() {
        return null;
    }

    public Adapter createStatementAdapter() {
        return null;
    }

    public Adapter createBlockOpenStatementAdapter() {
        return null;
    }

    public Adapter createIIntegrityAdapter() {
        return null;
    }

    public Adapter createMapStructureStatementAdapter() {
        return null;
    }

    public Adapter createIMappableStatementAdapter() {
        return null;
    }

    public Adapter createAbstractTargetMapStatementAdapter() {
        return null;
    }

    /**
     * The Ecore hooks return null like the rest; overriding them affects any model object that the
     * switch sends to an Ecore case.
     */
    public Adapter createEModelElementAdapter() {
        return null;
    }

    public Adapter createENamedElementAdapter() {
        return null;
    }

    public Adapter createETypedElementAdapter() {
        return null;
    }

    public Adapter createEParameterAdapter() {
        return null;
    }

    /**
     * The map root hooks pair with the map root, target root and source root cases in the switch.
     */
    public Adapter createIVisitableMapRootAdapter() {
        return null;
    }

    public Adapter createMapRootAdapter() {
        return null;
    }

    public Adapter createTargetRootAdapter() {
        return null;
    }

    public Adapter createSourceRootAdapter() {
        return null;
    }

    public Adapter createEClassifierAdapter() {
        return null;
    }

    public Adapter createMappableHandleAdapter() {
        return null;
    }

    /**
     * Visitor interface hooks; overriding these lets an object that implements a visitor interface
     * be adapted.
     */
    public Adapter createIGpStatementVisitorAdapter() {
        return null;
    }

    public Adapter createIMapStatementVisitorAdapter() {
        return null;
    }

    public Adapter createIMapRootVisitorAdapter() {
        return null;
    }

    public Adapter createNamedMapStructureStatementAdapter() {
        return null;
    }

    /**
     * Used by the switch's default case; returning null here means that objects matching no other
     * case get no adapter.
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
