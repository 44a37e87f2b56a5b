/*
 * Compiles subflow files into the broker archive by building on the message flow compiler and
 * adding subflow-specific checks and logging. canAddToBarFile accepts files whose extension
 * appears in getWorkspaceExtensions. addToBarFile sets up the inherited report log, runs the
 * parent's archive step, warns when the subflow has no input or output node, and then writes both
 * logs. compile runs a property's registered compiler, collects dependency files into the caller's
 * set, and writes to report, so report must already be set. putDeployDescInXmlDocument builds a
 * CompiledMessageFlow root element whose type is "subflow".
 */
package com.ibm.etools.mft.bar.compiler.subflow;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.fcb.subflow.SubflowUtils;
import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.api.IRuntimePropertyCompiler;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.compiler.msgflow.MsgflowCompiler;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.flow.CompilerExtUtils;
import com.ibm.etools.mft.flow.MFTUtils;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.compiler.IInternalPropertyCompiler;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.compilers.RuntimePropertyCompilerException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SubflowCompiler extends MsgflowCompiler {
	@Override
	public String getAddedBarEntryName(IResource wfResource, Properties parameters) {
		// Delegates to the inherited helper whose name says it keeps the path and leaves out a
		// version.
		return getAddedBarEntryNameWithPathNoVersion(wfResource, parameters);
	}
	
	@Override
	public IStatus canAddToBarFile(IResource wfResource) {
		BARTrace.debug(this.getClass(), "canAddToBarFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Unlike the rules compiler, this passes the resource's own string form to the superclass
		// check, not its project-relative path.
		boolean isValid = super.canAddToBarFile( URI.createURI(wfResource.toString()));
		if (!isValid)
		{
			String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_srcFolder_error, new Object[] { wfResource.getName() });
			return new Status(IStatus.ERROR,"com.ibm.etools.mft.bar.compiler",0,msg,null); //$NON-NLS-1$
		}

		if (wfResource.getType() == IResource.FILE )				
		{
			IFile fileToAdd = (IFile) wfResource;
			String fileExt = fileToAdd.getFileExtension();
			// The extension set is rebuilt on every call from getWorkspaceExtensions, so a
			// subclass can widen it by overriding that method alone.
			Set validExtensions = getWorkspaceExtensions();

			if (fileExt != null )
			{
				for (Iterator iter = validExtensions.iterator(); iter.hasNext();) {
					String extension = (String)iter.next();
					// Ignores case, so "Main.SUBFLOW" matches "subflow".
					if (fileExt.equalsIgnoreCase(extension))
					{
						String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_success, new Object[] { fileToAdd.getName() });
						return new Status(IStatus.OK,"com.ibm.etools.mft.bar.compiler",0,msg,null); //$NON-NLS-1$
					}
				} // FOR
				// The file has an extension, but it is not in the set, so the message comes from
				// the invalid-type key.
				String msg = NLS.bind(getInvalidFileTypeMessageKey(), new Object[] { fileToAdd.getName() });
				return new Status(IStatus.CANCEL,"com.ibm.etools.mft.bar.compiler",0,msg,null); //$NON-NLS-1$
			} /* IF extension not null*/					
		} /* IF */		
		// Reached for non-file resources and for files without an extension.
		String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_error, new Object[] { wfResource.getName() });
		return new Status(IStatus.CANCEL,"com.ibm.etools.mft.bar.compiler",0,msg,null); //$NON-NLS-1$
	}

	@Override
	public void addToBarFile(IResource wfResource, OutputStream BAROutputStream, OutputStream barDocOutputStream, OutputStream userLogStream, OutputStream logStream, Set sourceDependencies, Set dependencies, IProgressMonitor progressMonitor, Properties parameters) throws Exception {
		// Create a logger
		report = new BARCompilerLog(wfResource);
		// report is set and started before the parent's archive step; compile below writes to it
		// without checking for null.
		report.start();
		
		super.addToBarFile(wfResource, BAROutputStream, barDocOutputStream, userLogStream, logStream, sourceDependencies, dependencies, progressMonitor, parameters);

		// A subflow with no input or output node is still compiled; this only adds an INFO warning
		// to both logs.
		if(!SubflowUtils.hasInputOutputNode((IFile) wfResource)){
			String userLogMessage = MsgFlowStrings.MessageFlowCompilerReport_warning + NLS.bind(MsgFlowStrings.MessageFlowMarkers_warning12, wfResource.getName());
			report.updateUserLog(IStatus.INFO, userLogMessage);
			
			//We also need to update the MB error log
			report.updateServiceLog(IStatus.INFO, userLogMessage);
		}
		
		// Generate the userlogs
		if (report != null)
		{
			// OK entries close both logs before they are written to the user and service streams.
			report.updateUserLog(IStatus.OK, null);
			report.updateServiceLog(IStatus.OK, null);
			report.generateLogs(userLogStream, logStream);
			// Clearing report makes the next call start with a fresh log.
			if (report != null) report = null;
		}
	}
	
	/**
	 * Compile a subflow property using the property compiler registered for it
	 * @param flowDiagram
	 * @param property
	 * @param node
	 * @param dependencies
	 * @param parameters
	 * @param project
	 * @return
	 */
	@Override
	protected String compile(Object flowDiagram, PropertyDescriptor property, FCMBlock node, Set dependencies, Properties parameters, IProject project)  throws BrokerArchiveException, RuntimePropertyCompilerException {

		// With no registered compiler the property adds nothing, and null is returned.
		Object compiler = getPropertyCompiler(property);
		
		if (compiler == null) {
			return null;
		}
		
		String result = null;

		try {
			// There are two paths: a runtime compiler, optionally paired with an internal compiler
			// class, or a compiler that is both public and internal. Any other compiler leaves
			// result null.
			if (compiler instanceof IRuntimePropertyCompiler) {				
				if(flowDiagram!=null){
					result = ((IRuntimePropertyCompiler) compiler).compile(MFTUtils.getProperObjectForCompiler(flowDiagram,compiler));
				}
				
				// The paired internal class is looked up by the runtime compiler's class name and
				// created fresh by reflection; failures to create it end up as
				// BrokerArchiveException below.
				Class internalClass = CompilerExtUtils.getInternalCompilerClassForRuntimeCompiler(compiler.getClass().getName());
				
				IInternalPropertyCompiler internalCompiler = null;
				if(internalClass!=null){
					internalCompiler = (IInternalPropertyCompiler) internalClass.newInstance();
					internalCompiler.setParameters(parameters);
					internalCompiler.setProject(project); 
					internalCompiler.setNode(node);
					// The schema is set only when there is a node and getSchema returns something
					// for it.
					if(node!=null&&(getSchema(node)!=null)){
						internalCompiler.setSchema(getSchema(node));
					}
				}
								
				if(internalCompiler!=null){
					boolean compilesource = false;
					// Dependent ESQL is collected without COMPILE_SOURCE, which is restored afterwards
					if((parameters.getProperty("COMPILE_SOURCE")!=null) && internalCompiler.getClass().getName().contains("EsqlModuleInternalPropertyCompiler")){ //$NON-NLS-1$ //$NON-NLS-2$
						// This changes the caller's parameters. The property is removed only when
						// it is present and the internal compiler's class name contains that text,
						// and it is put back below with the value "COMPILE_SOURCE", whatever value
						// it had before.
						parameters.remove("COMPILE_SOURCE"); //$NON-NLS-1$
						internalCompiler.setParameters(parameters);
						compilesource = true;
						String userLogMessage = BARCompilerMessages.SUBFLOWCompiler_BAR_dependentESQL_added_warning;
						// Update the userlog
						report.updateUserLog(IStatus.INFO, userLogMessage);
						//We also need to update the MB error log
						report.updateServiceLog(IStatus.INFO, userLogMessage);
					}
					if(flowDiagram!=null){
						// Dependency files are added to the caller's set, so results from every
						// compiled property build up in it.
						dependencies.addAll(internalCompiler.getDependencyFiles(flowDiagram));
					}
					if(compilesource){
						parameters.setProperty("COMPILE_SOURCE", "COMPILE_SOURCE"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				
			}
			
			else if (compiler instanceof IPropertyCompiler && compiler instanceof IInternalPropertyCompiler) {  //Yes that check is correct					
				
				
				((IInternalPropertyCompiler) compiler).setParameters(parameters);
				((IInternalPropertyCompiler) compiler).setProject(project);
				((IInternalPropertyCompiler) compiler).setNode(node);
				((IInternalPropertyCompiler) compiler).setSchema(getSchema(node));				
				
				// Without a flow diagram nothing is compiled, but dependency files are still
				// gathered.
				if(flowDiagram!=null){
					result = ((IPropertyCompiler) compiler).compile(flowDiagram); 	
				}
				
				if(((IInternalPropertyCompiler) compiler).getDependencyFiles()!=null){
					dependencies.addAll(((IInternalPropertyCompiler) compiler).getDependencyFiles());
				}
			
			}
		
		}  catch (PropertyCompilerException pc) {
			// Each of the four caught exception types is wrapped in a WARNING status with code 1
			// and rethrown as BrokerArchiveException.
			IStatus status = new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.compiler", //$NON-NLS-1$
				1,
				pc.getMessage(), pc);
			throw new BrokerArchiveException(status);

		} catch (CoreException ce) {
			IStatus status = new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.compiler", //$NON-NLS-1$
				1,
				ce.getMessage(), ce);
			throw new BrokerArchiveException(status);

		}  catch (IllegalAccessException e) {
			IStatus status = new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.compiler", //$NON-NLS-1$
				1,
				e.getMessage(), e);
			throw new BrokerArchiveException(status);

		} 
			
		
		catch (InstantiationException e) {
			IStatus status = new Status(IStatus.WARNING, "com.ibm.etools.mft.bar.compiler", //$NON-NLS-1$
				1,
				e.getMessage(), e);
			throw new BrokerArchiveException(status);

		}

		// Null when the flow diagram is null or the compiler fits neither path.
		return result;
	}

	
	@Override
	protected String getFileNotFoundMessageKey() {
		return BARCompilerMessages.SUBFLOWCompiler_BAR_canAdd_warning1;
	}

	@Override
	protected String getInvalidFileTypeMessageKey() {
		return BARCompilerMessages.SUBFLOWCompiler_BAR_canAdd_notsubflow;
	}

	@Override
	protected Set getWorkspaceExtensions() {
		Set extensions = new HashSet();
		// This single extension is what canAddToBarFile accepts for this compiler.
		extensions.add("subflow"); //$NON-NLS-1$
		return extensions;
	}

	/**
	 * Compile subflow properties into an XML document
	 * @param resourceToCompile
	 * @param anIgnoreList
	 * @param parameters
	 * @param project
	 * @return Document
	 * @throws CoreException
	 * @throws IOException
	 * @throws RuntimePropertyCompilerException
	 * @throws BrokerArchiveException
	 * @throws ParserConfigurationException
	 */
	@Override
	protected Document putDeployDescInXmlDocument(IResource resourceToCompile, Set anIgnoreList, Properties parameters, IProject project) throws CoreException, IOException,
			RuntimePropertyCompilerException, BrokerArchiveException, ParserConfigurationException {
		
		//Create a new DOM document that we can use to write out our deployment description
		
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		// A new empty DOM document is built on each call, so no state carries over between
		// resources.
		DocumentBuilder builder = docFactory.newDocumentBuilder();
		Document result = builder.newDocument();
		
		// A versioned name is preferred; otherwise flowName is used with slashes turned into dots,
		// for example "pkg/sub/Flow" becomes "pkg.sub.Flow".
		String name = getVersionnedName();
		if(name == null) {
			name = flowName.replace('/','.');
		}
		
		//Create the root element
		Element currentElement = result.createElement("CompiledMessageFlow"); //$NON-NLS-1$
		// The replace is applied again so that a versioned name containing slashes is written with
		// dots too.
		currentElement.setAttribute("name", name.replace('/','.')); //$NON-NLS-1$
		currentElement.setAttribute("type", "subflow"); //$NON-NLS-1$ //$NON-NLS-2$

		// Configuration properties and user-defined properties are added under the root element
		// before the root is attached to the document.
		addConfigPropertiesAndUDPsEMF(result, resourceToCompile, currentElement, name, anIgnoreList,  project, parameters);
		

		
		//Finally append the DeployDes element to the document
		result.appendChild(currentElement);
		
		
		
		return result;

	}	
	
}
