/*
 * Generates a subflow for one WSDL operation. It always adds an input source node. When the
 * operation has an output, it adds an output sink 300 units to the right plus one further sink per
 * fault, each named after its fault and stacked 80 units below the previous one. Unlike the
 * default generator, it creates its own resource set from the target file and clears that set
 * after generation. The serialized bytes are then written over the file, or the file is created if
 * it does not exist.
 */
package com.ibm.etools.mft.service.ui.gen;

import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBStrings;
import com.ibm.etools.mft.flow.PrimitiveConstants;
import com.ibm.etools.mft.flow.gen.patterns.FlowGenUtil;
import com.ibm.etools.mft.model.FlowGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Operation;

public class ServiceSubflowGenerator extends FlowGenerator implements PrimitiveConstants {
	
	public static final int X_LOCATION_START = 20;
	public static final int Y_LOCATION_START = X_LOCATION_START;
	public static final int Xin_LOCATION_INCREMENT = 300;
	public static final int Y_LOCATION_INCREMENT = 80;

	
	private IFile subflowFile;
	private Operation operation;
	
	public ServiceSubflowGenerator(IFile subflowFile, Operation operation) {
		this(subflowFile.getProjectRelativePath().removeFileExtension().lastSegment());
		this.subflowFile = subflowFile;
		this.operation = operation;
	}

	private ServiceSubflowGenerator(String subflowName) {
		super(subflowName, subflowName);
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.model.FlowGenerator#createFlowContent()
	 */
	protected void createFlowContent() {

		setUsingDefaults();
		setUDPSupport();
		
		Operation op = operation;
		
		FCMSource inSource = addSource(FCBStrings.FCBAddNodeCommand_sourceLabel, 
									   getStartLocation(), defRotation);
		// create the output sinks only if the operation defines an output
		if (op.getOutput() != null) {
			// With the default start this is at (320, 20).
			FCMSink outSink =  addSink(FCBStrings.FCBAddNodeCommand_sinkLabel,
										getNextXLocationFromIn(inSource.getLocation()), defRotation);
								
			// create an output port for each fault definition
			Iterator faults = ((List) op.getEFaults()).iterator();
			Fault fault = null;
			while (faults.hasNext()) {
				fault = (Fault) faults.next();
				// Each fault sink chains from the previous sink, so the first fault lands at (320,
				// 100) and the second at (320, 180).
				outSink = addSink(fault.getName(), getNextYLocationFromOut(outSink.getLocation()), defRotation);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.model.FlowGenerator#getResource()
	 */
	protected IFile getResource() {
		FlowGenUtil.getInstance().createSubflowParentFolder(subflowFile);
		return subflowFile;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.model.FlowGenerator#isPrimitive()
	 */
	protected boolean isPrimitive() {
		return false;
	}
	
	
	
	Point getStartLocation() {
		return new Point(X_LOCATION_START, Y_LOCATION_START);
	}
	
	Point getNextXLocationFromIn(Point in) {
		return new Point(in.x + Xin_LOCATION_INCREMENT, in.y);
	}
	
	Point getNextYLocationFromOut(Point out) {
		return new Point(out.x, out.y + Y_LOCATION_INCREMENT);
	}
	
	public void generate() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// getResource also creates the parent folder, so the folder exists before the resource set
		// is built from the file.
		ResourceSet resourceSet = MOF.createResourceSet(getResource());
		try {
			super.generate(resourceSet, baos);
		} finally {
			// Clearing in finally releases the loaded resources even when generation throws.
			resourceSet.getResources().clear();
		}
		
		ByteArrayInputStream bis = new ByteArrayInputStream(baos.toByteArray());

		try {
			// An existing file is replaced with history kept, and a missing one is created.
			if (subflowFile.exists()) {
				subflowFile.setContents(bis, true, true, null);
			} else {
				subflowFile.create(bis, true, null);
			}
			baos.close();
		} catch (CoreException e) {
		} catch (IOException e) {
		}
	}

}
