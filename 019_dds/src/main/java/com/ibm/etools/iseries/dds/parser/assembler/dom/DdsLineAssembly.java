package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLine;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLineAssembly;

/**
 * An Assembly class to be used in assembling DDS into a Dom.  It allows you to
 * get the latest Dom object at each DdsLevel.
 * 
 * @see CommentedLineAssembly
 *
 */
public class DdsLineAssembly extends CommentedLineAssembly {
	/**
	 * Simple constructor, for each assembly a reader
	 *            and a Target are needed.
	 * @param ls - A @see ISequentialFileReader
	 * @param dom - A @see DdsModel
	 */
	public DdsLineAssembly(ISequentialFileReader ls, DdsModel dom) {
		// The reader supplies the lines; the model's source line container is handed to the base
		// class as well.
		super(ls, dom.getSourceLines());
		// Also makes the model's file level the latest statement, so a level is always set once
		// this constructor returns.
		setTarget(dom);
	}
	
	/**
	 * Set the latest file level created.
	 * @param fileLevel
	 */
	public void setLatestFileLevel( FileLevel fileLevel ) {
		_ddsLevel = DdsLevel.FILE_LITERAL;
		_fileLevel = fileLevel;
	}

	/**
	 * Set the latest record created.
	 * @param r
	 */
	public void setLatestRecord( Record r ) {
		_ddsLevel = DdsLevel.RECORD_LITERAL;
		_record = r;
	}
	
	/**
	 * Set the latest field created.
	 * @param f
	 */
	public void setLatestField( Field f ) {
		_ddsLevel = DdsLevel.FIELD_LITERAL;
		_field = f;
	}
	
	/**
	 * Set the latest help specification created.
	 * @param helpSpec
	 */
	public void setLatestHelpSpec( HelpSpecification helpSpec ) {
		_ddsLevel = DdsLevel.HSPEC_LITERAL;
		_helpSpec = helpSpec;
	}
	
	/**
	 * Set the latest key created.
	 * @param key A @see com.ibm.etools.iseries.dds.dom.db.Key
	 */
	public void setLatestKey( Key key ) {
		_ddsLevel = DdsLevel.KEY_LITERAL;
		_key = key;
	}

	/**
	 * Set the latest join created.
	 * @param join A @see com.ibm.etools.iseries.dds.dom.db.Join
	 */
	public void setLatestJoin( Join join ) {
		_ddsLevel = DdsLevel.JOIN_LITERAL;
		_join = join;
	}
	
	/**
	 * Set the latest SelectOmit created
	 * @param s  A @see com.ibm.etools.iseries.dds.dom.db.SelectOmit. 
	 */
	public void setSelectOmit( SelectOmit s ) {
		// Like the other setters, this also moves the current level, so level-less lookups then
		// resolve to this select/omit.
		_ddsLevel = DdsLevel.SELECTOMIT_LITERAL;
		_selectOmit = s;
	}
	
	/**
	 * Set the latest PartialConditionArea created
	 * @param c
	 */
	public void setPartialConditionArea(PartialConditionArea c) {
		_condArea = c;
	}
		
	/**
	 * Creates a <code>PartialKeywordArea</code> for the latest DdsLevel if one is
	 * not already set.  If one is already set, then a new line is added.
	 * @param line 
	 */
	public void addLineToPartialKeywordArea(CommentedLine line, IDdsDomFactory factory) {
		// A new area is started only when none is pending; it must be reset with
		// setPartialKeywordAreaToNull() before the next statement.
		if (getPartialKeywordArea()==null) {
			_kwdArea = new PartialKeywordArea(this,line,factory);
		} else {
			getPartialKeywordArea().addLine(line);
		}
	}
	
	/**
	 * Clear out the partial keyword area.
	 */
	public void setPartialKeywordAreaToNull() {
		_kwdArea = null;
	}
	
	/**
	 * Return a <code>FileLevel</code> for the FILE_LITERAL level.
	 * @return A @see com.ibm.etools.iseries.dds.dom.FileLevel
	 */
	public FileLevel getLatestFileLevel() {
		return _fileLevel;
	}
	
	/**
	 * @return A @see com.ibm.etools.iseries.dds.dom.Record
	 */
	public Record getLatestRecord() {
		return _record;
	}
	
	/**
	 * @return A @see com.ibm.etools.iseries.dds.dom.Field object.
	 */
	public Field getLatestField() {
		return _field;
	}
	
	/**
	 * 
	 * @return A @see com.ibm.etools.iseries.dds.dom.dev.HelpSpecification
	 */
	public HelpSpecification getLatestHelpSpec() {
		return _helpSpec;
	}
	
	/**
	 * 
	 * @return A @see com.ibm.etools.iseries.dds.dom.db.Key
	 */
	public Key getLatestKey() {
		return _key;
	}
	
	/**
	 * 
	 * @return A @see com.ibm.etools.iseries.dds.dom.db.Join
	 */
	public Join getLatestJoin() {
		return _join;
	}
	
	/**
	 * 
	 * @return A @see com.ibm.etools.iseries.dds.dom.db.SelectOmit.
	 */
	public SelectOmit getLatestSelectOmit() {
		return _selectOmit;
	}
	
	/**
	 * Get the partial keyword area, which is a combination of all the keyword lines
	 * in sequence that are appropriate for the DdsLevel.
	 */
	public PartialKeywordArea getPartialKeywordArea() {
		return _kwdArea;
    }
       
    /**
     * The method getPartialConditionArea() returns the field condition line contents
     * associated with the current level
     */
    public PartialConditionArea getPartialConditionArea() {
    	return _condArea;
    }
    
	/**
	 * Return the DdsStatement for the supplied DdsLevel.
	 * @param ddsLevel An enumerator indicating the line level DdsLevel.
	 * @return @see DdsStatement the latest DdsStatement created at the ddsLevel.
	 */
	public DdsStatement getLatestDdsStatement(DdsLevel ddsLevel) {
		// A null level means the current level, the one set by the last setLatest call.
		if( ddsLevel==null ) ddsLevel = _ddsLevel;
		// Value 3 has no case and returns null. Value 8 resolves to the latest record, or to the
		// model's file level when no record exists yet.
		switch (ddsLevel.getValue()) {
			case 0:
				return getLatestFileLevel();
			case 1:
				return getLatestRecord();
			case 2:
				return getLatestField();
			case 4:
				return getLatestHelpSpec();
			case 5:
				return getLatestKey();
			case 6:
				return getLatestJoin();
			case 7:
				return getLatestSelectOmit();
			case 8:
				Record record = getLatestRecord();
				if( record!=null ) return record;
				return ((DdsModel)_target).getFileLevel();
		}
		return null;
	}
	
	/**
	 * The line level of the latest DdsStatement added.  Can be File, Record, or Field etc
	 */
	protected DdsLevel _ddsLevel = null;
	/**
	 * Return the latest DdsStatement created at the assembly _ddsLevel.  This function
	 * invokes @see getLatestDdsStatement(DdsLevel) and passes in the current _ddsLevel.
	 * @return A @see DdsStatement
	 */
	public DdsStatement getLatestDdsStatement() {
		// Unlike the one-argument form, value 8 returns null here instead of falling back to a
		// record or the file level.
		switch(_ddsLevel.getValue()) {
			case 0:
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
				return getLatestDdsStatement(_ddsLevel);
		}
		return null;
	}	
	
	public DdsModel getDdsModel() {
		return (DdsModel)getTarget();
	}
	
	@Override
	public void setTarget(Object target) {
		super.setTarget(target);
		// Throws ClassCastException for any target that is not a DdsModel.
		setLatestFileLevel( ((DdsModel)target).getFileLevel() );
	}	
	
	/**
	 * The last FileLevel object that was found while processing the DDS.
	 */
	protected FileLevel _fileLevel = null;	
	/**
	 * The last Record object that was found while processing the DDS.
	 */
	protected Record _record = null;
	/**
	 * The last Field object that was found while processing the DDS.
	 */
	protected Field _field = null;
	/**
	 * The last HelpSpecification object that was found while processing
	 * the DDS.
	 */
	protected HelpSpecification _helpSpec = null;
	/**
	 * The last Key object that was found while processing the DDS.
	 */
	protected Key _key = null;
	/**
	 * The last Join object that was found while processing the DDS.
	 */
	protected Join _join = null;
	/**
	 * The last SelectOmit object found while processing DDS.
	 */
	protected SelectOmit _selectOmit = null;
	/**
	 * A set of lines that was found for the purpose of assembling a DdsStatement
	 */
	protected PartialKeywordArea _kwdArea = null;
	
	/**
	 * Condition lines that are waiting for the statement they condition, together with their
	 * comments.
	 */
	protected PartialConditionArea _condArea = null;
}
