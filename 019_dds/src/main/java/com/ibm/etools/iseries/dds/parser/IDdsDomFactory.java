package com.ibm.etools.iseries.dds.parser;

import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.parser.tokens.DdsToken;

/**
 * Creates the model objects of one kind of DDS file (display, printer, physical or logical) as
 * the parser meets them.
 */
public interface IDdsDomFactory {

	DdsType getDdsType();

	/** The model of a source file, with its file level, before any line is read. */
	DdsModel createRoot(SourceFile source, IDdsParser parser);

	Record createRecord();

	NamedField createNamedField();

	/** A constant field; null for kinds of file that have none. */
	Field createConstantField();

	/** A help specification; null for kinds of file that have none. */
	HelpSpecification createHelpSpec();

	Key createKey();

	Join createJoin();

	SelectOmit createSelectOmit();

	Keyword createKeyword(KeywordId id);

	/** The parameter a token of a keyword area stands for. */
	KeywordParmComposite createParm(DdsToken token, KeywordId keywordId, DdsModel model);

	/** The parenthesized group of parameters opened by the token. */
	ParmExpression createParmExpression(DdsToken openParenthesis);

	FieldPosition createFieldPosition();

	IndicatorCondition createIndicatorCondition(boolean hasSource);

	CommentContainer createCommentContainer();
}
