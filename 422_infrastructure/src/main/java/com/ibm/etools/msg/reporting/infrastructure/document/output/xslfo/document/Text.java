/*
 * Builds a plain-text XSL-FO block whose content is a list of child elements: raw strings, bullets
 * and nested text blocks of other types. Each constructor assigns the layout settings first and
 * then calls initialize, which loads font, colour, spacing and margin defaults from the settings'
 * "PlainText" entry. The set and create methods then append children to the element list inherited
 * from the base class. getText walks that list to recover the plain characters, and
 * asFormattedString renders the markup, wrapping the block in a one-column table first when it is
 * marked as text in a table.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import java.util.Iterator;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBullet;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontStyle;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentFontWeight;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.common.TextCreator;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITable;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITextString;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.ri.taglib.RIBullet;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoBlockInlineSwitch;

public class Text extends XslFoBlockInlineSwitch implements IText {

	final static String			COPYRIGHT							="Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n " + '\u00A9' + " Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private DocumentBullet		documentBullet						=null;
	private ReportLayoutSettings	reportLayoutSettings				=null;
	private boolean				textInTable							=false;
	private boolean				tableCreated						=false;
	
	public Text() {
		super();
		initialize();
	}
	
	public Text(boolean cData) {
		super(cData);
		initialize();	
	}
	
	public Text(ReportLayoutSettings reportLayoutSettings) {
		super();
		this.setReportLayoutSettings(reportLayoutSettings);
		initialize();
	}
	
	public Text(boolean cData, ReportLayoutSettings reportLayoutSettings) {
		super(cData);
		this.setReportLayoutSettings(reportLayoutSettings);
		initialize();	
	}
	
	/**
	 * Runs after the settings are assigned so it can read them; a null argument is replaced by
	 * default settings. The space before is 0.7% of the page height, so a height of 297 gives
	 * 2.079.
	 */
	protected void initialize() {
 		if (getReportLayoutSettings() == null)
			setReportLayoutSettings(new ReportLayoutSettings());
 		if (this.getReportLayoutSettings() != null){
 			setFontFamily(this.getReportLayoutSettings().getFontFamily("PlainText")); //$NON-NLS-1$
 			setDocumentFontWeight(this.getReportLayoutSettings().getFontWeight("PlainText")); //$NON-NLS-1$
 			setDocumentFontStyle(this.getReportLayoutSettings().getFontStyleWithoutWeight("PlainText")); //$NON-NLS-1$
 			setFontSize(this.getReportLayoutSettings().getFontSize("PlainText")); //$NON-NLS-1$
 			setColor(this.getReportLayoutSettings().getColor("PlainText")); //$NON-NLS-1$
 			setSpaceBefore(this.getReportLayoutSettings().getPageHeight() * 0.007f);
 		}else{
	 		// set the fallback data 
	 		setFontFamily("Helvetica"); //$NON-NLS-1$
	 		setDocumentFontWeight(DocumentFontWeight.NORMAL);
	 		setDocumentFontStyle(DocumentFontStyle.NORMAL);
	 		setFontSize("12pt"); //$NON-NLS-1$
	 		setColor("0, 0, 0"); //$NON-NLS-1$
	 		setSpaceBefore(0.03f);
 		}
 		setMarginLeftRelativeToPageWidth(0.03f);
 		setDocumentUnitMarginLeft(DocumentUnit.MILLIMETER);
 		setWhiteSpaceCollapse(false);
 		setHyphenate(true);
 	}	
	
	/**
	 * Has no effect without layout settings. Otherwise the margin is the fraction times the page
	 * width in millimetres, so 0.03 of a 210 width gives 6.3.
	 */
	public void setMarginLeftRelativeToPageWidth(float relativeMargin){
		if (this.getReportLayoutSettings() != null){
			this.setMarginLeft(this.getReportLayoutSettings().getPageWidth() * relativeMargin);
			setDocumentUnitMarginLeft(DocumentUnit.MILLIMETER);
		}
	}
 	
	/**
	 * Concatenates the children's text in list order, recursing into nested IText blocks and
	 * taking TextString content as is. Bullets and any other elements add nothing, so an empty
	 * block returns an empty string.
	 */
	public String getText() {
		StringBuffer buffer = new StringBuffer(1);
		String rc = ""; //$NON-NLS-1$

		for (Iterator iter = getElements().iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof IText)
				buffer.append(((IText) element).getText());
			else if (element instanceof ITextString)
				buffer.append(((TextString) element).getTextString());
		}

		if (buffer.toString() != null)
			rc = buffer.toString();

		return rc;
	}
	// IText
	public void setText(String text) {
		//remove everything then set the data
		getElements().clear();

		// check for and create bullet
		if (this.getDocumentBullet() != null) {
			// The list has just been cleared, so the bullet becomes the first child and the new
			// string the second, and any earlier content is gone.
			RIBullet bullet = new RIBullet();
			bullet.setDocumentBullet(this.getDocumentBullet());
			getElements().add(bullet);
		}

		this.getElements().add(new TextString(text));
	}

	// IText
	public String createText(String text) {
		// Unlike setText, this appends without clearing, so repeated calls put a bullet before
		// each string. The argument is returned unchanged.
		String textValue = text;

		// check for and create bullet
		if (this.getDocumentBullet() != null) {
			RIBullet bullet = new RIBullet();
			bullet.setDocumentBullet(this.getDocumentBullet());
			getElements().add(bullet);
		}

		this.getElements().add(new TextString(text));

		return textValue;
	}

	// IText
	public IText createText(DocumentTextType documentTextType) {
		IText rc = null;
		TextCreator textCreator = null;

		// CDATA output is switched off for this block before a styled child is nested in it. The
		// child is built with this block's layout settings. The bullet below is added even when
		// the creator returns null; in that case no child follows it.
		setCData(false);
		textCreator = new TextCreator(getReportLayoutSettings());
		rc = textCreator.createText(false, documentTextType);

		// check for and create bullet
		if (this.getDocumentBullet() != null) {
			RIBullet bullet = new RIBullet();
			bullet.setDocumentBullet(this.getDocumentBullet());
			getElements().add(bullet);
		}

		if (rc != null)
			this.getElements().add(rc);

		return rc;
	}
	
	// IText
	public IText createText(DocumentTextType documentTextType, String text) {
		IText rc = null;
		TextCreator textCreator = null;
		
		setCData(false);
		textCreator = new TextCreator(getReportLayoutSettings());
		// No bullet is inserted here, unlike the single-argument overload. A null result from the
		// creator leaves the element list unchanged.
		rc = textCreator.createText(false, documentTextType, text);
		
		if (rc != null)
			this.getElements().add(rc);

		return rc;
	}

	protected ReportLayoutSettings getReportLayoutSettings() {
		return reportLayoutSettings;
	}
	protected void setReportLayoutSettings(
			ReportLayoutSettings reportLayoutSettings) {
		this.reportLayoutSettings = reportLayoutSettings;
	}

	public boolean isTextInTable() {
		return textInTable;
	}

	public void setTextInTable(boolean textInTable) {
		this.textInTable = textInTable;
	}

	public void setDocumentBullet(DocumentBullet documentBullet) {
		this.documentBullet = documentBullet;
	}

	public DocumentBullet getDocumentBullet() {
		return documentBullet;
	}

	public DocumentTextType getDocumentTextType() {
		// Fixed for this class whatever the content.
		return DocumentTextType.PLAIN_TEXT;
	}

	protected boolean isTableCreated() {
		return tableCreated;
	}

	protected void setTableCreated(boolean tableCreated) {
		this.tableCreated = tableCreated;
	}

	public String asFormattedString() {
		String rc = ""; //$NON-NLS-1$

		if ((isTextInTable()) && (!isTableCreated())){
			// tableCreated stays true while the table renders. If that rendering reaches this
			// method for the cell, the else branch outputs the plain block instead of nesting
			// another table.
			setTableCreated(true);
			// The table takes over this block's left indent. The block's own margin and indent are
			// then zeroed so the offset is not applied twice. They are not restored, so later
			// calls render with zero indent.
			ITable table = new Table(getReportLayoutSettings(),getIndentMarginLeft());
			// A single column given 100 percent of the width.
			float relativeColumnWidth[] = {100.0f};
			table.createTableColumns(relativeColumnWidth);
			this.setMarginLeft(0f);
			this.setIndentMarginLeft(0f);
			table.createTableBodyCell(this);
			rc = table.asFormattedString();
			setTableCreated(false);
		}else {
			rc = super.asFormattedString();
		}
		return rc;
	}
}
