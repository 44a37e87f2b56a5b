/*
 * Implements the editor's paste command, turning whatever format the clipboard holds into edits of
 * the DOM document being edited. canDoExecute and canPaste decide whether paste is enabled from
 * the selection (a node list or a range) and the clipboard's type names. doExecute then tries
 * formats in a fixed priority: text attributes, table data against a selected node list, table
 * rows/columns/cells, body attributes, page-designer HTML, HTML Format, CSV, CSS, plain text, and
 * finally files or URLs. Most HTML paths end in pasteSource, which parses the string into a
 * fragment and spreads it into the target's head, body and body attributes. Each clipboard read
 * opens and disposes its own Clipboard, so every helper sees the clipboard's current contents.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.exceptions.TableReplaceCellsException;
import com.ibm.etools.webedit.commands.factories.LinkFactory;
import com.ibm.etools.webedit.commands.factories.NodeFactoryProviderImpl;
import com.ibm.etools.webedit.commands.factories.TextAttributeFactory;
import com.ibm.etools.webedit.commands.table.CellRect;
import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.commands.table.TableRowColumnData;
import com.ibm.etools.webedit.commands.utils.AbsUrlGenerator;
import com.ibm.etools.webedit.commands.utils.BaseCollector;
import com.ibm.etools.webedit.commands.utils.FragmentCorrector;
import com.ibm.etools.webedit.commands.utils.HTMLGenerator;
import com.ibm.etools.webedit.commands.utils.PasteValidator;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.AttrFixupNodeFactory;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.CommandConstants;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManager;
import com.ibm.etools.webedit.css.edit.util.CSSTransfer;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.freelayout.FreeLayoutSupportUtil;
import com.ibm.etools.webedit.transfers.CSVTransfer;
import com.ibm.etools.webedit.transfers.Csv2Html;
import com.ibm.etools.webedit.transfers.FlmTableTransfer;
import com.ibm.etools.webedit.transfers.HTMLBodyAttributeTransfer;
import com.ibm.etools.webedit.transfers.HTMLFormatTransfer;
import com.ibm.etools.webedit.transfers.HpbClipboardTransfer;
import com.ibm.etools.webedit.transfers.HpbTextAttributeTransfer;
import com.ibm.etools.webedit.transfers.PageDesignerHTMLTransfer;
import com.ibm.etools.webedit.transfers.TableTransfer;
import com.ibm.etools.webedit.transfers.URLTransfer;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Paste behaviour is driven by sType plus the protected factory and insert* fields, which
 * subclasses and the superclass's doExecuteToNodeList/doExecuteToRange share.
 */
public class PasteCommand extends AbstractEditRangeCommand {
	/**
	 * Clipboard type names matched case-insensitively against Clipboard.getAvailableTypeNames in
	 * canPaste; the first marks a file drop, the other four mark plain text.
	 */
	private static final String CLIP_CF_HDROP = "CF_HDROP"; //$NON-NLS-1$
	private static final String CLIP_CF_TEXT = "CF_TEXT"; //$NON-NLS-1$
	private static final String CLIP_CF_UNICODETEXT = "CF_UNICODETEXT"; //$NON-NLS-1$
	private static final String CLIP_STRING = "STRING"; //$NON-NLS-1$
	private static final String CLIP_COMPOUND_TEXT = "COMPOUND_TEXT"; //$NON-NLS-1$

	/**
	 * Paste mode fixed at construction. AS_AUTO lets doExecute switch to text handling when only
	 * plain text is found; AS_TEXT disables file-drop and text-attribute pastes in canDoExecute
	 * and canPaste.
	 */
	private short sType = AS_AUTO;

	public static final short AS_AUTO = 0;
	public static final short AS_TEXT = 1;
	public static final short AS_HTML = 2;

	public PasteCommand() {
		super(CommandLabel.LABEL_PASTE);
		sType = AS_AUTO;
	}

	public PasteCommand(String label) {
		super(label);
		sType = AS_AUTO;
	}

	public PasteCommand(short type) {
		// Any value other than AS_TEXT or AS_HTML gets the plain paste label but is still stored
		// unchanged in sType.
		super(type == AS_TEXT ? CommandLabel.LABEL_PASTE_AS_TEXT : type == AS_HTML ? CommandLabel.LABEL_PASTE_AS_HTML : CommandLabel.LABEL_PASTE);
		sType = type;
	}
	
	/**
	 * Rebuilds the matrix from the tbody when one was found, otherwise from the whole table;
	 * doExecute calls it again after replaceTable so the matrix is built from the new table
	 * element.
	 */
	private void updateMatrix(TableEditMatrix matrix, Element table, Element tbody) {
		if (matrix == null)
			return;
		if (tbody != null)
			matrix.createMatrixByTbody(tbody);
		else
			matrix.createMatrixByTable(table);
	}

	/**
	 * The order of checks matters: a node-list selection or text-attribute data returns false
	 * before table data is looked at, so a clipboard holding both text attributes and table data
	 * is never buffered.
	 */
	protected boolean bufferModelEvent() {
		if (getNodeList() != null)
			return false;
		String attrData = getTextAttributeData();
		if (attrData != null && attrData.length() > 0)
			return false;
		String tableData = getTableData();
		if (tableData != null && tableData.length() > 0)
			return true;
		String hpbData = getHpbHtmlData();
		if (hpbData != null && hpbData.length() > 0)
			return true;
		String formatData = getHTMLFormatData();
		if (formatData != null && formatData.length() > 0)
			return true;
		String csvData = getCSVData();
		if (csvData != null && csvData.length() > 0)
			return true;
		if (isCssTransferAvailable())
			return true;
		return super.bufferModelEvent();
	}

	/**
	 * With a node-list selection the result depends only on the clipboard data, not on the range;
	 * without one, a range with both containers set is required and the clipboard is checked by
	 * canPaste.
	 */
	public boolean canDoExecute() {
		EditModelQuery query = getEditQuery();
		if (query == null)
			return false;
		NodeList nodeList = getNodeList();
		if (nodeList != null) {
			// On gtk and motif the clipboard is not probed at all and paste is always enabled for
			// a node list.
			if (SWT.getPlatform().equals("gtk") || SWT.getPlatform().equals("motif"))
				return true;
			String attrData = getTextAttributeData();
			// Text-attribute data enables paste even for an empty node list, except in AS_TEXT
			// mode.
			if (attrData != null && attrData.length() > 0) {
				if (sType == AS_TEXT)
					return false;
				return true;
			}

			if(nodeList.getLength() == 0)
				return false;

			// Besides text attributes, only page-designer HTML can be pasted onto a node list, and
			// only when both the selection and the clipboard string resolve to a table element.
			String hpbData = getHpbHtmlData();
			if (hpbData != null && hpbData.length() > 0) {
				TableEditMatrix matrix = new TableEditMatrix(query, getCommandTarget().getActiveSubModelContext());
				// Target NodeList might be a table cells.
				Element srcTable = matrix.getTableElement(nodeList);
				if (srcTable == null)
					return false;
				// Source table is stored in a text data.
				Element tgtTable = matrix.getTableElement(hpbData, SimpleEditRangeCommand.getDocument(nodeList.item(0)));
				if (tgtTable == null)
					return false;
			} else
				return false;
			return true;
		}
		// Range selection path: both boundary containers must exist before the clipboard is
		// consulted.
		Range range = getRange();
		if (range == null)
			return false;

		Node sc = range.getStartContainer();
		Node ec = range.getEndContainer();
		if (sc == null || ec == null)
			return false;
		return canPaste();
	}
	private boolean canPaste() {
		// Returns true at the first clipboard type name that matches a file drop (unless AS_TEXT),
		// one of the four text names, or a type name of the table, page-designer HTML, Hpb
		// clipboard, HTML Format, CSV, Hpb text attribute or URL transfers. Transfers whose
		// getInstance returns null are skipped. For example, a clipboard listing only "STRING"
		// returns true even in AS_TEXT mode.
		if (SWT.getPlatform().equals("gtk") || SWT.getPlatform().equals("motif"))
			return true;
		Clipboard cb = new Clipboard(null);
		String[] types = null;
		// The clipboard is disposed in finally on both paths; an SWTError while listing type names
		// disables paste instead of propagating.
		try {
			types = cb.getAvailableTypeNames();
		} catch (SWTError e) {
			return false;
		} finally {
			cb.dispose();
		}
		// Get valid Transfer objects for determining available paste data.
		TableTransfer tableTransfer = TableTransfer.getInstance();
		String[] tableTypes = (tableTransfer != null) ? tableTransfer.getTypeNames() : null;
		PageDesignerHTMLTransfer hpbHtmlTransfer = PageDesignerHTMLTransfer.getInstance();
		String[] hpbHtmlTypes = hpbHtmlTransfer != null ? hpbHtmlTransfer.getTypeNames() : null;
		HpbClipboardTransfer hpbClipboardTransfer = HpbClipboardTransfer.getInstance();
		String[] hpbClipboardTypes= hpbClipboardTransfer != null ? hpbClipboardTransfer.getTypeNames() : null;
		HTMLFormatTransfer formatTransfer = HTMLFormatTransfer.getInstance();
		String[] formatTypes= formatTransfer != null ? formatTransfer.getTypeNames() : null;
		CSVTransfer csvTransfer = CSVTransfer.getInstance();
		String[] csvTypes= csvTransfer != null ? csvTransfer.getTypeNames() : null;
		HpbTextAttributeTransfer attrTransfer = HpbTextAttributeTransfer.getInstance();
		String[] attrTypes= attrTransfer != null ? attrTransfer.getTypeNames() : null;
		URLTransfer urlTransfer = URLTransfer.getInstance();
		String[] urlTypes= urlTransfer != null ? urlTransfer.getTypeNames() : null;

		// Matching is per clipboard name in clipboard order, so a file-drop name listed before a
		// text name makes AS_TEXT paste disabled even though text is also present.
		for(int type=0; type<types.length; type++){
			String name = types[type];
			if(name == null) // nop check
				continue;
			if(name.equalsIgnoreCase(CLIP_CF_HDROP)){
				// can't paste as text
				if (sType == AS_TEXT)
					return false;
				return true;
			} else if(name.equalsIgnoreCase(CLIP_CF_TEXT) || 
			   		  name.equalsIgnoreCase(CLIP_CF_UNICODETEXT) || 
			   		  name.equalsIgnoreCase(CLIP_STRING) || 
			   		  name.equalsIgnoreCase(CLIP_COMPOUND_TEXT)){
				return true;                // paste as text cannot check here
			}
			if (tableTypes != null) {
				for (int i = 0; i < tableTypes.length; i++) {
					if (name.equalsIgnoreCase(tableTypes[i]))
						return true;
				}
			}
			if (hpbHtmlTypes != null) {
				for (int i = 0; i < hpbHtmlTypes.length; i++) {
					if (name.equalsIgnoreCase(hpbHtmlTypes[i]))
						return true;
				}
			}
			if (hpbClipboardTypes != null) {
				for (int i = 0; i < hpbClipboardTypes.length; i++) {
					if (name.equalsIgnoreCase(hpbClipboardTypes[i]))
						return true;
				}
			}
			if (formatTypes != null) {
				for (int i = 0; i < formatTypes.length; i++) {
					if (name.equalsIgnoreCase(formatTypes[i]))
						return true;
				}
			}
			if (csvTypes != null) {
				for (int i = 0; i < csvTypes.length; i++) {
					if (name.equalsIgnoreCase(csvTypes[i]))
						return true;
				}
			}
			if (attrTypes != null) {
				for (int i = 0; i < attrTypes.length; i++) {
					if (name.equalsIgnoreCase(attrTypes[i])) {
					// can't paste as text
						if (sType == AS_TEXT)
							return false;
						return true;
					}
				}
			}
			if (urlTypes != null) {
				for (int i = 0; i < urlTypes.length; i++) {
					if (name.equalsIgnoreCase(urlTypes[i]))
						return true;
				}
			}
		}
		// CSS data is considered only after no other type name matched.
		if(isCssTransferAvailable()) {
			return true;
		}
		return false;
	}
	/**
	 * Walks from node up through its parents, node itself included; true when any element on the
	 * way is a plain element per the edit query. A null node gives false.
	 */
	private boolean childOfPlainElement(Node node) {
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (getEditQuery().isPlainElement((Element)node))
					return true;
			}
			node = node.getParentNode();
		}
		return false;
	}
	/**
	 * Links in text are made absolute against location only when the command's document is an
	 * XMLNode; a null or empty location returns text unchanged.
	 */
	protected final String convertLink(String text, String location){
		if (location == null || location.length() == 0)
			return text;
		Document doc = getDocument();
		if (doc != null && doc instanceof XMLNode) {
			return AbsUrlGenerator.performFixupToClipboardStrings(location, text);
		} else
			return text;
	}
	/**
	 * Lets the current factory build a node in doc over a fresh range created from doc;
	 * non-element results and a missing factory or document give null.
	 */
	protected final Element createElement(Document doc, boolean update) {
		if (doc == null || factory == null)
			return null;
		Range rg = ((DocumentRange)doc).createRange();
		Node newNode = factory.createNode(doc, rg);
		if (newNode != null && newNode.getNodeType() == Node.ELEMENT_NODE)
			return (Element)newNode;
		return null;
	}

	protected void doExecute() {
		// Text-attribute data takes precedence over every other format, including a node-list
		// selection.
		String attrData = getTextAttributeData();
		if (attrData != null && attrData.length() > 0) {
			insertTextAttributes(attrData);
			return;
		}
		EditModelQuery query = getEditQuery();
		if (query == null)
			return;
		// A node-list selection with table data tries to replace the selected cells; when no
		// destination table is found or the data is missing, control falls through to the general
		// paste path below.
		NodeList nodeList = getNodeList();
		if (nodeList != null) {
			if(nodeList.getLength() == 0)
				return;
			Object opt = getNodeListData();
			// TableRowColumnData marks a selection of whole rows or columns; isRow decides whether
			// the new cells are reselected as rows or as columns.
			if (opt != null && opt instanceof TableRowColumnData) {
				boolean isRow = ((TableRowColumnData)opt).isRow();

				String tableData = getTableData();
				if (tableData != null && tableData.length() > 0) {
					TableEditMatrix matrix = new TableEditMatrix(query, getCommandTarget().getActiveSubModelContext());
					Element dstTbody = matrix.getTBodyElement(nodeList);
					Element dstTable = matrix.getTableElement(nodeList);

					if (dstTable != null) {
						// Per the comment below, only types 3 and 4 are accepted here; any other
						// type returns without changing the document.
						int type = TableTransfer.getTableType(tableData);
						// only rows (3) or columns (4) can replace selected rows/columns
						if(type == 3 || type == 4){
							// Source table is stored in a text data.
							String srcTableSource = TableTransfer.getTableSource(tableData);
							Element srcTable = matrix.getTableElement(srcTableSource, SimpleEditRangeCommand.getDocument(nodeList.item(0)));
							if (srcTable == null)
								return;
							// The matrix must describe the destination before canReplaceCells
							// checks whether the source fits the selection.
							updateMatrix(matrix, dstTable, dstTbody);
							if (matrix.canReplaceCells(nodeList, srcTable)) {
								NodeList cells = matrix.replaceCells(nodeList, srcTable);
								// replaceTable puts a shallow clone in the old table's place
								// holding the same children, so the matrix is rebuilt from the
								// returned element before the new cells are mapped back to rows or
								// columns.
								Element temp = replaceTable(dstTable);
								if (cells != null){
									updateMatrix(matrix, temp, null);
									NodeList rows = null;
									if (isRow)
										rows = matrix.getRows(cells);
									else
										rows = matrix.getColumns(cells);
									setNodeList(cells, rows);
								} else
									setNodeList(nodeList, opt);
							} else
								throw new TableReplaceCellsException(true);
							return;
						}
						return;
					}
				}
			} else {
				// Same cell replacement for page-designer HTML, but the replaced cells are
				// reselected as a plain node list with no row/column data.
				String tableData = getHpbHtmlData();
				if (tableData != null && tableData.length() > 0) {
					TableEditMatrix matrix = new TableEditMatrix(query, getCommandTarget().getActiveSubModelContext());
					Element dstTbody = matrix.getTBodyElement(nodeList);
					Element dstTable = matrix.getTableElement(nodeList);

					if (dstTable != null) {
						// Source table is stored in a text data.
						Element srcTable = matrix.getTableElement(tableData, SimpleEditRangeCommand.getDocument(nodeList.item(0)));
						if (srcTable == null)
							return;
						updateMatrix(matrix, dstTable, dstTbody);
						if (matrix.canReplaceCells(nodeList, srcTable)) {
							NodeList cells = matrix.replaceCells(nodeList, srcTable);
							replaceTable(dstTable);
							if (cells != null){
								setNodeList(cells);
							} else
								setNodeList(nodeList);
						} else
							throw new TableReplaceCellsException(true);
						return;
					}
				}
			}
		}


		// Specifying type by user has higher priority than 'paste priority'.
		short type = this.sType;
		boolean tableCellsPaste = false;

		// Table data with a range: the loop finds the nearest enclosing table cell of the range
		// end. Type 3 pastes rows and type 4 columns and return; type 5 sets tableCellsPaste;
		// other types, or a range outside any cell, continue with srcData holding the table source
		// to be pasted as HTML.
		String srcData = getTableData();
		if (srcData != null && srcData.length() > 0) {
			int type2 = TableTransfer.getTableType(srcData);
			srcData = TableTransfer.getTableSource(srcData);

			Range range = getRange();
			Element table = null;
			if (range != null) {
				for(Node node = range.getEndContainer(); node != null; node = node.getParentNode())
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						if (query.isTableCell((Element)node)) {
							// Despite its name, table holds the enclosing cell element, which the
							// matrix methods below accept.
							table = (Element)node;
							break;
						}
					}
			}
			if (table != null) {
				TableEditMatrix matrix = new TableEditMatrix(query, getCommandTarget().getActiveSubModelContext());
				Element dstTbody = matrix.getTBodyElement(table);
				Element dstTable = matrix.getTableElement(table);
				Element srcTable = matrix.getTableElement(srcData, SimpleEditRangeCommand.getDocument(table));
				if (srcTable == null)
					return;

				updateMatrix(matrix, dstTable, dstTbody);

				// add rows/cols to table.
				switch (type2) {
					case 3: {
						matrix.pasteRows(table, srcTable, (short) 3, range, true);
						return;
					}
					case 4: {
						matrix.pasteColumns(table, srcTable, (short) 1, range, true);
						return;
					}
					case 5: {
						tableCellsPaste = true;
						break;
					}
				}
			}
		}

		// Only reached with no table data. Body-attribute data is used as-is and later keeps the
		// selection from being deleted; otherwise page-designer HTML is tried.
		boolean isPastingBodyAttributesOnly = false; 
		if(srcData==null){
			srcData = getBodyAttributeData();
			if (srcData != null && srcData.length() > 0){
				isPastingBodyAttributesOnly = true;
			}				
			else
				srcData = getHpbHtmlData();
		}
		if (srcData != null && srcData.length() > 0)
		{
			// Prefixing "<HTML><BODY>" gives the source an explicit BODY start so
			// importElementsToBody can find a BODY element in the parsed fragment and insert its
			// children.
			if(isPastingBodyAttributesOnly==false)
				srcData = "<HTML><BODY>" + srcData; //$NON-NLS-1$
		}
		else {
			// Fallback chain when neither table, body-attribute nor page-designer data exists:
			// HTML Format, then CSV, then CSS, then plain text.
			srcData = getHTMLFormatData();
			if (srcData == null || srcData.length() == 0) {
				srcData = getCSVData();
				if (srcData == null || srcData.length() == 0) {
					// CSS data is pasted by the active editor's CSS action manager and ends the
					// command; without a manager the plain-text fallback is still tried.
					if (isCssTransferAvailable()) {
						// get the shell in which to parent dialogs
						HTMLEditDomain domain = getDomain();
						CssHtmlActionManager mgr = getCssActionManager();
						if (mgr != null) {
							mgr.paste((domain != null ? domain.getDialogParent() : null), null);
							return;
						}
					}
					srcData = getTextData();
					// Only AS_AUTO is switched to text; in AS_HTML mode plain text is parsed as
					// markup.
					if (srcData != null && srcData.length() > 0 && type == AS_AUTO)
						type = AS_TEXT;
				}
			}
		}
		if (srcData != null && srcData.length() > 0) {
			Range range = getRange();
			// For a collapsed caret in content that cannot be edited, the caret is moved just
			// after the nearest removable ancestor, without going past a render root. Example: a
			// caret in read-only text whose parent element is removable becomes a caret in the
			// grandparent at the parent's child index plus one.
			if (query != null && range != null && range.getCollapsed()) {
				Node end = range.getEndContainer();
				boolean isEmptyInline = false;
				if (end.getNodeType() == Node.TEXT_NODE) {
					isEmptyInline = !ReadOnlySupport.isDataEditable(end);
				} else if (query.isEmptyNode(end) && query.isSolidElement(end)) {
					isEmptyInline = !ReadOnlySupport.isRemovableNode(end);
				} else {
					isEmptyInline = !ReadOnlySupport.isChildEditable(end);
				}
				if (isEmptyInline) {
					Node root = null;
					for (Node target = end; target != null; target = target.getParentNode()) {
						if (query.isRenderRoot(target))
							break;
						if (ReadOnlySupport.isRemovableNode(target)) {
							root = target;
							break;
						}
					}
					if (root != null) {
						int index = query.getChildIndex(root) + 1;
						Node sc = root.getParentNode();
						// A removable node without a parent leaves nowhere to paste, so the
						// command ends.
						if (sc == null)
							return;
						range.setStart(sc, index);
						range.collapse(true);
					}
				}
			}

			if (range != null) {
				// The selection is replaced by the pasted content, except for body-attribute
				// pastes, which leave the selection in place.
				if (!isPastingBodyAttributesOnly) deleteRange(range, false);
				if (type == AS_TEXT) {
					// Plain text always has its entities escaped and is wrapped as body content;
					// inside non-plain containers line breaks are also turned into BR elements.
					if (childOfPlainElement(range.getStartContainer())) {
						// Paste single line text into plain text container(plain of plain-text).
						String tmp = HTMLGenerator.convertGeneralEntities(srcData);
						tmp = HTMLGenerator.setBodyElement(tmp);
						srcData = tmp;					
					} else {
						// Paste single line text into rich text container(pre of plain-text).
						String tmp = HTMLGenerator.convertGeneralEntities(srcData);
						tmp = HTMLGenerator.setBodyElement(tmp);
						tmp = HTMLGenerator.convertCtlrToBr(tmp);
						srcData = tmp;					
					}
				}
			}
			// tableCellsPaste routes the parsed fragment to replaceCells instead of the normal
			// head/body import.
			pasteSource(srcData, tableCellsPaste);
			return;
		}

		// Files or a URL are the last resort, reached only when every string format was empty.
		String files[] = getFileData();
		if (files != null && files.length > 0) {
			// Does not merge samely format text settings of tags. Only clear a range simply.
			deleteRange();
			//extend clipboard transfer
			NodeFactoryProviderImpl provider = new NodeFactoryProviderImpl();
			Range range = getRange();
			Document doc = range != null ? SimpleEditRangeCommand.getDocument(range.getEndContainer()): null;
			if (doc == null)
				return;
			// Each file name gets its own factory; nodes are inserted in order at the range end,
			// and a factory returning null stops the remaining files and skips setRange.
			for (int i = 0; i < files.length; i++) {
				NodeFactory factory = provider.getFactory(files[i], doc);
				if (factory != null) {
					if(factory instanceof AttrFixupNodeFactory) {
						((AttrFixupNodeFactory)factory).setLinkContext(getCommandTarget().getActiveSubModelContext());
					}
					if (factory instanceof LinkFactory) {
						String titleStr = ((LinkFactory)factory).getTitleString(doc);
						if(titleStr!=null && titleStr.length() > 0)
							((LinkFactory)factory).setTextSourceAsChild(titleStr);
					}
					Node newNode = factory.createNode(doc, ((DocumentRange)doc).createRange());
					if(newNode == null){
						return;
					}
					// Inserted at the range's current end each time, so files appear in clipboard
					// order.
					new CommandTreeManipulator(range).insertNode(newNode, null, range.getEndContainer(), range.getEndOffset(), true);
				}
			}
			setRange(range);
		}
	}

	/**
	 * Collects every outermost BODY element in the fragment.
	 */
	private Element[] getBodyElements(DocumentFragment df) {
		return getBodyElements(df, false);
	}
	/**
	 * Iterates elements in document order and keeps a BODY unless it lies inside the BODY
	 * collected last, so a BODY nested in another is skipped. With first set the loop stops at the
	 * first one. An empty result gives null, and a document that is not a DocumentTraversal is
	 * logged and gives null.
	 */
	private Element[] getBodyElements(DocumentFragment df, boolean first) {
		if (df == null)
			return null;

		try {
			Document doc = SimpleEditRangeCommand.getDocument(df);
			if (doc == null)
				return null;

			NodeIterator itr = ((DocumentTraversal) doc).createNodeIterator(df, NodeFilter.SHOW_ELEMENT, null, false);
			if (itr == null)
				return null;

			Node node = null;
			Vector body = new Vector(1);
			while ((node = itr.nextNode()) != null) {
				if(node.getNodeType()==Node.ELEMENT_NODE && 
					node.getNodeName().equalsIgnoreCase("BODY"))
					if(body.size() == 0  || 
						!getEditQuery().isAncestor((Node)body.lastElement(), node)) {
						body.add(node);
						if (first)
							break;
					}
			}
			if(body.size()>0)
				return (Element[])(body.toArray(new Element[1]));
			else
				return null;
		} catch (ClassCastException e) {
			Logger.log(e);
			return null;
		}
	}
	/**
	 * First BODY in document order, or null when the fragment has none.
	 */
	protected final Element getBodyElement(DocumentFragment df) {
		Element array[] = getBodyElements(df, true);
		if(array!=null && array.length>0)
			return array[0];
		return null;
	}

	/**
	 * The command never shows a checked state.
	 */
	public boolean getChecked() {
		return false;
	}
	/**
	 * Lazily loaded class used as the adapter key for the CSS action manager, cached after the
	 * first lookup.
	 */
	static Class cssActionManagerClass;
	private CssHtmlActionManager getCssActionManager() {
		CssHtmlActionManager mgr;
		try {
			Object obj = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			// A null workbench window, page or active editor surfaces as a NullPointerException
			// and yields null.
			mgr = (CssHtmlActionManager)((org.eclipse.core.runtime.IAdaptable)obj).getAdapter(cssActionManagerClass != null ? cssActionManagerClass : (cssActionManagerClass = loadClass("com.ibm.etools.webedit.css.actions.CSSActionManager"))); //$NON-NLS-1$
		} catch(NullPointerException npe) {
			return null;
		}
        return mgr;
    }
	/**
	 * CSV clipboard text is converted to an HTML table string; empty CSV gives null.
	 */
	private String getCSVData() {
		CSVTransfer transfer = CSVTransfer.getInstance();
		if (transfer == null)
			return null;

		Clipboard cb = new Clipboard(null);
		String text = (String)cb.getContents(transfer);

		cb.dispose();

		if (text == null || text.length() == 0)
			return null;
			
		return convertAsCSV(text, false);
	}
	/**
	 * The TBODY element, TABLE border and TD align are used only when the document's content model
	 * allows them; with no query or document all three are assumed allowed. isTab2Html selects
	 * TabToHtml instead of getHtml.
	 */
	protected String convertAsCSV(String text, boolean isTab2Html) {
		EditModelQuery query = getEditQuery();
		boolean allowTBody = true;
		boolean allowAlign = true;
		boolean allowBorder = true;
		Document doc = getDocument();
		if (query != null && doc != null) {
			allowTBody = query.getElementDeclaration("TBODY", doc) != null; //$NON-NLS-1$
			allowBorder = query.isAttributeAvailable("TABLE", "border", doc); //$NON-NLS-1$ //$NON-NLS-2$
			allowAlign = query.isAttributeAvailable("TD", "align", doc); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Csv2Html transformer = new Csv2Html(text, allowTBody, allowAlign, allowBorder);
		if (!isTab2Html)
			return transformer.getHtml();
		else
			return transformer.TabToHtml();
	}
	/**
	 * A non-empty file list wins; otherwise the URL transfer string is returned as a one-element
	 * array, or null when it is empty.
	 */
	private String[] getFileData() {
		Clipboard cb = new Clipboard(null);
		String[] files = (String[])cb.getContents(FileTransfer.getInstance());
		if (files != null && files.length > 0) {
			cb.dispose();
			return files;
		}

	    String uriList = (String)cb.getContents(URLTransfer.getInstance());

		cb.dispose();

		if (uriList == null || uriList.length() == 0)
			return null;
	    return new String[]{uriList};
	}
	/**
	 * Depth-first search in document order, df itself included; returns the first HEAD element,
	 * matched case-insensitively.
	 */
	protected Element getHeadElement(Node df) {
		if (df == null)
			return null;

		if(df.getNodeType()==Node.ELEMENT_NODE && df.getNodeName().equalsIgnoreCase("HEAD"))
			return (Element)df;

		for (Node child = df.getFirstChild(); child != null; child = child.getNextSibling()) {
			Element head = getHeadElement(child);
			if (head != null) {
				return head;
			}
		}
		return null;
	}
	/**
	 * Same depth-first search as getHeadElement, for the first HTML element.
	 */
	protected Element getHtmlElement(Node df) {
		if (df == null)
			return null;

		if(df.getNodeType()==Node.ELEMENT_NODE && df.getNodeName().equalsIgnoreCase("HTML"))
			return (Element)df;

		for (Node child = df.getFirstChild(); child != null; child = child.getNextSibling()) {
			Element html = getHtmlElement(child);
			if (html != null) {
				return html;
			}
		}
		return null;
	}
	/**
	 * Page-designer HTML is read first and the Hpb clipboard format only when it is empty; empty
	 * data from both gives null.
	 */
	private String getHpbHtmlData() {
		Clipboard cb = new Clipboard(null);
		String strData = (String)cb.getContents(PageDesignerHTMLTransfer.getInstance());
		if (strData == null || strData.length() <= 0)
			strData = (String)cb.getContents(HpbClipboardTransfer.getInstance());
		cb.dispose();

		if (strData == null || strData.length() <= 0)
			return null;

		return strData;
	}
	/**
	 * From the raw HTML Format bytes, index 1 of each parsed array is the text, and index 0 of the
	 * fragment array is used as the source URL. Without a fragment array or fragment text the
	 * whole byte array is returned, decoded with the platform default charset.
	 */
	private String getHTMLFormatData() {
		Clipboard cb = new Clipboard(null);
		byte[] strData = (byte[])cb.getContents(HTMLFormatTransfer.getInstance());

		cb.dispose();

		if (strData == null)
			return null;

		String headerStr[] = HTMLFormatTransfer.getHtmlString(strData);
		String targetStr[] = HTMLFormatTransfer.getFragmentString(strData);

		if (targetStr == null)
			return new String(strData);

		String htmlStr = headerStr != null && headerStr.length > 1 ? headerStr[1] : null;
		String frgmntStr = targetStr.length > 1 ? targetStr[1] : null;

		if (frgmntStr != null) {
			String headerUrl = targetStr[0];

			// A non-empty BASE href in the full HTML replaces the source URL before the fragment's
			// links are made absolute. Example: a source URL of one page and a base href of
			// another directory resolve fragment links against that base href.
			if (headerUrl != null && headerUrl.length() > 0) {
				if (htmlStr != null && htmlStr.length() > 0) {
					String absStr = convertLink(htmlStr, headerUrl);
					ImportSource importSrc = new ImportSource(getDocument(), getCommandTarget().getActiveSubModelContext());
					DocumentFragment tmp = importSrc.getFragment(absStr);
					String baseHref = BaseCollector.getBaseHref(tmp);
					if (baseHref != null && baseHref.length() > 0)
						headerUrl = baseHref;
				}
				frgmntStr = convertLink(frgmntStr, headerUrl);
			}
			return frgmntStr;
		} else
			return new String(strData);
	}
	/**
	 * Raw table transfer string; its type and source are taken apart with
	 * TableTransfer.getTableType and getTableSource.
	 */
	private String getTableData() {
		Clipboard cb = new Clipboard(null);
		String srcTable = (String)cb.getContents(TableTransfer.getInstance());
		cb.dispose();

		if (srcTable == null || srcTable.length() <= 0)
			return null;

		return srcTable;
	}
	private String getTextAttributeData() {
		Clipboard cb = new Clipboard(null);
		String strData = (String)cb.getContents(HpbTextAttributeTransfer.getInstance());

		cb.dispose();

		if (strData == null || strData.length() <= 0)
			return null;
		return strData;
	}
	private String getBodyAttributeData() {
		Clipboard cb = new Clipboard(null);
		String strData = (String)cb.getContents(HTMLBodyAttributeTransfer.getInstance());

		cb.dispose();

		if (strData == null || strData.length() <= 0)
			return null;
		return strData;
	}
	private void getTextAttributes(Node target, Vector attributes) {
		if (target == null || attributes == null)
			return;

		switch (target.getNodeType()) {
			case Node.ELEMENT_NODE:
				if(!getEditQuery().isTextAttribute((Element)target))
					break;
				boolean isTemp = false;
				if(!isTemp)
					attributes.add(target);
		}

		for (Node child = target.getFirstChild(); child != null; child = child.getNextSibling()) {
			getTextAttributes(child, attributes);
		}
	}
	/**
	 * Unlike the other readers this can return an empty string as well as null; callers check
	 * both.
	 */
	private String getTextData() {
		Clipboard cb = new Clipboard(null);
		String strData = (String)cb.getContents(TextTransfer.getInstance());
		cb.dispose();
		return strData;
	}
	/**
	 * Copies only the attribute names listed in CommandConstants.BODY_TEXT_ATTRIBUTES from the
	 * fragment's first BODY onto the document's body. A body is created only when the pasted BODY
	 * has attributes, and RangeKeeper restores the range around that possible DOM change.
	 */
	protected void importBodyAttributes(DocumentFragment df, Range range) {
		Document doc = SimpleEditRangeCommand.getDocument(df);
		if (doc == null)
			return;
		Element body = getBodyElement(df);
		if (body == null)
			return;
		SimpleEditRangeCommand.RangeKeeper keeper = new SimpleEditRangeCommand.RangeKeeper(range, true);
		Element currentBody = getEditQuery().getBodyElement(doc, body.hasAttributes()); // it may create a new body.
		keeper.restoreRange();
		if (currentBody != null) {
			Attr bodyAttr = null;
			for (int index = 0; index < CommandConstants.BODY_TEXT_ATTRIBUTES.length; index++) {
				bodyAttr = body.getAttributeNode(CommandConstants.BODY_TEXT_ATTRIBUTES[index]);
				if (bodyAttr != null)
					currentBody.setAttribute(bodyAttr.getNodeName(), bodyAttr.getNodeValue());
			}
		}
	}
	/**
	 * With BODY elements, each one's children are inserted at the end of the range read from
	 * getRange for that insertion, not the range argument. Without any BODY, top-level fragment
	 * nodes that a BODY could contain are moved in one by one and the rest are left behind.
	 */
	protected void importElementsToBody(DocumentFragment importSrc, Range range) {
		if(range==null)
			return;
		Element[] bodyArray = getBodyElements(importSrc);
		if(bodyArray!=null){
			CommandTreeManipulator manip = new CommandTreeManipulator(range);
			for(int i=0;i<bodyArray.length;i++){
				Node nodeFrst = bodyArray[i].getFirstChild();
				Node nodeLast = bodyArray[i].getLastChild();
				if(nodeFrst!=null){
					Range rnge = getRange();
					manip.insertNodes(nodeFrst, nodeLast, rnge.getEndContainer(), rnge.getEndOffset());
				}
					
			}
		} else{
			Document doc = getDocument();
			// This BODY is never inserted; it only serves the canContain test.
			Element bodyDmmy = doc.createElement("BODY"); //$NON-NLS-1$
			for (Node node2 = importSrc.getFirstChild(); node2 != null;) {
				Node current = node2;
				// The next sibling is saved first because removeChild detaches current from the
				// fragment.
				node2 = node2.getNextSibling();
				Range rnge = getRange();
				if(getEditQuery().canContain(bodyDmmy, current)){
					current = importSrc.removeChild(current);
					CommandTreeManipulator manip = new CommandTreeManipulator(rnge);
					manip.insertNodes(current, current, rnge.getEndContainer(), rnge.getEndOffset());
				}
			}
		}
	}
	/**
	 * Moves the nodes that precede the HTML element within its parent in the fragment to before
	 * the target document's HTML node; nothing moves when HTML is the first child.
	 */
	protected void importElementsBeforeHtml(DocumentFragment importSrc) {
		Element srcElement = getHtmlElement(importSrc);
		if (srcElement == null)
			return;

		Node srcParent = srcElement.getParentNode();
		if (srcParent == null)
			return;
			
		Node sFirst = srcParent.getFirstChild();
		
		if(sFirst == srcElement)
			return;

		Document tgtDoc = SimpleEditRangeCommand.getDocument(srcElement);
		Node tgtHtml = getEditQuery().getHtmlCorrespondentNode(tgtDoc, true);
		if (tgtHtml == null)
			return;
		
		CommandTreeManipulator manip = new CommandTreeManipulator(getRange());
		manip.moveToBeforeHtml(tgtHtml, sFirst, srcElement.getPreviousSibling(), true);
	}
	/**
	 * Moves all children of the fragment's first HEAD into the target document's head, getting or
	 * creating it through getHeadCorrespondentNode.
	 */
	protected void importElementsToHead(DocumentFragment importSrc) {
		Element srcElement = getHeadElement(importSrc);
		if (srcElement == null)
			return;

		Document tgtDoc = SimpleEditRangeCommand.getDocument(srcElement);
		Node tgtHead = getEditQuery().getHeadCorrespondentNode(tgtDoc, true);
		if (tgtHead == null)
			return;
		CommandTreeManipulator manip = new CommandTreeManipulator(getRange());
		manip.moveToHead(tgtHead, srcElement.getFirstChild(), srcElement.getLastChild(), true);
	}
	/**
	 * Parses the attribute markup, then for each text-attribute element installs a
	 * TextAttributeFactory carrying that element's name and attributes as this.factory and lets
	 * the superclass apply it to the node list or the range. The original selection is set again
	 * afterwards.
	 */
	private void insertTextAttributes(String attrData) {
		Range range = getRange();
		Node node = getFocusedNode();
		NodeList nodes = getNodeList();
		Document doc = getDocument();
		if (doc == null)
			return;

		ImportSource importSrc = new ImportSource(doc, getCommandTarget().getActiveSubModelContext());
		DocumentFragment df = importSrc.getFragment(attrData);
		Vector elements = new Vector();

		getTextAttributes(df, elements);

		for (int index = 0; index < elements.size(); index++) {
			Element element = (Element)elements.elementAt(index);
			TextAttributeFactory factory = new TextAttributeFactory(element.getNodeName());
			NamedNodeMap map = element.getAttributes();
			if (map != null) {
				for (int i = 0; i < map.getLength(); i++) {
					Attr attr = (Attr)map.item(i);
					String name = attr.getName();
					String value = attr.getValue();
					factory.pushAttribute(name, value);
				}
			}
			factory.setLinkContext(getCommandTarget().getActiveSubModelContext());
			this.factory = factory;
			if (nodes != null)
				super.doExecuteToNodeList(nodes);
			else if (range != null)
				super.doExecuteToRange(range, node);
		}
		if (nodes != null)
			setNodeList(nodes);
		else if (range != null)
			setRange(range, node);
	}
	/**
	 * On gtk the CSS contents are read directly; elsewhere the type names are searched for
	 * "css-transfer-format", and an SWTError while listing them gives false.
	 */
	private boolean isCssTransferAvailable() {
		Clipboard cb = new Clipboard(null);
		String[] types = null;
		try {
			if (SWT.getPlatform().equals("gtk"))
				return ((String[])cb.getContents(CSSTransfer.getInstance())) != null;
			types = cb.getAvailableTypeNames();
		} catch (SWTError e) {
			return false;
		} finally {
			cb.dispose();
		}
		// Get valid Transfer objects for determining available paste data.
		CSSTransfer cssTransfer = CSSTransfer.getInstance();
		String[] cssTypes = (cssTransfer != null) ? new String[]{"css-transfer-format"} : null; //$NON-NLS-1$
		for(int type=0; type<types.length; type++){
			String name = types[type];
			if(name == null) // nop check
				continue;
			if (cssTypes != null) {
				for (int i = 0; i < cssTypes.length; i++) {
					if (name.equalsIgnoreCase(cssTypes[i]))
						return true;
				}
			}
		}
		return false;
	}
	/**
	 * Pastes a parsed table starting at the cell holding the caret; only a collapsed range
	 * qualifies. The matrix index is split into row and column. Example: 4 columns and index 6
	 * give row 1, column 2, so the source-sized rectangle's origin moves to (2,1).
	 */
	private boolean replaceCells(DocumentFragment source) {
		Range range = getRange();
		if (range == null || !range.getCollapsed())
			return false;
		Node target = getFocusedNode();
		if (target == null)
			target = range.getStartContainer();
		if (target == null)
			return false;

		TableEditMatrix matrix = new TableEditMatrix(getEditQuery(), getCommandTarget().getActiveSubModelContext());
		Element dstCell = matrix.getCellElement(target);
		if (dstCell == null)
			return false;

		Element dstTable = matrix.getTableElement(dstCell);
		if (dstTable == null)
			return false;

		Element dstTbody = matrix.getTBodyElement(dstCell);
		updateMatrix(matrix, dstTable, dstTbody);

		int index = matrix.getIndex(dstCell);
		int rowCount = matrix.getNumRows();
		int colCount = matrix.getNumCols();
		if (rowCount > 0 && colCount > 0) {
			int rowIndex = index / colCount;
			int colIndex = index % colCount;
			Element srcTable = matrix.tableElement(source);
			if (srcTable == null)
				return false;
			TableEditMatrix srcMatrix = new TableEditMatrix(getEditQuery(), getCommandTarget().getActiveSubModelContext());
			srcMatrix.createMatrixByTable(srcTable);
			CellRect rect = new CellRect(0, 0, srcMatrix.getNumCols(), srcMatrix.getNumRows());
			rect.x += colIndex;
			rect.y += rowIndex;

			NodeList cells = matrix.getCells(rect);
			if (cells == null)
				return false;
			if (matrix.canReplaceCells(cells, srcTable)) {
				NodeList rtn = matrix.replaceCells(cells, srcTable);
				if (rtn != null)
					setNodeList(rtn);
				else {
					updateMatrix(matrix, dstTable, dstTbody);
					Element start = matrix.getElement(rect.y, rect.x);
					if (start != null) {
						range.setStart(start, 0);
						range.collapse(true);
						setRange(range);
					}
				}
			} else
				throw new TableReplaceCellsException(false);
			return true;
		}
		return false;
	}
	/**
	 * Parses dataSource into a fragment of the target document, then either replaces table cells
	 * or corrects, validates and imports the fragment's head elements, body attributes and body
	 * content according to the insert* flags.
	 */
	private void pasteSource(String dataSource, boolean tableCellsPaste) {
		Range range = getRange();
		if (range == null)
			return;
		Node endNode = range.getEndContainer();
		if (endNode == null)
			return;
		Document doc = SimpleEditRangeCommand.getDocument(endNode);
		// Covers a range whose end container is the document node itself.
		if (doc == null && endNode instanceof Document)
			doc = (Document)endNode;
			
		if (doc == null)
			return;
			
		ImportSource importSrc = new ImportSource(doc, getCommandTarget().getActiveSubModelContext());
		DocumentFragment df = importSrc.getFragment(dataSource);
		if (df == null)
			return;

		if (tableCellsPaste) {
			replaceCells(df);
			return;
		} else {
			// Correction and validation run only for the normal import, not for cell replacement.
			new FragmentCorrector(df).correct();
			PasteValidator.doValidate(doc, df);
		}
		if (insertBodyAttributes || insertBodyElements) {
			// Get or create body element. This is the pre-process.
			if (needToCreateBody(getEditQuery(), doc) && getEditQuery().getBodyElement(doc, false) == null) {
				storeSelection(range);
				getEditQuery().getBodyElement(doc, true); // it creates a new body.
				restoreSelection(range);
			}
		}
		if (insertBodyAttributes) {
			// In a fragment document body attributes are applied only when the query accepts
			// editing as complete.
			if (!getEditQuery().isFragment(doc) || getEditQuery().acceptEditingAsComplete())
				importBodyAttributes(df, range);
		}
		if (insertHeadElements) {
			// Head content goes into a fragment document only when its editing context is the head
			// or editing is accepted as complete; body content below follows the same rule for a
			// body context.
			if (!getEditQuery().isFragment(doc) || "editingContextHead".equals(getEditQuery().getFragmentContext(doc)) || getEditQuery().acceptEditingAsComplete())
				importElementsToHead(df);
		}
		if (insertBodyElements) {
			if (!getEditQuery().isFragment(doc) || "editingContextBody".equals(getEditQuery().getFragmentContext(doc)) || getEditQuery().acceptEditingAsComplete())
				importElementsToBody(df, range);
		}
		setRange(range);
	}
	/**
	 * Inserts a shallow clone before the table, moves all children into it and removes the old
	 * table, returning the clone; a missing table or parent gives null.
	 */
	private Element replaceTable(Element table) {
		if (table == null)
			return null;
		Node parent = table.getParentNode();
		if (parent == null)
			return null;
		Node temp = table.cloneNode(false);
		if (temp == null || !(temp instanceof Element))
			return null;
		parent.insertBefore(temp, table);
		moveChildren(table, temp, true);
		parent.removeChild(table);
		return (Element)temp;
	}

	/**
	 * Factory applied by the superclass's node-list and range operations; insertTextAttributes
	 * replaces it for each attribute element.
	 */
	protected NodeFactory factory = null;
	/**
	 * Flags read by pasteSource to choose which parts of a pasted fragment are imported; each
	 * defaults to true.
	 */
	protected boolean insertBodyElements = true;
	protected boolean insertHeadElements = true;
	protected boolean insertBodyAttributes = true;

	// Free Layout Mode
	public HTMLCommand.Condition getFreeLayoutSupport() {
		// In free layout mode, free-layout table data on the clipboard makes the command an
		// add-cell condition; otherwise the superclass decides.
		if(FreeLayoutSupportUtil.isFreeLayoutMode()) {
			String flmTableData = getFlmTableData();
			if(flmTableData!=null) {
				return RangeCommand.FLM_ADD_CELL;
			}
		}
		return super.getFreeLayoutSupport();
	}
	private String getFlmTableData() {
		Clipboard cb = new Clipboard(null);
		String srcTable = (String)cb.getContents(FlmTableTransfer.getInstance());
		cb.dispose();
		if (srcTable == null || srcTable.length() <= 0)
			return null;
		return srcTable;
	}
	// Free Layout Mode end
	static Class loadClass(String className) {
		// Turns a checked ClassNotFoundException into NoClassDefFoundError so it can be raised
		// inside the expression in getCssActionManager.
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
