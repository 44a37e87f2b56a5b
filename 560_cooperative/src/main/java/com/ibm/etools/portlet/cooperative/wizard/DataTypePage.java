/*
 * Builds the wizard page where the user names the data type that a click-to-action source or
 * target portlet exchanges, and the Java class that carries it. The constructor picks the banner,
 * title and description from the model's IS_TARGET flag and, for sources, from C2A_TYPE, so both
 * must be set before the page is created. createTopLevelComposite binds each widget to a model
 * property through synchHelper, so edits flow into the shared IDataModel and model changes flow
 * back to the widgets. The Browse button opens a Java type dialog limited to the module's project
 * and writes the chosen class name into JAVA_CLASS.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class DataTypePage extends DataModelWizardPage{
	/**
	 * Created only when the model has no portlet ID at build time; otherwise it stays null.
	 */
	private Combo portletName;
	private Combo namespace;
	private  Text javaClass;
	private Button javaBrowseButton;
	/**
	 * Constructor for DataTypePage
	 */
	public DataTypePage(IDataModel model,  String pageName) {
		super(model, pageName);
		// Target mode uses the target banner and the input-property wording; every other case goes
		// to the source branch below.
		if (model.getBooleanProperty(ICooperativeDataModelProperties.IS_TARGET)){
			setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor("wizban/enabletarget_wizban")); //$NON-NLS-1$
			setTitle(CooperativeUI._UI_Property_Type_Page_Title_Target);
			setDescription(CooperativeUI._UI_InputPropertyTypePageMessage);
		}
		else{
			// In source mode an "encodeProperty" C2A_TYPE gets its own banner and any other value
			// gets the generic source banner; the title and description are the same for both.
			if (model.getStringProperty(ICooperativeDataModelProperties.C2A_TYPE).equals("encodeProperty")){ //$NON-NLS-1$
				setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor("wizban/encodeproperty_wizban")); //$NON-NLS-1$
			}
			else{
				setImageDescriptor(C2aPlugin.getPlugin().getImageDescriptor("wizban/enablesource_wizban")); //$NON-NLS-1$
			}
			setTitle(CooperativeUI._UI_Property_Type_Page_Title_Source);
			setDescription(CooperativeUI._UI_OutputPropertyTypePageMessage);
		}
	}

	/**
	 * The base page validates these three properties to set its messages and decide whether the
	 * page is complete.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] {
			ICooperativeDataModelProperties.PORTLET_ID,
			ICooperativeDataModelProperties.DATATYPE_URI,
			ICooperativeDataModelProperties.JAVA_CLASS};
	}

	protected Composite createTopLevelComposite(Composite parent){
		boolean isTarget = model.getBooleanProperty(ICooperativeDataModelProperties.IS_TARGET);
		String portletID = model.getStringProperty(ICooperativeDataModelProperties.PORTLET_ID);
		Composite area = UIPartsUtil.createComposite(parent, 3, 1,false);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(area, "com.ibm.etools.portlet.cooperative.c2a0094");
		
		// The portlet chooser is shown only when no portlet ID is set yet (null or empty), so with
		// a preset ID the user cannot change it on this page.
		if (portletID == null || portletID.length() < 1){
			Composite portletGroup = null;
			if (isTarget){
				portletGroup = UIPartsUtil.createGroup(area, 3, 3,false,CooperativeUI._UI_Select_Target);
				UIPartsUtil.createLabel(portletGroup, "", 1);//$NON-NLS-1$
				UIPartsUtil.createLabel(portletGroup, CooperativeUI._UI_Select_Portlet_Target, 2);
				UIPartsUtil.createLabel(portletGroup,CooperativeUI._UI_Target__Portlet_label, 1);
			}
			else{
				portletGroup = UIPartsUtil.createGroup(area, 3, 3,false,CooperativeUI._UI_Select_Source);
				UIPartsUtil.createLabel(portletGroup, "", 1);//$NON-NLS-1$
				UIPartsUtil.createLabel(portletGroup, CooperativeUI._UI_Select_Portlet_Source, 2);
				UIPartsUtil.createLabel(portletGroup, CooperativeUI._UI_Source__Portlet_label, 1);
			}
			portletName = UIPartsUtil.createCombo(portletGroup, 8, 2);
			synchHelper.synchCombo(portletName, ICooperativeDataModelProperties.PORTLET_ID, null);
		}
		Composite dataTypeGroup = null;
		if (isTarget){
			dataTypeGroup = UIPartsUtil.createGroup(area, 3, 3,false,CooperativeUI._UI_Property_Type_Page_Title_Target);
		}
		else{
			dataTypeGroup = UIPartsUtil.createGroup(area, 3, 3,false,CooperativeUI._UI_Property_Type_Page_Title_Source);
		}
		UIPartsUtil.createLabel(dataTypeGroup, "", 1);//$NON-NLS-1$
		if (isTarget){
			UIPartsUtil.createLabel(dataTypeGroup, CooperativeUI._UI_Type_Name_Explain_Target, 2);
		}
		else{
			UIPartsUtil.createLabel(dataTypeGroup, CooperativeUI._UI_Type_Name_Explain_Source, 2);
		}
		UIPartsUtil.createLabel(dataTypeGroup, CooperativeUI._UI_Name, 1);
		namespace = UIPartsUtil.createCombo(dataTypeGroup, 4, 2);
		synchHelper.synchCombo(namespace,ICooperativeDataModelProperties.DATATYPE_URI, null);
		UIPartsUtil.createLabel(dataTypeGroup, "", 1);//$NON-NLS-1$
		UIPartsUtil.createLabel(dataTypeGroup, CooperativeUI._UI_Type_Name_Example, 2);
		UIPartsUtil.createLabel(dataTypeGroup, "", 3);//$NON-NLS-1$
		UIPartsUtil.createLabel(dataTypeGroup, "", 1);//$NON-NLS-1$
		UIPartsUtil.createLabel(dataTypeGroup, CooperativeUI._UI_Object_Type_Description, 2);
		UIPartsUtil.createLabel(dataTypeGroup, CooperativeUI._UI__Type, 1);
		javaClass = UIPartsUtil.createTextField(dataTypeGroup, 1);
		// The binding works both ways: typing updates JAVA_CLASS, and the Browse handler's model
		// update shows up in this field.
		synchHelper.synchText(javaClass, ICooperativeDataModelProperties.JAVA_CLASS, null);
		javaBrowseButton = UIPartsUtil.createPushButton(dataTypeGroup, CooperativeUI._UI__Browse___, 1, false);
		javaBrowseButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				handleJavaBrowseButton();
			}
		});

		return area;
	}
	
	/**
	 * Opens a type selection dialog and copies the first selected type's fully qualified name into
	 * JAVA_CLASS; cancelling or an empty result leaves the model unchanged.
	 */
	private void handleJavaBrowseButton() {
		SelectionDialog dialog = null;
		try {
			IJavaElement[] elements = new IJavaElement[1];
			// The search is limited to the Java project of the module held by the C2A_WIZARD_UTIL
			// property, so types outside that project are not offered.
			elements[0] = JavaCore.create(((C2AWizardUtil)model.getProperty(ICooperativeDataModelProperties.C2A_WIZARD_UTIL)).getModule().getProject());
			dialog = JavaUI.createTypeDialog(getShell(), new ProgressMonitorDialog(getShell()), SearchEngine.createJavaSearchScope(elements), 512, false);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		if (dialog == null) {
			return;
		}
		dialog.setTitle(CooperativeUI._UI_Java_Class_Selection);
		if (dialog.open() == IDialogConstants.OK_ID) {
			Object[] types = dialog.getResult();
			if (types != null && types.length > 0) {
				// Only IType results are used; for example, selecting java.util.List sets
				// JAVA_CLASS to "java.util.List".
				if (types[0] instanceof IType) {
					IType thisType = (IType) types[0];
					model.setStringProperty(ICooperativeDataModelProperties.JAVA_CLASS, thisType.getFullyQualifiedName());
				}
			}
		}
	}
}
