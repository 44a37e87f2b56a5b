/*
 * Generates a Java client from the input document by calling swagger-codegen with the bundled
 * jaxrsClient templates, then strips the build scaffolding the generator adds. populateArgsList
 * turns the inherited fields into the command line, and getCommandRunner wraps that line in a
 * runner labelled SwaggerCodeGen. doPreExecuteSetup records before the run whether the docs and
 * gradle folders exist. After a successful run, deleteUnneededArtifacts uses those records
 * together with the inherited src snapshots.
 */
package com.ibm.etools.swagger.rest.api.ui.commands;

import com.ibm.etools.openapi.core.commands.CommandRunner;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUILogger;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.osgi.framework.Version;

public class SwaggerCodeGenCommand extends AbstractSwaggerCodeGenCommand {

	/**
	 * Whether docs, gradle/wrapper and gradle existed before generation; any of them that were
	 * absent then are deleted afterwards.
	 */
	private IResource swaggerGenSrcDocsFolder = null;
	private IResource swaggerGenSrcGradleWrapperFolder = null;
	private IResource swaggerGenSrcGradleFolder = null;
	private boolean srcDocsFolderExists = false;
	private boolean srcGradleWrapperFolderExists = false;
	private boolean srcGradleFolderExists = false;

	public SwaggerCodeGenCommand() {
		super();
	}
	public SwaggerCodeGenCommand(IDataModel dataModel) {
	    super(dataModel);
	}
	
	@Override
	protected void populateArgsList(List<String> mainArgsList) {
		String  javaJaxrsClientTemplates = argSurround+pluginLocation+"openAPI/templates/jaxrsClient"+argSurround;
		if(isWindows){
			javaJaxrsClientTemplates = javaJaxrsClientTemplates.replace("/", "\\");
		}
		mainArgsList.add("-jar");
		mainArgsList.add(codegenJar);
		
		mainArgsList.add("generate");
		mainArgsList.add("-l");
		mainArgsList.add("java");
		
		// The jersey1 library is selected only for 2.2.2+ swagger-codegen
		boolean isV222orAbove = false;
		// The codegen version is read from the jar name. For ...swagger-codegen-cli-2.2.2.jar",
		// the index moves past the 20-character prefix and the text up to .jar is "2.2.2", which
		// compares equal to 2.2.2, so the flag is set; a 2.1.6 jar leaves it false.
		int index = codegenJar.indexOf("swagger-codegen-cli-");
		if (index > 0) {
			index += 20;
			int indexOfJar = codegenJar.indexOf(".jar");
			if (indexOfJar > index) {
				String versionOfJar = codegenJar.substring(index, indexOfJar);
				Version version = new Version(versionOfJar);
				if (version.compareTo(new Version(2, 2, 2)) >= 0) {
					isV222orAbove = true;
				}
				
			}
		}
		
		// Only for version 2.2.2 and later are the jersey1 library and the Jackson property
		// requested.
		if (isV222orAbove) {
			mainArgsList.add("--library");
			mainArgsList.add("jersey1");
			mainArgsList.add("--additional-properties");
			mainArgsList.add("jackson=true");
		}
		
		mainArgsList.add("-t");
		mainArgsList.add(javaJaxrsClientTemplates);
		
		mainArgsList.add("-i");
		
		// Input priority is workspace file, then external file, then URL. File paths are quoted,
		// but the URL is passed as it stands.
		if(swaggerJsonFile != null){ //User selected json file from workspace
			mainArgsList.add(argSurround+ swaggerJsonFile.getLocation().toOSString() + argSurround);
		}else if(externalFile !=  null){  //User selected an external file - convert java file object to string for CLI
			mainArgsList.add(argSurround+ externalFile.getAbsolutePath() + argSurround);
		}else if (urlOfJsonFile != null){
			mainArgsList.add(urlOfJsonFile);
		}
		
		mainArgsList.add("-o");
		// The sourceFolder=. property added below makes the generated sources land directly in
		// this output folder, next to the scaffolding that is deleted later.
		mainArgsList.add(argSurround + srcFolder.getLocation().toOSString() + argSurround);
		
		// An empty targetPackage selects the io.swagger.client defaults. Otherwise
		// org.example.pet, for example, yields org.example.pet.api and org.example.pet.model.
		String apiPackage = (targetPackage.equals("") ? "io.swagger.client.api" : (targetPackage + ".api"));
		String modelPackage = (targetPackage.equals("") ? "io.swagger.client.model" : (targetPackage + ".model"));
		
		// Using the legacy dateLibrary value only for 2.2.2+ swagger-codegen
		String dateLibraryProperty = "";
		if (isV222orAbove) {
			dateLibraryProperty = "dateLibrary=legacy,";
		}
		
		// For org.example.pet with a 2.2.2 jar, this produces
		// -DdateLibrary=legacy,apiPackage=org.example.pet.api,modelPackage=org.example.pet.model,invokerPackage=org.example.pet,sourceFolder=.
		mainArgsList.add("-D" + dateLibraryProperty + "apiPackage=" + apiPackage + ",modelPackage=" + modelPackage +
						",invokerPackage=" + targetPackage + ",sourceFolder=.");
		
		// With INFO debug tracing on, each argument is logged separately, and then the whole
		// command line is echoed on one line between separator rules.
		if (SwaggerUILogger.INFO) {
			int length = mainArgsList.size();
			for (int i = 0; i < length; i++) {
				SwaggerUILogger.println(SwaggerUILogger.INFO_LEVEL, "SwaggerCodeGen", "execute", mainArgsList.get(i));
			}
			System.out.println("-------------------------------");
			for (int i = 0; i < length; i++) {
				System.out.print(mainArgsList.get(i) + " ");
			}
			System.out.println("\n-------------------------------");
		}
	}
	
	@Override
	protected CommandRunner getCommandRunner(List<String> mainArgsList) {
		return new CommandRunner(mainArgsList, "SwaggerCodeGen");
	}
	
	@Override
	protected void doPreExecuteSetup() { //Remember to make sure that new directories added by swagger codegen do not get removed by deleteUnneededArtifacts.  
		// findMember returns null for a missing member, and null counts as not existing.
		swaggerGenSrcDocsFolder = targetFolder.findMember("docs");
		swaggerGenSrcGradleWrapperFolder = targetFolder.findMember("gradle/wrapper");
		swaggerGenSrcGradleFolder = targetFolder.findMember("gradle");
		srcDocsFolderExists = swaggerGenSrcDocsFolder != null ? swaggerGenSrcDocsFolder.exists() : false;
		srcGradleWrapperFolderExists = swaggerGenSrcGradleWrapperFolder != null ? swaggerGenSrcGradleWrapperFolder.exists() : false;
		srcGradleFolderExists = swaggerGenSrcGradleFolder != null ? swaggerGenSrcGradleFolder.exists() : false;
	}

	@Override
	protected void deleteUnneededArtifacts() throws CoreException {
		// The generator wrote through the file system, so without this refresh the resource tree
		// would not see its files and the exists() check in deleteFile would skip them.
		targetFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
		deleteFile(targetFolder, "build.gradle", null);
		deleteFile(targetFolder, "gradle.properties", null);
		deleteFile(targetFolder, "settings.gradle", null);
		deleteFile(targetFolder, "pom.xml", null);
		deleteFile(targetFolder, ".swagger-codegen-ignore", null);
		deleteFile(targetFolder, "README.md", null);
		deleteFile(targetFolder, "git_push.sh", null);
		deleteFile(targetFolder, "gradlew", null);
		deleteFile(targetFolder, "gradlew.bat", null);
		deleteFile(targetFolder, "LICENSE", null);
		// The date format helper sits in the invoker package folder: org.example.pet gives
		// org/example/pet/RFC3339DateFormat.java, and an empty package gives io/swagger/client.
		String folderOfPackage = targetPackage.equals("") ? "io/swagger/client" : targetPackage.replaceAll("\\.", "/");
		deleteFile(targetFolder, folderOfPackage+"/RFC3339DateFormat.java", null);
		deleteFile(targetFolder, "build.sbt", null); // Remove freshly added build.sbt by Swagger CodeGen
		
		// Remove possibly empty folders src/main; created by Swagger CodeGen
		if(!srcMainFolderExists) {
			// Each folder is deleted, contents included, only when it was absent before the run.
			// Nested folders are handled before their parents, though deleting a parent would
			// remove them as well.
			deleteFolder( targetFolder, "src/main", null );
		}	
		if(!srcFolderExists) {
			deleteFolder( targetFolder, "src", null );
		}	
		if(!srcDocsFolderExists) {
			deleteFolder( targetFolder, "docs", null );
		}
		if(!srcGradleWrapperFolderExists) {
			deleteFolder( targetFolder, "gradle/wrapper", null );
		}
		if(!srcGradleFolderExists) {
			deleteFolder( targetFolder, "gradle", null );
		}

		// Make sure all resources are refreshed after changes have been made in this method
		targetFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
	}
}
