/*
 * Generates a minimal subflow with one input (source) node and one output (sink) node, then stores
 * the serialized flow in the given workspace file. The caller supplies the EMF resource set, so
 * this generator shares and later empties the caller's set. generate() hands the build to
 * FlowGenerator, collects the bytes in memory, and then either overwrites or creates the file.
 */
package com.ibm.etools.mft.service.ui.gen;

import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.fcb.plugin.FCBStrings;
import com.ibm.etools.mft.flow.gen.patterns.FlowGenUtil;
import com.ibm.etools.mft.model.FlowGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class DefaultServiceSubflowGenerator extends FlowGenerator {
	
	public static final int X_LOCATION_START = 20;
	/**
	 * Y starts at the same value as X, so the first node sits at (20, 20).
	 */
	public static final int Y_LOCATION_START = X_LOCATION_START;
	public static final int Xin_LOCATION_INCREMENT = 300;
	public static final int Y_LOCATION_INCREMENT = 80;

	
	private IFile subflowFile;
	private ResourceSet resourceSet = null;
	
	public DefaultServiceSubflowGenerator(IFile subflowFile, ResourceSet resourceSet) {
		// The flow name is the file name without its extension (gen/FooHandler.subflow gives
		// FooHandler), and it is passed as both superclass arguments.
		this(subflowFile.getProjectRelativePath().removeFileExtension().lastSegment());
		this.subflowFile = subflowFile;
		this.resourceSet = resourceSet;
	}

	private DefaultServiceSubflowGenerator(String subflowName) {
		super(subflowName, subflowName);
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.model.FlowGenerator#createFlowContent()
	 */
	protected void createFlowContent() {

		setUsingDefaults();
		setUDPSupport();
		
		FCMSource inSource = addSource(FCBStrings.FCBAddNodeCommand_sourceLabel, 
									   getStartLocation(), defRotation);
		// The sink is placed 300 units right of the source on the same row, so with the default
		// start it lands at (320, 20).
		addSink(FCBStrings.FCBAddNodeCommand_sinkLabel,
				getNextXLocationFromIn(inSource.getLocation()), defRotation);

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.model.FlowGenerator#getResource()
	 */
	protected IFile getResource() {
		// Makes sure the parent folder exists before the file is handed back.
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
		try {
			// use the resource set supplied by the caller instead of creating a new one
			super.generate(resourceSet, baos);

		} finally {
			// This runs in finally, so it clears even if generation throws. Because the set
			// belongs to the caller, the caller's loaded resources are emptied too.
			resourceSet.getResources().clear();
		}
		ByteArrayInputStream bis = new ByteArrayInputStream(baos.toByteArray());

		try {
			// An existing file is replaced (force and keep-history both true), while a missing one
			// is created.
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
