package com.ibm.etools.mft.admin.model.dnd;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.BAServerToolsProject;
import com.ibm.etools.mft.admin.model.artifacts.BarArchive;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroup;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.navigators.ui.BAResourcesNavigator;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.views.navigator.NavigatorDropAdapter;

/**
 * DropAdapter for Administered Object Navigator.
 *
 */
public class MBDANavigDropAdapter extends NavigatorDropAdapter implements IMBDANavigObjectConstants
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government" +
		" Users Restricted Rights - Use,duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with Examplesoft Corp.";


	protected long hoverStart = 0;
	/**
	 * Hover time in milliseconds.
	 */
	protected static final long hoverThreshold = 1000;
	protected boolean dropOK;

	protected MBDATreeViewerPart viewerPart;
	// BAR archive selected in the resources navigator when the drag entered
	private static BarArchive ivDraggedArchive = null;

	/**
	 * Constructor for MBDANavigDropAdapter.
	 * @param viewerPart
	 */
	public MBDANavigDropAdapter(MBDATreeViewerPart viewerPart)
	{
		super(viewerPart.getViewer());
		setViewerPart(viewerPart);
	}

	/**
	 * @return the viewer part
	 */
	protected MBDATreeViewerPart getViewerPart()
	{
		return viewerPart;
	}

	/**
	 * Sets the viewerPart.
	 * @param viewerPart The viewerPart to set
	 */
	protected void setViewerPart(MBDATreeViewerPart viewerPart)
	{
		this.viewerPart = viewerPart;
	}

	/**
	 * Method drop.
	 * 
	 * @see org.eclipse.swt.dnd.DropTarget#drop(org.eclipse.swt.dnd.DropTargetEvent)
	 */
	public void drop(DropTargetEvent event)
	{
		super.drop(event);

		// report a move as already done by the target so the source
		// does not delete the dragged resource
		if (event.detail == DND.DROP_MOVE)
		{
			// The move is reported as already done by the target so the source does not delete the
			// dragged resource.
			event.detail = DND.DROP_TARGET_MOVE;
		}
	}

	/**
	 * Method performDrop. Deploys a resource dropped on an execution group;
	 * other targets use the default navigator behaviour.
	 * @param data
	 * @return boolean
	 */
	public boolean performDrop(final Object data)
	{
		// Reset per drop; the runnable below sets it, so the result is read after the monitor
		// returns.
		dropOK = false;

		if (getCurrentTarget() == null || data == null)
		{
			return dropOK;
		}

		if (getCurrentTarget() instanceof IMBDANavigObject)
		{
			// getting data for deploying ExecutionGroups 
			IMBDANavigObject obj = getDragTarget(getCurrentTarget());

			if (obj == null)
			{
				return false;
			}

			// 7: execution group
			if (obj.getType() == 7)
			{
				final ExecutionGroup execGroup = (ExecutionGroup) obj;
				final BAWorkbenchModel model = execGroup.getBAModel();
				if (!MbdaModelUtil.canInitiateCMPChangeOn(execGroup))
				{
					return dropOK;
				}

				// Runs with a progress monitor; steps: create the command, save the file if
				// needed, then send it to CMP.
				IRunnableWithProgress op = new IRunnableWithProgress()
				{

					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
					{

						model.setProgressMonitor(monitor);
						monitor.beginTask(USER_DEPLOY_REQUEST, 100);
						monitor.worked(5);

						// Only the first dropped resource is deployed; the rest are ignored.
						IResource[] resourcesToDeploy = (IResource[]) data;
						if (resourcesToDeploy.length > 0)
						{
							IArtifactCommand dropCommand =
								execGroup.createDropCommandFrom(resourcesToDeploy[0].getLocation().toOSString());
							monitor.worked(5);

							if (dropCommand != null)
							{
								// The command is sent only after a successful save.
								dropOK = AdminConsolePluginUtil.saveFileIfNecessary(resourcesToDeploy[0], monitor);

								if (dropOK)
								{
									monitor.worked(5);
									execGroup.sendCommandToCMP(dropCommand);
								}
							}
						}

						monitor.done();
					}
				};
				// The second argument, true, is passed so the result is meant to be known when
				// performDrop returns.
				AdminConsolePluginUtil.performInMonitor(getViewerPart().getShell(), true, false, op);

			}
		}
		else
		{
			// Non-navigator targets such as plain resources use the navigator default.
			dropOK = super.performDrop(data);
		}

		return dropOK;
	}

	/**
	 * Method validateDrop.
	 * @param target
	 * @param operation
	 * @param transferType
	 * @return boolean
	 */
	public boolean validateDrop(Object target, int operation, TransferData transferType)
	{
		if (!ResourceTransfer.getInstance().isSupportedType(transferType))
		{
			return false;
		}

		// determine the drag target
		IMBDANavigObject o = getDragTarget(target);

		// targets that accept drops themselves only take a dragged BAR archive
		if (o != null && o.canDrop())
		{
			Trace.traceEnterMethod("MBDANavigDropAdapter.validateDrop(...)");
			Trace.traceInfo("Target Element:" + o);
			Trace.traceInfo("BAR Archive:" + ivDraggedArchive);
			Trace.traceExitMethod("MBDANavigDropAdapter.validateDrop(...)");
			// A drop-accepting target takes only a single BAR archive remembered from dragEnter;
			// anything else is refused.
			if (ivDraggedArchive != null)
				return true;
			else
				return false;
		}

		// otherwise, allow default behaviour to proceed
		return super.validateDrop(target, operation, transferType);
	}

	private IMBDANavigObject getDragTarget(Object target)
	{
		if (target instanceof IMBDANavigObject)
		{
			return (IMBDANavigObject) target;
		}
		else
			return null;
	}

	/**
	 * Method determineTarget. A server tools project is replaced by its
	 * underlying resource.
	 */
	protected Object determineTarget(DropTargetEvent event)
	{
		Object obj = super.determineTarget(event);

		if (obj instanceof BAServerToolsProject)
		{
			// Dropping on a server tools project acts on its workspace resource.
			return ((BAServerToolsProject) obj).getResource();
		}

		return obj;
	}

	/**
	 * Method dragEnter.
	 * @param event
	 */
	public void dragEnter(DropTargetEvent event)
	{
		// remember the BAR archive being dragged from the resources navigator
		if (getViewerPart() instanceof BAResourcesNavigator)
		{
			// The viewer's own selection stands for the drag source, since this runs in the
			// resources navigator.
			ISelection sourceSelection = getViewer().getSelection();

			if (sourceSelection instanceof IStructuredSelection)
			{
				IStructuredSelection selectionIS = (IStructuredSelection) sourceSelection;
				// Only a selection of exactly one BAR archive is remembered; any other selection
				// clears it.
				if ((selectionIS.size() == 1) && (selectionIS.getFirstElement() instanceof BarArchive))
				{
					ivDraggedArchive = (BarArchive) selectionIS.getFirstElement();
					Trace.traceMethodInfo("MBDANavigDropAdapter.dragEnter(...)" + this,
							"store dragged BAR Archive:" + ivDraggedArchive);
				}
				else
				{
					ivDraggedArchive = null;
					Trace.traceMethodInfo("MBDANavigDropAdapter.dragEnter(...)" + this,
							"reset dragged BAR Archive to: " + ivDraggedArchive);
				}
			}
			else
			{
				ivDraggedArchive = null;
				Trace.traceMethodInfo("MBDANavigDropAdapter.dragEnter(...)" + this,
						"reset dragged BAR Archive to: " + ivDraggedArchive);
			}
		}

		// The default handling runs after the archive is recorded, so validateDrop sees it.
		super.dragEnter(event);

	}
}
