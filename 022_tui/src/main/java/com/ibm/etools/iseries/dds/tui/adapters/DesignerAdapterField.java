/*
 * Base adapter for device fields and constants that turns a designer resize into model changes.
 * For a DeviceField it adjusts the data length and decimal positions, or the CNTFLD width; for a
 * message constant it sets the MSGCON length. Its indicator write context comes from the parent
 * record adapter. Subclasses supply copying, the CCSID and the type check.
 */
package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.dev.BitsetDeviceWriteContext;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.DeviceField;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceWriteContext;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGCON;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.tui.models.ITuiField;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter for fields; implements ITuiField.
 */
public abstract class DesignerAdapterField
	extends DesignerAdapter
	implements IDesignerAdapterCopyable, ITuiField
{
	//////////////////////////////////////////////////////////// CONSTANTS

    public static final String copyright =
        "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$

	//////////////////////////////////////////////////// INSTANCE/STATIC METHODS

	public DesignerAdapterField(EObject model)
	{
		super(model);
	}

	abstract public DesignerAdapter createCopy();

	public abstract int getCcsid();

	abstract public boolean isAdapterForType(Object type);

	/*
	 * Resizes the underlying field or message constant to the given size.
	 */
	public void setSize(Dimension size)
	{
		// Exit if no change in dimensions.
		if (size.isEmpty())
			return;

		Object objModel = getModel();

		if (objModel instanceof DeviceField)
		{
			DeviceField field = (DeviceField) objModel;

			// Without a CNTFLD keyword, the width change is applied as a delta to the data length,
			// never below 1. For example, display length 10, data length 8 and a new width of 12
			// give a data length of 10. When the data length reads -1, the display length is used
			// in its place.
			Keyword[] keywordsCNTFLD = KeywordUtil.findKeywords(field,
					KeywordId.CNTFLD_LITERAL);
			if (keywordsCNTFLD.length == 0)
			{
				int iDeltaWidth = size.width - field.getDisplayLength();

				int iOldWidth = field.getDataLengthAsInt();
				if (iOldWidth == -1)
					iOldWidth = field.getDisplayLength();

				int iNewWidth = Math.max(iOldWidth + iDeltaWidth, 1);

				int iDecimalPositions = field.getDecimalPositionAsInt();
				if (iDecimalPositions > 0)
				{
					// Decimal positions are kept below the length, so 3 decimals with a new length
					// of 2 become 1 decimal.
					if (iNewWidth <= iDecimalPositions)
						field.setDecimalPosition(iNewWidth - 1);
				}

				if (field.getDataLengthAsInt() != iNewWidth)
					field.setDataLength(iNewWidth);
			}
			else
			{
				// With CNTFLD, its first parameter takes the width and the data length becomes
				// width times height, so 20 by 3 gives 60.
				Keyword keywordCNTFLD = keywordsCNTFLD[0];
				KeywordParmComposite parm = keywordCNTFLD.getParmAt(0);
				if (parm instanceof ParmLeaf)
					((ParmLeaf)parm).setRawValue(Integer.toString(size.width));

				field.setDataLength(size.width * size.height);
			}
		}
		else if (objModel instanceof ConstantField)
		{
			ConstantField constant = (ConstantField) objModel;
            if (constant.isMessageConstant())
            {
				ConditionableKeyword keyword = constant.getDefiningKeyword();
				if (keyword instanceof MSGCON)
					((MSGCON) keyword).setLength(size.width);
            }
		}
	}
	
	protected IDeviceWriteContext getDeviceWriteContext()
	{
		// The parent must be a DesignerAdapterRecord or null. With no parent, every indicator is
		// off and no device is given.
		DesignerAdapterRecord adapterRecord = 
			     (DesignerAdapterRecord) getParentAdapter();
		
		if (adapterRecord != null)
			return adapterRecord.getDeviceWriteContext();
		
		return BitsetDeviceWriteContext.getAllIndicatorsOffContext(null);		
	}
}
