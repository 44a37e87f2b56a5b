/*
 * Packages XSL, XSLT and XML resources into a broker archive. canAddToBarFile screens a resource
 * by the inherited check and by extension, getAddedBarEntryName gives its entry path, and
 * addToBarFile writes its bytes and logs. When the builder's symbol table holds a row for the
 * file's platform URI, addToBarFile copies a file kept under the tooling plugin's state location
 * instead of the source, and adds workspace files found through the reference and symbol tables to
 * the caller's set. The fReport field is created by addToBarFile and read by getReferencedFiles,
 * so warnings about unresolved references are logged only during an addToBarFile call.
 */
package com.ibm.etools.mft.bar.compiler.xslt;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.IBARFileExtensionConstants;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.log.BARCompilerLog;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

public class XSLTCompiler extends AbstractBarGeneratorDelegate implements
		IBarGeneratorDelegate, BARConstants, IBARFileExtensionConstants {

	
	/**
	 * Log for the addToBarFile call in progress; it is replaced at the start of each call and
	 * reset to null only on the success path, so after an exception it still holds the previous
	 * log.
	 */
	private BARCompilerLog            fReport; 
	
	/**
	 * Gives ERROR when the inherited check rejects the resource, OK for a file whose extension is
	 * xsl, xslt or xml in any letter case, and CANCEL otherwise, including folders and files
	 * without an extension. For example "T.XSL" passes while "T.txt" gets the not-xslt CANCEL
	 * message.
	 */
	public IStatus canAddToBarFile(IResource containerFile) {
		BARTrace.debug(getClass(),
				"canAddToBarFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// The inherited check receives an EMF URI built from the resource's toString() text, not
		// from its platform URI.
		if ( !super.canAddToBarFile(org.eclipse.emf.common.util.URI.createURI(containerFile
						.toString()))) {
			Object[] bindings =  {containerFile.getName()};
			String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_srcFolder_error, bindings); 
			return new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", IStatus.OK, msg, null); //$NON-NLS-1$
		}
		if (containerFile.getType() == IResource.FILE) {
			IFile file = (IFile) containerFile;
			String extension = file.getFileExtension();
			if (extension != null) {
				if (!(extension.equalsIgnoreCase("xsl")) && //$NON-NLS-1$
					!(extension.equalsIgnoreCase("xslt")) && //$NON-NLS-1$
					!(extension.equalsIgnoreCase("xml"))) { //$NON-NLS-1$
					Object[] bindings =  {file.getName()};
					String msg = NLS.bind(BARCompilerMessages.XSLTCompiler_BAR_canAdd_notxslt,
							bindings);
					return new Status(IStatus.CANCEL,
							"com.ibm.etools.mft.bar.compiler", IStatus.OK, msg, null); //$NON-NLS-1$
				}

				Object[] bindings =  {file.getName()};
				String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_success,
						bindings);
				return new Status(IStatus.OK, "com.ibm.etools.mft.bar.compiler", //$NON-NLS-1$
						IStatus.OK, msg, null);
			}
		}
		Object[] bindings =  {containerFile.getName()};
		String msg = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_error,
				bindings);
		return new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", //$NON-NLS-1$
				IStatus.OK, msg, null);
	}

	/**
	 * The resource must be an IFile, since the cast below fails otherwise.
	 */
	public String getAddedBarEntryName(IResource file,
			Properties compilerContext) {

		BARTrace.debug(getClass(),
				"getAddedBarEntryName", ""); //$NON-NLS-1$ //$NON-NLS-2$
		IPath projectRelativePath = file.getProjectRelativePath();
		// The extension is stripped and, for the three accepted extensions, added back unchanged,
		// so the result is the project-relative path in OS form; "xsl/T.xsl" becomes "xsl\T.xsl"
		// on Windows.
		String stringAbsolute = projectRelativePath.removeFileExtension()
				.toString();
		// fileName holds the extension, not the file name.
		String fileName = ((IFile) file).getFileExtension();
		if (fileName != null) {
			if (fileName.equalsIgnoreCase("xsl")) { //$NON-NLS-1$
				IPath newPath = new Path(stringAbsolute);
				projectRelativePath = newPath.addFileExtension(fileName);
			} else if (fileName
					.equalsIgnoreCase("xslt")) { //$NON-NLS-1$
				IPath newPath = new Path(stringAbsolute);
				projectRelativePath = newPath.addFileExtension(fileName);
			} else if (fileName
					.equalsIgnoreCase("xml")) { //$NON-NLS-1$
				IPath newPath = new Path(stringAbsolute);
				projectRelativePath = newPath.addFileExtension(fileName);
			}
		}
		return projectRelativePath.toOSString();
	}

	public void addToBarFile(IResource file, OutputStream barFile,
			OutputStream metadataBarFile, OutputStream userLogFile,
			OutputStream serviceLogFile, Set referencedFiles,
			Set externalReferencedFiles, IProgressMonitor monitor,
			Properties compilerContext) throws Exception {

		BARTrace.debug(getClass(),
				"addToBarFile", ""); //$NON-NLS-1$ //$NON-NLS-2$
		Set tempReferencedFiles = null;

		String filename = file.getProjectRelativePath().toString();
		
		// A fresh log per call, started before any copying so failures below can be recorded in
		// it.
		this.fReport = new BARCompilerLog(file);
		this.fReport.start(); 
		
		IFile sourceFile = (IFile) file;
		
        try 
        {
		    // A non-null URI means the builder has indexed this file in its symbol table.
		    String absoluteUri = getAbsoluteURI(sourceFile);
            if (absoluteUri != null)  {
                // The archive receives the copy under the state location rather than the workspace
                // source.
                BrokerArchiveUtil.copyFile(getMetadataFile(sourceFile), barFile);	
			    tempReferencedFiles = getReferencedFiles(absoluteUri); 
                // referencedFiles belongs to the caller and is extended in place; only a non-empty
                // result is merged.
                if ((tempReferencedFiles != null) && (tempReferencedFiles.size() != 0))
                    referencedFiles.addAll(tempReferencedFiles);
            }
            else 
  			    BrokerArchiveUtil.copyFile(sourceFile, barFile);	
        }
		catch (FileNotFoundException ex) 
		{
			// FileNotFoundException is caught before IOException, its superclass, which Java
			// requires. It is logged as INFO and not rethrown, so execution continues to the OK
			// logging after the try.
			BARTrace.error(getClass(),
					"addToBarFile", "addToBarFile", ex); //$NON-NLS-1$ //$NON-NLS-2$
			String msg = NLS.bind(BARCompilerMessages.XSLTCompiler_BAR_canAdd_warning,
					new Object[] { sourceFile.getName().toString() });
			this.fReport.updateUserLog(IStatus.INFO, msg);
			this.fReport.updateServiceLog(IStatus.INFO, msg);
			this.fReport.generateLogs(userLogFile, serviceLogFile);
		}
        catch (CoreException ex) 
		{
			// The user log gets the exception text at INFO level while the service log also gets
			// the archive failure message; the exception is rethrown once logs are written.
			BARTrace.error(getClass(),
					"addToBarFile", "addToBarFile", ex); //$NON-NLS-1$ //$NON-NLS-2$
			this.fReport.updateUserLog(IStatus.INFO, ex.getMessage());
			String msg = NLS.bind(BARMessages.BrokerArchiveFile_failure,
						new String[] { filename })
					+ "\n"; //$NON-NLS-1$
			this.fReport.updateServiceLog(ex, msg);

			this.fReport.updateServiceLog(IStatus.INFO, ex.getLocalizedMessage());
			this.fReport.generateLogs(userLogFile, serviceLogFile);
			throw ex;
		} catch (IOException ex) {
			// Same handling as CoreException but at ERROR level before rethrowing.
			BARTrace.error(getClass(),
					"addToBarFile", "addToBarFile", ex); //$NON-NLS-1$ //$NON-NLS-2$
			this.fReport.updateUserLog(IStatus.ERROR, ex
					.getMessage());
			String msg = NLS.bind(BARMessages.BrokerArchiveFile_failure,
						new String[] { filename })
					+ "\n"; //$NON-NLS-1$
			this.fReport.updateServiceLog(ex, msg);

			this.fReport.updateServiceLog(IStatus.ERROR, ex.getLocalizedMessage());
			this.fReport.generateLogs(userLogFile, serviceLogFile);
			throw ex;
		}	
        
        // Success path: record OK in both logs, write them, and release the log.
        this.fReport.updateUserLog(IStatus.OK, null);
        this.fReport.updateServiceLog(IStatus.OK, null);
        this.fReport.generateLogs(userLogFile, serviceLogFile);
        this.fReport = null;
    }
        
    /**
     * Maps the project-relative path under a ".xsl" folder of the plugin state location;
     * "xsl/T.xsl" becomes <state>/.xsl/xsl/T.xsl. Whether that file exists is not checked here.
     */
    private File getMetadataFile(IFile file)
    {
        IPath metaLocation =  file.getProjectRelativePath();
        IPath runtimePath = MsgFlowToolingPlugin.getInstance().getStateLocation();
        File metaFile = runtimePath.append(".xsl").append(metaLocation).toFile(); //$NON-NLS-1$
        return metaFile;
    }

    
	/**
	 * Selects reference rows whose source is this file, then for each referenced value finds a
	 * symbol row whose PUBLIC_SYMBOL matches and adds the workspace file at that row's URI.
	 * Unmatched references become INFO warnings when a log is active. The result is a new set,
	 * empty when nothing resolves, never null.
	 */
	private Set getReferencedFiles(String absoluteUri)
			throws PropertyCompilerException {

		IRow[] dependencies;
		IRow[] symbols;
		ReferencedTable referenceTable;
		SymbolTable sTable;
		String[] whereCols = new String[1];
		String[] whereVals = new String[1];
		Set host = null;
		ISchema dGraph;
		dGraph = URIPlugin.getInstance().getDependencyGraphSchema();

		referenceTable = (ReferencedTable) dGraph
				.getTable("Builder.ReferenceTable");//$NON-NLS-1$

		sTable = (SymbolTable) dGraph.getTable("Builder.SymbolTable");//$NON-NLS-1$

		host = new HashSet();
		// select entries with file name from references table
		whereVals[0] = absoluteUri;
		whereCols[0] = "OBJ_ABSOLUTE_URI"; //$NON-NLS-1$
		dependencies = referenceTable.selectRows(whereCols, whereVals);

		// for each column referenced_uri get symbol table entries
		for (int i = 0; i < dependencies.length; i++) {
			String rcvalue = (String) dependencies[i]
					.getColumnValue(referenceTable.REFERENCED_URI_COLUMN);
			// Rebuilds the file's path without its first two segments to detect a self-reference;
			// a URI path "/a/Proj/xsl/T.xsl" yields "xsl/T.xsl". The value depends only on
			// absoluteUri, so it is the same in every iteration.
			String parsedString = org.eclipse.emf.common.util.URI.createURI(absoluteUri).path();
			IPath newRelativePath = new Path(parsedString)
					.removeFirstSegments(2);
			String pathWithoutProjectName = newRelativePath.toString();
			if (rcvalue.equals(pathWithoutProjectName))
				continue;

			// The single-element query arrays are reused, overwriting the earlier OBJ_ABSOLUTE_URI
			// condition.
			whereVals[0] = rcvalue;
			whereCols[0] = "PUBLIC_SYMBOL"; //$NON-NLS-1$
			symbols = sTable.selectRows(whereCols, whereVals);
			// When several symbol rows match, only the first one's file is added.
			if (symbols.length != 0) {
				host.add(PlatformProtocol.getWorkspaceFile(org.eclipse.emf.common.util.URI
						.createURI((String) symbols[0]
								.getColumnValue(sTable.OBJ_ABSOLUTE_URI_COLUMN))));
			} else {
				if (this.fReport != null) {
					String msg = NLS.bind(BARCompilerMessages.XSLTCompiler_BAR_canAdd_warning,
							new Object[] { rcvalue.toString() });
					this.fReport.updateUserLog(IStatus.INFO, msg);
					this.fReport.updateServiceLog(IStatus.INFO, msg);
				}
			}
		}
		return host;
	}		

	/**
	 * Builds the file's platform URI and returns it only if the symbol table has at least one row
	 * for it; null tells addToBarFile to copy the source file directly.
	 */
	private String getAbsoluteURI(IFile file) {

		String absoluteUri = null;
		String[] whereCols = new String[1];
		String[] whereVals = new String[1];
		ISchema dGraph;

		absoluteUri = PlatformProtocol.createForResource(file);
		dGraph = URIPlugin.getInstance().getDependencyGraphSchema();
		SymbolTable sTable = (SymbolTable)dGraph.getTable("Builder.SymbolTable");//$NON-NLS-1$

		whereVals[0] = absoluteUri;
		whereCols[0] = "OBJ_ABSOLUTE_URI"; //$NON-NLS-1$

		IRow[] rows = sTable.selectRows(whereCols, whereVals);

		if (rows.length != 0)
			return absoluteUri;
		else
			return null;
	}

	/**
	 * Validation is delegated entirely to BrokerArchiveUtil.
	 */
	public IStatus isValidResource(IResource resource) {
		return BrokerArchiveUtil.isValidResource(resource);
	}


}
