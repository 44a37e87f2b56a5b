/*
 * Lets the user choose or import an applet and turns that choice into the code, codebase and
 * archive values of an APPLET tag. Both selectApplet and importApplet first show a dialog. They
 * clear the three fields only once the user has made a choice, then fill them in. Callers read the
 * result through the getters afterwards, so the getters reflect the last call that got past its
 * dialog.
 */
package com.ibm.etools.webedit.utils;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.util.JavaUtil;
import com.ibm.etools.webedit.utils.internal.SubclassSelectionDialog;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The helper class for applet document utility.
 */
public final class AppletUtil {
	/**
	 * Class name or class-file path for the code attribute; each of the three fields is null when
	 * it could not be derived.
	 */
	private String code;
	private String codebase;
	private String archive;
	/**
	 * Insert an applet file to a form.
	 * @param parent the shell
	 * @param applet the document utility
	 */
	public boolean selectApplet(Shell parent, DocumentUtil applet) {
		SubclassSelectionDialog dialog = new SubclassSelectionDialog(parent,
			new ProgressMonitorDialog(parent),"java.applet.Applet");

		dialog.setTitle(ResourceHandler.getString("UI_UTILS_Applet_Selection")); //$NON-NLS-1$
		dialog.setMessage( ResourceHandler.getString("UI_UTILS_Choose_an_applet_class")); //$NON-NLS-1$
		dialog.setUpperListLabel( ResourceHandler.getString("UI_UTILS_BeanUtil_Matching_types_3")); //$NON-NLS-1$
		dialog.setLowerListLabel( ResourceHandler.getString("UI_UTILS_BeanUtil_Qualifier")); //$NON-NLS-1$
	
		if(dialog.open() == SubclassSelectionDialog.OK){
			// Reset here so values from an earlier selection do not survive into this one.
			code = codebase = archive = null;
			try{
				IType selectedType = (IType)dialog.getFirstResult();
				if(selectedType != null) {				
					// warn once if the selected type is a JApplet
					IType [] superClasses = selectedType.newSupertypeHierarchy(
						new NullProgressMonitor()).getAllSuperclasses(selectedType);
					// The loop stops at the first JApplet superclass, so the warning appears at
					// most once and does not block the selection.
					for(int i=0;i<superClasses.length;i++){
						if("javax.swing.JApplet".equals(superClasses[i].getFullyQualifiedName())){ //$NON-NLS-1$
							new MessageDialog(parent, ResourceHandler.getString("INFO_JAPPLET_WARNING_TITLE"), //$NON-NLS-1$
								null, ResourceHandler.getString("INFO_JAPPLET_WARNING_MESSAGE"), //$NON-NLS-1$
								MessageDialog.WARNING,
								new String[] { IDialogConstants.OK_LABEL },	0).open();
							break;
						}
					}
	
					ICompilationUnit cu = selectedType.getCompilationUnit();
					// Types without a compilation unit, or whose class file is not found, take the
					// else branch below.
					IClassFile classFile = cu != null ? JavaUtil.getClass(cu) : null;
					if( classFile != null ){
						IType type = classFile.getType();
						IPath path = type.getPath();
						IProject project = type.getJavaProject().getProject();
						// The parent of the project location plus the type's workspace path gives
						// a file location, which becomes a URL and is then fixed up as a link for
						// the document.
						String url = FileURL.getURL(project.getLocation().removeLastSegments(1).append(path));
						code = applet.getFileUtil().doLinkFixup(url,"APPLET","code",parent);	//$NON-NLS-1$
						if(applet.getProject()==project){
							// get type name and check it
							String fullyQualifiedName = selectedType.getFullyQualifiedName();
							if(fullyQualifiedName != null && fullyQualifiedName.length() > 0){
								String classFileName = (new StringBuffer()).append(
									fullyQualifiedName.replace('.','/')).append(".class").toString(); //$NON-NLS-1$
								// Split only when the document is in the type's own project, e.g.
								// for type p.A and code "bin/p/A.class", codebase becomes "bin/"
								// and code "p/A.class".
								if(code.endsWith(classFileName)){
									codebase = code.substring(0,code.length()-classFileName.length());
									code = classFileName;
								}
							}
						}
					}else{
						// Binary type: code is the dotted name, and archive is set only when its
						// path has a jar extension, in any case.
						code = selectedType.getFullyQualifiedName();
						IPath path = selectedType.getPath();
						if(path != null){
							String ext = path.getFileExtension();
							// get file extention and check it
							if(ext != null && ext.equalsIgnoreCase("jar")){ //$NON-NLS-1$
								archive = path.toString();
							}
						}
					}
				}
			}catch(JavaModelException e){
				// Fields may already have been cleared or partly set when this returns false.
				return false;
			}
			// Also true when no type was returned, which leaves all three fields null.
			return true;
		}
		return false;
	}

	/**
	 * Import an applet to a form.
	 * @param parent the shell
	 * @param bean the document utility
	 */
	public boolean importApplet(Shell parent, DocumentUtil bean) {
		String importedFile = bean.getFileUtil().importFile(parent,"APPLET","archive");	//$NON-NLS-1$
		if(importedFile != null){
			code = codebase = archive = null;
			// This suffix check is case-sensitive.
			if(importedFile.endsWith(".jar")) { //$NON-NLS-1$
				String applet = JavaUtil.getAppletsInJar(importedFile);
				if(applet != null && applet.length() > 0){
					SelectAppletDialog appletDialog = new SelectAppletDialog(parent,applet);
					appletDialog.open();
					String classFileName = appletDialog.getBeanClass();
					// If the dialog yields no class, code stays null but archive is still the jar.
					if(classFileName != null){
						code = classFileName;
					}
				}
				archive = importedFile;
			}else{
				code = importedFile;
				URLContextMediator context = new URLContextMediator(bean);
				String name = JavaUtil.getClassName(LinkUtilBase.getFilePath(context, importedFile,"APPLET", "code").toString(), true);	//$NON-NLS-1$
				if(name != null && name.length()>0){
					String pathName = name.replace('.','/');
					String classFileName = (new StringBuffer()).append(pathName).append(".class").toString();	 //$NON-NLS-1$
					// For name p.A and imported file "applets/p/A.class", code becomes "p/A.class"
					// and codebase "applets/"; otherwise code keeps the whole imported path.
					if(importedFile.endsWith(classFileName)){
						code = classFileName;
						codebase = importedFile.substring(0,importedFile.length()-classFileName.length());
					}
				}
			}
			return true;
		}
		return false;
	}
	public String getCode(){ return code;}
	public String getCodebase(){ return codebase;}
	public String getArchive(){ return archive;}
}
