/*
 * Writes a DOM Document to a file as UTF-8 XML, doing all the work inside the constructor. Each
 * constructor records the DTD version, and XMLDocumentWriterSub then opens the file and calls
 * print on the document node. print recurses through elements, text and other nodes. version must
 * be set before writing starts because print reads it at the document node to choose the DOCTYPE.
 * Lines end with CRLF, and because tabStr is empty, nesting adds no indentation even though levels
 * are still counted.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * Document をファイルに出力します。
 * 
 * XMLファイルの生成には、こちらを使用してください。
 * 
 */
public class XMLDocumentFileWriter {

	/**
	 * Writer
	 */
	protected PrintWriter out;

	/**
	 * DTD version of the output document.
	 */
	protected String version;

	/**
	 * Constants for XML format
	 */
	final static String endOfLineStr = "\r\n";
	/**
	 * Because this string is empty, printTab prints nothing at any level. A non-empty value would
	 * indent each line by one copy per level.
	 */
	final static String tabStr       = "";


	/**
	 * Prints the specified node, recursively.
	 * @param doc		Document
	 * @param outStr	出力ファイルのパス
	 */
	public XMLDocumentFileWriter( Document doc, String outStr ) {
		// Default version; print emits the 1.0 DOCTYPE for any value other than 1.1.
		this.version = "1.0";
		XMLDocumentWriterSub( doc, outStr );
	}

	/**
	 * Prints the specified node, recursively.
	 * @param doc		Document
	 * @param outStr	出力ファイルのパス
	 */
	public XMLDocumentFileWriter( Document doc, String outStr, String version ) {
		// A null version makes version.equals throw inside print. The exception is caught in
		// XMLDocumentWriterSub, and the file is left holding only the XML declaration.
		this.version = version;
		XMLDocumentWriterSub( doc, outStr );
	}

	/**
	 * Prints the specified node, recursively.
	 * @param doc		Document
	 * @param outStr	出力ファイルのパス
	 */
	protected void XMLDocumentWriterSub( Document doc, String outStr ) {

		// Exceptions from opening the file or from writing end here, and the constructor still
		// returns normally. Whatever reached the buffer is written out when out is closed in
		// finally.
		try {
			out = new PrintWriter(new BufferedWriter( new OutputStreamWriter( new FileOutputStream( outStr ), "UTF-8" )));

			print( doc, 0 );
		} catch ( Exception ex ) {
		} finally {
			if ( out != null ) {
				try {
					out.close();
				} catch ( Exception ex ) {
				}
			}
		}
	}

	/**
	 * 文字変換
	 */
	protected String normalize(String s) {
		StringBuffer str = new StringBuffer();

		// A null input gives an empty string. Only <, >, & and the double quote are escaped; for
		// example a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
		int len = (s != null) ? s.length() : 0;
		for (int i = 0; i < len; i++) {
			char ch = s.charAt(i);
			switch (ch) {
			case '<': {
				str.append("&lt;");
				break;
			}
			case '>': {
				str.append("&gt;");
				break;
			}
			case '&': {
				str.append("&amp;");
				break;
			}
			case '"': {
				str.append("&quot;");
				break;
			}
			default: {
				str.append(ch);
			}
			}
		}

		return (str.toString());
	}

	/**
	 * 子を含めて表示する
	 */
	public void print(Node node, int level) {

		if (node == null) {
			return;
		}

		short type = node.getNodeType();
		// テキストノードの場合は前スペースを省く
		if ( type != Node.TEXT_NODE ) {
			printTab( level );
		}

		switch (type) {

		case Node.DOCUMENT_NODE:
			// println ends these two lines with the platform line separator, not endOfLineStr, so
			// on some systems the file mixes line endings.
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			if ( version.equals("1.1") ) {
				out.println("<!DOCTYPE request PUBLIC \"-//IBM//DTD Portal Configuration 1.1//EN\" \"PortalConfig_1.1.dtd\">");
			} else {
				out.println("<!DOCTYPE request PUBLIC \"-//IBM//DTD Portal Configuration 1.0//EN\" \"PortalConfig.dtd\">");
			}
			print(((Document) node).getDocumentElement(), level);
			out.flush();
			break;

		case Node.ELEMENT_NODE: {
			out.print('<');
			out.print(node.getNodeName());

			NamedNodeMap attrs = node.getAttributes();
			if (attrs != null) {
				int len = attrs.getLength();
				for (int i = 0; i < len; i++) {
					Attr attr = (Attr)attrs.item(i);
					out.print(' ');
					out.print(attr.getNodeName());
					out.print("=\"");
					out.print(normalize(attr.getNodeValue()));
					out.print('"');
				}
			}

			if ( node.hasChildNodes() ) {
				out.print('>');

				// Child の出力
				NodeList children = node.getChildNodes();
				int len = children.getLength();
				// hasChildNodes guarantees that item(0) exists. If that first child is text, the
				// value stays on the tag's line, as in <name>abc</name>.
				Node child = (Node)children.item(0);
				// テキストノード以外の場合は条件付で改行（タグと値が同一行に存在しないよう）
				if ( ! ( child.getNodeType() == Node.TEXT_NODE )) {
					printEndOfLine();
				}
				for ( int i = 0; i < len; i++ ) {
					// After the loop, child holds the last child, and that node decides whether
					// the closing tag is indented.
					child = (Node)children.item(i);
					print ( children.item(i), level+1 );
				}
				// 子ノードがテキストノードでない場合は前にスペースを入れ閉じタグを開く
				if ( ! ( child.getNodeType() == Node.TEXT_NODE )) {
						printTab( level );
				}
				out.print('<');
				out.print('/');
				out.print(node.getNodeName());
				out.print('>');
				printEndOfLine();
			} else {
				// 空のTagの場合は閉じる
				out.print("/>");
				printEndOfLine();
			}

			break;
		}

		case Node.ENTITY_REFERENCE_NODE: {
			NodeList children = node.getChildNodes();
			if (children != null) {
				int len = children.getLength();
				for (int i = 0; i < len; i++) {
					print(children.item(i), level+1);
				}
			}
			break;
		}

		case Node.CDATA_SECTION_NODE: {
			// CDATA content is escaped and written as ordinary text, not as a CDATA section.
			out.print(normalize(node.getNodeValue()));
			break;
		}

		case Node.TEXT_NODE: {
			out.print(normalize(node.getNodeValue()));
			break;
		}

		case Node.PROCESSING_INSTRUCTION_NODE: {
			out.print("<?");
			out.print(node.getNodeName());

			String data = node.getNodeValue();
			if (data != null && data.length() > 0) {
				out.print(' ');
				out.print(data);
			}
			out.print("?>");
			printEndOfLine();
			break;
		}

		case Node.COMMENT_NODE: {
			out.print("<!--");
			// Comment text is printed raw, without normalize.
			out.print(node.getNodeValue());
			out.print("-->");
			printEndOfLine();
			break;
		}

		default: {
			out.print(normalize(node.getNodeValue()));
			break;
		}

		}

		out.flush();
	}

	/**
	 * インデントするための空白文字列を出力します。
	 * @param tabCount
	 */
	public void printTab( int tabCount ) {
		for ( int i = 0; i < tabCount; i++ ) {
			out.print( tabStr );
		}
	}

	/**
	 * 改行文字を出力します。
	 */
	public void printEndOfLine() {
		out.print( endOfLineStr );
	}

}
