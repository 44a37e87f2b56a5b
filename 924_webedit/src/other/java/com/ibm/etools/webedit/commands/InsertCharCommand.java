/*
 * Handles one typed character against the edit range: 0x08 and 0x7f delete content around a
 * collapsed caret, '\r' is ignored, and any other character is inserted at the range end.
 * doExecute hands a removable selection to the inherited range deletion. Otherwise it calls
 * deleteKey, which walks the DOM from the caret, using deleteChar for text and mergeBlockBefore,
 * mergeBlockAfter and moveBlockCursor at block edges. insertaChar deletes the selection, then puts
 * the character into a text node, creating a text node and a P wrapper where needed. Each helper
 * reports where the caret ends up by moving the shared range through getRange and setRange, so
 * later steps read the caret that earlier ones left.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.utils.LayoutFrameItem;
import com.ibm.etools.webedit.commands.utils.NodeInfoAccessor;
import com.ibm.etools.webedit.commands.utils.TextAttributesChecker;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.sse.model.xml.document.XMLElement;
import com.ibm.sse.model.xml.document.XMLText;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class InsertCharCommand extends DeleteRangeCommand {

	protected Node node;
	/**
	 * Character to handle. BSKEY and DELKEY select deletion, '\r' makes doExecute do nothing, and
	 * any other value is inserted.
	 */
	protected char c;
	/**
	 * When true, insertaChar inserts whitespace characters without asking canInsertSpace. Set by
	 * loveNoBreakSpace(boolean).
	 */
	private boolean loveNoBreakSpace = false;
	/**
	 * Passed to deleteRange when insertaChar clears the selection before inserting. Set by
	 * nowrapDelete(boolean).
	 */
	private boolean nowrapDelete = false;
	/**
	 * When true, a forward delete removes the caret's container node whole instead of walking to
	 * the next character.
	 */
	private boolean deleteNestedChildren = false;
	/**
	 * Decides element visibility in deleteKey. When null, the edit query's isViewable is used
	 * instead.
	 */
	private NodeInfoAccessor acc = null;

	/**
	 * Backspace control code; makes deleteKey walk backwards from the caret.
	 */
	private static final char BSKEY = (char)0x08;
	/**
	 * Delete control code; makes deleteKey walk forwards from the caret.
	 */
	private static final char DELKEY = (char)0x7f;


	/**
	 * The label starts as the insert-char label and is switched to the delete label for either
	 * deletion key. acc may be null.
	 */
	public InsertCharCommand(Node node, char c, NodeInfoAccessor acc) {
		super(CommandLabel.LABEL_INSERT_CHAR);
		if(c == BSKEY || c == DELKEY) {
			setLabel(CommandLabel.LABEL_DELETE);
		}
		this.node = node;
		this.c = c;
		this.acc = acc;
	}

	/**
	 * Always reports executable. The only early exits are inside doExecute, which returns without
	 * changes when there is no edit query or c is '\r'.
	 */
	public boolean canDoExecute() {
		return true;
	}

	/**
	 * Returns true for every node and position, so the space checks in insertaChar never block a
	 * whitespace character.
	 */
	private boolean canInsertSpace(Node node, int position) {
		return true;
	}

	/**
	 * Tells whether node lies inside the render root range. It climbs to the range's start
	 * container, remembering the ancestor just below it, and checks that ancestor's child index
	 * against the range offsets. Example: with the range covering children 0 to 3 of its
	 * container, a node inside child 2 gives true and one inside child 3 gives false. The
	 * container itself, nodes outside it, and a missing document, query or range all give false.
	 */
	private boolean withinRenderRootRange(Node node) {
		if(node == null) return false;
		Document doc = SimpleEditRangeCommand.getDocument(node);
		if(doc == null) return false;

		EditModelQuery query = getEditQuery();
		if(query == null) return false;
		Range rootRange = query.getRenderRootRange(doc);
		if(rootRange == null) return false;

		Node container = rootRange.getStartContainer();
		if(node == container) return false;

		Node parent = node;
		Node candi = null;
		while(parent != null && parent != container) {
			candi = parent;
			parent = candi.getParentNode();
		}
		// The climb reached the top without meeting the container, so node is outside it.
		if(parent == null) return false;
		int index = -1;
		int i = -1;
		NodeList nl = parent.getChildNodes();
		for(i = 0; i < nl.getLength(); i++) {
			if(nl.item(i) == candi) {
				index = i;
				break;
			}
		}
		// When no child matched, the loop ran to the end and index is forced to -1, which fails
		// the offset test for any non-negative start offset.
		if(i == nl.getLength()) index = -1;
		if(rootRange.getStartOffset() <= index && index < rootRange.getEndOffset()) return true;

		return false;
	}

	/**
	 * Deletes the one rendered character before (fBack) or after pos in text, returns how many
	 * chars were removed, and leaves the range collapsed at the deletion point. A pos of -1 means
	 * the end when going back; going forward it means there is nothing to delete. Zero tells
	 * deleteKey to keep walking: nothing was found, the text was whitespace-only and b held after
	 * the neighbour checks, or a backspace consumed whitespace right after a BR so that the BR is
	 * deleted next.
	 */
	private int deleteChar(Text text, int pos, boolean fBack) {
		if(text == null) return 0;
		String data = text.getData();
		if(data == null) return 0;
		boolean b = false;
		EditModelQuery query = getEditQuery();
		if(query == null) return 0;
		boolean isUnderPlainElement = isUnderPlainElement(text);
		// b starts true only for a non-empty text the query calls empty; the sibling checks below
		// may clear it. Going back, b survives only if the nearest non-empty previous text ends in
		// whitespace, or if the nearest previous element is a BR outside plain elements and only
		// empty texts lie between the text and the next BR or the end. Going forward mirrors this,
		// using the next sibling's first character and the siblings before the text.
		if(((b = query.isEmptyText(text)) == true) && text.getLength() > 0) {
			Node n;
			if(fBack) {
				n = text.getPreviousSibling();
				while(n != null) {
					if(n.getNodeType() != Node.TEXT_NODE) {
						if(!isUnderPlainElement && query.isBr(n)) {
							n = text.getNextSibling();
							while(n != null) {
								if(n.getNodeType() != Node.TEXT_NODE) {
									if(!query.isBr(n)) b = false;
									break;
								} else {
									if(!query.isEmptyText((Text)n)) {
										b = false;
										break;
									}
								}
								n = n.getNextSibling();
							}
						} else {
							b = false;
						}
						break;
					} else {
						Text sibling = (Text)n;
						if(sibling.getLength() > 0) {
							if(!isWhiteSpace(sibling.getData().charAt(sibling.getLength() - 1))) {
								b = false;
							}
							break;
						}
					}
					n = n.getPreviousSibling();
				}
			} else {
				n = text.getNextSibling();
				while(n != null) {
					if(n.getNodeType() != Node.TEXT_NODE) {
						if(!isUnderPlainElement && query.isBr(n)) {
							n = text.getPreviousSibling();
							while(n != null) {
								if(n.getNodeType() != Node.TEXT_NODE) {
									if(!query.isBr(n)) b = false;
									break;
								} else {
									if(!query.isEmptyText((Text)n)) {
										b = false;
										break;
									}
								}
								n = n.getPreviousSibling();
							}
						} else {
							b = false;
						}
						break;
					} else {
						Text sibling = (Text)n;
						if(sibling.getLength() > 0) {
							if(!isWhiteSpace(sibling.getData().charAt(0))) {
								b = false;
							}
							break;
						}
					}
					n = n.getNextSibling();
				}
			}
		}
		// whether the nearest preceding non-empty sibling is a BR
		boolean prevIsBr = false;
		Node n = text.getPreviousSibling();
		while(n != null) {
			if(n.getNodeType() == Node.ELEMENT_NODE) {
				prevIsBr = query.isBr(n);
				break;
			} else if(n.getNodeType() == Node.TEXT_NODE && query.isEmptyText((Text)n)) {
				n = n.getPreviousSibling();
				continue;
			}
			// A non-empty text or any node that is neither an element nor a text ends the search
			// with false.
			prevIsBr = false;
			break;
		}
		int cnt = 0;
		int len = data.length();
		if(fBack) {
			// A backspace at the very start of the text has nothing to delete here, unless a BR
			// precedes the text, in which case the leading whitespace is consumed below.
			if(pos == 0) {
				if(!prevIsBr) {
					return 0;
				}
			}
			// -1, meaning the text was entered from its following side, and any out-of-range
			// position both mean the end of the data.
			if(pos == -1 || pos > len) {
				pos = len;
			}
			// After a BR, pos is moved past the leading whitespace so the scan below treats it as
			// one unit. Example: data "  ab" at pos 0 gives pos 2, and the scan yields one 2-char
			// unit. Both spaces are deleted, leaving "ab", and the method returns 0 because
			// prevIsBr still holds, so deleteKey goes on to remove the BR.
			if(!isUnderPlainElement && prevIsBr && (pos == 0)) {
				while(pos < len && isWhiteSpace(data.charAt(pos))) {
					pos ++;
				}
			}
		} else {
			// A forward delete at or past the end has nothing to delete in this text; -1 also
			// lands here.
			if(pos == -1 || pos >= len) {
				return 0;
			}
		}

		// move back to the head of a run of whitespaces
		if( (!isUnderPlainElement) && (pos < len) ){
			if(isWhiteSpace(data.charAt(pos))){
				while(pos >0 && isWhiteSpace(data.charAt(pos - 1))){
					pos--;
				}
			}
		}

		// Cuts data into units from its start. Outside plain elements a unit is either a single
		// non-whitespace char or a whole whitespace run, not counting the char that ends the run.
		// Inside plain elements a unit is one char, except that a first \r is joined to the char
		// after it, so "\r\n" is one unit. The loop stops at the unit that reaches pos, leaving i
		// and cnt describing it.
		int i = 0;
		int end = fBack? pos: len;
		while(true) {
			char ch = 0;
			cnt = 0;
			boolean firstCrSkipped = false;
			while((i + cnt) < end) {
				ch = data.charAt(i + cnt);
				if(ch == 0) break;
				cnt++;

				if(isUnderPlainElement) {
					if(ch == '\r' && !firstCrSkipped) {
						firstCrSkipped = true;
						continue;
					}
				} else {
					if(isWhiteSpace(ch)) {
						continue;
					}
					// The non-whitespace char that ended a run is dropped, so the unit is only the
					// run. The exception is a run at pos 0 right after a BR.
					if((!prevIsBr || pos != 0) && cnt > 1) cnt--; // keep one whitespace
					prevIsBr = false;
				}
				break;
			}
			// A NUL char or an empty unit means the scan hit the end before reaching pos.
			if(ch == 0 || cnt == 0) break;
			if(!fBack) {
				// Forward: the first unit ending beyond pos is the target, and i moves to its end
				// so that cnt can be recomputed from pos.
				if(i + cnt > pos) {
					i += cnt;
					break;
				}
			} else if(i + cnt >= pos) {
				break;
			}
			i += cnt;
		}
		// Forward example: "a  b" with pos 1 finds the unit "a" and then the 2-space run. i ends
		// at 3 and cnt = 3 - 1 = 2, so both spaces go as one rendered space.
		if(!fBack) {
			if(i > pos) {
				cnt = i - pos;
			}
		}
		else {
			// Backward: the target unit ends at or after pos, so its start is pos - cnt. Example:
			// "ab" with pos 2 gives the unit "b", so pos becomes 1 and cnt is 1.
			if(i>pos) {
				pos = i - cnt;
			}
			else {
				pos-=cnt;
			}
		}
		// A negative start is clamped to 0, and cnt is shortened by the same amount.
		if(pos < 0) {
			cnt = cnt + pos;
			pos = 0;
		}
		if(cnt <= 0) return 0;

		text.deleteData(pos, cnt);

		// The command range is collapsed at the deletion point so the next step starts there.
		Range r = getRange();
		r.setStart(text, pos);
		r.setEnd(text, pos);
		setRange(r);
		if( (fBack) && ((prevIsBr) && (pos == 0)) ){
			return 0;
		} else {
			return (!isUnderPlainElement && b)? 0: cnt;
		}
	}

	/**
	 * Enables whole-node removal on forward delete in deleteKey.
	 */
	public void setDeleteNestedChildren(boolean deleteNestedChildren) {
		this.deleteNestedChildren = deleteNestedChildren;
	}

	/**
	 * Performs one backspace or delete at a collapsed caret. It returns true once something was
	 * removed or the caret was moved; a null or non-collapsed range gives false. It walks a (node,
	 * offset) position in which offset -1 means the edge of node facing the caret: its end when
	 * going back, its start when going forward. Text goes to deleteChar, atomic, comment and
	 * processing-instruction nodes are removed, logical elements are entered or removed, and block
	 * edges try merging before moveBlockCursor.
	 */
	private boolean deleteKey(boolean fBack) {
		Range range = getRange();
		if(range != null && range.getCollapsed()) {
			Node node = range.getStartContainer();
			int offset = range.getStartOffset();

			boolean out = false;
			EditModelQuery query = getEditQuery();
			// Read-only check: a text needs editable data, an empty solid element must be
			// removable, and any other container needs editable children.
			if(node.getNodeType() == Node.TEXT_NODE) {
				out = !ReadOnlySupport.isDataEditable(node);
			}
			else {
				if(query.isEmptyNode(node) && query.isSolidElement(node)) {
					out = !ReadOnlySupport.isRemovableNode(node);
				}
				else {
					out = !ReadOnlySupport.isChildEditable(node);
				}
			}

			// Inside read-only content, the nearest removable ancestor is deleted whole. Reaching
			// the render root or the top of the tree first gives false.
			if(out) {
				while(node != null) {
					if(query.isRenderRoot(node)) {
						return false;
					}
					if(ReadOnlySupport.isRemovableNode(node)) break;
					node = node.getParentNode();
				}
				if(node == null) return false;
				removeNode(node);
				return true;
			}

			if(!fBack && deleteNestedChildren) {
				removeNode(node);
				return true;
			}

			// An element position is turned into a position inside the adjacent text child, at the
			// edge touching the caret. Delete uses the end of the child before the caret, and
			// backspace uses the start of the child after it. This lets the walk begin in text;
			// deleteChar usually finds nothing at that edge, and the walk then steps across.
			NodeList children = node.getChildNodes();
			if(children != null && children.getLength() > 0) {
				if(!fBack && 0 < offset && offset <= children.getLength() ) {
					Node child = children.item(offset - 1);
					if(child.getNodeType() == Node.TEXT_NODE) {
						node = child;
						offset = ((Text)node).getData().length();
					}
				}
				else if(fBack && 0 <= offset && offset < children.getLength()){
					Node child = children.item(offset);
					if(child.getNodeType() == Node.TEXT_NODE) {
						node = child;
						offset = 0;
					}
				}
			}
			while(true) {
				if(node == null) return false;
				// The walk stops without change once it leaves the render root range.
				if(!getEditQuery().isRenderRoot(node) && !withinRenderRootRange(node)) return false;

				switch(node.getNodeType()) {
					case Node.ELEMENT_NODE:
					case Node.DOCUMENT_NODE:
					{
						Node el = node;
						// Atomic elements (empty, solid or not editable) are deleted as one unit
						// when visible, which ends the command.
						if(el.getNodeType() == Node.ELEMENT_NODE &&
								(getEditQuery().isEmptyNode(el) ||
									getEditQuery().isSolidElement(el) ||
									!ReadOnlySupport.canEdit(el))) {
							Element element = (Element)node;
							boolean visible = acc != null ? acc.isVisible(element) : getEditQuery().isViewable(element);
							boolean delete = true;
							if(!visible) {
								// step over the invisible element
								if(fBack) {
									Node prevNode = node.getPreviousSibling();
									if(prevNode != null) {
										node  = prevNode;
										offset = -1;
									}
									else {
										node = node.getParentNode();
										offset = 0;
									}
								} else {
									Node nextNode = node.getNextSibling();
									if(nextNode != null) {
										node = nextNode;
										offset = -1;
									}
									else {
										node = node.getParentNode();
										if(node != null) {
											offset = node.getChildNodes().getLength();
										}
									}
								}
								// An invisible element has already been stepped over. It is still
								// removed when canRemoveByDelkey allows, and the walk continues
								// from its neighbour.
								delete = getEditQuery().canRemoveByDelkey(element, false);
							}

							if(delete) {
								Node brNext = null;
								// A forward delete of a BR also strips the whitespace that starts
								// the following text outside plain elements. Whitespace-only texts
								// are removed, and the first text with content loses only its
								// leading whitespace.
								if(!fBack && getEditQuery().isBr(element)) {
									brNext = element.getNextSibling();
								}
								removeNode(element);
								if(brNext != null) {
									while(brNext != null && brNext.getNodeType() == Node.TEXT_NODE && !isUnderPlainElement(brNext)) {
										if(!(getEditQuery().isEmptyText((Text)brNext))) {
											String data = ((Text)brNext).getData();
											int i = 0;
											while(i < data.length() && isWhiteSpace(data.charAt(i))) i++;
											if(i != data.length()) {
												if(i > 0) {
													((Text)brNext).deleteData(0, i);
												}
												break;
											}
										}
										removeNode(brNext);
										brNext = element.getNextSibling();
									}
								}
							}
							// A visible removal finishes the command; after an invisible one the
							// loop goes on from the neighbour chosen above.
							if(visible) return true;
							continue;
						}

						// At block or document edges, backward at offset 0 tries mergeBlockBefore,
						// and backward when entering from the end (-1) tries mergeBlockAfter.
						// Forward uses the child count and -1 the other way round. Each falls back
						// to moveBlockCursor and returns its result. Any other offset steps to the
						// child beside the caret.
						if(el.getNodeType() == Node.DOCUMENT_NODE
						|| getEditQuery().isBlockElement(el)) {
							if(fBack) {
								if(offset == 0) {
									if(mergeBlockBefore(el)) return true;
									if(moveBlockCursor(el, fBack, false)) return true;
									return false;
								} else if(offset == -1) {
									if(mergeBlockAfter(el)) return true;
									if(moveBlockCursor(el, fBack, true)) return true;
									return false;
								}
								Node child = node.getChildNodes().item(offset - 1);
								node = child;
								offset = -1;
								continue;
							}
							else {
								NodeList c = node.getChildNodes();
								if(offset == c.getLength()) {
									if(mergeBlockAfter(el)) return true;
									if(moveBlockCursor(el, fBack, false)) return true;
									return false;
								} else if(offset == -1) {
									if(mergeBlockBefore(el)) return true;
									if(moveBlockCursor(el, fBack, true)) return true;
									return false;
								}
								Node dest = c.item(offset);
								node = dest;
								offset = -1;
								continue;
							}
						}

						// logical element
						if(fBack) {
							// Entering a logical element from its end descends to its last child;
							// an empty one is treated as offset 0.
							if(offset == -1) {
								Node n2 = node.hasChildNodes()? node.getLastChild(): null;
								// jump into last child
								if(n2 != null) {
									node = n2;
									continue;
								} else {
									offset = 0;
								}
							}
							if(offset == 0) {
								// if this element is removable
								if(getEditQuery().canRemoveByDelkey(el, false)) {
									removeNode(node);
									return true;
								}
								// jump into previous node
								Node prevNode = node.getPreviousSibling();
								if(prevNode != null) {
									node = prevNode;
									offset = -1;
								} else { // jump into parent node
									node = node.getParentNode();
									offset = 0;
								}
								continue;
							} else {
								node = node.getChildNodes().item(offset - 1);
								offset = -1;
								continue;
							}
						} else {
							// Forward mirrors the backward case. The element is entered at its
							// first child; at its end it is removed when allowed, or the walk
							// steps to its next sibling, or to the end of its parent when there is
							// none.
							if(offset == -1) {
								Node n2 = node.hasChildNodes()? node.getFirstChild(): null;
								if(n2 != null) {
									node = n2;
									continue;
								} else {
									offset = 0;
								}
							}
							NodeList c = node.getChildNodes();
							if(offset == c.getLength()) { // jump into end
								if(getEditQuery().canRemoveByDelkey(el, false)) {
									removeNode(node);
									return true;
								}
								Node nextNode = node.getNextSibling();
								if(nextNode != null) {
									node = nextNode;
									offset = -1;
								} else {
									node = node.getParentNode();
									if(node != null) {
										offset = node.getChildNodes().getLength();
									}
								}
								continue;
							} else {
								node = c.item(offset);
								offset = -1;
								continue;
							}
						}
					}

					case Node.TEXT_NODE:
					{
						Text text = (Text)node;
						if(text.getData().length() > 0) {
							// deleteChar reads -1 as nothing-to-delete when going forward, so
							// entering from the start is turned into offset 0.
							if(!fBack && offset == -1) {
								offset = 0;
							}
							// A zero result means nothing counted as a deletion. The walk then
							// steps to the neighbouring sibling, or to the parent's edge when
							// there is none, and carries on.
							int len = deleteChar(text, offset, fBack);
							if(len != 0) return true;
						}
						if(fBack) {
							Node n2 = node.getPreviousSibling();
							if(n2 != null) {
								node = n2;
								offset = -1;
							} else { // if no previous node
								node = node.getParentNode();
								offset = 0;
							}
						}
						else {
							Node n2 = node.getNextSibling();
							if(n2 != null) {
								node = n2;
								offset = -1;
							} else { // if no next node
								node = node.getParentNode();
								if(node != null) {
									offset = node.getChildNodes().getLength();
								}
							}
						}
						continue;
					}

					case Node.PROCESSING_INSTRUCTION_NODE:
					case Node.COMMENT_NODE:
					{
						boolean renderRoot = true;
						if(renderRoot == false) {
							if(fBack) {
								Node prevNode = node.getPreviousSibling();
								if(prevNode != null) {
									node  = prevNode;
									offset = -1;
								}
								else {
									node = node.getParentNode();
									offset = 0;
								}
							} else {
								Node nextNode = node.getNextSibling();
								if(nextNode != null) {
									node = nextNode;
									offset = -1;
								} else {
									node = node.getParentNode();
									if(node != null) {
										offset = node.getChildNodes().getLength();
									}
								}
							}
						}
						// Comment and processing-instruction nodes reached by the walk are removed
						// as one deletion, which ends the command.
						removeNode(node);
						if(renderRoot) return true;
						continue;
					}

					// Any other node type stops the walk without change.
					default:
						return false;
				}
			}
		}
		return false;
	}

	/**
	 * For either deletion key, a removable selection goes to the inherited range deletion and the
	 * method returns. Otherwise one key deletion runs, childless text-attribute elements at the
	 * caret are stripped, and implicit tags are unbound.
	 */
	protected void doExecute() {
		if(getEditQuery() == null ) return;
		if(c == '\r') return;

		Vector vEmphasisList = null;

		// Captured before editing, then passed to unboundImplicitTags and stored back with
		// setRange afterwards.
		Range range = getRange();
		if(c == BSKEY) {
			if(canRemoveSelection()) {
				super.doExecute();
				return;
			}
			deleteKey(true);
			vEmphasisList = removeEmphasisElements();
			// Called a second time when the first call returns true.
			if(unboundImplicitTags(range)) {
				unboundImplicitTags(range);
			}
		} else if(c == DELKEY) {
			if(canRemoveSelection()) {
				super.doExecute();
				return;
			}
			deleteKey(false);
			vEmphasisList = removeEmphasisElements();
			if(unboundImplicitTags(range)) {
				unboundImplicitTags(range);
			}
		} else if(!insertaChar()) {
			return;
		}
		setRange(range);

		// Each removed text-attribute name is applied again through the selection mediator, in the
		// order the names were collected (innermost first).
		if(vEmphasisList != null) {
			for(int j = 0; j < vEmphasisList.size(); j++) {
				TextAttributesChecker.getInstance().insertTextAttribute((String)vEmphasisList.get(j) ,getSelectionMediator());
			}
		}
	}

	/**
	 * Climbs from the collapsed caret's container through childless elements. Each one the query
	 * calls a text attribute is removed with RemoveTag and its node name is recorded. The climb
	 * stops at the first node that has children or is not an element. Returns null when nothing
	 * was removed or the range is null or not collapsed.
	 */
	private Vector removeEmphasisElements() {
		Range range = getRange();
		if(range == null || !range.getCollapsed()) return null;
		Vector vList = null;
		Node node = range.getStartContainer();
		EditModelQuery query = getEditQuery();
		while(node != null) {
			// The parent is read before removal so the climb can continue after the element is
			// detached.
			Node parent = node.getParentNode();
			if(node.hasChildNodes() || node.getNodeType() != Node.ELEMENT_NODE) break;
			Element e = (Element)node;
			if(query.isTextAttribute(e)) {
				String name = e.getNodeName();
				RemoveTag tag = new RemoveTag(range, false);
				tag.remove(e);
				if(vList == null) vList = new Vector();
				vList.add(name);
			}

			node = parent;
		}

		return vList;
	}


	/**
	 * Inserts c at the range end and leaves the caret after it. It returns false when there is no
	 * range, no document, or no place for the text. The selection is deleted and
	 * insertTextAttributes and removeTextAttributes run first, so the range may have moved before
	 * the container and offset are read.
	 */
	private boolean insertaChar() {

		Range range = getRange();
		if(range == null) return false;
		deleteRange(range, nowrapDelete);
		insertTextAttributes(range);
		removeTextAttributes(range);

		Node node = range.getEndContainer();
		int offset = range.getEndOffset();

		EditModelQuery query = getEditQuery();

		if(query != null && range.getCollapsed()) {
			boolean out = false;
			if(node.getNodeType() == Node.TEXT_NODE) {
				out = !ReadOnlySupport.isDataEditable(node);
			}
			else {
				if(query.isEmptyNode(node) && query.isSolidElement(node)) {
					out = !ReadOnlySupport.isRemovableNode(node);
				}
				else {
					out = !ReadOnlySupport.isChildEditable(node);
				}
			}

			// When the caret sits in read-only content, it moves to just after the nearest
			// removable ancestor, inside that ancestor's parent. For example, an ancestor at child
			// index 2 gives offset 3. Meeting the render root first leaves the caret where it is.
			if(out) {
				Node parent = node;
				while(parent != null) {
					if(query.isRenderRoot(parent)) {
						parent = null;
						break;
					}
					if(ReadOnlySupport.isRemovableNode(parent)) break;
					parent = parent.getParentNode();
				}

				if(parent != null) {
					node = parent;
					offset =  query.getChildIndex(node) + 1;
					node = node.getParentNode();
					if(node == null) return false;

					range.setStart(node, offset);
					range.collapse(true);
				}
			}
		}

		Document document = SimpleEditRangeCommand.getDocument(node);
		if(document == null) return false;
		Text text = null;
		if(node.getNodeType() == Node.TEXT_NODE) {
			text = (Text)node;
			// An empty-looking text directly in the render root (comment-tag wrappers skipped) is
			// not typed into; a new text is added beside it. The new text is wrapped in a new P
			// when there is no next sibling, or when that sibling belongs in the body or cannot go
			// in a P. Otherwise the bare text goes before the sibling.
			if(getEditQuery().isEmptyText(text) &&
						isParentBody(node.getParentNode())) {
				Node par = text.getParentNode();
				Text newText = document.createTextNode("");
				Node para = document.createElement("P");

				Node ref = text.getNextSibling();
				if(ref != null) {
					if(getEditQuery().loveBody(ref) || !getEditQuery().canContain(para, ref)) {
						para.appendChild(newText);
						par.insertBefore(para, ref);
					}
					else {
						par.insertBefore(newText, ref);
					}
				}
				else {
					para.appendChild(newText);
					par.appendChild(para);
				}
				if(isSpace(c) && !loveNoBreakSpace && !canInsertSpace(newText, 0)) {
					range.setStart(newText, 0);
					range.collapse(true);
				}
				else {
					StringBuffer buffer = new StringBuffer();
					buffer.append(c);
					// XML text nodes take the value through setValueSource; other Text
					// implementations use setData.
					if(newText instanceof XMLText) {
						((XMLText)newText).setValueSource(buffer.toString());
					} else {
						newText.setData(buffer.toString());
					}
					range.setStart(newText, buffer.length());
					range.collapse(true);
				}
			} else {
				if(!loveNoBreakSpace && (isSpace(c) && !canInsertSpace(node, offset))) {
					return false;
				}
				StringBuffer buffer = new StringBuffer();

				buffer.append(c);

				// The char is inserted into the existing text and the range is collapsed after it;
				// for example, offset 3 gives a caret at 4.
				text.insertData(offset, buffer.toString());

				int pos = offset + buffer.length();

				range.setStart(node, pos);
				range.setEnd(node, pos);
			}
		}
		else {
			// For a container that is not text, the char goes into a new text node. That node is
			// placed inside the container, inside a new P, or in the first ancestor that can hold
			// it.
			text = document.createTextNode("");
			int len = 0;
			if(!isSpace(c) || loveNoBreakSpace || canInsertSpace(text, 0)) {
				StringBuffer buffer = new StringBuffer();

				buffer.append(c);
				len = buffer.toString().length();
				if(text instanceof XMLText) {
					((XMLText)text).setValueSource(buffer.toString());
				} else {
					text.setData(buffer.toString());
				}
			}

			// The child at the end offset is the insertion reference; null, when the offset is at
			// the end, means append.
			Node refNode = node.getChildNodes().item(range.getEndOffset());
			Node para = document.createElement("P");

			// Empty or solid containers cannot take the text inside them.
			boolean removable = getEditQuery().isEmptyNode(node);
			removable = removable || getEditQuery().isSolidElement(node);
			boolean containText = getEditQuery().canContainText(node);
			// A render-root container whose reference child belongs in the body or cannot go in a
			// P gets no bare text, so a wrapped or climbed placement is used instead.
			if(containText && isParentBody(node) && (getEditQuery().loveBody(refNode) || !getEditQuery().canContain(para, refNode))) {
				containText = false;
			}


			// The text is wrapped in a new P inside the container when the container accepts a P
			// that accepts text. The caret goes after the text node within that P.
			if(!removable && !containText && getEditQuery().canContain(node, para) && getEditQuery().canContainText(para)) {
				para.appendChild(text);
				node.insertBefore(para, refNode);

				range.setStartAfter(text);
				range.collapse(true);

				return true;
			}
			else if(!removable && containText) {
				node.insertBefore(text, refNode);
			}
			else {
				// climb up to the first ancestor that can take the text
				Node term = null;
				Node ancestor = node;
				do {
					if(term != null) ancestor = term;
					term = ancestor.getParentNode();
					boolean atDocument = false;
					// At the document node, which has no parent, the text goes into the document
					// itself when no body must be created. Otherwise it goes into the render root
					// node the query returns.
					if(term == null) {
						if(ancestor.getNodeType() == Node.DOCUMENT_NODE) {
							if(!needToCreateBody(query, document)) {
								term = ancestor;
								atDocument = true;
							} else {
								term = query.getRenderRootNode(document, true);
							}
						}
						if(term == null) return false;
					}
					// The first ancestor that accepts text, or the render root, takes the text.
					// Under the render root, the text is wrapped in the P when it does not belong
					// in the body and fits in a P.
					if(atDocument || getEditQuery().canContain(term, text) || getEditQuery().isRenderRoot(term)) {
						Node refChild = null;

						Node child = text;
						if(isParentBody(term) && !getEditQuery().loveBody(child) && getEditQuery().canContain(para, child)) {
							para.appendChild(child);
							child = para;
						}
						// The text is placed right after the climbed ancestor when term is its
						// parent, else before refNode when term holds it, else appended. term
						// differs from the ancestor's parent only in the document case.
						if(term.equals(ancestor.getParentNode())) {
							refChild = ancestor.getNextSibling();
						}
						else if(refNode != null && term.equals(refNode.getParentNode())) {
							refChild = refNode;
						}
						if(refChild != null) term.insertBefore(child, refChild);
						else term.appendChild(child);

						break;
					}
				} while(term != null);
			}

			// The caret goes after the inserted character inside the new text.
			range.setStart(text, len);
			range.collapse(true);
		}
		return true;
	}

	/**
	 * Says whether a body must be created to hold text. The answer is no for fragments or when a
	 * body exists, and yes when a head-correspondent element passing isHeadCorrespondent or an
	 * HTML-correspondent element exists. In every other case it is no.
	 */
	private boolean needToCreateBody(EditModelQuery query, Document document) {
		if(query.isFragment(document)) return false;
		if(query.getBodyElement(document, false) != null) return false;
		Node headCorrespondent = query.getHeadCorrespondentNode(document, false);
		if(headCorrespondent != null) {
			if(headCorrespondent.getNodeType() == Node.ELEMENT_NODE &&
						query.isHeadCorrespondent(headCorrespondent, true)) return true;
		}
		Node htmlCorrespondent = query.getHtmlCorrespondentNode(document, false);
		if(htmlCorrespondent != null && htmlCorrespondent.getNodeType() == Node.ELEMENT_NODE) return true;

		return false;
	}

	/**
	 * Whitespace test for the typed character: space, form feed, carriage return, line feed and
	 * tab.
	 */
	private boolean isSpace(char ch) {
		boolean b = false;
		switch(ch) {
		case ' ':
		case 0x0c:
		case 0x0d:
		case '\n':
		case '\t':
			b = true;
		}
		return b;
	}

	/**
	 * Lets whitespace characters skip the canInsertSpace checks in insertaChar.
	 */
	public void loveNoBreakSpace(boolean bool) {
		loveNoBreakSpace = bool;
	}

	/**
	 * Pulls the content that follows block into it. It returns true when content moved or an empty
	 * next block was removed, and false when the layout forbids the merge. With no next sibling,
	 * the parent's next sibling is used, provided the parent is mergeable, not logical, and sits
	 * in a block. A block that cannot hold text merges only with a same-named block; otherwise its
	 * last non-empty child, which must be a text-capable block, receives the content.
	 */
	private boolean mergeBlockAfter(Node block) {
		if(block == null || block.getNodeType() != Node.ELEMENT_NODE) return false;
		Element blockElement  = (Element)block;
		if(!getEditQuery().isBlockElement(blockElement) || !getEditQuery().canMergeBlock(blockElement)
				|| LayoutFrameItem.isLayoutDiv(blockElement)) return false;

		Node parent = blockElement.getParentNode();
		if(!getEditQuery().isBlockElement(parent) && !getEditQuery().isLogicalElement(parent) && parent != null && parent.getNodeType() != Node.DOCUMENT_NODE) {
			return false;
		}

		if(getEditQuery().isEmptyBlock(blockElement)) return false;

		Node next = getEditQuery().skipEmptyText(blockElement.getNextSibling(), false);

		if(next == null) {
			if(getEditQuery().canMergeBlock(parent) == false) return false;
			if(getEditQuery().isLogicalElement(parent)) return false;

			next = getEditQuery().skipEmptyText(parent.getNextSibling(), false);
			if(next == null) return false;

			parent = parent.getParentNode();
			if(!getEditQuery().isBlockElement(parent)) return false;

		}
		if(getEditQuery().canContainText(blockElement)) {
			if(getEditQuery().isBlockElement(next) && !getEditQuery().canContainText(next)) {
				if(true) return false;

				parent = next;
				next = getEditQuery().skipEmptyText(next.getFirstChild(), false);
				if(!getEditQuery().isBlockElement(next) || !getEditQuery().canContainText(next)) return false;
			}

		}
		else {
			if(getEditQuery().isBlockElement(next) && ((Element)next).getNodeName().equalsIgnoreCase(blockElement.getNodeName())) {

			} else {
				blockElement = (Element)getEditQuery().skipEmptyText(blockElement.getLastChild(), true);
				if(getEditQuery().isBlockElement(blockElement) && getEditQuery().canContainText(blockElement)) {

				} else {
					return false;
				}
			}
		}

		// Line elements, layout divs, logical elements and unmergeable blocks are never merged in.
		if(getEditQuery().isLineElement(next) || LayoutFrameItem.isLayoutDiv(next))	return false;
		else if(getEditQuery().isLogicalElement(next)) return false;
		else if(getEditQuery().isBlockElement(next)) {
			if(getEditQuery().canMergeBlock(next) == false) return false;
		}
		if(next == null) return false;
		// Block next: its children move into blockElement, and last marks the last non-empty one
		// that blockElement can contain. The merge is refused when no such child appears before a
		// child blockElement cannot contain. An empty next is simply removed.
		if(getEditQuery().isBlockElement(next)) {
			Node first = next.getFirstChild();
			if(first == null) {
				removeNode(next);
				return true;
			}
			Node last = null;
			Node child = first;
			while(child != null &&
						getEditQuery().canContain(blockElement, child) ) {
				if(!(child.getNodeType() == Node.TEXT_NODE &&
						getEditQuery().isEmptyText((Text)child))) {
					last = child;
				}
				child = child.getNextSibling();
			}
			if(last == null && child != null) {
				return false;
			}
			Node temp = first;
			while(temp != null) {
				Node ns = temp.getNextSibling();
				blockElement.appendChild(temp.getParentNode().removeChild(temp));
				temp = ns;
			}
			// Normalize for merging dissimilar items
			if(getEditQuery().isPlainElement((Element)next) && !getEditQuery().isPlainElement((Element)blockElement)) {
				new CommandTreeManipulator(getRange()).normalizeChildren((Element)blockElement, first, last);
			} else 
			if(next.getNodeName().equalsIgnoreCase("TABLE") && blockElement.getNodeName().equalsIgnoreCase("TABLE")){
				new CommandTreeManipulator(getRange()).normalizeTable(blockElement);
			}
			
			// The caret goes before the first moved child when the block takes text and is
			// viewable. Otherwise it goes to the start of the child that preceded the moved
			// content.
			if(getEditQuery().canContainText(blockElement) && getEditQuery().isViewable(blockElement)) {
				int pos = getEditQuery().getChildIndex(first);
				Range r = getRange();
				r.setStart(blockElement, pos);
				r.setEnd(blockElement, pos);
				setRange(r);
			}
			else {
				Node begin = first.getPreviousSibling();
				Range r = getRange();
				r.setStart(begin, 0);
				r.setEnd(begin, 0);
				setRange(r);
			}
			// next is removed only when the scan reached the end of its children.
			if(child == null) removeNode(next);
			return true;
		}
		else {
			// Inline next: it and the following inline siblings that blockElement can contain are
			// moved in, up to last, and the caret is placed before the first of them. Example: a P
			// holding ab followed by the bare text cd ends with cd inside the P.
			Node first = next;
			Node last = null;
			Node child = first;
			while(child != null &&
						getEditQuery().canContain(blockElement, child) && !getEditQuery().isBlockElement(child)) {
				if(!(child.getNodeType() == Node.TEXT_NODE &&
						getEditQuery().isEmptyText((Text)child))) {
					last = child;
				}
				child = child.getNextSibling();
			}
			if(last == null && child != null) {
				return false;
			}

			Node temp = first;
			while(temp != null) {
				Node ns = temp.getNextSibling();
				blockElement.appendChild(temp.getParentNode().removeChild(temp));
				if(temp == last) break;
				temp = ns;
			}
			if(parent.getNodeType() == Node.ELEMENT_NODE && getEditQuery().isPlainElement((Element)parent) && !getEditQuery().isPlainElement((Element)blockElement)) {
				new CommandTreeManipulator(getRange()).normalizeChildren((Element)blockElement, first, last);
			} else
			if(parent.getNodeName().equalsIgnoreCase("TABLE") && blockElement.getNodeName().equalsIgnoreCase("TABLE")){
				new CommandTreeManipulator(getRange()).normalizeTable(blockElement);
			}
			int pos = getEditQuery().getChildIndex(first);
			Range r = getRange();
			r.setStart(blockElement, pos);
			r.setEnd(blockElement, pos);
			setRange(r);
			return true;
		}
	}

	/**
	 * Pulls block's content back into what precedes it, returning true if anything moved or the
	 * block was removed. The target is the previous non-empty sibling, or the last text-capable
	 * block inside it when that sibling cannot hold text, as with a list. Example: backspace at
	 * the start of the second of two P elements holding ab and cd moves cd into the first P. The
	 * caret ends up between the two texts, and the emptied second P is removed.
	 */
	private boolean mergeBlockBefore(Node block) {
		if(block == null || block.getNodeType() != Node.ELEMENT_NODE) return false;
		Element blockElement  = (Element)block;
		if(!getEditQuery().isBlockElement(blockElement) || !getEditQuery().canMergeBlock(blockElement)
				|| LayoutFrameItem.isLayoutDiv(blockElement)) return false;

		Node parent = blockElement.getParentNode();
		if(!getEditQuery().isBlockElement(parent) && !getEditQuery().isLogicalElement(parent) && parent != null && parent.getNodeType() != Node.DOCUMENT_NODE) {
			return false;
		}

		if(getEditQuery().isEmptyBlock(blockElement)) return false;

		Node prev = getEditQuery().skipEmptyText(blockElement.getPreviousSibling(), true);

		if(getEditQuery().canContainText(blockElement)) {
			if(getEditQuery().isBlockElement(prev)) {
				if(!getEditQuery().canContainText(prev)) {
					parent = prev;
					prev = getEditQuery().skipEmptyText(prev.getLastChild(), true);
					if(!getEditQuery().isBlockElement(prev) || !getEditQuery().canContainText(prev)) return false;
				}
			}
			else {
				// With no block before, the content goes beside the parent when the parent cannot
				// hold text; the grandparent must then be a text-capable block.
				if(!getEditQuery().canContainText(parent)) {
					prev = getEditQuery().skipEmptyText(parent.getPreviousSibling(), true);

					parent = parent.getParentNode();
					if(!getEditQuery().isBlockElement(parent) || !getEditQuery().canContainText(parent)) return false;
				}
			}
		}
		else {
			// A block that cannot hold text merges only into a same-named previous block.
			// Otherwise its first non-empty child, which must be a text-capable block, gives up
			// the content.
			if(getEditQuery().isBlockElement(prev) && ((Element)prev).getNodeName().equalsIgnoreCase(blockElement.getNodeName())) {

			} else {
				blockElement = (Element)getEditQuery().skipEmptyText(blockElement.getFirstChild(), false);
				if(getEditQuery().isBlockElement(blockElement) && getEditQuery().canContainText(blockElement)) {

				} else {
					return false;
				}
			}
		}


		if(getEditQuery().isLineElement(prev) || LayoutFrameItem.isLayoutDiv(prev)) return false;
		else if(getEditQuery().isLogicalElement(prev)) return false;
		else if(getEditQuery().isBlockElement(prev)) {
			if(getEditQuery().canMergeBlock(prev) == false) return false;
		}
		if(prev == null) return false;

		Node begin = getEditQuery().skipEmptyText(blockElement.getFirstChild(), false);
		// A block holding only empty text is removed. The caret goes to the end of prev when prev
		// is a viewable text block, else just after prev in the parent.
		if(begin == null) {
			removeNode(blockElement);
			if(prev == null) {
				Range r = getRange();
				r.setStart(parent, 0);
				r.setEnd(parent, 0);
				setRange(r);
			}
			else if(getEditQuery().isBlockElement(prev) && getEditQuery().canContainText(prev) && getEditQuery().isViewable(prev)) {
				int pos = prev.getChildNodes().getLength();
				Range r = getRange();
				r.setStart(prev, pos);
				r.setEnd(prev, pos);
				setRange(r);
			}
			else {
				int pos = getEditQuery().getChildIndex(prev);
				Range r = getRange();
				r.setStart(parent, pos + 1);
				r.setEnd(parent, pos + 1);
				setRange(r);
			}
			return true;
		}
		boolean moved = false;
		// First pass: the leading children that prev can take (text only when prev holds text) are
		// moved into prev, up to the last non-empty one. begin then marks the first child left
		// behind.
		if(getEditQuery().isBlockElement(prev)) {
			Node last = null;
			Node child = begin;
			while(child != null &&
						getEditQuery().canContain(prev, child) &&
							(child.getNodeType() != Node.TEXT_NODE ||
							getEditQuery().isEmptyText((Text)child) ||
							getEditQuery().canContainText(prev) )) {
				if(!(child.getNodeType() == Node.TEXT_NODE &&
						getEditQuery().isEmptyText((Text)child))) {
					last = child;
				}
				child = child.getNextSibling();
			}
			if(last != null || child == null) {
				Node temp = begin;
				while(temp != null) {
					Node ns = temp.getNextSibling();
					prev.appendChild(temp.getParentNode().removeChild(temp));
					if(temp == last) break;
					temp = ns;
				}
				if(getEditQuery().isPlainElement((Element)blockElement) && !getEditQuery().isPlainElement((Element)prev)) {
					new CommandTreeManipulator(getRange()).normalizeChildren((Element)prev, begin, last);
				} else 
				if(blockElement.getNodeName().equalsIgnoreCase("TABLE") && prev.getNodeName().equalsIgnoreCase("TABLE")){
					new CommandTreeManipulator(getRange()).normalizeTable((Element)prev);
				}
				if(getEditQuery().canContainText(prev) && getEditQuery().isViewable(prev)) {

					int pos = getEditQuery().getChildIndex(begin);
					// A negative child index makes the caret fall back to the end of prev.
					if(pos < 0) pos = prev.getChildNodes().getLength();
					Range r = getRange();
					r.setStart(prev, pos);
					r.setEnd(prev, pos);
					setRange(r);
				}
				else {
					Range r = getRange();
					r.setStart(begin, 0);
					r.setEnd(begin, 0);
					setRange(r);
				}
				moved = true;
				begin = child;
			}
		}
		// Second pass: children still left in a text-capable block are lifted into parent right
		// after prev, unless parent is the render root. The caret goes after prev when the first
		// pass did not place it.
		if(begin != null && getEditQuery().canContainText(blockElement) && !getEditQuery().isRenderRoot(parent)) {
			Node last = null;
			Node child = begin;
			while(child != null && getEditQuery().canContain(parent, child)) {
				if(!(child.getNodeType() == Node.TEXT_NODE &&
						getEditQuery().isEmptyText((Text)child))) {
					last = child;
				}
				child = child.getNextSibling();
			}
			if(last != null || child == null) {
				Node ref = null;
				if(prev != null) {
					ref = prev.getNextSibling();
				}
				Node first = parent.getFirstChild();
				Node temp = begin;
				while(temp != null) {
					Node ns = temp.getNextSibling();
					Node p = temp.getParentNode();
					Node n = p.removeChild(temp);
					if(prev == null) parent.insertBefore(n, first);
					else parent.insertBefore(n, ref);
					temp = ns;
				}
				if(getEditQuery().isPlainElement((Element)blockElement) && !getEditQuery().isPlainElement((Element)parent)) {
					new CommandTreeManipulator(getRange()).normalizeChildren((Element)parent, begin, last);
				} else 
				if(blockElement.getNodeName().equalsIgnoreCase("TABLE") && parent.getNodeName().equalsIgnoreCase("TABLE")){
					new CommandTreeManipulator(getRange()).normalizeTable((Element)parent);
				}
				if(moved == false) {
					if(prev == null) {
						Range r = getRange();
						r.setStart(parent, 0);
						r.setEnd(parent, 0);
						setRange(r);
					}
					else {
						int pos = getEditQuery().getChildIndex(prev);
						Range r = getRange();
						r.setEnd(parent, pos + 1);
						r.setStart(parent, pos + 1);
						setRange(r);
					}
					moved = true;
				}
				begin = child;
			}
		}

		// Everything was moved out, so the emptied block is removed.
		if(begin == null) {
			removeNode(blockElement, true);
		}

		return moved;
	}

	/**
	 * Moves the caret out of or beside block after a failed merge, returning false when it leaves
	 * the caret alone. With fEnd, the caret goes inside a target at its near end: the end when
	 * going back, the start when going forward. Without fEnd, the caret goes beside the target in
	 * its parent. Render roots, tables, cells and captions never move the caret.
	 */
	private boolean moveBlockCursor(Node block, boolean fBack, boolean fEnd) {
		if(block == null) return false;
		Node parent = null;
		String name = block.getNodeName();
		if(getEditQuery().isRenderRoot(block) || name.equalsIgnoreCase("TABLE") || name.equalsIgnoreCase("TD") || name.equalsIgnoreCase("TH") || name.equalsIgnoreCase("CAPTION")) {
			// the cursor is not moved out of render roots and tables
		}
		else if(name.equalsIgnoreCase("UL") || name.equalsIgnoreCase("OL") || name.equalsIgnoreCase("DL") || name.equalsIgnoreCase("MENU") || name.equalsIgnoreCase("DIR")) {
			// For a list entered from its end side, the nearest item block from that edge is
			// found, descending through logical wrappers. With none, the caret goes beside the
			// list itself; a list without fEnd leaves the caret alone.
			if(fEnd) {
				if(fBack) {
					parent = block.getLastChild();
					Node prev = null;
					while(parent != null && !getEditQuery().isBlockElement(parent)) {
						if(getEditQuery().isLogicalElement(parent)) {
							prev = parent;
							parent = parent.getLastChild();
						} else {
							parent = parent.getPreviousSibling();
							if(parent == null && prev != null) {
								parent = prev.getPreviousSibling();
								Node n = prev.getParentNode();
								if(n != block) prev = n;
								else prev = null;
							}
						}
					}
				} else {
					parent = block.getFirstChild();
					Node prev = null;
					while(parent != null && !getEditQuery().isBlockElement(parent)) {
						if(getEditQuery().isLogicalElement(parent)) {
							prev = parent;
							parent = parent.getFirstChild();
						} else {
							parent = parent.getNextSibling();
							if(parent == null && prev != null) {
								parent = prev.getNextSibling();
								Node n = prev.getParentNode();
								if(n != block) prev = n;
								else prev = null;
							}
						}
					}
				}
				if(parent == null) {
					fEnd = false;
					parent = block;
				}
			}
		}
		else if(name.equalsIgnoreCase("LI") || name.equalsIgnoreCase("DT") || name.equalsIgnoreCase("DD")) {
			// From an item's edge, the neighbouring item block is searched for, climbing out of
			// logical wrappers and descending into logical siblings. If one is found, the caret
			// goes inside it at the near end. If not, the caret goes beside the first non-logical
			// ancestor reached. Items reached with fEnd leave the caret alone.
			if(!fEnd) {
				Node grandParent = block.getParentNode();
				if(fBack) {
					parent = block.getPreviousSibling();
					while(parent == null && getEditQuery().isLogicalElement(grandParent)) {
						parent = grandParent.getPreviousSibling();
						grandParent = grandParent.getParentNode();
					}
					Node prev = null;
					while(parent != null && !getEditQuery().isBlockElement(parent)) {
						if(getEditQuery().isLogicalElement(parent)) {
							prev = parent;
							parent = parent.getLastChild();
						} else {
							parent = parent.getPreviousSibling();
							if(parent == null) {
								if(prev != null) {
									parent = prev.getPreviousSibling();
									Node n = prev.getParentNode();
									if(n != grandParent) prev = n;
									else prev = null;
								} else {
									while(parent == null && getEditQuery().isLogicalElement(grandParent)) {
										parent = grandParent.getPreviousSibling();
										grandParent = grandParent.getParentNode();
									}
								}
							}
						}
					}
				} else {
					parent = block.getNextSibling();
					while(parent == null && getEditQuery().isLogicalElement(grandParent)) {
						parent = grandParent.getNextSibling();
						grandParent = grandParent.getParentNode();
					}
					Node prev = null;
					while(parent != null && !getEditQuery().isBlockElement(parent)) {
						if(getEditQuery().isLogicalElement(parent)) {
							prev = parent;
							parent = parent.getFirstChild();
						} else {
							parent = parent.getNextSibling();
							if(parent == null) {
								if(prev != null) {
									parent = prev.getNextSibling();
									Node n = prev.getParentNode();
									if(n != grandParent) prev = n;
									else prev = null;
								} else {
									while(parent == null && getEditQuery().isLogicalElement(grandParent)) {
										parent = grandParent.getNextSibling();
										grandParent = grandParent.getParentNode();
									}
								}
							}
						}
					}
				}
				if(parent != null) {
					fEnd = true;
				} else {
					parent = grandParent;
				}
			}
		}
		else {
			// Any other block is the target itself.
			parent = block;
		}

		if(parent == null) return false;

		Range r = getRange();
		if(fEnd) {
			if(fBack) {
				NodeList childlist = parent.getChildNodes();
				int index = childlist.getLength();
				r.setStart(parent, index);
				r.setEnd(parent, index);
				setRange(r);
			}
			else {
				r.setStart(parent, 0);
				r.setEnd(parent, 0);
				setRange(r);
			}

			// An empty original block is removed when the caret has moved into a node that is
			// neither the block nor its direct child.
			if(parent != block && parent.getParentNode() != block && block.getNodeType() == Node.ELEMENT_NODE && getEditQuery().isEmptyBlock((Element)block)) {
				removeNode(block, true);
			}
		} else {
			// The caret goes before the target when going back and after it when going forward.
			// Example: backspace in an empty P at child index 2 removes the P and puts the caret
			// at index 2 of its parent, where the P was.
			Node ref = parent;
			Node par = ref.getParentNode();
			if(par == null) return false;
			int pos = getEditQuery().getChildIndex(ref);

			if(block.getNodeType() == Node.ELEMENT_NODE && getEditQuery().isEmptyBlock((Element)block)) {
				if(!fBack && block != ref) {
					pos++;
				}
				removeNode(block);
				if(ref.getNodeType() == Node.ELEMENT_NODE && getEditQuery().isEmptyBlock((Element)ref)) {
					removeNode(ref);
				}
			} else if(!fBack) {
				pos++;
			}

			// Removals may have shortened the parent, so pos is clamped to its child count.
			int len = par.getChildNodes().getLength();
			if(pos > len) pos = len;

			r.setStart(par, pos);
			r.setEnd(par, pos);
			setRange(r);
		}
		return true;
	}

	/**
	 * Sets the flag passed to deleteRange in insertaChar.
	 */
	public void nowrapDelete(boolean boo) {
		nowrapDelete = boo;
	}

	/**
	 * True when the node or any ancestor is an element the query calls plain. There deleteChar
	 * removes one char at a time, treating \r\n as one unit, and keeps whitespace runs.
	 */
	private boolean isUnderPlainElement(Node _target) {
		for(Node target = _target; target != null ; target = target.getParentNode() ) {
			if(target.getNodeType() == Node.ELEMENT_NODE && getEditQuery().isPlainElement((Element)target)) return true;
		}
		return false;
	}

	/**
	 * Same character set as isSpace; used when scanning existing text.
	 */
	private boolean isWhiteSpace(char c) {
		boolean b = false;
		switch(c) {
		case '\n':
		case '\r':
		case '\t':
		case ' ':
		case 0x0c:
			b = true;
		}
		return b;
	}

	/**
	 * Checks the node itself, not its parent: after skipping comment-tag elements upward, it is
	 * true only when the node reached is the render root. Every element passed through is cast to
	 * XMLElement.
	 */
	private boolean isParentBody(Node node) {
		Node parent = node;
		while(parent != null && (parent.getNodeType() == Node.ELEMENT_NODE && ((XMLElement)parent).isCommentTag())) parent = parent.getParentNode();
		if(parent == null) return false;
		if(getEditQuery().isRenderRoot(parent)) return true;
		return false;
	}

	/**
	 * Returns false for every instance.
	 */
	public boolean toBeRecorded() {
		return false;
	}
}
