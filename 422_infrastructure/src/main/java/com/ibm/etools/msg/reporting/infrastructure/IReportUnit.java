package com.ibm.etools.msg.reporting.infrastructure;

import com.ibm.etools.msg.reporting.infrastructure.beans.FileDataBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportChapter;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;

/**
 * A report unit gets its main resource, builds chapters from it, and after generation lists the
 * referenced files and the inline artifacts. The layout setters feed page size and page decoration
 * into generation.
 */
public interface IReportUnit {
		
	/**
	 * Interface fields are implicitly public, static and final; this notice is shared by every
	 * implementer.
	 */
	static final String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor 2004, 2011."; //$NON-NLS-1$;

	
	/**
	 * Specifies the main resource to be used in the context of this report unit.
	 * 
	 * @param resource
	 *            to be used as main report units main report.
	 * 
	 * @return true, if all preconditions are given and main artifact has been
	 *         accepted.
	 */
	boolean setMainSource(IResource resource);

	/**
	 * Specifies the main resource to be used in the context of this report unit.
	 * 
	 * @param resource
	 *            to be used as main report units main report.
	 * @param description
	 *            description of the main resource.
	 * 
	 * @return true, if all preconditions are given and main artifact has been
	 *         accepted.
	 */
	boolean setMainSource(IResource resource, String description);

	/**
	 * Create a new (root) report chapter for the main source of this report unit.
	 * 
	 * @param chapterTitle The title of the new module chapter.
	 * @return The new report chapter for the main source of this report unit.
	 */
	ReportChapter createReportChapter(String chapterTitle);

	
	/**
	 * Returns the list of referenced files using {@link FileDataBean}, generated files are not included in this list.
	 * <p>
	 * This list will be available after the report generation.
	 * 
	 * @return the list of referenced files <br>
	 *         Note: list may contain resources which do not exist anymore when
	 *         report generation is called
	 */
	List<FileDataBean> getChapterReferencedFiles();

	
	/**
	 * Returns a list of files using {@link FileDataBean} which were included as inline artifacts.
	 * 
	 * <p>
	 * This list will be available after the report generation.
	 * 
	 * @return the list of inline artifact files <br>
	 *         Note: list may contain resources which do not exist anymore when
	 *         report generation is called
	 */
	List<FileDataBean> getInlineArtifacts();

	
	/**
	 * <em>NOTE:</em><br>This is an internal API that should not be used outside of this plugins implementations.
	 * <p>
	 * Sets the page layout information of the document being generated.
	 * <p>
	 * If the convenience values are used only for the portrait page sizes are defined:
	 * <ul>
	 * <li>A4: 210m x 297m</li>
	 * <li>A3: 297mm x 420mm</li>
	 * </ul>
	 * 
	 * @param pageWidth  The page width definition in mm (210 => A4 page size).
	 * @param pageHeight The page height definition in mm (297 => A4 page size).
	 */
	void setReportPageLayout(float pageWidth, float pageHeight);

	/**
	 * Sets the layout information of the document being generated.
	 * <p>
	 * <em>NOTE:</em><br>This is an internal API that should not be used outside of this plugins implementations.
	 * 
	 * @param layout a vector with the following entries:
	 * <ol>
	 * <li><b>Index 0:</b> sparePagesFooter: this is a list of char arrays
	 * containing the text to be printed on the spare page chapters left and
	 * right footer.
	 * <li><b>Index 1:</b> sparePagesHeader: this is a list of char arrays
	 * containing the text to be printed on the spare page chapters left and
	 * right header.
	 * <li><b>Index 2:</b> regularPagesFooter: this is a list of char arrays
	 * containing the text to be printed on the regular page chapters left and
	 * right footer.
	 * <li><b>Index 3:</b> regularPagesHeader: this is a list of char arrays
	 * containing the text to be printed on the regular page chapters left and
	 * right header.
	 * <li><b>Index 4:</b> fonts: this is a List with the following FontInfo
	 * entries for:
	 *      - 'plain' text style on pos 0                                            
	 *      - 'chapter' style on pos 1
	 *      - 'code' style on pos 2
	 *      - 'caption' text style on pos 3
	 *      - 'definition' text style on pos 4
	 *      - 'header' text style on pos 5
	 * This list is used as input to be modified easily in Reporting Customization Properties dialog.
	 * <li><b>Index 5:</b> uniqueTopicImageNames: this is a string list of unique filenames used in the layout.
	 * </ol>
	 */
	void setReportLayout(Vector layout);

}
