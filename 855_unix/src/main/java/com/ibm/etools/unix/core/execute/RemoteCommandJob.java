/*
 * Eclipse background job for a remote command; subclasses run it and return the command's typed
 * response object.
 */
package com.ibm.etools.unix.core.execute;

import com.ibm.etools.unix.core.execute.miner.ITransferObject;

import org.eclipse.core.runtime.jobs.Job;

public abstract class RemoteCommandJob<Response extends ITransferObject> extends Job {

    public RemoteCommandJob(String name) {
        super(name);
    }
    
    public abstract Response getResponseTransferObject();
}
