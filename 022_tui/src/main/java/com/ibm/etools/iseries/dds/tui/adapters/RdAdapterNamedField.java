package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesFieldData;
import com.ibm.etools.iseries.dds.tui.reports.Report;
import com.ibm.etools.iseries.util.StringNL;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;

public class RdAdapterNamedField extends RdAdapterAbstractField {

	public static final String copyright = "(c) Copyright Example Corporation 2005, 2009.";

	public RdAdapterNamedField(EObject model) {
        // The model must be an IDeviceField, and getPrinterField later casts it to PrtfField.
        super((IDeviceField)model);
	}

	/* (non-Javadoc)
	 * 
	 * The statement below functions as a comment as its sole
	 * purpose is to eliminate a javadoc from being placed on
	 * this method, as long as a block comment is not added.
	 * 
	 * @see com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField#canEditSampleData()
	 */
	public boolean canEditSampleData() {
        return false;
	}

	/* (non-Javadoc)
	 * 
	 * The statement below functions as a comment as its sole
	 * purpose is to eliminate a javadoc from being placed on
	 * this method, as long as a block comment is not added.
	 * 
	 * @see com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField#canRename()
	 */
	public boolean canRename() 
	{
		return true;
	}
	
	
     /*
      * (non-Javadoc)
      * 
      * The statement below functions as a comment as its sole
      * purpose is to eliminate a javadoc from being placed on
      * this method, as long as a block comment is not added.
      * 
      * @see com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField#getCcsid()
      */
     public int getCcsid()
     {
        return getPrinterField().getCcsid();
     }
     

	/**
	 * Returns the display length of this field, clipped at the
	 * report page boundary and never less than 1.
	 */
	public int getDisplayLength()
	{
		int iLength = getPrinterField().getDisplayLengthInChars();
		
		// determine whether displayed text will extend beyond a report page boundary
		if (getParentAdapter() != null)
		{
			RdAdapterRecord adapterRecord = (RdAdapterRecord)getParentAdapter();
			Report report = (Report)adapterRecord.getParentAdapter();
			Dimension dimPageSize = report.getPageSize();
		       
	        Rectangle rectPrintedBounds = getPrintedBounds();
	        if (rectPrintedBounds.x + iLength > dimPageSize.width)
	        {
	        	// Uses the same inclusive clip as constants, but the result is never below 1, so a
	        	// field always keeps at least one cell.
	        	iLength = dimPageSize.width - rectPrintedBounds.x + 1;
	        }
		}
	    return Math.max(1, iLength);  
	}

	public String getInitialValue() 
	{
		DFT dftKwd = (DFT)getPrinterField().getKeywordContainer().findKeyword(KeywordId.DFT_LITERAL);
		
		if (dftKwd == null)
		{
			// DFTVAL is tried only when there is no DFT keyword; with neither, the initial value
			// is empty.
			dftKwd = (DFT)getPrinterField().getKeywordContainer().findKeyword(KeywordId.DFTVAL_LITERAL);
		}
	
		return (dftKwd == null ? "" : dftKwd.getText() );
	}

	/**
	 * Returns the name of the printer field
	 */
	public String getName()
	{
	    return getPrinterField().getName();
	}
	
	protected PrtfField getPrinterField() 
	{
		return (PrtfField)_model;
	}

	/* (non-Javadoc)
	 * 
	 * The statement below functions as a comment as its sole
	 * purpose is to eliminate a javadoc from being placed on
	 * this method, as long as a block comment is not added.
	 * 
	 * @see com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField#getSampleValue()
	 */
	public String getSampleValue() 
	{
        PrtfField field = getPrinterField();
        
        RdAdapterRecord adapterRecord = (RdAdapterRecord)getParentAdapter();
        Report report = (Report)adapterRecord.getParentAdapter();
        // Recorded sample data is looked up only for a positive occurrence of the record in the
        // report; otherwise the field's formatted default is used.
        int iOccurrence = report.getOccurrenceNumber(adapterRecord);
        if (iOccurrence > 0)
        {
	        Assembly assembly = (Assembly)getParentAdapter().getParentAdapter();
	        AssemblyManager assemblyManager = assembly.getAssemblyManager();
	        RecordSequences recordSequences = assemblyManager.getRecordSequences();
	        
	        if (field.getParent() != null)
	        {       	
	            // The lookup is keyed by assembly name, record name and occurrence.
	            RecordSequencesFieldData fieldData = recordSequences.getFieldData(assembly.getName(), ((PrtfRecord)field.getParent()).getName(), false , iOccurrence);
	            String strFieldValue = null;
	            if (fieldData != null)
	            {
	                strFieldValue = fieldData.getFieldValue(field.getName());
	                // a null value means the default sample value is kept
		            if (strFieldValue != null)
		            {
		                String strText = field.formatData(strFieldValue);
		                // Pure DBCS text is left as formatted; other types are expanded for the
		                // field's CCSID.
		                if (field.getType() != FieldType.FT_PUREDBCS_LITERAL)
		                {
		                    StringNL stringNL = new StringNL(strText, getPrinterField().getCcsid());
		                    strText = stringNL.getExpanded(false, false);
		                }
		                return strText;
		            }
	            }
	        }
        }
        return getPrinterField().formatData(null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * The statement below functions as a comment as its sole
	 * purpose is to eliminate a javadoc from being placed on
	 * this method, as long as a block comment is not added.
	 * 
	 * @see com.ibm.etools.tui.models.adapters.ITuiAdapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) 
	{
		return false;
	}

    public boolean isArray()
    {
        return false;
    }

    public boolean isNameValid(String name)
    {
        // Accepts names of 1 to 9 characters; a null name throws.
        if (name.length() < 10 && name.length() > 0)
        	return true;
        return false;
    }

     /* (non-Javadoc)
      * 
      * The statement below functions as a comment as its sole
      * purpose is to eliminate a javadoc from being placed on
      * this method, as long as a block comment is not added.
      * 
      * @see com.ibm.etools.tui.models.ITuiField#setName(java.lang.String)
      */
     public void setName(String strName)
    {
	    getPrinterField().setName(strName);
    }

     /* (non-Javadoc)
      * 
      * The statement below functions as a comment as its sole
      * purpose is to eliminate a javadoc from being placed on
      * this method, as long as a block comment is not added.
      * 
      * @see com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField#setSampleValue(java.lang.String)
      */
     public void setSampleValue(String value)
    {
    }

     /*
      * (non-Javadoc)
      * 
      * The statement below functions as a comment as its sole
      * purpose is to eliminate a javadoc from being placed on
      * this method, as long as a block comment is not added.
      * 
      * @see com.ibm.etools.tui.models.ITuiField#setDisplayLength(int)
      */
     public void setDisplayLength(int length)
    {
    }

     /* (non-Javadoc)
      * 
      * The statement below functions as a comment as its sole
      * purpose is to eliminate a javadoc from being placed on
      * this method, as long as a block comment is not added.
      * 
      * @see com.ibm.etools.tui.models.ITuiField#setInitialValue(java.lang.String)
      */
     public void setInitialValue(String value)
    {
    }

     /*
      * (non-Javadoc)
      * 
      * The statement below functions as a comment as its sole
      * purpose is to eliminate a javadoc from being placed on
      * this method, as long as a block comment is not added.
      * 
      * @see java.lang.Object#toString()
      */
     public String toString()
    {
         return new StringBuilder("RdAdapterNamedField name=[").append(getName()).append("] ").append(super.toString()).toString();
    }

}
