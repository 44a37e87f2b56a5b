package com.ibm.etools.mft.pattern.support.actions;

import com.ibm.etools.patterns.generation.actions.RemoveBlankLinesWorkspaceAction;
import com.ibm.etools.patterns.generation.utils.FileHandler;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.JET2TagException;

/**
 * Formats a generated bundle manifest: removes its blank lines (a blank line ends the main section
 * of a manifest) and folds each line longer than a manifest allows (72 characters) into
 * continuation lines that start with a space.
 */
public class FormatManifestFileWorkspaceAction extends RemoveBlankLinesWorkspaceAction {

	private static final int MAXIMUM_LINE_LENGTH = 72;

	private String pathToFormat = null;
	private JET2Context context = null;

	public FormatManifestFileWorkspaceAction(JET2Context context, String pathToFormat) {
		super(context, pathToFormat);
		this.context = context;
		this.pathToFormat = pathToFormat;
	}

	/**
	 * @see org.eclipse.jet.taglib.workspace.IWorkspaceAction#performAction(IProgressMonitor)
	 */
	public void performAction(IProgressMonitor actionMonitor) throws JET2TagException {
		super.performAction(actionMonitor);

		try {
			context.logInfo("Folding manifest file [" + pathToFormat + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			ArrayList<String> folded = new ArrayList<String>();
			for (String line : FileHandler.readFile(pathToFormat)) {
				String rest = line;
				int width = MAXIMUM_LINE_LENGTH;
				while (rest.length() > width) {
					folded.add((width == MAXIMUM_LINE_LENGTH ? "" : " ") + rest.substring(0, width)); //$NON-NLS-1$ //$NON-NLS-2$
					rest = rest.substring(width);
					width = MAXIMUM_LINE_LENGTH - 1;
				}
				folded.add((width == MAXIMUM_LINE_LENGTH ? "" : " ") + rest); //$NON-NLS-1$ //$NON-NLS-2$
			}
			FileHandler.writeFile(pathToFormat, folded.toArray(new String[0]));
		} catch (Exception e) {
			context.logError("Exception folding manifest file [" + e.getMessage() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
