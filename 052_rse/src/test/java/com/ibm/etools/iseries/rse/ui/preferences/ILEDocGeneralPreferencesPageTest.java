package com.ibm.etools.iseries.rse.ui.preferences;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

import org.junit.Test;

/** The iDoc preference page's default output folder: a sub-folder of the user's default folder. */
public class ILEDocGeneralPreferencesPageTest
{
	@Test
	public void defaultLocationIsSubFolderOfDefaultDirectory()
	{
		String home = FileSystemView.getFileSystemView().getDefaultDirectory().getPath();
		String location = ILEDocGeneralPreferencesPage.getDefaultLocation();
		assertEquals(home, new File(location).getParent());
		assertEquals(home + ILEDocGeneralPreferencesPage.IBM_ILE_DOC, location);
	}
}
