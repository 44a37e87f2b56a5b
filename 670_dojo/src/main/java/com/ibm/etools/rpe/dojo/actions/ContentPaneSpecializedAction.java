package com.ibm.etools.rpe.dojo.actions;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.extension.SpecializedAction;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An extension of SpecializedAction used to add a Dijit ContentPane as the
 * target child of a BorderContainer.
 * 
 */
public class ContentPaneSpecializedAction extends SpecializedAction {
	/**
	 * All fields are set once in the constructor; a null currentNode means run inserts a new pane
	 * rather than moving one.
	 */
	private IEditorContext editorContext;
	private String actionText;
	private String regionValue;
	private Element containerElement;
	private Node currentNode;

	/**
	 * Constructs a custom action, an extension of SpecializedAction
	 * 
	 * @param applicableArea the detected position in the widget's applicable
	 *            area, as per {@link SpecializedAction}
	 * @param containerElement the selected BorderContainer
	 * @param actionText the text displayed in the special menu
	 * @param regionValue value of the region attribute
	 * @param currentNode the contentPane being manipulated
	 * @param editorContext the editor context used to execute commands
	 */
	public ContentPaneSpecializedAction(int applicableArea,
			Element containerElement, String actionText, String regionValue,
			Node currentNode, IEditorContext editorContext) {
		super(applicableArea);
		this.actionText = actionText;
		this.regionValue = regionValue;
		this.containerElement = containerElement;
		this.currentNode = currentNode;
		this.editorContext = editorContext;
	}

	/**
	 * Inserts a ContentPane as the last child of the container and sets its
	 * region, or just sets the region of an existing one.
	 */
	public void run() {
		if (currentNode == null) {
			InsertDojoWidgetCommand mobileViewCommand = new InsertDojoWidgetCommand(
					"dijit.layout.ContentPane", containerElement, //$NON-NLS-1$
					InsertDojoWidgetCommand.Position.LAST_CHILD);
			// The command must run before the scan, because the new pane exists in the DOM only
			// after execution.
			this.editorContext.executeCommand(mobileViewCommand);

			// just inserted the element as the last child, so scan backwards
			// from the end to find it
			Node appendedNode = containerElement.getLastChild();
			// Walks back from the last child and stops at the first ContentPane, which is taken to
			// be the one just added.
			for (Node current = appendedNode; current != null; current = current
					.getPreviousSibling()) {
				String dojoType = DojoAttributeUtils.getDojoType(current);
				if ("dijit.layout.ContentPane".equals(dojoType)) { //$NON-NLS-1$
					// If no ContentPane is found, the loop ends without setting any region.
					DojoAttributeUtils.setAttribute(current, "region", //$NON-NLS-1$
							regionValue, new NullProgressMonitor());
					break;
				}
			}
		} else {
			// Moving an existing pane only rewrites its region attribute; its position among the
			// children stays the same.
			DojoAttributeUtils.setAttribute(currentNode, "region", //$NON-NLS-1$
					regionValue, new NullProgressMonitor());
		}
	}

	public String getText() {
		return actionText;
	}

}
