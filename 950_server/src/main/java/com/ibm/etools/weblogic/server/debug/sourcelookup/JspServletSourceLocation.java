/*
 * Source location for JSP-generated servlet sources of a web module. At construction it reads
 * weblogic.xml under the given output folder of the project. When the descriptor's jsp-param
 * keepgenerated is not "false" and workingDir holds a valid path, that path becomes the lookup
 * directory. Otherwise it puts a warning marker on the descriptor. Lookups return null until a
 * working directory has been found. Static helpers walk a JDOM tree by an IPath of element names.
 */
package com.ibm.etools.weblogic.server.debug.sourcelookup;

import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.common.util.StatusUtil;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.launching.sourcelookup.DirectorySourceLocation;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class JspServletSourceLocation extends DirectorySourceLocation
{
	/**
	 * Used only to ask whether a string is a valid path, before that string is turned into the
	 * working directory.
	 */
	protected static final IPath pathValidator = new Path("");
	private static final String LOAD_EXTERNAL_DTD =
		"http://apache.org/xml/features/nonvalidating/load-external-dtd";	
	protected IProject			 project;
	protected String			 outputDir;
	protected IPath				 workingDir;
	
	public JspServletSourceLocation(IProject project, String outputDir)
	{
		super();
		
		this.project	= project;
		this.outputDir	= outputDir;
		
		// The whole result of the descriptor parse is workingDir plus any warning marker; it is
		// computed once, here.
		initialize(outputDir);
	}
	
	/**
	 * @see org.eclipse.jdt.launching.sourcelookup.DirectorySourceLocation#getDirectory()
	 */
	public File getDirectory()
	{
		if (workingDir != null)
		{
			return workingDir.toFile();
		}
		
		return null;
	}

	/**
	 * @see org.eclipse.jdt.launching.sourcelookup.DirectorySourceLocation#findSourceElement(String)
	 */
	public Object findSourceElement(String name) throws CoreException 
	{
		// Only try to lookup a source element if we've found a working directory.
		if (isSourceAvailable())
		{
			return super.findSourceElement(name);
		}
		else
		{
			return null;
		}
	}
	
	public boolean isSourceAvailable()
	{
		if (workingDir != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	protected void initialize(String outputDir)
	{		
		// The descriptor is expected at <outputDir>/weblogic.xml inside the project; if it does
		// not exist, nothing is parsed, workingDir stays null and no marker is set.
		IFile descriptorFile = project.getFile(new Path(outputDir).append("weblogic.xml"));

		if (descriptorFile.exists())
		{
			InputStream in = null;
			
			try
			{
				in = descriptorFile.getContents();
				
				// The class name serves as the key for marker ownership, so clearing old markers
				// before each parse removes only this class's warnings and keeps them from piling
				// up.
				String markerKey = getClass().getName();
				
				StatusUtil.clearAllMarkers(descriptorFile, markerKey);
				
				SAXBuilder saxBuilder = new SAXBuilder();

				saxBuilder.setIgnoringElementContentWhitespace(true);
				// These three features stop the parser from fetching external DTDs and entities,
				// so a parse never needs outside files or the network.
				saxBuilder.setFeature(LOAD_EXTERNAL_DTD, false);
				saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				saxBuilder.setValidation(false);
				
				Document doc = saxBuilder.build(in);

				Element root = doc.getRootElement();

				boolean keepGenerated = false;				
				String val = getJspParamValue(root, "keepgenerated");
				
				if (val != null)
				{
					// Any value other than "false", in any case, turns generation on: "FALSE"
					// gives false, "yes" gives true. An absent parameter keeps false.
					keepGenerated = !"false".equalsIgnoreCase(val);
				}
				
				if (keepGenerated)
				{
					val = getJspParamValue(root, "workingDir");

					// An invalid path string is ignored, which leaves workingDir null and leads to
					// the warning below.
					if (val != null && pathValidator.isValidPath(val))
					{
						workingDir = new Path(val);
					}
				}
				
				// A warning is shown when generated sources are not kept, or when they are kept
				// but no usable working directory is set.
				if (!keepGenerated || workingDir == null)
				{
					String msg = Translate.getString("cant.jsp.debug");
					StatusUtil.createMarker(msg, IMarker.SEVERITY_WARNING, descriptorFile, markerKey);
				}
			}
			catch (Exception e)
			{
				// Parse or IO failures are only traced, leaving source lookup unavailable; the
				// file's location is included in the message.
				Log.trace(
					"Unable to parse "+descriptorFile.getLocation().toOSString(),
					e);
			}
			finally
			{
				FileUtil.safeClose(in);
			}
		}
	}
	
	protected String getJspParamValue(Element top, String name)
	{
		// Finds jsp-descriptor/jsp-param entries whose param-name matches, then reads that entry's
		// param-value.
		IPath jspParamNamePath = new Path("jsp-descriptor").append("jsp-param").append("param-name");	
		Element element = safeGetChildWithChildText(top, jspParamNamePath, name);

		if (element != null)
		{
			return safeGetChildText(element, new Path("param-value"), null);
		}
		
		return null;
	}

	public static String safeGetChildText(Element top, IPath path, String defaultString)
	{
		// Walks every segment of the path; a missing element at any depth yields defaultString.
		Element e = safeGetChildInternal(top, path, path.segmentCount(), false);
		return e == null ? defaultString : e.getText();
	}
		
	public static Element safeGetChildWithChildText(Element top, IPath path, String text)
	{
		// Descends all but the last two segments. For jsp-descriptor/jsp-param/param-name (3
		// segments) it walks only to jsp-descriptor, then scans its jsp-param children for a
		// param-name whose text equals the given text.
		Element parent = safeGetChildInternal(top, path, path.segmentCount() - 2, false);
		
		if (parent != null)
		{
			String recurringTag = path.segment(path.segmentCount() - 2);
			String childTextTag = path.lastSegment();
			
			List children = parent.getChildren(recurringTag);
			
			for (int i = 0; i < children.size(); i++)
			{
				Element e = (Element)children.get(i);
				
				// Calling equals on text means a null text is not allowed; the first matching
				// child wins.
				if (text.equals(e.getChildText(childTextTag)))
				{
					return e;
				}
			}	
			
			return null;
		}
		else
		{
			return null;
		}
	}
	
	private static Element safeGetChildInternal(Element top, IPath path, int segmentCount, boolean create)
	{
		Element retval = top;
		
		for (int i = 0; i < segmentCount; i++)
		{
			String childTag = path.segment(i);
			
			// getChild returns only the first child with this tag, so repeated tags along the path
			// past the first are never looked at.
			Element child = retval.getChild(childTag);

			if (child == null)
			{
				// With create false the walk stops at the first missing element; with true it adds
				// the missing elements as it goes.
				if (!create)
				{
					return null;
				}
				
				child = new Element(childTag);

				retval.addContent(child);
			}
			
			retval = child;
		}
		
		return retval;
	}
}
