/*
 * Turns one display-file choice field into JSP/HTML page output and client script. Construction
 * collects the field's choice keywords into a list sorted by choice number, with spacer entries
 * added for SPACEB. It then measures the longest choice text and derives rows, columns, gutter,
 * height and width from the field-level keyword. getGeneratedDHTML emits one of three layouts: one
 * choice per row when neither rows nor columns are given, a fixed grid when they are given and no
 * choice is conditioned, or a grid built at request time through a ChoicesInfo object otherwise.
 * getClientScript extends the hidden input's script with a call that maps each choice to its
 * control field, and subclasses supply the keyword ids, HTML type and width.
 */
package com.ibm.as400ad.webfacing.convert.model;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.as400ad.webfacing.convert.IRecordLayout;
import com.ibm.as400ad.webfacing.convert.gen.dhtml.ClientScriptSourceCodeCollection;
import com.ibm.as400ad.webfacing.convert.gen.dhtml.DHTMLSourceCodeCollection;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.AUTO;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.PSHBTNFLD;
import com.ibm.etools.iseries.util.PaddedStringBuffer;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * ChoiceFieldOutput - holds the information for the choices in a choice field
 * in a record.
 *
 */
public abstract class ChoiceFieldOutput extends InputFieldOutput {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 1999-2008.  All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Holds ChoiceOutput entries sorted by choice number, with a SPACEBChoiceOutput inserted
	 * directly before each choice that has SPACEB, so its size counts spacers as well as real
	 * choices.
	 */
	protected LinkedList choicesList;
	/**
	 * At most one of these is set, because the row branch is tried first; either one being true
	 * selects a grid layout in getGeneratedDHTML.
	 */
	protected boolean rowsSpecified, columnsSpecified;
	/**
	 * gutter is the count of space entities repeated in gutterString and placed in the cell
	 * between two choice columns.
	 */
	protected int rows, columns, gutter;
	/**
	 * maxChoiceLength is the longest choice text, or the data length for field-based text;
	 * maxTrimmedChoiceLength is the trimmed length of that same longest choice.
	 */
	protected int maxChoiceLength, maxTrimmedChoiceLength;
	private HiddenScriptableInputFieldOutput hiddenInputFieldOutput;
	private String gutterString;
	/**
	 * True when any choice keyword carries a condition, which forces the run-time grid when rows
	 * or columns are given.
	 */
	private boolean choicesOptioned;

	/**
	 * ChoiceFieldOutput constructor - creates the output for the given choice
	 * field and initializes its choices.
	 * 
	 * @param field
	 *            the choice field
	 * @param recordLayout
	 *            layout of the record containing the field
	 */
	ChoiceFieldOutput(DspfField field, IRecordLayout recordLayout) {
		super(field, recordLayout);
		// Created before initialize runs, because getClientScript and getGeneratedDHTML build on
		// this hidden field's output.
		hiddenInputFieldOutput = new HiddenScriptableInputFieldOutput(field, recordLayout);
		initialize();
	}

	/**
	 * Runs last in initialize, so rows, columns, gutter and maxChoiceLength are already set when a
	 * subclass computes the width.
	 */
	protected abstract void initializeWidth();

	/**
	 * Field-level keyword, read as PSHBTNFLD for rows, columns and gutter width, and written as
	 * the first argument of the client script call.
	 */
	protected abstract KeywordId getKeywordId();

	/**
	 * Keyword id of the per-choice keywords that populate gathers into choicesList.
	 */
	protected abstract KeywordId getChoiceId();

	/**
	 * generateDynamicChoiceHTML only produces markup for RADIO, CHECKBOX or BUTTON, compared
	 * without case; the value also forms the DIV id and CSSP name as "wf_" plus this type.
	 */
	public abstract String getHTMLType();

	protected void initialize() {
		super.initialize();
		initializeChoices();
		// Counters are reset here because the scan below only raises them.
		maxChoiceLength = 0;
		choicesOptioned = false;
		DspfField field = (DspfField) getField();
		// Spacer entries are scanned too, so a conditioned SPACEB also sets choicesOptioned.
		for (Iterator choices = choicesList.iterator(); choices.hasNext();) {
			ChoiceOutput choiceOutput = (ChoiceOutput) choices.next();
			if (choiceOutput.getChoiceKeyword().isConditioned())
				choicesOptioned = true;
			// The choice text minus its first character names a field in the same record; its
			// value is only known at run time, so its data length counts as both the full and the
			// trimmed length.
			if (choiceOutput.isChoiceTextProgtoSysField()) {
				NamedField choiceTextfield = field.getRecord().findNamedField(choiceOutput.getChoiceText().substring(1));
				if (choiceTextfield.getDataLengthAsInt() > maxChoiceLength) {
					maxChoiceLength = choiceTextfield.getDataLengthAsInt();
					maxTrimmedChoiceLength = maxChoiceLength;
				}
			} else {
				String choiceText = choiceOutput.getChoiceText();
				// Only a strictly longer text replaces the maximum, so on a tie the earlier choice
				// keeps its trimmed length, e.g. "Yes  " then "No   " both measure 5 and the
				// trimmed length stays 3.
				if (choiceText.length() > maxChoiceLength) {
					maxChoiceLength = choiceText.length();
					maxTrimmedChoiceLength = choiceText.trim().length();
				}

			}
		}
		// Rows must be known before initializeHeight, and all sizes before initializeWidth.
		initializeNumberOfRowsAndColumns();
		initializeGutter();
		initializeHeight();
		initializeWidth();

	}

	private final void initializeHeight() {
		// A row span of -1 means none was set, so the height falls back to the computed row count.
		if (_webSettings.getRowSpan() != -1)
			_height = _webSettings.getRowSpan();
		else
			_height = rows;
	}

	/**
	 * Sorting happens before spacers are inserted so each spacer lands right before its own choice
	 * and keeps that place.
	 */
	private final void initializeChoices() {
		populate();
		sortChoicesList();
		addSPACEBinChoicesList();
	}

	/**
	 * Replaces choicesList with a new list in the order the keyword container returns the choice
	 * keywords.
	 */
	protected void populate() {
		DspfField field = (DspfField) getField();
		Iterator choices = field.getKeywordContainer().findKeywords(getChoiceId());
		choicesList = new LinkedList();
		while (choices.hasNext()) {
			ConditionableKeyword choice = (ConditionableKeyword) choices.next();
			choicesList.add(new ChoiceOutput(choice, this));
		}
	}

	private final void initializeNumberOfRowsAndColumns() {
		DspfField field = (DspfField) getField();
		PSHBTNFLD chcfldKwrd = (PSHBTNFLD) field.getKeywordContainer().findKeyword(getKeywordId());
		// Rows win over columns when both are given; the other size rounds up, e.g. 7 entries with
		// 3 rows gives 7/3 = 2 against 2.33, so columns becomes 3, while 6 entries give 2 against
		// 2.0, so columns is 2.
		if (chcfldKwrd.getRows() != null) {
			// A non-numeric value throws NumberFormatException, and a value of 0 makes the integer
			// division below throw ArithmeticException.
			rows = Integer.parseInt(chcfldKwrd.getRows());
			rowsSpecified = true;
			if (Math.abs(choicesList.size() / rows) == ((choicesList.size() / (rows * 1.0)))) {
				columns = Math.abs(choicesList.size() / rows);
			} else {
				columns = Math.abs(choicesList.size() / rows) + 1;
			}
		} else if (chcfldKwrd.getCols() != null) {
			// Same rounding with the roles swapped, e.g. 5 entries in 2 columns gives 3 rows.
			columns = Integer.parseInt(chcfldKwrd.getCols());
			columnsSpecified = true;
			if (Math.abs(choicesList.size() / columns) == ((choicesList.size() / (columns * 1.0)))) {
				rows = Math.abs(choicesList.size() / columns);
			} else {
				rows = Math.abs(choicesList.size() / columns) + 1;
			}
		} else {
			// This will happen when neither the ROWS or COLUMNS values
			// have been specified.
			rows = choicesList.size();
			// One choice per row in a single column, which getGeneratedDHTML lays out with
			// per-choice conditions.
			columns = 1;
			rowsSpecified = false;
			columnsSpecified = false;
		}
	}

	private void initializeGutter() {
		DspfField field = (DspfField) getField();
		PSHBTNFLD chcfldKwrd = (PSHBTNFLD) field.getKeywordContainer().findKeyword(getKeywordId());
		// The gutter width must parse as an integer; 0 leaves gutterString empty and gutter cells
		// blank.
		gutter = Integer.parseInt(chcfldKwrd.getGutterWidth());
		gutterString = new String();
		for (int i = 0; i < gutter; i++) {
			gutterString = gutterString + "&nbsp"; //$NON-NLS-1$
		}
	}

	public ClientScriptSourceCodeCollection getClientScript() {
		// Starts from the hidden field's script collection and appends one more element to it, so
		// both scripts are returned together.
		ClientScriptSourceCodeCollection csscc = hiddenInputFieldOutput.getClientScript();

		StringBuffer cssccBuffer = new StringBuffer(200);
		String fieldName = getTagId();
		// Emits a cchoices call with the keyword id, the tag id, a JSP expression that reads the
		// session's UniqueId at run time, and the auto-submit flag, followed by an object literal
		// of choices.
		cssccBuffer.append("\n<wf:js function=\"cchoices\"/>('" + getKeywordId() + "','" + fieldName + "'," + "\"" + "<%=(String)session.getAttribute(\"UniqueId\")%>" + "\"" + "," + getAutoSubmit() + ",{"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (Iterator choices = choicesList.iterator(); choices.hasNext();) {
			ChoiceOutput choiceOutput = (ChoiceOutput) choices.next();
			// Spacer entries have no control field and are left out of the literal.
			if (!choiceOutput.isBlankSpaceChoice()) {
				cssccBuffer.append("chcctl" + choiceOutput.getChoiceNumber()); //$NON-NLS-1$
				cssccBuffer.append(":'"); //$NON-NLS-1$
				if (choiceOutput.isCHCCTLKwrdSpecified()) {
					// A choice with a control field maps to its layered name, e.g. choice 2 with
					// field F in record R gives chcctl2 set to the layer prefix plus "R$F";
					// without one the value is an empty string.
					cssccBuffer.append(WebfacingConstants.getLayerPrefix() + getRecordLayout().getWebName() + "$"); //$NON-NLS-1$
					cssccBuffer.append(choiceOutput.getChoiceControlFieldName());
				}
				cssccBuffer.append("'"); //$NON-NLS-1$
				if (choices.hasNext()) {
					cssccBuffer.append(","); //$NON-NLS-1$
				}
			}
		}
		cssccBuffer.append("});"); //$NON-NLS-1$
		csscc.addElement(cssccBuffer.toString());
		return csscc;
	}

	public FieldLines getGeneratedDHTML() {
		DHTMLSourceCodeCollection dhtmlvector = new DHTMLSourceCodeCollection();
		PaddedStringBuffer dhtmlTag = new PaddedStringBuffer(50);
		String csspScript = ""; //$NON-NLS-1$
		if (_webSettings.isCSSP()) {
			csspScript = _webSettings.getCSSPScript("wf_" + getHTMLType(), getCSSPRowExprWithSlnoOffset()); //$NON-NLS-1$
		}
		// Only the first line of the hidden field's DHTML is kept, and fieldLines is then replaced
		// to collect this field's combined output.
		FieldLines fieldLines = hiddenInputFieldOutput.getGeneratedDHTML();
		dhtmlvector.addElement(fieldLines.next());
		fieldLines = new FieldLines();
		boolean rowsOrColumnsSpecified = rowsSpecified || columnsSpecified;
		int currentChoiceIndex = 0;
		// process choice availability keywords
		dhtmlTag.append(processChoiceAvailabilityKwrds(true));
		dhtmlTag.append(processChoiceAvailabilityKwrds(false));
		dhtmlTag.append(_webSettings.getHtmlBefore());
		dhtmlTag.append("\n" + "<DIV id=\"" + "wf_" + getHTMLType() + "\">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		dhtmlTag.append("\n" + "<TABLE height=\"100%\"><TBODY>"); //$NON-NLS-1$ //$NON-NLS-2$
		// One-column layout: each conditioned choice is wrapped in a JSP if on its indicator
		// expression, with a blank row as the else.
		if (!rowsOrColumnsSpecified) {
			boolean lastChoiceConditioned = false;
			for (currentChoiceIndex = 0; currentChoiceIndex < choicesList.size(); currentChoiceIndex++) {
				ChoiceOutput choiceOutput = (ChoiceOutput) choicesList.get(currentChoiceIndex);
				// add the if condition required to process choices
				dhtmlTag.append("\n" + processConditionedChoice(choiceOutput.getChoiceKeyword())); //$NON-NLS-1$
				// if this is a blank space choice and the last choice was
				// conditioned we need to add a check to the previous
				// choice ' if (choicecondition){%>'
				if (choiceOutput.isBlankSpaceChoice() && lastChoiceConditioned) {
					ChoiceOutput prevChoiceOutput = (ChoiceOutput) choicesList.get(currentChoiceIndex - 1);
					dhtmlTag.append(processConditionedChoice(prevChoiceOutput.getChoiceKeyword()));
				}
				dhtmlTag.append("<TR>");
				// add the dhtml for this choice. This is generated in the choiceoutput class
				dhtmlTag.append(choiceOutput.generateChoiceHTML());
				dhtmlTag.append("</TR>");
				// if this is a blank space choice and the last choice was
				// conditioned we need to end the if condition '<%}%>'
				if (choiceOutput.isBlankSpaceChoice() && lastChoiceConditioned) {
					dhtmlTag.append("<%}%>"); //$NON-NLS-1$ // end checking of condition
				}
				// Stays empty for the last entry, which makes endConditionedChoice emit a plain
				// else.
				String nextChoiceIndicator = new String("");
				if (!choiceOutput.isBlankSpaceChoice()) {
					// find indicator expr for the next choice
					if ((currentChoiceIndex + 1) < choicesList.size()) {
						ChoiceOutput nextChoiceOutput = (ChoiceOutput) choicesList.get(currentChoiceIndex + 1);
						nextChoiceIndicator = nextChoiceOutput.getChoiceIndExpr();
					}
					// for a conditioned choice, add a blank row when the choice is not shown
					// '<%}else{%><TR><TD STYLE="height:13.5pt"></TD></TR><%}%>'
					dhtmlTag.append(endConditionedChoice(choiceOutput.getChoiceKeyword(), nextChoiceIndicator));
					if (choiceOutput.getChoiceKeyword().isConditioned()) {
						lastChoiceConditioned = true;
					} else
						lastChoiceConditioned = false;

				}
				// close the if condition opened above for a conditioned
				// blank space choice
				// '<%}%>'
				else if (choiceOutput.getChoiceKeyword().isConditioned()) {
					dhtmlTag.append("<%}%>");
				}
			}
		} else if (rowsOrColumnsSpecified && !choicesOptioned) {
			// Static grid: j runs from 2 to columns*2, even j giving choice cells and odd j gutter
			// cells, e.g. 3 columns gives choice, gutter, choice, gutter, choice.
			for (int i = 1; i <= rows; i++) {
				dhtmlTag.append("\n" + "<TR>");
				for (int j = 2; j <= (columns * 2); j++) {
					if (rowsSpecified) {
						// Column-major order, with j/2 as the column number, e.g. 3 rows, i=2, j=4
						// gives 2 + 1*3 - 1 = 4.
						currentChoiceIndex = (i + (((j / 2) - 1) * rows)) - 1;
					} else if ((j % 2 == 0) && !(j == 2 && i == 1)) {
						currentChoiceIndex++;
					}
					if ((j % 2) != 0) {
						dhtmlTag.append("<TD>" + gutterString + "</TD>"); //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						// Cells past the end stay empty, e.g. 7 entries in a 3 by 3 grid leave two
						// empty cells.
						if (currentChoiceIndex < choicesList.size()) {
							ChoiceOutput choiceOutput = (ChoiceOutput) choicesList.get(currentChoiceIndex);
							// add the html for the choice
							dhtmlTag.append(choiceOutput.generateChoiceHTML());
						} else {
							dhtmlTag.append("<TD></TD>");
						}
					}
				}
				dhtmlTag.append("</TR>");
			}
		} else if (rowsOrColumnsSpecified && choicesOptioned) {
			// Run-time grid: the ChoicesInfo scriptlet opened here is continued by the loops
			// below, which repeat the static grid's index arithmetic inside the generated JSP.
			dhtmlTag.append(printChoicesInitializaionCode());
			String choicesInfoObjectName = new String("choicesInfo_" + getBeanName()); //$NON-NLS-1$
			// rows and columns are written into the JSP as constants; the two for loops opened
			// here are closed at the end of this branch.
			dhtmlTag.concat("\n", choicesInfoObjectName, ".initialiazeDisplayableChoices();", "String gutterString=new String(\"" + gutterString + "\");int currentChoiceIndex=0;", "\nfor (int i=1; i<=" + rows + "; i++){%>", "\n<TR><%", "\nfor (int j=2;j<=" + columns + "*2;j++){"); //$NON-NLS-1$ //$NON-NLS-2$
			if (rowsSpecified) {
				dhtmlTag.append("\ncurrentChoiceIndex=(i+((j/2-1)*" + rows + "))-1;"); //$NON-NLS-1$ //$NON-NLS-2$
			} else
				// if first then dont increment else process choices in row
				// major order
				dhtmlTag.append("\nif (j%2==0 && !(j==2 && i==1)){currentChoiceIndex++;}"); //$NON-NLS-1$
			// A cell shows a choice only when its index is below ChoicesInfo's displayable count
			// and its text is not *SPACEB; otherwise it gets an empty cell.
			dhtmlTag.concat("if(j%2!=0){%><TD><%=gutterString%></TD><%}", "else{", "if(currentChoiceIndex<", choicesInfoObjectName, ".getNumberOfDisplayableChoices()&&!", choicesInfoObjectName, ".getChoiceText(currentChoiceIndex).equalsIgnoreCase(\"*SPACEB\"))", "{%>", generateDynamicChoiceHTML(), "<%}else{%><TD STYLE=\"height:13.5\"></TD><%}", "}"); //$NON-NLS-1$ //$NON-NLS-2$
			dhtmlTag.append("}");
			// Closes the outer for loop and ends the scriptlet started by
			// printChoicesInitializaionCode.
			dhtmlTag.append("}%>"); //$NON-NLS-1$
		}
		dhtmlTag.append(_webSettings.getHtmlInside());
		// The CSSP script is placed after the closing DIV and is empty when CSSP is off.
		dhtmlTag.append("\n" + "</TBODY></TABLE></DIV>" + csspScript + '\n'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		dhtmlTag.append(_webSettings.getHtmlAfter());
		dhtmlvector.addElement(dhtmlTag);
		fieldLines.add(dhtmlvector);
		return fieldLines;
	}

	/**
	 * Returns a JSP declaration of chcAvailClass_ or chcUnavailClass_ plus the field name, holding
	 * CSS class names. It returns an empty string when the matching keyword is absent. Conditioned
	 * keywords feed a ChoiceAttributeBean evaluated at run time, and unconditioned ones become
	 * fixed classes.
	 */
	private final String processChoiceAvailabilityKwrds(boolean available) {
		DspfField field = (DspfField) getField();
		PaddedStringBuffer classAttribute = new PaddedStringBuffer(50);
		PaddedStringBuffer unconditionedAvailClass = new PaddedStringBuffer(20);
		boolean oneCHCAvailKwrdIsConditioned = false;
		// A newline is added after every fifth addDisplayAttribute call.
		int count = 0; // to fit 5 dsplattr evalns in a line
		Iterator chcAvailabilityKwrdIter;
		ConditionableKeyword choiceAvailableKeyword;
		ReservedWordParm colorParam;
		String choiceAttributeBeanName, choiceStyleClass;
		if (available) {
			choiceAttributeBeanName = new String("chcAvlDspAttrBean_" + getFieldName()); //$NON-NLS-1$
			choiceStyleClass = new String("chcAvailClass_" + getFieldName()); //$NON-NLS-1$
		} else {
			choiceAttributeBeanName = new String("chcUnavlDspAttrBean_" + getFieldName()); //$NON-NLS-1$
			choiceStyleClass = new String("chcUnavailClass_" + getFieldName()); //$NON-NLS-1$
		}
		if ((available && isCHCAvailKwrdSpecified()) || (!available && isCHCUnavailKwrdSpecified())) {
			// Leading space so the class list can be appended after other text.
			unconditionedAvailClass.append(" "); //$NON-NLS-1$
			if (available)
				chcAvailabilityKwrdIter = field.getKeywordContainer().findKeywords(KeywordId.CHCAVAIL_LITERAL);
			else
				chcAvailabilityKwrdIter = field.getKeywordContainer().findKeywords(KeywordId.CHCUNAVAIL_LITERAL);

			while (chcAvailabilityKwrdIter.hasNext()) {
				choiceAvailableKeyword = (ConditionableKeyword) chcAvailabilityKwrdIter.next();
				String indExpr = ""; //$NON-NLS-1$
				String styleClassColorPrefix = new String(""); //$NON-NLS-1$
				String dsplAttr = new String(""); //$NON-NLS-1$
				// Each parameter is a pair of *COLOR or *DSPATR and its value; only these two
				// kinds are read.
				if (((ReservedWordParm) choiceAvailableKeyword.getParmAt(0).getParmAt(0)).getRawValue().equalsIgnoreCase("*COLOR")) { //$NON-NLS-1$
					colorParam = (ReservedWordParm) choiceAvailableKeyword.getParmAt(0).getParmAt(1);
					styleClassColorPrefix = getStyleClassColorPrefix(colorParam.getId().getValue());
				} else if (((ReservedWordParm) choiceAvailableKeyword.getParmAt(0).getParmAt(0)).getRawValue().equalsIgnoreCase("*DSPATR")) //$NON-NLS-1$
					dsplAttr = choiceAvailableKeyword.getParmAt(0).getParmAt(1).getDecoratedValue();

				// A second pair is read the same way; if it has the same kind as the first, its
				// value replaces the first one.
				if (choiceAvailableKeyword.getParms().size() == 2) {
					if (((ReservedWordParm) choiceAvailableKeyword.getParmAt(1).getParmAt(0)).getRawValue().equalsIgnoreCase("*COLOR")) { //$NON-NLS-1$
						colorParam = (ReservedWordParm) choiceAvailableKeyword.getParmAt(1).getParmAt(1);
						styleClassColorPrefix = getStyleClassColorPrefix(colorParam.getId().getValue());
					} else if (((ReservedWordParm) choiceAvailableKeyword.getParmAt(1).getParmAt(0)).getRawValue().equalsIgnoreCase("*DSPATR")) //$NON-NLS-1$
						dsplAttr = choiceAvailableKeyword.getParmAt(1).getParmAt(1).getDecoratedValue();
				}
				if (choiceAvailableKeyword.isConditioned()) {
					// The first conditioned keyword opens the scriptlet and creates the bean;
					// later ones only add to it.
					if (!oneCHCAvailKwrdIsConditioned) {
						classAttribute.append("\n" + "<%ChoiceAttributeBean " + choiceAttributeBeanName + "=new ChoiceAttributeBean();"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						oneCHCAvailKwrdIsConditioned = true;
					}
					indExpr = ((IndicatorCondition) choiceAvailableKeyword.getCondition()).getIndicatorExpression();
					classAttribute.concat(choiceAttributeBeanName, ".addDisplayAttribute(\"", styleClassColorPrefix, "\",\"", dsplAttr, "\",\"", indExpr, "\");"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					count++;
					if (count == 5) {
						count = 0;
						classAttribute.append("\n"); //$NON-NLS-1$
					}
				} else if (dsplAttr.equalsIgnoreCase("RI")) { //$NON-NLS-1$
					unconditionedAvailClass.append("wf_"); //$NON-NLS-1$
					unconditionedAvailClass.append("ri_"); //$NON-NLS-1$
					if (!styleClassColorPrefix.equalsIgnoreCase("")) //$NON-NLS-1$
						unconditionedAvailClass.append(styleClassColorPrefix.toLowerCase());
					else
						unconditionedAvailClass.append("default"); //$NON-NLS-1$
					unconditionedAvailClass.append(" "); //$NON-NLS-1$
				} else { // no conditions specified
					// Other unconditioned keywords give separate wf_ classes for color and for
					// display attribute.
					if (!styleClassColorPrefix.equalsIgnoreCase("")) { //$NON-NLS-1$
						unconditionedAvailClass.append("wf_"); //$NON-NLS-1$
						unconditionedAvailClass.append(styleClassColorPrefix.toLowerCase());
						unconditionedAvailClass.append(" "); //$NON-NLS-1$
					}
					if (!dsplAttr.equalsIgnoreCase("")) { //$NON-NLS-1$
						unconditionedAvailClass.append("wf_"); //$NON-NLS-1$
						unconditionedAvailClass.append(dsplAttr.toLowerCase());
						unconditionedAvailClass.append(" "); //$NON-NLS-1$
					}
				}
			}
			if (oneCHCAvailKwrdIsConditioned) {
				// With a bean, the variable is the bean's evaluated class plus the fixed classes,
				// and this line closes the scriptlet opened at the first conditioned keyword.
				classAttribute.concat("\n", "String " + choiceStyleClass + "=new String(", getBeanName(), ".evaluateStyleClass(" + choiceAttributeBeanName + ")", "+\"", unconditionedAvailClass.toString(), "\");" + "%>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			} else {
				classAttribute.concat("\n", "<%String " + choiceStyleClass + "= new String(\"", unconditionedAvailClass.toString(), "\");%>"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return classAttribute.toString();
	}

	/**
	 * Returns the start of a scriptlet that is left open: it creates ChoicesInfo from the bean and
	 * adds one addChoice call per list entry in list order.
	 */
	private String printChoicesInitializaionCode() {
		StringBuffer buffer = new StringBuffer(50);
		ChoiceOutput choiceOutput;
		String choicesInfoObjectName = new String("choicesInfo_" + getBeanName()); //$NON-NLS-1$
		buffer.append("<%ChoicesInfo " + choicesInfoObjectName + "=new ChoicesInfo(" + getBeanName() + ");"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (int i = 0; i < choicesList.size(); i++) {
			choiceOutput = (ChoiceOutput) choicesList.get(i);
			if (choiceOutput.isBlankSpaceChoice())
				buffer.append(choicesInfoObjectName + ".addChoice(\"" + choiceOutput.toString() + "\",\"" + choiceOutput.getChoiceIndExpr() + "\");"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			else {
				if (choiceOutput.isChoiceTextProgtoSysField())
					buffer.append(choicesInfoObjectName + ".addChoice(" + choiceOutput.getChoiceNumber() + "," + getBeanName() + ".getFieldValueWithTransform(\"" + choiceOutput.getChoiceText().substring(1) + "\",QUOTED_TRANSFORM).replace(\">\", \"\")," + "\"" + choiceOutput.getChoiceIndExpr() + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
				else
					buffer.append(choicesInfoObjectName + ".addChoice(" + choiceOutput.getChoiceNumber() + ",\"" + choiceOutput.getChoiceText() + "\"," + "\"" + choiceOutput.getChoiceIndExpr() + "\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				// The control field name is an optional last argument; either branch closes the
				// call.
				if (choiceOutput.getChoiceControlFieldName() != null)
					buffer.append(",\"" + choiceOutput.getChoiceControlFieldName() + "\");"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				else
					buffer.append(");");
			}
		}
		return buffer.toString();
	}

	private String getChoiceClassForDynamicTable() {
		PaddedStringBuffer classAttribute = new PaddedStringBuffer(50);
		String choicesInfoObjectName = new String("choicesInfo_" + getBeanName()); //$NON-NLS-1$
		// A style from web settings overrides every availability class.
		if (_webSettings.getStyle() != null)
			classAttribute.append(_webSettings.getStyle());
		else if (isCHCAvailKwrdSpecified() && isCHCUnavailKwrdSpecified()) {
			// With both keywords, a control value of "0" or "1" selects the available class and
			// any other value the unavailable class.
			classAttribute.append("<%if(" + getBeanName() + ".getFieldValueWithTransform(" + choicesInfoObjectName + ".getCHCCTL(currentIndex),QUOTED_TRANSFORM).equalsIgnoreCase(\"0\")||" + getBeanName() + ".getFieldValueWithTransform(" + choicesInfoObjectName + ".getCHCCTL(currentIndex),QUOTED_TRANSFORM).equalsIgnoreCase(\"1\")){%><%=chcAvailClass_" + getFieldName() + "%>" + "<%}else{%><%=chcUnavailClass_" + getFieldName() + "%><%}%>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		} else if (isCHCAvailKwrdSpecified()) {
			classAttribute.append("<%if(" + getBeanName() + ".getFieldValueWithTransform(" + choicesInfoObjectName + ".getCHCCTL(currentIndex),QUOTED_TRANSFORM).equalsIgnoreCase(\"0\")||" + getBeanName() + ".getFieldValueWithTransform(" + choicesInfoObjectName + ".getCHCCTL(currentIndex),QUOTED_TRANSFORM).equalsIgnoreCase(\"1\")){%><%=chcAvailClass_" + getFieldName() + "%>" + "<%}%>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		} else if (isCHCUnavailKwrdSpecified()) {
			// With only CHCUNAVAIL, values "2", "3" and "4" get the unavailable class and others
			// get none.
			classAttribute.append("<%if(" + getBeanName() + ".getFieldValueWithTransform(" + choicesInfoObjectName + ".getCHCCTL(currentIndex),QUOTED_TRANSFORM).equalsIgnoreCase(\"2\")||" + getBeanName() + ".getFieldValueWithTransform(" + choicesInfoObjectName + ".getCHCCTL(currentIndex),QUOTED_TRANSFORM).equalsIgnoreCase(\"3\")||" + getBeanName() + ".getFieldValueWithTransform(" + choicesInfoObjectName + ".getCHCCTL(currentIndex),QUOTED_TRANSFORM).equalsIgnoreCase(\"4\")){%><%=chcUnavailClass_" + getFieldName() + "%>" + "<%}%>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		} else {
			classAttribute.append("wf_");
			classAttribute.append("field");
			classAttribute.append(" ");
			classAttribute.append("wf_"); //$NON-NLS-1$
			classAttribute.append("default"); //$NON-NLS-1$
		}
		return classAttribute.toString();
	}

	/**
	 * Returns the JSP markup for one grid cell, using the run-time currentChoiceIndex. The id is
	 * the group name plus the choice number. Radio and checkbox inputs sit inside a label whose
	 * text is the choice text, while a button carries the text as its value. Any other HTML type
	 * yields an empty string.
	 */
	private String generateDynamicChoiceHTML() {
		PaddedStringBuffer dynamicChoiceHTML = new PaddedStringBuffer(50);
		String choicesInfoObjectName = new String("choicesInfo_" + getBeanName()); //$NON-NLS-1$
		if (getHTMLType().equalsIgnoreCase("RADIO") || getHTMLType().equalsIgnoreCase("CHECKBOX")) { //$NON-NLS-1$ //$NON-NLS-2$
			dynamicChoiceHTML.concat("<td NOWRAP=\"NOWRAP\"><LABEL FOR=\"", getGroupName() + "<%=" + choicesInfoObjectName + ".getChoiceNumber(currentChoiceIndex)%>\" CLASS=\"", getChoiceClassForDynamicTable(), "\"><INPUT TYPE=\"", getHTMLType(), "\" id=\"", getGroupName() + "<%=" + choicesInfoObjectName + ".getChoiceNumber(currentChoiceIndex)%>\" NAME=\"", getGroupName(), "\" VALUE=\"<%=" + choicesInfoObjectName + ".getChoiceNumber(currentChoiceIndex)%>\">", "<%=" + choicesInfoObjectName + ".getChoiceText(currentChoiceIndex)%></LABEL></td>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		} else if (getHTMLType().equalsIgnoreCase("BUTTON")) { //$NON-NLS-1$
			dynamicChoiceHTML.concat("<td NOWRAP=\"NOWRAP\"><INPUT TYPE=\"", getHTMLType(), "\" id=\"", getGroupName() + "<%=" + choicesInfoObjectName + ".getChoiceNumber(currentChoiceIndex)%>\" NAME=\"", getGroupName(), "\" style=\"width:100%\"  VALUE=\"<%=" + choicesInfoObjectName + ".getChoiceText(currentChoiceIndex)%>\"></td>"); //$NON-NLS-1$ //$NON-NLS-2$

		}
		return dynamicChoiceHTML.toString();
	}

	/**
	 * Returns an open JSP if on the keyword's indicator expression, or an empty string for an
	 * unconditioned keyword; the caller must close it.
	 */
	private String processConditionedChoice(ConditionableKeyword choice) {
		PaddedStringBuffer conditionString = new PaddedStringBuffer(50);
		if (choice.isConditioned()) {
			String indExpr = ((IndicatorCondition) choice.getCondition()).getIndicatorExpression();
			conditionString.append("<%if(" + getBeanName() + ".evaluateIndicatorExpression(\"" + indExpr + "\")){%>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return conditionString.toString();
	}

	/**
	 * Closes the if from processConditionedChoice: with no next indicator, the else shows a blank
	 * row; otherwise the blank row appears only when the next choice's indicator holds.
	 */
	private String endConditionedChoice(ConditionableKeyword choice, String nextChoiceIndicator) {
		if (choice.isConditioned() && nextChoiceIndicator.equalsIgnoreCase("")) //$NON-NLS-1$
			return "<%}else{%>" + "<TR>" + "<TD STYLE=\"height:13.5pt\"></TD>" + "</TR>" + "<%}%>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		else if (choice.isConditioned())
			return "<%}else if(" + getBeanName() + ".evaluateIndicatorExpression(\"" + nextChoiceIndicator + "\")){%>" + "<TR>" + "<TD STYLE=\"height:13.5pt\"></TD>" + "</TR>" + "<%}%>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		else
			return "";
	}

	/**
	 * Method addSPACEBinChoicesList This method creates SPACEBChoiceOutput objects and adds it to the choiceslist at the appropriate place for every
	 * choice keyword with SPACEB specified.
	 */
	private final void addSPACEBinChoicesList() {
		ChoiceOutput choiceOutput;
		for (int i = 0; i < choicesList.size(); i++) {
			choiceOutput = (ChoiceOutput) choicesList.get(i);
			// if SPACEB specified add a SPACEBChoiceOutput object to choicesList. This will handle the SPACEB
			if (choiceOutput.isSPACEBSpecified()) {
				// The spacer takes the choice's place and i skips past the choice, e.g. [A, B]
				// with A having SPACEB becomes [S, A, B] and the next check is B; without the skip
				// A would be met again.
				choicesList.add(i, new SPACEBChoiceOutput(choiceOutput.getChoiceKeyword(), this));
				i++;
			}
		}
	}

	private final void sortChoicesList() {
		// Repeats passes until none swaps, moving the later entry in front with remove and add;
		// equal numbers keep their order, e.g. [3, 1, 2] becomes [1, 2, 3] after one pass with
		// swaps and one pass without.
		boolean swapped = true;
		while (swapped) {
			swapped = false;
			for (int i = 0; i < (choicesList.size() - 1); i++) {
				if (((ChoiceOutput) choicesList.get(i)).getChoiceNumber() > ((ChoiceOutput) choicesList.get(i + 1)).getChoiceNumber()) {
					choicesList.add(i, choicesList.remove(i + 1));
					swapped = true;
				}
			}
		}
	}

	public final boolean isCHCAvailKwrdSpecified() {
		DspfField field = (DspfField) getField();
		return field.getKeywordContainer().isKeywordSpecified(KeywordId.CHCAVAIL_LITERAL);
	}

	public final boolean isCHCUnavailKwrdSpecified() {
		DspfField field = (DspfField) getField();
		return field.getKeywordContainer().isKeywordSpecified(KeywordId.CHCUNAVAIL_LITERAL);
	}

	/**
	 * Shared NAME of every input in the group and the prefix of each choice's id.
	 */
	public final String getGroupName() {
		return getTagId() + "_CHOICE"; //$NON-NLS-1$
	}

	/**
	 * Gets whether the AUTO keyword with RA is specified for the field
	 * 
	 * @return boolean
	 */
	protected boolean getAutoSubmit() {
		// Written into the client script call as true or false.
		boolean autoSubmit = false;
		DspfField field = (DspfField) getField();
		if (field.getKeywordContainer().isKeywordSpecified(KeywordId.AUTO_LITERAL)) {
			AUTO auto = (AUTO) field.getKeywordContainer().findKeyword(KeywordId.AUTO_LITERAL);
			if (auto.isRASpecified())
				autoSubmit = true;
		}
		return autoSubmit;
	}

	public int getMaxChoiceLength() {
		return maxChoiceLength;
	}

	/**
	 * Returns the attributes that disable the field when it is protected
	 */
	protected String protectConditionedText() {
		// A null expression relies only on the run-time isProtected flag, an empty expression
		// always disables, and any other expression disables when either isProtected or the
		// indicator holds.
		String protectIndExpr = getPRIndExpr();
		if (protectIndExpr == null) {

			return "<% if (isProtected) { %>" //$NON-NLS-1$
					+ " disabled=\"disabled\" tabindex=\"-1\" " //$NON-NLS-1$
					+ "<% } "+generateBidiTabbingInElse(); //$NON-NLS-1$

		} else if (protectIndExpr.equals("")) { //$NON-NLS-1$
			// protected with no condition
			return " disabled=\"disabled\" tabindex=\"-1\" "; //$NON-NLS-1$
		}

		// protect with an indicator condition
		final PaddedStringBuffer sb = new PaddedStringBuffer(50);
		sb.concat(" <%if (", "isProtected", " || ", getEvalIndExprCall(protectIndExpr), ") {%>", " disabled=\"disabled\" tabindex=\"-1\" ", " <%}",//$NON-NLS-1$
				generateBidiTabbingInElse()); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$

		return sb.toString();
	}

}
