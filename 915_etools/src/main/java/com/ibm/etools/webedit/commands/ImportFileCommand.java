/*
 * Reads a text file from a URL and inserts it into the document as HTML. doExecute loads the
 * content into the inherited source field, rewrites it according to insType, for example as PRE, P
 * paragraphs, or comma- or tab-separated tables, then hands over to ImportSourceCommand's
 * doExecute to insert it. The insertion flags limit insertion to body elements, except AS_HTML3,
 * which also brings in head elements and body attributes. canDoExecute refuses when a node list is
 * selected.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.utils.FileLoader;
import com.ibm.etools.webedit.commands.utils.HTMLGenerator;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * テキストファイルの内容をHTMLに取り込むコマンド<br>
 * 取り込み方法はinsTypeで指定する<br>
 * 
 * 事前条件  選択範囲（キャレット）が存在している
 * 事後条件  選択範囲内にテキストが挿入されている
 * 
 * @see ImportSourceCommand
 */
public class  ImportFileCommand extends ImportSourceCommand{
	
	/**
	 * コンストラクタ
	 * @param url
	 * @param kind
	 */
	public ImportFileCommand(String url, int kind) {
		super(CommandLabel.LABEL_IMPORT_FILE);
		this.url = url;
		this.insType = kind;
	}

	/**
	 * コマンドを実行できるかどうかを判定する。<br>
	 * ノードリストが選択されている場合は実行できない
	 * @return boolean 実行する場合はtrue　それ以外はfalse。
	 */
	public boolean canDoExecute() {
		NodeList nodes = getNodeList();
		if (nodes != null) return false;

		Range range=getRange();
		if(range==null) return false;
		
		if(getEditQuery()==null) return false;

		Node startNode = range.getStartContainer();
		Node endNode = range.getEndContainer();
		// Only the presence of both containers is checked here, not what they contain.
		if(startNode!=null && endNode!=null)
			return true;
		else 
			return false;
	}

	/* ****************************************************************
	 * 読み込んだ内容をCSV形式として変換する
	 */
	private boolean convertCSVtoHtml(){
		if ( source == null || source.length() == 0 ) return false;
		// The boolean passed to convertAsCSV is false for comma separation; convertTabtoHtml
		// passes true.
		source = convertAsCSV(source,false);
		return true;
	}
	private void convertLink() {
		convertLink( url );
	}
	/* ****************************************************************
	 * 読み込んだ内容をタブ区切り形式として変換する
	 */
	private boolean convertTabtoHtml(){
		if ( source == null || source.length() == 0 ) return false;
		source = convertAsCSV(source, true);
		return true;
	}
	/* ****************************************************************
	 * URLのファイルをそのままにして一つの<PRE>でくくる
	 */
	private boolean convertToOnePreText(){
		if ( source == null || source.length() == 0 ) return false;
		// Entities are converted before the tags are added, so that the tags themselves stay
		// markup.
		source = HTMLGenerator.convertGeneralEntities(source);
		source = new StringBuilder(getBeginTag("PRE")).
		          append(source).append(getEndTag("PRE")).toString();
		return true;
	}

	/* ****************************************************************
	 * URLのファイルをそのままにして一つの<P>でくくる
	 */
	private boolean convertToOnePText(){
		if ( source == null || source.length() == 0 ) return false;
		source = HTMLGenerator.convertGeneralEntities(source);
		StringBuffer buff = new StringBuffer();
		buff.append(getBeginTag("P"));
		buff.append( HTMLGenerator.convertCtlrToBr(source));
		buff.append(getEndTag("P"));
		source = buff.toString();
		return true;
	}
	/* ****************************************************************
	 * URLのファイルから<P>でパラグラフ分けをしてインサートする
	 */
	private boolean convertToParagraph(){
		if ( source == null || source.length() == 0 ) return false;
		source = HTMLGenerator.convertGeneralEntities(source);

		// Each \r\n ends a line. A run of two or more starts a new paragraph, and a single one is
		// kept as it is. For "a\r\n\r\nb\r\nc" the result is <P>a</P><P>b\r\nc</P>. A blank run at
		// the very end opens no empty paragraph because cur reaches len.
		int len = source.length();
		StringBuffer buff = new StringBuffer();
		buff.append(getBeginTag("P"));
		int cur = 0;
		int offset = source.indexOf("\r\n",cur);
		while(offset >= 0){
			buff.append(source.substring(cur,offset));
			int divide = 2;
			// The substring end is clamped to len, so a lone trailing \r or character ends the run
			// without an index error.
			while(offset+divide <= len){	
				String rcLfStr = source.substring(offset+divide,(len<(offset+divide+2)?len:(offset+divide+2)));
				if (rcLfStr.equalsIgnoreCase("\r\n")==false)
					break;
				else
					divide += 2;
			}
			if (divide > 2 ){
				cur = offset+divide;
				if (cur!=len){
					buff.append(getEndTag("P"));
					buff.append(getBeginTag("P"));
				}
			}else{
				cur = offset + 2;
				buff.append("\r\n");
			}
			offset = source.indexOf("\r\n",cur);
		}
		buff.append(source.substring(cur));
		buff.append(getEndTag("P"));
		source = buff.toString();
		return true;
	}
	protected void doExecute(){	
		// An empty or unreadable file ends the command without inserting anything.
		if ( loadFile() == false ) return;
		insertBodyAttributes= false;
		insertBodyElements	= true;
		insertHeadElements	= false;
		boolean convert_url = false;

		// Any insType outside the AS_ constants falls through with no conversion and inserts the
		// loaded text as it is.
		switch(insType){
			case AS_PRE		: convertToOnePreText();	break;
			case AS_BR		: convertToOnePText();		break;
			case AS_P		: convertToParagraph();		break;
			case AS_CSV1	: convertCSVtoHtml();		break;
			case AS_CSV2	: convertTabtoHtml();		break;
			case AS_HTML1	: break;
			// AS_HTML1 inserts the HTML unchanged, while AS_HTML2 and AS_HTML3 first rewrite links
			// relative to url.
			case AS_HTML2	: convert_url	= true;		break;
			case AS_HTML3	: convert_url	= true;
			                  insertBodyAttributes= true;
			                  insertBodyElements	= true;
			                  insertHeadElements	= true;
			                  break;
		}
		if ( convert_url ) convertLink();
		super. doExecute();
	}
	private String getBeginTag(String elementname){
		return "<"+elementname+">";	
	}
	private String getEndTag(String elementname){
		return "</"+elementname+">";
	}
	private boolean loadFile(){
	    FileLoader loader = new FileLoader();
		source = loader. loadFile(url);
		
		if ( source != null && source. length()  > 0 ) return true;
		return false;
	}
	
	public HTMLCommand.Condition getFreeLayoutSupport() {
		return FLM_ADD_CELL;
	}

	protected String	url	= null;
	
	/**
	 * These values select the conversion in doExecute's switch. insType defaults to 0, which
	 * matches none of them.
	 */
	public static final int AS_PRE	= 1;
	public static final int AS_BR	= 2;
	public static final int AS_P	= 3;
	public static final int AS_CSV1	= 4;
	public static final int AS_CSV2	= 5;
	public static final int AS_HTML1	= 6;
	public static final int AS_HTML2	= 7;
	public static final int AS_HTML3	= 8;
	protected int insType			= 0;

	public	String	getURL()	{ return url; }
}
