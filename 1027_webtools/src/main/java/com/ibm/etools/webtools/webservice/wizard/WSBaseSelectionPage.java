/*
 * Wizard page where the user picks a web service proxy bean from a two-column table and then one
 * of its methods from a read-only combo, with an optional UI generation checkbox. The chosen bean
 * and method are stored in the shared wizard data rather than on the page. Choosing a bean refills
 * the combo and preselects its first method. The Add button runs web service discovery, rebuilds
 * the table and selects the new bean by class name; the page does this on its own when shown with
 * an empty table. Column widths are recomputed asynchronously after each resize.
 */
package com.ibm.etools.webtools.webservice.wizard;

import com.ibm.etools.webservice.discovery.ui.ProxyBeanData;
import com.ibm.etools.webservice.discovery.ui.WebServiceDiscoveryDialog;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodSelectionPage;
import com.ibm.etools.webtools.pagedatamodel.wizards.Util;
import com.ibm.etools.webtools.pagedatamodel.wizards.Util.UniqueMnemonicLabelProvider;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.webservice.data.internal.WSProxyBeanData;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * The page to select a method, which will define the data
 */
public class WSBaseSelectionPage extends MethodSelectionPage {

	/**
	 * Resizes the two table columns to share the table width
	 */
	class TableResizeListener extends ControlAdapter {
		/**
		 * Last table size applied; -1 forces the first real resize through.
		 */
		protected int fX = -1;
		protected int fY = -1;
		/**
		 * Splits the width 38/62 between name and class columns, and the class column also loses 4
		 * pixels plus the scroll bar width when the bar can scroll. Example: a 500-pixel table
		 * with no scrolling gives 190 and 310-0-4 = 306.
		 */
		protected Runnable fResizer = new Runnable(){
			public void run() {
				if (fTable != null && !fTable.isDisposed()) {
					Point size = fTable.getSize();
					// Returns early only when each dimension is either unchanged or 6 pixels or
					// less.
					if ( (size.x == fX || size.x <= 6) && (size.y == fY || size.y <= 6) )
						return; // No change.
					fX = size.x;
					fY = size.y;
					TableColumn column = fTable.getColumn(0);
					if (column != null && !column.isDisposed())
						column.setWidth(38 * size.x / 100);
					column = fTable.getColumn(1);
					if (column != null && !column.isDisposed()) {
						ScrollBar vBar = fTable.getVerticalBar();
						// When maximum equals thumb, the whole range is visible, so no scroll bar
						// width is subtracted; otherwise the bar width plus 2 is reserved.
						int scrollWidth = vBar.getMaximum() == vBar.getThumb() ? 0 : vBar.getSize().x + 2;
						column.setWidth((62 * size.x / 100) - scrollWidth - 4);
					}
				}
			}
		};
		public void controlResized(ControlEvent e) {
			// Posted with asyncExec, so the widths are set after the current resize event has been
			// handled.
			Display.getDefault().asyncExec(fResizer);
		}
	}

	protected static final String ADD = ResourceHandler.WSBaseSelectionPage_Add_new_Web_Service____1; 
	protected Table fTable;
	protected Combo fCombo;
	protected Button fGenerateUIButton;
	/**
	 * Kept in the same order as the combo entries; null when no bean is selected, which
	 * handleMethodSelected checks.
	 */
	protected Vector fSelectedBeanMethods; // vector of methods found on current bean

	public WSBaseSelectionPage(MethodInvokingJBData data) {
		super(data);
		setTitle(ResourceHandler.WSDataWizard_Add_Web_Service_2); // NON-NLS-1
		setDescription(ResourceHandler.WSDataWizard_Select_a_Web_Service_and_a_method__3);  // NON-NLS-1
	}

	protected void createPageControl(Composite parent) 
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
				
		new Label(composite, SWT.NONE).setText(ResourceHandler.SelectWS);			
		fTable = new Table(composite, SWT.SINGLE|SWT.BORDER|SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 90; 
		gd.widthHint = convertHorizontalDLUsToPixels(320);
		gd.horizontalIndent = 5;
		fTable.setLayoutData(gd); 
		fTable.setHeaderVisible(true);
		fTable.setLinesVisible(false);
		TableColumn[] tableColumns = new TableColumn[2];
		tableColumns[0] = new TableColumn(fTable,SWT.NONE);
		tableColumns[0].setText(ResourceHandler.WSBaseSelectionPage_Name_3);
		tableColumns[1] = new TableColumn(fTable,SWT.NONE);
		tableColumns[1].setText(ResourceHandler.WSBaseSelectionPage_Class_4);
		fTable.addControlListener(new TableResizeListener());			
		fTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleTableSelected(e);
			}
		});		
		
		Button addWSbutton = new Button(composite, SWT.NONE);
		addWSbutton.setText(ResourceHandler.add);
		gd = new GridData();
		gd.horizontalIndent = 5;
		addWSbutton.setLayoutData(gd);
		addWSbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddButton();
			}
		});

		new Label(composite, SWT.NONE); // blank line
		new Label(composite, SWT.NONE).setText(ResourceHandler.selectMethod);		
		fCombo = new Combo(composite, SWT.READ_ONLY);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalIndent = 5;
		fCombo.setLayoutData(gd);
		fCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleMethodSelected(e);
			}
		});

		// only show checkbox if generating UI
		if (fWizardData.isGenerateUI()){
			// Two blank labels add space above the checkbox. The checkbox exists only when UI
			// generation starts enabled, so fGenerateUIButton stays null otherwise.
			new Label(composite, SWT.NONE); // blank line
			new Label(composite, SWT.NONE); // blank line
			fGenerateUIButton = new Button(composite, SWT.CHECK | SWT.LEFT);
			fGenerateUIButton.setText(ResourceHandler.createUIbutton);
			fGenerateUIButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END));
			fGenerateUIButton.setSelection(fWizardData.isGenerateUI());
			fGenerateUIButton.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e) {
					handleCreateFormButton(e);
				}
			});	
		}
		// The table is filled before the combo, since fillMethods reads the selected bean that
		// fillManagedBeans re-applies.
		fillManagedBeans();
		fillMethods();

		UniqueMnemonicLabelProvider.renameButtonControls(parent, true);
		
		// The control set here is the parent passed in; createControl sets its own composite
		// afterwards.
		setControl(parent);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createPageControl(composite);
		setPageComplete(isPageComplete());
		setControl(composite);
	}

	protected void handleTableSelected(SelectionEvent e){	
		int index = fTable.getSelectionIndex();

		// The selection index is used directly as a position in the wizard data's proxy bean
		// vector; an empty table or no selection gives null.
		WSProxyBeanData selectedBean = fTable.getItemCount()>0 && index >= 0 ? (WSProxyBeanData)((WSWizardData)fWizardData).getProxyBeanDataVector().get(index) : null;
		// The combo is refilled only when the bean really changes, so clicking the same row keeps
		// the user's method choice.
		if (selectedBean != getSelectedWSBean()){
			setSelectedWSBean(selectedBean);
			fillMethods();
		}
	}

	protected void handleMethodSelected(SelectionEvent e){
		int index = fCombo.getSelectionIndex();
		// Ignores indexes out of range and reselection of the method already stored in the wizard
		// data.
		if(fSelectedBeanMethods != null && index >= 0 && index < fSelectedBeanMethods.size() && (index != fSelectedBeanMethods.indexOf(fWizardData.getSelectedMethod())) ) {
			setMethod((org.eclipse.jem.java.Method)fSelectedBeanMethods.get(index));
		}
	}
	
	/**
	 * fill first table with list of proxyBeans
	 */
	protected void fillManagedBeans(){
		fTable.removeAll();
		// Without a project, the table is left empty and the controller is not asked for beans.
		if (fWizardData.getProject()==null) return;
			
		// update list of proxy beans
		((WSJBController)fWizardData.getController()).fillManagedBeans();

		Vector proxyBeans = ((WSWizardData)fWizardData).getProxyBeanDataVector();
		TableItem tableItem;
		if (proxyBeans != null && proxyBeans.size() > 0){
			Iterator iter = proxyBeans.iterator();
			// initialize info on table
			while (iter.hasNext()){
				WSProxyBeanData beanData = (WSProxyBeanData)iter.next();
				// Table: name, class
				String name = beanData.getProxyBeanInstanceName();
				// Beans with a null or empty instance name get no row.
				if (name != null && !name.equals("")){
					tableItem = new TableItem(fTable, SWT.NONE);
					tableItem.setText(0,name);
					String qualifiedName = beanData.getProxyBeanClass().getQualifiedName();
					if (qualifiedName != null){
						tableItem.setText(1,qualifiedName);
					}
				}
			}
			// Passes the stored bean back to the setter after the table is rebuilt.
			setSelectedWSBean(getSelectedWSBean());		
		}	
	}

	protected void fillMethods() {
		fCombo.removeAll();
		WSProxyBeanData selectedBeanProxyData = getSelectedWSBean();
	
		if(selectedBeanProxyData != null){		
			fSelectedBeanMethods = selectedBeanProxyData.getMethods();
			for(int i=0; i<fSelectedBeanMethods.size(); i++){
				fCombo.add(((Method)fSelectedBeanMethods.get(i)).getMethodElementSignature());
			}
			// The first method is preselected in both the combo and the wizard data.
			if(fSelectedBeanMethods.size() > 0) {
				fCombo.select(0);
				setMethod((org.eclipse.jem.java.Method)fSelectedBeanMethods.get(0));
			}
		}else{
			// Cleared so that later combo events are ignored while no bean is selected.
			fSelectedBeanMethods = null;
		}
		
		setPageComplete(isPageComplete());
	}

	protected void handleAddButton(){
		// go off to web services UI to build web service client
		ProxyBeanData proxyBeanData = new ProxyBeanData();
		
		// only bother to do this if project not null
		if (fWizardData.getProject() != null){
			IProject project =  fWizardData.getProject();
			WebServiceDiscoveryDialog dialog =  new WebServiceDiscoveryDialog(null, project, proxyBeanData);
			if(dialog.open() == Window.OK){
				String className = proxyBeanData.getProxyBeanFullClassName();
				if (className != null){
					// The build is brought up to date before the bean list is rebuilt from the
					// project.
					Util.ensureBuildComplete(project, true);
					fillManagedBeans();	
					// select matches the new class name against column 1. handleTableSelected then
					// records that row's bean; it does not use its event argument, so null is
					// passed.
					select(className);
					handleTableSelected(null);
					fillMethods();
					setPageComplete(isPageComplete());
				}
			}	
		}
	}
	
	protected void handleCreateFormButton(SelectionEvent e){
		fWizardData.setGenerateUI(fGenerateUIButton.getSelection());		
		// Its return value is not used.
		canFlipToNextPage();	
		setPageComplete(isPageComplete());
	}

	/**
	 * Selects the first row whose class column equals beanName; with no match, or a null name, the
	 * selection is left unchanged.
	 */
	private void select(String beanName){
		if (beanName != null){
			TableItem[] tableItems = fTable.getItems();
			for (int i = 0; i < tableItems.length; i++) {
				TableItem item = tableItems[i];
				if (beanName.equals(item.getText(1))) {
					fTable.select(i);	
					return;
				}
			}	
		}
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// An empty table on display opens the discovery dialog straight away.
		if (visible && fTable != null && fTable.getItemCount()==0) 
			handleAddButton();
	}

	/**
	 * Returns the selectedWSBean.
	 * @return WSProxyBeanData
	 */
	protected WSProxyBeanData getSelectedWSBean() {
		return ((WSWizardData)fWizardData).getSelectedWSBean();
	}
	/**
	 * Sets the selectedWSBean.
	 * @param selectedWSBean The selectedWSBean to set
	 */
	protected void setSelectedWSBean(WSProxyBeanData selectedWSBean) {
		((WSWizardData)fWizardData).setSelectedWSBean(selectedWSBean);
	}

}
