/*
 * Turns a terminal model recognition descriptor into the matching screen-recognition descriptor
 * used for screen matching. A single adapter, reached through getInstance, chooses a descriptor
 * class from the model object's runtime type and creates it. That descriptor then fills itself
 * from the model object and the screen description.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalAttribImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalBlockImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalCurPosImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalFieldsChecksumImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalInputFieldsImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalNumFieldsImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTextImpl;

public class ECLRecoAdapter  {
	
	public final static String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 (C) Copyright Northwind Systems 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$	
	
	protected static ECLRecoAdapter instance = null;
	
	/**
	 * Creates the adapter on the first call and returns that same object on every later call.
	 */
	public static final ECLRecoAdapter getInstance()
	{
		if (instance == null)
		{
			instance = new ECLRecoAdapter();
		}
		return instance;
	}
	

	public ECLScreenDescriptor adapt(TerminalScreenDesc screenDesc, TerminalRecoDescImpl recoDescImpl) {

		ECLScreenDescriptor ecsd = null;
		
		// The tests run in the order written, so a model object that matches more than one type
		// gets the descriptor from the first matching branch.
		if (recoDescImpl instanceof TerminalNumFieldsImpl)
		{
			TerminalSDFields sdf = new TerminalSDFields();
			// Each descriptor fills itself in setElement; for attributes, TerminalSDAttrib reads
			// position, plane and flags from the model object.
			sdf.setElement(screenDesc, recoDescImpl);	
			ecsd = sdf;
		}
		else if (recoDescImpl instanceof TerminalInputFieldsImpl)
		{
			TerminalSDInputFields sdni = new TerminalSDInputFields();
			sdni.setElement(screenDesc, recoDescImpl);
			ecsd = sdni;
		}
		else if (recoDescImpl instanceof TerminalFieldsChecksumImpl)
		{	
			TerminalSDFieldsChecksum sdcsm = new TerminalSDFieldsChecksum();
			sdcsm.setElement(screenDesc, recoDescImpl);
			ecsd = sdcsm;
		}
		else if (recoDescImpl instanceof TerminalTextImpl)
		{
			TerminalSDString sds = new TerminalSDString();
			sds.setElement(screenDesc, recoDescImpl);
			ecsd = sds;
		}		
		else if (recoDescImpl instanceof TerminalAttribImpl)
		{
			TerminalSDAttrib sda = new TerminalSDAttrib();
			sda.setElement(screenDesc, recoDescImpl);
			ecsd = sda;
		}
		else if (recoDescImpl instanceof TerminalBlockImpl)
		{
			TerminalSDBlock sda = new TerminalSDBlock();
			sda.setElement(screenDesc, recoDescImpl);
			ecsd = sda;
		}
		else if (recoDescImpl instanceof TerminalCurPosImpl)
		{
			TerminalSDCurPos curPos = new TerminalSDCurPos();
			curPos.setElement(screenDesc, recoDescImpl);
			ecsd = curPos;
		}
		// Null when the model object is none of the listed types, which includes a null
		// recoDescImpl.
		return ecsd;
	}
}
