/*
 * Action that runs fvdecpl.exe on the selected project file with the single switch /JAVA. The
 * texts are read from the resource bundle, and a help context id is registered. Only the first
 * selected element is examined.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

public class BuildJavaAction extends SelectionListenerAction 
{

    private ViewContentProvider fContentProvider;

    /**
     * This action is used to build a project for Java
     * 
     */
    public BuildJavaAction(ViewContentProvider prv)
    {
        super(VARPGPlugin.getPlugin().getResourceKey("build.java.name"));
        setToolTipText(VARPGPlugin.getPlugin().getResourceKey("build.java.desc"));
        setDescription(VARPGPlugin.getPlugin().getResourceKey("build.java.desc"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.buildjavadesc");
        fContentProvider = prv;
    }

    public void run()
    {

       IStructuredSelection sel = (IStructuredSelection)getStructuredSelection();
       Object obj = sel.getFirstElement();
       // Selections whose first element is not a ProjectFile, including empty ones, are ignored.
       if (!(obj instanceof ProjectFile))
       {
           return;
       }
       
       ProjectFile p = (ProjectFile)obj;
       // This one-element array distinguishes the Java build from the Windows build, which calls
       // the same executable with no arguments.
       String parms[] = new String[1];
       parms[0] = "/JAVA";
       VARPGRunner r = new VARPGRunner("fvdecpl.exe", p , parms);
       r.run();
    }

}
