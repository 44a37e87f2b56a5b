/*
 * Checks a report-generation bean before a PDF report is built, in a fixed order: the author, then
 * the output location with its .pdf file name and parent directory, then the report resources,
 * then the page layout settings and each layout attribute. Each failing check reports a fault
 * through ReportingManager.handleFault and returns false. The fault carries an id made of the
 * class name plus a suffix, a localized and an English message, and sometimes a localized and an
 * English solution. Resources that are null or do not exist are the exception: they are reported
 * but do not fail the check, and are removed from the resource vector instead. isValid returns
 * true only when every check passes.
 */
package com.ibm.etools.msg.reporting.infrastructure.generator;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.LayoutAttribute;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportGeneratorBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;

/**
 * Holds only static members, so callers use ReportGeneratorCmdValidator.isValid directly without
 * creating an instance.
 */
public class ReportGeneratorCmdValidator {
	final static String COPYRIGHT = "Example Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Example Corporation 2004, 2011."; //$NON-NLS-1$
	
	/**
	 * Validates the ReportBean and depending on the result true or false is returned. Information messages will be displayed if there occures an error. 
	 * @param rc ReportBean hold by the whole Eclipse Plugin representing the values that shall be used for report generation
	 * @return true if the passed command is valid for report generation
	 */
	public static boolean isValid(ReportGeneratorBean rc) {
		// Logs the whole incoming bean via asFormattedString before any check, so the values
		// behind a failing command can be inspected in the trace.
		if(rc != null) {
			// trace incoming report command
			ReportingManager.handleTrace(500, "ReportGeneratorCmdValidator", "isValid()", //$NON-NLS-1$ //$NON-NLS-2$
					"Validate passed command:\r\n" + rc.asFormattedString()); //$NON-NLS-1$
		}
		
		// check if author is set
		if(rc.getAuthor() == null) { 
			// Fault ids are the class name plus a suffix such as _1, and the localized and English
			// texts are passed side by side; no solution text is given here, hence the two nulls.
			ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_1", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
					Messages.ReportGeneratorCmdValidator_AuthorNotSet,
					Messages.getString_en("ReportGeneratorCmdValidator_AuthorNotSet"), //$NON-NLS-1$
					null, 
					null);

			return false;
		}
		

		// check if output location is set
		String location = rc.getOutputLocation();
		// Null and empty locations both fail here, before the suffix and separator checks below
		// would run on them.
		if(location == null || location.length() == 0) {
			ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_2", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
					Messages.ReportGeneratorCmdValidator_OutputLocationNotSet,
					Messages.getString_en("ReportGeneratorCmdValidator_OutputLocationNotSet"), //$NON-NLS-1$
					null, 
					null);
			
			return false;
		}
		
		// check the file ending
		if(!location.endsWith(".pdf")) { //$NON-NLS-1$
			
			// The suffix test is case-sensitive, so "report.PDF" fails here.
			ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_3", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
					Messages.ReportGeneratorCmdValidator_OutputLocationEndsNotWithPDF,
					Messages.getString_en("ReportGeneratorCmdValidator_OutputLocationEndsNotWithPDF"), //$NON-NLS-1$
					null, 
					null);
			
			return false;
		}
		else {
			// Both separator kinds are searched so Windows and Unix style paths pass; for
			// "C:\out\report.pdf" indexBackSlash is 6 and indexSlash is -1.
			int indexBackSlash = location.lastIndexOf("\\");
			int indexSlash     = location.lastIndexOf("/");
			
			// A bare name such as "report.pdf" has no directory part and is rejected.
			if(indexSlash == -1 && indexBackSlash == -1) {
				ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_4", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
						Messages.ReportGeneratorCmdValidator_OutputLocationHaveNoBasePart,
						Messages.getString_en("ReportGeneratorCmdValidator_OutputLocationHaveNoBasePart"), //$NON-NLS-1$
						null, 
						null);
				return false;
			}
			
			// The later of the two separators splits directory from file name, so a mixed path
			// like "C:/a\b.pdf" splits at the backslash, giving path "C:/a" and file name "b.pdf".
			int index = Math.max(indexBackSlash, indexSlash);
			
			// check directory location
			String path = location.substring(0, index);
			
			
			// The directory must already exist on disk; isValid does not create it.
			File f = new File(path);
			if(!f.isDirectory()) {
				ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_5", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
						NLS.bind(Messages.ReportGeneratorCmdValidator_OutputLocationContainsInvalidPath, path),
						NLS.bind(Messages.getString_en("ReportGeneratorCmdValidator_OutputLocationContainsInvalidPath"), path), //$NON-NLS-1$
						NLS.bind(Messages.ReportGeneratorCmdValidator_OutputLocationContainsInvalidPath_Solution, path), 
						NLS.bind(Messages.getString_en("ReportGeneratorCmdValidator_OutputLocationContainsInvalidPath_Solution"), path)); //$NON-NLS-1$
				return false;
			}
			
			// check if there is a file name
			String filename = location.substring(index + 1);
			// Since the location ends with ".pdf" and has no separator after index, the file name
			// is at least four characters long; exactly four means it is only ".pdf", as in
			// "C:\out\.pdf", with no base name.
			if(filename.length() <= 4) {
				ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_6", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
						NLS.bind(Messages.ReportGeneratorCmdValidator_OutputLocationContainsNoFilename, filename),
						NLS.bind(Messages.ReportGeneratorCmdValidator_OutputLocationContainsNoFilename, filename),
						null, 
						null);
				return false;
			}
			
			// everything is okay.
		}
		
		
		// now check resources
		Vector<?> resources = rc.getReportResources();
		if(resources == null || resources.size() == 0) {
			ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_7", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
					Messages.ReportGeneratorCmdValidator_ReportCommandContainsNoResource,
					Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandContainsNoResource"), //$NON-NLS-1$
					null, 
					null);
			return false;
		}
		else {
			// Invalid resources are collected here and removed only after the loop, so removing
			// them cannot shift the indices the loop is still walking.
			List<Object> errors = new ArrayList<Object>();
			Object reportResource = null;
			for(int index = 0; index < resources.size(); index++) {
				// A element that is not a ReportResource fails the whole command at once, unlike a
				// null or nonexistent resource below.
				if(!(resources.get(index) instanceof ReportResource)) {
					ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_7a", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
							NLS.bind(Messages.ReportGeneratorCmdValidator_ReportCommandContainsInvalidResource, Integer.toString(index)),
							NLS.bind(Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandContainsInvalidResource"), Integer.toString(index)), //$NON-NLS-1$
							null, 
							null);
					return false;
				}
				
				// check the resource and whether its valid
				reportResource =  resources.get(index);
				ReportResource res = (ReportResource)reportResource;
				IResource imf = res.getResource();
				if(imf == null) {
					// This fault passes 3 instead of 1 as its third argument and does not return;
					// the resource is only queued for removal.
					ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_8", 1, 3, ReportPlugin.getDefault(), //$NON-NLS-1$
							NLS.bind(Messages.ReportGeneratorCmdValidator_ReportCommandContainsInvalidResource, Integer.toString(index)),
							NLS.bind(Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandContainsInvalidResource"), Integer.toString(index)), //$NON-NLS-1$
							null, 
							null);
					errors.add(res);
				}
				else {
					// check if file exist
					if(!imf.exists()) {
						// A resource whose exists() is false is handled the same way: reported,
						// this time with a solution text, and then queued for removal.
						ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_9", 1, 3, ReportPlugin.getDefault(), //$NON-NLS-1$
								NLS.bind(Messages.ReportGeneratorCmdValidator_ResourceDoesNotExist, imf.getName()),
								NLS.bind(Messages.getString_en("ReportGeneratorCmdValidator_ResourceDoesNotExist"), imf.getName()), //$NON-NLS-1$
								Messages.ReportGeneratorCmdValidator_ResourceDoesNotExist_Solution, 
								Messages.getString_en("ReportGeneratorCmdValidator_ResourceDoesNotExist_Solution")); //$NON-NLS-1$
						errors.add(res);
					}
				}
				
			}
			
			// drop the invalid resources from the command
			if(!errors.isEmpty()) {
				int ii = 0;
				for(Object obj : errors) {
					if(obj instanceof ReportResource) {
						// indexOf matches by equals and finds the first equal element still in the
						// vector; a result of -1 is skipped.
						ii = resources.indexOf(obj);
						if(ii >= 0) resources.remove(ii);
					}
				}
			}
		}
		
		
		// check the layout settings
		ReportLayoutSettings rts = rc.getTotalLayoutSettings();
		// From here on every failure returns false at once, as in the location checks.
		if(rts == null) {
			ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_10", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
					Messages.ReportGeneratorCmdValidator_ReportCommandContainsNoLayoutSettings,
					Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandContainsNoLayoutSettings"), //$NON-NLS-1$
					null, 
					null);
			return false;
		}
		

		// check page width and page height
		if(rts.getPageHeight() <= 0) {
			ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_11", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
					Messages.ReportGeneratorCmdValidator_ReportCommandPageHeightTooSmall,
					Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandPageHeightTooSmall"), //$NON-NLS-1$
					null, 
					null);
			return false;
		}
		// Together with the check above, page height must lie between 1 and 1000 inclusive; both
		// faults share the suffix _11, so only the message tells them apart.
		if(rts.getPageHeight() > 1000) {
			ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_11", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
					Messages.ReportGeneratorCmdValidator_ReportCommandPageHeightTooLarge,
					Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandPageHeightTooLarge"), //$NON-NLS-1$
					null, 
					null);
			return false;			
		}
		
		if(rts.getPageWidth() <= 0) {
			ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_12", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
					Messages.ReportGeneratorCmdValidator_ReportCommandPageWidthTooSmall,
					Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandPageWidthTooSmall"), //$NON-NLS-1$
					null, 
					null);
			return false;
		}

		// Width is bounded more tightly than height, to 1 through 500 inclusive; both width faults
		// share the suffix _12.
		if(rts.getPageWidth() > 500) {
			ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_12", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
					Messages.ReportGeneratorCmdValidator_ReportCommandPageWidthTooLarge,
					Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandPageWidthTooLarge"), //$NON-NLS-1$
					null, 
					null);
			return false;		
		}
		
		// check table of Content level
		if(rts.getTocLevel() < 0) {
			// Zero is an accepted level; only negative values fail.
			ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_13", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
					Messages.ReportGeneratorCmdValidator_ReportCommandTableOfContentLevelTooSmall,
					Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandTableOfContentLevelTooSmall"), //$NON-NLS-1$
					null, 
					null);
			return false;
		}
		
		

		// check class definitions
		Vector<?> settings = rts.getReportLayout();
		// An empty layout list reuses the same message as a missing settings object, but with
		// suffix _14 instead of _10.
		if(settings == null || settings.size() == 0) {
			ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_14", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
					Messages.ReportGeneratorCmdValidator_ReportCommandContainsNoLayoutSettings,
					Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandContainsNoLayoutSettings"), //$NON-NLS-1$
					null, 
					null);
			return false;
		}
		else {			
			Object setting = null;
			int ii = 0;
			// Attributes are checked in list order and the first failing one ends validation, so
			// later attributes are not inspected.
			for(ii = 0; ii < settings.size(); ii++) {			
				setting = settings.get(ii);
				
				LayoutAttribute bean = (LayoutAttribute)setting;
				// Each attribute is checked in this order: font, font style, name, color present,
				// color range, font size.
				if(bean.getFont() == null || bean.getFont().length() == 0) {
					ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_15", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
							Messages.ReportGeneratorCmdValidator_ReportCommandContainsNoFontSetting,
							Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandContainsNoFontSetting"), //$NON-NLS-1$
							null, 
							null);
					return false;
				}
				else if(bean.getFontStyle() == null || bean.getFontStyle().length() == 0) {
					ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_16", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
							NLS.bind(Messages.ReportGeneratorCmdValidator_ReportCommandContainsNoFontStyle, bean.getName()),
							NLS.bind(Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandContainsNoFontStyle"), bean.getName()), //$NON-NLS-1$
							null, 
							null);
					return false;
				}
			
				else if(!bean.getName().equals("PlainText") && //$NON-NLS-1$
						!bean.getName().equals("ChapterTopLevelText") && //$NON-NLS-1$
						!bean.getName().equals("DefinitionText") && //$NON-NLS-1$ 
						!bean.getName().equals("CaptionText") && //$NON-NLS-1$ 
						!bean.getName().equals("CrossReferenceChapter") &&  //$NON-NLS-1$ 
						!bean.getName().equals("SubHeader") && //$NON-NLS-1$ 
						!bean.getName().equals("IndexChapter") && //$NON-NLS-1$ 
						!bean.getName().equals("LinkText") && //$NON-NLS-1$ 
						!bean.getName().equals("SourceCodeText") && //$NON-NLS-1$ 
						!bean.getName().equals("TableOfContentsChapter")) { //$NON-NLS-1$
					// The name must be one of ten fixed style names, compared case-sensitively, so
					// "plaintext" would be rejected as unknown.
					ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_17", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
							NLS.bind(Messages.ReportGeneratorCmdValidator_ReportCommandContainsUnknownLayoutStyle, bean.getName()),
							NLS.bind(Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandContainsUnknownLayoutStyle"), bean.getName()), //$NON-NLS-1$
							null, 
							null);
					return false;
				}
				else {
					// check the color
					if(bean.getColor() == null) {
						ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_18", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
								NLS.bind(Messages.ReportGeneratorCmdValidator_ReportCommandLayoutSettingContainsNoColor, bean.getName()),
								NLS.bind(Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandLayoutSettingContainsNoColor"), bean.getName()), //$NON-NLS-1$
								null, 
								null);
						return false;
					}	
					// Only the first three color entries are range-checked and each must be 0 to
					// 255, so {255, 128, 0} passes while {256, 0, 0} fails with suffix _19.
					if(bean.getColor()[0] < 0 || bean.getColor()[0] > 255 ||
							bean.getColor()[1] < 0 || bean.getColor()[1] > 255 ||
								bean.getColor()[2] < 0 || bean.getColor()[2] > 255) {
						ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_19", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
								NLS.bind(Messages.ReportGeneratorCmdValidator_ReportCommandLayoutSettingContainsInvalidColor, bean.getName()),
								NLS.bind(Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandLayoutSettingContainsInvalidColor"), bean.getName()), //$NON-NLS-1$
								null, 
								null);
						return false;
					}
					// check font Size
					else if(bean.getFontSize() < 0) {
						// A font size of zero passes; only negative sizes are rejected.
						ReportingManager.handleFault(ReportGeneratorCmdValidator.class.getName() + "_20", 1, 1, ReportPlugin.getDefault(), //$NON-NLS-1$
								NLS.bind(Messages.ReportGeneratorCmdValidator_ReportCommandLayoutSettingContainsInvalidFontSize, bean.getName()),
								NLS.bind(Messages.getString_en("ReportGeneratorCmdValidator_ReportCommandLayoutSettingContainsInvalidFontSize"), bean.getName()), //$NON-NLS-1$
								null, 
								null);
						return false;
					}
				}
			}
		}
	
		// Reached only when every check passed; the resource vector may have lost invalid entries
		// along the way.
		return true;
	}
}
