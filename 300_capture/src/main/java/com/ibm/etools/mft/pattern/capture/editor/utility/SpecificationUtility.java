package com.ibm.etools.mft.pattern.capture.editor.utility;

import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.patterns.capture.CategoryType;
import com.ibm.patterns.capture.FileType;
import com.ibm.patterns.capture.FolderType;
import com.ibm.patterns.capture.Folders;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.Specification;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * This class contains various utility methods for creating the pattern and pattern
 * category specifications.
 */
public final class SpecificationUtility {
	
	//////////////////////////////////////////////////////////////////////////////
	///////////////////////// Member Variable Declaractions //////////////////////
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * Internal start marker used to denote that the string following the marker contains the
	 * name of a variable that requires replaced with the variable value
	 * to allow for application specific details to be injected into text files
	 */
	private static final String START_MARKER = "<%="; //$NON-NLS-1$
	
	/**
	 * Internal end marker used to denote that string preceding the marker contains the
	 * name of a variable that requires replaced with the variable value
	 * to allow for application specific details to be injected into text files
	 */
	private static final String END_MARKER = "%>"; //$NON-NLS-1$
	
	/**
	 * Standard Unicode encoding required to produce byte streams
	 */
	private static final String UNICODE_ENCODING = "UTF-8"; //$NON-NLS-1$

	/**
	 * Relative path to the category specification file name
	 */
	public static final String CATEGORY_OVERVIEW_FILENAME = "overview.htm"; //$NON-NLS-1$

	/**
	 * Relative path to the category specification that should be used as a source
	 * template when creating a category specification from scratch
	 */
	public static final String CATEGORY_SPECIFICATION_PATH = "resources/category/" + CATEGORY_OVERVIEW_FILENAME; //$NON-NLS-1$

	/**
	 * Relative path to the category specification stylesheet name
	 */
	public static final String CATEGORY_STYLESHEET_FILENAME = "pattern.css"; //$NON-NLS-1$

	/**
	 * Relative path to the category specification stylesheet that should be used as a source
	 * template when creating a category specification from scratch
	 */
	public static final String CATEGORY_STYLESHEET_PATH = "resources/category/css/" + CATEGORY_STYLESHEET_FILENAME; //$NON-NLS-1$
	
	/**
	 * Relative path from the category specification that should be used to find CSS files
	 */
	private static final String STYLESHEET_FOLDER = "css"; //$NON-NLS-1$
	

	
	/**
	 * Relative path to the specification file name
	 */
	public static final String PATTERN_OVERVIEW_FILENAME = "overview.htm"; //$NON-NLS-1$
		
	/**
	 * Relative path to the file that should be used as a source
	 * template when creating a new pattern from scratch
	 */
	private static final String PATTERN_SPECIFICATION_PATH = "resources/" + PATTERN_OVERVIEW_FILENAME; //$NON-NLS-1$
		
	/**
	 * Relative path to the stylesheet used for all pattern specifications
	 */
	private static final String STYLESHEET_FILENAME = "pattern.css"; //$NON-NLS-1$

	/**
	 * Relative path to the stylesheet that should be used as a source
	 * template when creating a new pattern from scratch
	 */
	private static final String STYLESHEET_PATH = "resources/" + STYLESHEET_FOLDER + "/" + STYLESHEET_FILENAME; //$NON-NLS-1$

	
	
	/**
	 * Pattern specification folder name as default in English.
	 */
	private static final String patternSpecificationFolderNameEnglish = "Pattern Specification"; //$NON-NLS-1$

	/**
	 * Pattern category specification folder name as default in English.
	 */
	private static final String categorySpecificationFolderNameEnglish = "Category Specification"; //$NON-NLS-1$

	
	
	//////////////////////////////////////////////////////////////////////////////
	///////////////////////// Public Methods /////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////


	/**
	 * Creates a new default pattern specification within the specified project folder.  The
	 * file specification will inject application specific data into the generated
	 * template pattern specification.
	 * 			
	 * @param container The container in which to create the pattern specification files.
	 * @throws CoreException if there is a problem creating the pattern specification files.  
	 */
	public static void createSpecification(final IContainer container) throws CoreException {
	
		// Attempt to create the necessary project structure
		try {
		
			// Retrieve the project hosting the pattern specification
			final IProject project = (IProject)container;
			
			// Read in the content of the appropriate template file
			String data = ResourceUtility.loadBundleResourceString(PATTERN_SPECIFICATION_PATH);
	
			// Iterate through the file looking for each directive to inject an application
			// specific detail
			Class<?> editorClass = Editor.class;
			// The scan stops when no marker is left (-1), but a marker at offset 0 also ends it,
			// so a template must not begin with a directive.
			int offset = data.indexOf(START_MARKER);
			// Each directive must be written as START_MARKER, one space, the name, one space,
			// END_MARKER; the replacement pattern below only matches that exact spacing.
			while (offset > 0) {
	
				// Extract the name of the application specific variable
				offset = offset+START_MARKER.length()+1;
				// A START_MARKER without a following END_MARKER gives -1 here, and substring then
				// throws; the catch wraps that as a CoreException.
				int endOffset = data.indexOf(END_MARKER, offset);
				// For "<%= patternName %>" the marker at offset 10 moves the offset to 14, past
				// the marker and one space, and trim removes the trailing space, giving
				// "patternName".
				String variableName = data.substring(offset,endOffset).trim();
		
			    // Retrieve the value of the identified variable from the loaded Java class
				Field variableField = editorClass.getField(variableName);
			    // The field must be a public static String on Editor; a missing field, an instance
			    // field or a non-String value throws, and a null value makes replaceAll throw.
			    String variableValue = (String)variableField.get(null);
			    
				// Modify the contents of the template pattern specification
			    data = data.replaceAll(START_MARKER+" "+variableName+" "+END_MARKER, variableValue); //$NON-NLS-1$ //$NON-NLS-2$
	
				// Look for the next injection in the template pattern specification
				offset = data.indexOf(START_MARKER, offset);
	
			}
			
			// Create the specification folder
			final IFolder specificationFolder = project.getFolder(patternSpecificationFolderNameEnglish);
			// Fails if the folder already exists, so this method can only build a specification
			// once per project.
			specificationFolder.create(true, true, null);
		    
			// Create the specification file within the specification folder
			final IFile stylesheetFile = specificationFolder.getFile(PATTERN_OVERVIEW_FILENAME);
			// Templates are written as UTF-8 bytes, whatever the platform default encoding is.
			final byte[] specification = data.getBytes(UNICODE_ENCODING);
			stylesheetFile.create(new ByteArrayInputStream(specification), true, null);
			
			// Create the CSS folder
			final IFolder stylesheetFolder = specificationFolder.getFolder(STYLESHEET_FOLDER);
			stylesheetFolder.create(true, true, null);
			
			// Create the stylesheet file within the CSS folder
			final String stylesheet = ResourceUtility.loadBundleResourceString(STYLESHEET_PATH);
			final IFile patternStylesheet = stylesheetFolder.getFile(STYLESHEET_FILENAME);
			final byte[] patternSpecification = stylesheet.getBytes(UNICODE_ENCODING);
			patternStylesheet.create(new ByteArrayInputStream(patternSpecification), true, null);

		}
		
		// wrap all exceptions in a CoreException
		catch (Exception e) {
			// Every failure, including reflection and encoding errors, reaches the caller as one
			// CoreException with ERROR severity.
			final Status status = new Status(Status.ERROR, "com.ibm.etools.mft.pattern.capture.ui", e.getMessage(), e);
			throw new CoreException(status);
		}
		
	}
	
	
	
	/**
	 * Indicates whether the pattern overview file is missing from the pattern model
	 * file specification or the pattern specification folder structure.
	 * 			
	 * @param modelFile The IFile instance from which the pattern definition file was read.
	 * @return true If the overview file is missing otherwise false.
	 */
	public static boolean isPatternOverviewMissing(final IFile modelFile, PatternType patternType) {
	
		// Clear publicly cached references to the current specification folder
		if(patternType.getSpecification() != null) {
			// This clears the pattern's specification as a side effect, even though the method
			// only answers a question; callers must set it again afterwards.
			patternType.setSpecification(null);
		}
		
		// Retrieve the pattern specification overview file from the project referenced by the
		// model file
		final IProject modelProject = (IProject)modelFile.getParent();
		// The path is relative to the project that directly holds the model file, so the model
		// file must sit at the project root or the cast above fails.
		final String pathOverview = patternSpecificationFolderNameEnglish+"/"+PATTERN_OVERVIEW_FILENAME;
		final IResource overviewFile = modelProject.findMember(pathOverview);

		
		// If the overview file does not exist - then it is missing
		if (overviewFile == null || !overviewFile.exists()) {
			return true;
		}
		
		// The overview resource is not a file
		else if (!(overviewFile instanceof IFile)) {
			// A folder named like the overview file counts as missing.
			return true;
		}

		// The overview specification file is not missing!
		return false;
		
	}

	/**
	 * Returns the pattern overview file identified by the pattern model file specification
	 * 
	 * @param modelFile The IFile instance from which the pattern definition file was read.
	 * @param patternType The pattern object for which the overview file is being retrieved.
	 * @return The IResource representing the overview file for model file.
	 */
	public static IResource getPatternOverview(final IFile modelFile, PatternType patternType) {
	
		// Clear publicly cached references to the current specification folder
		if(patternType.getSpecification() != null) {
			patternType.setSpecification(null);
		}

		// Determine if pattern overview specification exists in the fixed English folder
		final IProject modelProject = (IProject)modelFile.getParent();
		final String patternSpecificationFileEnglish = patternSpecificationFolderNameEnglish+"/"+PATTERN_OVERVIEW_FILENAME;
		// The fixed English folder is always checked first; the locale folder is used only when
		// the English path does not exist.
		IResource patternSpecificationFile = modelProject.findMember(patternSpecificationFileEnglish);
		
		// Otherwise look for the specification for the current pattern under the
		// locale specific specification folder
		if (patternSpecificationFile == null) {
			final String patternSpecificationFolderName = Editor.patternSpecificationFolderName;
			final String patternSpecificationFilename = patternSpecificationFolderName+"/"+PATTERN_OVERVIEW_FILENAME;
			patternSpecificationFile = modelProject.findMember(patternSpecificationFilename);
		}
		
		// May be null when neither folder contains the overview file.
		return patternSpecificationFile;
	}

	/**
	 * Returns the category overview file identified by the pattern model file specification
	 * 
	 * @param modelFile The IFile instance from which the pattern definition file was read.
	 * @param category The category for which the overview file is being retrieved.
	 * @return The IResource representing the overview file for model file.
	 */
	public static IResource getCategoryOverview(final IFile modelFile, CategoryType category) {
	
		// Clear publicly cached references to the current specification folder
		if(category.getSpecification() != null) {
			category.setSpecification(null);
		}

		// Determine if category specification exists in the fixed English folder
		final IProject modelProject = (IProject)modelFile.getParent();
		// The category display name is used unchanged as a folder name, so two categories with the
		// same display name share one folder.
		final String categorySpecificationFolder = categorySpecificationFolderNameEnglish+"/"+category.getDisplayName();
		final String categorySpecificationFolder_fileOverviewFile = categorySpecificationFolder+"/"+CATEGORY_OVERVIEW_FILENAME;
		IResource categorySpecificationFile = modelProject.findMember(categorySpecificationFolder_fileOverviewFile);
		
		// Otherwise look for the specification for the current category under the
		// locale specific specification folder
		if (categorySpecificationFile == null) {
			final String categorySpecificationFolderName = Editor.categorySpecificationFolderName;
			final String categorySpecificationFile_fileName = categorySpecificationFolderName+'/'+category.getDisplayName();
			final String categorySpecificationFile_overviewFile = categorySpecificationFile_fileName+"/"+CATEGORY_OVERVIEW_FILENAME;
			categorySpecificationFile = modelProject.findMember(categorySpecificationFile_overviewFile);
		}
		
		// May be null when neither folder has an overview for this category.
		return categorySpecificationFile;
	}

	/**
	 * This method recurses through the specification folder structure adding a reference
	 * to each file and folder in the specification folder structure.
	 * 
	 * @param folder The folder for which further files and folders need to be references.
	 * @param folderType The reference for the corresponding folder structure in the 
	 * specification model.
	 * @throws CoreException If there is a problem accessing the specification folder
	 * structure.
	 */
	private static void recurseSpecificationFilesAndFolders(final IFolder folder, final FolderType folderType) throws CoreException {

		// Recurse through the folder/file structure looking for folders and files
		for (final IResource resource : folder.members()) {

			// If the resource is a file then we need to add it's name and relative
			// path to the specification model files
			if (resource instanceof IFile) {
				final String filename = ((IFile)resource).getName();
				final String baseRelativePath = folderType.getRelativePath();
				// The base folder has an empty relative path, so top-level entries get no leading
				// slash: "css" and then "css/pattern.css" one level down.
				final String postfix = (baseRelativePath.length() > 0 ? "/"+filename : filename);
				final String relativePath = baseRelativePath+postfix;
				final FileType fileType = ModelUtility.createDefaultFile();
				fileType.setFileName(filename);
				fileType.setRelativePath(relativePath);
				fileType.setEnabled(true);
				// Every file found is added as enabled; resources that are neither files nor
				// folders are skipped.
				folderType.getFiles().getFile().add(fileType);
			}
			
			// If the resource is a folder then we need to add it's reference to
			// the specification model files and recurse
			else if (resource instanceof IFolder) {
				final IFolder childFolder = (IFolder)resource;
				final String foldername = childFolder.getName();
				final String baseRelativePath = folderType.getRelativePath();
				final String postfix = (baseRelativePath.length() > 0 ? "/"+foldername : foldername);
				final String relativePath = baseRelativePath+postfix;
				final FolderType childFolderType = ModelUtility.createDefaultFolder();
				childFolderType.setFolderName(foldername);
				childFolderType.setRelativePath(relativePath);
				childFolderType.setEnabled(true);
				folderType.getFolders().getFolder().add(childFolderType);
				// Recursion follows the workspace folder depth; each child model is added to its
				// parent before its own contents are filled in.
				recurseSpecificationFilesAndFolders(childFolder,childFolderType);
			}

		}

	}

	/**
	 * Configures the pattern specification data object from the current pattern model
	 * instance.
	 * 
	 * @param modelFile The IFile instance from which the pattern definition file was read.
	 * @param patternType The pattern object for which the specification is being configured.
	 */
	public static void configurePatternSpecification(IFile modelFile, PatternType patternType) {
		
		// Clear publicly cached references to the current specification folder
		if(patternType.getSpecification() != null) {
			// Cleared first so that the pattern ends with no specification when the folder is
			// missing, the scan fails or the overview is absent.
			patternType.setSpecification(null);
		}
		
		// Reset the specification reference to start from scratch
		final IProject modelProject = (IProject)modelFile.getParent();

		// Configure the specification file structure object for the current pattern
		final String modelProjectName = modelProject.getName();
		
		// Create a new specification model instance to represent the specification
		final Specification specificationModel = ModelUtility.createDefaultSpecification();
		specificationModel.setProjectName(modelProjectName);
		final String specificationFolder = patternSpecificationFolderNameEnglish;
		// The model always records the English folder name, even when the overview is found in a
		// locale folder.
		specificationModel.setRelativePath(specificationFolder);

		// Create a folder model instance to represent the base of the specification
		// folder
		final Folders specificationFolders = specificationModel.getFolders();
		final FolderType baseFolder = ModelUtility.createDefaultFolder();
		baseFolder.setEnabled(true);
		// The base folder keeps no name and an empty relative path; all scanned entries hang below
		// it.
		specificationFolders.getFolder().add(baseFolder);
		
		// Register the full specification with the pattern type instance
		try {

			final IFolder specificationFolderHandle = modelProject.getFolder(specificationFolder);
			if (specificationFolderHandle.exists()) {
				recurseSpecificationFilesAndFolders(specificationFolderHandle,baseFolder);
				// This call clears the specification again, so it must come before the set below.
				final boolean missingOverview = isPatternOverviewMissing(modelFile, patternType);
				if(!missingOverview) {
					patternType.setSpecification(specificationModel);
				}
			}
			
		} catch (CoreException ce) {
			// Scan failures are only printed; the pattern is left without a specification.
			ce.printStackTrace();
		}

	}

	/**
	 * Configures the category specification data object from the current pattern category model
	 * instance.
	 * 
	 * @param modelFile A valid IFile handle to the current pattern model file.
	 * @param category The category for which the specification is being configured.
	 */
	public static void configureCategorySpecification(IFile modelFile, CategoryType category) {

		// Clear publicly cached references to the current specification folder
		if(category.getSpecification() != null) {
			// Cleared first so the category ends with no specification unless a complete one is
			// found below.
			category.setSpecification(null);
		}
		
		// Reset the specification reference to start from scratch
		final IProject modelProject = (IProject)modelFile.getParent();

		// Configure the specification file structure object for the current pattern category
		final String modelProjectName = modelProject.getName();

		// Create a new specification model instance to represent the specification
		final Specification specificationModel = ModelUtility.createDefaultSpecification();
		specificationModel.setProjectName(modelProjectName);
		final String specificationFolder = categorySpecificationFolderNameEnglish + '/' + category.getDisplayName();
		specificationModel.setRelativePath(specificationFolder);

		// Create a folder model instance to represent the base of the specification
		// folder
		final Folders specificationFolders = specificationModel.getFolders();
		final FolderType baseFolder = ModelUtility.createDefaultFolder();
		baseFolder.setEnabled(true);
		specificationFolders.getFolder().add(baseFolder);

		// Configure a valid specification model instance for the current pattern category
		// if the specification is valid
		try {
			
			final IFolder specificationFolderHandle = modelProject.getFolder(specificationFolder);
			if (specificationFolderHandle.exists()) {
				recurseSpecificationFilesAndFolders(specificationFolderHandle, baseFolder);
				final String displayName = category.getDisplayName();
				// The overview file must also be accessible; a folder alone is not enough.
				if(isValidCategorySpecification(modelFile.getParent(), displayName)) {
					category.setSpecification(specificationModel);
				}
			}

		} catch (CoreException ce) {
			// Scan failures are only printed; the category is left without a specification.
			ce.printStackTrace();
		}

	}

	/**
	 * Create the pattern specification for the current pattern category.
	 * 
	 * @param container A handle to the resource container hosting the category specification.
	 * @param categoryName A valid name for category specification folder.
	 * @throws CoreException if there is a problem creating the category specification.
	 */
	public static void createCategorySpecification(final IContainer container, String categoryName) throws CoreException {
		
		// Attempt to create the necessary project structure
		try {

			// Retrieve the project hosting the category specification
			final IProject project = (IProject)container;
	
			// Read in the content of the appropriate template file
			String data = ResourceUtility.loadBundleResourceString(CATEGORY_SPECIFICATION_PATH);
	
			// Iterate through the file looking for each directive to inject an application
			// specific detail
			Class<?> editorClass = Editor.class;
			// Same directive rules as in createSpecification: no directive at offset 0, exactly
			// one space on each side of the name, and values are regex replacement strings.
			int offset = data.indexOf(START_MARKER);
			while (offset > 0) {
	
				// Extract the name of the application specific variable
				offset = offset+START_MARKER.length()+1;
				int endOffset = data.indexOf(END_MARKER, offset);
				String variableName = data.substring(offset,endOffset).trim();
		
			    // Retrieve the value of the identified variable from the loaded Java class
				Field variableField = editorClass.getField(variableName);
			    String variableValue = (String)variableField.get(null);
			    
				// Modify the contents of the template pattern specification
			    data = data.replaceAll(START_MARKER+" "+variableName+" "+END_MARKER, variableValue); //$NON-NLS-1$ //$NON-NLS-2$
	
				offset = data.indexOf(START_MARKER, offset);
	
			}
			
			// Create the specification folder
			final IFolder specificationFolder = project.getFolder(categorySpecificationFolderNameEnglish);
			// The shared root folder may already exist for other categories, so it is only created
			// when missing.
			if(!specificationFolder.isAccessible()) {
				specificationFolder.create(true, true, null);
			}

			// Create the category specification categoryName folder
			final IFolder categorySpecificationFolder = project.getFolder(categorySpecificationFolderNameEnglish + '/' + categoryName);
			if(!categorySpecificationFolder.isAccessible()) {
				categorySpecificationFolder.create(true, true, null);
			}
		    
			// Create the specification file within the specification folder
			final IFile stylesheetFile = categorySpecificationFolder.getFile(CATEGORY_OVERVIEW_FILENAME);
			final byte[] specification = data.getBytes(UNICODE_ENCODING);
			// Fails if the overview file already exists, so creating the same category twice
			// throws.
			stylesheetFile.create(new ByteArrayInputStream(specification), true, null);
			
			// Create the stylesheet within the category specification
			final IFolder stylesheetFolder = categorySpecificationFolder.getFolder(STYLESHEET_FOLDER);
			// Unlike the folders above, the css folder has no existence check and fails if it is
			// already there.
			stylesheetFolder.create(true, true, null);
			final String stylesheet = ResourceUtility.loadBundleResourceString(CATEGORY_STYLESHEET_PATH);
			final IFile patternStylesheet = stylesheetFolder.getFile(CATEGORY_STYLESHEET_FILENAME);
			final byte[] patternSpecification = stylesheet.getBytes(UNICODE_ENCODING);
			patternStylesheet.create(new ByteArrayInputStream(patternSpecification), true, null);

		}
		
		// wrap all exceptions in a CoreException
		catch (Exception e) {
			// All failures are wrapped as one CoreException with ERROR severity.
			final Status status = new Status(Status.ERROR, "com.ibm.etools.mft.pattern.capture.ui", e.getMessage(), e);
			throw new CoreException(status);
		}

	}

	/**
	 * Returns whether the category folder specification exists.
	 * 
	 * @param modelProject The IProject instance from which the pattern definition file was read.
	 * @param categoryName The name of the category specification.
	 * @return true The category specification directory is a valid category specification
	 * otherwise false is returned.
	 */
	public static boolean isValidCategorySpecification(final IContainer modelProject, String categoryName) {
		
		// Any failure, including a container that is not a project, means the specification is
		// reported as not valid.
		try {
			
			final IProject project = (IProject)modelProject;
			final IFolder rootSpecificationFolder = project.getFolder(categorySpecificationFolderNameEnglish);
			if(rootSpecificationFolder == null || !rootSpecificationFolder.isAccessible()) {
				return false;
			}
				
			// The category name is used unchanged as a path segment below the English root folder.
			final IFolder categorySpecificationFolder = project.getFolder(categorySpecificationFolderNameEnglish + '/' + categoryName);
			if(categorySpecificationFolder == null || !categorySpecificationFolder.isAccessible()) {
				return false;
			}
			
			final IFile stylesheetFile = categorySpecificationFolder.getFile(CATEGORY_OVERVIEW_FILENAME);
			if(stylesheetFile == null || !stylesheetFile.isAccessible()) {
				return false;
			}
			return true;
		}
			
		// any failure means the specification is not valid
		catch (Exception e) {
			return false;
		}
	}
		
	/**
	 * Remove the pattern specification for the current category and categoryName
	 * 
	 * @param container a handle to the resource container hosting the category specification.
	 * @param categoryName the category specification folder name to be deleted.
	 * @throws CoreException if there is a problem when removing the category specification.
	 */
	public static void removeCategorySpecification(final IContainer container, String categoryName) throws CoreException  {
		
		// Attempt to create the necessary project structure
		try {
	
			// Retrieve the project hosting the category specification
			final IProject project = (IProject)container;
	
			// Create the specification folder
			final IFolder specificationFolder = project.getFolder(categorySpecificationFolderNameEnglish);
			// The root folder is created even when there is nothing to remove.
			if(!specificationFolder.isAccessible()) {
				specificationFolder.create(true, true, null);
			}
	
			// Remove the category specification categoryName folder
			final IFolder categorySpecificationFolder = project.getFolder(categorySpecificationFolderNameEnglish + '/' + categoryName);
			if(categorySpecificationFolder.isAccessible()) {
				// Nothing happens when the category folder does not exist or is not accessible.
				categorySpecificationFolder.delete(true, null);
			}
	
		}
		
		// wrap all exceptions in a CoreException
		catch (Exception e) {
			final Status status = new Status(Status.ERROR, "com.ibm.etools.mft.pattern.capture.ui", e.getMessage(), e);
			throw new CoreException(status);
		}
	
	}
	
	/**
	 * Rename the pattern specification for the current category and categoryName folder
	 * 
	 * @param container a handle to the resource container hosting the category specification.
	 * @param oldCategoryName the category specification folder name to be renamed.
	 * @param newCategoryName the new category specification name.
	 * @throws CoreException if there is a problem when renaming the category specification.
	 */
	public static void renameCategorySpecification(
			final IContainer container, 
			String oldCategoryName,
			String newCategoryName) throws CoreException  {
		
		try {
			// Retrieve the project hosting the category specification
			final IProject project = (IProject)container;
	
			// Create the specification folder
			final IFolder specificationFolder = project.getFolder(categorySpecificationFolderNameEnglish);
			if(!specificationFolder.isAccessible()) {
				// The root folder is created even when there is no folder to rename.
				specificationFolder.create(true, true, null);
			}
			
			// Rename the category specification categoryName folder
			final IFolder categorySpecificationFolder = project.getFolder(categorySpecificationFolderNameEnglish + '/' + oldCategoryName);
			if (categorySpecificationFolder.isAccessible()) {
				final Path newCategorySpecificationFolderPath = 
						new Path("/" + project.getName() + '/' + categorySpecificationFolderNameEnglish + '/' + newCategoryName);
				// Fails if a folder with the new name already exists; nothing happens when the old
				// folder is missing.
				categorySpecificationFolder.move(newCategorySpecificationFolderPath, true, true, null);
			}
		}
		
		// wrap all exceptions in a CoreException
		catch (Exception e) {
			final Status status = new Status(Status.ERROR, "com.ibm.etools.mft.pattern.capture.ui", e.getMessage(), e);
			throw new CoreException(status);
		}
		
	}

	
	//////////////////////////////////////////////////////////////////////////////
	//////////////////////// Private Default Constructor /////////////////////////
	//////////////////////////////////////////////////////////////////////////////

	
	/**
	 * Cannot be instantiated
	 */
	private SpecificationUtility() {
		;
	}
	
}
