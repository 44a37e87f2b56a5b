package com.ibm.etools.team.sclm.bwb.sclmzservices.util;

import com.ibm.etools.team.sclm.bwb.util.SCLMCompareEditorInput;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.core.resources.IFile;

/**
 * The compare of a local file with its SCLM version where Bidi text is kept in smart logical
 * order: the configuration carries BidiTools.VISUAL for the viewers; the compare itself is that of
 * SCLMCompareEditorInput.
 */
public class BidiSCLMCompareEditorInput extends SCLMCompareEditorInput {

	public BidiSCLMCompareEditorInput(CompareConfiguration config, IFile localFile, IFile sclmFile) {
		super(config, localFile, sclmFile);
	}
}
