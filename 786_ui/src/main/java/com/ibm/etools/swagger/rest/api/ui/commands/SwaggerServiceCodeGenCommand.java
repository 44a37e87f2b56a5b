/*
 * Builds the command line for an external generator that turns the chosen API document into JAX-RS
 * spec server code, then deletes the generator's leftover project files from the target folder.
 * populateArgsList reads the inherited fields (codegenJar, input source, srcFolder,
 * targetPackage), so these must be set before it runs.
 */
package com.ibm.etools.swagger.rest.api.ui.commands;

import com.ibm.etools.openapi.core.commands.CommandRunner;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUILogger;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class SwaggerServiceCodeGenCommand extends AbstractSwaggerCodeGenCommand {
	public SwaggerServiceCodeGenCommand() {
		super();
	}
	
	public SwaggerServiceCodeGenCommand(IDataModel dm) {
		super(dm);
	}
	
	@Override
	protected void populateArgsList(List<String> mainArgsList) {
		 mainArgsList.add("-jar");
		 mainArgsList.add(this.codegenJar);
		 mainArgsList.add("generate");
		 mainArgsList.add("-l");
		 mainArgsList.add("jaxrs-spec");
		 mainArgsList.add("-i");
		 // The input source is picked in this order: workspace file, then external file, then URL;
		 // only file paths are wrapped in argSurround.
		 if (swaggerJsonFile != null)
			 mainArgsList.add(argSurround + swaggerJsonFile.getLocation().toOSString() + argSurround);
		 else if (externalFile != null)
			 mainArgsList.add(argSurround + externalFile.getAbsolutePath() + argSurround);
		 else if (urlOfJsonFile != null)
			 mainArgsList.add(urlOfJsonFile);
		 mainArgsList.add("-o");
		 mainArgsList.add(argSurround + srcFolder.getLocation().toOSString() + argSurround);
		 
		 // An empty targetPackage falls back to the io.swagger packages; "com.example" gives
		 // "com.example.api" and "com.example.model".
		 String apiPackage=(targetPackage.equals(""))?"io.swagger.api":targetPackage + ".api";
		 String modelPackage=(targetPackage.equals(""))?"io.swagger.model":targetPackage + ".model";
		 
		 // All options go into one comma-separated -D argument; sourceFolder=. writes the sources
		 // straight into the output folder.
		 mainArgsList.add("-DapiPackage=" + apiPackage + ",modelPackage=" + modelPackage + ",invokerPackage=" + targetPackage + ",sourceFolder=."); 
		 
			// List all command parameters
			if (SwaggerUILogger.INFO) {
				int len = mainArgsList.size();
				for (int i = 0; i < len; i++)
					SwaggerUILogger.println("/debug/info", "SwaggerServiceCodeGen", "execute", mainArgsList.get(i));
				// Also echoes the whole command as one space-separated line.
				System.out.println("-------------------------------");
				for (int i = 0; i < len; i++)
					System.out.print(mainArgsList.get(i) + " ");
				System.out.println("\n-------------------------------");
			}
	}

	@Override
	protected CommandRunner getCommandRunner(List<String> mainArgsList) {
        return new CommandRunner(mainArgsList, "SwaggerServiceCodeGen");
	}

	@Override
	protected void doPreExecuteSetup() {
	}

	@Override
	protected void deleteUnneededArtifacts() throws CoreException {
		// Refresh first so the workspace sees the files the external process wrote, and again at
		// the end so the deletions show.
		targetFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
		deleteFile(targetFolder,"LICENSE", null);
		deleteFile(targetFolder,"pom.xml", null);
		deleteFile(targetFolder,".swagger-codegen-ignore", null);
		// A folder is deleted only when its flag is false, so folders that already existed stay.
		if (!srcMainFolderExists)
			deleteFolder(targetFolder,"src/main",null);
		if (!srcFolderExists)
			deleteFolder(targetFolder,"src",null);
		targetFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
	}
}
