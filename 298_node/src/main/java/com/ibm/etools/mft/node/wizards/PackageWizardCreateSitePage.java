/*
 * Builds a wizard page where the user checks UDN projects and then chooses which of their required
 * plug-ins to include. The constructor stores the caller's preselected projects and the project
 * reference map from PackageWizardUtil.buildUDNReferenceGraph. createControl builds two checkbox
 * trees: the project tree lists the map's keys, and the plug-in tree has one root whose children
 * are the sorted union of plug-ins required by the checked projects. Each check change in the
 * project tree can check referenced projects, then resets the plug-in tree's input and the page
 * completion. getData reads both trees, splitting plug-in IDs by check state into included and
 * referenced sets.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.node.NodeToolingStrings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

public class PackageWizardCreateSitePage extends WizardPage {
	
	class BundleComparitor implements Comparator<Bundle>{

		public int compare(Bundle b1, Bundle b2) {

			return b1.getSymbolicName().compareTo(b2.getSymbolicName());
		}

	}
	
	/**
	 * Result returned by getData; includedPlugins and referencedPlugins split the plug-in tree's
	 * children by check state, so together they hold every listed plug-in exactly once.
	 */
	public class CreateSiteData {
		public Set<IProject> includedUDNProjects;
		public Set<String> includedPlugins;
		public Set<String> referencedPlugins;
	}
	
	/**
	 * Orders the project tree alphabetically by project name.
	 */
	class ProjectComparitor implements Comparator<IProject>{

		public int compare(IProject p1, IProject p2) {

			return p1.getName().compareTo(p2.getName());
		}
		
	}
	
	class RequiredPluginContentProvider implements ITreeContentProvider {
		
		private Set<IProject> selectedProjects;
		
		/**
		 * The copy matters because inputChanged clears this set before adding the new input;
		 * sharing the caller's set would empty it first and leave nothing to add.
		 */
		RequiredPluginContentProvider(Set<IProject> projects) {
			selectedProjects = new HashSet<IProject>(projects);
		}

		/**
		 * Recomputed on each call, but getRequiredPlugins reuses cached per-project results. Only
		 * the root has children; the plug-in ID strings are leaves.
		 */
		public Object[] getChildren(Object parentElement) {
			if ( parentElement instanceof RequiredPluginRoot ) {
				Set<String> plugins = getRequiredPlugins(selectedProjects);
				List<String> pluginList = new ArrayList<String>(plugins);
				Collections.sort(pluginList);
				return pluginList.toArray();
			}
			return null;
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			if ( element instanceof RequiredPluginRoot ) return true;
			return false;
		}

		public Object[] getElements(Object inputElement) {
			return new Object[]{new RequiredPluginRoot()};
		}

		public void dispose() {
			
		}

		/**
		 * Accepts an Object[] (the project viewer's checked elements) or a Set of projects. Any
		 * other input, such as the empty string createViewer sets, leaves the set empty, and
		 * non-project array entries are skipped.
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			selectedProjects.clear();
			if ( newInput instanceof Object[] ) {
				Object elements[] = (Object [])newInput;
				
				for ( int i = 0; i < elements.length; i++ ) {
					if ( elements[i] instanceof IProject )
						selectedProjects.add((IProject)elements[i]);
				}
			} else if ( newInput instanceof Set ) {
				selectedProjects.addAll((Set<IProject>)newInput);
			}
		}		
	}
	
	/**
	 * Plug-in IDs reach this provider as Strings, so they fall through to the default label, which
	 * uses toString.
	 */
	class RequiredPluginLabelProvider extends LabelProvider {
		
		public String getText(Object element) {
			if ( element instanceof Bundle ) {
				return ((Bundle)element).getSymbolicName();
			}
			return super.getText(element);
			
		}	
	}
	
	/**
	 * The default label provider shows this root through toString.
	 */
	class RequiredPluginRoot {
		public String toString() {
			return NodeToolingStrings.Package_CreateUpdate_RequiredPlugins;
		}
	}
	
	class UDNProjectContentProvider implements ITreeContentProvider {

		public Object[] getChildren(Object parentElement) {
			return null;
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			return false;
		}

		/**
		 * Ignores the input and lists every key of the reference map, sorted by name, as a flat
		 * list.
		 */
		public Object[] getElements(Object inputElement) {
			
			Set<IProject> udnProjects = referencer2referenced.keySet();
			List<IProject> projectList = new ArrayList<IProject>(udnProjects);
			Collections.sort(projectList,new ProjectComparitor());
			return projectList.toArray();
		}

		public void dispose() {
			
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			
		}
	
	}
	
	
	class UDNProjectLabelProvider extends LabelProvider{
		/**
		 * The map's keys are the only elements, so referenced is never null. For example, project
		 * A referencing B and C shows as "A [<References> B , C ]", in set iteration order; with
		 * no references only the name is shown.
		 */
		public String getText(Object element) {
			if ( element instanceof IProject ) {
				StringBuffer composite = new StringBuffer(((IProject)element).getName());
				Set<IProject> referenced = referencer2referenced.get(element);
				switch (referenced.size() ) {
				case 0:
					break;
				case 1:
					
					composite.append(" [");//$NON-NLS-1$
					composite.append(NodeToolingStrings.Package_CreateUpdate_References);
					composite.append(" ");//$NON-NLS-1$
					composite.append(((IProject)referenced.iterator().next()).getName());
					composite.append(" ]");//$NON-NLS-1$
					
					break;
				default:
					composite.append(" [");//$NON-NLS-1$
					composite.append(NodeToolingStrings.Package_CreateUpdate_References);
					composite.append(" ");//$NON-NLS-1$
					
					Iterator<IProject> iProjects = referenced.iterator();
					composite.append(((IProject)iProjects.next()).getName());
					
					while ( iProjects.hasNext() ) {
						composite.append(" , ");//$NON-NLS-1$
						composite.append(((IProject)iProjects.next()).getName());
					}
					composite.append(" ]");//$NON-NLS-1$
				}
				
				return composite.toString();
			}else {
				return super.getText(element);
			}
		}
	}
	
	
	//the selected UDN projects
	private Set<IProject> selectedUDNProjs;
	
	//references
	private Map<IProject, Set<IProject>> referencer2referenced;

	private CheckboxTreeViewer projectViewer;
	
	private CheckboxTreeViewer pluginViewer;
	
	/**
	 * Cache of required plug-in IDs per project, filled by getRequiredPlugins. Failed lookups are
	 * not stored, so they are retried on the next call.
	 */
	private Map<IProject, Set<String>> project2requiredPlugins;
	
	/**
	 * selectedProjs is held rather than copied, and createControl may replace its contents with
	 * the expanded selection, so the caller's set changes too.
	 */
	PackageWizardCreateSitePage(String pageName, Set<IProject> selectedProjs) {
		super(pageName);
		this.selectedUDNProjs = selectedProjs;
		project2requiredPlugins = new HashMap<IProject, Set<String>>();
		setTitle(NodeToolingStrings.Package_CreateUpdate_Title);
		setDescription(NodeToolingStrings.Package_CreateUpdate_Description);
		
		referencer2referenced = PackageWizardUtil.buildUDNReferenceGraph();
	}

	public void createControl(Composite parent) {
		Composite rootPanel = new Composite(parent, SWT.NONE);
		
		GridLayout gl = new GridLayout();
		rootPanel.setLayout(gl);
		rootPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label udnLabel = new Label(rootPanel, SWT.WRAP);
		GridData gd = new GridData();
		gd.widthHint = PackageWizardDialog.PageFullWidthHint;
		udnLabel.setLayoutData(gd);
		udnLabel.setText(NodeToolingStrings.Package_CreateUpdate_SelectProjects);
		
		
		Button checkReferencedButton;
		// The auto-check option is offered only when some project references another; otherwise
		// the button is null and the listener never auto-checks.
		if ( hasUDNProjectReference() ) {
			checkReferencedButton = new Button(rootPanel,SWT.CHECK);
			checkReferencedButton.setText(NodeToolingStrings.Package_CreateUpdate_CheckReferenced);
			checkReferencedButton.setSelection(true);
		} else {
			checkReferencedButton = null;
		}
		

		projectViewer = createViewer(rootPanel, new UDNProjectContentProvider(), new UDNProjectLabelProvider());
		projectViewer.addCheckStateListener(new ICheckStateListener(){

			public void checkStateChanged(CheckStateChangedEvent e) {
				
				// When any reference exists, the map holds each project's transitive closure, so
				// one pass over the checked projects also checks indirect references.
				if ( checkReferencedButton != null && checkReferencedButton.getSelection() ) {
					checkReferencedProjects(projectViewer.getCheckedElements());
				}
				
				// With nothing checked the page becomes incomplete, and the plug-in tree keeps its
				// last input.
				if ( projectViewer.getCheckedElements().length > 0 ) {
					pluginViewer.setInput(projectViewer.getCheckedElements());
					setDescription(NodeToolingStrings.Package_CreateUpdate_Description);
					setPageComplete(true);
				} else {
					setDescription(NodeToolingStrings.Package_CreateUpdate_MustSelectAtLeastOne);
					setPageComplete(false);
				}
			
			}
			
		});
		
		 
		// An alias, not a copy: clearing selectedUDNProjs below also changes the set later given
		// to the plug-in tree.
		Set<IProject> checkedSet = selectedUDNProjs;
		TreeItem items[] = projectViewer.getTree().getItems();
		
		// Only preselected projects that are keys in the reference map have items, so any others
		// are ignored.
		for ( int i = 0; i < items.length; i++ ) {
			if ( checkedSet.contains(items[i].getData()) ) {
				projectViewer.setChecked(items[i].getData(), true);
			}
		}
		
		// Expands the initial selection with referenced projects and writes it back, so the
		// plug-in tree starts from the same projects the project tree shows checked.
		if ( checkReferencedButton != null && checkReferencedButton.getSelection() )  {
			checkReferencedProjects(projectViewer.getCheckedElements());
			selectedUDNProjs.clear();
			selectedUDNProjs.addAll(getIncludedUDNProjects());
		}
		
			
		//spacer
		new Label(rootPanel, SWT.NONE);
		
		Label pluginLabel = new Label(rootPanel, SWT.WRAP);
		gd = new GridData();
		gd.widthHint = PackageWizardDialog.PageFullWidthHint;
		pluginLabel.setLayoutData(gd);
		pluginLabel.setText(NodeToolingStrings.Package_CreateUpdate_SelectPlugins);
		
		pluginViewer = createViewer(rootPanel, new RequiredPluginContentProvider(checkedSet), new RequiredPluginLabelProvider());
		pluginViewer.addCheckStateListener(new ICheckStateListener() {

			// Checking the root checks or unchecks every plug-in. Checking a single plug-in does
			// not change the root's state.
			public void checkStateChanged(CheckStateChangedEvent event) {
				if ( event.getElement() instanceof RequiredPluginRoot )
					pluginViewer.setSubtreeChecked(event.getElement(), event.getChecked());		
			}

		});
		pluginViewer.setInput(checkedSet);
		
		//spacer
		new Label(rootPanel, SWT.NONE);
		
		setControl(rootPanel);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(rootPanel,
				"com.ibm.etools.mft.node.PackageCreateUpdate"); //$NON-NLS-1$
	}
	
	/**
	 * True as soon as one project references at least one other UDN project.
	 */
	private boolean hasUDNProjectReference() {
		boolean result = false;
		Collection<Set<IProject>> values = referencer2referenced.values();
		
		for ( Iterator<Set<IProject>> it = values.iterator(); it.hasNext(); ) {
			Set<IProject> set = it.next();
			if ( !set.isEmpty() ) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Every element passed here comes from the map's keys, so get never returns null.
	 */
	private void checkReferencedProjects(Object[] projects) {
		for ( int i = 0; i < projects.length; i++ ) {
			Set<IProject> reffered = referencer2referenced.get((IProject)projects[i]);
			
			for ( Iterator<IProject> it = reffered.iterator(); it.hasNext(); ) {
				projectViewer.setChecked(it.next(),true);
			}
		}	
	}
	
	
	/**
	 * Builds the union of each project's plug-ins. A project whose lookup throws, for example
	 * because a plug-in is missing from the target platform, adds nothing and is not cached.
	 */
	private Set<String>  getRequiredPlugins(Set<IProject> projects) {
		
		Set<String> allPlugins = new HashSet<String>();
		
		Iterator<IProject> it = projects.iterator();
		
		while ( it.hasNext() ) {
			IProject proj = it.next();
			
			Set<String> list = null;
			if (project2requiredPlugins.containsKey(proj)){
				allPlugins.addAll(project2requiredPlugins.get(proj));
			} else {
				try {
					list = PackageWizardUtil.getRequiredPlugins(proj,false);
				}catch(Exception e){
					continue; // skip the project with failure
				}
				
				project2requiredPlugins.put(proj,list);
				
				 //collect all plugins
				allPlugins.addAll(list);
			}
		}
		return allPlugins;
	}
		
	Set<IProject> getIncludedUDNProjects() {
		Object selected[] = projectViewer.getCheckedElements();	
		Set<IProject> includedUDNProjects = new HashSet<IProject>(selected.length);
			
		for ( int i = 0; i < selected.length; i++ ) {
			if ( selected[i] instanceof IProject )
				includedUDNProjects.add((IProject)selected[i]);
		}	
		return includedUDNProjects;
	}
	
	//return plugin list
	Set<String> getIncludedPlugins() {
		// getElements always yields one root, and auto-expansion has created its child items, so
		// index 0 exists and holds the plug-ins.
		TreeItem rootItem[] = pluginViewer.getTree().getItems();
	
		TreeItem []items = rootItem[0].getItems();
		Set<String > all = new HashSet<String>(items.length);
		
		for ( int i = 0 ; i < items.length; i++ ) {
			if ( items[i].getChecked())
				all.add((String)items[i].getData());
		}
		return all;
	}
	
	// return referenced plugin list
	Set<String> getReferencedPlugins() {
		// Complement of getIncludedPlugins over the same child items.
		TreeItem rootItem[] = pluginViewer.getTree().getItems();
		
		TreeItem []items = rootItem[0].getItems();
		Set<String > all = new HashSet<String>(items.length);
				
		for ( int i = 0 ; i < items.length; i++ ) {
			if ( !items[i].getChecked())
				all.add((String)items[i].getData());
		}
		return all;
	}
	
	/**
	 * Reads live widget state, so it must be called while the page's controls exist.
	 */
	public CreateSiteData getData() {
		CreateSiteData data = new CreateSiteData();
		
		data.includedPlugins = getIncludedPlugins();
		data.includedUDNProjects = getIncludedUDNProjects();
		data.referencedPlugins = getReferencedPlugins();
		
		return data;
	}
	
	
	private CheckboxTreeViewer createViewer (Composite p, ITreeContentProvider ctp, ILabelProvider lp )
	{
		CheckboxTreeViewer  viewer = new CheckboxTreeViewer(p,SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		viewer.setContentProvider(ctp);
		viewer.setLabelProvider(lp);
		// -1 expands all levels, so the plug-in root's child items exist for getIncludedPlugins.
		// The empty-string input gives each provider a first input before real data is set.
		viewer.setAutoExpandLevel(-1);
		viewer.setInput("");
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		Tree tree = viewer.getTree();
		tree.setLayoutData(gd);
		tree.setFont(p.getFont());
		
		return viewer;
	}
}
