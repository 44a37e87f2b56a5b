/*
 * Builds and runs a modal dialog that edits the properties of one selected message-flow element: a
 * node or subflow, an input or output terminal, or a whole flow's promoted properties.
 * setSelection must be called first, because it fixes node, nodeType and nodeBundle, and every
 * later step reads them. When the dialog area is created, createPropertyEditors fills the editors
 * array with three fixed description editors and then one editor per visible descriptor in the
 * property organizer chain. Each editor builds its controls on a page keyed by its group, and a
 * tree lists the pages. Editors report changes as Observables to update, which validates them and
 * enables OK and Apply. applyPressed then writes each value back to the node, or to the flow type
 * when node is null.
 */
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
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.flow.xproperties.IPromotablePropertyEditor;
import com.ibm.etools.mft.flow.xproperties.PromotedGroupedPropertyEditor;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PageBook;

public class PropertiesDialog extends Dialog implements IPluginConstants, Observer {

    /**
     * Serves a flat list of pages. The viewer input is a one-element Object[] that wraps
     * pageBook's Control[] children. getElements unwraps slot 0, and getChildren returns nothing
     * for a page because a Composite is not an Object[].
     */
    class GroupTreeContentProvider implements ITreeContentProvider {
        public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
        public Object[] getChildren(Object arg0) {
            if ((arg0 instanceof Object[]) && (arg0 instanceof Control[]) == false) {
                Object[] array = (Object[]) arg0;
                return (Object[]) array[0];
            }
            return new Object[0];
        }
        /**
         * Pages are all top-level, so no parent is reported.
         */
        public Object getParent(Object element) {
            return null;
        }
        public boolean hasChildren(Object element) {
            // Derived from getChildren, so a page never shows an expand arrow.
            int cnt = getChildren(element).length;
            if (cnt > 0)
                return true;
            return false;
        }
        public Object[] getElements(Object arg0) {
            if (arg0 instanceof Object[]) {
                Object[] array = (Object[]) arg0;
                return (Object[]) array[0];
            }
            return new Object[0];
        }
        public void dispose() {/* empty */}
        public void inputChanged(Viewer arg0, Object arg1, Object arg2) {/* empty */}
    }

    // This class acts as a label provider for the tree viewer.
    static class GroupTreeLabelProvider extends LabelProvider {
        public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
        final PropertiesDialog dialog;
        GroupTreeLabelProvider(PropertiesDialog aDialog) {
            super();
            dialog = aDialog;
        }
        /**
         * A page's label is the group display name that createPage stores on it with setData. Any
         * other element gets empty text.
         */
        public String getText(Object element) {
            
            if(element instanceof Composite) {
                return (String)((Composite)element).getData();
            }
            return "";
        }
        public Image getImage(Object arg0) {
            return null;
        }
    }

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Suffix on a descriptor group name that is stripped before the display name is looked up. As
     * a result, "Basic.sub" and "Basic" resolve to the same group and land on the same page.
     */
    public static final String SUB_TAB_EXTENSION = ".sub";

    /**
     * The selected node or input/output terminal. It is null when the dialog edits a flow's
     * promoted properties, and that null selects the flow branch in most methods below.
     */
    private FCMNode node;

    /**
     * Either the node's EClass as an FCMComposite, or the flow's composite when node is null. It
     * is null for input/output terminals, which take attributes from node.eClass() and use no
     * property organizer.
     */
    private FCMComposite nodeType;

    /**
     * One editor per edited property, filled by createPropertyEditors. Slots that nothing fills
     * stay null, so every loop over this array checks for null.
     */
    private IPropertyEditor[] editors;
    
    /**
     * Parallel to editors. An entry turns true the first time that editor notifies update, and
     * only entries marked true are validated there.
     */
    private boolean[] editorsModified;
    
    /**
     * Bundle from MOF.getFlowBundle, set by setSelection. Group and enum names are turned into
     * display names through it.
     */
    private ResourceBundle nodeBundle = null;

    /**
     * Stack given to setSelection. applyPressed executes a model-edit command on it before writing
     * any value.
     */
    CommandStack commandStack;

    /**
     * Cache for getBaseContextIDforDialog; null until first computed.
     */
    private String dialogBaseContextID;

    // GUI elements
    TreeViewer treeViewer;

    private PageBook pageBook;

    private Button okButton;

    private Button applyButton;

    /**
     * Shows the current page's group name, or the first validation error found by update.
     */
    private TitleMessageArea messageArea;

    /**
     * Largest preferred dialog-area height seen so far. updateDialogSize grows the shell only by
     * the amount a page exceeds it.
     */
    private int currentHeight = 0;

    /**
     * Largest preferred dialog-area width seen so far, used the same way as currentHeight.
     */
    private int currentWidth = 0;

    /**
     * Page now shown in pageBook. The tree listener compares against it to skip re-showing the
     * same page.
     */
    Composite curPage = null;
    
    public static final String PROPERTY_QUALIFIER = "PropertiesDialog.";
    
    /**
     * Handed to every regular editor by applyDescriptorSettings, so setEditorInput has to be
     * called before the dialog is opened.
     */
    private IEditorInput editorInput;

    /**
     * Becomes true once any editor reports a change. Until then update never enables OK and Apply,
     * even when nothing is invalid.
     */
    private boolean userModified = false;

    /**
     * Adds SWT.RESIZE to the inherited shell style so the user can resize the dialog as well as
     * updateDialogSize.
     */
    public PropertiesDialog(Shell parentShell) {
        super(parentShell);
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    /**
     * Apply values from the property descriptor to the current property editor.
     */
    private void applyDescriptorSettings(EStructuralFeature property, IPropertyEditor propertyEditor, PropertyDescriptor propertyDescriptor) {
        // Sets defaults first: group " ", and required whenever the attribute's lower bound is
        // above zero (for example, 1 for a mandatory attribute). A non-null descriptor then
        // overrides the group and sets read-only.
        propertyEditor.setEditorInput(this.editorInput);
        propertyEditor.setProperty(property);
        propertyEditor.setGroup(" "); //$NON-NLS-1$
        propertyEditor.setDisplayName(MOF.getAttributeDisplayName(property, propertyDescriptor));
        propertyEditor.setRequired(property.getLowerBound() > 0);

        // If there is no PropertyDescriptor, use default values
        if (propertyDescriptor != null) {
            String groupName = propertyDescriptor.getGroupName();
            if (groupName != null) {
	            if (groupName.endsWith(SUB_TAB_EXTENSION))
	            {
	                // Removes the suffix before lookup. For "Basic.sub" (length 9), substring(0, 9
	                // - 4) gives "Basic", so the editor joins the plain group's page.
	                propertyEditor.setGroup(MOF.getGroupDisplayName(groupName.substring(0, groupName.length() - SUB_TAB_EXTENSION.length()), nodeBundle));
	            }
	            else
	            {
	                propertyEditor.setGroup(MOF.getGroupDisplayName(groupName, nodeBundle));
	            }
            }
            // Read-only is only ever set from a descriptor. Without one the editor keeps its own
            // initial state.
            propertyEditor.setReadOnly(propertyDescriptor.isReadOnly());
        }
    }

    /**
     * Process the command to persist changes in the model and update the
     * display.
     */
    protected void applyPressed() {
        // The model-edit command is executed on the stack first. The loop below then writes values
        // straight onto the EObjects with eSet and eUnset.
        FCBModelEditCommand modelEditCommand = new FCBModelEditCommand();
        commandStack.execute(modelEditCommand);

		// Update properties on the model
	    if (editors != null) {
	        // for each editor, get the value
	        for (int i = 0; i < editors.length; i++) {
	            IPropertyEditor propertyEditor = editors[i];
	            if(propertyEditor != null) {
	                // Update the underlying mode for each value in
	                // the properties editors.
	                // Do not apply the promoted editors.
					if (propertyEditor instanceof PromotedPropertyEditor == false) {
		                // Only editors that are not PromotedPropertyEditor reach here, so promoted
		                // placeholders never write back. An editor whose property is null is
		                // passed over.
		                EStructuralFeature property = (EStructuralFeature) propertyEditor.getProperty();
		                if (property != null) {
		                    // Enum editors hold a list index, not the literal. An Integer 2 is
		                    // replaced by the third EEnumLiteral of the attribute's EEnum before
		                    // it is stored.
		                    Object propValue = propertyEditor.getValue();
		                    
		                    // if we're building an enum, get the actual value
						    // not just the numberic index
		                    if (property.getEType() instanceof EEnum)
		                        propValue = ((EEnum)property.getEType()).getELiterals().get(((Integer)propValue).intValue());
		                    
		                    // Descriptions and version are stored as constant strings
		                    if (property.getName().equals(MOF.eflowPackage.getFCMComposite_ShortDescription().getName())) {
		                        // Short description, long description and version are matched by
		                        // feature name rather than identity. They go through
		                        // setConstantPropertyValue, which unsets the feature for a null or
		                        // empty string.
		                        setConstantPropertyValue(property, (ConstantString)propValue);
					        } else if (property.getName().equals(MOF.eflowPackage.getFCMComposite_LongDescription().getName())) {
		                        setConstantPropertyValue(property, (ConstantString)propValue);
					        } else if (property.getName().equals(MOF.eflowPackage.getFCMComposite_Version().getName())) {
		                        setConstantPropertyValue(property, (ConstantString)propValue);
					        }
		                    else if (property.getName().equals(MOF.eflowPackage.getFCMComposite_Translation().getName())) {
		    					// Input and output terminals store their translation as a
		    					// TranslatableString, while other nodes take a ConstantString. The
		    					// editor's value must already be of the matching type for the cast
		    					// to succeed.
		    					if (node instanceof FCMSource || node instanceof FCMSink)
		    						node.setTranslation((TranslatableString)propValue);
		     					else
		                            node.setTranslation((ConstantString)propValue);
		                    } else {
		                        // A null node means the promoted-properties dialog. The value
		                        // becomes the attribute's default on the flow type instead of a
		                        // value on an instance.
		                        if (node == null) {
		                            // We're in a User Defined flow!
		                            setTypePropertyValue(property, propValue);
		                        } else {
		                            // For nodes, setNodePropertyValue decides between eSet and
		                            // eUnset by comparing with the attribute's default.
		                            setNodePropertyValue(property, node, propValue);
		                        }
		                    }
						}
		            }
		        }
	        }
	    }
	    // Apply is disabled once values are written. The next change reported to update enables it
	    // again.
	    applyButton.setEnabled(false);
    }

    /**
     * Routes the three button ids. Any other id falls through without effect.
     */
    protected void buttonPressed(int buttonId) {
        // if the OK Button was pressed, process OK
        if (IDialogConstants.OK_ID == buttonId) {
            okPressed();
        } 
        // our 'Apply' button has the number 1025
        else if (1025 == buttonId) {
            // 1025 equals IDialogConstants.CLIENT_ID (1024) plus one, which is the id
            // createButtonsForButtonBar gives the Apply button, so the two values must stay in
            // step.
            applyPressed();
        } 
        // if the Cancel Button was pressed, close the dialog
        else if (IDialogConstants.CANCEL_ID == buttonId) {
            cancelPressed();
        }

    }

    /**
     * Builds the window title from node and nodeType, so setSelection must already have run when
     * the shell is created.
     */
    protected void configureShell(Shell shell) {
        super.configureShell(shell);

        String propTitle = ""; //$NON-NLS-1$
        String nodeTitle = ""; //$NON-NLS-1$
        
        // Promoted-properties case: the title is the localized prefix followed by the flow's
        // display name.
        if (node == null) { // Promoted Properties
			Assert.isNotNull(nodeType);
            nodeTitle = MOF.getFlowDisplayName(nodeType);
            propTitle = new StringBuffer(String.valueOf(MsgFlowToolingPlugin.getString("PropertiesDialog.promotedPropertiesTitle"))).append(" ").append(nodeTitle).toString(); //$NON-NLS-1$ //$NON-NLS-2$
            
        } 
        else {
            String flowTitle = ""; //$NON-NLS-1$
            
	        if (nodeType == null) {
				Assert.isNotNull(node);
	            // A terminal that is not an FCMSource is treated as output. flowTitle is the
	            // terminal's own display name.
	            if(node instanceof FCMSource) {
	                nodeTitle = MsgFlowToolingPlugin.getString("PropertiesDialog.input"); //$NON-NLS-1$
	                } else {
	                    nodeTitle = MsgFlowToolingPlugin.getString("PropertiesDialog.output"); //$NON-NLS-1$
	                }
	            flowTitle = node.getDisplayName();
	        } else {
	            // get the flow display name
	            nodeTitle = MOF.getFlowDisplayName((FCMBlock) node);
	            
	            // get the node display name
				flowTitle = MOF.getNodeDisplayName(node);
	       }
        	
        	// The terminal tests come first, so the FCMBlock cast inside isOpaque is only
        	// evaluated for blocks. A block that is not opaque is a subflow and gets the subflow
        	// title. Terminals and opaque nodes get the node title with nodeTitle substituted into
        	// the message.
        	if ((node instanceof FCMSource == false && node instanceof FCMSink == false) &&
				!FCBUtils.isOpaque((FCMBlock) node)) { // Subflow
				propTitle = new StringBuffer(String.valueOf(MsgFlowToolingPlugin.getString("PropertiesDialog.propertiesSubflowTitle"))).append(" ").append(flowTitle).toString(); //$NON-NLS-1$ //$NON-NLS-2$
            
            }
        	else { // Node
                propTitle = new StringBuffer(String.valueOf(MsgFlowToolingPlugin.getString("PropertiesDialog.propertiesTitle", new String[] { nodeTitle }))).append(" ").append(flowTitle).toString(); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        
        shell.setText(propTitle);
    }

    /**
     * OK and Apply start disabled through setComplete(false), and only update enables them after a
     * user change passes validation. Cancel is always available.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
        applyButton = createButton(parent, IDialogConstants.CLIENT_ID + 1, MsgFlowToolingPlugin.getString("PropertiesDialog.apply"), false); //$NON-NLS-1$
        setComplete(false);

    }

    protected Control createDialogArea(Composite parent) {
        // The two columns hold the page tree on the left, spanning two rows, and the title message
        // area above the page book on the right.
        Composite composite = (Composite) super.createDialogArea(parent);
        ((GridLayout) composite.getLayout()).numColumns = 2;

        // Add support for Help button with Contextual Help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, getContextIDforDialog());

        // First, go get all editors for all controls
        createPropertyEditors();

		// createPropertyEditors has already run, because pages and tree entries are derived from
		// the editors' groups.
		treeViewer = new TreeViewer(composite);
        treeViewer.setContentProvider(new GroupTreeContentProvider());
        treeViewer.setLabelProvider(new GroupTreeLabelProvider(this));
        GridData gd = new GridData(GridData.FILL_VERTICAL);
        gd.verticalSpan = 2; 
        gd.widthHint = 140;
        treeViewer.getTree().setLayoutData(gd);

        messageArea = new TitleMessageArea();
        messageArea.createTitleArea(composite);
        ((GridData) messageArea.getTitleArea().getLayoutData()).widthHint = 460; 
        ((GridData) treeViewer.getTree().getLayoutData()).heightHint = 300; 

        pageBook = new PageBook(composite, SWT.NULL);
        pageBook.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        // Maps a group display name to its page. The first editor met for a group creates the
        // page, so pages follow the order in which their groups first occur in editors.
        HashMap pages = new HashMap();

        // Create PropertyEditor controls for each property descriptor        
        Composite page = null;
        boolean hasGroup = false;
        Group grp = null;
        for (int i = 0; i < editors.length; i++) {
            IPropertyEditor propertyEditor = editors[i];
            if (propertyEditor != null) {
                // Create the property group if it doesn't exist yet
                String groupName = propertyEditor.getGroup();
                
                if (groupName == null) {
                    // null group acts as a sentinel to create the default page
                    if (pages.isEmpty() == true) {
                        propertyEditor.createControls(page);
                    }
                }
                else if ((page = (Composite) pages.get(groupName)) != null) {
                    // Add another row to the GridLayout for each control
                    if(propertyEditor instanceof GroupedProperties) {
                        // The Group box is created once, by the first GroupedProperties editor
                        // met, with that editor's inner header. Every later GroupedProperties
                        // editor places its controls in that same box.
                        if (!hasGroup) {
                            grp = new Group(page, 8388608);
                            GridLayout layout = new GridLayout(2, false);
                            grp.setLayout(layout);
                            gd = new GridData(GridData.FILL_HORIZONTAL);
                            gd.horizontalSpan = 2;
                            grp.setLayoutData(gd);
                            grp.setText(((GroupedProperties)propertyEditor).getInnerGroupHeader());
                            grp.setBackground(page.getBackground());
                            hasGroup = true;
                        }
                        propertyEditor.createControls(grp);
                    } 
                    else {
                        propertyEditor.createControls(page);
                    }
                } else {
                    // Group doesn't exist yet, so create it
                    page = createPage(pageBook, propertyEditor);

                        // Help is attached to new pages only when a node is edited. Pages opened
                        // by the three description editors share the "Group.description" context.
                        // Other pages use the group name from the attribute's descriptor, which
                        // requires the property to be an EAttribute with a descriptor.
                        if (node != null) {
							// Add contextual help to each tab
							if (propertyEditor instanceof NodeLabelEditor || propertyEditor instanceof ShortDescriptionEditor || propertyEditor instanceof LongDescriptionEditor) {
								PlatformUI.getWorkbench().getHelpSystem().setHelp(page, getContextIDforGroup("Group.description")); //$NON-NLS-1$
                            } 
                            else {
                                PlatformUI.getWorkbench().getHelpSystem().setHelp(page, getContextIDforGroup(MOF.getPropertyDescriptor((EAttribute)propertyEditor.getProperty()).getGroupName()));
                            }
                        }
                    
                    if (propertyEditor instanceof GroupedProperties) {
                        if (!hasGroup) {
                            grp = new Group(page, 8388608);
                            GridLayout layout = new GridLayout(2, false);
                            grp.setLayout(layout);
                            gd = new GridData(GridData.FILL_HORIZONTAL);
                            gd.horizontalSpan = 2;
                            grp.setLayoutData(gd); 
                            grp.setText(((GroupedProperties)propertyEditor).getInnerGroupHeader());
                            grp.setBackground(page.getBackground());
                            hasGroup = true;
                        }
                        propertyEditor.createControls(grp);
                    } 
                    else {
	                    propertyEditor.createControls(page);
                    }
                    // Registered under the editor's group display name, so later editors of the
                    // same group find this page.
                    pages.put(groupName, page);
                    
                }
                
            }
        }

		// Observers are attached only after every editor has built its controls, so notifications
		// raised during createControls never reach update.
		for(int i = 0; i < editors.length; i++) {
			if(editors[i] != null) {
				((Observable)editors[i]).addObserver(this);
			}
		}

		// Wraps the page array in a one-element Object[], which is the shape
		// GroupTreeContentProvider unwraps.
		treeViewer.setInput(new Object[] { pageBook.getChildren()});

		treeViewer.getTree().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				// Each tree item's data is the page Composite itself. The switch and resize happen
				// only when the selection moves to a different page.
				if(treeViewer.getTree().getSelection().length > 0) {
				    Composite childPage = (Composite) treeViewer.getTree().getSelection()[0].getData();
					if(curPage != childPage) {
						showPage(childPage);
						updateDialogSize();
					}
				}
			}
		});

        // The first created page is shown at start. With no pages, the book stays empty.
        Control[] children = pageBook.getChildren();
        if (children != null && children.length > 0)
            showPage((Composite) children[0]);
        
		// Remember the dialog's initial preferred size
		currentHeight = composite.computeSize(SWT.DEFAULT,SWT.DEFAULT,true).y;
		// Both baselines are the composite's preferred size with the first page showing.
		// updateDialogSize only ever grows the shell beyond them.
		currentWidth = composite.computeSize(SWT.DEFAULT,SWT.DEFAULT,true).x;
        return composite;
    }

    /**
     * For EdataType subclasses, use the StringPropertyEditor
     */
    private IPropertyEditor createEDataTypePropertyEditor(EAttribute property, PropertyDescriptor propertyDescriptor, Class defaultEditorClass) {
        // Same steps as the scalar path: descriptor-driven editor class, then descriptor settings,
        // then the default value. The current value comes from node.eGet, or from the attribute's
        // default when a flow is edited and there is no instance to read.
        IPropertyEditor propertyEditor = createEditorInstance(defaultEditorClass, propertyDescriptor);
        applyDescriptorSettings(property, propertyEditor, propertyDescriptor);

        Object defaultValue = property.getDefaultValue();
        propertyEditor.setDefaultValue(defaultValue);

        if (node == null) {
            // Assume that we are in user defined flows!
            propertyEditor.setCurrentValue(defaultValue);
        }
        else {
            propertyEditor.setCurrentValue(node.eGet(property));
        }

        return propertyEditor;
    }

	/**
	 * Create a new instance of a propoery editor. If the property editor extension overrode the default then use the plugin's editor
	 *
	 */
	private IPropertyEditor createEditorInstance(Class defaultEditorClass, PropertyDescriptor propertyDescriptor) {
		// An editor class named in the descriptor takes precedence over the default. It is loaded
		// through the class loader of the bundle that owns the attribute: the node type's plugin
		// for an original attribute, otherwise the plugin of the first original attribute it
		// overrides.
		IPropertyEditor answer = null;
		
		if (propertyDescriptor != null && propertyDescriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_PropertyEditor())) {
			String bundleID = ""; //$NON-NLS-1$
			EAttribute attr = propertyDescriptor.getDescribedAttribute();
			if (MOF.isAttributeOriginal(attr)) {
				bundleID = MOF.getPluginId(nodeType);
			}
			else {
				List origs = MOF.getOriginalOverriddenAttributes(attr);
				if (!origs.isEmpty())
					bundleID = MOF.getPluginId((EAttribute)origs.get(0));
			}
			
			// An empty bundle id, such as an overridden attribute with no originals found, skips
			// custom loading and goes straight to the default class.
			if (bundleID != null && bundleID.length() > 0) {				
				String classname = propertyDescriptor.getPropertyEditor();
				if (classname != null) {
					ClassLoader cl = MFTAbstractUIPlugin.getClassLoader(bundleID);
					if (cl != null) {
						Class classType = null;
						try {
							classType = cl.loadClass(classname);
						}
						catch (ClassNotFoundException cnf) {
							// A missing class is logged with the class name and the exception's
							// type and message. answer stays null, so the default class is used.
							Object[] args = new Object[] { classname };
							Object[] cause = new Object[] { cnf.getClass().getName(), cnf.getMessage() };
							UtilityPlugin.getInstance().logError(828, args, cause, cnf);
						}
						
						if (classType != null) {
							try {						
								answer = (IPropertyEditor) classType.newInstance();
							}
							catch (IllegalAccessException ia) {
								Object[] args = new Object[] { classType.getName() };
								Object[] cause = new Object[] { ia.getClass().getName(), ia.getMessage() };
								UtilityPlugin.getInstance().logError(828, args, cause, ia);
							}
							catch (InstantiationException in) {
								Object[] args = new Object[] { classType.getName() };
								Object[] cause = new Object[] { in.getClass().getName(), in.getMessage() };
								UtilityPlugin.getInstance().logError(828, args, cause, in);								
							}
						}
					}
				}
			}
		}

		// Fallback path. Exceptions from instantiating the default class are caught without
		// logging, which leaves answer null.
		if (answer == null) {
			try {
		        answer = (IPropertyEditor) defaultEditorClass.newInstance();
			}
			catch (IllegalAccessException e) {
			}
			catch (InstantiationException e) {
			}
        }

		return answer;
	}
	
	/**
	 * Loaded by name on first need and shared by every dialog instance. A missing class is
	 * rethrown as NoClassDefFoundError. The other static editor-class fields below follow the same
	 * pattern.
	 */
	private static Class enumPropertyEditorClass;

	/**
	 * Create the property editor for an Enumeration
	 */
	private IPropertyEditor createEnumPropertyEditor(EAttribute property, PropertyDescriptor propertyDescriptor) {
		// Enum editors work with Integers. Choices are display names taken through nodeBundle, the
		// default is the default enumerator's value, and the current value is the node's
		// enumerator value.
		Class defaultEditorClass = null;

		if (enumPropertyEditorClass == null) {
			try {
				enumPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.EnumPropertyEditor");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		defaultEditorClass = enumPropertyEditorClass;

		IPropertyEditor propertyEditor = createEditorInstance(defaultEditorClass, propertyDescriptor);
		applyDescriptorSettings(property, propertyEditor, propertyDescriptor);

		// Extract the propperty's list of valid choices
		Object ec = property.getEType();
		// Display names come from the attribute's EEnum, in the order of its literals, which is
		// the order the index in applyPressed relies on.
		String[] choices = MOF.getEnumDisplayNames((EEnum) ec, nodeBundle);
		propertyEditor.setEnumChoices(choices);

		// Requires the enum attribute to have a non-null default enumerator, since its value is
		// read without a check.
		Enumerator newEnum = (Enumerator) property.getDefaultValue();
		Integer val = new Integer(newEnum.getValue());
		propertyEditor.setDefaultValue(val);

		///
		/// Set the CurrentValue 
		///	
		if (node == null) {
			// We're in user defined flows!
			propertyEditor.setCurrentValue(val);
		} else {
			// When the node holds no enumerator, the current value is left as the editor's own
			// initial value.
			Enumerator foo = (Enumerator) node.eGet(property);
			if (foo != null)
				propertyEditor.setCurrentValue(new Integer(foo.getValue()));
		}

		return propertyEditor;
	}

	private static Class longDescriptionEditorClass;
	
	/**
	 * A null descriptor is passed to createEditorInstance, so the fixed LongDescriptionEditor
	 * class is always used. The group is then forced to the localized description page, and the
	 * current value is read from the flow type when node is null.
	 */
	private IPropertyEditor createLongDescriptionEditor(EReference property, PropertyDescriptor propertyDescriptor) {
		Class defaultEditorClass = null;

		if (longDescriptionEditorClass == null) {
			try {
				longDescriptionEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.LongDescriptionEditor");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		defaultEditorClass = longDescriptionEditorClass;

		IPropertyEditor propertyEditor = createEditorInstance(defaultEditorClass, null);
		applyDescriptorSettings(property, propertyEditor, propertyDescriptor);
		
		// Update the GroupName for description properties
		propertyEditor.setGroup(MsgFlowToolingPlugin.getString("PropertiesDialog.description"));//$NON-NLS-1$
		
		// Check what the default value is
		Object defaultValue = property.getDefaultValue();
		propertyEditor.setDefaultValue(defaultValue);
		
		///
		/// Set the CurrentValue 
		///		
		if (node == null) {
			// We're in user defined flows!
			propertyEditor.setCurrentValue(nodeType.eGet(property));
		} else {
			propertyEditor.setCurrentValue(node.eGet(property));
		}
		
		return propertyEditor;
	}

	private static Class versionPropertyEditorClass;
	
	/**
	 * Built like the description editors: fixed class, description page, and a current value from
	 * the flow type when node is null. createPropertyEditors uses it only for flows, in place of
	 * the node label.
	 */
	private IPropertyEditor createVersionEditor(EReference property, PropertyDescriptor propertyDescriptor) {
		Class defaultEditorClass = null;

		if (versionPropertyEditorClass == null) {
			try {
				versionPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.VersionPropertyEditor");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		defaultEditorClass = versionPropertyEditorClass;

		IPropertyEditor propertyEditor = createEditorInstance(defaultEditorClass, null);
		applyDescriptorSettings(property, propertyEditor, propertyDescriptor);
		
		// Update the GroupName for description properties
		propertyEditor.setGroup(MsgFlowToolingPlugin.getString("PropertiesDialog.description"));//$NON-NLS-1$
		
		// Check what the default value is
		Object defaultValue = property.getDefaultValue();
		propertyEditor.setDefaultValue(defaultValue);
		
		///
		/// Set the CurrentValue 
		///		
		if (node == null) {
			// We're in user defined flows!
			propertyEditor.setCurrentValue(nodeType.eGet(property));
		} else {
			propertyEditor.setCurrentValue(node.eGet(property));
		}
		
		return propertyEditor;
	}
	
	/**
	 * Each page is a two-column grid with 7-DLU margins and 4-DLU spacing. The editor's group
	 * display name is stored as data, which the label provider and showPage both read back.
	 */
	private Composite createPage(PageBook parent, IPropertyEditor propertyEditor) {
        Composite page = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.marginHeight = convertVerticalDLUsToPixels(7);
        layout.marginWidth = convertHorizontalDLUsToPixels(7);
        layout.verticalSpacing = convertVerticalDLUsToPixels(4);
        layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
        layout.numColumns = 2;
        page.setLayout(layout);
        page.setLayoutData(new GridData(GridData.FILL_BOTH));
        page.setData(propertyEditor.getGroup());
        return page;
    }

    /**
     * Create the appropriate property editor based on the using data type
     */
    private IPropertyEditor createPropertyEditor(EAttribute property, PropertyDescriptor propertyDescriptor) {
        // Picks the default editor class from the attribute's type. Enums are recognised by their
        // metaclass. Ecore scalars and the ESQL date, time and timestamp types are matched by
        // identity. ESQL module, Java class and mapping root are edited as strings. Any other
        // EDataType goes through createEDataTypePropertyEditor, and anything else through the
        // string scalar path.
        Class defaultEditorClass = null;
        IPropertyEditor propertyEditor = null;

        EClassifier dataType = property.getEType();
        // Compares the type's metaclass because each enumeration is its own EEnum instance, so no
        // single type identity can match all of them.
        if (dataType.eClass() == MOF.ecorePackage.getEEnum()) {
            propertyEditor = createEnumPropertyEditor(property, propertyDescriptor);
        }
        else if (dataType == MOF.ecorePackage.getEString()) {
            if (stringPropertyEditorClass == null) {
                try {
                    stringPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.StringPropertyEditor");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            defaultEditorClass = stringPropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
        else if (dataType == MOF.ecorePackage.getEBoolean()) {
            if (booleanPropertyEditorClass == null) {
                try {
                    booleanPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.BooleanPropertyEditor");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            defaultEditorClass = booleanPropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
        else if (dataType == MOF.ecorePackage.getEInt()) {
            if (integerPropertyEditorClass == null) {
                try {
                    integerPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.IntegerPropertyEditor");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            defaultEditorClass = integerPropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
        else if (dataType == MOF.ecorePackage.getEFloat()) {
            if (floatPropertyEditorClass == null) {
                try {
                    floatPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.FloatPropertyEditor");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            defaultEditorClass = floatPropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
        else if (dataType == MOF.ecorePackage.getELong()) {
            if (longPropertyEditorClass == null) {
                try {
                    longPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.LongPropertyEditor");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            defaultEditorClass = longPropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
        else if (dataType == MOF.ecorePackage.getEDouble()) {
            if (doublePropertyEditorClass == null) {
                try {
                    doublePropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.DoublePropertyEditor");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            defaultEditorClass = doublePropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
        else if (dataType == MOF.ecorePackage.getEShort()) {
            if (shortPropertyEditorClass == null) {
                try {
                    shortPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.ShortPropertyEditor");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            defaultEditorClass = shortPropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
        else if (dataType == MOF.eflowPackage.getEsqlDate()) {
            if (datePropertyEditorClass == null) {
                try {
                    datePropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.DatePropertyEditor");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            defaultEditorClass = datePropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
        else if (dataType == MOF.eflowPackage.getEsqlTime()) {
            if (timePropertyEditorClass == null) {
                try {
                    timePropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.TimePropertyEditor");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            defaultEditorClass = timePropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
        else if (dataType == MOF.eflowPackage.getEsqlTimestamp()) {
            if (timestampPropertyEditorClass == null) {
                try {
                    timestampPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.TimestampPropertyEditor");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            defaultEditorClass = timestampPropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
		else if (dataType == MOF.eflowPackage.getEsqlModule()) {
			// ESQL module, Java class and mapping-root values are edited as plain text with the
			// string editor.
			if (stringPropertyEditorClass == null) {
				try {
					stringPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.StringPropertyEditor");
				} 
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
            defaultEditorClass = stringPropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
		else if (dataType == MOF.eflowPackage.getJavaClass()) {
			if (stringPropertyEditorClass == null) {
				try {
					stringPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.StringPropertyEditor");
				} 
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
            defaultEditorClass = stringPropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
		else if (dataType == MOF.eflowPackage.getMappingRoot()) {
			if (stringPropertyEditorClass == null) {
				try {
					stringPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.StringPropertyEditor");
				} 
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
            defaultEditorClass = stringPropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
        else if (dataType instanceof EDataType) {
            if (stringPropertyEditorClass == null) {
                try {
                    stringPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.StringPropertyEditor");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            defaultEditorClass = stringPropertyEditorClass;
            propertyEditor = createEDataTypePropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }
        else {
            if (stringPropertyEditorClass == null) {
                try {
                    stringPropertyEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.StringPropertyEditor");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            defaultEditorClass = stringPropertyEditorClass;
            propertyEditor = createScalarPropertyEditor(property, propertyDescriptor, defaultEditorClass);
        }

        return propertyEditor;
    }

	/**
	 * A promotable editor is kept and flagged as promoted. Any other editor is discarded and
	 * replaced by a placeholder that keeps only a grouped header, if there was one. The
	 * placeholder receives property, display name and group but no values, and applyPressed skips
	 * PromotedPropertyEditor instances.
	 */
	private IPropertyEditor createPromotedEditor(EAttribute attr, PropertyDescriptor descriptor) {
		IPropertyEditor editor = createPropertyEditor(attr, descriptor);

		IPropertyEditor promotedEditor = null;
		if (editor instanceof IPromotablePropertyEditor) {
			promotedEditor = (IPromotablePropertyEditor)editor;
			((IPromotablePropertyEditor)promotedEditor).setIsPromoted(true);
		}
		else { // this may or may not be grouped
            if (editor instanceof GroupedProperties)
                promotedEditor = new PromotedGroupedPropertyEditor(((GroupedProperties)editor).getInnerGroupHeader());
            else            
            promotedEditor = new PromotedPropertyEditor();
		}

		// Set Common Properties for Editor
		promotedEditor.setProperty(attr);	
		promotedEditor.setDisplayName(MOF.getAttributeDisplayName(attr, descriptor));
		// descriptor must be non-null here. Group handling matches applyDescriptorSettings, except
		// that no " " default is applied first.
		String groupName = descriptor.getGroupName();
		if (groupName != null)
        {
		if (groupName.endsWith(SUB_TAB_EXTENSION))
		{
		    promotedEditor.setGroup(MOF.getGroupDisplayName(groupName.substring(0, groupName.length() - SUB_TAB_EXTENSION.length()), nodeBundle));
		}
		else
		{
		    promotedEditor.setGroup(MOF.getGroupDisplayName(groupName, nodeBundle));
		}
		}
		
		return promotedEditor;
	}
		
    /**
     * Scan through every attribute for the current object and set up an
     * IPropertyeditor for it
     * 
     * NOTE: There is one editor for each property. For property of type
     * EString, it doesn't really matter what the actual data type needs to be,
     * the default editor is the String Editor.
     */
    private void createPropertyEditors() {
        // Terminals (nodeType null) take attributes from the node's EClass but have no organizer,
        // so only the three fixed editors are created for them.
        EList attributes = null;
        PropertyOrganizer organizer = null;

        if (nodeType == null) {
            attributes = node.eClass().getEAttributes();
        } else {
            attributes = nodeType.getEAttributes();
            organizer = nodeType.getPropertyOrganizer();
        }

        if (node == null) { // User Defined Flow!
			// Number of properties plus three for version, short description, long description
            editors = new IPropertyEditor[attributes.size() + 3];
        }
        else { // Node or subflow
			// Number of properties plus three for Node Label, short description, long description
            editors = new IPropertyEditor[attributes.size() + 3];
        }
        // The array is sized from the attribute count plus the three fixed editors. Slots that
        // hidden descriptors would have used stay null.
        editorsModified = new boolean[editors.length];

        int index = 0;
        
        //	Configure super class editors
        PropertyDescriptor propertyDescriptor = null;
        
        // For FCMBlocks (everything but user defined flows) we have to ask for a description that corresponds to the node
		if (node != null) { 
			// Nodes get label, short-description and long-description editors. propertyDescriptor
			// is still null at this point, so all three take default descriptor settings.
			EReference propDesciption = MOF.eflowPackage.getFCMComposite_Translation();
			EReference propShortDesciption = MOF.eflowPackage.getFCMNode_ShortDescription();
			EReference propLongDesciption = MOF.eflowPackage.getFCMNode_LongDescription();

			IPropertyEditor propEditor = createNodeLabelEditor(propDesciption, propertyDescriptor);
			editors[index++] = propEditor;			
			
			propEditor = createShortDescriptionEditor(propShortDesciption, propertyDescriptor);
			editors[index++] = propEditor;
			
			propEditor = createLongDescriptionEditor(propLongDesciption, propertyDescriptor);
			editors[index++] = propEditor;
		}
		else if (node == null) { // For user defined flows we have to ask for a description that corresponds to the flow itself
				// Flows get a version editor in the first slot instead of a node label, and their
				// descriptions are read from the composite.
				EReference propVersion = MOF.eflowPackage.getFCMComposite_Version();
				EReference propShortDesciption = MOF.eflowPackage.getFCMComposite_ShortDescription();
				EReference propLongDesciption = MOF.eflowPackage.getFCMComposite_LongDescription();
						
				IPropertyEditor propEditor = createVersionEditor(propVersion, propertyDescriptor);
				editors[index++] = propEditor;			
				
				propEditor = createShortDescriptionEditor(propShortDesciption, propertyDescriptor);
				editors[index++] = propEditor;
				
				propEditor = createLongDescriptionEditor(propLongDesciption, propertyDescriptor);
				editors[index++] = propEditor;
		}				

        // If there is a PropertyOrganizer, iterate through all that it points to
        if (organizer != null) {
			// Descriptors form a chain in which each one's getPropertyDescriptor returns the next,
			// ending with null.
			propertyDescriptor = organizer.getPropertyDescriptor();
			while(propertyDescriptor != null) { 
                // Ignore this attribute if the property descriptor specifies HIDDEN
                if(!propertyDescriptor.isHidden()) { 
                    EAttribute property = propertyDescriptor.getDescribedAttribute();
                    boolean proxyEditor = propertyDescriptor.isProxy();
                    boolean orphanProperty = false;
                    // An attribute that is not original and overrides nothing counts as an orphan.
                    // Orphans and proxy descriptors get a ProxyPropertyEditor instead of a typed
                    // editor.
                    if (MOF.isAttributeOriginal(property) == false &&
						MOF.getImmediateOverriddenAttributes(property).isEmpty())
                        orphanProperty = true;
                    IPropertyEditor propertyEditor = null;
                    // For user defined flows, always create the property editors
                    // since there's no notion of an 'overridden' property here
                    if (proxyEditor || orphanProperty) {
                            propertyEditor = createProxyEditor(property, propertyDescriptor);
                        } else {
                            // On a node, an attribute promoted to the containing flow gets a
                            // promoted editor. Flows never have promoted attributes.
                            if(node == null) // The user defined flow - never promoted
                                propertyEditor = createPropertyEditor(property, propertyDescriptor);
                            else if (MOF.isNodeAttributePromoted((FCMBlock)node, property))
                                propertyEditor = createPromotedEditor(property, propertyDescriptor);
                            else
                            propertyEditor = createPropertyEditor(property, propertyDescriptor);
                    }
                    editors[index++] = propertyEditor;
                    
					// Slot index - 1 is the one just filled.
					editorsModified[index - 1] = false;
                }
                // Moves along the chain. After the loop ends, each non-null editor is told once
                // about every other non-null editor, so editors that depend on peers know them
                // before any controls exist.
                propertyDescriptor = propertyDescriptor.getPropertyDescriptor();
            }
        }

        // ask everyone to notify his buddies
        for (int i = 0; i < editors.length; i++)
            if (editors[i] != null)
                for (int j = 0; j < editors.length; j++)
                    if (j != i && editors[j] != null)
                        editors[i].notifyChanged(editors[j]);

    }

    /**
     * Lazy Class.forName caches, in the same pattern as enumPropertyEditorClass.
     */
    private static Class booleanPropertyEditorClass;

    private static Class datePropertyEditorClass;

    private static Class doublePropertyEditorClass;

    private static Class floatPropertyEditorClass;

    private static Class integerPropertyEditorClass;

    private static Class longPropertyEditorClass;
	
    private static Class nodeLabelEditorClass;
    
    /**
     * Create a proxy editor for displaying properties with no
     * property editor
     */
    private IPropertyEditor createProxyEditor(EAttribute property, PropertyDescriptor propertyDescriptor) {
    	// Unlike the typed editors, this one receives no editor input, default value or current
    	// value. A null group name leaves its group unset.
    	IPropertyEditor propertyEditor = new ProxyPropertyEditor();
        
    	propertyEditor.setProperty(property);	
		propertyEditor.setDisplayName(MOF.getAttributeDisplayName(property, propertyDescriptor));
		// Set the group from the property descriptor
		String groupName = propertyDescriptor.getGroupName();
		if (groupName != null)
		{
			if (groupName.endsWith(SUB_TAB_EXTENSION))
			{
			    propertyEditor.setGroup(MOF.getGroupDisplayName(groupName.substring(0, groupName.length() - SUB_TAB_EXTENSION.length()), nodeBundle));
			}
			else
			{
			    propertyEditor.setGroup(MOF.getGroupDisplayName(groupName, nodeBundle));
			}
		}

    	return propertyEditor;
    }
    
    /**
     * The attribute is not of a special type so use the
     * specified editor
     */
    private IPropertyEditor createScalarPropertyEditor(EAttribute property, PropertyDescriptor propertyDescriptor,
            Class defaultEditorClass) {
        // Shared path for ordinary typed attributes: editor class, then descriptor settings, then
        // the default value. The current value is read from the node, or equals the default when a
        // flow is edited.
        IPropertyEditor propertyEditor = createEditorInstance(defaultEditorClass, propertyDescriptor);
        applyDescriptorSettings(property, propertyEditor, propertyDescriptor);

        Object defaultValue = property.getDefaultValue();
        propertyEditor.setDefaultValue(defaultValue);

        if (node == null) {
            // We're in user defined flows!
            propertyEditor.setCurrentValue(defaultValue);
        }
        else {
			Object value = node.eGet(property);
			propertyEditor.setCurrentValue(value);
		}

        return propertyEditor;
    }

	/**
	 * Create the editor for the node label; input and output nodes also get their translation.
	 */
	private IPropertyEditor createNodeLabelEditor(EReference property, PropertyDescriptor propertyDescriptor) {
		// Requires a non-null node, because the current value is the node's display name. Input
		// and output terminals also pass their translation to the editor. That cast holds because
		// a null descriptor forces the default NodeLabelEditor class.
		Class defaultEditorClass = null;

		if (nodeLabelEditorClass == null) {
			try {
				nodeLabelEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.NodeLabelEditor");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		defaultEditorClass = nodeLabelEditorClass;

		IPropertyEditor propertyEditor = createEditorInstance(defaultEditorClass, null);
		applyDescriptorSettings(property, propertyEditor, propertyDescriptor);
		
		// Update the GroupName for description properties
		propertyEditor.setGroup(MsgFlowToolingPlugin.getString("PropertiesDialog.description"));//$NON-NLS-1$
		
		propertyEditor.setDefaultValue(property.getDefaultValue());
		propertyEditor.setCurrentValue(node.getDisplayName());
		
		if (node instanceof FCMSource || node instanceof FCMSink)
			((NodeLabelEditor) propertyEditor).setNodeTranslation(node.getTranslation());
		
		return propertyEditor;
	}

	private static Class shortDescriptionEditorClass;
	
	private IPropertyEditor createShortDescriptionEditor(EReference property, PropertyDescriptor propertyDescriptor) {
		// Same shape as the long-description editor: fixed class, description page, and a current
		// value from the flow type when node is null.
		Class defaultEditorClass = null;

		if (shortDescriptionEditorClass == null) {
			try {
				shortDescriptionEditorClass = Class.forName("com.ibm.etools.mft.flow.properties.ShortDescriptionEditor");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		defaultEditorClass = shortDescriptionEditorClass;

		IPropertyEditor propertyEditor = createEditorInstance(defaultEditorClass, null);
		applyDescriptorSettings(property, propertyEditor, propertyDescriptor);
		
		// Update the GroupName for description properties
		propertyEditor.setGroup(MsgFlowToolingPlugin.getString("PropertiesDialog.description"));//$NON-NLS-1$
		
		// Check what the default value is
		Object defaultValue = property.getDefaultValue();
		propertyEditor.setDefaultValue(defaultValue);
		
		///
		/// Set the CurrentValue 
		///		
		if (node == null) {
			// We're in user defined flows!
			propertyEditor.setCurrentValue(nodeType.eGet(property));
		} else {
			Object value = node.eGet(property);
			propertyEditor.setCurrentValue(value);	
		}
		
		return propertyEditor;
	}

    private static Class shortPropertyEditorClass;

    private static Class stringPropertyEditorClass;
    
    private static Class timePropertyEditorClass;
    
    private static Class timestampPropertyEditorClass;

    private String getBaseContextIDforDialog()
	{
	    // Computed once and cached. Flows use a fixed id. Terminals use a fixed bundle name with
	    // "Source" or "Sink". Nodes join the type's plugin id and the flow name with a dot; for
	    // example, plugin "p" and flow "F" give "p.F".
	    if (dialogBaseContextID == null) {
	        
	        if (node == null)
	        {
	            // We're working with a user defined flow
	            dialogBaseContextID = "com.ibm.etools.mft.flow.FlowPropertiesDialog";
	        }
	        else
	        {
	            String bundleName;
	            String flowName;
	            
	            if (nodeType == null)
	            {
	                // We're working out the properties for the Input/Output Terminals
	                if(node instanceof FCMSource) {
	                    bundleName = "com.ibm.etools.mft.ibmnodes.eb"; //$NON-NLS-1$
	                    flowName = "Source";
	                } else {
	                    bundleName = "com.ibm.etools.mft.ibmnodes.eb"; //$NON-NLS-1$
	                    flowName = "Sink";
	                }
	            } else {
	                // get the bundleName
	                bundleName = MOF.getPluginId(nodeType);
	                
	                flowName = MOF.getFlowName((FCMBlock) node);
	            }
	            dialogBaseContextID = new StringBuffer(String.valueOf(bundleName)).append(".").append(flowName).toString(); 
	        }
	    }
	    
	    return dialogBaseContextID;
	}

    private String getContextIDforDialog()
    {
		String baseID = getBaseContextIDforDialog();
		// Node and terminal ids get "_Properties" appended, so "p.F" becomes "p.F_Properties". The
		// fixed flow id is returned unchanged.
		if (!"com.ibm.etools.mft.flow.FlowPropertiesDialog".equals(baseID))
			baseID = new StringBuffer(baseID).append("_Properties").toString(); //$NON-NLS-1$
		
		return baseID;
    }

    private String getContextIDforGroup(String group)
	{
	    // The group id is decoded by MOF and appended with an underscore; for example, base "p.F"
	    // and group id "G" give "p.F_G".
	    String groupID = MOF.decodeGroupID(group);
	    
	    return new StringBuffer(getBaseContextIDforDialog()).append("_").append(groupID).toString();
	}

    /**
     * Writes every editor's value through applyPressed, then closes with OK. The button itself is
     * only enabled after a valid user change.
     */
    protected void okPressed() {
        // Process the applyPressed method before exiting
        applyPressed();
        setReturnCode(OK);
        close();
    }

    /**
     * Set whether or not editing is complete (setting to true enables OK and
     * Apply buttons)
     */
    private void setComplete(boolean isComplete) {
        // Dereferences both buttons, so it must not run before createButtonsForButtonBar. update
        // guards this by returning while okButton is null.
        if (isComplete) {
            okButton.setEnabled(true);
            applyButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
            applyButton.setEnabled(false);
        }
    }

    /**
     * Actually set the property on the mode, being careful about default values.
     */
	private void setNodePropertyValue(EStructuralFeature property, EObject eobject, Object propValue) {
        // if no defaultValue, null property means unset the property
        Object defaultValue = property.getDefaultValue();
        // With no default, null or "" unsets the feature and any other value is stored. For
        // example, an empty text field clears the attribute.
        if (defaultValue == null) {
            if (propValue == null || propValue.toString().equals("")) //$NON-NLS-1$
                eobject.eUnset(property);
            else
            	eobject.eSet(property, propValue);
        }
        // if property is null, set it to null (i.e. a value of '-')
        else if (propValue == null) {
            // When a default exists, null is stored explicitly rather than unsetting, so the
            // feature reads null instead of falling back to its default.
            eobject.eSet(property, null);
        } else {
            // if value is equal to default, null value means unset the
            // property
            if (defaultValue.toString().equals(propValue.toString()))
            	eobject.eUnset(property);
            else
            	eobject.eSet(property, propValue);
        }
    }

    /**
	 * Convenience method to set the value of the property on the Node.
	 */
	private void setConstantPropertyValue(EStructuralFeature property, ConstantString propValue) {
        // a null or empty value means unset the property
        if (node == null) {
        	// We're in user defined flows!
   			if (propValue == null || propValue.getStringValue().equals("")) //$NON-NLS-1$
   				nodeType.eUnset(property);
            else 
            	nodeType.eSet(property, propValue);
        } else {
	        // Same rule for nodes as for flows: a null ConstantString, or one whose string value
	        // is "", unsets the feature.
	        if (propValue == null || propValue.getStringValue().equals("")) //$NON-NLS-1$
	            node.eUnset(property);
	        else 
	            node.eSet(property, propValue);
        }
    }

    /**
	 * Convenience method to store the value as the default value of the property. Used when setting properties on the PROMOTED PROPERTIES dialog.
	 */
	private void setTypePropertyValue(EStructuralFeature property, Object propValue) {
        // Writes the attribute's default on the flow type itself, not on an instance. A null value
        // or empty string clears that default.
        if (propValue == null || propValue.toString().length() == 0)
            property.setDefaultValue(null);
        else
            property.setDefaultValue(propValue);
    }

	public void setEditorInput(IEditorInput editorInput) {
		this.editorInput = editorInput;
	}
	
    /**
     * Assign the node, nodeType and commandStack
     */
    public void setSelection(EObject pickedEObject, CommandStack commandStack) {
        // Must run before the dialog opens, because configureShell and createDialogArea read the
        // fields set here. Any other kind of EObject fails Assert.isLegal.
        Assert.isNotNull(pickedEObject);
        Assert.isNotNull(commandStack);

        this.commandStack = commandStack;

        if (pickedEObject instanceof Composition) { // Create Promoted Properties Dialog
            this.node = null;
            this.nodeType = ((Composition)pickedEObject).getComposite();
            nodeBundle = MOF.getFlowBundle(nodeType);
        } 
        else if (pickedEObject instanceof FCMBlock) { // Create Node or Subflow Property Dialog
            // Assumes a block's EClass is an FCMComposite. The bundle is then looked up for the
            // block itself.
            this.node = (FCMNode)pickedEObject;
            this.nodeType = (FCMComposite) this.node.eClass();
            nodeBundle = MOF.getFlowBundle((FCMBlock)node);
        }
        else if (pickedEObject instanceof FCMSource || pickedEObject instanceof FCMSink) {
            this.node = (FCMNode)pickedEObject;
            this.nodeType = null;
            // Terminals have no type of their own, so the bundle comes from the composite of the
            // flow that contains them.
            FCMComposite composite = node.getComposition().getComposite();
            nodeBundle = MOF.getFlowBundle(composite);
        }
        else
        {
            Assert.isLegal(false);
        }
    }

	public void update(Observable arg0, Object arg1) {
		// Ignores notifications until both the editors and the buttons exist.
		if(editors == null || okButton == null)
			return;
		boolean isBadEditor = false;
		for(int i = 0; i < editors.length; i++) {
			// Marks the sending editor as modified on its first notification only. From then on it
			// is included in validation.
			if(arg0 == editors[i] && !editorsModified[i]) {
				editorsModified[i] = true;
				userModified = true;
			}
		}
		String errorMsg = null;
		for(int i = 0; i < editors.length; i++) {
			if(editors[i] != null) {
				// Every editor, including the sender, is told about the change before any check.
				// Only modified editors are validated, and checking stops at the first error. That
				// error, prefixed with "Name: " when a display name exists, is shown and disables
				// OK and Apply.
				editors[i].notifyChanged((IPropertyEditor)arg0);
				if (errorMsg == null && editorsModified[i]) {
					errorMsg = editors[i].isValid();
					if(errorMsg != null) {
							if(editors[i].getDisplayName() != null)
								errorMsg = new StringBuffer(editors[i].getDisplayName()).append(": ").append(errorMsg).toString();
						isBadEditor = true;
							messageArea.setErrorMessage(errorMsg);
						setComplete(false);
					}
				}
			}
		}
		// When a user change leaves no error, the message is cleared and both buttons are enabled.
		if(isBadEditor == false && userModified) {
			messageArea.setErrorMessage(null);
			setComplete(true);
		}
	}
	
	/**
	 * Grows the shell only by how far the page's preferred size exceeds the largest seen so far.
	 * For example, with currentWidth 600 and a preferred width of 650, the shell widens by 50 and
	 * 650 becomes the new baseline. A preferred width of 550 causes no shrink.
	 */
	final void updateDialogSize() {
	    Shell shell = getShell();
	    Point dialogSize = shell.getSize();
	    Point preferredSize = pageBook.getParent().computeSize(SWT.DEFAULT, SWT.DEFAULT, true);    
	    int xChange = 0;
	    int yChange = 0;
	    if (preferredSize.x > currentWidth)
	    {
	    	xChange = preferredSize.x - currentWidth;
	    	currentWidth = preferredSize.x;
	    }
	    if (preferredSize.y > currentHeight)
	    {
	    	yChange = preferredSize.y - currentHeight;
	    	currentHeight = preferredSize.y;
	    }
	    shell.setSize(new Point(dialogSize.x + xChange, dialogSize.y + yChange));
	}
	
	/**
	 * Shows the page and records it as curPage. The page's group name becomes the message-area
	 * text, replacing any error message.
	 */
	final void showPage(Composite page) {
	    pageBook.showPage(page);
	    curPage = page;
    	messageArea.setMessage((String)curPage.getData());
	}
}
