/*
 * Builds the wizard page where the user picks one method of a session bean interface. The
 * interface name shows in a read-only field and its methods in a single-selection table. The
 * method list comes from the shared SBDataModel and is cached in fInterfaceMethods. enter() clears
 * and reloads that cache whenever the interface reported by the model differs from the name on
 * display. Choosing a row writes the method into the model's JB data and into a model property,
 * and may rebuild the code generation model. The page counts as complete only while a table row is
 * selected.
 */
package com.ibm.etools.webtools.sessionbean.wizard;

import com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizardPage;
import com.ibm.etools.j2ee.reference.snippets.ReferenceSnippetsPlugin;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.sessionbean.data.internal.SBDataModel;

import java.util.List;

import org.eclipse.jdt.ui.ISharedImages;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class SBMethodSelectionPage extends WTPWizardPage {

	/**
	 * Holds the model passed to the constructor, which is also handed to the superclass, so
	 * SB-specific getters can be called on it without casts.
	 */
	protected SBDataModel fSBData;
	protected TableViewer fMethodsTableViewer;
	protected Object[] fInterfaceMethods;
	protected Text fSelectedInterfaceText;
	protected Button fGenerateUIButton;
	
	public SBMethodSelectionPage(String pageName, SBDataModel model) {
		super(model, pageName);
		fSBData = model;
	}
	
	/**
	 * Stacks three things in one grid column with no outer margin: the interface row, the method
	 * table, and a checkbox when UI generation is already on at creation time.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		Composite main = new Composite(parent, SWT.NONE);
		
		GridLayout mainLayout  = new GridLayout();
		mainLayout.marginHeight = 0;
		mainLayout.marginWidth = 0;
		mainLayout.verticalSpacing = 10;
		main.setLayout(mainLayout);
		main.setLayoutData(new GridData(GridData.FILL_BOTH));

		createSelectedInterfaceControls(main);
		createTableView(main);
		
		if(fSBData.getJBData().isGenerateUI()){
			// add checkbox to main
			new Label(main, SWT.NONE);
			// The unlabelled Label created just before this takes a cell of the single-column
			// grid, acting as a spacer row above the checkbox.
			fGenerateUIButton = new Button(main, SWT.CHECK | SWT.LEFT);
			fGenerateUIButton.setText(ResourceHandler.createUIbutton);
			fGenerateUIButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END));

			// call the selection adapter when UI button selected so we can update the wizard's UI when pressed
			fGenerateUIButton.setSelection(true);
			// Each toggle stores the new flag, rebuilds the code generation model from it and asks
			// the wizard to re-evaluate its buttons.
			fGenerateUIButton.addSelectionListener( new SelectionAdapter(){
				public void widgetSelected(SelectionEvent e) {
					fSBData.getJBData().setGenerateUI(fGenerateUIButton.getSelection());
					fSBData.getJBData().getController().createCodeGenModel();
					getWizard().getContainer().updateButtons();
				}
			});
		}
		
		setMessage(ReferenceSnippetsPlugin.getResourceString("8_UI_")); //$NON-NLS-1$
		return main;
	}
	
	protected void createSelectedInterfaceControls(Composite parent){
		Composite home = new Composite(parent, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.numColumns= 2;
		home.setLayout(layout);
		home.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label label = new Label(home, SWT.NONE);
		label.setText(ReferenceSnippetsPlugin.getResourceString("3_UI_")); //$NON-NLS-1$
		
		fSelectedInterfaceText = new Text(home, SWT.READ_ONLY);
		fSelectedInterfaceText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}
	
	/**
	 * The content provider ignores the viewer input and always returns the cached array from
	 * getInterfaceMethods, so refreshing the rows depends on that cache.
	 */
	protected void createTableView(Composite parent){
		fMethodsTableViewer = new TableViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
		Table table = fMethodsTableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		fMethodsTableViewer.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				return getInterfaceMethods();
			}			
			public void dispose() {
			}
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {		
			}
		});
		fMethodsTableViewer.setLabelProvider(new ITableLabelProvider() {
			public Image getColumnImage(Object element, int columnIndex) {
				// Every row gets the same public-member icon, whatever the element or column.
				return JavaUI.getSharedImages().getImage(ISharedImages.IMG_OBJS_PUBLIC);
			}
			public String getColumnText(Object element, int columnIndex) {
				if (element instanceof Method) {
					// Any element that is not a Method shows as an empty string.
					return fSBData.getSignature((Method)element);
				}
				return ""; //$NON-NLS-1$
			}
			public void addListener(ILabelProviderListener listener) {
			}
			public void dispose() {
			}
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}
			public void removeListener(ILabelProviderListener listener) {
			}
		});
		// An optional filter can be supplied through this model property; when it is absent, every
		// available method is listed.
		ViewerFilter filter = (ViewerFilter)model.getProperty("MethodBasedReferenceSnippetDataModel.methodsFilter"); //$NON-NLS-1$
		if (filter != null) {
			fMethodsTableViewer.addFilter(filter);
		}
	}
	
	/**
	 * Fills the cache on the first call from the model's available methods and returns that same
	 * array until enter() sets the field back to null.
	 */
	protected Object[] getInterfaceMethods(){
		if (fInterfaceMethods == null) {
			List methods = fSBData.getAvailableMethods();
			fInterfaceMethods = methods.toArray();
		}
		return fInterfaceMethods;
	}

	/**
	 * Until the interface field exists, entering does nothing, including the superclass entry
	 * step.
	 */
	protected void enter() {
		if (fSelectedInterfaceText != null) {
			JavaClass home = fSBData.getInterfaceOrClass();
			String homeName = null;
			if (home != null) {
				homeName = home.getQualifiedName();
			} else {
				homeName = ""; //$NON-NLS-1$
			}
			String selectedInterface = fSelectedInterfaceText.getText();
			// Example: if the field shows one qualified interface name and the model now reports
			// another, the cache is dropped and the field updated. The table is then refilled and
			// its first method preselected, which notifies any selection listener already
			// registered.
			if (selectedInterface == null || !selectedInterface.equals(homeName)) {
				fInterfaceMethods = null;
				fSelectedInterfaceText.setText(homeName);
				Object[] methods = getInterfaceMethods();
				fMethodsTableViewer.setInput(methods);
				// With an empty method list nothing is selected, so the page stays incomplete.
				if (methods.length > 0) {
					fMethodsTableViewer.setSelection(new StructuredSelection(methods[0]));
				}
			}
			super.enter();
		}
	}
	
	/**
	 * The listener acts only on a non-null first element that differs by identity from the method
	 * already stored, so reselecting the same method rebuilds nothing. The button update runs on
	 * every event.
	 */
	protected void addListeners(){
		fMethodsTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection yields null here, which skips the model update.
				Method method = (Method)((IStructuredSelection)event.getSelection()).getFirstElement();
				
		        if(method != null && (method != fSBData.getJBData().getSelectedMethod())){
			        fSBData.getJBData().setSelectedMethod(method);
			        
			        model.setProperty("MethodBasedReferenceSnippetDataModel.selectedMethod", method); //$NON-NLS-1$
				    if(fSBData.getJBData().isGenerateUI()){
			        	// The code generation model is rebuilt only while UI generation is still
			        	// switched on.
			        	fSBData.getJBData().getController().createCodeGenModel();
			        }
		        }
  		        
		        getWizard().getContainer().updateButtons();
			}				
		});
	}

	/**
	 * Names only the selected-method key, the property the selection listener sets.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[]{"MethodBasedReferenceSnippetDataModel.selectedMethod"}; //$NON-NLS-1$
	}
	
	/**
	 * Looks only at the table, not the model: true once any row is selected, false while no row is
	 * selected or before the table exists.
	 */
	public boolean isPageComplete() {
		if (fMethodsTableViewer != null) {
			if (fMethodsTableViewer.getSelection() != null && !fMethodsTableViewer.getSelection().isEmpty()) {
				return true;
			}
		}
		return false;
	}
	
	protected void validatePage(){
		// override parent validation to remove error messages on page
		
	}

	protected void validatePage(boolean showMessage){
		// override parent validation to remove error messages on page
		
	}

}
