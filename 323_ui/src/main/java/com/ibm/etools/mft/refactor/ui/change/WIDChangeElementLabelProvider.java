/*
 * Supplies icons and labels for the preview tree's nodes. The icon descriptor is chosen by node
 * type, or taken from the editor registry by a file category's file name. Each descriptor's Image
 * is created once, cached, and disposed together with the provider. Labels are a category's name,
 * the wrapped change's name, or the superclass text.
 */
package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.refactor.ui.RefactorUIPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.internal.ui.refactoring.RefactoringPluginImages;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class WIDChangeElementLabelProvider extends LabelProvider {
    public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) " + //$NON-LS-1$
			"Copyright Example Vendor 2005, 2011 - All Rights Reserved. " + //$NON-LS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
					+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	/**
	 * Owns every Image this provider creates, keyed by descriptor so repeated lookups share one
	 * Image; dispose releases them all.
	 */
	private Map fDescriptorImageMap= new HashMap();

	/**
	 * Starts true; changing it through the setter fires a refresh event.
	 */
	private boolean fShowQualification= true;
	/**
	 * Filled in the constructor, mapping index qualified-name constants to editor-registry icons
	 * looked up by file extension.
	 */
	protected Map fQNameToImageDesc;

   /**
    * Calls PlatformUI.getWorkbench(), so it must be constructed while the workbench is running.
    */
   public WIDChangeElementLabelProvider(){
        fQNameToImageDesc = new HashMap();
		fQNameToImageDesc.put(MBIndexConstants.INDEX_QNAME_MSETFILE, PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(".mset")); //$NON-NLS-1$
		fQNameToImageDesc.put(MBIndexConstants.INDEX_QNAME_MXSD_MSGDEF, PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(".mxsd")); //$NON-NLS-1$
		fQNameToImageDesc.put(MBIndexConstants.INDEX_QNAME_CATEGORYFILE, PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(".category")); //$NON-NLS-1$
		fQNameToImageDesc.put(MBIndexConstants.INDEX_QNAME_INADAPTERFILE, PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(".inadapter")); //$NON-NLS-1$
		fQNameToImageDesc.put(MBIndexConstants.INDEX_QNAME_OUTADAPTERFILE, PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(".outadapter")); //$NON-NLS-1$
		fQNameToImageDesc.put(MBIndexConstants.INDEX_QNAME_INSCAFILE, PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(".insca")); //$NON-NLS-1$
		fQNameToImageDesc.put(MBIndexConstants.INDEX_QNAME_OUTSCAFILE, PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(".outsca")); //$NON-NLS-1$
		fQNameToImageDesc.put(MBIndexConstants.INDEX_QNAME_FLOWFILE, PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(".msgflow")); //$NON-NLS-1$
		fQNameToImageDesc.put(MBIndexConstants.INDEX_QNAME_MAPFILE, PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(".msgmap")); //$NON-NLS-1$
     
     
    }
	public void setShowQualification(boolean showQualification) {
		fShowQualification= showQualification;
		// A null element in the event tells JFace viewers that every label may have changed.
		fireLabelProviderChanged(new LabelProviderChangedEvent(this, null));
	}
	public Image getImage(Object obj) {

	    ImageDescriptor result = null;

		if (result == null) {
			// Apply some defaults of our own
			if (result == null) {
				// Argument, primary and secondary categories get the composite icon. A file
				// category gets the registry icon for its file's name. Any other category gets the
				// default icon.
				if (obj instanceof WIDBaseChangeCategory) {
					if (obj instanceof WIDArgumentChangeCategory || obj instanceof WIDPrimaryChangeCategory || obj instanceof WIDSecondaryChangeCategory){
						result = RefactoringPluginImages.DESC_OBJS_COMPOSITE_CHANGE; 
					}
					else if (obj instanceof WIDFileChangeCategory){
						result = PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(
											((WIDFileChangeCategory)obj).getFile().getName());
					}
					else{
						result = RefactoringPluginImages.DESC_OBJS_DEFAULT_CHANGE; 
					}
				}
				else if (obj instanceof CompositeChange) {
					result = RefactoringPluginImages.DESC_OBJS_COMPOSITE_CHANGE; 
				}
			}
			// Fallback for default change elements, other objects, and a file category whose
			// registry lookup returned null, so manageImageDescriptor always receives a
			// descriptor.
			if (result == null) {
				result = RefactoringPluginImages.DESC_OBJS_DEFAULT_CHANGE;
			}
		}
		
		return manageImageDescriptor(result);
	}
 
	/**
	 * Category nodes show their own name, default elements show the change's name, and anything
	 * else gets LabelProvider's text.
	 */
	public String getText(Object element) {
	    if (element instanceof WIDPreviewPageCategory){
	        return ((WIDPreviewPageCategory)element).getName();
	    }
		if (element instanceof WIDDefaultChangeElement) {
			Change change= ((WIDDefaultChangeElement) element).getChange();
			String qualifier= ""; //$NON-NLS-1$
			// A refactor Change with no arguments is logged as an error but is still labeled with
			// its name.
			if ((Object) change instanceof com.ibm.wbit.refactor.Change && ((com.ibm.wbit.refactor.Change)(Object)change).getChangeArguments() == null){
			    qualifier = ""; //$NON-NLS-1$
			    RefactorUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,"com.ibm.etools.mft.refactor.ui",IStatus.ERROR, "No change arguments on change : " + change.getClass().toString(), null)); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (!fShowQualification)
				return change.getName() + qualifier;
			else
				return change.getName() + qualifier;
		}
		return super.getText(element);
	}
	
    /**
     * Cached images are disposed before the superclass is disposed.
     */
    public void dispose() {
		for (Iterator iter= fDescriptorImageMap.values().iterator(); iter.hasNext();) {
			((Image) iter.next()).dispose();
		}
		super.dispose();
	}


	/**
	 * Creates an Image the first time a descriptor is seen and reuses it afterwards; desc must not
	 * be null.
	 */
	private Image manageImageDescriptor(ImageDescriptor desc) {
		Image image= (Image) fDescriptorImageMap.get(desc);
		if (image == null) {
			image= desc.createImage();
			fDescriptorImageMap.put(desc, image);
		}	
		return image;
	}


	/**
	 * Joins the project name and the parent folder's project-relative path: a file in folder a/b
	 * of project P gives "P/a/b", and a file at the project root gives "P".
	 */
	private String getPath(IFile root) {
		StringBuffer result= new StringBuffer(root.getProject().getName());
		String path = root.getParent().getProjectRelativePath().toString();
		if (path.length() > 0) {
			result.append('/');
			result.append(path);
		}
		return result.toString();
	}
}
