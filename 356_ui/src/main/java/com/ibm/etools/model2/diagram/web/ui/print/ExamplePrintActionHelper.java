package com.ibm.etools.model2.diagram.web.ui.print;

import com.ibm.etools.model2.diagram.web.ui.WebUIConstants;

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
import org.eclipse.jface.util.Assert;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Print action helper for web diagram editors.
 */
public class ExamplePrintActionHelper implements IPrintActionHelper {

	/**
	 * Prints the diagram of the given editor part. On Windows the diagrams of all
	 * open diagram editors are offered in the print settings.
	 */
	public void doPrint(IWorkbenchPart workbenchPart) {
		// Only editor parts can be printed. Any other part fails this assertion before the cast
		// below.
		Assert.isTrue(workbenchPart instanceof IEditorPart);
		IEditorPart editorPart = (IEditorPart) workbenchPart;
		// The os.name check ignores case because of toUpperCase. Systems other than Windows print
		// just the given editor.
		if (!System.getProperty("os.name").toUpperCase().startsWith("WIN")) { //$NON-NLS-1$ //$NON-NLS-2$
			DefaultPrintActionHelper.doRun(editorPart,
					new RenderedDiagramPrinter(WebUIConstants.PREFERENCES_HINT));
		} else {
			// On Windows the settings dialog is given every open diagram editor, keyed by
			// qualified name.
			Map diagramMap = createDiagramMap();
			DiagramPrinterUtil.printWithSettings(editorPart, diagramMap,
					new RenderedDiagramPrinter(WebUIConstants.PREFERENCES_HINT));
		}

	}

	/**
	 * Creates a map from diagram names to Diagram objects of all open diagram editors.
	 * Note that the name will be the fully-qualified name of the diagram, not just the name.
	 * 
	 * @return Map where the fully-qualified name is the key and the Diagram object is the value
	 */
	private Map createDiagramMap() {
		Map diagramMap = new HashMap();
		List de = EditorService.getInstance().getRegisteredEditorParts();
		for (Iterator it = de.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof DiagramEditor) {
				DiagramEditor deditor = (DiagramEditor) obj;
				// Editors whose input is not a workspace file are left out of the map.
				if (deditor.getEditorInput() instanceof FileEditorInput) {
					FileEditorInput input = (FileEditorInput) deditor
					.getEditorInput();
					String diagramName = input.getFile().getFullPath()
					.toOSString();
					// The full path starts with a separator. Dropping it keeps the name from
					// beginning with "::".
					if (diagramName.startsWith(StringStatics.FILE_SEPARATOR))
						diagramName = diagramName.substring(1, diagramName
								.length());
					// For example, the Windows path \proj\web\a.gph becomes proj::web::a.gph.
					diagramName = StringUtil.replaceAll(diagramName,
							StringStatics.FILE_SEPARATOR, "::", false); //$NON-NLS-1$
					// Editors showing the same file share one key, so the last one visited wins.
					diagramMap.put(diagramName, deditor.getDiagram());
				}
			}
		}
		return diagramMap;
	}

	/**
	 * whether it is necessary to listen to workbench part selection
	 */
	protected boolean isSelectionListener() {
		return true;
	}

}
