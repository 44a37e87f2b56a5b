/*
 * Handles archive content that comes from an installed plug-in bundle rather than from the
 * workspace. canAddToBarFile refuses every workspace IResource, and the IResource overload of
 * addToBarFile does nothing. The URI overload of canAddToBarFile accepts everything. The
 * ResourceFromPlugin overload of addToBarFile does the real work: it opens the file at the
 * resource's path inside the bundle with the resource's plug-in id and copies its bytes into the
 * archive stream.
 */
package com.ibm.etools.mft.bar.compiler.plugin;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.IBARFileExtensionConstants;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.internal.model.ResourceFromPlugin;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.uri.udn.UDNUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

public class ResourceFromPluginCompiler 
	extends AbstractBarGeneratorDelegate
	implements IBarGeneratorDelegate, BARConstants, IBARFileExtensionConstants {

	private BARCompilerLog fReport;
   

   /**
    * Workspace resources are never accepted - this method always
    * returns CANCEL.
    */
   public IStatus canAddToBarFile(IResource baseResource) {
       // ResourceFromPlugin objects are not IResources.
	String message = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_error,baseResource.getName());
	// CANCEL severity, with the resource name bound into the error text, tells the caller that
	// this delegate does not take the resource.
	Status status = new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler",IStatus.OK, message, null); //$NON-NLS-1$
	return status;
   }

    /**
     * @see IBarGeneratorDelegate#addToBarFile(IResource, OutputStream, OutputStream, OutputStream, OutputStream, Set, Set, IProgressMonitor, Properties)
     */
    public void addToBarFile(IResource baseResource, OutputStream barStream,
	   OutputStream interfaceMetadataStream, OutputStream serviceLogStream,
	   OutputStream userLogStream, Set includeFiles, Set includeResources,
	   IProgressMonitor monitor, Properties runtimeProperties) throws Exception {
	// no-op
    }
    
    public String getAddedBarEntryName(IResource baseResource, Properties runtimeProperties) {
	// No workspace resource is ever added here, so there is no entry name to report.
	return null;
    }

    @Override
    public boolean canAddToBarFile(URI baseResource) {
        // Every URI is accepted without being inspected.
        return true;
    }

    public void addToBarFile(ResourceFromPlugin baseResource, OutputStream barStream) {
        try {
            // The bundle is looked up by the plug-in id, and the final true lets FileLocator
            // replace path variables such as $nl$ in the path before the file is opened.
            InputStream is = FileLocator.openStream(
                Platform.getBundle(baseResource.getPluginId()),
                new Path(baseResource.getPath()),
                true);
            // Copies the bundled file's bytes into barStream; the input stream is closed only
            // after the copy returns normally.
            BrokerArchiveUtil.copyFile(is, barStream);
            is.close();
        }
        catch (IOException e) {
            // An IOException from opening or copying goes to UDNUtils.handleError and is not
            // rethrown, so the caller sees a normal return.
            UDNUtils.handleError(e);
        }
        
    }
}
