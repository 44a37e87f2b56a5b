package com.ibm.etools.portlet.designtime.actions;

import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Written for the build (in no part; package of the design-time bundle, where 554_portlet and
 * 600_portlet call it too): base of the page designer actions that insert a portlet tag. It keeps
 * the taglibs the tag needs (addTaglibUri/clearTaglibUri); its getCommandForExec gives the command
 * that declares those of them the page does not declare yet (null when none is missing). Before
 * an insert, convertNodeListToRangeIfNecessary turns a node selection into the caret range the
 * given mode asks for.
 */
public abstract class DesignTimeInsertAction extends CommandAction {

	/** Where convertNodeListToRangeIfNecessary puts the caret, relative to the selected node. */
	public static final class RangeMode {
		private RangeMode() {
		}
	}

	/** the caret goes right after the selected node */
	public static final RangeMode RANGE_POST = new RangeMode();
	/** the caret goes inside the selected node, after its last child */
	public static final RangeMode RANGE_CONTAINER = new RangeMode();
	/** the selected node is a c2a:encodeProperties tag: the caret goes inside it, after its last child */
	public static final RangeMode RANGE_C2A_PROPERTIES = new RangeMode();
	/** the caret goes inside the selected node of a Faces page, after its last child */
	public static final RangeMode FACES_RANGE_CONTAINER = new RangeMode();

	/** The edit domain this action is bound to; when null, the active page editor's (getTarget) is used. */
	protected HTMLEditDomain domain;

	/** taglib URI -> prefix, in the order they were added */
	private final Map taglibs = new LinkedHashMap();

	protected DesignTimeInsertAction(String id, String text, ImageDescriptor image, ImageDescriptor hoverImage) {
		super(id, text, image, hoverImage, null);
	}

	/** The taglib uri (with its prefix) is declared on the page by getCommandForExec when it is not yet. */
	protected void addTaglibUri(String uri, String prefix) {
		taglibs.put(uri, prefix);
	}

	/** Forgets the taglibs added so far. */
	protected void clearTaglibUri() {
		taglibs.clear();
	}

	/**
	 * The command declaring the added taglibs the page does not declare yet: a taglib directive in
	 * a JSP page, an xmlns attribute on the root of a JSP document. Null when there is no edit
	 * domain or nothing is missing.
	 */
	protected Command getCommandForExec() {
		HTMLEditDomain target = domain != null ? domain : getTarget();
		if (target == null || taglibs.isEmpty())
			return null;
		IDOMModel model = target.getActiveModel();
		CompoundHTMLCommand compound = new CompoundHTMLCommand(getText());
		for (Iterator it = taglibs.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String uri = (String) e.getKey();
			String prefix = (String) e.getValue();
			if (DesignTimeUtil.getPrefixForURI(uri, model) != null)
				continue;
			HTMLCommand cmd;
			if (JsfCommandUtil.isXMLSyntax(model)) {
				Document doc = model.getDocument();
				Element root = null;
				NodeList roots = doc.getElementsByTagName("jsp:root"); //$NON-NLS-1$
				root = roots.getLength() > 0 ? (Element) roots.item(0) : doc.getDocumentElement();
				JSPRootTaglibDirectiveCommand c = new JSPRootTaglibDirectiveCommand(getText(), root, prefix, uri);
				c.setSelectionMediator(target.getSelectionMediator());
				cmd = c;
			} else {
				InsertHeadObjectCommand c = new InsertHeadObjectCommand();
				c.setCommandTarget(target);
				c.setSelectionMediator(target.getSelectionMediator());
				c.setElementFilter(c.getDirectiveTaglibFilter(prefix, uri));
				cmd = c;
			}
			cmd.setCommandTarget(target);
			compound.append(cmd);
		}
		return compound.isEmpty() ? null : compound;
	}

	/**
	 * When the selection is a node list with no range, sets the range the mode asks for around its
	 * first node (see the modes); a range already there is kept.
	 */
	protected void convertNodeListToRangeIfNecessary(RangeMode mode) {
		HTMLEditDomain target = domain != null ? domain : getTarget();
		if (target == null)
			return;
		HTMLSelectionMediator mediator = target.getSelectionMediator();
		if (mediator.getRange() != null)
			return;
		NodeList list = mediator.getNodeList();
		if (list == null || list.getLength() == 0)
			return;
		Node node = list.item(0);
		Document document = node.getOwnerDocument();
		if (!(document instanceof DocumentRange))
			return;
		Range range = ((DocumentRange) document).createRange();
		Node parent = node.getParentNode();
		if (mode == RANGE_POST && parent != null) {
			range.setStartAfter(node);
			range.setEndAfter(node);
		} else {
			range.selectNodeContents(node);
			range.collapse(false);
		}
		mediator.setRange(range);
	}
}
