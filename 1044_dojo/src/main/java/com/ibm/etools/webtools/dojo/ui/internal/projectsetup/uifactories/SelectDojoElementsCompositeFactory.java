/*
 * Builds an SWT panel with a checkbox tree of one Dojo distribution's folders and files, a column
 * of exclusion-group check boxes and two folder-structure radios, and keeps the user's choice in
 * the wizard's IDataModel. The distribution comes from data model properties: either a zip bundled
 * with a provided distribution or a zip, tar or folder on disk, read through an import structure
 * provider and wrapped in a root DojoElement. Button, combo and text events rebuild that root
 * through setTreeValues or modifyText, which cache the old check state per distribution ID, then
 * restore it or apply defaults. transferSelection then writes the selected paths, the "minimal"
 * configuration's paths and the exclusion choices back into the data model. Because the tree fills
 * lazily, check state lives in shared sets (checkedStateStore, visibleTreeNodes,
 * expandedTreeNodes) apart from the viewer, and every tree operation keeps them in step.
 */
package com.ibm.etools.webtools.dojo.ui.internal.projectsetup.uifactories;

import com.ibm.etools.webtools.dojo.core.DojoConfiguration;
import com.ibm.etools.webtools.dojo.core.DojoConfigurationManager;
import com.ibm.etools.webtools.dojo.core.DojoElement;
import com.ibm.etools.webtools.dojo.core.DojoElementManager;
import com.ibm.etools.webtools.dojo.core.DojoExclusionGroup;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.core.internal.DojoCoreUtil;
import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.internal.ide.filesystem.FileSystemStructureProvider;
import org.eclipse.ui.internal.wizards.datatransfer.DataTransferMessages;
import org.eclipse.ui.internal.wizards.datatransfer.ILeveledImportStructureProvider;
import org.eclipse.ui.internal.wizards.datatransfer.TarException;
import org.eclipse.ui.internal.wizards.datatransfer.TarFile;
import org.eclipse.ui.internal.wizards.datatransfer.TarLeveledStructureProvider;
import org.eclipse.ui.internal.wizards.datatransfer.ZipLeveledStructureProvider;
import org.eclipse.ui.model.AdaptableList;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.wizards.datatransfer.IImportStructureProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Builds the composite that lets the user choose which elements of a Dojo
 * distribution are installed.
 */

public class SelectDojoElementsCompositeFactory implements SelectionListener,
		ModifyListener {

	
	/**
	 * Height hint, in pixels, given to the tree control in the panel constructor.
	 */
	private static final int TREE_MAXIMUM_HEIGTH = 200;
	/**
	 * Distribution ID given to every root built from an on-disk zip, tar or folder, so all on-disk
	 * sources share one cache key; oldRootPath is what tells them apart when restoring.
	 */
	private static final String EXTERNAL_DISTRIBUTION = "external";

	/**
	 * Label IDs of the three exclusion groups that have labels in exclude_labels; EXCLUDE_DNT_ID
	 * also drives the includes.tests property and demosNTestsFlag.
	 */
	private static final String EXCLUDE_ILOG_ID = "Exclusion_Group_ILOG";
	private static final String EXCLUDE_DNT_ID = "Exclusion_Group_DemosNTests";
	private static final String EXCLUDE_EXPROJ_ID = "Exclusion_Group_ExpProjects";
	/**
	 * Filled by initializeLabelsRegistry in the panel constructor; getLabelFromRegistry returns
	 * null for any label ID not put here.
	 */
	private Map<String, String> exclude_labels; // registers labelID
												// and their
												// corresponding
												// labels

	private Composite parent;
	/**
	 * Wizard data model shared with the rest of the wizard; every property is read and written
	 * through string keys such as "ProjectSetupProperties.copy.provided.dojo".
	 */
	private IDataModel dataModel;
	private ExpandableComposite eComposite;
	private Composite content = null;
	private DojoElementsSelectionPanel dojoElementsSelectionPanel;
	/**
	 * Provider for the current root's archive or folder; getRootDojoElement closes and replaces
	 * it, and the content provider, analizeArchive, retrieveElement and
	 * removeElementsFromSelection list children through it.
	 */
	private IImportStructureProvider structureProvider;

	/**
	 * Rebuilt by updateExclusionList from the checked exclusion boxes; ExcludeElementsFilter hides
	 * every element in it.
	 */
	private List<DojoElement> exclusionList; // holds all the DojoElements
												// that are excluded
	private Map<String, DojoExclusionGroup> exclusionGroups; // holds
																// all the
																// applicable
																// Exclusion
																// groups to
																// an
																// archive

	private Map<String, Boolean> exclusionStateStore = new HashMap<String, Boolean>(); // stores
																						// the
																						// selection
																						// of
																						// the
																						// user
	private Map <String, Button> exclusionCheckBoxes = new HashMap <String, Button>(); // holds the buttons for exclusion selection
	/**
	 * Shell used for the busy cursor in restorePreviousState and as parent of the close-error
	 * dialogs.
	 */
	private Shell parentShell;

	/**
	 * Created in the DojoElementsSelectionPanel constructor, so it is null until
	 * createSelectDojoModulesComposite has run.
	 */
	private CheckboxTreeViewer treeViewer;

	/**
	 * Elements expanded at least once; setTreeChecked only recurses into these, and shouldBeGrayed
	 * only grays these.
	 */
	private Set expandedTreeNodes = new HashSet();
	/**
	 * Elements currently shown in the viewer; setTreeChecked changes viewer check marks only for
	 * these and records the rest in checkedStateStore alone.
	 */
	private Set visibleTreeNodes = new HashSet();
	/**
	 * Logical checked set, holding elements whether or not the viewer has created items for them;
	 * expandTreeElement copies it onto children when they first appear.
	 */
	private Set checkedStateStore = new HashSet();
	/**
	 * Written to "ProjectSetupProperties.dojo.includes.tests" by every transferSelection call.
	 */
	private boolean demosNTestsFlag = false;

	/**
	 * Per-distribution caches filled by storeSelection and read by restorePreviousState, keyed by
	 * the root's distribution ID.
	 */
	private Map<String, Set> checkedStateStoreCached = new HashMap<String, Set>();
	private Map <String, Map<String, Boolean>> exclusionStateStoreCached = new HashMap<String, Map<String, Boolean>>();
	private Map <String, Boolean> demoNTestsFlagCached = new HashMap <String, Boolean>();
	
	private DojoElement root;
	/**
	 * Path of the last stored non-provided root; an external cache entry is restored only when the
	 * new root has this same path.
	 */
	private String oldRootPath = null;

	/**
	 * Configurations of the current root sorted by sort order in setDojoConfigurations; they fill
	 * the configuration drop-down and supply the "minimal" required paths.
	 */
	private List <DojoConfiguration> configurations;
	
	/**
	 * Builds no widgets; createSelectDojoModulesComposite must run before any listener method,
	 * since those use parent, treeViewer and the panel.
	 */
	public SelectDojoElementsCompositeFactory(Shell parentShell, IDataModel dataModel) {
		root = null;
		configurations = null;
		this.parentShell = parentShell;
		this.dataModel = dataModel;
	}

	/**
	 * Creates the expandable Composite
	 */
	public ExpandableComposite createSelectDojoModulesComposite(
			final Composite parent) {
		// Kept because isValidArchiveContent and createRootElement take the display for their busy
		// cursor from parent.
		this.parent = parent;
		eComposite = new ExpandableComposite(this.parent, SWT.NONE,
				ExpandableComposite.TWISTIE);
		eComposite.setText(Messages.SelectDojoModulesCompositeFactory_0);
		eComposite.setExpanded(true);
		eComposite.setLayout(new GridLayout(1, false));
		GridData gdEComposite = new GridData(GridData.FILL_BOTH);
		eComposite.setLayoutData(gdEComposite);
		// content becomes the expandable composite's client, so the twistie shows and hides the
		// whole panel.
		content = new Composite(eComposite, SWT.NONE);
		content.setLayout(new GridLayout(1, false));

		// Constructing the panel also builds the first root from the data model and sets the
		// initial check and exclusion state.
		this.dojoElementsSelectionPanel = new DojoElementsSelectionPanel(content);

		eComposite.setClient(content);
		return this.eComposite;
	}

	/**
	 * Default selection needs no handling; widgetSelected covers the events this listener is
	 * registered for.
	 */
	public void widgetDefaultSelected(final SelectionEvent arg0) {

		
	}

	/**
	 * 
	 * @param rootElement
	 *            Receives a DojoElement representing the root of an archive
	 * @return whether the dijit and dojo folders were found in the archive
	 */
	private boolean isValidArchiveContent(final DojoElement rootElement) {
		// One-element arrays let the anonymous Runnable hand its result back, since it can only
		// capture final locals.
		final boolean[] isArchiveValid = new boolean[1];
		isArchiveValid[0] = true;
		final DojoElement element[] = new DojoElement[1];
		element[0] = rootElement;
		
		// BusyIndicator.showWhile runs the Runnable synchronously on this thread while showing the
		// busy cursor, so isArchiveValid is set before the return below.
		BusyIndicator.showWhile(parent.getDisplay(), new Runnable() {
			public void run() {
				// Starting at level 1 means the root and one folder beneath it are searched; a
				// null rootElement also yields null, so an archive that failed to open counts as
				// invalid.
				List<DojoElement> requiredElements = analizeArchive(element[0], 1);
				//analizing the structure from the root of the archive
				if (requiredElements == null) {
					isArchiveValid[0] = false;
				}
			}
		});
		return isArchiveValid[0];
	}

	/**
	 * Receives a root element of an archive and analyzes its contents to make
	 * sure its a Dojo source archive. The level of the search is limited by 2,
	 * this way only root folder and the subfolder beneath it are checked
	 * 
	 * @param rootElement
	 * @param level
	 *            of the search
	 * @return a list with either both required elements or null
	 */
	private List<DojoElement> analizeArchive(final DojoElement rootElement,
			final int level) {
		if (rootElement != null) {
			// Collects the "dijit" and "dojo" directory children of this level; only directories
			// with exactly those names count.
			List<DojoElement> configElements = new ArrayList<DojoElement>();
			Object children[] = rootElement
					.getChildrenElements(structureProvider).getChildren();

			if (rootElement.getChildrenElements().size() > 0) {
				for (Object child : children) {
					// Stops scanning once both required folders are found.
					if (configElements.size() == 2) {
						break;
					}
					if (((DojoElement) child).isDirectory()) {
						if (((DojoElement) child).getName().equals("dijit")) {
							configElements.add((DojoElement) child);
						}
						if (((DojoElement) child).getName().equals("dojo")) {
							configElements.add((DojoElement) child);
						}
					}

				}
			}
			//Either we found both required folders or we continue the search
			if (configElements.size() == 2) {
				return configElements;
			} else if (level == 2) {
				return null;
			} else if (rootElement.getChildrenElements().size() > 0) {
				// Only the first child is descended into, so when the root has several entries
				// only the first one is searched at level 2.
				return analizeArchive((DojoElement) rootElement
						.getChildrenElements(structureProvider).getChildren()[0],
						level + 1);
			}
		}
		return null;
	}
	
	/**
	 * Method used to initialize tree fields using a DojoElement.
	 */
	private void initializeTreeValues (){
		// A null root gives the viewer no input, which leaves the tree empty.
		treeViewer.setInput(root);
		
		if (root != null) {
			for (Object element : root.getChildrenElements().getChildren()) {
				// Only first-level children start out visible; deeper elements become visible when
				// their parent is expanded.
				visibleTreeNodes.add(element);// adds all first children elements to the visible tree nodes.
			}
			
			// Configurations are loaded first because setExclusionGroups passes them to
			// DojoConfigurationManager.
			dojoElementsSelectionPanel.setDojoConfigurations(root);
			// Groups are rebuilt and boxes enabled or disabled before restoring or defaulting,
			// because both of those only set the selection of enabled boxes.
			setExclusionGroups(); 
			synchExclusionButtons(); 
			
			// A provided distribution with a cache entry is restored; an external one is restored
			// only when its path equals oldRootPath and gets defaults otherwise; with no cache
			// entry defaults are applied.
			if (checkedStateStoreCached.containsKey(root.getDistributionID())) {
				if (root.isProvided()) {
					restorePreviousState(dojoElementsSelectionPanel, root.getDistributionID());
				} else if (oldRootPath != null) {
					if (oldRootPath.equals(root.getPath())) {
						restorePreviousState(dojoElementsSelectionPanel, root.getDistributionID());
					} else {
						// Default order: set default exclusion boxes, rebuild the exclusion list
						// from them, apply the filter, then check every first-level element.
						checkDefaultExclusions();
						updateExclusionList();
						treeViewer.setFilters(new ViewerFilter[] {new ExcludeElementsFilter()});
						checkAllFromTree();
					}
				} 
			} else {
				checkDefaultExclusions();
				updateExclusionList();
				treeViewer.setFilters(new ViewerFilter[] {new ExcludeElementsFilter()});
				checkAllFromTree();
			}
		} else {
			disableAllExclusionButtons();
		}		
	}
	
	/**
	 * Null-tolerant because exclusionCheckBoxes holds only the boxes created for the groups known
	 * when the panel was built.
	 */
	private void enableButton(boolean isEnabled, Button exclusionButton) {
		if (exclusionButton != null) {
			exclusionButton.setEnabled(isEnabled);
		}
	}
	
	/**
	 * Restores the cached state of the given distribution
	 */
	private void restorePreviousState(final DojoElementsSelectionPanel selectionPanel, final String distributionID) {		
		/* restore last saved state of exclusion check boxes */
		exclusionStateStore = exclusionStateStoreCached.get(distributionID);
		
		if (exclusionStateStore != null) {
			for (DojoExclusionGroup exclusionGroup : exclusionGroups.values()) {
				// Only enabled boxes are restored; disabled ones stay unchecked as
				// synchExclusionButtons left them.
				if (exclusionCheckBoxes.get(exclusionGroup.getLabelID()).isEnabled()) { // if they are enabled
					Boolean checked = exclusionStateStore.get(exclusionGroup.getLabelID());
					if (checked != null) {
						exclusionCheckBoxes.get(exclusionGroup.getLabelID()).setSelection(checked);
					}
				}
			}
		}
		
		if (demoNTestsFlagCached.get(distributionID) != null) {
			demosNTestsFlag = demoNTestsFlagCached.get(distributionID);
		}
		
		/* update exclusion list */
		updateExclusionList();
		
		/* update tree viewer filters based on exclusion list  and refresh tree */
		treeViewer.setFilters(new ViewerFilter[] {new ExcludeElementsFilter()});
		
		/* rebuild selection based on previous state data */
		Set checkedState = checkedStateStoreCached.get(distributionID);
		// The array lets the Runnable below read the rebuilt set.
		final Set[] newStore = new java.util.HashSet[1]; 
		Set itemsToBeCkecked = new java.util.HashSet();
		newStore[0] = itemsToBeCkecked;
		// Cached elements belong to the previous root's object tree, while getRootDojoElement
		// always builds a fresh one, so each cached element is found again in the new tree by its
		// path.
		for (Object selection : checkedState.toArray()) {
			IPath path = new Path(((DojoElement) selection).getPath());
			// Folder sources store absolute paths, so the root's segments are dropped first: root
			// /home/u/dojo has 3 segments and /home/u/dojo/dijit/form becomes dijit/form; archive
			// paths are used as they are.
			if (structureProvider instanceof FileSystemStructureProvider) {
				IPath rootPath = new Path (root.getPath());
				IPath selectionPath = new Path(((DojoElement) selection).getPath());
				path = selectionPath.removeFirstSegments(rootPath.segmentCount());
			}
			Object newSelection = retrieveElement(path, root.getChildrenElements(structureProvider).getChildren());
			if (newSelection != null) {
				itemsToBeCkecked.add(newSelection);
			}
		}
		
		BusyIndicator.showWhile(parentShell.getDisplay(), new Runnable() {
			public void run() {
				// Everything is unchecked and then each element goes through treeItemChecked, so
				// parents and gray marks are recomputed before transferSelection writes the
				// result.
				selectionPanel.unCheckAll();
				for (Object element : newStore[0].toArray()) {
					selectionPanel.treeItemChecked(element, true);
				}
				transferSelection();
			}
		});
	}
	
	/**
	 * Retrieve the corresponding object in the tree given a path
	 * @param path
	 * @param list
	 * @return the matching element or null
	 */
	private Object retrieveElement (IPath path, Object list[]) {
		// Walks the path one segment per level: "dijit/form" matches the child named dijit at this
		// level, then recurses with "form" among dijit's children and returns that element once
		// one segment remains.
		path.removeTrailingSeparator();
		for (Object element : list) {
			if (path.segment(0).equals(((DojoElement) element).getName())) {
				if (path.segmentCount() == 1) {
					return element;
				}
				return retrieveElement(path.removeFirstSegments(1), ((DojoElement) element).getChildrenElements(structureProvider).getChildren()); 				
			}
		}
		// Reached when no element at this level has the segment's name, so any missing segment
		// makes the whole lookup return null.
		return null;
	}
	
	/**
	 * Transfers the selection from the tree viewer to the data model
	 */
	private void transferSelection () {
		// The tests flag is pushed on every transfer, not only when the demos-and-tests box
		// changes.
		getDataModel().setBooleanProperty("ProjectSetupProperties.dojo.includes.tests", demosNTestsFlag);
		
		Map<String, Object> selectionData = new HashMap<String, Object>();
		Set <String> selection = new HashSet <String>();
		List <String> requiredElements = new ArrayList <String>();
		
		/* Search for the minimum required elements */
		if (configurations != null) {			
			Iterator <DojoConfiguration> iterator = configurations.iterator();
			DojoConfiguration config;
			while (iterator.hasNext()){
				config = (DojoConfiguration) iterator.next();
				if (config.getName().equals("minimal")) {
					List <DojoElement> dojoElements = config.getDojoElements();
					if (dojoElements != null && dojoElements.size()>0) {
						for (DojoElement element : dojoElements) {
							requiredElements.add(element.getPath());
						}
					}
					break;
				}
			}
		}
		
		// Working copy, so the pruning below leaves checkedStateStore unchanged.
		Set tempStore = new HashSet();
		for (Iterator iter = checkedStateStore.iterator(); iter.hasNext();) {
			tempStore.add(iter.next());
		}
		
		if (treeViewer != null) {
			// Grayed elements are only partly selected, so they are dropped and their checked
			// descendants carry the selection instead.
			Object grayedItems[] = treeViewer.getGrayedElements();
			for (Object grayedItem : grayedItems) {
				tempStore.remove(grayedItem);
			}
		
			// A checked element whose parent is checked and not grayed is dropped, so the parent's
			// path stands for its whole subtree; e.g. with dijit fully checked, dijit/form is left
			// out and only dijit is sent.
			Object invisibleItems[] = treeViewer.getCheckedElements();	
			for (Object checkedItem : invisibleItems) {
				DojoElement parent = ((DojoElement)checkedItem).getParent();
				// The parent of the first tree item is the root, so elements directly under the
				// root are always kept; this needs the tree to have at least one item.
				if (parent.getName().equals(((DojoElement) treeViewer.getTree().getItems()[0]
				                                                                   .getData())
				                                                                   .getParent().getName())) {
					continue;
				}
				if (treeViewer.getChecked(parent) && !treeViewer.getGrayed(parent)) {
					tempStore.remove(checkedItem);
				}				
			}
		}
		
		for (Iterator iter = tempStore.iterator(); iter.hasNext();) {
			Object element = (Object) iter.next();
			selection.add(((DojoElement) element).getPath());
		}

		/*Get the root path */
		if (structureProvider instanceof ZipLeveledStructureProvider || structureProvider instanceof TarLeveledStructureProvider) {
			if (getDataModel().getBooleanProperty(
					"ProjectSetupProperties.dojo.single.root")) {
				selectionData.put("root_path", ((DojoElement) root
						.getChildrenElements(structureProvider).getChildren()[0])
						.getPath());
			}
		}
		
		// Folder sources send the root's absolute path, which createRootElement took from the
		// provider.
		if (structureProvider instanceof FileSystemStructureProvider) {
			selectionData.put("root_path", root.getPath());
		}
		
		/* Put map of selected elements to save operation */
		selectionData.put("selection", selection);
		selectionData.put("minimum_required", requiredElements);
		// The live exclusion map is sent, so later clicks that change it also change the map held
		// in the data model.
		selectionData.put("dojo_exclusion", exclusionStateStore);

		// The map goes out under keys selection, minimum_required, dojo_exclusion and sometimes
		// root_path; restoreDataFromModel reads it back when the panel is rebuilt and
		// minimum_required is present.
		getDataModel().setProperty("ProjectSetupProperties.dojo.modules.installed", selectionData);
	}
	
	private void checkAllFromTree() {
		dojoElementsSelectionPanel.checkAll(); 
	}
	
	/**
	 * Starts a new exclusion map: each group is stored as true only when it is a default group and
	 * its box is enabled; disabled boxes keep their selection.
	 */
	private void checkDefaultExclusions () {
		exclusionStateStore = new HashMap<String, Boolean>();
		for (DojoExclusionGroup exclusionGroup : exclusionGroups.values()) {
			if (exclusionCheckBoxes.get(exclusionGroup.getLabelID())
					.isEnabled()) {
				exclusionCheckBoxes.get(exclusionGroup.getLabelID())
						.setSelection(exclusionGroup.isDefault());
			}
			exclusionStateStore.put(exclusionGroup.getLabelID(),
					new Boolean(exclusionGroup.isDefault()
							&& exclusionCheckBoxes.get(
									exclusionGroup.getLabelID()).isEnabled()));
			// For the demos-and-tests group, includes.tests is set to the opposite of the group's
			// default whether or not its box is enabled.
			if (exclusionGroup.getLabelID().equals(EXCLUDE_DNT_ID)) {
				getDataModel().setBooleanProperty(
						"ProjectSetupProperties.dojo.includes.tests",
						!exclusionGroup.isDefault());
			}
		}
    }
	
	/**
	 * Prunes checkedStateStore in place with the same rules as transferSelection, then caches it
	 * under the root's distribution ID.
	 */
	private void storeSelection () {
		if (root != null) {
			
			Object grayedItems[] = treeViewer.getGrayedElements();
			for (Object grayedItem : grayedItems) {
				checkedStateStore.remove(grayedItem);
			}
		
			Object invisibleItems[] = treeViewer.getCheckedElements();	
			for (Object checkedItem : invisibleItems) {
				DojoElement parent = ((DojoElement)checkedItem).getParent();
				if (parent.getName().equals(((DojoElement) treeViewer.getTree().getItems()[0]
				                                                                   .getData())
				                                                                   .getParent().getName())) {
					continue;
				}
				if (treeViewer.getChecked(parent) && !treeViewer.getGrayed(parent)) {
					checkedStateStore.remove(checkedItem);
					
				}
				
			}
						
			checkedStateStoreCached.put(root.getDistributionID(), checkedStateStore);
			exclusionStateStoreCached.put(root.getDistributionID(), exclusionStateStore);
			demoNTestsFlagCached.put(root.getDistributionID(), new Boolean (demosNTestsFlag));
			// Only on-disk roots record their path, since they all share the "external" ID and the
			// path is what tells them apart.
			if (!root.isProvided()) {				
				oldRootPath = root.getPath();				
			}
			// The root is cleared here; setTreeValues assigns the new one straight after.
			root = null;
		}
		// Fresh collections are assigned rather than cleared, because the old set and map are now
		// held in the caches.
		expandedTreeNodes = new HashSet();
		checkedStateStore = new HashSet();
		exclusionStateStore = new HashMap<String, Boolean>();
		demosNTestsFlag = false;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(final SelectionEvent arg0) {
		// Button events rebuild the tree only when one of the two copy modes is set in the data
		// model, and choosing the provided mode also marks the distribution as valid; combo events
		// always rebuild.
		if (arg0.getSource() instanceof Button) {
			if (getDataModel().getBooleanProperty(
					"ProjectSetupProperties.copy.provided.dojo")) {
				getDataModel().setBooleanProperty(
						"ProjectSetupProperties.dojo.distribution.validation",
						true);
				setTreeValues();
			}
			if (getDataModel().getBooleanProperty(
					"ProjectSetupProperties.copy.from.disk.dojo")) {
				setTreeValues();
			}
		} else {
			if (arg0.getSource() instanceof Combo) {
				setTreeValues();
			}
		}
	}
	
	/**
	 * Sets all the values that populates the tree.
	 */
	private void setTreeValues (){
		// The old state must be stored before getRootDojoElement closes the previous provider and
		// replaces the root.
		storeSelection ();
		root = getRootDojoElement();		
		initializeTreeValues();
		// The refresh makes the viewer redraw with the new input, filters and check state.
		treeViewer.refresh();
		if (root != null) {
			transferSelection ();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(final ModifyEvent arg0) {
		// Handles text changes only in copy-from-disk mode; unlike setTreeValues it does not call
		// storeSelection, so typing does not update the caches.
		if (getDataModel().getBooleanProperty(
				"ProjectSetupProperties.copy.from.disk.dojo")) {
			getDataModel()
					.setBooleanProperty(
							"ProjectSetupProperties.dojo.distribution.validation",
							true);
			Text text = (Text) arg0.getSource();
			// An empty or missing path blanks the tree and disables every exclusion box.
			if (text == null || text.getText() == null
					|| "".equals(text.getText())) {
				if (treeViewer.getTree().getItems() != null) {
					setTreeBlank();
				}
			} else {
				// The root is built from the data model's on-disk path property, not read from the
				// text widget directly.
				root = getRootDojoElement();
				boolean isValid = true;
				if (DojoCoreUtil.isFile(text.getText())) {
					// If the archive could not be opened the root is null, analizeArchive returns
					// null, and validation is set to false.
					isValid = isValidArchiveContent(root);
					getDataModel()
							.setBooleanProperty(
									"ProjectSetupProperties.dojo.distribution.validation",
									isValid);
				}

				// Folders are checked with looksLikeDojoRootFolder; that result gates the tree but
				// is not written to the validation property.
				if (DojoCoreUtil.isFolder(text.getText())) {
					isValid = DojoCoreUtil.looksLikeDojoRootFolder(text
							.getText());
				}

				if (isValid) {
					
					initializeTreeValues();
				
					
					treeViewer.refresh();
					transferSelection();
				} else {
					if (treeViewer.getTree().getItems() != null) {
						setTreeBlank();
					}
				}

			}
		
		}
	}
	
	/**
	 * Clears the input, then unchecks and disables all exclusion boxes before redrawing.
	 */
	private void setTreeBlank (){
		treeViewer.setInput(null);
		disableAllExclusionButtons();
		treeViewer.refresh();
	}
	
	private void disableAllExclusionButtons () {
		for (Button excludeCheckBox : exclusionCheckBoxes.values()) {
			excludeCheckBox.setSelection(false);
			enableButton(false, excludeCheckBox);
		}
		
	}

	/**
	 * Returns null until createSelectDojoModulesComposite has built the panel.
	 */
	public CheckboxTreeViewer getDojoModuleSelectionPanelTree() {
		if (dojoElementsSelectionPanel != null)
			return dojoElementsSelectionPanel.getTreeViewer();
		else
			return null;
	}

	public ExpandableComposite geteComposite() {
		return eComposite;
	}

	private IDataModel getDataModel() {
		return dataModel;
	}
	
	/**
	 * Each call closes the previous archive before opening a new one, so at most one archive is
	 * held open through structureProvider.
	 */
	private DojoElement getRootDojoElement() {
		disposeStructureProvider();
		DojoElement dojoRootElement = null;
		// Returns null when neither copy mode is set, when no provided distribution is chosen,
		// when the path is empty, when the source is not a valid archive or Dojo folder, or when
		// opening fails.
		if (getDataModel().getBooleanProperty(
				"ProjectSetupProperties.copy.provided.dojo")) {
			DojoDistribution dd = (DojoDistribution) getDataModel()
					.getProperty("ProjectSetupProperties.provided.dojos");
			if (dd != null) {
				DojoVersion dojoVersion = new DojoVersion(dd.getVersion());
				
				IPath sourceZipPath = new Path(dd.getZipPath());
				// The zip is located inside the distribution's bundle and turned into a local file
				// URL so that java.util.zip.ZipFile can open it as a file.
				URL sourceZipUrl = FileLocator.find(Platform.getBundle(dd.getBundleId()),
						sourceZipPath, null);
				ZipFile zipFile;				
				try {
					URL url = FileLocator.toFileURL(sourceZipUrl);
					File temp = new File (url.getFile());
					zipFile = new ZipFile(temp);
					structureProvider = new ZipLeveledStructureProvider(zipFile);
					dojoRootElement = createRootElement(((ILeveledImportStructureProvider) structureProvider)
							.getRoot(), structureProvider);
					// Provided roots keep their distribution's own ID, so each provided
					// distribution has its own cache entry.
					dojoRootElement.setDistributionID(dd.getId());
					dojoRootElement.setVersion(dojoVersion);
				} catch (ZipException e) {
					// Open failures are only printed; the root stays null and the caller blanks or
					// keeps an empty tree.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (getDataModel().getBooleanProperty(
				"ProjectSetupProperties.copy.from.disk.dojo")) {

			String sourcePath = getDataModel().getStringProperty(
					"ProjectSetupProperties.dojo.on.disk.path");
			if (sourcePath == null || sourcePath == "" ) {
				if (!DojoCoreUtil.looksLikeCompressedDojo(sourcePath)) {
				}
			} else {
				if (DojoCoreUtil.isFile(sourcePath)) {
					if (DojoCoreUtil.isValidDojoSourceArchive(sourcePath)) {
						if (sourcePath.endsWith(".zip")) {
							IPath path = new Path(sourcePath);
							File temp = path.toFile();
							ZipFile zipFile;
							try {
								zipFile = new ZipFile(temp);
								structureProvider = new ZipLeveledStructureProvider(
										zipFile);
								dojoRootElement = createRootElement(
										((ILeveledImportStructureProvider) structureProvider)
												.getRoot(), structureProvider);
								// Unlike provided roots, on-disk roots also get their path set to
								// the chosen file and a version read from the archive by
								// DojoElementManager.
								dojoRootElement.setDistributionID(EXTERNAL_DISTRIBUTION); // set Id to external distribution
								dojoRootElement.setPath(sourcePath);
								DojoElementManager.addDojoVersion(dojoRootElement, structureProvider);
							} catch (ZipException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						// A file ending in ".zip" is read only by the zip branch; the tar branch
						// also accepts plain ".gz" names.
						if (sourcePath.endsWith(".tar")
								|| sourcePath.endsWith(".gz")
								|| sourcePath.endsWith(".tgz")
								|| sourcePath.endsWith(".tar.gz")) {
							IPath path = new Path(sourcePath);
							File temp = path.toFile();
							TarFile tarFile;
							try {
								tarFile = new TarFile(temp);
								structureProvider = new TarLeveledStructureProvider(
										tarFile);
								dojoRootElement = createRootElement(
										((ILeveledImportStructureProvider) structureProvider)
												.getRoot(), structureProvider);
								dojoRootElement.setDistributionID(EXTERNAL_DISTRIBUTION); // set Id to external distribution
								dojoRootElement.setPath(sourcePath);
								DojoElementManager.addDojoVersion(dojoRootElement, structureProvider);
							} catch (TarException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

						}
					}
					// is not valid archive, leave dojoRootElement null
				} else { // not a file
					// Folders use FileSystemStructureProvider, whose full paths are absolute; that
					// is why restoring strips the root's segments from folder selections.
					if (DojoCoreUtil.isFolder(sourcePath)) {
						if (DojoCoreUtil.looksLikeDojoRootFolder(sourcePath)) {
							File rootDirectory = new File(sourcePath);
							structureProvider = new FileSystemStructureProvider();
							dojoRootElement = createRootElement(rootDirectory,
									structureProvider);
							dojoRootElement.setDistributionID(EXTERNAL_DISTRIBUTION);
							DojoElementManager.addDojoVersion(dojoRootElement, structureProvider);
						}
					}
				}
			}
			if (dojoRootElement != null) {
				// Marks on-disk roots so storeSelection records oldRootPath for them.
				dojoRootElement.setProvided(false);
			}
		}
		
		return dojoRootElement;
	}

	/**
	 * 
	 * @param rootObject
	 * @param provider
	 * @return the DojoElement wrapping the given root object
	 */
	private DojoElement createRootElement(final Object rootObject,
			final IImportStructureProvider provider) {
		// One-element array carries the root out of the Runnable, which showWhile runs before
		// returning.
		final DojoElement root[] = new DojoElement[1];
		BusyIndicator.showWhile(parent.getDisplay(), new Runnable() {
			public void run() {
				boolean isContainer = provider.isFolder(rootObject);
				String elementLabel = provider.getLabel(rootObject);
				// Placeholder parent with an empty name; the root itself has the provider's label,
				// and top-level tree items have the root as parent.
				DojoElement parent = new DojoElement("", null, true);
				root[0] = new DojoElement(elementLabel, parent, isContainer);
				root[0].setDojoElementObject(rootObject);
				IPath tempPath = new Path(provider.getFullPath(rootObject));
				// Trailing separator is removed so segment counts and path comparisons later do
				// not depend on it.
				root[0].setPath(tempPath.removeTrailingSeparator().toString());
				// single.root becomes true only for archives with exactly one top-level entry; a
				// folder source with one child leaves the property as it was, and two or more
				// children set it false.
				if (root[0].getChildrenElements(provider).getChildren().length == 1) {
					if (!(provider instanceof FileSystemStructureProvider)) {
						getDataModel()
								.setBooleanProperty(
										"ProjectSetupProperties.dojo.single.root",
										true);
					}
				} else {
					getDataModel().setBooleanProperty(
							"ProjectSetupProperties.dojo.single.root", false);

				}

			}
		});
		return root[0];
	}
	
	/**
	 * Rebuilds the exclusionGroups map from the exclusion groups available for
	 * the current root. If none are available, all known exclusion groups are used.
	 */
	private void setExclusionGroups() {
		// Rebuilt on each call and keyed by label ID, so two groups with the same label ID keep
		// only the last one.
		exclusionGroups = new HashMap<String, DojoExclusionGroup>();
		
		List<DojoExclusionGroup> groups = DojoConfigurationManager.getAvailableExclusionGroups(root, structureProvider, configurations);
		// Falls back to every known group, so createExclusionCheckBoxes still creates boxes when
		// the root is null or no group applies.
		if (groups == null || groups.size()==0) {
			groups = DojoConfigurationManager.getAllExclusionGroups();
		}
		for (DojoExclusionGroup exclusionGroup : groups) {
			exclusionGroups.put(exclusionGroup.getLabelID(), exclusionGroup);			
		}
	}

	/**
	 * Enables/Disables the checkboxes according to the loaded exclusionGroups map.
	 * If a exclusion group does not apply to the installed distribution its checkbox is disabled.
	 */
	private void synchExclusionButtons() {
		// A box is enabled only when its group excludes at least one component; disabled boxes are
		// also unchecked.
		for (DojoExclusionGroup exclusionGroup : exclusionGroups.values()) {
			boolean shouldEnabled = exclusionGroup.getExcludedComponents()
					.size() > 0;
			Button checkBox = exclusionCheckBoxes.get(exclusionGroup
					.getLabelID());
			enableButton(shouldEnabled, checkBox);
			if (!shouldEnabled) {
				checkBox.setSelection(shouldEnabled);
			}
		}
	}
	
	/**
	 * Updates the exclusion list
	 */
	private void updateExclusionList() {		
		// Union of the excluded components of every checked box, with duplicates skipped by
		// equals.
		exclusionList = new ArrayList<DojoElement>();
		for (DojoExclusionGroup exclusionGroup : exclusionGroups
				.values()) {
			if (exclusionCheckBoxes.get(
					exclusionGroup.getLabelID()).getSelection()) {				
				List<DojoElement> excludedComponents = exclusionGroup
						.getExcludedComponents();
				for (DojoElement element : excludedComponents) {
					if (!exclusionList.contains(element)) {
						exclusionList.add(element);
					}
				}
			}
		}
	}
	
	/**
	 * Closes the archive of the current structure provider, if any, and clears it
	 */
	private void disposeStructureProvider() {

		// Only zip and tar providers hold an open file; a folder provider is simply dropped.
		if (structureProvider != null) {
			// dispose existing structure provider
			if (structureProvider instanceof ZipLeveledStructureProvider)
				closeZipFile(((ZipLeveledStructureProvider) structureProvider)
						.getZipFile());
			if (structureProvider instanceof TarLeveledStructureProvider)
				closeTarFile(((TarLeveledStructureProvider) structureProvider).getTarFile());

		}
		structureProvider = null;
	}

	/**
	 * A failed close is reported in an error dialog over parentShell instead of being thrown.
	 */
	private void closeZipFile(ZipFile file) {
		try {
			file.close();
		} catch (IOException e) {
			MessageDialog.open(MessageDialog.ERROR, this.parentShell, "", //$NON-NLS-1$
					NLS.bind(DataTransferMessages.ZipImport_couldNotClose,
							file.getName()), SWT.SHEET);
		}
	}
	
	private void closeTarFile(TarFile file) {
		try {
			file.close();
		} catch (IOException e) {
			MessageDialog.open(MessageDialog.ERROR, this.parentShell, "", //$NON-NLS-1$
					NLS.bind(DataTransferMessages.ZipImport_couldNotClose,
							file.getName()), SWT.SHEET);
		}
	}
	
	public void setParentShell(Shell parentShell) {
		this.parentShell = parentShell;
	}

	public Shell getParentShell() {
		return parentShell;
	}
	
	/**
	 * Delegates to the panel, so it fails if createSelectDojoModulesComposite has not run.
	 */
	public Button getCompletestructureRadio () {
		return dojoElementsSelectionPanel.getCompleteStructureRadio();
	}
	
	public Button getSlectedFoldersRadio () {
		return  dojoElementsSelectionPanel.getSelectedFoldersRadio();
	}

	/**
	 * Panel holding the element tree, the exclusion check boxes and the
	 * folder structure options.
	 */
	private class DojoElementsSelectionPanel extends Composite {
		
		private Button completeStructureRadio;
		private Button selectedFoldersRadio;

		private TreeViewerContentProvider treeViewerContentProvider;

		/**
		 * Construction order matters: labels before boxes, viewer before the root is set, and
		 * configurations before the boxes, since setExclusionGroups reads them.
		 */
		public DojoElementsSelectionPanel(Composite parent) {
			super(parent, SWT.NONE);
			// Two columns: the tree on the left and the exclusion and structure options on the
			// right; the title spans both.
			setLayout(new GridLayout(2, false));
			
			GridData gdSelectionPanel = new GridData(GridData.FILL_HORIZONTAL);
			setLayoutData(gdSelectionPanel);

			/* initialize label registry */
			initializeLabelsRegistry();
			
			Label treeTitle = new Label (this, SWT.READ_ONLY);
			treeTitle.setText(Messages.SelectDojoModulesCompositeFactory_2);
			
			GridData gdTreeTitle = new GridData(GridData.FILL_HORIZONTAL);
			gdTreeTitle.horizontalSpan = 2;
			treeTitle.setLayoutData(gdTreeTitle);
			
			Composite treeComposite = new Composite(this, SWT.BORDER);
			treeComposite.setFont(parent.getFont());
			GridLayout layout= new GridLayout();
			layout.numColumns= 1;
			layout.makeColumnsEqualWidth= true;
			layout.marginHeight= 0;
			layout.marginWidth= 0;
			treeComposite.setLayout(layout);	
			GridData treeLayoutData = new GridData(GridData.FILL_BOTH);
			treeComposite.setLayoutData(treeLayoutData);
		
			// Right-aligned toolbar above the tree holding select all, deselect all and the
			// configuration drop-down.
			ToolBarManager toolBarManager= new ToolBarManager(SWT.FLAT | SWT.RIGHT);
			ToolBar toolBar= toolBarManager.createControl(treeComposite);	
			GridData gd= new GridData(GridData.HORIZONTAL_ALIGN_END);
			toolBar.setLayoutData(gd);
			
			Tree tree = new Tree(treeComposite, SWT.CHECK);
			GridLayout treeLayout =  new GridLayout();
			treeLayout.marginHeight = 0;
			treeLayout.marginWidth = 0;
			
			tree.setLayout(treeLayout);
			GridData data= new GridData(GridData.FILL_BOTH);
			data.heightHint= TREE_MAXIMUM_HEIGTH;
			tree.setLayoutData(data);
			tree.setFont(parent.getFont());
			
			treeViewer = new CheckboxTreeViewer (tree);
			treeViewerContentProvider = new TreeViewerContentProvider ();							
			
			treeViewer.setContentProvider(treeViewerContentProvider);

			// While single.root and selected.structure are both set, the top-level folder, matched
			// by name against the root's first child, shows the disabled-folder icon; every other
			// element keeps its normal image.
			treeViewer.setLabelProvider(new WorkbenchLabelProvider(){
				protected ImageDescriptor decorateImage(ImageDescriptor input,
						Object element) {
					if (getDataModel().getBooleanProperty(
							"ProjectSetupProperties.dojo.single.root")) {
						if (getDataModel().getBooleanProperty(
								"ProjectSetupProperties.dojo.selected.structure")) {
							if (((DojoElement) element).getName().equals(((DojoElement) root.getChildrenElements().getChildren()[0]).getName())) {
								return DojoUiPlugin.getDefault().getImageRegistry().getDescriptor(
										"icons/obj16/DisabledFolder.gif");
							} else {
								return super.decorateImage(input, element);
							}
						} else {
							return super.decorateImage(input, element);
						}
					} else {
						return super.decorateImage(input, element);
					}
				}
			});
			
			// Directories sort before files, and elements of the same kind sort case-insensitively
			// by label text; e.g. folder "dojo" comes before file "build.txt", and "Dijit" before
			// "dojo".
			treeViewer.setComparator(new ViewerComparator () {
				public int compare(Viewer viewer, Object e1, Object e2) {
					DojoElement element1 = (DojoElement) e1;
					DojoElement element2 = (DojoElement) e2;
					String name1 = null;
					String name2 = null;

					if (element1.isDirectory() && element2.isDirectory()
							|| !element1.isDirectory()
							&& !element2.isDirectory()) {
						IBaseLabelProvider prov = ((ContentViewer) viewer)
								.getLabelProvider();
						if (prov instanceof ILabelProvider) {
							ILabelProvider lprov = (ILabelProvider) prov;
							name1 = lprov.getText(e1);
							name2 = lprov.getText(e2);
						} else {
							name1 = element1.getName();
							name2 = element2.getName();
						}
						return name1.compareToIgnoreCase(name2);
					}

					if (element1.isDirectory()) {
						return -1;
					}

					return 1;
				}
			});
			TreeViewerListener treeListener = new TreeViewerListener();
			treeViewer.addTreeListener(treeListener);
			treeViewer.addCheckStateListener(treeListener);
			
			// The first root is built here from whatever source the data model already names.
			root = getRootDojoElement();
			treeViewer.setInput(root);
						
			if (root != null) {
				for (Object element : root.getChildrenElements().getChildren()) {
					visibleTreeNodes.add(element);// adds all first children elements to the visible tree nodes.
				}
			}
			
			// Selective installation is flagged in the data model as soon as the panel exists.
			getDataModel().setBooleanProperty("ProjectSetupProperties.dojo.selective.installation", true);
			
			// Both toolbar actions call transferSelection so the data model matches the tree after
			// a bulk change.
			toolBarManager.add(new Action(Messages.SelectDojoModulesCompositeFactory_3,
					DojoUiPlugin.getDefault().getImageRegistry().getDescriptor("icons/elcl16/select_all.gif")) {
				public void run() {
					checkAll();
					transferSelection();
				}
			});
			
			toolBarManager.add(new Action(Messages.SelectDojoModulesCompositeFactory_4,
					DojoUiPlugin.getDefault().getImageRegistry().getDescriptor("icons/elcl16/unselect_all.gif")) {
				public void run() {
					unCheckAll();
					transferSelection();
				}
			});
			
			// Loads configurations before the boxes are created, because setExclusionGroups reads
			// them.
			setDojoConfigurations(root);

			SelectConfigurationAction selectConfigurationAction = new SelectConfigurationAction (
					Messages.SelectDojoModulesCompositeFactory_1,
					DojoUiPlugin.getDefault()
							.getImageRegistry()
					.getDescriptor("icons/obj16/options_command.gif"));
			
			toolBarManager.add(selectConfigurationAction);
			
			// Forces the toolbar to create items for the actions added above.
			toolBarManager.update(true);
						
			Composite exclude_optionsComposite = new Composite (this,SWT.NONE);
			GridLayout exclude_optionsLayout = new GridLayout(1, true);
			exclude_optionsLayout.marginHeight = 0;
			exclude_optionsLayout.marginWidth = 0;
			exclude_optionsComposite.setLayout(exclude_optionsLayout);
			GridData exclude_optionsData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
			exclude_optionsComposite.setLayoutData(exclude_optionsData);
			
			Composite excludeComposite = new Composite (exclude_optionsComposite,SWT.NONE);
			GridLayout excludeLayout = new GridLayout(1, true);
			excludeLayout.marginHeight = 0;
			excludeLayout.marginWidth = 0;
			excludeComposite.setLayout(excludeLayout);
			GridData excludeData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
			excludeComposite.setLayoutData(excludeData);
			
			
			Label excludeLabel = new Label (excludeComposite, SWT.NONE);
			excludeLabel.setText(Messages.SelectDojoModulesCompositeFactory_9);
			
			createExclusionCheckBoxes(excludeComposite);
			
			Label separator = new Label(exclude_optionsComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		    separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		    
		    Composite folderStructureComposite = new Composite (exclude_optionsComposite,SWT.NONE);
			GridLayout folderStructureLayout = new GridLayout(1, true);
			folderStructureLayout.marginHeight = 0;
			folderStructureLayout.marginWidth = 0;
			folderStructureComposite.setLayout(folderStructureLayout);
			GridData folderStructureData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
			folderStructureComposite.setLayoutData(folderStructureData);

			Label folderStructureTitleLabel = new Label (folderStructureComposite, SWT.NONE);
			folderStructureTitleLabel.setText(Messages.SelectDojoModulesCompositeFactory_8);
			
			completeStructureRadio = new Button (folderStructureComposite,SWT.RADIO);
			completeStructureRadio.setText(Messages.SelectDojoModulesCompositeFactory_6);
			
			// Both radios change the structure properties only when the source has a single root;
			// the refresh reruns the label provider so the folder icon follows the choice.
			completeStructureRadio.addSelectionListener(new SelectionAdapter () {
				public void widgetSelected(SelectionEvent e) {
					if (getDataModel().getBooleanProperty(
							"ProjectSetupProperties.dojo.single.root")) {
						getDataModel().setBooleanProperty(
								"ProjectSetupProperties.dojo.selected.structure", false);
						getDataModel().setBooleanProperty(
								"ProjectSetupProperties.dojo.complete.structure", true);
						treeViewer.refresh();
					}
				}
			});
			
			selectedFoldersRadio = new Button (folderStructureComposite,SWT.RADIO);
			selectedFoldersRadio.setText(Messages.SelectDojoModulesCompositeFactory_7);
			
			selectedFoldersRadio.addSelectionListener(new SelectionAdapter () {
				public void widgetSelected(SelectionEvent e) {					
					if (getDataModel().getBooleanProperty(
							"ProjectSetupProperties.dojo.single.root")) {
						getDataModel().setBooleanProperty(
								"ProjectSetupProperties.dojo.selected.structure", true);
						getDataModel().setBooleanProperty(
								"ProjectSetupProperties.dojo.complete.structure", false);
						treeViewer.refresh();
					}
				}
			});
			// With no earlier selection, or one without minimum_required, defaults are applied;
			// otherwise the earlier selection is restored from the data model.
			@SuppressWarnings("unchecked")
			Map<String, Object> dataFromModel = (Map<String, Object>) getDataModel().getProperty("ProjectSetupProperties.dojo.modules.installed");
			if(dataFromModel == null || dataFromModel.get("minimum_required") == null) {				
				synchExclusionButtons();						
				updateExclusionList();						
				// The exclusion list and filter here are built from the boxes as they stand before
				// checkDefaultExclusions sets their default selection.
				treeViewer.setFilters(new ViewerFilter[] {new ExcludeElementsFilter()});				
				checkDefaultExclusions();
				checkAll();
			} else {
				restoreDataFromModel (dataFromModel);
			}			
		}
		
		/**
		 * Creates a Checkbox for each existing exclusion group
		 * @param excludeComposite
		 */
		private void createExclusionCheckBoxes(Composite excludeComposite){
			// One box per group found now; later root changes never create or remove boxes, they
			// only enable, disable or select these.
			setExclusionGroups();
			if (exclusionGroups != null) {
				for (DojoExclusionGroup group: exclusionGroups.values()) {
					Button exclusionCheckBox = new Button (excludeComposite, SWT.CHECK);
					exclusionCheckBox.setText(getLabelFromRegistry(group.getLabelID()));
					exclusionCheckBox.addSelectionListener(new ExcludeButtonAdapter ());				
					exclusionCheckBoxes.put(group.getLabelID(),exclusionCheckBox);
				}
			}
		}
		
		private Button getCompleteStructureRadio () {
			return completeStructureRadio;
		}
		
		private Button getSelectedFoldersRadio () {
			return selectedFoldersRadio;
		}
		
		@SuppressWarnings("unchecked")
		private void restoreDataFromModel (Map <String, Object> selectionData) {
			// Order: take the stored exclusion map, enable or disable boxes, restore enabled ones,
			// rebuild the list and filter, then re-check stored paths.
			exclusionStateStore = (Map<String, Boolean>) selectionData.get("dojo_exclusion");
			synchExclusionButtons();
			if (exclusionStateStore != null) {
				for (DojoExclusionGroup exclusionGroup : exclusionGroups.values()) {
					if (exclusionCheckBoxes.get(exclusionGroup.getLabelID()).isEnabled()) { // if they are enabled
						Boolean checked = exclusionStateStore.get(exclusionGroup.getLabelID());
						if (checked != null) {
							exclusionCheckBoxes.get(exclusionGroup.getLabelID()).setSelection(checked);
						}
						
					}
				}				
			}
			/* update exclusion list */
			updateExclusionList();
			demosNTestsFlag = getDataModel().getBooleanProperty("ProjectSetupProperties.dojo.includes.tests");
			/* update tree viewer filters based on exclusion list  and refresh tree */
			treeViewer.setFilters(new ViewerFilter[] {new ExcludeElementsFilter()});
			// The stored paths are resolved against the current root, so elements that no longer
			// exist are skipped.
			checkedStateStore = new HashSet();
			/* rebuild selection based on previous state data */			 
			Set <String> selectedElements = (Set<String>) selectionData.get("selection");
			if (selectedElements != null) {
				
				for (Iterator iter = selectedElements.iterator(); iter.hasNext();) {					
					Object element = (Object) iter.next();		
					String selection = (String) element;
					IPath path = new Path(selection);
					// Folder selections hold absolute paths and are cut to the part below the
					// root, as in restorePreviousState.
					if (structureProvider instanceof FileSystemStructureProvider) {
						IPath rootPath = new Path (root.getPath());
						IPath selectionPath = new Path(selection);
						path = selectionPath.removeFirstSegments(rootPath.segmentCount());
					}
					Object newSelection = retrieveElement(path, root.getChildrenElements(structureProvider).getChildren());
					if (newSelection != null) {
						checkedStateStore.add(newSelection);
						treeViewer.setChecked(newSelection, true);
					}
				}
				// Each unchecked top-level folder becomes gray-checked when any child is missing
				// from the store or grayed; e.g. dojox with dojox/a checked and dojox/b unchecked
				// is gray-checked, and so is a folder with no checked child.
				for (Object topElement : root.getChildrenElements(structureProvider).getChildren()) {
					if (((DojoElement )topElement).isDirectory()
							&& treeViewer.getChecked(topElement)) {
						continue; // no need to check children
					}
					if (((DojoElement) topElement).isDirectory() && !treeViewer.getChecked(topElement)) {
						Object children[] = treeViewerContentProvider.getChildren(topElement);
						for (int i=0; i<children.length; i++) {
							if (!checkedStateStore.contains(children[i])) {
								treeViewer.setGrayChecked(topElement, true);
								break;
							}
							if (treeViewer.getGrayed(children[i])) {
								treeViewer.setGrayChecked(topElement, true);
								break;
							}
						}
					}
				}
			}
		}
		/**
		 * Clears everything, then checks each element of the chosen configuration through
		 * treeItemChecked so ancestors are updated; the menu handler calls transferSelection
		 * afterwards.
		 */
		private void applyConfiguration (Object selection) {			
			unCheckAll();
			DojoConfiguration selectedConfiguration = (DojoConfiguration) selection;
			if (selectedConfiguration != null) {
				List<DojoElement> dojoElements = selectedConfiguration.getDojoElements();
				if (dojoElements != null && dojoElements.size()>0) {
					for (DojoElement element : dojoElements) {
						treeItemChecked(element, true);					
					}
				}
			}
		}
		
		/**
		 * Checks each first-level child and, through setTreeChecked, its expanded descendants;
		 * unexpanded subtrees get checked children later when expandTreeElement copies their
		 * parent's state.
		 */
		private void checkAll() {
			unCheckAll();
			final DojoElement rootElement[] = new DojoElement[] {root};
			BusyIndicator.showWhile(treeViewer.getControl().getDisplay(), new Runnable() {
				public void run() {
					if (rootElement[0] != null) {
						Object[] elements = rootElement[0].getChildrenElements().getChildren();
						for (Object element : elements) {
							setTreeChecked(element, true);							
						}					
					}
				}
			});
		}
		
		/**
		 * Empties both the logical store and the viewer's check marks.
		 */
		private void unCheckAll() {
			checkedStateStore = new HashSet();
			treeViewer.setCheckedElements(new Object[] {});
		}
		
		/**
		 * A null root leaves the previous configurations in place.
		 */
		public void setDojoConfigurations(final DojoElement rootElement) {
			if (rootElement == null) {
				return;
			}
			// Configurations are gathered inside the Runnable into this ten-slot array, then
			// copied into the list with empty slots skipped.
			final DojoConfiguration[] dojoConfigurations = new DojoConfiguration[10];
			BusyIndicator.showWhile(getParent().getDisplay(), new Runnable() {
				public void run() {
					List <DojoConfiguration> configurationSet = DojoConfigurationManager.getAvailableConfigurations(rootElement, structureProvider);
					if (configurationSet != null && configurationSet.size() > 0) {
						int j = 0;
						for (Iterator<DojoConfiguration> iterator = configurationSet
								.iterator(); iterator.hasNext();) {
							dojoConfigurations[j] = (DojoConfiguration) iterator
									.next();
							j++;
						}
					}
				}
			});
			configurations = new ArrayList<DojoConfiguration>();
			for (int i=0; i<10; i++) {
				if (dojoConfigurations[i] != null) {
					configurations.add(dojoConfigurations[i]);
				}				
			}
			if (configurations.size()>0){
				// Ascending sort order; e.g. configurations with sort orders 3 and 1 end up as 1,
				// 3.
				Collections.sort(configurations, new Comparator<DojoConfiguration>(){
					public int compare(DojoConfiguration object1,
							DojoConfiguration object2) {
						return new Integer (object1.getSortOrder()).compareTo(new Integer (object2.getSortOrder()));
					}});
			}
		}
		public CheckboxTreeViewer getTreeViewer() {
			return treeViewer;
		}

		private final class TreeViewerContentProvider extends
				WorkbenchContentProvider {
			/**
			 * Only directories have children, listed through the current structureProvider; files
			 * and other objects get an empty array.
			 */
			public Object[] getChildren(Object arg0) {
				if ((arg0 instanceof DojoElement)
						&& ((DojoElement) arg0).isDirectory()) {
					DojoElement element = (DojoElement) arg0;
					AdaptableList l = element
							.getChildrenElements(structureProvider);
					return l.getChildren(element);
				}
				return new Object[0];
			}

			/**
			 * An unpopulated directory reports children without reading them, so the expand arrow
			 * shows before the provider is queried.
			 */
			public boolean hasChildren(Object arg0) {
				if ((arg0 instanceof DojoElement)
						&& ((DojoElement) arg0).isDirectory()) {
					DojoElement element = (DojoElement) arg0;
					if (!element.isPopulated()) {
						return true;
					}
					else {
						if (getChildren(element).length>0) {
							return true;
						} else {
							return false;
						}
					}
				}
				return false;
			}
		}
				
		private final class TreeViewerListener implements ITreeViewerListener,
				ICheckStateListener {

			/**
			 * Direct children leave the visible set on collapse, so while hidden their check
			 * changes go only to checkedStateStore.
			 */
			public void treeCollapsed(TreeExpansionEvent arg0) {
				for (Object o : treeViewerContentProvider
						.getChildren(arg0.getElement())) {
					visibleTreeNodes.remove(o);
				}
			}

			public void treeExpanded(TreeExpansionEvent arg0) {
				expandTreeElement(arg0.getElement());
			}

			/**
			 * The element's new state and its effect on ancestors are applied first, then the data
			 * model is updated.
			 */
			public void checkStateChanged(final CheckStateChangedEvent event) {
				BusyIndicator.showWhile(treeViewer.getControl().getDisplay(),
						new Runnable() {
							public void run() {
								
								treeItemChecked(event.getElement(), event.getChecked());
								transferSelection ();
							}
						});
			
			}
		}

		/**
		 * On first expansion of a checked item each child is made visible, checked, ungrayed and
		 * stored, passing the parent's check into newly loaded children; later expansions sync
		 * children from the store.
		 */
		private void expandTreeElement(final Object item) {
			BusyIndicator.showWhile(treeViewer.getControl().getDisplay(),
					new Runnable() {
						public void run() {
							if (expandedTreeNodes.contains(item)) {
								checkNewTreeElements(treeViewerContentProvider
										.getChildren(item));
							} else {
								expandedTreeNodes.add(item);
								if (checkedStateStore.contains(item)) {
									for (Object child : treeViewerContentProvider.getChildren(item)) {
										visibleTreeNodes.add(child);
										treeViewer.setChecked(child, true);
										treeViewer.setGrayed(child, false);
										checkedStateStore.add(child);
									}
								}
							}
						}
					});
		}
		
		/**
		 * Sets the element and its expanded descendants, then walks up: checking ancestors on
		 * check, unchecking ancestors left with no checked child on uncheck, and recomputing gray
		 * marks on all ancestors.
		 */
		private void treeItemChecked(Object element, boolean state) {
			setTreeChecked(element, state);
			Object parent = treeViewerContentProvider.getParent(element);

			// No parent, or the workspace root, means the element is top level and there are no
			// ancestors to update.
			if (parent == null || parent instanceof IWorkspaceRoot) {
				return;
			}
			if (state) {
				checkParents(parent);
			} else {
				unCheckParents(parent);
			}
			grayParents(parent);
		}
		
		/**
		 * Example: checking expanded dijit with children form and layout stores all three and, if
		 * visible, checks them in the viewer; an unexpanded form's own children are not touched.
		 */
		private void  setTreeChecked(Object element, boolean state) {	
			if (visibleTreeNodes.contains(element)) {
				treeViewer.setChecked(element, state);	
				treeViewer.setGrayed(element, false);
				
			}
			if (state) {
				checkedStateStore.add(element);
			} else {
				checkedStateStore.remove(element);
			}
			if (expandedTreeNodes.contains(element)) {
				Object[] children = treeViewerContentProvider.getChildren(element);
				for (int i=0; i<children.length; i++) {
					setTreeChecked(children[i], state);
				}
			}
		}
		
		/**
		 * Stops at the root, recognised as the element named like the first tree item's parent and
		 * having a distribution ID; each ancestor is expanded so its children get synced.
		 */
		private void checkParents(Object element) {
			if (((DojoElement) element).getName().equals(((DojoElement) treeViewer.getTree().getItems()[0]
			                                                                           .getData())
			                                                                           .getParent().getName())
				&& ((DojoElement) element).getDistributionID() != null) {
				return;
			}
			expandTreeElement(element);
			// An ancestor already in the store means the rest of the chain was checked earlier, so
			// the walk ends.
			if (checkedStateStore.contains(element)) {
				return;
			}
			checkedStateStore.add(element);
			treeViewer.setChecked(element, true);
			Object parent = treeViewerContentProvider.getParent(element);
			if (parent != null) {
				checkParents(parent);
			}
			
		}
		
		/**
		 * Walks to the root, unchecking each ancestor only when none of its children remains in
		 * the store.
		 */
		private void unCheckParents(Object element) {
			if (((DojoElement) element).getName().equals(((DojoElement) treeViewer.getTree().getItems()[0]
			                                                                           .getData())
			                                                                           .getParent().getName())
				&& ((DojoElement) element).getDistributionID() != null) {
				return;
			}
			if (shouldUnchecked(element)) {
				checkedStateStore.remove(element);
				treeViewer.setChecked(element, false);
			}
			Object parent = treeViewerContentProvider.getParent(element);
			if (parent != null) {
				unCheckParents(parent);
			}
		}
		
		private boolean shouldUnchecked (Object element) {
			Object[] children = treeViewerContentProvider.getChildren(element);
			for (int i=0; i<children.length; i++) {
				if (checkedStateStore.contains(children[i])) {
					return false;
				}
			}
			return true;
		}
		
		/**
		 * Only expanded elements can be gray: true when some child is not stored or is itself
		 * gray.
		 */
		private boolean shouldBeGrayed (Object element) {
			if (expandedTreeNodes.contains(element)) {
				Object[] children = treeViewerContentProvider.getChildren(element);
				for (int i=0; i<children.length; i++) {
					if (!checkedStateStore.contains(children[i])) {
						return true;
					} else if (treeViewer.getGrayed(children[i])) {
						return true;
					}
				}	
				return false;
			}
			return false;
		}
		
		/**
		 * Gray marks are recomputed bottom-up so each ancestor sees its child's updated gray
		 * state.
		 */
		private void grayParents (Object element) {
			if (((DojoElement) element).getName().equals(((DojoElement) treeViewer.getTree().getItems()[0]
			                                                                           .getData())
			                                                                           .getParent().getName())
				&& ((DojoElement) element).getDistributionID() != null) {
				return;
			}
			boolean shouldBeGray = shouldBeGrayed(element);			
			treeViewer.setGrayed(element, shouldBeGray);
			Object parent = treeViewerContentProvider.getParent(element);
			if (parent != null) {
				grayParents(parent);
			}
			
		}

		/**
		 * Newly shown children become visible and take their check mark from the store and their
		 * gray mark from their own expanded children.
		 */
		private void checkNewTreeElements(Object[] elements) {
			for (int i = 0; i < elements.length; i++) {
				Object currentElement = elements[i];
				boolean checked = checkedStateStore.contains(currentElement);
				visibleTreeNodes.add(currentElement);
				treeViewer.setChecked(currentElement, checked);
				treeViewer.setGrayed(currentElement, shouldBeGrayed(currentElement));
			}
		}
	}

	/**
	 * Drop-down action listing the available Dojo configurations.
	 */
	final private class SelectConfigurationAction extends Action implements IMenuCreator {
		/**
		 * A new menu is built on each getMenu call so it lists the configurations of the current
		 * root.
		 */
		Menu menu = null;

		public SelectConfigurationAction(String text, ImageDescriptor image) {
			// Drop-down style with this object as its own menu creator, so the toolbar shows the
			// configuration list.
			super(text, IAction.AS_DROP_DOWN_MENU);
			setImageDescriptor(image);
			setMenuCreator(this);
		}

		public void dispose() {
		}

		public Menu getMenu(Control parent) {
			return createMenu(parent);
		}
		
		private Menu createMenu(Control parent) {
			menu = new Menu(parent);
			if (configurations !=null) {
				for (DojoConfiguration config : configurations) {
					MenuItem presetItem= new MenuItem(menu, SWT.PUSH);					
					presetItem.setText(config.getLabel());
					presetItem.setData(config);
					presetItem.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent evt) {
							MenuItem itemSelected = (MenuItem) evt.widget;
							if (dojoElementsSelectionPanel != null) {
								dojoElementsSelectionPanel.applyConfiguration(itemSelected.getData());	
							}
							transferSelection();
						}
					});
				}
			}
			return menu;
		}

		/**
		 * Only the toolbar drop-down form is offered; there is no submenu form.
		 */
		public Menu getMenu(Menu parent) {
			return null;
		}
	}
	
	private class ExcludeElementsFilter extends ViewerFilter {

		public boolean select(Viewer viewer, Object parentElement,
				Object element) {
			// Hides elements of exclusionList; hiding alone does not remove them from
			// checkedStateStore.
			if (!exclusionList.contains(element)) {
				return true;
			} else {

				return false;
			}
		}
	}
	
	/**
	 * Handles a click on an exclusion box: records its state, rebuilds the list and filter,
	 * removes or re-checks the group's elements, updates the tests flag and transfers the
	 * selection.
	 */
	private class ExcludeButtonAdapter extends SelectionAdapter {
		public void widgetSelected(final SelectionEvent e) {
			BusyIndicator.showWhile(treeViewer.getControl().getDisplay(), new Runnable() {
				public void run() {
					Button exclusionButton = (Button) e.getSource();
					String exclusionGroupID = null;
					boolean isChecked = exclusionButton.getSelection();
					// The group ID is found by matching the clicked button against the registered
					// boxes.
					for (String id : exclusionCheckBoxes.keySet()) {
						if (exclusionButton.equals(exclusionCheckBoxes
								.get(id))) {
							exclusionGroupID = id;						
						}
					}
					
					if (exclusionGroupID != null) {					
						exclusionStateStore.put(exclusionGroupID,
								new Boolean(isChecked));
						
						updateExclusionList();						
						treeViewer.setFilters(new ViewerFilter[] {new ExcludeElementsFilter()});
						
						// Checked means the group's components and their stored descendants leave
						// checkedStateStore.
						if (isChecked) { // remove the excluded elements from the selection
							
							List<DojoElement> toBeExcludedList = exclusionGroups
									.get(exclusionGroupID)
									.getExcludedComponents();
							for (DojoElement excluded : toBeExcludedList) {
								removeElementsFromSelection(excluded);
							}
						} else { // reselect the previously selected elements
							
							List<DojoElement> toBeIncludedList = exclusionGroups
									.get(exclusionGroupID)
									.getExcludedComponents();
							if (toBeIncludedList != null) {
								
								for (DojoElement element : toBeIncludedList) {
									// Only visible components are re-checked: those directly under
									// the root always, others only when their parent is checked.
									if (visibleTreeNodes.contains(element)) {
									DojoElement parent = element.getParent();
									if (parent.getName().equals(
											((DojoElement) treeViewer
													.getTree().getItems()[0]
													.getData()).getParent()
													.getName())
											&& parent.getDistributionID() != null) {
										dojoElementsSelectionPanel
												.setTreeChecked(element, true);
									} else {
										if (treeViewer.getChecked(parent)) {
											dojoElementsSelectionPanel
													.setTreeChecked(element,
															true);
										}
									}}
								}
								
							}
						}
						if (exclusionGroupID.equals(EXCLUDE_DNT_ID)) {
							// Example: for version 1.6.1 the comparison is negative and the flag
							// becomes the inverse of the box; for 1.7.0 or later the flag is left
							// as it is.
							if (root.getVersion().compareTo(new DojoVersion("1.7.0")) < 0) {
								demosNTestsFlag = !isChecked;
							}
						}
						transferSelection();
					}
				}
			});
		}
	}
	
	
	/**
	 * Recurses only below elements that were in the store; e.g. an unchecked folder's checked
	 * children are not visited and stay stored.
	 */
	private void removeElementsFromSelection (DojoElement excluded) {
		if (checkedStateStore.contains(excluded)) {
			checkedStateStore.remove(excluded);
						
			if (excluded.isDirectory()){
				Object children[] = excluded.getChildrenElements(structureProvider).getChildren();
				for (Object child : children) {
					removeElementsFromSelection ((DojoElement) child);
				}
			}
		}		
	}
		
	/**
	 * Maps each known exclusion label ID to its localized check box text.
	 */
	private void initializeLabelsRegistry (){
		exclude_labels = new HashMap <String, String> ();
		exclude_labels.put(EXCLUDE_ILOG_ID,Messages.Exclusion_Group_ILOG);
		exclude_labels.put(EXCLUDE_DNT_ID,Messages.Exclusion_Group_DemosNTests);
		exclude_labels.put(EXCLUDE_EXPROJ_ID,Messages.Exclusion_Group_ExpProjects);			
	}
	
	/**
	 * Returns null for label IDs not registered in initializeLabelsRegistry.
	 */
	private String getLabelFromRegistry (String LabelID) {
		return exclude_labels.get(LabelID);
	}

}
