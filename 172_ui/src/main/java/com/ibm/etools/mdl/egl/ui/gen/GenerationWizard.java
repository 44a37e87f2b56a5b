/*
 * Abstract wizard that generates code from a model file. The constructor first picks the
 * registered tech manager whose package name appears in the model file's path, then loads the
 * interface cluster and the model cluster. performFinish picks the first generator center whose
 * pattern IDs contain the cluster's pattern name and whose technology ID matches the cluster's
 * technology. It then runs the generation steps in a fixed order: project, libraries, EGL
 * libraries, pages handler, and JSP templates. performFinish reads genPage, which this class does
 * not assign.
 */
package com.ibm.etools.mdl.egl.ui.gen;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.TechManager;
import com.ibm.etools.mdl.TechRegistry;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenRegistry;
import com.ibm.etools.mdl.egl.codegen.base.MdlGeneratorCenter;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

public abstract class GenerationWizard extends Wizard{

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	protected IStructuredSelection selection;
	protected IWorkbench workbench;
	protected IFile padModelFile;
	protected ModelTool modelTool;
	protected GeneratePage genPage;

	/**
	 * The order matters: the model tool comes from whatever tech manager MdlContext holds, so
	 * initializeTechManager must run before it is fetched.
	 */
	public GenerationWizard(IFile padModelFile) 
	{
		this.padModelFile=padModelFile;
		initializeTechManager();
		modelTool=MdlContext.getTechManager().getModelTool();
		initializeModel();
		modelTool.getCluster().getLogicPackageName();
 	}
 
 	public IStructuredSelection getSelection() 
 	{
  		return selection;
 	}

 	public IWorkbench getWorkbench() 
 	{
  		return workbench;
 	}

 	public void init(IWorkbench workbench, IStructuredSelection selection) 
 	{
  		this.workbench = workbench;
  		this.selection = selection;
 	}
 	public boolean performFinish() 
 	{
 		ModelTool oModelTool = MdlContext.getTechManager().getModelTool();
		String sDestProjectName = genPage.getDestProjectName();
		
  		// instantiate the operation
		MdlGeneratorCenter center=null;
		// The loop keeps the first matching center. If none matches, center stays null and is
		// passed to the operation as null.
		Vector allGenCenter = MdlGenRegistry.getAllGeneratorCenter();
		Enumeration genEnum = allGenCenter.elements();
		MdlGeneratorCenter temp;
		while(genEnum.hasMoreElements())
		{
			temp= (MdlGeneratorCenter) genEnum.nextElement();
			if(temp.getPatternIds().contains(oModelTool.getCluster().getPatternName()) && temp.getTechnologyId().equals(oModelTool.getCluster().getTechnologyName()))
			{
				center=temp;
				break;
			}
		}
		GenerationOperation pSrcOperation = new GenerationOperation(sDestProjectName, modelTool.getCluster(),center);
		

  		// run the operation
  		pSrcOperation.setContainer(getContainer());
	
 		// The steps run one after another in this order, each with a NullProgressMonitor, so no
 		// progress is reported.
 		pSrcOperation.runGenerationProject(getShell(), new NullProgressMonitor());
 		pSrcOperation.runGenerationLibrairies(getShell(), new NullProgressMonitor());
		pSrcOperation.runEGLGenerationLibrairies(getShell(), new NullProgressMonitor());
		IPath color=null;
		if(oModelTool.getCluster().getColors()!=null)
		{
			// Only the entry under Integer key 0 of the colors map is consulted.
			color=(IPath)oModelTool.getCluster().getColors().get(Integer.valueOf("0"));
		}
  		// The last argument is true only when no color path was found. JSP templates are generated
  		// only when one was found.
  		pSrcOperation.runGenerationPagesHandler(getShell(), new NullProgressMonitor(),color==null);
  		if(color!=null)
  		{
  			pSrcOperation.runGenerationJSPTemplates(getShell(), new NullProgressMonitor(),color);
  		}
  		return true;

 	}
	/**
	 * A load failure is reported in an error dialog with no parent shell, and construction of the
	 * wizard goes on.
	 */
	private void initializeModel()
   	{
		setNeedsProgressMonitor(true);
   		try
  		{
  			modelTool.loadCluster(padModelFile);
  		} 
  		catch (Exception loadException) 
  		{
			MessageDialog.openError((Shell)null,
									MdlUIPlugin.getResourceString("_LOAD_FAILED"), //$NON-NLS-1$
									MdlUIPlugin.getResourceString("_MODEL_LOAD_FAILED")); //$NON-NLS-1$
  		}
   	}
  	
  	private void initializeTechManager()
   	{
		setNeedsProgressMonitor(true);

  		ArrayList techList = TechRegistry.getInstance().getTechnologies();
  		for(int i=0; i<techList.size(); i++)
  		{
  			TechManager techManager = (TechManager)techList.get(i);
  			String techManagerClassName = techManager.getClass().getName();
  			// For a class named "a.b.foo.FooManager", this step gives "a.b.foo" and the next gives
  			// "foo", which must then appear somewhere in the model file's full path, such as
  			// "/proj/foo/m.pad".
  			techManagerClassName = techManagerClassName.substring(0,techManagerClassName.lastIndexOf("."));
  			techManagerClassName = techManagerClassName.substring(techManagerClassName.lastIndexOf(".")+1, techManagerClassName.length());
  			// The first manager in registry order whose name matches wins. If none matches,
  			// MdlContext keeps its previous tech manager.
  			if(padModelFile.getFullPath().toString().indexOf(techManagerClassName)> -1)
  			{
  				MdlContext.setTechManager(techManager);
  				MdlContext.getTechManager().getModelTool();
  				break;
  			}
  		}
  		// Runs whether or not a tech manager matched.
  		try
  		{
  			ModelTool.loadInterfaceCluster(padModelFile);
  		} 
  		catch (Exception loadException) 
  		{
			MessageDialog.openError((Shell)null,
									MdlUIPlugin.getResourceString("_LOAD_FAILED"), //$NON-NLS-1$
									MdlUIPlugin.getResourceString("_MODEL_LOAD_FAILED")); //$NON-NLS-1$
  		}
   	}

}
