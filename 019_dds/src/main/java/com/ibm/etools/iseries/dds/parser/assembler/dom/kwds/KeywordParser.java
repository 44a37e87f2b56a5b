package com.ibm.etools.iseries.dds.parser.assembler.dom.kwds;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.parser.DdsParserConfig;
import com.ibm.etools.iseries.dds.parser.IDdsAssemblerFactory;
import com.ibm.etools.iseries.dds.parser.tokens.AmpersandParm;
import com.ibm.etools.iseries.dds.parser.tokens.DdsToken;
import com.ibm.etools.iseries.dds.parser.tokens.DdsTokenizer;
import com.ibm.etools.iseries.dds.parser.tokens.HexParm;
import com.ibm.etools.iseries.dds.parser.tokens.PureDbcsParm;
import com.ibm.etools.iseries.dds.parser.tokens.QuotedString;
import com.ibm.etools.iseries.dds.parser.tokens.Symbol;
import com.ibm.etools.iseries.dds.parser.tokens.TokenAssembly;
import com.ibm.etools.iseries.dds.parser.tokens.TokenizingReader;
import com.ibm.etools.iseries.dds.parser.tokens.Word;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.parse.Alternation;
import com.ibm.etools.iseries.parse.Assembly;
import com.ibm.etools.iseries.parse.Empty;
import com.ibm.etools.iseries.parse.IncompleteSequenceHandler;
import com.ibm.etools.iseries.parse.Parser;
import com.ibm.etools.iseries.parse.Repetition;
import com.ibm.etools.iseries.parse.Sequence;

import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * DDS keyword grammar and assemblers used to convert a single DDS keyword or keyword string into 
 * an object tree. Used by the DDS record parser to parse keywords and by formats to convert 
 * editable fields into an object tree.
 * 
 */
public class KeywordParser {

	static Logger _logger = Logger.getLogger(KeywordParser.class.getName());
	
	/**
	 * Callback for specifying what to do when parsing can not complete for a ParmContainer
	 */
	private static class ParmContainerErrorHandler implements IncompleteSequenceHandler {

		/*
		 * Process errors differently for Keywords and ParameterExpressions
		 * DDSC emits different messages for each one.
		 * 
		 */
		public boolean handle(com.ibm.etools.iseries.parse.Sequence failingSequence,
				int failingSubparserIndex, com.ibm.etools.iseries.parse.Assembly failingState) {
			// Index 2 is the closing parenthesis; a missing one is reported and recovered here,
			// and other failures are left to the parser.
			switch (failingSubparserIndex) {
			case 2:
				// With '(' and the parameters matched, the open container is on top of the stack.
				ParmContainer container = (ParmContainer) failingState.getStack().peek();
				// Missing close paren
				if (container instanceof ParmExpression  ){
					// Process the parameter expression
					ParmExprPostAssembler.processParameterExpression(failingState);
				}
				
				String msgid;
				if (container instanceof Keyword){
					msgid = "DDS7514";
				} else {
					msgid = "DDS7502";
				}
				_logger.log(LoggingHelper.createCompileError(msgid , null, null, container,(DdsModel) failingState.getTarget()));
				
				// False means the sequence is treated as handled, and the partial result is kept.
				return false;
			default:
				return true;
			}
		}
	}
	
	/**
	 * Assembler creator to use when assembling DOM elements
	 */
	IDdsAssemblerFactory _assemblerFactory = null;

	private Parser _parameters; 
	private Parser _parameterExpression; 
	private Parser _keywordArea;

	/**
	 * One cached parser per DDS type, indexed by DdsType value; the array has four slots, so
	 * values must stay in 0 to 3. The lazy fill is not synchronized.
	 */
	private static KeywordParser[] _keywordParser = new KeywordParser[4];
	
	/**
	 * Private constructor; instances are obtained per DDS type through getKeywordParser.
	 * @param ddsType DDS type for determining assembler types
	 */
	private KeywordParser( DdsType ddsType ){
		// Store the assembler factory
		this._assemblerFactory = DdsParserConfig.getAssemblerFactory(ddsType);
	}

	/**
	 * Parse a mapped source string and convert it into an object tree.
	 * @param mappedString
	 * @param ddsType
	 * @return
	 */
	public static java.util.Iterator parse(com.ibm.etools.iseries.dds.dom.SourceLocation mappedString, DdsType ddsType) {
		return parse(new TokenizingReader(mappedString), ddsType, null);
	}

	/**
	 * Parse a mapped source string and convert it into an object tree.
	 * @param mappedString
	 * @param model
	 * @return
	 */
	public static java.util.Iterator parse(com.ibm.etools.iseries.dds.dom.SourceLocation mappedString, DdsModel model) {
		return parse(new TokenizingReader(mappedString), model.getDdsType(), model);
	}
	
	/**
	 * Parse a string and convert it into an object tree.
	 * @param kwdString string to be parsed
	 * @param ddsType
	 * @return
	 */
	public static java.util.Iterator parse(String kwdString, DdsType ddsType) {
		return parse(new TokenizingReader(kwdString), ddsType, null);
	}
	
	/**
	 * Parse a string and convert it into an object tree.
	 * @param kwdString
	 * @param model
	 * @return
	 */
	public static java.util.Iterator parse(String kwdString, DdsModel model) {
		return parse(new TokenizingReader(kwdString), model.getDdsType(), model);
	}

	/**
	 * Convert a keyword string into a list of Keyword and Parm objects.
	 * @param kwdString
	 * @return
	 */
	public static java.util.Iterator parse(String kwdString) {
		return parse(kwdString, DdsType.DSPF_LITERAL);
	}

	/**
	 * Convert a parameter string into a single KeywordParmComposite object. Null is returned if
	 * the parameter could not be constructed.  An error will be added to the model if one is
	 * provided.
	 * @param kwdString
	 * @return
	 */
	public static KeywordParmComposite parseSingleParm(String kwdString, DdsType ddsType, DdsModel model){
		// Uses only the parameter grammar, so input such as a bare keyword name does not build a
		// Keyword.
		java.util.Iterator parms = parse(new TokenizingReader(kwdString), model, getKeywordParser(ddsType).parameters());
		
		KeywordParmComposite foundParm;
		// An empty result logs DDS8210 and returns null.
		if (!parms.hasNext()){
			if (_logger.isLoggable(Level.WARNING)){
				_logger.log(LoggingHelper.createCompileError("DDS8210", new String[]{kwdString}, null, null, model));
			}
			return null;
		} 
		
		foundParm = (KeywordParmComposite) parms.next();
		// Extra parameters are reported with DDS8211, but only the first is returned.
		if (parms.hasNext()){
			if (_logger.isLoggable(Level.WARNING)){
				_logger.log(LoggingHelper.createCompileError("DDS8211", new String[]{kwdString}, null, null, model));
			}
		}
		
		return foundParm;
	}

	/**
	 * Convert a parameter string into a single KeywordParmComposite object. Null is returned if
	 * the parameter could not be constructed.  An error will be added to the model if one is
	 * provided.
	 * @param kwdString
	 * @return
	 */
	public static KeywordParmComposite parseSingleParm(String kwdString, DdsModel model){
		return parseSingleParm(kwdString, model.getDdsType(), model);
	}

	/**
	 * Convert a parameter string into a single KeywordParmComposite object. Null is returned if
	 * the parameter could not be constructed.  An error will be added to the model if one is
	 * provided.
	 * @param kwdString
	 * @return
	 */
	public static KeywordParmComposite parseSingleParm(String kwdString){
		return parseSingleParm(kwdString, DdsType.DSPF_LITERAL, null);
	}
	
	/**
	 * Workhorse method used to parse keywords from a string and convert them into an object tree.
	 * @param reader
	 * @param ddsType
	 * @param targetDom
	 * @return
	 */
	private static java.util.Iterator parse( TokenizingReader reader, DdsType ddsType, DdsModel targetDom) {
		return parse(reader,targetDom,start(ddsType));
	}
	
	private static java.util.Iterator parse( TokenizingReader reader, DdsModel targetDom, Parser grammar){
		DdsTokenizer tokenizer = new DdsTokenizer(reader);
		Assembly input = new TokenAssembly(tokenizer);
		input.setTarget(targetDom);
		Assembly output = grammar.matchAndAssemble(input);
		// The caller gets whatever is left on the stack: Keywords for a keyword area, or
		// parameters when no container is present.
		return output.getStack().iterator();
	}

	/**
	 * The start of the keyword area.
	 * @param ddsType
	 * @return
	 */
	static Parser start(DdsType ddsType) {
		return KeywordParser.getKeywordParser(ddsType).keywordArea();
	}
	
	static KeywordParser getKeywordParser(DdsType ddsType){
		if (_keywordParser[ddsType.getValue()] == null ){
			_keywordParser[ddsType.getValue()] = new KeywordParser(ddsType);
		}
		return _keywordParser[ddsType.getValue()];
	}
	
	/**
	 * A keyword area is a repetition of keyword specifications.
	 * @return
	 */
	private Parser keywordArea() {
		if (this._keywordArea == null) {
			this._keywordArea = new Repetition(keywordSpec());
		}
		return this._keywordArea;
	}

	/**
	 * A keyword specification is either an implicit DFT or a keyword.
	 * @return
	 */
	private Parser keywordSpec() {
		Alternation alternation = new Alternation();
		alternation.add(implicitDFT());
		alternation.add(keyword());
		return alternation;
	}

	/**
	 * An implicit DFT is represented by a single string parameter.
	 * @return
	 */
	private Parser implicitDFT() {
		Alternation alternation = new Alternation();
		// A literal standing alone as a keyword spec is read as an implicit DFT, tried before
		// keyword names.
		alternation.add(new QuotedString().setAssembler(this._assemblerFactory.getImplicitDFTAssembler()));
		alternation.add(new HexParm().setAssembler(this._assemblerFactory.getImplicitDFTAssembler()));
		alternation.add(new PureDbcsParm().setAssembler(this._assemblerFactory.getImplicitDFTAssembler()));
		return alternation;
	}

	/**
	 * A keyword is a keyword name followed by an optional parenthesized expression.
	 * @return
	 */
	private Parser keyword() {
		Sequence sequence = new Sequence();
		sequence.add(keywordName());
		
		Alternation alternation = new Alternation();
		Sequence parms = new Sequence();
		// Both parenthesis assemblers expect the Keyword just pushed to be below the paren token.
		parms.add(new Symbol('(').setAssembler(this._assemblerFactory.getParenPreAssembler()));
		parms.add(parameters());
		parms.add(new Symbol(')').setAssembler(this._assemblerFactory.getParenPostAssembler()));
		
		IncompleteSequenceHandler handler = new ParmContainerErrorHandler();
		parms.setIncompleteSequenceHandler(handler);
		alternation.add(parms);
		
		// Allows a keyword with no parentheses at all.
		alternation.add(new Empty());
		sequence.add(alternation);
		return sequence;
	}

	/**
	 * A keyword name consists of a single DDS word.
	 * @return
	 */
	private Parser keywordName() {
		return new Word().setAssembler(this._assemblerFactory.getKeywordAssembler());
	}

	/**
	 * A list of parameters consists of a repetition of parameters.
	 * @return
	 */
	private Parser parameters() {
		if (this._parameters == null) {
		
			Alternation alternation = new Alternation();
			// The field is set before the alternatives are added, because parameterExpression
			// recurses into parameters and must find this instance instead of building it again.
			Repetition repetition = new Repetition(alternation);
			this._parameters = repetition;
		
			alternation.add(parameterExpression());
			alternation.add(parameter());
		}
		
		return this._parameters;
	}

	/**
	 * A parameter is a string parm, an ampersand parameter, a hex parameter or a DBCS parameter.
	 * @return
	 */
	private Parser parameter() {
		Alternation alternation = new Alternation("parameter");
		alternation.add(stringParm());
		alternation.add(new AmpersandParm().setAssembler(this._assemblerFactory.getParameterAssembler()));
		alternation.add(new HexParm().setAssembler(this._assemblerFactory.getParameterAssembler()));
		alternation.add(new PureDbcsParm().setAssembler(this._assemblerFactory.getParameterAssembler()));
		return alternation;
	}

	/**
	 * A <i>named segment</i> consists of a word, a quoted string, or an ampersand parameter.
	 * @return
	 */
	private Parser namedSegment() {
	
		Alternation alternation = new Alternation("named segment");
		// No assembler here: the token stays raw, and on the first segment CreateParmAssembler
		// turns it into a parm.
		alternation.add(new Word());
		alternation.add(new QuotedString());
		alternation.add(new AmpersandParm());
		return alternation;
	}

	/**
	 * A string parm is a named segment optionally followed by slash-separated named segments.
	 * @return
	 */
	private Parser stringParm() {
		
		Sequence path = new Sequence("path");
		
		// A string parm is an OPM name, optionally followed by a member
		Parser namedSegment = namedSegment().setAssembler(this._assemblerFactory.getCreateParmAssembler());
		path.add(namedSegment);
		
		// The member name consists of a slash followed by a named segment.
		Sequence segmentSeq = new Sequence("segment sequence");
		segmentSeq.add(new Symbol('/'));
		// A fresh namedSegment without the create assembler, so later segments stay tokens for
		// AddToPathParmAssembler.
		segmentSeq.add(namedSegment());
		segmentSeq.setAssembler(this._assemblerFactory.getAddToPathParmAssembler());
		
		//Make it a repetition to accept more path separators
		Repetition segment = new Repetition(segmentSeq,"segment with slash");
		// Add the repeating structure onto the end of the path
		path.add(segment);
		// Runs after all slash segments are merged, attaching the finished leaf to its container.
		path.setAssembler(this._assemblerFactory.getAddParmToContainerAssembler());
	
		segmentSeq.setIncompleteSequenceHandler(new IncompleteSequenceHandler(){
			/* (non-Javadoc)
			 * @see com.ibm.etools.iseries.parse.IncompleteSequenceHandler#handle(com.ibm.etools.iseries.parse.Sequence, int, com.ibm.etools.iseries.parse.Assembly)
			 */
			public boolean handle(com.ibm.etools.iseries.parse.Sequence failingSequence, 
					int failingSubparserIndex, com.ibm.etools.iseries.parse.Assembly failingState) {
				switch(failingSubparserIndex) {
					// Index 1 means a slash was matched but no name followed it.
					case 1:
						Stack stack = failingState.getStack();
						// If the slash is found, the parameter would be the 2nd item
						ParmLeaf pathParm = (ParmLeaf)stack.get(stack.size()-2); 
						_logger.log(LoggingHelper.createCompileError("DDS7498", null, null, pathParm,(DdsModel) failingState.getTarget()));
						// Add an empty record name if there is a slash without a name
						stack.push(new DdsToken((SourceLocation)null, "")); 						
						return false;
					default:
						return true;
				}
				
			}
			
		});
		return path;
	}

	/**
	 * A parameter expression consists of a parenthesized list
	 * of parameters.
	 * @return
	 */
	private Parser parameterExpression() {
	
		if (this._parameterExpression == null) {
			Sequence sequence = new Sequence("parameterExpression");
			// Cached before its body is built, so parameters() can refer to it recursively.
			this._parameterExpression = sequence;
			
			Parser paren = new Symbol('(');
			paren.setAssembler(this._assemblerFactory.getParmExprPreAssembler());
			sequence.add(paren);
					
			sequence.add(parameters());
			
			paren = new Symbol(')');
			paren.setAssembler(this._assemblerFactory.getParmExprPostAssembler());
			sequence.add(paren);
			
			IncompleteSequenceHandler handler = new ParmContainerErrorHandler();
			sequence.setIncompleteSequenceHandler(handler);
		}
		
		return this._parameterExpression;
	}

}
