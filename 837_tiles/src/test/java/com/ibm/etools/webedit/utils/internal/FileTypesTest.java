package com.ibm.etools.webedit.utils.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IResource;
import org.junit.Test;

import com.ibm.etools.webedit.common.utils.FileTypeUtil;

/**
 * The file browse parts' file typing (FileTypeUtil) and the file chooser's hidden-resource filter
 * of FileUtilImpl (what DocumentUtilFactory hands the attribute pages).
 */
public class FileTypesTest {

	@Test
	public void fileKindFollowsTheExtensionIgnoringCase() {
		assertEquals(FileTypeUtil.FTYPE_IMG, FileTypeUtil.whatKindOfFile("pics/a.PNG")); //$NON-NLS-1$
		assertEquals(FileTypeUtil.FTYPE_HTML, FileTypeUtil.whatKindOfFile("index.Htm")); //$NON-NLS-1$
		assertEquals(FileTypeUtil.FTYPE_CSS, FileTypeUtil.whatKindOfFile("theme/site.css")); //$NON-NLS-1$
		// no extension, and an extension nothing knows (nor the HTML core's default extension)
		assertEquals(FileTypeUtil.FTYPE_UNKNOWN, FileTypeUtil.whatKindOfFile("README")); //$NON-NLS-1$
		assertEquals(FileTypeUtil.FTYPE_UNKNOWN, FileTypeUtil.whatKindOfFile("data.xyz")); //$NON-NLS-1$
		// TIFF is an image kind, but not one the page may show
		assertEquals(FileTypeUtil.IMAGE_TIFF, FileTypeUtil.whatKindOfImage("scan.tif")); //$NON-NLS-1$
		assertFalse(FileTypeUtil.isSupportedImageFormat(FileTypeUtil.IMAGE_TIFF));
		assertTrue(FileTypeUtil.isSupportedImageFormat(FileTypeUtil.whatKindOfImage("x.jpeg"))); //$NON-NLS-1$
	}

	@Test
	public void fileChooserHidesDotResourcesOnly() {
		FileUtilImpl.HiddenResourceFilter filter = new FileUtilImpl(null, null, null).new HiddenResourceFilter();
		assertFalse(filter.select(null, null, resource(".project"))); //$NON-NLS-1$
		assertTrue(filter.select(null, null, resource("index.html"))); //$NON-NLS-1$
		assertTrue(filter.select(null, null, ".notAResource")); //$NON-NLS-1$
	}

	private static IResource resource(final String name) {
		return (IResource) Proxy.newProxyInstance(IResource.class.getClassLoader(), new Class[] { IResource.class },
				(proxy, method, args) -> "getName".equals(method.getName()) ? name : null); //$NON-NLS-1$
	}
}
