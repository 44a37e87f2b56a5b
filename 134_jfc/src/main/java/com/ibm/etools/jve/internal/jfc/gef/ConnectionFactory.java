/*
 * Builds and removes the connection models that a GEF viewer draws between Swing components
 * (buttons, tables, text components), the binders set on them, and data objects. Each connect
 * method follows EMF feature values from a component to its binder and on to a data object or
 * source. It then creates a VisualComponentConnection, RowsComponentConnection or
 * DataConnectionModel, records it in the edit domain's shared connection registry and activates
 * its edit part. In that registry a data source or source object key holds an inner HashMap of
 * connections, keyed by component or data object. A visual component key holds that component's
 * connection directly. Java classes and features are looked up lazily through the resource set of
 * the edit domain's BeanComposition and cached in fields.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.InverseMaintenanceAdapter;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.jcm.BeanComposition;

/**
 * JFC Connection Factory: Factory responsible for knowing what
 * connection models to create based on type of input and what model
 * elements are connected in the diagram.
 *
 */

public class ConnectionFactory {
	
	/**
	 * Supplies the shared connection registry and the diagram data whose resource set is used to
	 * resolve every Java class below.
	 */
	private EditDomain editDomain;
	/**
	 * Passed to every new connection model; its edit part registry also decides whether a source
	 * or data object is currently shown.
	 */
	private EditPartViewer viewer;
	
	/**
	 * Null until getResourceSet first runs, then reused for the life of the factory.
	 */
	private ResourceSet resourceSet;
	// Java Class/Interface references:
	private JavaHelpers jButton_CLASS;
    /**
     * Cached Java types; each stays null until its getter first resolves it by class name.
     */
    private JavaHelpers actionBinder_CLASS;
    
    private JavaHelpers jTable_CLASS;
    private JavaHelpers jRowTableBinder_CLASS;
    private JavaHelpers jObjectTableBinder_CLASS;
    private JavaHelpers jTextComponent_CLASS;
    private JavaHelpers swingTextComponentBinder_CLASS;
    private JavaHelpers swingPropertyFilter_CLASS;
    
    private JavaHelpers iDataObject_TYPE;
    
    // Common Structural Features used to detect connections.
    private EReference jButton_action_SF;
    /**
     * Cached features; each getter looks its feature up by name on the owning class the first time
     * and keeps the result.
     */
    private EReference actionBinder_dataSource_SF;
    private EReference jTable_model_SF;
    private EReference jRowTableBinder_rowBinder_SF;
    private EReference jObjectTableBinder_property_SF;
    private EReference iDataObject_sourceObject_SF;
    private EReference jTextComponent_document_SF;
    private EReference jRowTableBinder_filter_SF;
    private EReference swingTableBinder_filter_SF;
    private JavaHelpers swingTableBinder_CLASS;
    private EReference swingTextComponentBinder_dataObject_SF;
    private EReference swingTextComponentBinder_visualTextComponent_SF;
    private JavaHelpers jTextField_CLASS;
    private EReference jTextField_document_SF;
    private JavaHelpers swingDataServiceAction_CLASS;
    private EReference swingDataServiceAction_visual_SF;
    
    /**
     * Only stores its arguments; no class or feature is resolved here, so the edit domain's
     * diagram data is first needed at the first connect or hide call.
     */
    public ConnectionFactory(EditDomain anEditDomain,
    						 EditPartViewer anEditPartViewer) {
    	super();
    	editDomain = anEditDomain;
    	viewer = anEditPartViewer;
    }
    
    /**
     * Connect the button to the data source of its action binder, if there is one.
     * 
     * If the connection part does not exist yet it is created.
     * 
     * @param button javax.swing.AbstractButton instance button instance.
     * 
     */
    public void connectJButtonToDataSource(IJavaInstance button) {
    	// Get the source(action/binder) for this button.
    	IJavaInstance action = (IJavaInstance) JFCPlugin.getFeatureValue(button, getJButton_action_SF());
    	// Only an action binder carries a dataSource to follow; a button with no action, or with
    	// another kind of action, is left unconnected.
    	if (action != null && getActionBinderClass().isAssignableFrom(action.eClass())) {
    		// Get the data source
    		IJavaInstance dataSource = (IJavaInstance) JFCPlugin.getFeatureValue(action, getActionBinder_dataSource_SF());
    		if (dataSource != null) {
    			// See if part already exists.
		    	HashMap registry = ConnectionUtilities.getConnectionModelRegistry(editDomain);
		    	// The inner map groups every button connection to this data source by button, so
		    	// one data source can show several buttons.
		    	HashMap buttonConnections = (HashMap) registry.get(dataSource); 
		    	if (buttonConnections == null) {
		    		buttonConnections = new HashMap();
		    		registry.put(dataSource, buttonConnections);
		    	}
		    	// An existing connection for this button and data source is reused, so repeated
		    	// calls for the same button create nothing new.
		    	VisualComponentConnection visualComponentConnection = (VisualComponentConnection) buttonConnections.get(button);
		    	if (visualComponentConnection == null) {
		    		// Create part.
				    visualComponentConnection = new VisualComponentConnection(button, dataSource, action, viewer);					
					buttonConnections.put(button, visualComponentConnection);
					// Also stored under the button itself so hideJButtonConnectionToDataSource can
					// find it from the button alone.
					registry.put(button, visualComponentConnection);
					
					// Set the structural features in the part
					visualComponentConnection.binder_to_dataObject_SF = getActionBinder_dataSource_SF();
					visualComponentConnection.visual_to_binder_SF = getJButton_action_SF();
					// serviceSignature is looked up by name on the action's own class; the feature
					// is null if that class has no such feature.
					visualComponentConnection.binderProperty_SF = action.eClass().getEStructuralFeature("serviceSignature");;
							
					// Connection is to a button so:
					visualComponentConnection.isButton(true);
					// Activation comes after the features and the button flag are set, so the edit
					// part starts from a complete model.
					visualComponentConnection.getEditPart().activate();
		    	}	
    		}
    	}
    }

	/**
	 * @return EReference for action feature. AbstractButton.action
	 *  
	 */	
    protected EReference getJButton_action_SF() {
		// Resolved once on AbstractButton's class; the other class and feature getters use the
		// same null check and cache.
		if (jButton_action_SF == null)
			jButton_action_SF = (EReference) getJButtonClass().getEStructuralFeature("action");
		return jButton_action_SF;
	}
	/**
	 * @return EReference for the document feature of the JFC JTextField
	 */
	public EReference getJTextField_document_SF() {
		// Kept separate from the JTextComponent document feature because it is resolved on the
		// JTextField class.
		if (jTextField_document_SF == null) 
		jTextField_document_SF = (EReference) getJTextFieldClass().getEStructuralFeature("document");
		return jTextField_document_SF;
	}
	/**
	 * @return EReference for the document feature of the JFC JTextComponent
	 *  
	 */	
	protected EReference getJTextComponent_document_SF() {
		if (jTextComponent_document_SF == null) 
			jTextComponent_document_SF = (EReference) getJTextComponentClass().getEStructuralFeature("document");
		
		return jTextComponent_document_SF;
	}

	
	/**
	 * @return EReference for IDataObject.sourceObject feature.
	 *  
	 */	
	protected EReference getIDataObject_sourceObject_SF() {
		// Resolved on the BasicDataObject type that getIDataObjectType returns;
		// connectSourceToIDataObject uses its inverse to find data objects pointing at a source.
		if (iDataObject_sourceObject_SF == null)
			iDataObject_sourceObject_SF = (EReference) getIDataObjectType().getEStructuralFeature("sourceObject");
		return iDataObject_sourceObject_SF;
	}

	/**
	 * Used as binder_to_dataObject_SF for the filter connections below, where the reference runs
	 * from the table binder to the filter.
	 */
	protected EReference getSwingTableBinder_filter_SF() {
		if (swingTableBinder_filter_SF == null)
			swingTableBinder_filter_SF = (EReference) getSwingTableBinderClass().getEStructuralFeature("filter");
		return swingTableBinder_filter_SF;
	}

	/**
	 * @return EReference for ActionBinder.dataSource feature.
	 *  
	 */	
	protected EReference getActionBinder_dataSource_SF() {
		// Followed from a button's action binder in connectJButtonToDataSource and inverted in
		// connectDataSourceToButtons.
		if (actionBinder_dataSource_SF == null)
			actionBinder_dataSource_SF = (EReference) getActionBinderClass().getEStructuralFeature("dataSource");
		return actionBinder_dataSource_SF;
	}

    /**
     * Get the property structural feature for property on JObjectTableBinder
     * That feature is JobjectTableBinder.property
     *
     * @return EReference/SF JobjectTableBinder.property
     */
    private EReference getJObjectTableBinder_property_SF() {
    	// Set as binder_to_dataObject_SF when a JTable's model is an object table binder.
    	if (jObjectTableBinder_property_SF == null)
    		jObjectTableBinder_property_SF = (EReference) getJObjectTableBinderClass().getEStructuralFeature("property");
    	return jObjectTableBinder_property_SF;
    }
    /**
     * Get the filter structural feature for filter on JRowTableBinder
     * That feature is JRowTableBinder.filter
     *
     * @return EReference/SF JRowTableBinder.filter
     */
    private EReference getRowTableBinder_filter_SF() {
    	// Inverted in connectJTextComponentToFilterBinder to find the row table binder that holds
    	// a given filter.
    	if (jRowTableBinder_filter_SF == null)
    		jRowTableBinder_filter_SF = (EReference) getJRowTableBinderClass().getEStructuralFeature("filter");
    	return jRowTableBinder_filter_SF;
    }
	/**
	 * @return iDataObject type
	 *  
	 */	
	protected JavaHelpers getIDataObjectType() {
		// The type name is the binding package name followed by ".BasicDataObject".
		if (iDataObject_TYPE == null)
			iDataObject_TYPE = Utilities.getJavaClass(JFCPlugin.getBindingPackageName()+".BasicDataObject", getResourceSet());
		return iDataObject_TYPE;
	}

	protected JavaHelpers getSwingTableBinderClass() {
		if (swingTableBinder_CLASS == null)
			swingTableBinder_CLASS = Utilities.getJavaClass(JFCPlugin.getBindingPackageName()+".SwingTableBinder", getResourceSet());
		return swingTableBinder_CLASS;
	}
	/**
	 * @return JavaHelpers of a JFC JTextComponent
	 *
	 */
	protected JavaHelpers getJTextComponentClass() {
		if (jTextComponent_CLASS == null)
			jTextComponent_CLASS = Utilities.getJavaClass("javax.swing.JTextComponent", getResourceSet());
		return jTextComponent_CLASS;
	}
	/**
	 * @return JavaHelpers for a JFC JTextField
	 *  
	 */	
	protected JavaHelpers getJTextFieldClass() {
		if (jTextField_CLASS == null) 
			jTextField_CLASS = Utilities.getJavaClass("javax.swing.JTextField", getResourceSet()); 
		return jTextField_CLASS;
	}
	
	/**
	 * @return JavaHelpers for AbstractButton
	 *  
	 */	
	protected JavaHelpers getJButtonClass() {
		if (jButton_CLASS == null) 
			jButton_CLASS = Utilities.getJavaClass("javax.swing.AbstractButton", getResourceSet()); 
		return jButton_CLASS;
	}
	/**
	 * Requires the diagram data to be a BeanComposition held in a resource; otherwise the cast or
	 * the chained calls throw.
	 */
	protected ResourceSet getResourceSet() {
		if (resourceSet == null) {
			resourceSet = ((BeanComposition) editDomain.getDiagramData()).eResource().getResourceSet();
		}
		return resourceSet;
	}
	/**
	 * The class name comes from JFCPlugin.getSwingActionBinderName.
	 */
	protected JavaHelpers getActionBinderClass() {
		if (actionBinder_CLASS == null)
			actionBinder_CLASS = Utilities.getJavaClass(JFCPlugin.getSwingActionBinderName(), getResourceSet());
		return actionBinder_CLASS;
	}
	protected JavaHelpers getJTableClass() {
		if (jTable_CLASS == null)
			jTable_CLASS = Utilities.getJavaClass("javax.swing.JTable", getResourceSet());
		return jTable_CLASS;
	}
	protected JavaHelpers getJRowTableBinderClass() {
		if (jRowTableBinder_CLASS == null)
			jRowTableBinder_CLASS = Utilities.getJavaClass(JFCPlugin.getSwingRowTableBinderName(), getResourceSet());
		return jRowTableBinder_CLASS;
	}
	protected JavaHelpers getSwingTextComponentBinderClass() {
		if (swingTextComponentBinder_CLASS == null)
			swingTextComponentBinder_CLASS = Utilities.getJavaClass(JFCPlugin.getSwingFieldBinderName(), getResourceSet());
		return swingTextComponentBinder_CLASS;
	}
	protected JavaHelpers getSwingPropertyFilterClass() {
		if (swingPropertyFilter_CLASS == null)
			swingPropertyFilter_CLASS = Utilities.getJavaClass(JFCPlugin.getBindingPackageName()+".SwingPropertyFilter", getResourceSet());
		return swingPropertyFilter_CLASS;
	}
	protected JavaHelpers getJObjectTableBinderClass() {
		if (jObjectTableBinder_CLASS == null)
			jObjectTableBinder_CLASS = Utilities.getJavaClass(JFCPlugin.getSwingObjectTableBinderName(), getResourceSet());
		return jObjectTableBinder_CLASS;
	}
	/**
	 * Resolves the same class name as getActionBinderClass but keeps its own cached value.
	 */
	protected JavaHelpers getSwingDataServiceActionClass() {
		if (swingDataServiceAction_CLASS == null)
			swingDataServiceAction_CLASS = Utilities.getJavaClass(JFCPlugin.getSwingActionBinderName(), getResourceSet());
		return swingDataServiceAction_CLASS;
	}
	/**
	 * Feature named visual on the class from getSwingDataServiceActionClass.
	 */
	protected EReference getSwingDataServiceAction_visual_SF() {
		if (swingDataServiceAction_visual_SF == null)
			swingDataServiceAction_visual_SF = (EReference) getSwingDataServiceActionClass().getEStructuralFeature("visual");
		return swingDataServiceAction_visual_SF;
	}
	/**
	 * Feature named visualTextComponent on the text component binder class.
	 */
	public EReference getSwingTextComponentBinder_visualTextComponent_SF() {
		if (swingTextComponentBinder_visualTextComponent_SF == null)
			swingTextComponentBinder_visualTextComponent_SF = (EReference) getSwingTextComponentBinderClass().getEStructuralFeature("visualTextComponent");
		return swingTextComponentBinder_visualTextComponent_SF;
	}
	/**
	 * Feature named dataObject on the text component binder class.
	 */
	public EReference getSwingTextComponentBinder_dataObject_SF() {
		if (swingTextComponentBinder_dataObject_SF == null)
			swingTextComponentBinder_dataObject_SF = (EReference) getSwingTextComponentBinderClass().getEStructuralFeature("dataObject");
		return swingTextComponentBinder_dataObject_SF;
	}
	
	/**
	 * @return EReference for JTable.model feature
	 *  
	 */	
	protected EReference getJTable_model_SF() {
		// Holds a JTable's binder; connectJTableToDocument reads it to decide which connection to
		// build.
		if (jTable_model_SF == null)
			jTable_model_SF = (EReference) getJTableClass().getEStructuralFeature("model");
		return jTable_model_SF;
	}
	/**
	 * @return EReference for JRowTableBinder.rowBinder feature
	 *  
	 */	
	protected EReference getJRowTableBinder_rowBinder_SF() {
		// On a row table binder this feature points at the data object the table's rows come from.
		if (jRowTableBinder_rowBinder_SF == null)
			jRowTableBinder_rowBinder_SF = (EReference) getJRowTableBinderClass().getEStructuralFeature("rowBinder");
		return jRowTableBinder_rowBinder_SF;
	}
	/**
	 * Hide connections/part between passed in button and data source.
	 * 
	 * @param button javax.swing.AbstractButton instance of button.to hide connections to.
	 * @param force If true will always dispose the part. If false the part is only removed when disposeIfRequired reports it was disposed.
	 */
	public void hideJButtonConnectionToDataSource(IJavaInstance button, boolean force) {
    		// The connection is looked up under the button key, so a button with no recorded
    		// connection returns at once.
    		VisualComponentConnection visualComponentConnection = (VisualComponentConnection)  getConnectionModelRegistry().get(button);
    		if(visualComponentConnection == null)
    			return;
			// The data source is read first so its inner map can still be found after the
			// connection is removed.
			Object dataSource = visualComponentConnection.dataObject;

			if (visualComponentConnection != null) {
				boolean disposed = false;
				// With force the edit part is disposed unconditionally; otherwise
				// disposeIfRequired decides and reports whether it disposed.
				if (force) {
					visualComponentConnection.editPart.dispose();
					disposed = true;
				} else
					disposed = visualComponentConnection.editPart.disposeIfRequired();
				// Registry entries go only when the part was disposed, so a part that stays alive
				// can still be found under the button.
				if (disposed) {
					getConnectionModelRegistry().remove(button);
					// Clearing the inner map too lets a later connectJButtonToDataSource create a
					// fresh connection for this button.
					HashMap buttonConnections = (HashMap) getConnectionModelRegistry().get(dataSource);
					if (buttonConnections != null)
						buttonConnections.remove(button);
				}	
			}
		}
	/**
	 * Create connections to visual components when a DataSource 
	 * is inserted with visual components already existing.
	 *
	 * @param dataSource
	 */
	public void connectDataSourceToButtons(IJavaInstance dataSource) {
		// Only worry about connections where dataSource is action.dataSource feature.
		Object[] buttonBinders = InverseMaintenanceAdapter.getReferencedBy(dataSource, getActionBinder_dataSource_SF());
		// The inverse maintenance adapter yields every action binder whose dataSource points at
		// this data source; an empty array connects nothing.
		for (int i = 0; i < buttonBinders.length; i++) {
			IJavaInstance buttonBinder = (IJavaInstance) buttonBinders[i];
			// Get button referencing action
			IJavaInstance button =  (IJavaInstance) InverseMaintenanceAdapter.getFirstReferencedBy(buttonBinder, getJButton_action_SF());
			// Only the first button found through the action feature is connected for each binder.
			if (button != null) {
				// There is a button.
		    	HashMap buttonConnections = (HashMap) getConnectionModelRegistry().get(dataSource);
		    	if(buttonConnections == null) {
		    		buttonConnections = new HashMap();
		    		getConnectionModelRegistry().put(dataSource, buttonConnections);
		    	}
		    	VisualComponentConnection visualComponentConnection = (VisualComponentConnection) buttonConnections.get(button); 
		    	if(visualComponentConnection == null) {
		    		visualComponentConnection = new VisualComponentConnection(button, dataSource, buttonBinder, viewer);
					buttonConnections.put(button, visualComponentConnection);
					getConnectionModelRegistry().put(button, visualComponentConnection);
					
					// Set the structural features in the part
					visualComponentConnection.binder_to_dataObject_SF = getActionBinder_dataSource_SF();
					visualComponentConnection.visual_to_binder_SF = getJButton_action_SF();
					// Here serviceSignature is looked up on the action binder class rather than on
					// the binder's own class.
					visualComponentConnection.binderProperty_SF = getActionBinderClass().getEStructuralFeature("serviceSignature");;
					
					// Connection is to a button so:
					visualComponentConnection.isButton(true);
					visualComponentConnection.getEditPart().activate();
		    	}	
			}
			
		}
	
	}
	/**
	 * Removes every connection grouped under a data source, both data connection models and button
	 * connections, as far as their edit parts agree to be disposed.
	 */
	public void hideDataSourceConnections(IJavaInstance dataSource) {
		HashMap registry = ConnectionUtilities.getConnectionModelRegistry(editDomain);
		HashMap connections = (HashMap) registry.get(dataSource);
		if(connections == null)
		return;
		// Works on a copy of the values because the loop removes entries from the inner map while
		// iterating.
		List connectionsCopy = new ArrayList(connections.values().size());
		connectionsCopy.addAll(connections.values());
		Iterator connectionModels = connectionsCopy.iterator();
		while(connectionModels.hasNext()) {
			Object nextConnection = connectionModels.next();
			if(nextConnection instanceof DataConnectionModel) {
				DataConnectionModel model = (DataConnectionModel) nextConnection;
				// A data connection model is removed through ConnectionUtilities only when its
				// edit part was actually disposed.
				if(model.editPart.disposeIfRequired())
				ConnectionUtilities.removeDataConnectoinModel(model, editDomain);
			} else if(nextConnection instanceof VisualComponentConnection) {
				VisualComponentConnection connection = (VisualComponentConnection) nextConnection;
				Object button = connection.visualComponent;
				// A button connection leaves both the inner map and the top-level registry only
				// when its edit part was disposed.
				if(connection.editPart.disposeIfRequired()) {
					connections.remove(button);
					registry.remove(button);
				}
			}	
		}	
	
	}

	/**
	 * Dispose the connection given.
	 * 
	 * @param visualComponentConnection
	 */
	public void disposeVisualConnection(VisualComponentConnection visualComponentConnection) {
		// Only registry entries are removed here; the connection's edit part is not disposed by
		// this method.
		HashMap registry = ConnectionUtilities.getConnectionModelRegistry(editDomain);
		Object dataSource = visualComponentConnection.dataObject;
		IJavaInstance visualComponent = visualComponentConnection.visualComponent;
		HashMap connections = (HashMap) registry.get(dataSource);
		// The inner map may be absent, as with table and text component connections, which are
		// stored only under the component key.
		if(connections != null)
			connections.remove(visualComponent);
		registry.remove(visualComponent);		
	}
	/**
	 * Connect JTable to the binder set as its model
	 *
	 */
	public void connectJTableToDocument(IJavaInstance aJTable) {
		// The JTable's model value is the binder; which binder class it is decides the kind of
		// connection.
		IJavaInstance fieldBinder = (IJavaInstance) JFCPlugin.getFeatureValue(aJTable, getJTable_model_SF());
		if(fieldBinder != null) {
			// For a row table binder the rowBinder value is the data object, and a
			// RowsComponentConnection is drawn to it.
			if(getJRowTableBinderClass().isAssignableFrom(fieldBinder.getJavaType())) {
				IJavaInstance dataObject = (IJavaInstance) JFCPlugin.getFeatureValue(fieldBinder, getJRowTableBinder_rowBinder_SF());
				if(dataObject != null) {
					HashMap registry = ConnectionUtilities.getConnectionModelRegistry(editDomain);
					// Stored only under the table key, with no entry in an inner map under the
					// data object.
					RowsComponentConnection rowsComponentConnection = (RowsComponentConnection) registry.get(aJTable);
					if(rowsComponentConnection == null) {
						rowsComponentConnection =  new RowsComponentConnection(aJTable, dataObject, fieldBinder,viewer);					
						rowsComponentConnection.visual_to_binder_SF = getJTable_model_SF();
						rowsComponentConnection.binder_to_dataObject_SF = getJRowTableBinder_rowBinder_SF();			
						registry.put(aJTable, rowsComponentConnection);
						rowsComponentConnection.getEditPart().activate();						
					}
				}
			} else if(getJObjectTableBinderClass().isAssignableFrom(fieldBinder.getJavaType())) {
				// For an object table binder sourceObject is read by name, and the table is
				// connected to that object.
				IJavaInstance sourceObject = (IJavaInstance) JFCPlugin.getFeatureValue(fieldBinder, (String) "sourceObject");
				if(sourceObject != null) {
					HashMap registry = ConnectionUtilities.getConnectionModelRegistry(editDomain);
					VisualComponentConnection visualComponentConnection = (VisualComponentConnection) registry.get(aJTable);
					if(visualComponentConnection == null) {
						visualComponentConnection =  new VisualComponentConnection(aJTable, sourceObject, fieldBinder,viewer);					
						visualComponentConnection.visual_to_binder_SF = getJTable_model_SF();
						// The binder-to-data feature is JObjectTableBinder.property, resolved on
						// the object table binder class.
						visualComponentConnection.binder_to_dataObject_SF = getJObjectTableBinder_property_SF();		
						registry.put(aJTable, visualComponentConnection);
						visualComponentConnection.getEditPart().activate();						
					}
				}
			}
		}
	}
	/**
	 * Connect the passed in Dataobject to its source object, if the source object
	 * is set and has an edit part in the viewer.
	 * 
	 * @param aDataObject
	 */
	public void connectIDataObjectToSource(IJavaInstance aDataObject) {
		// sourceObject is read by name from the data object.
		IJavaInstance sourceObject = (IJavaInstance) JFCPlugin.getFeatureValue(aDataObject, (String) "sourceObject");
		if (sourceObject != null) {
			// Nothing is drawn or recorded unless the source already has an edit part;
			// connectSourceToIDataObject handles the case from the source's side.
			if (viewer.getEditPartRegistry().get(sourceObject) == null)
				return;
			HashMap connections = (HashMap) getConnectionModelRegistry().get(sourceObject);
			if (connections == null) {
				connections = new HashMap();
				getConnectionModelRegistry().put(sourceObject, connections);
			}
			// One model per data object under each source, so a repeated call leaves the existing
			// model as it is.
			DataConnectionModel dataConnectionModel = (DataConnectionModel) connections.get(aDataObject);
			if (dataConnectionModel == null) {
				dataConnectionModel =
						new DataConnectionModel(
							sourceObject,
							aDataObject,
							viewer);
				// When a property is set, its bean proxy's string value becomes the connection's
				// tooltip; the cast requires a string bean proxy.
				IJavaInstance propertyInstance = (IJavaInstance) JFCPlugin.getFeatureValue(aDataObject, (String) "property");
                if(propertyInstance != null)
                	dataConnectionModel.setTooltip(((IStringBeanProxy)BeanProxyUtilities.getBeanProxy(propertyInstance)).stringValue());
				connections.put(aDataObject, dataConnectionModel);
				dataConnectionModel.getEditPart().activate();
			}

		}
		
	}
	/**
	 * Hide IDataObject connection to source
	 *
	 */
	public void hideIDataObjectConnections(IJavaInstance aDataObject) {
		// Passes the whole inner map under the source, so every data connection to that source
		// that agrees to be disposed goes, not only this data object's.
		IJavaInstance sourceObject = (IJavaInstance) JFCPlugin.getFeatureValue(aDataObject, (String) "sourceObject");
		HashMap connections = (HashMap) getConnectionModelRegistry().get(sourceObject);
		disposeConnections(connections);
	}
	/**
	 * Connect source to the IDataObjects referencing it
	 *
	 */
	public void connectSourceToIDataObject(IJavaInstance aSource) {
		// Mirrors connectIDataObjectToSource from the source's side: every data object whose
		// sourceObject is this source is a candidate.
		EObject[] referencedBy =  InverseMaintenanceAdapter.getReferencedBy(aSource, getIDataObject_sourceObject_SF());
		for(int i = 0; i < referencedBy.length; i++) {
			IJavaInstance iDataObject = (IJavaInstance) referencedBy[i];
			// Here the data object, not the source, must already have an edit part before a
			// connection is drawn.
			if (viewer.getEditPartRegistry().get(iDataObject) != null) {
				HashMap connectionsToDataObject = (HashMap) getConnectionModelRegistry().get(aSource);
				if(connectionsToDataObject == null) {
					connectionsToDataObject = new HashMap();
					getConnectionModelRegistry().put(aSource, connectionsToDataObject );	
				}
				DataConnectionModel dataConnectionModel = (DataConnectionModel) connectionsToDataObject.get(iDataObject);
				if(dataConnectionModel == null) {
					dataConnectionModel = new DataConnectionModel( aSource, iDataObject, viewer);
					connectionsToDataObject.put(iDataObject, dataConnectionModel);
	                IJavaInstance propertyInstance = (IJavaInstance) JFCPlugin.getFeatureValue(iDataObject, (String) "property");
	                if(propertyInstance != null)
	                	dataConnectionModel.setTooltip(((IStringBeanProxy)BeanProxyUtilities.getBeanProxy(propertyInstance)).stringValue());
					dataConnectionModel.getEditPart().activate();						
				}	
			}
		}
		
	}


	/**
	 * Fetched from the edit domain on each call rather than cached, so it is never out of step
	 * with the domain.
	 */
	public HashMap getConnectionModelRegistry() {
		return ConnectionUtilities.getConnectionModelRegistry(editDomain);
	}

	/**
	 * Hide connections from source to iDataobjects.
	 *
	 * @param aSource
	 */
	public void hideSourceToIDataObjectConnections(IJavaInstance aSource) {
		HashMap connections = (HashMap) getConnectionModelRegistry().get(aSource);
		disposeConnections(connections);		
	}
	/**
	 * A null map means nothing was recorded for the key and nothing is done.
	 */
	protected void disposeConnections(HashMap connections) {
		if(connections == null)
		return;
		// Keys are copied first because entries are removed while iterating.
		List keysCopy = new ArrayList(connections.size());
		keysCopy.addAll(connections.keySet());
		Iterator iter = keysCopy.iterator();
		while(iter.hasNext()) {
			Object key = iter.next();
			Object connection = connections.get(key);
			// Only DataConnectionModel entries are disposed; visual component connections sharing
			// the same map are left in place.
			if(connection instanceof DataConnectionModel) {
				if(((DataConnectionModel) connection).getEditPart().disposeIfRequired())
				connections.remove(key);
			}	
		}	
	
	}
	public void connectJTextComponentToDataObject(IJavaInstance aJTextComponent) {
		// The document value is used as the field binder only when it is a text component binder.
		IJavaInstance fieldBinder = (IJavaInstance) JFCPlugin.getFeatureValue(aJTextComponent, "document");
		if(fieldBinder != null && getSwingTextComponentBinderClass().isAssignableFrom(fieldBinder.getJavaType())) {
			// The dataObject feature is looked up on the binder's own class, so binder subclasses
			// supply their own feature.
			EStructuralFeature object_binder_SF = fieldBinder.eClass().getEStructuralFeature("dataObject");
			IJavaInstance dataObject = (IJavaInstance) JFCPlugin.getFeatureValue(fieldBinder, object_binder_SF);
			if(dataObject != null) {
				// ok a connection can be made
				// Skip backwards to button if button is behind data object.
				if(getSwingDataServiceActionClass().isAssignableFrom(dataObject.eClass())) {
					IJavaInstance button = (IJavaInstance) InverseMaintenanceAdapter.getFirstReferencedBy(dataObject, getJButton_action_SF());
					connectJButtonToDataSource(button);
						
				}
				else {
					HashMap registry = ConnectionUtilities.getConnectionModelRegistry(editDomain);
					VisualComponentConnection visualComponentConnection = (VisualComponentConnection) registry.get(aJTextComponent);
					// One connection per text component; an existing one is kept as it is.
					if(visualComponentConnection == null) {
						visualComponentConnection =  new VisualComponentConnection(aJTextComponent, dataObject, fieldBinder,viewer);					
						visualComponentConnection.binder_to_dataObject_SF = object_binder_SF;
						visualComponentConnection.visual_to_binder_SF = aJTextComponent.eClass().getEStructuralFeature("document");
						// property is looked up by name on the binder's own class; it is null if
						// that class has no such feature.
						visualComponentConnection.binderProperty_SF = fieldBinder.eClass().getEStructuralFeature("property");
						registry.put(aJTextComponent, visualComponentConnection);
						visualComponentConnection.getEditPart().activate();						
					}	
				}
			}
		} 	
	}
	/**
	 * Connect JTextComponent document to a PropertyFilter
	 */
	public void connectJTextComponentToFilterBinder(IJavaInstance aJTextComponent) {
	// The document value is read by name; only a SwingPropertyFilter leads on to a row table
	// binder.
	IJavaInstance document = (IJavaInstance) JFCPlugin.getFeatureValue(aJTextComponent, "document");
	if(document != null && getSwingPropertyFilterClass().isAssignableFrom(document.getJavaType())) {
		// Get the row binder	
		IJavaInstance rowTableBinder = (IJavaInstance) InverseMaintenanceAdapter.getFirstReferencedBy(document, getRowTableBinder_filter_SF());				
		// The row table binder is whichever object references this filter through
		// JRowTableBinder.filter; with none, nothing is drawn.
		if(rowTableBinder != null) {
			VisualComponentConnection visualComponentConnection = (VisualComponentConnection) getConnectionModelRegistry().get(aJTextComponent);
			if(visualComponentConnection == null) {
				// The row table binder takes the data object's place and the filter takes the
				// binder's place.
				visualComponentConnection = new VisualComponentConnection(aJTextComponent, rowTableBinder, document,viewer, false);
				// now set properties for this connection
				visualComponentConnection.binderProperty_SF = document.eClass().getEStructuralFeature("filteredProperty");
				// SwingTableBinder.filter runs from the table binder to the filter, the opposite
				// way to a normal binder-to-data reference, so the connection is marked reversed.
				visualComponentConnection.binderToDataObjectReversed = true;
				visualComponentConnection.visual_to_binder_SF = aJTextComponent.eClass().getEStructuralFeature("document");
 				visualComponentConnection.binder_to_dataObject_SF = getSwingTableBinder_filter_SF();
 				getConnectionModelRegistry().put(aJTextComponent, visualComponentConnection);
 				// The row connection is activated before the edit part, after every feature has
 				// been set.
 				visualComponentConnection.activateRowConnection();
 				visualComponentConnection.getEditPart().activate();
 				
			}
			
		}
	}
		
	}
	/**
	 * Connect a filter to a JTable. At this point the JTable is in a connected state and a filter
	 * on binder has been found. This tries to finish connecting the filter through to the textcomponent
	 */
	public void connectJTableConnectionToFilter(VisualComponentConnection aVisualComponentConnection) {
		// We have row connection. Check to see if there is a filter
		IJavaInstance swingPropertyFilter = (IJavaInstance) JFCPlugin.getFeatureValue(aVisualComponentConnection.binder, aVisualComponentConnection.binder.eClass().getEStructuralFeature("filter"));
		if(swingPropertyFilter != null) {
				// The text component is read by name from the filter; without one there is nothing
				// to connect.
				IJavaInstance textComponent = (IJavaInstance) JFCPlugin.getFeatureValue(swingPropertyFilter, "visualTextComponent");
				if(textComponent == null)
					return;
				// A text component that already has a connection, from either side, is not
				// connected again.
				VisualComponentConnection visualComponentConnection = (VisualComponentConnection) getConnectionModelRegistry().get(textComponent);
				if(visualComponentConnection == null) {
					// Builds the same reversed filter connection as
					// connectJTextComponentToFilterBinder, starting from the table side.
					visualComponentConnection = new VisualComponentConnection(textComponent, aVisualComponentConnection.binder, swingPropertyFilter,viewer, false);
					// now set properties for this connection
					visualComponentConnection.binderProperty_SF = swingPropertyFilter.eClass().getEStructuralFeature("filteredProperty");
					visualComponentConnection.binderToDataObjectReversed = true;					
					visualComponentConnection.binder_to_dataObject_SF = getSwingTableBinder_filter_SF();
					visualComponentConnection.visual_to_binder_SF = textComponent.eClass().getEStructuralFeature("document");
					getConnectionModelRegistry().put(textComponent, visualComponentConnection);
	 				visualComponentConnection.activateRowConnection();
	 				visualComponentConnection.getEditPart().activate();				
				}					
		}
	}
	/**
	 * Hide connection (which is not for a Real filter...it is for text component and binder
	 * From JTable.
	 * 
	 * @param visualComponentConnection Connection from JTable to binder.
	 */	
	public void hideFilterConnectionToJTable(VisualComponentConnection visualComponentConnection) {
		// Follows the same binder, filter and text component path as
		// connectJTableConnectionToFilter to find the text component's connection.
		IJavaInstance swingPropertyFilter = (IJavaInstance) JFCPlugin.getFeatureValue(visualComponentConnection.binder, visualComponentConnection.binder.eClass().getEStructuralFeature("filter"));
		if(swingPropertyFilter != null) {
				IJavaInstance textComponent = (IJavaInstance) JFCPlugin.getFeatureValue(swingPropertyFilter, "visualTextComponent");
				if(textComponent == null)
					return;
				VisualComponentConnection textConnection = (VisualComponentConnection) getConnectionModelRegistry().get(textComponent);
				if(textConnection != null) {
					// The edit part is detached from its model, source and target and deactivated,
					// then its registry entry under the text component is removed.
					textConnection.getEditPart().setModel(null);
					textConnection.getEditPart().setTarget(null);
					textConnection.getEditPart().setSource(null);
					textConnection.getEditPart().deactivate();
					getConnectionModelRegistry().remove(textComponent);
			}
		}
	}
}
