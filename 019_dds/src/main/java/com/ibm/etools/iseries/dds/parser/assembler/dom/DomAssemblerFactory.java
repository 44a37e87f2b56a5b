/*
 * Creates and caches one assembler of each kind, passing the same DOM factory to each of them.
 * Each getter builds its assembler on the first call and returns that same instance afterwards.
 * Any state an assembler keeps is therefore shared by everything that fetches it from this
 * factory. The fields fall into four groups: line assemblers, database line assemblers, statement
 * assemblers and DOM assemblers. The statement assemblers and several line assemblers come from
 * the keyword subpackage.
 */
package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.parser.IDdsAssemblerFactory;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.assembler.dom.kwds.AddParmToContainerAssembler;
import com.ibm.etools.iseries.dds.parser.assembler.dom.kwds.AddToPathParmAssembler;
import com.ibm.etools.iseries.dds.parser.assembler.dom.kwds.CreateParmAssembler;
import com.ibm.etools.iseries.dds.parser.assembler.dom.kwds.ImplicitDFTAssembler;
import com.ibm.etools.iseries.dds.parser.assembler.dom.kwds.KeywordAssembler;
import com.ibm.etools.iseries.dds.parser.assembler.dom.kwds.ParameterAssembler;
import com.ibm.etools.iseries.dds.parser.assembler.dom.kwds.ParenPostAssembler;
import com.ibm.etools.iseries.dds.parser.assembler.dom.kwds.ParenPreAssembler;
import com.ibm.etools.iseries.dds.parser.assembler.dom.kwds.ParmExprPostAssembler;
import com.ibm.etools.iseries.dds.parser.assembler.dom.kwds.ParmExprPreAssembler;
import com.ibm.etools.iseries.parse.Assembler;

/**
 * Simple class to hold 1 instance of each type of
 * Assembler for DDS.
 */
public class DomAssemblerFactory implements IDdsAssemblerFactory {	
	/**
	 * Given to every assembler this factory creates.
	 */
	private IDdsDomFactory _domFactory;
	
	public DomAssemblerFactory(IDdsDomFactory factory) {
		_domFactory = factory;
	}
	
	// LineAssemblers
	private Assembler _endOfFileCommentsAssembler;
	/**
	 * Each cached field stays null until its getter first runs and holds the same instance from
	 * then on.
	 */
	private Assembler _keywordLinesAssembler;
	private Assembler _keywordAssembler;
	private Assembler _conditionAssembler;
	private Assembler _implicitDftAssembler;
	private Assembler _parmAssembler;
	private Assembler _parmExprPreAssembler;
	private Assembler _parmExprPostAssembler;
	private Assembler _namedFieldLineAssembler;
	private Assembler _constantFieldLineAssembler;
	private Assembler _fieldAssembler;
	private Assembler _recordLineAssembler;
	private Assembler _helpSpecLineAssembler;
	private Assembler _fieldPositionLineAssembler;
	private Assembler _endOfKeywordLinesAssembler;
	
	// DbLineAssemblers
	private Assembler _joinLineAssembler;	
	/**
	 * Assemblers for database file lines: joins, select/omit and keys.
	 */
	private Assembler _selectOmitLineAssembler;
	private Assembler _keyLineAssembler;
	
	
	// Statement Assemblers
	private Assembler _recordSpecAssembler;
	/**
	 * Statement-level assemblers built from the keyword subpackage classes.
	 */
	private Assembler _createParmAssembler;
	private Assembler _addToPathAssembler;
	private Assembler _addParmToContainerAssembler;
	private Assembler _parenPreAssembler;
	private Assembler _parenPostAssembler;
	
	// DOM Assemblers
	private Assembler _statementAssembler; 
	/**
	 * DOM assemblers, built on first use like the rest.
	 */
	private Assembler _recordAssembler;
	
	/**
	 * Every getter below follows the same check-then-create pattern and never returns null.
	 */
	public Assembler getKeywordLinesAssembler() {
		if (_keywordLinesAssembler==null) {
			_keywordLinesAssembler = new KeywordLinesAssembler(_domFactory);
		}
		return _keywordLinesAssembler;
	}

	public Assembler getEndOfKeywordLinesAssembler() {
		if (_endOfKeywordLinesAssembler==null) {
			_endOfKeywordLinesAssembler = new EndOfKeywordLinesAssembler(_domFactory);
		}
		return _endOfKeywordLinesAssembler;
	}

	public Assembler getKeywordAssembler() {
		if (_keywordAssembler==null) {
			_keywordAssembler = new KeywordAssembler(_domFactory);
		} 
		return _keywordAssembler;
	}
	
	/**
	 * The shared ConditionAssembler turns stacked condition lines into the assembly's partial
	 * condition area for device files, then empties the stack.
	 */
	public Assembler getConditionAssembler() {
		if (_conditionAssembler==null) {
			_conditionAssembler = new ConditionAssembler(_domFactory);
		} 
		return _conditionAssembler;
	}

	/**
	 * ImplicitDFTAssembler comes from the keyword subpackage, like the parameter and expression
	 * assemblers below.
	 */
	public Assembler getImplicitDFTAssembler() {
		if (_implicitDftAssembler==null) {
			_implicitDftAssembler = new ImplicitDFTAssembler(_domFactory);
		}
		return _implicitDftAssembler;
	}

	public Assembler getParameterAssembler() {
		if (_parmAssembler==null) {
			_parmAssembler = new ParameterAssembler(_domFactory); 
		}
		return _parmAssembler;
	}
	/**
	 * The pre and post expression assemblers are separate instances, one per getter.
	 */
	public Assembler getParmExprPreAssembler() {
		if (_parmExprPreAssembler==null) {
			_parmExprPreAssembler = new ParmExprPreAssembler(_domFactory);
		}
		return _parmExprPreAssembler;
	}
	
	public Assembler getParmExprPostAssembler() {
		if (_parmExprPostAssembler==null) {
			_parmExprPostAssembler = new ParmExprPostAssembler(_domFactory);
		}
		return _parmExprPostAssembler;
	}
	
	/**
	 * Named and constant field lines get different assemblers with separate cached instances.
	 */
	public Assembler getNamedFieldLineAssembler() {
		if (_namedFieldLineAssembler==null) {
			_namedFieldLineAssembler = new NamedFieldLineAssembler(_domFactory);
		}
		return _namedFieldLineAssembler;
	}
	
	public Assembler getConstantFieldLineAssembler() {
		if (_constantFieldLineAssembler==null) {
			_constantFieldLineAssembler = new ConstantFieldLineAssembler(_domFactory);
		}
		return _constantFieldLineAssembler;
	}
	
	public Assembler getRecordLineAssembler() {
		if (_recordLineAssembler==null ) {
			_recordLineAssembler = new RecordLineAssembler(_domFactory); 
		}
		return _recordLineAssembler;
	}

	/**
	 * Returns the shared join line assembler, creating it on first use.
	 */
	public Assembler getJoinLineAssembler() {
		if( _joinLineAssembler == null ) {
			_joinLineAssembler = new JoinLineAssembler(_domFactory);
		}
		return _joinLineAssembler;
	}
	
	/**
	 * Key lines, like join and select/omit lines, each have their own cached assembler.
	 */
	public Assembler getKeyLineAssembler() {
		if( _keyLineAssembler==null ) {
			_keyLineAssembler = new KeyLineAssembler(_domFactory);
		}
		return _keyLineAssembler;
	}

	public Assembler getSelectOmitLineAssembler() {
		if( _selectOmitLineAssembler==null) {
			_selectOmitLineAssembler = new SelectOmitLineAssembler(_domFactory);
		}
		return _selectOmitLineAssembler;
	}
	
	/**
	 * The field assembler is cached like the line assemblers.
	 */
	public Assembler getFieldAssembler() {
		if (_fieldAssembler==null) {
			_fieldAssembler = new FieldAssembler(_domFactory);
				
		}
		return _fieldAssembler;
	}
	
	
	public Assembler getHelpSpecLineAssembler() {
		if (_helpSpecLineAssembler==null) {
			_helpSpecLineAssembler = new HelpSpecLineAssembler(_domFactory);
		}
		return _helpSpecLineAssembler;
	}
	
	
	/**
	 * Field position lines have their own assembler, separate from the named and constant field
	 * line assemblers.
	 */
	public Assembler getFieldPositionLineAssembler() {
		if( _fieldPositionLineAssembler==null ) {
			_fieldPositionLineAssembler = new FieldPositionLineAssembler(_domFactory);
		}
		return _fieldPositionLineAssembler;
	}


	/**
	 * Comment lines at the end of the file get their own assembler.
	 */
	public Assembler getEndOfFileCommentsAssembler() {
		if( _endOfFileCommentsAssembler== null ) {
			_endOfFileCommentsAssembler = new EndOfFileCommentsAssembler(_domFactory);
		}
		return _endOfFileCommentsAssembler;
	}


	public Assembler getRecordSpecAssembler() {
		if( _recordSpecAssembler == null ) {
			_recordSpecAssembler = new RecordSpecAssembler(_domFactory);
		}
		return _recordSpecAssembler;
	}


	/**
	 * AddParmToContainerAssembler comes from the keyword subpackage.
	 */
	public Assembler getAddParmToContainerAssembler() {
		if( _addParmToContainerAssembler == null ) {
			_addParmToContainerAssembler = new AddParmToContainerAssembler(_domFactory);
		}
		return _addParmToContainerAssembler;
		
	}


	/**
	 * The cache field's name differs from this getter's name but holds an AddToPathParmAssembler.
	 */
	public Assembler getAddToPathParmAssembler() {
		if( _addToPathAssembler == null ) {
			_addToPathAssembler = new AddToPathParmAssembler(_domFactory);
		}
		return _addToPathAssembler;
	}


	public Assembler getCreateParmAssembler() {
		if( _createParmAssembler == null ) {
			_createParmAssembler = new CreateParmAssembler(_domFactory);
		}
		return _createParmAssembler;
	}
	
	/**
	 * Paren pre and post assemblers are cached separately.
	 */
	public Assembler getParenPreAssembler() {
		if( _parenPreAssembler == null ) {
			_parenPreAssembler = new ParenPreAssembler(_domFactory);
		}
		return _parenPreAssembler;
	}


	public Assembler getParenPostAssembler() {
		if( _parenPostAssembler == null ) {
			_parenPostAssembler = new ParenPostAssembler(_domFactory);
		}
		return _parenPostAssembler;
	}


	/**
	 * StatementAssembler belongs to the DOM assembler group and is cached on first use.
	 */
	public Assembler getStatementAssembler() {
		if( _statementAssembler == null ) {
			_statementAssembler = new StatementAssembler(_domFactory);
		}
		return _statementAssembler;
	}


	/**
	 * RecordAssembler is kept apart from the record line and record spec assemblers above, each
	 * with its own field.
	 */
	public Assembler getRecordAssembler() {
		if( _recordAssembler == null ) {
			_recordAssembler = new RecordAssembler(_domFactory);
		}
		return _recordAssembler;
	}

}
