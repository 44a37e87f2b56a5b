package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.utils.LayoutFrameItem;
import com.ibm.etools.webedit.commands.utils.NodeInfoAccessor;
import com.ibm.etools.webedit.commands.utils.TextAttributesChecker;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;

import java.util.Vector;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class InsertCharCommand extends DeleteRangeCommand {

	protected Node node;
	protected char c;
	private boolean loveNoBreakSpace = false;
	private boolean nowrapDelete = false;
	private NodeInfoAccessor acc = null;

	private static final char BSKEY = '\u0008';
	private static final char DELKEY = '\u007F';

	private boolean deleteNestedChildren = false;

	public InsertCharCommand(Node node, char c, NodeInfoAccessor acc) {
		super(CommandLabel.LABEL_INSERT_CHAR);

		if (c == BSKEY || c == DELKEY) {
			setLabel(CommandLabel.LABEL_DELETE);
		}
		this.node = node;
		this.c = c;
		this.acc = acc;
	}

	public boolean canDoExecute() {
		return true;
	}

	private boolean canInsertSpace(Node nd, int offset) {
		return true;
	}

	private boolean withinRenderRootRange(Node node) {
		if (node == null)
			return false;

		Document doc = getDocument(node);
		if (doc == null)
			return false;

		EditModelQuery query = getEditQuery();
		if (query == null)
			return false;	

		Range range = query.getRenderRootRange(doc);
		if (range == null)
			return false;

		// without outside range
		Node renderRoot = range.getStartContainer();
		if (node == renderRoot)
			return false;

		// get child node of renderRoot
		Node n = node, child = null;
		while (n != null && n != renderRoot) {
			child = n;
			n = n.getParentNode();
		}
		if (n == null)
			return false;

		NodeList nodeList = n.getChildNodes();
		int length = nodeList.getLength();
		int index = 0;
		while (index < length) {
			Node node2 = nodeList.item(index);
			if (node2 == child)
				break;
			index++;
		}
		if (range.getStartOffset() <= index && index < range.getEndOffset())
			return true;
		return false;
	}

	private int deleteChar(Text text, int offset, boolean back) {
		if (text == null)
			return 0;
		String str = text.getData();
		if (str == null)
			return 0;

		EditModelQuery query = getEditQuery();
		if (query == null)
			return 0;

		boolean underPlain = isUnderPlainElement(text);

		boolean emptyText = query.isEmptyText(text);
		if (emptyText && text.getLength() > 0) {
			if (back) {
				Node n;
				for (n = text.getPreviousSibling(); n != null; n = n.getPreviousSibling()) {
					if (n.getNodeType() == Node.TEXT_NODE) {
						Text t = (Text) n;
						if (t.getLength() > 0) {
							if (!isWhiteSpace(t.getData().charAt(t.getLength() - 1)))
								emptyText = false;
							break;
						}
						continue;
					}

					if (underPlain || !query.isBr(n)) {
						emptyText = false;
						break;
					}

					for (n = text.getNextSibling(); n != null; n = n.getNextSibling()) {
						if (n.getNodeType() == Node.TEXT_NODE) {
							if (!query.isEmptyText((Text) n)) {
								emptyText = false;
								break;
							}
							continue;
						}
						if (!query.isBr(n))
							emptyText = false;	
						break;
					}
					break;
				}
			} else {
				Node n;
				for (n = text.getNextSibling(); n != null; n = n.getNextSibling()) {
					if (n.getNodeType() == Node.TEXT_NODE) {
						Text t = (Text) n;
						if (t.getLength() > 0) {
							if (!isWhiteSpace(t.getData().charAt(0)))
								emptyText = false;
							break;
						}
						continue;
					}

					if (underPlain || !query.isBr(n)) {
						emptyText = false;
						break;
					}

					for (n = text.getPreviousSibling(); n != null; n = n.getPreviousSibling()) {
						if (n.getNodeType() == Node.TEXT_NODE) {
							if (!query.isEmptyText((Text) n)) {
								emptyText = false;
								break;
							}
							continue;
						}
						if (!query.isBr(n))
							emptyText = false;	
						break;
					}
					break;
				}
			}
		}

		boolean withBr = false;
		Node prev = text.getPreviousSibling();
		for (; prev != null; prev = prev.getPreviousSibling()) {
			if (prev.getNodeType() == Node.TEXT_NODE) {
				if (query.isEmptyText((Text) prev))
					continue;
			} else if (prev.getNodeType() == Node.ELEMENT_NODE) {
				withBr = query.isBr(prev);
			}
			break;
		}

		int count = 0, textLen = str.length();
		if (back) {
			if (offset == 0 && !withBr) {
				return 0;
			}
			if (offset == -1 || offset > textLen) {
				offset = textLen;
			}
			if (!underPlain && withBr && (offset == 0)) {
				while (offset < textLen && isWhiteSpace(str.charAt(offset))) {
					offset++;
				}
			}
		} else if (offset == -1 || offset >= textLen) {
			return 0;
		}

		if (!underPlain && (offset < textLen) && isWhiteSpace(str.charAt(offset))) {
			while (offset > 0 && isWhiteSpace(str.charAt(offset - 1))) {
				offset--;
			}
		}

		// read the whole line as a single line
		int i = 0, idelta = 0, last = back ? offset : textLen;
		boolean skipLF;
		for (;;) {
			char p = (char) 0;
			idelta = 0;
			skipLF = false;
			while (i + idelta < last) {
				p = str.charAt(i + idelta);
				if (p == (char) 0)
					break;
				idelta++;
				if (underPlain) {
					if (p == '\r') {
						if (!skipLF) {
							skipLF = true;
							continue;
						}
					}
					skipLF = false;
				}
				else {
					if (isWhiteSpace(p)) {
						continue;
					}
					else {
						if (!(withBr && offset == 0))	// without <br> and not head
							if (idelta > 1) {
								idelta--;
							}
						withBr = false;
					}
				}
				break;
			}
			if (p == (char) 0 || idelta == 0) {
				break;
			}

			if (!back) {
				if (i + idelta > offset) {
					i += idelta;
					break;
				}
			}
			else {
				if (i + idelta >= offset) {
					break;
				}
			}
			i += idelta;
		}
		count = idelta;

		if (back) {
			if (i > offset) {
				offset = i - count;
			}
			else {
				offset = offset - count;
			}
		}
		else {
			if (i > offset) {
				count = i - offset;
			}
		}
		if (offset < 0) {
			count += offset;
			offset = 0;
		}
		if (count <= 0)
			return 0;

		text.deleteData(offset, count);

		Range range = getRange();
		range.setStart(text, offset);
		range.setEnd(text, offset);
		setRange(range);

		// Back to text head
		if (back && withBr && (offset == 0))
			return 0;

		if (!underPlain && emptyText)
			return 0;
		return count;
	}

	public void setDeleteNestedChildren(boolean deleteNestedChildren) {
		this.deleteNestedChildren = deleteNestedChildren;
	}

	private boolean deleteKey(boolean bBack) {
		Range range = getRange();
		if (range == null || !range.getCollapsed())
			return false;

		Node cursor = range.getStartContainer();
		int offset = range.getStartOffset();

		EditModelQuery query = getEditQuery();
		
		boolean isReadOnly = false;
		if (cursor.getNodeType() == Node.TEXT_NODE) {
			isReadOnly = !ReadOnlySupport.isDataEditable(cursor);
		} 
		else if (query.isEmptyNode(cursor) && query.isSolidElement(cursor)) {
			isReadOnly = !ReadOnlySupport.isRemovableNode(cursor);
		}
		else
			isReadOnly = !ReadOnlySupport.isChildEditable(cursor);
		
		if (isReadOnly) {
			Node n = cursor;
			for (; n != null; n = n.getParentNode()) {
				if (query.isRenderRoot(n)) {
					n = null;
					break;
				}
				if (ReadOnlySupport.isRemovableNode(n)) {
					break;
				}
				offset = 0;
			}
			if (n != null) {
				removeNode(n);
				return true;
			}
			return false;
		}

		if (!bBack && deleteNestedChildren) {
			removeNode(cursor);
			return true;
		}

		NodeList childNodes = cursor.getChildNodes();
		if (childNodes != null && childNodes.getLength() > 0) {
			// find from a child first
			if (!bBack && offset > 0 && offset <= childNodes.getLength()) {
				Node child = childNodes.item(offset - 1);
				if (child.getNodeType() == Node.TEXT_NODE) {
					cursor = child;
					offset = ((Text) cursor).getData().length();
				}
			} else if (bBack && offset >= 0 && offset < childNodes.getLength()) {
				Node child = childNodes.item(offset);
				if (child.getNodeType() == Node.TEXT_NODE) {
					cursor = child;
					offset = 0;
				}
			}
		}

		for (Node nd = cursor; nd != null; /* */) {
			// check bounds
			if (!getEditQuery().isRenderRoot(nd)) {	// check for body or fragment
				if (!withinRenderRootRange(nd))
					break;
			}

			switch (nd.getNodeType()) {
				case Node.DOCUMENT_NODE :
				case Node.ELEMENT_NODE :
					// this node can not contain text node
					Node currentNode = nd;
					if (currentNode.getNodeType() == Node.ELEMENT_NODE && (getEditQuery().isEmptyNode(currentNode) || getEditQuery().isSolidElement(currentNode) || !ReadOnlySupport.canEdit(currentNode))) {
						Element element = (Element) nd;
						boolean viewable = (acc!=null)?acc.isVisible(element):getEditQuery().isViewable(element);
						boolean floated = false;
						boolean can_remove = true; 
						if (!viewable || floated) {
							if (bBack) {
								Node pPrev = nd.getPreviousSibling();
								if (pPrev != null) {
									nd = pPrev;
									offset = -1;
								} else {
									nd = nd.getParentNode();
									offset = 0;
								}
							} else {
								Node next = nd.getNextSibling();
								if (next != null) {
									nd = next;
									offset = -1;
								} else {
									nd = nd.getParentNode();
									if (nd != null) {
										NodeList c = nd.getChildNodes();
										offset = c.getLength();
									}
								}
							}
							can_remove = getEditQuery().canRemoveByDelkey(element, false);
						}
						if (can_remove && !floated) {
							// remove following line terminator
							Node next = null;
							if (!bBack && getEditQuery().isBr(element))
								next = element.getNextSibling();
							if (nd.getNodeType() != Node.ELEMENT_NODE) {
								removeNode(element);
								return true;
							}
							removeNode(element);
							if (next != null) {
								while (next != null && next.getNodeType() == Node.TEXT_NODE && !isUnderPlainElement(next)) {
									if (!getEditQuery().isEmptyText((Text) next)) {
										String str = ((Text) next).getData();
										int count = 0;
										while (count < str.length()) {
											if (!isWhiteSpace(str.charAt(count)))
												break;
											count++;
										}
										if (count == str.length()) {
											removeNode(next);
											next = element.getNextSibling();
											continue;
										}
										if (count > 0)
											((Text) next).deleteData(0, count);
										break;
									}
									else {
										removeNode(next);
										next = element.getNextSibling();
									}
								}
							}
						}
						if (viewable && !floated) {
							return true;
						}
						continue;
					}
					if (currentNode.getNodeType() == Node.DOCUMENT_NODE || getEditQuery().isBlockElement(currentNode)) {
						// delete block element
						if (bBack) {
							if (offset == 0) {
								if (mergeBlockBefore(currentNode))
									return true;
								if (moveBlockCursor(currentNode, bBack, false))
									return true;
								return false;
							} else if (offset == -1) {
								if (mergeBlockAfter(currentNode))
									return true;
								if (moveBlockCursor(currentNode, bBack, true))
									return true;
								return false;
							} else {
								NodeList c = nd.getChildNodes();
								nd = c.item(offset - 1);
								offset = -1;
							}
						} else {
							NodeList c = nd.getChildNodes();
							if (offset == c.getLength()) {
								if (mergeBlockAfter(currentNode))
									return true;
								if (moveBlockCursor(currentNode, bBack, false))
									return true;
								return false;
							} else if (offset == -1) {
								if (mergeBlockBefore(currentNode))
									return true;
								if (moveBlockCursor(currentNode, bBack, true))
									return true;
								return false;
							} else {
								nd = c.item(offset);
								offset = -1;
							}
						}
						continue;
					} else {
						if (bBack) {
							if (offset == -1) {
								Node lastChild = nd.hasChildNodes() ? nd.getLastChild() : null;
								if (lastChild != null) {
									nd = lastChild;
									continue;
								} else
									offset = 0;
							}
							if (offset == 0) {
								if (getEditQuery().canRemoveByDelkey(currentNode, false)) {
									removeNode(nd);
									return true;
								} else {
									Node pPrev = nd.getPreviousSibling();
									if (pPrev != null) {
										nd = pPrev;
										offset = -1;
									} else {
										nd = nd.getParentNode();
										offset = 0;
									}
								}
							} else {
								NodeList c = nd.getChildNodes();
								nd = c.item(offset - 1);
								offset = -1;
							}
						} else {
							if (offset == -1) {
								Node firstChild = nd.hasChildNodes() ? nd.getFirstChild() : null;
								if (firstChild != null) {
									nd = firstChild;
									continue;
								} else
									offset = 0;
							}
							NodeList c = nd.getChildNodes();
							if (offset == c.getLength()) {
								if (getEditQuery().canRemoveByDelkey(currentNode, false)) {
									removeNode(nd);
									return true;
								} else {
									Node next = nd.getNextSibling();
									if (next != null) {
										nd = next;
										offset = -1;
									} else {
										nd = nd.getParentNode();
										if (nd != null) {
											c = nd.getChildNodes();
											offset = c.getLength();
										}
									}
								}
							} else {
								nd = c.item(offset);
								offset = -1;
							}
						}
					}
					continue;
				case Node.TEXT_NODE :
					// delete data in the text node
					Text text = (Text) nd;
					if (text.getData().length() > 0) {
						if (!bBack) {
							if (offset == -1)
								offset = 0;
						}
						if (deleteChar(text, offset, bBack) != 0)
							return true;
					}
					if (bBack) {
						Node pPrev = nd.getPreviousSibling();
						if (pPrev != null) {
							nd = pPrev;
							offset = -1;
						} else {
							nd = nd.getParentNode();
							offset = 0;
						}
					} else {
						Node next = nd.getNextSibling();
						if (next != null) {
							nd = next;
							offset = -1;
						} else {
							nd = nd.getParentNode();
							if (nd != null) {
								NodeList c = nd.getChildNodes();
								offset = c.getLength();
							}
						}
					}
					continue;
				case Node.PROCESSING_INSTRUCTION_NODE :
				case Node.COMMENT_NODE :
					Node deleteNode = nd;
					boolean bViewable = true;
					bViewable = (acc != null) ? acc.isVisible(deleteNode) : getEditQuery().isViewable(deleteNode);
					if (!bViewable) {
						if (bBack) {
							Node pPrev = nd.getPreviousSibling();
							if (pPrev != null) {
								nd = pPrev;
								offset = -1;
							} else {
								nd = nd.getParentNode();
								offset = 0;
							}
						} else {
							Node next = nd.getNextSibling();
							if (next != null) {
								nd = next;
								offset = -1;
							} else {
								nd = nd.getParentNode();
								if (nd != null) {
									NodeList c = nd.getChildNodes();
									offset = c.getLength();
								}
							}
						}
					}
					removeNode(deleteNode);
					if (!bViewable)
						continue;
					return true;
				default :
					return false;
			}
		}
		return false;
	}

	protected void doExecute() {
		if (getEditQuery() == null)
			return;

		if (c == '\r')
			return;

		Vector emphasisVector = null;
		Range range = getRange();
		if (c == BSKEY) {
			if (canRemoveSelection()) {
				super.doExecute();
				return;
			}
			deleteKey(true);
			emphasisVector = removeEmphasisElements();
			if (unboundImplicitTags(range))
				unboundImplicitTags(range);
		} else if (c == DELKEY) {
			if (canRemoveSelection()) {
				super.doExecute();
				return;
			}
			deleteKey(false);
			emphasisVector = removeEmphasisElements();
			if (unboundImplicitTags(range))
				unboundImplicitTags(range);
		} else {
			boolean rc = insertaChar();
			if (!rc)
				return;
		}

		setRange(range);

		if (emphasisVector != null) {
			for (int i = 0; i < emphasisVector.size(); i++) { 
				TextAttributesChecker.getInstance().insertTextAttribute((String) emphasisVector.get(i), getSelectionMediator());
			}
			return;
		}
	}

	// ret to unbound Emphasis; b, i
	private Vector removeEmphasisElements() {
		Range range = getRange();
		if (range == null || !range.getCollapsed()) 
			return null;

		Node node = range.getStartContainer();
		Vector ret = null;

		Node parent;
		EditModelQuery query = getEditQuery();
		while (node != null) {
			parent = node.getParentNode();
			// stop at a node with children
			if (node.hasChildNodes())
				return ret;
			// remove empty emphasis elements
			if (node.getNodeType() != Node.ELEMENT_NODE)
				return ret;
			if (query.isTextAttribute((Element) node)) {
				String name = node.getNodeName();
				// don't select content
				RemoveTag rtag = new RemoveTag(range, false);
				rtag.remove((Element) node);
				if (ret == null)
					ret = new Vector();
				ret.add(name);
			}
			node = parent;
		}
		return ret;
	}

	private boolean insertaChar() {
		Range range = getRange();
		if (range == null)
			return false;

		deleteRange(range, nowrapDelete);

		insertTextAttributes(range);
		removeTextAttributes(range);

		Node nd = range.getEndContainer();
		int offset = range.getEndOffset();
		
		EditModelQuery query = getEditQuery();

		if(query != null && range.getCollapsed()) {
			boolean isReadOnly = false;
			if (nd.getNodeType() == Node.TEXT_NODE) {
				isReadOnly = !ReadOnlySupport.isDataEditable(nd);
			} 
			else if (query.isEmptyNode(nd) && query.isSolidElement(nd)) {
				isReadOnly = !ReadOnlySupport.isRemovableNode(nd);
			}
			else
				isReadOnly = !ReadOnlySupport.isChildEditable(nd);
			
			if (isReadOnly) {				
				Node n = nd;
				for (; n != null; n = n.getParentNode()) {
					if (query.isRenderRoot(n)) {
						n = null;
						break;
					}
					if (ReadOnlySupport.isRemovableNode(n)) {
						break;
					}
				}
				if (n != null) {
					nd = n;
					offset = query.getChildIndex(nd) + 1;
					nd = nd.getParentNode();
					if (nd == null)
						return false;

					range.setStart(nd, offset);
					range.collapse(true);
				}
			}			
		}

		// can not insert char now
		Document doc = getDocument(nd);
		if (doc == null)
			return false;

		if (nd.getNodeType() == Node.TEXT_NODE) {
			Text textNode = (Text) nd;

			boolean emptyText = getEditQuery().isEmptyText(textNode);
			if (emptyText && isParentBody(nd.getParentNode())) {
				Node parent = textNode.getParentNode();
				Text text = doc.createTextNode("");
				Node p = doc.createElement("P");
				Node toPrev = textNode.getNextSibling();
				if (toPrev != null) {
					if (!getEditQuery().loveBody(toPrev) && getEditQuery().canContain(p, toPrev))
						parent.insertBefore(text, toPrev);
					else {
						p.appendChild(text);
						parent.insertBefore(p, toPrev);
					}
				}
				else {
					p.appendChild(text);
					parent.appendChild(p);
				}
				if (!isSpace(c) || loveNoBreakSpace || canInsertSpace(text, 0)) {
					StringBuffer buf = new StringBuffer();
					buf.append(c);
					if(text instanceof IDOMText) {
						((IDOMText)text).setValueSource(buf.toString());
					}
					else {
						text.setData(buf.toString());
					}
					range.setStart(text, buf.length());
					range.collapse(true);
				} 
				else {
					range.setStart(text, 0);
					range.collapse(true);
				}
			} 
			else {
				if (!loveNoBreakSpace && isSpace(c) && !canInsertSpace(nd, offset))
					return false;

				// insert a char
				StringBuffer buf = new StringBuffer();
				buf.append(c);
				textNode.insertData(offset, buf.toString());
				offset = offset + buf.length();
				range.setStart(nd, offset);
				range.setEnd(nd, offset);
			}
		} else {
			Text text = doc.createTextNode("");
			int textLength = 0;
			if (!isSpace(c) || loveNoBreakSpace || canInsertSpace(text, 0)) {
				StringBuffer str = new StringBuffer();
				str.append(c);
				textLength = str.toString().length();
				if(text instanceof IDOMText) {
					((IDOMText)text).setValueSource(str.toString());
				} 
				else {
					text.setData(str.toString());
				}
			} 
			Node prev = nd.getChildNodes().item(range.getEndOffset());
			Node p = doc.createElement("P");
			boolean isSolid = true;
			isSolid = getEditQuery().isEmptyNode(nd) || getEditQuery().isSolidElement(nd);
			boolean canContain = false;
			canContain = getEditQuery().canContainText(nd);
			if (canContain && isParentBody(nd) && (getEditQuery().loveBody(prev) || !getEditQuery().canContain(p, prev)))
				canContain = false;
			// check parent for template 
			if (canContain && isParentTemplateBodyContentArea(nd))
				canContain = false;

			if (!isSolid && !canContain && getEditQuery().canContain(nd, p) && getEditQuery().canContainText(p)) {
				p.appendChild(text);
				nd.insertBefore(p, prev);
				range.setStartAfter(text);
				range.collapse(true);
				return true;
			}
			if (!isSolid && canContain) {
				nd.insertBefore(text, prev);
			} 
			else {
				// search parent
				Node parent = null, targetNd = nd;
				for (;;) {
					if (parent != null)
						targetNd = parent;
					parent = targetNd.getParentNode();
					if (parent == null) {
						if (targetNd.getNodeType() == Node.DOCUMENT_NODE) {
							if (!needToCreateBody(getEditQuery(), doc)) {
								parent = targetNd;
								break;
							}
							parent = getEditQuery().getRenderRootNode(doc, true);
						}
						if (parent == null)
							return false;
					}
					if (getEditQuery().canContain(parent, text) || getEditQuery().isRenderRoot(parent))
						break;
				}
				Node insertNd = text;
				if (isParentBody(parent) && !getEditQuery().loveBody(text) && getEditQuery().canContain(p, text)) {
					p.appendChild(text);
					insertNd = p;
				}
				Node next = parent.equals(targetNd.getParentNode()) 
							? targetNd.getNextSibling()
							: (prev != null && parent.equals(prev.getParentNode()) ? prev : null);
				if (next != null)
					parent.insertBefore(insertNd, next);
				else
					parent.appendChild(insertNd);
			}
			range.setStart(text, textLength);
			range.collapse(true);
		}
		return true;
	}

	private boolean needToCreateBody(EditModelQuery query, Document doc) {
		// fragment
		if (query.isFragment(doc))
			return false;

		// body
		Node nd = query.getBodyElement(doc, false);
		if (nd != null)
			return false;

		// head
		nd = query.getHeadCorrespondentNode(doc, false);
		if (nd != null) {
			if (nd.getNodeType() == Node.ELEMENT_NODE && query.isHeadCorrespondent(nd, true))
				return true;
		}

		// html
		nd = query.getHtmlCorrespondentNode(doc, false);
		if (nd != null) {
			if (nd.getNodeType() == Node.ELEMENT_NODE)
				return true;
		}
		return false;
	}

	private boolean isSpace(char ch) {
		switch (ch) {
			default :
				return false;
			case ' ' :
			case '\t' :
			case '\n' :
			case '\f' :
			case '\r' :
				return true;
		}
	}

	public void loveNoBreakSpace(boolean on) {
		loveNoBreakSpace = on;
	}

	private boolean mergeBlockAfter(Node node) {
		if (node == null)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		Element element = (Element) node;
		if (!getEditQuery().isBlockElement(element))
			return false;
		if (!getEditQuery().canMergeBlock(element) || LayoutFrameItem.isLayoutDiv(element))
			return false;

		Node parent = element.getParentNode();
		if (!getEditQuery().isBlockElement(parent) && !getEditQuery().isLogicalElement(parent)) {
			if (parent != null && parent.getNodeType() != Node.DOCUMENT_NODE)
				return false;
		}

		if (getEditQuery().isEmptyBlock(element))
			return false;

		Node next = getEditQuery().skipEmptyText(element.getNextSibling(), false);
		if (next == null) {
			// cousin aunt element
			if (!getEditQuery().canMergeBlock(parent))
				return false;
			if (getEditQuery().isLogicalElement(parent))
				return false;
			next = getEditQuery().skipEmptyText(parent.getNextSibling(), false);
			if (next == null)
				return false;
			parent = parent.getParentNode();
			if (!getEditQuery().isBlockElement(parent))
				return false;
		}

		if (!getEditQuery().canContainText(element)) {
			if (getEditQuery().isBlockElement(next) && ((Element) next).getNodeName().equalsIgnoreCase(element.getNodeName())) {
				// same element
			} 
			else {
				// go into child
				element = (Element) getEditQuery().skipEmptyText(element.getLastChild(), true);
				if (!getEditQuery().isBlockElement(element) || !getEditQuery().canContainText(element))
					return false;
			}
		} else {
			if (getEditQuery().isBlockElement(next) && !getEditQuery().canContainText(next)) {
				boolean cousin = false;
				// go into child
				if (!cousin)
					return false;
				parent = next;
				next = getEditQuery().skipEmptyText(next.getFirstChild(), false);
				if (!getEditQuery().isBlockElement(next) || !getEditQuery().canContainText(next))
					return false;
			}
		}

		// can not move into plain element or logical
		if (getEditQuery().isLineElement(next) || LayoutFrameItem.isLayoutDiv(next))
			return false;
		if (getEditQuery().isLogicalElement(next))
			return false;

		// check block of next
		if (getEditQuery().isBlockElement(next) && !getEditQuery().canMergeBlock(next))
			return false;
		if (next == null)
			return false;

		// delete the next element
		if (getEditQuery().isBlockElement(next)) {
			Node firstChild = next.getFirstChild();
			if (firstChild == null) {
				removeNode(next);
				return true;
			}
			Node lastChild = null, child = firstChild;
			while (child != null) {
				if (getEditQuery().canContain(element, child)) {
					if (child.getNodeType() != Node.TEXT_NODE || !getEditQuery().isEmptyText((Text) child))
						lastChild = child;
					child = child.getNextSibling();
				} 
				else {
					// normalize whitespace
					if (lastChild == null)
						return false;
					break;
				}
			}
			Node nextChild = null;
			for (Node current = firstChild; current != null; current = nextChild) {
				nextChild = current.getNextSibling();
				Node removed = current.getParentNode().removeChild(current);
				element.appendChild(removed);
			}
			// normalize whitespace
			if (getEditQuery().isPlainElement((Element) next) && !getEditQuery().isPlainElement(element)) {
				CommandTreeManipulator tman = new CommandTreeManipulator(getRange());
				tman.normalizeChildren(element, firstChild, lastChild);
			} else if (next.getNodeName().equalsIgnoreCase("TABLE") && element.getNodeName().equalsIgnoreCase("TABLE")) {
				CommandTreeManipulator tman = new CommandTreeManipulator(getRange());
				tman.normalizeTable(element);
			}

			if (getEditQuery().canContainText(element) && getEditQuery().isViewable(element)) {
				int index = getEditQuery().getChildIndex(firstChild);
				Range range = getRange();
				range.setStart(element, index);
				range.setEnd(element, index);
				setRange(range);
			} else {
				Node prev = firstChild.getPreviousSibling();
				Range range = getRange();
				range.setStart(prev, 0);
				range.setEnd(prev, 0);
				setRange(range);
			}

			if (child == null) {
				removeNode(next);	// remove block
			}
			return true;

		} 
		else {
			// move forward children
			Node firstChild = next;
			Node lastChild = null, child = firstChild;
			while (child != null) {
				if (getEditQuery().canContain(element, child) && !getEditQuery().isBlockElement(child)) {
					if (child.getNodeType() != Node.TEXT_NODE || !getEditQuery().isEmptyText((Text) child))
						lastChild = child;
					child = child.getNextSibling();
				} 
				else {
					// normalize whitespace
					if (lastChild == null)
						return false;
					break;
				}
			}
			Node nextChild = null;
			for (Node current = firstChild; current != null; current = nextChild) {
				nextChild = current.getNextSibling();
				Node removed = current.getParentNode().removeChild(current);
				element.appendChild(removed);
				if (current == lastChild)
					break;
			}
			if (parent.getNodeType() == Node.ELEMENT_NODE && getEditQuery().isPlainElement((Element) parent) && !getEditQuery().isPlainElement(element)) {
				CommandTreeManipulator tman = new CommandTreeManipulator(getRange());
				tman.normalizeChildren(element, firstChild, lastChild);
			} else if (parent.getNodeName().equalsIgnoreCase("TABLE") && element.getNodeName().equalsIgnoreCase("TABLE")) {
				CommandTreeManipulator tman = new CommandTreeManipulator(getRange());
				tman.normalizeTable(element);
			}
			int index = getEditQuery().getChildIndex(firstChild);
			Range range = getRange();
			range.setStart(element, index);
			range.setEnd(element, index);
			setRange(range);
			return true;
		}
	}

	private boolean mergeBlockBefore(Node node) {
		if (node == null)
			return false;
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		Element element = (Element) node;
		if (!getEditQuery().isBlockElement(element))
			return false;
		if (!getEditQuery().canMergeBlock(element) || LayoutFrameItem.isLayoutDiv(element))
			return false;

		Node parent = element.getParentNode();
		if (!getEditQuery().isBlockElement(parent) && !getEditQuery().isLogicalElement(parent)) {
			if (parent != null && parent.getNodeType() != Node.DOCUMENT_NODE)
				return false;
		}

		if (getEditQuery().isEmptyBlock(element))
			return false;

		Node prev = getEditQuery().skipEmptyText(element.getPreviousSibling(), true);
		if (!getEditQuery().canContainText(element)) {
			if (getEditQuery().isBlockElement(prev) && ((Element) prev).getNodeName().equalsIgnoreCase(element.getNodeName())) {
				// same element
			} 
			else {
				// go into child
				element = (Element) getEditQuery().skipEmptyText(element.getFirstChild(), false);
				if (!getEditQuery().isBlockElement(element) || !getEditQuery().canContainText(element))
					return false;
			}
		} 
		else {
			if (getEditQuery().isBlockElement(prev)) {
				if (!getEditQuery().canContainText(prev)) {
					// go into child
					parent = prev;
					prev = getEditQuery().skipEmptyText(prev.getLastChild(), true);
					if (!getEditQuery().isBlockElement(prev) || !getEditQuery().canContainText(prev))
						return false;
				}
			} 
			else {
				if (!getEditQuery().canContainText(parent)) {
					// cousin aunt element
					prev = getEditQuery().skipEmptyText(parent.getPreviousSibling(), true);
					parent = parent.getParentNode();
					if (!getEditQuery().isBlockElement(parent) || !getEditQuery().canContainText(parent))
						return false;
				}
			}
		}

		// can not move into plain element or logical
		if (getEditQuery().isLineElement(prev) || LayoutFrameItem.isLayoutDiv(prev))
			return false;
		if (getEditQuery().isLogicalElement(prev))
			return false;

		// check block of prev
		if (getEditQuery().isBlockElement(prev) && !getEditQuery().canMergeBlock(prev))
			return false;
		if (prev == null)
			return false;

		// delete the node
		Node firstChild = getEditQuery().skipEmptyText(element.getFirstChild(), false);
		if (firstChild == null) {
			removeNode(element);
			if (prev == null) {
				Range range = getRange();
				range.setStart(parent, 0);
				range.setEnd(parent, 0);
				setRange(range);
			} else if (getEditQuery().isBlockElement(prev) && getEditQuery().canContainText(prev) && getEditQuery().isViewable(prev)) {
				NodeList c = prev.getChildNodes();
				int index = c.getLength();	// child length

				Range range = getRange();
				range.setStart(prev, index);
				range.setEnd(prev, index);
				setRange(range);
			} 
			else {
				int index = getEditQuery().getChildIndex(prev);	// node index
				Range range = getRange();
				range.setStart(parent, index + 1);
				range.setEnd(parent, index + 1);
				setRange(range);
				return true;
			}
			return true;
		}

		boolean bAdopted = false;
		// bring forward child of next
		if (getEditQuery().isBlockElement(prev)) {
			Node lastchild = null, child = firstChild;
			while (child != null) {
				if (getEditQuery().canContain(prev, child) && (child.getNodeType() != Node.TEXT_NODE || getEditQuery().isEmptyText((Text) child) || getEditQuery().canContainText(prev))) {
					if (child.getNodeType() != Node.TEXT_NODE || !getEditQuery().isEmptyText((Text) child)) {
						lastchild = child;
					}
					child = child.getNextSibling();
				} 
				else {
					break;
				}
			}

			if (lastchild != null || child == null) {
				// nodes can adopt las child
				Node next = null;
				for (Node current = firstChild; current != null; current = next) {
					next = current.getNextSibling();
					Node removed = current.getParentNode().removeChild(current);
					prev.appendChild(removed);
					if (current == lastchild)
						break;
				}
				// normalize whitespace
				if (getEditQuery().isPlainElement(element) && !getEditQuery().isPlainElement((Element) prev)) {
					CommandTreeManipulator tman = new CommandTreeManipulator(getRange());
					tman.normalizeChildren((Element) prev, firstChild, lastchild);
				} 
				else if (element.getNodeName().equalsIgnoreCase("TABLE") && prev.getNodeName().equalsIgnoreCase("TABLE")) {
					CommandTreeManipulator tman = new CommandTreeManipulator(getRange());
					tman.normalizeTable((Element) prev);
				}

				if (getEditQuery().canContainText(prev) && getEditQuery().isViewable(prev)) {
					int index = getEditQuery().getChildIndex(firstChild);
					if(index<0) {
						NodeList c = prev.getChildNodes();
						index = c.getLength();	// child length
					}
					Range range = getRange();
					range.setStart(prev, index);
					range.setEnd(prev, index);
					setRange(range);
				} 
				else {
					Range range = getRange();
					range.setStart(firstChild, 0);
					range.setEnd(firstChild, 0);
					setRange(range);
				}
				firstChild = child;
				bAdopted = true;
			}
		}

		if (firstChild != null && getEditQuery().canContainText(element) && !getEditQuery().isRenderRoot(parent)) {
			Node lastchild = null, child = firstChild;
			while (child != null) {
				if (getEditQuery().canContain(parent, child)) {
					if (child.getNodeType() != Node.TEXT_NODE || !getEditQuery().isEmptyText((Text) child)) {
						lastchild = child;
					}
					child = child.getNextSibling();
				} 
				else {
					break;
				}
			}

			if (lastchild != null || child == null) {
				// move forward sibling
				Node next = null, insert = prev != null ? prev.getNextSibling() : null;
				Node parentFirstChild = parent.getFirstChild();
				for (Node current = firstChild; current != null; current = next) {
					next = current.getNextSibling();
					Node removed = current.getParentNode().removeChild(current);
					if (prev == null)
						parent.insertBefore(removed, parentFirstChild);
					else
						parent.insertBefore(removed, insert);
				}
				// normalize whitespace
				if (getEditQuery().isPlainElement(element) && !getEditQuery().isPlainElement((Element) parent)) {
					CommandTreeManipulator tman = new CommandTreeManipulator(getRange());
					tman.normalizeChildren((Element) parent, firstChild, lastchild);
				} 
				else if (element.getNodeName().equalsIgnoreCase("TABLE") && parent.getNodeName().equalsIgnoreCase("TABLE")) {
					CommandTreeManipulator tman = new CommandTreeManipulator(getRange());
					tman.normalizeTable((Element) parent);
				}

				// update range
				if (!bAdopted) {
					if (prev == null) {
						Range range = getRange();
						range.setStart(parent, 0);
						range.setEnd(parent, 0);
						setRange(range);
					} 
					else {
						int index = getEditQuery().getChildIndex(prev);	// node index
						Range range = getRange();
						range.setEnd(parent, index + 1);
						range.setStart(parent, index + 1);
						setRange(range);
					}
					bAdopted = true;
				}
				firstChild = child;
			}
		}

		if (firstChild == null) {
			// delete element
			removeNode(element, true);
		}
		return bAdopted;
	}

	private boolean moveBlockCursor(Node node, boolean back, boolean in) {
		if (node == null)
			return false;
		Node nd = null;	// cursor node

		String str = node.getNodeName();
		if (getEditQuery().isRenderRoot(node)) {
			// elements which can include block element
		} 
		else if (str.equalsIgnoreCase("TABLE") || str.equalsIgnoreCase("TD") || str.equalsIgnoreCase("TH") || str.equalsIgnoreCase("CAPTION")) {
			// elements which can include block element
		} 
		else if (str.equalsIgnoreCase("UL") || str.equalsIgnoreCase("OL") || str.equalsIgnoreCase("DL") || str.equalsIgnoreCase("MENU") || str.equalsIgnoreCase("DIR")) {
			if (in) {
				// move into first <LI> element
				if (back) {
					nd = node.getLastChild();
					Node logical = null;
					while(nd != null && !getEditQuery().isBlockElement(nd)) {
						if(getEditQuery().isLogicalElement(nd)) {
							logical = nd;
							nd = nd.getLastChild();
							continue;
						}
						nd = nd.getPreviousSibling();
						if(nd == null && logical != null) {
							// parent of nd
							nd = logical.getPreviousSibling();
							Node logicalParent = logical.getParentNode();
							if(logicalParent == node)
								logical = null;
							else
								logical = logicalParent;
						}
					}
				} else {
					nd = node.getFirstChild();
					Node logical = null;
					while(nd != null && !getEditQuery().isBlockElement(nd)) {
						if(getEditQuery().isLogicalElement(nd)) {
							logical = nd;
							nd = nd.getFirstChild();
							continue;
						}
						nd = nd.getNextSibling();
						if(nd == null && logical != null) {
							// parent of nd
							nd = logical.getNextSibling();
							Node logicalParent = logical.getParentNode();
							if(logicalParent == node)
								logical = null;
							else
								logical = logicalParent;
						}
					}
				}
				if (nd == null) {
					nd = node;
					in = false;
				}
			}
		} 
		else if (str.equalsIgnoreCase("LI") || str.equalsIgnoreCase("DT") || str.equalsIgnoreCase("DD")) {
			if (!in) {
				// select next or previous sibling LI
				nd = node;
				Node elementParent = node.getParentNode();
				if (back) {
					nd = node.getPreviousSibling();
					while (nd == null && getEditQuery().isLogicalElement(elementParent)) {
						nd = elementParent.getPreviousSibling();
						elementParent = elementParent.getParentNode();
					}
					Node logical = null;
					while(nd != null && !getEditQuery().isBlockElement(nd)) {
						if(getEditQuery().isLogicalElement(nd)) {
							logical = nd;
							nd = nd.getLastChild();
							continue;
						}
						nd = nd.getPreviousSibling();
						if(nd == null && logical != null) {
							// parent of nd
							nd = logical.getPreviousSibling();
							Node logicalParent = logical.getParentNode();
							if(logicalParent == elementParent)
								logical = null;
							else
								logical = logicalParent;
						}
						else {
							while (nd == null && getEditQuery().isLogicalElement(elementParent)) {
								nd = elementParent.getPreviousSibling();
								elementParent = elementParent.getParentNode();
							}
						}
					}
				} else {
					nd = node.getNextSibling();
					while (nd == null && getEditQuery().isLogicalElement(elementParent)) {
						nd = elementParent.getNextSibling();
						elementParent = elementParent.getParentNode();
					}
					Node logical = null;
					while(nd != null && !getEditQuery().isBlockElement(nd)) {
						if(getEditQuery().isLogicalElement(nd)) {
							logical = nd;
							nd = nd.getFirstChild();
							continue;
						}
						nd = nd.getNextSibling();
						if(nd == null && logical != null) {
							// parent of nd
							nd = logical.getNextSibling();
							Node logicalParent = logical.getParentNode();
							if(logicalParent == elementParent)
								logical = null;
							else
								logical = logicalParent;
						}
						else {
							while (nd == null && getEditQuery().isLogicalElement(elementParent)) {
								nd = elementParent.getNextSibling();
								elementParent = elementParent.getParentNode();
							}
						}
					}
				}

				if (nd != null)
					in = true;
				else
					nd = elementParent;
			}
		} 
		else {
			nd = node;
		}

		if (nd == null)
			return false;

		Range range = getRange();
		if (in) {
			if (back) {
				NodeList c = nd.getChildNodes();
				range.setStart(nd, c.getLength());
				range.setEnd(nd, c.getLength());
				setRange(range);
			} 
			else {
				range.setStart(nd, 0);
				range.setEnd(nd, 0);
				setRange(range);
			}

			// remove current node
			if (nd != node && nd.getParentNode() != node) {
				if (node.getNodeType() == Node.ELEMENT_NODE && getEditQuery().isEmptyBlock((Element) node)) {
					removeNode(node, true);
				}
			}
		} 
		else {
			Node parent = nd.getParentNode();
			if (parent == null)
				return false;

			int nIndex = getEditQuery().getChildIndex(nd);

			if (node.getNodeType() == Node.ELEMENT_NODE && getEditQuery().isEmptyBlock((Element) node)) {
				if (!back && node != nd)
					nIndex++;
				removeNode(node);
				if (nd.getNodeType() == Node.ELEMENT_NODE && getEditQuery().isEmptyBlock((Element) nd)) {
					removeNode(nd);
				}
			} 
			else if (!back)
				nIndex++;

			int n = parent.getChildNodes().getLength();
			if (nIndex > n)
				nIndex = n;
			range.setStart(parent, nIndex);
			range.setEnd(parent, nIndex);
			setRange(range);
		}
		return true;
	}

	public void nowrapDelete(boolean on) {
		nowrapDelete = on;
	}

	private boolean isUnderPlainElement(Node node) {
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (getEditQuery().isPlainElement((Element) node))
					return true;
			}
			node = node.getParentNode();
		}
		return false;
	}

	private boolean isWhiteSpace(char c) {
		switch (c) {
			default :
				return false;
			case ' ' :
			case '\t' :
			case '\n' :
			case '\f' :
			case '\r' :
				return true;
		}
	}

	private boolean isParentBody(Node n) {
		Node parent = n;
		while (parent != null && parent.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement) parent).isCommentTag()) {
			parent = parent.getParentNode();
		}
		if (parent == null)
			return false;
		if (getEditQuery().isRenderRoot(parent))
			return true;
		return false;
	}

	private boolean isParentTemplateBodyContentArea(Node nd) {
		if (nd.getNodeType() == Node.ELEMENT_NODE) {
			Element element = (Element) nd;
			String tagName = element.getTagName();
			if(tagName.equalsIgnoreCase("tpl:put")) {
				return true;
			}
		}
		return false;
	}

	public boolean toBeRecorded() {
		return false;
	}
}
