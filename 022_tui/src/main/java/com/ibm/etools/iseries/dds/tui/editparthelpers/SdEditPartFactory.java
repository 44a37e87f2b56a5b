package com.ibm.etools.iseries.dds.tui.editparthelpers;

import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterHelpSpecification;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.editparts.SdEditPartField;
import com.ibm.etools.iseries.dds.tui.editparts.SdEditPartHelpSpecification;
import com.ibm.etools.iseries.dds.tui.editparts.SdEditPartRecord;
import com.ibm.etools.iseries.dds.tui.editparts.SdEditPartScreen;
import com.ibm.etools.iseries.dds.tui.editparts.SdEditPartSubfile;
import com.ibm.etools.iseries.dds.tui.screens.Screen;
import com.ibm.etools.tui.ui.editparts.TuiEditPartFactory;

import org.eclipse.gef.EditPart;

/**
 * Creator of the EditParts of the screen designer: the screen, its records (a subfile record gets a
 * subfile part), fields and help specifications; anything else is left to the TUI factory.
 */
public class SdEditPartFactory extends TuiEditPartFactory {

	public EditPart createEditPart(EditPart context, Object objAdapter) {
		EditPart ep = null;
		if (objAdapter == null)
			return null;

		if (objAdapter instanceof Screen) {
			ep = new SdEditPartScreen();
		}

		else if (objAdapter instanceof SdAdapterRecord) {
			ep = ((SdAdapterRecord) objAdapter).isSubfile() ? new SdEditPartSubfile() : new SdEditPartRecord();
		}

		else if (objAdapter instanceof SdAdapterAbstractField) {
			ep = new SdEditPartField();
		}

		else if (objAdapter instanceof SdAdapterHelpSpecification) {
			ep = new SdEditPartHelpSpecification();
		}

		else
			return super.createEditPart(context, objAdapter);

		ep.setModel(objAdapter);
		ep.setParent(context);
		return ep;
	}
}
