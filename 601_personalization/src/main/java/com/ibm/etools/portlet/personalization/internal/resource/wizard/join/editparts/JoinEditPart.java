package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts;

import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IJoinCondition;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.actions.BuildJoinHelper;

import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * The line of the join diagram for one join condition, from the originating column's row to the
 * target column's row; a left outer join ends in an arrow at the target. Removing it takes the
 * condition out of the data model's joins.
 */
public class JoinEditPart extends AbstractConnectionEditPart {

	private final IJoin join;
	private final IJoinCondition condition;
	private final IDataModel dataModel;

	public JoinEditPart(Object model, IJoin join, IJoinCondition condition, IDataModel dataModel) {
		setModel(model);
		this.join = join;
		this.condition = condition;
		this.dataModel = dataModel;
	}

	public IJoin getSQLJoin() {
		return join;
	}

	public IResourceTable getSourceTable() {
		return join.getOriginatingTable();
	}

	public IResourceTable getTargetTable() {
		return join.getTargetTable();
	}

	public IResourceColumn getSourceColumn() {
		return condition.getOriginatingColumn();
	}

	public IResourceColumn getTargetColumn() {
		return condition.getTargetColumn();
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
	}

	/** Redraws the line for the join's current type (called after the type changes). */
	public void refreshVisuals() {
		PolylineConnection line = (PolylineConnection) getFigure();
		line.setTargetDecoration(join.getJoinType() == IJoin.LEFT_OUTER ? new PolygonDecoration() : null);
	}

	/** Takes this condition out of the data model's joins. */
	public void removeJoin() {
		new BuildJoinHelper(dataModel).removeCondition(getSourceTable(), getTargetTable(), getSourceColumn(), getTargetColumn());
	}
}
