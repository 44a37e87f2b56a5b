/*
 * Waits for an update to the static image and then runs library post-generation, but only when
 * generation has been requested with setGenerateLibraries(true). The constructor registers this
 * window as a listener on the static image and builds a generation context from the supplied
 * generator center. When a requested update arrives, imageUpdate unregisters the listener, runs
 * the workspace operation, clears the flag and closes the window. The operation passes
 * doPostGenerate to the UI thread.
 */
package com.ibm.etools.mdl.egl.ui;

import com.ibm.etools.egl.core.EGLCorePlugin;
import com.ibm.etools.egl.core.image.common.IImageListener;
import com.ibm.etools.egl.core.image.common.ImageModificationEvent;
import com.ibm.etools.mdl.egl.codegen.base.MdlGeneratorCenter;
import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class MdlListenerImage
    extends ApplicationWindow
    implements IImageListener
{
	MdlVisitorContext context = null;
	private Shell shell = null;
	MdlGeneratorCenter generatorCenterLibrairies = null;
	private boolean generateLibraries = false;
	WorkspaceModifyOperation generateEGLLibrairiesOperation =
			new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException {
			  monitor.beginTask(MdlUIPlugin.getResourceString("_GENERATING_EGL_LIB"), 1);
				// asyncExec only queues the call, so monitor.done() runs before doPostGenerate
				// finishes. Exceptions from the generation are printed and are not passed back to
				// the caller.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						try {
							generatorCenterLibrairies.doPostGenerate(context);
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				monitor.done();
			}
		};

    public MdlListenerImage(Shell shell, MdlGeneratorCenter generatorCenterLibrairies)
    {
   	    super(shell);
   	    EGLCorePlugin.getImageServicesManager().getStaticImage().addImageListener(this);
        this.generatorCenterLibrairies = generatorCenterLibrairies;
        // This context is the one the operation later passes to doPostGenerate.
        setContext(generatorCenterLibrairies.createContext(15));
    }

  public void imageUpdate(ImageModificationEvent event) throws CoreException{
	  debug("image update");
	  // When the flag is false, the update is ignored and the listener stays registered.
	  if (!isGenerateLibraries())
	  	return;
	  EGLCorePlugin.getImageServicesManager().getStaticImage().removeImageListener(this);
	  try {
	      debug("image update generate EGL");
		// Any exception from run is swallowed, so the flag reset and close still happen.
		run(true, false, generateEGLLibrairiesOperation);
	  } catch (Exception e) {}
	  setGenerateLibraries(false);
	  debug("close listener");
	  close();
  }
  
  public boolean isGenerateLibraries() {
	return generateLibraries;
}
public void setGenerateLibraries(boolean generateLibraries) {
	this.generateLibraries = generateLibraries;
}

	// debug output is disabled
	private void debug(String s) {
	}
	public void setContext(MdlVisitorContext context) {
		this.context = context;
	}
}
