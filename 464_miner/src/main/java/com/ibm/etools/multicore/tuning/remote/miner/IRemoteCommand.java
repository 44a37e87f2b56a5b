package com.ibm.etools.multicore.tuning.remote.miner;

/**
 * Callable-like interface representing a command to be run on a remote system.
 * @param <REQUEST> The type of the object expected in the request.
 * @param <RESPONSE> The type of the object expected to be returned in the response.
 */
public interface IRemoteCommand<REQUEST extends ITransferObject, RESPONSE extends ITransferObject>
{
    /**
     * Get the class of the response to be returned by #invoke.
     * @return response type
     */
    Class<RESPONSE> getResponseType();
    
    /**
     * Get the class of the request to be passed to #invoke.
     * @return request type
     */
    Class<REQUEST> getRequestType();
    
    /**
     * Perform the command specified by the request, returning
     *  the results via the response object.
     * @param request The request to process.
     * @param logger Logger facility where errors/debug are to be recorded.
     * @return response
     */
    RESPONSE invoke(REQUEST request, ILogger logger);
}
