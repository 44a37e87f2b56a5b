/*
 * Connects composite implementations to the composite editor: it recognizes them, opens the
 * composite file an implementation names, and hands out a properties extender, add actions, a
 * label and a scalable icon. Opening takes the project of the file open in the active editor,
 * lists that project's composites through the SCA model, and matches them on qualified name. It
 * then maps the matching resource's location back to a workspace file and opens that file with the
 * registry's default editor. The extender and the rendered image are created on first request and
 * reused after that.
 */
package com.ibm.etools.sca.internal.composite.ui.provider.implementation;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.composite.ui.Activator;
import com.ibm.etools.sca.composite.ui.Trace;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementation;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.CompositeSelectionControlFactory;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.common.ICompositeSelectionDialog;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IImplementationUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IPropertiesSectionAreaExtender;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;
import com.ibm.etools.sca.internal.composite.ui.provider.implementation.actions.SCAAddAndSetCompositeImplementationAction;
import com.ibm.etools.sca.internal.composite.ui.provider.implementation.actions.SCAAddCompositeImplementationAction;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.draw2d.ui.render.RenderedImage;
import org.eclipse.gmf.runtime.draw2d.ui.render.factory.RenderedImageFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * This is the implementation for the extension point that creates an implementation ui
 * provider.
 */
public class CompositeImplementationUIProvider implements IImplementationUIProvider {

	/**
	 * Loaded lazily by getScalableImage and kept for all later calls.
	 */
	private RenderedImage renderedImage;

	/**
	 * One extender per provider, so every caller shares the same instance and whatever input was
	 * last set on it.
	 */
	private IPropertiesSectionAreaExtender extender;

	public boolean appliesTo(Object object) {
		if(object instanceof CompositeImplementation) {
			return true;
		}
		return false;
	}
	
	public void openImplementationEditor(Implementation impl) {
		if (impl instanceof CompositeImplementation) {
			CompositeImplementation scaImpl = (CompositeImplementation)impl;
			// The implementation's name must be non-null here; a null name would throw before the
			// try block can catch it.
			String localName = scaImpl.getName().getLocalPart();
			String tns = scaImpl.getName().getNamespaceURI();

			IProject iProject = getCurrentIProject();
			if (iProject != null){
				try {
					ISCAProject scaProject = SCAModelManager.createProject(iProject);				
					List<ISCAComposite> compositeList = scaProject.getComposites();
					Iterator<ISCAComposite> iter = compositeList.iterator();
					IFile iFileToOpen = null;
					// The loop does not stop at the first match, so when several composites share
					// the name, the last one in the list is the file that gets opened.
					while (iter.hasNext()) {
						ISCAComposite iSCAComposite = iter.next();
						if (iSCAComposite.getName() != null){
							String itemLocalName = iSCAComposite.getName().getLocalPart();
							String itemTNS = iSCAComposite.getName().getNamespaceURI();
							
							// Local part and namespace are compared separately; for example,
							// {urn:a}Calc matches an item {urn:a}Calc but not {urn:b}Calc.
							if (itemLocalName.equals(localName) && itemTNS.equals(tns)) {
								IPath fileToOpenPath = iSCAComposite.getResource().getLocation();
								// Converts the absolute file-system location back to a workspace
								// file; this gives null when the location lies outside the
								// workspace, and then nothing is opened.
								iFileToOpen =  ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(fileToOpenPath);
							}
						}
					}
					if (iFileToOpen != null) {
						// The default editor is chosen from the file's OS path together with its
						// content type.
						IEditorDescriptor editor = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(iFileToOpen.getLocation().toOSString(),iFileToOpen.getContentDescription().getContentType());
						if (editor != null){
							IEditorInput input = new FileEditorInput(iFileToOpen);
							PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(input,editor.getId());							
						}
					}
				} catch (Exception e) {
					// A failure is only traced, and only when debug tracing is on; the user gets
					// no message.
					if(Trace.DEBUG)
						Activator.getTrace().trace(null, e.getMessage(), e);
				}
			}
		}
	}

	public IPropertiesSectionAreaExtender getPropertiesSectionAreaExtender() {
		if (extender == null) {
			extender = new CompositeImplPropertiesSectionAreaExtender();
		}
		return extender;
	}
	
	public Action getAddImplementationAction(Component component) {
		IEditorPart part = ScaUtil.getActiveEditor();
		// A new action is built on each call and bound to whichever editor is active at that
		// moment.
		SCAAddCompositeImplementationAction action = new SCAAddCompositeImplementationAction(part, component);
		return action;
	}
	
	public Action getAddAndSetImplementationAction(Component component) {
		Shell topShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		IEditorPart part = ScaUtil.getActiveEditor();
		// A fresh single-select dialog is created for each action and handed to it through
		// setDialog.
		ICompositeSelectionDialog selectDialog = CompositeSelectionControlFactory.createCompositeSelectionDialogWithSingleSelectTree(topShell);
		SCAAddAndSetCompositeImplementationAction actionComp = new SCAAddAndSetCompositeImplementationAction(part, UIProviderMessages.SCAContextMenuProvider_2, component);
		ImageDescriptor desc = Activator.getImageDescriptor("/icons/composite_impl_obj.gif"); //$NON-NLS-1$
		actionComp.setImageDescriptor(desc);
		actionComp.setDialog(selectDialog);
		return actionComp;
	}

	public String getLabel() {
		return UIProviderMessages.SCAContextMenuProvider_2;
	}

	public RenderedImage getScalableImage() {
		if (renderedImage == null) {
			// The path is relative to the bundle root.
			URL url = FileLocator.find(Activator.getDefault().getBundle(), new Path("icons/svg/composite.svg"), null); //$NON-NLS-1$
			renderedImage = RenderedImageFactory.getInstance(url);
		}
		return renderedImage;
	}

	private IProject getCurrentIProject() {
		IFile file = ScaUtil.getIFile();
		// Null when the active editor has no file, which makes openImplementationEditor do
		// nothing.
		return file == null ? null : file.getProject();
	}
}
