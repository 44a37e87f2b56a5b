/*
 * Rewrites links in web pages into portlet-encoded URLs; modifyLinkURL asks getWebContent for the
 * web content folder name from the J2EE preferences and uses it to find where the page sits in the
 * project.
 */
package com.ibm.etools.portlet.validation.references.internal.providers.rpe.transformers;

import com.ibm.etools.rpe.extension.AbstractLinkModifier;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPreferences;

public class PortletLinkModifier extends AbstractLinkModifier{
	public String modifyLinkURL(String originalURL, String tagName, String attributeName, IPath pagePath) {
		String webContent = getWebContent();
		String pathString = pagePath.toString();
		if(webContent != null && pathString != null){
			String content  = "<%= renderResponse.encodeURL(renderRequest.getContextPath() + \"";
			if(pathString.contains(webContent)) {
				if(originalURL.contains("..")) {
					// Keeps the text after the last "..", so "../images/a.gif" becomes
					// "/images/a.gif" inside the encodeURL expression.
					pathString = originalURL.substring(originalURL.lastIndexOf("..")+2);
					pathString = content+pathString+"\")"+" %>";
				}else {
					if(pathString.contains("html")) {
						// For "/proj/WebContent/a.html" this gives "/proj/", then "/.proj/"
						// followed by the link.
						pathString = pathString.substring(0,pathString.indexOf(webContent));
						pathString = new StringBuffer(pathString).insert(1,".").toString();
						pathString = pathString + originalURL;
					}else {
						// Reduces "/proj/WebContent/pages/x.jsp" to the page folder "/pages/",
						// which then prefixes the link.
						pathString = pathString.substring(pathString.indexOf(webContent));
						pathString = pathString.substring(pathString.indexOf('/'));
						pathString = pathString.substring(0,pathString.lastIndexOf('/')+1);
						pathString = content+pathString+ originalURL+"\")"+" %>";
					}
				}
			}
		}else {
			return originalURL;
		}
		return pathString;
	}

	private String getWebContent() {
		J2EEPreferences preferences = J2EEPlugin.getDefault().getJ2EEPreferences();
		String webContent = preferences.getString("webContent");
		return webContent;
	}
}
