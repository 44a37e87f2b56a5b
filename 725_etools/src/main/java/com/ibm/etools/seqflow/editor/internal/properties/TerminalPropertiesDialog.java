/*
 * Shows the terminal page of a sequence-flow invoke or switch node in a resizable JFace dialog,
 * and holds the code that builds, checks and saves one property editor per model attribute.
 * setSelection must be called first, because it sets node, nodeType and nodeBundle for a whole
 * flow (no node), a block node, or a source or sink terminal, and the shell title, help context,
 * page choice and button states all read those fields. createDialogArea picks a TerminalInvokePage
 * or a TerminalSwitchPage. applyPressed rebuilds the composition's Reply or Expression nodes from
 * that page's vector, then writes each editor's value back to the node, the node type or the
 * metamodel default. Editors report changes through the Observer callback update, which records
 * which editors were touched, shows the first invalid one and enables or disables OK and Apply
 * together.
 */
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
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.SwitchImpl;
import org.eclipse.core.runtime.Status;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.Vector;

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
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Output;

/**
 * As an Observer, the dialog receives change notices in update and treats the Observable passed in
 * as one of the entries of editors.
 */
public class TerminalPropertiesDialog
    extends Dialog
    implements IPluginConstants, Observer
{
  public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

  /**
   * Block node or terminal being edited, or null when a whole flow was selected; in that case
   * nodeType holds the flow's composite.
   */
  private FCMNode node;
  /**
   * Null for a source or sink terminal; otherwise it is either the selected node's eClass or the
   * composite of the selected flow.
   */
  private FCMComposite nodeType;
  /**
   * Plugin bundle for the dialog's own labels, looked up with keys that start with
   * PROPERTY_QUALIFIER.
   */
  private ResourceBundle bundle;
  /**
   * Parallel to editorsModified: both arrays have the same length, and slot i of each refers to
   * the same editor; empty slots stay null.
   */
  private IPropertyEditor editors[];
  /**
   * Slot i becomes true the first time editor i reports a change in update, and only editors
   * marked true are checked for validity.
   */
  private boolean editorsModified[];

  /**
   * Tree input is an Object[] whose first slot holds the array of top-level elements, for example
   * new Object[] { pages } lists each page; that slot must hold an Object[], or the cast fails.
   */
  class GroupTreeContentProvider implements ITreeContentProvider
  {
    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved." ; //$NON-NLS-1$ 

    /**
     * Answers by building the child array and checking its length, so it always agrees with
     * getChildren.
     */
    public boolean hasChildren (Object parent)
    {
      boolean answer = false;

      if ( getChildren (parent).length > 0 )
        answer = true;

      return answer;
    }

    /**
     * Only a non-Control Object[] counts as a root with children; a Control[] and any single
     * element, such as a page Composite, are leaves and get an empty array.
     */
    public Object [] getChildren (Object parent)
    {
      if ((parent instanceof Object []) && (!(parent instanceof Control [])))
      {
        Object [] root = (Object []) parent;
        return (Object []) root[0];
      }
      
      return new Object [0];
    }

    /**
     * The tree keeps no upward links, so no element reports a parent.
     */
    public Object getParent (Object child)
    {
      return null;
    }


    /**
     * Unlike getChildren, this accepts any Object[] input, Control arrays included, and reads the
     * element list from slot 0.
     */
    public Object [] getElements (Object parent)
    {
      if ( parent instanceof Object [] )
      {
        Object [] root = (Object []) parent;
        return (Object []) root[0];
      }
      
      return new Object [0];
    }

    public void inputChanged (Viewer viewer, Object oldInput, Object newInput)
    {
    }

    public void dispose ()
    {
    }
  }

  /**
   * Labels each page with the String that createPage stored as the Composite's data, which is the
   * editor's group name; other objects get an empty label and no element gets an image.
   */
  class GroupTreeLabelProvider extends LabelProvider
  {
    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved." ; //$NON-NLS-1$ 

    public String getText (Object obj)
    {
      if ( obj instanceof Composite )
        return (String) ((Composite) obj).getData ();

      return ""; //$NON-NLS-1$
    }

    public Image getImage(Object obj)
    {
      return null;
    }
  }

  /**
   * Bundle used to turn group and enum names into display names; setSelection takes it from the
   * selected flow, or from the flow that contains a source or sink.
   */
  private ResourceBundle nodeBundle = null;
  /**
   * Set by setSelection; applyPressed executes a model-edit command on it before it changes
   * anything.
   */
  CommandStack commandStack;
  /**
   * Filled lazily by getBaseContextIDforDialog and never reset afterwards.
   */
  private String dialogBaseContextID;
  private TreeViewer treeViewer;
  private PageBook pageBook;
  private Button okButton;
  private Button applyButton;
  private TitleMessageArea messageArea;
  /**
   * Terminal page created in createDialogArea; applyPressed reads the edited vector of Reply or
   * Expression nodes from it.
   */
  private TerminalEditorPage page;

  /**
   * Largest preferred size seen so far by updateDialogSize, so the shell only grows by how much a
   * new size exceeds it.
   */
  private int currentHeight = 0;
  private int currentWidth = 0;

  private Composite curPage = null;

  /*
   * Strings
   */
  protected static final String PROPERTY_QUALIFIER = "PropertiesDialog."; //$NON-NLS-1$

  // Editor input handed on to every property editor
  private IEditorInput editorInput;
  /**
   * Becomes true on the first change reported to update and is never cleared, so the OK and Apply
   * buttons come back on once errors clear.
   */
  private boolean userModified = false ;

  /**
   * The base dialog style is extended with SWT.RESIZE so the user can resize the shell.
   */
  public TerminalPropertiesDialog(Shell parentShell)
  {
    super (parentShell);  
    bundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();
    setShellStyle(getShellStyle() | SWT.RESIZE);
  }

  /**
   * Shared setup for ordinary editors: passes on the editor input, the feature and its display
   * name, and sets the required, group and read-only flags from the feature and an optional
   * descriptor.
   */
  private void applyDescriptorSettings (EStructuralFeature property,
      IPropertyEditor editor, PropertyDescriptor descriptor)
  {
    // -- Propagate EAttribute details and PropertyDescriptor details to the
    // IPropertyEditor
    
    editor.setEditorInput(editorInput);
    editor.setProperty(property);
    // A single space is the group name used when there is no descriptor or the descriptor has no
    // group name.
    editor.setGroup(" "); //$NON-NLS-1$
    editor.setDisplayName(MOF.getAttributeDisplayName(property, descriptor));
    // A lower bound of 1 or more marks the property as required; a bound of 0 means it is
    // optional.
    editor.setRequired(property.getLowerBound()>0);

    if ( descriptor != null )
    {
      String categoryName = descriptor.getGroupName();
  
      if ( categoryName != null )
        editor.setGroup(MOF.getGroupDisplayName(categoryName, nodeBundle));

      editor.setReadOnly(descriptor.isReadOnly());
    }
  }

  /**
   * Saves the dialog: rebuilds the terminal nodes from the page, refreshes the block's terminals,
   * then writes each ordinary editor's value into the model and turns Apply off.
   */
  protected void applyPressed()
  {
	// The edit command goes on the command stack before any model change below.
	commandStack.execute(new FCBModelEditCommand());

    InvokeImpl invoke = null;
    
    // node.eClass() is the node's type and also its composite, and it is compared with the invoke
    // and switch classes; node must be non-null here.
    FCMComposite composite = (FCMComposite) node.eClass();
    Composition composition =  composite.getComposition();
    if (composite instanceof InvokeImpl){
     	   invoke = (InvokeImpl)composite;
		   Vector casts = (Vector) page.getProperty();
		   
		   Output output = (Output)invoke.getOperation().getOutput();
		   
		   // All existing Reply nodes are removed, and then each cast is inserted at index i, so
		   // the casts end up first in vector order. For example, casts [A, B] and remaining nodes
		   // [X, Y] give [A, X, Y] and then [A, B, X, Y].
		   clearCasts(composition);
		   if (casts != null && casts.size() > 0) {
			    for (int i=0; i<casts.size(); i++) {
				  Reply sink = (Reply)casts.get(i);
				  Message iMsg = (Message)sink.getMessage();
				  // Each Reply gets an ID equal to the local part of its message's qualified name.
				  String nodeID =   iMsg.getQName().getLocalPart();
				  MOF.setID(composition.eResource(), sink, nodeID);
				  invoke.getComposition().getNodes().add(i, sink);
			    }
		   }
    } else if (composite instanceof SwitchImpl){
    	SwitchImpl switchNode = (SwitchImpl)composite;
		   Vector casts = (Vector) page.getProperty();
		   
		   // Same rebuild as for invoke nodes, but with Expression nodes, whose IDs come from
		   // their translation string.
		   clearExpressions(composition);
		   if (casts != null && casts.size() > 0) {
			    for (int i=0; i<casts.size(); i++) {
				  Expression sink = (Expression)casts.get(i);
				  String nodeID = sink.getTranslation().getStringValue();
				  MOF.setID(composition.eResource(), sink, nodeID);
				  switchNode.getComposition().getNodes().add(i, sink);
			    }
		   }
    }
    ((FCMBlock) node).refreshTerminals();    	
    
    // Editors are written back in array order; null slots, and PromotedPropertyEditor instances,
    // whose values belong to the enclosing flow, are skipped.
    if ( editors != null )
    {
      for ( int editor = 0;
            editor < editors.length;
            editor++ )
      {
        if ( editors [editor] instanceof IPropertyEditor )
        {
          // -- Get the property value
          
          IPropertyEditor propEditor = (IPropertyEditor) editors [editor];
    
          if ( (propEditor != null) &&
               !(propEditor instanceof PromotedPropertyEditor) )
          {
            EStructuralFeature property = (EStructuralFeature) propEditor.getProperty();
            
            if ( property != null )
            {
              Object newValue = propEditor.getValue();
              
              // An enum editor's value is an Integer used as a position in the literal list; for
              // example, 2 selects the third literal, which is what gets stored.
              if ( property.getEType() instanceof EEnum )
              {
                EEnum enumer = (EEnum) property.getEType();
                EList enumList = enumer.getELiterals();
                int index = ((Integer) newValue).intValue();
                newValue = enumList.get(index);
              }
              
              // -- Differentiate the handling of EString from ConstantString
              
              if ( property.getName().equals(MOF.eflowPackage.getFCMComposite_ShortDescription().getName()) ||
                   property.getName().equals(MOF.eflowPackage.getFCMComposite_LongDescription().getName()) )
              {
                // The short and long description features hold ConstantString values, so they
                // follow the unset-when-empty rule of setConstantPropertyValue.
                setConstantPropertyValue (property, (ConstantString) newValue);
              }

              else
              {
                // With no node the dialog edits a flow, so the value becomes the attribute's
                // default in the metamodel instead of a value on an instance.
                if (node == null)
                {
                  setTypePropertyValue (property, newValue);
                }
                
                else
                  setNodePropertyValue (property, node, newValue);
              }
            }
          }
        }
      }
    }

    // Disable the Apply button
    applyButton.setEnabled(false);
  }
  
  /**
   * Walks from the end so that removing an element does not shift the positions of nodes that have
   * not been visited yet.
   */
  private void clearCasts(Composition composition) {
		EList nodes = composition.getNodes();
		for (int i = (nodes.size() - 1); i > -1; i--) {
			FCMNode node = (FCMNode) nodes.get(i);    				
			if (node instanceof Reply) {
				composition.getNodes().remove(node);
			}
		}
	}
  /**
   * Same backward walk as clearCasts, but it removes Expression nodes.
   */
  private void clearExpressions(Composition composition) {
	  	EList nodes = composition.getNodes();
  		for (int i = (nodes.size() - 1); i > -1; i--) {
  			FCMNode node = (FCMNode) nodes.get(i);    				
  			if (node instanceof Expression) {
  				composition.getNodes().remove(node);
  			}
  		}
  }
  /**
   * CLIENT_ID + 1 is the Apply button's ID and must match the ID used in
   * createButtonsForButtonBar; other button IDs are ignored.
   */
  protected void buttonPressed(int buttonId) 
  {
		if (buttonId == OK) {
			okPressed();
		} else if (IDialogConstants.CLIENT_ID + 1 == buttonId) {
			applyPressed();
		} else if (CANCEL == buttonId) {
			cancelPressed();
		}
	}

  /**
   * Runs while the shell is created, so setSelection must already have set node or nodeType.
   */
  protected void configureShell(Shell newShell)
  {
    super.configureShell(newShell);
    String title = ""; //$NON-NLS-1$
    
    
    // With no node, the title is the promoted-properties label, a space and the flow's display
    // name.
    if (node == null)
    {
      Assert.isNotNull(nodeType);
      
      String flowName = MOF.getFlowDisplayName(nodeType);
      title = bundle.getString(
        PROPERTY_QUALIFIER + "promotedPropertiesTitle") + " " + flowName; //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    else
    {
      String nodeName = ""; //$NON-NLS-1$
      
      // A null nodeType means a source or sink terminal, whose title uses its own display name.
      if (nodeType == null)
      {
        Assert.isNotNull(node);
        String nodeType;

        if (node instanceof FCMSource)
          nodeType = bundle.getString(PROPERTY_QUALIFIER + "input"); //$NON-NLS-1$
        else
          nodeType = bundle.getString(PROPERTY_QUALIFIER + "output"); //$NON-NLS-1$

        nodeName = node.getDisplayName(); 
      }
      
      else
      {
        String flowName = MOF.getFlowDisplayName(( FCMBlock)node);

        nodeName = MOF.getNodeDisplayName(node);
      }
      
      // The propertiesTitle pattern gets the node name as argument {0}.
      MessageFormat msgfmt = new MessageFormat(bundle.getString(PROPERTY_QUALIFIER + "propertiesTitle")); //$NON-NLS-1$

      title = msgfmt.format(new String[] { nodeName });
    }

    newShell.setText(title);
  }

  /**
   * Create the OK, Cancel and Apply buttons for the dialog.
   * OK and Apply start enabled only for switch nodes.
   */
  protected void createButtonsForButtonBar(Composite parent)
  {
	  // Apply uses CLIENT_ID + 1, which buttonPressed maps to applyPressed.
	  okButton = createButton(parent, OK, IDialogConstants.OK_LABEL, true);
	  createButton(
		parent,
		CANCEL,
		IDialogConstants.CANCEL_LABEL,
		false);
	  applyButton = createButton(
			parent,
			IDialogConstants.CLIENT_ID + 1,
			bundle.getString(PROPERTY_QUALIFIER + "apply"),
			false);
	  
	  
	  // node is read here, so the dialog must have been given a block node; only switch nodes
	  // start with OK and Apply enabled.
	  FCMComposite composite = (FCMComposite) node.eClass();

	  if (composite instanceof SwitchImpl){
		  setComplete(true);
	  } else {
		  setComplete(false);
	  }
  }

  /**
   * Create the main dialog UI with the terminal page for an invoke or switch node
   */
  protected Control createDialogArea(Composite parent)
  {
    // The help context comes from getContextIDforDialog; for a node that is neither an invoke nor
    // a switch, page stays null.
    Composite topLevel = (Composite) super.createDialogArea(parent);
    WorkbenchHelp.setHelp(parent, getContextIDforDialog());

    FCMComposite composite = (FCMComposite) node.eClass();

	  if (composite instanceof InvokeImpl){
		  page = new TerminalInvokePage(this, topLevel,SWT.NONE);
	  } else if (composite instanceof SwitchImpl){
		  page = new TerminalSwitchPage(this, topLevel,SWT.NONE);
	  }
	  
    return topLevel;
  }

  /**
   * Builds the editor for an EDataType with no dedicated editor: the default comes from the
   * feature, and the current value comes from the node or, for a flow, from that same default.
   */
  private IPropertyEditor createEDataTypePropertyEditor (EAttribute property, PropertyDescriptor descriptor, Class defaultEditor)
  {
    IPropertyEditor editor = createEditorInstance (defaultEditor, descriptor);

    applyDescriptorSettings (property, editor, descriptor);

    editor.setDefaultValue(property.getDefaultValue());

    if (node == null)
      editor.setCurrentValue(property.getDefaultValue());
    
    else
      editor.setCurrentValue(node.eGet(property));
      
      return editor;
  }

  /**
   * Returns the custom editor named by the descriptor when its class can be loaded and
   * instantiated through the contributing plugin's bundle class loader; otherwise it returns an
   * instance of defaultEditorClass.
   */
  private IPropertyEditor createEditorInstance (Class defaultEditorClass, PropertyDescriptor descriptor)
  {
    IPropertyEditor editor = null;

    // -- Check if the property specifies the editor to be used:
    // -- PropertyDescriptor.propertyEditor is a fully-qualified Java class name

    if ( (descriptor != null) &&
         descriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_PropertyEditor()) )
    {
      String isvPluginId = ""; //$NON-NLS-1$
      
      EAttribute attribute = descriptor.getDescribedAttribute();
      
      // For an overridden attribute the plugin is looked up through the first original attribute
      // it overrides; if there is none, the ID stays empty and the custom editor is skipped.
      if ( MOF.isAttributeOriginal(attribute) )
        isvPluginId = MOF.getPluginId(nodeType);
      
      else
      {
        // the attribute is overridden.  look at the original information.
        
        List overriddenAttrs = MOF.getOriginalOverriddenAttributes(attribute);
        
        if ( overriddenAttrs.isEmpty() == false )
          isvPluginId = MOF.getPluginId((EAttribute) overriddenAttrs.get(0));
      }
      
      if ( (isvPluginId != null) &&
           (isvPluginId.length() > 0) )
      {
        String customClassName = descriptor.getPropertyEditor();
        
        if ( customClassName != null )
        {
          org.osgi.framework.Bundle isvPlugin = Platform.getBundle(isvPluginId);
          
          // Loading through the bundle wiring's class loader makes classes visible that belong to
          // the contributing plugin rather than to this one.
          ClassLoader isvLoader = isvPlugin.adapt(org.osgi.framework.wiring.BundleWiring.class).getClassLoader();
          
          if ( isvLoader != null )
          {
            Class editorClass = null;
            
            try
            {
              editorClass = isvLoader.loadClass(customClassName);
            }
            
            catch (ClassNotFoundException e)
            {
              Object[] sParms = new Object[] { customClassName };
              Object[] rParms = new Object[] { e.getClass().getName(), e.getMessage() };
              // Load and instantiation failures are logged with status code 828 and the class
              // name, and creation falls back to the default editor below.
              SequenceFlowEditorPlugin.getInstance().getLog().log(new Status(Status.ERROR, SequenceFlowEditorPlugin.PLUGIN_ID, 828, String.valueOf(sParms[0]), e));
            }
            
            if ( editorClass != null )
            {
              try
              {
                editor = (IPropertyEditor) editorClass.newInstance();
              }
              
              catch (IllegalAccessException e)
              {
                Object[] sParms = new Object[] { editorClass.getName() };
                Object[] rParms = new Object[] { e.getClass().getName(), e.getMessage() };
                SequenceFlowEditorPlugin.getInstance().getLog().log(new Status(Status.ERROR, SequenceFlowEditorPlugin.PLUGIN_ID, 828, String.valueOf(sParms[0]), e));
              }
              
              catch (InstantiationException e)
              {
                Object[] sParms = new Object[] { editorClass.getName() };
                Object[] rParms = new Object[] { e.getClass().getName(), e.getMessage() };
                SequenceFlowEditorPlugin.getInstance().getLog().log(new Status(Status.ERROR, SequenceFlowEditorPlugin.PLUGIN_ID, 828, String.valueOf(sParms[0]), e));
              }
            }
          }
        }
      }
    }
    
    // -- If property does not specify a custom editor, use the default editor
    
    if ( editor == null )
    {
      // Both exceptions are swallowed, so this method returns null if the default class cannot be
      // instantiated either.
      try
      {
        editor = (IPropertyEditor) defaultEditorClass.newInstance();
      }
      
      catch (IllegalAccessException e) {}
      catch (InstantiationException e) {}
    }
    
    return editor;
  }

  /**
   * The editor works with Integers made from Enumerator.getValue(), and its choices are the
   * literals' display names from nodeBundle.
   */
  private IPropertyEditor createEnumPropertyEditor (EAttribute property, PropertyDescriptor descriptor)
  {
    Class defaultEditor = EnumPropertyEditor.class;
    IPropertyEditor editor = createEditorInstance (defaultEditor, descriptor);

    applyDescriptorSettings (property, editor, descriptor);

    EEnum enumer = (EEnum) property.getEType();
    String[] values = MOF.getEnumDisplayNames(enumer, nodeBundle);
    editor.setEnumChoices(values);

    Enumerator literal = (Enumerator) property.getDefaultValue();
    // The default literal's numeric value becomes the editor's default, and the current value is
    // the default for a flow or the node's literal value otherwise.
    Integer defaultIntValue = new Integer(literal.getValue());
    editor.setDefaultValue(defaultIntValue);

    if (node == null)
      editor.setCurrentValue(defaultIntValue);
    
    else
    {
      literal = (Enumerator) node.eGet(property);
      editor.setCurrentValue(new Integer(literal.getValue()));
    }

    return editor;
  }

  /**
   * The current value is read from nodeType when a flow is being edited, and from the node
   * otherwise.
   */
  private IPropertyEditor createLongDescriptionEditor (EReference property, PropertyDescriptor descriptor)
  {
    Class defaultEditor = LongDescriptionEditor.class;
    // A null descriptor means no custom editor is looked up, so this is always
    // LongDescriptionEditor or null.
    IPropertyEditor editor = createEditorInstance (defaultEditor, null);
    applyDescriptorSettings (property, editor, descriptor);
    // This overrides the group set by applyDescriptorSettings, so description editors share one
    // group.
    editor.setGroup(bundle.getString(PROPERTY_QUALIFIER + "description")); //$NON-NLS-1$
    editor.setDefaultValue(property.getDefaultValue());

    if (node == null)
      editor.setCurrentValue(nodeType.eGet(property));
    
    else
      editor.setCurrentValue(node.eGet(property));

    return editor;
  }

  /**
   * Builds one page for the PageBook: two columns, with margins of 7 and spacing of 4 dialog units
   * converted to pixels.
   */
  private Composite createPage(PageBook pageBook, IPropertyEditor editor)
  {
    Composite page = new Composite(pageBook, SWT.NONE);

    GridLayout layout = new GridLayout();
    layout.marginHeight = convertVerticalDLUsToPixels(7);
    layout.marginWidth = convertHorizontalDLUsToPixels(7);
    layout.verticalSpacing = convertVerticalDLUsToPixels(4);
    layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
    layout.numColumns = 2;
    page.setLayout(layout);

    page.setLayoutData(
      new GridData(
        GridData.FILL_BOTH));

    // GroupTreeLabelProvider reads this data back as the page's label.
    page.setData(editor.getGroup());

    return page;
  }


  /**
   * Picks the default editor class from the attribute's type; ESQL module and mapping-root types,
   * other EDataTypes and any remaining types all use the string editor.
   */
  private IPropertyEditor createPropertyEditor (EAttribute attribute, PropertyDescriptor descriptor)
  {
    IPropertyEditor editor = null;
    EClassifier eType = attribute.getEType();

    // Enums are recognised by their metaclass, because each EEnum is a separate EClassifier
    // instance.
    if (eType.eClass() == MOF.ecorePackage.getEEnum())
      editor = createEnumPropertyEditor(attribute, descriptor);

    else if (eType == MOF.ecorePackage.getEString())
      editor = createScalarPropertyEditor(attribute,descriptor,StringPropertyEditor.class);

    else if (eType == MOF.ecorePackage.getEBoolean())
      editor = createScalarPropertyEditor(attribute,descriptor,BooleanPropertyEditor.class);

    else if (eType == MOF.ecorePackage.getEInt())
      editor = createScalarPropertyEditor(attribute,descriptor,IntegerPropertyEditor.class);

    else if (eType == MOF.ecorePackage.getEFloat())
      editor = createScalarPropertyEditor(attribute,descriptor,FloatPropertyEditor.class);

    else if (eType == MOF.ecorePackage.getELong())
      editor = createScalarPropertyEditor(attribute,descriptor,LongPropertyEditor.class);

    else if (eType == MOF.ecorePackage.getEDouble())
      editor = createScalarPropertyEditor(attribute,descriptor,DoublePropertyEditor.class);

    else if (eType == MOF.ecorePackage.getEShort())
      editor = createScalarPropertyEditor(attribute,descriptor,ShortPropertyEditor.class);

    else if (eType == MOF.eflowPackage.getEsqlDate())
      editor = createScalarPropertyEditor(attribute,descriptor,DatePropertyEditor.class);

    else if (eType == MOF.eflowPackage.getEsqlTime())
      editor = createScalarPropertyEditor(attribute,descriptor,TimePropertyEditor.class);

    else if (eType == MOF.eflowPackage.getEsqlTimestamp())
      editor = createScalarPropertyEditor(attribute,descriptor,TimestampPropertyEditor.class);

    else if (eType == MOF.eflowPackage.getEsqlModule())
      editor = createScalarPropertyEditor(attribute,descriptor,StringPropertyEditor.class);

    else if (eType == MOF.eflowPackage.getMappingRoot())
      editor = createScalarPropertyEditor(attribute,descriptor,StringPropertyEditor.class);

    else if ( eType instanceof EDataType )
      editor = createEDataTypePropertyEditor( attribute, descriptor, StringPropertyEditor.class );

    else
      editor = createScalarPropertyEditor(attribute, descriptor, StringPropertyEditor.class);

    return editor;
  }


  /**
   * Promoted editors carry no editor input, default or current value, and applyPressed skips them;
   * descriptor must be non-null because its group name is read.
   */
  private IPropertyEditor createPromotedEditor (EAttribute attribute,
      PropertyDescriptor descriptor)
  {
    PromotedPropertyEditor promotedEditor = new PromotedPropertyEditor ();
    promotedEditor.setProperty(attribute);
    promotedEditor.setDisplayName(MOF.getAttributeDisplayName(attribute, descriptor));
    String categoryName = descriptor.getGroupName();
    
    if ( categoryName != null )
      promotedEditor.setGroup(MOF.getGroupDisplayName(categoryName, nodeBundle));

    return promotedEditor;
  }


  /**
   * Fills editors in display order: one editor per visible descriptor, then the short and long
   * description editors.
   */
  private void createPropertyEditors()
  {
    EList attList = null;
    EList refList = null;
    PropertyOrganizer propertyOrganizer = null;

    // -- Select a filtered set of the model's displayable properties
    // -- If there's no nodeType, then the node itself is the object whose
    // -- properties should be displayed (when a terminal is being edited)
    
    if (nodeType == null)
    {
      // A terminal has no property organizer, so only its description references get editors.
      attList = node.eClass().getEAttributes();
      refList = node.eClass().getEAllReferences();
    }
    
    else
    {
      attList = nodeType.getEAttributes();
      refList = nodeType.getEAllReferences();
      propertyOrganizer = nodeType.getPropertyOrganizer ();
    }
      
    // -- Add editors for all visible property descriptors

    editors = new IPropertyEditor[attList.size() + 2];
    // The arrays hold one slot per attribute plus two for the description editors; unused slots
    // stay null, and every later loop skips them.
    editorsModified = new boolean[editors.length];
    IPropertyEditor editor = null;
    PropertyDescriptor descriptor;
    int descIndex = 0;
      
    if (propertyOrganizer != null)
    {
      // Descriptors form a chain, each one returning the next through getPropertyDescriptor until
      // null.
      for (descriptor = propertyOrganizer.getPropertyDescriptor();
           descriptor != null;
           descriptor = descriptor.getPropertyDescriptor())
      {
        if (descriptor.isHidden() == false)
        {
          EAttribute property = descriptor.getDescribedAttribute();
          
          boolean propertyIsProxy = descriptor.isProxy();
          // An overridden attribute with no immediately overridden attribute has lost its
          // promotion link and is shown with a proxy editor.
          boolean promotedLinksAreBroken = (MOF.isAttributeOriginal(property) == false) && (MOF.getImmediateOverriddenAttributes(property).isEmpty());
          
          if (propertyIsProxy || promotedLinksAreBroken)
            editor = createProxyEditor(property, descriptor);
          
          else if (node == null)
            editor = createPropertyEditor(property, descriptor);
          
          else
          {
            // An attribute promoted to the enclosing flow is shown here but edited on the flow.
            boolean propertyIsPromotedToFlow = MOF.isNodeAttributePromoted(( FCMBlock)node, property);
            
            if (propertyIsPromotedToFlow)
              editor = createPromotedEditor(property, descriptor);
            
            else
              editor = createPropertyEditor(property, descriptor);
          }
              
          editors[descIndex] = editor;
          editorsModified[descIndex] = false;
          descIndex++;
        }
      }
    }

    // -- Add editors for the short and long description references

    if (node != null)
    {
      // Only the two description references in the node's full reference list get editors; all
      // others are ignored.
      Iterator i = refList.iterator();
      while (i.hasNext())
      {
        EReference reference = (EReference) i.next();
        
        if (reference == MOF.eflowPackage.getFCMNode_ShortDescription())
        {
          editor = createShortDescriptionEditor(reference, null);
          editors[descIndex] = editor;
          editorsModified[descIndex] = false;
          descIndex++;
        }
        
        else if (reference == MOF.eflowPackage.getFCMNode_LongDescription())
        {
          editor = createLongDescriptionEditor(reference, null);
          editors[descIndex] = editor;
          editorsModified[descIndex] = false;
          descIndex++;
        }
      }
    }

    else
    {
      // For a flow, the description features of the composite are used directly.
      EReference shortDesc =
        MOF.eflowPackage.getFCMComposite_ShortDescription ();

      EReference longDesc =
        MOF.eflowPackage.getFCMComposite_LongDescription ();

      editor = createShortDescriptionEditor(shortDesc, null);
      editors[descIndex] = editor;
      editorsModified[descIndex] = false;
      descIndex++;

      editor = createLongDescriptionEditor(longDesc, null);
      editors[descIndex] = editor;
      editorsModified[descIndex] = false;
      descIndex++;
    }

    // -- Let every editor know about every other editor

    for (int i=0; i<editors.length; i++)
    {
      // With n editors this makes n × (n − 1) calls; for example, 3 editors give 6.
      if (editors[i] != null)
      {
        for (int j=0; j<editors.length; j++)
        {
          if ((j != i) && (editors[j] != null))
            editors[i].notifyChanged(editors[j]);
        }
      }
    }
  }
    
  /**
   * Works like createPromotedEditor but creates a ProxyPropertyEditor; descriptor must be
   * non-null.
   */
  private IPropertyEditor createProxyEditor (EAttribute attribute,
    PropertyDescriptor descriptor)
  {
    ProxyPropertyEditor promotedEditor = new ProxyPropertyEditor ();
    promotedEditor.setProperty(attribute);
    promotedEditor.setDisplayName(MOF.getAttributeDisplayName(attribute, descriptor));
    String categoryName = descriptor.getGroupName();
    
    if ( categoryName != null )
      promotedEditor.setGroup(MOF.getGroupDisplayName(categoryName, nodeBundle));

    return promotedEditor;
  }

  /**
   * The current value is the attribute's own default when a flow is edited, and the node's value
   * otherwise.
   */
  private IPropertyEditor createScalarPropertyEditor (EAttribute property,
    PropertyDescriptor descriptor, Class defaultEditor)
  {
    IPropertyEditor editor = createEditorInstance (defaultEditor, descriptor);
    applyDescriptorSettings (property, editor, descriptor);
    editor.setDefaultValue(property.getDefaultValue());

    if (node == null)
      editor.setCurrentValue(property.getDefaultValue());
    
    else
      editor.setCurrentValue(node.eGet(property));

    return editor;
  }

  /**
   * Same setup as createLongDescriptionEditor, but it creates a ShortDescriptionEditor.
   */
  private IPropertyEditor createShortDescriptionEditor (EReference reference,
    PropertyDescriptor descriptor)
  {
    Class defaultEditor = ShortDescriptionEditor.class;
    IPropertyEditor editor = createEditorInstance (defaultEditor, null);
    applyDescriptorSettings (reference, editor, descriptor);
    editor.setGroup(bundle.getString(PROPERTY_QUALIFIER + "description")); //$NON-NLS-1$
    editor.setDefaultValue(reference.getDefaultValue());

    if (node == null)
      editor.setCurrentValue(nodeType.eGet(reference));
    
    else
      editor.setCurrentValue(node.eGet(reference));

    return editor;
  }

  /**
   * The promoted-properties dialog gets a fixed ID; a source becomes
   * com.ibm.etools.cmb.ibmnodes.Source, a sink becomes com.ibm.etools.cmb.ibmnodes.Sink, and any
   * other node becomes its plugin ID, a dot and its flow name.
   */
  private String getBaseContextIDforDialog() {
    if (dialogBaseContextID == null) {
      String pluginID;
      String nodeTypeName;
    
      if (node == null) 
        dialogBaseContextID = "com.ibm.etools.sfm.flwe0003"; //$NON-NLS-1$
      
      else 
      {
        if (nodeType == null)
        {
          if (node instanceof FCMSource)
          {
            pluginID = "com.ibm.etools.cmb.ibmnodes"; //$NON-NLS-1$
            nodeTypeName = "Source"; //$NON-NLS-1$
          }
          
          else
          {
            pluginID = "com.ibm.etools.cmb.ibmnodes"; //$NON-NLS-1$
            nodeTypeName = "Sink"; //$NON-NLS-1$
          }
        }

        else
        {
          pluginID = MOF.getPluginId(nodeType);
          nodeTypeName = MOF.getFlowName (( FCMBlock)node);
        }
        
        dialogBaseContextID = pluginID + "." + nodeTypeName; //$NON-NLS-1$
      }
    }
    return dialogBaseContextID;
  }

  /**
   * For example, a sink dialog gets com.ibm.etools.cmb.ibmnodes.Sink_Properties.
   */
  private String getContextIDforDialog() {
    String contextID = getBaseContextIDforDialog();
    if (!"com.ibm.etools.sfm.flwe0003".equals(contextID)) //$NON-NLS-1$
      // The promoted properties dialog keeps its base context ID, so
      // "_Properties" is only appended for node dialogs.
      contextID += "_Properties";  //$NON-NLS-1$
    
    return contextID;
  }

  /**
   * Appends an underscore and the decoded group name to the base ID.
   */
  private String getContextIDforGroup(String groupID) {
    String groupName = MOF.decodeGroupID(groupID);
    String contextID = getBaseContextIDforDialog() + "_" + groupName ; //$NON-NLS-1$
    return contextID;
  }

  /**
   * Returns the bundle's text for key, or key itself when the bundle or key is null or the key is
   * missing; for example, a missing key "X" returns "X".
   */
  public String getDisplayString(String key, ResourceBundle bundle)
  {
    if ( (bundle != null) &&
         (key != null) )
    {
      try
      {
        key = bundle.getString(key);
      }
      
      catch (MissingResourceException e) {}
    }
    
    return key;
  }

  /**
   * Apply runs first, so the model is saved before the dialog closes with OK.
   */
  protected void okPressed()
  {
    applyPressed();
    setReturnCode(OK);
    close();
  }

  /**
   * Enables or disables the OK and Apply buttons.
   */
  public void setComplete(boolean complete) {
    // Both buttons change together; they must already have been created by
    // createButtonsForButtonBar.
    if (complete) {
      okButton.setEnabled(true);
      applyButton.setEnabled(true);
    } else {
      okButton.setEnabled(false);
      applyButton.setEnabled(false);
    }
  }

  /**
   * The value is kept as an explicit setting only when it differs from the default. For example,
   * default "10" and new value Integer 10 have the same string, so the feature is unset. With no
   * default, null or an empty string also unsets it, while null over a non-null default is stored
   * explicitly.
   */
  private void setNodePropertyValue(EStructuralFeature property, EObject refObject, Object newValue)
  {
    Object defaultValue = property.getDefaultValue();

    if (defaultValue == null)
    {
      if ((newValue == null) || (newValue.toString().equals(""))) //$NON-NLS-1$
        refObject.eUnset(property);
    
      else
        refObject.eSet(property,newValue);
    }
    
    else
    {
      if (newValue == null)
        refObject.eSet(property, null);
    
      else if (defaultValue.toString().equals(newValue.toString()))
        refObject.eUnset(property);
    
      else
        refObject.eSet(property,newValue);
    }
  }

  /**
   * Writes to nodeType when a flow is edited and to node otherwise; null or an empty string unsets
   * the feature.
   */
  private void setConstantPropertyValue (EStructuralFeature property,
    ConstantString newValue)
  {
    if (node == null)
    {
      if ((newValue == null) || (newValue.getStringValue().equals(""))) //$NON-NLS-1$
            nodeType.eUnset(property);

      else
        nodeType.eSet(property, newValue);
    }
    
    else
    {
      if ((newValue == null) || (newValue.getStringValue().equals(""))) //$NON-NLS-1$
        node.eUnset(property);
      
      else
        node.eSet(property, newValue);
     }
  }

  /**
   * Changes the feature's default in the metamodel, so it affects every instance; null or an empty
   * string clears the default.
   */
  private void setTypePropertyValue (EStructuralFeature property, Object newValue)
  {
    Object defaultValue = property.getDefaultValue();

    if ((newValue == null) || (newValue.toString().length() == 0))
      property.setDefaultValue(null);
    
    else
      property.setDefaultValue(newValue);
  }

  /**
   * Must be set before the editors are built, because applyDescriptorSettings passes it to each
   * editor.
   */
  public void setEditorInput(IEditorInput input)
  {
    this.editorInput = input;
  }

  /**
   * Both arguments must be non-null.
   */
  public void setSelection (EObject selection, CommandStack stack) 
  {
    Assert.isNotNull(selection);
    Assert.isNotNull(stack);
    
    commandStack = stack;
    
    if (selection instanceof Composition)
    {
      node = null;
      // A flow is edited through its composite; node stays null.
      nodeType = ((Composition) selection).getComposite ();
      nodeBundle = MOF.getFlowBundle(nodeType);
    }
    
    else if (selection instanceof FCMBlock)
    {
    	node = (FCMNode)selection;
      nodeType = (FCMComposite) node.eClass();
      // A block node's type is its eClass, and its labels come from its own flow bundle.
      nodeBundle = MOF.getFlowBundle(( FCMBlock)node);
    }
    
    else if ((selection instanceof FCMSource) || (selection instanceof FCMSink))
    {
      node = (FCMNode) selection;
      nodeType = null;

      // Source/Sink terminals use the bundle of the flow that contains them
      Composition composition = node.getComposition();
      FCMComposite currentFlow = composition.getComposite();
      nodeBundle = MOF.getFlowBundle(currentFlow);
    }
    
    else
    {
      // Any other kind of selection fails this assertion.
      Assert.isLegal(false);
    }
  }

  /**
   * Ignored until the editors and buttons exist; after that, every change re-checks validity and
   * may switch the buttons.
   */
  public void update (Observable changedEditor, Object arg)
  {
    if ((editors != null) && (okButton != null))
    {
      boolean errorFound = false;
      
      for (int i=0; i<editors.length; i++)
      {
         // An editor is marked only once, and only if the Observable passed in is one of the
         // entries of editors.
         if ((changedEditor == editors[i]) && (!editorsModified[i]))
        {
          editorsModified[i] = true;
		 userModified = true ;
	      }
      }
      
      String message = null;

      for (int i=0; i<editors.length; i++)
      {
        if (editors[i] != null)
        {
          editors[i].notifyChanged((IPropertyEditor) changedEditor);
          // Only the first modified editor whose isValid returns non-null is reported, for example
          // "Timeout: must be positive"; later editors are still notified but not checked.
          if ((message == null) && (editorsModified[i]))
          {
            message = editors[i].isValid();
            if (message != null)
            {
              //$NLS-MESSAGEFORMAT-NONLS$
              if (editors[i].getDisplayName() != null) 
                message = editors[i].getDisplayName() + ": " + message; //$NON-NLS-1$
              errorFound = true;
              messageArea.setErrorMessage(message);
              setComplete (false);
            }
          }
        }
      }

      // Buttons come back on only after some change has been made and no modified editor reports
      // an error.
      if ((!errorFound) && userModified)
      {
        messageArea.setErrorMessage(null);
        setComplete (true);
      }
    }
  }

  /**
   * Grows the shell by how much the preferred size exceeds the largest size recorded so far, and
   * never shrinks it. For example, a recorded width of 400 and a new width of 450 add 50, while
   * 380 adds nothing.
   */
  private void updateDialogSize()
  {
    Shell shell = getShell();

    Point shellSize = shell.getSize();

    Point compSize = pageBook.getParent().computeSize(SWT.DEFAULT, SWT.DEFAULT, true);

    int widthDelta = 0;
    int heightDelta = 0;

    if ( compSize.x > currentWidth )
    {
      widthDelta = compSize.x - currentWidth;
      currentWidth = compSize.x;
    }

    if ( compSize.y > currentHeight )
    {
      heightDelta = compSize.y - currentHeight;
      currentHeight = compSize.y;
    }

    Point newSize = new Point (shellSize.x+widthDelta, shellSize.y+heightDelta);

    shell.setSize(newSize);
  }

	public FCMNode getNode() {
		return node;
	} 
  /**
   * Returns the string value of the node's translation; node must be non-null.
   */
  public String getNodeName() {
	  return node.getTranslation().getStringValue();
  } 
  /**
   * Returns the operation name for an invoke node, and null for other nodes or an invoke with no
   * operation.
   */
  public String getNodeOperation() {
	  String name = null;
	    FCMComposite composite = (FCMComposite) node.eClass();
	    Composition composition =  composite.getComposition();
	    if (composite instanceof InvokeImpl){
	     	   Invoke invoke = (InvokeImpl)composite;
	     	   if (invoke.getOperation() != null) {
	     		   name = invoke.getOperation().getName();
	     	   }
	    } 
	  return name;
  } 
}
