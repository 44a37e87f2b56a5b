/*
 * Builds the pickers that wizards and dialogs use to choose workspace elements, and works out
 * which project a dialog should start with. Trees and selection dialogs share one setup. An
 * ESTViewContentProvider serves as both the content and the label source, wrapped in the workbench
 * label decorator. The workspace root is the input, and an empty-folder filter bound to that same
 * provider is added. Further filters narrow projects by nature, and validators decide when a
 * selection earns an OK status. The getInitial methods accept only a one-element structured
 * selection, resolve it to a project through EclipseViewUtil, and return a project name or null.
 */
package com.ibm.etools.sfm.ui.common.utils;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.dialogs.SFMElementTreeSelectionDialog;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.ServiceFlowModelerUtils;
import com.ibm.etools.sfm.views.ESTViewContentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class SFMSelectionUtils {

	/**
	 * SWT.SINGLE is OR'd into the caller's style, so the tree allows only one selection whatever
	 * style is passed. The WSDL and header settings are made on the same provider instance that
	 * the empty-folder filter later receives.
	 */
	public static TreeViewer createSelectionViewer(Composite parent, boolean showHeaders, boolean expandWSDL, int style) {
		TreeViewer viewer = new TreeViewer(parent, SWT.SINGLE | style);
		ESTViewContentProvider provider = new ESTViewContentProvider();
		provider.setExpandWSDLs(expandWSDL);
		provider.setShowHeaders(showHeaders);
		viewer.setContentProvider(provider);
		viewer.setLabelProvider(new DecoratingLabelProvider(provider, neoPlugin.getPluginWorkbench()
				.getDecoratorManager().getLabelDecorator()));
		viewer.addFilter(createEmptyFolderFilter(provider));
		viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		return viewer;
	}
	
	/**
	 * Delegates with mapping-file expansion on and the WSDL and ESQL flags off.
	 */
	public static SFMElementTreeSelectionDialog createMappingSelectionDialog(Shell parentShell, String infopopID) {
		return createSelectionDialog(parentShell, false, true, false, infopopID);
	}
	
	/**
	 * Delegates with only the ESQL flag set.
	 */
	public static SFMElementTreeSelectionDialog createESQLSelectionDialog(Shell parentShell, String infopopID) {
		return createSelectionDialog(parentShell, false, false, true, infopopID);
	}

	public static SFMElementTreeSelectionDialog createSelectionDialog(Shell parentShell, boolean expandWSDL, String infopopID) {		
		return createSelectionDialog(parentShell, expandWSDL, false, false, infopopID);
	}
	
	/**
	 * The WSDL and mapping-file settings are made on the one provider instance that the dialog and
	 * its empty-folder filter share. The dialog is limited to one element, and a double click
	 * counts as choosing it.
	 */
	public static SFMElementTreeSelectionDialog createSelectionDialog(Shell parentShell, boolean expandWSDL, boolean expandMapping, boolean expandESQL, String infopopID) {		
		ESTViewContentProvider provider = new ESTViewContentProvider();
		provider.setExpandWSDLs(expandWSDL);
		provider.setExpandMappingFiles(expandMapping);
		DecoratingLabelProvider fLabelProvider = new DecoratingLabelProvider
		                   (provider, neoPlugin.getPluginWorkbench().getDecoratorManager().getLabelDecorator());
		
		SFMElementTreeSelectionDialog dlg = new SFMElementTreeSelectionDialog(parentShell, provider) {
			// Help is attached only after the superclass has built the area. An infopopID that is
			// null or empty turns the help control off instead of registering a blank context.
			protected Control createDialogArea(Composite parent) {
				Control c = super.createDialogArea(parent);
				if(infopopID != null && ! infopopID.equals("")) //$NON-NLS-1$
				    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,infopopID);
				else
					setHelpAvailable(false);
				return c;
			}
		};
		
		dlg.addFilter(createEmptyFolderFilter(provider));
		dlg.setInput(ResourcesPlugin.getWorkspace().getRoot());
		dlg.setDoubleClickSelects(true);
		dlg.setAllowMultiple(false);
		return dlg;
	}
	
	/**
	 * Shows the projects related to currentProj, and every element that is not a project passes.
	 * When currentProj has the flow nature, another flow project passes only if it has
	 * currentProj's name. Projects with the interface, terminal or commarea nature, or
	 * custom-invoke projects, pass, and all others are hidden. Example: for current flow project
	 * A, A and terminal project B are shown, but flow project C is hidden. When currentProj lacks
	 * the flow nature, a flow project passes only if it has the name of the first flow project
	 * found for currentProj, and any other project passes only if it is currentProj itself.
	 */
	public static ViewerFilter createSingleProjectFilter(final IProject currentProj) {
		ViewerFilter filter = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element == null) {
					return true;
				}
				Object data = element;
				if (data instanceof IProject) {
					try {
						IProject currentProject = currentProj;
						if (currentProject.hasNature(NeoSharedResources.FLOW_NATURE)) {
							if (((IProject) data).hasNature(NeoSharedResources.FLOW_NATURE)) {
								return ((IProject) data).getName().equals(currentProject.getName());
							}
							else if (((IProject) data).hasNature(NeoSharedResources.INTF_NATURE)||
									((IProject) data).hasNature(NeoSharedResources.TERM_NATURE)||
									((IProject) data).hasNature(NeoSharedResources.COMMAREA_NATURE)||
									ServiceFlowModelerUtils.isCustomInvokeProject((IProject)data)) {
								return true;
							} else {
								return false;
							}
						} else {
							if (((IProject) data).hasNature(NeoSharedResources.FLOW_NATURE)) {
								IProject[] flowProjs = ServiceFlowModelerUtils.getFlowProjectsFromReferencedProject(currentProject);
								return ((IProject) data).getName().equals(flowProjs[0].getName());
							}
							else {
								return ((IProject) data).getName().equals(currentProject.getName());
							}
						}
							
					} catch (CoreException e1) {
						Ras.writeMsg(4,e1.getMessage(), e1);
						return false;
					}
				} else {
					return true;
				}
			}
		};
		return filter;

	}
	
	/**
	 * Hides every IFolder and FilterFolder. Because a JFace tree does not descend into filtered
	 * elements, their contents disappear too, while projects and loose files stay.
	 */
	public static ViewerFilter createMXSDFolderFilter() {
		ViewerFilter filter = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element == null) {
					return true;
				}
				Object data = element;
				if ((data instanceof IFolder) || (data instanceof ESTViewContentProvider.FilterFolder)) {				
				    return false;
				}
				else 
					return true;
			}
		};
		return filter;

	}

	/**
	 * All non-project elements pass. A project passes only with the flow nature, and a project
	 * whose nature check throws is logged and hidden.
	 */
	public static ViewerFilter createMappingFileFilter() {
		ViewerFilter filter = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element == null) {
					return true;
				}
				Object data = element;
				if (data instanceof IProject) {
					try {
						if (((IProject) data).hasNature(NeoSharedResources.FLOW_NATURE)) {
							return true;
						}
					} catch (CoreException e1) {
						Ras.writeMsg(4, e1.getMessage(), e1);
						return false;
					}
					return false;
				} else {
					return true;
				}
			}
		};
		return filter;

	}
	
	/**
	 * Applies the same rule as createMappingFileFilter: at project level, only flow-nature
	 * projects are shown.
	 */
	public static ViewerFilter createESQLFileFilter() {
		ViewerFilter filter = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element == null) {
					return true;
				}
				Object data = element;
				if (data instanceof IProject) {
					try {
						if ( ((IProject) data).hasNature(NeoSharedResources.FLOW_NATURE)){
								return true;
						}
						
					} catch (CoreException e1) {
						Ras.writeMsg(4, e1.getMessage(), e1);
						return false;
					}
					return false;
				} else {
					return true;
				}
			}
		};
		return filter;

	}
	
	/**
	 * Folder-like nodes (IFolder, MessageFolder, FilterFolder) are kept only when the given
	 * provider reports children for them. Passing the provider the tree itself uses keeps the
	 * filter consistent with what the tree would list. Every other element passes.
	 */
	public static ViewerFilter createEmptyFolderFilter(final ESTViewContentProvider provider) {
		ViewerFilter filter = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element == null) {
					return true;
				}
				if ((element instanceof IFolder) ||  (element instanceof ESTViewContentProvider.MessageFolder)|| 
						(element instanceof ESTViewContentProvider.FilterFolder)) {
					return provider.hasChildren(element);					
				}
				return true;
			}
		};
		return filter;
	}

	/**
	 * Returns an error status carrying info when the selection is empty, or when its first element
	 * is null or not an instance of type. Only the first element is checked. Example: with type
	 * IFile and a folder selected first, the result is ERROR with info.
	 */
	public static ISelectionStatusValidator createSelectionValidator(final Class type, final String info) {
		return new ISelectionStatusValidator()
		{
			public IStatus validate(Object[] selection)
			{
				if (selection.length == 0)
					return new Status(IStatus.ERROR, "com.ibm.etools.sfm", IStatus.ERROR, info, null); //$NON-NLS-1$
				Object o = selection[0];
				if (o != null && type.isInstance(o))
					return new Status(IStatus.OK, "com.ibm.etools.sfm", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
				else
					return new Status(IStatus.ERROR, "com.ibm.etools.sfm", IStatus.ERROR, info, null); //$NON-NLS-1$
			}
		};

	}

	/**
	 * Decides by the first element alone, because the loop returns on its first pass. An IFile
	 * first gives OK, and anything else gives ERROR, both with an empty message. An empty
	 * selection also yields ERROR.
	 */
	public static ISelectionStatusValidator createFileSelectionValidator() {
		return new ISelectionStatusValidator()
		{
			public IStatus validate(Object[] selection)
			{
				if (selection.length > 0) {
					for (int i = 0; i < selection.length; i++) {
						Object o = selection[i];
						if ((o instanceof IFile) ) {
							return new Status(IStatus.OK, "com.ibm.etools.sfm", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
						}
						else
							return new Status(IStatus.ERROR, "com.ibm.etools.sfm", IStatus.ERROR, "", null); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				return new Status(IStatus.ERROR, "com.ibm.etools.sfm", IStatus.ERROR, "", null); //$NON-NLS-1$ //$NON-NLS-2$
			}
		};

	}
	
	/**
	 * The selected resource's project is mapped to its flow project. If that lookup throws, the
	 * exception is logged and proj still holds the selected project, so that project's own name is
	 * returned. Null comes back for a non-structured, empty or multi-element selection, for a
	 * first element that is not a resource, or when the mapping yields null.
	 */
	public static String getInitialFlowProject(ISelection selection) {
		String result = null;
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.size() == 1) {
				IProject proj = EclipseViewUtil.getProjectFromStructuredSelection(ssel);
				if (proj == null) {
					return result;
				}

				try {
					proj = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(proj);
				} catch (CoreException e) {
					Ras.writeMsg(4, e.getMessage(), e);
				}
				if (proj != null) {
					result = proj.getName();
				}
			}
		}
		return result;
	}
	
	/**
	 * A terminal-nature project returns its own name. A flow-nature project returns the name of
	 * the first terminal application project it yields, or null if it yields none. Other projects,
	 * and nature checks that throw (which are logged), give null.
	 */
	public static String getInitialTermProject(ISelection selection){
		String result = null;
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.size() == 1) {
				IProject proj = EclipseViewUtil.getProjectFromStructuredSelection(ssel);
				try {
					if (proj != null) { 
						if (proj.hasNature(NeoSharedResources.TERM_NATURE)){
							result = proj.getName();
						} else if (proj.hasNature(NeoSharedResources.FLOW_NATURE)){
							IProject[] termProjects = ServiceFlowModelerUtils.getAllTerminalAppProjectsFromFlowProject(proj);
							if (termProjects.length > 0) {
								result = termProjects[0].getName();
							}
						}
					}
				} catch (CoreException e) {
					Ras.writeMsg(4, e.getMessage(), e);
				}	
			}
		}
		return result;
	}
	

	/**
	 * Returns the name only when the selected project has the interface nature.
	 */
	public static String getInitialIntfProject(ISelection selection) {
		String result = null;
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.size() == 1) {
				IProject proj = EclipseViewUtil.getProjectFromStructuredSelection(ssel);
				try {
					if (proj != null) { 
						if (proj.hasNature(NeoSharedResources.INTF_NATURE)){
							result = proj.getName();
						} 
					}
				} catch (CoreException e) {
					Ras.writeMsg(4, e.getMessage(), e);
				}	
			}
		}
		return result;
	}
	
	/**
	 * Returns the name only when the selected project has the commarea nature.
	 */
	public static String getInitialNontermProject(ISelection selection) {
		String result = null;
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.size() == 1) {
				IProject proj = EclipseViewUtil.getProjectFromStructuredSelection(ssel);
				try {
					if (proj != null) { 
						if (proj.hasNature(NeoSharedResources.COMMAREA_NATURE)){
							result = proj.getName();
						}
					}
				} catch (CoreException e) {
					Ras.writeMsg(4, e.getMessage(), e);
				}	
			}
		}
		return result;
	}
	
	
	/**
	 * Returns the name only when the selected project is a custom-invoke project.
	 */
	public static String getInitialCustomInvokeProject(ISelection selection) {
		String result = null;
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.size() == 1) {
				IProject proj = EclipseViewUtil.getProjectFromStructuredSelection(ssel);
				try {
					if (proj != null) { 
						if (ServiceFlowModelerUtils.isCustomInvokeProject(proj)){
							result = proj.getName();
						}
					}
				} catch (CoreException e) {
					Ras.writeMsg(4, e.getMessage(), e);
				}	
			}
		}
		return result;
	}
	
	/**
	 * Also requires the custom-invoke id read from the project to equal custominvokeId.
	 */
	public static String getInitialCustomInvokeProject(ISelection selection, String custominvokeId) {
		String result = null;
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.size() == 1) {
				IProject proj = EclipseViewUtil.getProjectFromStructuredSelection(ssel);
				try {
					if (proj != null && ServiceFlowModelerUtils.isCustomInvokeProject(proj)) { 
						if (ServiceFlowModelerUtils.getCustomInvokeIdFromProject(proj).equals(custominvokeId))
							result = proj.getName();
					}
				} catch (CoreException e) {
					Ras.writeMsg(4, e.getMessage(), e);
				}	
			}
		}
		return result;
	}

	/**
	 * The commarea nature is checked before the interface nature, and either one yields the
	 * project's own name.
	 */
	public static String getInitialMsgOrIntfProject(ISelection selection){
		String result = null;
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			IStructuredSelection ssel = (IStructuredSelection) selection;
			if (ssel.size() == 1) {
				IProject proj = EclipseViewUtil.getProjectFromStructuredSelection(ssel);
				try {
					if (proj != null && proj.hasNature(NeoSharedResources.COMMAREA_NATURE)) {
						result = proj.getName();
					}
					else if (proj != null && proj.hasNature(NeoSharedResources.INTF_NATURE)){ 
							result = proj.getName();
						} 
				} catch (CoreException e) {
					Ras.writeMsg(4, e.getMessage(), e);
				}	
			}
		}
		return result;
	}
	/**
	 * Tries commarea, then interface, then custom-invoke. Each later lookup runs only while the
	 * result is still null, so the first match in that order wins. Each call re-checks the
	 * selection on its own.
	 */
	public static String getInitialMsgOrIntfOrCustomInvokeProject(ISelection selection){
		String result = null;
		
		if (result == null) {
			result = getInitialNontermProject(selection);
		}
		if (result == null) {
			result = getInitialIntfProject(selection);
		}
		if (result == null) {
			result = getInitialCustomInvokeProject(selection);
		}
		
		return result;
	}
	/**
	 * Uses the same chaining as above, with the interface nature taking precedence over
	 * custom-invoke.
	 */
	public static String getInitialIntfOrCustomInvokeProject(ISelection selection){
		String result = null;
	
		if (result == null) {
			result = getInitialIntfProject(selection);
		}
		if (result == null) {
			result = getInitialCustomInvokeProject(selection);
		}
		return result;
	}
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$
	}
