/*
 * Collects the name and class of a managed bean for the page code wizard, checks both against the
 * page's code-behind Java model and the project's faces-config files, and reports the result in
 * the wizard message area. createControl builds the widgets. After that, each edit to the name or
 * class field pushes the text into the shared JSFJavaBeanDataModel, marks the wizard dirty and
 * reruns validatePage. validatePage checks the bean name first and then the class, and only does
 * so when the model says the bean is new. The existing getter/setter names and the faces-config
 * bean names are looked up on first use and cached for the life of the page. doSetModel copies the
 * final field values into the model's new-bean fields.
 */
package com.ibm.etools.webtools.codebehind.jsf.wizards.internal;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.support.dialogs.ManagedDataOperation;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.codebehind.internal.ui.PageCodeConfirmation;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.AddJSFJavaBeanCommand;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.PageContainerFillLayout;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.util.JavaGenericsUtil;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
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
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

/**
 * Wizard page for entering the name and class of a page code managed bean.
 */
public class JSFPageCodeBeanWizardPage extends WizardPage {
	
	/**
	 * Pixel values that createBaseComposite uses for the GridLayout margins and the spacing
	 * between cells.
	 */
	private final int MARGIN = 7;
	private final int SPACING = 4;
	public static final String RELATIONAL_DATA_OBJECT_CLASS = "com.ibm.websphere.sdo.internal.DataObjectAccessBeanImpl"; //$NON-NLS-1$
	public static final String RELATIONAL_DATA_LIST_CLASS = "com.ibm.websphere.sdo.internal.DataListAccessBeanImpl"; //$NON-NLS-1$
	
	/**
	 * Cache filled by getExistingPropertyMethodNames. Null means it has not been built yet. Once
	 * built it is reused, so later changes to the page code are not seen by this page instance.
	 */
	private ArrayList<String> fMethodNameList = null;
	/**
	 * Cache of managed bean names found in faces-config files. getManagedBeanNames fills it on
	 * first call and returns the same list afterwards.
	 */
	private ArrayList<String> fBeanNameList;	
	/**
	 * Decides whether createPageControl adds the checkbox. When false, fGenerateUIButton stays
	 * null and canFlipToNextPage always returns false.
	 */
	private boolean fGenerateUI = false;
	/**
	 * Both text listeners mark this wizard dirty on every change.
	 */
	JSFPageCodeBeanWizard fWizard = null;
	
	protected Text fNameText;
	private Text fClassText;
	private Button fGenerateUIButton;
	
	/**
	 * Grid holding two rows of three cells: name label, name text and a filler label, then class
	 * label, class text and the browse button.
	 */
	private Composite fNewBeanParent;
	
	private JSFJavaBeanDataModel fDataModel; 
	
	/**
	 * Only stores its arguments. No widget exists until createControl runs, so the field-reading
	 * methods must not be called before that.
	 */
	public JSFPageCodeBeanWizardPage(JSFPageCodeBeanWizard wizard, JSFJavaBeanDataModel dataModel, String pageName, boolean bGenerateUI) {
		super(pageName, "", //$NON-NLS-1$
				JavaBeanPlugin.getDefault().getImageDescriptor("wizban/insrtjbfrm_wiz")); //$NON-NLS-1$
		
		fDataModel = dataModel;
		fGenerateUI = bGenerateUI;
		fWizard = wizard;
	}

	/**
	 * Browse button has been pressed, and a type must be selected.
	 */
	private void browseButtonSelected() {
		
		String className = null;


		// Progress dialog used as the runnable context in which the type dialog runs its search.
		IRunnableContext context = new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject(); 
		try {
			// The type search is scoped to the JSP's project, and the final argument turns off
			// multiple selection, so only results[0] matters.
			SelectionDialog dialog = JavaUI.createTypeDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), context, project, 2, false);
			dialog.setTitle(Messages.JSFJavaBeanBasicPage_23);

			dialog.setMessage(Messages.JSFJavaBeanBasicPage_24);
			// Cancelling, or getting an empty result, leaves className null, so the class field
			// keeps its current text.
			if (dialog.open() == Window.OK) {
				Object[] results = dialog.getResult();
				if(results != null && results.length > 0) {
					IType type = (IType)results[0];
					// Passing '.' as the enclosing-type separator turns a nested type into
					// p.Outer.Inner rather than p.Outer$Inner.
					className = type.getFullyQualifiedName('.');
				}
			}
		} catch (JavaModelException e) {
		}
		// setText fires the class field's modify listener, which updates the model and
		// revalidates. The browse listener then validates once more.
		if(className != null) {
			fClassText.setText(className);
		}
	}

	/**
	 * Next is enabled only when the generate checkbox exists and is checked. For a new bean the
	 * page must also validate; for an existing bean the checkbox alone is enough. validatePage
	 * also refreshes the message area as a side effect.
	 */
	public boolean canFlipToNextPage() {
		boolean bEnabled = true;
		
		if (fGenerateUIButton == null || !fGenerateUIButton.getSelection()) {
			return false;
		}
		
		if (fDataModel.isNewBean()) {
			if(!validatePage()) {
				return false;
			}				
		}		
		
		return bEnabled;
	}

	/**
	 * Builds a horizontally filling grid composite with the page's standard margins and spacing,
	 * inheriting the parent's font.
	 */
	protected Composite createBaseComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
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
	 * The widgets must exist before validatePage reads the text fields. setMessage(null) then
	 * clears the message that validation showed, so the page opens without one, while page
	 * completion still reflects the check.
	 */
	public void createControl(Composite parent) {
        Composite composite = createWizardPageComposite(parent);
        createPageControl(composite);
		setPageComplete(validatePage());
	    setMessage(null);
	    setControl(composite);
	}	
	
	protected void createPageControl(Composite parent) {
		Composite composite = createBaseComposite(parent, 1, false);
		
		Composite container = new Composite(composite, SWT.NULL);
		// The container fills the width and sits at the top of its cell.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		container.setLayoutData(gridData);
        container.setLayout(new PageContainerFillLayout(0, 0, 0, 0));
        fNewBeanParent = PartsUtil.createAreaComposite(container, 3, 4, 1);	
		
				
		// bean name
		Label nameLabel = new Label(fNewBeanParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		nameLabel.setLayoutData(gridData);
		nameLabel.setText(Messages.JSFJavaBeanBasicPage_2);
		
		fNameText = new Text(fNewBeanParent, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 350;
		fNameText.setLayoutData(gridData);
		// Every keystroke stores the new name in the model and reruns the full validation. The
		// page code lookup and the faces-config lookup are cached after the first keystroke.
		fNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				fWizard.setDirty(true);
				String nameText = ((Text) e.getSource()).getText();
				fDataModel.setBeanName(nameText);				
				setPageComplete(validatePage());	
			}
		});
		
		// empty label
		Label emptyLabel = new Label(fNewBeanParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		emptyLabel.setLayoutData(gridData);	
		
		// class
		Label classLabel = new Label(fNewBeanParent, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		classLabel.setLayoutData(gridData);
		classLabel.setText(Messages.JSFJavaBeanBasicPage_3);
		
		fClassText = new Text(fNewBeanParent, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.widthHint = 350;
		fClassText.setLayoutData(gridData);
		// Same flow as the name field, except that validateBeanClass resolves the typed class
		// through the Java project on each change.
		fClassText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String nameText = ((Text) e.getSource()).getText();
				fWizard.setDirty(true);
				fDataModel.setClassName(nameText);				
				setPageComplete(validatePage());				
			}
		});		
		
		Button browseButton = new Button(fNewBeanParent, SWT.PUSH);
		browseButton.setToolTipText(Messages.JSFJavaBeanBasicPage_4);
		Image image = JsfPlugin.getDefault().getImage1("lookup"); //$NON-NLS-1$		
		browseButton.setImage(image);
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		browseButton.setLayoutData(gridData);		
		// Validation runs after the browse dialog closes, which also covers a cancelled dialog
		// where the text did not change.
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				browseButtonSelected();
				setPageComplete(validatePage());
			}
		});
        // The button shows only an image, so the tooltip text is given as its accessible name for
        // screen readers.
        browseButton.getAccessible().addAccessibleListener(new AccessibleAdapter() {
            public void getName(AccessibleEvent e) {
                if (e.childID == ACC.CHILDID_SELF) {
                    e.result = Messages.JSFJavaBeanBasicPage_4;
                }
            }
        });
		
		// generate page code checkbox
		if (fGenerateUI) {
			new Label(composite, SWT.NONE);
			fGenerateUIButton = new Button(composite, SWT.CHECK | SWT.LEFT);
			fGenerateUIButton.setText(Messages.JSFJavaBeanBasicPage_9);
			// Checked by default, so Next can be enabled as soon as the page validates.
			fGenerateUIButton.setSelection(true);
			fGenerateUIButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					handleGenerateUIButton(e);					
				}		
			});		
		}
		
		fNameText.setFocus();
		
		// Edit mode pre-fills the old name and class, with null shown as empty. These setText
		// calls fire the modify listeners, so the model values are set and the wizard is marked
		// dirty here too.
		if (fDataModel.isEdit()) {
			String old = fDataModel.getOldManagedBeanName();
			fNameText.setText(old == null ? "" : old); //$NON-NLS-1$
			old = fDataModel.getOldManagedBeanClass();
			fClassText.setText(old == null ? "" : old); //$NON-NLS-1$			
		}
		
	}

    /**
     * Builds a status with this plugin's class name as the plugin id, code OK and no exception
     * attached.
     */
    private IStatus createStatus(String message, int severity) {
        return new Status(severity, JavaCodeBehindPlugin.class.getName(), IStatus.OK, message, null); //$NON-NLS-1$
    }

	/**
	 * Outermost one-column composite that becomes the page control.
	 */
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
	 * Copies the raw field text, without trimming, into the model's new-bean name and class.
	 */
	protected void doSetModel() {		
        fDataModel.setNewManagedBeanName(fNameText.getText());
        fDataModel.setNewManagedBeanClass(fClassText.getText());
    }

	/**
	 * Collects, from the code-behind model's bean properties, the names of methods that take no
	 * parameters and whose names begin with get or set. For example, getCustomer() is kept but
	 * setCustomer(String) is not, because it has one parameter. Returns an empty list when there
	 * is no edit domain, document or model.
	 */
	private List<String> getExistingPropertyMethodNames() {
        if (fMethodNameList == null) {
		    fMethodNameList = new ArrayList<String>();
            HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
            if (actionTarget != null) {
                IDOMDocument xmlDoc = (IDOMDocument) actionTarget.getActiveModel().getDocument();
                if(xmlDoc != null) {
                	JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);
                	if (model != null) {
                		try {
	                        List<IMethod> properties = model.getJavaBeanProperties();
	                        for (IMethod method : properties) {
	                            String name = method.getElementName();
	                            if(method.getNumberOfParameters() == 0 &&
	                               name != null && (name.startsWith("get") || name.startsWith("set"))) { //$NON-NLS-1$ //$NON-NLS-2$ 
	                                fMethodNameList.add(name);
	                            }
	                        }
                		}
                		catch (Exception e) {
                			// The exception is printed and whatever was collected so far stays
                			// cached.
                			e.printStackTrace();                			
                		}
                		finally {
                			// The model from getCBModel is released after reading, even on
                			// failure.
                			model.release();
                		}
                	}
                }                
            }
		}
        return fMethodNameList;
	}
    
	/**
	 * Reads every faces-config file of a JSF project for read access and gathers each non-empty
	 * managed-bean-name. A non-JSF project, or a missing project, gives an empty list.
	 */
	private List<String> getManagedBeanNames() {
		if(fBeanNameList == null) {
			fBeanNameList = new ArrayList<String>();
			if (fDataModel == null || fDataModel.getJsp() == null) {
				// Returning here leaves the empty list cached, so later calls do not retry the
				// lookup.
				return fBeanNameList;
			}
			IProject project = fDataModel.getJsp().getWebModel().getComponent().getProject();
			if(project != null && JsfProjectUtil.isJsfProject(project)) {
				String[] configFilePaths = JSFFacesConfigUtil.getFacesConfigPaths(project);
				for(int k=0; k<configFilePaths.length; k++) {
					FacesConfigArtifactEdit edit = null;
					try {
						edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project, configFilePaths[k]);
						if(edit != null) {
							FacesConfigType facesConfig = edit.getFacesConfig();
							if(facesConfig != null) {
								EList<ManagedBeanType> managedBeans = (facesConfig.getManagedBean());
								if(managedBeans != null) {
									Iterator<ManagedBeanType> it = managedBeans.iterator();
									while(it.hasNext()) {
										ManagedBeanType mgTyp = (ManagedBeanType)it.next();
										String sName = mgTyp.getManagedBeanName() != null ? mgTyp.getManagedBeanName().getTextContent() : null;
										if(sName != null && sName.length() > 0) {
											fBeanNameList.add(sName);
										}
									}
								}
							}
						}
					} finally {
						// Each artifact edit is disposed even if reading throws, which releases
						// the read access taken above.
						if (edit != null) {
							edit.dispose();
						}
					}
				}			
			}					
		}		
		return fBeanNameList;
	}
	
	/**
	 * Builds an operation from the useManagedBean tag name, the given bean name and the page's
	 * edit domain.
	 */
	protected ManagedDataOperation getOperation(String managedBeanName) {
		ManagedDataOperation op = new ManagedDataOperation(getTagName(), managedBeanName, fDataModel.getHtmlEditDomain());	
		return op;
	}
	
	/**
	 * Looks up the prefix bound to the JSF core taglib URI in the active document. For example,
	 * prefix f gives f:useManagedBean.
	 */
	protected String getTagName() {		
		HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
		Document doc = actionTarget.getActiveModel().getDocument();		
		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
		String tagPrefix = util.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		return tagPrefix + ":useManagedBean"; //$NON-NLS-1$				
	}
		
	/**
	 * Revalidating after a toggle makes setPageComplete refresh the wizard buttons, which calls
	 * canFlipToNextPage again.
	 */
	protected void handleGenerateUIButton(SelectionEvent e) {	
		setPageComplete(validatePage());

	}
	
    /**
     * Returns true when the type declares no constructors (so it has an implicit default one), or
     * when at least one constructor is public and takes no parameters. A class with only Foo(int),
     * or only a private Foo(), returns false.
     */
    private boolean hasValidConstructor(IType type) throws JavaModelException {
        IMethod[] methods = type.getMethods();
        boolean hasValidDefaultConstructor = false;
        boolean hasConstructor = false;
        if (methods != null && methods.length > 0) {
            for (int i = 0; i < methods.length; i++) {
                IMethod method = methods[i];
                if (method.isConstructor()) {
                    hasConstructor = true;
                    if (method.getNumberOfParameters() == 0 && Flags.isPublic(method.getFlags())) {
                        hasValidDefaultConstructor = true;
                        break;
                    }
                }
            }
        }
        if (!hasValidDefaultConstructor && hasConstructor) {
            return false;
        }
        return true;
    }
    
    /**
     * A type in a named package, such as a.B, is never flagged. A default-package type is flagged
     * unless the project-scope JDT compliance preference is exactly 1.3.
     */
    private boolean isDefaultPackageError(IType type) {
        String fullyQualifiedTypeName = type.getFullyQualifiedName();
        int dotIndex = fullyQualifiedTypeName.indexOf('.');
        
        // there is a package so not a default package
        if (dotIndex != -1) {
            return false;
        }
        
        IProject proj = fDataModel.getJsp().getWebModel().getComponent().getProject();
        
        IScopeContext projectScope = new ProjectScope(proj);
        IEclipsePreferences projectNode = projectScope.getNode(JavaCore.PLUGIN_ID);
        // Only the project-scope node is read, so when the project has no compliance setting of
        // its own this is null and the type is flagged.
        String compilerComplianceLevel = projectNode.get("org.eclipse.jdt.core.compiler.compliance", null); //$NON-NLS-1$
        if (compilerComplianceLevel != null && compilerComplianceLevel.equals("1.3")) { //$NON-NLS-1$
            return false;
        }
        
        return true;
    }
    
    /**
     * True for a package-default type, unless it lives in the same package as the page code class.
     * When suppression is active, the page code is not consulted and every package-default type
     * counts as protected.
     */
    private boolean isPackageProtected(IType type) {
        boolean isPackageProtected = false;
        try {
            if (Flags.isPackageDefault(type.getFlags())) {
                isPackageProtected = true;
                HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
                IDOMDocument xmlDoc = (IDOMDocument) actionTarget.getActiveModel().getDocument();
                if (!PageCodeConfirmation.isSuppressionActive(xmlDoc)){
                	JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);
                	try {
                		IType modelType = model.getType();
                		if (modelType == null) {
                			// If the page code type is not resolved yet, the compilation unit is
                			// prepared and the lookup is tried once more.
                			model.prepareCompilationUnitInBackground();
                			modelType = model.getType();
                		}
	                    String pagecodePackageName = modelType.getPackageFragment().getElementName();
	                    String beanPackageName = type.getPackageFragment().getElementName();
	                    if (beanPackageName.equals(pagecodePackageName)) {
	                        isPackageProtected = false;
	                    }
                	}
                	catch (Exception e) {
                		// An exception during the package comparison is printed and leaves the
                		// result true.
                		e.printStackTrace();
                	}
                	finally{
                		model.release();
                	}
                }
            }
        } catch (JavaModelException jme) {
            jme.printStackTrace();
        }
        return isPackageProtected;
    }
    /**
     * Compares simple names only, so a.Foo and b.Foo count as the same name. An unresolved page
     * code type gives false.
     */
    private boolean isSameTypeNameAsPageCode(IType type) {
        boolean sameName = false;
        HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
        IDOMDocument xmlDoc = (IDOMDocument) actionTarget.getActiveModel().getDocument();
       	JavaModel model = AddJSFJavaBeanCommand.getCBModel(xmlDoc);
       	try {
    		IType modelType = model.getType();
    		if (modelType == null) {
    			model.prepareCompilationUnitInBackground();
    			modelType = model.getType();
    		}
       		if (modelType != null) {
                String pagecodeFileName = modelType.getElementName();
                String beanFileName = type.getElementName();
                if (beanFileName.equals(pagecodeFileName)) {
                    sameName = true;
                }       			
       		}
       		
       	}
       	catch (Exception e) {
       		e.printStackTrace();
       	}
       	finally{
       		model.release();
       	}

        return sameName;
    }
	/**
	 * Checks run in order and the first failure sets the status: empty name (INFO), generic
	 * syntax, type not found (INFO), interface, abstract, same simple name as the page code
	 * (skipped under suppression), default package, package-protected, no usable constructor. A
	 * status other than OK keeps the page incomplete.
	 */
	private IStatus validateBeanClass(){
		String sClassName = fClassText.getText().trim();
		int severity = IStatus.OK;
		String sMessage = ""; //$NON-NLS-1$
		IStatus status = null;
		
		// Strips trailing array brackets, so java.lang.String[][] is checked as java.lang.String.
		while(sClassName.endsWith("[]")) { //$NON-NLS-1$
            sClassName = sClassName.substring(0, sClassName.length()-2).trim();
        }

		if(sClassName == null || sClassName.equals("")) { //$NON-NLS-1$
			severity = IStatus.INFO;
			sMessage = Messages.JSFJavaBeanBasicPage_15;
			
		}else{
			IJavaProject jProj;
			try {
				jProj = JavaCore.create(fDataModel.getJsp().getWebModel().getComponent().getProject()).getJavaProject();
	            HTMLEditDomain actionTarget = fDataModel.getHtmlEditDomain();
	            IDOMDocument xmlDoc = (IDOMDocument) actionTarget.getActiveModel().getDocument();

	            // For a generic name, JavaGenericsUtil's status becomes the result when it is
	            // non-null. Otherwise the raw type before the angle bracket is looked up, so
	            // java.util.List<String> is checked as java.util.List.
	            int index = sClassName.indexOf('<');
	            if (index > -1) {
	                status = JavaGenericsUtil.validate(sClassName, jProj);
	                if (status == null) {
	                    sClassName = sClassName.substring(0, index);
	                }
	            }

                if (status == null){
					// findType resolves the name against the project's classpath and gives null
					// when nothing matches.
					IType type = jProj.findType(sClassName);
                    if(status == null){
					    if(type == null){
						    // A missing type is reported as INFO rather than ERROR, but
						    // validatePage still treats it as not complete.
						    severity = IStatus.INFO;
                            Object[] bindings = new Object[] {sClassName}; 
						    sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_16, bindings);
					    }else{
						    if(type.isInterface()){
							    severity = IStatus.ERROR;
                                Object[] bindings = new Object[] {sClassName}; 
							    sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_17, bindings);  
						    }else if(Flags.isAbstract(type.getFlags())){
							    severity = IStatus.ERROR;
                                Object[] bindings = new Object[] {sClassName}; 
							    sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_13, bindings);      	                            
	                        } else if(!PageCodeConfirmation.isSuppressionActive(xmlDoc) && isSameTypeNameAsPageCode(type)){
	                            severity = IStatus.ERROR;
	                            sMessage = Messages.JSFJavaBeanBasicPage_27;
	                        } else if(isDefaultPackageError(type)){
	                            severity = IStatus.ERROR;
	                            sMessage = Messages.JSFJavaBeanBasicPage_28;
	                        } else if(isPackageProtected(type)){
	                            severity = IStatus.ERROR;
	                            sMessage = Messages.JSFJavaBeanBasicPage_29;
					    	} else if(!hasValidConstructor(type)) {
	                            severity = IStatus.ERROR;
	                            Object[] bindings = new Object[] {sClassName}; 
	                            sMessage = NLS.bind(Messages.JSFJavaBeanBasicPage_14, bindings);
	                        } 
					    }
                    }
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}	
        // When no generics status was produced, the severity and message reached above are wrapped
        // into the result.
        if (status == null) {
            status = new Status(severity, JavaCodeBehindPlugin.class.getName(), IStatus.OK, sMessage, null);
        }
		return status;
	}
	
	/**
	 * An empty name gives INFO. In edit mode an unchanged name returns OK at once, skipping the
	 * duplicate checks for the name being edited. Otherwise the name must pass property-name
	 * validation, must not clash with an existing accessor, and must not already be a faces-config
	 * bean.
	 */
	private IStatus validateBeanName(){
		String sBeanName = fNameText.getText().trim();
		IStatus status = null;
		if(sBeanName == null || sBeanName.length() == 0){
			status = createStatus(Messages.JSFJavaBeanBasicPage_10, IStatus.INFO);			
		}else{
			if(fDataModel.isEdit() && sBeanName.equals(fDataModel.getOldManagedBeanName())) {
					return createStatus("", IStatus.OK); //$NON-NLS-1$
			}

			// Any non-OK result from the property-name check becomes this method's status.
			IStatus validationStatus = JavaTypeUtil.validatePropertyName(sBeanName);
            if (!validationStatus.isOK() ) {
                status = validationStatus;
			}
			if(status == null) {
				// For customer this checks getCustomer and setCustomer against the collected page
				// code accessor names.
				String newPropertyName = JavaCodeUtil.capitalizeFirst(sBeanName);
				String newGetterName = "get" + newPropertyName; //$NON-NLS-1$
				String newSetterName = "set" + newPropertyName; //$NON-NLS-1$
				java.util.List<String> existingMethodNames = getExistingPropertyMethodNames();
				if(existingMethodNames.contains(newGetterName) || existingMethodNames.contains(newSetterName)) {
					status = createStatus(NLS.bind(Messages.JSFJavaBeanBasicPage_11, sBeanName), IStatus.ERROR);					
				}
			}
			if(status == null) {
				// Rejects a name already declared as a managed bean in any faces-config file of
				// the project.
				if( getManagedBeanNames().contains(sBeanName)) {
					status = createStatus(NLS.bind(Messages.JSFJavaBeanBasicPage_12, sBeanName), IStatus.ERROR);					
				}				
			}
        }
        if (status == null) {
            status = createStatus("", IStatus.OK); //$NON-NLS-1$
        }
		return status;
	}
	
	/*
	 * This is a special method that is not from the super class
	 */
	protected boolean validatePage() {
		
		// For an existing bean the checks are skipped, so this OK status stands and the page is
		// complete.
		IStatus status = new Status(IStatus.OK, JavaCodeBehindPlugin.class.getName(), 
						IStatus.OK, "", null); //$NON-NLS-1$
		boolean bEnabled = true;

		// The class is checked only when the name passes, so at most one message is shown at a
		// time.
		if (fDataModel.isNewBean()) {
			status = validateBeanName();
			if(status.getSeverity() == IStatus.OK ){
				status = validateBeanClass();
			}			
		}
							
		if(status.getSeverity() == IStatus.OK || status.getMessage() == null ||
			status.getMessage().equals("")) { //$NON-NLS-1$
			setMessage(null);		
		}
		else {
			// IStatus.ERROR (4) and the dialog ERROR level (3) have different values, so ERROR is
			// mapped explicitly. INFO and WARNING use the same values (1 and 2) in both schemes
			// and are passed through as they are.
			if (status.getSeverity() == IStatus.ERROR) {
				setMessage(status.getMessage(), ERROR);
			}
			else {
				setMessage(status.getMessage(), status.getSeverity());
			}
		}
		
		// Only an OK status completes the page. An INFO prompt, such as an empty name, shows a
		// message and still blocks completion.
		if(status.getSeverity() == IStatus.OK && bEnabled) {
			return true;
		}
		else {
			return false;
		}			
	}	
}
