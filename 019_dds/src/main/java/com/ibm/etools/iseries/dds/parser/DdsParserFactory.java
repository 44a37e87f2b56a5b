/*
 * Builds the combinator grammar that matches commented DDS source lines and caches one finished
 * parser tree per DOM factory. start() looks up the tree for a factory. On a miss it makes a
 * DdsParserFactory, gives it that factory's assembler factory from DdsParserConfig, builds file()
 * and stores the result. Every grammar builder creates new Parser objects and attaches assemblers
 * taken from _assemblers, so setAssemblers must run before any builder is called. The grammar is:
 * file-level conditioned keywords, then repeated records, then end of file. Each record is a
 * record spec followed by help, join, field, key and select/omit sections.
 */
package com.ibm.etools.iseries.dds.parser;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.parser.assembler.dom.DdsLineAssembly;
import com.ibm.etools.iseries.dds.parser.lines.CommentedConditionLineParser;
import com.ibm.etools.iseries.dds.parser.lines.CommentedConstantLineParser;
import com.ibm.etools.iseries.dds.parser.lines.CommentedEndOfFileLineParser;
import com.ibm.etools.iseries.dds.parser.lines.CommentedFieldPositionLineParser;
import com.ibm.etools.iseries.dds.parser.lines.CommentedHelpLineParser;
import com.ibm.etools.iseries.dds.parser.lines.CommentedJoinLineParser;
import com.ibm.etools.iseries.dds.parser.lines.CommentedKeywordLineParser;
import com.ibm.etools.iseries.dds.parser.lines.CommentedNamedFieldLineParser;
import com.ibm.etools.iseries.dds.parser.lines.CommentedRecordLineParser;
import com.ibm.etools.iseries.dds.parser.lines.CommentedSelectOmitLineParser;
import com.ibm.etools.iseries.dds.parser.lines.CommentedSingleKeyLineParser;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.parse.Alternation;
import com.ibm.etools.iseries.parse.Assembly;
import com.ibm.etools.iseries.parse.Empty;
import com.ibm.etools.iseries.parse.IncompleteSequenceHandler;
import com.ibm.etools.iseries.parse.LookaheadSequence;
import com.ibm.etools.iseries.parse.Parser;
import com.ibm.etools.iseries.parse.Repetition;
import com.ibm.etools.iseries.parse.Sequence;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DdsParserFactory {

    static Logger _logger = Logger.getLogger(DdsParserFactory.class.getName());
	/**
	 * Supplies every assembler attached during building; it is null until setAssemblers is called,
	 * and each builder dereferences it.
	 */
	protected IDdsAssemblerFactory _assemblers;
	
	/**
	 * Holds finished parser trees keyed by DOM factory; later parses that use the same factory
	 * share the cached tree.
	 */
	private static Hashtable _domFactoryToParserMap
	= new Hashtable(4);
	
	// WARNING: This class factory method is not reentrent!
	public static Parser start(IDdsDomFactory domFactory){
		if ( ! _domFactoryToParserMap.containsKey(domFactory)) {
			DdsParserFactory ddsParserFactory = new DdsParserFactory();
			// This has to come before file(), because file() reads _assemblers while it builds the
			// tree.
			ddsParserFactory.setAssemblers(
				DdsParserConfig.getAssemblerFactory(domFactory));
			_domFactoryToParserMap.put(domFactory, ddsParserFactory.file());							
		}
		return (Parser) _domFactoryToParserMap.get(domFactory);
	}

	/**
	 * The file-level section has the same shape as the keyword groups that follow a record or
	 * field: zero or more conditioned keyword groups.
	 */
	protected Parser fileLevel() {
		Parser p = conditionedKeywords();
		return p;
	}

	protected Parser endOfFile() {
		Parser p = new CommentedEndOfFileLineParser();
		p.setAssembler(_assemblers.getEndOfFileCommentsAssembler());
		return p;
	}

	/**
	 * Each matched keyword line goes to the keyword-lines assembler. The end-of-keyword-lines
	 * assembler is attached to the Repetition around the line parser, not to the line parser
	 * itself.
	 */
	protected Parser keywords() {
		Parser p = new CommentedKeywordLineParser();
		p.setAssembler(_assemblers.getKeywordLinesAssembler());
		Repetition r = new Repetition(p);
		r.setAssembler(_assemblers.getEndOfKeywordLinesAssembler());
		return r;
	}

	protected Parser conditionedKeywords() {
		Repetition r = new Repetition(conditionedKeyword());
		return r;
	}

	protected Parser conditionedKeyword() {
		// Keep track of conditions that apply to this record group
		Sequence s = new LookaheadSequence();
		// Zero or more condition lines come before the keyword line; the condition assembler is
		// attached to this Repetition.
		Repetition r = new Repetition(new CommentedConditionLineParser());
		r.setAssembler(_assemblers.getConditionAssembler());
		s.add(r);

		// Grab the keyword line and maybe more keywords
		s.add(new CommentedKeywordLineParser().setAssembler(_assemblers.getKeywordLinesAssembler()));
		// Continuation keyword lines, zero or more, follow the required first keyword line.
		s.add(keywords());

		return s;
	}

	protected Parser conditionedFieldLevel() {
		Repetition r = new Repetition(conditionedField());
		return r;
	}

	protected Parser conditionedField() {
		// Keep track of conditions that apply to this field
		Sequence s = new LookaheadSequence();
		Repetition r = new Repetition(new CommentedConditionLineParser());
		r.setAssembler(_assemblers.getConditionAssembler());
		s.add(r);

		// Grab the field spec stuff
		s.add(conditionableField());

		// Optionally, one or more field position lines followed by their keywords
		Alternation a = new Alternation();
		// s2 needs at least one field position line. r2 takes any further ones, then the keywords
		// that follow. The two line parsers are separate instances that share one assembler.
		Sequence s2 = new Sequence();
		s2.add(new CommentedFieldPositionLineParser().setAssembler(_assemblers.getFieldPositionLineAssembler()));
		Repetition r2 = new Repetition(new CommentedFieldPositionLineParser().setAssembler(_assemblers.getFieldPositionLineAssembler()));
		s2.add(r2);
		s2.add(conditionedKeywords());
		a.add(s2);
		// This Empty alternative lets a field that has no position lines still match.
		a.add(new Empty());
		s.add(a);

		// Organize what we found
		s.setAssembler(_assemblers.getFieldAssembler());

		return s;
	}

	protected Parser conditionableField() {
		// A field is either a named field line or a constant line; each one carries its own
		// conditioned keywords.
		Alternation a = new Alternation();
		a.add(conditionableNamedFieldSpec());
		a.add(conditionableConstantSpec());
		return a;
	}

	protected Parser conditionableNamedFieldSpec() {
		Sequence s = new Sequence();
		Parser p = new CommentedNamedFieldLineParser();
		p.setAssembler(_assemblers.getNamedFieldLineAssembler());
		s.add(p);
		s.add(conditionedKeywords());
		return s;
	}

	protected Parser conditionableConstantSpec() {
		Sequence s = new Sequence();
		Parser p = new CommentedConstantLineParser();
		p.setAssembler(_assemblers.getConstantFieldLineAssembler());
		s.add(p);
		s.add(conditionedKeywords());
		return s;
	}

	// Keep track of the assembler factory used to build the parts of the DOM while parsing
	public void setAssemblers(IDdsAssemblerFactory assemblers) {
		_assemblers = assemblers;
	}

	/**
	 * Unlike start(), this builds a new, uncached tree on each call, so _assemblers must already
	 * be set.
	 */
	public Assembly match(Assembly in) {
		return file().match(in);
	}

	public Assembly matchAndAssembleOperation(Assembly in) {
		return file().matchAndAssemble(in);
	}



	protected Parser recordSpec() {
		Sequence s = new Sequence();
		// A record line followed by its record-level keywords; the record spec assembler is set on
		// the whole sequence.
		s.add(new CommentedRecordLineParser().setAssembler(_assemblers.getRecordLineAssembler()));
		s.add(conditionedKeywords());
		s.setAssembler(_assemblers.getRecordSpecAssembler());
		return s;
	}

	protected Parser joinLevel() {
		Repetition r = new Repetition(join());
		return r;
	}

	protected Parser join() {
		Sequence s = new Sequence();
		s.add(new CommentedJoinLineParser().setAssembler(_assemblers.getJoinLineAssembler()));
		s.add(keywords());
		s.setAssembler(_assemblers.getStatementAssembler());
		return s;
	}

	protected Parser selectOmitLevel() {
		Repetition r = new Repetition(selectOmit());
		return r;
	}

	protected Parser selectOmit() {
		Alternation a = new Alternation();
		// Named field lines and select/omit lines both use the select/omit assembler, so either
		// form yields the same kind of statement.
		a.add(new CommentedNamedFieldLineParser().setAssembler(_assemblers.getSelectOmitLineAssembler()));
		a.add(new CommentedSelectOmitLineParser().setAssembler(_assemblers.getSelectOmitLineAssembler()));
		Sequence s = new Sequence();
		s.add(a);
		s.add(keywords());
		s.setAssembler(_assemblers.getStatementAssembler());
		return s;
	}

	protected Parser keyLevel() {
		Repetition r = new Repetition(key());
		return r;
	}

	protected Parser key() {
		Sequence s = new Sequence();
		s.add(new CommentedSingleKeyLineParser().setAssembler(_assemblers.getKeyLineAssembler()));
		s.add(keywords());
		s.setAssembler(_assemblers.getStatementAssembler());
		return s;
	}

	protected Parser rcd() {
		Sequence s = new Sequence();
		// Sections must come in this order: help, joins, fields, keys, select/omit. Each section
		// is a Repetition, so any of them may be absent.
		s.add(recordSpec());
		s.add(helpLevel());
		s.add(joinLevel());
		s.add(conditionedFieldLevel());
		s.add(keyLevel());
		s.add(selectOmitLevel());
		s.setAssembler(_assemblers.getRecordAssembler());
		return s;
	}

	protected Parser helpLevel() {
		Repetition r = new Repetition(helpSpec());
		return r;
	}

	protected Parser helpSpec() {
		// A help spec is optional condition lines, then the help line, then conditioned keywords;
		// the statement assembler organizes them.
		Sequence s = new LookaheadSequence();
		Repetition r = new Repetition(new CommentedConditionLineParser());
		r.setAssembler(_assemblers.getConditionAssembler());
		s.add(r);
		s.add(new CommentedHelpLineParser().setAssembler(_assemblers.getHelpSpecLineAssembler()));
		s.add(conditionedKeywords());
		s.setAssembler(_assemblers.getStatementAssembler());
		return s;
	}

	// Builds the top level parser: file level keywords, records, end of file
	public Parser file() {
		// The subparsers sit at index 0 (file level), 1 (records) and 2 (end of file); the handler
		// below switches on these indexes.
		Sequence s = new Sequence();
		s.add(fileLevel());

		Repetition r = new Repetition(rcd());
		s.add(r);

		s.add(endOfFile());
		
		// log a warning when the end of file is not reached
		s.setIncompleteSequenceHandler(new IncompleteSequenceHandler() {
			// Index 2 means the file-level and record parts matched but the end-of-file parser did
			// not. In that case DDS7913 is logged against the target model and false is returned.
			// Any other failing index returns true.
			public boolean handle(Sequence failingSequence, int failingSubparserIndex, Assembly failingState) {
				switch (failingSubparserIndex) {
				case 2:	// endOfFile
					if (_logger.isLoggable(Level.WARNING)) {
						_logger.log(LoggingHelper.createCompileError("DDS7913", null, null, null, (DdsModel)failingState.getTarget()));
						
						// try to include the existing part of the file that ends prematurely
						if (_logger.isLoggable(Level.FINEST) && (failingState instanceof DdsLineAssembly)) {
						// The source dump needs getDdsModel, so it is written only at FINEST level
						// and only when the state is a DdsLineAssembly.
						LoggingHelper.finest(_logger, new StringBuilder("Unexpected end of file.  The file was:").append(((DdsLineAssembly)failingState).getDdsModel().getSourceLines().toString()).toString());
						}
					}
					return false;
				default:
					return true;
				}
			}});
			
		return s;
	}
}
