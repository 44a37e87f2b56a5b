/*
 * Builds a subflow and writes it to a ".subflow" file. The flow has an input feeding a
 * route-to-label node whose "failure" terminal goes to a sink. For each binding, a label node is
 * wired to an output sink with the same name. getNextPoint places the nodes in a fixed grid.
 * getResource works out the target file in a folder beside the active editor's flow file and makes
 * sure a matching project exists and is open. generate writes the serialized flow into memory,
 * then creates or overwrites the file. getGeneratedSubflow returns the file set by the last
 * getResource call, so canGenerate or generate must run first.
 */
package com.ibm.etools.mft.adapters.ui.dnd.generation;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.mft.adapters.AdapterPlugin;
import com.ibm.etools.mft.adapters.AdapterStrings;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.etools.mft.model.FlowGenerator;
import com.ibm.etools.mft.uri.PluggableURIConverter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.dialogs.ContainerGenerator;

public class AdapterSubflowGenerator extends FlowGenerator implements PrimitiveConstants {
	public static final String copyright = "Licensed Material - Property of Example Co 5724-E11, 5724-E26 (c)Copyright Example Co. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co."; //$NON-NLS-1$

	protected IFile file;
	protected Object[] bindings;

	/**
	 * yLoc and mod keep the layout state between getNextPoint calls and are never reset.
	 */
	int yLoc = 20;
	int mod = -1;
	
	public AdapterSubflowGenerator(String flowName, Object[] _bindings) {
		super(flowName);
		bindings = _bindings;
	}
	
	// first three nodes go in the top row, then label/sink pairs fill one row each
	protected Point getNextPoint(){
		// The first three points are fixed. After that, each odd call moves down 75 pixels and
		// returns x=110, and each even call returns x=365 on the same row. For example, the fourth
		// call (mod 3) gives (110,95) and the fifth gives (365,95).
		mod++;
		if(mod == 0) return new Point(10,20);
		if(mod == 1) return new Point(95,20);
		if(mod == 2) return new Point(200,20);
		if(mod % 2 != 0) {
			yLoc += 75;
			return new Point(110,yLoc);
		}
		
		return new Point(365,yLoc);
	}
	
	@Override
	protected void createFlowContent() {
		setUDPSupport();
		setUsingDefaults();
		
		FCMSource in = addSource("in", getNextPoint(), defRotation);
		FCMBlock route = addNestedFlow("ComIbmRouteToLabel","ComIbmRouteToLabel.msgnode", getNextPoint(), defRotation);
		initializeNewBlock(route, composition);
		FCMSink fail = addSink("failure", getNextPoint(), defRotation);
		connect(in,route,"in");
		connect(route,"failure",fail);
		
		FCMBlock label1 = null;
		FCMBlock label2 = null;
		FCMSink sink = null;
		// Each binding must be a String. Its label is created before its sink, so the pair shares
		// one grid row.
		for(int i = 0; i < bindings.length; i++){
			String name = (String)bindings[i];
			label1 = createLabelNode(name);
			sink = createSinkNode(name);
			connect(label1,"out",sink);
		}
	}

	/**
	 * The block's display label is set to a name based on its flow display name that no other node
	 * in the composition already uses.
	 */
	private void initializeNewBlock(FCMBlock block, Composition composition){
		String uniqueName = FCBUtils.getUniqueNodeName(composition,
			    MOF.getFlowDisplayName((FCMComposite)block.eClass()));
		
		ConstantString cName = MOF.utilityFactory.createConstantString();
        cName.setString(uniqueName);
        block.setTranslation(cName);
	}
	
	protected FCMBlock createLabelNode(String name){
		FCMBlock labelX = addNestedFlow("ComIbmLabel","ComIbmLabel.msgnode", getNextPoint(), defRotation);
		String ctag = name;
		labelX.setTranslation(createConstantString(ctag + AdapterStrings.DND_LABEL_NODE_SUFFIX));
		// The label's labelName attribute holds the plain binding name, while its display label
		// adds the suffix.
		labelX.eSet(MOF.getEAttribute(labelX, "labelName"), ctag);
		return labelX;
	}
	
	protected FCMSink createSinkNode(String ctag){
		FCMSink sink = addSink(ctag, getNextPoint(), defRotation);
		return sink;
	}

	protected ConstantString createConstantString(String value) {
		ConstantString cstring = MOF.utilityFactory.createConstantString();
		cstring.setString(value);
		return cstring;
	}
	
	/**
	 * Uses the default terminal names "out" and "in".
	 */
	public void connect(Composition composition, FCMBlock source, FCMBlock target) {
		connect(composition, source, "out", target, "in");
	}
	
	/**
   * Convenience method for setting a connection in the flow from one
   * node to another using the specified terminal names. If either of the
   * specified terminals could not be found, no connection is 
   * made.
   * 
   * @param composition The composition the connection is added to.
   * @param source The node to connect from.
   * @param fromTerminal The name of the terminal on 'source', used to find
   * the OutTerminal to connect from.
   * @param target The node to connect to.
   * @param toTerminal The name of the terminal on 'target', used to find
   * the InTerminal to connect to.
   * @return an FCMConnection that represents the new connection, or null if
   * the connection could not be made.
   */
  protected final FCMConnection connect(Composition composition, FCMBlock source, String fromTerminal, FCMBlock target,
      String toTerminal) {
    //	find the source and target terminal objects
    OutTerminal sourceTerminal = source.getOutTerminal(FCBUtils.makeOutTerminalID(fromTerminal));
    InTerminal targetTerminal = target.getInTerminal(FCBUtils.makeInTerminalID(toTerminal));

    FCMConnection conn = null;
    if (sourceTerminal != null && targetTerminal != null) {
      // create the connection
      conn = MOF.eflowFactory.createFCMConnection();
      conn.setSourceNode(source);
      conn.setSourceTerminal(sourceTerminal);
      conn.setTargetTerminal(targetTerminal);
      conn.setTargetNode(target);
      // add connection to flow
      composition.getConnections().add(conn);
    }

    return conn;
  }
  
	protected IFile getResource(){
		IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
		// The target folder sits beside the active editor's flow file, so an editor must be
		// active.
		IFolder folder = FCBUtils.getActiveFCBGraphicalEditorPart().getFlowFile().getParent().getFolder(new Path(AdapterStrings.DND_SCHEMA_NAME));
		IFile file = folder.getFile(getFlowName()+".subflow");
		
		// The project name comes from getPluginID for the target file. If the project does not
		// exist, it is created and opened, and the file's own project is made to reference it.
		IProject project = workspace.getProject(getPluginID(file));

		
		if(!project.exists()){
			try{
				project.create(null);
				project.open(null);
				addReferencedProject(project, file.getProject());
			}catch(CoreException e){
				// Failures are only logged; the file is still returned.
				AdapterPlugin.writeToLog(e);
			}
		}else if(!project.isOpen()){
			try{
				project.open(null);
			}catch(CoreException e){
				AdapterPlugin.writeToLog(e);
			}
		}
	
		// The resolved file is cached, and getGeneratedSubflow reads this cached value.
		this.file = file;
		return this.file;
	}
	
	protected void addReferencedProject(IProject projectToReference,IProject currentProject) throws CoreException {
		IProjectDescription description = currentProject.getDescription();
		IProject[] projects = description.getReferencedProjects();
		int numProjects = projects.length;
		// The array is one slot longer than before and the new project goes last, so with two
		// existing references it lands at index 2.
		IProject[] newProjects = new IProject[numProjects + 1];
		System.arraycopy(projects, 0, newProjects, 0, numProjects);
		newProjects[numProjects] = projectToReference;
		description.setReferencedProjects(newProjects);
		currentProject.setDescription(description, new NullProgressMonitor());
	}
	
	@Override
	protected boolean isPrimitive() {
		return false;
	}

	public boolean canGenerate() {
		// Returns true only when no subflow file exists yet for the current flowName. It also
		// caches the resolved file as a side effect.
		return !getResource().exists();
	}
	
	public void setFlowName(String name){
		// Changes which file the next getResource or generate call resolves.
		flowName = name;
	}
	
	//handles case in which we need to override the flow (if already generated)
	public void generate() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		ResourceSet set = null;
		IFile file;
		try{
			set = new ResourceSetImpl();
			file = getResource();
			// The converter is tied to the target file, so references in the flow resolve relative
			// to where it will be saved.
			set.setURIConverter(new PluggableURIConverter(file));
			super.generate(set,out);
		}finally{
			// Clearing the set releases the loaded resources even if serialization throws.
			set.getResources().clear();
		}
		
		ByteArrayInputStream bais = new ByteArrayInputStream(out.toByteArray());
		try{
			if(file.exists()){
				// An existing file is overwritten, with the force and keep-history flags set.
				file.setContents(bais,true,true,new NullProgressMonitor());
			}else{
				// Missing parent folders are created before the new file is written.
				ContainerGenerator gen = new ContainerGenerator(file.getParent().getFullPath());
				gen.generateContainer(new NullProgressMonitor());
				file.create(bais,false,new NullProgressMonitor());
			}
		}catch(CoreException e){
			AdapterPlugin.writeToLog(e);
		} finally{
			try{ out.close(); } catch(IOException e){ AdapterPlugin.writeToLog(e); }
		}
	}
	
	public IFile getGeneratedSubflow(){
		return file;
	}
}
