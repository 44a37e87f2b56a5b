package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.assembler.dom.kwds.KeywordParser;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLine;

import java.util.Iterator;
import java.util.Vector;

/**
 * The keywords of one statement written over one or more lines: the functions areas of a line
 * and the lines it is continued on. A line ending in '-' goes on at the start of the next line's
 * functions area; one ending in '+' goes on at the next line's first non-blank character. When
 * the last line is in, the area is parsed and its keywords join the statement, each conditioned
 * by the indicators written for the area.
 */
public class PartialKeywordArea {

	private static final int FUNCTIONS = 44;
	private static final int LAST = 79;

	private final DdsStatement _statement;
	private final IDdsDomFactory _domFactory;
	private final SourceLocation _location;
	private final Vector _lines = new Vector();
	private PartialConditionArea _condition;
	private char _continuation = ' ';

	public PartialKeywordArea(DdsLineAssembly assembly, CommentedLine line, IDdsDomFactory factory) {
		_domFactory = factory;
		_statement = assembly.getLatestDdsStatement();
		_location = DomPackage.eINSTANCE.getDomFactory().createSourceLocation();
		DdsModel model = assembly.getDdsModel();
		if (model.isDeviceFile()) {
			_condition = assembly.getPartialConditionArea();
			DdsLine first = line.getLine();
			if (first.isKeyword() && first.isConditioned()) {
				Vector own = new Vector();
				own.add(line);
				PartialConditionArea lineCondition = new PartialConditionArea(own.iterator(), null, factory,
						model.isHasSource());
				_condition = lineCondition.combinePartialConditionAreas(_condition);
			}
			assembly.setPartialConditionArea(null);
		}
		addLine(line);
	}

	/** Adds the functions area of the next line of the keywords. */
	public void addLine(CommentedLine commentedLine) {
		DdsLine line = commentedLine.getLine();
		_lines.add(line);
		String data = line.getDataArea();
		int begin = FUNCTIONS;
		if (_continuation == '+') {
			while (begin <= LAST && begin < data.length() && data.charAt(begin) == ' ') {
				begin++;
			}
		}
		int contIndex = line.getIndexOfContinuationChar();
		int end;
		if (contIndex >= 0) {
			_continuation = data.charAt(contIndex);
			end = contIndex;
		} else {
			_continuation = ' ';
			end = Math.min(LAST + 1, data.length());
			while (end > begin && data.charAt(end - 1) == ' ') {
				end--;
			}
		}
		if (end > begin) {
			_location.addSegment(line, begin, end - begin);
		}
	}

	/** Whether the last line added is continued on a line still to come. */
	public boolean getContinued() {
		return _continuation != ' ';
	}

	/** The quote character left open by the keywords read so far, or blank when none is. */
	public char getUnbalancedQuote() {
		String text = _location.getSourceString();
		char open = ' ';
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (open == ' ' && (c == '\'' || c == '"')) {
				open = c;
			} else if (c == open) {
				open = ' ';
			}
		}
		return open;
	}

	public SourceLocation getSourceLocation() {
		return _location;
	}

	public DdsStatement getStatement() {
		return _statement;
	}

	/**
	 * Parses the keywords and adds them to the statement they were written for, then ends this
	 * area.
	 */
	public void parseKeywordArea(DdsLineAssembly assembly) {
		assembly.setPartialKeywordAreaToNull();
		if (_location.getSegmentCount() == 0 || _statement == null) {
			return;
		}
		Iterator results = KeywordParser.parse(_location, assembly.getDdsModel());
		while (results.hasNext()) {
			Object o = results.next();
			if (!(o instanceof Keyword)) {
				continue;
			}
			Keyword keyword = (Keyword) o;
			if (_condition != null && !_condition.isEmpty() && keyword instanceof ConditionableKeyword) {
				((ConditionableKeyword) keyword).setCondition(_condition.getIndicatorCondition());
			}
			_statement.getKeywordContainer().getKeywords().add(keyword);
		}
	}
}
