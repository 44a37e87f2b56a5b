/*
 * Turns a dragged outline or navigator object into an edit of the portal model. getDragObjectInfo
 * inspects the pending drag data and reports whether the first selected element is one of the
 * accepted model types. run performs the drop once the selection is in the event. Application
 * elements become add-portlet, theme or skin commands depending on their type value and on the
 * drop target. Portlet definitions from the wps, 1.0 or 2.0 models are resolved to a web-app id,
 * portlet-app id, name and project, then added through a portlet-project command. Each command
 * reaches the command stack only after the editing domain's validateEdit check passes.
 */
package com.ibm.etools.portal.internal.dnd;

import com.ibm.etools.portal.internal.commands.AddPortletInPortletProjectCommand;
import com.ibm.etools.portal.internal.editor.PortalAdapterFactoryEditingDomain;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.commands.AddPortletCommand;
import com.ibm.etools.portal.internal.model.commands.ChangeDefaultSkinCommand;
import com.ibm.etools.portal.internal.model.commands.ChangeDefaultThemeCommand;
import com.ibm.etools.portal.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portal.internal.model.commands.SetThemeCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.portlet.PortletUtil;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.navigator.PortletItem;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IWrapperItemProvider;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.views.navigator.LocalSelectionTransfer;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class OutlineObjectDropAction extends AbstractDropAction {
	
	/**
	 * Appended to a space-stripped project name to form a portlet-app id when the model has none;
	 * for example, project "Sample App" gives "SampleApp.war".
	 */
	private static final String ID_SUFFIX_WAR = ".war";
	/**
	 * Appended to the portlet-app id to form the web-app id, so "SampleApp.war" yields
	 * "SampleApp.war.webmod".
	 */
	private static final String ID_SUFFIX_WEBMOD = ".webmod";
	
	/**
	 * Reads the drag data through the EMF local transfer first, or else through the local
	 * selection transfer. It returns info only when the first element, once unwrapped, is an
	 * accepted model object. Every other case returns null, so the drop adapter goes on to the
	 * next registered action.
	 */
	public DragObjectInfo getDragObjectInfo(DropTargetEvent event) {
		Object data = null;
		if (LocalTransfer.getInstance().isSupportedType(event.currentDataType)) {
			data = LocalTransfer.getInstance().nativeToJava(event.currentDataType);
		} else if (LocalSelectionTransfer.getInstance().isSupportedType(event.currentDataType))
			data = LocalSelectionTransfer.getInstance().getSelection();
		// Only the first element of a multi-element selection is considered, here and in run.
		if (data instanceof IStructuredSelection) {
			Object object = ((IStructuredSelection)data).getFirstElement();
			// Navigator items carry the model object inside them, so it is unwrapped before the
			// type checks.
			if (object instanceof PortletItem)
				object = ((PortletItem)object).getObject();
			EObject eObject = null;
			// EMF edit wrapper providers hold the real model object as their value.
			if (object instanceof IWrapperItemProvider)
				eObject = (EObject)((IWrapperItemProvider)object).getValue();
			else if (object instanceof EObject)
				eObject = (EObject)object;
			// Layout elements, containers and windows are accepted here, but run has no branch for
			// them and sends them to its message-box case.
			if ( (eObject instanceof ApplicationElement) || (eObject instanceof LayoutElement) || (eObject instanceof Container) || (eObject instanceof Window)
				|| (eObject instanceof ConcretePortlet) || (eObject instanceof PortletType) || (eObject instanceof com.ibm.etools.portal.model.app20.PortletType))
			{
				return new DragObjectInfo(eObject);
				}
		}
		return null;
	}

	/**
	 * Works on event.data, which holds the selection at drop time. It returns true for any
	 * structured selection, even when no command ran, and false otherwise. The drop adapter stops
	 * trying further actions at the first true.
	 */
	public boolean run(DropTargetEvent event, DropEditingInfo editingInfo) {
		if (event.data instanceof IStructuredSelection)
		{
			EditingDomain domain = editingInfo.getEditingDomain();
			EObject dropTarget = editingInfo.getTarget();
			Object object = ((IStructuredSelection)event.data).getFirstElement();
			if (object instanceof PortletItem)
				object = ((PortletItem)object).getObject();
			if (object instanceof ApplicationElement)
			{
				// The element used in the commands is resolved by unique name against the drop
				// target through ModelUtil, not taken directly from the dragged object.
				ApplicationElement ae = ModelUtil.getApplicationElement(dropTarget, ((ApplicationElement)object).getUniqueName());
				// type 1: portlet
				if (ae.getType().getValue() == 1)
				{
					// The portlet is referenced by its unique name and placed at the insert
					// location worked out for the drop.
					Command command = domain.createCommand(AddPortletCommand.class, new CommandParameter(dropTarget, null, ae.getUniqueName(), editingInfo.getInsertLocation()));
					// If validateEdit fails, the command is created but never executed, and run
					// still returns true.
					if (((PortalAdapterFactoryEditingDomain)domain).validateEdit())
						domain.getCommandStack().execute(command);
					
				} else if (ae.getType().getValue() == 6) // theme
				{
					// Dropping on the topology root changes the default theme; on any other
					// element the theme is set on that element. The two command parameters swap
					// owner and value between the cases.
					if (dropTarget instanceof IbmPortalTopology)
					{
						Command command = domain.createCommand(ChangeDefaultThemeCommand.class, new CommandParameter(ae, null, dropTarget, editingInfo.getInsertLocation()));
						if (((PortalAdapterFactoryEditingDomain)domain).validateEdit())
							domain.getCommandStack().execute(command);
					} else
					{
						Command command = domain.createCommand(SetThemeCommand.class, new CommandParameter(dropTarget, null, ae, editingInfo.getInsertLocation()));
						if (((PortalAdapterFactoryEditingDomain)domain).validateEdit())
							domain.getCommandStack().execute(command);						
					}
				} else if (ae.getType().getValue() == 5) // skin
				{
					// Same split as for themes: the topology root gets a default-skin change, any
					// other target gets the skin set on it.
					if (dropTarget instanceof IbmPortalTopology)
					{
						Command command = domain.createCommand(ChangeDefaultSkinCommand.class, new CommandParameter(ae, null, dropTarget, editingInfo.getInsertLocation()));
						if (((PortalAdapterFactoryEditingDomain)domain).validateEdit())
							domain.getCommandStack().execute(command);
					} else
					{
						Command command = domain.createCommand(SetSkinCommand.class, new CommandParameter(dropTarget, null, ae, editingInfo.getInsertLocation()));
						if (((PortalAdapterFactoryEditingDomain)domain).validateEdit())
							domain.getCommandStack().execute(command);						
					}
				}
			}
			
			else if ((object instanceof ConcretePortlet) || (object instanceof PortletType) || (object instanceof com.ibm.etools.portal.model.app20.PortletType)) 
			{
				// These values are filled differently for each model type and then feed the shared
				// compatibility check and command below.
				String webAppUid = null;
				String portletAppUid = null;
				String portletName = null;
				IVirtualComponent component = null;
				IProject portletProject = null;
				
				// For a wps concrete portlet, the portlet-app uid comes from the containing
				// concrete portlet app. The web-app uid comes from the portlet app of the
				// enclosing definition. The casts rely on that containment.
				if (object instanceof ConcretePortlet) {

					ConcretePortlet cp = (ConcretePortlet)object;
					portletName = cp.getPortletName();

					ConcretePortletApp cpa = (ConcretePortletApp) cp.eContainer();
					portletAppUid = cpa.getUid(); 

					PortletAppDef appDef = (PortletAppDef) cpa.eContainer();
					webAppUid = appDef.getPortletApp().getUid();

					portletProject = ProjectUtilities.getProject(cp);
				} else if (object instanceof PortletType) {
					// For a 1.0 portlet, the app id comes from the enclosing portlet-app element,
					// and the web-app uid is that id plus ".webmod".
					PortletType pt = (PortletType)object;

					PortletNameType ptName = pt.getPortletName();
					portletName = ptName.getValue();
					PortletAppType pat = (PortletAppType)pt.eContainer();
					portletAppUid = pat.getId();
					
					//When the portlet app has no id, derive one from the project name
					//by removing any blank spaces and appending .war at the end.
					if(portletAppUid == null)
					{
						// The project is looked up here only to derive the missing id; it is
						// looked up again below for the compatibility check.
						portletProject = ProjectUtilities.getProject(pt);
						if(portletProject != null)
							portletAppUid = portletProject.getName().replaceAll(" ","").concat(ID_SUFFIX_WAR);						
					}
					
					webAppUid = portletAppUid + ID_SUFFIX_WEBMOD;				
					
					portletProject = ProjectUtilities.getProject(pt);

				} else if (object instanceof com.ibm.etools.portal.model.app20.PortletType) {
					// Same derivation as the 1.0 branch, using the 2.0 portlet-app model classes.
					com.ibm.etools.portal.model.app20.PortletType pt = (com.ibm.etools.portal.model.app20.PortletType)object;

					com.ibm.etools.portal.model.app20.PortletNameType ptName = pt.getPortletName();
					portletName = ptName.getValue();
					com.ibm.etools.portal.model.app20.PortletAppType pat = (com.ibm.etools.portal.model.app20.PortletAppType)pt.eContainer();
					portletAppUid = pat.getId();
					
					//When the portlet app has no id, derive one from the project name
					//by removing any blank spaces and appending .war at the end.
					if(portletAppUid == null)
					{
						portletProject = ProjectUtilities.getProject(pt);
						if(portletProject != null)
							portletAppUid = portletProject.getName().replaceAll(" ","").concat(ID_SUFFIX_WAR);						
					}
					
					webAppUid = portletAppUid + ID_SUFFIX_WEBMOD;				
					
					portletProject = ProjectUtilities.getProject(pt);

				}
				
				// The destination is the component of the project that owns the drop target. If
				// PortletUtil reports the dragged portlet's project as incompatible with it, an
				// error dialog is shown and the drop returns false.
				component = ComponentCore.createComponent(ProjectUtilities.getProject(dropTarget));
				if (!PortletUtil.isPortletCompatible(component.getProject(), portletProject)) {
					MessageDialog.openError( Display.getDefault().getActiveShell(),
							Messages._UI_OutlineObjectDropAction_0, 
							Messages._UI_OutlineObjectDropAction_1); 
					return false;
				}
				
				// The portlet's title is created in English from the portlet name.
				Title t = ModelUtil.createTitle("en",portletName); //$NON-NLS-1$ 
				IVirtualComponent portletComponent = ComponentCore.createComponent(portletProject);
				// Both components and all three identifiers go to one command, which inserts the
				// portlet at the drop's insert location.
				Command command = AddPortletInPortletProjectCommand.create(component, portletComponent, domain, dropTarget, webAppUid, portletAppUid, portletName, t, editingInfo.getInsertLocation());
				if (((PortalAdapterFactoryEditingDomain)domain).validateEdit())
					domain.getCommandStack().execute(command);
				
			}
			else
			{
				// Any other object only produces an informational box showing the object's string
				// form, titled with the target's string form. Nothing opens when the object is
				// neither a wrapper nor an EObject.
				MessageBox mb = new MessageBox(Display.getCurrent().getActiveShell());
				String msg = null;
				if (object instanceof IWrapperItemProvider)
					msg = ((IWrapperItemProvider)object).getValue().toString();
				else if (object instanceof EObject)
					msg = object.toString();
				if (msg != null)
				{
					mb.setMessage(msg);
					String text = editingInfo.getTarget().toString();
					mb.setText(text);
					mb.open();
				}
			}
			return true;
		}
		return false;
	}
}
