/*
 * Attaches open and selection behaviour to web diagram elements as they are created, loaded or
 * reconfigured. All three configure entry points pass to addAdapters, which picks adapters by the
 * element's type string and registers each one under the OpenAdapter or
 * ResourceSelectionDialogAdapter class key. Web page nodes open the IFile they adapt to and choose
 * a page through a tree dialog. Web application nodes open the first .gph file found in their
 * project and choose a project through a dialog whose New button runs the web project wizard. Link
 * items open their node's file and supply a marker at the link's source position.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter;
import com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter;
import com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.dialogs.SelectWebPageTreeDialog;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;
import com.ibm.etools.references.management.ILink;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.texteditor.MarkerUtilities;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class WebUIConfiguratorProvider extends WebProvider implements
		IConfiguratorProvider {

	/**
	 * Dispatches on the element's type string; elements of any other type get no adapters. The
	 * casts assume web page and web application nodes are MNode and link items are NodeItem, and a
	 * ClassCastException follows if they are not.
	 */
	private void addAdapters(CommonElement element) {
		if ("com.ibm.etools.model2.diagram.web.WebPageNode".equals(element.getType())) { //$NON-NLS-1$
			WebPageOpenAdapter openAdapter = new WebPageOpenAdapter((MNode)element);
			element.addAdapter(openAdapter, OpenAdapter.class);
			WebPageDialogAdapter dialogAdapter = new WebPageDialogAdapter((MNode)element);
			element.addAdapter(dialogAdapter, ResourceSelectionDialogAdapter.class);
		} else if ("com.ibm.etools.model2.diagram.web.WebApplicationNode".equals(element.getType())) { //$NON-NLS-1$
			WebProjectOpenAdapter openAdapter = new WebProjectOpenAdapter(element);
			element.addAdapter(openAdapter, OpenAdapter.class);
			WebProjectDialogAdapter dialogAdapter = new WebProjectDialogAdapter((MNode)element);
			element.addAdapter(dialogAdapter, ResourceSelectionDialogAdapter.class);
		} else if ("com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem".equals(element.getType())) { //$NON-NLS-1$
			element.addAdapter(new LinkBasedOpenAdapter((NodeItem)element), OpenAdapter.class); 
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureExisting(com.ibm.etools.diagram.model.internal.emf.CommonElement, java.lang.Object, java.util.Map)
	 */
	public void configureExisting(CommonElement element, Object existing, Map options) {
		// The existing object and options are ignored, so a reconfigured element gets the same
		// adapters as a new or loaded one.
		addAdapters(element);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureLoad(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public void configureLoad(CommonElement element) {
		addAdapters(element);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider#configureNew(com.ibm.etools.diagram.model.internal.emf.CommonElement)
	 */
	public void configureNew(CommonElement element) {
		addAdapters(element);
	}
	
	/**
	 * Opens the file of the node that owns a link item and positions the editor at the link
	 * through a marker.
	 */
	private class LinkBasedOpenAdapter extends OpenAdapter {

		private final Item item;
		
		public LinkBasedOpenAdapter(Item item) {
			this.item = item;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter#getFileToOpen()
		 */
		public IFile getFileToOpen() {
			return WebUIConfiguratorProvider.getFileForNode(item.getNode());
		}
		
		/**
		 * When the item adapts to ILink, the marker carries the link's line and character range,
		 * charStart being the offset and charEnd the offset plus the length (offset 120 with
		 * length 15 gives 120 to 135). With no link, or after a logged CoreException, it falls
		 * back to the base marker.
		 */
		public IMarker getMarker() {
			try {
				final ILink link = (ILink) item.getAdapter(ILink.class);
				if (link != null) {
					Map options = new HashMap();
					MarkerUtilities.setLineNumber(options, link.getContextLocation().getLinenumber());
					MarkerUtilities.setCharStart(options, link.getContextLocation().getOffset());
					MarkerUtilities.setCharEnd(options, link.getContextLocation().getOffset() + link.getContextLocation().getLength());
					// A new marker of the base IMarker.MARKER type is created on the file on every
					// call; createMarker throws CoreException when the resource does not exist or
					// its project is closed, and that goes to the catch below.
					IMarker marker = getFileToOpen().createMarker(IMarker.MARKER);
					marker.setAttributes(options);
					return marker;
				}
			} catch (CoreException e) {
				// The failure is logged against the bundle that loaded this class rather than
				// thrown to the caller.
				Bundle b = FrameworkUtil.getBundle(getClass());
				Platform.getLog(b).log(e.getStatus());
			}
			return super.getMarker();
		}
		
	}
	
	/**
	 * Supplies the page selection dialog for a web page node and turns a chosen file into its
	 * display text.
	 */
	private static class WebPageDialogAdapter extends ResourceSelectionDialogAdapter {

		private final MNode node;
		
		public WebPageDialogAdapter(MNode node) {
			this.node = node;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter#getDialog(org.eclipse.swt.widgets.Shell, java.util.Map)
		 */
		public SelectionDialog getDialog(Shell shell, Map params) {
			// A node that is already realized gets no dialog, and null is returned instead.
			if (node.isRealized()) {
				return null;
			}
			SelectWebPageTreeDialog dialog = new SelectWebPageTreeDialog(shell,
					node);
			return dialog;
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter#getStringForResult(java.lang.Object)
		 */
		public String getStringForResult(Object value) {
			// Only the file name is kept, so WebContent/pages/index.jsp becomes index.jsp; any
			// other value goes to the base conversion.
			if (value instanceof IFile) {
				String name= ((IFile)value).getProjectRelativePath().lastSegment();
				return name;
			}
			return super.getStringForResult(value);
		}
	}
	
	/**
	 * Opens whatever IFile the web page node adapts to, which is null if it adapts to none.
	 */
	private static class WebPageOpenAdapter extends OpenAdapter {

		private final MNode node;
		
		public WebPageOpenAdapter(MNode node) {
			this.node = node;
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter#getFileToOpen()
		 */
		public IFile getFileToOpen() {
			return (IFile) node.getAdapter(IFile.class);
		}
		
	}
	
	/**
	 * Supplies a web project chooser for a web application node and turns a chosen project or file
	 * into display text.
	 */
	static class WebProjectDialogAdapter extends ResourceSelectionDialogAdapter {

		private final MNode node;

		public WebProjectDialogAdapter(MNode node) {
			this.node = node;
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter#getDialog(org.eclipse.swt.widgets.Shell, java.util.Map)
		 */
		public SelectionDialog getDialog(Shell shell, Map params) {
			if (node.isRealized()) {
				return null;
			}
			// An anonymous subclass rebuilds the dialog contents: a zero-margin outer composite
			// holding a two-column row, with a label and the project list on the left and a New
			// button on the right, followed by the button bar.
			ProjectSelectionDialog dialog = new ProjectSelectionDialog(shell) {

				/* (non-Javadoc)
				 * @see com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog#createContents(org.eclipse.swt.widgets.Composite)
				 */
				protected Control createContents(Composite parent) {
					Composite composite = new Composite(parent, SWT.NONE);
					GridLayout layout = new GridLayout();
					layout.marginHeight = 0;
					layout.marginWidth = 0;
					layout.verticalSpacing = 0;
					composite.setLayout(layout);
					composite.setLayoutData(new GridData(GridData.FILL_BOTH));

					// initializeDialogUnits records font metrics that JFace uses to turn dialog
					// units into pixels, so it must run before createDialogArea and
					// createButtonBar build their controls.
					applyDialogFont(composite);
					initializeDialogUnits(composite);

					Composite col2 = new Composite(composite, SWT.NONE);
					col2.setLayoutData(new GridData(GridData.FILL_BOTH));
					GridLayout col2Layout = new GridLayout();
					col2Layout.numColumns = 2;
					col2Layout.marginTop = 0;
					col2Layout.marginBottom = 0;
					col2Layout.marginLeft = 0;
					// The 10 pixel right margin keeps the New button away from the dialog edge.
					col2Layout.marginRight = 10;
					col2.setLayout(col2Layout);
					Composite dialog = new Composite(col2, SWT.NONE);
					dialog.setLayoutData(new GridData(GridData.FILL_BOTH));
					GridLayout dialogLayout = new GridLayout();
					dialogLayout.marginTop = 0;
					dialogLayout.marginBottom = 0;
					dialogLayout.marginLeft = 0;
					dialogLayout.marginRight = 0;
					dialogLayout.horizontalSpacing = 0;
					dialogLayout.verticalSpacing = 0;
					dialog.setLayout(dialogLayout);
					Label text = new Label(dialog, SWT.NONE);
					text.setText(com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages.ChooseAWebProject);
					// dialogArea and buttonBar are base Dialog fields; assigning them here keeps
					// them pointing at the controls built by this override.
					dialogArea = createDialogArea(dialog);
					Button newButton = new Button(col2, SWT.PUSH);
					newButton.setText(com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages.New_dotdotdot);
					GridData bData = new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false);
					// verticalIndent moves the button 30 pixels down from the top of its grid
					// cell.
					bData.verticalIndent = 30;
					newButton.setLayoutData(bData);
					newButton.addSelectionListener(new SelectionAdapter() {
						/*
						 * @see SelectionListener#widgetSelected (SelectionEvent)
						 */
						public void widgetSelected(SelectionEvent e) {
							// The wizard is initialised with an empty selection and opened modally
							// on the active shell, so this handler blocks until the wizard closes.
							WebProjectWizard wizard = new WebProjectWizard();
							wizard.init(PlatformUI.getWorkbench(), new StructuredSelection());
							WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), wizard);
							int status = dialog.open();

							// Refresh the list so a newly created project shows up
							if (status == WizardDialog.OK) {
								Vector v = calculateProjects();
								projectList.setInput(v);
							}
						}
					});

					// The button bar goes into the outer composite, so it spans the full width
					// below the two-column row.
					buttonBar = createButtonBar(composite);

					return composite;
				}

				/* (non-Javadoc)
				 * @see com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog#createTableControl(org.eclipse.swt.widgets.Composite)
				 */
				protected void createTableControl(Composite dialogArea) {
					// Delegates unchanged to the base table construction.
					super.createTableControl(dialogArea);
				}

				/* (non-Javadoc)
				 * @see com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog#includeProject(org.eclipse.core.resources.IProject)
				 */
				protected boolean includeProject(IProject project) {
					// Only projects that Model2Util recognises as web projects appear in the list.
					return Model2Util.isWebProject(project);
				}
			};
			dialog.setTitle(com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages.WebProjectSelection);
			dialog.setMessage(com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages.PickAWebProject);
			dialog.setMessage(null);
			return dialog;
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter#getStringForResult(java.lang.Object)
		 */
		public String getStringForResult(Object value) {
			// A file gives its last path segment, and a project gives its name, so a project named
			// MyWeb shows as MyWeb.
			if (value instanceof IFile) {
				String name= ((IFile)value).getProjectRelativePath().lastSegment();
				return name;
			}
			if (value instanceof IProject) {
				return ((IProject)value).getName();
			}
			return super.getStringForResult(value);
		}
		
	}
	
	/**
	 * Opens the diagram file of the project named by the web application node.
	 */
	private static class WebProjectOpenAdapter extends OpenAdapter {

		private final CommonElement node;
		
		public WebProjectOpenAdapter(CommonElement node) {
			this.node = node;
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter#getFileToOpen()
		 */
		public IFile getFileToOpen() {
			// A missing project property gives null, and no file is opened.
			String projectName = getStringProperty("web.project.key", node); //$NON-NLS-1$
			if (projectName != null) {
				// getProject returns a handle even for a project that does not exist, so the
				// exists check is needed before visiting it.
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
				if (project.exists()) {
					DiagramLocator locator = new DiagramLocator();
					try {
						// A CoreException during traversal is swallowed, so the result is whatever
						// file was found before the failure, possibly null.
						project.accept(locator);
					} catch (CoreException e) {
						// Should be ignored
					}
					return locator.getDiagramFile();
				}
			}
			return null;
		}
		
		/**
		 * Walks a project tree and stops at the first file with the gph extension; visit's return
		 * value decides whether a resource's children are visited.
		 */
		private static class DiagramLocator implements IResourceVisitor {

			private IFile diagramFile;
			
			public IFile getDiagramFile() {
				return diagramFile;
			}
			
			/* (non-Javadoc)
			 * @see org.eclipse.core.resources.IResourceVisitor#visit(org.eclipse.core.resources.IResource)
			 */
			public boolean visit(IResource resource) throws CoreException {
				// Once a file is found, every later resource is declined, so no further folders
				// are entered.
				if (diagramFile != null) {
					return false;
				}
				// Only the project and its folders are descended into.
				if (resource.getType() == IResource.FOLDER || resource.getType() == IResource.PROJECT) {
					return true;
				}
				// The extension match is case-sensitive, so a file ending in .GPH is not taken; a
				// file with no extension yields null, which never equals gph.
				if (resource.getType() == IResource.FILE && "gph".equals(resource.getFileExtension())) { //$NON-NLS-1$
					diagramFile = (IFile) resource;
					return false;
				}
				return false;
			}
			
		}
		
	}
	
}
