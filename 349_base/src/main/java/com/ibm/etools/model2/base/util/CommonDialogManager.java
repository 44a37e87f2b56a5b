package com.ibm.etools.model2.base.util;

import com.ibm.etools.model2.base.Model2BasePlugin;
import com.ibm.etools.model2.base.nls.ResourceHandler;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jdt.ui.actions.OpenNewClassWizardAction;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Common utilities for creating dialogs during wizards.
 */
public class CommonDialogManager {
	
	public final static String ERROR = ResourceHandler.Dialog_error;
	public final static String INFORMATION = ResourceHandler.Dialog_information;
	
	/**
	 * getActiveWorkbenchShell
	 * @return Shell
	 */
	public static Shell getActiveWorkbenchShell(){
		// Null when called off the UI thread or when no workbench window is active.
		IWorkbenchWindow workBenchWindow =
			PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (workBenchWindow != null) {
			return workBenchWindow.getShell();
		}
		return null;
	}
	/**
	 * Returns the current Display or default
	 * @return  Display
	 */
	public static Display getDisplay() {
		// The current display exists only on the UI thread; other threads fall back to the default
		// display.
		Display display = Display.getCurrent();
		if (null == display) {
			display = Display.getDefault();
		}
		return display;
	}
	
	/**
	 * Returns the Display's active shell, otherwise the active workbench shell
	 * @return Shell
	 */
	public static Shell getShell() {
		Display display = getDisplay();
		Shell result = null;
		if (null != display) {
			result = display.getActiveShell();
			if (null != result) {
				return result;
			}
		}
		// Used when no shell has focus, and may still return null.
		return getActiveWorkbenchShell();
	}	
	
	/**
	 * getType
	 * @param className
	 * @param finder
	 * @return IType
	 */
	static public IType getType(String className, JavaResourceFinder finder) {
		// Null and empty names, or a missing finder, give null without any lookup.
		if (className != null && className.length() > 0) {
			if (finder != null) {
				return finder.getITypeResource(className);
			}
		}
		return null;
	}

	/**
	 * Opens a class browser with which a developer can select a workspace class.
	 * @return String The class or null
	 */
	static public String openClassBrowser() { 
		return openClassBrowser(null, null, "");
	}
	
  /**
   * Opens a class browser with which a developer can browse project-specific classes.
   * @param project the current <code>IProject</code> used to infer classes in scope.
   * @param type the name of the type to filter classes by.
   * @return String The selected class or <code>null</code>.
   */
	static public String openClassBrowser(IProject project, String type) {
  	return openClassBrowser(project, type, ""); //$NON-NLS-1$
  }

  /**
   * Opens a class browser with which a developer can browse project-specific classes.
   * @param project the current <code>IProject</code> used to infer classes in scope.
   * @param type the name of the type to filter classes by.
   * @param initialFilter
   * @return String The selected class or <code>null</code>.
   */
	static public String openClassBrowser(IProject project, String type,String initialFilter) {

	  // A null filter becomes an empty string, so the dialog always gets a text filter.
	  String aInitialFilter = ""; //$NON-NLS-1$
  	if (initialFilter != null) {
  		aInitialFilter = initialFilter;
  	}
	  IType iType = null;
	  try {
	    boolean isClass = true;
	    IType requiredType = null; // filter for the matching subclass
	      
	      if (type != null && project != null) {

	        IJavaProject jProject = JavaCore.create(project);
	        requiredType = jProject.findType(type);
          // Types that are neither class nor interface are dropped, so no subtype filter is
          // applied.
          if (requiredType != null && !requiredType.isClass() && !requiredType.isInterface()) {
            requiredType = null;
          }		

	        if (requiredType != null) {
	          // Decides whether the dialog filters for subclasses or for implementers of an
	          // interface.
	          isClass = requiredType.isClass();
	        }
	      }
	      
	      SelectionDialog typeDialog = 
	        JavaUI.createTypeDialog(
	          getActiveWorkbenchShell(),
	          PlatformUI.getWorkbench().getActiveWorkbenchWindow(),
	          SearchEngine
	            .createWorkspaceScope(),
	          512,
	          false,
	          aInitialFilter,
	          new StrutsTypeSelectionExtension(requiredType, isClass));
	       
	      typeDialog.setTitle(ResourceHandler.Dialog_select_class_title);
	      
	      String msg = ResourceHandler.Dialog_select_class_message;
	      if (requiredType != null) {
	        msg = isClass ? ResourceHandler.Dialog_select_subclass_message
	                   :ResourceHandler.Dialog_select_class_that_implements_message;
	        // Puts the required type's qualified name into the localized message.
	        msg = NLS.bind(msg, requiredType.getFullyQualifiedName());
	      }
	      typeDialog.setMessage(msg);
	      
	      int result = typeDialog.open();
	      if (result == Window.OK) {
	        // The dialog allows a single selection, so only the first result is read.
	        iType = (IType) typeDialog.getResult()[0];
	      }
	        
	    }  catch (JavaModelException jme) {
	      jme.printStackTrace();
	    }
	    // Cancel and lookup errors both give null.
	    return iType == null ? null : iType.getFullyQualifiedName();
	}
	
	static public String openEditorOrWizard(String className, JavaResourceFinder finder, String superClass, List superInterfaces) {
		String newClassName = null;	
		// Existing types are opened for editing and return null; only a newly created class
		// returns its name.
		IType theType = getType(className, finder);
		if (theType != null) {
			openJavaEditor(theType);
		} else {
			newClassName = openJavaWizard(className, finder, superClass, superInterfaces);
		}
		return newClassName;
	}
	
	static public void openErrorDialog(String title, String message) {
		MessageDialog.openError(getShell(), title, message);
	}
	
	static public void openErrorDialog(String message) {
		openErrorDialog(ERROR, message);
	}
	
	static public void openInfoDialog(String title, String message) {
		MessageDialog.openInformation(getShell(), title, message);
	}
	
	static public void openInfoDialog(String message) {
		openInfoDialog(INFORMATION, message);
	}
	
	static public boolean openJavaEditor(IType type) {
		boolean opened = false;
		try {
			// Any failure is logged and reported as false, not thrown.
			IEditorPart editor = JavaUI.openInEditor(type);

			if (editor != null) opened = true;
		} catch (Exception ex) {
			Model2BasePlugin.getLogger().log(ex);
		}
		return opened;
	}
	
	static public boolean openJavaEditor(String className, JavaResourceFinder finder) {
		boolean opened = false;
		IType type = getType(className, finder);
		if (type != null) {
			opened = openJavaEditor(type);
		}
		return opened;
	}
	
	static public String openJavaWizard(String className, JavaResourceFinder finder, String superClass, List superInterfaces) {
		IPackageFragment pack = null;
		String typeName = className;
		if (typeName != null) {
			// Splits a qualified name, so "a.b.Foo" gives package "a.b" and type "Foo".
			int idx = typeName.lastIndexOf('.');
			if (idx != -1) {
				String packageName = typeName.substring(0, idx);
				pack = finder.getJavaRoot().getPackageFragment(packageName);
				typeName = typeName.substring(idx + 1);
			}
		}
    // If no package, fill wizard with the package specified in the project properties. 
    if (pack == null) {
    	String packPrefix = Model2ProjectPropertyUtils.getPackagePrefix(
    			finder.getWorkbenchProject());
    	pack = finder.getJavaRoot().getPackageFragment(packPrefix);
    }
		
		NewClassWizardPage wizardPage = new NewClassWizardPage();
		wizardPage.init(new StructuredSelection(finder.getJavaProject()));
		if (pack != null) {
			wizardPage.setPackageFragment(pack, true);
		}
		if (typeName != null) {
			wizardPage.setTypeName(typeName, true);
		}
		if (superClass != null) {
			wizardPage.setSuperClass(superClass, true);
		}
		if (superInterfaces != null) {
			wizardPage.setSuperInterfaces(superInterfaces, true);
		}
		
		OpenNewClassWizardAction dialog = new OpenNewClassWizardAction();
		dialog.setConfiguredWizardPage(wizardPage);
		dialog.setShell(getShell());
		dialog.run();
		
	    // Null when the wizard was cancelled or did not create a type.
	    IJavaElement javaElement =  dialog.getCreatedElement();
	    if (javaElement != null && javaElement.getElementType() == IJavaElement.TYPE) 
	      return ((IType)javaElement).getFullyQualifiedName();
	    return null;
	}
	
	static public boolean openWizard(IWizard wizard) {
		boolean succeeded = false;
		WizardDialog wizDialog = new WizardDialog(getShell(), wizard);
		wizDialog.create();

		int status = wizDialog.open();
		if (status == Window.OK) {
			succeeded = true;
		}
		return succeeded;
	}
	
	static public boolean openYesNoDialog(String title, String message) {
		boolean result = false;
				
		MessageDialog dialog = new MessageDialog(
			getShell(),
      title, // questionTitle: the dialog's window title		
			null, // titleImage, 
			message,
			MessageDialog.QUESTION,
			new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL },
			0); // first button is the default button
			
		int returnCode = dialog.open();
		// index 0 is the "Yes" button
		if (returnCode == 0) {
			result = true;
		}
		return result;
	}
	
}
