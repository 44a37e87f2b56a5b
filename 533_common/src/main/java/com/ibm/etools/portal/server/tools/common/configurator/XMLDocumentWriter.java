/*
 * Writes a DOM Document as UTF-8 XML to an OutputStream supplied by the caller, doing the work in
 * the constructor. The constructor records the version and wraps the stream in a PrintWriter;
 * print then recurses from the document node through its children. Nesting is indented by two
 * spaces per level, and lines end with LF. The version chooses the DOCTYPE: none omits it, 1.1
 * selects the 1.1 DTD, and any other value selects the 1.0 DTD. Closing the writer at the end also
 * closes the caller's stream.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Document をストリームに出力します。
 */
public class XMLDocumentWriter {

	/**
	 * Writer
	 */
	protected PrintWriter out;

	/**
	 * DTD version of the output document ("none" omits the DOCTYPE).
	 */
	protected String version;

	/**
	 * Constants for XML format
	 */
	final static String endOfLineStr = "\n";
	final static String tabStr       = "  ";


	/**
	 * Prints the specified node, recursively.
	 * @param doc		Document
	 * @param os		出力先ストリーム
	 */
	public XMLDocumentWriter( Document doc, OutputStream os ) {
		// Default version, which makes print emit the 1.0 DOCTYPE.
		this.version = "1.0";
		XMLDocumentWriterSub( doc, os );
	}

	/**
	 * Prints the specified node, recursively.
	 * @param doc		Document
	 * @param os		出力先ストリーム
	 */
	public XMLDocumentWriter( Document doc, OutputStream os, String version ) {
		this.version = version;
		XMLDocumentWriterSub( doc, os );
	}

	/**
	 * Prints the specified node, recursively.
	 * @param doc		Document
	 * @param os
	 */
	protected void XMLDocumentWriterSub( Document doc, OutputStream os ) {

		try {
			// Exceptions from here and from print are caught and dropped, and the constructor
			// returns normally. out.close in finally flushes whatever was buffered.
			out = new PrintWriter(new BufferedWriter( new OutputStreamWriter( os, "UTF-8" )));

			print( doc, 0 );
		} catch ( Exception ex ) {
		} finally {
			if ( out != null )
				try {
					// Closing the PrintWriter also closes the wrapped writer and the caller's
					// OutputStream. That has no effect on a ByteArrayOutputStream, but other
					// streams cannot be written to afterwards.
					out.close();
				} catch ( Exception e ) {

				}
		}
	}

	/**
	 * 文字変換
	 */
	protected String normalize ( String str ) {
		StringBuffer buffer = new StringBuffer();

		// A null input gives an empty string. Apostrophes pass through unchanged; print always
		// wraps attribute values in double quotes, so the double quote is the quote character
		// escaped for them.
		int len = ( str != null ) ? str.length() : 0;
		for ( int i = 0; i < len; i++ ) {
			char c = str.charAt( i );
			switch ( c ) {
			case '<': {
				buffer.append( "&lt;" );
				break;
			}
			case '>': {
				buffer.append( "&gt;" );
				break;
			}
			case '&': {
				buffer.append( "&amp;" );
				break;
			}
			case '"': {
				buffer.append( "&quot;" );
				break;
			}
			default: {
				buffer.append( c );
			}
			}
		}

		return( buffer.toString() );
	}

	/**
	 * 子を含めて表示する
	 */
	public void print ( Node node, int level ) {

		if ( node == null ) {
			return;
		}

		short type = node.getNodeType();
		// テキストノードの場合は前スペースを省く
		if ( type != Node.TEXT_NODE ) {
			printTab( level );
		}

		switch ( type ) {

		case Node.DOCUMENT_NODE:
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			// none skips the DOCTYPE entirely. A null version throws here, and the exception ends
			// in XMLDocumentWriterSub after only the declaration was written.
			if ( version.equals("none") ) {
				// Do Nothing.
			} else {
				if ( version.equals("1.1") ) {
					out.println("<!DOCTYPE request PUBLIC \"-//IBM//DTD Portal Configuration 1.1//EN\" \"PortalConfig_1.1.dtd\">");
				} else {
					out.println("<!DOCTYPE request PUBLIC \"-//IBM//DTD Portal Configuration 1.0//EN\" \"PortalConfig.dtd\">");
				}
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
				// Example: element a at level 0 with one child element b prints <a> and a newline,
				// then <b/> indented by two spaces with its own newline, then </a> and a newline.
				Node child = (Node)children.item(0);
				// テキストノード以外の場合は条件付で改行（タグと値が同一行に存在しないよう）
				if ( ! ( child.getNodeType() == Node.TEXT_NODE )) {
					printEndOfLine();
				}
				for ( int i = 0; i < len; i++ ) {
					// child ends up holding the last child, which decides whether the closing tag
					// gets indentation.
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
					// The children of an entity reference are printed one level deeper; the
					// reference itself only adds indentation.
					print(children.item(i), level+1);
				}
			}
			break;
		}

		case Node.CDATA_SECTION_NODE: {
			// CDATA content is escaped text here, so the output holds no CDATA section.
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
			// Comment text is written without normalize.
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

		// Flushing after every node pushes output to the stream as soon as it is produced.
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
