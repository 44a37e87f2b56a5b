package com.ibm.etools.webtools.codebehind.java;

import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ILocationGenerator;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.java.extensions.MockJavaCBModel;
import com.ibm.etools.webtools.codebehind.java.extensions.PageCodeBaseGetManagedBeanMethod;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.webtools.codebehind.pdm.data.SyncAllPageCodeMethodsToPageDataTask;
import com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.CreateEntireMethodFromContentsCommand;
import com.ibm.etools.webtools.javamodel.commands.MethodManipulationBaseCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.icu.util.StringTokenizer;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IInitializer;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * Utility methods useful for transit between the XML snippet underlying the
 * PageData model and the java code underlying the PageCode model. In particular
 * we lookup Map namely Java Constants.
 * 
 */
public class CBModelUtil 
{

	public static final String JavaDoc_metatdataFileName = "metadataFileName="; //$NON-NLS-1$
	// the keys to the in memory parms map
	public static final String JavaDoc_mediatorProperties = "mediatorProperties"; //$NON-NLS-1$		
	public static final String JavaDoc_mediatorFactory = "mediatorFactory";  //$NON-NLS-1$		
	// items in the property string.
	public static final String JavaDoc_mediatorProps_delimiter = ","; //	$NON-NLS-1$
	public static final String JavaDoc_graphId_params = "params"; //	$NON-NLS-1$
	public static final String JavaDoc_graphId_result = "result"; //	$NON-NLS-1$
	public static final String JavaDoc_subPath = "subPath="; //$NON-NLS-1$
	public static final String JavaDoc_action = "action"; //$NON-NLS-1$
	

	/**
	 * Adds the generated getManagedBean method to the project's page code base class and saves it.
	 * Does nothing when the project has no super model.
	 */
	public static void addGetManagedBeanMethodToPageCodeBase(
			final IProject project, final IProgressMonitor progressMonitor) {
		final JavaModel pagecodeBaseFileModel = JavaCodeBehindPlugin
				.getDefault().getSuperModel(project);
		if (pagecodeBaseFileModel != null) {
			try {
				pagecodeBaseFileModel.runBlockingJavaTask(
						new AbstractJavaModelTask() {
							public void executeTask(JavaModel model,
									IProgressMonitor monitor)
									throws JavaModelException {
								MethodManipulationBaseCommand cmd = new CreateEntireMethodFromContentsCommand();
								cmd.setContents(new PageCodeBaseGetManagedBeanMethod().generate(null));
								try {
									cmd
											.execute(pagecodeBaseFileModel,
													monitor);
									// The save happens only when the command succeeds. A failed
									// command leaves the file unsaved.
									pagecodeBaseFileModel.save();
								} catch (JavaModelException e) {
									// status code 977 is ignored; any other
									// failure prints a stack trace
									if (e.getJavaModelStatus() == null
											|| e.getJavaModelStatus().getCode() != 977)
										e.printStackTrace();
								}
							}

						}, null, progressMonitor);
			} finally {

				// The model was already checked non-null above, so this always releases it, even
				// when the task throws.
				if (pagecodeBaseFileModel != null) {
					pagecodeBaseFileModel.release();
				}
			}
		}
	}

	/**
	 * Finds the first initializer block with the matching string
	 */
	public static IInitializer findFieldInitializer(String fieldname,
			JavaModel model) throws JavaModelException {
		IInitializer[] blocks = model.getType().getInitializers();
		IInitializer ret = null;
		for (int i = 0; i < blocks.length; i++) {
			String source = blocks[i].getSource();
			if (source.indexOf(fieldname + ".put(") >= 0) { //$NON-NLS-1$
				ret = blocks[i];
				break;
			}
		}
		return ret;
	}
	
	/**
	 * Only spaces are replaced. For example, "my bean" becomes "my_bean", and other characters
	 * that are not legal in identifiers are kept.
	 */
	public static String fixupFieldName(String fieldname)
	{
		return fieldname.replace(' ','_');
	}
	/**
	 * If the page has no code-behind language ("none"), it is switched to Java at the generated
	 * location before the model is fetched. Any other non-Java language shows an error dialog and
	 * returns a mock model instead of null, so callers never get null here.
	 */
	public static JavaModel getCBModel(IDOMDocument xmlDoc) {
		JavaModel model = null;
		ICBLanguage cbAdapter = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
		CBLanguageInfo cbInfo = cbAdapter.getCBInfo();
		// The "none" check ignores case, but the "java" check below is case-sensitive.
		if (cbInfo.language.equalsIgnoreCase("none")) { //$NON-NLS-1$
			//we have no code behind file associated with this file, so generate one
			ICBLanguageFactory javaFactory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory("java"); //$NON-NLS-1$
			ILocationGenerator locGen = javaFactory.getLocationGenerator();
			IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);
			IPath newPath = locGen.getLocationForJSP(jspFile);
			cbAdapter.switchLanguage("java", newPath, false); //$NON-NLS-1$
			// Re-read the info after switching so that the language and location reflect the new
			// Java file.
			cbInfo = cbAdapter.getCBInfo();
		}
		if (cbInfo.language
				.equals("java")) { //$NON-NLS-1$
			
			IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);			
			model = JavaModelManager.getInstance().getModel("codebehind", jspFile.getProject(), cbInfo.location); //$NON-NLS-1$
		} else {
			MessageDialog.openError(null, "Error",Messages.CBModelUtil_E_language + cbInfo.language); //$NON-NLS-1$
			model = new MockJavaCBModel(null,null);
		}
		return model;
	}

	public static JavaModel getSuperModel(JavaModel cbModel) {
		return JavaCodeBehindPlugin.getDefault().getSuperModel(cbModel.getProject());
	}

	/**
	 * Turn a single Map.put("key","value") statement into a Map of key-value
	 * pairs where the key is the String that follows the "put(" the value is
	 * the String that follows the ','. The delimiters ie quotes surrounding
	 * key|value are removed.
	 */

	private static Map parseFieldInitializer(String fieldname, JavaModel model)
			throws JavaModelException {
		// Returns null, not an empty map, when no initializer block mentions the field.
		Map ret = null;
		IInitializer block = findFieldInitializer(fieldname, model);
		if (block != null) {
			ret = new HashMap(1);
			String source = block.getSource();
			// This takes everything between the first '{' and the last '}', so nested braces
			// inside the block stay in the parsed text.
			int beginindex = source.indexOf('{');
			int endindex = source.lastIndexOf('}');
			// strip the enclosing braces.
			source = source.substring(beginindex + 1, endindex);
			parseMapEntries(source, ret);
		}
		return ret;
	}

	/**
	 * Splits on ';' and reads each statement of the form x.put(k, v). The key is the text before
	 * the first comma, and the value is everything after it. For example, m.put("a","b,c") gives a
	 * -> b,c. A semicolon inside a quoted value would split that statement.
	 */
	private static void parseMapEntries(String contents, Map ret) {
		StringTokenizer values = new StringTokenizer(contents, ";");
		while (values != null && values.hasMoreTokens()) {
			String line = values.nextToken();
			int start = line.indexOf(".put(");
			int end = line.lastIndexOf(")");
			if (start >= 0 && end >= 0) {
				// Adding 5 skips the five characters of ".put(". The end index is the last ')' in
				// the statement.
				String params = line.substring(start + 5, end);
				int idx = params.indexOf(JavaDoc_mediatorProps_delimiter);
				// Lines that contain no comma make idx equal to -1, and substring then throws.
				String key = trim(params.substring(0, idx));
				String value = trim(params.substring(idx + 1));
				ret.put(key, value);
			}
		}
	}

	/**
	 * Parse the java doc into the individual sections.
	 */
	public static JavaDocInfo readJavaDoc(IMethod method)
			throws JavaModelException {
		return JavaCodeUtil.parseJavaDoc(method.getSource());
	}

	/**
	 * Read the JavaModel and get all the key value pairs out and place them
	 * into a Map.
	 * 
	 * @param paramsFieldName the field name.
	 * @param model the JavaModel to search
	 * @throws JavaModelException
	 */
	public static Map readParameters(String paramsFieldName, JavaModel model)
			throws JavaModelException {
		return parseFieldInitializer(paramsFieldName, model);
	}

	/**
	 * Fetches the codebehind model for the location, runs the sync task with mode 8, and always
	 * releases the model, even if the task fails.
	 */
	public static void synchronizePageCodeToPageData(IPageDataModel pdModel,
			IProject project, IPath location) {
		SyncAllPageCodeMethodsToPageDataTask syncTask = new SyncAllPageCodeMethodsToPageDataTask(
				pdModel);
		JavaModel javaModel = JavaModelManager.getInstance().getModel(
				"codebehind", project, location); //$NON-NLS-1$
		try {
			javaModel.runJavaTask(8, syncTask, null, null,
					null);
		} finally {
			javaModel.release();
		}
	}
	/**
	 * Unlike the overload above, this does not release the model, so the caller keeps ownership of
	 * it.
	 */
	public static void synchronizePageCodeToPageData(IPageDataModel pdModel,
			JavaModel javaModel) {
		SyncAllPageCodeMethodsToPageDataTask syncTask = new SyncAllPageCodeMethodsToPageDataTask(
				pdModel);
		javaModel.runJavaTask(8, syncTask, null, null,
				null);
	}

	/**
	 * Trims the input and removes one pair of surrounding double quotes, if
	 * present.
	 */
	private static String trim(String input)
	{
		// A lone quote counts as both the start and the end. The first substring leaves "", and
		// then substring(0, -1) throws.
		String ret = input.trim();
		if (ret.startsWith("\"")) //$NON-NLS-1$				
			if (ret.endsWith("\"")) //$NON-NLS-1$				
			{
				ret = ret.substring(1);
				ret = ret.substring(0,ret.length()-1); 
			}
		return ret;
	}
}
