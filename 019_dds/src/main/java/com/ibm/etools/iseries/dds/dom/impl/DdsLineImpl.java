package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsLineUtil;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsLineType;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.dds.util.ReplaceableStringBuffer;
import com.ibm.etools.iseries.util.DBCSUtil;
import com.ibm.etools.iseries.util.PaddedStringBuffer;
import com.ibm.etools.iseries.util.StringNL;

import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of a line of the source line within a LineContainer.
 * 
 * @see com.ibm.etools.iseries.dds.dom.DdsLine
 */
public class DdsLineImpl extends EObjectImpl implements DdsLine, IDdsLineType
{

	public static final String copyright = " \u00A9 Copyright IBM Corp 2004, 2006. All rights reserved.";

	//A static logger reference
	static Logger _logger; 
	static 
	{  
		_logger = Logger.getLogger(DdsLineImpl.class.getName());
	}

	/**
	 * The line type, as specified in
	 * {@link com.ibm.etools.iseries.dds.dom.IDdsLineType IDdsLineType}. It is initialized from the content
	 * of the data area when the line is created.
	 * @see com.ibm.etools.iseries.dds.dom.DdsLine#getLineType
	 */
	protected int _type = 11; // UNKNOWN 
	protected Boolean _specialComment = null;
	protected Boolean _specialCommentContinued = null;

	/**
	 * The cached continuation character. This will be one of '-', '+' or ' ' (if not continued).
	 *  
	 */
	protected char _continuationChar;

	/**
	 * The sequence number attribute. The value for a given line can be retrieved if the SDA field
	 * is set on the entire source; otherwise, it is set to 0.
	 * @see #getSequenceNumber
	 * @see #setSequenceNumber
	 */
	protected static final int SEQUENCE_NUMBER_EDEFAULT = 0;
	protected int sequenceNumber = 0;
	/**
	 * The date stamp attribute. The value for a given line can be retrieved if the SDA field is set
	 * on the entire source.
	 * @see #getDateStamp
	 * @see #getSequenceNumber
	 */
	protected static final String DATE_STAMP_EDEFAULT = null;
	protected String dateStamp = DATE_STAMP_EDEFAULT;
	/**
	 * The trailing comment attribute. If present, the trailing comment
	 * attribute is anything in the original source line after the first 80 characters.
	 * @see #getTrailingComment
	 * @see #getSequenceNumber
	 */
	protected static final String TRAILING_COMMENT_EDEFAULT = null;
	protected String trailingComment = TRAILING_COMMENT_EDEFAULT;
	/**
	 * The DDS-spec data area attribute. It does NOT contain any sequence information. The default
	 * value is all blanks, with an 'A' in the form type position.
	 * @see #getDataArea
	 */
	protected static final String DATA_AREA_EDEFAULT = "     A                                                                          ";
	protected String dataArea = DATA_AREA_EDEFAULT;
	protected static final int LINE_INDEX_EDEFAULT = 0;
	protected int lineIndex = LINE_INDEX_EDEFAULT;

	protected DdsLineImpl(){}

  protected EClass eStaticClass()
  {
    return DomPackage.eINSTANCE.getDdsLine();
  }

  public int getSequenceNumber(){return sequenceNumber;}
  public void setSequenceNumber(int newSequenceNumber){
    int oldSequenceNumber = sequenceNumber;
    sequenceNumber = newSequenceNumber;
    if (eNotificationRequired())eNotify(new ENotificationImpl(this, 1, 0, oldSequenceNumber, sequenceNumber));
  }

  public String getDateStamp(){return dateStamp;}
  public void setDateStamp(String newDateStamp){
    String oldDateStamp = dateStamp;
    dateStamp = newDateStamp;
    if (eNotificationRequired())eNotify(new ENotificationImpl(this, 1, 1, oldDateStamp, dateStamp));
  }

  public String getTrailingComment(){return trailingComment;}
  public void setTrailingComment(String newTrailingComment){
    String oldTrailingComment = trailingComment;
    trailingComment = newTrailingComment;
    if (eNotificationRequired())eNotify(new ENotificationImpl(this, 1, 2, oldTrailingComment, trailingComment));
  }

  public String getDataArea(){
  	// A line built with a null data area gets the default the first time it is read.
  	if (dataArea == null) {
  	  dataArea = DATA_AREA_EDEFAULT;
  	}
  	return dataArea;
  }

  /**
   * Overwrites columns begin..end, both inclusive and zero-based, with insertString, which is
   * blank-padded or cut to end-begin+1 characters. When the line's CCSID is DBCS and DBCS data may
   * start at or before end, columns past dbcsBeginPos are counted in the byte length StringNL
   * reports, not in Java characters. The existing DBCS text around the insert is rebuilt so the
   * columns after end keep their places. Always finishes through setDataArea(String, boolean), so
   * the cached type and continuation are recomputed.
   */
  public void setDataArea(String insertString, int begin, int end, boolean notify){
    int desiredInsertLength = end-begin +1;
    ReplaceableStringBuffer line = new ReplaceableStringBuffer(getDataArea());
    // false keeps the offset even when it lies past the current data area, so an insert into a
    // short line is still measured from where DBCS data would begin.
    int dbcsBeginPos = dbcsBeginsAt(getDataArea(), false);

	PaddedStringBuffer tempInsertString = null;
    tempInsertString = new PaddedStringBuffer(insertString);
    if (tempInsertString.length() < desiredInsertLength)
      tempInsertString.padRight(' ', desiredInsertLength);

    // Truncate the desired insertion to be of the correct length
    String correctedInsertString = tempInsertString.toString().substring(0,desiredInsertLength);
    // Either the CCSID is not DBCS or the insert ends before any DBCS data can start, so character
    // columns equal byte columns.
    if (dbcsBeginPos == -1 || dbcsBeginPos > end) {
      // No DBCS chars involved - no need for complex logic
      line.replaceAndPad(begin,end+1,correctedInsertString,' ');
    }
	// Replace the specified columns with the new string attribute
    else
    {
      //We need to re-compute the insert string such that the dbcs characters are preserved

      //Convert the entire beginning chunk of complicated logic to EBCDIC.
      StringNL ebcdicInsertString = null;
      // The insert straddles dbcsBeginPos. Its leading part, up to dbcsBeginPos, stays as plain
      // characters; only the rest is aligned to the remaining byte width.
      if (begin < dbcsBeginPos)
      {
      	//There are characters just before the DBCS string which we need to get our
      	//insert string in EBCDIC sync with the location in the dds source datastream
      	//where we will be.
      	ebcdicInsertString = new StringNL(correctedInsertString.substring(dbcsBeginPos - begin),getCcsid());
      	//Now put this correctedInsertString back together aligning any DBCS characters before the correctedInsertString
      	//gets into the correct spot.
      	correctedInsertString = correctedInsertString.substring(0,dbcsBeginPos - begin) +
      	ebcdicInsertString.alignNone(desiredInsertLength -(dbcsBeginPos - begin)).toString();
      }
      else
      {
        ebcdicInsertString = new StringNL(correctedInsertString,getCcsid());
      	//Pad the string out as needed without regard to DBCS shift chars, etc.
      	correctedInsertString = ebcdicInsertString.alignNone(desiredInsertLength).toString();
      }

      //We need to store the DBCS portion of the dataarea so we don't have to recompute it a
      //bunch of times.
      StringNL ebcdicDataArea = null;
      //We know that the real starting byte position in the file of the DBCS chunk, but we do not
      //know where it really ends without converting it to EBCDIC.
      int trueDataAreaLength = dataArea.length();
      if (dataArea.length()>dbcsBeginPos)
      {
        //If dataArea is DBCS string, this is fine, don't mind the ebcdicness.
        ebcdicDataArea = new StringNL(getDataArea().substring(dbcsBeginPos),getCcsid());
        // Byte length of the existing line. This can differ from dataArea.length() once DBCS
        // characters are present.
        trueDataAreaLength = dbcsBeginPos + ebcdicDataArea.getByteLength();
      }

      //Take care of gross case when strings are inserted into undefined portions of a mixed data area.
      //It's easier to handle this outside of the DBCS character logic.
      //Space between the length of the untrue data area and the beginning of our insert can be filled
      //with blanks.
      if (trueDataAreaLength < begin)
      {
        // Blank-fills the gap between the byte end of the line and begin. For example, with 50
        // bytes and begin 55, five blanks are appended.
        line.padRight(' ',getDataArea().length()+ (begin -trueDataAreaLength));
      }

      String dbcsReplaceString = "";
      //If user inserts something right before the beginning of the dbcs string, we will set up
      //the DBCS dataArea stuff to start with the new substring and then append the rest of the
      //entire dataArea
      if (begin < dbcsBeginPos)
      {
		line.replace(begin,dbcsBeginPos,correctedInsertString.substring(0,dbcsBeginPos - begin));
		dbcsReplaceString = correctedInsertString.substring(dbcsBeginPos - begin);
      }
      //Else, we know in this case that our user has chosen to start replacing DBCS chars
      //or appending to them. string replacement will in the replaced characters string will
      //pad with blanks out to the starting column of the insertion.
      else
      {
        //The case that the user starts to insert past the beginning of the DBCS string.
        //Alignment of the insertion string can be handled in the StringNL code.
        if ((begin > dbcsBeginPos) && (ebcdicDataArea != null))
        {
          // Keeps the existing DBCS text that lies between dbcsBeginPos and begin, aligned to
          // exactly begin-dbcsBeginPos bytes.
          dbcsReplaceString = ebcdicDataArea.substring(0,begin-dbcsBeginPos).alignNone(begin-dbcsBeginPos).toString();
        }
        dbcsReplaceString += correctedInsertString;
      }


      //At this point the correctedInsertString is correct except for whatever is downstream.
      //We will now append on the rest of the existing DBCS data area after the insertion.
      if (trueDataAreaLength > end+1 && ebcdicDataArea != null)
      {
        // Appends the existing text after end, aligned so the total byte width still reaches
        // trueDataAreaLength.
        dbcsReplaceString += ebcdicDataArea.substring(end+1-dbcsBeginPos).alignNone(trueDataAreaLength-(end+1)).toString();
      }
      // Everything from dbcsBeginPos on is replaced with the rebuilt text; the part before
      // dbcsBeginPos was handled above.
      line.replace(dbcsBeginPos,dbcsBeginPos+dbcsReplaceString.length(),dbcsReplaceString);
    }
    setDataArea(line.toString(), notify);
  }

  /**
   * This function should be used to set the specified area in the data area
   * in the case that only one area can be set. An example of this would be if
   * the user were editing a field which may only be 'B', 'I', 'P', 'S', or 'Y'.
   */
  public void setOneAreaInDataArea(String stringToInsert, int begin, int end, boolean notify){
  	// Cuts the value to the area width and logs a warning. Without this, setDataArea would also
  	// cut, but silently.
  	int shouldBeLength = end -begin +1;
  	if (shouldBeLength < stringToInsert.length()){
	  	if (_logger.isLoggable(Level.WARNING)) {
	  		_logger.log (LoggingHelper.createLogRecord (Level.WARNING, 
	  		"Trying_to_insert_string_larger_than_valid_in_given_area.__String_will_be_truncated.",
	  		new String[]{stringToInsert, Integer.toString(shouldBeLength)}));
	  	}
	  	stringToInsert = stringToInsert.substring(0,shouldBeLength);
  	}
    setDataArea(stringToInsert,begin, end, notify);
  }

  /**
   * @param intToInsert
   * @param begin
   * @param end
   */
  public void setDataArea(int intToInsert, int begin, int end, boolean notify)
  {
    PaddedStringBuffer stringBuffer = new PaddedStringBuffer(String.valueOf(intToInsert));
    //Pad out the string with zeros as appropriate
    stringBuffer.padLeft('0',end-begin+1);

    setDataArea(stringBuffer.toString(),begin,end, notify);
  }

  /**
   * This method will assist in preserving DBCS characters when the user is concatenating to the
   * dataArea string. It is assumed that the passed string is of the correct length!
   * @param stringToAdd
   */
  public void concatToDataArea(String stringToAdd)
  {
  	// Trailing blanks are dropped before appending, and no notification is sent. An all-blank line
  	// gives index 0, so stringToAdd becomes the whole data area.
  	int nonBlankIndex = getLastIndexOfNonBlank() +1;
  	setDataArea(getDataArea().substring(0,nonBlankIndex)+stringToAdd, false);
  }

 /**
   * This method will assist in preserving DBCS characters when the user is concatenating to the
   * function area. It is assumed that the passed string is of the correct length!
   * @param stringToAdd
   */
  public void concatToFunctionArea(String stringToAdd)
  {
  	if (stringToAdd !=null)
  	{
  	  String oldFunctionArea = getFunctionArea();
  	  // Only the function area's trailing blanks are dropped. A null argument leaves the line
  	  // unchanged.
  	  setFunctionArea(oldFunctionArea.substring(0,getLastIndexOfNonBlank(oldFunctionArea)+1)+stringToAdd);
  	}
  }

  /**
   * Accepts a new data area as a <code>String</code>. This one should always send notification, and
   * is for public consumers.
   */
  public void setDataArea(String newDataArea){setDataArea(newDataArea,true);}

  /**
   * Every change to the data area goes through here. The continuation character and line type are
   * re-derived from the new text, and the special-comment caches are cleared so they are rebuilt
   * lazily. With notify false, EMF listeners are not told of the change.
   */
  public void setDataArea(String newDataArea, boolean notify){
		String oldDataArea = dataArea;
		dataArea = newDataArea;
		// Set the cached continuation character
		checkIfContinued();
		// Set the cached type
		_type = DdsLineUtil.computeLineType(dataArea);
		_specialComment = null;
		_specialCommentContinued = null;
		if (notify && eNotificationRequired())eNotify(new ENotificationImpl(this, 1, 3, oldDataArea, dataArea));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		// Feature ids 0-4 are sequence number, date stamp, trailing comment, data area and line
		// index. The setters use the same ids in their notifications.
		switch (eDerivedStructuralFeatureID(eFeature)){
			case 0 :
				return new Integer(getSequenceNumber());
			case 1 :
				return getDateStamp();
			case 2 :
				return getTrailingComment();
			case 3 :
				return getDataArea();
			case 4 :
				return new Integer(getLineIndex());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature)){
			case 0 :
				setSequenceNumber(((Integer)newValue).intValue());
				return;
			case 1 :
				setDateStamp((String)newValue);
				return;
			case 2 :
				setTrailingComment((String)newValue);
				return;
			case 3 :
				setDataArea((String)newValue);
				return;
			case 4 :
				setLineIndex(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature)){
			case 0 :
				setSequenceNumber(SEQUENCE_NUMBER_EDEFAULT);
				return;
			case 1 :
				setDateStamp(DATE_STAMP_EDEFAULT);
				return;
			case 2 :
				setTrailingComment(TRAILING_COMMENT_EDEFAULT);
				return;
			case 3 :
				setDataArea(DATA_AREA_EDEFAULT);
				return;
			case 4 :
				setLineIndex(LINE_INDEX_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature)){
			case 0 :
				return sequenceNumber != SEQUENCE_NUMBER_EDEFAULT;
			case 1 :
				return DATE_STAMP_EDEFAULT == null ? dateStamp != null : !DATE_STAMP_EDEFAULT.equals(dateStamp);
			case 2 :
				return TRAILING_COMMENT_EDEFAULT == null ? trailingComment != null : !TRAILING_COMMENT_EDEFAULT.equals(trailingComment);
			case 3 :
				return DATA_AREA_EDEFAULT == null ? dataArea != null : !DATA_AREA_EDEFAULT.equals(dataArea);
			case 4 :
				return lineIndex != LINE_INDEX_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A constructor to create a line given a type.
	 * 
	 * @param type
	 * The type of the line.
	 * @param line
	 * The data area.
	 */
	DdsLineImpl(int type, String line){
		_type = type;
		if (line == null){
			line = DATA_AREA_EDEFAULT;
		}
		dataArea = line;
		checkIfContinued();
	}

	/**
	 * A constructor to create a line given data area.
	 * 
	 * @param line
	 * The data area.
	 */
	DdsLineImpl(String line){
		dataArea = line;
		_type = DdsLineUtil.computeLineType(dataArea);
		if (line == null){
			line = DATA_AREA_EDEFAULT;
		}
		checkIfContinued();
	}

	public int getLineType(){return _type;}

	public boolean isComment(){
		if (_type == 0)
			return true;
		else
			return false;
	}

	public boolean isEndOfFile(){
		if (_type == 9)
			return true;
		else
			return false;
	}

	public boolean isNamedField(){
		if (_type == 4)
			return true;
		else
			return false;
	}

	public boolean isConstantField(){
		if (_type == 5)
			return true;
		else
			return false;
	}

	public boolean isRecord(){
		if (_type == 3)
			return true;
		else
			return false;
	}

	public boolean isJoin(){
		if (_type == 12)
			return true;
		else
			return false;
	}

	public boolean isSelectOmit(){
		if (_type == 13)
			return true;
		else
			return false;
	}
	
	public boolean isKey(){
		if (_type == 14)
			return true;
		else
			return false;
	}

	public boolean isSpecialComment(){
		// Cached until the next setDataArea, which resets it to null.
		if(_specialComment == null){
			if (dataArea != null && DdsLineUtil.isSpecialComment(dataArea)){
				_specialComment = Boolean.TRUE;
			} else {
				_specialComment = Boolean.FALSE;
			}
		}
		return _specialComment;
	}

	private boolean checkIfSpecialCommentIsContinued() {
		if(isSpecialComment() && (dataArea !=null))
			return isSpecialCommentContinued(dataArea);
		return false;
	}
	
	public static boolean isSpecialCommentContinued(String dataArea){
		// Index 11 follows the two-character id; a web setting keeps its continuation one column
		// later, at 12.
		if ((dataArea.length()> 11) && (dataArea.charAt(11) == '+'))
		return true;
		return false;
	}
	
	public boolean isSpecialCommentContinued() {
		if(_specialCommentContinued== null)
		{
			_specialCommentContinued = new Boolean(checkIfSpecialCommentIsContinued());
		}
		return _specialCommentContinued;
	}

	public boolean isKeyword(){
		if (_type == 2)
			return true;
		else
			return false;
	}

	public boolean isHelp(){
		if (_type == 6)
			return true;
		else
			return false;
	}

	public boolean isFieldLocationLine(){
		if (_type == 8)
			return true;
		else
			return false;
	}

	public boolean isConditioningLine(){
		if (_type == 7)
			return true;
		else
			return false;
	}

	public boolean isBlank(){
		if (_type == 10)
			return true;
		else
			return false;
	}

	public boolean isContinued(){
		if (' ' != _continuationChar)
			return true;
		else
			return false;
	}

	public boolean isContinuedRespectingFollowingSpaces(){
		if ('-' == _continuationChar)
			return true;
		else
			return false;
	}

	public boolean isContinuedWithNextNonBlank(){
		if ('+' == _continuationChar)
			return true;
		else
			return false;
	}

  /**
   * Sets the cached continuation char from the data area
   */
  private void checkIfContinued()
  {
    int contCharIndex = getIndexOfContinuationChar();

    if (contCharIndex != -1){
	  _continuationChar = getDataArea().charAt(contCharIndex);
    }
    else{
      _continuationChar = ' ';
    }
  }

  /**
   * A '-' or '+' counts as continuation only when it is the last non-blank character and the
   * function area, columns 44-79, is not blank. The same character elsewhere in the positional
   * area is ignored.
   */
  public int getIndexOfContinuationChar(){
    if (!isFunctionAreaBlank()){
      int lastIndex = getLastIndexOfNonBlank(); //Because of DBCS, have to make sure we don't go too far to get the last
      //non blank index, but it's ok to use it now that we know the function area is not blank.

      char lastChar = getDataArea().charAt(lastIndex);
      if ('-' == lastChar || '+' == lastChar) {
        return lastIndex;
      }
    }
    return -1;
  }

	public String getSourceLine(){return dataArea;}

  /**
   * Column indices in this class are zero-based. The prefix is 0-5, conditions 6-15, type 16, name
   * 18-27, reference 28, length 29-33, data type 34, decimals 35-36, usage 37, row 38-40, column
   * 41-43, and the function area 44-79.
   */
  public String getPrefixArea(){
    return getPaddedDataArea(0,5);
  }

  public String getCommentString(){
		return getPaddedDataArea(7,79);
  }
  /**
   * sets the comment data. CommentString should be less than or equal to 73
   * characters. If more, the data will be truncated.
   * @param comment - DdsLine comment data.
   */
  public void setCommentString(String comment){
		_type = 0;
		setDataArea('*' + comment, 6,79,false);
		}

  public String getPositionalArea(){
    return getPaddedDataArea(6,43);
  }

  public void setPositionalArea(String posString){
    setDataArea(posString,6,43, true);
  }

  protected boolean isPositionalAreaBlank(){
		return DdsLineUtil.isAreaBlank(0,dataArea);
  }

  public String getConditionArea(){
    return getPaddedDataArea(6,15);
  }

  public void setConditionArea(String condString){
    setDataArea(condString,6,15,true);
  }

  public boolean isConditioned(){
	return !DdsLineUtil.isAreaBlank(3, getDataArea());
  }

  /**
   * Determine if the condition area contains a display size condition.
   * @return true, if the condition area contains a display size condition.
   */
  public boolean isDisplaySizeConditioned(){
  	if(getCharAtPos(dataArea, 8) == '*')
  		return true;

  	return false;
  }

  /**
   * If the dataArea contains a display size condition, create a <code>DisplaySizeCondition</code> object with the given 
   * file and polarity. If the dataArea does not contain
   * a display size condition, or it names neither the primary nor the secondary display size, then return null.
   * @param file - the <code>DspfFileLevel</code> that the display size condition applies to.
   * @return a <code>DisplaySizeCondition</code> object
   * @see com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition
   * @see com.ibm.etools.iseries.dds.dom.dev.Device
   * @see com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel
   */
  public DisplaySizeCondition getDisplaySizeCondition(DspfFileLevel file){
  	// Index 8 holds '*' for a display size condition and index 7 'N' negates it. A name matching
  	// neither the primary nor the secondary display size gives null.
  	if(!isDisplaySizeConditioned())
  		return null;

    String condName = getArea(dataArea, false, 8, 15).trim();

  	boolean negated = false;
  	if(getCharAtPos(dataArea, 7) == 'N'){
  		negated = true;
  	}

  	Device specifiedDevice = null;
  	if(condName.equals(file.getPrimaryDszName())){
  		specifiedDevice = file.getPrimaryDsz();
  	}
  	else if(condName.equals(file.getSecondaryDszName())){
  		specifiedDevice = file.getSecondaryDsz();
	}
  	else
  		return null;

  	return DevPackage.eINSTANCE.getDevFactory().createDisplaySizeCondition(specifiedDevice, negated);
  }

  /**
   * Retrieves the reserved character (position 17) of the line.
   */
  public char getReservedChar(){
    return getCharAtPos(dataArea,17);
  }

  public char getTypeChar(){
      char c = getCharAtPos(dataArea, 16);
      return c;
  }
  public void setTypeChar(char typeChar){
    setDataArea(new Character(typeChar).toString(),16,16,true);
  }

  public String getNameArea(){
    return getPaddedDataArea(18,27);
  }
  public void setNameArea(String name){
    setDataArea(name,18,27,true);
  }

  public boolean isNameAreaBlank(String line){
		return DdsLineUtil.isAreaBlank(4,line);
  }

  public boolean isReferencedField(){
    if ('R' == getReferenceChar())
      return true;
    else
      return false;
  }

  public char getReferenceChar(){
    return getCharAtPos(dataArea,28);
  }

  public void setReferenceChar(char inherit){
    setDataArea(new Character(inherit).toString(),28,28,true);
  }

  public boolean isFieldLengthBlank(){
    return DdsLineUtil.isAreaBlank(5,dataArea);
  }

  public String getFieldLength(){
    return getPaddedDataArea(29,33);
  }
  public void setFieldLength(int length){
	// Right-aligns the length so it ends at column 33. For example, 123 gives begin 31 and fills
	// 31..33.
	setDataArea(Integer.toString(length), 33-numOfDigitsOf(length),33,true);
  }
  public char getDataTypeChar(){
    return getCharAtPos(dataArea,34);
  }
  public void setDataTypeChar(char datatype){
    setDataArea(new Character(datatype).toString(),34,34,true);
  }

  public char getUsageChar(){
	char ddsChar = getCharAtPos(dataArea,37);
	return ddsChar;
  }
  public void setUsageChar(char usage){
    setDataArea(new Character(usage).toString(),37,37,true);
  }

  public boolean isDecimalPositionsBlank(){
    return DdsLineUtil.isAreaBlank(9,dataArea);
  }

  public String getDecimalPositions(){
    return getPaddedDataArea(35,36);
  }
  public void setDecimalPositions(int decimal){
	// Right-aligns the decimal positions so they end at column 36.
	setDataArea(Integer.toString(decimal), 36-numOfDigitsOf(decimal),36,true);
  }

  public boolean isFieldRowBlank(){
    return DdsLineUtil.isAreaBlank(6,dataArea);
  }
  public String getFieldRow(){
    return getPaddedDataArea(38,40);
  }
  public void setFieldRow(int row){
  	PaddedStringBuffer buf;
	// Row 0 is shown as a blank area, not "0". Other values are right-aligned in three columns;
	// for example, 5 becomes "  5".
	if (row != 0){
  	  buf = new PaddedStringBuffer(Integer.toString(row));
  	} else {
  		buf = new PaddedStringBuffer(" ");
  	}
	buf.padLeft(' ', 3);
	setDataArea(buf.toString(), 38,40,true);
  }

  public boolean isFieldColBlank(){
    return DdsLineUtil.isAreaBlank(7,dataArea);
  }
  public String getFieldCol(){
    return getPaddedDataArea(41,43);
  }
  public void setFieldCol(int column){
  	PaddedStringBuffer buf;
	// Column 0 is shown as a blank area. Other values are right-aligned in three columns.
	if (column != 0){
  	  buf = new PaddedStringBuffer(Integer.toString(column));
  	} else {
  		buf = new PaddedStringBuffer(" ");
  	}

	buf.padLeft(' ', 3);
	setDataArea(buf.toString(), 41,43,true);
  }

  public String getFunctionArea(){
	return getPaddedDataArea(44,79);
  }

  /**
   * @see com.ibm.etools.iseries.dds.dom.DdsLine#setFunctionArea(String)
   * @param funcArea
   */
  public void setFunctionArea (String funcArea)
  {
	setDataArea(funcArea, 44, 79, true);
  }

 /**
  * Parses a source line without sequence number and date stamp. Anything beyond
  * column 80 is stored as the trailing comment. A null line marks the end of file.
  * @param sourceLine
  */
  public void parseUnsequencedSourceLine(String sourceLine){

	if (checkForEndOfFile(sourceLine)) {return;}

	String dataAreaStr = parseTrailingComment(sourceLine);
	setDataArea(dataAreaStr, true);
	_type = DdsLineUtil.computeLineType(dataAreaStr);
	checkIfContinued();
  }

  /**
   * Splits off anything past column 80 as the trailing comment and returns the first 80 columns.
   * Without a split, the trailing comment is set to "" and the whole line is returned.
   */
  private String parseTrailingComment(String sourceLine) {
	// Search for trailing comment
	int dbcsBeginPos = dbcsBeginsAt(sourceLine,true);
	if (dbcsBeginPos == -1)
	{
	  if (sourceLine.length() > 80)
	  {
        setTrailingComment(sourceLine.substring(80));
	    return sourceLine.substring(0, 80);
	  }
	}
	//In case this is the special DBCS file
  else
  {
    //In  case this really looks like a DBCS string.
    StringNL ebcdicString = new StringNL(sourceLine.substring(dbcsBeginPos),getCcsid());
    // In a DBCS line the 80-column limit is counted in bytes, so the split point falls at byte
    // 80-dbcsBeginPos of the DBCS part, not at character 80.
    if (dbcsBeginPos + ebcdicString.getByteLength() > 80)
    {
	  //A DBCS space counts for 2 spaces ...after you have converted it to EBCDIC.

      //At this point can set a trailing comment after column 80

  	  setTrailingComment(ebcdicString.substring(80-dbcsBeginPos).toString());
  	  //At this point can return the data area, but first convert it to Unicode.
	  return sourceLine.substring(0,dbcsBeginPos)+ ebcdicString.substring(0,80-dbcsBeginPos).toString();
	}
  }
  setTrailingComment("");
  return sourceLine;
  }

/**
 * @param sourceLine -> The line to examine
 * @param getValidOffsetOnly -> specifies whether the offset must lie within the supplied <code>sourceLine</code>;
 * if it does not, -1 is returned.
 * @return -> the offset where DBCS data may begin in the line, or -1 if the CCSID is not DBCS.
 */
  protected int dbcsBeginsAt(String sourceLine, boolean getValidOffsetOnly){
    // Returns -1 when the CCSID is not DBCS. Otherwise the offset depends on the line kind: 12 or
    // 23 after a "*%%" special comment with a known two-character id, 7 for other comment lines (a
    // '*' at index 6), and 44, the function area, for all other lines.
    int dbcsBeginPos = -1;
	if (DBCSUtil.isDBCS(getCcsid()))
    {
      if (sourceLine.length() > 8 && sourceLine.substring(6,9).equals("*%%"))
      {
 	  	if (sourceLine.length() > 10)
		{
		  String specialCommentID = sourceLine.substring(9,11);
		  if (specialCommentID.equals("FD"))
			dbcsBeginPos = 12;
		  else if (specialCommentID.equals("SN"))
	        dbcsBeginPos = 23;
	      else if (specialCommentID.equals("WB"))
	        dbcsBeginPos = 12;
		}
      }
      else if (sourceLine.length() > 6 && sourceLine.charAt(6) == '*')
        dbcsBeginPos = 7;
      else
        dbcsBeginPos = 44;

	  // With getValidOffsetOnly, an offset at or past the end of sourceLine becomes -1, so callers
	  // may use it directly in substring.
	  if (getValidOffsetOnly){
	    if (sourceLine.length() <= dbcsBeginPos){
		  dbcsBeginPos = -1;
		}
      }
    }
    return dbcsBeginPos;
  }

  //This method will return true when a null string is passed... which will indicate that this line
  //is an end of file
  private boolean checkForEndOfFile(String sourceLine){
  // A null line is how the reader marks end of file. The line becomes type 9 with an empty data
  // area and no continuation.
  if (sourceLine == null) {
    setTrailingComment("");
    setDataArea("",false);
    _type = 9;
    _continuationChar = ' ';
    return true;
  }
  return false;
  }

  /**
   * This method parses a sequenced source line. It will set the sequence-related atributes and
   * parse the data area as well.
   * @param line
   */
  public void parseSequencedSourceLine(String line){
	// The layout is six characters of sequence number, six of date stamp, then the data area. For
	// example, a line starting "000100" gets sequence number 100.
	if (checkForEndOfFile(line)) {return;}
	try {
	  if (line.length() < 6){
	    setSequenceNumber(0);
	  }
	  else {
	    setSequenceNumber(Integer.parseInt(line.substring(0, 6)));
	  }
    } catch (Exception e) {
	  if (_logger.isLoggable(Level.WARNING) ) {
	    _logger.log (LoggingHelper.createCompileError(
					"DDS8250", new String[] { line.substring(0, 6)},
					 DomPackage.eINSTANCE.getDomFactory().createSourceLocation(this, 1, 1), null, e, false));
		}
	  setSequenceNumber(0);
	}

	// Lines too short to hold the date stamp get "000000" and an empty data area.
	if (line.length() < 12) {
      setDateStamp("000000");
      setDataArea("");
	}
	else {
	  setDateStamp(line.substring(6, 12));
	  parseUnsequencedSourceLine(line.substring(12));
	}
  }

  public void setDateStamp(Calendar date){
  	setDateStamp(DdsLineUtil.getDateStamp(date));
  }
  
  /**
   * Use this method ONLY to set a lineSegment's column number.
   * @param column -> an <code>int</code> containing the row's relative column.
   */
  public void setFieldRelativeCol(int column){
  	// Writes "+" and the column so it ends at column 43. For example, 5 writes "+5" at 42..43 and
  	// 12 writes "+12" at 41..43.
  	setDataArea(new StringBuilder("+").append(Integer.toString(column)).toString(), 43 - numOfDigitsOf(column) - 1, 43,true);
  }
  protected boolean isFunctionAreaBlank(){
	return DdsLineUtil.isAreaBlank(1,dataArea);
  }
  /**
   * Retrieves a String containing all the characters of the column
   * range specified by the beginning and ending parameters, padded
   * with blanks to the requested length.
   */
  public String getPaddedDataArea(int begin, int end){
    return getArea(getDataArea(),true,begin,end);
  }

  //Return the data area at a certain position
  public char getDataCharAt(int offset){
    return getPaddedDataArea(offset,offset).charAt(0);
  }

  /**
   * Retrieves a string without trying to expand the result. This is primarily
   * for use with string bounds, when you do not want dbcs characters to be converted.
   */
  public String getUnicodePaddedDataArea(int begin, int end){
    // Counts Java characters, not bytes, so DBCS characters are neither expanded nor cut.
    int desiredLength = end-begin+1;
    if (end >= getDataArea().length())
      end = getDataArea().length()-1;

    String result = "";
    if (begin < getDataArea().length())
      result = getDataArea().substring(begin, end +1);

    if (result.length() < desiredLength)
    {
      PaddedStringBuffer buf = new PaddedStringBuffer(result);
      buf.padRight(' ', desiredLength);
      result = buf.toString();
    }
    return result;
  }

  /**
   * Retrieves a String containing all the characters of the column
   * range specified by the beginning and ending parameters.
   * NOTE: This method will NOT add padding to the string if there
   * are no characters specified in the dataArea!
   */
  protected String getUnpaddedDataArea(int begin, int end){
    return getArea(getDataArea(),false,begin,end);
  }

  public String getPaddedArea(String dataAreaLine, int begin, int end){
    return getArea(dataAreaLine,true,begin,end);
  }

  /**
   * Retrieves a String containing all the characters of the column
   * range specified by the beginning and ending parameters, taking
   * DBCS byte lengths into account.
   */
  private String getArea(String dataAreaLine,boolean padResult, int begin, int end){
    // Column widths are counted in bytes once DBCS is involved. The result may hold fewer
    // characters than end-begin+1 if some of them take more than one byte.
    int desiredLength = (end-begin+1);
    String result = "";
    int ebcdicResultLength = result.length(); //Since no ebcdic string exists, store the "ebcdic variable length
    //as the result length.
    int dbcsBeginPos = dbcsBeginsAt(dataAreaLine,true); //Use the code where you get a valid begin offset

    if (dbcsBeginPos == -1 || dbcsBeginPos > end)
    {
      //No DBCS here; we can return results without worrying about double bytes
      if (begin < dataAreaLine.length())
      {
        if (end >= dataAreaLine.length())
          end = dataAreaLine.length()-1;

        result = dataAreaLine.substring(begin, end +1);
        ebcdicResultLength = result.length();
      }
    }

	else {
      //Start with a lot of logic which will take care of cases like fetching areas of the developers
      //string which start before the DBCS and end after.
      //We will need the EBCDIC length soon.
      StringNL ebcdicString = new StringNL(dataAreaLine.substring(dbcsBeginPos),getCcsid());
      // The line's width as bytes. It decides whether begin lies in the line at all and where end
      // is clipped.
      int trueDataAreaLength = dbcsBeginPos + ebcdicString.getByteLength();

      if (begin < trueDataAreaLength){
        if (end >= trueDataAreaLength){
          end = trueDataAreaLength-1;
        }

	    if (begin < dbcsBeginPos)
		{
		  //This is the case where some of the DBCS string is to be returned along with some of the
		  //non dbcs string. This will be handled as a special case.
		  StringNL subEbcdicString = ebcdicString.substring(0,end - dbcsBeginPos + 1).truncate(end - dbcsBeginPos +1);
		  result = dataAreaLine.substring(begin, dbcsBeginPos) + subEbcdicString.toString();
		  ebcdicResultLength = (dbcsBeginPos-begin) + subEbcdicString.getByteLength();
	    }
	    else
	    {
		  //NOTE: The substring method is zero-indexed.  However, if we want to include the character
		  //at a certain location when our beginning and ending indices are column, we will have to
		  //add one to the endings, and just subtract the DBCS point to get the right character.
		  StringNL subEbcdicString = ebcdicString.substring(begin - dbcsBeginPos, end - dbcsBeginPos + 1).truncate(desiredLength);
		  result = subEbcdicString.toString();
		  ebcdicResultLength = subEbcdicString.getByteLength(); //Also save the true length of this Ebcdic string
		}
	  }
    }

    //Lop on some extra spaces if needed. We should take into account the ebcdicResultLength when
    //calling padRight because this length will never be greater than the regular unicode result.length if everything
    //works like it should.
    if (padResult && (ebcdicResultLength < desiredLength))
    {
      PaddedStringBuffer buf = new PaddedStringBuffer(result);
      buf.padRight(' ', result.length()+ (desiredLength - ebcdicResultLength));
      result = buf.toString();
    }
    return result;
  }

  // The following are methods dealing with the parsing of fields.

  /**
   * Returns the character at a given column postion
   * @return ' ' (<code>char</code> value), if specified column number exceeds column length.
   */
  protected static char getCharAtPos(String line, int begin) {return (line.length() > begin) ? line.charAt(begin) : ' ';}

  //These are some public methods for the object representation of the Dom.
  public String toString(){
    StringBuffer out = new StringBuffer(dataArea.length() + 50);
    out.append("\n<LINE ");
    out.append("idx='");

    //Append a "*" if the index is beyond the container's last valid index.
    if((eContainer != null) && (((LineContainerImpl)eContainer)._lastValidIndex != -1) && (((LineContainerImpl)eContainer)._lastValidIndex < lineIndex))
      out.append('*');

    out.append(lineIndex);
    out.append("' type='");
    out.append(getTypeString());
    if (isContinued())
    {
      out.append("' continued='");
      out.append(_continuationChar);
    }
    if (eContainer != null && ((LineContainer)eContainer).isMaintainSequenceNumbers())
    {
      out.append("' sequenceNumber='");
      out.append(getSequenceNumber());
      out.append("' dateStamp='");
      out.append(getDateStamp());
    }


    out.append("'>");
    out.append(dataArea);
    out.append("</LINE>");
    // End-of-file lines always print as "EOF".
    if (_type == 9)
      return "EOF";
    else
      return out.toString();
  }

  protected String getTypeString()
  {
    String out = "";
    switch (_type)
    {
      case 0:
        out = "Comment";
        break;
      case 2:
        out = "Keyword";
        break;
      case 3:
        out = "Record";
        break;
      case 4:
        out = "Named Field";
        break;
      case 5:
        out = "Constant Field";
        break;
      case 9:
        out = "End of file";
        break;
      case 6:
        out = "Help specification";
        break;
      case 7:
        out = "Conditioning";
        break;
      case 8:
        out = "Field position";
        break;
      case 10:
        out = "Blank";
        break;
      case 12:
        out = "Join";
        break;
      case 13:
        out = "selectOmit";
        break;
      case 14:
        out = "key";
        break;
      default:
        out = "Unrecognized";
        break;
    }
    return out;
  }




  /**
   * Returns the digit count minus one for values 0..99999, which is used as an offset back from
   * the last column. For example, 123 gives 2.
   */
  private int numOfDigitsOf(int num){
  	int digits = 0;
  	if (num >= 10000){
  		digits = 4;
  	}
  	else if (num >= 1000){
  		digits =3;
  	}
  	else if (num >=100){
  		digits = 2;
  	}
  	else if (num >=10){
  		digits = 1;
  	}
  	return digits;
  }

  /**
   * Returns the last index of a non blank character
   */
  public int getLastIndexOfNonBlank(){
    return getLastIndexOfNonBlank(getDataArea());
  }
    /**
     * Returns the last index of a non blank character, or -1 if there is none
     */
  public int getLastIndexOfNonBlank(String analyzeString){
    String check = analyzeString;
    // Only ' ' counts as blank; tabs and other whitespace are treated as content.
    for (int i = check.length() -1; i >= 0; i--)
    {
    if (check.charAt(i) != ' ')
      return i;
    }
    return -1;
  }

  /**
   * This is harder than it looks with DBCS capabilities. If the information was extracted from an
   * EBCDIC line, this method gets the left columns between the developer's last character
   * and the next possible place they can enter a continuation.
   * TODO: There's MORE logic to handle here! We will need to take into account when the SEU
   * function area hack stops being available.
   */
  public int getSpaceLeftInFunctionArea()
  {
    int ebcdicAccountedDiff = 0;
    //If need be convert the data area to EBCDIC and keep track of the difference in length
    //between the EBCDIC bytes and the unicode characters.
    int dbcsBeginPos = dbcsBeginsAt(getDataArea(),true);
    if (dbcsBeginPos != -1)
    {
      //We will need the EBCDIC length soon.
      StringNL ebcdicString = new StringNL(getDataArea().substring(dbcsBeginPos),getCcsid());
      ebcdicAccountedDiff = dbcsBeginPos+ebcdicString.getByteLength() - getDataArea().length();
    }

    // The count runs to column 80, adjusted by the extra bytes DBCS adds. For example, with the
    // last non-blank at index 60 and no DBCS, 80-60-1 = 19 columns are left. It is capped at 36,
    // the width of the function area.
    int spacesLeft = 80-(getLastIndexOfNonBlank()+ebcdicAccountedDiff)-1;
    //Currently, we are limiting the allowable functionarea length to avoid out of bounds
    if (spacesLeft > 36)
      return 36;
    else
      return spacesLeft;
  }

	/**
	 * Pads the line with blanks to 80 columns counted in bytes. For example, 70 characters whose
	 * DBCS part adds 4 bytes count as 74, so 6 blanks are added and the line holds 76 characters.
	 * Lines already 80 bytes or longer are left alone. No notification is sent.
	 */
	public void padDataArea(){
		int ebcdicLength = getDataArea().length();
		int dbcsBeginPos = dbcsBeginsAt(getDataArea(),true);
		    if (dbcsBeginPos != -1)
		    {
  			  StringNL ebcdicString = new StringNL(getDataArea().substring(dbcsBeginPos),getCcsid());
  			  ebcdicLength = dbcsBeginPos+ebcdicString.getByteLength();
		    }
		    //We are only interested in adding spaces to the dataarea if it is less than 80
		    if (ebcdicLength < 80){
		      PaddedStringBuffer paddedDataArea = new PaddedStringBuffer(getDataArea());
		      paddedDataArea.padRight(' ', dataArea.length() + (80 - ebcdicLength));
		      setDataArea(paddedDataArea.toString(),false);
		    }
	}

	/**
	 * This determines whether there is an unbalanced quote from the given index on,
	 * and if so, returns the quote character. An unbalanced quote is defined as
	 * a single or double quote that does not have a matching quote of the same
	 * character.
	 * @return the unbalanced quote character, if any; otherwise ' '.
	 */
	public char getUnbalancedQuote(int beginIndex)
	{
		String line = getDataArea();
		int posFound = findNextQuote(beginIndex);
		for(;posFound != -1;posFound = findNextQuote(posFound + 1))
		{
			char quoteChar = line.charAt(posFound);
			posFound = line.indexOf(quoteChar, posFound + 1);
			if(posFound == -1)
				return quoteChar;
		}

		return ' ';
	}

	private int findNextQuote(int beginIndex)
	{
		String line = getDataArea();

		int singleQuote = line.indexOf('\'', beginIndex);
		int doubleQuote = line.indexOf('"', beginIndex);
		if(singleQuote == -1 && doubleQuote == -1)
			return -1;
		// Returns whichever quote comes first.
		if(singleQuote != -1 && (doubleQuote == -1 || doubleQuote >= singleQuote))
			return singleQuote;
	
		return doubleQuote;
	}

	/**
	 * Always asks the container for the current position. The stored lineIndex attribute is read
	 * through getLineIndexAttribute instead.
	 */
	public int getLineIndex(){
		if (eContainer != null && eContainer instanceof LineContainer){
			return ((LineContainer)eContainer).getIndexOfLine(this);
		}
		else{
			if (_logger.isLoggable(Level.WARNING))
			{
				LoggingHelper.warning(_logger, 
					(new StringBuilder("Tried to get the index of a line but rather than a LineContainer, the container was ")
						.append(eContainer)).toString());
			}
		}
		return -1;
	}

	public int getLineIndexAttribute() {
		return lineIndex;
	}

	public int getCcsid(){
	  //Descend the containment hierarchy
	  if (eContainer!= null  && eContainer instanceof LineContainer)
	    return ((LineContainer)eContainer).getCcsid();
	  else{
	  	if (_logger.isLoggable(Level.FINE))
		{
			LoggingHelper.fine(_logger, 
					(new StringBuilder("Tried to get the CCSID of a line but rather than a LineContainer, the container was ")
						.append(eContainer)).toString());
		}
	  }

	  //Default to EBCDIC
	  return 37;
	}

	/**
	 * Web-setting lines are grouped by the second blank-separated token after column 6; others are
	 * grouped by the two-character id. Two continued lines always count as the same comment.
	 */
	public boolean sameSpecialComment(String otherDataArea) {
		//Web settings are processed separately from other special comments.
		if(isWebSetting() && isWebSetting(otherDataArea)){
			if(isWebSettingContinued() && isWebSettingContinued(otherDataArea))
					return true;
			
			return getWebSettingType().equals(getWebSettingType(otherDataArea));
		}
		else {
			if(DdsLineUtil.isSpecialComment(otherDataArea)){
				if(isSpecialCommentContinued() && isSpecialCommentContinued(otherDataArea)){
					return true;
				} else {
					return getSpecialCommentId().equals(getSpecialCommentId(otherDataArea));
				}
			}
		}

		return false;
	}

	private static String getWebSettingType(String otherDataArea) {
		if(otherDataArea.length() > 6){
			// Splitting on a single blank means consecutive blanks produce empty tokens.
			String[] tokens = otherDataArea.substring(6).split(" ");
			if(tokens.length > 1)
				return tokens[1];
			else
				return "";
		}
			
		return "";
	}

	public String getWebSettingType() {
		return getWebSettingType(dataArea);
	}

	public boolean isWebSetting(){
		return isWebSetting(dataArea);
	}

	private static boolean isWebSetting(String linedataArea) {
		if(DdsLineUtil.isSpecialComment(linedataArea) && getSpecialCommentId(linedataArea).equals("WB")){
			return true;
		}
		return false;
	}

	public String getSpecialCommentId() {
		if(isSpecialComment())
			return getSpecialCommentId(dataArea);
		else
			return null;
	}

	/**
	 * The id sits at indices 9-10, right after the "*%%" marker that dbcsBeginsAt checks at 6-8.
	 */
	private static String getSpecialCommentId(String linedataArea) {
		if(linedataArea.length() >= 11)
			return linedataArea.substring(9, 11);

		return "";
	}
	
	public boolean isWebSettingContinued(){
		return isWebSettingContinued(getDataArea());
	}
	
	static boolean isWebSettingContinued(String dataArea) {
		if((dataArea.length() > 12) && 
		   (dataArea.charAt(12) == '+')){
				return true;
		}
		return false;
	}
	
	public boolean isConditionAreaChanged(String oldDataArea){
		return !DdsLineUtil.matchArea(3, getDataArea(), oldDataArea);
	}

	public void setLineIndex(int lineIndex) {
		this.lineIndex = lineIndex;
	}

	/**
	 * True only when the stored lineIndex still points at this same line in the container. An
	 * index the container rejects gives false instead of an exception.
	 */
	public boolean isIndexValid() {
		if(eContainer != null && eContainer instanceof LineContainer){
			if(((LineContainer)eContainer).getLines().size() < lineIndex){
				return false;
			}
			else{
				DdsLine line = null;
				try {
					line = ((LineContainer)eContainer).getLineAt(lineIndex);
				} catch (Exception e){
					return false;
				}
				return this.equals(line);
			}
		}
		return false;
	}

	public void setToBlank(int firstCharacter, int length) {
		PaddedStringBuffer buffer = new PaddedStringBuffer(0);
		buffer.padLeft(' ', length);
		setDataArea(buffer.toString(), firstCharacter, firstCharacter + length, true);
	}

	/**
	 * Removes a token and inserts the same number of bytes as blanks before the continuation
	 * character, or at the end if there is none. This keeps the continuation column and the byte
	 * width of the line unchanged.
	 */
	public LineSegment removeTokenFromFunctionArea(int firstCharacter, int charsToDelete, boolean includeTrailingBlank) {
		
		StringBuffer buffer = new StringBuffer(getDataArea());
		//NB: With DBCS this is wrong; need to check the EBCDIC.
		int charAfter = firstCharacter + charsToDelete;
		
		
		// Deletes one adjoining blank with the token: the trailing blank if requested, or else,
		// when the token is followed by ')' and sits past column 44, the blank before it.
		if(buffer.length() > charAfter && buffer.charAt(charAfter) == ' ' && includeTrailingBlank){
			charsToDelete++;
		}
		else if(buffer.length() > charAfter && buffer.charAt(charAfter) == ')' && buffer.charAt(firstCharacter-1)== ' ' && firstCharacter > 44){
			firstCharacter--;
			charsToDelete++;
		}
		//Convert the characters to be deleted to ebcdic so we know how many EBCDIC chars are to be added back in.
		StringNL newEbcdicString= new StringNL(buffer.substring(firstCharacter, firstCharacter+ charsToDelete),getCcsid());
		int deletedByteCount = newEbcdicString.getByteLength();
		
		int insertIndex = getIndexOfContinuationChar();
		if(insertIndex == -1){
			// The blank literal holds 37 characters, so deletedByteCount must not exceed 37 or the
			// append/insert throws IndexOutOfBoundsException.
			buffer.append("                                     ", 0, deletedByteCount);
		}
		else{
			// The blanks go in before the deletion. firstCharacter stays valid only while the
			// continuation lies after the token.
			buffer.insert(insertIndex, "                                     " ,0 ,deletedByteCount);
		}
			
		buffer.delete(firstCharacter, firstCharacter + charsToDelete);

		//If after the deletion, there is only the continuation character left in the function area, remove it
		if(isContinued() && buffer.substring(44).trim().length() == 1){
			buffer.setCharAt(getLastIndexOfNonBlank(), ' ');
		}
		setDataArea(buffer.toString());
		return DomPackage.eINSTANCE.getDomFactory().createLineSegment(this, firstCharacter, charsToDelete);
	}

	public void replace(String substring, int insertionPoint) {
		ReplaceableStringBuffer dataBuffer = new ReplaceableStringBuffer(getDataArea());
		dataBuffer.replaceAndPad(insertionPoint, insertionPoint + substring.length(), substring, ' ');
		setDataArea(dataBuffer.toString());
	}

	public void removeContinuation() {
		int continuationIndex = getIndexOfContinuationChar();
		if(continuationIndex != -1)
		{
		    StringBuffer buf = new StringBuffer(getDataArea());
		    buf.setCharAt(continuationIndex, ' ');
		    setDataArea(buf.toString());
		}

		// Also clears the cache when no continuation was found.
		_continuationChar = ' ';
	}

	/**
	 * With an empty function area the continuation goes at column 44. An existing trailing '-' or
	 * '+' is overwritten; otherwise the new character goes one past the last non-blank.
	 */
	public void setContinuation(char continuationChar) {
		int insertIndex = getLastIndexOfNonBlank();
		if(insertIndex < 44)
			insertIndex = 44;
		else
		{
			char lastChar = getDataArea().charAt(insertIndex);
			if('-' != lastChar && '+' != lastChar)
				++insertIndex;
		}
		setContinuationAt(insertIndex, continuationChar);
	}

	public void setContinuationAt(int insertIndex, char continuationChar)
	{
		_continuationChar = continuationChar;

		ReplaceableStringBuffer buf = new ReplaceableStringBuffer(getDataArea());

		// A '+' must be separated from the preceding text by a blank. For example, after 'X' at 60
		// and insertIndex 61, a blank goes to 61 and '+' to 62. At column 79 there is no room, so
		// the '+' is written directly.
		if(insertIndex < 79 && continuationChar == '+' && buf.charAt(insertIndex -1) != ' ')
			buf.replaceCharAt(insertIndex++, ' ');

		buf.replaceCharAt(insertIndex, continuationChar);
		setDataArea(buf.toString());
	}
}
