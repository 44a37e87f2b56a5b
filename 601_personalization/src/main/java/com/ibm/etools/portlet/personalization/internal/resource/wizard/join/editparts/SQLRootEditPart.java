/*
 * Provides the root of the join diagram. Its model is the wizard's IDataModel, and it creates one
 * TableEditPart for each table listed in the SelectedTables property, giving each one the data
 * model and the join control. The figure is an opaque white canvas laid out by RootViewXYLayout.
 * getStatement exposes the data model, and ColumnEditPart reaches it by finding this part through
 * getMyRoot. update pushes a refresh down to every table part and refreshes the root itself only
 * for model-level changes.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts;

import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class SQLRootEditPart extends AbstractGraphicalEditPart implements ISQLEditPart {
	protected Control joinControl;

	public SQLRootEditPart() {
		// These static fields are shared by every RootViewXYLayout, so each new root resets them
		// to the starting offset.
		RootViewXYLayout.xLocal = 10;
		RootViewXYLayout.yLocal = 10;
	}

	protected IFigure createFigure() {
		Figure f = new Figure();
		f.setLayoutManager(new RootViewXYLayout());
		f.setBackgroundColor(ColorConstants.white);

		f.setOpaque(true); // non-transparent figure
		return f;
	}

	protected void createEditPolicies() {
		EditPolicy policy = new RootViewXYLayoutEditPolicy();
		policy.setHost(this);
		installEditPolicy("layout", policy);
	}

	protected EditPart createChild(Object model) {
		TableEditPart editPart = new TableEditPart(getDataModel());
		editPart.setModel(model);
		// The join control is copied when the child is created, so setJoinControl has to be called
		// before children are built for them to receive it.
		editPart.setJoinControl(joinControl);
		return editPart;
	}

	protected IDataModel getDataModel() {
		return (IDataModel) getModel();
	}

	protected List getModelChildren() {
		// get the content object stored in the model
		IResourceTable[] tables = (IResourceTable[]) getDataModel().getProperty("IResourceDataModelProperties.SelectedTables");
		List tableList = new ArrayList();
		for (int i = 0; i < tables.length; i++) {
			tableList.add(tables[i]);
		}
		return tableList;

	}

	/**
	 * This is the way Table Refreshes itself w/ info abut the joins.
	 */
	public void update(Object parent, Object child) {
		// Each table part first refreshes its own children and connections, then runs its own
		// update; the root re-syncs its table list only when parent is null or a data model.
		List children = getChildren();
		for (int i = 0; i < children.size(); i++) {
			TableEditPart editPart = (TableEditPart) children.get(i);
			editPart.refresh();
			editPart.update(parent, child);
		}
		if (parent == null || parent instanceof IDataModel) {
			refresh();
		}
	}

	public IDataModel getStatement() {
		return (IDataModel) getModel();
	}

	protected IFigure getLayer(Object layer) {
		return super.getLayer(layer);
	}

	protected EditPartViewer getEditPartViewer() {
		return getRoot().getViewer();
	}

	public void setJoinControl(Control control) {
		joinControl = control;
	}

	public Control getJoinControl() {
		return joinControl;
	}
}
