package com.ibm.etools.model2.webtools.indexing;

import com.ibm.etools.model2.base.util.Model2Util;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Provides a single, static method to parse a diagram and add it to the Model2 index. 
 * This can be called to index a diagram directly without waiting for the indexer to get to
 * a diagram.
 */
public class DiagramIndexer {

	/**
	 * determines if the file path ends in "gph"
	 * 
	 * @param file the workspace file to check
	 * @return true if the path ends in "gph"
	 */
	public static boolean isDiagramFile(IFile file) {

		// The check is a plain suffix match on the whole path, so any name ending in "gph" counts,
		// with or without a dot before it.
		if (file.getFullPath().toString().endsWith("gph"))
			return true;
		return false;
	}

	/**
	 * Parses a diagram file and adds the pages in that diagram
	 * to the Model2 index.
	 * 
	 * @param diagram the diagram file that the indexer should read and add to the index
	 */
	public static void indexDiagram(IFile diagram) {

		// Reader failures are logged and an empty or partial list comes back, so a diagram that
		// fails to parse indexes nothing.
		List pages = getPagesInDiagram(diagram);
		indexDiagramPages(diagram.getProject(), pages);
	}

	/**
	 * Reads diagrams and gets a list of all the pages that are in that diagram.
	 * 
	 * @param diagramFile the diagram to read
	 * @return the List of pages contained in the diagram
	 */
	private static List getPagesInDiagram(IFile diagramFile) {

		WebDiagramReader reader = new WebDiagramReader();
		List pages = null;
		try {
			pages = reader.readFrom(diagramFile);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return pages;
	}

	/**
	 * Paths that do not resolve to an existing, accessible file in the project are skipped
	 * silently.
	 */
	private static void indexDiagramPages(IProject project, List pages) {

		for (int i = 0; i < pages.size(); i++) {

			// resolve the page path to its workspace file
			String path = (String) pages.get(i);
			// Each entry is a page path as read from the diagram and is resolved against the
			// diagram's own project.
			IFile file = Model2Util.fileFor(project, path);
			if (file != null && file.exists() && file.isAccessible()) {

				// index each page that exists in the workspace
				WebToolsIndexer.updateIndex(file, true, false);
			}
		}
	}
}
