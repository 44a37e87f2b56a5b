/*
 * Builds DDS source lines from a DDS object model. Each visit method creates DdsLine objects,
 * fills their name, position, condition or function areas, and adds them to lineContainer in visit
 * order. The field ddsLine is the line currently being filled, so the keyword, parameter and
 * indicator helpers write into whatever line the last statement or keyword opened. Annotations not
 * generated at the top are buffered in four per-level containers and moved into the output when
 * the matching visitEndOf method runs, so they follow the element's own lines. Long keyword text
 * wraps onto continuation lines, and indicator expressions spill onto extra condition lines placed
 * before the line they condition.
 */
package com.ibm.etools.iseries.dds.dom.visitor;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsComment;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.DeviceField;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.impl.FileLevelImpl;
import com.ibm.etools.iseries.util.StringNL;

/**
 * DdsSourceGeneratorVisitor - Visits DDS elements to generate DDS source lines into a LineContainer.
 */
public class DdsSourceGeneratorVisitor extends AbstractVisitor 
{
	public static final String copyright = " (c) Copyright IBM Corp 2003"; //$NON-NLS-1$
	/**
	 * Id of the special comment that marks end-of-file comments: visitFileLevel writes a "%%EC"
	 * line for it, and visitAnnotation skips annotations with this id.
	 */
	public static final String CMT_ID_END_FILE_COMMENTS = "EC";
	/**
	 * Line currently being filled; visit methods replace it when they start a new line, and the
	 * keyword, parameter and indicator helpers write into it.
	 */
	public DdsLine ddsLine;
	public LineContainer lineContainer;
	/**
	 * CCSID passed to StringNL when appendToFunctionArea measures and splits text.
	 */
	protected int ccsid = 0;
	
	public DdsSourceGeneratorVisitor()
	{
		super();
		// The output container plus four buffers for comments emitted at the end of a file level,
		// record, field or help specification; appendToLineContainer drains each buffer into the
		// output.
		lineContainer = DomPackage.eINSTANCE.getDomFactory().createLineContainer();
		this.fileLevelBottomMetaData = DomPackage.eINSTANCE.getDomFactory().createLineContainer(); 
		this.recordBottomMetaData = DomPackage.eINSTANCE.getDomFactory().createLineContainer();
		this.fieldBottomMetaData = DomPackage.eINSTANCE.getDomFactory().createLineContainer();
		this.helpSpecBottomMetaData = DomPackage.eINSTANCE.getDomFactory().createLineContainer();
	}
	
	public boolean visitFileLevel(FileLevel aFileLevel)
	{
		// Copies the model's CCSID to the output and every buffer before any line is added; an
		// "EC" special comment on the file level adds a "%%EC" marker line at this point.
		int ccsid = aFileLevel.getModel().getCcsid();
		lineContainer.setCcsid(ccsid);
		fileLevelBottomMetaData.setCcsid(ccsid);
		this.recordBottomMetaData.setCcsid(ccsid);
		this.fieldBottomMetaData.setCcsid(ccsid);
		this.helpSpecBottomMetaData.setCcsid(ccsid);
		AnnotationContainer annoContainr = aFileLevel.getAnnotationContainer();
		 SpecialComment spc = getAnnotationWithId(annoContainr, CMT_ID_END_FILE_COMMENTS);
	     if(spc != null)
	     {
		      ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
		      ddsLine.setCommentString("%%EC");	      
		      getLineContainer().getLines().add(ddsLine);
	     }
		return false;
	}

	
	/**
	 * Returns the first annotation whose persister has the given id, or null if none matches; each
	 * persister is cast to SpecialComment.
	 */
	public SpecialComment getAnnotationWithId(AnnotationContainer annoContainr, String id)
	{
		int alen = annoContainr.getAnnotations().size();
		for (int i = 0; i < alen; i++) {
			SpecialComment spc = (SpecialComment) annoContainr.getAnnotationAt(i).getPersister();
			if(spc.getId().equals(id))
				return spc;
		}
		return null;
	}
	
	/**
	 * Opens a record line with type 'R'; the record's first keyword can share this line.
	 */
	public boolean visitRecord(Record aRecord)
	{
		ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
		ddsLine.setTypeChar('R');
		ddsLine.setNameArea(aRecord.getName().toString());
		getLineContainer().getLines().add(ddsLine);
		return false;
	}

	public boolean visitNamedField(NamedField aNamedField)
	{
		ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
		// name
		ddsLine.setNameArea(aNamedField.getName().toString());
		// A message subfile field on a display file gets only its name; every other field also
		// gets decimals, usage, position, condition, type, length and reference flag.
		if (!(aNamedField instanceof DspfField) || !((DspfField) aNamedField).isSFLMSGField())
		{
			if(aNamedField.getDecimalPosition() != null){
				ddsLine.setDecimalPositions(aNamedField.getDecimalPosition().getValue());
			}
			if ( aNamedField instanceof DeviceField)
			{
				DeviceField deviceField = (DeviceField)aNamedField;
				FieldPosition pos = deviceField.getFieldPosition();
				int usage = deviceField.getUsage().getValue();
				char usageChar = Usage.getDdsChar(usage);
				// Output usage 'O' is written as a blank in the usage column.
				if (usageChar == 'O')
				{
					usageChar = ' ';
				}
				ddsLine.setUsageChar(usageChar);
				if (pos != null)
				{
					setRowColOfPosition(pos);
				}
				// handleIndicators adds any overflow condition lines to the container now, ahead
				// of the field line, which is only added at the end; the last chunk of the
				// expression goes into the field line itself.
				Condition condition = deviceField.getCondition();
				if ( condition instanceof IndicatorCondition )
				{
					String indicatorExpression = ((IndicatorCondition)condition).getIndicatorExpression();
					if ( indicatorExpression != null )
					{
						handleIndicators(indicatorExpression);
					}
				}
			}
			ddsLine.setDataTypeChar(aNamedField.getDataTypeShiftChar());
			int dt = aNamedField.getType().getValue();
			switch (dt)
			{
				case 4:
				case 5:
				case 6:
  					// no data length for these types
  					break;
				default:
					if (!((aNamedField instanceof DspfField) && ((DspfField) aNamedField).isSFLMSGField()))
					{
				    	// do not set data length for a message subfile field
						if (aNamedField.getDataLength() != null)
						{
				    		ddsLine.setFieldLength(aNamedField.getDataLength().getValue());
						}
					}
			}
			if (aNamedField.isReferenceField())
			{
				ddsLine.setReferenceChar('R');
			}
		}
		this.getLineContainer().getLines().add(ddsLine);
		return false;
	}
	
	//do Constant Field
	public boolean visitConstantField(ConstantField aConstantField)
	{
			// Only the position and any indicator condition go onto a constant's line here.
			ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
			setRowColOfPosition(aConstantField.getFieldPosition());
			Condition condition = aConstantField.getCondition();
			if ( condition instanceof IndicatorCondition )
			{
				String indicatorExpression = ((IndicatorCondition)condition).getIndicatorExpression();
				if ( indicatorExpression != null )
				{
					handleIndicators(indicatorExpression);
				}
			}
			
		getLineContainer().getLines().add(ddsLine);
		return false;
	}

	public boolean visitComment(DdsComment aComment){
			ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
			getLineContainer().getLines().add(ddsLine);
			ddsLine.setCommentString(aComment.getLine().getCommentString());
		return false;
	}
	public boolean visitKeyword(Keyword aKeyword)
	{
		// Character written after the keyword name: a blank, or '(' when parameters follow.
		int funcChar = ' ';
		KeywordContainer container = (KeywordContainer)aKeyword.getParent();
		DdsStatement statement = (DdsStatement)container.getParent();
		//A new line is needed unless the keyword is the first one of its statement and can share the current line
		boolean needNewLine = !(aKeyword.equals(container.getKeywordAt(0))) || (ddsLine != null && ddsLine.isSpecialComment()) || statement instanceof FileLevelImpl;
		String condition = null;
		if (aKeyword instanceof ConditionableKeyword)
		{
			Condition cond = ((ConditionableKeyword)aKeyword).getCondition();
			if ( cond instanceof DisplaySizeCondition )
			{
				DisplaySizeCondition displaySizeCond = (DisplaySizeCondition)cond;
				FileLevel fl = aKeyword.getModel().getFileLevel();
				condition = displaySizeCond.toDdsString((DspfFileLevel) fl);
			}
			else if ( cond instanceof IndicatorCondition )
			{
				condition = ((IndicatorCondition)cond).getIndicatorExpression();
			}
		}
		// A conditioned keyword always gets its own line, so handleIndicators does not overwrite
		// the condition area of the statement's shared line.
		if (condition != null)
		{
			needNewLine = true;
		}
		
	 	if (needNewLine)
	 	{
			ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
	 	}
		// Indicators are handled before the new line is added, so any overflow condition lines
		// land ahead of it.
		if (condition != null)
		{
			this.handleIndicators(condition);
		}
		if (needNewLine)
		{
			getLineContainer().getLines().add(ddsLine);
		}
		if (aKeyword.getParms().size() != 0)
		{
			// offsetByOne tells visitParmLeaf to skip the leading blank directly after '('.
			funcChar = '(';
			offsetByOne = true;
		}
		// An implicit keyword writes no name here and no closing parenthesis in visitEndOfKeyword,
		// but its parameters are still appended.
		if (!aKeyword.isImplicit())
		{
			ddsLine.setFunctionArea(aKeyword.getId().getName()+(char)funcChar);
		}
		return false;
	}
	public void visitEndOfKeyword(Keyword aKeyword)
	{
		if (aKeyword.getParms().size() != 0)
		{
			if (!aKeyword.isImplicit())
			{
				this.appendToFunctionArea(")");
			}
		}
	}
	
	/**
	 * Appends a non-empty sub-expression's DDS text, preceded by a blank unless the previous
	 * character is '('.
	 */
	public boolean visitParmExpression(ParmExpression expr)
	{
		if (expr.getParms().size() != 0)
		{
			appendToFunctionArea(addSpace() + expr.getDdsString());
		}
		return true;
	}
	/**
	 * Returns "" when the last non-blank character of the current line's data area is '(', and " "
	 * otherwise.
	 */
	private String addSpace()
	{
		String fnArea = ddsLine.getDataArea();
		int lastNonBlank = ddsLine.getLastIndexOfNonBlank(fnArea);
		String prevChar = fnArea.substring(lastNonBlank,lastNonBlank+1);
		return prevChar.equals("(")?"":" ";
	}
	private boolean offsetByOne = false;
	public boolean visitParmLeaf(ParmLeaf parmLeaf)
	{
		String wsr = parmLeaf.getDdsString();
		// Example: a keyword KW with leaves X and Y yields "KW(X Y)". X follows '(' directly
		// because offsetByOne was set, Y gets a blank, and visitEndOfKeyword adds ')'.
		String s = offsetByOne?"":" ";
		offsetByOne = false;
		parmLeaf.getParent();
		appendToFunctionArea(s + wsr);
		return false;
	}
	public boolean visitHelpSpec(HelpSpecification aHelpSpec)
	{
		// An orphan condition is written on its own line or lines before the 'H' line. ddsLine is
		// swapped to a separate line for this, so handleIndicators puts the last chunk there and
		// not into the current line.
		IndicatorCondition orphanCondition = aHelpSpec.getOrphanIndicatorCondition();
		if ( orphanCondition != null )
		{
			DdsLine hsCondLine = ddsLine;
			ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
			handleIndicators(orphanCondition.getIndicatorExpression());
			getLineContainer().getLines().add(ddsLine);
			ddsLine = hsCondLine;
		}
			ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
			ddsLine.setTypeChar('H');
			getLineContainer().getLines().add(ddsLine);
		return false;
	}
	public void visitEndOfField(Field aField)
	{
		DdsModel model = aField.getModel();
		// Display file fields with a secondary display size position get an extra line naming that
		// display size in the condition area and carrying the field's position for it.
		if (model.isDspf() && ((IPositionableField) aField).isSecondaryPositionSpecified())
		{
			ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
			DspfFileLevel dspfFileLevel = (DspfFileLevel) model.getFileLevel();
			IPosition pos = ((IPositionable) aField).getPosition(dspfFileLevel.getSecondaryDsz());
			ddsLine.setConditionArea("  " + dspfFileLevel.getSecondaryDszName());
			if (pos instanceof FieldPosition)
				setRowColOfPosition((FieldPosition) pos);
			getLineContainer().getLines().add(ddsLine);
		}
		// Buffered field-level comments go after all of the field's lines, including that extra
		// position line.
		appendToLineContainer(fieldBottomMetaData);
	}
	protected LineContainer fileLevelBottomMetaData;
	protected LineContainer recordBottomMetaData;
	protected LineContainer fieldBottomMetaData;
	protected LineContainer helpSpecBottomMetaData;
	/**
	 * Returns the container holding the generated DDS source lines.
	 * @return the line container
	 */
	public LineContainer getLineContainer()
	{
		return lineContainer;
	}
	/**
	 * Writes an indicator expression into condition areas, starting a new group at each 'O'
	 * and spreading each group over lines of nine characters.
	 * @param condition the indicator expression
	 */
	private void handleIndicators(String condition)
	{
		String original = condition;
		int start = 0;
		int end = 0;
		start = condition.indexOf('O');
		int startChar = ' ';
		boolean done = false;
		boolean saveLine = true;
		while (!done) {
			if (start != -1) {
				// The group ends at start - 1, so the character directly before the 'O' is not
				// included in it.
				end = (start - 1);
			} else {
				end = condition.length();
				done = true;
			}
			// Once the expression has been shortened, every later group starts its first condition
			// line with 'O'; continuation lines use 'A'.
			if (condition.length() != original.length()) {
				startChar = 'O';
			}
			String sub = condition.substring(0, end);
			int subLen = sub.length();
			int subStart = 0;
			// Example: a 20-character expression with no 'O' gives max = ceil(20/9) = 3.
			// Characters 0-8 go on a new line after a blank, 9-17 on a new line after 'A', and
			// 18-19 after 'A' into ddsLine, which the caller adds. An empty expression writes
			// nothing.
			for (int i = 0, inc = 9, max = (int) Math.ceil((double) subLen / inc); i < max; i++, subStart += inc) {
				DdsLine tmpLine;
				// Only the last chunk of the last group reuses ddsLine and is left for the caller
				// to add; every other chunk is a new line added immediately, so it precedes the
				// caller's line.
				if ((i == (max - 1)) && done) {
					tmpLine = ddsLine;
					saveLine = false;
				} else {
					tmpLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
				}
				int subEnd = subStart + inc;
				if (subEnd > subLen) {
					subEnd = subLen;
				}
				char tmpOnOff;
				if (i == 0) {
					tmpOnOff = (char) startChar;
				} else {
					tmpOnOff = 'A';
				}
				String bat = sub.substring(subStart, subEnd);
				tmpLine.setConditionArea(tmpOnOff + bat);
				if (saveLine)
				{
					getLineContainer().getLines().add(tmpLine);
				}
			}
			// Drops the finished group and its 'O', then searches the remainder for the next 'O'.
			condition = condition.substring(start + 1, condition.length());
			start = condition.indexOf('O');
		}
	}
	/**
	 * Appends text to the function area, continuing onto new lines when it does not fit.
	 * @param sb the text to append
	 */
	private void appendToFunctionArea(String sb)
	{
		StringNL sb2 = new StringNL(sb, this.ccsid);
		int l = sb2.getByteLength(); 
		// The text fits when its byte length under ccsid is no more than the space left in the
		// function area.
		if (ddsLine.getSpaceLeftInFunctionArea() >= l)
		{
			ddsLine.concatToFunctionArea(sb);
		} else
		{
			String funcAreaVal = ddsLine.getFunctionArea();
			// The whole function area is rewritten below, so the full text is rebuilt from the
			// existing area without its trailing blanks.
			String sb1 = funcAreaVal.substring(0, ddsLine.getLastIndexOfNonBlank(funcAreaVal) + 1);
			String total = sb1 + sb;
			char lastChar = total.charAt(total.length() - 1);
			StringNL st = new StringNL(total, this.ccsid);
            int i2 = '-';
            StringNL sb3 = st.substring(0, 35);
            StringNL sb4 = st.substring(0, 35);
            // endSpace is one past the last blank within the first 35 positions, or 0 if there is
            // no blank.
            int endSpace = sb4.toString().lastIndexOf(' ') + 1;
            // Text ending in a quote, or with no blank to break at, is cut at the full 35-position
            // prefix and continued with '-'. Otherwise it is cut after the last blank and
            // continued with '+'. For example, with that blank at index 20, the line gets
            // characters 0-20 plus '+'.
            if (lastChar == '\'' || lastChar == '\"' || endSpace <= 0)
            {
                i2 = '-';
                endSpace = sb3.toString().length();
            } else
            {
                i2 = '+';
            }
            ddsLine.setFunctionArea(total.substring(0, endSpace) + (char) i2);
            ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
            getLineContainer().getLines().add(ddsLine);
            // Recursion keeps splitting until the remainder fits on one line.
            appendToFunctionArea(total.substring(endSpace));
		}
	}
	
	public boolean visitAnnotation(Annotation ano)
	{
		DdsLine prevLine = this.ddsLine;
		LineContainer lineContainr = null;
		SpecialComment codeComment = (SpecialComment)ano.getPersister();
		// End-of-file comments are written by visitFileLevel, not here.
		if(codeComment.getId().equals(CMT_ID_END_FILE_COMMENTS))
			return false;
		// Top comments go straight into the output at the current position; all others go to the
		// buffer for their level.
		if(codeComment.generateAtTop())
			lineContainr = getLineContainer();
		else
		{
		DdsLevel dl = ano.getDdsLevel();
		// fall back to the level of the owning statement
		if(dl == null || dl.getValue() == 8)
		{
			IDdsElement ele = ano.getAnnotationContainer().getParent();
			if(ele instanceof DdsStatement)
			{
				DdsStatement ds = (DdsStatement)ele; 
				dl = ds.getDdsLevel();
			}
		}
		if (dl != null)
		{
		// Level values 0, 1, 2 and 4 select the file, record, field and help buffers; the matching
		// visitEndOf method later moves these buffered lines into the output.
		switch(dl.getValue()) 
		{
			case 0:
				lineContainr = fileLevelBottomMetaData;
				break;
			case 4:
				lineContainr = helpSpecBottomMetaData;
				break;
			case 1:
				lineContainr = recordBottomMetaData;
				break;
			case 2:
				lineContainr = fieldBottomMetaData;
				break;
		}
		}
		}
		this.ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
		lineContainr.getLines().add(ddsLine);
		ddsLine.setCommentString(codeComment.getLine().getCommentString());
		
		// Each continuation line of the comment becomes its own comment line in the same
		// container.
		for (int k = 0; k < codeComment.getContinuationLines().size(); k++) {
			ddsLine = DomPackage.eINSTANCE.getDomFactory().createDdsLine();
			lineContainr.getLines().add(ddsLine);
			ddsLine.setCommentString(((DdsLine)codeComment.getContinuationLines().get(k)).getCommentString());
		}
		// Restoring ddsLine lets later keywords keep writing to the statement's line instead of
		// the buffered comment line.
		if(!ano.generateAtTop())
			this.ddsLine = prevLine;
		return false;
	}
	
	public void visitEndOfRecord(Record record)
	{
		appendToLineContainer(this.recordBottomMetaData);
	}
	public void visitEndOfFileLevel(FileLevel fileLevel)
	{
		appendToLineContainer(this.fileLevelBottomMetaData);
	}
	public void visitEndOfHelpSpec(HelpSpecification spec)
	{
		appendToLineContainer(this.helpSpecBottomMetaData);
	}
	private void appendToLineContainer(LineContainer source)
	{
		// ddsLine becomes the last moved line, so later writes follow the flushed comments. The
		// loop ends only because each add removes the line from the source; index 0 is always the
		// next line, so order is kept.
		if(source.getLines().size() > 0 )
			this.ddsLine = (DdsLine)source.getLines().get(source.getLines().size()-1);
		// adding a line to the target container removes it from the source container
		while (source.getLines().size() > 0) 
		{
			getLineContainer().getLines().add(source.getLines().get(0));
		}
	}
	/**
	 * The row is written only for an absolute position; a relative column goes through
	 * setFieldRelativeCol, otherwise the absolute column is written.
	 */
	private void setRowColOfPosition(FieldPosition pos)
	{
		if (!pos.isRelativeRow())
		{
			ddsLine.setFieldRow(pos.getRow());
		}
		if (pos.isRelativeColumn())
		{
			ddsLine.setFieldRelativeCol(pos.getRelativeColumn());
		} else
		{
			ddsLine.setFieldCol(pos.getCol());
		}
	}
    
}
