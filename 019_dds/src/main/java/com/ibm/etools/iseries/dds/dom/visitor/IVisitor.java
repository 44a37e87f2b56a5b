/*
 * Declares the callbacks of a walk over a DDS model: a visit method for each kind of node, plus
 * end callbacks that close either a single node or a run of like nodes under their owner. Boolean
 * methods open a node and void methods close it, so an implementation can pair work in a visit
 * with work in the matching end. Runs of keys, joins and select/omits end on the record types that
 * own them, and help specifications end on the display record.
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
 * Visits the nodes of a DDS model in source order. Each visitX returns whether the node's children should be skipped; each visitEndOfX follows the node's children.
 */
public interface IVisitor {

	boolean visitFileLevel(FileLevel fileLevel);

	void visitEndOfFileLevel(FileLevel fileLevel);

	boolean visitRecord(Record record);

	void visitEndOfRecord(Record record);

	/**
	 * Ends the run of records; it is passed the file level that owns them, not the last record.
	 */
	void visitEndOfRecords(FileLevel fileLevel);

	boolean visitNamedField(NamedField field);

	boolean visitConstantField(ConstantField field);

	void visitEndOfField(Field field);

	void visitEndOfFields(Record record);

	boolean visitComment(DdsComment comment);

	void visitEndOfComments(CommentContainer cnr);

	boolean visitAnnotation(Annotation annotation);

	void visitEndOfAnnotations(AnnotationContainer cnr);

	/**
	 * Comment and keyword containers have an opening callback as well as an end one; annotation
	 * containers have only an end one.
	 */
	boolean visitKeywordContainer(KeywordContainer cnr);

	boolean visitKeyword(Keyword keyword);

	boolean visitParmExpression(ParmExpression parmExpr);

	/**
	 * Parameter expressions have an end callback because they hold further parameters; parameter
	 * leaves have none.
	 */
	void visitEndOfParmExpression(ParmExpression parmExpr);

	boolean visitParmLeaf(ParmLeaf parmLeaf);

	void visitEndOfKeyword(Keyword keyword);

	void visitEndOfKeywords(KeywordContainer cnr);

	boolean visitHelpSpec(HelpSpecification helpSpec);

	void visitEndOfHelpSpec(HelpSpecification helpSpec);

	void visitEndOfHelpSpecs(DspfRecord record);

	boolean visitKey(Key key);

	void visitEndOfKey(Key key);

	void visitEndOfKeys(DbRecord record);

	boolean visitJoin(Join join);

	void visitEndOfJoin(Join join);

	void visitEndOfJoins(LfRecord record);

	boolean visitSelectOmit(SelectOmit selectOmit);

	void visitEndOfSelectOmit(SelectOmit selectOmit);

	void visitEndOfSelectOmits(LfRecord record);

	boolean visitCommentContainer(CommentContainer cnr);

}

