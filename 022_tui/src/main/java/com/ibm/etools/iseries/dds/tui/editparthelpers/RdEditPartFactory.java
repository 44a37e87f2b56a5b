/*
 * Picks the edit part class for a model object. The checks run in a fixed order and the first
 * match wins: a Report gets an RdEditPartReport, an RdAdapterRecord gets an RdEditPartRecord, and
 * an RdAdapterAbstractField gets an RdEditPartField. Any other object goes to the superclass
 * factory. A part made here receives the model object and the context part as its parent before it
 * is returned.
 */
package com.ibm.etools.iseries.dds.tui.editparthelpers;

import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.RdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.editparts.RdEditPartField;
import com.ibm.etools.iseries.dds.tui.editparts.RdEditPartRecord;
import com.ibm.etools.iseries.dds.tui.editparts.RdEditPartReport;
import com.ibm.etools.iseries.dds.tui.reports.Report;
import com.ibm.etools.tui.ui.editparts.TuiEditPartFactory;

import org.eclipse.gef.EditPart;

/**
 * Creator of the EditParts for the GraphicalEditor.
 */
public class RdEditPartFactory extends TuiEditPartFactory {

	public static final String copyright = "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$

	/**
	 * @see EditPartFactory#createEditPart(EditPart, Object)
	 */
	public EditPart createEditPart(EditPart context, Object objAdapter) {
		EditPart ep = null;
		// A null model yields no edit part, and the superclass is not consulted.
		if (objAdapter == null)
			return null;

		if (objAdapter instanceof Report) {
			ep = new RdEditPartReport();
		}

		else if (objAdapter instanceof RdAdapterRecord) {
			ep = new RdEditPartRecord();
		}

		else if (objAdapter instanceof RdAdapterAbstractField) {
			ep = new RdEditPartField();
		}

		else
			return super.createEditPart(context, objAdapter);

		// This is reached only from the three local branches, because the superclass result is
		// returned directly above.
		ep.setModel(objAdapter);
		ep.setParent(context);
		return ep;
	}
}
