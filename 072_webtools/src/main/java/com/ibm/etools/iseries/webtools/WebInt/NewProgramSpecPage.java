/*
 * Builds the wizard page where the user picks the source of a web interaction's data: a PCML
 * program call, methods and properties of a JavaBean, or no program call. Three radio buttons
 * switch a StackLayout among three panels, and the panel on top (stack.topControl) is the page's
 * mode, which setVisible and handleEvent read. createControl builds all three panels and restores
 * an earlier choice from the region data's WInt record. Checkbox and All/None events run
 * validateSelections, which sets the error message and page completion. isPageComplete defers to
 * the bean checks or to the PCML composite, depending on the selected radio. createControl must
 * run before setVisible or handleEvent, because it assigns the widgets and the wizard.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.javatools.pgmcall.PgmCallWizardMainComposite;
import com.ibm.etools.iseries.webtools.javabean.BeanIntrospectionPage;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethodParameter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBProperty;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTFieldData;

import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.internal.beaninfo.adapters.BeaninfoNature;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Reuses the inherited bean introspection UI (wtTableViewer, wtBeanCombo, wtAllButton,
 * wtNoneButton) as one of the three stacked panels. It listens to its own radio buttons and to
 * check-state changes in the bean table.
 */
public class NewProgramSpecPage
	extends BeanIntrospectionPage
	implements Listener, ICheckStateListener {

	public final static String Copyright = //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2002, 2006  All Rights Reserved."; //$NON-NLS-1$

	
	/**
	 * Each radio button reports selection events to this page; isPageComplete decides completion
	 * from whichever one is selected.
	 */
	protected Button wtUseBeanRadio = null;
	protected Button wtUsePCMLRadio = null;
	protected Button wtNoProgramCallRadio = null;
	protected Button somebt = null;
	    
	/**
	 * topControl holds beanc, pcmlc or nogc and serves as the current mode; it is compared by
	 * identity throughout the page.
	 */
	protected StackLayout stack = null;
	protected Composite sc = null;
	protected Composite beanc = null;
	protected Composite pcmlc = null;
	protected Composite nogc = null;

	protected String beanName = null;
	
	/**
	 * Built in createPCMLControls during createControl and null before then, which is why
	 * setVisible and isPageComplete check it for null.
	 */
	protected PgmCallWizardMainComposite pg1 = null;
	
	protected Text wtNoProgramCall = null;

	/**
	 * Assigned at the start of createControl and used by setVisible, so the page must be created
	 * before it is shown.
	 */
	private WebInterActionWiz wizard;
	
	private WebIntPlugin plugin = WebIntPlugin.getDefault();

	public NewProgramSpecPage() {
		super();
		} 

	
	
  	/**
  	 * Scans the table rows in order, comparing each row's data to the given method with equals,
  	 * and removes the first match straight from the SWT table by index. If no row matches, the
  	 * table is left as it was. Any exception is logged under IWTL0006 instead of being thrown to
  	 * the caller.
  	 */
  	private void removeBeanPropertyGetSetMethodFromTable(CheckboxTableViewer wtTableViewer, WTJBMethod current){
		try{
			TableItem[] items = wtTableViewer.getTable().getItems();
			if (items == null) return;
			for (int i=0; i<items.length; i++){
				TableItem thisItem = items[i];
				if (thisItem.getData().equals(current)){
					wtTableViewer.getTable().remove(i);
					return;
				}
			}
			return;
		} catch (Exception e){
			WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
		}
	}
 

	/**
	 * Builds the radio row and the three stacked panels, then restores the mode from WInt if the
	 * region data has one; otherwise it starts in PCML mode with the root program and an
	 * incomplete page.
	 */
	@Override
	public void createControl(Composite parent) {
		try {
			// The cast fails unless this page belongs to a WebInterActionWiz; the outer catch then
			// reports the failure and throws an Error.
			wizard = (WebInterActionWiz) this.getWizard();
			
			Composite composite = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout();
			// Three equal columns put one radio button in each column; the stack composite below
			// spans all three.
			layout.numColumns = 3;
			layout.makeColumnsEqualWidth = true;
			layout.marginHeight = 2;
			composite.setLayout(layout);
			GridData data = new GridData(GridData.FILL_BOTH);
			composite.setLayoutData(data);

			wtUsePCMLRadio = new Button(composite, SWT.RADIO);
			wtUsePCMLRadio.setText(WebIntResources.Use_Pcml); //$NON-NLS-1$
			data = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
			wtUsePCMLRadio.addListener(SWT.Selection, this);

			wtUseBeanRadio = new Button(composite, SWT.RADIO);
			wtUseBeanRadio.setText(WebIntResources.Use_Bean); //$NON-NLS-1$
			data = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
			wtUseBeanRadio.addListener(SWT.Selection, this);

			wtNoProgramCallRadio = new Button(composite, SWT.RADIO);
			wtNoProgramCallRadio.setText(WebIntResources.No_Program); //$NON-NLS-1$
			data = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
			wtNoProgramCallRadio.addListener(SWT.Selection, this);
                    
			// create pages
			stack = new StackLayout();
			// StackLayout shows only topControl. The three panels created below are its children,
			// and sc.layout() has to be called after topControl changes, as handleEvent does.
			sc = new Composite(composite, SWT.NULL);
			sc.setLayout(stack);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 3;
			sc.setLayoutData(data);

			beanc = new Composite(sc, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 3;
			beanc.setLayout(layout);
			data = new GridData(GridData.FILL_BOTH);
			beanc.setLayoutData(data);
			// The parent createControl runs inside this call and creates wtTableViewer, which the
			// restore block below depends on.
			createBeanControls(beanc);

			WorkbenchHelp.setHelp(
				wtUseBeanRadio,
				WebIntWizardHelpIDs.BEAN_INTROSPECTION_PAGE_ID);
			WorkbenchHelp.setHelp(
				super.getControl(),
				WebIntWizardHelpIDs.BEAN_INTROSPECTION_PAGE_ID);
			SystemWidgetHelpers.setWizardPageMnemonics(beanc);

			pcmlc = new Composite(sc, SWT.NONE);
			layout = new GridLayout();
			pcmlc.setLayout(layout);
			data = new GridData(GridData.FILL_HORIZONTAL);
			pcmlc.setLayoutData(data);
			// pg1 must exist before the restore block, because the default branches call
			// pg1.setCurrentPgmToRoot().
			createPCMLControls(pcmlc);

			WorkbenchHelp.setHelp(
				wtUsePCMLRadio,
				WebIntWizardHelpIDs.PCML_PAGE_ID);
			WorkbenchHelp.setHelp(pcmlc, WebIntWizardHelpIDs.PCML_PAGE_ID);

			//--- No Program Call UI
			nogc = new Composite(sc, SWT.NONE);
			layout = new GridLayout();
			nogc.setLayout(layout);
			data = new GridData(GridData.FILL_BOTH);
			nogc.setLayoutData(data);

			wtNoProgramCall = new Text(nogc, 1);
			wtNoProgramCall.setText(WebIntResources.NoProgCall_UI_); //$NON-NLS-1$
			wtNoProgramCall.setEditable(false);
			data =
				new GridData(
					GridData.HORIZONTAL_ALIGN_CENTER
						| GridData.VERTICAL_ALIGN_CENTER);
			data.horizontalSpan = 3;
			data.grabExcessHorizontalSpace = false;
			wtNoProgramCall.setLayoutData(data);

			WorkbenchHelp.setHelp(
				wtNoProgramCallRadio,
				WebIntWizardHelpIDs.NO_PGM_CALL_PAGE_ID);
			WorkbenchHelp.setHelp(
				nogc,
				WebIntWizardHelpIDs.NO_PGM_CALL_PAGE_ID);
				
			// WInt fields choose the mode in priority order: bNoPgmCall, then a non-empty
			// PCMLProgram, then a non-empty Bean. For example, bNoPgmCall false, PCMLProgram empty
			// and Bean "com.x.MyBean" selects the bean branch.
			if (getWebIntRegionData().getWInt() != null){
				if (getWebIntRegionData().getWInt().bNoPgmCall){
					
					wtNoProgramCallRadio.setSelection(true);
					stack.topControl = nogc;
					getWebIntRegionData().setToUseNoProgram();
					
				} else if (getWebIntRegionData().getWInt().PCMLProgram.length()>0){
					
					wtUsePCMLRadio.setSelection(true);
					stack.topControl = pcmlc;
					getWebIntRegionData().setToUsePCML();
					getWebIntRegionData().setPCMLCurrentProgram(getWebIntRegionData().getWInt().PCMLProgram);
					// The program name is set first, and then the parameters are reset for that
					// program.
					getWebIntRegionData().resetParms();
				
				} else if (getWebIntRegionData().getWInt().Bean.length()>0){
					
					wtUseBeanRadio.setSelection(true);
					stack.topControl = beanc;
					getWebIntRegionData().setToUseBean();
									
					String fullPath = getWebIntRegionData().getWInt().Bean;
					// Dots become path separators: "com.x.MyBean" gives com/x/MyBean, which is
					// looked up as "com/x/MyBean.class" in the Java project.
					Path beanName = new Path(fullPath.replace('.','/'));
					
					try {
						IType eType = null;
						IJavaElement e = getWebIntRegionData().getJavaProject().findElement(beanName.addFileExtension("class")); //$NON-NLS-1$
						
						if (e!= null)
						{
								
								// The type comes from a source compilation unit or from a binary
								// class file; for any other element eType stays null and is passed
								// to setType as is.
								if(e instanceof ICompilationUnit)
									eType = ((ICompilationUnit)e).getType("class");			 //$NON-NLS-1$
								else if(e instanceof IClassFile)
									eType = ((IClassFile)e).getType();
		
								setType(eType);

							    String packageName = ""; //$NON-NLS-1$
					            String className = fullPath;
					             
					             //  Identify the package name and classname which will be used in obtaining the eObject.
					    		 int l = fullPath.lastIndexOf('.');
					        	 // Example: "com.x.MyBean" has its last dot at index 5, giving
					        	 // package "com.x" and class "MyBean". A name without a dot keeps
					        	 // the empty package and uses the whole name as the class.
					        	 if (l>0) {
					                packageName = fullPath.substring(0,l);
					                className = fullPath.substring(l+1);}
					 
					          	// Get the resourceSet of the BeanInfo Nature, which holds information about the project's beans
					             IProject project = getWebIntRegionData().getJavaProject().getProject();
					             BeaninfoNature nature = BeaninfoNature.getRuntime(project);
					             ResourceSet rset = nature.getResourceSet();
					            	 
					             // build the uri
					             URI uri = URI.createURI("java:/"+packageName+"#"+className); //$NON-NLS-1$ //$NON-NLS-2$
					             // get the javaclass eObject from the resource set
					             JavaClass javaClass = (JavaClass) rset.getEObject(uri, true);
				             
							    // If the class cannot be resolved, the combo, table and page
							    // completion are left unchanged.
							    if(javaClass != null){
							    	wtBeanCombo.setText(fullPath);
									((WTWebIntRegionData)getJBRegionData()).createModelFromJavaClass(javaClass);
									wtTableViewer.setInput(getJBRegionData());
			
									// Checking every row first makes getCheckedElements return the
									// whole table for the loop below.
									wtTableViewer.setAllChecked(true);
			
									//*** Remove the get/set methods for properties.
	                                Object[] methods = wtTableViewer.getCheckedElements();
	                                HashSet propertiesGetSetMethods = new HashSet();
	                                
                                	// The getter and setter ids are added to the set only when a
                                	// property row is reached. A method row is dropped only if its
                                	// id was collected from a property that came earlier in the
                                	// checked-elements order.
                                	for (int j = 0; j < methods.length; j++) {
	                                	WTFieldData current = (WTFieldData) methods[j];
	                                	// collect the ids of the properties' get/set methods in a hash set
	                                	if ((Object) current instanceof WTJBProperty){
	                                		IWTJBMethod getter = ((WTJBProperty)(Object)current).getGetterMethod();
	                                		IWTJBMethod setter = ((WTJBProperty)(Object)current).getSetterMethod();
	                                		if (getter != null)
	                                			propertiesGetSetMethods.add(getter.getDisplayId());
	                                		if (setter != null)
	                                			propertiesGetSetMethods.add(setter.getDisplayId());
	                                	}
	                                	
	                                	// Drop property get/set methods from the table, select the entries recorded in the WInt
	                                	if (current instanceof WTJBMethod && propertiesGetSetMethods.contains(current.getDisplayId())){
	                                		removeBeanPropertyGetSetMethodFromTable(wtTableViewer, (WTJBMethod)current);
	                                		current.setSelected(false);
	                                	} else if (IsInWit(current) && !((current instanceof WTJBMethod) && propertiesGetSetMethods.contains(current.getDisplayId()))){
		                                    current.setSelected(true);
	                                	} else {
	    									wtTableViewer.setChecked(current, false);
	                                	}
	                                }
	                                // update the model from the selections
		                            getJBRegionData().updateModelFromMethodSelections();
									setPageComplete(checkDefaultPackage());

							    }
							   }
					        } catch(Throwable ex){
								WebIntPlugin.logExceptionError("IWTL0006", ex); //$NON-NLS-1$
					        }  
				
				} else {
					
					stack.topControl = pcmlc;
					wtUsePCMLRadio.setSelection(true);
					getWebIntRegionData().setToUsePCML();
					pg1.setCurrentPgmToRoot();
					setPageComplete(false);
				
				}
				// Whichever WInt branch ran, the parameters, fields and form bean scope are
				// synchronized from WInt afterwards.
				getWebIntRegionData().UpdateParms();
				getWebIntRegionData().updateParmsAndFieldsFromWInt();
				getWebIntRegionData().updateFormBeanScopeFromWInt();
			} else {

				// Without a WInt record, the page defaults to PCML mode pointed at the root
				// program and is marked incomplete.
				stack.topControl = pcmlc;
				wtUsePCMLRadio.setSelection(true);
				getWebIntRegionData().setToUsePCML();
				pg1.setCurrentPgmToRoot();
				setPageComplete(false);

			}
			setControl(composite);
	    } catch (Exception e) {
			WebIntPlugin.handleGenericException(e,"IWTL0006", getShell()); //$NON-NLS-1$ 
			WebIntPlugin.logExceptionError("IWTL0006", new Error()); //$NON-NLS-1$
	        throw new Error();
		}  
	}
	/**
	 * Returns true when any string in WInt.Methods equals the row's display id. A method matches
	 * by its own id; a property matches by its setter's id or its getter's id. Other row types, or
	 * an empty Methods vector, give false. The caller must ensure getWInt() is non-null.
	 */
	private boolean IsInWit(WTFieldData toCheck){
		for (int j = 0; j < getWebIntRegionData().getWInt().Methods.size(); j++) {
			
			String selectedMethod = ((String)getWebIntRegionData().getWInt().Methods.elementAt(j));
			
			
			if (toCheck instanceof WTJBMethod){
				if (selectedMethod.equals(toCheck.getDisplayId()))
					return true;
			} else if ((Object) toCheck instanceof WTJBProperty){
				if (((WTJBProperty)(Object)toCheck).getSetterMethod() != null){
					if (selectedMethod.equals(((WTJBProperty)(Object)toCheck).getSetterMethod().getDisplayId()))
					return true;
				}
				if (((WTJBProperty)(Object)toCheck).getGetterMethod() != null){
					if (selectedMethod.equals(((WTJBProperty)(Object)toCheck).getGetterMethod().getDisplayId()))
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * When shown, the page registers itself as the wizard's current page, gates the no-program
	 * option, and sets the title and description from the panel on top; in PCML mode it also
	 * refreshes pg1's model. Hiding only delegates to the parent.
	 */
	public void setVisible(boolean visible){
		if (visible){
			wizard.setCurrentPage(this);
			
			// No program call is offered only when neither an input form nor a result form is to
			// be generated. For example, isInputFormToBeMade() true disables the radio.
			wtNoProgramCallRadio.setEnabled(!(getWebIntRegionData().isInputFormToBeMade() || getWebIntRegionData().isResultFormToBeMade()) );
			
			if ( stack.topControl == beanc){ 
				setTitle( WebIntResources.Choose_JavaBeans_and_the_M_UI_);	//$NON-NLS-1$
				setDescription(WebIntResources.Specify_the_JavaBeans_to_u_UI_);	//$NON-NLS-1$
			} else if (stack.topControl == pcmlc){
				setTitle(WebIntResources.Pcml_Title); //$NON-NLS-1$
				setDescription(WebIntResources.Pcml_Description); //$NON-NLS-1$
				if (pg1 != null)
					pg1.refreshModel();
			} else {
				setTitle(WebIntResources.NoProgramCall_Title); //$NON-NLS-1$
				setDescription(WebIntResources.NoProgramCall_Description); //$NON-NLS-1$
			}
		}
		super.setVisible(visible);
	}
	
	
	/**
	 * The parent builds the bean UI inside the given panel; the table is then stretched across the
	 * three columns with a 250-pixel height hint.
	 */
	private void createBeanControls(Composite composite) {
		// Just call parent method to create preferred controls
		super.createControl(composite); 

		GridData data;
		data =
			new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 3;
		data.heightHint = 250; // set pixel height
		wtTableViewer.getControl().setLayoutData(data);
	}

	/**  
	 * Create controls for the panel containing PCML wizard specific fields
	 */
	private void createPCMLControls(Composite composite) {

		// The PCML configurator is set on the region data before the PgmCallWizardMainComposite is
		// built from this page.
		getWebIntRegionData().setPCMLConfigurator();
		
		// Create the data entry UI using the PgmCallWizardMainComposite
		pg1 = new PgmCallWizardMainComposite(this, true);
		pg1.createMainComposite(composite);
		
		// clear the pages's message 
		super.setMessage(null);
	}

	/**
	 * The parent handles the controls it created. Each radio here acts only when its panel is not
	 * already on top, so a repeated selection does not reset the title, messages or region-data
	 * mode.
	 */
	public void handleEvent(Event e) {

		super.handleEvent(e); // Parent method handles all controls
		// which it creates, this one handles any new
		// added ones

		if (e.widget == wtUseBeanRadio) {
			if (stack.topControl != beanc) {
				stack.topControl = beanc;
				sc.layout();
				setTitle(WebIntResources.Choose_JavaBeans_and_the_M_UI_); //$NON-NLS-1$
				setDescription(WebIntResources.Specify_the_JavaBeans_to_u_UI_); //$NON-NLS-1$
				setErrorMessage(null);
				setMessage(null, WizardPage.NONE);
				getWebIntRegionData().setToUseBean();
				// Bean and PCML completion is recomputed through isPageComplete, while no program
				// call is always complete.
				setPageComplete(isPageComplete());
			}	
		} else if (e.widget == wtUsePCMLRadio) {
			if (stack.topControl != pcmlc) {
				stack.topControl = pcmlc;
				sc.layout();
				setTitle(WebIntResources.Pcml_Title); //$NON-NLS-1$
				setDescription(WebIntResources.Pcml_Description); //$NON-NLS-1$
				setErrorMessage(null);
				setMessage(null, WizardPage.NONE);
				getWebIntRegionData().setToUsePCML();
				setPageComplete(isPageComplete());
			}	
		}else if (e.widget == wtNoProgramCallRadio) {
			if (stack.topControl != nogc) {
				stack.topControl = nogc;
				sc.layout();
				setTitle(WebIntResources.NoProgramCall_Title); //$NON-NLS-1$
				setDescription(WebIntResources.NoProgramCall_Description); //$NON-NLS-1$
				setErrorMessage(null);
				setMessage(null, WizardPage.NONE);
				getWebIntRegionData().setToUseNoProgram();
				setPageComplete(true);
			}	
		} else if ((e.widget == wtAllButton) || (e.widget == wtNoneButton)) {
			
			// All/None change many check states at once, so every checked row is validated again.
			validateSelections();
			
		}
	}
	
	/** validateSelections
	 * Once the All/None Buttons for Method Selection in Bean Introspection are selected
	 * the page must be validated for accurate type checking **/
	public void validateSelections(){

		// Matching is by exact string comparison against simple wrapper names, qualified names and
		// primitives, so a type such as "java.util.Date" or "void" is rejected.
		String[] allowedTypes = {"Long", "Integer", "Short", "BigDecimal", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"Float", "Double", "Character",
				"Boolean", "String", "java.lang.Long", "java.lang.Integer", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"java.lang.Short", "java.math.BigDecimal", //$NON-NLS-1$ //$NON-NLS-2$
				"java.lang.Float", "java.lang.Double", //$NON-NLS-1$ //$NON-NLS-2$
				"java.lang.Character", "java.lang.Boolean", //$NON-NLS-1$ //$NON-NLS-2$
				"java.lang.String", "short", "int", "long", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"float", "double", "char", "boolean", }; // Known allowed typesignatures //$NON-NLS-1$ //$NON-NLS-2$ 

		Object[] allSelected = wtTableViewer.getCheckedElements();
		String type = ""; //$NON-NLS-1$
		boolean error = false;
		boolean paramOK = true;
		String paramType = ""; //$NON-NLS-1$
		
		// The loop stops at the first row that fails. With no checked rows it never runs, and the
		// page ends complete.
		for (int i = 0; i < allSelected.length && (!error); i++) {
			paramOK = true;
			Object cur = allSelected[i];
	
			// Check property
			if (cur instanceof WTJBProperty) {
				WTJBProperty p = (WTJBProperty) cur;
				type = p.getTypeSignature();
		
			// Check Method 
			} else if (cur instanceof WTJBMethod) {
				WTJBMethod m = (WTJBMethod) cur;
				type = m.getTypeSignature();
				// check the method parameters
				IWTJBMethodParameter[] params = m.getMethodParameters();
				// A method with parameters also has its parameter type signatures compared against
				// the same allowed list.
				if (params.length > 0){
					paramOK = false;  // assume bad and try to prove with loop below
					for (int k = 0; k < params.length; k++){
						paramType = params[k].getTypeSignature();
			
						for (int j = 0; j < allowedTypes.length; j++) {
							if (paramType.compareTo(allowedTypes[j]) == 0) {
								paramOK = true;
								break;
							}
						}
					} // end for each method parm
				}
		
			// Unknown object type
			} else {
				// A checked row that is neither a property nor a method fails validation
				// immediately.
				error = true;
				break;
			}

			if (!paramOK) {
				error = true;
				break;
			}

			// The property type or method return type must appear in the list. For example, a
			// method returning "void" sets error.
			boolean found = false;
			for (int j = 0; j < allowedTypes.length; j++) {
				if (type.compareTo(allowedTypes[j]) == 0) {
					found = true;
					break;
				}
			}
			if (!found) {
				error = true;
				break;
			}

		} // for each checked table item

		// On failure the page shows the invalid-property message as an error and becomes
		// incomplete; otherwise the message is cleared and the page is complete.
		if (error) {
			String msg = WebIntResources.Invalid_Java_Bean_Property_UI_; //$NON-NLS-1$
		  	setMessage(msg, WizardPage.ERROR);
	        setPageComplete(false);
		} else {
			setMessage(null, WizardPage.NONE);
			setPageComplete(true);
		} 

	}
	

	/**
	 * The parent updates its own check state first, and then all checked rows are revalidated, not
	 * only the one that changed.
	 */
	public void checkStateChanged(CheckStateChangedEvent event){
		super.checkStateChanged(event);
		// now check all of the checked rows
		validateSelections();

	}

	
	/**
	 * The inherited region data is cast, so it must be a WTWebIntRegionData.
	 */
	public WTWebIntRegionData getWebIntRegionData() {
		return (WTWebIntRegionData)super.getJBRegionData();
	}
	
	/**
	 * Bean mode requires the parent's completion and the default-package check; PCML mode defers
	 * to pg1, or is true if pg1 is null; no program call is always true.
	 */
	public boolean isPageComplete() {

		boolean ret = true;
		
		if (wtUseBeanRadio.getSelection()) {
			ret = super.isPageComplete() && checkDefaultPackage();
			
		} else if (wtUsePCMLRadio.getSelection()){
			if (pg1 != null)
				return pg1.isPageComplete();
		}
	    return ret;
	  }

	/** checkDefaultPackage
	 *   This checks the package name of the JavaBean selected. If the package
	 *   name is invalid, an error is accordingly shown.
	 */
	public boolean checkDefaultPackage() {
		
		// A qualified class name passes and clears the message, while one without a dot is in the
		// default package and sets an error. For example, "com.x.MyBean" passes and "MyBean"
		// fails. A missing or empty name passes without changing the message. Callers such as
		// isPageComplete therefore also update the page message.
		boolean ret = true;
		
		// Check that the class is not in the default package
		String className = getWebIntRegionData().getJavaClassName();
		if (className != null && !className.equalsIgnoreCase("")) { //$NON-NLS-1$
			int l = className.indexOf('.');
			if (l == -1) {
				String msg = WebIntResources.Java_Bean_From_Default_Package_UI; //$NON-NLS-1$
				setMessage(msg, WizardPage.ERROR);
				ret = false;
			} else {
					setMessage(null, WizardPage.NONE);
			}
		}
		
		return ret;
	}
	
}
