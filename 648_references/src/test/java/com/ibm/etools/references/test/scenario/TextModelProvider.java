package com.ibm.etools.references.test.scenario;

import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.services.providers.AbstractLinkNodeModelProvider;
import com.ibm.etools.references.services.providers.SharedModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * The model of a text file: its content.
 */
public class TextModelProvider extends AbstractLinkNodeModelProvider {

	public static final String MODEL = "test.textmodel";

	@Override
	public SharedModel getSharedModel(LinkNode<IResource> linkNode) throws IOException, CoreException {
		IFile file = (IFile) linkNode.getResource();
		InputStream in = file.getContents(true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				out.write(b, 0, n);
			}
		}
		finally {
			in.close();
		}
		return new SharedModel(MODEL, out.toString("UTF-8"), linkNode);
	}

	@Override
	public String getModelInstanceId(LinkNode<IResource> linkNode) {
		return linkNode.getResource().getFullPath().toString();
	}
}
