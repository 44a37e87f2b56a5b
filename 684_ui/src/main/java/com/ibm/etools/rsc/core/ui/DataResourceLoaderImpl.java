package com.ibm.etools.rsc.core.ui;

import com.ibm.etools.sqlmodel.IDataResourceLoader;

/**
 * The core UI plug-in's loader of relational data resources.
 */
class DataResourceLoaderImpl implements IDataResourceLoader {
}
