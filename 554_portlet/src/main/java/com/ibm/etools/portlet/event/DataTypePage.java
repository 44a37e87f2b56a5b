/*
 * Wizard page that collects an event definition for a portlet: the portlet, the event name, a
 * namespace choice, an alias, a description and the Java payload type, plus class generation
 * settings for a JSF target portlet. Each widget is bound through synchHelper to a string-keyed
 * property of the shared IDataModel. The model flag isrecieveEvent selects processing (target) or
 * publishing (source) wording and images throughout. Typing an event name looks it up in the
 * module's portlet application model, and a match with an existing event definition disables the
 * detail controls. The Browse button lets the user pick a project type and writes its name back
 * into the model.
 */
package com.ibm.etools.portlet.event;

import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.designtime.utils.UIPartsUtil;
import com.ibm.etools.portlet.event.nls.EventUI;
import com.ibm.etools.portlet.event.util.EventUtil;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;

import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class DataTypePage extends DataModelWizardPage  {

	/**
	 * Holds the event name: it is bound to the EventName property, and its text is compared
	 * against existing event definitions.
	 */
	private Combo portletName;
	private Combo namespace;
	private Text javaClass;
	private Text description;
	private Button defaultNamespace;
	private Button customNamespace;
	private Text aliasName;
	private Button actionPhase;
	private Button eventPhase;
	private Button javaBrowseButton;
	/**
	 * Static, so the result of the last existence check is shared by every instance of this page
	 * and outlives the wizard; each check resets it to false before scanning.
	 */
	public static boolean existing = false;

	/**
	 * The model must already carry isrecieveEvent when the page is built, because title,
	 * description and banner image are chosen once here.
	 */
	public DataTypePage(IDataModel model, String pageName) {
		super(model, pageName);
		if(model.getBooleanProperty("IEventDataModelProperties.isrecieveEvent")){
			setImageDescriptor(EventPlugin.getPlugin().getImageDescriptor("wizban/supported_processing_wizban"));
			setTitle(EventUI._UI_Property_Type_Page_Title_Target);
			setDescription(EventUI._UI_InputPropertyTypePageMessage);
		}
		else{
			setImageDescriptor(EventPlugin.getPlugin().getImageDescriptor("wizban/supported_publishing_wizban"));
			setTitle(EventUI._UI_Property_Type_Page_Title_Source);
			setDescription(EventUI._UI_OutputPropertyTypePageMessage);
		}
	}

	/**
	 * Model properties the page validates; description, classPrefix and superClassName are bound
	 * to widgets but are not in this list.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[]{ "IEventDataModelProperties.portletID","IEventDataModelProperties.EventName","IEventDataModelProperties.javaClass",
				                                                             "IEventDataModelProperties.iscustomNamespace","IEventDataModelProperties.isdefaultNamespace",
				                                                             "IEventDataModelProperties.aliasName", "IEventDataModelProperties.generateCustom",
				                                                             "IEventDataModelProperties.packagePrefix"};
	}

	/**
	 * Builds the optional portlet group, the optional code generation group and then the data type
	 * group, in that order. Most rows of the three-column data type group follow one pattern: an
	 * empty one-column label and a two-column explanation, then the field's label and the field
	 * itself.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		boolean isTarget = model.getBooleanProperty("IEventDataModelProperties.isrecieveEvent");
		
		String portletID = model.getStringProperty("IEventDataModelProperties.portletID");
		
		Composite area = UIPartsUtil.createComposite(parent, 3, 1, false);
        
		// only offer a portlet choice when none is preset
		if((portletID == null)||(portletID.length()<1)){
	        
	        Composite portletGroup = null;
	        if(isTarget){
	            portletGroup = UIPartsUtil.createGroup(area, 3, 3, false, EventUI._UI_Select_Target);
	            UIPartsUtil.createLabel(portletGroup, "", 1);
	            UIPartsUtil.createLabel(portletGroup,  EventUI._UI_Select_Portlet_Target, 2);
	            UIPartsUtil.createLabel(portletGroup,  EventUI._UI_Target__Portlet_label, 1);
	        }
	        else{
	            portletGroup = UIPartsUtil.createGroup(area, 3, 3, false,  EventUI._UI_Select_Source);
	            UIPartsUtil.createLabel(portletGroup, "", 1);
	            UIPartsUtil.createLabel(portletGroup,  EventUI._UI_Select_Portlet_Source, 2);
	            UIPartsUtil.createLabel(portletGroup,  EventUI._UI_Source__Portlet_label, 1);
	        }
	        // The chosen portlet is written back to portletID through the combo binding.
	        portletName = UIPartsUtil.createCombo(portletGroup, 8,2);
	        synchHelper.synchCombo(portletName, "IEventDataModelProperties.portletID", null);
		}
		// The EventWizardUtil must already be in the model, set by the action that opened the
		// wizard; its module drives the JSF check and the event lookups.
		EventWizardUtil util = (EventWizardUtil)model.getProperty("IEventDataModelProperties.EventWizardUtil");
		// When the portlet combo was offered, portletID is still null or empty here, so the JSF
		// check sees only a preset value.
		boolean isJSF = EventUtil.isJSRFacesPortlet(util.getModule(), portletID);
		// Class generation settings appear only for a receiving JSF portlet; otherwise
		// generateCustom and the prefix properties get no widget on this page.
		if(isTarget&&isJSF){
			Composite codegenGroup = UIPartsUtil.createGroup(area, 2, 2, false, EventUI.CUSTOM_PORTLET_GRP);
			UIPartsUtil.createLabel(codegenGroup, "",1);
			UIPartsUtil.createLabel(codegenGroup, EventUI.CUSTOM_DESCRIPTION, 2);

			Button checkBox = UIPartsUtil.createCheckBox(codegenGroup, EventUI._UI__CustomPortlet___,null,2);
			synchHelper.synchCheckbox(checkBox, "IEventDataModelProperties.generateCustom", null);
			createClassGenGroup(synchHelper, codegenGroup);
		}
		
		Composite dataTypeGroup = null;
		if(isTarget){
			dataTypeGroup= UIPartsUtil.createGroup(area, 3, 3,false, EventUI._UI_Property_Type_Page_Title_Target);
		}
		else{
			dataTypeGroup= UIPartsUtil.createGroup(area, 3, 3,false, EventUI._UI_Property_Type_Page_Title_Source);
		}

        //Data Type Name attribute
		UIPartsUtil.createLabel(dataTypeGroup, "", 1);
		if(isTarget){
			UIPartsUtil.createLabel(dataTypeGroup, EventUI._UI_Type_Name_Explain_Target, 2);
		}
		else{
			UIPartsUtil.createLabel(dataTypeGroup, EventUI._UI_Type_Name_Explain_Source, 2);
		}
		UIPartsUtil.createLabel(dataTypeGroup, EventUI._UI_Name, 1);
		
		namespace = UIPartsUtil.createCombo(dataTypeGroup, 4,2);
//		 link up to the model
	    synchHelper.synchCombo(namespace, "IEventDataModelProperties.EventName", null);
	    namespace.addSelectionListener(new SelectionAdapter(){

			// Picking an entry from the list disables the detail fields outright, treating the
			// pick as an existing event.
			public void widgetSelected(SelectionEvent e) {
				setControls(false);
			}
        	
        });
	    
	    namespace.addModifyListener(new ModifyListener(){

			// Every text change reruns the lookup, which re-enables the fields when no definition
			// matches.
			public void modifyText(ModifyEvent e) {
				handleNewEventSelected();
			}
		});
	    UIPartsUtil.createLabel(dataTypeGroup, "", 1);
	    UIPartsUtil.createLabel(dataTypeGroup, EventUI._UI_Type_Name_Example, 2);
	    
	    //name space attribute
	    UIPartsUtil.createLabel(dataTypeGroup, "", 1);

		// The two radio buttons are bound to separate boolean properties, isdefaultNamespace and
		// iscustomNamespace.
		defaultNamespace = UIPartsUtil.createRadioButton(dataTypeGroup, EventUI._UI_DEFAULTNAMESPACE, 1, false);
		synchHelper.synchRadio(defaultNamespace, "IEventDataModelProperties.isdefaultNamespace", null);
		
		customNamespace = UIPartsUtil.createRadioButton(dataTypeGroup, EventUI._UI_CUSTOMNAMESPACE, 1, false);
		synchHelper.synchRadio(customNamespace,"IEventDataModelProperties.iscustomNamespace", null);
		
		// add spacing
		UIPartsUtil.createLabel(dataTypeGroup,"", 3);
		
		UIPartsUtil.createLabel(dataTypeGroup, "", 1);
		UIPartsUtil.createLabel(dataTypeGroup, EventUI._UI_Alias_Description, 2);
		UIPartsUtil.createLabel(dataTypeGroup, EventUI._UI_Alias, 1);
		aliasName = UIPartsUtil.createTextField(dataTypeGroup, 2);
		
		synchHelper.synchText(aliasName, "IEventDataModelProperties.aliasName", null);

        // add spacing
		UIPartsUtil.createLabel(dataTypeGroup, "", 3);


		// Description attribute
		UIPartsUtil.createLabel(dataTypeGroup, "", 1);
		UIPartsUtil.createLabel(dataTypeGroup, EventUI._UI_Event_Description, 2);
		UIPartsUtil.createLabel(dataTypeGroup, EventUI._UI_Description, 1);
		description = UIPartsUtil.createTextField(dataTypeGroup, 2);
		synchHelper.synchText(description, "IEventDataModelProperties.description", null);
				
        
        // add spacing
        UIPartsUtil.createLabel(dataTypeGroup, "", 3);
        
		//JAVA type attribute
		UIPartsUtil.createLabel(dataTypeGroup, "", 1);
		UIPartsUtil.createLabel(dataTypeGroup, EventUI._UI_Object_Type_Description, 2);
		UIPartsUtil.createLabel(dataTypeGroup, EventUI._UI__Type, 1);
		
		javaClass = UIPartsUtil.createTextField (dataTypeGroup, 1);
		 // link up to the model
		synchHelper.synchText(javaClass, "IEventDataModelProperties.javaClass", null);
		
		// The Browse button fills javaClass through the model rather than through the text field.
		javaBrowseButton = UIPartsUtil.createPushButton(dataTypeGroup, EventUI._UI__Browse___,1, false);
		
		javaBrowseButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				handleJavaBrowseButton();
				
			}
		});
		
		Portlet20Util.getPortletClassName(util.getModule(),portletID);
		
		
		return area;
	}
	
	/**
	 * Builds a nested two-column composite that spans both columns of the code generation group,
	 * indented by 5 pixels, with label and single-line text pairs bound to packagePrefix,
	 * classPrefix and superClassName. The helper passed in is the page's own, so these fields
	 * write to the same model.
	 */
	private void createClassGenGroup(DataModelSynchHelper synchHelper, Composite comp){
		
		
		Composite area = new Composite(comp, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		area.setLayout(layout);
		
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		
		data.horizontalIndent = 5;
		data.horizontalSpan = 2;
		area.setLayoutData(data);
		
		Label pkgLabel = new Label(area, SWT.NONE);
		pkgLabel.setText(EventUI.PKG_PREFIX);
		GridData gds = new GridData();
		pkgLabel.setLayoutData(gds);
		
		Text pkgText = new Text(area, SWT.SINGLE |SWT.BORDER);
		pkgText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		synchHelper.synchText( pkgText,"IEventDataModelProperties.packagePrefix", null);
		
		
		
		Label clsLabel = new Label(area, SWT.NONE);
		clsLabel.setText(EventUI.CLASS_PREFIX);
		gds = new GridData();
		clsLabel.setLayoutData(gds);
		
		Text classText = new Text(area, SWT.SINGLE |SWT.BORDER);
		classText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		synchHelper.synchText( classText,"IEventDataModelProperties.classPrefix", null);

		
		Label sClsLabel = new Label(area, SWT.NONE);
		sClsLabel.setText(EventUI.SUPER_CLASS_NAME);
		gds = new GridData();
		sClsLabel.setLayoutData(gds);
		
		Text superText = new Text(area, SWT.SINGLE |SWT.BORDER);
		superText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		synchHelper.synchText( superText,"IEventDataModelProperties.superClassName", null);

		
	}
	/**
	 * Opens the module's portlet model for read, walks its event definitions and sets existing at
	 * the first one that matches the current combo text, either through its QName local part or
	 * through its name compared ignoring case. Any exception ends the scan with the flag as set so
	 * far. The edit is disposed in finally because it was acquired for read. The final flag then
	 * enables or disables the detail fields.
	 */
	private  void handleNewEventSelected(){
		EventWizardUtil util = (EventWizardUtil)model.getProperty("IEventDataModelProperties.EventWizardUtil");
		PortletArtifactEdit portletModel = null;;
		portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(util.getModule());
		// Reset before scanning so a match for an earlier name never carries over.
		existing = false;
		try{
			String value = null;
			JSRPortlet20Package pap = JSRPortlet20Factory.eINSTANCE.getJSRPortlet20Package();
			PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
			List uas = (List)appType.eGet(pap.getPortletAppType_EventDefinition());
			for(Iterator ite = uas.iterator();ite.hasNext();){		
				EObject ua = (EObject) ite.next();
				value = (String)ua.eGet(pap.getEventDefinitionType_Name());
				QName qName = (QName)ua.eGet(pap.getEventDefinitionType_Qname());
				// Containment, not equality: with a local part of "price", the text "priceChange"
				// also counts as existing.
				if((qName != null)&&(namespace.getText().contains(qName.getLocalPart()))){
					existing = true;
					break;
				}
				// otherwise match the plain event name, ignoring case
				if(value.equalsIgnoreCase(namespace.getText())){
					existing = true;
					break;
				}
			}
		}catch(Exception e){
			
		}finally{
			if(portletModel != null)
				portletModel.dispose();
		}
		if(existing)
			setControls(false);
		else
			setControls(true);
	}
	/**
	 * Switches the detail fields together; the event name combo stays editable so the user can
	 * still change the name. The phase buttons are switched only when both are non-null.
	 */
	private void setControls(boolean enable){
		javaClass.setEnabled(enable);
		description.setEnabled(enable);
		aliasName.setEnabled(enable);
		if(actionPhase != null && eventPhase != null){
			actionPhase.setEnabled(enable);
			eventPhase.setEnabled(enable);
		}
		defaultNamespace.setEnabled(enable);
		customNamespace.setEnabled(enable);
	}
	/**
	 * Opens a JDT type selection dialog scoped to the Java project of the wizard's module. The
	 * chosen type's fully qualified name goes into the javaClass property, which the synchText
	 * binding ties to the text field. A JavaModelException prints its trace and leaves no dialog,
	 * so the method returns; cancelling also leaves the model unchanged.
	 */
	private void handleJavaBrowseButton(){
		SelectionDialog dialog = null;
		try{
			IJavaElement[] elements = new IJavaElement[1];
			elements[0] = JavaCore.create((((EventWizardUtil)model.getProperty("IEventDataModelProperties.EventWizardUtil")).getModule()).getProject());
			dialog = JavaUI.createTypeDialog(getShell(), new ProgressMonitorDialog(getShell()), SearchEngine.createJavaSearchScope( elements), 512, false);
		}catch(JavaModelException e){
			e.printStackTrace();
		}
		if(dialog == null)
			return;

		dialog.setTitle(EventUI._UI_Java_Class_Selection);
		if(dialog.open() == Window.OK) {
			Object[] types = dialog.getResult();
			// Only the first result is used, and only when it is an IType.
			if((types != null)&& (types.length>0)&&(types[0] instanceof IType)){
				IType thisType = (IType)types[0];
				model.setStringProperty("IEventDataModelProperties.javaClass", thisType.getFullyQualifiedName());
			}
		}	
		
	}
		}
