/*
 * A wizard page for choosing a Java class, either typed into a combo or picked in a type dialog.
 * It introspects that class through the project's bean info resource set and loads the result into
 * the wizard's region data model. The class's methods then appear in a filtered checkbox table,
 * and each check is copied back into the model. The page shares the browsed type, the region data
 * and the filter between its handlers. It counts as complete only after a model root exists, and
 * it stores the combo history in the dialog settings.
 */
package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBAttributesFilter;
import com.ibm.etools.webtools.wizards.IStatefulWizardPage;
import com.ibm.etools.webtools.wizards.IWebRegionWizard;
import com.ibm.etools.webtools.wizards.regiondata.IWTFormFieldData;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.TypeSelectionDialog2;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jem.internal.beaninfo.adapters.BeaninfoNature;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;

/**
 * One handleEvent method serves every button and the combo, telling them apart by ev.widget, and
 * the page also acts as the table's check listener.
 */
public class BeanIntrospectionPage extends WizardPage implements IStatefulWizardPage, ICheckStateListener, Listener {

	protected Button wtBeanBrowseButton = null;
	protected Combo wtBeanCombo = null;
	protected Button introspectButton = null;
	/**
	 * Set by the browse dialog or setType and cleared by any edit of the combo; updateModel uses
	 * it in preference to the combo text.
	 */
	protected IType wtType = null;
	protected CheckboxTableViewer wtTableViewer = null;	
	protected Button wtNoneButton = null;
	protected Button wtAllButton = null;
	protected Label wtBeanLabel_UI = null;
	protected Label wtBeanLabel_MethodsUI = null;
	/**
	 * Created in createTable and pointed at each new model root after introspection, so the table
	 * shows only the methods that pass it for the current model.
	 */
	protected JBPropertyAccessorsFilter filter = null;
	
	/**
	 * Dialog settings section that holds the saved combo history.
	 */
	protected static final String JBWIZARD_SECTION_ID = "JBWIZARD"; //$NON-NLS-1$
	

	public BeanIntrospectionPage() {
		super("bean_introspection_page"); //$NON-NLS-1$
	}
	
	/**
	 * Shows the given text as the dialog message, with a fixed introspection-failure reason as the
	 * error status detail.
	 */
	public void alert(String alert) {
		String errormessage = alert;
		Status statusError = new Status(IStatus.ERROR, WebIntPlugin.getPluginId(), IStatus.OK, WebIntResources.Introspection_ERROR_Reason, null);
		ErrorDialog.openError(getShell(), WebIntResources.Alert_3, errormessage, statusError);
	}

	/**
	 * Copies the new check state into the field data, then has the region data rebuild its model
	 * from all selections; every table element must be an IWTFormFieldData.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		((IWTFormFieldData)event.getElement()).setSelected(event.getChecked());
		getJBRegionData().updateModelFromMethodSelections();
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout compositeGL = new GridLayout();
		compositeGL.numColumns = 1;
		composite.setLayout(compositeGL);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);	

		Composite topComposite = new Composite(composite, SWT.NONE);
		compositeGL = new GridLayout();
		compositeGL.numColumns = 3;
		topComposite.setLayout(compositeGL);

		gd = new GridData(GridData.FILL_HORIZONTAL);
		topComposite.setLayoutData(gd);
		
		wtBeanLabel_UI = new Label(topComposite, SWT.NONE);
		wtBeanLabel_UI.setText(WebIntResources.Bean__5);

		wtBeanCombo = new Combo(topComposite, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		wtBeanCombo.setLayoutData(gd);
		wtBeanCombo.addListener(SWT.Modify, this);

		wtBeanBrowseButton = new Button(topComposite, SWT.PUSH);
		wtBeanBrowseButton.setText(WebIntResources.Browse_6);
		wtBeanBrowseButton.addListener(SWT.Selection, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gd.grabExcessHorizontalSpace = false;
		wtBeanBrowseButton.setLayoutData(gd);			

		introspectButton = new Button(topComposite, SWT.PUSH);
		introspectButton.setText(WebIntResources.Introspect_7);
		// Stays disabled until the combo holds a class name other than the one already modelled.
		introspectButton.setEnabled(false);
		introspectButton.addListener(SWT.Selection, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		// Spanning all three columns puts the button on its own row, centred under the label,
		// combo and browse button.
		gd.horizontalSpan = 3;
		gd.grabExcessHorizontalSpace = false;
		introspectButton.setLayoutData(gd);			

		wtBeanLabel_MethodsUI = new Label(composite, SWT.NONE);
		wtBeanLabel_MethodsUI.setText(WebIntResources.Select_the_bean__s_methods_that_you_would_like_to_invoke_8);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		wtBeanLabel_MethodsUI.setLayoutData(gd);
		
		Composite tableComposite = new Composite(composite, SWT.NONE);
		compositeGL = new GridLayout();
		compositeGL.numColumns = 1;
		compositeGL.marginWidth = 0;
		compositeGL.marginHeight = 0;
		tableComposite.setLayout(compositeGL);

		gd = new GridData(GridData.FILL_BOTH);
		tableComposite.setLayoutData(gd);
	
		// The table must exist before the buttons and before restoreWidgetValues, since handlers
		// and restore use the viewer and the combo.
		createTable(tableComposite);
		createTableButtons(tableComposite);
	
		restoreWidgetValues();
		setControl(composite);
		// Help is attached only once the page control has been set.
		if (getControl()!=null) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(),"com.ibm.etools.webtools.webint.jbpw2000"); //$NON-NLS-1$
		}
	}

	protected void createTable(Composite parent)
	{
		Table table = null;
		
		// SWT.CHECK is required for the CheckboxTableViewer wrapping this table.
		table = new Table(parent, SWT.CHECK | SWT.V_SCROLL | SWT.BORDER);
		table.setHeaderVisible(false);
		GridData gd = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gd);				
		
		TableColumn column = null;
		
		// set up the single table column
		column = new TableColumn(table, 4);
		column.setWidth(500);

		wtTableViewer = new CheckboxTableViewer(table);
		
		JBMethodArrayTableContentProvider wtContentProvider = new JBMethodArrayTableContentProvider();
		// This needs the region data, so the page must already belong to an IWebRegionWizard;
		// otherwise getJBRegionData has no wizard to ask and throws.
		filter = new JBPropertyAccessorsFilter(getJBRegionData().getModelRoot());
		wtContentProvider.addJBAttributesFilter(filter);
		wtTableViewer.setContentProvider(wtContentProvider);
		wtTableViewer.setLabelProvider(new WTJBFieldTableLabelProvider());

		wtTableViewer.addCheckStateListener(this);

	}

	protected void createTableButtons(Composite parent) {
	
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout compositeGL = new GridLayout();
		compositeGL.numColumns = 2;
		compositeGL.marginWidth = 0;
		composite.setLayout(compositeGL);

		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(gd);

		wtAllButton = new Button(composite, SWT.NONE);
		wtAllButton.setText(WebIntResources.__All___9);
		wtAllButton.addListener(SWT.Selection, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		wtAllButton.setLayoutData(gd);
		
		wtNoneButton = new Button(composite, SWT.NONE);
		wtNoneButton.setText(WebIntResources.None_10);
		wtNoneButton.addListener(SWT.Selection, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		wtNoneButton.setLayoutData(gd);
        	
	}
	
	/**
	 * Casts the wizard's region data; if the wizard is not an IWebRegionWizard, getWebRegionWizard
	 * returns null and this call throws NullPointerException.
	 */
	public IWTJBRegionData getJBRegionData()
	{
		return (IWTJBRegionData)getWebRegionWizard().getRegionData();
	}

	public IWebRegionWizard getWebRegionWizard()
	{
		IWebRegionWizard wiz = null;
		if (getWizard() instanceof IWebRegionWizard)
		{
			wiz = (IWebRegionWizard)getWizard();
		}
		return wiz;
	}

	/**
	 * Returns the first selected element, or null when nothing is selected; an element that is not
	 * form field data is logged and null is returned.
	 */
	protected IWTFormFieldData getSelectedField()
	{
		IStructuredSelection selection = (IStructuredSelection)wtTableViewer.getSelection();
		IWTFormFieldData ret = null;

		if (! selection.isEmpty())
		{
			try
			{
			  	ret = (IWTFormFieldData)selection.getFirstElement();
			}
			catch (ClassCastException ex)
			{
				WebIntPlugin.getDefault();
				WebIntPlugin.logExceptionError("", ex); //$NON-NLS-1$
			}
		}
		return ret;
	}
	
	public IType getType() {
		return wtType;
	}
	
	public void handleEvent(Event ev) {	
		if (ev.widget == wtBeanBrowseButton) {
			TypeSelectionDialog2 dialog = handleBeanBrowseButtonPressed();
			if (dialog.open() == IDialogConstants.OK_ID) {
				wtType = (IType)dialog.getFirstResult();
				// get full name and add it to the combo
				int index = addEntryToCombo(wtType.getFullyQualifiedName());
				wtBeanCombo.select(index);
				updateModel();
			}
		} else if (ev.widget == introspectButton) {
			updateModel();
		} else if (ev.widget == wtAllButton) {
			IWTJBFormFieldData modelRoot = getJBRegionData().getModelRoot();
			if (modelRoot != null) {
				// All passes the children through the property accessors filter and selects only
				// those shown in the table, whereas None below clears every child.
				JBAttributesFilter filter = new JBPropertyAccessorsFilter(modelRoot);
				IWTJBFormFieldData[] children = filter.filter(modelRoot.getChildren());
				if (children != null){
					for (int i = 0; i < children.length; i++) {
							children[i].setSelected(true);
					}
				}
				
				wtTableViewer.setAllChecked(true);
				getJBRegionData().updateModelFromMethodSelections();
			}
		} else if (ev.widget == wtNoneButton) {
			IWTJBFormFieldData modelRoot = getJBRegionData().getModelRoot();
			if (modelRoot != null) {
				IWTJBFormFieldData[] children = modelRoot.getChildren();
				if (children != null){
					for (int i = 0; i < children.length; i++) {
							children[i].setSelected(false);
					}
				}
				
				wtTableViewer.setAllChecked(false);
				getJBRegionData().updateModelFromMethodSelections();
			}
		} else if (ev.widget == wtBeanCombo) {
			// Any edit discards the browsed type, so a later introspection resolves the typed text
			// instead.
			wtType = null;
			String beanComboText = wtBeanCombo.getText();
			if (beanComboText != null && !beanComboText.equals(""))//$NON-NLS-1$
			{
				// If the text names the class already modelled, the existing model is shown again
				// without introspecting; any other name clears the table and waits for Introspect.
				// Empty text only disables the button and leaves completeness as it was.
				if (getJBRegionData().getModelJavaClassName().equals(beanComboText))
				{
					introspectButton.setEnabled(false);
					setPageComplete(true);
					wtTableViewer.setInput(getJBRegionData());
					wtTableViewer.refresh();
				}
				else 
				{
					introspectButton.setEnabled(true);
					setPageComplete(false);
					wtTableViewer.setInput(null);
					wtTableViewer.refresh();
				}
			}
			else 
			{
				introspectButton.setEnabled(false);
			}
		}
	}

	protected TypeSelectionDialog2 handleBeanBrowseButtonPressed() {
		// create the scope		
		IResource[] resources = new IResource[] {getJBRegionData().getProject()};
		int length = resources.length;
		IJavaElement[] elements = new IJavaElement[length];
		for (int i = 0; i < length; i++){
			elements[i] = (IJavaElement)JavaCore.create(resources[i]);
		}

		IJavaSearchScope scope = SearchEngine.createJavaSearchScope(elements);
		TypeSelectionDialog2 dialog = new TypeSelectionDialog2(getShell(), false, getWizard().getContainer(), scope, IJavaElementSearchConstants.CONSIDER_CLASSES);
		
		dialog.setTitle(WebIntResources.Choose_Java_bean_12);
		dialog.setMessage(WebIntResources.Choose_Java_bean_13);
		
		return dialog;		
	}
	/**
	 * Runs on the UI thread (fork false), so widget access inside is allowed, and it can be
	 * cancelled. The class is taken from wtType, or else looked up from the combo text, retried
	 * with a java.lang. prefix so that "String" finds java.lang.String. If neither lookup finds a
	 * type and nothing throws, the names stay empty and a ClassNotFoundException follows.
	 */
	protected void updateModel(){
		IRunnableWithProgress operation = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				String packagename = ""; //$NON-NLS-1$
				String classname=""; //$NON-NLS-1$
				if (wtType != null) {
					packagename = wtType.getPackageFragment().getElementName();
					classname = wtType.getElementName();
				} else {
					String fullname = wtBeanCombo.getText();
					if (fullname != null && !fullname.equals("")) { //$NON-NLS-1$
						IType thisType = null;
						try {
							thisType = getJBRegionData().getJavaProject().findType(fullname);
							if (thisType == null || !thisType.exists()) {
								thisType = getJBRegionData().getJavaProject().findType("java.lang." + fullname); //$NON-NLS-1$
							}
							if (thisType != null && thisType.exists()) {
								if (thisType.getPackageFragment().isDefaultPackage()) {
									packagename = ""; //$NON-NLS-1$
								} else {
									packagename = thisType.getPackageFragment().getElementName();
								}
								classname = thisType.getElementName();
							}
						} catch (JavaModelException e) {
							// Fallback when lookup fails: "com.x.Bean" splits into package "com.x"
							// and class "Bean", while "Bean" gives an empty package.
							int index = fullname.lastIndexOf("."); //$NON-NLS-1$
							if (index >= 0) {
								packagename = fullname.substring(0,index);
								classname = fullname.substring(index+1);
							} else {
								packagename = ""; //$NON-NLS-1$
								classname = fullname;
							}
						}
					}
				}
				if (packagename.equals("")) { //$NON-NLS-1$
					// The task is given five units, which match the five worked(1) calls on the
					// success path.
					monitor.beginTask(classname,5);	
				} else {
					monitor.beginTask(packagename + "." + classname,5);	 //$NON-NLS-1$
				}
				if (!classname.equals("")){ //$NON-NLS-1$
					Cursor busyCursor = null;
					try {
						busyCursor = new Cursor(getShell().getDisplay(), SWT.CURSOR_WAIT);
						getShell().setCursor(busyCursor);
						IProject project = getJBRegionData().getProject();
						BeaninfoNature nature = BeaninfoNature.getRuntime(project);
						ResourceSet rset = nature.getResourceSet();
						monitor.worked(1);
						// The URI has the form java:/package#Class, for example java:/com.x#Bean;
						// a class in the default package gives java:/#Bean.
						URI uri = URI.createURI("java:/"+packagename+"#"+classname); //$NON-NLS-1$ //$NON-NLS-2$
						JavaClass javaClass = (JavaClass)(rset.getEObject(uri, true));
						monitor.worked(1);
						// A type the resource set cannot resolve is reported as
						// ClassNotFoundException, which reaches the user through the outer catch.
						if (!javaClass.isExistingType()){
							
							throw new InvocationTargetException(new ClassNotFoundException());
						}
						
						int index;
						// The combo entry is normalized to the qualified name even when the user
						// typed a short one.
						if (!packagename.equals("")) { //$NON-NLS-1$
							 index = addEntryToCombo(packagename + "." + classname); //$NON-NLS-1$
						} else {
							index = addEntryToCombo(classname);
						}
						wtBeanCombo.select(index);
						// The model must be initialized before the filter takes its new root, or
						// the filter would keep testing against the previous model.
						getJBRegionData().initializeModel(javaClass);
						filter.setReference(getJBRegionData().getModelRoot());
						monitor.worked(1);
						wtTableViewer.setInput(getJBRegionData());
						wtTableViewer.refresh();
						wtTableViewer.setAllChecked(false);
						monitor.worked(1);
											
						// Saves the combo items, now including the entry added above.
						saveWidgetValues();
						
						// update the base name
						IWizardPage[] pages = getWizard().getPages();
						for (int i = 0; i < pages.length; i++)
						{
							if (pages[i] instanceof FileNamesWizardPage) {
								FileNamesWizardPage thepage = (FileNamesWizardPage)pages[i];
								// In case the user has already specified the file names, leave them alone.
								if (!thepage.isPageComplete()){
									String prefix = getJBRegionData().getPrefix();
									// An invalid identifier leaves the prefix unchanged and skips
									// the numbering.
									IStatus status = JavaConventions.validateIdentifier(prefix);
									if (status.isOK()){				
										// Tries prefix0, prefix1, and so on until the file names
										// page accepts one; with prefix "Bean" and "Bean0"
										// rejected, "Bean1" is stored.
										int sequencenumber = 0;
										String testValue = prefix.concat((new Integer(sequencenumber)).toString());
										boolean isvalidprefix = thepage.validateFileNames(testValue);
										while ( !isvalidprefix ) {
											sequencenumber++;
											testValue = prefix.concat((new Integer(sequencenumber)).toString());
											isvalidprefix = thepage.validateFileNames(testValue);
										}
										getJBRegionData().setPrefix(testValue);
										// Sets the page's completeness to what isPageComplete now
										// reports, so the wizard buttons reflect the new prefix.
										thepage.setPageComplete(thepage.isPageComplete());
									}				
								}
							}
						}
						monitor.worked(1);
						return;
					} catch (InvocationTargetException ex) {
						throw ex;
					} catch (Throwable ex) {
						throw new InvocationTargetException(ex);
					} finally {
						// The wait cursor is reset and disposed whether introspection succeeds or
						// fails.
						getShell().setCursor(null);
						if((busyCursor != null) && !busyCursor.isDisposed())
						{
							busyCursor.dispose();
						}
					}
				} else {
					throw new InvocationTargetException(new ClassNotFoundException());
				}
			}
		};
		try {
			getWizard().getContainer().run(false, true, operation);
		} catch (InvocationTargetException ite) {
			Throwable ex = ite.getTargetException();
			String message = ex.getMessage() == null ? ex.toString() : ex.getMessage();
			String alert = WebIntPlugin.getBinding(WebIntResources.Introspection_ERROR_Brief, new Object[]{message});
			alert(alert);				
			WebIntPlugin.getDefault();
			WebIntPlugin.logExceptionError("", ex); //$NON-NLS-1$
			wtTableViewer.setInput(null);
			wtTableViewer.refresh();
			setPageComplete(false);
			introspectButton.setEnabled(true);
			return;
		} catch (InterruptedException e) {
			setPageComplete(false);
			introspectButton.setEnabled(true);
			return;
		}
		setPageComplete(true);
		introspectButton.setEnabled(false);
	}
	
	/**
	 * Needs both the complete flag and a model root, so a page marked complete before any
	 * introspection still reports false.
	 */
	public boolean isPageComplete(){
		if (super.isPageComplete() && getJBRegionData().getModelRoot() != null) {
			return true;
		}
		return false;
	}
	
	public void setType(IType newType) {
		wtType = newType;
	}
	
	/**
	 * Stores the whole combo item list, creating the section on first save.
	 */
	public void saveWidgetValues() {
		IDialogSettings store = getDialogSettings();
		if (store != null) {
			IDialogSettings jbwizardSection = store.getSection(JBWIZARD_SECTION_ID);
			if (jbwizardSection == null) {
				jbwizardSection = store.addNewSection(JBWIZARD_SECTION_ID);
			}
			jbwizardSection.put("wtBeanCombo", wtBeanCombo.getItems()); //$NON-NLS-1$
		}
	}
	
	
	/**
	 * Replaces only the combo's item list; the combo text is not restored.
	 */
	public void restoreWidgetValues() {
		IDialogSettings store = getDialogSettings();
		if (store != null && store.getSection(JBWIZARD_SECTION_ID) != null) {
			IDialogSettings jbwizardSection = store.getSection(JBWIZARD_SECTION_ID);
			String[] values = jbwizardSection.getArray("wtBeanCombo"); //$NON-NLS-1$
			if (values!=null) wtBeanCombo.setItems(values);
		}
	}
	
	/**
	 * Exact, case-sensitive match: with items [A, B], adding B returns 1, while adding C appends
	 * it and returns 2, the old length, which is C's new index.
	 */
	protected final int addEntryToCombo(String entry) {
		String[] items = wtBeanCombo.getItems();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(entry)) {
					return i;
				}
			}
		}
		wtBeanCombo.add(entry);
		return items.length;		
	}
    
    public void setVisible(boolean visible){
    	super.setVisible(visible);
    	// Each time the page is shown, focus goes to the combo, once it exists.
    	if (wtBeanCombo != null) wtBeanCombo.setFocus();
    }
}
