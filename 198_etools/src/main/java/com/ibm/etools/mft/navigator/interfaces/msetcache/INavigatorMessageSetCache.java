package com.ibm.etools.mft.navigator.interfaces.msetcache;

import org.eclipse.core.resources.IFile;

/** The navigator's view of one message set's cache: the cache of each message definition file in it. */
public interface INavigatorMessageSetCache {
    INavigatorMXSDCache getMXSDCache(IFile file);
}
