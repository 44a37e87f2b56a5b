/*
 * Adds a new column through the inherited AddColumnCommand, then places one new window in it that
 * refers to the given portlet. The window gets a generated unique name, and that name is repeated
 * in its uniquename parameter.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.Window;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 *  Command for adding a new column containing a portlet window.
 */
public class AddPortletWithColumnCommand extends AddColumnCommand {

	public static Command create(EditingDomain domain, LayoutElement owner, String portletRef) {
		return domain.createCommand(
			AddPortletWithColumnCommand.class, 
			new CommandParameter(owner, null, portletRef, -1));
	}

	public AddPortletWithColumnCommand(EditingDomain domain, LayoutElement owner, String portletRef) {
		this(domain, owner, portletRef, -1);	
	}
	
	public AddPortletWithColumnCommand(EditingDomain domain, LayoutElement owner, String portletRef, int index) {
		super(domain, owner, index);
		super.setLabel(Messages._UI_AddPortletCommand_0);

		this.portletRef = portletRef;
	}	
	
	private String portletRef;

	/**
	 * The column step in super.execute() runs first; the new window is then added to the inherited
	 * container's window list.
	 */
	public void execute() {
		super.execute();
		Window window = createWindow();
		if( window!=null ) {
			container.getWindow().add(window);
		}
	}

	/**
	 * The ordinal is fixed at 100 rather than computed from the owner. The uniquename parameter is
	 * read back from the window, so it always matches the name set just above.
	 */
	private Window createWindow() {
		TopologyFactory factory = TopologyFactory.eINSTANCE;
		Window window = factory.createWindow();
		if( window!=null ) {
			// Generates the UID from the "window" prefix, so each call gets a fresh name.
			window.setUniqueName(ModelUtil.getUID("window"));
			window.setApplicationElementRef(this.portletRef);
			window.getParameter().add(ModelUtil.createParameter("active","true"));
			window.getParameter().add(ModelUtil.createParameter("deletable","undefined"));
			window.getParameter().add(ModelUtil.createParameter("ordinal",Integer.toString(100)));
			window.getParameter().add(ModelUtil.createParameter("uniquename",window.getUniqueName()));
		}
		return window;
	}
	

}
