package com.ibm.etools.unix.core.execute.miner;

import java.io.Serializable;

/**
 * All object that are send to or received from remote miners by the
 * Execute Miner must implement this interface.
 * 
 * ITransferObject is a <b>marker interface</b> - i.e. a simple
 * interface with no methods.
 */
public interface ITransferObject extends Serializable{
	//marker interface
}
