/*
 * A range command that collects HTML commands into one compound command and runs them as a single
 * step. Callers append commands, record ids and set flags. Execution shows a wait cursor and
 * pauses VctBase updates. It may queue a reparent of the first view element, then runs the
 * compound inside the active model's change notifications. It restores the cursor and updates in a
 * finally block. The helper methods find the view element or the nearest form by walking parent
 * chains and comparing node depths.
 */
package com.ibm.etools.jsf.client.wizard.command;

import com.ibm.etools.jsf.palette.commands.ReparentFormCommand;
import com.ibm.etools.jsf.palette.commands.ReparentNodeCommand;
import com.ibm.etools.jsf.support.vct.VctBase;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ODCCompoundCommand extends RangeCommand {
	/**
	 * Holds the child commands. Reparent steps join this same compound, after any commands that
	 * callers appended.
	 */
	private CompoundHTMLCommand command;

	/**
	 * Ids recorded by callers; getIds returns a read-only view, so outside code cannot change the
	 * list.
	 */
	private List ids = new ArrayList();

	/**
	 * While false (the default), doExecute queues a reparent of the first view element before it
	 * runs the children.
	 */
	private boolean newUseFaces = false;

	private boolean newForm = false;

	public ODCCompoundCommand(String label) {
		super(label);
		command = new CompoundHTMLCommand(label);
	}

	public void addId(String id) {
		ids.add(id);
	}

	public List getIds() {
		return Collections.unmodifiableList(ids);
	}

	
	public boolean isNewUseFaces() {
		return newUseFaces;
	}

	
	public void setNewUseFaces(boolean newUseFaces) {
		this.newUseFaces = newUseFaces;
	}

	
	public boolean isNewForm() {
		return newForm;
	}

	
	public void setNewForm(boolean newForm) {
		this.newForm = newForm;
	}

	public void append(HTMLCommand command) {
		this.command.append(command);
	}
	
	/**
	 * The cursor and VctBase updates are restored in finally, so a failing child command does not
	 * leave a wait cursor or suspended updates behind. changedModel is also called there, closing
	 * the aboutToChangeModel bracket.
	 */
	protected void doExecute() {
		HTMLCommandTarget htmlCmdTarget = ActionUtil.getActiveHTMLEditDomain();
		
		try {
			((Control)htmlCmdTarget.getDialogParent()).setCursor(Cursors.WAIT);
			VctBase.update(false);
			
			// Must come before command.execute, because it appends to the compound command that is
			// about to run.
			if(!isNewUseFaces()) reparentUseFaces();
			
			((IStructuredModel)htmlCmdTarget.getActiveModel()).aboutToChangeModel();
			command.execute();
		} finally {
			((Control)htmlCmdTarget.getDialogParent()).setCursor(null);
			VctBase.update(true);
			((IStructuredModel)htmlCmdTarget.getActiveModel()).changedModel();
		}
	}

	
	public Condition getFreeLayoutSupport() {
		return FLM_ADD_CELL;
	}
	
	//对文档中的第一个f:view追加ReparentNodeCommand
	protected void reparentUseFaces() {
		//获取起始点，随便一点，因为全文档都要查找f:view
		Node startNode = getRange().getEndContainer();
		Document doc = startNode.getOwnerDocument();
		
		//取得f:view的前缀
		String pfx = TaglibPrefixUtil.getMapperUtil(doc).getPrefixForUri("http://java.sun.com/jsf/core");
		// Without a prefix mapped to the JSF core taglib URI, no view tag can be named, so nothing
		// is queued.
		if(pfx == null) return;
		
		// Matching uses the literal qualified name, so a page that maps the prefix f searches for
		// f:view.
		NodeList nl = doc.getElementsByTagName(pfx + ":" + "view"); //$NON-NLS-1$ $NON-NLS-2$
		if(nl.getLength() == 0) return;

		Node viewNode = nl.item(0);//只取第一个
		
		//父节点的子节点不可编辑时不执行reparent
		Node bodyNode = viewNode.getParentNode();
		if (!((IDOMNode) bodyNode).isChildEditable())
			return;
		
		// The reparent command is added at the end of the compound, so it runs after every command
		// appended earlier.
		command.append(new ReparentNodeCommand(viewNode));
	}
	
	/**
	 * Returns at once if the end container already lies inside a form. With one form in the
	 * document it uses that form. With several, it picks the form whose lowest shared ancestor
	 * with the end container is deepest, and findCloserForm settles ties.
	 */
	protected void reparentForm() {
		//获取起始点
		Node startNode = getRange().getEndContainer();
		Document doc = startNode.getOwnerDocument();
		
		//取得JSF html标签库的前缀
		String pfx = TaglibPrefixUtil.getMapperUtil(doc).getPrefixForUri("http://java.sun.com/jsf/html");
		if(pfx == null) return;
		
		//先向上找，是否已在form内了
		Node parent = startNode;
		String formName = pfx + ":" + "form"; //$NON-NLS-1$//$NON-NLS-2$
		while(parent != null) {
			if(parent.getNodeName().equals(formName)) return;
		
			parent = parent.getParentNode();
		}
		
		NodeList nl = doc.getElementsByTagName(formName);
		int ni = nl.getLength();
		if(ni == 0) return;
		else if(ni != 1) {	//不止有一个form，选取其中最靠近起始node的一个
			Node newParent = null;
			
			//先收集起始点的所有上级节点
			List ancestors = new ArrayList();
			parent = startNode;
			while(parent != null) {
				ancestors.add(parent);
				parent = parent.getParentNode();
			}
			
			int newParentDepth = 0;
			int i = 0;
			while(i < nl.getLength()) {
				parent = nl.item(i++);
				Node intersect = null;
				//向上找第一个相交的上级节点
				while(parent != null) {
					if(ancestors.contains(parent)) {
						intersect = parent;
						break;
					}
					
					parent = parent.getParentNode();
				}
				
				//如果交点比当前的更深，则此form离startNode更近
				int parentDepth = getNodeDepth(intersect);
				// Example: with document=1, html=2 and body=3, a form placed directly in body
				// meets the start path at body (3). A form inside the start node's div meets it at
				// that div (4) and wins.
				if(parentDepth > newParentDepth) {
					newParent = nl.item(i - 1);
					newParentDepth = parentDepth;
				}
				
				//交点深度相同时，判断哪一个form离startNode更近
				if(parentDepth == newParentDepth) newParent = findCloserForm(startNode, newParent, nl.item(i - 1), parentDepth);
				
			}
			
			// newParent can be null here when findCloserForm placed neither candidate among the
			// host's siblings; the null check below then skips the reparent.
			parent = newParent;
		} else
			parent = nl.item(0);
		
		//父节点的子节点不可编辑时不执行reparent
		if (parent != null) {
			Node bodyNode = parent.getParentNode();
			if (!((IDOMNode) bodyNode).isChildEditable())
				return;

			command.append(new ReparentFormCommand(parent));
		}
	}
	
	/**
	 * The host and both candidates are each lifted to their ancestor one level below the
	 * intersection. For example, with depth 3 and a host at depth 6, the loop climbs 6-3-1=2 times
	 * to reach depth 4. Sibling positions are counted outward from the host's branch, nearest
	 * first.
	 */
	private Node findCloserForm(Node host, Node currentCloser, Node newCloser, int depth) {
		if(currentCloser == null || newCloser == null)	return null;
		
		//交点深度相同时，比较两个候选在交点下一层兄弟节点中的位置
		Node hostTemp = host;
		int hostDepth = getNodeDepth(hostTemp);
		for(int i = 0; i < (hostDepth - depth - 1); i++) hostTemp = hostTemp.getParentNode();	//取得交点下一层的上级节点
		
		Node currentCloserTemp = currentCloser;
		int currentCloserDepth = getNodeDepth(currentCloserTemp);
		for(int i = 0; i < (currentCloserDepth - depth - 1); i++) currentCloserTemp = currentCloserTemp.getParentNode();	//取得交点下一层的上级节点
		Node newCloserTemp = newCloser;
		int newCloserDepth = getNodeDepth(newCloserTemp);
		for(int i = 0; i < (newCloserDepth - depth - 1); i++) newCloserTemp = newCloserTemp.getParentNode();	//取得交点下一层的上级节点

		//在host的兄弟节点中查找两个候选，位置值小的优先；都找不到时返回null
		List preSiblings = new ArrayList();
		List postSiblings = new ArrayList();

		Node temp = hostTemp.getPreviousSibling();	//取得前面的所有兄弟节点
		while(temp != null) {
			preSiblings.add(temp);
			temp = temp.getPreviousSibling();
		}
		temp = hostTemp.getNextSibling();			//取得后面的所有兄弟节点
		while(temp != null) {
			postSiblings.add(temp);
			temp = temp.getNextSibling();
		}
		
		// A candidate not found among the siblings keeps -1, which compares lower than any found
		// position.
		int currentCloserPos = -1;
		int newCloserPos = -1;
		
		if(preSiblings.contains(currentCloserTemp))
			currentCloserPos = preSiblings.indexOf(currentCloserTemp);
		else if(postSiblings.contains(currentCloserTemp))
			currentCloserPos = postSiblings.indexOf(currentCloserTemp);
		
		if(preSiblings.contains(newCloserTemp))
			newCloserPos = preSiblings.indexOf(newCloserTemp);
		else if(postSiblings.contains(newCloserTemp))
			newCloserPos = postSiblings.indexOf(newCloserTemp);
	
		if(currentCloserPos == -1 && newCloserPos == -1) return null;

		// Equal positions go to currentCloser.
		if(currentCloserPos <= newCloserPos)
			return currentCloser;
		else
			return newCloser;
	}
	
	/**
	 * Counts the node and every ancestor, so the document node is 1, its root element 2, and null
	 * gives 0.
	 */
	private int getNodeDepth(Node node) {
		int depth = 0;
		
		Node parent = node;
		while(parent != null) {
			depth++;
			parent = parent.getParentNode();
		}
		
		return depth;
	}
}
