package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Empty;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Subflow;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.While;
import org.eclipse.core.runtime.Status;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.PageBook;

public class PropertiesDialog extends Dialog implements IPluginConstants, Observer {

	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
	"5724-E115724-E26AIMCSFM00 " + //$NON-NLS-1$
	"5724T07 " + //$NON-NLS-1$
	"(C) Copyright IBM Corp. 2002, 2008 " + //$NON-NLS-1$
	"All Rights Reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
	"- Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	"Contract with IBM Corp."; //$NON-NLS-1$

	// declare the node/selection (either this or nodeType will be valid)
	private FCMNode node; // the selected Node instance
	private FCMComposite nodeType; // the selected type
	
	// Resource bundle of this plugin.
	private ResourceBundle bundle;
	private IPropertyEditor[] editors;
	
	private boolean[] editorsModified;
	
	// Group tree content provider
	class GroupTreeContentProvider implements ITreeContentProvider {
		
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
		
		public boolean hasChildren(Object parent) {
			Object[] children = getChildren(parent);
			if (children.length > 0)
				return true;
			return false;
		}

		public Object[] getChildren(Object parent) {
			
			// Only the root wrapper has children. Control arrays are excluded so page composites
			// stay leaves.
			if (parent instanceof Object[] && !(parent instanceof org.eclipse.swt.widgets.Control[])) {
				Object[] root = (Object[]) parent;

				return (Object[]) root[0];

			}

			return new Object[0];

		}

		public Object getParent(Object node) {
			
			return null;
		}

		public Object[] getElements(Object parent) {
			if (parent instanceof Object[]) {
				Object[] root = (Object[]) parent;

				return (Object[]) root[0];
			}

			return new Object[0];

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			
		}

		public void dispose() {
		}

	}
	
	// Group tree label provider
	class GroupTreeLabelProvider extends LabelProvider {
		
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

		public GroupTreeLabelProvider() {
			super();
		}

		public String getText(Object obj) {
			if (obj instanceof Composite) {
				return (String)((Composite)obj).getData();
			} else {
				return ""; //$NON-NLS-1$
			}
		}

		public Image getImage(Object obj) {
			return null;
		}
	}
	
	// Resource bundle of the selected flow.
	private ResourceBundle nodeBundle = null;

	CommandStack commandStack;
	
	private String dialogBaseContextID;
	
	// The editor
  private TreeViewer treeViewer;
  private PageBook pageBook;

	// The dialog controls.
  private Button okButton;
	private Button applyButton;
	
	// The hot message area and private variables to remember current size
	private TitleMessageArea messageArea;
	private int currentHeight = 0;
	private int currentWidth = 0;
	
	// Remember the current tree selection composite
	private Composite curPage = null;
	
	// Qualifier for property keys in the resource bundle for this plugin.
	protected static final String PROPERTY_QUALIFIER = "PropertiesDialog."; //$NON-NLS-1$

	private IEditorInput editorInput;
	
	/**
	 * Has the user modified any of the fields at all?
	 */
	private boolean userModified = false;
	
	/**
	 * The constructor.
	 * 
	 * @param parentShell org.eclipse.swt.widgets.Shell
	 */
	public PropertiesDialog(Shell parentShell) {

		super(parentShell);

		// Save reference to resource bundle for this plugin.
		bundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
		
		// Set our style to be resizable.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	
	private void applyDescriptorSettings(EStructuralFeature property, IPropertyEditor editor, PropertyDescriptor descriptor) {
		editor.setEditorInput(editorInput);
		editor.setProperty(property);
		// Put in a good text string for the group title
		editor.setGroup(" "); //$NON-NLS-1$
		editor.setDisplayName(MOF.getAttributeDisplayName(property, descriptor));
		// The property counts as required when the model demands at least one value.
		editor.setRequired(property.getLowerBound() > 0); 

		if (descriptor != null) {
			String categoryName = descriptor.getGroupName();
			if (categoryName != null) {
				editor.setGroup(MOF.getGroupDisplayName(categoryName, nodeBundle));
			}
			editor.setReadOnly(descriptor.isReadOnly());
		}
	}

	/**
	 * Apply button pressed.  Take all editor values and store them in the model.
	 */
	protected void applyPressed() {
		//********************************************
		// Run command here
		FCBModelEditCommand cmd = new FCBModelEditCommand();
		
		// The command is executed before any eSet or eUnset below and takes no arguments.
		commandStack.execute(cmd);
		//********************************************

			if (editors != null) {			
				for (int i = 0; i < editors.length; i++) {

					if (editors[i] instanceof IPropertyEditor) {
						// Here is the editor instance variable
						IPropertyEditor editor = (IPropertyEditor) editors[i];
						// Promoted editors are skipped; their value belongs to the enclosing flow
						// and is not written to the node here.
						if (editor != null && !(editor instanceof PromotedPropertyEditor)) {
							EStructuralFeature property = (EStructuralFeature) editor.getProperty();
							if (property != null) {
								Object newValue = editor.getValue();
								// Enum - the editor value is the index of the literal
								if (property.getEType() instanceof EEnum) {
									EEnum enumer = (EEnum)property.getEType();
									EList enumList = enumer.getELiterals();
									// Enum editors hold the literal's index in the literal list,
									// not the literal's own value. The cast fails if the editor
									// returns anything other than an Integer.
									int index = ((Integer)newValue).intValue();
									newValue = enumList.get(index);
								}
								// Matching is by feature name, so a node feature named like the
								// flow's short or long description is also routed through
								// setConstantPropertyValue.
								if (property.getName().equals(MOF.eflowPackage.getFCMComposite_ShortDescription().getName()) || property.getName().equals(MOF.eflowPackage.getFCMComposite_LongDescription().getName())) {
									setConstantPropertyValue(property, (ConstantString)newValue);
								} else if (node == null) {
									setTypePropertyValue(property, newValue);
								} else {
									setNodePropertyValue(property, node, newValue);
								}
							}
						}
					}
					
				}

			}
			
			// Apply stays disabled until update sees a further change from an editor.
			applyButton.setEnabled(false);
	}

	
	/**
	 * Method declared on Dialog.  
	 * 
	 * @param buttonId int
	 */
	protected void buttonPressed(int buttonId) {

		if (buttonId == OK) {
			okPressed();
		} else if (IDialogConstants.CLIENT_ID + 1 == buttonId) {
			applyPressed();
		} else if (IDialogConstants.CANCEL_ID == buttonId) {
			cancelPressed();
		}
	}


	/**
	 * Set application-specific title bar text.
	 * 
	 * @param newShell org.eclipse.swt.widgets.Shell
	 */
	protected void configureShell(Shell newShell) {

		// Call the inherited method.
		super.configureShell(newShell);

		// Declare used variables.
		String title = ""; //$NON-NLS-1$

		// A null node means flow-level (promoted) properties, and nodeType must then be set. A
		// node without nodeType is a Source or Sink of the flow.
		if (node == null) {
			// Dealing with promoted properties
			Assert.isNotNull(nodeType);
			String flowName = MOF.getFlowDisplayName(nodeType);			

			title = bundle.getString("PropertiesDialog.promotedPropertiesTitle") + " " + flowName; //$NON-NLS-1$ //$NON-NLS-2$
			
		} else {
			// Declare used variables.
			String nodeTypeName = ""; //$NON-NLS-1$
			String nodeName = ""; //$NON-NLS-1$

			if (nodeType == null) {
				// Composition Input/Output Nodes
				Assert.isNotNull(node);
				
				// Node name
				if (node instanceof FCMSource) {
					nodeTypeName = bundle.getString("PropertiesDialog.input"); //$NON-NLS-1$
				} else {
					nodeTypeName = bundle.getString("PropertiesDialog.output"); //$NON-NLS-1$
				}
				nodeName = node.getDisplayName();
				
			} else {

				// Node type name.
				nodeTypeName = MOF.getFlowDisplayName((FCMBlock) node);
				
				// Node name or explicit shape label.
				nodeName = MOF.getNodeDisplayName(node);
				
			}
			
			// Create a formatter.
			MessageFormat msgfmt =
				new MessageFormat(bundle.getString("PropertiesDialog.propertiesTitle")); //$NON-NLS-1$
			
			// Create and format arguments to title string.
			Object[] args = { nodeTypeName };
			
			// Compose title for dialog.
			title = msgfmt.format(args) + " " + nodeName; //$NON-NLS-1$
		}		

		// Set the title.
		
		newShell.setText(title);
	}

	
	/**
	 * Create the required buttons in the button bar and initialize the dialog buttons.
	 * 
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	protected void createButtonsForButtonBar(Composite parent) {

		// Create the required buttons in the button bar and initialize the dialog buttons.  
		okButton = createButton(parent, OK, IDialogConstants.OK_LABEL, true);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
		applyButton = createButton(parent, IDialogConstants.CLIENT_ID + 1, bundle.getString("PropertiesDialog.apply"), false); //$NON-NLS-1$
		// Both OK and Apply start disabled until the user makes a valid change.
		setComplete(false);
	}

	
	/**
	 * Create the body editor.
	 * 
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	protected Control createDialogArea(Composite parent) {
		Composite topLevel = (Composite) super.createDialogArea(parent);

		WorkbenchHelp.setHelp(parent, getContextIDforDialog());
		
		
		Composite comp = new Composite(topLevel, SWT.NULL);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		comp.setLayout(layout);
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		createPropertyEditors();


    	treeViewer = new TreeViewer(comp);
		treeViewer.setContentProvider(new GroupTreeContentProvider());
		treeViewer.setLabelProvider(new GroupTreeLabelProvider());
		GridData gd = new GridData(GridData.FILL_VERTICAL);
		gd.verticalSpan = 2;
		gd.widthHint = 130;
		
		treeViewer.getTree().setLayoutData(gd);
		
		// Create the hot message line area
		messageArea = new TitleMessageArea();
		messageArea.createTitleArea(comp);
		((GridData)messageArea.getTitleArea().getLayoutData()).widthHint = 450;
		((GridData) treeViewer.getTree().getLayoutData()).heightHint = 300;
		
		// Creating page book
		pageBook = new PageBook(comp, SWT.NONE);
		pageBook.setLayoutData(new GridData(GridData.FILL_BOTH));
		
    // Group composite
		String previousCategory = ""; //$NON-NLS-1$
		Composite composite = null;
		
		for (int i = 0; i < editors.length; i++) {

			// Declare used variables.
			IPropertyEditor editor = editors[i];
			if (editor != null) {
				
				// Group name composite.
				String category = editor.getGroup();
				// An editor with no group only gets controls when no group has been seen yet, and
				// then its parent composite is still null. Once a group exists, editors without a
				// group get no controls.
				if (category == null) {
					if (previousCategory.length() == 0) {
						editor.createControls(composite);
					}
				} else if (previousCategory.equals(category)) {
					editor.createControls(composite);
				} else {
					composite = createPage(pageBook, editor);
					
					if (node != null) {
						// Context IDs are only set for node properties, not for flow properties
						if (editor instanceof ShortDescriptionEditor || editor instanceof LongDescriptionEditor) {
							WorkbenchHelp.setHelp(composite, getContextIDforGroup("Group.description")); // Description group ID
						} else {						
							// This cast and getGroupName assume a property editor with a
							// descriptor. A null descriptor would fail here.
							PropertyDescriptor desc = MOF.getPropertyDescriptor((EAttribute)editor.getProperty());
							WorkbenchHelp.setHelp(composite, getContextIDforGroup(desc.getGroupName()));
						}
					}	
						
					editor.createControls(composite);

					previousCategory = category;
				}
			}
		}
		
		for (int i = 0; i < editors.length; i++) {
			if (editors[i] != null) {
				((Observable)editors[i]).addObserver(this);
			}
		}
		
		// The tree root is a one-element array wrapping the page book's children, so each page
		// composite becomes a top-level tree item. Each page's data is its group name, which the
		// label provider shows.
		treeViewer.setInput(new Object[] {pageBook.getChildren()});
		
		treeViewer.getTree().addSelectionListener(new SelectionAdapter() {
			
			/** 
			 * Sent when selection occurs in the control.
			 */
			public void widgetSelected(SelectionEvent e) {
				
				// If a different page is selected, show the page
				if (treeViewer.getTree().getSelection().length > 0) {
					Composite selectedPage =
						((Composite) treeViewer.getTree().getSelection()[0].getData());
					
					if (curPage != selectedPage) {
						pageBook.showPage(selectedPage);
						updateDialogSize();
						curPage = selectedPage;
						messageArea.setMessage((String) curPage.getData());
					}
				}
			}
		});
		
		// Record the default dialog size
		currentHeight = comp.computeSize(-1, -1, true).y;
		currentWidth = comp.computeSize(-1, -1, true).x;
		
		// default setSelection if items exist
		if (treeViewer.getTree().getSelection().length == 0 && treeViewer.getTree().getItems().length > 0) {
			treeViewer.getTree().setSelection(treeViewer.getTree().getItem(0));
			Composite selectedPage =
				((Composite) treeViewer.getTree().getSelection()[0].getData());
			
			if (curPage != selectedPage) {
				pageBook.showPage(selectedPage);
				updateDialogSize();
				curPage = selectedPage;
				messageArea.setMessage((String) curPage.getData());
			}
		}

		return topLevel;
	}
	
	// Generic methods - default this to a string editor...
	
	
	private IPropertyEditor createEDataTypePropertyEditor(EAttribute property, PropertyDescriptor descriptor, Class defaultEditor) {
		
		// We will assume we are for now going to have a String!
		
		// Create the editor.
		IPropertyEditor editor = createEditorInstance(defaultEditor, descriptor);
		
		applyDescriptorSettings(property, editor, descriptor);

		// Set editor default value.
		editor.setDefaultValue(property.getDefaultValue());
				
		if (node == null) {
			editor.setCurrentValue(property.getDefaultValue());
		} else {
			// the node
			editor.setCurrentValue(node.eGet(property));
		}

		// Return the editor.
		return editor;
	}
	
	/**
	 * A custom editor class named in the descriptor is loaded through the class loader of the
	 * plugin that owns the original attribute. For an overridden attribute this is the plugin of
	 * the first original it overrides.
	 */
	private IPropertyEditor createEditorInstance(Class defaultEditorClass, PropertyDescriptor descriptor) {
		IPropertyEditor editor = null;
		if (descriptor != null 
				&& descriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_PropertyEditor())) {
			String isvPluginId = ""; //$NON-NLS-1$
			EAttribute attribute = descriptor.getDescribedAttribute();
			if (MOF.isAttributeOriginal(attribute)) {
				isvPluginId = MOF.getPluginId(nodeType);
			} else {
				List overriddenAttrs = MOF.getOriginalOverriddenAttributes(attribute);
				if (!overriddenAttrs.isEmpty()) {
					isvPluginId = MOF.getPluginId((EAttribute)overriddenAttrs.get(0));
				}
			}
			if (isvPluginId != null && isvPluginId.length() > 0) {
				String customClassName = descriptor.getPropertyEditor();
				if (customClassName != null) {
					// getPlugin is used without a null check, so the plugin that owns the
					// attribute must be present.
					org.osgi.framework.Bundle isvPlugin = Platform.getBundle(isvPluginId);
					ClassLoader isvLoader = isvPlugin.adapt(org.osgi.framework.wiring.BundleWiring.class).getClassLoader();
					if (isvLoader != null) {
						Class editorClass = null;
						try {
							editorClass = isvLoader.loadClass(customClassName);
						} catch (ClassNotFoundException e) {
							Object[] sParms = { customClassName };
							Object[] rParms = { e.getClass().getName(), e.getMessage() };
							SequenceFlowEditorPlugin.getInstance().getLog().log(new Status(Status.ERROR, SequenceFlowEditorPlugin.PLUGIN_ID, 828, String.valueOf(sParms[0]), e));
						}
						if (editorClass != null) {
							try {
								editor = (IPropertyEditor)editorClass.newInstance();
							} catch (IllegalAccessException e) {
								Object[] sParms = { editorClass.getName() };
								Object[] rParms = { e.getClass().getName(), e.getMessage() };
								SequenceFlowEditorPlugin.getInstance().getLog().log(new Status(Status.ERROR, SequenceFlowEditorPlugin.PLUGIN_ID, 828, String.valueOf(sParms[0]), e));
							} catch (InstantiationException e) {
								Object[] sParms = { editorClass.getName() };
								Object[] rParms = { e.getClass().getName(), e.getMessage() };
								SequenceFlowEditorPlugin.getInstance().getLog().log(new Status(Status.ERROR, SequenceFlowEditorPlugin.PLUGIN_ID, 828, String.valueOf(sParms[0]), e));
							}
						}
					}
				}
			}
		}
		// Failures creating the default editor are ignored and null is returned; callers then fail
		// on their first call to the editor.
		if (editor == null) {
			try {
				editor = (IPropertyEditor)defaultEditorClass.newInstance();
			} catch (IllegalAccessException e) {
			} catch (InstantiationException e) {
			}
		}
		return editor;
	}
	
	
	private IPropertyEditor createEnumPropertyEditor(EAttribute property, PropertyDescriptor descriptor) {
		
		Class defaultEditor = EnumPropertyEditor.class;
		
		// Create the editor.
		IPropertyEditor editor = createEditorInstance(defaultEditor, descriptor);
		applyDescriptorSettings(property, editor, descriptor);
		
		// Set editor literals.
		EEnum enumer = (EEnum) property.getEType();
		
		// Set editor selection choices.
		String[] values = MOF.getEnumDisplayNames(enumer, nodeBundle);
        
		editor.setEnumChoices(values);

		// The default value....
		Enumerator literal = (Enumerator)property.getDefaultValue();
		// The editor is given the literal's getValue, but applyPressed reads the number back as a
		// list index. The two only agree while literal values run 0, 1, 2 in list order.
		Integer defaultIntValue = new Integer (literal.getValue());
	
		// Set editor default and current values.
		editor.setDefaultValue(defaultIntValue);
		if (node == null) {
			editor.setCurrentValue(defaultIntValue);
		} else {
			literal = (Enumerator)node.eGet(property);
			editor.setCurrentValue(new Integer (literal.getValue()));
		}

		// Return the editor.
		return editor;
	}
	
	private IPropertyEditor createLongDescriptionEditor(EReference property, PropertyDescriptor descriptor) {
		
		Class defaultEditor = LongDescriptionEditor.class;
		
		// Create the editor.
		IPropertyEditor editor = createEditorInstance(defaultEditor, null);
		
		applyDescriptorSettings(property, editor, descriptor);
		
		// Group is always the description group
		editor.setGroup(bundle.getString("PropertiesDialog.description")); //$NON-NLS-1$
		
		// Set editor default value.
		editor.setDefaultValue(property.getDefaultValue());
				
		// Set editor current value.
		if (node == null) {
			editor.setCurrentValue(nodeType.eGet(property));
		} else {
			// the node
			editor.setCurrentValue(node.eGet(property));
		}

		// Return the editor.
		return editor;
	}
	
	
	private Composite createPage(PageBook pageBook, IPropertyEditor editor) {
		Composite page = new Composite(pageBook, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.numColumns = 2;
		page.setLayout(layout);
		page.setLayoutData(new GridData(GridData.FILL_BOTH));

		// the data being the group ID
		page.setData(editor.getGroup());

		return page;
	}
	
	private IPropertyEditor createPropertyEditor(EAttribute attribute, PropertyDescriptor descriptor) {
		IPropertyEditor editor = null;
		// Decide what datatype will be used to create this editor.
		EClassifier eType = attribute.getEType();
		if (eType.eClass() == MOF.ecorePackage.getEEnum()) {
			editor = createEnumPropertyEditor(attribute, descriptor);
		} else if (eType == MOF.ecorePackage.getEString()) {
			editor = createScalarPropertyEditor(attribute, descriptor, StringPropertyEditor.class);
		}  else if (eType == MOF.ecorePackage.getEBoolean()) {
			editor = createScalarPropertyEditor(attribute, descriptor, BooleanPropertyEditor.class);
		} else if (eType == MOF.ecorePackage.getEInt()) {
			editor = createScalarPropertyEditor(attribute, descriptor, IntegerPropertyEditor.class);
		} else if (eType == MOF.ecorePackage.getEFloat()) {
			editor = createScalarPropertyEditor(attribute, descriptor, FloatPropertyEditor.class);
		} else if (eType == MOF.ecorePackage.getELong()) {
			editor = createScalarPropertyEditor(attribute, descriptor, LongPropertyEditor.class);
		} else if (eType == MOF.ecorePackage.getEDouble()) {
			editor = createScalarPropertyEditor(attribute, descriptor, DoublePropertyEditor.class);
		} else if (eType == MOF.ecorePackage.getEShort()) {
			editor = createScalarPropertyEditor(attribute, descriptor, ShortPropertyEditor.class);
		} else if (eType == MOF.eflowPackage.getEsqlDate()) { 
			editor = createScalarPropertyEditor(attribute, descriptor, DatePropertyEditor.class);
		} else if (eType == MOF.eflowPackage.getEsqlTime()) { 
			editor = createScalarPropertyEditor(attribute, descriptor, TimePropertyEditor.class);
		} else if (eType == MOF.eflowPackage.getEsqlTimestamp()) { 
			editor = createScalarPropertyEditor(attribute, descriptor, TimestampPropertyEditor.class);
		} else if (eType == MOF.eflowPackage.getEsqlModule()) { 
			// Use string editor
				editor = createScalarPropertyEditor(attribute, descriptor, StringPropertyEditor.class);
		} else if (eType == MOF.eflowPackage.getMappingRoot()) { 
			// Use string editor
			editor = createScalarPropertyEditor(attribute, descriptor, StringPropertyEditor.class);
		} 
		else if (eType instanceof EDataType) { 
			editor = createEDataTypePropertyEditor(attribute, descriptor,StringPropertyEditor.class);
		}
		else {
			editor = createScalarPropertyEditor(attribute, descriptor, StringPropertyEditor.class);
		}

		return editor;
	}
	
	
	private IPropertyEditor createPromotedEditor(EAttribute attribute, PropertyDescriptor descriptor) {
		
		// Create the editor instance.
		PromotedPropertyEditor promotedEditor = new PromotedPropertyEditor();
		promotedEditor.setProperty(attribute);
		promotedEditor.setDisplayName(MOF.getAttributeDisplayName(attribute, descriptor));
		String categoryName = descriptor.getGroupName();
		if (categoryName != null) {
			promotedEditor.setGroup(MOF.getGroupDisplayName(categoryName, nodeBundle));
		};

		// Return the editor.
		return promotedEditor;
	}
	
	
	
	private void createPropertyEditors() {
		// Get all the attributes of the node's class, or of the selected type otherwise.
		EList attList = null;
		EList refList = null;
		PropertyOrganizer propertyOrganizer = null;
		if (nodeType == null) {
			attList = node.eClass().getEAttributes();
			refList = node.eClass().getEAllReferences();
		} else {
			attList = nodeType.getEAttributes();
			refList = nodeType.getEAllReferences();
			propertyOrganizer = nodeType.getPropertyOrganizer();
		}
		// Collect all the property editors here.
		// We'll have two for short description and long description at end
		editors = new IPropertyEditor[attList.size() + 2];	
		editorsModified = new boolean[editors.length];
				
		// Now build the property editors from the property descriptors.
		IPropertyEditor editor = null;
		int descIndex = 0;
		if (propertyOrganizer != null) {
			// Descriptors form a linked chain starting at the organizer; editor order, and so page
			// order, follows this chain. An organizer is only read when nodeType is set, so Source
			// and Sink nodes get no attribute editors.
			for (PropertyDescriptor descriptor = propertyOrganizer.getPropertyDescriptor(); descriptor != null; descriptor = descriptor.getPropertyDescriptor()) {
				if (!descriptor.isHidden()) {
					EAttribute property = descriptor.getDescribedAttribute();
					boolean propertyIsProxy = descriptor.isProxy();
					// A promoted attribute whose overridden attribute can no longer be found is
					// shown with a proxy editor, like a declared proxy.
					boolean promotedLinksAreBroken = 
						!MOF.isAttributeOriginal(property) 
						  && MOF.getImmediateOverriddenAttributes(property).isEmpty();
					if (propertyIsProxy || promotedLinksAreBroken) {
						// Proxies and promoted properties with broken links get a proxy editor.
						editor = createProxyEditor(property, descriptor);
					} else {
						// OK, this is a real property and not a proxy.
						if (node == null) {
							editor = createPropertyEditor(property, descriptor);
						} else {
							boolean propertyIsPromotedToFlow = MOF.isNodeAttributePromoted((FCMBlock) node, property);
							if (propertyIsPromotedToFlow) {
								editor = createPromotedEditor(property, descriptor);
							} else {
								editor = createPropertyEditor(property, descriptor);
							}
						}
					}
					editors[descIndex] = editor;
					editorsModified[descIndex] = false;
					descIndex++;
				}
			}
		}
		
		if (node != null) {
			// Create description editors.
			Iterator i = refList.iterator();
			while (i.hasNext()) {
				EReference reference = (EReference) i.next();
				// Short description editor.
				if (reference == MOF.eflowPackage.getFCMNode_ShortDescription()) {
					editor = createShortDescriptionEditor(reference, null);
					editors[descIndex] = editor;
					editorsModified[descIndex] = false;
					descIndex++;
				// Long description editor.
				} else if (reference == MOF.eflowPackage.getFCMNode_LongDescription()) {
					editor = createLongDescriptionEditor(reference, null);
					editors[descIndex] = editor;
					editorsModified[descIndex] = false;
					descIndex++;
				}
				
			}			
		} else {
			// create the descriptions
			EReference shortDesc = MOF.eflowPackage.getFCMComposite_ShortDescription();
			EReference longDesc = MOF.eflowPackage.getFCMComposite_LongDescription();
			
			// Short description editor.
			editor = createShortDescriptionEditor(shortDesc, null);
			editors[descIndex] = editor;
			editorsModified[descIndex] = false;
			descIndex++;
			// Long description editor.
			editor = createLongDescriptionEditor(longDesc, null);
			editors[descIndex] = editor;
			editorsModified[descIndex] = false;
			descIndex++;
		}
		
		// notify editors of each other
		for (int i = 0; i < editors.length; i++) {
			if (editors[i] == null) {
				continue;
			}
			for (int j = 0; j < editors.length; j++) {
				if (j == i || editors[j] == null) {
					continue;
				}
				editors[i].notifyChanged(editors[j]);
			}
		}
	}
	
	
	private IPropertyEditor createProxyEditor(EAttribute attribute, PropertyDescriptor descriptor) {
		
		// Create the editor instance.
		ProxyPropertyEditor promotedEditor = new ProxyPropertyEditor();
		promotedEditor.setProperty(attribute);
		promotedEditor.setDisplayName(MOF.getAttributeDisplayName(attribute, descriptor));
		String categoryName = descriptor.getGroupName();
		if (categoryName != null) {
			promotedEditor.setGroup(MOF.getGroupDisplayName(categoryName, nodeBundle));
		};

		// Return the editor.
		return promotedEditor;
	}
	
	
	// Generic methods - default this to a string editor...
	private IPropertyEditor createScalarPropertyEditor(EAttribute property, PropertyDescriptor descriptor, Class defaultEditor) {
		
		// Create the editor.
		IPropertyEditor editor = createEditorInstance(defaultEditor, descriptor);

		applyDescriptorSettings(property, editor, descriptor);

		// Set editor default value.
		editor.setDefaultValue(property.getDefaultValue());
				
		if (node == null) {
			editor.setCurrentValue(property.getDefaultValue());
		} else {
			// the node
			editor.setCurrentValue(node.eGet(property));
		}

		// Return the editor.
		return editor;
	}
	
	
	private IPropertyEditor createShortDescriptionEditor(EReference reference, PropertyDescriptor descriptor) {
		
		Class defaultEditor = ShortDescriptionEditor.class;
		
		// Create the editor.
		IPropertyEditor editor = createEditorInstance(defaultEditor, null);
		applyDescriptorSettings(reference, editor, descriptor);

		// Always description group...
		editor.setGroup(bundle.getString("PropertiesDialog.description")); //$NON-NLS-1$
			
		// Set editor default value.
		editor.setDefaultValue(reference.getDefaultValue());
		
		if (node == null) {
			// Set editor current value.
			editor.setCurrentValue(nodeType.eGet(reference));
		} else {
			// the node
			editor.setCurrentValue(node.eGet(reference));
		}		
				
		// Return the editor.
		return editor;
	}
	
	
	/**
	 * Return base context ID for the dialog. This is a concatenation of
	 * plugin ID and node name. 
	 * 
	 * @return base context ID for the dialog
	 */
	private String getBaseContextIDforDialog() {
		
		// The base ID is worked out once and cached. Flow-level dialogs share one fixed ID. Nodes
		// use the plugin ID, a dot and the node type name.
		if (dialogBaseContextID == null) {
			
			if (node == null) {
				dialogBaseContextID = "com.ibm.etools.sfm.flwe0003"; //$NON-NLS-1$
			}
			else {
				// Declare used variables.
				String pluginID;
				String nodeTypeName;

				// Get node type name and plugin ID.
				if (nodeType == null) {
					// Composition Input/Output Nodes
					if (node instanceof FCMSource) {
						pluginID = "com.ibm.etools.cmb.ibmnodes"; //$NON-NLS-1$
						nodeTypeName = "Source"; //$NON-NLS-1$
					} else {
						pluginID = "com.ibm.etools.cmb.ibmnodes"; //$NON-NLS-1$
						nodeTypeName = "Sink"; //$NON-NLS-1$
					}
				} else {
					pluginID = MOF.getPluginId(nodeType);
					nodeTypeName = MOF.getFlowName((FCMBlock) node);
				}

				dialogBaseContextID = pluginID + "." + nodeTypeName; //$NON-NLS-1$
			}
			
		}
		
		return dialogBaseContextID;
	}


	/**
	 * Return context ID for the dialog. This is a concatenation of
	 * plugin ID, node name and "Properties". 
	 * 
	 * @return context ID for the dialog
	 */
	private String getContextIDforDialog() {
		
		String contextID = getBaseContextIDforDialog();
		
		// The fixed flow-level ID is used as it stands; node dialog IDs get the _Properties
		// suffix.
		if (!"com.ibm.etools.sfm.flwe0003".equals(contextID)) //$NON-NLS-1$
		{
			contextID += "_Properties"; //$NON-NLS-1$
		} 
		
		return contextID;
	}

	/**
	 * Return context ID for a group. This is a concatenation of
	 * plugin ID, node name and groupID.
	 * 
	 * @return context ID for the group
	 */
	private String getContextIDforGroup(String groupID) {
		
		// Get group name.
		String groupName = MOF.decodeGroupID(groupID); 
		
		return getBaseContextIDforDialog() + "_" + groupName; //$NON-NLS-1$ 
	}
	
	/**
	 * Return the specified display string.
	 * 
	 * @return java.lang.String
	 */
	public String getDisplayString(String key, ResourceBundle bundle) {
		// When the key is missing from the bundle, or there is no bundle, the key itself is
		// returned.
		if (bundle != null && key != null) {
			try {
				key = bundle.getString(key);
			} catch (MissingResourceException mre) {
				// Do nothing.
			}
		}
		return key;
	}

	
	/**
	 * OK button pressed.
	 */
	protected void okPressed() {
		
		// OK applies pending values before it closes, so an OK after Apply executes one more edit
		// command.
		applyPressed();
		setReturnCode(Dialog.OK);
		close();
	}


	/**
	 * Set whether the dialog is complete or not.
	 * @param complete boolean
	 */
	private void setComplete(boolean complete) {
		if (complete) {
			okButton.setEnabled(true);
			applyButton.setEnabled(true);
		} else {
			okButton.setEnabled(false);
			applyButton.setEnabled(false);
		}
	}
	
	/**
	 * Values equal to the feature default are unset instead of stored, so the model only keeps
	 * overrides. When the feature has no default, a null or empty value unsets it. When it has
	 * one, a null value is stored as null so the removal is kept. Equality is tested on toString,
	 * so 5 and "5" count as equal.
	 */
	private void setNodePropertyValue(EStructuralFeature property, EObject refObject, Object newValue) {
	    Object defaultValue = property.getDefaultValue();
	    
	    //Is the default value null?
	    if (defaultValue == null) {
	      //Unset the value if it is not provided.
	      if ((newValue == null) || newValue.toString().equals("")) { //$NON-NLS-1$
	        refObject.eUnset(property);
	      } else {
	        refObject.eSet(property, newValue);
	      }
	    } else if (newValue == null) { // Turn off the property if the 
	      //user removed the old value
	      refObject.eSet(property, null);
	    } else if (defaultValue.toString().equals(newValue.toString())) {
	      refObject.eUnset(property);
	    } else { //Set the value if it is different from default
	      refObject.eSet(property, newValue);
	    }
	  }	
	
	/**
	 * Description properties are unset rather than stored when the text is null or empty, on the
	 * node if one is selected and otherwise on the flow type.
	 */
	private void setConstantPropertyValue(EStructuralFeature property, ConstantString newValue) {
		if (node == null) {
			if (newValue == null || newValue.getStringValue().equals("")) { //$NON-NLS-1$
				nodeType.eUnset(property);
			} else {
				nodeType.eSet(property, newValue);
			}
		} else {
			if (newValue == null || newValue.getStringValue().equals("")) { //$NON-NLS-1$
				node.eUnset(property);
			} else {
				node.eSet(property, newValue);
			}			
		}
	}
	
	  /**
	   * For a flow type the value is stored as the attribute's default value; null or an empty
	   * string clears it.
	   */
	  private void setTypePropertyValue(EStructuralFeature property, Object newValue) {
		    property.getDefaultValue();
		    // The default value
		    if (newValue ==null||newValue.toString().length() == 0) {
		    	property.setDefaultValue(null);
		    } else {
		    	property.setDefaultValue(newValue);
		    }
		  }
	
	public void setEditorInput(IEditorInput input) {
		editorInput = input;
	}
	
	/**
	 * Set the open dialog's selection.
	 * 
	 */
	public void setSelection(EObject selection, CommandStack stack) {

		// Assert selection and stack are not null.
		Assert.isNotNull(selection);
		Assert.isNotNull(stack);
		commandStack = stack;
		
		// There are three modes. A Composition edits its flow type with node null. A block edits
		// the node, and its eClass becomes nodeType. A Source or Sink edits the node with nodeType
		// null, and its bundle comes from the enclosing flow.
		if (selection instanceof Composition) {
			this.node = null;
			nodeType = ((Composition) selection).getComposite();
			nodeBundle = MOF.getFlowBundle(nodeType);
		} else if (selection instanceof FCMBlock) {
			// This cast assumes a block's eClass is a flow composite; getFlowBundle(FCMBlock)
			// checks the same thing before casting.
			node = (FCMNode)selection;
			nodeType = (FCMComposite)node.eClass();
			nodeBundle = getFlowBundle((FCMBlock)node);	
		} else if (selection instanceof FCMSource || selection instanceof FCMSink) {
			node = (FCMNode)selection;
			nodeType = null;
			Composition composition = node.getComposition();
			FCMComposite currentFlow = composition.getComposite();
			nodeBundle = getFlowBundle(currentFlow);
		} else {
			// We should never get here...
			Assert.isLegal(false);
		}
	}
	
	private ResourceBundle getFlowBundle(FCMBlock block) {
		ResourceBundle bundle = null;
		
		// Only blocks whose class is a flow composite have a bundle
		if (block.eClass() instanceof FCMComposite) {
			bundle = getFlowBundle((FCMComposite)block.eClass());
		}
		
		return bundle;
	}
	
	private ResourceBundle getFlowBundle(FCMComposite composite) {
		ResourceBundle bundle = null;
		
		String bundleName = null;
		if (composite instanceof Assign) bundleName = "Assign"; //$NON-NLS-1$
		else if (composite instanceof Empty) bundleName = "Empty"; //$NON-NLS-1$
		else if (composite instanceof Invoke) bundleName = "Invoke"; //$NON-NLS-1$
		else if (composite instanceof Subflow) bundleName = "Subflow"; //$NON-NLS-1$
		else if (composite instanceof Switch) bundleName = "Switch"; //$NON-NLS-1$
		else if (composite instanceof While) bundleName = "While"; //$NON-NLS-1$
		if (bundleName != null) {
			org.osgi.framework.Bundle plugin = Platform.getBundle("com.ibm.etools.seqflow.nodes"); //$NON-NLS-1$
			if (plugin != null) {
				org.osgi.framework.Bundle pdesc = plugin;
				URL url = pdesc.getEntry("/");
				ClassLoader parentLoader = pdesc.adapt(org.osgi.framework.wiring.BundleWiring.class).getClassLoader();
				// The bundle is looked up under the nodes plugin's install URL, with that plugin's
				// loader as parent, so property files at the plugin root are found. Any node type
				// not listed above gets no bundle.
				URLClassLoader cl = new URLClassLoader(new URL[] {url}, parentLoader);
				bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(), cl);
			}
		}
		
		return bundle;
	}
	
	
	/**
	 * This method implements the java.util.Observer interface.  Marks the changed editor as
	 * modified, notifies all editors of the change and validates the modified editors.
	 *
	 * @param changedEditor java.util.Observable
	 * @param arg java.lang.Object
	 */
	public void update(Observable changedEditor, Object arg) {
		// Check for proper execution.
		if (editors == null || okButton == null) {
			return;
	    } 
		
		boolean errorFound = false;
		for (int i = 0; i < editors.length;  i++)  {
			if (changedEditor == editors[i])  {
				if (!editorsModified[i]) {
					editorsModified[i] = true;
					userModified = true;
				}
			}
		}
		
		String message = null;
		for (int i = 0; i < editors.length; i++) {
			if (editors[i] != null) {
				editors[i].notifyChanged((IPropertyEditor) changedEditor);
				// Only editors the user has changed are validated, and only the first error found
				// is shown. Every editor is still told about the change.
				if (message == null && editorsModified[i]) {
					message = editors[i].isValid();
					if (message != null) {
						if (editors[i].getDisplayName() != null) {
							message = editors[i].getDisplayName() + ": " + message;  //$NON-NLS-1$
						}
						errorFound = true;
						messageArea.setErrorMessage(message);
						setComplete(false);
					}
				}
			}
		}
		
		// If there are no errors set the message to null
		if (!errorFound && userModified) {
			messageArea.setErrorMessage(null);
			setComplete(true);
		}
	}
	
	private void updateDialogSize() {
		
		// Record the default dialog size
		Shell shell = getShell();
		Point shellSize = shell.getSize(); // default size
		Point compSize = pageBook.getParent().computeSize(-1, -1, true);
		
		// Compute difference
		int widthDelta = 0;
		int heightDelta = 0;
		// The shell only ever grows. For example, if the recorded width is 500 and a page needs
		// 560, the shell widens by 60 and 560 becomes the new width to beat. Smaller pages leave
		// it unchanged.
		if (compSize.x > currentWidth) {
			widthDelta = compSize.x - currentWidth;
			currentWidth = compSize.x;
		}
		if (compSize.y > currentHeight) {
			heightDelta = compSize.y - currentHeight;
			currentHeight = compSize.y;
		}
		
		// Add difference to current size and set as the new current size
		Point newSize = new Point(shellSize.x + widthDelta, shellSize.y + heightDelta);
		shell.setSize(newSize);
	}
	


}
