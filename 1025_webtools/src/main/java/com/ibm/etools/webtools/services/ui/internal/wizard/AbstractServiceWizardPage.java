/*
 * Wizard page on which the user picks a service from a table and one of its methods from a combo,
 * and optionally a project and a target JSP page that generated UI will be added to. Every choice
 * is written into the shared WizardData and its controller, and the completion and next-page state
 * is read back from there. Service and method controls are filled in a fixed order: fillServices
 * repopulates the table, then fillMethods reads the selected service. Choosing a new project
 * triggers a chain: setting the component refills services, methods, control enablement and the
 * page list, then resets the target. When the project has the OSGi bundle facet, only an error
 * message, explanatory labels and a help link are built, so every other control field stays null;
 * the isOK guards make those fields harmless.
 */
package com.ibm.etools.webtools.services.ui.internal.wizard;

import com.ibm.etools.webtools.model.ModelManager;
import com.ibm.etools.webtools.model.ModelPackage;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;
import com.ibm.etools.webtools.model.util.JsfPageUtil;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.etools.webtools.model.util.ProjectUtil;
import com.ibm.etools.webtools.pagedatamodel.wizards.Util;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.services.api.objects.ServiceData;
import com.ibm.etools.webtools.services.api.objects.ServiceMethodData;
import com.ibm.etools.webtools.services.internal.webservice.Debug;
import com.ibm.etools.webtools.services.ui.Activator;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public abstract class AbstractServiceWizardPage extends WizardPage implements Listener, SelectionListener {

	protected static final String	ADD									= ResourceHandler.WSBaseSelectionPage_Add_new_Web_Service____1;

	protected WizardData			fWizardData;

	protected Table					fTable;
	protected Combo					fMethodCombo;
	
	protected Combo 				fProjectCombo;
	protected Combo					fPageCombo;
	protected Label					fPageLabel;
	protected Label					fServiceTableLabel;
	protected Label					fMethodLabel;
	
	protected Button				fGenerateUIButton;
	protected Button				fProjectNewButton;
	protected Button				fPageBrowseButton;
	protected Button				fPageNewButton;
	protected Button				fAddServiceButton;
	
	protected Link					fPreferencesButton;
	/**
	 * Projects in the same sorted order as the project combo's items; filled by initProjects.
	 */
	protected IProject[]			fFacesWebProjects;
	/**
	 * Length of the web folder's project-relative path, used to cut that prefix off page paths;
	 * set by initPageCombo.
	 */
	protected int					fRootIndex;
	
	/**
	 * Web content root of the current component, set by initPageCombo; it is the browse dialog's
	 * input and the base for resolving page names in updateTarget.
	 */
	protected IContainer			fWebFolder;

	public AbstractServiceWizardPage(WizardData data) {
		// Debug recording "wswizard" starts here and is ended in setVisible when the page is
		// shown.
		super("1");
		fWizardData = data;
		Debug.beginRecording("wswizard");
	}

	public boolean canFlipToNextPage() {
		// The next page can only be reached when UI generation is switched on, even if the base
		// class would allow it.
		if (super.canFlipToNextPage() && fWizardData.isGenerateUI())
			return true;
		return false;
	}

	private void createAddServiceButton(Composite parent, GridData gd) {
		fAddServiceButton = new Button(parent, SWT.NONE);
		fAddServiceButton.setText(ResourceHandler.add);
		fAddServiceButton.setLayoutData(gd);
		fAddServiceButton.addSelectionListener(this);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);

		if (isOSGi())
			createOSGiPageControl(composite);
		else
			createPageControl(composite);

		// Completion is computed from the wizard data at once, so a page that opens with a method
		// already selected can finish without user input.
		setPageComplete(isPageComplete());
		setControl(composite);
	}

	private void createOSGiPageControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);

		// In the OSGi case the page shows an error and no service controls, so isPageComplete
		// stays false unless a method was already chosen.
		setErrorMessage(getTitle() + " " + ResourceHandler.CannotBeAdded); //$NON-NLS-1$

		// The explanatory labels are chosen by comparing the page title with known resource
		// strings; any other title gets only the help link.
		if (ResourceHandler.WSDataWizard_Add_Web_Service_2.equals(getTitle())) {
			createLabel(composite, ResourceHandler.WSNotApplicableInOSGi_1, null);
			createLabel(composite, ResourceHandler.WSNotApplicableInOSGi_2, null);
		} else if (ResourceHandler.SBWizardPageTitle.equals(getTitle()))
			createLabel(composite, ResourceHandler.EJBNotApplicableInOSGi, null);

		createLink(composite, ResourceHandler.ReferToOSGiHelp, null);

		setControl(parent);
	}

	private void createLink(Composite composite, String referToOSGiHelp, Object object) {
		Link link = new Link(composite, SWT.NONE);
		link.setText(referToOSGiHelp);
		link.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				// Opens the workbench help for the context id "cdeveloposgiapps".
				PlatformUI.getWorkbench().getHelpSystem().displayHelp("cdeveloposgiapps"); //$NON-NLS-1$
			}
		});

	}

	private boolean isOSGi() {
		// Returns true only when the project has the "osgi.bundle" facet; a null project, a null
		// faceted project or any exception during the lookup gives false.
		if (fWizardData.getProject() != null) {
			IProject currentProject = fWizardData.getProject();
			try {
				IProjectFacet facet = ProjectFacetsManager.getProjectFacet("osgi.bundle"); //$NON-NLS-1$
				IFacetedProject fProject = ProjectFacetsManager.create(currentProject);
				if (fProject != null && fProject.hasProjectFacet(facet))
					return true;
			} catch (Exception e) {
				//fall through to return false
			}
		}
		return false;
	}

	private void createGenUIButton(Composite composite, int spacers) {
		// The check box exists only if UI generation was already on when the page was built;
		// otherwise fGenerateUIButton stays null and enable() skips it.
		if (fWizardData.isGenerateUI()) {
			// The spacer labels fill the grid cells before the check box, so it lines up with the
			// other controls' column.
			createSpacer(composite, spacers);
			fGenerateUIButton = new Button(composite, SWT.CHECK | SWT.LEFT);
			fGenerateUIButton.setText(ResourceHandler.createUIbutton);
			fGenerateUIButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END));
			fGenerateUIButton.setSelection(fWizardData.isGenerateUI());
			fGenerateUIButton.addSelectionListener(this);
		}
	}

	private Label createLabel(Composite composite, String text, GridData gd) {
		Label label = new Label(composite, SWT.WRAP);
		// With no layout data given, the label fills its cell horizontally and takes spare width,
		// so wrapped text gets room; a null text yields an empty filler label.
		if (gd == null)
			gd = new GridData(SWT.FILL, SWT.TOP, true, false);
		label.setLayoutData(gd);
		if (text != null)
			label.setText(text);
		return label;
	}

	private void createMethodCombo(Composite composite, int horizontalIndent) {
		fMethodCombo = new Combo(composite, SWT.READ_ONLY);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = horizontalIndent;
		fMethodCombo.setLayoutData(gd);
		fMethodCombo.addSelectionListener(this);
	}

	protected void createPageControl(Composite parent) {
		// With project selection allowed, the three-column layout with project and page controls
		// is used; otherwise a one-column layout with only the service table, method combo and UI
		// check box is built.
		if (fWizardData != null && fWizardData.allowProjectSelection()) {
			createPageControlWithProjectSelection(parent);
		} else {
			Composite composite = new Composite(parent, SWT.NULL);
			composite.setLayout(new GridLayout());
			composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	
			createLabel(composite, ResourceHandler.SelectWS, null);
			createServiceTable(composite, 5);
	
			GridData gd = new GridData();
			gd.horizontalIndent = 5;
			Composite buttonComposite = new Composite(composite, SWT.NONE);
			GridLayout gl = new GridLayout();
			gl.numColumns = 2;
			buttonComposite.setLayout(gl);
			buttonComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
			createAddServiceButton(buttonComposite, gd);
			createPreferencesButton(buttonComposite);
			createLabel(composite, null, null);
	
			createLabel(composite, ResourceHandler.selectMethod, null);
			createMethodCombo(composite, 5);

			createGenUIButton(composite, 2);
	
			// Services must be filled before methods, because fillMethods reads the selected
			// service.
			fillServices();
			fillMethods();

			// Reassigns mnemonics on the buttons under parent so each stays unique.
			Util.UniqueMnemonicLabelProvider.renameButtonControls(parent, true);

			setControl(parent);
		}
	}

	protected void createPageControlWithProjectSelection(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout gl = new GridLayout();
		// Three columns: a label, the main control, and a button or filler on each row.
		gl.numColumns = 3;
		composite.setLayout(gl);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		createProjectControls(composite);
		
		// add an empty cell
		createSpacer(composite, 3);

		/*
		 * Create Service Selection Table and Buttons
		 */
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING);
		gd.verticalIndent = 3;
		fServiceTableLabel = createLabel(composite, ResourceHandler.Service, gd);
		
		createServiceTable(composite, 0);
		
		Composite buttonComposite = new Composite(composite, SWT.NULL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		buttonComposite.setLayoutData(gd);
		
		gl = new GridLayout();
		gl.marginWidth = 0;
		buttonComposite.setLayout(gl);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		createAddServiceButton(buttonComposite, gd);
		createPreferencesButton(buttonComposite);
		gd = new GridData(GridData.FILL_BOTH);
		createLabel(buttonComposite, null, gd);
		
		// add an empty cell
		createSpacer(composite, 3);
		
		/*
		 * Create Service Method Selection Combo
		 */
		fMethodLabel = createLabel(composite, ResourceHandler.Method, null);
		createMethodCombo(composite, 0);
		// add an empty cell
		createLabel(composite, null, null);

		/*
		 * Create Generate UI Button
		 */
		Composite child = new Composite(composite, SWT.NONE);
		gl = new GridLayout();
		gl.marginWidth = 0;
		child.setLayout(gl);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 3;
		child.setLayoutData(gd);
		createGenUIButton(child, 3);
		
		/*
		 * Create target page controls
		 */
		createTargetControls(composite);
		
		// Runs only after all controls exist, because it fills the project combo and service table
		// and sets their enablement.
		initialize();

		Util.UniqueMnemonicLabelProvider.renameButtonControls(parent, true);

		setControl(parent);
	}

	protected void createPreferencesButton(Composite parent) {
		fPreferencesButton = new Link(parent, SWT.NONE);
		// Wrapping the text in an anchor makes the whole Link clickable; clicks reach
		// widgetSelected and then handlePreferenceButton.
		fPreferencesButton.setText("<a>" + ResourceHandler.Preferences + "</a>"); //$NON-NLS-1$ //$NON-NLS-2$
		fPreferencesButton.setLayoutData(new GridData());
		fPreferencesButton.addSelectionListener(this);
	}
	
	private void createProjectControls(Composite composite) {
		// One grid row: label, read-only project combo, and New button that runs
		// handleNewProjectButton.
		createLabel(composite, ResourceHandler.Project, null);
		
		fProjectCombo = new Combo(composite, SWT.READ_ONLY | SWT.DROP_DOWN );
		GridData gd = new GridData(GridData.FILL_BOTH);
		fProjectCombo.setLayoutData(gd);
		fProjectCombo.addSelectionListener(this);
		
		fProjectNewButton = new Button(composite, SWT.PUSH);
		fProjectNewButton.setText(ResourceHandler.New);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		fProjectNewButton.setLayoutData(gd);
		fProjectNewButton.addSelectionListener(this);
	}

	private void createServiceTable(Composite composite, int horizontalIndent){
		fTable = new Table(composite, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// The height is fixed at 90 pixels and the width at 320 dialog units; column widths are
		// then set by TableResizeListener from the actual table size.
		gd.heightHint = 90;
		gd.widthHint = convertHorizontalDLUsToPixels(320);
		gd.horizontalIndent = horizontalIndent;
		fTable.setLayoutData(gd);
		fTable.setHeaderVisible(true);
		fTable.setLinesVisible(false);

		// Column 0 shows the service name and column 1 the fully qualified type; select() and
		// handleAddServiceButton match on column 1.
		TableColumn[] tc = new TableColumn[2];
		tc[0] = new TableColumn(fTable, SWT.NONE);
		tc[0].setText(ResourceHandler.WSBaseSelectionPage_Name_3);
		tc[1] = new TableColumn(fTable, SWT.NONE);
		tc[1].setText(ResourceHandler.WSBaseSelectionPage_Class_4);
		fTable.addControlListener(new TableResizeListener());
		fTable.addSelectionListener(this);
	}
	
	private void createSpacer(Composite composite, int count) {
		// Adds count empty labels, each taking one grid cell.
		for (int i = 0; i < count; i++) {
			new Label(composite, SWT.NONE);
		}
	}
	
	protected void createTargetControls(final Composite parent) {
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		Composite child = Util.cc(parent, gd, -1, 15, 4);
		
		fPageLabel = createLabel(child, ResourceHandler.Page, null);

		fPageCombo = new Combo(child, SWT.READ_ONLY | SWT.BORDER);
		fPageCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fPageCombo.addSelectionListener(this);
		// Filled before enablement is computed so the combo already lists the component's pages.
		initPageCombo();		

		// The browse and new-page buttons are made by Util.cb with this page passed in; their
		// events are dispatched by handleEvent.
		fPageBrowseButton = Util.cb(child, SWT.PUSH, ResourceHandler.Browse, this);
		
		fPageNewButton = Util.cb(child, SWT.PUSH, ResourceHandler.New, this);

		// Page controls start disabled unless UI generation, a component and a selected method are
		// all present.
		updateTargetControlEnablement();
	}

	protected void enable(Control control, boolean enable) {
		// Null or disposed controls are skipped, so layouts that never built a control can still
		// be passed here.
		if (isOK(control)) {
			control.setEnabled(enable);
		}
	}

	protected void fillMethods() {
		if (isOK(fMethodCombo)) {
			fMethodCombo.removeAll();
			// Stays null when there is no service or it has no methods, so setMethod below clears
			// any previous method.
			ServiceMethodData selected = null;
			ServiceData serviceData = getSelectedService();
			if (serviceData != null) {
				String beanName = serviceData.getName();
				List<ServiceMethodData> methods = serviceData.getServiceMethods();
				if (methods != null) {
					for (int i = 0; i < methods.size(); i++) {
						ServiceMethodData method = methods.get(i);
						String methodName = method.getMethodName();
						if (beanName != null) {
							// A method whose name is the last "/" segment of the service name is
							// left out; for a service named "ws/getQuote" the method "getQuote" is
							// not listed.
							if (!beanName.endsWith("/" + methodName)) //$NON-NLS-1$
							{
								fMethodCombo.add(method.getLabel());
							}
						} else {
							fMethodCombo.add(method.getLabel());
						}
					}
					if (methods.size() > 0) {
						// The first entry is preselected and the first method of the list is
						// recorded as the selection.
						fMethodCombo.select(0);
						selected = methods.get(0);
					}
				}
			}
			setMethod(selected);
			// Completion depends on the selected method, so it is recomputed after every refill.
			setPageComplete(isPageComplete());
		}
	}
	
	private void fillProjectCombo() {
		if (isOK(fProjectCombo)) {
			fProjectCombo.removeAll();
			// Items are added in fFacesWebProjects order, so a combo index is also an index into
			// that array.
			if (fFacesWebProjects != null) {
				int length = fFacesWebProjects.length;
				for (int i = 0; i < length; i++) {
					fProjectCombo.add(fFacesWebProjects[i].getName());
				}
			}
			// preselect the project of the current component
			IVirtualComponent component = fWizardData.getComponent();
			if (component != null) {
				IProject project = component.getProject();
				if (project != null) {
					String projName = project.getName();
					if (projName != null) {
						// indexOf returns -1 when the component's project is not a listed faces
						// web project; then nothing is preselected.
						int index = fProjectCombo.indexOf(projName);
						if (index >= 0) {
							fProjectCombo.select(index);
						}
					}
				}
			}
		}
	}
	
	protected void fillServices() {
		if (isOK(fTable)) {
			fTable.removeAll();

			// With no project, the table stays empty.
			if (fWizardData.getProject() != null) {
				// The controller rebuilds the service list before it is read, so the table
				// reflects the current project.
				fWizardData.getController().populateServices();
				List<ServiceData> services = getWizardData().getServices();
				if (services != null && services.size() > 0) {
					Iterator<ServiceData> iter = services.iterator();
					while (iter.hasNext()) {
						ServiceData serviceData = iter.next();
						String name = serviceData.getName();
						// With no name, the interface's element name is used, or the service
						// class's when there is no interface.
						if (name == null) {
							if (serviceData.getServiceInterface() != null) {
								name = serviceData.getServiceInterface().getElementName();
							} else
								name = serviceData.getServiceClass().getElementName();
						}
						// Services whose name ends up null or empty get no row.
						if (name != null && !name.equals("")) { //$NON-NLS-1$

							TableItem item = new TableItem(fTable, SWT.NULL);
							item.setText(0, name);
							// Column 1 stays empty when the service has no primary type;
							// handleTableSelected rejects such a service.
							String type = ""; //$NON-NLS-1$
							if (serviceData.getPrimaryServiceType() != null) {
								type = serviceData.getPrimaryServiceType().getFullyQualifiedName();
							}
							if (type != null) {
								item.setText(1, type);
							}
						}
					}
				}
			}
		}
	}
	
	private String getJSPName(IFile jsp) {
		String name = jsp.getProjectRelativePath().toOSString();
		// Strips the web folder prefix; with a web folder "WebContent" (fRootIndex 10),
		// "WebContent/pages/a.jsp" becomes "/pages/a.jsp", keeping the separator.
		name = name.substring(fRootIndex);
		return name;
	}
	
	protected ServiceData getSelectedService() {
		return fWizardData.getSelectedService();
	}
	
	/**
	 * Implemented by subclasses; no caller appears in this class.
	 */
	protected abstract Object getServiceKey();

	protected WizardData getWizardData() {
		return fWizardData;
	}

	protected void handleAddServiceButton() {
		if (fWizardData.getProject() != null) {
			IProject project = fWizardData.getProject();

			// Implemented by subclasses; a null result means nothing was added and the page is
			// left unchanged.
			String classname = launchAddServiceDialog(project);
			
			if (classname != null) {
				// Util.ensureBuildComplete is called on the project before the table is refilled.
				Util.ensureBuildComplete(project, true);
				// refresh table and select the new service
	
				fillServices();
				// An empty class name from the dialog is resolved from the table only when exactly
				// one row exists; e.g. a lone row with class "com.x.Quote" makes that the
				// selection.
				if ((classname == null || "".equals(classname)) && isOK(fTable)) { //$NON-NLS-1$
					// with a single service, take its class name from the table
					TableItem[] items = fTable.getItems();
					if (items != null && items.length == 1 && items[0] != null) {
						classname = items[0].getText(1);
					}
				}
				select(classname);
				// Called with a null event to push the table's new selection into the wizard data,
				// as a user click would.
				handleTableSelected(null);
				fillMethods();
				setPageComplete(isPageComplete());
			}
		}
	}

	protected void handleBrowseForPage() {
		ISelectionStatusValidator validator = new ISelectionStatusValidator(){
			org.eclipse.core.runtime.Status fOkStatus = new org.eclipse.core.runtime.Status(IStatus.OK, Activator.getDefault()
							.getBundle().getSymbolicName(), IStatus.OK, "", null); //$NON-NLS-1$
			org.eclipse.core.runtime.Status fNotOkStatus = new org.eclipse.core.runtime.Status(IStatus.ERROR, Activator
							.getDefault().getBundle().getSymbolicName(), IStatus.ERROR, "", null); //$NON-NLS-1$

			public IStatus validate(Object[] selection) {
				// OK is returned only for exactly one selected file; folders or several elements
				// disable the dialog's OK button.
				if (selection != null && selection.length == 1 && selection[0] != null && selection[0] instanceof IFile)
					return fOkStatus;
				return fNotOkStatus;
			}
		};

		ViewerFilter filter = new ViewerFilter(){
			public boolean select(Viewer viewer, Object parent, Object element) {
				boolean ret = false;
				if (element != null) {
					if (element instanceof IFile) {
						String ext = ((IFile) element).getFileExtension();
						// Files are shown only with a jsp, jsv, jtpl or jspx extension; xhtml
						// files only when JsfPageUtil.isFacelet accepts them.
						ret = ext != null
						&& (ext.equals("jsp") || ext.equals("jsv") || ext.equals("jtpl") || ext.equals("jspx")); //$NON-NLS-1$
						if (!ret && ext != null
							&& ext.equals("xhtml")) { //$NON-NLS-1$
							ret = JsfPageUtil.isFacelet((IFile)element);
						}
					} else if (element instanceof IContainer) {
						// Folders other than the web root itself are shown only when they have
						// members; if listing members fails, ret stays true and the folder is
						// still shown.
						ret = !element.equals(fWebFolder);
						if (ret) {
							try {
								IResource[] members = ((IContainer) element).members();
								ret = members != null && members.length > 0;
							} catch (CoreException e) {
								e.printStackTrace();
							}
						}
					}
				}
				return ret;
			}
		};

		ViewerComparator comparator = new ViewerComparator(){
			public int category(Object element) {
				// Containers get category 0 and files 1, so folders sort before pages.
				return element != null && element instanceof IContainer ? 0 : 1;
			}
		};

		ITreeContentProvider contentProvider = new WorkbenchContentProvider();
		ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI
						.getWorkbench().getDecoratorManager().getLabelDecorator());
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), labelProvider, contentProvider);
		dialog.setValidator(validator);
		dialog.setComparator(comparator);
		dialog.setTitle(ResourceHandler.PageSelection);
		dialog.setMessage(ResourceHandler.SelectPage);
		dialog.addFilter(filter);
		dialog.setInput(fWebFolder);
		dialog.setAllowMultiple(false);
		if (dialog.open() == Window.OK) {
			Object element = dialog.getFirstResult();
			if (element != null && element instanceof IFile) {
				IFile page = (IFile) element;
				String pagePath = page.getProjectRelativePath().toOSString();
				// The same prefix stripping as getJSPName, so the path matches an entry in the
				// page combo.
				pagePath = pagePath.substring(fRootIndex);
				fPageCombo.select(fPageCombo.indexOf(pagePath));
				updateTarget(page);
			}
		}
	}

	protected void handleCreateUIButton(SelectionEvent e) {
		// The wizard data is changed first because the enablement and completion checks below read
		// it.
		fWizardData.setGenerateUI(fGenerateUIButton.getSelection());

		canFlipToNextPage();
		this.updateTargetControlEnablement();

		setPageComplete(isPageComplete());
	}

	public void handleEvent(Event event) {
		// Receives the events of the buttons made with Util.cb; other widgets arrive through
		// widgetSelected.
		if (event.widget == fPageBrowseButton) {
			handleBrowseForPage();
		}
		else if (event.widget == fPageNewButton) {
			handleNewPageButton();
		}
	}

	protected void handleMethodSelected(SelectionEvent e) {
		if (isOK(fMethodCombo)) {
			// The combo index is used directly as an index into the selected service's method
			// list.
			int index = fMethodCombo.getSelectionIndex();
			List<ServiceMethodData> methods = getSelectedService().getServiceMethods();
			if (methods != null && index >= 0 && index < methods.size()
				&& index != methods.indexOf(fWizardData.getSelectedMethod()))
				setMethod(getSelectedService().getServiceMethods().get(index));
		}
	}
	
	protected void handleNewPageButton() {
		WebModel model = null;
		try {
			// On a model creation failure the trace is printed and model stays null, so no page is
			// created.
			model = ModelUtil.getModel(fWizardData.getComponent());
		} catch (WebModelCreationException e1) {
			e1.printStackTrace();
		}
		if (model != null) {
			IElementType type = ElementTypeRegistry.getInstance().getElementType(model);
			IEditHelper helper = type.getEditHelper();
			if (helper != null) {
				// The new page is requested as a "webmodel.jsp.webpage" element in the model's JSP
				// pages list; the advice's before-edit command creates it.
				ISpecializationType spType = (ISpecializationType)ElementTypeRegistry.getInstance().getType("webmodel.jsp.webpage"); //$NON-NLS-1$
				IEditHelperAdvice advice = spType.getEditHelperAdvice();
				CreateElementRequest req = new CreateElementRequest(model, spType, ModelPackage.eINSTANCE.getWebModel_JSP_Pages());
				ICommand cmd = advice.getBeforeEditCommand(req);
				if (cmd != null) {
					try {
						// Execution errors are printed and the command result is still checked
						// below.
						cmd.execute(null, null);
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
					CommandResult result = cmd.getCommandResult();
					if (result != null) {
						Object newValue = result.getReturnValue();
						if (newValue != null  && newValue instanceof IFile) {
							// The combo is refilled first so the new page's name is present before
							// it is selected and made the target.
							initPageCombo();
							String jspFile = getJSPName((IFile)newValue);
							fPageCombo.select(fPageCombo.indexOf(jspFile));
							updateTarget(jspFile);
						}
					}
				}
			}
		}
	}

	protected void handleNewProjectButton() {
		// Same command pattern as handleNewPageButton, but for a "webmodel.project" element
		// created from the web model's element type.
		ISpecializationType spType = (ISpecializationType)ElementTypeRegistry.getInstance().getType("webmodel.project"); //$NON-NLS-1$
		IEditHelperAdvice advice = spType.getEditHelperAdvice();
		EClass eClass = ModelPackage.eINSTANCE.getWebModel();
		IElementType type = ElementTypeRegistry.getInstance().getElementType(eClass);
		CreateElementRequest req = new CreateElementRequest(type);
		ICommand cmd = advice.getBeforeEditCommand(req);
		if (cmd != null) {
			try {
				cmd.execute(null, null);
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			CommandResult result = cmd.getCommandResult();
			if (result != null) {
				Object newValue = result.getReturnValue();
				if (newValue != null  && newValue instanceof IProject) {
					// Projects are reloaded so the new project can be found in the combo by name
					// before it is selected.
					this.initProjects();
					// select the new project
	
					String projectName = ((IProject)newValue).getName();
					int index = fProjectCombo.indexOf(projectName);
					fProjectCombo.select(index);
					this.handleProjectSelection((IProject)newValue);
				}
			}
		}
	}
	
	protected void handlePreferenceButton() {
	}
	
	protected void handleProjectComboSelected(SelectionEvent e) {
		if (isOK(fProjectCombo)) {
			// The combo item is the project name, which is resolved to a workspace project handle.
			int index = fProjectCombo.getSelectionIndex();
			String projectName = fProjectCombo.getItem(index);
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			this.handleProjectSelection(project);
		}
	}

	protected void handleProjectSelection(IProject project) {
		// The component must change first, because every step below reads it from the wizard data.
		fWizardData.setComponent(project);
		fillServices();
		fillMethods();
		updateControlsForProjectSelection();
		
		// The page list is rebuilt for the new component; the combo's current text, usually empty
		// after the refill, resets the target.
		initPageCombo();
		if (isOK(fPageCombo)) {
			String jsp = fPageCombo.getText();
			updateTarget(jsp);
		}
	}

	protected void handleTableSelected(SelectionEvent e) {
		if (isOK(fTable)) {
			// The table row index is used as an index into the wizard data's service list; a null
			// event means a call from code.
			int index = fTable.getSelectionIndex();
			ServiceData data = fTable.getItemCount() > 0 && index >= 0 ? fWizardData.getServices().get(index) : null;

			// A service without a primary type is still recorded as selected, but its methods are
			// cleared and the page cannot complete.
			if (data != null && data.getPrimaryServiceType() == null) {
				// the selected ServiceData contains a JavaType
				// that cannot be resolved. 
				// Do not allow this ServiceData to be selected.
				super.setErrorMessage(ResourceHandler.INVALID_EJBREF);
				fMethodCombo.removeAll();
				setMethod(null);
				setPageComplete(false);

				if (data != getSelectedService())
					setSelectedService(data);
				return;
			}

			// Methods are refilled and the error cleared only when the selection really changed.
			if (data != getSelectedService()) {
				setSelectedService(data);
				fillMethods();
				super.setErrorMessage(null);
			}
		}
	}

	protected void initialize() {
		// Projects come first so the combo and component are set before enablement, services and
		// methods are computed.
		initProjects();
		updateControlsForProjectSelection();

		fillServices();
		fillMethods();
	}

	private void initPageCombo() {
		IVirtualComponent component = fWizardData.getComponent();
		if (component != null) {
			List jsps = null;
			WebModel model = null;
			try {
				model = ModelUtil.getModel(component);
			} catch (WebModelCreationException e) {
				e.printStackTrace();
			}
			jsps = model.getJSP_Pages();
			// fWebFolder and fRootIndex are set even when no page combo exists, because browse and
			// updateTarget rely on them.
			fWebFolder = component.getRootFolder().getUnderlyingFolder();
			fRootIndex = fWebFolder.getProjectRelativePath().toOSString().length();
			
			// Each JSP page of the web model is listed as a path relative to the web folder.
			if (fPageCombo != null) {
				fPageCombo.removeAll();
				
				Iterator iter = jsps.iterator();
				while (iter.hasNext()) {
					JSP jsp = (JSP)iter.next();
					String name = getJSPName(jsp.getFile());
					fPageCombo.add(name);
				}
			}
		}
		
	}
	
	protected void initProjects() {
		// Only the layout with project selection has a project combo to fill.
		if (fWizardData != null && fWizardData.allowProjectSelection()) {
			List<IProject> projects = ProjectUtil.getFacesWebProjects();
			fFacesWebProjects = projects.toArray(new IProject[projects.size()]);
			// Sorting before fillProjectCombo keeps combo indexes and array indexes in the same
			// order.
			sort(fFacesWebProjects);
			fillProjectCombo();
		}
	}

	protected final boolean isOK(Control c) {
		// Used as a guard throughout, because the OSGi and one-column layouts leave some controls
		// null.
		if (c == null || c.isDisposed())
			return false;
		return true;
	}

	public boolean isPageComplete() {
		// A selected method is always needed; with UI generation on, the wizard data must also
		// hold an edit domain.
		boolean isComplete = fWizardData.getSelectedMethod() != null;
		
		// generating UI also requires an edit domain
		if (isComplete && fWizardData.isGenerateUI() && fWizardData.getEditDomain() == null) {
			isComplete = false;
		}
		
		return isComplete;
	}
	
	protected abstract String launchAddServiceDialog(IProject currentProject);

	private void select(String selection) {
		// Selects the first row whose class column equals selection; null, empty or unmatched
		// input leaves the selection unchanged.
		if (isOK(fTable) && selection != null && !"".equals(selection)) { //$NON-NLS-1$
			TableItem[] items = fTable.getItems();
			for (int i = 0; i < items.length; i++) {
				TableItem item = items[i];
				if (selection.equals(item.getText(1))) {
					fTable.select(i);
					return;
				}
			}

		}
	}
	
	void selectPage(String jspName) {
		// indexOf gives -1 for an unlisted name.
		fPageCombo.select(fPageCombo.indexOf(jspName));
	}
	
	public void setMethod(ServiceMethodData method) {
		// The controller records the method; then the wizard's pages and this page's target
		// controls are refreshed, since both depend on it.
		fWizardData.getController().setSelectedMethod(method);
		updatePages();
		updateTargetControlEnablement();
	}

	protected void setSelectedService(ServiceData data) {
		fWizardData.setSelectedService(data);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Ends the "wswizard" recording started in the constructor and the "startwizard" one,
			// with different flags.
			Debug.endRecording("wswizard", false); //$NON-NLS-1$
			Debug.endRecording("startwizard", true); //$NON-NLS-1$
		}
	}
	
	// sort projects by name, ignoring case
	protected void sort(IProject[] projects) {
		// Arrays of zero or one element are left as they are; "alpha" sorts before "Beta" because
		// case is ignored.
		if (projects != null && projects.length > 1) {
			Arrays.sort(projects, new Comparator<IProject>() {
				public int compare(IProject o1, IProject o2)
				{
					return o1.getName().compareToIgnoreCase(o2.getName());
				}

				public boolean equals(Object obj)
				{
					return super.equals(obj);
				}
			});
		}
	}

	protected void updateControlsForProjectSelection() {
		// Service and method controls are usable only once a component is set.
		boolean enable = fWizardData.getComponent() != null;
		enable(fGenerateUIButton, enable);
		enable(fAddServiceButton, enable);
		enable(fServiceTableLabel, enable);
		enable(fTable, enable);
		enable(fMethodLabel, enable);
		enable(fMethodCombo, enable);
		updateTargetControlEnablement();
	}

	protected void updatePages() {
		((AbstractServiceWizard) getWizard()).updatePages();

		setPageComplete(isPageComplete());
	}

	protected void updateTarget(IFile file) {
		JSP jsp = null;
		try {
			if (file != null) {
				// A null file gives a null JSP, which clears the target in the wizard data.
				jsp = ModelManager.getModel(file).getJSP(file);
			}
			fWizardData.setJSP(jsp);
	
			// rebuild the code gen model for the new target
			fWizardData.getController().createCodeGenModel();
	
			updatePages();
	
			setPageComplete(isPageComplete());
		} 
		catch (WebModelCreationException e) {
			e.printStackTrace();
		}

	}
	
	protected void updateTarget(String jsp) {
		IFile file = null;
		// Names are relative to fWebFolder, so initPageCombo must have run first; an empty name
		// clears the target.
		if (jsp != null && !"".equals(jsp)) { //$NON-NLS-1$
			file = (IFile) fWebFolder.findMember(jsp);
		}
		updateTarget(file);
	}
	
	protected void updateTargetControlEnablement() {
		// Page controls need UI generation on, a component and a selected method.
		boolean enable = fWizardData.isGenerateUI() && fWizardData.getComponent() != null && fWizardData.getSelectedMethod() != null;

		enable(fPageLabel, enable);
		enable(fPageCombo, enable);
		enable(fPageBrowseButton, enable);
		enable(fPageNewButton, enable);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// Do nothing
	}

	public void widgetSelected(SelectionEvent e) {
		// Dispatches each selection by the source widget; the browse and new-page buttons go
		// through handleEvent instead.
		if (e.widget == fPageCombo) {
			String jsp = fPageCombo.getText();
			updateTarget(jsp);
		}
		else if (e.widget == fProjectNewButton) {
			handleNewProjectButton();
		}
		else if (e.widget == fGenerateUIButton) {
			handleCreateUIButton(e);
		}
		else if (e.widget == fTable) {
			handleTableSelected(e);
		}
		else if (e.widget == fMethodCombo) {
			handleMethodSelected(e);
		} 
		else if (e.widget == fProjectCombo) {
			handleProjectComboSelected(e);
		}
		else if (e.widget == fAddServiceButton) {
			handleAddServiceButton();
		}
		else if (e.widget == fPreferencesButton) {
			handlePreferenceButton();
		}
	}

	// resizes the table columns to fit the table width
	class TableResizeListener extends ControlAdapter {
		/**
		 * Last table size the columns were fitted to; -1 forces the first fit.
		 */
		protected int	fX	= -1;
		protected int	fY	= -1;
		protected Runnable fResizer = new Runnable() {
			public void run() {
				if (fTable != null && !fTable.isDisposed()) {
					Point p = fTable.getSize();
					// && binds before ||, so a refit happens when the width changed and exceeds 6
					// pixels, or the height changed and exceeds 6.
					if (p.x != fX && p.x > 6 || p.y != fY && p.y > 6) {
						fX = p.x;
						fY = p.y;
						TableColumn col = fTable.getColumn(0);
						if (col != null && !col.isDisposed())
							col.setWidth(p.x * 38 / 100);
						col = fTable.getColumn(1);
						if (col != null && !col.isDisposed()) {
							ScrollBar sb = fTable.getVerticalBar();
							int verticalBarWidth =
								sb.getMaximum() == sb.getThumb()
								? 0
								: sb.getSize().x + 2;
							// With a 500 pixel table and no active scroll bar, column 1 gets 310 -
							// 0 - 4 = 306; with a 17 pixel bar, 310 - 19 - 4 = 287.
							col.setWidth(p.x * 62 / 100 - verticalBarWidth - 4);
						}
					}
				}
			}
		};

		public void controlResized(ControlEvent e) {
			// The resize is queued with asyncExec to run later on the UI thread instead of inside
			// the resize event.
			Display.getDefault().asyncExec(fResizer);

		}
	}
}
