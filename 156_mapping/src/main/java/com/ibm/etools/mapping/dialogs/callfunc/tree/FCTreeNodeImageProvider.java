package com.ibm.etools.mapping.dialogs.callfunc.tree;

import com.ibm.etools.mapping.actions.map.ICalledFunction;
import com.ibm.etools.mapping.dialogs.callfunc.ValidEsqlRoutine;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treehelper.OverlayIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

/**
 * A tree node label provider used to provide the images for
 * {@link AbstractFCTreeNode abstract tree node} types used in
 * the {@link FCTreeViewer project selection} tree viewer.
 */
public class FCTreeNodeImageProvider {

	public ImageDescriptor getImageDescriptor(AbstractFCTreeNode node)	{
		// Root nodes and any other types fall through and get a null descriptor.
		if (node instanceof FCProjectTreeNode)
				return getProjectImage();
		else if (node instanceof FCSchemaTreeNode)
			return getSchemaImage();
		else if (node instanceof FCFunctionTreeNode)
			return getFunctionImage((FCFunctionTreeNode) node);
		return null;
	}

	public ImageDescriptor getFunctionImage(FCFunctionTreeNode fcFunctionNode) {
		ICalledFunction function = (ICalledFunction) fcFunctionNode.getModelObject();
		// Only ESQL routines tell functions apart from procedures. Every other ICalledFunction,
		// such as a submap, gets the map icon.
		if(function instanceof ValidEsqlRoutine) {
			ValidEsqlRoutine routine = (ValidEsqlRoutine) function;
			if(routine.isFunction())
				return MappingPlugin.getInstance().getImageDescriptor("obj16/esql_function_global_obj.gif"); //$NON-NLS-1$
			else
				return MappingPlugin.getInstance().getImageDescriptor("obj16/esql_procedure_global_obj.gif"); //$NON-NLS-1$
		}
		else
			return MappingPlugin.getInstance().getImageDescriptor("obj16/data_transform_map_obj.gif"); //$NON-NLS-1$
	}
	public ImageDescriptor getSchemaImage()	{

		ImageDescriptor baseImage = MappingPlugin.getInstance().getImageDescriptor("obj16/namespace_obj.gif"); //$NON-NLS-1$
		return baseImage;
	}

	/**
	 * Project image for project selection tree viewer.
	 * Returns a newly created <code>OverlayIcon</code> for a project.
	 * @return <code>OverlayIcon</code> for a project 
	 */
	public ImageDescriptor getProjectImage()
	{
		ImageDescriptor baseImage = MappingPlugin.getInstance().getImageDescriptor("obj16/prj_obj.gif"); //$NON-NLS-1$
		Point size = new Point(16,16);
		// The overlay array has 4 rows with 1 slot each. Only row 0 is filled, and the other slots
		// stay null.
		ImageDescriptor[][] overlays = new ImageDescriptor[4][1];
		overlays[0][0] = MappingPlugin.getInstance().getImageDescriptor("ovr16/msgflowprj_ovr.gif"); //$NON-NLS-1$

		return new OverlayIcon(baseImage, overlays, size);
	}
}
