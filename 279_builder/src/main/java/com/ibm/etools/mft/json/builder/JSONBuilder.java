/*
 * Incrementally builds JSON schema files found in shared-library and REST API projects.
 * isBuildable picks the files. Each added or changed file then goes through processChangedFile.
 * That method clears the file's old problem markers and records the file in the public symbol and
 * reference tables. It then converts the JSON schema to an XSD schema and walks that schema's
 * global types with XSDShallowModelWalker, so that JSONXSDSymbolsAdapter can record type symbols.
 * Any exception during conversion or walking becomes an error marker on the file rather than
 * ending the build.
 */
package com.ibm.etools.mft.json.builder;

import com.ibm.broker.config.appdev.RestApi;
import com.ibm.etools.mft.builder.AbstractPackageBuilder;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.json.builder.plugin.Activator;
import com.ibm.etools.mft.json.builder.plugin.HandleExceptionUtils;
import com.ibm.etools.mft.json.builder.plugin.Messages;
import com.ibm.etools.mft.map.api.json.json2xsdUtils;
import com.ibm.etools.mft.map.util.ToolkitMappingRestAPIHandler;
import com.ibm.etools.mft.navigator.utils.RestApiUtils;
import com.ibm.etools.mft.uri.URIPlugin;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDSchema;

public class JSONBuilder extends AbstractPackageBuilder {
	public static final String copyright = "Licensed Material - Property of Example Corp "+
			"5724-E11, 5724-E26 " + 
			"(c)Copyright Example Corporation 2016, 2016 - All Rights Reserved. " + 
			"US Government Users Restricted Rights - Use," + 
			"duplication or disclosure restricted by GSA ADP Schedule " + 
			"Contract with Example Corp.";

	private static final String JSON_BUILDER_PACKAGE = "com.ibm.etools.mft.json.builder";
	public static final String BUILDER_ID = JSON_BUILDER_PACKAGE + ".JSONBuilder";

	public static final String JSON_PROBLEM_MARKER = JSON_BUILDER_PACKAGE + ".JSONProblemMarker";

	
	@Override
	public boolean isBuildable(IFile iResource)
	{
		try
		{
			// The nature query is done once and reused below to exclude the swagger file.
			boolean isRestApi = iResource.getProject().hasNature("com.ibm.etools.mft.restapi.ui.Nature"); //$NON-NLS-1$
			// A file is never built if its project is closed or has neither the shared-library
			// nature nor the REST API nature.
			if (!iResource.getProject().isAccessible() ||
				(!iResource.getProject().hasNature("com.ibm.etools.msgbroker.tooling.sharedLibraryNature") &&  //$NON-NLS-1$
				!isRestApi))
					return false;
			
			// The swagger file of a RestAPI project is not built here.
			if (isRestApi) {
			    // If the project model is null or has no API, the file is not excluded and falls
			    // through to the extension check.
			    RestApi swagger = RestApiUtils.getRestApiProject(iResource.getProject());
			    // Only the bare file name is compared, so a .json file with that same name
			    // anywhere in the project is also skipped.
			    if (swagger != null && swagger.getApi() != null &&
			    	swagger.getApi().getFileName().equals(iResource.getName()))
			    		return false;
			}
		}
		catch(CoreException e)
		{
			// A failed nature query makes the file unbuildable instead of propagating the
			// exception.
			return false;
		}
		// The comparison is case-sensitive, so a ".JSON" file is not built, and a file with no
		// extension (null) returns false.
		return "json".equals(iResource.getFileExtension()); //$NON-NLS-1$
	}

	@Override
	public void buildStart(IProgressMonitor monitor) throws CoreException {
	    super.buildStart(monitor);
	}

    @Override
	public void buildEnd(IProgressMonitor monitor) throws CoreException
	{
		super.buildEnd(monitor);
		
	}

    @Override
	protected void processAddedFile(IFile iResource, IProgressMonitor monitor) throws CoreException
	{
	    // Added files take the same path as changed ones, because that path first clears stale
	    // markers and then re-records the file's symbols.
	    processChangedFile(iResource, monitor);
	}
	
    @Override
	protected void processChangedFile(IFile iResource, IProgressMonitor monitor) throws CoreException
	{
		monitor.beginTask(NLS.bind(Messages.Builder_Progress_File,new Object[]{iResource.getName()}), 1);

		IProject iProject = iResource.getProject();

		// clean up the markers if any
		removeAllJSONMarkers(iResource);
		// Both the symbol entry and the reference entry carry this empty script value.
		String script = "";
		
		// The project-relative path, for example "schemas/order.json", is the symbol key, the
		// schema location handed to the converter and the output schema name given to the adapter.
		String resourceURIString = iResource.getProjectRelativePath().toString();
		// These entries are added before conversion, so they exist even when the conversion below
		// fails.
		getPublicSymbolTable().addSymbol(iResource, resourceURIString, script);
		getReferenceSymbolTable().addReference(iResource, resourceURIString, script);
		
		try {
	        ToolkitMappingRestAPIHandler mapUtil = new ToolkitMappingRestAPIHandler();
	        String typeRootName = json2xsdUtils.getJsonSchemaFileRootTypeName(iResource.getName());
	        
	        XSDSchema xsdSchema = mapUtil.resolveXsdSchemaFromjsonSchema(iProject.getName(), null, resourceURIString, null, typeRootName);
			// The path passed here becomes the single schema symbol that
			// JSONXSDPublicSymbolsAdapter reports for every global type.
			JSONXSDSymbolsAdapter lastAdpt = new JSONXSDSymbolsAdapter(xsdSchema, iResource, resourceURIString);
			
			XSDShallowModelWalker shallowModelWalker = new XSDShallowModelWalker(xsdSchema);
			// The adapter is registered only around this one walk, so later walks of the same
			// walker do not notify it.
			shallowModelWalker.register(lastAdpt);
	        
            shallowModelWalker.walk();
            shallowModelWalker.deRegister(lastAdpt);
        } catch (Exception e) {
            // The marker comes first, and then the exception is logged at INFO severity. The build
            // itself continues.
            createErrorMarker(iResource, e);
            Activator.log(new Status(IStatus.INFO, JSON_BUILDER_PACKAGE, 0, "!!", e)); //$NON-NLS-1$
		}
		
		// This is reached whether or not the conversion succeeded, so the single unit of work is
		// always reported.
		monitor.worked(1);
		monitor.done();
	}

    @Override
	protected void processRemovedFile(IFile iResource, IProgressMonitor monitor) throws CoreException
	{
		// The method itself only reports progress and does no symbol or marker cleanup.
		monitor.beginTask(NLS.bind(Messages.Builder_Progress_File,new Object[]{iResource.getName()}), 1);
		
		monitor.worked(1);
		monitor.done();
	}
	
	private void removeAllJSONMarkers(IResource iResource) 
	{
		try 
		{
			// Passing true also deletes markers whose types are subtypes of the JSON problem
			// marker. DEPTH_INFINITE covers child resources, which a file does not have.
			iResource.deleteMarkers(JSON_PROBLEM_MARKER,true,IResource.DEPTH_INFINITE);
		} 
		catch (CoreException e) 
		{
			// A failure to delete is logged and not rethrown, so processing of the file goes on.
			HandleExceptionUtils.logException(e);
		}
	}
	
    /**
     * Wraps a non-empty exception message in the parsing-exception template. A null or empty
     * message uses the no-message text instead, and the marker is always ERROR severity.
     */
    private void createErrorMarker(IFile iFile, Throwable e) {
        String errorMessage = e.getMessage();
        
        if(errorMessage != null && errorMessage.length() != 0) {
            errorMessage = MessageFormat.format(Messages.Problem_Marker_Parsing_Exception, errorMessage);
        } else {
            errorMessage = Messages.Problem_Marker_Parsing_Exception_No_Msg;
        }
        
        createMarker(iFile, new Status(IStatus.ERROR, JSON_BUILDER_PACKAGE, errorMessage ));
    }
	

	public static void createMarker(IResource element, IStatus status) 
	{
		try 
		{
			// The marker message and severity come from the status. A CoreException at any step is
			// logged, and a marker may be left without its attributes.
			IMarker marker = element.createMarker(JSON_PROBLEM_MARKER);
			marker.setAttribute(IMarker.MESSAGE, status.getMessage());
			marker.setAttribute(IMarker.SEVERITY, getMarkerSeverity(status));
		} 
		catch (CoreException e) 
		{
			HandleExceptionUtils.logException(e);
		}
	}
	
	/**
	 * Maps a status severity to the matching marker severity. OK, CANCEL and any other value map
	 * to SEVERITY_INFO.
	 */
	public static int getMarkerSeverity(IStatus status)
	{
		switch (status.getSeverity())
		{
			case IStatus.ERROR:
				return IMarker.SEVERITY_ERROR;
			case IStatus.WARNING:
				return IMarker.SEVERITY_WARNING;
			case IStatus.INFO:
				return IMarker.SEVERITY_INFO;
			default:
				return IMarker.SEVERITY_INFO;
		}
	}
    
	private static SymbolTable getPublicSymbolTable()
	{
		// The table is fetched by name from the shared dependency graph schema, and the cast
		// relies on that name resolving to a SymbolTable.
		return  (SymbolTable)URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable"); //$NON-NLS-1$
	}

	private static ReferencedTable getReferenceSymbolTable()
	{
		return  (ReferencedTable)URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.ReferenceTable"); //$NON-NLS-1$
	}


    @Override
    public String getBuilderId() {
		return BUILDER_ID;
    }


    @Override
    public boolean isPassive()
    {
        return false;
    }
}
