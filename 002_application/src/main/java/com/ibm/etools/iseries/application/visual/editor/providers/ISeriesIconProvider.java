/*
 * Maps iSeries model objects to the symbolic names of their icons for the visual editor, and
 * supplies the icon retriever that turns those names into images. getMappedImageConstants picks a
 * name by type and passes unknown types up to the default provider. The retriever is created
 * lazily on first request. isSupported reports which model types this provider claims.
 */
package com.ibm.etools.iseries.application.visual.editor.providers;

import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.app.model.src.CLProcedure;
import com.ibm.etools.iseries.app.model.src.CLSubroutine;
import com.ibm.etools.iseries.app.model.src.COBOLProcedure;
import com.ibm.etools.iseries.app.model.src.RPGSubprocedure;
import com.ibm.etools.iseries.app.model.src.RPGSubroutine;
import com.ibm.etools.iseries.application.visual.editor.utils.ISeriesGraphicalUtils;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.providers.DefaultSystemIconProvider;
import com.ibm.etools.systems.application.visual.editor.utils.IconRetriever;

import org.eclipse.emf.ecore.EObject;

/**
 * Maps each supported iSeries object to the symbolic name of its icon.
 */
public class ISeriesIconProvider extends DefaultSystemIconProvider {
	public static final String copyright = "(c) Copyright Northwind Labs 2006.";
	
	/**
	 * the class that actually gives us access to the icon
	 *  images via a symbolic name
	 */
	private IconRetriever iconRetriever = null;
	
	/**
	 * Checks run in order and the first match wins, so an object that is a MainEntryPoint gets
	 * "icon_mainproc" even if it also matches a later type; any type not listed falls back to the
	 * superclass mapping.
	 */
	@Override
	protected String getMappedImageConstants(EObject semanticElement) {
		if (semanticElement instanceof MainEntryPoint) {
			return "icon_mainproc";
		}
		if (semanticElement instanceof COBOLProcedure 
				|| semanticElement instanceof RPGSubprocedure 
				|| semanticElement instanceof CLProcedure) {
			return "icon_procedure";
		}
		if (semanticElement instanceof RPGSubroutine 
				|| semanticElement instanceof CLSubroutine) {
			return "icon_subroutine";
		}
		if (semanticElement instanceof ILEProgram
				|| semanticElement instanceof OPMProgram) {
			return "icon_program";
		}			
		if (semanticElement instanceof ServiceProgram) {
			return "icon_serviceprogram";
		}									
		if (semanticElement instanceof SourceContainer) {
			return "icon_sourcecontainer";
		}
		return super.getMappedImageConstants(semanticElement);		
	}
	
	/**
	 * Returns the icon retriever, creating it on first use
	 * @return the util class that retrieves the icon for the caller
	 */
	protected IconRetriever getIconRetriever() {
		// Built on the first call and kept in the field, so every later call returns the same
		// retriever.
		if (iconRetriever==null) {
			iconRetriever = new ISeriesGraphicalUtils();
		}
		return iconRetriever;
	}
	
	/**
	 * Returns true only for the eight types tested here; every other object, null included, gives
	 * false.
	 */
	protected boolean isSupported(EObject semantic) {
		if (semantic instanceof COBOLProcedure 
				|| semantic instanceof RPGSubprocedure
				|| semantic instanceof RPGSubroutine
				|| semantic instanceof ILEProgram
				|| semantic instanceof OPMProgram
				|| semantic instanceof ServiceProgram
				|| semantic instanceof CLSubroutine
				|| semantic instanceof SourceContainer) {
			return true;
		}
		return false;
	}			
}
