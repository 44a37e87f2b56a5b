/*
 * Command that lets the user create a new JSP through the JSP wizard and then turns the given
 * layout element into a shared area that points at it. createWizard sets the wizard's destination
 * to the project's module server root and proposes the first free newpageN prefix. doExecute
 * initialises the wizard and shows it in a dialog. It then rebuilds the chosen file's absolute
 * path from the wizard's region data, makes it relative to the web root and writes it to the
 * content attribute, dropping name. A cancel or a missing value at any step returns without
 * changing the element.
 */
package com.ibm.etools.siteedit.layout.commands;

import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.siteedit.layout.editor.FileUtil;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.webedit.commands.HTMLCommand;
import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webtools.wizards.WebRegionWizard;
import com.ibm.etools.webtools.wizards.jspwizard.JSPWebRegionWizard;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.webfilewizard.IWebFileRegionData;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWizard;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Create a JSP file and set the file name as a content
 */
public class LayoutNewCommonJSPCommand extends HTMLCommand {
	private static final String COMMAND_SHARE = "Insert a new JSP file";
	private Node node = null;
	public LayoutNewCommonJSPCommand() {
		super(COMMAND_SHARE);
	}
	public LayoutNewCommonJSPCommand(Node node) {
		super(COMMAND_SHARE);
		this.node = node;
	}
	private WebRegionWizard createWizard() {
		WebRegionWizard wizard = new JSPWebRegionWizard();
		IContainer destContainer = null;
		IProject project = FileUtil.getProject();
		if(destContainer==null || !destContainer.exists()) {
			// create in root
			destContainer = J2EEWebNatureRuntime.getRuntime(project).getModuleServerRoot();
		}

		IWTRegionData data = ((IWTRegionData)getRegionData(wizard));
		data.setDestinationFolder(destContainer);

		// first unused name newpageN.jsp
		int i=0;
		String prefix="";
		// Probes newpage0.jsp, newpage1.jsp and so on until no existing member has the name; with
		// newpage0.jsp and newpage1.jsp present the prefix becomes newpage2.
		while(true) {
			prefix = "newpage"+i;
			IResource file = destContainer.findMember(prefix + ".jsp");
			if(file==null || !file.exists()) break;
			i++;
		}
		if(data!=null) {
			data.setPrefix(prefix);
		}

		return wizard;
	}


	protected void doExecute() {
		if (node == null)
			return;
		WebRegionWizard wizard = createWizard();
	    //
  	    // Get the new wizard and call init on any workbench wizards
  	    //
  	    if (wizard instanceof IWorkbenchWizard) {
  	      ((IWorkbenchWizard) wizard).init(
  	          SiteDesignerPlugin.getDefault().getWorkbench(),
  	          new StructuredSelection());
  	    }
		
  	    //
  	    // Prompt
  	    //
	    Display display = Display.getCurrent();
      	// Display.getCurrent is null off the UI thread, so the default display is used instead.
      	if (display == null) {
      		display = Display.getDefault();
      	}
      	Shell shell = display.getActiveShell();
  	    WizardDialog dialog = new WizardDialog(shell, wizard);
  	    dialog.create();
  	    // Any result other than OK, such as cancel, stops here with the element unchanged.
  	    if (dialog.open()!=Window.OK) return;
		
		String uri = getRegionData(wizard).getPrefix();
		String newModelId = getRegionData(wizard).getPrefix();
		
		
  	    if (uri==null || uri.length()<=0) return;
		// The wizard's suffix is appended directly only when the prefix has no dot; a prefix that
		// already carries an extension is used as it is.
		if(newModelId!=null && newModelId.lastIndexOf(".")==-1) {
			String ext = ((IWebFileRegionData)getRegionData(wizard)).getSuffix();
			uri +=ext;
		}

		
		
  	    // get folder name
		IContainer folder = getRegionData(wizard).getDestinationFolder();
		// getLocation is null when the folder has no local file-system location, and then nothing
		// is changed.
		IPath path = folder.getLocation();
		if(path==null) return;
		
		String folderName = path.toString();
  	    // make file absolute path
  	    String fileName = new StringBuffer().append(folderName).append("/" ).append( uri ).toString();

        IProject project = FileUtil.getProject(node);
        
        WebProject webProject = new WebProject(project);
        IBaseWebNature facade = webProject.getWebNatureRuntime();
  	    // Without a web nature, the project itself serves as the web root.
  	    IResource webroot = (facade!=null) ? facade.getRootPublishableFolder()
                                          : webProject.getProject();
		
		if(webroot==null) return;
		
		// The absolute file path is made relative to the web root's location before being stored
		// in the content attribute.
		String urlStr = LinkRefactorUtil.makeDocRootRelative(fileName, webroot.getLocation().toString(), null);
		

		if(urlStr!=null && urlStr.length()>0) {
			((Element)node).setAttribute("content", urlStr);
			((Element)node).removeAttribute("name");
		}

	}
	/**
	 * A null wizard is replaced by a freshly built one, whose region data has the root destination
	 * and the first free prefix.
	 */
	private IWTRegionData getRegionData(WebRegionWizard wizard) {
		if(wizard==null) {
			wizard = createWizard();
		}
		return (IWTRegionData)wizard.getRegionData();
	}

}
