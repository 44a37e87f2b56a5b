package com.ibm.etools.pac.export.common;
import com.ibm.pdp.mdl.pacbase.PacGLine;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;

public class ModelTransformation {

	private static void updateGELineTextCall(CommonExportContext context, Library librarys[], PacGLine pacGLine, PacbaseDomainModel pacbase) {
		if(pacGLine.getLineType().equals("T")) {
			if(pacGLine.getDescription().length() > 5) {
			// The first five description characters are a prefix; the text code starts after them,
			// capped at six characters.
			String textCode = pacGLine.getDescription().substring(5).trim();
			if(textCode.length() > 6) {
				textCode = textCode.substring(0, 6).trim();
			}
			String validTextCode = context.getCodeWithoutSpecialCharacters(textCode);
			if(!validTextCode.equals(textCode)) {
				// Splices the cleaned code over the first characters after the prefix; if the
				// cleaned code is shorter than the description tail, the remaining original
				// characters stay, so "ABC-D" becoming "ABCD" leaves one trailing character.
				pacGLine.setDescription(pacGLine.getDescription().substring(0, 5)+validTextCode+pacGLine.getDescription().substring(5+validTextCode.length()));
			}

			// Gets the original and the cleaned code, so lookup can use either.
			pacGLine.setPacText(getPacText(textCode, validTextCode, librarys, context, pacbase, true));
		}

		}
	}

}
