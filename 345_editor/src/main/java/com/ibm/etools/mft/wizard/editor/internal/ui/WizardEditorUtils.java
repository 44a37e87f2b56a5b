package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.model.TreeModel;
import com.ibm.etools.mft.wizard.editor.model.TreeModelNode;
import com.ibm.etools.mft.wizard.editor.ui.WizardEditor;
import com.ibm.etools.patterns.utils.ResourceUtil;
import com.ibm.mb.common.model.Parameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * This class contains a variety of static utility methods.
 *
 */
public class WizardEditorUtils {
	
	private static final String FILE_PREFFIX = "file:/"; //$NON-NLS-1$

	/**
	 * Retrieves the previous step from the given step.
	 * 
	 * @param controller The controller.
	 * @param currentStep The current configuration step.
	 * @return Null if no previous step exists, or the actual step.
	 * @throws CoreException An exception is thrown if any of the configuration steps do not load properly.
	 */
	public static IBaseConfigurationStep getPreviousStep( IController controller, IBaseConfigurationStep currentStep ) throws CoreException{
		IBaseConfigurationStep previousStep = null;
		
		if( controller != null && controller.getSteps() != null && currentStep != null ){
			// indexOf returns -1 for a step not in the list, so currentStepIndex-1 is -2 and the
			// result is null.
			int currentStepIndex = controller.getSteps().indexOf(currentStep);
		
			if( currentStepIndex-1 > -1 ){
				previousStep = controller.getSteps().get(currentStepIndex-1);
			}
		}
		
		return previousStep;
	}
	
	/**
	 * Retrieves the next step from the given step.
	 * 
	 * @param controller The controller.
	 * @param currentStep The current configuration step.
	 * @return Null if no next step exists, or the actual step.
	 * @throws CoreException An exception is thrown if any of the configuration steps do not load properly.
	 */
	public static IBaseConfigurationStep getNextStep( IController controller, IBaseConfigurationStep currentStep ) throws CoreException{
		IBaseConfigurationStep nextStep = null;
		
		if( controller != null && controller.getSteps() != null && currentStep != null ){
			// If the step is not found, indexOf gives -1 and the index used is 0, so an unknown
			// step yields the first step, not null.
			int currentStepIndex = controller.getSteps().indexOf(currentStep);
		
			if( currentStepIndex+1 < controller.getSteps().size() ){
				nextStep = controller.getSteps().get(currentStepIndex+1);
			}
		}
		
		return nextStep;
	}
	
	/**
	 * Instantiates a DSL input object or wizard editor helper class.
	 * <code>fullyManagedPatternEx:com.ibm.mft.patterns.fullyManagedPattern.ProjectConfigurationModelHelper</code>
	 * 
	 * @param className The fully qualified name in this form.
	 * @return An instantiated object.
	 */
	public static Object createInstanceOfClass( String className ){
		Object object = null;
		
		// The plugin id is everything before the last colon and the class name everything after.
		// With no colon, lastIndexOf gives -1 and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		int colonLocation = className.lastIndexOf(":"); //$NON-NLS-1$
		
		String nameOfPlugin = className.substring(0, colonLocation);
		String nameOfClass = className.substring(colonLocation+1);
		
		Bundle bundle = Platform.getBundle( nameOfPlugin);
		
		try
		{
			
			// Platform.getBundle returns null for an unknown plugin id, which makes this line
			// throw NullPointerException; it is not among the exceptions caught below. Loading
			// failures that are caught are logged and give null.
			object = bundle.loadClass(nameOfClass).newInstance();
		}
		catch (ClassNotFoundException e)
		{
			Activator.log(e);
		}
		catch (IllegalAccessException e)
		{
			Activator.log(e);
		}
		catch (InstantiationException e)
		{
			Activator.log(e);
		}
		
		return object;
	}
	
	/**
	 * Retrieves the URL of the file that is located in a plugin.
	 * 
	 * @param fileName The name of the file.  Is relative (starts with a /) from the base of the plugin.
	 * @return The URL of the file as a string, or null if it cannot be located.
	 */
	public static String getFileFromPlugin( String fileName ){
		String fileUrl = null;
		
		URL url = ResourceUtil.getFileURL(fileName);
		
		if ( url != null )
			fileUrl = url.toString();
		
		return fileUrl;
	}
	
	private static String createTemporaryFile( final String fileName, final byte[] fileContent ){
		// The file goes into this plugin's state location, so fileName is a path relative to that
		// folder.
		File file = Activator.getDefault().getStateLocation().append(fileName).toFile();
		
		setContents(file, fileContent);
		
		return file.getAbsolutePath();
	}
	
	/**
	 * Writes the given contents to the given file.
	 * 
	 * @param file The file to write to.
	 * @param contents The contents to write to the file.
	 */
	public static void setContents( final File file, final byte[] contents ){
		
		if( file == null ){
			return;
		}
		
		FileOutputStream outputStream = null;
		
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			
			// FileOutputStream truncates any existing content, so the file holds only the new
			// bytes; null contents leave an empty file.
			outputStream = new FileOutputStream( file );
			
			if( contents != null ){
				outputStream.write(contents);
			}
			
			outputStream.flush();
		}
		catch( IOException ioe ){
			// Errors are logged, not thrown, so callers cannot tell whether the write succeeded.
			Activator.log(ioe);
		}
		finally {
			// Always close the output stream.
			if( outputStream != null ){
				try {
					outputStream.close();
				} catch (IOException e) {
					Activator.log(e);
				}
			}
		}
	}
	
	/**
	 * Retrieves a tree model content provider.
	 * 
	 * @return A tree model content provider.
	 */
	public static IContentProvider getTreeModelContentProvider(){
		return new ITreeContentProvider() {
			
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {	
			}
			
			public void dispose() {	
			}
			
			// Always returning null means the viewer cannot walk up from a node, so reveal-style
			// lookups by element will not find parents.
			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				// Builds the full child array just to test for children; fine for small summary
				// trees.
				if( getChildren(element).length > 0 ){
					return true;
				}
				return false;
			}
			
			public Object[] getElements(Object inputElement) {
				if( inputElement instanceof TreeModel ){
					List<TreeModelNode> children = ((TreeModel)inputElement).getChildren();
					if( children != null ){
						return children.toArray(new TreeModelNode[children.size()]);
					}
				}
				
				return new Object[0];
			}
			
			public Object[] getChildren(Object parentElement) {
				if( parentElement instanceof TreeModelNode ){
					List<TreeModelNode> children = ((TreeModelNode)parentElement).getChildren();
					if( children != null ){
						return children.toArray(new TreeModelNode[children.size()]);
					}
				}
				
				return new Object[0];
			}
		};
	}
	
	/**
	 * Returns a label provider that can be used to read the labels of tree model nodes.
	 * 
	 * @return The label provider.
	 */
	public static IBaseLabelProvider getTreeModelLabelProvider(){
		return new ILabelProvider(){
			
			public void addListener(ILabelProviderListener listener) {	
			}
			
			public void dispose() {	
			}
			
			// Returning false means property changes never refresh labels; the viewer must be
			// refreshed or given new input instead.
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}
			
			public void removeListener(ILabelProviderListener listener) {	
			}
			
			public Image getImage(Object element) {
				if( element instanceof TreeModelNode ){
					return ((TreeModelNode)element).getIcon();
				}
				return null;
			}
			
			public String getText(Object element) {
				if( element instanceof TreeModelNode ){
					return ((TreeModelNode)element).getText();
				}
				return null;
			}
		};
	}
	
	/**
	 * Determines whether the parameter is custom or not.
	 * 
	 * @param parameter The parameter in question.
	 * @return True if the parameter is custom, false otherwise.
	 */
	public static boolean isCustom( Parameters.Parameter parameter ){
		if( parameter != null && parameter.getCustomEditor() != null ){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Determines if the next configuration is navigable to from the current step.
	 * 
	 * @param editor The wizard editor.
	 * @param currentStep The current step.
	 * @param nextStep The next step.
	 * @param shouldNavigateForward The flag indicating whether the user is trying to navigate forward or backwards.
	 * @return True if, and only if, the next step is navigable from the indicated step.
	 */
	public static boolean shouldAllowNavigationToNextStep( WizardEditor editor, IBaseConfigurationStep currentStep, IBaseConfigurationStep nextStep, boolean shouldNavigateForward ){
		
		boolean canNavigateToNextStep = false;
		
		// An error on the current step always blocks, whatever the target step says.
		if( editor != null && editor.doesStepHaveAnError(currentStep) ){
			canNavigateToNextStep = false;
		}
		else if( nextStep != null ){
			Boolean stepEnabledSetting = nextStep.isEnabled();
			
			if( stepEnabledSetting != null ){
				// An explicit enabled flag on the target step overrides the completion rules
				// below.
				canNavigateToNextStep = stepEnabledSetting;
			} else {
				if( shouldNavigateForward ){
					// With no explicit setting, forward navigation is refused here and backward
					// navigation depends on the current step being complete; a null current step
					// always allows it.
					canNavigateToNextStep = false;
				} else {
					if( currentStep == null ){
						canNavigateToNextStep = true;
					} else {
						canNavigateToNextStep = currentStep.isComplete();
					}
				}
			}
		}
		
		return canNavigateToNextStep;
	}
	
	/**
	 * Determines if the given previous step is navigable to.
	 * 
	 * @param controller The configuration controller.
	 * @param previousStep The previous step.
	 * @return True if, and only if, the previous step is navigable to.
	 */
	public static boolean shouldAllowNavigationToPreviousStep( IController controller, IBaseConfigurationStep previousStep ) throws CoreException{
		boolean canNavigateToPreviousStep = false;
		
		// Check the previous step enabled setting.
		if( previousStep != null ){
			
			Boolean stepEnabledSetting = previousStep.isEnabled();
			
			if( stepEnabledSetting != null ){
				canNavigateToPreviousStep = stepEnabledSetting;
			} else {
				// Check that the step before the previous step is complete.
				IBaseConfigurationStep previousStepOfThePreviousStep = WizardEditorUtils.getPreviousStep(controller, previousStep);
				
				if( previousStepOfThePreviousStep == null ){
					canNavigateToPreviousStep = true;
				}
				else {
					canNavigateToPreviousStep = previousStepOfThePreviousStep.isComplete();
				}
			}
		}
		
		return canNavigateToPreviousStep;
	}
	
	/**
	 * The utility method that will locate and return an editor with the associated ID.
	 * 
	 * @param editorId The ID of the desired editor.
	 * 
	 * @return The WizardEditor if located, otherwise null.
	 */
	public static WizardEditor getEditor(String editorId) {
		WizardEditor editor = null;

		IWorkbench wb = PlatformUI.getWorkbench();
		if (editorId == null || wb == null) {
			return editor;
		}

		IWorkbenchWindow wbw = wb.getActiveWorkbenchWindow();
		if (wbw == null) {
			return editor;
		}

		IWorkbenchPage page = wbw.getActivePage();
		if (page == null) {
			return editor;
		}

		// getEditor(false) does not restore editors that have not been created yet, so those are
		// skipped and may give null even when a matching tab is open.
		for (IEditorReference ref : page.getEditorReferences()) {
			IEditorPart part = ref.getEditor(false);
			if (part instanceof WizardEditor) {
				WizardEditor ed = (WizardEditor) part;
				if (editorId.equals(ed.getEditorId())) {
					editor = ed;
					break;
				}
			}
		}

		return editor;
	}
	
	/**
	 * Check if the editor is dirty or not.
	 * 
	 * @param editorId The ID of the desired editor.
	 * 
	 * @return The true if dirty, otherwise false.
	 */
	public static boolean isEditorDirty(String editorId)
	{
		boolean rc = false;
		
		WizardEditor editor = getEditor(editorId);
		if ( editor != null ) {
			rc = editor.isDirty();
		}
		
		return rc;
	}

	/**
	 * Save the contents of the editor.
	 * 
	 * @param editorId The ID of the desired editor.
	 */
	public static void saveEditor(String editorId) {
		WizardEditor editor = getEditor(editorId);
		if ( editor != null ) {
			// Saving runs without progress reporting or cancellation; an unknown id does nothing.
			editor.doSave(new NullProgressMonitor());
		}
	}

}
