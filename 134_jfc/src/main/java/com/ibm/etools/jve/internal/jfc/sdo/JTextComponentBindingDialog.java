/*
 * Lets the user bind a text component's document to a property of a data object in the bean
 * composition. createButtonBar gets OK and Cancel and then calls populateContents, which reads the
 * component's "document"; if it is the field binder type, the stored data object and property path
 * are restored. The left tree lists the data objects, and selecting one fills the right tree with
 * the properties of its bound type, nested by dotted path. okPressed builds one command that
 * creates a binder if needed, sets its data object and property, and sets the component's
 * document. The New button opens a DataObjectDialog, then refreshes the model references and
 * reselects the new object.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jem.java.ArrayType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ve.internal.cde.core.CDEUtilities;
import org.eclipse.ve.internal.cde.core.CDEUtilities.EditPartNamePath;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.ClassDescriptorDecoratorPolicy;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.rules.RuledCommandBuilder;
import org.eclipse.ve.internal.jcm.BeanComposition;
import org.eclipse.ve.internal.jcm.JCMFactory;
import org.eclipse.ve.internal.jcm.impl.BeanCompositionImpl;

/**
 * This is the dialog to set the Data Binding Information
 */
public class JTextComponentBindingDialog extends TitleAreaDialog implements IDialogRefresher {

	/**
	 * A second modal shell, separate from the dialog's own, used only as the parent of the
	 * DataObjectDialog.
	 */
	protected Shell shell;
	protected IJavaInstance jTextField;
	/**
	 * Lets the component's model be looked up again after a child dialog changes the diagram, in
	 * launchServiceProviderDialog and refreshRequired.
	 */
	protected EditPartNamePath editPartPath;
	protected EditPartViewer editPartViewer;
	/**
	 * The binder currently set as the component's document, or null when the document is some
	 * other type; okPressed creates a binder when this is null.
	 */
	protected IJavaInstance existingDocument;
	/**
	 * Data object selected in the left tree; its "type" feature decides which properties the right
	 * tree shows.
	 */
	protected IJavaInstance currentBinder;
	protected Tree dataObjectTree;
	/**
	 * Dotted path of the chosen property, for example "address.city" for city under address; null
	 * when nothing is chosen.
	 */
	protected String currentPropertyName;
	protected Tree propertyTree;
	protected EditDomain editDomain;
	protected BeanComposition beanComposition;
	/**
	 * Rebuilt by populateDataObjectTree and kept index for index with the labels collected
	 * alongside it.
	 */
	protected List binderObjects;
	protected RuledCommandBuilder commandBuilder;
	protected ResourceSet resourceSet;
	protected Button newDataProviderButton;
	protected ProgressMonitorPart mon;
	/**
	 * Both stay null until createButtonBar runs, which is why updateButtonState checks okButton
	 * for null.
	 */
	protected Button okButton, cancelButton;
	/**
	 * Construct the dialog
	 */
	public JTextComponentBindingDialog(Shell parentShell, EditPart editPart, IJavaInstance aJTextField, EditDomain anEditDomain) {
		super(parentShell);
		shell = new Shell(parentShell, SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		jTextField = aJTextField;
		editDomain = anEditDomain;
		// A name path rather than the edit part, so findEditpartFromNamePath can resolve the
		// current model again later.
		editPartPath = CDEUtilities.getEditPartNamePath(editPart, anEditDomain);
		editPartViewer = editPart.getViewer();
		beanComposition = (BeanComposition)editDomain.getDiagramData();
		resourceSet = jTextField.eResource().getResourceSet();
		commandBuilder = new RuledCommandBuilder(editDomain);
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The caption uses the label the component's type decorator gives this instance.
		ILabelProvider labelProvider = ClassDescriptorDecoratorPolicy.getPolicy(editDomain).getLabelProvider(jTextField.getJavaType());
		final String name = labelProvider.getText(jTextField);
		newShell.setText(InternalJfcSdoMessages.getString("JTextFieldBindingDialog.Shell.Caption")+" - "+name);
	}	
	
	/**
	 * Launch a service provider dialog to create a new data object.
	 * Refresh the window's data objects list when complete.
	 */
	protected void launchServiceProviderDialog() {
		// Both buttons stay disabled while packages are created and the child dialog is open; only
		// Cancel is re-enabled here, and OK comes back through updateButtonState when the list is
		// refreshed.
		okButton.setEnabled(false); // Ensure not dysfunctional
		cancelButton.setEnabled(false);
		DataBindingUtilities.ensurePackagesExist(DataBindingUtilities.getDataObjectBinderInfo(), editDomain, mon); // Specifically, ensure the data model packages and emf binder exist
		// Passing this as the refresher lets the child dialog call refreshRequired while it
		// changes the model.
		DataObjectDialog dialog = new DataObjectDialog(shell, editDomain, 1, jTextField, this);		
		if (dialog.open() == Window.OK) {
			final IJavaInstance latestBinder = dialog.getBinder();
			// The child dialog's changes can replace diagram data, so the composition, resource
			// set and component model are fetched again before the list is rebuilt.
			beanComposition = (BeanComposition)editDomain.getDiagramData();
			resourceSet = beanComposition.eResource().getResourceSet();
			jTextField= (IJavaInstance)CDEUtilities.findEditpartFromNamePath(editPartPath, editPartViewer, editDomain).getModel();		
			updateDataObjectsList(latestBinder);
		}
		cancelButton.setEnabled(true);
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite aComposite) {
		super.createDialogArea(aComposite);
		
		setTitle(InternalJfcSdoMessages.getString("JTextFieldBindingDialog.Shell.Title"));
		setTitleImage(JFCPlugin.getPlugin().getTextBinderDialogImage());
		setMessage(InternalJfcSdoMessages.getString("JTextFieldBindingDialog.Banner.Label1"), IMessageProvider.INFORMATION);
		
		// The two trees go in the same composite the title area was built in, and that composite
		// is returned.
		createMainArea(aComposite);
		return aComposite;		
	}
	/**
	 * Construct a dialog consisting of two trees
	 * The first tree represents data objects in this bean composition
	 * The second tree represents the properties for the selected data object
	 */
	protected Control createMainArea(Composite aComposite) {
		// Create Editor Composite
		Composite c = new Composite(aComposite, SWT.NONE);
		GridData data = new GridData(GridData.FILL_BOTH);
		c.setLayoutData(data);
		// Two columns: data objects on the left, their properties on the right.
		c.setLayout(new GridLayout(2, false));
		
		// Create Contents Composite
		Composite dataObjectsComposite = new Composite(c, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		dataObjectsComposite.setLayoutData(gd);	
		dataObjectsComposite.setLayout(new GridLayout(1, false));
		
		// Create Data Objects Header
		Label dataObjectsCompositeHeader = new Label(dataObjectsComposite, SWT.NONE);	
		dataObjectsCompositeHeader.setText(InternalJfcSdoMessages.getString("JTableBindingDialog.DataProvider.Label"));
		
		// Create Data Objects Tree Control
		dataObjectTree = new Tree(dataObjectsComposite, SWT.BORDER | SWT.SINGLE);
		GridData dotLayout = new GridData(GridData.FILL_BOTH);
		dotLayout.grabExcessVerticalSpace = true;
		dotLayout.grabExcessVerticalSpace = true;
		dotLayout.verticalAlignment = GridData.FILL;
		dotLayout.heightHint = 150;
		dotLayout.widthHint = 200;
		dataObjectTree.setLayoutData(dotLayout);

		// Add a Selection Listening to the Data Objects Tree 
		Listener dotListener = new Listener() {
			public void handleEvent(org.eclipse.swt.widgets.Event event) {
				if (dataObjectTree.getSelectionCount() > 0) {
					TreeItem item = dataObjectTree.getSelection()[0];
					// Item data is the data object instance stored by populateDataObjectTree.
					currentBinder = (IJavaObjectInstance)item.getData();
				} else {
					currentBinder = null;
				}
				// Runs on every selection change, including a cleared selection, which empties and
				// disables the property tree.
				populateBinderProperties();
			}
		};
		dataObjectTree.addListener(SWT.Selection, dotListener);
		
		// Create New DataProvider Button
		newDataProviderButton = new Button(dataObjectsComposite, SWT.PUSH);
		newDataProviderButton.setText(InternalJfcSdoMessages.getString("JTableBindingDialog.New.Button"));
		newDataProviderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Disabled during the nested dialog so a second click cannot open another one.
				newDataProviderButton.setEnabled(false); //Prevent deadly reentrancy
				launchServiceProviderDialog();
				newDataProviderButton.setEnabled(true);
			}});
		// Create Second Composite
		Composite propertiesComposite = new Composite(c, SWT.NONE);
		GridData gd2 = new GridData(GridData.FILL_BOTH);
		propertiesComposite.setLayoutData(gd2);	
		propertiesComposite.setLayout(new GridLayout(1, false));

		// Create Properties Header
		Label dopHeader = new Label(propertiesComposite, SWT.NONE);	
		dopHeader.setText(InternalJfcSdoMessages.getString("JTextFieldBindingDialog.Property.Label"));

		// Create Properties Tree Control
		propertyTree = new Tree(propertiesComposite, SWT.BORDER | SWT.SINGLE);
		GridData treeLayout = new GridData(GridData.FILL_BOTH);
		treeLayout.grabExcessVerticalSpace = true;
		treeLayout.grabExcessVerticalSpace = true;
		treeLayout.verticalAlignment = GridData.FILL;
		treeLayout.widthHint = 200;
		propertyTree.setLayoutData(treeLayout);
		// Add a Selection Listening to the Property Objects Tree 
		Listener propListener = new Listener() {
			public void handleEvent(org.eclipse.swt.widgets.Event event) {
				if (propertyTree.getSelectionCount() > 0) {
					TreeItem item = propertyTree.getSelection()[0];
					// Item data is the full dotted path set by createTreeItems, not the item's
					// display text.
					currentPropertyName = (String)item.getData();
				} else {
					currentPropertyName = null;
				}
				updateButtonState();
			}
		};
		propertyTree.addListener(SWT.Selection, propListener);	
		
		//In case they bypass the tree listener and the state otherwise become unsynced
		dataObjectTree.addListener(SWT.Selection, propListener);
		// Progress bar
		GridData monData = new GridData(GridData.FILL_HORIZONTAL);
		monData.horizontalSpan = 3;
		mon = new ProgressMonitorPart(aComposite, null); // No cancel button
		mon.setLayoutData(monData);
		Label buttonBarSeparator = new Label(aComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		buttonBarSeparator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return c;
	}

	protected Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		// The buttons exist only after super.createButtonBar, and populateContents must run after
		// that because updateButtonState needs okButton.
		okButton = getButton(OK);
		cancelButton = getButton(CANCEL);
		populateContents();
		return control;
	}
	
	/**
	 * Update the Window's data object list
	 *
	 * @param latestBinder -- object to select in the updated list (null ok)
	 */
	public void updateDataObjectsList(final IJavaInstance latestBinder) {
		// Rebuilds both trees from the component's current binding before the new object is looked
		// for.
		populateContents(); // Update
		final TreeItem[] items = dataObjectTree.getItems(); // Now select the new data provider
		if (items.length > 0) {
			String latestBinderName = null;
			if(latestBinder != null){
				// Items are matched by label, since that is their text; the first equal label
				// wins, and if none matches the earlier selection is kept.
				latestBinderName = BeanUtilities.getLabel(latestBinder,editDomain);		
				if(latestBinderName != null){
					for(int i=0; i < items.length; i++){
						TreeItem item = items[i];
						if (item.getText().equals(latestBinderName)) {
							dataObjectTree.setSelection(new TreeItem[]{item});
							currentBinder = (IJavaObjectInstance)item.getData();
							break;
						}
					}
				}
			}
			dataObjectTree.setFocus();	  	 
			// Properties and button state follow whatever selection is left after the match.
			populateBinderProperties();
			updateButtonState();
		}
	}	
	/**
	 * Populate the Data Objects Tree
	 */
	protected void populateDataObjectTree() {
		// Save name if present
		String binderName = null;
		// Trees are rebuilt from scratch, so the selection is restored by label after
		// repopulating.
		if (currentBinder != null) 
			binderName = BeanUtilities.getLabel(currentBinder,editDomain);
		binderObjects = new ArrayList();
		dataObjectTree.setEnabled(true);
		dataObjectTree.removeAll();	
	
		// Get listing of data sets
		List binderLabels = new ArrayList();
		// Fills binderObjects and binderLabels in parallel with composition parts that implement
		// the data object interface.
		BeanCompositionImpl.collectFreeFormParts(JFCPlugin.getDataObjectInterfaceName(), binderObjects, binderLabels, beanComposition, editDomain);
		Map sortedMap = getSortedMap(binderLabels, binderObjects);
		
		final Iterator keys = sortedMap.keySet().iterator();
		while (keys.hasNext()) {
			final TreeItem item = new TreeItem(dataObjectTree, SWT.NONE);	
			final String label = keys.next().toString();
			item.setText(label);
			item.setData(sortedMap.get(label));
			item.setImage(JFCPlugin.getPlugin().getDataObjectImage());
			if (binderName != null && binderName.equals(label))
				dataObjectTree.setSelection(new TreeItem[]{item});		
		}
		// With no data objects the tree is disabled, so OK, which needs a selection, stays
		// disabled.
		if (binderObjects.size() <= 0){
			dataObjectTree.setEnabled(false);
		} 
	}
	/**
	 * Sort a map
	 *
	 * @param labels -- names to be used as keys in the map
	 * @param objects -- the objects to be used as the values
	 * @return java.util.Map -- the sorted map
	 */
	protected Map getSortedMap(List labels, List objects) {
		// Keys compare ignoring case, so labels "Orders" and "orders" collapse to one key: the
		// first label is kept as the key and the later object replaces the value.
		TreeMap sortedMap = new TreeMap(
			new Comparator() {
    			public int compare(Object o1, Object o2) {
    				String s1 = o1.toString().toLowerCase();
			    	String s2 = o2.toString().toLowerCase();
			    	return s1.compareTo(s2);
    			}});
    			
		int len = labels.size();
		for (int i=0; i < len; i++) {
			// Label i goes with object i, so objects needs at least as many entries as labels.
			sortedMap.put(labels.get(i), objects.get(i));
		}
		return sortedMap;
	}
	/**
	 * Populate the Properties Tree
	 */
	protected void populateBinderProperties() {
		if (currentBinder != null) {
			propertyTree.setEnabled(true);
			propertyTree.removeAll();
	
			// The binder's "type" value is an instance whose "name" string is resolved to a Java
			// type in the resource set, and that type's properties fill the tree.
			EStructuralFeature objectClassSF = currentBinder.eClass().getEStructuralFeature("type");
			if (objectClassSF != null) {
				final IJavaInstance objectClass = JFCPlugin.getFeatureValue(currentBinder, objectClassSF);
				if (objectClass != null) {
					final IJavaInstance objectClassName = JFCPlugin.getFeatureValue(objectClass, "name");																		
					String objectClassStringName = ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(objectClassName)).stringValue();
					final JavaHelpers objectEMFClass = Utilities.getJavaType(objectClassStringName, resourceSet);	
					// A new map per fill, so no properties are hidden from the previous selection.
					createTreeItems(objectEMFClass, propertyTree, new HashMap());
				}
			}
		} else {
			// With no data object there is nothing to choose, so the property choice is cleared
			// and OK is updated.
			propertyTree.setEnabled(false);
			propertyTree.removeAll();
			currentPropertyName = null;
			updateButtonState();
		}
	}
	/**
	 *
	 * @param javaClass -- The current JavaClass
	 * @param parent -- The parent tree or tree item
	 */
	protected void createTreeItems(JavaHelpers javaClass, Widget parent, HashMap map) {
		// Types that are not JavaClass, such as primitives, add no items and end the recursion.
		if (javaClass instanceof JavaClass) {
			// Now sort the properties
			List sortedList = new ArrayList(((JavaClass)javaClass).getAllProperties());
			// Properties are listed by name ignoring case.
			Collections.sort(sortedList,
				new Comparator() {
	    			public int compare(Object o1, Object o2) {
	    				String s1 = ((EStructuralFeature)o1).getName().toLowerCase();
				    	String s2 = ((EStructuralFeature)o2).getName().toLowerCase();
				    	return s1.compareTo(s2);
	    			}});
			Iterator properties = sortedList.iterator();
			while (properties.hasNext()) {
				EStructuralFeature property = (EStructuralFeature)properties.next();

				Object dataClass = property.getEType();
				// Rather than traversing the whole hierarchy, keep a map
				// of properties that have been shown
				if (dataClass instanceof ArrayType || (map.get(property) != null)) continue;
				// Records the property before recursing so deeper levels see it as already shown.
				map.put(property, property);
				
				if (DataBindingUtilities.includeFeature(property)) {
						// IncludeFeature
						Widget childItem = null;
						if (parent instanceof Tree) {
							TreeItem propertyItem = new TreeItem((Tree)parent, SWT.NONE);
							propertyItem.setText(property.getName());
							// Top-level items store the plain property name as their path.
							propertyItem.setData(property.getName());
							// Restores the earlier choice by matching the stored path.
							if (currentPropertyName != null && currentPropertyName.equals(property.getName())) {
								propertyTree.setSelection(new TreeItem[]{propertyItem});
								propertyTree.setFocus();
							}
							childItem = propertyItem;
						} else if (parent instanceof TreeItem) {
							TreeItem propertyItem = new TreeItem((TreeItem)parent, SWT.NONE);
							propertyItem.setText(property.getName());
							
							// Nested paths extend the parent's path, so city under address gets
							// "address.city".
							String concatPropertyName = parent.getData()+"."+property.getName();
							propertyItem.setData(concatPropertyName);

							if (currentPropertyName != null && currentPropertyName.equals(concatPropertyName)) {
								propertyTree.setSelection(new TreeItem[]{propertyItem});
								propertyTree.setFocus();
							}
							childItem = propertyItem;
						}
					
						// Each child gets a copy of the map, so properties it adds do not hide
						// entries in later branches, but it inherits every property already seen
						// at this level and above.
						if (dataClass instanceof JavaClass) 
							createTreeItems((JavaClass)dataClass, childItem, new HashMap(map));
				}
			}
		}
	}

	/**
	 * Populate the contents of the window from the text component's
	 * current document binding
	 */
	protected void populateContents() {
		// Start from scratch check if doc exist
		existingDocument = (IJavaInstance)JFCPlugin.getFeatureValue(jTextField, "document");
		// Assumes the component's "document" feature has a value.
		String documentClassName = existingDocument.getJavaType().getQualifiedName();
		// Does it match the name of the binder
		if (JFCPlugin.getSwingFieldBinderName().equals(documentClassName)) {
			// Populate the controls
			currentBinder = (IJavaInstance)JFCPlugin.getFeatureValue(existingDocument, "dataObject");
			// The property is stored as a string instance, and its bean proxy gives the Java
			// string value.
			IJavaObjectInstance propertyInstance = (IJavaObjectInstance)JFCPlugin.getFeatureValue(existingDocument, "property");
			if (propertyInstance != null) {
				final IStringBeanProxy stringBeanProxy = (IStringBeanProxy) BeanProxyUtilities.getBeanProxy(propertyInstance);
				currentPropertyName = stringBeanProxy.stringValue();
			}
		} else {
			// Any other document type counts as unbound; on OK a new binder is created and
			// replaces the document.
			existingDocument = null;
			currentPropertyName = null;
		}
		// The data object tree is filled first so its restored selection decides which properties
		// are listed.
		populateDataObjectTree();
		populateBinderProperties();
		updateButtonState();
	}
	/**
	 * OK needs only a selected data object; a missing property is saved as an empty string.
	 */
	protected void updateButtonState() {
		if (okButton != null)
			okButton.setEnabled(dataObjectTree.getSelectionCount() > 0);
	}
	protected void okPressed() {
		okButton.setEnabled(false); // Ensure not dysfunctional
		cancelButton.setEnabled(false);
		// Makes sure the text binder packages exist before the binder class is instantiated.
		DataBindingUtilities.ensurePackagesExist(DataBindingUtilities.getSwingTxtBinderInfo(), editDomain, mon); // Specifically, ensure the data model packages and emf binder exist 
		// Replace existing binder if required, get a new one if needed
		if (existingDocument == null) {
			// A new binder instance with no initialization string; the next steps add it to the
			// composition and link it to the component.
			existingDocument = BeanUtilities.createJavaObject(JFCPlugin.getSwingFieldBinderName(), resourceSet, (String)null);
			// Add to composition
			commandBuilder.applyAttributeSetting(beanComposition, JCMFactory.eINSTANCE.getJCMPackage().getBeanComposition_Components(), existingDocument);
			commandBuilder.cancelAttributeSetting(beanComposition, JCMFactory.eINSTANCE.getJCMPackage().getBeanComposition_Components(), existingDocument);
			commandBuilder.append(BeanUtilities.getSetEmptyVisualContraintsCommand(existingDocument, true, editDomain));
			// Points the new binder back at the text component it serves.
			commandBuilder.applyAttributeSetting(existingDocument,"visualTextComponent", jTextField);
		}
		// This uses the item's display text, which for a nested item is only its own name, not the
		// dotted path.
		if (currentPropertyName == null && propertyTree.getSelectionCount() > 0)
			currentPropertyName=propertyTree.getSelection()[0].getText();
		if (currentPropertyName == null)
			currentPropertyName = "";
		// Every setting goes into the one builder, so a single command applies the binding and it
		// can be undone as one step.
		commandBuilder.applyAttributeSetting(existingDocument, "dataObject", currentBinder);
		final IJavaInstance javaPropertyName = BeanUtilities.createString(resourceSet, currentPropertyName);
		commandBuilder.applyAttributeSetting(existingDocument, "property", javaPropertyName);
		commandBuilder.applyAttributeSetting(jTextField, "document", existingDocument);
		// Nothing changes in the model until this command runs on the edit domain's stack.
		editDomain.getCommandStack().execute(commandBuilder.getCommand());
		super.okPressed();
	}
	/**
	 * Called by the child DataObjectDialog; it does the same re-fetch as
	 * launchServiceProviderDialog but leaves the trees unchanged.
	 */
	public void refreshRequired() {
		beanComposition = (BeanComposition)editDomain.getDiagramData();
		resourceSet = beanComposition.eResource().getResourceSet();
		jTextField= (IJavaInstance)CDEUtilities.findEditpartFromNamePath(editPartPath, editPartViewer, editDomain).getModel();		
		
	}
}
