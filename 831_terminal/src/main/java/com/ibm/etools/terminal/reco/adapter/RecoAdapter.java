/*
 * Base for adapters that build a screen descriptor from a terminal model recognition descriptor.
 * The shared three-argument adapt copies the invert-match and optional flags onto an existing
 * descriptor and links it back to its model object.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl;

public abstract class RecoAdapter  {

	public final static String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 (C) Copyright Northwind Systems 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$		
		
	public abstract ECLScreenDescriptor adapt(TerminalScreenDesc screenDesc, TerminalRecoDescImpl recoDescImpl) ;	
		
	public void adapt(TerminalScreenDesc screenDesc, TerminalRecoDescImpl recoDescImpl, ECLScreenDescriptor ecsd)  {
		
		// ecsd must also implement TerminalSD, because it is cast to that type to store the model
		// object.
		ecsd.SetInvertMatch(recoDescImpl.getInvertMatch());
		ecsd.SetOptional(recoDescImpl.getOptional());
		
		((TerminalSD) ecsd).setEobj(recoDescImpl);
		
	}

}
