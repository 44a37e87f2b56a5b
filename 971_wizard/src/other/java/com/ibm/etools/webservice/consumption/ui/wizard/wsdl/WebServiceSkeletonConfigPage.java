/*
 * A wizard page that collects settings for generating server skeleton code from SOAP bindings, and
 * copies them between its widgets and two model elements. addControls builds the widgets.
 * internalize then fills them from the WebServiceElement and ISDElement found in getModel(), and
 * externalize writes the edited values back to the same elements. Registered widget events all go
 * to handleEvent, which re-runs page validation; getValidMessage and getPageStatus turn the field
 * contents into an error status. internalize must run after addControls, because it fills the
 * combos. externalize relies on bindingInfoList_, which only internalize builds.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.wsdl;

import com.ibm.etools.common.util.Condition;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.beans.models.BindingInfo;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.etools.webservice.ui.dialog.DialogUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.DialogPageContextComputer;
import org.eclipse.ui.help.WorkbenchHelp;

public class WebServiceSkeletonConfigPage extends WebServicePage implements Listener
{
	public static final String copyright = "(c) Copyright Example Corporation 2000, 2002.";

	/**
	 * INFOPOP_* constants are help context ids passed to WorkbenchHelp, while TOOLTIP_* constants
	 * are message keys resolved through getMessage.
	 */
	private final static String INFOPOP_PBSC_PAGE = "com.ibm.etools.webservice.consumption.ui.PBSC0001";
	private final static String TOOLTIP_PBSC_PAGE = "%TOOLTIP_PBSC_PAGE";
	private Composite configGroup_;
	private Label bindingLabel_;
	private Combo bindingCombo_;
	private final static String INFOPOP_PBSC_COMBO_BINDING = "com.ibm.etools.webservice.consumption.ui.PBSC0011";
	private final static String TOOLTIP_PBSC_COMBO_BINDING = "%TOOLTIP_PBSC_COMBO_BINDING";
	private Label scopeLabel_;
	private Combo scopeCombo_;
	/**
	 * scopeIds_ and scopeNames_ are parallel arrays: combo item k shows scopeNames_[k] and stands
	 * for the id scopeIds_[k]. internalize maps a stored id to an index, and getScopeId maps the
	 * index back, so both arrays must keep the same order and length.
	 */
	private String[] scopeIds_ = { "Application", "Session", "Request" };
	/**
	 * getMessage is also called in the constructor's super(...) arguments, so it is static; these
	 * names are resolved once, when the page object is created.
	 */
	private String[] scopeNames_ = {
		getMessage("%VALUE_SCOPE_APPLICATION"),
		getMessage("%VALUE_SCOPE_SESSION"),
		getMessage("%VALUE_SCOPE_REQUEST")};
	private final static String INFOPOP_PBSC_COMBO_SCOPE = "com.ibm.etools.webservice.consumption.ui.PBSC0002";
	private final static String TOOLTIP_PBSC_COMBO_SCOPE = "%TOOLTIP_PBSC_COMBO_SCOPE";
	private Button staticCheckbox_;
	private final static String INFOPOP_PBSC_CHECKBOX_STATIC_METHODS = "com.ibm.etools.webservice.consumption.ui.PBSC0003";
	private final static String TOOLTIP_PBSC_CHECKBOX_STATIC_METHODS = "%TOOLTIP_PBSC_CHECKBOX_STATIC_METHODS";
	private Button secureCheckbox_;
	private final static String INFOPOP_PBSC_CHECKBOX_SECURE_SERVICE = "com.ibm.etools.webservice.consumption.ui.PBSC0010";
	private final static String TOOLTIP_PBSC_CHECKBOX_SECURE_SERVICE = "%TOOLTIP_PBSC_CHECKBOX_SECURE_SERVICE";
	private Composite codegenGroup_;
	private Label skeletonRootLabel_;
	private Text skeletonRootText_;
	private final static String INFOPOP_PBSC_TEXT_SKELETON_FOLDER = "com.ibm.etools.webservice.consumption.ui.PBSC0004";
	private final static String TOOLTIP_PBSC_TEXT_SKELETON_FOLDER = "%TOOLTIP_PBSC_TEXT_SKELETON_FOLDER";
	private Button skeletonRootBrowseButton_;
	private final static String INFOPOP_PBSC_BUTTON_SKELETON_FOLDER_BROWSE = "com.ibm.etools.webservice.consumption.ui.PBSC0005";
	private final static String TOOLTIP_PBSC_BUTTON_SKELETON_FOLDER_BROWSE = "%TOOLTIP_PBSC_BUTTON_SKELETON_FOLDER_BROWSE";
	private Label skeletonClassLabel_;
	private Text skeletonClassText_;
	private final static String INFOPOP_PBSC_TEXT_SKELETON_CLASS = "com.ibm.etools.webservice.consumption.ui.PBSC0006";
	private final static String TOOLTIP_PBSC_TEXT_SKELETON_CLASS = "%TOOLTIP_PBSC_TEXT_SKELETON_CLASS";
	private Label isdLabel_;
	private Text isdText_;
	private final static String INFOPOP_PBSC_TEXT_ISD_FILENAME = "com.ibm.etools.webservice.consumption.ui.PBSC0007";
	private final static String TOOLTIP_PBSC_TEXT_ISD_FILENAME = "%TOOLTIP_PBSC_TEXT_ISD_FILENAME";
	private Label wsdlServiceLabel_;
	private Text wsdlServiceText_;
	private final static String INFOPOP_PBSC_TEXT_WSDL_SERVICE_FILENAME = "com.ibm.etools.webservice.consumption.ui.PBSC0008";
	private final static String TOOLTIP_PBSC_TEXT_WSDL_SERVICE_FILENAME = "%TOOLTIP_PBSC_TEXT_WSDL_SERVICE_FILENAME";
	private Button showMappingsCheckbox_;
	private final static String INFOPOP_PBSC_CHECKBOX_SHOW_MAPPINGS = "com.ibm.etools.webservice.consumption.ui.PBSC0009";
	private final static String TOOLTIP_PBSC_CHECKBOX_SHOW_MAPPINGS = "%TOOLTIP_PBSC_CHECKBOX_SHOW_MAPPINGS";
	/**
	 * bindingInfoTable_ keeps one BindingInfo per binding name. bindingInfoList_ holds the same
	 * entries in the order they were added to bindingCombo_, so combo index i and list element i
	 * refer to the same binding. internalize rebuilds both.
	 */
	private Hashtable bindingInfoTable_;
	private LinkedList bindingInfoList_;

	public WebServiceSkeletonConfigPage()
	{
		super(
			"WebServiceSkeletonConfigPage",
			getMessage("%PAGE_TITLE_WSSKEL_CONFIG"),
			getMessage("%PAGE_DESC_WSSKEL_CONFIG"));
	}

	/**
	 * Lays out four blocks on the flyout: a two-column label/combo group, a checkbox group, a
	 * separator, then a two-column label/field group and a group holding the mappings checkbox.
	 * Combos and text fields get Modify listeners, and the browse button and mappings checkbox get
	 * Selection listeners. The static and secure checkboxes get no listener here, so toggling them
	 * does not reach handleEvent.
	 */
	public void addControls(Composite flyout)
	{
		((Control) flyout).setToolTipText(getMessage(TOOLTIP_PBSC_PAGE));
		WorkbenchHelp.setHelp(
			(Control) flyout,
			new DialogPageContextComputer(this, INFOPOP_PBSC_PAGE));

		// Zero margins let this nested grid line up with the flyout's own layout instead of adding
		// extra inset.
		configGroup_ = new Composite(flyout, SWT.NONE);
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.numColumns = 2;
		gridLayout1.marginHeight = 0;
		gridLayout1.marginWidth = 0;
		configGroup_.setLayout(gridLayout1);
		GridData configGroupGridData = new GridData(GridData.FILL_HORIZONTAL);
		((Control) configGroup_).setLayoutData(configGroupGridData);

		bindingLabel_ = new Label(configGroup_, SWT.WRAP);
		bindingLabel_.setText(getMessage("%LABEL_BINDING"));
		((Control) bindingLabel_).setToolTipText(getMessage(TOOLTIP_PBSC_COMBO_BINDING));

		// READ_ONLY limits the user to the listed bindings. The Modify listener makes each change
		// of choice go through handleEvent and revalidation.
		bindingCombo_ =
			new Combo(
				configGroup_,
				SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
		GridData bindingComboGridData = new GridData(GridData.FILL_HORIZONTAL);
		// widthHint gives a preferred width of 256 pixels, and FILL_HORIZONTAL lets the combo
		// stretch beyond it.
		bindingComboGridData.widthHint = 256;
		((Control) bindingCombo_).setLayoutData(bindingComboGridData);
		((Widget) bindingCombo_).addListener(SWT.Modify, this);
		((Control) bindingCombo_).setToolTipText(getMessage(TOOLTIP_PBSC_COMBO_BINDING));
		WorkbenchHelp.setHelp(
			(Control) bindingCombo_,	
			new DialogPageContextComputer(this, INFOPOP_PBSC_COMBO_BINDING));

		scopeLabel_ = new Label(configGroup_, SWT.WRAP);
		scopeLabel_.setText(getMessage("%LABEL_SCOPE"));
		((Control) scopeLabel_).setToolTipText(getMessage(TOOLTIP_PBSC_COMBO_SCOPE));

		scopeCombo_ =
			new Combo(
				configGroup_,
				SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
		GridData scopeComboGridData = new GridData(GridData.FILL_HORIZONTAL);
		scopeComboGridData.widthHint = 256;
		((Control) scopeCombo_).setLayoutData(scopeComboGridData);
		// Index 0 ("Application") is the default until internalize selects the index that matches
		// the stored scope id.
		scopeCombo_.setItems(scopeNames_);
		scopeCombo_.select(0);
		((Widget) scopeCombo_).addListener(SWT.Modify, this);
		((Control) scopeCombo_).setToolTipText(getMessage(TOOLTIP_PBSC_COMBO_SCOPE));
		WorkbenchHelp.setHelp(
			(Control) scopeCombo_,
			new DialogPageContextComputer(this, INFOPOP_PBSC_COMBO_SCOPE));
		
		// Unlike the other groups, this one keeps the default GridLayout margins. Each row puts an
		// empty spacer label in column one, so the checkbox sits in column two, under the combos.
		final Composite cbParent = new Composite(flyout, SWT.NONE);
		GridLayout cbParentLayout = new GridLayout();
		cbParentLayout.numColumns = 2;
		cbParent.setLayout(cbParentLayout);
		cbParent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		new Label(cbParent, SWT.WRAP).setText(""); // spacer
		staticCheckbox_ = new Button(cbParent, SWT.CHECK);
		staticCheckbox_.setText(getMessage("%BUTTON_STATIC"));
		staticCheckbox_.setSelection(false);
		((Control) staticCheckbox_).setToolTipText(getMessage(TOOLTIP_PBSC_CHECKBOX_STATIC_METHODS));
		WorkbenchHelp.setHelp(
			(Control) staticCheckbox_,
			new DialogPageContextComputer(this, INFOPOP_PBSC_CHECKBOX_STATIC_METHODS));
		
		new Label(cbParent, SWT.WRAP).setText("");  // spacer
		secureCheckbox_ = new Button(cbParent, SWT.CHECK);
		secureCheckbox_.setText(getMessage("%BUTTON_USE_SECURITY"));
		secureCheckbox_.setSelection(false);
		((Control) secureCheckbox_).setToolTipText(getMessage(TOOLTIP_PBSC_CHECKBOX_SECURE_SERVICE));
		WorkbenchHelp.setHelp(
			(Control) secureCheckbox_,
			new DialogPageContextComputer(this, INFOPOP_PBSC_CHECKBOX_SECURE_SERVICE));
		
		// A horizontal separator label whose heightHint of 20 also leaves a vertical gap between
		// the configuration and code generation blocks.
		Control secControl = new Label(flyout, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData secControlData = new GridData(GridData.FILL_HORIZONTAL);
		secControlData.heightHint = 20;
		secControl.setLayoutData(secControlData);
		
		codegenGroup_ = new Composite(flyout, SWT.NONE);
		GridLayout codegenGroupGridLayout = new GridLayout();
		codegenGroupGridLayout.numColumns = 2;
		codegenGroupGridLayout.marginHeight = 0;
		codegenGroupGridLayout.marginWidth = 0;
		codegenGroup_.setLayout(codegenGroupGridLayout);
		GridData codegenGroupGridData = new GridData(GridData.FILL_HORIZONTAL);
		((Control) codegenGroup_).setLayoutData(codegenGroupGridData);

		skeletonRootLabel_ = new Label(codegenGroup_, SWT.WRAP);
		skeletonRootLabel_.setText(getMessage("%LABEL_SKELETON_ROOT_NAME"));
		((Control) skeletonRootLabel_).setToolTipText(
			getMessage(TOOLTIP_PBSC_TEXT_SKELETON_FOLDER));

		// A nested two-column composite puts the folder text field and its Browse button together
		// in the second column of codegenGroup_.
		Composite skeletonRootGroup = new Composite(codegenGroup_, SWT.NONE);
		GridLayout skeletonRootGroupLayout = new GridLayout();
		skeletonRootGroupLayout.numColumns = 2;
		skeletonRootGroupLayout.marginHeight = 0;
		skeletonRootGroupLayout.marginWidth = 0;
		skeletonRootGroup.setLayout(skeletonRootGroupLayout);
		((Control) skeletonRootGroup).setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));

		skeletonRootText_ = new Text(skeletonRootGroup, SWT.SINGLE | SWT.BORDER);
		GridData skeletonRootTextGridData = new GridData(GridData.FILL_HORIZONTAL);
		skeletonRootTextGridData.widthHint = 256;
		((Control) skeletonRootText_).setLayoutData(
			skeletonRootTextGridData);
		skeletonRootText_.setText("");
		((Widget) skeletonRootText_).addListener(SWT.Modify, this);
		((Control) skeletonRootText_).setToolTipText(
			getMessage(TOOLTIP_PBSC_TEXT_SKELETON_FOLDER));
		WorkbenchHelp.setHelp(
			(Control) skeletonRootText_,
			new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_SKELETON_FOLDER));

		// Selection events from this button reach handleSkeletonRootBrowseButtonEvent through
		// handleEvent.
		skeletonRootBrowseButton_ = new Button(skeletonRootGroup, SWT.NONE);
		skeletonRootBrowseButton_.setText(getMessage("%BUTTON_BROWSE"));
		((Widget) skeletonRootBrowseButton_).addListener(SWT.Selection, this);
		((Control) skeletonRootBrowseButton_).setToolTipText(
			getMessage(TOOLTIP_PBSC_BUTTON_SKELETON_FOLDER_BROWSE));
		WorkbenchHelp.setHelp(
			(Control) skeletonRootBrowseButton_,
			new DialogPageContextComputer(
				this,
				INFOPOP_PBSC_BUTTON_SKELETON_FOLDER_BROWSE));

		skeletonClassLabel_ = new Label(codegenGroup_, SWT.WRAP);
		skeletonClassLabel_.setText(getMessage("%LABEL_SKELETON_CLASS_NAME"));
		((Control) skeletonClassLabel_).setToolTipText(
			getMessage(TOOLTIP_PBSC_TEXT_SKELETON_CLASS));

		skeletonClassText_ = new Text(codegenGroup_, SWT.SINGLE | SWT.BORDER);
		GridData skeletonClassTextGridData = new GridData(GridData.FILL_HORIZONTAL);
		skeletonClassTextGridData.widthHint = 256;
		((Control) skeletonClassText_).setLayoutData(
			skeletonClassTextGridData);
		skeletonClassText_.setText("");
		((Widget) skeletonClassText_).addListener(SWT.Modify, this);
		((Control) skeletonClassText_).setToolTipText(
			getMessage(TOOLTIP_PBSC_TEXT_SKELETON_CLASS));
		WorkbenchHelp.setHelp(
			(Control) skeletonClassText_,
			new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_SKELETON_CLASS));

		isdLabel_ = new Label(codegenGroup_, SWT.WRAP);
		isdLabel_.setText(getMessage("%LABEL_ISD_NAME"));
		((Control) isdLabel_).setToolTipText(getMessage(TOOLTIP_PBSC_TEXT_ISD_FILENAME));

		isdText_ = new Text(codegenGroup_, SWT.SINGLE | SWT.BORDER);
		GridData isdTextGridData = new GridData(GridData.FILL_HORIZONTAL);
		isdTextGridData.widthHint = 256;
		((Control) isdText_).setLayoutData(isdTextGridData);
		isdText_.setText("");
		((Widget) isdText_).addListener(SWT.Modify, this);
		((Control) isdText_).setToolTipText(getMessage(TOOLTIP_PBSC_TEXT_ISD_FILENAME));
		WorkbenchHelp.setHelp(
			(Control) isdText_,
			new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_ISD_FILENAME));

		wsdlServiceLabel_ = new Label(codegenGroup_, SWT.WRAP);
		wsdlServiceLabel_.setText(getMessage("%LABEL_WSDL_SERVICE_NAME"));
		((Control) wsdlServiceLabel_).setToolTipText(
			getMessage(TOOLTIP_PBSC_TEXT_WSDL_SERVICE_FILENAME));

		wsdlServiceText_ = new Text(codegenGroup_, SWT.SINGLE | SWT.BORDER);
		GridData wsdlServiceTextGridData = new GridData(GridData.FILL_HORIZONTAL);
		wsdlServiceTextGridData.widthHint = 256;
		((Control) wsdlServiceText_).setLayoutData(
			wsdlServiceTextGridData);
		wsdlServiceText_.setText("");
		((Widget) wsdlServiceText_).addListener(SWT.Modify, this);
		((Control) wsdlServiceText_).setToolTipText(
			getMessage(TOOLTIP_PBSC_TEXT_WSDL_SERVICE_FILENAME));
		WorkbenchHelp.setHelp(
			(Control) wsdlServiceText_,
			new DialogPageContextComputer(this, INFOPOP_PBSC_TEXT_WSDL_SERVICE_FILENAME));

		// Uses a default single-column GridLayout, so the mappings checkbox sits alone on its row.
		Composite buttonGroup = new Composite(flyout, SWT.NONE);
		GridLayout buttonGroupLayout = new GridLayout();
		buttonGroup.setLayout(buttonGroupLayout);
		((Control) buttonGroup).setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));

		// isMappingsPageEnabled reads this checkbox's state, and HiddenMappingsPageCondition uses
		// that result.
		showMappingsCheckbox_ = new Button(buttonGroup, SWT.CHECK);
		showMappingsCheckbox_.setText(
			getMessage("%LABEL_EXPLORE_MAPPINGS_BEAN2XML"));
		((Widget) showMappingsCheckbox_).addListener(SWT.Selection, this);
		((Control) showMappingsCheckbox_).setToolTipText(
			getMessage(TOOLTIP_PBSC_CHECKBOX_SHOW_MAPPINGS));
		WorkbenchHelp.setHelp(
			(Control) showMappingsCheckbox_,
			new DialogPageContextComputer(
				this,
				INFOPOP_PBSC_CHECKBOX_SHOW_MAPPINGS));
	}

	/**
	 * Rebuilds the binding choices from the model, then copies scope, flags, file names and
	 * skeleton paths into the widgets. A null string from the model becomes an empty field.
	 */
	public void internalize()
	{
		Log.write(this, "internalize", 0, "");

		WebServiceElement wsElement =
			WebServiceElement.getWebServiceElement(getModel());

		bindingCombo_.removeAll();
		bindingInfoTable_ = new Hashtable();
		bindingInfoList_ = new LinkedList();

		for (Enumeration e = wsElement.getBindings();
			e.hasMoreElements();
			)
		{
			BindingInfo bindingInfo = (BindingInfo) e.nextElement();
			// Only bindings whose getName equals DEFAULT_SOAP_BINDINGNAME are offered. For entries
			// that share a binding name, the first one is kept unless a later one has skeleton
			// codegen enabled. For example, A(off) then A(on) keeps the second, A(on) then A(off)
			// keeps the first, and A(on) then A(on) keeps the second.
			if (bindingInfo.getName().equals( BindingInfo.DEFAULT_SOAP_BINDINGNAME ))
			{
				String bindingName = bindingInfo.getBindingName();
				BindingInfo old = (BindingInfo) bindingInfoTable_.get( bindingName );
				
				// put if old is null or skel-codegen enabled
				if ( (old == null ) || bindingInfo.isSkeletonCodegenEnabled() )
					bindingInfoTable_.put( bindingName, bindingInfo );
			}
		}
		
		String selectedBinding = null;

		// Hashtable enumeration order is not insertion order, so the combo follows whatever order
		// the table gives. Appending to bindingInfoList_ in this same loop keeps combo indices
		// aligned with the list. If several bindings are enabled, the last one enumerated becomes
		// selectedBinding.
		for (Enumeration e = bindingInfoTable_.elements(); e.hasMoreElements(); )
		{
			BindingInfo bindingInfo = (BindingInfo) e.nextElement(); 
			String bindingName = bindingInfo.getBindingNameLocalPart();
			bindingCombo_.add(bindingName);		                                    
			bindingInfoList_.add( bindingInfo ); // corresponding order
            if ( bindingInfo.isSkeletonCodegenEnabled() )
            	selectedBinding = bindingName;
		}

		// With no enabled binding, the first item is chosen. If the table is empty, the combo text
		// stays empty, and getValidMessage then reports that no SOAP binding is available.
		if ( selectedBinding == null )
			bindingCombo_.select( 0 );
		else
			bindingCombo_.setText( selectedBinding ); 

		ISDElement isdElement = ISDElement.getISDElement(getModel());      
		
		// the stored scope is an id, the combo shows the localized names
		String s = isdElement.getScope();
		// A null or unknown scope never matches, so i stays -1 and the combo falls back to index
		// 0.
		int i = -1;
		for (int k = 0; k < scopeIds_.length; k++)
			if (scopeIds_[k].equals(s))
				i = k;
		scopeCombo_.select(i < 0 ? 0 : i);

		s = isdElement.getStaticFlag();
		// Only the exact string "true" checks the box; null or any other text leaves it unchecked.
		staticCheckbox_.setSelection(s != null && s.equals("true"));

		s = isdElement.getISDFilename();
		isdText_.setText(s == null ? "" : s);
      
		// The secure option is offered only when ResourceUtils reports a WebSphere server for the
		// service project and server type. Otherwise it is forced off and disabled, so externalize
		// stores false.
		if ( ResourceUtils.isServerWebsphere(wsElement.getServiceProject(), 
										     wsElement.getServiceServerTypeID() ) )
		{
			secureCheckbox_.setSelection(wsElement.isWebServiceSecured());
			((Control) secureCheckbox_).setEnabled( true );
		}
		else // not a WebSphere server
		{
			secureCheckbox_.setSelection( false );
			((Control) secureCheckbox_).setEnabled( false );
		}

		s = isdElement.getSkeletonFolderPathname();
		skeletonRootText_.setText(s == null ? "" : s);

		String pkgPathname = isdElement.getSkeletonPackagePathname();
		String basename = isdElement.getSkeletonBasename();

		// Package and basename are joined with a dot, so "com.x" and "Foo" show as "com.x.Foo",
		// while a blank package shows just "Foo". externalize splits this text again at the last
		// dot.
		if (pkgPathname == null || pkgPathname.trim().length() == 0)
			s = basename == null ? "" : basename;
		else
			s =
				pkgPathname + "." + (basename == null ? "" : basename);
		skeletonClassText_.setText(s);

		s = wsElement.getWSDLPathname();
		wsdlServiceText_.setText(s == null ? "" : s);
	}

	/**
	 * Writes the widget values back into the binding infos, the ISDElement and the
	 * WebServiceElement.
	 */
	public void externalize()
	{
		Log.write(this, "externalize", 0, "");

		// simulate pulldown ==> store indicated value 
		int ix = bindingCombo_.getSelectionIndex();
		// With no selection index, the current text is looked up. indexOf gives -1 if the text is
		// not an item.
		if ( ix == -1 )  // no selection
			ix = bindingCombo_.indexOf( bindingCombo_.getText() );
		
		// Counting ix down marks only the binding at the chosen index as enabled. With ix=2,
		// elements 0 and 1 see 2 and 1 (false), element 2 sees 0 (true), and element 3 sees -1
		// (false). With ix=-1, every binding is disabled.
		for (Iterator i = bindingInfoList_.iterator(); i.hasNext(); )
		{
			BindingInfo bindingInfo = (BindingInfo) i.next(); 
			bindingInfo.setSkeletonCodegenEnabled( ix-- == 0 );
		}

		ISDElement isdElement = ISDElement.getISDElement(getModel());
		// The scope id is stored, not the localized name shown in the combo.
		isdElement.setScope(getScopeId());
		isdElement.setStaticFlag(isStaticEnabled() ? "true" : "false");
		isdElement.setISDFilename(getISDName());
      
		WebServiceElement wsElement =
			WebServiceElement.getWebServiceElement(getModel());
		wsElement.setWebServiceSecured(isSecureEnabled());

		isdElement.setSkeletonFolderPathname(getSkeletonRootPathname());

		// The class text is split at its last dot. For "com.x.Foo", j=5, giving package "com.x"
		// and class "Foo". Without a dot, j=-1 gives package "" and the whole text as the class.
		// For ".Foo", j=0 also gives package "".
		String s = getSkeletonClassPathname();
		int j = s.lastIndexOf('.');
		String pkgName = j <= 0 ? "" : s.substring(0, j);
		String clsName = s.substring(j + 1);
		isdElement.setSkeletonPackagePathname(pkgName);
		isdElement.setSkeletonBasename(clsName);

		wsElement.setWSDLPathname(getWSDLServiceName());
		
		// The WSDL URL is derived from the WSDL path together with the service server type and
		// existing server. A null result is stored as "".
		s =
			ResourceUtils.getURLFromPath(
				new Path(getWSDLServiceName()),
				wsElement.getServiceServerTypeID(),
				wsElement.getServiceExistingServer()); 
		wsElement.setWSDLURL(s == null ? "" : s);
	}

	/**
	 * Expects the scope combo to have a selection; an index of -1 would throw
	 * ArrayIndexOutOfBoundsException here.
	 */
	private String getScopeId()
	{
		return scopeIds_[scopeCombo_.getSelectionIndex()];
	}
    
	private boolean isStaticEnabled()
	{ return staticCheckbox_.getSelection(); }
    
	private boolean isSecureEnabled()
	{ return secureCheckbox_.getSelection();}

	private String getSkeletonClassPathname()
	{
		// This getter and the three below trim their field, so surrounding spaces never reach
		// validation or the model.
		String s = skeletonClassText_.getText().trim();
		return s;
	}

	/**
	 * @return contents of Root Text Pathname
	 */
	private String getSkeletonRootPathname()
	{
		String s = skeletonRootText_.getText().trim();
		return s;
	}

	private String getISDName()
	{
		String s = isdText_.getText().trim();
		return s;
	}

	private String getWSDLServiceName()
	{
		String s = wsdlServiceText_.getText().trim();
		return s;
	}
	/**
	 * Dispatches by widget identity. A widget that matches no branch, such as bindingCombo_, goes
	 * straight to validatePageToStatus, which runs after every event whichever branch was taken.
	 */
	public void handleEvent(Event event)
	{

		if (scopeCombo_ == event.widget)
			handleScopeComboEvent();
		else
			if (staticCheckbox_ == event.widget)
				handleStaticCheckboxEvent();
			else
				if (secureCheckbox_ == event.widget)
					handleSecureCheckboxEvent();
				else
					if (isdText_ == event.widget)
						handleISDTextEvent();
					else
						if (skeletonRootText_ == event.widget)
							handleSkeletonRootTextEvent();
						else
							if (skeletonClassText_ == event.widget)
								handleSkeletonClassTextEvent();
							else
								if (wsdlServiceText_ == event.widget)
									handleWSDLServiceTextEvent();
								else
									if (showMappingsCheckbox_ == event.widget)
										handleShowMappingsCheckboxEvent();
									else
										if (skeletonRootBrowseButton_
											== event.widget)
											handleSkeletonRootBrowseButtonEvent();

		validatePageToStatus();
	}
    
	/**
	 * This handler and the ones below, except the browse handler, do nothing themselves; their
	 * events only lead to the revalidation in handleEvent.
	 */
	private void handleScopeComboEvent()
	{}

	private void handleStaticCheckboxEvent()
	{}

	private void handleSecureCheckboxEvent()
	{}

	private void handleISDTextEvent()
	{}

	private void handleSkeletonRootTextEvent()
	{}

	private void handleSkeletonClassTextEvent()
	{}

	private void handleWSDLServiceTextEvent()
	{}

	private void handleShowMappingsCheckboxEvent()
	{}

	private void handleSkeletonRootBrowseButtonEvent()
	{
		// The container dialog starts at the current folder text. A null result leaves the field
		// unchanged, and setText fires Modify, which revalidates the page.
		String s =
			DialogUtils.browseContainers(getShell(), skeletonRootText_.getText());
		if (s != null)
			skeletonRootText_.setText(s);
	}

	///////////////////////////////////////////////////////////////////////
	//    VALIDATION
	///////////////////////////////////////////////////////////////////////

	private String getValidMessage()
	{
		// Checks run in a fixed order, and the first failure decides the result: binding present,
		// skeleton root, class name and its combined path, ISD name, then WSDL name. null means
		// every check passed. An empty required field gives "", and a failed path check gives the
		// status message from validatePath.
		String validMessage = null;

		if (bindingCombo_.getText().length() == 0)
			validMessage = getMessage("%PAGE_MSG_NO_SOAP_BINDINGS_AVAILABLE");
		else
			if (getSkeletonRootPathname().length() == 0)
				validMessage = "";
			else
				if (getSkeletonClassPathname().length() == 0)
					validMessage = "";
				else
				{
					// Root and class are joined as one file path. For example, root "/p/src" and
					// class "com.x.Foo" give "/p/src/com.x.Foo", with the dots kept inside the
					// last segment.
					IStatus status = ResourceUtils.validatePath(new Path(getSkeletonRootPathname()).append(getSkeletonClassPathname()).toString(), IResource.FILE);
					if (status.getSeverity() != IStatus.OK)
						validMessage = status.getMessage();
					else
						if (getISDName().length() == 0)
							validMessage = "";
						else
						{
							status = ResourceUtils.validatePath(getISDName(), IResource.FILE);
							if (status.getSeverity() != IStatus.OK)
								validMessage = status.getMessage();
							else
								if (getWSDLServiceName().length() == 0)
									validMessage = "";
								else
								{
									status = ResourceUtils.validatePath(getWSDLServiceName(), IResource.FILE);
									if (status.getSeverity() != IStatus.OK)
										validMessage = status.getMessage();
								}
						}
				}

		return validMessage;
	}

	protected IStatus getPageStatus()
	{
		// Any non-null message, including "", becomes an ERROR status for the plugin id. A null
		// message gives a null status, meaning no error.
		IStatus pageStatus = null;
		String validMessage = getValidMessage();
		if (validMessage != null)
			pageStatus =
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.webservice.consumption.ui",
					0,
					validMessage,
					null);
		return pageStatus;
	}

	public boolean isMappingsPageEnabled()
	{
		// The null check lets this be called before addControls has created the checkbox; in that
		// case it returns false.
		return showMappingsCheckbox_!=null&&showMappingsCheckbox_.getSelection();
	}

	/**
	 * Evaluates to true when the mappings checkbox is unchecked or not yet created. The hint
	 * argument is ignored.
	 */
	private class HiddenMappingsPageCondition implements Condition
	{
		public boolean evaluate(Object hint)
		{
			return !isMappingsPageEnabled();

		}

	}

}
