/*
 * Draws, while the part is selected, connections from a data object to the containers whose text
 * fields or tables are bound to it, and to its data source. Selecting sets showConnections, which
 * creates connections; deselecting or deactivating hides them. Creation finds binders that
 * reference the bean and maps each bound component to its parent container. It then builds one
 * VisualComponentConnection per container not yet in the edit domain's shared registry, and
 * emphasizes the bound components on the root component part. Hiding undoes this and removes the
 * registry entry, so each container holds at most one registered connection at a time.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.InverseMaintenanceAdapter;
import org.eclipse.ve.internal.java.core.JavaBeanGraphicalEditPart;
import org.eclipse.ve.internal.jfc.core.ComponentGraphicalEditPart;

/**
 * Edit part for data objects.
 */
public abstract class DataObjectEditPart extends JavaBeanGraphicalEditPart implements SelectableConnectionEditPart {

	/**
	 * Connections this part created and registered; only these are removed by
	 * hideConnectionsToVisuals, not ones registered by other parts.
	 */
	protected List visualConnections = new ArrayList();
	/**
	 * Mirrors the last selection state; showConnections(boolean) returns early when it is
	 * unchanged, so connections are not created twice.
	 */
	private boolean showConnections;
	private EditDomain editDomain;
	/**
	 * This and the two table features are resolved lazily from the bean's resource set and cached
	 * for the life of the part.
	 */
	private EReference fieldBinder_SF;
	
	private EReference tableBinder_SF;
	private EReference tableModel_SF;  

	public DataObjectEditPart(Object model) {
		super(model);
	}


	/**
	 * Visual connections are built first, then the factory connects the data source to this bean.
	 */
	protected void createConnections() {
		createConnectionsToVisuals();
		
		getConnectionFactory().connectSourceToIDataObject(getBean());
	}

	protected ConnectionFactory getConnectionFactory() {
		return ConnectionUtilities.getConnectionFactory(EditDomain.getEditDomain(this), getViewer());
	}

	/**
	 * Keys are parent containers and values are their bound components. A container already in the
	 * shared registry is skipped, even if another part registered it, so that connection stays out
	 * of visualConnections.
	 */
	private void createConnectionsToVisualContainers(HashMap visualContainers) {
		Iterator containers = visualContainers.keySet().iterator();
		while (containers.hasNext()) {
			IJavaInstance container = (IJavaInstance) containers.next();
			List textComponents = (List) visualContainers.get(container);

			HashMap registry = ConnectionUtilities.getConnectionModelRegistry(getEditDomain());
			VisualComponentConnection visualComponentConnection = (VisualComponentConnection) registry.get(container);
			if (visualComponentConnection == null) {
				// The emphasis is applied on the topmost component ancestor, not on the immediate
				// container.
				ComponentGraphicalEditPart containerEditPart = getRootComponentEditPart((ComponentGraphicalEditPart) getViewer().getEditPartRegistry().get(container));
				List textFieldEditParts = new ArrayList();
				Iterator textFieldsIter = textComponents.iterator();
				while (textFieldsIter.hasNext()) {
					Object textField = textFieldsIter.next();
					GraphicalEditPart textFieldEditPart = (GraphicalEditPart) getViewer().getEditPartRegistry().get(textField);
					// Components whose figures are hidden are left out of both the connection and
					// the emphasized list.
					if (ConnectionUtilities.isFigureVisible(textFieldEditPart.getFigure()))
						textFieldEditParts.add(textFieldEditPart);
				}
				visualComponentConnection = new VisualComponentConnection(container, getBean(), textFieldEditParts, getViewer());
				if (visualComponentConnection != null) {
					// While the entry is in the registry, every later pass that uses this registry
					// skips the container until hideConnectionsToVisuals removes it.
					registry.put(container, visualComponentConnection);
					visualComponentConnection.getEditPart().activate();
					visualConnections.add(visualComponentConnection);
					// The lighten settings are set before emphasizeChildren, which receives only
					// the visible bound components.
					containerEditPart.setLightenCrossHatch(false);
					containerEditPart.setLightenColor(new RGB(192, 192, 192));
					containerEditPart.emphasizeChildren(textFieldEditParts);
				}
			}
		}
	}

	protected abstract VisualComponentConnection createConnection(IJavaInstance container, IJavaInstance dataObject);
	
	/**
	 * Both lookups fill one map, so text fields and tables in the same container share one list
	 * and one connection, e.g. panel P with two fields and a table maps to P -> [field1, field2,
	 * table].
	 */
	protected void createConnectionsToVisuals() {
		HashMap containers = new HashMap();
		containers = getBoundTextFieldContainers(containers);
		containers = getBoundTableContainers(containers);
		createConnectionsToVisualContainers(containers);
	}

	/**
	 * Each table binder refers to the bean through sourceObject; the table is the first instance
	 * whose JTable model refers to that binder. A table with no parent part, or whose parent model
	 * is not an IJavaInstance, is skipped.
	 */
	private HashMap getBoundTableContainers(HashMap containers) {
		Object[] tableBinders = InverseMaintenanceAdapter.getReferencedBy(getBean(), getTableBinder_SF());
		for (int i = 0; i < tableBinders.length; i++) {
			IJavaInstance table = (IJavaInstance) InverseMaintenanceAdapter.getFirstReferencedBy((IJavaInstance) tableBinders[i], getTableModel_SF());
			GraphicalEditPart parentPart = ConnectionUtilities.getParentContainer(getViewer(), table);
			if (parentPart != null) {
				Object possibleParentContainer = parentPart.getModel();
				if (possibleParentContainer instanceof IJavaInstance) {
					IJavaInstance parentContainer = (IJavaInstance) possibleParentContainer;
					List containerTables = (List) containers.get(parentContainer);
					if (containerTables == null) {
						containerTables = new ArrayList();
						containers.put(parentContainer, containerTables);
					}
					containerTables.add(table);
				}
			}
		}
		return containers;
	}

	/**
	 * Each field binder refers to the bean through dataObject, and its visualTextComponent value
	 * is the bound text field.
	 */
	private HashMap getBoundTextFieldContainers(HashMap containers) {
		Object[] fieldBinders = InverseMaintenanceAdapter.getReferencedBy(getBean(), getFieldBinder_SF());
		// find the containers (view level) containing the text fields bound to the data object
		EStructuralFeature textcomponent_document_SF = null;
		for (int i = 0; i < fieldBinders.length; i++) {
			IJavaInstance textField = JFCPlugin.getFeatureValue((IJavaInstance) fieldBinders[i], "visualTextComponent");

			if (textcomponent_document_SF == null)		// looked up only once
				textcomponent_document_SF = textField.eClass().getEStructuralFeature("document");

			GraphicalEditPart parentPart = ConnectionUtilities.getParentContainer(getViewer(), textField);
			if (parentPart != null) {
				IJavaInstance parentContainer = (IJavaInstance) parentPart.getModel();
				if (parentContainer != null) {
					List containerTextFields = (List) containers.get(parentContainer);
					if (containerTextFields == null) {
						containerTextFields = new ArrayList();
						containers.put(parentContainer, containerTextFields);
					}
					containerTextFields.add(textField);
				}
			}
		}
		return containers;
	}
	
	/**
	 * Climbs while the parent is a ComponentGraphicalEditPart; if it is not, the argument itself
	 * is returned.
	 */
	protected ComponentGraphicalEditPart getRootComponentEditPart(ComponentGraphicalEditPart anEditPart) {
		while (anEditPart.getParent() instanceof ComponentGraphicalEditPart) {
			anEditPart = (ComponentGraphicalEditPart) anEditPart.getParent();
		}
		return anEditPart;
	}
	
	protected void setupLabelProvider() {
	}

	/**
	 * Deactivation hides with force true, so every owned connection is removed, whatever
	 * disposeIfRequired would return.
	 */
	public void deactivate() {
		super.deactivate();
		hideConnections(true);
	}

	protected void hideConnections(boolean force) {
		hideConnectionsToVisuals(force);
		
		// disconnect the data source connections of the data object
		getConnectionFactory().hideSourceToIDataObjectConnections(getBean());

	}
	
	/**
	 * The loop runs over a copy because entries are removed from visualConnections inside it. With
	 * force false, only connections whose edit part's disposeIfRequired returns true are dropped;
	 * the rest stay owned and registered.
	 */
	protected void hideConnectionsToVisuals(boolean force) {
		List textConnectionsCopy = new ArrayList(visualConnections.size());
		textConnectionsCopy.addAll(visualConnections); // Make the copy so that we are not affected by simultaneous modifications.
		Iterator iter = textConnectionsCopy.iterator();
		while (iter.hasNext()) {
			HashMap registry = ConnectionUtilities.getConnectionModelRegistry(getEditDomain());
			VisualComponentConnection visualConnection = (VisualComponentConnection) iter.next();
			GraphicalEditPart visualContainerEditPart = visualConnection.editPart.originalSource;
			IJavaInstance container = visualConnection.visualComponent;
			List visualChildrenOfContainer = visualConnection.fVisualChildren;
			
			if (force || visualConnection.editPart.disposeIfRequired()) {
				visualConnections.remove(visualConnection);
				// Emphasis is removed on the same root part that
				// createConnectionsToVisualContainers emphasized.
				ComponentGraphicalEditPart rootContainerEditPart = getRootComponentEditPart((ComponentGraphicalEditPart) visualContainerEditPart);
				// fVisualChildren may be null, and then only the registry entry and list entry are
				// removed.
				if (visualChildrenOfContainer != null)
				rootContainerEditPart.unEmphasizeChildren(visualChildrenOfContainer);
				registry.remove(container);
			}
		}
	}	

	/**
	 * Any true value raises the figure, even when connections are already shown; connections are
	 * built or hidden only when the state flips.
	 */
	public void showConnections(boolean aBoolean) {
		if (aBoolean)
			moveToZOrderTop();
		if ((aBoolean == showConnections))
			return;
		showConnections = aBoolean;
		if (showConnections)
			createConnections();
		else
			hideConnections(false);
	}

	/**
	 * Moves this figure to the top of the z-order.
	 */
	protected void moveToZOrderTop() {
		// Re-adding with its existing constraint moves the figure to the end of the parent's
		// children, which draw2d paints last, so it appears on top.
		IFigure parent = figure.getParent();
		Object constraint = parent.getLayoutManager().getConstraint(figure);
		parent.add(figure, constraint); //re-add to raise to top
	}

	/**
	 * SELECTED and SELECTED_PRIMARY both show connections; any other value hides them with force
	 * false.
	 */
	public void setSelected(int value) {
		super.setSelected(value);
		showConnections(value == SELECTED || value == SELECTED_PRIMARY);
	}
	
	public boolean showConnections() {
		return showConnections;
	}

	protected EditDomain getEditDomain() {
		if (editDomain == null) {
			editDomain = EditDomain.getEditDomain(this);
		}
		return editDomain;
	}
	
	/**
	 * Resolves the dataObject reference on the Swing field binder class, looked up by name in the
	 * bean's resource set.
	 */
	private EReference getFieldBinder_SF() {
		if (fieldBinder_SF == null) {
			ResourceSet resourceSet = getBean().eResource().getResourceSet();
			JavaClass fieldBinderClass = Utilities.getJavaClass(JFCPlugin.getSwingFieldBinderName(), resourceSet);
			fieldBinder_SF = (EReference) fieldBinderClass.getEStructuralFeature("dataObject");
		}
		return fieldBinder_SF;
	}
	
	private EReference getTableBinder_SF() {
		if (tableBinder_SF == null) {
			ResourceSet resourceSet = getBean().eResource().getResourceSet();
			JavaClass fieldBinderClass = Utilities.getJavaClass(JFCPlugin.getSwingObjectTableBinderName(), resourceSet);
			tableBinder_SF = (EReference) fieldBinderClass.getEStructuralFeature("sourceObject");
		}
		return tableBinder_SF;
	}
	/**
	 * Resolves the model reference on javax.swing.JTable, used to go from a table binder to its
	 * table.
	 */
	private EReference getTableModel_SF() {
		if (tableModel_SF == null) {
			ResourceSet resourceSet = getBean().eResource().getResourceSet();
			JavaClass jTableClass = Utilities.getJavaClass("javax.swing.JTable", resourceSet);
			tableModel_SF = (EReference) jTableClass.getEStructuralFeature("model");
		}
		return tableModel_SF;
	}

	
	/**
	 * Empty override, so severity changes leave this figure unchanged.
	 */
	protected void setSeverity(int severity){
		// No error indicator for this edit part
	}

}
