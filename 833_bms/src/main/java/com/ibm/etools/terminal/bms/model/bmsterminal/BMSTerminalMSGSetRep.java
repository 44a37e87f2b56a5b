package com.ibm.etools.terminal.bms.model.bmsterminal;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;

/**
 * A representation of the model object '<em><b>BMS Terminal MSG Set Rep</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalMSGSetRep()
 * @model kind="class"
 * @generated
 */
public interface BMSTerminalMSGSetRep extends MRMessageSetRep {
	final String copyright = com.ibm.etools.terminal.bms.model.Copyright.COPYRIGHT;
} // BMSTerminalMSGSetRep
