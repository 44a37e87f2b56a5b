/*
 * Runs a GEF print job in which every page draws through one printer GC. run prepares the viewer,
 * starts the job, creates the GC, prints the pages, ends the job, restores the viewer and then
 * releases resources. For each page, getFreshPrinterGraphics builds new SWTGraphics and
 * FCBPrinterGraphics wrappers on that GC, after disposing the previous page's pair.
 */
package com.ibm.etools.fcb.printing;

import org.eclipse.draw2d.PrinterGraphics;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.print.PrintGraphicalViewerOperation;

class FCBPrintGraphicalViewerOperation extends PrintGraphicalViewerOperation {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Created in run only after startJob succeeds; it stays null if the job never starts, which
	 * cleanup checks.
	 */
	private org.eclipse.swt.graphics.GC _printerGC;
	private PrinterGraphics _printerGraphics;
	private SWTGraphics _g;
	
	public FCBPrintGraphicalViewerOperation(org.eclipse.swt.printing.Printer printer, GraphicalViewer viewer) {
	  super(printer, viewer);
  }

  protected PrinterGraphics getFreshPrinterGraphics() {
		// The wrappers from the previous page are disposed before new ones are built on the same
		// GC.
		if(_printerGraphics != null)
		{
			_printerGraphics.dispose();
			_g.dispose();
			_printerGraphics = null;
			_g = null;
		}
		_g = new SWTGraphics(_printerGC);
		_printerGraphics = new FCBPrinterGraphics(_g,getPrinter());
		setupGraphicsForPage(_printerGraphics);
		return _printerGraphics;
	}

	/**
	 * Runs even when startJob failed. _g and _printerGraphics are set and cleared together, so
	 * testing _g covers both; the wrapper is disposed before the SWTGraphics it wraps.
	 */
	protected void cleanup()
	{
		if(_g != null)
		{
			_printerGraphics.dispose();
			_g.dispose();
		}
		if(_printerGC != null)
		{
			_printerGC.dispose();
		}
	}
	
	public void run(String jobName) {
		preparePrintSource();
		if (getPrinter().startJob(jobName)){
			_printerGC = new org.eclipse.swt.graphics.GC(getPrinter());
			printPages();
			getPrinter().endJob();
		}
		restorePrintSource();
		cleanup();
	}
}
