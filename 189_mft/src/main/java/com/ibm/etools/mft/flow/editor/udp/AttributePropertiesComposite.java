/*
 * Builds an SWT panel for editing one user-defined property: a type drop-down, a value editor
 * suited to the type, and a mandatory check box. As a selection listener and as an Observer of its
 * value editor, the panel writes user edits into the EMF attribute, mostly through the page's
 * ModelHelper. As an EMF Adapter on that attribute, it feeds SET notifications back into the value
 * editor. Each write path detaches the adapter, or sets a flag, while it runs, so a change does
 * not echo back. Changing the type rebuilds the value editor, and building it also records the
 * built-in type code on the PropertySpec.
 */
package com.ibm.etools.mft.flow.editor.udp;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.MFTEsqlTime;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.flow.promotion.GroupSpec;
import com.ibm.etools.mft.flow.promotion.PropertySpec;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.DatePropertyEditor;
import com.ibm.etools.mft.flow.properties.DoublePropertyEditor;
import com.ibm.etools.mft.flow.properties.FloatPropertyEditor;
import com.ibm.etools.mft.flow.properties.INodePropertyEditor;
import com.ibm.etools.mft.flow.properties.IntegerPropertyEditor;
import com.ibm.etools.mft.flow.properties.LongPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.mft.flow.properties.TimePropertyEditor;
import com.ibm.etools.mft.flow.properties.TimestampPropertyEditor;
import com.ibm.etools.mft.widgets.EditorWidgetFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class AttributePropertiesComposite extends Composite
					implements Observer,
					SelectionListener,
					ModifyListener,
					FocusListener,
					Adapter {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Wraps the EMF attribute being edited; getAttribute() is the object this panel adapts and
	 * writes to.
	 */
	protected PropertySpec                        fAttribute;
	protected EditorWidgetFactory                 fFactory;
	protected MFTGraphicalEditorPart              fEditor;
	protected MFTPropertyEditorPart               fEditorPage;
	private   INodePropertyEditor                 fValueEditor;
	/**
	 * Taken from the editor page in the constructor; it writes default values and rebuilds the
	 * attribute type.
	 */
	private   ModelHelper                         fModelHelper = null;

	/**
	 * Target stored by setTarget; EMF calls setTarget when this adapter is added to a notifier's
	 * adapter list.
	 */
	private   Notifier notifier;

	/**
	 * Set while notifyChanged runs, so a notification that arrives during that handling returns at
	 * once.
	 */
	private boolean fModelChangePending = false;

	// widgets
	private   CCombo      fBuiltInCombo;
	/**
	 * Mirrors whether the attribute's lower bound is 1; it is forced on and disabled for built-in
	 * type 0.
	 */
	private   Button      fMandatoryCheck;
	private   Composite   fValueGroup     = null;
	/**
	 * Created on the first updateValueGroup call and then reused; a type change replaces only its
	 * children.
	 */
	private   Composite   fValueComposite = null;

	
	/**
	 * Constructor for AttributePropertiesComposite.
	 */
	public AttributePropertiesComposite(
			Composite parent,
			int style, 
			PropertySpec attribute, 
			EditorWidgetFactory factory, 
			MFTGraphicalEditorPart editor,
			MFTPropertyEditorPart editorPart) {
		super(parent, style);
		fFactory         = factory;
		fEditor          = editor;
		fEditorPage      = editorPart;
		fAttribute       = attribute;
		fModelHelper     = fEditorPage.getModelHelper();
		// Registering before the widgets are built lets model changes reach notifyChanged; dispose
		// removes the registration so the attribute stops notifying a disposed composite.
		fAttribute.getAttribute().eAdapters().add(this);
		createLayout();
	}


	public void dispose(){
		fAttribute.getAttribute().eAdapters().remove(this);
		super.dispose();
	}
	
	/**
	 * Pushes the property's metadata into the editor: the group label from the parent GroupSpec,
	 * the property label and the default. A null editor is ignored.
	 */
	private void applySettings(IPropertyEditor editor){
		if (editor != null) {
			editor.setProperty(fAttribute);
			editor.setGroup(((GroupSpec) fAttribute.getParent(null)).getLabel(null));
			editor.setDisplayName(fAttribute.getLabel(null));
			// Attribute type 2 holds an EEnumLiteral default, so the editor gets its int value;
			// for example, a literal with value 3 becomes Integer 3.
			if (fAttribute.getAttribType() == 2){
				Object o = fAttribute.getAttribute().getDefaultValue();
				editor.setCurrentValue(new Integer(((EEnumLiteral)o).getValue()));
			}else{
				editor.setCurrentValue(fAttribute.getAttribute().getDefaultValue());
			}
			editor.setReadOnly(false);
			editor.setRequired(false);
		}
	}

	  /**
	   * Creates the type combo box, the value editor and the mandatory check box.
	   */
	  private void createLayout() {
	    GridLayout layout = new GridLayout();
	    layout.marginHeight = 0;
	    setLayout(layout);
	    setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
	        | GridData.GRAB_VERTICAL
	        | GridData.FILL_HORIZONTAL));

	    // Add Grouping Widget
	    fValueGroup = fFactory.createComposite(this);
	    // Two-column grid: the first row pairs the type label with the combo container, and the
	    // second row pairs the value label with the value composite.
	    GridLayout valuesGroupLayout = new GridLayout();
	    valuesGroupLayout.numColumns = 2;
	    fValueGroup.setLayout(valuesGroupLayout);
	    fValueGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	    fFactory.createLabel(fValueGroup, MsgFlowToolingPlugin
	        .getString("FlowEditor.userDefinedPropertiesPage.propertiesGroup.type")); //$NON-NLS-1$

	    

	    Composite container = fFactory.createComposite(fValueGroup);
	    GridLayout layout2 = new GridLayout();
	    container.setLayout(layout2);
	    GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL
		        | GridData.GRAB_VERTICAL
		        | GridData.FILL_HORIZONTAL);
	    container.setLayoutData(data);
	    fFactory.paintBordersFor(container);
	    
	    // create type combo box
	    fBuiltInCombo = fFactory.createCombo(container, SWT.DROP_DOWN | SWT.READ_ONLY);
	    fBuiltInCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	    // Item positions equal built-in type codes 0 to 8, so a combo index can be stored directly
	    // as the built-in type.
	    fBuiltInCombo.setItems(new String[] {
	        getTypeString(0), getTypeString(1), getTypeString(2),
	        getTypeString(3), getTypeString(4), getTypeString(5),
	        getTypeString(6), getTypeString(7), getTypeString(8)});

	    fFactory.createLabel(fValueGroup, MsgFlowToolingPlugin
	        .getString("FlowEditor.userDefinedPropertiesPage.valuesGroup.value")); //$NON-NLS-1$
	    // Must follow the value label so the value composite lands in the second column of that
	    // row; fValueGroup already exists here, so the early return in updateValueGroup is not
	    // taken.
	    updateValueGroup();

	    Composite panel = fFactory.createComposite(this);
	    GridLayout layoutForChecks = new GridLayout();
	    layoutForChecks.numColumns = 2;
	    panel.setLayout(layoutForChecks);
	    panel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
	        | GridData.GRAB_VERTICAL | GridData.FILL_HORIZONTAL));

	    fMandatoryCheck = fFactory.createButton(panel, null, SWT.CHECK);
	    fFactory.createLabel(panel, MsgFlowToolingPlugin
	        .getString("FlowEditor.userDefinedPropertiesPage.propertiesGroup.mandatory")); //$NON-NLS-1$

	    // listen for events
	    fBuiltInCombo.addSelectionListener(this);
	    fMandatoryCheck.addSelectionListener(this);
	    // Runs last because it selects combo items and sets the check box, so both must already
	    // exist.
	    initializeWidgets();
	  }

	  /**
	   * Returns a property editor to be used, depending on the type of the attribute.
	   * @return INodePropertyEditor an editor for the attribute's type
	   */
	  private INodePropertyEditor createValueEditor() {
	    // Compares the attribute's Ecore type by identity against the known types. Each match
	    // picks an editor, seeds it with the attribute default when one exists, and records the
	    // matching built-in code on the PropertySpec; for example, EInt gives
	    // IntegerPropertyEditor and code 4, and EString gives code 6.
	    INodePropertyEditor result = null;
	    Object defaultValue = fAttribute.getAttribute().getDefaultValue();
	    EClassifier type = fAttribute.getAttribute().getEType();
	    if (type == MOF.ecorePackage.getEString()) {
	      result = new StringPropertyEditor();
	      if (defaultValue != null) {
	        result.setDefaultValue(defaultValue);
	      }
	      fAttribute.setBuiltInType(6);
	    } else if (type == MOF.ecorePackage.getEBoolean()) {
	      result = new BooleanPropertyEditor();
	      if (defaultValue != null) {
	        result.setDefaultValue(defaultValue);
	      }
	      fAttribute.setBuiltInType(0);
	    } else if (type == MOF.ecorePackage.getEInt()) {
	      result = new IntegerPropertyEditor();
	      if (defaultValue != null) {
	        result.setDefaultValue(defaultValue);
	      }
	      fAttribute.setBuiltInType(4);
	    } else if (type == MOF.ecorePackage.getEFloat()) {
	      result = new FloatPropertyEditor();
	      if (defaultValue != null) {
	        result.setDefaultValue(defaultValue);
	      }
	      fAttribute
	          .setBuiltInType(3);
	    } else if (type == MOF.ecorePackage.getELong()) {
	      result = new LongPropertyEditor();
	      if (defaultValue != null) {
	        result.setDefaultValue(defaultValue);
	      }
	      fAttribute.setBuiltInType(5);
	    } else if (type == MOF.ecorePackage.getEDouble()) {
	      result = new DoublePropertyEditor();
	      if (defaultValue != null) {
	        result.setDefaultValue(defaultValue);
	      }
	      fAttribute.setBuiltInType(2);
	    } else if (type == MOF.eflowPackage.getEsqlDate()) {
	      result = new DatePropertyEditor();
	      if (defaultValue != null) {
	        result.setDefaultValue(defaultValue);
	      }
	      fAttribute.setBuiltInType(1);
	    } else if (type == MOF.eflowPackage.getEsqlTime()) {
	      result = new TimePropertyEditor();
	      if (defaultValue != null) {
	        result.setDefaultValue(defaultValue);
	      }
	      fAttribute.setBuiltInType(7);
	    } else if (type == MOF.eflowPackage.getEsqlTimestamp()) {
	      result = new TimestampPropertyEditor();
	      if (defaultValue != null) {
	        result.setDefaultValue(defaultValue);
	      }
	      fAttribute.setBuiltInType(8);
	    }
	    // The required flag comes from a lower bound of 1, which is the same bound the mandatory
	    // check box writes.
	    result.setRequired(fAttribute.getAttribute().getLowerBound() == 1);
	    applySettings(result);
	    return result;
	  }

	  /**
	   * Returns the string for the corresponding built-in types to be displayed in the type combo box.
	   */
	  public String getTypeString(int i) {
	    // Maps a built-in code to its localized label; codes outside 0 to 8 return null.
	    switch (i) {
	      case 0:
	        return MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.builtIn.type1"); //$NON-NLS-1$
	      case 1:
	        return MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.builtIn.type2"); //$NON-NLS-1$
	      case 2:
	        return MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.builtIn.type3"); //$NON-NLS-1$
	      case 3:
	        return MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.builtIn.type4"); //$NON-NLS-1$
	      case 4:
	        return MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.builtIn.type5"); //$NON-NLS-1$
	      case 5:
	        return MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.builtIn.type6"); //$NON-NLS-1$
	      case 6:
	        return MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.builtIn.type7"); //$NON-NLS-1$
	      case 7:
	        return MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.builtIn.type8"); //$NON-NLS-1$
	      case 8:
	        return MsgFlowToolingPlugin.getString("FlowEditor.userDefinedPropertiesPage.builtIn.type9"); //$NON-NLS-1$
	    }
	    return null;
	  }

	  /**
	   * This method initializes the widgets with their initial texts, selections and states.
	   */
	  public void initializeWidgets() {
	    fBuiltInCombo.select(fAttribute.getTypeIndex());

	    // Only attribute type 1 enables the combo and loads the mandatory state; for other types
	    // both widgets keep their state as created.
	    if (fAttribute.getAttribType() == 1) {
	      fBuiltInCombo.setEnabled(true);
	      if (fAttribute.getBuiltInType() == 0) {
	        // built-in type 0 is always mandatory
	        fMandatoryCheck.setSelection(true);
	        fMandatoryCheck.setEnabled(false);
	      } else {
	        fMandatoryCheck.setSelection(fAttribute.isMandatory());
	      }
	      }
	    }

	  public void modifyText(ModifyEvent e) {
	  }

	  public void focusGained(FocusEvent e) {
	  }

	  public void focusLost(FocusEvent e) {
	  }

	public void update(Observable observable, Object arg) {
		
		// Only events from the current value editor are handled, because updateValueGroup stops
		// observing each editor it replaces.
		if (observable == fValueEditor) {
			IPropertyEditor editor = (IPropertyEditor) observable;

			String message = editor.isValid();

			// Detached while the model is written so the resulting EMF notification does not loop
			// back through notifyChanged into the editor; it is re-attached whether or not the
			// value was valid.
			fAttribute.getAttribute().eAdapters().remove(this);
			fEditorPage.setErrorMessage(message);
			
			// An invalid value leaves its message shown and the model untouched. A null message
			// means the value is valid: the default is written, the page is marked changed, and
			// the property sheet is refreshed if it is still open.
			if (message == null) {
				fEditorPage.setErrorMessage(null);
				fModelHelper.setDefaultValue(fAttribute.getAttribute(), editor.getValue());
				fEditorPage.editorContentsChanged();
				if (!fEditor.isTabbedPropertySheetPageDisposed()){
					fEditor.getTabbedPropertySheetPage().refreshAll();
				}
			}
			fAttribute.getAttribute().eAdapters().add(this);
		
		}
	}

	private void updateValueGroup() {
		// Returns early when the group is missing or disposed, so a call before createLayout
		// builds it, or after disposal, does nothing.
		if (fValueGroup == null || fValueGroup.isDisposed()) {
			return;
		}
		
		// Stops observing the old editor before replacing it, so its late updates are ignored by
		// update.
		if (fValueEditor != null) {
			((Observable) fValueEditor).deleteObserver(this);
		}
		// Building the editor also rewrites the PropertySpec's built-in type from the attribute's
		// current Ecore type.
		fValueEditor = createValueEditor();

		// Old value controls are disposed and rebuilt inside the same composite, which keeps its
		// place in the grid.
		if (fValueComposite != null) {
			Control[] children = fValueComposite.getChildren();
			for (int i = 0; i < children.length; ++i) {
				children[i].dispose();
			}
		} else {
			fValueComposite = fFactory.createComposite(fValueGroup);
			fValueComposite.setLayout(new GridLayout());
			fValueComposite.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL
							| GridData.GRAB_VERTICAL));
		}

		fValueEditor.createMessageNodeControls(fValueComposite);
		((Observable) fValueEditor).addObserver(this);
		fEditorPage.setErrorMessage(null);

		// Lays out from the inner composite outward, so the new controls are sized before their
		// parents reflow.
		fValueComposite.layout();
		fValueGroup.layout();
		layout();
	}


		public void widgetSelected(SelectionEvent event) {
			
			Object actor = event.getSource();
			
			// Detached for the whole handler because both branches write the model; it is
			// re-attached at the end.
			fAttribute.getAttribute().eAdapters().remove(this);
			
			if (actor == fBuiltInCombo) {
				// Stores the chosen position as the built-in type; choosing the item at position 4
				// records code 4.
				fAttribute.setBuiltInType(fBuiltInCombo.indexOf(
						fBuiltInCombo.getText()));
				int selectedIndex = fBuiltInCombo.getSelectionIndex();
				
				// Index 0 forces mandatory and locks the check box. Any other index unlocks and
				// clears it. In both cases the model's default attribute type is rebuilt with the
				// matching mandatory flag.
				if (selectedIndex == 0) {					
					// the first type is always mandatory
					fMandatoryCheck.setSelection(true);
					fMandatoryCheck.setEnabled(false);
					fModelHelper.createDefaultAttributeType(fAttribute.getAttribute(), selectedIndex, true);
					
				} else {
					fMandatoryCheck.setEnabled(true);
					fMandatoryCheck.setSelection(false);
					fModelHelper.createDefaultAttributeType(fAttribute.getAttribute(), selectedIndex, false);
				}
				fEditorPage.editorContentsChanged();
				// Rebuilds the value editor for the new type after the model holds it.
				updateValueGroup();
			}
			else if (actor == fMandatoryCheck) {
				// Checked means lower bound 1 and unchecked means 0; createValueEditor reads this
				// bound to mark the editor required.
				if (fMandatoryCheck.getSelection()) {
					fAttribute.getAttribute().setLowerBound(1);
				} else {
					fAttribute.getAttribute().setLowerBound(0);
				}
				fEditorPage.editorContentsChanged();
			}
			
			fAttribute.getAttribute().eAdapters().add(this);
	  }

	  /* (non-Javadoc)
	   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	   */
	  public void widgetDefaultSelected(SelectionEvent e) {
	  }

	  // Required to implement Adapter (so that we can listen for changes to the
	  // corresponding eAttribute on the model)
	  public void notifyChanged(Notification notification) {
		  
		  // Any notification that arrives while one is being handled is dropped.
		  if (fModelChangePending){
			  // guard against recursion
			  return;
		  }
		  
		  fModelChangePending = true; 

		  Object actor = null;
// Labelled so the nested switches can leave both levels at once and still reach the flag reset.
VALUE:
		  switch (notification.getEventType()) {
		  case Notification.SET:
			  // Only SET notifications for feature 12, as resolved against the EflowPackage class,
			  // are handled; any other notification only resets the flag.
			  switch(notification.getFeatureID(eflowPackageClass())){
			  case 12: {
				  // For attribute type 1 the new value arrives as a string and is parsed by
				  // built-in code. For example, code 4 with "42" gives Integer 42, code 1 with
				  // "1000" gives a java.sql.Date 1000 ms after the epoch, and code 8 parses the
				  // same way into a Timestamp.
				  if (fAttribute.getAttribType() == 1) {
					  switch (fAttribute.getBuiltInType()) {
					  case 6:
						  actor = notification.getNewStringValue();
						  break;
					  case 4:
						  actor = new Integer(notification
								  .getNewStringValue());
						  break;
					  case 3:
						  actor = new Float(notification.getNewStringValue());
						  break;
					  case 0:
						  actor = new Boolean(notification
								  .getNewStringValue());
						  break;
					  case 5:
						  actor = new Long(notification.getNewStringValue());
						  break;
					  case 2:
						  actor = new Double(notification.getNewStringValue());
						  break;
					  case 1:
						  Long l = new Long(notification.getNewStringValue());
						  actor = new Date(l.longValue());
						  break;
					  case 7:
						  actor = new MFTEsqlTime(notification.getNewStringValue());
						  break;
					  case 8:
						  l = new Long(notification.getNewStringValue());
						  actor = new Timestamp(l.longValue());
						  break;
					  }
				  }
				  // For other attribute types actor stays null, and the editor receives null.
				  fValueEditor.setCurrentValue(actor);
				  break VALUE;
			  }							
			  }
			  break VALUE;
		  }
		  fModelChangePending = false;
	  }

	
	  /**
	   * Returns what setTarget last stored, or null before any call.
	   */
	  public Notifier getTarget() {
		    return notifier;
	  }

	  
	  /**
	   * True for any EAttribute instance and false otherwise, including for null.
	   */
	  public boolean isAdapterForType(Object type) {
		    if (type instanceof EAttribute) {
		      return true;
		    } else {
		      return false;
		    }
	  }

	  public void setTarget(Notifier newTarget) {
	    this.notifier = newTarget;
	  }
	  
	  /**
	   * Cache for eflowPackageClass(); null until the first lookup.
	   */
	  static Class eflowPackageClass;
	  
	  static Class eflowPackageClass() {
			// Looks up the EflowPackage class by name once and caches it.
			Class cls = eflowPackageClass;
	
			if (cls == null) {
				try {
					cls = Class.forName("com.ibm.etools.eflow.EflowPackage");
				} catch (ClassNotFoundException cnfe) {
					// A missing class surfaces as NoClassDefFoundError, an unchecked Error, so
					// callers such as notifyChanged need no handler.
					throw new NoClassDefFoundError(cnfe.getMessage());
				}
				eflowPackageClass = cls;
			}
			return cls;
	}  

}
