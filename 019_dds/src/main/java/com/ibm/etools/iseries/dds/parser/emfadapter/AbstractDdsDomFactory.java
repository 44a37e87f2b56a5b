/*
 * Builds the model objects of a DDS parse for one file type, which _ddsType fixes at construction.
 * Each create method picks the display-file, printer-file or database EMF factory by testing that
 * type. Records, named fields, keywords and field positions are made for every type, and the
 * database case splits logical files from the rest. Constant fields exist only for display and
 * printer files, and help specifications only for display files; other types get null. createParm
 * turns one token into a keyword parameter, and createParmExpression opens the group that a '('
 * token starts.
 */
package com.ibm.etools.iseries.dds.parser.emfadapter;

import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdPackage;
import com.ibm.etools.iseries.dds.dom.impl.ParmContainerImpl;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinitionFactory;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.IDdsParser;
import com.ibm.etools.iseries.dds.parser.SourceFile;
import com.ibm.etools.iseries.dds.parser.tokens.DdsToken;

/**
 * Creates the model objects of one DDS type through the model's EMF factories. Subclasses name
 * the type.
 */
public abstract class AbstractDdsDomFactory implements IDdsDomFactory {

	/**
	 * The file type that every created object follows; it is set once and never changes.
	 */
	private final DdsType _ddsType;

	protected AbstractDdsDomFactory(DdsType ddsType) {
		_ddsType = ddsType;
	}

	public DdsType getDdsType() {
		return _ddsType;
	}

	protected boolean isDspf() {
		return _ddsType == DdsType.DSPF_LITERAL;
	}

	protected boolean isPrtf() {
		return _ddsType == DdsType.PRTF_LITERAL;
	}

	protected boolean isLf() {
		return _ddsType == DdsType.LF_LITERAL;
	}

	/**
	 * The core model factory, fetched from the package singleton on each call.
	 */
	protected DomFactory dom() {
		return DomPackage.eINSTANCE.getDomFactory();
	}

	/**
	 * Copies the source file's info and CCSID onto the new model and links the parser to it.
	 */
	public DdsModel createRoot(SourceFile source, IDdsParser parser) {
		DdsModel model = dom().createDdsModel(_ddsType);
		SourceFileInfo info = source.getFileInfo();
		model.setSourceFileInfo(info);
		model.setParser(parser);
		model.getSourceLines().setCcsid(info.getCcsid());
		return model;
	}

	public Record createRecord() {
		if (isDspf()) {
			return DevPackage.eINSTANCE.getDevFactory().createDspfRecord();
		}
		if (isPrtf()) {
			return DevPackage.eINSTANCE.getDevFactory().createPrtfRecord();
		}
		// Any type other than DSPF, PRTF or LF, such as PF, gets a physical-file record. The cast
		// lets both branches of the conditional share the Record type.
		return isLf() ? (Record) DbPackage.eINSTANCE.getDbFactory().createLfRecord()
				: DbPackage.eINSTANCE.getDbFactory().createDbRecord();
	}

	public NamedField createNamedField() {
		if (isDspf()) {
			return DevPackage.eINSTANCE.getDevFactory().createDspfField();
		}
		if (isPrtf()) {
			return DevPackage.eINSTANCE.getDevFactory().createPrtfField();
		}
		// As with records: LF gets a logical-file field, and every other database type gets a
		// physical-file field.
		return isLf() ? (NamedField) DbPackage.eINSTANCE.getDbFactory().createLfField()
				: DbPackage.eINSTANCE.getDbFactory().createPfField();
	}

	public Field createConstantField() {
		if (isDspf()) {
			return DevPackage.eINSTANCE.getDevFactory().createDspfConstant();
		}
		if (isPrtf()) {
			return DevPackage.eINSTANCE.getDevFactory().createPrtfConstant();
		}
		// Database files have no constant fields, so callers must handle null here.
		return null;
	}

	public HelpSpecification createHelpSpec() {
		// Only display files have help specifications; every other type gets null.
		return isDspf() ? DevPackage.eINSTANCE.getDevFactory().createHelpSpecification() : null;
	}

	/**
	 * Keys, joins and select/omits are made whatever the file type is; callers decide where they
	 * are used.
	 */
	public Key createKey() {
		return DbPackage.eINSTANCE.getDbFactory().createKey();
	}

	public Join createJoin() {
		return DbPackage.eINSTANCE.getDbFactory().createJoin();
	}

	public SelectOmit createSelectOmit() {
		return DbPackage.eINSTANCE.getDbFactory().createSelectOmit();
	}

	public Keyword createKeyword(KeywordId id) {
		Keyword keyword;
		if (isDspf()) {
			keyword = DspkwdPackage.eINSTANCE.getDspkwdFactory().createKeywordForId(id);
		} else if (isPrtf()) {
			keyword = PrtkwdPackage.eINSTANCE.getPrtkwdFactory().createKeywordForId(id);
		} else {
			// Every type that is neither DSPF nor PRTF uses the database keyword factory.
			keyword = DbkwdPackage.eINSTANCE.getDbkwdFactory().createKeywordForId(id);
		}
		// Tags the keyword with the file type it was parsed for.
		keyword.setDdsType(_ddsType);
		return keyword;
	}

	/**
	 * A literal token gives a leaf of its kind; &amp;name a field name; a word written with an
	 * asterisk, or one the keyword takes as a reserved word without it (such as DSPATR(HI)), a
	 * reserved word; any other word (a name or a number) a plain leaf.
	 */
	public KeywordParmComposite createParm(DdsToken token, KeywordId keywordId, DdsModel model) {
		String text = token.getStringValue();
		KeywordParmComposite parm;
		switch (token.getType()) {
		case DdsToken.QUOTED:
			parm = dom().createQuotedParm(text, token.isUnterminated(), model);
			break;
		case DdsToken.HEX:
			parm = dom().createHexParm(text);
			break;
		case DdsToken.GRAPHIC:
			parm = dom().createGraphicParm(text);
			break;
		case DdsToken.AMPERSAND:
			// Drops the leading ampersand, so &FLD gives the field name FLD.
			parm = dom().createAmpFieldNameParm(text.substring(1));
			break;
		default:
			// A word of two or more characters starting with '*', such as *ALL, is looked up as a
			// reserved word. A lone '*' falls through. These branches return at once and pass the
			// source location into the create call, so they skip the setter below.
			if (text.startsWith("*") && text.length() > 1) { //$NON-NLS-1$
				return dom().createReservedWordParm(ReservedWordId.reservedWordLookUp(text), token.getSourceLocation(),
						text);
			}
			// The lookup returns null unless this keyword takes the bare word as reserved, as it
			// does HI in DSPATR(HI).
			ReservedWordId word = ParmDefinitionFactory.getPlainReservedWord(keywordId, text);
			if (word != null) {
				return dom().createReservedWordParm(word, token.getSourceLocation(), text);
			}
			return dom().createStringParm(text, token.getSourceLocation());
		}
		// Only the quoted, hex, graphic and ampersand cases reach this line.
		parm.setSourceLocation(token.getSourceLocation());
		return parm;
	}

	public ParmExpression createParmExpression(DdsToken openParenthesis) {
		ParmExpression expression = dom().createParmExpression();
		((ParmContainerImpl) expression).setDelimiterSourceLocation(openParenthesis.getSourceLocation());
		return expression;
	}

	public FieldPosition createFieldPosition() {
		if (isDspf()) {
			return DevPackage.eINSTANCE.getDevFactory().createDspfFieldPosition();
		}
		if (isPrtf()) {
			return DevPackage.eINSTANCE.getDevFactory().createPrtfFieldPosition();
		}
		// Database types get a plain field position.
		return DevPackage.eINSTANCE.getDevFactory().createFieldPosition();
	}

	public IndicatorCondition createIndicatorCondition(boolean hasSource) {
		return DevPackage.eINSTANCE.getDevFactory().createIndicatorCondition(hasSource);
	}

	public CommentContainer createCommentContainer() {
		return dom().createCommentContainer();
	}
}
