/*
 * Follows a .redirect page to the page it names. accept takes only files whose extension is
 * "redirect". resolve reads the file's whole text as UTF-8, trims it and looks that name up in the
 * redirect's own folder. The answer is that page as the target, or a broken-link failure when the
 * page is missing.
 */
package com.ibm.etools.links.resolution.test.scenario;

import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.model.ExtendedLinkResolver;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;

/** A page of type .redirect holds the name of the page it stands for, in its folder. */
public class RedirectResolver implements ExtendedLinkResolver {

	public boolean accept(Link link, Object target) {
		// getFileExtension gives null for a name without a dot; calling equals on the literal
		// keeps that case false rather than throwing.
		return target instanceof IFile && "redirect".equals(((IFile) target).getFileExtension());
	}

	public ResolutionResult resolve(Link link, Object target) {
		IFile redirect = (IFile) target;
		try {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			InputStream in = redirect.getContents();
			try {
				for (int c; (c = in.read()) >= 0;) {
					text.write(c);
				}
			}
			finally {
				// Closing in finally releases the stream even when a read throws.
				in.close();
			}
			// Example: /site/old.redirect holds "index.html", so this looks up /site/index.html.
			// Trimming drops a trailing newline from the file's text.
			IFile page = redirect.getParent().getFile(new org.eclipse.core.runtime.Path(text.toString("UTF-8").trim()));
			return page.exists() ? (ResolutionResult) new ResolutionTarget(page) : new BrokenLinkFailure(link);
		}
		catch (Exception e) {
			// Any failure while reading the file or looking up the page gives a broken link
			// instead of an exception.
			return new BrokenLinkFailure(link);
		}
	}
}
