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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the call
 * {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the inheritance hierarchy until a non-null result is
 * returned, which is the result of the switch. <!-- end-user-doc -->
 * @see com.ibm.etools.iseries.dds.dom.DomPackage
 * @generated
 */
public class DomSwitch {
    public static final String copyright = "\u00a9 Copyright Example Corp 2003, 2007. All rights reserved.";

    /**
     * The cached model package
     * @generated
     */
    protected static DomPackage modelPackage;

    /**
     * Creates an instance of the switch.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DomSwitch() {
        if (modelPackage == null) {
            modelPackage = DomPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public Object doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected Object doSwitch(EClass theEClass, EObject theEObject) {
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            List eSuperTypes = theEClass.getESuperTypes();
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(
                (EClass) eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected Object doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {

        case 0:
        {
            FileLevel fileLevel = (FileLevel) theEObject;
            Object result = caseFileLevel(fileLevel);
            if (result == null)
                result = caseDdsStatement(fileLevel);
            if (result == null)
                result = caseIVisitableDdsElement(fileLevel);
            if (result == null)
                result = caseIValidatableDdsElement(fileLevel);
            if (result == null)
                result = caseIDdsElement(fileLevel);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 1:
        {
            Record record = (Record) theEObject;
            Object result = caseRecord(record);
            if (result == null)
                result = caseDdsStatement(record);
            if (result == null)
                result = caseINamedDdsElement(record);
            if (result == null)
                result = caseIVisitableDdsElement(record);
            if (result == null)
                result = caseIDdsElement(record);
            if (result == null)
                result = caseIValidatableDdsElement(record);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 2:
        {
            NamedField namedField = (NamedField) theEObject;
            Object result = caseNamedField(namedField);
            if (result == null)
                result = caseField(namedField);
            if (result == null)
                result = caseINamedDdsElement(namedField);
            if (result == null)
                result = caseDdsStatement(namedField);
            if (result == null)
                result = caseIDdsElement(namedField);
            if (result == null)
                result = caseIVisitableDdsElement(namedField);
            if (result == null)
                result = caseIValidatableDdsElement(namedField);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 3:
        {
            Keyword keyword = (Keyword) theEObject;
            Object result = caseKeyword(keyword);
            if (result == null)
                result = caseParmContainer(keyword);
            if (result == null)
                result = caseINamedDdsElement(keyword);
            if (result == null)
                result = caseKeywordParmComposite(keyword);
            if (result == null)
                result = caseIDdsElement(keyword);
            if (result == null)
                result = caseIVisitableDdsElement(keyword);
            if (result == null)
                result = caseISourceLocatable(keyword);
            if (result == null)
                result = caseIValidatableDdsElement(keyword);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 4:
        {
            KeywordContainer keywordContainer = (KeywordContainer) theEObject;
            Object result = caseKeywordContainer(keywordContainer);
            if (result == null)
                result = caseIVisitableDdsElement(keywordContainer);
            if (result == null)
                result = caseIValidatableDdsElement(keywordContainer);
            if (result == null)
                result = caseIDdsElement(keywordContainer);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 5:
        {
            DdsComment ddsComment = (DdsComment) theEObject;
            Object result = caseDdsComment(ddsComment);
            if (result == null)
                result = caseIVisitableDdsElement(ddsComment);
            if (result == null)
                result = caseIValidatableDdsElement(ddsComment);
            if (result == null)
                result = caseIDdsElement(ddsComment);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 6:
        {
            KeywordParmComposite keywordParmComposite = (KeywordParmComposite) theEObject;
            Object result = caseKeywordParmComposite(keywordParmComposite);
            if (result == null)
                result = caseIVisitableDdsElement(keywordParmComposite);
            if (result == null)
                result = caseISourceLocatable(keywordParmComposite);
            if (result == null)
                result = caseIValidatableDdsElement(keywordParmComposite);
            if (result == null)
                result = caseIDdsElement(keywordParmComposite);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 7:
        {
            ParmLeaf parmLeaf = (ParmLeaf) theEObject;
            Object result = caseParmLeaf(parmLeaf);
            if (result == null)
                result = caseKeywordParmComposite(parmLeaf);
            if (result == null)
                result = caseIVisitableDdsElement(parmLeaf);
            if (result == null)
                result = caseISourceLocatable(parmLeaf);
            if (result == null)
                result = caseIValidatableDdsElement(parmLeaf);
            if (result == null)
                result = caseIDdsElement(parmLeaf);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 8:
        {
            CommentContainer commentContainer = (CommentContainer) theEObject;
            Object result = caseCommentContainer(commentContainer);
            if (result == null)
                result = caseIVisitableDdsElement(commentContainer);
            if (result == null)
                result = caseIValidatableDdsElement(commentContainer);
            if (result == null)
                result = caseIDdsElement(commentContainer);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 9:
        {
            SpecialComment specialComment = (SpecialComment) theEObject;
            Object result = caseSpecialComment(specialComment);
            if (result == null)
                result = caseDdsComment(specialComment);
            if (result == null)
                result = caseAnnotationPersister(specialComment);
            if (result == null)
                result = caseIVisitableDdsElement(specialComment);
            if (result == null)
                result = caseIValidatableDdsElement(specialComment);
            if (result == null)
                result = caseIDdsElement(specialComment);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 10:
        {
            AnnotationContainer annotationContainer = (AnnotationContainer) theEObject;
            Object result = caseAnnotationContainer(annotationContainer);
            if (result == null)
                result = caseIVisitableDdsElement(annotationContainer);
            if (result == null)
                result = caseIValidatableDdsElement(annotationContainer);
            if (result == null)
                result = caseIDdsElement(annotationContainer);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 11:
        {
            DBReference dbReference = (DBReference) theEObject;
            Object result = caseDBReference(dbReference);
            if (result == null)
                result = caseReference(dbReference);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 12:
        {
            Length length = (Length) theEObject;
            Object result = caseLength(length);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 13:
        {
            Field field = (Field) theEObject;
            Object result = caseField(field);
            if (result == null)
                result = caseDdsStatement(field);
            if (result == null)
                result = caseIVisitableDdsElement(field);
            if (result == null)
                result = caseIValidatableDdsElement(field);
            if (result == null)
                result = caseIDdsElement(field);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 14:
        {
            DdsModel ddsModel = (DdsModel) theEObject;
            Object result = caseDdsModel(ddsModel);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 15:
        {
            ObjectName objectName = (ObjectName) theEObject;
            Object result = caseObjectName(objectName);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 16:
        {
            DdsStatement ddsStatement = (DdsStatement) theEObject;
            Object result = caseDdsStatement(ddsStatement);
            if (result == null)
                result = caseIVisitableDdsElement(ddsStatement);
            if (result == null)
                result = caseIValidatableDdsElement(ddsStatement);
            if (result == null)
                result = caseIDdsElement(ddsStatement);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 17:
        {
            DdsLine ddsLine = (DdsLine) theEObject;
            Object result = caseDdsLine(ddsLine);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 18:
        {
            LineContainer lineContainer = (LineContainer) theEObject;
            Object result = caseLineContainer(lineContainer);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 19:
        {
            SourceLocation sourceLocation = (SourceLocation) theEObject;
            Object result = caseSourceLocation(sourceLocation);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 20:
        {
            IVisitableDdsElement iVisitableDdsElement = (IVisitableDdsElement) theEObject;
            Object result = caseIVisitableDdsElement(iVisitableDdsElement);
            if (result == null)
                result = caseIValidatableDdsElement(iVisitableDdsElement);
            if (result == null)
                result = caseIDdsElement(iVisitableDdsElement);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 21:
        {
            IDdsElement iDdsElement = (IDdsElement) theEObject;
            Object result = caseIDdsElement(iDdsElement);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 22:
        {
            IValidatableDdsElement iValidatableDdsElement = (IValidatableDdsElement) theEObject;
            Object result = caseIValidatableDdsElement(iValidatableDdsElement);
            if (result == null)
                result = caseIDdsElement(iValidatableDdsElement);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 23:
        {
            INamedDdsElement iNamedDdsElement = (INamedDdsElement) theEObject;
            Object result = caseINamedDdsElement(iNamedDdsElement);
            if (result == null)
                result = caseIDdsElement(iNamedDdsElement);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 24:
        {
            ReservedWordParm reservedWordParm = (ReservedWordParm) theEObject;
            Object result = caseReservedWordParm(reservedWordParm);
            if (result == null)
                result = caseParmLeaf(reservedWordParm);
            if (result == null)
                result = caseKeywordParmComposite(reservedWordParm);
            if (result == null)
                result = caseIVisitableDdsElement(reservedWordParm);
            if (result == null)
                result = caseISourceLocatable(reservedWordParm);
            if (result == null)
                result = caseIValidatableDdsElement(reservedWordParm);
            if (result == null)
                result = caseIDdsElement(reservedWordParm);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 25:
        {
            Reference reference = (Reference) theEObject;
            Object result = caseReference(reference);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 26:
        {
            LineSegment lineSegment = (LineSegment) theEObject;
            Object result = caseLineSegment(lineSegment);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 27:
        {
            InheritedLength inheritedLength = (InheritedLength) theEObject;
            Object result = caseInheritedLength(inheritedLength);
            if (result == null)
                result = caseLength(inheritedLength);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 28:
        {
            ParmExpression parmExpression = (ParmExpression) theEObject;
            Object result = caseParmExpression(parmExpression);
            if (result == null)
                result = caseParmContainer(parmExpression);
            if (result == null)
                result = caseKeywordParmComposite(parmExpression);
            if (result == null)
                result = caseIVisitableDdsElement(parmExpression);
            if (result == null)
                result = caseISourceLocatable(parmExpression);
            if (result == null)
                result = caseIValidatableDdsElement(parmExpression);
            if (result == null)
                result = caseIDdsElement(parmExpression);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 29:
        {
            LocalFileInfo localFileInfo = (LocalFileInfo) theEObject;
            Object result = caseLocalFileInfo(localFileInfo);
            if (result == null)
                result = caseSourceFileInfo(localFileInfo);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 30:
        {
            SourceFileInfo sourceFileInfo = (SourceFileInfo) theEObject;
            Object result = caseSourceFileInfo(sourceFileInfo);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 31:
        {
            ISeriesMemberInfo iSeriesMemberInfo = (ISeriesMemberInfo) theEObject;
            Object result = caseISeriesMemberInfo(iSeriesMemberInfo);
            if (result == null)
                result = caseSourceFileInfo(iSeriesMemberInfo);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 32:
        {
            ParmContainer parmContainer = (ParmContainer) theEObject;
            Object result = caseParmContainer(parmContainer);
            if (result == null)
                result = caseKeywordParmComposite(parmContainer);
            if (result == null)
                result = caseIVisitableDdsElement(parmContainer);
            if (result == null)
                result = caseISourceLocatable(parmContainer);
            if (result == null)
                result = caseIValidatableDdsElement(parmContainer);
            if (result == null)
                result = caseIDdsElement(parmContainer);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 33:
        {
            SourceReference sourceReference = (SourceReference) theEObject;
            Object result = caseSourceReference(sourceReference);
            if (result == null)
                result = caseReference(sourceReference);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 34:
        {
            ErrorContainer errorContainer = (ErrorContainer) theEObject;
            Object result = caseErrorContainer(errorContainer);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 35:
        {
            CompileError compileError = (CompileError) theEObject;
            Object result = caseCompileError(compileError);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        case 36:
        {
            ISourceLocatable iSourceLocatable = (ISourceLocatable) theEObject;
            Object result = caseISourceLocatable(iSourceLocatable);
            if (result == null)
                result = defaultCase(theEObject);
            return result;
        }
        default:
            return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>File Level</em>'.
     * <!-- begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>File Level</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseFileLevel(FileLevel object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Record</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Record</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseRecord(Record object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Named Field</em>'. <!-- begin-user-doc
     * --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Named Field</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseNamedField(NamedField object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Keyword</em>'. <!-- begin-user-doc
     * --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Keyword</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseKeyword(Keyword object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Keyword Container</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Keyword Container</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseKeywordContainer(KeywordContainer object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Comment</em>'. <!-- begin-user-doc -->
     * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc
     * -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Comment</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseDdsComment(DdsComment object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Keyword Parm Composite</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Keyword Parm Composite</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseKeywordParmComposite(KeywordParmComposite object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Parm Leaf</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Parm Leaf</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseParmLeaf(ParmLeaf object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Comment Container</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Comment Container</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseCommentContainer(CommentContainer object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Special Comment</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Special Comment</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseSpecialComment(SpecialComment object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Annotation Container</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Annotation Container</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseAnnotationContainer(AnnotationContainer object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>DB Reference</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>DB Reference</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseDBReference(DBReference object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Length</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Length</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseLength(Length object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Field</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Field</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseField(Field object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Model</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Model</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseDdsModel(DdsModel object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Object Name</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Object Name</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseObjectName(ObjectName object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Statement</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Statement</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseDdsStatement(DdsStatement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Line</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Line</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseDdsLine(DdsLine object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Line Container</em>'. <!-- begin-user-doc -->
     * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc
     * -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Line Container</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseLineContainer(LineContainer object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Source Location</em>'. <!-- begin-user-doc -->
     * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc
     * -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Source Location</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseSourceLocation(SourceLocation object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IVisitable Dds Element</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IVisitable Dds Element</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseIVisitableDdsElement(IVisitableDdsElement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IDds Element</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IDds Element</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseIDdsElement(IDdsElement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>IValidatable Dds Element</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>IValidatable Dds Element</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseIValidatableDdsElement(IValidatableDdsElement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>INamed Dds Element</em>'. <!-- begin-user-doc
     * --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>INamed Dds Element</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseINamedDdsElement(INamedDdsElement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Reserved Word Parm</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Reserved Word Parm</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseReservedWordParm(ReservedWordParm object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Reference</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Reference</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseReference(Reference object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Line Segment</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Line Segment</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseLineSegment(LineSegment object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Inherited Length</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Inherited Length</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseInheritedLength(InheritedLength object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Parm Expression</em>'. <!-- begin-user-doc -->
     * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc
     * -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Parm Expression</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseParmExpression(ParmExpression object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Local File Info</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Local File Info</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseLocalFileInfo(LocalFileInfo object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Source File Info</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Source File Info</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseSourceFileInfo(SourceFileInfo object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ISeries Member Info</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ISeries Member Info</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseISeriesMemberInfo(ISeriesMemberInfo object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Parm Container</em>'. <!-- begin-user-doc -->
     * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc
     * -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Parm Container</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseParmContainer(ParmContainer object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Source Reference</em>'. <!-- begin-user-doc -->
     * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc
     * -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Source Reference</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseSourceReference(SourceReference object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Error Container</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Error Container</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseErrorContainer(ErrorContainer object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Compile Error</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Compile Error</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseCompileError(CompileError object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>ISource Locatable</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>ISource Locatable</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseISourceLocatable(ISourceLocatable object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Annotation Persister</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Annotation Persister</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object caseAnnotationPersister(AnnotationPersister object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc -->
     * This implementation returns null; returning a non-null result will terminate the switch, but this is the last case
     * anyway. <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public Object defaultCase(EObject object) {
        return null;
    }

} // DomSwitch
