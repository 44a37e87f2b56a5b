package com.ibm.etools.msg.reporting.reportunit.common;

import com.ibm.etools.msg.reporting.infrastructure.IReportUnit;
import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.FileDataBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.LayoutAttribute;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportChapter;
import com.ibm.etools.msg.reporting.reportunit.common.messages.Messages;
import com.ibm.icu.util.StringTokenizer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Vector;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

/**
 * This Class is the abstract base class for all report units.
 **/
public abstract class ReportUnitBase implements IReportUnit {
		
	final static String COPYRIGHT = 
		"Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Ltd 2004, 2011."; //$NON-NLS-1$
		
	/** contains the main source resource for which the report unit must generate a report chapter */
	protected IResource resource = null;
	
	/**
	 * The logical artifact name in case the name can be different from the physical file name.
	 */
	protected String logicalArtifactName = null;
	
	/** 
	 * The parameter below are to define the layout of different chapters
	 */
	/** contains the report layout */
	protected Vector chapterSettings = null;
	/** contains maximal page height */
	protected float pageheight = 0;
	/** contains the maximal page width */
	protected float pagewidth = 0;

	
	/**
	 * This is a collection of all text field types that can be modified in the layout via the report settings.
	 */
	public static final String [] TEXTTYPES = { "PlainText", "ChapterTopLevelText", "DefinitionText", "SourceCodeText", "CaptionText", "SubHeader", "LinkText"};
	/**
	 * These string patterns are essential for the layout setting. They need to match the parameter names in the XSL style sheets.
	 * The <TEXTTYPE> string is appended with a pre-defined suffix and distinguishes formatting attributes for different text presentation types 
	 * in a XSL style sheet, e.g. "DefinitionTextFont", "DefinitionTextFontSize", ...
	 */
	public static final String TEXTTYPE_FONT = "Font"; //$NON-NLS-1$
	public static final String TEXTTYPE_FONTSTYLE = "FontStyle"; //$NON-NLS-1$
	public static final String TEXTTYPE_FONTWEIGHT = "FontWeight"; //$NON-NLS-1$
	public static final String TEXTTYPE_FONTSIZE = "FontSize"; //$NON-NLS-1$
	public static final String TEXTTYPE_FONTCOLOR = "FontColor"; //$NON-NLS-1$
	

	private static final String DEFAULT_LANGUAGE = "en_US";

	/**
	 *  Sets the main source resource for which the report chapter is to be created.
	 *  It's up to the report unit to check whether the resource is suitable
	 */
	public boolean setMainSource(final IResource resource, final String logicalArtifactName) {
		// The logical name is stored even when the resource is null or unchanged.
		setLogicalArtifactName(logicalArtifactName);
		return setMainSource(resource);
	}



	/**
	 *  Sets the main source resource for which the report chapter is to be created.
	 *  It's up to the report unit to check whether the resource is suitable
	 */
	public boolean setMainSource(final IResource resource) {
		// A null resource is ignored and keeps the previous one, yet true is still returned.
		if (resource != null)
			this.resource = resource;
		return true;
	}


	/** Create the actual ReportChapter for the report */
	public abstract ReportChapter createReportChapter(final String reportType);

	/**
	 * Returns a list of files that are referenced in the chapter.
	 * The method must return a FileDataBean that contains absolute pathes for individual files starting from the root of the local workspace.
	 */
	public List<FileDataBean> getChapterReferencedFiles() {
		// Returns null rather than an empty list; subclasses that reference files override this.
		return null;
	}

	/**
	 * Returns a list of artifacts that are required in the report directory structure.
	 * These are treated as "inline" since they are not referenced in individual chapters
	 * using the getChapterReferencedFiles() method.
	 * The method must return a FileDataBean that contains absolute pathes for individual files starting from the root of the local workspace.
	 */
	public List<FileDataBean> getInlineArtifacts() {
		return null;
	}


	/** 
	 * The IReportUnit.setReportPageLayout()-method sets the pageheight and pagewidth. 
	 * @param pageheight
	 * @param pagewidth
	 */
	public void setReportPageLayout(final float pageheight, final float pagewidth) {		
		this.pageheight = pageheight;
		this.pagewidth = pagewidth;
	}
	
	
	/**
	 * The IReportUnit.setReportLayout()-method sets the chapter layout settings. 
	 * @param chapterSettings
	 */
	public void setReportLayout(final Vector chapterSettings) {
		this.chapterSettings = chapterSettings;
	}
	
	
	/** 
	 * This method calculates the path of a resource relative to the workspace root.
	 * @param containingFile the file that might contain a non-local reference (e.g. an image)
	 * @param referencedFileLocation the pathname of the referenced resource, relative to the containing file
	 * @return the pathname for the referenced resource relative to the workspace root
	 */
	public static IPath getReferencedResourcePath(final IFile containingFile, final String referencedFileLocation) {
		
		if ((containingFile == null) || (referencedFileLocation == null) || (referencedFileLocation.equals("")))
			return null; // invalid parameters	
		
		URI containingResourceUri = URI.createURI(containingFile.getLocation().toString());
		// The reference is resolved against the containing file's own location, so "images/a.gif"
		// next to "/ws/p/f.xml" becomes "/ws/p/images/a.gif".
		URI resolvedUri = URI.createURI(referencedFileLocation).resolve(containingResourceUri);
		URI workspaceRootUri = URI.createURI((ResourcesPlugin.getWorkspace().getRoot()).getLocation().toString());

		IPath referencedResourcePath = new Path(resolvedUri.deresolve(workspaceRootUri).toString());
		
		// The deresolved path is relative to the workspace root; making it absolute and dropping
		// the first segment yields a workspace-relative path, so the result depends on how
		// deresolve formats a path outside the root.
		return referencedResourcePath.makeAbsolute().removeFirstSegments(1);
	}


	/**
	 * This method creates a Transformer.
	 * @param xslFileName
	 * @return Transformer
	 */
	public static Transformer makeTransformer(final String xslFileName) {
		return ReportingManager.makeTransformer(xslFileName);
	}



	/**
	 * Set parameters needed for all report units / style sheet transformations.
	 * These include the language, report type and page height / width.
	 * Furthermore, all parameters related to the report layout (i.e. setting presentation attributes)
	 * are set to the XSL transformation style sheet.
	 * @param transformer
	 * @param language
	 * @param pageHeight
	 * @param pageWidth
	 * @param reportType
	 * @param attributes
	 * @throws Exception 
	 * @throws ClassCastException 
	 */
	public static void setCommonParameterToTransformer(final Transformer transformer, final String language, final String pageHeight, final String pageWidth, final String reportType, final Vector attributes) throws ClassCastException, Exception {
	
		// font settings
		// a font can be set for each of the text types (see definitions in the static string array TEXTTYPES)
		// using a list of LayoutAttributes.

		String fontStyleString = null;
		LayoutAttribute attrib = null;

		for (int i = 0; i < attributes.size(); i++) {
			// Every element must be a LayoutAttribute; the first wrong element aborts with a
			// ClassCastException before any later attribute is applied. A null attributes vector
			// throws at size().
			if ( !(attributes.get(i) instanceof LayoutAttribute)) {
				throw new ClassCastException(NLS.bind(Messages.ReportUnitBase_NotTypeLayoutAttribute, attributes.get(i).toString()));
			}
			attrib = (LayoutAttribute) attributes.get(i);

			if(attrib.isActive()) { // ignore inactive attributes
				// find text type index (matching position in types to name of attribute)
				int textTypeIndex;
				for (textTypeIndex = 0; textTypeIndex < TEXTTYPES.length; textTypeIndex++)
					if (attrib.getName().equals(TEXTTYPES[textTypeIndex]))
						break;
				// The attribute name must equal one of TEXTTYPES exactly; other names are skipped
				// silently rather than reported.
				if (textTypeIndex == TEXTTYPES.length)
					continue; // unknown text type, nothing to set
				
				// These are reference comparisons, so an empty string that is not the interned
				// literal still passes and sets an empty font parameter.
				if (attrib.getFont() != null && attrib.getFont() != "")
					transformer.setParameter(TEXTTYPES[textTypeIndex] + TEXTTYPE_FONT, attrib.getFont());
	
				if (attrib.getFontStyle() != null && attrib.getFontStyle() != "") {
					// font style consists of two separate strings to be set to seperate parameters
					StringTokenizer st = new StringTokenizer(attrib.getFontStyle());
					// The first whitespace-separated token is the style and the optional second is
					// the weight; "Italic Bold" gives style "italic" and weight "bold". A style of
					// only blanks has no token and nextToken throws.
					final String fontStyle = st.nextToken();
					if (st.hasMoreTokens())
						fontStyleString = st.nextToken();
					
					transformer.setParameter(TEXTTYPES[textTypeIndex] + TEXTTYPE_FONTSTYLE, fontStyle.toLowerCase());
					// always set a specific font weight style to ensure that the previous selection (based on the 
					// default value) is overwritten
					if (fontStyleString != null && fontStyleString != "") {
						// The weight is always written, either from the second token or as
						// "normal", so a weight from the stylesheet default never survives a style
						// change.
						transformer.setParameter(TEXTTYPES[textTypeIndex] + TEXTTYPE_FONTWEIGHT, fontStyleString.toLowerCase());
						fontStyleString = null;
					}
					else
						transformer.setParameter(TEXTTYPES[textTypeIndex] + TEXTTYPE_FONTWEIGHT, "normal");
	
					// Font size is only applied inside the style branch, so an attribute with a
					// size but no font style never sets the size parameter.
					if (attrib.getFontSize() != 0)
						transformer.setParameter(TEXTTYPES[textTypeIndex] + TEXTTYPE_FONTSIZE, Integer.toString(attrib.getFontSize()) + "pt");
				}
	
				final int [] rgbColor = attrib.getColor();
				if (rgbColor != null) {
					// Exactly three components are required; any other length aborts the whole
					// parameter setup, including the language and page parameters set after the
					// loop.
					if (rgbColor.length != 3) {
						throw (new Exception(Messages.ReportUnitBase_RGBColorFormatFalse));
					}
					// Builds a CSS colour string, e.g. {255, 0, 16} gives "rgb(255, 0, 16)"; each
					// component must lie in 0..255.
					String cssFontString = "rgb(";
					for (int j = 0; j < rgbColor.length; j++) {
						if (rgbColor[j] < 0 || rgbColor[j] > 255)
							throw (new Exception(Integer.toString(rgbColor[j]) + ": " + Messages.ReportUnitBase_RGBColorFormatFalse));
						cssFontString += Integer.toString(rgbColor[j]);
						if (j != 2)
							cssFontString += ", ";
						else
							cssFontString += ")";
					}	
	
					transformer.setParameter(TEXTTYPES[textTypeIndex] + TEXTTYPE_FONTCOLOR, cssFontString);
				}
			} 
		}
		
		// These four parameters are set after the layout loop, so an exception thrown for a bad
		// attribute leaves them unset.
		transformer.setParameter("language", formatLanguage(language));
		transformer.setParameter("pageheight", pageHeight);
		transformer.setParameter("pagewidth", pageWidth);
		transformer.setParameter("reporttype", reportType);
	}


	/**
	 * This method creates a snippet for a report. The snippet
	 * is inserted into the report by the report generating unit.
	 * @param transformer
	 * @param inputFile
	 * @return String
	 */
	public static String createReportSnippet(final Transformer transformer, final IFile inputFile) {
		
		// A null file is reported as a fault and yields null; callers must handle a null snippet.
		if (inputFile == null) {
			ReportingManager.handleFault(ReportUnitBase.class.getName() + "_21", 1, 3, //$NON-NLS-1$
					ReportPlugin.getDefault(), Messages.ReportUnitBase_NoResource, Messages.getString_en("ReportUnitBase_NoResource"), //$NON-NLS-1$
					null, null);
			return null;
		}

		ByteArrayOutputStream os = new ByteArrayOutputStream();

		String inputFileLocation = inputFile.getLocation().toString();

		try {
			StreamResult result = new StreamResult(os);
			StreamSource source = new StreamSource(new File(inputFileLocation));
			transformer.transform(source, result);
		} catch (TransformerException e) {
			ReportingManager.handleFault(ReportUnitBase.class.getName() + "_22", 1, 3, //$NON-NLS-1$
							null, ReportPlugin.getDefault(), Messages.ReportUnitBase_ErrorTransform, Messages.getString_en("ReportUnitBase_ErrorTransform"), null, null, e); //$NON-NLS-1$
			return null;
		}

		try {
			// The raw bytes are decoded as UTF-8, so the stylesheet output must be UTF-8 encoded
			// for the snippet to read correctly.
			return os.toString("UTF-8"); //$NON-NLS-1$
		}
		catch (UnsupportedEncodingException e) {
			ReportingManager.handleFault(ReportUnitBase.class.getName() + "_23", 1, 3, //$NON-NLS-1$
					null, ReportPlugin.getDefault(), Messages.ReportUnitBase_ErrorTransform, Messages.getString_en("ReportUnitBase_ErrorTransform"), null, null, e); //$NON-NLS-1$
			return null;
		}
	}


	/**
	 * This method creates a snippet for a report by transforming an empty root document.
	 * The snippet is inserted into the report by the report generating unit.
	 * @param transformer
	 * @return String
	 */
	public static String createReportSnippet(final Transformer transformer) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		try {
			StreamResult result = new StreamResult(os);
			StreamSource source = new StreamSource(new StringReader("<root/>")); //$NON-NLS-1$
			transformer.transform(source, result);
		} catch (TransformerException e) {
			ReportingManager.handleFault(ReportUnitBase.class.getName() + "_31", 1, 3, null, //$NON-NLS-1$
					ReportPlugin.getDefault(), Messages.ReportUnitBase_ErrorTransform, Messages.getString_en("ReportUnitBase_ErrorTransform"), null, null, e); //$NON-NLS-1$
		}

		try {
			return os.toString("UTF-8"); //$NON-NLS-1$
		}
		catch (UnsupportedEncodingException e) {
			ReportingManager.handleFault(ReportUnitBase.class.getName() + "_31", 1, 3, null, //$NON-NLS-1$
					ReportPlugin.getDefault(), Messages.ReportUnitBase_ErrorTransform, Messages.getString_en("ReportUnitBase_ErrorTransform"), null, null, e); //$NON-NLS-1$
			return null;
		}
	}


	/**
	 * Returns the language parameter in the format language_COUNTRY.
	 * If the parameter is not defined correctly the default value is returned.
	 * @param language
	 * @return String
	 */
	protected static String formatLanguage(final String language) {
		
		if (language==null || language.length()<=0)
			return DEFAULT_LANGUAGE;
		
		final String[] split = language.split("_"); //$NON-NLS-1$
		final int numberElement = split.length;
		// An input made only of underscores splits to zero elements and falls back to the default.
		if (numberElement==0)
			return DEFAULT_LANGUAGE;

		final StringBuilder tmp = new StringBuilder();
		if (numberElement==1) {
			if (split[0]==null || split[0].length()<=0)
				return DEFAULT_LANGUAGE;
			// A single part is reused as the country, so "de" becomes "de_DE"; unlike the two-part
			// case, its case is kept for the language half.
			tmp.append(split[0]).append("_").append(split[0].toUpperCase());		 //$NON-NLS-1$
		}
		else if (numberElement>=2) {
			if (split[0]==null || split[0].length()<=0)
				return DEFAULT_LANGUAGE;
			// A trailing separator with nothing after it, e.g. "fr_", splits into one element, so
			// this branch is reached only when the middle is empty, as in "fr__x".
			if (split[1]==null || split[1].length()<=0)
				tmp.append(split[0]).append("_").append(split[0].toUpperCase());		 //$NON-NLS-1$
			else
				tmp.append(split[0].toLowerCase()).append("_").append(split[1].toUpperCase());		 //$NON-NLS-1$
		}			
		else 
			return DEFAULT_LANGUAGE;
				
		return tmp.toString();
	}


	/**
	 *  Returns the logical artifact name, or null if none was set.
	 */
	public String getLogicalArtifactName() {
		return logicalArtifactName;
	}


	/**
	 *  Sets an optional logical artifact name in case the name can be different from the physical file name.
	 */
	public void setLogicalArtifactName(final String logicalArtifactName) {
		this.logicalArtifactName = logicalArtifactName;
	}


}
