/*
 * Written for this build: a BAR generator delegate that produces several archive entries from one
 * workspace resource (entry path to its contents, a ByteArrayOutputStream each).
 */
package com.ibm.etools.mft.bar.model;

import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IBarMultipleGeneratorDelegate extends IBarGeneratorDelegate {

	public Map addMultipleToBarFile(IResource resource, OutputStream userLog, OutputStream serviceLog,
			Set dependentResources, Set sourceResources, IProgressMonitor monitor, Properties properties) throws Exception;
}
