/*
 * A wizard page that collects a target dynamic web project, a tag library JAR on disk and,
 * optionally, a URI alias to register in that project's deployment descriptor. createControl
 * builds the widgets, fills the project combo from the workspace and restores values saved in the
 * dialog settings, and only then registers the page as listener for them all. Every later widget
 * event goes through handleEvent, which ends in validatePage; that checks the JAR and project
 * first, then the URI, and sets the error message and page completion. performFinish registers the
 * URI reference if requested and saves the widget values, while getTagLibImportOperation builds
 * the import operation from the same fields.
 */
package com.ibm.etools.webtools.wizards.taglibwizard;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.j2ee.web.internal.operations.AddTagLibRefDataModel;
import com.ibm.etools.webtools.javaee.nls.ResourceHandler;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.TagLibRef;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class TagSelectionPage extends WizardPage implements Listener{
	/**
	 * Attribute names read from the configuration elements of the newWizards extension point when
	 * the New button looks up the web project wizard.
	 */
	private static final String CLASS_ATT = "class"; //$NON-NLS-1$
	private static final String ID_ATT = "id"; //$NON-NLS-1$
	private static final String WEB_COMPONENT_CREATION_WIZARD_ID = "org.eclipse.jst.servlet.ui.WebComponentCreationWizard"; //$NON-NLS-1$
	
	/**
	 * Read once by initContent to show or hide the project label, combo and New button, so it must
	 * be set before createControl runs.
	 */
	private boolean isComponentSelectable = true;

	private IStructuredSelection fSelection;
	protected IFile wtFile;
	protected Combo wtComponentCombo;
	protected Text wtExternalFileText;
	protected Text wtURIText;
	protected Button wtAddToWebXMLButton;
	protected Button wtExternalFileBrowseButton;
	protected Button wtNewProjButton;
	protected Label wtURILabel;
	protected Label wtProjLabel;
	/**
	 * Names of the web components shown in the combo, in combo order; selectComponentDelta
	 * compares against it to find a project created by the New wizard.
	 */
	protected List fComponentList;
	protected IDialogSettings wtStore;
	
	/**
	 * Keys under which the JAR path, the URI and the checkbox state are kept in the dialog
	 * settings between uses of the wizard.
	 */
	private final static String idExternalFileText = "ImportTagLibsDialog.wtExternalFileText"; //$NON-NLS-1$
	private final static String idURIText = "ImportTagLibsDialog.wtURIText"; //$NON-NLS-1$
	private final static String idAddToWebXMLButton = "ImportTagLibsDialog.wtAddToWebXMLButton"; //$NON-NLS-1$

	public TagSelectionPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		setDescription(ResourceHandler.TagSelectionPage_This_wizard_will_import_a_JSP_tag_library_into_a_project__1); 
		setTitle(ResourceHandler.TagSelectionPage_JSP_Tag_Library_2); 
		fSelection = selection;

	}
	public void createControl(Composite parent) {
		Composite importComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns: label, input, button; the filler labels below keep rows that have fewer
		// widgets aligned to this grid.
		layout.numColumns = 3;
		layout.marginHeight = 15;
		importComposite.setLayout(layout);
		importComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		wtProjLabel = new Label(importComposite, SWT.NONE);
		wtProjLabel.setText(ResourceHandler.TagSelectionPage_Project__3); 
		wtProjLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		wtComponentCombo = new Combo(importComposite, SWT.READ_ONLY | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = false;
		wtComponentCombo.setLayoutData(data);

		wtNewProjButton = new Button(importComposite, SWT.NONE);
		wtNewProjButton.setText(ResourceHandler.TagSelectionPage_New____4); 
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.grabExcessHorizontalSpace = false;
		wtNewProjButton.setLayoutData(data);

		Label jarLabel = new Label(importComposite, SWT.NONE);
		jarLabel.setText(ResourceHandler.TagSelectionPage_Jar_file__5); 
		jarLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		
		wtExternalFileText = new Text(importComposite, SWT.BORDER);
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = false;
		wtExternalFileText.setLayoutData(data);

		wtExternalFileBrowseButton = new Button(importComposite, SWT.NONE);
		wtExternalFileBrowseButton.setText(ResourceHandler.TagSelectionPage_Browse____6); 
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.grabExcessHorizontalSpace = false;
		wtExternalFileBrowseButton.setLayoutData(data);
		

		// These three fillers make an empty spacer row between the JAR row and the checkbox row.
		new Label(importComposite,SWT.NONE); //filler label

		new Label(importComposite,SWT.NONE); //filler label

		new Label(importComposite,SWT.NONE); //filler label

		wtAddToWebXMLButton = new Button(importComposite, SWT.CHECK);
		wtAddToWebXMLButton.setText(ResourceHandler.TagSelectionPage_Add_alias_URI_to_deployment_descriptor_7); 
		data = new GridData(GridData.FILL_HORIZONTAL);
		// The checkbox starts in the first column and spans two, so the filler after it closes the
		// row.
		data.horizontalSpan = 2;
		wtAddToWebXMLButton.setLayoutData(data);

		new Label(importComposite,SWT.NONE); //filler label

		wtURILabel = new Label(importComposite, SWT.NONE);
		wtURILabel.setText(ResourceHandler.TagSelectionPage_URI__8); 
		data = new GridData();
		data.horizontalIndent = 15;
		wtURILabel.setLayoutData(data);

		
		wtURIText = new Text(importComposite, SWT.BORDER);
		wtURIText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Closes the URI row, which has no button in its third column.
		new Label(importComposite,SWT.NONE); //filler label
		// Listeners are attached only after the combo is filled and saved values are restored, so
		// those steps raise no Modify or Selection events to handleEvent.
		initContent();
		restoreWidgetValues();
		wtURIText.addListener(SWT.Modify, this);
		wtAddToWebXMLButton.addListener(SWT.Selection, this);
		wtExternalFileBrowseButton.addListener(SWT.Selection, this);
		wtExternalFileText.addListener(SWT.Modify, this);
		wtComponentCombo.addListener(SWT.Modify, this);
		wtNewProjButton.addListener(SWT.Selection, this);
		setControl(importComposite);
	}
	
	protected void initContent(){
		// The URI field is usable only while the alias checkbox is checked; validateURI skips its
		// checks when the field is disabled.
		wtURILabel.setEnabled(wtAddToWebXMLButton.getSelection());
		wtURIText.setEnabled(wtAddToWebXMLButton.getSelection());

		IVirtualComponent[] components = getWebComponents();
				
		fComponentList = convertComponentArray(components);
		wtComponentCombo.setItems((String[]) fComponentList.toArray(new String[0]));

		// Preselects a project only for a single selected element: a component is used directly, a
		// project is wrapped as a component, and any other resource is mapped to the component
		// that contains it. If the resolved name is not in the combo, nothing is selected.
		if(fSelection != null && fSelection.size() == 1){
			IVirtualComponent selectedComponent = null;
			Object element = fSelection.getFirstElement();
			if(element instanceof IVirtualComponent)
				selectedComponent = (IVirtualComponent)fSelection.getFirstElement();
			else if(element instanceof IResource){
				IResource selectedResource = (IResource)element;
				if (selectedResource.getType() == IResource.PROJECT) {
					selectedComponent = ComponentCore.createComponent((IProject) selectedResource);
				}
				else{
					selectedComponent = ComponentUtilities.findComponent((IResource)element);
				}
			}
			selectComponent(selectedComponent);
		}
		wtProjLabel.setVisible(isComponentSelectable);
		wtComponentCombo.setVisible(isComponentSelectable);
		wtNewProjButton.setVisible(isComponentSelectable);
	}
	
	public void restoreWidgetValues() {
		restoreButton(wtAddToWebXMLButton, idAddToWebXMLButton);
		restoreText(wtExternalFileText, idExternalFileText);
		restoreText(wtURIText, idURIText);
	}
	public void handleEvent(Event event) {
		Widget source = event.widget;
		// Each event is dispatched by its source widget; whatever the source, the page is
		// validated again at the end.
		if (source == wtExternalFileBrowseButton) {
			handleBrowseButtonPressed();
		}
		else if (source == wtAddToWebXMLButton){
			wtURILabel.setEnabled(wtAddToWebXMLButton.getSelection());
			wtURIText.setEnabled(wtAddToWebXMLButton.getSelection());
			// Unchecking the alias clears any URI error at once, since the URI is no longer
			// checked.
			if(!wtAddToWebXMLButton.getSelection()) 
				setMessage(null, ERROR);
		}
		else if(source == wtNewProjButton) {
			Wizard webProjectWizard = null;
			IExtensionPoint newWebProjectExtension = Platform.getExtensionRegistry().getExtensionPoint("org.eclipse.ui", "newWizards"); //$NON-NLS-1$ //$NON-NLS-2$
			IConfigurationElement[] config = newWebProjectExtension.getConfigurationElements();
			// Scans every newWizards contribution for the web project wizard id without stopping
			// at a match, so the last match wins; if creating its class fails the wizard stays
			// null and no dialog opens.
			for (int i = 0; i < config.length; i++) {
				IConfigurationElement e = config[i];
				if(WEB_COMPONENT_CREATION_WIZARD_ID.equals(e.getAttribute(ID_ATT))){
					try {
						webProjectWizard = (Wizard)(e.createExecutableExtension(CLASS_ATT));
					} catch (CoreException e1) {
					}
				}
			}
			if(webProjectWizard != null){
				WizardDialog dialog = new WizardDialog(getShell(), webProjectWizard);
				dialog.open();
				// Runs after the dialog closes, whether the user finished or cancelled.
				selectComponentDelta();
			}
		}
		
		validatePage();
	}
	/**
	 * Finds the first web component whose name was not in the previous list, rebuilds the list and
	 * combo items, and selects that component. For example, with old list [A, B] and current
	 * projects A, B, C, C is selected; if nothing is new, selectComponent receives null and
	 * selects nothing.
	 */
	protected void selectComponentDelta(){
		IVirtualComponent[] webComponents = getWebComponents();
		
		IVirtualComponent newComponent = null;
		for(int i = 0; i < webComponents.length; i++){
			if(!fComponentList.contains(webComponents[i].getName())){
				newComponent = webComponents[i];
				break;
			}
		}
		
		fComponentList = convertComponentArray(webComponents);
		wtComponentCombo.setItems((String[]) fComponentList.toArray(new String[0]));

		selectComponent(newComponent);
		
	}
	protected List convertComponentArray(IVirtualComponent[] components){
		ArrayList result = new ArrayList(components.length);
		for(int i = 0; i < components.length; i++)
			result.add(components[i].getName());
				
		return result;
	}
	/**
	 * Matches by name against the current combo items and selects the first equal item; null or an
	 * unknown name leaves the selection as it is.
	 */
	protected void selectComponent(IVirtualComponent component){
		if(component != null){
			String[] items = wtComponentCombo.getItems();
			for(int i = 0; i < items.length; i++){
				if(items[i].equals(component.getName())){
					wtComponentCombo.select(i);
					return;
				}
			}
		}
	}
	protected void handleBrowseButtonPressed() {
		FileDialog dialog = new FileDialog(getShell());
		dialog.setFilterExtensions(new String[] {"*.jar"}); //$NON-NLS-1$
		String filename = dialog.open();
		// A null name means the dialog was cancelled; setting the text fires the Modify listener,
		// which validates the page.
		if (filename != null)
			wtExternalFileText.setText(filename);
	}
	/**
	 * Returns true only when an error was reported. The URI is first checked for syntax; if that
	 * passes, the selected project's web app taglib references are searched for the same URI, and
	 * a match is an error.
	 */
	protected boolean validateURI() {
		boolean error = false;
		if (wtURIText.getEnabled()) {
			String errorString = TagLibDirectiveValidator.isValidURI(wtURIText.getText());
			if (errorString != null) {
				error = true;
				setMessage(errorString, ERROR);
			} else {
				WebApp app = null;
				WebArtifactEdit editModel = null;
				IVirtualComponent webComponent = null;

				String uri = wtURIText.getText();

				if (uri != null) {
					try {
						webComponent = ComponentUtilities.getComponent(wtComponentCombo
								.getText());
						if (webComponent != null) {

							editModel = WebArtifactEdit
									.getWebArtifactEditForWrite(webComponent);
							
							// Returns with no error when no edit model is available for the
							// component.
							if(editModel ==  null){
								return error;
							}
							
							app = editModel.getWebApp();
							EList tagLibs = app.getTagLibs();
							boolean match = false;
							Iterator iter = tagLibs.iterator();
							while (iter.hasNext()) {
								TagLibRef element = (TagLibRef) iter.next();
								if (uri.equals(element.getTaglibURI())) {
									match = true;
									break;
								}
							}

							if (match) {
								setMessage(ResourceHandler.TagSelectionPage_URI_already_defined_in_web_xml_file__13,
										ERROR);
								error = true;
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						if(webComponent != null && editModel != null){
							editModel.dispose();
						}
					}
				}
			}
		}
		return error;
	}
	/**
	 * Returns true on the first failed check, in this order: no project chosen, project missing,
	 * empty JAR path, path not existing, path is a directory; the JAR content is checked only when
	 * all of these pass. Each failure sets its own error message.
	 */
	protected boolean validateJarFile() {
		boolean error = false;
		if (wtComponentCombo.getText() == null || wtComponentCombo.getText().length() == 0) {
			setMessage(ResourceHandler.TagSelectionPage_Project_cannot_be_empty__Please_specify_a_project_destination__19, ERROR);
			error = true;
		} else {
			IVirtualComponent webComponent = ComponentUtilities.getComponent(wtComponentCombo.getText());
			if (webComponent == null || !webComponent.exists()) {
				setMessage(ResourceHandler.TagSelectionPage_Project_does_not_exist__18, ERROR);
				error = true;
			} else {
				String filename = wtExternalFileText.getText();
				if (filename.length() == 0) {
					setMessage(ResourceHandler.TagSelectionPage_JAR_file_cannot_be_empty__Please_specify_a_JAR_file__17, ERROR);
					error = true;
				} else {
					File f = new File(filename);
					if (!f.exists()) {
						setMessage(ResourceHandler.TagSelectionPage_JAR_file_does_not_exist__16, ERROR);
						error = true;
					} else if(f.isDirectory()) {
						setMessage(ResourceHandler.Must_specify_a_JAR_file, ERROR);
						error = true;
					}
				}

						
				if(!error){
					WebArtifactEdit readOnlyEditModel = WebArtifactEdit.getWebArtifactEditForRead(webComponent);
					if(readOnlyEditModel != null){
						int jspLevel = readOnlyEditModel.getJSPVersion();
						// Levels of 12 or more are checked with the JSP 1.2 rules, which accept
						// any TLD under META-INF; lower levels require META-INF/taglib.tld.
						boolean isJSP1_2 = (jspLevel >= 12) ? true : false;
						boolean valid = isJarValidToImport(filename, isJSP1_2);
						if (!valid) {
							if (!isJSP1_2) {
								// For a project below 1.2 whose JAR fails the older rule, the JAR
								// is checked again with the 1.2 rule; passing it means the library
								// is too new for the project.
								if (isJarValidToImport(wtExternalFileText.getText(), true)) {
									setMessage(
											ResourceHandler.TagSelectionPage_Incompatible_versions__Tag_library_is_version_1_2__project_version_is_version_1_1_14,
											ERROR);
									error = true;
								}
							} else {
								setMessage(ResourceHandler.TagSelectionPage_JAR_file_does_not_contain_taglib__15, ERROR);
								error = true;
							}
						}
						readOnlyEditModel.dispose();
					}
				}
			}
		}
		return error;
	}
	/**
	 * The short-circuit OR runs validateURI only when the JAR checks pass, so at most one error
	 * message is shown; a valid page clears the message and becomes complete.
	 */
	protected void validatePage() {
		boolean invalid = validateJarFile();
		invalid = invalid || validateURI();

		if(!invalid) setMessage(null, ERROR);   
		setPageComplete(!invalid);
	}
	/**
	 * With the JSP 1.2 rule, the JAR is valid if any entry name ends in "tld" and its first path
	 * segment is META-INF ignoring case, e.g. "META-INF/tags/x.tld" passes and "lib/x.tld" does
	 * not. Otherwise only an entry named exactly "META-INF/taglib.tld" counts. An IOException
	 * leaves result at its value at that point.
	 */
	public boolean isJarValidToImport(String fileName, boolean jsp12) {
		JarFile jarFile = null;
		boolean result = true;
		try {
			jarFile = new JarFile(fileName);
			if (jsp12) {
				result = false;
				Enumeration allEntries = jarFile.entries();
				while (allEntries.hasMoreElements()) {
					ZipEntry thisEntry = (ZipEntry) allEntries.nextElement();
					IPath thisEntryPath = new Path(thisEntry.getName());
					if (thisEntry.getName().endsWith("tld") //$NON-NLS-1$
							&& thisEntryPath.segment(0).equalsIgnoreCase("META-INF")) //$NON-NLS-1$
					{
						result = true;
						break;
					}
				}
			} else {
				ZipEntry tldEntry = jarFile.getEntry("META-INF/taglib.tld"); //$NON-NLS-1$
				if (tldEntry == null)
					result = false;
			}

		} catch (IOException e) {
		} finally {
			try {
				if (jarFile != null)
					jarFile.close();
			} catch (IOException ce) {
			}
		}
		return result;
	}
	protected void okPressed(){
	}
	/**
	 * Adds the taglib reference only when the alias checkbox is checked, then saves the widget
	 * values; it always returns true.
	 */
	public boolean performFinish() {
		if(wtAddToWebXMLButton.getSelection())
			addToDeploymentDescriptor();
		saveWidgetValues();
		return true;
	}
	
	public void saveWidgetValues() {
		saveButton(wtAddToWebXMLButton, idAddToWebXMLButton);
		saveText(wtExternalFileText, idExternalFileText);
		saveText(wtURIText, idURIText);
	}
	
	/**
	 * Builds the taglib location from the runtime path of the component's folder named by
	 * WebArtifactEdit.WEBLIB plus the JAR's file name: for a JAR at "/tmp/mytags.jar" the location
	 * is that folder path with "/mytags.jar" appended. The reference operation runs only when the
	 * data model validates; its failures are printed, not reported.
	 */
	protected void addToDeploymentDescriptor() {
		IVirtualComponent webComponent = ComponentUtilities.getComponent(wtComponentCombo.getText());
		IVirtualFolder webinfLibFolder = webComponent.getRootFolder().getFolder(WebArtifactEdit.WEBLIB);
		String uri = wtURIText.getText();
		String file = new Path(wtExternalFileText.getText()).lastSegment();
		String location = webinfLibFolder.getRuntimePath().append(file).toString();
		
		WTPOperationDataModel addTaglibRefModel = new AddTagLibRefDataModel();
		addTaglibRefModel.setProperty("ArtifactEditOperationDataModel.PROJECT_NAME", webComponent.getProject().getName()); //$NON-NLS-1$
		addTaglibRefModel.setProperty("AddTagLibRefDataModel.URL", uri); //$NON-NLS-1$
		addTaglibRefModel.setProperty("AddTagLibRefDataModel.LOCATION", location); //$NON-NLS-1$
		
		IStatus modelStatus = addTaglibRefModel.validateDataModel();
		if(modelStatus.isOK()){
			try {
				addTaglibRefModel.getDefaultOperation().run(new NullProgressMonitor());
			} catch (InvocationTargetException e){
				e.printStackTrace();
			} catch (InterruptedException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Drops the first segment of the project-relative path and makes it absolute, e.g.
	 * "WebContent/tags/a.tld" becomes "/tags/a.tld".
	 */
	protected String getWebAppRelativeFilePath(IResource resource) {
		return resource.getProjectRelativePath().removeFirstSegments(1).makeAbsolute().toString();
	}

	public void setComponentSelectable(boolean selectable){
		isComponentSelectable = selectable;
	}
	
	public TagLibImportOperation getTagLibImportOperation(){
		// Resolves the component from the combo text at call time, so it reflects the current
		// selection.
		IVirtualComponent webComponent = ComponentUtilities.getComponent(wtComponentCombo.getText());
		TagLibImportOperation op = new TagLibImportOperation(getShell(), webComponent, wtExternalFileText.getText());
		return op;
	}
	/**
	 * Collects a component for each workspace project that is a dynamic web project, in workspace
	 * order; the combo items are built from their names.
	 */
	private IVirtualComponent[] getWebComponents(){
		ArrayList webComponents = new ArrayList();
		
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		if (projects != null) {
			for (int i = 0; i < projects.length; i++) {
				if (J2EEProjectUtilities.isDynamicWebProject(projects[i]))
					webComponents.add(ComponentCore.createComponent(projects[i]));
			}
		}
		return (IVirtualComponent[])webComponents.toArray(new IVirtualComponent[webComponents.size()]);
	}
	/**
	 * Saving and restoring are skipped when the page has no dialog settings or the widget is null.
	 */
	private void saveButton(Button button, String idButton){
		IDialogSettings store = getDialogSettings();
		if (store != null && button != null)
			store.put(idButton, button.getSelection());
	}
	private void saveText(Text text, String id) {
		IDialogSettings store = getDialogSettings();
		if (store != null && text != null)
			store.put(id, text.getText());
	}
	private void restoreButton(Button button, String idButton) {
		IDialogSettings store = getDialogSettings();
		if (store != null && button != null) {
			button.setSelection(store.getBoolean(idButton));
			Event ev = new Event();
			ev.widget = button;
			// The synthetic Selection event lets listeners already attached to the button react to
			// the restored state.
			button.notifyListeners(SWT.Selection, ev);
		}
	}
	private void restoreText(Text text, String id) {
		IDialogSettings store = getDialogSettings();
		String t = null;
		if (store != null) {
			t = store.get(id);
			// Keys never saved return null and leave the text as it is.
			if (text != null && t != null) {
				text.setText(t);
				Event ev = new Event();
				ev.widget = text;
				text.notifyListeners(SWT.Selection, ev);
			}
		}
	}
}
