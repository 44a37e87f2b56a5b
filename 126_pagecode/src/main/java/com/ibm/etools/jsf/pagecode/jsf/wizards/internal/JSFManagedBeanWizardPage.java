/*
 * Provides a wizard page on which the user either defines a new JSF managed bean (name, class,
 * description, scope) or picks an existing one from the project's faces configuration, and records
 * the choice in the shared JSFJavaBeanDataModel. createControl builds the widgets through
 * createPageControl. That method also fills the existing-bean table, loads the old bean's values
 * in edit mode and collects the code-behind bean's property method names. Each modify or selection
 * listener writes into the data model, marks the wizard dirty, refreshes the properties button
 * through enableButtons and recomputes completeness through validatePage. For a new bean,
 * validatePage runs the name, class and scope checks in turn and shows the first message that is
 * not OK. doSetModel copies the final field values into the model.
 */
package com.ibm.etools.jsf.pagecode.jsf.wizards.internal;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.internal.ui.PageCodeConfirmation;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.AddJSFJavaBeanCommand;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.PageContainerFillLayout;
import com.ibm.etools.jsf.support.dialogs.JSFJavaBeanPropertyDialog;
import com.ibm.etools.jsf.support.dialogs.ManagedDataOperation;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertElementImpl;
import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ListEntriesType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedPropertyType;
import org.eclipse.jst.jsf.facesconfig.emf.MapEntriesType;
import org.eclipse.jst.jsf.facesconfig.emf.MapEntryType;
import org.eclipse.jst.jsf.facesconfig.emf.ValueType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.accessibility.AccessibleListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

/**
 * Page state lives in the widget fields and in fDataModel, which comes from the caller and is
 * shared with the wizard. The widget fields are null until createPageControl runs, so any method
 * that reads them needs the controls to exist first.
 */
@SuppressWarnings("restriction")
class JSFManagedBeanWizardPage extends WizardPage {

	// margin and spacing size for the group widgets
	private final int MARGIN = 7;
	/**
	 * createBaseComposite uses this for both vertical and horizontal spacing, while MARGIN sets
	 * both margins.
	 */
	private final int SPACING = 4;

	/**
	 * fillManagedBeans leaves out any managed bean whose class equals either of these names, both
	 * from the existing-bean table and from fBeanNameList.
	 */
	public static final String RELATIONAL_DATA_OBJECT_CLASS = "com.ibm.websphere.sdo.internal.DataObjectAccessBeanImpl"; //$NON-NLS-1$
	public static final String RELATIONAL_DATA_LIST_CLASS = "com.ibm.websphere.sdo.internal.DataListAccessBeanImpl";		 //$NON-NLS-1$
	
	/**
	 * fillManagedBeans skips managed bean names that begin with this prefix, so such beans neither
	 * appear in the table nor count as duplicate names during validation.
	 */
	private static final String CODEBEHINDBEAN = "pc_";
	
	/**
	 * Holds the method names of the code-behind bean's JavaBean properties and is filled by
	 * retrieveMethodNameList at the end of createPageControl. validateBeanName rejects a bean name
	 * whose derived get or set name is already in this list. The field stays null until then, and
	 * the check is skipped while it is null.
	 */
	private List<String> fMethodNameList = null;	

	// Is the GenerateUI checkbox visible
	private boolean fGenerateUI = false;

	// The Select Existing Java Bean button's visibility
	private boolean fAllowSelectionOfExistingBean = false;

	// Reference to the wizard
	JSFManagedBeanWizard fWizard = null;

	// Table for listing existing managed beans
	protected Table fTable;

	// Text box for the bean name
	protected Text fNameText;

	// Text box for the class name of the bean
	private Text fClassText;

	// Text box for the description of the bean
	private Text fDescriptionText;

	// Labels used in the UI
	private Label fScopeLabel;

	private Label fDescriptionLabel;

	// Combo box for scope of the bean
	private Combo fScopeCombo;

	// Button for selecting properties of the bean
	private Button fPropertiesButton;

	// Button for generating UI
	private Button fGenerateUIButton;

	// Button for Select Existing Java Bean
	private Button fSelectExistingButton;

	// Containers for the button radio groups.
	private Composite fNewBeanParent;

	private Composite fExistingBeanParent;

	/**
	 * The page reads mode flags from this model (isNewBean, isEdit) and writes the user's choices
	 * into it; the constructor sets its managed-bean flag to true.
	 */
	private final JSFJavaBeanDataModel fDataModel;

	/**
	 * Holds the names of the project's listed managed beans and is built by fillManagedBeans;
	 * validateBeanName uses it to reject duplicates. It stays null if the project is not a JSF
	 * project.
	 */
	private List<String> fBeanNameList;
	
	/**
	 * Created at the end of the constructor, after isJsf20 and project have been assigned, because
	 * ScopeType.initData reads both fields.
	 */
	private final ScopeType scopes;

	/**
	 * True when the project has the JSF 2.0 facet. In that case the combo gains the view scope and
	 * EL scopes taken from existing beans, and it becomes editable.
	 */
	private boolean isJsf20 = false;
	
	/**
	 * Set from JsfProjectUtil.getProject(). It is used for the JSF 2.0 facet check and by
	 * ScopeType; the other methods look up the project through the data model instead.
	 */
	private IProject project = null;
	
	/**
	 * Maps display labels to scope values for the scope combo. fScopeCombo shows the labels, and
	 * getValueString turns a label back into the value that is stored.
	 */
	class ScopeType extends ComboDataType {

		protected void initData() {
			// For JSF 2.0 the table is sized for the five fixed scopes. Then each existing managed
			// bean whose scope text is an EL expression, such as #{flash}, is added with that
			// expression as both label and value.
			if (isJsf20) {
				initTable(5);
				add(Messages.Scope_None, "none"); //$NON-NLS-1$
				add(Messages.Scope_Application, "application"); //$NON-NLS-1$
				add(Messages.Scope_Session, "session"); //$NON-NLS-1$
				add(Messages.Scope_Request, "request"); //$NON-NLS-1$
				add(Messages.Scope_View, "view"); //$NON-NLS-1$
				if(project != null){
					List managedBeans = JSFFacesConfigUtil.getManagedBeans(project);
					for (int i = 0; i < managedBeans.size(); i++) {
						ManagedBeanType managedBean = (ManagedBeanType) managedBeans.get(i);
						String sScope = (managedBean.getManagedBeanScope()!= null) ? managedBean.getManagedBeanScope().getTextContent(): null;
						if (sScope != null && isELExpression(sScope)) {
									add(sScope, sScope);
							}
						}
				}
			}else{
				// Before JSF 2.0, only the four standard scopes are offered.
				initTable(4);
				add(Messages.Scope_None, "none"); //$NON-NLS-1$
				add(Messages.Scope_Application, "application"); //$NON-NLS-1$
				add(Messages.Scope_Session, "session"); //$NON-NLS-1$
				add(Messages.Scope_Request, "request"); //$NON-NLS-1$	
			}
		}
		/**
		 * Returns true only for the label whose value is request; createPageControl preselects
		 * that entry in the combo.
		 */
		boolean isDefault(String displayString)
		{
			String v = getValueString(displayString);
			if (v != null && v.equals("request"))			 //$NON-NLS-1$
				return true;
			else
				return false;
		}
	}

	/**
	 * Constructor for the wizard page.
	 * 
	 * @param bGenerateUI
	 *            whether the generate UI checkbox appears on the page
	 */
	public JSFManagedBeanWizardPage(JSFManagedBeanWizard wizard,
			JSFJavaBeanDataModel dataModel, String pageName, boolean bGenerateUI) {

		// The page title is empty, and the banner image comes from the JavaBean plug-in.
		super(pageName,"",  //$NON-NLS-1$
				JavaBeanPlugin.getDefault().getImageDescriptor(
						"wizban/insrtjbfrm_wiz")); //$NON-NLS-1$
		
		fDataModel = dataModel;

		// Marks the model as describing a managed bean. In edit mode, createPageControl later
		// overwrites this with the old bean's flag.
		fDataModel.setManagedBean(true);
		// this is the table
		fTable = null;

		// indicates whether the generate UI checkbox will appear in the dialog
		fGenerateUI = bGenerateUI;

		fWizard = wizard;
		project = JsfProjectUtil.getProject();
		// Any failure in the facet check falls back to the pre-JSF 2.0 scope list.
		try{
			isJsf20 = JsfProjectUtil.hasJsf20Facet(project);
		}catch(Exception e){
			isJsf20 = false;
		}
		
		// populate scopes from ComboDataType
		scopes = new ScopeType();
	}

	/**
	 * Creates a grid composite that fills horizontally and uses the page's MARGIN and SPACING;
	 * numColumns and makeColumnsEqualWidth go straight to the GridLayout. It is used for the radio
	 * row (2 columns) and for the page body (1 column).
	 */
	protected Composite createBaseComposite(Composite parent, int numColumns,
			boolean makeColumnsEqualWidth) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();

		layout.marginHeight = MARGIN;
		layout.marginWidth = MARGIN;
		layout.verticalSpacing = SPACING;
		layout.horizontalSpacing = SPACING;

		layout.numColumns = numColumns;

		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		composite.setFont(parent.getFont());
		return composite;
	}

	/**
	 * {@inheritDoc}
	 */
	public void createControl(Composite parent) {
		// createPageControl must run before validatePage, because validatePage reads the text
		// fields and the combo that it creates.
		Composite composite = createWizardPageComposite(parent);
		createPageControl(composite);
		setPageComplete(validatePage());

		// Clears any message that validatePage just set, so the page opens with no error or hint
		// showing.
		setMessage(null);
		setControl(composite);
	}

	/**
	 * Must be called before createControl, because createPageControl reads this flag once to
	 * decide whether to build the new/existing radio buttons.
	 */
	void allowSelectionOfExistingBean(boolean allow) {
		fAllowSelectionOfExistingBean = allow;
	}

	/**
	 * Switches the model to existing-bean mode and shows the table in place of the new-bean
	 * fields.
	 */
	private void fSelectExistingButtonSelected() {
		fDataModel.setNewBean(false);

		visiblityOption(false);
        fWizard.setDirty(true);
	}

	protected Composite createWizardPageComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		GridData gridData = new GridData();
		composite.setLayoutData(gridData);
		return composite;
	}

	/**
	 * Only revalidates; canFlipToNextPage reads the checkbox state directly.
	 */
	protected void handleGenerateUIButton(SelectionEvent e) {
		setPageComplete(validatePage());
	}

	@Override
	public boolean canFlipToNextPage() {
		// Next is offered only when the generate-UI box is ticked and the page is valid. For a new
		// bean, validatePage must pass; for an existing bean, a table row must be selected.
		// Example: in existing mode with no row selected this returns false, even with the box
		// ticked.
		boolean bEnabled = true;

		if (!fGenerateUIButton.getSelection()) {
			return false;
		}

		if (fDataModel.isNewBean()) {
			if(!validatePage()) {
				return false;
			}
		} else {
			bEnabled = fTable.getSelectionCount() > 0;
		}

		return bEnabled;
	}

	protected boolean validatePage() {
		// Starts from an OK status so that the existing-bean branch, which checks nothing but the
		// table selection, reports no message.
		IStatus status = new Status(IStatus.OK, JavaCodeBehindPlugin.class
				.getName(), IStatus.OK, "", null); //$NON-NLS-1$
		boolean bEnabled = true;

		// Each check runs only if the previous one returned OK, so only the first problem is
		// shown. INFO results, such as an empty name, also stop the chain and keep the page
		// incomplete.
		if (fDataModel.isNewBean()) {
			status = validateBeanName();

			// If name validation is successful then
			// proceed to validate the class name
			if (status.getSeverity() == IStatus.OK) {
				status = validateBeanClass();
			}

			// If the class name validation is successful then
			// proceed to validate the scope
			if (status.getSeverity() == IStatus.OK) {
				status = validateBeanScope();
			}
		} else {
			bEnabled = fTable.getSelectionCount() > 0;
		}

		// Empty messages are ignored. IStatus.ERROR is 4 while IMessageProvider.ERROR is 3, so
		// ERROR is mapped explicitly. INFO and WARNING have the same values, 1 and 2, in both APIs
		// and pass straight through.
		if (status.getSeverity() != IStatus.OK
				&& status.getMessage() != null
				&& !status.getMessage().equals("")) { //$NON-NLS-1$
			if(status.getSeverity()==IStatus.ERROR)
				setMessage(status.getMessage(), IMessageProvider.ERROR); 
			else
				setMessage(status.getMessage(), status.getSeverity());
		} else {
			setMessage(null);			
		}

		// Only an OK status together with bEnabled completes the page; INFO results such as an
		// empty field still return false.
		if (status.getSeverity() == IStatus.OK && bEnabled) {
			return true;
		}
		return false;
	}

	private IStatus validateBeanName() {
		String sBeanName = fNameText.getText().trim();
		String sMessage = ""; //$NON-NLS-1$
		int severity = IStatus.OK;

		// Item Name
		if (sBeanName != null && !sBeanName.equals("")) { //$NON-NLS-1$
			// In edit mode an unchanged name is accepted without checks, so the bean is never
			// flagged as a duplicate of itself.
			if (fDataModel.isEdit()
					&& sBeanName.equals(fDataModel.getOldManagedBeanName())) {
				// do nothing
			} else {
				// check name
				IStatus validationStatus = JavaTypeUtil.validatePropertyName(sBeanName);
				if(!validationStatus.isOK()){
					return validationStatus;
				}
				
		    	// Example: the name cart gives getCart and setCart. If the code-behind bean
		    	// already has either method, the name is rejected as an error.
		    	String newPropertyName = JavaCodeUtil.capitalizeFirst(sBeanName);
				String newGetterName = "get" + newPropertyName; //$NON-NLS-1$
				String newSetterName = "set" + newPropertyName; //$NON-NLS-1$
				if(fMethodNameList != null && (fMethodNameList.contains(newGetterName) || fMethodNameList.contains(newSetterName))) {
					severity = IStatus.ERROR;
					sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_11, sBeanName);
				}

				// The check against existing managed bean names runs only if the method check
				// passed, so just one message is kept.
				if (severity == IStatus.OK && fBeanNameList != null && fBeanNameList.contains(sBeanName)) {
					severity = IStatus.ERROR;
					sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_12,
							sBeanName);
				}
			}
		} else {
			// An empty name is INFO rather than ERROR. The user gets a prompt instead of an error,
			// and the page still stays incomplete.
			severity = IStatus.INFO;
			sMessage = Messages.JSFJavaBeanBasicPage_10;
		}

		IStatus status = new Status(severity, JavaCodeBehindPlugin.class
				.getName(), IStatus.OK, sMessage, null);

		return status;
	}

	private IStatus validateBeanClass() {
		String sClassName = fClassText.getText().trim();
		String sMessage = ""; //$NON-NLS-1$
		int severity = IStatus.OK;

		// Item Class
		if (sClassName != null && !sClassName.equals("")) { //$NON-NLS-1$
			try {
				// Resolves the class name in the Java project of the JSP's web component; findType
				// returns null when nothing matches.
				IJavaProject jProj = JavaCore.create(
						fDataModel.getJsp().getWebModel().getComponent().getProject())
						.getJavaProject();
				IType type = jProj.findType(sClassName);
				// The active document is needed for the page-code suppression check further down.
				HTMLEditDomain actionTarget = (HTMLEditDomain)fDataModel.getHtmlEditDomain();
				IDOMDocument xmlDoc = (IDOMDocument)actionTarget.getActiveModel().getDocument();
				
				// An unknown class is only INFO, so typing a class that does not exist yet shows a
				// hint, but the page stays incomplete because validatePage needs OK. Names ending
				// in [] get their own message.
				if (type == null) {
					severity = IStatus.INFO;
					if (sClassName.endsWith("[]")) { //$NON-NLS-1$
						sMessage = Messages.JSFJavaBeanBasicPage_32;
					} else {
						sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_16,
								sClassName);
					}
				} else if (type.isInterface()) {
					severity = IStatus.ERROR;
					sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_17,
							sClassName);
				} else if (Flags.isAbstract(type.getFlags())) {
					severity = IStatus.ERROR;
					sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_13,
							sClassName);
				} else if(PageCodeConfirmation.isSuppressionActive(xmlDoc) == false && isSameTypeNameAsPageCode(type)){
					severity = IStatus.ERROR;
					sMessage = Messages.JSFJavaBeanBasicPage_27;
				} else if(isDefaultPackageError(type)){
					severity = IStatus.ERROR;
					sMessage = Messages.JSFJavaBeanBasicPage_28;
				} else if(isPackageProtected(type)){
					severity = IStatus.ERROR;
					sMessage = Messages.JSFJavaBeanBasicPage_29;
				}else {
					// A class that declares no constructor passes. A class that declares
					// constructors passes only if one of them is public and takes no parameters.
					// Example: a single constructor Foo(String) leaves hasConstructor true and
					// hasValidDefaultConstructor false, which gives an error.
					IMethod[] methods = type.getMethods();
					boolean hasConstructor = false;
					boolean hasValidDefaultConstructor = false;
					
					if (methods != null && methods.length > 0) {
						for (int i = 0; i < methods.length; i++) {

							IMethod method = methods[i];
							if (method.isConstructor()) {
								hasConstructor = true;
								if (method.getNumberOfParameters() == 0) {
									if (Flags.isPublic(method.getFlags())) {
										hasValidDefaultConstructor = true;
									}
								}
							}
							
						}
					}
										
					if(hasConstructor && !hasValidDefaultConstructor){
						severity = IStatus.ERROR;
						sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_14,
								sClassName);					
					}
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		} else {
			// An empty class name is INFO, just like an empty bean name.
			severity = IStatus.INFO;
			sMessage = Messages.JSFJavaBeanBasicPage_15;
		}

		IStatus status = new Status(severity, JavaCodeBehindPlugin.class
				.getName(), IStatus.OK, sMessage, null);

		return status;
	}

	private IStatus validateBeanScope() {
		int severity = IStatus.OK;
		String sMessage = ""; //$NON-NLS-1$

		// Item scope
		String sScope = fScopeCombo.getText().trim();

		if (sScope != null && !sScope.equals("")) { //$NON-NLS-1$
			// The typed text counts as a known scope if it equals either a combo label or a scope
			// value. Example: both the label shown for request and the raw value request are
			// accepted.
			Object[] o = scopes.getDisplayStringList().toArray();
			String valueString;
			String displayString;
			boolean bStandardScope = false;

			for (int i = 0; i < o.length; i++) {
				displayString = (String) o[i];

				if (sScope.equals(displayString)) {
					bStandardScope = true;
					break;
				}

				valueString = scopes.getValueString(displayString);

				if (sScope.equals(valueString)) {
					bStandardScope = true;
					break;
				}
			}

			// Any other text is accepted only in #{...} form, which matters once the JSF 2.0 combo
			// is editable.
			if (!bStandardScope) {
				if(!(isELExpression(sScope))){
					severity = IStatus.ERROR;
					sMessage = NLS.bind(Messages.JSFManagedBeanWizardPage_0, sScope);	
				}
			}
		} else {
			// An empty scope is INFO, so the page stays incomplete without showing an error.
			severity = IStatus.INFO;
			sMessage = Messages.JSFManagedBeanWizardPage_1;
		}
		IStatus status = new Status(severity, JavaCodeBehindPlugin.class
				.getName(), IStatus.OK, sMessage, null);

		return status;
	}
	
	private boolean isPackageProtected(IType type){
		// A package-private class is an error, except when it sits in the same package as the
		// page's code-behind class. That exception applies only when page-code suppression is
		// inactive for the document.
		boolean isPackageProtected = false;
		
		try{
			if(Flags.isPackageDefault(type.getFlags())){
				isPackageProtected = true;
				HTMLEditDomain actionTarget = (HTMLEditDomain)fDataModel.getHtmlEditDomain();
				IDOMDocument xmlDoc = (IDOMDocument)actionTarget.getActiveModel().getDocument();
				if(PageCodeConfirmation.isSuppressionActive(xmlDoc) == false){
					//See if this is the code behind bean
					JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);		
						try {
							IType modelType = model.getType();
							if (modelType == null) {
							    // If the type is not available yet, the compilation unit is
							    // prepared and the type is fetched again.
							    model.prepareCompilationUnitInBackground();
							    modelType = model.getType();
							}
							
							String pagecodePackageName = modelType.getPackageFragment().getElementName();
							if(type.getPackageFragment().getElementName().equals(pagecodePackageName)){
								isPackageProtected = false;
							}
						} catch (Exception e) {
								e.printStackTrace();
							}finally{
							model.release();	
						}
				}				
			}
		}catch(JavaModelException jme){
			jme.printStackTrace();
		}
		return isPackageProtected;
	}
	
	private boolean isDefaultPackageError(IType type){
	
			// A fully qualified name without a dot means the class is in the default package. That
			// is an error unless the project's JDT compiler compliance is exactly 1.3, and a
			// project with no project-level compliance setting also reports the error. Example:
			// com.x.Foo returns false at once; Foo under compliance 1.4 returns true.
			String fullyQualifiedTypeName = type.getFullyQualifiedName();
			
			int dotIndex = fullyQualifiedTypeName.indexOf('.');
			
			if(dotIndex != -1){
				return false;
			}
			
			IProject proj = fDataModel.getJsp().getWebModel().getComponent().getProject();
			
			IScopeContext projectScope = new ProjectScope(proj);
			IEclipsePreferences projectNode = projectScope.getNode(JavaCore.PLUGIN_ID);
			
			String compilerComplianceLevel = projectNode.get(JavaCore.COMPILER_COMPLIANCE, null);
			
			if(compilerComplianceLevel != null && compilerComplianceLevel.equals(JavaCore.VERSION_1_3)){
				return false;
			}

			return true;	
	}
	
	
	
	private boolean isSameTypeNameAsPageCode(IType type){
		
		// Compares simple names only, so a class with the same name in another package still
		// matches. Any failure, or a code-behind type that cannot be resolved, returns false.
		boolean sameName = false;
		
		HTMLEditDomain actionTarget = (HTMLEditDomain)fDataModel.getHtmlEditDomain();
		IDOMDocument xmlDoc = (IDOMDocument)actionTarget.getActiveModel().getDocument();
		JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);	
		try {
			IType modelType = model.getType();
			if (modelType == null) {
			    model.prepareCompilationUnitInBackground();
			    modelType = model.getType();
			}
			if(modelType != null){
				String pagecodeFileName = modelType.getElementName();
				if(type.getElementName().equals(pagecodeFileName)){
					sameName = true;	
				}
			}
			
		} catch (Exception e) {
				e.printStackTrace();
			}finally{
			model.release();	
		}
		
		return sameName;
	}

	protected void createPageControl(Composite parent) {
		// The radio button group control for choosing a new or an existing Java bean
		
		if (fAllowSelectionOfExistingBean) {
			Button addNewButton = null;

			// In edit mode no radio buttons are made, so the page keeps whatever bean mode the
			// model already has.
			if (!fDataModel.isEdit()) {
				Composite radioButtonParent = createBaseComposite(parent, 2,
						false); //false makes the radio buttons left justified

				addNewButton = new Button(radioButtonParent, SWT.RADIO);
				addNewButton.setText(Messages.JSFJavaBeanBasicPage_0);

				GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
				gridData.horizontalSpan = 1;
				addNewButton.setLayoutData(gridData);

				addNewButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						addNewButtonSelected();
						setPageComplete(validatePage());
					}
				});
				fSelectExistingButton = new Button(radioButtonParent, SWT.RADIO);
				fSelectExistingButton
						.setText(Messages.JSFJavaBeanBasicPage_1);

				gridData = new GridData(GridData.FILL_HORIZONTAL);
				gridData.horizontalSpan = 1;
				fSelectExistingButton.setLayoutData(gridData);
				fSelectExistingButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						fSelectExistingButtonSelected();
						setPageComplete(validatePage());
					}
				});
				
				// When page-code suppression is active, the existing-bean choice is disabled and
				// the page stays in new-bean mode.
				if(PageCodeConfirmation.isSuppressionActive()){
					fSelectExistingButton.setEnabled(false);
				}
				//  a separator label
				Label separatorLabel = new Label(radioButtonParent, SWT.SEPARATOR | SWT.HORIZONTAL);

				gridData = new GridData(GridData.FILL_HORIZONTAL);
				gridData.horizontalSpan = 2;
				gridData.heightHint = 10;
				separatorLabel.setLayoutData(gridData);
				// Only the widget is selected here. SWT does not fire the selection listener for
				// setSelection, so the model's new-bean flag is left as it was.
				addNewButton.setSelection(true);
			}
		}

		// The top part of the dialog
		// The new bean UI contains:
		//	 a label (for the name text field)
		//   a text field (for the name of the bean)
		//	 an empty label
		//	 a label (for the class text field)
		//	 a text field (for the class of the bean)
		//   a browse button to select from a list of all the possible classes, depending on the context of the project
		//	 a label (for the description text box)
		//	 a multiline box for the description
		//	 a label (for the scope of the bean)
		// 	 a combo of all the scopes (ie. none, application, session, request)
		
		//Existing Beans UI contains:
		//	a table to list the existing items
		
		//Both UIs have:
		// a button with to select the properties for the bean (either new ones to create, or select existing ones)
		// and the fGenerateUI checkbox if fGenerateUI is set to true.
		
		Composite composite = createBaseComposite(parent, 1, false);

		Composite container = new Composite(composite,SWT.NONE);
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_BEGINNING));
		// The new-bean area and the existing-bean table are both children of this container, and
		// visiblityOption toggles which one is visible.
		container.setLayout(new PageContainerFillLayout(SWT.NONE, 0, 0, 0));
		
		// Three columns: a label, a field, and a trailing cell that holds the browse button or an
		// empty spacer.
		fNewBeanParent = PartsUtil.createAreaComposite(container, 3, 4, 1);
		
		Label nameLabel = new Label(fNewBeanParent, SWT.NONE);
		GridData gridData = new GridData();
		nameLabel.setLayoutData(gridData);
		nameLabel.setText(Messages.JSFJavaBeanBasicPage_2);

		fNameText = new Text(fNewBeanParent, SWT.BORDER);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 350;
		fNameText.setLayoutData(gridData);
		// Each edit copies the raw text into the model and then refreshes the properties button
		// and completeness; only the validation code trims the text.
		fNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				fWizard.setDirty(true);
				String nameText = ((Text) e.getSource()).getText();
				fDataModel.setBeanName(nameText);

				enableButtons();
				setPageComplete(validatePage());
			}
		});

		//just skipping over the third column on the first row
		Label emptyLabel = new Label(fNewBeanParent, SWT.NONE);
		gridData = new GridData();
		emptyLabel.setLayoutData(gridData);

		Label classLabel = new Label(fNewBeanParent, SWT.NONE);
		gridData = new GridData();
		classLabel.setLayoutData(gridData);
		classLabel.setText(Messages.JSFJavaBeanBasicPage_3);

		fClassText = new Text(fNewBeanParent, SWT.BORDER);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 350;
		fClassText.setLayoutData(gridData);
		// The class field follows the same pattern as the name field; enableButtons depends on it
		// because in new-bean mode the properties button needs a class.
		fClassText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String nameText = ((Text) e.getSource()).getText();
				fWizard.setDirty(true);
				fDataModel.setClassName(nameText);
				enableButtons();
				setPageComplete(validatePage());
			}
		});

		// button to select the class for the bean
		Button browseButton = new Button(fNewBeanParent, SWT.PUSH);
		browseButton.setToolTipText(Messages.JSFJavaBeanBasicPage_4);		

		Image image = JsfPlugin.getDefault().getImage1("lookup"); //$NON-NLS-1$
		browseButton.setImage(image);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		browseButton.setLayoutData(gridData);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				browseButtonSelected();
				setPageComplete(validatePage());
			}
		});
		
		// Assign an accessible name
        AccessibleListener nameAccListener = new AccessibleAdapter() {
            public void getName(AccessibleEvent e) { 
                if ( e.childID == ACC.CHILDID_SELF ) { 
                    e.result = Messages.JSFJavaBeanBasicPage_4;
                }
            }
        };
        browseButton.getAccessible().addAccessibleListener(nameAccListener);

		fDescriptionLabel = new Label(fNewBeanParent, SWT.NONE);
		fDescriptionLabel.setText(Messages.JSFJavaBeanBasicPage_7);
		gridData = new GridData();
		fDescriptionLabel.setLayoutData(gridData);

		fDescriptionText = new Text(fNewBeanParent, SWT.MULTI | SWT.WRAP
				| SWT.BORDER | SWT.V_SCROLL);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 30;
		fDescriptionText.setLayoutData(gridData);

		//spacer
		new Label(fNewBeanParent, SWT.NONE);

		fScopeLabel = new Label(fNewBeanParent, SWT.NONE);
		fScopeLabel.setText(Messages.JSFJavaBeanBasicPage_6);
		gridData = new GridData();
		fScopeLabel.setLayoutData(gridData);

		// combo for scope
		fScopeCombo = new Combo(fNewBeanParent, isJsf20 ? SWT.BORDER : SWT.BORDER | SWT.READ_ONLY);

		gridData = new GridData();
		fScopeCombo.setLayoutData(gridData);

		//just skipping over the third column on the scope row
		new Label(fNewBeanParent, SWT.NONE);

		fScopeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				fWizard.setDirty(true);
				setPageComplete(validatePage());
			}
		});

		// initialise combo
		final Object[] o = scopes.getDisplayStringList().toArray();

		for (int i=0; i< o.length; i++)  {
			String s = (String) o[i];
			fScopeCombo.add(s);

			if(scopes.isDefault(s))
				fScopeCombo.select(i);
		}
		
		//add the table to contain the managed beans
		if (!fDataModel.isEdit()) {
			// fTable and fExistingBeanParent are created only here, so both stay null in edit
			// mode.
			fExistingBeanParent = PartsUtil.createAreaComposite(container, 1, 1, 1);
			Label label = new Label(fExistingBeanParent, SWT.NONE);
			label.setText(Messages.JSFJavaBeanBasicPage_18);
			
			gridData = new GridData();
			gridData.horizontalAlignment = GridData.FILL;
			gridData.verticalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			gridData.grabExcessVerticalSpace = true;
			// Sizes are given in dialog units, so the table scales with the dialog font.
			gridData.heightHint = convertVerticalDLUsToPixels(64);
			gridData.widthHint = convertHorizontalDLUsToPixels(320);

			int style = SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION;
			fTable = new Table(fExistingBeanParent, style);
			fTable.setLayoutData(gridData);
			fTable.setHeaderVisible(true);
			fTable.setLinesVisible(true);

			// Columns hold name, description, class and scope in that order. fillManagedBeans
			// writes indexes 0 to 3, while handleTableSelected, doSetModel and
			// propertiesButtonSelected read 0 for the name and 2 for the class.
			TableColumn[] tableColumns = new TableColumn[4];

			tableColumns[0] = new TableColumn(fTable, SWT.NONE);
			tableColumns[0].setText(Messages.JSFJavaBeanBasicPage_19);
			tableColumns[0].setWidth(80);

			tableColumns[1] = new TableColumn(fTable, SWT.NONE);
			tableColumns[1].setText(Messages.JSFJavaBeanBasicPage_20);
			tableColumns[1].setWidth(200);

			tableColumns[2] = new TableColumn(fTable, SWT.NONE);
			tableColumns[2].setText(Messages.JSFJavaBeanBasicPage_21);
			tableColumns[2].setWidth(150);

			tableColumns[3] = new TableColumn(fTable, SWT.NONE);
			tableColumns[3].setText(Messages.JSFJavaBeanBasicPage_22);
			tableColumns[3].setWidth(50);
			
		

			fTable.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleTableSelected(e);
					setPageComplete(validatePage());
				}
			});
		}

		// a separator label
		Label separatorLabel = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.heightHint = 10;

		separatorLabel.setLayoutData(gridData);

		// Now add the properties button
		GridLayout layout = new GridLayout();
		layout.marginWidth = 7;
		layout.horizontalSpacing = 4;
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;

		// This custom layout replaces the one createAreaComposite set and gives three equal-width
		// columns.
		Composite buttonArea = PartsUtil.createAreaComposite(composite,3, 1, 1);
		buttonArea.setLayout(layout);		
		fPropertiesButton = PartsUtil.createButton(buttonArea, Messages.JSFJavaBeanBasicPage_8, SWT.PUSH, null);
		fPropertiesButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				propertiesButtonSelected();
			}
		});
		
		// Now add the generate UI checkbox
		if (fGenerateUI) {

			fGenerateUIButton = new Button(composite, SWT.CHECK | SWT.LEFT);
			fGenerateUIButton.setText(Messages.JSFJavaBeanBasicPage_9);
			// The box starts ticked, so Next is available as soon as the page validates.
			fGenerateUIButton.setSelection(true);
			fGenerateUIButton.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					handleGenerateUIButton(e);
				}
			});

		}

		// Called only after all widgets exist, because enableButtons reads the class text or the
		// table.
		enableButtons();

		fNameText.setFocus();
		// Must run after the table is built; it also fills fBeanNameList, which duplicate-name
		// validation uses.
		fillManagedBeans(); //get the managed beans

		if (!fDataModel.isEdit()) {
			enableButtons();			
		} else {
			// Setting these texts fires their modify listeners, which copy the old name and class
			// into the model and revalidate.
			fNameText.setText(fDataModel.getOldManagedBeanName());
			fClassText.setText(fDataModel.getOldManagedBeanClass());
			
			
			//When initializing the managed bean props, we'll make sure this component knows its already a managedBean
			fDataModel.setManagedBean(fDataModel.isOldIsManagedBean());
			// Scope, description and managed properties are loaded from faces-config only if the
			// old bean was a managed bean.
			if (fDataModel.isOldIsManagedBean())
				initializeManagedBean(fDataModel.getOldManagedBeanName());
		}

	//we need to get a list of methods in the bean to verify when validating the bean props
		retrieveMethodNameList();
	}
	
	/**
	 * Collects the element names of the IMethods that the code-behind model reports as JavaBean
	 * properties. On failure the list stays partly or fully empty, and the finally block releases
	 * the model either way.
	 */
	private void retrieveMethodNameList(){
	 
		fMethodNameList = new ArrayList<String>();
		HTMLEditDomain actionTarget = (HTMLEditDomain)fDataModel.getHtmlEditDomain();
		IDOMDocument xmlDoc = (IDOMDocument)actionTarget.getActiveModel().getDocument();
		JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);			
		try {
			List properties = model.getJavaBeanProperties();
			for(int i = 0; i < properties.size(); i++){
				IMethod method = (IMethod) properties.get(i);
				fMethodNameList.add(method.getElementName());
			}
		} catch (Exception e) {
				e.printStackTrace();
		} finally {
			model.release();	
		}
	}

	private void addNewButtonSelected() {
		fDataModel.setNewBean(true);

		visiblityOption(true);
        fWizard.setDirty(true);
	}

	/**
	 * fExistingBeanParent exists only outside edit mode, and the radio buttons that call this are
	 * built only then.
	 */
	private void visiblityOption(boolean isAddNew) {
		fNewBeanParent.setVisible(isAddNew);
		fExistingBeanParent.setVisible(!isAddNew);

		enableButtons();
	}

	private void browseButtonSelected() {
		String str = null;

		// Opens the JDT type dialog over the classes of the JSP's project. The chosen type's fully
		// qualified name, with nested types joined by '.', goes into fClassText, whose listener
		// updates the model. Cancel or a Java model failure leaves the field unchanged.
		IRunnableContext context = new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();

		try {
			SelectionDialog dialog = JavaUI.createTypeDialog(PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getShell(),
					context, project, IJavaElementSearchConstants.CONSIDER_CLASSES, false /*allow multiple*/);
			
			dialog.setTitle(Messages.JSFJavaBeanBasicPage_23);
			dialog.setMessage(Messages.JSFJavaBeanBasicPage_24);

			if (dialog.open() == Window.OK) {
				Object[] o = dialog.getResult();

				if (o != null && o.length > 0) {
					IType type = (IType) o[0];
					str = type.getFullyQualifiedName('.');
				}

				enableButtons();
			}
		} catch (JavaModelException e) {
			// nothing was selected
		}

		if (str != null)
			fClassText.setText(str);
	}

	/**
	 *	The user has pressed the properties button. Bring up the properties
	 * dialog. If OK was pressed in the dialog, store the new list of
	 * property values.
	 */
	private void propertiesButtonSelected() {
		String className;
		
		// In existing-bean mode the class comes from column 2 of the selected row, and that bean's
		// properties are first reloaded from faces-config into the model. The dialog starts from
		// the model's current property list and replaces it on OK.
		if (fDataModel.isNewBean())
			className = fClassText.getText();
		else {
			className = fTable.getSelection()[0].getText(2);
			retrieveProperties(fTable.getSelection()[0].getText());
		}

		Iterator propertiesIterator = null;
		if (fDataModel.getManagedPropertiesList() != null)
			propertiesIterator = fDataModel.getManagedPropertiesList().iterator();

		JSFJavaBeanPropertyDialog dlg = new JSFJavaBeanPropertyDialog(getShell(), className, propertiesIterator, (!fDataModel.isNewBean()), fDataModel.isManagedBean());
		if (dlg.open() == Window.OK) {
			fDataModel.setManagedPropertiesList(dlg.getListValues());
		}
	}
	
	private IResource getCurrentResource()
	{
		// Returns the file behind the active page, or null when there is no document; the callers
		// then fall back to the project.
		HTMLEditDomain actionTarget = (HTMLEditDomain)fDataModel.getHtmlEditDomain();
		IDOMDocument xmlDoc = (IDOMDocument)actionTarget.getActiveModel().getDocument();
	
		if(xmlDoc != null){
			return CodeBehindUtil.getFileForPage(xmlDoc);	
		}
		
		return null;
	}

	private void retrieveProperties(String sManagedBeanName) {
		
		// Opens the faces configuration for reading, relative to the page file or the project,
		// finds the first managed bean with the given name and loads its properties. The artifact
		// edit is disposed in finally. Nothing changes if the project is not a JSF project or no
		// bean matches.
		IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject(); 
		
		if(project == null){
			return;
		}
		
		FacesConfigArtifactEdit edit = null;

		if (JsfProjectUtil.isJsfProject(project)) {
			IResource sourceResource = getCurrentResource();
			
			if(sourceResource == null){
				sourceResource = project;
			}
						
			try {
				edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditManagedBeanForRead(sourceResource);
				
				FacesConfigType facesConfig = edit.getFacesConfig();
				if (facesConfig != null) {
					EList managedBeans = facesConfig.getManagedBean();
					for (int i = 0; i < managedBeans.size(); i++) {
						ManagedBeanType managedBean = (ManagedBeanType) managedBeans.get(i);
						String sName = (managedBean.getManagedBeanName()!=null) ? managedBean.getManagedBeanName().getTextContent():null; 
						if (sName != null && sName.equals(sManagedBeanName)) {
							retrieveProperties(managedBean);
							break;
						}
					}
				}
			} finally {
				if (edit != null) {
					edit.dispose();
				}
			}
		}
	}

	private void retrieveProperties(ManagedBeanType managedBean) {
		// Converts each managed property into a jsp:setProperty element with a property name, an
		// optional type, and a value taken from the first of null-value, value, list entries or
		// map entries that is present. A property with none of these is dropped. The resulting
		// list replaces the model's property list.
		List workList = new Vector();

		EList managedProperties = managedBean.getManagedProperty();
		for (int j = 0; j < managedProperties.size(); j++) {
			ManagedPropertyType managedProperty = (ManagedPropertyType) managedProperties.get(j);

			InsertElementImpl ieNew = new InsertElementImpl("jsp:setProperty"); //$NON-NLS-1$

			String propertyName = (managedProperty.getPropertyName()!= null) ? managedProperty.getPropertyName().getTextContent(): null; 
			ieNew.pushAttribute("property", propertyName); 

			String propertyClass = (managedProperty.getPropertyClass()!= null) ? managedProperty.getPropertyClass().getTextContent(): null; 
			if(propertyClass != null){
				ieNew.pushAttribute("type", propertyClass); 
			}
			
			if (managedProperty.getNullValue() != null) {
				// A null-value becomes the literal Null string, the same marker used for null list
				// entries below.
				ieNew.pushAttribute("value", "Null"); //$NON-NLS-1$ //$NON-NLS-2$
				workList.add(ieNew);
			} else if (managedProperty.getValue() != null) {
					ieNew.pushAttribute("value", (managedProperty.getValue()!= null) ? managedProperty.getValue().getTextContent(): null); //$NON-NLS-1$
					workList.add(ieNew);
			}
			else if (managedProperty.getListEntries() != null) {
				ListEntriesType listEntries = managedProperty.getListEntries();
				String sValueClass = (listEntries.getValueClass()!= null) ? listEntries.getValueClass().getTextContent(): null; 
				if(sValueClass != null){
					ieNew.pushAttribute("valueClass", sValueClass);  //$NON-NLS-1$
				}
				Vector v = new Vector();
				// Null markers for null entries are added first, then the values in order.
				// Example: entries a, null, b give Null, a, b.
				for (int i = 0; i < listEntries.getNullValue().size(); i++) {
					v.add("Null"); //$NON-NLS-1$
				}

				for (int i = 0; i < listEntries.getValue().size(); i++) {
					ValueType valueType = (ValueType) listEntries.getValue().get(i);
					String value = (valueType!= null) ? valueType.getTextContent(): null;
					v.add(value);
				}
				ieNew.setData(v);
				workList.add(ieNew);
			} else if (managedProperty.getMapEntries() != null) {
				MapEntriesType mapEntries = managedProperty.getMapEntries();
				String sKeyClass = (mapEntries.getKeyClass()!= null) ? mapEntries.getKeyClass().getTextContent(): null; 
				if(sKeyClass != null){
					ieNew.pushAttribute("keyClass", sKeyClass);  //$NON-NLS-1$
				}
				String sValueClass = (mapEntries.getValueClass()!= null) ? mapEntries.getValueClass().getTextContent(): null; 
				if(sValueClass != null){
					ieNew.pushAttribute("valueClass", sValueClass);  //$NON-NLS-1$
				}
				// Map data is a flat vector of alternating keys and values. Example: two entries
				// give key1, value1, key2, value2.
				Vector v = new Vector();
				for (int i = 0; i < mapEntries.getMapEntry().size(); i++) {
					MapEntryType mapEntry = (MapEntryType) mapEntries.getMapEntry().get(i);
					v.add(mapEntry.getKey().getTextContent());
					v.add(mapEntry.getValue().getTextContent());
				}
				ieNew.setData(v);
				workList.add(ieNew);
			}
		}

		fDataModel.setManagedPropertiesList(workList);
	} 
	
	void retrieveProperties(JavaDocInfo jDocInfo) {
		// Reads the Javadoc tags property0, property1 and so on in order, and stops at the first
		// missing index. Each tag's text is split at its first '=' into name and value. Example:
		// property0 with the text size=10 gives property size with value 10, and tags property0
		// then property2 stop after property0.
		List workList = new Vector();
		String sProperty;
		for (int i = 0; (sProperty = jDocInfo.getCommentForTag("property" + i)) != null; i++) { //$NON-NLS-1$			
			String propertyName = sProperty.substring(0, sProperty.indexOf("=")); //$NON-NLS-1$
			String propertyValue = sProperty.substring(sProperty.indexOf("=") + 1); //$NON-NLS-1$

			InsertElementImpl ieNew = new InsertElementImpl("jsp:setProperty"); //$NON-NLS-1$			
			ieNew.pushAttribute("property", propertyName); //$NON-NLS-1$
			ieNew.pushAttribute("value", propertyValue); //$NON-NLS-1$
			workList.add(ieNew);
		}
		fDataModel.setManagedPropertiesList(workList);
	}

	protected void handleTableSelected(SelectionEvent e) {
		// Copies the name (column 0) and the class (column 2) of the selected row into the model;
		// the table allows only one selection.
		TableItem item = (TableItem) fTable.getSelection()[0];
		fDataModel.setBeanName(item.getText(0));
		fDataModel.setClassName(item.getText(2));
		fWizard.setDirty(true);
		enableButtons();
	}

	/*
	 * Read the managed beans of the project's faces configuration and
	 * populate the table with them.
	 */
	private void fillManagedBeans() {
		// In edit mode there is no table, so only the bean name list is rebuilt.
		if (!fDataModel.isEdit()) {
			fTable.removeAll();
		}
		IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();
		
		if(project == null){
			return;
		}
		
		if (JsfProjectUtil.isJsfProject(project)) {
			// Rebuilt on every call, so it reflects the current faces configuration.
			fBeanNameList = new ArrayList<String>();

			List managedBeans = JSFFacesConfigUtil.getManagedBeans(project);
			for (int i = 0; i < managedBeans.size(); i++) {
				ManagedBeanType managedBean = (ManagedBeanType) managedBeans.get(i);
				String sName = (managedBean.getManagedBeanName()!= null) ? managedBean.getManagedBeanName().getTextContent(): null; 
				String sClass = (managedBean.getManagedBeanClass()!= null) ? managedBean.getManagedBeanClass().getTextContent(): null; 
				// Beans with no name or class, an empty name, one of the excluded relational
				// classes, or a name starting with CODEBEHINDBEAN are ignored entirely.
				if (sName != null && sClass != null
						&& !sClass.equals(RELATIONAL_DATA_LIST_CLASS)
						&& !sClass.equals(RELATIONAL_DATA_OBJECT_CLASS)
						&& !sName.startsWith(CODEBEHINDBEAN) && !sName.equals("")) {
					fBeanNameList.add(sName);
					
					// isManagedBeanAdded returns false in this class, so every remaining bean gets
					// a row unless a subclass overrides it.
					if (!isManagedBeanAdded(sName) && !fDataModel.isEdit()) {
						TableItem tableItem = new TableItem(fTable,	SWT.NONE);
						tableItem.setText(0, sName);
						if(sClass != null){
							tableItem.setText(2, sClass);							
						}

						// Only the first description is shown.
						if (managedBean.getDescription() != null && managedBean.getDescription().size() > 0) {
							String sDescription = (((DescriptionType) managedBean.getDescription().get(0)) != null) ? ((DescriptionType) managedBean.getDescription().get(0)).getTextContent(): null; 
							if (sDescription != null) {
								tableItem.setText(1, sDescription);
							}
						}
						
						String sScope = (managedBean.getManagedBeanScope()!= null) ? managedBean.getManagedBeanScope().getTextContent(): null; 
						if (sScope != null) {
							tableItem.setText(3, sScope);
						}
					}
				}
			}
			if (!fDataModel.isEdit()) {
				enableButtons();
			}
		}
	}

	protected void enableButtons() {
		// In new-bean mode the properties button is enabled when the class text is non-empty; the
		// text is not trimmed, so spaces alone count. In existing mode exactly one row must be
		// selected.
		if (fDataModel.isNewBean()) {
			String sClassName = fClassText.getText();
			
			fPropertiesButton.setEnabled(sClassName != null && !sClassName.equals(""));
		} else {
			fPropertiesButton.setEnabled(fTable.getSelectionCount() == 1);
		}
	}

	/**
	 * Hook that fillManagedBeans uses to hide beans from the table; this page hides none.
	 */
	protected boolean isManagedBeanAdded(String beanName) {
		return false;
	}

	protected String getTagName() {
		// Builds the tag name from the prefix the page maps to the JSF core taglib URI. Example:
		// the prefix f gives f:useManagedBean.
		HTMLEditDomain actionTarget = (HTMLEditDomain)fDataModel.getHtmlEditDomain();
		Document doc = actionTarget.getActiveModel().getDocument();
		
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
		String tagPrefix = util.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		return tagPrefix + ":useManagedBean"; //$NON-NLS-1$
	}

	protected void doSetModel() {

		// Copies the page fields into the model's new-bean values. A scope in #{...} form is
		// stored as typed; any other text is converted from its combo label to its value through
		// ScopeType.
		fDataModel.setNewManagedBeanName(fNameText.getText());
		fDataModel.setNewManagedBeanClass(fClassText.getText());
		fDataModel.setNewManagedBeanDescription(fDescriptionText.getText());
		String scopeText = fScopeCombo.getText();
		if(isELExpression(scopeText)){
			fDataModel.setNewManagedBeanScope(scopeText);
		}else{
			fDataModel.setNewManagedBeanScope(scopes.getValueString(scopeText));
		}
		// For an existing bean, the new name is overwritten with the selected row's name, and
		// setExistingManagedBeans gets a flat array of name and class pairs with '$' replaced by
		// '.'. Example: a row with myBean and a.b.Outer$Inner gives {myBean, a.b.Outer.Inner}.
		if (!fDataModel.isNewBean()) {
			TableItem[] tableItems = fTable.getSelection();
			if (tableItems != null && tableItems.length > 0) {
				
				String[] beanArray = new String[2*tableItems.length];
				for (int i = 0; i < tableItems.length; i++) {
					TableItem item = tableItems[i];				
					fDataModel.setNewManagedBeanName(item.getText(0));
					beanArray[2*i] = fDataModel.getNewManagedBeanName();
					beanArray[2*i+1] = item.getText(2).replace('$', '.');

				}			
				fDataModel.setExistingManagedBeans(beanArray);
			}
		}
	}

	protected ManagedDataOperation getOperation(String managedBeanName) {
		// The operation targets the tag from getTagName, so its prefix follows the page's core
		// taglib mapping.
		ManagedDataOperation op = new ManagedDataOperation(getTagName(), managedBeanName, fDataModel.getHtmlEditDomain());
		return op;
	}

	// //////////////////////////////////////////////////////////////
	// Initialize the managed bean
	// //////////////////////////////////////////////////////////////

	private void initializeManagedBean(String sBeanName) {
		// Loads the scope, first description and managed properties of the named bean from
		// faces-config into the widgets and the model. The loop does not stop at a match, so if
		// the name appears twice the later bean's values end up shown.
		FacesConfigArtifactEdit edit = null;
		
		if (sBeanName == null || sBeanName.equals("")) { //$NON-NLS-1$
			return;
		}

		IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject(); 
		
		if(project == null){
			return;
		}

		if (JsfProjectUtil.isJsfProject(project)) {
			IResource sourceResource = getCurrentResource();
			
			if(sourceResource == null){
				sourceResource = project;
			}
			
			try {
				edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditManagedBeanForRead(sourceResource);
				FacesConfigType facesConfig = edit.getFacesConfig();
				if (facesConfig != null) {
					EList managedBeans = facesConfig.getManagedBean();
					for (int i = 0; i < managedBeans.size(); i++) {
						ManagedBeanType managedBean = (ManagedBeanType) managedBeans.get(i);
						String sName =(managedBean.getManagedBeanName()!= null) ? managedBean.getManagedBeanName().getTextContent(): null; 
						if (sName != null && sName.equals(sBeanName)) {
							String sScope = (managedBean.getManagedBeanScope()!= null) ? managedBean.getManagedBeanScope().getTextContent(): null;
							if (sScope != null) {	
								String scopeLabel = sScope;
								// An EL scope is shown as typed, and a standard value is shown as
								// its combo label; a null label leaves the combo at its current
								// selection.
								if(!(isELExpression(sScope))){
									scopeLabel = scopes.getDisplayString(sScope);
								}
								
								if(scopeLabel != null){
									fScopeCombo.setText(scopeLabel);
								}
							}
							EList descriptions = managedBean.getDescription();
							if (descriptions != null && descriptions.size() > 0) {
								DescriptionType description = (DescriptionType)managedBean.getDescription().get(0);
								if (description != null) {
									fDescriptionText.setText((description!= null) ? description.getTextContent(): null);
								}
							}
							retrieveProperties(managedBean);						
						}
					}
				}
			} finally {
				if (edit != null) {
					edit.dispose();
				}
			}
		}
	}
	
	
	/**
	 * Checks only the #{ prefix and the } suffix, not what lies between them. Example: #{flash}
	 * and #{} are both true, ${x} is false, and null is false.
	 */
	private boolean isELExpression(String text){		
		
		if(text == null){
			return false;
		}
		
		if(text.startsWith("#{") && text.endsWith("}")){
			return true;
		}
		
		return false;
	}
}
