/*
 * Holds the shared constants of the topology editor: icon paths, default names, tool, dialog and
 * command texts, default figure sizes and connection style codes. Types that implement the
 * interface, such as LocationFactory, use these names without qualifying them. Literal String and
 * int fields are compile-time constants, so the code that reads them gets its own copy of the
 * value. The fields built by method calls are set once, in order, when the interface is first
 * initialized, so reading any one of them runs every message lookup and the install URL lookup at
 * that moment.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.draw2d.geometry.Dimension;

public interface ITopologyConstants extends IAdminConsoleConstants {

	public static final String copyright = "Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Tool icon paths are relative and, unlike the background image name, carry no file extension.
	 */
	public static final String ICON_TOOL_CONNECTION = "full/etool16/controlConnection"; //$NON-NLS-1$
	public static final String ICON_TOOL_BROKER = "full/obj16/broker_obj"; //$NON-NLS-1$
	public static final String ICON_TOOL_COLLECTIVE = "full/obj16/collective_obj"; //$NON-NLS-1$

	public static final String ICON_GEF_BROKER = "full/obj32/broker_obj"; //$NON-NLS-1$

	public static final String ICON_GEF_BACKGROUND = "default_map_back.jpg"; //$NON-NLS-1$
	/**
	 * Built when the interface is initialized by appending the image name straight onto the plugin
	 * install URL string, with no separator added, so the URL text must end with one for the
	 * result to name a file inside the install folder.
	 */
	public static final String DEFAULT_BACKGROUND_IMAGE = AdminConsolePluginUtil.getPluginInstance().getInstallURL().toString() + ICON_GEF_BACKGROUND;
	public static final int DEFAULT_SCALE_FACTOR = 3;

	public static final String ICON_SAVE_TOPOLOGY = "full/etool16/save_edit"; //$NON-NLS-1$
	public static final String ICON_TOPOLOGY_RENAME = "full/etool16/rename_edit"; //$NON-NLS-1$
	public static final String ICON_EDITOR = "full/view16/topology_edit"; //$NON-NLS-1$

	/**
	 * Each of these fields is looked up once from the message bundle during interface
	 * initialization and then kept, so text changed in the bundle afterwards is not seen.
	 */
	public static final String BROKER_DEFAULT_NAME = BATopologyMessages.getInstance().getString("BrokerTopology.editor.broker.default.name"); //$NON-NLS-1$
	public static final String COLLECTIVE_DEFAULT_NAME = BATopologyMessages.getInstance().getString("BrokerTopology.editor.collective.default.name"); //$NON-NLS-1$
	public static final String TOPOLOGY_DEFAULT_NAME = BATopologyMessages.getInstance().getString("BrokerTopology.editor.topology.default.name"); //$NON-NLS-1$
	public static final String TOPOLOGY_EDITOR_NAME = BATopologyMessages.getInstance().getString("BrokerTopology.editor.name"); //$NON-NLS-1$

	public static final String OVERVIEW_TITLE = BATopologyMessages.getInstance().getString("BrokerTopology.editor.overview.title"); //$NON-NLS-1$

	public static final String TOOL_SECTION_LABEL = BATopologyMessages.getInstance().getString("BrokerTopology.editor.palette.controls.label"); //$NON-NLS-1$
	public static final String TOOL_NODE_LABEL = BATopologyMessages.getInstance().getString("BrokerTopology.editor.palette.components.label"); //$NON-NLS-1$
	public static final String TOOL_SELECTION_LABEL = BATopologyMessages.getInstance().getString("BrokerTopology.editor.tools.selection.label"); //$NON-NLS-1$
	public static final String TOOL_SELECTION_DESC = BATopologyMessages.getInstance().getString("BrokerTopology.editor.tools.selection.description"); //$NON-NLS-1$
	public static final String TOOL_MARQUEE_LABEL = BATopologyMessages.getInstance().getString("BrokerTopology.editor.tools.marquee.label"); //$NON-NLS-1$
	public static final String TOOL_MARQUEE_DESC = BATopologyMessages.getInstance().getString("BrokerTopology.editor.tools.marquee.description"); //$NON-NLS-1$

	/**
	 * Title and message of the error dialog that LocationFactory.persistGraphicalData opens when
	 * writing the layout file fails.
	 */
	public static final String SAVING_PROBLEM = BATopologyMessages.getInstance().getString("Admin.console.editor.topology.SavingProblem"); //$NON-NLS-1$
	public static final String STATE_PROBLEM = BATopologyMessages.getInstance().getString("Admin.console.editor.topology.ProblemSavingState"); //$NON-NLS-1$

	public static final String TOOL_CONNECTION_LABEL = BATopologyMessages.getInstance().getString("BrokerTopology.editor.wire.label"); //$NON-NLS-1$
	public static final String TOOL_CONNECTION_DESC = BATopologyMessages.getInstance().getString("BrokerTopology.editor.wire.description"); //$NON-NLS-1$

	/**
	 * Boxed style codes 0 and 1; each new Integer is a distinct object, so compare them with
	 * equals rather than ==.
	 */
	public static final Integer CONNECTION_STYLE_DEFAULT = new Integer(0);
	public static final Integer CONNECTION_STYLE_MANHATAN = new Integer(1);

	public static final String TOOL_BROKER_LABEL = BATopologyMessages.getInstance().getString("BrokerTopology.editor.broker.label"); //$NON-NLS-1$
	public static final String TOOL_BROKER_DESC = BATopologyMessages.getInstance().getString("BrokerTopology.editor.broker.description"); //$NON-NLS-1$
	/**
	 * Brokers default to a 32 by 32 square. LocationFactory.giveNewLocation uses the width, less
	 * 5, to shift a new collective to the right of the leftmost broker.
	 */
	public static final int BROKER_DEFAULT_HEIGHT = 32;
	public static final int BROKER_DEFAULT_WIDTH = 32;
	/**
	 * Dimension is mutable and this single instance is shared by every reader, so a caller that
	 * changes its width or height changes the default for all.
	 */
	public static final Dimension BROKER_DEFAULT_DIMENSION = new Dimension(BROKER_DEFAULT_WIDTH, BROKER_DEFAULT_HEIGHT);

	public static final String TOOL_COLLECTIVE_LABEL = BATopologyMessages.getInstance().getString("BrokerTopology.editor.collective.label"); //$NON-NLS-1$
	public static final String TOOL_COLLECTIVE_DESC = BATopologyMessages.getInstance().getString("BrokerTopology.editor.collective.description"); //$NON-NLS-1$
	/**
	 * Collectives default to a flat bar 250 wide and 6 high. Because the width is greater than the
	 * height, giveClosestInputAnchorFromLocation treats a default collective as horizontal and
	 * spreads its anchors along the width.
	 */
	public static final int COLLECTIVE_DEFAULT_HEIGHT = 6;
	public static final int COLLECTIVE_DEFAULT_WIDHT = 250;
	/**
	 * Shared and mutable in the same way as BROKER_DEFAULT_DIMENSION.
	 */
	public static final Dimension COLLECTIVE_DEFAULT_DIMENSION = new Dimension(COLLECTIVE_DEFAULT_WIDHT, COLLECTIVE_DEFAULT_HEIGHT);
	/**
	 * Lower bound for a width computed by LocationFactory.computeSizeForCollective. For example,
	 * brokers 30 apart give 30 plus a 10 margin, which is 40, and this is raised to 50.
	 */
	public static final int COLLECTIVE_MINIMAL_WIDHT = 50;

	public static final String NON_CONNECTED_LABEL = BATopologyMessages.getInstance().getString("BrokerTopology.editor.dialog.label"); //$NON-NLS-1$
	public static final String COLLECTIVE_REUSE_DIALOG_LABEL = BATopologyMessages.getInstance().getString("BrokerTopology.editor.collective.reuse.label"); //$NON-NLS-1$
	/**
	 * Unlike the labels around it, this field holds the message key itself, not the looked-up
	 * text.
	 */
	public static final String COLLECTIVE_DELETE_DIALOG_LABEL = "BrokerTopology.editor.collective.delete.label"; //$NON-NLS-1$

	/**
	 * Every COMMAND_*_LABEL field holds a bare message key, while the matching COMMAND_*_DESC
	 * field holds text already looked up from the bundle. Keep the two kinds apart when adding a
	 * command, because a label shown as it is will display the key.
	 */
	public static final String COMMAND_RENAME_LABEL = "Command.rename"; //$NON-NLS-1$
	public static final String COMMAND_RENAME_DESC = BATopologyMessages.getInstance().getString("Command.rename.desc"); //$NON-NLS-1$
	public static final String COMMAND_DELETE_LABEL = "Command.delete"; //$NON-NLS-1$
	public static final String COMMAND_DELETE_DESC = BATopologyMessages.getInstance().getString("Command.delete.desc"); //$NON-NLS-1$
	public static final String COMMAND_DELETE_BROKER_LABEL = "Command.delete.broker"; //$NON-NLS-1$
	public static final String COMMAND_DELETE_BROKER_DESC = BATopologyMessages.getInstance().getString("Command.delete.broker.desc"); //$NON-NLS-1$
	public static final String COMMAND_DELETE_COLLECTIVE_LABEL = "Command.delete.collective"; //$NON-NLS-1$
	public static final String COMMAND_DELETE_COLLECTIVE_DESC = BATopologyMessages.getInstance().getString("Command.delete.collective.desc"); //$NON-NLS-1$
	public static final String COMMAND_CREATE_LABEL = "Command.create"; //$NON-NLS-1$
	public static final String COMMAND_CREATE_DESC = BATopologyMessages.getInstance().getString("Command.create.desc"); //$NON-NLS-1$
	public static final String COMMAND_CREATE_BROKER_LABEL = "Command.create.broker"; //$NON-NLS-1$
	public static final String COMMAND_CREATE_BROKER_DESC = BATopologyMessages.getInstance().getString("Command.create.broker.desc"); //$NON-NLS-1$
	public static final String COMMAND_CREATE_COLLECTIVE_LABEL = "Command.create.collective"; //$NON-NLS-1$
	public static final String COMMAND_CREATE_COLLECTIVE_DESC = BATopologyMessages.getInstance().getString("Command.create.collective.desc"); //$NON-NLS-1$
	public static final String COMMAND_CONSTRAINT_LOCATION_LABEL = "Command.constraint.location"; //$NON-NLS-1$
	public static final String COMMAND_CONSTRAINT_LOCATION_DESC = BATopologyMessages.getInstance().getString("Command.constraint.location.desc"); //$NON-NLS-1$
	public static final String COMMAND_CONSTRAINT_SIZE_LABEL = "Command.constraint.size"; //$NON-NLS-1$
	public static final String COMMAND_CONSTRAINT_SIZE_DESC = BATopologyMessages.getInstance().getString("Command.constraint.size.desc"); //$NON-NLS-1$
	public static final String COMMAND_CONNECTION_LABEL = "Command.connection"; //$NON-NLS-1$
	public static final String COMMAND_CONNECTION_DESC = BATopologyMessages.getInstance().getString("Command.connection.desc"); //$NON-NLS-1$
	public static final String COMMAND_DETACH_CONNECTION_LABEL = "Command.detach.connection"; //$NON-NLS-1$
	public static final String COMMAND_DETACH_CONNECTION_DESC = BATopologyMessages.getInstance().getString("Command.detach.connection.desc"); //$NON-NLS-1$
	public static final String COMMAND_BENDPOINT_LABEL = "Command.bendpoint"; //$NON-NLS-1$
	public static final String COMMAND_BENDPOINT_DESC = BATopologyMessages.getInstance().getString("Command.bendpoint.desc"); //$NON-NLS-1$
	public static final String COMMAND_DELETE_BENDPOINT_LABEL = "Command.delete.bendpoint"; //$NON-NLS-1$
	public static final String COMMAND_DELETE_BENDPOINT_DESC = BATopologyMessages.getInstance().getString("Command.delete.bendpoint.desc"); //$NON-NLS-1$
	public static final String COMMAND_MOVE_BENDPOINT_LABEL = "Command.move.bendpoint"; //$NON-NLS-1$
	public static final String COMMAND_MOVE_BENDPOINT_DESC = BATopologyMessages.getInstance().getString("Command.move.bendpoint.desc"); //$NON-NLS-1$
	public static final String COMMAND_PROPERTIES_LABEL = "Command.editproperties"; //$NON-NLS-1$
	public static final String COMMAND_PROPERTIES_DESC = BATopologyMessages.getInstance().getString("Command.editproperties.desc"); //$NON-NLS-1$

	/**
	 * A plain literal, not looked up from the message bundle.
	 */
	public static final String BACKGROUND_LAYER = "Background Layer"; //$NON-NLS-1$
	
	
}
