package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.flow.xproperties.IPromotablePropertyEditor;

import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAnnotation;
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
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PageBook;

public class PropertiesDialog extends Dialog implements
		IPluginConstants,
		java.util.Observer {
	
	/* (Internal) Class implementing the tree content provider used by the dialog */
	class GroupTreeContentProvider implements ITreeContentProvider {
		public static final String copyright = "Licensed Material - " //$NON-NLS-1$
			+ "Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$
		
		public static final String JUST_MARK_DIRTY = "JustMarkDirty";
		
		public boolean hasChildren(Object element) {
			// Elements that are not arrays have no children, so each page appears as a leaf.
			return getChildren(element).length > 0;
		}
		public Object[] getChildren(Object element) {
			// The page array itself is a Control[] and is excluded so it is never treated as the
			// wrapper holding the pages.
			if (!(element instanceof Object[]) || element instanceof Control[])
				return new Object[]{};
			// element of this content provider is an array containing one element,
			//	the content of which is an array with the children elements which
			//	are the tree PageBook children of the pageBook.
			return (Object[])((Object[])element)[0]; 
		}
		public Object getParent(Object element) {
			return null;
		}
		public Object[] getElements(Object element) {
			if (!(element instanceof Object[]))
				return new Object[]{};
			// element of this content provider is an array containing one element,
			//	the content of which is an array with the children elements which
			//	are the tree PageBook children of the pageBook.
			return (Object[])((Object[])element)[0];
		}
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
		public void dispose() {
		}
	}
	
	/*
	 * (Internal) Class implementing the label provider used by the dialog to label elements
	 * of the Group tree widget.
	 */
	class GroupTreeLabelProvider extends LabelProvider {
		public static final String copyright = "Licensed Material - " //$NON-NLS-1$
			+ "Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2011 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$
		
		public String getText(Object element) {
			String text = ""; //$NON-NLS-1$
			if (element instanceof Composite) {
				// Each page stores its group display name as its data in createPage; that string
				// is the tree label.
				text = (String)((Composite)element).getData();
			}
			return text;
		}
		public Image getImage(Object element) {
			return null;
		}
	}
	public static final String copyright = "Licensed Material - " //$NON-NLS-1$
		+ "Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright Example Vendor 2002, 2011 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with Example Vendor."; //$NON-NLS-1$

	// Define the end of node label used to get the subflow's label and description
	public static final String SUB_TAB_EXTENSION = ".sub";//$NON-NLS-1$
	
	private FCMNode node;
	private FCMComposite nodeType;
	private IPropertyEditor[] editors;
	private boolean [] editorsModified;
	
	private ResourceBundle nodeBundle = null;
	
	CommandStack commandStack;
			
	private String dialogBaseContextID;
		
	private TreeViewer treeViewer;
	private PageBook pageBook;

	private Button okButton;
	private Button applyButton;

	private TitleMessageArea messageArea;

	private int currentHeight = 0;
	private int currentWidth = 0;
	private Composite curPage = null;

	private IEditorInput editorInput;
	
	private boolean userModified = false;
	
	public static final String PROPERTY_QUALIFIER = "PropertiesDialog."; //$NON-NLS-1$
	
	public PropertiesDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	/**
	 * The blank group is a placeholder so the editor never keeps a null group, which would give it
	 * no page; a descriptor group replaces it.
	 */
	private void applyDescriptorSettings( EStructuralFeature property, IPropertyEditor editor, PropertyDescriptor descriptor ) {
		editor.setEditorInput( editorInput);
		editor.setProperty( property);
		editor.setGroup( " ");
		editor.setDisplayName( MOF.getAttributeDisplayName( property, descriptor) );
		if (editor instanceof IPropertyEditorNodeDecorator) {
			if (node != null) {
				((IPropertyEditorNodeDecorator)editor).setNode(node);
			} else {
				// At flow level the editor is given the first overridden node, so the property
				// must override at least one node or get(0) throws.
				List overriddenNodes = MOF.getOverriddenNodes(property);
				((IPropertyEditorNodeDecorator)editor).setNode((FCMNode)overriddenNodes.get(0));
			}
		}
		// A lower bound above zero marks the property as required.
		editor.setRequired( property.getLowerBound() > 0);
		if (descriptor != null) {
			String group = descriptor.getGroupName();
			if (group != null)
				if (group.endsWith(SUB_TAB_EXTENSION))
					editor.setGroup(MOF.getGroupDisplayName(
							group.substring(0, group.length() - SUB_TAB_EXTENSION.length()), nodeBundle));
				else
					editor.setGroup(MOF.getGroupDisplayName(group, nodeBundle));
			editor.setReadOnly(descriptor.isReadOnly());
		}
	}
	/*
	 * 	Apply pressed, store all modified properties, if any
	 */
	protected void applyPressed() {
	
		// The model edit command is executed before any change so the edits below are recorded
		// against the node on the command stack.
		FCBModelEditCommand command = new FCBModelEditCommand(node);
		commandStack.execute(command);
		
		// Loop over the editors, extract any modified values and issue the appropriate property change
		if ( editors != null)
			for ( int i = 0; i < editors.length; i++) {
				IPropertyEditor editor = editors[i];
				// Promoted and complex editors are skipped, so nothing they hold is written by
				// Apply.
				if ( editor == null || editor instanceof PromotedPropertyEditor || editor instanceof ComplexPropertyEditor)
					continue;
				EStructuralFeature property = (EStructuralFeature)editor.getProperty();
				if ( property != null) {
					Object value = editor.getValue();
					
					// Enum editors hold an Integer that is used as a position in the literal list,
					// so a literal's value must equal its position for the round trip from
					// createEnumPropertyEditor to hold; a non-Integer value here would throw.
					if (property.getEType() instanceof EEnum) {
						EEnum eEnum = (EEnum)property.getEType();
						// Translate the selected index into the enum literal
						value = eEnum.getELiterals().get(((Integer)value).intValue());
					}
					
					// Description and version properties are matched by feature name and hold
					// ConstantString values written to either the flow or the node.
					if (property.getName().equals(MOF.eflowPackage.getFCMComposite_ShortDescription().getName()) || 
							property.getName().equals(MOF.eflowPackage.getFCMComposite_LongDescription().getName()) ||
							property.getName().equals(MOF.eflowPackage.getFCMComposite_Version().getName())) {
						// Change observed on one of the node level properties (description/version)
						// Perform the change
						setConstantPropertyValue(property, (ConstantString)value);
					} else 
						if (property.getName().equals(MOF.eflowPackage.getFCMComposite_Translation().getName())) {
							// Node label has changed
							if (node instanceof FCMSource || node instanceof FCMSink)
								node.setTranslation((TranslatableString)value);
							else node.setTranslation((ConstantString)value);
						} else {
							// At flow level a value becomes the feature's default rather than a
							// value on an object, because there is no node instance to store it
							// on.
							if (node == null)
								// Change observed on a Flow level property
								// Perform the change
								setTypePropertyValue(property, value);
							else setNodePropertyValue(property, node, value);
						}
				}
			}
		// Apply is disabled after saving until update() sees a new valid change; OK stays as it
		// was.
		applyButton.setEnabled(false);
	}
	/**
	 * Notifies that the button with the given id has been pressed and
	 * dispatches to the OK, Apply or Cancel handling.
	 *
	 * @param buttonId the id of the button that was pressed
	 */
	protected void buttonPressed(int buttonId) {
		 if (IDialogConstants.OK_ID == buttonId) {
			okPressed();
		} else if (IDialogConstants.CLIENT_ID + 1 == buttonId) {
			applyPressed();
		} else if (IDialogConstants.CANCEL_ID == buttonId) {
			cancelPressed();
		}
	}
	/*
	 * (non-Javadoc)
	 * Method declared in Window.
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);

		String title = ""; //$NON-NLS-1$

		if (node == null) {
			// Flow properties
			Assert.isNotNull(nodeType);
			String flowType = MOF.getFlowDisplayName(nodeType);
			title= MsgFlowStrings.PropertiesDialog_promotedPropertiesTitle + " " + flowType; //$NON-NLS-1$;
		} else {
			String nodeVerb = ""; //$NON-NLS-1$
			String nodeLabel = ""; //$NON-NLS-1$
			if (PropertiesDialog.this.nodeType == null) {
				Assert.isNotNull(node);
				if (node instanceof FCMSource) {
					nodeVerb = MsgFlowStrings.PropertiesDialog_input;
				} else {
					nodeVerb = MsgFlowStrings.PropertiesDialog_output;
				}
				nodeLabel = node.getDisplayName();
			} else {
				nodeVerb = MOF.getFlowDisplayName((FCMBlock)node);
				nodeLabel = MOF.getNodeDisplayName(node);
			}
			
			if (node instanceof FCMSource || node instanceof FCMSink || FCBUtils.isOpaque((FCMBlock)node) == true) {
				// Node properties
				String propString = NLS.bind(MsgFlowStrings.PropertiesDialog_propertiesTitle, 
								new String[] { nodeVerb });
				title = propString + " " + nodeLabel; //$NON-NLS-1$
			} else {
				// Subflow properties
				title = MsgFlowStrings.PropertiesDialog_propertiesSubflowTitle + " " + nodeLabel; //$NON-NLS-1$
			}			
		}
		
		shell.setText(title);
	}
	/*
	 * (non-Javadoc)
	 * Method declared in Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// The OK button should be disabled at first
		// (disable and enable button when edits mark error)
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		applyButton = createButton(parent, IDialogConstants.CLIENT_ID + 1, MsgFlowStrings.PropertiesDialog_apply, false);
		
		// Both buttons must already exist here, since setComplete dereferences them; they stay
		// disabled until the user makes a valid change.
		setComplete(false);
	}
	/*
	 * (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite comp = (Composite)super.createDialogArea(parent);

	    // Set the columns for the dialog layout: it has the group tree on the left
	    // and the page book on the right
		GridLayout gridLayout = (GridLayout)comp.getLayout();
	    gridLayout.numColumns = 2;
	    
	    // Add context help for the dialog
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, getContextIDforDialog());
	     
	    // Create Editors
	    createPropertyEditors();

	    // Create Tree and Page Book
	    // The tree has the same number of elements as the book so that when the user clicks
	    //	 on a tree item, the corresponding page will be shown
		// Add a tree viewer to hold the groups
		treeViewer = new TreeViewer(comp);
		treeViewer.setContentProvider(new GroupTreeContentProvider());
		treeViewer.setLabelProvider(new GroupTreeLabelProvider());
		// Use a vertical span of 2 to have it allocated as much space as possible
		GridData gridData = new GridData(GridData.FILL_VERTICAL);
		// The tree spans both rows so it sits beside both the message area and the page book.
		gridData.verticalSpan = 2;
		// 	Force the width of the left pane containing the group tree to fixed
		//	size to prevent it from growing bigger than needed
		gridData.widthHint = 140;
		treeViewer.getTree().setLayoutData(gridData);
	
		// Add title area to the right
		messageArea = new TitleMessageArea();
		messageArea.createTitleArea(comp);
		// Set the grid data for the title area
		gridData = (GridData)messageArea.getTitleArea().getLayoutData();
		// this is so that the message area retains a reasonable size on the dialog
		gridData.widthHint = 460;
        // Prevent the tree to show more items than the number available to prevent
		//	the tree to grow bigger than the page book and force a scroll bar when it is
		//	not really needed.
		((GridData)treeViewer.getTree().getLayoutData()).heightHint = 300;
		//	Create the page book
		pageBook = new PageBook(comp, SWT.NONE);
		GridData pageData = new GridData(GridData.FILL_BOTH);
		pageBook.setLayoutData(pageData);

		//	Now group the editors by groups and place them on pages
		HashMap map = new HashMap();
		Composite page = null;
		Group grp = null;
		boolean inGroup = false;
		// With no editors the zero case falls through to the default branch, whose loop then runs
		// no times, so an empty array still builds an empty tree and page book.
		switch (editors.length) {
			case 0: {
			}
			default: {
				for(int i = 0; i < editors.length; i++) {
					IPropertyEditor editor = editors[i];
					if ( editor != null) {
						String group = editor.getGroup();
						// A null group is only possible for editors that never set one, since
						// applyDescriptorSettings starts every editor with a blank group.
						if ( group == null) {
							// This null means that the editor does not need a group;
							//	its controls are only created while no page exists yet
							if (map.isEmpty())
								editor.createControls(page);
						} else {
							//	Try to find the page for this editor
							page = (Composite) map.get(group);
							if ( page != null) {
								if (editor instanceof GroupedProperties) {
									// inGroup is set once and never cleared, so only the first
									// GroupedProperties editor builds the Group and every later
									// one adds its controls to that same Group widget.
									if (inGroup == false) {
										// The numeric style is passed to the Group constructor as
										// it stands.
										grp = new Group(page, 8388608);
				 						grp.setLayout(new GridLayout(2, false));
										GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
										gridData1.horizontalSpan = 2;
										grp.setLayoutData(gridData1);
										grp.setText(((GroupedProperties)editor).getInnerGroupHeader());
										grp.setBackground(page.getBackground());
							
										inGroup = true;
									}
									editor.createControls(grp);
								} else editor.createControls(page);
							} else {
								// Create new one
								page = createPage(pageBook, editor);
								
								// Set context help for the node level tab
								if (node != null) {
									// The three fixed editors have no property descriptor, so
									// their page gets the shared description help context instead
									// of one looked up by group name.
									if (editor instanceof NodeLabelEditor || 
											editor instanceof ShortDescriptionEditor || 
											editor instanceof LongDescriptionEditor) {
										PlatformUI.getWorkbench().getHelpSystem().setHelp(page, getContextIDforGroup("Group.description")); //$NON-NLS-1$
									} else {
										// Only reached for descriptor-driven editors on a node,
										// whose property is cast to EAttribute; an editor built
										// for an EReference would fail this cast.
										PropertyDescriptor descriptor = MOF.getPropertyDescriptor((EAttribute)editor.getProperty());
										PlatformUI.getWorkbench().getHelpSystem().setHelp(page, getContextIDforGroup(descriptor.getGroupName()));																			
									}
								}
								
								if (editor instanceof GroupedProperties) {
									if (inGroup == false) {
										grp = new Group(page, 8388608);
				 						grp.setLayout(new GridLayout(2, false));
										GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
										gridData1.horizontalSpan = 2;
										grp.setLayoutData(gridData1);
										grp.setText(((GroupedProperties)editor).getInnerGroupHeader());
										grp.setBackground(page.getBackground());
							
										inGroup = true;
									}
									editor.createControls(grp);
								} else editor.createControls(page);
								map.put(group, page);
							}
						}
					}
				}
			}
		}
		
		// The cast to Observable means every non-null editor must extend java.util.Observable;
		// update() relies on these registrations to enable OK and Apply.
		for (int i = 0; i < editors.length; i++) {
			if (editors[i] != null)
				((java.util.Observable)editors[i]).addObserver(this);
		}
		
		// The tree input is an array wrapping the page book's children, which is the shape
		// GroupTreeContentProvider unwraps; it has to run after all pages exist or the tree would
		// miss them.
		treeViewer.setInput(new Object[]{pageBook.getChildren()});
			
		// Add a listener on the treeviewer to change the pages when the selection changes
		treeViewer.getTree().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (treeViewer.getTree().getSelection().length > 0) {
					Composite composite = (Composite) treeViewer.getTree().getSelection()[0].getData();
					// Selecting the page already shown does nothing, so the dialog is not resized
					// again for no change.
					if (curPage != composite) {
						showPage(composite);
						updateDialogSize();
					}
				}
			}
		});
		
		// The first page is shown before the sizes are measured so the recorded width and height
		// include a visible page.
		Control[] children = pageBook.getChildren();
		if (children != null && children.length > 0) {
			showPage((Composite)children[0]);
		}
		
		// These are the baseline sizes updateDialogSize compares against; it only ever grows the
		// shell past them.
		currentHeight = comp.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).y;
		currentWidth = comp.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x;
		return comp;
	}
	/**
	 * At flow level there is no node value, so the default is shown; for references and unbounded
	 * features (upper bound -1) the default comes from the annotation list instead.
	 */
	private IPropertyEditor createEDataTypePropertyEditor( EStructuralFeature property, PropertyDescriptor descriptor, Class baseEditor) {
		IPropertyEditor editor = createEditorInstance(baseEditor, descriptor);
		applyDescriptorSettings(property, editor, descriptor);
		// Set the default value 
		Object defaultValue = property.getDefaultValue();
		editor.setDefaultValue( defaultValue );
		if (node == null) {
			// Flow level
			if (descriptor.getDescribedAttribute() == null) {
				// The return value of this call is not used.
				descriptor.getDescribedReference();
			}
			if (property instanceof EReference || -1 == property.getUpperBound()) {
				defaultValue = getComplexDefaultValue(property);
			}
			editor.setCurrentValue( defaultValue );
		} else {
			// Node level
			Object value = node.eGet(property);
			// A node whose complex reference list is still empty is seeded with the annotation
			// default, and the editor then reads back the node's own value so both refer to the
			// same list.
			if (value instanceof List && property instanceof EReference && ((List)value).size()==0) {
				// This is a complex attribute
				List complexValue = getComplexDefaultValue(property);
				if (complexValue != null) {
					// Initialize entry in the node
					node.eSet(property, (Object)complexValue);
					// But get editor value from node, because it's now been synchronized
					value = node.eGet(property);
				}
			}
			editor.setCurrentValue( value );
		}
		return editor;
	}
	
	/*
	 * Returns Default Value for a EDataType (i.e. CustomWizard Structure) 
	 * 		null if Default Value is empty.
	 */
	private List getComplexDefaultValue(EStructuralFeature property) {
		// The default content is stored in an annotation keyed by the feature name plus a fixed
		// suffix; null means no default.
		EAnnotation defaultContent = property.getEAnnotation(property.getName() + "__DEFAULT__IBM__"); //$NON-NLS-1$
		if ( defaultContent != null)
			return defaultContent.getContents();
		return null;
	}

	/**
	 * A plugin-supplied editor from the descriptor is preferred; otherwise the base class is
	 * instantiated, and if that fails the result is null, which the callers then dereference.
	 */
	private IPropertyEditor createEditorInstance(Class baseEditor, PropertyDescriptor descriptor) {
		IPropertyEditor editor = null;
		if (descriptor != null) {
			// First try the creator plugin specified substitute
			EStructuralFeature feature = descriptor.getDescribedAttribute();
			if (feature == null) feature = descriptor.getDescribedReference();
			if (feature != null) {
				editor = MOF.createPropertyEditorInstance(descriptor, feature);
			}
		}
		if (editor == null) {
			// Instantiate the base editor implementation
			try {
				editor = (IPropertyEditor) baseEditor.newInstance();
			} catch (IllegalAccessException ie) {
			} catch (InstantiationException ie) {
			}
		}
		return editor;
	}
	private IPropertyEditor createEnumPropertyEditor( EAttribute property, PropertyDescriptor descriptor) {
		IPropertyEditor enumEditor = createEditorInstance(EnumPropertyEditor.class, descriptor);
		applyDescriptorSettings(property, enumEditor, descriptor);
		// Provide the enum values
		enumEditor.setEnumChoices( MOF.getEnumDisplayNames( (EEnum)property.getEType(), nodeBundle));

		// Take care of the default value.
		Enumerator defvalue = (Enumerator) property.getDefaultValue();
		// The default literal is kept as its Integer value to match the index-based values used in
		// applyPressed.
		Integer defvalueInt = new Integer( defvalue.getValue());
		enumEditor.setDefaultValue( defvalueInt);

		if (node == null) {
			// Flow level
			enumEditor.setCurrentValue( defvalueInt);
		} else {
			// Node level
			Enumerator value = (Enumerator) node.eGet(property);
			// A node with no enum value keeps whatever current value the editor starts with.
			if (value != null) {
				enumEditor.setCurrentValue( new Integer( value.getValue()));
			} 
		}
		return enumEditor;
	}
	
	private IPropertyEditor createLongDescriptionEditor(EReference property, PropertyDescriptor descriptor) {
		IPropertyEditor editor = createEditorInstance(LongDescriptionEditor.class,  null);
		applyDescriptorSettings(property, editor, descriptor);
		editor.setGroup(MsgFlowStrings.PropertiesDialog_description); 

		Object defaultValue = property.getDefaultValue();
		editor.setDefaultValue( defaultValue );
		if (node == null) {
			// Flow level
			editor.setCurrentValue( nodeType.eGet(property) );
		} else {
			// Node level
			editor.setCurrentValue( node.eGet(property) );
		}
		return editor;
	}

	private IPropertyEditor createVersionEditor(EReference property, PropertyDescriptor descriptor) {
		IPropertyEditor editor = createEditorInstance(VersionPropertyEditor.class,  null);
		applyDescriptorSettings(property, editor, descriptor);
		editor.setGroup(MsgFlowStrings.PropertiesDialog_description); 

		Object defaultValue = property.getDefaultValue();
		 // Specify the default value ...
		
		editor.setDefaultValue( defaultValue );

		if (node == null) {
			// Flow level
			editor.setCurrentValue( nodeType.eGet(property) );
		} else {
			// Node level
			editor.setCurrentValue( node.eGet(property) );
		}
		return editor;
	}

	private Composite createPage(PageBook parent, IPropertyEditor editor) {
		// Create a page in the page book to hold the editor controls
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		gridLayout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		gridLayout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		gridLayout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
	    gridLayout.numColumns = 2;
		comp.setLayout(gridLayout);
		GridData pageData = new GridData(GridData.FILL_BOTH);
		comp.setLayoutData(pageData);
		// The group stored here is what the tree label and message area show for this page.
		comp.setData(editor.getGroup());
		return comp;
	}
	private IPropertyEditor createPropertyEditor( EAttribute property, PropertyDescriptor descriptor) {
		Object defaultValue = null;
		IPropertyEditor editor;
		EClassifier classifier = property.getEType();
		if (classifier.eClass() == MOF.ecorePackage.getEEnum())
			editor = createEnumPropertyEditor( property, descriptor);
		else
		if (classifier == MOF.ecorePackage.getEString())
			editor = createScalarPropertyEditor(property, descriptor, StringPropertyEditor.class);
        else
			if (classifier == MOF.ecorePackage.getEBoolean())
				editor = createScalarPropertyEditor(property, descriptor, BooleanPropertyEditor.class);
			else
				// Integer
				if (classifier == MOF.ecorePackage.getEInt())
					editor = createScalarPropertyEditor(property, descriptor, IntegerPropertyEditor.class);
				else
					if (classifier == MOF.ecorePackage.getEFloat())
						editor = createScalarPropertyEditor(property, descriptor, FloatPropertyEditor.class);
					else
						if (classifier == MOF.ecorePackage.getELong())
							editor = createScalarPropertyEditor(property, descriptor, LongPropertyEditor.class);
						else
							if (classifier == MOF.ecorePackage.getEDouble())
								editor = createScalarPropertyEditor(property, descriptor, DoublePropertyEditor.class);
							else
								if (classifier == MOF.ecorePackage.getEShort())
									editor = createScalarPropertyEditor(property, descriptor, ShortPropertyEditor.class);
								else
									if (classifier == MOF.eflowPackage.getEsqlDate())
										editor = createScalarPropertyEditor(property, descriptor, DatePropertyEditor.class);
									else
										if (classifier == MOF.eflowPackage.getEsqlTime())
											editor = createScalarPropertyEditor(property, descriptor, TimePropertyEditor.class);
										else
											if (classifier == MOF.eflowPackage.getEsqlTimestamp())
												editor = createScalarPropertyEditor(property, descriptor, TimestampPropertyEditor.class);
											else
												if (classifier == MOF.eflowPackage.getEsqlModule())
													editor = createScalarPropertyEditor(property, descriptor, StringPropertyEditor.class);
												else
													if (classifier == MOF.eflowPackage.getJavaClass())
														editor = createScalarPropertyEditor(property, descriptor, StringPropertyEditor.class);
													else
														if (classifier == MOF.eflowPackage.getMappingRoot())
															editor = createScalarPropertyEditor(property, descriptor, StringPropertyEditor.class);
														else
														// Any other data type gets the EDataType editor
														if (classifier instanceof EDataType) {
															// Remaining data types go through the EDataType
															// path, which can take complex defaults from
															// annotations.
															editor = createEDataTypePropertyEditor(property, 
																	descriptor, StringPropertyEditor.class);
														} else {
															// Treat as string
															editor = createScalarPropertyEditor(property, descriptor, StringPropertyEditor.class);
														}
		return editor;									
	}
	
	private IPropertyEditor createPropertyEditor( EReference property, PropertyDescriptor descriptor) {
		IPropertyEditor editor = null;
		EClassifier classifier = property.getEType();
		// Only references whose type is a property set get an editor; for any other reference this
		// returns null and the slot stays empty.
		if ( classifier.eClass() == MOF.eflowPackage.getPropertySet())
			editor = createEDataTypePropertyEditor( property, descriptor, ComplexPropertyEditor.class);
		// If this editor can be promoted, indicate that it is NOT promoted.
		if ( editor instanceof IPromotablePropertyEditor) {
			IPromotablePropertyEditor promoted = (IPromotablePropertyEditor)editor;
			promoted.setIsPromoted( false);
		}
		return editor;
	}
	/**
	 * Features that are neither attributes nor references get no editor.
	 */
	private IPropertyEditor createPropertyEditor(EStructuralFeature property, PropertyDescriptor descriptor ) {
		if (property instanceof EAttribute)
			return createPropertyEditor((EAttribute) property, descriptor); 
		else
			if (property instanceof EReference)
				return createPropertyEditor((EReference) property, descriptor);
		return null;
	}
	
	private IPropertyEditor createPromotedEditor(EStructuralFeature property, PropertyDescriptor descriptor) {
		PromotedPropertyEditor promotedEditor = new PromotedPropertyEditor();
		promotedEditor.setProperty( property);
		promotedEditor.setDisplayName( MOF.getAttributeDisplayName( property, descriptor));
		String group = descriptor.getGroupName();
		if (group != null)
			if (group.endsWith(SUB_TAB_EXTENSION))
				promotedEditor.setGroup(MOF.getGroupDisplayName(
						group.substring(0, group.length() - SUB_TAB_EXTENSION.length()), nodeBundle));
			else
				promotedEditor.setGroup(MOF.getGroupDisplayName(group, nodeBundle));
		return promotedEditor;
	}
	/*
	 * Creates editors for all ecore defined features for the given flow node
	 */
	private void createPropertyEditors() {
		EStructuralFeature feDescriptor = null;
		EStructuralFeature refDescriptor = null;
		PropertyDescriptor descriptor = null;
		EList listAttributeDescriptors;
		EList listReferenceDescriptors;
		// With no nodeType (a source or sink) the descriptor stays null, so the loop below adds
		// nothing and only the three fixed editors are created.
		if (nodeType == null) {
			listAttributeDescriptors = node.eClass().getEAttributes();
			listReferenceDescriptors = node.eClass().getEAllReferences();
		} else {
			listAttributeDescriptors = nodeType.getEAttributes();
			listReferenceDescriptors = nodeType.getEAllReferences();
			PropertyOrganizer organizer = nodeType.getPropertyOrganizer();
			if (organizer != null)
				descriptor = organizer.getPropertyDescriptor();
		}
			
		// Allocate array elements
		if (node == null) {
			// Room is reserved for every attribute and reference plus the three fixed editors, but
			// only the fixed editors and the visible descriptor chain fill slots, so the tail of
			// the array is usually null; every loop over editors skips nulls.
			editors = new IPropertyEditor[(listAttributeDescriptors.size() + listReferenceDescriptors.size() + 3)];  // Version + Description + LongDescription
		} else {
			editors = new IPropertyEditor[(listAttributeDescriptors.size() + listReferenceDescriptors.size() + 3)];  // Node Label + Description + LongDescription
		}
		
		editorsModified = new boolean[editors.length];

		EStructuralFeature property = null;
		IPropertyEditor editor = null;
		int count = editors.length;
		int i = 0;		
		
		switch ( count) {
			case 0: {
				// No editor or error, do nothing
			}
			break;
			default: {
				// DEFAULT:
				//	if node is set -> node level
				//	otherwise -> flow level
				//	add property category editors first						
				if (node != null) {
					// Create the editors on the general propertyEditors array so that we can access them later
					EReference translationReference = MOF.eflowPackage.getFCMComposite_Translation();
					EReference shortDescReference = MOF.eflowPackage.getFCMNode_ShortDescription();
					EReference longDescReference = MOF.eflowPackage.getFCMNode_LongDescription();
					editor = createNodeLabelEditor(translationReference, null);
					editors[i] = editor;
					i++;
					editor = createShortDescriptionEditor(shortDescReference, null);
					editors[i] = editor;
					i++;
					editor = createLongDescriptionEditor(longDescReference, null);
					editors[i] = editor;
					i++;
				
				} else {
					// Add flow level properties here
					if (node == null) {
						// Create flow level editors (version, description) here
						EReference versionReference = MOF.eflowPackage.getFCMComposite_Version();
						EReference shortDescReference = MOF.eflowPackage.getFCMComposite_ShortDescription();
						EReference longDescReference = MOF.eflowPackage.getFCMComposite_LongDescription();
						editor = createVersionEditor(versionReference, null);
						editors[i] = editor;
						i++;
						editor = createShortDescriptionEditor(shortDescReference, null);
						editors[i] = editor;
						i++;
						editor = createLongDescriptionEditor(longDescReference, null);
						editors[i] = editor;
						i++;
					}
				}
				
				// Create the editors on the general propertyEditors array so that we can access them later
				
				while (descriptor != null) {
					if (descriptor.isHidden() == false) {
						feDescriptor = descriptor.getDescribedAttribute();
						if (feDescriptor == null) {
							refDescriptor = descriptor.getDescribedReference();
							property = refDescriptor;
						} else
							property = feDescriptor;
						
						boolean isProxy = descriptor.isProxy();
						// A property counts as an override when it is not original and overrides
						// nothing directly; such properties, like proxies, get a
						// ProxyPropertyEditor instead of a value editor.
						boolean isOverride = (!MOF.isAttributeOriginal(property))
												&& (MOF.getImmediateOverriddenAttributes(property).isEmpty());
	
						if (isProxy || isOverride) {
							editor = createProxyEditor( property, descriptor);
						} else {
							if (node == null) {
								// Flow-level editor
								editor = createPropertyEditor( property, descriptor);
							} else {
								// Node-level editor
								if (MOF.isNodeAttributePromoted( (FCMBlock)node, property))
									editor = createPromotedEditor( property, descriptor);
								else
									editor = createPropertyEditor( property, descriptor);
							}
						}
						editors[i] = editor;
						editorsModified[i] = false;
						i++;
					}
					descriptor = descriptor.getPropertyDescriptor();
				}
			}	
		}
				
		// Run through list to align editors
		for ( int left = 0; left < editors.length; ++left)
			if ( editors[left] != null) {
				for ( int right = 0; right < editors.length; ++right)
					if ( right != left && editors[right] != null)
						editors[left].notifyChanged( editors[right]);
			}
		
	}
	private IPropertyEditor createProxyEditor(EStructuralFeature property, PropertyDescriptor descriptor ) {
		ProxyPropertyEditor proxyEditor = new ProxyPropertyEditor();
		proxyEditor.setProperty( property);
		proxyEditor.setDisplayName( MOF.getAttributeDisplayName( property, descriptor));
		String group = descriptor.getGroupName();
		if (group != null)
			if (group.endsWith(SUB_TAB_EXTENSION))
				proxyEditor.setGroup(MOF.getGroupDisplayName(
						group.substring(0, group.length() - SUB_TAB_EXTENSION.length()), nodeBundle));
			else
				proxyEditor.setGroup(MOF.getGroupDisplayName(group, nodeBundle));
		return proxyEditor;
	}
	private IPropertyEditor createScalarPropertyEditor( EAttribute property, PropertyDescriptor descriptor, Class baseEditor) {
		IPropertyEditor editor = createEditorInstance(baseEditor, descriptor);
		applyDescriptorSettings(property, editor, descriptor);
		Object defaultValue = property.getDefaultValue();
		editor.setDefaultValue( defaultValue );

		if (node == null) {
			// Flow level
			editor.setCurrentValue( defaultValue);
		} else {
			// Node level
			Object value = node.eGet(property);
			editor.setCurrentValue( value);
		}
		return editor;
	}
	private IPropertyEditor createNodeLabelEditor(EReference property, PropertyDescriptor descriptor) {
		IPropertyEditor editor = createEditorInstance(NodeLabelEditor.class,  null);
		applyDescriptorSettings(property, editor, descriptor);
		editor.setGroup(MsgFlowStrings.PropertiesDialog_description); 

		Object defaultValue = property.getDefaultValue();
		 // Specify the default value ...
		editor.setDefaultValue( defaultValue );

		// Translate the label to provide a value that is readable
		editor.setCurrentValue(node.getDisplayName());
		// Define if the translation flag is still on. This is important when sources and sinks
		//	have their translation applied or not.
		if (node instanceof FCMSource || node instanceof FCMSink)
			((NodeLabelEditor)editor).setNodeTranslation(node.getTranslation());
		return editor;
	}
	private IPropertyEditor createShortDescriptionEditor(EReference property, PropertyDescriptor descriptor) {
		IPropertyEditor editor = createEditorInstance(ShortDescriptionEditor.class,  null);
		applyDescriptorSettings(property, editor, descriptor);
		editor.setGroup(MsgFlowStrings.PropertiesDialog_description); 

		Object defaultValue = property.getDefaultValue();
		// Specify the default value ...
		editor.setDefaultValue( defaultValue );

		if (node == null) {
			// Flow level
			editor.setCurrentValue( nodeType.eGet(property) );
		} else {
			// Node level
			editor.setCurrentValue( node.eGet(property) );
		}
		return editor;
	}
	private String getBaseContextIDforDialog() {
		
		// The id is computed once and cached, so it reflects the node and type set before the
		// first call.
		if (dialogBaseContextID == null) {
			
			if (node == null) { // Flow
				dialogBaseContextID = "com.ibm.etools.mft.flow.FlowPropertiesDialog"; //$NON-NLS-1$
			} else {
				String pluginId;
				String pluginStart;
				
				if (nodeType == null) {
					if (node instanceof FCMSource) {
						pluginId = "com.ibm.etools.mft.ibmnodes.eb";
						pluginStart = "Source";
					} else {
						pluginId = "com.ibm.etools.mft.ibmnodes.eb";
						pluginStart = "Sink";
					}
				} else {
					pluginId = MOF.getPluginId(nodeType);
					pluginStart = MOF.getFlowName((FCMBlock)node);
				}
				
				// For a node of plugin "p" and flow "F" this gives "p.F"; the dialog help id then
				// becomes "p.F_Properties" and a group help id "p.F_" plus the decoded group.
				dialogBaseContextID = pluginId + "." + pluginStart;
			}	
		}
		
		return dialogBaseContextID;
	}
	private String getContextIDforDialog() {
		String dialogKey = getBaseContextIDforDialog();
		// Only the flow dialog id is used unchanged.
		if (!"com.ibm.etools.mft.flow.FlowPropertiesDialog".equals(dialogKey))
			dialogKey = dialogKey + "_Properties"; //$NON-NLS-1$
		return dialogKey;
	}
	
	private String getContextIDforGroup(String aGroupID) {
		String addAppendix = MOF.decodeGroupID(aGroupID);
		return getBaseContextIDforDialog() + "_" + addAppendix; //$NON-NLS-1$
	}

	/*
	 * OK pressed, apply the edits and close the dialog
	 */
	protected void okPressed() {
		// The edits are applied before the return code is set and the dialog closes, so closing
		// never discards pending changes.
		applyPressed();
		setReturnCode(OK);
		close();
	}
	// The OK button is disabled while there is no property modification
	private void setComplete(boolean enable) {
		if (enable) {
			okButton.setEnabled(true);
			applyButton.setEnabled(true);
		} else {
			okButton.setEnabled(false);
			applyButton.setEnabled(false);
		}
	}
	/*
	 * Set the property value (according to the supplied arguments)
	 */
	private void setNodePropertyValue(EStructuralFeature property, EObject nmodel, Object value) {
		// Rules: with no default, a null or empty value unsets the feature; when the default is
		// the marker string nothing is written; otherwise null is stored as an explicit null, a
		// value whose text equals the default's text unsets the feature, and anything else is set.
		EStructuralFeature feature = (EStructuralFeature)property;
		Object defaultValue = feature.getDefaultValue();
		if (defaultValue == null) {
			// No default value exists for this particular attribute
			if ((value == null) || (value.toString().equals(""))) {  //$NON-NLS-1$
				nmodel.eUnset(feature);
			} else {
				nmodel.eSet(feature, value);
			}
		} else if (!defaultValue.equals("__DEFAULT__IBM__"))  { //$NON-NLS-1$
			if (value == null) {
				// A null value is stored explicitly
				nmodel.eSet( feature, null);
			} else
				if (defaultValue.toString().equals(value.toString()))
					nmodel.eUnset(feature);
				else
					nmodel.eSet(feature, value);
		}
	}
	/*
	 * Set the ConstantString (constant) as a value 
	 */
	private void setConstantPropertyValue(EStructuralFeature property, ConstantString constant) {
		EStructuralFeature feature = (EStructuralFeature)property;
		if (node == null) {
			// Empty constants unset the feature
			if ((constant == null) || (constant.getStringValue().equals(""))) {  //$NON-NLS-1$
				nodeType.eUnset(feature);
			} else {
				nodeType.eSet(feature, constant);
			}
		} else {
			if ((constant == null) || (constant.getStringValue().equals(""))) {  //$NON-NLS-1$
				node.eUnset(feature);
			} else {
				node.eSet(feature, constant);
			}
		}
	}

/*
 *	Assigns the supplied value as the default value; a null or empty value clears it.
 */
	private void setTypePropertyValue(EStructuralFeature property, Object value) {
		EStructuralFeature feature = (EStructuralFeature)property;
		// A null or zero-length text clears the default to null.
		if ((value == null) || (value.toString().length() == 0)) {
			feature.setDefaultValue(null);
		} else {
			feature.setDefaultValue(value);
		}
	}
	/**
	 * @param editorInput
	 */
	public void setEditorInput(IEditorInput editorInput) {
		this.editorInput = editorInput;
	}
	/*
	 * Set the object whose properties will be edited and the command stack
	 */ 	 
	public void setSelection(EObject object, CommandStack cStack) {
		
		Assert.isNotNull(object);
		Assert.isNotNull(cStack);
	
		commandStack = cStack;
		
		// Three kinds of selection are accepted: a Composition means flow-level editing with a
		// null node, an FCMBlock uses its class as nodeType, and a source or sink has a null
		// nodeType; anything else fails the assertion. Must be called before the dialog opens,
		// since createDialogArea depends on these fields.
		if (object instanceof Composition) {
			// flow properties
			node = null;									// This implies flow level editing
			nodeType = ((Composition)object).getComposite();
			nodeBundle = MOF.getFlowBundle(nodeType);
		} else
			if (object instanceof FCMBlock) {
				// node properties
				node = (FCMNode)object;
				nodeType = (FCMComposite)node.eClass();
				nodeBundle = MOF.getFlowBundle((FCMBlock)node);
			} else
				if (object instanceof FCMSource || object instanceof FCMSink) {
					// source/sink properties
					node = (FCMNode)object;
					nodeType = null;
					// Sources and sinks have no type of their own, so the bundle comes from the
					// flow that contains them.
					nodeBundle = MOF.getFlowBundle(node.getComposition().getComposite());
				} else {
					Assert.isLegal(false);
				}
	}
	/*
	 * Isolate changes to let edits occur inside the respective editors
	 */
	public void update(java.util.Observable observable, Object object) {
		
		// Notifications can arrive while editors are being built, before the buttons exist; they
		// are ignored until both the editors and the OK button are in place.
		if (editors == null || okButton == null)
			return;
		
		// Analyze observable to see if it makes us modify the existing editors
		for (int i = 0; i< editors.length; i++) {
			// Each editor is marked modified only on its first notification, and that mark is what
			// makes it take part in validation below.
			if (observable == editors[i] && !editorsModified[i]) {
				// Set that editor[i] has been modified, no need to go over it again
				editorsModified[i] = true;
				
				// Default this flag to true because the fact that
				// a notification was received by this dialog is already
				// indication that modifications to a given property have
				// been made, some of them may be still
				// in error state due to the incipient editing
				// (for example, an integer editor which has an empty string or an unexpected invalid character)
				userModified = true;
			} 
		}
		
		boolean error = false;
		String message = null;
		
		// Every editor is told about the change, but only the first invalid modified editor sets
		// the error message; later errors are not checked once a message is found.
		for (int i = 0; i<editors.length; i++) {
			if (editors[i] != null) {
				editors[i].notifyChanged((IPropertyEditor)observable);
				if (message == null) {
					// Only editors the user has modified are validated
					if (editorsModified[i])
						message = editors[i].isValid();
					if (message != null) {
						if (editors[i].getDisplayName() != null)
							message = editors[i].getDisplayName() + ": " + message; //$NON-NLS-1$
						error = true;
						messageArea.setErrorMessage(message);
						setComplete(false);
					}
				}
			}
		}
		// OK and Apply are enabled only when the user has changed something and no modified editor
		// reports an error; an unmodified editor with an invalid value does not block them.
		if (!error && userModified) {
			messageArea.setErrorMessage(null);
			setComplete(true);
		}
	}
	/*
	 * Resizes the dialog accommodating the page widget to show the contents
	 * of the current page.
	 */
	private void updateDialogSize() {
		// The shell only grows. If the baseline width is 600 and the new page needs 650, the shell
		// widens by 50 and 650 becomes the new baseline; a later page needing 620 causes no
		// change.
		final Shell shell = getShell();
		final Point oldSize = shell.getSize();
	    final Point newSize = pageBook.getParent().computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
			
		int deltaX = 0;
		int deltaY = 0;
		
		if (newSize.x > currentWidth) {
			deltaX = newSize.x - currentWidth;
			currentWidth = newSize.x;
		}
		if (newSize.y > currentHeight) {
			deltaY = newSize.y - currentHeight;
			currentHeight = newSize.y;
		}
		shell.setSize(new Point(oldSize.x + deltaX, oldSize.y + deltaY));
	}
	/*
	 * Show the passed page and set the message area with the data
	 * on such page.
	 */
	private void showPage(Composite composite) {
		pageBook.showPage(composite);
		curPage = composite;	
		// The message area shows the current page's group name, the same text as its tree label.
		messageArea.setMessage((String)curPage.getData());		
	}
}
