/*
 * Applies a CSS class to the current selection in the active HTML edit domain, using the action's
 * own text as the class name. run builds a command through getCommandForExec and executes it on
 * the domain. Depending on the constructor flags, the name is first picked in a SelectClassDialog
 * seeded from the selection, or comes from adding a new class declaration through the editor's CSS
 * action manager. In both cases it is stored with setText before use. Selected nodes get a
 * class-attribute change, while a text range is wrapped in a span, or has span emphasis released
 * when no class is specified.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.ChangeAttributeCommand;
import com.ibm.etools.webedit.commands.ReleaseEmphasisRangeCommand;
import com.ibm.etools.webedit.commands.SpanRangeCommand;
import com.ibm.etools.webedit.commands.factories.SpanFactory;
import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.css.actions.CSSActionManager;
import com.ibm.etools.webedit.css.actions.CssHtmlActionManager;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.SelectClassDialog;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ApplyClassAction extends Action implements UpdateAction {

	/**
	 * When true, the class is chosen in a dialog before it is applied; this flag is checked first,
	 * so it wins if both flags are set.
	 */
	private boolean m_showSelectClassDialog;
	private boolean m_addClassStyleDeclaration;

	/**
	 * Action text equal to this label means "no class" and is turned into a null value below.
	 */
	public static final String CLASS_NOT_SPECIFIED =  ResourceHandler._UI_No_Style_Class_1;
	public static final String CLASS_BROWSE = ResourceHandler._UI_Class_Browse_3;
	public static final String ADD_AND_APPLY_CLASS = ResourceHandler._UI_Add_And_Apply_Class_4;


	public ApplyClassAction(String actionId, String text) {
		this(actionId, text, false, false);
	}
	
	public ApplyClassAction(String actionId, String text, boolean showDlg, boolean showDecl) {
		super(text);

		m_showSelectClassDialog = showDlg;
		m_addClassStyleDeclaration = showDecl;

		if(actionId != null && actionId.length() > 0) {
			setId(actionId);
		}
	}
	
	/**
	 * Does nothing, so enablement never changes through update.
	 */
	public void update()	{}
	public void run() {
		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
		if (editDomain != null) {

			Command command = getCommandForExec(editDomain);
			if (command != null){
				editDomain.execCommand(command);
			}
		}
	}
	
    /**
     * Hook for subclasses to supply a different attribute-changing command; the base version
     * builds a ChangeAttributeCommand.
     */
    protected Command getChangeAttributeCommand(String label, String attrName, String attrValue) {
    	return new ChangeAttributeCommand(label, attrName, attrValue);
    }

	protected final Command getCommandForExec(HTMLEditDomain editDomain) {
		if (editDomain == null) {
			return null;
		}

		HTMLSelectionMediator sm = editDomain.getSelectionMediator();
		if (sm == null)
			return null;
			
		if(m_showSelectClassDialog) {
			String className="";
			Node[] nodeList = getNodeList(editDomain);
			if(nodeList != null) {
				// When several nodes are selected, the last one with a non-empty class seeds the
				// dialog. For example, nodes with classes "a", none and "b" give "b"; with no such
				// node, the dialog starts empty.
				for(int nIndex=0; nIndex < nodeList.length; nIndex++) {
					Node node = nodeList[nIndex];
					if(node instanceof Element) {
						Element nodeElement = (Element) node;
						if(nodeElement.hasAttribute("class")) {
							String klass = nodeElement.getAttribute("class");
							if(klass != null && klass.length() > 0)
								className = klass;
						}
					}
				}
			}

			SelectClassDialog dialog = new
			SelectClassDialog(editDomain.getDialogParent(), className, true, editDomain);
			if (dialog.open() != Window.OK)
				return null;
			// Storing the choice as the action text lets the shared path below read it through
			// getText.
			this.setText(dialog.getClassName());
		}
		else if(m_addClassStyleDeclaration) {

			CssHtmlActionManager mgr = (CssHtmlActionManager) ActionUtil.getActiveWorkbenchPage().getActiveEditor().getAdapter(CSSActionManager.class);
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			Shell shell = (domain != null) ? domain.getDialogParent() : null;
			if(shell == null)
				return null;
			Node[] nodes = getNodeList(editDomain);
			// A missing selection becomes an empty array, and the last argument tells the manager
			// whether any nodes are selected.
			if(nodes == null)
				nodes = new Node[0];
			String className = mgr.actionAddClassDeclaration(shell, nodes, null, nodes.length > 0 ? true: false);
			if(className == null)
				return null;
			// A leading dot is stripped, so ".note" becomes "note"; a lone "." is kept because its
			// length is 1.
			if(className.length() > 1 && className.startsWith(".")) {
				className = className.substring(1);
			}
			this.setText(className);
		}
		String classValue = getText();
		if (classValue == null)
			return null;

		// The "no class" label becomes null, which in the range case below selects span release
		// instead of span wrapping.
		if (classValue.equals(CLASS_NOT_SPECIFIED))
			classValue = null;
		
		Command  cmd = null;
		// A node selection takes precedence over a text range; with neither, cmd stays null and
		// run executes nothing.
		if (sm.getFocusedNode() != null || sm.getNodeList() != null){
			cmd = getChangeAttributeCommand (ResourceHandler._UI_Change_class_2, "class", classValue);			
		} else
		if (sm.getRange() != null) {
			if (classValue != null){
				SpanFactory sf = new SpanFactory();
				sf.pushAttribute("class", classValue);
				cmd = new SpanRangeCommand(sf);
			} else {
				cmd = new ReleaseEmphasisRangeCommand("SPAN");
			}			
		}
		return cmd;
	}

	/**
	 * Returns the selected nodes of the edit domain
	 * 
	 * @return Node[]
	 */
	protected Node[] getNodeList(HTMLEditDomain actionTarget) {
		// A focused node yields a one-element array. Otherwise the mediator's node list is copied
		// in order, and with neither, null is returned.
		HTMLSelectionMediator sm = actionTarget.getSelectionMediator();
		if (sm == null)
			return null;

		Node[] nodeList = null;
		if (sm.getFocusedNode() != null) {
			nodeList = new Node[1];
			nodeList[0] = sm.getFocusedNode();
		} else if (sm.getNodeList() != null) {
			NodeList list = sm.getNodeList();
			nodeList = new Node[list.getLength()];

			for(int nindex=0; nindex < list.getLength(); nindex++)
				nodeList[nindex] = list.item(nindex);
		}
		return nodeList;
	}

}
