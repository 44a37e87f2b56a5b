/*
 * Shows one table column in the join diagram as a check box and a label with an icon. Ticking the
 * box adds the column to its owning table's selected columns or removes it, then tells the data
 * model. The column's join conditions, taken from the table edit part's left-side and right-side
 * joins, become its source and target connections. createConnection reuses the viewer's registered
 * part for a condition, or builds a JoinEditPart after finding or creating the join between the
 * two tables. Every connection anchor ties this figure to the parent's figure.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IJoinCondition;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.figures.EdgeChopBoxConnector;
import com.ibm.etools.portlet.personalization.internal.util.PznDataModelUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Toggle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

@SuppressWarnings("deprecation")
public class ColumnEditPart extends AbstractGraphicalEditPart implements NodeEditPart, ISQLEditPart {
	/**
	 * Model column cast from the constructor argument; the constructor also copies it into
	 * resourceColumn, so both fields start as the same object.
	 */
	IResourceColumn currentColumn;
	TableEditPart tableEditPart;

	/**
	 * Toggle whose shown image switches between the outer part's checked and unchecked labels, so
	 * it must be created from an instance of the outer part.
	 */
	public class MyCheckBox extends Toggle {
		public MyCheckBox() {
			super(unCheckedLabel);
			addChangeListener(new ChangeListener() {
				public void handleStateChanged(ChangeEvent event) {
					// Only selection changes swap the image; press and release events are left to
					// CheckBoxListener.
					if (event.getPropertyName() == "selected") {
						setContents(isSelected() ? checkedLabel : unCheckedLabel);
					}
				}
			});
		}
	}

	/**
	 * Meant to hold join edit parts keyed by originating table name, originating column name,
	 * target table name and target column name joined with no separator.
	 */
	protected Hashtable joinHashTable = new Hashtable();

	protected Toggle checkBox;
	protected Label icon;

	/**
	 * The images are loaded once and shared by every instance; each instance wraps them in its own
	 * Label, since a draw2d figure can have only one parent.
	 */
	protected static final Image unCheckedImage = PznPlugin.getImage("icons/checkboxoff.gif"); //$NON-NLS-1$
	protected static final Image checkedImage = PznPlugin.getImage("icons/checkboxon.gif"); //$NON-NLS-1$
	protected Label unCheckedLabel = new Label(unCheckedImage);
	protected Label checkedLabel = new Label(checkedImage);

	protected Label label;
	private IDataModel dataModel;

	protected JoinEditPart joinEditPart = null;
	protected IResourceColumn resourceColumn = null;

	/**
	 * Both lists are rebuilt on every call to getModelTargetConnections and
	 * getModelSourceConnections.
	 */
	protected List targets;
	protected List sources;

	/**
	 * The model must be an IResourceColumn, or the cast throws ClassCastException.
	 */
	public ColumnEditPart(Object model, TableEditPart tablePart, IDataModel dm) {
		setModel(currentColumn = (IResourceColumn) model);
		tableEditPart = tablePart;
		dataModel = dm;
		this.resourceColumn = currentColumn;
	}

	protected IDataModel getDataModel() {
		return dataModel;
	}


	protected IResourceColumn getResourceColumn() {
		return (IResourceColumn) getModel();
	}

	public TableEditPart getTableEditPart() {
		return tableEditPart;
	}

	//This creates the figure for the edit part
	protected IFigure createFigure() {
		Figure f = new Figure();
		// FlowLayout places the check box and label side by side, in the order they are added.
		f.setLayoutManager(new FlowLayout());
		checkBox = new MyCheckBox();
		checkBox.addChangeListener(new CheckBoxListener());
		f.add(checkBox);
		label = new Label(""); //$NON-NLS-1$
		f.add(label);
		// The label text stays empty until refreshVisuals fills it; the icon is set here and set
		// again there.
		if (isColumnPrimaryKey())
			getLabel().setIcon(PznPlugin.getImage("icons/primary_key.gif")); //$NON-NLS-1$
		else
			getLabel().setIcon(PznPlugin.getImage("icons/column.gif")); //$NON-NLS-1$
		return f;
	}

	//Install the edit policies for this edit part
	protected void createEditPolicies() {
		// GEF keys policies by role, so installing another policy under this same string would
		// replace this one.
		ColumnEditPolicy jcp = new ColumnEditPolicy(getDataModel());
		installEditPolicy("PrimaryDrag Policy", jcp); //$NON-NLS-1$
	}

	//When the model changes the edit part must update itself.
	public void update(Object oldObj, Object newObj) {
		// Each joined part on both sides redraws before this part does; the cast assumes every
		// connection part is a JoinEditPart.
		List list = getSourceConnections();
		int l = list.size();
		for (int i = 0; i < l; i++) {
			JoinEditPart jep = (JoinEditPart) list.get(i);
			jep.refreshVisuals();
		}
		list = getTargetConnections();
		l = list.size();
		for (int i = 0; i < l; i++) {
			JoinEditPart jep = (JoinEditPart) list.get(i);
			jep.refreshVisuals();
		}
		refreshVisuals();
		// refresh() reads getModelSourceConnections and getModelTargetConnections again, so joins
		// added or removed in the model gain or lose their parts here.
		refresh();
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart conn) {
		// All six anchor methods ignore their argument and return a new EdgeChopBoxConnector for
		// this figure within the parent's figure; the parent must be an AbstractGraphicalEditPart.
		ConnectionAnchor ca = new EdgeChopBoxConnector((IFigure) getFigure(), ((AbstractGraphicalEditPart) getParent())
				.getFigure());
		return ca;
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request req) {
		return new EdgeChopBoxConnector((IFigure) getFigure(), ((AbstractGraphicalEditPart) getParent()).getFigure());
	}

	public ConnectionAnchor getSourceConnectionAnchor(int column, int row) {
		ConnectionAnchor ca = new EdgeChopBoxConnector((IFigure) getFigure(), ((AbstractGraphicalEditPart) getParent())
				.getFigure());
		return ca;
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart conn) {
		ConnectionAnchor ca = new EdgeChopBoxConnector((IFigure) getFigure(), ((AbstractGraphicalEditPart) getParent())
				.getFigure());
		return ca;
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request req) {
		return new EdgeChopBoxConnector((IFigure) getFigure(), ((AbstractGraphicalEditPart) getParent()).getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(int column, int row) {
		ConnectionAnchor ca = new EdgeChopBoxConnector((IFigure) getFigure(), ((AbstractGraphicalEditPart) getParent())
				.getFigure());
		return ca;
	}

	/**
	 * Returns the column's SV Java type string, or an empty string when that is null.
	 */
	public String getToolTip() {
		String stypeString = getResourceColumn().getSVJavaTypeString();
		if (stypeString == null)
			stypeString = ""; //$NON-NLS-1$
		return stypeString;
	}

	protected void refreshVisuals() {
		String displayName = null;
		// getFigure() builds the figure on first use, so the label and check box exist before they
		// are set below.
		getFigure();
		// Uses the display name when there is one and falls back to the raw column name when it is
		// null.
		if (resourceColumn != null) {
			displayName = resourceColumn.getDisplayName();
			if (displayName == null)
				displayName = currentColumn.getName();
		} else {
			displayName = currentColumn.getName();
		}
		getLabel().setText(displayName);
		// Setting the selection only swaps the image through MyCheckBox's listener;
		// CheckBoxListener reacts only to press events, so this sync does not write back to the
		// model.
		getCheckBox().setSelected(isColumnSelected());
		if (isColumnPrimaryKey())
			getLabel().setIcon(PznPlugin.getImage("icons/primary_key.gif")); //$NON-NLS-1$
		else
			getLabel().setIcon(PznPlugin.getImage("icons/column.gif")); //$NON-NLS-1$

	}

	protected Toggle getCheckBox() {
		return checkBox;
	}

	public DragTracker getDragTracker(Request request) {
		// The connection-creation tracker is used only when the SQL root part's model is an
		// IDataModel; otherwise the default tracker applies.
		Object model = ((EditPart) getMyRoot()).getModel();
		if (model instanceof IDataModel) {
			ConnectionCreationDragTracker ct = new ConnectionCreationDragTracker(this);
			return ct;
		} else {
			return super.getDragTracker(request);
		}
	}

	public Label getLabel() {
		return label;
	}

	public IDataModel getStatement() {
		return (IDataModel) ((EditPart) getMyRoot()).getModel();
	}

	/**
	 * Searches only the root's direct children and returns the first SQLRootEditPart, or null when
	 * there is none.
	 */
	public EditPart getMyRoot() {
		List l = getRoot().getChildren();
		Iterator iterator = l.iterator();
		while (iterator.hasNext()) {
			Object check = iterator.next();
			if (check instanceof SQLRootEditPart)
				return (EditPart) check;
		}
		return null;
	}

	/**
	 * True when the owning table's primary-key columns hold an equal column; false when
	 * resourceColumn is null.
	 */
	private boolean isColumnPrimaryKey() {
		boolean pk = false;
		IResourceColumn[] primKeys = (IResourceColumn[]) null;
		if (resourceColumn != null) {
			IResourceTable resTable = resourceColumn.getOwningTable();
			primKeys = resTable.getResourcePrimaryKeyColumns();
			int j = primKeys.length;

			for (int i = 0; i < j; i++) {
				IResourceColumn column = primKeys[i];
				if (resourceColumn.equals(column)) {
					pk = true;
					break;
				}
			}
		}
		return pk;
	}

	/**
	 * A column counts as selected when its owning table's resource columns contain it, the list
	 * checkBoxAction edits: after checkBoxAction(true), this returns true.
	 */
	private boolean isColumnSelected() {
		IResourceTable resTable = currentColumn.getOwningTable();
		IResourceColumn[] resColumns = resTable.getResourceColumns();
		int j = resColumns.length;
		for (int i = 0; i < j; i++) {
			IResourceColumn column = resColumns[i];
			if (column.equals(currentColumn))
				return true;
		}
		return false;
	}

	protected ConnectionEditPart createConnection(Object model) {
		String key = null;
		// A part already in the viewer's registry for this model is returned as is, so one
		// condition is never drawn twice.
		ConnectionEditPart jep = (ConnectionEditPart) getRoot().getViewer().getEditPartRegistry().get(model);
		IJoin jdm = null;
		// Only a join condition with no registered part starts the join lookup; any other
		// unregistered model leaves jep null and returns null.
		if (jep == null && model instanceof IJoinCondition) {
			jdm = getJoin((IJoinCondition) model);
		}

		if (jep == null) {
			if (jdm != null) {
				tableEditPart.getTable();
				// The condition is passed both as the part's model and as its join condition,
				// along with the join found for its two tables.
				jep = new JoinEditPart(model, jdm, (IJoinCondition) model, dataModel);
				if (jep == null && model instanceof IJoinCondition) {
					IJoinCondition jc = (IJoinCondition) model;
					key = jc.getOriginatingColumn().getOwningTable().getName()
							+ jc.getOriginatingColumn().getName()
							+ jc.getTargetColumn().getOwningTable().getName()
							+ jc.getTargetColumn().getName();
					joinHashTable.put(key, jep);
				}
			}
		}
		return jep;
	}

	/**
	 * Finds the join between the originating and target columns' tables; if there is none, it
	 * creates one in the data model, so calling this can change the model.
	 */
	protected IJoin getJoin(IJoinCondition joinCondition) {
		IJoin join;
		IResourceTable table1;
		IResourceTable table2;

		table1 = joinCondition.getOriginatingColumn().getOwningTable();
		table2 = joinCondition.getTargetColumn().getOwningTable();
		
		join = PznDataModelUtil.getJoin(dataModel, table1, table2);

		if (join == null) {
			join = PznDataModelUtil.createJoin(dataModel, table1, table2);
		}
		return join;
	}

	protected List getModelSourceConnections() {

		// Collects, from the left-side joins, each condition whose originating column equals this
		// column.
		sources = new ArrayList();

		//if LDAP is protocol, we cant find any joins.
		if (!"LDAP".equalsIgnoreCase(dataModel.getStringProperty("IResourceDataModelProperties.Protocol"))) {

			List joins = tableEditPart.getLeftTableSideJoins();
			// A null join list from the table part yields an empty list, not null.
			if (joins == null)
				return sources;

			Iterator tIterator = joins.iterator();
			while (tIterator.hasNext()) {
				IJoin join = (IJoin) tIterator.next();

				IJoinCondition[] cons = join.getJoinConditions();
				int j = cons.length;
				for (int i = 0; i < j; i++) {
					IJoinCondition condition = cons[i];
					IResourceColumn sourceColumn = condition.getOriginatingColumn();
					if (sourceColumn.equals(currentColumn)) {
						sources.add(condition);
					}
				}
			}
		}
		return sources;
	}

	protected List getModelTargetConnections() {
		targets = new ArrayList();
		//if LDAP is protocol, we cant find any joins.
		if (!"LDAP".equalsIgnoreCase(dataModel.getStringProperty("IResourceDataModelProperties.Protocol"))) {
			// Mirrors getModelSourceConnections: right-side joins, matched on each condition's
			// target column.
			List joins = tableEditPart.getRightTableSideJoins();
			if (joins == null)
				return targets;

			Iterator tIterator = joins.iterator();
			while (tIterator.hasNext()) {
				IJoin join = (IJoin) tIterator.next();
				IJoinCondition[] cons = join.getJoinConditions();

				int j = cons.length;
				for (int i = 0; i < j; i++) {
					IJoinCondition condition = cons[i];
					IResourceColumn targetColumn = condition.getTargetColumn();
					if (targetColumn.equals(currentColumn)) {
						targets.add(condition);
					}
				}
			}
		}
		return targets;
	}

	/**
	 * Adds the column to or removes it from its owning table's selected columns.
	 * @param b true to select the column
	 */
	public void checkBoxAction(boolean b) {
		// Does nothing when there is no data model.
		if (dataModel != null) {
			if (b) {
				currentColumn.getOwningTable().addResourceColumn(currentColumn);
			} else {
				currentColumn.getOwningTable().removeResourceColumn(currentColumn);
			}
			// Listeners to the selected-columns property learn that the table's column set
			// changed.
			dataModel.notifyPropertyChange("IResourceDataModelProperties.SelectedColumns", 1);
		}
	}

	/**
	 * Acts on press-state changes only once the button is no longer pressed, passing its current
	 * selection to checkBoxAction.
	 */
	protected class CheckBoxListener implements ChangeListener {

		public void handleStateChanged(ChangeEvent event) {
			MyCheckBox mcb = (MyCheckBox) event.getSource();
			if (event.getPropertyName().equals("pressed")) { //$NON-NLS-1$
				if (!mcb.getModel().isPressed()) {
					checkBoxAction(mcb.isSelected());
				}

			}
		}
	}
}
