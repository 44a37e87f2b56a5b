/*
 * Pastes clipboard contents into the HTML editing model, taking the first format found in a fixed
 * order. That order is text-attribute data, table cells over a selected node list, table data at a
 * cell, body-attribute or editor HTML, the platform HTML format, CSV, CSS rules, plain text, and
 * then file names or a URL. Every read opens and disposes its own SWT Clipboard, so
 * bufferModelEvent, canDoExecute and doExecute each query the clipboard on their own. String
 * sources go through pasteSource, which parses, corrects and validates a DocumentFragment, then
 * splits it into body attributes, head elements and body children as the three insert flags allow.
 * Sub-commands reached through the SubCommandUtil run at "oc.paste.modifysource" before import and
 * "oc.paste.postexec" after, and may replace the command's range or node list. Text-attribute
 * pastes set the inherited factory field and reuse the base class's range or node-list execution,
 * which calls back into createElement.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.exceptions.TableReplaceCellsException;
import com.ibm.etools.webedit.commands.factories.LinkFactory;
import com.ibm.etools.webedit.commands.factories.NodeFactoryProviderImpl;
import com.ibm.etools.webedit.commands.factories.TextAttributeFactory;
import com.ibm.etools.webedit.commands.table.CellRect;
import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.commands.utils.AbsUrlGenerator;
import com.ibm.etools.webedit.commands.utils.BaseCollector;
import com.ibm.etools.webedit.commands.utils.FragmentCorrector;
import com.ibm.etools.webedit.commands.utils.HTMLGenerator;
import com.ibm.etools.webedit.commands.utils.PasteValidator;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.AttrFixupNodeFactory;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.CommandConstants;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.commands.table.TableRowColumnData;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.css.actions.CSSActionManager;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManagerBase;
import com.ibm.etools.webedit.css.edit.util.CSSTransfer;
import com.ibm.etools.webedit.editor.internal.actions.override.PasteCommandContextImpl;
import com.ibm.etools.webedit.editor.internal.actions.override.SubCommandUtil;
import com.ibm.etools.webedit.extension.DesignTimeTagUtil;
import com.ibm.etools.webedit.freelayout.IFreeLayoutSupportUtilAdapter;
import com.ibm.etools.webedit.transfers.CSVTransfer;
import com.ibm.etools.webedit.transfers.Csv2Html;
import com.ibm.etools.webedit.transfers.HTMLBodyAttributeTransfer;
import com.ibm.etools.webedit.transfers.HTMLFormatTransfer;
import com.ibm.etools.webedit.transfers.HpbClipboardTransfer;
import com.ibm.etools.webedit.transfers.HpbTextAttributeTransfer;
import com.ibm.etools.webedit.transfers.IFlmTableTransferAdapter;
import com.ibm.etools.webedit.transfers.IPageDesignerHTMLTransferAdapter;
import com.ibm.etools.webedit.transfers.TableTransfer;
import com.ibm.etools.webedit.transfers.URLTransfer;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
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
 * sType picks the label in the typed constructor and, in canPaste, canDoExecute and doExecute,
 * decides whether file, text-attribute or plain-text data is accepted and how the text is
 * converted.
 */
public class PasteCommand extends AbstractEditRangeCommand {

	/**
	 *
	 * This is clipboard type name.
	 */
	private static final String CLIP_CF_HDROP = "CF_HDROP"; //$NON-NLS-1$
	/**
	 * Windows clipboard format names that canPaste treats as plain text, matched without regard to
	 * case.
	 */
	private static final String CLIP_CF_TEXT = "CF_TEXT"; //$NON-NLS-1$
	private static final String CLIP_CF_UNICODETEXT = "CF_UNICODETEXT"; //$NON-NLS-1$

	/**
	 *
	 * This is clipboard type name.
	 */
	private static final String CLIP_STRING = "STRING"; //$NON-NLS-1$
	/**
	 * X11 selection target names that canPaste also accepts as plain text.
	 */
	private static final String CLIP_COMPOUND_TEXT = "COMPOUND_TEXT"; //$NON-NLS-1$

	/**
	 * insert type : AS_AUTO
	 */
	public static final short AS_AUTO = 0;

	/**
	 * insert type : AS_TEXT
	 */
	public static final short AS_TEXT = 1;

	/**
	 * insert type : AS_HTML
	 */
	public static final short AS_HTML = 2;

	/**
	 * data type
	 */
	private short          sType    = AS_AUTO;

	/**
	 * Read only by pasteSource: whether pasted body children are moved into the document body, and
	 * whether a missing body may be created first.
	 */
	protected boolean insertBodyElements = true;
	/**
	 * Read only by pasteSource: whether children of a pasted HEAD are moved into the document's
	 * head.
	 */
	protected boolean insertHeadElements = true;
	/**
	 * Read only by pasteSource: whether attributes of a pasted BODY are merged into the document
	 * body.
	 */
	protected boolean insertBodyAttributes = true;
	/**
	 * Set by insertTextAttributes before each base-class pass and read back by createElement; it
	 * stays null for every other kind of paste, so createElement then returns null.
	 */
	protected NodeFactory factory = null;

	/**
	 * Without a util, createCommandContext returns null and execSubCommand does nothing, so no
	 * sub-commands run.
	 */
	private SubCommandUtil util;

	/**
	 * Creates a PasteCommand
	 */
	public PasteCommand() {
		super(CommandLabel.LABEL_PASTE);
		sType = AS_AUTO;
	}

	/**
	 * Creates a PasteCommand with label
	 * @param String label
	 */
	public PasteCommand(String name) {
		super(name);
		sType = AS_AUTO;
	}

	/**
	 * Creates a PasteCommand with type
	 * @param short type
	 * @see #AS_AUTO
	 * @see #AS_TEXT
	 * @see #AS_HTML
	 */
	public PasteCommand(short tp) {
		// AS_TEXT and AS_HTML get their own labels and any other value gets the plain paste label,
		// while sType keeps the raw value either way.
		super(tp == AS_TEXT ? CommandLabel.LABEL_PASTE_AS_TEXT : (tp == AS_HTML ? CommandLabel.LABEL_PASTE_AS_HTML : CommandLabel.LABEL_PASTE));
		sType = tp;
	}

	/**
	 * Shink matrix to insert data.
	 *
	 * <pre>
	 *         end --> +--+--+--+--+
	 *                 |  |  |  |  |
	 *                 +--+--+--+--+
	 *                 |  |  |  |  |
	 * start,cursor -> +--+--+--+--+
	 *                 t--t--t--t--+
	 * </pre>
	 * @param matrix , matrix to match existing table.
	 * @param table ,  table element
	 * @param tbody , a table body
	 */
	private void updateMatrix(TableEditMatrix matrix, Element table, Element tbody) {
		// With a tbody the grid covers only that body, otherwise the whole table; callers rebuild
		// it after each DOM change because the old grid no longer matches the cells.
		if (matrix == null) return;
		if (tbody != null) matrix.createMatrixByTbody(tbody);
		else matrix.createMatrixByTable(table);
	}

	/**
	 * This API is overrided.
	 * If the clip board contains image source or tables only,
	 * this command always buffers model event.
	 */
	@Override
	protected boolean bufferModelEvent(){
		// A selected node list never buffers events, and neither does text-attribute data, which
		// is checked before table data so that an attribute paste is never buffered; table, editor
		// HTML, HTML format, CSV and CSS data do buffer.
		if(getNodeList()!=null)
			return false;

		String str = getTextAttributeData();
		if(str!=null&&str.length()>0)
			return false;

		str = getTableData();
		if(str!=null&&str.length()>0)
			return true;

		str = getHpbHtmlData();
		if(str!=null&&str.length()>0)
			return true;

		str = getHTMLFormatData();
		if(str!=null&&str.length()>0)
			return true;

		str = getCSVData();
		if(str!=null&&str.length()>0)
			return true;

		if(isCssTransferAvailable())
			return true;

		return super.bufferModelEvent();
	}

	/**
	 * @see HTMLCommand#canDoExecute()
	 */
	@Override
	public boolean canDoExecute(){
		// No edit query means nothing can be pasted, whatever the clipboard holds.
		EditModelQuery query = getEditQuery();
		if(query==null) return false;

		/**
		 * Check node list
		 */
		NodeList c = getNodeList();
		if(c!=null){
			// clipboard types cannot be checked on these platforms
			if(!(SWT.getPlatform().equals("gtk")||SWT.getPlatform().equals("motif"))) //$NON-NLS-1$ //$NON-NLS-2$
				{
				String str = getTextAttributeData();
				if(str!=null&&str.length()>0){
					if(sType == AS_TEXT)
						return false;
					return true;
				}

				if (c.getLength() == 0)
					return false;

				str = getHpbHtmlData();
				if(str==null||str.length()==0)
					return false;

				TableEditMatrix matrix = new TableEditMatrix(query, getCommandTarget().getActiveSubModelContext());
				Element table = matrix.getTableElement(c);
				if(table==null)
					return false;

				Node node = c.item(0);
				Element insTbl = matrix.getTableElement(str, getDocument(node));
				if(insTbl==null)
					return false;

				return true;
			}

			// On GTK or Motif any node list is accepted without looking at the clipboard.
			return true;
		}

		// Without a node list, both ends of the range must be set before the clipboard formats are
		// checked.
		Range range = getRange();
		if(range==null) return false;

		// Disable paste command if the range has not been set.
		Node startNode = range.getStartContainer();
		Node endNode = range.getEndContainer();
		if((startNode==null) || (endNode==null))
			return false;

		boolean canPasteContent = canPaste();

		return canPasteContent;
	}

	/**
	 * Checks the types of content in the clipboard to see if content can be pasted
	 * @return true if the clipboard holds content that can be pasted
	 */
	private boolean canPaste(){
		// clipboard types cannot be checked on these platforms
		if(SWT.getPlatform().equals("gtk")||SWT.getPlatform().equals("motif")){ //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}

		// A null list means SWT failed to report the types, and canPaste then refuses.
		String[] types = getAvailableTypeNames();
		if(types == null) return false;
		
		TableTransfer trcTransfer = TableTransfer.getInstance();
		String[] trcTransfer_names = trcTransfer!=null ? trcTransfer.getTypeNames() : null;
		
		// getDomain is cast straight to IEditorPart, so this assumes the edit domain is an editor
		// part.
		IPageDesignerHTMLTransferAdapter adapter = (IPageDesignerHTMLTransferAdapter) ((IEditorPart)getDomain()).getAdapter(IPageDesignerHTMLTransferAdapter.class);
		String[] pdTransfer_names = adapter!=null ? adapter.getTypeNames() : null;			    

		HpbClipboardTransfer hpbTransfer = HpbClipboardTransfer.getInstance();
		String[] hpbTransfer_names = hpbTransfer!=null ? hpbTransfer.getTypeNames() : null;
		
		HTMLFormatTransfer htmlTransfer = HTMLFormatTransfer.getInstance();
		String[] htmlTransfer_names = htmlTransfer!=null ? htmlTransfer.getTypeNames() : null;
		
		CSVTransfer csvTransfer = CSVTransfer.getInstance();
		String[] csvTransfer_names = csvTransfer!=null ? csvTransfer.getTypeNames() : null;

		HpbTextAttributeTransfer hpbTextTransfer = HpbTextAttributeTransfer.getInstance();
		String[] hpbTextTransfe_names = hpbTextTransfer!=null ? hpbTextTransfer.getTypeNames() : null;

		URLTransfer urlTransfer = URLTransfer.getInstance();
		String[] URLTransfer_names = urlTransfer!=null ? urlTransfer.getTypeNames() : null;

		// The first clipboard type that matches any known format decides the result, in the
		// clipboard's own order; for example, if CF_HDROP is listed before CF_TEXT and sType is
		// AS_TEXT, the method returns false even though text is present.
		for (int i = 0; i < types.length; i++) {
			String type = types[i];
			if(type == null) continue;

			//File data
			if (type.equalsIgnoreCase(CLIP_CF_HDROP)) {
				if (sType == AS_TEXT) return false;
				return true;
			}
			//Test for text data
			if(type.equalsIgnoreCase(CLIP_CF_TEXT) || type.equalsIgnoreCase(CLIP_CF_UNICODETEXT)
					|| type.equalsIgnoreCase(CLIP_STRING)|| type.equalsIgnoreCase(CLIP_COMPOUND_TEXT)) {
				return true;
			}
			//look for a table source
			if (trcTransfer_names != null) {
				for (int j = 0; j < trcTransfer_names.length; j++) {
					if (type.equalsIgnoreCase(trcTransfer_names[j]))
						return true;
				}
			}
			//Look for content from PageDesigner
			if (pdTransfer_names != null) {
				for (int j = 0; j < pdTransfer_names.length; j++) {
					if (type.equalsIgnoreCase(pdTransfer_names[j]))
						return true;
				}
			}
			//look for content from Hpb
			if (hpbTransfer_names != null) {
				for (int j = 0; j < hpbTransfer_names.length; j++) {
					if (type.equalsIgnoreCase(hpbTransfer_names[j]))
						return true;
				}
			}
			//look for HTML source
			if (htmlTransfer_names != null) {
				for (int j = 0; j < htmlTransfer_names.length; j++) {
					if (type.equalsIgnoreCase(htmlTransfer_names[j]))
						return true;
				}
			}
			//look for CSV source
			if (csvTransfer_names != null) {
				for (int j = 0; j < csvTransfer_names.length; j++) {
					if (type.equalsIgnoreCase(csvTransfer_names[j]))
						return true;
				}
			}
			//look for text attribute
			if (hpbTextTransfe_names != null) {
				for (int j = 0; j < hpbTextTransfe_names.length; j++) {
					if (type.equalsIgnoreCase(hpbTextTransfe_names[j])) {
						if (sType == AS_TEXT)
							return false;
						return true;
					}
				}
			}
			//Look for URL data
			if (URLTransfer_names != null) {
				for (int j = 0; j < URLTransfer_names.length; j++) {
					if (type.equalsIgnoreCase(URLTransfer_names[j]))
						return true;
				}
			}
		}
		//look for CSS data
		if(isCssTransferAvailable())
			return true;
		return false;
	}

	private boolean childOfPlainElement(Node node) {
		// The walk starts at the node itself, so a node that is itself a plain element counts.
		for (Node parent = node; parent != null; parent = parent.getParentNode()) {
			if (parent.getNodeType() == Node.ELEMENT_NODE) {
				if (getEditQuery().isPlainElement((Element)parent))
					return true;
			}
		}
		return false;
	}

	protected final String convertLink(String source, String href) {
		// An empty or null href, or a document that is not an IDOMNode model, leaves the source
		// unchanged.
		if (href == null || href.length() == 0)
			return source;
		Document doc = getDocument();
		if (doc == null || !(doc instanceof IDOMNode))
			return source;

		return AbsUrlGenerator.performFixupToClipboardStrings(href, source);
	}

	/**
	 * @see com.ibm.etools.webedit.commands.AbstractEditRangeCommand#createElement(Document, boolean)
	 */
	@Override
	protected final Element createElement(Document doc, boolean collapsed) {
		if(doc==null||factory==null) return null;
		// Each call gets a fresh, unpositioned range from the document, which must therefore
		// support DOM Range; a non-element node from the factory becomes null.
		Range textTargetRange = ((DocumentRange) doc).createRange();
		Node n = factory.createNode(doc,textTargetRange);
		return n!=null && n.getNodeType() == Node.ELEMENT_NODE ? (Element)n : null;
	}

	/**
	 * @see com.ibm.etools.webedit.commands.AbstractEditRangeCommand#doExecute()
	 */
	@Override
	protected void doExecute() {
		boolean replaceCell = false;
		Range range;
		Document doc;
		String str;
		short tp;
		TableEditMatrix matrix;
		Element table,tbody,insTbl,td = null;
		DocumentFragment frag,fragment;
		EditModelQuery query;
		int type;

		/**
		 * process text attribute
		 */
		str = getTextAttributeData();
		// Text-attribute data comes before everything else, whatever sType is, and is applied to
		// the current selection or node list instead of being inserted.
		if(str!=null&&str.length()>0){
			insertTextAttributes(str);
			return;
		}

		query = getEditQuery();
		if(query==null) return;

		NodeList c = getNodeList();
		// An empty node list stops the paste; a list that leads to no table falls through to the
		// ordinary range paste below.
		if(c!=null){
			if(c.getLength() == 0) return;

			/**
			 * process table cells
			 */
			Object data = getNodeListData();
			// A row or column selection takes only table-type data of types 3 or 4; any other type
			// returns without pasting.
			if(data!=null&&data instanceof TableRowColumnData){
				boolean isrow = ((TableRowColumnData)data).isRow();
				str = getTableData();
				if(str!=null&&str.length()>0){
					matrix = new TableEditMatrix(query, getCommandTarget().getActiveSubModelContext());
					tbody = matrix.getTBodyElement(c);
					table = matrix.getTableElement(c);
					if(table!=null){
						// set a subtype to source
						type = TableTransfer.getTableType(str);
						if (type!=3&&type!=4)
							return;
						str = TableTransfer.getTableSource(str);

						// get fragment
						Node node = c.item(0);
						// The fragment is parsed in the document of the first selected node, so
						// the new cells belong to the target model.
						frag = matrix.getDocumentFragment(str, getDocument(node));

						// modify source
						PasteCommandContextImpl context = createCommandContext(frag);
						// The table type goes into the context before "modifysource" runs, so
						// sub-commands can adjust the fragment before the table is taken from it.
						context.setType(context.getTableType(type));
						execSubCommand(context, "oc.paste.modifysource"); //$NON-NLS-1$

						// get table element
						insTbl = matrix.tableElement(frag);
						if(insTbl==null) return;

						// clone fragment
						fragment = (DocumentFragment)frag.cloneNode(true);

						// update matrix
						updateMatrix(matrix, table, tbody);
						// replace cells
						if (!matrix.canReplaceCells(c, insTbl))
							throw new TableReplaceCellsException(true);

						NodeList replaced = matrix.replaceCells(c, insTbl);
						// replaceTable swaps in a shallow clone that holds the moved children, and
						// the matrix is then rebuilt on that clone, not on the detached original.
						table = replaceTable(table);
						if (replaced != null) {
							updateMatrix(matrix, table, null);

							// Row or column data is recomputed for the replaced cells so the
							// selection keeps its row or column kind.
							data = isrow ? matrix.getRows(replaced) : matrix.getColumns(replaced);
							setNodeList(replaced, data);
						} else {
							setNodeList(c, data);
						}

						// Set source to context.
						context.setSource(fragment);
					
						// post-process
						execSubCommand(context, "oc.paste.postexec"); //$NON-NLS-1$
						return;
					}
				}
			}
			else{
				// HPB
				str = getHpbHtmlData();
				if(str!=null&&str.length()>0){
					matrix = new TableEditMatrix(query, getCommandTarget().getActiveSubModelContext());
					tbody = matrix.getTBodyElement(c);
					table = matrix.getTableElement(c);
					if(table!=null){
						Node node = c.item(0);
						frag = matrix.getDocumentFragment(str, getDocument(node));
						PasteCommandContextImpl context = createCommandContext(frag);
						execSubCommand(context, "oc.paste.modifysource"); //$NON-NLS-1$

						insTbl = matrix.tableElement(frag);
						if(insTbl==null) return;

						// clone fragment
						fragment = (DocumentFragment)frag.cloneNode(true);

						// update matrix
						updateMatrix(matrix, table, tbody);

						if (!matrix.canReplaceCells(c, insTbl))
							throw new TableReplaceCellsException(true);
						NodeList replaced = matrix.replaceCells(c, insTbl);
						replaceTable(table);
						setNodeList(replaced!=null ? replaced : c);

						// Set source to context.
						context.setSource(fragment);							
						execSubCommand(context, "oc.paste.postexec"); //$NON-NLS-1$
						return;
					}
				}
			}
		}

		// A local copy lets plain text promote AS_AUTO to AS_TEXT below without changing the
		// command's own sType.
		tp = sType;

		// Check table first
		str = getTableData();
		if(str!=null&&str.length()>0){
			type = TableTransfer.getTableType(str);
			// From here on str holds the table source; if no cell is found it is still not null,
			// so body-attribute and editor HTML data are skipped and the table source is pasted as
			// HTML.
			str = TableTransfer.getTableSource(str);

			// Check collapsed
			range = getRange();

			// go up to get TD
			if(range!=null){
				// The search starts from the range end and stops at the nearest cell, such as the
				// TD that holds the caret.
				for(Node node = range.getEndContainer(); node!=null; node = node.getParentNode()){
					if (node.getNodeType() != Node.ELEMENT_NODE)
						continue;
					if (query.isCellElement((Element)node)) {
						td = (Element)node;
						break;
					}
				}
			}

			if(td!=null){
				matrix = new TableEditMatrix(query, getCommandTarget().getActiveSubModelContext());
				tbody = matrix.getTBodyElement(td);
				table = matrix.getTableElement(td);
				insTbl = matrix.getTableElement(str, getDocument(td));
				if(insTbl==null) return;

				updateMatrix(matrix, table, tbody);

				// table types: 3 rows, 4 columns, 5 cells
				switch(type){
					// Rows and columns are inserted through the matrix relative to td and finish
					// the command; cell data only sets replaceCell, so pasteSource later
					// overwrites cells instead of inserting.
					case 3 :
						matrix.pasteRows(td, insTbl, (short)3, range, true);
						return;
					case 4 :
						matrix.pasteColumns(td, insTbl, (short)1, range, true);
						return;
					case 5 :
						replaceCell = true;
						break;
				}
			}
		}
		//otherwise
		boolean isBodyAttr = false;

		// Only when no table data was read: body-attribute data is preferred over editor HTML.
		if (str == null) {
			str = getBodyAttributeData();
			if(str!=null&&str.length()>0){
				isBodyAttr = true;
				}
			else {
				str = getHpbHtmlData();
			}
		}

		if(str!=null&&str.length()>0){
			if (!isBodyAttr) {
				// Editor HTML gets an HTML and BODY prefix so its content parses into a body;
				// body-attribute data is left as it is and later skips deleteRange.
				str = "<HTML><BODY>"+str; //$NON-NLS-1$
			}
		}
		else{
			// HTML Format

			str = getHTMLFormatData();
			if(str==null||str.length()==0){
				str = getCSVData();
				if(str==null||str.length()==0)
				{

					// TEXT Format - delayed
					if(isCssTransferAvailable()) {
						HTMLEditDomain domain = getDomain();
						CssHtmlActionManagerBase mgr = getCssActionManager();
						if(mgr!=null){
							Shell shell = domain!=null ? domain.getDialogParent() : null;
							mgr.paste(shell, null);
							return;
						}
					}
					str = getTextData();
					// Plain text under AS_AUTO becomes AS_TEXT; under AS_HTML it stays and is
					// parsed as markup.
					if(str!=null&&str.length()>0&&tp==AS_AUTO)
						tp = AS_TEXT;
				}
			}
		}

		if(str!=null&&str.length()>0){
			range = getRange();

			// Check whether a ReadOnly element exists
			if(query!=null&&range!=null&&range.getCollapsed()){

				Node node = range.getEndContainer();
				boolean isReadOnly = false;

				if(node.getNodeType()==Node.TEXT_NODE)
					isReadOnly = !ReadOnlySupport.isDataEditable(node);
				else if(query.isEmptyNode(node) && query.isSolidElement(node)) {
					isReadOnly = !ReadOnlySupport.isRemovableNode(node);
				}
				else {
					isReadOnly = !ReadOnlySupport.isChildEditable(node);
				}
				if(isReadOnly){
					Node n;
					// The walk climbs to the first removable ancestor, or gives up with null at
					// the render root, in which case the caret stays where it is.
					for(n = node;n!=null;n = n.getParentNode()){
						if(query.isRenderRoot(n)) {
							n = null;
							break;
						}
						if(ReadOnlySupport.isRemovableNode(n))
							break;
					}
					if(n!=null){
						node = n;
						// The caret moves to just after that node in its parent: for example, a
						// node at child index 2 gives offset 3 in the parent.
						int offset = query.getChildIndex(node) + 1;
						node = node.getParentNode();
						if(node==null) return;

						range.setStart(node, offset);
						range.collapse(true);
					}
				}
			}

			if(range!=null) {
				// The selection is replaced except for body attributes, which change the body and
				// must not remove selected content.
				if (!isBodyAttr)
					deleteRange(range, false);

				// correct node text
				if(tp == AS_TEXT) {
					// Inside a plain element the text only gets entity conversion; elsewhere it
					// also passes through convertCtlrToBr.
					Node start1 = range.getStartContainer();
					if(childOfPlainElement(start1))
						str = HTMLGenerator.setBodyElement(HTMLGenerator.convertGeneralEntities(str));
					else
						str = HTMLGenerator.convertCtlrToBr(HTMLGenerator.setBodyElement(HTMLGenerator.convertGeneralEntities(str)));
				}
			}

			// A failed readonly relocation (null parent) returns before this, so nothing is pasted
			// in that case.
			pasteSource(str, replaceCell);
			return;
		}
		// Process file names
		String[] filenames = getFileData();
		// File names or a URL are the last resort, used only when no string format was found.
		if(filenames!=null&&filenames.length>0){
			// Delete current range
			deleteRange();

			NodeFactoryProviderImpl impl = new NodeFactoryProviderImpl();
			range = getRange();
			doc= range!=null ? getDocument(range.getEndContainer()) : null;
			if (doc == null) return;

			for(int i=0;i<filenames.length;i++){
				// This local factory hides the field; file names that yield no factory are
				// skipped, while a factory that yields no node ends the loop without restoring the
				// range.
				NodeFactory factory = impl.getFactory(filenames[i], doc);
				if(factory==null) continue;

				if (factory instanceof AttrFixupNodeFactory)
					((AttrFixupNodeFactory)factory).setLinkContext(getCommandTarget().getActiveSubModelContext());

				if (factory instanceof LinkFactory){
					// use title string for link
					String title = ((LinkFactory)factory).getTitleString(doc);
					if(title!=null && title.length()>0){
						((LinkFactory)factory).setTextSourceAsChild(title);
					}
				}

				Range textTargetRange = ((DocumentRange) doc).createRange();
				Node node = factory.createNode(doc, textTargetRange);
				if (node == null) return;

				// Each node goes at the current range end, and the same range object is later
				// passed to setRange.
				new CommandTreeManipulator(range).insertNode(	node,
																null,
																range.getEndContainer(),
																range.getEndOffset(), true);
			}

			setRange(range);
			return;
		}

	}

	/**
	 * Get body elements which are in a fragment.
	 */
	private Element[] getBodyElements(DocumentFragment frag, boolean onlyOne){
		// Collects BODY elements in document order, skipping any nested inside the last one
		// collected; onlyOne stops after the first.
		if(frag==null) return null;

		try{
			Document doc = getDocument(frag);
			if(doc==null) return null;

			// A document that does not support DOM traversal raises ClassCastException, which is
			// logged and gives null.
			NodeIterator iter = ((DocumentTraversal)doc).createNodeIterator(frag, NodeFilter.SHOW_ELEMENT, null, false);
			if (iter == null) return null;

			Vector bodies = new Vector(1);
			Node node;
			while ((node = iter.nextNode()) != null) {
				if(node.getNodeType()!=Node.ELEMENT_NODE||!node.getNodeName().equalsIgnoreCase("BODY")) //$NON-NLS-1$
					continue;

				// Only the last collected body is checked as an ancestor, which is enough in
				// document order because a nested body follows its container.
				if(bodies.size()==0||!getEditQuery().isAncestor((Node)bodies.lastElement(), node)){
					bodies.add(node);
					if(onlyOne)
						break;
				}
			}

			if (bodies.size() > 0) return (Element[])bodies.toArray(new Element[1]);
			else return null;
		}catch(ClassCastException ex){
			Logger.log(ex);
			return null;
		}
	}

	/**
	 * Get body elements which are in a fragment.
	 */
	private Element[] getBodyElements(DocumentFragment frag){
		return getBodyElements(frag, false);
	}

	/**
	 * Get a first body element which is in a fragment.
	 * @param frag a document fragment
	 */
	protected final Element getBodyElement(DocumentFragment frag){
		Element[] bodies = getBodyElements(frag,true);
		return bodies!=null&&bodies.length>0 ? bodies[0] : null;
	}

	/**
	 * @see com.ibm.etools.webedit.commands.HTMLCommand#getChecked()
	 */
	@Override
	public boolean getChecked() {
		return false;
	}

	/**
	 * Returns the CSS action manager of the active editor, or null if there is none.
	 */
	private CssHtmlActionManagerBase getCssActionManager() {
		try {
			// Any missing workbench window, page or editor makes the chain throw
			// NullPointerException, which is turned into null.
			return (CssHtmlActionManagerBase)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getAdapter(CSSActionManager.class);
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * Returns CSV data of the clipboard converted into HTML.
	 */
	private String getCSVData() {
		Transfer transfer = CSVTransfer.getInstance();
		// Non-empty CSV text is turned into an HTML table by convertAsCSV with the comma format.
		String text = (String)getClipboardContents(transfer);
		if(text!=null&&text.length()>0)
			return convertAsCSV(text, false);
		return null;
	}

	/**
	 * Convert CSV or TAB format text into HTML.
	 *
	 * @param data , CSV or TAB format text
	 * @param tab , true for TAB format text
	 */
	protected String convertAsCSV(String data, boolean tab) {
		EditModelQuery query = getEditQuery();
		// All three options default to true when there is no query or document; otherwise each
		// follows what the document's grammar declares.
		boolean tbody = true;
		boolean td_align = true;
		boolean table_border = true;
		Document doc = getDocument();
		if(query!=null&&doc!=null){
			// Check that TBODY tag exists
			tbody = query.getElementDeclaration("TBODY", doc)!=null; //$NON-NLS-1$

			// check attributes of TABLE and TD tags are available
			table_border = query.isAttributeAvailable("TABLE", "border", doc); //$NON-NLS-1$ //$NON-NLS-2$
			td_align = query.isAttributeAvailable("TD", "align", doc); //$NON-NLS-1$ //$NON-NLS-2$
		}

		Csv2Html csv = new Csv2Html(data, tbody, td_align, table_border);
		if(!tab)
			return csv.getHtml();
		return csv.TabToHtml();
	}

	/**
	 * Returns file names or a URL in the clipboard.
	 */
	private String[] getFileData() {
		// FileTransfer names win; a single URL string is wrapped in a one-element array so callers
		// treat both alike.
		Transfer transfer = FileTransfer.getInstance();
		String[] filenames = (String[])getClipboardContents(transfer);
		if(filenames!=null&&filenames.length>0)
			return filenames;

		// URL also can be pasted
		transfer = URLTransfer.getInstance();
		String filename = (String)getClipboardContents(transfer);
		if(filename!=null&&filename.length()>0){
			String[] files = new String[1];
			files[0]=filename;
			return files;
		}

		return null;
	}

	protected Element getHeadElement(Node frag){
		// Searches depth-first, children in order, and returns the first HEAD, which may be frag
		// itself.
		if(frag==null) return null;
		if(frag.getNodeType()==Node.ELEMENT_NODE&&frag.getNodeName().equalsIgnoreCase("HEAD")) //$NON-NLS-1$
			return (Element)frag;

		for(Node child = frag.getFirstChild();child!=null;child = child.getNextSibling()){
			Element body = getHeadElement(child);
			if(body!=null)
				return body;
		}
		return null;
	}

	protected Element getHtmlElement(Node frag){
		// Same depth-first search as getHeadElement, but for the first HTML element.
		if(frag==null) return null;
		if(frag.getNodeType()==Node.ELEMENT_NODE&&frag.getNodeName().equalsIgnoreCase("HTML")) //$NON-NLS-1$
			return (Element)frag;

		for(Node child = frag.getFirstChild();child!=null;child = child.getNextSibling()){
			Element body = getHtmlElement(child);
			if(body!=null)
				return body;
		}
		return null;
	}

	/**
	 * Returns HTML data copied in Page Designer or Hpb.
	 */
	private String getHpbHtmlData() {
		// The editor's HTML transfer adapter is tried first and the Hpb transfer second; the first
		// non-empty string wins.
		if((IEditorPart)getDomain()!=null){
			IPageDesignerHTMLTransferAdapter adapter = (IPageDesignerHTMLTransferAdapter) ((IEditorPart)getDomain()).getAdapter(IPageDesignerHTMLTransferAdapter.class);
			Transfer transfer = adapter.getInstance();
			String text = (String)getClipboardContents(transfer);
			if(text!=null&&text.length()>0)
				return text;
		}
		Transfer transfer = HpbClipboardTransfer.getInstance();
		String text = (String)getClipboardContents(transfer);
		if(text!=null&&text.length()>0)
			return text;
		return null;
	}

	private String getHTMLFormatData() {
		Transfer transfer = HTMLFormatTransfer.getInstance();
		byte[] htmlText = (byte[]) getClipboardContents(transfer);

		if (htmlText == null) return null;

		// The byte data is split by HTMLFormatTransfer: index 0 of the fragment result is the
		// source URL and index 1 the fragment, while index 1 of the HTML result is the whole
		// copied document.
		String[] htmls = HTMLFormatTransfer.getHtmlString(htmlText);
		String[] fragments = HTMLFormatTransfer.getFragmentString(htmlText);
		// Data that HTMLFormatTransfer cannot split is decoded with the platform default charset
		// and returned whole.
		if (fragments == null) return new String(htmlText);

		String html_data = htmls!=null&&htmls.length>1 ? htmls[1] : null;
		String data = fragments.length>1 ? fragments[1] : null;

		if (data != null) {
			String url = fragments[0];

			if (url != null && url.length() > 0) {

				if (html_data != null && html_data.length() > 0) {

					// The whole copied document is parsed only to find its base href, which
					// replaces the source URL when the links in the fragment are made absolute.
					html_data = convertLink(html_data, url);

					// prefer the base href of the copied document
					ImportSource is = new ImportSource(getDocument(), getCommandTarget().getActiveSubModelContext());
					DocumentFragment fragment = is.getFragment(html_data);

					String baseHref = BaseCollector.getBaseHref(fragment);
					if (baseHref != null && baseHref.length() > 0)
						url = baseHref;
				}

				data = convertLink(data, url);
			}
			return data;
		}
		// A fragment result with no fragment string also falls back to the raw bytes.
		return new String(htmlText);
	}

	private String getTableData() {
		Transfer transfer = TableTransfer.getInstance();
		String text = (String)getClipboardContents(transfer);
		if(text!=null&&text.length()>0)
			return text;
		return null;
	}

	private String getTextAttributeData() {
		Transfer transfer = HpbTextAttributeTransfer.getInstance();
		String text = (String)getClipboardContents(transfer);
		if(text!=null&&text.length()>0)
			return text;
		return null;
	}

	private String getBodyAttributeData() {
		Transfer transfer = HTMLBodyAttributeTransfer.getInstance();
		String text = (String)getClipboardContents(transfer);
		if(text!=null&&text.length()>0)
			return text;
		return null;
	}

	private void getTextAttributes(Node fragment,Vector vec){
		if(fragment==null||vec==null) return;

		// Preorder walk that collects every element the edit query treats as a text attribute,
		// outer ones before inner ones.
		if(fragment.getNodeType()==Node.ELEMENT_NODE&&
			getEditQuery().isTextAttribute((Element)fragment)){
			boolean found = false;
			if(!found)
				vec.add(fragment);
		}
		for(Node node = fragment.getFirstChild();node!=null;node = node.getNextSibling())
			getTextAttributes(node, vec);
	}

	/**
	 * Returns text data of the clipboard.
	 * @return text data
	 */
	private String getTextData() {
		// Returns null when the clipboard has no text; callers check for null and empty.
		TextTransfer transfer = TextTransfer.getInstance();
    	String text = (String)getClipboardContents(transfer);
    	return text;

   	}

	/**
	 * Import attributes of a body which is in a fragment to the document body
	 * @param frag a document fragment
	 */
	protected void importBodyAttributes(DocumentFragment frag, Range range){
		Document doc = getDocument(frag);
		if(doc==null) return;
		// Nothing is imported unless the fragment holds a BODY.
		Element body = getBodyElement(frag);
		if(body==null) return;

		// The body may be created here, so keep the range.
		SimpleEditRangeCommandBase.RangeKeeper keeper = new SimpleEditRangeCommandBase.RangeKeeper(range, true);

		Element documentBody = getEditQuery().getBodyElement(doc, body.hasAttributes());
		keeper.restoreRange();
		importBodyAttributesDocumentBody(documentBody, body);
	}

	/**
	 * Only the names in BODY_TEXT_ATTRIBUTES are copied, and only when the pasted value differs
	 * from the current one ignoring case; class is merged, every other name is overwritten.
	 */
	protected void importBodyAttributesDocumentBody(Element documentBody, Element body){
	 if(documentBody!=null){

		for(int i=0;i<CommandConstants.BODY_TEXT_ATTRIBUTES.length;i++){
			Attr attr = body.getAttributeNode(CommandConstants.BODY_TEXT_ATTRIBUTES[i]);
			if(attr!=null&&!attr.getNodeValue().equalsIgnoreCase(
				documentBody.getAttribute(attr.getNodeName()))) {
				if(CommandConstants.BODY_TEXT_ATTRIBUTES[i].equalsIgnoreCase("class")){ // $NON-NLS-1$
					//check if class attribute exists for existing body
					String existingClassAttributesOnBody = documentBody.getAttribute(attr.getNodeName());
					if(existingClassAttributesOnBody == null){
						//try to append the class attributes from new body to existing body
						try{
							documentBody.setAttribute(attr.getNodeName(), attr.getNodeValue());
						}catch(Exception ex){}
					}
					else{
						// Class tokens are compared in lower case; for example, current "Main nav"
						// and pasted "NAV footer" give "Main nav footer", because "NAV" matches
						// "nav" and only "footer" is added.
						String[] existingClassAttributeArray = existingClassAttributesOnBody.toLowerCase().split(" "); // $NON-NLS-1$
						List<String> classAttributeList = Arrays.asList(existingClassAttributeArray);
						String newClassAttributesOnBody =  attr.getNodeValue();
						if(newClassAttributesOnBody!=null){
							String[] newClassAttributeArray = newClassAttributesOnBody.split(" "); // $NON-NLS-1$
							List<String> newAttributeList = Arrays.asList(newClassAttributeArray);
							List<String> attributesToBeAppended = new ArrayList<String>();
							for(String newAttribute:newAttributeList){
								if(!classAttributeList.contains(newAttribute.toLowerCase())){
									attributesToBeAppended.add(newAttribute);
								}
							}
							String[] modifiedClassAttrArray = (String[])attributesToBeAppended.toArray(new String[0]);
							for(int j=0;j<modifiedClassAttrArray.length;j++){
								// Without this check an empty current value would gain a leading
								// space before the first added class.
								if (existingClassAttributesOnBody.isEmpty())
										existingClassAttributesOnBody = existingClassAttributesOnBody + modifiedClassAttrArray[j];
								else
									existingClassAttributesOnBody = existingClassAttributesOnBody + " " + modifiedClassAttrArray[j]; // $NON-NLS-1$

							}
							//append merged attribute 
							try{
								// A DOMException from the merged value is swallowed, so the body
								// keeps its old class.
								documentBody.setAttribute(attr.getNodeName(), existingClassAttributesOnBody);
							}catch(DOMException ex){}


						}

					}
				}
				else{
					documentBody.setAttribute(attr.getNodeName(), attr.getNodeValue());
				}
			}

		}
	 }
	}

	/**
	 * Import a node array which is in a fragment to body
	 * @param frag a document fragment
	 */
	protected void importElementsToBody(DocumentFragment frag, Range range){
		if(range==null) return;

		// With BODY elements, each body's children are moved to the range end in turn, and the
		// range is read again before each move because the previous insertion changes it.
		Element[] bodies = getBodyElements(frag);
		if(bodies!=null){
			CommandTreeManipulator treeManip = new CommandTreeManipulator(range);
			for(int i=0;i<bodies.length;i++){
				Node first = bodies[i].getFirstChild();
				Node last  = bodies[i].getLastChild();
				if(first!=null){
					range = getRange();
					treeManip.insertNodes(	first, last,
											range.getEndContainer(),
											range.getEndOffset());
				}
			}
		}else{
			// The BODY created here is never inserted; it only lets canContain test each top-level
			// node, and nodes it rejects stay in the fragment.
			Element body = getDocument().createElement("BODY"); //$NON-NLS-1$
			// next is read before the move because removeChild detaches child from the fragment's
			// sibling chain.
			for(Node child = frag.getFirstChild(),next; child!=null; child = next){
				next = child.getNextSibling();
				range = getRange();
				if(getEditQuery().canContain(body, child)){
					child = frag.removeChild(child);
					new CommandTreeManipulator(range).insertNodes(	child, child,
																	range.getEndContainer(),
																	range.getEndOffset());
				}
			}
		}
	}

	/**
	 * Import a node array which is in a fragment to html
	 * @param frag a document fragment
	 */
	protected void importElementsBeforeHtml(DocumentFragment frag){
		Element html = getHtmlElement(frag);
		if(html==null) return;
		Node parent = html.getParentNode();
		if(parent==null) return;

		Node firstChild = parent.getFirstChild();
		// Only nodes that come before the HTML element in its parent are moved; if HTML is first
		// there is nothing to do.
		if(firstChild==html)
			return;

		Node toHtml = getEditQuery().getHtmlCorrespondentNode(getDocument(html), true);
		if(toHtml==null) return;

		CommandTreeManipulator man = new CommandTreeManipulator(getRange());
		// Moves the siblings from the first child up to the one before HTML so they land before
		// the document's html correspondent.
		man.moveToBeforeHtml(toHtml,
						firstChild,
						html.getPreviousSibling(),
						true);
	}

	/**
	 * Import a node array which is in a fragment to head
	 * @param frag a document fragment
	 */
	protected void importElementsToHead(DocumentFragment frag){
		// Moves all children of the first pasted HEAD into the document's head correspondent,
		// which the query may create.
		Element head = getHeadElement(frag);
		if(head==null) return;
		Node toHead = getEditQuery().getHeadCorrespondentNode(getDocument(head), true);
		if(toHead==null) return;

		CommandTreeManipulator man = new CommandTreeManipulator(getRange());
		man.moveToHead(	toHead,
						head.getFirstChild(),
						head.getLastChild(),
						true);
	}

	/**
	 * Text attributes
	 */
	private void insertTextAttributes(String source) {
		Attr attr;
		String value;
		// The range, focus and node list are taken before any pass so that the original selection
		// can be restored at the end.
		Range range = getRange();
		Node focus = getFocusedNode();
		NodeList c = getNodeList();

		Document doc = getDocument();
		if(doc==null) return;
		ImportSource imp = new ImportSource(doc, getCommandTarget().getActiveSubModelContext());
		DocumentFragment frag = imp.getFragment(source);

		Vector vec = new Vector();
		getTextAttributes(frag, vec);
		// One base-class pass runs per collected element, so nested attributes stack; for example,
		// a b holding an i gives a b pass and then an i pass.
		for(int i = 0;i<vec.size();i++){
			Element element = (Element)vec.elementAt(i);
			TextAttributeFactory fa = new TextAttributeFactory(element.getNodeName());
			NamedNodeMap map = element.getAttributes();
			if(map!=null)
				for(int k = 0;k<map.getLength();k++){
					attr = (Attr)map.item(k);
					value = attr.getValue();
					fa.pushAttribute(attr.getName(), value);
				}
			fa.setLinkContext(getCommandTarget().getActiveSubModelContext());
			// createElement reads this field during the base-class pass, so it must be set before
			// each pass.
			factory = fa;
			if(c!=null)
				super.doExecuteToNodeList(c);
			else if(range!=null)
				super.doExecuteToRange(range, focus);
		}

		// The selection captured at the start is set again after all passes.
		if(c!=null)
			setNodeList(c);
		else if(range!=null)
			setRange(range, focus);
	}

	private boolean isCssTransferAvailable(){
	    Transfer transfer = CSSTransfer.getInstance();
		// clipboard types cannot be checked on GTK, so read the contents
		if(SWT.getPlatform().equals("gtk")){ // $NON-NLS-1$
			String[] rules = (String[])getClipboardContents(transfer);
			if(rules!=null)
				return true;
			else
				return false;
		}

		String[] types = getAvailableTypeNames();
		if(types == null) return false;
		
		String[] cssTransfer_names = transfer!=null ? new String[]{"css-transfer-format"} : null; // $NON-NLS-1$
		
		for (int i = 0; i < types.length; i++) {
			String type = types[i];
			if(type == null) continue;
			
			//look for CSS
			if (cssTransfer_names != null) {
				for (int j = 0; j < cssTransfer_names.length; j++) {
					if (type.equalsIgnoreCase(cssTransfer_names[j]))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Replaces table cells at the cursor with the table in the fragment.
	 */
	private boolean replaceCells(DocumentFragment frag){
		// Only a collapsed caret can replace cells; a range selection returns false.
		Range range = getRange();

		// collapsed
		if(range==null || !range.getCollapsed()) return false;

		// The focused node is preferred and the range start is the fallback for finding the cell.
		Node cursor = getFocusedNode();
		if(cursor==null) cursor = range.getStartContainer();
		if(cursor==null) return false;

		// get cells
		TableEditMatrix matrix = new TableEditMatrix(getEditQuery(), getCommandTarget().getActiveSubModelContext());
		Element cell = matrix.getCellElement(cursor);
		if(cell==null) return false;
		Element table = matrix.getTableElement(cell);
		if(table==null) return false;
		Element tbody = matrix.getTBodyElement(cell);

		// update matrix
		updateMatrix(matrix, table, tbody);
		int index = matrix.getIndex(cell);
		int rows = matrix.getNumRows();
		int cols = matrix.getNumCols();
		if(rows>0&&cols>0){
			// The matrix index is row-major: index 7 with 3 columns gives row 2, column 1.
			int row = index / cols;
			int col = index % cols;

			Element insTbl = matrix.tableElement(frag);
			if(insTbl==null) return false;
			TableEditMatrix pasteDataMatrix = new TableEditMatrix(getEditQuery(), getCommandTarget().getActiveSubModelContext());
			pasteDataMatrix.createMatrixByTable(insTbl);

			// create cellrect
			CellRect rect = new CellRect(0, 0, pasteDataMatrix.getNumCols(), pasteDataMatrix.getNumRows());
			rect.x += col;
			rect.y += row;

			// replace cells
			NodeList replacedCells = matrix.getCells(rect);
			if(replacedCells==null) return false;

			// check
			if(!matrix.canReplaceCells(replacedCells, insTbl))
				throw new TableReplaceCellsException(false);

			NodeList replaced = matrix.replaceCells(replacedCells, insTbl);
			if(replaced!=null){
				// setNodeList
				setNodeList(replaced);
			}
			else{
				// setRange to the replaced cell
				updateMatrix(matrix, table, tbody);
				Element replacedCell = matrix.getElement(rect.y, rect.x);
				if(replacedCell!=null){
					range.setStart(replacedCell, 0);
					range.collapse(true);
					// setRange
					setRange(range);
				}
			}

			return true;
		}
		else
			return false;
	}

	/**
	 * paste
	 */
	private void pasteSource(String source, boolean replaceCell) {
		Range range = getRange();
		if (range == null) return;

		Node end = range.getEndContainer();
		if (end == null) return;

		Document doc = getDocument(end);
		// getDocument gave nothing for a Document node, so the end container is used as the
		// document itself.
		if (doc == null && end instanceof Document) {
			doc = (Document)end;
		}
		if (doc == null) return;

		ImportSource imp = new ImportSource(doc, getCommandTarget().getActiveSubModelContext());
		DocumentFragment frag = imp.getFragment(source);
		if(frag==null) return;

		if(replaceCell){
			// A cell paste stops here, skipping correction, validation, body handling and both
			// sub-command stages.
			replaceCells(frag);
			return;
		}

		// correct fragment
		FragmentCorrector corrector = new FragmentCorrector(frag);
		corrector.correct();

		// validate
		PasteValidator.doValidate(doc, frag);

		// The body is created only if a flag needs it and the query says so, and the selection is
		// stored and restored around it because it may be created at the range.
		if ((insertBodyAttributes || insertBodyElements) && needToCreateBody(getEditQuery(), doc)) {
			Node currentBody = getEditQuery().getBodyElement(doc, false);
			if (currentBody == null) {
				storeSelection(range);
				getEditQuery().getBodyElement(doc, true);
				// Restore range since the body element may be created at range.
				restoreSelection(range);
			}
		}

		setRange(range);
		PasteCommandContextImpl context = createCommandContext(frag);
		// Save type data for adapters.
		String str = getTableData();
		if(str!=null&&str.length()>0){
			int type = TableTransfer.getTableType(str);
			context.setType(context.getTableType(type));
		}
		execSubCommand(context, "oc.paste.modifysource"); //$NON-NLS-1$
		// Cloned after "modifysource" and before imports move nodes out of frag, so "postexec"
		// sees the full modified source.
		DocumentFragment fragment = (DocumentFragment)frag.cloneNode(true);

		// The range is read again because "modifysource" may have replaced it.
		range = getRange();
		try{
			DesignTimeTagUtil.setInsertForce(context.isForceInsertion());

			// For head and body
			if(insertBodyAttributes&&(!getEditQuery().isFragment(doc) || getEditQuery().acceptEditingAsComplete())){
				importBodyAttributes(frag, range);
			}

			if(insertHeadElements&&(!getEditQuery().isFragment(doc) || "editingContextHead".equals(getEditQuery().getFragmentContext(doc)) || getEditQuery().acceptEditingAsComplete())){ //$NON-NLS-1$
				importElementsToHead(frag);
			}

			if(insertBodyElements&&(!getEditQuery().isFragment(doc) || "editingContextBody".equals(getEditQuery().getFragmentContext(doc)) || getEditQuery().acceptEditingAsComplete())){ //$NON-NLS-1$
				importElementsToBody(frag,range);
			}

			setRange(range);
		}finally{
			// The forced-insert flag is cleared in finally, so an import failure cannot leave it
			// set.
			DesignTimeTagUtil.setInsertForce(false);
		}

		context.setSource(fragment);
		execSubCommand(context, "oc.paste.postexec"); //$NON-NLS-1$
	}

	/**
	 * replace table
	 */
	private Element replaceTable(Element table){
		// A detached table returns null; otherwise a shallow clone takes its place and receives
		// all its children.
		if(table==null) return null;

		Node parent = table.getParentNode();
		if(parent==null) return null;

		Node clone = table.cloneNode(false);
		if(clone==null||!(clone instanceof Element)) return null;

		parent.insertBefore(clone, table);
		moveChildren(table, clone, true);
		parent.removeChild(table);

		return (Element)clone;
	}

	/*
	 * @see com.ibm.etools.webedit.common.commands.HTMLCommand#getFreeLayoutSupport()
	 */
	@Override
	public HTMLCommand.Condition getFreeLayoutSupport(){
		IFreeLayoutSupportUtilAdapter adapter = (IFreeLayoutSupportUtilAdapter) ((IEditorPart)getDomain()).getAdapter(IFreeLayoutSupportUtilAdapter.class);
		if(adapter!=null && adapter.isFreeLayoutMode()){
			// In free-layout mode a non-empty table on the adapter's transfer makes this command
			// an add-cell operation.
			if(getFlmTableData()!=null)
				return FLM_ADD_CELL;
		}
		return super.getFreeLayoutSupport();
	}

	/**
	 * Get table string from clipboard
	 */
	private String getFlmTableData() {
		IFlmTableTransferAdapter adapter = (IFlmTableTransferAdapter) ((IEditorPart)getDomain()).getAdapter(IFlmTableTransferAdapter.class);
		if(adapter!=null) {
			Transfer transfer = adapter.getInstance();
			String text = (String)getClipboardContents(transfer);
			if(text!=null&&text.length()>0)
				return text;
		}
		return null;
	}

	/**
	 * @param transfer
	 * @return Object
	 */
	protected Object getClipboardContents(Transfer transfer) {
		Display display = null;
		// A new Clipboard is created and disposed for every read, so no clipboard handle is kept
		// between calls.
		Clipboard clipboard = new Clipboard(display);
		Object object = clipboard.getContents(transfer);
		clipboard.dispose();
		return object;
	}

	/**
	 * Returns the type names available in the clipboard.
	 * @return type names, or null on failure
	 */
	protected String[] getAvailableTypeNames() {
		Display display = null;
		Clipboard clipboard = new Clipboard(display);

	    String[] types = null;

	    // An SWTError while listing types gives null, and the clipboard is disposed in every case
	    // by the finally block.
	    try {
    	    types = clipboard.getAvailableTypeNames();
	    }
	    catch (SWTError e) {
	        return null;
	    }
	    finally {
	    	clipboard.dispose();
	    }

	    return types;
	}

	/**
	 * set SubCommandUtil.
	 *
	 * @param util , SubCommandUtil
	 */
	public void setSubCommandUtil(SubCommandUtil util) {
		this.util = util;
	}

	/**
	 * Creates command context. Subclass should override and return particular class.
	 */
	protected PasteCommandContextImpl createCommandContext(DocumentFragment source) {
		if(util == null) return null;

		// Create Context
		PasteCommandContextImpl context = new PasteCommandContextImpl(util.getOverrideActionId());
		context.setTarget(getCommandTarget());
		context.setSource(source);

		return context;
	}

	/**
	 * execute subcommands
	 */
	protected void execSubCommand(PasteCommandContextImpl context, String request){
		if(util == null) return;
		if(context == null) return;

		context.setRequest(request);

		// The current node list is passed if there is one, otherwise the range and focus; after
		// the sub-commands run, whichever the context holds is copied back, node list first.
		if(getNodeList() != null)
			context.setNodeList(getNodeList(), getNodeListData());
		else
			context.setRange(getRange(), getFocusedNode());

		util.execSubCommands(context);
		// paste node list and cells
		if(context.getNodeList() != null)
			setNodeList(context.getNodeList(), context.getNodeListData());
		else if(context.getRange() != null)
			setRange(context.getRange(), context.getFocusedNode());
	}
}
