package com.ibm.etools.portal.internal.resource;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Themes and skins declared in the portal definition files (configuration-export XML): each
 * &lt;theme&gt;/&lt;skin&gt; with uniquename, objectid, resourceroot, default="true"; a theme's
 * defaultskinref and &lt;allowed-skin skin=objectid&gt;; &lt;localedata locale&gt; holding a &lt;title&gt;
 * (given as "#title", the callers' mark of a literal title) or a key attribute (a message key prefix).
 */
public class PortalDefinitionResolver {
	private final Map themes = new LinkedHashMap(); // unique name -> resource root
	private final Map skins = new LinkedHashMap();
	private final Map themeLocale = new HashMap(); // unique name -> (locale -> title prefix)
	private final Map skinLocale = new HashMap();
	private final Map allowedSkins = new HashMap(); // theme unique name -> Set of skin unique names
	private final Map themeDefaultSkin = new HashMap();
	private String defaultTheme, defaultSkin;

	public PortalDefinitionResolver(List<IPath> definitionFilePathList) {
		Map idToSkin = new HashMap();
		Map allowedRefs = new HashMap(), defaultRefs = new HashMap();
		for (IPath path : definitionFilePathList) {
			Document doc = parse(path.toFile());
			if (doc == null)
				continue;
			NodeList list = doc.getElementsByTagName("skin"); //$NON-NLS-1$
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				String un = read(e, skins, skinLocale);
				if (un == null)
					continue;
				idToSkin.put(e.getAttribute("objectid"), un); //$NON-NLS-1$
				if (defaultSkin == null && "true".equals(e.getAttribute("default"))) //$NON-NLS-1$ //$NON-NLS-2$
					defaultSkin = un;
			}
			list = doc.getElementsByTagName("theme"); //$NON-NLS-1$
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				String un = read(e, themes, themeLocale);
				if (un == null)
					continue;
				if (defaultTheme == null && "true".equals(e.getAttribute("default"))) //$NON-NLS-1$ //$NON-NLS-2$
					defaultTheme = un;
				defaultRefs.put(un, e.getAttribute("defaultskinref")); //$NON-NLS-1$
				Set refs = new HashSet();
				NodeList as = e.getElementsByTagName("allowed-skin"); //$NON-NLS-1$
				for (int j = 0; j < as.getLength(); j++)
					refs.add(((Element) as.item(j)).getAttribute("skin")); //$NON-NLS-1$
				allowedRefs.put(un, refs);
			}
		}
		// References name skins by object id (or by unique name).
		for (Iterator it = allowedRefs.entrySet().iterator(); it.hasNext();) {
			Map.Entry en = (Map.Entry) it.next();
			Set names = new HashSet();
			for (Iterator r = ((Set) en.getValue()).iterator(); r.hasNext();)
				names.add(resolveSkin((String) r.next(), idToSkin));
			names.remove(null);
			allowedSkins.put(en.getKey(), names);
			themeDefaultSkin.put(en.getKey(), resolveSkin((String) defaultRefs.get(en.getKey()), idToSkin));
		}
	}

	private String resolveSkin(String ref, Map idToSkin) {
		if (ref == null || ref.length() == 0)
			return null;
		return idToSkin.containsKey(ref) ? (String) idToSkin.get(ref) : (skins.containsKey(ref) ? ref : null);
	}

	private static Document parse(File file) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		} catch (Exception e) {
			return null; // unreadable definition: nothing declared
		}
	}

	private static String read(Element e, Map roots, Map locales) {
		String un = e.getAttribute("uniquename"); //$NON-NLS-1$
		if (un.length() == 0)
			return null;
		roots.put(un, e.getAttribute("resourceroot")); //$NON-NLS-1$
		Map data = new LinkedHashMap();
		NodeList ld = e.getElementsByTagName("localedata"); //$NON-NLS-1$
		for (int i = 0; i < ld.getLength(); i++) {
			Element l = (Element) ld.item(i);
			NodeList t = l.getElementsByTagName("title"); //$NON-NLS-1$
			if (l.hasAttribute("key")) //$NON-NLS-1$
				data.put(l.getAttribute("locale"), l.getAttribute("key")); //$NON-NLS-1$ //$NON-NLS-2$
			else if (t.getLength() > 0)
				data.put(l.getAttribute("locale"), "#" + t.item(0).getTextContent().trim()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		locales.put(un, data);
		return un;
	}

	public Map getThemes() { return themes; }

	public Map getSkins() { return skins; }

	public String getDefaultTheme() { return defaultTheme; }

	public String getDefaultSkin() { return defaultSkin; }

	/** The theme's default skin; the portal default skin when the theme names none. */
	public String getDefaultSkin(String themeUniqueName) {
		String s = (String) themeDefaultSkin.get(themeUniqueName);
		return s != null ? s : defaultSkin;
	}

	/** Resource root of a theme or skin. */
	public String getResourceRoot(String uniqueName) {
		Object r = themes.containsKey(uniqueName) ? themes.get(uniqueName) : skins.get(uniqueName);
		return (String) r;
	}

	public Map getThemeLocaleData(String uniqueName) {
		Map m = (Map) themeLocale.get(uniqueName);
		return m != null ? m : new HashMap();
	}

	public Map getSkinLocaleData(String uniqueName) {
		Map m = (Map) skinLocale.get(uniqueName);
		return m != null ? m : new HashMap();
	}

	public Set getAllowedSkin(String themeUniqueName) {
		Set s = (Set) allowedSkins.get(themeUniqueName);
		return s != null ? s : new HashSet();
	}

	/** The theme whose resource root is the folder name; null if none. */
	public String getThemeUniqueName(String resourceRoot) {
		return find(themes, resourceRoot);
	}

	public String getSkinUniqueName(String resourceRoot) {
		return find(skins, resourceRoot);
	}

	private static String find(Map roots, String resourceRoot) {
		for (Iterator it = roots.entrySet().iterator(); it.hasNext();) {
			Map.Entry en = (Map.Entry) it.next();
			if (en.getValue() != null && ((String) en.getValue()).equals(resourceRoot))
				return (String) en.getKey();
		}
		return null;
	}
}
