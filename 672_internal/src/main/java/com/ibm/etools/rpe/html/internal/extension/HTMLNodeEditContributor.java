/*
 * Supplies the HTML-specific answers the visual page editor asks about DOM nodes: whether a node
 * may take dropped content, how its text is edited in place, which context actions it offers, and
 * which special drag-and-drop actions apply. Each public method branches on the node name,
 * compared case-insensitively, so "div" and "DIV" get the same treatment. The nesting rule for A,
 * FORM, headings, P and PRE goes through calculateSpecialNestingCase, which shares
 * isBlockLevelElement with isVerticalOrientation. Drop actions combine the dragged objects' types
 * with getAllTypes and resolve each object's "property_path" to a file URL before link fixup. The
 * class holds no fields; each returned action captures the node, list and context it was built
 * for.
 */
package com.ibm.etools.rpe.html.internal.extension;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.extension.InplaceTextEditDescriptor;
import com.ibm.etools.rpe.extension.SpecializedAction;
import com.ibm.etools.rpe.html.internal.actions.menu.AddColumnAction;
import com.ibm.etools.rpe.html.internal.actions.menu.AddFigcaptionAction;
import com.ibm.etools.rpe.html.internal.actions.menu.AddLegendAction;
import com.ibm.etools.rpe.html.internal.actions.menu.AddListBoxOptionEndAction;
import com.ibm.etools.rpe.html.internal.actions.menu.AddListItemAction;
import com.ibm.etools.rpe.html.internal.actions.menu.AddRowAction;
import com.ibm.etools.rpe.html.internal.actions.menu.AddSourceAction;
import com.ibm.etools.rpe.html.internal.actions.menu.AddTrackAction;
import com.ibm.etools.rpe.html.internal.actions.menu.MoveListItemAction;
import com.ibm.etools.rpe.html.internal.nls.Messages;
import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.utils.HeadElementModifier;
import com.ibm.etools.webedit.common.commands.utils.URLFixupper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Node contributor for <code>com.ibm.etools.rpe.html</code> plugin,
 */
public class HTMLNodeEditContributor extends AbstractNodeEditContributor {

    /**
     * Answers the drop-target question with a three-valued Boolean. It gives true for listed
     * containers and false for the listed elements that take no children. For A, FORM, H1 to H6, P
     * and PRE it returns the result of calculateSpecialNestingCase. It returns null when the node
     * is null or its name is not listed, so a caller must check for null before unboxing, or it
     * gets a NullPointerException. For example, "abbr" appears in neither list and yields null,
     * while "Div" yields true.
     */
    public Boolean canAllowChildren(Node targetNode, List<DNDObject> dndObjectList) {
        // A null target gives null rather than false, the same answer as an unknown tag name.
        if (targetNode == null) {
            return null;
        }
        // The document node is tested by type before any name test, because its DOM node name is
        // "#document", which matches none of the tag names below. It always accepts children.
        if (targetNode.getNodeType() == Node.DOCUMENT_NODE) {
            return true;
        }

        // ----------------------------------------------------
        // -------- HTML containers --------
        // ----------------------------------------------------

        String nodeName = targetNode.getNodeName();

        if ("BODY".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("DIV".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("TD".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("A".equalsIgnoreCase(nodeName)) {
            // For A the answer depends on what is being dragged. A is not in the heading/P/PRE
            // group, so only a dropped tag of the same name is refused. Dropping "a" inside A
            // gives false, while dropping "div" gives true.
            return calculateSpecialNestingCase(targetNode, dndObjectList);
        } else if ("ADDRESS".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("B".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("BIG".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("BLOCKQUOTE".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("CITE".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("CODE".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("DD".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("DD".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("DEL".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("DFN".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("DL".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("DT".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("EM".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("FIELDSET".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("FORM".equalsIgnoreCase(nodeName)) {
            // FORM uses the same dragged-object check as A: only a dropped FORM is refused, so a
            // DIV dropped into a FORM passes.
            return calculateSpecialNestingCase(targetNode, dndObjectList);
        } else if ("FRAMESET".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("H1".equalsIgnoreCase(nodeName)) {
            // Headings refuse both a dropped tag of the same name and any block-level tag.
            // Dropping "ul" onto H1 gives false; dropping "span" gives true.
            return calculateSpecialNestingCase(targetNode, dndObjectList);
        } else if ("H2".equalsIgnoreCase(nodeName)) {
            return calculateSpecialNestingCase(targetNode, dndObjectList);
        } else if ("H3".equalsIgnoreCase(nodeName)) {
            return calculateSpecialNestingCase(targetNode, dndObjectList);
        } else if ("H4".equalsIgnoreCase(nodeName)) {
            return calculateSpecialNestingCase(targetNode, dndObjectList);
        } else if ("H5".equalsIgnoreCase(nodeName)) {
            return calculateSpecialNestingCase(targetNode, dndObjectList);
        } else if ("H6".equalsIgnoreCase(nodeName)) {
            return calculateSpecialNestingCase(targetNode, dndObjectList);
        } else if ("I".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("INS".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("KBD".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("LABEL".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("LEGEND".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("LI".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("MAP".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("NOFRAMES".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("NOSCRIPT".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("OBJECT".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("OL".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("OPTGROUP".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("P".equalsIgnoreCase(nodeName)) {
            // P is refused a nested P and every block-level tag, so a dropped "table" or "div"
            // returns false here.
            return calculateSpecialNestingCase(targetNode, dndObjectList);
        } else if ("PRE".equalsIgnoreCase(nodeName)) {
            // PRE follows the paragraph rule: a dropped "pre" or any block-level tag is refused.
            return calculateSpecialNestingCase(targetNode, dndObjectList);
        } else if ("Q".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("SAMP".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("SELECT".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("SMALL".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("SPAN".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("STRONG".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("SUB".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("SUP".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("TABLE".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("TBODY".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("TD".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("TFOOT".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("TH".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("THEAD".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("TR".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("TT".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("UL".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("VAR".equalsIgnoreCase(nodeName)) {
            return true;
        }

        // HTML5 elements
        else if ("article".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("audio".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("aside".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("datalist".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("details".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("figcaption".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("figure".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("footer".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("header".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("nav".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("rt".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("ruby".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("section".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("time".equalsIgnoreCase(nodeName)) {
            return true;
        } else if ("video".equalsIgnoreCase(nodeName)) {
            return true;
        }

        // ----------------------------------------------------
        // -------- HTML atomic/empty --------
        // ----------------------------------------------------

        // The following Elements do not allow children:
        //    
        // AREA, BASE, BDO, BR, BUTTON, CAPTION, COL, COLGROUP, FRAME, HEAD, HR, HTML, IFRAME, IMG, INPUT, LINK
        // META, OPTION, PARAM, SCRIPT, STYLE, TEXTAREA, TITLE 

        else if ("AREA".equalsIgnoreCase(nodeName)) {
            // These names return a firm false, unlike unlisted names, which fall through to null.
            return false;
        } else if ("BASE".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("BDO".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("BR".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("BUTTON".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("CAPTION".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("COL".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("COLGROUP".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("FRAME".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("HEAD".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("HR".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("HTML".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("IFRAME".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("IMG".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("INPUT".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("LINK".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("META".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("OPTION".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("PARAM".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("SCRIPT".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("STYLE".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("TEXTAREA".equalsIgnoreCase(nodeName)) {
            return false;
        } else if ("TITLE".equalsIgnoreCase(nodeName)) {
            return false;
        }

        // Reached for any name in neither list, such as "CENTER" or "ABBR". The caller receives
        // null, not false.
        return null;
    }

    /**
     * Picks the in-place text editing descriptor for a clicked node. The choice depends only on
     * the node name and, for INPUT, its type attribute; clickTarget is not read. Editable names
     * get a freshly built descriptor. Most use the two-argument constructor, while PRE, TEXTAREA
     * and several HTML5 elements pass a third true argument. Both the names listed as non-editable
     * and unknown names return null.
     */
    public InplaceTextEditDescriptor getTextEditDescriptor(Node targetNode, Point clickTarget) {
        // A null node has no name to dispatch on, so it gets no editor.
        if (targetNode == null) {
            return null;
        }

        // ----------------------------------------------------
        // -------- HTML containers --------
        // ----------------------------------------------------

        String nodeName = targetNode.getNodeName();
        if ("A".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, false);
        } else if ("ABBR".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, false);
        } else if ("ACRONYM".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, false);
        } else if ("ADDRESS".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("B".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("BDO".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("BIG".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("BLOCKQUOTE".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("BODY".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("BUTTON".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, false);
        } else if ("CAPTION".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, false);
        } else if ("CENTER".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, false);
        } else if ("CITE".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("CODE".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("DD".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("DEL".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("DFN".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("DIV".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("DT".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("EM".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("H1".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("H2".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("H3".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("H4".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("H5".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("H6".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("I".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("INPUT".equalsIgnoreCase(nodeName) && targetNode.getNodeType() == Node.ELEMENT_NODE) {
            // ----------------------------------------------------
            // -------- HTML atomic/inline --------
            // ----------------------------------------------------
            String typeAttr = ((Element) targetNode).getAttribute("type");
            // Inputs whose type is checkbox, color, file, image, radio or range get no in-place
            // editor. The comparisons ignore case, so type="Radio" also returns null. An input
            // with no type attribute, or with another type such as "text" or "submit", takes the
            // else branch.
            if (typeAttr.compareToIgnoreCase("") != 0 && (
                typeAttr.compareToIgnoreCase("checkbox") == 0 ||//             
                typeAttr.compareToIgnoreCase("color") == 0 ||//             
                typeAttr.compareToIgnoreCase("file") == 0 ||//             
                typeAttr.compareToIgnoreCase("image") == 0 ||//             
                typeAttr.compareToIgnoreCase("radio") == 0 ||//             
                typeAttr.compareToIgnoreCase("range") == 0)) {
                return null;
            } else {
                // This descriptor is given the attribute name "value", the attribute in which such
                // inputs hold their shown text. For example, <input type="submit" value="Go">
                // works on "Go".
                return new InplaceTextEditDescriptor(2, "value", false);
            }
        } else if ("INS".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("KBD".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("LABEL".equalsIgnoreCase(nodeName)) {
            // LABEL overrides text access so that only its first direct text child is read and
            // written. Other children, such as a nested INPUT, are left untouched. For example, in
            // <label><input/>Name</label> the edited text is "Name".
            return new InplaceTextEditDescriptor(1, false) {
                public String fetchText(Node node) {
                    Node firstTextChild = getFirstTextChild(node);
                    // With no text child the editor starts from an empty string instead of null.
                    String value = firstTextChild != null ? firstTextChild.getNodeValue() : "";
                    return value;
                }

                public void saveText(Node node, String newValue) {
                    Node firstTextChild = getFirstTextChild(node);
                    // Updating the existing text node in place keeps its position among the
                    // label's other children.
                    if (firstTextChild != null) {
                        firstTextChild.setNodeValue(newValue);
                    }
                    else {
                        // With no text child, a new text node is created from the node's owner
                        // document through NodeUtil and appended after any existing children. A
                        // label holding only an INPUT therefore ends up as
                        // <label><input/>newValue</label>.
                        Node textNode = NodeUtil.getDocument(node).createTextNode(newValue);
                        node.appendChild(textNode);
                    }
                }

                // Scans direct children only, in document order, and stops at the first TEXT_NODE.
                // Text inside child elements and CDATA sections is not found, so a label that
                // holds only elements yields null.
                private Node getFirstTextChild(Node node) {
                    Node firstTextChild = null;
                    NodeList childNodes = node.getChildNodes();
                    int length = childNodes.getLength();
                    for (int i = 0; i < length; i++) {
                        Node child = childNodes.item(i);
                        if (child.getNodeType() == Node.TEXT_NODE) {
                            firstTextChild = child;
                            break;
                        }
                    }
                    return firstTextChild;
                }
            };
        } else if ("LEGEND".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("LI".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("NOFRAMES".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("NOSCRIPT".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("P".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("PRE".equalsIgnoreCase(nodeName)) {
            // PRE passes a third true argument, as do TEXTAREA and the sectioning HTML5 names
            // below; the two-argument names do not.
            return new InplaceTextEditDescriptor(1, true, true);
        } else if ("Q".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("SAMP".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("SMALL".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("SPAN".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("STRONG".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("SUB".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("SUP".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("TD".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("TEXTAREA".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true,
                true);
        } else if ("TH".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, false);
        } else if ("TT".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("VAR".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, false);
        }

        // ----------------------------------------------------
        // -------- no inplace text editing --------
        // ----------------------------------------------------
        else if ("AREA".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("BASE".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("BR".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("COL".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("COLGROUP".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("DL".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("FIELDSET".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("FORM".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("FRAME".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("FRAMESET".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("HEAD".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("HR".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("HTML".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("IFRAME".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("INPUT".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("IMG".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("LINK".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("MAP".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("MENU".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("META".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("OBJECT".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("OL".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("OPTGROUP".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("OPTION".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("PARAM".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("SCRIPT".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("SELECT".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("STYLE".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("TABLE".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("TBODY".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("TFOOT".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("THEAD".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("TITLE".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("TR".equalsIgnoreCase(nodeName)) {
            return null;
        } else if ("UL".equalsIgnoreCase(nodeName)) {
            return null;
        }

        // HTML5 elements
        else if ("article".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true, true);
        } else if ("aside".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true, true);
        } else if ("details".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true, true);
        } else if ("figcaption".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("footer".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("header".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("mark".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("meter".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("nav".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("rp".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true, true);
        } else if ("rt".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true, true);
        } else if ("ruby".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true, true);
        } else if ("section".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true, true);
        } else if ("summary".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        } else if ("time".equalsIgnoreCase(nodeName)) {
            return new InplaceTextEditDescriptor(1, true);
        }

        // Any name not listed, for example "canvas", gets no editor.
        return null;
    }

    /**
     * Builds the context actions offered for a node. targetNode must be non-null, because its name
     * is read without a check. A new list is returned on each call, in the order the actions are
     * added, and it is empty when no branch matches. Each action is bound to targetNode through
     * setSelectedNode before it is added, so it works on this node and not on whatever is selected
     * later.
     */
    public List<IAction> getDirectEditActions(Node targetNode, IEditorContext context) {
        List<IAction> actionList = new ArrayList<IAction>();

        // Both a cell and a whole table get the row and column actions, in that order.
        if ("TD".equalsIgnoreCase(targetNode.getNodeName()) || "TABLE".equalsIgnoreCase(targetNode.getNodeName())) {
            AddRowAction addRowAction = new AddRowAction(context);
            addRowAction.setSelectedNode(targetNode);
            actionList.add(addRowAction);

            AddColumnAction addColumnAction = new AddColumnAction(context);
            addColumnAction.setSelectedNode(targetNode);
            actionList.add(addColumnAction);
        } else if ("SELECT".equalsIgnoreCase(targetNode.getNodeName())) {
            AddListBoxOptionEndAction addOptionEndAction = new AddListBoxOptionEndAction(context);
            addOptionEndAction.setSelectedNode(targetNode);
            actionList.add(addOptionEndAction);
        } else if ("audio".equalsIgnoreCase(targetNode.getNodeName())) {
            // Audio and video both get AddSourceAction, constructed with second arguments 1 and 2
            // respectively. Only video also gets AddTrackAction.
            AddSourceAction addSourceAction = new AddSourceAction(context, 1);
            addSourceAction.setSelectedNode(targetNode);
            actionList.add(addSourceAction);
        } else if ("video".equalsIgnoreCase(targetNode.getNodeName())) {
            AddSourceAction addSourceAction = new AddSourceAction(context, 2);
            addSourceAction.setSelectedNode(targetNode);
            actionList.add(addSourceAction);

            AddTrackAction addTrackAction = new AddTrackAction(context);
            addTrackAction.setSelectedNode(targetNode);
            actionList.add(addTrackAction);
        } else if ("figure".equalsIgnoreCase(targetNode.getNodeName())) {
            AddFigcaptionAction addFigcaptionAction = new AddFigcaptionAction(context);
            addFigcaptionAction.setSelectedNode(targetNode);
            actionList.add(addFigcaptionAction);
        } else if ("LI".equalsIgnoreCase(targetNode.getNodeName())) {
            // A list item gets two AddListItemAction variants, built with arguments 1 and 2. A UL
            // or OL gets the variant built with 3.
            AddListItemAction addListItemAction = new AddListItemAction(context, 1);
            addListItemAction.setSelectedNode(targetNode);
            actionList.add(addListItemAction);

            AddListItemAction addListItemAction2 = new AddListItemAction(context, 2);
            addListItemAction2.setSelectedNode(targetNode);
            actionList.add(addListItemAction2);

            // An LI with no parent gets only the two add actions, because the move checks need
            // siblings.
            Node parentNode = targetNode.getParentNode();
            if (parentNode != null) {
                // move up is only offered if the item is not the first element child
                Node elemNode = parentNode.getFirstChild();
                while (elemNode.getNodeType() != Node.ELEMENT_NODE) {
                    elemNode = elemNode.getNextSibling();
                }
                if (targetNode != elemNode) {
                    MoveListItemAction moveListItemAction = new MoveListItemAction(context, 1);
                    moveListItemAction.setSelectedNode(targetNode);
                    actionList.add(moveListItemAction);
                }
                // move down is only offered if the item is not the last element child
                elemNode = parentNode.getLastChild();
                while (elemNode.getNodeType() != Node.ELEMENT_NODE) {
                    elemNode = elemNode.getPreviousSibling();
                }
                if (targetNode != elemNode) {
                    MoveListItemAction moveListItemAction = new MoveListItemAction(context, 2);
                    moveListItemAction.setSelectedNode(targetNode);
                    actionList.add(moveListItemAction);
                }
            }
        } else if ("UL".equalsIgnoreCase(targetNode.getNodeName())
                       || "OL".equalsIgnoreCase(targetNode.getNodeName())) {
            AddListItemAction addListItemAction = new AddListItemAction(context, 3);
            addListItemAction.setSelectedNode(targetNode);
            actionList.add(addListItemAction);
        } else if ("FIELDSET".equalsIgnoreCase(targetNode.getNodeName())) {
            // check if we have already contains a legend
            boolean containsLegend = false;
            NodeList nodeList = targetNode.getChildNodes();
            // Only direct children are examined. A LEGEND nested inside a DIV within the fieldset
            // does not count, so that fieldset is still offered AddLegendAction.
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node tmpNode = nodeList.item(i);
                if ("LEGEND".equalsIgnoreCase(tmpNode.getNodeName())) {
                    containsLegend = true;
                }
            }
            // At most one AddLegendAction is offered, and none once a direct LEGEND child exists.
            if (!containsLegend) {
                AddLegendAction addLegendAction = new AddLegendAction(context);
                addLegendAction.setSelectedNode(targetNode);
                actionList.add(addLegendAction);
            }
        }

        return actionList;
    }

    /**
     * Offers special drag-and-drop actions, checking three cases in order: replacing an image
     * source, linking CSS files, and linking JavaScript files. The first case that matches returns
     * a one-element array. null comes back for a null node or list, when no case applies, or when
     * the image case finds no path. The returned actions keep references to the node, list and
     * editor context passed in.
     */
    public SpecializedAction[] getSpecializedAction(final Node targetNode, final List<DNDObject> dndObjectList,
                                                    final IEditorContext editorContext) {
        if (targetNode == null || dndObjectList == null) {
            return null;
        }

        String nodeName = targetNode.getNodeName();
        final SpecializedAction specializedAction;

        // replace image
        if (dndObjectList.size() == 1) {

            final DNDObject dndObject = dndObjectList.get(0);
            // An object of type 0 dropped onto an IMG-named node. The cast below assumes such a
            // node is an Element.
            if (dndObject.getType() == 0 && "IMG".equalsIgnoreCase(nodeName)) {

                final Element element = (Element)targetNode;
                final IDOMDocument document = (IDOMDocument)NodeUtil.getDocument(element);
                IPath path = (IPath)dndObject.getProperty("property_path");
                // Without a path nothing can be linked. null is returned at once, so the CSS and
                // JavaScript checks are not tried for this drop.
                if (path == null) {
                    return null;
                }

                final String pathString = "file:///" + ResourcesPlugin.getWorkspace().getRoot().getFile(path)
                    .getLocation();
                // The URLFixupper adapter is taken from the target's own document.
                final URLFixupper fixer = (URLFixupper)document.getAdapterFor(URLFixupper.class);
                // Fixup runs now, while the action is being offered, not when it is chosen. The
                // resulting string is captured, and run only writes it to src.
                final String fixedPath = fixer.performLinkFixup("IMG", "src", pathString, editorContext
                    .getEditorSite().getShell());

                specializedAction = new SpecializedAction(3) {
                    public void run() {
                        element.setAttribute("src", fixedPath);
                    }

                    public String getText() {
                        return Messages.Specialized_DND_Action_Replace_Image;
                    }
                };

                return new SpecializedAction[] {specializedAction};
            }
        }

        // Add CSS
        if (getAllTypes(dndObjectList) == 3) {
            specializedAction = new SpecializedAction(0) {

                // The work is deferred to run. The document is fetched from the editor's page
                // model at that moment, not from targetNode, and a null document makes run do
                // nothing.
                public void run() {

                    IDOMDocument document = editorContext.getPageModel().getDocument();
                    if (document == null) {
                        return;
                    }

                    Iterator<DNDObject> it = dndObjectList.iterator();
                    // Each dragged object with a path gets its own fixup and its own
                    // InsertHeadObjectCommand, executed one by one through the editor context.
                    // Objects lacking a path are skipped without notice.
                    while (it.hasNext()) {
                        DNDObject dndObject = it.next();
                        IPath path = (IPath)dndObject.getProperty("property_path");
                        if (path != null) {
                            String pathString = "file:///" + ResourcesPlugin.getWorkspace().getRoot().getFile(path)
                                .getLocation();
                            URLFixupper fixer = (URLFixupper)document.getAdapterFor(URLFixupper.class);
                            String fixedPath = fixer.performLinkFixup("LINK", "href", pathString, editorContext
                                .getEditorSite().getShell());

                            InsertHeadObjectCommand cmd = new InsertHeadObjectCommand();
                            // The head-element filter is built from the current document and the
                            // fixed-up href, selecting a CSS link for that path.
                            cmd.setElementFilter(new HeadElementModifier().getCSSLinkFilter(document, fixedPath));

                            editorContext.executeCommand(cmd);
                        }
                    }
                }

                // The action applies across the whole design pane, whatever targetArea is passed
                // in.
                public Rectangle getApplicableArea(Rectangle targetArea) {
                    return editorContext.getDesignPaneBounds();
                }

                public String getText() {
                    return Messages.Specialized_DND_Add_CSS;
                }
            };

            return new SpecializedAction[] {specializedAction};
        }

        // Add JavaScript
        if (getAllTypes(dndObjectList) == 4) {
            specializedAction = new SpecializedAction(0) {
                public void run() {

                    IDOMDocument document = editorContext.getPageModel().getDocument();
                    if (document == null) {
                        return;
                    }

                    Iterator<DNDObject> it = dndObjectList.iterator();
                    while (it.hasNext()) {
                        DNDObject dndObject = it.next();
                        IPath path = (IPath)dndObject.getProperty("property_path");
                        if (path != null) {
                            // The same workspace-to-file URL conversion as in the image and CSS
                            // cases, done per object at run time.
                            String pathString = "file:///" + ResourcesPlugin.getWorkspace().getRoot().getFile(path)
                                .getLocation();
                            URLFixupper fixer = (URLFixupper)document.getAdapterFor(URLFixupper.class);
                            String fixedPath = fixer.performLinkFixup("SCRIPT", "src", pathString, editorContext
                                .getEditorSite().getShell());

                            InsertHeadObjectCommand cmd = new InsertHeadObjectCommand();
                            cmd.setElementFilter(new HeadElementModifier().getScriptJSFilter(document, fixedPath));

                            editorContext.executeCommand(cmd);
                        }
                    }
                }

                // As for CSS, the whole design pane is the applicable area.
                public Rectangle getApplicableArea(Rectangle targetArea) {
                    return editorContext.getDesignPaneBounds();
                }

                public String getText() {
                    return Messages.Specialized_DND_Add_JS;
                }
            };

            return new SpecializedAction[] {specializedAction};
        }

        // Reached when the list is not a single type-0 object on an IMG and the combined type is
        // neither 3 nor 4.
        return null;
    }

    /**
     * The result depends only on the target's name; dndObjectList is not read. Block-level names
     * give true, while null or any other name gives false. For example, "table" gives true and
     * "span" gives false.
     */
    public boolean isVerticalOrientation(Node targetNode, List<DNDObject> dndObjectList) {

        if (targetNode != null) {

            String nodeName = targetNode.getNodeName();
            if (isBlockLevelElement(nodeName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the document node gets the localized label. Every other node, including null, is passed
     * to the superclass.
     */
    @Override
    public String getAlternateNodeName(Node targetNode) {
        if (targetNode != null) {
            if (targetNode.getNodeType() == Node.DOCUMENT_NODE) {
                return Messages.HTMLNodeEditContributor_Document;
            }
        }
        return super.getAlternateNodeName(targetNode);
    }

    /**
     * Special nesting check for several tags: a dropped tag may not be
     * nested into a tag of the same name, and P, H1 to H6 and PRE may not
     * receive block-level elements. In these cases <code>false</code> is
     * returned.
     * @param targetNode 
     * @param dndObjectList 
     */
    private boolean calculateSpecialNestingCase(Node targetNode, List<DNDObject> dndObjectList) {

        // The target's own name is used both for the same-name check and for choosing the
        // paragraph/heading rule.
        final String targetTagName = targetNode.getNodeName();

        // A null list has nothing to refuse, so the drop is allowed.
        if (dndObjectList != null) {
            for (int i = 0; i < dndObjectList.size(); i++) {
                final DNDObject dndObject = dndObjectList.get(i);
                // Only type-1 objects carry a tag name that is checked here. Objects of any other
                // type never cause a refusal.
                if (dndObject.getType() == 1) {

                    Object htmlTagName = dndObject.getProperty("property_html_tag_name");
                    if (htmlTagName != null && htmlTagName instanceof String) {
                        String droppedTagName = (String)htmlTagName;
                        // The same-name test comes first and covers every target routed here. A
                        // dropped "form" into FORM, or "a" into A, returns false.
                        if (targetTagName.equalsIgnoreCase(droppedTagName)) {
                            return false;
                        } else if ("P".equalsIgnoreCase(targetTagName) || "H1".equalsIgnoreCase(targetTagName)
                                       || "H2".equalsIgnoreCase(targetTagName)
                                       || "H3".equalsIgnoreCase(targetTagName)
                                       || "H4".equalsIgnoreCase(targetTagName)
                                       || "H5".equalsIgnoreCase(targetTagName)
                                       || "H6".equalsIgnoreCase(targetTagName)
                                       || "PRE".equalsIgnoreCase(targetTagName)) {
                            // For P, headings and PRE a block-level dropped tag is refused, for
                            // example "div" into H3. A non-block tag such as "span" passes, and
                            // the loop moves to the next object.
                            if (isBlockLevelElement(droppedTagName)) {
                                return false;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when every type-1 object passed both checks. The first failing object ends
        // the loop with false.
        return true;
    }

    /**
     * Returns whether the given tag name is one of the block-level
     * elements known to this contributor.
     * @param tagName
     */
    private boolean isBlockLevelElement(String tagName) {
        // A null name counts as not block-level, so isVerticalOrientation and the nesting rule
        // treat it as inline.
        if (tagName == null) {
            return false;
        }
        // The match ignores case, so "Div" gives true. Names outside this list, such as "li" or
        // "section", give false.
        if ("P".equalsIgnoreCase(tagName) || "H1".equalsIgnoreCase(tagName) || "H2".equalsIgnoreCase(tagName)
            || "H3".equalsIgnoreCase(tagName) || "H4".equalsIgnoreCase(tagName) || "H5".equalsIgnoreCase(tagName)
            || "H6".equalsIgnoreCase(tagName) || "UL".equalsIgnoreCase(tagName) || "OL".equalsIgnoreCase(tagName)
            || "PRE".equalsIgnoreCase(tagName) || "DL".equalsIgnoreCase(tagName) || "DIV".equalsIgnoreCase(tagName)
            || "NOSCRIPT".equalsIgnoreCase(tagName) || "BLOCKQUOTE".equalsIgnoreCase(tagName)
            || "FORM".equalsIgnoreCase(tagName) || "HR".equalsIgnoreCase(tagName)
            || "TABLE".equalsIgnoreCase(tagName) || "FIELDSET".equalsIgnoreCase(tagName)
            || "ADDRESS".equalsIgnoreCase(tagName)) {
            return true;
        }
        return false;
    }

    /**
     * Since multiple DND types can be dropped, get it as a combined
     * set of flags.
     * @param dndObjectList
     */
    private int getAllTypes(List<DNDObject> dndObjectList) {
        // Starting from 0 means an empty list yields 0, which matches neither 3 nor 4 in
        // getSpecializedAction.
        int joinedDNDTypes = 0;
        Iterator<DNDObject> it = dndObjectList.iterator();
        while (it.hasNext()) {
            DNDObject dndObject = it.next();
            // Bitwise OR merges the types, so types 1 and 2 combine to 3, and duplicates add
            // nothing: two objects of type 4 still give 4.
            joinedDNDTypes |= dndObject.getType();
        }
        return joinedDNDTypes;
    }
}
