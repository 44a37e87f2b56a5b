/*
 * Answers yes/no questions about an application model and about names. Three completeness checks
 * go from the model's deployment options into its CICS, MVS and USS option groups, and require
 * every field they read to pass isStringSet. The web service check reads one field, the file
 * transfer check six and the full deployment check sixteen. The name helpers scan a string one
 * char at a time: isValidName tests against a small ASCII-plus-hyphen set, isBidiName and
 * isDBCSName test against fixed Unicode ranges, and the DBCS test rejects anything the bidi test
 * accepts.
 */
package com.ibm.etools.wdz.uml.util;

import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.CicsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.MvsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.UssDeploymentOptions;

public class AppModelUtility {

	/**
	 * Only the CICS URI prefix is read, so a model with deployment options but no CICS group, or
	 * with an empty prefix, gives false. appModel itself must be non-null because
	 * getDeploymentOptions is called on it directly.
	 */
	public static final boolean isWebServiceInformationComplete(ZapgModel appModel) {
		ProjectDeployment theDeploy = appModel.getDeploymentOptions();
		if (theDeploy == null) {
			return false;
		}
		CicsDeploymentOptions cicsOptions = theDeploy.getCicsDeployment();
		if (cicsOptions != null && true == AppModelUtility.isStringSet(cicsOptions.getUriPrefix())) {
			return true;
		}
		return false;
	}

	public static final boolean isFileTransferInformationComplete(ZapgModel appModel) {
		ProjectDeployment theDeploy = appModel.getDeploymentOptions();
		if (theDeploy == null) {
			return false;
		}
		MvsDeploymentOptions mvsOptions = theDeploy.getMvsDeployment();
		// The MVS group is tested before the USS group, and the && chain stops at the first unset
		// field, so the USS getters are reached only when the three MVS fields are set. A null
		// group at either level gives false.
		if (mvsOptions != null && true == AppModelUtility.isStringSet(mvsOptions.getCobolDataset()) && true == AppModelUtility.isStringSet(mvsOptions.getJclDataset()) && true == AppModelUtility.isStringSet(mvsOptions.getTargetSystem())) {
			UssDeploymentOptions ussOptions = theDeploy.getUssDeployment();
			if (ussOptions != null && true == AppModelUtility.isStringSet(ussOptions.getTargetSystem()) && true == AppModelUtility.isStringSet(ussOptions.getWsbindLocation()) && true == AppModelUtility.isStringSet(ussOptions.getWsdlLocation())) {
				return true;
			}
		}
		return false;
	}

	public static final boolean isDeploymentInformationComplete(ZapgModel appModel) {
		ProjectDeployment theDeploy = appModel.getDeploymentOptions();
		if (theDeploy == null) {
			return false;
		}
		CicsDeploymentOptions cicsOptions = theDeploy.getCicsDeployment();
		// Requires all six CICS fields, then all seven MVS fields, then the three USS fields.
		// Because the checks are nested, a missing group or any unset field at any level falls
		// through to the single false at the end.
		if (cicsOptions != null && true == AppModelUtility.isStringSet(cicsOptions.getDsnSystem()) && true == AppModelUtility.isStringSet(cicsOptions.getBindOptions()) && true == AppModelUtility.isStringSet(cicsOptions.getGroup()) && true == AppModelUtility.isStringSet(cicsOptions.getTransactionName()) && true == AppModelUtility.isStringSet(cicsOptions.getUriPrefix()) && true == AppModelUtility.isStringSet(cicsOptions.getUser())) {
			MvsDeploymentOptions mvsOptions = theDeploy.getMvsDeployment();
			if (mvsOptions != null && true == AppModelUtility.isStringSet(mvsOptions.getCobolDataset()) && true == AppModelUtility.isStringSet(mvsOptions.getCopyLibraryDataset()) && true == AppModelUtility.isStringSet(mvsOptions.getDbrmLibraryDataset()) && true == AppModelUtility.isStringSet(mvsOptions.getJclDataset()) && true == AppModelUtility.isStringSet(mvsOptions.getLoadLibraryDataset()) && true == AppModelUtility.isStringSet(mvsOptions.getObjLibraryDataset()) && true == AppModelUtility.isStringSet(mvsOptions.getTargetSystem())) {
				UssDeploymentOptions ussOptions = theDeploy.getUssDeployment();
				if (ussOptions != null && true == AppModelUtility.isStringSet(ussOptions.getTargetSystem()) && true == AppModelUtility.isStringSet(ussOptions.getWsbindLocation()) && true == AppModelUtility.isStringSet(ussOptions.getWsdlLocation())) {
					return true;
				}
			}
		}
		return false;
	}

	public static final boolean isStringSet(String theString) {
		// Whitespace counts as set: " " returns true, while null and "" return false.
		if (theString == null || theString.equals("")) {
			return false;
		}
		return true;
	}

	/**
	 * <p>
	 * Check if the incoming name will need hashing.
	 * </p>
	 * 
	 * @param name
	 *            The name to check.
	 * @return true if name contains any characters not permitted for use in
	 *         names.
	 */
	public static final boolean doesNameNeedHashing(String name) {
		// Simply the negation of isValidName, so "Order Item" needs no hashing and "Order.Item"
		// does, because '.' is outside the permitted set. An empty name needs no hashing.
		return !isValidName(name);
	}

	/**
	 * Check for any invalid characters in this name.
	 * 
	 * Permitted characters are space, underscore, the hyphen U+2010 and any
	 * chars in A-Z, a-z or 0-9.
	 */
	public static final boolean isValidName(String name) {
		// An empty string is valid because the loop body never runs. A null name throws
		// NullPointerException at name.length().
		for (int i = 0 ; i < name.length(); i++) {
			if (!isValidChar(name.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	private static final boolean isValidChar(char uniChar) {
		boolean bValid = false;
		// Only ASCII letters and digits qualify, so an accented letter such as 'é' makes the name
		// invalid. The ASCII hyphen '-' is not in the set; only the char 0x2010 is.
		if (' ' == uniChar || ((char) 0x2010) == uniChar  || '_' == uniChar || ('0' <= uniChar && uniChar <= '9') || ('A' <= uniChar && uniChar <= 'Z') || ('a' <= uniChar && uniChar <= 'z')) {
			bValid = true;
		}
		return bValid;
	}

	/**
	 * Check for any BIDI chars in this name.
	 */
	public static final boolean isBidiName(String name) {
		// Returns at the first char that isBidiChar accepts; an empty string gives false.
		for (int i = 0 ; i < name.length(); i++) {
			if (isBidiChar(name.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Check for any DBCS chars in this name.
	 */
	public static final boolean isDBCSName(String name) {
		for (int i = 0 ; i < name.length(); i++) {
			if (isDBCSChar(name.charAt(i))) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Check if this char is in the BIDI range.
	 */
	private static final boolean isBidiChar(char uniChar) {
		boolean bBidiCharacter = false;
		// All five ranges are inclusive and start at 0x0590 or above, so a name made only of ASCII
		// chars never matches.
		if ((('\u0590' <= uniChar) && (uniChar <= '\u05FF')) || (('\u0600' <= uniChar) && (uniChar <= '\u06FF')) || (('\uFE70' <= uniChar) && (uniChar <= '\uFEFF')) || (('\u200E' <= uniChar) && (uniChar <= '\u200F')) || (('\u202A' <= uniChar) && (uniChar <= '\u202E'))) {
			bBidiCharacter = true;
		}
		return bBidiCharacter;
	}

	/**
	 * Check if this char is in the DBCS range.
	 */
	private static final boolean isDBCSChar(char uniChar) {
		// The bidi test runs first, so chars in 0x0600–0x06FF and 0xFE70–0xFEFF are never reported
		// as DBCS even though the range list below also contains them. For example, 0x0650 returns
		// false here.
		if(isBidiChar(uniChar)){
			return false;
		}
		boolean bDBCS = false;
		// Both special cases lie inside the 0x1E00–0x27BF range below. The 0x20A9 check overrides
		// that range, while the 0x20AC check only reaches the same answer earlier.
		if (uniChar == 0x20A9) {
			return false;
		} else if (uniChar == 0x20AC) {
			return true;
		} else if (((0x0600 <= uniChar) && (uniChar <= 0x06FF)) || ((0x0F00 <= uniChar) && (uniChar <= 0x0FFF)) || ((0x1100 <= uniChar) && (uniChar <= 0x11FF)) || ((0x1800 <= uniChar) && (uniChar <= 0x18FF)) || ((0x1E00 <= uniChar) && (uniChar <= 0x27BF)) || ((0x2E80 <= uniChar) && (uniChar <= 0x2EF3)) || ((0x2FF0 <= uniChar) && (uniChar <= 0x2FFB)) || ((0x3000 <= uniChar) && (uniChar <= 0x33FF)) || ((0x3400 <= uniChar) && (uniChar <= 0x4DFF)) || ((0x4E00 <= uniChar) && (uniChar <= 0x9FA5)) || ((0xA000 <= uniChar) && (uniChar <= 0xA4FF)) || ((0xAC00 <= uniChar) && (uniChar <= 0xD7A3)) || ((0xE000 <= uniChar) && (uniChar <= 0xF86F)) || ((0xF900 <= uniChar) && (uniChar <= 0xFB4F)) || ((0xFB50 <= uniChar) && (uniChar <= 0xFDFF)) || ((0xFE20 <= uniChar) && (uniChar <= 0xFE6F)) || ((0xFE70 <= uniChar) && (uniChar <= 0xFEFF)) || ((0xFF00 <= uniChar) && (uniChar <= 0xFF5F)) || ((0xFFE0 <= uniChar) && (uniChar <= 0xFFE6)) || ((0xFFF0 <= uniChar) && (uniChar <= 0xFFFF))) {
			bDBCS = true;
		}
		return bDBCS;
	}
}
