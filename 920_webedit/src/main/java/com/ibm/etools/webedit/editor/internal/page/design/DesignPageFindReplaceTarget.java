/*
 * Implements find and replace for a graphical HTML design view, moving between flat
 * source-document offsets and DOM positions held by the selection mediator's Range. Positions are
 * a container node plus an index that counts children for elements and characters for text.
 * findAndSelect walks text "sentences" of edit parts from a start position, matches the search
 * string and selects the hit through the RangeManager. It returns a source offset that the caller
 * passes back to continue the search. setScope turns a source region into node/offset bounds kept
 * in fields that findAndSelect later reads, and the viewer, mediator and range manager must be set
 * before the searching and selection methods run.
 */
package com.ibm.etools.webedit.editor.internal.page.design;

import com.ibm.etools.webedit.commands.ReplaceStringCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.editparts.PartAnalyzer;
import com.ibm.etools.webedit.range.RangeManager;
import com.ibm.etools.webedit.range.RangeValidator;
import com.ibm.etools.webedit.range.SentenceEditParts;
import com.ibm.etools.webedit.range.SentenceEditPartsFinder;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.text.IFindReplaceTargetExtension;
import org.eclipse.jface.text.IRegion;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.texteditor.IFindReplaceTargetExtension2;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class DesignPageFindReplaceTarget implements IFindReplaceTarget, IFindReplaceTargetExtension, IFindReplaceTargetExtension2 {
	private EditPartViewer viewer = null;
	private HTMLSelectionMediator mediator = null;
	private RangeManager rangeManager = null;
	/**
	 * Bounds of the active find scope as container node plus index, filled by setScope; both stay
	 * null when no scope is set.
	 */
	private IDOMNode startScope = null;
	private IDOMNode endScope = null;
	private int startOffset = 0;
	private int endOffset = 0;

	/**
	 * Region last passed to setScope, kept only so getScope can return it.
	 */
	private IRegion scope = null;

	/**
	 * As an offset argument, -1 and 0 both start a fresh search rather than continuing; -1 is also
	 * returned when nothing is found.
	 */
	private static final int FIND_RESET = -1;
	private static final int FIND_FROM_TOP = 0;

	/**
	 * コンストラクタ
	 */
	public DesignPageFindReplaceTarget() {
		super();
	}

	/**
	 * Equivalent to the no-argument constructor followed by setViewer.
	 */
	public DesignPageFindReplaceTarget(EditPartViewer viewer, HTMLSelectionMediator mediator, RangeManager rangeManager) {
		super();
		setViewer(viewer, mediator, rangeManager);
	}

	/**
	 * Searching needs a live mediator range; getSelection, getSelectionText and getLineSelection
	 * fall back to empty results when this is false.
	 */
	public boolean canPerformFind() {
		if (mediator == null || mediator.getRange() == null) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the source offset of the new selection, or -1 when nothing matches or the match
	 * cannot be selected. Offsets -1 and 0 restart from the scope boundary or the root; any other
	 * offset continues from that source position.
	 */
	public int findAndSelect(int offset, String findString, boolean searchForward, boolean caseSensitive, boolean wholeWord) {
		boolean reset = false;
		SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
		
		/* スコープ有効の場合 */
		EditPart startPart = null;
		EditPart endPart = null;
		// The scope edit parts are resolved on every call so the current viewer state is used.
		if (startScope != null && endScope != null) {
			startPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(startScope);
			endPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(endScope);
			finder.setScope(startPart, startOffset, endPart, endOffset);
		}

		if (offset == FIND_RESET || offset == FIND_FROM_TOP) {
			/* 最上部あるいは最終位置からの検索の場合 */
			if (!searchForward && offset == FIND_FROM_TOP) {
				return FIND_RESET;
			}
			if (searchForward && startPart != null) {
				rangeManager.setSelection(startPart, startOffset, startPart, startOffset);
				offset = getFlatModelOffset(startScope, startOffset);
			}
			else if (!searchForward && endPart != null) {
				rangeManager.setSelection(endPart, endOffset, endPart, endOffset);
				// One is subtracted here because the backward increment further down adds it back,
				// so the net start is exactly the scope end.
				offset = getFlatModelOffset(endScope, endOffset) - 1;
			}
			else {
				EditPart root = finder.getFindRoot(viewer);
				// The caret goes before the first root child for a forward search, or after the
				// last child (index equal to the child count) for a backward one.
				int start = (searchForward) ? 0 : root.getChildren().size();
				rangeManager.setSelection(root, start, root, start);
				reset = true;
			}
		}
		else {
			/* 検索継続の場合 */
			reset = validateSelection();
		}
		// Every backward offset is moved one character later before it is mapped to a node.
		if (!searchForward) offset++;
		// The search string and, further down, each sentence text are both lowercased, so the
		// comparison ignores case.
		if (caseSensitive == false) findString = findString.toLowerCase();

		/* 検索開始 */
		SentenceEditParts sentence = null;
		int index = 0;
		Object findObject = null;
		if (reset) {
			findObject = getFindObject(finder, searchForward);
		}
		else {
			findObject = getFindObject(finder, searchForward, offset);
		}
		// Each position yields at most one sentence; the loop stops at the first sentence holding
		// an acceptable match.
		for (; findObject != null; findObject = finder.getNextPosition(findObject)) {
			SentenceEditParts sen = finder.getSentence(findObject);

			if (sen != null && sen.isValid()) {
				String text = sen.toString();
				if (caseSensitive == false) text = text.toLowerCase();
				boolean found = false;
				// Forward scans go from the first occurrence onward, backward scans from the last
				// one back. For text "abcabc" and "bc", forward tries index 1 then 4, backward
				// tries 4 then 1, and the first index that passes the whole-word test wins.
				for (int i = (searchForward) ? text.indexOf(findString) : text.lastIndexOf(findString); i >= 0; i = (searchForward) ? text.indexOf(findString, i + 1) : text.lastIndexOf(findString, i - 1)) {
					if (!wholeWord || sen.isWholeWord(i, i + findString.length())) {
						sentence = sen;
						index = i;
						found = true;
						break;
					}
				}
				if (found) break;
			}
		}

		// Forward searches report the lower end of the new selection, backward searches the upper
		// end.
		if (sentence != null && sentence.select(rangeManager, index, index + findString.length())) {
			return getCurrentOffset(searchForward);
		}
		else {
			return FIND_RESET;
		}
	}

	/**
	 * 選択範囲のソースドキュメント上のオフセット値を返す。
	 */
	public Point getSelection() {
		// The range may run backward; the smaller offset becomes x and the distance becomes y, so
		// start 40 and end 25 give (25, 15).
		if (canPerformFind()) {
			Range range = mediator.getRange();
			int start = getFlatModelOffset((IDOMNode)range.getStartContainer(), range.getStartOffset());
			int end = getFlatModelOffset((IDOMNode)range.getEndContainer(), range.getEndOffset());
			if (start <= end) {
				return new Point(start, end - start);
			}
			else {
				return new Point(end, start - end);
			}
		}
		else {
			return new Point(0, 0);
		}
	}

	/**
	 * 選択範囲のテキストを返す。
	 */
	public String getSelectionText() {
		// Orders the two range ends by source offset, then returns the text of the first valid
		// sentence between them. Returns null when either end has no active edit part, and an
		// empty string when finding is impossible or no valid sentence exists.
		if (canPerformFind()) {
			boolean normalized = isRangeNormalized();

			EditPart start = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(normalized ? mediator.getRange().getStartContainer() : mediator.getRange().getEndContainer());
			EditPart end = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(normalized ? mediator.getRange().getEndContainer() : mediator.getRange().getStartContainer());
			if (start == null || end == null) return null;

			int startOffset = normalized ? mediator.getRange().getStartOffset() : mediator.getRange().getEndOffset();
			int endOffset = normalized ? mediator.getRange().getEndOffset() : mediator.getRange().getStartOffset();

			SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
			Object findObject;
			for (findObject = finder.getStartPosition(start, startOffset, end, endOffset, true); findObject != null; findObject = finder.getNextPosition(findObject)) {
				SentenceEditParts sen = finder.getSentence(findObject);

				if (sen != null && sen.isValid()) {
					return sen.toString();
				}
			}
		}
		return new String("");
	}

	public boolean isEditable() {
		return true;
	}

	/**
	 * メディエータ上の範囲に於ける、始点Nodeと終点Nodeとの順序関係を返す。
	 */
	protected boolean isRangeNormalized() {
		// Equal offsets, as in a collapsed caret, count as normalized.
		if (getFlatModelOffset((IDOMNode)mediator.getRange().getStartContainer(), mediator.getRange().getStartOffset()) <= getFlatModelOffset((IDOMNode)mediator.getRange().getEndContainer(), mediator.getRange().getEndOffset())) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * メディエータの範囲をもとにした、検索を開始・継続するオブジェクトを返す。
	 */
	protected Object getFindObject(SentenceEditPartsFinder finder, boolean searchForward) {
		// A forward search continues from the later end of the selection and a backward one from
		// the earlier end, so the selected text is not scanned again.
		boolean normalized = isRangeNormalized();
		IDOMNode startNode;
		int startOffset;
		Range range = mediator.getRange();
		if (searchForward) {
			startNode = (normalized) ? (IDOMNode)range.getEndContainer() : (IDOMNode)range.getStartContainer();
			startOffset = (normalized) ? range.getEndOffset() : range.getStartOffset();
		} else {
			startNode = (normalized) ? (IDOMNode)range.getStartContainer() : (IDOMNode)range.getEndContainer();
			startOffset = (normalized) ? range.getStartOffset() : range.getEndOffset();
		}
		return finder.getStartPosition(((HTMLGraphicalViewer)viewer).getActiveEditPartFor(startNode), startOffset, searchForward);

	}
	/**
	 * ソースドキュメント上のオフセット値をもとにした、検索を開始・継続するオブジェクトを返す。
	 */
	protected Object getFindObject(SentenceEditPartsFinder finder, boolean searchForward, int offset) {
		// Returns null when the root part, its node, the model, or the region at the offset is
		// missing or not a DOM node.
		NodeEditPart rootPart = (NodeEditPart)finder.getFindRoot(viewer);
		if (rootPart == null)
			return null;
		IDOMNode root = (IDOMNode)rootPart.getNode();
		if (root == null)
			return null;

		IDOMDocument doc = (IDOMDocument)((root.getNodeType() == Node.DOCUMENT_NODE) ? (Document)root : root.getOwnerDocument());
		IDOMModel model = doc.getModel();
		if (model == null)
			return null;

		IndexedRegion node = model.getIndexedRegion(offset);
		if (!(node instanceof IDOMNode))
			return null;
		IDOMNode startNode = (IDOMNode)node;
		// The indexed region may be an element that covers the offset; getStartNode narrows it to
		// a child nearer the offset.
		if (startNode.hasChildNodes()) {
			startNode = getStartNode(startNode, offset);
		}

		// The offset becomes relative to the node's start; a source offset of 120 inside a text
		// node starting at 100 gives 20.
		int startOffset = offset - startNode.getStartOffset();

		return finder.getStartPosition(((HTMLGraphicalViewer)viewer).getActiveEditPartFor(startNode), startOffset, searchForward);
	}

	/**
	 * Scans children from last to first. It returns the first child found that ends before the
	 * offset, or descends into the child that starts at or before it. For children spanning 10–20
	 * and 20–35, offset 25 descends into the second child and offset 40 returns it directly. The
	 * node itself is returned when no child starts at or before the offset.
	 */
	protected IDOMNode getStartNode(IDOMNode node, int offset) {
		IDOMNode child = (IDOMNode)node.getLastChild();
		for ( ; child != null ; child = (IDOMNode)child.getPreviousSibling()) {
			// 子ノードの終端がoffsetよりも小さい場合、その子ノードが対象
			if (offset > child.getEndOffset()) return child;
			else if (child.getStartOffset() <= offset) 
				return child.hasChildNodes() ? getStartNode(child, offset) : child;
		}
		return node;
	}
	/**
	 * 範囲選択の始点。もしくは終点でsearchForwardによりソースドキュメント上のオフセット値を返す。
	 */
	protected int getCurrentOffset(boolean searchForward) {
		Range range = mediator.getRange();
		int start = getFlatModelOffset((IDOMNode)range.getStartContainer(), range.getStartOffset());
		int end = getFlatModelOffset((IDOMNode)range.getEndContainer(), range.getEndOffset());

		return (searchForward) ? Math.min(start, end) : Math.max(start, end);
	}

	/**
	 * 引数からソースドキュメント上のオフセット値を返す。
	 */
	protected int getFlatModelOffset(IDOMNode node, int offset) {
		// Index 0 maps to the node's own start offset. For a node with children the index counts
		// children: an index equal to the child count maps to the node's end offset, any other
		// index maps to that child's start. For a childless node it counts characters, so a text
		// node at 100 with index 7 gives 107. A null node gives 0.
		int flatModelOffset = 0;
		if (node == null) return flatModelOffset;

		if (offset == 0) {
			flatModelOffset = node.getStartOffset();
		}
		else {
			NodeList children = node.getChildNodes();
			if (children != null && children.getLength() > 0) {
				if (offset == children.getLength()) {
					flatModelOffset = node.getEndOffset();
				}
				else {
					IDOMNode n = (IDOMNode)children.item(offset);
					flatModelOffset = n.getStartOffset();
				}
			}
			else {
				flatModelOffset = node.getStartOffset() + offset;
			}
		}
		return flatModelOffset;
	}
	/**
	 * When no indexed region covers the offset, it retries one character earlier, so an offset
	 * just past the last region still maps to a node.
	 */
	protected IDOMNode getNodeFromSourceOffset(SentenceEditPartsFinder finder, int offset) {
		IDOMNode root = (IDOMNode)((NodeEditPart)finder.getFindRoot(viewer)).getNode();
		if (root == null)
			return null;
		IDOMDocument doc = (IDOMDocument)((root.getNodeType() == Node.DOCUMENT_NODE) ? (Document)root : root.getOwnerDocument());
		
		IDOMModel model = doc.getModel();
		IDOMNode node = (IDOMNode)model.getIndexedRegion(offset);
		if (node == null) node = (IDOMNode)model.getIndexedRegion(offset - 1);
		return node;
	}
	/**
	 * Runs the replacement as a command in the active HTML edit domain; nothing happens when there
	 * is no domain or the command cannot execute.
	 */
	public void replaceSelection(String text) {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		ReplaceStringCommand command = new ReplaceStringCommand(text, true);
		if (domain != null && command.canExecute()) {
			domain.execCommand(command);
		}
	}
	public void setViewer(EditPartViewer viewer, HTMLSelectionMediator mediator, RangeManager rangeManager) {
		this.mediator = mediator;
		this.rangeManager = rangeManager;
		this.viewer = viewer;
	}
	/**
	 * Returns false when both range containers still have active edit parts, so the search
	 * continues from the current selection. Otherwise it collapses the selection to the start of
	 * the find root and returns true so the search restarts there. It also returns false when no
	 * root exists.
	 */
	protected boolean validateSelection() {
		EditPart startPart = null;
		EditPart endPart = null;
		Node startNode = mediator.getRange().getStartContainer();
		Node endNode = mediator.getRange().getEndContainer();
		if (startNode != null && endNode != null) {
			startPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(startNode);
			endPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(endNode);
			if (startPart != null && endPart != null) {
				return false;
			}
		}

		SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
		EditPart root = finder.getFindRoot(viewer);
		if (root != null) {
			rangeManager.setSelection(root, 0, root, 0);
			return true;
		}
		return false;
	}
	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#beginSession()
	 */
	public void beginSession() {
		/* 不要な処理である。 */
	}

	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#endSession()
	 */
	public void endSession() {
		/* 不要な処理である。 */
	}

	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#getLineSelection()
	 */
	public Point getLineSelection() {
		// Widens the current selection to whole lines. The start is walked back with getLineStart
		// and the end forward with getLineEnd, and the result is reported as (offset, length) like
		// getSelection.
		if (canPerformFind()) {
			Range range = mediator.getRange();
			// start node
			EditPart part = null;
			IDOMNode startNode = (IDOMNode)range.getStartContainer();
			int startOffset = range.getStartOffset();
			EditPart startPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(startNode);
			part = getLineStart(startPart, startOffset, startPart);
			// The line start may lie in another part, whose node then becomes the start container.
			if (startPart != part) {
				startNode = (IDOMNode)((NodeEditPart) part).getNode();
			}
			// For an inline start part the line begins at the start of that node, so its index is
			// reset to 0.
			if (!PartAnalyzer.isBlock(part)) {
				startOffset = 0;
			}
			// end node
			IDOMNode endNode = (IDOMNode)range.getEndContainer();
			int endOffset = range.getEndOffset();
			EditPart endPart = ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(endNode);
			part = getLineEnd(endPart, endOffset, endPart);
			if (endPart != part) {
				endNode = (IDOMNode)((NodeEditPart) part).getNode();
			}
			// A text end node is taken to its full length; a non-block element is taken past its
			// last child, so the whole node is included.
			if (endNode.getNodeType() == IDOMNode.TEXT_NODE) {
				endOffset = (((Text) endNode).getLength());
			} else {
				if (!PartAnalyzer.isBlock(part)) {
					endOffset = endNode.getChildNodes().getLength();
				}
			}

			int start = getFlatModelOffset(startNode, startOffset);
			int end = getFlatModelOffset(endNode, endOffset);
			if (start <= end) {
				return new Point(start, end - start);
			}
			else {
				return new Point(end, start - end);
			}
		}
		else {
			return new Point(0, 0);
		}
	}

	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#getScope()
	 */
	public IRegion getScope() {
		return scope;
	}

	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#setReplaceAllMode(boolean)
	 */
	public void setReplaceAllMode(boolean replaceAll) {
		/* 不要な処理である。 */
	}

	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#setScope(org.eclipse.jface.text.IRegion)
	 */
	public void setScope(IRegion scope) {
		// All bounds are cleared first, so a null scope removes any earlier scope.
		startScope = null;
		endScope = null;
		startOffset = 0;
		endOffset = 0;
		this.scope = scope;
		if (scope != null) {
			SentenceEditPartsFinder finder = new SentenceEditPartsFinder();
			EditPart root = finder.getFindRoot(viewer);

			// max is the root node's end offset, or -1 without a root. A scope that starts at or
			// past max is pinned after the root's last child.
			int max = (root != null) ? ((IDOMNode)((NodeEditPart) root).getNode()).getEndOffset() : -1;
			if (max <= scope.getOffset()) {
				startScope = (IDOMNode)((NodeEditPart) root).getNode();
				startOffset = startScope.getChildNodes().getLength();
			}
			else {
				// Otherwise the start offset becomes relative to the node found for the scope
				// start.
				startScope = getNodeFromSourceOffset(finder, scope.getOffset());
				if (startScope != null) {
					if (startScope.hasChildNodes()) {
						startScope = getStartNode(startScope, startScope.getStartOffset());
					}
					startOffset = scope.getOffset() - startScope.getStartOffset();
				}
			}

			// The scope end (offset plus length) is handled in the same way as the start.
			if (max <= scope.getOffset() + scope.getLength()) {
				endScope = (IDOMNode)((NodeEditPart) root).getNode();
				endOffset = endScope.getChildNodes().getLength();
			}
			else {
				endScope = getNodeFromSourceOffset(finder, scope.getOffset() + scope.getLength());
				if (endScope != null) {
					if (endScope.hasChildNodes()) {
						endScope = getStartNode(endScope, scope.getOffset() + scope.getLength());
					}
					endOffset = scope.getOffset() + scope.getLength() - endScope.getStartOffset();
				}
			}
		}
	}

	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#setScopeHighlightColor(org.eclipse.swt.graphics.Color)
	 */
	public void setScopeHighlightColor(Color color) {
		/* 不要な処理である。 */
	}

	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension#setSelection(int, int)
	 */
	public void setSelection(int offset, int length) {
		// Converts a source offset and length into node-relative positions for each end. An offset
		// of 105 with length 10, inside a text node spanning 100–130, becomes (text, 5) to (text,
		// 15). An end whose node is not found passes a null part and index 0.
		SentenceEditPartsFinder finder = new SentenceEditPartsFinder();

		int startOffset = 0;
		int endOffset = 0;

		IDOMNode startNode = getNodeFromSourceOffset(finder, offset);
		if (startNode != null) {
			if (startNode.hasChildNodes()) {
				startNode = getStartNode(startNode, offset);
			}
			startOffset = offset - startNode.getStartOffset();
		}
		IDOMNode endNode = getNodeFromSourceOffset(finder, offset + length);
		if (endNode != null) {
			if (endNode.hasChildNodes()) {
				endNode = getStartNode(endNode, offset + length);
			}
			endOffset = offset + length - endNode.getStartOffset();
		}
		EditPart startPart = (startNode != null) ? ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(startNode) : null;
		EditPart endPart = (endNode != null) ? ((HTMLGraphicalViewer)viewer).getActiveEditPartFor(endNode) : null;
		rangeManager.setSelection(startPart, startOffset, endPart, endOffset);
	}

	/**
	 * 指定のEditPartより、手前のLine開始部分を探索する。
	 * 
	 * @param part
	 *            開始行を取得するEditPart
	 * @param offset
	 *            開始行を取得するindex
	 * @param candidate
	 *            開始行のデフォルト値
	 * @return 開始行のEditPart
	 */
	private EditPart getLineStart(EditPart part, int offset, EditPart candidate) {
		// A leaf part is its own line start when it is a block, or an inline first child of a
		// block. Otherwise the search climbs to the parent at the leaf's index. Inside a part,
		// siblings before the index are scanned backward until a block or line break is hit. An
		// inline child whose own line start is its first child lies wholly on the line, so the
		// scan moves past it; any other result means the line starts inside it. A non-block part
		// then climbs to its parent.
		List children = part.getChildren();
		if (children == null || children.isEmpty()) {
			if (PartAnalyzer.isBlock(part)) {
				return part;
			}
			else {
				int off = RangeValidator.getPartOffset(part);
				EditPart parent = part.getParent();
				// 子ノードを持たない場合、自身をLine開始部分とするかを判断する。
				if (off == 0 && PartAnalyzer.isBlock(parent)) {
					return part;
				}
				else {
					return getLineStart(parent, off, part);
				}
			}
		}

		EditPart target = candidate;
		// The part at the index is the default start unless it is itself a block or a line break.
		if (offset < children.size()) {
			target = (EditPart)children.get(offset);
			if (PartAnalyzer.isBlock(target) ||
				PartAnalyzer.isLineBreak(target)) {
				target = candidate;
			}
		}
		for (int i = offset - 1; i >= 0; i--) {
			EditPart child = (EditPart)children.get(i);
			if (PartAnalyzer.isBlock(child) ||
				PartAnalyzer.isLineBreak(child)) {
				return target;
			}
			int len = child.getChildren().size();
			if (len > 0) {
				EditPart p = getLineStart(child, len, target);
				if (p == child.getChildren().get(0)) {
					target = child;
					continue;
				}
				else {
					// 子ノードの途中で行が始まる
					return p;
				}
			}
			target = child;
		}

		return (PartAnalyzer.isBlock(part) ? target : getLineStart(part.getParent(), RangeValidator.getPartOffset(part), part));
	}

	/**
	 * 指定のEditPartより、後方のLine終了部分を探索する。
	 * 
	 * @param part
	 *            終了行を取得するEditPart
	 * @param offset
	 *            終了行を取得するindex
	 * @param candidate
	 *            終了行のデフォルト値
	 * @return 終了行のEditPart
	 */
	private EditPart getLineEnd(EditPart part, int offset, EditPart candidate) {
		// Mirror of getLineStart going forward. A leaf is its own line end when it is a block, or
		// an inline last child of a block. Inside a part, siblings from the index on are scanned
		// until a block or line break. An inline child whose own line end is its last child is
		// passed over whole. A non-block part climbs to its parent at its own index plus one.
		List children = part.getChildren();
		if (children == null || children.isEmpty()) {
			if (PartAnalyzer.isBlock(part)) {
				return part;
			}
			else {
				int off = RangeValidator.getPartOffset(part);
				EditPart parent = part.getParent();
				// 子ノードを持たない場合、自身をLine終了部分とするかを判断する。
				if (off == (parent.getChildren().size() - 1) && PartAnalyzer.isBlock(parent)) {
					return part;
				}
				else {
					return getLineEnd(parent, off + 1, part);
				}
			}
		}

		EditPart target = candidate;
		// The part just before the index is the default end unless it is a block or a line break.
		if (offset > 0) {
			target = (EditPart)children.get(offset - 1);
			if (PartAnalyzer.isBlock(target) ||
				PartAnalyzer.isLineBreak(target)) {
				target = candidate;
			}
		}
		for (int i = offset; i < children.size(); i++) {
			EditPart child = (EditPart)children.get(i);

			if (PartAnalyzer.isBlock(child) ||
				PartAnalyzer.isLineBreak(child)) {
				// BlockかBRの手前が行末となる
				return target;
			}
			int len = child.getChildren().size();
			if (len > 0) {
				EditPart p = getLineEnd(child, 0, target);
				if (p == child.getChildren().get(len - 1)) {
					target = child;
					continue;
				}
				else {
					return p;
				}
			}
			target = child;
		}

		return (PartAnalyzer.isBlock(part) ? target : getLineEnd(part.getParent(), RangeValidator.getPartOffset(part) + 1, part));
	}

	/**
	 * @see org.eclipse.jface.text.IFindReplaceTargetExtension2#validateTargetState()
	 */
	public boolean validateTargetState() {
		// With no active domain, or one without the extension, the target counts as valid.
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain instanceof HTMLCommandTargetExtension) {
			return ((HTMLCommandTargetExtension)domain).validateModelState(domain.getActiveModel());
		}
		return true;
	}
}
