/*
 * Contract for objects that can supply a remote file transfer on request.
 */
package com.ibm.etools.rft.internal.wizard;

import com.ibm.etools.rft.api.IRemoteFileTransfer;

public interface IRemoteFileTransferSource
{
 public static final String copyright = "(c) Copyright Example Software 2001.";
	
 public IRemoteFileTransfer getRemoteFileTransfer();
}
