/*
 * Supplies a do-nothing implementation of IVisitor. Each boolean visit callback returns false and
 * each visitEndOf callback has an empty body, so a subclass such as DdsCreateListenersVisitor
 * overrides only the node kinds it handles and inherits the rest. Callbacks come as a visit for a
 * node plus end-of callbacks for that node or for the list or container holding it. They cover the
 * file level, records, fields, comments, annotations, keywords and their parameter expressions,
 * help specifications, keys, joins and select/omit entries. The class holds no instance state, so
 * one instance can be reused for any number of walks.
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
import com.ibm.etools.iseries.dds.dom.db.DbRecord;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.db.LfRecord;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;

/**
 * The class is concrete despite its name, so it can be instantiated directly; such an instance
 * reacts to no node at all.
 */
public class AbstractVisitor implements IVisitor {
    
    public static final String copyright =
        " (c) Copyright IBM Corp 2003"; //$NON-NLS-1$

    /**
     * @see IVisitor#visitFileLevel(FileLevel)
     */
    public boolean visitFileLevel(FileLevel fileLevel) {
        // The file level is the outermost node, and two end-of callbacks take the same FileLevel:
        // visitEndOfFileLevel for the node itself and visitEndOfRecords for its list of records.
        return false;
    }
    
    /**
     * @see IVisitor#visitEndOfFileLevel(FileLevel)
     */
    public void visitEndOfFileLevel(FileLevel fileLevel) {
        // do nothing
    }

    /**
     * @see IVisitor#visitRecord(Record)
     */
    public boolean visitRecord(Record record) {
        // Records have their own end-of callback, and their child lists end through callbacks
        // typed by record kind: fields take any Record, help specs a DspfRecord, keys a DbRecord,
        // and joins and select/omits an LfRecord.
        return false;
    }
    
    /**
     * @see IVisitor#visitEndOfRecord(Record)
     */
    public void visitEndOfRecord(Record record) {
        // do nothing
    }    
    
    /**
     * @see IVisitor#visitEndOfRecords(FileLevel)
     */
    public void visitEndOfRecords(FileLevel fileLevel) {
        // do nothing
    }  
        
    /**
     * @see IVisitor#visitNamedField(NamedField)
     */
    public boolean visitNamedField(NamedField field) {
        // Named and constant fields get separate visit methods but share visitEndOfField, which
        // takes the common Field type, so one override of it sees both kinds.
        return false;
    }
    
    /**
     * @see IVisitor#visitConstantField(ConstantField)
     */
    public boolean visitConstantField(ConstantField field) {
        return false;
    }    
    
    /**
     * @see IVisitor#visitEndOfField(Field)
     */
    public void visitEndOfField(Field field) {
        // do nothing
    }    
    
    /**
     * @see IVisitor#visitEndOfFields(Record)
     */
    public void visitEndOfFields(Record record) {
        // do nothing
    }    
        
    /**
     * @see IVisitor#visitComment(DdsComment)
     */
    public boolean visitComment(DdsComment comment) {
        // Single comments are visited here and the enclosing CommentContainer gets
        // visitEndOfComments; visitCommentContainer at the end of the class is a separate start
        // callback for the container.
        return false;
    }
    
    /**
     * @see IVisitor#visitEndOfComments(CommentContainer)
     */
    public void visitEndOfComments(CommentContainer cnr) {
        // do nothing
    }    
    
    /**
     * @see IVisitor#visitAnnotation(Annotation)
     */
    public boolean visitAnnotation(Annotation annotation) {
        // Annotations follow the same pattern as comments, but AnnotationContainer has only the
        // end-of callback and no start callback.
        return false;
    }
    
    /**
     * @see IVisitor#visitEndOfAnnotations(AnnotationContainer)
     */
    public void visitEndOfAnnotations(AnnotationContainer cnr) {
        // do nothing
    }    
    
    /**
     * @see IVisitor#visitKeywordContainer(KeywordContainer)
     */
    public boolean visitKeywordContainer(KeywordContainer cnr) {
        // Unlike annotation containers, keyword containers have both this start callback and
        // visitEndOfKeywords.
        return false;
    }    

    /**
     * @see IVisitor#visitKeyword(Keyword)
     */
    public boolean visitKeyword(Keyword keyword) {
        return false;
    }
    
    /**
     * @see IVisitor#visitParmExpression(ParmExpression)
     */
    public boolean visitParmExpression(ParmExpression parmExpr) {
        // A ParmExpression has matching start and end callbacks, while ParmLeaf below has only a
        // visit callback with no end-of counterpart.
        return false;
    }
    
    /**
     * @see IVisitor#visitEndOfParmExpression(ParmExpression)
     */
    public void visitEndOfParmExpression(ParmExpression parmExpr) {
        // do nothing
    }
    
    /**
     * @see IVisitor#visitParmLeaf(ParmLeaf)
     */
    public boolean visitParmLeaf(ParmLeaf parmLeaf) {
        return false;
    }

    /**
     * @see IVisitor#visitEndOfKeyword(Keyword)
     */
    public void visitEndOfKeyword(Keyword keyword) {
        // do nothing
    }    
    
    /**
     * @see IVisitor#visitEndOfKeywords(KeywordContainer)
     */
    public void visitEndOfKeywords(KeywordContainer cnr) {
        // do nothing
    }    
    
    /**
     * @see IVisitor#visitHelpSpec(HelpSpecification)
     */
    public boolean visitHelpSpec(HelpSpecification helpSpec) {
        // Help specifications pair with visitEndOfHelpSpec for each entry and visitEndOfHelpSpecs,
        // which takes the owning DspfRecord.
        return false;
    }    
    
    /**
     * @see IVisitor#visitEndOfHelpSpec(HelpSpecification)
     */
    public void visitEndOfHelpSpec(HelpSpecification helpSpec) {
        // do nothing
    }  
    
    /**
     * @see IVisitor#visitEndOfHelpSpecs(DspfRecord)
     */
    public void visitEndOfHelpSpecs(DspfRecord record) {
        // do nothing
    }
    
    /**
     * @see IVisitor#visitKey(Key)
     */
    public boolean visitKey(Key key) {
        // Each key gets visitKey and visitEndOfKey, and the key list closes with visitEndOfKeys on
        // the owning DbRecord.
        return false;
    }
    
    /**
     * @see IVisitor#visitEndOfKey(Key)
     */
    public void visitEndOfKey(Key key) {
        // do nothing
    }    
    
    /**
     * @see IVisitor#visitEndOfKeys(DbRecord)
     */
    public void visitEndOfKeys(DbRecord record) {
        // do nothing
    }     
    
    /**
     * @see IVisitor#visitJoin(Join)
     */
    public boolean visitJoin(Join join) {
        // Joins and select/omit entries below both close their lists on an LfRecord, so those
        // lists belong only to that record type.
        return false;
    }
    
    /**
     * @see IVisitor#visitEndOfJoin(Join)
     */
    public void visitEndOfJoin(Join join) {
        // do nothing; 
    }    
    
    /**
     * @see IVisitor#visitEndOfJoins(LfRecord)
     */
    public void visitEndOfJoins(LfRecord record) {
        // do nothing; 
    }     
    
    /**
     * @see IVisitor#visitSelectOmit(SelectOmit)
     */
    public boolean visitSelectOmit(SelectOmit selectOmit) {
        return false;
    }    
    
    /**
     * @see IVisitor#visitEndOfSelectOmit(SelectOmit)
     */
    public void visitEndOfSelectOmit(SelectOmit selectOmit) {
        // do nothing;
    }    
   
    /**
     * @see IVisitor#visitEndOfSelectOmits(LfRecord)
     */
    public void visitEndOfSelectOmits(LfRecord record) {
        // do nothing;
    }
    
    /**
     * @see IVisitor#visitCommentContainer(CommentContainer)
     */
    public boolean visitCommentContainer(CommentContainer cnr) {
        // Start callback for a comment container, complementing visitEndOfComments above.
        return false;
    }
    
}
