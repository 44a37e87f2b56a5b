/*
 * Wizard page that edits a person-menu extension's action id, JavaScript implementation file,
 * label, description, show-if condition and action. Each text field is bound to its model property
 * through synchHelper, so typing updates the model, and the provider's validate runs for the four
 * names the page lists. A Browse button opens a tree of the module's web root and accepts only a
 * .js file. It writes the chosen path both to the PersonMenuUtil and to the implementation
 * property, which refreshes the bound field. The util must be in the model under
 * PERSON_WIZARD_UTIL before the button is used.
 */
package com.ibm.etools.portlet.persontagging.wizard;

import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.portlet.peopleawareness.PeopleawarenessPlugin;
import com.ibm.etools.portlet.persontagging.internal.utils.PersonMenuUtil;
import com.ibm.etools.portlet.persontagging.nls.PersonTaggingUI;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class PersonMenuExtensionPage extends DataModelWizardPage {
	private Text actionid, actionimpl, label, description, actionshowif, actionurl;
	private Button browseButton;
	/**
	 * Last chosen script path, relative to the web root folder; set only by browsePressed.
	 */
	private IPath jsfilePath = null;
	public PersonMenuExtensionPage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(PersonTaggingUI._UI_Person_Menu_Extension_Page_Title);
		setDescription(PersonTaggingUI._UI_Person_Menu_Extension_Page_Description);
		setImageDescriptor(PeopleawarenessPlugin.getDefault().getImageDescriptor("wizban/person_menu_ext_wizban")); //$NON-NLS-1$
	}
	/**
	 * The implementation and description fields are not listed, so they never block the page.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] {IPersonMenuDataModelProperties.PERSON_MENU_ACTION_ID, IPersonMenuDataModelProperties.PERSON_MENU_LABEL, IPersonMenuDataModelProperties.PERSON_MENU_ACTION_SHOW_IF, IPersonMenuDataModelProperties.PERSON_MENU_ACTION_URL};
	}

	protected Composite createTopLevelComposite(Composite parent) {
		// Three-column layout: each label takes one column and most fields span the other two,
		// while empty labels spanning all three act as spacer rows.
		Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);
		Composite hcardGroup = null;

		//hcard group
		hcardGroup = UIPartsUtil.createGroup(area,
										3, 3, false,
										PersonTaggingUI._UI_Person_Menu_Extension_Page_Attributes_Title);
		UIPartsUtil.createLabel(hcardGroup, PersonTaggingUI._UI_Action_Id, 1);
		actionid = UIPartsUtil.createTextField(hcardGroup, 2);
		// Binding the id field pulls the provider's generated default, such as action_0, into the
		// text; selecting all of it afterward lets the user type over the suggestion.
		synchHelper.synchText(actionid, IPersonMenuDataModelProperties.PERSON_MENU_ACTION_ID, null);
		actionid.setSelection(0,actionid.getText().length());
		UIPartsUtil.createLabel(hcardGroup, "", 3); //$NON-NLS-1$
		UIPartsUtil.createLabel(hcardGroup, PersonTaggingUI._UI_Action_Impl, 1);
		// This field spans one column so the Browse button fits in the third column of the same
		// row.
		actionimpl = UIPartsUtil.createTextField(hcardGroup, 1);
		synchHelper.synchText(actionimpl, IPersonMenuDataModelProperties.PERSON_MENU_ACTION_IMPL, null);
		browseButton = UIPartsUtil.createPushButton(hcardGroup, PersonTaggingUI._UI_PME_Javascript_Browse_0, 1, false);
		// Must come after the button is created, since init attaches the listener to browseButton.
		init();
		UIPartsUtil.createLabel(hcardGroup, "", 3); //$NON-NLS-1$
		UIPartsUtil.createLabel(hcardGroup, PersonTaggingUI._UI_Label, 1);
		label = UIPartsUtil.createTextField(hcardGroup, 2);
		synchHelper.synchText(label, IPersonMenuDataModelProperties.PERSON_MENU_LABEL, null);
		UIPartsUtil.createLabel(hcardGroup, "", 3); //$NON-NLS-1$
		UIPartsUtil.createLabel(hcardGroup, PersonTaggingUI._UI_Description, 1);
		description = UIPartsUtil.createScrollableTextField(hcardGroup, 2);
		synchHelper.synchText(description, IPersonMenuDataModelProperties.PERSON_MENU_DESCRIPTION, null);
		UIPartsUtil.createLabel(hcardGroup, "", 3); //$NON-NLS-1$

		Composite showifGroup = null;
		// The show-if and action groups are nested inside the attributes group with the same
		// three-column grid. The first column of each explanation row is left blank so the text
		// lines up with the fields.
		showifGroup = UIPartsUtil.createGroup(hcardGroup,
										3, 3, false,
										PersonTaggingUI._UI_ShowIf_Action);
		UIPartsUtil.createLabel(showifGroup, "", 1);
		UIPartsUtil.createLabel(showifGroup, PersonTaggingUI._UI_ShowIf_Action_Explain_PME, 2);
		UIPartsUtil.createLabel(showifGroup, PersonTaggingUI._UI_Action_Show_If, 1);
		actionshowif = UIPartsUtil.createTextField(showifGroup, 2);
		synchHelper.synchText(actionshowif, IPersonMenuDataModelProperties.PERSON_MENU_ACTION_SHOW_IF, null);
		UIPartsUtil.createLabel(showifGroup, "", 1);
		UIPartsUtil.createLabel(showifGroup, PersonTaggingUI._UI_ShowIf_Action_Example_PME, 2);
		UIPartsUtil.createLabel(hcardGroup, "", 3); //$NON-NLS-1$

		Composite actionGroup = null;
		actionGroup = UIPartsUtil.createGroup(hcardGroup,
										3, 3, false,
										PersonTaggingUI._UI_Action_Group);
		UIPartsUtil.createLabel(actionGroup, "", 1);
		UIPartsUtil.createLabel(actionGroup, PersonTaggingUI._UI_Action_URI_Explain_PME, 2);
		UIPartsUtil.createLabel(actionGroup, PersonTaggingUI._UI_Action_Url, 1);
		actionurl = UIPartsUtil.createTextField(actionGroup, 2);
		synchHelper.synchText(actionurl, IPersonMenuDataModelProperties.PERSON_MENU_ACTION_URL, null);
		UIPartsUtil.createLabel(actionGroup, "", 1);
		UIPartsUtil.createLabel(actionGroup, PersonTaggingUI._UI_Action_URI_Example_PME, 2);
		return area;
	}
	private void init() {
		browseButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				browsePressed();
			}
		});
	}

	void browsePressed(){
        // The tree starts at the resource under the module's root folder, so only files inside it
        // can be picked.
        PersonMenuUtil util = (PersonMenuUtil) model.getProperty(IPersonMenuDataModelProperties.PERSON_WIZARD_UTIL);
		IResource webContentFolder = util.getModule().getRootFolder().getUnderlyingResource();
	    ITreeContentProvider contentProvider = new WorkbenchContentProvider();
	    ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(),PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog (getShell(), labelProvider, contentProvider);
		 dialog.setTitle(PersonTaggingUI._UI_PME_Select_Javascript);
		 dialog.setMessage(PersonTaggingUI._UI_PME_Select_Javascript);
		 dialog.setInput(webContentFolder);
		 // Only the first selected item is checked. A resource that is not a file with the js
		 // extension gives an ERROR status, while an empty selection or a non-resource passes as
		 // OK.
		 dialog.setValidator(new ISelectionStatusValidator(){
			public IStatus validate(Object[] selection) {
				if (selection != null && selection.length >= 1){
					Object selected = selection[0];
					if (selected != null && selected instanceof IResource){
						IResource resource = (IResource) selected;
						if (resource.getType() != IResource.FILE || !"js".equals(resource.getFileExtension())){ //$NON-NLS-1$
							return new Status(IStatus.ERROR, "com.ibm.etools.portlet.persontagging", -1, PersonTaggingUI._UI_PME_Select_Javascript_Error, null); //$NON-NLS-1$
						}
					}
				}
				return new Status(IStatus.OK, "com.ibm.etools.portlet.persontagging",IStatus.OK, "",null); //$NON-NLS-1$ 
			} 
		 });
		 Object element = dialog.getFirstResult();
		 // Only an OK close with a .js file changes anything; cancelling leaves the model and the
		 // util as they were.
		 if (dialog.open() == Window.OK) {
			 element = dialog.getFirstResult();
			 if (element != null && element instanceof IResource){
				 IResource resource = (IResource) element;
				 if (resource.getType() == IResource.FILE && "js".equals(resource.getFileExtension())){ //$NON-NLS-1$
					 jsfilePath = resource.getProjectRelativePath();
					 // Dropping the first segment turns the project-relative path into one
					 // relative to its top folder; for example, web/js/menu.js becomes js/menu.js.
					 jsfilePath = jsfilePath.removeFirstSegments(1);
					 util.setJavascriptPath(jsfilePath);					 
					 // Setting the model property rather than the text field lets synchHelper
					 // update the actionimpl field from the model.
					 model.setStringProperty(IPersonMenuDataModelProperties.PERSON_MENU_ACTION_IMPL, jsfilePath.toString());
				 }
			 }
		}
	}

}
