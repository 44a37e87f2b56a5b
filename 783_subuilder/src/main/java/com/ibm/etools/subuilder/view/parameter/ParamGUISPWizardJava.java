/*
 * A four-column parameter panel showing each parameter's mode text, SQL name, Java type name and
 * qualified SQL type name. Its Add and Change buttons open a MapView dialog on the shared
 * parameter list. After the dialog closes, the table is refreshed, the row reported by the dialog
 * is selected, and that parameter's comment is shown.
 */
package com.ibm.etools.subuilder.view.parameter;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.subuilder.view.MapView;
import com.ibm.etools.subuilder.view.RoutineParameter;
import com.ibm.etools.subuilder.view.RoutineParameterUtil;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ParamGUISPWizardJava extends AParameterGUI
{

	public ParamGUISPWizardJava (
		Composite parent,
		int theStyle,
		Object theObject,
		int theOS,
		String lang,
		int mode,
		RoutineParameterUtil vParameter
	)
	{
		super(parent, theStyle, theObject, theOS, lang, mode, vParameter);
	}
	
	protected void addButtonEvent ()
	{
		// The new parameter is flagged as new, and a missing selection (-1) becomes row 0, so the
		// dialog always gets a non-negative row.
		RoutineParameter rp = new RoutineParameter();
		rp.setNewParameter(true);
		selectionRow = partTable.getTable().getSelectionIndex();

		if ( selectionRow < 0 )
		{
			selectionRow = 0;
		}

		// The dialog receives the shared list, the parameter and the row; the row to select
		// afterwards comes from getActualRow.
		MapView objDlg = new MapView(vParameter, rp, selectionRow, 
			paramGUI.getShell(), mode, theOS, theObject, null, null, lang, this);
		objDlg.open();

		partTable.refresh();
		partTable.getTable().select(objDlg.getActualRow());
		txtComment.setText(rp.getComment());
	}

	protected void changeButtonEvent ()
	{
		selectionRow = partTable.getTable().getSelectionIndex();

		if ( selectionRow < 0 )
		{
			selectionRow = 0;
		}

		// Edits the existing element in place and flags it as not new, so the dialog works on an
		// existing entry.
		RoutineParameter rp = (RoutineParameter)
			vParameter.get(selectionRow);
		rp.setNewParameter(false);

		MapView objDlg = new MapView(vParameter, rp, selectionRow,
			paramGUI.getShell(), mode, theOS, theObject, null, null, lang, this);
		objDlg.open();
		txtComment.setText(rp.getComment());
		partTable.refresh();
		partTable.getTable().select(objDlg.getActualRow());
	}

	protected int getTableColumnCount ()
	{
		return 4;
	}
	
	protected String[] getTableHeadings ()
	{
		String[] s =
		{
			CMResources.getString(456),
			CMResources.getString(459),
			CMResources.getString(460),
			CMResources.getString(461)
		};
		return s;
	}
	
	protected int[] getTableColumnWeights ()
	{
		// The mode column gets 1/7 of the width, and each of the other three columns gets 2/7.
		int[] i =
		{
			1, 2, 2, 2
		};
		return i;
	}
	
    protected String provideColumnText ( Object columnValue, int columnIndex )
	{
		if ( columnValue instanceof RoutineParameter )
		{
			RoutineParameter rp = (RoutineParameter)columnValue;

			// Before any text is returned, the datatype's bit-data flag is synced to the
			// parameter's own flag, so drawing a cell can change the parameter's datatype.
			if ( rp.getDatatype().isForBitData() != rp.getBitdata() )
			{
				rp.getDatatype().setForBitData(rp.getBitdata());
			}

			if ( columnIndex == 0 )
			{
				return rp.getModeText();
			}
			else if ( columnIndex == 1 )
			{
				return rp.getSqlName();
			}
			else if ( columnIndex == 2 )
			{
				return rp.getJavaTypeName();
			}
			else if ( columnIndex == 3 )
			{
				return rp.getQualifiedSQLTypeName();
			}
		}

		// Values that are not RoutineParameter, or column indexes outside 0 to 3, produce an empty
		// cell.
		return "";
	}
	
	protected Image provideColumnImage ( Object columnValue, int columnIndex )
	{
		// No column shows an image.
		return null;
	}
}
