/*
 * Walks a DDS DOM as a visitor and asks the nodes it visits to build their listeners by calling
 * createListeners on them. Every overridden visit returns false after creating listeners for the
 * node. Keywords and fields that carry a condition, and positionable fields, also get listeners
 * for those owned parts. Comment, annotation and keyword containers create theirs in the matching
 * end-of callback. Callbacks not overridden here, such as visitKeywordContainer,
 * visitCommentContainer and the per-node end-of callbacks, keep AbstractVisitor's do-nothing
 * defaults. One shared instance comes from getInstance, which works because the class has no
 * instance fields.
 */
package com.ibm.etools.iseries.dds.dom.visitor;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsComment;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;

/**
 * This visitor class notifies each node they need to create their sub-element listeners
 */

public class DdsCreateListenersVisitor extends AbstractVisitor {

    /**
     * Shared instance, null until the first getInstance call creates it.
     */
    private static DdsCreateListenersVisitor _instance = null;

    /**
     * @return  a singleton; there is no state held by the visitor
     */
    public static DdsCreateListenersVisitor getInstance() {
        // Creates the instance on the first request; every later call returns that same object.
        if (_instance == null) {
            _instance = new DdsCreateListenersVisitor();
        }
        return _instance;
    }
    
    /**
     * @see IVisitor#visitAnnotation(Annotation)
     */
    public boolean visitAnnotation(Annotation annotation) {
        annotation.createListeners();
        return false;        
    }

    /**
     * @see IVisitor#visitComment(DdsComment)
     */
    public boolean visitComment(DdsComment comment) {
        comment.createListeners();
        return false;
    }

    /**
     * @see IVisitor#visitConstantField(ConstantField)
     */
    public boolean visitConstantField(ConstantField field) {
        // Constant and named fields both go through createFieldListeners, so each kind gets the
        // condition and position handling there.
        createFieldListeners(field);
        return false;
    }

    /**
     * @see IVisitor#visitEndOfAnnotations(AnnotationContainer)
     */
    public void visitEndOfAnnotations(AnnotationContainer cnr) {
        // The container builds its own listeners in the end-of callback because AbstractVisitor
        // offers no start callback for annotation containers.
        cnr.createListeners();
    }


    /**
     * @see IVisitor#visitEndOfComments(CommentContainer)
     */
    public void visitEndOfComments(CommentContainer cnr) {
        cnr.createListeners();   
    }

    /**
     * @see IVisitor#visitEndOfKeywords(KeywordContainer)
     */
    public void visitEndOfKeywords(KeywordContainer cnr) {
        // visitKeywordContainer is not overridden, so keyword containers get listeners only
        // through this end-of callback.
        cnr.createListeners();                   
    }

    /**
     * @see IVisitor#visitFileLevel(FileLevel)
     */
    public boolean visitFileLevel(FileLevel fileLevel) {
        fileLevel.createListeners();
        return false;
    }

    /**
     * @see IVisitor#visitHelpSpec(HelpSpecification)
     */
    public boolean visitHelpSpec(HelpSpecification helpSpec) {
        helpSpec.createListeners();
        return false;
    }

    /**
     * @see IVisitor#visitJoin(Join)
     */
    public boolean visitJoin(Join join) {
        join.createListeners();
        return false;
    }

    /**
     * @see IVisitor#visitKey(Key)
     */
    public boolean visitKey(Key key) {
        key.createListeners();
        return false;
    }

    /**
     * @see IVisitor#visitKeyword(Keyword)
     */
    public boolean visitKeyword(Keyword keyword) {
        keyword.createListeners();
        // A conditioned ConditionableKeyword owns a condition object that also needs listeners;
        // unconditioned keywords and other keyword types create only their own.
        if (keyword instanceof ConditionableKeyword && ((ConditionableKeyword)keyword).isConditioned()) {
            ((ConditionableKeyword)keyword).getCondition().createListeners();
        }
        return false;
    }

    /**
     * @see IVisitor#visitNamedField(NamedField)
     */
    public boolean visitNamedField(NamedField field) {
        createFieldListeners(field);
        return false;
    }
    
    /**
     * Creates listeners for a field and for the parts it owns: its condition when it is a
     * conditioned ConditionContainer, and, for an IPositionableField, its primary FieldPosition
     * plus a second position when one is specified.
     */
    private void createFieldListeners(Field field) {
        field.createListeners();
        if (field instanceof ConditionContainer && ((ConditionContainer)field).isConditioned()) {
            ((ConditionContainer)field).getCondition().createListeners();
        }
        if (field instanceof IPositionableField) {
            IPositionableField deviceField = (IPositionableField)field;
            FieldPosition position = deviceField.getFieldPosition();
            // A positionable field may return no primary position, so that call is guarded against
            // null.
            if (position != null) {
                position.createListeners();
            }
            // The second position is looked up with getSecondaryDsz from the file level, so the
            // field's model must have a DspfFileLevel as its file level, or the cast throws
            // ClassCastException.
            if (deviceField.isSecondaryPositionSpecified()){
                position = deviceField.getFieldPosition(
                        ((DspfFileLevel)deviceField.getModel().getFileLevel()).getSecondaryDsz());
                position.createListeners();
            }
        }
    }

    /**
     * @see IVisitor#visitParmExpression(ParmExpression)
     */
    public boolean visitParmExpression(ParmExpression parmExpr) {
        // Both expressions and leaves create their own listeners, each in its own callback.
        parmExpr.createListeners();
        return false;
    }

    /**
     * @see IVisitor#visitParmLeaf(ParmLeaf)
     */
    public boolean visitParmLeaf(ParmLeaf parmLeaf) {
        parmLeaf.createListeners();
        return false;
    }

    /**
     * @see IVisitor#visitRecord(Record)
     */
    public boolean visitRecord(Record record) {
        // Records, like the keys, joins and select/omit entries, create only their own listeners,
        // since their list end-of callbacks keep the default.
        record.createListeners();
        return false;
    }

    /**
     * @see IVisitor#visitSelectOmit(SelectOmit)
     */
    public boolean visitSelectOmit(SelectOmit selectOmit) {
        selectOmit.createListeners();
        return false;
    }
}
