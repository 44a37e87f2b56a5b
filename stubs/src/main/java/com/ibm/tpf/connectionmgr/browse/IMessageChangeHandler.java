/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.connectionmgr.browse;

/** Told when a browse area's message changes. */
public interface IMessageChangeHandler
{
    void handleMessageChange(BrowseAreaChangeEvent event);
}
