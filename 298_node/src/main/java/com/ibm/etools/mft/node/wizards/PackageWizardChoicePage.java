/*
 * Builds the wizard page where the user chooses to package UDN projects either as an Eclipse
 * update site or by copying their plugin jars, and, for an update site, whether to create a new
 * one or reuse one from the workspace. createControl first calls populateSiteUDNMap, which scans
 * update-site projects and keeps in site2details only those whose features contain plugins from
 * UDN projects. That map feeds the combo viewer, its labels and the read-only detail fields. The
 * radio, checkbox, text and combo listeners share the chosen flags and recompute page completeness
 * and the description after each change. getData and getUDNProjects read that state back for the
 * wizard, so they need the controls to exist.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.uri.udn.UDNManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.bundle.BundlePluginModel;
import org.eclipse.pde.internal.core.bundle.WorkspaceBundleModel;
import org.eclipse.pde.internal.core.ifeature.IFeatureModel;
import org.eclipse.pde.internal.core.ifeature.IFeaturePlugin;
import org.eclipse.pde.internal.core.isite.ISiteFeature;
import org.eclipse.pde.internal.core.site.WorkspaceSiteModel;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * PackageWizard page that allows choosing between packaging as Eclipse update
 * site or copying the plugin jars.
 */

public class PackageWizardChoicePage extends WizardPage implements SelectionListener, ISelectionChangedListener, ModifyListener {

	/**
	 * True while the Eclipse update radio is selected. It starts true in createControl and is
	 * refreshed from the button in widgetSelected; isInstallByCopyPluginJar simply returns its
	 * negation.
	 */
	private boolean eclipseUpdateChosen;
	private Button choiceEclipseUdpate;
	private Button choiceCopyPluginJar;

	/**
	 * Mirrors choiceNewSite; false means the site chosen in siteViewer is reused instead of a new
	 * one being created.
	 */
	private boolean newSiteChosen;
	private Group updateGroup;
	private Button choiceNewSite;
	private Button choiceExistingSite;
	private Text udnPackage;
	private ComboViewer siteViewer;
	private Button setVersion;
	private Text versionNumber;
	private Button qualifyVersion;
	private Text siteName;
	private Text featureIds;
	private Text udnProjects;
	/**
	 * Used here only to build the default package name from the first element in the set's
	 * iteration order.
	 */
	private Set<IProject> selectedUDNProjs;
	/**
	 * Maps each update-site project to its UDN-related features and UDN plugin projects.
	 * populateSiteUDNMap adds an entry only when both collections are non-empty, so the detail
	 * getters can call next() and get(0) without checking.
	 */
	private Map<IProject, PackageDetails> site2details;

	/**
	 * Sorts by String.compareTo, which is case-sensitive, so a project named "Zeta" is listed
	 * before "alpha" in the combo.
	 */
	private class ProjectComparitor implements Comparator<IProject> {

		public int compare(IProject o1, IProject o2) {
			return o1.getName().compareTo(o2.getName());
		}
	}

	/**
	 * Value object returned by getData. In plugin-jar copy mode every field stays null, and
	 * getData never sets featureProject to anything but null.
	 */
	public class ChoiceData {
		public String packageName;
		public String featureId;
		public String featureVersion;

		public IProject featureProject;
		public IProject siteProject;
	}

	private class PackageDetails {
		List<FeatureDetails> features;
		Set<IProject> udnProjects;

		/**
		 * Stores new collections built from the arguments, so later changes to the caller's list
		 * or set do not alter these details.
		 */
		PackageDetails(List<FeatureDetails> feats, Set<IProject> projects) {
			this.features = new ArrayList<>(feats);
			this.udnProjects = new HashSet<>(projects);
		}

		/**
		 * Joins the feature infos with " , ", so two features give "a.b(1.0.0) , c.d(2.0.0)". The
		 * first next() is unconditional, so the list must not be empty.
		 */
		String getFeatures() {
			StringBuffer buff = new StringBuffer();
			Iterator<FeatureDetails> iter = features.iterator();
			buff.append(iter.next().getInfo());
			while (iter.hasNext()) {
				buff.append(" , ");
				buff.append(iter.next().getInfo());
			}
			return buff.toString();
		}

		/**
		 * Uses the same join over project names, and the order follows HashSet iteration, so it
		 * can differ between runs.
		 */
		String getUDNProjects() {
			StringBuffer buff = new StringBuffer();
			Iterator<IProject> iter = udnProjects.iterator();
			buff.append(iter.next().getName());
			while (iter.hasNext()) {
				buff.append(" , ");
				buff.append(iter.next().getName());
			}
			return buff.toString();
		}
	}

	private class FeatureDetails {
		String id;
		String name;
		String version;

		FeatureDetails(String id, String name, String version) {
			this.id = id;
			this.name = name;
			this.version = version;
		}

		/**
		 * Formats a feature as id(version), for example "com.x.feature(1.0.0)".
		 */
		String getInfo() {
			StringBuffer buff = new StringBuffer();
			buff.append(id);
			buff.append('(');
			buff.append(version);
			buff.append(')');
			return buff.toString();
		}
	}

	/**
	 * Labels each site in the combo by the label of its first feature instead of the project name.
	 * Anything not found in site2details falls back to the default LabelProvider text.
	 */
	private class SiteProjectLabelProvider extends LabelProvider {

		@Override
		public String getText(Object element) {
			if (element instanceof IProject) {
				if (site2details.containsKey(element)) {
					return site2details.get((IProject)element).features.get(0).name;
				}
				return super.getText(element);
			}
			return super.getText(element);
		}
	}

	/**
	 * Constructor
	 * 
	 * @param pageName
	 */
	PackageWizardChoicePage(String pageName, Set<IProject> selectedUDNProjs) {
		super(pageName);
		// The set is kept as given, without copying.
		this.selectedUDNProjs = selectedUDNProjs;
		setTitle(NodeToolingStrings.Package_Choice_Title);
		setDescription(NodeToolingStrings.Package_Choice_Description);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		// Controls are built in a fixed order. populateSiteUDNMap must run before the combo viewer
		// exists, and the defaults at the end must be set after all widgets are created.
		Composite top = new Composite(parent, SWT.NONE);
		top.setLayout(new GridLayout());
		top.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Create the 'update by Eclipse udpate' section
		choiceEclipseUdpate = new Button(top, SWT.RADIO);
		choiceEclipseUdpate.setText(NodeToolingStrings.Package_Choice_EclipseUpdate);
		choiceEclipseUdpate.addSelectionListener(this);

		Label desc = new Label(top, SWT.WRAP);
		GridData gd = new GridData();
		gd.widthHint = 600;
		gd.horizontalIndent = 20;
		desc.setLayoutData(gd);
		desc.setText(NodeToolingStrings.Package_Choice_EclipseUpdate_Description);

		// Create a group to enclose Eclipse update options
		updateGroup = new Group(top, SWT.NONE);
		updateGroup.setLayout(new GridLayout());
		GridData gdg = new GridData(GridData.FILL_HORIZONTAL);
		gdg.horizontalIndent = 20;
		updateGroup.setLayoutData(gdg);
		Composite updateComposite = new Composite(updateGroup, SWT.NONE);
		updateComposite.setLayout(new GridLayout());
		updateComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		choiceNewSite = new Button(updateComposite, SWT.RADIO);
		choiceNewSite.setText(NodeToolingStrings.Package_Choice_EclipseUpdate_NewPackage);
		choiceNewSite.addSelectionListener(this);

		Composite newSiteComposite = new Composite(updateComposite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		newSiteComposite.setLayout(layout);
		GridData gdc = new GridData(GridData.FILL_HORIZONTAL);
		gdc.horizontalIndent = 20;
		newSiteComposite.setLayoutData(gdc);

		Label label = new Label(newSiteComposite, SWT.NONE);
		label.setText(NodeToolingStrings.Package_Choice_EclipseUpdate_NewPackage);

		udnPackage = new Text(newSiteComposite, SWT.SINGLE | SWT.BORDER);
		// give a default name to the update site based on the first selected project
		String defaultPkgName = "package"; //$NON-NLS-1$
		// With no selected projects the name stays "package"; otherwise a first project named
		// "MyNodes" gives "MyNodes package".
		if (!selectedUDNProjs.isEmpty()) {
			IProject first = selectedUDNProjs.iterator().next();
			defaultPkgName = first.getName() + ' ' + defaultPkgName;
		}
		udnPackage.setText(defaultPkgName);
		udnPackage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		udnPackage.addModifyListener(this);

		choiceExistingSite = new Button(updateComposite, SWT.RADIO);
		choiceExistingSite.setText(NodeToolingStrings.Package_Choice_EclipseUpdate_ExistingPackage);
		choiceExistingSite.addSelectionListener(this);

		// Fills site2details here because the content provider, the label provider and the size
		// check below all read it.
		populateSiteUDNMap();
		Composite existingSiteComposite = new Composite(updateComposite, SWT.NONE);
		existingSiteComposite.setLayout(new GridLayout());
		GridData gdc2 = new GridData(GridData.FILL_HORIZONTAL);
		gdc2.horizontalIndent = 20;
		existingSiteComposite.setLayoutData(gdc2);

		siteViewer = new ComboViewer(existingSiteComposite, SWT.READ_ONLY);
		siteViewer.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The combo starts disabled because a new site is the default; widgetSelected enables it
		// once the existing-site radio is picked.
		siteViewer.getControl().setEnabled(false);
		siteViewer.setContentProvider(new ArrayContentProvider() {
			@Override
			public Object[] getElements(Object inputElement) {
				// The viewer input is only set; the elements are always the map's keys, sorted by
				// name.
				Set<IProject> siteProjects = site2details.keySet();
				List<IProject> projects = new ArrayList<>(siteProjects);
				Collections.sort(projects, new ProjectComparitor());
				return projects.toArray();
			}
		});
		siteViewer.setLabelProvider(new SiteProjectLabelProvider());
		siteViewer.setInput(site2details);
		siteViewer.addSelectionChangedListener(this);
		// The detail fields and version controls are created only when at least one usable site
		// exists. Otherwise they stay null and the existing-site radio is disabled instead.
		if (site2details.size() > 0) {
			Group group = new Group(existingSiteComposite, SWT.NONE);
			group.setLayout(new GridLayout());
			gd = new GridData(GridData.FILL_HORIZONTAL);
			group.setLayoutData(gd);
			group.setText(NodeToolingStrings.Package_Choice_EclipseUpdate_ExistingPackage_Details);

			Composite textComposite = new Composite(group, SWT.NONE);
			GridLayout gl = new GridLayout();
			gl.numColumns = 2;
			textComposite.setLayout(gl);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			textComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			label = new Label(textComposite, SWT.NONE);
			gd = new GridData();
			gd.verticalAlignment = SWT.BEGINNING;
			label.setLayoutData(gd);
			label.setText(NodeToolingStrings.Package_Choice_EclipseUpdate_ExistingPackage_Site);

			siteName = new Text(textComposite, SWT.WRAP);
			siteName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			siteName.setEditable(false);

			label = new Label(textComposite, SWT.NONE);
			gd = new GridData();
			gd.verticalAlignment = SWT.BEGINNING;
			label.setLayoutData(gd);
			label.setText(NodeToolingStrings.Package_Choice_EclipseUpdate_ExistingPackage_Feature);

			featureIds = new Text(textComposite, SWT.WRAP | SWT.V_SCROLL);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			featureIds.setLayoutData(gd);
			featureIds.setEditable(false);

			Composite versionComposite = new Composite(textComposite, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 2;
			versionComposite.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			gd.horizontalIndent = 20;
			versionComposite.setLayoutData(gd);

			setVersion = new Button(versionComposite, SWT.CHECK);
			setVersion.setLayoutData(new GridData());
			setVersion.setEnabled(false);
			setVersion.setText(NodeToolingStrings.Package_Choice_EclipseUpdate_ExistingPackage_Version);
			setVersion.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// The version text and the qualifier box are usable only while the
					// version-override box is ticked.
					versionNumber.setEnabled(setVersion.getSelection());
					qualifyVersion.setEnabled(setVersion.getSelection());
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			versionNumber = new Text(versionComposite, SWT.BORDER);
			versionNumber.setEnabled(false);
			versionNumber.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			versionNumber.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					// While the qualifier box is ticked, the typed version must pass
					// PackageWizardUtil.isValidVersionNumberToBeQualified for the page to be
					// complete. The qualifyVersion listener applies the same rule.
					if (qualifyVersion.getSelection() && !PackageWizardUtil.isValidVersionNumberToBeQualified(versionNumber.getText())) {
						setDescription(NodeToolingStrings.Package_InvalidQualifiedVersionNumber);
						setPageComplete(false);
					} else {
						setDescription(NodeToolingStrings.Package_FinalizeUpdate_Description);
						setPageComplete(true);
					}
				}
			});

			Composite qualifierComposite = new Composite(versionComposite, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 2;
			qualifierComposite.setLayout(layout);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			gd.horizontalIndent = 20;
			qualifierComposite.setLayoutData(gd);

			qualifyVersion = new Button(qualifierComposite, SWT.CHECK);
			qualifyVersion.setEnabled(false);
			qualifyVersion.setText(NodeToolingStrings.Package_Choice_EclipseUpdate_ExistingPackage_VersionQualifier);
			qualifyVersion.addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					if (qualifyVersion.getSelection() && !PackageWizardUtil.isValidVersionNumberToBeQualified(versionNumber.getText())) {
						setDescription(NodeToolingStrings.Package_InvalidQualifiedVersionNumber);
						setPageComplete(false);
					} else {
						setDescription(NodeToolingStrings.Package_FinalizeUpdate_Description);
						setPageComplete(true);
					}
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});

			label = new Label(textComposite, SWT.NONE);
			gd = new GridData();
			gd.verticalAlignment = SWT.BEGINNING;
			label.setLayoutData(gd);
			label.setText(NodeToolingStrings.Package_Choice_EclipseUpdate_ExistingPackage_UDN);

			udnProjects = new Text(textComposite, SWT.WRAP | SWT.V_SCROLL);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			udnProjects.setLayoutData(gd);
			udnProjects.setEditable(false);

			// Preselects the first site in name order. This fires selectionChanged, which fills
			// the detail fields through updatePackageDetails.
			siteViewer.setSelection(new StructuredSelection(siteViewer.getElementAt(0)));
		} else {
			// if no existing update site, disable selecting existing update
			// site
			choiceExistingSite.setEnabled(false);
		}
		// Button.setSelection sends no SWT selection event, so newSiteChosen and the package
		// text's enabled state are synced by hand here.
		choiceNewSite.setSelection(true);
		newSiteChosen = choiceNewSite.getSelection();
		udnPackage.setEnabled(newSiteChosen);

		label = new Label(top, SWT.NONE);
		// empty line

		// Create 'copy UDN plugin jar' section
		choiceCopyPluginJar = new Button(top, SWT.RADIO);
		choiceCopyPluginJar.setText(NodeToolingStrings.Package_Choice_CopyPluginJars);

		desc = new Label(top, SWT.WRAP);
		gd = new GridData();
		gd.widthHint = 600;
		gd.horizontalIndent = 20;
		desc.setLayoutData(gd);
		desc.setText(NodeToolingStrings.Package_Choice_CopyPluginJars_Description);

		// Default
		choiceEclipseUdpate.setSelection(true);
		// For the same reason, the flag is set directly to match the default radio selection.
		eclipseUpdateChosen = true;

		choiceEclipseUdpate.addSelectionListener(this);

		setControl(top);

		// add help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(top, "com.ibm.etools.mft.node.PackageChoice"); //$NON-NLS-1$
	}

	private void populateSiteUDNMap() {
		site2details = new HashMap<>();
		// Only projects with the update-site nature are inspected, and for each one the site.xml
		// at the project root is loaded.
		IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (IProject proj : allProjects) {
			if (isSiteProject(proj)) {
				Set<IProject> udnProjs = new HashSet<>();

				WorkspaceSiteModel model = new WorkspaceSiteModel(proj.getFile("site.xml")); //$NON-NLS-1$
				model.load();
				List<FeatureDetails> feats = new ArrayList<>(1);
				// Each feature listed in site.xml is resolved through the PDE feature model
				// manager; features with no model are skipped.
				for (ISiteFeature feat: model.getSite().getFeatures()) {
					IFeatureModel featModel = PDECore.getDefault().getFeatureModelManager().findFeatureModel(feat.getId());
					if (featModel != null) {
						boolean hasUDNProject = false;
						String id=feat.getId();
						String name = featModel.getFeature().getLabel();
						String version = featModel.getFeature().getVersion();
						for (IFeaturePlugin plugin : featModel.getFeature().getPlugins()) {
							IPluginModelBase pluginModel = PDECore.getDefault().getModelManager().findModel(plugin.getId());
							// Only plugins backed by a workspace bundle model have a project to
							// check. Each one found in a UDN project marks the feature and goes
							// into the site's set, so a project shared by two features is recorded
							// once.
							if (pluginModel instanceof BundlePluginModel && ((BundlePluginModel)pluginModel).getBundleModel() instanceof WorkspaceBundleModel) {
								IProject pluginProj = ((WorkspaceBundleModel)((BundlePluginModel)pluginModel).getBundleModel()).getUnderlyingResource().getProject();
								if (UDNManager.isUDNProject(pluginProj)) {
									hasUDNProject = true;
									udnProjs.add(pluginProj);
								}
							}
						}
						if (hasUDNProject) {
							feats.add(new FeatureDetails(id, name, version));
						}
					}
				}
				// Sites whose features reference no UDN project are left out, so they never show
				// up in the combo or in getUDNProjects.
				if (!feats.isEmpty() && !udnProjs.isEmpty()) {
					site2details.put(proj, new PackageDetails(feats, udnProjs));
				}
			}
		}
	}

	private boolean isSiteProject(IProject project) {
		// A failing nature check, as on a closed project, is treated as "not a site".
		try {
			return project.hasNature("org.eclipse.pde.UpdateSiteNature"); //$NON-NLS-1$
		} catch (CoreException e) {
			return false;
		}
	}

	public boolean isInstallByEclipseUpdater() {
		return eclipseUpdateChosen;
	}

	public boolean isInstallByCopyPluginJar() {
		return !eclipseUpdateChosen;
	}

	public boolean isCreateUpdateSite() {
		return newSiteChosen;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt
	 * .events.SelectionEvent)
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		// Both site radios land here. SWT sends selection events to the radio being deselected as
		// well as to the one being selected, so reading choiceNewSite.getSelection gives the
		// current state either way.
		if (e.getSource() == choiceExistingSite || e.getSource() == choiceNewSite) {
			newSiteChosen = choiceNewSite.getSelection();
			udnPackage.setEnabled(newSiteChosen);

			siteViewer.getControl().setEnabled(!newSiteChosen);
			setVersion.setEnabled(!newSiteChosen);
			// The version text and qualifier stay disabled unless an existing site is chosen and
			// the override box is ticked.
			versionNumber.setEnabled(!newSiteChosen && setVersion.getSelection());
			qualifyVersion.setEnabled(!newSiteChosen && setVersion.getSelection());

			// A new site needs a non-blank package name. An existing site is incomplete only when
			// override, qualifier and an invalid version all hold together.
			if (newSiteChosen) {
				if (udnPackage.getText().trim().length() > 0) {
					setPageComplete(true);
				} else {
					setPageComplete(false);
					setDescription(NodeToolingStrings.Package_Choice_CannotEmpty);
				}
			} else if (setVersion.getSelection() && qualifyVersion.getSelection() && !PackageWizardUtil.isValidVersionNumberToBeQualified(versionNumber.getText())) {
				setPageComplete(false);
				setDescription(NodeToolingStrings.Package_InvalidQualifiedVersionNumber);
			} else {
				setPageComplete(true);
			}
		} else if (e.getSource() == choiceEclipseUdpate) {
			eclipseUpdateChosen = choiceEclipseUdpate.getSelection();
			if (eclipseUpdateChosen) {
				// These completeness checks repeat the ones for the site radios, because returning
				// to update mode must re-apply whatever sub-choice was already made.
				if (newSiteChosen) {
					if (udnPackage.getText().trim().length() > 0) {
						setPageComplete(true);
					} else {
						setPageComplete(false);
						setDescription(NodeToolingStrings.Package_Choice_CannotEmpty);
					}
				} else if (setVersion.getSelection() && qualifyVersion.getSelection() && !PackageWizardUtil.isValidVersionNumberToBeQualified(versionNumber.getText())) {
					setPageComplete(false);
					setDescription(NodeToolingStrings.Package_InvalidQualifiedVersionNumber);
				} else {
					setPageComplete(true);
				}

				updateGroup.setEnabled(true);
			} else {
				setPageComplete(true);
				updateGroup.setEnabled(false);
			}
		}
		// Any complete page ends with the create-update description, replacing the messages set
		// above.
		if (isPageComplete()) {
			setDescription(NodeToolingStrings.Package_CreateUpdate_Description);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse
	 * .swt.events.SelectionEvent)
	 */
	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		// actually this is called when enter key is released, so it still
		// counts as a click
		widgetSelected(e);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org
	 * .eclipse.jface.viewers.SelectionChangedEvent)
	 */
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		// Only events from the site combo are handled.
		if (event.getSource() == siteViewer) {
			Object obj = ((IStructuredSelection) siteViewer.getSelection()).getFirstElement();
			if (obj instanceof IProject) {
				updatePackageDetails((IProject) obj);
			}
			// The page counts as complete whenever a site is selected in the combo.
			setPageComplete(!siteViewer.getSelection().isEmpty());
		}
	}

	private void updatePackageDetails(IProject project) {
		// The site name is always shown. The other detail fields change only for projects present
		// in the map.
		siteName.setText(project.getName());

		if (site2details.containsKey(project)) {
			PackageDetails details = site2details.get(project);
			featureIds.setText(details.getFeatures());
			// The version is taken from the first feature only, even when the site has several.
			String version = details.features.get(0).version;
			if (version.endsWith(".qualifier")) { //$NON-NLS-1$
				// strip the ".qualifier" suffix
				versionNumber.setText(version.substring(0, version.length() - 10));
				qualifyVersion.setSelection(true);
			} else {
				versionNumber.setText(version);
				qualifyVersion.setSelection(false);
			}

			udnProjects.setText(details.getUDNProjects());
		}
	}

	public Set<IProject> getUDNProjects(IProject proj) {
		// Returns the set stored in the map itself, or an immutable empty set for projects that
		// are not usable sites.
		if (site2details.containsKey(proj)) {
			return site2details.get(proj).udnProjects;
		}
		return Collections.emptySet();
	}

	ChoiceData getData() {
		ChoiceData result = new ChoiceData();
		// In copy mode the result keeps all fields null.
		if (eclipseUpdateChosen) {
			if (newSiteChosen) {
				result.siteProject = null;
				result.packageName = udnPackage.getText();
				result.featureProject = null;
				// The feature id is derived from the package name by
				// PackageWizardUtil.createFeatureId, and an empty version is passed on.
				result.featureId = PackageWizardUtil.createFeatureId(udnPackage.getText());
				result.featureVersion = ""; //$NON-NLS-1$
			} else {
				result.siteProject = (IProject) ((IStructuredSelection) siteViewer.getSelection()).getFirstElement();
				// An empty version means no override. Otherwise the typed text is used, with
				// ".qualifier" appended when that box is ticked, so "2.1.0" becomes
				// "2.1.0.qualifier".
				String versionNumStr = ""; //$NON-NLS-1$
				if (setVersion.getSelection()) {
					versionNumStr = versionNumber.getText();
					if (qualifyVersion.getSelection()) {
						versionNumStr += ".qualifier"; //$NON-NLS-1$
					}
				}
				result.featureVersion = versionNumStr;
				// When an existing site is reused, only siteProject and featureVersion carry
				// values; the name and id are empty.
				result.packageName = ""; //$NON-NLS-1$
				result.featureProject = null;
				result.featureId = ""; //$NON-NLS-1$
			}
		}
		return result;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		// Registered only on udnPackage. A blank name blocks the page only in update mode, and the
		// description is set before completeness is decided.
		String newPackageName = udnPackage.getText().trim();
		if (newPackageName == null || newPackageName.trim().length() == 0) {
			setDescription(NodeToolingStrings.Package_Choice_CannotEmpty);
			if (eclipseUpdateChosen) {
				setPageComplete(false);
			} else {
				// empty name won't hurt for plugin jar copy mode
				setPageComplete(true);
			}
		} else {
			setDescription(NodeToolingStrings.Package_Choice_Description);
			setPageComplete(true);
		}
	}
}
