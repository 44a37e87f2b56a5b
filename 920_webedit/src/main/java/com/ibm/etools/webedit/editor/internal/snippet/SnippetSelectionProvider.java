/*
 * Turns the selection of an HTML editor into source text. The constructor and getMediator fetch
 * the selection mediator from the editor, and getSelection prefers the mediator's node list,
 * falling back to its text range. A node list of solid, empty or design-time nodes, or one
 * starting with a table, is serialized node by node. A list of table cells goes through the inner
 * generator, which builds a TableEditMatrix for the cells' shared table or row group and emits the
 * covered rectangle. The edit query is resolved from the document of the first selected node or
 * range end and cached.
 */
package com.ibm.etools.webedit.editor.internal.snippet;

import com.ibm.etools.webedit.commands.table.CellRect;
import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.common.commands.utils.CommandSourceUtil;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.RangeNormalizer;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter;

import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class SnippetSelectionProvider
{

	private IEditorPart fEditorPart;
	HTMLSelectionMediator mediator;
	private EditModelQuery query;
	/**
	 * Created on the first table or cell check and reused afterwards.
	 */
	private getTableSourceGenerator tableSource = null;
	private HTMLEditDomain editDomain;
	/**
	 * Set only when the editor supplies an edit domain; each TableEditMatrix is built with it.
	 */
	HTMLSubModelContext context;

	/**
	 * Works through the outer class's getEditQuery and context, so it only gives results while the
	 * outer selection has a document.
	 */
	private class getTableSourceGenerator
	{
		// Get TableEditMatrix
		// Note: if the given NodeList contains multiple CELL nodes that do not
		// belong to the same TABLE or TBODY, null is returned.
		private TableEditMatrix getMatrix(NodeList nodeList)
		{
			if (nodeList == null)
			{
				return null;
			}

			EditModelQuery query = getEditQuery();
			if (query == null)
			{
				return null;
			}

			TableEditMatrix tableMatrix = null;

			Element tableElement = null;
			Element tbodyElement = null;

			tableMatrix = new TableEditMatrix(query, context);
			boolean isFirst = true;
			// The scan stops at the first TABLE or row group element; any non-element or any
			// element that is not a cell makes the whole list unusable.
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				Node node = nodeList.item(i);
				if (node == null)
					continue;

				if (node.getNodeType() != Node.ELEMENT_NODE)
					return null;

				if (query.isTableElement((Element) node))
				{
					tableElement = (Element) node;
					break;
				}

				if (query.isTableRowGroupElement((Element) node))
				{
					tbodyElement = (Element) node;
					tableElement = getTableElement(tbodyElement);
					break;
				}

				if (query.isCellElement((Element) node))
				{
					// Without a TBODY the table is looked up through the matrix
					Element thisTBody = getTBodyElement(node);
					Element thisTable = null;
					if (thisTBody != null)
						thisTable = getTableElement(thisTBody);
					else
						thisTable = tableMatrix.getTableElement(node);

					// The first cell fixes the row group and table, and later cells are compared
					// by identity; for example, cells from two different tables return null.
					if (isFirst)
					{
						tbodyElement = thisTBody;
						tableElement = thisTable;
						isFirst = false;
					}
					else
					{
						if (tbodyElement != thisTBody)
							return null;

						if (tableElement != thisTable)
							return null;
					}
				}
				else
					return null;
			}

			if (tableElement == null)
				return null;

			// With a known row group only that group is put into the matrix; otherwise the whole
			// table is.
			if (tbodyElement != null)
			{
				tableMatrix.createMatrixByTbody(tbodyElement);
			}
			else
			{
				tableMatrix.createMatrixByTable(tableElement);
			}

			return tableMatrix;
		}

		private Element getTableElement(Element tableChildElement)
		{
			if (tableChildElement == null)
				return null;

			EditModelQuery query = getEditQuery();
			if (query == null)
				return null;

			Node parent = tableChildElement.getParentNode();

			// Only logical elements are climbed through, so a table is found only above wrappers
			// the query treats as logical; any other element ends the search with null.
			while (parent != null && parent.getNodeType() == Node.ELEMENT_NODE)
			{
				if (query.isTableElement((Element) parent))
					return (Element) parent;
				if (!query.isLogicalElement(parent))
					return null;
				parent = parent.getParentNode();
			}

			return null;
		}

		private Element getTBodyElement(Node cellNode)
		{
			EditModelQuery query = getEditQuery();
			if (query == null)
				return null;

			// Reaching a second cell before a row group means the cell is nested
			// inside another table; no TBODY is returned then.
			boolean foundCell = false;
			// Starting at the cell itself makes it the first cell counted.
			Node child = cellNode;
			while (child != null)
			{
				if (child.getNodeType() == Node.ELEMENT_NODE)
				{
					if (query.isCellElement((Element) child))
					{
						if (foundCell)
							return null;
						foundCell = true;
					}
					else if (query.isTableRowGroupElement((Element) child))
					{
						return (Element) child;
					}
				}
				child = child.getParentNode();
			}
			return null;
		}

		/**
		 * Same matrix and rectangle choice as getTableSource; isSelectionAvailable uses only
		 * whether the result is non-null.
		 */
		public CellRect getTableRectangle(NodeList nodeList)
		{
			TableEditMatrix tableMatrix = getMatrix(nodeList);
			if (tableMatrix == null)
				return null;

			// If a single TABLE node is the target, the whole table is covered.
			if (isTableTarget(nodeList))
			{
				return tableMatrix.getRectangle();
			}

			return tableMatrix.getRectangle(nodeList);
		}

		public StringBuffer getTableSource(NodeList nodeList)
		{
			TableEditMatrix tableMatrix = getMatrix(nodeList);
			if (tableMatrix == null)
				return null;
			// If a single TABLE node is the target, the whole table is covered.
			CellRect rectangle = null;
			if (isTableTarget(nodeList))
			{
				rectangle = tableMatrix.getRectangle();
			}
			else
				rectangle = tableMatrix.getRectangle(nodeList);

			if (rectangle == null)
				return null;

			return tableMatrix.getTableSource(rectangle);
		}

		// Check if the target is TABLE
		public boolean isTableTarget(NodeList nodeList)
		{
			EditModelQuery query = getEditQuery();
			if (query == null)
				return false;
			else if (nodeList != null && nodeList.getLength() == 1)
			{
				// Only a list of exactly one element that is a table counts.
				Node node = nodeList.item(0);
				if (node.getNodeType() == Node.ELEMENT_NODE)
				{
					if (query.isTableElement((Element) node))
						return true;
				}
				return false;
			}
			else
				return false;
		}
	}

	public SnippetSelectionProvider(IEditorPart editorPart)
	{
		fEditorPart = editorPart;
		// For any other editor part the mediator and context stay null, so getSelection returns ""
		// and isSelectionAvailable returns false.
		if (fEditorPart instanceof HTMLEditor)
		{
			Object adapter = ((HTMLEditor) fEditorPart).getAdapter(HTMLSelectionMediator.class);
			mediator = (HTMLSelectionMediator) adapter;

			editDomain = (HTMLEditDomain) ((HTMLEditor) fEditorPart).getAdapter(HTMLEditDomain.class);
			if (editDomain != null)
			{
				context = editDomain.getActiveSubModelContext();
			}
		}
	}

	public String getSelection()
	{
		// A node list, even an empty one, takes precedence over the range; an empty list yields
		// "".
		NodeList nodes = getNodeList();
		if (nodes != null)
		{
			return doExecuteToNodeList(nodes);
		}
		return doExecuteToRange();
	}

	/**
	 * Follows the same choices as getSelection, so the action is enabled only when getSelection
	 * can produce source.
	 */
	public boolean isSelectionAvailable()
	{
		EditModelQuery query = getEditQuery();
		if (query == null)
			return false;
		NodeList nodes = getNodeList();
		if (nodes != null && nodes.getLength() > 0)
		{
			if (isSolidElements(nodes))
				return true;
			// Only the first node decides between the table case and the cell case.
			Node lastNode = nodes.item(0);
			if (lastNode.getNodeType() != Node.ELEMENT_NODE)
				return false;
			if (query.isTableElement((Element) lastNode))
				return true;
			if (tableSource == null)
				tableSource = new getTableSourceGenerator();
			if (tableSource != null)
			{
				// Enable/Disable
				if (tableSource.getTableRectangle(nodes) != null)
					return true;
			}
			return false;
		}
		Range range = getRange();
		if (range != null)
		{
			// An uncollapsed range counts when both of its ends are present.
			if (!range.getCollapsed())
			{
				if (range.getStartContainer() == null || range.getEndContainer() == null)
				{
					return false;
				}
				return true;
			}
			else
			{
				// For a caret, a text container gives false, an empty non-solid container gives
				// false, and otherwise the answer is whether the query says the end container
				// should be copied.
				Node startNode = range.getStartContainer();
				if (startNode.getNodeType() != Node.TEXT_NODE)
				{
					if (!query.isSolidElement(startNode) && query.isEmptyNode(startNode))
					{
						return false;
					}
				}
				else
				{
					return false;
				}
				if (query.shouldCopy(range.getEndContainer()))
					return true;
				return false;
			}
		}
		return false;
	}

	private String doExecuteToNodeList(NodeList nodes)
	{
		if (nodes == null || nodes.getLength() <= 0)
		{
			return ""; //$NON-NLS-1$
		}
		EditModelQuery query = getEditQuery();
		if (query == null)
			return ""; //$NON-NLS-1$
		StringBuffer result = null;
		if (isSolidElements(nodes))
		{
			result = getSelectedSource(nodes);
		}
		else
		{
			// Only the first node is checked; an element that is neither a table nor a cell leaves
			// result null, so "" is returned.
			Node node = nodes.item(0);
			if (node.getNodeType() != Node.ELEMENT_NODE)
			{
				return ""; //$NON-NLS-1$
			}
			if (query.isTableElement((Element) node))
			{
				result = getSelectedSource(nodes);
			}
			else if (query.isCellElement((Element) node))
			{
				if (tableSource == null)
					tableSource = new getTableSourceGenerator();
				result = tableSource != null ? tableSource.getTableSource(nodes) : null;

			}
		}
		if (result != null)
		{
			return result.toString();
		}
		return ""; //$NON-NLS-1$
	}

	protected final Object getNodeListData()
	{
		if (getMediator() == null)
		{
			return null;
		}
		return getMediator().getNodeListData();
	}

	/**
	 * Concatenates the generated source of each node, skipping nulls; returns null when no node
	 * produced source, which callers turn into "".
	 */
	private StringBuffer getSelectedSource(NodeList nodes)
	{
		StringBuffer selectedSource = null;
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node curNode = nodes.item(i);
			if (curNode != null)
			{
				String oneSelectedSource = CommandSourceUtil.generateSource(curNode);
				if (oneSelectedSource != null)
				{
					if (selectedSource == null)
					{
						selectedSource = new StringBuffer();
					}
					selectedSource.append(oneSelectedSource);
				}
			}
		}
		return selectedSource;
	}

	/**
	 * Null items, empty nodes, solid elements and design-time tags all pass; one other node gives
	 * false, and an empty list is false too.
	 */
	private boolean isSolidElements(NodeList nodeList)
	{
		if (nodeList == null || nodeList.getLength() == 0)
			return false;

		for (int i = 0; i < nodeList.getLength(); i++)
		{
			Node cnode = nodeList.item(i);
			if (cnode == null || getEditQuery().isEmptyNode(cnode) || getEditQuery().isSolidElement(cnode) || isVCT(cnode))
				continue;
			return false;
		}
		return true;
	}

	private boolean isVCT(Node node)
	{
		// The node must be an INodeNotifier or the cast throws; having a design-time tag adapter
		// marks it as a design-time tag.
		if (((INodeNotifier)node).getAdapterFor(DesignTimeTagAdapter.class) != null)
			return true;

		return false;

	}

	protected final EditModelQuery getEditQuery()
	{
		// The query is cached only once it is non-null; while it is null, each call looks it up
		// again.
		if (this.query == null)
			query = EditQueryUtil.getEditQuery(getDocument());
		return query;
	}

	private String doExecuteToRange()
	{
		Range range = getRange();
		if (range == null)
		{
			return ""; //$NON-NLS-1$
		}

		Node start = range.getStartContainer();
		Node end = range.getEndContainer();

		if (start == null || end == null)
		{
			return ""; //$NON-NLS-1$
		}

		StringBuffer selectedSource = new StringBuffer();

		// textOnly false asks for markup rather than plain text.
		getSelectedSource(selectedSource, false);
		return selectedSource.toString();
	}

	public final void getSelectedSource(StringBuffer sb, boolean textOnly)
	{
		// Get range
		Range range = getRange();
		if (range == null)
			return;

		// get selected source
		Node startNode = null;
		Node endNode = null;
		int startOffset = -1;
		int endOffset = -1;
		RangeNormalizer rn = new RangeNormalizer(range);
		// When the normalizer reports the range as not normalized, its two ends and offsets are
		// swapped before being passed on, so CommandSourceUtil receives them in the other order.
		if (rn.isRangeNormalized())
		{
			startNode = range.getStartContainer();
			endNode = range.getEndContainer();
			startOffset = range.getStartOffset();
			endOffset = range.getEndOffset();
		}
		else
		{
			endNode = range.getStartContainer();
			startNode = range.getEndContainer();
			endOffset = range.getStartOffset();
			startOffset = range.getEndOffset();
		}
		CommandSourceUtil.getSelectedSource(sb, startNode, startOffset, endNode, endOffset, textOnly);
	}

	public boolean isNodeSelected()
	{
		// True for any node list, including an empty one.
		NodeList nodes = getNodeList();
		if (nodes != null)
		{
			return true;
		}
		return false;
	}

	protected NodeList getNodeList()
	{
		if (getMediator() != null)
			return getMediator().getNodeList();
		return null;
	}

	/**
	 * Takes the document of the first listed node that has one, then of the range start, then of
	 * the range end; null if none.
	 */
	protected final Document getDocument()
	{
		NodeList nl = getNodeList();
		if (nl != null)
		{
			for (int i = 0; i < nl.getLength(); i++)
			{
				Node node = nl.item(i);
				if (node != null)
				{
					Document document = getDocument(node);
					if (document != null)
					{
						return document;
					}
				}
			}
		}

		Range range = getRange();
		if (range != null)
		{
			Node node = null;

			Document document = null;

			node = range.getStartContainer();
			if (node != null)
			{
				document = getDocument(node);
				if (document != null)
				{
					return document;
				}
			}

			node = range.getEndContainer();
			if (node != null)
			{
				document = getDocument(node);
				if (document != null)
				{
					return document;
				}
			}
		}

		return null;
	}

	protected static final Document getDocument(Node node)
	{
		if (node == null)
			return null;
		// A Document node has no owner document, so it is returned itself.
		Document document = node.getOwnerDocument();
		if (document == null)
		{
			if (node.getNodeType() == Node.DOCUMENT_NODE)
				return (Document) node;
		}

		return document;
	}

	protected final Range getRange()
	{
		if (getMediator() == null)
			return null;
		Range range = getMediator().getRange();
		if (range == null)
		{
			return null;
		}
		// A clone is returned so changes made by callers do not touch the mediator's own range.
		return range.cloneRange();
	}

	protected HTMLSelectionMediator getMediator()
	{
		// The adapter is fetched again on each call and overwrites the mediator field.
		if (fEditorPart instanceof HTMLEditor)
		{
			Object adapter = ((HTMLEditor) fEditorPart).getAdapter(HTMLSelectionMediator.class);
			mediator = (HTMLSelectionMediator) adapter;
			return mediator;
		}
		return null;
	}
}
