/*
 * Property tester that answers contentTypeId tests for workspace files by matching the file's name
 * against the registered content types, so the file's contents are never read.
 */
package com.ibm.etools.references.internal.propertytester;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;

/**
 * Tests only based on the file extension, not the content.
 */
public class LightweightContentTypeTester extends PropertyTester
{

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue)
	{
		if ((receiver instanceof IFile) && "contentTypeId".equals(property))
		{
			IContentType contentTypeToMatch = Platform.getContentTypeManager().getContentType(
					(String) expectedValue);
			IFile file = (IFile) receiver;
			// Only the last path segment is passed in, so the result depends on the name and
			// extension; any found type that is the expected type or a kind of it gives true.
			IContentType[] contentTypes = Platform.getContentTypeManager().findContentTypesFor(
					file.getFullPath().lastSegment());
			for (IContentType contentType : contentTypes)
			{
				if (contentType.isKindOf(contentTypeToMatch))
				{
					return true;
				}
			}
			return false;
		}
		return false;
	}

}
