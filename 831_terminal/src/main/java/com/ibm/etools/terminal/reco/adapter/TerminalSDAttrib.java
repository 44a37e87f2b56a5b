/*
 * Represents one attribute check in screen recognition: it matches a character's attribute value
 * in a given plane at a row and column. It converts to and from the terminal model's attribute
 * objects. setElement fills the descriptor from a model object and resolves a field reference to a
 * screen position. createElement goes the other way, building a model object once and caching it
 * in eobj, and the light flag carries the bright-colour bit between the two directions.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.AttribColor;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.RecoColorType;
import com.ibm.etools.terminal.model.ibmterminal.TerminalAttrib;
import com.ibm.etools.terminal.model.ibmterminal.impl.AttribColorImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.AttribExFieldImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.AttribFieldImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalAttribImpl;

import org.eclipse.emf.ecore.EObject;

public class TerminalSDAttrib extends ECLSDAttrib implements TerminalSD {
	
	public final static String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 (C) Copyright Northwind Systems 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$
	
	/**
	 * Model object built by createElement or set through setEobj; once it is non-null,
	 * createElement returns it unchanged.
	 */
	public TerminalAttrib eobj = null;
	
	/**
	 * Screen field that the position refers to; when it is set, createElement writes a field
	 * reference instead of a row and column.
	 */
	private xmlField field;
	
	private boolean light = false;	
	
	/**
	 * Cached hash value; zero means it has not been computed yet.
	 */
	private int hashCode = 0;

	public TerminalSDAttrib(char ch, int row, int col, int plane, boolean invertMatch) {
		super(ch, row, col, plane, invertMatch);
	
	}
	public TerminalSDAttrib() {
		super();
	}

	public EObject createElement(TerminalScreenDesc screenDesc) {
		
		if (eobj == null)
		{
			
			// plane codes: 16 field, 32 extended field, 2 colour
			switch(GetPlane())
			{
				case 16: 
					eobj = new IBMTerminalFactoryImpl().createAttribField();
					break;
				case 32: 			
					eobj = new IBMTerminalFactoryImpl().createAttribExField();
					break;
				case 2:
					eobj = new IBMTerminalFactoryImpl().createForeGroundColor();
					// determineForeColor also sets light, so it must run before setLight on the
					// next line reads that flag.
					RecoColorType c = determineForeColor(GetAttrib());					      
					((AttribColor)eobj).setColor(c);
					((ForeGroundColor)eobj).setLight(light);
					break;
				default:
					eobj = new IBMTerminalFactoryImpl().createTerminalAttrib();
					break;
			}
		
			String _invertMatch 	= (IsInvertMatch())? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
			String _optional 				= (IsOptional())? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
			int row 	= GetRow();
			int col 	= GetCol();
			int pos 	= 0;
			
			Object base_attrib = null;			
			
			screenDesc.getScreen().getDimensions().getPosition(row, col);
			PositionReference ref = null;			
			
			// A known field takes priority over row and column: the reference is its name with the
			// xsd1 prefix, and a field with no name leaves the reference without a ref.
			if (getField() != null)
			{				
				FieldReference fieldRef = new IBMTerminalFactoryImpl().createFieldReference();
				ref = fieldRef;
				if (getField().getName() != null)
				{
					fieldRef.setRef("xsd1:" + getField().getName()); //$NON-NLS-1$
				}
			}
			else 
			{
				PresentationReference pRef = new IBMTerminalFactoryImpl().createPresentationReference();
				ref = pRef;
				pRef.setRow(new Integer(row));
				pRef.setCol(new Integer(col));
			}
			eobj.setPositionReference(ref);
			eobj.setInvertMatch(new Boolean(_invertMatch));
			eobj.setOptional(new Boolean(_optional));			
		}				
		return eobj;
	}

	public xmlField getField() {
		return field;
	}

	/**
	 * Copies position, attribute, flags, plane and field, but not the model object or the light
	 * flag, so the copy builds its own model object.
	 */
	public ECLScreenDescriptor newcopy() {
		TerminalSDAttrib ecsda = new TerminalSDAttrib();
		ecsda.SetRow 			(this.GetRow())		 			 ;
		ecsda.SetCol 			(this.GetCol())		 			 ;
		ecsda.SetAttrib 		(this.GetAttrib())	 			 ;
		ecsda.SetInvertMatch 	(this.IsInvertMatch())			 ;
		ecsda.SetOptional 		(this.IsOptional())				 ;
		ecsda.SetPlane 			(this.GetPlane())				 ;
		ecsda.setField(getField());		
		return ecsda;
	}

	public void setElement(TerminalScreenDesc screenDesc, EObject tridEObj) {
		TerminalAttribImpl attribImpl = (TerminalAttribImpl) tridEObj;
		xmlScreen xmlScreen = screenDesc.getScreen();
		ScreenDimension _ScreenDimension = xmlScreen.getDimensions();
		int row = 0;
		int col = 0;
		int pos = 0;
		String _field = null;
		PositionReference ref = attribImpl.getPositionReference();
		if (ref instanceof FieldReference)
		{
			//prefix not yet supported
			String qualName = ((FieldReference)ref).getRef();
			int delim = qualName.indexOf(":");				 //$NON-NLS-1$
			// The field name is the text after the first colon, so xsd1:ACCT becomes ACCT; with no
			// colon, indexOf gives -1 and the whole string is used. The named field must exist on
			// the screen, because its position is read with no null check.
			_field = qualName.substring(qualName.indexOf(":") + 1);				 //$NON-NLS-1$
			field = xmlScreen.getFieldByName(_field);			
			pos = field.getPosition();
			// The screen dimension converts the field's linear position into the row and column
			// stored on the descriptor.
			row = _ScreenDimension.getRow(pos);
			col = _ScreenDimension.getCol(pos);				
		}
		else if (ref instanceof PresentationReference)
		{
			row = ((PresentationReference)ref).getRow();
			col = ((PresentationReference)ref).getCol();
		}
		SetRow(row);		
		SetCol(col);
		
		char attrib = 0;
							
		if (attribImpl instanceof AttribColorImpl)
		{
			SetPlane("COLOR_PLANE"); //$NON-NLS-1$
			RecoColorType c = ((AttribColorImpl) attribImpl).getColor();
			// The colour value goes in the low bits and 8 marks the light variant, so colour 4
			// with light set gives 12; determineForeColor reverses this.
			attrib = (char) c.getValue();
			light = ((ForeGroundColor)attribImpl).isLight();
			if (light) attrib += 8;
		}
		else if (attribImpl instanceof AttribExFieldImpl)
		{
			SetPlane("EXFIELD_PLANE"); //$NON-NLS-1$
			// The highlight value is stored as a single hex digit character, so a value of 10
			// becomes 'a'.
			attrib = Character.forDigit(((AttribExFieldImpl)attribImpl).getHighlight().getValue(), 16);
		}
		else if (attribImpl instanceof AttribFieldImpl)
		{
			SetPlane("FIELD_PLANE"); //$NON-NLS-1$
		}						
		
		// For field-plane checks, and for any model type that matches none of the branches, the
		// attribute is zero; in the latter case the plane also keeps its previous value.
		SetAttrib(attrib);		
		
		SetInvertMatch(attribImpl.getInvertMatch());
		
		SetOptional(attribImpl.getOptional());		
		
	}

	public void setField(xmlField field) {
		this.field = field;
	}

	public void setEobj(EObject eobj) {
		this.eobj = (TerminalAttrib)eobj;
	}

	public EObject getEobj() {
		return this.eobj;
	}
	
	private RecoColorType determineBackColor(char attrib)
	{
		return RecoColorType.get(attrib >> 4);
	}
	// The low nibble holds the foreground colour; values above 7 are the light variants.
	private RecoColorType determineForeColor(char attrib)
	{
		// Worked case: attribute 0x1C keeps the low nibble 12, which is above 7, so light is set
		// and colour 4 is returned.
		int a = attrib & 0x0f;
		light = false;
		if (a > 7){
			light = true;
			a -= 8;
		}		
		return RecoColorType.get(a);
	}
	
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		boolean result = false;
		if (obj instanceof TerminalSDAttrib)
		{			
			TerminalSDAttrib sda = (TerminalSDAttrib) obj;
			// Flags, field and model object are ignored, so two checks that differ only in invert
			// match or optional are equal.
			if (sda.GetAttrib() == this.GetAttrib()
				&& sda.GetCol() == this.GetCol()
				&& sda.GetPlane() == this.GetPlane()
				&& sda.GetRow() == this.GetRow())
			{
				result = true;
			}
		}
		return result;
	}
	public int hashCode()
	{
		int result = hashCode;
		// Computed once as the sum of the four fields' hashes; if that sum is zero, it is
		// recomputed on every call.
		if (result == 0)
		{
			result = (new Character(GetAttrib())).hashCode()
						+ (new Integer(GetCol())).hashCode()
						+ (new Integer(GetPlane())).hashCode()
						+ (new Integer(GetRow())).hashCode();
			hashCode = result;
		}
		return result;
	}
}
