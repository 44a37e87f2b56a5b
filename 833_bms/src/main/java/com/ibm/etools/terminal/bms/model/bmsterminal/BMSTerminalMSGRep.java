package com.ibm.etools.terminal.bms.model.bmsterminal;

import com.ibm.etools.msg.coremodel.MRMessageRep;

/**
 * A representation of the model object '<em><b>BMS Terminal MSG Rep</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalMSGRep()
 * @model kind="class"
 * @generated
 */
public interface BMSTerminalMSGRep extends MRMessageRep {
	final String copyright = com.ibm.etools.terminal.bms.model.Copyright.COPYRIGHT;
} // BMSTerminalMSGRep
