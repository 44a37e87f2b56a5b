/*
 * Stand-in for RelationData of the Web Tools J2EE web plug-in (org.eclipse.jst.j2ee.web), whose
 * release that holds it is not served: the links relation data of one web project. For each link
 * target (a workspace path; "-" + path while the target is missing) it keeps the files linking to
 * it with how often they do, plus the anchors of the project's files. It is kept in the project's
 * working area (org.eclipse.jst.j2ee.web/links.dat), one record a line.
 */
package org.eclipse.jst.j2ee.internal.web.operations;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class RelationData {

	private static final String AREA = "org.eclipse.jst.j2ee.web"; //$NON-NLS-1$

	/** A file linking to a target, and how many of its links do. */
	public static class Link {
		private final String url;
		private int occurrences;

		public Link(String url, int occurrences) {
			this.url = url;
			this.occurrences = occurrences;
		}

		public String getURL() {
			return url;
		}

		public int getOccurrences() {
			return occurrences;
		}
	}

	private final Map<String, Vector<Link>> inLinks = new LinkedHashMap<String, Vector<Link>>();
	private Hashtable<String, String> anchors = new Hashtable<String, String>();
	private boolean fileOk;

	/** The file holding the server context root the project had at its last build. */
	public static File getPreviousSCRFile(IProject project) {
		IPath area = project.getWorkingLocation(AREA);
		return area == null ? null : new File(area.toFile(), "serverContextRoot"); //$NON-NLS-1$
	}

	private static File dataFile(IProject project) {
		IPath area = project.getWorkingLocation(AREA);
		return area == null ? null : new File(area.toFile(), "links.dat"); //$NON-NLS-1$
	}

	/** Reads the data kept for the project; isFileOk tells whether there was any to read. */
	public void restore(IProject project) {
		initialize();
		fileOk = false;
		File file = project == null || !project.isAccessible() ? null : dataFile(project);
		if (file == null || !file.isFile())
			return;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8")); //$NON-NLS-1$
			try {
				for (String line; (line = in.readLine()) != null;) {
					String[] f = line.split("\t", -1); //$NON-NLS-1$
					if (f[0].equals("entry") && f.length == 2) //$NON-NLS-1$
						newInLinkEntry(f[1]);
					else if (f[0].equals("in") && f.length == 4) //$NON-NLS-1$
						addInLink(f[1], f[2], Integer.parseInt(f[3]));
					else if (f[0].equals("anchor") && f.length == 3) //$NON-NLS-1$
						anchors.put(f[1], f[2]);
				}
			} finally {
				in.close();
			}
			fileOk = true;
		} catch (IOException e) {
			initialize();
		} catch (NumberFormatException e) {
			initialize();
		}
	}

	/** Writes the data to the project's working area. */
	public void save(IProject project) {
		File file = dataFile(project);
		if (file == null)
			return;
		file.getParentFile().mkdirs();
		try {
			PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8")); //$NON-NLS-1$
			try {
				for (Map.Entry<String, Vector<Link>> e : inLinks.entrySet()) {
					out.println("entry\t" + e.getKey()); //$NON-NLS-1$
					for (Link link : e.getValue())
						out.println("in\t" + e.getKey() + "\t" + link.url + "\t" + link.occurrences); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				for (Map.Entry<String, String> e : anchors.entrySet())
					out.println("anchor\t" + e.getKey() + "\t" + e.getValue()); //$NON-NLS-1$ //$NON-NLS-2$
			} finally {
				out.close();
			}
			fileOk = true;
		} catch (IOException e) {
			fileOk = false;
		}
	}

	/** True when the data was read from, or last written to, the project's file. */
	public boolean isFileOk() {
		return fileOk;
	}

	/** Forgets every link and anchor. */
	public void initialize() {
		inLinks.clear();
		anchors = new Hashtable<String, String>();
	}

	/** Forgets every link, keeping the anchors. */
	public void initializeInLinks() {
		inLinks.clear();
	}

	public Hashtable<String, String> getAnchorsTable() {
		return anchors;
	}

	public boolean hasInLinkEntry(String target) {
		return inLinks.containsKey(target);
	}

	/** An entry for the target with no links yet (an existing entry is kept). */
	public void newInLinkEntry(String target) {
		if (!inLinks.containsKey(target))
			inLinks.put(target, new Vector<Link>());
	}

	/** An entry for the target holding the one source. */
	public void createInLinkEntry(String target, String source, int occurrences) {
		Vector<Link> links = new Vector<Link>();
		links.add(new Link(source, occurrences));
		inLinks.put(target, links);
	}

	/** Counts occurrences more links from source to target. */
	public void addInLink(String target, String source, int occurrences) {
		newInLinkEntry(target);
		for (Link link : inLinks.get(target)) {
			if (link.url.equals(source)) {
				link.occurrences += occurrences;
				return;
			}
		}
		inLinks.get(target).add(new Link(source, occurrences));
	}

	/**
	 * Moves the entry of the target between its present and missing keys: to "-" + target when
	 * missing is true, back to target otherwise; the links are merged into an entry already there.
	 */
	public void changeInLink(String target, boolean missing) {
		String from = missing ? target : "-" + target; //$NON-NLS-1$
		String to = missing ? "-" + target : target; //$NON-NLS-1$
		Vector<Link> links = inLinks.remove(from);
		if (links == null)
			return;
		newInLinkEntry(to);
		for (Link link : links)
			addInLink(to, link.url, link.occurrences);
	}

	/** The links to the target (the entry's own list; empty when there is none). */
	public Vector<Link> getInLinks(String target) {
		Vector<Link> links = inLinks.get(target);
		return links == null ? new Vector<Link>() : links;
	}

	/** Adds the links to the target to the given list. */
	public void getInLinks(String target, Vector result) {
		Vector<Link> links = inLinks.get(target);
		if (links != null)
			result.addAll(links);
	}

	/** The targets the file links to (a missing target keeps its "-" prefix). */
	public java.util.List<String> getOutLinks(String source) {
		java.util.List<String> targets = new ArrayList<String>();
		for (Map.Entry<String, Vector<Link>> e : inLinks.entrySet())
			for (Link link : e.getValue())
				if (link.url.equals(source))
					targets.add(e.getKey());
		return targets;
	}

	/** True when the file links to anything, that is when it is a source of some entry. */
	public boolean referencedByOtherLinks(String file) {
		for (Vector<Link> links : inLinks.values())
			for (Link link : links)
				if (link.url.equals(file))
					return true;
		return false;
	}

	/** Removes the links the source makes, from every entry. */
	public void removeInLinks(String source) {
		removeInLinksForProjects(source);
	}

	/** Removes the link from source to target; drops the emptied entry when asked. */
	public void removeInLinks(String target, String source, boolean removeEmptyEntry) {
		Vector<Link> links = inLinks.get(target);
		if (links == null)
			return;
		for (Iterator<Link> it = links.iterator(); it.hasNext();)
			if (it.next().url.equals(source))
				it.remove();
		if (removeEmptyEntry && links.isEmpty())
			inLinks.remove(target);
	}

	/**
	 * Removes the links the source makes, from every entry, and gives the projects (first path
	 * segments) of the targets they reached.
	 */
	public Collection<String> removeInLinksForProjects(String source) {
		Collection<String> projects = new HashSet<String>();
		for (Map.Entry<String, Vector<Link>> e : inLinks.entrySet()) {
			for (Iterator<Link> it = e.getValue().iterator(); it.hasNext();) {
				if (it.next().url.equals(source)) {
					it.remove();
					projects.add(project(e.getKey()));
				}
			}
		}
		return projects;
	}

	/** As removeInLinksForProjects, for a file that moved away. */
	public Collection<String> removeInLinksAndGetDependentProjects(String source) {
		return removeInLinksForProjects(source);
	}

	/** The projects of the files linking to the target. */
	public Collection<String> getDependentProjects(String target) {
		Collection<String> projects = new HashSet<String>();
		for (Link link : getInLinks(target))
			projects.add(project(link.url));
		return projects;
	}

	/** The files of other projects than the given one that link into this data's targets. */
	public Collection<String> getDependentProjectFiles(String projectName) {
		Collection<String> files = new HashSet<String>();
		for (Vector<Link> links : inLinks.values())
			for (Link link : links)
				if (!project(link.url).equals(projectName))
					files.add(link.url);
		return files;
	}

	/** The files linking to a missing target whose name is that of the given path (a class arriving). */
	public Vector<String> getPossibleMissingEndingMatches(IPath path) {
		return endingMatches(path, true);
	}

	/** The files linking to a present target whose name is that of the given path (a class leaving). */
	public Vector<String> getPossibleExistingEndingMatches(IPath path) {
		return endingMatches(path, false);
	}

	/** Removes the present targets whose name is that of the given path. */
	public void removeInLinksPossibleExistingEndingMatches(IPath path) {
		String name = path.lastSegment();
		for (Iterator<String> it = inLinks.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			if (!key.startsWith("-") && name != null && key.endsWith("/" + name)) //$NON-NLS-1$ //$NON-NLS-2$
				it.remove();
		}
	}

	private Vector<String> endingMatches(IPath path, boolean missing) {
		Vector<String> files = new Vector<String>();
		String name = path.lastSegment();
		if (name == null)
			return files;
		for (Map.Entry<String, Vector<Link>> e : inLinks.entrySet()) {
			String key = e.getKey();
			if (key.startsWith("-") == missing && key.endsWith("/" + name)) //$NON-NLS-1$ //$NON-NLS-2$
				for (Link link : e.getValue())
					if (!files.contains(link.url))
						files.add(link.url);
		}
		return files;
	}

	private static String project(String path) {
		String p = path.startsWith("-") ? path.substring(1) : path; //$NON-NLS-1$
		p = p.startsWith("/") ? p.substring(1) : p; //$NON-NLS-1$
		int slash = p.indexOf('/');
		return slash < 0 ? p : p.substring(0, slash);
	}
}
