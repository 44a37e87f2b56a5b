/*
 * Loads text from a URL and inserts it through the inherited HTML import after converting it
 * according to an insertion type. doExecute loads the file, imports body elements only by default,
 * and converts the text to PRE, BR-separated or paragraph markup, or to a table from CSV. AS_HTML2
 * and AS_HTML3 rewrite links relative to the url, and AS_HTML3 also imports head elements and body
 * attributes. AS_HTML1 and unknown types insert the raw text.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.utils.FileLoader;
import com.ibm.etools.webedit.commands.utils.HTMLGenerator;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ImportFileCommand extends ImportSourceCommand {

	protected String url = null;
	/**
	 * Insertion types run from 1 (AS_PRE) to 8 (AS_HTML3).
	 */
	public final static int AS_PRE = 1;
	public final static int AS_BR = AS_PRE + 1;
	public final static int AS_P = AS_BR + 1;
	public final static int AS_CSV1 = AS_P + 1;
	public final static int AS_CSV2 = AS_CSV1 + 1;
	public final static int AS_HTML1 = AS_CSV2 + 1;
	public final static int AS_HTML2 = AS_HTML1 + 1;
	public final static int AS_HTML3 = AS_HTML2 + 1;

	protected int insType = 0;

	public ImportFileCommand(String url, int inserttype) {
		super(CommandLabel.LABEL_IMPORT_FILE);
		this.url = url;
		insType = inserttype;
	}

	/**
	 * Fails for node-list selections; source is not checked because it is loaded only at
	 * execution.
	 */
	public boolean canDoExecute() {
		NodeList nl = getNodeList();
		if (nl != null) {
			return false;
		}
		Range range = getRange();
		if(range == null) return false;
		if(getEditQuery() == null) return false;
		if(range.getStartContainer() != null
			&& range.getEndContainer() != null) 
			return true;
			
		return false;
	}

	private boolean convertCSVtoHtml() {
		if (source == null || source.length() == 0)
			return false;
		source = convertAsCSV(source, false);
		return true;
	}
	private void convertLink() {
		convertLink(url);
	}

	private boolean convertTabtoHtml() {
		if (source == null || source.length() == 0)
			return false;
		// Same as convertCSVtoHtml but passes true to convertAsCSV.
		source = convertAsCSV(source, true);
		return true;
	}

	private boolean convertToOnePreText() {
		if (source == null || source.length() == 0)
			return false;
		// Entities are converted before wrapping so that markup in the file shows as text.
		source = HTMLGenerator.convertGeneralEntities(source);
		source = getBeginTag("PRE") + source + getEndTag("PRE");
		return true;
	}

	private boolean convertToOnePText() {
		if (source == null || source.length() == 0)
			return false;
		source = HTMLGenerator.convertGeneralEntities(source);
		StringBuffer buff = new StringBuffer();
		buff.append(getBeginTag("P"));
		buff.append(HTMLGenerator.convertCtlrToBr(source));
		buff.append(getEndTag("P"));
		source = buff.toString();
		return true;
	}

	/**
	 * A run of two or more CRLFs closes and reopens P, and a single CRLF is kept as is. Example:
	 * "a\r\n\r\nb\r\nc" becomes "<P>a</P><P>b\r\nc</P>". Blank lines at the very end do not open
	 * an empty paragraph.
	 */
	private boolean convertToParagraph() {
		if (source == null || source.length() == 0)
			return false;
		source = HTMLGenerator.convertGeneralEntities(source);
		int len = source.length();
		StringBuffer buff = new StringBuffer();
		buff.append(getBeginTag("P"));
		int cur = 0;
		for (int offset = source.indexOf("\r\n", cur); offset >= 0;) {
			buff.append(source.substring(cur, offset));
			int div;
			// Counts further CRLF pairs after the first; the substring end is clamped to len so a
			// trailing lone CR ends the run.
			for (div = 2; offset + div <= len; div += 2) {
				String sub =
					source.substring(
						offset + div,
						len < offset + div + 2 ? len : (offset + div + 2));
				if (!sub.equalsIgnoreCase("\r\n"))
					break;
			}
			if (div > 2) {
				cur = offset + div;
				if (cur != len) {
					buff.append(getEndTag("P"));
					buff.append(getBeginTag("P"));
				}
			} else {
				cur = offset + 2;
				buff.append("\r\n");
			}
			offset = source.indexOf("\r\n", cur);
		}
		buff.append(source.substring(cur));
		buff.append(getEndTag("P"));
		source = buff.toString();
		return true;
	}

	/**
	 * Defaults to body elements only; the AS_HTML3 case turns all three flags back on before the
	 * inherited execution.
	 */
	protected void doExecute() {
		if (!loadFile())
			return;
		insertBodyAttributes = false;
		insertBodyElements = true;
		insertHeadElements = false;
		boolean convert_url = false;

		switch (insType) {
			case AS_PRE :
				convertToOnePreText();
				break;
			case AS_BR :
				convertToOnePText();
				break;
			case AS_P :
				convertToParagraph();
				break;
			case AS_CSV1 :
				convertCSVtoHtml();
				break;
			case AS_CSV2 :
				convertTabtoHtml();
				break;
			case AS_HTML2 :
				convert_url = true;
				break;
			case AS_HTML3 :
				convert_url = true;
				insertBodyAttributes = true;
				insertBodyElements = true;
				insertHeadElements = true;
		}
		if (convert_url) {
			convertLink();
		}
		super.doExecute();
	}

	private String getBeginTag(String elementname) {
		return "<" + elementname + ">";
	}

	private String getEndTag(String elementname) {
		return "</" + elementname + ">";
	}

	/**
	 * Fails when the loader returns null or an empty string, which stops doExecute.
	 */
	private boolean loadFile() {
		FileLoader loader = new FileLoader();
		source = loader.loadFile(url);
		return source != null && source.length() > 0;
	}

	public HTMLCommand.Condition getFreeLayoutSupport() {
		return FLM_ADD_CELL;
	}

	public String getURL() {
		return url;
	}
}
