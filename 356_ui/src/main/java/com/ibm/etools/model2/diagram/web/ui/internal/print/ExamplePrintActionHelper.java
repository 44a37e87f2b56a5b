/*
 * Prints the diagram in an editor with a rendered diagram printer that uses the web UI preferences
 * hint. The operating-system name picks the path. Windows gets a settings-aware print call that
 * also receives every open file-based diagram, keyed by a "::" path. Other systems get the default
 * GMF print action.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.print;

import com.ibm.etools.model2.diagram.web.ui.internal.WebUIConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.gmf.runtime.common.core.util.StringStatics;
import org.eclipse.gmf.runtime.common.core.util.StringUtil;
import org.eclipse.gmf.runtime.common.ui.action.actions.IPrintActionHelper;
import org.eclipse.gmf.runtime.common.ui.services.editor.EditorService;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.printing.actions.DefaultPrintActionHelper;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.util.RenderedDiagramPrinter;
import org.eclipse.gmf.runtime.diagram.ui.printing.util.DiagramPrinterUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.util.Assert;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.FileEditorInput;

public class ExamplePrintActionHelper implements IPrintActionHelper {		
	protected boolean isSelectionListener(){
		return true;
	}

	/**
	 * Maps the workspace path of each open file-based diagram editor, with
	 * separators replaced by "::", to its diagram.
	 */
	private Map createDiagramMap() {
		// Raw map: keys are converted path strings and values are notation Diagram objects; two
		// editors on the same file keep only the last one seen.
		Map diagramMap = new HashMap();
		List editorParts = EditorService.getInstance().getRegisteredEditorParts();
		for (Iterator it = editorParts.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof DiagramEditor) {
				DiagramEditor deditor = (DiagramEditor) obj;				
                if (deditor.getEditorInput() instanceof FileEditorInput) {
                    FileEditorInput input = (FileEditorInput)deditor.getEditorInput();
                    String diagramName = input.getFile().getFullPath().toOSString();
                    // Example: if the separator constant is "/", "/Proj/web/a.gph" loses its
                    // leading separator to give "Proj/web/a.gph" and then becomes
                    // "Proj::web/a.gph"... rather "Proj::web::a.gph" after the replaceAll below.
                    if (diagramName.startsWith(StringStatics.FILE_SEPARATOR)) {
                    	diagramName = diagramName.substring(1, diagramName.length());	// remove the leading separator
                    }
                    diagramName = StringUtil.replaceAll(diagramName, StringStatics.FILE_SEPARATOR, "::", false);//$NON-NLS-1$
                    diagramMap.put(diagramName, deditor.getDiagram());
                }
			}
		}
		return diagramMap;
	}
	
	public void doPrint(IWorkbenchPart workbenchPart) {
        // The caller must pass an editor part; JFace Assert throws if it is not one, before any
        // printing starts.
        Assert.isTrue(workbenchPart instanceof IEditorPart);
		IEditorPart editorPart = (IEditorPart) workbenchPart;
		// The choice rests only on the os.name system property: any name whose uppercase form
		// begins with "WIN" takes the Windows branch.
		if (!System.getProperty("os.name").toUpperCase().startsWith("WIN")){//$NON-NLS-1$ //$NON-NLS-2$
			DefaultPrintActionHelper.doRun(editorPart, new  RenderedDiagramPrinter(WebUIConstants.PREFERENCES_HINT)); 
		} else {
			// The map of all open diagrams is built fresh for each print call, so it reflects the
			// editors open at that moment.
			DiagramPrinterUtil.printWithSettings(editorPart,
					createDiagramMap(), new RenderedDiagramPrinter(WebUIConstants.PREFERENCES_HINT));
		}
	}
}
