package com.ibm.etools.webedit.common.commands.utils;

import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.extension.DesignTimeTagUtil;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.internal.document.NodeListImpl;

import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class CommandTreeManipulator {
  private Range range = null;

  static private final String sequence[] = {"TITLE", "ISINDEX", "BASE"}; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
  static private final String style_sequence[] = {"LINK", "STYLE"}; //$NON-NLS-2$ //$NON-NLS-1$
  static private final String GENERATOR = "GENERATOR"; //$NON-NLS-1$
  static private final String CONTENT_TYPE = "CONTENT-TYPE"; //$NON-NLS-1$

  // internal support
  class NodeRegion {
    private Node start;
    private Node end;

    public NodeRegion() {
    }

    public NodeRegion(Node s, Node e) {
      super();
      start = s;
      end = e;
    }

    public Node getStart() {
      return start;
    }

    public Node getEnd() {
      return end;
    }

    public void appendNode(Node n) {
      if (start == null)
        start = n;
      end = n;
    }

    public boolean isEmpty() {
      return start == null;
    }

    public void setEmpty() {
      start = end = null;
    }

    public boolean isStart(Node n) {
      return start == n;
    }

    public boolean isEnd(Node n) {
      return end == n;
    }

    public Node getPrev() {
      EditModelQuery editQuery = EditQueryUtil.getEditQuery(getStart());

      if (editQuery == null)
        return null;

      Node prev = getStart().getPreviousSibling();
      while (prev != null && prev.getNodeType() == Node.TEXT_NODE && editQuery.isEmptyText((Text) prev))
        prev = prev.getPreviousSibling();
      return prev;
    }

    public Node getNext() {
      EditModelQuery editQuery = EditQueryUtil.getEditQuery(getStart());

      if (editQuery == null)
        return null;

      Node next = getEnd().getNextSibling();
      while (next != null && next.getNodeType() == Node.TEXT_NODE && editQuery.isEmptyText((Text) next))
        next = next.getNextSibling();
      return next;
    }

    public String toString() {
      return new StringBuffer("START : ").append(start != null ? start.toString() : "null").append("\nEND   : ").append(end != null ? end.toString() : "null").toString();
    }
  }

  public CommandTreeManipulator(Range range) {
    super();
    this.range = range;
  }

  /**
   * Tells whether the nearest ancestor-or-self, which is not a comment tag,
   * is a render root.
   *
   * @return boolean
   */
  private boolean isParentBody(Node n) {
    EditModelQuery editQuery = EditQueryUtil.getEditQuery(n);

    if (editQuery == null)
      return false;

    Node parent = n;
    while (parent != null && parent.getNodeType() == Node.ELEMENT_NODE && ((XMLElement) parent).isCommentTag())
      parent = parent.getParentNode();
    return editQuery.isRenderRoot(parent);
  }

  /**
   * Collects the nodes along the selection, which the parent cannot contain
   * (reject), and the nodes, which stay within the parent (accept). Returns
   * the node to continue from.
   */
  private Node determineNodeRegion(NodeRegion reject, NodeRegion accept, NodeRegion entire, Node node, Node parent) {
    EditModelQuery editQuery = EditQueryUtil.getEditQuery(entire.getStart());

    if (editQuery == null)
      return null;

    boolean isParentBody = isParentBody(parent);

    while (node != null) {
      /**
       * We have to insert paragraph, if the text portion has to be changed,
       * but text is not the first child.
       *
       */
      boolean insertPara = false;
      boolean adaptable = editQuery.canContain(parent, node);
      if (!adaptable && !editQuery.isExcluded(parent, node)) {
        // We have an additional case: when new node is allowed
        // inside paragraph, but the paragraph is not allowed at current level.
        // In such case we'll move it to some nested container.
        Document doc = getSafeDocument(parent);
        Element wrap = (doc != null) ? doc.createElement("P") : null; //$NON-NLS-1$

        // The temporary P is never attached to the tree. It exists only so canContain can be asked
        // whether a paragraph would fit between the parent and the node.
        insertPara = editQuery.canContain(wrap, node) && editQuery.canContain(parent, wrap);
      }

      // Text that is only whitespace, seen after a rejected node, is grouped with the rejected run
      // so it moves up with it and is not left stranded.
      if (!adaptable && !insertPara || ((node.getNodeType() == Node.TEXT_NODE) && !reject.isEmpty() && editQuery.isEmptyText((Text) node))) {
        // Has to be promoted, if the list of the nodes to be promoted is not empty or,
        // in case of the text node, the list of the nodes, which should be rejected,
        // already are set.
        if (!accept.isEmpty()) {
          // When a rejected node follows accepted ones, the run is cut here. Returning the
          // previous sibling lets the caller's next pass start right after the accepted run. When
          // nothing has been rejected yet, the caller resumes at this node.
          node = reject.isEmpty() ? node : node.getPreviousSibling();
          break;
        }
        reject.appendNode(node);
      } else if (isParentBody || insertPara) {
        if (!reject.isEmpty()) {
          node = accept.isEmpty() ? node : node.getPreviousSibling();
          break;
        }
        accept.appendNode(node);
      }
      // The walk stops after the region's last node even when further siblings exist, so nodes
      // outside the region are never classified.
      node = entire.isEnd(node) ? null : node.getNextSibling();
    }
    return node;
  }

  /**
   * Inserts as much paragraph tags as needed within given region.
   */
  private void adaptParagraph(NodeRegion region, boolean isParentBody) {
    EditModelQuery editQuery = EditQueryUtil.getEditQuery(region.getStart());

    if (editQuery == null)
      return;

    Document doc = getSafeDocument(region.getStart());
    Element para = null; // current paragraph. Paragraph is created on-the-fly.
    Element wrap = (doc != null) ? doc.createElement("P") : null; //$NON-NLS-1$
    Node node = (wrap != null) ? region.getStart() : null;
    Node next;

    for (; node != null; node = next) {
      boolean paraStart = true; // we insert paragraph, when the condition is true
      next = node.getNextSibling();

      // A node the paragraph cannot hold, or one that belongs directly in the body while no
      // paragraph is open, ends the current paragraph run.
      if (!editQuery.canContain(wrap, node) || (para == null && isParentBody && editQuery.loveBody(node))) {
        paraStart = false;
      } else if (node.getNodeType() == Node.TEXT_NODE && editQuery.isEmptyText((Text) node)) {
        // Empty text after paragraph start would be used for paragraph
        // content if the first sibling element is block.
        paraStart = (para != null);
      } else {
        Node prev = node.getPreviousSibling();

        if (prev != null) {
          // A non-empty text before the node means an earlier pass already handled this run, so no
          // paragraph is opened here.
          if (prev.getNodeType() == Node.TEXT_NODE && !editQuery.isEmptyText((Text) prev))
            break; // if there's a text -> promotion has been already done
          if (para == null && isParentBody) {
            if (!editQuery.loveBody(prev) && editQuery.canContain(wrap, prev))
              break;
          }
        }
        paraStart = true;
      }

      if (paraStart) {
        // Range boundaries that point at the node's container are recorded before the node is
        // moved, and reapplied afterwards relative to the moved node, so the selection follows it
        // into the new paragraph.
        boolean isRangeStart = CommandRangeUtil.isContainerAfter(node, range, true);
        boolean isRangeStartBefore = isRangeStart ? false : CommandRangeUtil.isContainerBefore(node, range, true);
        boolean isRangeEnd = CommandRangeUtil.isContainerAfter(node, range, false);
        boolean isRangeEndBefore = isRangeEnd ? false : CommandRangeUtil.isContainerBefore(node, range, false);

        if (para == null) {
          // Consecutive wrappable nodes share one paragraph. The paragraph is created only when a
          // run starts and is inserted where the run's first node stood.
          para = (Element) wrap.cloneNode(false);
          node.getParentNode().insertBefore(para, node);
        }
        // RemoveTag is used instead of plain removeChild, presumably so that the range is adjusted
        // for the removal.
        node = new RemoveTag(range, true).removeNode(node);
        para.appendChild(node);

        if (isRangeStart)
          range.setStartAfter(node);
        else if (isRangeStartBefore)
          range.setStartBefore(node);
        if (isRangeEnd)
          range.setEndAfter(node);
        else if (isRangeEndBefore)
          range.setEndBefore(node);
      } else {
        para = null; // reset var for next paragraph
      }
      if (region.isEnd(node))
        break;
    }
  }

  /**
   * Moves the doc-level markup (<BODY>,<HTML>, <HEAD>) up the tree (on
   * top-most level).
   */
  private NodeRegion moveToDocLevelMarkup(NodeRegion region) {
    EditModelQuery editQuery = EditQueryUtil.getEditQuery(region.getStart());

    if (editQuery == null)
      //we have nothing to do
      return region;

    // Index 0 holds the first node still left in the region after doc-level markup has been moved
    // out; it becomes the start of the returned region. A null start yields an empty region.
    Node[] startAndEnd = { region.getStart(), region.getStart() };
    Node node = startAndEnd[0];
    Document doc = getSafeDocument(node);
    Node next;

    do {
      next = node.getNextSibling();
      Element html = doc.createElement("HTML"); //$NON-NLS-1$
      Element head = doc.createElement("HEAD"); //$NON-NLS-1$
      Element body = doc.createElement("BODY"); //$NON-NLS-1$

      Node htmlNode = editQuery.getHtmlCorrespondentNode(doc, false);
      Node headNode = editQuery.getHeadCorrespondentNode(doc, false);
      Element bodyNode = editQuery.getBodyElement(doc, false);

      // Nodes that HTML can hold but BODY cannot are placed before the HTML element. Nodes that
      // HEAD can hold but BODY cannot go into the head.
      if (editQuery.canContain(html, node) && !editQuery.canContain(body, node)) {
        node = new RemoveTag(range, true).removeNode(node);
        if (htmlNode == null)
          htmlNode = editQuery.getHtmlCorrespondentNode(doc, true);
        moveToBeforeHtml(htmlNode, node, false);
        startAndEnd[0] = (!region.isEnd(node)) ? next : null;
      } else if (editQuery.canContain(head, node) && !editQuery.canContain(body, node)) {
        node = new RemoveTag(range).removeNode(node);
        if (headNode == null)
          headNode = editQuery.getHeadCorrespondentNode(doc, true);
        moveToHead(headNode, node, false);
        startAndEnd[0] = (!region.isEnd(node)) ? next : null;
      } else if (node.getNodeType() == Node.ELEMENT_NODE && editQuery.isHeadCorrespondent(node)) {
        if (headNode == null)
          headNode = editQuery.getHeadCorrespondentNode(doc, true);
        // Only the head element's children are moved into the real head; the head element itself
        // is then removed.
        moveToHead(headNode, node.getFirstChild(), node.getLastChild(), true);
        node = new RemoveTag(range, true).removeNode(node);
        startAndEnd[0] = (!region.isEnd(node)) ? next : null;
      } else if (bodyNode != null && node.getNodeType() == Node.ELEMENT_NODE && editQuery.isRenderRoot(node)) {
        // Must set the attributes, such as bgcolor, text color, background...
        for (int i = 0; i < CommandConstants.BODY_TEXT_ATTRIBUTES.length; ++i) {
          Attr attr = ((Element) node).getAttributeNode(CommandConstants.BODY_TEXT_ATTRIBUTES[i]);
          if (attr != null)
            bodyNode.setAttribute(attr.getNodeName(), attr.getNodeValue());
        }

        node = new RemoveTag(range, true).removeNode(node);
        startAndEnd[0] = (!region.isEnd(node)) ? next : null;
      }

      // "node" here is the node returned by the removal. If it is the region's end, the loop
      // stops.
      if (region.isEnd(node)) {
        return new NodeRegion(startAndEnd[0], (startAndEnd[0] != null) ? region.getEnd() : null);
      }

      node = next;

    } while (true);
  }

  /**
   * Promotes the nodes from start to end up the tree, to the levels where
   * their parents can contain them.
   *
   * @param boundary
   *            The node up to which the nodes may be promoted.
   * @param moveToDocLevels
   *            Move the doc-level markup such as &lt;HEAD&gt;
   *            &lt;BODY&gt;etc. onto the top-most level (level of
   *            &lt;HTML&gt;).
   * @return always <code>null</code>.
   */
  public Node promote(Node start, Node end, Node boundary, boolean moveToDocLevels) {
    return promote(new NodeRegion(start, end), boundary, moveToDocLevels);
  }

  /**
   * Works one tree level at a time. At each level the children are split into runs that the parent
   * accepts and runs it rejects; the rejected runs are moved up next to the parent. The method
   * always returns null.
   */
  private Node promote(NodeRegion region, Node boundary, boolean moveToDocLevels) {
    if (region == null || region.isEmpty())
      return null;

    EditModelQuery editQuery = EditQueryUtil.getEditQuery(region.getStart());

    if (editQuery == null)
      return null;

    Node node = region.getStart();
    Node parent = node.getParentNode();

    // Node ranges
    NodeRegion reject = null;
    NodeRegion accept = null;

    // Each level is processed until the parent or the boundary is reached; the parent is then
    // replaced by its own parent.
    while (parent != null) {
      Node nextParent = parent.getParentNode();

      while (node != null) {
        // Traverse the childlist.
        reject = new NodeRegion();
        accept = new NodeRegion();
        node = determineNodeRegion(reject, accept, region, node, parent);

        /**
         * Paragraphs should be normalized on each level, because they can't
         * be promoted.
         */
        if (!accept.isEmpty()) {
          adaptParagraph(accept, isParentBody(parent));
        }
        if (reject.isEmpty()) {
          // Nothing to promote.
          continue;
        }

        if (moveToDocLevels)
          reject = moveToDocLevelMarkup(reject);
        if (reject.isEmpty())
          continue;

        // The parent cannot be split, or it has no parent above it. In that case each rejected
        // child is wrapped in place with adapter elements instead of being moved up.
        if (!editQuery.isSplitableNode(parent) || nextParent == null) {
          // The parent can't be split: adapt the nodes at the current level.
          Node adapted = null;
          Node next_node;
          for (Node child = reject.getStart(); child != null; child = next_node) {
            next_node = child.getNextSibling();
            boolean isRangeStart = false;
            boolean isRangeStartBefore = false;
            boolean isRangeEnd = false;
            boolean isRangeEndBefore = false;

            // Range adjustments are limited at the run's ends: the last child never moves the
            // range after itself, and the first child never moves it before itself.
            if (!reject.isEnd(child)) {
              isRangeStart = CommandRangeUtil.isContainerAfter(child, range, true);
              isRangeEnd = CommandRangeUtil.isContainerAfter(child, range, false);
            }
            if (!reject.isStart(child)) {
              isRangeStartBefore = isRangeStart ? false : CommandRangeUtil.isContainerBefore(child, range, true);
              isRangeEndBefore = isRangeEnd ? false : CommandRangeUtil.isContainerBefore(child, range, false);
            }

            adapted = adapt(child, range, adapted != null);

            if (isRangeStart)
              range.setStartAfter(child);
            else if (isRangeStartBefore)
              range.setStartBefore(child);
            if (isRangeEnd)
              range.setEndAfter(child);
            else if (isRangeEndBefore)
              range.setEndBefore(child);

            if (reject.isEnd(child))
              break;
          }
          // Once any child was adapted, or when there is no higher level, this run is finished at
          // the current level.
          if (nextParent == null || adapted != null)
            continue;
        }

        Node prev = reject.getPrev();
        Node next = reject.getNext();
        if (prev != null) {
          // 1. Detect, whether an upper level can contain the region
          boolean f_groupby_parent = false;
          // The region is split out of its parent only if some ancestor above the parent can
          // actually hold the region's first node.
          for (Node anchor_parent = nextParent; anchor_parent != null; anchor_parent = anchor_parent.getParentNode()) {
            if (editQuery.canContain(anchor_parent, reject.getStart())) {
              f_groupby_parent = true;
              break;
            }
          }

          Node grouped_node = null;
          if (next != null && f_groupby_parent && !editQuery.isLogicalElement(parent)) {
            // 2. Move the nodes following the region into a copy of the
            // parent, placed right after the parent.
            RemoveTag remover = new RemoveTag(range, true);

            // A shallow copy of the parent receives every sibling that follows the region. Placing
            // the region between the parent and this copy keeps document order.
            grouped_node = parent.cloneNode(false);
            Node insert_node;
            for (; next != null; next = insert_node) {
              insert_node = next.getNextSibling();
              grouped_node.appendChild(remover.removeNode(next));
            }

            if (editQuery.isEmptyNode(grouped_node)) {
              new RemoveTag(range).removeNode(grouped_node);
            } else {
              nextParent.insertBefore(grouped_node, parent.getNextSibling());
            }
          }
          // 3. Move the region between the parent and its copy.
          parent = moveRegionUp(reject, boundary, moveToDocLevels, parent, true, true);
          if (grouped_node != null)
            parent = grouped_node;
        } else {
          // With no preceding sibling, the region goes before the parent. The range is moved to
          // the region end only when nothing follows the region.
          parent = moveRegionUp(reject, boundary, moveToDocLevels, parent, false, next == null);
        }

        // normalize
        if (parent != null && isChildrenEmpty(parent)) {
          new RemoveTag(range).removeNode(parent);
        }
      }
      // Promotion stops at the boundary level. A null boundary lets it climb to the root.
      if (parent == boundary)
        break;

      // set variables and start next level
      parent = nextParent;
    }
    return null;
  }

  /**
   * Moves the region next to the anchor node and promotes it further.
   */
  private Node moveRegionUp(NodeRegion region, Node boundary, boolean moveToDocLevels, Node anchor_node, boolean before, boolean f_start_from_anchor) {
    EditModelQuery editQuery = EditQueryUtil.getEditQuery(region.getStart());

    if (editQuery == null)
      return anchor_node;

    // Move the range from node to new parent.
    RemoveTag remover = new RemoveTag(range, true);
    Node insert = region.getStart();
    Node start = insert;
    while (insert != null) {
      // If the range end container is the last node of the region
      // move the range end to be correct for post-move.
      boolean adjust_range = false;
      int adjust_range_offset = 0;

      if (region.isEnd(insert)) {
        // adjust_range_offset counts the region end and its preceding siblings, which equals the
        // child index just after the end. A collapsed range sitting exactly there must follow the
        // moved nodes.
        for (Node child = region.getEnd(); child != null; child = child.getPreviousSibling())
          ++adjust_range_offset;

        adjust_range = (range.getCollapsed() && range.getStartContainer() == anchor_node && adjust_range_offset == range.getStartOffset()) || (range.getStartContainer() == insert // segment start == segment end
        && insert.getNodeType() == Node.TEXT_NODE && editQuery.isEmptyText((Text) insert));
      }

      Node insert_node = insert.getNextSibling();
      // Remove node from current parent.
      insert = remover.removeNode(insert);

      // Add node to new parent.
      anchor_node.getParentNode().insertBefore(insert, before ? anchor_node.getNextSibling() : anchor_node);
      // Keep start pointing to the last moved node, which is not empty text.
      if (start == null || insert.getNodeType() != Node.TEXT_NODE || !editQuery.isEmptyText((Text) insert)) {
        start = insert;
      }

      if (region.isEnd(insert)) {
        // The collapsed range is put at the end of the last non-empty moved node: text length for
        // text, or child count for an element.
        if (f_start_from_anchor && adjust_range) {
          int offset = start.getNodeType() == Node.TEXT_NODE ? ((Text) start).getData().length() : start.getChildNodes().getLength();
          range.setStart(start, offset);
          range.setEnd(start, offset);
        }

        // An anchor emptied by the move is deleted, and null is returned in its place.
        if (isChildrenEmpty(anchor_node)) {
          new RemoveTag(range).removeNode(anchor_node);
          anchor_node = null;
        }
        // The moved region may still be invalid at its new level, so promotion continues from
        // there.
        promote(region, boundary, moveToDocLevels);
        break;
      }

      insert = insert_node;
    }
    return anchor_node;
  }

  /**
   * Tells whether or not node has children other than empty text.
   */
  private boolean isChildrenEmpty(Node node) {
    EditModelQuery editQuery = EditQueryUtil.getEditQuery(node);

    if (editQuery == null)
      return true;

    // Nodes that isBodyContentEmpty reports on are treated as non-empty, so they are never removed
    // as empty.
    if (DesignTimeTagUtil.isBodyContentEmpty(node))
      return false;
    Node child = node.getFirstChild();

    while (child != null) {
      if (child.getNodeType() != Node.TEXT_NODE || !editQuery.isEmptyText((Text) child)) {
        return false;
      }
      child = child.getNextSibling();
    }
    return true;
  }

  /**
   * Checks, whether or not the given node may be inserted in the given
   * container. Note that this method does <b>NOT </b> modifies either of the
   * nodes.
   *
   * @param newNode
   *            The node to add.
   * @param anchorNode
   *            anchorNode Anchor node.
   * @param offset
   *            If anchor node is text, it indicates the position within the
   *            test node. <br>
   *            In other case, it tells the index of the child node which
   *            current node should be inserted before.
   * @return boolean - true if the node insertion is allowed.
   */
  public final boolean canInsertNode(Node newNode, Node anchorNode, int offset) {
    if (anchorNode == null)
      return false;
    if (newNode == null)
      return false;

    // Check, whether the node or its copy may be inserted at current level.
    Document doc = null;
    if (anchorNode.getNodeType() == Node.DOCUMENT_NODE) {
      doc = (Document) anchorNode;
      EditModelQuery editQuery = EditQueryUtil.getEditQuery(doc);

      if (editQuery == null)
        return false;

      // A fragment that is not a body context is checked against a temporary HEAD element. If a
      // HEAD already exists, nothing may be inserted at document level.
      if (editQuery.isFragment(doc) && !"editingContextBody".equals(editQuery.getFragmentContext(doc))) { //$NON-NLS-1$
        NodeList headList = doc.getElementsByTagName(editQuery.getHeadElementName(doc));
        if (headList != null && headList.getLength() != 0) {
          return false;
        }

        anchorNode = doc.createElement(editQuery.getHeadElementName(doc));
      } else {
        NodeList bodyList = null;
        if (!editQuery.isFragment(doc))
          bodyList = editQuery.collectRenderRoots(doc);
        if (bodyList != null && bodyList.getLength() != 0) {
          return false;
        }
        // A document with render roots rejects insertion at its top. Otherwise a temporary BODY
        // stands in as the anchor for the containment checks.
        anchorNode = doc.createElement(editQuery.getBodyElementName(doc));
      }
    } else {
      doc = getSafeDocument(anchorNode);
    }

    if (doc == null)
      return false; // Can't even get the document

    // Search the adapters to decide, whether the node may be inserted in
    // certain hierarchy of the elements (that is, may adapters be created).
    EditModelQuery editQuery = EditQueryUtil.getEditQuery(doc);

    if (editQuery == null)
      return false;

    // The walk moves upward only through solid, empty or splittable containers. The first other
    // container decides, by checking whether adapter elements could bridge the gap.
    for (Node currentNode = anchorNode; currentNode != null;) {
      Node parent = currentNode.getParentNode();

      if (editQuery.canContain(currentNode, newNode))
        return true;

      if (editQuery.isExcluded(currentNode, newNode))
        return false;

      // Solid, empty or splitable nodes let the check go to the upper level.
      if (!editQuery.isSolidElement(currentNode) && !editQuery.isEmptyNode(currentNode) && !editQuery.isSplitableNode(currentNode))
        return canAdapt(newNode, currentNode);

      currentNode = parent;
    }
    // Reaching the root without a refusal counts as allowed.
    return true;
  }

  /**
   * Checks, whether it is possible to insert the node of the particular type
   * within current node tree.
   */
  private final boolean canAdapt(Node node, Node parent) {

    if (node == null || parent == null || parent.getNodeType() != Node.ELEMENT_NODE)
      return false;

    Document doc = getSafeDocument(node);
    if (doc == null)
      return false;

    EditModelQuery editQuery = EditQueryUtil.getEditQuery(doc);

    if (editQuery == null)
      return false;

    Element elem = null;

    String title = ((Element) parent).getTagName();
    Node tmp = parent;
    // Logical elements are skipped, so adapters are chosen for the nearest non-logical ancestor.
    while (tmp != null && editQuery.isLogicalElement(tmp)) {
      tmp = tmp.getParentNode();
      if (null != tmp && tmp.getNodeType() == Node.ELEMENT_NODE) {
        title = ((Element) tmp).getTagName();
      } else
        break;
    }

    // Check the child adapters of the container.
    for (String adapterName = editQuery.getAdaptChild(title); adapterName != null; adapterName = editQuery.getAdaptChild(adapterName)) {
      elem = doc.createElement(adapterName);

      if (editQuery.canContain(elem, node))
        return true;
    }

    // Check the performed adaptions of the node itself.
    String adapterName = null;
    if (node.getNodeType() == Node.ELEMENT_NODE)
      adapterName = editQuery.getAdaptParent(((Element) node).getTagName());

    // look to see if node can be wrapped in a <P>;
    // if it can, then use that as the adapter instead
    // of <BODY>
    if (adapterName == null && editQuery.isRenderRoot(tmp)) {
      if (!editQuery.loveBody(node)) {
        Element pelem = doc.createElement("P"); //$NON-NLS-1$

        if (!editQuery.canContain(parent, node) && editQuery.canContain(parent, pelem) && editQuery.canContain(pelem, node)) {
          adapterName = "P"; //$NON-NLS-1$
        }
      }
    }

    // We have already checked the adaption to current level
    if (adapterName != null && adapterName == editQuery.getAdaptParent(title)) {
      return false;
    }

    for (; adapterName != null; adapterName = editQuery.getAdaptParent(adapterName)) {
      Element parent_node = doc.createElement(adapterName);

      // After the child-adapter loop, elem is the innermost child adapter that was tried. A parent
      // adapter fits if that adapter can hold it.
      if (elem != null && editQuery.canContain(elem, parent_node)) {
        return true;
      } else if (elem == null || title.equalsIgnoreCase("HTML")) { //$NON-NLS-1$

        /**
         * We're at 1st level of adaption or the tree contains
         * &lt;HTML&gt; tag at top level. Then, the decision should
         * be made regarding &lt;BODY&gt;.
         *
         */
        if (editQuery.canContain(parent, parent_node))
          return true;
      }
    }
    return false;
  }

  /**
   * Adaption
   *
   * @return the new parent of the node, or <code>null</code> if the node
   *         could not be adapted.
   */
  private final Node adapt(Node node, Range range, boolean first) {
    /**
     * Algorithm of adaption.
     * 1. Search the preceding siblings, skipping whitespace and comments,
     *    for a container of the node. If found, move the node into it. <br>
     * 2. Otherwise, try to create additional containers and attach node. <br>
     */

    if (node == null)
      return null;

    Node parent = node.getParentNode();

    if (parent == null || parent.getNodeType() != Node.ELEMENT_NODE)
      return null;

    Document doc = getSafeDocument(node);

    if (doc == null)
      return null;

    EditModelQuery editQuery = EditQueryUtil.getEditQuery(doc);

    if (editQuery == null)
      return null;

    Node sibling = null; // last preceding element examined

    // Search for whitespace nodes
    if (first) {
      Node prev = node.getPreviousSibling();
      while (prev != null) {
        switch (prev.getNodeType()) {
          case Node.ELEMENT_NODE:
            // A preceding element is used only when the node is non-empty text or is disallowed in
            // its current parent. In that case the search continues into the element's last
            // children.
            if ((node.getNodeType() == Node.TEXT_NODE && editQuery.isEmptyText((Text) node)) || !editQuery.canContain(node.getParentNode(), node))
              break;
            prev = null;
            continue;
          case Node.TEXT_NODE:
            if (editQuery.isEmptyText((Text) prev))
              prev = prev.getPreviousSibling();
            else
              prev = null;
            continue;
          case Node.COMMENT_NODE:
            prev = prev.getPreviousSibling();
            continue;
          default:
            break;
        }

        // Adapt Container.
        if (editQuery.canContain(prev, node)) {
          new RemoveTag(range, true).removeNode(node);
          prev.appendChild(node);
          return prev; // Return new parent for the node
        }
        sibling = prev;
        // The search continues down the previous element's last child, so a deeply nested trailing
        // container can receive the node.
        prev = prev.getLastChild();
      }
    }

    // If there's no whitespace neighbors to insert in, we must create new
    // root container and add node in it.
    Node insertBefore; // Not null, if root has been created
    Node root;
    String title = ((Element) parent).getTagName();
    Node tmp = parent;
    while (tmp != null && editQuery.isLogicalElement(tmp)) {
      tmp = tmp.getParentNode();
      if (null != tmp && tmp.getNodeType() == Node.ELEMENT_NODE) {
        title = ((Element) tmp).getTagName();
      } else
        break;
    }

    String adapter_name = editQuery.getAdaptChild(title);
    if (null != adapter_name && adapter_name.equalsIgnoreCase("BODY")) { //$NON-NLS-1$

      // When the container's child adapter is BODY, the node is placed at the start of the render
      // root inside a new P, where a paragraph is allowed.
      Node renderRoot = editQuery.getRenderRootNode(doc, !editQuery.isFragment(doc) && !editQuery.loveBody(node));

      if (renderRoot != null && !editQuery.loveBody(node)) {

        String tagPara = "P"; //$NON-NLS-1$
        Element elemPara = doc.createElement(tagPara);
        if (editQuery.canContain(renderRoot, elemPara) && editQuery.canContain(elemPara, node)) {
          renderRoot.insertBefore(elemPara, renderRoot.getFirstChild());
          elemPara.appendChild(node);
          return elemPara;
        } else {
          // The node was moved during the steps above, so it is promoted from where it now is.
          if (!parent.equals(node.getParentNode())) {
            promote(node, node, null, true);
            return node.getParentNode();
          } else {
            parent.removeChild(node);
          }
        }
      }
    }

    root = null;
    insertBefore = null;
    // Child adapters are nested inside one another. root is the outermost one and stays detached
    // until some level can hold the node.
    for (String adapterName = adapter_name; adapterName != null; adapterName = editQuery.getAdaptChild(adapterName)) {
      // Create; choose appropriate attributes.
      Node elem = doc.createElement(adapterName);
      if (insertBefore != null)
        insertBefore.insertBefore(elem, insertBefore.getFirstChild());
      else {
        root = elem;
      }

      // Success. Create adapters for the next level.
      if (editQuery.canContain(elem, node)) {
        parent.insertBefore(root, node);
        parent.removeChild(node);
        elem.insertBefore(node, elem.getFirstChild());
        return elem;
      }

      insertBefore = elem;
    }

    // Check the parent node props for its adaptas.
    String adapterName = null;
    if (node.getNodeType() == Node.ELEMENT_NODE)
      adapterName = editQuery.getAdaptParent(((Element) node).getTagName());

    if (adapterName == null && title.equalsIgnoreCase("BODY") && //$NON-NLS-1$
    !editQuery.loveBody(node)) {

      String tagPara = "P"; //$NON-NLS-1$
      Element elemPara = doc.createElement(tagPara);

      if (!editQuery.canContain(parent, node) && editQuery.canContain(parent, elemPara) && editQuery.canContain(elemPara, node)) {
        adapterName = tagPara;
      }
    }

    Node child_adapter = insertBefore; // innermost child adapter created above
    Node parent_root = null;
    insertBefore = null;

    if (adapterName != null) {
      // This is reference equality again. It means the node's parent adapter is the container's
      // own parent adapter, so the adapters built so far are discarded.
      if (adapterName == editQuery.getAdaptParent(title)) {
        if (root != null)
          root.getParentNode().removeChild(root);

        return null;
      }
      for (; adapterName != null; adapterName = editQuery.getAdaptParent(adapterName)) {
        Node parent_node = doc.createElement(adapterName);

        if (insertBefore != null)
          parent_node.insertBefore(insertBefore, parent_node.getFirstChild());
        else
          parent_root = parent_node;

        // Each parent adapter is tried in turn: first inside the previous element sibling, then
        // inside the innermost child adapter, then directly in the parent when no child adapters
        // exist or the container is HTML.
        if (sibling != null && editQuery.canContain(sibling, parent_node)) {
          sibling.appendChild(parent_node);
          parent.removeChild(node);
          parent_root.insertBefore(node, parent_root.getFirstChild());

          if (root != null)
            root.getParentNode().removeChild(root);
          return parent_root;
        } else if (child_adapter != null && editQuery.canContain(child_adapter, parent_node)) {
          child_adapter.insertBefore(parent_node, child_adapter.getFirstChild());
          parent.insertBefore(root, node);
          parent.removeChild(node);

          parent_root.insertBefore(node, parent_root.getFirstChild());
          return parent_root;
        } else if ((root == null || title.equalsIgnoreCase("HTML")) //$NON-NLS-1$
        && editQuery.canContain(parent, parent_node)) {
          if (root != null)
            root.getParentNode().removeChild(root);

          parent.insertBefore(parent_node, node);
          parent.removeChild(node);

          parent_root.insertBefore(node, parent_root.getFirstChild());
          return parent_root;
        }

        insertBefore = parent_node;
      }

      // Adaption will fail, if we have got this far.
      // Remove the adapters that we've created.
      if (insertBefore != null)
        insertBefore.getParentNode().removeChild(insertBefore);
      if (root != null)
        root.getParentNode().removeChild(root);

      return null;
    } else if (root != null)
      root.getParentNode().removeChild(root);

    // Return, if we have nothing to adapt to.
    return null;
  }

  public final boolean moveToHead(Node head, Node firstChild, Node lastChild, boolean isInternalCalling) {
    if (head == null)
      return false;

    boolean moved = false;
    Node node = firstChild;
    Node next;

    EditModelQuery editQuery = EditQueryUtil.getEditQuery(node);

    if (editQuery == null)
      return false;

    while (node != null) {
      next = node.getNextSibling();

      if (!(node.getNodeType() == Node.TEXT_NODE && editQuery.isEmptyText((Text) node))) {
        if (moveToHead(head, node, isInternalCalling))
          moved = true;
      }

      if (node == lastChild)
        break;

      node = next;
    }
    return moved;
  }

  public final boolean moveToBeforeHtml(Node htmlCorrespondentNode, Node firstChild, Node lastChild, boolean isInternalCalling) {
    if (htmlCorrespondentNode == null)
      return false;

    boolean moved = false;
    Node node = firstChild;
    Node next;

    EditModelQuery editQuery = EditQueryUtil.getEditQuery(node);

    if (editQuery == null)
      return false;

    while (node != null) {
      next = node.getNextSibling();

      if (!(node.getNodeType() == Node.TEXT_NODE && editQuery.isEmptyText((Text) node))) {
        if (moveToBeforeHtml(htmlCorrespondentNode, node, isInternalCalling))
          moved = true;
      }

      if (node == lastChild)
        break;

      node = next;
    }
    return moved;
  }

  /**
   * Inserts the node &lt;HEAD&gt;
   */
  private final boolean moveToHead(Node head, Node item, boolean isInternalCalling) {
    if (head == null || item == null)
      return false;

    if (!isInternalCalling) {
      EditModelQuery editQuery = EditQueryUtil.getEditQuery(item);

      if (editQuery == null)
        return false;

      if (!editQuery.canContain(head, item))
        return false;
    }

    if (!canInsertInHead(item, head))
      return false;

    Node prevNode = item.getParentNode();
    boolean _IS_INSERTED_ = false;

    // Head items are kept in order. The item goes after the last element with its own name or an
    // earlier name in the order lists, or else before a later one, or else at the end of the head.
    Node existing_node = getHeadItemAfter(item, head);
    if (existing_node != null) {
      if (prevNode != null)
        item = prevNode.removeChild(item);
      existing_node.getParentNode().insertBefore(item, existing_node.getNextSibling());
      _IS_INSERTED_ = true;
    } else {
      if ((existing_node = getHeadItemBefore(item, head)) != null) {
        if (prevNode != null)
          item = prevNode.removeChild(item);
        existing_node.getParentNode().insertBefore(item, existing_node);
        _IS_INSERTED_ = true;
      } else {
        if (prevNode != null)
          item = prevNode.removeChild(item);

        // In a head whose children are not editable, the item goes into the editable comment
        // section when one can be obtained.
        if (!ReadOnlySupport.isChildEditable(head)) {
          Element csCommentSection = ReadOnlySupport.getChildEditableCommentElement(head, true);

          if (csCommentSection != null) {
            csCommentSection.appendChild(item);
            _IS_INSERTED_ = true;
          }
        }

        if (!_IS_INSERTED_)
          head.appendChild(item);
      }
    }

    // Normalization.
    if (_IS_INSERTED_) {
      // After insertion, duplicates that appear earlier in the head are removed, so the newly
      // inserted item is the copy that survives.
      switch (item.getNodeType()) {
        case Node.ELEMENT_NODE:
          normalizeHeadItem((Element) item, head);
          break;
      }
    }
    return _IS_INSERTED_;
  }

  /**
   * Inserts the node before &lt;HTML&gt;
   */
  private final boolean moveToBeforeHtml(Node htmlCorrespondentNode, Node item, boolean isInternalCalling) {

    if (htmlCorrespondentNode == null || item == null)
      return false;

    if (!isInternalCalling) {
      EditModelQuery editQuery = EditQueryUtil.getEditQuery(item);

      if (editQuery == null)
        return false;

      if (!editQuery.canContain(htmlCorrespondentNode, item))
        return false;
    }

    Document doc = getSafeDocument(htmlCorrespondentNode);
    if (!canInsertInDocument(item, doc))
      return false;

    Node prevNode = item.getParentNode();

    if (prevNode != null)
      item = prevNode.removeChild(item);
    // A detached HTML correspondent receives the item as its first child instead of a preceding
    // sibling.
    if (htmlCorrespondentNode.getParentNode() != null)
      htmlCorrespondentNode.getParentNode().insertBefore(item, htmlCorrespondentNode);
    else
      htmlCorrespondentNode.insertBefore(item, htmlCorrespondentNode.getFirstChild());

    return true;
  }

  /**
   * Check, whether or not the node may be inserted into &lt;HEAD&gt;.
   */
  private final boolean canInsertInHead(Node item, Node head) {
    if (item == null || head == null)
      return false;

    if (item.getNodeType() != Node.ELEMENT_NODE)
      return true;
    if (head.getNodeType() == Node.DOCUMENT_NODE)
      return true;
    if (head.getNodeType() != Node.ELEMENT_NODE)
      return false;

    Element headNode = (Element) head;
    Element itemNode = (Element) item;

    String name = itemNode.getNodeName();
    int len = (sequence != null) ? sequence.length : 0;
    // TITLE, ISINDEX and BASE may appear only once; an existing element with the same name blocks
    // insertion.
    for (int i = 0; i < len; i++) {
      if (sequence[i].equalsIgnoreCase(name)) {
        NodeList nodeList = headNode.getElementsByTagName(name);
        if (nodeList != null && nodeList.getLength() > 0)
          return false;
        break;
      }
    }
    if (name.equalsIgnoreCase("SCRIPT")) { //$NON-NLS-1$
      if (!canInsertScriptInHead(itemNode, headNode))
        return false;
    } else if (name.equalsIgnoreCase("META")) { //$NON-NLS-1$
      if (!canInsertMetaInHead(itemNode, headNode))
        return false;
    } else if (name.equalsIgnoreCase("LINK")) { //$NON-NLS-1$
      if (!canInsertLinkInHead(itemNode, headNode))
        return false;
    } else if (name.equalsIgnoreCase("STYLE")) { //$NON-NLS-1$
      if (!canInsertStyleInHead(itemNode, headNode))
        return false;
    } else if (name.equalsIgnoreCase("TITLE")) { //$NON-NLS-1$
      if (!canInsertTitleInHead(itemNode, headNode))
        return false;
    } else if (name.equalsIgnoreCase("BASE")) { //$NON-NLS-1$
      if (!canInsertBaseInHead(itemNode, headNode))
        return false;
    } else if (name.equalsIgnoreCase("jsp:directive.taglib")) { //$NON-NLS-1$
      if (!canInsertDirectiveTaglibInDocument(itemNode, getSafeDocument(headNode)))
        return false;
    } else if (name.equalsIgnoreCase("jsp:directive.page")) { //$NON-NLS-1$
      // Page directives reuse the taglib check: an element with an equal source anywhere in the
      // document blocks insertion.
      if (!canInsertDirectiveTaglibInDocument(itemNode, getSafeDocument(headNode)))
        return false;
    }

    return true;
  }

  /**
   * Check, whether or not the node may be inserted into document body.
   */
  private final boolean canInsertInDocument(Node item, Document doc) {
    if (item == null || doc == null)
      return false;

    switch (item.getNodeType()) {
      case Node.ELEMENT_NODE: {
        Element item_elem = (Element) item;
        String name = item_elem.getNodeName();
        if (name.equalsIgnoreCase("jsp:directive.taglib")) { //$NON-NLS-1$
          if (!canInsertDirectiveTaglibInDocument(item_elem, doc))
            return false;
        } else if (name.equalsIgnoreCase("jsp:directive.page")) { //$NON-NLS-1$
          if (!canInsertDirectiveTaglibInDocument(item_elem, doc))
            return false;
        }
        return true;
      }
      case Node.TEXT_NODE:
      case Node.COMMENT_NODE:
        return true;
      default:
        return false;
    }
  }

  private final NodeList getElementsByTagName(Node parent, String tag_name) {
    if (parent == null)
      return null;

    switch (parent.getNodeType()) {
      case Node.ELEMENT_NODE:
        return ((Element) parent).getElementsByTagName(tag_name);
      case Node.DOCUMENT_NODE:
        return ((Document) parent).getElementsByTagName(tag_name);
      default:
        break;
    }
    return null;
  }

  /**
   * Returns the head item, after which the given item should be inserted.
   */
  private final Node getHeadItemAfter(Node item, Node head) {
    if (item == null || head == null || item.getNodeType() != Node.ELEMENT_NODE)
      return null;

    String name = item.getNodeName();
    NodeList nodeList = getElementsByTagName(head, name);

    if (nodeList != null && nodeList.getLength() > 0)
      return nodeList.item(nodeList.getLength() - 1);

    int style_index = (style_sequence != null) ? style_sequence.length : 0;

    // The loop leaves style_index at the position of the name in style_sequence, or at -1 when the
    // name is absent. The following loop then checks only this entry and the ones before it.
    for (--style_index; style_index >= 0; --style_index) {
      if (style_sequence[style_index].equalsIgnoreCase(name)) {
        break;
      }
    }

    for (; style_index >= 0; --style_index) {
      nodeList = getElementsByTagName(head, style_sequence[style_index]);

      if (nodeList != null && nodeList.getLength() > 0)
        return nodeList.item(nodeList.getLength() - 1);
    }

    int seq_index = (sequence != null) ? sequence.length : 0;
    --seq_index;

    for (; seq_index >= 0; --seq_index) {
      if (sequence[seq_index].equalsIgnoreCase(name)) {
        break;
      }
    }

    for (; seq_index >= 0; --seq_index) {
      nodeList = getElementsByTagName(head, sequence[seq_index]);

      if (nodeList != null && nodeList.getLength() > 0)
        return nodeList.item(nodeList.getLength() - 1);
    }
    return null;
  }

  /**
   * Returns the head item, before which the given item should be inserted.
   */
  private final Node getHeadItemBefore(Node item, Node head) {
    if (item == null || head == null || item.getNodeType() != Node.ELEMENT_NODE)
      return null;

    String name = item.getNodeName();
    NodeList nodeList;
    int index;
    int style_size = (style_sequence != null) ? style_sequence.length : 0;
    int seq_size = (sequence != null) ? sequence.length : 0;

    // Search for the style sequence items after the name position.
    if (style_size > 0) {
      index = style_size - 1;
      for (int i = style_size - 1; i >= 0; --i) {
        if (style_sequence[i].equalsIgnoreCase(name)) {
          index = i;
          break;
        }
      }

      // Only entries after the name's position are searched. A name that is absent sets the index
      // to the last entry, so no search happens.
      for (int i = style_size - 1; i > index; --i) {
        nodeList = getElementsByTagName(head, style_sequence[i]);
        if (nodeList != null && nodeList.getLength() > 0)
          return nodeList.item(nodeList.getLength() - 1);
      }
    }

    // Search for the sequence items after the name position
    if (seq_size > 0) {
      index = seq_size - 1;
      for (int i = seq_size - 1; i >= 0; --i) {
        if (sequence[i].equalsIgnoreCase(name)) {
          index = i;
          break;
        }
      }
      for (int i = seq_size - 1; i > index; --i) {
        nodeList = getElementsByTagName(head, sequence[i]);
        if (nodeList != null && nodeList.getLength() > 0)
          return nodeList.item(nodeList.getLength() - 1);
      }
    }

    return null;
  }

  /**
   * Check, whether the node &lt;META&gt; may be inserted.
   */
  private final boolean canInsertMetaInHead(Element item, Element head) {
    String name_attr = item.getAttribute("name"); //$NON-NLS-1$

    // Generator and content-type META elements are never inserted.
    if (name_attr != null && name_attr.equalsIgnoreCase(GENERATOR))
      return false;

    String http_equiv_attr = item.getAttribute("http-equiv"); //$NON-NLS-1$

    if (http_equiv_attr != null && http_equiv_attr.equalsIgnoreCase(CONTENT_TYPE))
      return false;

    if (getElementWithEqualSource(item, head) != null)
      return false;

    return true;
  }

  /**
   * Check, whether the node &lt;LINK&gt; may be inserted.
   */
  private final boolean canInsertLinkInHead(Element item, Element head) {
    if (getElementWithEqualSource(item, head) != null)
      return false;

    return true;
  }

  /**
   * Check, whether the node &lt;SCRIPT&gt; may be inserted.
   */
  private final boolean canInsertScriptInHead(Element item, Element head) {
    if (getElementWithEqualContents(item, head) != null)
      return false;

    return true;
  }

  /**
   * Check, whether the node &lt;STYLE&gt; may be inserted.
   */
  private final boolean canInsertStyleInHead(Element item, Element head) {
    if (getElementWithEqualContents(item, head) != null)
      return false;

    return true;
  }

  /**
   * Check, whether the node &lt;jsp:directive.taglib  &gt; may be
   * inserted.
   *
   * NOTE: There's no descriptive difference between
   * <code>canInsertInHead()</code>and<code>canInsertInDocument()</code>
   * cases, since in both cases we insert nodes into document body.
   */
  private final boolean canInsertDirectiveTaglibInDocument(Element item, Document doc) {
    if (getElementWithEqualSource(item, doc) != null)
      return false;
    return true;
  }

  /**
   * The title tag is never inserted.
   */
  private final boolean canInsertTitleInHead(Element item, Element head) {
    return false;
  }

  /**
   * Check, whether the node &lt;BASE&gt; may be inserted.
   */
  private final boolean canInsertBaseInHead(Element item, Element head) {
    return false;
  }

  /**
   * Search the for the element, which has equal source to the one to be
   * inserted into the &lt;HEAD&gt; or document body .
   */
  private final Element getElementWithEqualSource(Element item, Node control) {
    if (control == null || item == null)
      return null;

    NodeList nodeList = null;
    if (control.getNodeType() == Node.ELEMENT_NODE)
      nodeList = ((Element) control).getElementsByTagName(item.getNodeName());
    else if (control.getNodeType() == Node.DOCUMENT_NODE)
      nodeList = ((Document) control).getElementsByTagName(item.getNodeName());
    else
      return null;

    if (nodeList == null || nodeList.getLength() == 0)
      return null;

    EditModelQuery editQuery = EditQueryUtil.getEditQuery(control);

    if (editQuery == null)
      return null;

    for (int i = 0; i < nodeList.getLength(); ++i) {
      Element elem = (Element) nodeList.item(i);

      if (elem == item)
        continue;

      if (editQuery.isEqual(item, elem)) {
        return elem;
      }
    }

    return null;
  }

  /**
   * Search for the element with equal contents within the given control
   * element (see #canInsertScriptInHead(), #canInsertStyleInHead()). The item
   * itself is skipped.
   */
  private final Element getElementWithEqualContents(Element item, Element control) {
    if (control == null || item == null)
      return null;

    NodeList nodeList = control.getElementsByTagName(item.getNodeName());

    if (nodeList == null || nodeList.getLength() == 0)
      return null;

    EditModelQuery editQuery = EditQueryUtil.getEditQuery(control);

    if (editQuery == null)
      return null;

    String itemContents = null;
    for (int i = 0; i < nodeList.getLength(); ++i) {
      Element elem = (Element) nodeList.item(i);

      if (elem == item)
        continue;

      if (editQuery.isEqual(item, elem)) {
        // The item's text is fetched lazily, once, on the first element with an equal source. Two
        // texts match when both are null or when they are equal ignoring case.
        if (itemContents == null)
          itemContents = editQuery.getTextSource(item, false);

        String addContents = editQuery.getTextSource(elem, false);

        if (itemContents == null && addContents == null) {
          return elem;
        } else if (itemContents != null && addContents != null && addContents.equalsIgnoreCase(itemContents)) {
          return elem;
        }
      }
    }

    return null;
  }

  /**
   * Removes the duplicates of the given element, which precede it in head.
   */
  private final Element normalizeHeadItem(Element item, Node head) {
    if (item == null || head == null)
      return null;

    NodeList nodeList = getElementsByTagName(head, item.getNodeName());
    EditModelQuery editQuery = EditQueryUtil.getEditQuery(head);

    if (editQuery == null)
      return null;

    if (nodeList != null && nodeList.getLength() > 0) {
      boolean duplicates = true;

      // Equal elements are removed only up to the item's own position in the list; copies after it
      // are kept.
      for (int i = 0; i < nodeList.getLength(); ++i) {
        Node node = nodeList.item(i);

        if (node == item) {
          duplicates = false;
          break;
        }

        if (duplicates && editQuery.isEqual(item, (Element) node)) {
          node.getParentNode().removeChild(node);
        }
      }
    }

    return item;
  }

  /**
   * Merges the sibling &lt;TBODY&gt;, &lt;THEAD&gt; and &lt;TFOOT&gt;
   * sections of the same kind into the first one.
   *
   * @return <code>true</code> if the table has been changed.
   */
  public final boolean normalizeTable(Element table) {
    if (table == null)
      return false;

    boolean isChanged = false;
    String table_sequence[] = {"TBODY", "THEAD", "TFOOT"}; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

    // All this operations should be performed on the same level.
    Node node = table.getFirstChild();
    while (node != null) {
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        for (int i = 0; i < table_sequence.length; ++i) {
          if (node.getNodeName().equalsIgnoreCase(table_sequence[i])) {
            /**
             * Search for the following tags of the same kind.
             *             <p>
             *               When we found another such tag, remove it and insert
             * its children nodes into previously created group tag.
             *
             */
            Node next = node.getNextSibling();
            while (next != null) {
              // The next sibling is captured before a merge removes "next" from the table; reading
              // it afterwards would yield null and end the scan early.
              Node next2 = next.getNextSibling();
              if (next.getNodeType() == Node.ELEMENT_NODE && next.getNodeName().equalsIgnoreCase(table_sequence[i])) {
                Node node2 = next.getFirstChild();
                while (node2 != null) {
                  Node next_node = node2.getNextSibling();
                  // Each child is detached from the later section and appended to the first one,
                  // so the first section of each kind ends up holding the rows of all same-kind
                  // siblings.
                  node.appendChild(next.removeChild(node2));
                  node2 = next_node;
                }
                next.getParentNode().removeChild(next);
                isChanged = true;
              }
              next = next2;
            }
            break;
          }
        }
      }
      node = node.getNextSibling();
    }

    return isChanged;
  }

  /**
   * Splits the &lt;LI&gt;, &lt;DT&gt; and &lt;DD&gt; items of the list at
   * their line breaks.
   *
   * @return <code>true</code> if the list has been changed.
   */
  public final boolean normalizeList(Element list) {
    if (list == null)
      return false;

    boolean isChanged = false;
    Node next, next2;

    next = list.getFirstChild();
    while (next != null) {
      next2 = next.getNextSibling();

      if (next.getNodeType() != Node.ELEMENT_NODE) {
        // Only elements are normalized.
      } else if (next.getNodeName().equalsIgnoreCase("DD") || next.getNodeName().equalsIgnoreCase("DT")) { //$NON-NLS-1$ //$NON-NLS-2$
        Node vp = normalizeDLItem((Element) next);
        if (vp != null) {
          // The walk continues with the newly split-off item, so an item holding several breaks is
          // split repeatedly.
          next2 = vp;
          isChanged = true;
        }
      } else if (next.getNodeName().equalsIgnoreCase("LI")) { //$NON-NLS-1$
        Node vp = normalizeListItem((Element) next);
        if (vp != null) {
          next2 = vp;
          isChanged = true;
        }
      }
      next = next2;
    }
    return isChanged;
  }

  /**
   * Splits a &lt;DT&gt; or &lt;DD&gt; item. The split-off children are moved
   * into a new item of the other kind (&lt;DD&gt; for &lt;DT&gt; and vice
   * versa), which is returned.
   */
  private final Element normalizeDLItem(Element dlItemNode) {
    if (dlItemNode == null)
      return null;

    Node parent = dlItemNode.getParentNode();
    if (parent == null)
      return null;

    Document doc = getSafeDocument(parent);
    if (doc == null)
      return null;

    Element dlItemElem = null;

    if (dlItemNode.getNodeName().equalsIgnoreCase("DT")) { //$NON-NLS-1$
      dlItemElem = doc.createElement("DD"); //$NON-NLS-1$
    } else if (dlItemNode.getNodeName().equalsIgnoreCase("DD")) { //$NON-NLS-1$
      dlItemElem = doc.createElement("DT"); //$NON-NLS-1$
    }

    if (dlItemElem == null)
      return null; // can't get element;

    Node break_node = null; // <BR> to be removed, if any
    Node move_node = null;

    EditModelQuery editQuery = EditQueryUtil.getEditQuery(doc);

    if (editQuery == null)
      return null;

    // Select the first node to be moved into the new item.
    for (move_node = dlItemNode.getFirstChild(); move_node != null; move_node = move_node.getNextSibling()) {
      // A child allowed only in the other kind of item starts the new item.
      if (!editQuery.canContain(dlItemNode, move_node) && editQuery.canContain(dlItemElem, move_node)) {
        break_node = null;
        break;
      } else if (move_node.getNodeType() == Node.ELEMENT_NODE && move_node.getNodeName().equalsIgnoreCase("BR")) { //$NON-NLS-1$
        break_node = move_node;
        move_node = move_node.getNextSibling();
        break;
      }
    }

    if (move_node == null)
      return null;

    for (Node next = null; move_node != null; move_node = next) {
      next = move_node.getNextSibling();
      dlItemElem.appendChild(dlItemNode.removeChild(move_node));
    }

    // Add the new item after the current one and remove the "break_node"
    // <BR> tag, giving way to the new item.
    parent.insertBefore(dlItemElem, dlItemNode.getNextSibling());

    if (break_node != null)
      dlItemNode.removeChild(break_node);

    return dlItemElem; // Return -> indicates success
  }

  /**
   * Seeks first occurrence of &lt;BR&gt;. Whatever stays from this tag till
   * node end is going to a new &lt;LI&gt;.
   */
  private final Element normalizeListItem(Element listItem) {
    if (listItem == null)
      return null;

    Node node = listItem.getParentNode();
    if (node == null)
      return null;

    Document doc = getSafeDocument(node);
    if (doc == null)
      return null;

    Node break_node = null; // This <BR> is removed, its following siblings
                            // are moved to the new item.

    for (node = listItem.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("BR")) //$NON-NLS-1$
        break;
    }

    if (node == null)
      return null;

    break_node = node;

    // Move the nodes after <BR> to the new item
    Element new_item = null;
    Node insert_node = null;

    // The new LI is a shallow copy, so it keeps the original item's attributes.
    new_item = (Element) listItem.cloneNode(false);
    if (new_item == null)
      return null;

    for (node = break_node.getNextSibling(); node != null; node = insert_node) {
      insert_node = node.getNextSibling();
      new_item.appendChild(listItem.removeChild(node));
    }

    node = listItem.getParentNode();
    node.insertBefore(new_item, listItem.getNextSibling());

    listItem.removeChild(break_node);

    return new_item;
  }

  /**
   * Converts the line breaks within the children of a block or plain element
   * from start to end. Within a plain element, &lt;BR&gt; becomes a line
   * break and a line break becomes a space; elsewhere a line break becomes
   * &lt;BR&gt;.
   */
  public boolean normalizeChildren(Element handlerElem, Node start, Node end) {
    if (handlerElem == null)
      return false;

    Document doc = getSafeDocument(handlerElem);
    if (doc == null)
      return false;
    EditModelQuery editQuery = EditQueryUtil.getEditQuery(doc);

    if (editQuery == null)
      return false;
    boolean inpre = editQuery.isPlainElement(handlerElem);

    if (!editQuery.isBlockElement(handlerElem) && !inpre)
      return false;

    // Assign start and end node, if they are not set.
    if (start == null) {
      if (null == (start = handlerElem.getFirstChild()))
        return true;
    } else if (!editQuery.isAncestor(handlerElem, start))
      return false;

    if (end != null) {
      if (!editQuery.isAncestor(handlerElem, end))
        return false;
      // The end bound becomes exclusive: the loop stops at the node after "end", so "end" itself
      // is still converted.
      end = end.getNextSibling(); // To have convenient for loop
    }

    Node next = null;
    for (Node child = start; child != null && child != end && editQuery.isAncestor(handlerElem, child); child = next) {
      // The next node is fetched before the current node is changed, because converting a BR
      // removes the node the walk would otherwise continue from.
      next = editQuery.getNextNode(child, false);

      switch (child.getNodeType()) {
        case Node.ELEMENT_NODE: {
          // Within a plain element such as "PRE", <BR> is replaced
          // by a line break.
          if (inpre) {
            if (editQuery.isBr(child)) {
              Node parent = child.getParentNode();
              parent.insertBefore(doc.createTextNode("\r\n"), child); //$NON-NLS-1$
              parent.removeChild(child);
            }
          }
          break;
        }

        case Node.TEXT_NODE: {
          int len = "\r\n".length(); //$NON-NLS-1$
          Text text = ((Text) child);
          String data = text.getData();
          // A text shorter than one line break cannot contain one and is skipped.
          if (data.length() < len)
            continue;

          int idx_text = data.indexOf("\r\n"); //$NON-NLS-1$

          if (inpre) {
            // Replace the line break by a space. The cases to be considered:
            // 1. "\n[text]"
            // 2. "[text]\n"
            // 3. "\n"
            // 4. "[text]\n[test2]"
            //
            if (idx_text < 0)
              break;

            // Check the symbol before "\n" -- if it is space or "\n",
            // don't insert space. In other case, insert space on
            // switching to new line.
            boolean insert_space = true;
            if (idx_text == 0) {
              for (Node prev_node = text.getPreviousSibling(); prev_node != null && prev_node.getNodeType() == Node.TEXT_NODE;) {
                String txt_data = ((Text) prev_node).getData();
                if (txt_data.length() == 0) {
                  // Skip empty text nodes.
                  prev_node = prev_node.getPreviousSibling();
                  continue;
                }
                // The line break opens this text, so the end of the nearest non-empty preceding
                // text decides: a trailing space or line break there means no extra space is
                // inserted.
                if ((txt_data.length() >= " ".length() && txt_data.lastIndexOf(" ") == txt_data.length() - " ".length() || txt_data.length() >= len && (txt_data.lastIndexOf("\r\n") == txt_data.length() - len))) { //$NON-NLS-2$ //$NON-NLS-1$
                  insert_space = false;
                }
                break;
              }
            } else if (idx_text == data.length() - len) {
              // The line break is at the end of the text: check the symbol
              // at the beginning of the following text.
              for (Node next_node = next; next_node != null && next_node.getNodeType() == Node.TEXT_NODE;) {

                String txt_data = ((Text) next_node).getData();
                if (txt_data.length() == 0) {
                  next_node = next_node.getNextSibling();
                  continue;
                }

                // The line break ends this text, so the start of the following text decides: a
                // leading space or line break there suppresses the inserted space.
                if ((txt_data.length() >= " ".length() && txt_data.indexOf(" ") == 0 || txt_data.length() >= len && txt_data.indexOf("\r\n") == 0)) { //$NON-NLS-2$ //$NON-NLS-1$
                  insert_space = false;
                }
                break;
              }
            }

            Node parent = text.getParentNode();

            // First, split the text node into 2 parts.
            if (parent != null) {
              // splitText keeps the text before the line break in this node and returns the
              // remainder, which starts with the two-character break. For "ab\r\ncd", idx_text is
              // 2: this node keeps "ab" and next_text holds "\r\ncd".
              Text next_text = text.splitText(idx_text);
              if (next_text != null) {
                if (insert_space) {
                  parent.insertBefore(doc.createTextNode(" "), next_text); //$NON-NLS-1$
                }

                // After this call next_text holds "cd". Scanning resumes from next_text, so a
                // later line break in the same original text is converted on the next pass.
                next_text.deleteData(0, len); // 2 symbols "\r\n"
                next = next_text;
              }
            }
          } else {
            if (idx_text < 0)
              break;
            Node parent = text.getParentNode();

            // First, split the text node into 2 parts.
            if (parent != null) {
              Text next_text = text.splitText(idx_text);
              if (next_text != null) {
                parent.insertBefore(doc.createElement("BR"), next_text); //$NON-NLS-1$
                next_text.deleteData(0, len); // 2 symbols "\r\n"
                // The loop continues from the remainder instead of the precomputed next node, so
                // every line break in one text node becomes its own BR.
                next = next_text;
              }
            }
          }
          break;
        }
        default:
          continue;
      }
    }

    if (inpre) {
      // Inside a plain element, tags named as excluded for it are removed. Contents go with them
      // only for empty or solid elements; otherwise the children are kept.
      Vector tagList = editQuery.getExcludedTagNames(handlerElem);
      if (tagList != null) {
        for (int i = 0; i < tagList.size(); ++i) {
          NodeList nodeList = handlerElem.getElementsByTagName((String) tagList.get(i));
          if (nodeList == null)
            continue;
          for (int j = 0; j < nodeList.getLength(); j++) {
            Element nested_elem = (Element) nodeList.item(j);
            boolean f_remove_contents = editQuery.isEmptyNode(nested_elem) || editQuery.isSolidElement(nested_elem);
            new RemoveTag(range, f_remove_contents).remove(nested_elem);
          }
        }
      }
    }
    return true;
  }

  public void moveChildren(Node source, Node target, boolean fBefore) {
    if ((source == null) || (target == null))
      return;

    // The range is recorded as offsets in the source. When children are appended after the
    // target's existing ones, the offsets are shifted by the target's current child count.
    // Example: offset 1 plus 3 existing children becomes 4.
    int startoffset = -1;
    int endoffset = -1;
    if (range != null) {
      Node start = range.getStartContainer();
      Node end = range.getEndContainer();
      if (start == source) {
        startoffset = range.getStartOffset();
        if (!fBefore) {
          NodeList nl = target.getChildNodes();
          if (nl != null)
            startoffset += nl.getLength();
        }
      }
      if (end == source) {
        endoffset = range.getEndOffset();
        if (!fBefore) {
          NodeList nl = target.getChildNodes();
          if (nl != null)
            endoffset += nl.getLength();
        }
      }
    }

    Node next;
    // With fBefore the source is walked from its last child, each child being inserted at the
    // target's front, which keeps their original order.
    Node node = (fBefore) ? source.getLastChild() : source.getFirstChild();
    while (node != null) {
      next = (fBefore) ? node.getPreviousSibling() : node.getNextSibling();
      node = source.removeChild(node);
      if (fBefore)
        target.insertBefore(node, target.getFirstChild());
      else
        target.appendChild(node);
      node = next;
    }

    if (startoffset >= 0)
      range.setStart(target, startoffset);
    if (endoffset >= 0)
      range.setEnd(target, endoffset);
  }

  private boolean needToCreateBody(EditModelQuery editQuery, Document doc) {
    // No body is created for fragments.
    if (editQuery.isFragment(doc))
      return false;

    if (editQuery.getBodyElement(doc, false) != null)
      return false;

    Node headNode = editQuery.getHeadCorrespondentNode(doc, false);
    if (headNode != null && headNode.getNodeType() == Node.ELEMENT_NODE && editQuery.isHeadCorrespondent(headNode, true))
      return true;

    Node htmlNode = editQuery.getHtmlCorrespondentNode(doc, false);
    if (htmlNode != null && htmlNode.getNodeType() == Node.ELEMENT_NODE)
      return true;

    return false;
  }

  public final void insertNode(Node node, Text text2, Node anchorNode, int offset, boolean isLast) {
    EditModelQuery editQuery = EditQueryUtil.getEditQuery(node != null ? node : anchorNode != null ? anchorNode : text2);

    if (editQuery == null)
      return;

    Document doc = getSafeDocument(anchorNode);

    // verify that body is added before moving the node in as a child.
    // or if the insert is supposed to be positioned before the body, 
    // then createBody there too. 
    if (anchorNode != null) {
      // Inserting at the document or HTML level first creates a BODY when one is needed, and uses
      // it as the anchor.
      if (anchorNode.getNodeType() == Node.DOCUMENT_NODE || editQuery.getHtmlCorrespondentNode(doc, false) == anchorNode) {
        if (needToCreateBody(editQuery, doc)) {
          EditModelQuery query = EditQueryUtil.getEditQuery(doc);
          anchorNode = query.getBodyElement(doc, true);
        }

      }
    }

    if (doc == null)
      return;

    Node parent = anchorNode.getParentNode();
    if (parent == null && anchorNode.getNodeType() != Node.DOCUMENT_NODE)
      return;

    if (anchorNode.getNodeType() == Node.TEXT_NODE) {
      Text node_text = (Text) anchorNode;

      if (offset == 0) {
        parent.insertBefore(node, node_text);
      } else if (offset == ((Text) anchorNode).getLength()) {
        parent.insertBefore(node, node_text.getNextSibling());
      } else {
        // An offset inside a text node splits it, and the node goes between the two halves.
        parent.insertBefore(node, node_text.splitText(offset));
      }
    } else if (editQuery.isEmptyNode(anchorNode) || editQuery.isSolidElement(anchorNode)) {
      // No offset applies to empty or solid elements.
      parent.insertBefore(node, anchorNode.getNextSibling());
    } else {
      Node anchor_node = null;

      if (anchorNode.hasChildNodes()) {
        // In a container, offset is a child index. An index past the end yields null, which
        // appends the node.
        anchor_node = anchorNode.getChildNodes().item(offset);
      }
      anchorNode.insertBefore(node, anchor_node);
    }

    promote(node, node, null, true); // Validate after insertion.

    // If we perform insertion in Range, dependent containers should
    // be updated.
    if (range != null) {
      if (text2 != null) {
        range.setStart(text2, isLast ? text2.getLength() : 0);
        range.collapse(true);
      } else {
        if (editQuery.isBr(node)) {
          Node nodeParent = node.getParentNode();
          int index = editQuery.getChildIndex(node);
          // After a BR the caret goes just past it: the BR's index plus one in its parent.
          range.setStart(nodeParent, index + 1);
          range.collapse(true);
          return;
        } else if (node.getNodeType() == Node.TEXT_NODE) {
          range.setStart(node, isLast ? ((Text) node).getLength() : 0);
          range.collapse(true);
        } else if (node.getNodeType() == Node.ELEMENT_NODE) {
          NodeList nodeList = node.getChildNodes();
          int len = (nodeList != null) ? nodeList.getLength() : 0;

          if (len == 0 || editQuery.isEmptyNode(node) || editQuery.isSolidElement(node)) {
            range.setStart(node, 0);
            range.collapse(true);
          } else {
            range.setStart(node, isLast ? len : 0);
            range.collapse(true);
          }
        } else {
          range.setStart(node, 0);
          range.collapse(true);
        }
      }
    }
  }

  /**
   * Inserts the sibling nodes from start to end at the given position.
   *
   * @param start
   * @param end
   * @param anchorNode
   * @param offset
   */
  public final void insertNodes(Node start, Node end, Node anchorNode, int offset) {
    Document doc = getSafeDocument(anchorNode);

    if (doc == null)
      return;

    EditModelQuery editQuery = EditQueryUtil.getEditQuery(doc);

    if (editQuery == null)
      return;

    Node node_rem = null;
    Node insertBefore = null;
    Node parentNode = anchorNode.getParentNode();

    int selection_offset = 0;
    boolean promote = true;

    if (anchorNode.getNodeType() == Node.TEXT_NODE) {
      Text text = ((Text) anchorNode);

      if (offset == 0) {
        insertBefore = text;
      } else if (offset == text.getLength()) {
        insertBefore = text.getNextSibling();
      } else {
        insertBefore = text.splitText(offset);
      }
    } else if (editQuery.isEmptyNode(anchorNode) || editQuery.isSolidElement(anchorNode)) {
      // No offset applies to empty or solid elements.
      insertBefore = anchorNode.getNextSibling();
    } else {
      parentNode = anchorNode;
      insertBefore = anchorNode.getChildNodes().item(offset);
    }

    Node next;

    for (Node node = start; node != null; node = next) {
      Node insertNode = null;
      next = node.getNextSibling();

      if (insertBefore != null) {
        // When the insertion point lies under A or text attribute elements, the node is rebuilt
        // without the wrappers those ancestors already provide.
        NodeList nodeList = getInsertList(node, (insertBefore != null) ? insertBefore : parentNode);
        int len = nodeList.getLength();

        if (len <= 0) {
          parentNode.insertBefore(node, insertBefore);
        } else {
          for (int i = 0; i < len; ++i) {
            insertNode = nodeList.item(i);
            parentNode.insertBefore(insertNode, insertBefore);
          }
        }
      } else {
        parentNode.appendChild(node);
      }
      if (node == end) {
        if (node.getNodeType() == Node.TEXT_NODE) {
          node_rem = node;
          selection_offset = ((Text) node).getData().length();
        } else if (start == end && (editQuery.isSolidElement(end) || editQuery.isEmptyNode(end))) {
          node_rem = end;
          selection_offset = 0;
        } else {
          node_rem = parentNode;
          Node prev = (insertNode != null) ? insertNode : node;

          selection_offset = 0;
          do {
            // The count includes the inserted node itself, so the caret offset points just after
            // it. Example: a node with two preceding siblings gives offset 3.
            ++selection_offset;
          } while ((prev = prev.getPreviousSibling()) != null);
        }
        break;
      }
    }

    if (node_rem != null) {
      range.setStart(node_rem, selection_offset);
      range.collapse(true);
    } else {
      // This branch runs when "end" was never reached in the loop.
      if (end.getNodeType() == Node.TEXT_NODE) {
        range.setStart(end, ((Text) end).getData().length());
        range.collapse(true);
      }
      if (!editQuery.isEmptyNode(end) && editQuery.canContainText(end)) {
        range.setStart(end, 0);
        range.setEnd(end, 0);
      } else {
        Node ref = end.getParentNode();
        if (ref != null) {
          NodeList nodeList = ref.getChildNodes();
          int size = nodeList.getLength();
          for (int i = 0; i < size; ++i) {
            Node node = nodeList.item(i);
            if (node.equals(end)) {
              range.setStart(ref, i + 1);
              range.setEnd(ref, i + 1);
              return;
            }
          }
        }
        range.setStart(end, 0);
        range.setEnd(end, 0);
      }
    }

    if (promote)
      promote(start, end, null, true);
  }

  static class MyNodeList extends NodeListImpl {
    private final CommandTreeManipulator owner;

    MyNodeList(CommandTreeManipulator owner) {
      super();
      this.owner = owner;
    }

    protected Node appendNode(Node node) {
      return super.appendNode(node);
    }
  }

  /**
   * Returns the nodes to be inserted for the given node. The &lt;A&gt; and
   * text attribute elements already present among the ancestors of the
   * insertion point are not repeated.
   */
  private NodeList getInsertList(Node node, Node insertBefore) {
    MyNodeList nodeList = new MyNodeList(this);
    MyNodeList ancestors = new MyNodeList(this);
    EditModelQuery editQuery = EditQueryUtil.getEditQuery(node);

    // Only the unbroken chain of A and text attribute elements directly above the insertion point
    // is collected.
    for (Node parent = insertBefore.getParentNode(); parent != null && parent.getNodeType() == Node.ELEMENT_NODE
        && (parent.getNodeName().equalsIgnoreCase("A") || editQuery.isTextAttribute((Element) parent)); parent = parent.getParentNode()) { //$NON-NLS-1$
      ancestors.appendNode(parent);
    }

    if (ancestors.getLength() == 0)
      nodeList.appendNode(node);
    else
      addToInsertList(node, null, nodeList, ancestors);
    return nodeList;
  }

  private void addToInsertList(Node node, Node parent, MyNodeList nodeList, NodeList ancestors) {
    boolean isTextAttribute = false;
    Node newParent = node;
    EditModelQuery editQuery = EditQueryUtil.getEditQuery(node);

    if (node.getNodeType() == Node.ELEMENT_NODE
        && (node.getNodeName().equalsIgnoreCase("A") || editQuery.isTextAttribute((Element) node))) { //$NON-NLS-1$
      boolean matched = false;
      for (int i = 0; i < ancestors.getLength(); ++i) {
        // A wrapper that matches an ancestor is dropped. Its children are attached to the current
        // new parent, or go to the top-level list when that parent is null.
        if (matchTextAttribute(node, ancestors.item(i))) {
          // Already applied by an ancestor: children go to the current parent.
          newParent = parent;
          matched = true;
          break;
        }
      }
      isTextAttribute = true;
      if (!matched) {
        Node copy = node.cloneNode(false);
        if (parent != null)
          parent.appendChild(copy);
        else
          nodeList.appendNode(copy);
        newParent = copy;
      }
    } else if (parent != null) {
      parent.appendChild(node);
    } else {
      nodeList.appendNode(node);
    }

    if (isTextAttribute) {
      // The children are snapshotted first, because appending them elsewhere removes them from the
      // live child list.
      MyNodeList children = new MyNodeList(this);
      NodeList childNodes = node.getChildNodes();
      for (int i = 0; i < childNodes.getLength(); ++i)
        children.appendNode(childNodes.item(i));
      for (int i = 0; i < children.getLength(); ++i)
        addToInsertList(children.item(i), newParent, nodeList, ancestors);
    }
  }

  /**
   * Tells whether both nodes have the same name and the same attributes.
   */
  private boolean matchTextAttribute(Node node, Node other) {
    if (node.getNodeName().equalsIgnoreCase(other.getNodeName())) {
      NamedNodeMap attributes = node.getAttributes();
      NamedNodeMap otherAttributes = other.getAttributes();
      if (attributes.getLength() == otherAttributes.getLength()) {
        for (int i = 0; i < attributes.getLength(); ++i) {
          Node attr = attributes.item(i);
          String name = attr.getNodeName();
          String value = attr.getNodeValue();
          Node otherAttr = otherAttributes.getNamedItem(name);
          if (otherAttr == null)
            return false;
          String otherValue = otherAttr.getNodeValue();
          // Values compare equal when they are the same reference or equal ignoring case. The
          // attribute counts must match too.
          if (value != otherValue && !value.equalsIgnoreCase(otherValue))
            return false;
        }
        return true;
      }
    }
    return false;
  }

  private static Document getSafeDocument(Node n) {
    if (n == null)
      return null;
    Document doc = n.getOwnerDocument();
    // A document's owner document is null, so a document node is returned as itself.
    if (n.getNodeType() == Node.DOCUMENT_NODE) {
      doc = (Document) n;
    }
    return doc;
  }
}
