package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.ui;

import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts.SQLRootEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * The join diagram: a graphical viewer whose contents is the resource data model (SQLRootEditPart),
 * showing the selected tables with their columns and the joins between them, with the join context
 * menu (GraphContextMenuProvider).
 */
public class GraphControl {

	private IDataModel dataModel;
	private ScrollingGraphicalViewer viewer;

	public GraphControl(IDataModel dataModel) {
		this.dataModel = dataModel;
	}

	public Control createControl(Composite parent) {
		viewer = new ScrollingGraphicalViewer();
		Control control = viewer.createControl(parent);
		viewer.setRootEditPart(new ScalableRootEditPart());
		viewer.setEditDomain(new DefaultEditDomain(null));
		viewer.setEditPartFactory(new EditPartFactory() {
			public EditPart createEditPart(EditPart context, Object model) {
				SQLRootEditPart root = new SQLRootEditPart();
				root.setModel(model);
				root.setJoinControl(getControl());
				return root;
			}
		});
		viewer.setContextMenu(new GraphContextMenuProvider(viewer, dataModel));
		return control;
	}

	public Control getControl() {
		return viewer.getControl();
	}

	public void setInput(Object input) {
		viewer.setContents(input);
	}

	/** Re-reads the tables, their columns and the joins from the data model. */
	public void refresh() {
		if (viewer.getContents() instanceof SQLRootEditPart)
			((SQLRootEditPart) viewer.getContents()).update(null, null);
	}
}
