package com.ibm.etools.jsf.events.api;

import com.ibm.etools.jsf.JsfPlugin;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;

/**
 * <p>A collection of useful utility methods for the JSF Events API.</p>
 */
 
public final class EventsUtil
{
	/**
	 * <p>Prevent instantiation of this class.</p>
	 */
	private EventsUtil() {}
	
	/**
	 * Added for the build (AddMethodDialog): the body of a new faces action method, which returns the
	 * chosen navigation outcome (a quoted literal is kept as given; none returns the empty outcome).
	 */
	public static String getMethodContents(org.eclipse.core.resources.IProject project, IFile jspContext, String outcome)
	{
		if (outcome == null)
			outcome = ""; //$NON-NLS-1$
		if (!outcome.startsWith("\"")) //$NON-NLS-1$
			outcome = '"' + outcome + '"';
		return "// Type Java code that runs when the component is clicked\n\nreturn " + outcome + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * The Package gets the associated IFile object from the SED model
	 * @return An IFile for the DomNode's Document
	 * @param docNode The DOM document node to find the file for
	 */
	public static IFile getFileForPage(Document docNode)
	{
		// Assumes the node is an XMLDocument whose model is a StructuredModel; other Document
		// types throw ClassCastException.
		String location=((IStructuredModel)((IDOMDocument)docNode).getModel()).getBaseLocation();
		Path p=new Path(location);
	  // Returns null when the location is not inside the workspace.
	  final IFile f = JsfPlugin.getWorkspace().getRoot().getFileForLocation(p);
	  return f;
	}
}
