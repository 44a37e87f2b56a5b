/*
 * Helpers for Struts cheat sheet actions. They collect Struts config file names across workbench
 * web components, walk an image handle's parent chain to find the nearest project, web component
 * or file handle, and open editors from a handle. openHandle opens the file of the enclosing file
 * handle and selects the handle's model part in a Struts config editor. openITypeWithHandleContext
 * resolves a type name in the enclosing web component's project and reveals it in a Java editor.
 * Every helper is static and no state is kept.
 */
package com.ibm.etools.struts.cheatsheet;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.extensible.ProjectHandle;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.index.strutsconfig.StrutsConfigModelHandle;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsCheatSheetImageUtil {

	public StrutsCheatSheetImageUtil() {
	}
	
	/**
	 * Returns null only when no component array is available; otherwise the list may be empty.
	 * Components that do not exist or whose project is not accessible are skipped.
	 */
	public static List getAllStrutsConfigFileNames(){
		IVirtualComponent comps[] = ComponentUtilities.getAllWorkbenchComponents();
		if(comps != null) {
			List allConfigs = new ArrayList();
			for(int i=0; i< comps.length; i++){
				IVirtualComponent comp = comps[i];
				if(comp.exists() && comp.getProject().isAccessible())
					allConfigs.addAll(ConfigFileCache.getConfigFileCacheForComponent(comp).getWebModuleRelativeConfigFileNames(true));
			}
			return allConfigs;
		}
		return null;
	}
	
	/**
	 * Unlike the overload above, this does not check that the component exists or that its project
	 * is accessible.
	 */
	public static List getAllStrutsConfigFileNames(IVirtualComponent comp){
		return ConfigFileCache.getConfigFileCacheForComponent(comp).getWebModuleRelativeConfigFileNames(true);
	}
	
	/**
	 * The input handle itself is tested first, so a project handle is returned as is. The result
	 * is null if the input is null or no ancestor matches.
	 */
	public static ProjectHandle getProjectHandle(IHandle inputHandle){
		IHandle handle = inputHandle;		
		while((handle != null) && (!(handle.getType().isType(ProjectHandle.TYPE_PROJECT_HANDLE)))) {
			handle = handle.getParent();	
		}
		return (ProjectHandle) handle;		
	}

	public static WebComponentHandle getWebComponentHandle(IHandle inputHandle){
		IHandle handle = inputHandle;		
		while((handle != null) && (!(handle.getType().isType(WebComponentHandle.TYPE_WEBCOMPONENT_HANDLE)))) {
			handle = handle.getParent();	
		}
		return (WebComponentHandle) handle;		
	}

	public static FileHandle getFileHandle(IHandle inputHandle){
		IHandle handle = inputHandle;		
		while((handle != null) && (!(handle.getType().isType(FileHandle.TYPE_FILE_HANDLE)))) {
			handle = handle.getParent();	
		}
		return (FileHandle) handle;		
	}
	
	public static void openHandle(IHandle handle) {
		FileHandle fileHandle = getFileHandle(handle); 
		if(fileHandle != null){
			IFile file = fileHandle.getFile();
			IEditorPart editor = Model2Util.openEditorOn(file);
			if(editor instanceof StrutsconfigEditor)
			{
				// The part to reveal comes from the handle passed in, not from the file handle
				// found above it.
				EObject part = (EObject)((StrutsConfigModelHandle)handle).getPart();
				StructuredSelection sel = new StructuredSelection(part);
				((StrutsconfigEditor)editor).selectReveal(sel);
			}
		}
	}

	/**
	 * Does nothing when no web component encloses the handle or the type is not found; editor and
	 * model errors are logged rather than thrown.
	 */
	public static void openITypeWithHandleContext(final String typeString, IHandle handle) {		
		WebComponentHandle webComponentHandle = getWebComponentHandle(handle); 
		if(webComponentHandle == null)
			return;
		
		try {
			IType type = Model2Util.getType(webComponentHandle.getComponent().getProject(),typeString);
			if (type != null) {
				IEditorPart ed = JavaUI.openInEditor(type);
				if (ed != null)
					JavaUI.revealInEditor(ed, (IJavaElement) type);
			}
		} catch (PartInitException pie) {
			StrutsPlugin.getLogger().log(pie);
		} catch (JavaModelException jme) {
			StrutsPlugin.getLogger().log(jme);
		}
	}
}
