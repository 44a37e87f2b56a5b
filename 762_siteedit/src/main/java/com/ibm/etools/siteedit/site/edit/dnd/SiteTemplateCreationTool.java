package com.ibm.etools.siteedit.site.edit.dnd;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.CreationTool;

/**
 * サイトエディタ用CreationTool.<br/>
 * 
 */
public class SiteTemplateCreationTool extends CreationTool {

	private TargetEditPartSelector selector = new TargetEditPartSelector();

	protected Object template;

	/**
	 * Constructor for a CreationTool.
	 * 
	 * @param template
	 *            the template object
	 */
	public SiteTemplateCreationTool(Object template) {
		this.template = template;
	}

	protected String getCommandName() {
		// The template must be a String; it serves as the request type.
		return (String) template;
	}

	/**
	 * @see org.eclipse.gef.tools.CreationTool#performCreation(int)
	 */
	protected void performCreation(int button) {

		// Creation runs through executeCurrentCommand, so a null or refused command does nothing.
		executeCurrentCommand();

	}

	/**
	 * Executes the current command if it can be executed.
	 */
	protected void executeCurrentCommand() {
		Command curCommand = getCurrentCommand();
		if (curCommand != null && curCommand.canExecute()) {
			executeCommand(curCommand);
		}
	}

	/**
	 * Sets the request type and the drop direction found by the selector.
	 */
	protected void updateTargetRequest() {
		selector
				.updateTarget(getCurrentViewer(), getLocation(), getCommandName());
		getTargetRequest().setType(getCommandName());
		getTargetRequest().getExtendedData().put(
				"site.request.extenede.key.direction", //$NON-NLS-1$
				Integer.valueOf(selector.getDirection()));
	}

	/**
	 * Uses the selector to find the target edit part under the mouse.
	 * 
	 * @return whether the target changed
	 */
	protected boolean updateTargetUnderMouse() {
		if (!isTargetLocked()) {
			// The target depends on the request type as well as the location.
			selector.updateTarget(getCurrentViewer(), getLocation(),
					getCommandName());
			EditPart editPart = selector.getTarget();
			if (getTargetEditPart() != editPart) {
				setTargetEditPart(editPart);
				return true;
			}
		}
		return false;
	}

	protected boolean handleDragInProgress() {
		if (super.handleDragInProgress()) {
			SiteDragDropUtil.startAutoExpose(getCurrentViewer(), getLocation(),
					getTargetEditPart());
			return true;
		}
		return false;
	}

	public void deactivate() {
		// Revealing stops before the superclass deactivates.
		SiteDragDropUtil.stopAutoExpose(getCurrentViewer());
		super.deactivate();
		selector.deactivate();
	}

}
