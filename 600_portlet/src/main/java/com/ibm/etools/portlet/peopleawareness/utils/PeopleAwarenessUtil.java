/*
 * Helpers for people-awareness person tags. isPATag recognises a tag by its prefix, and
 * copyJsfWPJar places a runtime tag-library jar in a web module's lib folder.
 * canUseJSFPersonTagContainerCommand decides whether the person-tag container command applies at
 * the current caret. That check reuses CommandUtil.getTargetNode and the active edit domain's
 * range, so its answer follows the editor's live selection.
 */
package com.ibm.etools.portlet.peopleawareness.utils;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class PeopleAwarenessUtil {
	
	/**
	 * True only when the node has a non-empty prefix equal to the prefix the page maps to the
	 * person tag library.
	 */
	public static boolean isPATag(IDOMNode node) {
		String namespace = "";
		String prefix = node.getPrefix();
		
		if (prefix != null && prefix.length() != 0) {
			// JSF pages are matched against the JSF portlet-person URI; other pages use the
			// people.tld path.
			String uri = DesignTimeUtil.isJSF(node.getModel()) ? "http://www.ibm.com/jsf/portlet_person" 
																															: "/WEB-INF/tld/people.tld";
			namespace = DesignTimeUtil.getPrefixForURI(uri, node.getModel());
			return prefix.equals(namespace);
		} else {
			return false;
		}
	}

	/**
	 * Returns without copying when the module has no lib folder, when jsf-wp.jar is already there,
	 * or when jsf-portlettags.jar already exists.
	 */
	public static void copyJsfWPJar(IVirtualComponent module) {
		IFolder folder = DesignTimeUtil.getWebModuleLibFolder(module);
		if (folder == null)
			return;

		IFile oldjar = folder.getFile(new Path("jsf-wp.jar"));
		// An existing jsf-wp.jar stops the copy entirely.
		if (oldjar == null || oldjar.exists())
			return;
		
		// The target is always named jsf-portlettags.jar, even when the source is jsf-wp.jar.
		final IFile jar = folder.getFile(new Path("jsf-portlettags.jar"));
		if (jar != null && !jar.exists()) {
			File file = null;
			
			try {				
				String path = "";
				// WP portlet projects take jsf-wp.jar from the com.ibm.etools.portlet.jsf.ibm
				// bundle; other projects take jsf-portlettags.jar from com.ibm.etools.portlet.jsf.
				if(PortletUtil.isWPPortletProject(module))
					path = FileLocator.toFileURL(FileLocator.find(
						Platform.getBundle("com.ibm.etools.portlet.jsf.ibm"), 
						new Path("/runtime/jsf-wp.jar"), null)).getPath().toString();				
				else
					path = FileLocator.toFileURL(FileLocator.find(
							Platform.getBundle("com.ibm.etools.portlet.jsf"), 
							new Path("/runtime/jsf-portlettags.jar"), null)).getPath().toString();				
				file = new File(path);
				
			} catch (IOException e) {
				// A failed URL resolution is logged and the copy is abandoned.
				PortletDesignTimePlugin.getLogger().log(e);
				return;
			}
			// The anonymous runnable can capture only a final local, so the resolved file is
			// copied into one here.
			final File sourceFile = file;
			Shell shell= Display.getDefault().getActiveShell();
			IRunnableContext context= new ProgressMonitorDialog(shell);
			
			IRunnableWithProgress runnable= new IRunnableWithProgress() {
				public void run(IProgressMonitor pm) throws InvocationTargetException {
					DesignTimeUtil.copyJar(sourceFile, jar, pm);
					pm.done();
				}
			};
			try{
				// With fork set to false the copy runs in the calling thread, and with cancelable
				// false it cannot be cancelled; failures are logged, not rethrown.
				context.run(false, false, runnable);
			} catch (InterruptedException e) {
				PortletDesignTimePlugin.getLogger().log(e);
			} catch (InvocationTargetException e) {
				PortletDesignTimePlugin.getLogger().log(e);
			}
		}
	}
	
	
	public static boolean canUseJSFPersonTagContainerCommand(IDOMModel documentModel) {
		if (documentModel == null) {
			return false;
		}
		if (!JsfComponentUtil.isJsfPage(documentModel.getDocument())) {
			return false;
		} else {
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			Range range = domain.getSelectionMediator().getRange();
			// Unlike canUsePortalCommand, a null range does not reject here; only a real selection
			// does.
			if (range != null && !range.getCollapsed()) {
				return false;
			}
			Node node = CommandUtil.getTargetNode(documentModel);
			if (node == null) {
				return false;
			}
			String name = node.getLocalName();
			if ("outputText".equals(name) || "outputFormat".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$
				// The prefix is resolved through the node's model, so the tag matches whatever
				// prefix the page binds to the HTML namespace.
				String uri = DesignTimeUtil.getURIForPrefix(node.getPrefix(), ((IDOMNode)node).getModel());
				if ("http://java.sun.com/jsf/html".equals(uri)) { //$NON-NLS-1$
					return true;
				}
			}
			if (DesignTimeUtil.isNonJSFBindableValue(node)){
				return true;
			}
			return false;
		}
	}
}
