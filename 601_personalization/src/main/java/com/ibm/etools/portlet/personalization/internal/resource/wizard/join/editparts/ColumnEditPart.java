/*
 * Implements the diagram part for one table column in the join wizard: it draws a checkbox and a
 * label showing the column name with a primary-key or plain column icon, and it writes checkbox
 * clicks back into the owning table's selected columns. The checkbox state itself is read back
 * from the owning table in refreshVisuals, so the model stays the source of truth. Join
 * connections come from the join conditions of the parent TableEditPart's joins: conditions on
 * left-side joins whose originating column is this column become sources, and conditions on
 * right-side joins whose target column is this column become targets. Each connection becomes a
 * JoinEditPart whose join is found or created in the data model.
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

public class ColumnEditPart extends AbstractGraphicalEditPart implements NodeEditPart, ISQLEditPart {

	/**
	 * Toggle that starts by showing the unchecked image label and swaps to the other image label
	 * whenever its selected state changes; it only changes the picture, while CheckBoxListener
	 * handles writes to the model.
	 */
	public class MyCheckBox extends Toggle {

		public MyCheckBox() {
			super(unCheckedLabel);
			addChangeListener(new ChangeListener() {
				public void handleStateChanged(ChangeEvent e) {
					if (e.getPropertyName() == "selected") {
						setContents(isSelected() ? checkedLabel : unCheckedLabel);
					}
				}
			});
		}
	}

	private IDataModel dataModel;

	protected JoinEditPart joinEditPart = null;

	/**
	 * Model column set once in the constructor; resourceColumn holds the same reference, so the
	 * null branches that test resourceColumn fall back to this field.
	 */
	IResourceColumn currentColumn;

	protected IResourceColumn resourceColumn = null;

	TableEditPart tableEditPart;

	protected List targets;

	protected List sources;

	protected Hashtable joinHashTable = new Hashtable();

	protected Toggle checkBox;

	protected Label icon;

	protected static final Image unCheckedImage = PznPlugin.getImage("icons/checkboxoff.gif");

	protected static final Image checkedImage = PznPlugin.getImage("icons/checkboxon.gif");

	protected Label unCheckedLabel = new Label(unCheckedImage);

	protected Label checkedLabel = new Label(checkedImage);

	protected Label label;

	/**
	 * The model must be an IResourceColumn, or the cast throws ClassCastException.
	 */
	public ColumnEditPart(Object model, TableEditPart tableEditPart, IDataModel dataModel) {
		setModel(currentColumn = (IResourceColumn) model);
		this.tableEditPart = tableEditPart;
		this.dataModel = dataModel;
		resourceColumn = currentColumn;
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

	/**
	 * FlowLayout places the checkbox first and the label after it; the label text stays empty
	 * until refreshVisuals fills it in.
	 */
	protected IFigure createFigure() {
		Figure figure = new Figure();
		figure.setLayoutManager(new FlowLayout());

		checkBox = new MyCheckBox();
		// This second listener runs alongside MyCheckBox's own image-swapping listener and is the
		// only path that changes the data model.
		checkBox.addChangeListener(new CheckBoxListener());
		figure.add(checkBox);

		label = new Label("");
		figure.add(label);
		if (isColumnPrimaryKey())
			getLabel().setIcon(PznPlugin.getImage("icons/primary_key.gif"));
		else
			getLabel().setIcon(PznPlugin.getImage("icons/column.gif"));

		return figure;
	}

	protected void createEditPolicies() {
		ColumnEditPolicy connIp = new ColumnEditPolicy(getDataModel());
		installEditPolicy("PrimaryDrag Policy", connIp);
	}

	/**
	 * Every source and target connection is cast to JoinEditPart and redrawn before this part
	 * refreshes itself; refresh() then syncs the connections with getModelSourceConnections and
	 * getModelTargetConnections.
	 */
	public void update(Object parent, Object child) {
		List children = getSourceConnections();
		for (int i = 0; i < children.size(); i++) {
			JoinEditPart editPart = (JoinEditPart) children.get(i);
			editPart.refreshVisuals();
		}
		children = getTargetConnections();
		for (int i = 0; i < children.size(); i++) {
			JoinEditPart editPart = (JoinEditPart) children.get(i);
			editPart.refreshVisuals();
		}
		refreshVisuals();
		refresh();
	}

	/**
	 * Every anchor variant ignores its argument and returns a new EdgeChopBoxConnector built from
	 * this column's figure and the parent table's figure.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connVO) {
		ConnectionAnchor anchor = new EdgeChopBoxConnector(getFigure(), ((AbstractGraphicalEditPart) getParent()).getFigure());
		return anchor;
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return new EdgeChopBoxConnector(getFigure(), ((AbstractGraphicalEditPart) getParent()).getFigure());
	}

	public ConnectionAnchor getSourceConnectionAnchor(int x, int y) {
		ConnectionAnchor anchor = new EdgeChopBoxConnector(getFigure(), ((AbstractGraphicalEditPart) getParent()).getFigure());
		return anchor;
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connVO) {
		ConnectionAnchor anchor = new EdgeChopBoxConnector(getFigure(), ((AbstractGraphicalEditPart) getParent()).getFigure());
		return anchor;
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return new EdgeChopBoxConnector(getFigure(), ((AbstractGraphicalEditPart) getParent()).getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(int x, int y) {
		ConnectionAnchor anchor = new EdgeChopBoxConnector(getFigure(), ((AbstractGraphicalEditPart) getParent()).getFigure());
		return anchor;
	}

	/**
	 * Returns the column's Java type string, or an empty string when the model has none.
	 */
	public String getToolTip() {
		String type = getResourceColumn().getSVJavaTypeString();
		if (type == null)
			type = "";
		return type;
	}

	/**
	 * The label uses the display name and falls back to the column name, so a column with no
	 * display name and the name "ID" shows "ID".
	 */
	protected void refreshVisuals() {
		String displayName = null;
		if (resourceColumn != null) {
			displayName = resourceColumn.getDisplayName();
			if (displayName == null)
				displayName = currentColumn.getName();
		}
		else
			displayName = currentColumn.getName();
		getLabel().setText(displayName);
		// setSelected changes only the selected state, which MyCheckBox turns into an image swap;
		// CheckBoxListener reacts only to the pressed property, so refreshing does not call
		// checkBoxAction.
		getCheckBox().setSelected(isColumnSelected());
		if (isColumnPrimaryKey())
			getLabel().setIcon(PznPlugin.getImage("icons/primary_key.gif"));
		else
			getLabel().setIcon(PznPlugin.getImage("icons/column.gif"));
	}

	protected Toggle getCheckBox() {
		return checkBox;
	}

	/**
	 * Dragging from a column starts connection creation only when the SQLRootEditPart's model is
	 * an IDataModel; otherwise GEF's default tracker is used.
	 */
	public DragTracker getDragTracker(Request request) {
		Object statement = getMyRoot().getModel();
		if (statement instanceof IDataModel) {
			ConnectionCreationDragTracker tracker = new ConnectionCreationDragTracker(this);
			return tracker;
		}
		return super.getDragTracker(request);
	}

	public Label getLabel() {
		return label;
	}

	public IDataModel getStatement() {
		return (IDataModel) getMyRoot().getModel();
	}

	/**
	 * Returns the first SQLRootEditPart among the GEF root's children, or null if there is none.
	 */
	public EditPart getMyRoot() {
		List children = getRoot().getChildren();
		Iterator iterator = children.iterator();
		while (iterator.hasNext()) {
			Object child = iterator.next();
			if (child instanceof SQLRootEditPart)
				return (EditPart) child;
		}
		return null;
	}

	/**
	 * Linear scan of the owning table's primary key columns using equals; returns false when
	 * resourceColumn is null.
	 */
	private boolean isColumnPrimaryKey() {
		IResourceColumn[] resourceColumnArray = null;
		boolean isPrimaryKey = false;
		if (resourceColumn != null) {
			IResourceTable owningTable = resourceColumn.getOwningTable();
			resourceColumnArray = owningTable.getResourcePrimaryKeyColumns();
			int size = resourceColumnArray.length;
			for (int i = 0; i < size; i++) {
				if (resourceColumn.equals(resourceColumnArray[i])) {
					isPrimaryKey = true;
					break;
				}
			}
		}
		return isPrimaryKey;
	}

	/**
	 * The column counts as selected when the owning table's current resource column list contains
	 * it, compared with equals.
	 */
	private boolean isColumnSelected() {
		IResourceTable resourceTable = currentColumn.getOwningTable();
		IResourceColumn[] resourceColumns = resourceTable.getResourceColumns();
		int length = resourceColumns.length;
		for (int i = 0; i < length; i++) {
			if (resourceColumns[i].equals(currentColumn))
				return true;
		}
		return false;
	}

	/**
	 * Reuses the connection part already in the viewer's registry for this model. Otherwise, if
	 * the model is a join condition, it builds a new JoinEditPart with the join from getJoin. A
	 * model that is neither registered nor a join condition gives null.
	 */
	protected ConnectionEditPart createConnection(Object model) {
		String key = null;
		Object o = (ConnectionEditPart) getRoot().getViewer().getEditPartRegistry().get(model);
		IJoin requestedJoin = null;
		if (o == null) {
			if (model instanceof IJoinCondition) {
				requestedJoin = getJoin((IJoinCondition) model);
			}
		}

		if (o == null && requestedJoin != null) {
			o = new JoinEditPart(model, requestedJoin, (IJoinCondition) model, dataModel);
			if (o == null) {
				if (model instanceof IJoinCondition) {
					IJoinCondition joinCondition = (IJoinCondition) model;
					key = new StringBuilder(String.valueOf(joinCondition.getOriginatingColumn().getOwningTable().getName())).append(joinCondition.getOriginatingColumn().getName()).append(joinCondition.getTargetColumn().getOwningTable().getName()).append(joinCondition.getTargetColumn().getName()).toString();
					joinHashTable.put(key, o);
				}
			}
		}

		return (ConnectionEditPart) o;
	}

	/**
	 * Looks up the join between the condition's two owning tables and creates one in the data
	 * model when none exists, so building a connection can add a join to the model.
	 */
	protected IJoin getJoin(IJoinCondition joinCondition) {
		IResourceTable origTable = joinCondition.getOriginatingColumn().getOwningTable();
		IResourceTable targetTable = joinCondition.getTargetColumn().getOwningTable();
		IJoin join = PznDataModelUtil.getJoin(dataModel, origTable, targetTable);
		if (join == null)
			join = PznDataModelUtil.createJoin(dataModel, origTable, targetTable);
		return join;
	}

	/**
	 * Rebuilds the list on each call. For example, if a left-side join holds A.id→B.id and
	 * A.name→B.name, the part for A.id gets only the first condition as its source.
	 */
	protected List getModelSourceConnections() {
		sources = new ArrayList();
		// When the protocol property is LDAP, no joins are drawn, so the list stays empty.
		if (!"LDAP".equalsIgnoreCase(dataModel.getStringProperty("IResourceDataModelProperties.Protocol"))) {
			List allJoin = tableEditPart.getLeftTableSideJoins();
			if (allJoin == null)
				return sources;
			Iterator iterator = allJoin.iterator();
			while (iterator.hasNext()) {
				IJoin join = (IJoin) iterator.next();
				IJoinCondition[] joinConditionArray = join.getJoinConditions();
				int length = joinConditionArray.length;
				for (int i = 0; i < length; i++) {
					IJoinCondition joinCondition = joinConditionArray[i];
					IResourceColumn sourceResourceColumn = joinCondition.getOriginatingColumn();
					if (sourceResourceColumn.equals(currentColumn))
						sources.add(joinCondition);
				}
			}
		}
		return sources;
	}

	/**
	 * Mirror of getModelSourceConnections: it uses right-side joins and matches each condition's
	 * target column instead of its originating column.
	 */
	protected List getModelTargetConnections() {
		targets = new ArrayList();
		if (!"LDAP".equalsIgnoreCase(dataModel.getStringProperty("IResourceDataModelProperties.Protocol"))) {
			List allJoin = tableEditPart.getRightTableSideJoins();
			if (allJoin == null)
				return targets;
			Iterator iterator = allJoin.iterator();
			while (iterator.hasNext()) {
				IJoin join = (IJoin) iterator.next();
				IJoinCondition[] joinConditionArray = join.getJoinConditions();
				int length = joinConditionArray.length;
				for (int i = 0; i < length; i++) {
					IJoinCondition joinCondition = joinConditionArray[i];
					IResourceColumn targetResourceColumn = joinCondition.getTargetColumn();
					if (targetResourceColumn.equals(currentColumn))
						targets.add(joinCondition);
				}
			}
		}
		return targets;
	}

	/**
	 * Acts only on a pressed-property change where the button model is no longer pressed, that is,
	 * when the mouse is released, and it passes on the selection state at that moment.
	 */
	protected class CheckBoxListener implements ChangeListener {

		public void handleStateChanged(ChangeEvent event) {
			MyCheckBox checkbox = (MyCheckBox) event.getSource();
			if (event.getPropertyName().equals("pressed") && !checkbox.getModel().isPressed()) {
				checkBoxAction(checkbox.isSelected());
			}
		}
	}

	/**
	 * true adds the column to the owning table's resource columns and false removes it; the
	 * SelectedColumns notification then lets listeners react. Nothing happens when dataModel is
	 * null.
	 */
	public void checkBoxAction(boolean status) {
		if (dataModel != null) {
			if (status) {
				currentColumn.getOwningTable().addResourceColumn(currentColumn);
			} else {
				currentColumn.getOwningTable().removeResourceColumn(currentColumn);
			}
			dataModel.notifyPropertyChange("IResourceDataModelProperties.SelectedColumns", 1);
		}
	}
}
