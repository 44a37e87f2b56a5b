package com.ibm.etools.multicore.tuning.data.source.api;

import com.ibm.etools.multicore.tuning.data.DataException;

import java.util.UUID;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;

/** A data source that reads the collected files of an activity's data folder. */
public interface IParDataSource {
	void setDataContext(UUID dataContextID, IFolder parFolder, IProgressMonitor monitor) throws DataException;
}
