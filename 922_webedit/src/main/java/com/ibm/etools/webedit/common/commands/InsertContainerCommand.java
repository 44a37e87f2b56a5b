/*
 * Wraps the current selection in a new container element made by a NodeFactory, and inserts that
 * container in place of the selection. doInsert first widens a cursor that sits on content that
 * cannot be edited, then normalizes the range. It then calls createElementWithSelectedTags, which
 * fills the factory's container with copies of the selection and records the copied span in a
 * second range. Fully covered nodes are deep-cloned, ancestors that contain the range end are
 * shallow-cloned, and boundary text nodes are cut to substrings. The original content is then
 * deleted and the container is inserted at the insert range. setParentNodes and
 * insertElementAsParent rewrap copies in shallow clones of enclosing anchor or text-attribute
 * elements, so that formatting around the selection survives the copy.
 */
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.CommandSourceUtil;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.DOMTreeWaker;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import org.eclipse.wst.xml.core.internal.document.InvalidCharacterException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class InsertContainerCommand extends InsertNodeCommand {

	public InsertContainerCommand(NodeFactory nodeFactory) {
		super(nodeFactory);
	}

	/**
	 * If the range is collapsed on a node whose content cannot be edited,
	 * expands it to contain the entire node.
	 * 
	 * @param range	A selected range or a render range which expresses a cursor
	 * position.
	 */
	protected void prepareRange(Range range) {
		EditModelQuery query = getEditQuery();
		// Only a collapsed range, meaning a cursor, is adjusted; a real selection is left exactly
		// as given.
		if(range == null || !range.getCollapsed()) {
			return;
		}
		Node node = range.getStartContainer();
		boolean toUpdate = false;
		// The editability test depends on the kind of node: data editability for text,
		// removability for an empty solid element, and child editability for anything else.
		if (node.getNodeType() == Node.TEXT_NODE) {
			toUpdate = !ReadOnlySupport.isDataEditable(node);
		} else if(query.isEmptyNode(node) && query.isSolidElement(node)) {
			toUpdate = !ReadOnlySupport.isRemovableNode(node);
		} else {
			toUpdate = !ReadOnlySupport.isChildEditable(node);
		}
		// A failed test widens the range only when getRemovableNode finds a node to select.
		// Otherwise toUpdate is reset, so only solid or empty elements are widened below.
		if (toUpdate) {
			toUpdate = false;
			Node nodeRemovable = getRemovableNode(node);
			if (nodeRemovable != null) {
				node = nodeRemovable;
				toUpdate = true;
			}
		}
		// The range is widened to select exactly one child of the parent, found by counting
		// siblings. For example, if node is the parent's third child, index ends at 2 and the
		// range becomes (parent, 2) to (parent, 3).
		if(node != null && node.getNodeType() == Node.ELEMENT_NODE && (query.isSolidElement(node) || query.isEmptyNode(node) || toUpdate)) {
			Node parent = node.getParentNode();
			int index = 0;
			Node child = parent.getFirstChild();
			while(child != null) {
				if(child == node) {
					range.setStart(parent, index);
					range.setEnd(parent, index + 1);
					break;
				}
				index++;
				child = child.getNextSibling();
			}
		}
	}

	protected Range doInsert(Document document, Range range, NodeFactory nodeFactory) {
		EditModelQuery query = getEditQuery();
		if(query == null) {
			return null;
		}
		prepareRange(range);
		// The normalized range is the selection in document order. If it matches the original
		// range end for end, the user selected forward and sameDir is true; otherwise the
		// selection was made backwards.
		Range startEndRange = getNormalizedRange(range);
		if(startEndRange == null) {
			return null;
		}
		boolean sameDir = startEndRange.getStartContainer() == range.getStartContainer() && startEndRange.getStartOffset() == range.getStartOffset() && startEndRange.getEndContainer() == range.getEndContainer() && startEndRange.getEndOffset() == range.getEndOffset();
		// The manipulator is built on the original range before any copying or deletion changes
		// the tree.
		CommandTreeManipulator retouch = new CommandTreeManipulator(range);
		Range selectedRange = ((DocumentRange)document).createRange();
		Element element = createElementWithSelectedTags(document, startEndRange, selectedRange, sameDir, nodeFactory);
		if(element == null) {
			return null;
		}
		Node child = element.getFirstChild();
		// The next sibling is captured before promote is called, so the walk goes on even if the
		// call moves or detaches child.
		while(child != null) {
			Node nextChild = child.getNextSibling();
			retouch.promote(child, child, element, false);
			child = nextChild;
		}
		
		// Deletion runs only after the container holds its copies, because those copies are taken
		// from the original nodes.
		deleteRange(true);

		// The normalized range is rebuilt from the range's ends, swapped when the selection was
		// backwards, so that it stays in document order.
		if(sameDir) {
			startEndRange.setStart(range.getStartContainer(), range.getStartOffset());
			startEndRange.setEnd(range.getEndContainer(), range.getEndOffset());
		} else {
			startEndRange.setStart(range.getEndContainer(), range.getEndOffset());
			startEndRange.setEnd(range.getStartContainer(), range.getStartOffset());
		}

		Node ancestor = null;
		Node finalSelectionTarget = null;
		int finalSelectionIndex = -1;
		// An insert range, if one is set, takes precedence over the rebuilt selection as the
		// insertion point.
		Range insertRange = getInsertRange();
		if(insertRange == null) {
			insertRange = startEndRange;
		}
		Node targetNode = insertRange.getStartContainer();
		Node endTargetNode = insertRange.getEndContainer();
		int targetIndex = insertRange.getStartOffset();
		if(targetNode == null || endTargetNode == null) {
			return null;
		}

		Node endNode = selectedRange.getEndContainer();
		Text finalNode = null;
		// An empty text node is added at the end of the copied content: in the end container if it
		// can hold text, or for a BR in its nearest ancestor that can. It is handed to insertNode
		// together with the container.
		if(endNode != null) {
			if(query.canContainText(endNode)) {
				finalNode = document.createTextNode("");
				endNode.appendChild(finalNode);
			} else if(query.isBr(endNode)) {
				Node parent = endNode.getParentNode();
				while(parent != null) {
					if(query.canContainText(parent)) {
						finalNode = document.createTextNode("");
						parent.appendChild(finalNode);
						break;
					}
					parent = parent.getParentNode();
				}
			}
		}
		retouch.insertNode(element, finalNode, targetNode, targetIndex, true);
		String name = element.getNodeName();
		// After insertion, list containers of any letter case are normalized.
		if(name.equalsIgnoreCase("UL") || name.equalsIgnoreCase("OL") || name.equalsIgnoreCase("DL") || name.equalsIgnoreCase("DIR") || name.equalsIgnoreCase("MENU")) {
			retouch.normalizeList(element);
		}

		// The original range object is returned, not the insert range.
		return range;
	}

	/**
	 * 
	 * @param document Context document to create a node.
	 * @param range Start-end range of a selected range
	 * @param selectedRange Start-end range to be formatted. This range is
	 * modified.
	 * @param sameDir true if the two ends of range are arranged in the same
	 * direction. It is false if two ends are specified in reverse direction.
	 * @param nodeFactory A factory to create a node used as a container element.
	 * @return Returns a container element created here. null is returned if it
	 * cannot be created.
	 */
	private Element createElementWithSelectedTags(Document document, Range range, Range selectedRange, boolean sameDir, NodeFactory nodeFactory) {
		// The factory receives selectedRange; the copies are appended to its start container after
		// this call, which may differ from the returned element.
		Node node = nodeFactory.createNode(document, selectedRange);

		if(node == null || node.getNodeType() != Node.ELEMENT_NODE) {
			return null;
		}

		Element container = (Element)node;

		Node currentContainer = selectedRange.getStartContainer();
		if(currentContainer == null) {
			return null;
		}

		Node startTee = range.getStartContainer();
		Node endTarget = range.getEndContainer();
		Node endTee = endTarget;
		int startOffset = range.getStartOffset();
		int endOffset = range.getEndOffset();
		Node currentNode = null;
		Node last = null;

		// endTee is kept only when the end container itself is to be copied after the loop
		if(endTee.getNodeType() == Node.ELEMENT_NODE || endTee.getNodeType() == Node.DOCUMENT_NODE) {
			if(!getEditQuery().isSolidElement(endTee) && !getEditQuery().isEmptyNode(endTee)) {
				endTee = null;
				// last marks where the copy walk stops. An end offset of 0 stops at endTarget
				// itself. An offset equal to the child count stops at the first node after
				// endTarget, climbing ancestors if needed. Any other offset stops at that child;
				// with endOffset 1, for example, last is the second child.
				if(endOffset == 0) {
					last = endTarget;
				} else {
					NodeList children = endTarget.getChildNodes();
					if(endOffset == children.getLength()) {
						Node child = endTarget;
						last = child.getNextSibling();
						while(last == null) {
							child = child.getParentNode();
							if(child == null) {
								break;
							}
							last = child.getNextSibling();
						}
					} else {
						last = children.item(endOffset);
					}
				}
			}
		}

		// skipChild is true when the walk has just climbed to a parent, meaning that parent's
		// children are already done.
		boolean skipChild = false;
		Node startChild = startTee;
		switch(startTee.getNodeType()) {
			case Node.ELEMENT_NODE:
			case Node.DOCUMENT_NODE:
				if(getEditQuery().isSolidElement(startTee) || getEditQuery().isEmptyNode(startTee)) {
					// A solid or empty start element that is also the end container is deep-cloned
					// whole. If it is not the end container, the switch breaks with startChild
					// still on that element.
					if(startTee == endTarget) {
						Node clone = startTee.cloneNode(true);
						currentContainer.appendChild(clone);
						setParentNodes(startTee, clone, false);
						if(sameDir) {
							selectedRange.setStart(currentContainer, startOffset);
							selectedRange.setEnd(currentContainer, endOffset);
						} else {
							selectedRange.setEnd(currentContainer, startOffset);
							selectedRange.setStart(currentContainer, endOffset);
						}
						return container;
					} else {
						break;
					}
				}
				NodeList children = startTee.getChildNodes();
				// A start offset past the last child starts the walk at the next node in the tree,
				// or at the parent with skipChild set.
				if(startOffset == children.getLength()) {
					DOMTreeWaker waker = new DOMTreeWaker(startChild);
					startChild = waker.toNext();
					if(startChild == null) {
						startChild = waker.toParent();
						skipChild = true;
					}
				} else {
					startChild = children.item(startOffset);
				}
				break;
			case Node.TEXT_NODE:
				// When the range lies inside one text node, only its slice is copied. For example,
				// "hello" with offsets 1 and 4 gives "ell".
				if(startTee == endTarget) {
					Text text = createTextNodeForSubString((Text)startTee, startOffset, endOffset);
					currentContainer.appendChild(text);
					setParentNodes(startChild, text, true);
					if(sameDir) {
						selectedRange.setStart(currentContainer, 0);
						selectedRange.setEnd(currentContainer, currentContainer.getChildNodes().getLength());
					} else {
						selectedRange.setEnd(currentContainer, 0);
						selectedRange.setStart(currentContainer, currentContainer.getChildNodes().getLength());
					}
					return container;
				}
				// Otherwise the start text node is copied from startOffset to its end, and the
				// walk moves on past it.
				int endLength = ((Text)startTee).getLength();
				currentNode = createTextNodeForSubString((Text)startTee, startOffset, endLength);
				currentContainer.appendChild(currentNode);
				DOMTreeWaker waker = new DOMTreeWaker(startChild);
				startChild = waker.toNext();
				if(startChild == null) {
					startChild = waker.toParent();
					skipChild = true;
				}
				break;
			default:
				// Other node types are copied whole only when the range starts and ends on them.
				if(startTee == endTarget) {
					Node clone = startTee.cloneNode(true);
					currentContainer.appendChild(clone);
					if(sameDir) {
						selectedRange.setStart(currentContainer, 0);
						selectedRange.setEnd(currentContainer, currentContainer.getChildNodes().getLength());
					} else {
						selectedRange.setEnd(currentContainer, 0);
						selectedRange.setStart(currentContainer, currentContainer.getChildNodes().getLength());
					}
					return container;
				}
		}

		// A collapsed range is not walked further; the span covers whatever has already been
		// copied.
		if(range.getCollapsed()) {
			if(sameDir) {
				selectedRange.setStart(currentContainer, 0);
				selectedRange.setEnd(currentContainer, currentContainer.getChildNodes().getLength());
			} else {
				selectedRange.setEnd(currentContainer, 0);
				selectedRange.setStart(currentContainer, currentContainer.getChildNodes().getLength());
			}
			return container;
		}

		Node topChild = null;
		Node current = startChild;
		// Walks the tree in document order from startChild until it reaches endTee or last.
		while(current != null && current != endTee && current != last) {
			boolean recurse = true;
			Node templateNode = current;
			// An element that contains the range end is only partly selected, so it is
			// shallow-cloned. The clone becomes topChild, and the next copy nests inside it.
			if(current.getNodeType() == Node.ELEMENT_NODE && getEditQuery().isAncestor(current, endTarget)) {
				// On the climb back up, the ancestor clone is wrapped around the copies built so
				// far, if the parent accepts it, and the walk ends.
				if(skipChild) {
					if(current.getNodeType() == Node.ELEMENT_NODE) {
						Node parent = currentNode != null ? currentNode.getParentNode() : currentContainer;
						if(parent != null && getEditQuery().canContain(parent, current)) {
							Element clone = (Element)current.cloneNode(false);
							if(currentNode != null) {
								currentNode = insertElementAsParent(clone, currentNode);
							} else {
								currentNode = clone;
								currentContainer.appendChild(currentNode);
							}
						}
					}
					break;
				}
				// Implicit tags are never cloned; only their descendants are reached.
				if(!(current instanceof IDOMElement) || !((IDOMElement)current).isImplicitTag()) {
					node = current.cloneNode(false);
					if(currentNode != null) {
						if(topChild != null) {
							topChild.appendChild(node);
							topChild = null;
						} else {
							currentNode.getParentNode().insertBefore(node, currentNode.getNextSibling());
							setParentNodes(current, node, true);
						}
						currentNode = node;
					} else {
						currentNode = node;
						currentContainer.appendChild(currentNode);
					}
					topChild = currentNode;
				}
				templateNode = null;
				recurse = false;
			}

			// An implicit element on the way down is entered but not copied.
			if(!skipChild && current instanceof IDOMElement && ((IDOMElement)current).isImplicitTag()) {
				templateNode = null;
				recurse = false;
			}

			// A fully covered node is deep-copied after currentNode, or into topChild. On a climb,
			// a shallow clone is wrapped around the existing copies instead, which closes an
			// ancestor.
			if(templateNode != null) {
				if(skipChild) {
					if((current instanceof IDOMElement) && ((IDOMElement)current).isImplicitTag()) {
						skipChild = true;
					} else if(templateNode.getNodeType() == Node.ELEMENT_NODE) {
						node = templateNode.cloneNode(false);
						if(currentNode != null) {
							currentNode = insertElementAsParent((Element)node, currentNode);
						} else {
							currentNode = node;
							currentContainer.appendChild(currentNode);
						}
					}
				} else {
					node = templateNode.cloneNode(true);
					if(currentNode != null) {
						if(topChild != null) {
							topChild.appendChild(node);
							topChild = null;
						} else {
							currentNode.getParentNode().insertBefore(node, currentNode.getNextSibling());
						}
						currentNode = node;
					} else {
						currentNode = node;
						currentContainer.appendChild(currentNode);
					}
				}
				// Moves to the next node, or climbs to the parent with skipChild set when none
				// follows.
				DOMTreeWaker waker = new DOMTreeWaker(current);
				current = waker.toNext();
				if(current == null) {
					current = waker.toParent();
					skipChild = true;
				} else {
					skipChild = false;
				}
			} else {
				// Partly selected or implicit nodes are descended into rather than copied whole.
				if(current.hasChildNodes()) {
					current = current.getFirstChild();
				} else {
					current = getEditQuery().getNextNode(current, recurse);
				}
				skipChild = false;
			}
		}
		// When the end container is kept, its covered part is copied: a text prefix up to
		// endOffset, or a shallow clone of the element. For example, "world" with endOffset 3
		// gives "wor".
		if(endTee != null) {
			boolean isText = endTee.getNodeType() == Node.TEXT_NODE;
			Node tail = isText ? createTextNodeForSubString((Text)endTee, 0, endOffset) : endTee.cloneNode(false);
			if(topChild != null) {
				topChild.appendChild(tail);
			} else {
				if(currentNode != null) {
					currentNode.getParentNode().insertBefore(tail, currentNode.getNextSibling());
				} else {
					currentContainer.appendChild(tail);
					currentNode = tail;
				}
				setParentNodes(endTee, currentNode, isText);
			}
		}

		NodeList list = currentContainer.getChildNodes();
		int length = list != null ? list.getLength() : 0;
		// selectedRange spans every copied child, with its ends swapped for a backwards selection.
		if(sameDir) {
			selectedRange.setStart(currentContainer, 0);
			selectedRange.setEnd(currentContainer, length);
		} else {
			selectedRange.setEnd(currentContainer, 0);
			selectedRange.setStart(currentContainer, length);
		}
		return container;
	}

	/**
	 * Tries to carry the raw source of the slice through setSource. It falls back to a plain
	 * substring of the data when there is no source, the node is not an IDOMNode, or setSource
	 * throws.
	 */
	private Text createTextNodeForSubString(Text text, int startOffset, int endOffset) {
		Document ownerDocument = text != null ? text.getOwnerDocument() : null;
		if(ownerDocument == null) {
			return null;
		}

		String source = CommandSourceUtil.getTextSource(text, startOffset, endOffset);
		if(source != null) {
			Text sourceText = text.getOwnerDocument().createTextNode("");
			if(sourceText != null && sourceText instanceof IDOMNode) {
				try {
					((IDOMNode)sourceText).setSource(source);
					return sourceText;
				} catch (InvalidCharacterException e) {
					// IGNORE
				}
			}
		}

		String data = text.getData();
		return ownerDocument.createTextNode(data.substring(startOffset, endOffset));
	}

	/**
	 * Moves current and all of its siblings into container, which takes the place of the first
	 * sibling. For example, for parent P with children a, b and c and current b, P ends up holding
	 * container, which holds a, b and c. Returns null if current has no parent.
	 */
	private Element insertElementAsParent(Element container, Node current) {
		if(container == null || current == null) {
			return null;
		}
		Node first = current;
		Node previous = first.getPreviousSibling();
		while(previous != null) {
			first = previous;
			previous = first.getPreviousSibling();
		}
		Node parent = first.getParentNode();
		if(parent != null) {
			parent.insertBefore(container, first);
		} else {
			return null;
		}
		while(first != null) {
			Node next = first.getNextSibling();
			container.appendChild(first);
			first = next;
		}
		return container;
	}

	/**
	 * Walks up from node and wraps the copy in a shallow clone of each enclosing "A" element, or,
	 * for text, of each text-attribute element. It stops at the first ancestor that matches
	 * neither, and returns the outermost wrapper.
	 */
	private Node setParentNodes(Node node, Node currentContainer, boolean isText) {
		Node parent = node.getParentNode();
		while(parent != null && parent.getNodeType() == Node.ELEMENT_NODE && (parent.getNodeName().equalsIgnoreCase("A") || (isText && getEditQuery().isTextAttribute((Element)parent)))) {
			currentContainer = insertElementAsParent((Element)parent.cloneNode(false), currentContainer);
			parent = parent.getParentNode();
		}
		return currentContainer;
	}

	public Condition getFreeLayoutSupport() {
		return RangeCommand.FLM_ADD_CELL;
	}

}
