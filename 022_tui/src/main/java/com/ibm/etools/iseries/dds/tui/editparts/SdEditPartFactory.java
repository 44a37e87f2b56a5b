/*
 * Picks the graphical edit part that draws each model object in the designer. Presentation models,
 * records, fields and help specifications each get a dedicated part. A record whose wrapped DSPF
 * record is of subfile literal type gets a subfile part instead of the plain record part. The new
 * part is bound to its model and to the parent context before it is returned. Any other model
 * object is handed to the superclass factory.
 */
package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.RecordType;
import com.ibm.etools.iseries.dds.tui.adapters.AdapterAbstractField;
import com.ibm.etools.iseries.dds.tui.adapters.AdapterHelpSpecification;
import com.ibm.etools.iseries.dds.tui.adapters.AdapterRecord;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.ui.editparts.TuiEditPartFactory;

import org.eclipse.gef.EditPart;

/**
 * SdEditPartFactory is the factory of graphical parts/objects used to portray 
 * the model within the graphical designer.  Each model structure needs a part
 * for a visual/graphical representation.   
 * 
 * @see com.ibm.etools.tui.ui.editparts.TuiEditPartFactory
 */
public class SdEditPartFactory extends TuiEditPartFactory
{
	public static final String copyright = "\u00a9 Copyright Example Holdings 2006, 2008.";

	/**
	 * @see com.ibm.etools.tui.ui.editparts.TuiEditPartFactory#createEditPart(EditPart, Object)
	 */
	public EditPart createEditPart(EditPart context, Object modelObject) {
		EditPart ep = null;
		if (modelObject instanceof ITuiPresentationModel) {
			ep = new EditPartPresentationModel();
		} else if (modelObject instanceof AdapterRecord) {
			Object o = ((AdapterRecord)modelObject).getModel();
			// Only a DspfRecord of subfile literal type takes the subfile branch, so any other
			// record model, including one that is not a DspfRecord, falls back to EditPartRecord.
			if (o instanceof DspfRecord &&
				   ((DspfRecord)o).getType() == RecordType.SFL_LITERAL)
				ep = new EditPartSubfile();
			if (ep == null)
				ep = new EditPartRecord();
		} else if (modelObject instanceof AdapterAbstractField) {
			ep = new EditPartField();
		} else if (modelObject instanceof AdapterHelpSpecification) {
			ep = new EditPartHelpSpecification();
		}
		// ep stays null only for models outside these four kinds, so only those reach the
		// superclass factory.
		if (ep != null) {
			ep.setModel(modelObject);
			ep.setParent(context);
			return ep;
		}
		return super.createEditPart(context, modelObject);
	}
}
