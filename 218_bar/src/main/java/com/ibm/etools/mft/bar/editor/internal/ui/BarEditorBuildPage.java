/*
 * Builds the BAR editor page that shows, in a filtered checkbox tree, the workspace resources
 * grouped under each BAR generator delegate and an unknown-build-type node, and lets the user tick
 * which ones are deployed and set the build options. The table deployedResourcesByCompilerId is
 * rebuilt from the archive's deploy model by refreshLocalDeployablesTables. That table feeds the
 * content provider, the initial tree input and the re-checking pass in refreshCheckedTreeViewer.
 * Ticking a node cascades down to visible children and up to ancestors through
 * CascadeCheckStateListener, and every IResource whose state changes is written back to the deploy
 * model through setElement. Archive change events and workspace deployable-file changes refresh
 * the tree and its check marks; the option checkboxes and the Build button write to the deploy
 * root or start a build through the manage page.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;
import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.BARWorkspaceDeployableFilesManager;
import com.ibm.etools.mft.bar.IBARWorkspaceDeployableFilesChangeListener;
import com.ibm.etools.mft.bar.deploy.Deploy;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.BARGeneratorUIDelegateManager;
import com.ibm.etools.mft.bar.editor.internal.ui.action.ShowTabInPropertySheetAction;
import com.ibm.etools.mft.bar.editor.utils.BAREditorFileUtil;
import com.ibm.etools.mft.bar.editor.utils.OverlayImageDescriptor;
import com.ibm.etools.mft.bar.model.BARChangeEvent;
import com.ibm.etools.mft.bar.model.BARChangeListener;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.ui.api.IBarGeneratorUIDelegate;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;
import com.ibm.etools.mft.util.MFTImageRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.ide.IDE;

/**
 * 
 * The BuildPage lists the resources that will be included in the BAR file on the BAR Editor
 */
public class BarEditorBuildPage extends EditorPage implements BARConstants, IBARWorkspaceDeployableFilesChangeListener, BARChangeListener {
	public static final String copyright = "Licensed Material - Property of Northwind Corp 5724-E11, 5724-E26 (c)Copyright Northwind Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp."; //$NON-NLS-1$
	/**
	 * Label of the tree node for deployed files without a compiler; the same string is the key for
	 * those files in deployedResourcesByCompilerId and is matched case-insensitively when it
	 * appears as a tree element.
	 */
	public static final String UNKNOWN_BUILT_TYPE = BAREditorMessages.BarEditor_BuildPage_UnknownBuildType;
	protected BarEditor fBarEditor;
	protected BAREditorPlugin fPlugin;
	protected IWorkingSetManager fIwsManager;
	/**
	 * Lazily created by getCheckStateListener and used by refreshCheckedTreeViewer to recompute
	 * ancestor check marks.
	 */
	protected CascadeCheckStateListener fcheckStateListener;
	/**
	 * One shared listener for the three option checkboxes and the Build button, created lazily by
	 * getBuildSelectionListener.
	 */
	protected SelectionListener fBuildListener;
	protected Button fCheckbox_includemsgsrc;
	protected Button fCheckbox_cleanArchive;
	protected Button fCheckbox_overrideBrokerXMLValues;
	protected Button fBuildButton;
	protected BAREditorFilteredTree fTree;
	protected CheckboxTreeViewer fCheckboxTreeViewer;
	/**
	 * Maps a compiler id, or UNKNOWN_BUILT_TYPE, to a List of IResource that have deployables in
	 * the archive; refreshLocalDeployablesTables clears and refills the same Hashtable rather than
	 * replacing it.
	 */
	protected Hashtable deployedResourcesByCompilerId;
	ShowTabInPropertySheetAction propertyAction;
	/**
	 * A single instance is created with the page and attached to the viewer in createControl.
	 */
	private OpenResourceDoubleClickListener fOpenResourceDoubleClickListener = new OpenResourceDoubleClickListener();

	public BarEditorBuildPage(Composite parent, int style, String containerId, String pageId, String title,
			BarEditor barEditor) {
		super(parent, style);
		fPlugin = BAREditorPlugin.getInstance();

		fBarEditor = barEditor;
		// get notified if there are changes to this model
		fBarEditor.getBrokerArchive().addBrokerArchiveChangeListener(this);
		// layout runs last, so the editor, plugin and archive-listener registration are already in
		// place when it runs.
		layout(containerId, pageId, title);
	}

	protected void createControl(Composite parent) {

		// Must run before the viewer input is built: it fills deployedResourcesByCompilerId, which
		// getInitialInput reads to decide whether the unknown-build-type root is added.
		initialize();

		// Register this class as part of the MFTResourceTransfer
		DropTarget dropTarget = new DropTarget(parent, DND.DROP_COPY | DND.DROP_MOVE);
		// Only MFTResourceTransfer data is accepted; drops are handled by BAREditorDropAdaptor
		// against this editor.
		dropTarget.setTransfer(new Transfer[] { MFTResourceTransfer.getInstance() });
		dropTarget.addDropListener(new BAREditorDropAdaptor(fBarEditor));

		// A failure to attach context help is swallowed so that the rest of the page is still
		// built.
		try {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.bar.editor.PrepareView");
		} catch (Exception e) {
			// Do nothing
		}

		Composite comp = fFactory.createComposite(parent);
		comp.setLayout(new GridLayout(1, false));
		comp.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));

		fFactory.createLabel(comp, BAREditorMessages.BarEditor_BuildPage_topDescription);
		// filtered tree
		fTree = new BAREditorFilteredTree(comp, SWT.BORDER) {
			protected void resetTreeviewer(ViewerFilter patternFilter) {
				super.resetTreeviewer(patternFilter);
				refreshCheckedTreeViewer();
			}
		};

		if (fTree.getViewer() instanceof CheckboxTreeViewer) {
			fCheckboxTreeViewer = (CheckboxTreeViewer) fTree.getViewer();
			fCheckboxTreeViewer.setContentProvider(new FileTreeContentProvider());
			fCheckboxTreeViewer.setLabelProvider(new FileTreeLabelProvider());
			// The input is a List of generator delegates, plus the unknown-build-type string when
			// present; the content provider treats a List as the list of roots.
			fCheckboxTreeViewer.setInput(getInitialInput());
			fCheckboxTreeViewer.expandAll();
			// The CascadeCheckStateListener constructor reads the viewer's content provider and
			// the tree's filters, so it has to be created after setContentProvider.
			fCheckboxTreeViewer.addCheckStateListener(new CascadeCheckStateListener());
			// Forwards tree selections to the editor's selection manager, so property views follow
			// the tree.
			fCheckboxTreeViewer.addSelectionChangedListener(getTreeviewerSelectionListener());
			fCheckboxTreeViewer.addDoubleClickListener(fOpenResourceDoubleClickListener);
			// set the comparator for sorting
			fCheckboxTreeViewer.setComparator(getViewerComparator());
		}

		fFactory.createLabel(comp, BAREditorMessages.BarEditor_BuildPage_SpecialFlag_Text);
		// propertySheet context menu of deployable resources from the broker
		// archive
		createContextMenu(fCheckboxTreeViewer.getControl());

		fFactory.createClearHorizontalSeparator(comp, 1);
		// build options
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		// The build options sit in a collapsible section that starts expanded.
		Section section = toolkit.createSection(comp, Section.TWISTIE | Section.EXPANDED);
		section.setLayout(new GridLayout(1, false));
		section.setLayoutData(new GridData());
		section.setText(BAREditorMessages.BarEditor_BuildPage_BuildOptionsTitleLabel);

		Composite c1 = toolkit.createComposite(section);
		c1.setLayout(new GridLayout(1, false));
		c1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fCheckbox_includemsgsrc = toolkit.createButton(c1, BAREditorMessages.ResourceSelectionDialog_includemsgsrc,
				SWT.CHECK);
		// All three checkboxes and the Build button share one listener, which tells them apart by
		// the event source.
		fCheckbox_includemsgsrc.addSelectionListener(getBuildSelectionListener());
		fCheckbox_cleanArchive = toolkit.createButton(c1, BAREditorMessages.BarEditor_BuildPage_BuildOptionsCleanLabel,
				SWT.CHECK);
		fCheckbox_cleanArchive.addSelectionListener(getBuildSelectionListener());
		fCheckbox_overrideBrokerXMLValues = toolkit.createButton(c1,
				BAREditorMessages.ResourceSelectionDialog_overrideBrokerXMLValues, SWT.CHECK);
		fCheckbox_overrideBrokerXMLValues.addSelectionListener(getBuildSelectionListener());
		section.setClient(c1);

		fBuildButton = fFactory.createButton(comp, BAREditorMessages.BarEditor_BuildPage_BuildButtonLabel, SWT.PUSH);
		fBuildButton.addSelectionListener(getBuildSelectionListener());

		// Brings the new controls in line with the model: check marks from the deployables, and
		// option boxes from the deploy root.
		refreshCheckedTreeViewer();
		refreshCheckedProperties();
	}

	protected void initialize() {
		refreshLocalDeployablesTables();
		// After registration, workspaceDeployableFilesChanged refreshes this page's tree; dispose
		// removes the registration.
		BARWorkspaceDeployableFilesManager.getInstance().addWorkspaceDeployableFilesChangeListener(this);
	}

	public BAREditorFilteredTree getBAREditorFilteredTree() {
		return fTree;
	}
	
	public CheckboxTreeViewer getCheckboxTreeViewer() {
		return fCheckboxTreeViewer;
	}
	
	/**
	 * The menu is emptied and rebuilt each time it opens, and it then holds only the properties
	 * action.
	 */
	private void createContextMenu(Control menuControl) {
		MenuManager treeMenu = new MenuManager();
		treeMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				menu.add(getPropertiesAction());
			}
		});
		treeMenu.setRemoveAllWhenShown(true);
		menuControl.setMenu(treeMenu.createContextMenu(menuControl));
	}

	/**
	 * Created on first use and then reused; it is bound to this page's viewer and to the editor.
	 */
	protected ShowTabInPropertySheetAction getPropertiesAction() {
		if (propertyAction == null) {
			propertyAction = new ShowTabInPropertySheetAction(BAREditorMessages.BarEditor_Details,
					"full/obj16/property_obj.gif", "com.ibm.etools.mft.bar.editor.deploy");
			propertyAction.setTreeViewer(fCheckboxTreeViewer);
			propertyAction.setEditorPart(fBarEditor);
		}
		return propertyAction;
	}

	protected BrokerArchiveFile getBrokerArchive() {
		return fBarEditor.getBrokerArchive();
	}

	/**
	 * Refreshes only the subtrees of the changed delegates, so each element of the collection must
	 * be an IBarGeneratorDelegate, and then reapplies check marks from the deploy model.
	 */
	public void workspaceDeployableFilesChanged(Collection barGeneratorDelegates) {
		Iterator iter = barGeneratorDelegates.iterator();
		while (iter.hasNext()) {
			fCheckboxTreeViewer.refresh((IBarGeneratorDelegate) iter.next());
		}
		refreshCheckedTreeViewer();
	}

	public void dispose() {
		BARWorkspaceDeployableFilesManager.getInstance().removeWorkspaceDeployableFilesChangeListener(this);
		super.dispose();
	}

	/**
	 * Serves three levels: a List input gives the roots; a delegate or the unknown-build-type
	 * string gives its resources; a project gives its deployable files.
	 */
	public class FileTreeContentProvider implements ITreeContentProvider {

		/**
		 * The parent's type picks the source of children, and null is returned instead of an empty
		 * array when there are none, which hasChildren turns into false.
		 */
		public Object[] getChildren(Object parentElement) {
			List children = null;
			if (parentElement instanceof List) {
				children = (List) parentElement;
			}

			if (parentElement instanceof IBarGeneratorDelegate) {
				String compilerId = BARGeneratorDelegateManager.getInstance().getCompilerId(
						(IBarGeneratorDelegate) parentElement);
				// A delegate with a null or blank compiler id gets no children.
				if (compilerId != null && compilerId.trim().length() > 0) {
					children = filterFiles(BAREditorFileUtil.getAllDeployableResources(compilerId,
							deployedResourcesByCompilerId));
				}
			}

			if (parentElement instanceof IProject) {
				children = filterFiles(BAREditorFileUtil.getDeployableProjectFiles((IProject) parentElement,
						deployedResourcesByCompilerId));
			}

			if (parentElement instanceof String && ((String) parentElement).equalsIgnoreCase(UNKNOWN_BUILT_TYPE)) {
				// Show non-compilable files
				if (deployedResourcesByCompilerId != null && !deployedResourcesByCompilerId.isEmpty()
						&& deployedResourcesByCompilerId.containsKey(UNKNOWN_BUILT_TYPE)) {
					// Unknown-build-type files come straight from the table and are not passed
					// through filterFiles.
					children = (List) deployedResourcesByCompilerId.get(UNKNOWN_BUILT_TYPE);
				}
			}

			if (children == null || children.isEmpty()) {
				return null;
			}
			return children.toArray();
		}

		/*
		 * rules for filtering files:
		 * a) files that do not exist are always kept, so that their bar entries stay visible
		 * b) jar, classpath and xml files are kept unless they belong to a connector project
		 * c) subflow files are dropped
		 * d) all other files and non-file elements are kept
		 */
		private List filterFiles(List children) {
			// A null list yields an empty list; elements that are not IFile pass through
			// unchanged.
			List validChildren = new ArrayList();
			if (children != null) {
				Iterator iterator = children.iterator();
				while (iterator.hasNext()) {
					Object child = iterator.next();
					if (child instanceof IFile) {
						IFile file = (IFile) child;
						// there may be files that do not exist in the bar file,
						// we need to show those for correct selection.
						if (!file.exists()) {
							validChildren.add(file);
						} else if (BrokerArchiveUtil.isJarFile(file) || BrokerArchiveUtil.isClasspathFile(file)) {
							// A jar or classpath file is kept only when isConnectorProject returns
							// null for its project; XML files follow the same test below.
							if (ConnectorProjectHelper.isConnectorProject(file.getProject()) == null) {
								validChildren.add(file);
							}
						} else if (BrokerArchiveUtil.isXMLFile(file)) {
							if (ConnectorProjectHelper.isConnectorProject(file.getProject()) == null) {
								validChildren.add(file);
							}
						} else {
							if (!BAREditorFileUtil.isFileSubflow(file))
								validChildren.add(file);
						}
					} else {
						validChildren.add(child);
					}
				}
			}
			return validChildren;
		}

		/**
		 * Checked in this order: membership in the unknown-build-type list, then the file's parent
		 * project, then the delegate for its compiler id. Delegates and strings return null, which
		 * ends the upward walk in checkParent.
		 */
		public Object getParent(Object element) {
			if (element instanceof IResource) {
				IResource resource = (IResource) element;
				if (deployedResourcesByCompilerId != null && !deployedResourcesByCompilerId.isEmpty()
						&& deployedResourcesByCompilerId.containsKey(UNKNOWN_BUILT_TYPE)) {
					List files = (List) deployedResourcesByCompilerId.get(UNKNOWN_BUILT_TYPE);
					if (files.contains(resource)) {
						return UNKNOWN_BUILT_TYPE;
					}
				}
				String compilerId = BAREditorFileUtil.getParentCompilerId(resource);
				if (resource instanceof IFile) {
					IProject parentProject = BAREditorFileUtil.getParentProject((IFile) resource, compilerId);
					if (parentProject != null) {
						return parentProject;
					}
				}
				return BARGeneratorDelegateManager.getInstance().getCompiler(compilerId);
			}
			return null;
		}

		/**
		 * Runs the full getChildren, including filtering, to answer the question.
		 */
		public boolean hasChildren(Object element) {
			Object[] children = getChildren(element);
			return (children == null) ? false : children.length > 0;

		}

		/**
		 * Same as getChildren, so CascadeCheckStateListener can call getElements on any node, not
		 * only on the input.
		 */
		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

	}

	public class OpenResourceDoubleClickListener implements IDoubleClickListener {
		public void doubleClick(DoubleClickEvent event) {
			// Only an existing IFile is opened; failures to open an editor are ignored.
			Object o = WorkbenchUtil.getSelection(event.getSelection());
			if (o != null) {
				if ((o instanceof IFile && ((IFile) o).exists())) {
					try {
						IDE.openEditor(WorkbenchUtil.getActivePage(), (IFile) o);
					} catch (Exception e) {
						// ignored
					}
				}
			}
		}
	}

	public class FileTreeLabelProvider extends LabelProvider {
		/**
		 * Picks the UI delegate from the element's compiler id, null for the unknown-build-type
		 * node. For a resource, an overlay (code 512) is added when it is not accessible. Another
		 * overlay (code 64) wraps that result when its deployable's compile status is ERROR, so
		 * both can stack. Images come from the shared MFTImageRegistry keyed by descriptor.
		 */
		public Image getImage(Object element) {
			ImageDescriptor imageDescriptor = null;
			if (element instanceof IBarGeneratorDelegate) {
				IBarGeneratorUIDelegate uiDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(
						BARGeneratorDelegateManager.getInstance().getCompilerId((IBarGeneratorDelegate) element));
				if (uiDelegate != null) {
					imageDescriptor = uiDelegate.getImageDescriptor(element);
				}
			} else if (element instanceof String && ((String) element).equalsIgnoreCase(UNKNOWN_BUILT_TYPE)) {
				// the unknown build type uses the default UI delegate
				IBarGeneratorUIDelegate uiDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(null);
				if (uiDelegate != null) {
					imageDescriptor = uiDelegate.getImageDescriptor(element);
				}
			} else if (element instanceof IResource) {
				IBarGeneratorUIDelegate uiDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(
						BAREditorFileUtil.getParentCompilerId((IResource) element));
				if (uiDelegate != null) {
					imageDescriptor = uiDelegate.getImageDescriptor(element);
					if (imageDescriptor != null) {
						IResource resource = (IResource) element;
						if (!resource.isAccessible()) {
							// The overlay is sized to the base image's width and height.
							ImageData imageData = imageDescriptor.getImageData();
							Point size = new Point(imageData.width, imageData.height);
							imageDescriptor = new OverlayImageDescriptor(imageDescriptor, 512, size);
						}
						Deployable theDeployable = getBrokerArchive().getBrokerArchiveDeployModel()
								.getDeployableFromWorkspaceResource(resource);
						if (theDeployable != null && theDeployable.getCompileStatus() != null
								&& theDeployable.getCompileStatus().getSeverity() == IStatus.ERROR) {
							ImageData imageData = imageDescriptor.getImageData();
							Point size = new Point(imageData.width, imageData.height);
							imageDescriptor = new OverlayImageDescriptor(imageDescriptor,
									64, size);
						}
					}
				}
			}
			return imageDescriptor == null ? null : (Image) MFTImageRegistry.getInstance().get(imageDescriptor);
		}

		/**
		 * Later type checks overwrite earlier ones, strings are shown as they are, and a null text
		 * from a delegate falls back to an empty string.
		 */
		public String getText(Object element) {
			String txt = ""; //$NON-NLS-1$
			if (element instanceof IResource) {
				IBarGeneratorUIDelegate uiDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(
						BAREditorFileUtil.getParentCompilerId((IResource) element));
				if (uiDelegate != null) {
					txt = uiDelegate.getResourceText((IResource) element);
				}
			}
			if (element instanceof IBarGeneratorDelegate) {
				IBarGeneratorDelegate barGeneratorDelegate = (IBarGeneratorDelegate) element;
				txt = BARGeneratorDelegateManager.getInstance().getName(barGeneratorDelegate);
				IBarGeneratorUIDelegate uiDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(BARGeneratorDelegateManager.getInstance().getCompilerId(barGeneratorDelegate));
				// Delegates whose UI delegate reports the special flag get the marker suffix that
				// the label under the tree explains.
				if (uiDelegate != null 
						&& uiDelegate.isSpecialFlag()) {
					txt += BAREditorMessages.BarEditor_BuildPage_SpecialFlag;
				}
			}
			if (element instanceof String) {
				txt = (String) element;
			}

			return txt != null ? txt : ""; //$NON-NLS-1$
		}
	}

	/**
	 * Marks the editor dirty first. Ticking creates the deployable if needed and sets it deployed.
	 * Unticking keeps a deployable that has bar entry names but sets it not deployed, and removes
	 * one with no entry names from the model entirely.
	 */
	public void setElement(IResource element, boolean enabled) {
		fBarEditor.editorContentsChanged();
		if (enabled) {
			Deployable deployable = getBrokerArchive().getBrokerArchiveDeployModel()
					.getOrCreateDeployableFromWorkspaceResource(element);
			if (deployable != null)
				deployable.setDeployed(true);
		} else {
			Deployable deployable = getBrokerArchive().getBrokerArchiveDeployModel()
					.getDeployableFromWorkspaceResource(element);
			if (deployable != null) {
				if (!deployable.getBarEntryNames().isEmpty()) {
					deployable.setDeployed(false);
				} else {
					getBrokerArchive().getBrokerArchiveDeployModel().removeDeployable(deployable);
				}
			}
		}
	}

	/**
	 * Keeps parent and child check marks consistent and mirrors each resource's change into the
	 * model; it captures the filters when it is constructed.
	 */
	class CascadeCheckStateListener implements ICheckStateListener {
		ITreeContentProvider provider;
		PatternFilter patternFilter;
		BAREditorFilteredTree.WorkingSetFilter wsFilter;

		CascadeCheckStateListener() {
			provider = (ITreeContentProvider) fCheckboxTreeViewer.getContentProvider();
			patternFilter = fTree.getPatternFilter();
			wsFilter = fTree.getWorkingSetFilter();
		}

		/**
		 * The element is written to the model first, then the change goes down to its children and
		 * finally up through its ancestors.
		 */
		public void checkStateChanged(final CheckStateChangedEvent event) {
			Object element = event.getElement();
			boolean enabled = event.getChecked();
			if (element instanceof IResource) {
				setElement((IResource) element, enabled);
			}
			checkChildren(element, enabled);
			checkParent(element);
		}

		/**
		 * A parent ends up checked unless some unchecked child is visible through both the pattern
		 * and working-set filters. For example, a project with two visible checked files and one
		 * filtered-out unchecked file stays checked. An IResource parent is also written through
		 * setElement, and the walk repeats until getParent returns null.
		 */
		public void checkParent(Object element) {
			if (element != null) {
				Object parent = provider.getParent(element);
				if (parent != null) {
					Object[] children = provider.getElements(parent);
					boolean checked = true;
					for (int i = 0; i < (children != null ? children.length : 0); i++) {
						if (!fCheckboxTreeViewer.getChecked(children[i])) {
							if (patternFilter.isElementVisible(fCheckboxTreeViewer, children[i])
									&& wsFilter.isElementVisible(fCheckboxTreeViewer, children[i]))
								checked = false;
						}
					}
					fCheckboxTreeViewer.setChecked(parent, checked);
					if (parent instanceof IResource) {
						setElement((IResource) parent, checked);
					}
					checkParent(parent);
				}
			}
		}

		/**
		 * Only children visible through both filters are changed, and the recursion goes only into
		 * IResource children, so non-resource children are checked but not descended.
		 */
		public void checkChildren(Object element, boolean enabled) {
			if (element != null) {
				Object[] children = provider.getElements(element);
				for (int i = 0; i < (children != null ? children.length : 0); i++) {
					if (patternFilter.isElementVisible(fCheckboxTreeViewer, children[i])
							&& wsFilter.isElementVisible(fCheckboxTreeViewer, children[i])) {
						fCheckboxTreeViewer.setChecked(children[i], enabled);
						if (children[i] instanceof IResource) {
							setElement((IResource) children[i], enabled);
							checkChildren(children[i], enabled);
						}
					}
				}
			}
		}
	}

	/**
	 * Clears every mark, ticks each table resource whose deployable is deployed or has no deployed
	 * flag set, then runs checkParent on every checked element. Because checkParent goes through
	 * setElement for IResource parents, this pass can also write to the deploy model and mark the
	 * editor dirty.
	 */
	protected void refreshCheckedTreeViewer() {
		fCheckboxTreeViewer.setAllChecked(false);
		if (deployedResourcesByCompilerId == null || deployedResourcesByCompilerId.isEmpty()) {
			return;
		}
		for (Iterator iter = deployedResourcesByCompilerId.values().iterator(); iter.hasNext();) {
			List resources = (List) iter.next();
			for (Iterator iterator = resources.iterator(); iterator.hasNext();) {
				IResource resource = (IResource) iterator.next();
				Deployable deployable = getBrokerArchive().getBrokerArchiveDeployModel()
						.getDeployableFromWorkspaceResource(resource);
				// A deployable whose deployed flag was never set counts as deployed.
				if (deployable != null && ((deployable.isSetDeployed() && deployable.isDeployed()) 
						|| !deployable.isSetDeployed())) {
					fCheckboxTreeViewer.setChecked(resource, true);
				}
			}
		}

		Object[] checkedElements = fCheckboxTreeViewer.getCheckedElements();
		for (int i = 0; i < (checkedElements != null ? checkedElements.length : 0); i++) {
			getCheckStateListener().checkParent(checkedElements[i]);
		}
	}

	/**
	 * Copies the three deploy-root flags into the option checkboxes without going through the
	 * listener's model writes.
	 */
	protected void refreshCheckedProperties() {
		Deploy deployRoot = getBrokerArchive().getBrokerArchiveDeployModel().getDeployRoot();
		fCheckbox_includemsgsrc.setSelection(deployRoot.isIncludeSource());
		fCheckbox_overrideBrokerXMLValues.setSelection(deployRoot.isOverrideConfigurableProperties());
		fCheckbox_cleanArchive.setSelection(deployRoot.isCleanBrokerArchive());
	}

	/**
	 * Builds the table from the current deployables; callers must run this before refreshing the
	 * viewer, since the content provider reads the table.
	 */
	protected void refreshLocalDeployablesTables() {
		if (deployedResourcesByCompilerId == null) {
			deployedResourcesByCompilerId = new Hashtable();
		} else {
			deployedResourcesByCompilerId.clear();
		}

		BAREditorFileUtil.getDeployedResourcesByCompilerId(getBrokerArchive().getBrokerArchiveDeployModel()
				.getDeployables(), deployedResourcesByCompilerId);
	}

	protected CascadeCheckStateListener getCheckStateListener() {
		if (fcheckStateListener == null) {
			fcheckStateListener = new CascadeCheckStateListener();
		}
		return fcheckStateListener;
	}

	protected ISelectionChangedListener getTreeviewerSelectionListener() {
		return new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Only selections from this page's viewer are forwarded.
				if (event.getSelectionProvider() == fCheckboxTreeViewer) {
					fBarEditor.getSelectionManager().selectionChanged(event);
				}
			}
		};
	}

	/**
	 * Every button click marks the editor dirty first, including Build. Turning override off also
	 * turns clean archive off in the model and in its checkbox; turning it on leaves clean archive
	 * unchanged.
	 */
	protected SelectionListener getBuildSelectionListener() {
		if (fBuildListener == null) {
			fBuildListener = new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					// A default selection, such as pressing Enter, is handled like a normal click.
					widgetSelected(e);
				}

				public void widgetSelected(SelectionEvent e) {
					Object source = e.getSource();
					if (source instanceof Button) {
						fBarEditor.editorContentsChanged();
						Button button = (Button) source;
						if (button == fBuildButton) {
							fBarEditor.getManagePage().build();
						} else if (button == fCheckbox_includemsgsrc) {
							getBrokerArchive().getBrokerArchiveDeployModel().getDeployRoot().setIncludeSource(
									fCheckbox_includemsgsrc.getSelection());
						} else if (button == fCheckbox_cleanArchive) {
							getBrokerArchive().getBrokerArchiveDeployModel().getDeployRoot().setCleanBrokerArchive(
									fCheckbox_cleanArchive.getSelection());
						} else if (button == fCheckbox_overrideBrokerXMLValues) {
							getBrokerArchive().getBrokerArchiveDeployModel().getDeployRoot()
									.setOverrideConfigurableProperties(fCheckbox_overrideBrokerXMLValues.getSelection());
							if (!button.getSelection()) {
								getBrokerArchive().getBrokerArchiveDeployModel().getDeployRoot()
										.setCleanBrokerArchive(false);
								fCheckbox_cleanArchive.setSelection(false);
							}
						}
					}
				}
			};
		}
		return fBuildListener;
	}

	private List getInitialInput() {
		// Copied into a new list so that adding the unknown-build-type string leaves the delegate
		// manager's collection unchanged.
		List inputs = new ArrayList(BARGeneratorDelegateManager.getInstance().getBarGeneratorDelegates());
		if (deployedResourcesByCompilerId != null && deployedResourcesByCompilerId.containsKey(UNKNOWN_BUILT_TYPE)) {
			inputs.add(UNKNOWN_BUILT_TYPE);
		}
		return inputs;
	}

	/**
	 * Ignores events from other archives and events of types 2 and 3. Otherwise it rebuilds the
	 * table, then refreshes the viewer that reads it, then reapplies check marks.
	 */
	public void archiveChanged(final BARChangeEvent event) {
		// refresh only for this editor's archive, ignoring event types 2 and 3
		if (!event.getBrokerArchiveFile().equals(fBarEditor.getBrokerArchive()) ||
				3 == event.getEventType() || 
				2 == event.getEventType())
			return;

		refreshLocalDeployablesTables();
		fCheckboxTreeViewer.refresh();
		refreshCheckedTreeViewer();
	}

	private ViewerComparator getViewerComparator() {
		ViewerComparator fViewerComparator = new ViewerComparator() {
			public int compare(Viewer viewer, Object e1, Object e2) {
				// Delegates are ordered by the sequence numbers that the default UI delegate gives
				// their compiler ids; resources are ordered by full-path string; mixed or other
				// pairs use the default comparison.
				if (e1 instanceof IBarGeneratorDelegate && e2 instanceof IBarGeneratorDelegate) {
					String compilerId1 = BARGeneratorDelegateManager.getInstance().getCompilerId(
							(IBarGeneratorDelegate) e1);
					String compilerId2 = BARGeneratorDelegateManager.getInstance().getCompilerId(
							(IBarGeneratorDelegate) e2);
					
					// order generators by the sequence the default UI delegate gives their compiler ids
					IBarGeneratorUIDelegate uiDelegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(null);
					return getComparator().compare(uiDelegate.getSequence(compilerId1), uiDelegate.getSequence(compilerId2));
				}
				else if (e1 instanceof IResource && e2 instanceof IResource) {
					return getComparator().compare(((IResource)e1).getFullPath().toString(), ((IResource)e2).getFullPath().toString());
				}
				return super.compare(viewer, e1, e2);
			}
		};
		return fViewerComparator;
	}

}
