package com.ibm.etools.iseries.dds.dom.util;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.CompileError;
import com.ibm.etools.iseries.dds.dom.DBReference;
import com.ibm.etools.iseries.dds.dom.DdsComment;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.ErrorContainer;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.INamedDdsElement;
import com.ibm.etools.iseries.dds.dom.ISeriesMemberInfo;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.InheritedLength;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.LocalFileInfo;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.Reference;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.SourceReference;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.ibm.etools.iseries.dds.dom.DomPackage
 */
public class DomAdapterFactory extends AdapterFactoryImpl {
    public static final String copyright = "© Copyright Sample Software 2003, 2007. All rights reserved.";
    
    /**
     * The cached model package.
     */
    protected static DomPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     */
    public DomAdapterFactory() {
        // modelPackage is static and shared by every instance, so it is set only once. Assigning
        // it again would store the same DomPackage.eINSTANCE, so concurrent first constructions do
        // no harm beyond a repeated write.
        if (modelPackage == null) {
            modelPackage = DomPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object. This implementation returns
     * <code>true</code> if the object is either the model's package or is an instance object of the model.
     * @return whether this factory is applicable for the type of the object.
     */
    public boolean isFactoryForType(Object object) {
        // This compares object identity, not equality. Only the DomPackage singleton itself counts
        // as this factory's package.
        if (object == modelPackage) {
            return true;
        }
        // Any object that is not an EObject, including null, falls through to false. That is
        // because only an EObject exposes eClass() to check its package.
        if (object instanceof EObject) {
            // The test uses the EClass's declaring package, not Java instanceof. An object whose
            // EClass is defined in another EPackage is rejected even if its Java class implements
            // a DOM interface.
            if (((EObject) object).eClass().getEPackage() == modelPackage) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     */
    protected DomSwitch modelSwitch = new DomSwitch() {
        // Every case ignores its argument and calls a parameterless create method. The adapter
        // chosen depends only on the model type, never on the state of the instance. A subclass
        // that needs the target must get it from the adapter's own setTarget handling, not from
        // these methods.
        @Override
        public Object caseFileLevel(FileLevel object) {
            return createFileLevelAdapter();
        }
        @Override
        public Object caseRecord(Record object) {
            return createRecordAdapter();
        }
        @Override
        public Object caseNamedField(NamedField object) {
            return createNamedFieldAdapter();
        }
        @Override
        public Object caseKeyword(Keyword object) {
            return createKeywordAdapter();
        }
        @Override
        public Object caseKeywordContainer(KeywordContainer object) {
            return createKeywordContainerAdapter();
        }
        @Override
        public Object caseDdsComment(DdsComment object) {
            return createDdsCommentAdapter();
        }
        @Override
        public Object caseKeywordParmComposite(KeywordParmComposite object) {
            return createKeywordParmCompositeAdapter();
        }
        @Override
        public Object caseParmLeaf(ParmLeaf object) {
            return createParmLeafAdapter();
        }
        @Override
        public Object caseCommentContainer(CommentContainer object) {
            return createCommentContainerAdapter();
        }
        @Override
        public Object caseSpecialComment(SpecialComment object) {
            return createSpecialCommentAdapter();
        }
        @Override
        public Object caseAnnotationContainer(AnnotationContainer object) {
            return createAnnotationContainerAdapter();
        }
        @Override
        public Object caseDBReference(DBReference object) {
            return createDBReferenceAdapter();
        }
        @Override
        public Object caseLength(Length object) {
            return createLengthAdapter();
        }
        @Override
        public Object caseField(Field object) {
            return createFieldAdapter();
        }
        @Override
        public Object caseDdsModel(DdsModel object) {
            return createDdsModelAdapter();
        }
        @Override
        public Object caseObjectName(ObjectName object) {
            return createObjectNameAdapter();
        }
        @Override
        public Object caseDdsStatement(DdsStatement object) {
            return createDdsStatementAdapter();
        }
        @Override
        public Object caseDdsLine(DdsLine object) {
            return createDdsLineAdapter();
        }
        @Override
        public Object caseLineContainer(LineContainer object) {
            return createLineContainerAdapter();
        }
        @Override
        public Object caseSourceLocation(SourceLocation object) {
            return createSourceLocationAdapter();
        }
        @Override
        public Object caseIVisitableDdsElement(IVisitableDdsElement object) {
            return createIVisitableDdsElementAdapter();
        }
        // IDdsElement, IVisitableDdsElement, IValidatableDdsElement, INamedDdsElement and
        // ISourceLocatable are interfaces that many concrete types share. An override of their
        // create methods can serve any type that reaches these cases through the switch.
        @Override
        public Object caseIDdsElement(IDdsElement object) {
            return createIDdsElementAdapter();
        }
        @Override
        public Object caseIValidatableDdsElement(IValidatableDdsElement object) {
            return createIValidatableDdsElementAdapter();
        }
        @Override
        public Object caseINamedDdsElement(INamedDdsElement object) {
            return createINamedDdsElementAdapter();
        }
        @Override
        public Object caseReservedWordParm(ReservedWordParm object) {
            return createReservedWordParmAdapter();
        }
        @Override
        public Object caseReference(Reference object) {
            return createReferenceAdapter();
        }
        @Override
        public Object caseLineSegment(LineSegment object) {
            return createLineSegmentAdapter();
        }
        @Override
        public Object caseInheritedLength(InheritedLength object) {
            return createInheritedLengthAdapter();
        }
        @Override
        public Object caseParmExpression(ParmExpression object) {
            return createParmExpressionAdapter();
        }
        @Override
        public Object caseLocalFileInfo(LocalFileInfo object) {
            return createLocalFileInfoAdapter();
        }
        @Override
        public Object caseSourceFileInfo(SourceFileInfo object) {
            return createSourceFileInfoAdapter();
        }
        @Override
        public Object caseISeriesMemberInfo(ISeriesMemberInfo object) {
            return createISeriesMemberInfoAdapter();
        }
        @Override
        public Object caseParmContainer(ParmContainer object) {
            return createParmContainerAdapter();
        }
        @Override
        public Object caseSourceReference(SourceReference object) {
            return createSourceReferenceAdapter();
        }
        @Override
        public Object caseErrorContainer(ErrorContainer object) {
            return createErrorContainerAdapter();
        }
        @Override
        public Object caseCompileError(CompileError object) {
            return createCompileErrorAdapter();
        }
        @Override
        public Object caseISourceLocatable(ISourceLocatable object) {
            return createISourceLocatableAdapter();
        }
        // AnnotationPersister comes from the annotation subpackage but is dispatched through the
        // same switch as the core DOM types. Its adapter method follows the same null-by-default
        // rule.
        @Override
        public Object caseAnnotationPersister(AnnotationPersister object) {
            return createAnnotationPersisterAdapter();
        }
        // defaultCase is reached for objects that match none of the typed cases above. Returning
        // null from createEObjectAdapter means such objects get no adapter unless a subclass
        // overrides it.
        @Override
        public Object defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code> by delegating to the model switch.
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     */
    public Adapter createAdapter(Notifier target) {
        // The target must be an EObject. Any other Notifier fails this cast with a
        // ClassCastException before the switch runs. The cast to Adapter is also unchecked, so
        // every create method must return an Adapter or null.
        return (Adapter) modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Creates a new adapter for an object of class '{@link FileLevel <em>File Level</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see FileLevel
     */
    public Adapter createFileLevelAdapter() {
        // Each create method returns null here, so this factory produces no adapters by itself. A
        // subclass overrides only the methods for the types it wants to observe. Null passes
        // through createAdapter's cast unchanged, and the caller treats it as no adapter.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link Record <em>Record</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see Record
     */
    public Adapter createRecordAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link NamedField <em>Named Field</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see NamedField
     */
    public Adapter createNamedFieldAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link Keyword <em>Keyword</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see Keyword
     */
    public Adapter createKeywordAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link KeywordContainer <em>Keyword Container</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see KeywordContainer
     */
    public Adapter createKeywordContainerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link DdsComment <em>Comment</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see DdsComment
     */
    public Adapter createDdsCommentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link KeywordParmComposite <em>Keyword Parm Composite</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see KeywordParmComposite
     */
    public Adapter createKeywordParmCompositeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link ParmLeaf <em>Parm Leaf</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see ParmLeaf
     */
    public Adapter createParmLeafAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link CommentContainer <em>Comment Container</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see CommentContainer
     */
    public Adapter createCommentContainerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link SpecialComment <em>Special Comment</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see SpecialComment
     */
    public Adapter createSpecialCommentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link AnnotationContainer <em>Annotation Container</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see AnnotationContainer
     */
    public Adapter createAnnotationContainerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link DBReference <em>DB Reference</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see DBReference
     */
    public Adapter createDBReferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link Length <em>Length</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see Length
     */
    public Adapter createLengthAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link Field <em>Field</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see Field
     */
    public Adapter createFieldAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link DdsModel <em>Model</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see DdsModel
     */
    public Adapter createDdsModelAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link ObjectName <em>Object Name</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see ObjectName
     */
    public Adapter createObjectNameAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link DdsStatement <em>Statement</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see DdsStatement
     */
    public Adapter createDdsStatementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link DdsLine <em>Line</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see DdsLine
     */
    public Adapter createDdsLineAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link LineContainer <em>Line Container</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see LineContainer
     */
    public Adapter createLineContainerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link SourceLocation <em>Source Location</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see SourceLocation
     */
    public Adapter createSourceLocationAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link IVisitableDdsElement <em>IVisitable Dds Element</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see IVisitableDdsElement
     */
    public Adapter createIVisitableDdsElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link IDdsElement <em>IDds Element</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see IDdsElement
     */
    public Adapter createIDdsElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link IValidatableDdsElement <em>IValidatable Dds Element</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see IValidatableDdsElement
     */
    public Adapter createIValidatableDdsElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link INamedDdsElement <em>INamed Dds Element</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see INamedDdsElement
     */
    public Adapter createINamedDdsElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link ReservedWordParm <em>Reserved Word Parm</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see ReservedWordParm
     */
    public Adapter createReservedWordParmAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link Reference <em>Reference</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see Reference
     */
    public Adapter createReferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link LineSegment <em>Line Segment</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see LineSegment
     */
    public Adapter createLineSegmentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link InheritedLength <em>Inherited Length</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see InheritedLength
     */
    public Adapter createInheritedLengthAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link ParmExpression <em>Parm Expression</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see ParmExpression
     */
    public Adapter createParmExpressionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link LocalFileInfo <em>Local File Info</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see LocalFileInfo
     */
    public Adapter createLocalFileInfoAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link SourceFileInfo <em>Source File Info</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see SourceFileInfo
     */
    public Adapter createSourceFileInfoAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link ISeriesMemberInfo <em>ISeries Member Info</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see ISeriesMemberInfo
     */
    public Adapter createISeriesMemberInfoAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link ParmContainer <em>Parm Container</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see ParmContainer
     */
    public Adapter createParmContainerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link SourceReference <em>Source Reference</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see SourceReference
     */
    public Adapter createSourceReferenceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link ErrorContainer <em>Error Container</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see ErrorContainer
     */
    public Adapter createErrorContainerAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link CompileError <em>Compile Error</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see CompileError
     */
    public Adapter createCompileErrorAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link ISourceLocatable <em>ISource Locatable</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see ISourceLocatable
     */
    public Adapter createISourceLocatableAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link AnnotationPersister <em>Annotation Persister</em>}'. This default
     * implementation returns null.
     * @return the new adapter.
     * @see AnnotationPersister
     */
    public Adapter createAnnotationPersisterAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. This default implementation returns null.
     * @return the new adapter.
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
