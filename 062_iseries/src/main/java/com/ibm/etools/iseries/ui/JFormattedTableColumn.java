package com.ibm.etools.iseries.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class JFormattedTableColumn extends javax.swing.table.TableColumn 
								implements JFormattedComponent, Serializable, Cloneable {
	public static final String Copyright="(C) Copyright Acme Software 2002, 2003.  All Rights Reserved.";
	
	private FieldModel fieldModel = new AS400FieldModel();
	private TableCellEditor	columnCellEditor = null;
	private boolean cellEditable = true;
	private boolean columnSortable;

	protected 	transient PropertyChangeSupport propertyChange;
	private Attributes editmaskAttributes;
	private EditmaskViewInterface editmaskViewUI;
	protected 	transient VetoableChangeSupport vetoPropertyChange;
/**
 * JFormattedTableColumn constructor comment.
 */
public JFormattedTableColumn(){
	super();
	initialize();
}	
/**
 * JFormattedTableColumn 
 * @param modelIndex
 */
public JFormattedTableColumn(int modelIndex) {
	super(modelIndex);
	initialize();
}
/**
 * JFormattedTableColumn 
 * @param modelIndex
 * @param width
 */
public JFormattedTableColumn(int modelIndex, int width) {
	super(modelIndex, width);
	initialize();
}
/**
 * JFormattedTableColumn
 * @param modelIndex
 * @param width
 * @param fm
 */
public JFormattedTableColumn(int modelIndex, 
							int width, FieldModel fm) {
	super(modelIndex, width);
	initialize();
	setFieldModel(fm);
}
/**
 * JFormattedTableColumn 
 * @param modelIndex
 * @param fm
 */
public JFormattedTableColumn( int modelIndex, FieldModel fm ) {
	super(modelIndex);
	initialize();
	setFieldModel(fm);
}
/**
 * JFormattedTableColumn 
 * @param fm
 */
public JFormattedTableColumn( FieldModel fm ) {
	initialize();
	setFieldModel(fm);
}
/**
 * Listeners are registered both with the parent's support and with this class's own support. The
 * parent fires its own events, and this class fires events through its own support, so a listener
 * can receive both kinds.
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	super.addPropertyChangeListener(listener);
	getPropertyChange().addPropertyChangeListener(listener);
}

/**
 * Vetoable listeners exist only here; the parent has no vetoable support.
 */
public synchronized void addVetoableChangeListener(
	java.beans.VetoableChangeListener listener) {
	getVetoPropertyChange().addVetoableChangeListener(listener);
	}
/**
 * Builds a fresh column rather than calling super.clone, so only the properties copied below carry
 * over; width, resizable and sortable settings keep their defaults. The editor, renderer, field
 * model and attributes are shared by reference with this column, not copied. Any exception is
 * printed and a partly filled clone is still returned.
 */
public synchronized Object clone() {
	JFormattedTableColumn cloneColumn = new JFormattedTableColumn();
	try{
		cloneColumn.setColumnCellEditor((TableCellEditor) this.getColumnCellEditor());
		cloneColumn.setCellRenderer((TableCellRenderer) this.getCellRenderer());
		cloneColumn.setFieldModel((FieldModel)this.getFieldModel());
		cloneColumn.setEditmaskAttributes(this.getEditmaskAttributes());
		cloneColumn.setEditmaskViewUI((EditmaskViewInterface)this.getEditmaskViewUI());
		cloneColumn.setFieldModel((FieldModel)this.getFieldModel());
		cloneColumn.setCellEditor((TableCellEditor) this.getCellEditor());
		cloneColumn.setCellEditable(getCellEditable());
		cloneColumn.setModelIndex(getModelIndex());
		cloneColumn.setHeaderValue(getHeaderValue());
		cloneColumn.setIdentifier(getIdentifier());
		}
	catch(Exception e){e.printStackTrace();}
	return cloneColumn;
}
public static String Copyright(){
	return "(C) Copyright Acme Software 2000, 2003. All Rights Reserved.";
}
/**
 * Report a bound property update to any registered listeners. No event is fired if old and new are equal and non-null.
 * 
 * @param evt	Property change event
 */
public void firePropertyChange(PropertyChangeEvent evt) {
	getPropertyChange().firePropertyChange(evt);
}
/**
 * Report a bound property update to any registered listeners. No event is fired if old and new are equal and non-null.
 * 
 * @param propertyName java.lang.String Name of the property being updated
 * @param oldValue java.lang.Object Old value
 * @param newValue java.lang.Object New value
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Fire a vetoable change event to listeners
 */
public void fireVetoableChange(PropertyChangeEvent evt) throws java.beans.PropertyVetoException {
	getVetoPropertyChange().fireVetoableChange(evt);
}
/**
* Gets the "cellEditable" UI Property
*/
public boolean getCellEditable() {
	return cellEditable;
}
/**
 * Gets the cell Editor on this JFormattedTableColumn
 * @return TableCellEditor 
 */
public TableCellEditor getCellEditor() {
	return getColumnCellEditor();
}
/**
 * Gets the Cell Renderer on this JFormattedTableColumn
 * @return TableCellRenderer 
 */
public TableCellRenderer getCellRenderer() {
	return super.getCellRenderer();
}
/**
 * Gets the columnCellEditor on this Column
 * @return TableCellEditor
 */
public TableCellEditor getColumnCellEditor() {
	return columnCellEditor;
}
/**
* Gets the "editmaskAttributes" UI Property
*/
public Attributes getEditmaskAttributes() {
	
	
	// get the attributes from the editor
	// since the editor is the source of truth
	if(editmaskAttributes == null){
		// Lazily filled on first read: taken from a JFormattedTextFieldCellEditor if that is the
		// current editor, otherwise empty attributes. Once set, later editor changes do not
		// refresh it.
		if(getCellEditor() instanceof JFormattedTextFieldCellEditor)
			editmaskAttributes = ((JFormattedTextFieldCellEditor) getCellEditor()).getEditmaskAttributes();	
		else
			// create with noop values since these were not set
			editmaskAttributes = new EditmaskAttributes("","");

	}
	
	return editmaskAttributes;
}
public EditmaskViewInterface getEditmaskViewUI() {
	return editmaskViewUI;
}
/**
* Gets the "fieldModel" UI Property
*/
public FieldModel getFieldModel() {
	return fieldModel;
}
/**
 * Accessor for the propertyChange field.
 */
protected PropertyChangeSupport getPropertyChange() {
	// Created on first use because the field is transient and is null after deserialization.
	if (propertyChange == null) {
		propertyChange = new PropertyChangeSupport(this);
	};
	return propertyChange;
}
/**
 * Accessor for the vetoPropertyChange field.
 */
protected VetoableChangeSupport getVetoPropertyChange() {
	if (vetoPropertyChange == null) {
		vetoPropertyChange = new VetoableChangeSupport(this);
	};
	return vetoPropertyChange;
}
/**
 * Tells whether any property change or vetoable change listeners are registered for the property.
 */
public synchronized boolean hasListeners(String propertyName) {
	// Returns true if either support has a listener for the name; the parent's listeners are not
	// checked.
	boolean hasone = false;
	hasone = getPropertyChange().hasListeners(propertyName);	
	if (hasone) { 
		return hasone;		
	}	
	hasone = getVetoPropertyChange().hasListeners(propertyName);
	return hasone;
    }
/**
 * initialize
 */
private void initialize() {

	// Runs in every constructor before any field model is passed in, so the constructors taking a
	// model then call setFieldModel to push it into these components.
	setCellEditor( new JFormattedTextFieldCellEditor() );
	setCellRenderer( new JFormattedLabelCellRenderer() );
}
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	super.removePropertyChangeListener(listener);
	getPropertyChange().removePropertyChangeListener(listener);
}

public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener listener) {
	getVetoPropertyChange().removeVetoableChangeListener(listener);
	}
/**
* Sets the "cellEditable" UI Property
* @param flag boolean
*/
public void setCellEditable(boolean flag) {
	boolean oldValue = cellEditable;
	cellEditable = flag;
	// Equal old and new values fire no event, so setting the same flag twice is silent.
	firePropertyChange("cellEditable", new Boolean(oldValue), new Boolean(flag));
 }
/**
 * @param aTableCellEditor 
 */
public void setCellEditor(TableCellEditor aTableCellEditor) {
		setColumnCellEditor(aTableCellEditor);
	}
/**
 * Sets the CellRenderer on this JFormattedTableColumn
 * @param aTableCellRenderer 
 */
public void setCellRenderer(TableCellRenderer aTableCellRenderer) {
	 // Any exception from the parent setter or from passing the model to the renderer is printed
	 // and swallowed, so a failed call can leave the old renderer in place.
	 try {
		getCellRenderer();
		super.setCellRenderer(aTableCellRenderer);
		if ((aTableCellRenderer instanceof JFormattedComponent) && (getFieldModel() != null)) {
		    ((JFormattedComponent)getCellRenderer()).setFieldModel(getFieldModel());
			}
		}
	catch(Exception e) {
		e.printStackTrace();
		}
	}
/**
 * Sets the columnCellEditor on this Column
 * @param aTableCellEditor 
 */
public void setColumnCellEditor(TableCellEditor aTableCellEditor) {
	// The editor is given the column's model, attributes and view before it is stored, so it is
	// fully set up by the time the parent fires its cellEditor change.
	try {
		if ((aTableCellEditor instanceof JFormattedComponent) && (getFieldModel() != null))
			((JFormattedComponent)aTableCellEditor).setFieldModel(getFieldModel());

			if (aTableCellEditor instanceof JFormattedTextFieldCellEditor) {
				if (getEditmaskAttributes() != null)
					((JFormattedTextFieldCellEditor)aTableCellEditor).setEditmaskAttributes(getEditmaskAttributes());
				if (getEditmaskViewUI() != null)
					((JFormattedTextFieldCellEditor)aTableCellEditor).setEditmaskViewUI(getEditmaskViewUI());		
			}

		// The local field is kept next to the parent's editor; getCellEditor reads the local
		// field.
		columnCellEditor = aTableCellEditor;
		super.setCellEditor(aTableCellEditor);
		}
	catch(Exception e) {
		e.printStackTrace();
		}
	

}
/**
* Sets the "editmaskAttributes" UI Property
*/
public void setEditmaskAttributes(Attributes aEditmaskAttributes) throws java.beans.PropertyVetoException{
	
	
	// The field is assigned before the editor is touched, so the getEditmaskAttributes calls below
	// return the new value. If the argument is null, that getter rebuilds the value from the
	// editor or as empty attributes.
	Attributes oldValue = editmaskAttributes;
	editmaskAttributes = aEditmaskAttributes;
		
	if (getCellEditor() instanceof JFormattedTextField) {
		try {
			// Pushes the attributes to the editor only when a mask or an edit word is set; with
			// both empty the editor keeps whatever the field model gave it. The cast assumes the
			// attributes are EditmaskAttributes.
			if (!(((EditmaskAttributes)getEditmaskAttributes()).getEditMask()).equals("") || 
				!(((EditmaskAttributes)getEditmaskAttributes()).getEditWord()).equals("")){
				// if no editmask or editword then skip; so that setting fieldmodel will set the mask/word
				((JFormattedTextFieldCellEditor)getCellEditor()).setEditmaskAttributes(getEditmaskAttributes());
			}
		} catch (PropertyVetoException e) {
		
			// A veto from the editor is rethrown after the field has already been changed, so the
			// column keeps the new value but fires no change event.
			throw e;
		}	
	}
	
	firePropertyChange("editmaskAttributes", oldValue, aEditmaskAttributes);
	

}
/**
 * Sets the editmaskView UI 
 * 
 * @param aEditmaskViewInterface
 */
public void setEditmaskViewUI(EditmaskViewInterface aEditmaskViewInterface) {
	try {
	EditmaskViewInterface oldValue = editmaskViewUI;
	editmaskViewUI = aEditmaskViewInterface;
	// The event fires before the view reaches the editor. A null view is stored but never sent to
	// the editor.
	firePropertyChange("editmaskViewUI", oldValue, aEditmaskViewInterface);
	
	if (getCellEditor() instanceof JFormattedTextField && getEditmaskViewUI() != null)
		((JFormattedTextFieldCellEditor)getCellEditor()).setEditmaskViewUI(getEditmaskViewUI());
	}
	catch(Exception e) {
		e.printStackTrace();
		}
}
/**
* Sets the "fieldModel" UI Property
* @param aFieldModel FieldModel
*/
public void setFieldModel(FieldModel aFieldModel) {
	// A null model makes the setAutoAdvance call throw; the exception is only printed, so the
	// field stays null and no event fires. The same happens if the model's data attributes are not
	// DataAttributes.
	try { 
		FieldModel oldValue = fieldModel;
		fieldModel = aFieldModel;
		
		// cells do not auto-advance
		((DataAttributes)fieldModel.getDataAttributes()).setAutoAdvance(false);
		
		// The editor and renderer share this column's model instance, so changes to the model show
		// in both.
		if (getCellEditor() instanceof JFormattedComponent && getFieldModel() != null)
			((JFormattedComponent)getCellEditor()).setFieldModel(getFieldModel());
		
			if (getCellRenderer() instanceof JFormattedComponent && getFieldModel() != null)
			((JFormattedComponent)getCellRenderer()).setFieldModel(getFieldModel());
		
		firePropertyChange("fieldModel", oldValue, fieldModel);
	}
	catch(Exception e) {
		e.printStackTrace();
	}
}

}
