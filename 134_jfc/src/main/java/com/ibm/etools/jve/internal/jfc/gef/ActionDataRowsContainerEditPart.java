/*
 * Edit part for a rows data object that draws connections from JTables to it.
 * createConnectionsToVisuals finds the row table binders that reference the bean through the
 * rowBinder feature. It maps each binder to the first JTable that references it through the model
 * feature and passes both arrays to the private overload. That overload creates or reuses a
 * registered connection for each visible table. Both features are looked up lazily from the bean's
 * resource set and cached, and no connection to the container is made.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import java.util.HashMap;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ve.internal.cde.emf.InverseMaintenanceAdapter;

public class ActionDataRowsContainerEditPart extends DataObjectContainerEditPart {

	/**
	 * Constructor for ActionDataRowsContainerEditPart.
	 * @param aModel
	 */
	public ActionDataRowsContainerEditPart(Object aModel) {
		super(aModel);
	}
	/**
	 * Returns the row data object icon.
	 */
	protected Image getIcon() {
		return JFCPlugin.getPlugin().getRowDataObjectImage();
	}
	/**
	 * Creates connections from the tables whose row binders reference this data object.
	 */
	protected void createConnectionsToVisuals() {
		Object[] tableBinders = InverseMaintenanceAdapter.getReferencedBy(getBean(), getTableBinder_SF());

		// tables[i] is the table found for tableBinders[i], so the two arrays stay index-aligned
		// for the overload.
		Object[] tables = new Object[tableBinders.length];
		for (int i = 0; i < tableBinders.length; i++) {
			IJavaInstance table = (IJavaInstance) InverseMaintenanceAdapter.getFirstReferencedBy((IJavaInstance) tableBinders[i], getTableModel_SF());
			// A null entry here is skipped by the overload, so a binder with no table gets no
			// connection.
			tables[i] = table;
		}

		// The model feature is passed as visual-to-binder and rowBinder as binder-to-data-object,
		// following the path table, binder, this bean.
		createConnectionsToVisuals(tables, tableBinders, getTableModel_SF(), getTableBinder_SF());
	}

	private EReference tableBinder_SF;

	protected EReference getTableBinder_SF() {
		// Resolved once on first use from the bean's resource set, so the bean must already belong
		// to a resource when this runs.
		if (tableBinder_SF == null) {
			ResourceSet resourceSet = getBean().eResource().getResourceSet();
			JavaClass fieldBinderClass = Utilities.getJavaClass(JFCPlugin.getSwingRowTableBinderName(), resourceSet);
			tableBinder_SF = (EReference) fieldBinderClass.getEStructuralFeature("rowBinder");
		}

		return tableBinder_SF;
	}

	private EReference tableModel_SF;

	protected EReference getTableModel_SF() {
		if (tableModel_SF == null) {
			ResourceSet resourceSet = getBean().eResource().getResourceSet();
			JavaClass jTableClass = Utilities.getJavaClass("javax.swing.JTable", resourceSet); //$NON-NLS-1$
			tableModel_SF = (EReference) jTableClass.getEStructuralFeature("model"); //$NON-NLS-1$
		}

		return tableModel_SF;
	}

	/**
	 * This method exist to remove ConnectionToContainer.
	*/
	protected boolean connectToContainer() {
		return false;
	}
	protected VisualComponentConnection createConnection(IJavaInstance visualComponent, IJavaInstance binder) {
		// Rows connect through RowsComponentConnection rather than a plain
		// VisualComponentConnection.
		return new RowsComponentConnection(visualComponent, getBean(), binder, getViewer());
	}
	
	/**
	 * Creates the connections between the visible visual components and this container.
	 * @param visualComponents: the visual components to connect
	 * @param binders: the binders matching the visual components, or null
	 * @param visual_to_binder_SF: the feature from visual component to binder
	 * @param binder_to_dataObject_SF: the feature from binder to data object
	 */
	private void createConnectionsToVisuals(
		Object[] visualComponents,
		Object[] binders,
		EStructuralFeature visual_to_binder_SF,
		EStructuralFeature binder_to_dataObject_SF) {

		for (int i = 0; i < visualComponents.length; i++) {
			if (visualComponents[i] == null)
				continue;
			IJavaInstance textField = (IJavaInstance) visualComponents[i];
			Object visualEditPart = getViewer().getEditPartRegistry().get(textField);
			// Tables whose figures are not visible get no connection on this pass.
			if (!ConnectionUtilities.isFigureVisible(((GraphicalEditPart) visualEditPart).getFigure()))
				continue;

			// The registry is keyed by visual component and kept per edit domain, so a connection
			// already made for the same table is reused rather than duplicated.
			HashMap registry = ConnectionUtilities.getConnectionModelRegistry(getEditDomain());
			VisualComponentConnection visualComponentConnection = (VisualComponentConnection) registry.get(textField);

			// A new connection gets both features, is registered, and has its edit part activated
			// before being tracked. An existing one is only added to visualConnections when it is
			// not already listed.
			if (visualComponentConnection == null) {
				IJavaInstance binder = (IJavaInstance) (binders == null ? null : binders[i]);
				visualComponentConnection = createConnection(textField, binder);
				visualComponentConnection.binder_to_dataObject_SF = binder_to_dataObject_SF;
				visualComponentConnection.visual_to_binder_SF = visual_to_binder_SF;
				registry.put(textField, visualComponentConnection);
				visualComponentConnection.getEditPart().activate();
				visualConnections.add(visualComponentConnection);
			} else if (visualConnections.indexOf(visualComponentConnection) == -1){
				visualConnections.add(visualComponentConnection);
			}

		}

	}
}
