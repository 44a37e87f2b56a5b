package com.ibm.etools.sqlbuilder.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.junit.Test;

import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.CreateStatementHelper;
import com.ibm.etools.sqlquery.SQLValuesClause;
import com.ibm.etools.sqlquery.SQLValuesRow;

/**
 * Deleting a row of a VALUES clause removes it from the clause and selects the clause in the outline.
 */
public class DeleteStatementActionTest {

	static class RecordingOutline extends ContentOutlinePage {
		ISelection selection;
		public void setSelection(ISelection s) {
			selection = s;
		}
	}

	@Test
	public void runRemovesTheRowAndSelectsItsClause() {
		SQLDomainModel model = new SQLDomainModel();
		SQLValuesClause values = new CreateStatementHelper(null).createValuesClause();
		AddValueRowAction add = new AddValueRowAction(model);
		add.setElement(values);
		add.run();
		SQLValuesRow second = (SQLValuesRow) values.getValue().get(1);

		RecordingOutline outline = new RecordingOutline();
		DeleteStatementAction action = new DeleteStatementAction(model, null, outline);
		action.setElement(second);
		action.run();

		assertEquals(1, values.getValue().size());
		assertSame(values, ((IStructuredSelection) outline.selection).getFirstElement());
	}
}
